package com.ibm.cim.bind.schema;

import org.w3c.dom.Node;

/**
 * <code> CimDomConverterFunctionCoR</code> translates a Function element that is a child of
 * a record, list or choice, where the scope attribute is allowed.
 * ------------------------------------------------
 *  <u>Target:</u><br>
 *  <u>.</u><br>
 *
 *    CimResourceFunctionElement
 *  <u>----------</u><br>
 */

class CimDomConverterFunctionCoR extends CimDomConverterFunction {
	final static String cvCopyright =
		"\nLicensed Materials - Property of IBM"
			+ "\n5694-A01"
			+ "\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved"
			+ "\nUS Government Users Restricted Rights - Use, duplication, or"
			+ "\ndisclosure restricted by GSA ADP Schedule Contract with IBM"
			+ "\nCorp."
			+ "\n";

	/**
	 * One reference per converter instance. A second SCOPE attribute refills the same object.
	 */
	CimResourceReference ivRef = new CimResourceReference();

/**
 * <code>CimDomConverterFunctionCoR</code> constructor
 */

	CimDomConverterFunctionCoR(CimDomConverter converter, Node n) {
		super(converter, n);
	}


/**
 *<code> analyzeAttribute</code> sets the scope attribute as reference of the target function element;
 * the overriding is only required for scope.
 * All other attributes are converted in the super class
 *@param name - name of this attribute
 *@param value - string value of this attribute
*/

	void analyzeAttribute(String name, String value) {
		if (name.equalsIgnoreCase("SCOPE")) {
			// The cast requires the element cloned for TYPE to be a CimResourceFunctionElement.
			ivRef.extractNameParts(value);
			
			((CimResourceFunctionElement) ivElement).setIvReference(ivRef);
		} else {
			// CLASS, METHOD and all other attributes are checked by the super class. SCOPE never
			// reaches it, so it is not rejected here.
			super.analyzeAttribute(name, value);
		}
	}
}
