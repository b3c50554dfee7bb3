/*
 * Holds a single simulate flag for a panel as a DataBean. load turns it off each time it runs, and
 * save, verifyChanges and getCapabilities do nothing.
 */
package com.ibm.cim.workplace.policy;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;

public class CimDbGeneralSimulate implements DataBean
{
    private boolean m_bSimulate;

    public boolean isSimulate()
    {
        return m_bSimulate;
    }
    public void setSimulate(boolean b)
    {
        m_bSimulate = b;
    }

/*
 * Methods required by DataBean:
 */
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
        m_bSimulate = false;
    }
}
