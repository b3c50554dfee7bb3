package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the DUMP keyword. The value may be NO or
 * DASD.
 *
 */
public class IeaTypeForDUMP extends CimValueFolderSymbolic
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

    // Only "NO" or "DASD" is accepted, matched exactly and case-sensitively.
    if (text.equals("NO")) return text;

    if (text.equals("DASD")) return text;
    return null;
  }

}
