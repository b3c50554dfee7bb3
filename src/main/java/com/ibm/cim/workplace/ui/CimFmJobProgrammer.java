package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Formatter checked by CimTypeChecker.jobProgrammer. It retries with upper case, then with quotes.
 */
public class CimFmJobProgrammer extends DataFormatter
{
  private ResourceLoader ivRl = null;

  /**
   * Construct an instance of this formatter.
   */
  public CimFmJobProgrammer()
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

    switch (CimTypeChecker.jobProgrammer(name)) {
    case 0: {
                                     isValid = true;
                                     break;
                                   }
    case 1: {
                                                       isValid = false;
							msgText = ivRl.getString("MSG_JOB_PROGRAMMER_TOO_LONG");
							break;
						     }
    default:                             {


										// retry in upper case, then enclosed in single quotes
										String uppername = name.toUpperCase();
			// Only code 0 is handled here, so any failure of the upper-cased form, too long
			// included, moves on to the quoted retry.
			switch (CimTypeChecker.jobProgrammer(uppername)) {
		    case 0: {
                                     isValid = true;
									 name = uppername;
                                     break;
									}
		    default:                             {
		    if(!name.trim().equals(""))
			{
				// Quotes wrap the original case, not the upper-cased form, so Smith is checked as
				// 'Smith'.
				name = "'" + name + "'";
				switch (CimTypeChecker.jobProgrammer(name)) {
				case 0: {
						isValid = true;
						break;
					}
				case 1: {
						isValid = false;
						// The length here includes the two added quotes.
						msgText = ivRl.getString("MSG_JOB_PROGRAMMER_TOO_LONG_QUOTES");
						break;
					}
				default: {
						isValid = false;
						msgText = ivRl.getString("MSG_JOB_PROGRAMMER_INVALID_NAME");
						break;
					}
				}
			}
			else
			{
				isValid = false;
				msgText = ivRl.getString("MSG_JOB_PROGRAMMER_INVALID_NAME");
			}
}
        }
    }
  }

  if ( isValid ) {
    // Not upper-cased here. The value comes back as entered, upper-cased, or quoted in its
    // original case, depending on which check passed.
    return name;
  }
  else {
    throw new IllegalUserDataException(msgText);
  }
}

}
