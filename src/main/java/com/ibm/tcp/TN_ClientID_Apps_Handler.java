/*
 * Handles the buttons of the panel that adds a client ID mapping for a TN3270 port. The
 * constructor picks the panel's data beans out of the PanelManager. On COMMIT, actionPerformed
 * reads the application type and name chosen on the panel from the Tn3270Bean and builds a
 * six-column row from them. It appends that row to the mapped client IDs table of the current port
 * and then reactivates the owning panel. CANCEL, and any other name, changes nothing.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class TN_ClientID_Apps_Handler extends EventHandler implements ActionListener {
    private static final String cvCopyRight = "\nLicensed Materials - Property of Sample Vendor\n5694-A01  (C) Copyright Sample Vendor Inc. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Sample Vendor Inc.\n";
  private static final boolean DEBUG = false;

  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;

  /**
   * Keeps the last bean of each known type; a type that is absent leaves its field null, and
   * COMMIT dereferences tnb, so a Tn3270Bean must be among the data beans.
   */
  public TN_ClientID_Apps_Handler(PanelManager pman) {
    super(pman);
    this.pman = pman;
    DataBean[] databeans = pman.getDataBeans();

    if (databeans != null) {
      for (int i=0; i<databeans.length; i++) {
        DataBean bean = databeans[i];
        if (bean instanceof NavigationBean) {
          nb = (NavigationBean)bean;
        }else if (bean instanceof ConfigDataBean) {
          cdb = (ConfigDataBean)bean;
        }else if (bean instanceof BasicSettingsBean) {
          bsb = (BasicSettingsBean)bean;
        }else if (bean instanceof NetworkConnectionsBean) {
          ncb = (NetworkConnectionsBean)bean;
        }else if (bean instanceof ServersBean) {
          sb = (ServersBean)bean;
        }else if (bean instanceof Tn3270Bean) {
          tnb = (Tn3270Bean)bean;
        }
      }
    }
  }

  public void actionPerformed(ActionEvent ae) {
    Object source = ae.getSource();
    String buttonName = "";
    // A JButton is identified by its component name; any other source falls back to the action
    // command string.
    if (source instanceof JButton) buttonName = ((JButton)source).getName();
    else                           buttonName = ae.getActionCommand();
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+buttonName,"TN3270:TN_ClientID_Apps_Handler","actionPerformed");
    if (buttonName.equals("COMMIT")) {
      // The mapped client IDs table is held as element 2 of the current port's row, so the new row
      // is added straight into the bean's data and not into a copy built here.
      CimTable mappedClientIDsTable = (CimTable)tnb.getTn3270Data().getCurrent_PortInfo_MappedClientIds_Row()[2];
      String applType = tnb.getClientIdApplType();
      // Columns 0 and 1 take a keyword and its application value; columns 2 to 4 default to "NO"
      // and column 5 to an empty string.
      String[] row = new String[6];
      row[0] = null;
      row[1] = null;
      row[2] = "NO";
      row[3] = "NO";
      row[4] = "NO";
      row[5] = "";
      // For example, selecting the printer radio button gives a row starting "PRTDEFAULTAPPL"
      // followed by the value from getClientIdPrinterAppl.
      if (applType.equalsIgnoreCase("RB_APPLTYPE_PRINTER")) {
        row[0] = "PRTDEFAULTAPPL";
        row[1] = tnb.getClientIdPrinterAppl();
      }else if (applType.equalsIgnoreCase("RB_APPLTYPE_TERM")) {
        row[0] = "DEFAULTAPPL";
        row[1] = tnb.getClientIdDefAppl();
      }else if (applType.equalsIgnoreCase("RB_APPLTYPE_USS")) {
        row[0] = "USSTCP";
        row[1] = tnb.getClientIdUssTable();
      }else {// Linemode
        row[0] = "LINEMODEAPPL";
        row[1] = tnb.getClientIdLinemodeAppl();
      }
      // Control passes back to the owner panel only after the row has been added, so the owner
      // sees the new entry.
      mappedClientIDsTable.addRow(row);
      ((PanelManager)pman.getOwnerManager()).activatePanel();
    }else if (buttonName.equals("CANCEL")) {
      // Do nothing.
    }
  }
}
