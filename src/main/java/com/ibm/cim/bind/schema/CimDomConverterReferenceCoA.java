package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

import org.w3c.dom.Node;

/**
 * Builds a CimResourceReferenceElement from a reference node. It stores every attribute, splits
 * REFNAME into ivRef, and accepts only globalName as REFTYPE.
 */
class CimDomConverterReferenceCoA extends CimDomConverter {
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
	// Reference built from the REFNAME attribute
	CimResourceReference ivRef = new CimResourceReference();
	//-----------------------------------------------------
	// C O N S T R U C T O R S
	//-----------------------------------------------------
	/**	Constructor
	 * @param converter - the CimDomConverter that called this object
	 * @param n - the Node associated with this object
	 */
	CimDomConverterReferenceCoA(CimDomConverter converter, Node n) {
		super(converter, n);
   	}
	//-----------------------------------------------------
	// M E T H O D S
	//-----------------------------------------------------
	/* (non-Javadoc)
	 * Check CimDomConverter.analyzeAttribute()
	 */
	void analyzeAttribute(String name, String value) {
		try {
			// Every attribute, REFNAME and REFTYPE included, is stored on the element before the
			// checks below.
			ivElement.setAttributeByName(name, value);
		} catch (CimException e) {
			if ( ivTrace.cvTrcLvl ) {
				ivTrace.traceException( e );
			}
			ivResult.setReturnCode ((short) 8);
			printErrorMsg("CimDomConverterReferenceCoA.analyzeAttribute "
					+ "exception for setAttributeByName() " + name + " " + value);
		}
		// If there is an REFNAME attribute, keep it in the reference element
		if ( name.equals ( "REFNAME" )) {
			// ivRef is one object per converter and is attached again whenever REFNAME is seen.
			// The cast holds because convert() always creates a CimResourceReferenceElement before
			// handleAttributes().
			ivRef.extractNameParts(value);
			((CimResourceReferenceElement)ivElement).setIvReference (ivRef);
		} else if ( name.equals ( "REFTYPE" )) {
			// The match is case-sensitive, so "GlobalName" is rejected with CIMB1545. The value
			// has already been stored above.
			if (!(value.equals( "globalName" ))) { // The only allowable type
				ivResult.setReturnCode ((short) 8);
				String s[] = new String[1];
				s[0] = value;
				printErrorMsg("CimDomConverterReferenceCoA.analyzeAttribute"
					+ "REFTYPE is not globalName " + value, "CIMB1545", s);
			}
		}
	}
	/* (non-Javadoc)
	 * Check CimDomConverter.analyzeContents()
	 */
	CimDomContentsAnalysis analyzeContents(Node n) {
		// No child tags are accepted.
		return null;
	}
	/* (non-Javadoc)
	 * Check CimDomConverter.convert()
	 */
	CimDomConversionResult convert() {
		// Analyze attributes, verify them
		super.convert();
 		// Create a new element
   		ivElement = new CimResourceReferenceElement();
		ivElement.setMsgHandler (ivMsg);
		ivResult.setResult(ivElement);
		ivResult.setResultType(ivElement.getElementTag());
 		// Must follow element creation, because analyzeAttribute writes into ivElement.
 		handleAttributes();
 		// Return it to whoever called this
   		return ivResult;
   	}
	/* (non-Javadoc)
	 * Check CimDomConverter.handleConversionResult()
	 */
	void handleConversionResult(CimDomConversionResult result) {
	}
}
