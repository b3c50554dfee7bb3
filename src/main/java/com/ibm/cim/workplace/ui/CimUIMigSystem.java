package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimSystemCandidate;

import java.awt.event.ActionEvent;
import java.util.Date;

/**
 *	Bundling class for managing the migrate system task
 */
public class CimUIMigSystem extends CimUITask implements CimSystemUI
{
	private static final String cvCN = "CimUIMigSystem";

	private boolean                 ivCanceled;
	private CimSystemCandidate      ivSystem;

	private PanelManager ivPm = null;
	

	/**
	 *	Ctor.
	 *	@param	system		system to be migrated
	 */
	CimUIMigSystem (CimSystemCandidate system, CimUILogon ui)
	{
		// The first image's sysplex is used both for the task and for the data bean.
		super ("tDefineSystem",
			   system.getFirstImage()
			   .getSysplex());
		ivSystem = system;
		// Kept from the logon UI; getPanelManager(int) does not return it.
		ivPm = ui.getPanelManager ();
		System.out.println("ivPm: "+ivPm);
		ivDbRegSystem = new CimDbRegSystem (this,
											system.getFirstImage()
											.getSysplex(),
											null);
		init ();
		// Set after init(), so the bean's load() has already run.
		ivDbRegSystem.setName (system.getName());
	}


	/* @see com.ibm.cim.workplace.ui.CimUI#show()
	 */
	public void show ()
	{
		showWizard ();
	}


	/**
	 *	Shows the migration wizard.
	 *	@return false if the user cancelled the wizard, otherwise true
	 */
	public boolean showWizard ()
	{
		final String MN = "show";

		if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall ("-", true, cvCN, MN);

		if (null != ivWm)
		{
			// Reset on each show; actionPerformed() sets it when CANCEL arrives. Without a wizard
			// manager the flag is not reset and its previous value decides the result.
			ivCanceled = false;

			if (CimExtendedTrace.cvTrcLvl) cvTrace.controlFlow ("Wizard manager available",
																"Show wizard",
																cvCN, MN);
			setVisible(ivWm);
		}

		if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall ("-void-", false, cvCN, MN);

		if (ivCanceled)
		  return false;
		return true;
	}


	/**
	 * Handles wizard actions and remembers whether the user cancelled.
	 */
	public void actionPerformed (ActionEvent e)
	{
		if (e.getActionCommand().equals ("CANCEL"))
		{
			System.out.println ("migration cancelled");
			ivCanceled = true;
		}
		// The base class still handles every action, including CANCEL.
		super.actionPerformed (e);
	}


	/**
	 * Returns the Wizard Manager of the Migrate System wizard
	 */
	public WizardManager getWizardManager ()
	{
		return ivWm;
	}

	/**
	 * Returns the PanelManager
	 */
	public PanelManager getPanelManager (int nr)
	{
		// Returns null for every nr.
		return null;
	}

	/**
	 * Save the attributes into the system. Called from the state machine.
	 */
	public void save ()
	{
		// Copies the wizard's collected attributes onto the migrated system.
		ivSystem.setSystemAtts (ivDbRegSystem.getSystemAtts());
	}


	/**
	 * Disposes the UI and the wizard it uses.
	 */
	protected void dispose ()
	{
		if (null != ivWm)
			ivWm.dispose ();
	}


	/**
	 * Cleans up all references and then calls the base method.
	 */
	protected void cleanup ()
	{
		ivWm = null;
		ivDbRegSystem = null;
		super.cleanup ();
	}


	/**
	 * Init method. Initializes the UI
	 */
	private void init ()
	{
		ivDbRegSystem.load();
		System.out.println ("DbRegSytem loaded "+new Date ());

		DataBean[] dataBeans = { ivDbRegSystem };

		ivStateMachine = new CimSmCommonCreate (this, null, ivDbRegSystem,
                                                null, null);

		System.out.println ("StateMachine created "+new Date ());
		try
		{
			ivWm = new WizardManager ("com.ibm.cim.workplace.ui.CimSystem",
									  "WIZ_MIGSYSTEM",
									  dataBeans, ivStateMachine);
			// Page count is determined only after the wizard manager exists.
			ivStateMachine.determineNumberOfPages();
			// Asks the wizard manager to save on its own thread.
			ivWm.setSaveOnThread (true);
			registerCleanupListener (ivWm);
		}
		catch (DisplayManagerException e)
		{
			e.displayUserMessage(null);
			System.out.println ("<- CimUIMigSystem.init()" + new Date ());
			// ivWm stays null, so showWizard() shows nothing.
			return;
		}

		System.out.println ("<- CimUIMigSystem.init()" + new Date ());
	}


	/**
	 *	Wizard manager for the migrate system task
	 */
	private WizardManager ivWm = null;


	/**
	 * DB for the system attributes
	 */
	private CimDbRegSystem ivDbRegSystem;


	/**
	 * state machine for this task
	 */
	private CimSmCommonCreate ivStateMachine;

}
