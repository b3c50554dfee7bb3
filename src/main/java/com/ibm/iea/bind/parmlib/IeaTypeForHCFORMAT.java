package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the hardcopy FORMAT keyword. The value may
 * be CENTURY or YEAR.
 *
 */
public class IeaTypeForHCFORMAT extends CimValueFolderSymbolic
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }

    // Only "CENTURY" or "YEAR" is accepted, matched exactly and case-sensitively.
    if (text.equals("CENTURY")) return text;

    if (text.equals("YEAR")) return text;
    return null;
  }

}
