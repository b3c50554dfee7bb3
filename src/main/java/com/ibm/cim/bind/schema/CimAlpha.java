/*
 * Validates a string with a character-range check: a value passes only if it is non-empty and
 * every character lies between 'A' and 'Z'; it is returned unchanged on success and null on
 * rejection.
 */
package com.ibm.cim.bind.schema;

/**
 * Accepts only values made of the uppercase letters A to Z.
 */
public class CimAlpha extends CimString
{
    static final String cvCopyright =
        "\nLicensed Materials - Property of Exemplar\n" +
        "5694-A01\n" +
        "(C) Copyright Exemplar Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Exemplar\n" +
        "Corp.\n";

    public String checkValue(String pValue)
    {
        if (pValue == null) return null;
        // Without this the loop would run zero times and an empty string would be accepted.
        if (pValue.length() == 0) return null;
        int x = 0;
        for (x = 0; x < pValue.length(); x++)
        {
            // Compares character codes, so lowercase letters and digits fail; for example "AB1" is
            // rejected at '1'.
            if (pValue.charAt(x) < 'A' ||
                    pValue.charAt(x) > 'Z') return null;
        }
        return pValue;
    }
}
