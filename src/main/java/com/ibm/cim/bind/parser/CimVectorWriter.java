/*
 * Writer that stores the characters of each write call as a separate String in a Vector, returned
 * by getVector. Flush and close do nothing.
 */
package com.ibm.cim.bind.parser;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

class CimVectorWriter extends Writer {

  Vector ivVector;

  public CimVectorWriter() {
    ivVector = new Vector();
  }

  /**
   * One element is added per call, so text written in several pieces becomes several elements.
   */
  public void write(char[] cb, int off, int len) throws IOException {
    String line = new String(cb,off,len);
    ivVector.addElement(line);
  }

  public void flush() throws IOException {}
  
  public void close() throws IOException {}

  public Vector getVector() {return ivVector;}
}
