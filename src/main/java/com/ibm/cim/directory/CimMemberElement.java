/*
 * Builds a member entry on a Xerces DOM document, giving the base element the type name
 * ibm-msysMember, and derives its relative name from the ibm-msysFileId attribute.
 */
package com.ibm.cim.directory;

import org.apache.xerces.dom.DocumentImpl;

/**
 * This object is the DirectoryAccess extension 
 * for a Member object.
 *
 */
public class CimMemberElement extends CimElement {
    static final String cvCopyright = "\nLicensed Materials - Property of Example Corp.\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

    public CimMemberElement(DocumentImpl doc) {
        super(doc, "ibm-msysMember");
    }

    /**
     * Joins keyword and value as they stand, so a file id of ABC yields ibm-msysFileId=ABC.
     */
    public String getRDN() {
        return "ibm-msysFileId=" + getAttribute("ibm-msysFileId"); //$NON-NLS-1$
    }
}
