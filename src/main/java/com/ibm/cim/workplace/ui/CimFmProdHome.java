/*
 * Validates a product home name with CimTypeChecker.resourceName and returns it upper-cased.
 * Rejected input raises IllegalUserDataException holding text from the CimFormatters bundle.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Specialized product home formatter.
 */
public class CimFmProdHome extends DataFormatter
{
	// Product home validity and diagnostic messages.
	private ResourceLoader ivRl = null;

	public CimFmProdHome()
	{
		super();
		this.ivRl = new ResourceLoader();
		ivRl.setResourceName( "com.ibm.cim.workplace.ui.CimFormatters" );
	}
    
	public Object parse( String name ) throws IllegalArgumentException
	{
		boolean isValid = true;
		String msgText = null;

		// CimFmPackage calls this same checker with different message keys. A result of 0 accepts,
		// 1 reports too long, and any other value reports an invalid name.
		switch( CimTypeChecker.resourceName( name ) ) {
		case 0:
			isValid = true;
			break;
		case 1:
			isValid = false;
			msgText = ivRl.getString( "MSG_PH_TOO_LONG" );
			break;
		default:
			isValid = false;
			msgText = ivRl.getString( "MSG_PH_INVALID_NAME" );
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
