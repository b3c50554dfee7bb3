package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

import org.w3c.dom.Node;

/**
 * <code>CimDomConverterFunctiondef</code> translates FunctionDef definitions in element
 * - sets the CLASS and the defined METHODS
 ------------------------------------------------
 * .
 *  <u>Source:</u><br>
 *   &lt;FunctionDef [level=d] &gt;<br>
 *   &lt;FunctionDef [level=d] &gt;child elements &lt;FunctionDef/&gt;
 
 ------------------------------------------------
 *  <u>Target:</u><br>
 *  <u>.</u><br>
 *
 *    CimResourceFunctionElement
 *  <u>----------</u><br>
*/

class CimDomConverterFunctiondef extends CimDomConverterId {
	final static String cvCopyright =
		"\nLicensed Materials - Property of IBM"
			+ "\n5694-A01"
			+ "\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved"
			+ "\nUS Government Users Restricted Rights - Use, duplication, or"
			+ "\ndisclosure restricted by GSA ADP Schedule Contract with IBM"
			+ "\nCorp."
			+ "\n";

	/**
	 * <code>CimDomConverterFunctiondef</code> constructor
	 * @param converter - converter instance creating this instance
	 * @param n - node of DOM instance containing the FunctionDef tag
	 */

	CimDomConverterFunctiondef(CimDomConverter converter, Node n) {

		super(converter, n);
	}
	/**
	 *<code> analyzeAttribute</code> sets the attributes to the target function element
	 * @param name - name of this attribute
	 * @param value - string value of this attribute
	
	*/

	void analyzeAttribute(String name, String value) {
		// Only Exception is caught here. An Error from loading or initializing the class
		// propagates to the caller.
		if (name.equalsIgnoreCase("CLASS")) {
			if (value == null) {
				// error
				ivResult.setReturnCode((short) 8);
				printErrorMsg("CimDomConverterFunctiondef.analyzeAttribute" + "class = null");
				return;
	
			} else {
				//check for existence 
				// could be handled by add Attribute as Resource Class

				try {
					Class.forName(value);
				} catch (Exception e) {
					if (ivTrace.cvTrcLvl)
						ivTrace.traceException(e);
					ivResult.setReturnCode((short) 8);
					printErrorMsg("CimDomConverterFunctiondef.analyzeAttribute" + "class " + value + " not found", "CIMB1536", new String[] {value});
					return;
				}
			}
		} else if (name.equalsIgnoreCase("METHODS")) {
			
			CimResourceChoiceElement rE;
			// METHODS must name a registered type that is a choice element. The cast throws
			// ClassCastException for any other element type.
			rE = (CimResourceChoiceElement) ivBindSupportConverter.getResourceElementByType(value);
			if (rE == null) {
				// error
				ivResult.setReturnCode((short) 8);
				printErrorMsg("CimDomConverterFunctiondef.analyzeAttribute()" + "reference to methods type " + value + " cannot be resolved", "CIMB1539", new String[] {value});
				return;
			}
			((CimResourceSpecifics) ivElement).setDefinedMethods(rE);
			// METHODS is stored as the defined methods, not through setAttributeByName.
			// CimDomConverterFunction checks METHOD values against that list.
			return;
		}

		try {
			ivElement.setAttributeByName(name, value);
		} catch (CimException e) {
			if (ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
			ivResult.setReturnCode((short) 8);
			printErrorMsg("CimDomConverterFunctiondef.analyzeAttribute exception for setAttributeByName() " + name + " " + value);
		}

	}

	/**
	 *<code>analyzeContents</code> analyze only means to transfer handling to elements.
	 *@param n - input node tree structure in XML file
	 *@return null
	 *@see CimDomContentsAnalysis
	 */

	CimDomContentsAnalysis analyzeContents(Node n) {
		// Returning null means no contents are converted by this method.
		return null;
	}

	/**
	 * <code>convert</code> - creates the target function element and sets its attributes.
	 * @return the generated CimDomConversionResult as a return instance
	 * @see CimDomConversionResult
	 */

	CimDomConversionResult convert() {
		super.convert();
		// Created before handleAttributes because analyzeAttribute writes into it and casts it to
		// CimResourceSpecifics.
		ivElement = new CimResourceFunctionElement();
		ivElement.setMsgHandler(ivMsg);
		ivResult.setResult(ivElement);
		ivResult.setResultType(ivElement.getElementTag());
		handleAttributes();

		return ivResult;
	}

	/**
	 * <code>handleConversionResult</code> - nothing to be done
	 * @param result - result from subordinate conversion
	 */

	void handleConversionResult(CimDomConversionResult result) {
		return;
	}
}
