/*
 * Shows the authorization overview in one of two forms: a property sheet for the root discipline
 * setup, or a panel of authorized users per service for a product set. Each constructor loads a
 * CimDbAuthOverview data bean and builds its display manager from it. show then makes visible
 * whichever manager exists, preferring the property sheet. For the root setup, a user admin first
 * tries to lock the contained users, and a failed lock makes the bean read-only. dispose releases
 * whichever managers exist, and cleanup drops the references before the superclass cleanup.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResUser;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Provides the utilities to update authorizations of the user.
 * 
 * @see         CimDbAuthOverview
 * @see         com.ibm.cim.workplace.CimDisciplineSetup
 */
public class CimUIAuthOverview extends CimUITask
{
	static final String cvCopyRight =
		"\nLicensed Materials - Property of Example Vendor\n" +
		"5694-A01\n" +
		"(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example\n" +
		"Vendor.\n";

	private PropertySheetManager ivPsm;
	private PanelManager ivChangeAuthorizationPm;
	private PanelManager ivPm;

	/**
	 * Constructs the overview for the root discipline setup resource. 
	 *
	 */
	CimUIAuthOverview() {
		super("tUpdateAuthorizations", (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE"));
		
		CimDisciplineSetup setupRes = 
			(CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
			
		// These users are the resources locked below.
		Vector users = setupRes.getContainedOfClass("ibm-msysUser");
		boolean readOnly = false;
		
		CimResUser user = (CimResUser)CimContext.get("USER");
		// Only a user admin attempts the lock; for any other user no lock is taken and readOnly
		// stays false.
		if (user.isUserAdmin()) {
			// lock for update
			try {
				getTask().lockResources(users, "CIMU0716");
			} catch (CimException cimEx) {
				// A failed lock does not abort the overview: the message is shown and the data
				// bean is opened read-only instead.
				displayMessage(
					cimEx,
					1,
					4);
				readOnly = true;
			}
		}
		
		CimDbAuthOverview db = new CimDbAuthOverview(this, readOnly);
		db.load();
		DataBean[] dbs = new DataBean[1];
		dbs[0] = db;
		try {
			// If construction throws, the message is shown and ivPsm stays null.
			ivPsm = new PropertySheetManager(
							"com.ibm.cim.workplace.ui.CimUser",
							"PROP_AUTHORIZATIONS",
							dbs);
			enableJavaHelp(ivPsm);
			// Requests that saves from the property sheet run on a separate thread.
			ivPsm.setSaveOnThread(true);
			registerCleanupListener(ivPsm);
		} catch (DisplayManagerException ex) {
			ex.displayUserMessage(null);
		}				
	}
	
	CimUIAuthOverview(CimResProductSet pack) {
		super("tUpdateAuthorizations", pack);
		
		// Services and service templates are merged into one list; a null lookup result is skipped
		// rather than added.
		Vector veServices = pack.getContainedOfClass("ibm-msysService");
		Vector veServiceTemplates = pack.getContainedOfClass("ibm-msysServiceTemplate");
		Vector services = new Vector(20);
		if (null != veServices) {
			services.addAll(veServices);
		}
		
		if (null != veServiceTemplates) {
			services.addAll(veServiceTemplates);
		}

		// Collects each displayable service name once, in first-seen order; a service and a
		// template both named X give a single entry X.
		Vector serviceNames = new Vector(services.size());		
		for (Enumeration e = services.elements(); e.hasMoreElements(); ) {
			// Both services and templates are cast to CimResService here.
			CimResService service = (CimResService)e.nextElement();
			if (service.canBeDisplayed() && 
			    !serviceNames.contains(service.getServiceName())) {
				serviceNames.add(service.getServiceName());
			}
		}
		
		//authorized users for services and service templates  of a product set
		CimDbAuthOverview db = new CimDbAuthOverview(this, serviceNames);
		db.load();
		DataBean[] dbs = new DataBean[1];
		dbs[0] = db;
		try {
			ivPm = new PanelManager(
							"com.ibm.cim.workplace.ui.CimUser",
							"P_AUTHORIZE_SERVICES",
							dbs);
			enableJavaHelp(ivPm);
			ivPm.setSaveOnThread(true);
			registerCleanupListener(ivPm);
		} catch (DisplayManagerException ex) {
			ex.displayUserMessage(null);
		}				
	}
	
	/**
	 * Show Authority Overview
	 *
	 */
	public void show()
	{
		// ivPsm is set only by the root-setup constructor, and only when its construction
		// succeeded.
		if (ivPsm != null)
		{
			setVisible(ivPsm);
		}
		else
		{
			setVisible(ivPm);
		}
	}

	/**
	 * Disposes the property sheet manager and the panel manager.
	 *
	 */
	protected void dispose()
	{
		// Either manager may be null, depending on which constructor ran and whether it succeeded.
		if(null != ivPsm)
			ivPsm.dispose();
			
		if(null != ivPm)
			ivPm.dispose();
	}

	protected void cleanup()
	{
		ivPsm = null;
		ivPm = null;
		
		super.cleanup();
	}
	
	/**
	 * Sets the PanelManager of the change authorization panel.
	 * @param pm The PanelManager of the change authorization panel.
	 */
	void setChangeAuthorizationPanelManager(PanelManager pm)
	{
		// Nothing in this class sets this field, so the getter returns null until this is called.
		ivChangeAuthorizationPm = pm;
	}
	//------------------------------
	// Accessors
	//------------------------------

	/**
	 * Gets the PanelManager of the change authorization panel.
	 * @return PanelManager.
	 */
	PanelManager getChangeAuthorizationPanelManager()
	{
		return ivChangeAuthorizationPm;
	}
}
