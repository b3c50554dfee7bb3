/*
 * Responds to actions on the main FTP panel. A press named B_EVENTLIST builds the
 * FTP_Main_Logging_Popup panel over this panel's own data beans, so the popup works on the same
 * FtpBean this handler reads. Before showing the popup, the handler refreshes its checkboxes and
 * enables or disables each event's controls from the FtpBean flags. It also hands the popup's
 * PanelManager to the FtpBean and copies every event flag and its T118 flag into the bean's saved
 * fields. FTP_Main_Logging_Popup_Handler is registered for commit and cancel, and later validates
 * those flags or restores them from the saved copies. An in-use flag on the FtpBean stops a second
 * press from opening another popup while one is being built.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class FTP_Main_Logging_Handler extends EventHandler implements ActionListener {
    private static final String cvCopyRight = "\nLicensed Materials - Property of Sample Vendor\n" + "5694-A01  (C) Copyright Sample Vendor 2001, 2004\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with Sample Vendor.\n";
    private static final String CLASS = "FTP_Main_Logging_Handler";
    private static final boolean DEBUG = true;
    /**
     * Panel manager that owns this handler; its data beans are passed on to the popup so both
     * panels share them.
     */
    private PanelManager pman;
    /**
     * Handles filled by the constructor; each stays null when the panel has no bean of that type,
     * and if two beans share a type the later one in the array wins.
     */
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;
    private Tn3270Bean tnb;
    /**
     * The only bean actionPerformed reads, so the panel's data beans must include an FtpBean
     * before any button is pressed.
     */
    private FtpBean ftpb;

    /**
     * Constructor uses EventHandler's explicit constructor.  Then sets up the
     * data beans.
     **/
    public FTP_Main_Logging_Handler(PanelManager pm) {
        super(pm);
        pman = pm;
        // Handles to data beans
        int i;
        // An if-else chain assigns each bean to at most one field, testing the types in this
        // order, so a bean matching several types lands in the first one listed.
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
        // Buttons are identified by their component name and other sources by their action
        // command; the resulting string picks the branch below.
        if (source instanceof JButton) {
            pressed = ((JButton) source).getName();
        } else {
            pressed = ae.getActionCommand();
        }
        // Written to standard output as well as to the plug-in trace on the next line.
        System.out.println("Entering FTP_Main_Logging_Handler, buttonpress " + pressed);
        CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + pressed, "FTP:" + CLASS, CMETH);

        // Re-entry guard shared through the FtpBean: while the flag is true, a press is only
        // logged and otherwise ignored.
        if (!(ftpb.isFTP_PS_Main_HandlerActive())) {
            // Set before any popup work; every path out of this branch clears it again, either at
            // the exception return or at the end of the block.
            ftpb.setFTP_PS_Main_HandlerActive(true);
            PanelManager popup_pman = null;

            // Only this button name opens the popup; any other name just sets and then clears the
            // guard.
            if (pressed.equals("B_EVENTLIST")) {
                try {
                    // Passing the main panel's data beans lets the popup bind to the same FtpBean
                    // that this handler reads and that the popup handler later checks.
                    popup_pman = new PanelManager("com.ibm.tcp.FTPServer", "FTP_Main_Logging_Popup", pman
                            .getDataBeans());
                } catch (DisplayManagerException e) {
                    // If the panel cannot be built, the guard is cleared before returning so that
                    // the next press can try again.
                    CimDefaultPlugin.cvTrace.traceException(e);
                    e.printStackTrace();
                    ftpb.setFTP_PS_Main_HandlerActive(false);
                    return;
                }
                // Keeps the popup's close from exiting the program that hosts the main panel.
                popup_pman.setExitOnClose(false);
                // One handler serves both commit and cancel and tells them apart by the button
                // name.
                FTP_Main_Logging_Popup_Handler popup_Handler = new FTP_Main_Logging_Popup_Handler(popup_pman);
                popup_pman.addCommitListener(popup_Handler);
                popup_pman.addCancelListener(popup_Handler);

                // Refresh the checkboxes so they show the bean's current values before their
                // enabled states are set below.
                popup_pman.refreshComponent("CHK_APPEND_118");
                popup_pman.refreshComponent("CHK_APPEND");
                popup_pman.refreshComponent("CHK_DELETE_118");
                popup_pman.refreshComponent("CHK_Logons_118");
                popup_pman.refreshComponent("CHK_RENAME_118");
                popup_pman.refreshComponent("CHK_RETRIEVE_118");
                popup_pman.refreshComponent("CHK_STORE_118");

                // If any of the checkboxes (for all of the selectable events)
                // are NOT check, disable the appropriate drop-down listboxes;
                // if any of the checkboxes are checked, then re-enable the 
                // drop-down listboxes if the radio button for 118 is selected.
                if (ftpb.isAPPEND()) {
                    popup_pman.setEnabled("CHK_APPEND_118", true);
                    popup_pman.setEnabled("CHK_APPEND_119", true);
                    // now handle the combination of checkbox and 118/119 radio buttons
                    if (ftpb.isAPPEND_T118()) {
                        popup_pman.setEnabled("TF_APPEND_118S", true);
                        popup_pman.setEnabled("LB_APPEND_Subtype", true);
                    } else {
                        popup_pman.setEnabled("TF_APPEND_118S", false);
                        popup_pman.setEnabled("LB_APPEND_Subtype", false);
                    }
                } else {
                    popup_pman.setEnabled("CHK_APPEND_118", false);
                    popup_pman.setEnabled("CHK_APPEND_119", false);
                    popup_pman.setEnabled("TF_APPEND_118S", false);
                    popup_pman.setEnabled("LB_APPEND_Subtype", false);
                }

                // DELETE follows the same rule with its own control names.
                if (ftpb.isDELETE()) {
                    popup_pman.setEnabled("CHK_DELETE_118", true);
                    popup_pman.setEnabled("CHK_DELETE_119", true);
                    // now handle the combination of checkbox and 118/119 radio buttons
                    if (ftpb.isDELETE_T118()) {
                        popup_pman.setEnabled("TF_DELETE_118S", true);
                        popup_pman.setEnabled("LB_DELETE_Subtype", true);
                    } else {
                        popup_pman.setEnabled("TF_DELETE_118S", false);
                        popup_pman.setEnabled("LB_DELETE_Subtype", false);
                    }
                } else {
                    popup_pman.setEnabled("CHK_DELETE_118", false);
                    popup_pman.setEnabled("CHK_DELETE_119", false);
                    popup_pman.setEnabled("TF_DELETE_118S", false);
                    popup_pman.setEnabled("LB_DELETE_Subtype", false);
                }

                // Logon failures use the same rule; here the second choice enabled alongside
                // CHK_Logons_118 is CHK_Logons_118s.
                if (ftpb.isLogonFailures()) {
                    popup_pman.setEnabled("CHK_Logons_118", true);
                    popup_pman.setEnabled("CHK_Logons_118s", true);
                    // now handle the combination of checkbox and 118/119 radio buttons
                    if (ftpb.isLogonFailures_T118()) {
                        popup_pman.setEnabled("TF_Logons_Subtype", true);
                        popup_pman.setEnabled("LB_Logons_Subtype", true);
                    } else {
                        popup_pman.setEnabled("TF_Logons_Subtype", false);
                        popup_pman.setEnabled("LB_Logons_Subtype", false);
                    }
                } else {
                    popup_pman.setEnabled("CHK_Logons_118", false);
                    popup_pman.setEnabled("CHK_Logons_118s", false);
                    popup_pman.setEnabled("TF_Logons_Subtype", false);
                    popup_pman.setEnabled("LB_Logons_Subtype", false);
                }

                // RENAME, RETRIEVE and STORE repeat the rule, and their subtype field is named
                // TF_<event>_Subtype.
                if (ftpb.isRENAME()) {
                    popup_pman.setEnabled("CHK_RENAME_118", true);
                    popup_pman.setEnabled("CHK_RENAME_119", true);
                    // now handle the combination of checkbox and 118/119 radio buttons
                    if (ftpb.isRENAME_T118()) {
                        popup_pman.setEnabled("TF_RENAME_Subtype", true);
                        popup_pman.setEnabled("LB_RENAME_Subtype", true);
                    } else {
                        popup_pman.setEnabled("TF_RENAME_Subtype", false);
                        popup_pman.setEnabled("LB_RENAME_Subtype", false);
                    }
                } else {
                    popup_pman.setEnabled("CHK_RENAME_118", false);
                    popup_pman.setEnabled("CHK_RENAME_119", false);
                    popup_pman.setEnabled("TF_RENAME_Subtype", false);
                    popup_pman.setEnabled("LB_RENAME_Subtype", false);
                }

                if (ftpb.isRETRIEVE()) {
                    popup_pman.setEnabled("CHK_RETRIEVE_118", true);
                    popup_pman.setEnabled("CHK_RETRIEVE_119", true);
                    // now handle the combination of checkbox and 118/119 radio buttons
                    if (ftpb.isRETRIEVE_T118()) {
                        popup_pman.setEnabled("TF_RETRIEVE_Subtype", true);
                        popup_pman.setEnabled("LB_RETRIEVE_Subtype", true);
                    } else {
                        popup_pman.setEnabled("TF_RETRIEVE_Subtype", false);
                        popup_pman.setEnabled("LB_RETRIEVE_Subtype", false);
                    }
                } else {
                    popup_pman.setEnabled("CHK_RETRIEVE_118", false);
                    popup_pman.setEnabled("CHK_RETRIEVE_119", false);
                    popup_pman.setEnabled("TF_RETRIEVE_Subtype", false);
                    popup_pman.setEnabled("LB_RETRIEVE_Subtype", false);
                }

                if (ftpb.isSTORE()) {
                    popup_pman.setEnabled("CHK_STORE_118", true);
                    popup_pman.setEnabled("CHK_STORE_119", true);
                    // now handle the combination of checkbox and 118/119 radio buttons
                    if (ftpb.isSTORE_T118()) {
                        popup_pman.setEnabled("TF_STORE_Subtype", true);
                        popup_pman.setEnabled("LB_STORE_Subtype", true);
                    } else {
                        popup_pman.setEnabled("TF_STORE_Subtype", false);
                        popup_pman.setEnabled("LB_STORE_Subtype", false);
                    }
                } else {
                    popup_pman.setEnabled("CHK_STORE_118", false);
                    popup_pman.setEnabled("CHK_STORE_119", false);
                    popup_pman.setEnabled("TF_STORE_Subtype", false);
                    popup_pman.setEnabled("LB_STORE_Subtype", false);
                }

                // Publishes the popup's PanelManager through the bean;
                // FTP_Main_Logging_Popup_Handler sets it back to null when it finishes handling a
                // press.
                ftpb.setFTP_Main_Logging_Popup_PM(popup_pman);
                // save current values in case they click "cancel"
                ftpb.setSavedAPPEND(ftpb.isAPPEND());
                ftpb.setSavedDELETE(ftpb.isDELETE());
                ftpb.setSavedLogonFailures(ftpb.isLogonFailures());
                ftpb.setSavedRENAME(ftpb.isRENAME());
                ftpb.setSavedRETRIEVE(ftpb.isRETRIEVE());
                ftpb.setSavedSTORE(ftpb.isSTORE());

                // Each event's T118 choice is saved alongside its event flag and is restored by
                // the same cancel path.
                ftpb.setSavedAPPEND_T118(ftpb.isAPPEND_T118());
                ftpb.setSavedDELETE_T118(ftpb.isDELETE_T118());
                ftpb.setSavedLogonFailures_T118(ftpb.isLogonFailures_T118());
                ftpb.setSavedRENAME_T118(ftpb.isRENAME_T118());
                ftpb.setSavedRETRIEVE_T118(ftpb.isRETRIEVE_T118());
                ftpb.setSavedSTORE_T118(ftpb.isSTORE_T118());

                // Makes the popup modal relative to the main panel before it is shown.
                popup_pman.setModalRelativeTo(pman);
                popup_pman.setVisible(true);
            }
            // Clears the guard after the popup has been shown, or straight away for any other
            // button name.
            ftpb.setFTP_PS_Main_HandlerActive(false);
        }
        System.out.println("Leaving FTP_Main_Logging_Handler");
    }

}
