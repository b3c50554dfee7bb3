/*
 * Handles the OK and Cancel buttons of the panel where a single name server address is entered,
 * storing that address in the name server table held by BasicSettingsBean. The constructor picks
 * the needed beans out of the panel manager's data beans. On OK, actionPerformed copies the panel
 * fields into the beans, rejects an address already present in another row, then either appends a
 * row or replaces one. The DNS index must be set before this panel is shown: PDNSHandler sets -1
 * for Add and the row number for Edit.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
* PDNSAddressHandler - ActionEvent handler for the DNS name server address panel
* 
**/
public class PDNSAddressHandler extends EventHandler implements ActionListener  {
    private static final String cvCopyRight =
    "\nLicensed Materials - Property of Northwind Systems\n5694-A01  (C) Copyright Northwind Systems 2001, 2004\n"
            + "All Rights Reserved\nUS Government Users Restricted Rights -\n"
            + "Use, duplication or disclosure restricted by\n"
            + "GSA ADP Schedule Contract with Northwind Systems.\n";
    private static final boolean DEBUG = false;
    private PanelManager pman;
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;

    /**
     * Each bean field takes the last data bean of its class in the array, and stays null if none
     * is supplied; the OK path needs bsb to be present.
     */
    public PDNSAddressHandler(PanelManager pm) {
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
        // The button's component name, not its label, selects the action, compared ignoring case.
        String bname = (((JButton)aev.getSource()).getName());
        if (CimExtendedTrace.cvTrcLvl) {
            String msg = "buttonpress "+bname;
            CimDefaultPlugin.cvTrace.diagnostic(msg, "TCPIP:PDNSAddressHandler", "actionPerformed");
        }
        if (bname.equalsIgnoreCase("B_OK")) {
            try {
                // Copies the typed values into the beans so getNameServer returns the new address;
                // on invalid input the error is shown and the panel stays open.
                pman.applyChanges();
            } catch (IllegalUserDataException iude) {
                pman.handleDataException(iude);
                return;
            }
            String nsaddr = bsb.getNameServer();
            CimDbTable t = bsb.getTable();
            int dnsindex = bsb.getDNSIndex();
            for (int ii = 0; ii<t.getSize(); ii++) {
                String tvalarr[] = t.getStringRow(ii);
                String addr = tvalarr[0];
                // The comparison is exact and case-sensitive, and a match on the row being edited
                // is allowed, so saving an unchanged address passes; with dnsindex 2, an equal
                // address at row 2 passes but one at row 0 is rejected.
                if (addr.equals(nsaddr) && ii != dnsindex) {
                    pman.handleDataException(
                        new IllegalUserDataException(
                            CimDefaultPlugin.getString("NAMESERVER_1", null)));
                    // Focus returns to the address field so the user can correct it without the
                    // panel closing.
                    pman.getComponent("TF_IPADDR").requestFocus();
                    return;
                }
            }
            // Index -1 means add: the row goes at the end and is selected by its number as a
            // string, so a 3-row table grows to 4 and "3" is selected.
            if (dnsindex == -1) {
                t.addRow(new String[]{nsaddr});
                int newsize = t.getSize();
                bsb.setNameServersSelection(new String[]{""+(newsize-1)});
            } else {
                t.setRow(new String[]{nsaddr}, dnsindex);
            }
            ((PanelManager)pman.getOwnerManager()).activatePanel();
            pman.dispose();
        } else if (bname.equalsIgnoreCase("B_CANCEL")) {
            // Cancel skips applyChanges, so neither the beans nor the table change.
            pman.dispose();
        }
    }
}
