/*
 * Wraps a DOM document for a VSAM cluster, passing the name ibm-msysVSAMCluster to the CimElement
 * base, and names it by its file id.
 */
package com.ibm.cim.directory;

import org.apache.xerces.dom.DocumentImpl;

public class CimVSAMClusterElement extends CimElement
{
    static final String cvCopyright =
        "\nLicensed Materials - Property of IBM\n"
      + "5694-A01\n"
      + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"
      + "US Government Users Restricted Rights - Use, duplication, or\n"
      + "disclosure restricted by GSA ADP Schedule Contract with IBM\n"
      + "Corp.\n";

    public CimVSAMClusterElement(DocumentImpl doc)
    {
        super(doc,"ibm-msysVSAMCluster");
    }

    /**
     * Single-valued name; for example, a file id X gives ibm-msysFileId=X.
     */
    public String getRDN()
    {
        //Get the attributes
        return "ibm-msysFileId"
            +"="
            +getAttribute("ibm-msysFileId");   
    }

   
}
