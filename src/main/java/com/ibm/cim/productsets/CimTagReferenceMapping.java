/*
 * Resolves references by matching attributes: each element with the referencing tag inside a given
 * element is paired with the first element, under any referenced tag, whose attributes agree with
 * all of its own.
 */
package com.ibm.cim.productsets;

import com.ibm.cim.common.CimException;

import java.util.Enumeration;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class CimTagReferenceMapping extends CimReferenceMapping {

    static final String cvCopyright =
        "\nLicensed Materials - Property of IBM\n" +
        "5694-A01\n" +
        "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
        "Corp.\n";

    private String ivReferencingTag;
    
    public String getReferencingTag() {
        return ivReferencingTag;
    }
    
    /**
     * Returns one element for each referencing tag found below xmlElement, in document order, or
     * an array of length zero when there are none. Referenced tags are tried in the order they
     * were added, and each is searched over the whole document.
     */
    public Element[] resolveReferences(Element xmlElement, Document xmlTree) 
        throws CimException {      
        NodeList nlReferencingTag = xmlElement.getElementsByTagName(ivReferencingTag);
        int numberOfReferencingTags = nlReferencingTag.getLength();
        Element[] referencedElements = new Element[numberOfReferencingTags];
            
        for (int k = 0; k < numberOfReferencingTags; k++) {
            Element referencingTag = (Element)nlReferencingTag.item(k);
            NamedNodeMap referencingAttrMap = referencingTag.getAttributes();
        
            Enumeration referencedTags = referencedTags();
            boolean wrongNode = true;
            Element referencedTag = null;

            while (referencedTags.hasMoreElements() && wrongNode) {
                // Fetch the referenced tag
                String tag = (String)referencedTags.nextElement();
                NodeList nlReferencedTags = xmlTree.getElementsByTagName(tag);
                
                // Loop through tag list until a match is found
                for (int i = 0; i < nlReferencedTags.getLength() && wrongNode; i++) {
                    // wrongNode is cleared for each candidate and set again on the first mismatch,
                    // so the loops stop at the first candidate that matches every attribute.
                    wrongNode = false;
                    referencedTag = ((Element)nlReferencedTags.item(i));
                    
                    // For each attribute value of the tag to be matched
                    for (int j = 0; j < referencingAttrMap.getLength() && !wrongNode; j++) {
                        // Values are trimmed on both sides, so id=" A " matches id="A", and the
                        // candidate may carry extra attributes. Under DOM, an attribute the
                        // candidate lacks reads as an empty string, which matches only a blank
                        // referencing value. A referencing element with no attributes matches the
                        // first candidate found.
                        String referencingXMLAttrValue = 
                            ((Attr)referencingAttrMap.item(j)).getValue().trim();
                        String referencingXMLAttrName = 
                            ((Attr)referencingAttrMap.item(j)).getName();
                        String referencedXMLAttrValue = 
                            (referencedTag.getAttribute(referencingXMLAttrName)).trim();
    
                        // Does the referencing Attribute value match the referenced one?
                        if (!referencingXMLAttrValue.equals(referencedXMLAttrValue)) {
                            wrongNode = true;
                        }
                    }
                }
            }

            // A failure to match under every referenced tag aborts with CIMS1402, naming the
            // element, the referencing tag and its attribute map.
            if (wrongNode) {   // No target found for referencing node.
                String[] msgFillIns = {xmlElement.getTagName(), ivReferencingTag, referencingAttrMap.toString()};
                throw new CimException(
                    CimProductSetManager.messageHandler.getCimMessage("CIMS1402", msgFillIns));
            }

            referencedElements[k] = referencedTag;
        }            
        return referencedElements;
    }
    
    public void setReferencingTag(String referencingTag) {
            // Angle brackets are stripped as in addReferencedTag, so <ref> becomes ref.
            if (referencingTag.startsWith("<") && referencingTag.endsWith(">")) {
                ivReferencingTag = referencingTag.substring(1, referencingTag.length() - 1);
            } else {
                ivReferencingTag = referencingTag;
            }
    }
    
    public String toString() {
        // For attribute A, referencing tag r and referenced tags s and t, this gives A=r->s|t.
        String out = ivLdapAttribute+"="+ivReferencingTag+"->";
        Enumeration en = ivReferencedTags.elements();
        while (en.hasMoreElements()) {
            out += en.nextElement();
            if (en.hasMoreElements()) out += "|";
        }
        return out;
    }
}
