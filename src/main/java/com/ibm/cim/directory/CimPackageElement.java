/*
 * Builds a package entry on a Xerces DOM document, giving the base element the type name
 * ibm-msysPackage, and derives its relative name from the ibm-msysPackageName attribute.
 */
package com.ibm.cim.directory;

import org.apache.xerces.dom.DocumentImpl;

/**
 * This object is the DirectoryAccess extension 
 * for a Package object.
 *
 */
public class CimPackageElement extends CimElement {
    static final String cvCopyright = "\nLicensed Materials - Property of Example Corp.\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";
    public CimPackageElement(DocumentImpl doc) {
        super(doc, "ibm-msysPackage");
    }

    /**
     * Joins keyword and value as they stand, so a package name of PKG1 yields
     * ibm-msysPackageName=PKG1.
     */
    public String getRDN() {
        return "ibm-msysPackageName=" + getAttribute("ibm-msysPackageName");
    }
}
