/*
 * Shows the workplace options as a property sheet. The constructor loads a single options bean and
 * builds the sheet around it, owned by the given frame. show makes the sheet visible, dispose
 * disposes it if it exists, and cleanup drops the reference before the superclass cleanup.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PropertySheetManager;

import java.awt.Frame;

/**
* CimUIWorkplaceOptions
*
* Property sheet for the workplace options.
* @see CimUI
*/
public class CimUIWorkplaceOptions extends CimUI
{
   /**
    * Constructor.
    */
  CimUIWorkplaceOptions(Frame owner)
  {
    super("tWorkplaceOptions");

    CimDbWorkplaceOptions dbW = new CimDbWorkplaceOptions(this);
    dbW.load();
    DataBean[] dbs = { dbW };

    // If building fails, only a stack trace is printed and ivPsm stays null, so dispose then skips
    // it.
    try
    { ivPsm = new PropertySheetManager("com.ibm.cim.workplace.ui.CimWorkplaceApp", "PS_WORKPLACE_OPTIONS", dbs,
                                       owner);
      registerCleanupListener(ivPsm);
    }
    catch (DisplayManagerException dme)
    { dme.printStackTrace(); }

  }  // end constructor CimUIWorkplaceOptions()


  /**
   * Show this UI.
   */
  public void show()
  { setVisible(ivPsm); }


  protected void dispose()
  { if (null != ivPsm) { ivPsm.dispose(); } }


  protected void cleanup()
  { ivPsm = null;
    super.cleanup();
  }


  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Private class and instance data:
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  final static String cvCopyRight =
      "\nLicensed Materials - Property of IBM" +
      "\n5694-A01" +
      "\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved" +
      "\nUS Government Users Restricted Rights - Use, duplication, or" +
      "\ndisclosure restricted by GSA ADP Schedule Contract with IBM" +
      "\nCorp.\n";

  /**
   * Set only by the constructor and cleared by cleanup.
   */
  private PropertySheetManager ivPsm;

}  // end CimUIWorkplaceOptions
