package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class TnLinkNameFormatterWildCards extends DataFormatter {
    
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
    public TnLinkNameFormatterWildCards() {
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
        
        
        if(clLength < 1){
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_1", null));
        }else if(clLength > 16) {
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null));
        }
        
        /* A '*' is only allowed as the last character */
        int starPos = pvIn.indexOf('*');

        // indexOf finds the first '*', so "AB*" and "*" pass, while "A*B" and "A**" give
        // LINKNAME_3. This runs before the first-character check, so "*A" also gets LINKNAME_3.
        if ((starPos != (clLength-1)) &&
            (starPos != -1)) {
           
            throw new IllegalUserDataException(CimDefaultPlugin.getString("LINKNAME_3", null));
        }
        
        /* It must start with a letter, digit, national character, '*', '?' or '%'   */
        
        if( !Character.isLetterOrDigit(pvIn.charAt(0))  &&   
            !Character.isNational(pvIn.charAt(0))          &&
            (pvIn.charAt(0) != '*')                                && 
            (pvIn.charAt(0) != '?')                                      &&
            (pvIn.charAt(0) != '%')                                          ){
            // Besides isLetterOrDigit and isNational, '*', '?' and '%' may start the name.
            throw new IllegalUserDataException(CimDefaultPlugin.getString("LINKNAME_4", null));
        }
        
        int clIndex = 0;
        int hexCharCount = 0;
        
        do {
            char clCurrent = pvIn.charAt(clIndex);
            
            // Wildcard characters are not counted as hex.
            if((Character.isDigit(clCurrent)) || ((clCurrent >= 'A') && (clCurrent <= 'F'))){
                hexCharCount++;
            }
            
            // A character passes if either isLetterOrDigit or isPrintable accepts it.
            if(!Character.isLetterOrDigit(clCurrent) && !Character.isPrintable(clCurrent)) {
                throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_3", null)); 
            }
            
            clIndex++;
        }while(clIndex < clLength);
        
        // "12*" passes because '*' is not hex. "12AB" fails.
        if(Character.isDigit(pvIn.charAt(0)) && hexCharCount == clLength) {
            throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_4", null));
        }
        // No keyword check runs on this path.
        return pvIn;
    }
}
