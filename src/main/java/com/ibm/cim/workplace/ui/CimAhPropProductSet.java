/*
 * Handles the add-system and remove-system buttons of the product set property panel. Each action
 * rereads data bean 0 and its product set, which the two start methods then use. Adding first
 * checks that suitable systems exist. Removing asks for confirmation when conflicts are reported,
 * removes the set from the selected systems and reloads the T_SYSTEMS table under a progress bar.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimTaskRemoveFromSystem;
import com.ibm.cim.workplace.CimUICommon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class CimAhPropProductSet extends EventHandler implements ActionListener
{
  public CimAhPropProductSet(PanelManager pm)
  {
    super(pm);

    ivPm=pm;

    cvRl = new ResourceLoader();
    cvRl.setResourceName
      ( "com.ibm.cim.workplace.ui.CimProductSet");
  }

  ////////////////////////////////////////////////////////////
  // ActionListener interface
  ////////////////////////////////////////////////////////////

  public void actionPerformed(ActionEvent e)
  {
    String action = e.getActionCommand();

    // Reread on every event, so ivDb and ivPack reflect the bean in use when the button is
    // pressed.
    ivDb = (CimDbPropProductSet) ivPm.getDataBeans()[0];
    ivPack = ivDb.getResource();

    if (action.equals("B_ADD_SYSTEM"))
    {
      // check systems
      CimResProductSet pack = ivDb.getResource();

      Vector systems = null;

      try
      {
        // A CimException here is shown to the user and the add is not started.
        systems = pack.getPossibleSystems();
      }
      catch (CimException ex)
      {
        CimUITools.displayMessage (ex);
        return;
      }

      // A null or empty list only shows MSG_NO_SUITABLE_SYSTEMS; no add dialog is opened.
      if (systems == null || systems.size() == 0)
      {
        String msg = cvRl.format ("MSG_NO_SUITABLE_SYSTEMS");

        CimUICommon uiCommon = (CimUICommon)
          CimContext.get("COMMON_UI");

        uiCommon.displayMessage (msg, 1, 4);
      }
      else
      {
        startAddToSystem();
      }
    }
    else if (action.equals("B_REMOVE_SYSTEM"))
    {
      startRemoveFromSystem();
    }
  }

  private void startAddToSystem ()
  {
    // If a UI registered as tAddToSystem already exists, no new window is opened; system info is
    // reloaded and the table refreshed either way.
    CimUI ui = CimUIRegistry.locateUI ("tAddToSystem");
    if (null == ui)
    {
      ui = new CimUIAddToSystem (ivPack, ivPm);
      ui.show();
    }

    try
    {
      ivDb.loadSystemInfo(ivPm);
    }
    catch (CimException e)
    {
      CimUITools.displayMessage (e);
      // System information refresh problems are not fatal
    }

    ivPm.refreshComponent ("T_SYSTEMS");
  }

  private void startRemoveFromSystem()
  {
    CimUIProgressBar progress= new CimUIProgressBar();
    String progressInfo= cvRl.format ("MSG_PROGRESS_INFO_REMOVING_SYSTEMS");
    progress.update (progressInfo);

    Vector systems = ivDb.getSelectedSystems();

    CimTaskRemoveFromSystem task = new CimTaskRemoveFromSystem (ivPack);

    try
    {
      // A non-null message describes remove conflicts; an answer of 1 to it skips the removal.
      CimMessage message = task.getRemoveConflictsSystems (systems);

      boolean ok = true;

      if (message != null)
      {
        CimUICommon uiCommon = (CimUICommon)
          CimContext.get("COMMON_UI");

        int answer = uiCommon.displayMessage (message, 1, 1);

        if (answer == 1)
        {
          ok = false;
        }
      }

      if (ok)
      {
        // call remove system
        task.removeProductSetFromSystems (systems);
      }
    }
    catch (CimException e)
    {
      progress.destroy();
      CimUITools.displayMessage (e);
    }

    // System info is reloaded even when the removal failed or was skipped, so the table matches
    // the current state.
    try
    {
      ivDb.loadSystemInfo(ivPm);
    }
    catch (CimException e)
    {
      CimUITools.displayMessage (e);
      // System information refresh problems are not fatal
    }

    ivPm.refreshComponent ("T_SYSTEMS");

    progress.destroy();
  }

  CimDbPropProductSet ivDb  = null;
  PanelManager        ivPm  = null;
  ResourceLoader      cvRl  = null;
  CimResProductSet    ivPack= null;


} // CimAhPropProductSet
