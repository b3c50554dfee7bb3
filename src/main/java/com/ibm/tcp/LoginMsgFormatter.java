package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * This class is used to convert and verify a NETWORK LOGIN MESSAGE string.
 *
 * The string has the following requirements:
 *     - cannot be blank
 *     - must be a valid filename
 *
 */
public class LoginMsgFormatter extends DataFormatter {
   private static final String cvCopyRight =
      "\nLicensed Materials - Property of Northwind Systems\n" +
      "5694-A01  (C) Copyright Northwind Systems 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the Northwind Systems.\n";

	private static final boolean cvDebug = false;

   // Max length of the field.
   private static final int cvMaxFieldLength = 71;

	public LoginMsgFormatter() {
	}

   // Parses user data.
   public Object parse(String inputString) throws IllegalUserDataException {
		// Checks and the returned value use the trimmed input. A null input throws
		// NullPointerException.
		String string = inputString.trim();

      // Check if blank
      if (string.length() < 1) {
         String message = CimDefaultPlugin.getString("HFSMVS_FILENAME_NOT_SPECIFIED", null);
         throw new IllegalUserDataException(message);
      }

      // Check the length of the string.
      int maxFieldLength = cvMaxFieldLength;
      // The length is checked after trimming: 71 characters pass, 72 fail, and the message gets
      // "71" as its argument.
      if (string.length() > maxFieldLength) {
         String max = Integer.toString(maxFieldLength);
         String[] message = new String[1];
         message[0] = max;
         String text = CimDefaultPlugin.getString("INPUT_MAX_LENGTH", message);
         throw new IllegalUserDataException(text);  // string is too large
      }

      // Path name
      char ch = string.charAt(0);
      // A leading '/' means an HFS path. It is only validated, and the trimmed input is returned
      // as typed; any other input is replaced by the dataset formatter's result.
      if (ch == '/') {
         // an hfs file, only validated
         FtpHfsFilenameFormatter hfs = new FtpHfsFilenameFormatter();
         hfs.parse(string);
      }
      else {
         // could be a dataset
         DatasetNameFormatter dsn = new DatasetNameFormatter();
         string = (String)dsn.parse(string);
      }

      return string;

	}  // end of parse(...) method
}
