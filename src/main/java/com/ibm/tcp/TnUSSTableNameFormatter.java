/*
 * Validates a name typed by the user: parse trims and upper-cases it, checks a length of 1 to 8,
 * checks the first character and then every character, and finally calls
 * KeyWord_8Chars.checkForKeyword. Any rejection throws IllegalUserDataException with a message
 * fetched from CimDefaultPlugin by key.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * This class will validate the data for a Usstable
 */
public class TnUSSTableNameFormatter extends DataFormatter
{
  private static final String cvCopyRight =
                                "\n" +
                                "Licensed Materials - Property of ExampleCo\n" +
                                "5694-A01  (C) Copyright ExampleCo Corp. 2001, 2004\n" +
                                "All Rights Reserved\n" +
                                "US Government Users Restricted Rights -\n" +
                                "Use, duplication or disclosure restricted by\n" +
                                "GSA ADP Schedule Contract with the ExampleCo Corp.\n";

  private final static boolean DEBUG = false;


  /**
   * This method will validate the user data.
   */
  public Object parse(String aString)
   throws IllegalUserDataException
  {
    // aString must be non-null. Blanks are trimmed first, so " abc1 " becomes "ABC1", length 4.
    String newString = aString.trim().toUpperCase();

    int len = newString.length();
    // This is checked before charAt(0) below, so empty or all-blank input never reaches that call.
    if (len < 1)
    {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_1",null));
    }

    if (len > 8)
    {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8",null));
    }
    //begin with a letter or national
    char begChar = newString.charAt(0);

    // Only the first character must pass this check, so "1ABC" fails here with INPUT_ERROR_5 even
    // though the loop below would accept it.
    if (!Character.isLetter(begChar) && !Character.isNational(begChar))
      {
        throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_5",null));
      }

    for (int i=0;i< len ;i++)
    {
      char achar = newString.charAt(i);

      if (!Character.isLetterOrDigit(achar) && !Character.isNational(achar))
        throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_7",null));
    }

    // This is called only after all the character checks pass, and it gets the upper-cased string.
    KeyWord_8Chars.checkForKeyword(newString);
    return newString;
  }
}
