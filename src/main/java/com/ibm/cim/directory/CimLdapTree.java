package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Vector;

import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;

import org.apache.xerces.dom.ElementImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.NodeList;

public class CimLdapTree {

   static final String cvCopyright =
   "\nLicensed Materials - Property of Acme" +
   "\n5694-A01" +
   "\n(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved" +
   "\nUS Government Users Restricted Rights - Use, duplication, or" +
   "\ndisclosure restricted by GSA ADP Schedule Contract with Acme" +
   "\nCorp.\n";

  /*The root of the ldap tree*/
  private CimElement ivRoot;

  /*The DN suffix for the top level of this tree*/
  private String ivDNSuffix;

  /*The xml doc for this tree*/
  private CimDocument ivDocument;

  /*Trace statements*/
  private static CimExtendedTrace cvTrace;

  /*Class Name*/
  private static final String cvCN = "CimLdapTree";

  /**
   * CimLdapTree constructor
   *
   * @param dnSuffix The dn suffix for the top level of this tree.
   */
  public CimLdapTree(String dnSuffix) {

    final String MN = "CimLdapTree";

    //Initialize the trace statements
	  try {
		  cvTrace = CimExtendedTrace.getInstance(null, 0);
	  } catch (CimException ce){
		  System.out.println(ce);
	  }
    // cvTrace is static and is replaced by every constructor call, so all trees share the latest
    // instance.
    if (cvTrace != null && cvTrace.cvTrcLvl){
     cvTrace.externalCall("dnSuffix=" + dnSuffix, true, cvCN, MN);
    }

    ivDNSuffix = dnSuffix;
    ivDocument = new CimDocument();

    if (cvTrace != null && cvTrace.cvTrcLvl){
     cvTrace.externalCall(null, false, cvCN, MN);
    }
  }

  /**
   * CimLdapTree constructor
   *
   * @param dnSuffix The dn suffix for the top level of this tree.
   * @param root The root CimElement of this tree.
   */
  public CimLdapTree(String dnSuffix, CimElement root) {

    final String MN = "CimLdapTree";

    //Initialize the trace statements
    try {
    	cvTrace = CimExtendedTrace.getInstance(null, 0);
	} catch (CimException ce){
		System.out.println(ce);
	}
    if (cvTrace != null && cvTrace.cvTrcLvl){
     cvTrace.externalCall("dnSuffix=" + dnSuffix + " root=" + root, true,
                           cvCN, MN);
    }

    ivDNSuffix = dnSuffix;

    ivDocument = new CimDocument();
    setRoot(root);

    if (cvTrace != null && cvTrace.cvTrcLvl){
     cvTrace.externalCall(null, false, cvCN, MN);
    }
  }

  /**
   * This method returns the root of the tree.
   *
   * @return com.ibm.cim.directory.CimElement The root of the tree
   */
  public CimElement getRoot() {
    return ivRoot;
  }

  /**
   * This method sets the root of the tree with the CimElement that is passed in.
   *
   * @param root The root
   */
  public void setRoot(CimElement root) {
    // Only the first call sets the root. Later calls leave the tree unchanged.
    if (ivRoot == null){
    	if (root instanceof CimPropertyElement){
    		CimPropertyElement p = (CimPropertyElement) root;
    		// A property element owned by another document is copied into this tree's document
    		// before appending. DOM requires a node and its new parent to share an owner document.
    		if (p.getDocument() != ivDocument) {
    			p = p.makeCopy(ivDocument);
    			root = p;
        NodeList nl =
         p.getElementsByTagName("ibm-msysProperty");
        cvTrace.information("nl length=" + nl.getLength(),
                            cvCN, "setRoot");
    		}
    		ivDocument.appendChild(p);
    	} else {
            ivDocument.appendChild(root);
    	}

    	ivRoot = root;
    }
  }

  /**
   * This method adds the child node to the specified parent node.
   *
   * @param node The parent node to add the child node to
   * @param child The child node to add
   */
  public void addChild(CimElement node, CimElement child) {
	  if ((child instanceof CimPropertyElement) && (node instanceof CimPropertyElement )){
		  CimPropertyElement p = (CimPropertyElement) child;
		  CimPropertyElement n = (CimPropertyElement) node;

		  try {
         cvTrace.information("add   xml="+getDocumentAsString(p), cvCN, "addChild");
			  // The child is copied into the parent's document for the same reason as in setRoot.
			  if (p.getDocument() != n.getDocument()) {
                p = p.makeCopy(n.getDocument());
                cvTrace.information("cloned xml="+getDocumentAsString(p), cvCN, "addChild");
			  }
        	} catch (CimException e ){}


		  n.appendChild(p);
	  } else {
	      node.appendChild(child);
	  }
  }

  /**
   * This method retrieves the DN from the node that is passed in.
   *
   * @param element The CimElement to work with
   * @return java.lang.String The DN for the specified CimElement
   */
  public String getDN(CimElement element) {

    String dn = element.getRDN();

    // This walks up to the root, then appends the suffix. Example: RDN "cn=a" under root "ou=b"
    // with suffix "o=c" gives "cn=a,ou=b,o=c".
    while (!isRoot(element)){
     element = getParent(element);
     dn = dn + "," + element.getRDN();
    }
    dn = dn + "," + ivDNSuffix;

    return dn;
  }

  /**
   * This method retrieves the CimElement for the DN.
   *
   * @param dn The DN
   * @return CimElement The CimElement for the given DN
   */
  public CimElement getElement(String dn) {

    String currentDN = ivRoot.getRDN() + "," + ivDNSuffix;
    CimElement currentEl = ivRoot;

    // Only DNs ending in the root DN can be in this tree. Anything else gives null without
    // searching.
    if (dn.endsWith(currentDN)){
     return findElementWithDN(currentEl, currentDN, dn);
    }

    /*The dn cannot be found in this tree*/
    return null;
  }

  private CimElement findElementWithDN(CimElement currentEl, 
                                       String currentDN, 
                                       String dn) {
   if (dn.equals(currentDN)){
    return currentEl;
   }

   NodeList nl = currentEl.getChildNodes();
   CimElement el = null;
   // The search is depth-first, building each child's DN from its RDN and stopping at the first
   // match. Every child node must be a CimElement, or the cast fails.
   for (int i=0; i<nl.getLength() && el == null; i++){
    currentEl = (CimElement) nl.item(i);
    String newDN = currentEl.getRDN() + "," + currentDN;
    el = findElementWithDN(currentEl, newDN, dn);
   }

   return el;
  }

  /**
   * This method retrieves the tree and puts it into the SearchResult objects.
   *
   * @return Vector A Vector of SearchResult objects
   */
  public Vector getTreeAsSearchResults() {

   /*Make the inital size 1000 to avoid having to grow the vector often;which
     will happen at 100% of inital capacity*/
   Vector dirElements = new Vector(1000);
   addSearchResultsOfSubTree(dirElements, ivRoot, "");
   return dirElements;
  }

  private void addSearchResultsOfSubTree(Vector dirElements, 
                                         CimElement currentEl,
                                         String parentDN) {
   Attributes attrs = currentEl.getLDAPAttributes();
   String newDN = "";

   // Names are relative to the root. The root gets the empty name, a child "cn=a", and a
   // grandchild "cn=x,cn=a". Neither the root RDN nor the DN suffix is included.
   if (currentEl != ivRoot){
    if (parentDN.length() > 0){
	 newDN = currentEl.getRDN() + "," + parentDN;   
    } else {
     newDN = currentEl.getRDN();
    }
   }

   SearchResult sr = new SearchResult(newDN, null, attrs);
   dirElements.add(sr);

   NodeList nl = currentEl.getChildNodes();
   for (int i=0; i<nl.getLength(); i++){
    CimElement el = (CimElement) nl.item(i);
    addSearchResultsOfSubTree(dirElements, el, newDN);
   }
  }

  /**
   * This method retrieves the parent of the node passed in.
   *
   * @param element The node to work with
   * @return CimElement The parent node
   */
  public CimElement getParent(CimElement element) {
    return element.getParentElement();
  }

  /**
   * This method determines whether or not the node that is passed in is the root node.
   *
   * @param element The node to work with
   * @return boolean True if the element is the root; false otherwise
   */
  public boolean isRoot(CimElement element) {
    // This compares by identity, so only the very element set as root qualifies.
    return element == ivRoot ? true : false;
  }

  /**
   * This method determines whether or not the parent node has any children.
   *
   * @param element The parent node to look for children
   * @return boolean True if the parent has children nodes; false otherwize
   */
  public boolean hasChildren(CimElement element) {
    return element.hasChildNodes();
  }

  /**
   * This method retrieves the children nodes for the parent.
   *
   * @param element The parent node to get the children for
   * @return NodeList The children of the parent node
   */
  public NodeList getChildren(CimElement element) {
    return element.getChildNodes();
  }

  /**
   * This method retrieves the xml docuemnt for the tree.
   *
   * @return com.ibm.cim.directory.CimDocument The xml document
   */
  public CimDocument getDocument() {
   return ivDocument;
  }

  public void setDocument(CimDocument doc) {
   ivDocument = doc;
  }

  /**
   * This method writes the tree into LDAP.
   *
   * @param dirAccess The access to the directory on the LDAP server
   * @param writeMode Should the tree be written are an add, add if it doesn't 
   *                  exist, or a modify.
   */
  public void bindToLDAP(CimDirectoryAccess dirAccess, int writeMode) throws CimException {

    final String MN = "bindToLDAP";

    if (cvTrace.cvTrcLvl){
     cvTrace.externalCall("writeMode=" + writeMode, true, cvCN, MN);
    }

    // The whole document is written under ivDNSuffix, and writeMode is passed through unchanged.
    dirAccess.putDirectorySubTree(ivDNSuffix, ivDocument, writeMode);

    if (cvTrace.cvTrcLvl){
     cvTrace.externalCall("void", false, cvCN, MN);
    }
  }

  /**
   * This method prints the ldap tree
   */
  public void printLDAPTree() {
    try {
      OutputFormat format  = new OutputFormat(ivDocument);
      format.setIndenting(false);
 
      //to generate a file output use fileoutputstream instead of system.out
      XMLSerializer output = new XMLSerializer(new OutputStreamWriter(System.out), format);
    
      output.serialize(ivDocument);
    } catch (IOException e) {
       e.printStackTrace();
    }
  }

  public static String getDocumentAsString(ElementImpl txElem) throws CimException {
    Writer        writer               = null;
    OutputFormat  outputFormat         = null;
    XMLSerializer output               = null;
    String        xmlString = null;
    
    
    
    try
    {
      // A null element yields null, and serialization errors are traced and also yield null. The
      // result is always printed to standard output as well.
      if (txElem != null)
      {
        writer               = new StringWriter();
        outputFormat         = new OutputFormat("XML", "ISO-8859-1", true);
        // The output carries an ISO-8859-1 encoding declaration and a DOCTYPE with no public id
        // and this system id.
        outputFormat.setDoctype(null, "http://www.ibm.com/msi/CimProperty.dtd");
        outputFormat.setIndenting(false);
        output               = new XMLSerializer(writer, outputFormat);
        output.serialize(txElem);
        xmlString=writer.toString();
        
      }
    } catch (Exception e)
    {
    	cvTrace.traceException(e);
    }
    System.out.println(xmlString);
	return xmlString;
  }
}
