package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
* Data Formatter for allocationsizes
*
* description</br>:
*
* Requirements: 
* 1. This is a simple number that is >=1 and <=16777215.
*/
public class AllocationSizeFormatter extends DataFormatter 
{

  private final static String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\nAll Rights Reserved\n";

  private final static boolean DEBUG = false;
  /**
  * Constructor 
  */
  public AllocationSizeFormatter()
  {
    super();
  }

  /**
  * Formats the allocation size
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
        CimDefaultPlugin.getString("ALLOCATION_SIZE_1", null));
    }

    // 16777215 is 2^24 - 1.
    if (cp < 1 || cp > 16777215)
    {
       throw new IllegalUserDataException(
        CimDefaultPlugin.getString("ALLOCATION_SIZE_1", null));
    }

    // Returns the trimmed text rather than the int, so "007" stays "007".
    return checkpoint;
  } // End of parse()

} // End of AllocationSizeFormatter class
