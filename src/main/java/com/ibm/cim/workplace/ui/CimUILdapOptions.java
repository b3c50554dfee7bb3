package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.workplace.CimContext;

import java.awt.Frame;

/**
 *	Bundling class for the LDAP options wizard.
 */
public class CimUILdapOptions  extends CimUI
{
	private WizardManager ivWm;
	private CimSmLdapOptions ivSm;
	private Frame ivOwner;
	private CimDbLdapOptions ivDb;
	
/*	
	Constructor
	@param Frame  owner The parent window (frame)
*/
	CimUILdapOptions (Frame owner)
	{
		// This constructor leaves ivSourceLdap false, so it always builds the directory wizard.
		super ("tLdapOptions");
		ivOwner = owner;
		DataBean[] db = createDataBeans ();
		// db[0] is ivDb, the only bean createDataBeans() returns.
		CimSmLdapOptions sm = new CimSmLdapOptions (this, db[0]);
		ivSm = sm;
			
		try {
			ivWm = new WizardManager ("com.ibm.cim.workplace.ui.CimLogon", 
					getWizardName(), db, owner, sm);
			registerCleanupListener (ivWm);

		}
		catch (DisplayManagerException dme){
			// On failure ivWm stays null; dispose() checks for that.
			dme.printStackTrace();			
		}
	}

/*	
	Constructor
	@param WindowManager  owner The window the wizard is modal to
	@param boolean sourceLDAP Flag indicates if we're collecting Source LDAP info (true) or 
					directory LDAP info (false).
*/
	CimUILdapOptions (WindowManager owner)
	{
		this (owner, false);
	}
	
	/**
	 * Constructor modal to a WindowManager; sourceLDAP chooses the source LDAP wizard (true) or
	 * the directory wizard (false).
	 */
	CimUILdapOptions (WindowManager owner, boolean sourceLDAP)
	{
		super ("tLdapOptions");
		
		// Must be set before createDataBeans() and getWizardName(), which both read it. The field
		// initializer has already run, so this value is the one kept.
		ivSourceLdap = sourceLDAP;
		// No owner frame here, so the relogon warning in show() is shown without an owner.
		ivOwner = null;
		
		DataBean[] db = createDataBeans ();
		CimSmLdapOptions sm = new CimSmLdapOptions (this, db[0], ivSourceLdap);
		ivSm = sm;
			
		try {
			ivWm = new WizardManager ("com.ibm.cim.workplace.ui.CimLogon", 
					getWizardName(), db, sm);
			// Modality is set after construction because this WizardManager is built without an
			// owner.
			ivWm.setModalRelativeTo(owner);
			registerCleanupListener (ivWm);

		}
		catch (DisplayManagerException dme){
			dme.printStackTrace();			
		}
	}
	
	
	/**
	 * Get the name of the Wizard, as defined in the ResourceLoader, that collects 
	 * the values for appropriate LDAP source (ivSourceLdap true) or Directory (ivSourceLdap false).
	 * @return String The name of the Wizard.
	 */
	private String getWizardName() {
		if (ivSourceLdap)
			return "WIZ_LDAP_OPTIONS_SOURCE";
		else
			return "WIZ_LDAP_OPTIONS";
	}

	/**
	 * Refresh the button state for the current page through the state machine.
	 */
	public void refreshButtonStatesForCurrentPage()
	{
		if (ivSm != null)
			ivSm.refreshButtonStatesForCurrentPage();
	}
	/* @see com.ibm.cim.workplace.ui.CimUI#show()
	 */
	public void show ()
	{
		setVisible (ivWm);
		
		/*
		 * If the user is changing the LDAP Options belonging to the LDAP Directory then
		 * check if an admin logon or a relogon is required, and if so then 
		 * give them the opportunity to log on again.
		 */
		Frame modalTo = (Frame) CimContext.get ("CONSOLE_WINDOW");
		
		// The source LDAP wizard never triggers a logon or relogon.
		if (!ivSourceLdap) {
			
			// admin logon required?
			if (ivDb.isAdminLogonRequired() && !ivDb.isRelogonRequired()) 
			{
				CimUILogon uiLogon = (CimUILogon) CimUIRegistry.locateUI ("LOGON");
				if (uiLogon != null)
					uiLogon.remove();   

				uiLogon = new CimUILogon(modalTo, true);
				uiLogon.show();
			}

			// relogon required?
			if (ivDb.isRelogonRequired()) 
			{
				CimUILogoff uiLogoff = new CimUILogoff(modalTo);

				// Logoff without confirmation. If it is blocked, the user is told to log on again
				// manually.
				if (uiLogoff.logoff (false))
				{
					CimUILogon uiLogon = new CimUILogon(modalTo, ivDb.isAdminLogonRequired());
					uiLogon.show();
				} 
				else 
					CimUITools.displayMessage (ivOwner, CimUI.cvRlAppl.getString ("MSGBOX_TITLE_WARNING"), CimUI.cvRlAppl.getString ("MSG_RELOGON_MANUALLY"), 2, 4);
			}
		}
	}


	/**
	 * Get the LDAP Names and Passwords values that were collected from the Wizard entries.
	 * @return String[] An array of the LDAP Names and Passwords, if any.
	 */
	public String[] getSettings() {
		// Only the source LDAP wizard returns settings; the directory wizard returns null.
		if (ivSourceLdap)
			return ivDb.getSettings();
		else
			return null;
	}
	
	/**
	 * Disposes the UI and the wizard manager it uses.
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
		super.cleanup ();
	}


	/**
	 *	Create and initialize all DataBeans, needed for this wizard
	 *	@return DataBean[] all DataBeans
	 */
	private DataBean[] createDataBeans()
	{
		ivDb = new CimDbLdapOptions (this, ivSourceLdap);
		ivDb.load();
		DataBean[] dbs = {ivDb};
		return dbs;
	}
	

	public void throwLDAPOptionsException (String msgID, Exception originalException, String[] args)
	{
		CimException ex;
		try
		{
			// If the message cannot be built, the CimException from that lookup is shown instead.
			ex = new CimException (ivMsgHandler.getCimMessage(msgID, args)); 
		} catch (CimException e) {
			ex = e;
		}

		if (originalException != null)
			ex.setOriginalException(originalException);
				
		// The original exception, if any, is attached before display.
		displayMessage(ex, 0, 4);
		
	}
	
	/**
	 * Get the wizard manager that manages our wizard
	 * @return the wizard manager
	 */
	public WizardManager getWm() {
			return ivWm;
		}


	// Set true when this task is creating an LDAP Options wizard for collecting the source LDAP 
	//  details
	private boolean ivSourceLdap = false;
	
	/**
	 * Handler for messages.
	 */		
	CimMessageHandler ivMsgHandler = 
			(CimMessageHandler)CimContext.get ("MSG_HANDLER");

};
