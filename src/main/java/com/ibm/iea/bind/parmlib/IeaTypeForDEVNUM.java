package com.ibm.iea.bind.parmlib;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the DEVNUM keyword. The value may be
 * SUBSYSTEM, SYSCONS or a device number.
 *
 */
public class IeaTypeForDEVNUM extends IeaDeviceNumber
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }

    // An empty value is rejected before the keywords and the device number check.
    if (text.length() < 1) { return null; }

    if (text.equals("SUBSYSTEM")) return text;

    if (text.equals("SYSCONS")) return text;
    // Text other than the two keywords must be a valid device number.
    return super.checkValue(text);
  }

}
