package com.ibm.cim.bind.schema;

/**
 * Indicates that the <code>String</code> is of integer type, which means an integer
 * in the range of a Java <code>int</code> (0x80000000 to 0x7FFFFFFF).
 * 
 * @see		  java.lang.Integer
 * 
 */

public class CimInteger extends CimValueFolderSymbolic {

  static final String cvCopyright = 
    "\nLicensed Materials - Property of Example Vendor\n" 
      + "5694-A01\n" 
      + "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" 
      + "US Government Users Restricted Rights - Use, duplication, or\n" 
      + "disclosure restricted by GSA ADP Schedule Contract with Example\n" 
      + "Vendor.\n";

  /**
   * Checks wether a given <code>String</code> can be represented as an <code>Integer</code>.
   * 
   * @param value		The input <code>String</code> to check.
   * @return	Output <code>String</code>, equal to the input <code>String</code> if it can 
   *        represented as an <code>Integer</code> or is empty, and <code>null</code> otherwise.
   * 
   * @see		com.ibm.cim.bind.schema.CimValueFolder#checkValue(java.lang.String)
   * @see		java.lang.Integer
   * 
   */
  @Override
  public String checkValue(String value) {

    // null is rejected
    if (value == null) {
	    return null;

	    // Empty Strings are OK
	  } else if (value.length() == 0) {
	    // Unlike the hex and national types, an empty value is accepted here.
	    return value;

	    // Check whether 'value' can be converted to an integer
	  } else {
	    try {
	      // Integer.valueOf accepts an optional sign but rejects whitespace and anything outside
	      // the int range. For example "2147483648" fails and is rejected.
	      Integer.valueOf(value).intValue();
	      return value;
	    } catch (NumberFormatException e) {
	      return null;
	    }
    }
  }

  /**
   * Provides a compare for two Strings comparable with this type.
   * Normalizes the two Strings by converting each to a number.
   * This is done to ensure correct compare.<br>
   * 
   * @param	strA		The first <code>String</code>.
   * @param	strB		The second <code>String</code>.
   * @return	<code>int</code> number less than zero - string A is less than B.<br> 
   *        number greater than zero - string A is greater than B.<br> 
   *        zero - both strings are equal.
   * 
   */
  protected int compare(String strA, String strB) {
    int a=0,b=0;
    try {  
      a=Integer.valueOf(strA);
      b=Integer.valueOf(strB);
    } catch (NumberFormatException e) {
      // A value that is not a valid int, e.g. a RANGE bound that is not given (null), has no
      // order: it is not compared as 0.
      return 0;
    }
	  // Values compare numerically, so "007" equals "7" and "-5" sorts before "10". Comparing with
	  // < avoids the overflow that a - b could hit.
	  return (a < b) ? -1 : ((a == b) ? 0 : 1);
  }
}
