package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class TnGroupNameFormatter extends DataFormatter {
    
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
    public TnGroupNameFormatter() {
        super();
    }
    
    /**
     * Method that parses the input data specified by the user to determine if it is valid.
     * If it is not, it throws an IllegalUserDataException.
     * 
     * @param pvNicTemp A String representing the group name.
     * @exception IllegalUserDataException
     * @return Object The trimmed, upper case group name.
     */
    public Object parse(String pvNicTemp) throws IllegalUserDataException {
        
        /* Trim leading and trailing blanks, convert to upper case */
        pvNicTemp = pvNicTemp.trim().toUpperCase(); 
        int clLength = pvNicTemp.length();
        
        // Both limits apply to the trimmed, upper-case form. The length must be 1 to 16.
        if(clLength < 1){
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_1", null));
        }else if(clLength > 16) {
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null));
        }
        
        // A leading digit gets INPUT_ERROR_5, not the character error below.
        if(!Character.isLetter(pvNicTemp.charAt(0))  &&  !Character.isNational(pvNicTemp.charAt(0)) ){
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_5", null));
        }
        
        int clIndex = 0;
        
        // A do-while is safe here because the length is at least 1. Index 0 is checked again.
        do {
            char clCurrent = pvNicTemp.charAt(clIndex);
            
            // A character passes if either isLetterOrDigit or isPrintable accepts it. isNational
            // is not consulted here.
            if(!Character.isLetterOrDigit(clCurrent)  &&  !Character.isPrintable(clCurrent)){
                throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_3", null));
            }
            
            clIndex++;
        } while (clIndex < clLength);
        
        // This runs against the 16-character keyword list, and only after every character has
        // passed.
        KeyWord_16Chars.checkForKeyword(pvNicTemp);
        
        return pvNicTemp;
    }
}
