/*
 * Runs the wizard that registers a sysplex, plus a nested wizard for each further system added to
 * it. The constructor loads the image, system, package and sysplex data beans and builds the main
 * WizardManager over them. showFurtherSystemWizard builds a second manager that is modal to the
 * first. Either save() or a CANCEL action ends the nested wizard, and save also appends that
 * system's beans to the sysplex list. While the nested manager exists, show(), getWizardManager
 * and getPanelManager use it instead of the main one. launchSysplexRefresh scans the sysplex
 * image's added product homes for sysplex-scope services. If it finds any, it shows an information
 * message on a new thread.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResProductHome;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimTaskDefineSysplex;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

public class CimUIRegSpx extends CimUITask implements CimSystemUI
{

	/////////////////////////////////////////////////////////////////////////////
	//
	// Static Data Members
	//
	/////////////////////////////////////////////////////////////////////////////
	static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";
	private static final String cvCN = "CimUIRegSpx";

	/////////////////////////////////////////////////////////////////////////////
	//
	// Data Members
	//
	/////////////////////////////////////////////////////////////////////////////
   

	private WizardManager    ivWm;
	/**
	 * Beans backing the main wizard; ivDbRegSpx is also shared with every nested further-system
	 * wizard.
	 */
	private CimDbRegSpx      ivDbRegSpx;
	private CimDbRegSystem   ivDbRegSystem;
	private CimDbAddPkgsToSystem ivDbAddPkgs;
	   
	/**
	 * Non-null only while a further-system wizard is in progress. This field is what switches
	 * show, getWizardManager and actionPerformed over to the nested wizard.
	 */
	private WizardManager    ivWmFurtherSystem;
	private CimDbRegSystem   ivDbFurtherSystem;
	private CimDbAddPkgsToSystem ivDbFurtherAddPkgs;
	
	/**
	 * Set through setProgressBar; while it is null, setStatusString does nothing.
	 */
	private CimUIProgressBar ivProgress;


	/////////////////////////////////////////////////////////////////////////////
	//
	// CimUIRegSpx
	//
	/////////////////////////////////////////////////////////////////////////////
	public CimUIRegSpx()
	{
		// The task is created against the root resource held in CimContext.
		super(
			"tDefineSysplex",
			(CimResource)CimContext.get("ROOT_RESOURCE")
		);
    
		//Load resource data beans
		CimDbRegImg dbRegImg = new CimDbRegImg(this,(CimResSysplex)null);
		dbRegImg.load();
		// newDbRegSystem may base the system bean on a dummy system when no sysplex exists yet.
		ivDbRegSystem = newDbRegSystem(dbRegImg);
		ivDbRegSystem.load();
		ivDbAddPkgs = new CimDbAddPkgsToSystem (this, ivDbRegSystem);
		// If loading package data fails, the error is shown and the bean set to null. The bean
		// array and the system manager then receive null in its place.
		try {
			ivDbAddPkgs.loadAddPkgData();
		} catch (CimException cimEx) {
			displayMessage(cimEx, 0, 4);
			ivDbAddPkgs = null;
		}
		ivDbRegSpx = new CimDbRegSpx(this);
		ivDbRegSpx.load();

		//System manager setup
		final DataBean[] dbs =
		{
			dbRegImg,
			ivDbRegSystem,
			ivDbAddPkgs,
			ivDbRegSpx
		};

		try
		{
			// The system manager shares the sysplex, system and package beans with the wizard.
			// Page count is determined only after the WizardManager exists.
			CimSmCommonCreate sm =
				new CimSmCommonCreate(this, ivDbRegSpx, ivDbRegSystem, null, ivDbAddPkgs);
			ivWm =
				new WizardManager(
					"com.ibm.cim.workplace.ui.CimSysplex",
					"WIZ_REGSPX",
					dbs,
					sm);
			//Determine number of pages
			sm.determineNumberOfPages();
			ivWm.setSaveOnThread(true);

			//Register for destroying on cleanup
			registerCleanupListener(ivWm);

		}
		catch (DisplayManagerException dme)
		{
			// If building fails, ivWm stays null and show() then displays nothing.
			dme.printStackTrace();
		}
	}

	/////////////////////////////////////////////////////////////////////////////
	//
	// show
	//
	/////////////////////////////////////////////////////////////////////////////
	public void show()
	{
		// The nested further-system wizard takes precedence over the main one.
		if (null != ivWmFurtherSystem) {
			setVisible(ivWmFurtherSystem);
		} else if (null != ivWm) {
			setVisible(ivWm);
		}
	}

	/////////////////////////////////////////////////////////////////////////////
	//
	// save
	//
	/////////////////////////////////////////////////////////////////////////////
	public void save()
	{
		final String MN="save";
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimUI.cvTrace.internalCall( "-", true,  cvCN, MN );
		}

		System.out.println("CimUIRegSpx.save()");

		// When a further-system wizard is open, saving returns to the main wizard and appends that
		// system's beans to the sysplex list. The fields are then cleared so the next further
		// system starts fresh. With no further system pending, only tracing happens.
		if ( null != ivDbFurtherSystem) {
			ivWmFurtherSystem = null;
			setVisible(ivWm);

			//Add system to list
			ivDbRegSpx.addSystemToList(ivDbFurtherSystem, ivDbFurtherAddPkgs);
			ivDbFurtherSystem = null;
			ivDbFurtherAddPkgs = null;
		}

		if (CimExtendedTrace.cvTrcLvl)
		{
			CimUI.cvTrace.internalCall( "-void-", false,  cvCN, MN );
		}

	}

	public WizardManager getWizardManager ()
	{
		WizardManager wm = ivWm;
		// Returns the nested manager while it exists, otherwise the main one, which may be null if
		// construction failed.
		if (null != ivWmFurtherSystem) wm = ivWmFurtherSystem;
		return wm;
	}

	public PanelManager getPanelManager(int page)
	{
		return getWizardManager().getPage(page);
	}

	/////////////////////////////////////////////////////////////////////////////
	//
	// showFurtherSystemWizard
	//
	// Launch another system setup wizard and add system to sysplex list
	//
	/////////////////////////////////////////////////////////////////////////////
	void showFurtherSystemWizard(CimDbRegSystem dbRegSystem, CimDbAddPkgsToSystem dbAddPkgs)
	{
		CimDbRegImg dbRegImg;

		//Check if the databeans are not given as input, therefore
		//create new ones
		if (null == dbRegSystem) {
			dbRegImg = new CimDbRegImg(this,(CimResSysplex)null);
			dbRegImg.load();

			ivDbFurtherSystem = new CimDbRegSystem(this, dbRegImg);
			ivDbFurtherSystem.load();

			ivDbFurtherAddPkgs = new CimDbAddPkgsToSystem (this, ivDbFurtherSystem);
			try {
				ivDbFurtherAddPkgs.loadAddPkgData();
			} catch (CimException cimEx) {
            	displayMessage(cimEx, 0, 4);
				ivDbFurtherAddPkgs = null;
			}
		} else {
			dbRegImg = dbRegSystem.getDbRegImg();
			ivDbFurtherSystem = dbRegSystem;
			ivDbFurtherAddPkgs = dbAddPkgs;
		}

		// This wizard carries no sysplex bean, and ivDbFurtherAddPkgs may be null after a failed
		// package load.
		final DataBean[] dbs = {dbRegImg, ivDbFurtherSystem, ivDbFurtherAddPkgs};

		//Create specific wizard manager
		CimSmCommonCreate sm = new CimSmCommonCreate(this, ivDbRegSpx, ivDbFurtherSystem, null, ivDbFurtherAddPkgs);
		try
		{
			ivWmFurtherSystem = new WizardManager(
				"com.ibm.cim.workplace.ui.CimSystem",
				"WIZ_REGSYSTEM",
				dbs,
				sm);
			// Registering this object as cancel listener routes CANCEL to actionPerformed, which
			// closes the nested wizard.
			ivWmFurtherSystem.addCancelListener(this);
			setCurrentWindowManager(ivWmFurtherSystem);
			sm.determineNumberOfPages();
			ivWmFurtherSystem.setSaveOnThread(true);
			// The nested wizard is made modal relative to the main wizard before it is shown.
			ivWmFurtherSystem.setModalRelativeTo(ivWm);
			setVisible(ivWmFurtherSystem);
		}
		catch (DisplayManagerException e)
		{
			// On failure, all further-system state is reset so show() falls back to the main
			// wizard. The exception's user message is then displayed.
			ivWmFurtherSystem = null;
			ivDbFurtherSystem = null;
			ivDbFurtherAddPkgs = null;
			e.displayUserMessage(null);
		}
	}

	/////////////////////////////////////////////////////////////////////////////
	//
	// setProgressBar
	//
	/////////////////////////////////////////////////////////////////////////////
	void setProgressBar (CimUIProgressBar progress)
	{
		ivProgress = progress;
	}
	
	/////////////////////////////////////////////////////////////////////////////
	//
	// setStatusString
	//
	/////////////////////////////////////////////////////////////////////////////
	public void setStatusString (String statusString)
	{
		if (ivProgress != null) {
			ivProgress.update(statusString);
		}
	}

	/** 
	 * launchSysplexRefresh
	 * 
	 * Looks for sysplex scope services in the product homes added 
	 * to the sysplex image of the newly registered sysplex and, 
	 * if any are found, shows an information message on a 
	 * separate thread.
	 *
	 */
	void launchSysplexRefresh(final CimResSysplex sysplex)
	{
		final String MN = "launchSysplexRefresh";

		if (CimExtendedTrace.cvTrcLvl)
		{
			CimUI.cvTrace.internalCall(
				"sysplex="+sysplex,
				true,
				cvCN,
				MN);
		}
		
		/* check if Sysplex service is present */
		CimResImage   sysplexImage = sysplex.getSysplexImage();
		Vector        addedPHs     = sysplexImage.getAddedProductHomes();
		// A null vector is counted as zero entries, so the loop simply does not run.
		int           numPHs = (addedPHs == null)? 0 : addedPHs.size();
		CimResService service;
		CimResProductHome ph;
		Vector servicesOfPH; 
		int   numServices;
		Vector sysplexScopeServices = new Vector();
		
		for(int p = 0; p < numPHs; p++) {
			ph = (CimResProductHome)addedPHs.elementAt(p);
			servicesOfPH = ph.getContainedOfClass("ibm-msysService");
			numServices = (servicesOfPH == null)? 0 : servicesOfPH.size();
			for(int s = 0; s < numServices; s++) {
				service = (CimResService)servicesOfPH.elementAt(s);
				// Only services whose scope is "SYSPLEX" are collected. For example, a product
				// home holding three services, one of them sysplex-scoped, contributes one entry.
				if (service.isOfScope("SYSPLEX")) {
					sysplexScopeServices.add(service);
					if (CimExtendedTrace.cvTrcLvl)
					{
						CimUI.cvTrace.information(
							"Service "+service.getFullId()+" is a sysplex scope service.",
							cvCN,
							MN);
					}
				}
			}
		}
		
		/* Show an information message if a sysplex scope service was found */
		if (!sysplexScopeServices.isEmpty()) {
			
			// The message is shown on its own thread with the console window as parent, and the
			// method returns right after starting it without waiting. CIMW0585 is filled with the
			// sysplex's string form.
			Thread refreshThread = new Thread(new Runnable() {
				public void run() {
					String fillins[] = {sysplex.toString()};
					displayMessage((Frame) CimContext.get("CONSOLE_WINDOW"),
							CimUI.cvRlAppl.getString("MSGBOX_TITLE_INFORMATION"), 
							CimContext.getCimMessage("CIMW0585", fillins),
							1, 4);
				}
			});
			refreshThread.start();
		} else {
			if (CimExtendedTrace.cvTrcLvl)
			{
				CimUI.cvTrace.diagnostic(
					"No product home with service ParallelSysplex is added to the sysplex driving system.",
					cvCN,
					MN);
			}
		}

		if (CimExtendedTrace.cvTrcLvl)
		{
			CimUI.cvTrace.internalCall( "-void-", false,  cvCN, MN );
		}
	}

	
	/////////////////////////////////////////////////////////////////////////////
	//
	// actionPerformed
	//
	/////////////////////////////////////////////////////////////////////////////
	public void actionPerformed(ActionEvent e)
	{
		// CANCEL is intercepted only while the nested wizard exists. It returns to the main wizard
		// and drops the nested beans without adding them to the list. Any other action, including
		// CANCEL on the main wizard, goes to the superclass.
		if ( null != ivWmFurtherSystem && e.getActionCommand().equals("CANCEL") ) {
			ivWmFurtherSystem = null;
			setVisible(ivWm);
			ivDbFurtherSystem = null;
			ivDbFurtherAddPkgs = null;
		} else {
			super.actionPerformed(e);
		}
	}
	

	/////////////////////////////////////////////////////////////////////////////
	//
	// dispose
	//
	/////////////////////////////////////////////////////////////////////////////
	protected void dispose()
	{
		// The nested wizard is disposed before the main one.
		if (null != ivWmFurtherSystem)
		{
			ivWmFurtherSystem.dispose();
		}

		if (null != ivWm)
		{
			ivWm.dispose();
		}
	}

	/////////////////////////////////////////////////////////////////////////////
	//
	// cleanup
	//
	/////////////////////////////////////////////////////////////////////////////
	protected void cleanup()
	{
		// References are cleared before the superclass cleanup runs.
		ivWmFurtherSystem = null;
		ivWm = null;
		super.cleanup();
	}

	/////////////////////////////////////////////////////////////////////////////
	//
	// newDbRegSystem
	//
	/////////////////////////////////////////////////////////////////////////////
	private CimDbRegSystem newDbRegSystem ( CimDbRegImg dbRegImg )
	{
		CimDbRegSystem  dbRegSystem = null;
		CimResSystem    dummySystem = null;
		CimDisciplineSetup setup;
		Vector          sysplexes;

		setup = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
		// A dummy system is looked up only when the root setup has no "ibm-msysSysplex" children
		// and a DUMMY_SYSPLEX is present in context. In that case its system named
		// "MSYSDUMMYSYSTEM" is used.
		if ( setup != null )
		{
			sysplexes = setup.getContainedOfClass("ibm-msysSysplex");
			if ((null == sysplexes) || (sysplexes.isEmpty()))
			{
				CimResSysplex dummySysplex = (CimResSysplex) CimContext.get("DUMMY_SYSPLEX");
	
				if ( dummySysplex != null )
				{
					dummySystem = (CimResSystem) dummySysplex.getContainedWithName("ibm-msysSystem", "MSYSDUMMYSYSTEM" );
				}
			}
		}
		
		// Without a dummy system, the bean is bound only to the image bean. With one, the bean is
		// built on it, marked as a new sysplex, and the task is told to use it as template system.
		if ( dummySystem == null )
		{
			dbRegSystem = new CimDbRegSystem(this, dbRegImg);
		}
		else {
			dbRegSystem = new CimDbRegSystem(this, dummySystem, dbRegImg);
			dbRegSystem.setNewSysplex();
			CimTaskDefineSysplex task = ( CimTaskDefineSysplex ) getTask();
			task.setTemplateSystem( dummySystem );
		}

		return ( dbRegSystem );
	}
}
