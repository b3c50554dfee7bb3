package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.opnav.UIServicesException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimLogonSetup;

import java.awt.Frame;

/**
 * User interface implemenation for the logoff panel
 */
public class CimUILogoff  extends CimUI
{
	private PanelManager ivPm;
	private Frame ivOwner;
	private static final String cvCN = "CimUILogoff";
	private CimUIProgressBar ivProgressBar;
	
	
	/**
	 *	Ctor.
	 */
	CimUILogoff (Frame owner)
	{
		super ("LOGOFF");
		ivOwner = owner;
		// No panel manager is created here.
		System.err.println ("CimUILogoff constructor, owner frame: "+ivOwner);
	}


/**
 * Displays the logoff panel
 */
	public void show ()
	{
		setVisible(ivPm);
	}

	/* @see com.ibm.cim.workplace.ui.CimUI#isCloseAllowed()
	 */
	public CimMessage isCloseAllowed() {
		// No restrictions for this UI
		return null;
	}

	/**
	 * Disposes the UI and the panel manager it uses.
	 */
	protected void dispose ()
	{
		if (null != ivPm)
			ivPm.dispose ();
	}


	/**
	 * Cleans up all references and then calls the base method.
	 */
	protected void cleanup ()
	{
		ivPm = null;
		ivOwner = null;
		super.cleanup ();
	}

	// we return true if nobody was logged on or we tried to perform the
	// last logoff steps, otherwise false (logoff was not possible or cancelled)
	boolean logoff(boolean confirm)
	{
		final String MN = "logoff";

		// Returns true if nobody was logged on or the final logoff steps were started. Returns
		// false if logoff was blocked or cancelled.
		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall ("confirm? " + confirm, true, cvCN, MN);

		boolean success = false;

		// No DIRECTORY in the context means nobody is logged on, which counts as success.
		if (null == CimContext.get ("DIRECTORY"))
		{
			if (CimExtendedTrace.cvTrcLvl) cvTrace.controlFlow ("Not logged on.",
																"Nothing to do.",
																cvCN, MN);
			success = true;
		}
		else
		{
			if (CimExtendedTrace.cvTrcLvl) cvTrace.controlFlow ("Logged on.",
                                                                "Logoff.",
                                                                cvCN, MN);

			CimMessage blockMsg = null;
			// check whether or not an open onject is blocking the
			// logoff (open task dialogs or tasks).
			blockMsg = CimUIRegistry.checkIfCloseAllowed();

			// Running tasks are checked only when no open UI already blocks the logoff.
			if (null == blockMsg)
			{
				// check whether or not a running task blocks the
				// logoff
				blockMsg = CimLogonSetup.checkIfLogoffAllowed();
			}

			if (null != blockMsg)
			{
				if (CimExtendedTrace.cvTrcLvl)  cvTrace.information ("Logoff currently not possible: " + blockMsg,
																	 cvCN, MN);
				displayMessage (ivOwner,
								cvRlAppl.getString ("MSGBOX_TITLE_INFORMATION"),
								blockMsg,
								2,
								4);
				success = false;
			}
			else
			{
				boolean doLogoff = true;

				if (confirm)
				{
					if (CimExtendedTrace.cvTrcLvl) cvTrace.information ("Get user confirmation to logoff",
																	    cvCN, MN);
					
					// Only the first button (0) confirms; any other choice cancels.
					doLogoff = (0 == displayMessage (ivOwner,
									cvRlAppl.getString ("MSGBOX_TITLE_CONFIRMATION"),
									cvRlAppl.getString ("MSG_CONFIRM_LOGOFF"),
									3,
									1));
				}

				if (doLogoff)
				{
					// close the notifcation server
					if (CimExtendedTrace.cvTrcLvl) cvTrace.information ("Logoff: close notification server",
																		cvCN, MN);
					// Order: notification server, then open UIs, then progress bar, then the
					// logoff thread.
					CimLogonSetup.closeNotificationServer();

					// close the open ui's
					if (CimExtendedTrace.cvTrcLvl) cvTrace.information ("Logoff: close open UIs",
																		cvCN, MN);
					CimUIRegistry.close();

					// show a progress bar
					ivProgressBar = new CimUIProgressBar (ivOwner);

					if (CimExtendedTrace.cvTrcLvl) cvTrace.information ("Logoff: start logoff thread",
                                                                        cvCN, MN);

					new LogoffThread (this);

					// we let us get informed by calls to
					// setStatus
					System.out.println("progressbar.show");
					ivProgressBar.update(cvRlAppl.getString ("MSG_LOGOFF_IN_PROGRESS"));
					// True means logoff was started; it finishes on the logoff thread.
					success = true;
				}
				// else user chose cancel
			}
		}

		// Runs on every path: not logged on, blocked, cancelled or started.
		close();

		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall ("success=" + success, false, cvCN, MN);

		return success;
	}
	
public void setStatus (int status)
{

	// Only 30 and 31 are handled; any other status is ignored.
	switch (status)
	{
		case 30:
			ivProgressBar.update(cvRlAppl.getString ("MSG_WAIT_FOR_NOTIFICATIONS"));
			break;
		case 31:
			String appTitle = cvRlAppl.getString ("APP_TITLE");
			UIServices uiServices = new UIServices();
			uiServices.setFrameTitle (ivOwner, appTitle);

			try
			{
				// The progress bar is destroyed even if the refresh fails.
				uiServices.refreshAll(ivOwner, "");
			}
			catch (UIServicesException ex)
			{
				displayMessage (ex);
			}
			ivProgressBar.destroy();
			break;
	}
}


private static class LogoffThread extends Thread
{
	private final CimUILogoff logoffUi;

	public LogoffThread(CimUILogoff logoffUi)
	{
		this.logoffUi = logoffUi;

		// The thread starts itself, so constructing it is enough to run the logoff.
		start();
	}

	public void run()
	{
		final String MN = "LogoffThread.run";

		if (CimExtendedTrace.cvTrcLvl) cvTrace.information ("Logoff thread: logoff with CimLogonSetup.logoff()",
                                                            cvCN, MN);

		CimLogonSetup logoffTask =  new CimLogonSetup (logoffUi);

		logoffTask.logoff();
	}
}

}
