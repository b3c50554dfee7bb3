/*
 * Checks values made only of the listed punctuation characters and space; checkValue returns the
 * value unchanged if it is accepted and null if it is rejected.
 */
package com.ibm.cim.bind.schema;

public class CimSpecial extends CimString
{
	static final String cvCopyright             =
"\nLicensed Materials - Property of Acme\n5694-A01\n(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\nUS Government Users " +
"Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nLtd.\n";

	private static final String ivSpecial = ",./'()*&+-= ";	// allowed special characters
	public CimSpecial()
	{
		super();
	}

	public String checkValue(String value)
	{
		// Check null value
		if (value == null) return null;
		// Check 0 length value
		if (value.length() == 0) return null;
		// Every character must appear in ivSpecial, so "(-)" passes but "a-b" fails at 'a'; null
		// and empty input also give null.
		for (int x = 0; x < value.length(); x++)
			if (ivSpecial.indexOf(value.charAt(x)) == -1) return null;
		return value;
	}
	
}
