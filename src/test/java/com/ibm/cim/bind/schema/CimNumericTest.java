/*
 * Checks that CimNumeric.checkValue returns digit strings unchanged, leading zero included, and
 * null for empty, letter or minus-sign input, while CimAlphaNumeric accepts "A1".
 */
package com.ibm.cim.bind.schema;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CimNumericTest {

    @Test
    void acceptsOnlyDigits() {
        CimNumeric n = new CimNumeric();
        assertEquals("0129", n.checkValue("0129"));
        assertNull(n.checkValue(""));
        assertNull(n.checkValue("12A"));
        assertNull(n.checkValue("-1"));
        assertEquals("A1", new CimAlphaNumeric().checkValue("A1"));
    }
}
