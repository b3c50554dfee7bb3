package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
* Data Formatter for anonymous login message
* description</br>:
*
* Rules: <ol>
*        <li>Max length is 62 chars</li>
*        <li>Min length is 1</li>
*        <li>dataset name format </li>
*        <li>hfs format </li>
*        </ol>
*/
public class AnonymousLoginMsgFormatter extends DataFormatter 
{

  private final static String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\nAll Rights Reserved\n";

  private final static boolean DEBUG = false;
  /**
  * Constructor 
  */
  public AnonymousLoginMsgFormatter()
  {
    super();
  }

  /**
  * Formats the name and verifies it.
  * @param msg the parameter to format.
  * @return The formatted object on success.
  * @exception IllegalUserDataException thrown if the data
  * is invalid.
  */
  public Object parse(String msg) throws IllegalUserDataException
  {
    // Trimmed first, so surrounding blanks do not count toward the 62.
    msg = msg.trim();

    // Illegal: more than 62 characters?
    //
    final int maxLength = 62;

    int nameLength = msg.length();

    // can & is blank
    if (nameLength < 1)
    {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString("HFSMVS_FILENAME_NOT_SPECIFIED", null));
    }

    if (nameLength > maxLength)
    {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString("INPUT_MAX_LENGTH",
                                   new String[]{Integer.toString(maxLength)}));
    }

    // Names starting with '/' are checked as HFS filenames,
    // all others as dataset names.

    char ch = msg.charAt(0);
    if (ch == '/')
    {
      // Go check out the HFS name.
      FtpHfsFilenameFormatter hfs_formatter = new FtpHfsFilenameFormatter();
      // Called only for its exceptions; its return value is not used, so an HFS name is returned
      // just as trimmed.
      hfs_formatter.parse(msg);
    }
    else
    {
      // Go check out Dataset name.
      DatasetNameFormatter dsn_formatter = new DatasetNameFormatter();
      // Only this branch replaces msg with the formatter's result, cast to String.
      msg = (String)dsn_formatter.parse(msg);
    }

    return msg;
  } // End of parse()

} // End of AnonymousLoginMsgFormatter class
