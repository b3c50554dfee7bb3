package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.InternetAddressFormatter;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.util.StringTokenizer;

/**
DataFormatter for subnet masks that also accepts 0.0.0.0.
**/

public class SubnetMaskFormatterAllowsZeros extends DataFormatter {

	private static final String cvCopyRight = 
    "\nLicensed Materials - Property of Example Vendor\n5694-A01  (C) Copyright Example Vendor Corp. 2001, 2004" +
    "\nAll Rights Reserved\nUS Government Users Restricted Rights -" +
    "\nUse, duplication or disclosure restricted by" +
    "\nGSA ADP Schedule Contract with the Example Vendor Corp." +
    "\n";

	/**
	 * The four state constants drive the bit-walk below. The value 2 assigned at line 108 is
	 * NEED_0.
	 */
	private static final boolean DEBUG = false;
	
	private final static int ERROR = -1;
    private final static int NEED_1 = 0;
    private final static int EITHER = 1;
    private final static int NEED_0 = 2;
	
    /**
    Returns an Object representation of the specified text.
    @param text    The text to be converted.
    @return        The value of the specified text.
    @exception IllegalUserDataException     If the text or value is not valid.
    **/
    public Object parse (String text)  throws IllegalUserDataException
	{
		// trim() runs before both passes, so surrounding blanks never reach the address check or
		// the tokenizers. A null text throws NullPointerException here.
		text = text.trim();

         //first check to see if what they entered is a valid internet address
        InternetAddressFormatter test = new InternetAddressFormatter();        		

        try
        {
        	// Any rejection by the address formatter is reported with the SUBMASK_1 message, and
        	// its own message is dropped.
        	test.parse(text);
        }	
        catch( IllegalUserDataException e)
        {
            throw new IllegalUserDataException(CimDefaultPlugin.getString("SUBMASK_1", null));
        }
		
        //Take our string "text" which contains four integer valued sections and
        //convert it into four strings.
		//Strip out the leading zeros, to get the value of 0 instead of 000 
        StringTokenizer st = new StringTokenizer(text,".");		
		String tokens;
		String temp = "";
		String section;		
		
		while( st.hasMoreElements() )
		{
			tokens = (String)st.nextElement();		
			// Stopping one short of the end keeps the last digit, so "000" becomes "0" and "010"
			// becomes "10", never an empty token.
			for(int j = 0; j < tokens.length()-1; j++)
			{
				if(tokens.substring(j, j+1).equals("0"))
				{
					tokens = tokens.substring(j+1);
					j--;					
				}
				else
				{
					break;
				}
			}			
			temp+= (tokens+".");
		}
		
		//remember to chop the last period that we stuck on there
		section = temp.substring(0, temp.length()-1);
		
        //0.0.0.0 is allowed           
        if(section.equals("0.0.0.0")){return (Object) section;}

        // The second pass re-tokenizes the original text. Integer.parseInt ignores leading zeros,
        // so "000" still reads as 0.
        st = new StringTokenizer(text, ".");		

		/*A valid subnet mask will change from 1's to 0's at some point
		* and stay that way.  Since all the output results from internet
		* formatter class, we're only looking to catch the case of 0's then 1s
		* or 01 or 0101 etc.
		* used a state machine
		*/				
		int state = 0;
		String value;
		int temp1;

		while (st.hasMoreElements()) 
		{
			temp1 = Integer.parseInt( (String)st.nextElement() );										
			// toBinaryString has no leading zeros, so any nonzero octet must have exactly 8 digits
			// (128..255). For example, 127 gives "1111111" and is rejected.
			value = Integer.toBinaryString(temp1);			
			
			if(value.equals("0"))
			{
				if (state == NEED_1)
				{	
					throw new IllegalUserDataException(CimDefaultPlugin.getString("SUBMASK_2", null));					
				}				
				state = 2;				
			}			
			else
			{
				if(state == NEED_0 || value.length() != 8)
				{
					throw new IllegalUserDataException(CimDefaultPlugin.getString("SUBMASK_2", null));								
				}						
			
				for(int i = 0; i < value.length(); i++)
				{
					if (state == NEED_1)
					{
						state = (value.charAt(i) == '1' ? EITHER : ERROR);
					} 
					else if (state == EITHER)
					{
						state = (value.charAt(i) == '1' ? EITHER : NEED_0);
					} 
					else 
					{
						state = (value.charAt(i) == '1' ? ERROR : NEED_0);
					}

					if (state == ERROR) 
					{
						throw new IllegalUserDataException(CimDefaultPlugin.getString("SUBMASK_2", null));					
					}
				}				
			}
		}
        
		/*
		catch we're still looking for more 0's but we're out of values
		like when we get to 255.255.255.255
		*/
		if (state == EITHER) 
		{
			throw new IllegalUserDataException(CimDefaultPlugin.getString("SUBMASK_2", null));							
		}
		return (Object) section;
	}
}
