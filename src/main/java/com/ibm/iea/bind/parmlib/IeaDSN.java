/*
 * Validates a data set name. The name must be 1 to 44 characters in total and consist of
 * dot-separated qualifiers of 1 to 8 characters each. Each qualifier's first character must pass
 * CimAlpha or CimNational. The qualifier, after '-' and '{' are dropped by removeSpecialChars,
 * must then pass the inherited alphanumeric-national check.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimAlpha;
import com.ibm.cim.bind.schema.CimAlphaNumericNational;
import com.ibm.cim.bind.schema.CimNational;

/**
 * Check routine for CIM primitive data type <B> DSN </B>
 * <br>
 */

public class IeaDSN extends CimAlphaNumericNational {
    static final String cvCopyright =
        "\nLicensed Materials - Property of IBM\n" +
        "5694-A01\n" +
        "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
        "Corp.\n";

    /**
     * Created once in the constructor and reused for the first-character test of every qualifier.
     */
    CimAlpha ivAlpha = null;
    CimNational ivNational = null;

    /** Constructor
     */
    public IeaDSN()
    {
        ivAlpha = new CimAlpha();
        ivNational = new CimNational();
    }

    /** Check method to check a userdefined symbolic value
     * @param value The value which should be checked
     * @return value Returns the given value if it was ok.
     *         If the value meets not the requirements
     *         null will be returned
     */
    public String checkValue(String value) {
        if (value == null) return null;
        if ((value.length() < 1) || (value.length() > 44)) return null;
        int x = 0;
        int start = 0;
        int end = 0;
        // Each loop takes the text from start up to the next dot; once no dot remains, the tail is
        // the last qualifier. For SYS1.PARMLIB the first round takes SYS1 (end 4), and the next
        // takes PARMLIB from index 5.
        while(end != -1) {
            end = value.indexOf('.', start);
            if(end == -1) {
                String rest = value.substring(start);
                // An empty tail means the name ends with a dot, which is rejected.
                if (rest.length() < 1) return null;
                if (rest.length() > 8) return null;
                String first = rest.substring(0, 1);
                if (ivAlpha.checkValue(first) == null) if (ivNational.checkValue(first) == null)
                {
                    return null;
                }
                // When the qualifier is made only of '-' and '{', removeSpecialChars returns null
                // and the inherited check is skipped.
                String str = removeSpecialChars(rest, "-{");
                if (str != null && super.checkValue(str) == null)
                {
                    return null;
                }
            } else {
                if ( (end - start) > 8) return null;
                // A leading dot or two adjacent dots give an empty qualifier, which is rejected
                // here.
                if (end == start) return null;
                String next = value.substring(start, end);
                String first = next.substring(0, 1);
                if ( (ivAlpha.checkValue(first) == null)) if (ivNational.checkValue(first) == null)
                {
                    return null;
                }
                String str = removeSpecialChars(next, "-{");
                if (str != null && super.checkValue(str) == null)
                {
                    return null;
                }
            }
            start = end + 1;
        }
        return value;
    }

    /**
     * Copies the characters not listed in chars into a new array and returns them as a string, or
     * null when none remain.
     */
    private static String removeSpecialChars(String value, String chars) {
        char[] str_a = value.toCharArray();
        char[] str_b = new char[str_a.length];
        int j = 0;
        for (int i = 0; i < str_a.length; i++) {
            if (chars.indexOf(str_a[i]) == -1) {
                str_b[j] = str_a[i];
                j++;
            }
        }
        if (j == 0)
            return null;

        String str = String.valueOf(str_b, 0, j);
        return str;
    }
}
