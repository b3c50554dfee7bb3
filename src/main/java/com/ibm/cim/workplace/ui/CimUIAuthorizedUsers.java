/*
 * Shows the users authorized for one service in a panel built from a CimDbAuthorizedUsers bean
 * loaded at construction. When an owner window is given, the panel is made modal to it. show,
 * dispose and cleanup all act on the single panel manager, which stays null if building the panel
 * fails.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.workplace.CimResService;

/**
 * UIInterface for Authorized Users of Service.
 *
 */
public class CimUIAuthorizedUsers extends CimUI
{
	static final String cvCopyRight =
		"\nLicensed Materials - Property of Example Vendor\n" +
		"5694-A01\n" +
		"(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example\n" +
		"Vendor.\n";

	private PanelManager ivPm;

	/**
	 * Constructs a new AuthorizedUsers UI object with service
	 *
	 */
	CimUIAuthorizedUsers(CimResService srv, WindowManager owner)
	{
		super("AUTHORIZED_USERS", srv);

		// The bean is loaded before the panel is built, so the panel opens with its data.
		CimDbAuthorizedUsers db = new CimDbAuthorizedUsers(srv);
		db.load();
		DataBean[] dbs = new DataBean[1];
		dbs[0] = db;
		try
		{
			ivPm =
				new PanelManager(
					"com.ibm.cim.workplace.ui.CimUser",
					"P_AUTHORIZED_USERS",
					dbs);
			// With a null owner the panel gets no modal relation to another window.
			if(null != owner)
				ivPm.setModalRelativeTo(owner);
			
			enableJavaHelp(ivPm);
			registerCleanupListener(ivPm);
		}
		catch (DisplayManagerException ex)
		{
			// On failure ivPm stays null; dispose checks for that.
			ex.displayUserMessage(null);
		}
	}

	/**
	 * Shows AuthorizedUsers panel manager
	 */
	public void show()
	{
		setVisible(ivPm);
	}

	/**
	 * Disposes the panel manager.
	 *
	 */
	protected void dispose()
	{
		if(null != ivPm)
			ivPm.dispose();
	}

	protected void cleanup()
	{
		ivPm = null;
		super.cleanup();
	}
}
