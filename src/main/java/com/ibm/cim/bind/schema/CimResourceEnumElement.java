package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

/**
 * CimResourceEnumElement is a property/qualifier/method/parameter element which represents an 
 * enumeration having a pre-defined choice of values to which a property can be associated. 
 * To use this class, follow the same rules as for its parent class CimResourceBasicElement. 
 *
 * @see CimResourceBasicElement
 */
class CimResourceEnumElement extends CimResourceBasicElement {

	//The copyright string constant.	
	static final String cvCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nVendor.\n";

/**
 * Stays null until setChoice is called; findValue needs it set.
 */
private CimResourceChoiceElement ivChoice = null;

/**
 * Default constructor. Nearly an empty constructor.
 * Contains a call to super (CimResourceBasicElement).
 *
 * @see CimResourceBasicElement
 */
protected CimResourceEnumElement() {
	// no implementation needed in this default constructor
}

/* 
 * Checks if a specified value is defined for this property.
 */
boolean findValue(String value) throws CimException {
	// Delegates to the choice element; setChoice must have been called first.
	return this.getChoice().findValue(value);
}

/**
 * Get the defined CimResourceChoiceElement. 
 *
 * @return CimResourceChoiceElement of a defined qualifier type 
 *
 */
CimResourceChoiceElement getChoice() {	
	return ivChoice;
}

/**
 * Makes a clone of the CimResourceEnumElement. 
 * 1. Call to super.makeClone()
 * 2. Sets the choice of the clone (call to setChoice (this.getChoice())).
 *
 * @return CimResourceElement clone of the element in focus.
 */
CimResourceElement makeClone() throws CimException {
	CimResourceElement rE =	null;
    
    try {
    	// Calls super in CimResourceBasicElement 
    	rE = super.makeClone();
	} catch (CimException e) {
		// trace a CIMExceptions ...
		if (ivTrace.cvTrcLvl) ivTrace.traceException(e);
		throw e;
	}
	// the clone shares the same choice element
    ((CimResourceEnumElement)rE).setChoice( this.getChoice() ); 

	// trace verbose if tracing v_info is on ...
	if (ivTrace.cvTrcLvl)
		ivTrace.verboseInfo("Element cloned.", "CimResourceChoiceElement", "makeClone");

	return rE;
}

/**
 * Makes a CimValueFolder equivalent with that in CimResourceEnumElement.
 * @return CimValueFolder
 */
CimValueFolder makeCorrespondingValueFolder() {
	// Enum elements get an enum value folder; each call returns a new one.
	CimValueFolderEnum vFE = new CimValueFolderEnum();
	// trace verbose if tracing v_info is on ...
	if (ivTrace.cvTrcLvl) {
 		ivTrace.verboseInfo("enum value folder created", "CimResourceChoiceElement", "makeCorrespondingValueFolder");
	}
	return vFE;
}

/**
 * Set a defined qualifier type to a CIMResourceChoiceElement. 
 *
 * @param Choice CimResourceChoiceElement defining the choice to be set
 *
 */
void setChoice(CimResourceChoiceElement Choice) {
	// Stores the reference without copying it; clones made later share this same choice element.
	ivChoice = Choice;	 
}

}
