/*
 * Handles the buttons and double-clicks of the neighbor-capable device panel. Add and Edit open
 * the shared P_NEIGHBOR dialog, and Remove deletes one neighbor from both the table and the temp
 * vector. OK validates the fields and writes the device and its first link into the temp device
 * list, and Cancel closes the panel. The level-2 flag in NetworkConnectionsBean guards against
 * re-entry: each entry returns at once if it is set, sets it, and clears the main, level-2 and
 * level-3 flags on every exit path. Callers of doEditNeighbor clear the flags themselves.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;

public class PMPCOSAHandler extends EventHandler implements ActionListener, DoubleClickListener 
{
	private static final String cvCopyRight = "\nLicensed Materials - Property of Sample Vendor\n5694-A01  (C) Copyright Sample Vendor 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Sample Vendor.\n";
	private static final String CLASS = "PMPCOSAHandler";
	private static final boolean DEBUG = false;
	
	private PanelManager		   pman;
	
	private NavigationBean        nb;
	private ConfigDataBean        cdb;
	private BasicSettingsBean     bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean            sb;
	
	/**
	 * Constructor
	 **/
	public PMPCOSAHandler(PanelManager pman)
	{
		// As in the activator, beans are picked by runtime type, and nb and ncb are later used
		// without null checks.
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
	} // End Constructor
	
	public void actionPerformed(ActionEvent ae)
	{
		// Re-entry guard: a second click while a handler runs is ignored until the flags are
		// cleared at the end.
		if(ncb.isLevel2_NetworkConnections_Active())
		{
			return;
		}
		ncb.setLevel2_NetworkConnections_Active(true);
		
		// The event source must be a JButton; its component name picks the branch, ignoring case,
		// and an unmatched name only clears the flags.
		JButton button = (JButton)ae.getSource();
		String  bName  = button.getName();

		if (CimExtendedTrace.cvTrcLvl)
		{
			String remark = "buttonpress " + bName;
			CimDefaultPlugin.cvTrace.diagnostic(remark, "TCPIP:PMPCOSAHandler", "actionPerformed");
		}
		
		// PMPCOSAActivator reloads the bean fields only while this flag is true, so clearing it
		// keeps the user's unsaved edits when this panel is reactivated after a dialog.
		nb.setFromDevicePage(false);
		
		Vector devices = ncb.getTempDevices();
		int devIndex = ncb.getDeviceIndex();
		
		Vector currNbors = ncb.getTempNeighbors();
		
		if(bName.equalsIgnoreCase("B_ADD"))
		{
			// As with device indexes, -1 marks that no existing neighbor is being edited.
			ncb.setNeighborIndex(-1);
			
			// An already-built neighbor dialog is reused; otherwise one is created over the same
			// data beans, so it reads and writes the same NetworkConnectionsBean. If creation
			// fails, the flags are cleared before returning.
			PanelManager pm = (PanelManager)nb.getManager("P_NEIGHBOR");
			if(pm == null)
			{
				try
				{
					pm = new PanelManager("com.ibm.tcp.TCPIP", "P_NEIGHBOR", pman.getDataBeans());
				}
				catch (DisplayManagerException e)
				{
					if (CimExtendedTrace.cvTrcLvl)
					{
						CimDefaultPlugin.cvTrace.traceException(e);
					}
					e.printStackTrace();
					ncb.setMain_NetworkConnections_Active(false);
					ncb.setLevel2_NetworkConnections_Active(false);
					ncb.setLevel3_NetworkConnections_Active(false);
					return;
				}

				pm.setModalRelativeTo(pman);
				pm.setExitOnClose(false);
			}
			
			pm.activatePanel();
			pm.setVisible(true);
		}
		else if(bName.equalsIgnoreCase("B_EDIT"))
		{
			try
			{
				// Applying the list first copies the user's current row selection into the bean,
				// which getNeighborsSelection then reads.
				pman.applyChanges("LS_NEIGHBORS");
			}
			catch (IllegalUserDataException e)
			{
				pman.handleDataException(e);
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				return;
			}

			String[] selectedRows = ncb.getNeighborsSelection();
			// Selection entries are row indexes as strings; exactly one must be chosen. Zero or
			// several selections show the SELECTNEIGH message instead.
			if(selectedRows.length == 1)
			{
				int sel = Integer.parseInt(selectedRows[0]);
				doEditNeighbor(sel);
			}
			else
			{
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("SELECTNEIGH", null)));
			}
		}
		else if(bName.equalsIgnoreCase("B_REMOVE"))
		{
			try
			{
				pman.applyChanges("LS_NEIGHBORS");
			}
			catch (IllegalUserDataException e)
			{
				pman.handleDataException(e);
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				return;
			}

			CimDbTable nTable = ncb.getNeighborsTable();
			
			String[] selectedNeighbors = ncb.getNeighborsSelection();
			if(selectedNeighbors.length == 1)
			{
				int nSel = Integer.parseInt(selectedNeighbors[0]);
				
				// The row is read before deletion only so the trace can name the removed neighbor.
				String[] nRow = nTable.getStringRow(nSel);
				
				if (CimExtendedTrace.cvTrcLvl)
				{
					String remark = "removing neighbor " + nSel + ", " +
							 nRow[0];
					CimDefaultPlugin.cvTrace.diagnostic(remark, "TCPIP:PMPCOSAHandler", "actionPerformed");
				}
				
				// Table and vector are trimmed at the same index to keep row i aligned with
				// neighbor i.
				nTable.deleteRow(nSel);
				currNbors.removeElementAt(nSel);
				
				// The selection is repaired after deletion. An empty table clears it. If the last
				// row was removed, the previous row is selected: with 3 rows, removing index 2
				// leaves size 2, so row "1" is selected. Removing an earlier row leaves the same
				// index selected, which now points to the following neighbor.
				if(nTable.getSize() == 0)
				{
					String[] nNbors = {};
					ncb.setNeighborsSelection(nNbors);
				}
				else if(nSel == nTable.getSize())
				{
					String[] nSel2 = {"" + (nSel-1)};
					ncb.setNeighborsSelection(nSel2);
				}
				
				pman.activatePanel();
				pman.activatePanel();
			}
			else
			{
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("SELECTLINK", null)));
			}
		}
		else if(bName.equalsIgnoreCase("B_OK"))
		{
			try
			{
				pman.applyChanges();
			}
			catch (IllegalUserDataException e)
			{
				pman.handleDataException(e);
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				return;
			}

			if(ncb.getLinkSubnetMask().equals(""))
			{
				String ip = ncb.getLinkIPAddr();
				StringTokenizer st = new StringTokenizer(ip, ".");
				String s = (String) st.nextElement();
				int i = Integer.parseInt(s);
				String subnetMask = "255.255.255.0";
			
				if(i < 128)
				{
					subnetMask = "255.0.0.0";
				}
				else if(i < 192)
				{
					subnetMask = "255.255.0.0";
				}
				
				ncb.setLinkSubnetMask(subnetMask);
			}
			
			CimTable neighbors = ncb.getNeighborsTable();
			
			// validate max length of device name
			String devName = ncb.getDeviceName();
			// Device names must be 1 to 8 characters; on failure the message is shown, focus moves
			// to the field, and the flags are cleared.
			if(devName.length() < 1 || devName.length() > 8)
			{				
				String imsg = CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8", null);
				pman.handleDataException(new IllegalUserDataException(imsg));
				
				pman.getComponent("TF_DEVNAME").requestFocus();
				
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				return;
			}
			
			// validate max length of link name
			String linkName = ncb.getLinkName();
			// Link names must be 1 to 16 characters, with the same handling as the device name
			// check.
			if(linkName.length() < 1 || linkName.length() > 16)
			{
				String imsg = CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null);
				pman.handleDataException(new IllegalUserDataException(imsg));
				pman.getComponent("TF_LINKNAME").requestFocus();
				
				ncb.setMain_NetworkConnections_Active(false);
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
				return;
			}
			
			// validate that device name and link name and address are unique
			String linkIPAddr = ncb.getLinkIPAddr();
			// Checks run against every stored device except the one being edited; a new device has
			// index -1 and so is compared with all of them. Device and link names match ignoring
			// case, IP addresses as exact strings, and the first clash aborts with its own
			// message.
			for(int d=0; d<devices.size(); d++)
			{
				// don't compare to the currently selected device
				if(d != devIndex)
				{
					Device someDevice = (Device)devices.elementAt(d);
					Vector links = someDevice.getLinks();
					
					// make sure device name is unique
					if(devName.equalsIgnoreCase(someDevice.getDeviceName()))
					{
						String imsg = CimDefaultPlugin.getString("DEVNAME_1", null);
						pman.handleDataException(new IllegalUserDataException(imsg));
						
						pman.getComponent("TF_DEVNAME").requestFocus();
						
						ncb.setMain_NetworkConnections_Active(false);
						ncb.setLevel2_NetworkConnections_Active(false);
						ncb.setLevel3_NetworkConnections_Active(false);
						return;
					}
					
					// make sure link name and address are unique
					for(int l=0; l<links.size(); l++)
					{
						Link someLink = (Link)links.elementAt(l);
						
						// make sure link name is unique
						if(linkName.equalsIgnoreCase(someLink.getLinkName()))
						{
							String imsg = CimDefaultPlugin.getString("LINKNAME_1", null);
							pman.handleDataException(new IllegalUserDataException(imsg));
						
							pman.getComponent("TF_LINKNAME").requestFocus();
							
							ncb.setMain_NetworkConnections_Active(false);
							ncb.setLevel2_NetworkConnections_Active(false);
							ncb.setLevel3_NetworkConnections_Active(false);
							return;
						}
						
						// make sure link address is unique
						if(linkIPAddr.equals(someLink.getIPAddress()))
						{
							String imsg = CimDefaultPlugin.getString("LINKADDR_1", null);
							pman.handleDataException(new IllegalUserDataException(imsg));
							
							pman.getComponent("TF_IPADDR").requestFocus();
							
							ncb.setMain_NetworkConnections_Active(false);
							ncb.setLevel2_NetworkConnections_Active(false);
							ncb.setLevel3_NetworkConnections_Active(false);
							return;
						}
					}
				}
			}
			
			// For OSPF routing, each neighbor with an empty designated router adds one
			// LINK_NEIGHBORS line (link name, neighbor address). All lines are gathered into a
			// single ACY00004 message, and the save is refused.
			if(ncb.getRouting().equals("RB_OSPF"))
			{
				// enforce ospf config isn't incomplete
				boolean complete = true;
				String desigRouters = "";
				
				for(int j=0; j<currNbors.size(); j++)
				{
					Neighbor nbor = (Neighbor)currNbors.elementAt(j);
					if(nbor.getDesignatedRouter().equals(""))
					{
						String nborAddress = nbor.getNeighborAddr();
						
						String args[] = {linkName,
										 nborAddress};
						desigRouters = desigRouters + CimDefaultPlugin.getString("LINK_NEIGHBORS", args);
						
						complete = false;
					}
				}
				
				if(!complete)
				{
					CimMessage cmsg = CimDefaultPlugin.getCimMessage("ACY00004", new String[]{desigRouters});
					CimUITools.displayMessage(pman, CimDefaultPlugin.getString("INCOMPLETE_CONFIG", null),
											  cmsg, 0,
											  4);
					if (CimExtendedTrace.cvTrcLvl)
			        {
					 	CimException ce = new CimException(cmsg);
			            CimDefaultPlugin.cvTrace.traceException(ce);
					}
					
					ncb.setMain_NetworkConnections_Active(false);
					ncb.setLevel2_NetworkConnections_Active(false);
					ncb.setLevel3_NetworkConnections_Active(false);
					return;
				}
			}
			
			// everything is good... do update
			Device theDevice = new Device();
			Link theLink = new Link();
			if(devIndex != -1)
			{
				theDevice = (Device)devices.elementAt(devIndex);
				theLink = (Link) theDevice.getLinks().elementAt(0);
			}
			
			theDevice.setDeviceType("MPCOSA");
			theDevice.setDeviceName(ncb.getDeviceName());
			theDevice.setBuildable(true);
			
			theLink.setLinkType("NONE");
			theLink.setLinkName(ncb.getLinkName());
			theLink.setIPAddress(ncb.getLinkIPAddr());
			theLink.setSubnetMask(ncb.getLinkSubnetMask());
			theLink.setProtocol(ncb.getLinkProtocol());
			theLink.setNeighbors(ncb.getTempNeighbors());
			theLink.setBuildable(true);

			// Only a new device has to be linked in: its single link is attached and the device
			// appended to the temp device list.
			if(devIndex == -1)
			{
				theDevice.getLinks().addElement(theLink);
				devices.addElement(theDevice);
			}

			// After this panel is closed, the P_DEVICES page of the network connections property
			// sheet is reactivated.
			pman.dispose();
			PropertySheetManager psm = (PropertySheetManager)nb.getManager("PS_NETCONNECT");
			psm.getPage("P_DEVICES").activatePanel();
		}
		else if(bName.equalsIgnoreCase("B_CANCEL"))
		{
			pman.dispose();
			PropertySheetManager psm = (PropertySheetManager)nb.getManager("PS_NETCONNECT");
			psm.getPage("P_DEVICES").activatePanel();
		}
		
		// Common exit for every branch that did not return early, including Add, Edit and Remove.
		ncb.setMain_NetworkConnections_Active(false);
		ncb.setLevel2_NetworkConnections_Active(false);
		ncb.setLevel3_NetworkConnections_Active(false);
	} // end actionPerformed
	
	// edit the double-clicked neighbor
	public void itemDoubleClicked( DoubleClickEvent dce ) 
	{
		// Same re-entry guard as actionPerformed.
		if(ncb.isLevel2_NetworkConnections_Active())
		{
			return;
		}
		ncb.setLevel2_NetworkConnections_Active(true);
				
		try
		{
			// Pushes the list state into the bean before the clicked item is read, as the Edit
			// button does.
			pman.applyChanges("LS_NEIGHBORS");
		}
		catch (IllegalUserDataException e)
		{
			pman.handleDataException(e);
			ncb.setMain_NetworkConnections_Active(false);
			ncb.setLevel2_NetworkConnections_Active(false);
			ncb.setLevel3_NetworkConnections_Active(false);
			return;
		}
		
		ItemDescriptor item = (ItemDescriptor)dce.getItem();
		int index;
		
		// A double-click that hits no item just clears the flags.
		if(item == null)
		{
			ncb.setMain_NetworkConnections_Active(false);
			ncb.setLevel2_NetworkConnections_Active(false);
			ncb.setLevel3_NetworkConnections_Active(false);
			return;
		}
		
	    // The item's name is its row index in the neighbors table.
	    index = Integer.parseInt(item.getName());
	
	    String remark = "doubleclick, neighbor " + index;
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimDefaultPlugin.cvTrace.diagnostic(remark, "TCPIP:PMPCOSAHandler", "itemDoubleClicked");
		}
		
		doEditNeighbor(index);
		
		ncb.setMain_NetworkConnections_Active(false);
		ncb.setLevel2_NetworkConnections_Active(false);
		ncb.setLevel3_NetworkConnections_Active(false);
	} // End itemDoubleClicked.
	
	/**
	 * Shared by the Edit button and double-click. It stores the row index for the neighbor dialog,
	 * clears the from-device-page flag, and opens or reuses the dialog. The row must exist in the
	 * table, since it is read for the trace. If dialog creation fails it returns without clearing
	 * the flags; both callers clear them afterward.
	 */
	private void doEditNeighbor(int sel)
	{
		ncb.setNeighborIndex(sel);
		nb.setFromDevicePage(false);
		
		// get the selected neighbor's row from the neighbors table
		CimDbTable nTable = ncb.getNeighborsTable();
		String[] row = nTable.getStringRow(sel);
		
		String remark = "editing neighbor " + sel + ", " + row[0];
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimDefaultPlugin.cvTrace.diagnostic(remark, "TCPIP:PMPCOSAHandler", "doEditNeighbor");
		}
		
		PanelManager pm = (PanelManager)nb.getManager("P_NEIGHBOR");
		if(pm == null)
		{
			try
			{
				pm = new PanelManager("com.ibm.tcp.TCPIP", "P_NEIGHBOR", pman.getDataBeans());
			}
			catch (DisplayManagerException e)
			{
				if (CimExtendedTrace.cvTrcLvl)
				{
					CimDefaultPlugin.cvTrace.traceException(e);
				}
				
				e.printStackTrace();
				return;
			}
			
			pm.setModalRelativeTo(pman);
			pm.setExitOnClose(false);
		}
		
		pm.activatePanel();
		pm.setVisible(true);
	}
} // End PMPCOSAHandler class.
