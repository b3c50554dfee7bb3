package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

/**
 * Check routine for a symbolic constants according to
 * CimValueFolderSymbolic:<br>
 * <i> DELETE </i><br>
 * <i> DEFINE </i><br>
 * <br>
 */

public class IeaDefOrDel extends CimValueFolderSymbolic {
    static final String cvCopyright =
        "\nLicensed Materials - Property of IBM\n" +
        "5694-A01\n" +
        "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
        "Corp.\n";

    /** Check method to check a symbolic value
     * @param value The value which should be checked
     * @return value Returns the given value if it was ok.
     *         If the value meets not the requirements
     *         null will be returned
     * @see com.ibm.cim.bind.schema.CimValueFolderSymbolic
     */
    public String checkValue(String value) {
        // Only DEFINE or DELETE in exact upper case pass. equals is called directly on value, so
        // the caller must not pass null.
        if (value.equals("DEFINE")) return value;
        if (value.equals("DELETE")) return value;
        return null;
    }
}
