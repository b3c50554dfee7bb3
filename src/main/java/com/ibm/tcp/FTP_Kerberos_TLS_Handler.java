/*
 * Listens for the Kerberos/TLS panel's buttons and records in the diagnostic trace which one was
 * pressed. The COMMIT and CANCEL branches contain no statements. An event therefore changes no
 * bean data and takes no further action. The shared data beans are still gathered by type at
 * construction.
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
 *
 * This class handles events from the Kerberos TLS panel.
 *
 */

public class FTP_Kerberos_TLS_Handler extends EventHandler implements ActionListener
{

   private static final String cvCopyRight = "\n" +
      "Licensed Materials - Property of IBM\n" +
      "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the IBM Corp.\n";

   private static final String CLASS = "FTP_Kerberos_TLS_Handler";
   private static final boolean DEBUG = false;

   private PanelManager pman;
   private NavigationBean nb;
   private ConfigDataBean cdb;
   private BasicSettingsBean bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean sb;
   private Tn3270Bean tnb;
   private FtpBean ftpb;

   /**
    * Keeps a reference to each shared data bean found in the panel manager. The later of two beans
    * of one type replaces the earlier, and a type with no bean stays null; actionPerformed reads
    * none of them.
    */
   public FTP_Kerberos_TLS_Handler (PanelManager pm)
   {
      super(pm);
      pman   = pm;
      DataBean[] db1 = pman.getDataBeans();
      if (db1 != null)
      {
            for (int i=0; i<db1.length; i++) {
                DataBean db = db1[i];
                if (db instanceof NavigationBean) {
                    nb =  (NavigationBean)db;
                }
                else if (db instanceof ConfigDataBean) {
                    cdb = (ConfigDataBean)db;
                }
                else if (db instanceof BasicSettingsBean) {
                    bsb = (BasicSettingsBean)db;
                }
                else if (db instanceof NetworkConnectionsBean) {
                    ncb = (NetworkConnectionsBean)db;
                }
                else if (db instanceof ServersBean) {
                    sb = (ServersBean)db;
                }
                else if (db instanceof Tn3270Bean) {
                    tnb = (Tn3270Bean)db;
                }
                else if (db instanceof FtpBean) {
                    ftpb = (FtpBean)db;
                }
            }
      }
   }

  // This method handles actions events
  public void actionPerformed(ActionEvent ev)
  {
    // The command is the JButton's component name when the source is a button, otherwise the
    // event's action command, so the trace shows which control fired.
    Object source = ev.getSource();
    String command="";
    if (source instanceof JButton) {
          command = ((JButton)source).getName();
    }
    else {
        command = ev.getActionCommand();
    }
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+command, "FTP:FTP_Kerberos_TLS_Handler", "actionPerformed");

    // Any command other than COMMIT or CANCEL falls through both branches as well, so every event
    // ends after the trace call.
    if (command.equals("COMMIT"))
    {
    }
    else if (command.equals("CANCEL"))
    {
    }
  }
}
