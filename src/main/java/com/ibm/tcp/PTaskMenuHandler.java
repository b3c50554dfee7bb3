package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTextArea;

/**
 * Handles the TCP/IP task menu. Button clicks drive customize, report, commit and cancel, and list
 * double-clicks open one of the five tasks by number.
 */
public class PTaskMenuHandler extends EventHandler implements ActionListener,
DoubleClickListener {
	
// * * * *	  CONSTANTS / FIELDS  * * * *  //	
	
	private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Corp.\n";
    
	private static final String CLASS = "PTaskMenuHandler";
	private static final boolean DEBUG = false;

	private PanelManager pman;

	//The data beans
	private NavigationBean nb;
	private ConfigDataBean cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean sb;
	private Tn3270Bean tnb;
	private FtpBean ftpb;

	// Assume completeness. This is needed because the completeness check is
	// done in 2 different places, so in some cases we need to know whether
	// the previous check already failed.
	boolean complete = true;

	/**
	 * The index of each entry is the task number used by doTask and by the list item names.
	 */
	private static final String[] taskNames = { "Basic Settings",
		"Network Connections", "Telnet3270", "FTP Server", "FTP Client" };

// * * * *	    CONSTRUCTOR  * * * *  //	

	public PTaskMenuHandler(PanelManager pman) {
		super(pman);
		this.pman = pman;
		// Data beans are picked by type. If a type appears twice, the last one wins. Fields for
		// absent types stay null.
		DataBean[] dbs = this.pman.getDataBeans();
		if (dbs != null) {
			for (int i = 0; i < dbs.length; i++)
			{ // Assign the class variables
				DataBean db = dbs[i];
				if (db instanceof NavigationBean) {
					nb = (NavigationBean) db;
				} else {
					if (db instanceof ConfigDataBean) {
						cdb = (ConfigDataBean) db;
					} else {
						if (db instanceof BasicSettingsBean) {
							bsb = (BasicSettingsBean) db;
						} else {
							if (db instanceof NetworkConnectionsBean) {
								ncb = (NetworkConnectionsBean) db;
							} else {
								if (db instanceof ServersBean) {
									sb = (ServersBean) db;
								} else {
									if (db instanceof Tn3270Bean) {
										tnb = (Tn3270Bean) db;
									} else {
										if (db instanceof FtpBean) {
											ftpb = (FtpBean) db;
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

// * * * *	     EVENT HANDLING  * * * *  //	
	
	/*
	 * Handles click events for the task menu buttons
	 * 
	 * @param: ActionEvent e is the button click event
	 * 
	 * @return: none
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		String command = "";
		if (source instanceof JButton) {
			// Buttons are identified by their component name, other sources by their action
			// command. Only B_CUSTOMIZE is compared ignoring case.
			command = ((JButton)source).getName();
		} else {
			command = e.getActionCommand();
		}
		if (CimExtendedTrace.cvTrcLvl)
			CimDefaultPlugin.cvTrace
					.diagnostic("buttonpress " + command, "TCPIP:" + CLASS, "actionPerformed");
		if (command.equalsIgnoreCase("B_CUSTOMIZE")) {
			// Changes are applied first so that the selection read from the navigation bean
			// matches the list.
			pman.applyChanges();
			// bring up the task menu string selection
			String[] sel;
			sel = nb.getTaskNamesSelection();
			// Exactly one task must be selected. Zero or several selections show the SELECTTASK
			// error and open nothing.
			if (sel.length == 1) {
				pman.dispose();
				// Task items are named with one leading character followed by the task number. For
				// example, a name like "x3" opens task 3. A non-numeric remainder throws
				// NumberFormatException.
				doTask(Integer.parseInt(sel[0].substring(1))); // pass in the
																// task #
			} else {
				pman
						.handleDataException(new IllegalUserDataException(
								CimDefaultPlugin.getString("SELECTTASK", null)));
				return;
			}
		} else if (command.equals("B_REPORT")) {
			// The task menu flag blocks re-entry while a report, commit or cancel is running.
			// Every path that returns normally clears it again, and completenessCheck clears it
			// when it stops early.
			if (!cdb.isTaskMenuActive()) {
				cdb.setTaskMenuActive(true);
				if (completenessCheck(false)) {
					// saveToLDAP(false) is used only to collect the data for the report. Commit
					// calls it with true.
					CimDirectoryData data = cdb.saveToLDAP(false);
					Vector stanza = null, vPrf[] = null;
					try {
						stanza = TcpDataConfig.build(data);
						vPrf = new ProfileTcpConfig().build(data, false);
					} catch (CimException e1) {
					    CimDefaultPlugin.cvTrace.traceException(e1);
						e1.printStackTrace();
						cdb.setTaskMenuActive(false);
						return;
					}
					// The profile builder's vectors are, in order: profile, ports, Telnet 3270 and
					// routes. A null ports, Telnet or routes vector removes that report page.
					Vector prf = vPrf[0];
					Vector prt = vPrf[1];
					Vector tn3 = vPrf[2];
					Vector rte = vPrf[3];
					try {
						String compname = "PS_Report";
						PropertySheetManager psm = new PropertySheetManager(
								"com.ibm.tcp.TCPIP", compname, pman
										.getDataBeans());
						PanelManager rps = psm.getPage("P_ReportData");
						FTP_PS_Report_Handler handler = new FTP_PS_Report_Handler(
								rps);
						psm.addCommitListener(handler);
						psm.addCancelListener(handler);
						psm.setPageSwitchValidation(true);
						psm.setModalRelativeTo(pman);
						String text = "";
						for (int i = 0; i < stanza.size(); i++) {
							// Lines are joined with CRLF, and wrapping is turned off so each
							// statement stays on one line.
							text += (String) stanza.elementAt(i) + "\r\n";
						}
						rps.setComponentText("TA_CONFIGURATION", text);
						JTextArea ta = (JTextArea) rps
								.getComponent("TA_CONFIGURATION");
						ta.setLineWrap(false);
						text = "";
						for (int i = 0; i < prf.size(); i++) {
							text += (String) prf.elementAt(i) + "\r\n";
						}
						PanelManager ppf = psm.getPage("P_ReportProfile");
						ppf.setComponentText("TA_CONFIGURATION", text);
						JTextArea tp = (JTextArea) ppf
								.getComponent("TA_CONFIGURATION");
						tp.setLineWrap(false);
						// Depending on whether there were FTP servers,
						// there could have been PORT stmts
						// which require the PORT page
						if (prt != null) {
							text = "";
							for (int i = 0; i < prt.size(); i++) {
								text += (String) prt.elementAt(i) + "\r\n";
							}
							PanelManager ppt = psm.getPage("P_ReportPorts");
							ppt.setComponentText("TA_CONFIGURATION", text);
							JTextArea ta_ppt = (JTextArea) ppt
									.getComponent("TA_CONFIGURATION");
							ta_ppt.setLineWrap(false);
						} else {
							psm.removePage("P_ReportPorts");
						}
						// Depending on whether there were TN_Defaults
						// and/or non-TLS TN_Ports,
						// there could have been PORT stmts
						// which require the PORT page
						if (tn3 != null) {
							text = "";
							for (int i = 0; i < tn3.size(); i++) {
								text += (String) tn3.elementAt(i) + "\r\n";
							}
							PanelManager ptn = psm.getPage("P_ReportTn3270");
							ptn.setComponentText("TA_CONFIGURATION", text);
							JTextArea ta_tn = (JTextArea) ptn
									.getComponent("TA_CONFIGURATION");
							ta_tn.setLineWrap(false);
						} else {
							psm.removePage("P_ReportTn3270");
						}
						// Depending on the routing type, it's possible that
						// there's a route stanza to go on a page
						if (rte != null) {
							text = "";
							for (int i = 0; i < rte.size(); i++) {
								text += (String) rte.elementAt(i) + "\r\n";
							}
							PanelManager pme = psm.getPage("P_ReportOmproute");
							pme.setComponentText("TA_CONFIGURATION", text);
							JTextArea ta_me = (JTextArea) pme
									.getComponent("TA_CONFIGURATION");
							ta_me.setLineWrap(false);
						} else {
							psm.removePage("P_ReportOmproute");
						}
						// Buttons 1 and 2 are replaced by a single Close button that uses the
						// report handler.
						psm.removeButtons(1);
						psm.removeButtons(2);
						try {
							psm.addUserButton("B_CLOSE", CimDefaultPlugin
									.getString("CLOSE", null), handler);
						} catch (IllegalArgumentException e1) {
                            CimDefaultPlugin.cvTrace.traceException(e1);
							e1.printStackTrace();
						}
						psm.setVisible(true);
					} catch (DisplayManagerException e1) {
                        CimDefaultPlugin.cvTrace.traceException(e1);
						e1.printStackTrace();
					}
				}
				cdb.setTaskMenuActive(false);
			}
		} else if (command.equals("COMMIT")) {
			if (cdb.isTaskMenuActive()) {
				// The user invoked commit operation while task menu operation
				// in progress
				throw new IllegalUserDataException();
			} else {
				cdb.setTaskMenuActive(true);
				// The result is ignored here. A rejection arrives as the thrown
				// IllegalUserDataException, and accepted gaps are recorded in the complete field.
				completenessCheck(true);
				// Handle the route stuff, if ripd specified
				Naming nm = cdb.getUserInput().getNaming();
				if (nm.getRouting().equals("RB_RIP")) {
					// RIP uses UDP port 520, so that port is reserved before the data is saved.
					nm.ensurePortReservation(520, "UDP", "OMVS", "RIP Routing", "");
				}
				CimDirectoryData saved = cdb.saveToLDAP(true);
				pman.dispose();
				cdb.setTaskMenuActive(false);
				// complete is never reset to true, so gaps accepted in an earlier report also make
				// this commit INCOMPLETE. A failed save returns CANCEL, as nothing was stored.
				cdb.returnStatus(saved == null ? "CANCEL" : complete ? "COMPLETE" : "INCOMPLETE");
			}
		} else if (command.equals("CANCEL")) {
			if (cdb.isTaskMenuActive()) {
				// The user invoked cancel operation while task menu operation
				// in progress
				throw new IllegalUserDataException();
			} else {
				cdb.setTaskMenuActive(true);
				// Confirmation is asked only when data has changed. Unchanged data cancels at
				// once.
				boolean confirm = (cdb.getDataChanged()) ? true : false;
				if (confirm) { // grab confirmation for cancel
					int mResp = CimUITools.displayMessage(pman, CimDefaultPlugin
							.getString("CONFIRM_CANCELLATION", null),
							CimDefaultPlugin.getString("CANCEL", null),
							3,
							1);
					if (mResp != 0) {
						// User did not confirm the cancellation
						cdb.setTaskMenuActive(false);
						throw new IllegalUserDataException();
					}
				}
				pman.dispose();
				cdb.setTaskMenuActive(false);
				cdb.returnStatus("CANCEL");
			}
		}
		return;
	}

	/*
	 * Handles doubleclick events for the task menu list
	 * 
	 * @param: DoubleClickEvent e is the list doubleclick event
	 * 
	 * @return: none
	 */
	public void itemDoubleClicked(DoubleClickEvent e) {
		try {
			// If applyChanges rejects the input, the error is shown and no task opens.
			pman.applyChanges();
		} catch (IllegalUserDataException e1) {
			pman.handleDataException(e1);
			return;
		}

		ItemDescriptor item = (ItemDescriptor) e.getItem();
		if (item == null)
			return;
		// The item name is parsed the same way as in customize: the first character is dropped and
		// the rest read as the task number.
		int taskNum = Integer.parseInt(item.getName().substring(1));

		String dbg = "doubleclick, task " + taskNum;
		if (CimExtendedTrace.cvTrcLvl)
			CimDefaultPlugin.cvTrace
					.diagnostic(dbg, "TCPIP:" + CLASS, "itemDoubleClicked");

		doTask(taskNum);
		return;
	}

	// * * * * RUN TASK * * * *

	/*
	 * This is the method that brings up the task associated with 'num'
	 * 
	 * @param: int num is the task number being requested
	 * 
	 * @return: none
	 */
	private void doTask(int num) {
		// The task menu is closed before the task's panel opens.
		pman.dispose();

		// bring up the panel associated with task number
		String dbg = "customizing task " + num + ", " + taskNames[num];
		if (CimExtendedTrace.cvTrcLvl)
			CimDefaultPlugin.cvTrace.diagnostic(dbg, "TCPIP:" + CLASS,
					"doTask");

		switch (num) {
		case 0: { // basic settings
			bsb.initialize(); // initialize the fields
			PropertySheetManager psm = (PropertySheetManager) nb
					.getManager("PS_BASICS");
			// The basics sheet is built once and kept in the navigation bean under PS_BASICS.
			// Later opens reuse it.
			if (psm == null) // one-time setup here
			{
				try {
					psm = new PropertySheetManager("com.ibm.tcp.TCPIP",
							"PS_BASICS", pman.getDataBeans());
				} catch (DisplayManagerException e) {
					if (CimExtendedTrace.cvTrcLvl)
						CimDefaultPlugin.cvTrace.traceException(e);
					e.printStackTrace();
				}
				psm.setPageSwitchValidation(true);
				nb.addManager("PS_BASICS", psm);
			}

			PanelManager basicPage = psm.getPage(0);
			PBasicSettingsHandler h = new PBasicSettingsHandler(basicPage);
			psm.addCommitListener(h);
			psm.addCancelListener(h);
			psm.setVisible(true);
			break;
		}

		case 1: { // connections
			ncb.initialize(); // initialize the fields
			PropertySheetManager psm = null;
			try {
				// Unlike basics, this sheet is built again on every open.
				psm = new PropertySheetManager("com.ibm.tcp.TCPIP",
						"PS_NETCONNECT", pman.getDataBeans());
			} catch (DisplayManagerException e) {
				if (CimExtendedTrace.cvTrcLvl)
					CimDefaultPlugin.cvTrace.traceException(e);
				e.printStackTrace();
			}
			psm.setPageSwitchValidation(true);
			nb.addManager("PS_NETCONNECT", psm);

			PanelManager netPage = psm.getPage(0);
			PNetConnectHandler h = new PNetConnectHandler(netPage);
			psm.addCommitListener(h);
			psm.addCancelListener(h);
			psm.setVisible(true);
			break;
		}

		case 2: { // Telnet 3270
			CimTable portTable = tnb.getTn3270Data().getPortInfo();
			boolean firsttime = true;
			// A null or empty port table counts as first time and opens the start panel instead of
			// the port list.
			if (portTable != null && portTable.getSize() != 0) {
				firsttime = false;
			}
			PanelManager pm = null;
			try {
				if (firsttime) {
					pm = new PanelManager("com.ibm.tcp.TN3270", "TN_Start_Here", pman
							.getDataBeans());
				} else {
					pm = new PanelManager("com.ibm.tcp.TN3270", "TN_Ports",
							pman.getDataBeans());
				}
			} catch (DisplayManagerException e) {
				CimDefaultPlugin.cvTrace.traceException(e);
				e.printStackTrace();
			}
			if (firsttime) { // First-time panel
				TN_Start_Here_Handler tnsth = new TN_Start_Here_Handler(pm);
				pm.addCommitListener(tnsth);
				pm.addCancelListener(tnsth);
			} else { // List of ports
				TN_Ports_Handler handler = new TN_Ports_Handler(pm);
				pm.addCommitListener(handler);
				pm.addCancelListener(handler);
			}
			pm.activatePanel();
			pm.setVisible(true);
			break;
		}

		case 3: { // FTP server
			ftpb.setFromNewButton(false);
			ftpb.setThisInMainWizard(true);
			ftpb.setServer(true);
			FtpServerData fSD = ftpb.getFtpServerData();
			// With no server rows, the basics wizard runs. A new server row and the wizard beans
			// are prepared before the wizard is built from the same bean array.
			boolean firsttime = (fSD.getServerInfo().getSize() == 0);
			PanelManager pm = null;
			if (firsttime) {
				fSD.setNewServerInfo_Row(fSD.createNewFtpServerRow());
				((CimTable)ftpb.getServersTable()).clearTable();
				ftpb.initializeWizardBeans();
				// For the first time, do Basics wizard
				FTP_WZ_StateMachine SM = new FTP_WZ_StateMachine(this.pman
						.getDataBeans());
				WizardManager wzMgr = null;
				try {
					wzMgr = new WizardManager("com.ibm.tcp.FTPServer", "FTP_WZ",
							this.pman.getDataBeans(), SM);
				} catch (DisplayManagerException e) {
					CimDefaultPlugin.cvTrace.traceException(e);
					e.printStackTrace();
				}
				// Set the wizard manager in the state machine
				SM.setWizardManager(wzMgr);
				// make it not exit when closed
				wzMgr.setExitOnClose(false);
				// assign the handlers
				FTP_WZ_Handler wzHandler = new FTP_WZ_Handler(wzMgr.getPage(0));
				wzMgr.addCommitListener(wzHandler);
				wzMgr.addCancelListener(wzHandler);
				ftpb.setFTP_Main_AnonymousPM(wzMgr.getPage("FTP_Main_Anonymous"));
				// Add the PDS name to the first page of Wizard
				PanelManager pdsPM = wzMgr.getPage("FTP_Wizard_Names");
				pdsPM.setComponentText("LV_PDS", CimDefaultPlugin.getString(
						"DEFINED_PDS", new String[] { bsb.getPDSName() }));
				// Put the server title text in front of the page titles
				PanelManager p = wzMgr.getPage("FTP_TLS");
				String title = p.getTitle();
				p.setTitle(CimDefaultPlugin
						.getString("FTP_WIZARD_SERVER_TITLE", null)
						+ title);
				p = wzMgr.getPage("FTP_Kerberos_TLS");
				title = p.getTitle();
				p.setTitle(CimDefaultPlugin
						.getString("FTP_WIZARD_SERVER_TITLE", null)
						+ title);
				p = wzMgr.getPage("FTP_Main_Anonymous");
				title = p.getTitle();
				p.setTitle(CimDefaultPlugin
						.getString("FTP_WIZARD_SERVER_TITLE", null)
						+ title);
				// ... and disable racf id and pw on KTLS panel
				p = wzMgr.getPage("FTP_Kerberos_TLS");
				p.setEnabled("CH_RACFID", false);
				p.setEnabled("CH_PW", false);
				wzMgr.setVisible(true);
			} else {
				try {
					pm = new PanelManager("com.ibm.tcp.FTPServer", "FTP_Servers",
							pman.getDataBeans());
				} catch (DisplayManagerException e) {
					CimDefaultPlugin.cvTrace.traceException(e);
					e.printStackTrace();
				}

				// and assign listeners to this panel
				FTP_Servers_Handler handler = new FTP_Servers_Handler(pm);
				pm.addCommitListener(handler);
				pm.addCancelListener(handler);
				pm.activatePanel();
				pm.setVisible(true);
			}
			break;
		}

		case 4: { // FTP client
			ftpb.setFromNewButton(false);
			ftpb.setThisInMainWizard(true);
			ftpb.setServer(false);
			FtpClientData fCD = ftpb.getFtpClientData();
			// With no client rows, the client wizard runs. It is prepared the same way as the
			// server wizard, with the server flag set to false.
			boolean firstClient = (fCD.getClientInfo().getSize() == 0);
			PanelManager pm = null;
			if (firstClient) {
				fCD.setNewClientInfo_Row(fCD.createNewFtpClientRow());
				((CimTable)ftpb.getClientsTable()).clearTable();
				ftpb.initializeClientWizardBeans();
				// For the first time, do Basics wizard
				FTP_WZ_Client_StateMachine SM = new FTP_WZ_Client_StateMachine(this.pman
						.getDataBeans());
				WizardManager wzMgr = null;
				try {
					wzMgr= new WizardManager("com.ibm.tcp.FTPServer", "FTP_WZ_Client",
							this.pman.getDataBeans(), SM);
				} catch (DisplayManagerException e) {
					CimDefaultPlugin.cvTrace.traceException(e);
					e.printStackTrace();
				}
				// Set the wizard manager in the state machine
				SM.setWizardManager(wzMgr);
				// make it not exit when closed
				wzMgr.setExitOnClose(false);
				// assign the handlers
				FTP_WZ_Client_Handler wzHandler = new FTP_WZ_Client_Handler(wzMgr.getPage(0));
				wzMgr.addCommitListener(wzHandler);
				wzMgr.addCancelListener(wzHandler);
				// Add the PDS name to the first page of Wizard
				PanelManager pdsPM = wzMgr.getPage("FTP_Wizard_Client_Names");
				pdsPM.setComponentText("LV_PDS", CimDefaultPlugin.getString(
						"DEFINED_PDS_CLIENT", new String[] { bsb.getPDSName() }));
				// Put the client title text in front of the page titles
				PanelManager p = wzMgr.getPage("FTP_TLS");
				String title = p.getTitle();
				p.setTitle(CimDefaultPlugin
						.getString("FTP_WIZARD_CLIENT_TITLE", null)
						+ title);
				p = wzMgr.getPage("FTP_Kerberos_TLS");
				title = p.getTitle();
				p.setTitle(CimDefaultPlugin
						.getString("FTP_WIZARD_CLIENT_TITLE", null)
						+ title);
				wzMgr.setVisible(true);
			} else {
				try {
					pm = new PanelManager("com.ibm.tcp.FTPServer", "FTP_Clients",
							pman.getDataBeans());
				} catch (DisplayManagerException e) {
					CimDefaultPlugin.cvTrace.traceException(e);
					e.printStackTrace();
				}

				FTP_Clients_Handler handler = new FTP_Clients_Handler(pm);
				pm.addCommitListener(handler);
				pm.addCancelListener(handler);
				pm.activatePanel();
				pm.setVisible(true);
			}
			break;
		}

		default: {
			final String emsg = "Task " + num + " does not exist.";
			final Exception e = new Exception(emsg);
			// An unknown task number is only traced, and only when tracing is on. Nothing is shown
			// to the user.
			if (CimExtendedTrace.cvTrcLvl) {
				CimDefaultPlugin.cvTrace.traceException(e);
			}
		}
		}
		return;
	}

// * * * * Helper Methods * * * *

	/*
	 * Gets the total number of ATM links
	 */
	private int getNumOfATMLinks () {
		// Counts links over all ATM devices. Column 0 of a device row is its type and column 8 is
		// its link table.
		WizardData wd = cdb.getUserInput();
		CimTable devices = wd.getDevices();
		int link_count = 0;
		for (int i = 0; i < devices.getSize(); i++) {
			Object[] deviceRow = devices.getRow(i);
			String type = (String) deviceRow[0];
			if (type.equals("ATM")) {
				CimTable links = (CimTable) deviceRow[8];
				link_count += links.getSize();
			}
		}
		return link_count;
	}
	
	/*
	 * Is used by the Completeness Check function to get the index	 
	 * of the LIS named lisName in the LIS table
	 */
	private int getLisIndex(String lisName) {
		// Returns the first row whose column 0 equals lisName, or -1 if none does.
		WizardData wd = cdb.getUserInput();
		CimTable lisTable = wd.getLis();
		for (int i = 0; i < lisTable.getSize(); i++) {
			Object[] currentRow = lisTable.getRow(i);
			String name = (String) currentRow[0];
			if (name.equals(lisName)) {
				return i;
			}
		}
		return -1;
	}

	/*
	 * Is used by the Completeness Check function to get the index
	 * of the ARP Server named arpName in the ARP Server table  
	 */
	private int getArpIndex(String arpName) {
		// Returns the first row whose column 0 equals arpName, or -1 if none does.
		WizardData wd = cdb.getUserInput();
		CimTable ARPServer = wd.getARPServer();
		for (int i = 0; i < ARPServer.getSize(); i++) {
			Object[] currentRow = ARPServer.getRow(i);
			String name = (String) currentRow[0];
			if (name.equals(arpName)) {
				return i;
			}
		}
		return -1;
	}

	/*
	 * Is used by the Completeness Check function to determine whether
	 * the PVC link is defined 
	 */
	private boolean pvcLinkExists(String pvcName) {
		// True only when some ATM device has a link whose column 9 is "PVC" and whose column 8
		// equals pvcName.
		WizardData wd = cdb.getUserInput();
		CimTable devices = wd.getDevices();
		for (int i = 0; i < devices.getSize(); i++) {
			Object[] deviceRow = devices.getRow(i);
			String type = (String) deviceRow[0];
			if (type.equals("ATM")) {
				CimTable linkTable = (CimTable) deviceRow[8];
				for (int j = 0; j < linkTable.getSize(); j++) {
					Object[] linkRow = linkTable.getRow(j);
					String linkType = (String) linkRow[9];
					String linkName = (String) linkRow[8];
					if (linkType.equals("PVC") && linkName.equals(pvcName)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/*
	 * Checks to make sure that all the information required by the config data
	 * page is filled out correctly
	 */
	private boolean completenessCheck(boolean isCommit) {
		// Runs up to four checks in order: static routers, OSPF neighbours, SVC links without LIS,
		// and ARP servers over a missing PVC. Each failure shows the commit or report variant of
		// its message and ANDs its result into complete.
		boolean successful = true;
		WizardData wd = cdb.getUserInput();
		CimTable deviceTable = wd.getDevices(); // table showing all the devices

		/*
		 * check to see whether there are interfaces that cover all the routers
		 * in the static routing table
		 */
		Object[] link_curr = null, nImRow = null, currentRow = null;
		String userMask = "";
		Naming n = wd.getNaming();
		String ip_rb = n.getRouting();
		// Routing: Static
		if (ip_rb.equals("RB_DEF")) {
			String routersWithoutInterfaces = "";
			boolean found = false;
			CimTable current = n.getRouters();
			for (int k = 0; k < current.getSize(); k++) {
				found = false;
				// goal: find an interface whose subnet contains the router
				String router_curr = (String) current.getRow(k)[0];
				for (int i = 0; i < deviceTable.getSize(); i++) {
					link_curr = deviceTable.getRow(i);
					String type_curr = (String) link_curr[0];
					// skip VIPAs
					if (type_curr.equals("VIPA")) {
						continue;
					}
					CimTable ifaceTable_curr = (CimTable) link_curr[8];
					if (!Device.isPTP(type_curr)) { // regular
						for (int j = 0; j < ifaceTable_curr.getSize(); j++) {
							nImRow = ifaceTable_curr.getRow(j);
							userMask = (String) nImRow[4];
							String address_currentString = (String) nImRow[3];
							StringTokenizer iter0 = new StringTokenizer(
									router_curr, ".");
							int[] ints1 = new int[4];
							StringTokenizer iter1 = new StringTokenizer(
									address_currentString, ".");
							int[] ints2 = new int[4];
							StringTokenizer iter2 = new StringTokenizer(
									userMask, ".");
							int[] ints3 = new int[4];
							// Convert the routerString, the
							// address_currentString, and the
							// userMask into integers so
							// they can be compared
							for (int z = 0; z < 4; z++) {
								ints1[z] = Integer.parseInt(iter0
										.nextToken());
								ints2[z] = Integer.parseInt(iter1
										.nextToken());
								ints3[z] = Integer.parseInt(iter2
										.nextToken());
							}
							if ((ints1[0] & ints3[0]) == (ints2[0] & ints3[0])
									&& (ints1[1] & ints3[1]) == (ints2[1] & ints3[1])
									&& (ints1[2] & ints3[2]) == (ints2[2] & ints3[2])
									&& (ints1[3] & ints3[3]) == (ints2[3] & ints3[3])) {
								found = true;
								break;
							}
						}
					} else { // PTP
						// For point-to-point devices only the first interface row is read. The
						// router must equal its local address as an exact string, not by subnet.
						CimTable plumbSettingTable = (CimTable) ifaceTable_curr
								.getRow(0)[10];
						String localIP_curr = (String) plumbSettingTable
									.getRow(0)[0];
						if (localIP_curr.equals(router_curr)) {
							found = true;
							break;
						}
					}
					if (found) {
						break;
					} // no more searching if interface found
				}
				if (!found) {
					// Unreached routers are listed one per line in the message.
					routersWithoutInterfaces += router_curr + "\n";
				}
			}
			if (!routersWithoutInterfaces.equals("")) {
				successful = false;
				String message = "";
				if (isCommit) {
					message = "ACY00002";
				} else {
					message = "ACY00084";
				}
				String[] stuffArray1 = { routersWithoutInterfaces };
				CimMessage cMessage = (CimDefaultPlugin.getCimMessage(message, stuffArray1));
				int mResp = CimUITools.displayMessage(
						pman, CimDefaultPlugin.getString("INCOMPLETE_CONFIG", null),
						cMessage, 3,
						1);
				if (CimExtendedTrace.cvTrcLvl) {
					CimException e = new CimException(cMessage);
					CimDefaultPlugin.cvTrace.traceException(e);
				}
				// Only response 0 lets the check carry on with incomplete data. Any other response
				// clears the task menu flag and then stops: a commit throws so the panel stays
				// open, and a report returns false.
				if (mResp != 0) {
					cdb.setTaskMenuActive(false); // stop the task
					if (isCommit) {
						throw new IllegalUserDataException(); // stay in the
																// task
					} else { // report
						return false;
					}
				}
			}
			complete &= successful;
		}

		/*
		 * OSPF has been defined, check to see that for every device that is
		 * NBMA, every router has someone in its neighbor list
		 */
		if (ip_rb.equals("RB_OSPF")) {
			String missingNeighborInfo = "";
			for (int i = 0; i < deviceTable.getSize(); i++) {
				link_curr = deviceTable.getRow(i);
				String type_curr = (String) link_curr[0];
				String deviceName_curr = (String) link_curr[1];
				CimTable ifaceTable_curr = (CimTable) link_curr[8];
				// check to see if the device is NBMA, since
				// we don't care about anything else in this case
				if (Device.isNBMA(type_curr)) {
					for (int j = 0; j < ifaceTable_curr.getSize(); j++) {
						currentRow = ifaceTable_curr.getRow(j);
						String iFace_curr = (String) currentRow[0];
						CimTable neighborTable = (CimTable) currentRow[10];
						for (int k = 0; k < neighborTable.getSize(); k++) {
							nImRow = neighborTable.getRow(k);
							String router_curr = (String) nImRow[0];
							String type2_curr = (String) nImRow[1];
							if (type2_curr.equals("")) {
								String[] array = { deviceName_curr, iFace_curr,
										router_curr };
								missingNeighborInfo += CimDefaultPlugin
										.getString("DEVICE_LINK_NEIGHBOR", array);
								continue;
							}
						}
					}
				}
			}
			if (!missingNeighborInfo.equals("")) { // found incomplete neighbor info
				successful = false;
				String message = "";
				if (isCommit) {
					message = "ACY00003";
				} else {
					message = "ACY00085";
				}
				String[] stuffArray2 = { missingNeighborInfo };
				CimMessage cMessage =
					(CimDefaultPlugin.getCimMessage(message, stuffArray2));
				int mResp = CimUITools.displayMessage(
						pman, CimDefaultPlugin.getString("INCOMPLETE_CONFIG", null),
						cMessage, 3,
						1);
				if (CimExtendedTrace.cvTrcLvl) {
					CimException e = new CimException(cMessage);
					CimDefaultPlugin.cvTrace.traceException(e);
				}
				if (mResp != 0) {
					cdb.setTaskMenuActive(false);
					if (isCommit) {
						throw new IllegalUserDataException(); // stay
					} else { // report
						return false;
					}
				}
			}
			complete &= successful;
		}

		/*
		 * check to see that every SVC link on an ATM device has an LIS
		 */
		int numSVCLinks = 0;
		int sizeDT = deviceTable.getSize();
		String failedToFindVCs = "";
		for (int i = 0; i < sizeDT; i++) {
			link_curr = deviceTable.getRow(i);
			String type_curr = (String) link_curr[0];
			String deviceName_curr = (String) link_curr[1];
			CimTable linkTable_curr = (CimTable) link_curr[8];
			// check to see if the device is ATM
			if (type_curr.equals("ATM")) {
				for (int j = 0; j < linkTable_curr.getSize(); j++) {
					nImRow = linkTable_curr.getRow(j);
					String linkName_curr = (String) nImRow[0];
					String vcType_curr = (String) nImRow[9];
					String lisName_curr = (String) nImRow[7];
					if (vcType_curr.equals("SVC")) {
						if (lisName_curr.equals("")) {
							String[] array = { deviceName_curr, linkName_curr };
							failedToFindVCs += CimDefaultPlugin.getString(
								"DEVICE_AND_LINK", array);
							numSVCLinks++;
							continue;
						}
					}
				}
			}
		}
		int numATM = numSVCLinks;
		//the boolean telling the user whether we found everything we
		//wanted to
		boolean foundVCs = numATM == 0 ? true : false;
		if (!foundVCs) { // found an SVC without LIS
			successful = false;
			String message = "";
			if (isCommit) {
				message = "ACY00005";
			} else {
				message = "ACY00086";
			}
			String[] stuffArray3 = { failedToFindVCs };
			CimMessage cMessage =
				(CimDefaultPlugin.getCimMessage(message, stuffArray3));
			int mResp = CimUITools.displayMessage(
					pman, CimDefaultPlugin.getString("INCOMPLETE_CONFIG", null),
					cMessage, 3,
					1);
			if (CimExtendedTrace.cvTrcLvl) {
				CimException e = new CimException(cMessage);
				CimDefaultPlugin.cvTrace.traceException(e);
			}
			if (mResp != 0) {
				cdb.setTaskMenuActive(false); // stop the task
				if (isCommit) {
					throw new IllegalUserDataException(); // stay in the task
				} else { // report
					return false;
				}
			}
		}
		complete &= successful;

		/*
		 * check to see that if ARP Server is defined over PVC, that the PVC is
		 * defined
		 */
		String arpserverPVCs = "";
		Vector complainedVCs = new Vector();
		for (int i = 0; i < deviceTable.getSize(); i++) {
			link_curr = deviceTable.getRow(i);
			CimTable currIfaceTable = (CimTable) link_curr[8];
			for (int j = 0; j < currIfaceTable.getSize(); j++) {
				Object[] currIfaceRow = currIfaceTable.getRow(j);
				String lisName = (String) currIfaceRow[7];
				String svcOrPvc = (String) currIfaceRow[9];
				// Only SVC links with an LIS are checked. The LIS's ARP server, if it is defined
				// over a PVC, must name an existing PVC link.
				if (svcOrPvc.equals("SVC") && !lisName.equals("")) {
					// check the LIS subnet over which VC is defined
					// to see whether ARP Server is defined
					CimTable lisTable = wd.getLis();
					boolean arpServerNameEmpty = true;
					String ARPServerName = "";
					if (lisTable.getSize() > 0) {
						int index = getLisIndex(lisName);
						Object[] lisRow = lisTable.getRow(index);
						ARPServerName = (String) lisRow[3];
						arpServerNameEmpty = ARPServerName.equals("");
					}
					// ARP Server is defined
					if (!arpServerNameEmpty) {
						CimTable arpserverTable = wd.getARPServer();
						if (arpserverTable.getSize() > 0) {
							int index = getArpIndex(ARPServerName);
							Object[] row = arpserverTable.getRow(index);
							String arptype = (String) row[1];
							// ARP Server defined over PVC
							if (arptype.equals("RB_PVC")) {
								String pvc = (String) row[2];
								// complainedVCs makes sure each ARP server is reported once, even
								// when several SVC links share its LIS.
								if (!pvcLinkExists(pvc) && !complainedVCs.contains(ARPServerName)) {
									String[] array = {ARPServerName, pvc};
									arpserverPVCs += CimDefaultPlugin.getString(
											"ARPSRV_PVC", array);
									complainedVCs.addElement(ARPServerName);
									continue;
								}
								continue;
							}
						}
					}
				}
			}
		}
		boolean foundarpsPVCs = arpserverPVCs.equals("") ? true : false;
		if (!foundarpsPVCs) { // found a missing PVC
			successful = false;
			String message = "";
			if (isCommit) {
				message = "ACY00006";
			} else {
				message = "ACY00087";
			}
			String[] stuffArray3 = { arpserverPVCs };
			CimMessage cMessage =
				(CimDefaultPlugin.getCimMessage(message, stuffArray3));
			int mResp = CimUITools.displayMessage(
					pman, CimDefaultPlugin.getString("INCOMPLETE_CONFIG", null),
					cMessage, 3,
					1);
			if (CimExtendedTrace.cvTrcLvl) {
				CimException e = new CimException(cMessage);
				CimDefaultPlugin.cvTrace.traceException(e);
			}
			if (mResp != 0) {
				cdb.setTaskMenuActive(false); // stop the task
				if (isCommit) {
					throw new IllegalUserDataException(); // stay in the task
				} else { // report
					return false;
				}
			}
		}
		complete &= successful;
		// This returns true even when checks failed, as long as the user chose to continue each
		// time. Whether the data is complete is kept only in the complete field.
		return true;
	}

	
}
