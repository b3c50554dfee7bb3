/*
 * Fills the CLAW device panel before it is shown. When the network connections bean's device index
 * is -1 (a new device), it blanks the name, number, host name, workstation name and link name, and
 * puts the address templates in the address and mask fields. Otherwise it copies the device at
 * that index in the temporary device list into the bean, with the device's host and workstation
 * names, its first link and that link's first neighbor. Finally it refreshes every panel component
 * so the fields show the bean values.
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

public class PCLAWActivator extends EventHandler implements ActionListener
{
  private static final String cvCopyRight =
      "\nLicensed Materials - Property of IBM\n5694-A01  " +
      "(C) Copyright IBM Corp. 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the IBM Corp.\n";

  private final static boolean DEBUG = false;

  private PanelManager pman;
  /**
   * Filled by type in the constructor; only the network connections bean is used in this class.
   */
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;

  /**
   * Construct an instance of the handler whose job is to load the
   * selected CLAW device into the fields of its panel.
   * @param pman the PanelManager which manages this handler.
   */
  public PCLAWActivator( PanelManager pman )
  {
    super( pman );
    this.pman = pman;

    DataBean[] dbs = pman.getDataBeans();
    if ( dbs == null ) return;

    for( int i = 0; i < dbs.length; ++i )
    {
      DataBean db = dbs[i];
      // Save this DataBean as pertinent to the panel that this handler handles.
      if ( db instanceof NavigationBean )
        nb = (NavigationBean)db;
      else if ( db instanceof ConfigDataBean )
        cdb = (ConfigDataBean)db;
      else if ( db instanceof BasicSettingsBean )
        bsb = (BasicSettingsBean)db;
      else if ( db instanceof NetworkConnectionsBean )
        ncb = (NetworkConnectionsBean)db;
      else if ( db instanceof ServersBean)
        sb = (ServersBean)db;
    }
  }

  public void actionPerformed(ActionEvent evt)
  {
    // The caller two frames up is looked up on every call, even when tracing is off, and is used
    // only in the trace message.
    String[] caller = CimExtendedTrace.getClassAndMethod(2);
    String invokedFrom = caller[0] + "." + caller[1];
    if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.diagnostic( "invoked from " + invokedFrom, "TCPIP:PCLAWActivator", "actionPerformed");

    Vector dvc = ncb.getTempDevices();
    int index = ncb.getDeviceIndex();

    // An index of -1 means a new device is being defined, so no list entry is read.
    if (index == -1)
    {
      ncb.setDeviceName("");
      ncb.setDeviceNumber("");
      ncb.setHostName("");
      ncb.setWsName("");
      ncb.setLinkName("");
      ncb.setLinkIPAddr(ncb.getInternetAddrTemplate());
      ncb.setLinkSubnetMask(ncb.getSubnetMaskTemplate());
      // The neighbor address starts from the same internet address template as the link address.
      ncb.setNeighborAddr(ncb.getInternetAddrTemplate());
    }
    else
    {
      Device ad = (Device)dvc.elementAt(index);
      ncb.setDeviceName(ad.getDeviceName());
      ncb.setDeviceNumber(ad.getDeviceNumber());
      // Unlike the CDLC panel, CLAW devices also carry a host name and a workstation name, which
      // are loaded here.
      ncb.setHostName(ad.getHostName());
      ncb.setWsName(ad.getWsName());

      // Only the first link and its first neighbor are shown; further links or neighbors of the
      // device are not loaded.
      Link ln = (Link)ad.getLinks().elementAt(0);
      ncb.setLinkName(ln.getLinkName());
      ncb.setLinkIPAddr(ln.getIPAddress());
      ncb.setLinkSubnetMask(ln.getSubnetMask());

      Neighbor nhb = (Neighbor)ln.getNeighbors().elementAt(0);
      ncb.setNeighborAddr(nhb.getNeighborAddr());
    }

    // Each top-level component is refreshed by name so the panel shows the values just stored in
    // the bean.
    Component[] cmp = pman.getContainer().getComponents();
    for (int i = 0; i < cmp.length; i++)
    {
      pman.refreshComponent(cmp[i].getName());
    }
  }

}
