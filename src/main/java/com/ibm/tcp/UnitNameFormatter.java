/*
 * Validates a unit name typed by the user: parse trims and upper-cases it, requires 1 to 8
 * characters, and accepts each character that passes Character.isLetterOrDigit or
 * Character.isPrintable. It returns the normalized string or throws IllegalUserDataException.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/** This class will validate the data for a Unit Name.
 */
public class UnitNameFormatter extends DataFormatter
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
    // aString must be non-null. "  disk01 " becomes "DISK01" before any check runs.
    String newString = aString.trim().toUpperCase();

    int unitNameLength = newString.length();
    if (unitNameLength < 1)
    {
      // INPUT_ERROR_3 is used both for empty input and, below, for a rejected character.
      throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_3",null));
    }

    if (unitNameLength > 8)
    {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8",null));
    }

    for (int i = 0; i < unitNameLength; i++)
    {
      // The int is cast straight back to char for both tests, so the value checked is the
      // character itself.
      int unitNameChar = (int) newString.charAt(i);

      if (Character.isLetterOrDigit((char) unitNameChar) == false   &&
        Character.isPrintable((char) unitNameChar) == false)
      {
        throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_3",null));
      }
    }

    return newString;
  }
}
