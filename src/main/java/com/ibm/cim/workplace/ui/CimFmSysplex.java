/*
 * Validates a sysplex name through CimTypeChecker.sysplexName and returns it upper-cased. A
 * rejected name raises IllegalUserDataException with sysplex text from the CimFormatters bundle.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Specialized sysplex name formatter.
 */
public class CimFmSysplex extends DataFormatter
{
	private ResourceLoader ivRl = null;
    
	public CimFmSysplex()
	{
		super();
		ivRl = new ResourceLoader();
		// Selecting the bundle here is what lets parse resolve the sysplex message keys.
		ivRl.setResourceName( "com.ibm.cim.workplace.ui.CimFormatters" );
	}
    
	public Object parse( String name ) throws IllegalArgumentException
	{
		boolean isValid = true;
		String msgText = null;

		// A result of 0 accepts, 1 picks the sysplex too-long message, and every remaining code
		// picks the sysplex invalid-name message.
		switch( CimTypeChecker.sysplexName( name ) ) {
		case 0:
			isValid = true;
			break;
		case 1:
			isValid = false;
			msgText = ivRl.getString( "MSG_SPX_TOO_LONG" );
			break;
		default:
			isValid = false;
			msgText = ivRl.getString( "MSG_SPX_INVALID_NAME" );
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
