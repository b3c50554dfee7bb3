package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Not a DataFormatter. The static parse only throws on bad input and returns nothing, so callers
 * keep their own untrimmed string.
 */
public class TnLogmodeTableFormatter {
    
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
	public TnLogmodeTableFormatter() {
		super();
	}

	/**
	 * Method that checks the logmode table name specified by the user to determine if it is valid.
	 * 
	 * @param pvNicTemp A String representing the logmode table name.
	 * @exception IllegalUserDataException Thrown if the name is invalid.
	 */
	public static void parse(String pvNicTemp) throws IllegalUserDataException {

		/* Trim leading and trailing blanks, convert to upper case*/
	    pvNicTemp = pvNicTemp.trim().toUpperCase();
	    int clLength = pvNicTemp.length();
		
		// The limits are 1 to 8 characters after trimming.
		if(clLength < 1){
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_1", null));
		}else if(clLength > 8) {
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8", null));
		}
		
		if(!Character.isLetter(pvNicTemp.charAt(0))  &&  !Character.isNational(pvNicTemp.charAt(0))){
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_5", null));
		}
						
		// Starts at 1 because index 0 was already checked.
		int clIndex = 1;
		
		while (clIndex < clLength) {
			char clCurrent = pvNicTemp.charAt(clIndex);
			
			// Later characters must pass isLetterOrDigit or isNational; otherwise LOGMODE_TABLE_1.
			if(!Character.isLetterOrDigit(clCurrent)  &&  !Character.isNational(clCurrent)){
				throw new IllegalUserDataException(CimDefaultPlugin.getString("LOGMODE_TABLE_1", null));
			}
							
			++clIndex;
		}

		// Reached only when every character passed.
		KeyWord_8Chars.checkForKeyword(pvNicTemp);
		
		return;
	}
}
