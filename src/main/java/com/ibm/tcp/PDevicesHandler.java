/*
 * Handles the Add, Edit and Remove buttons and double-clicks on the devices table of the network
 * connections panel. Each event entry point sets the bean's main-active flag and ignores events
 * while it is set. It commits pending panel input with applyChanges, does its work, then clears
 * the main, level 2 and level 3 flags. Add sets the device-add flag and opens the device-type
 * panel. Edit and double-click go through doEditDevice, which maps the row's displayed type either
 * to a device panel or to the ATM wizard. Remove deletes the same index from the table and from
 * the temporary device vector, keeping the row-to-element match that PDevicesActivator builds.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class PDevicesHandler
  extends EventHandler
  implements ActionListener, DoubleClickListener
{
  private static final String cvCopyRight =
    "\n" +
    "Licensed Materials - Property of Acme\n" +
    "5694-A01  (C) Copyright Acme Ltd. 2001, 2004\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "GSA ADP Schedule Contract with the Acme Ltd.\n";


  private static final boolean  DEBUG = false;

  private PanelManager  pman = null;
  private NavigationBean        nb = null;
  private ConfigDataBean former = null;
  private BasicSettingsBean bsb  = null;
  private NetworkConnectionsBean ncb = null;
  private ServersBean           sb   = null;

  /**
  * Constructor for the devices handler
  */
  public PDevicesHandler(PanelManager pman)
  {
    super(pman);

    this.pman = pman;

    // Beans are picked up by runtime type as in PDevicesActivator, and a missing type leaves its
    // field null.
    DataBean[] dbs = pman.getDataBeans();
    if (dbs != null)
    {
      for (int i = 0; i < dbs.length; i++)
      {
        DataBean db = dbs[i];

        if (db instanceof NavigationBean)
        {
          nb = (NavigationBean) db;
        }
        else if (db instanceof ConfigDataBean)
        {
          former = (ConfigDataBean) db;
        }
        else if (db instanceof BasicSettingsBean)
        {
          bsb = (BasicSettingsBean) db;
        }
        else if (db instanceof NetworkConnectionsBean)
        {
          ncb = (NetworkConnectionsBean) db;
        }
        else if (db instanceof ServersBean)
        {
          sb = (ServersBean) db;
        }
      }

    } /* if (dbs != null) */

  } /* constructor */

  /**
  * Invoked if the user has requested the handler to
  * perform its listened-to actions.
  *
  * @param event - information about the occurrence
  */
  public void actionPerformed(ActionEvent event)
  {
    // The flag guards against a second event being handled while one is in progress. Every exit
    // below clears it again so the next event is accepted.
    if (ncb.isMain_NetworkConnections_Active() == true)
    {
      return;
    }
    ncb.setMain_NetworkConnections_Active(true);
    
    // The event source is cast to JButton, and its component name selects the action. A name
    // matching no branch does nothing beyond the flag reset at the end.
    String name = ((JButton) event.getSource()).getName();

    if (CimExtendedTrace.cvTrcLvl)
    {
      CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+name, "TCPIP:PDevicesHandler", "actionPerformed");
    }

    if (name.equalsIgnoreCase("B_ADD"))
    {
      try
      {
        // Pending input is committed before acting. If the input is rejected, the error is shown
        // and all three flags are cleared before returning.
        pman.applyChanges();
      }
      catch (IllegalUserDataException e)
      {
        pman.handleDataException(e);
        ncb.setMain_NetworkConnections_Active(false);
        ncb.setLevel2_NetworkConnections_Active(false);
        ncb.setLevel3_NetworkConnections_Active(false);
        return;
      }

      // Set before the panel opens so that PDevicesActivator, when it next rebuilds the table,
      // selects the last row.
      ncb.setThisDeviceAdd(true);

      // When nb returns no manager, a new one is built over the same data beans. It is modal to
      // this panel and leaves the application running when closed.
      PanelManager mgr = (PanelManager) nb.getManager("P_DEVICETYPE");
      if (mgr == null)
      {
        try
        {
          mgr = new PanelManager("com.ibm.tcp.TCPIP", "P_DEVICETYPE",
            pman.getDataBeans());
        }
        catch (DisplayManagerException e)
        {
          if (CimExtendedTrace.cvTrcLvl)
          {
            CimDefaultPlugin.cvTrace.traceException(e);
          }

          e.printStackTrace();
          ncb.setMain_NetworkConnections_Active(false);
          ncb.setLevel2_NetworkConnections_Active(false);
          ncb.setLevel3_NetworkConnections_Active(false);
          return;
        }
        mgr.setModalRelativeTo(pman);
        mgr.setExitOnClose(false);
      }
      mgr.setVisible(true);
    }
    else if (name.equalsIgnoreCase("B_EDIT"))
    {
      try
      {
        pman.applyChanges();
      }
      catch (IllegalUserDataException e)
      {
        pman.handleDataException(e);
        ncb.setMain_NetworkConnections_Active(false);
        ncb.setLevel2_NetworkConnections_Active(false);
        ncb.setLevel3_NetworkConnections_Active(false);
        return;
      }

      // The selection holds row indices as strings. Exactly one is required; zero or several show
      // the SELECTDEV message instead.
      String[] selection = ncb.getDevicesSelection();
      if (selection.length == 1)
      {
        doEditDevice(Integer.parseInt(selection[0]));
      }
      else
      {
        ncb.setMain_NetworkConnections_Active(false);
        ncb.setLevel2_NetworkConnections_Active(false);
        ncb.setLevel3_NetworkConnections_Active(false);
        pman.handleDataException(new IllegalUserDataException(
          CimDefaultPlugin.getString("SELECTDEV", null)));
      }
    }
    else if (name.equalsIgnoreCase("B_REMOVE"))
    {
      try
      {
        pman.applyChanges();
      }
      catch (IllegalUserDataException e)
      {
        pman.handleDataException(e);
        ncb.setMain_NetworkConnections_Active(false);
        ncb.setLevel2_NetworkConnections_Active(false);
        ncb.setLevel3_NetworkConnections_Active(false);
        return;
      }

      CimDbTable table = ncb.getTable();

      String[] selection = ncb.getDevicesSelection();
 
      if (selection.length == 1)
      {
        // A selection of {"4"} targets row 4 and element 4 of the temporary device vector.
        int target = Integer.parseInt(selection[0]);

        // The row is read before deletion only to name the device in the trace.
        String[] deviceData = table.getStringRow(target);

        if (CimExtendedTrace.cvTrcLvl)
        {
          CimDefaultPlugin.cvTrace.diagnostic("removing "+deviceData[0], "TCPIP:PDevicesHandler", "actionPerformed");
        }

        table.deleteRow(target);
      
        // Removing the same index from the vector as from the table keeps rows and elements
        // aligned.
        ncb.getTempDevices().removeElementAt(target);

        /*
         * Clear the selection when no devices remain, or move it
         * to the new last row when the last row was removed.
         */
        if (table.getSize() == 0)
        {
          String[] nosels =
          {
          };

          ncb.setDevicesSelection(nosels);
        }
        else if (target == table.getSize())
        {
          String[] sel =
          {
            ""+(target-1)
          };

          ncb.setDevicesSelection(sel);
        }

        pman.activatePanel();
        pman.activatePanel();
      }
      else
      {
        ncb.setMain_NetworkConnections_Active(false);
        ncb.setLevel2_NetworkConnections_Active(false);
        ncb.setLevel3_NetworkConnections_Active(false);
        pman.handleDataException(new IllegalUserDataException(
          CimDefaultPlugin.getString("SELECTDEV", null)));
      }
    }

    // Reached after every branch that did not return early.
    ncb.setMain_NetworkConnections_Active(false);
    ncb.setLevel2_NetworkConnections_Active(false);
    ncb.setLevel3_NetworkConnections_Active(false);
    return;
    
  } /* actionPerformed */

  /**
  * Invoked if the user has requested the handler to
  * perform its listened-to actions.
  *
  * @param event - information about the occurrence
  */
  public void itemDoubleClicked(DoubleClickEvent event)
  {
    // Same re-entry guard and input commit as actionPerformed.
    if (ncb.isMain_NetworkConnections_Active() == true)
    {
      return;
    }
    ncb.setMain_NetworkConnections_Active(true);
    
    try
    {
      pman.applyChanges();
    }
    catch (IllegalUserDataException e)
    {
      pman.handleDataException(e);
      ncb.setMain_NetworkConnections_Active(false);
      ncb.setLevel2_NetworkConnections_Active(false);
      ncb.setLevel3_NetworkConnections_Active(false);
      return;
    }

    ItemDescriptor desc = (ItemDescriptor) event.getItem();
    // A null item leaves nothing to edit, so the flags are cleared and the method returns.
    if (desc == null)
    {
      ncb.setMain_NetworkConnections_Active(false);
      ncb.setLevel2_NetworkConnections_Active(false);
      ncb.setLevel3_NetworkConnections_Active(false);
      return;
    }

    // The item's name is the row index as a decimal string, matching the table's selection format.
    int target = Integer.parseInt(desc.getName());

    if (CimExtendedTrace.cvTrcLvl)
    {
      CimDefaultPlugin.cvTrace.diagnostic("doubleclick, device "+target, "TCPIP:PDevicesHandler", "itemDoubleClicked");
    }

    doEditDevice(target);

    ncb.setMain_NetworkConnections_Active(false);
    ncb.setLevel2_NetworkConnections_Active(false);
    ncb.setLevel3_NetworkConnections_Active(false);
    return;

  } /* itemDoubleClicked */
  
  /**
  * Edits an existing device
  */
  private void doEditDevice(int target)
  {
    // Stores the row index so that editATM and the device panels can find the device in the
    // temporary vector.
    ncb.setDeviceIndex(target);

    // Records that editing started from the device page rather than the link page.
    nb.setFromDevicePage(true);
    nb.setFromLinkPage(false);

    CimDbTable table = ncb.getTable();

    String[] deviceData = table.getStringRow(target);

    if (CimExtendedTrace.cvTrcLvl)
    {
      CimDefaultPlugin.cvTrace.diagnostic("editing device "+target+", "+deviceData[0], "TCPIP:PDevicesHandler", "doEditDevice");
    }

    // Column 1 holds the localized label written by PDevicesActivator. It is compared against the
    // same resource strings to recover the device kind.
    String devType = deviceData[1];

    if (devType.equals(CimDefaultPlugin.getString("ATM", null)))
    {
      editATM();
    }
    else
    {
      String editFile = "";
      if (devType.equals(CimDefaultPlugin.getString("LCSOSA", null)))
      {
        editFile = "P_LCSOSA";
      }
      else if (devType.equals(CimDefaultPlugin.getString("SNALU0", null)))
      {
        editFile = "P_SNALU0";
      }
      else if (devType.equals(CimDefaultPlugin.getString("SNALU62", null)))
      {
        editFile = "P_SNALU62";
      }
      else if (devType.equals(CimDefaultPlugin.getString("X25NPSI", null)))
      {
        editFile = "P_X25NPSI";
      }
      else if (devType.equals(CimDefaultPlugin.getString("VIPA", null)))
      {
        editFile = "P_VIPA";
      }
      else if (devType.equals(CimDefaultPlugin.getString("MPCPTP", null)))
      {
        editFile = "P_MPCPTP";
      }
      else if (devType.equals(CimDefaultPlugin.getString("MPCOSA", null)))
      {
        editFile = "P_MPCOSA";
      }
      else if (devType.equals(CimDefaultPlugin.getString("MPCIPA", null)))
      {
        editFile = "P_MPCIPA";
      }
      else if (devType.equals(CimDefaultPlugin.getString("HYPERchannel", null)))
      {
        editFile = "P_HYPERCHANNEL";
      }
      else if (devType.equals(CimDefaultPlugin.getString("CLAW", null)))
      {
        editFile = "P_CLAW";
      }
      else if (devType.equals(CimDefaultPlugin.getString("CDLC", null)))
      {
        editFile = "P_CDLC";
      }
      else if (devType.equals(CimDefaultPlugin.getString("CTC", null)))
      {
        editFile = "P_CTC";
      }

      // Records which panel is editing the device.
      ncb.setAddDevice(editFile);

      PanelManager mgr = (PanelManager) nb.getManager(editFile);
      if (mgr == null)
      {
        try
        {
          mgr = new PanelManager("com.ibm.tcp.TCPIP", editFile,
            pman.getDataBeans());
        }
        catch (DisplayManagerException e)
        {
          if (CimExtendedTrace.cvTrcLvl)
          {
            CimDefaultPlugin.cvTrace.traceException(e);
          }

          e.printStackTrace();
          // On failure the method returns without opening anything; the caller still clears the
          // activity flags.
          return;
        }
        mgr.setModalRelativeTo(pman);
        mgr.setExitOnClose(false);
      }
      // The panel is activated before it is shown.
      mgr.activatePanel();
      mgr.setVisible(true);
    }

    return;
  }

  /*
   * Edit an ATM device
   */
  private void editATM()
  {
    ncb.setAddDevice("W_ATM");

    // -1 is the value PDevicesActivator stores after a rebuild; only then is copying device fields
    // skipped.
    int target = ncb.getDeviceIndex();

    if (target != -1)
    {
      Device device = (Device) ncb.getTempDevices().elementAt(target);

      /*
       * Put the common union of ATM and general settings
       * into the relevant data bean fields....
       */
      ncb.setDeviceName(device.getDeviceName());
      // The device's fields are copied into the bean for the wizard. The previous link choice
      // starts equal to the current one.
      ncb.setPName(device.getPName());
      ncb.setAtmLinkChoice(device.getAtmLinkChoice());
      ncb.setPreviousLinkChoice(device.getAtmLinkChoice());
      // ARP servers and LISes come from the bean's semi-temporary lists, while the links come from
      // the device itself.
      ncb.setTempArpServers(ncb.getSemiTempArpSrvs());
      ncb.setTempLises(ncb.getSemiTempLises());
      ncb.setTempLinks(device.getLinks());
    }
 
    /*
     * Clear the ARP server, LIS and link selections
     */
    String[] nosels =
    {
    };
    // The same empty array clears all three selections.
    ncb.setArpServersSelection(nosels);
    ncb.setLisesSelection(nosels);
    ncb.setDeviceLinksSelection(nosels);
 
    // The state machine must exist before the WizardManager, which takes it at construction. It is
    // linked back to the wizard after creation.
    PATMWizStateMachine statemachine = new PATMWizStateMachine(pman.getDataBeans());

    WizardManager wizmgr = null;
    PropertySheetManager mgr = null;
    try
    {
      wizmgr = new WizardManager("com.ibm.tcp.TCPIP",
        "W_ATM", pman.getDataBeans(), statemachine);

      // The wizard is made modal to the enclosing property sheet rather than to this panel.
      mgr = (PropertySheetManager) pman.getAggregateManager(); 
    }
    catch (DisplayManagerException e)
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        CimDefaultPlugin.cvTrace.traceException(e);
      }
      e.printStackTrace();
      return;
    }

    statemachine.setWizardManager(wizmgr);
    wizmgr.setModalRelativeTo(mgr);
    wizmgr.setExitOnClose(false);

    // One handler, built on the wizard's first page, receives both commit and cancel events.
    PATMWizHandler handler = new PATMWizHandler(wizmgr.getPage(0));

    wizmgr.addCommitListener(handler);
    wizmgr.addCancelListener(handler);
 
    wizmgr.setVisible(true);

    return;
  }
} /* class PDevicesHandler */
