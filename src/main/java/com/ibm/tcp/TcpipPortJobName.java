/*
 * Validates a job name field value. checkValue trims the input and returns the trimmed text when
 * it is accepted, or null when it is rejected, so null is how an invalid value is reported.
 */
package com.ibm.tcp;

import com.ibm.cim.bind.schema.CimAlphaNumericNational;

/**
 * The job name field
 */
public class TcpipPortJobName extends CimAlphaNumericNational {

	private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\n" + "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with the Example Corp.\n";

	public String checkValue(String pvValue) {
		if (pvValue == null) {
			return null;
		}
		String value = pvValue.trim();
		int ivLength = value.length();
		// The trimmed length must be 1 to 8, so an empty, all-blank or nine-character name gives
		// null.
		if (ivLength < 1 || ivLength > 8) {
			return null;
		}
		// A lone "*" is accepted here, before the first-character check would reject it.
		if (value.equals("*")) {
			return value; // special case only '*' is valid
		}
		char position1 = value.charAt(0); // first position must be
		// alphabetic
		if (!Character.isLetter(position1) && !Character.isNational(position1)) {
			return null;
		}
		for (int i = 1; i < value.length(); i++) {
			char position = value.charAt(i);
			if (!Character.isLetter(position) && !Character.isDigit(position) && !Character.isNational(position) && position != '-') {
				return null;
			}
		}
		return value;
	}
}
