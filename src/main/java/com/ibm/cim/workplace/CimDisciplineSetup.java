package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/**
 * <PRE>
 * The CimDisciplineSetup resource is dummy resource that serves as base for
 * the resource tree. It is the counterpart of the ibm-msysDiscipline
 * LDAP entry.
 * </PRE>
 * @see CimResource
 */
public class CimDisciplineSetup
  extends CimResource
{
  static final String cvCopyRight = "\n" +
    "Licensed Materials - Property of Example Works\n" +
    "5694-A01\n" + 
    "(C) Copyright Example Works 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
    "Works.\n";

  /**
   * </PRE>
   * Just for tracing.
   * <PRE>
   *
   */
  private static final String cvCN = "CimDisciplineSetup";


  /**
   * </PRE>
   * A string array that contains all possible context menu tasks, whereas each
   * task is unique.
   * <PRE>
   *
   */
  private static String[] cvContextMenuTasks =
  {
    "tLogonLogoff",
    "tLdapOptions",
    "tWorkplaceOptions",
    "tPolicy",
    "tDefineSysplex",
    "tLogonSysplex",
    "tLogoffSysplex",
    "tJobBrowser",
    "tCreateUser",
    "tUpdateAuthorizations",
    "tCreatePSet"
  };

  /**
   * </PRE>
   * A string array that contains all possible hidden tasks, whereas each task
   * is unique.
   * These tasks are not available in the context menu but will appear in a
   * task button if applicable. Examples for such tasks are CimResPolicyStarter
   * or CimResPolicyStarterBkg.
   * <PRE>
   *
   */
  private static String[] cvHiddenTasks =
  {
    "tPolicyStarter",
    "tPolicyStarterBkg"
  };

  /**
   * </PRE>
   * A string array that contains all tasks that are associated to a resource
   * <b>should</b> be made avaialable to the user.
   * <p>
   * <b>Note</b><br>
   * These are the tasks that <b>should</b> be made available.<br>
   * The resource implementation has to verify whether a task can be executed
   * in the chosen scenario too.
   * <PRE>
   *
   */
  private static String[] cvPossibleTasks = null;
  /**
   * This static block must stay below the two task arrays. Static initializers run in textual
   * order, so both arrays are filled before it runs. Otherwise their lengths would throw
   * NullPointerException.
   */
  static
  {
    // Context menu tasks come first and hidden tasks after them. With 11 and 2 entries the result
    // has 13 slots, and the hidden tasks sit at indexes 11 and 12.
    cvPossibleTasks = new String[cvContextMenuTasks.length + cvHiddenTasks.length];

    // Count is not reset between the loops, so the second loop continues where the first one
    // stopped.
    int Count = 0;
    for (int i = 0; i < cvContextMenuTasks.length; ++i, ++Count)
    {
      cvPossibleTasks[Count] = cvContextMenuTasks[i];
    }
    for (int i = 0; i < cvHiddenTasks.length; ++i, ++Count)
    {
      cvPossibleTasks[Count] = cvHiddenTasks[i];
    }
  }

  /**
   * </PRE>
   * A string array that contains all object classes of containes resources for
   * the master discipline setup resource.
   * <p>
   * <b>Note</b><br>
   * These are the object classes of containment levels that should be made
   * available in order to navigate to these resources.
   * The resource implementation has to verify by itself what object classes to
   * present to the user.
   * <PRE>
   *
   */
  private final static String[] cvContainedClasses =
  {
    "ibm-msysSysplex",  // point to sysplexes
    "ibm-msysDummySysplex", // point to dummy sysplex
    "ibm-msysUser",     // point to users
    "ibm-msysJobSet"    // point to job sets
  };


  /**
   * </PRE>
   * CimDisciplineSetup constructor.
   * Does the standard initialization.
   * <PRE>
   *
   * @param  aEntry  search result that points to the underlying LDAP entry.
   * @param  parent  the parent resource.
   */
  CimDisciplineSetup(SearchResult aEntry, CimResource parent)
  {
    // The name comes from the entry's ibm-msysDiscipline attribute. The job set folder check runs
    // last, so a failure there cannot leave the name unset.
    super(aEntry, parent);
    setName(getAttribute("ibm-msysDiscipline"));
    ensureJobSetFolder();
  }

  /**
   * Creates the JobSets property folder directly below this entry when it is missing. For a
   * discipline with DN X, the folder DN is "ibm-msysPropertyName=JobSets,X".
   */
  private void ensureJobSetFolder() {
    final String MN = "ensureJobSetFolder";
    String jobSetFolderDN = "ibm-msysPropertyName=JobSets,"+getDN();
    CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
    try {
      // Between this check and the add, another client could create the folder; the add would then
      // throw, and that exception is caught below.
      if (!directory.exists(jobSetFolderDN)) {    // ensure job set property folder exists in LDAP
        if (CimExtendedTrace.cvTrcLvl) cvTrace.information("*** Job set folder does not exist in LDAP. Create it now.", cvCN, MN);
        CimDirectoryElement de = new CimDirectoryElement(jobSetFolderDN, true);
        de.setAttribute("objectClass","ibm-msysProperty");
        de.addToDirectory(directory);
      }
    }
    catch (NamingException e) {
      // Directory errors are only traced, and only when tracing is on. Construction carries on,
      // and the folder may still be missing afterwards.
      if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("*** Error *** Unable to add Job set folder to LDAP.", cvCN, MN);
      // ignore
    }
    catch (CimException e) {
      if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("*** Error *** Unable to add Job set folder to LDAP.", cvCN, MN);
      // ignore
    }
  }


  /**
   * </PRE>
   * Get the tasks that <b>should</b> be made available for this resource.
   * <p>
   * <b>Note</b><br>
   * These are the tasks that <b>should</b> be made available.
   * The resource implementation has to verify whether a task can be executed
   * in the chosen scenario too.
   * <PRE>
   *
   * @result String array    containing the names
   * @see cvPossibleTasks
   */
  public String[] getPossibleTasks()
  {
    // Returns the shared static array itself, so a change made by a caller is seen by every
    // instance.
    return cvPossibleTasks;
  }

  /**
   * </PRE>
   * Get the tasks that <b>should</b> be made available for this object in
   * the context menu.
   * <p>
   * <b>Note</b><br>
   * These are the tasks that <b>should</b> be made available.<br>
   * The resource implementation has to verify whether a task can be executed
   * in the chosen scenario too.
   * <PRE>
   *
   * @result String array    containing the names
   * @see cvContextMenuTasks
   */
  public String[] getContextMenuTasks()
  {
    // Returns the shared static array itself, not a copy.
    return cvContextMenuTasks;
  }


  /**
   * </PRE>
   * Get an array with the object classes of contained resources.
   * <p>
   * <b>Note</b><br>
   * These are the object classes of containment levels that should be made
   * available in order to navigate to these resources.<br>
   * Direct containment levels only, i.e. the children of this resource.
   * The resource implementation has to verify by itself what object classes to
   * present to the user.
   * <PRE>
   *
   * @result String array    containing the names
   * @see cvContainedClasses
   */
  public String[] getContainedClasses()
  {
    // Returns the shared static array itself, not a copy.
    return cvContainedClasses;
  }


  /**
   * </PRE>
   * Get the enclosing sysplex of the resource.
   * <PRE>
   *
   * @result CimResSysplex or null if no corresponding parent resource exists
   */
  public CimResSysplex getSysplex()
  {
    // This resource is the top of the tree, so there is no enclosing sysplex, product home or
    // product set.
    return null;
  }


  /**
   * </PRE>
   * Get the enclosing product home of the resource.
   * <PRE>
   *
   * @result CimResProductHome or null if no corresponding parent resource exists
   */
  public CimResProductHome getProductHome()
  {
    return null;
  }


  /**
   * </PRE>
   * Get the enclosing product set of the resource.
   * <PRE>
   *
   * @result CimResProductSet or null if no corresponding parent resource exists
   */
  public CimResProductSet getProductSet()
  {
    return null;
  }


  /**
   * </PRE>
   * Get fully qualified name. This method is obsolete.
   * <PRE>
   * @result full qualified name.
   * @see CimResource.getName()
   */
  public String getFullId()
  {
    // Returns an empty string, never null.
    return "";
  }


  /**
   * </PRE>
   * This method is obsolete.
   * <PRE>
   *
   */
  public StringBuffer getFullIdSb()
  {
    // Returns a new empty buffer on each call, never null.
    return new StringBuffer();
  }


  /**
   * </PRE>
   * Get a policy value hierarchical going upwards.
   * As this is the top of the resource tree, the own policy value is returned.
   * @param pCtg      the policy category
   * @param pClass    the policy name
   * @result the policy value
   * @exception CimException on errors while reading the policy.
   * <PRE>
   *
   */
  public String getPolicyValueUp(String pCtg, String pClass)
    throws CimException
  {
    // There is no parent to ask, so the upward lookup ends at this resource's own policy.
    return getPolicyValue(pCtg, pClass);
  }



  /**
   * </PRE>
   * Get user profile for a given user ID.
   * Search in contained resources for a user resource that represents the
   * given user ID
   * <PRE>
   * @param pUserId  the user ID
   * @result a CimResUser or null if none matches
   */
  public CimResUser getUserProfile(String pUserId)
    throws CimException
  {
    // The first user in container order whose ID matches ignoring case is returned. A null pUserId
    // matches nothing, because equalsIgnoreCase(null) is false.
    CimResUser usr = null;
    Vector users = getContainedOfClass("ibm-msysUser");

    if ((null != users) && (users.size() > 0))
    {
      for (int k = 0; k < users.size(); ++k)
      {
        usr = (CimResUser)users.elementAt(k);
        if (usr.getUserId().equalsIgnoreCase(pUserId))
        {
          return usr;
        }
      }
    }

    return null;
  }


  /**
   * </PRE>
   * Get all logged on users.
   * It looks for all contained resources that are user profiles and asks them
   * if they are logged on.
   * <PRE>
   * @result an array of CimUser[], empty if no user is logged on.
   */
  public CimResUser[] getLoggedOnUsers()
    throws CimException
  {
    // The result is never null: an array of length 0 means no user is logged on.
    Vector vecLoggedOnUsers = new Vector();

    CimResUser usr = null;
    Vector users = getContainedOfClass("ibm-msysUser");

    if ((null != users) && (users.size() > 0))
    {
      for (int k = 0; k < users.size(); ++k)
      {
        usr = (CimResUser)users.elementAt(k);
        if (usr.isLoggedOn())
          vecLoggedOnUsers.addElement(usr);
      }
    }

    CimResUser[] loggedOnUsers = new CimResUser[vecLoggedOnUsers.size()];
    vecLoggedOnUsers.copyInto(loggedOnUsers);
    return loggedOnUsers;
  }


  /**
   * </PRE>
   * get a vector of all images
   * <PRE>
   *
   * @result Vector    vector of images
   * @see #getAllSystems()
   */
  public Vector getAllImages()
  {
    Vector found = new Vector();

    // Returns an empty Vector, never null, when there are no sysplexes or images.
    Vector sysplexes = getContainedOfClass("ibm-msysSysplex");
    if ((null != sysplexes) && (sysplexes.size() > 0))
    {
      for (int i = 0; i < sysplexes.size(); i++)
      {
        CimResSysplex sysplex = (CimResSysplex)sysplexes.elementAt(i);
        Vector images = sysplex.getContainedOfClass("ibm-msysImage");
        if ((null != images) && (images.size() > 0))
        {
          for (int t = 0; t < images.size(); t++)
          {
            CimResImage img = (CimResImage)images.elementAt(t);
            // The image named exactly "SYSPLEX_IMAGE" is left out of every sysplex. The comparison
            // is case-sensitive.
            if (!img.getName().equals("SYSPLEX_IMAGE"))
            {
              found.addElement(img);
            }
          }
        }
      }
      return found;
    }
    else
    {
      return found;
    }
  }


  /**
   * </PRE>
   * get a vector of all systems
   * <PRE>
   *
   * @result Vector    vector of systems
   * @see #getAllImages()
   */
  public Vector getAllSystems()
  {
    // Returns an empty Vector, never null, when there are no sysplexes or systems.
    Vector found = new Vector();

    Vector sysplexes = getContainedOfClass("ibm-msysSysplex");
    if ((null != sysplexes) && (sysplexes.size() > 0))
    {
      for (int i = 0; i < sysplexes.size(); i++)
      {
        CimResSysplex sysplex = (CimResSysplex)sysplexes.elementAt(i);
        Vector systems = sysplex.getContainedOfClass("ibm-msysSystem");
        if ((null != systems) && (systems.size() > 0))
        {
          for (int t = 0; t < systems.size(); t++)
          {
            CimResSystem system = (CimResSystem)systems.elementAt(t);
            // The system named exactly "MSYSDUMMYSYSTEM" is left out. The comparison is
            // case-sensitive.
            if (!system.getName().equals("MSYSDUMMYSYSTEM"))
            {
              found.addElement(system);
            }
          }
        }
      }
      return found;
    }
    else
    {
      return found;
    }
  }

  /**
   * </PRE>
   * Get all user administrators.
   * It looks for all contained resources that are user profiles and asks them
   * if they are a user administrator.
   * <PRE>
   * @result an array of CimUser[], empty if there is no user administrator.
   */
  public CimResUser[] getUserAdmins()
    throws CimException
  {
    // The result is never null: an array of length 0 means there is no user administrator.
    Vector vecUserAdmins = new Vector();

    CimResUser usr = null;
    Vector users = getContainedOfClass("ibm-msysUser");

    if ((null != users) && (users.size() > 0))
    {
      for (int k = 0; k < users.size(); ++k)
      {
        usr = (CimResUser)users.elementAt(k);
        if (usr.isUserAdmin())
          vecUserAdmins.addElement(usr);
      }
    }

    CimResUser[] userAdmins = new CimResUser[vecUserAdmins.size()];
    vecUserAdmins.copyInto(userAdmins);
    return userAdmins;
  }


  /**
   * </PRE>
   * Create a unique list of all services/ServiceTemplates.
   * <P>
   * Duplicate services/templates are removed, no matter under
   * which product home they reside.
   * Services/ServiceTemplate names are made unique, where the first
   * occurrence is taken.
   * Services are preferred over templates, i.e. if there is a service
   * and a template with the same name, the service is integrated into
   * the list, not the template.
   * <P>
   * @return Hashtable    the unique services. Key of the hastable is the name of the
   *                      service/template, the value is the string representation for the
   *                      service/template.
   * <PRE>
   */
  public Hashtable createUniqueServicesTable()
  {
    long nStartTime = System.currentTimeMillis();
    Hashtable uniqueServices = new Hashtable(); // the list for the unique services

    // Packages are read from the dummy sysplex in the context, not from this resource's children.
    CimResSysplex sysplex = (CimResSysplex)CimContext.get("DUMMY_SYSPLEX");
    Vector phs = sysplex.getContainedOfClass("ibm-msysPackage");
    if ((null != phs) && (phs.size() > 0))
    {
      for (int i = 0; i < phs.size(); ++i)
      {
        CimResProductSet ph = (CimResProductSet)phs.elementAt(i);
        Vector services = ph.getContainedOfClass("ibm-msysService");
        Vector serviceTemplates = ph.getContainedOfClass("ibm-msysServiceTemplate");
        // 20 is only the starting capacity, not a limit. Services are added before templates, so
        // within one package a service wins over a template with the same name.
        Vector veAllServices = new Vector(20);
        if (null != services)
          veAllServices.addAll(services);
        if (null != serviceTemplates)
          veAllServices.addAll(serviceTemplates);

        // The first displayable entry wins for each name. Packages are visited in order, so an
        // entry in an earlier package is kept over one with the same name in a later package. An
        // entry that cannot be displayed does not take the name, so a later displayable entry with
        // that name is still added.
        for (int j = 0; j < veAllServices.size(); ++j)
        {
          // create unuque list of services/templates
          CimResService srv = (CimResService)veAllServices.elementAt(j);
          // add object only if it is not already contained in the hashtable
          // this makes the serv./templ. names unique and prefers services over
          // templates
          if ((srv.canBeDisplayed()) &&
              (!uniqueServices.containsKey(srv.getServiceName())))
          {
            // Key is the service name; the value is the entry's toString text, not the resource
            // itself.
            uniqueServices.put(srv.getServiceName(), srv.toString());
          }
        }
      }

      return uniqueServices;
    }
    else
    {
      return uniqueServices;
    }
  }


  /**
   * </PRE>
   * static method to instatiate the discipline resource.
   * <PRE>
   *
   * @param dirAccess    the directory access to search in
   * @return CimDisciplineSetup    the queried discipline resource or null
   * @throws CimException    in case of problems
   */
  public static CimDisciplineSetup createDisciplineResource(CimDirectoryAccess dirAccess)
    throws CimException
  {
    // query directory to find out the handle
    NamingEnumeration ne = dirAccess.search(
      dirAccess.getBaseDN(),
      "(objectclass=ibm-msysDiscipline)",
      1);

    SearchResult sr = null;
    CimDisciplineSetup discipline = null;

    // Only the first match is used, and any further matches are ignored. The result is null when
    // the search finds nothing. The null parent makes this resource the root.
    try
    {
      if (ne.hasMoreElements())
      {
        sr = (SearchResult)ne.nextElement();
        discipline = (CimDisciplineSetup)CimResourceFactory.createResource(sr, null, false);
      }
    }
    finally
    {
      try
      {
        ne.close();
      }
      catch (NamingException e)
      {
        // ignore
      }
    }

    return discipline;
  }



  /**
   * </PRE>
   * Checks a name for a new sysplex i.e. checks whether the given sysplex is
   * equal to msys internal dummy sysplex or whether the given sysplex already
   * exists.
   * <PRE>
   *
   * @param sysplexName    name of sysplex that is to be created.
   * @throws CimException    if the given sysplex name is invalid.
   */
  public void checkNewSysplexName(String sysplexName)
    throws CimException
  {
    // sysplexName must not be null, since equalsIgnoreCase is called on it. Returning normally
    // means the name may be used.
    final String MN = "checkNewSysplexName";

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("sysplexName=" + sysplexName,
        true,
        cvCN,
        MN);

    // we may not use the name that is reserved for internal msys usage
    if (sysplexName.equalsIgnoreCase(CimConst.DUMMY_SYSPLEX_NAME))
    {
      // The exit trace is written before the throw, so every entry trace has a matching exit
      // trace.
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.diagnostic("Sysplex name '" +
          sysplexName + "' is reserved for msys usage.",
          cvCN,
          MN);
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("-void- (name reserved for msys usage)",
          false,
          cvCN,
          MN);

      String[] fillins = {sysplexName};
      throw CimContext.createCimException("CIMW0129", fillins);
    }

    // check if the new sysplex name already exists
    Vector sysplexes = getContainedOfClass("ibm-msysSysplex");
    // Existing names also compare ignoring case. For example, "plexa" is rejected when "PLEXA"
    // already exists.
    if (null != sysplexes)
    {
      for (Enumeration e = sysplexes.elements(); e.hasMoreElements();)
      {
        CimResSysplex sysplex = (CimResSysplex)e.nextElement();
        if (sysplexName.equalsIgnoreCase(sysplex.getName()))
        {
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.diagnostic("Sysplex name '" +
              sysplexName + "' already exists.",
              cvCN,
              MN);
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.internalCall("-void- (name already exists)",
              false,
              cvCN,
              MN);

          String[] fillins = {sysplexName};
          throw CimContext.createCimException("CIMW0124", fillins);
        }
      }
    }


    // if we are still here then the sysplex name is ok
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("-void- (name is OK)",
        false,
        cvCN,
        MN);

  }
}
