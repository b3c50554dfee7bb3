/*
 * Handles the buttons and double-clicks of the link name list on a TN3270 panel. Add, edit and
 * remove work on the Tn3270Bean's links table, whose rows hold a link name in column 0. Add and
 * edit fill the bean's link name popup field and open TN_Linkname_Popup, and show opens
 * TN_Show_Links. The bean's TN client IDs active flag, the same one the IP address list handler
 * uses, is set while an event is handled so events that arrive meanwhile are ignored.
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

public class TN_Dest_Linkname_Handler extends EventHandler implements ActionListener, DoubleClickListener {

   private static final boolean DEBUG = false;

   private PanelManager pman;
   private NavigationBean       nb;
   private ConfigDataBean       cdb;
   private BasicSettingsBean    bsb;
   private NetworkConnectionsBean   ncb;
   private ServersBean          sb;
   /**
    * Bean holding the links table, its selection, the popup field and the busy flag; it stays null
    * when no Tn3270Bean is among the panel's beans.
    */
   private Tn3270Bean           tnb;

   public TN_Dest_Linkname_Handler(PanelManager pm) {

      super(pm);

      pman = pm;

      // Sorts the panel's data beans into the typed fields; a null list leaves every field null.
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

   } // endTN_Dest_Linkname_Handler

   //-----------------------------------------------------------------------------
   public void actionPerformed(ActionEvent ev) {

      // Busy guard: an event arriving while the flag is set is dropped, and each normal return
      // below clears the flag again.
      if (tnb.isTN_ClientIDs_Active()) return;
      tnb.setTN_ClientIDs_Active(true);

      Object obj = ev.getSource();
      String butText = "";
      // A button is identified by its component name and any other source by its action command.
      if (obj instanceof JButton) {
         butText = ((JButton)obj).getName();
      } else {
         butText = ev.getActionCommand();
      }

      String tmpStr = "buttonpress " + butText;
      CimDefaultPlugin.cvTrace.diagnostic(tmpStr,
                                          "TN3270:TN_Dest_Linkname_Handler", "actionPerformed");

      PanelManager   pman_popup = null;

      if (butText.equals("B_ADD")) {

        // -1 names no table row, whereas doEditEntry stores the edited row's index here; the link
        // name field starts empty for a new entry.
        tnb.setClientGroupIndex(-1);
        tnb.setLinknamePopup("");          // enter value

        try {
           pman_popup = new PanelManager("com.ibm.tcp.TN3270", "TN_Linkname_Popup",
                                         pman.getDataBeans());
           TN_Linkname_Popup_Handler handler = new TN_Linkname_Popup_Handler(pman_popup);
           pman_popup.addCommitListener(handler);
           pman_popup.addCancelListener(handler);
           // The popup shares this panel's data beans and is modal over it, so a committed name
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
           // reported and handling continues.
           pman.applyChanges("LS_LINKS");
        } catch (IllegalUserDataException ex) {
           pman.handleDataException(ex);
        }

        // Selections are row indexes held as strings; only the first selected row is edited, and
        // an empty selection just clears the busy flag.
        String[] sel = tnb.getLinksSelection();
        if (sel == null || sel.length == 0) {
          tnb.setTN_ClientIDs_Active(false);
          return;
        }
        doEditEntry(Integer.parseInt(sel[0]));

      } else if (butText.equals("B_REMOVE")) {

        try {
           pman.applyChanges("LS_LINKS");
        } catch (IllegalUserDataException iude) {
           pman.handleDataException(iude);
        }

        CimTable linksTable = tnb.getLinksTable();

        String[] sel = tnb.getLinksSelection();
        if (sel == null || sel.length == 0) {
          tnb.setTN_ClientIDs_Active(false);
          return;
        }
        int cgi = Integer.parseInt(sel[0]);
        // The link name is read only for the trace line below.
        String cn = (String)linksTable.getCell(0,cgi);

        tmpStr = "removing entry, index= " + cgi + ", " + cn;
        CimDefaultPlugin.cvTrace.diagnostic(tmpStr,
                                          "TN3270:TN_Dest_Linkname_Handler", "actionPerformed");
        linksTable.deleteRow(cgi);
        // Fixes the selection after the delete: an emptied table gets no selection, and removing
        // the last row moves it up one, e.g. deleting index 4 of 5 rows leaves size 4 and selects
        // "3"; otherwise the index is kept.
        if (linksTable.getSize()==0) {
          String[] empty_string_list = {};
          tnb.setLinksSelection(empty_string_list);
        } else if (cgi==linksTable.getSize()) {
          String[] _sel = { "" + (cgi-1) };
          tnb.setLinksSelection(_sel);
        }
        // Reactivates the panel so it shows the shortened table and adjusted selection.
        pman.activatePanel();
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
        // Closing the links popup does not end the program; a failure to build it clears the busy
        // flag and returns early.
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
        pman.applyChanges("LS_LINKS");
      }  catch (IllegalUserDataException ex) {
        pman.handleDataException(ex);
      }
      ItemDescriptor item_d = (ItemDescriptor)ev.getItem();
      if (item_d == null) {
        tnb.setTN_ClientIDs_Active(false);
        return;
      }

      // The clicked item's name is its row index as a string, e.g. "0" edits the first link.
      int ii = Integer.parseInt(item_d.getName());
      String tmpStr = "doubleclick, index " + ii;
      CimDefaultPlugin.cvTrace.diagnostic(tmpStr,
                                          "TN3270:TN_Dest_Linkname_Handler", "itemDoubleClicked");
      doEditEntry(ii);
      tnb.setTN_ClientIDs_Active(false);
   } // end itemDoubleClicked

   //-----------------------------------------------------------------------------
   private void doEditEntry(int ii) {

      // Records the row being edited and copies its link name into the popup field, so the popup
      // opens showing the current value.
      tnb.setClientGroupIndex(ii);
      CimTable linksTable = tnb.getLinksTable();
      String cn = (String)linksTable.getCell(0,ii);  // value

      tnb.setLinknamePopup(cn);

      String tmpStr = "editing LinksTable entry: index=" + ii + ", " +
                      cn;
      CimDefaultPlugin.cvTrace.diagnostic(tmpStr,
                                          "TN3270:TN_Dest_Linkname_Handler", "doEditEntry");

      try {
         PanelManager pman_popup = new PanelManager("com.ibm.tcp.TN3270", "TN_Linkname_Popup",
                                                pman.getDataBeans());
         TN_Linkname_Popup_Handler handler = new TN_Linkname_Popup_Handler(pman_popup);
         pman_popup.addCommitListener(handler);
         pman_popup.addCancelListener(handler);
         pman_popup.setModalRelativeTo(pman);
         // The popup panel is activated before it is shown, after its field was filled from the
         // row above.
         pman_popup.activatePanel();
         pman_popup.setVisible(true);
      } catch (DisplayManagerException ex) {
         CimDefaultPlugin.cvTrace.traceException(ex);
         ex.printStackTrace();
      }

   } // end doEditEntry

} // end class TN_Dest_Linkname_Handler
