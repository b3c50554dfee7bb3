package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimTaskBind;
import com.ibm.cim.workplace.CimUpdateContext;

import java.awt.event.ActionListener;

/**
  * Custom action handler for Browse Update Requests.
  */
public class CimAhBrwUpdateReq 
	extends CimEventHandler
	implements ActionListener
{
	private static String cvCN = "CimAhBrwUpdateReq";
	private CimDbUpdateCenter	 ivDbUpdateCenter	 = null;
	private PanelManager		 ivPm                = null;

/**
  * Constructor
  */
	public CimAhBrwUpdateReq(PanelManager pm)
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
		boolean crossScope = false;

		if(CimExtendedTrace.cvTrcLvl) {
			cvTrace.diagnostic("cmd=" + cmd, cvCN, "handleAction");
		}


		@SuppressWarnings("unused")
        CimDbUpdateCenter icm	= ivDbUpdateCenter;

		// Cross-scope is chosen only by the "_CS" suffix on the command. Every other command
		// browses the in-scope contexts.
		crossScope		= cmd.endsWith("_CS");
	
		try {
			CimTaskBind task	= (CimTaskBind)(((CimUITask)ivDbUpdateCenter.getUI()).getTask());

			browseRequests(crossScope, task);

		} catch (CimException cimEx) {
			if(CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic("***CimException*** " + cimEx.getMessage(), cvCN, "actionPerformed");
			}
		
			// A failure is shown to the user and then traced.
			getUI().displayMessage(ivPm, cimEx, 0, 4);
			cvTrace.traceException(cimEx);
		}
	}


/**
 * List and browse the update requests 
 */

	private void browseRequests(boolean			crossScope,
								CimTaskBind		task			) throws CimException
	{
		CimUpdateContext[]			arUpdateContexts	= null;
		CimUIRequestBrowser			reqBrowser			= null;

		int							function			= task.getBindFunction();
		// Browser filter by bind function: 16 gives 1, -1 keeps 2, and any other value gives 0.
		// For example, function 5 gives 0.
		int							brwFilter			= 2;

		// Browser filter depends on the bind function

		if(16 == function) {

			brwFilter = 1;

		} else if(-1 != function) {

			brwFilter = 0;
		}

		// The contexts are fetched with the same scope flag before the browser is built. A
		// CimException here skips the browser and is reported by handleAction.
		arUpdateContexts = ivDbUpdateCenter.getUpdateContexts(crossScope);
					
		reqBrowser = new CimUIRequestBrowser(arUpdateContexts, brwFilter);

		reqBrowser.show();	
	}

}
