package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

import org.w3c.dom.Node;

/**
 * Converter for an include node. It yields a CimResourceIncludeElement carrying the node's
 * attributes and never converts child content.
 */
class CimDomConverterIncludeCoA extends CimDomConverter {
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
	CimResourceElement ivElement = null;
	//-----------------------------------------------------
	// C O N S T R U C T O R S
	//-----------------------------------------------------
	/** Constructor
	 * @param converter - the CimDomConverter that called this object
	 * @param n - the Node to which this object corresponds
	 */
	CimDomConverterIncludeCoA(CimDomConverter converter, Node n) {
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
			// ivElement is only set in convert(), so this depends on handleAttributes() running
			// after the element is created.
			ivElement.setAttributeByName(name, value);
		} catch (CimException e) {
			if ( ivTrace.cvTrcLvl ) {
				ivTrace.traceException( e );
			}
			// The error is recorded as return code 8 and a message rather than propagated, so the
			// caller carries on.
			ivResult.setReturnCode ((short) 8);
			printErrorMsg("CimDomConverterIncludeCoA.analyzeAttribute "
					+ "exception for setAttributeByName() " + name + " " + value);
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
   		ivElement = new CimResourceIncludeElement();
		ivElement.setMsgHandler (ivMsg);
		// Set in Result
		ivResult.setResult(ivElement);
		// The result type is the element's own tag, so the parent can tell which kind of element
		// it received.
		ivResult.setResultType(ivElement.getElementTag());
   		// This must stay after the element is created, because analyzeAttribute writes into
   		// ivElement.
   		handleAttributes();
   		// Return it to whoever called this
   		return ivResult;
   	}
	/* (non-Javadoc)
	 * Check CimDomConverter.handleConversionResult()
	 */
	void handleConversionResult (CimDomConversionResult result) {
	}   
}
