/*
 * Builds a product entry on a Xerces DOM document, giving the base element the type name
 * ibm-msysProduct, and derives its relative name from the ibm-msysProductName attribute.
 */
package com.ibm.cim.directory;

import org.apache.xerces.dom.DocumentImpl;

/**
 * This object is the DirectoryAccess extension 
 * for a Product object.
 *
 */
public class CimProductElement extends CimElement {
    static final String cvCopyright = "\nLicensed Materials - Property of Example Corp.\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

    public CimProductElement(DocumentImpl doc) {
        super(doc, "ibm-msysProduct");
    }

    /**
     * Joins keyword and value as they stand, so a product name of P1 yields
     * ibm-msysProductName=P1.
     */
    public String getRDN() {
        return "ibm-msysProductName=" + getAttribute("ibm-msysProductName"); 
    }
}
