package com.ibm.cim.workplace.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import org.junit.jupiter.api.Test;

/** The job card check of a new system (P_REGSYSTEM_JES, P_PROPSYS_JOB) refuses an empty job class. */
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
}
