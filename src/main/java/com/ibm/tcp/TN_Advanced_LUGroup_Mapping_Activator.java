/*
 * Refreshes every component of a panel when an event switches on its advanced LU group mapping
 * options. The constructor scans the panel manager's data beans once and keeps a reference to each
 * known bean type. actionPerformed then traces which class and method led to the call and asks the
 * panel manager to refresh each top-level component by name.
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

/**
Activate the Advanced options for the LU group mapping panel
**/

public class TN_Advanced_LUGroup_Mapping_Activator extends EventHandler implements ActionListener {
	
	private static final String cvCopyRight = 
    "\nLicensed Materials - Property of Example Vendor\n5694-A01  (C) Copyright Example Vendor Corp. 2001, 2004" +
    "\nAll Rights Reserved\nUS Government Users Restricted Rights -" +
    "\nUse, duplication or disclosure restricted by" +
    "\nGSA ADP Schedule Contract with the Example Vendor Corp." +
    "\n";

	private static final boolean DEBUG = false;
	
	private PanelManager pman;
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;
    private Tn3270Bean tnb = null;

	public TN_Advanced_LUGroup_Mapping_Activator(PanelManager pman)
	{
		super(pman);
		this.pman = pman;
		// Each bean is matched by type. If two beans share a type the later one wins, and a type
		// with no bean leaves its field null.
		DataBean[] bean = pman.getDataBeans();
		if (bean != null)
        {
			for (int i = 0; i < bean.length; i++)
            {
				DataBean data = bean[i];
				if (data instanceof NavigationBean) nb = (NavigationBean) data;
				else if (data instanceof ConfigDataBean) cdb = (ConfigDataBean) data;
				else if (data instanceof BasicSettingsBean) bsb = (BasicSettingsBean) data;
				else if (data instanceof NetworkConnectionsBean) ncb = (NetworkConnectionsBean) data;
				else if (data instanceof ServersBean) sb = (ServersBean) data;
				else if (data instanceof Tn3270Bean ) tnb = (Tn3270Bean) data;
			}
		}
	}

	public void actionPerformed(ActionEvent ev)
	{
    	// The trace records the caller as class.method, built from the first two entries returned.
    	String [] methodStr = CimExtendedTrace.getClassAndMethod(2);
    	String invoker = methodStr[0] + "." + methodStr[1];
		CimDefaultPlugin.cvTrace.diagnostic(
			"invoked from " + invoker, "TN3270:TN_Advanced_LUGroup_Mapping_Activator", "actionPerformed");

		//refresh all components
		Component c[] = pman.getContainer().getComponents();
		// Only the container's direct children are walked, and each is refreshed by its component
		// name.
		for (int i = 0; i < c.length; i++)
		{
			pman.refreshComponent(c[i].getName());
		}
	}
}
