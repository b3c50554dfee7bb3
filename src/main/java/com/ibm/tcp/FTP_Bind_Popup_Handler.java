/*
 * Handles the buttons of a popup that edits an FTP bind value. The constructor picks the data
 * beans it needs out of the panel manager by their type. On COMMIT, the handler reads the new bind
 * value and a port number taken from whichever owner panel opened the popup, and asks the naming
 * data whether that port and bind conflict. A conflict raises an IllegalUserDataException tied to
 * the TF_BIND field; with no conflict, the owner panel is activated again. On CANCEL, the bind
 * value is cleared.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * EventHandler on the popup.
 *
 */
public class FTP_Bind_Popup_Handler extends EventHandler implements ActionListener {

	private final static String cvCopyRight = 
		"\nLicensed Materials - Property of IBM" +
		"\n5694-A01  (C) Copyright IBM Corp. 2001, 2004" +
		"\nAll Rights Reserved" +
		"\nUS Government Users Restricted Rights -" +
		"\nUse, duplication or disclosure restricted by" +
		"\nGSA ADP Schedule Contract with the IBM Corp.\n";

	private static final String CLASS = "FTP_Bind_Popup_Handler";
	private final static boolean DEBUG = false;
	/**
	 * Each bean field is filled by type match in the constructor; if a type appears twice the last
	 * one wins, and a type that is absent leaves its field null.
	 */
	private PanelManager pman;
	private NavigationBean nb;
	private ConfigDataBean cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean sb;
	private Tn3270Bean tnb;
	private FtpBean ftpb;

	/**
	 * Constructor.
	 */
	public FTP_Bind_Popup_Handler(PanelManager pman)
	{
		super(pman);
		this.pman = pman;

		// get the databeans and save the ones we need.
		DataBean[] lBeans = this.pman.getDataBeans();
		DataBean lBean;
 		// A null bean array leaves every bean field null, so a later COMMIT or CANCEL would fail
 		// on ftpb or cdb.
 		if (lBeans != null) {
			for (int i=0; i<lBeans.length; i++) {
				lBean = lBeans[i];
				if (lBean instanceof NavigationBean) {
					this.nb = (NavigationBean) lBeans[i];
				} else if (lBean instanceof ConfigDataBean) {
					this.cdb = (ConfigDataBean) lBeans[i];
				} else if (lBean instanceof BasicSettingsBean) {
					this.bsb = (BasicSettingsBean) lBeans[i];
				} else if (lBean instanceof NetworkConnectionsBean) {
					this.ncb = (NetworkConnectionsBean) lBeans[i];
				} else if (lBean instanceof ServersBean) {
					this.sb = (ServersBean) lBeans[i];
				} else if (lBean instanceof Tn3270Bean) {
					this.tnb = (Tn3270Bean) lBeans[i];
				} else if (lBean instanceof FtpBean) {
					this.ftpb = (FtpBean) lBeans[i];
				}
			}
		}
	}

	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent pEvent) {
		Object source = pEvent.getSource();
		String command, LastVId = "";
		// For a JButton the component name is the command, not its action command, so the button
		// names must be exactly COMMIT or CANCEL.
		if (source instanceof JButton) 
			command = ((JButton) source).getName();
		else
			command = pEvent.getActionCommand();

    	CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+command,"FTP:"+CLASS, "actionPerformed");   
		PanelManager ownerPM = (PanelManager)pman.getOwnerManager();
		String owner = ownerPM.getName();

		if (command.equals("COMMIT")) {
			String newBind = ftpb.getBindPopup();
			Naming valid = cdb.getUserInput().getNaming();
			String portNum;
			// The owner panel's name decides which FtpBean port is checked; any owner other than
			// the two named ones uses the wizard port.
			if (owner.equals("FTP_Main_Basic")) 
				portNum = ftpb.getControlPort();
			else if (owner.equals("FTP_CopyServer")) 
				portNum = ftpb.getcopyNewPort();
			else
				portNum = ftpb.getWizardPortNumber();

			// A port that is not a decimal integer makes Integer.parseInt throw
			// NumberFormatException before the conflict check runs.
			if (valid.getFtpPortBindConflicts(Integer.parseInt(portNum), newBind)) {
				String[] replVals = new String[1];
				replVals[0] = portNum;
				IllegalUserDataException iude = new IllegalUserDataException(CimDefaultPlugin.getString("PORT_FTP_BIND_ERROR", replVals), CimDefaultPlugin.getString("ERROR", null));
		     	iude.setComponentName("TF_BIND");
		     	// Throwing here skips activatePanel, so the owner panel is not reactivated while
		     	// the bind conflicts.
		     	throw iude;
			}
			((PanelManager)pman.getOwnerManager()).activatePanel();
		} 
		
		else if (command.equals("CANCEL")) {
			// Only the bind value is reset; any command other than COMMIT or CANCEL does nothing.
			ftpb.setBindPopup("");
		}
	}

}
