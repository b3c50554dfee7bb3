package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the CMDLEVEL keyword. The value may be
 * NOCMDS, INCMDS, STCMDS or CMDS.
 *
 */
public class IeaTypeForCMDLEVEL extends CimValueFolderSymbolic
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  /**
   * Values must match one of the four keywords exactly. Lowercase or padded text is rejected.
   */
  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }

    if (text.equals("NOCMDS")) return text;

    if (text.equals("INCMDS")) return text;

    if (text.equals("STCMDS")) return text;

    if (text.equals("CMDS")) return text;
    // Any other value, including an empty string, fails.
    return null;
  }

}
