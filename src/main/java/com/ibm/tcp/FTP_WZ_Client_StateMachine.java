/*
 * Decides the page order of the new-client wizard. Pages 0 to 4 follow the case labels: getting
 * started, new client, security, TLS authentication and TLS ciphers. Leaving page 1 validates the
 * entered name against client configuration names, server table columns 28 and 78, and SOCKS
 * column 0, and stays on page 1 if there is a match. Leaving page 2 reconfigures the shared
 * FTP_Kerberos_TLS page and routes TLS to 3, Kerberos to 4 and an unsecured client to 5.
 * setWizardManager must be called before getNextPage, which reads wm.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.as400.ui.framework.java.WizardStateMachine;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class FTP_WZ_Client_StateMachine implements WizardStateMachine
{
private static final String  cvCopyRight  = "\nLicensed Materials - Property of Example\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Corp.\n";

private static final String CLASS = "FTP_WZ_Client_StateMachine";
	private static final boolean DEBUG = false;

	private NavigationBean   nb;
	private ConfigDataBean   cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean      sb;
	private Tn3270Bean       tnb;
	private FtpBean          ftpb;

	private WizardManager    wm;

/**
 * Stores each recognised bean type from the array; a null array leaves every bean field null.
 */
public FTP_WZ_Client_StateMachine (DataBean dataBeans[])
{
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
//*****************************

public void setButtonStates(int pageIndex) {
}
//*****************************

public int getNextPage(int pageIndex) {

   // Logs which class and method called getNextPage, as reported by CimExtendedTrace.
   String[] args = CimExtendedTrace.getClassAndMethod(2);
   String source = new String(args[0] + "." + args[1]);
   CimDefaultPlugin.cvTrace.diagnostic("invoked from " + source, "FTP:FTP_WZ_Client_StateMachine", "getNextPage");

	// The current page is used to report data errors on the field where they occur.
	PanelManager pmgr = wm.getPage(pageIndex);

	FtpServerData ftpServerData = ftpb.getFtpServerData();
	CimTable inputTableServer = ftpServerData.getServerInfo();

	FtpClientData ftpClientData = ftpb.getFtpClientData();
	CimTable inputTable = ftpClientData.getClientInfo();

	switch(pageIndex) {

	case 0: //GETTING STARTED

		return 1;
	case 1: //NEW CLIENT

		//--------------------------Check for duplicate names here.

		String name = ftpb.getWizardClientConfigName();

		for(int i = 0; i < inputTable.getSize(); i++) {

			// Column 13 holds the client configuration name, the same index the client handler
			// fills on commit.
			String current = (String) inputTable.getRow(i)[13];

			// The comparison is exact and case-sensitive.
			if (name.equals(current)) {

				IllegalUserDataException idata = new IllegalUserDataException(
				CimDefaultPlugin.getString("DUPLICATE_MEMBER",null),
				CimDefaultPlugin.getString("ERROR",null));
				idata.setComponentName("TF_CONFIG");
				// The error is shown on the current page, and returning pageIndex keeps the wizard
				// on page 1.
				pmgr.handleDataException(idata);

				return pageIndex;
			}
		}
//---check servers / SOCKS
		for(int i = 0; i < inputTableServer.getSize(); i++) {
			Object[] row = inputTableServer.getRow(i);
			 // Server rows are also checked at columns 28 and 78, so a client name cannot repeat
			 // either value.
			 if (name.equals((String)row[28]) || name.equals( (String) row[78])) {
				IllegalUserDataException idata = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER",
				null),
				CimDefaultPlugin.getString("ERROR",
				null));
				idata.setComponentName("TF_CONFIG");
				pmgr.handleDataException(idata);
				return pageIndex;
			}
		} //for checking servers

		// check SOCKS
		CimTable inputTable_SOCKS = ftpb.getSOCKSConfigData().getSOCKSInfo();
		for (int s = 0; s < inputTable_SOCKS.getSize(); s++) {
			// SOCKS entries are compared by column 0 of each row.
			String current_ServerIP = (String) inputTable_SOCKS.getRow(s) [0];
			if (name.equals(current_ServerIP)) {

				IllegalUserDataException idata = new IllegalUserDataException(
				CimDefaultPlugin.getString("DUPLICATE_MEMBER",null),
				CimDefaultPlugin.getString("ERROR",null));
				idata.setComponentName("TF_CONFIG");
				pmgr.handleDataException(idata);

				return pageIndex;
			}
		}// for checking SOCKS

		// The name is unique, so the wizard moves on to the security page.
		return 2;

	case 2: //CONFIGURE SECURITY

		PanelManager pman = wm.getPage("FTP_Kerberos_TLS");

		// The OK, Cancel and Help controls of the reused FTP_Kerberos_TLS page are hidden on every
		// pass through page 2.
		pman.setVisible("B_OK", false);
		pman.setVisible("B_CANCEL", false);

		//hide the help button's parent container, which removes the help button

		pman.getComponent("B_HELP").getParent().setVisible(false);

		if (ftpb.getFtpClientWizardSecure_YesNo().equals("RB_YES")) { //If secure

			if (ftpb.getWizardClientSecurity().equals("RB_TLS")) { //If TLS

				pman.setVisible("GB_CONTROL", false);
				pman.setVisible("RB_CONTROL_CLEAR", false);
				pman.setVisible("RB_CONTROL_PRIVATE", false);
				pman.setVisible("RB_KERBCONTROL_SAFE", false);
				pman.setVisible("CH_PW", false);
				pman.setVisible("GB_CLIENTAUTH", false);
				pman.setVisible("CH_ENABLECERTAUTH", false);
				pman.setVisible("CH_RACFID", false);
				pman.setVisible("RB_D_SAFE", false);

				pman.applyChanges("RB_D_SAFE");

				// RB_D_SAFE is hidden for TLS, so a stored RB_D_SAFE is switched to RB_D_PRIVATE
				// and the button is refreshed. For example, RB_D_SAFE becomes RB_D_PRIVATE, while
				// RB_D_PRIVATE stays as it is.
				if (ftpb.getDataSecurity().equals("RB_D_SAFE")) ftpb.setDataSecurity("RB_D_PRIVATE");
				pman.refreshComponent("RB_D_SAFE");

				// With TLS chosen, the wizard continues at page 3.
				return 3;

			} //else Kerberos sec

			// Makes visible again the controls that a TLS pass hides, so changing the choice to
			// Kerberos restores them.
			pman.setVisible("GB_CONTROL", true);
			pman.setVisible("RB_CONTROL_CLEAR", true);
			pman.setVisible("RB_CONTROL_PRIVATE", true);
			pman.setVisible("RB_KERBCONTROL_SAFE", true);

			pman.setVisible("RB_D_SAFE", true);

			pman.setVisible("CH_PW", false);
			pman.setVisible("GB_CLIENTAUTH", false);
			pman.setVisible("CH_ENABLECERTAUTH", false);
			pman.setVisible("CH_RACFID", false);

			// With Kerberos chosen, page 3 is skipped.
			return 4;

		}//if secure

		// An unsecured client skips pages 3 and 4 and goes to index 5.
		return 5;

	case 3: //TLS AUTHENTICATION

		return 4;

	case 4: //TLS CIPHERS

		return 5;

	}// switch

	// Any page index outside 0 to 4 leads back to page 0.
	return 0;
}// getNextPage
//*****************************

public void setWizardManager(WizardManager wizardManager) {
	// Must be set before getNextPage runs, which reads wm.
	wm = wizardManager;
}
}
