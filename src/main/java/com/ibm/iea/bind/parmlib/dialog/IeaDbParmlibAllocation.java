/*
 * Holds the allocation settings for generated parmlib data sets as a framework data bean, with
 * plain getters and setters over five fields that load fills with fixed values. Nothing is checked
 * or persisted here because verifyChanges and save are empty, so a later load call overwrites any
 * values set before it.
 */
package com.ibm.iea.bind.parmlib.dialog;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;

/**
 * Data bean of the ParmlibAllocation policy (category Parmlib): high-level qualifier, volume and
 * space of the generated parmlib data sets.
 */
public class IeaDbParmlibAllocation implements DataBean
{
    /**
     * Until load runs, the strings are null and the counts are zero.
     */
    private String m_sparmlibHLQ;
    private String m_sparmlibVolser;
    /**
     * The setters accept any int, including zero or negative values.
     */
    private int m_iparmlibPrimaryAlloc;
    private int m_iparmlibAlternateAlloc;
    private int m_iparmlibDirBlocks;

    public String getparmlibHLQ()
    {
        return m_sparmlibHLQ;
    }
    public void setparmlibHLQ(String s)
    {
        m_sparmlibHLQ = s;
    }
    public String getparmlibVolser()
    {
        return m_sparmlibVolser;
    }
    public void setparmlibVolser(String s)
    {
        m_sparmlibVolser = s;
    }
    public int getparmlibPrimaryAlloc()
    {
        return m_iparmlibPrimaryAlloc;
    }
    public void setparmlibPrimaryAlloc(int i)
    {
        m_iparmlibPrimaryAlloc = i;
    }
    public int getparmlibAlternateAlloc()
    {
        return m_iparmlibAlternateAlloc;
    }
    public void setparmlibAlternateAlloc(int i)
    {
        m_iparmlibAlternateAlloc = i;
    }
    public int getparmlibDirBlocks()
    {
        return m_iparmlibDirBlocks;
    }
    public void setparmlibDirBlocks(int i)
    {
        m_iparmlibDirBlocks = i;
    }

    /**
     * No capabilities object is provided, so callers receive null.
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
     * The defaults IeaParmlibController uses without a policy: SYS1, any volume, 20000 and 10000
     * tracks, 1000 directory blocks.
     */
    public void load()
    {
        m_sparmlibHLQ = "SYS1";
        m_sparmlibVolser = "";
        m_iparmlibPrimaryAlloc = 20000;
        m_iparmlibAlternateAlloc = 10000;
        m_iparmlibDirBlocks = 1000;
    }
}
