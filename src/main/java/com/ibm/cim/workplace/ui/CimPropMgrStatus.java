/*
 * Adds a status page after the general page for images and configurations. getStatusPage picks a
 * panel name and status bean from the resource type string, loads the bean only when one of the
 * two types matched, and returns null for every other type. getPages returns null when neither
 * page exists; otherwise it returns an array sized to the pages present, general first.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResImage;

public
class CimPropMgrStatus
  extends
    CimPropMgrResource
{
static final String cvCopyRight =
  "\nLicensed Materials - Property of Sample Vendor\n" +
  "5694-A01\n" +
  "(C) Copyright Sample Vendor 2000, 2003. All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication, or\n"
  + "disclosure restricted by GSA ADP Schedule Contract with Sample\n"
  + "Vendor.\n";
  
  
  public PanelManager[]
  getPages()
  {
    PanelManager general = getGeneralPage();
    PanelManager status = getStatusPage();
    PanelManager[] pms = null;
    
    // count the pages
    int pages = 0;
    // With the inherited general page, an ibm-msysConfiguration resource gets no general page, so
    // the array has length 1 and holds only the status page.
    if (null != general) pages += 1;
    if (null != status) pages += 1;
    
    if (pages > 0)
    {
      pms = new PanelManager[pages];
      int page = 0;
      if (null != general) pms[page++] = general;
      if (null != status) pms[page++] = status;
    }
    
    return pms;
  };


  PanelManager
  getStatusPage()
  {
    String type = ivResource.getType();
    DataBean db = null;
    String panelName = null;
    PanelManager page = null;
    
    if (type.equals("ibm-msysImage"))
    {
      panelName = "P_STATUS_PROFILE";
      // These casts depend on the type string matching the resource's class; a mismatch throws
      // ClassCastException.
      db = new CimDbPropStatusProfile((CimResImage)ivResource);
    }
    else if (type.equals("ibm-msysConfiguration"))
    {
      panelName = "P_STATUS_SERVICE";
      db = new CimDbPropStatusService((CimResConfiguration)ivResource);
    }
    
    if ((null != db) && (null != panelName))
    {
      db.load();
      DataBean[] dbs = { db };
      try
      {
        page = new PanelManager("com.ibm.cim.workplace.ui.CimProperties",
                                panelName,
                                dbs);
        CimUI.enableJavaHelp(page);
      }
      catch (DisplayManagerException ex)
      {
        // A failure to build the panel is reported only through the trace, and only when tracing
        // is on; otherwise it just yields a null page.
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.traceException(ex);
      }
    }
    
    return page;
  }

}
