/*
 * Checks tokens: the first character must be accepted by CimAlpha or CimNational, and the whole
 * value must then pass the inherited check.
 */
package com.ibm.cim.bind.schema;

public class CimToken extends CimAlphaNumericNational {
	static final String cvCopyright             =
"\nLicensed Materials - Property of Acme\n5694-A01\n(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\nUS Government Users " +
"Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nLtd.\n";

public CimToken()
	{
		super();
	}

	/**
	 * Null and empty input return null before substring(0, 1) runs, since that call would throw on
	 * an empty string.
	 */
	public String checkValue(String value)
	{
		// Check null value
		if (value == null) return null;
		// Check 0 length value
		if (value.length() == 0) return null;

		// first character is alpha or national
		String first = value.substring(0, 1);
		// Check character
		if (new CimAlpha().checkValue(first) == null
			&& new CimNational().checkValue(first) == null)
			return null;

		// The result is whatever the superclass check returns, so any rejection there also gives
		// null.
		return super.checkValue(value);
	}
}
