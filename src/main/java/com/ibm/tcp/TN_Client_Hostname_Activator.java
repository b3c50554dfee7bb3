/*
 * Refreshes the LS_HOSTNAMES component of its panel whenever an action event arrives, writing a
 * diagnostic trace of the calling class and method first. The constructor keeps the panel manager
 * and sorts the panel's data beans into typed fields; the action handler itself uses only the
 * panel manager.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Event handler that refreshes the hostnames list on the TN client hostname panel.
 */

public class TN_Client_Hostname_Activator extends EventHandler implements ActionListener
{

private static final String cvCopyRight =
    "\n" + "Licensed Materials - Property of IBM\n" +
    "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
    "All Rights Reserved\n" +
    "US Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "GSA ADP Schedule Contract with the IBM Corp.\n";

private static final boolean DEBUG = false;

private PanelManager pman;
private NavigationBean nb;
private ConfigDataBean cdb;
private BasicSettingsBean bsb;
private NetworkConnectionsBean ncb;
private ServersBean sb;
private Tn3270Bean tnb;

public TN_Client_Hostname_Activator(PanelManager pm)
{
   super(pm);
   this.pman = pm;

   // Get the data beans
   DataBean databeans[] = this.pman.getDataBeans();
   // A null bean array leaves every bean field null.
   if(databeans != null)
   {
      for(int i = 0; i < databeans.length; i++)
      {
         // The else-if chain stops at the first type that matches, and a later bean of the same
         // type replaces an earlier one. Beans of any other type are skipped.
         if(databeans[i] instanceof NavigationBean)
            nb = (NavigationBean) databeans[i];
         else if(databeans[i] instanceof ConfigDataBean)
            cdb = (ConfigDataBean) databeans[i];
         else if(databeans[i] instanceof BasicSettingsBean)
            bsb = (BasicSettingsBean) databeans[i];
         else if(databeans[i] instanceof NetworkConnectionsBean)
            ncb = (NetworkConnectionsBean) databeans[i];
         else if(databeans[i] instanceof ServersBean)
            sb = (ServersBean) databeans[i];
         else if(databeans[i] instanceof Tn3270Bean)
            tnb = (Tn3270Bean) databeans[i];
      }
   }
}

/**
 * The event's source and command are not read, so every action gets the same refresh.
 */
public void actionPerformed(ActionEvent event)
{
    // Trace where we came from (who called us)
    String [] calleeInfo = CimExtendedTrace.getClassAndMethod(2);
    // The stack-depth argument picks which frame is reported; elements 0 and 1 are joined as
    // class.method.
    String calleeName = calleeInfo[0] + "." + calleeInfo[1];
    CimDefaultPlugin.cvTrace.diagnostic("invoked from " + calleeName, "TN3270:TN_Client_Hostname_Activator", "actionPerformed");

    // Refresh the list
    pman.refreshComponent("LS_HOSTNAMES");
}

}
