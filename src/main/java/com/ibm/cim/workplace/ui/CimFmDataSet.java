package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * <code>CimFmDataSet</code> will parse and validate input as a data set name.
 */
public class CimFmDataSet extends DataFormatter
{

  private ResourceLoader ivRl = null;

  /**
   * Construct an instance of this formatter.
   */
  public CimFmDataSet()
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
    // The value is trimmed before the quote check, so " 'A.B' " becomes 'A.B' and then A.B.
    name = name.trim();
    //
    // This handles quoted Data Set. Leading and ending single quote
    // should be stripped.
    //
    if ( name.startsWith("'") &&
         name.endsWith("'") &&
         name.length()>1
        )
      {
      //
      // null out leading & trailing quotes.
      //
      name = name.substring(1,name.length()-1);
    }

    boolean isValid = true;
    String msgText = null;

    if (name.length() != 0) {
      // Each return code maps to a message key. Code 7, and any code not listed, gets the generic
      // invalid-name message.
      switch (CimTypeChecker.dataSetName(name)) {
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
        default: {
          isValid = false;
          msgText = ivRl.getString("MSG_DS_INVALID_NAME");
        }
      }
    }
    else { //empty data set name is not allowed.
      // This also covers input that is empty only after unquoting, such as ''.
      isValid = false;
      msgText = ivRl.getString("MSG_DS_QUALIFIER_EMPTY");
    }

    if (isValid) {
      // Accepted names are returned upper-cased and without quotes, so 'my.ds' gives MY.DS.
      return name.toUpperCase();
    }
    else {
      throw new IllegalUserDataException(msgText);
    }
  }

}
