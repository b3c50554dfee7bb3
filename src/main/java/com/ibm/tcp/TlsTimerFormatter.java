package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Formatter for a TLS timer in seconds.
 */
public class TlsTimerFormatter extends DataFormatter {

private  static final String cvCopyRight
    = "\nLicensed Materials - Property of Example Vendor\n"
      + "5694-A01  (C) Copyright Example Vendor 2001, 2004\n"
      + "All Rights Reserved\n"
      + "US Government Users Restricted Rights -\n"
      + "Use, duplication or disclosure restricted by\n"
      + "GSA ADP Schedule Contract with Example Vendor.\n";


private static final boolean DEBUG = false;

/**
Validates a TLS timer value.
@param string String value.
@return The trimmed, upper-cased value.
@exception IllegalUserDataException - The string input is not an integer
                                      between 0 and 86400.
**/
public Object parse(String string)
    throws IllegalUserDataException
{
  int intVal;
  // Surrounding blanks are allowed; a null string throws NullPointerException.
  String newstring = string.trim().toUpperCase();

  try
  {
    intVal = Integer.parseInt(newstring);
  } catch (NumberFormatException e)
  {
    throw new IllegalUserDataException( CimDefaultPlugin.getString("TLS_TIMER_1",null));
  }
  // Bounds are inclusive, 0..24*60*60 = 86400. For example, " 600 " returns "600" and "86401" is
  // rejected. A non-number and an out-of-range value get the same message.
  if ((intVal < 0) || (intVal > 24*60*60))
   throw new IllegalUserDataException( CimDefaultPlugin.getString("TLS_TIMER_1",null));
  return newstring;
}

}     // end class
