/*
 * Builds property pages for a service or a configuration under a service. It adds authorized-users
 * and refresh-dependency pages to the general and status pages it inherits. initialize first lets
 * the superclass set ivResource, then looks up the active image of the first selected object,
 * which the refresh-dependency pages need. getPages builds five candidate pages, counts the
 * non-null ones and packs them in a fixed order into an array of exactly that size. Every bean
 * here is built on the service returned by getService, so a configuration's pages describe its
 * parent service.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResource;

public 
class CimPropMgrService
  extends
    CimPropMgrStatus
{
static final String cvCopyRight =
  "\nLicensed Materials - Property of Sample Vendor\n" +
  "5694-A01\n" +
  "(C) Copyright Sample Vendor 2000, 2003. All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication, or\n"
  + "disclosure restricted by GSA ADP Schedule Contract with Sample\n"
  + "Vendor.\n";
  /**
   * Active image of the selection. It decides whether a cross-scope page applies and is passed
   * into both refresh-dependency beans.
   */
  private CimResImage ivImage;
  

  public void
  initialize(ObjectName[] objectNames)
  {
    super.initialize(objectNames);
    ivImage = CimListMgr.getActiveImage(objectNames[0]);
  }
  
  
  public PanelManager[]
  getPages()
  {
    PanelManager general = getGeneralPage();
    PanelManager status = getStatusPage();
    PanelManager authorizedUsers = getAuthorizedUsersPage();
    PanelManager refreshDeps = getRefreshDependenciesPage();
    PanelManager crossScopeRefreshDeps = getCrossScopeRefreshDependenciesPage();
    // Stays null when no page is built; the base class returns an empty array in that case.
    PanelManager[] pms = null;
    int pages = 0;
    
    // count the pages
    if (null != general) pages++;
    if (null != status) pages++;
    if (null != authorizedUsers) pages++;
    if (null != refreshDeps) pages++;
    if (null != crossScopeRefreshDeps) pages++;
    // create the array and wire in the pages
    if (pages > 0)
    {
      // The order is general, status, authorized users, refresh dependencies, cross-scope. For
      // example, if status and cross-scope are null, the length is 3 and the array holds general,
      // authorized users and refresh dependencies.
      pms = new PanelManager[pages];
      int page = 0;
      if (null != general) pms[page++] = general;
      if (null != status) pms[page++] = status;
      if (null != authorizedUsers) pms[page++] = authorizedUsers;
      if (null != refreshDeps) pms[page++] = refreshDeps;
      if (null != crossScopeRefreshDeps) pms[page++] = crossScopeRefreshDeps;
    }
    
    return pms;
  }


  PanelManager
  getGeneralPage()
  {
    PanelManager page = null;
    CimDbPropGeneralService db =
      new CimDbPropGeneralService(getService(ivResource));
    db.load();
    DataBean[] dbs = { db };
    try
    {
      page = new PanelManager("com.ibm.cim.workplace.ui.CimProperties",
                              "P_GENERAL_SERVICE",
                              dbs);
      CimUI.enableJavaHelp(page);
    }
    catch (DisplayManagerException ex)
    {
      ex.printStackTrace();
    }
    return page;
  }


  PanelManager
  getAuthorizedUsersPage()
  {
    PanelManager page = null;
    CimDbAuthorizedUsers db =
      new CimDbAuthorizedUsers(getService(ivResource));
    db.load();
    DataBean[] dbs = { db };
    try
    {
      page = new PanelManager("com.ibm.cim.workplace.ui.CimUser",
                              "P_PROP_AUTHORIZED_USERS",
                              dbs);
      CimUI.enableJavaHelp(page);
    }
    catch (DisplayManagerException ex)
    {
      ex.printStackTrace();
    }
    return page;
  }


  PanelManager
  getRefreshDependenciesPage(boolean crossScope)
  {
    // A sysplex image never gets the cross-scope page, and its bean is not even created or loaded.
    if (crossScope && ivImage.isSysplexImage())
      return null;
    
    PanelManager page = null;
    // The cross-scope bean is a subclass of CimDbPropRefreshDep, so one variable and one load call
    // cover both cases.
    CimDbPropRefreshDep db =
      crossScope ?
        new CimDbPropCSRefreshDep(getService(ivResource), ivImage)
      : new CimDbPropRefreshDep(getService(ivResource), ivImage);
    db.load();
    // The cross-scope page appears only when the loaded bean reports service names; the plain
    // refresh page is built even when it has none.
    if (crossScope && !db.hasServiceNames())
      return null;
    
    DataBean[] dbs = { db };
    try
    {
      page = new PanelManager("com.ibm.cim.workplace.ui.CimRefresh",
                              crossScope ?
                                "P_PROP_REFRESH_DEP_CS"
                              : "P_PROP_REFRESH_DEP",
                              dbs);
      CimUI.enableJavaHelp(page);
    }
    catch (DisplayManagerException ex)
    {
      ex.printStackTrace();
    }
    return page;
  }
  
  
  PanelManager
  getRefreshDependenciesPage()
  {
    return getRefreshDependenciesPage(false);
  }
  
  
  PanelManager
  getCrossScopeRefreshDependenciesPage()
  {
    return getRefreshDependenciesPage(true);
  }
  
  
  private
  CimResService
  getService(CimResource res)
  {
    CimResService service = null;
    
    // A configuration is represented by its parent service. Any other resource is cast directly
    // and must be a CimResService, otherwise a ClassCastException is thrown.
    if (res instanceof CimResConfiguration)
      service = (CimResService)res.getParent();
    else
      service = (CimResService)res;
    
    return service;
  }

}
