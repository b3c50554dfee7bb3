/*
 * Base for mappings that tie an LDAP attribute name to one or more XML tag names; subclasses
 * implement resolveReferences to find the elements that an XML element refers to.
 */
package com.ibm.cim.productsets;

import com.ibm.cim.common.CimException;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class CimReferenceMapping {

    static final String cvCopyright =
    "\nLicensed Materials - Property of IBM\n" +
    "5694-A01\n" +
    "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
    "Corp.\n";


    protected String ivLdapAttribute;
    protected Vector ivReferencedTags = new Vector();

    public void addReferencedTag(String tagName) {
            // Surrounding angle brackets are stripped, so <service> and service both store
            // service; tags keep the order in which they were added, and duplicates are kept.
            if (tagName.startsWith("<") && tagName.endsWith(">")) { // Allow "<" + tag + ">" to be added
                ivReferencedTags.addElement(tagName.substring(1, tagName.length() - 1));
            } else {
                ivReferencedTags.addElement(tagName); // Plain tag
            }
    }

    public String getLdapAttribute() {
        return ivLdapAttribute;
    }

    /**
     * Enumerates the stored tags in the order they were added, which is the order in which
     * subclasses search them.
     */
    public Enumeration referencedTags() {
        return ivReferencedTags.elements();
    }

    public abstract
        Element[] resolveReferences(Element xmlElement, Document xmlTree)
        throws CimException;

    public void setLdapAttribute(String ldapAttribute) {
        ivLdapAttribute = ldapAttribute;
    }
}
