/*
 * Validates a workstation name: parse trims the input without changing its case, requires 1 to 8
 * characters, and accepts each character that passes Character.isLetterOrDigit or
 * Character.isPrintable. main parses its first command-line argument and prints the result.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/** This class will validate the data for a Workstation Name.
 */
public class WorkstationNameFormatter extends DataFormatter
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


  public static void main(String[] args) 
  {
    // This sets the string bundle before parse so that any rejection message fetched by key from
    // CimDefaultPlugin can be looked up.
    new CimDefaultPlugin().setStringResourceBundle(new StringMessages()); // as the plug-in's init does
    WorkstationNameFormatter wn = new WorkstationNameFormatter();
    Object data = wn.parse(args[0]);
    System.out.println(data); 
  
  }

  /**
   * This method will validate the user data.
   */
  public Object parse(String aString)
    throws IllegalUserDataException
  {
    // Case is kept, so " ws01 " is returned as "ws01".
    String newString = aString.trim();

    int serverLength = newString.length();
    // Empty input gets INPUT_ERROR_1 here, while a character that fails both tests below gets
    // INPUT_ERROR_3.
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

      // A character fails only when neither test accepts it.
      if (Character.isLetterOrDigit((char) serverChar) == false   &&
        Character.isPrintable((char) serverChar) == false)
      {
        throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_3",null));
      }
    }

    return newString;
  }
}
