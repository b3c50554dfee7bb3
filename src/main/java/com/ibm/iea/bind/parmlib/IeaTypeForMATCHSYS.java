package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimAlphaNumericNational;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the MATCHSYS value, with the extension of allowing
 * them an asterisk.
 *
 */
public class IeaTypeForMATCHSYS extends CimAlphaNumericNational
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  /**
   * Verifies that the value contains a system name of 1-8 specified characters or a "*"
   * @param text the value that is to be checked
   * @return null if the value is not a system name, "value" if it is
   */
  public String checkValue(String text)
  {
    // Null values are not valid
    if (text == null) { return null; }

    // Check for special case of "*"
    if (text.equals("*")) return text;

    // Check size contraints
    if ((text.length() < 1) || (text.length() > 8)) { return null; }

    // Check to see that the value matches the specified format for a token
    return super.checkValue(text);
  }
}
