/*
 * Handles the device type choice. OK, or a double-click on a type, turns its row number into a
 * panel or wizard name through dnames, records that name in NetworkConnectionsBean, and replaces
 * this panel with the chosen editor. Each type except W_ATM opens a new property panel over the
 * same data beans, modal to this panel's owner. W_ATM instead resets the ATM fields in the bean
 * and starts a wizard driven by PATMWizStateMachine, with PATMWizHandler listening for commit and
 * cancel. In both cases this panel is disposed before the new window is shown.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

/**
* PDeviceTypeHandler - ActionEvent and double-click handler for the device type selection panel
* 
*/
public class PDeviceTypeHandler extends EventHandler implements ActionListener, DoubleClickListener  {
    private static final String cvCopyRight =
    "\nLicensed Materials - Property of Northwind Systems\n5694-A01  (C) Copyright Northwind Systems 2001, 2004\n"
        + "All Rights Reserved\nUS Government Users Restricted Rights -\n"
        + "Use, duplication or disclosure restricted by\n"
        + "GSA ADP Schedule Contract with Northwind Systems.\n";
    // panel or wizard names, indexed by the selected device type
    private static final String[] dnames = {
        "W_ATM",
        "P_CDLC",
        "P_CLAW",
        "P_CTC",
        "P_HYPERCHANNEL",
        "P_LCSOSA",
        "P_MPCIPA",
        "P_MPCOSA",
        "P_MPCPTP",
        "P_SNALU0",
        "P_SNALU62",
        "P_VIPA",
        "P_X25NPSI",
    };
    private static final boolean DEBUG = false;
    private PanelManager pman;
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;

    /**
     * Each bean field holds the last data bean of its class in the array; doNewDevice needs ncb
     * and nb to be present.
     */
    public PDeviceTypeHandler(PanelManager pm) {
        super(pm);
        pman = pm;
        DataBean[] beans = pman.getDataBeans();
        // Convert array to into bean handles
        if (beans != null) {
            for (int ii = 0; ii < beans.length; ii++) {
                DataBean b = beans[ii];
                if (b instanceof NavigationBean)
                    nb = (NavigationBean)b;
                else if (b instanceof ConfigDataBean)
                    cdb = (ConfigDataBean)b;
                else if (b instanceof BasicSettingsBean)
                    bsb = (BasicSettingsBean)b;
                else if (b instanceof NetworkConnectionsBean)
                    ncb = (NetworkConnectionsBean)b;
                else if (b instanceof ServersBean)
                    sb = (ServersBean)b;
            }
        }
    }
    public void actionPerformed(ActionEvent aev) {
        String bname = (((JButton)aev.getSource()).getName());
        if (CimExtendedTrace.cvTrcLvl) {
            String msg = "buttonpress "+bname;
            CimDefaultPlugin.cvTrace.diagnostic(msg, "TCPIP:PDeviceTypeHandler", "actionPerformed");
        }
        if (bname.equalsIgnoreCase("B_OK")) {
            try {
                pman.applyChanges();
            } catch (IllegalUserDataException iude) {
                pman.handleDataException(iude);
                return;
            }
            // Entries are row numbers as strings that index dnames, so the list order must match
            // that array: "0" gives W_ATM and "2" gives P_CLAW.
            String[] sel=ncb.getDeviceSelection();
            if (sel.length==1) {
                int index=Integer.parseInt(sel[0]);
                doNewDevice(index);
            } else {
                // No selection or several selections show SELECTDEV, and the panel stays open.
                pman.handleDataException(
                    new IllegalUserDataException(
                            CimDefaultPlugin.getString("SELECTDEV", null)));
            }
        } else if (bname.equalsIgnoreCase("B_CANCEL")) {
            pman.dispose();
        }
    }

    public void itemDoubleClicked(DoubleClickEvent dce) {
        // The panel fields are applied first, as on OK; invalid input stops the double-click with
        // the error shown.
        try {
            pman.applyChanges();
        } catch (IllegalUserDataException iude) {
            pman.handleDataException(iude);
            return;
        }
        ItemDescriptor item=(ItemDescriptor)dce.getItem();
        if (item==null) {
            return;
        }
        int index=Integer.parseInt(item.getName());
        String msg = "doubleclick, device type "+index;
        if (CimExtendedTrace.cvTrcLvl) {
            CimDefaultPlugin.cvTrace.diagnostic(msg, "TCPIP:PDeviceTypeHandler", "itemDoubleClicked");
        }
        doNewDevice(index);
    }

    private void doNewDevice(int index) {
        // -1 marks an add rather than an edit of an existing device, and the two flags record that
        // the flow began on the device page, not the link page.
        ncb.setDeviceIndex(-1);
        nb.setFromDevicePage(true);
        nb.setFromLinkPage(false);

        // The index must be 0 to 12, matching the 13 names; any other value throws
        // ArrayIndexOutOfBoundsException.
        String dname = dnames[index];
        ncb.setAddDevice(dname);

        // W_ATM => start wizard
        if (dname.equals("W_ATM")) {
            startATM();
        } else {
            // go straight to the property sheet
            PanelManager cpman = null;
            if (cpman==null) {
                try {
                    // The panel is built from the resource named by dname and shares the data
                    // beans, so it edits the same NetworkConnectionsBean.
                    cpman=new PanelManager("com.ibm.tcp.TCPIP", dname, pman.getDataBeans());
                } catch (DisplayManagerException dme){
                    if (CimExtendedTrace.cvTrcLvl) {
                        CimDefaultPlugin.cvTrace.traceException(dme);
                    }
                    dme.printStackTrace();
                    return;
                }
                // It is made modal to the owner, not to this panel, because this panel is disposed
                // just below.
                cpman.setModalRelativeTo(pman.getOwnerManager());
                cpman.setExitOnClose(false);
            }
            pman.dispose();
            cpman.activatePanel();
            cpman.setVisible(true);
        }
    }

    /**
     * Resets the bean for a new ATM device: blank names, RB_SVCPVC as both the current and the
     * previous link choice, temporary ARP server and LIS lists taken from the semi-temporary ones,
     * an empty link list and no selections.
     */
    private void startATM() {
        ncb.setDeviceName("");
        ncb.setPName("");
        ncb.setAtmLinkChoice("RB_SVCPVC");
        ncb.setPreviousLinkChoice("RB_SVCPVC");

        ncb.setTempArpServers(ncb.getSemiTempArpSrvs());
        ncb.setTempLises(ncb.getSemiTempLises());
        ncb.setTempLinks(new Vector());
        ncb.setArpServersSelection(new String[0]);
        ncb.setLisesSelection(new String[0]);
        ncb.setDeviceLinksSelection(new String[0]);

        // The state machine must exist before WizardManager, which takes it in its constructor; it
        // gets the manager back through setWizardManager afterwards.
        PATMWizStateMachine wizardframe=new PATMWizStateMachine(pman.getDataBeans());

        WizardManager wman=null;
        PropertySheetManager parent=null;
        try { wman =
                new WizardManager("com.ibm.tcp.TCPIP", "W_ATM", pman.getDataBeans(), wizardframe);
            // The property sheet that owns this panel's owner becomes the wizard's modal parent. A
            // failure here returns before anything is disposed or shown.
            parent=(PropertySheetManager)((PanelManager)pman.getOwnerManager()).getAggregateManager();
        } catch (DisplayManagerException dme){
            if (CimExtendedTrace.cvTrcLvl) {
                CimDefaultPlugin.cvTrace.traceException(dme);
            }
            dme.printStackTrace();
            return;
        }
        wizardframe.setWizardManager(wman);
        wman.setModalRelativeTo(parent);
        wman.setExitOnClose(false);

        // add a handler to handle the commit and cancel button
        PATMWizHandler atmwz = new PATMWizHandler(wman.getPage(0));
        wman.addCommitListener(atmwz);
        wman.addCancelListener(atmwz);
        // This panel is disposed before the wizard becomes visible, the same order used for the
        // property panels.
        pman.dispose();
        wman.setVisible(true);
    }
}
