/*
 * Validates a main class name through CimTypeChecker.mainClass and returns it upper-cased. A
 * rejected value raises IllegalUserDataException whose text comes from the CimFormatters bundle
 * that the constructor selects.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Specialized main class name formatter.
 */
public class CimFmMainClass extends DataFormatter
{
	// Main class validity and diagnostic messages.
	private ResourceLoader ivRl = null;

	public CimFmMainClass()
	{
		super();
		this.ivRl = new ResourceLoader();
		ivRl.setResourceName( "com.ibm.cim.workplace.ui.CimFormatters" );
	}
    
	public Object parse( String name ) throws IllegalArgumentException
	{
		boolean isValid = true;
		String msgText = null;

		// 0 accepts the value and 1 selects the main-class too-long message. Every other result
		// selects the main-class invalid-name message.
		switch( CimTypeChecker.mainClass( name ) ) {
		case 0:
			isValid = true;
			break;
		case 1:
			isValid = false;
			msgText = ivRl.getString( "MSG_MAIN_CLASS_TOO_LONG" );
			break;
		default:
			isValid = false;
			msgText = ivRl.getString( "MSG_MAIN_CLASS_INVALID_NAME" );
			break;
		}

		if( isValid ) {
			return name.toUpperCase();
		}
		else {
			// The panel framework receives the localized text through this exception, so the
			// message key chosen above decides what the user sees.
			throw new IllegalUserDataException( msgText );
		}
	}
}
