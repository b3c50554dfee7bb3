/*
 * Builds a Xerces DOM document whose createElement returns CimXMLElement objects, each given this
 * document as its factory. It also records the element most recently created in the public
 * currentNode field.
 */
package com.ibm.cim.common;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Document implementation which creates CimXMLElement instances.
 */
public class CimXMLDocument extends DocumentImpl {

  static final String cvCopyright = 
    "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  /**
   * create element 
   * @param tagName - element name
   * @return element
   */

  public Element createElement(String tagName) {
    Object element = null;

    element = new CimXMLElement(this,tagName);

    ((CimXMLElement)element).setFactory(this);

    currentNode = (Node)element;
    return (Element)element;
    
  }

  /**
   * Written only by createElement here, so it follows creation order, not the element's place in
   * the tree.
   */
  public Node currentNode;

}
