package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

import org.w3c.dom.Node;

/**
 * <code>CimDomConverterExtend</code> translates extension element of the Binding XML syntax
 * ------------------------------------------------
 *  <u>Source:</u><br>
 *   &lt;Extension .../&gt; <br>
 
 ------------------------------------------------
 *  <u>Target:</u><br>
 *  <u>.</u><br>
 *
 *    CimResourceExtensionElement
 *  <u>----------</u><br>
 
 */

class CimDomConverterExtend extends CimDomConverter {
	final static String cvCopyright =
		"\nLicensed Materials - Property of IBM"
			+ "\n5694-A01"
			+ "\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved"
			+ "\nUS Government Users Restricted Rights - Use, duplication, or"
			+ "\ndisclosure restricted by GSA ADP Schedule Contract with IBM"
			+ "\nCorp."
			+ "\n";

	/**
	 * Null until convert creates it. analyzeAttribute writes into it, so it must exist before the
	 * attributes are handled.
	 */
	CimResourceElement ivElement = null;

	/**
 	 * <code>CimDomConverterExtend</code> constructor
 	 * @param converter - converter instance creating this instance
 	 * @param n - node of DOM instance containing the extension tag
 	 */

	CimDomConverterExtend(CimDomConverter converter, Node n) {
		super(converter, n);
	}

	/**
 	 *<code>analyzeAttribute</code> sets the attribute value in the newly created resource element.
 	 *@param name - name of this attribute
 	 *@param value - string value of this attribute
 	 */

	void analyzeAttribute(String name, String value) {
		try {
			// Every attribute name is passed through without checking. A failure sets return code
			// 8, and the remaining attributes are still processed.
			ivElement.setAttributeByName(name, value);
		} catch (CimException e) {
			if (ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
			ivResult.setReturnCode((short) 8);
			printErrorMsg("CimDomConverterExtend.analyzeAttribute exception for setAttributeByName() " + name + " " + value);
		}
	}

	/**
 	 *<code>analyzeContents</code> -> superior only mechanism.
 	 *@param n - input node tree structure in XML file
	 * @return null
 	 */

	CimDomContentsAnalysis analyzeContents(Node n) {
		// Returning null means the contents of the Extension tag are not converted here.
		return null;
	}

	/**
 	 * <code>convert</code> - creates the target resource element to be returned as the result, 
	 * then sets the attribute
 	 * @return the conversion result holding the new element
 	 */

	CimDomConversionResult convert() {
		super.convert();
		ivElement = new CimResourceExtensionElement();
		ivElement.setMsgHandler(ivMsg);
		// The result is set before the attributes, so the element is returned even when an
		// attribute sets return code 8.
		ivResult.setResult(ivElement);
		ivResult.setResultType(ivElement.getElementTag());
		handleAttributes();
		return ivResult;
	}

	/**
 	 * <code>handleConversionResult</code> - nothing to be done
 	 */

	void handleConversionResult(CimDomConversionResult result) {
		return;
	}
}
