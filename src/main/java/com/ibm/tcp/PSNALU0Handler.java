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
 * Handles events from the SNA LU0 entry panel OK/Cancel buttons.
 */
public class PSNALU0Handler extends EventHandler implements ActionListener
{
	private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n" +
	  "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
	  "All Rights Reserved\n" +
	  "US Government Users Restricted Rights -\n" +
	  "Use, duplication or disclosure restricted by\n" +
	  "GSA ADP Schedule Contract with the Example Corp.\n";
	private static final boolean DEBUG = false;

	// Data members
	private PanelManager 		pman; 	// panel manager
	private NavigationBean		nb;		// navigation databean
	private ConfigDataBean		cdb;	// this data bean holds all of the config data used by TCP/IP
	private BasicSettingsBean	bsb;	// this data bean holds all of the basic settings data used by TCP/IP
	private NetworkConnectionsBean 	ncb;	// this data bean holds all of the network connect data used by TCP/IP
	private ServersBean			sb;		// this data bean holds all of the servers config

	///////////////////////////////////////////////////////////////////////////
	/**
	 * Constructs a PSNALU0Handler.
	 */
	///////////////////////////////////////////////////////////////////////////
	public PSNALU0Handler(PanelManager pman)
	{
		super(pman);

		this.pman = pman;

		// Locate the data beans for later use.
		DataBean[] dataBeans = this.pman.getDataBeans();

		if (dataBeans != null)
		{	// iterate through data beans
			for (int i = 0; i < dataBeans.length; i++)
			{
				DataBean db = dataBeans[i];

				if (db instanceof NavigationBean)
				{
					this.nb = (NavigationBean)db;
				}
				else if (db instanceof ConfigDataBean)
				{
					this.cdb = (ConfigDataBean)db;
				}
				else if (db instanceof BasicSettingsBean)
				{
					this.bsb = (BasicSettingsBean)db;
				}
				else if (db instanceof NetworkConnectionsBean)
				{
					this.ncb = (NetworkConnectionsBean)db;
				}
				else if (db instanceof ServersBean)
				{
					this.sb = (ServersBean)db;
				}
			}
		}
		return;
		
	}// PSNALU0HANDLER


	///////////////////////////////////////////////////////////////////////////
	/**
	 * Event listener. Invoked when an action occurs.
	 */
	///////////////////////////////////////////////////////////////////////////
	public void actionPerformed(ActionEvent e)
	{
		Device device;
		Link link;
		Neighbor neighbor;
		Vector links; // vector of links
		String ipAddr; // IP address
		StringTokenizer octets; // internet address octets
		int mask; // first octet of the IP address
		String subnetMask;
		String name;
		int indx; // index of what we are editing
		Vector temps; 
		Vector neighbors;

		// The source must be a JButton, and its name selects the action. Any name other than B_OK,
		// including B_CANCEL, saves nothing and just closes the panel.
		String buttonpress = ((JButton)(e.getSource())).getName();
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + buttonpress, "TCPIP:PSNALU0Handler", "actionPerformed");
		}

		temps = ncb.getTempDevices();
		// -1 means the panel is adding a device. Otherwise it is the position in temps of the
		// device being edited.
		indx = ncb.getDeviceIndex();
		
		// Handle OK button event.
		if (buttonpress.equalsIgnoreCase("B_OK"))
		{	
			// Validate and apply contents to data bean. This does type checking
			// for input fields as well.
			try 
			{	
				// On a validation failure the method returns with the panel still open. Every
				// other OK check below also returns before dispose, so the user can correct the
				// field.
				pman.applyChanges();
			}
			catch (IllegalUserDataException ex)
			{	
				pman.handleDataException(ex);
				return;
			}

			// If subnet mask is blank, set up a default per IP address class.
			if (ncb.getLinkSubnetMask().equals(""))
			{
				ipAddr = ncb.getLinkIPAddr();
				octets = new StringTokenizer(ipAddr, ".");
				
				mask = Integer.parseInt((String)octets.nextElement());
				
				if (mask < 128) 
				{
					// Class A address.
					subnetMask = "255.0.0.0";
				}
				else if (mask < 192)
				{
					// Class B address.
					subnetMask = "255.255.0.0";
				}
				else
				{
					// Class C address.
					subnetMask = "255.255.255.0";
				}
				
				ncb.setLinkSubnetMask(subnetMask);
			}
			
			// Device name must be 1 to 16 characters.
			name = ncb.getDeviceName(); 
			// The same INPUT_MAX_LENGTH_16 message serves both name fields. Focus moves to the
			// field that failed.
			if (name.length() < 1 || name.length() > 16) 
			{
				pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null)));
				pman.getComponent("TF_DEVNAME").requestFocus();				
				return;
			}
			
			// Link name must be 1 to 16 characters.
			name = ncb.getLinkName();
			if (name.length() < 1 || name.length() > 16) 
			{
				pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null)));
				pman.getComponent("TF_LINKNAME").requestFocus();				
				return;
			}

			// check for duplicates
			ipAddr = ncb.getLinkIPAddr();
			// Skips the device being edited (i == indx). For an add, indx is -1, so every device
			// is checked. Device and link names are compared ignoring case, while IP addresses
			// must match exactly as text. All links of the other devices are checked, not only the
			// first.
			for (int i=0; i<temps.size(); i++)
			{
				if (i != indx) // if not myself
				{
					device = (Device)temps.elementAt(i);
					links = device.getLinks();
					if (ncb.getDeviceName().equalsIgnoreCase(device.getDeviceName()))
					{
						pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("DEVNAME_1", null)));
						pman.getComponent("TF_DEVNAME").requestFocus();				
						return;
					}
					else
					{
						for (int j=0; j<links.size(); j++) 
						{
							link = (Link)links.elementAt(j);
							if (ncb.getLinkName().equalsIgnoreCase(link.getLinkName()))
							{
								pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("LINKNAME_1", null)));
								pman.getComponent("TF_LINKNAME").requestFocus();								
								return;
							}
							if (ipAddr.equals(link.getIPAddress()))
							{
								pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("LINKADDR_1", null)));
								pman.getComponent("TF_IPADDR").requestFocus();								
								return;
							}
						}
					}
				}
			}		
			// new objects for an add
			device = new Device();
			link = new Link();
			neighbor = new Neighbor();

			// if this is an edit, get current settings into the objs...
			if (indx != -1) 
			{
				device = (Device)temps.elementAt(indx);
				link = (Link)device.getLinks().elementAt(0);
				neighbor = (Neighbor)link.getNeighbors().elementAt(0);
			}
			// set objects with info
			links = device.getLinks();
			neighbors = link.getNeighbors();
			// The device type and link type are fixed values, set on every save.
			device.setDeviceType("SNA LU 0");
			device.setDeviceName(ncb.getDeviceName());
			device.setPName(ncb.getPName());
			device.setLUName(ncb.getLUName());
			device.setBuildable(true);
			link.setLinkName(ncb.getLinkName());
			link.setLinkType("PTP");
			link.setIPAddress(ncb.getLinkIPAddr());
			link.setSubnetMask(ncb.getLinkSubnetMask());
			link.setBuildable(true);
			neighbor.setNeighborAddr(ncb.getNeighborAddr());

			// add a new device; an edited one is already in the vector
			if (indx == -1)
			{	
				neighbors.addElement(neighbor);
				links.addElement(link);
				temps.addElement(device);
			}

		} // end OK
		else if (buttonpress.equalsIgnoreCase("B_CANCEL"))
		{	
			// If user canceled, then don't save anything, just close the panel.
		} // end CANCEL
		
		// Close this panel regardless.
		pman.dispose();
		
		// lastly, reactivate the devices page of the network connections property sheet
		PropertySheetManager psMan = (PropertySheetManager)nb.getManager("PS_NETCONNECT");
		PanelManager p = psMan.getPage("P_DEVICES"); // get old panel manager...
		p.activatePanel();

		return;
		
	}// actionPerformed


}// PSNALU0HANDLER
