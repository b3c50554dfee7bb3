/*
 * Validates a JES record length field. After trimming and upper-casing, the input is accepted
 * either as the single character * or as a decimal integer from 1 to 254 inclusive; any other
 * value raises IllegalUserDataException with the JES_LRECL_1 message.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Validates a JES record length ("*" or 1 to 254).
 */

public class JesLreclFormatter extends DataFormatter {

  private final static String cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
      "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the IBM Corp.\n";

  private static final boolean DEBUG = false;

  public Object parse(String input) throws IllegalUserDataException
  {
      String upperCaseString = input.trim().toUpperCase();

      // The asterisk skips numeric parsing entirely, so " * " comes back as "*".
      if(!upperCaseString.equals("*"))
      {
          int number;

          try
          {
              number = Integer.parseInt(upperCaseString);
          }
          catch (NumberFormatException nfe)
          {
              throw new IllegalUserDataException(CimDefaultPlugin.getString("JES_LRECL_1", null));
          }

          if (number < 1 || number > 254) 
          {
              throw new IllegalUserDataException(CimDefaultPlugin.getString("JES_LRECL_1", null));
          }
      }

      // The trimmed, upper-cased text is returned, so " 80 " becomes "80".
      return upperCaseString;
  }
}
