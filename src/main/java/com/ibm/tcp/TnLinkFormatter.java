package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.InternetAddressFormatter;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Accepts either a link name (no '.') or an internet address (any '.').
 */
public class TnLinkFormatter extends DataFormatter {
    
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
    public TnLinkFormatter() {
        super();
    }
    
    /**
     * Method that parses the input data specified by the user to determine if it is valid.
     * If it is not, it throws an IllegalUserDataException.
     * 
     * @param pvIn A String representing the link name or internet address.
     * @exception IllegalUserDataException
     * @return Object The trimmed, upper case link name or internet address.
     */
    public Object parse(String pvIn) throws IllegalUserDataException {
        
        /* Trim trailing and leading blanks */
        pvIn = pvIn.trim().toUpperCase();
        int clLength = pvIn.length();
        
        // An empty input has no dot, so it takes this branch and gets INPUT_ERROR_1.
        if(pvIn.indexOf(".") == -1) { /* No '.', so the input is checked as a link name */
            if(clLength < 1){
                throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_1", null));
            }else if(clLength > 16) {
                throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null));
            }
            
            /* It must start with a letter, digit or national character */
            if(!Character.isLetterOrDigit(pvIn.charAt(0))  &&  !Character.isNational(pvIn.charAt(0))  ){
                throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_2", null));
            }
            
            int clIndex = 0;
            int hexCharCount = 0;
            
            do {
                char clCurrent = pvIn.charAt(clIndex);
                
                // After toUpperCase, lower-case hex letters are counted as 'A' to 'F' too.
                if((Character.isDigit(clCurrent)) || ((clCurrent >= 'A') && (clCurrent <= 'F'))){
                    hexCharCount++;
                }
                
                // A character passes if either isLetterOrDigit or isPrintable accepts it.
                if(!Character.isLetterOrDigit(clCurrent) && !Character.isPrintable(clCurrent)) {
                    throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_3", null)); 
                }
                
                clIndex++;
            }while(clIndex < clLength);
            
            // A name that starts with a digit and is made only of hex characters is rejected. For
            // example, "1AB" fails, while "1AG" and "ABC" pass.
            if(Character.isDigit(pvIn.charAt(0)) && hexCharCount == clLength) {
                throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_4", null));
            }
            
            // The keyword check applies only to link names, never to addresses.
            KeyWord_16Chars.checkForKeyword(pvIn);
            
            return pvIn;
        }else { /* It must be an internet address */
            try {
                // The result is discarded; only the exception matters. The value returned is the
                // upper-cased input.
                new InternetAddressFormatter().parse(pvIn);
            }catch(IllegalUserDataException e) {
                // The formatter's own message is replaced by LINKNAME_2.
                throw new IllegalUserDataException(CimDefaultPlugin.getString("LINKNAME_2", null));
            }
            return pvIn;
        }
    }
}
