/*
 * Validates a RACF user ID through CimTypeChecker.racfID and returns it upper-cased. A rejected
 * value produces IllegalUserDataException with user ID text from the CimFormatters bundle.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Specialized RACF ID formatter.
 */
public class CimFmRacfId extends DataFormatter
{
	// RACF ID validity and diagnostic messages.
	private ResourceLoader ivRl = null;

	public CimFmRacfId()
	{
		super();
		this.ivRl = new ResourceLoader();
		ivRl.setResourceName( "com.ibm.cim.workplace.ui.CimFormatters" );
	}
    
	public Object parse( String name ) throws IllegalArgumentException
	{
		boolean isValid = true;
		String msgText = null;

		// 0 accepts and 1 selects the user ID too-long message. Any other result selects the user
		// ID invalid-name message.
		switch( CimTypeChecker.racfID( name ) ) {
		case 0:
			isValid = true;
			break;
		case 1:
			isValid = false;
			msgText = ivRl.getString( "MSG_USERID_TOO_LONG" );
			break;
		default:
			isValid = false;
			msgText = ivRl.getString( "MSG_USERID_INVALID_NAME" );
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
