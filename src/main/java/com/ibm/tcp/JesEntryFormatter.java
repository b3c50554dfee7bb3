/*
 * Validates a JES entry number typed into a panel field. The text is trimmed, parsed as a decimal
 * integer and accepted only from 1 to 1024 inclusive, and the trimmed text is returned unchanged.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Validates a JES entry number (1 to 1024).
 */

public class JesEntryFormatter extends DataFormatter {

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
      String trimmedString = input.trim();
      int number;

      try
      {
          number = Integer.parseInt(trimmedString);
      }
      catch (NumberFormatException nfe)
      {
          throw new IllegalUserDataException(CimDefaultPlugin.getString("JES_ENTRY_1", null));
      }

      // Both bounds are inclusive, so " 1024 " trims to 1024 and passes. A value of 0 or 1025
      // fails with the same JES_ENTRY_1 message used for non-numeric text.
      if(number < 1 || number > 1024)
      {
          throw new IllegalUserDataException(CimDefaultPlugin.getString("JES_ENTRY_1", null));
      }

      return trimmedString;
  }
}
