package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimAlphaNumericNational;
import com.ibm.cim.bind.schema.CimToken;

/**
 * Check routine for userdefined CONSOLE NAME
 * <br>
 */

public class IeaConsoleName extends CimToken {
    static final String cvCopyright =
        "\nLicensed Materials - Property of IBM\n" +
        "5694-A01\n" +
        "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
        "Corp.\n";

    /** Check method to check a userdefined symbolic value
     * @param value The value which should be checked
     * @return value Returns the given value if it was ok.
     *         If the value meets not the requirements
     *         null will be returned
     */
    public String checkValue(String value) {
        if (value == null) return null;
        if ((value.length() < 2) || (value.length() > 8)) return null;
        // These three fixed names pass even though they contain asterisks.
        if (value.equals("*SYSCON*")) return value;
        if (value.equals("*MSTCON*")) return value;
        if (value.equals("*SYSLOG*")) return value;
        // A name starting with #, $ or @ passes when the rest is national alphanumeric. Any other
        // name is left to the base token check, which may still accept it.
        if ( (value.substring(0, 1).equals("#") ||
              value.substring(0, 1).equals("$") ||
              value.substring(0, 1).equals("@")) &&
            new CimAlphaNumericNational().checkValue(value.substring(1)) != null) {
            return value;}
        return super.checkValue(value);
    }
}
