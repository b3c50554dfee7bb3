package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * This class is used to validate the link number based on the rules in the TCPIP Configure/Customize
 * section.  It must be a decimal number greater or equal to 0 (checked).
 *
 */
public class LinkNumberFormatter extends DataFormatter
{
   private static final String cvCopyRight =
      "\nLicensed Materials - Property of Northwind Systems\n" +
      "5694-A01  (C) Copyright Northwind Systems 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the Northwind Systems.\n";

	private static final boolean cvDebug = false;


	public LinkNumberFormatter() {
	}

   /**
   * Test driver.
   * @param args The command line arguments.
   **/
	public static void main(String [] args)
	{
		new CimDefaultPlugin().setStringResourceBundle(new StringMessages()); // as the plug-in's init does
		LinkNumberFormatter formatter = new LinkNumberFormatter();
		Object result = formatter.parse( args[0] );
		System.out.println( result );
	}

   // Parses user data.
   public Object parse(String inputString) throws IllegalUserDataException {
		String string = inputString.trim();

      // Blank, non-numeric and negative input all give the same LINKNUM_1 message.
      if (string.length() < 1) {
         String message = CimDefaultPlugin.getString("LINKNUM_1", null);
         throw new IllegalUserDataException(message);
      }

      int number;
      try {
         // Values outside the int range fail to parse and are reported as not a valid number. "-0"
         // parses to 0 and is accepted.
         number = Integer.parseInt(string);
      }
      catch (NumberFormatException e) {
         String message = CimDefaultPlugin.getString("LINKNUM_1", null);
         throw new IllegalUserDataException(message);  // not a valid number
      }

      if (number < 0) {
         String message = CimDefaultPlugin.getString("LINKNUM_1", null);
         throw new IllegalUserDataException(message);  // must be greater or equal to 0
      }

      // Returns the trimmed text, not the parsed int, so "007" stays "007".
      return string;
	}  // end of parse(...) method

}
