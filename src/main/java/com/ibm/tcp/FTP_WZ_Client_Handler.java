/*
 * Handles the finish (COMMIT) and CANCEL actions of the wizard that creates an FTP client
 * configuration. On commit, the pending new-client row gets its configuration name and security
 * settings and is appended to the client table. The new row is selected and the configuration is
 * marked changed. The code then either opens the clients list panel or reactivates the panel that
 * owns the wizard, depending on isFromNewButton. On cancel, the user must confirm first; the
 * pending row is then discarded and, outside the New-button path, the task menu panel is shown.
 * FTP_PS_Main_HandlerActive guards against re-entry. Every return path clears it together with the
 * other handler flags.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class FTP_WZ_Client_Handler extends EventHandler implements ActionListener
{
private static final String  cvCopyRight  = "\nLicensed Materials - Property of Example\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Corp.\n";
private static final String CLASS = "FTP_WZ_Client_Handler";
private static final boolean DEBUG = false;

	private PanelManager     pman;
	private NavigationBean   nb;
	private ConfigDataBean   cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean      sb;
	private Tn3270Bean       tnb;
	private FtpBean          ftpb;

	

/**
 * Stores a reference to each known bean type found in the manager's data beans. A missing type
 * leaves its field null, and with duplicates the last one wins.
 */
public FTP_WZ_Client_Handler (PanelManager panelManager)
{
	super(panelManager);

	pman = panelManager;

	DataBean dataBeans[] = pman.getDataBeans();

	if (dataBeans != null) {
		for (int i=0; i<dataBeans.length; i++) {
			DataBean db = dataBeans[i];
			if (db instanceof NavigationBean) {
				nb = (NavigationBean)db;
			}
			else if (db instanceof ConfigDataBean) {
				cdb = (ConfigDataBean)db;
			}
			else if (db instanceof BasicSettingsBean) {
				bsb = (BasicSettingsBean)db;
			}
			else if (db instanceof NetworkConnectionsBean) {
				ncb = (NetworkConnectionsBean)db;
			}
			else if (db instanceof ServersBean) {
				sb = (ServersBean)db;
			}
			else if (db instanceof Tn3270Bean) {
				tnb = (Tn3270Bean)db;
			}
			else if (db instanceof FtpBean) {
				ftpb = (FtpBean)db;
			}
		}
	}
}
//************************************************************************************************************************

public void actionPerformed(ActionEvent e) {

	// Another action already holds the flag, so this event is stopped with an empty exception and
	// the flag is left for its owner.
	if (ftpb.isFTP_PS_Main_HandlerActive()) {
		IllegalUserDataException idata = new IllegalUserDataException ();
		throw idata;
	}

	// The flag is set before any work so that an overlapping event sees it.
	ftpb.setFTP_PS_Main_HandlerActive(true);

	String command, truevalue, falsevalue;

	Object source = e.getSource();

	command = "";
	truevalue = "TRUE";
	falsevalue = "FALSE";

	if (source instanceof JButton) {
		command = ((JButton)source).getName();
	}
	else {
		command = e.getActionCommand();
	}

	CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + command, "FTP:FTP_WZ_Client_Handler", "actionPerformed");

	// The client data is shared by both branches: commit reads its table and pending row, and
	// cancel clears the pending row.
	FtpClientData     ftpClientData = ftpb.getFtpClientData();
	//--------------------------------COMMIT - update client table with this new client and return to Wizard

	if (command.equals("COMMIT")) {

		CimTable inputTable = ftpClientData.getClientInfo();

		// Index 13 of a client row holds the configuration name; the wizard state machine checks
		// the same column for duplicates.
		Object[] client = ftpClientData.getNewClientInfo_Row();

		client[13] = ftpb.getWizardClientConfigName();

		boolean tlsSel = false;
		boolean kerbSel = false;

		// Security flags are only set when the wizard answer is RB_YES. For example, RB_YES with
		// RB_Kerberos gives tls false and kerb true, while a "no" answer leaves both false.
		if (ftpb.getFtpClientWizardSecure_YesNo().equals("RB_YES") ) {
			tlsSel = ftpb.getWizardClientSecurity().equals("RB_TLS");
			kerbSel = ftpb.getWizardClientSecurity().equals("RB_Kerberos");
		}

		ftpb.setClientSecurityParms(client, tlsSel, kerbSel);

		//now client is complete, so append it to the table as a row

		inputTable.addRow(client);

		// Selects the row just appended, which is the last one. For example, 5 rows after the add
		// gives the selection "4".
		int tableRows = inputTable.getSize();
		String theRow = (tableRows-1) + "";
		ftpb.setTableClientConfigSelection(new String[]{theRow});

		// The pending row is cleared so the next wizard run starts a fresh client.
		ftpClientData.setNewClientInfo_Row(null);
		cdb.setDataChanged(true);

		//--If not from the New button, bring up the Clients panel; otherwise reactivate the owner panel

		if (! ftpb.isFromNewButton()) {
			// If the clients panel cannot be created, all five flags are reset here, because the
			// return skips the reset at the end of the method.
			PanelManager mgr = null;
			try {

				mgr = new PanelManager("com.ibm.tcp.FTPServer",
				"FTP_Clients",
				pman.getDataBeans());
			}
			catch(DisplayManagerException dexc)
			{
				CimDefaultPlugin.cvTrace.traceException(dexc);
				dexc.printStackTrace();
				ftpb.setLevel2_FTP_Active(false);
				ftpb.setFTP_PS_Main_HandlerActive(false);
				ftpb.setFTP_Clients_HandlerActive(false);
				ftpb.setFTP_TLS_Handler_Active(false);
				ftpb.setFTP_TLS_Ciphers_HandlerActive(false);
				return;
			}

			// Closing the clients panel does not end the program.
			mgr.setExitOnClose(false);

			FTP_Clients_Handler  clientsHandle = new FTP_Clients_Handler(mgr);
			mgr.addCancelListener(clientsHandle);
			mgr.addCommitListener(clientsHandle);
			mgr.setVisible(true);

		}
		else {
			// The wizard's owner is found through its aggregate WizardManager and reactivated.
			WizardManager aggregateManager = (WizardManager)pman.getAggregateManager();
			PanelManager panelManager = (PanelManager)aggregateManager.getOwnerManager();
			panelManager.activatePanel();
		}

	}

	//----------------------------CANCEL - confirm, then bring up Task Panel

	else if (command.equals("CANCEL")) {

		//first test if cancel is ok, if not then stop here

		int ok = CimUITools.displayMessage(pman,
		CimDefaultPlugin.getString("CONFIRM_CANCELLATION", null),
		CimDefaultPlugin.getString("CANCEL", null),
		3,
		1);

		// Any result other than 0 stops the cancel: three flags are cleared, and the exception
		// ends handling before the pending row is discarded.
		if  (ok != 0) {
			ftpb.setFTP_PS_Main_HandlerActive(false);
			ftpb.setFTP_Servers_HandlerActive(false);
			ftpb.setFTP_Clients_HandlerActive(false);

			IllegalUserDataException idata = new IllegalUserDataException ();
			throw idata;
		}

		//then rest of stuff

		ftpClientData.setNewClientInfo_Row(null);

		if (! ftpb.isFromNewButton()) {
			// An existing task menu manager registered under P_TASKMENU is reused; a new one is
			// created only when none is registered.
			PanelManager mgr = (PanelManager)nb.getManager("P_TASKMENU");
			if (mgr == null) {
				try {
					mgr = new PanelManager("com.ibm.tcp.TCPIP",
					"P_TASKMENU",
					pman.getDataBeans());
				}
				catch(DisplayManagerException dexc)
				{
					CimDefaultPlugin.cvTrace.traceException(dexc);
					dexc.printStackTrace();
					ftpb.setLevel2_FTP_Active(false);
					ftpb.setFTP_PS_Main_HandlerActive(false);
					ftpb.setFTP_Clients_HandlerActive(false);
					ftpb.setFTP_TLS_Handler_Active(false);
					ftpb.setFTP_TLS_Ciphers_HandlerActive(false);
					return;
				}
				// Only a newly created task menu ends the program when closed.
				mgr.setExitOnClose(true);
			}
			// The manager is registered under P_TASKMENU so later lookups find this instance.
			nb.addManager("P_TASKMENU",mgr);
			mgr.activatePanel();
			mgr.setVisible(true);

		}
	}

	// Final reset after commit, confirmed cancel or any other command, so the next action can run.
	ftpb.setLevel2_FTP_Active(false);
	ftpb.setFTP_PS_Main_HandlerActive(false);
	ftpb.setFTP_Clients_HandlerActive(false);
	ftpb.setFTP_TLS_Handler_Active(false);
	ftpb.setFTP_TLS_Ciphers_HandlerActive(false);
}
}
