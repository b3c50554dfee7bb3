package com.ibm.cim.directory;

import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;

/**
 * This class represents an ibm-msysSMPEInfo element
 */
public class CimSMPEInfoElement extends CimElement {
    static final String cvCopyright = 
"\nLicensed Materials - Property of IBM" + 
"\n5694-A01" +
"\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved" + 
"\nUS Government Users Restricted Rights - Use, duplication, or" +
"\ndisclosure restricted by GSA ADP Schedule Contract with IBM" + 
"\nCorp.\n";

    /**
     * Constructs an SMPEInfoElement
     *  
     * @param doc passed in CimDocument object
     */
    public CimSMPEInfoElement(DocumentImpl doc) {
        super(doc, "ibm-msysSMPEInfo");
    }

    public String getRDN() {
        // the RDN uses the first value of ibm-msysCsiPtr
        Vector attrVector = getMultiValuedAttribute("ibm-msysCsiPtr"); 
        
        String orgAttrValue = ""; 
        
        // Only the first ibm-msysCsiPtr value is used. With no values, the RDN is built from an
        // empty value.
        if ((attrVector != null) && (attrVector.size() > 0)) {
            orgAttrValue = (String) attrVector.elementAt(0);
	}
        
        // Unlike the attribute itself, the value in the RDN is passed through makeValidRDNValue.
        final String result = "ibm-msysCsiPtr=" + CimDirectoryAccess.makeValidRDNValue(orgAttrValue);

        return result;
    }
}
