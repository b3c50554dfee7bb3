package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

import org.w3c.dom.Node;

/**
 * Handles one MIN or MAX child of a RANGE. It writes VALUE into the range element and checks
 * values with a value folder from that element's parent.
 */
class CimDomConverterMinMax extends CimDomConverter {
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
	// The range element that receives the min or max value
	CimResourceElement ivElement = null;
	boolean ivMin = false;
	// Use the RESOURCE_RANGE's value folder to validate min and max
	CimValueFolderBasic ivVF = null;
	//-----------------------------------------------------
	// C O N S T R U C T O R S
	//-----------------------------------------------------
	/**	Constructor for min and Max
	 * @param converter - the CimDomConverter that called this object
	 * @param n - the Node associated with this object
	 * @param rE - the range element that receives the value
	 * @param min - true if this is [handling] Min, false is this is [handling] Max
	 */
	CimDomConverterMinMax(CimDomConverter converter, Node n, CimResourceElement rE, boolean min) {
		super(converter, n);
		ivElement = rE;
		// The folder comes from rE's parent, so values are checked against the type being ranged.
		// rE must already have a parent when this converter is built.
		try {
			// Create the value folder for the RANGE
			ivVF = (CimValueFolderBasic)
					(rE.getParent().createValueFolder());
		} catch (CimException e) {
			ivVF = null;
		}
		if (ivVF != null) {
			ivVF.setChecking (false);
		}
		ivMin = min;
   	}
	//-----------------------------------------------------
	// M E T H O D S
	//-----------------------------------------------------
	/* (non-Javadoc)
	 * Check CimDomConverter.analyzeAttribute()
	 */
	void analyzeAttribute(String name, String value) {
		// The type must match the type of the RANGE
		if ( name.equalsIgnoreCase ( "TYPE" )) {
			// The comparison is case-sensitive, unlike the attribute-name match above.
			if (!ivElement.getParent().getType().equals(value)){
				String[] s = new String[2];
				s[0] = ivElement.getParent().getType();
				s[1] = value;
				printErrorMsg("CimDomConverterMinMax.analyzeAttribute type attribute " + value
						+ " is incompatible with type attribute in RANGE " + ivElement.getParent().getType(),
						"CIMB1542", s);
				return;
			}
		} else {
			if (name.equalsIgnoreCase ("VALUE")) {
				// The value is stored before checkValue runs, so a value that fails the check is
				// still written to the range.
				if (ivMin) {
					((CimResourceRangeElement)ivElement).setMin( value );
				}
				else  {
					((CimResourceRangeElement)ivElement).setMax( value );
				}
			}
			// This is just a (VALUE) grammar check
			Object o = (ivVF == null) ? null : ivVF.checkValue ( value );
			if (o == null) {
					String s[] = new String[2];
					s[0] = ivElement.getParent().getType();
					s[1] = value;
					printErrorMsg("CimDomConverterMinMax.analyzeAttribute range value  " + value
						+ " is incompatible with type attribute in RANGE " + ivElement.getParent().getType(),
						"CIMB1543", s);
				}
		}
	}
	/* (non-Javadoc)
	 * Check CimDomConverter.analyzeContents()
	 */
	CimDomContentsAnalysis analyzeContents(Node n) {
		// The index never leaves -1, so this always returns null: MIN and MAX take no children.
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
   		super.convert();
   		handleAttributes();
   		// Returns null because the outcome has already been written into the range element.
   		return null;
   	}
	/* (non-Javadoc)
	 * Check CimDomConverter.handleConversionResult()
	 */
	void handleConversionResult (CimDomConversionResult d) {
	}
}
