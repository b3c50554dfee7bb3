package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Formatter for an image name, checked with CimTypeChecker.resourceName.
 */
public class CimFmImage extends DataFormatter
{
  private ResourceLoader ivRl = null;

  /**
   * Construct an instance of this formatter.
   */
  public CimFmImage()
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
    boolean isValid = true;
    String msgText = null;

    // Only code 1 has a message of its own. Every other nonzero code reports an invalid image
    // name.
    switch (CimTypeChecker.resourceName(name)) {
    case 0: {
                                     isValid = true;
                                     break;
                                   }
    case 1: {
                                                       isValid = false;
							msgText = ivRl.getString("MSG_IMG_TOO_LONG");
							break;
						     }
    default:                             {
                                           isValid = false;
							msgText = ivRl.getString("MSG_IMG_INVALID_NAME");
                                        }
  }

  if ( isValid ) {
    // Accepted names are returned upper-cased but not trimmed.
    return name.toUpperCase();
  }
  else {
    throw new IllegalUserDataException(msgText);
  }
}

}
