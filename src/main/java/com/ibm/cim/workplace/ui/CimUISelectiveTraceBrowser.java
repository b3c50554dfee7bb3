package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimResConfiguration;

public class CimUISelectiveTraceBrowser extends CimUI {

	// Used to hold our PanelManager.
	private PanelManager ivPm = null;

	//The Selective Trace model for use when showing the UI.
	private CimDbSelectiveTraceBrowser ivDbSelTraceBrowser;

	/**
	 * @param configs the configurations whose selective trace is browsed
	 */
	public CimUISelectiveTraceBrowser(CimResConfiguration[] configs) {

		super("BRW_SEL_TRACE", configs);

		ivDbSelTraceBrowser = new CimDbSelectiveTraceBrowser(this, configs);

		// The model is loaded once, here, so every later show() displays the data read at
		// construction.
		ivDbSelTraceBrowser.load();

	}

	public void show() {

		// The panel is built only on the first show(); later calls reuse it. If building fails,
		// ivPm stays null and the next show() tries again.
		if (null == ivPm) {

			// Let the PanelManager know our databeans.
			DataBean[] dataBeans = new DataBean[1];
			dataBeans[0] = ivDbSelTraceBrowser;

			try {

				// Construct the PanelManager object for this display.
				ivPm =
					new PanelManager(
					"com.ibm.cim.workplace.ui.CimBrowser",
					"P_SEL_TRACE_BROWSER",
					dataBeans);

				// Register the PanelManager so that the cleanup routine
				// will be called for this UI.
				registerCleanupListener(ivPm);

			} catch (DisplayManagerException dme) {
				// Just display an message for a failure to build the UI.
				dme.displayUserMessage(null);
			}
		}

		// Display the SelectiveTrace_Browser.
		setVisible(ivPm);
	}

	/**
	 * Executed when the browser is exited.
	 */
	protected void dispose() {

		// Have the PanelManager object clean up its internals.
		if (null != ivPm) {
			ivPm.dispose();
		}

	}
	
	/**
	 * Method to clean up this CimUISelectiveTraceBrowser object.
	 */
	protected void cleanup() {

		// References are dropped before the base cleanup runs, so this object holds nothing after
		// cleanup.
		ivPm = null;
		ivDbSelTraceBrowser = null;
		super.cleanup();
	}
}
