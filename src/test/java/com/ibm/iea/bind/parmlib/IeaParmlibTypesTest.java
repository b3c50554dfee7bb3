package com.ibm.iea.bind.parmlib;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The value types that the parmlib schema XML names in its TYPEDEFs (parmlib.xml). */
class IeaParmlibTypesTest {

    @Test
    void msgrtListIsCheckedUpToItsLastMember() {
        IeaTypeForMSGRT msgrt = new IeaTypeForMSGRT();
        assertEquals("D=(CONSOLES)", msgrt.checkValue("D=(CONSOLES)"));
        assertEquals("D=(CONFIG,CONSOLES)", msgrt.checkValue("D=(CONFIG,CONSOLES)"));
        assertNull(msgrt.checkValue("D=(CONFIG,1)"));
    }
}
