package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
  *  The Db2PlanFormatter class formats user input to ensure that a valid
  *  DB2 plan is entered into the Select DB2 Plan field.
  */
public class Db2PlanFormatter extends DataFormatter 
{
	private final static String cvCopyRight = 
		"\nLicensed Materials - Property of IBM" +
		"\n5694-A01  (C) Copyright IBM Corp. 2001, 2004" +
		"\nAll Rights Reserved" +
		"\nUS Government Users Restricted Rights -" +
		"\nUse, duplication or disclosure restricted by" +
		"\nGSA ADP Schedule Contract with the IBM Corp.\n";

	private final static boolean DEBUG = false;

	/**
	  * Parses the input string for a valid DB2 plan.  If the input is invalid,
	  * this method throws an IllegalUserDataException.
	  *
	  * @param  String  The input string.
	  *
	  * @return String  A valid plan name, or the default plan name if the input is empty.
	  */
    public Object parse( String s ) throws IllegalUserDataException
    {

		// Trimming and upper-casing come before every check, so the limits apply to the stored
		// form and lower-case input is accepted. A null argument fails here with
		// NullPointerException.
		s = s.trim().toUpperCase();

		// Blank input is not an error. It yields the default plan name instead of the typed text.
		if (s.length() < 1) return "EZAFTPMQ";

		// ...length > 8
    	if (s.length() > 8)
    		throw new IllegalUserDataException(
    				CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8", null));

    	// first character of plan name must be alphabetic
		if (!Character.isLetter(s.charAt(0)))
    		throw new IllegalUserDataException(
    				CimDefaultPlugin.getString("DB2PLAN_1", null));

    	// remaining characters of plan name must be alphanumeric or underscore
		for (int i = 1; i < s.length(); i++)
    		if (!(Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_'))
   				throw new IllegalUserDataException(
   						CimDefaultPlugin.getString("DB2PLAN_2", null));

		// The normalized string is returned, not the original input.
		return s;

	}

}
