package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.common.CimUserAuthorizations;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimTaskCreateUser;
import com.ibm.cim.workplace.CimUICommon;
import com.ibm.cim.workplace.CimWorkplaceProperties;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * DataBean for the user profile.
 */
// ///////////////////////////////////////////////////////////////////////////
// class collects data that are specific for a CIM user
// ///////////////////////////////////////////////////////////////////////////
public class CimDbUserProfile extends CimDataBean implements DataBean
{
  // basic data
  private CimResUser ivExistingUser;
  /**
   * In create mode save() adds a new user; otherwise it changes ivExistingUser. ivReadOnly can
   * also be switched on later by getCapabilities().
   */
  private boolean ivCreateNewUser;
  private boolean ivReadOnly;
  private String m_sUserId;
  private String m_sSingleLogon;
  private String m_sFullName;
  private String m_sEMail;
  private String m_sAdditionalInfo;
  // roles
  private boolean m_bUserMgmt;
  private boolean m_bInstallation;
  private boolean m_bRegister;
  // services
  private ItemDescriptor []  m_idAvailableServices;
  private AbstractDescriptor [] m_adAvailableServices;
  private ItemDescriptor []  m_idAuthorizedServices;
  private AbstractDescriptor [] m_adAuthorizedServices;
  private String m_sServiceAuthorizations;
  // jobs
  private boolean m_bViewAllJobs;
  private boolean m_bDeleteAllJobs;

  // resource loader for the user panel texts
  private ResourceLoader ivRl;

  // ///////////////////////////////////////////////////////////////////////////
  // CONSTRUCTOR
  // ///////////////////////////////////////////////////////////////////////////
  public CimDbUserProfile(CimUI ui)
  {
    super(ui);
    // With no user given, the bean runs in create mode and load() fills empty defaults.
    ivExistingUser = null;
    ivCreateNewUser = true;
    ivReadOnly = false;
    initResourceLoader();
  }

  // ///////////////////////////////////////////////////////////////////////////
  // CONSTRUCTOR
  // @param CimUI        the user interface
  // @param CimResUser   the user object to be represented by the panel
  // @param boolean      true  when it is a new user to be created by the panel
  //                     false when an existing user is to be displayed
  // ///////////////////////////////////////////////////////////////////////////
  public CimDbUserProfile(CimUI ui, CimResUser usr, boolean createNew)
  {
    super(ui);
    initResourceLoader();
    ivExistingUser = usr;
    ivCreateNewUser = createNew;
    ivReadOnly = false;
  }
  
  // ///////////////////////////////////////////////////////////////////////////
  // CONSTRUCTOR
  // @param CimUI        the user interface
  // @param CimResUser   the user object to be represented by the panel
  // @param boolean      true  when it is a new user to be created by the panel
  //                     false when an existing user is to be displayed
  // @param boolean      true  when user is displayed read-only
  //                     false otherwise
  // ///////////////////////////////////////////////////////////////////////////
  public CimDbUserProfile(CimUI ui, CimResUser usr, boolean createNew, boolean readOnly)
  {
    super(ui);
    initResourceLoader();
    ivExistingUser = usr;
    ivCreateNewUser = createNew;
    ivReadOnly = readOnly;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Initialize resource loader
  // ///////////////////////////////////////////////////////////////////////////
  private void initResourceLoader()
  {
    ivRl = new ResourceLoader();
    ivRl.setResourceName("com.ibm.cim.workplace.ui.CimUser");
  }

  // ///////////////////////////////////////////////////////////////////////////
  // GETTER AND SETTER
  // ///////////////////////////////////////////////////////////////////////////

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property viewAllJobs
  // ///////////////////////////////////////////////////////////////////////////
  public boolean isViewAllJobs()
  {
    return m_bViewAllJobs;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property viewAllJobs
  // ///////////////////////////////////////////////////////////////////////////
  public void setViewAllJobs(boolean b)
  {
    m_bViewAllJobs = b;
    // Keeps the rule that delete-all implies view-all: clearing view-all also clears delete-all.
    if (!m_bViewAllJobs)
      m_bDeleteAllJobs = false;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property deleteAllJobs
  // ///////////////////////////////////////////////////////////////////////////
  public boolean isDeleteAllJobs()
  {
    return m_bDeleteAllJobs;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property deleteAllJobs
  // ///////////////////////////////////////////////////////////////////////////
  public void setDeleteAllJobs(boolean b)
  {
    m_bDeleteAllJobs = b;
    // The same rule from the other side: granting delete-all also grants view-all.
    if (m_bDeleteAllJobs)
      m_bViewAllJobs = true;
  }
  
  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property UserId
  // ///////////////////////////////////////////////////////////////////////////
  public String getUserId()
  {
    return m_sUserId;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property UserId
  // ///////////////////////////////////////////////////////////////////////////
  public void setUserId(String s)
  {
    // When a new user is created, the entered user id is checked against
    // the already existing names and the wizard titles are updated.
    if (ivCreateNewUser)
    {
     
      // Create mode expects the UI to be a CimUIUserProfile whose task is a CimTaskCreateUser.
      // Both casts fail otherwise.
      CimUIUserProfile ui = (CimUIUserProfile)getUI();
      try
      {
      	CimTaskCreateUser task = (CimTaskCreateUser)ui.getTask();
      	task.checkNewUserName(s);
      }
      catch (CimException cimEx)
      {
      	// A rejected name shows the message and aborts with IllegalUserDataException. The field
      	// then keeps its previous value and the wizard titles stay unchanged.
      	ui.displayMessage(ivRl.getString("P_USER_ID"), cimEx, 2, 4);
      	throw new IllegalUserDataException(null);
      }
      WizardManager wm = ui.getWizardManager();
      String[] fillins = new String[1];
      fillins[0] = s;
      // Each of the four panel titles gets the entered id as its only fill-in.
      wm.setTitle(ivRl.format("WIZ_TITLE_USER_INFO", fillins),"P_USER_INFO");
      wm.setTitle(ivRl.format("WIZ_TITLE_WP_MGMT_AUTH", fillins), "P_USER_ROLES_1");
      wm.setTitle(ivRl.format("WIZ_TITLE_SRV_AUTH", fillins), "P_USER_ROLES_SERVICES");
      wm.setTitle(ivRl.format("WIZ_TITLE_JOB_AUTH", fillins), "P_JOB_MGMT");
    }
    // In change mode the id is stored without any check.
    m_sUserId = s;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property SingleLogon
  // ///////////////////////////////////////////////////////////////////////////
  public String getSingleLogon()
  {
    return m_sSingleLogon;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property SingleLogon
  // ///////////////////////////////////////////////////////////////////////////
  public void setSingleLogon(String s)
  {
    m_sSingleLogon = s;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property FullName
  // ///////////////////////////////////////////////////////////////////////////
  public String getFullName()
  {
    return m_sFullName;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property FullName
  // ///////////////////////////////////////////////////////////////////////////
  public void setFullName(String s)
  {
    m_sFullName = s;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property EMail
  // ///////////////////////////////////////////////////////////////////////////
  public String getEMail()
  {
    return m_sEMail;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property EMail
  // ///////////////////////////////////////////////////////////////////////////
  public void setEMail(String s)
  {
    m_sEMail = s;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property additional info
  // ///////////////////////////////////////////////////////////////////////////
  public String getAdditionalInfo()
  {
    return m_sAdditionalInfo;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property additional info
  // ///////////////////////////////////////////////////////////////////////////
  public void setAdditionalInfo(String s)
  {
    m_sAdditionalInfo = s;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property WP management authorized
  // ///////////////////////////////////////////////////////////////////////////
  public boolean isUserMgmt()
  {
    return m_bUserMgmt;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property WP management authorized
  // ///////////////////////////////////////////////////////////////////////////
  public void setUserMgmt(boolean b)
  {
    m_bUserMgmt = b;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property installation role
  // ///////////////////////////////////////////////////////////////////////////
  public boolean isInstallation()
  {
    return m_bInstallation;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property installation role
  // ///////////////////////////////////////////////////////////////////////////
  public void setInstallation(boolean b)
  {
    m_bInstallation = b;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property register role
  // ///////////////////////////////////////////////////////////////////////////
  public boolean isRegister()
  {
    return m_bRegister;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property register role
  // ///////////////////////////////////////////////////////////////////////////
  public void setRegister(boolean b)
  {
    m_bRegister = b;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property available services list
  // ///////////////////////////////////////////////////////////////////////////
  public ItemDescriptor[] getAvailableServicesList()
  {
    return m_idAvailableServices;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property available services list
  // ///////////////////////////////////////////////////////////////////////////
  public void setAvailableServicesList(ItemDescriptor [] items)
  {
    m_idAvailableServices = items;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property available services selection
  // ///////////////////////////////////////////////////////////////////////////
  public AbstractDescriptor [] getAvailableServicesSelection()
  {
    return m_adAvailableServices;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property available services selection
  // ///////////////////////////////////////////////////////////////////////////
  public void setAvailableServicesSelection(AbstractDescriptor[] select)
  {
    m_adAvailableServices = select;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property authorized services list
  // ///////////////////////////////////////////////////////////////////////////
  public ItemDescriptor[] getAuthorizedServicesList()
  {
    return m_idAuthorizedServices;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property authorized services list
  // ///////////////////////////////////////////////////////////////////////////
  public void setAuthorizedServicesList(ItemDescriptor [] items)
  {
    m_idAuthorizedServices = items;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property authorized services selection
  // ///////////////////////////////////////////////////////////////////////////
  public AbstractDescriptor [] getAuthorizedServicesSelection()
  {
    return m_adAuthorizedServices;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property authorized services selection
  // ///////////////////////////////////////////////////////////////////////////
  public void setAuthorizedServicesSelection(AbstractDescriptor[] select)
  {
    m_adAuthorizedServices = select;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property service authorization
  // ///////////////////////////////////////////////////////////////////////////
  public String getServiceAuthorizations()
  {
    return m_sServiceAuthorizations;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property service authorization
  // ///////////////////////////////////////////////////////////////////////////
  public void setServiceAuthorizations(String s)
  {
    m_sServiceAuthorizations = s;
  }
  
  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter for user object to display
  // @return the existing user
  // ///////////////////////////////////////////////////////////////////////////
  public CimResUser getExistingUser()
  {
    return ivExistingUser;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // OVERRIDE JAVA DATA BEAN METHODS
  // ///////////////////////////////////////////////////////////////////////////

  // ///////////////////////////////////////////////////////////////////////////
  // Get Capabilities:
  // check if component shall be hidden or grayed
  // @return Capabilities
  // ///////////////////////////////////////////////////////////////////////////
  public Capabilities getCapabilities()
  {
    Capabilities cp = new Capabilities();

    // determine context:
    // the user logged on
    CimResUser user = (CimResUser)CimContext.get("USER");

    // collected handler tasks
    Vector vecHandlerTasks = new Vector(2);
    HandlerTask htHide = null;

    // hide the password button if RACF is used
    if (CimWorkplaceProperties.isRACFUsed()) {
      htHide = new HandlerTask(5);
      // ids of components to make invisible
      String[] astrCompIds = new String[] {
          "P_PROP_USER_ID.B_CHANGE_PWD"
          };
      htHide.setComponents(astrCompIds);
      vecHandlerTasks.add(htHide);
    }

    HandlerTask htDisable = null;
    // ids of components to make disabled:
    String[] astrCompIds = null;
    // The logged-on user comes from the context under "USER" and is used here without a null
    // check.
    if (!user.isUserAdmin())
    {
      // The own profile is detected by object identity with the context user, not by comparing
      // user ids.
      if (user == ivExistingUser)
      {
        // own profile: authorizations cannot be changed
        astrCompIds = new String[] {
            "P_PROP_JOB_MGMT.CB_VIEW_ALL_JOBS", "P_PROP_JOB_MGMT.CB_DELETE_ALL_JOBS_1",
            "P_PROP_USER_ROLES_1.CHK_INSTALLATION", "P_PROP_USER_ROLES_1.CHK_REGISTER",
            "P_PROP_USER_ROLES_1.CHK_USER_MGMT",
            "P_PROP_USER_ROLES_SERVICES.BG_SERVICE_AUTHORIZATIONS",
            "P_PROP_USER_ROLES_SERVICES.B_ADD", "P_PROP_USER_ROLES_SERVICES.B_REMOVE"
                                                                                      };
      }
      else
        ivReadOnly = true;
    }
    else if (user == ivExistingUser)
    {
      // own profile of an administrator: user management cannot be changed
      astrCompIds = new String[] { "P_PROP_USER_ROLES_1.CHK_USER_MGMT" };
    }
    // When a non-administrator looks at another user's profile, the flag is switched on above and
    // stays set for later calls, so save() skips as well. The read-only list replaces any list
    // chosen above and also covers the identity and contact fields.
    if (ivReadOnly)
    {
      astrCompIds = new String[] {
          "P_PROP_JOB_MGMT.CB_VIEW_ALL_JOBS", "P_PROP_JOB_MGMT.CB_DELETE_ALL_JOBS_1",
          "P_PROP_USER_ROLES_1.CHK_INSTALLATION", "P_PROP_USER_ROLES_1.CHK_REGISTER",
          "P_PROP_USER_ROLES_1.CHK_USER_MGMT",
          "P_PROP_USER_ROLES_SERVICES.BG_SERVICE_AUTHORIZATIONS",
          "P_PROP_USER_ROLES_SERVICES.B_ADD", "P_PROP_USER_ROLES_SERVICES.B_REMOVE",
          "P_PROP_USER_ID.BG_SINGLE_LOGON", "P_PROP_USER_ID.LV_FULL_NAME",
          "P_PROP_USER_ID.LV_MAIL", "P_PROP_USER_ID.LV_ADD_INFO",
          "P_PROP_USER_NO_RACF.LV_FULL_NAME", "P_PROP_USER_NO_RACF.LV_MAIL",
          "P_PROP_USER_NO_RACF.LV_ADD_INFO", "P_PROP_USER_NO_RACF.B_CHANGE_PWD" };
    }

    // No disable task is added when an administrator views another user and the bean is not
    // read-only, so all those controls stay enabled.
    if (astrCompIds != null)
    {
      htDisable = new HandlerTask(2);
      htDisable.setComponents(astrCompIds);
      vecHandlerTasks.add(htDisable);
    }
    // The array holds zero, one or two tasks. For example, read-only with isRACFUsed() true gives
    // the hiding task followed by the disabling task.
    HandlerTask [] htList = new HandlerTask[ vecHandlerTasks.size() ];
    vecHandlerTasks.copyInto( htList );

    // All hide and disable tasks are attached to the UserId property.
    cp.setNotCapable("UserId", htList);

    return cp;
  }


  // ///////////////////////////////////////////////////////////////////////////
  // Verify Changes:
  // ///////////////////////////////////////////////////////////////////////////
  public void verifyChanges()
  {
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Save:
  // ///////////////////////////////////////////////////////////////////////////
  public void save()
  {
    // determine context:
    // the user logged on
    CimResUser user = (CimResUser)CimContext.get("USER");
    // Without user-administration rights only the own profile can be saved, and a read-only bean
    // never saves. Both cases return silently. ivReadOnly may already have been switched on by
    // getCapabilities(), which marks a non-administrator viewing another user as read-only.
    if ((!user.isUserAdmin() && (user!=ivExistingUser)) || ivReadOnly)
      return;
    // The service lists stay null when load() could not build them; that error was shown then.
    if (m_idAuthorizedServices == null)
      throw new IllegalUserDataException(null);
      
    // show progress bar
    CimUIProgressBar progress = new CimUIProgressBar();
    progress.update(ivRl.getString("WAIT_WRITE_TO_LDAP"));
    // The task is a CimTaskCreateUser in both modes; it provides addUser and changeUser.
    CimTaskCreateUser task = (CimTaskCreateUser)((CimUITask)getUI()).getTask();
    try
    {
    	boolean useForSysplexLogon = false;
      // Any value other than "RB_SINGLE_LOGON_YES" means no sysplex logon. load() sets this field,
      // so it has to run before save().
      if (m_sSingleLogon.equals("RB_SINGLE_LOGON_YES"))
        useForSysplexLogon = true;

      // Build up authorization object and initialize it
      String [] authorizedServices = new String [m_idAuthorizedServices.length];
      for(int i = 0 ; i < m_idAuthorizedServices.length ; i++)
    	  authorizedServices[i] = m_idAuthorizedServices[i].getName();

      // job authorization: 0 = none, 3 = view all, 5 = view and delete all
      int jobAuthorization = 0;
      // Delete-all counts only together with view-all. For example, view true and delete false
      // gives 3.
      if (m_bViewAllJobs)
      {
        if (m_bDeleteAllJobs)
          jobAuthorization = 5;
        else
          jobAuthorization = 3;
      }
      
      // service authorization: 10 = none, 11 = all, 12 = selected
      int serviceAuth = 10;
      // Any other radio value keeps 10, none.
      if (m_sServiceAuthorizations.equals("RB_UPDATE_ALL"))
    	  serviceAuth = 11;
      else if (m_sServiceAuthorizations.equals("RB_UPDATE_SELECTED"))
        serviceAuth = 12;
      
      CimUserAuthorizations userAuthorizations = 
        new CimUserAuthorizations(m_bInstallation, m_bRegister, m_bUserMgmt, serviceAuth, authorizedServices, jobAuthorization);
      
      if (ivCreateNewUser)
      {
        // save changes and execute CimTaskCreateUser
        String pwd = null;
        // The password comes from the password panel's bean if there is one; otherwise addUser
        // gets null.
        CimDbPassword pwDb = ((CimUIUserProfile)getUI()).getPasswordDataBean();
        if (pwDb != null)
          pwd = pwDb.getNewPw();
        task.addUser(m_sUserId, m_sFullName, m_sAdditionalInfo, m_sEMail, 
          useForSysplexLogon, userAuthorizations, pwd);
      }
      else
      {
        // The logged-on user's authorizations are read before changeUser(). On an own-profile
        // edit, user and ivExistingUser are the same object. These values decide below what has to
        // be refreshed.
        boolean installationRight = user.getAuthorizations().isInstallation();
        int jobAuth = user.getAuthorizations().getJobAuthorization();
        int currServiceAuth = user.getAuthorizations().getServiceAuthorization();
        String [] currAuthServices = user.getAuthorizations().getSelectedServices();
        
        task.changeUser(ivExistingUser, m_sFullName, 
          m_sAdditionalInfo, m_sEMail, useForSysplexLogon, userAuthorizations);
          
        if (user == ivExistingUser)
        { // currently logged on user has modified his own settings
          // Runs on every own-profile change, before and independent of the refreshes below.
          CimActionTable.fillAuthorizedActionTable();
          CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
          if (uiCommon != null)
          {
            boolean refreshed = false;
            // A full refresh follows a change of the installation right, of the service
            // authorization mode, or, in mode 12, of the selected services.
            if (installationRight != userAuthorizations.isInstallation())
            { // installation privileges changed
              uiCommon.refreshAll(false); // refresh all
              refreshed = true;
            }
            else if (currServiceAuth != serviceAuth)
            { // service rights changed
              uiCommon.refreshAll(false); // refresh all
              refreshed = true;
            }
            else if (currServiceAuth == 12)
            { // service rights not changed, but changed services
              // The lists are compared element by element, so the same services in another order
              // count as a change. For example, [A, B] against [B, A] triggers a full refresh.
              boolean authServicesChanged = !Arrays.asList(currAuthServices).equals(Arrays.asList(authorizedServices));
              if (authServicesChanged)
              {
                uiCommon.refreshAll(false); // refresh all
                refreshed = true;
              }
            }
            // A job authorization change on its own refreshes only the jobs folder. If a full
            // refresh already ran, nothing more is done.
            if ((jobAuth != userAuthorizations.getJobAuthorization()) && !refreshed)
            { // job privileges changed
              uiCommon.refreshJobsFolder(false); // refresh only the jobs folder
            }
          }
        }
      }
    }
    catch (CimException cimEx)
    {
      // On failure the message carries the task caption, the progress bar is closed and
      // IllegalUserDataException is thrown. The success path closes the bar below.
      getUI().displayMessage(CimTasks.getTaskCaption(task.getType()), cimEx, 2, 4);
      progress.destroy();
      throw new IllegalUserDataException(null);
    }
    progress.destroy();
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Fill listboxes for available and authorized services
  // @param userAuth
  // ///////////////////////////////////////////////////////////////////////////
  private void fillServicesList(CimUserAuthorizations userAuth) throws CimException
  {
    // determine context:
    // the root object and its services:
    CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
    long t = System.currentTimeMillis();
    // Maps service names to titles. Entries are removed below as they move to the authorized list.
    Hashtable availServices = setup.createUniqueServicesTable();
    
    // Both trace lines are written only when the extended trace flag is on. The elapsed time is
    // taken after the first trace line, so it includes writing that line.
    if (CimExtendedTrace.cvTrcLvl) cvTrace.information(
      "Available unique services="+availServices,
      "CimDbUserProfile", "fillServicesList");
      
    if (CimExtendedTrace.cvTrcLvl) cvTrace.information(
      "Searching for unique services took "+(System.currentTimeMillis()-t)+" ms.",
      "CimDbUserProfile", "fillServicesList");
    
    String [] selServices = userAuth.getSelectedServices();
    Vector vecSelServices = new Vector(selServices.length);
    
    for (int i=0; i<selServices.length; ++i)
    {
      // check if this service shall be selectable by the current user:
      // not assign a service to a user that the administrator cannot select
      String title = (String)availServices.get(selServices[i]);
      // A held service is listed only if it appears in the available table. It is then removed
      // from that table, so it never shows in both lists. Services not found are dropped, so a
      // save after this load writes only the kept ones. Example: held {A, X}, available {A, B}
      // gives authorized [A] and available [B].
      if (title != null)
      {
        availServices.remove(selServices[i]);
        CimComparableItemDescriptor cid = new CimComparableItemDescriptor(selServices[i], title);
        vecSelServices.add(cid); 
      }
    }
    // sort the vector and copy the selected services
    Collections.sort(vecSelServices);
    m_idAuthorizedServices = new ItemDescriptor[vecSelServices.size()];
    vecSelServices.copyInto(m_idAuthorizedServices);
      
    Vector vecAvailServices = new Vector(availServices.size());
    
    Enumeration enumeration = availServices.keys();
    while (enumeration.hasMoreElements())
    {
      String srvName = (String)enumeration.nextElement();
      String title = (String)availServices.get(srvName);
      
      if (title != null)
      {
        CimComparableItemDescriptor cid = new CimComparableItemDescriptor(srvName, title);
        vecAvailServices.add(cid);
      }
    }
    // sort the vector and copy the available services
    Collections.sort(vecAvailServices);
    m_idAvailableServices = new ItemDescriptor[vecAvailServices.size()];
    vecAvailServices.copyInto(m_idAvailableServices);
  }
  
  // ///////////////////////////////////////////////////////////////////////////
  // LOAD:
  // ///////////////////////////////////////////////////////////////////////////
  public void load()
  {
    // Selections are cleared on every load; the lists themselves are rebuilt by
    // fillServicesList().
    m_adAvailableServices = new AbstractDescriptor[0];
    m_adAuthorizedServices = new AbstractDescriptor[0];
    CimUserAuthorizations userAuth;
    if (ivExistingUser != null)
    {
      // user displayed via Properties
      m_sUserId = ivExistingUser.getUserId();
      m_sFullName = ivExistingUser.getFullName();
      m_sEMail = ivExistingUser.getEMail();
      m_sAdditionalInfo = ivExistingUser.getDescription();
      if (ivExistingUser.isUsedForSysplexLogon())
        m_sSingleLogon = "RB_SINGLE_LOGON_YES";
      else
        m_sSingleLogon = "RB_SINGLE_LOGON_NO";

      userAuth = ivExistingUser.getAuthorizations();
      // service authorizations
      switch (userAuth.getServiceAuthorization())
      {
        // Mode 10 and any unknown value show as "RB_UPDATE_NONE".
        case 11 :
          m_sServiceAuthorizations = "RB_UPDATE_ALL";
          break;
        case 12 :
          m_sServiceAuthorizations = "RB_UPDATE_SELECTED";
          break;
        default :
          m_sServiceAuthorizations = "RB_UPDATE_NONE";
      }
      // job authorizations
      switch (userAuth.getJobAuthorization())
      {
        // Values other than 3 and 5 clear both job flags.
        case 3 :
          m_bViewAllJobs = true;
          m_bDeleteAllJobs = false;
          break;
        case 5 :
          m_bViewAllJobs = true;
          m_bDeleteAllJobs = true;
          break;
        default :
          m_bViewAllJobs = false;
          m_bDeleteAllJobs = false;
      }
      m_bInstallation = userAuth.isInstallation();
      m_bUserMgmt = userAuth.isUserManagement();
      m_bRegister = userAuth.isRegisterAuth();
    }
    else
    {
      // new user 
      m_sUserId = "";
      m_sFullName = "";
      m_sEMail = "";
      m_sAdditionalInfo = "";
      m_sSingleLogon = "RB_SINGLE_LOGON_NO";
      // The service lists for a new user are built from these default authorizations.
      userAuth = new CimUserAuthorizations();
      m_sServiceAuthorizations = "RB_UPDATE_NONE";
      m_bViewAllJobs = false;
      m_bDeleteAllJobs = false;
      m_bInstallation = false;
      m_bUserMgmt = false;
      m_bRegister = false;
    }

    try
    {
      // A CimException is printed and shown. The service lists then keep what they held before,
      // which is null on a first load.
      fillServicesList(userAuth);
    }
    catch (CimException cimEx)
    {
      cimEx.printStackTrace();
      getUI().displayMessage(ivRl.getString("P_USER_ID"), cimEx, 2, 4);
    }
  }

}
