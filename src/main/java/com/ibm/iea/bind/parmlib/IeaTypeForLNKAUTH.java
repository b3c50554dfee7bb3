package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the LNKAUTH keyword. The value may be
 * LNKLST or APFTAB.
 *
 */
public class IeaTypeForLNKAUTH extends CimValueFolderSymbolic
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }

    // Only "LNKLST" or "APFTAB" is accepted, matched exactly and case-sensitively.
    if (text.equals("LNKLST")) return text;
    if (text.equals("APFTAB")) return text;
    return null;
  }

}
