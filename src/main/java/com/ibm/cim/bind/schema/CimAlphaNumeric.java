/*
 * Widens the uppercase-letter check so that each character may instead pass a CimNumeric check,
 * testing the value one character at a time against both rules.
 */
package com.ibm.cim.bind.schema;

/**
 * Accepts values whose characters are numeric or alphabetic.
 */
public class CimAlphaNumeric extends CimAlpha
{
    static final String cvCopyright =
        "\nLicensed Materials - Property of Exemplar\n" +
        "5694-A01\n" +
        "(C) Copyright Exemplar Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Exemplar\n" +
        "Corp.\n";

    CimNumeric ivNumeric = null;

    public CimAlphaNumeric()
    {
        // Created once per instance and reused for every character; subclasses reach it through
        // their super calls to this checkValue.
        ivNumeric = new CimNumeric();
    }

    public String checkValue(String pValue)
    {
        if (pValue == null) return null;
        if (pValue.length() == 0) return null;
        int x = 0;
        for (x = 0; x < pValue.length(); x++)
        {
            // A character is rejected only when both checks return null; super runs CimAlpha's A
            // to Z test on the one-character substring.
            if (ivNumeric.checkValue(pValue.substring(x, x+1)) == null &&
                    super.checkValue(pValue.substring(x, x+1)) == null) return null;
        }
        return pValue;
    }
}
