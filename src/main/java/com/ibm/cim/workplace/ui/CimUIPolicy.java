package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimPolicyContainer;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimTaskPolicy;

/**
 *	User interface class for the policy dialog of a resource.
 */
public class CimUIPolicy extends CimUITask
{
	private CimTaskPolicy     ivTask;
	private PanelManager ivPm = null;
	private PropertySheetManager ivPsm;
	private CimDbPolicy      ivDb = null;
	private CimResource         ivResource;
	private ResourceLoader	ivLoader = null;

	CimUIPolicy (CimResource resource)
	{
		// By default a panel is shown, not a property sheet.
		this (resource, false);
	}


	/**
	 *	Ctor.
	 *	@param	resource	resource whose policies are shown
	 *	@param	calledFromContextMenu	true = show a property sheet, false = show a panel
	 */
	CimUIPolicy (CimResource resource, boolean calledFromContextMenu)
	{
		super ("tPolicy", resource);
		ivLoader = new ResourceLoader();
		ivLoader.setResourceName ("com.ibm.cim.workplace.ui.CimPolicy");

		ivResource = resource;
		// getTask() must return a CimTaskPolicy, or this cast throws.
		ivTask     = (CimTaskPolicy) getTask();
		ivDb = new CimDbPolicy (this);
		ivDb.load();

		try
		{
			// If the tree cannot be loaded, neither manager is created and show() displays
			// nothing.
			ivDb.loadTree (ivResource.getDN());

			DataBean[] dbs = { ivDb };


			try
			{

				// Exactly one of ivPsm and ivPm is set when creation succeeds.
				if (calledFromContextMenu)
				{// load the property sheet
					ivPsm = new PropertySheetManager("com.ibm.cim.workplace.ui.CimPolicy",
													 "PSM_POLICY", dbs);

					CimUI.enableJavaHelp (ivPsm);
					// Only the property sheet is registered for cleanup, and only it is disposed
					// in dispose().
					registerCleanupListener (ivPsm);
					ivPsm.setTitle (ivLoader.getString ("POLICY_TITLE"));
				}
				else
				{// load the property pane
					ivPm = new PanelManager ("com.ibm.cim.workplace.ui.CimPolicy",
											 "P_POLICY", dbs);
					CimUI.enableJavaHelp (ivPm);
					ivPm.setTitle (ivLoader.getString ("POLICY_TITLE"));
				}
			}
			catch (DisplayManagerException dme)
			{
				dme.printStackTrace();
			}
		}
		catch (CimException e)
		{
			displayMessage (e, 0, 4);
		}
	}// End of CimUIPolicy(CimResource resource, boolean calledFromContextMenu)


	CimUIPolicy ()
	{
		// Opens the root resource's policies as a property sheet.
		this ((CimResource) CimContext.get ("ROOT_RESOURCE"), true);
	}// End of CimUIPolicy()
	
	/**
	 * Get the pane manager that manages our panel
	 * @return the pane manager
	 */
	public PanelManager getPanelManager (){
		// For a property sheet, its first page serves as the panel manager.
		if (ivPm != null)
			return ivPm;
		else
			return ivPsm.getPage(0);
	}

	/**
	 *	Shows the GUI.
	 */
	public void show ()
	{
		if (ivPm != null)
			setVisible (ivPm);
		else if (ivPsm != null)
			setVisible (ivPsm);
		}// End of show()


			/**
	 * Disposes the UI and the property sheet manager it uses.
				 */
	protected void dispose ()
	{
		if (null != ivPsm)
			ivPsm.dispose ();
	}// End of dispose()

		/**
		 * Cleans up all references and then calls the base method.
			 */
	protected void cleanup ()
	{
			ivDb = null;
		ivPm = null;
		ivPsm = null;
		super.cleanup ();
	}// End of cleanup()


	/**
	 * Displays the policy information of the currently
	 * selected policy in the GUI. Called when a policy in the tree
	 * was selected.
	 */
	public void displaySelectedPolicy()
	{
		CimPolicyContainer policy = ivDb.getCurrentContainer();
		ivTask.displaySelectedPolicy (policy);
	}


	/**
	 * Reloads the selected Policy, marks it as defined and resets
	 * the current container.
	 */
	public void policySet()
	{
		CimPolicyContainer policy = ivDb.getCurrentContainer();
		try
		{
			// If the reload throws, the policy is not marked defined and the container is not
			// reset.
			policy = ivTask.reloadPolicy (policy);
			
			ivDb.setDefined();
			//Need to reset pointers back to the root.
			ivDb.resetCurrentContainer();
		}
		catch (CimException e)
		{
			displayMessage (e, 0, 4);
		}
	}// End of policySet()


	/**
	 * Resets the current container and shows the policy data again,
	 * discarding the changes made. Called at user request.
	 */
	public void policyCancelled()
	{
		ivDb.resetCurrentContainer();
		ivDb.showPolicyData(); //once CANCEL is selected, need to show the policies.
	}// End of policyCancelled()


	public void lockPolicyDialog()
	{
		ivDb.lockPolicyDialog();

	}// End of lockPolicyDialog()


	public void unlockPolicyDialog()
	{
		ivDb.unlockPolicyDialog();
	}// End of unlockPolicyDialog()


	/**
	 * Removes the current policy.
	 * Reload the Policy Tree to reflect changes and reset currentContainer pointers.
	 */
	public void removeCurrentPolicy()
	{
		CimPolicyContainer policy = ivDb.getCurrentContainer();
		
		try
		{
			// If removal throws, the tree is not reloaded and the current container keeps its
			// value.
			ivTask.removePolicy (policy);
			//Reload the Tree to reflect changes.
			ivDb.reloadTree (ivResource.getDN());
			//Need to setCurrentContainer back to the Policy Database.
			ivDb.resetCurrentContainer();
		}
		catch (CimException e)
		{
			displayMessage (e, 0, 4);
		}
		
	}// End of removeCurrentPolicy()

}// End of CimUIPolicy.java
