/*
 * Handles the name server list panel: the Add, Edit and Remove buttons and double-clicking an
 * entry. Add and Edit set the DNS index in BasicSettingsBean and then open the name server address
 * panel. They reuse a manager registered with NavigationBean under P_DNSADDRESS, or else build one
 * modal to this panel. Remove deletes the selected row from the table and adjusts the selection.
 * The Main_Basic_Settings_Active flag in the bean acts as a reentrancy guard: while it is set,
 * events are ignored, and each handler sets it on entry and clears it, with the Level2 flag,
 * before returning normally.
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
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
* PDNSHandler - ActionEvent and double-click handler for the DNS name server list
* 
**/
public class PDNSHandler extends EventHandler implements ActionListener ,DoubleClickListener {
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

    public PDNSHandler(PanelManager pm) {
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
        // An event arriving while the flag is set is ignored, so a second click cannot start
        // another action before the first finishes.
        if (bsb.isMain_Basic_Settings_Active()) {
            return;
        }
        bsb.setMain_Basic_Settings_Active(true);

        String bname = (((JButton)aev.getSource()).getName());
        if (CimExtendedTrace.cvTrcLvl) {
            String msg = "buttonpress "+bname;
            CimDefaultPlugin.cvTrace.diagnostic(msg, "TCPIP:PDNSHandler", "actionPerformed");
        }
        if (bname.equalsIgnoreCase("B_ADD")) {
            // -1 tells the address panel's OK handler to append a new row rather than replace one.
            bsb.setDNSIndex(-1);
            // A registered address panel manager is reused; a new one is built over the same data
            // beans, so both panels work on the same BasicSettingsBean table.
            PanelManager cpman=(PanelManager)nb.getManager("P_DNSADDRESS");
            if (cpman==null) {
                try {
                    cpman=new PanelManager("com.ibm.tcp.TCPIP", "P_DNSADDRESS", pman.getDataBeans());
                } catch (DisplayManagerException dme){
                    if (CimExtendedTrace.cvTrcLvl) {
                        CimDefaultPlugin.cvTrace.traceException(dme);
                    }
                    dme.printStackTrace();
                    // The flags are cleared here because this return skips the reset at the end of
                    // the method.
                    bsb.setMain_Basic_Settings_Active(false);
                    bsb.setLevel2_Basic_Settings_Active(false);
                    return;
                }
                // The address panel is modal to this one, and setExitOnClose(false) keeps closing
                // it from exiting.
                cpman.setModalRelativeTo(pman);
                cpman.setExitOnClose(false);
            }
            cpman.activatePanel();
            cpman.setVisible(true);
        } else if (bname.equalsIgnoreCase("B_EDIT")) {
            // Loads the current list selection into the bean; an error is reported but, unlike the
            // OK handlers, processing still continues.
            try { pman.applyChanges(); }
            catch (IllegalUserDataException iude) {
                pman.handleDataException(iude);
            }
            String[] sel=bsb.getNameServersSelection();
            // Only a single selection is acted on; no selection or several selections show the
            // SELECTDNS message. Entries are row numbers as strings, so {"2"} edits row 2.
            if (sel.length==1) {
                int index=Integer.parseInt(sel[0]);
                doEditNameServer(index);
            } else {
                bsb.setMain_Basic_Settings_Active(false);
                bsb.setLevel2_Basic_Settings_Active(false);
                pman.handleDataException(
                    new IllegalUserDataException(
                            CimDefaultPlugin.getString("SELECTDNS", null)));
            }
        } else if (bname.equalsIgnoreCase("B_REMOVE")) {
            try { pman.applyChanges(); }
            catch (IllegalUserDataException iude) {
                pman.handleDataException(iude);
            }
            CimDbTable t = bsb.getTable();
            String[] sel=bsb.getNameServersSelection();
            if (sel.length==1) {
                int index=Integer.parseInt(sel[0]);
                String tvalarr[] = t.getStringRow(index);
                String addr = tvalarr[0];
                String msg = "removing name server "+index+", "+addr;
                if (CimExtendedTrace.cvTrcLvl) {
                    CimDefaultPlugin.cvTrace.diagnostic(msg, "TCPIP:PDNSHandler", "actionPerformed");
                }
                // After the delete, an emptied table clears the selection. If the last row was
                // removed, the selection moves to the new last row: deleting row 3 of 4 leaves 3
                // rows and selects "2". Otherwise the old index now names the row that followed.
                t.deleteRow(index);
                if (t.getSize()==0) {
                    bsb.setNameServersSelection(new String[0]);
                }
                else if (index==t.getSize()) {
                    bsb.setNameServersSelection(new String[]{""+(index-1)});
                }
                pman.activatePanel();
                pman.activatePanel();
            } else {
                bsb.setMain_Basic_Settings_Active(false);
                bsb.setLevel2_Basic_Settings_Active(false);
                pman.handleDataException(
                    new IllegalUserDataException(
                            CimDefaultPlugin.getString("SELECTDNS", null)));
            }
        }
        // Resets the guard for every branch that reaches here, including button names that match
        // none of the cases.
        bsb.setMain_Basic_Settings_Active(false);
        bsb.setLevel2_Basic_Settings_Active(false);
    }

    /**
     * Uses the same guard as actionPerformed. The item name is parsed as the row number, so an
     * entry named "2" edits row 2.
     */
    public void itemDoubleClicked(DoubleClickEvent dce) {
        if (bsb.isMain_Basic_Settings_Active()) {
            return;
        }
        bsb.setMain_Basic_Settings_Active(true);

        try { pman.applyChanges(); }
        catch (IllegalUserDataException iude) {
            pman.handleDataException(iude);
        }
        ItemDescriptor item=(ItemDescriptor)dce.getItem();
        // With no item there is nothing to edit, so the flags are cleared before the early return.
        if (item==null) {
            bsb.setMain_Basic_Settings_Active(false);
            bsb.setLevel2_Basic_Settings_Active(false);
            return;
        }
        int index=Integer.parseInt(item.getName());
        String msg = "doubleclick, name server "+index;
        if (CimExtendedTrace.cvTrcLvl) {
            CimDefaultPlugin.cvTrace.diagnostic(msg, "TCPIP:PDNSHandler", "itemDoubleClicked");
        }
        doEditNameServer(index);

        bsb.setMain_Basic_Settings_Active(false);
        bsb.setLevel2_Basic_Settings_Active(false);
    }

    /**
     * Stores the row in the DNS index so the address panel's OK replaces that row in place, then
     * opens the address panel the same way Add does. The address is read only for the trace
     * message. If the panel cannot be created, this method returns without clearing the guard
     * flags; both callers clear them afterwards.
     */
    private void doEditNameServer(int index) {
        bsb.setDNSIndex(index);
        CimDbTable t = bsb.getTable();
        Object tvalarr[] = t.getRow(index);
        String addr = (String)tvalarr[0];
        String msg = "editing name server "+index+", "+addr;
        if (CimExtendedTrace.cvTrcLvl) {
            CimDefaultPlugin.cvTrace.diagnostic(msg, "TCPIP:PDNSHandler", "doEditNameServer");
        }
        PanelManager cpman=(PanelManager)nb.getManager("P_DNSADDRESS");
        if (cpman==null) {
            try {
                cpman=new PanelManager("com.ibm.tcp.TCPIP", "P_DNSADDRESS", pman.getDataBeans());
            } catch (DisplayManagerException dme){
                if (CimExtendedTrace.cvTrcLvl) {
                    CimDefaultPlugin.cvTrace.traceException(dme);
                }
                dme.printStackTrace();
                return;
            }
            cpman.setModalRelativeTo(pman);
            cpman.setExitOnClose(false);
        }
        cpman.activatePanel();
        cpman.setVisible(true);
    }
}
