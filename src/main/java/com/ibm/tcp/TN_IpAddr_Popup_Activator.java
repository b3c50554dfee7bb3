package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Event handler that is called when a push button or a menu action is activated.
 * The Action Component must be declared as an Activator type.
 *
 */
public class TN_IpAddr_Popup_Activator extends EventHandler
implements ActionListener
{
    private static final String cvCopyRight = "\nLicensed Materials - Property of Example Systems\n" +"5694-A01  (C) Copyright Example Systems 2001, 2004\n" +"All Rights Reserved\n" +"US Government Users Restricted Rights -\n" +"Use, duplication or disclosure restricted by\n" +"GSA ADP Schedule Contract with Example Systems.\n";

    private static final boolean DEBUG    = false;

    /**
    PanelManager object that is used to operate
    upon component objects.  */
    private PanelManager pman = null;


    /**
    Navigation Bean in which all of the state values for the panel reside.
    */
    private NavigationBean nb = null;

    /**
    Configation Bean in which all of the state values for the panel reside.
    */
    private ConfigDataBean cdb = null;

    /**
    Basic Bean in which all of the state values for the panel reside.
    */
    private BasicSettingsBean bsb = null;

    /**
    Networkconnection Bean in which all of the state values for the panel reside.
    */
    private NetworkConnectionsBean ncb = null;

    /**
    Server Bean in which all of the state values for the panel reside.
    */
    private ServersBean sb = null;

    /**
    TN3270 Bean in which all of the state values for the panel reside.
    */
    private Tn3270Bean tnb = null;


    /**
    Constructor.  Get the dataBeans that used here.
    */
    public TN_IpAddr_Popup_Activator(PanelManager pman)
    {
        super(pman);
        this.pman = pman;
        // Each bean goes to the first type in this chain that it matches. A later bean of the same
        // type replaces an earlier one. A null array leaves every field null.
        DataBean[] dbns = this.pman.getDataBeans();
        if (dbns != null)
        {
            for (int i=0; i<dbns.length; ++i)
            {
                DataBean ndb = dbns[i];
                if ( ndb instanceof NavigationBean)
                {
                    nb = (NavigationBean)ndb;
                }
                else if (ndb instanceof ConfigDataBean)
                {
                    cdb = (ConfigDataBean)ndb;
                }
                else if (ndb instanceof BasicSettingsBean)
                {
                    bsb = (BasicSettingsBean)ndb;
                }
                else if (ndb instanceof NetworkConnectionsBean)
                {
                    ncb = (NetworkConnectionsBean)ndb;
                }
                else if (ndb instanceof ServersBean)
                {
                    sb = (ServersBean)ndb;
                }
                else if (ndb instanceof Tn3270Bean)
                {
                    tnb = (Tn3270Bean)ndb;
                }

            }
        }
    }



    /**
     * ActionListener implementation:
     * Put the focus on the field that belongs to the selected address type.
     */
    public void actionPerformed(ActionEvent e)
    {
        // This only traces who triggered the action and has no effect on the focus change below.
        String[] cn = CimExtendedTrace.getClassAndMethod(2);
        String caller = cn[0] + "." + cn[1];
        CimDefaultPlugin.cvTrace.diagnostic("invoked from " + caller, "TN3270:TN_IpAddr_Popup_Activator", "actionPerformed");

         // This needs tnb to be set, so the panel's beans must include a Tn3270Bean. Only the
         // exact value RB_IPADDR focuses the single-address field. Any other value, including
         // RB_IPSUBNET, focuses the subnet field.
         if (tnb.getIpAddrTypePopup().equals("RB_IPADDR"))
               pman.getComponent("TF_IPADDR").requestFocus();

              else
               pman.getComponent("TF_SUBNET_VALUE").requestFocus();

    }


}
