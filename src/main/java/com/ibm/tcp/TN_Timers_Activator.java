/*
 * Listens for an action on a timers panel and only records, in the diagnostic trace, which class
 * and method invoked it; no data is read or changed. The constructor locates the panel's data
 * beans by type, the same way the other handlers shown here do, but actionPerformed uses none of
 * them.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TN_Timers_Activator extends EventHandler implements ActionListener {
  private static final String cvCopyRight=
      "\nLicensed Materials - Property of IBM"
      +"\n5694-A01 "
      +" (C) Copyright IBM Corp. 2001, 2004"
      +"\nAll Rights Reserved"
      +"\nUS Government Users Restricted Rights -"
      +"\nUse, duplication or disclosure restricted by"
      +"\nGSA ADP Schedule Contract with the IBM Corp."
      +"\n";
  
  /*****************debugging tools**********************/
  private static final boolean DEBUG = false;
  /*****************************************************/

  private PanelManager pman;
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;
  
  public TN_Timers_Activator(PanelManager pman) { 
    super(pman);
    this.pman=pman;
    
    // Each bean is matched by type, with a later bean of the same type replacing an earlier one; a
    // null array leaves every field null.
    DataBean db[]=this.pman.getDataBeans();
    if (db!=null) {
      for (int i=0; i<db.length; i++) {
        DataBean curbean=db[i];
        if (curbean instanceof NavigationBean) nb=(NavigationBean)curbean;
        else if (curbean instanceof ConfigDataBean) cdb=(ConfigDataBean)curbean;
        else if (curbean instanceof BasicSettingsBean) bsb=(BasicSettingsBean)curbean;
        else if (curbean instanceof NetworkConnectionsBean) ncb=(NetworkConnectionsBean)curbean;
        else if (curbean instanceof ServersBean) sb=(ServersBean)curbean;
        else if (curbean instanceof Tn3270Bean) tnb=(Tn3270Bean)curbean;
      }
    }
  }

  public void actionPerformed(ActionEvent e) {
    // Asks for the stack frame two levels up, then joins the first two entries of the result with
    // a dot to form the class.method text for the trace.
    String[] caller_data=CimExtendedTrace.getClassAndMethod(2);
    String caller=caller_data[0]+"."+caller_data[1];
    CimDefaultPlugin.cvTrace.diagnostic("invoked from "+caller, "TN3270:TN_Timers_Activator", "actionPerformed");
  }
  
}
