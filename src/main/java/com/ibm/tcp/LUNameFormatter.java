/*
 * Validates an LU name of 1 to 8 characters after trimming, using the same character rules as the
 * LIS name check. The first character must pass Character.isLetterOrDigit or Character.isNational,
 * and each character must pass Character.isLetterOrDigit or Character.isPrintable. A digit-led
 * name made only of hex digits is rejected. A main method runs it on args[0].
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Validates an LU name.
 */

public class LUNameFormatter extends DataFormatter {

  private final static String cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
      "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the IBM Corp.\n";

  private static final boolean DEBUG = false;

  public static void main(String[] args)
  {
    new CimDefaultPlugin().setStringResourceBundle(new StringMessages()); // as the plug-in's init does
    LUNameFormatter formatter = new LUNameFormatter();
    System.out.println(formatter.parse(args[0]));
  }

  public Object parse(String input) 
    throws IllegalUserDataException
  {
    String trimmedInput = input.trim();
    int hexDigitCount = 0;
    int inputStringLength = trimmedInput.length();

    // The over-length test comes first here, so nine or more characters give INPUT_MAX_LENGTH_8.
    // An empty or all-blank input reaches the INPUT_ERROR_1 test instead.
    if (inputStringLength > 8) 
    {
      throw (new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8", null)));
    }

    if (inputStringLength < 1)
    {
      throw (new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_1", null)));
    }

    char firstChar = trimmedInput.charAt(0);

    if (!Character.isLetterOrDigit(firstChar) && !Character.isNational(firstChar)) 
    {
      throw (new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_2", null)));
    }

    // Count the number of hex chars and check for otherwise illegal
    // characters.

    for (int i = 0; i < trimmedInput.length(); i++)
    {
      char nextChar = trimmedInput.charAt(i);

      // The hex count uses raw character ranges, so lower-case a to f are not counted.
      if (Character.isDigit(nextChar) ||
          ((nextChar >= 'A') && (nextChar <= 'F')))
      {
        hexDigitCount++;
      }

      if (Character.isLetterOrDigit(nextChar) || 
          Character.isPrintable(nextChar))
      {
        // Keep truckin
      } 
      else 
      {
        throw (new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_3", null)));
      }
    }
    
    // "12AB" is all hex and starts with a digit, so it fails with INPUT_ERROR_4, while "12AG"
    // passes this test.
    if (Character.isDigit(firstChar) && (hexDigitCount == inputStringLength))
    {
      throw (new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_4", null)));
    }

    return trimmedInput;
  }
}
