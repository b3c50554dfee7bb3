/*
 * Loads the neighbor-capable device panel each time it is activated. The constructor picks the
 * shared beans out of the panel manager by runtime type. actionPerformed then fills the
 * NetworkConnectionsBean fields when the panel was reached from the device page: blank values for
 * a new device, or the first link of the selected device. It rebuilds the neighbors table from the
 * bean's temporary neighbor vector and shows the neighbor controls only for RIP or OSPF routing.
 * Finally it refreshes either every component or just the list.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class PMPCOSAActivator extends EventHandler implements ActionListener 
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
	 * Each bean type seen in the manager's array is kept; if a type occurs twice the later one
	 * wins, and an absent type stays null, which actionPerformed does not check for nb and ncb.
	 */
	public PMPCOSAActivator(PanelManager pman)
	{
		super(pman);
		this.pman = pman;
		
		// get data beans from panel manager
		DataBean[] db = this.pman.getDataBeans();
		
		if(db != null)
		{
			for (int j = 0; j < db.length; j++)
			{
				// The local array only aliases db, but its name hides the field, so the
				// ConfigDataBean branch must assign through this.cdb.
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
		
		// The remark, including the routing value, is built even when tracing is off, so ncb must
		// already be set here.
		String remark = "invoked from " + caller + ", " +
						"routing=" + ncb.getRouting();
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimDefaultPlugin.cvTrace.diagnostic(remark, "TCPIP:PMPCOSAActivator", "actionPerformed");
		}
		
		Vector    devices = ncb.getTempDevices();
		int devIndex = ncb.getDeviceIndex();
		
		boolean refreshAll = false;
		// A device index of -1 means no stored device is selected, so the fields start blank or
		// from the bean's address and mask templates. Both branches run only when the navigation
		// bean says we came from the device page. Otherwise the bean keeps its current edits, for
		// example after the neighbor dialog returns, and only the list is rebuilt.
		if(devIndex == -1 && nb.isFromDevicePage())
		{
			ncb.setDeviceName("");
			ncb.setLinkName("");
			ncb.setLinkIPAddr(ncb.getInternetAddrTemplate());
			ncb.setLinkSubnetMask(ncb.getSubnetMaskTemplate());
			ncb.setLinkProtocol("");
			
			// A fresh empty vector makes the neighbor list of a new device start empty.
			Vector nbors = new Vector();
			ncb.setTempNeighbors(nbors);
			
			refreshAll = true;
		}
		else if(devIndex != -1 && nb.isFromDevicePage())
		{
			Device dev = (Device)devices.elementAt(devIndex);
			ncb.setDeviceName(dev.getDeviceName());
			
			// Only element 0 of the device's links is read, so an existing device must hold at
			// least one link.
			Link link = (Link)dev.getLinks().elementAt(0);
			ncb.setLinkName(link.getLinkName());
			ncb.setLinkIPAddr(link.getIPAddress());
			ncb.setLinkSubnetMask(link.getSubnetMask());
			ncb.setLinkProtocol(link.getProtocol());
			ncb.setTempNeighbors(link.getNeighbors());
			
			// reset the selected nbors when navigating to new dev.
			String[] nbSel = {};
			ncb.setNeighborsSelection(nbSel);
			
			refreshAll = true;
		}
		
		// get the current neighbor list
		CimTable nbt = ncb.getNeighborsTable();
		
		// remove old list of nbors from table
  		nbt.clearTable();

		// load current list of nbors into table
		Vector currNbors = ncb.getTempNeighbors();
			
		// Rows are added in vector order, so table row i always matches neighbor i in the temp
		// vector; the handler's Remove deletes both at the same index and depends on this.
		int s = currNbors.size();
		for(int i=0;i<s;i++)
		{
			Neighbor nbor = (Neighbor)currNbors.elementAt(i);
			String nborAddress = nbor.getNeighborAddr();
			
			String[] str = {nborAddress};
			nbt.addRow(str);
		}
		
		// show the neighbor controls only for RIP or OSPF routing
		String routing = ncb.getRouting();
		// The routing value is compared case-sensitively against the radio button names RB_RIP and
		// RB_OSPF; any other value hides all six neighbor controls.
		boolean b = (routing.equals("RB_RIP") || routing.equals("RB_OSPF"));
		pman.setVisible("GB_NEIGHBORS", b);
		pman.setVisible("L_NEIGHBORS", b);
		pman.setVisible("LS_NEIGHBORS", b);
		pman.setVisible("B_ADD", b);
		pman.setVisible("B_EDIT", b);
		pman.setVisible("B_REMOVE", b);
		
		// A full refresh is needed when the bean fields were reloaded above; otherwise only the
		// neighbor list changed.
		if(refreshAll)
		{
			Component[] componentList = pman.getContainer().getComponents();
			for(int i=0; i<componentList.length; i++)
			{
				pman.refreshComponent(componentList[i].getName());
			}
		}
		else
		{
			pman.refreshComponent("LS_NEIGHBORS");
		}
	} // End actionPerformed.
} // End PMPCOSAActivator class.
