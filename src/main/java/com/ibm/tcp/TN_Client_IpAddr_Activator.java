/*
 * Refreshes one named component of its panel whenever it receives an action event, leaving the
 * panel's other components as they are. The constructor collects the panel's shared data beans by
 * type. actionPerformed first logs the invoking class and method through the plugin's trace, then
 * asks the panel manager to refresh that single component.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is the activator that refreshes the TA_IPADDRS component
 * displaying the IP addresses.
 */
public class TN_Client_IpAddr_Activator extends EventHandler 
implements ActionListener{

  private static final String cvCopyRight = 
      "\nLicensed Materials - Property of IBM" + 
      "\n5694-A01  (C) Copyright IBM Corp. 2001, 2004" + 
      "\nAll Rights Reserved" + 
      "\nUS Government Users Restricted Rights -" +  
      "\nUse, duplication or disclosure restricted by" + 
      "\nGSA ADP Schedule Contract with the IBM Corp.\n";
  private static final boolean DEBUG = false;
  //DataBeans
  private PanelManager pman = null;
  private NavigationBean nb = null;
  private ConfigDataBean cdb = null;

  
  private BasicSettingsBean bsb = null;
  private NetworkConnectionsBean ncb = null;
  private ServersBean sb = null;
  private Tn3270Bean tnb = null;

  
  /**
   * The bean lookup mirrors the other handlers: one pass over the manager's beans, with each type
   * match overwriting its field. A bean type not present leaves that field null.
   */
  public TN_Client_IpAddr_Activator (PanelManager panelManager) {
    super(panelManager);
    pman = panelManager;
    DataBean[] beans = pman.getDataBeans();
    if (beans != null) {
      for (int i=0; i<beans.length; i++) {
        DataBean b = beans[i];
        if (b instanceof NavigationBean) {
          nb = (NavigationBean)b;      // set the NavigationBean instance
        }
        else if (b instanceof ConfigDataBean) {
          cdb = (ConfigDataBean)b;      // set the ConfigDataBean instance
        }
        else if (b instanceof BasicSettingsBean) {
          bsb = (BasicSettingsBean)b;      // set the BasicSettingsBean instance
        }
        else if (b instanceof NetworkConnectionsBean) {
          ncb = (NetworkConnectionsBean)b;      // set the NetworkConnectionsBean instance
        }
        else if (b instanceof ServersBean) {
          sb = (ServersBean)b;      // set the ServersBean instance
        }
        else if (b instanceof Tn3270Bean) {
          tnb = (Tn3270Bean)b;      // set the Tn3270Bean instance
        }
      }           // for      
    }
  }
  
  public void actionPerformed (ActionEvent event) {
    	// The two returned strings are joined with a dot, giving "Class.method", for the
    	// diagnostic line only. They do not affect what gets refreshed.
    	String callerID[] = CimExtendedTrace.getClassAndMethod(2);
  	String caller = 
  		new StringBuffer(callerID[0]).append(".").append(callerID[1])
  		.toString();
    CimDefaultPlugin.cvTrace.diagnostic(
        "invoked from "+caller, 
                     "TN3270:TN_Client_IpAddr_Activator", "actionPerformed"); 
 // Refreshing by this fixed name assumes the panel defines a component called TA_IPADDRS. No other
 // component is touched, so anything else shown on the panel keeps its previous values.
 pman.refreshComponent("TA_IPADDRS");
}

// end of class
}
