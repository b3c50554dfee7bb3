package com.ibm.cim.directory;

import org.apache.xerces.dom.DocumentImpl;

/**
 * This class represents the directory element for a service (ibm-msysService)
 */
public class CimServiceElement extends CimElement
{
	static final String cvCopyright = 
"\nLicensed Materials - Property of IBM" + 
"\n5694-A01" +
"\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved" + 
"\nUS Government Users Restricted Rights - Use, duplication, or" +
"\ndisclosure restricted by GSA ADP Schedule Contract with IBM" + 
"\nCorp.\n";

    /**
     * Constructs an ibm-msysService
     * @param doc passed in CimDocument object
     */
    public CimServiceElement(DocumentImpl doc)
    {
    	super(doc, "ibm-msysService");
    	
    }
    /**
     * Constructs the RDN for this object class.
     * @return String
     */
    public String getRDN() 
    {
    	// This is a multi-valued RDN joined by "+", for example
    	// "ibm-msysInstanceId=A+serviceName=S". Both values are concatenated exactly as
    	// getAttribute returns them.
    	return "ibm-msysInstanceId=" + getAttribute("ibm-msysInstanceId") + "+" + "serviceName" + "=" + getAttribute("serviceName");
    }
}
