package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

import org.w3c.dom.Node;

/**
 * Converter for a list. This is a compound that allows at most one ENTRY child and always ends
 * with both MINIMUM-SIZE and MAXIMUM-SIZE set. The defaults are 0 and Integer.MAX_VALUE.
 */
class CimDomConverterList extends CimDomConverterCompound {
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
	private boolean ivMaxSizeSet = false;
	private boolean ivMinSizeSet = false;
	// Count the number of Entry Tags, you can only have one
	private int ivNumberOfEntries = 0;
	//-----------------------------------------------------
	// C O N S T R U C T O R S
	//-----------------------------------------------------
	/** Constructor 
	 * @param converter - the CimDomConverter that called this object
	 * @param n - the Node to which this object corresponds
	 */
	CimDomConverterList(CimDomConverter converter, Node n) {
		super(converter, n);
	}
	//-----------------------------------------------------
	// M E T H O D S 
	//-----------------------------------------------------
   	/* (non-Javadoc)
   	 * Check CimDomConverter.analyzeAttributes() 
   	 */
	void analyzeAttribute (String name, String value) {
		// The superclass handles every attribute first; the checks below only validate the size
		// formats.
		super.analyzeAttribute(name, value);
		// ...Validate min-max if they are being set....
		if (name.equals("MINIMUM-SIZE")) {
			// It should be a String which represents an Integer.
			try {
				// Only checks that the value parses as a decimal int. "10" passes, while "ten" or
				// "3000000000" (above the int range) fail. Minimum and maximum are not compared
				// with each other.
				new Integer (value);
			} catch (NumberFormatException nfe) {
				if ( ivTrace.cvTrcLvl ) {
					ivTrace.traceException( nfe );
				}
				ivResult.setReturnCode ((short) 8);
				String[] s = new String[2];
				s[0] = name;
				s[1] = value;
				printErrorMsg ("CimDomConverterList.analyzeAttribute"
					+ "incorrect format of MINIMUM_SIZE attribute - value: " + value,
					"CIMB1541", s);
				// A malformed value leaves ivMinSizeSet false, so convert() still writes the
				// default "0".
				return;
			}
			ivMinSizeSet = true;
		}
		if (name.equals("MAXIMUM-SIZE")) {
				try {
					new Integer (value);
				} catch (NumberFormatException nfe) {
					if ( ivTrace.cvTrcLvl ) {
						ivTrace.traceException( nfe );
					}
					ivResult.setReturnCode ((short) 8);
					String[] s = new String[2];
					s[0] = name;
					s[1] = value;
					printErrorMsg ("CimDomConverterList.analyzeAttribute"
							+ "incorrect format of MAXIMUM_SIZE attribute - value: " + value,
							"CIMB1541", s);
					// A malformed value leaves ivMaxSizeSet false, so convert() still writes the
					// largest int as the default.
					return;
				}
				ivMaxSizeSet = true;
		}
   	}
   	/* (non-Javadoc)
   	 * Check CimDomConverter.analyzeContents()
   	 */
	CimDomContentsAnalysis analyzeContents(Node n) {
		String s = getTagName(n);
		// This can only have one entry tag
		if (s.equals("ENTRY")) {
			// A second ENTRY sets code 8 and returns null, so it is not converted. Only the first
			// is counted and passed on.
			if (ivNumberOfEntries > 0) {
				ivResult.setReturnCode ((short) 8);
				String[] luParts = new String[1];
		   		luParts[0] = ivElement.getType();
		   		printErrorMsg ("CimDomConverterList.analyzeContents "
		   			+ "too many <ENTRY> Tags in " + ivElement.getType(),
		   			"CIMB1547", luParts);
				// This is an illegal <list>
		   		return null;
			}
			ivNumberOfEntries++;
		}
		// This call will do the rest
   		return super.analyzeContents (n);
   	}
   	/* (non-Javadoc)
   	 * Get the CimDomConversionResult
   	 */
	CimDomConversionResult convert() {
   		// Created before super.convert() because analyzeAttribute and analyzeContents reach
   		// ivElement during the compound conversion.
   		ivElement = new CimResourceListElement();
   		// Analyze attributes, verify them
   		super.convert();
 	   	// Defaults are applied after super.convert(), so they only fill in sizes that no valid
 	   	// attribute set.
 	   	if (!ivMinSizeSet) {
			try {
				ivElement.setAttributeByName ("MINIMUM-SIZE", "0");
			} catch (CimException e) {
				if ( ivTrace.cvTrcLvl ) {
					ivTrace.traceException( e );
				}
				ivResult.setReturnCode ((short) 8);
				printErrorMsg("CimDomConverterList.convert()null input");
			}
 	   	}
 	   	if (!ivMaxSizeSet) {
			try {
				// 2147483647 is Integer.MAX_VALUE, the largest size an int can hold.
				int integ = 2147483647;
				new Integer (integ);
				String s = Integer.toString(integ);
				ivElement.setAttributeByName ("MAXIMUM-SIZE", s);
			} catch (CimException e) {
				if ( ivTrace.cvTrcLvl ) {
					ivTrace.traceException( e );
				}
				ivResult.setReturnCode ((short) 8);
				printErrorMsg("CimDomConverterList.convert()null input");
			}
 	   	}
		// Return it to whoever called this
   		return ivResult;
   	}
}
