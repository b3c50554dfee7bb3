/*
 * Validates a volume serial through CimTypeChecker.volSer and returns it upper-cased. A rejected
 * value raises IllegalUserDataException with volume serial text from the CimFormatters bundle.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Specialized volume serial formatter.
 */
public class CimFmVolSer extends DataFormatter
{
	// Volume serial validity and diagnostic messages.
	private ResourceLoader        ivRl = null;

	public CimFmVolSer()
	{
		super();
		this.ivRl = new ResourceLoader();
		ivRl.setResourceName( "com.ibm.cim.workplace.ui.CimFormatters" );
	}
    
	public Object parse( String name ) throws IllegalArgumentException
	{
		boolean isValid = true;
		String msgText = null;

		// 0 accepts the serial and 1 selects the volume serial too-long message. Any other code
		// selects the volume serial invalid-name message.
		switch( CimTypeChecker.volSer( name ) ) {
		case 0:
			isValid = true;
			break;
		case 1:
			isValid = false;
			msgText = ivRl.getString( "MSG_VOLSER_TOO_LONG" );
			break;
		default:
			isValid = false;
			msgText = ivRl.getString( "MSG_VOLSER_INVALID_NAME" );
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
