/*
 * When the Show configuration panel is activated, the only thing done is writing a diagnostic
 * trace line that names the calling class and method. The constructor still picks the panel's
 * shared data beans out by type, as the other handlers do, although actionPerformed reads none of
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

/**
 * Activator for the Show configuration panel
 */
public class TN_Show_Configuration_Activator extends EventHandler
   implements ActionListener
{

   private final static String cvCopyRight = "\n" +
      "Licensed Materials - Property of Example Vendor\n" +
      "5694-A01  (C) Copyright Example Vendor 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the Example Vendor.\n";

   private static final boolean DEBUG = false;

   private PanelManager pman;

   private NavigationBean nb;
   private ConfigDataBean cdb;
   private BasicSettingsBean bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean sb;
   private Tn3270Bean tnb;

   /**
    * Class constructor.
    */
   public TN_Show_Configuration_Activator(PanelManager pman)
   {
      super(pman);

      this.pman = pman;
      // Each bean is stored in the field whose type it matches first, and a later bean of the same
      // type replaces an earlier one. A null array leaves every bean field null.
      DataBean[] beans = this.pman.getDataBeans();
      if (beans == null) return;
      for (int i = 0; i < beans.length; i++)
      {
         DataBean bean = beans[i];
         if        (bean instanceof NavigationBean) {
            nb = (NavigationBean) bean;
         } else if (bean instanceof ConfigDataBean) {
            cdb = (ConfigDataBean) bean;
         } else if (bean instanceof BasicSettingsBean) {
            bsb = (BasicSettingsBean) bean;
         } else if (bean instanceof NetworkConnectionsBean) {
            ncb = (NetworkConnectionsBean) bean;
         } else if (bean instanceof ServersBean) {
            sb = (ServersBean) bean;
         } else if (bean instanceof Tn3270Bean) {
            tnb = (Tn3270Bean) bean;
         }
      }
   }

   public void actionPerformed(ActionEvent ae) {

      // The first two elements of the returned array are joined as "class.method" to show the
      // caller in the trace.
      String[] stack = CimExtendedTrace.getClassAndMethod(2);
      String line_o_stack = stack[0] + "." + stack[1];
      CimDefaultPlugin.cvTrace.diagnostic("invoked from " + line_o_stack,
                                          "TN3270:TN_Show_Configuration_Activator",
                                          "actionPerformed");
   }
}
