package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the LEVEL keyword. The value may be ALL,
 * NB, R, I, CE, E or IN.
 *
 */
public class IeaTypeForLEVEL extends CimValueFolderSymbolic
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }

    // The value must be one of the allowed message levels
    if (text.equals("ALL")) return text;
    // Each level is matched whole and case-sensitively. "NB", "CE" and "IN" are values of their
    // own, not combinations of single letters.
    if (text.equals("NB")) return text;
    if (text.equals("R")) return text;
    if (text.equals("I")) return text;
    if (text.equals("CE")) return text;
    if (text.equals("E")) return text;
    if (text.equals("IN")) return text;
    // Any other value, including lowercase or empty text, fails.
    return null;
  }

}
