package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
* Data Formatter for banner message filenames.
*
* description</br>:
*
* Rules: <ol>
*        <li>Max length is 73 chars</li>
*        <li>Min length is 1 </li>
*        <li>dataset name format </li>
*        <li>hfs format </li>
*        </ol>
*/
public class BannerFormatter extends DataFormatter 
{

  private final static String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\nAll Rights Reserved\n";

  private final static boolean DEBUG = false;
  /**
  * Constructor 
  */
  public BannerFormatter()
  {
    super();
  }

  /**
  * Formats the name and verifies it.
  * @param drv the parameter to format.
  * @return The formatted object on success.
  * @exception IllegalUserDataException thrown if the data
  * is invalid.
  */
  public Object parse(String drv) throws IllegalUserDataException
  {
    // Trimmed first, so surrounding blanks do not count toward the 73.
    drv = drv.trim();

    // Illegal: more than 73 characters?
    //
    final int maxLength = 73; 

    int nameLength = drv.length();

    // can & is blank
    if (nameLength < 1)
    {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString("HFSMVS_FILENAME_NOT_SPECIFIED", null));
    }

    // is it too long?
    if (nameLength > maxLength)
    {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString("INPUT_MAX_LENGTH",
                                   new String[]{Integer.toString(maxLength)}));
    }

    // Names starting with '/' are checked as HFS filenames,
    // all others as dataset names.

    char ch = drv.charAt(0);
    if (ch == '/')
    {
      // Go check out the HFS name.
      FtpHfsFilenameFormatter hfs_formatter = new FtpHfsFilenameFormatter();
      // Called only for its exceptions; its return value is not used, so an HFS name is returned
      // just as trimmed.
      hfs_formatter.parse(drv);
    }
    else
    {
      // Go check out Dataset name.
      DatasetNameFormatter dsn_formatter = new DatasetNameFormatter();
      // Only this branch replaces drv with the formatter's result, cast to String.
      drv = (String)dsn_formatter.parse(drv);
    }

    return drv;
  } // End of parse()

} // End of BannerFormatter class
