/*
 * Validates a partitioned data set member name through CimTypeChecker.memberName. It returns the
 * name upper-cased, or throws IllegalUserDataException with member-specific text from the
 * CimFormatters bundle.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Specialized PDS member formatter.
 */
public class CimFmPdsMember extends DataFormatter
{
	// Member name validity and diagnostic messages.
	private ResourceLoader ivRl = null;

	public CimFmPdsMember()
	{
		super();
		this.ivRl = new ResourceLoader();
		ivRl.setResourceName( "com.ibm.cim.workplace.ui.CimFormatters" );
	}
    
	public Object parse( String name ) throws IllegalArgumentException
	{
		boolean isValid = true;
		String msgText = null;

		// Unlike most formatters here, the too-long message is tied to a checker result of 6
		// rather than 1. A result of 1 therefore lands in the default invalid-name branch, along
		// with every code other than 0 and 6.
		switch( CimTypeChecker.memberName( name ) ) {
		case 0:
			isValid = true;
			break;
		case 6:
			isValid = false;
			msgText = ivRl.getString( "MSG_DS_MEMBER_TOO_LONG" );
			break;
		default:
			isValid = false;
			msgText = ivRl.getString( "MSG_DS_MEMBER_INVALID_NAME" );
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
