/*
 * Accepts a non-empty value when each character is an underscore or passes the inherited national,
 * numeric or A to Z checks.
 */
package com.ibm.cim.bind.schema;

/**
 * Accepts values whose characters are underscores or alphanumeric national characters.
 */
public class CimCFStructure extends CimAlphaNumericNational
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
        if (pValue.length() == 0) return null;
        int x = 0;
        for (x = 0; x < pValue.length(); x++)
        {
            // The underscore is matched by string equality before delegating; for example "AB_C"
            // skips the underscore and hands 'A', 'B' and 'C' to the CimAlphaNumericNational
            // chain, which accepts them.
            if (!pValue.substring(x, x+1).equals("_") &&
                    super.checkValue(pValue.substring(x, x+1)) == null) return null;
        }
        return pValue;
    }
}
