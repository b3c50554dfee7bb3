package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Handles events for the Routing panel
 */
public class PRoutingHandler extends EventHandler implements ActionListener, DoubleClickListener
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
	 * Constructs a PRoutingHandler.
	 */
	///////////////////////////////////////////////////////////////////////////
	public PRoutingHandler(PanelManager pman)
	{
		// Scans the panel's data beans once and keeps one of each type. A type missing from the
		// array, or a null array, leaves that field null. The handlers below use ncb and nb
		// without checking, so this handler expects the panel to carry both beans.
		super(pman);

		this.pman = pman;

		// Locate the data beans for later use.
		DataBean[] dataBeans = this.pman.getDataBeans();

		if (dataBeans != null)
		{	// iterate through data beans
			for (int i = 0; i < dataBeans.length; i++)
			{
				DataBean db = dataBeans[i];

				// The instanceof tests run in this order, so a bean matching more than one type
				// fills only the first matching field. If a type appears twice, the later bean
				// wins.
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
		
	}// PROUTINGHANDLER


	///////////////////////////////////////////////////////////////////////////
	/**
	 * Event listener.  Invoked when an action occurs.
	 */
	///////////////////////////////////////////////////////////////////////////
	public void actionPerformed(ActionEvent e)
	{
		PanelManager panelMgr;
		int indx;

		// do not allow another event while this one is still active
		if (ncb.isMain_NetworkConnections_Active())
		{
			return;
		}
	
		ncb.setMain_NetworkConnections_Active(true); // block double clicks
	
		String buttonpress = ((JButton)(e.getSource())).getName();
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + buttonpress, "TCPIP:PRoutingHandler", "actionPerformed");
		}

		// validate and apply contents to data bean
		try
		{	
			// Copies the panel's fields into the beans so ncb holds the current selection. On a
			// validation error the message is shown, and handling then continues with the pressed
			// button.
			pman.applyChanges();
		}
		catch (IllegalUserDataException ex)
		{	
			pman.handleDataException(ex);
		}
		
		// Add a router.
		if (buttonpress.equalsIgnoreCase("B_ADD"))
		{ 
			// Router index -1 marks an add. doEditRouter sets a real row index for an edit.
			ncb.setRouterIndex(-1);
			// Reuses the P_ROUTER panel manager held by the navigation bean if there is one.
			// Otherwise it builds one over the same beans, modal to this panel and not exiting on
			// close.
			panelMgr = (PanelManager)nb.getManager("P_ROUTER");
			
			if (panelMgr == null)
			{
				try
				{
					panelMgr = new PanelManager("com.ibm.tcp.TCPIP", "P_ROUTER", pman.getDataBeans());
				}
				catch (DisplayManagerException ex)
				{
					if (CimExtendedTrace.cvTrcLvl)
					{
						CimDefaultPlugin.cvTrace.traceException(ex);
					}
					ex.printStackTrace();
					ncb.setMain_NetworkConnections_Active(false); // unblock double clicks
					ncb.setLevel2_NetworkConnections_Active(false);
					ncb.setLevel3_NetworkConnections_Active(false);
					return;
				}
				
				panelMgr.setModalRelativeTo(pman);
				panelMgr.setExitOnClose(false);
			}
			
			panelMgr.activatePanel();	
			panelMgr.setVisible(true);
		}
		// Edit a router.
		else if (buttonpress.equalsIgnoreCase("B_EDIT"))
		{ 
			// The selection holds row indexes as strings. Exactly one row must be selected; none
			// or several shows the SELECTROUTER message.
			String[] indxes = ncb.getRoutersSelection();
			
			if (indxes.length == 1)
			{	
				indx = Integer.parseInt(indxes[0]);
				doEditRouter(indx);
			}
			else
			{
				ncb.setMain_NetworkConnections_Active(false); // unblock double clicks
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
			
				pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("SELECTROUTER", null)));				
			}
		}
		// Remove a router.
		else if (buttonpress.equalsIgnoreCase("B_REMOVE"))
		{
			CimDbTable routerTable = ncb.getRouterTable();			
			String[] indxes = ncb.getRoutersSelection();
			String selection;
			
			if (indxes.length == 1)
			{
				indx = Integer.parseInt(indxes[0]);
				// Column 0 is read only for the trace text, and it must be read before the row is
				// deleted.
				selection = routerTable.getStringRow(indx)[0];
				
				String s = "removing router " + indx + ", " + selection;
				if (CimExtendedTrace.cvTrcLvl)
				{
					CimDefaultPlugin.cvTrace.diagnostic(s, "TCPIP:PRoutingHandler", "actionPerformed");
				}
				
				// remove it from the table
				routerTable.deleteRow(indx);
				
				// set the selection to something good
				if (routerTable.getSize() == 0)
				{
					ncb.setRoutersSelection(new String[0]);
				}
				else if (indx == routerTable.getSize()) // deleted last item?
				{	
					ncb.setRoutersSelection(new String[] {indx-1 + ""});
				}
				
				pman.activatePanel();
				
				pman.activatePanel();
			}
			else
			{
				ncb.setMain_NetworkConnections_Active(false); // unblock double clicks
				ncb.setLevel2_NetworkConnections_Active(false);
				ncb.setLevel3_NetworkConnections_Active(false);
			
				pman.handleDataException(new IllegalUserDataException(CimDefaultPlugin.getString("SELECTROUTER", null)));				
			}
		}
		
		// Every branch reaches here, so the busy flag and the level 2 and 3 flags are always
		// released.
		ncb.setMain_NetworkConnections_Active(false); // unblock double clicks
		ncb.setLevel2_NetworkConnections_Active(false);
		ncb.setLevel3_NetworkConnections_Active(false);
	}


	///////////////////////////////////////////////////////////////////////////
	/**
	 * Opens the double clicked router for editing.
	 */
	///////////////////////////////////////////////////////////////////////////
	public void itemDoubleClicked(DoubleClickEvent event)
	{
		ItemDescriptor item; // item did double click on..
		int indx;

		// do not allow another event while this one is still active
		if (ncb.isMain_NetworkConnections_Active())
		{
			return;
		}
		
		ncb.setMain_NetworkConnections_Active(true); // block double clicks

		// Validate and apply changes now, before going to next page.
		try
		{
			pman.applyChanges();
		}
		catch (IllegalUserDataException ex)
		{
			// Unlike actionPerformed, a validation failure stops here and no router is opened.
			pman.handleDataException(ex);
			ncb.setMain_NetworkConnections_Active(false); // unblock double clicks
			ncb.setLevel2_NetworkConnections_Active(false);
			ncb.setLevel3_NetworkConnections_Active(false);
			return;
		}

		item = (ItemDescriptor)event.getItem(); // get item we double clicked on..
		// A null item clears the flags and returns without opening anything.
		if (item == null)
		{
			ncb.setMain_NetworkConnections_Active(false); // unblock double clicks
			ncb.setLevel2_NetworkConnections_Active(false);
			ncb.setLevel3_NetworkConnections_Active(false);
			return;
		}

		// The item name is the router's row index as text.
		indx = Integer.parseInt(item.getName());
		
		String s = "doubleclick, router " + indx;
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimDefaultPlugin.cvTrace.diagnostic(s, "TCPIP:PRoutingHandler", "itemDoubleClicked");
		}
		
		doEditRouter(indx);
		ncb.setMain_NetworkConnections_Active(false); // unblock double clicks
		ncb.setLevel2_NetworkConnections_Active(false);
		ncb.setLevel3_NetworkConnections_Active(false);
		
	}
	
	
	/**
	 * The router index is set before the panel opens so the router panel works on this row. indx
	 * must be a valid row of the router table. The caller clears the busy flags afterwards.
	 */
	private void doEditRouter(int indx)
	{
		PanelManager panelMgr;
		ncb.setRouterIndex(indx);
		// Column 0 is used only in the trace text.
		String name = (String)ncb.getRouterTable().getRow(indx)[0];
		
		String s = "editing router " + indx + ", " + name;
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimDefaultPlugin.cvTrace.diagnostic(s, "TCPIP:PRoutingHandler", "doEditRouter");
		}

		panelMgr = (PanelManager)nb.getManager("P_ROUTER");
		if (panelMgr == null)
		{
			try
			{
				panelMgr = new PanelManager("com.ibm.tcp.TCPIP", "P_ROUTER", pman.getDataBeans());
			}
			catch (DisplayManagerException ex)
			{
				if (CimExtendedTrace.cvTrcLvl)
				{
					CimDefaultPlugin.cvTrace.traceException(ex);
				}
				ex.printStackTrace();
				return;
			}
			
			panelMgr.setModalRelativeTo(pman);
			panelMgr.setExitOnClose(false);
		}

		panelMgr.activatePanel();	
		panelMgr.setVisible(true);

	}


}// PROUTINGHANDLER
