package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * This class is used to parse user-entered comment field
 * for port reservations.
 */
public class PortCommentFormatter extends DataFormatter
{
  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\nAll Rights Reserved\n";
  private static final boolean DEBUG = false;

  public Object parse(String str)
    throws IllegalUserDataException
  {
    str = str.trim();			// clear beginning and trailing spaces
    int pos=0;
    int len=str.length();
    char ch;

    while (pos<len)			// run through whole comment
    {
      ch=str.charAt(pos);		// character we are checking
      // Each character must be a letter, a digit, a space, or pass Character.isTranslatable. One
      // bad character rejects the whole comment. An empty or all-space comment passes and is
      // returned as "".
      if (!(Character.isLetterOrDigit(ch))
         && (!(Character.isTranslatable(ch)))
         && (!(ch==' ')))		// incorrect character
      {
        throw new IllegalUserDataException(
          CimDefaultPlugin.getString("PORT_COMMENT_CHARS", null));
        // exception: comment must contain letter, number or space
      }
      pos++;
    }  // end while

    return str;  // All is good - return the string
  }

}
