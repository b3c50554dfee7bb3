/*
 * Loads the point-to-point device panel each time it is activated. The constructor picks the
 * shared beans out of the panel manager by runtime type. actionPerformed copies into
 * NetworkConnectionsBean either blank names with the template address and mask for a new device,
 * or the name, link name, address and mask of the selected device's first link. It then refreshes
 * every component. Unlike the neighbor-capable activator, it always reloads, whatever the
 * navigation flag says, and it has no neighbor list.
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

public class PMPCPTPActivator extends EventHandler implements ActionListener 
{
	private static final String  cvCopyRight = "\nLicensed Materials - Property of Sample Vendor\n5694-A01  (C) Copyright Sample Vendor 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Sample Vendor.\n";
	private static final boolean DEBUG       = false;
	
	private  PanelManager          pman;
	
	private NavigationBean        nb;
	private ConfigDataBean        cdb;
	private BasicSettingsBean     bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean            sb;
	
	/**
	 * Picks the beans by runtime type; a later duplicate replaces an earlier one, and ncb must be
	 * present for actionPerformed.
	 */
	public PMPCPTPActivator(PanelManager pman)
	{
		super(pman);
		this.pman = pman;
		
		// get data beans from panel manager
		DataBean[] db = this.pman.getDataBeans();
		
		if(db != null)
		{
			for (int j = 0; j < db.length; j++)
			{
				DataBean cdb[] = db;
				
				if ( cdb[j] instanceof NavigationBean)
				{
					nb = (NavigationBean) cdb[j];
				}
				else if ( cdb[j] instanceof ConfigDataBean)
				{
					this.cdb = (ConfigDataBean) cdb[j];
				}
				else if(cdb[j] instanceof BasicSettingsBean)
				{
					bsb = (BasicSettingsBean) cdb[j];
				}
				else if(cdb[j] instanceof NetworkConnectionsBean)
				{
					ncb = (NetworkConnectionsBean) cdb[j];
				}
				else if(cdb[j] instanceof ServersBean)
				{
					sb = (ServersBean) cdb[j];
				}
			}
		}
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		String[] methodInfo = CimExtendedTrace.getClassAndMethod(2);
		String caller = methodInfo[0] + "." + methodInfo[1];
		
		if (CimExtendedTrace.cvTrcLvl)
		{
			String remark = "invoked from " + caller;
			CimDefaultPlugin.cvTrace.diagnostic(remark, "TCPIP:PMPCPTPActivator", "actionPerformed");
		}
		
		Vector    devices = ncb.getTempDevices();
		int devIndex = ncb.getDeviceIndex();

		// Index -1 means a new device; there is no protocol field here, unlike the
		// neighbor-capable panel.
		if(devIndex == -1)
		{
			ncb.setDeviceName("");
			ncb.setLinkName("");
			ncb.setLinkIPAddr(ncb.getInternetAddrTemplate());
			ncb.setLinkSubnetMask(ncb.getSubnetMaskTemplate());
		}
		else
		{
			Device dev = (Device)devices.elementAt(devIndex);
			ncb.setDeviceName(dev.getDeviceName());
			
			// Only the first link is read, so a stored device must have at least one.
			Link link = (Link)dev.getLinks().elementAt(0);
			ncb.setLinkName(link.getLinkName());
			ncb.setLinkIPAddr(link.getIPAddress());
			ncb.setLinkSubnetMask(link.getSubnetMask());
		}
		
		// Every component is refreshed by name so that all the reloaded fields are redisplayed.
		Component[] componentList = pman.getContainer().getComponents();
		for(int i=0; i<componentList.length; i++)
		{
			pman.refreshComponent(componentList[i].getName());
		}
	} // End actionPerformed.
} // End PMPCPTPActivator class.
