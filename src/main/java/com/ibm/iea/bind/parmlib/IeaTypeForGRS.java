package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the GRS keyword. The value may be JOIN,
 * TRYJOIN, START, NONE or STAR.
 *
 */
public class IeaTypeForGRS extends CimValueFolderSymbolic
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }

    // Each value is matched whole and case-sensitively, so "join" or "JOIN " is rejected.
    if (text.equals("JOIN")) return text;

    if (text.equals("TRYJOIN")) return text;

    if (text.equals("START")) return text;

    if (text.equals("NONE")) return text;

    if (text.equals("STAR")) return text;
    // Any other value, including an empty string, fails.
    return null;
  }

}
