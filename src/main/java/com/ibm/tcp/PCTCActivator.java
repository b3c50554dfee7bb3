/*
 * Fills the device dialog's fields in the network-connections bean from the temporary device list.
 * With device index -1 it clears the device name, device number and link name, seeds both
 * addresses from the bean's internet-address template and the mask from its mask template, and
 * sets read/write to RB_READ. Otherwise it copies the selected device, its first link and that
 * link's first neighbor into the bean. Each component in the panel's container is then refreshed
 * by name so the fields show the new bean values.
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

public class PCTCActivator extends EventHandler implements ActionListener {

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
   * ncb is both the source of the selected entry and the target of every field value set here.
   */
  private NetworkConnectionsBean ncb;
  private ServersBean sb;

  /**
   * Keeps each of the panel's data beans in the field matching its type; a missing type leaves its
   * field null, and actionPerformed needs ncb.
   */
  public PCTCActivator(PanelManager pman) {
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

    // The caller's class and method are looked up only to label the trace message.
    String caller[] = CimExtendedTrace.getClassAndMethod(2); //get class and method of caller for debug
    String nInvoker = caller[0] + "." + caller[1];
    if (CimExtendedTrace.cvTrcLvl)
      CimDefaultPlugin.cvTrace.diagnostic("invoked from " + nInvoker, "TCPIP:PCTCActivator", "actionPerformed");

      Vector devices = ncb.getTempDevices();
      int index = ncb.getDeviceIndex();
      // -1 marks a new entry, so the fields start blank or from the templates rather than from a
      // device.
      if (index == -1) {
          ncb.setDeviceName("");
          ncb.setDeviceNumber("");
          ncb.setLinkName("");
          ncb.setLinkIPAddr(ncb.getInternetAddrTemplate());
          ncb.setLinkSubnetMask(ncb.getSubnetMaskTemplate());
          // A new entry starts with read/write set to RB_READ, so PCTCHandler's check for an empty
          // read/write value passes unless the user clears it.
          ncb.setReadWrite("RB_READ");
          ncb.setNeighborAddr(ncb.getInternetAddrTemplate());
      }
      else {
        // Here index must be a valid position in the list, and the device needs at least one link
        // with at least one neighbor. Only that first link and first neighbor are loaded, which
        // matches what the handlers write back.
        Device device = (Device) devices.elementAt(index);
        ncb.setDeviceName(device.getDeviceName());
        ncb.setDeviceNumber(device.getDeviceNumber());
        Link link = (Link) device.getLinks().elementAt(0);
        ncb.setLinkName(link.getLinkName());
        ncb.setLinkIPAddr(link.getIPAddress());
        ncb.setLinkSubnetMask(link.getSubnetMask());
        ncb.setReadWrite(link.getReadWrite());
        Neighbor neighbor = (Neighbor) link.getNeighbors().elementAt(0);
        ncb.setNeighborAddr(neighbor.getNeighborAddr());
      }  

      // REFRESH THE PROPERTY SHEET
      Component[] comp = pman.getContainer().getComponents();
      // Refreshing every component by name makes the displayed values follow the bean fields that
      // were just set.
      for ( int i=0; i<comp.length; i++ )
      {
        pman.refreshComponent( comp[i].getName() );
      }
    
  } // actionPerformed()

}
