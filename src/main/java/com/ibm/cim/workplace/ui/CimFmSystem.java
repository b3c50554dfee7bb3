/*
 * Validates a system name with CimTypeChecker.systemName and returns it upper-cased. A rejected
 * name raises IllegalUserDataException with text from the CimFormatters bundle.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

public class CimFmSystem extends DataFormatter
{
	// System name and diagnostic messages.
	private ResourceLoader ivRl = null;
    
	public CimFmSystem()
	{
		super();
		this.ivRl = new ResourceLoader();
		ivRl.setResourceName( "com.ibm.cim.workplace.ui.CimFormatters" );
	}

	public Object parse( String name ) throws IllegalArgumentException
	{
		boolean isValid = true;
		String msgText = null;

		// 0 accepts the name and 1 chooses the system too-long text. Every other result chooses
		// the system invalid-name text.
		switch( CimTypeChecker.systemName( name ) ) {
		case 0:
			isValid = true;
			break;
		case 1:
			isValid = false;
			msgText = ivRl.getString( "MSG_SYSTEM_TOO_LONG" );
			break;
		default:
			isValid = false;
			msgText = ivRl.getString( "MSG_SYSTEM_INVALID_NAME" );
			break;
		}

		if( isValid ) {
			return name.toUpperCase();
		}
		else {
			throw new IllegalUserDataException( msgText );
		}
	}
}
