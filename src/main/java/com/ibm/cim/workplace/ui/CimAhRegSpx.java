/*
 * Routes the add, edit and remove system buttons of the sysplex registration panel to the UI and
 * data bean 3, opening the further-system wizard empty for add and with the selected entries for
 * edit.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;

public class CimAhRegSpx extends CimEventHandler
{


  public CimAhRegSpx(PanelManager pm)
  {
    super(pm);

  }//CimAhRegSpx


  public void handleAction(String cmd)
  {
    CimUIRegSpx uiRegSpx = (CimUIRegSpx) getUI();
    CimDbRegSpx dbRegSpx = (CimDbRegSpx) getDataBean( 3 );

    if ( cmd.equals("B_ADD_SYSTEM") )
    {// show further system wizard
      System.out.println("Add further system");
      uiRegSpx.showFurtherSystemWizard(null, null);
    }
    else if ( cmd.equals("B_EDIT_SYSTEM") )
    {
      System.out.println("Edit system");
      CimDbRegSystem dbRegSystem = dbRegSpx.getSelectedDbRegSystem();
      CimDbAddPkgsToSystem dbAddPkgs = dbRegSpx.getSelectedDbAddPkgsToSystem();

      // Edit does nothing without a selected system; the package bean may be null and is passed on
      // as is.
      if ( null != dbRegSystem )
      {
        // show further system wizard
        uiRegSpx.showFurtherSystemWizard(dbRegSystem, dbAddPkgs);
      }
    }
    else if ( cmd.equals("B_REMOVE_SYSTEM") )
    {
      System.out.println("Remove system");
      dbRegSpx.removeSelectedSystem();
    }

  }//handleAction

}//CimAhRegSpx
