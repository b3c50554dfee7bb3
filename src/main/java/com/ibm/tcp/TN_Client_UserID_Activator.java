package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that redraws the LS_USERIDS list on this handler's panel.
 */
public class TN_Client_UserID_Activator extends EventHandler   implements ActionListener
{
    private static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n" +
              "5694-A01  (C) Copyright Example Vendor 2001, 2004\n" +
              "All Rights Reserved\n" +
              "US Government Users Restricted Rights -\n" +
              "Use, duplication or disclosure restricted by\n" +
              "GSA ADP Schedule Contract with Example Vendor.\n";

  private static final boolean          DEBUG            = false;
  // Basic attributes of a panel
  private PanelManager              pman;


  // Databeans in this panel - use local variable names to indentify intended bean
  private NavigationBean            nb;
  private ConfigDataBean            cdb;
  private BasicSettingsBean         bsb;
  private NetworkConnectionsBean    ncb;
  private ServersBean               sb;
  private Tn3270Bean                tnb;

  //   Constructor
  public TN_Client_UserID_Activator(PanelManager pman)
  {
    super(pman);

    this.pman = pman;   // save PanelManager reference

    // get the definitions (DataBeans) from the panel that has the handler
    DataBean[] databeans = pman.getDataBeans();
    if (databeans == null) return;

    // Beans are picked by type, and the later of two beans of one type wins. If getDataBeans
    // returns null, every bean field stays null.
    for (int i=0; i<databeans.length; i++)
    {
      DataBean  db = databeans[i];
      if (db instanceof NavigationBean) nb = (NavigationBean) db;
      else
      if (db instanceof ConfigDataBean) cdb = (ConfigDataBean) db;
      else
      if (db instanceof BasicSettingsBean) bsb = (BasicSettingsBean)db;
      else
      if (db instanceof NetworkConnectionsBean) ncb = (NetworkConnectionsBean)db;
      else
      if (db instanceof ServersBean) sb = (ServersBean)db;
      else
      if (db instanceof Tn3270Bean) tnb = (Tn3270Bean)db;
    }

  }    // End of constructor


/*
 *

    Method   : actionPerformed(ActionEvent e)
    Input    : ActionEvent for activator method
    Effects  : Refreshes the user id list

*/

 public void actionPerformed (ActionEvent e)
   {
       // Index 0 is the caller's class and index 1 its method, traced joined by a dot, as in
       // "Foo.bar".
       String[]         nameParts  = CimExtendedTrace.getClassAndMethod(2);  //using 2 jumps over actionPerformed in trace
       String           callerName = nameParts[0] + "." + nameParts[1];
       CimDefaultPlugin.cvTrace.diagnostic("invoked from "+callerName,"TN3270:TN_Client_UserID_Activator","actionPerformed");

     // Only LS_USERIDS is refreshed; the panel's other components are left as they are.
     pman.refreshComponent("LS_USERIDS");
}

}
