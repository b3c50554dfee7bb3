package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

/**
 * Simple Resolver. This resolver is used to implement the
 * default behavior for the <code>CimBinder</code> when confronted with
 * CIM attributes passed to the class implementer 
 * that have the same name. 
 * 
 * In this case, the last one is used, all others are completely 
 * discarded.
 * 
 * @see CimValueResolver
 */


public class CimSimpleResolver extends CimValueResolver
{
    private static final String cvCLASS = "CimSimpleResolver";

	static final String cvCopyRight = 
		  "\nLicensed Materials - Property of Examplesoft\n" 
		+ "5694-A01\n" 
		+ "(C) Copyright Examplesoft Ltd. 2000, 2003. All Rights Reserved\n" 
		+ "US Government Users Restricted Rights - Use, duplication, or\n"+
		"disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n"+
		"Ltd.\n";

	/**
	 * Copies only the last folder into outputRoot. No value is taken from the earlier folders. A
	 * null values array fails with NullPointerException when its length is read.
	 */
	public void resolve(CimValueFolder[] values,
							  String[] supportNames,
							  CimValueFolder outputRoot)				   
	throws CimException
	{

		// Trace the call
		
        if (cvTrace.cvTrcLvl) {
			cvTrace.externalCall(/* parms */ "",
				/* entering */  true,
				cvCLASS,
				/* method  */ "resolve");	
        }

		// shortcuts
		
		if (values.length == 0) {
			// An empty array leaves outputRoot untouched and returns without an exit trace.
			return;
		}
		
		// If the last folder is null, nothing is copied, even when earlier folders are present.
		if (values[values.length - 1] != null) {	
			copyValueFolder(outputRoot, values[values.length - 1]);
		}

		// trace exit
		
        if (cvTrace.cvTrcLvl) {
			cvTrace.externalCall(/* parms */ "",
				/* entering */  false,
				cvCLASS,
				/* method  */ "resolve");	
        }
	}
}
