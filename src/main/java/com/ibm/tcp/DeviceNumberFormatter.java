package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
  *  Verify that device number is an hex value between '0000' and 'ffff'.
  */
public class DeviceNumberFormatter extends DataFormatter {

	private final static String cvCopyRight = 
		"\nLicensed Materials - Property of IBM" +
		"\n5694-A01  (C) Copyright IBM Corp. 2001, 2004" +
		"\nAll Rights Reserved" +
		"\nUS Government Users Restricted Rights -" +
		"\nUse, duplication or disclosure restricted by" +
		"\nGSA ADP Schedule Contract with the IBM Corp.\n";

	private final static boolean DEBUG = false;

	/**
	  * Parses input string for a hex device number
	  * in "0000".."ffff" format.  
	  *
	  * @param  String    The input string.
	  *
	  * @return String    The parsed string.
	  */
    public Object parse( String s ) throws IllegalUserDataException {
		int val = 0;

		s = s.trim();
		
		// Empty input reuses the non-hex message DEVNUM_2.
		if (s.length() < 1) 
			throw new IllegalUserDataException (
				CimDefaultPlugin.getString("DEVNUM_2",null));

		// At most four hex digits keeps positive values within 0..65535 (FFFF).
		if (s.length() > 4) 
			throw new IllegalUserDataException (
				CimDefaultPlugin.getString("DEVNUM_1",null));

 		// Parse the input string as a hexadecimal value.
 		try {
 			val = Integer.parseInt(s, 16);
 		} catch (NumberFormatException nfe) {
 			throw new IllegalUserDataException (
			CimDefaultPlugin.getString("DEVNUM_2",null));
 		}

 		// Signed input can still parse. "-1" or "-FFF" fits four characters but gives a negative
 		// value, which is rejected here.
 		if (val >= 0 && val <= 65535)
 			return s;
 		else
 			throw new IllegalUserDataException (
 				CimDefaultPlugin.getString("DEVNUM_3",null));  				
		
 	}

}
