package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.util.StringTokenizer;

//   Host name formatter
//   Checks:
//     The length is between 1 and 66
//     The first character of each label is a letter or a digit
//     The label can only contain alphanumerics and dashes
//     There cannot be any empty labels

public class HostNameFormatter extends DataFormatter
{
	private static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n" +
			"5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -\n" +
			"Use, duplication or disclosure restricted by\n" +
			"GSA ADP Schedule Contract with the IBM Corp.\n";

	private static final boolean DEBUG = false;

	/**
	 * Accepts a length of 1 through 66 after trimming. Empty input gets the same HOSTNAME_4
	 * message as a bad character.
	 */
	public Object parse(String value) throws IllegalUserDataException
	{
		String sval = value.trim();
		boolean error = false;

		if(sval.length()<1)
			throw new IllegalUserDataException(CimDefaultPlugin.getString("HOSTNAME_4",null));
		else if(sval.length()>66)
			throw new IllegalUserDataException(CimDefaultPlugin.getString("HOSTNAME_1",null));
		else
		{
			// StringTokenizer drops empty labels, so charAt(0) is always in range. Empty labels,
			// including input made only of dots, are caught by the dot scan below with HOSTNAME_2.
			StringTokenizer token = new StringTokenizer(sval,".");
			while(token.hasMoreElements())
			{
				String nameQualifier = (String)token.nextElement();

				// 1st character of each label
				if ((!(Character.isLetter(nameQualifier.charAt(0)))) &&
				    (!(Character.isDigit(nameQualifier.charAt(0)))))
					throw new IllegalUserDataException(CimDefaultPlugin.getString("HOSTNAME_4",null));

				for(int index=1; index<nameQualifier.length(); index++)
					if ((!(Character.isLetter(nameQualifier.charAt(index)))) &&
					    (!(Character.isDigit(nameQualifier.charAt(index)))) &&
					    (!(((java.lang.Character)(nameQualifier.charAt(index))).toString().equals("-"))))
					{
							throw new IllegalUserDataException(CimDefaultPlugin.getString("HOSTNAME_4",null));
					}
			}
			// adjacent dots (or a leading dot) mean an empty label
			int prevDot = -1, dot;
			// Stops at the first empty label. For "a..b", the dots at 1 and 2 give prevDot + 1 ==
			// dot.
			while((!error) && ((dot = sval.indexOf(".",prevDot+1))!=-1))
			{
				if(prevDot+1 ==dot)
				{
					error = true;
				}
				prevDot = dot;
			}
			// For "a.b.", lastIndexOf gives 3 and 3 + 1 == 4, the length. With no dot, -1 + 1 = 0
			// cannot match, since the length is at least 1.
			if(sval.lastIndexOf(".")+1 == sval.length())
			{
				error = true;
			}
			if(error)
				throw new IllegalUserDataException(CimDefaultPlugin.getString("HOSTNAME_2",null));
		}
		return sval;
	}
}

//end HostNameFormatter.java
