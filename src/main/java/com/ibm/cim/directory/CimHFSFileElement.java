package com.ibm.cim.directory;

import org.apache.xerces.dom.DocumentImpl;

/**
* <pre>
* Class Name:
*         CimHFSFileElement
*
* Description:
*       CimHFSFileElement is the class for CimElements that have
*       an ibm-msysFileId RDN.  It is a subclass of CimElement and it
*    provides a definition for the getRDN method
*
* Methods:
*         getRDN
*
* </pre>
*/
public class CimHFSFileElement extends CimElement 
{
	static final String cvCopyright = "\nLicensed Materials - Property of Acme\n5694-A01\n"
	+ "(C) Copyright Acme Ltd. 2000, 2003. "
	+ "All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\n"
	+ "disclosure restricted by GSA ADP Schedule Contract with Acme\nLtd.\n";

	/**
	*  Constructor for use by the DOM factory method to construct HFSFile elements.
	*
	* @param doc  The root of the XML Document Object Model
	*/
	public CimHFSFileElement(DocumentImpl doc) 
    {
		// This tag name becomes the objectClass value in getLDAPAttributes.
		super(doc, "ibm-msysHFSFile");
	}

	/**
	* Retrieves the RDN representing the CimHFSFile. This RDN is 
	* based on the "ibm-msysFileId" attribute.
	*
	* @return The RDN string for this CimHFSFile object, prefixed
	*         with the identifier text.
	*
	*/
	public String getRDN() 
    {
		// A file id of F1 gives "ibm-msysFileId=F1". If the attribute is unset or empty,
		// getAttribute returns null and the RDN reads "ibm-msysFileId=null".
		return "ibm-msysFileId" + "=" + getAttribute("ibm-msysFileId");
	}
}
