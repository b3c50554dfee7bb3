/*
 * Handles the button presses and double clicks of a panel that lists FTP client configurations,
 * working on the shared FtpBean and on a client-info table whose rows line up index for index with
 * the displayed clients table. Add builds an empty row and opens a wizard. Edit and double click
 * load one row into the bean through initializeBeans and then open a property sheet. Copy, Remove
 * and Report act on the first selected row, and Commit and Cancel close the panel and return to
 * the task menu. Except for Commit and Cancel, each action runs only while the bean's
 * FTP_Clients_HandlerActive flag is clear; it sets the flag at the start and clears it again on
 * its normal exits, so an event arriving mid-action is ignored.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.ChoiceDescriptor;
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
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTextArea;

/**
 * Serves both the panel's buttons and its double clicks; both entry points share the same guard
 * flag and the same doEditEntry path.
 */
public class FTP_Clients_Handler extends EventHandler implements ActionListener, DoubleClickListener{

  private static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n5694-A01  (C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the IBM Corp.\n";
  private static final String CLASS = "FTP_Clients_Handler";
  private static final boolean DEBUG = false;

  /**
   * The clients list panel; it is the modal parent of every dialog opened here and is disposed on
   * Commit or Cancel.
   */
  private PanelManager pman = null;

  /**
   * Filled by type in the constructor; a type the panel manager does not supply stays null. ftpb,
   * nb and bsb are dereferenced below without checks, so those three must be present.
   */
  private NavigationBean nb = null;
  private ConfigDataBean cdb = null;
  private BasicSettingsBean bsb = null;
  private NetworkConnectionsBean ncb = null;
  private ServersBean sb = null;
  private Tn3270Bean tnb = null;
  private FtpBean ftpb = null;

  /**
   * Reloaded from ftpb before each action. clientInfo holds one Object[] row per client, read by
   * column number in initializeBeans, and Remove deletes the same index here and in the clients
   * table to keep the two aligned.
   */
  private FtpClientData ftpcData = null;
  private CimTable clientInfo = null;

  /**
   * Row cells are compared to these with equals, so a cell must hold exactly TRUE or FALSE in
   * upper case; in the two-way tests anything other than TRUE counts as false.
   */
  private String TRUE  = "TRUE";
  private String FALSE = "FALSE";

  /**
   * Set by initializeBeans and read by doEditEntry afterwards. It is true only when column 58
   * names a system SOCKS member, and socksConfigFile then holds column 57 for the LV_SOCKSFILE
   * label.
   */
  private boolean socksConfigFileSelection = false;
  private String socksConfigFile = null;


  public FTP_Clients_Handler(PanelManager pmanNew) {
    super(pmanNew);
    pman = pmanNew;
    // Each data bean is checked once and kept by type, so if two beans share a type the later one
    // wins. A null array leaves every bean field null.
    DataBean[] dbs = pman.getDataBeans();
    if (dbs != null) {
      for (int i=0; i<dbs.length; i++) {
        DataBean db = dbs[i];

        if (db instanceof NavigationBean) {
          nb = (NavigationBean) db;
        } else if (db instanceof ConfigDataBean) {
          cdb = (ConfigDataBean) db;
        } else if (db instanceof BasicSettingsBean) {
          bsb = (BasicSettingsBean) db;
        } else if (db instanceof NetworkConnectionsBean) {
          ncb = (NetworkConnectionsBean) db;
        } else if (db instanceof ServersBean) {
          sb = (ServersBean) db;
        } else if (db instanceof Tn3270Bean) {
          tnb = (Tn3270Bean) db;
        } else if (db instanceof FtpBean) {
          ftpb = (FtpBean) db;
        }
      }
    }
  }

  public void actionPerformed(ActionEvent ae) {
    Object source = ae.getSource();
    String button = "";
    // Buttons are identified by their component name, and any other source falls back to the
    // action command; both are matched against the same names below.
    if (source instanceof JButton) {
      button = ((JButton) source).getName();
    } else {
      button = ae.getActionCommand();
    }

    // Every event is traced before the guard is checked, including events that are then ignored.
    String log = "buttonpress " + button;
    CimDefaultPlugin.cvTrace.diagnostic(log, "FTP:FTP_Clients_Handler", "actionPerformed");


    PanelManager newPman = null;

    // Commit and Cancel run even while the guard flag is set, because they close this panel; both
    // are handled identically here.
    if (button.equals("COMMIT") || button.equals("CANCEL")) {
      ftpb.setLevel2_FTP_Active(false);
      ftpb.setFTP_PS_Main_HandlerActive(false);
      ftpb.setFTP_Clients_HandlerActive(false);

      ftpb.setFTP_TLS_Handler_Active(false);
      ftpb.setFTP_TLS_Ciphers_HandlerActive(false);
      // The guard stays true while the task menu is brought up and is cleared at the end of this
      // branch or when the menu cannot be built.
      ftpb.setFTP_Clients_HandlerActive(true);

      pman.dispose();

      // A task menu manager cached in the navigation bean is reused. Only when none is cached is a
      // new one built over the same data beans and marked exit-on-close.
      newPman = (PanelManager) nb.getManager("P_TASKMENU");

      if (newPman == null) {
        try {
          newPman = new PanelManager("com.ibm.tcp.TCPIP", "P_TASKMENU", pman.getDataBeans());
        } catch (DisplayManagerException dme) {
          // On failure the error is traced and the guard cleared; the clients panel has already
          // been disposed at this point.
          CimDefaultPlugin.cvTrace.traceException(dme);
          dme.printStackTrace();
          ftpb.setFTP_Clients_HandlerActive(false);
          return;
        }
        newPman.setExitOnClose(true);
      }
      // Registering the manager again keeps the cache pointing at the one now shown, whether it
      // was reused or new.
      nb.addManager("P_TASKMENU", newPman);
      newPman.activatePanel();
      newPman.setVisible(true);
      ftpb.setFTP_Clients_HandlerActive(false);
    } else if (! ftpb.isFTP_Clients_HandlerActive()) {
      ftpb.setFTP_Clients_HandlerActive(true);

      // Refetched on every press, so the action sees the bean's current client data and not the
      // values left from an earlier action.
      ftpcData = ftpb.getFtpClientData();
      clientInfo = ftpcData.getClientInfo();

      if (button.equals("B_ADD")) {
        // Marks the session as an add in the main wizard; doEditEntry sets ThisInMainWizard back
        // to false for edits, so add and edit can share the same bean.
        ftpb.setFromNewButton(true);
        ftpb.setThisInMainWizard(true);

        //create an empty entry in the clientInfo table, which will be filled by the wizard info
        ftpcData.setNewClientInfo_Row(ftpcData.createNewFtpClientRow());

        //initialize the Wizard Bean
        ftpb.initializeClientWizardBeans();

       	//create the wizard
        FTP_WZ_Client_StateMachine sm = new FTP_WZ_Client_StateMachine(pman.getDataBeans());
        // The state machine is built first and given its manager afterwards, because the manager's
        // constructor takes the state machine.
        WizardManager mgr = null;
        try {
          mgr =  new WizardManager("com.ibm.tcp.FTPServer", "FTP_WZ_Client", pman.getDataBeans(), sm);
        } catch (DisplayManagerException pore) {
          CimDefaultPlugin.cvTrace.traceException(pore);
          pore.printStackTrace();
        }
        sm.setWizardManager(mgr);
        mgr.setExitOnClose(false);

        //listen to the commit button
        FTP_WZ_Client_Handler handler = new FTP_WZ_Client_Handler(mgr.getPage(0));
        // One handler, bound to the wizard's first page, receives both commit and cancel.
        mgr.addCommitListener(handler);
        mgr.addCancelListener(handler);

        mgr.setModalRelativeTo(pman);

        // The Names page label shows the PDS name from the basic settings bean through the
        // DEFINED_PDS_CLIENT message.
        PanelManager pm = mgr.getPage("FTP_Wizard_Client_Names");
        pm.setComponentText("LV_PDS", CimDefaultPlugin.getString("DEFINED_PDS_CLIENT", new String[] { bsb.getPDSName() }));

        //Add text to the intro's
        pm = mgr.getPage("FTP_TLS");
        // The two security intro pages keep their existing titles with the client wizard title put
        // in front; a page titled T becomes client-title followed by T.
        String oldTitle = pm.getTitle();
        pm.setTitle(CimDefaultPlugin.getString("FTP_WIZARD_CLIENT_TITLE",null) + oldTitle);

        pm = mgr.getPage("FTP_Kerberos_TLS");
        String oldTitle2 = pm.getTitle();
        pm.setTitle(CimDefaultPlugin.getString("FTP_WIZARD_CLIENT_TITLE",null) + oldTitle2);


        mgr.setVisible(true);
      } else if (button.equals("B_EDIT")) {


        // Pushes the table's current selection from the panel into ftpb before it is read. A data
        // error is shown to the user, and processing goes on with whatever selection the bean
        // already holds.
        try {
          pman.applyChanges("TA_CLIENTS");
        } catch (IllegalUserDataException iude) {
          pman.handleDataException(iude);
        }

        // A selection is a list of row indexes held as strings and only the first is used; for
        // example a selection of {"2"} edits row 2. An empty selection clears the flag and ends
        // the action.
        if (ftpb.getTableClientConfigSelection().length == 0) { ftpb.setFTP_Clients_HandlerActive(false); return; }
        int editIndex = Integer.parseInt(ftpb.getTableClientConfigSelection()[0]);
        doEditEntry(editIndex);
      } else if (button.equals("B_COPY")) {
         try {
          pman.applyChanges("TA_CLIENTS");
        } catch (IllegalUserDataException iude) {
          pman.handleDataException(iude);
        }

        if (ftpb.getTableClientConfigSelection().length == 0) { ftpb.setFTP_Clients_HandlerActive(false); return; }
        int copyItemIndex = Integer.parseInt(ftpb.getTableClientConfigSelection()[0]);
        // Column 13 of the row is the configuration name, shown as the copy source. The source
        // index is stored in ftpb, and the new name starts empty for the copy dialog to fill.
        Object[] row = clientInfo.getRow(copyItemIndex);

        ftpb.setClientsTableIndex(copyItemIndex);
        ftpb.setcopyNewClientConfig("");

        try {
          newPman = new PanelManager("com.ibm.tcp.FTPServer", "FTP_CopyClient", pman.getDataBeans());
        } catch (DisplayManagerException pore) {
          CimDefaultPlugin.cvTrace.traceException(pore);
          pore.printStackTrace();
        }
        newPman.setExitOnClose(false);
        newPman.setModalRelativeTo(pman);

        // The copy dialog's own handler takes both its commit and its cancel; this handler only
        // opens the dialog.
        FTP_CopyClient_Handler pmh1 = new FTP_CopyClient_Handler(newPman);
        newPman.addCancelListener(pmh1);
        newPman.addCommitListener(pmh1);

        newPman.setComponentText("LV_SOURCECONFIG", (String) row[13]);
        newPman.setComponentText("LV_MEMBER_INTRO", CimDefaultPlugin.getString("DEFINED_PDS_CLIENT", new String[] { bsb.getPDSName() }));
        newPman.setVisible(true);
      } else if (button.equals("B_REMOVE")) {
        // Deletion is confirmed before the selection is even read, and any response other than 0
        // ends the action with nothing removed.
        int response = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("CONFIRM_DELETION", null),
                                                 CimDefaultPlugin.getString("REMOVING_FTP_CLIENT", null),
                                                 3, 1);
        if (response != 0) {  //0 = Yes
          ftpb.setFTP_Clients_HandlerActive(false);
          return;
        }

        try {
          pman.applyChanges("TA_CLIENTS");
        } catch (IllegalUserDataException iude) {
          pman.handleDataException(iude);
        }

        CimTable clientsTable = ftpb.getClientsTable();
        if (ftpb.getTableClientConfigSelection().length == 0) { ftpb.setFTP_Clients_HandlerActive(false); return; }
        int selectedIndex = Integer.parseInt(ftpb.getTableClientConfigSelection()[0]);
        // Column 0 of the clients table holds the configuration name; here it is used only in the
        // trace.
        String clientName = (String) clientsTable.getCell(0, selectedIndex);

        String traceMsg = "removing client " + selectedIndex + ", Config name: " + clientName;
        CimDefaultPlugin.cvTrace.diagnostic(traceMsg, "FTP: FTP_Clients_Handler", "actionPerformed");

        // The same index is deleted from the client-info table and from the displayed clients
        // table, which keeps the two aligned row for row.
        clientInfo.deleteRow(selectedIndex);
        clientsTable.deleteRow(selectedIndex);
        // Adjusts the selection after the delete. An empty table gets no selection, and removing
        // the last row moves the selection up one. With 5 rows and row 4 removed, the size becomes
        // 4, equal to the old index, so "3" is selected. Removing a middle row keeps the same
        // index, which now names the following row.
        if (clientsTable.getSize() == 0) {
          ftpb.setTableClientConfigSelection(new String[] {});
        } else if (selectedIndex == clientsTable.getSize()) {
          ftpb.setTableClientConfigSelection(new String[] {"" + (selectedIndex-1)});
        }

        pman.activatePanel();
        pman.activatePanel();
      } else if (button.equals("B_REPORT")) {
        try {
          pman.applyChanges("TA_CLIENTS");
        } catch (IllegalUserDataException iude) {
          pman.handleDataException(iude);
        }

        CimTable clientsTable = ftpb.getClientsTable();
        if (ftpb.getTableClientConfigSelection().length == 0) { ftpb.setFTP_Clients_HandlerActive(false); return; }
        int selectedIndex = Integer.parseInt(ftpb.getTableClientConfigSelection()[0]);
        String clientName = (String) clientsTable.getCell(0, selectedIndex);

        // Builds the report from the row's configuration lines, each followed by a carriage return
        // and line feed, so two lines a and b become a CR LF b CR LF.
        Vector configuration = FtpDataClientConfig.build(ftpb.getFtpClientData().getClientInfo(), selectedIndex, bsb.getPDSName());
        String text = "";
        for (int x = 0; x < configuration.size(); x++) {
          text = text + (String) configuration.elementAt(x) + "\r\n";
        }

        PanelManager pman1 = null;
        try {
          // The dialog label names the client and the text area gets the full text. Line wrap is
          // turned off so each configuration statement stays on one line. A failure to build the
          // dialog is only traced.
          pman1 = new PanelManager("com.ibm.tcp.FTPServer", "FTP_ReportClientConfig", pman.getDataBeans());
          pman1.setModalRelativeTo(pman);
          pman1.setComponentText("LB_CONFIGURATION", CimDefaultPlugin.getString("FTP_CLIENT_REPORT", new String[] { clientName }));
          pman1.setComponentText("TA_CONFIGURATION", text);
          ((JTextArea) pman1.getComponent("TA_CONFIGURATION")).setLineWrap(false);
          pman1.setVisible(true); }
        catch (DisplayManagerException dme) {
          CimDefaultPlugin.cvTrace.traceException(dme);
          dme.printStackTrace();
        }
      }
      // Clears the guard for every button handled in this branch, including names that match none
      // of the cases.
      ftpb.setFTP_Clients_HandlerActive(false);
    }
  }


  /***************************************************************************/
  /*                   DOUBLE CLICK  LISTENER                                */
  /***************************************************************************/
  public void itemDoubleClicked(DoubleClickEvent e) {

    // Same guard as actionPerformed, so a double click during another action is ignored.
    if (! ftpb.isFTP_Clients_HandlerActive()) {
      ftpb.setFTP_Clients_HandlerActive(true);

      try {
        pman.applyChanges("TA_CLIENTS");
      } catch (IllegalUserDataException iude) {
        pman.handleDataException(iude);
      }

      //return if item is null
      AbstractDescriptor selected = (ItemDescriptor)e.getItem();
      // With no item there is nothing to edit, so the flag is cleared before returning.
      if (selected == null) {
        ftpb.setFTP_Clients_HandlerActive(false);
        return;
      }

      // The item's name is its row index as a string, the same form the table selection uses; "4"
      // opens row 4 through the shared edit path.
      String name = selected.getName();
      int index = Integer.parseInt(name);

      String log = "doubleclick, index " + index;
      CimDefaultPlugin.cvTrace.diagnostic(log, "FTP:FTP_Clients_Handler", "itemDoubleClicked");
      doEditEntry(index);
      ftpb.setFTP_Clients_HandlerActive(false);
    }
  }

/************************************************************************************/
/***************************************************************************/
private void doEditEntry(int index) {
    // Records the index being edited in ftpb; the Copy action uses the same field for its source
    // row.
    ftpb.setClientsTableIndex(index);

    CimTable clientsTable = ftpb.getClientsTable();
    // Columns 0, 2 and 3 of the clients table are read only for the trace message.
    String configFileNdx = (String) clientsTable.getCell(0, index);
    String isTLS = (String) clientsTable.getCell(2, index);
    String isKerb = (String) clientsTable.getCell(3, index);
    String traceMsg = "editing Client: index=" + index + ", config: " + configFileNdx + ", tls: " + isTLS + ", kerb: " + isKerb;
    CimDefaultPlugin.cvTrace.diagnostic(traceMsg, "FTP:FTP_Clients_Handler", "doEditEntry");

    ftpcData = ftpb.getFtpClientData();
    clientInfo = ftpcData.getClientInfo();
    clientInfo.getRow(index);

    //initialize the Beans for this edit session
    initializeBeans(index);
    // initializeBeans must run before the sheet is built. It loads every page's bean values from
    // the row and sets socksConfigFileSelection, which is read below. Clearing ThisInMainWizard
    // marks this session as an edit rather than an add.
    ftpb.setThisInMainWizard(false);

    try {
        // The sheet is built over the same data beans, so its pages show the values
        // initializeBeans just stored in ftpb.
        PropertySheetManager psm = new PropertySheetManager("com.ibm.tcp.FTPServer",
                                                            "FTP_PS_Client_Main",
                                                            pman.getDataBeans());

        PanelManager pm = psm.getPage(0);
        FTP_PS_Client_Main_Handler pmh = new FTP_PS_Client_Main_Handler(pm);
        psm.addCommitListener(pmh);
        psm.addCancelListener(pmh);
        psm.setPageSwitchValidation(true);
        psm.setModalRelativeTo(pman);

        // Change text for PDS
        pm = psm.getPage("FTP_Main_Client_General");
        pm.setComponentText("LV_MEMBER_INTRO", CimDefaultPlugin.getString("DEFINED_PDS_CLIENT", new String[] { bsb.getPDSName() }));

        pm = psm.getPage("FTP_Main_Client_Restart");
        // The Restart and Socks page managers are kept in ftpb so that code holding only the bean
        // can reach those pages.
        ftpb.setFTP_Main_Client_RestartPM(pm);

        pm = psm.getPage("FTP_Main_Client_Socks");
        ftpb.setFTP_Main_Client_SocksPM(pm);

        // When the row names a system SOCKS member, the member name is shown, the LB_NONE label is
        // hidden, and the member list is refreshed to reflect the selection set in
        // initializeBeans.
        if (socksConfigFileSelection) {
          pm.setComponentText("LV_SOCKSFILE", socksConfigFile);
          pm.setVisible("LB_NONE", false);
          pm.refreshComponent("L_SOCKSCONFIGMEMBERS");
        }

        pm = psm.getPage("FTP_Main_Client_Timers");
        // Each timer's interval label, field and unit label are enabled together from the flag
        // initializeBeans set. A timer stored as 0 therefore arrives disabled, with its default
        // value shown.
        boolean enabled = ftpb.isClientFtpKeepAliveEnabled();
        if (enabled) {
          pm.setEnabled("LB_FTPKEEPALIVE_INTERVAL", true);
          pm.setEnabled("TF_FTPKEEPALIVE", true);
          pm.setEnabled("LB_FTPKEEPALIVE_SECONDS", true);
        } else {
          pm.setEnabled("LB_FTPKEEPALIVE_INTERVAL", false);
          pm.setEnabled("TF_FTPKEEPALIVE", false);
          pm.setEnabled("LB_FTPKEEPALIVE_SECONDS", false);
        }

        enabled = ftpb.isMyOpenTimeEnabled();
        if (enabled) {
          pm.setEnabled("LB_MYOPENTIME_INTERVAL", true);
          pm.setEnabled("TF_MYOPENTIME", true);
          pm.setEnabled("LB_MYOPENTIME_SECONDS", true);
        } else {
          pm.setEnabled("LB_MYOPENTIME_INTERVAL", false);
          pm.setEnabled("TF_MYOPENTIME", false);
          pm.setEnabled("LB_MYOPENTIME_SECONDS", false);
        }

        enabled = ftpb.isInactTimeEnabled();
        if (enabled) {
          pm.setEnabled("LB_INACTTIME_INTERVAL", true);
          pm.setEnabled("TF_INACTTIME", true);
          pm.setEnabled("LB_INACTTIME_SECONDS", true);
        } else {
          pm.setEnabled("LB_INACTTIME_INTERVAL", false);
          pm.setEnabled("TF_INACTTIME", false);
          pm.setEnabled("LB_INACTTIME_SECONDS", false);
        }

        enabled = ftpb.isClientCConnTimeEnabled();
        if (enabled) {
          pm.setEnabled("LB_DCONNTIME_INTERVAL", true);
          pm.setEnabled("TF_DCONNTIME", true);
          pm.setEnabled("LB_CONNTIME_SECONDS", true);
        } else {
          pm.setEnabled("LB_DCONNTIME_INTERVAL", false);
          pm.setEnabled("TF_DCONNTIME", false);
          pm.setEnabled("LB_CONNTIME_SECONDS", false);
        }
        // The sheet is shown only after every page is prepared. If it cannot be built, the error
        // is traced and nothing is shown.
        psm.setVisible(true);
    } catch (DisplayManagerException pore) {
      CimDefaultPlugin.cvTrace.traceException(pore);
      pore.printStackTrace();

    }

  }

/***************************************************************************/
  private void initializeBeans(int index) {

    // Turns the stored keywords of one client row into the radio-button IDs and values the pages
    // expect. Cells are cast to String, or to CimTable for the list columns 10, 33, 72 and 75, and
    // then compared with equals, so a null cell throws NullPointerException.
    Object[] row = clientInfo.getRow(index);

  //Security
     if (((String) row[54]).equals("REQUIRED")) {
       ftpb.setSecurityRequired(true);
     } else {
       ftpb.setSecurityRequired(false);
     }

     // Data and control protection keywords map to their buttons. A value outside the listed
     // keywords leaves the bean's earlier setting unchanged.
     if (((String) row[53]).equals("NEVER")) {
       ftpb.setDataSecurity("RB_D_NEVER");
     } else if (((String) row[53]).equals("CLEAR")) {
       ftpb.setDataSecurity("RB_D_CLEAR");
     } else if (((String) row[53]).equals("PRIVATE")) {
      ftpb.setDataSecurity("RB_D_PRIVATE");
     } else if (((String) row[53]).equals("SAFE")) {
       ftpb.setDataSecurity("RB_D_SAFE");
     }

     if (((String) row[52]).equals("CLEAR")) {
       ftpb.setControlSecurity("RB_CONTROL_CLEAR");
     } else if (((String) row[52]).equals("PRIVATE")) {
       ftpb.setControlSecurity("RB_CONTROL_PRIVATE");
     } else if (((String) row[52]).equals("SAFE")) {
       ftpb.setControlSecurity("RB_KERBCONTROL_SAFE");
     }
  //Passive Data Ports
     if (((String) row[24]).equals(TRUE)) {
       ftpb.setDataPorts("RB_EPSV");
     } else if (((String) row[28]).equals(TRUE)) {
       ftpb.setDataPorts("RB_FWFREINDLY");
     } else {
       ftpb.setDataPorts("RB_DEFAULT");
     }
  //remote command level
     if (((String) row[40]).equals("1")) {
       ftpb.setNetRcLevel("RB_NO");
     } else {
       ftpb.setNetRcLevel("RB_YES");
     }

  //config name
     ftpb.setClientConfigName((String) row[13]);

  //tls, gssapi
     if (((String) row[55]).equals("TLS")) {
       ftpb.setClientSecure_YesNo("RB_YES");
       ftpb.setClientSecurity("RB_TLS");
     } else if (((String) row[55]).equals("GSSAPI")) {
       ftpb.setClientSecure_YesNo("RB_YES");
       ftpb.setClientSecurity("RB_KERBEROS");
     } else {
       ftpb.setClientSecure_YesNo("RB_NO");
       ftpb.setClientSecurity("RB_TLS");
     }

  // Checkpoint/Restart
    if (((String) row[9]).equals("0") && ((String) row[46]).equals(FALSE)) {
      ftpb.setChkPtIntGroupImmediate("RB_NO");
      ftpb.setClientChkPtInt("10000");
      ftpb.setChkptPrefix("RB_HOME");
      ftpb.setRestGetImmediate("RB_NORESTGET");
    } else {
      if (((String) row[9]).equals("0")) {
        ftpb.setChkPtIntGroupImmediate("RB_NO");
        ftpb.setClientChkPtInt("10000");
      } else {
        ftpb.setChkPtIntGroupImmediate("RB_YES");
        ftpb.setClientChkPtInt((String) row[9]);
      }

      if (((String) row[46]).equals(TRUE)) {
        ftpb.setRestGetImmediate("RB_YESRESTGET");
      } else {
        ftpb.setRestGetImmediate("RB_NORESTGET");
      }

      // Column 8 equal to HOME or USERID selects that prefix; any other value, including an empty
      // one, selects Local.
      if (((String) row[8]).equals("HOME")) {
        ftpb.setChkptPrefix("RB_HOME");
      } else if (((String) row[8]).equals("USERID")) {
        ftpb.setChkptPrefix("RB_USERID");
      } else {
        ftpb.setChkptPrefix("RB_Local");
      }
    }

  //Extended message Level
    if (((String) row[11]).equals(TRUE)) {
      ftpb.setClientErrCodes("RB_TRUE");
    } else if (((String) row[11]).equals(FALSE)) {
      ftpb.setClientErrCodes("RB_FALSE");
    } else {
      ftpb.setClientErrCodes("RB_EXTENDED");
    }

    //Log ports and addresses
    ftpb.setLogClientErr(((String) row[34]).equals(TRUE));

    //Socks
    SOCKSConfigData socksConfigData = ftpb.getSOCKSConfigData();
    CimTable SOCKSInfo = socksConfigData.getSOCKSInfo();
    CimTable socksConfigFilesTable = ftpb.getSocksConfigFilesTable();
    socksConfigFilesTable.clearTable();
    for (int i=0; i<SOCKSInfo.getSize(); i++) {
      String[] socksConfigName = {(String) SOCKSInfo.getCell(0, i)};
      socksConfigFilesTable.addRow(socksConfigName);
    }

    // An empty column 57 means no SOCKS. Otherwise column 58 decides: empty means the client's own
    // file from column 57, and a name means that system member, preselected in the list.
    socksConfigFile = (String) row[57];
    socksConfigFileSelection = false;
    if (socksConfigFile.equals("")) {
      ftpb.setSocksConfig("RB_NOSOCKS");
      ftpb.setSocksConfigFile("");
      ftpb.setSocksConfigFilesSelection(new AbstractDescriptor[] {});
    } else {
      if (((String) row[58]).equals("")) {
      	ftpb.setSocksConfig("RB_USEMYSOCKS");
        ftpb.setSocksConfigFile(socksConfigFile);
        ftpb.setSocksConfigFilesSelection(new AbstractDescriptor[] {});
      } else {
      	socksConfigFileSelection = true;
        ftpb.setSocksConfig("RB_USEMSYSSOCKS");
        ftpb.setSocksConfigFile("");
        ItemDescriptor id = new ItemDescriptor((String) row[58], "");
        ftpb.setSocksConfigFilesSelection(new AbstractDescriptor[] {id});
      }
    }
    socksConfigData.setTemp_SOCKSInfo_Table(IpTools.copyTable(SOCKSInfo));

  //Client FTP Timers
    //ftp keep alive
    if (((String) row[27]).equals("0")) {
      ftpb.setClientFtpKeepAliveEnabled(false);
      ftpb.setClientFtpKeepAlive("7200");
    } else {
      ftpb.setClientFtpKeepAliveEnabled(true);
      ftpb.setClientFtpKeepAlive((String) row[27]);
    }

    //my open time
    if (((String) row[39]).equals("0")) {
      ftpb.setMyOpenTimeEnabled(false);
      ftpb.setMyOpenTime("60");
    } else {
  	  ftpb.setMyOpenTimeEnabled(true);
      ftpb.setMyOpenTime((String) row[39]);
    }


    //inact time
    if (((String) row[29]).equals("0")) {
      ftpb.setInactTimeEnabled(false);
      ftpb.setInactTime("120");
    } else {
      ftpb.setInactTimeEnabled(true);
      ftpb.setInactTime((String) row[29]);
    }

    //timeout control connection
    if (((String) row[6]).equals("0")) {
      ftpb.setClientCConnTimeEnabled(false);
      ftpb.setClientCConnTime("30");
    } else {
      ftpb.setClientCConnTimeEnabled(true);
      ftpb.setClientCConnTime((String) row[6]);
    }

    //timeout control connection while data transfer is in progress
    if (((String) row[16]).equals("0")) {
      ftpb.setDataCtTimeoutEnabled(false);
      ftpb.setDataCtTime("120");
    } else {
      ftpb.setDataCtTimeoutEnabled(true);
      ftpb.setDataCtTime((String) row[16]);
    }

    //timout data transfer
    if (((String) row[20]).equals("0")) {
      ftpb.setClientDConnTimeEnabled(false);
      ftpb.setClientDConnTime("120");
    } else {
      ftpb.setClientDConnTimeEnabled(true);
      ftpb.setClientDConnTime((String) row[20]);
    }


  //Client Server Interface for Collection Programs
    ftpb.setDb2((String) row[17]);
    ftpb.setDb2Plan((String) row[18]);

  //Behavior for SQL Files
    ftpb.setSpreadEnabled(((String) row[60]).equals(TRUE));


    // Column 61 chooses the SQL headings. NAMES selects names for both choices. ANY selects labels
    // with the no-label choice set to column names. Any other value selects labels with column
    // numbers.
    if (((String) row[61]).equals("NAMES")) {
      ftpb.setSqlCols("RB_NAMES");
      ftpb.setSqlNoLabels("RB_COLUMN_NAME");
    } else {
      ftpb.setSqlCols("RB_LABELS");
      if (((String) row[61]).equals("ANY")) {
        ftpb.setSqlNoLabels("RB_COLUMN_NAME");
      } else {
        ftpb.setSqlNoLabels("RB_COLUMN_NUMBERS");
      }
    }

    ftpb.setFileTypeSql(((String) row[26]).equals("SQL"));

  //Global translation for the control connection
    ftpb.setControlUserTable("");
    ftpb.setControlIconv("");

    // UTF-8 (column 25 TRUE) overrides the other choices. Otherwise a user table in column 7 takes
    // precedence over column 14, which is read as empty for default, FTP_STANDARD_TABLE, 7BIT, or
    // else an iconv name.
    if (((String) row[25]).equals(TRUE)) {
      ftpb.setControlTranslation("RB_ISO8859");
      ftpb.setUtf8Enabled(true);
    } else {
      ftpb.setUtf8Enabled(false);
      if (((String) row[7]).equals("")) {
        if (((String) row[14]).equals("")) {
      	  ftpb.setControlTranslation("RB_DEFAULT");
        } else if (((String) row[14]).equals("FTP_STANDARD_TABLE")) {
      	  ftpb.setControlTranslation("RB_STANDARD");
        } else if (((String) row[14]).equals("7BIT")) {
      	  ftpb.setControlTranslation("RB_ISO8859");
        } else {
          ftpb.setControlTranslation("RB_ICONV");
          ftpb.setControlIconv((String) row[14]);
        }
      } else {
        ftpb.setControlTranslation("RB_USERDEFINED");
    	ftpb.setControlUserTable((String) row[7]);
      }
    }

  //Default encoding for data connections
    //single-byte translation
    ftpb.setDataSingleUserDefined("");
    ftpb.setDataSingleIconvNet("");
    ftpb.setDataSingleIconvHost("");
    // Column 48 is empty, FTP_STANDARD_TABLE, a parenthesised pair, or else a user table name. The
    // empty test must come first because substring(0,1) throws on an empty string.
    String singleVal = (String) row[48];
    if (singleVal.equals("")) {
      ftpb.setDataSingle("RB_DEFAULT");
    } else if (singleVal.equals("FTP_STANDARD_TABLE")) {
      ftpb.setDataSingle("RB_STANDARD");
    } else if (singleVal.substring(0,1).equals("(")) {
    	ftpb.setDataSingle("RB_ICONV");
    	// For a pair such as (A,B), the text between the opening parenthesis and the first comma
    	// gives A. The text from after that comma up to the next closing parenthesis gives B.
    	int comma = singleVal.indexOf(",");
        String net = singleVal.substring(1, comma);
        String host = singleVal.substring(comma+1, singleVal.indexOf(")", comma));
        ftpb.setDataSingleIconvNet(host);
        ftpb.setDataSingleIconvHost(net);
    } else {
    	ftpb.setDataSingle("RB_USERDEFINED");
    	ftpb.setDataSingleUserDefined(singleVal);
    }

    // Substitution defaults to End and becomes Replace only when column 49 is TRUE.
    ftpb.setSingleSub("RB_END");
    if (((String) row[49]).equals(TRUE)) {
      ftpb.setSingleSub("RB_REPLACE");
    }

  //HFS Disposition on completion
    if (((String) row[12]).equals("DELETE")) {
      ftpb.setHfsCondDisp("RB_DELETE");
    } else {
      ftpb.setHfsCondDisp("RB_KEEP");
    }

  //List sub directories
    if (((String) row[32]).equals(TRUE)) {
      ftpb.setListSubDir("RB_SPAN");
    } else {
      ftpb.setListSubDir("RB_RESTRICT");
    }

  //Umask
    //map each digit onto one of the selectable values
    String cvUmask = (String) row[71];
    // Each of the three digits of column 71 is mapped to a selectable value: 1 becomes 0, 3
    // becomes 2, 5 becomes 4, 6 becomes 7, and other digits stay as they are. For example, 751
    // gives owner 7, group 4 and general 0. The value needs at least three characters, or
    // substring throws.
    String umaskOwner = cvUmask.substring(0,1);
    if (umaskOwner.equals("1")) {
    	umaskOwner = "0";
    }else if(umaskOwner.equals("3")) {
    	umaskOwner = "2";
    }else if(umaskOwner.equals("5")) {
    	umaskOwner = "4";
    }else if(umaskOwner.equals("6")) {
    	umaskOwner = "7";
    }

    String umaskGroup = cvUmask.substring(1,2);
    if (umaskGroup.equals("1")) {
    	umaskGroup = "0";
    }else if(umaskGroup.equals("3")) {
    	umaskGroup = "2";
    }else if(umaskGroup.equals("5")) {
    	umaskGroup = "4";
    }else if(umaskGroup.equals("6")) {
    	umaskGroup = "7";
     }

     String umaskGeneral = cvUmask.substring(2,3);
     if (umaskGeneral.equals("1")) {
     	umaskGeneral = "0";
    }else if(umaskGeneral.equals("3")) {
     	umaskGeneral = "2";
    }else if(umaskGeneral.equals("5")) {
     	umaskGeneral = "4";
    }else if(umaskGeneral.equals("6")) {
     	umaskGeneral = "7";
     }

     ftpb.setUmaskGroup(umaskGroup);
     ftpb.setUmaskOwner(umaskOwner);
     ftpb.setUmaskGeneral(umaskGeneral);

  //Default encoding for data connections
    String multiVal = (String) row[36];
    if (multiVal.equals("")) {
      ftpb.setMultiDataNet("");
      ftpb.setMultiDataHost("");
      ftpb.setEncoding("RB_SINGLE");
    } else {
      int comma = multiVal.indexOf(",");
      String net = multiVal.substring(1, comma);
      String host = multiVal.substring(comma+1, multiVal.indexOf(")", comma));

      ftpb.setMultiDataNet(host);
      ftpb.setMultiDataHost(net);

      if (((String) row[23]).equals("SBCS")) {
        ftpb.setEncoding("RB_SINGLE");
      } else {
    	ftpb.setEncoding("RB_MULTI");
      }
    }
    // All nine MBCS flags are cleared first. Then each name found in column 0 of the column 33
    // table turns one flag on; unknown names are ignored and repeated names change nothing.
    ftpb.setBig5Enabled(false);
    ftpb.setEucKanjiEnabled(false);
    ftpb.setHangeulEnabled(false);
    ftpb.setJis78KjEnabled(false);
    ftpb.setJis83KjEnabled(false);
    ftpb.setKsc5601Enabled(false);
    ftpb.setSChineseEnabled(false);
    ftpb.setSJisKanjiEnabled(false);
    ftpb.setTChineseEnabled(false);

    CimTable mypgmEncodings = (CimTable) row[33];

    for (int i=0; i<mypgmEncodings.getSize(); i++) {
      if (((String) mypgmEncodings.getCell(0,i)).equals("BIG5")) {
        ftpb.setBig5Enabled(true);
      }
      if (((String) mypgmEncodings.getCell(0,i)).equals("EUCKANJI")) {
        ftpb.setEucKanjiEnabled(true);
      }
      if (((String) mypgmEncodings.getCell(0,i)).equals("HANGEUL")) {
        ftpb.setHangeulEnabled(true);
      }
      if (((String) mypgmEncodings.getCell(0,i)).equals("JIS78KJ")) {
        ftpb.setJis78KjEnabled(true);
      }
      if (((String) mypgmEncodings.getCell(0,i)).equals("JIS83KJ")) {
        ftpb.setJis83KjEnabled(true);
      }
      if (((String) mypgmEncodings.getCell(0,i)).equals("KSC5601")) {
        ftpb.setKsc5601Enabled(true);
      }
      if (((String) mypgmEncodings.getCell(0,i)).equals("SCHINESE")) {
        ftpb.setSChineseEnabled(true);
      }
      if (((String) mypgmEncodings.getCell(0,i)).equals("SJISKANJI")) {
        ftpb.setSJisKanjiEnabled(true);
      }
      if (((String) mypgmEncodings.getCell(0,i)).equals("TCHINESE")) {
        ftpb.setTChineseEnabled(true);
      }
    }

  //LE/370
    if (((String) row[1]).equals(TRUE)) {
      ftpb.setAutoMount("RB_PERMIT");
    } else {
      ftpb.setAutoMount("RB_PREVENT");
     }

    if (((String) row[3]).equals(TRUE)) {
      ftpb.setAutoTapeMount("RB_PERMITTAPE");
    } else {
      ftpb.setAutoTapeMount("RB_PREVENTTAPE");
    }

    if (((String) row[12]).equals("CATLG")) {
      ftpb.setMvsCondDisp("RB_KEEP");
    } else {
      ftpb.setMvsCondDisp("RB_DELETE");
    }

    if (((String) row[65]).equals(TRUE)) {
      ftpb.setTrailingBlanks("RB_MAINTAIN");
    } else {
      ftpb.setTrailingBlanks("RB_REMOVE");
    }

    // Column 66 (truncate) is tested before column 76 (wrap), so truncate wins when both are TRUE;
    // when neither is TRUE, End is selected.
    if (((String) row[66]).equals(TRUE)) {
      ftpb.setWrapRecord("RB_TRUNCATE");
    } else if (((String) row[76]).equals(TRUE)) {
      ftpb.setWrapRecord("RB_WRAP");
    } else {
      ftpb.setWrapRecord("RB_END");
    }

    if (((String) row[44]).equals(TRUE)) {
      ftpb.setRdw("RB_RETAIN");
    } else {
      ftpb.setRdw("RB_DISCARD");
    }

    if (((String) row[0]).equals(TRUE)) {
      ftpb.setAsaTrans("RB_CONVERT");
    } else {
      ftpb.setAsaTrans("RB_NOCONVERT");
    }

    if (((String) row[77]).equals(TRUE)) {
      ftpb.setWRTapeFastIO("RB_BSAM");
    } else {
      ftpb.setWRTapeFastIO("RB_LE");
    }

    if (((String) row[22]).equals(TRUE)) {
      ftpb.setDirectoryMode("RB_LLQ");
    } else {
      ftpb.setDirectoryMode("RB_ALL");
    }

    ftpb.setMirgrateVol((String) row[38]);

    if (((String) row[2]).equals(TRUE)) {
      ftpb.setAutoRecall("RB_PERMIT");
    } else {
      ftpb.setAutoRecall("RB_PREVENT");
    }

    // A key ring location that is empty or starts with / is taken as an HFS path, and anything
    // else as a RACF name, with the unused name field cleared. The empty test comes first so
    // substring is never called on an empty string.
    String location = (String) row[31];
    if (location.equals("") || location.substring(0,1).equals("/")) {
      ftpb.setKeyRingLocation("RB_HFS");
      ftpb.setHfsName(location);
      ftpb.setRacfName("");
    } else {
      ftpb.setKeyRingLocation("RB_RACF");
      ftpb.setHfsName("");
      ftpb.setRacfName(location);
    }

    ftpb.setTlsTimeOut((String) row[64]);

  //Ciphers
    ftpb.setCiphersCB(null);
    CimTable ciphersTable = ftpb.getCiphersTable();
    ciphersTable.clearTable();

    ftpb.setCipherExportImmediate((String) row[63]);

    //the cipher's table does have the selected ciphers in it, we just have to retrieve them
    CimTable protocolList = (CimTable) row[10];
    // A non-empty column 10 list means custom ciphers: each cipher ID is turned into its display
    // string from the resources and added to the table. An empty list selects the defaults.
    if (protocolList.getSize() != 0) {
  	  ftpb.setCipherSelectImmediate("RB_CIPHERCUSTOM");
      String resource = "";
      for (int i=0; i<protocolList.getSize(); i++) {
        if (protocolList.getCell(0, i).equals("SSL_3DES_SHA")) {
          resource = CimDefaultPlugin.getString("CIPHER_3DES_SHA", null);
        } else if (protocolList.getCell(0, i).equals("SSL_RC4_SHA")) {
          resource = CimDefaultPlugin.getString("CIPHER_RC4_SHA", null);
        } else if (protocolList.getCell(0, i).equals("SSL_RC4_MD5")) {
          resource = CimDefaultPlugin.getString("CIPHER_RC4_128_MD5", null);
        } else if (protocolList.getCell(0, i).equals("SSL_RC4_MD5_EX")) {
          resource = CimDefaultPlugin.getString("CIPHER_RC4_40_MD5", null);
        } else if (protocolList.getCell(0, i).equals("SSL_RC2_MD5_EX")) {
          resource = CimDefaultPlugin.getString("CIPHER_RC2_MD5", null);
        } else if (protocolList.getCell(0, i).equals("SSL_DES_SHA")) {
          resource = CimDefaultPlugin.getString("CIPHER_DES_SHA", null);
        } else if (protocolList.getCell(0, i).equals("SSL_NULL_SHA")) {
          resource = CimDefaultPlugin.getString("CIPHER_NULL_SHA", null);
        } else if (protocolList.getCell(0, i).equals("SSL_NULL_MD5")) {
          resource = CimDefaultPlugin.getString("CIPHER_NULL_MD5", null);
        }
        String[] rowData = {resource};
        ciphersTable.addRow(rowData);
      }
    } else {
  	  ftpb.setCipherSelectImmediate("RB_CIPHERDEFAULTS");
    }


    //but, the CiphersCB ChoiceBox MUST have the ciphers in it
    if (protocolList.getSize() != 0) {
      CimTable protocolListNO = (CimTable) row[72];
      ChoiceDescriptor[] cd = new ChoiceDescriptor[protocolListNO.getSize()];
  	  for (int item=0; item<cd.length; item++) {
		    cd[item] = new ChoiceDescriptor(""+item, (String) protocolListNO.getCell(0, item));
	    }
      ftpb.setCiphersCBChoices(cd);
    } else {
      ftpb.initializeCiphersCB();
    }

    // Data Set Attributes
    ftpb.setPreviousDcbEnabled(false);
    ftpb.setPreviousDataClass(false);
    ftpb.setPreviousMgmtClass(false);
    ftpb.setFTP_WZ_MVS_DataSets_WM(null);

    // Column 19 sets UseDcbdsnEnabled. It must be set here, because the blksize, lrecl, recfm and
    // retpd choices below read it to pick DCB over SMS.
    if (((String) row[19]).equals("")) {  //datacb_dsn
      ftpb.setPreviousDcbEnabled(false);
      ftpb.setUseDcbdsnEnabled(false);
      ftpb.setDcbDsn("");
    } else {
      ftpb.setPreviousDcbEnabled(true);
      ftpb.setUseDcbdsnEnabled(true);
      ftpb.setDcbDsn((String) row[19]);
    }

    ftpb.setDataClass((String) row[15]);
    ftpb.setMgmtClass((String) row[37]);
    ftpb.setStorageClass((String) row[62]);

    // SMS is used when any of the data, management or storage classes (columns 15, 37 and 62) is
    // set. The previous flags track only the data and management classes.
    if (((String) row[15]).equals("") && ((String) row[37]).equals("") && ((String) row[62]).equals("")) {
      ftpb.setUseSmsEnabled(false);
      ftpb.setPreviousDataClass(false);
      ftpb.setPreviousMgmtClass(false);
    } else {
      ftpb.setUseSmsEnabled(true);
      if (((String) row[15]).equals("")) {
        ftpb.setPreviousDataClass(false);
      } else {
        ftpb.setPreviousDataClass(true);
      }
      if (((String) row[37]).equals("")) {
        ftpb.setPreviousMgmtClass(false);
      } else {
        ftpb.setPreviousMgmtClass(true);
      }
    }

    // Each attribute is Specify when its column has a value, otherwise DCB when a DCB data set is
    // in use, otherwise SMS; DCB and SMS show a default of 6233, 256 or VB. For example, an empty
    // blksize with column 19 set gives DCB and 6233.
    if (! ((String) row[4]).equals("")) {  //blksize
      // blksize specified
      ftpb.setUseBlksizeFrom("RB_BLKSIZE_Specify");
      ftpb.setBlockSize((String) row[4]);
    } else if (ftpb.isUseDcbdsnEnabled()) {
      ftpb.setUseBlksizeFrom("RB_BLKSIZE_DCB");
      ftpb.setBlockSize("6233");
    } else {
      ftpb.setUseBlksizeFrom("RB_BLKSIZE_SMS");
      ftpb.setBlockSize("6233");
    }

    if (! ((String) row[35]).equals("")) { //lrecl
      // lrecl specified
      ftpb.setUseLreclFrom("RB_LRECL_Specify");
      ftpb.setLrecl((String) row[35]);
    } else if (ftpb.isUseDcbdsnEnabled()) {
      ftpb.setUseLreclFrom("RB_LRECL_DCB");
      ftpb.setLrecl("256");
    } else {
      ftpb.setUseLreclFrom("RB_LRECL_SMS");
      ftpb.setLrecl("256");
    }

    if (! ((String) row[45]).equals("")) { //recfm
      // recfm specified
      ftpb.setUseRecfmFrom("RB_RECFM_Specify");
      ftpb.setRecFm((String) row[45]);
    } else if (ftpb.isUseDcbdsnEnabled()) {
      ftpb.setUseRecfmFrom("RB_RECFM_DCB");
      ftpb.setRecFm("VB");
    } else {
      ftpb.setUseRecfmFrom("RB_RECFM_SMS");
      ftpb.setRecFm("VB");
    }

    // A retention of NA becomes Specify with none and 1 day shown, and a number becomes Specify
    // with that many days. An empty value falls back to DCB or SMS with none.
    if (! ((String) row[47]).equals("")) { //retpd
      ftpb.setUseRetpdFromImmediate("RB_RETPD_Specify");
      if (((String) row[47]).equals("NA")) {
        ftpb.setRetpd("RB_RETPDValue_None");
        ftpb.setRetpdDays("1");
      } else {
        ftpb.setRetpd("RB_RETPDValue_Days");
        ftpb.setRetpdDays((String) row[47]);
      }
    } else if (ftpb.isUseDcbdsnEnabled()) {
      ftpb.setUseRetpdFromImmediate("RB_RETPD_DCB");
      ftpb.setRetpd("RB_RETPDValue_None");
      ftpb.setRetpdDays("1");
    } else {
      ftpb.setUseRetpdFromImmediate("RB_RETPD_SMS");
      ftpb.setRetpd("RB_RETPDValue_None");
      ftpb.setRetpdDays("1");
    }

    // Primary space in column 42 decides the whole space group. Empty means SMS with TRACK, 1 and
    // 1; otherwise the type, primary and secondary come from columns 59, 42 and 51.
    if (((String) row[42]).equals("")) {  //primary
      ftpb.setUseSpacetypeFrom("RB_SPACETYPE_SMS");
      ftpb.setSpaceType("TRACK");
      ftpb.setPrimary("1");
      ftpb.setSecondary("1");
    } else {
      ftpb.setUseSpacetypeFrom("RB_SPACETYPE_Specify");
      ftpb.setSpaceType((String) row[59]);
      ftpb.setPrimary((String) row[42]);
      ftpb.setSecondary((String) row[51]);
    }

    if (((String) row[21]).equals("")) { //directory
      ftpb.setUseDirectoryFrom("RB_DIRECTORY_SMS");
      ftpb.setDirectory("27");
    } else {
      ftpb.setUseDirectoryFrom("RB_DIRECTORY_Specify");
      ftpb.setDirectory((String) row[21]);
    }

    // Column 41 equal to PDS selects PDS; any other non-empty value selects PDSE.
    if (((String) row[41]).equals("")) { //nametype
      ftpb.setUseNametypeFrom("RB_PDSType_SMS");
      ftpb.setPdsType("RB_PDSType_PDS");
    } else {
      ftpb.setUseNametypeFrom("RB_PDSType_Specify");
      if (((String) row[41]).equals("PDS")) {
        ftpb.setPdsType("RB_PDSType_PDS");
      } else {
        ftpb.setPdsType("RB_PDSType_PDSE");
      }
    }

    // Volumes from column 75 replace any earlier list in the bean's table, and the volume
    // selection is then cleared.
    CimTable volumes_src = (CimTable) row[75];
    CimTable volumes_dest = ftpb.getVolumesTable();
    volumes_dest.clearTable();

    for (int x=0; x<volumes_src.getSize(); x++) {
      String volName = (String) volumes_src.getCell(0, x);
      String[] newRow = {volName};
      volumes_dest.addRow(newRow);
    }
    ftpb.setVolumesSelection(new String[] {});

    ftpb.setVcount((String) row[74]);

    // When their columns are empty, the unit name defaults to SYSDA and the unit count to 1.
    if (((String) row[73]).equals("")) { //unitname
      ftpb.setUnitNameSelection("RB_DEFAULT");
      ftpb.setUnitName("SYSDA");
    } else {
      ftpb.setUnitNameSelection("RB_UNITNAME_Specify");
      ftpb.setUnitName((String) row[73]);
    }

    if (((String) row[67]).equals("")) { //ucount
      ftpb.setUcount("1");
      ftpb.setUcountSelection("RB_UCOUNT_DEFAULT");
    } else {
      ftpb.setUcount((String) row[67]);
      ftpb.setUcountSelection("RB_UCOUNT_Specify");
    }
    //end Data Set Attributes
  }



}
