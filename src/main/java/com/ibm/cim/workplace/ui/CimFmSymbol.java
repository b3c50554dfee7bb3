/*
 * Validates a system symbol with CimTypeChecker.symbol and returns it upper-cased, or throws
 * IllegalUserDataException. The message keys are the generic ones also used by CimFmLoadFilter,
 * not symbol-specific ones.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Specialized system symbol formatter.
 */
public class CimFmSymbol extends DataFormatter
{
	// Symbol validity and diagnostic messages.
	private ResourceLoader ivRl = null;

	public CimFmSymbol()
	{
		super();
		this.ivRl = new ResourceLoader();
		ivRl.setResourceName( "com.ibm.cim.workplace.ui.CimFormatters" );
	}

	public Object parse( String name ) throws IllegalArgumentException
	{
		boolean isValid = true;
		String msgText = null;

		// 0 accepts and 1 picks the generic eight-character too-long text. Any other result picks
		// the generic invalid-name text.
		switch( CimTypeChecker.symbol( name ) ) {
		case 0:
			isValid = true;
			break;
		case 1:
			isValid = false;
			msgText = ivRl.getString( "MSG_TOO_LONG_8" );
			break;
		default:
			isValid = false;
			msgText = ivRl.getString( "MSG_INVALID_NAME" );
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
