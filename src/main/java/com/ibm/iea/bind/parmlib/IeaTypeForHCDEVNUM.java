package com.ibm.iea.bind.parmlib;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the hardcopy DEVNUM keyword. The value may
 * be SYSLOG or a device number.
 *
 */
public class IeaTypeForHCDEVNUM extends IeaDeviceNumber
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }

    // "SYSLOG" is matched exactly. Any other text must be a valid device number.
    if (text.equals("SYSLOG")) return text;
    return super.checkValue(text);
  }

}
