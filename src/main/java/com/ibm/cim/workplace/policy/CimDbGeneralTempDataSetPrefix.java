/*
 * Holds one string, a temporary data set prefix, for a panel as a DataBean. load resets it, and
 * the other DataBean methods do nothing.
 */
package com.ibm.cim.workplace.policy;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;

public class CimDbGeneralTempDataSetPrefix implements DataBean
{
    private String m_sTempDataSetPrefix;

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
    public String getTempDataSetPrefix()
    {
        return m_sTempDataSetPrefix;
    }
    public void setTempDataSetPrefix(String s)
    {
        m_sTempDataSetPrefix = s;
    }
    public void load()
    {
        // The default is stored as literal text, ampersand and trailing period included; nothing
        // here substitutes it.
        m_sTempDataSetPrefix = "&SYSUID.";
    }
}
