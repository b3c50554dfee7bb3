/*
 * A string value type that accepts any value: checkValue returns its input unchanged, including
 * null or empty.
 */
package com.ibm.cim.bind.schema;

public class CimString extends CimValueFolderSymbolic {
	static final String cvCopyright             =
"\nLicensed Materials - Property of Acme\n5694-A01\n(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\nUS Government Users " +
"Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nLtd.\n";

public CimString()
	{
		super();
	}

	public String checkValue(String value)
	{
		return value;
	}
}
