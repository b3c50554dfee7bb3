package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Formatter checked by CimTypeChecker.jobAccountInfo. It retries once with parentheses added.
 */
public class CimFmJobAccountInfo extends DataFormatter
{

  private ResourceLoader ivRl = null;

  /**
   * Construct an instance of this formatter.
   */
  public CimFmJobAccountInfo()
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

    switch (CimTypeChecker.jobAccountInfo(name)) {
    case 0: {
                                     isValid = true;
                                     break;
                                   }
    case 1: {
                                                       isValid = false;
							msgText = ivRl.getString("MSG_JOB_ACCOUNT_INFO_TOO_LONG");
							break;
						     }
    default:                             {
	    // retry with the value enclosed in parentheses
	    if(!name.trim().equals(""))
	      {
		// Only failures other than length reach this retry. ABC,123 is checked again as (ABC,123).
		// Blank input is not wrapped and is rejected.
		name = "(" + name + ")";
		switch (CimTypeChecker.jobAccountInfo(name)) {
		case 0: {
                                     isValid = true;
                                     break;
                                   }
		case 1:
		  {
		    isValid = false;
		    // The two added parentheses alone can push a value over the limit.
		    msgText = ivRl.getString("MSG_JOB_ACCOUNT_INFO_TOO_LONG");
		    break;
		  }
		default:
		  {
		    isValid = false;
		    msgText = ivRl.getString("MSG_JOB_ACCOUNT_INFO_INVALID_NAME");
		    break;
		  }
		}
	      }
                                           else
	      {
		isValid = false;
		msgText = ivRl.getString("MSG_JOB_ACCOUNT_INFO_INVALID_NAME");
	      }
}
  }

  if ( isValid ) {
    // When the retry succeeded, the wrapped form is what gets returned, upper-cased.
    return name.toUpperCase();
  }
  else {
    throw new IllegalUserDataException(msgText);
  }
}

}
