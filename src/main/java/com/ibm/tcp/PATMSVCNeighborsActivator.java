/*
 * Fills the ATM SVC neighbors page when fired by rebuilding the neighbors table from the network
 * connections bean's temporary neighbor list. The list and the B_ADD, B_EDIT and B_REMOVE buttons
 * are shown only when the routing choice is RIP or OSPF. Otherwise the L_NONEIGHBORS label and a
 * dialog are shown instead. The beans come from the panel manager, found by type as in the other
 * handlers.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class PATMSVCNeighborsActivator extends EventHandler implements ActionListener {
    private static final String cvCopyRight = "\n" +
            "Licensed Materials - Property of Example Vendor\n" +
            "5694-A01  (C) Copyright Example Vendor Inc. 2001, 2004\n" +
            "All Rights Reserved\n" +
            "US Government Users Restricted Rights -\n" +
            "Use, duplication or disclosure restricted by\n" +
            "GSA ADP Schedule Contract with the Example Vendor Inc.\n";


    private static final boolean DEBUG = false;
    
    private PanelManager pman;
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;
    
    /**
     * Beans are matched by type; a missing type leaves its field null, and a null bean array
     * leaves every field null.
     */
    public PATMSVCNeighborsActivator(PanelManager pman) {
        super(pman);
        
        this.pman = pman;
     
        DataBean[] beans;
        beans = pman.getDataBeans();
        if(beans == null) {
            return;
        }
        
        for(int i = 0; i < beans.length; i++) {
            if(beans[i] instanceof NavigationBean) {
                nb = (NavigationBean)beans[i];
            }
            else
            if(beans[i] instanceof ConfigDataBean) {
                cdb = (ConfigDataBean)beans[i];
            }
            else
            if(beans[i] instanceof BasicSettingsBean) {
                bsb = (BasicSettingsBean)beans[i];
            }
            else
            if(beans[i] instanceof NetworkConnectionsBean) {
                ncb = (NetworkConnectionsBean)beans[i];
            }
            else
            if(beans[i] instanceof ServersBean) {
                sb = (ServersBean)beans[i];
            }
        } // for
    }

    public void actionPerformed(ActionEvent e) {
        String[] callerInfo;
        String callerClassAndMethod;

        // Looked up on every call, though used only by the diagnostic trace.
        callerInfo = CimExtendedTrace.getClassAndMethod(2);

        callerClassAndMethod = callerInfo[0] + "." + callerInfo[1] ;

       if (CimExtendedTrace.cvTrcLvl) com.ibm.cim.workplace.CimDefaultPlugin.cvTrace.diagnostic("invoked from " + callerClassAndMethod,"TCPIP:PATMSVCNeighborsActivator","actionPerformed");
        // Displays the page to change neighbors for the changed routing protocol.

        Vector tempNeighbors = ncb.getTempNeighbors();            // A SVC link has neighbors only if RIP or OSPF has been selected as the ARP routing protocol

        // Refresh the lists of neighbors
        ncb.setNeighborIndex(-1);                // No neighbor selected
        // With this flag false, PATMSVCActivator skips resetting the link's edit fields and LIS
        // selection the next time it runs on the same bean.
        nb.setFromDevicePage(false);             // Not coming from a device page
        CimTable neighborsTable = ncb.getNeighborsTable();
        // The table is cleared before refilling so neighbors are not listed twice; it is refilled
        // even when the list is then hidden.
        neighborsTable.clearTable();
        
        int size = tempNeighbors.size();
        // One row per neighbor, holding only its address, in list order, so row i matches
        // tempNeighbors element i.
        for(int i = 0; i < size; i++) { // Neighbor addresses in the table
            Neighbor neighbor = (Neighbor)tempNeighbors.elementAt(i);
            neighborsTable.addRow(new String[]{neighbor.getNeighborAddr()});
        }

        // Set appropriate visibility of components
        String routing = ncb.getRouting();
        // Any other routing value hides the list and its buttons.
        boolean visible = routing.equals("RB_RIP") || routing.equals("RB_OSPF");

        // The no-neighbors label and the list controls are always set to opposite visibility.
        pman.setVisible("L_NONEIGHBORS", !visible);
        pman.setVisible("L_NEIGHBORS", visible);
        pman.setVisible("LS_NEIGHBORS", visible);
        pman.setVisible("B_ADD", visible);
        pman.setVisible("B_EDIT", visible);
        pman.setVisible("B_REMOVE", visible);

        // The dialog appears each time this runs while routing is neither RIP nor OSPF.
        if(!visible) {
            String title = CimDefaultPlugin.getString("NONEIGHBORS_TITLE", null);
            String noNeighbors =  CimDefaultPlugin.getString("NONEIGHBORS", null);
            CimUITools.displayMessage(pman, title, noNeighbors, 1, 4);
        }
        // Only the list is refreshed, so the rows just added are redrawn.
        pman.refreshComponent("LS_NEIGHBORS");        
    }
}
