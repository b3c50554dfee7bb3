/*
 * Moves keyboard focus within an advanced options panel and refreshes it when an action fires. The
 * constructor caches the panel's data beans by type. actionPerformed traces its caller, reads the
 * selected application type from the Tn3270Bean, requests focus on the text field that goes with
 * that type, and finally refreshes each top-level component by name.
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
Activate advanced options panel for client ID mapping
**/

public class TN_ClientID_Apps_Activator extends EventHandler implements ActionListener {
	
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

	public TN_ClientID_Apps_Activator(PanelManager pman)
	{
		super(pman);
		this.pman = pman;
		// The Tn3270Bean must be among these beans. actionPerformed reads it unguarded, so a
		// missing one leaves tnb null and the later call throws NullPointerException.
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
				else if (data instanceof Tn3270Bean) tnb = (Tn3270Bean) data;
			}
		}
	}

	public void actionPerformed(ActionEvent ev)
	{
    	// The caller is traced as class.method from the first two entries returned.
    	String [] methodStr = CimExtendedTrace.getClassAndMethod(2);
    	String invoker = methodStr[0] + "." + methodStr[1];
		CimDefaultPlugin.cvTrace.diagnostic(
			"invoked from " + invoker, "TN3270:TN_ClientID_Apps_Activator", "actionPerformed");

		// The type is the name of the selected radio button. For example, RB_APPLTYPE_USS sends
		// focus to TF_USSTABLE, and a type matching none of the four leaves focus where it is.
		String type = tnb.getClientIdApplType();

    	//request focus in text field
    	if (type.equals("RB_APPLTYPE_PRINTER")) pman.getComponent("TF_PRINTER_APPL").requestFocus();
    	else if (type.equals("RB_APPLTYPE_TERM")) pman.getComponent("TF_APPLNAME").requestFocus();
    	else if (type.equals("RB_APPLTYPE_USS")) pman.getComponent("TF_USSTABLE").requestFocus();
    	else if (type.equals("RB_APPLTYPE_LINEMODE")) pman.getComponent("TF_LINEMODE_APPL").requestFocus();
    	

		//refresh all components
		Component c[] = pman.getContainer().getComponents();
		// The refresh runs after the focus request and covers only the container's direct
		// children.
		for (int i = 0; i < c.length; i++)
		{
			pman.refreshComponent(c[i].getName());
		}
	}
}
