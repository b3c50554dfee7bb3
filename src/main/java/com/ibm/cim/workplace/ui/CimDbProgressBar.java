/*
 * Holds one info string for a progress display, and load resets it to empty.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;

public class CimDbProgressBar implements DataBean
{
  private String m_sInfo;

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

  public String getInfo() { return m_sInfo; }
  public void setInfo(String info) { m_sInfo = info; }

  public void load()
  {
    setInfo("");
  }
}
