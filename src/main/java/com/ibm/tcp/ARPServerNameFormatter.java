package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
* Data Formatter for Arp Server Names
* description</br>:
* Requirements:
*    1.	Maximum Length is 16 charcters
*    2.	Must start with a alpha numeric or national character
*    3.	Only alpha numeric or printable characters allowed.
*    4.	A name starting with a digit must not consist of hex digits only.
*/
public class ARPServerNameFormatter extends DataFormatter 
{

  private final static String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\nAll Rights Reserved\n";

  private final static boolean DEBUG = false;
  /**
  * Constructor 
  */
  public ARPServerNameFormatter()
  {
    super();
  }

  /**
  * Formats the name and verifies it.
  * @param nameVal the parameter to format.
  * @return The formatted object on success.
  * @exception IllegalUserDataException thrown if the data
  * is invalid.
  */
  public Object parse(String nameVal) throws IllegalUserDataException
  {
    int numericCharCount = 0;
    // The name is trimmed and uppercased before any check, and that form is returned, so " ab1 "
    // comes back as "AB1".
    String name = nameVal.trim();
    name = name.toUpperCase();
    int nameLength = name.length();

    // Illegal: more than 16 characters?
    //
    if (nameLength > 16)
    {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null));
    }

    // Illegal: Err if empty
    if (nameLength < 1)
    {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString("INPUT_ERROR_1", null));
    }

    // Illegal: must start with a National character or letter or digit 
    char firstChar = name.charAt(0);
    if (!Character.isLetterOrDigit(firstChar) &&
        !Character.isNational(firstChar))
    {
      
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString("INPUT_ERROR_2", null));
    }

    // Count hex digits; illegal: characters that are neither
    // letters, digits nor printable
    //
    char ch;
    for (int i = 0; i < nameLength; i++) 
    {
      ch = name.charAt(i);
      // The 'A'..'F' test also covers lowercase input, since the name is already uppercased.
      if (Character.isDigit(ch) || (ch >= 'A' && ch <= 'F'))
      {
        numericCharCount++;
      }
      if (!Character.isLetterOrDigit(ch) && 
          !Character.isPrintable(ch))
      {
        throw new IllegalUserDataException(
          CimDefaultPlugin.getString("INPUT_ERROR_3", null));

      }
    }


    // Illegal: if first char is a number and all 0 to F numbers
    if (Character.isDigit(firstChar) && numericCharCount == nameLength) 
    {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString("INPUT_ERROR_4", null));
    }

    return name;
  } // End of parse()

} // End of ARPServerNameFormatter class
