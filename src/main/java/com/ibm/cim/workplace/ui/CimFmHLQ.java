package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Formatter checked by CimTypeChecker.hlq. Accepted input is returned upper-cased.
 */
public class CimFmHLQ extends DataFormatter
{

  private ResourceLoader ivRl = null;

  /**
   * Construct an instance of this formatter.
   */
  public CimFmHLQ()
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
    //
    // new HLQ is allowed to have Quoted by Single Quote.
    // the quotes are stripped from the value.
    //
    name = name.trim();
    // The length>1 guard keeps a lone ' from reaching substring(1,0), which would throw. That
    // value is passed to the checker as it stands. The input '' strips to an empty string and is
    // caught below.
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
      // Codes 4 to 7 and any unlisted code get the generic invalid-name message.
      switch (CimTypeChecker.hlq(name)) {
        case 0:
        {
          isValid = true;
          break;
        }
        case 1:
        {
          isValid = false;
          msgText = ivRl.getString("MSG_DS_TOO_LONG");
          break;
        }
        case 2:
        {
          isValid = false;
          msgText = ivRl.getString("MSG_DS_QUALIFIER_TOO_LONG");
          break;
        }
        case 3:
        {
          isValid = false;
          msgText = ivRl.getString("MSG_DS_QUALIFIER_INVALID_NAME");
          break;
        }
        case 8:
        {
          isValid = false;
          msgText = ivRl.getString("MSG_DS_QUALIFIER_EMPTY");
          break;
        }
        default:
        {
          isValid = false;
          msgText = ivRl.getString("MSG_DS_INVALID_NAME");
        }
    }
  }
  else //empty HLQ is not allowed.
  {
    // Blank input, and input that is empty after unquoting, is rejected here without calling the
    // checker.
    isValid = false;
    msgText = ivRl.getString("MSG_DS_QUALIFIER_EMPTY");
  }

  if (isValid) {
    // Returned unquoted and upper-cased, so 'sys1' gives SYS1.
    return name.toUpperCase();
  }
  else {
    throw new IllegalUserDataException(msgText);
  }
}
}
