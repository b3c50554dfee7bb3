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
 An activator for the PLCSOSALINK panel.
 */
public class PLCSOSALinkActivator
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
   public PLCSOSALinkActivator (PanelManager pm)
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
      // Beans are matched by type. If a type appears twice, the later one is kept, and an absent
      // type leaves its field null. actionPerformed uses ncb and nb without checking.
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
                                              "TCPIP:PLCSOSALinkActivator",
                                              "actionPerformed" );
      }

      Vector v = ncb.getTempLinks();
      int x = ncb.getLinkIndex();
      CimTable table = ncb.getTranslationsTable();
      boolean refresh = false;
      // The fields are reloaded only when the panel is entered from the link page. A link index of
      // -1 means a new link: the IP address and subnet mask are filled from the templates, the
      // other fields are blank, and the translation list starts empty. Any other index loads that
      // link from the temp links.
      if ( (x == -1) && (nb.isFromLinkPage()) )
      {
         ncb.setLinkName("");
         ncb.setLinkIPAddr(ncb.getInternetAddrTemplate());
         ncb.setLinkSubnetMask(ncb.getSubnetMaskTemplate());
         ncb.setLinkNumber("");
         ncb.setLinkProtocol("");
         ncb.setTempTranslations(new Vector());
         String[] sel = new String[0];
         ncb.setTranslationsSelection(sel);
         refresh = true;
      }
      else if ((x != -1) && (nb.isFromLinkPage()))
      {
	Link l = (Link)v.elementAt(x);
         ncb.setLinkName(l.getLinkName());
         ncb.setLinkIPAddr(l.getIPAddress());
         ncb.setLinkSubnetMask(l.getSubnetMask());
         ncb.setLinkNumber(l.getLinkNumber());
         ncb.setLinkProtocol(l.getProtocol());
         ncb.setTempTranslations(l.getTranslations());
         String[] sel = new String[0];
         ncb.setTranslationsSelection(sel);
         refresh = true;
      }

      // The table is rebuilt from the temp translations on every activation. Each row holds the IP
      // address and physical address of the translation at the same index.
      table.clearTable();

      Vector values = ncb.getTempTranslations();
      int n = values.size();
      for(int c = 0; c < n; ++c)
      {
	 Translation t = (Translation)values.elementAt(c);
	 String[] r = {t.getIPAddress(), t.getPhysAddress()};
	 table.addRow(r);
      }
      // The translation index is reset on every activation, so no translation is treated as
      // selected until one is chosen again.
      ncb.setTranslationIndex(-1);

      // After a reload every named component is refreshed so the new values show. Otherwise only
      // the translations list changed.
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
         pman.refreshComponent("TA_TRANSLATIONS");
   }
}
