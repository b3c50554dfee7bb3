package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 An activator for the PLCSOSA panel.
 */
public class PLCSOSAActivator
       extends EventHandler
       implements ActionListener
{
   private static final String cvCopyRight = "\n"
                                             + "Licensed Materials - Property of IBM\n"
                                             + "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n"
                                             + "All Rights Reserved\n"
                                             + "US Government Users Restricted Rights -\n"
                                             + "Use, duplication or disclosure restricted by\n"
                                             + "GSA ADP Schedule Contract with the IBM Corp.\n";


   private final static boolean DEBUG = false; // set false for production

//   Data Members
//   ------------

   private PanelManager pman;  // the panel manager that owns this instance

//   Data Beans
//   ----------

   private NavigationBean nb;
   private ConfigDataBean cdb;
   private BasicSettingsBean bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean sb;

/**
 Constructor
 @param pm The panel manager that owns this instance of the handler.
 */
   public PLCSOSAActivator (PanelManager pm)
   {
      super (pm);
      //
      //     cache panel manager instance.
      //
      pman = pm;
      //
      //     initialize data beans.
      //
      //      P L E A S E   D O   N O T   R E M O V E   T H I S   C A L L !!!
      //      ---------------------------------------------------------------
      DataBean[] databeans = pman.getDataBeans();
      // Beans are matched by type, so their order in the array does not matter. If a type appears
      // twice, the later one is kept. A type that is absent leaves its field null, and
      // actionPerformed uses ncb and nb without checking.
      if (databeans != null)
      {
         for (int i = 0; i < databeans.length; i++)
         {
            DataBean db = databeans[i];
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

   /**
    This method is needed to implement the actionlistener
    interface.
    @param e Information about the action that occurred.
    */
   public void actionPerformed (ActionEvent e)
   {
      String[] cm = CimExtendedTrace.getClassAndMethod ( 2 );
      String caller = cm[ 0 ] + "." + cm[ 1 ];
      if(CimExtendedTrace.cvTrcLvl)
      {
         CimDefaultPlugin.cvTrace.diagnostic( "invoked from " + caller,
                                              "TCPIP:PLCSOSAActivator",
                                              "actionPerformed" );
      }

      Vector v = ncb.getTempDevices();
      int x = ncb.getDeviceIndex();
      CimTable table = ncb.getDeviceLinksTable();
      boolean refresh = false;
      // The working fields are reloaded only when the panel is entered from the device page. A
      // device index of -1 means a new device, so the name, number and link list start empty. When
      // returning from the link panel, the current temp links are kept as they are.
      if ( (x == -1) && (nb.isFromDevicePage()))
      {
         ncb.setDeviceName("");
         ncb.setDeviceNumber("");
         ncb.setTempLinks(new Vector());
         String[] sel = new String[0];
         ncb.setDeviceLinksSelection(sel);
         refresh = true;
      }
      else if ((x != -1) && (nb.isFromDevicePage()))
      {
         Device d = (Device)v.elementAt(x);
         ncb.setDeviceName(d.getDeviceName());
         ncb.setDeviceNumber(d.getDeviceNumber());
         ncb.setTempLinks(d.getLinks());
         String[] sel = new String[0];
         ncb.setDeviceLinksSelection(sel);
         refresh = true;
      }

      // The table is rebuilt from the temp links on every activation, so table row c always
      // matches vector element c. PLCSOSAHandler relies on this when it uses a row index for the
      // vector.
      table.clearTable();
      Vector values = ncb.getTempLinks();
      int n = values.size();
      for(int c = 0; c < n; ++c)
      {
	Link ll = (Link)values.elementAt(c);
	String[] r = {ll.getLinkName()};
	table.addRow(r);
      }

      // After a reload every named component is refreshed so the cleared or loaded fields show.
      // Otherwise only the link list changed.
      if (refresh)
      {
         //
         //     get array of components in container for refresh.
         //
         PanelManager pm = pman;
         Container container = pm.getContainer();
         Component[] comp = container.getComponents();
         for (int i = 0; i < comp.length; i++)
         {
            //
            //     refresh array element component name.
            //
            pm.refreshComponent(comp[i].getName());
         }
      }
      else
         pman.refreshComponent("LS_LINKS");
   }
}
