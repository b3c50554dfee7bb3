/*
 * Accepts either a network address or a host name of at most 39 characters. parse first offers the
 * trimmed text to InternetAddressFormatter and calls HostNameFormatter only if that throws.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.InternetAddressFormatter;
import com.ibm.cim.workplace.CimDefaultPlugin;

//
//  IP Address or Host Name formatter
//

public class IpAddrOrHostNameFormatter extends DataFormatter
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
		final int mx = 39;
		String sval = value.trim();
		int dx = sval.length();

		if(dx<1)
			throw new IllegalUserDataException(CimDefaultPlugin.getString("PRE_REFRESH_VERIFY_MESSAGE", null));
		else if(dx>mx)
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH", new String[]{Integer.toString(mx)}));
		else
		{
			InternetAddressFormatter iaf = new InternetAddressFormatter();
			try
			{
				// On success the address formatter's result replaces the input as the return
				// value.
				sval = (String)iaf.parse(sval);
			}
			catch (IllegalUserDataException ex)
			{
				// Any HostNameFormatter error, such as an empty label or a bad character, reaches
				// the caller, so the address formatter's own message is never shown. The 39 limit
				// applies before HostNameFormatter's 66.
				sval = (String)(new HostNameFormatter().parse(sval));
			}
		}

		return sval;
	}
}

//end IpAddrOrHostNameFormatter.java
