/*
 * Adds a prefix length check in front of the inherited data set or symbol parsing. It uses the
 * message loader it inherits rather than creating its own.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.util.CimTypeChecker;

/**
 * Specialized temporary data set prefix formatter.
 */
public class CimFmTempDataSetPrefix extends CimFmDataSetOrSymbol
{
	public CimFmTempDataSetPrefix()
	{
		super();
	}
    
	public Object parse( String name ) throws IllegalArgumentException
	{
	    // Only a result of 1 is handled here, as too long. Every other result, including other
	    // failures, is passed to super.parse, which makes the final decision.
	    int type = CimTypeChecker.dataSetPrefix( name );
		if( type == 1 ) {
		    throw new IllegalUserDataException( ivRl.getString( "MSG_DS_PREFIX_TOO_LONG" ) ); 
        }
        else {
            return super.parse( name );
        }
    }
}
