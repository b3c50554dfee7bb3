/*
 * Loads the X.25 NPSI panel fields in the shared NetworkConnectionsBean from the selected device,
 * or resets them for a new one. It then refreshes the panel's components so they show those
 * values. Besides the device and link fields, it also carries the device's PName and the address
 * of the first neighbor on the first link.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 ActionListener that fills the X.25 NPSI panel from the selected device, or with defaults for a new one
 */
public class PX25NPSIActivator extends EventHandler implements ActionListener
{
	private static final boolean DEBUG = false;

	private PanelManager pman;
	private NavigationBean nb;
	private ConfigDataBean cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean sb;

	public PX25NPSIActivator(PanelManager pman)
	{
		super (pman);
		this.pman = pman;

		// Each field keeps the last bean of its class found in the manager's list, or null if
		// none; actionPerformed needs ncb.
		DataBean[] db = this.pman.getDataBeans();

		if (db != null)
		{
			for (int i=0; i<db.length; i++)
			{
				DataBean dataBean = db[i];
				if (dataBean instanceof NavigationBean)
				{
					nb = (NavigationBean) dataBean;
				}
				else if (dataBean instanceof ConfigDataBean)
				{
					cdb = (ConfigDataBean) dataBean;
				}
				else if (dataBean instanceof BasicSettingsBean)
				{
					bsb = (BasicSettingsBean) dataBean;
				}
				else if (dataBean instanceof NetworkConnectionsBean)
				{
					ncb = (NetworkConnectionsBean) dataBean;
				}
				else if (dataBean instanceof ServersBean)
				{
					sb = (ServersBean) dataBean;
				}
			}
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		String at[] = CimExtendedTrace.getClassAndMethod(2);
		String invoker = at[0]+"."+at[1];
		if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.diagnostic("invoked from "+invoker, "TCPIP:PX25NPSIActivator", "actionPerformed");

		Vector devices = ncb.getTempDevices();
		int selected = ncb.getDeviceIndex();

		// -1 means a new device: names are blanked, and both the link and neighbor addresses get
		// the internet address template.
		if (selected == -1)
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
			Device d = (Device) devices.elementAt(selected);
			String dName = d.getDeviceName();
			ncb.setDeviceName(dName);

			String pName = d.getPName();
			ncb.setPName(pName);

			Vector links = d.getLinks();
			// Only the first link and its first neighbor are read, so an existing device needs at
			// least one of each.
			Link l = (Link) links.elementAt(0);
			ncb.setLinkName(l.getLinkName());
			ncb.setLinkIPAddr(l.getIPAddress());
			ncb.setLinkSubnetMask(l.getSubnetMask());

			Vector neighbors = l.getNeighbors();
			Neighbor n = (Neighbor) neighbors.elementAt(0);
			ncb.setNeighborAddr(n.getNeighborAddr());
		}

		Container ct = pman.getContainer();
		Component[] components = ct.getComponents();
		// Refreshing every direct child of the panel container by name makes the widgets redisplay
		// the bean values just set.
		for (int i=0; i<components.length; i++)
		{
			String name = components[i].getName();
			pman.refreshComponent(name);
		}

	}
}
