package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Accepts "STD" in any case, or a whole number from 1 to 255. Blank input is treated as "STD".
 */
public class SmfSubtypeFormatter extends DataFormatter {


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

    * SMFSUBTYPE_1 -- SMFSUBTYPE can only be "std" or an integer between 1 and 255 inclusive
  */



   /*
     @param userData - User entered input string.

     @returns Object as follows:

          Type                Description

        String                The input verified string.

     @exception IllegalUserDataException if the input is invalid.
   **/

  public Object parse(String userData)
  throws IllegalUserDataException
  {
    // First, trim the input.
    String result = userData.trim();
    
    // A blank string is same as std

    result = result.toUpperCase();
    // Blank input becomes "STD" here, so it is returned as "STD", not as an empty string.
    if (result.equals("")) {
    	result = "STD";
    }
    // The return value is upper case, so "std" comes back as "STD".
    if (result.equals("STD")) return (Object)result;
    
    // Check to see if the value is between 1 and 255 inclusive
    int length;
    try
    {
      // A leading sign is accepted by parseInt, so "+7" passes and is returned as "+7".
      length = Integer.parseInt(result);
    }
    catch (NumberFormatException e)
    {
      String message = CimDefaultPlugin.getString("SMFSUBTYPE_1",null);
      throw new IllegalUserDataException(message);
    }
    // 0 is rejected even though it is a number.
    if ( length < 1 || length > 255 )
    {
      String message = CimDefaultPlugin.getString("SMFSUBTYPE_1",null);
      throw new IllegalUserDataException(message);
    }
    return (Object)result;
  }
}
