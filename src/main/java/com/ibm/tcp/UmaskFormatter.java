package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/** This provides the translation for the UMASK field for a server.
 */
public class UmaskFormatter extends DataFormatter
{

  private static final String cvCopyRight =
  "\n" +
  "Licensed Materials - Property of ExampleCo\n" +
  "5694-A01  (C) Copyright ExampleCo Corp. 2001, 2004\n" +
  "All Rights Reserved\n" +
  "US Government Users Restricted Rights -\n" +
  "Use, duplication or disclosure restricted by\n" +
  "GSA ADP Schedule Contract with the ExampleCo Corp.\n"
  ;

  private static final boolean DEBUG = false;

  /** This method will validate the user data.
  */
  public  Object parse(String aString)
    throws IllegalUserDataException
  {

    String newString = aString.trim();

    // should be only 3 digits
    if (newString.length() != 3)
    {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("UMASK_1",null));
    }

    // All characters should be in the range 0-7
    for (int i = 0; i < newString.length(); i++)
    {
      int uMask = 0;

      try
      {
        // Each character is parsed on its own, so a sign or a letter throws here. Integer.parseInt
        // also accepts non-ASCII Unicode digits.
        uMask = java.lang.Integer.parseInt(newString.substring(i, i + 1));
      }

      catch (NumberFormatException e)
      {
        throw new IllegalUserDataException(CimDefaultPlugin.getString("UMASK_1",null));
      }

      // Only the digits 8 and 9 reach this failure: "022" passes, and "089" fails on the 8.
      if ( (uMask < 0) || (uMask > 7) )
      {
        throw new IllegalUserDataException(CimDefaultPlugin.getString("UMASK_1",null));
      }
    }

    return newString;
  }
}
