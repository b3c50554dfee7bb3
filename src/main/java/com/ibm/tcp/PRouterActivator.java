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

/**The PRouterActivator class is the "activator" class for the router panel.
 */
public class PRouterActivator extends EventHandler
	implements
		ActionListener {

	private static final String cvCopyRight = "\n"  //$NON-NLS-1$
	 + "Licensed Materials - Property of IBM\n"  //$NON-NLS-1$
	 + "5694-A01"  //$NON-NLS-1$
	 + "  (C) Copyright IBM Corp. 2001, "  //$NON-NLS-1$
	 + "2004"  //$NON-NLS-1$
	 + "\nAll Rights Reserved\n"  //$NON-NLS-1$
	 + "US Government Users Restricted Rights -\n"  //$NON-NLS-1$
	 + "Use, duplication or disclosure restricted by\n"  //$NON-NLS-1$
	 + "GSA ADP Schedule Contract with the IBM Corp.\n"; //$NON-NLS-1$


	// *********************************************************
	// ** Constants
	// *********************************************************

	private static final boolean DEBUG  = false;


	// *********************************************************
	// ** Instance Variables
	// *********************************************************

	private PanelManager pman;
	private NavigationBean nb;				// This wizard's NavigationBean
	private ConfigDataBean cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;				// This wizard's NetworkConnectionsBean
	private ServersBean sb;					// This wizard's ServersBean


	// *********************************************************
	// ** PRouterActivator Constructor
	// *********************************************************

	/** Constructor which initializes this event handler for the given panel
	 * and looks up its data beans
	 * @param pman PanelManager the panel manager
	 */

	public PRouterActivator(PanelManager pman) {
		super(pman);

		this.pman = pman;

		// find the data beans and store their references
		DataBean[] dbs = pman.getDataBeans();
		// When getDataBeans returns null, every bean field stays null and actionPerformed fails on
		// ncb.
		if (dbs != null) {
			for (int i = 0; i < dbs.length; i++) {
				if (dbs[i] instanceof NavigationBean) nb = (NavigationBean)dbs[i];
				else if (dbs[i] instanceof ConfigDataBean) cdb = (ConfigDataBean)dbs[i];
				else if (dbs[i] instanceof BasicSettingsBean) bsb = (BasicSettingsBean)dbs[i];
				else if (dbs[i] instanceof NetworkConnectionsBean) ncb = (NetworkConnectionsBean)dbs[i];
				else if (dbs[i] instanceof ServersBean) sb = (ServersBean)dbs[i];
			}
		}

	}


	//------------------------------------------------------------------
	// * implement ActionListener - for handling button events
	//------------------------------------------------------------------

	public void actionPerformed(ActionEvent event)
	{

		// The class and method at stack depth 2 are looked up on every call, even when tracing is
		// off. They are used only by the trace line below.
		String[] classAndMethod = CimExtendedTrace.getClassAndMethod(2);
		String invokingClassAndMethod = classAndMethod[0] + "." + classAndMethod[1]; //$NON-NLS-1$

		if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.diagnostic("invoked from "+ invokingClassAndMethod, "TCPIP:"+"PRouterActivator", "actionPerformed"); //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-3$

		// Get the index of the router being edited (-1 for a new one).
		int routerIndex = ncb.getRouterIndex();

		// Format the information for the way it's stored in the databean.
		if ( routerIndex == -1 ) {
			// A new router (index -1) starts the dialog with an empty address.
			ncb.setRouter("");
		} else {
			// For an existing router, column 0 of its row holds the address. The index must be a
			// valid row of the router table.
			ncb.setRouter((String)((CimTable)(ncb.getRouterTable())).getRow(routerIndex)[0]);
		}

		// Each direct child component of the panel is refreshed by name, so the fields show the
		// router value just set.
		Component[] comps = pman.getContainer().getComponents();
		for (int i = 0; i < comps.length; i++)
			pman.refreshComponent(comps[i].getName());
	}

}
