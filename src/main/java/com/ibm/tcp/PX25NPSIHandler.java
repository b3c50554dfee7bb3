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

/**
 * An AWT action event listener that performs data validation and the
 * appropriate action(s) depending on which button was pressed.
 */
public class PX25NPSIHandler extends EventHandler implements ActionListener {
  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\nAll Rights Reserved\n";

  private static final boolean DEBUG = false;

  /** Panel Manager for the current Panel */
  private PanelManager pman;

  /** The Navigation Bean */
  private NavigationBean nb;

  /** The Configuration Bean */
  private ConfigDataBean cdb;

  /** The Basic Settings Bean */
  private BasicSettingsBean bsb;

  /** The Network Connections Bean */
  private NetworkConnectionsBean ncb;

  /** The Servers Bean */
  private ServersBean sb;

  /**
   * Constructor that takes a PanelManager and turns it into an EventHandler,
   * finds & stores references to the Beans.
   * @param pman The PanelManager responsible for controlling the current Panel
   */
  public PX25NPSIHandler(PanelManager pman)
  {
    super(pman);

    this.pman = pman; // Panel Manager for this panel

    // Find the necessary DataBeans
    DataBean[] beans = this.pman.getDataBeans();

    // If the panel holds several beans of one type, the last one found is kept.
    if (beans != null)
    {
      for (int i = 0; i < beans.length; i++)
      {
        DataBean bean = beans[i];

        if (bean instanceof com.ibm.tcp.NavigationBean)
        {
          nb = (NavigationBean)bean;
        }
        else if (bean instanceof com.ibm.tcp.ConfigDataBean)
        {
          cdb = (ConfigDataBean)bean;
        }
        else if (bean instanceof com.ibm.tcp.BasicSettingsBean)
        {
          bsb = (BasicSettingsBean)bean;
        }
        else if (bean instanceof com.ibm.tcp.NetworkConnectionsBean)
        {
          ncb = (NetworkConnectionsBean)bean;
        }
        else if (bean instanceof com.ibm.tcp.ServersBean)
        {
          sb = (ServersBean)bean;
        }
      }
    }
  }

  /**
   * Responds appropriately (validate and call method(s) in pman) depending on
   * which button was pressed and then redisplays the Devices panel.
   */
  public void actionPerformed(ActionEvent e)
  {
    // The source must be a JButton, and its component name picks the action. Names are compared
    // ignoring case, and any name other than B_OK is handled like Cancel.
    String buttonName = ((JButton)e.getSource()).getName();
    if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+buttonName, "TCPIP:PX25NPSIHandler", "actionPerformed");
    // index is -1 when a new device is being added. Otherwise it is the position in tempDevices of
    // the device being edited.
    Vector tempDevices = ncb.getTempDevices();
    int index = ncb.getDeviceIndex();

    if (buttonName.equalsIgnoreCase("B_OK"))
    {
      try
      {
        // applyChanges copies the panel fields into the beans, so the getters below see what the
        // user typed. On bad input the panel stays open.
        pman.applyChanges();
      }
      catch (IllegalUserDataException exc)
      {
        pman.handleDataException(exc);
        return; // Don't redisplay Devices because they entered bad input.
      }

      // Initialize data -------------------------------------------------
      // Check to see if a mask has been entered for this device
      // If not, fill in with the default value based on the address
      String mask = ncb.getLinkSubnetMask();
      if (mask.equals(""))
      {
        String addr = ncb.getLinkIPAddr();
        StringTokenizer st = new StringTokenizer(addr, ".");
        String firstByte = (String)st.nextElement();
        int first = Integer.parseInt(firstByte);
        String subnetMask;
        if (first < 128)
          subnetMask = "255.0.0.0";
        else if (first < 192)
          subnetMask = "255.255.0.0";
        else
          subnetMask = "255.255.255.0";

        ncb.setLinkSubnetMask(subnetMask);
      }

      // VALIDATION ----------------------------------------------------
      // Checks are done in hierarchical format.
      // Device Name
      // ... Length
      String devName = ncb.getDeviceName();
      // Device and link names must each be 1 to 16 characters long, and both checks report the
      // same message.
      if ((devName.length()<1)||(devName.length()>16))
      {
        pman.handleDataException(new IllegalUserDataException(
          CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null)));
        pman.getComponent("TF_DEVNAME").requestFocus();
        return; // Don't redisplay Devices because they entered bad input.
      }

      // Link Name
      // ... Length
      String linkName = ncb.getLinkName();
      if ((linkName.length()<1)||(linkName.length()>16))
      {
        pman.handleDataException(new IllegalUserDataException(
          CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null)));
        pman.getComponent("TF_LINKNAME").requestFocus();
        return; // Don't redisplay Devices because they entered bad input.
      }

      // Check for uniqueness
      String inetAddr = ncb.getLinkIPAddr();
      Device tdevice;
      Vector tlinks;
      // Names clash when they match ignoring case; IP addresses clash only on an exact string
      // match. The entry at index is skipped so an edited device never clashes with itself. The
      // first clash found ends processing.
      for(int i = 0; i < tempDevices.size(); i++)
      {
        if( i != index) // Don't compare myself with myself
        {
          tdevice = (Device)tempDevices.elementAt(i);
          tlinks = tdevice.getLinks();

          // Device Name
          if(devName.equalsIgnoreCase(tdevice.getDeviceName()))
          {
            pman.handleDataException(new IllegalUserDataException(
              CimDefaultPlugin.getString("DEVNAME_1", null)));
            pman.getComponent("TF_DEVNAME").requestFocus();
            return; // Don't redisplay Devices because they entered dup name
          }


          for(int j = 0; j < tlinks.size(); j++)
          {
            Link tlink = (Link)tlinks.elementAt(j);

            // Link Name
            if(linkName.equalsIgnoreCase(tlink.getLinkName()))
            {
              pman.handleDataException(new IllegalUserDataException(
                CimDefaultPlugin.getString("LINKNAME_1", null)));
              pman.getComponent("TF_LINKNAME").requestFocus();
              return; // Don't redisplay Devices in case they need to change dup
            }
            // Link Inet Address
            if(inetAddr.equals(tlink.getIPAddress()))
            {
              pman.handleDataException(new IllegalUserDataException(
                CimDefaultPlugin.getString("LINKADDR_1", null)));
              pman.getComponent("TF_IPADDR").requestFocus();
              return; // Don't redisplay Devices in case they need to change dup
            }
          }
        }
      }

      Device newDevice = new Device();
      Link newLink = new Link();
      Neighbor newNeighbor = new Neighbor();

      // If we are editing, then get the existing objects.
      if (index != -1)
      {
        // Assume there's only one link and one neighbor.
        newDevice = (Device)tempDevices.elementAt(index);
        // Editing assumes the device has at least one link and the link at least one neighbor;
        // only the first of each is updated.
        newLink = (Link)newDevice.getLinks().elementAt(0);
        newNeighbor = (Neighbor)newLink.getNeighbors().elementAt(0);
      }

      // Get the vectors initialized.
      Vector links = newDevice.getLinks();
      // When editing, these are the existing objects, so the setters below change the entries
      // already held in tempDevices.
      Vector neighbors = newLink.getNeighbors();

      // Init new device.
      newDevice.setDeviceType("X.25 NPSI");
      newDevice.setDeviceName(ncb.getDeviceName());
      newDevice.setPName(ncb.getPName());
      newDevice.setBuildable(true);

      // Init new link.
      newLink.setLinkName(ncb.getLinkName());
      newLink.setLinkType("PTP"); // Point-to-point
      newLink.setIPAddress(ncb.getLinkIPAddr());
      newLink.setSubnetMask(ncb.getLinkSubnetMask());
      newLink.setBuildable(true);

      // Init new neighbor.
      newNeighbor.setNeighborAddr(ncb.getNeighborAddr());


      // Adding anew
      if (index == -1)
      {
        // Need to hook up everything else or none of it will be in the vectors
          neighbors.addElement(newNeighbor);
          // Only a new device is attached: the neighbor into the link, the link into the device,
          // then the device into tempDevices. An edited device is already there.
          links.addElement(newLink);
          tempDevices.addElement(newDevice);
      }
    } // End of "OK" button processing.
    else if (buttonName.equalsIgnoreCase("B_CANCEL"))
    {
    }
    // Done processing, restore panel
    pman.dispose();

    //Reinitialize the Devices panel to show the newly changed devices
    PropertySheetManager psm = (PropertySheetManager)nb.getManager("PS_NETCONNECT");
    // This runs after OK and after any other button. The Devices page of the PS_NETCONNECT
    // property sheet is reactivated so it shows the changed list.
    PanelManager devPage = psm.getPage("P_DEVICES");
    devPage.activatePanel();
  }
}
