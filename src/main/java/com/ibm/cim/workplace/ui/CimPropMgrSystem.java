/*
 * Builds the property pages for a system resource by handing the work to a CimUIRegSystem object,
 * which also becomes the commit and cancel listener. initialize casts the resolved resource to
 * CimResSystem; myInit sets the system directly instead. getPages builds pages only when no UI is
 * already registered under tDefineSystem for this system.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimResSystem;

import java.awt.event.ActionListener;

public 
class CimPropMgrSystem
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
  
  // the resource being managed
  protected CimResSystem ivSystem;
  
  private CimUIRegSystem ivUi;
  
  
  public void
  myInit(CimResSystem system)
  {
    ivSystem = system;
  }
  
  
  public void
  initialize(ObjectName[] objectNames)
  {
    System.err.println("-> CimPropMgrSystem.initialize()");
    
    super.initialize(objectNames);
    // Throws ClassCastException if the selected resource is not a CimResSystem.
    ivSystem = (CimResSystem)ivResource;
    
    System.err.println("<- CimPropMgrSystem.initialize()");
  }
  

  public PanelManager[]
  getPages()
  {
    System.err.println("-> CimPropMgrSystem.getPages()");
    
    try
    {      
      PanelManager[] pms = new PanelManager[0];
      
      // If ivSystem is null, no UI is located and an empty array is returned.
      if (null != ivSystem)
      {
        ivUi = (CimUIRegSystem)CimUIRegistry.locateUI(
          "tDefineSystem", ivSystem);
    
        // A UI that is already registered is kept in ivUi for the listener methods, but its pages
        // are not requested, so the result stays an empty array.
        if (null == ivUi)
        {
          ivUi = new CimUIRegSystem(ivSystem, this);
          pms = ivUi.getPages();
        }
      }
      
      System.err.println("<- CimPropMgrSystem.getPages(), pms=" + pms);
      return pms;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }


  public ActionListener[]
  getCommitListeners()
  {
    // Null until getPages has stored a UI object in ivUi.
    ActionListener[] al = null;
    System.err.println("CimPropMgrSystem.getCommitListeners(); ivUi=" + ivUi);
    if (null != ivUi)
    {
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
