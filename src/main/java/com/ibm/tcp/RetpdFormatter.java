package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Accepts a retransmission period as a whole number from 0 to 9999. The trimmed text is returned,
 * not an Integer.
 */
public class RetpdFormatter extends DataFormatter {


	  private static final String cvCopyRight =
	    "\nLicensed Materials - Property of Example Corp\n" +
	    "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
	    "All Rights Reserved\n"+
		"US Government Users Restricted Rights -\n" +
		"Use, duplication or disclosure restricted by\n" +
		"GSA ADP Schedule Contract with the Example Corp.\n";


    private static final boolean DEBUG = false;

    /*
	The following keys are used for message text

	* RETPD_1 -- The retransmission period must be a number
	* from 0 to 9999.
    */


   /*
     @param userData - User entered input string.

     @returns Object as follows:

          Type                Description

        String                The input verified, trimmed string.

     @exception IllegalUserDataException if the input is invalid.
   **/

  public Object parse(String userData)
  throws IllegalUserDataException
  {
    // First, trim the input
    String result = userData.trim();

    int value;
    try
    {
		// parseInt accepts a leading sign, so "+5" passes. It is returned as "+5", unchanged.
		value = Integer.parseInt(result);

    }
    catch(NumberFormatException e)
    {
		String message = CimDefaultPlugin.getString("RETPD_1",null);
		throw new IllegalUserDataException(message);
    }
    
    // The message is the same for non-numeric and out-of-range input.
    if (value  < 0 || value > 9999)
      { 
	String message = CimDefaultPlugin.getString("RETPD_1",null);
	throw new IllegalUserDataException(message);
      }
    return (Object) result;
  }
}
