package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class TnLinkNameFormatter extends DataFormatter {
    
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
    public TnLinkNameFormatter() {
        super();
    }
    
    /**
     * Method that parses the input data specified by the user to determine if it is valid.
     * If it is not, it throws an IllegalUserDataException.
     * 
     * @param pvIn A String representing the link name.
     * @exception IllegalUserDataException
     * @return Object The trimmed, upper case link name.
     */
    public Object parse(String pvIn) throws IllegalUserDataException {
        
        /* Trim trailing and leading blanks */
        pvIn = pvIn.trim().toUpperCase();
        int clLength = pvIn.length();
        
        // The limits are 1 to 16 characters, counted after trimming.
        if(clLength < 1){
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_1", null));
        }else if(clLength > 16) {
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null));
        }
        
        /* It must start with a letter, digit or national character */
        if(!Character.isLetterOrDigit(pvIn.charAt(0))  &&  !Character.isNational(pvIn.charAt(0))  ){
            // Only isLetterOrDigit and isNational are accepted for the first character.
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_2", null));
        }
        
        int clIndex = 0;
        int hexCharCount = 0;
        
        do {
            char clCurrent = pvIn.charAt(clIndex);
            
            // The input is upper case here, so 'a' to 'f' were already counted as 'A' to 'F'.
            if((Character.isDigit(clCurrent)) || ((clCurrent >= 'A') && (clCurrent <= 'F'))){
                hexCharCount++;
            }
            
            // A character passes if either isLetterOrDigit or isPrintable accepts it.
            if(!Character.isLetterOrDigit(clCurrent) && !Character.isPrintable(clCurrent)) {
                throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_3", null)); 
            }
            
            clIndex++;
        }while(clIndex < clLength);
        
        // A leading digit followed only by hex characters is rejected. For example, "12AB" fails
        // and "12AG" passes.
        if(Character.isDigit(pvIn.charAt(0)) && hexCharCount == clLength) {
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_4", null));
        }
        
        // Unlike TnLinkNameFormatterNoWildCards, no keyword check runs before returning.
        return pvIn;
    }
}
