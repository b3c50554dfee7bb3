/*
 * Handles the button commands of the update center's browse-results panel. It treats a command as
 * cross-scope only when it ends in "_CS" and the data bean reports cross-scope contexts, and picks
 * the resource image from that choice. It then logs on to that system and either opens a result
 * browser for the selected log file or reloads the report list. A CimException raised after the
 * image is chosen goes to the update center UI's error handler.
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
  * Custom action handler for Browse Update Results.
  */
public class CimAhBrwUpdateRes
	extends CimEventHandler
	implements ActionListener
{
	private static String cvCN = "CimAhBrwUpdateRes";
	private CimDbUpdateCenter	 ivDbUpdateCenter	 = null;
	private PanelManager		 ivPm                = null;

/**
  * Constructor
  */
	public CimAhBrwUpdateRes(PanelManager pm)
	{
		super(pm);

		ivPm				= getPanelManager();
		ivDbUpdateCenter	= (CimDbUpdateCenter)getDataBean(0);

	}


/**
  * All event handlers will come here. Depending on the UI ID and COMMAND,
  * most of these handlers will invoke other command handlers or trigger data
  * changes/population.
  * @param cmd String command. A command id defined in the resource file.
  */
	public void handleAction(String cmd)
	{

		if(CimExtendedTrace.cvTrcLvl) {
			cvTrace.diagnostic("cmd=" + cmd, cvCN, "handleAction");
		}


		ResourceLoader				rl				= null;
		rl = new ResourceLoader();
	   	rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");

		CimUIUpdateCenter			ui				= (CimUIUpdateCenter)ivDbUpdateCenter.getUI();
		CimTaskBind					task			= (CimTaskBind)(ui.getTask());
		CimResImage					image			= null;
		CimDbUpdateCenter			icm				= ivDbUpdateCenter;
		boolean						crossScope		= false;

		// Both conditions must hold, so a "_CS" command with no cross-scope contexts falls back to
		// the task's own resource image, browser and log file selection.
		crossScope = cmd.endsWith("_CS") && icm.existCrossScopeContexts();

		if(crossScope) {
		
			image = icm.getTargetResImage(crossScope);

		} else {
			image = (CimResImage)task.getResource2();
		}

		try {

			// Make sure we can logon to the system

			if(((CimUITask)getUI())
				.logonToSystem(image,
							   ivPm
							   )) {

				// Commands are matched by substring, so an id containing "B_VIEW_REPORT" takes
				// this branch with or without the "_CS" suffix.
				if(-1 != cmd.indexOf("B_VIEW_REPORT")) {
	
					CimDbResultBrowser				dbrb			= null;

					if(crossScope) {
	
						dbrb = ui.getDbResultBrowserCrossScope();

					} else {

						dbrb = ui.getDbResultBrowser();
					}
							
					int logFileNumber  = crossScope 
										 ? icm.getSelectedLogFileNumberCrossScope()
										 : icm.getSelectedLogFileNumber();
	
					// A value of -1 means no log file is selected, and then no browser is opened.
					if(-1 != logFileNumber) {
										 
						if(CimExtendedTrace.cvTrcLvl) {
							cvTrace.diagnostic("view report=" + logFileNumber, cvCN, "actionPerformed");
						}
						
						new CimUIResultBrowser(dbrb, logFileNumber);
					} 
				} else if(-1 != cmd.indexOf("B_RELOAD")) {
		
					if(crossScope) {
		
						// Reloading also follows the cross-scope choice made above.
						ui.reloadReportsCrossScope();
	
					} else {

						ui.reloadReports();
					}
				} else {
		
					if(CimExtendedTrace.cvTrcLvl) {
						cvTrace.diagnostic("***error*** unknown command=" + cmd, cvCN, "actionPerformed");
					}
		
				}

			}
		} catch (CimException cimEx) {
			if(CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic("***CimException*** " + cimEx.getMessage(), cvCN, "handleAction");
			}
		
			ui.handleAfterError(cimEx);
		}
	}

}
