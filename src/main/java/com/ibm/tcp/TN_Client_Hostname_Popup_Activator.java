/*
 * Refreshes a panel when the framework sends an action event to this handler. The constructor
 * finds the panel's shared data beans by type and stores them. On each action event,
 * actionPerformed first traces which class and method invoked it. It then asks the same panel
 * manager to refresh every top-level component of the panel's container, looked up by component
 * name.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TN_Client_Hostname_Popup_Activator extends EventHandler 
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
   * The bean array is read once, so beans added to the panel manager later are not picked up. A
   * bean of an unlisted type is skipped, and a missing type leaves its field null. If a type
   * appears twice, the later bean wins because each match overwrites the field.
   */
  public TN_Client_Hostname_Popup_Activator (PanelManager panelManager) {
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
      }// for      
    }
  }
  
  // refreshes every component of the panel
  public void actionPerformed (ActionEvent event) {
  	// The two strings returned here are joined as "first.second" only to build the trace message
  	// below. The refresh does not depend on them.
  	String callerID[] = CimExtendedTrace.getClassAndMethod(2);
  	String caller = 
  		new StringBuffer(callerID[0]).append(".").append(callerID[1])
  		.toString();
        CimDefaultPlugin.cvTrace.diagnostic(
            "invoked from "+caller, 
                         "TN3270:TN_Client_Hostname_Popup_Activator",
            "actionPerformed"); 
      // Only direct children of the container are visited, each refreshed by its name. Nested
      // components inside a child are reached only if refreshing the child by name covers them.
      Component[] components = pman.getContainer().getComponents();
      for (int i=0; i<components.length; i++) {
    	  pman.refreshComponent(components[i].getName());
      }
}

// end of class
}
