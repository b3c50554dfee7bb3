package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class EmailAddressFormatter extends DataFormatter
{

	private final static String cvCopyRight = 
		"\nLicensed Materials - Property of IBM" +
		"\n5694-A01  (C) Copyright IBM Corp. 2001, 2004" +
		"\nAll Rights Reserved" +
		"\nUS Government Users Restricted Rights -" +
		"\nUse, duplication or disclosure restricted by" +
		"\nGSA ADP Schedule Contract with the IBM Corp.\n";

    private final static boolean DEBUG = false;
    
    /**
      * Formats the input string for a valid e-mail address.  This method
      * throws an IllegalUserDataException if the input is empty, too long
      * or contains invalid characters.
      *
      * @param  String    The input string.
      *
      * @return String    The parsed e-mail address.
      */
    
    public Object parse(String s) throws IllegalUserDataException
    {
		// The limit applies after trimming. The value is also inserted into the message text.
		int MAX_EMAIL_LEN = 62;

		// Case is kept, unlike in the name formatters.
		s = s.trim(); 
        char ch = (char) 0;

		// Empty input and bad characters share the INPUT_ERROR_8 message.
		if (s.length() < 1) {
			//	Invalid.
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_8", null));
		}
		
		int len = s.length();

		if (len > MAX_EMAIL_LEN) {
			throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH", new String[] {Integer.toString(MAX_EMAIL_LEN)}));
		}
		

		for (int i=0; i < s.length(); i++)
		{
			ch = s.charAt(i);

			// A character passes if isLetterOrDigit or isTranslatable accepts it. Only single
			// characters are tested, never their order.
			if (!Character.isLetterOrDigit(ch) && !Character.isTranslatable(ch)) 
				throw new IllegalUserDataException (
					com.ibm.cim.workplace.CimDefaultPlugin.getString("INPUT_ERROR_8", null));
		}
        
        return s;
    }


}
