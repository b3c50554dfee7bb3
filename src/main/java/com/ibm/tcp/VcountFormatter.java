package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/** This provides the translation for the Idle Time-out (VCOUNT).
 *  The default value is 59.
 */
public class VcountFormatter extends DataFormatter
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

    // Blank input returns the default "59" without going through the range check.
    if(newString.equals("")) {
        return "59";
    }


    // Must be numeric and in the range 1 to 255
    int vCount = 0;

    try
    {
      vCount = java.lang.Integer.parseInt(newString);
    }

    catch (NumberFormatException e)
    {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("VCOUNT_1",null));
    }

    // Accepted values are 1 to 255 and are returned as typed, so "007" comes back unchanged.
    if ( (vCount < 1) || (vCount > 255) )
    {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("VCOUNT_1",null));
    }


    return newString;
  }
}
