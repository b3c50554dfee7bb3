/*
 * Accepts a partial dotted address as a template. parse tries the trimmed text with progressively
 * shorter zero-octet suffixes and accepts it once InternetAddressFormatter.parse stops throwing.
 * main runs parse on the first command-line argument.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.InternetAddressFormatter;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
*   IP Template formatter
**/
public class IPTemplateFormatter extends DataFormatter
{
	private static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n" +
			"5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -\n" +
			"Use, duplication or disclosure restricted by\n" +
			"GSA ADP Schedule Contract with the IBM Corp.\n";

	private static final boolean DEBUG = false;

	public static void main(String[] args)
	{
		// The bundle must be installed before parse, which fetches its error text by key through
		// CimDefaultPlugin.getString.
		new CimDefaultPlugin().setStringResourceBundle(new StringMessages()); // as the plug-in's init does
		System.out.println(new IPTemplateFormatter().parse(args[0]));
	}

	public Object parse(String value) throws IllegalUserDataException
	{
		String sval = value.trim();

		// The value is accepted if padding it with zero octets gives a valid address
		InternetAddressFormatter iaf = new InternetAddressFormatter();
		try
		{
			iaf.parse(sval + ".0.0.0");
			// The trimmed input is returned unpadded, not the padded string that was validated.
			return sval;
		}
		catch (IllegalUserDataException iue)
		{
		}
		try
		{
			iaf.parse(sval + "0.0.0");
			return sval;
		}
		catch (IllegalUserDataException iue)
		{
		}
		try
		{
			iaf.parse(sval + ".0.0");
			return sval;
		}
		catch (IllegalUserDataException iue)
		{
		}
		try
		{
			iaf.parse(sval + "0.0");
			return sval;
		}
		catch (IllegalUserDataException iue)
		{
		}
		try
		{
			iaf.parse(sval + ".0");
			return sval;
		}
		catch (IllegalUserDataException iue)
		{
		}
		try
		{
			iaf.parse(sval + "0");
			return sval;
		}
		catch (IllegalUserDataException iue)
		{
		}
		try
		{
			iaf.parse(sval);
			return sval;
		}
		catch (IllegalUserDataException iue)
		{
		}
		// Reached only when all seven candidates were rejected.
		throw new IllegalUserDataException(CimDefaultPlugin.getString("IPDEF_1",null));
	}	// end parse
}	// end IPTemplateFormatter
