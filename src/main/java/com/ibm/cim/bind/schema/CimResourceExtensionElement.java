package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;

/**
 * CimResourceExtensionElement hosts the XML-NAME extension.
 */
public class CimResourceExtensionElement extends CimResourceElement {

//The copyright string constant.	
static final String cvCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nVendor.\n";
/* Returns the element tag of the extension element
 * @return short
 */
 public final short getElementTag() {
	// Final, so subclasses keep this tag. The value differs from the include element (10) and the
	// function element (4).
	return 11;
}
	
/* Returns the value of the XML-NAME attribute
 * @return String
 */
public String getXMLname () {
	String returnString = "";	
	// Returns whatever getAttributeByName yields; the initial empty string is always overwritten.
	returnString = getAttributeByName("XML-NAME");
	return returnString;
}
	
/* Sets the value of the XML-NAME attribute
 * @param XMLname String giving the XML-NAME value for the CimResourceExtensionElement
 */
void setXMLname (String XMLname) throws CimException {
	// A null name is rejected with CIMB1520; the attribute keeps its previous value.
	if (null != XMLname) {
		setAttributeByName("XML-NAME", XMLname);
	} else {
		CimException e = null;
		String fillIn[] = {"setXMLname()", "null input", this.getName()};
		CimMessage m = ivMsgHandler.getCimMessage("CIMB1520", fillIn);
		e = new CimException(m);
		// trace a CIMExceptions ...
		if(ivTrace.cvTrcLvl) {
			ivTrace.traceException(e);
		}
		throw e;
	}
}

}
