/*
 * Rebuilds the LIS list shown on a panel from the network-connections bean when an action fires.
 * The constructor picks the beans out of the panel manager's data beans as the links handler does.
 * Each action first sets the LIS index to -1. It then refills the LIS table in vector order,
 * blanks any LIS's ARP server name that matches no temporary ARP server, and refreshes the
 * LS_LISES component.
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
import java.util.Vector;

public class PATMWizLisActivator extends EventHandler implements ActionListener
{
   private static final String cvCopyRight =
      "\n" +
         "Licensed Materials - Property of Acme\n" +
         "5694-A01  (C) Copyright Acme 2001, 2004\n" +
         "All Rights Reserved\n" +
         "US Government Users Restricted Rights -\n" +
         "Use, duplication or disclosure restricted by\n" +
         "GSA ADP Schedule Contract with the Acme.\n";
   private static final boolean DEBUG = false;
   private PanelManager pman;
   private NavigationBean nb;
   private ConfigDataBean cdb;
   private BasicSettingsBean bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean sb;
   public PATMWizLisActivator(PanelManager pman)
   {
      super(pman);
      this.pman = pman;
      DataBean[] dbs = this.pman.getDataBeans();
      if (dbs != null)
      {
         for (int i = 0; i < dbs.length; i++)
         {
            DataBean db = dbs[i];
            if (db instanceof NavigationBean)
               nb = (NavigationBean) db;
            else if (db instanceof ConfigDataBean)
               cdb = (ConfigDataBean) db;
            else if (db instanceof BasicSettingsBean)
               bsb = (BasicSettingsBean) db;
            else if (db instanceof NetworkConnectionsBean)
               ncb = (NetworkConnectionsBean) db;
            else if (db instanceof ServersBean)
               sb = (ServersBean) db;
         }
      }
   }
   public void actionPerformed(ActionEvent e)
   {
      // The caller's class and method names feed only the trace message below.
      String[] who = CimExtendedTrace.getClassAndMethod(2);
      String whom = who[0] + "." + who[1];
      if (CimExtendedTrace.cvTrcLvl)
         CimDefaultPlugin.cvTrace.diagnostic(
            "invoked from " + whom,
            "TCPIP:PATMWizLisActivator",
            "actionPerformed");
      ncb.setLisIndex(-1);
      int index = ncb.getDeviceIndex();
      @SuppressWarnings("unused")
      Vector devices = ncb.getTempDevices();
      Vector lises = ncb.getTempLises();
      Vector asrvs = ncb.getTempArpServers();
      CimTable table = (CimTable) ncb.getLisesTable();
      // The table is cleared and refilled with one row per LIS in vector order, so row i names
      // element i.
      table.clearTable();
      for (index = 0; index < lises.size(); index++)
      {
         LIS lis = (LIS) lises.elementAt(index);
         table.addRow(new String[] { lis.getLisName()});
         // clear the ARP server name when it no longer matches a known ARP server
         boolean found = false;
         String asservername = lis.getArpSrvName();
         // Names are compared with case-sensitive equals against every ARP server, so each LIS
         // needs a non-null ARP server name. A LIS naming "ARP1" while only "ARP2" and "ARP3"
         // exist has its name cleared.
         for (int i = 0; i < asrvs.size(); i++)
         {
            ARPServer arpsrv = (ARPServer) asrvs.elementAt(i);
            if (asservername.equals(arpsrv.getArpSrvName()))
               found = true;
         }
         if (!found)
            lis.setArpSrvName("");
         lis.print(2);
      }
      // The list component is refreshed so the panel shows the rebuilt table.
      pman.refreshComponent("LS_LISES");
   }
}
