/*
 * Validates a package name with CimTypeChecker.resourceName, then returns it upper-cased or throws
 * IllegalUserDataException. The exception carries a package-specific message from the
 * CimFormatters bundle.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Specialized package formatter.
 */
public class CimFmPackage extends DataFormatter
{
	// Package validity and diagnostic messages.
	private ResourceLoader ivRl = null;

	public CimFmPackage()
	{
		super();
		this.ivRl = new ResourceLoader();
		ivRl.setResourceName( "com.ibm.cim.workplace.ui.CimFormatters" );
	}
    
	public Object parse( String name ) throws IllegalArgumentException
	{
		boolean isValid = true;
		String msgText = null;

		// CimFmProdHome calls the same checker, so the two classes accept exactly the same values
		// and differ only in the message keys below. 0 is accepted, 1 means too long, and anything
		// else means invalid.
		switch( CimTypeChecker.resourceName( name ) ) {
		case 0:
			isValid = true;
			break;
		case 1:
			isValid = false;
			msgText = ivRl.getString( "MSG_PKG_TOO_LONG" );
			break;
		default:
			isValid = false;
			msgText = ivRl.getString( "MSG_PKG_INVALID_NAME" );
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
