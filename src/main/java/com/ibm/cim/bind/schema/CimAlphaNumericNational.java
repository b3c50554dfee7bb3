/*
 * Extends the alphanumeric check so that each character may also pass a CimNational check; a value
 * is accepted only if every character passes at least one of the chained checks.
 */
package com.ibm.cim.bind.schema;

/**
 * Accepts values whose characters are national, numeric or alphabetic.
 */
public class CimAlphaNumericNational extends CimAlphaNumeric
{
    static final String cvCopyright =
        "\nLicensed Materials - Property of Exemplar\n" +
        "5694-A01\n" +
        "(C) Copyright Exemplar Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Exemplar\n" +
        "Corp.\n";

    CimNational ivNational = null;

    public CimAlphaNumericNational()
    {
        ivNational = new CimNational();
    }

    public String checkValue(String pValue)
    {
        if (pValue == null) return null;
        // An empty value would skip the loop and be accepted without this check.
        if (pValue.length() == 0) return null;
        int x = 0;
        for (x = 0; x < pValue.length(); x++)
        {
            // The national check runs first; super reaches CimAlphaNumeric.checkValue, which tries
            // CimNumeric and the A to Z range, so one rejected character makes the whole result
            // null.
            if (ivNational.checkValue(pValue.substring(x, x+1)) == null &&
                    super.checkValue(pValue.substring(x, x+1)) == null) return null;
        }
        return pValue;
    }
}
