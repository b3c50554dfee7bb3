package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimAlphaNumericNational;

/**
 * Check routine for CIM primitive data type <B> CONSOLE NAME </B>
 * <br>
 */

public class IeaConName extends CimAlphaNumericNational {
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
        // Console names are 2 to 8 characters long.
        if ((value.length() < 2) || (value.length() > 8)) return null;
        // These reserved names are refused even though they would pass the length and character
        // checks.
        if (value.equals("HC")) return null;
        if (value.equals("INSTREAM")) return null;
        if (value.equals("INTERNAL")) return null;
        if (value.equals("SYSIOSRS")) return null;
        if (value.equals("UNKNOWN")) return null;
        // A leading digit is refused; the remaining characters are left to the base national
        // alphanumeric check.
        if (value.charAt(0) >= '0' && value.charAt(0) <= '9')
        {
            return null;
        }
        return super.checkValue(value);
    }
}
