/*
 * Runs a backup or restore for the image in the current bind task. First it disables the dialog
 * and sets the job status to starting. It then swaps the task's bind configuration for the one
 * persisted under the image's product home and logs on to the image's system. If logon succeeds,
 * it invokes the bind scheduler and starts the job tracker. A denied logon, a CimException or a
 * RuntimeException re-enables the dialog and sets the status back to not started.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResBindConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResProductHome;
import com.ibm.cim.workplace.CimTaskBind;

import java.awt.event.ActionListener;
import java.util.Vector;

/**
   Action handler for the Backup Configuration widget.
*/
public class CimAhBackupRestore extends CimEventHandler implements ActionListener
{
	static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nVendor.\n";
	private static final String cvCN = "CimAhBackupRestore";

	private PanelManager ivPm = this.getPanelManager();

	private CimDbBackupRestore ivDbBackupRestore;
	/**
	 * Update contexts passed to the bind scheduler; handleAction resets this to null before each
	 * run.
	 */
	private Vector ivUpdateContexts;


	/**
      Constructor.
    */
	public CimAhBackupRestore(PanelManager panelManager)
	{
		super(panelManager);
		this.ivDbBackupRestore = (CimDbBackupRestore)this.getDataBean(0);
	}

	public void handleAction(String cmd)
	{
		if (CimExtendedTrace.cvTrcLvl)
		{
			this.cvTrace.diagnostic("cmd="+cmd, CimAhBackupRestore.cvCN, "handleAction");
		}
			//	First disable the task dlg
		this.enableDlg(false);
		boolean retry = true;

		CimUITask ui = (CimUITask)this.ivDbBackupRestore.getUI();
		CimTaskBind task = (CimTaskBind)ui.getTask();
		CimResBindConfiguration bc = task.getBindConfiguration();
		CimResImage img = bc.getImage();
		int function = task.getBindFunction();
			//	Reload the persisted bind configuration of the image from its product home
		CimResProductHome ph = (CimResProductHome)bc.getParent();
		// Replaces the task's configuration with the persisted copy looked up by image name, so
		// the run uses the saved configuration rather than the in-memory one.
		bc = ph.getPersistentBC(img.getName());
		task.setBindConfiguration(bc);// new bc

		this.ivUpdateContexts = null;
		// Logon is checked before the scheduler is called. If logon fails, the dialog disabled
		// above is turned back on and nothing is invoked.
		if (ui.logonToSystem(img, this.ivPm))
		{
			this.backupRestore(function, bc, retry);
		}
		else
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				this.cvTrace.diagnostic("...denied invokeBindScheduler function="+function, CimAhBackupRestore.cvCN, "handleAction");
			}
			this.enableDlg(true);
		}
	}

	private void backupRestore(int function, CimResBindConfiguration bc, boolean retry)
	{
		CimUIBackupRestore ui = (CimUIBackupRestore)this.ivDbBackupRestore.getUI();
		CimTaskBind task = (CimTaskBind)ui.getTask();
		try
		{
			// Wait-pending and navigation are changed before the scheduler call. Wait-pending is
			// cleared on every path out of this method, success or failure.
			this.ivPm.setWaitPending(true);
			ui.enableNavigation(false);

			if (CimExtendedTrace.cvTrcLvl)
			{
				this.cvTrace.diagnostic("invoke BindScheduler function="+function+"...", CimAhBackupRestore.cvCN, "backupRestore");
			}
			task.invokeBindScheduler(this.ivUpdateContexts, false, retry, null);
			if (CimExtendedTrace.cvTrcLvl)
			{
				this.cvTrace.diagnostic("...invoked BindScheduler function="+function, CimAhBackupRestore.cvCN, "backupRestore");
			}
			// The job tracker starts only if the scheduler call returned without throwing. On
			// success the dialog is left disabled by this class.
			ui.startJobTracker();

			this.ivPm.setWaitPending(false);
		}
		catch (CimException cimEx)
		{
			this.handleAfterError(cimEx);
			this.ivPm.setWaitPending(false);
		}
		catch (RuntimeException re)
		{
			// A RuntimeException is wrapped in a CimException so both failure paths share
			// handleAfterError.
			CimException ce = CimContext.createCimException(re);
			this.handleAfterError(ce);
			this.ivPm.setWaitPending(false);
		}
	}

	/**
	 * Traces the exception, lets the backup UI report it, then re-enables the dialog.
	 */
	private void handleAfterError(CimException cimEx)
	{
		if (CimExtendedTrace.cvTrcLvl)
		{
			this.cvTrace.diagnostic("***CimException*** "+cimEx.getMessage(), CimAhBackupRestore.cvCN, "handleAfterError");
		}

		this.cvTrace.traceException(cimEx);
		((CimUIBackupRestore)this.getUI()).handleAfterError(cimEx);
		this.enableDlg(true);
	}

	/**
	 * Keeps the dialog state and the job status label in step: enabled means not started, disabled
	 * means starting. Either way the status component is refreshed.
	 */
	private void enableDlg(boolean enable)
	{
		if (enable)
		{
			this.getUI().enableDlgElements(this.ivPm);
			this.ivDbBackupRestore.setJobStatus("JOB_STATUS_NOT_STARTED");
		}
		else
		{
			this.getUI().disableDlgElements(this.ivPm);
			this.ivDbBackupRestore.setJobStatus("JOB_STATUS_STARTING");
		}
		this.ivPm.refreshComponent("LV_JOB_STATUS");
	}


}
