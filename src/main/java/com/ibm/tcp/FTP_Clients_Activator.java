/*
 * Fills the FTP clients display table from the client configuration data kept in the shared
 * FtpBean. The constructor picks up the panel's data beans by type once. Each action event then
 * clears the display table and builds one row per client configuration from its security column.
 * It then asks the panel manager to redraw TA_CLIENTS. After construction only ftpb and pman are
 * used.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * This class fills the FTP Clients table.
 *
 */

public class FTP_Clients_Activator extends EventHandler implements ActionListener
{

   private static final String cvCopyRight = "\n" +
      "Licensed Materials - Property of IBM\n" +
      "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the IBM Corp.\n";

   private static final String CLASS = "FTP_Clients_Activator";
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
    * Scans the panel manager's data beans and keeps one reference per known bean type. When two
    * beans share a type the later one wins, and a type with no bean leaves its field null, so
    * actionPerformed needs an FtpBean to be present.
    */
   public FTP_Clients_Activator (PanelManager pm)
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

  // Rebuilds the clients table with the TLS / GSSAPI security flags of each client
  public void actionPerformed(ActionEvent ev)
  {
    // Builds a class.method label with the trace helper so the diagnostic record shows which code
    // fired this event.
    String[] names01 = CimExtendedTrace.getClassAndMethod(2);
    String invoked_from = names01[0] + "." + names01[1];
    CimDefaultPlugin.cvTrace.diagnostic("invoked from " + invoked_from, "FTP:FTP_Clients_Activator", " actionPerformed");

    CimTable clients = ftpb.getClientsTable();
    // Clearing first makes every event a full rebuild, so repeated events do not pile up duplicate
    // rows.
    clients.clearTable();

    CimTable iptable = ftpb.getFtpClientData().getClientInfo();
    for (int i=0; i<iptable.getSize(); i++)
    {
	String tls = CimDefaultPlugin.getString("NO", null);
	String gss = CimDefaultPlugin.getString("NO", null);
	Object[] iprow = iptable.getRow(i);
	// Column 55 must hold a non-null String. TLS and GSSAPI are exclusive, so at most one flag
	// turns YES: a GSSAPI row gives {name, NO, YES}, and any other value gives NO for both.
	if (((String)(iprow[55])).equals("TLS"))
	{
	    tls = CimDefaultPlugin.getString("YES", null);
	}
	else if (((String)(iprow[55])).equals("GSSAPI"))
	{
	    gss = CimDefaultPlugin.getString("YES", null);
	}
	// The display row is the client name from column 13, then the TLS flag, then the GSSAPI flag.
	String[] row = new String[] { 
            (String) (iprow[13]),
	    tls,
	    gss,
	};
	clients.addRow(row);
    }
    // Tells the panel manager to redraw TA_CLIENTS from the rebuilt table.
    pman.refreshComponent("TA_CLIENTS");
  }
}
