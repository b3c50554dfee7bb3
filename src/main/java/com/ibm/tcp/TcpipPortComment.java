package com.ibm.tcp;

import com.ibm.cim.bind.schema.CimStringTrimmed;
import com.ibm.cim.util.CimExtendedTrace;

/**
 * Implements a comment field
 */
public class TcpipPortComment extends CimStringTrimmed {

	/**
	 * Copyright.
	 */
	private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\n" + "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with the Example Corp.\n";

	/**
	 * The class name
	 */
	private static final String CLASS = "TcpipPortComment";

	/**
	 * The trace instance to use
	 */
	private CimExtendedTrace trace = null;

	/**
	 * Constructor
	 */
	public TcpipPortComment() {
		super();
		trace = getTrace();
	}

	/**
	 * @see com.ibm.cim.bind.schema.CimString#checkValue(java.lang.String)
	 */
	public String checkValue(String pvValue) {
		// Every value is accepted here. Characters are filtered in storeValue instead.
		return pvValue;
	}

	public void storeValue(String pvValue) {
		if (CimExtendedTrace.cvTrcLvl) {
			trace.externalCall("'" + pvValue + "'", true, CLASS, "storeValue");
		}

		String lvComment = null;

		// A null value is passed on as null.
		if (pvValue != null) {
			/* transform string to character array */
			char lacComment[] = pvValue.toCharArray();
			/* length of the character array */
			int ivI, ivCommentLength = lacComment.length;
			/* substitute all characters which are neither letters, digits,
			    printable nor an element of ^=;,. and blank */
			for (ivI = 0; ivI < ivCommentLength; ivI++) {
				char acCurrentChar = lacComment[ivI];
				if (!Character.isLetterOrDigit(acCurrentChar) && !Character.isPrintable(acCurrentChar) && acCurrentChar != '^' && acCurrentChar != '=' && acCurrentChar != ';' && acCurrentChar != ',' && acCurrentChar != '.' && acCurrentChar != ' ') {
					// Each disallowed character becomes one '?', so the stored comment keeps the
					// input length.
					lacComment[ivI] = '?';
				}
			}
			/* build string */
			lvComment = new String(lacComment);
		}

		/* store array as string */
		super.storeValue(lvComment);

		if (CimExtendedTrace.cvTrcLvl) {
			trace.externalCall("'" + lvComment + "'", false, CLASS, "storeValue");
		}
	}

}
