/*
 * Turns one service into a read-only table of its authorized users for the UI framework. The
 * constructor keeps the service and a loader for the CimUser resource bundle. load() asks the
 * service for its users and fills a heading plus four columns, and the framework reads them
 * through the getter and setter pairs. Each column pairs a list array of row descriptors with a
 * selection array of chosen row names.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResUser;

/**
 * Display-only bean listing the users authorized for one service. save(), verifyChanges() and
 * getCapabilities() do nothing.
 */
public class CimDbAuthorizedUsers implements DataBean
{

  /**
   * Heading text built by load() from the service's toString() value.
   */
  private String m_sDescription;
  /**
   * Each selection array is reset to an empty array by load(), so it is never null after load().
   */
  private String[] m_sUserId;
  private ItemDescriptor[] m_idUserId;
  private String[] m_sFullName;
  private ItemDescriptor[] m_idFullName;
  private String[] m_sMail;
  private ItemDescriptor[] m_idMail;
  private String[] m_sAdditionalInfo;
  private ItemDescriptor[] m_idAdditionalInfo;

  /**
   * Set once by the constructor; load() asks it for its authorized users on every call.
   */
  private CimResService ivService;
  /**
   * Source of the DESC_AUTH_USERS heading pattern used in load().
   */
  private ResourceLoader ivRl;

  public CimDbAuthorizedUsers(CimResService srv)
  {
    ivService = srv;
    ivRl = new ResourceLoader();
    ivRl.setResourceName("com.ibm.cim.workplace.ui.CimUser");
  }

  public ItemDescriptor[] getUserIdList()
  {
    return m_idUserId;
  }

  public void setUserIdList(ItemDescriptor[] items)
  {
    m_idUserId = items;
  }

  public String[] getUserIdSelection()
  {
    return m_sUserId;
  }

  public void setUserIdSelection(String[] select)
  {
    m_sUserId = select;
  }

  public ItemDescriptor[] getFullNameList()
  {
    return m_idFullName;
  }

  public void setFullNameList(ItemDescriptor[] items)
  {
    m_idFullName = items;
  }

  public String[] getFullNameSelection()
  {
    return m_sFullName;
  }

  public void setFullNameSelection(String[] select)
  {
    m_sFullName = select;
  }

  public ItemDescriptor[] getMailList()
  {
    return m_idMail;
  }

  public void setMailList(ItemDescriptor[] items)
  {
    m_idMail = items;
  }

  public String[] getMailSelection()
  {
    return m_sMail;
  }

  public void setMailSelection(String[] select)
  {
    m_sMail = select;
  }

  public ItemDescriptor[] getAdditionalInfoList()
  {
    return m_idAdditionalInfo;
  }

  public void setAdditionalInfoList(ItemDescriptor[] items)
  {
    m_idAdditionalInfo = items;
  }

  public String[] getAdditionalInfoSelection()
  {
    return m_sAdditionalInfo;
  }

  public void setAdditionalInfoSelection(String[] select)
  {
    m_sAdditionalInfo = select;
  }

  public String getDescription()
  {
    return m_sDescription;
  }

  public void setDescription(String s)
  {
    m_sDescription = s;
  }

  public Capabilities getCapabilities()
  {
    return null;
  }

  public void verifyChanges()
  {}

  public void save()
  {}

  /**
   * Fills four parallel columns, one row per authorized user at the same index, each keyed by the
   * user's getId() value. A service with no authorized users gives zero-length lists.
   */
  public void load()
  {
    m_sUserId = new String[0];
    m_sFullName = new String[0];
    m_sMail = new String[0];
    m_sAdditionalInfo = new String[0];
    // The service's toString() value is the fill-in for the DESC_AUTH_USERS heading text.
    String[] fillins = { ivService.toString() };
    m_sDescription = ivRl.format("DESC_AUTH_USERS", fillins);

    CimResUser[] authUsers = ivService.getAuthorizedUsers();

    // All four columns take the same length, so index i refers to the same user in every column.
    m_idUserId = new ItemDescriptor[authUsers.length];
    m_idFullName = new ItemDescriptor[authUsers.length];
    m_idMail = new ItemDescriptor[authUsers.length];
    m_idAdditionalInfo = new ItemDescriptor[authUsers.length];

    for (int i = 0; i < authUsers.length; i++)
    {
      CimResUser user = authUsers[i];
      // Only the title differs between columns. For example, a user whose getId() is X gives a row
      // named X in all four columns, so a selection in any column names the same user.
      m_idUserId[i] = new ItemDescriptor(user.getId(), user.getUserId());
      m_idFullName[i] = new ItemDescriptor(user.getId(), user.getFullName());
      m_idMail[i] = new ItemDescriptor(user.getId(), user.getEMail());
      m_idAdditionalInfo[i] = new ItemDescriptor(user.getId(), user.getDescription());
    }
  }

}
