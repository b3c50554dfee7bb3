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

/**
 * Activates the SNA LU6.2 device panel.
 */
public class PSNALU62Activator extends EventHandler implements ActionListener
{
	private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n" +
	  "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
	  "All Rights Reserved\n" +
	  "US Government Users Restricted Rights -\n" +
	  "Use, duplication or disclosure restricted by\n" +
	  "GSA ADP Schedule Contract with the Example Corp.\n";
	private static final boolean DEBUG = false;
	// this event handler sets up the fields prior to panel activation
	
	// Data members
	private PanelManager 		pman; 	// panel manager
	private NavigationBean		nb;		// navigation databean
	private ConfigDataBean		cdb;	// this data bean holds all of the config data used by TCP/IP
	private BasicSettingsBean	bsb;	// this data bean holds all of the basic settings data used by TCP/IP
	private NetworkConnectionsBean 	ncb;	// this data bean holds all of the network connect data used by TCP/IP
	private ServersBean			sb;		// this data bean holds all of the servers config

	///////////////////////////////////////////////////////////////////////////
	/**
	 * Constructs a PSNALU62Activator.
	 */
	///////////////////////////////////////////////////////////////////////////
	public PSNALU62Activator(PanelManager pman)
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
		
	}// PSNALU62ACTIVATOR


	///////////////////////////////////////////////////////////////////////////
	/**
	 * Event listener.  Invoked when an action occurs.
	 */
	///////////////////////////////////////////////////////////////////////////
	public void actionPerformed(ActionEvent e)
	{
		Device device;
		Link link;
		Neighbor neighbor;
		Vector temps; // vector of temp objects
		int indx; // index of what we are editing

		// Joins the returned tokens as class.method, used only in the trace line below.
		String[] tokens = CimExtendedTrace.getClassAndMethod(2);
		String who = tokens[0] + "." + tokens[1];
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimDefaultPlugin.cvTrace.diagnostic("invoked from " + who, "TCPIP:PSNALU62Activator", "actionPerformed");
		}

		temps = ncb.getTempDevices();
		// Device index -1 means an add, so the fields are blanked and the address and mask fields
		// get their templates. Unlike the LU0 panel, no LU name is set here. Any other value must
		// be a valid position in temps.
		indx = ncb.getDeviceIndex();
		if (indx == -1)
		{	
			ncb.setDeviceName("");
			ncb.setPName("");
			ncb.setLinkName("");
			ncb.setLinkIPAddr(ncb.getInternetAddrTemplate());
			ncb.setLinkSubnetMask(ncb.getSubnetMaskTemplate());
			ncb.setNeighborAddr(ncb.getInternetAddrTemplate());
		}
		else
		{
			device = (Device)temps.elementAt(indx);		
			ncb.setDeviceName(device.getDeviceName());
			ncb.setPName(device.getPName());
			// An existing device is shown through its first link and that link's first neighbor.
			// Both vectors must be non-empty, or elementAt throws.
			link = (Link)device.getLinks().elementAt(0);			
			ncb.setLinkName(link.getLinkName());
			ncb.setLinkIPAddr(link.getIPAddress());
			ncb.setLinkSubnetMask(link.getSubnetMask());
			neighbor = (Neighbor)link.getNeighbors().elementAt(0);
			ncb.setNeighborAddr(neighbor.getNeighborAddr());
		}

		// The beans were changed directly, so each component is refreshed by name to show the
		// values just set.
		Component comps[] = pman.getContainer().getComponents();
		int i;
		for (i=0; i<comps.length; i++)
		{	
			pman.refreshComponent(comps[i].getName());
		}

	}// actionPerformed


}// PSNALU62ACTIVATOR
