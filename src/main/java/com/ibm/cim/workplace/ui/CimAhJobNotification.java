/*
 * Handles the job notification panel's buttons using its notification data bean. It shows the
 * stored exception as a message, opens a modal details panel, or opens a result browser for the
 * job whose DN comes from the bean's job properties. Commands other than the four listed do
 * nothing.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;

import java.awt.event.ActionListener;
import java.util.Properties;

/**
 * Action handler for the job notification panel.
 */
public class CimAhJobNotification
	extends CimEventHandler implements ActionListener
{
	private CimDbJobNotification ivDbJobNotification = null;

	/**
	 * Instantiate a CimAhJobNotification.
	 */
	public CimAhJobNotification(PanelManager pm)
	{
		super(pm);
		ivDbJobNotification = (CimDbJobNotification) getDataBean(0);
	}

	/**
	 * Handle button actions.
	 */
	public void handleAction(String action)
	{
		if (action.equals("B_ERROR_MSG"))
		{
			getUI().displayMessage(ivDbJobNotification.getCimException(),
			                        0,
			                        4);
		}
		else if (action.equals("B_DETAILS"))
		{
			try
			{
				DataBean[] beans = new DataBean[] { ivDbJobNotification };
				// The details panel is built on the same bean instance, so it shows the same
				// notification data as this panel.
				PanelManager pm = new PanelManager("com.ibm.cim.workplace.ui.CimJobNotification", "P_JOB_DETAILS", beans);
				// Making the panel modal relative to this one keeps it in front until it is
				// closed.
				pm.setModalRelativeTo(getPanelManager());
				CimUI.enableJavaHelp(pm);
				pm.setVisible(true);
			}
			catch (DisplayManagerException ex)
			{
				ex.displayUserMessage(null);
			}
		}
		else if (action.equals("B_BROWSE_RESULTS"))
		{
			Properties jobProperties = ivDbJobNotification.getJobProperties();
			String jobDN = jobProperties.getProperty("JobDN");
			// The boolean picks the view: false opens results, true opens actions for the same job
			// DN.
			new CimUIResultBrowser(jobDN, false);
		}
		else if (action.equals("B_BROWSE_ACTIONS"))
		{
			Properties jobProperties = ivDbJobNotification.getJobProperties();
			String jobDN = jobProperties.getProperty("JobDN");
			new CimUIResultBrowser(jobDN, true);
		}
	}
}
