package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
* Data Formatter for blksize
*
* description</br>:
*
* Requirements: 
* 1. This is a simple number that is >=1 and <=32760.
*/
public class BlksizeFormatter extends DataFormatter 
{

  private final static String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\nAll Rights Reserved\n";

  private final static boolean DEBUG = false;
  /**
  * Constructor 
  */
  public BlksizeFormatter()
  {
    super();
  }

  /**
  * Formats the blksize string
  * @param checkpointval the parameter to format.
  * @return The formatted object on success.
  * @exception IllegalUserDataException thrown if 
  * is invalid
  */
  public Object parse(String checkpointval) throws IllegalUserDataException
  {
    String checkpoint = checkpointval.trim();
    int cp;
    try
    {
      // Blank or non-numeric text, and values outside the int range, all land in the catch below
      // with the same message.
      cp = Integer.parseInt(checkpoint);
    }
    catch (NumberFormatException nfe)
    {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString("BLKSIZE_1", null));
    }

    // Allowed range is 1 through 32760 inclusive.
    if (cp < 1 || cp > 32760)
    {
       throw new IllegalUserDataException(
        CimDefaultPlugin.getString("BLKSIZE_1", null));
    }

    // Returns the trimmed text rather than the int, so "080" stays "080".
    return checkpoint;
  } // End of parse()

} // End of BlksizeFormatter class
