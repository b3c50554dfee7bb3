package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimAlphaNumeric;
import com.ibm.cim.bind.schema.CimAlphaNumericNational;

/**
 * Check routine for CIM primitive data type <B> COMPONENT TRACE NAME </B>
 * <br>
 */

public class IeaCompTrace extends CimAlphaNumericNational {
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
     */
    public String checkValue(String value) {
        if (value == null) return null;
        // The length is fixed at 8, so every substring below is in range. The layout is CT, one
        // alphanumeric character, XCF or XES, then two national alphanumeric characters; for
        // example CTAXCF01 fits.
        if (value.length() != 8) return null;
        if (!value.substring(0,2).equals("CT")) return null;
        if (!value.substring(3,6).equals("XCF") &&
            !value.substring(3,6).equals("XES")) return null;
        if (new CimAlphaNumeric().checkValue(value.substring(2,3)) == null) return null;
        if (super.checkValue(value.substring(6)) == null) return null;
        return value;
    }
}
