/*
 * Adds a CimSpecial check in front of the national, numeric and A to Z checks, accepting a
 * non-empty value only when each character passes one of them.
 */
package com.ibm.cim.bind.schema;

/**
 * Accepts values whose characters are special, national, numeric or alphabetic.
 */
public class CimAlphaNumericNationalSpecial extends CimAlphaNumericNational
{
    static final String cvCopyright =
        "\nLicensed Materials - Property of Exemplar\n" +
        "5694-A01\n" +
        "(C) Copyright Exemplar Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Exemplar\n" +
        "Corp.\n";

    CimSpecial ivSpecial = null;

    public CimAlphaNumericNationalSpecial()
    {
        ivSpecial = new CimSpecial();
    }

    public String checkValue(String pValue)
    {
        if (pValue == null) return null;
        // Needed because an empty value would skip the loop and be returned as accepted.
        if (pValue.length() == 0) return null;
        int x = 0;
        for (x = 0; x < pValue.length(); x++)
        {
            // Each character is checked as its own one-character string, since the delegated
            // checkValue methods take whole strings and reject empty ones.
            String tmpVal = pValue.substring(x, x+1);

            // The value is refused only when the special check and the whole inherited chain both
            // reject the same character.
            if (ivSpecial.checkValue(tmpVal) == null &&
                    super.checkValue(tmpVal) == null) return null;
        }
        return pValue;
    }
}
