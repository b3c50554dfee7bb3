package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
  *  The DeviceHostNameFormatter class formats user input to ensure that 
  *  a valid host name (used for CLAW devices) is entered into the Host Name field.
  */

public class DeviceHostNameFormatter extends DataFormatter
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
	  * Parse the input string for a valid host name.
	  *
	  * @param  String    The input string.
	  *
	  * @return String    The upper-cased host name of at most eight characters.
	  */

	public Object parse(String s) throws IllegalUserDataException 
	{

		s = s.trim().toUpperCase();

		int length = s.length();

		// Length is checked before emptiness, both after trimming. An all-blank entry gets
		// INPUT_ERROR_1; nine characters get the length message.
		if (length > 8) {
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8", null));
		}

		if (length < 1) {
			//	Invalid.
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_1", null));
		}

		// validate each character of the input string
		for (int i = 0; i < length; i++) {
			char ch = s.charAt(i);

			// A character is rejected only when both isLetterOrDigit and isPrintable fail.
			if (!Character.isLetterOrDigit(ch) && !Character.isPrintable(ch)) {
				throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_3", null));
			}
		}

		// Always upper case and one to eight characters long.
		return (s);

	}

 }
