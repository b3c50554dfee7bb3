package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class TnLinkNameFormatterNoWildCards extends DataFormatter {
    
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
    public TnLinkNameFormatterNoWildCards() {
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
        
        
        // The limits are 1 to 16 characters, counted after trimming and upper-casing.
        if(clLength < 1){
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_1", null));
        }else if(clLength > 16) {
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null));
        }
        
        /* Unlike TnLinkNameFormatterWildCards, no wildcard characters are allowed */
        
        /* It must start with a letter, digit or national character   */
        
        if(!Character.isLetterOrDigit(pvIn.charAt(0))  &&   
           !Character.isNational(pvIn.charAt(0))         ){
            // The first character may pass isLetterOrDigit or isNational; nothing else.
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_2", null));
        }
        
        
        
        int clIndex = 0;
        int hexCharCount = 0;
        
        do {
            char clCurrent = pvIn.charAt(clIndex);
            
            // The hex count includes digits and 'A' to 'F', which now covers lower-case input.
            if((Character.isDigit(clCurrent)) || ((clCurrent >= 'A') && (clCurrent <= 'F'))){
                hexCharCount++;
            }
            
            // Every character, including the first, must pass isLetterOrDigit or isPrintable.
            if(!Character.isLetterOrDigit(clCurrent) && !Character.isPrintable(clCurrent)) {
                throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_3", null)); 
            }
            
            clIndex++;
        }while(clIndex < clLength);
        
        // A name like "1F2E" is rejected with INPUT_ERROR_4, but "1F2G" passes because 'G' is not
        // hex.
        if(Character.isDigit(pvIn.charAt(0)) && hexCharCount == clLength) {
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_4", null));
        }
        // The keyword check runs only after all the character rules pass.
        KeyWord_16Chars.checkForKeyword(pvIn);
        
        
        // The value returned is trimmed and upper case.
        return pvIn;
    }
}
