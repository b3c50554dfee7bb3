/*
 * Handles the Commit and Cancel events of the advanced security dialog that TN_Security_Handler
 * opens. On Cancel it puts back the certificate-authentication and RACF-ID values that
 * TN_Security_Handler saved just before showing the dialog. On every event it clears the Tn3270
 * bean's reference to the dialog's panel manager. The constructor picks the shared data beans out
 * by type, as the other handlers do.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Event handler for the Security - advanced TN3270 panel
 */
public class TN_Security_Advanced_Handler extends EventHandler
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
   public TN_Security_Advanced_Handler(PanelManager pman)
   {
      super(pman);

      this.pman = pman;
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

      // The event is named by the source button's component name when the source is a JButton, and
      // by the action command otherwise. Only the values "COMMIT" and "CANCEL" are tested below.
      String arg = "";
      Object source = ae.getSource();
      if ( source instanceof JButton )
         arg = ((JButton)source).getName();
      else
         arg = ae.getActionCommand();

      CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + arg,
                             "TN3270:TN_Security_Advanced_Handler",
                             "actionPerformed");

      // On COMMIT nothing is restored, so the values the dialog wrote into the bean are kept. Any
      // other name besides CANCEL also keeps them.
      if (!arg.equals("COMMIT")) {

         /*------------------------------------------------*/
         /* Exiting WITHOUT keeping changes: restore saved values */
         /*------------------------------------------------*/

          if (arg.equals("CANCEL")) {
           // The saved values were stored by TN_Security_Handler through setSavedEnableCertAuth
           // and setSavedRacfId when the dialog was opened. For example, if certificate
           // authentication was off on opening and the user ticked it, Cancel sets it back to off.
           tnb.setEnableCertAuthImmediate(tnb.isSavedEnableCertAuth());
           tnb.setRacfId(tnb.isSavedRacfId());
          }
      }

      // This runs for every event, Commit included, so afterwards the bean no longer holds this
      // dialog's panel manager.
      tnb.setTN_Security_Advanced_PM_PM(null);
   }
}
