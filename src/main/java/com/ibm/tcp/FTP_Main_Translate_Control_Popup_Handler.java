/*
 * Listens for actions on the translate-control popup, works out which button was pressed and
 * writes that name to the plug-in trace. The constructor picks the shared beans out of the popup's
 * data beans in the same way as the other FTP panel handlers, and the action method makes no
 * change to them.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class FTP_Main_Translate_Control_Popup_Handler extends EventHandler implements ActionListener {
    private static final String cvCopyRight = "\nLicensed Materials - Property of Sample Vendor\n" + "5694-A01  (C) Copyright Sample Vendor 2001, 2004\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with Sample Vendor.\n";
    private static final String CLASS = "FTP_Main_Translate_Control_Popup_Handler";
    private static final boolean DEBUG = false;
    /**
     * Handles set from the popup's data beans; a type the popup lacks leaves its field null.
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
    public FTP_Main_Translate_Control_Popup_Handler(PanelManager pm) {
        super(pm);
        pman = pm;
        // Handles to data beans
        int i;
        // Each bean goes to the first field whose type it matches, and a later bean of the same
        // type overwrites an earlier one.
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
        final String CMETH = "actionPerformed";
        Object source;
        String pressed = "";
        source = ae.getSource();
        // A JButton is identified by its component name and any other source by its action
        // command, so the traced label is the button's name, such as COMMIT or CANCEL.
        if (source instanceof JButton) {
            pressed = ((JButton) source).getName();
        } else {
            pressed = ae.getActionCommand();
        }
        // The trace entry carries the button label, the class name prefixed with FTP, and the
        // method name.
        CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + pressed, "FTP:" + CLASS, CMETH);

        if (pressed.equals("COMMIT") || pressed.equals("CANCEL")) {}
    }
}
