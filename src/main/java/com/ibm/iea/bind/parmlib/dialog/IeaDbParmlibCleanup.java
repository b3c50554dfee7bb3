package com.ibm.iea.bind.parmlib.dialog;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;

/**
 * Data bean of the ParmlibCleanup policy (category Parmlib): whether the generated parmlib is cleaned up.
 */
public class IeaDbParmlibCleanup implements DataBean
{
    private boolean m_bcleanupMsysParmlib;

    public boolean iscleanupMsysParmlib()
    {
        return m_bcleanupMsysParmlib;
    }
    public void setcleanupMsysParmlib(boolean b)
    {
        m_bcleanupMsysParmlib = b;
    }

    public Capabilities getCapabilities()
    {
        return null;
    }
    public void verifyChanges()
    {
    }
    public void save()
    {
    }
    public void load()
    {
        m_bcleanupMsysParmlib = false;
    }
}
