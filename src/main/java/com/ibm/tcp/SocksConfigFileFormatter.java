package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class SocksConfigFileFormatter extends DataFormatter {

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

	    HFSMVS_FILENAME_NOT_SPECIFIED = No HFS or MVS file name is specified
	    INPUT_MAX_LENGTH = Maximum input length is exceeded.
	  */

	  
	  /* @param userData The filename to verify.
	   *
	   * @return Object as follows:
	     <table border=1>

	     <tr><b><th>Type</th><th>Description</th></b></tr>

	     <tr><td>String</td>          <td>The input verified string.</td></tr>

	     </table>
	   *
	   * @exception IllegalUserDataException If the input is invalid.
	   */

	   public Object parse(String userData)
	   throws IllegalUserDataException
	   {
	   // Trim the input.
	   String result = userData.trim();
	   int maxLen = 64;


	   if (result.length() < 1)
	   {
		 String message = CimDefaultPlugin.getString("HFSMVS_FILENAME_NOT_SPECIFIED",null);
		 throw new IllegalUserDataException(message);
	   }

	   if (result.length() > maxLen)
	   {
		 String[] insertData = {Integer.toString(maxLen)};
		 String message = CimDefaultPlugin.getString("INPUT_MAX_LENGTH", insertData);
		 throw new IllegalUserDataException(message);
	   }
	   char firstChar = result.charAt(0);
	   if (firstChar=='/')  // hfs
	   {
		     HfsFilenameFormatter  hfsFormatter  = new  HfsFilenameFormatter();
		     hfsFormatter.parse(result);
	   }
	   else   // DS
	   {
	     DatasetNameFormatter dsFormatter = new DatasetNameFormatter();
	     result = (String)dsFormatter.parse(result);
	   }
	   return (Object)result;
	   }



}
