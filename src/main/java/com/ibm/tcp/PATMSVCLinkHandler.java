package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Handles COMMIT and CANCEL on the SVC link page. Commit validates the page and writes it into a
 * Link in tempLinks. Any command that is not aborted closes the page and reactivates the wizard
 * links page.
 */
public class PATMSVCLinkHandler extends EventHandler implements ActionListener {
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
    
    public PATMSVCLinkHandler(PanelManager pman) { // Constructor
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

        if (CimExtendedTrace.cvTrcLvl) com.ibm.cim.workplace.CimDefaultPlugin.cvTrace.diagnostic(e.getActionCommand(),"TCPIP:PATMSVCLinkHandler","actionPerformed");
        // Commits (or cancels, the default action listener) the creation or change of PATM SVC links

        Vector tempLinks = ncb.getTempLinks();                 // Vector of links
        int linkIndex = ncb.getLinkIndex();                    // -1=Create a new SVC link else modify existing SVC link

        // Cleared before the command is checked, so these flags are false even when a later check
        // throws.
        ncb.setMain_NetworkConnections_Active(false);        // Set Network Connections Level 1 page as non-active
        ncb.setLevel2_NetworkConnections_Active(false);      // Set Network Connections Level 2 page as non-active
        ncb.setLevel3_NetworkConnections_Active(false);      // Set Network Connections Level 3 page as non-active

        if(e.getActionCommand().equals("COMMIT")) { // Commmit was selected

            IllegalUserDataException commitException = null;

            // Marked dirty before validation, so a rejected commit still leaves the configuration
            // flagged as changed.
            cdb.setDataChanged(true);                   // Set configuration state to dirty
            // On bad input the framework reports the error, and the return skips dispose, so the
            // page stays open.
            try {
                pman.applyChanges();                    // Update model from the SVC link page
            }
            catch(IllegalUserDataException ex) {
                pman.handleDataException(ex);
                return;
            }

            String linkName = ncb.getLinkName();        // Link name

            String linkIPAddr = ncb.getLinkIPAddr();    // The internet address

            // Verify that the link name is unique for the device
            Vector tempDevices = ncb.getTempDevices();        // Vector of devices
            int deviceIndex = ncb.getDeviceIndex();           // -1=Create a new device else modify an existing device

            // Names compare case-insensitively, so "Link1" clashes with "LINK1". With deviceIndex
            // -1, every device is checked.
            for(int i = 0; i < tempDevices.size(); i++) {
                if(i == deviceIndex) {                // The edited device's links are checked below
                    continue;
                }

                Device thisDevice = (Device)tempDevices.elementAt(i);   // Get this device
                Vector links = thisDevice.getLinks();                   // Get its links

                for(int j = 0; j < links.size(); j++) {                 // Compare link names
                    Link link = (Link)links.elementAt(j);
                    if(linkName.equalsIgnoreCase(link.getLinkName())){
                        String msg = CimDefaultPlugin.getString("LINKNAME_1",null);
                        commitException = new IllegalUserDataException(msg);
                        pman.handleDataException(commitException);
                        // The message is shown through handleDataException; the bare exception
                        // then aborts the handler before dispose.
                        throw(new IllegalUserDataException());
                    }
                }
            }

            for(int i = 0; i < tempLinks.size(); i++) { // Check that  link name is unique
                // Skipping linkIndex lets an edited link keep its own name. For a new link (-1),
                // any match is a clash.
                if(linkName.equalsIgnoreCase(((Link)tempLinks.elementAt(i)).getLinkName()) && i != linkIndex){
                        String msg = CimDefaultPlugin.getString("LINKNAME_1",null);
                        commitException = new IllegalUserDataException(msg);
                        pman.handleDataException(commitException);
                        throw(new IllegalUserDataException());
                    }
            }


            Vector tempNeighbors = ncb.getTempNeighbors();          // A SVC link has neighbors only if RIP or OSPF has been selected as the ARP routing protocol
            int count = 0;
            String message = "";
            // Only OSPF needs a designated router. All neighbors lacking one are collected into a
            // single message, so the user sees them together.
            if(ncb.getRouting().equals("RB_OSPF")) {
            for(int i = 0; i < tempNeighbors.size(); i++) {         // If OSPF has been selected as the ARP routing protocol, then all the neigbors require a designated router
                Neighbor neighbor = (Neighbor)tempNeighbors.elementAt(i);
                if(neighbor.getDesignatedRouter().equals("")) {
                    String[] parms = {ncb.getLinkName(),neighbor.getNeighborAddr()};
                    message = message + (CimDefaultPlugin.getString("LINK_NEIGHBORS",parms));
                    count++;
                }
            }
            }

            // The neighbors page is brought forward before the message, then the commit is
            // aborted.
            if(count > 0) {
                ((PropertySheetManager)pman.getAggregateManager()).showPage("P_ATMSVCNEIGHBORS");
                CimMessage msg = CimDefaultPlugin.getCimMessage("ACY00004", new String[] {message});
                String inc = CimDefaultPlugin.getString("INCOMPLETE_CONFIG", null);
                CimUITools.displayMessage(pman, inc, msg, 0, 4);
              if (CimExtendedTrace.cvTrcLvl) com.ibm.cim.workplace.CimDefaultPlugin.cvTrace.traceException(new CimException(msg));
                throw(new IllegalUserDataException());
            }


            if(ncb.getLinkSubnetMask().equals("")) {    // If subnet mask is left blank, a value appropriate to the network address is assigned

                String address = ncb.getLinkIPAddr();
                StringTokenizer st = new StringTokenizer(address,".");
                int firstByte = Integer.parseInt((String)st.nextElement());
                if(firstByte < 128) {
                    ncb.setLinkSubnetMask("255.0.0.0");
                }
                else if(firstByte < 192) {
                    ncb.setLinkSubnetMask("255.255.0.0");
                }
                else {
                    ncb.setLinkSubnetMask("255.255.255.0");
                }
            }

            // Check that a LIS has been selected
            int ix = -1;  // -1 == the selected LIS was not found for the link

            // getLISes holds the index text set by the activator. With LISes configured, an empty
            // choice shows the SVC page and aborts. With none, only a warning is shown, and the
            // link is saved with an empty LIS choice.
            if(ncb.getTempLises().size() > 0) { // At least one LIS has been configured

                String choice = ncb.getLISes();
                if(!choice.equals("")) {
                    ix = Integer.parseInt(choice);
                }
                else {
                    ((PropertySheetManager)pman.getAggregateManager()).showPage("P_ATMSVC");
                    throw(new IllegalUserDataException(CimDefaultPlugin.getString("SELECTLIS",null)));
                }
            }
            else {
                CimMessage msg = CimDefaultPlugin.getCimMessage("ACY00022", null);
                String inc = CimDefaultPlugin.getString("INCOMPLETE_CONFIG", null);
                CimUITools.displayMessage(pman, inc, msg, 2, 4);
              if (CimExtendedTrace.cvTrcLvl) com.ibm.cim.workplace.CimDefaultPlugin.cvTrace.traceException(new CimException(msg));
            }

            // Everying is okay, create or modify the SVC link

            Link linkTemp = null;                                     // Either a currently existing link or a new link
            if(linkIndex == -1) {                                     // New link is to be created.
                linkTemp = new Link();
            }
            else {                                                   // Existing link is to be modified.
                // The existing Link is updated in place, so it is not added to tempLinks again.
                linkTemp = (Link) tempLinks.elementAt(linkIndex);
            }

            linkTemp.setLinkName(ncb.getLinkName());              // Initilize its link name

            linkTemp.setLinkType("NBMA");                         // Initialize its connection type

            linkTemp.setAtmLinkType("SVC");                       // Initialize its ATM link type

            linkTemp.setIPAddress(ncb.getLinkIPAddr());           // Initialize its internet address

            linkTemp.setSubnetMask(ncb.getLinkSubnetMask());      // Initialize its subnet mask

            Vector tempLises = ncb.getTempLises();
            if(ix == -1) {
                linkTemp.setLisChoice("");
            }
            else {
                linkTemp.setLisChoice(((LIS)tempLises.elementAt(ix)).getLisName());
            }

            linkTemp.setTranslations(ncb.getTempTranslations());     // Initialize its temporary address translations

            linkTemp.setNeighbors(ncb.getTempNeighbors());           // Initialize its temporary address neighbors

            // The new link is appended, and its index becomes the selection, e.g. a third link
            // gives "2".
            if(linkIndex == -1) {                                     // New link was added
                tempLinks.addElement(linkTemp);                       // Add this new SVC link to the links vector
                int count1 = tempLinks.size();
                String[] deviceSelection = {new String(""+(count1-1))};// Select this new SVC link
                ncb.setDeviceLinksSelection(deviceSelection);
            }
        }
        else if(e.getActionCommand().equals("CANCEL")) { // Cancel was selected, no changes should be made
            String confirmCancel = CimDefaultPlugin.getString("CONFIRM_CANCELLATION", null);
            String cancel = CimDefaultPlugin.getString("CANCEL", null);
            // Ask the user to confirm the cancellation
            int ii = CimUITools.displayMessage(pman, confirmCancel, cancel, 3, 1);
            // Any result other than 0 aborts the cancel and leaves the page open.
            if(ii != 0) {
                throw new IllegalUserDataException();
            }
        }

        // Reached after a successful commit, a confirmed cancel, or any other command. Another
        // command closes the page without saving.
        nb.setFromDevicePage(false);                     // No longer comming from a device page.

        // The page is disposed before the links page is activated; the in-SVC-link flag is cleared
        // last.
        pman.dispose();                                      // End this SVC link level 3 page.
        ((WizardManager)(((PropertySheetManager)pman.getAggregateManager()).getOwnerManager())).getPage("P_ATMWIZLINKS").activatePanel();
        ncb.setInSVCLink(false);
    }
}
