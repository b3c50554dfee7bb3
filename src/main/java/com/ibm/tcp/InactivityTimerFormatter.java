/*
 * Validates input as an integer from 1 to 86400 and returns the trimmed text rather than the
 * number.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class InactivityTimerFormatter extends DataFormatter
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
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INACTIVE_TIMER_1",null));
		}
		// Parse failures and out-of-range values share one message key, so "0", "86401" and "ten"
		// all fail the same way.
		if ((x < 1) || (x > 86400))
		{
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INACTIVE_TIMER_1",null));
		}
		return sval;
	}
}

//end InactivityTimerFormatter.java
