/*
 * Holds two boolean flags for a panel as a DataBean. load supplies their starting values, and
 * save, verifyChanges and getCapabilities do nothing, so the setters change only this object.
 */
package com.ibm.cim.workplace.policy;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;

public class CimDbGeneralDevelopmentModes implements DataBean
{
    private boolean m_bIgnoreError;
    private boolean m_bCheckUpdate;

    public boolean isIgnoreError()
    {
        return m_bIgnoreError;
    }
    public void setIgnoreError(boolean b)
    {
        m_bIgnoreError = b;
    }
    public boolean isCheckUpdate()
    {
        return m_bCheckUpdate;
    }
    public void setCheckUpdate(boolean b)
    {
        m_bCheckUpdate = b;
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
    /**
     * Resets both flags on every call: ignore-error off and check-update on.
     */
    public void load()
    {
        m_bIgnoreError = false;
        m_bCheckUpdate = true;
    }
}
