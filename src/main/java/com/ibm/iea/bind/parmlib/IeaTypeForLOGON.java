package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the LOGON keyword. The value may be
 * REQUIRED, OPTIONAL, AUTO or DEFAULT.
 *
 */
public class IeaTypeForLOGON extends CimValueFolderSymbolic
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }

    // Check to see if the value is contained within our vfs
    if (text.equals("REQUIRED")) return text;
    // Each option is matched whole and case-sensitively, so "required" or "AUTO " is rejected.
    if (text.equals("OPTIONAL")) return text;
    if (text.equals("AUTO")) return text;
    if (text.equals("DEFAULT")) return text;
    // Any other value, including an empty string, fails.
    return null;
  }

}
