package com.ibm.cim.bind.schema;

/**
 * Accepts only values made of the digits 0 to 9.
 */
public class CimNumeric extends CimString
{
    /**
     * Returns the input unchanged when every character is in 0 to 9. Null, empty or any other
     * character gives null.
     */
    public String checkValue(String pValue)
    {
        if (pValue == null) return null;
        if (pValue.length() == 0) return null;
        for (int x = 0; x < pValue.length(); x++)
        {
            if (pValue.charAt(x) < '0' ||
                    pValue.charAt(x) > '9') return null;
        }
        return pValue;
    }
}
