/*
 * Backs an authorization overview dialog that maps workplace management tasks and services to the
 * users who hold them, and writes edits back to the users. load builds two tables from the user
 * resources of the root setup in CimContext. In each table a row's name is the task key or service
 * name, and its title is a ", "-joined list of user ids. fillUserLists and setAuthorizedUsers let
 * a users dialog edit one row's title in place. save compares each user's presence in every title
 * with their stored authorizations and sends changed users to the task's updateToDirectory. load
 * must run before fillUserLists or save, because both read the arrays it builds.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimUserAuthorizations;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimTaskUpdateAuthorizations;
import com.ibm.cim.workplace.CimUICommon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class CimDbAuthOverview extends CimDataBean implements DataBean
{

  /**
   * Description texts; load picks the user-admin variant or the plain variant depending on the
   * current user.
   */
  private String m_sDescAuthTasks;
  private String m_sDescAuthServices;

  /**
   * Selected row names from the task table; fillUserLists uses only the first entry.
   */
  private String[] m_sWpMgmtTasks;
  /**
   * The three task rows built by fillWpMgmtTable; index i here matches index i in
   * m_idWpMgmtAuthUsers.
   */
  private ItemDescriptor[] m_idWpMgmtTasks;
  private String[] m_sWpMgmtAuthUsers;
  /**
   * Parallel to m_idWpMgmtTasks: name is the task key, title is the joined list of authorized
   * users that save reads back.
   */
  private ItemDescriptor[] m_idWpMgmtAuthUsers;

  private String[] m_sServices;
  /**
   * Sorted service rows; m_idServicesAuthUsers holds the matching user list at the same index.
   */
  private ItemDescriptor[] m_idServices;
  private String[] m_sServicesAuthUsers;
  private ItemDescriptor[] m_idServicesAuthUsers;

  //  Variables required for the users dialog
  private String m_sDescAuthUsers;
  /**
   * Selection and list contents of the users dialog, filled by fillUserLists for the row being
   * edited.
   */
  private AbstractDescriptor[] m_adAvailableUsers;
  private ItemDescriptor[] m_idAvailableUsers;
  private AbstractDescriptor[] m_adAuthorizedUsers;
  private ItemDescriptor[] m_idAuthorizedUsers;

  private ResourceLoader ivRl;

  /**
   * The row currently edited in the users dialog. It is the same object stored in
   * m_idWpMgmtAuthUsers or m_idServicesAuthUsers, so setTitle on it changes what save later reads.
   * It is null when no row matched.
   */
  private ItemDescriptor ivIdAuthorizedUsers = null;

  /**
   * Maps every unique service name to its title; save uses its keys to list all services except
   * one.
   */
  private Hashtable ivUniqueServicesTable;

  /**
   * Optional subset of service names to list; null lists every service in the unique table.
   */
  private Vector ivServiceNames = null;

  private boolean ivReadOnly = false;

  // Users whose last directory update failed; written again on the next save.
  private Vector ivPendingUsers = new Vector();

  /**
   * Refresh flag kept from a failed save, so a retried save still refreshes even when it has no
   * new change to the own user.
   */
  private boolean ivPendingRefresh = false;

  public CimDbAuthOverview(CimUI ui)
  {
    super(ui);
    initResourceLoader();
  }

  public CimDbAuthOverview(CimUI ui, boolean readOnly)
  {
    super(ui);
    initResourceLoader();
    ivReadOnly = readOnly;
  }

  public CimDbAuthOverview(CimUI ui, Vector services)
  {
    super(ui);
    initResourceLoader();
    ivServiceNames = services;
  }

  /**
   * All texts and messages except the task-failure title come from this bundle.
   */
  private void initResourceLoader()
  {
    ivRl = new ResourceLoader();
    ivRl.setResourceName("com.ibm.cim.workplace.ui.CimUser");
  }

  public String getDescAuthTasks()
  {
    return m_sDescAuthTasks;
  }

  public String getDescAuthServices()
  {
    return m_sDescAuthServices;
  }

  public ItemDescriptor[] getWpMgmtTasksList()
  {
    return m_idWpMgmtTasks;
  }

  public void setWpMgmtTasksList(ItemDescriptor[] items)
  {
    m_idWpMgmtTasks = items;
  }

  public String[] getWpMgmtTasksSelection()
  {
    return m_sWpMgmtTasks;
  }

  public void setWpMgmtTasksSelection(String[] select)
  {
    m_sWpMgmtTasks = select;
  }

  public ItemDescriptor[] getWpMgmtAuthUsersList()
  {
    return m_idWpMgmtAuthUsers;
  }

  public void setWpMgmtAuthUsersList(ItemDescriptor[] items)
  {
    m_idWpMgmtAuthUsers = items;
  }

  public String[] getWpMgmtAuthUsersSelection()
  {
    return m_sWpMgmtAuthUsers;
  }

  public void setWpMgmtAuthUsersSelection(String[] select)
  {
    m_sWpMgmtAuthUsers = select;
  }

  public ItemDescriptor[] getServicesList()
  {
    return m_idServices;
  }

  public void setServicesList(ItemDescriptor[] items)
  {
    m_idServices = items;
  }

  public String[] getServicesSelection()
  {
    return m_sServices;
  }

  public void setServicesSelection(String[] select)
  {
    m_sServices = select;
  }

  public ItemDescriptor[] getServicesAuthUsersList()
  {
    return m_idServicesAuthUsers;
  }

  public void setServicesAuthUsersList(ItemDescriptor[] items)
  {
    m_idServicesAuthUsers = items;
  }

  public String[] getServicesAuthUsersSelection()
  {
    return m_sServicesAuthUsers;
  }

  public void setServicesAuthUsersSelection(String[] select)
  {
    m_sServicesAuthUsers = select;
  }

  public ItemDescriptor[] getAvailableUsersList()
  {
    return m_idAvailableUsers;
  }

  public void setAvailableUsersList(ItemDescriptor[] items)
  {
    m_idAvailableUsers = items;
  }

  public AbstractDescriptor[] getAvailableUsersSelection()
  {
    return m_adAvailableUsers;
  }

  public void setAvailableUsersSelection(AbstractDescriptor[] select)
  {
    m_adAvailableUsers = select;
  }

  public ItemDescriptor[] getAuthorizedUsersList()
  {
    return m_idAuthorizedUsers;
  }

  public void setAuthorizedUsersList(ItemDescriptor[] items)
  {
    m_idAuthorizedUsers = items;
  }

  public AbstractDescriptor[] getAuthorizedUsersSelection()
  {
    return m_adAuthorizedUsers;
  }

  public void setAuthorizedUsersSelection(AbstractDescriptor[] select)
  {
    m_adAuthorizedUsers = select;
  }

  /**
   * When the current user is not a user admin, or the bean is read-only, both authorize buttons
   * are listed in a handler task that is registered as not capable for DescAuthTasks.
   */
  public Capabilities getCapabilities()
  {
    Capabilities cp = new Capabilities();
    CimResUser user = (CimResUser) CimContext.get("USER");

    if (!user.isUserAdmin() || ivReadOnly)
    {
      HandlerTask htHide = new HandlerTask(5);
      String compIds[] = { "P_OVERVIEW_AUTH_1.B_WP_MGMT_AUTHORIZE",
          "P_OVERVIEW_AUTH_2.B_SERVICES_AUTHORIZE" };
      htHide.setComponents(compIds);
      HandlerTask htList[] = { htHide };
      cp.setNotCapable("DescAuthTasks", htList);
    }

    return cp;
  }

  public String getDescAuthUsers()
  {
    return m_sDescAuthUsers;
  }

  public void setDescAuthUsers(String s)
  {
    m_sDescAuthUsers = s;
  }

  public void verifyChanges()
  {
  }

  /**
   * For every user, each row's title is checked for the user's name; only differences from the
   * stored authorization are applied and mark the user as changed.
   */
  public void save()
  {
    CimResUser ownUser = (CimResUser) CimContext.get("USER");
    // Starts from the refresh flag of a failed earlier save, so that refresh is not lost.
    boolean refreshRequired = ivPendingRefresh;

    CimDisciplineSetup setup = (CimDisciplineSetup) CimContext
        .get("ROOT_RESOURCE");
    Vector availableUsers = setup.getContainedOfClass("ibm-msysUser");
    Vector modifiedUsers = new Vector();

    for (int i = 0; i < availableUsers.size(); i++)
    {
      boolean userChanged = false;
      CimResUser usr = (CimResUser) availableUsers.elementAt(i);
      CimUserAuthorizations ua = usr.getAuthorizations();
      boolean authorized;

      for (int j = 0; j < m_idWpMgmtAuthUsers.length; j++)
      {
        // Membership is an exact match after splitting on ", "; for title "USR1, USR2", user USR2
        // matches and USR20 does not.
        authorized = Arrays.asList(m_idWpMgmtAuthUsers[j].getTitle().split(", "))
            .contains(usr.toString());
        String wpMgmtTask = m_idWpMgmtAuthUsers[j].getName();
        if (wpMgmtTask.equals("INSTALLATION"))
        {
          if (authorized != ua.isInstallation())
          {
            ua.setInstallation(authorized);
            userChanged = true;
            // The current user's own installation right changed, so the UI is refreshed after
            // writing.
            if (ownUser == usr)
            {
              refreshRequired = true;
            }
          }
        } else if (wpMgmtTask.equals("REGISTER"))
        {
          if (authorized != ua.isRegisterAuth())
          {
            ua.setRegisterAuth(authorized);
            userChanged = true;
          }
        } else if (wpMgmtTask.equals("USERMGMT"))
        {
          if (authorized != ua.isUserManagement())
          {
            ua.setUserManagement(authorized);
            userChanged = true;
            // A user-management change also marks the user's ACL as needing an update; REGISTER
            // changes set neither this flag nor the refresh flag.
            usr.setACLChangeRequired(true);
          }
        }
      }

      for (int j = 0; j < m_idServicesAuthUsers.length; j++)
      {
        authorized = Arrays.asList(m_idServicesAuthUsers[j].getTitle().split(", "))
            .contains(usr.toString());
        String serviceName = m_idServicesAuthUsers[j].getName();

        if (authorized != ua.isAuthorizedService(serviceName))
        {
          if (ownUser == usr)
          {
            refreshRequired = true;
          }
          // The stored mode decides how one toggled service is recorded; each branch leaves the
          // user in mode 12 with an explicit service list.
          int serviceAuth = ua.getServiceAuthorization();
          if (serviceAuth == 10)
          {
            // user gets authority for this service only
            ua.setServiceAuthorization(12);
            ua.setSelectedServices(new String[] { serviceName });
          } else if (serviceAuth == 11)
          {
            // user keeps authority for all services except this one
            ua.setServiceAuthorization(12);
            // Example: the unique table holds A, B and C, and B is toggled off; the list becomes
            // the table keys other than B (A and C, in enumeration order). All unique services are
            // used here, even when ivServiceNames lists fewer.
            Vector selServices = new Vector(ivUniqueServicesTable.size());
            Enumeration enumeration = ivUniqueServicesTable.keys();
            while (enumeration.hasMoreElements())
            {
              String srvName = (String) enumeration.nextElement();
              if (!srvName.equals(serviceName))
                selServices.add(srvName);
            }
            String[] services = new String[selServices.size()];
            selServices.copyInto(services);
            ua.setSelectedServices(services);
          } else if (serviceAuth == 12)
          {
            // toggle this service in the selected services
            ArrayList selServices = new ArrayList(Arrays.asList(ua
                .getSelectedServices()));
            if (selServices.contains(serviceName))
            {
              selServices.remove(serviceName);
            } else
            {
              selServices.add(serviceName);
            }
            ua.setSelectedServices((String[]) selServices.toArray(new String[0]));
          }
          userChanged = true;
        }
      }
      // Users left over from a failed save are written again, even if nothing changed this time.
      if (userChanged || ivPendingUsers.contains(usr))
      {
        modifiedUsers.add(usr);
      }
    }

    System.out
        .println("The authorizations of the following users have been changed: "
            + modifiedUsers);
    for (int i = 0; i < modifiedUsers.size(); i++)
    {
      System.out.println("\nAuthorizations for user "
          + modifiedUsers.elementAt(i));
      System.out.println(((CimResUser) modifiedUsers.elementAt(i))
          .getAuthorizations().toString());
    }

    // Nothing is written, no progress bar is shown and no refresh happens when no user changed.
    if (modifiedUsers.size() > 0)
    {
      CimUIProgressBar progress = new CimUIProgressBar();
      progress.update(ivRl.getString("UPDATING_AUTHORIZATIONS"));

      try
      {
        CimTaskUpdateAuthorizations task = (CimTaskUpdateAuthorizations) ((CimUITask) getUI())
            .getTask();
        task.updateToDirectory(modifiedUsers);
        // After a successful write, the pending users and refresh flag from earlier failures are
        // cleared.
        ivPendingUsers = new Vector();
        ivPendingRefresh = false;
      } catch (CimException cimEx)
      {
        // On failure, the modified users and the refresh decision are kept for the next save. An
        // error is shown, the progress bar is closed and an exception ends save without any
        // refresh.
        ivPendingUsers = modifiedUsers;
        ivPendingRefresh = refreshRequired;
        getUI().displayMessage(
            ivRlAppl.getString("TASK_UPDATE_AUTHORIZATIONS"),
            cimEx,
            0,
            4);
        progress.destroy();
        throw new IllegalUserDataException(null);
      }

      // The refresh runs after the write and is skipped when no common UI object is registered.
      if (refreshRequired)
      {
        CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
        if (uiCommon != null)
        {
          uiCommon.refreshAll(false);
        }
      }
      progress.destroy();
    }
  }

  /**
   * Resets every selection and dialog list to empty, so fillUserLists finds no selection until the
   * UI sets one.
   */
  public void load()
  {
    CimResUser user;
    user = (CimResUser) CimContext.get("USER");
    if (user.isUserAdmin())
    {
      m_sDescAuthTasks = ivRl.getString("DESC_AUTH_TASKS_USERADMIN");
      m_sDescAuthServices = ivRl.getString("DESC_AUTH_SERVICES_USERADMIN");
    } else
    {
      m_sDescAuthTasks = ivRl.getString("DESC_AUTH_TASKS");
      m_sDescAuthServices = ivRl.getString("DESC_AUTH_SERVICES");
    }
    m_sWpMgmtTasks = new String[0];
    m_sWpMgmtAuthUsers = new String[0];
    m_sServices = new String[0];
    m_sServicesAuthUsers = new String[0];
    m_idAvailableUsers = new ItemDescriptor[0];
    m_adAvailableUsers = new AbstractDescriptor[0];
    m_idAuthorizedUsers = new ItemDescriptor[0];
    m_adAuthorizedUsers = new AbstractDescriptor[0];

    fillWpMgmtTable();
    // Must run before fillServicesAuthUsersList, which sizes its array from m_idServices.
    fillServicesList();
    fillServicesAuthUsersList();
  }

  /**
   * Rebuilds the unique services table, then makes one descriptor per name taken from
   * ivServiceNames or from the table keys. Each title is looked up in the table, and the list is
   * sorted through CimComparableItemDescriptor.
   */
  private void fillServicesList()
  {
    CimDisciplineSetup setup = (CimDisciplineSetup) CimContext
        .get("ROOT_RESOURCE");
    ivUniqueServicesTable = setup.createUniqueServicesTable();

    Vector vecAvailServices = new Vector(ivUniqueServicesTable.size());

    Enumeration enumeration;
    if (ivServiceNames == null)
      enumeration = ivUniqueServicesTable.keys();
    else
    {
      enumeration = ivServiceNames.elements();
    }
    while (enumeration.hasMoreElements())
    {
      String srvName = (String) enumeration.nextElement();
      CimComparableItemDescriptor cid = new CimComparableItemDescriptor(
          srvName,
          (String) ivUniqueServicesTable.get(srvName));
      vecAvailServices.add(cid);
    }

    Collections.sort(vecAvailServices);
    m_idServices = new ItemDescriptor[vecAvailServices.size()];
    vecAvailServices.copyInto(m_idServices);
  }

  /**
   * For each service row, joins the ids of authorized users in sorted user order. For example, if
   * only USR1 and USR3 hold the service, the title becomes "USR1, USR3".
   */
  private void fillServicesAuthUsersList()
  {
    CimDisciplineSetup setup = (CimDisciplineSetup) CimContext
        .get("ROOT_RESOURCE");
    Vector users = setup.getContainedOfClass("ibm-msysUser");
    Collections.sort(users);

    m_idServicesAuthUsers = new ItemDescriptor[m_idServices.length];
    for (int j = 0; j < m_idServices.length; j++)
    {
      String srvName = m_idServices[j].getName();
      String authorizedUsers = "";

      for (int i = 0; i < users.size(); i++)
      {
        CimResUser usr = (CimResUser) users.elementAt(i);
        if (usr.getAuthorizations().isAuthorizedService(srvName))
        {
          if (authorizedUsers.equals(""))
          {
            authorizedUsers = usr.toString();
          } else
          {
            authorizedUsers = authorizedUsers + ", " + usr.toString();
          }
        }
      }
      m_idServicesAuthUsers[j] = new ItemDescriptor(srvName, authorizedUsers);
    }
  }

  /**
   * Builds the three task rows in a fixed order, INSTALLATION, REGISTER and USERMGMT, then one
   * pass over the sorted users fills the matching user lists.
   */
  private void fillWpMgmtTable()
  {
    m_idWpMgmtTasks = new ItemDescriptor[3];
    m_idWpMgmtTasks[0] = new ItemDescriptor("INSTALLATION",
        ivRl.getString("TASK_INSTALL"));
    m_idWpMgmtTasks[1] = new ItemDescriptor("REGISTER",
        ivRl.getString("TASK_REGISTER"));
    m_idWpMgmtTasks[2] = new ItemDescriptor("USERMGMT",
        ivRl.getString("TASK_USER_MGMT"));

    CimDisciplineSetup setup = (CimDisciplineSetup) CimContext
        .get("ROOT_RESOURCE");
    Vector users = setup.getContainedOfClass("ibm-msysUser");
    Collections.sort(users);

    String authorizedUsersForInstallation = "";
    String authorizedUsersForRegister = "";
    String authorizedUsersForUserMgmt = "";

    for (int i = 0; i < users.size(); i++)
    {
      CimResUser usr = (CimResUser) users.elementAt(i);
      if (usr.getAuthorizations().isInstallation())
      {
        if (authorizedUsersForInstallation.equals(""))
        {
          authorizedUsersForInstallation = usr.toString();
        } else
        {
          authorizedUsersForInstallation = authorizedUsersForInstallation + ", "
              + usr.toString();
        }
      }
      if (usr.getAuthorizations().isRegisterAuth())
      {
        if (authorizedUsersForRegister.equals(""))
        {
          authorizedUsersForRegister = usr.toString();
        } else
        {
          authorizedUsersForRegister = authorizedUsersForRegister + ", "
              + usr.toString();
        }
      }
      if (usr.getAuthorizations().isUserManagement())
      {
        if (authorizedUsersForUserMgmt.equals(""))
        {
          authorizedUsersForUserMgmt = usr.toString();
        } else
        {
          authorizedUsersForUserMgmt = authorizedUsersForUserMgmt + ", "
              + usr.toString();
        }
      }
    }

    // Same order as m_idWpMgmtTasks, because fillUserLists and save pair the two arrays by index.
    m_idWpMgmtAuthUsers = new ItemDescriptor[3];
    m_idWpMgmtAuthUsers[0] = new ItemDescriptor("INSTALLATION",
        authorizedUsersForInstallation);
    m_idWpMgmtAuthUsers[1] = new ItemDescriptor("REGISTER",
        authorizedUsersForRegister);
    m_idWpMgmtAuthUsers[2] = new ItemDescriptor("USERMGMT",
        authorizedUsersForUserMgmt);
  }

  /**
   * Finds the row selected for the pressed button, sets the dialog description, and splits that
   * row's user list into authorized and still-available users. An unknown button or an empty
   * selection leaves ivIdAuthorizedUsers null and the dialog lists unchanged.
   */
  void fillUserLists(String buttonId)
  {
    ivIdAuthorizedUsers = null;
    if (buttonId.equals("B_WP_MGMT_AUTHORIZE"))
    {
      String[] sel = getWpMgmtTasksSelection();
      if (sel.length > 0)
      {
        String selected = sel[0];
        System.out.println("Selected: " + selected);

        // The loop stops at the first row whose name equals the selection.
        for (int i = 0; i < m_idWpMgmtTasks.length && ivIdAuthorizedUsers == null; i++)
        {
          if (m_idWpMgmtTasks[i].getName().equals(selected))
          {
            String[] fillins = { m_idWpMgmtTasks[i].getTitle() };
            m_sDescAuthUsers = ivRl.format("AUTH_USERS_FOR_WP_MGMT_TASKS",
                fillins);
            ivIdAuthorizedUsers = m_idWpMgmtAuthUsers[i];
          }
        }
      }
    } else if (buttonId.equals("B_SERVICES_AUTHORIZE"))
    {
      String[] sel = getServicesSelection();
      if (sel.length > 0)
      {
        String selected = sel[0];
        System.out.println("Selected: " + selected);
        for (int i = 0; i < m_idServices.length && ivIdAuthorizedUsers == null; i++)
        {
          if (m_idServices[i].getName().equals(selected))
          {
            String[] fillins = { m_idServices[i].getTitle() };
            m_sDescAuthUsers = ivRl.format("AUTH_USERS_FOR_SERVICES", fillins);
            ivIdAuthorizedUsers = m_idServicesAuthUsers[i];
          }
        }
      }
    }

    if (ivIdAuthorizedUsers != null)
    {
      String authorizedUsers = ivIdAuthorizedUsers.getTitle();
      CimDisciplineSetup setup = (CimDisciplineSetup) CimContext
          .get("ROOT_RESOURCE");
      Vector availableUsers = setup.getContainedOfClass("ibm-msysUser");

      Vector vecAuthorizedUsers = new Vector();
      // The tokenizer treats the comma and the space each as separate delimiters, so "USR1, USR2"
      // yields USR1 and USR2 with no empty tokens.
      for (StringTokenizer st = new StringTokenizer(authorizedUsers, ", "); st
          .hasMoreTokens();)
      {
        String userId = st.nextToken();
        ItemDescriptor id = new ItemDescriptor(userId, userId);
        vecAuthorizedUsers.add(id);
        // Removes only the first available user whose id equals the token, so the available list
        // ends up holding users not already authorized.
        for (int i = 0; i < availableUsers.size(); i++)
        {
          CimResUser resUser = (CimResUser) availableUsers.elementAt(i);
          if (resUser.getUserId().equals(userId))
          {
            availableUsers.removeElementAt(i);
            break;
          }
        }
      }
      // Sorted after removal, so the available list stays in user order whatever was taken out.
      Collections.sort(availableUsers);

      m_idAuthorizedUsers = new ItemDescriptor[vecAuthorizedUsers.size()];
      vecAuthorizedUsers.copyInto(m_idAuthorizedUsers);

      m_idAvailableUsers = new ItemDescriptor[availableUsers.size()];
      for (int i = 0; i < availableUsers.size(); i++)
      {
        // Available users get descriptors with their user id as both name and title, matching the
        // form used for authorized users.
        m_idAvailableUsers[i] = new ItemDescriptor(
            ((CimResUser) availableUsers.elementAt(i)).getUserId(),
            ((CimResUser) availableUsers.elementAt(i)).getUserId());
      }
    }
  }

  /**
   * Joins the titles of the users dialog's authorized list with ", " and writes them into the
   * edited row, which is the form save splits. It needs a row chosen by fillUserLists, since
   * ivIdAuthorizedUsers is dereferenced without a check.
   */
  void setAuthorizedUsers()
  {
    String authorizedUsers = "";
    for (int i = 0; i < m_idAuthorizedUsers.length; i++)
    {
      String usr = m_idAuthorizedUsers[i].getTitle();
      if (authorizedUsers.equals(""))
      {
        authorizedUsers = usr;
      } else
      {
        authorizedUsers = authorizedUsers + ", " + usr;
      }
    }
    ivIdAuthorizedUsers.setTitle(authorizedUsers);
  }

  /**
   * Returns the edited row's task key or service name, or null when fillUserLists matched no row.
   */
  String getSelectedAuthorizationType()
  {
    String idName = null;
    if (ivIdAuthorizedUsers != null)
    {
      idName = ivIdAuthorizedUsers.getName();
    }
    return idName;
  }

}
