package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimAlphaNumeric;
import com.ibm.cim.bind.schema.CimAlphaNumericNational;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the CTRACE member name of the form CTxGRSyy
 *
 */
public class IeaTypeForCTRACE extends CimAlphaNumericNational
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  /**
   * Check the value against all the syntactical and semantical rules for this
   * keyword
   *
   * @param text The string to be tested
   */
  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }

    // Check to see that the member name is of the correct size
    if (text.length() != 8) { return null; }

    // Be sure to start with the keyword "CT"
    if (!text.substring(0, 2).equals("CT")) { return null; }

    // Be sure that the characters after the third one are "GRS"
    if (!text.substring(3, 6).equals("GRS")) { return null; }

    // Check that the third character is alphanumeric
    if ((new CimAlphaNumeric()).checkValue(text.substring(2, 3)) == null) { return null; }

    // Check to see the remaining fields in the keyword match the specified CIM
    // type
    if (super.checkValue(text.substring(6)) == null) { return null; }

    // Reaching here means the text has eight characters: "CT" at 0-1, an alphanumeric at 2, "GRS"
    // at 3-5, and the last two characters accepted by the parent check. The length check runs
    // first, so the substring calls cannot go out of range. The whole name is returned, not just
    // the suffix.
    return text;
  }
}
