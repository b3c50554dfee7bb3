package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;

import org.w3c.dom.Node;

/**
 * Handles an INCLUDE_RESOURCE node. Its XML-NAME attribute names another XML document, which is
 * parsed through the schema only from the master document. No element of its own is produced.
 */
class CimDomConverterIncludeResource extends CimDomConverter {
	// CopyRight
	static final String cvCopyright =
"\nLicensed Materials - Property of Acme Widgets\n"
+ "5694-A01\n"
+ "(C) Copyright Acme Widgets 2000, 2003. All Rights Reserved\n"
+ "US Government Users Restricted Rights - Use, duplication, or\n"
+ "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
+ "Widgets\n";
	CimResourceElement ivElement = null;
	/** Constructor
	 * @param converter - the CimDomConverter that called this object
	 * @param n - the Node to which this object corresponds
	 */
	CimDomConverterIncludeResource(CimDomConverter converter, Node n) {
		super(converter, n);
	}
	/* (non-Javadoc)
	 * Check CimDomConverter.analyzeAttribute()
	 */
	void analyzeAttribute(String name, String value) {
		// Every other attribute is ignored.
		if (name.equalsIgnoreCase ("XML-NAME")) {
			// The INCLUDE_RESOURCE and the resource it refers to
			// must come in the same XML document.
			// To accomplish this, check to see if this is the master XML
			// document, and then parse the resource being referred to
			if (ivArt.isMasterXML()) {
				try {
					ivArt.getSchema().parseXML (value);
				} catch (CimException e) {
					ivResult.setReturnCode ((short) 8);
					CimMessage m = e.getCimMessage();
					String number = m.getKey();
					// Only key CIMU0614 is treated as "already parsed" and passed over. Any other
					// key is reported as CIMB1511.
					if ("CIMU0614".equals(number)){
						// This XML has already been processed, from someplace else.
						return;
					} else {
						// Unexpected
						String[] s = new String[1];
						s[0] = value;
						printErrorMsg ("CimDomConverterIncludeResource.analyzeAttribute()"
									+ "got exception while parsing included XML " + value,
									"CIMB1511", s);	
					}										
				}
			} else {
				// Including from a document that is not the master is reported as CIMB1540, and
				// nothing is parsed.
				ivResult.setReturnCode ((short) 8);
				String[] s = new String[1];
				s[0] = value;
				printErrorMsg ("CimDomConverterIncludeResource.analyzeAttribute() " + value +
									" - This is not Master XML", "CIMB1540", s);	
			}
		}
	}		
   	/* (non-Javadoc)
   	 * Check CimDomConverter.analyzeContents(Node n)
   	 */
	CimDomContentsAnalysis analyzeContents(Node n) {
		// The index never leaves -1, so this always returns null and no child tags are accepted.
		CimDomContentsAnalysis r = new CimDomContentsAnalysis();
		r.setIndex (-1);
		getTagName(n);
		CimDomConverter c = null;

		if (r.getIndex() == -1) return null;
		r.setConverter(c);
		return r;
	}
   	/* (non-Javadoc)
   	 * Check CimDomConverter.convert()
   	 */
	CimDomConversionResult convert() {
		// Analyze attributes, verify them
		super.convert();
		// Any code left by super.convert() is cleared here, so the final code reflects only the
		// attribute handling below.
		ivResult.setReturnCode ((short) 0);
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
