package com.ibm.cim.bind.schema;

/**
 * Indicates that the <code>String</code> is of hex type: a sequence of the characters
 * "0".."9" and "A".."F", optionally enclosed as <code>X'...'</code>.
 * 
 */

public class CimHex extends CimValueFolderSymbolic {

  static final String cvCopyright = 
    "\nLicensed Materials - Property of Example Vendor\n" 
      + "5694-A01\n" 
      + "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" 
      + "US Government Users Restricted Rights - Use, duplication, or\n" 
      + "disclosure restricted by GSA ADP Schedule Contract with Example\n" 
      + "Vendor.\n";

  /**
   * Checks wether a given <code>String</code> can have the type this folder simulates.<br>
   * <strong>Hex type:</strong> only the characters "0".."9" and "A".."F" (upper case only),
   * either plain or enclosed in <code>X'</code> and <code>'</code>. Empty values are rejected.
   * 
   * @param value Value to be checked
   * @return null if the String does not belong to the type, value otherwise
   * 
   */
  @Override
  public String checkValue(String value) {
    if (value == null) return null; // null not allowed
    if (value.length() == 0) return null; // empty not allowed
    int x = 0;
    String temp = new String(value);
    // The X' prefix is only considered when the value is longer than 2 characters, so "X'" alone
    // is checked as plain hex and rejected because of the 'X'.
    if (value.length() > 2) {
       if (value.substring(0, 2).equals("X'")) {
          // "X''" has 3 characters and wraps nothing, so it is rejected like an empty value.
          if (value.length() < 4) return null; // empty not allowed
          if (!value.endsWith("'")) return null;
          // Only the digits between X' and the closing quote are checked, e.g. "X'1F'" is checked
          // as "1F".
          temp = new String(value.substring(2, value.length() - 1));
       }
    }
    for (x = 0; x < temp.length(); x++) {
       if ((temp.charAt(x) < '0') || (temp.charAt(x) > '9')) {
          // Only upper case letters count as hex digits, so "1f" is rejected.
          if ((temp.charAt(x) < 'A') || (temp.charAt(x) > 'F')) {
             return null;
          }
       }
    }
    // The input is returned unchanged, including any X'...' wrapper.
    return value;
  }

  /**
   * Provides a compare for two Strings comparable with this type. 
   * Normalizes the two Strings by adding 0s. This is done to ensure 
   * correct compare.<br>
   * For example: "F" &lt; "11" will be false without adding 0s.
   * 
   * @param strA		The first <code>String</code>.
   * @param strB		The second <code>String</code>.
   * @return	<code>int</code> number less than zero - string A is less than B.<br> 
   *        number greater than zero - string A is greater than B.<br> 
   *        zero - both strings are equal.
   * 
   */
  protected int compare(String strA, String strB) {
     // Both strings must be non-empty, since their first character is read below.
     String zero = "";
     // Equal-length strings compare lexicographically, which matches numeric order for upper case
     // hex digits. The wrapper is not stripped here, so this only applies when both strings are
     // wrapped or both plain.
     if (strA.length() == strB.length() && strA.startsWith("X") == strB.startsWith("X"))
        return strA.compareTo(strB);
     // The X'...' wrapper is stripped only when the lengths or wrappers differ, so that padding
     // works on the digits alone.
     if (strA.substring(0, 1).equals("X"))
        strA = strA.substring(2, strA.length()-1);
     if (strB.substring(0, 1).equals("X"))
        strB = strB.substring(2, strB.length()-1);

     // The shorter string is padded with leading zeros to the longer one's length, e.g. "F" vs
     // "11" becomes "0F" vs "11", which compares as less.
     if (strA.length() > strB.length())  {
        for (int x=0; x< (strA.length() - strB.length()); x++) {
           zero += "0";
        }
        strB = zero + strB;
     } else {
        for (int x=0; x< (strB.length() - strA.length()); x++)
           zero += "0";
        strA = zero + strA;
     }
     return strA.compareTo(strB);
  }
}
