/*
 * Validates a file name typed by the user and returns it in normalized form, throwing
 * IllegalUserDataException with a message key on the first failed rule. The input is trimmed, then
 * each run of slashes is collapsed to one. After that, the length must be 1 to 64, each character
 * must be a letter, a digit or one of the listed punctuation marks, and the last character must
 * not be a slash. A leading slash is not required.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class HfsFilenameFormatter extends DataFormatter
{
  private static final String cvCopyRight =
  "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Corp.\n";
  private static final boolean DEBUG = false;


  public Object parse(String userData) throws IllegalUserDataException {
       String temp = userData.trim();
       // Make sure there aren't more than one consecutive forward slashes,
       // e.g., /this///is/a/test
       StringBuffer sb = new StringBuffer("");
       boolean lastSlash = false;
       for ( int i=0; i<temp.length() ; i++) {
         char charAt = temp.charAt(i);
         // A slash is appended only if the previous appended character was not one, e.g. "/a///b"
         // becomes "/a/b".
         if ((!lastSlash) || (charAt != '/')) {
           sb.append(charAt);
           if (charAt == '/') {
             lastSlash = true;
           } else {
             lastSlash = false;
           }
         }
       }
       temp = new String(sb);
       int length = temp.length();

       // The length must be from 1 to 64
       if ((length < 1)) {
         throw new IllegalUserDataException(CimDefaultPlugin.getString("HFSFILENAME_NOT_SPECIFIED", null));
       }
       // Length is measured after collapsing, so a 70-character input holding six redundant
       // slashes passes at 64.
       if (length > 64) {
          throw new IllegalUserDataException(CimDefaultPlugin.getString("HFSFILENAME_LENGTH", null));
          }

      // Make sure all characters are letters, digits or one of the allowed punctuation characters
      for (int i= 0; i <temp.length(); i++) {
         char charAt = temp.charAt(i);
         // Spaces, ';' and '^' are not in the list, so an embedded blank is rejected; leading and
         // trailing blanks are already gone after the trim.
         if ( (!Character.isLetterOrDigit(charAt)) &&
              (charAt != '`') &&
              (charAt != '~') &&
              (charAt != '!') &&
              (charAt != '@') &&
              (charAt != '#') &&
              (charAt != '$') &&
              (charAt != '%') &&
              (charAt != '&') &&
              (charAt != '*') &&
              (charAt != '(') &&
              (charAt != ')') &&
              (charAt != '-') &&
              (charAt != '_') &&
              (charAt != '=') &&
              (charAt != '+') &&
              (charAt != '[') &&
              (charAt != '{') &&
              (charAt != ']') &&
              (charAt != '}') &&
              (charAt != '\\') &&
              (charAt != '|') &&
              (charAt != ':') &&
              (charAt != '\'') &&
              (charAt != '\"') &&
              (charAt != ',') &&
              (charAt != '<') &&
              (charAt != '.') &&
              (charAt != '>') &&
              (charAt != '/') &&
              (charAt != '?')
         ) {
            throw new IllegalUserDataException(CimDefaultPlugin.getString("HFSFILENAME_TELNET_KEYRING", null));
          }
       }

       // Make sure the last character is not a forward slash
       char charAt = temp.charAt(length-1);
       // A lone "/" passes the length check but fails here.
       if ( charAt == '/' ) {
         throw new IllegalUserDataException(CimDefaultPlugin.getString("HFSFILENAME_ENDSLASH", null));
       }

      // The keyword check sees the name in upper case, but the value returned keeps the user's
      // original case.
      KeyWord_16Chars.checkForKeyword(temp.toUpperCase());

      return temp;  // need to return the trimmed string
   }

}
