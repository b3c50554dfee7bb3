package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimToken;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for a system name, with the extension of allowing them an asterisk.
 */
public class IeaSysNameAsterisk extends CimToken
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  /**
   * Verifies that the value contains a system name of 1-8 specified characters or a "*"
   * @param value the value that is to be checked
   * @return null if the value is not a system name, "value" if it is
   */
  public String checkValue(String value)
  {
    // Null values are not valid
    if (value == null) { return null; }

    // Check size contraints
    if ((value.length() < 1) || (value.length() > 8)) { return null; }

    // Check for special case of "*"
    if (value.equals("*")) return value;

    // Check to see that the value matches the specified format for a token
    return super.checkValue(value);
  }
}
