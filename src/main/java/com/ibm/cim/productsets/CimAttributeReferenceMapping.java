package com.ibm.cim.productsets;

import com.ibm.cim.common.CimException;

import java.util.Enumeration;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class holds the mapping for a one-to-many relationship
 * between an XML and an LDAP attribute. 
 */
public class CimAttributeReferenceMapping extends CimReferenceMapping {

  private String ivReferencingAttribute;
  private String ivReferencedAttribute;

  static final String cvCopyright = "\nLicensed Materials - Property of Acme\n5694-A01\n(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nCorp.\n";

  /**
   * Get the attribute in the current XML tag (element) whose value is the same
   * as the ivReferencedAttribute of one of the tags in ivReferencedTags
   * 
   * @return the referencing attribute
   */
  public String getReferencingAttribute() {

    return ivReferencingAttribute;
  }

  /**
   * Will look within the current XML tag for the attribute referencing other tags.
   * Then get each tag with that tag name and look for the one with the correct attribute
   * value.  All other tags will be ignored.
   * 
   * @param xmlElement
   * @param xmlTree
   * @return one XML element referenced, or none if the referencing attribute is empty
   * @throws CimException
   */
  public Element[] resolveReferences(Element xmlElement, Document xmlTree)
      throws CimException {

    Element[] referencedElements;

    // Per DOM, getAttribute returns "" for a missing attribute. Trimming makes a blank value count
    // as empty and lets padded values match the referenced side.
    String referencingXMLAttrValue = xmlElement.getAttribute(ivReferencingAttribute)
        .trim();

    // An empty referencing value is not an error. It yields a zero-length array with no lookup at
    // all.
    if (!referencingXMLAttrValue.equals("")) {
      // Holds the single referenced element
      referencedElements = new Element[1];

      Enumeration referencedTags = referencedTags();
      
      // Loop until a match is found or
      // until there are no more referenced tag names
      boolean wrongNode = true;
      Element referencedTag = null;
      while (referencedTags.hasMoreElements() && wrongNode) {
        // Loop for all tags (nodes)
        String tag = (String) referencedTags.nextElement();

        NodeList nlReferencedTags = xmlTree.getElementsByTagName(tag);
        for (int i = 0; i < nlReferencedTags.getLength() && wrongNode; i++) {

          // Assume we are correct, then verify this node is correct
          wrongNode = false;

          referencedTag = (Element) nlReferencedTags.item(i);

          // Value of the referenced attribute in this tag
          String referencedXMLAttrValue = referencedTag.getAttribute(ivReferencedAttribute)
              .trim();

          // If this tag (node) is not the correct one
          if (!referencingXMLAttrValue.equals(referencedXMLAttrValue)) {
            wrongNode = true;
          }
        }
      }

      // Reached when no tag names are supplied or no element matches. The message gets the
      // referencing tag, the attribute name and its trimmed value.
      if (wrongNode) {
        // No tag with a matching referenced attribute value
        String[] msgFillIns = new String[3];
        msgFillIns[0] = xmlElement.getTagName();
        msgFillIns[1] = ivReferencingAttribute;
        msgFillIns[2] = referencingXMLAttrValue;
        throw new CimException(CimProductSetManager.messageHandler.getCimMessage("CIMS1401", msgFillIns));
      }
      // Only reached after a match, so referencedTag is the element whose referenced attribute
      // equals the referencing value.
      referencedElements[0] = referencedTag;
    }
    else { 
      referencedElements = new Element[0];
    }
    return referencedElements;

  }

  /**
   * Returns the referencing attribute.
   * @return the referencing attribute
   */
  public String setReferencedAttribute() {

    return ivReferencingAttribute;
  }

  /**
   * Defines the attribute for one of the tags that will match an attribute in the current 
   * XML Tag (element) that references it.
   * 
   * @param referencedAttr
   */
  public void setReferencedAttribute(String referencedAttr) {

    ivReferencedAttribute = referencedAttr;
  }

  /**
   * Defines the attribute in the referencing tag which will match an attribute in one of 
   * the referenced tags.
   * 
   * @param referencingAttr
   */
  public void setReferencingAttribute(String referencingAttr) {

    ivReferencingAttribute = referencingAttr;
  }

  /**
   * Returns the content of this class as a string.
   */
  public String toString() {

    // Format is ldap=referencing:referenced->tag1|tag2. For example "owner=ref:id->Tool|Library".
    String out = new StringBuffer().append(ivLdapAttribute).append("=").append(
        ivReferencingAttribute).append(":").append(ivReferencedAttribute)
        .append("->").toString();

    for (Enumeration en = ivReferencedTags.elements(); en.hasMoreElements();) {
      out = new StringBuffer().append(out).append(en.nextElement()).toString();
      if (en.hasMoreElements()) {
        out = new StringBuffer().append(out).append("|").toString();
      }
    }

    return out;
  }
}
