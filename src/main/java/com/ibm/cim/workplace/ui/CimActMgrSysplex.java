/*
 * Decides which sysplex and system pop-up actions are enabled, and opens the dialog for the chosen
 * action. initialize must run before queryActions because it scans the selection and stores
 * whether logon and delete are allowed. queryActions then disables descriptors by id in the list
 * from the superclass. actionSelected opens registration, policy or delete dialogs, reusing any
 * that the registry already holds.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ActionDescriptor;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResource;

import java.awt.Frame;

/**
 * Action manager for managing the console at the sysplex and system level.
 * <p>   
 *
 * @see com.ibm.cim.workplace.CimResSysplex
 */

public class CimActMgrSysplex extends CimActMgr
{
	static final String cvCopyRight = "\nLicensed Materials - Property of Examplesoft\n5694-A01\n(C) Copyright Examplesoft Ltd. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft\nLtd.\n";

    /**
     * These start false and only initialize sets them. ivAllowLogon and ivAllowDelete stay false
     * when the first selected object is not a sysplex.
     */
    private boolean ivAllowLogon;
    private boolean ivAllowDelete;
    private boolean ivAllowRegSpx;


   /**
	* Setup enablement for menu items
	* <p>  
	* @param    pParams
	*/
	public void initialize(ObjectName[] pParams, ObjectName pDropTarget)
	{
    	long t = System.currentTimeMillis();
		super.initialize(pParams, pDropTarget);
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.information( "called size=" + pParams.length, cvCN, "initialize" );
		}

		// the first selected object decides the context
		if( (CimONContext.getResource(pParams[0])) instanceof CimResSysplex)
		{
			ivAllowLogon = true;
			ivAllowDelete = true;
			// The loop reads ivObjectNames for pParams.length entries. One logged-on sysplex
			// clears ivAllowLogon, and one running task clears ivAllowDelete. For example, if two
			// are selected and only one is logged on, logon becomes false, and delete stays true
			// as long as neither runs a task.
			for( int i=0; i < pParams.length;i++)
			{
				ObjectName objName = ivObjectNames[i];
				CimResSysplex spx = (CimResSysplex) CimONContext.getResource(objName);
				if( spx.isLoggedOn() )
				{
					ivAllowLogon = false;
				}
				if( spx.isTaskRunning())
				{
					ivAllowDelete = false;
				}
			}
		}
		else
		{
			ivAllowRegSpx = true;
		}
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.information( "took " + (System.currentTimeMillis() - t),cvCN,"initialize" );
		}
	}

	/**
	 * Query which pop-up actions are available.
	 * 
	 * @param pContextFlags     Context flags to describe where this call is coming from.
	 */
	public ActionDescriptor[] queryActions( int pContextFlags )
	{
    	long t = System.currentTimeMillis();
		ActionDescriptor[] ads = super.queryActions( pContextFlags );
		ActionDescriptor ad;

		// The switch matches the whole flag value, not single bits, so a value that combines flags
		// falls to default and nothing is disabled.
		switch (pContextFlags) 
		{
			case 65536:
				// Exactly one of ids 10 and 11 is disabled: 10 when any selected sysplex is logged
				// on, and 11 otherwise. The null checks cover a list that lacks that id.
				if( ! ivAllowLogon )
				{
					ad = getActionDescriptor(ads, 10);
					if( null != ad )
					{
						ad.setEnabled(false);
					}
				}
				else
				{
					ad = getActionDescriptor(ads, 11);
					if( null != ad )
					{
						ad.setEnabled(false);
					}
				}
				break;
			case 262144:
				if( ! ivAllowDelete )
				{
					// Delete id 500 is disabled when any selected sysplex has a running task.
					ad = getActionDescriptor(ads, 500);
					if( null != ad )
					{
						ad.setEnabled(false);
					}
				}
				break;
	
			default:
				break;		
		}
	
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.information( "took " + (System.currentTimeMillis() - t),cvCN,"queryActions" );
		}
		return ads;
	}


 
	/**
	 * handle actions if they are ours
	 */
    public void actionSelected( int pAction, Frame owner )
	{
		super.actionSelected( pAction, owner );
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.information( "action selected=" + pAction, cvCN, "actionSelected" );
		}
		
		switch( pAction )
		{
			case 21:
				registerSysplex(owner);
				break;
				
			case 28:
				registerSystem(owner);
				break;
				
				case 81:		 // take policy
				startPolicyDialog( owner );
				break;
			case 500:
				delete(owner);
				break;
			default:
				break;
		}
	}

	private void registerSysplex( Frame owner )
	{
		CimUI ui = CimUIRegistry.locateUI( "tDefineSysplex", (CimResource) CimContext.get("ROOT_RESOURCE"));
		if( null == ui )
		{
			ui = new CimUIRegSpx();
		}
		ui.show();
	}
		

	
	private void registerSystem( Frame owner )
	{
		// Nothing opens when getSingleResource yields null.
		CimResSysplex sysplex = (CimResSysplex) CimUIRegistry.getSingleResource(getResources(), null, owner);
		if( null !=  sysplex )
		{
			CimUI ui = CimUIRegistry.locateUI( "tDefineSystem", sysplex );
			if( null == ui )
			{
				ui =  new CimUIRegSystem(sysplex);
			}
			ui.show();
		}
	}

/**
 * Start the Sysplex deletion dialog.
     *@param owner       the parent of the dialog
 */
	private void delete(Frame owner)
		{
		CimResource[] resources = getResources();
		new CimUIDelete(owner,resources, null, true, true);
	}


    private void startPolicyDialog( Frame owner )
	{
		CimResource res = CimUIRegistry.getSingleResource(getResources(), null, owner);
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.information( "res=" + res, cvCN, "startPolicyDialog" );
		}
		// The method returns before the registry lookup when no single resource was obtained, so
		// the null tests below always see a non-null res.
		if( null == res )
		{
			return;  // have to select one
		}
		CimUI ui = null;
		if( null != res)
		{
			ui = CimUIRegistry.locateUI( "tPolicy", res );
			if( null == ui )
			{
				ui = new CimUIPolicy( res, true);
			}
		}
		if( null != ui )
		{
			ui.show();
		}
	}

 	/**
 	 * This class name is passed as the source of each trace call.
 	 */
 	private static String cvCN = "CimActMgrSysplex";

}
