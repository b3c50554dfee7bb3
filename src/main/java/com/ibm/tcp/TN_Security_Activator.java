/*
 * Hides the Commit, Cancel and Help controls of the Security panel when it is activated while no
 * port table row is selected, and logs which class and method triggered the activation. The
 * constructor picks the panel's shared data beans out by type, so actionPerformed can read the
 * selected port index from the Tn3270 bean.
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
 * Activator for the Security panel
 */
public class TN_Security_Activator extends EventHandler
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

   /**
    * Panel manager of the Security panel, used to find and hide its buttons.
    */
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
   public TN_Security_Activator(PanelManager pman)
   {
      super(pman);

      this.pman = pman;
      // Each bean is matched against the six types in order and stored in the first field whose
      // type fits; if two beans share a type, the later one wins. A null array leaves every bean
      // field null.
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

      // The first two elements of the returned array are joined as "class.method" to name the
      // caller in the diagnostic trace.
      String[] stack = CimExtendedTrace.getClassAndMethod(2);
      String line_o_stack = stack[0] + "." + stack[1];
      CimDefaultPlugin.cvTrace.diagnostic("invoked from " + line_o_stack,
                                          "TN3270:TN_Security_Activator",
                                          "actionPerformed");

      // hide the Commit/Cancel/Help buttons when no port table entry is selected
      if (tnb.getPortsTableIndex() == -1) {

         // OK and Cancel are hidden by name through the panel manager. Help is hidden through its
         // parent container, which also hides anything else placed in that container.
         pman.setVisible("B_OK",false);
         pman.setVisible("B_CANCEL",false);
         pman.getComponent("B_HELP").getParent().setVisible(false);
      }
   }
}
