package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *     Class:        TN_Linkname_Popup_Activator.java
 *
 *     Description:    Refreshes the components of the link name popup
 *                            when it is activated.
 *
 **/

public class TN_Linkname_Popup_Activator  extends EventHandler implements ActionListener
{
  private static final String cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
    "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
    "All Rights Reserved\nUS Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "GSA ADP Schedule Contract with the IBM Corp.\n";

  // Set this to true to get debug statements out
  private static final boolean DEBUG = false;

  // Need to keep a pointer to our panelManager and dataBeans
  private PanelManager     pman;
  private NavigationBean   nb;
  private ConfigDataBean   cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;

/*************************************************************************/
/**                                                                     **/
/**    Constructor                                                      **/
/**                                                                     **/
/*************************************************************************/
  /**
   * Keeps pointers to the panel manager and to the data beans
   *   of the panel set.
   */
  public TN_Linkname_Popup_Activator(PanelManager pman) {
    // The last bean of each type wins, and a type missing from the panel set leaves its field
    // null.
    super(pman);
    this.pman = pman;

    // Get the DataBeans from the Panel set.
    DataBean[] beans = this.pman.getDataBeans();
    if (beans != null) {
      for (int i=0; i<beans.length; i++) {
        DataBean bean = beans[i];

        // You can tell which is which, by using instanceof.
        if (bean instanceof NavigationBean)
          nb = (NavigationBean) bean;
        else if (bean instanceof ConfigDataBean)
          cdb = (ConfigDataBean) bean;
        else if (bean instanceof BasicSettingsBean)
          bsb = (BasicSettingsBean) bean;
        else if (bean instanceof NetworkConnectionsBean)
          ncb = (NetworkConnectionsBean) bean;
        else if (bean instanceof ServersBean)
          sb = (ServersBean) bean;
        else if (bean instanceof Tn3270Bean)
          tnb = (Tn3270Bean) bean;
      }
    }

  }// end of TN_Linkname_Popup_Activator Constructor


/*************************************************************************/
/**                                                                     **/
/**    Refresh every component of the panel.                            **/
/**                                                                     **/
/*************************************************************************/

    public void actionPerformed(ActionEvent evt) {

        // Traces the caller of this method as class.method, taken from the call stack.
        String source[] = CimExtendedTrace.getClassAndMethod(2);
        String sourceString = source[0] + "." + source[1];

        CimDefaultPlugin.cvTrace.diagnostic("invoked from " + sourceString,
                "TN3270:TN_Linkname_Popup_Activator", "actionPerformed");
    // Need to force a button invisible/visible
    {
      // Refreshes each direct child of the panel's container by its component name, so that state
      // such as a button's visibility is re-evaluated on every activation. Components nested
      // inside those children are not reached by this loop.
      Component[] comps = pman.getContainer().getComponents();

      for (int i=0; i< comps.length;i++) {
         pman.refreshComponent(comps[i].getName());
      }
    }

  }



} // end class TN_Linkname_Popup_Activator
