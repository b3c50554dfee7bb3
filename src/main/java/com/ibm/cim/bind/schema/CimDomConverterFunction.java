package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

import org.w3c.dom.Node;

/**
 * <code>CimDomConverterFunction</code> translates functions to be built in Java by 
 * Function resource objects.
  ------------------------------------------------
 *  <u>Source:</u><br>
 *   &lt;Function class= type= role= scope= &gt;optional Description element&lt;/Function&gt;|&lt;Function&gt;  <br>
 
  ------------------------------------------------
 *  <u>Target:</u><br>
 *  <u>.</u><br>
 *
 *    - CimResourceFunctionElement
 *  <u>----------</u><br>

 */

class CimDomConverterFunction extends CimDomConverter {
	final static String cvCopyright =
		"\nLicensed Materials - Property of IBM"
			+ "\n5694-A01"
			+ "\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved"
			+ "\nUS Government Users Restricted Rights - Use, duplication, or"
			+ "\ndisclosure restricted by GSA ADP Schedule Contract with IBM"
			+ "\nCorp."
			+ "\n";

	/**
	 * Assigned in convert to a clone of the element registered for TYPE. analyzeAttribute runs
	 * only after that.
	 */
	CimResourceElement ivElement = null;

	/**
 	 * <code>CimDomConverterFunction</code> constructor
 	 * @param converter - converter instance creating this instance
 	 * @param n - node of DOM instance containing the function tag
 	 */

	CimDomConverterFunction(CimDomConverter converter, Node n) {
		super(converter, n);
	}

	/**
 	 *<code> analyzeAttribute</code> sets the attributes to the target function resource element.
 	 * <br><code>CLASS</code> is checked for existence, <code>SCOPE</code> is rejected and
 	 * <code>METHOD</code> is checked against the defined methods.
 	 *@param name - name of this attribute
 	 *@param value - string value of this attribute
 	 */

	void analyzeAttribute(String name, String value) {
		// CLASS is only checked by loading it. Class.forName also runs the class's static
		// initialization. If loading succeeds, the value is stored through setAttributeByName.
		if (name.equalsIgnoreCase("CLASS")) {
			if (value == null) {
				// error
				ivResult.setReturnCode((short) 8);
				printErrorMsg("CimDomConverterFunction.analyzeAttribute" + "class = null");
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
					printErrorMsg("CimDomConverterFunction.analyzeAttribute" + "class" + value + " not found", "CIMB1536", new String[] {value});
					return;
				} catch (Throwable e) {
					if (ivTrace.cvTrcLvl)
						ivTrace.traceException(e);
					ivResult.setReturnCode((short) 8);
					printErrorMsg("CimDomConverterFunction.analyzeAttribute, exception for class" + value + ": "+e.getLocalizedMessage());
					return;
				}

			}
		} else if (name.equalsIgnoreCase("SCOPE")) {
			// SCOPE is always rejected here. CimDomConverterFunctionCoR handles SCOPE itself and
			// never passes it to this method.
			ivResult.setReturnCode((short) 8);
			printErrorMsg("CimDomConverterFunction.analyzeAttribute" + value + " - scope is only allowed for child of record, list, choice", "CIMB1537", new String[] {value});
			return;

		} else if (name.equalsIgnoreCase("METHOD")) {
			CimResourceChoiceElement eE;
			boolean found = false;
			
			// The cast requires the cloned element to implement CimResourceSpecifics. When it has
			// no defined methods, any METHOD value is accepted.
			eE = ((CimResourceSpecifics) ivElement).getDefinedMethods();
			if (eE != null) {
				try {
					found = eE.findValue(value);
				} catch (CimException e) {
					ivResult.setReturnCode((short) 8);
					printErrorMsg("CimDomConverterFunction.analyzeAttribute - exception during " + eE.getName() + ".findValue()");
					return;
				}
				if (!found) {
					ivResult.setReturnCode((short) 8);
					printErrorMsg("CimDomConverterFunction.analyzeAttribute " + value + " - method not defined", "CIMB1538", new String[] {value, eE.getType()});
					return;
				}
			}
		}

		// Reached by a loadable CLASS, by an accepted METHOD, and by every other attribute,
		// including TYPE.
		try {
			ivElement.setAttributeByName(name, value);
		} catch (CimException e) {
			if (ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
			ivResult.setReturnCode((short) 8);
			printErrorMsg("CimDomConverterFunction.analyzeAttribute exception for setAttributeByName() " + name + " " + value);
		}
	}

	/**
 	 *<code>analyzeContents</code> analyzes the contents of functions.
 	 * No contents are converted here.
 	 *@param n - input node tree structure in XML file
 	 *@return null
 	 *@see CimDomContentsAnalysis
 	 */


	CimDomContentsAnalysis analyzeContents(Node n) {
		CimDomConverter c = null; // default
		CimDomContentsAnalysis r = new CimDomContentsAnalysis();
		getTagName(n);

		// The index is -1, so this method always returns null and the Function contents are not
		// converted.
		r.setIndex(-1);
		if (r.getIndex() == -1) {
			return null;
		}
		r.setConverter(c);
		return r;
	}

	/**
 	 * <code>convert</code> - clones the resource element registered for the TYPE attribute
 	 * and sets the remaining attributes on the clone.
 	 * @return the generated CimDomConversionResult as a return instance
 	 * @see CimDomConversionResult
 	 */

	CimDomConversionResult convert() {
		String typeValue = null;
		CimResourceElement rE = null;

		super.convert();
		// TYPE is read before the attributes are handled because it selects the element to clone.
		typeValue = this.getAttributeByName("TYPE");
		if (typeValue == null) {
			// error
			ivResult.setReturnCode((short) 8);
			printErrorMsg("CimDomConverterFunction.convert" + "type value missing", "CIMB1556", new String[] {""});
			return ivResult;
		}

		rE = ivBindSupportConverter.getResourceElementByType(typeValue);
		if (rE == null) {
			// error
			ivResult.setReturnCode((short) 8);
			printErrorMsg("CimDomConverterFunction.convert()" + "reference to type " + typeValue + " cannot be resolved", "CIMB1562", new String[] {typeValue});
			return ivResult;
		}
		try {
			// The attributes handled below go to this clone, not to the element registered for the
			// type.
			rE = rE.makeClone();
			//safely clone it

		} catch (CimException e) {
			if (ivTrace.cvTrcLvl) {
				ivTrace.traceException(e);
			}
			ivResult.setReturnCode((short) 8);
			printErrorMsg("CimDomConverterFunction.convert()" + "cloning of CimResourceFunctionElement for type " + typeValue + "failed.");
			return ivResult;
		}

		ivElement = rE;
		// will provide function related target object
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
