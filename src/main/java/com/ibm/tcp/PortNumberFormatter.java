package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * This class is used to parse user-entered port number
 * for port reservations.
 */
public class PortNumberFormatter extends DataFormatter
{
  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\nAll Rights Reserved\n";
  private static final boolean DEBUG = false;

  public Object parse(String str)
    throws IllegalUserDataException
  {
    str = str.trim();   // Trim spaces from beginning and end

    try
    {
      // Text Integer.parseInt cannot read and values outside 1-65535 both end in the same message.
      // The trimmed text is returned, not the number, so " 080 " comes back as "080".
      int i = Integer.parseInt(str);

      if (i < 1 || i > 65535)  // if i isn't in port range
      {
        // This is caught just below, so range errors share the not-a-number message.
        throw new Exception();
      }

    }
    catch (Exception e) // not an integer or out of range
    {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString("PORTNUMBER_1", null));
      // exception: Port number was invalid : must be integer in range 1-65535
    }

    return str;
  }

}
