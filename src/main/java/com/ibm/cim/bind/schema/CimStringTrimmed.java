/*
 * A string value type that trims leading and trailing whitespace before storing; checkValue
 * accepts any input unchanged.
 */
package com.ibm.cim.bind.schema;

public class CimStringTrimmed extends CimValueFolderSymbolic {
	static final String cvCopyright             =
"\nLicensed Materials - Property of Acme\n5694-A01\n(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\nUS Government Users " +
"Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nLtd.\n";

public CimStringTrimmed()
	{
		super();
	}

	public String checkValue(String value)
	{
		return value;
	}

	public void storeValue(String value)
	{
		if ( value != null )
		{
			String x = value.trim();
			// A value of only whitespace, such as "   ", trims to empty and is stored as null;
			// null input is also passed on as null.
			if ( x.length() == 0 ) x = null;	// refuse to set blanks
			super.storeValue(x);
		}
		else
			super.storeValue(value);
	}

}
