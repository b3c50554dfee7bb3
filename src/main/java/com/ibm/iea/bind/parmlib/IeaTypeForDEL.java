package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the DEL keyword. The value may be Y, R,
 * RD, N or W.
 *
 */
public class IeaTypeForDEL extends CimValueFolderSymbolic
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }

    // The value must be one of "Y", "R", "RD", "N" or "W"
    if (text.equals("Y")) return text;
    // Each value is matched whole and case-sensitively. "RD" is a separate value of its own, not
    // "R" followed by extra text, and lowercase "y" fails.
    if (text.equals("R")) return text;
    if (text.equals("RD")) return text;
    if (text.equals("N")) return text;
    if (text.equals("W")) return text;
    return null;
  }

}
