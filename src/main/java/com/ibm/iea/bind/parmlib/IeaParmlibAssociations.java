/*
 * Holds the concatenation association hooks for parmlib datasets; both methods return null, so no
 * source element or target access is supplied.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimResourceAccess;
import com.ibm.cim.bind.CimResourceNode;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.common.CimException;

/**
 * Resource - Resource relationships for IeaParmlibDataset
 */
public class IeaParmlibAssociations
{
    static final String cvCopyright=
        "\nLicensed Materials - Property of IBM\n5647-A01\n(C) Copyright IBM Corp.  2000  All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

    /**
     * From property in current instance.
     */
    public CimResourceElement concatenationFrom(String current)
    {
        // Returns null whatever the current value is.
        return null;
    }

    /**
     * To property in source instance.
     */
    public CimResourceAccess concatenationTo(CimResourceNode node) throws CimException
    {
         // Returns null without reading the node; the declared CimException is never raised by
         // this body.
         return null;
    }
}
