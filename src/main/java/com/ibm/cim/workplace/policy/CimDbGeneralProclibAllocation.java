/*
 * Holds five proclib allocation settings for a panel as a DataBean: three integers for primary
 * space, alternate space and directory blocks, and two strings for a high-level qualifier and a
 * volume serial. load fills in defaults, and save, verifyChanges and getCapabilities do nothing,
 * so values live only in this object.
 */
package com.ibm.cim.workplace.policy;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;

public class CimDbGeneralProclibAllocation implements DataBean
{
    private int m_iproclibPrimaryAlloc;
    private int m_iproclibAlternateAlloc;
    private int m_iproclibDirBlocks;
    private String m_sproclibHLQ;
    private String m_sproclibVolser;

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
    public String getproclibHLQ()
    {
        return m_sproclibHLQ;
    }
    public void setproclibHLQ(String s)
    {
        m_sproclibHLQ = s;
    }
    public String getproclibVolser()
    {
        return m_sproclibVolser;
    }
    public void setproclibVolser(String s)
    {
        m_sproclibVolser = s;
    }
    public int getproclibPrimaryAlloc()
    {
        return m_iproclibPrimaryAlloc;
    }
    public void setproclibPrimaryAlloc(int d)
    {
        m_iproclibPrimaryAlloc = d;
    }
    public int getproclibAlternateAlloc()
    {
        return m_iproclibAlternateAlloc;
    }
    public void setproclibAlternateAlloc(int d)
    {
        m_iproclibAlternateAlloc = d;
    }
    public int getproclibDirBlocks()
    {
        return m_iproclibDirBlocks;
    }
    public void setproclibDirBlocks(int l)
    {
        m_iproclibDirBlocks = l;
    }
    /**
     * Resets every field: both allocations to 5000, directory blocks to 80, the qualifier to SYS1,
     * and the volume serial to an empty string rather than null.
     */
    public void load()
    {
        m_iproclibPrimaryAlloc = 5000;
        m_iproclibAlternateAlloc = 5000;
        m_iproclibDirBlocks = 80;
        m_sproclibHLQ = "SYS1";
        m_sproclibVolser = "";
    }
}
