/*
 * Validates a job name of one to eight characters after trimming. The first character must pass
 * Character.isLetter or Character.isNational, and each later one must pass
 * Character.isLetterOrDigit or Character.isNational, or be a hyphen. A main method runs the check
 * from the command line.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Validates a job name.
 */

public class JobNameFormatter extends DataFormatter {

  private final static String cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
      "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the IBM Corp.\n";

  private static final boolean DEBUG = false;

  /**
   * Command-line check of args[0]. The string bundle is installed first because every rejection
   * message comes from CimDefaultPlugin.getString.
   */
  public static void main(String[] args)
  {
    new CimDefaultPlugin().setStringResourceBundle(new StringMessages()); // as the plug-in's init does
    JobNameFormatter testFormatter = new JobNameFormatter();
    System.out.println(testFormatter.parse(args[0]));
  }

  public Object parse(String input) throws IllegalUserDataException
  {
    String trimmedString = input.trim();

    if(trimmedString.length() < 1)
    {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("JOBNAME_1", null));
    }

    // Length is checked before content, so a nine-character name gets INPUT_MAX_LENGTH_8 even if
    // it also has bad characters.
    if (trimmedString.length() > 8) 
    {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8", null));
    }

    // The first character must be a letter or a national character

    char firstChar = trimmedString.charAt(0);

    if (!Character.isLetter(firstChar) && !Character.isNational(firstChar)) 
    {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("JOBNAME_1", null));
    }
    
    // The loop starts at index 1 because the first character already passed its own narrower test.
    // The hyphen is listed only in this loop, so "A-1" passes.
    for (int i = 1; i < trimmedString.length(); i++) 
    {
      char nextChar = trimmedString.charAt(i);
      if (Character.isLetterOrDigit(nextChar) ||
          Character.isNational (nextChar) ||
          nextChar == '-') 
      {
        // Keep truckin
      }
      else
      {
        throw new IllegalUserDataException(CimDefaultPlugin.getString("JOBNAME_1", null));
      }
    }

    // Returns the trimmed text without changing its case.
    return trimmedString;
  }
}
