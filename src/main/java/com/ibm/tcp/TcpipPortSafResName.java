/*
 * Validates the resource name field with the same rules as the job name field, except that "*"
 * gets no special case. The trimmed text is returned when valid, and null otherwise.
 */
package com.ibm.tcp;

import com.ibm.cim.bind.schema.CimString;

/**
 * The resnam field in the tcpip port entries.
 */
public class TcpipPortSafResName extends CimString {

	private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\n" + "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with the Example Corp.\n";

	public String checkValue(String pvValue) {
		if (pvValue == null) {
			return null;
		}
		String value = pvValue.trim();
		if (value.length() < 1 || value.length() > 8) {
			return null;
		}
		// The first character must pass Character.isLetter or Character.isNational, so "1ABC"
		// returns null.
		char position1 = value.charAt(0); // first position must be
		// alphabetic
		if (!Character.isLetter(position1) && !Character.isNational(position1)) {
			return null;
		}
		// Later characters may also be digits or '-', so "R-1" passes. Any other character rejects
		// the whole value.
		for (int i = 1; i < value.length(); i++) {
			char position = value.charAt(i);
			if (!Character.isLetter(position) && !Character.isDigit(position) && !Character.isNational(position) && position != '-') {
				return null;
			}
		}
		return value;
	}
}
