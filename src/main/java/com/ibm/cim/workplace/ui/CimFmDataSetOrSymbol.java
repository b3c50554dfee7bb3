package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Formatter checked by CimTypeChecker.dataSetNameOrSymbol. Accepted input is returned upper-cased.
 */
public class CimFmDataSetOrSymbol extends DataFormatter
{
  /**
   * Protected, unlike in the sibling formatters, so subclasses can read messages through it.
   */
  protected ResourceLoader ivRl = null;

  /**
   * Construct an instance of this formatter.
   */
  public CimFmDataSetOrSymbol()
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

    // Codes 4 to 7 and 9 have no message of their own here and fall to the generic one. Code 12
    // reports that a member is not allowed in this field.
    switch (CimTypeChecker.dataSetNameOrSymbol(name)) {
    case 0: {
                                       isValid = true;
                                       break;
                                     }
    case 1: {
                                                       isValid = false;
								       msgText = ivRl.getString("MSG_DS_TOO_LONG");
								       break;
                                                     }
    case 2: {
                                                         isValid = false;
								         msgText = ivRl.getString("MSG_DS_QUALIFIER_TOO_LONG");
								         break;
                                                       }
    case 3: {
                                                  isValid = false;
								  msgText = ivRl.getString("MSG_DS_QUALIFIER_INVALID_NAME");
								  break;
                                                }
    case 8: {
                                           isValid = false;
								   msgText = ivRl.getString("MSG_DS_QUALIFIER_EMPTY");
								   break;
                                         }
    case 10: {
                                                  isValid = false;
								  msgText = ivRl.getString("MSG_SYM_INVALID_CHAR");
								  break;
                                                }
    case 11: {
                                                        isValid = false;
								        msgText = ivRl.getString("MSG_SYM_TOO_LONG");
								        break;
                                                      }
    case 12: {
                                                        isValid = false;
								        msgText = ivRl.getString("MSG_DS_MEMBER_NOT_ALLOWED");
								        break;
                                     }
    default:                             {
                                           isValid = false;
								   msgText = ivRl.getString("MSG_DS_INVALID_NAME");
								 }
  }

  if ( isValid ) {
    // The input is returned upper-cased, with no trimming or unquoting.
    return name.toUpperCase();
  }
  else {
    throw new IllegalUserDataException(msgText);
  }
}

}
