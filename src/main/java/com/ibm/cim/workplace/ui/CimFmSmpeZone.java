/*
 * Validates an SMP/E zone name with CimTypeChecker.smpeZone. It returns the name upper-cased, or
 * throws IllegalUserDataException with zone-specific text from the CimFormatters bundle.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

public class CimFmSmpeZone extends DataFormatter
{
	/**
	 * Built in the constructor and read only by parse, which uses it to fetch the localized
	 * rejection text.
	 */
	private ResourceLoader ivRl = null;
    
	public CimFmSmpeZone()
	{
		super();
		ivRl = new ResourceLoader();
		ivRl.setResourceName( "com.ibm.cim.workplace.ui.CimFormatters" );
	}

	public Object parse( String name ) throws IllegalArgumentException
	{
		boolean isValid = true;
		String msgText = null;

		// 0 accepts the zone, 1 picks the zone too-long text, and every other result picks the
		// zone invalid-name text.
		switch( CimTypeChecker.smpeZone( name ) ) {
		case 0:
			isValid = true;
			break;
		case 1:
			isValid = false;
			msgText = ivRl.getString( "MSG_SMPE_ZONE_TOO_LONG" );
			break;
		default:
			isValid = false;
			msgText = ivRl.getString( "MSG_SMPE_ZONE_INVALID_NAME" );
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
