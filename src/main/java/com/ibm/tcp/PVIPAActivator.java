/*
 * Loads the VIPA panel fields in the shared NetworkConnectionsBean from the device picked in the
 * device list, or resets them for a new device. It then refreshes the panel so its widgets show
 * the new values. The device index already stored in the bean decides which case applies; -1 means
 * no existing device is being edited.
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
 ActionListener that fills the VIPA panel from the selected device, or with defaults for a new one
 */
public class PVIPAActivator extends EventHandler implements ActionListener
{
	private static final boolean DEBUG = false;

	private PanelManager pman;
	private NavigationBean nb;
	private ConfigDataBean cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean sb;

	public PVIPAActivator(PanelManager pman)
	{
		super (pman);
		this.pman = pman;

		// Scans the manager's data beans once; each field keeps the last bean of its class, or
		// null if none, and actionPerformed relies on ncb.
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
		if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.diagnostic("invoked from "+invoker, "TCPIP:PVIPAActivator", "actionPerformed");

		Vector devices = ncb.getTempDevices();
		int selected = ncb.getDeviceIndex();

		// A new device starts with empty device and link names and with the address and mask
		// templates.
		if (selected == -1)
		{
			ncb.setDeviceName("");
			ncb.setLinkName("");
			ncb.setLinkIPAddr(ncb.getInternetAddrTemplate());
			ncb.setLinkSubnetMask(ncb.getSubnetMaskTemplate());
		}
		else
		{
			Device d = (Device) devices.elementAt(selected);
			String dName = d.getDeviceName();
			ncb.setDeviceName(dName);

			Vector links = d.getLinks();
			// Only the first link is shown, so an existing device must hold at least one link.
			Link l = (Link) links.elementAt(0);
			ncb.setLinkName(l.getLinkName());
			ncb.setLinkIPAddr(l.getIPAddress());
			ncb.setLinkSubnetMask(l.getSubnetMask());
		}

		Container ct = pman.getContainer();
		Component[] components = ct.getComponents();
		// Each top-level component is refreshed by name; components nested inside them are not
		// visited by this loop.
		for (int i=0; i<components.length; i++)
		{
			String name = components[i].getName();
			pman.refreshComponent(name);
		}
	}
}
