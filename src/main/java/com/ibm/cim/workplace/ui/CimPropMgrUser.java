/*
 * Builds the property pages for a user profile. initialize casts the resolved resource to
 * CimResUser, and getPages builds the pages through a new CimUIUserProfile unless one is already
 * registered under tCreateUser for this user. The UI object held in ivUi is the only commit and
 * cancel listener; before getPages runs, both listener methods return null.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimResUser;

import java.awt.event.ActionListener;

public 
class CimPropMgrUser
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
  protected CimResUser ivUser;
    
  private CimUIUserProfile ivUi;
    
  public void
  initialize(ObjectName[] objectNames)
  {
    super.initialize(objectNames);
    // Throws ClassCastException if the selected resource is not a CimResUser.
    ivUser = (CimResUser)ivResource;
  }
  

  public PanelManager[]
  getPages()
  {
    PanelManager[] pms = new PanelManager[0];
    if (null != ivUser)
    {
      ivUi = (CimUIUserProfile)CimUIRegistry.locateUI(
        "tCreateUser", ivUser);
  
      // A UI that is already registered is reused for the listeners but yields no pages, so an
      // empty array is returned.
      if (null == ivUi)
      {
        ivUi = new CimUIUserProfile(ivUser, this);
        pms = ivUi.getPages();
      }
    }
    
    return pms;
  }


  public ActionListener[]
  getCommitListeners()
  {
    ActionListener[] al = null;
    if (null != ivUi)
    {
      // The same UI object handles both commit and cancel.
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
