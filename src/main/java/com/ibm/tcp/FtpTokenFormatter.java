package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Token of 1 to 70 characters after trimming. Length and character failures both report
 * INPUT_ERROR_8, except over-length, which reports INPUT_MAX_LENGTH with the limit.
 */
public class FtpTokenFormatter extends DataFormatter
{
  private static final String cvCopyRight =
  "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Corp.\n";
 private static final boolean DEBUG = false;

/**
     * Parses the given String and returns the corresponding data type.
     * @param dataString String that can be parsed by this formatter
     * @exception IllegalUserDataException thrown if the data string can not be parsed
**/

  public Object parse(String dataString) throws IllegalUserDataException {
    Object rtnValue = null;
    int maxLength = 70;

// Make sure data is not blank or too long

    dataString = dataString.trim();
    int length = dataString.length();

    if (length<1) {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_8", null));
    }

    if (length>maxLength) {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH",
	                 new String[]{Integer.toString(maxLength)}));
    }


// Make sure all characters are alphanumeric, blank, or are translatable characters

    for (int i=0; i<dataString.length(); i++) {
      char charAt = dataString.charAt(i);
      if (!Character.isLetterOrDigit(charAt) &&
            !Character.isTranslatable(charAt)) {
        throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_8", null));
      }
    }

    rtnValue = dataString ;

    return rtnValue;
  }
}
