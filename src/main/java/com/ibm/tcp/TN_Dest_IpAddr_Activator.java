/*
 * Event handler that traces where it was invoked from and then asks its panel manager to refresh
 * the TA_DESTIPADDRS component, so the destination IP address list is redrawn from the current
 * bean data. It keeps references to the shared data beans found at construction, but the action
 * uses only the panel manager.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TN_Dest_IpAddr_Activator extends EventHandler implements ActionListener {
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
   * Assigns each bean to the first type it matches in the else-if chain. A later bean of the same
   * type replaces an earlier one, and a missing type, or a null array, leaves the field null.
   */
  public TN_Dest_IpAddr_Activator(PanelManager pmanager) {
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
    // trace method invocation only
    String traceClassAndMethod[] = CimExtendedTrace.getClassAndMethod(2);
    // Joins the two names returned by getClassAndMethod(2) into one Class.method string for the
    // trace text, which is written before the refresh.
    String methodSpec = traceClassAndMethod[0] + "." + traceClassAndMethod[1];
    CimDefaultPlugin.cvTrace.diagnostic("invoked from " + methodSpec, "TN3270:TN_Dest_IpAddr_Activator", "actionPerformed");
    
    // refresh destination IP address list
    pman.refreshComponent("TA_DESTIPADDRS");
  }
}
