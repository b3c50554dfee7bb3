package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Formatter checked by CimTypeChecker.dataSetNameOpMemOrSymbol. Accepted input is returned
 * upper-cased.
 */
public class CimFmDataSetOpMemOrSymbol extends DataFormatter
{

  private ResourceLoader ivRl = null;

  /**
   * Construct an instance of this formatter.
   */
  public CimFmDataSetOpMemOrSymbol()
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
    // Unlike CimFmDataSet, the input is neither trimmed nor unquoted here, and an empty string is
    // not rejected up front. The checker's return code alone decides.
    boolean isValid = true;
    String msgText = null;

    // Codes 1 to 6 and 8 use the data set messages, and 10 and 11 use the symbol messages. Any
    // other nonzero code, including 7 and 9, gets the generic invalid-name message.
    switch (CimTypeChecker.dataSetNameOpMemOrSymbol(name)) {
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
    case 4: {
                                               isValid = false;
								       msgText = ivRl.getString("MSG_DS_MEMBER_INVALID_NAME");
								       break;
                                             }
    case 5: {
                                             isValid = false;
								     msgText = ivRl.getString("MSG_DS_MEMBER_INCOMPLETE");
								     break;
                                           }
    case 6: {
                                                           isValid = false;
								           msgText = ivRl.getString("MSG_DS_MEMBER_TOO_LONG");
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
    default:                             {
                                           isValid = false;
								   msgText = ivRl.getString("MSG_DS_INVALID_NAME");
								 }
  }

  if ( isValid ) {
    // Every accepted value is upper-cased, whether it is a data set name or a symbol.
    return name.toUpperCase();
  }
  else {
    throw new IllegalUserDataException(msgText);
  }
}

}
