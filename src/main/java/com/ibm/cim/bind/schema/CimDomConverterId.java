package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

import org.w3c.dom.Node;

/**
 * Base for converters whose node may carry an ID. The ID is registered in the constructor, so the
 * index holds this converter before any of its methods run.
 */
abstract class CimDomConverterId extends CimDomConverter {
	//-----------------------------------------------------
	// F I E L D S
	//-----------------------------------------------------
	// CopyRight
	static final String cvCopyright =
"\nLicensed Materials - Property of Acme Widgets\n"
+ "5694-A01\n"
+ "(C) Copyright Acme Widgets 2000, 2003. All Rights Reserved\n"
+ "US Government Users Restricted Rights - Use, duplication, or\n"
+ "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
+ "Widgets\n";
	// The element that was created to represent this
	CimResourceElement ivElement = null;
	//-----------------------------------------------------
	// C O N S T R U C T O R S
	//-----------------------------------------------------
	/**	Constructor
	 * @param converter - the CimDomConverter that called this object
	 * @param n - the Node associated with this object
	 */
	CimDomConverterId(CimDomConverter converter, Node n) {
		super(converter, n);
		// If there is an ID attribute,
		// put this object in the index.
		String s = getAttributeByName("ID");
		// A node without an ID attribute is not registered.
		if ( s != null ) {
			// Except "Reference" and "Identifier" which are already the
			// type of a Ref and an Id
			if ((!s.equalsIgnoreCase("Reference"))
			&&  (!s.equalsIgnoreCase("Identifier"))) {
				// The match is case-insensitive, so "reference" or "IDENTIFIER" are skipped as
				// well.
				try {
					ivArt.registerId(s, this);
				} catch (CimException e) {
					// A duplicate ID sets return code 8 but does not stop construction.
					ivResult.setReturnCode ((short) 8);
					printErrorMsg("CimDomConverterId() exception caught from registerId(): "
						+ "duplicate ID= "+ s);
				}
			}
		}
	}
	//-----------------------------------------------------
	// M E T H O D S
	//-----------------------------------------------------
   	/* (non-Javadoc)
   	 * Get the CimDomConversionResult
   	 * @see com.ibm.cim.bind.schema.CimDomConverter#convert()
   	 */
   	CimDomConversionResult convert() {
   		super.convert();
   		// Subclasses return their own result; this level only runs the shared attribute analysis.
   		return null;
   	}
}
