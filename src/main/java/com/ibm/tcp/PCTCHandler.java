/*
 * Handles the OK and Cancel buttons of the dialog that edits a CTC device entry in the
 * network-connections bean's temporary device list. On OK it commits the panel input into the
 * beans and defaults an empty subnet mask from the link address. It checks that the device and
 * link names have valid lengths, that they and the link address are unique among the other
 * entries, and that a read/write value is set. It then writes the entry as one Device with one
 * Link and one Neighbor. A failed check reports the error and returns with the dialog open;
 * otherwise the dialog is disposed and the devices page of the network-connections property sheet
 * is made active again.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;

public class PCTCHandler extends EventHandler implements ActionListener {

  ////////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////
  //
  // INSTANCE CONSTANTS
  //
  ////////////////////////////////////////////////////////////////////////////
  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n" + "5694-A01  (C) Copyright Example Vendor Inc. 2001, 2004\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with Example Vendor Inc.\n";
  private static final boolean DEBUG = false;

  ////////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////
  //
  // INSTANCE VARIABLES
  //
  ////////////////////////////////////////////////////////////////////////////
  private PanelManager pman;

  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  /**
   * ncb holds the temporary device list, the selected index (-1 for a new entry) and the field
   * values checked and stored here.
   */
  private NetworkConnectionsBean ncb;
  private ServersBean sb;

  /**
   * Keeps each of the panel's data beans in the field matching its type; a missing type leaves its
   * field null, and actionPerformed uses ncb and nb without a null check.
   */
  public PCTCHandler(PanelManager pman) {
    super(pman);

    this.pman = pman;

    DataBean[] BE = pman.getDataBeans();

    if (BE != null) {
      DataBean DB;

      for (int i = 0; i < BE.length; i++) {
        DB = BE[i];

        if (DB instanceof NavigationBean) {
          nb = (NavigationBean) DB;
        }

        // ADD YOUR DATABEANS HERE
        else if (DB instanceof ConfigDataBean) {
          cdb = (ConfigDataBean) DB;
        } else if (DB instanceof BasicSettingsBean) {
          bsb = (BasicSettingsBean) DB;
        } else if (DB instanceof NetworkConnectionsBean) {
          ncb = (NetworkConnectionsBean) DB;
        } else if (DB instanceof ServersBean) {
          sb = (ServersBean) DB;
        }

      }
    }
  }

  public void actionPerformed(ActionEvent event) {

    // The JButton's component name selects the branch; any name other than B_OK skips straight to
    // closing the dialog.
    String buttonname = ((JButton) event.getSource()).getName();
    if (CimExtendedTrace.cvTrcLvl)
      CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + buttonname, "TCPIP:PCTCHandler", "actionPerformed");
      int size;
      String linkname, devicename, linkipaddr;

      Vector devices = ncb.getTempDevices();
      // index is the entry being edited; -1 means a new entry is appended on success.
      int index = ncb.getDeviceIndex();

  // ====================================================================
    if (buttonname.equalsIgnoreCase("B_OK")) {
        try {
            // Field values must reach the beans before any check, since all later steps read from
            // ncb and not from the panel.
            pman.applyChanges();
        }
        catch (IllegalUserDataException iude) {
          pman.handleDataException(iude);
          return;
        }

        // ====================================================================
        //Set subnet mask
        if (ncb.getLinkSubnetMask().equals("")) {
            linkipaddr = ncb.getLinkIPAddr();
            StringTokenizer st = new StringTokenizer(linkipaddr, ".");
            int code = Integer.parseInt((String) st.nextElement());
            if (code < 128)
                ncb.setLinkSubnetMask("255.0.0.0");
            else if (code < 192)
                ncb.setLinkSubnetMask("255.255.0.0");
            else
                ncb.setLinkSubnetMask("255.255.255.0");
        }
        
        // ====================================================================
        //Verify devicename length
        devicename = ncb.getDeviceName();
        // Both names must be 1 to 16 characters long, so an empty name or a 17-character one is
        // rejected, and focus moves to the field that failed.
        if (devicename.length() < 1 || devicename.length() > 16) {
          IllegalUserDataException iude = new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null));
          pman.handleDataException(iude);
          pman.getComponent("TF_DEVNAME").requestFocus();
          return;
        }  
        
        // ====================================================================
        //Verify linkname length
        linkname = ncb.getLinkName();
        if (linkname.length() < 1 || linkname.length() > 16) {
          IllegalUserDataException iude = new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null));
          pman.handleDataException(iude);
          pman.getComponent("TF_LINKNAME").requestFocus();
          return;
        }  
        
        // ====================================================================
        //Verify devicename, linkname and link address are unique
        linkipaddr = ncb.getLinkIPAddr();
        Device device;
        Link link;
        // The entry at index is skipped so that editing an entry does not clash with its own
        // values; device and link names are compared ignoring case, and addresses exactly.
        size = devices.size();
        for (int n = 0; n < size; n++) {
            if (n != index) {
                device = (Device) devices.elementAt(n);
                Vector links = device.getLinks();
                // A device-name clash is reported before that device's links are scanned; in each
                // link the name is tested before the address.
                if (devicename.equalsIgnoreCase(device.getDeviceName())) {
                    IllegalUserDataException iude = new IllegalUserDataException(CimDefaultPlugin.getString("DEVNAME_1", null));
                    pman.handleDataException(iude);
                    pman.getComponent("TF_DEVNAME").requestFocus();
                    return;
                }
                else {
                  for (int m = 0; m < links.size(); m++) {
                    link = (Link) links.elementAt(m);
                    if (linkname.equalsIgnoreCase(link.getLinkName())) {
                        IllegalUserDataException iude = new IllegalUserDataException(CimDefaultPlugin.getString("LINKNAME_1", null));
                        pman.handleDataException(iude);
                        pman.getComponent("TF_LINKNAME").requestFocus();
                        return;
                    }
                    else if (linkipaddr.equals(link.getIPAddress())) {
                        IllegalUserDataException iude = new IllegalUserDataException(CimDefaultPlugin.getString("LINKADDR_1", null));
                        pman.handleDataException(iude);
                        pman.getComponent("TF_IPADDR").requestFocus();
                        return;
                    }
                  }
                }
            }
        }
        
        // ====================================================================
        //Verify link read/write property
        if (ncb.getReadWrite().equals("")) {
            // An empty read/write value is rejected with no field focused; the activator starts
            // new entries at RB_READ.
            IllegalUserDataException iude = new IllegalUserDataException(CimDefaultPlugin.getString("LINKRW", null));
            pman.handleDataException(iude);
            return;
        }
        
        // ====================================================================
        //Populate temp device vector
        device = new Device();
        link = new Link();
        Neighbor neighbor = new Neighbor();
        // For an edit, the selected Device, its first Link and that link's first Neighbor are
        // updated in place and the new objects are dropped.
        if (index != -1) {                          //Modifying an entry
          device = (Device) devices.elementAt(index);
          link = (Link) device.getLinks().elementAt(0);
          neighbor = (Neighbor) link.getNeighbors().elementAt(0);
        }
        // The lists are taken now so that a new link and a new neighbor can be attached below.
        Vector links = device.getLinks();
        Vector neighbors = link.getNeighbors();

        // A CTC entry stores the read/write choice on its link, which is always typed PTP; the
        // device and the link are both marked buildable.
        device.setDeviceType("CTC");
        device.setDeviceName(ncb.getDeviceName());
        device.setDeviceNumber(ncb.getDeviceNumber());
        device.setBuildable(true);

        link.setLinkName(ncb.getLinkName());
        link.setLinkType("PTP");
        link.setIPAddress(ncb.getLinkIPAddr());
        link.setSubnetMask(ncb.getLinkSubnetMask());
        link.setReadWrite(ncb.getReadWrite());
        link.setBuildable(true);

        neighbor.setNeighborAddr(ncb.getNeighborAddr());

        // Only a new entry is attached, neighbor to link, link to device, device to the list; an
        // edited entry is already in the list.
        if (index == -1) {
            neighbors.addElement(neighbor);
            links.addElement(link);
            devices.addElement(device);
        }
   }
   // ====================================================================
    else if (buttonname.equalsIgnoreCase("B_CANCEL"))
    {
    }
    

    // ====================================================================
    pman.dispose();
    ((PropertySheetManager)nb.getManager("PS_NETCONNECT")).getPage("P_DEVICES").activatePanel();
    
  } // actionPerformed()

}
