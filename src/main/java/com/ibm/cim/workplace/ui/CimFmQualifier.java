/*
 * Normalizes and validates a data set qualifier. The value is trimmed, one pair of surrounding
 * single quotes is removed, and an empty result is accepted. Anything else goes through
 * CimTypeChecker.qualifier, and the value is returned upper-cased or rejected with
 * IllegalUserDataException.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Specialized file qualifier formatter.
 */
public class CimFmQualifier extends DataFormatter
{
	// Qualifier validity and diagnostic messages.
	private ResourceLoader ivRl = null;

	public CimFmQualifier()
	{
		super();
		this.ivRl = new ResourceLoader();
		ivRl.setResourceName( "com.ibm.cim.workplace.ui.CimFormatters" );
	}
    
	public Object parse( String name ) throws IllegalArgumentException
	{
		// Remove single quotes around a non-trivial qualifier.
		name = name.trim();
		// The length test keeps a lone "'" intact, because it both starts and ends with a quote. A
		// trimmed "'sys1'" becomes "sys1" and is later returned as "SYS1". A bare "''" becomes
		// empty.
		if( name.startsWith( "'" ) && name.endsWith( "'" ) && name.length() > 1 ) {
			name = name.substring( 1, name.length() - 1 );
		}

		boolean isValid = true;
		String msgText = null;

		// An empty value, including one left after quote stripping, skips the checker, stays valid
		// and is returned as "".
		if( name.length() == 0 ) {  // trivially OK.
      }
      else {
		   // Results 2 and 3 choose the single-qualifier too-long and invalid messages. 0 accepts
		   // the value, and every other code, 1 included, gets the general qualifier invalid-name
		   // text.
		   switch( CimTypeChecker.qualifier( name ) ) {
		   case 0:
			   isValid = true;
			   break;
		   case 2:
			   isValid = false;
			   msgText = ivRl.getString( "MSG_SINGLE_DS_QUALIFIER_TOO_LONG" );
			   break;
		   case 3:
			   isValid = false;
			   msgText = ivRl.getString( "MSG_SINGLE_DS_QUALIFIER_INVALID_NAME" );
			   break;
		   default:
			   isValid = false;
			   msgText = ivRl.getString( "MSG_QUALIFIER_INVALID_NAME" );
			   break;
		   }
		}

		if( isValid ) {
			return name.toUpperCase();
		}
		else {
			throw new IllegalUserDataException( msgText );
		}
	}
}
