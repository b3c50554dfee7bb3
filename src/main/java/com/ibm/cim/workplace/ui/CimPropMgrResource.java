/*
 * Builds the property pages for a selected workplace resource. initialize turns the first selected
 * object name into a CimResource and keeps it in ivResource, and getPages gathers pages from it.
 * Each page builder creates a data bean over ivResource, loads it, wraps it in a PanelManager for
 * a panel defined in CimProperties, and enables Java help on it. initialize must run before any
 * page builder, because each of them reads ivResource. The classes that follow override getPages
 * and getGeneralPage to add or replace pages.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimResource;

public
class CimPropMgrResource
  extends
    CimPropMgr
{
static final String cvCopyRight =
  "\nLicensed Materials - Property of Sample Vendor\n" +
  "5694-A01\n" +
  "(C) Copyright Sample Vendor 2000, 2003. All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication, or\n"
  + "disclosure restricted by GSA ADP Schedule Contract with Sample\n"
  + "Vendor.\n";
  private final static String cvCN = "CimPropMgrResource";
  
  // The CimResource being managed by this property manager.
  protected CimResource ivResource;
  

  public void
  initialize(ObjectName[] objectNames)
  {    
    super.initialize(objectNames);
    
    // Only the first selected object decides the resource; the other selections are just printed
    // below. objectNames must hold at least one element, or this index throws
    // ArrayIndexOutOfBoundsException.
    ivResource = CimONContext.getResource(objectNames[0]);
    
    // Writes the context info of every selected object to standard output.
    for (int i = 0; i < objectNames.length; i++)
      System.out.println
        ("selected object "+ i + ": " +
         objectNames[i].getContextInfo().toString());
  }
  

  public PanelManager[]
  getPages()
  {
    // collect property pages for the selected Resource.    
    PanelManager page = getGeneralPage();
    // Starts as an empty array rather than null, so when no general page applies the caller gets
    // zero pages.
    PanelManager[] pms = new PanelManager[0];
    if (null != page)
    {
      pms = new PanelManager[1];
      pms[0] = page;
    }
    
    return pms;
  }


  PanelManager
  getGeneralPage()
  {
    PanelManager page = null;
    // The bean is loaded before the type check, so it is loaded even for types that end up with no
    // page.
    CimDbPropGeneral db = new CimDbPropGeneral(ivResource);
    db.load();
    DataBean[] dbs = { db };
    try
    {
      // NOTE we will display properties for only the following resource types:
      //   ibm-msysSysplex
      //   ibm-msysPackage
      //   ibm-msysProductHome
      //   ibm-msysBindConfiguration
      //   ibm-msysSystem
      //   ibm-msysImage
      String type = ivResource.getType();
      // Only these six type strings get a general page. Any other type, for example
      // ibm-msysConfiguration, leaves page null, and getPages then returns an empty array.
      if (
           type.equals("ibm-msysSysplex") ||
           type.equals("ibm-msysPackage") ||        
           type.equals("ibm-msysProductHome") ||
           type.equals("ibm-msysBindConfiguration") ||
           type.equals("ibm-msysSystem") ||
           type.equals("ibm-msysImage")
         )
      {
        page = new PanelManager( "com.ibm.cim.workplace.ui.CimProperties",
                                 "P_GENERAL_NAME_DATE_DESCR",
                                 dbs);
        CimUI.enableJavaHelp(page);
      }
    }
    catch (DisplayManagerException ex)
    {
      // If the panel cannot be built, the stack trace is printed and null is returned.
      ex.printStackTrace();
    }
    return page;
  };


  protected PanelManager
  getServicesPage()
  {
    final String MN = "getServicesPage";
    // Traces entry and exit only when extended tracing is switched on.
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("-", true, cvCN, MN);

    PanelManager page = null;
    // Same steps as the general page but with no type filter, so every resource type gets this
    // panel.
    CimDbPropContainedServices db = new CimDbPropContainedServices(ivResource);
    db.load();
    DataBean[] dbs = { db };
    try
    {
      page = new PanelManager( "com.ibm.cim.workplace.ui.CimProperties",
                               "P_CONTAINED_SERVICES",
                               dbs );
      CimUI.enableJavaHelp(page);
    }
    catch (DisplayManagerException ex)
    {
      ex.printStackTrace();
    }
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("page="+page, false, cvCN, MN);
    return page;
  };


  protected PanelManager
  getSwElementsPage()
  {
    final String MN = "getSwElementsPage";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("-", true, cvCN, MN);

    PanelManager page = null;
    // Same steps as getServicesPage, using the contained software elements bean and panel.
    CimDbPropContainedSwEl db = new CimDbPropContainedSwEl(ivResource);
    db.load();
    DataBean[] dbs = { db };
    try
    {
      page = new PanelManager( "com.ibm.cim.workplace.ui.CimProperties",
                               "P_CONTAINED_SWELEMENTS",
                               dbs );
      CimUI.enableJavaHelp(page);
    }
    catch (DisplayManagerException ex)
    {
      ex.printStackTrace();
    }
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("page="+page, false, cvCN, MN);
    return page;
  };
  
  
}
