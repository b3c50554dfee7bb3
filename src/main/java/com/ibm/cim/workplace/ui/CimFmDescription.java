package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Formatter for free-text descriptions, checked by CimTypeChecker.description.
 */
public class CimFmDescription extends DataFormatter
{
  private ResourceLoader ivRl = null;

  /**
   * Construct an instance of this formatter.
   */
  public CimFmDescription()
  {
    ivRl = new ResourceLoader();
    ivRl.setResourceName("com.ibm.cim.workplace.ui.CimFormatters");
  }

  /**
   * Returns value as converted to desired data type.  This method
   * will be called by various UI data beans, such as FieldBean,
   * whenever they are trying to get the value to/from the
   * UI based on user input.
   * <p>
   * This method is responsible for:
   * <ol>
   * <li> parsing the value into the data type it should be,
   * <li> validating that the value is acceptable for its data type,
   * <li> returning the new value
   * <li> throwing an IllegalUserDataException with a meaningful message if the value needs to be changed.
   * This exception will be caught by the PanelManager when it runs.
   * </ol>
   * @param name value to be parsed.

   * @exception IllegalArgumentException if the data was entered
		 * in an invalid manner.
   * @return the parsed object
   */
  public Object parse(String name)
    throws IllegalArgumentException
  {
    name = name.trim();
    boolean isValid = true;
    String msgText = null;

    // Only code 1 has a message of its own. Code 7 and every other nonzero code report the same
    // invalid message.
    switch (CimTypeChecker.description(name)) {
    case 0: {
      isValid = true;
      break;
    }
    case 1: {
      isValid = false;
      msgText = ivRl.getString("MSG_DESC_TOO_LONG");
      break;
    }
    case 7: {
      isValid = false;
      msgText = ivRl.getString("MSG_DESC_INVALID");
      break;
    }
    default: {
      isValid = false;
      msgText = ivRl.getString("MSG_DESC_INVALID");
    }
    }

    if (isValid) {
      // The case is left unchanged, unlike the name formatters, which upper-case.
      return name;
    }
    else {
      throw new IllegalUserDataException(msgText);
    }
  }
}
