package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ActionDescriptor;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResource;

import java.awt.Frame;

/**
 * Action manager for managing product sets within the plug-in.
 * <p>
 * @see com.ibm.cim.workplace.CimResProductSet
 */

public class CimActMgrProductSet extends CimActMgr
{
	static final String cvCopyRight = "\nLicensed Materials - Property of Examplesoft\n5694-A01\n(C) Copyright Examplesoft Ltd. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft\nLtd.\n";

	
	
	/** 
	 * handle actions if they are ours
	 */
    public void actionSelected( int pAction, Frame owner )
	{
		super.actionSelected( pAction, owner );
		// Every action id is logged, including ones this class ignores.
		System.err.println("CimActMgrService.actionSelected() action=" + pAction );
		switch( pAction )
		{
			case 120:
				startCreate( owner );
				break;
			case 122:
				startUpgrade( owner );
				break;
			case 123:
				startEdit( owner );
				break;
			case 500:
				startDelete(owner);
				break;
			default:
				break;
		}
	}


	/**
	 *  called before menu is displayed
	 */
	public ActionDescriptor[] queryActions( int pContextFlags )
	{
		// Menu contents come unchanged from the base class; no entries are enabled or disabled
		// here.
		ActionDescriptor[] actions = super.queryActions( pContextFlags );
		return actions;
	}

	
/**
 * Start the PSet edit wizard.
 * 
 *@param owner       the parent of the wizard
 */
	private void startEdit(Frame owner)
	{
		CimResProductSet res = (CimResProductSet) CimUIRegistry.getSingleResource(getResources(), null, owner);
		// If a wizard is already open for this resource and canWizardStart() is true, it is
		// disposed and replaced by a fresh one. Otherwise the open one is brought up again.
		CimUI ui = CimUIRegistry.locateUI(  "tEditPSet", res );
		if( null != ui)
		{
			if( ((CimUIProductSet) ui).canWizardStart() )
			{
				ui.dispose();
				ui.cleanup();
				ui = null;
			}
		}
		if( null == ui )
		{
			ui = new CimUIEditProductSet( res );
		}
		ui.show();

	}

/**
 * Start the PSet creation wizard.
 * 
 *@param owner       the parent of the wizard
 */
	private void startCreate(Frame owner)
	{
		CimResource res = CimUIRegistry.getSingleResource(getResources(), null, owner);
		// The wizard always hangs under the "DUMMY_SYSPLEX" context entry, whatever is selected.
		CimResSysplex msysplex = (CimResSysplex) CimContext.get("DUMMY_SYSPLEX");
		CimUI ui = CimUIRegistry.locateUI("tCreatePSet", msysplex );
		if( null != ui)
		{
			if( ((CimUIProductSet) ui).canWizardStart() )
			{
				ui.dispose();
				ui.cleanup();
				ui = null;
			}
		}
		if( ui == null)
		{
			// When a product set is selected, the new wizard is given it; any other selection
			// starts an empty wizard.
			if( res instanceof CimResProductSet )
			{
				ui = new CimUICreateProductSet( msysplex, (CimResProductSet) res );
			}
			else
			{
				ui = new CimUICreateProductSet( msysplex);
			}
		}
		ui.show();
		
	}


/**
 * Start the PSet deletion dialog.
 * 
 *@param owner       the parent of the dialog
 */
	private void startDelete(Frame owner)
		{
		CimResource[] resources = getResources();
		// All selected resources are passed, so several can be deleted at once.
		new CimUIDelete(owner,resources, null, true, true);

	}

/**
* Start the PSet upgrade wizard.
* 
*@param owner       the parent of the wizard
*/
	private void startUpgrade(Frame owner)
	{
		// The single selected resource is cast to CimResProductSet, so this action expects a
		// product set to be selected.
		CimResProductSet res = (CimResProductSet) CimUIRegistry.getSingleResource(getResources(), null, owner);
		CimUI ui = CimUIRegistry.locateUI("tUpgradePSet", res );
		if( null != ui)
		{
			if( ((CimUIProductSet) ui).canWizardStart() )
			{
				ui.dispose();
				ui.cleanup();
				ui = null;
			}
		}
		if( ui == null)
		{
			ui = new CimUIUpgradeProductSet( res );
		}
		ui.show();
	

}



	
}
