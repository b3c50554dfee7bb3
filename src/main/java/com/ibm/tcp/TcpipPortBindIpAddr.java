package com.ibm.tcp;

import com.ibm.cim.bind.schema.CimString;

import java.util.StringTokenizer;

/**
 * Implements a dotted decimal IP address for a character field
 */

public class TcpipPortBindIpAddr extends CimString {

	/**
	 * 
	 * Copyright
	 */

	private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\n" + "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with the Example Corp.\n";

	public String checkValue(String pvValue) {
		if (pvValue == null) {
			return null;
		}
		String value = pvValue.trim();

		if (value.length() < 1) {
			return null; // ip address has at least one char
		}
		StringTokenizer stringTokenizer = new StringTokenizer(value, ".");

		int numToken = 0;
		while (stringTokenizer.hasMoreElements()) {
			String token = (String) stringTokenizer.nextElement();
			numToken++;
			try {
				int num = Integer.parseInt(token);
				if (num < 0 || num > 255) {
					return null; // octet value not in range [0..255]
				}
			} catch (Exception pvException) {
				return null; // octet is not numeric
			}
		}

		if (numToken != 4) { // not four octets
			return null;
		}

		// StringTokenizer skips empty tokens, so "1.2.3.4." and "1.2..3.4" still yield four
		// tokens. These two checks reject them.
		if (value.startsWith(".") || value.endsWith(".")) {
			return null; // no leading or tailing dots
		}
		if (value.indexOf("..") != -1) {
			return null; // no two dots next to each other
		}
		return value;
	}
}
