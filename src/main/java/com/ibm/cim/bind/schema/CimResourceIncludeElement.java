package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;

/**
 * CimResourceIncludeElement hosts the XML-NAME attribute of an include element.
 */
public class CimResourceIncludeElement extends CimResourceElement {
	
//The copyright string constant.	
static final String cvCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nVendor.\n";



	public final short getElementTag() {
		// Fixed tag for include elements; final so subclasses cannot change it.
		return 10;
	}
	
	/**
	 * The initial empty string is always replaced by the attribute lookup result.
	 */
	public String getXMLname () {
		String returnString = "";	
		returnString = getAttributeByName("XML-NAME");
		return returnString;
	}
		
/* Sets the value of the XML-NAME attribute
 * @param XMLname String giving the XML-NAME value for the CimResourceIncludeElement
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

			if(ivTrace.cvTrcLvl) {
				ivTrace.traceException(e);
			}
			throw e;
		}


	}
}
