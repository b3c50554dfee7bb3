/*
 * Validates a period-separated qualifier string of at most 17 characters and returns it trimmed
 * and upper-cased. Each qualifier may have at most 8 characters and must start with a letter or a
 * character passing Character.isNational. Later characters may be letters, digits, national
 * characters or '-'. A second pass over the raw string rejects empty qualifiers, which the
 * tokenizer never reports.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.util.StringTokenizer;

public class Hlq17Formatter extends DataFormatter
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
		String sval = value.trim().toUpperCase();
		int x = sval.length();
		if((x<1) || (x>17))
			throw new IllegalUserDataException(CimDefaultPlugin.getString("HLQ17_LENGTH",null));
		// StringTokenizer drops empty tokens, so each qualifier here has at least one character
		// and charAt(0) cannot fail; "A..B" is caught by the period scan instead.
		StringTokenizer token = new StringTokenizer(sval,".");
		while(token.hasMoreElements())
		{
			String dsQualifier = (String)token.nextElement();
			if(dsQualifier.length()>8)
				throw new IllegalUserDataException(CimDefaultPlugin.getString("DSPREFIX_3",null));
			char firstLetter = dsQualifier.charAt(0);
			if(!(Character.isLetter(firstLetter)) && (!(Character.isNational(firstLetter))))
				throw new IllegalUserDataException(CimDefaultPlugin.getString("HLQ17_CHARS",null));
			for(int index=1; index<dsQualifier.length(); index++)
				if(!(Character.isLetter(dsQualifier.charAt(index))) &&
					!(Character.isDigit(dsQualifier.charAt(index))) &&
					!(Character.isNational(dsQualifier.charAt(index))) &&
					!(((java.lang.Character)(dsQualifier.charAt(index))).toString().equals("-")))
					throw new IllegalUserDataException(CimDefaultPlugin.getString("HLQ17_CHARS",null));
		}

		// adjacent periods (or a leading period) mean an empty qualifier
		int prevDot = -1;
		// For "SYS1..A" the dots sit at 4 and 5, and prevDot+1 == 5 signals the empty qualifier.
		int dot;
		while((dot = sval.indexOf(".",prevDot+1))!=-1)
		{
			if(prevDot+1 ==dot)
				throw new IllegalUserDataException(CimDefaultPlugin.getString("HLQ17_PERIODS",null));
			prevDot = dot;
		}
		// Catches a trailing period: "SYS1." gives lastIndexOf 4 + 1 == length 5. With no period
		// the sum is 0, which never matches a length of at least 1.
		if(sval.lastIndexOf(".")+1 == sval.length())
			throw new IllegalUserDataException(CimDefaultPlugin.getString("HLQ17_PERIODS",null));

		return sval;
	}
}
