/*
 * Handles the OK and Cancel buttons of the CDLC device panel, which edits the network connections
 * bean's temporary device list. On OK it validates the panel, fills in a default subnet mask,
 * checks the name lengths and checks that the device name, link name and link address are not used
 * by another device. It then writes a device of type CDLC with one point-to-point link and one
 * neighbor, either updating the selected device in place or appending a new one. Any button then
 * closes the panel and reactivates the devices page of the network connections property sheet.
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

public class PCDLCHandler extends EventHandler implements ActionListener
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
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;

  /**
   * Construct an instance of the handler whose job is to react to
   * PRESSES of any of the pushbuttons on the CDLC device panel.
   * @param pman the PanelManager which manages this handler.
   */
  public PCDLCHandler( PanelManager pman )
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
    // The source is cast to JButton, and buttons are told apart by component name, ignoring case.
    JButton btn = (JButton)evt.getSource();
    String butn = btn.getName();
    if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.diagnostic( "buttonpress " + butn, "TCPIP:PCDLCHandler", "actionPerformed");

    Vector dvc = ncb.getTempDevices();
    // An index of -1 means the panel defines a new device; otherwise it is the position of the
    // device being edited.
    int index = ncb.getDeviceIndex();
    if (butn.equalsIgnoreCase("B_OK"))
    {
      //make sure that all data are valid
      try {pman.applyChanges(); }
      catch (IllegalUserDataException e)
      {
        pman.handleDataException(e);
        // Invalid input is reported and the panel stays open.
        return;
      }
      // Derive a default subnet mask from the address class of the first octet
      if (ncb.getLinkSubnetMask().equals(""))
      {
        String linkAdr = ncb.getLinkIPAddr();
        StringTokenizer st = new StringTokenizer(linkAdr, ".");
        String li = (String)st.nextElement();
        int suggMask = Integer.parseInt(li);

        if (suggMask < 128) ncb.setLinkSubnetMask("255.0.0.0");
        else if  (suggMask < 192) ncb.setLinkSubnetMask("255.255.0.0");
        else ncb.setLinkSubnetMask("255.255.255.0");
      }

      String devName = ncb.getDeviceName();
      // Device and link names must be 1 to 16 characters long; on failure the matching text field
      // gets focus and the panel stays open.
      if ((devName.length() < 1) || (devName.length() > 16))
      {
        pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null)));
        pman.getComponent("TF_DEVNAME").requestFocus();
        return;
      }

      String lnkName = ncb.getLinkName();
      if ((lnkName.length() < 1) || (lnkName.length() > 16))
      {
        pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null)));
        pman.getComponent("TF_LINKNAME").requestFocus();
        return;
      }

      String linkAdr = ncb.getLinkIPAddr();
      // The device at index is skipped, so an edited device is never compared with itself. Device
      // and link names clash when they match ignoring case; addresses clash only on an exact
      // string match.
      for (int i = 0; i < dvc.size(); i++)
      {
        if (i != index)
        {
          Device ad = (Device)dvc.elementAt(i);
          Vector lns = ad.getLinks();
          if (devName.equalsIgnoreCase(ad.getDeviceName()))
          {
            pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("DEVNAME_1", null)));
            pman.getComponent("TF_DEVNAME").requestFocus();
            return;
          }
          // Every link of the other devices is checked, not just their first link.
          for (int j = 0; j < lns.size(); j++)
          {
            Link ln = (Link)lns.elementAt(j);
            if (lnkName.equalsIgnoreCase(ln.getLinkName()))
            {
              pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("LINKNAME_1", null)));
              pman.getComponent("TF_LINKNAME").requestFocus();
              return;
            }
            if (linkAdr.equals(ln.getIPAddress()))
            {
              pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("LINKADDR_1", null)));
              pman.getComponent("TF_IPADDR").requestFocus();
              return;
            }
          }
        }
      }
      // Fresh objects are used only for a new device; for an existing one they are replaced by its
      // first link and first neighbor, which are edited in place.
      Device ad = new Device();
      Link ln = new Link();
      Neighbor nhb = new Neighbor();
      if (index != -1)
      {
        ad = (Device)dvc.elementAt(index);
        ln = (Link)ad.getLinks().elementAt(0);
        nhb = (Neighbor)ln.getNeighbors().elementAt(0);
      }

      Vector lns = ad.getLinks();
      Vector nhbs = ln.getNeighbors();

      ad.setDeviceType("CDLC");
      ad.setDeviceName(ncb.getDeviceName());
      ad.setDeviceNumber(ncb.getDeviceNumber());
      ad.setBuildable(true);

      ln.setLinkType("PTP");
      ln.setLinkName(ncb.getLinkName());
      ln.setIPAddress(ncb.getLinkIPAddr());
      ln.setSubnetMask(ncb.getLinkSubnetMask());
      ln.setBuildable(true);

      nhb.setNeighborAddr(ncb.getNeighborAddr());

      // A new device is linked together and then appended, so it ends up at the end of the
      // temporary list.
      if (index == -1)
      {
        nhbs.addElement(nhb);
        lns.addElement(ln);
        dvc.addElement(ad);
      }
    }
    else if (butn.equalsIgnoreCase("B_CANCEL"))
    {
    }
    // Any button, including names other than B_OK and B_CANCEL, disposes the panel and returns to
    // the P_DEVICES page of the PS_NETCONNECT property sheet.
    pman.dispose();

    PropertySheetManager psm = (PropertySheetManager)nb.getManager("PS_NETCONNECT");
    PanelManager pm = psm.getPage("P_DEVICES");
    pm.activatePanel();

  }

}
