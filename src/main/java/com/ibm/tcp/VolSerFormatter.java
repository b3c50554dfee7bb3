/*
 * Validates a volume serial: parse trims and upper-cases the input, requires 1 to 6 characters,
 * and accepts each character that passes Character.isLetterOrDigit or Character.isNational. main
 * runs parse on its first command-line argument and prints the result.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/** This class will validate the data for a volume serial number.
 */
public class VolSerFormatter extends DataFormatter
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
    // This is done before parse so that the CimDefaultPlugin.getString lookups made for any
    // rejection have the string bundle set.
    new CimDefaultPlugin().setStringResourceBundle(new StringMessages()); // as the plug-in's init does
    VolSerFormatter vs = new VolSerFormatter();
    Object data = vs.parse(args[0]);
    System.out.println(data); 
  }


  /**
   * This method will validate the user data.
   */
  public Object parse(String aString)
    throws IllegalUserDataException
  {
    // " vol001 " becomes "VOL001", length 6, which passes, while "VOL0012" has 7 characters and is
    // rejected with VOLSER_1.
    String newString = aString.trim().toUpperCase();

    int serialNumLength = newString.length();
    if (serialNumLength < 1)
    {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_6",null));
    }

    if (serialNumLength > 6)
    {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("VOLSER_1",null));
    }

    for (int i = 0; i < serialNumLength; i++)
    {
      char serialNumChar = newString.charAt(i);

      if (Character.isLetterOrDigit(serialNumChar) == false && Character.isNational(serialNumChar) == false)
      {
        // INPUT_ERROR_6 covers both empty input and a bad character.
        throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_6",null));
      }
    }

    return newString;
  }
}
