package com.ibm.iea.bind.parmlib;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderChoice;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import org.junit.jupiter.api.Test;

/** The value types and consistency checks that the parmlib schema XML names (parmlib.xml, ADYSET.xml). */
class IeaParmlibTypesTest {

    @Test
    void msgrtListIsCheckedUpToItsLastMember() {
        IeaTypeForMSGRT msgrt = new IeaTypeForMSGRT();
        assertEquals("D=(CONSOLES)", msgrt.checkValue("D=(CONSOLES)"));
        assertEquals("D=(CONFIG,CONSOLES)", msgrt.checkValue("D=(CONFIG,CONSOLES)"));
        assertNull(msgrt.checkValue("D=(CONFIG,1)"));
    }

    /** DAE=START of ADYSETxx: an option set to false is not specified, so its rules do not apply. */
    @Test
    void daeOptionsCountOnlyWhenTrue() throws Exception {
        CimExtendedTrace.getInstance("", 0);
        CimSchema schema = new CimSchema("com/ibm/iea/bind/parmlib/DumpSuppression.xml");
        CimValueFolderChoice dae = (CimValueFolderChoice) schema.createValueFolder("DumpSuppression");
        CimValueFolder start = dae.setCurrentChoiceTo("START");
        start.getElementByName("GLOBAL").getElementByName("GLOBAL_DSN").setValue("false");
        start.getElementByName("GLOBAL").getElementByName("GLOBAL_OPTIONS").setValue("false");
        assertNotNull(new IeaStartCheck().checkConsistency(dae));
        // GLOBAL(DSN) with SHARE(DSN) set to false breaks the rule that GLOBAL(DSN) needs SHARE(DSN)
        start.getElementByName("GLOBAL").getElementByName("GLOBAL_DSN").setValue("true");
        start.getElementByName("DSN").setValue("SYS1.DAE");
        start.getElementByName("SHARE").getElementByName("SHARE_DSN").setValue("false");
        assertThrows(CimException.class, () -> new IeaStartCheck().checkConsistency(dae));
    }
}
