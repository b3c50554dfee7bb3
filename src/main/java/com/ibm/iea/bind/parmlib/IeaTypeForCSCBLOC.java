package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the CSCBLOC keyword. The value may be
 * ABOVE or BELOW.
 *
 */
public class IeaTypeForCSCBLOC extends CimValueFolderSymbolic
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }

    // An empty value is rejected before the keyword comparisons.
    if (text.length() == 0) { return null; }

    // Matching is exact and case-sensitive.
    if (text.equals("ABOVE")) return text;

    if (text.equals("BELOW")) return text;
    return null;
  }

}
