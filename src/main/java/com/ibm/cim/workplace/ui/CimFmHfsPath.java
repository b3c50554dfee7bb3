package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Formatter checked by CimTypeChecker.hfsPath.
 */
public class CimFmHfsPath extends DataFormatter
{

  private ResourceLoader ivRl = null;

  /**
   * Construct an instance of this formatter.
   */
  public CimFmHfsPath()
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

   // Only code 1 has a message of its own. Every other nonzero code reports an invalid path.
   switch (CimTypeChecker.hfsPath(name)) {
   case 0: {
                                     isValid = true;
                                     break;
                                   }
   case 1: {
                                                       isValid = false;
							msgText = ivRl.getString("MSG_HFS_PATH_TOO_LONG");
							break;
						     }
   default:                             {
                                           isValid = false;
							msgText = ivRl.getString("MSG_HFS_PATH_INVALID_NAME");
                                        }
  }

  if ( isValid ) {
    // Returned exactly as entered, with no trimming and no case change, unlike the name
    // formatters.
    return name;
  }
  else {
    throw new IllegalUserDataException(msgText);
  }
}
}
