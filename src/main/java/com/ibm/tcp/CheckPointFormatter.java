package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
* Data Formatter for checkpoint
* description</br>:
*
* Requirements: 
* 1. This is a simple number that is >=1 and <=2147483647.
*/
public class CheckPointFormatter extends DataFormatter 
{

  private final static String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\nAll Rights Reserved\n";

  private final static boolean DEBUG = false;
  /**
  * Constructor 
  */
  public CheckPointFormatter()
  {
    super();
  }

  /**
  * Formats the checkpoint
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
      // Text above 2147483647 fails parseInt and reaches the catch below, so it gets the same
      // message as non-numeric input.
      cp = Integer.parseInt(checkpoint);
    }
    catch (NumberFormatException nfe)
    {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString("CHECKPOINT_1", null));
    }

    // An int can never exceed Integer.MAX_VALUE, so only the lower bound can reject here.
    if (cp < 1 || cp > Integer.MAX_VALUE)
    {
       throw new IllegalUserDataException(
        CimDefaultPlugin.getString("CHECKPOINT_1", null));
    }

    // Returns the trimmed text rather than the int.
    return checkpoint;
  } // End of parse()

} // End of CheckPointFormatter class
