package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * This class is used to convert and verify a link name based on the TCPIP cutomize panel
 * specification.
 *
 * The string has the following requirements:
 *     - cannot be blank
 *     - must use alphanumeric and/or national characters
 *     - when the first character of the string is a number, the string cannot be the same as
 *       an hexadecimal number.
 *
 */
public class LinkNameFormatter extends DataFormatter
{
   private static final String cvCopyRight =
      "\nLicensed Materials - Property of Northwind Systems\n" +
      "5694-A01  (C) Copyright Northwind Systems 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the Northwind Systems.\n";

	private static final boolean cvDebug = false;


	public LinkNameFormatter() {
	}

   /**
   * Test driver.
   * @param args The command line arguments.
   **/
   public static void main(String [] args) {
		new CimDefaultPlugin().setStringResourceBundle(new StringMessages()); // as the plug-in's init does
		LinkNameFormatter formatter = new LinkNameFormatter();
		// Needs one command-line argument; with none, args[0] throws.
		Object result = formatter.parse( args[0] );
		System.out.println( result );
	}

   // Parses user data.
   public Object parse(String inputString) throws IllegalUserDataException {
		// The trimmed string is both checked and returned. A null input throws
		// NullPointerException here.
		String string = inputString.trim();
      int nbrHex = 0;
      int strLength = string.length();

      if (strLength < 1) {
         String message = CimDefaultPlugin.getString("INPUT_ERROR_1", null);
         throw new IllegalUserDataException(message);  // must not be blank
      }

      // The first character must be alphanumeric or national.
      char firstChar = string.charAt(0);
		if ( (!Character.isLetterOrDigit(firstChar)) && (!Character.isNational(firstChar)) ) {
         String message = CimDefaultPlugin.getString("INPUT_ERROR_2", null);
         throw new IllegalUserDataException(message);  // first character must be alphanumeric or national character
      }

      // Count hexadecimal characters and check for valid characters.
		for (int i=0; i < string.length(); ++i) {
			char c = string.charAt(i);
         // Only digits and uppercase A to F count as hex. So "1AB" counts three, but "1ab" counts
         // one and passes the check below.
         if ( (Character.isDigit(c)) || ((c >= 'A') && (c <= 'F')) ) {
            nbrHex++;
         }
			if ( (!Character.isLetterOrDigit(c)) && (!Character.isPrintable(c)) ) {
            String message = CimDefaultPlugin.getString("INPUT_ERROR_3", null);
            throw new IllegalUserDataException(message);  // must be alphanumeric or national characters only
         }
      }

      // Some more checking...
      // When the first character is a digit and all characters are hexadecimal, the string
      // cannot be a hexadecimal number.
      if (Character.isDigit(firstChar)) {
         // A name is rejected only when it starts with a digit and every character is hex. "12AB"
         // is rejected, "12AG" and "A12" are accepted.
         if (nbrHex == strLength) {
            String message = CimDefaultPlugin.getString("INPUT_ERROR_4", null);
            throw new IllegalUserDataException(message);  // cannot be a hexadecimal number
         }
      }

      return string;
	}
}
