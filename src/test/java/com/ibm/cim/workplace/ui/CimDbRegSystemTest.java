package com.ibm.cim.workplace.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import org.junit.jupiter.api.Test;

/**
 * The job card check of a new system (P_REGSYSTEM_JES, P_PROPSYS_JOB) refuses an empty job class;
 * its C library data set field (CimFmDataSet) refuses an empty member.
 */
class CimDbRegSystemTest
{
    @Test
    void emptyJobClassIsRefusedWithTheCodesMessage()
    {
        CimDbRegSystem db = new CimDbRegSystem(null, (CimDbRegImg) null);
        db.load();
        IllegalUserDataException e = assertThrows(IllegalUserDataException.class, db::checkJobClassAndMainClass);
        assertEquals("The job class is not specified.", e.getMessage());
    }

    @Test
    void cLibDataSetWithAnEmptyMemberIsRefusedWithTheMembersMessage()
    {
        IllegalUserDataException e = assertThrows(IllegalUserDataException.class, () -> new CimFmDataSet().parse("CEE.SCEERUN()"));
        assertEquals("The member name of the partitioned data set is not valid.", e.getMessage());
    }
}
