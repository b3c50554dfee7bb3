/*
 * Handles OK and Cancel on the VIPA device dialog. On OK it applies the panel input and fills in a
 * classful subnet mask when none was given. It then checks name lengths and uniqueness against the
 * other devices in the bean's temporary list. Next it updates the selected Device and its first
 * Link in place, or appends a new VIPA device with one link. A failed check shows an error,
 * focuses the offending field and returns with the dialog still open. Both buttons end by
 * disposing the dialog and activating the P_DEVICES page of the PS_NETCONNECT property sheet.
 */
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

/**
 Dialog Box handler for VIPA page
 */
public class PVIPAHandler extends EventHandler implements ActionListener
{
	private static final boolean DEBUG = false;

	private PanelManager pman;
	private NavigationBean nb;
	private ConfigDataBean cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean sb;

	public PVIPAHandler(PanelManager pman)
	{
		super (pman);
		this.pman = pman;

		// Each field keeps the last bean of its class found, or null; actionPerformed uses nb and
		// ncb.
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
		JButton temp = (JButton) e.getSource();
		final String buttonName = temp.getName();
		if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+buttonName, "TCPIP:PVIPAHandler", "actionPerformed");
		Vector devices = ncb.getTempDevices();
		int dIndex = ncb.getDeviceIndex();

		if (buttonName.equalsIgnoreCase("B_OK"))
		{

			try
			{
				pman.applyChanges();
			}
			catch (IllegalUserDataException e1)
			{
				pman.handleDataException(e1);
				return;
			}

			// default subnet mask from the address class
			if (ncb.getLinkSubnetMask().equals(""))
			{
				String s = ncb.getLinkIPAddr();
				StringTokenizer st = new StringTokenizer(s, ".");
				String first = (String) st.nextElement();
				int octet = Integer.parseInt(first);
				String mask = "";
				if (octet < 128)
				{
					mask = "255.0.0.0";
				}
				else if (octet < 192)
				{
					mask = "255.255.0.0";
				}
				else
				{
					mask = "255.255.255.0";
				}
				ncb.setLinkSubnetMask(mask);
			}

			String deviceName = ncb.getDeviceName();
			// Device and link names must each be 1 to 16 characters; both failures show the same
			// length message.
			if (deviceName.length() < 1 || deviceName.length() > 16)
			{
				pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null)));
				Component c = pman.getComponent("TF_DEVNAME");
				c.requestFocus();
				return;
			}
			String linkName = ncb.getLinkName();
			if (linkName.length() < 1 || linkName.length() > 16)
			{
				pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null)));
				Component c = pman.getComponent("TF_LINKNAME");
				c.requestFocus();
				return;
			}
			String linkIP = ncb.getLinkIPAddr();
			// Names are compared ignoring case and the address exactly. The device being edited is
			// skipped so it can keep its own values, while a new device (index -1) is checked
			// against every entry.
			for (int i=0; i<devices.size(); i++)
			{
				//device name, link name and link address must not duplicate another device's
				if (i == dIndex)
				{
					continue;
				}
				Device d = (Device) devices.elementAt(i);
				Vector l = d.getLinks();

				if (deviceName.equalsIgnoreCase(d.getDeviceName()))
				{
					pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("DEVNAME_1", null)));
					Component c = pman.getComponent("TF_DEVNAME");
					c.requestFocus();
					return;
				}
				for (int j=0; j<l.size(); j++)
				{
					Link link = (Link) l.elementAt(j);

					if (linkName.equalsIgnoreCase(link.getLinkName()))
					{
						pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("LINKNAME_1", null)));
						Component c = pman.getComponent("TF_LINKNAME");
						c.requestFocus();
						return;
					}
					if (linkIP.equals(link.getIPAddress()))
					{
						pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("LINKADDR_1", null)));
						Component c = pman.getComponent("TF_IPADDR");
						c.requestFocus();
						return;
					}
				}
			}

			Device d = new Device();
			Link l = new Link();
			Neighbor n = new Neighbor();
			Vector links;

			// When editing, the existing Device and its first Link are reused, so the setters
			// below change the objects already held in the list.
			if (dIndex != -1)
			{
				d = (Device) devices.elementAt(dIndex);
				l = (Link) d.getLinks().elementAt(0);
			}
			links = d.getLinks();
			d.setDeviceType("VIPA");
			d.setDeviceName(ncb.getDeviceName());
			d.setBuildable(true);

			l.setLinkName(ncb.getLinkName());
			l.setLinkType("NONE");
			l.setIPAddress(ncb.getLinkIPAddr());
			l.setSubnetMask(ncb.getLinkSubnetMask());
			l.setBuildable(true);

			// Only a new device is added, and its link is attached before the device goes into the
			// list.
			if (dIndex == -1)
			{
				links.addElement(l);
				devices.addElement(d);
			}
		}
		else if (buttonName.equalsIgnoreCase("B_CANCEL"))
		{
			//don't change anything
		}
		pman.dispose();
		// The return page is looked up through the navigation bean rather than through the
		// dialog's owner manager.
		PropertySheetManager psm = (PropertySheetManager) nb.getManager("PS_NETCONNECT");
		PanelManager pm = psm.getPage("P_DEVICES");
		pm.activatePanel();

	}
}
