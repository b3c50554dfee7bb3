package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimTaskCustomize;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CimAhCopyFromCfg extends CimEventHandler
                              implements ActionListener
{
	private static final String cvCN = "CimAhCopyFromCfg";
	private CimDbCopyFromCfg	ivDbCopyFromCfg	= null;
	private PanelManager		ivPm = null;

	/**
	 * Constructor
	 */
	public CimAhCopyFromCfg(PanelManager pm)
	{
		super(pm);
		ivPm = getPanelManager();
		ivDbCopyFromCfg = (CimDbCopyFromCfg) getDataBean(0);
	}


	/**
	 * Handles the panel's buttons: on OK the selected configuration DN is
	 * passed to the customize task, then the customize plugin is started.
	 * @param e The action event information
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("event="+e, cvCN, "actionPerformed");

		CimUICustomize ui = (CimUICustomize) ivDbCopyFromCfg.getUI();
		CimTaskCustomize task = (CimTaskCustomize) ui.getTask();

		// Only OK stores the selected configuration DN. Any other button still closes the panel
		// and starts the plugin without setting a DN.
		if (e.getActionCommand().equals("B_OK"))
		{
			String cfgDN = ivDbCopyFromCfg.getSelectedCfgDN();
			if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("for customize selected cfg-DN="+cfgDN, cvCN, "actionPerformed");
			task.setCopyFromConfigDN(cfgDN);
		}

		// The panel is disposed before the plugin starts. The same ui reference is still used
		// afterwards to report a startup failure.
		ui.dispose();

		// start plugin here (parameters prepared)
		try
		{
			task.startPlugin("CUSTOMIZE");
		}
		catch (CimException ex)
		{
			ui.handleException(ex);
		}  // end catch
	}  // end actionPerformed()
}
