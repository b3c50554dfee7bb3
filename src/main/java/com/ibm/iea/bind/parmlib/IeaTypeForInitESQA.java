package com.ibm.iea.bind.parmlib;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the initial ESQA amount.
 *
 */
public class IeaTypeForInitESQA extends IeaStorageAmount
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  /*
   * Checks the required syntax of the initial ESQA amount, at most 8192K or 16M
   *
   * @param text contains the value of the keyword to be checked
   *
   * @return The format as a string as sent in, if it is correct.
   */
  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }

    // Check to see if there is anything within the statement
    if (text.length() == 0) { return null; }

    // The unit suffix picks the upper limit. Any suffix other than K or M is rejected.
    if (text.substring(text.length() - 1).equals("K"))
    {

      // The parent checks the amount's syntax before the range compares.
      if (super.checkValue(text) == null) { return null; }

      if (super.compare(text, "0") < 0) { return null; }

      // In kilobytes the cap is 8192K, so "9000K" is rejected.
      if (super.compare(text, "8192K") > 0) { return null; }

      return text;
    }

    else if (text.substring(text.length() - 1).equals("M"))
    {

      if (super.checkValue(text) == null) { return null; }

      if (super.compare(text, "0") < 0) { return null; }

      // In megabytes the cap is 16M, so "16M" passes and "17M" fails.
      if (super.compare(text, "16M") > 0) { return null; }

      return text;
    }
    else { return null; }

  }
}
