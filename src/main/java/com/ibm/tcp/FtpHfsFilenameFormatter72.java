package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Same rules as FtpHfsFilenameFormatter, plus a length limit of 1 to 72. The length is counted
 * after trimming and collapsing slashes, so "/a//b" counts as 4.
 */
public class FtpHfsFilenameFormatter72 extends DataFormatter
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
  int maxLength = 72;

// Make sure there aren't more than one consecutive forward slashes, e.g., /this///is/a/test
    dataString = dataString.trim();

    StringBuffer sb = new StringBuffer("");
    boolean lastSlash = false;
    for ( int i=0; i<dataString.length() ; i++) {
      char charAt = dataString.charAt(i);
      if (lastSlash && (charAt == '/')) {
      } else {
        sb.append(charAt);
        if (charAt == '/') {
          lastSlash = true;
        } else {
          lastSlash = false;
        }
      }
    }
    dataString = new String(sb);
    int length = dataString.length();

// Make sure specified data is not blank or too long

    if (length<1) {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("HFSFILENAME_NOT_SPECIFIED", null));
    }

    if (length>maxLength) {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH",
	                 new String[]{Integer.toString(maxLength)}));
    }

// Make sure there is a slash at the beginning

    char charAt = dataString.charAt(0);
    if ( charAt != '/') {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("HFSFILENAME_BEGINSLASH", null));
    }

// Make sure all characters are alphanumeric, blank, or are translatable characters

    for (int i=1; i<length; i++) {
      charAt = dataString.charAt(i);
      if (!Character.isLetterOrDigit(charAt) &&
            !Character.isTranslatable(charAt)) {
        throw new IllegalUserDataException(CimDefaultPlugin.getString("HFSFILENAME_CHARACTER", null));
      }
    }

// Make sure the last character isn't a slash

    charAt = dataString.charAt(length-1);
    if ( charAt == '/' ) {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("HFSFILENAME_ENDSLASH", null));
    }

    rtnValue = dataString ;

    return rtnValue;
  }
}
