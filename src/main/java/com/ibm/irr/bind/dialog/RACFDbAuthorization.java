package com.ibm.irr.bind.dialog;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;

/**
 * Data bean of the authorization policy (category RACFSecurity): its keywords noUpdate and noDelete
 * deny the RACF updates and deletions of the binder when "true".
 */
public class RACFDbAuthorization implements DataBean
{
    private boolean m_bnoUpdate;
    private boolean m_bnoDelete;

    public boolean isnoUpdate()
    {
        return m_bnoUpdate;
    }
    public void setnoUpdate(boolean b)
    {
        m_bnoUpdate = b;
    }
    public boolean isnoDelete()
    {
        return m_bnoDelete;
    }
    public void setnoDelete(boolean b)
    {
        m_bnoDelete = b;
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
    /**
     * The defaults allow updates and deletions.
     */
    public void load()
    {
        m_bnoUpdate = false;
        m_bnoDelete = false;
    }
}
