/*
 * Refreshes the generic and specific terminal lists of the TN_Terminal_Pools panel when it is
 * activated. This makes them redisplay whatever the data beans hold at that moment. The
 * constructor collects the beans by type, as the other activators do. actionPerformed uses only
 * the panel manager, so it works even when no beans were found.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Activation Class for Panel TN_Terminal_Pools
*/
public class TN_Terminal_Pools_Activator extends EventHandler implements ActionListener
{
  private final static String  cvCopyRight =
    
    "\nLicensed Materials - Property of Example Corp\n"+
    "5694-A01  (C) Copyright Example Corp. 2001, 2004\n"+
    "All Rights Reserved\n"+
    "US Government Users Restricted Rights -\n"+
    "Use, duplication or disclosure restricted by\n"+
    "GSA ADP Schedule Contract with the Example Corp.\n";

  private final static  boolean DEBUG = false;

  /**
   * The bean fields are set by the constructor's scan, but actionPerformed reads none of them.
   */
  private PanelManager     pman;
  private NavigationBean   nb;
  private ConfigDataBean  cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;

  // Constructor
  // ----------------------------------------------------------------------------
  public TN_Terminal_Pools_Activator(PanelManager pman)
  {
    super(pman);
    this.pman = pman;

    // A null bean array leaves every bean field null, which this class's activation handling
    // tolerates.
    DataBean[] db = this.pman.getDataBeans();
    if (db != null)
    {
      for (int i=0;i<db.length;i++)
      {
        if (db[i] instanceof NavigationBean) nb = (NavigationBean) db[i];
        else if (db[i] instanceof ConfigDataBean) cdb = (ConfigDataBean) db[i];
        else if (db[i] instanceof BasicSettingsBean) bsb = (BasicSettingsBean) db[i];
        else if (db[i] instanceof NetworkConnectionsBean) ncb = (NetworkConnectionsBean) db[i];
        else if (db[i] instanceof ServersBean) sb = (ServersBean) db[i];
        else if (db[i] instanceof Tn3270Bean) tnb = (Tn3270Bean) db[i];
      }
    }
    else return;
  }

  // Process activation
  public void actionPerformed(ActionEvent e)
  {
    // Element 0 is the class and element 1 the method, joined to record what triggered the
    // activation.
    String classAndMethod[] = CimExtendedTrace.getClassAndMethod(2);
    String fullClassAndMethod = classAndMethod[0] + "." + classAndMethod[1];
    CimDefaultPlugin.cvTrace.diagnostic("invoked from "+fullClassAndMethod, "TN3270:TN_Terminal_Pools_Activator", "actionPerformed");

    // Both lists are refreshed on every activation, so each shows current data even if the other
    // did not change.
    pman.refreshComponent("LS_GENERIC_TERMINALS");
    pman.refreshComponent("LS_SPECIFIC_TERMINALS");
  }
}
