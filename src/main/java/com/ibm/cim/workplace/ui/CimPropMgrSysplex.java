/*
 * Hands the sysplex general page to a CimUIChangeDrivingSystem object. It reuses one already
 * registered under tMoveConfigs for this sysplex, or creates one, and offers that object as both
 * commit and cancel listener. The listeners exist only after getGeneralPage has run; before then
 * both listener methods return null.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimResSysplex;

import java.awt.event.ActionListener;

public 
class CimPropMgrSysplex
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
  
  private CimUIChangeDrivingSystem ivUi = null;
  
  
  PanelManager
  getGeneralPage()
  {
    PanelManager page = null;
    
    // ivUi is replaced on every call, so the listeners always refer to the object used for the
    // latest general page.
    ivUi = (CimUIChangeDrivingSystem)CimUIRegistry.locateUI(
      "tMoveConfigs", (CimResSysplex)ivResource);
  
    if (null == ivUi)
    {
      ivUi = new CimUIChangeDrivingSystem((CimResSysplex)ivResource);
    }
    
    page = ivUi.getGeneralPage();
    
    return page;
  }


  public ActionListener[]
  getCommitListeners()
  {
    ActionListener[] al = null;
    System.err.println("CimPropMgrSystem.getCommitListeners(); ivUi=" + ivUi);
    if (null != ivUi)
    {
      // The one UI object receives both commit and cancel events.
      al = new ActionListener[1];
      al[0] = ivUi;
    }
    return al;
  }


  public ActionListener[]
  getCancelListeners()
  {
    ActionListener[] al = null;
    if (null != ivUi)
    {
      al = new ActionListener[1];
      al[0] = ivUi;
    }
    return al;
  }
}
