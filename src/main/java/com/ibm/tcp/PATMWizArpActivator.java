/*
 * Rebuilds the ARP server list on a wizard panel from the network-connections bean whenever an
 * action fires. The constructor picks the panel's data beans by type. actionPerformed then resets
 * the ARP server index, empties the table, adds one row per temporary ARP server, and redraws the
 * list component.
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

 public class PATMWizArpActivator extends EventHandler implements ActionListener { 
   private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n" //$NON-NLS-1$
        + "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" //$NON-NLS-1$
        + "All Rights Reserved\n" //$NON-NLS-1$
        + "US Government Users Restricted Rights -\n" //$NON-NLS-1$
        + "Use, duplication or disclosure restricted by\n" //$NON-NLS-1$
        + "GSA ADP Schedule Contract with the Example Corp.\n"; //$NON-NLS-1$


   private static final boolean DEBUG               = false;

   private PanelManager          pman;
   private NavigationBean        nb;
   private ConfigDataBean        cdb;
   private BasicSettingsBean     bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean           sb;

   
   /**
    * Each bean field is set only when a bean of that exact type is among the panel's data beans.
    * If there are several of one type, the last one is kept, and any type not found leaves its
    * field null.
    */
   public PATMWizArpActivator(PanelManager rPanelManager) {
      super(rPanelManager);

      pman = rPanelManager;
      DataBean[] vDBean = pman.getDataBeans();
      if (vDBean != null) {
         for (int i = 0; i < vDBean.length; ++i) {

            DataBean d = vDBean[i];
            if (d instanceof NavigationBean) {
               nb = (NavigationBean)d;
            } else if (d instanceof ConfigDataBean) {
               cdb = (ConfigDataBean)d;
            } else if (d instanceof BasicSettingsBean) {
               bsb = (BasicSettingsBean)d;
            } else if (d instanceof NetworkConnectionsBean) {
               ncb = (NetworkConnectionsBean)d;
            } else if (d instanceof ServersBean) {
               sb = (ServersBean)d;
            } 
         }
      }
   }
   
   /**
    * ncb must have been found by the constructor, or the first call on it throws a
    * NullPointerException.
    */
   public void actionPerformed(ActionEvent e) {
   	String[] CnM = CimExtendedTrace.getClassAndMethod(2);
   	String szClassMethodName = CnM[0]+"."+CnM[1];
   	
   	if (CimExtendedTrace.cvTrcLvl)
   	  CimDefaultPlugin.cvTrace.diagnostic("invoked from "+szClassMethodName, "TCPIP:PATMWizArpActivator", "actionPerformed");

      // The index is set to -1 before the rows are rebuilt, so a stale row position does not carry
      // over into the new table.
      ncb.setArpServerIndex(-1);
      int     li   = ncb.getDeviceIndex();
      Vector  vt   = ncb.getTempDevices();
      CimTable fpt = ncb.getArpServersTable();
      // Clearing first means rows replace the old ones rather than being appended. Two servers
      // give exactly two rows, even if three were shown before.
      fpt.clearTable();
      
      Vector vArpSrvs = ncb.getTempArpServers();
      for (int i = 0; i < vArpSrvs.size(); i ++) {
      	ARPServer as = (ARPServer)vArpSrvs.elementAt(i);
         // Each row holds one cell, the server name, so table row i lines up with vector element
         // i.
         String[] row = {as.getArpSrvName()};
         fpt.addRow(row);
      }

      // The rebuilt table only appears after the component named LS_ARPSERVERS is refreshed.
      pman.refreshComponent("LS_ARPSERVERS"); //$NON-NLS-1$, Update list
   }

}
