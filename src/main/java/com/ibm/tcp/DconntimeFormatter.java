package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class DconntimeFormatter extends DataFormatter {

	private final static String cvCopyRight = 
		"\nLicensed Materials - Property of IBM" +
		"\n5694-A01  (C) Copyright IBM Corp. 2001, 2004" +
		"\nAll Rights Reserved" +
		"\nUS Government Users Restricted Rights -" +
		"\nUse, duplication or disclosure restricted by" +
		"\nGSA ADP Schedule Contract with the IBM Corp.\n";


	private final static boolean DEBUG = false;

 	/** 
      * Parses the input data.  If the input is invalid, this method
      * throws an IllegalUserDataException.  
      *
      * @param  String    The input data.
      *
      * @return Object    The trimmed input string.
      *
 	 */
    public Object parse( String s ) throws IllegalUserDataException
    {
		int val = 0;

		// Only surrounding blanks are removed. Empty input fails in parseInt and gets the same
		// message as out-of-range input.
		s = s.trim();

 		// Parse the input string value as an integer.
 		try {
 			val = Integer.parseInt(s);
 		} catch (NumberFormatException nfe) {
 			throw new IllegalUserDataException (
 			    CimDefaultPlugin.getString("DCONNTIME_1",null));
 		}
 		
 		// The accepted range is 15 to 86400 inclusive.
 		if(val <15 || val > 86400) {
 			throw new IllegalUserDataException (
 	   			CimDefaultPlugin.getString("DCONNTIME_1",null));
 			}
 		// The trimmed text is returned, not the parsed int, so "0030" stays "0030".
 		return s;
    }


}
