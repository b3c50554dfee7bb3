/*
 * Handles the job set details panel's buttons against the row currently selected in its data bean.
 * It shows that job's exception, opens a results or actions browser for its DN, or opens its job
 * details.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;

import java.awt.event.ActionListener;

/**
 Action handler for the job set details panel.
 */
public class CimAhJobSetDetails extends CimEventHandler
    implements ActionListener
{
	private CimDbJobSetDetails ivDbJobSetDetails = null;

	/**
	 Instantiate a CimAhJobSetDetails.
	 */
	public CimAhJobSetDetails(PanelManager pm)
	{
		super(pm);
		ivDbJobSetDetails = (CimDbJobSetDetails) getDataBean(0);
	}

	/**
	 Handle button actions.
	 */
	public void handleAction(String action)
	{
		if (action.equals("B_ERROR_MSG"))
		{
			getUI().displayMessage(ivDbJobSetDetails.getSelectedException(),
			                        0,
			                        4);
		}
		else if (action.equals("B_BROWSE_RESULTS"))
		{
			String jobDN = ivDbJobSetDetails.getSelectedJobDN();
			new CimUIResultBrowser(jobDN, false);
		}
		else if (action.equals("B_BROWSE_ACTIONS"))
		{
			String jobDN = ivDbJobSetDetails.getSelectedJobDN();
			new CimUIResultBrowser(jobDN, true);
		}
		else if (action.equals("B_DETAILS"))
		{
			CimException cimEx = ivDbJobSetDetails.getSelectedException();
			// The exception, DN, id and step name are all read from the bean's current selection.
			String jobDN = ivDbJobSetDetails.getSelectedJobDN();
			String jobId = ivDbJobSetDetails.getSelectedJobId();
			// The JES id is always passed as an empty string from this panel.
			String jesId = "";
			String stepName = ivDbJobSetDetails.getSelectedStepName();
			CimActMgrJob.openJobDetails(cimEx, jobDN, jobId, jesId, stepName);
		}
	}
}
