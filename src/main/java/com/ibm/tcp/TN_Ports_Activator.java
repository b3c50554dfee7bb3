/*
 * Rebuilds the ports table shown on the panel from the port information held in the Tn3270Bean,
 * each time an action event arrives. Every source row becomes a three-column display row. The
 * report button is enabled only when there is at least one port. Then every top-level component of
 * the panel is refreshed so the new table contents appear.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TN_Ports_Activator extends EventHandler implements ActionListener {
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

  public TN_Ports_Activator(PanelManager pman) {
    super(pman);
    this.pman = pman;

    // Sorts the panel's data beans into typed fields. A later bean of a type replaces an earlier
    // one, and a null array leaves all fields null.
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
    String[] samd = CimExtendedTrace.getClassAndMethod (2);
    String cmsg = samd[0] + "." + samd[1];
    String msg = "invoked from " + cmsg;
    CimDefaultPlugin.cvTrace.diagnostic
      (msg, "TN3270:TN_Ports_Activator", "actionPerformed");

    // populate ports table
    CimTable pTable = tnb.getPortsTable();
    // The table is cleared first so that repeated events do not append the same ports again.
    pTable.clearTable();
    CimTable pInfo = tnb.getTn3270Data().getPortInfo();
    int len = pInfo.getSize();

    for (int i=0; i<len; i++) {
      Object[] row = pInfo.getRow (i);
      // Column 0 only picks the yes/no text. The value PORT gives the localized NO string and
      // anything else gives the localized YES string. Example: source row {PORT, 23, x} becomes
      // display row {23, NO text, x}.
      String defStr = null;
      String in = (String)row[0];
      if (in.equals ("PORT"))
        defStr = CimDefaultPlugin.getString ("NO".intern(), null);
      else
        defStr = CimDefaultPlugin.getString ("YES".intern(), null);
      String[] prow = new String[3];
      prow[0] = (String)row[1];
      prow[1] = defStr;
      prow[2] = (String)row[2];
      pTable.addRow (prow);
    }

    // disable report button if ports table is empty
    pman.setEnabled ("B_REPORT", len > 0);

    // refresh all components for this panel
    Component[] children = pman.getContainer().getComponents();
    for (int i=0; i<children.length; i++) {
      // Only the container's direct children are refreshed, and each is looked up by its component
      // name.
      pman.refreshComponent (children[i].getName());
    }
  }
}
