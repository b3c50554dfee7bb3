/*
 * Checks a load member filter value typed into a panel field and returns it upper-cased. The
 * constructor points a ResourceLoader at the CimFormatters bundle. parse turns the numeric result
 * of CimTypeChecker.loadFilterValue into either the accepted value or an IllegalUserDataException
 * carrying localized text.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Specialized load member filter value formatter.
 */
public class CimFmLoadFilter extends DataFormatter
{
	// Load member filter validity and diagnostic messages.
	private ResourceLoader ivRl = null;

	public CimFmLoadFilter()
	{
		super();
		this.ivRl = new ResourceLoader();
		// The bundle name must be set before parse calls getString, because every message key used
		// below is looked up in that bundle.
		ivRl.setResourceName( "com.ibm.cim.workplace.ui.CimFormatters" );
	}

	public Object parse( String loadFilterValue ) throws IllegalUserDataException
	{
		boolean isValid = true;
		String msgText = null;

		// Only 0 is accepted. A result of 1 picks the shared eight-character too-long text, and
		// every other result falls to the generic invalid-name text.
		switch( CimTypeChecker.loadFilterValue( loadFilterValue ) ) {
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
			return loadFilterValue.toUpperCase();
		}
		else {
			throw new IllegalUserDataException( msgText );
		}
	}
}
