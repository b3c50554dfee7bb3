package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimHex;

/**
 * Check routine for CIM primitive data type <B> DEVICE NUMBER </B>
 * <br>
 */

public class IeaDeviceNumber extends CimHex {
    static final String cvCopyright =
        "\nLicensed Materials - Property of IBM\n" +
        "5694-A01\n" +
        "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
        "Corp.\n";

    /** Check method to check a userdefined value
     * @param value The value which should be checked
     * @return value Returns the given value if it was ok.
     *         If the value meets not the requirements
     *         null will be returned
     */
    public String checkValue(String value) {
        if (value == null) return null;
        if ((value.length() < 1) || (value.length() > 5)) return null;
        // A leading slash allows up to four hex digits after it; for example /1A2B passes.
        if (value.substring(0,1).equals("/"))
        {
            if (value.length() < 2) return null;
            if (super.checkValue(value.substring(1)) != null) return value;
        }
        // Without a slash, one to four hex digits are accepted.
        if (value.length() > 4) return null;
        return super.checkValue(value);
    }
}
