/*
 * Accepts only TCP or UDP, in any case, for the protocol field, and returns the input unchanged or
 * null.
 */
package com.ibm.tcp;

import com.ibm.cim.bind.schema.CimString;

/**
 * The protocol field
 */
public class TcpipPortProtocol extends CimString {

	private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\n" + "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with the Example Corp.\n";

	public String checkValue(String pvValue) {
		if (pvValue == null) {
			return null;
		}
		// The value is not trimmed, so " TCP" with a leading blank is rejected.
		if (pvValue.equalsIgnoreCase("TCP") || pvValue.equalsIgnoreCase("UDP")) {
			return pvValue;
		}
		return null;
	}
}
