/*
 * Reacts to an action event on the port information panel by tracing where it was invoked from
 * and, when the Tn3270Bean reports a ports-table index of -1, hiding the B_SSL button. The
 * constructor picks the needed beans out of the panel manager's data beans once, and
 * actionPerformed reads tnb from that scan.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TN_Port_Information_Activator extends EventHandler implements ActionListener {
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

  public TN_Port_Information_Activator(PanelManager pman) {
    super(pman);
    this.pman = pman;

    // Each data bean is sorted into the field of its type. With two beans of one type the later
    // one wins, and a null array leaves every field null.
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
    // The first two returned entries are joined with a dot and logged as the point this handler
    // was invoked from.
    String[] samd = CimExtendedTrace.getClassAndMethod (2);
    String cmsg = samd[0] + "." + samd[1];
    String msg = "invoked from " + cmsg;
    CimDefaultPlugin.cvTrace.diagnostic
      (msg, "TN3270:TN_Port_Information_Activator", "actionPerformed");

    // hide the SSL button when no port index is set
    if (tnb.getPortsTableIndex() == -1) {
      // This method only hides the button; it never makes it visible again.
      pman.setVisible ("B_SSL", false);
    }
  }
}
