/*
 * Redraws the generic and specific printer lists of the printer pools panel on each action event,
 * after writing a diagnostic trace that names where it was invoked from. It keeps no state of its
 * own beyond the data beans picked out in the constructor.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TN_Printer_Pools_Activator extends EventHandler implements ActionListener {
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

  public TN_Printer_Pools_Activator(PanelManager pman) {
    super(pman);
    this.pman = pman;

    // Each bean is assigned to the field of its type. The later of two beans of one type wins, and
    // a null array leaves all fields null.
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
    // The first two returned entries are joined with a dot to name the invoking point in the
    // trace.
    String[] samd = CimExtendedTrace.getClassAndMethod (2);
    String cmsg = samd[0] + "." + samd[1];
    String msg = "invoked from " + cmsg;
    CimDefaultPlugin.cvTrace.diagnostic
      (msg, "TN3270:TN_Printer_Pools_Activator", "actionPerformed");

    // refresh printer tables
    pman.refreshComponent ("LS_GENERIC_PRINTERS");
    pman.refreshComponent ("LS_SPECIFIC_PRINTERS");
  }
}
