package com.ibm.iea.bind.parmlib;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the LOGREC keyword. The value may be
 * LOGSTREAM or a data set name.
 *
 */
public class IeaTypeForLOGREC extends IeaDSN
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  /*
   * Checks the required syntax of the value of the LOGREC keyword
   *
   * @param text contains the value of the keyword to be checked
   *
   * @return The format as a string as sent in, if it is correct.
   */
  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }

    // Check to see if the value is contained within our logstream VFS
    if (text.equals("LOGSTREAM")) { return text; }

    // Otherwise the value must be a valid data set name
    return super.checkValue(text);
  }

}
