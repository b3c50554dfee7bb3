/*
 * Prepares the SVC link editing page when fired by copying values from the network connections
 * bean into the page's edit fields. A new link gets a blank name and the address and mask
 * templates, while an existing link gets its stored values. The LIS choices are filled and the
 * link's LIS is preselected. The edit fields and LIS selection are reset only when arriving from
 * the device page; otherwise earlier edits stay. Every component is then refreshed.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class PATMSVCActivator extends EventHandler implements ActionListener {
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
     * Picks each bean out of the panel manager's data beans by type; if two beans share a type the
     * later one is kept, and a type with no bean, or a null bean array, leaves its field null.
     */
    public PATMSVCActivator(PanelManager pman) {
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

        // The caller's class and method names are looked up on every call, though they are used
        // only when tracing is on.
        callerInfo = CimExtendedTrace.getClassAndMethod(2);

        callerClassAndMethod = callerInfo[0] + "." + callerInfo[1] ;

       if (CimExtendedTrace.cvTrcLvl) com.ibm.cim.workplace.CimDefaultPlugin.cvTrace.diagnostic("invoked from " + callerClassAndMethod,"TCPIP:PATMSVCActivator","actionPerformed");

        // Initializes the fields of the SVC link page

        Vector tempLinks = ncb.getTempLinks();
        int linkIndex = ncb.getLinkIndex();
        Vector tempLises = ncb.getTempLises();
        
        String targetLISChoice = ""; // LIS chosen for the link being edited
        // Both branches require arrival from the device page; a linkIndex of -1 means a new link,
        // which also starts with fresh empty translation and neighbor lists.
        if(linkIndex == -1 && nb.isFromDevicePage()) { // An SVC link will be added
            ncb.setLinkName("");                            // Initialize link name

            ncb.setLinkIPAddr(ncb.getInternetAddrTemplate());    // Initialize internet address

            ncb.setLinkSubnetMask(ncb.getSubnetMaskTemplate());  // Initialize subnet mask

            ncb.setTempTranslations(new Vector());             // Initialize temporary address translations

            ncb.setTempNeighbors(new Vector());                // Initialize temporary address neighbors
        }
        else if(linkIndex != -1 && nb.isFromDevicePage()) { // An SVC link will be changed
           // linkIndex must be a valid position in tempLinks here.
           Link svcLink = (Link) tempLinks.elementAt(linkIndex); // Get the selected SVC link

            ncb.setLinkName(svcLink.getLinkName());         // Initialize link name

            ncb.setLinkIPAddr(svcLink.getIPAddress());      // Initialize internet address

            ncb.setLinkSubnetMask(svcLink.getSubnetMask()); // Initialize subnet mask

            targetLISChoice = svcLink.getLisChoice();

            ncb.setTempTranslations(svcLink.getTranslations());// Initialize temporary address translations

            ncb.setTempNeighbors(svcLink.getNeighbors());   // Initialize temporary address neighbors
       }
        ncb.setLISesChoices(tempLises);

        // The LIS is preselected by name; for a new link targetLISChoice stays empty, so only a
        // LIS with an empty name would match.
        if(nb.isFromDevicePage()) {
            int ix = -1;
            for(int i = 0; i < tempLises.size(); i++) {
                if(((LIS)tempLises.elementAt(i)).getLisName().equals(targetLISChoice)) {
                    ix = i;
                    break;
                }
            } // for
            // The selection is the LIS position as decimal text, which the commit handler reads
            // back with Integer.parseInt; for example, LIS names A, B, C and a link choice of B
            // give "1", while no match gives null.
            ncb.setLISes(ix == -1 ? null : new String(""+ix));
        }

        // Refresh every component of the panel
        Component[] comps;
        // Each component is refreshed by its name so it redraws from the bean values set above.
        comps = pman.getContainer().getComponents();
        for(int i = 0; i < comps.length; i++) {
            pman.refreshComponent(comps[i].getName());
        } 
    }
}
