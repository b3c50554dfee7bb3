/*
 * Wraps a DOM document for a software feature, passing the name ibm-msysSoftwareFeature to the
 * CimElement base, and derives its relative name from one attribute.
 */
package com.ibm.cim.directory;

import org.apache.xerces.dom.DocumentImpl;

public class CimSoftwareFeatureElement extends CimElement
{
    static final String cvCopyright =
        "\nLicensed Materials - Property of IBM\n"
      + "5694-A01\n"
      + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"
      + "US Government Users Restricted Rights - Use, duplication, or\n"
      + "disclosure restricted by GSA ADP Schedule Contract with IBM\n"
      + "Corp.\n";

    public CimSoftwareFeatureElement(DocumentImpl doc)
    {
        super(doc,"ibm-msysSoftwareFeature");
    }

    /**
     * Single-valued name; for example, a feature name F gives ibm-msysFeatureName=F.
     */
    public String getRDN()
    {
        //Get the attributes
        return "ibm-msysFeatureName"
            +"="
            +getAttribute("ibm-msysFeatureName");   
    }

   
}
