/*
 * Task UI for a sysplex that builds a general properties page on demand and reports status in a
 * progress dialog created on first use. getGeneralPage loads the sysplex data bean, builds the
 * page, links it back to the bean, and attaches a handler that turns on threaded save for the
 * page's property sheet when activated. show displays a page only after getGeneralPage has built
 * one, and dispose releases it. setStatusString echoes each status to standard output;
 * destroyProgressBar closes the dialog and clears the field so a later status creates a new one.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.workplace.CimResSysplex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Interface for the following Task objects:
 * <ul>
 * <li>tMoveConfigs
 * </ul>
 * Changes Sysplex's driving system
 */
public class CimUIChangeDrivingSystem extends CimUITask {

	static final String cvCopyRight =
		"\nLicensed Materials - Property of Example Vendor\n" +
		"5694-A01\n" +
		"(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example\n" +
		"Vendor.\n";

	private CimUIProgressBar ivProgress = null;
	private PanelManager ivPm = null;

	private static final String cvCN = "CimUIRegSystem";

	CimUIChangeDrivingSystem(CimResSysplex sysplex) {
		super("tMoveConfigs", sysplex);
	}

	/**
	 * Shows the status string in the progress dialog
	 * @param statusString
	 */
	public void setStatusString(String statusString)
	{
		System.out.println("\n------------------------------\n"+
						   statusString+
						   "\n---------------------------\n");
		// The dialog is created with the first status and reused until destroyProgressBar clears
		// it.
		if (ivProgress == null)
		{
			ivProgress = new CimUIProgressBar();
		}
    	if (ivProgress != null)
    	{
        	ivProgress.update(statusString);
    	}
	}

	protected void cleanup() {
		super.cleanup();
	}

	/**
	 * Each call builds a new bean and page and replaces ivPm; if construction throws, the
	 * exception is traced and the previous ivPm is returned, which is null on a first call.
	 */
	PanelManager getGeneralPage()
	{
		CimDbPropGeneralSysplex db;
		db = new CimDbPropGeneralSysplex((CimResSysplex)getResource(), this);
		db.load();
		
		DataBean[] dbs = new DataBean[1];
		dbs[0] = db;
		try
		{
			ivPm =
				new PanelManager(
					"com.ibm.cim.workplace.ui.CimProperties",
					"P_GENERAL_SYSPLEX",
					dbs);
			// The bean keeps a reference to the page it fills.
			db.setPropertyPage(ivPm);
		
			enableJavaHelp(ivPm);

		
			// Threaded save is set on the aggregate manager when the page is activated, not at
			// build time.
			PropertiesActivationHandler ah =
				new PropertiesActivationHandler(this, ivPm);
			ivPm.addActivationHandler(ah);
		} 
		catch (DisplayManagerException ex)
		{
			cvTrace.traceException(ex);
		}
		return ivPm;
	}
    
	protected void dispose()
	{
		if (null != ivPm)
			ivPm.dispose();
	}

	public void show()
	{
		if (ivPm != null)
		{
			setVisible(ivPm);
		}
	}

	/**
	 * Destroy status bar progress dialog
	 */
	public void destroyProgressBar()
	{
		if (ivProgress != null)
		{
			ivProgress.destroy();
			ivProgress = null;
		}
	}

	private static class PropertiesActivationHandler
		extends EventHandler
		implements ActionListener
	{
		public PropertiesActivationHandler(CimUIChangeDrivingSystem outer, PanelManager pm)
		{
			// The outer instance is not stored; only the panel manager is passed on.
			super(pm);
		}

		public void actionPerformed(ActionEvent e)
		{
			try
			{
				// Assumes the aggregate manager is a PropertySheetManager; a failed cast or a null
				// aggregate is caught, printed and ignored.
				PropertySheetManager psm =
					(PropertySheetManager)panelManager.getAggregateManager();
				psm.setSaveOnThread(true);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
}
