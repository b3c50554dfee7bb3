/*
 * Traces each action it receives, together with the class and method reported as its caller, and
 * changes no bean or panel state.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FTP_Main_Logging_Popup_Activator extends EventHandler implements ActionListener {
    private static final String cvCopyRight = "\nLicensed Materials - Property of Sample Vendor\n" + "5694-A01  (C) Copyright Sample Vendor 2001, 2004\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with Sample Vendor.\n";
    private static final String CLASS = "FTP_Main_Logging_Popup_Activator";
    private static final boolean DEBUG = true;
    /**
     * Handles filled by the constructor from the panel's data beans; any type absent from the
     * panel leaves its field null.
     */
    private PanelManager pman;
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;
    private Tn3270Bean tnb;
    private FtpBean ftpb;

    /**
     * Constructor uses EventHandler's explicit constructor.  Then sets up the
     * data beans.
     **/
    public FTP_Main_Logging_Popup_Activator(PanelManager pm) {
        super(pm);
        pman = pm;
        // Handles to data beans
        int i;
        // Each bean is matched against the types in turn and stored in the first field whose type
        // fits; a later bean of the same type replaces an earlier one.
        DataBean[] databeans = pman.getDataBeans();
        if (databeans != null) {
            for (i = 0; i < databeans.length; i++) {
                DataBean db = databeans[i];
                if (db instanceof NavigationBean) {
                    nb = (NavigationBean) db;
                } else if (db instanceof ConfigDataBean) {
                    cdb = (ConfigDataBean) db;
                } else if (db instanceof BasicSettingsBean) {
                    bsb = (BasicSettingsBean) db;
                } else if (db instanceof NetworkConnectionsBean) {
                    ncb = (NetworkConnectionsBean) db;
                } else if (db instanceof ServersBean) {
                    sb = (ServersBean) db;
                } else if (db instanceof Tn3270Bean) {
                    tnb = (Tn3270Bean) db;
                } else if (db instanceof FtpBean) {
                    ftpb = (FtpBean) db;
                }
            }
        }
    }

    /**
     * Required when implementing ActionListener.
     * @param ae The ActionEvent which caused this event handler to fire.
     **/
    public void actionPerformed(ActionEvent ae) {
        // The class and method returned for depth 2 are joined as class.method and logged as the
        // place this listener was invoked from.
        String[] className = CimExtendedTrace.getClassAndMethod(2);
        String classData = className[0] + "." + className[1];
        CimDefaultPlugin.cvTrace.diagnostic("invoked from " + classData, "FTP:FTP_Main_Logging_Popup_Activator",
                " actionPerformed");
        // The same caller is also printed to standard output, between an entering line and a
        // leaving line.
        System.out.println("Entering FTP_Main_Logging_Popup_Activator, invoked from " + classData);
        System.out.println("Leaving FTP_Main_Logging_Popup_Activator");
    }

}
