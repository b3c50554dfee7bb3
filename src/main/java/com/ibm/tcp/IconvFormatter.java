/*
 * Validates a short name: parse trims the input, requires 1 to 20 characters, each a letter, a
 * digit or passing Character.isTranslatable, and returns the trimmed text.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class IconvFormatter extends DataFormatter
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
		final int mx = 20;
		String aName = value.trim();
		int dx = aName.length();

		// Empty input and a bad character report the same message key. Only the over-length case
		// passes the limit, 20, as a message argument.
		if(dx<1)
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_8", null));
		else if(dx>mx)
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH", new String[]{Integer.toString(mx)}));

		for(int i= 0;i<dx;i++)
		{
			char c = aName.charAt(i);
			if(!Character.isLetterOrDigit(c) && !Character.isTranslatable(c))
			{
				throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_8", null));
			}
		}
		return aName;
	}	// end parse
}	// end IconvFormatter
