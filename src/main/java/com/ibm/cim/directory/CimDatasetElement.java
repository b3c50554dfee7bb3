/*
 * Represents a data set directory entry built inside a DOM document, whose RDN is formed from the
 * file id attribute.
 */
package com.ibm.cim.directory;

import org.apache.xerces.dom.DocumentImpl;

/**
 * Element for an ibm-msysDataset entry.
 */
public class CimDatasetElement extends CimElement {
	static final String cvCopyright = "\n"
		+ "Licensed Materials - Property of Sample Vendor\n"
		+ "5694-A01\n"
		+ "(C) Copyright Sample Vendor Inc. 2000, 2003. All Rights Reserved\n"
		+ "US Government Users Restricted Rights - Use, duplication, or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor\n"
		+ "Inc.\n";

	public CimDatasetElement(DocumentImpl doc) {
		super(doc, "ibm-msysDataset");
	}

	public String getRDN() {
		// For example, a file id of F1 gives an RDN of the file id attribute set to F1.
		return "ibm-msysFileId" + "=" + getAttribute("ibm-msysFileId");
	}
}
