/*
 * Reader that streams the String elements of a Vector in order, with no separators between them.
 * The element count is captured when the reader is built. A single read never spans two elements.
 */
package com.ibm.cim.bind.parser;

import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

class CimVectorReader extends Reader {

  Vector ivVector;
  int ivOffset;
  int ivElementNumber;
  int ivSize;
  String ivCurrentElement;


  public CimVectorReader(Vector vector) {
    ivVector = vector;
    ivSize = vector.size();
    ivOffset = 0;
    ivElementNumber = 0;
    ivCurrentElement = null;

  }

  public int read(char[] cb, int off, int len) throws IOException {

    if (ivCurrentElement == null) {
      // Once every counted element has been consumed, end of input is signalled with -1.
      if (ivElementNumber >= ivSize) {
	return -1;
      } else {
	ivCurrentElement = (String)ivVector.elementAt(ivElementNumber);
	ivElementNumber++;
      }
    }

    int elementLength = ivCurrentElement.length();
    // For example, with element "abcde" and len 3, the reader copies "abc", keeps "de" and returns
    // 3, and the next call returns 2.
    if (len >= elementLength) {
      System.arraycopy(ivCurrentElement.toCharArray(),0,cb,off,elementLength);
      ivCurrentElement = null;
      return elementLength;
    }
    
    System.arraycopy(ivCurrentElement.toCharArray(),0,cb,off,len);
    ivCurrentElement = ivCurrentElement.substring(len);
    return len;

  }

  public void close() throws IOException {}

  public Vector getVector() {return ivVector;}

} // end class
