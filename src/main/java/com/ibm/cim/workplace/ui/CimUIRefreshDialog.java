/*
 * Drives a refresh or pre-refresh run for one image under a configuration. The constructor stores
 * the owning frame and picks the plugin type from the preRefresh flag. It also hands the image to
 * the task as its second resource. show() refuses a second start, then checks that the task and
 * image exist, logs on to the image's system if needed and starts the plugin. Any CimException is
 * shown to the user, after which the task's resources are unlocked and the UI closed. Once the
 * dialog has started, isCloseAllowed() returns a blocking message.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimTask;
import com.ibm.cim.workplace.CimTaskRefreshDialog;

import java.awt.Frame;

public class CimUIRefreshDialog extends CimUITask
{
	//~ Static fields/initializers ---------------------------------------------

	static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";
	private static final String cvCN = "CimUIRefreshDialog";

	//~ Methods ----------------------------------------------------------------

	/////////////////////////////////////////////////////////////////////////////
	//
	// CimUIRefreshDialog
	//
	/////////////////////////////////////////////////////////////////////////////
	CimUIRefreshDialog(
		CimResConfiguration config,
		CimResImage img,
		Frame owner)
	{
		// Defaults to a normal refresh, so the plugin type becomes "REFRESH".
		this(config, img, false, owner);
	}
	CimUIRefreshDialog(
		CimResConfiguration config,
		CimResImage img,
		boolean preRefresh,
		Frame owner)
	{
		super("tPrimeDialog", config);
		ivOwner = owner;
		// The plugin type is passed unchanged to startPlugin in show().
		ivPluginType = preRefresh ? "PRE_REFRESH" : "REFRESH";
		
		// The cast assumes the "tPrimeDialog" task created by the superclass is a
		// CimTaskRefreshDialog. show() and isCloseAllowed() read the image back from it through
		// getResource2.
		CimTaskRefreshDialog task = (CimTaskRefreshDialog) getTask();
		task.setResource2(img);
	}

	/////////////////////////////////////////////////////////////////////////////
	//
	// show
	//
	/////////////////////////////////////////////////////////////////////////////
	public void show()
	{
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimUI.cvTrace.internalCall(
				null,
				true,
				cvCN,
				"show");
		}
		CimTaskRefreshDialog task = null;
		final String MN = "show";

		try
		{
			// A second call only reports CIMW0069 and returns. The flag is set before the checks
			// below, so it stays true even when those checks fail.
			if ( ivIsDialogStarted )
			{
				CimMessage msg = CimContext.getCimMessage( "CIMW0069", null );
				displayMessage(msg);
				if (CimExtendedTrace.cvTrcLvl)
				{
					CimUI.cvTrace.internalCall(
						"dialog already started",
						false,
						cvCN,
						MN);
				}
				return;
			}
			ivIsDialogStarted = true;

			task = (CimTaskRefreshDialog) getTask();
			if (task == null)
			{
				if (CimExtendedTrace.cvTrcLvl)
				{
					CimUI.cvTrace.diagnostic(
						"***error*** No Task",
						cvCN,
						MN);
				}
				throw CimContext.createCimException(
					"CIMW0023",
					new String[] { cvCN, MN });
			}

			// Reads back the image that the constructor stored on the task.
			CimResImage img = (CimResImage) task.getResource2();
			if (img == null)
			{
				if (CimExtendedTrace.cvTrcLvl)
				{
					CimUI.cvTrace.diagnostic(
						"***error*** No Image Resource",
						cvCN,
						MN);
				}
				throw CimContext.createCimException(
					"CIMW0023",
					new String[] { cvCN, MN });
			}
			
			if ( ! img.isSystemLoggedOn() )
			{
				// If logon returns false, the UI is closed and the plugin is never started. No
				// error message is shown on this path.
				if ( ! logonToSystem( img, ivOwner ) )
				{
					close();
					if (CimExtendedTrace.cvTrcLvl)
					{
						CimUI.cvTrace.internalCall(
							"logon to system canceled",
							false,
							cvCN,
							MN);
					}
    	            return;
				}
			}

			task.startPlugin(ivPluginType);
		}
		catch (CimException ex)
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				CimUI.cvTrace.traceException(ex);
			}
			displayMessage(ex);
			// task is still null if the failure happened before getTask returned, so unlocking is
			// skipped in that case.
			if (task != null)
			{
				task.unlockResources();
			}
			close();

			if (CimExtendedTrace.cvTrcLvl)
			{
				CimUI.cvTrace.internalCall(
					"error: " + ex.getMessage(),
					false,
					cvCN,
					MN);
			}

			return;
		}
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimUI.cvTrace.internalCall(
				null,
				false,
				cvCN,
				MN);
		}
	}
	/////////////////////////////////////////////////////////////////////////////
	//
	// Dispose
	//
	/////////////////////////////////////////////////////////////////////////////
	protected void dispose()
	{
		// Nothing to release here; the owner frame reference is dropped in cleanup instead.
		;
	}
	/////////////////////////////////////////////////////////////////////////////
	//
	// cleanup
	//
	/////////////////////////////////////////////////////////////////////////////
	protected void cleanup()
	{
		ivOwner = null;
		super.cleanup();
	}
	

	public CimMessage isCloseAllowed() {

		CimMessage blockMsg = null;

		// Before show() has started the dialog, the method returns null and close is not blocked.
		if (ivIsDialogStarted)
		{
			CimTask task = getTask();

			if (null != task)
			{
				CimResource cfg = task.getResource();

				if (null != cfg)
				{
					// The CIMW0531 fill-ins are the configuration resource's parent name followed
					// by the image's system name.
					String service = cfg.getParent().toString();
					String system = ((CimResImage)task.getResource2()).getSystemName(); 
					String[] fillins = { service, system };
					blockMsg = CimContext.getCimMessage("CIMW0531", fillins);
				}
				else
				{
					// With no resource on the task, the result stays null, so close is not blocked
					// and only a trace warning is written.
					if (CimExtendedTrace.cvTrcLvl)
					{
						CimUI.cvTrace.diagnostic(
							"***warning***: UI=" + this + " has no resource",
							cvCN,
							"isCloseAllowed");
					}
				}
			}
		}	

		return blockMsg;
	}
	
	private Frame   ivOwner           = null;
	private boolean ivIsDialogStarted = false;
	private String  ivPluginType;
}
