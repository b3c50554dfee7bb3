package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

import org.w3c.dom.Node;

/**
 * Converter for a typedef that yields a CimResourceBasicElement. A CLASS must name a loadable
 * class; without CLASS, the ID must be REFERENCE or IDENTIFIER.
 */
class CimDomConverterTypedef extends CimDomConverterId {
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
	//-----------------------------------------------------
	// C O N S T R U C T O R S
	//-----------------------------------------------------
	/**	Constructor
	 * @param converter - the CimDomConverter that called this object
	 * @param n - the Node associated with this object
	 */
	CimDomConverterTypedef(CimDomConverter converter, Node n) {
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
			if ( name.equalsIgnoreCase ( "CLASS" )) {
				// A null CLASS is reported and not stored.
				if ( value == null ) {
					ivResult.setReturnCode ((short) 8);
					printErrorMsg("CimDomConverterTypedef.analyzeAttribute"
						+ "class = null");
						return;
				} else {
					// The class must be loadable
					try {
						// Class.forName loads and initializes the named class. Any failure, not
						// only ClassNotFoundException, rejects the value, and it is not stored.
						Class.forName(value);
					} catch (Exception e) {
						if ( ivTrace.cvTrcLvl ) {
							ivTrace.traceException( e );
						}
						ivResult.setReturnCode ((short) 8);
						String s[] =new String[1];
						s[0] = value;
						printErrorMsg("CimDomConverterTypedef.analyzeAttribute"
							+ "class" + value + " not found", "CIMB1536", s);
						return;
					}
				}
			}
			// Reached only for a CLASS that loaded, or for any other attribute.
			ivElement.setAttributeByName(name, value);
		} catch (CimException e) {
			if ( ivTrace.cvTrcLvl ) {
				ivTrace.traceException( e );
			}
			ivResult.setReturnCode ((short) 8);
			printErrorMsg("CimDomConverterTypedef.analyzeAttribute "
					+ "exception for setAttributeByName() " + name + " " + value);
		}
	}
	/* (non-Javadoc)
	 * Check CimDomConverter.analyzeContents()
	 */
	CimDomContentsAnalysis analyzeContents(Node n) {
		return null;
	}
   	/* (non-Javadoc)
   	 * Check CimDomConverter.convert()
   	 */
	CimDomConversionResult convert() {
  		// Analyze attributes, verify them
  		super.convert();
   		// Create a new element
   		ivElement = new CimResourceBasicElement();
		ivElement.setMsgHandler (ivMsg);
		ivResult.setResult (ivElement);
		ivResult.setResultType (ivElement.getElementTag());
		handleAttributes();
		// Without a class, only the REFERENCE and IDENTIFIER ids are allowed
		String s = ivElement.getAttributeByName ("CLASS");
		if (s == null ) {
			s = ivElement.getAttributeByName ("ID");
			// The match is case-insensitive, so "reference" is also accepted.
			if ((!s.equalsIgnoreCase ("REFERENCE")) &&
				(!s.equalsIgnoreCase("IDENTIFIER"))) {
				ivResult.setReturnCode ((short) 8);
				String[] str =new String[2];
				str[0] = s;
				str[1] = ivElement.getName();
				printErrorMsg ("CimDomConverterTypedef.convert"
					+ "id value incorrect", "CIMB1564", str);
			}
		}
		// Return it to whoever called this
   		return ivResult;
   	}
	/* (non-Javadoc)
	 * Check CimDomConverter.handleConversionResult()
	 */
	void handleConversionResult (CimDomConversionResult result) {
	}
}
