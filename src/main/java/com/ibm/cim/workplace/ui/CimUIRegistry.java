package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResource;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* This class is used by the class "CimUI" to register and to deregister
* the user interfaces to the correspondent resources and to determine the
* responsible user interfaces for specified resources. This is the only
* class that has access to the registries with the known user interfaces.
*/
public class CimUIRegistry
{
	static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

	///////////////////////////////////////////////////////////////////////////
	//	Trace Constants
	private static final String cvCN = "CimUIRegistry";

	///////////////////////////////////////////////////////////////////////////
	// Trace object.
	protected static CimExtendedTrace cvTrace;

	/***************************************************************************
	* This static method registers the specified user interface for the
	* respective actions with the related resource.<BR>
	* If the action is not related to resources,
	* this method registers the user interface as resource independent.
	* @param ui			The user interface
	*/
	static void register(
		CimUI ui)
	{
		// Every public entry point calls init() first, because a trace may not have been found on
		// an earlier call.
		init();
		String MN = "register";
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall(
				"ui=" + ui,
				true,
				cvCN,
				MN);
		}

		// preliminary check
		String actionType = ui.getActionType();
		// A UI without an action type cannot be keyed in either table, so it is rejected. The
		// console line below is printed even when tracing is off.
		if( null == actionType )
		{
			if( CimExtendedTrace.cvTrcLvl )
			{
				cvTrace.diagnostic(
					"*** warning *** actionType of UI " + ui + " is null. UI doesn't get registered!",
					cvCN,
					MN);
			}
			System.out.println("UIRegistry.register: actionType of UI " + ui + " is null.");
			if( CimExtendedTrace.cvTrcLvl )
			{
				cvTrace.internalCall(
					"-void-",
					false,
					cvCN,
					MN);
			}
			return;
		}

		CimResource[] resources = ui.getResources();
		if( null != resources )
		{
			// Register the UI for resources
			int length = resources.length;
			// This creates the per-action table even when the array is empty, leaving an empty
			// table behind.
			Hashtable listOfRes =
				getListOfResources(
					actionType);
			for( int i=0; i<length; i++)
			{
				if( CimExtendedTrace.cvTrcLvl )
				{
					cvTrace.verboseInfo(
						"UI with action type '" + actionType + "' (" + ui + ") gets registered for resource " + resources[i],
						cvCN,
						MN);
				}
				// Each resource holds one UI per action type. A later registration for the same
				// resource and action type replaces the earlier UI.
				listOfRes.put(
					resources[i],
					ui);
			}
		}
		else
		{
			// Or register the UI as resource independent
			Vector uis =
				getListOfUIs(
					actionType);
			// The Vector is checked with contains (equals), so one action type never holds the
			// same UI twice. The break in removeUIFromRegistry relies on this.
			if( ! uis.contains(ui) )
			{
				if( CimExtendedTrace.cvTrcLvl )
				{
					cvTrace.verboseInfo(
						"UI with action type '" + actionType + "' (" + ui + ") gets registered.",
						cvCN,
						MN);
				}
				uis.add(ui);
			}
			else
			{
				if( CimExtendedTrace.cvTrcLvl )
				{
					cvTrace.diagnostic(
						"UI with action type '" + actionType + "' (" + ui + ") is already registered!",
						cvCN,
						MN);
				}
			}
		}
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.verboseInfo(
				traceRegistry(),
				cvCN,
				MN);
		}
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall(
				"-void-",
				false,
				cvCN,
				MN);
		}
	}

	/***************************************************************************
	* This method deregisters the specified user interface. Other user
	* interfaces can still be responsible for this action and resource.
	* @param ui			The user interface that is deregistered.
	*/
	static void deregister(
		CimUI ui)
	{
		init();
		String MN = "deregister";
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall(
				"ui=" + ui,
				true,
				cvCN,
				MN);
		}

		// preliminary check
		String actionType = ui.getActionType();
		// Without an action type the UI's entries cannot be found by key, so the whole registry is
		// scanned for this exact instance.
		if( null == actionType )
		{
			if( CimExtendedTrace.cvTrcLvl )
			{
				cvTrace.diagnostic(
					"*** warning *** actionType of UI " + ui + " is null.",
					cvCN,
					MN);
			}
			System.out.println("UIRegistry.deregister: actionType of UI " + ui + " is null.");
			removeUIFromRegistry(
				ui);
			if( CimExtendedTrace.cvTrcLvl )
			{
				cvTrace.internalCall(
					"-void-",
					false,
					cvCN,
					MN);
			}
			return;
		}

		CimResource[] resources = ui.getResources();
		if( null != resources )
		{
			// Deregister the UI for resources
			int length = resources.length;
			Hashtable listOfRes =
				getListOfResources(
					actionType);
			for( int i=0; i<length; i++)
			{
				if( CimExtendedTrace.cvTrcLvl )
				{
					cvTrace.verboseInfo(
						"UI with action type '" + actionType + "' (" + ui + ") gets deregistered for resource " + resources[i],
						cvCN,
						MN);
				}
				// The entry is removed only while this UI is still the one mapped to that
				// resource for this action type.
				if( listOfRes.get(resources[i]) == ui )
					listOfRes.remove(
						resources[i]);
			}
		}
		else
		{
			// Or deregister the UI as resource independent
			Vector uis =
				getListOfUIs(
					actionType);
			if( CimExtendedTrace.cvTrcLvl )
			{
				cvTrace.verboseInfo(
					"UI with action type '" + actionType + "' (" + ui + ") gets deregistered.",
					cvCN,
					MN);
			}
			// This removes the first element equal to ui, if any.
			uis.remove(
				ui);
		}
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.verboseInfo(
				traceRegistry(),
				cvCN,
				MN);
		}
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall(
				"-void-",
				false,
				cvCN,
				MN);
		}
	}

	/***************************************************************************
	* This method locates the responsible user interface for the specified
	* resource and action type.<BR>
	* This method returns null if there isn't currently a responsible user
	* interface for this action and resource.
	* @param actionType Identifies what the UI should do (defined by CimUI)
	* @param res The resource
	* @return The user interface
	*/
	public static CimUI locateUI(
		String actionType,
		CimResource res)
	{
		init();
		String MN = "locateUI";
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall(
				"actionType=" + actionType + ", res=" + res,
				true,
				cvCN,
				MN);
		}

		CimUI ui = null;
		// Hashtable rejects null keys, so a null action type or resource returns null instead of
		// throwing. The lookup through getListOfResources creates an empty per-action table for an
		// unknown action type.
		if( null != res && null != actionType)
		{
			ui =
				(CimUI)getListOfResources(
					actionType).get(
						res);
		}
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall(
				"ui=" + ui,
				false,
				cvCN,
				MN);
		}
		return ui;
	}

	/***************************************************************************
	* This method locates the responsible user interface for the specified
	* action type (regardless of the related resource).<BR>
	* This method returns null if there isn't currently a responsible user
	* interface for this action.
	* @param actionType Identifies what the UI should do (defined by CimUI)
	* @return The user interface
	*/
	static CimUI locateUI(
		String actionType)
	{
		init();
		String MN = "locateUI";
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall(
				"actionType=" + actionType,
				true,
				cvCN,
				MN);
		}

		CimUI ui = null;
		if( null != actionType)
		{
			// This reads the table directly, so an unknown action type adds no entry. The result
			// is the earliest registered UI still present, because add appends.
			Vector uis =
				(Vector)cvNoResRegistry.get(
					actionType);
			if( null != uis && uis.size() > 0)
			{
				ui = (CimUI)uis.firstElement();
			}
		}
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall(
				"ui=" + ui,
				false,
				cvCN,
				MN);
		}
		return ui;
	}

	/***************************************************************************
	* This method checks whether the registered user interfaces can properly
	* be closed. This includes for example, asking the user to save any unsaved
	* work.
	* @return null if close is allowed, a message to display otherwise.
	* @see CimUI#isCloseAllowed
	*/
	static CimMessage checkIfCloseAllowed()
	{
		init();
		String MN = "checkIfCloseAllowed";
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall(
				"-",
				true,
				cvCN,
				MN);
		}

		CimMessage blockMsg = null;
		Enumeration e = registeredUIs();
		// This stops at the first UI that returns a message, so the remaining UIs are not asked.
		// The order follows registeredUIs and the Hashtable key order.
		while( null == blockMsg && e.hasMoreElements() )
		{
			CimUI ui = (CimUI)e.nextElement();
			blockMsg = ui.isCloseAllowed();
		}
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall(
				"blockMsg=" + blockMsg,
				false,
				cvCN,
				MN);
		}
		return blockMsg;
	}

	/***************************************************************************
	* This method closes all registered user interfaces except the logoff UI.
	* Any changes that have been made should have been saved before this
	* method is invoked.
	*/
	static void close()
	{
		init();
		String MN = "close";
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall(
				"-",
				true,
				cvCN,
				MN);
		}

		// The Enumeration runs over a separate Vector built by registeredUIs, so registry changes
		// made while a UI closes do not affect the loop.
		Enumeration e = registeredUIs();
		while( e.hasMoreElements() )
		{
			CimUI ui = (CimUI)e.nextElement();
			// register rejects UIs with a null action type, so every registered UI has one here.
			// LOGOFF UIs are left open.
			if ( ui.getActionType().equals("LOGOFF") == false )
				ui.close();
		}
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall(
				"-void-",
				false,
				cvCN,
				MN);
		}
	}

	/***************************************************************************
	* Queries the user if there is more than one resource for an action. If none
	*  of the resources were selected by the user, the method retuns null.
	* @param resources An array of CimResources
	* @param explanation A short description of the request
	* @param owner Owner of the dialog; may be null.
	* @return A CimResource or null.
	*/
	static CimResource getSingleResource(
		CimResource[] resources,
		String explanation,
		Frame owner)
	{
		init();
		String MN = "getSingleResource";
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.externalCall(
				"resources=" + resources +
				", explanation=" + explanation +
				", owner=" + owner,
				true,
				cvCN,
				MN);
		}
		// The cast holds because querySingleResource returns either an element of the given array,
		// the dialog's selection, or null.
		CimResource singleRes = (CimResource)
			querySingleResource(
				resources,
				explanation,
				owner);
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.externalCall(
				"singleRes=" + singleRes,
				false,
				cvCN,
				MN);
		}
		return singleRes;
	}

	/***************************************************************************
	* Queries the user if there is more than one resource for an action. If none
	* of the resources were selected by the user, the method retuns null.
	* @param resources An array of ObjectName
	* @param explanation A short description of the request
	* @param owner Owner of the dialog; may be null.
	* @return An ObjectName or null.
	*/
	static ObjectName getSingleResource(
		ObjectName[] resources,
		String explanation,
		Frame owner)
	{
		init();
		String MN = "getSingleResource";
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.externalCall(
				"resources=" + resources +
				", explanation=" + explanation +
				", owner=" + owner,
				true,
				cvCN,
				MN);
		}
		ObjectName singleRes = (ObjectName)
			querySingleResource(
				resources,
				explanation,
				owner);
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.externalCall(
				"singleRes=" + singleRes,
				false,
				cvCN,
				MN);
		}
		return singleRes;
	}

	/***************************************************************************
	* Produces a string representation of the registry. This method is called
	* to write the registry into the trace.
	* @return A string representation of the registry
	*/
	static String traceRegistry()
	{
		init();
		StringBuffer trace = new StringBuffer();
		trace.append("=========================\r\n");
		trace.append("     UI Registry\r\n");
		trace.append("-------------------------\r\n");
		trace.append("1. resource related actions:\r\n");

		String actionType;
		CimUI ui;
		Enumeration actions = cvResRegistry.keys();
		while( actions.hasMoreElements() )
		{
			actionType = (String)actions.nextElement();
			Hashtable listOfRes =
				(Hashtable)cvResRegistry.get(
					actionType);
			Enumeration resources = listOfRes.keys();
			// Action types whose table is empty produce no output. Such tables remain after
			// deregistration and after lookups of unknown action types.
			if( resources.hasMoreElements() )
			{
				trace.append("Action type ").append(actionType).append("\r\n");
			}
			while( resources.hasMoreElements() )
			{
				CimResource res = (CimResource)resources.nextElement();
				ui = (CimUI)listOfRes.get(res);
				trace.append("   Resource: ").append(res.getId()).append("\r\n");
				trace.append("              UI: ").append(ui).append("\r\n");
			}
		}

		trace.append("\n2. resource independent actions:\r\n");
		actions = cvNoResRegistry.keys();
		while( actions.hasMoreElements() )
		{
			actionType = (String)actions.nextElement();
			Vector uis =
				(Vector)cvNoResRegistry.get(
					actionType);
			int length = 0;
			if (uis != null)
				length = uis.size();
			// Empty Vectors are skipped in the output for the same reason.
			if( length > 0 )
			{
				trace.append("Action type ").append(actionType).append("\r\n");
			}
			for( int i=0; i<length; i++)
			{
				ui = (CimUI)uis.elementAt(i);
				trace.append("              UI: ").append(ui).append("\r\n");
			}
		}
		return trace.toString();
	}

	/***************************************************************************
	* Returns the list of resources per action type.<BR>
	* If this list doesn't exist, it will be created and putted to the main
	* list.
	* @param actionType <B>Action</B> type
	* @return The list of the specified resources
	*/
	private static Hashtable getListOfResources(
		String actionType)
	{
		// Tables are created on demand and never removed from cvResRegistry.
		Hashtable listOfRes =
			(Hashtable)cvResRegistry.get(
				actionType);
		if( null == listOfRes )
		{
			listOfRes = new Hashtable();
			cvResRegistry.put(
				actionType,
				listOfRes);
		}
		return listOfRes;
	}

	/***************************************************************************
	* Returns the list of user interfaces per action type.<BR>
	* If this list doesn't exist, it will be created and putted to the main
	* list.
	* @param actionType <B>Action</B> type
	* @return The list of the specified user interfaces
	*/
	private static Vector getListOfUIs(
		String actionType)
	{
		Vector uis =
			(Vector)cvNoResRegistry.get(
				actionType);
		if( null == uis )
		{
			uis = new Vector();
			cvNoResRegistry.put(
				actionType,
				uis);
		}
		return uis;
	}

	/***************************************************************************
	* Queries the user if there is more than one resource for an action.
	* If the user doesn't have selected any resource, null is returned.
	* @param resources An array of Objects
	* @param explanation A short description of the request
	* @param owner Owner of the dialog; may be null.
	* @return An object or null.
	*/
	private static Object querySingleResource(
		Object[] resources,
		String explanation,
		Frame owner)
	{
		// A null or empty array returns null without showing a dialog.
		if( null == resources || 0 == resources.length )
		{
			return null;
		}
		// A single candidate is returned directly, so the user is asked only when there are two or
		// more.
		if( 1 == resources.length )
		{
			return resources[0];
		}
		CimDbSelSingleRes db =
			new CimDbSelSingleRes(
				resources,
				explanation);
		db.load();
		DataBean[] dbs = {db};
		Object singleResource = null;
		try
		{
			PanelManager pm =
				new PanelManager(
					"com.ibm.cim.workplace.ui.CimWorkplaceApp",
					"P_SEL_SINGLE_RES",
					dbs,
					owner);
			pm.setVisible(true);
			// The selection is read after setVisible(true) returns. If the panel cannot be built,
			// the stack trace is printed and null is returned.
			singleResource = db.getSelectedResource();
		}
		catch (DisplayManagerException ex)
		{
			ex.printStackTrace();
		}
		return singleResource;
	}

	/***************************************************************************
	* Returns all registered user interfaces.
	* @return All registered user interfaces
	*/
	private static Enumeration registeredUIs()
	{
		// The capacity is the number of action types, which is only a size hint for the Vector.
		Vector allUIs = new Vector(cvResRegistry.size() + cvNoResRegistry.size());
		String actionType;
		CimUI ui;

		Enumeration actions = cvResRegistry.keys();
		while( actions.hasMoreElements() )
		{
			actionType = (String)actions.nextElement();
			Hashtable listOfRes =
				(Hashtable)cvResRegistry.get(
					actionType);
			Enumeration resources = listOfRes.keys();
			while( resources.hasMoreElements() )
			{
				CimResource res = (CimResource)resources.nextElement();
				ui = (CimUI)listOfRes.get(res);
				// A UI registered for several resources or action types is listed once.
				if( ! allUIs.contains(ui) )
				{
					allUIs.add(ui);
				}
			}
		}

		actions = cvNoResRegistry.keys();
		while( actions.hasMoreElements() )
		{
			actionType = (String)actions.nextElement();
			Vector uis =
				(Vector)cvNoResRegistry.get(
					actionType);
			int length = 0;
			if (uis != null)
				length = uis.size();
			for( int i=0; i<length; i++)
			{
				ui = (CimUI)uis.elementAt(i);
				if( ! allUIs.contains(ui) )
				{
					allUIs.add(ui);
				}
			}
		}
		return allUIs.elements();
	}

	/***************************************************************************
	* This method checks whether the specified user interface is registered and
	* if yes, removes it from the registry.
	* @param removeUI		The user interface that should be removed.
	*/
	private static void removeUIFromRegistry(
		CimUI removeUI)
	{
		String MN = "removeUIFromRegistry";
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall(
				"removeUI=" + removeUI,
				true,
				cvCN,
				MN);
		}

		CimUI ui;
		String actionType;

		Enumeration actions = cvResRegistry.keys();
		while( actions.hasMoreElements() )
		{
			actionType = (String)actions.nextElement();
			if( CimExtendedTrace.cvTrcLvl )
			{
				cvTrace.verboseInfo(
					"check for action type " + actionType + " in resource related registry",
					cvCN,
					MN);
			}
			Hashtable listOfRes =
				(Hashtable)cvResRegistry.get(
					actionType);
			Enumeration resources = listOfRes.keys();
			while( resources.hasMoreElements() )
			{
				CimResource res = (CimResource)resources.nextElement();
				if( CimExtendedTrace.cvTrcLvl )
				{
					cvTrace.verboseInfo(
						"check for resource " + res,
						cvCN,
						MN);
				}
				ui = (CimUI)listOfRes.get(res);
				// This compares by identity, not by equals as deregister does.
				if (ui == removeUI)
				{
					if( CimExtendedTrace.cvTrcLvl )
					{
						cvTrace.diagnostic(
							"UI " + removeUI + " was registered with actionType " + actionType + " for resource " + res,
							cvCN,
							MN);
					}
					listOfRes.remove(res);
				}
			}
		}

		actions = cvNoResRegistry.keys();
		while( actions.hasMoreElements() )
		{
			actionType = (String)actions.nextElement();
			if( CimExtendedTrace.cvTrcLvl )
			{
				cvTrace.verboseInfo(
					"check for action type " + actionType,
					cvCN,
					MN);
			}
			Vector uis =
				(Vector)cvNoResRegistry.get(
					actionType);
			int length = 0;
			if (uis != null)
				length = uis.size();
			for( int i=0; i<length; i++)
			{
				ui = (CimUI)uis.elementAt(i);
				if (ui == removeUI)
				{
					if( CimExtendedTrace.cvTrcLvl )
					{
						cvTrace.diagnostic(
							"UI " + removeUI + " was registered with actionType " + actionType,
							cvCN,
							MN);
					}
					uis.remove(removeUI);
					// The break is needed because register keeps at most one equal UI per action
					// type, and remove shifts the later elements down. Continuing the index loop
					// would skip one element and read past the shortened Vector.
					break; // out of loop
				}
			}
		}
		if( CimExtendedTrace.cvTrcLvl )
		{
			cvTrace.internalCall(
				"-void-",
				false,
				cvCN,
				MN);
		}
	}

	/***************************************************************************
	* Initializes the trace object used by the registry, taken from the
	* workplace context, the plug-in context or, as a last resort, a separate
	* trace file. "init()" is called at the beginning of the registry methods.
	*/
	private static void init()
	{
		String MN = "init";
		// The lookup order is the workplace context, then the plug-in context, then a separate
		// file. Once cvTrace is set it is kept for all later calls.
		if( cvTrace == null)
		{
			cvTrace =
				(CimExtendedTrace)CimContext.get("TRACE");
		}// end if
		if( cvTrace == null)
		{
			cvTrace =
				(CimExtendedTrace)CimXMLContext.get("TRACE");
		}// end if
		if( cvTrace == null)
		{
			// no trace in any context: fall back to a separate trace file
			try
			{
				// This file trace is created with level 9.
				cvTrace =
					CimExtendedTrace.getInstance(
						"CimUIRegistryTrace.trc",
						9);
				if( cvTrace != null )
				{
					cvTrace.diagnostic(
						"WARNING: Neither workplace trace nor plug-in trace file available!",
						cvCN,
						"init");
				}
			}
			catch (CimException cimEx)
			{
				// If the file trace cannot be created, cvTrace stays null and the next init call
				// tries again.
				CimUITools.displayMessage(
					cimEx);
			}
		}
	}

	// HashTable for resource related actions; the table contains another
	// HashTable that stores for the action type (key) a number of resources
	// (key) with the responsible user interface.
	//	The resource is a subclass of the class CimResource.
	private static Hashtable cvResRegistry = new Hashtable();

	// HashTable for resource independent actions, containing a Vector with
	// the responsible user interfaces for that action.
	private static Hashtable cvNoResRegistry = new Hashtable();
}
