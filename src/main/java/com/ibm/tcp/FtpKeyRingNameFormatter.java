package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Key ring name: 1 to 72 characters after trimming. Only letters, digits and the punctuation
 * listed below are allowed. Every failure reports FTP_SAFKEYRING.
 */
public class FtpKeyRingNameFormatter extends DataFormatter
{
  private static final String cvCopyRight =
  "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Corp.\n";

  private static final boolean DEBUG = false;

/*
    This method determines whether a String object can be constructed from the user input string
    @param userData input string from UI
    @return input string
*/
 public Object parse(String userData) throws IllegalUserDataException {
   String wizardKeyRingName = userData.trim();
   int length = wizardKeyRingName.length();

   if (length < 1) {  // at least one char
     throw new IllegalUserDataException(CimDefaultPlugin.getString("FTP_SAFKEYRING", null));
   }
   if (length > 72) { // length max is 72
     throw new IllegalUserDataException(CimDefaultPlugin.getString("FTP_SAFKEYRING", null));
   }

   for (int i=0; i < length; i++) {
     char charAt = wizardKeyRingName.charAt(i);
     if ( !Character.isLetterOrDigit(charAt) &&  // letters and digits are OK
          charAt != '`' &&
          charAt != '~' &&
          charAt != '!' &&
          charAt != '@' &&
          charAt != '#' &&
          charAt != '$' &&
          charAt != '%' &&
          charAt != '&' &&
          charAt != '*' &&
          charAt != '(' &&
          charAt != ')' &&
          charAt != '-' &&
          charAt != '_' &&
          charAt != '=' &&
          charAt != '+' &&
          charAt != '[' &&
          charAt != '{' &&
          charAt != ']' &&
          charAt != '}' &&
          charAt != '\\' &&
          charAt != '|' &&
          charAt != ':' &&
          charAt != '\'' &&
          charAt != '"' &&
          charAt != ',' &&
          charAt != '<' &&
          charAt != '.' &&
          charAt != '>' &&
          charAt != '/' &&
          charAt != '?'
       ) {
       throw new IllegalUserDataException(CimDefaultPlugin.getString("FTP_SAFKEYRING", null));
     }
   }
   return wizardKeyRingName; // need to return the trimmed string
 }  //End of parse()
}
