/*
 * Holds one string, a log directory name, for a panel as a DataBean. load resets it to a fixed
 * default path, and save, verifyChanges and getCapabilities do nothing.
 */
package com.ibm.cim.workplace.policy;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;

public class CimDbGeneralLogDirectoryName implements DataBean
{
    private String m_sLogDirectoryName;

    public String getLogDirectoryName()
    {
        return m_sLogDirectoryName;
    }
    public void setLogDirectoryName(String s)
    {
        m_sLogDirectoryName = s;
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
     * Overwrites any value that was set earlier.
     */
    public void load()
    {
        m_sLogDirectoryName = "/var/cim/log";
    }

}
