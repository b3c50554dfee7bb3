package com.ibm.iea.bind.parmlib;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the initial SQA amount.
 *
 */
public class IeaTypeForInitSQA extends IeaStorageAmount
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  /*
   * Checks the required syntax of the initial SQA amount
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

    // *****************************************************
    //
    // If the last character contains neither a K nor an M,
    // then it is an incorrect format and the method will
    // return null.
    //
    // *****************************************************
    if (!text.substring(text.length() - 1).equals("K")
        && !text.substring(text.length() - 1).equals("M")) { return null; }

    // *****************************************************
    //
    // use the super class method to check for the rest of
    // the correct syntax and the correct range.
    //
    // *****************************************************
    return super.checkValue(text);
  }
}
