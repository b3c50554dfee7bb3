package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.util.StringTokenizer;

/**
 * Checks a data set prefix: 1 to 26 characters after trimming, split by dots into nodes of 1 to 8
 * characters. A node starts with a letter, $, @ or #, and goes on with letters, digits, -, $, @ or
 * #. Returns the trimmed string. For example "SYS1.TCPIP" passes, while "TCPIP..X" and "TCPIP."
 * fail.
 */
public class DSPrefixFormatter extends DataFormatter
{
	private static final String cvCopyRight =
		"\nLicensed Materials - Property of Example Corp\n" 
		+ "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" 
		+ "All Rights Reserved\n"
		+ "US Government Users Restricted Rights -\n" 
		+ "Use, duplication or disclosure restricted by\n"
		+ "GSA ADP Schedule Contract with the Example Corp.\n";

	private static final boolean DEBUG = false;
	
	/**
	 * Constructs a DSPrefixFormatter object.
	**/
	public DSPrefixFormatter()
	{
		super();
	}

	/**
	 * Command-line check that prints the parsed first argument.
	 */
	public static void main(String[] arg) {
	new CimDefaultPlugin().setStringResourceBundle(new StringMessages()); // as the plug-in's init does
	
	
	DSPrefixFormatter df = new DSPrefixFormatter();

	String str = (String)df.parse(arg[0]);

	System.out.println(str);
	}
	
	
	/**
	Parses the specified String.

	@param s The string.

	@return The object.

	@throws IllegalUserDataException If the string is not valid.
	**/
	/*
	 * A valid D.S. prefix has the format node.node.node.like var1.var2.var3.Will only parse a subset of 
	 * the valid D.S. prefixes. limits: <=26 chars, nodes limited to 8 chars long.
	 */
	public Object parse(String s)
	throws IllegalUserDataException
	{
		String str = s.trim();
		
		int length = str.length();
		String cp;
		StringTokenizer tk;
		int len;
		char ch;
		int idx,lastidx;

		if (length < 1) {
			throw new IllegalUserDataException(
				CimDefaultPlugin.getString("DSPREFIX_4", null));
		}

		if (length > 26) {
			throw new IllegalUserDataException(
				CimDefaultPlugin.getString("DSPREFIX_1", null));
		}

		// StringTokenizer skips empty tokens, so "..", a leading dot and a trailing dot are not
		// caught here; the scans below catch them.
		tk = new StringTokenizer(str, ".");
		
		while (tk.hasMoreElements()) {
			cp = (String)tk.nextElement();
			len = cp.length();

			if (len < 1 || len >8) {
				throw new IllegalUserDataException(
					CimDefaultPlugin.getString(
		"DSPREFIX_3",
		null));
			}
			ch = cp.charAt(0);

			if (Character.isLetter(ch) || 
					ch=='$' ||
					ch=='@' ||
					ch=='#' ) {
			} else {
				throw new IllegalUserDataException(
					CimDefaultPlugin.getString(
						"DSPREFIX_4",
						null));
			}

			for (int i = 1; i < len; i++) {
				ch = cp.charAt(i);
				if (Character.isLetter(ch) || Character.isDigit(ch) 
						|| ch=='-' || 
							ch=='$' ||
							ch=='@' ||
							ch=='#' ) {
				} else {
					throw new IllegalUserDataException(
						CimDefaultPlugin.getString(
			"DSPREFIX_4",
			null));
				}
			}
		}
		/**
		 * now check for a ".." or a '.' in the first or last char position
		 */

		idx=-1;
		lastidx=-1;
		// A dot must not directly follow the previous one. Because lastidx starts at -1, a dot at
		// position 0 is also rejected.
		do {
			idx=str.indexOf(".",lastidx+1);
			if (idx!= -1) {
				if ((lastidx+1)==idx) {
					throw new IllegalUserDataException(
						CimDefaultPlugin.getString(
							"DSPREFIX_2",
							null));
				}
				lastidx=idx;
			}	
		} while (idx!=-1);

		// lastIndexOf + 1 equals the length only when the last character is a dot. With no dot it
		// is 0, which never equals a non-empty length.
		idx= str.lastIndexOf(".")+1;
		if (idx==str.length()) {
			throw new IllegalUserDataException(
				CimDefaultPlugin.getString(
					"DSPREFIX_2",
					null));
		}
		return (str);
	}
}
