package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
* Data Formatter for anonymous HFS directory info
*
* description</br>:
*
* Requirements: 
* 1. Max length is 63.
* 2. Min length is 1.
* 3. Repeated slashes are collapsed into one.
* 4. Must not end with "/".
*/
public class AnonymousHfsInfoFormatter extends DataFormatter 
{

  private final static String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\nAll Rights Reserved\n";

  private final static boolean DEBUG = false;
  /**
  * Constructor 
  */
  public AnonymousHfsInfoFormatter()
  {
    super();
  }

  /**
  * Formats the HFS filename
  * @param filenameVal the parameter to format.
  * @return The formatted object on success.
  * @exception IllegalUserDataException thrown if 
  * is invalid
  */
  public Object parse(String filenameVal) throws IllegalUserDataException
  {

    String filename = filenameVal.trim();

    int i, len;
    boolean isSlash = false;
    StringBuffer sb = new StringBuffer("");
    // Collapses each run of slashes to one: "//a///b" becomes "/a/b". isSlash is reset by any
    // other character.
    for (i = 0; i < filename.length(); i++) 
    {
      char ch = filename.charAt(i);
      if (isSlash && ch == '/')
      {
        continue;
      }
      sb.append(ch);
      if (ch == '/')
      {
        isSlash = true;
      }
      else
      { 
        isSlash = false;
      }
    }

    filename = new String(sb);

    final int max = 63; 
    // Length is measured after collapsing, so "a//b" counts as 3 characters.
    len = filename.length();
    // An empty HFS filename is not a valid entry.
    // (Length < 1 implies a filename was not specified.)

    if (len < 1)
    {
      // Also reached when the input was only blanks.
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString("INPUT_ERROR_1", null));
    }
    // Does the name exceed max length
    if (len > max)
    {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString("INPUT_MAX_LENGTH",
        new String[] { Integer.toString(max) }));
    }

    // Each char must be a letter, digit or translatable
    for (i = 0; i < len; i++) 
    {
      char ch = filename.charAt(i);
      if (!Character.isLetterOrDigit(ch) &&
          !Character.isTranslatable(ch))
      {
        throw new IllegalUserDataException(
          CimDefaultPlugin.getString("HFSFILENAME_CHARACTER", null));
      }
    }

    // Slash runs are already collapsed, so this catches "/" alone and "/a/" alike.
    char ch = filename.charAt(len-1);
    if (ch == '/')
    {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString("HFSFILENAME_ENDSLASH", null));
    }

    // Returns the collapsed name without case change.
    return filename;
  } // End of parse()

} // End of AnonymousHfsInfoFormatter class
