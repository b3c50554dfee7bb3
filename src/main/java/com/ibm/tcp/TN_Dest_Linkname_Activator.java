/*
 * Refreshes the LS_LINKS list of its panel whenever it receives an action, so the list shows the
 * current link data. Before refreshing, it writes a diagnostic trace naming the class and method
 * that triggered the action.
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
 * This event handler refreshes the link name list of its panel.
 */
public class TN_Dest_Linkname_Activator extends EventHandler
    implements ActionListener {

   private static final boolean DEBUG = false;

   private PanelManager pman;
   private NavigationBean       nb;
   private ConfigDataBean       cdb;
   private BasicSettingsBean    bsb;
   private NetworkConnectionsBean   ncb;
   private ServersBean          sb;
   /**
    * Typed references to the panel's data beans; the action below does not read them.
    */
   private Tn3270Bean           tnb;

   public TN_Dest_Linkname_Activator(PanelManager pm) {

      super(pm);

      pman = pm;

      // Sorts the panel's data beans into the typed fields; a null list leaves them all null, and
      // a later bean of the same type replaces an earlier one.
      DataBean[] db_list = pman.getDataBeans();
      if (db_list == null) return;
      for (int i=0; i<db_list.length; i++) {
         DataBean dbi = db_list[i];
         if (dbi instanceof NavigationBean) {
            nb = (NavigationBean)dbi;
         } else if (dbi instanceof ConfigDataBean) {
            cdb = (ConfigDataBean)dbi;
         } else if (dbi instanceof BasicSettingsBean) {
            bsb = (BasicSettingsBean)dbi;
         } else if (dbi instanceof NetworkConnectionsBean) {
            ncb = (NetworkConnectionsBean)dbi;
         } else if (dbi instanceof ServersBean) {
            sb = (ServersBean)dbi;
         } else if (dbi instanceof Tn3270Bean) {
            tnb = (Tn3270Bean)dbi;
         }
      } // endfor

   } // end TN_Dest_Linkname_Activator constructor

   //-----------------------------------------------------------------------------
   public void actionPerformed(ActionEvent ev) {

     // Depth 2 of the call stack gives the code that invoked this handler: element 0 is its class
     // and element 1 its method.
     String[] cm = CimExtendedTrace.getClassAndMethod(2);
     String invoker = cm[0] + "." + cm[1];
     String tmpStr = "invoked from " + invoker;
     // Traced before the refresh so each refresh can be matched to its trigger in the diagnostic
     // log.
     CimDefaultPlugin.cvTrace.diagnostic(tmpStr,
                                         "TN3270:TN_Dest_Linkname_Activator", "actionPerformed");

     // refresh the links list so that it shows the current data.
     //------------------------------------------------------------------------
     pman.refreshComponent("LS_LINKS");

   } // end actionPerformed

} // end class TN_Dest_Linkname_Activator
