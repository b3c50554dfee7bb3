/*
 * Handles the buttons and double-clicks of the panel that lists one LCS or OSA device's links. It
 * reads and writes the shared NetworkConnectionsBean: the temporary device list, the index of the
 * device being edited, the temporary link list and the links table. Add and Edit open the
 * P_LCSOSALINK panel modally, creating its manager when the NavigationBean has none. OK checks the
 * links and the device name and then stores them in a Device in the shared list. OK and Cancel
 * close this panel and show the P_DEVICES page again. A level-2 active flag drops overlapping
 * events, and the handlers clear the main, level-2 and level-3 flags when they finish or stop
 * early.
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
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

/**
 * A button and double-click handler for the PLCSOSA panel.
 */
public class PLCSOSAHandler
       extends EventHandler
       implements ActionListener, DoubleClickListener
{
   private static final String cvCopyRight = "\n"
                                             + "Licensed Materials - Property of IBM\n"
                                             + "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n"
                                             + "All Rights Reserved\n"
                                             + "US Government Users Restricted Rights -\n"
                                             + "Use, duplication or disclosure restricted by\n"
                                             + "GSA ADP Schedule Contract with the IBM Corp.\n";


   private final static boolean DEBUG = false; // set false for production

   //   Data Members
   //   ------------

   private PanelManager pman;  // the panel manager that owns this instance

   //   Data Beans
   //   ----------

   private NavigationBean nb;
   private ConfigDataBean cdb;
   private BasicSettingsBean bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean sb;

   /**
    Constructor
    @param pm The panel manager that owns this instance of the handler.
    */
   public PLCSOSAHandler (PanelManager pm)
   {
      super (pm);
      //
      //     cache panel manager instance.
      //
      pman = pm;
      //
      //     initialize data beans.
      //
      //      P L E A S E   D O   N O T   R E M O V E   T H I S   C A L L !!!
      //      ---------------------------------------------------------------
      DataBean[] databeans = pman.getDataBeans();
      // If the array is null, every bean field stays null, and the handlers below use ncb and nb
      // without checking, so the panel manager must supply these beans.
      if (databeans != null)
      {
         for (int i = 0; i < databeans.length; i++)
         {
            DataBean db = databeans[i];
            // Beans are matched by type, so if two beans of the same type appear, the later one
            // replaces the earlier in its field.
            if (db instanceof NavigationBean)
               nb = (NavigationBean) db;
            else if (db instanceof ConfigDataBean)
               cdb = (ConfigDataBean) db;
            else if (db instanceof BasicSettingsBean)
               bsb = (BasicSettingsBean) db;
            else if (db instanceof NetworkConnectionsBean)
               ncb = (NetworkConnectionsBean) db;
            else if (db instanceof ServersBean)
               sb = (ServersBean) db;
         }
      }
   }

   /**
    This method is needed to implement the actionlistener
    interface.
    @param e Information about the action that occurred.
    */
   public void actionPerformed (ActionEvent e)
   {
      // While the level-2 flag is set, another click or double-click is ignored; the flag is set
      // here and cleared on the way out.
      if (ncb.isLevel2_NetworkConnections_Active() == true)
         return;
      ncb.setLevel2_NetworkConnections_Active(true);

      // The source must be a JButton, and its component name picks the branch below; the names are
      // compared ignoring case.
      String bName = ((JButton) e.getSource()).getName();
      if(CimExtendedTrace.cvTrcLvl)
      {
         CimDefaultPlugin.cvTrace.diagnostic( "buttonpress " + bName,
                                              "TCPIP:PLCSOSAHandler",
                                              "actionPerformed" );
      }
      // Setting from-link-page and clearing from-device-page makes the link panel's activator load
      // its fields from the link bean data. It also makes this panel's activator only refill the
      // links table and not reload the device.
      nb.setFromLinkPage( true );
      nb.setFromDevicePage( false );

      // v is the shared device list and x is the index of the device being edited, or -1 for a new
      // one. w is the link vector whose order matches the rows of the links table.
      Vector v = ncb.getTempDevices();
      int x = ncb.getDeviceIndex();
      Vector w = ncb.getTempLinks();
      CimDbTable table = ncb.getDeviceLinksTable();

      if (bName.equalsIgnoreCase("B_ADD"))
      {
	// A link index of -1 makes the link panel's activator start with blank fields and an empty
	// translation list.
	ncb.setLinkIndex(-1);

         // The link panel manager is reused when the NavigationBean already holds one; otherwise
         // one is built from this panel's own beans, so both panels share the same state.
         PanelManager pm = (PanelManager) nb.getManager("P_LCSOSALINK");
         if (pm == null)
         {
            try
            {
               pm = new PanelManager("com.ibm.tcp.TCPIP", "P_LCSOSALINK",
                                     pman.getDataBeans());
            }
            catch (DisplayManagerException ee)
            {
               if(CimExtendedTrace.cvTrcLvl)
               {
                  CimDefaultPlugin.cvTrace.traceException( ee );
               }
               ee.printStackTrace();
               // All three flags are cleared before returning so the panel answers later events
               // again.
               ncb.setMain_NetworkConnections_Active(false);
               ncb.setLevel2_NetworkConnections_Active(false);
               ncb.setLevel3_NetworkConnections_Active(false);
               return;
            }
	    pm.setModalRelativeTo(pman);
	    pm.setExitOnClose(false);
         }
         pm.activatePanel();
         pm.setVisible(true);
      }
      else if (bName.equalsIgnoreCase("B_EDIT"))
      {
         try
         {
            // Applying LS_LINKS copies the list's current selection into the bean before
            // getDeviceLinksSelection reads it.
            pman.applyChanges("LS_LINKS");
         }
         catch (IllegalUserDataException ee)
         {
            pman.handleDataException(ee);
	    ncb.setMain_NetworkConnections_Active(false);
	    ncb.setLevel2_NetworkConnections_Active(false);
	    ncb.setLevel3_NetworkConnections_Active(false);
            return;
         }

         String[] selected = ncb.getDeviceLinksSelection();
         // Selection entries are row indexes held as strings, and exactly one must be selected; no
         // selection or several selections give the SELECTLINK error.
         if (selected.length == 1)
         {
	    int y = Integer.parseInt(selected[0]);
	    doEditLink(y);
         }
         else
         {
	    ncb.setMain_NetworkConnections_Active(false);
	    ncb.setLevel2_NetworkConnections_Active(false);
	    ncb.setLevel3_NetworkConnections_Active(false);
            IllegalUserDataException ee = new IllegalUserDataException(CimDefaultPlugin.getString("SELECTLINK", null));
            pman.handleDataException(ee);
         }
      }
      else if (bName.equalsIgnoreCase("B_REMOVE"))
      {
         try
         {
            pman.applyChanges("LS_LINKS");
         }
         catch (IllegalUserDataException ee)
         {
            pman.handleDataException(ee);
	    ncb.setMain_NetworkConnections_Active(false);
	    ncb.setLevel2_NetworkConnections_Active(false);
	    ncb.setLevel3_NetworkConnections_Active(false);
            return;
         }

         String[] selected = ncb.getDeviceLinksSelection();
         if (selected.length == 1)
         {
	    int y = Integer.parseInt(selected[0]);
	    // The row is fetched only for the trace message.
	    String[] row = table.getStringRow(y);
	    if(CimExtendedTrace.cvTrcLvl)
	    {
	      CimDefaultPlugin.cvTrace.diagnostic( "removing " + row[0],
						   "TCPIP:PLCSOSAHandler",
						   "actionPerformed" );
	    }
	    // The row is deleted from both the table and w, so table rows and link indexes stay
	    // aligned.
	    table.deleteRow(y);
	    w.removeElementAt(y);
	    // The selection is fixed after the delete. With 3 rows, removing row 2 leaves size 2,
	    // equal to y, so row 1 is selected. Removing the only row leaves an empty selection.
	    // Removing row 0 of 3 keeps selection "0", which now points at what was row 1.
	    int q = table.getSize();
	    if (q == 0)
	    {
               String[] sel = new String[0];
               ncb.setDeviceLinksSelection(sel);
	    }
	    else if (y == table.getSize())
	    {
               String[] sel = {""+(y-1)};
               ncb.setDeviceLinksSelection(sel);
	    }

            // the panel is activated twice in a row
            pman.activatePanel();
            pman.activatePanel();
         }
         else
         {
	    ncb.setMain_NetworkConnections_Active(false);
	    ncb.setLevel2_NetworkConnections_Active(false);
	    ncb.setLevel3_NetworkConnections_Active(false);
            IllegalUserDataException ee = new IllegalUserDataException(CimDefaultPlugin.getString("SELECTLINK", null));
            pman.handleDataException(ee);
         }
      }
      else if (bName.equalsIgnoreCase("B_OK"))
      {
         try
         {
            // Unlike Edit and Remove, OK applies the whole panel, including the device name and
            // number fields.
            pman.applyChanges();
         }
         catch (IllegalUserDataException ee)
         {
            pman.handleDataException(ee);
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
            return;
         }

	 // A device needs at least one link.
	 if (table.getSize() == 0)
	 {
	    IllegalUserDataException ee = new IllegalUserDataException(CimDefaultPlugin.getString("NEEDLINK_1", null));
	    pman.handleDataException(ee);
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
            return;
	 }

	 String n = ncb.getDeviceName();
	 // The name must be 1 to 16 characters long; an empty name or a 17-character name shows the
	 // error and moves focus to TF_DEVNAME.
	 if ( (n.length() < 1) || (n.length() > 16))
	 {
	    IllegalUserDataException ee = new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null));
	    pman.handleDataException(ee);
	    Component comp = pman.getComponent("TF_DEVNAME");
	    comp.requestFocus();
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
	    return;
	 }

	 // Names are compared ignoring case with every other device, skipping index x so a device
	 // being edited may keep its own name. Example: devices ETH1 and ETH2, editing x=0 and typing
	 // eth2, matches at y=1 and is rejected. With x=-1 no entry is skipped.
	 for (int y = 0; y < v.size(); ++y)
	 {
	    Device xx = (Device)v.elementAt(y);
	    int d = x;
	    if (y != d)
	    {
	      String m = xx.getDeviceName();
	      if (n.equalsIgnoreCase(m))
	      {
		IllegalUserDataException ee = new IllegalUserDataException(CimDefaultPlugin.getString("DEVNAME_1", null));
		pman.handleDataException(ee);
		Component comp = pman.getComponent("TF_DEVNAME");
		comp.requestFocus();
                ncb.setMain_NetworkConnections_Active(false);
                ncb.setLevel2_NetworkConnections_Active(false);
                ncb.setLevel3_NetworkConnections_Active(false);
		return;
	      }
	    }
	 }

	 // When editing, the Device already in v is updated in place and the new Device made on this
	 // line goes unused; only a new device (x=-1) is appended.
	 Device device = new Device();
	 if (x != -1)
	   device = (Device)v.elementAt(x);
	 device.setDeviceType("LCS or OSA");
	 device.setDeviceName(ncb.getDeviceName());
	 device.setDeviceNumber(ncb.getDeviceNumber());
	 // The device stores the same link vector that Add, Edit and Remove changed.
	 device.setLinks(w);
	 device.setBuildable(true);
	 if (x == -1)
	   v.addElement(device);

         // This panel is closed first, then the devices page of the PS_NETCONNECT property sheet
         // is activated again.
         pman.dispose();
         PropertySheetManager psm = (PropertySheetManager) nb.getManager("PS_NETCONNECT");
	 psm.getPage("P_DEVICES").activatePanel();
      }
      else if (bName.equalsIgnoreCase("B_CANCEL"))
      {
         pman.dispose();
         PropertySheetManager psm = (PropertySheetManager) nb.getManager("PS_NETCONNECT");
	 psm.getPage("P_DEVICES").activatePanel();
      }

      // Normal exit for every button name, including names no branch matches.
      ncb.setMain_NetworkConnections_Active(false);
      ncb.setLevel2_NetworkConnections_Active(false);
      ncb.setLevel3_NetworkConnections_Active(false);

   }

   /**
    This method is needed to implement the doubleclicklistener
    interface.
    @param e Information about the double-click that occurred.
    */
   public void itemDoubleClicked (DoubleClickEvent e)
   {
      if (ncb.isLevel2_NetworkConnections_Active() == true)
         return;
      ncb.setLevel2_NetworkConnections_Active(true);
      try
      {
         // LS_LINKS is applied so the bean is current before the clicked row is edited.
         pman.applyChanges("LS_LINKS");
      }
      catch (IllegalUserDataException ee)
      {
         pman.handleDataException(ee);
         ncb.setMain_NetworkConnections_Active(false);
         ncb.setLevel2_NetworkConnections_Active(false);
         ncb.setLevel3_NetworkConnections_Active(false);
         return;
      }

      //
      //     get item descriptor from parameter.
      //
      ItemDescriptor itemDescriptor = (ItemDescriptor) e.getItem();
      // With no item there is nothing to edit, so the flags are cleared and the handler returns.
      if (itemDescriptor == null)
      {
         ncb.setMain_NetworkConnections_Active(false);
         ncb.setLevel2_NetworkConnections_Active(false);
         ncb.setLevel3_NetworkConnections_Active(false);
         return;
      }
      //
      //     the item name is the row index of the link.
      //
      int z = Integer.parseInt(itemDescriptor.getName());
      // The item name is parsed as the link's row index, as stated above; a non-numeric name would
      // throw NumberFormatException before the flags are cleared.
      String item = "doubleclick, link " + z;
      if(CimExtendedTrace.cvTrcLvl)
      {
         CimDefaultPlugin.cvTrace.diagnostic( item,
                                              "TCPIP:PLCSOSAHandler",
                                              "itemDoubleClicked" );
      }
      // The flags are cleared only after doEditLink returns, including when it fails to build the
      // link panel.
      doEditLink(z);
      ncb.setMain_NetworkConnections_Active(false);
      ncb.setLevel2_NetworkConnections_Active(false);
      ncb.setLevel3_NetworkConnections_Active(false);
   }

   /**
    * Opens the link panel for the link at row z of the links table. Setting the link index to z
    * makes the link panel's activator copy that link from the temporary link list into the bean.
    * The panel manager is reused or created in the same way as for Add. If creation fails, it only
    * traces and returns, and its callers then clear the active flags.
    */
   private void doEditLink(int z)
   {
      ncb.setLinkIndex(z);
      nb.setFromLinkPage( true );
      CimDbTable table = ncb.getDeviceLinksTable();
      // The row is read only for the trace message, but z must be a valid row of the links table.
      String[] row = table.getStringRow(z);
      if(CimExtendedTrace.cvTrcLvl)
      {
	CimDefaultPlugin.cvTrace.diagnostic( "editing link " + row[0],
					     "TCPIP:PLCSOSAHandler",
					     "doEditLink" );
      }
      PanelManager pm = (PanelManager) nb.getManager("P_LCSOSALINK");
      if (pm == null)
      {
	try
	{
	  pm = new PanelManager("com.ibm.tcp.TCPIP", "P_LCSOSALINK",
				pman.getDataBeans());
	}
	catch (DisplayManagerException ee)
	{
	  if(CimExtendedTrace.cvTrcLvl)
	  {
	    CimDefaultPlugin.cvTrace.traceException( ee );
	  }
	  ee.printStackTrace();
	  return;
	}
	pm.setModalRelativeTo(pman);
	pm.setExitOnClose(false);
      }
      pm.activatePanel();
      pm.setVisible(true);
   }
}
