/*
 * Wraps a DOM document for a software element, passing the name ibm-msysSoftwareElement to the
 * CimElement base, and derives its relative name from two of its attributes.
 */
package com.ibm.cim.directory;

import org.apache.xerces.dom.DocumentImpl;

public class CimSoftwareElementElement extends CimElement
{
    static final String cvCopyright =
        "\nLicensed Materials - Property of IBM\n"
      + "5694-A01\n"
      + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"
      + "US Government Users Restricted Rights - Use, duplication, or\n"
      + "disclosure restricted by GSA ADP Schedule Contract with IBM\n"
      + "Corp.\n";

    public CimSoftwareElementElement(DocumentImpl doc)
    {
        super(doc,"ibm-msysSoftwareElement");
    }
    
    /**
     * Joins both attribute pairs with a plus into one multi-valued name; for example, id A and
     * state B give softwareElementId=A+softwareElementState=B.
     */
    public String getRDN()
    {
        //Get the attributes
        return "softwareElementId="
            +getAttribute("softwareElementId")
            +"+"
            + "softwareElementState"
            +"="
            + getAttribute("softwareElementState");
    }

   
}
