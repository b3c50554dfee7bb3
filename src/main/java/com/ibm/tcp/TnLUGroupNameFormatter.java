package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class TnLUGroupNameFormatter extends DataFormatter {
    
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
    public TnLUGroupNameFormatter() {
        super();
    }
    
    /**
     * Method that parses the input data specified by the user to determine if it is valid.
     * If it is not, it throws an IllegalUserDataException.
     * 
     * @param pvNicTemp A String representing the LU group name.
     * @exception IllegalUserDataException
     * @return Object The trimmed, upper case LU group name.
     */
    public Object parse(String pvNicTemp) throws IllegalUserDataException {
        
        /* Trim leading and trailing blanks, convert to upper case */
        pvNicTemp = pvNicTemp.trim().toUpperCase(); 
        int clLength = pvNicTemp.length();
        
        // The limits are 1 to 8 characters, counted after trimming.
        if(clLength < 1){
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_1", null));
        }
        
        if(clLength > 8) {
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8", null));
        }
        
        // A leading digit gets INPUT_ERROR_5.
        if(!Character.isLetter(pvNicTemp.charAt(0))  &&  !Character.isNational(pvNicTemp.charAt(0))){
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_5", null));
        }
        
        int clIndex = 0;
        
        do {
            char clCurrent = pvNicTemp.charAt(clIndex);
            
            // A character passes if either isLetterOrDigit or isPrintable accepts it.
            if(!Character.isLetterOrDigit(clCurrent)  &&  !Character.isPrintable(clCurrent)){
                throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_3", null));
            }
            
            clIndex++;
        } while (clIndex < clLength);
        
        // Same character rules as the group name, but the keyword list is the 8-character one.
        KeyWord_8Chars.checkForKeyword(pvNicTemp);
        
        return pvNicTemp;
    }
}
