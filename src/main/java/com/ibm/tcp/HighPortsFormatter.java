/*
 * Validates input as a base-10 integer from 1024 to 65535, and returns the trimmed text rather
 * than an Integer.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class HighPortsFormatter extends DataFormatter
{

	private static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n" +
			"5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -\n" +
			"Use, duplication or disclosure restricted by\n" +
			"GSA ADP Schedule Contract with the IBM Corp.\n";

	private static final boolean DEBUG = false;

	public Object parse(String value) throws IllegalUserDataException
	{
		String sval = value.trim();
		int x=0;
		try
		{
			x = Integer.parseInt(sval);
		}
		catch (NumberFormatException nfe)
		{
			throw new IllegalUserDataException(CimDefaultPlugin.getString("FTP_HIGHPORTS_1",null));
		}
		// Non-numeric text and out-of-range numbers share one message key, so "80" and "abc" fail
		// alike, while " 2000 " yields "2000".
		if ((x < 1024) || (x > 65535))
		{
			throw new IllegalUserDataException(CimDefaultPlugin.getString("FTP_HIGHPORTS_1",null));
		}
		return sval;
	}
}

//end HighPortsFormatter.java
