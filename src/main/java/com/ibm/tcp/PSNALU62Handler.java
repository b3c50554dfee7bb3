package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;

/**  The PSNALU62Handler class handles user input for an SNA LU 6.2 device
 *   of the TCP/IP wizard.
 *
 *   It handles the OK and Cancel push buttons of the panel.
 *   @see actionPerformed
 */
public class PSNALU62Handler extends EventHandler implements ActionListener
{

  private static final String cvCopyRight =
    "\nLicensed Materials - Property of Fabrikam Ltd.\n"
        + "5694-A01  (C) Copyright Fabrikam Ltd. 2001, 2004\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -\n"
        + "Use, duplication or disclosure restricted by\n"
        + "GSA ADP Schedule Contract with Fabrikam Ltd.\n";


  /**
   *  static variables
   */

  private static final boolean DEBUG = false;

  /**
   *  local variables
   */

  private PanelManager pman;
  private NavigationBean nb; 
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;

  /**
   *  Creates a new PSNALU62Handler object.
   *
   *  @param  pman    The PanelManager that this listener should work with. This panel is part of the PanelManager.
   */
  public PSNALU62Handler( PanelManager pman )
  {

    super( pman );

    // Each attached bean is matched by its type. When several beans of one type are attached the
    // last one wins, and a missing type leaves its field null.
    this.pman = pman;

    // Populate local variables
    DataBean [] dataBeans = this.pman.getDataBeans();

    // Are there any attached data beans?
    if ( dataBeans != null )
    {

      // Yes, there are some data beans. Use them.
      for ( int i = 0; i < dataBeans.length; i++ )
      {

        // Get the next data bean.
        DataBean db = dataBeans[ i ];

        // Is this the NavigationBean?
        if ( db instanceof NavigationBean )
        {

          // Yes, this is the NavigationBean. Use it as such.
          nb = (NavigationBean) db;
        }
        else if ( db instanceof ConfigDataBean )
        {
          cdb = (ConfigDataBean) db;
        }
        else if ( db instanceof BasicSettingsBean )
        {
          bsb = (BasicSettingsBean) db;
        }
        else if ( db instanceof NetworkConnectionsBean )
        {
          ncb = (NetworkConnectionsBean) db;
        }
        else if ( db instanceof ServersBean )
	{
          sb = (ServersBean) db;
	}
      }; // for (...)
    }; // if ( dataBeans != null )

    return;
  }


  /**
   *  This method will be registered as the action listener for the push buttons
   *  of the SNA LU 6.2 device panel.
   *  <br>
   *  B_OK validates the entered data and stores the device, link and neighbor;
   *  afterwards, as with B_CANCEL, the Devices page is shown again.
   *
   *  @param  ae  The event that occurred.
   */
  public void actionPerformed( ActionEvent ae )
  {
    // Only push buttons are expected as event sources. The component name, not its label, picks
    // the branch.
    String button = ( (JButton) (ae.getSource())).getName();

    if(CimExtendedTrace.cvTrcLvl)
      CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + button, "TCPIP:" + "PSNALU62Handler", "actionPerformed");

    // A device index of -1 means a new device is being added; any other value is the position of
    // the device being edited.
    Vector tempDevices = ncb.getTempDevices();
    int deviceIndex = ncb.getDeviceIndex();

    if( button.equalsIgnoreCase("B_OK") ) {

      // Verify field data and store in tempDevices Vector
      try  {
        // The panel stays open when the field data is rejected, because this returns before the
        // dispose below.
        pman.applyChanges();
      }
      catch (IllegalUserDataException iude)
      {
        pman.handleDataException(iude);
        return;
      }
 
      if(ncb.getLinkSubnetMask().equals(""))
      {
         String ipAddr = ncb.getLinkIPAddr();
         StringTokenizer st = new StringTokenizer(ipAddr,".");
         int iLowByteVal = Integer.parseInt((String)st.nextElement());
         ncb.setLinkSubnetMask(iLowByteVal<128 ? "255.0.0.0" :
                iLowByteVal<192 ? "255.255.0.0" : "255.255.255.0");
      } // fi

      // verify the field lengths
      String devName = ncb.getDeviceName();
      // The device name must have 1 to 16 characters. On failure the message is shown, the field
      // gets the focus and the panel stays open.
      if((devName.length() < 1) || (devName.length() > 16))
      {
        IllegalUserDataException e = new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16",null));
        pman.handleDataException(e);
        Component c = pman.getComponent("TF_DEVNAME");
        c.requestFocus();
        return;
      } // fi

      String lName = ncb.getLinkName();
      // The link name must have 1 to 8 characters.
      if((lName.length() < 1) || (lName.length() > 8))
      {
        IllegalUserDataException e = new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8",null));
        pman.handleDataException(e);
        Component c = pman.getComponent("TF_LINKNAME");
        c.requestFocus();
        return;
      } // fi

      String linkAddr = ncb.getLinkIPAddr();

      for(int i=0;i<tempDevices.size();i++)
      {

        // The edited device is skipped, so saving it with its own names and address does not clash
        // with itself.
        if(i!=deviceIndex)
        {
          Device tempDev = (Device)tempDevices.elementAt(i);
          Vector links = tempDev.getLinks();
          // Device names are compared without regard to case, so "DEV1" and "dev1" clash.
          if(devName.equalsIgnoreCase(tempDev.getDeviceName()))
          {
            IllegalUserDataException e = new IllegalUserDataException(CimDefaultPlugin.getString("DEVNAME_1",null));
            pman.handleDataException(e);
            Component c = pman.getComponent("TF_DEVNAME");
            c.requestFocus();
            return;
          } // fi
          for(int j=0;j<links.size();j++)
          {
            Link tempLink = (Link)links.elementAt(j);
            // Link names must be unique across all links of all other devices, also without regard
            // to case.
            if(lName.equalsIgnoreCase(tempLink.getLinkName()))
            {
              IllegalUserDataException e = new IllegalUserDataException(CimDefaultPlugin.getString("LINKNAME_1",null));
              pman.handleDataException(e);
              Component c = pman.getComponent("TF_LINKNAME");
              c.requestFocus();
              return;
            } // fi
            // Link addresses are compared as exact strings.
            if(linkAddr.equals(tempLink.getIPAddress()))
            {
              IllegalUserDataException e = new IllegalUserDataException(CimDefaultPlugin.getString("LINKADDR_1",null));
              pman.handleDataException(e);
              Component c = pman.getComponent("TF_IPADDR");
              c.requestFocus();
              return;

           } // fi

          } // for
        } // fi

      } // for

      // at this point, the device check succeeded
      Device currentDevice = new Device();
      Link currentLink = new Link();
      Neighbor currentNeighbor = new Neighbor();

      // When editing, the existing objects are updated in place. The device must already hold at
      // least one link, and that link at least one neighbor; only the first of each is changed.
      if(deviceIndex != -1)
      {
        currentDevice = (Device)tempDevices.elementAt(deviceIndex);
        currentLink = (Link)currentDevice.getLinks().elementAt(0);
        currentNeighbor = (Neighbor)currentLink.getNeighbors().elementAt(0);
      }

      Vector links = currentDevice.getLinks();
      Vector neighbors = currentLink.getNeighbors();

      // Fill in device data
      currentDevice.setDeviceType("SNA LU 6.2");
      currentDevice.setDeviceName(ncb.getDeviceName());
      currentDevice.setPName(ncb.getPName());
      currentDevice.setBuildable(true);

      // Fill in link data
      currentLink.setLinkName(ncb.getLinkName());
      currentLink.setLinkType("PTP");
      currentLink.setIPAddress(ncb.getLinkIPAddr());
      currentLink.setSubnetMask(ncb.getLinkSubnetMask());
      currentLink.setBuildable(true);

      // Fill in neighbor data
      currentNeighbor.setNeighborAddr(ncb.getNeighborAddr());

      // Only a new device is appended, nested as neighbor into link, link into device and device
      // into the list. An edited device is already in the list and would otherwise appear twice.
      if(deviceIndex == -1)
      {
         neighbors.addElement(currentNeighbor);
         links.addElement(currentLink);
         tempDevices.addElement(currentDevice);
      } // fi
     
    } // fi
    else if( button.equalsIgnoreCase("B_CANCEL") ) {

      // Bring up the Devices panel without applying changes
    }

    // Remove the panel and display the previous
    pman.dispose();

    // Both OK and Cancel return to the Devices page. Validation failures have already returned, so
    // the panel is only disposed after a successful OK or a Cancel.
    PropertySheetManager pmgr =
      (PropertySheetManager) nb.getManager("PS_NETCONNECT");
    pmgr.getPage("P_DEVICES").activatePanel();
 
    return;
  }

} // End of PSNALU62Handler class
