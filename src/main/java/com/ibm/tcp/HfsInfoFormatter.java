/*
 * Validates and normalizes a slash-separated name. parse trims it, collapses repeated '/'
 * characters, and allows only 1 to 72 characters, each a letter, a digit or passing
 * Character.isTranslatable. It also rejects a trailing '/'. Every failure throws
 * IllegalUserDataException with a message looked up by key through CimDefaultPlugin.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class HfsInfoFormatter extends DataFormatter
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
		String aName = value.trim();

		StringBuffer sb = new StringBuffer("");
		boolean foundFirst = false;

//Collapse each run of '/' into a single '/'
		for(int i = 0; i < aName.length(); i++)
		{
			char c = aName.charAt(i);
			if(!foundFirst || c != '/')
				sb.append(c);
			// foundFirst is true only right after a '/', so "a//b///c" becomes "a/b/c", and a
			// single leading '/' is kept.
			foundFirst = (c == '/');
		}
		aName = new String(sb);

		final int mx = 72;
		// The limit applies to the collapsed name, so extra slashes in the input do not count
		// toward the 72.
		int dx = aName.length();
		if(dx < 1)
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_1", null));
		else if(dx > mx)
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH", new String[]{Integer.toString(mx)}));

		for(int i = 0; i < dx; i++)
		{
			char c = aName.charAt(i);
			if(!Character.isLetterOrDigit(c) && !Character.isTranslatable(c))
				throw new IllegalUserDataException(CimDefaultPlugin.getString("HFSFILENAME_CHARACTER", null));
		}
		// A lone "/" passes the length check but is rejected here.
		if(aName.charAt(dx - 1) == '/')
			throw new IllegalUserDataException(CimDefaultPlugin.getString("HFSFILENAME_ENDSLASH", null));

		return aName;
	}	// end parse
}	// end HfsInfoFormatter
