package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class TnTimerFormatter extends DataFormatter {
    
    private static final String cvCopyRight =
		 "\nLicensed Materials - Property of Sample Vendor\n"
		+"5694-A01  (C) Copyright Sample Vendor 2001, 2004\n"
		+"All Rights Reserved\n"
		+"US Government Users Restricted Rights -\n"
		+"Use, duplication or disclosure restricted by\n"
		+"GSA ADP Schedule Contract with the Sample Vendor.\n";
    
    private static final boolean DEBUG = false;
    
	/**
	 * Constructor
	 */
	public TnTimerFormatter() {
		super();
	}

	/**
	 * Method that parses the input data specified by the user to determine if it is valid.
	 * If it is not, it throws an IllegalUserDataException.
	 * 
	 * @param pvNicInput A String representing the timer value, 1 - 99999999.
	 * @exception IllegalUserDataException
	 * @return Object The trimmed timer value.
	 */
	public Object parse(String pvNicInput) throws IllegalUserDataException {

		/* Trim leading and trailing blanks */
	    pvNicInput = pvNicInput.trim();
		double clTemp = 0;

		try{
			// parseInt rejects decimals and values outside the int range; the result is widened to
			// double.
			clTemp = Integer.parseInt(pvNicInput);
			if( clTemp < 1 || clTemp > 99999999 ) {
				// Thrown only to reach the catch, so parse failures and range failures both become
				// TIMER_1.
				throw new Exception();
			}
		} catch(Exception e) {
			throw new IllegalUserDataException(CimDefaultPlugin.getString("TIMER_1", null));
		}
			
		// Returns the trimmed text, not the number. "007" is returned as "007".
		return pvNicInput;
	}
}
