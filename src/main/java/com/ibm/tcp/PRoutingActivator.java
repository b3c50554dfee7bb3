package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**The PRoutingActivator class is the "activator" class for the routing panel.
 */
public class PRoutingActivator extends EventHandler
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
	// ** PRoutingActivator Constructor
	// *********************************************************

	/** Constructor which initializes this event handler for the given panel
	 * and looks up its data beans
	 * @param pman PanelManager the panel manager
	 */

	public PRoutingActivator(PanelManager pman) {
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

		if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.diagnostic("invoked from "+ invokingClassAndMethod, "TCPIP:"+"PRoutingActivator", "actionPerformed"); //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-3$

		// Clear the router selection and refresh the list.
		ncb.getRouterTable();
		// -1 is the value PRouterActivator and PRouterHandler treat as adding a new router. A
		// router dialog opened afterwards without an index set therefore adds an entry.
		ncb.setRouterIndex(-1);
		// Refreshing the list redisplays it with the current router table contents.
		pman.refreshComponent("LS_ROUTERS");
	}
}
