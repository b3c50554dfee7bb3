package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimInteger;

/**
 * Check routine for CIM primitive data type <B> ALL OR NONE OR INTEGER </B>
 * <br>
 */

public class IeaAllOrNoneOrInt extends CimInteger {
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
        // A null or empty value is rejected before any keyword or number test.
        if (value == null) return null;
        if (value.length() < 1) return null;
        if (value.equals("ALL")) return value;
        if (value.equals("NONE")) return value;
        // Apart from ALL and NONE, at most three characters are accepted, so a longer numeric
        // string fails before the base integer check.
        if (value.length() > 3) return null;
        if (super.checkValue(value) == null) return null;
        // The number must lie between "1" and "128" as compared by the base class.
        if (super.compare(value, "1") < 0) return null;
        if (super.compare(value, "128") > 0) return null;
        return value;
    }
}
