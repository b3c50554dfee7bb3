package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class TnLUNameFormatter extends DataFormatter {
    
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
    public TnLUNameFormatter() {
        super();
    }
    
    /**
     * Method that parses the input data specified by the user to determine if it is valid.
     * If it is not, it throws an IllegalUserDataException.
     * 
     * @param pvIn A String representing the logical unit name.
     * @exception IllegalUserDataException
     * @return Object The trimmed, upper case logical unit name.
     */
    public Object parse(String pvIn) throws IllegalUserDataException {
        
        /* Trim trailing and leading blanks */
        pvIn = pvIn.trim().toUpperCase();
        int clLength = pvIn.length();
        // clCount counts outer-loop steps, not characters. An '&' run up to the next '.' counts as
        // one step.
        int clCount = 0;
        
        // An empty name gets the same message as a bad first character.
        if(clLength < 1){
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_5", null));
        }
        
        char clCurrent = pvIn.charAt(0);
        
        // Besides isLetter and isNational, '&' may start the name.
        if(!Character.isLetter(clCurrent) &&  !Character.isNational(clCurrent)  && (clCurrent != '&')){
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_5", null));
        }
        
        int i = 0;
        
        do {
            clCount++;
            clCurrent = pvIn.charAt(i);
            
            if(!Character.isLetterOrDigit(clCurrent)  &&  !Character.isNational(clCurrent)  && (clCurrent != '&')){
                throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_7", null));
            }
            
            /* Check to see if the & special case is true */
            if(clCurrent == '&') {
                // need to check for another valid character
                if((i + 1 >= clLength) || (pvIn.charAt(i + 1) == '.')) {
                    throw new IllegalUserDataException(CimDefaultPlugin.getString("DEVLUNAME_2", null));
                }else {
                    // This skips to the next '.', and the outer ++i then steps past that dot.
                    // Characters skipped this way bypass the check above. If no dot follows, the
                    // name is rejected.
                    do {
                        ++i;
                        if(i >= clLength){
                            throw new IllegalUserDataException(CimDefaultPlugin.getString("DEVLUNAME_2", null));
                        }
                    }while(pvIn.charAt(i) != '.');
                }
            }
            
            // For example, "&X.AB" counts '&', 'A' and 'B' as 3 steps although it is 5 characters
            // long.
            if(clCount > 8){
                throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8", null));
            }
            
        }while( ++i < clLength);
        
        // The keyword check runs on the whole string, '&' and dots included.
        KeyWord_8Chars.checkForKeyword(pvIn);
        
        return pvIn;
    }
}
