package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Accepts a partial or complete subnet mask. Missing octets are filled with zeros until
 * SubnetMaskFormatter accepts the result.
 */
public class SMTemplateFormatter extends DataFormatter {


	  private static final String cvCopyRight =
	    "\nLicensed Materials - Property of Example Corp\n" +
	    "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
	    "All Rights Reserved\n"+
		"US Government Users Restricted Rights -\n" +
		"Use, duplication or disclosure restricted by\n" +
		"GSA ADP Schedule Contract with the Example Corp.\n";


    private static final boolean DEBUG = false;


	/**
	 * Command-line check of a single value. It needs one argument.
	 */
	public static void main(String[] args) {
		new CimDefaultPlugin().setStringResourceBundle(new StringMessages()); // as the plug-in's init does
		SMTemplateFormatter f = new SMTemplateFormatter();
		System.out.println(f.parse(args[0]));
	}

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

    SubnetMaskFormatter smf = new SubnetMaskFormatter();
    try
    {
		//
    	// Assume : it is a Network-ID
    	// IF Network-ID - 'Subnetwork-ID and Host-ID' MUST be 0
    	//    valid : nnn.x.y.z
    	//
		smf.parse("" + result + ".0.0.0");
		// Padded matches return the user's text, not the padded mask.
		return (Object) result;
    }
    catch (IllegalUserDataException e1)
    {
    	try {
    		if (!result.endsWith(".")) throw e1;
    		smf.parse("" + result + "0.0.0");
			return (Object) result;
    	} catch (IllegalUserDataException e1a) {
		    try
		    {
				//
		    	// IF Subnetwork-ID - then Host-ID MUST be 0
		    	//    valid : nnn.x.y.0
		    	//
				smf.parse("" + result + ".0.0");
				return (Object) result;
		    }
		    catch(IllegalUserDataException e2)
		    {
			    try {
			    	if (!result.endsWith(".")) throw e2;
			    	smf.parse("" + result + "0.0");
					return (Object) result;
			    } catch (IllegalUserDataException e2a) {
				    try
				    {
						//
				    	// Pad with a single 0 octet
				    	//
						smf.parse("" + result + ".0");
						return (Object) result;
				    }
				    catch(IllegalUserDataException e3)
				    {
				    	try {
				    		if (!result.endsWith(".")) throw e3;
				    		smf.parse("" + result + "0");
							return (Object) result;
				    	} catch (IllegalUserDataException e3a) {
						    try
						    {
						    	// finally try the input as a complete subnet mask
						    	result = (String) smf.parse(result);
						    	return (Object) result;
						    } catch(IllegalUserDataException e4) {
						    	
								// All attempts to build a valid subnet mask failed
						    	String message = CimDefaultPlugin.getString("SMDEF_1",null);
						    	// SMDEF_1 replaces the messages from the individual attempts.
						    	throw new IllegalUserDataException(message);
							}
				    	}
				    }
			    }
		    }
    	}
    }
  }

}
