/*
 * Browses backup-configuration reports for the image held by the bind task. Every command first
 * needs a successful logon to that image's system. B_VIEW_REPORT opens a result browser on the
 * selected log file, and B_RELOAD asks the backup UI to reload its report list. A CimException
 * from logon or from either action is handed to the backup UI.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimTaskBind;

import java.awt.event.ActionListener;

/**
   Action handler for browsing the Backup-Configuration reports.
*/
public class CimAhBrwBackupRes extends CimEventHandler implements ActionListener
{
	static final String cvCopyRight="\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nVendor.\n";
	private static String cvCN = "CimAhBrwBackupRes";

	private PanelManager ivPm = this.getPanelManager();

	private CimDbBackupRestore ivDbBackupRestore;

	/**
      Constructor.
    */
	public CimAhBrwBackupRes(PanelManager panelManager)
	{
		super(panelManager);
		this.ivDbBackupRestore = (CimDbBackupRestore)this.getDataBean(0);
	}

	public void handleAction(String command)
	{
		if (CimExtendedTrace.cvTrcLvl)
		{
			this.cvTrace.diagnostic("cmd="+command, CimAhBrwBackupRes.cvCN, "handleAction");
		}
		ResourceLoader rl = new ResourceLoader();
		rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
		CimUIBackupRestore ui = (CimUIBackupRestore)this.ivDbBackupRestore.getUI();
		CimTaskBind task = (CimTaskBind)ui.getTask();
		CimResImage image = (CimResImage)task.getResource2();
		try
		{
			// If logon is denied, no command runs and nothing is reported from here.
			if (((CimUITask)this.getUI()).logonToSystem(image, this.ivPm))
			{
				if (command.equals("B_VIEW_REPORT"))
				{
					CimDbResultBrowser dbrb = ui.getDbResultBrowser();
					int logFileNumber = this.ivDbBackupRestore.getSelectedLogFileNumber();
					// -1 from the bean means no report is selected, so no browser is opened.
					if (-1 != logFileNumber)// a report is selected
					{
						if (CimExtendedTrace.cvTrcLvl)
						{
							this.cvTrace.diagnostic("view report="+logFileNumber, this.cvCN, "handleAction");
						}
						// The result browser is built from the backup UI's result-browser bean and
						// the chosen log file number.
						new CimUIResultBrowser(dbrb, logFileNumber);
					}
				}
				else if (command.equals("B_RELOAD"))
				{
					ui.reloadReports();
				}
				else
				{
					// Any other command only produces a trace message.
					if (CimExtendedTrace.cvTrcLvl)
					{
						this.cvTrace.diagnostic("***error*** unknown command="+command, this.cvCN, "handleAction");
					}
				}
			}
		}
		catch (CimException cimEx)
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				this.cvTrace.diagnostic("***CimException*** "+cimEx.getMessage(), this.cvCN, "handleAction");
			}
			// The error is reported through the backup UI taken from the data bean.
			ui.handleAfterError(cimEx);
		}
	}
}
