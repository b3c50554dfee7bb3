/*
 * Handles button presses and double-clicks on a panel that lists a device's links, opening link
 * dialogs or removing a link. The constructor picks its beans out of the panel manager's data
 * beans, and the handlers work mainly through the network-connections bean. Each handler sets that
 * bean's level-2 active flag on entry and clears the main, level-2 and level-3 flags before it
 * returns. Adding or editing opens either a PVC panel or an SVC property sheet, built over the
 * same data beans so their edits land in the shared beans. Removing a link deletes the same index
 * from the displayed table and from the temporary link vector.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

public class PATMWizLinksHandler extends EventHandler
   implements ActionListener, DoubleClickListener
{
   private static final String cvCopyRight =
      "\n" +
         "Licensed Materials - Property of Acme\n" +
         "5694-A01  (C) Copyright Acme 2001, 2004\n" +
         "All Rights Reserved\n" +
         "US Government Users Restricted Rights -\n" +
         "Use, duplication or disclosure restricted by\n" +
         "GSA ADP Schedule Contract with the Acme.\n";
   private static final boolean DEBUG = false;
   private PanelManager pman;
   private NavigationBean nb;
   private ConfigDataBean cdb;
   private BasicSettingsBean bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean sb;
   /**
    * Scans the panel's data beans once and keeps the last bean of each recognised type, ignoring
    * any other type; a null array leaves every field null, and the handlers below need ncb and nb
    * to have been found.
    */
   public PATMWizLinksHandler(PanelManager pman)
   {
      super(pman);
      this.pman = pman;
      DataBean[] dbs = this.pman.getDataBeans();
      if (dbs != null)
      {
         for (int i = 0; i < dbs.length; i++)
         {
            DataBean db = dbs[i];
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
    * Dispatches on the source button's component name, compared ignoring case, so the event source
    * must be a JButton.
    */
   public void actionPerformed(ActionEvent e)
   {
      // A press that arrives while the level-2 flag is set is dropped; the flag is set here and
      // cleared again on each normal return path below.
      if (ncb.isLevel2_NetworkConnections_Active())
         return;
      ncb.setLevel2_NetworkConnections_Active(true);
      String name = ((JButton) e.getSource()).getName();
      if (CimExtendedTrace.cvTrcLvl)
         CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+name, "TCPIP:PATMWizLinksHandler", "actionPerformed");
      nb.setFromDevicePage(true);
      nb.setFromLinkPage(true);
      @SuppressWarnings("unused")
      Vector devices = ncb.getTempDevices();
      @SuppressWarnings("unused")
      int index = ncb.getDeviceIndex();
      Vector links = ncb.getTempLinks();
      // B_ADDSVC is tested in its own if, so after the SVC sheet is shown control falls through
      // the B_ADDPVC/B_EDIT/B_REMOVE chain without a match and reaches the final flag reset.
      if (name.equalsIgnoreCase("B_ADDSVC"))
      {
         // An SVC link cannot be added while the temporary LIS vector is empty; the keyed message
         // is shown and the flags are cleared before returning.
         if (ncb.getTempLises().size() == 0)
         {
            pman.handleDataException(
               new IllegalUserDataException(
                  CimDefaultPlugin.getString("NOLISES", null)));
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
            return;
         }
         // The neighbour and translation selections are emptied so the new sheet's lists open with
         // nothing selected.
         ncb.setNeighborsSelection(new String[0]);
         ncb.setTranslationsSelection(new String[0]);
         PropertySheetManager psm = null;
         WindowManager am = null;
         try
         {
            psm =
               new PropertySheetManager(
                  "com.ibm.tcp.TCPIP",
                  "PS_ATMSVCLINK",
                  pman.getDataBeans());
            am = (WindowManager) pman.getAggregateManager();
         }
         catch (DisplayManagerException dme)
         {
            if (CimExtendedTrace.cvTrcLvl)
               CimDefaultPlugin.cvTrace.traceException(dme);
            dme.printStackTrace();
         }
         // The sheet is made modal relative to this panel's aggregate window manager, with
         // validation on each page switch.
         psm.setModalRelativeTo(am);
         psm.setPageSwitchValidation(true);
         PanelManager svclpm = psm.getPage("P_ATMSVC");
         // One handler on the sheet's P_ATMSVC page receives both the commit and the cancel of the
         // whole sheet.
         PATMSVCLinkHandler svclh = new PATMSVCLinkHandler(svclpm);
         psm.addCommitListener(svclh);
         psm.addCancelListener(svclh);
         ncb.setInSVCLink(true);
         svclpm.activatePanel();
         psm.setVisible(true);
      }
      if (name.equalsIgnoreCase("B_ADDPVC"))
      {
         PanelManager lpm = null;
         try
         {
            lpm = new PanelManager("com.ibm.tcp.TCPIP", "P_ATMPVC", pman.getDataBeans());
         }
         catch (DisplayManagerException dme)
         {
            if (CimExtendedTrace.cvTrcLvl)
               CimDefaultPlugin.cvTrace.traceException(dme);
            dme.printStackTrace();
         }
         lpm.setModalRelativeTo(pman);
         // Closing the PVC panel must not end the program, so exit-on-close is turned off before
         // it is shown.
         lpm.setExitOnClose(false);
         lpm.activatePanel();
         lpm.setVisible(true);
      }
      else if (name.equalsIgnoreCase("B_EDIT"))
      {
         try
         {
            // Applying the panel's changes first brings the links selection in the bean up to
            // date; on invalid input the error is shown, the flags are cleared and nothing is
            // edited.
            pman.applyChanges();
         }
         catch (IllegalUserDataException iude)
         {
         	pman.handleDataException(iude);
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
         	return;
         }
         String[] selected = ncb.getDeviceLinksSelection();
         // The selection holds row indexes as strings, and only exactly one selected link is
         // accepted: {"2"} edits link 2, while an empty or multiple selection shows the keyed
         // select-link message.
         if (selected.length == 1)
         {
            int linkidx = Integer.parseInt(selected[0]);
            doEditLink(linkidx);
         }
         else
         {
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
            pman.handleDataException(
               new IllegalUserDataException(
                  CimDefaultPlugin.getString("SELECTLINK", null)));
         }
      }
      else if (name.equalsIgnoreCase("B_REMOVE"))
      {
         try
         {
            // Only the LS_LINKS component is applied here, which is enough to refresh the
            // selection read below.
            pman.applyChanges("LS_LINKS");
         }
         catch (IllegalUserDataException iude)
         {
         	pman.handleDataException(iude);
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
         	return;
         }
         CimDbTable table = ncb.getDeviceLinksTable();
         String[] selected = ncb.getDeviceLinksSelection();
         if (selected.length == 1)
         {
            int linkidx = Integer.parseInt(selected[0]);
            String[] linkData = table.getStringRow(linkidx);
            if (CimExtendedTrace.cvTrcLvl)
               CimDefaultPlugin.cvTrace.diagnostic(
                  "removing " + linkData[0],
                  "TCPIP:PATMWizLinksHandler",
                  "actionPerformed");
            // Deleting the same index from the table and from the link vector keeps row i of the
            // table matching element i of the vector.
            table.deleteRow(linkidx);
            links.removeElementAt(linkidx);
            // The selection is repaired after deletion: removing index 2 of 3 links leaves size 2,
            // so linkidx equals the size and the selection moves to "1". Removing the only link
            // clears it. Any other case keeps the same index, which now names the row that
            // followed.
            if (table.getSize() == 0)
               ncb.setDeviceLinksSelection(new String[0]);
            else if (linkidx == table.getSize())
               ncb.setDeviceLinksSelection(
                  new String[] { "" + (linkidx - 1)});
            // The panel is reactivated so the list redisplays the shortened table and the adjusted
            // selection.
            pman.activatePanel();
            pman.activatePanel();
         }
         else
         {
            ncb.setMain_NetworkConnections_Active(false);
            ncb.setLevel2_NetworkConnections_Active(false);
            ncb.setLevel3_NetworkConnections_Active(false);
            pman.handleDataException(
               new IllegalUserDataException(
                  CimDefaultPlugin.getString("SELECTLINK", null)));
         }
      }
      // Normal exit for every button: the three active flags are cleared so the next press is
      // handled.
      ncb.setMain_NetworkConnections_Active(false);
      ncb.setLevel2_NetworkConnections_Active(false);
      ncb.setLevel3_NetworkConnections_Active(false);
   }
   /**
    * Edits the double-clicked link, whose item name is its row index as a decimal string. It is
    * guarded by the same level-2 flag as the buttons and applies the panel's changes first.
    */
   public void itemDoubleClicked(DoubleClickEvent e)
   {
      if (ncb.isLevel2_NetworkConnections_Active())
         return;
      ncb.setLevel2_NetworkConnections_Active(true);
      try
      {
         pman.applyChanges();
      }
      catch (IllegalUserDataException iude)
      {
      	pman.handleDataException(iude);
         ncb.setMain_NetworkConnections_Active(false);
         ncb.setLevel2_NetworkConnections_Active(false);
         ncb.setLevel3_NetworkConnections_Active(false);
      	return;
      }
      AbstractDescriptor item = (ItemDescriptor) e.getItem();
      // A double-click that yields no item only clears the flags.
      if (item == null)
      {
         ncb.setMain_NetworkConnections_Active(false);
         ncb.setLevel2_NetworkConnections_Active(false);
         ncb.setLevel3_NetworkConnections_Active(false);
         return;
      }
      int linkidx = Integer.parseInt(item.getName());
      String message = "doubleclick, link " + linkidx;
      if (CimExtendedTrace.cvTrcLvl)
         CimDefaultPlugin.cvTrace.diagnostic(
            message,
            "TCPIP:PATMWizLinksHandler",
            "itemDoubleClicked");
      doEditLink(linkidx);
      ncb.setMain_NetworkConnections_Active(false);
      ncb.setLevel2_NetworkConnections_Active(false);
      ncb.setLevel3_NetworkConnections_Active(false);
   }
   /**
    * linkidx must be valid in both the temporary link vector and the links table. Records the
    * index in the bean, then opens the PVC panel when the link type is exactly "PVC"; any other
    * type opens the SVC property sheet, set up the same way as when adding an SVC link.
    */
   private void doEditLink(int linkidx)
   {
      ncb.setLinkIndex(linkidx);
      nb.setFromDevicePage(true);
      Vector links = ncb.getTempLinks();
      Link link = (Link) links.elementAt(linkidx);
      String linkType = link.getAtmLinkType();
      CimDbTable table = ncb.getDeviceLinksTable();
      // The table row is read only for the trace message.
      String[] linkData = table.getStringRow(linkidx);
      if (CimExtendedTrace.cvTrcLvl)
         CimDefaultPlugin.cvTrace.diagnostic(
            "editing " + linkData[0],
            "TCPIP:PATMWizLinksHandler",
            "doEditLink");
      if (linkType.equals("PVC"))
      {
         PanelManager lpm = null;
         try
         {
            lpm = new PanelManager("com.ibm.tcp.TCPIP", "P_ATMPVC", pman.getDataBeans());
         }
         catch (DisplayManagerException dme)
         {
            if (CimExtendedTrace.cvTrcLvl)
               CimDefaultPlugin.cvTrace.traceException(dme);
            dme.printStackTrace();
         }
         lpm.setModalRelativeTo(pman);
         lpm.setExitOnClose(false);
         lpm.activatePanel();
         lpm.setVisible(true);
      }
      else
      {
         ncb.setNeighborsSelection(new String[0]);
         ncb.setTranslationsSelection(new String[0]);
         PropertySheetManager psm = null;
         WindowManager am = null;
         try
         {
            psm =
               new PropertySheetManager(
                  "com.ibm.tcp.TCPIP",
                  "PS_ATMSVCLINK",
                  pman.getDataBeans());
            am = (WindowManager) pman.getAggregateManager();
         }
         catch (DisplayManagerException dme)
         {
            if (CimExtendedTrace.cvTrcLvl)
               CimDefaultPlugin.cvTrace.traceException(dme);
            dme.printStackTrace();
         }
         psm.setModalRelativeTo(am);
         psm.setPageSwitchValidation(true);
         PanelManager svclpm = psm.getPage("P_ATMSVC");
         PATMSVCLinkHandler svclh = new PATMSVCLinkHandler(svclpm);
         psm.addCommitListener(svclh);
         psm.addCancelListener(svclh);
         ncb.setInSVCLink(true);
         svclpm.activatePanel();
         psm.setVisible(true);
      }
   }
}
