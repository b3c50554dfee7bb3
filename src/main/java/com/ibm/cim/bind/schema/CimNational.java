package com.ibm.cim.bind.schema;

/**
 * Indicates that the <code>String</code> is of national type, which means each of
 * its characters is one of '@', '$', or '#'.  
 * 
 */

public class CimNational extends CimString {

  static final String cvCopyright = 
    "\nLicensed Materials - Property of Example Vendor\n" 
      + "5694-A01\n" 
      + "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" 
      + "US Government Users Restricted Rights - Use, duplication, or\n" 
      + "disclosure restricted by GSA ADP Schedule Contract with Example\n" 
      + "Vendor.\n";

  /**
   * Checks if the given <code>String</code> can have the type this folder simulates.<br>
   * <strong>National type:</strong> must be one or more of the symbols @ $ #. A mixture of these symbols 
   * is also allowed. Empty values are rejected.
   * 
   * @param value Value to be checked
   * @return null if the String does not belong to the type, value otherwise
   * 
   */
  @Override
  public String checkValue(String value) {
    if (value == null) return null; // null not allowed
    if (value.length() == 0) return null; // empty not allowed
    // Every character must be '@', '$' or '#', so "@#$" is accepted and "@a" is rejected.
    for (int x = 0; x < value.length(); x++) {
       if (!(value.substring(x, x + 1).equals("@") || value.substring(x, x + 1).equals("$") || value.substring(x, x + 1).equals("#"))) {
          return null;
       }
    }

    return value;
  }
}
