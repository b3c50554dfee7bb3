package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Accepts a port from 1 to 65534. 0, 65535, non-numeric and empty input all end in
 * FTP_PORTNUMBER_1. The trimmed text is returned, not an Integer.
 */
public class FtpPortNumberFormatter extends DataFormatter
{
  private static final String cvCopyRight =
  "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Corp.\n";
  private static final boolean DEBUG = false;

/*
    This method determines whether a String object can be constructed from the user input string
    @param userData input string from UI
    @return input string
*/
  public Object parse(String userData) throws IllegalUserDataException
  {
    String wizardPortNumber = userData.trim();
    
    try {
       int portNumber = Integer.parseInt(wizardPortNumber);
                            
         // The thrown Exception is caught just below and turned into the same message as a parse
         // failure.
         if (portNumber < 1 || portNumber > 65534) {
         //out of range
         throw new Exception();
       }
    }    
    catch (Exception e) {
       throw new IllegalUserDataException(CimDefaultPlugin.getString("FTP_PORTNUMBER_1", null));
    }
    
    return wizardPortNumber;    // need to return the trimmed string
  }
}
