package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
  * The Db2SubsystemFormatter formats user input to ensure that the 
  * DB2 subsystem name is in proper format. 
  */
public class Db2SubsystemFormatter extends DataFormatter {

	private final static String cvCopyRight = 
		"\nLicensed Materials - Property of IBM" +
		"\n5694-A01  (C) Copyright IBM Corp. 2001, 2004" +
		"\nAll Rights Reserved" +
		"\nUS Government Users Restricted Rights -" +
		"\nUse, duplication or disclosure restricted by" +
		"\nGSA ADP Schedule Contract with the IBM Corp.\n";

	private final static boolean DEBUG = false;

    /**
      * Formats the DB2 Subsystem data.  If the input is invalid,
      * throws an IllegalUserDataException.
      *
      * @param  String    The input data.
      *
      * @return String    The formatted data, or the default subsystem if the input is empty.
      */

    public Object parse( String s ) throws IllegalUserDataException
    {
		int MAX_LENGTH = 4;

		// Normalizing first means " db2a " passes as "DB2A" and is stored that way.
		s = s.trim().toUpperCase();

		// Blank input falls back to the default subsystem instead of failing.
		if (s.length() < 1) return "DB2";

		// The limit applies after trimming. MAX_LENGTH is also passed into the message, so the
		// text shows the same limit.
		if (s.length() > MAX_LENGTH)
	   		throw new IllegalUserDataException
	   		   		(CimDefaultPlugin.getString("INPUT_MAX_LENGTH", new String[] {Integer.toString(MAX_LENGTH)}));
	   		   		
		int j = 0;
		char ch = s.charAt(j);
		
		// The first character may be a letter or pass isNational, but not a digit. Later
		// characters may also be digits.
		if (!Character.isLetter(ch) && !Character.isNational(ch)) {
   			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_5", null));
   		}
   		else
   		{
			for (int i = 1; i < s.length(); i++)
			{
				ch = s.charAt(i);
   				if (!Character.isLetterOrDigit(ch) && !Character.isNational(ch))
   					throw new IllegalUserDataException (
   							CimDefaultPlugin.getString("INPUT_ERROR_6", null));
			}
    	}

        return s;
    }


}
