/*
 * Drives the default-LU list. Add, Edit, Remove and a double-click on an item either open a
 * TN_LU_Entry popup or delete the selected row of the Tn3270Bean's default LU table. The popup is
 * built on the same data beans, and the LU index is set in the bean first: -1 for add, or the row
 * for edit. Each entry point checks and sets the bean's TN_Main_PSorWZ_Active flag, so a click
 * that arrives while the flag is set does nothing.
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

public class TN_Default_LUs_Handler extends EventHandler implements ActionListener, DoubleClickListener {
  private static final String cvCopyRight = "\n" + "Licensed Materials - Property of Sample Vendor\n" + "5694-A01  (C) Copyright Sample Vendor 2001, 2004\n" + "All Rights Reserved\n"
      + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with the Sample Vendor.\n";

  private static final boolean DEBUG = false;

  private PanelManager pman;

  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;

  /**
   * Sorts the shared beans into fields by type. A later bean of the same type wins, and a missing
   * type leaves its field null.
   */
  public TN_Default_LUs_Handler(PanelManager pmanager) {
    super(pmanager);
    pman = pmanager;
    DataBean beans[] = pman.getDataBeans();
    DataBean bean;
    if (beans != null) {
      for (int i=0 ; i<beans.length ; i++) {
        bean = beans[i];
        if (bean instanceof NavigationBean) {
          nb = (NavigationBean)bean;
        } else if (bean instanceof ConfigDataBean) {
          cdb = (ConfigDataBean)bean;
        } else if (bean instanceof BasicSettingsBean) {
          bsb = (BasicSettingsBean)bean;
        } else if (bean instanceof NetworkConnectionsBean) {
          ncb = (NetworkConnectionsBean)bean;
        } else if (bean instanceof ServersBean) {
          sb = (ServersBean)bean;
        } else if (bean instanceof Tn3270Bean) {
          tnb = (Tn3270Bean)bean;
        }
      }
    }
  }
  
  public void actionPerformed(ActionEvent ae) {
    // The flag is set here and cleared on each return path below, including the early ones.
    if (!tnb.isTN_Main_PSorWZ_Active()) {
      tnb.setTN_Main_PSorWZ_Active(true);

      Object source = ae.getSource();
      String btnName = "";
      if (source instanceof JButton) {
        btnName = ((JButton)source).getName();
      } else {
        btnName = ae.getActionCommand();
      }
      CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + btnName, "TN3270:TN_Default_LUs_Handler", "actionPerformed");
      PanelManager pmanager = null;
      if (btnName.equals("B_ADD")) {
        // An index of -1 marks a new entry rather than an existing row.
        tnb.setLuIndex(-1);
        try {
          // If the popup cannot be built, the failure is traced and the flag is cleared before
          // returning, because the reset at the end is skipped.
          pmanager = new PanelManager("com.ibm.tcp.TN3270", "TN_LU_Entry", pman.getDataBeans());
        } catch (DisplayManagerException dme) {
          CimDefaultPlugin.cvTrace.traceException(dme);
          dme.printStackTrace();
          tnb.setTN_Main_PSorWZ_Active(false);
          return;
        }
        pmanager.setExitOnClose(false);
        pmanager.setModalRelativeTo(pman);

        TN_LU_Entry_Handler lud = new TN_LU_Entry_Handler(pmanager);
        pmanager.addCancelListener(lud);
        pmanager.addCommitListener(lud);
        pmanager.setVisible(true);

      } else if (btnName.equals("B_EDIT")) {
        try {
          // applyChanges moves the panel's current state, including the list selection, into the
          // beans before the selection is read. Invalid input goes to handleDataException, and the
          // action still continues.
          pman.applyChanges();
        } catch (IllegalUserDataException iude) {
          pman.handleDataException(iude);
        }
        // Selections are row indices held as strings. With nothing selected, the action ends
        // without opening a popup.
        if (tnb.getDefaultLusSelection().length == 0) {
          tnb.setTN_Main_PSorWZ_Active(false);
          return;
        }
        doEditEntry(Integer.parseInt(tnb.getDefaultLusSelection()[0]));

      } else if (btnName.equals("B_REMOVE")) {
        try {
          pman.applyChanges();
        } catch (IllegalUserDataException iude) {
          pman.handleDataException(iude);
        }
        CimTable table = tnb.getDefaultLusTable();
        if (tnb.getDefaultLusSelection().length == 0) {
          tnb.setTN_Main_PSorWZ_Active(false);
          return;
        }
        int selectedIdx = Integer.parseInt(tnb.getDefaultLusSelection()[0]);
        String lineName = (String)table.getCell(0,selectedIdx);
        String traceMsg = "removing entry, index= "+ selectedIdx + ", " + lineName;
        CimDefaultPlugin.cvTrace.diagnostic(traceMsg, "TN3270:TN_Default_LUs_Handler", "actionPerformed");

        table.deleteRow(selectedIdx);
        // Keeps the selection on a valid row. An empty table clears it, and removing the last row
        // moves it up one: with three rows and index 2 removed, the size becomes 2 and the
        // selection becomes "1". Otherwise the index is kept and now points at the row that moved
        // up.
        if(table.getSize()==0) {
          tnb.setDefaultLusSelection(new String[0]);
        } else if(selectedIdx==table.getSize()) {
          tnb.setDefaultLusSelection(new String[]{""+(selectedIdx-1)});
        }

        pman.activatePanel();
        pman.activatePanel();

      }
      tnb.setTN_Main_PSorWZ_Active(false);
    }
  }

  public void itemDoubleClicked(DoubleClickEvent dce) {
   if (!tnb.isTN_Main_PSorWZ_Active()) {
      tnb.setTN_Main_PSorWZ_Active(true);
      try {
        pman.applyChanges();
      } catch (IllegalUserDataException iude) {
        pman.handleDataException(iude);
      }
      // The item's name is its row index as a string. A null item just clears the flag and
      // returns.
      ItemDescriptor item = (ItemDescriptor)dce.getItem();
      if (item == null) {
        tnb.setTN_Main_PSorWZ_Active(false);
        return;
      }
      int index = Integer.parseInt(item.getName());
      String firstParam = "doubleclick, index " + index;
      CimDefaultPlugin.cvTrace.diagnostic(firstParam, "TN3270:TN_Default_LUs_Handler", "itemDoubleClicked");
      doEditEntry(index);
      tnb.setTN_Main_PSorWZ_Active(false);
    }
  }

  /**
   * Stores the row index in the bean and reads cell 0 only for the trace. It then opens a
   * TN_LU_Entry popup relative to this panel, with commit and cancel listeners attached. A
   * DisplayManagerException is traced and no popup appears; the callers clear the flag afterwards.
   */
  private void doEditEntry(int index) {
    tnb.setLuIndex(index);
    CimTable table = tnb.getDefaultLusTable();
    String lineName = (String)table.getCell(0,index);
    String traceMsg = "editing DefaultLusTable entry: index=" + index + ", " + lineName;
    CimDefaultPlugin.cvTrace.diagnostic(traceMsg, "TN3270:TN_Default_LUs_Handler", "doEditEntry");

    try {
      PanelManager pmanager = new PanelManager("com.ibm.tcp.TN3270", "TN_LU_Entry", pman.getDataBeans());
      TN_LU_Entry_Handler lud = new TN_LU_Entry_Handler(pmanager);
      pmanager.addCommitListener(lud);
      pmanager.addCancelListener(lud);

      pmanager.setModalRelativeTo(pman);
      pmanager.activatePanel();
      pmanager.setVisible(true);

    } catch (DisplayManagerException dme) {
      CimDefaultPlugin.cvTrace.traceException(dme);
      dme.printStackTrace();
    }

  }

}
