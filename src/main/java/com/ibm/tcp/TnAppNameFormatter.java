/*
 * Validates and normalizes a user-entered application name of dot-separated segments. The name is
 * trimmed and uppercased, then checked for overall length, for what its first character and each
 * character after a dot may be, and for a limit of 8 characters per segment. A passing name is
 * then handed to KeyWord_8Chars.checkForKeyword. Any failure throws IllegalUserDataException with
 * a message looked up by key.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class TnAppNameFormatter extends DataFormatter {
    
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
     **/
    public TnAppNameFormatter() {
        super();
    }
    
    /**
     * Checks the specified string is valid as an application name.
     * Segments are separated by '.'.
     **/
    public Object parse(String pvInput) throws IllegalUserDataException {
        
        // Trimming first keeps surrounding blanks out of the length limit, and the uppercased form
        // is the value returned.
        pvInput = pvInput.trim().toUpperCase(); 
        int clLength = pvInput.length();
        int clCount = 0;
        
        if(clLength < 1){
            throw new IllegalUserDataException(CimDefaultPlugin.getString("APPNAME_1", null));
        }
        
        // 17 allows at most two full segments around one dot (8 + 1 + 8).
        if(clLength > 17) {
            throw new IllegalUserDataException(CimDefaultPlugin.getString("APPNAME_2", null));
        }
        
        if(!Character.isLetter(pvInput.charAt(0))  &&  !Character.isNational(pvInput.charAt(0)) ){
            throw new IllegalUserDataException(CimDefaultPlugin.getString("APPNAME_1", null));
        }
        
        int clIndex = 0;
        
        do {
            char clCurrent = pvInput.charAt(clIndex);
            
            /* checking for '.' character */
            if(clCurrent == '.'){
                // clCount holds the length of the segment just ended, so "ABCDEFGHI.X" reaches the
                // dot with 9 and fails here.
                if(clCount > 8) {
                    throw new IllegalUserDataException(CimDefaultPlugin.getString("APPNAME_3", null));
                }
                
                clCount = 0;
                
                // A dot in the last position, as in "AB.", has no following character and gives
                // APPNAME_4. Two dots in a row fail the letter test below.
                if(clIndex < (clLength-1) ) {
                    clCurrent = pvInput.charAt(clIndex + 1);
                    
                    if(!Character.isLetter(clCurrent)  &&  !Character.isNational(clCurrent)){
                        throw new IllegalUserDataException(CimDefaultPlugin.getString("APPNAME_1", null));
                    }
                }else {
                    throw new IllegalUserDataException(CimDefaultPlugin.getString("APPNAME_4", null));
                }
                
            }else { /* not a '.' */
                
                if(!Character.isLetterOrDigit(clCurrent)  &&  !Character.isNational(clCurrent)){
                    throw new IllegalUserDataException(CimDefaultPlugin.getString("APPNAME_5", null));
                } else {
                    ++clCount;
                }
            }
            
            clIndex++;
            
        } while (clIndex < clLength);
        
        
        
        // The last segment has no dot after it, so its length is checked here; "AB.CDEFGHIJK" ends
        // with a count of 9.
        if(clCount > 8) {
            throw new IllegalUserDataException(CimDefaultPlugin.getString("APPNAME_2", null));
        }
        
        // The keyword check sees only names that passed the syntax checks, and it receives the
        // uppercased form.
        KeyWord_8Chars.checkForKeyword(pvInput);
        
        return pvInput;
    }
}
