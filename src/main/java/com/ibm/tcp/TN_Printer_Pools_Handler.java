/*
 * Handles buttons and double-clicks on the printer pools panel, which has a generic and a specific
 * printer list. Add opens the TN_LU_Entry dialog with LU index -1. Edit and double-click first
 * push the list selection into the Tn3270Bean, then doEditEntry stores the chosen row index and
 * opens the same dialog. Remove deletes the selected row in place and moves the selection. The
 * bean's generic flag tells doEditEntry which table is meant, so it is set before that call. The
 * TN_Main_PSorWZ_Active flag blocks reentry and is cleared on every return.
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
import javax.swing.JList;

public class TN_Printer_Pools_Handler extends EventHandler
                                    implements ActionListener,
                                               DoubleClickListener {
  private final static String cvCopyRight =
    "\nLicensed Materials - Property of Acme Systems\n5694-A01  (C) Copyright Acme Systems 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Acme Systems.\n";

  private static final boolean DEBUG = false;

  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;

  public TN_Printer_Pools_Handler(PanelManager pman) {
    super(pman);
    this.pman = pman;

    // Each bean is assigned to the field of its type. The last bean of a type wins, and a null
    // array leaves tnb null.
    DataBean[] dbs = pman.getDataBeans();
    if (dbs != null) {
      for (int i=0; i<dbs.length; i++) {
	DataBean db = dbs[i];
	if (db instanceof NavigationBean) {
	  nb = (NavigationBean)db;
	}
	else if (db instanceof ConfigDataBean) {
	  cdb = (ConfigDataBean)db;
	}
	else if (db instanceof BasicSettingsBean) {
	  bsb = (BasicSettingsBean)db;
	}
	else if (db instanceof NetworkConnectionsBean) {
	  ncb = (NetworkConnectionsBean)db;
	}
	else if (db instanceof ServersBean) {
	  sb = (ServersBean)db;
	}
	else if (db instanceof Tn3270Bean) {
	  tnb = (Tn3270Bean)db;
	}
      }
    }
  }

  public void actionPerformed (ActionEvent ae) {
    if (!tnb.isTN_Main_PSorWZ_Active()) {
      tnb.setTN_Main_PSorWZ_Active (true);

      // Get the button that was pressed
      Object src = ae.getSource();
      // The name is taken from a JButton's component name, otherwise from the action command.
      // Names matching no branch just reach the flag reset at the end.
      String buttonname = "";
      if (src instanceof JButton) {
        buttonname = ((JButton)src).getName();
      }
      else {
        buttonname = ae.getActionCommand();
      }
      String msg = "buttonpress " + buttonname;
      CimDefaultPlugin.cvTrace.diagnostic
        (msg, "TN3270:TN_Printer_Pools_Handler", "actionPerformed");

      PanelManager pm = null;

      if (buttonname.equals ("B_ADD_GENERIC")) {
        // An LU index of -1 stands for no existing row, unlike the edit paths, which pass the
        // selected row index. The generic flag picks the generic table.
        tnb.setLuIndex (-1);
        tnb.setGeneric (true);
        try {
          pm = new PanelManager ("com.ibm.tcp.TN3270", "TN_LU_Entry", pman.getDataBeans());
        }
        catch (DisplayManagerException e) {
          CimDefaultPlugin.cvTrace.traceException (e);
          e.printStackTrace();
          tnb.setTN_Main_PSorWZ_Active (false);
          return;
        }
        // Closing the dialog must not end the program. The dialog is modal to this panel, and the
        // flag stays set until setVisible returns.
        pm.setExitOnClose (false);
        pm.setModalRelativeTo (pman);
        TN_LU_Entry_Handler sh = new TN_LU_Entry_Handler (pm);
        pm.addCancelListener (sh);
        pm.addCommitListener (sh);
        pm.setVisible (true);
      }
      else if (buttonname.equals ("B_EDIT_GENERIC")) {
        tnb.setGeneric (true);
        try {
          // applyChanges copies the list's selection into the bean before it is read below. A data
          // error is reported, but the method goes on with whatever selection the bean holds.
          pman.applyChanges ("LS_GENERIC_PRINTERS");
        } catch (IllegalUserDataException ex) {
          pman.handleDataException (ex);
        }
        // With nothing selected the button does nothing. The flag must be cleared here because
        // this early return skips the reset at the end.
        if (tnb.getDefaultGenericPrintersSelection().length == 0) { tnb.setTN_Main_PSorWZ_Active (false); return; }
        // Only the first selected entry is used. Selection entries are row indices held as
        // strings.
        int index = Integer.parseInt (tnb.getDefaultGenericPrintersSelection()[0]);
        doEditEntry (index);
      }
      else if (buttonname.equals ("B_REMOVE_GENERIC")) {
        try {
          pman.applyChanges ("LS_GENERIC_PRINTERS");
        } catch (IllegalUserDataException ex) {
          pman.handleDataException (ex);
        }
        if (tnb.getDefaultGenericPrintersSelection().length == 0) { tnb.setTN_Main_PSorWZ_Active (false); return; }
        CimTable cont = tnb.getDefaultGenericPrintersTable();
        int index = Integer.parseInt (tnb.getDefaultGenericPrintersSelection()[0]);
        // The cell at (0, index) is read only for the trace message.
        String luname = (String)cont.getCell (0, index);
        String msg2 = "removing entry, index= " + index + ", " + luname;
        CimDefaultPlugin.cvTrace.diagnostic
          (msg2, "TN3270:TN_Printer_Pools_Handler", "actionPerformed");
        // How the selection is updated after the delete: with rows 0..2 and row 2 selected, the
        // size becomes 2, index equals size, and the selection moves to 1. With row 0 selected it
        // stays 0, which is now the row that was 1. Deleting the only row leaves an empty
        // selection.
        cont.deleteRow (index);
        // update selection
        if (cont.getSize() == 0)
          tnb.setDefaultGenericPrintersSelection (new String[0]);
        else if (index == cont.getSize())
          tnb.setDefaultGenericPrintersSelection (new String[] {"" + (index-1)});
        // refresh all components for this panel
        pman.activatePanel();
        pman.activatePanel();
      }
      else if (buttonname.equals ("B_ADD_SPECIFIC")) {
        tnb.setGeneric (false);
        // Same as the generic add, but with the generic flag cleared so the specific table is
        // meant.
        tnb.setLuIndex (-1);
        try {
          pm = new PanelManager ("com.ibm.tcp.TN3270", "TN_LU_Entry", pman.getDataBeans());
        }
        catch (DisplayManagerException e) {
          CimDefaultPlugin.cvTrace.traceException (e);
          e.printStackTrace();
          tnb.setTN_Main_PSorWZ_Active (false);
          return;
        }
        pm.setExitOnClose (false);
        pm.setModalRelativeTo (pman);
        TN_LU_Entry_Handler sh = new TN_LU_Entry_Handler (pm);
        pm.addCancelListener (sh);
        pm.addCommitListener (sh);
        pm.setVisible (true);
      }
      else if (buttonname.equals ("B_EDIT_SPECIFIC")) {
        // The flag is set before doEditEntry, which picks its table from it.
        tnb.setGeneric (false);
        try {
          pman.applyChanges ("LS_SPECIFIC_PRINTERS");
        } catch (IllegalUserDataException ex) {
          pman.handleDataException (ex);
        }
        if (tnb.getDefaultSpecificPrintersSelection().length == 0) { tnb.setTN_Main_PSorWZ_Active (false); return; }
        int index = Integer.parseInt (tnb.getDefaultSpecificPrintersSelection()[0]);
        doEditEntry (index);
      }
      else if (buttonname.equals ("B_REMOVE_SPECIFIC")) {
        try {
          pman.applyChanges ("LS_SPECIFIC_PRINTERS");
        } catch (IllegalUserDataException ex) {
          pman.handleDataException (ex);
        }
        if (tnb.getDefaultSpecificPrintersSelection().length == 0) { tnb.setTN_Main_PSorWZ_Active (false); return; }
        CimTable cont = tnb.getDefaultSpecificPrintersTable();
        int index = Integer.parseInt (tnb.getDefaultSpecificPrintersSelection()[0]);
        String luname = (String)cont.getCell (0, index);
        String msg2 = "removing entry, index= " + index + ", " + luname;
        CimDefaultPlugin.cvTrace.diagnostic
          (msg2, "TN3270:TN_Printer_Pools_Handler", "actionPerformed");
        // The selection is updated the same way as in the generic remove.
        cont.deleteRow (index);
        // update selection
        if (cont.getSize() == 0)
          tnb.setDefaultSpecificPrintersSelection (new String[0]);
        else if (index == cont.getSize())
          tnb.setDefaultSpecificPrintersSelection (new String[] {"" + (index-1)});
        // refresh all components for this panel
        pman.activatePanel();
        pman.activatePanel();
      }

      tnb.setTN_Main_PSorWZ_Active (false);
    }
  }

  // method from DoubleClickListener interface
  public void itemDoubleClicked (DoubleClickEvent dce) {
    if (!tnb.isTN_Main_PSorWZ_Active()) {
      tnb.setTN_Main_PSorWZ_Active (true);

      // update data beans
      try {
        // Both lists are applied inside one try, so a data error in the generic list skips
        // applying the specific one.
        pman.applyChanges ("LS_GENERIC_PRINTERS");
        pman.applyChanges ("LS_SPECIFIC_PRINTERS");
      } catch (IllegalUserDataException ex) {
        pman.handleDataException (ex);
      }

      // get the table it happened on
      JList list = (JList)dce.getSource();
      // is it a generic or specific printer table?
      String name = list.getName();
      // The list's component name decides the table. Any name other than LS_GENERIC_PRINTERS is
      // taken as the specific list.
      tnb.setGeneric (name.equals("LS_GENERIC_PRINTERS"));
      // get selected item
      ItemDescriptor item = (ItemDescriptor)dce.getItem();
      // just in case this happens on an empty row
      if (item == null) {
        tnb.setTN_Main_PSorWZ_Active (false);
        return;
      }
      // The item name carries the row index as a string, the same form that the selection arrays
      // are parsed from.
      int index = Integer.parseInt (item.getName());
      String msg = "doubleclick, index " + index + "table " + name;
      CimDefaultPlugin.cvTrace.diagnostic
        (msg, "TN3270:TN_Printer_Pools_Handler", "itemDoubleClicked");
      doEditEntry (index);

      tnb.setTN_Main_PSorWZ_Active (false);
    }
  }

  private void doEditEntry (int index) {
    // The index is stored in the bean first, before the entry dialog is built from this panel's
    // data beans.
    tnb.setLuIndex (index);

    CimTable cont = null;
    String msg = null;

    // The generic flag chooses both the table and the label used in the trace.
    if (tnb.isGeneric()) {
      cont = tnb.getDefaultGenericPrintersTable();
      msg = "DefaultGenericPrinters";
    }
    else {
      cont = tnb.getDefaultSpecificPrintersTable();
      msg = "DefaultSpecificPrinters";
    }
    String luname = (String)cont.getCell (0, index);
    String msg2 = "editing " + msg + " entry: index=" + index + ", " + luname;
    CimDefaultPlugin.cvTrace.diagnostic
      (msg2, "TN3270:TN_Printer_Pools_Handler", "doEditEntry");

    PanelManager pman2 = null;
    // Unlike the add paths, the dialog here is activated before it is shown, and a failure is only
    // traced. Callers clear the reentry flag after this method returns.
    try {
      pman2 = new PanelManager("com.ibm.tcp.TN3270",
                               "TN_LU_Entry",
                               pman.getDataBeans());
      TN_LU_Entry_Handler eh = new TN_LU_Entry_Handler(pman2);
      pman2.addCommitListener(eh);
      pman2.addCancelListener(eh);
      pman2.setModalRelativeTo(pman);
      pman2.activatePanel();
      pman2.setVisible(true);
    }
    catch (DisplayManagerException e) {
      CimDefaultPlugin.cvTrace.traceException (e);
      e.printStackTrace();
    }
  }
}
