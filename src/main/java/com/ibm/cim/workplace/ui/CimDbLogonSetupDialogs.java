/*
 * Holds the entries of the setup wizard pages: product home, conflicting product homes,
 * administrator names and passwords, keystore password and the LDAP choice. load() resets every
 * field to a default, including the "RB_NEW" radio choice, and marks the wizard as cancelled.
 * save() is the only place that clears that flag, so hasBeenCancelled() tells whether save ran
 * since the last load. getNameConflict() reads the name back from the selected combo-box entry.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.ChoiceDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;

/**
 ** Data bean for the setup wizard pages.
 **/
public class CimDbLogonSetupDialogs implements DataBean
{
  private String m_sProductHome;

  private Object m_oConflictingProductHome;

  private ChoiceDescriptor[] m_cdConflictingProductHome;

  private String m_sMsysAdminName;

  private String m_sKeystorePassword;

  private String m_sMsysAdminPw;

  private String m_sMsysAdminPw2;

  private String m_sUserName;

  private String m_sLocalLDAPAdminName;

  private String m_sLocalLDAPAdminPw;

  // radio button selection: whether a new local LDAP server is created
  // or an existing one is reused
  private String m_sInitLdap;

  /**
   * Starts false before any load, is set true by load() and is set false only by save().
   */
  private boolean cancelled;

  public CimDbLogonSetupDialogs()
  {
    super();
    return;
  }

  /**
   ** returns initialize LDAP choice selected
   **/
  public String getInitLdap()
  {
    return m_sInitLdap;
  }

  /**
   ** sets the initialize LDAP choice selected
   **/
  public void setInitLdap(String initLdap)
  {
    m_sInitLdap = initLdap;
    return;
  }

  public String getKeystorePassword()
  {
    return m_sKeystorePassword;
  }

  public void setKeystorePassword(String keystorePassword)
  {
    m_sKeystorePassword = keystorePassword;
    return;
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
    cancelled = false;
    return;
  }

  public boolean hasBeenCancelled()
  {
    return cancelled;
  }

  public String getMsysAdminName()
  {
    return m_sMsysAdminName;
  }

  public void setMsysAdminName(String msysAdminName)
  {
    m_sMsysAdminName = msysAdminName;
    return;
  }

  public String getLocalLDAPAdminName()
  {
    return m_sLocalLDAPAdminName;
  }

  public void setLocalLDAPAdminName(String localLDAPAdminName)
  {
    m_sLocalLDAPAdminName = localLDAPAdminName;
    return;
  }

  public String getLocalLDAPAdminPw()
  {
    return m_sLocalLDAPAdminPw;
  }

  public void setLocalLDAPAdminPw(String localLDAPAdminPw)
  {
    m_sLocalLDAPAdminPw = localLDAPAdminPw;
    return;
  }

  public String getUserName()
  {
    return m_sUserName;
  }

  public void setUserName(String userName)
  {
    m_sUserName = userName;
    return;
  }

  public String getMsysAdminPw()
  {
    return m_sMsysAdminPw;
  }

  public void setMsysAdminPw(String msysAdminPw)
  {
    m_sMsysAdminPw = msysAdminPw;
  }

  public String getMsysAdminPw2()
  {
    return m_sMsysAdminPw2;
  }

  public void setMsysAdminPw2(String msysAdminPw2)
  {
    m_sMsysAdminPw2 = msysAdminPw2;
  }

  public Object getConflictingProductHome()
  {
    return m_oConflictingProductHome;
  }

  /**
   ** returns the name of the selected conflicting product home
   **/

  public String getNameConflict()
  {
    // Assumes the selected value is a ChoiceDescriptor, as built by
    // setConflictingProductHomeChoices, and returns its name.
    if (m_oConflictingProductHome != null)
      return ((ChoiceDescriptor) m_oConflictingProductHome).getName();
    else
      return null;
  }

  public void setConflictingProductHome(Object conflictingProductHome)
  {
    m_oConflictingProductHome = conflictingProductHome;
    return;
  }

  public ChoiceDescriptor[] getConflictingProductHomeChoices()
  {
    return m_cdConflictingProductHome;
  }

  /**
   ** Sets the list of choices for the combo box, skipping the first entry.
   **/
  public void setConflictingProductHomeChoices(String[] choices)
  {
    // The array is one shorter than the input, so choices must hold at least one entry; for
    // {"a","b","c"} it holds descriptors for "b" and "c" at indexes 0 and 1.
    m_cdConflictingProductHome = new ChoiceDescriptor[choices.length - 1];
    for (int i = 1; i < choices.length; i++)
    {
      // Index i-1 shifts each kept entry down by one, and each text serves as both key and label.
      m_cdConflictingProductHome[i - 1] = new ChoiceDescriptor(choices[i], choices[i]);
    }
    return;
  }

  public String getProductHome()
  {
    return m_sProductHome;
  }

  public void setProductHome(String productHome)
  {
    m_sProductHome = productHome;
    return;
  }

  /**
   ** load data bean for the page/subpage
   **/
  public void load()
  {
    m_sProductHome = "";
    m_oConflictingProductHome = null;
    // An empty array rather than null, so the combo box has a list to read before any choices are
    // set.
    m_cdConflictingProductHome = new ChoiceDescriptor[0];
    m_sMsysAdminName = "";
    m_sUserName = "";
    m_sMsysAdminPw = "";
    m_sMsysAdminPw2 = "";
    m_sKeystorePassword = "";
    m_sLocalLDAPAdminName = "";
    m_sLocalLDAPAdminPw = "";
    // Selects the new-server radio button by default.
    m_sInitLdap = "RB_NEW";
    // Counts as cancelled until save() runs, so a wizard closed without saving reports
    // hasBeenCancelled() as true.
    cancelled = true;
    return;
  }

}
