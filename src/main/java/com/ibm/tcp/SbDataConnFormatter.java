package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
  <p>The SbDataConnFormatter class can be used to verify the format of an hfs file or dataset
  name.  Note if the format is valid, the input is trimmed.
**/

public class SbDataConnFormatter extends DataFormatter {
	private static final String cvCopyRight =
		"\nLicensed Materials - Property of Example Corp\n" +
		"5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
		"All Rights Reserved\n"+
		"US Government Users Restricted Rights -\n" +
		"Use, duplication or disclosure restricted by\n" +
		"GSA ADP Schedule Contract with the Example Corp.\n";

	// DEBUG - Set this flag to true to turn on more in depth debug
	private static final boolean DEBUG = false;

   /**
   * Verify the format of an HFS file, or DS name.
   * @param userData The filename to verify.
   * @return Object as follows:
     <table border=1>
     <tr><b><th>Type</th><th>Description</th></b></tr>
     <tr><td>String</td><td>Verified string</td></tr>
     </table>
   *
   * @exception IllegalUserDataException If the input is invalid.
   */
   public Object parse(String userData)
   throws IllegalUserDataException
   {
   // Trim the input.
   String result = userData.trim();
   // At most 69 characters, counted after trimming.
   int maxLen = 69;
   
   // Empty or all-blank input is rejected before the first character is read.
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
   // A leading '/' selects an HFS path, and anything else is treated as a data set name.
   if (firstChar=='/')  // hfs
   {
	     FtpHfsFilenameFormatter  hfsFormatter  = new FtpHfsFilenameFormatter();
	     // The HFS formatter only validates here. Its return value is discarded, and the trimmed
	     // input is returned.
	     hfsFormatter.parse(result);
   }
   else   // DS
   {
     DatasetNameFormatter dsFormatter = new DatasetNameFormatter();
     // For data sets, the value returned is the data set formatter's result, which may differ from
     // the input.
     result = (String)dsFormatter.parse(result);
   }
   return (Object)result;
   }

}
