/*
 * Validates a user ID: parse trims the input but keeps its case, requires 1 to 8 characters, and
 * accepts each character that passes Character.isLetterOrDigit or Character.isTranslatable. It
 * returns the trimmed string or throws IllegalUserDataException.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/** This class will validate the data for a user ID.
 */
public class UserIDFormatter extends DataFormatter
{

  private static final String cvCopyRight =
    "\n" +
    "Licensed Materials - Property of ExampleCo\n" +
    "5694-A01  (C) Copyright ExampleCo Corp. 2001, 2004\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "GSA ADP Schedule Contract with the ExampleCo Corp.\n"
    ;

  private final static boolean DEBUG = false;



  /**
   * This method will validate the user data.
   */
  public Object parse(String aString)
    throws IllegalUserDataException
  {
    // There is no upper-casing here, so "usr1" is returned as "usr1". Blanks are trimmed before
    // the length checks.
    String newString = aString.trim();

    int serverLength = newString.length();
    if (serverLength < 1)
    {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_1",null));
    }

    if (serverLength > 8)
    {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8",null));
    }

    for (int i = 0; i < serverLength; i++)
    {
      int serverChar = (int) newString.charAt(i);

      // A character is rejected only when both tests fail. The error key here, INPUT_ERROR_8,
      // differs from the key used for empty input.
      if (Character.isLetterOrDigit((char) serverChar) == false   &&
        Character.isTranslatable((char) serverChar) == false)
      {
        throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_8",null));
      }
    }

    return newString;
  }
}
