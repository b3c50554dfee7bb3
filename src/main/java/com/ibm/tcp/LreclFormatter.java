package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * This class is used to validate the max. logical record length based on the rules in the
 * TCPIP Configure/Customize section.
 *
 */
public class LreclFormatter extends DataFormatter
{
   private static final String cvCopyRight =
      "\nLicensed Materials - Property of Northwind Systems\n" +
      "5694-A01  (C) Copyright Northwind Systems 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the Northwind Systems.\n";

	private static final boolean cvDebug = false;


	public LreclFormatter()
	{
	}

	/**
	 * The string is trimmed, put in upper case, checked and returned.
	 * @param inputString A string representing the logical record length
	 * @return Object containing the corresponding values
	 * @exception com.ibm.as400.ui.framework.java.IllegalUserDataException
	 **/
	public Object parse(String inputString) throws IllegalUserDataException
	{
		String string = inputString.trim();
		// Upper-casing lets "x" pass as "X"; the upper-cased form is what gets returned.
		string = string.toUpperCase();
      if (string.equals("X")) {
         return string;  // this is a valid value
      }

      // not X, then must be a number between 0 and 32760
      int lrecl = 0;
      try {
         lrecl = Integer.parseInt(string);
      } catch (NumberFormatException e) {
         String message = CimDefaultPlugin.getString("LRECL_1", null);
         throw new IllegalUserDataException(message);  // not a number
      }
      // Both limits are inclusive: 0 and 32760 pass, and -1 and 32761 fail.
      if (lrecl < 0 || lrecl > 32760) {
         String message = CimDefaultPlugin.getString("LRECL_1", null);
         throw new IllegalUserDataException(message);  // must be a number between 0 and 32760
      }

		// Returns the text, not the int, so "0100" stays "0100".
		return string;
	}
}
