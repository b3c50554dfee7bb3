package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.InternetAddressFormatter;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.util.StringTokenizer;

public class SubnetMaskFormatter extends DataFormatter {


	private static final String cvCopyRight =
		"\nLicensed Materials - Property of Example Corp\n" +
		"5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
		"All Rights Reserved\n"+
		"US Government Users Restricted Rights -\n" +
		"Use, duplication or disclosure restricted by\n" +
		"GSA ADP Schedule Contract with the Example Corp.\n";


	private static final boolean DEBUG = false;


	/**
	 * Scan states: NEED_1 means no bit seen yet, EITHER means inside the run of ones, and NEED_0
	 * means a zero bit has been seen, so only zeros may follow.
	 */
	private static final int ERROR = -1;
	private static final int NEED_1 = 0;
	private static final int EITHER = 1;
	private static final int NEED_0 = 2;

	
	/*
	 * SUBMASK_1 Invalid Subnetmask value, must be in the format of x.x.x.x
	 */

	public static void main(String[] args) {
		new CimDefaultPlugin().setStringResourceBundle(new StringMessages()); // as the plug-in's init does
		SubnetMaskFormatter f = new SubnetMaskFormatter();
		System.out.println(f.parse(args[0]));
	}

	/*
	 * @param userData - User entered input string.
	 *
	 * @returns Object as follows:
	   <table border=1>
	   <tr><b><th>Type</th><th>Description</th></b></tr>
	   <tr><td>String</td><td>The input verified string.</td></tr>
	   </table>
	 *
	 * @exception IllegalUserDataException if the input is invalid.
	 */

	public Object parse(String userData)
	throws IllegalUserDataException
	{
		//	 First, trim the input.
		String result = userData.trim();

		// format
		InternetAddressFormatter formatter = new InternetAddressFormatter();
		try {
			// The address check only validates, and its result is discarded. The token parsing
			// below depends on it having passed.
			formatter.parse(result);
		} catch(IllegalUserDataException e) {
			String message = CimDefaultPlugin.getString("SUBMASK_1",null);
			throw new IllegalUserDataException(message);
		}



		// check the content
		int type = NEED_1;
		String s = "";

		// The octet count is not checked here; it relies on the address check above.
		StringTokenizer st = new StringTokenizer(result, ".");
		while(st.hasMoreElements()) {
			// toBinaryString drops leading zeros, so any nonzero octet below 128 gives fewer than
			// 8 digits and is rejected. For example, 64 gives "1000000".
			s = Integer.toBinaryString(Integer.parseInt((String)st.nextElement()));

			// "0" is okay, only if we are still expecting 0s
			if (s.equals("0")) {
				if (type == NEED_1) {
					String message = CimDefaultPlugin.getString("SUBMASK_2",null);
					throw new IllegalUserDataException(message);
				} else type = NEED_0;
			} else {
				if (type == NEED_0) {
					String message = CimDefaultPlugin.getString("SUBMASK_2",null);
					throw new IllegalUserDataException(message);
				} else {
					if (s.length() != 8) {
						String message = CimDefaultPlugin.getString("SUBMASK_2",null);
						throw new IllegalUserDataException(message);
					} else { // valid length of 8, check validity of 1s and 0s sequence
						// Walks the bits of an octet. For example, 240 ("11110000") ends in
						// NEED_0, 255 ends in EITHER, and 176 ("10110000") fails at the third bit.
						for (int i=0; i<8; i++) {
							if (type == NEED_1) {
								type = (s.charAt(i) == '1' ? EITHER : ERROR);
							} else if (type == EITHER) {
								type = (s.charAt(i) == '1' ? EITHER : NEED_0);
							} else {
								type = (s.charAt(i) == '1' ? ERROR : NEED_0);
							}
							if (type == ERROR) {
								String message = CimDefaultPlugin.getString("SUBMASK_2",null);
								throw new IllegalUserDataException(message);
							}
						}
					}
				}
			}
		}
		if (type == EITHER) {
			String message = CimDefaultPlugin.getString("SUBMASK_2",null);
			throw new IllegalUserDataException(message);
		}
		return (Object)result;
	}

}
