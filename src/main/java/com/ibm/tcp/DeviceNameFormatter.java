package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
  *  The DeviceNameFormatter class formats user input to ensure that 
  *  a valid device name is entered into the Device name field.
  */

public class DeviceNameFormatter extends DataFormatter
{

	private final static String cvCopyRight = 
		"\nLicensed Materials - Property of IBM" +
		"\n5694-A01  (C) Copyright IBM Corp. 2001, 2004" +
		"\nAll Rights Reserved" +
		"\nUS Government Users Restricted Rights -" +
		"\nUse, duplication or disclosure restricted by" +
		"\nGSA ADP Schedule Contract with the IBM Corp.\n";

	private final static boolean DEBUG = false;

	/**
	  * Parses the input string for a valid device name.
	  *
	  * @param  String    The input string.
	  *
	  * @return String    The upper-cased device name.
	  */

	public Object parse(String s) 
		throws IllegalUserDataException 
	{

		s = s.trim().toUpperCase();

		int length = s.length();
		int numericAlCount = 0;

		boolean startsWithDigit = false;

		if (length < 1) {
			//	Invalid.
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_1", null));
		}


		char ch = s.charAt(0);

		// The first character may be a letter, a digit, or pass isNational. startsWithDigit
		// records only the digit case.
		if (Character.isLetterOrDigit(ch) || Character.isNational(ch)) {
			startsWithDigit = Character.isDigit(ch);
		} else {
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_2", null));
	   	}

		// count the hexadecimal characters and validate each character
		for (int i = 0; i < s.length(); i++) {
			ch = s.charAt(i);
			// Counts 0-9 and A-F. Because the input is already upper case, typed lower-case hex
			// letters count too.
			if (Character.isDigit(ch) || ch >= 'A' && ch <= 'F') {
	   			numericAlCount++;
	   		}
			// Index 0 is tested again here under a different rule, so the first character must
			// pass both checks.
			if (!(Character.isLetterOrDigit(ch) || Character.isPrintable(ch)))
	   			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_3", null));
		}

   		// a name starting with a digit and made only of hex characters would look like a hex number
		if (startsWithDigit && (numericAlCount == length)) {
			// Example: "1A2B" is rejected. "A12B" passes this check because it starts with a
			// letter.
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_4", null));
		}

		return (s);

	}
   
 }
