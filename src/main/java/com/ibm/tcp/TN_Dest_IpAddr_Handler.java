/*
 * Handles the buttons and double-clicks of the destination IP address list on a TN3270 panel. Add,
 * edit and remove work on the Tn3270Bean's destination table, whose rows hold an address or subnet
 * value in column 0 and a subnet mask in column 1. Add and edit fill the bean's popup fields and
 * open the TN_IpAddr_Popup panel, and show opens TN_Show_Links. The bean's TN client IDs active
 * flag is set while an event is handled, so events that arrive meanwhile return at once.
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
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class TN_Dest_IpAddr_Handler extends EventHandler implements ActionListener, DoubleClickListener {

   private static final boolean DEBUG = false;

   private PanelManager pman;
   private NavigationBean       nb;
   private ConfigDataBean       cdb;
   private BasicSettingsBean    bsb;
   private NetworkConnectionsBean   ncb;
   private ServersBean          sb;
   /**
    * Bean holding the tables, selections, popup fields and busy flag that every handler method
    * uses; it stays null when no Tn3270Bean is among the panel's beans.
    */
   private Tn3270Bean           tnb;

   public TN_Dest_IpAddr_Handler(PanelManager pm) {

      super(pm);

      pman = pm;

      // Sorts the panel's data beans into the typed fields; a later bean of the same type replaces
      // an earlier one, and a null list leaves every field null.
      DataBean[] db_list = pman.getDataBeans();
      if (db_list == null) return;
      for (int i=0; i<db_list.length; i++) {
         DataBean dbi = db_list[i];
         if (dbi instanceof NavigationBean) {
            nb = (NavigationBean)dbi;
         } else if (dbi instanceof ConfigDataBean) {
            cdb = (ConfigDataBean)dbi;
         } else if (dbi instanceof BasicSettingsBean) {
            bsb = (BasicSettingsBean)dbi;
         } else if (dbi instanceof NetworkConnectionsBean) {
            ncb = (NetworkConnectionsBean)dbi;
         } else if (dbi instanceof ServersBean) {
            sb = (ServersBean)dbi;
         } else if (dbi instanceof Tn3270Bean) {
            tnb = (Tn3270Bean)dbi;
         }
      } // endfor

   } // endTN_Dest_IpAddr_Handler

   //-----------------------------------------------------------------------------
   public void actionPerformed(ActionEvent ev) {

      // Busy guard: while another event on this list is being handled the flag is already true and
      // this event is dropped; each normal return below clears the flag again.
      if (tnb.isTN_ClientIDs_Active()) return;
      tnb.setTN_ClientIDs_Active(true);

      Object obj = ev.getSource();
      String butText = "";
      // A button is identified by its component name and any other source by its action command,
      // so both must carry the same B_ keys.
      if (obj instanceof JButton) {
         butText = ((JButton)obj).getName();
      } else {
         butText = ev.getActionCommand();
      }

      String tmpStr = "buttonpress " + butText;
      CimDefaultPlugin.cvTrace.diagnostic(tmpStr,
                                          "TN3270:TN_Dest_IpAddr_Handler", "actionPerformed");

      PanelManager   pman_popup = null;

      if (butText.equals("B_ADD")) {

        // -1 names no table row, whereas doEditEntry stores the edited row's index here; the popup
        // fields are reset to an empty single-address entry.
        tnb.setClientGroupIndex(-1);
        tnb.setIpAddrTypePopup("RB_IPADDR");
        tnb.setIpAddrPopup("");          // enter value: IP address
        tnb.setSubnetValue("");          // enter value: Subnet IP address
        tnb.setSubnetMask( "");          // enter value: Subnet mask

        try {
           pman_popup = new PanelManager("com.ibm.tcp.TN3270", "TN_IpAddr_Popup",
                                         pman.getDataBeans());
           TN_IpAddr_Popup_Handler handler = new TN_IpAddr_Popup_Handler(pman_popup);
           pman_popup.addCommitListener(handler);
           pman_popup.addCancelListener(handler);
           // The popup shares this panel's data beans and is modal over it, so what it commits
           // lands in the same Tn3270Bean.
           pman_popup.setModalRelativeTo(pman);
           pman_popup.setVisible(true);
        } catch (DisplayManagerException ex) {
           CimDefaultPlugin.cvTrace.traceException(ex);
           ex.printStackTrace();
        }

      } else if (butText.equals("B_EDIT")) {

        try {
           // Moves the list's current selection into the bean before it is read; a data error is
           // reported and handling goes on with whatever the bean holds.
           pman.applyChanges("TA_DESTIPADDRS");
        } catch (IllegalUserDataException ex) {
           pman.handleDataException(ex);
        }

        // Selections are row indexes held as strings; only the first selected row is edited, and
        // an empty selection just clears the busy flag.
        String[] sel = tnb.getDestIpAddrsSelection();
        if (sel == null || sel.length == 0) {
          tnb.setTN_ClientIDs_Active(false);
          return;
        }
        doEditEntry(Integer.parseInt(sel[0]));

      } else if (butText.equals("B_REMOVE")) {

        try {
           pman.applyChanges("TA_DESTIPADDRS");
        } catch (IllegalUserDataException iude) {
           pman.handleDataException(iude);
        }

        CimTable destIpAddrsTable = tnb.getDestIpAddrsTable();

        String[] sel = tnb.getDestIpAddrsSelection();
        if (sel == null || sel.length == 0) {
          tnb.setTN_ClientIDs_Active(false);
          return;
        }
        int cgi = Integer.parseInt(sel[0]);
        // Column 0 is the value and column 1 the mask, read here only for the trace line below.
        String cn = (String)destIpAddrsTable.getCell(0,cgi);
        String sm = (String)destIpAddrsTable.getCell(1,cgi);

        tmpStr = "removing entry, index= " + cgi + ", " + cn + " " + sm;
        CimDefaultPlugin.cvTrace.diagnostic(tmpStr,
                                          "TN3270:TN_Dest_IpAddr_Handler", "actionPerformed");
        destIpAddrsTable.deleteRow(cgi);
        // Fixes the selection after the delete: an emptied table gets no selection, and removing
        // the last row moves it up one, e.g. deleting index 2 of 3 rows leaves size 2 and selects
        // "1"; otherwise the selection index is kept.
        if (destIpAddrsTable.getSize()==0) {
          String[] empty_string_list = {};
          tnb.setDestIpAddrsSelection(empty_string_list);
        } else if (cgi==destIpAddrsTable.getSize()) {
          String[] _sel = { "" + (cgi-1) };
          tnb.setDestIpAddrsSelection(_sel);
        }
        // Reactivates the panel so it shows the updated table and selection.
        pman.activatePanel();

      } else if (butText.equals("B_SHOW")) {

        try {
           pman_popup = new PanelManager("com.ibm.tcp.TN3270", "TN_Show_Links",
                                         pman.getDataBeans());
        } catch (DisplayManagerException ex) {
           CimDefaultPlugin.cvTrace.traceException(ex);
           ex.printStackTrace();
           tnb.setTN_ClientIDs_Active(false);
           return;
        }
        // Closing the links popup does not end the program; unlike add, a failure to build this
        // popup clears the busy flag and returns early.
        pman_popup.setExitOnClose(false);
        pman_popup.setModalRelativeTo(pman);
        TN_Show_Links_Handler handler = new TN_Show_Links_Handler(pman_popup);
        pman_popup.addCancelListener(handler);
        pman_popup.addCommitListener(handler);
        pman_popup.setVisible(true);

      } // endif

      tnb.setTN_ClientIDs_Active(false);

   } // end actionPerformed

   //-----------------------------------------------------------------------------
   // Method to handle ItemDoubleClicked event caused by double clicking a
   // selection row (Edit)
   //-----------------------------------------------------------------------------
   public void itemDoubleClicked(DoubleClickEvent ev) {

      // Same busy guard as actionPerformed.
      if (tnb.isTN_ClientIDs_Active()) return;
      tnb.setTN_ClientIDs_Active(true);

      try {
        pman.applyChanges("TA_DESTIPADDRS");
      } catch (IllegalUserDataException ex) {
        pman.handleDataException(ex);
      }
      // The clicked item's name is its row index as a string, e.g. "3" edits row 3; a click on no
      // item just clears the flag.
      ItemDescriptor item_d = (ItemDescriptor)ev.getItem();
      if (item_d == null) {
        tnb.setTN_ClientIDs_Active(false);
        return;
      }

      int ii = Integer.parseInt(item_d.getName());
      String tmpStr = "doubleclick, index " + ii;
      CimDefaultPlugin.cvTrace.diagnostic(tmpStr,
                                          "TN3270:TN_Dest_IpAddr_Handler", "itemDoubleClicked");
      doEditEntry(ii);
      tnb.setTN_ClientIDs_Active(false);
   } // end itemDoubleClicked

   //-----------------------------------------------------------------------------
   private void doEditEntry(int ii) {

      // Records the row being edited, then loads the popup fields from it: an empty mask means a
      // single address, so the value goes to the IP address field with RB_IPADDR; any other mask
      // selects RB_IPSUBNET with the value as subnet address and the mask kept.
      tnb.setClientGroupIndex(ii);
      CimTable destIpAddrTable = tnb.getDestIpAddrsTable();
      String cn = (String)destIpAddrTable.getCell(0,ii);  // value
      String sm = (String)destIpAddrTable.getCell(1,ii);  // subnetMask
      if (sm.equals("")) {
        tnb.setIpAddrTypePopup("RB_IPADDR");
        tnb.setIpAddrPopup(cn);          // set value: IP address
        tnb.setSubnetValue("");          // set value: Subnet IP address
        tnb.setSubnetMask( "");
      } else {
        tnb.setIpAddrTypePopup("RB_IPSUBNET");
        tnb.setIpAddrPopup("");          // set value: IP address
        tnb.setSubnetValue(cn);          // set value: Subnet IP address
        tnb.setSubnetMask( sm);
      }

      String tmpStr = "editing DestIpAddrsTable entry: index=" + ii + ", " +
                      cn + " " + sm;
      CimDefaultPlugin.cvTrace.diagnostic(tmpStr,
                                          "TN3270:TN_Dest_IpAddr_Handler", "doEditEntry");

      try {
        PanelManager pman_popup = new PanelManager("com.ibm.tcp.TN3270", "TN_IpAddr_Popup",
                                       pman.getDataBeans());
        TN_IpAddr_Popup_Handler handler = new TN_IpAddr_Popup_Handler(pman_popup);
        pman_popup.addCommitListener(handler);
        pman_popup.addCancelListener(handler);
        pman_popup.setModalRelativeTo(pman);
        // Unlike the add path, the popup panel is activated before it is shown, after its fields
        // were filled from the row above.
        pman_popup.activatePanel();
        pman_popup.setVisible(true);
      } catch (DisplayManagerException ex) {
        CimDefaultPlugin.cvTrace.traceException(ex);
        ex.printStackTrace();
      }
   } // end doEditEntry

} // end class TN_Dest_IpAddr_Handler
