/*
 * Integer value type for storage sizes written as a number with an optional K or M suffix.
 * checkValue validates the number part through CimInteger. add and compare first turn each operand
 * into a count of K units, where M is 1024 of them and a bare number counts as K.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimInteger;

public class IeaStorageAmount extends CimInteger {
	static final String cvCopyright = "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";
  public IeaStorageAmount() { super(); }

  /**
   * Both strings must be non-empty, since the last character is read with substring. A number part
   * that fails to parse counts as 0. E.g. "512K" plus "1M" gives 512 + 1024 = 1536, which is not a
   * multiple of 1024, so the result is "1536K"; "512K" plus "512K" gives 1024, returned as "1M".
   */
  protected String add(String strA, String strB) {
    int valA = 0;
    int valB = 0;
    if(strA.substring(strA.length()-1).equals("M")) {
      try {
        valA = Integer.valueOf(strA.substring(0,strA.length()-1)).intValue();
      }
      catch(NumberFormatException e) {
        ;
      }
      // An M amount is converted to K units.
      valA = valA * 1024;
    }
    else {
      if(strA.substring(strA.length()-1).equals("K")) {
        try {
          valA = Integer.valueOf(strA.substring(0,strA.length()-1)).intValue();
        }
        catch(NumberFormatException e) {
          ;
        }
      }
      else {
        try {
          valA = Integer.valueOf(strA).intValue();
        }
        catch(NumberFormatException e) {
          ;
        }
      }
    }
    if(strB.substring(strB.length()-1).equals("M")) {
      try {
        valB = Integer.valueOf(strB.substring(0,strB.length()-1)).intValue();
      }
      catch(NumberFormatException e) {
        ;
      }
      valB = valB * 1024;
    }
    else {
      if(strB.substring(strB.length()-1).equals("K")) {
        try {
          valB = Integer.valueOf(strB.substring(0,strB.length()-1)).intValue();
        }
        catch(NumberFormatException e) {
          ;
        }
      }
      else {
        try {
          valB = Integer.valueOf(strB).intValue();
        }
        catch(NumberFormatException e) {
          ;
        }
      }
    }
    int total = valA + valB;
    // The sum goes back in M whenever it is a whole number of M, otherwise in K.
    if((total%1024)==0) {
      return new StringBuffer().append(Integer.toString(total/1024)).append("M").toString();
    }
    else {
      return new StringBuffer().append(Integer.toString(total)).append("K").toString();
    }
  }

	/**
	 * Null or empty gives null. Without an upper-case K or M suffix, the whole value goes to
	 * CimInteger. With a suffix, only the number before it is checked and the full suffixed value
	 * is returned, e.g. "64M" is valid when "64" is.
	 */
	public String checkValue(String value) {
    if(value==null)
      return null;
    if(value.length()==0)
      return null;
    if( !(value.substring(value.length()-1).equals("K") ||
          value.substring(value.length()-1).equals("M")) )
      return super.checkValue(value);
    if(super.checkValue(value.substring(0,value.length()-1))==null) {
      return null;
    }
	  return value;
	}

  /**
   * Returns the difference in K units, so the sign orders the two: "1M" against "1000K" gives 1024
   * - 1000 = 24, meaning the first is larger. Parses both strings the same way as add.
   */
  protected int compare(String strA, String strB)
  {
    int valA = 0;
    int valB = 0;
    if(strA.substring(strA.length()-1).equals("M")) {
      try {
        valA = Integer.valueOf(strA.substring(0,strA.length()-1)).intValue();
      }
      catch(NumberFormatException e) {
        ;
      }
      valA = valA * 1024;
    }
    else {
      if(strA.substring(strA.length()-1).equals("K")) {
        try {
          valA = Integer.valueOf(strA.substring(0,strA.length()-1)).intValue();
        }
        catch(NumberFormatException e) {
          ;
        }
      }
      else {
        try {
          valA = Integer.valueOf(strA).intValue();
        }
        catch(NumberFormatException e) {
          ;
        }
      } 
    }
    if(strB.substring(strB.length()-1).equals("M")) {
      try {
        valB = Integer.valueOf(strB.substring(0,strB.length()-1)).intValue();
      }
      catch(NumberFormatException e) {
        ;
      }
      valB = valB * 1024;
    }
    else {
      if(strB.substring(strB.length()-1).equals("K")) {
        try {
          valB = Integer.valueOf(strB.substring(0,strB.length()-1)).intValue();
        }
        catch(NumberFormatException e) {
          ;
        }
      }
      else {
        try {
          valB = Integer.valueOf(strB).intValue();
        }
        catch(NumberFormatException e) {
          ;
        }
      }
    }
    return (valA - valB);
  }
}
