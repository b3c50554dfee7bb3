/*
 * Backs a logon setup panel. load() takes the hostname from the local LDAP full name or from the
 * workplace properties, builds user-id choices from the stored RACF DN list with the first one
 * preselected, and clears the password and status. getCapabilities() restricts B_OK when no
 * hostname is known and no local LDAP is used. verifyChanges() and save() do nothing, so entered
 * values stay in this bean for callers to read.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.ChoiceDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;

import java.util.Vector;

public class CimDbLogonSetup extends CimDataBean implements DataBean
{
  private String m_sStatus;

  private Object m_oUserId;

  private ChoiceDescriptor[] m_cdUserId;

  private String m_sPassword;

  private String m_sHostname;

  public CimDbLogonSetup(com.ibm.cim.workplace.ui.CimUI ui)
  {
    super(ui);
    return;
  }

  public Object getUserId()
  {
    return m_oUserId;
  }

  public void setUserId(Object userId)
  {
    m_oUserId = userId;
    return;
  }

  public ChoiceDescriptor[] getUserIdChoices()
  {
    return m_cdUserId;
  }

  public String getPassword()
  {
    return m_sPassword;
  }

  public void setPassword(String password)
  {
    m_sPassword = password;
    return;
  }

  public String getHostname()
  {
    return m_sHostname;
  }

  public void setHostname(String hostname)
  {
    m_sHostname = hostname;
    return;
  }

  public Capabilities getCapabilities()
  {
    // Stays null, so no restriction is returned, when a hostname is configured or local LDAP is
    // used.
    Capabilities cap = null;
    // Disable the OK button if no hostname is known and no local LDAP is used
    if (("".equals(com.ibm.cim.workplace.CimWorkplaceProperties.getHostName()))
        && !com.ibm.cim.workplace.CimWorkplaceProperties.isLocalLDAPUsed())
    {
      cap = new Capabilities();
      HandlerTask ht = new HandlerTask(2);
      String[] comps =
      { "B_OK" };
      ht.setComponents(comps);
      HandlerTask[] hts =
      { ht };
      // Registers the handler task for component B_OK under the "Hostname" entry; the number
      // passed to HandlerTask is given as is.
      cap.setNotCapable("Hostname", hts);
    }
    return cap;
  }

  public void verifyChanges()
  {
  }

  public void save()
  {
  }

  public String getStatus()
  {
    return m_sStatus;
  }

  public void setStatus(String status)
  {
    m_sStatus = status;
    return;
  }

  /**
   ** load data into the choice buttons
   **/
  public void load()
  {
    if (com.ibm.cim.workplace.CimWorkplaceProperties.isLocalLDAPUsed())
    {
      m_sHostname = com.ibm.cim.workplace.CimLocalLDAP.getFullName();
    }
    else
    {
      m_sHostname = com.ibm.cim.workplace.CimWorkplaceProperties.getHostName();
    }

    // create choice for the DN's
    Vector prevUsers = com.ibm.cim.workplace.CimWorkplaceProperties.getRACFDNs();
    // Stays 0 when no DN list is stored, so the choice array is empty rather than null.
    int maxUsers = 0;
    if (null != prevUsers)
    {
      maxUsers = prevUsers.size();
    }
    m_cdUserId = new ChoiceDescriptor[maxUsers];
    for (int i = 0; i < maxUsers; i++)
    {
      // Each stored DN is cast to String and serves as both the choice key and the displayed text.
      String prev = (String) (prevUsers.elementAt(i));
      m_cdUserId[i] = new ChoiceDescriptor(prev, prev);
    }
    // set the first item as default choice in the pull down
    if (0 < maxUsers)
    {
      m_oUserId = (String) (prevUsers.elementAt(0));
    }

    // initialize fields
    m_sPassword = "";
    m_sStatus = "";
    return;
  }

}
