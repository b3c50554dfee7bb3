package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/** This provides the translation for the Maximum Number of Users (UCOUNT).
 *  Accepts "P" or a number from 1 to 59.
 */
public class UcountFormatter extends DataFormatter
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

    String newString = aString.trim().toUpperCase();

    // Unless "P", must be numeric and in the range 1 to 59
    int uCount = 0;

    // Because of the upper-casing above, "p" is also accepted and is returned as "P".
    if (newString.equals("P") == false)
    {
      try
      {
        uCount = java.lang.Integer.parseInt(newString);
      }

      catch (NumberFormatException e)
      {
        throw new IllegalUserDataException(CimDefaultPlugin.getString("UCOUNT_1",null));
      }

      // Numbers are returned as typed, not normalised: "05" passes and comes back as "05", while
      // "0", "60" and "-1" fail with UCOUNT_1.
      if ( (uCount < 1) || (uCount > 59) )
      {
        throw new IllegalUserDataException(CimDefaultPlugin.getString("UCOUNT_1",null));
      }

    }


    return newString;
  }
}
