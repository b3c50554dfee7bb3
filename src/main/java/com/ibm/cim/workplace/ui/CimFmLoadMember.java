/*
 * Accepts a load member suffix only when it is exactly two characters long and
 * CimTypeChecker.loadSuffix approves it. It returns the suffix in upper case, or throws
 * IllegalUserDataException with text from the CimFormatters bundle.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Specialized load member suffix formatter.
 */
public class CimFmLoadMember extends DataFormatter
{
	// Load member suffix and diagnostic messages.
	private ResourceLoader ivRl = null;

	public CimFmLoadMember()
	{
		super();
		this.ivRl = new ResourceLoader();
		ivRl.setResourceName( "com.ibm.cim.workplace.ui.CimFormatters" );
	}
    
	public Object parse( String name ) throws IllegalArgumentException
	{
		boolean isValid = true;
		String msgText = null;

		// Check the length.
		if( name.length() != 2 ) {
			isValid = false;
			msgText = ivRl.getString( "MSG_LOAD_XX_LENGTH" );
		}
		else {		
			// The checker runs only after the length test passes. So "A" or "ABC" gets the length
			// message without reaching loadSuffix, and any nonzero checker result gets one
			// invalid-name message.
			switch( CimTypeChecker.loadSuffix( name ) ) {
			case 0:
				isValid = true;
				break;
			default:
				isValid = false;
				msgText = ivRl.getString( "MSG_LOAD_XX_INVALID_NAME" );
				break;
			}
		}

		if( isValid ) {
			// A valid "a1" comes back as "A1".
			return name.toUpperCase();
		}
		else {
			throw new IllegalUserDataException( msgText );
		}
	}
}
