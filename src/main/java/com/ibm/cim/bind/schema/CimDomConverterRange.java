package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

import org.w3c.dom.Node;

/**
 * Converter for RESOURCE_RANGE. It clones the basic element named by TYPE, attaches a
 * CimResourceRangeElement to the clone, fills it from the MIN and MAX children, and checks that
 * min does not exceed max.
 */
class CimDomConverterRange extends CimDomConverterId {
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
	// The range element that receives the MIN and MAX values
	CimResourceRangeElement ivRe = null;
	CimValueFolderBasic ivVF = null;
	//-----------------------------------------------------
	// C O N S T R U C T O R S
	//-----------------------------------------------------
	/**	Constructor
	 * @param converter - the CimDomConverter that called this object
	 * @param n - the Node associated with this object
	 */
	CimDomConverterRange(CimDomConverter converter, Node n) {
		super(converter, n);
   	}
	//-----------------------------------------------------
	// M E T H O D S
	//-----------------------------------------------------
	/* (non-Javadoc)
	 * Check CimDomConverter.analyzeAttribute()
	 */
	void analyzeAttribute(String name, String value) {
		// REFERENCE and IDENTIFIER are rejected as CIMB1544, matched case-insensitively. The
		// attribute is still passed to setAttributeByName below.
		if ( name.equalsIgnoreCase("TYPE") &&
			(value.equalsIgnoreCase("REFERENCE") || value.equalsIgnoreCase("IDENTIFIER")) ) {
			ivResult.setReturnCode ((short) 8);
			String[] s = new String[1];
			s[0] = value;
			printErrorMsg("CimDomConverterRange.analyzeAttribute invalid type: " + value,
				"CIMB1544",	s);
		}
		try {
			// ivElement is the clone that convert() makes before calling handleAttributes().
			ivElement.setAttributeByName(name, value);
		} catch (CimException e) {
			if ( ivTrace.cvTrcLvl ) {
				ivTrace.traceException( e );
			}
			ivResult.setReturnCode ((short) 8);
			printErrorMsg("CimDomConverterRange.analyzeAttribute exception for setAttributeByName() "
					+ name + " " + value);
		}
	}
	/* (non-Javadoc)
	 * Check CimDomConverter.analyzeContents()
	 */
	CimDomContentsAnalysis analyzeContents(Node n) {
		CimDomContentsAnalysis r = new CimDomContentsAnalysis();
		r.setIndex (-1);
		String s = getTagName(n);
		CimDomConverter c = null;
		// The tag match is case-sensitive. Any tag other than MIN or MAX returns null and is not
		// converted.
		if ( s.equals ( "MIN" )) {
			// ivRe is created and attached in convert() before handleContents() reaches this.
			c = new CimDomConverterMinMax(ivBindSupportConverter, n, ivRe, true);
			r.setIndex(0);
		} else if ( s.equals ( "MAX" )) {
			c = new CimDomConverterMinMax(ivBindSupportConverter, n, ivRe, false);
			r.setIndex(0);
		}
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
		// TYPE names the resource element to look up, for example a typedef registered under that
		// ID.
		String type = getAttributeByName ( "TYPE" );
		// The parent of RESOURCE_RANGE must be a RESOURCE_BASIC
		ivElement = ivBindSupportConverter.getResourceElementByType(type);
		if (ivElement == null) {
			ivResult.setReturnCode ((short) 8);
			printErrorMsg("CimDomConverterRange.convert()"
				+ "exception from getResourceElementByType()" + type);
		} else {
			short testType = ivElement.getElementTag();
			// 1 is the tag of a basic element
			if ( testType != 1 ) {
				ivResult.setReturnCode ((short) 8);
				printErrorMsg("CimDomConverterRange.convert()type is not Basic: " + type);
			} else {
				//Clone the parent so it is in its own scope (in the chain)
				try {
					// The range element added below goes onto this clone, not onto the element
					// found by type.
					ivElement = ivElement.makeClone();
					// Remember this for checking min<max
					ivVF = (CimValueFolderBasic) ivElement.createValueFolder();
				} catch (CimException e) {
					if ( ivTrace.cvTrcLvl ) {
						ivTrace.traceException( e );
					}
					ivResult.setReturnCode ((short) 8);
					printErrorMsg("CimDomConverterRange.convert() "
						+ "exception from makeClone() "+ ivElement.getName());
					return ivResult;
				}
				// Store the type of the resultant in ivResult for the parent
				ivResult.setResult(ivElement);
				ivResult.setResultType(ivElement.getElementTag());
				// Clears any code set earlier, including by super.convert(), before the remaining
				// checks.
				ivResult.setReturnCode ((short) 0);
				handleAttributes();
				// When <Min><Max> are encountered, ivRe will be used to write the results
				ivRe = new CimResourceRangeElement();
				try {
					ivElement.addOtherElementAsLast(ivRe);
				} catch (CimException e) {
					if ( ivTrace.cvTrcLvl ) {
						ivTrace.traceException( e );
					}
					ivResult.setReturnCode ((short) 8);
					printErrorMsg("CimDomConverterRange.convert() "
							+ "exception from addOtherElementAsLast() "+ ivElement.getName());
					return ivResult;
				}
				// Converts the MIN and MAX children, which fill ivRe.
				handleContents(ivNode, 1);
				String min = ivRe.getMin();
				String max = ivRe.getMax();
				
				// A positive result means min is greater than max. Equal limits are accepted.
				if (ivVF.compare(min, max)>0){
					ivResult.setReturnCode ((short) 8);
					String[] s = new String[3];
					s[0] = min ;
					s[1] = max ;
					s[2] = ivRe.getType();
					printErrorMsg("CimDomConverterRange.convert() "
							+ "Min "+" is greater than"+" Max, "+"min= "+ min +" max= " + max,"CIMB1563",s);
				}					
			}
		}
		return ivResult;
   	}
	/* (non-Javadoc)
	 * Check CimDomConverter.handleConversionResult()
	 */
	void handleConversionResult (CimDomConversionResult result) {
	}
}
