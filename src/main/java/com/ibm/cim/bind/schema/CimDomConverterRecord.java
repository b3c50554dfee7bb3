package com.ibm.cim.bind.schema;

import org.w3c.dom.Node;

/**
 * A record is a compound with no rules of its own; this converter only chooses the element type.
 */
class CimDomConverterRecord extends CimDomConverterCompound {
	// CopyRight
	static final String cvCopyright =
"\nLicensed Materials - Property of Acme Widgets\n"
+ "5694-A01\n"
+ "(C) Copyright Acme Widgets 2000, 2003. All Rights Reserved\n"
+ "US Government Users Restricted Rights - Use, duplication, or\n"
+ "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
+ "Widgets\n";

	//-----------------------------------------------------
	// C O N S T R U C T O R S
	//-----------------------------------------------------
	/** Constructor
	 * @param converter - the CimDomConverter that called this 
	 * @param n - the Node to which this object corresponds
	 */
	CimDomConverterRecord(CimDomConverter converter, Node n) {
		super(converter, n);
	}
	/* (non-Javadoc)
	 * Check CimDomConverter.convert()
	 */
   	CimDomConversionResult convert() {
   		// Create the element
   		ivElement = new CimResourceRecordElement();
		// Do the right thing for an Compound
		super.convert();
		// Return it to whoever called this
		return ivResult;
   	}
}
