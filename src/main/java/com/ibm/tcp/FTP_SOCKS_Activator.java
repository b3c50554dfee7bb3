/*
 * Refreshes the panel's "TA_SOCKS" component on every action event, after logging a diagnostic
 * that names the calling class and method. The constructor scans the panel manager's data beans
 * once and stores them in typed fields, but actionPerformed uses only the panel manager.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** FTP_SOCKS_Activator is an event handler that refreshes the SOCKS
 * component of the panel whenever an action event occurs.
 */
public class FTP_SOCKS_Activator extends EventHandler
                                    implements ActionListener
{
    private static final String cvCopyRight =
    "\nLicensed Materials - Property of Example Corp.\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Example Corp.\n";

    private static final String CLASS = "FTP_SOCKS_Activator";
    private static final boolean DEBUG = false;

    /**
     * Kept because actionPerformed refreshes the component through the panel manager.
     */
    private PanelManager pman;
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;
    private Tn3270Bean tnb;
    private FtpBean ftpb;


/*
 *  CONSTRUCTOR
 */
    public FTP_SOCKS_Activator(PanelManager pman){
       super(pman);

       // Save reference to the Panel Manager so that we can access the DataBeans
       // and components on the panels.
       this.pman = pman;

       // Get Databean object references...
       DataBean[] list = pman.getDataBeans();
       // When no bean list is returned, every bean field stays null.
       if (list != null) {
          for (int i=0; i<list.length; i++) {
             Object obj = list[i];
                   // In this else-if chain each bean lands in at most one field, the first type it
                   // matches; a later bean of the same type replaces an earlier one.
                   if (obj instanceof NavigationBean)     { nb = (NavigationBean)obj;}
              else if (obj instanceof ConfigDataBean)   { cdb = (ConfigDataBean)obj;}
              else if (obj instanceof BasicSettingsBean){ bsb = (BasicSettingsBean)obj;}
              else if (obj instanceof NetworkConnectionsBean){ ncb = (NetworkConnectionsBean)obj;}
              else if (obj instanceof ServersBean)      { sb = (ServersBean)obj;}
              else if (obj instanceof Tn3270Bean)       { tnb = (Tn3270Bean)obj;}
              else if (obj instanceof FtpBean)          {ftpb = (FtpBean)obj;}
          }
       }
     }

/**
 * The event's source and command are ignored, so any action routed here gives the same refresh.
 */
public void actionPerformed(ActionEvent ae)
{
    /*****  DIAGNOSTIC *****/
        String[] me = CimExtendedTrace.getClassAndMethod(2);
        // Joins the two returned entries as "class.method" for the diagnostic message.
        String caller = me[0] +"."+ me[1];
        CimDefaultPlugin.cvTrace.diagnostic("invoked from " +caller,"FTP:FTP_SOCKS_Activator", " actionPerformed");
    /***** end DIAGNOSTIC *****/
	pman.refreshComponent("TA_SOCKS");


}


}
