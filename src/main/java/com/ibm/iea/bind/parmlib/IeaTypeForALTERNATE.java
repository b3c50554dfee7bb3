package com.ibm.iea.bind.parmlib;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the ALTERNATE value: either a device number
 * or a console name.
 */
public class IeaTypeForALTERNATE extends IeaConName
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  /**
   * Verify the value as a device number, otherwise as a console name.
   * @param text
   *        The string to be tested
   */
  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }
    // The device number check runs first, so text that is a valid device number is accepted here
    // and never reaches the console name check.
    IeaDeviceNumber deviceClass = new IeaDeviceNumber();
    if (deviceClass.checkValue(text) != null) { return text; }
    // Anything that is not a device number must be a valid console name.
    return super.checkValue(text);
  }
}
