/*
 * Validates a subsystem name through CimTypeChecker.subSys and returns it upper-cased. A rejected
 * name raises IllegalUserDataException carrying subsystem text from the CimFormatters bundle.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Specialized subsystem name formatter.
 */
public class CimFmSubSys extends DataFormatter
{
	// Subsystem name validity and diagnostic messages.
	private ResourceLoader ivRl = null;

	public CimFmSubSys()
	{
		super();
		this.ivRl = new ResourceLoader();
		ivRl.setResourceName( "com.ibm.cim.workplace.ui.CimFormatters" );
	}
    
	public Object parse( String name ) throws IllegalArgumentException
	{
		boolean isValid = true;
		String msgText = null;

		// A result of 0 is the only accepted one and 1 maps to the subsystem too-long message. All
		// other codes map to the subsystem invalid-name message.
		switch( CimTypeChecker.subSys( name ) ) {
		case 0:
			isValid = true;
			break;
		case 1:
			isValid = false;
			msgText = ivRl.getString( "MSG_SUBSYS_TOO_LONG" );
			break;
		default:
			isValid = false;
			msgText = ivRl.getString( "MSG_SUBSYS_INVALID_NAME" );
			break;
		}

		if( isValid ) {
			return name.toUpperCase();
		}
		else {
			// The exception text is whatever getString returned for the chosen key.
			throw new IllegalUserDataException( msgText );
		}
	}
}
