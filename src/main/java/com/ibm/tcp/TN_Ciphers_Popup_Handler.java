/*
 * Handles button presses on a ciphers pop-up panel. The constructor keeps a reference to each
 * recognized data bean of the panel manager. actionPerformed derives a command string from the
 * event, traces it, looks up the panel manager that owns this one and then tests for COMMIT or
 * CANCEL.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class TN_Ciphers_Popup_Handler extends EventHandler implements ActionListener {
	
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

	public TN_Ciphers_Popup_Handler(PanelManager pman)
	{
		super(pman);
		this.pman = pman;
		// Beans are picked out by type. When none of a type is present its field stays null, and
		// duplicates resolve to the last one.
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
		Object source = ev.getSource();
		String command = "";
		// A JButton is identified by its component name, while other sources give their action
		// command.
		if (source instanceof JButton) command = ((JButton) source).getName();
		else command = ev.getActionCommand();

		CimDefaultPlugin.cvTrace.diagnostic(
			"buttonpress " + command, "TN3270:TN_Ciphers_Popup_Handler", "actionPerformed");
		String selNetSecureType = null, securetTypeName=null;

		// The owner is cast to PanelManager, so an owner of any other type throws
		// ClassCastException here, before the command is tested.
		PanelManager ownerManager = (PanelManager) pman.getOwnerManager();

		//if COMMIT or CANCEL button is pushed
		if (command.equals("COMMIT") || command.equals("CANCEL"))
		{
		}
	}
}
