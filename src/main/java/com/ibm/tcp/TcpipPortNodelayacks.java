/*
 * Accepts a nodelayacks field value from a fixed list. The trimmed input is returned if it matches
 * a listed spelling, ignoring case, and null otherwise.
 */
package com.ibm.tcp;

import com.ibm.cim.bind.schema.CimString;

/**
 * The nodelayacks field.
 */
public class TcpipPortNodelayacks extends CimString {

	private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\n" + "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with the Example Corp.\n";

	public String checkValue(String pvValue) {
		if (pvValue == null) {
			return null;
		}
		String value = pvValue.trim();
		// A blank input trims to "" and is accepted. Every spelling from DELAYA to DELAYACKS is
		// allowed, with or without the NO prefix, so " delayack " returns "delayack".
		if (value.equalsIgnoreCase("") || value.equalsIgnoreCase("DELAYA")
				|| value.equalsIgnoreCase("DELAYAC")
				|| value.equalsIgnoreCase("DELAYACK")
				|| value.equalsIgnoreCase("DELAYACKS")
				|| value.equalsIgnoreCase("NODELAYA")
				|| value.equalsIgnoreCase("NODELAYAC")
				|| value.equalsIgnoreCase("NODELAYACK")
				|| value.equalsIgnoreCase("NODELAYACKS")) {
			return value;
		} else {
			return null;
		}
	}
}
