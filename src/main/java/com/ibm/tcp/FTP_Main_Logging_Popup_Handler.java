/*
 * Acts as the commit and cancel listener of the logging popup that FTP_Main_Logging_Handler opens,
 * working on the FtpBean that both panels share. On COMMIT it checks that at least one of the six
 * events is selected and that each selected event has its 118 or 119 type set. It throws an
 * IllegalUserDataException for the first rule that is broken. On CANCEL it copies back the event
 * and T118 flags that the opening handler saved before showing the popup. After any press, unless
 * a check throws, it clears the popup's PanelManager from the FtpBean.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class FTP_Main_Logging_Popup_Handler extends EventHandler implements ActionListener {
    private static final String cvCopyRight = "\nLicensed Materials - Property of Sample Vendor\n" + "5694-A01  (C) Copyright Sample Vendor 2001, 2004\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with Sample Vendor.\n";
    private static final String CLASS = "FTP_Main_Logging_Popup_Handler";
    private static final boolean DEBUG = false;
    /**
     * Handles filled by the constructor; ftpb must be found among the popup's beans, because every
     * branch of actionPerformed and the final reset use it.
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
    public FTP_Main_Logging_Popup_Handler(PanelManager pm) {
        super(pm);
        pman = pm;
        // Handles to data beans
        int i;
        // The popup was built over the main panel's data beans, so this loop picks up the same
        // FtpBean the opening handler filled in; each bean goes to the first matching type only.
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
        // The button name is used when the source is a JButton, and the action command otherwise;
        // COMMIT and CANCEL are the only two names acted on.
        if (source instanceof JButton) {
            pressed = ((JButton) source).getName();
        } else {
            pressed = ae.getActionCommand();
        }
        CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + pressed, "FTP:" + CLASS, CMETH);

        IllegalUserDataException iude = null;

        if (pressed.equals("COMMIT")) {
            // make sure at least one checkbox is selected;
            // in addition, either the 118 or 119 radio button must be selected
            if ((!(ftpb.isAPPEND())) && (!(ftpb.isDELETE())) && (!(ftpb.isLogonFailures()))
                    && (!(ftpb.isRENAME())) && (!(ftpb.isRETRIEVE())) && (!(ftpb.isSTORE()))) {
                // All six event flags are false here; the SELECTSMFEVENT message and the ERROR
                // title come from the plug-in's string lookup, and CHK_APPEND is named as the
                // component at fault.
                iude = new IllegalUserDataException(CimDefaultPlugin.getString("SELECTSMFEVENT", null),
                        CimDefaultPlugin.getString("ERROR", null));
                iude.setComponentName("CHK_APPEND");
                // Throwing leaves actionPerformed at once, so the popup's PanelManager stays
                // recorded in the FtpBean.
                throw iude;
            }
            // if a checkbox is checked, ensure 118 or 119 radio buttons are also checked
            if ((ftpb.isAPPEND()) && (!(ftpb.isAPPEND_T118())) && (!(ftpb.isAPPEND_T119()))) {
                // Checks run in a fixed order (APPEND, DELETE, logon failures, RENAME, RETRIEVE,
                // STORE), and only the first failure is reported. Example: APPEND valid and DELETE
                // true with DELETE_T118 and DELETE_T119 both false gives SPECIFY_SMFTYPE naming
                // CHK_DELETE_118.
                iude = new IllegalUserDataException(CimDefaultPlugin.getString("SPECIFY_SMFTYPE", null),
                        CimDefaultPlugin.getString("ERROR", null));
                iude.setComponentName("CHK_APPEND_118");
                throw iude;
            }
            if ((ftpb.isDELETE()) && (!(ftpb.isDELETE_T118())) && (!(ftpb.isDELETE_T119()))) {
                iude = new IllegalUserDataException(CimDefaultPlugin.getString("SPECIFY_SMFTYPE", null),
                        CimDefaultPlugin.getString("ERROR", null));
                iude.setComponentName("CHK_DELETE_118");
                throw iude;
            }
            // Logon failures name CHK_Logons_118 as the component, the same checkbox the opening
            // handler refreshes.
            if ((ftpb.isLogonFailures()) && (!(ftpb.isLogonFailures_T118())) && (!(ftpb.isLogonFailures_T119()))) {
                iude = new IllegalUserDataException(CimDefaultPlugin.getString("SPECIFY_SMFTYPE", null),
                        CimDefaultPlugin.getString("ERROR", null));
                iude.setComponentName("CHK_Logons_118");
                throw iude;
            }
            if ((ftpb.isRENAME()) && (!(ftpb.isRENAME_T118())) && (!(ftpb.isRENAME_T119()))) {
                iude = new IllegalUserDataException(CimDefaultPlugin.getString("SPECIFY_SMFTYPE", null),
                        CimDefaultPlugin.getString("ERROR", null));
                iude.setComponentName("CHK_RENAME_118");
                throw iude;
            }
            if ((ftpb.isRETRIEVE()) && (!(ftpb.isRETRIEVE_T118())) && (!(ftpb.isRETRIEVE_T119()))) {
                iude = new IllegalUserDataException(CimDefaultPlugin.getString("SPECIFY_SMFTYPE", null),
                        CimDefaultPlugin.getString("ERROR", null));
                iude.setComponentName("CHK_RETRIEVE_118");
                throw iude;
            }
            if ((ftpb.isSTORE()) && (!(ftpb.isSTORE_T118())) && (!(ftpb.isSTORE_T119()))) {
                iude = new IllegalUserDataException(CimDefaultPlugin.getString("SPECIFY_SMFTYPE", null),
                        CimDefaultPlugin.getString("ERROR", null));
                iude.setComponentName("CHK_STORE_118");
                throw iude;
            }
        } // end of if "commit"

        else if (pressed.equals("CANCEL")) { // restore previous values so flags remain unchanged
            // The saved values were copied by FTP_Main_Logging_Handler just before the popup
            // appeared; the six event flags go back through the Immediate setters and the six T118
            // flags through the plain setters.
            ftpb.setAPPENDImmediate(ftpb.isSavedAPPEND());
            ftpb.setDELETEImmediate(ftpb.isSavedDELETE());
            ftpb.setLogonFailuresImmediate(ftpb.isSavedLogonFailures());
            ftpb.setRENAMEImmediate(ftpb.isSavedRENAME());
            ftpb.setRETRIEVEImmediate(ftpb.isSavedRETRIEVE());
            ftpb.setSTOREImmediate(ftpb.isSavedSTORE());

            ftpb.setAPPEND_T118(ftpb.isSavedAPPEND_T118());
            ftpb.setDELETE_T118(ftpb.isSavedDELETE_T118());
            ftpb.setLogonFailures_T118(ftpb.isSavedLogonFailures_T118());
            ftpb.setRENAME_T118(ftpb.isSavedRENAME_T118());
            ftpb.setRETRIEVE_T118(ftpb.isSavedRETRIEVE_T118());
            ftpb.setSTORE_T118(ftpb.isSavedSTORE_T118());
        }

        // Runs for a COMMIT that passed every check, for CANCEL and for any other button name,
        // undoing the reference set by the opening handler.
        ftpb.setFTP_Main_Logging_Popup_PM(null);
    }
}
