/*
 * Validates a SAF key ring name. The trimmed input must be 1 to 64 characters, each either passing
 * Character.isLetterOrDigit or belonging to a fixed set of punctuation, and the name must not
 * exactly match a keyword known to KeyWord_16Chars. Length and character failures share the
 * SAFKEYRING message, while a keyword match raises RESERVED_KEYWORD from the keyword check.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Validates a SAF key ring name.
 */

public class KeyRingNameFormatter extends DataFormatter {

  private final static String cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
      "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the IBM Corp.\n";

  private static final boolean DEBUG = false;

  public Object parse(String input) throws IllegalUserDataException
  {
    String trimmedInput = input.trim();
    int inputStringLength = trimmedInput.length();
    
    if (inputStringLength < 1)
    {
      throw (new IllegalUserDataException(CimDefaultPlugin.getString("SAFKEYRING", null)));
    }
    
    if (inputStringLength > 64) 
    {
      throw (new IllegalUserDataException(CimDefaultPlugin.getString("SAFKEYRING", null)));
    }

    for (int i = 0; i < inputStringLength; i++)
    {
      char nextChar = trimmedInput.charAt(i);

      // Characters outside this list, such as a blank or a semicolon, fail unless
      // Character.isLetterOrDigit accepts them.
      if (Character.isLetterOrDigit(nextChar) ||
        (nextChar == '`') ||
        (nextChar == '~') ||
        (nextChar == '!') ||
        (nextChar == '@') ||
        (nextChar == '#') ||
        (nextChar == '$') ||
        (nextChar == '%') ||
        (nextChar == '&') ||
        (nextChar == '*') ||
        (nextChar == '(') ||
        (nextChar == ')') ||
        (nextChar == '-') ||
        (nextChar == '_') ||
        (nextChar == '=') ||
        (nextChar == '+') ||
        (nextChar == '[') ||
        (nextChar == '{') ||
        (nextChar == ']') ||
        (nextChar == '}') ||
        (nextChar == '\\') ||
        (nextChar == '|') ||
        (nextChar == ':') ||
        (nextChar == '\'') ||
        (nextChar == '"') ||
        (nextChar == ',') ||
        (nextChar == '<') ||
        (nextChar == '.') ||
        (nextChar == '>') ||
        (nextChar == '/') ||
        (nextChar == '?'))
      {
        // OK
      }
      else 
      {
        throw (new IllegalUserDataException(CimDefaultPlugin.getString("SAFKEYRING", null)));
      }
    }

    // Runs only after the character scan passes. The keyword lookup is case-sensitive against
    // upper-case entries, so "KEYRING" is rejected while "keyring" is accepted.
    KeyWord_16Chars.checkForKeyword(trimmedInput);

    // Returns the trimmed name with its case unchanged.
    return trimmedInput;
  }
}
