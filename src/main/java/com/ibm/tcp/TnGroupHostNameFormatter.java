package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.util.StringTokenizer;

/***
* This class verifies the fully qualified host name of a TCP/IP host resource group.
*
**/
public class TnGroupHostNameFormatter extends DataFormatter  {
    
    private static final String cvCopyRight =
		 "\nLicensed Materials - Property of Sample Vendor\n"
		+"5694-A01  (C) Copyright Sample Vendor 2001, 2004\n"
		+"All Rights Reserved\n"
		+"US Government Users Restricted Rights -\n"
		+"Use, duplication or disclosure restricted by\n"
		+"GSA ADP Schedule Contract with the Sample Vendor.\n";
    
    private static final boolean DEBUG = false;
    
    /***
       * Constructor
     **/
    public TnGroupHostNameFormatter() {        super();    }

    /***
    * Method that parses the input data specified by the user to determine if it is valid.
    * If it is not, it throws an IllegalUserDataException.
    * 
    * @param pvInHstNam_Nic A String representing the host name.
    * @exception IllegalUserDataException Thrown if the value entered is invalid for the
    *            host name.
    * @return Object The trimmed host name.
    **/

    public Object parse(String pvInHstNam_Nic) throws IllegalUserDataException  {
        
        // The input is trimmed only; its case is kept in the value returned.
        pvInHstNam_Nic = pvInHstNam_Nic.trim();
        
        if (pvInHstNam_Nic.length() < 1)
        {
            throw new IllegalUserDataException(CimDefaultPlugin.getString("HOSTNAME_4", null));
        }
        
        /**
         * Check the input data for validity.
         */ 

        //Check Max Length
        if ( pvInHstNam_Nic.length() > 66) {
            throw new IllegalUserDataException(CimDefaultPlugin.getString("HOSTNAME_1",null));
        }
        
        // A name with no dot passes only if it is exactly "**". A lone "*" is rejected here.
        if((pvInHstNam_Nic.indexOf(".") == -1) && (pvInHstNam_Nic.equals("**") ==false))
        {
            throw new IllegalUserDataException(CimDefaultPlugin.getString("HOSTNAME_6", null));  
        }
        
        // The only ways we can get here is if pvInHstNam_Nic contains
        // a "." or it equals "**"  OR both.
         
        StringTokenizer clSt = new StringTokenizer(pvInHstNam_Nic,".");
        
        int tokenCount = 0;
        
        String clCurStr = " ";
        
        char clCurCharTmp = ' ';
        
        // StringTokenizer never returns empty tokens, so this loop cannot see leading, trailing or
        // doubled dots; they are checked after it.
        while (clSt.hasMoreElements()) {
            clCurStr = (String) clSt.nextElement();
            tokenCount++;
            
            // token is a single asterisk
            if(clCurStr.equals("*") == true)
            {
               // do nothing
            }
            // token is a single double asterisk
            else if (clCurStr.equals("**") == true)
            {
               // this should be the first token of this name    
               if (tokenCount != 1)   
               {
                   // "**" is accepted only as the first label. For example, "**.A.COM" passes and
                   // "A.**.COM" fails.
                   throw new IllegalUserDataException(CimDefaultPlugin.getString("HOSTNAME_5", null));                 
               }
            }
            
            // The first character must be a letter or a digit.
            else if (clCurStr.equals("**") == false)
            {
                // charAt(0) is safe because tokens are never empty.
                clCurCharTmp = clCurStr.charAt(0);
               
                // A wildcard must fill a whole label, so a label like "*A" fails here.
                if (Character.isLetter(clCurCharTmp) == false && Character.isDigit(clCurCharTmp) == false)   
                {
                   // the first character is not valid
                   String pvErrMsg = CimDefaultPlugin.getString("HOSTNAME_4", null);
                   throw new IllegalUserDataException(pvErrMsg);
                }
                
                // Run through the characters after the first one and make sure
                // they're valid characters
                for(int curChar = 1 ; curChar < clCurStr.length() ; curChar++)
                {
                       clCurCharTmp = clCurStr.charAt(curChar);
                       
                       if (   (Character.isLetter(clCurCharTmp) == false) &&
                            (Character.isDigit(clCurCharTmp) == false) &&
                            (clCurCharTmp != '-' )    )
                      {
                         String pvErrMsg = CimDefaultPlugin.getString("HOSTNAME_4", null);
                         throw new IllegalUserDataException(pvErrMsg);
                      }     
                }
            }
        }
        
        // make sure there is no leading dot and no two consecutive dots
        
        int posNxtDot = 0;
        int posPrvDot = 0;
        
        // Starting from -1 means a dot at index 0 looks adjacent to a previous dot, so ".A" is
        // rejected.
        posPrvDot = posNxtDot - 1;
        
        while((posNxtDot = pvInHstNam_Nic.indexOf(".", posPrvDot + 1)) != -1)
        {
                       
            // For "A..B", the dots are at 1 and 2, and 2 == 1 + 1, so the name is rejected.
            if (posNxtDot == ( posPrvDot + 1 )) 
            {
                   throw new IllegalUserDataException(CimDefaultPlugin.getString("HOSTNAME_2", null));   
            }
            
            posPrvDot = posNxtDot;
       }
       
       // This catches a trailing dot. For "**" with no dot, lastIndexOf gives -1, so 0 != 2 and
       // the name passes.
       if ((pvInHstNam_Nic.lastIndexOf(".") + 1) == pvInHstNam_Nic.length())
       {
                throw new IllegalUserDataException(CimDefaultPlugin.getString("HOSTNAME_2", null));     
       }
       
       // Got through all the tests
       return pvInHstNam_Nic;
    }
}
