/*
 * Handles the panel that lists the configured FTP servers. Its buttons and double-clicks open the
 * add wizard, the edit property sheet, the copy dialog or the report sheet, or remove a server,
 * and commit or cancel returns to the task menu. All state lives in data beans taken from the
 * panel manager at construction, chiefly the FTP bean. That bean holds a full server data table
 * with one settings row per server and a shorter servers table shown on the panel, and both are
 * read at the same row index. A busy flag on the FTP bean is set at the start of each action and
 * cleared at its end, so an event that arrives meanwhile is ignored. Before editing,
 * initializeBeans turns one settings row into the bean properties the sheet pages use, and
 * doEditEntry then enables page controls from those properties.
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
 * Implements both listener types so a single instance can serve the panel's buttons and the
 * double-clicks on its server list.
 */
public class FTP_Servers_Handler extends EventHandler
  implements ActionListener, DoubleClickListener
{
  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Example Corp.\n";
  private static final String CLASS = "FTP_Servers_Handler";
  private static final boolean DEBUG = false;
  /**
   * The panel manager this handler was built for. It supplies the data beans, receives every
   * applyChanges call and is the modal parent of each dialog opened here.
   */
  private PanelManager pman;
  /**
   * Keeps panel managers by name; used to find or register the task-menu manager on commit or
   * cancel.
   */
  private NavigationBean nb;
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean sb;
  private Tn3270Bean tnb;
  /**
   * The FTP bean shared with the other FTP handlers. It holds the busy flag, the table selection,
   * both server tables and every property that initializeBeans fills.
   */
  private FtpBean ftpb;
  /**
   * Reloaded from the FTP bean at the start of each action and again in doEditEntry, so these
   * follow whatever server data the bean holds at that moment.
   */
  private FtpServerData ftpsData;
  private CimTable serverInfo;
  /**
   * Boolean settings are stored in cells as these upper-case strings. The comparisons use equals,
   * so any other text, including lower case, counts as false.
   */
  private String TRUE = "TRUE";
  private String FALSE = "FALSE";

  /**
   * Picks out each needed bean from the panel's data beans by its runtime type. If two beans share
   * a type, the later one wins. A type that is absent leaves its field null, and later code uses
   * ftpb, nb, bsb and cdb without checks, so the panel must carry those beans. A null array leaves
   * every field null.
   */
  public FTP_Servers_Handler(PanelManager pman)
  {
    super(pman);
    this.pman = pman;
    DataBean[] dataBeans = this.pman.getDataBeans();
    if (dataBeans != null)
    {
      for (int i = 0; i < dataBeans.length; i++)
      {
        DataBean bean = dataBeans[i];
        if ((bean instanceof NavigationBean)) {
          this.nb = ((NavigationBean)bean);
        } else if ((bean instanceof ConfigDataBean)) {
          this.cdb = ((ConfigDataBean)bean);
        } else if ((bean instanceof BasicSettingsBean)) {
          this.bsb = ((BasicSettingsBean)bean);
        } else if ((bean instanceof NetworkConnectionsBean)) {
          this.ncb = ((NetworkConnectionsBean)bean);
        } else if ((bean instanceof ServersBean)) {
          this.sb = ((ServersBean)bean);
        } else if ((bean instanceof Tn3270Bean)) {
          this.tnb = ((Tn3270Bean)bean);
        } else if ((bean instanceof FtpBean))
          this.ftpb = ((FtpBean)bean);
      }
    }
  }

  /**
   * A JButton is identified by its component name and any other source by its action command.
   * COMMIT and CANCEL skip the busy check and always return to the task menu. Every other name
   * runs only while the busy flag is clear and clears it again on each exit path. A name that
   * matches no branch just sets and clears the flag.
   */
  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();
    String name = "";
    if ((source instanceof JButton))
      name = ((JButton)source).getName();
    else
      name = event.getActionCommand();
    // Every button press is traced with its name before it is dispatched.
    CimDefaultPlugin.cvTrace.diagnostic(new StringBuffer("buttonpress ").append(name).toString(), "FTP:FTP_Servers_Handler", "actionPerformed");
    PanelManager manager = null;
    // Leaving the panel: reset the flags of each FTP dialog level, close this panel, then reuse or
    // build the task menu.
    if ((name.equals("COMMIT")) || (name.equals("CANCEL")))
    {
      this.ftpb.setLevel2_FTP_Active(false);
      this.ftpb.setFTP_PS_Main_HandlerActive(false);
      this.ftpb.setFTP_Servers_HandlerActive(false);
      this.ftpb.setFTP_TLS_Handler_Active(false);
      this.ftpb.setFTP_TLS_Ciphers_HandlerActive(false);
      this.ftpb.setFTP_Servers_HandlerActive(true);
      this.pman.dispose();
      // The task-menu manager is looked up first so an existing one is reused. A new one is built
      // from this panel's beans, with exit-on-close set, only when none is registered.
      manager = (PanelManager)this.nb.getManager("P_TASKMENU");
      if (manager == null)
      {
        try
        {
          manager = new PanelManager("com.ibm.tcp.TCPIP", "P_TASKMENU", this.pman.getDataBeans());
        }
        catch (DisplayManagerException e)
        {
          CimDefaultPlugin.cvTrace.traceException(e);
          e.printStackTrace();
          // If the task menu cannot be built, the busy flag is cleared before returning so later
          // events are not blocked.
          this.ftpb.setFTP_Servers_HandlerActive(false);
          return;
        }
        manager.setExitOnClose(true);
      }
      // Registering the manager, whether found or new, lets the next commit or cancel find it
      // again.
      this.nb.addManager("P_TASKMENU", manager);
      manager.activatePanel();
      manager.setVisible(true);
      this.ftpb.setFTP_Servers_HandlerActive(false);
    }
    else if (!this.ftpb.isFTP_Servers_HandlerActive())
    {
      // Claim the busy flag before doing anything else, so an event raised while a dialog opened
      // below is running is ignored until this action finishes.
      this.ftpb.setFTP_Servers_HandlerActive(true);
      // The server data is fetched again on every action because the bean may hold a different
      // object since the last event.
      this.ftpsData = this.ftpb.getFtpServerData();
      this.serverInfo = this.ftpsData.getServerInfo();
      if (name.equals("B_ADD"))
      {
        // Mark the bean as adding a new server inside the main wizard, and give it a blank server
        // row before the wizard pages are built.
        this.ftpb.setFromNewButton(true);
        this.ftpb.setThisInMainWizard(true);
        this.ftpsData.setNewServerInfo_Row(this.ftpsData.createNewFtpServerRow());
        this.ftpb.initializeWizardBeans();
        // The state machine and the wizard get this panel's data beans, so values written on the
        // wizard pages land in the same FTP bean.
        FTP_WZ_StateMachine machine = new FTP_WZ_StateMachine(this.pman.getDataBeans());
        WizardManager wizardManager = null;
        try
        {
          wizardManager = new WizardManager("com.ibm.tcp.FTPServer", "FTP_WZ", this.pman.getDataBeans(), machine);
        }
        catch (DisplayManagerException e)
        {
          CimDefaultPlugin.cvTrace.traceException(e);
          e.printStackTrace();
        }
        // The machine is told which wizard manager it drives. Exit-on-close is off, so closing the
        // wizard does not end the application.
        machine.setWizardManager(wizardManager);
        wizardManager.setExitOnClose(false);
        // One handler, built on the wizard's first page, receives both commit and cancel.
        FTP_WZ_Handler wizardHandler = new FTP_WZ_Handler(wizardManager.getPage(0));
        wizardManager.addCommitListener(wizardHandler);
        wizardManager.addCancelListener(wizardHandler);
        wizardManager.setModalRelativeTo(this.pman);
        // The anonymous page's manager is stored on the FTP bean so it can be reached through the
        // bean.
        this.ftpb.setFTP_Main_AnonymousPM(wizardManager.getPage("FTP_Main_Anonymous"));
        PanelManager namesPage = wizardManager.getPage("FTP_Wizard_Names");
        // Shows which partitioned data set the members belong to, using the name from the basic
        // settings bean.
        namesPage.setComponentText("LV_PDS", CimDefaultPlugin.getString("DEFINED_PDS", new String[] { this.bsb.getPDSName() }));
        PanelManager tlsPage = wizardManager.getPage("FTP_TLS");
        // Each of these page titles gets the FTP server title string from the plugin resources as
        // a prefix, with the page's own title kept after it.
        String tlsTitle = tlsPage.getTitle();
        tlsPage.setTitle(new StringBuffer().append(CimDefaultPlugin.getString("FTP_WIZARD_SERVER_TITLE", null)).append(tlsTitle).toString());
        PanelManager kerberosPage = wizardManager.getPage("FTP_Kerberos_TLS");
        String kerberosTitle = kerberosPage.getTitle();
        kerberosPage.setTitle(new StringBuffer().append(CimDefaultPlugin.getString("FTP_WIZARD_SERVER_TITLE", null)).append(kerberosTitle).toString());
        PanelManager anonymousPage = wizardManager.getPage("FTP_Main_Anonymous");
        String anonymousTitle = anonymousPage.getTitle();
        anonymousPage.setTitle(new StringBuffer().append(CimDefaultPlugin.getString("FTP_WIZARD_SERVER_TITLE", null)).append(anonymousTitle).toString());
        PanelManager kerberosTlsPage = wizardManager.getPage("FTP_Kerberos_TLS");
        // Two check boxes on the Kerberos and TLS page start out disabled for a new server.
        kerberosTlsPage.setEnabled("CH_RACFID", false);
        kerberosTlsPage.setEnabled("CH_PW", false);
        wizardManager.setVisible(true);
      }
      else if (name.equals("B_EDIT"))
      {
        try
        {
          // Push the table's on-screen state into the beans so the selection read next is current.
          // Invalid data is reported to the user, and processing then continues.
          this.pman.applyChanges("TA_SERVERS");
        }
        catch (IllegalUserDataException e)
        {
          this.pman.handleDataException(e);
        }
        String[] selection = this.ftpb.getTableProcSelection();
        // The selection holds row indexes as decimal strings. Without a selected row nothing is
        // done; only the first is used.
        if (selection == null || selection.length == 0)
        {
          this.ftpb.setFTP_Servers_HandlerActive(false);
          return;
        }
        // For example, a selection of {"2", "4"} opens row 2. Text that is not a decimal number
        // throws NumberFormatException here.
        int index = Integer.parseInt(selection[0]);
        doEditEntry(index);
      }
      else if (name.equals("B_COPY"))
      {
        try
        {
          this.pman.applyChanges("TA_SERVERS");
        }
        catch (IllegalUserDataException e)
        {
          this.pman.handleDataException(e);
        }
        // Copy reads the source values from the full server data row at the selected index, not
        // from the shorter servers table.
        CimTable servers = this.serverInfo;
        String[] selection = this.ftpb.getTableProcSelection();
        if (selection == null || selection.length == 0)
        {
          this.ftpb.setFTP_Servers_HandlerActive(false);
          return;
        }
        int index = Integer.parseInt(selection[0]);
        Object[] row = servers.getRow(index);
        // Record the source row and blank the three copy targets, so the copy dialog does not show
        // values left over from an earlier copy.
        this.ftpb.setServersTableIndex(index);
        this.ftpb.setcopyNewPort("");
        this.ftpb.setcopyNewConfig("");
        this.ftpb.setcopyNewProc("");
        try
        {
          manager = new PanelManager("com.ibm.tcp.FTPServer", "FTP_CopyServer", this.pman.getDataBeans());
        }
        catch (DisplayManagerException e)
        {
          CimDefaultPlugin.cvTrace.traceException(e);
          e.printStackTrace();
        }
        // The copy dialog is modal over this panel and does not exit on close. One handler takes
        // both commit and cancel.
        manager.setExitOnClose(false);
        manager.setModalRelativeTo(this.pman);
        FTP_CopyServer_Handler copyHandler = new FTP_CopyServer_Handler(manager);
        manager.addCancelListener(copyHandler);
        manager.addCommitListener(copyHandler);
        // Columns 76, 28 and 78 are the ones initializeBeans passes to setControlPort,
        // setConfigName and setProcName, so the dialog shows the source server's port,
        // configuration name and procedure name.
        manager.setComponentText("LV_SOURCE_PORT", (String)row[76]);
        manager.setComponentText("LV_SOURCECONFIG", (String)row[28]);
        manager.setComponentText("LV_SOURCEPROC", (String)row[78]);
        manager.setComponentText("LV_MEMBER_INTRO", CimDefaultPlugin.getString("DEFINED_PDS", new String[] { this.bsb.getPDSName() }));
        manager.setVisible(true);
      }
      else if (name.equals("B_REMOVE"))
      {
        // Confirmation comes first. Only an answer of 0 goes ahead; any other answer clears the
        // busy flag and returns before anything is changed.
        int answer = CimUITools.displayMessage(this.pman, CimDefaultPlugin.getString("CONFIRM_DELETION", null), CimDefaultPlugin.getString("REMOVING_FTP_SERVER", null), 3, 1);
        if (answer != 0)
        {
          this.ftpb.setFTP_Servers_HandlerActive(false);
          return;
        }
        try
        {
          this.pman.applyChanges("TA_SERVERS");
        }
        catch (IllegalUserDataException e)
        {
          this.pman.handleDataException(e);
        }
        // The proc name and port come from columns 0 and 1 of the servers table. The passive port
        // bounds come from columns 70 and 71 of the server data table. Both tables are read at the
        // same index.
        CimTable serversTable = this.ftpb.getServersTable();
        String[] selection = this.ftpb.getTableProcSelection();
        if (selection == null || selection.length == 0)
        {
          this.ftpb.setFTP_Servers_HandlerActive(false);
          return;
        }
        int index = Integer.parseInt(selection[0]);
        String procName = (String)serversTable.getCell(0, index);
        String port = (String)serversTable.getCell(1, index);
        Naming naming = this.cdb.getUserInput().getNaming();
        CimTable infoTable = this.ftpb.getFtpServerData().getServerInfo();
        String memberName = procName;
        String lowerPort = (String)infoTable.getCell(70, index);
        String upperPort = (String)infoTable.getCell(71, index);
        int portUsers = 0;
        int rangeUsers = 0;
        // A member name shorter than eight characters gets "1" appended before its port entry is
        // deleted, so "FTPD" becomes "FTPD1". Names of eight or more characters are used
        // unchanged.
        if (memberName.length() < 8) {
          memberName = new StringBuffer().append(memberName).append("1").toString();
        }
        // count servers sharing this control port and this passive port range
        for (int i = 0; i < infoTable.getSize(); i++)
        {
          String rowPort = (String)infoTable.getCell(76, i);
          String rowLower = (String)infoTable.getCell(70, i);
          String rowUpper = (String)infoTable.getCell(71, i);
          // The counts include the row being removed, so a count of 1 means no other server shares
          // that port or range.
          if (rowPort.equals(port)) {
            portUsers++;
          }
          if ((rowLower.equals(lowerPort)) && (rowUpper.equals(upperPort))) {
            rangeUsers++;
          }
        }
        // The control port entry for this member is always deleted. The entry one port below,
        // under member "*", is deleted only when portUsers is 1: removing a server on port 21 also
        // deletes 20 in that case.
        naming.deleteFtpPort(Integer.parseInt(port), memberName);
        if (portUsers == 1) {
          naming.deleteFtpPort(Integer.parseInt(port) - 1, "*");
        }
        // The passive range is updated to -1, -1 only when both bounds are set and this server is
        // the range's only user.
        if ((!lowerPort.equals("")) && (!upperPort.equals("")) && (rangeUsers == 1)) {
          naming.updateFtpPortRange(infoTable, index, -1, -1);
        }
        String message = new StringBuffer().append("removing server ").append(index).append(", Proc name: ").append(procName).append(", port: ").append(port).toString();
        CimDefaultPlugin.cvTrace.diagnostic(message, "FTP:FTP_Servers_Handler", "actionPerformed");
        // Rows are deleted from both tables at the same index so the tables stay aligned.
        infoTable.deleteRow(index);
        serversTable.deleteRow(index);
        // Repair the selection. An emptied table gets no selection, and removing the last row
        // moves the selection up one: with 3 rows, removing index 2 leaves size 2 and selects "1".
        // Otherwise the index is kept and now points at the row that moved up.
        if (serversTable.getSize() == 0) {
          this.ftpb.setTableProcSelection(new String[0]);
        } else if (index == serversTable.getSize()) {
          this.ftpb.setTableProcSelection(new String[] { new StringBuffer().append("").append(index - 1).toString() });
        }
        // The panel is activated again so it reflects the shortened table.
        this.pman.activatePanel();
        this.pman.activatePanel();
      }
      else if (name.equals("B_REPORT"))
      {
        try
        {
          this.pman.applyChanges("TA_SERVERS");
        }
        catch (IllegalUserDataException e)
        {
          this.pman.handleDataException(e);
        }
        CimTable serversTable = this.ftpb.getServersTable();
        String[] selection = this.ftpb.getTableProcSelection();
        if (selection == null || selection.length == 0)
        {
          this.ftpb.setFTP_Servers_HandlerActive(false);
          return;
        }
        int index = Integer.parseInt(selection[0]);
        String procName = (String)serversTable.getCell(0, index);
        String port = (String)serversTable.getCell(1, index);
        FtpServerData serverData = this.ftpb.getFtpServerData();
        // The report shows two texts built from the same server data row: configuration lines, and
        // procedure lines that also use the PDS name. Each line is followed by CRLF, so an empty
        // line list gives an empty text.
        Vector configLines = FtpDataConfig.build(serverData.getServerInfo(), index);
        String configText = "";
        for (int i = 0; i < configLines.size(); i++) {
          configText = new StringBuffer().append(configText).append((String)configLines.elementAt(i)).append("\r\n").toString();
        }
        Vector procLines = FtpProcConfig.build(serverData.getServerInfo(), this.bsb.getPDSName(), index);
        String procText = "";
        for (int i = 0; i < procLines.size(); i++) {
          procText = new StringBuffer().append(procText).append((String)procLines.elementAt(i)).append("\r\n").toString();
        }
        try
        {
          PropertySheetManager sheet = new PropertySheetManager("com.ibm.tcp.FTPServer", "FTP_PS_Report", this.pman.getDataBeans());
          PanelManager firstPage = sheet.getPage(0);
          FTP_PS_Report_Handler reportHandler = new FTP_PS_Report_Handler(firstPage);
          sheet.addCommitListener(reportHandler);
          sheet.addCancelListener(reportHandler);
          // Page switch validation is on. The sheet is modal over this panel, and its title names
          // the proc and port.
          sheet.setPageSwitchValidation(true);
          sheet.setModalRelativeTo(this.pman);
          sheet.setTitle(CimDefaultPlugin.getString("FTP_REPORT_TITLE", new String[] { procName, port }));
          PanelManager configPage = sheet.getPage("FTP_ReportConfig");
          // Line wrapping is turned off on both text areas so each generated line stays on one
          // row.
          configPage.setComponentText("TA_CONFIGURATION", configText);
          ((JTextArea)configPage.getComponent("TA_CONFIGURATION")).setLineWrap(false);
          PanelManager procPage = sheet.getPage("FTP_ReportProc");
          procPage.setComponentText("TA_CONFIGURATION", procText);
          ((JTextArea)procPage.getComponent("TA_CONFIGURATION")).setLineWrap(false);
          // The sheet's standard buttons are removed and replaced by a single Close button handled
          // by the report handler. If adding that button is rejected, the error is only traced.
          sheet.removeButtons(1);
          sheet.removeButtons(2);
          try
          {
            sheet.addUserButton("B_CLOSE", CimDefaultPlugin.getString("CLOSE", null), reportHandler);
          }
          catch (IllegalArgumentException e)
          {
            CimDefaultPlugin.cvTrace.traceException(e);
            e.printStackTrace();
          }
          sheet.setVisible(true);
        }
        catch (DisplayManagerException e)
        {
          CimDefaultPlugin.cvTrace.traceException(e);
          e.printStackTrace();
        }
      }
      // Every branch that reaches this point, including names that matched nothing, clears the
      // busy flag.
      this.ftpb.setFTP_Servers_HandlerActive(false);
    }
  }

  /**
   * Opens the edit sheet for the double-clicked row, guarded by the same busy flag as the buttons.
   * The item's name is its row index as a decimal string, so an item named "3" edits row 3. A
   * double-click on no item clears the flag and does nothing.
   */
  public void itemDoubleClicked(DoubleClickEvent event)
  {
    if (!this.ftpb.isFTP_Servers_HandlerActive())
    {
      this.ftpb.setFTP_Servers_HandlerActive(true);
      try
      {
        this.pman.applyChanges("TA_SERVERS");
      }
      catch (IllegalUserDataException e)
      {
        this.pman.handleDataException(e);
      }
      AbstractDescriptor item = (ItemDescriptor)event.getItem();
      if (item == null)
      {
        this.ftpb.setFTP_Servers_HandlerActive(false);
        return;
      }
      int index = Integer.parseInt(item.getName());
      String message = new StringBuffer().append("doubleclick, index ").append(index).toString();
      CimDefaultPlugin.cvTrace.diagnostic(message, "FTP:FTP_Servers_Handler", "itemDoubleClicked");
      doEditEntry(index);
      this.ftpb.setFTP_Servers_HandlerActive(false);
    }
  }

  /**
   * Loads the FTP bean from one existing server and opens the main property sheet on it.
   * initializeBeans must run before the controls are enabled below, because those checks read the
   * flags it sets. The index must be a valid row in both tables.
   */
  private void doEditEntry(int index)
  {
    // The edited row's index is recorded on the shared bean.
    this.ftpb.setServersTableIndex(index);
    CimTable serversTable = this.ftpb.getServersTable();
    String procName = (String)serversTable.getCell(0, index);
    String port = (String)serversTable.getCell(1, index);
    String cell2 = (String)serversTable.getCell(2, index);
    String cell3 = (String)serversTable.getCell(3, index);
    String message = new StringBuffer().append("editing server: index=").append(index).append(", ").append(procName).append(" ").append(port).append(" ").append(cell2).append("").append(cell3).toString();
    CimDefaultPlugin.cvTrace.diagnostic(message, "FTP:FTP_Servers_Handler", "doEditEntry");
    this.ftpsData = this.ftpb.getFtpServerData();
    this.serverInfo = this.ftpsData.getServerInfo();
    this.serverInfo.getRow(index);
    initializeBeans(index);
    // Editing happens outside the main wizard. The start directory warning flag is reset so that
    // warning can be issued again during this edit.
    this.ftpb.setThisInMainWizard(false);
    this.ftpb.setStartDirWarningIssued(false);
    try
    {
      PropertySheetManager sheet = new PropertySheetManager("com.ibm.tcp.FTPServer", "FTP_PS_Main", this.pman.getDataBeans());
      PanelManager firstPage = sheet.getPage(0);
      FTP_PS_Main_Handler mainHandler = new FTP_PS_Main_Handler(firstPage);
      sheet.addCommitListener(mainHandler);
      sheet.addCancelListener(mainHandler);
      sheet.setPageSwitchValidation(true);
      sheet.setModalRelativeTo(this.pman);
      // The basic and anonymous page managers are stored on the bean so they can be reached
      // through it.
      PanelManager basicPage = sheet.getPage("FTP_Main_Basic");
      this.ftpb.setFTP_Main_BasicPM(basicPage);
      this.ftpb.setFTP_Main_AnonymousPM(sheet.getPage("FTP_Main_Anonymous"));
      basicPage.setComponentText("LV_MEMBER_INTRO", CimDefaultPlugin.getString("DEFINED_PDS", new String[] { this.bsb.getPDSName() }));
      PanelManager sqlPage = sheet.getPage("FTP_Main_SQL");
      // The file type group and its combo box are hidden on the SQL page of this sheet.
      sqlPage.setVisible("GB_FILETYPE", false);
      sqlPage.setVisible("CB_FILETYPE", false);
      PanelManager attackPage = sheet.getPage("FTP_Main_AttackPrevention");
      // Each control here is enabled or disabled from a flag that initializeBeans has just set, so
      // the sheet opens in a state that matches the stored values.
      if (this.ftpb.isAccessErrorMsgs()) {
        attackPage.setEnabled("CH_LOG", true);
      } else {
        attackPage.setEnabled("CH_LOG", false);
      }
      PanelManager timersPage = sheet.getPage("FTP_Main_Timers");
      // For each timer, the label, the field and the units label follow one enabled flag.
      // initializeBeans sets that flag false when the stored value is "0".
      if (this.ftpb.isInactiveEnabled())
      {
        timersPage.setEnabled("LB_INACTIVE_INTERVAL", true);
        timersPage.setEnabled("TF_INACTIVE", true);
        timersPage.setEnabled("LB_INACTIVE_SECONDS", true);
      }
      else
      {
        timersPage.setEnabled("LB_INACTIVE_INTERVAL", false);
        timersPage.setEnabled("TF_INACTIVE", false);
        timersPage.setEnabled("LB_INACTIVE_SECONDS", false);
      }
      if (this.ftpb.isFtpKeepAliveEnabled())
      {
        timersPage.setEnabled("LB_FTPKEEPALIVE_INTERVAL", true);
        timersPage.setEnabled("TF_FTPKEEPALIVE", true);
        timersPage.setEnabled("LB_FTPKEEPALIVE_SECONDS", true);
      }
      else
      {
        timersPage.setEnabled("LB_FTPKEEPALIVE_INTERVAL", false);
        timersPage.setEnabled("TF_FTPKEEPALIVE", false);
        timersPage.setEnabled("LB_FTPKEEPALIVE_SECONDS", false);
      }
      if (this.ftpb.isDataTimeoutEnabled())
      {
        timersPage.setEnabled("LB_DATATIMEOUT_INTERVAL", true);
        timersPage.setEnabled("TF_DATATIMEOUT", true);
        timersPage.setEnabled("LB_DATATIMEOUT_SECONDS", true);
      }
      else
      {
        timersPage.setEnabled("LB_DATATIMEOUT_INTERVAL", false);
        timersPage.setEnabled("TF_DATATIMEOUT", false);
        timersPage.setEnabled("LB_DATATIMEOUT_SECONDS", false);
      }
      if (this.ftpb.isDConnTimeEnabled())
      {
        timersPage.setEnabled("LB_DCONNTIME_INTERVAL", true);
        timersPage.setEnabled("TF_DCONNTIME", true);
        timersPage.setEnabled("LB_CONNTIME_SECONDS", true);
      }
      else
      {
        timersPage.setEnabled("LB_DCONNTIME_INTERVAL", false);
        timersPage.setEnabled("TF_DCONNTIME", false);
        timersPage.setEnabled("LB_CONNTIME_SECONDS", false);
      }
      if (this.ftpb.isChkPtIntEnabled())
      {
        timersPage.setEnabled("LB_NUM_RECORDS", true);
        timersPage.setEnabled("TF_NUMBER_RECORDS", true);
      }
      else
      {
        timersPage.setEnabled("LB_NUM_RECORDS", false);
        timersPage.setEnabled("TF_NUMBER_RECORDS", false);
      }
      PanelManager securityPage = sheet.getPage("FTP_Main_Basic");
      // The security button is enabled only when TLS or Kerberos is enabled for this server.
      if ((this.ftpb.isTlsEnabled()) || (this.ftpb.isKerberosEnabled())) {
        securityPage.setEnabled("B_SECURITY", true);
      } else {
        securityPage.setEnabled("B_SECURITY", false);
      }
      sheet.setVisible(true);
    }
    catch (DisplayManagerException e)
    {
      CimDefaultPlugin.cvTrace.traceException(e);
      e.printStackTrace();
    }
  }

  /**
   * Copies one server data row into FTP bean properties, mostly as radio button identifiers,
   * booleans or text. Cells are cast to String, except columns 26, 62, 127 and 130, which hold
   * nested CimTables. A null cell, or a text cell shorter than a substring below needs, throws.
   * Settings that depend on several cells are worked out here from the stored values.
   */
  private void initializeBeans(int index)
  {
    Object[] row = this.serverInfo.getRow(index);
    if (((String)row[90]).equals("REQUIRED")) {
      this.ftpb.setSecurityRequired(true);
    } else {
      this.ftpb.setSecurityRequired(false);
    }
    // Column 91 controls client authentication. "NO_CLIENT_AUTH" turns it and both sub-options
    // off. "REQUIRED" turns it on with setRacfId false, and any other value turns it on with
    // setRacfId true. In the last two cases the secure password flag is true unless column 93 is
    // "REQUIRED".
    if (((String)row[91]).equals("NO_CLIENT_AUTH"))
    {
      this.ftpb.setClientAuthEnabled(false);
      this.ftpb.setRacfId(false);
      this.ftpb.setSecurePassword(false);
    }
    else if (((String)row[91]).equals("REQUIRED"))
    {
      this.ftpb.setClientAuthEnabled(true);
      this.ftpb.setRacfId(false);
      if (((String)row[93]).equals("REQUIRED")) {
        this.ftpb.setSecurePassword(false);
      } else {
        this.ftpb.setSecurePassword(true);
      }
    }
    else
    {
      this.ftpb.setClientAuthEnabled(true);
      this.ftpb.setRacfId(true);
      if (((String)row[93]).equals("REQUIRED")) {
        this.ftpb.setSecurePassword(false);
      } else {
        this.ftpb.setSecurePassword(true);
      }
    }
    // If column 89 or 88 holds an unrecognized value, the matching security setter is not called
    // and the bean keeps its previous value.
    if (((String)row[89]).equals("NEVER")) {
      this.ftpb.setDataSecurity("RB_D_NEVER");
    } else if (((String)row[89]).equals("CLEAR")) {
      this.ftpb.setDataSecurity("RB_D_CLEAR");
    } else if (((String)row[89]).equals("PRIVATE")) {
      this.ftpb.setDataSecurity("RB_D_PRIVATE");
    } else if (((String)row[89]).equals("SAFE")) {
      this.ftpb.setDataSecurity("RB_D_SAFE");
    }
    if (((String)row[88]).equals("CLEAR")) {
      this.ftpb.setControlSecurity("RB_CONTROL_CLEAR");
    } else if (((String)row[88]).equals("PRIVATE")) {
      this.ftpb.setControlSecurity("RB_CONTROL_PRIVATE");
    } else if (((String)row[88]).equals("SAFE")) {
      this.ftpb.setControlSecurity("RB_KERBCONTROL_SAFE");
    }
    if (((String)row[2]).equals(this.TRUE)) {
      this.ftpb.setAnonSupportImmediate("RB_ANON_YES");
    } else {
      this.ftpb.setAnonSupportImmediate("RB_ANON_NO");
    }
    // Column 13 equal to "3" selects restricted anonymous access; any other value selects
    // unrestricted.
    if (((String)row[13]).equals("3")) {
      this.ftpb.setAnonRestrictImmediate("RB_RESTRICT_YES");
    } else {
      this.ftpb.setAnonRestrictImmediate("RB_RESTRICT_NO");
    }
    // An empty anonymous user ID column selects the default anonymous ID and clears the stored ID.
    if (((String)row[3]).equals(""))
    {
      this.ftpb.setAnonUidImmediate("RB_UID_ANON");
      this.ftpb.setAnonUserId("");
    }
    else
    {
      this.ftpb.setAnonUidImmediate("RB_UID_SPECIFIED");
      this.ftpb.setAnonUserId((String)row[3]);
    }
    // Column 4 has three cases: "SURROGATE", empty, or an explicit password that is copied to the
    // bean. The first two clear the stored password.
    if (((String)row[4]).equals("SURROGATE"))
    {
      this.ftpb.setAnonPwImmediate("RB_PW_SURROGATE");
      this.ftpb.setAnonPassWord("");
    }
    else if (((String)row[4]).equals(""))
    {
      this.ftpb.setAnonPwImmediate("RB_PW_YES");
      this.ftpb.setAnonPassWord("");
    }
    else
    {
      this.ftpb.setAnonPwImmediate("RB_PW_NO");
      this.ftpb.setAnonPassWord((String)row[4]);
    }
    // Any value in column 41 other than "NO" or "WARNING" maps to the fail option.
    if (((String)row[41]).equals("NO")) {
      this.ftpb.setAnonEmail("RB_EMAIL_IGNORE");
    } else if (((String)row[41]).equals("WARNING")) {
      this.ftpb.setAnonEmail("RB_EMAIL_WARN");
    } else {
      this.ftpb.setAnonEmail("RB_EMAIL_FAIL");
    }
    // Access error messages are flagged when column 0 is "FALSE", the reverse of the other boolean
    // cells.
    this.ftpb.setAccessErrorMsgs(((String)row[0]).equals(this.FALSE));
    this.ftpb.setDebugAccEnabled(((String)row[36]).equals(this.TRUE));
    if (((String)row[82]).equals("1")) {
      this.ftpb.setReplySecurityLevel(true);
    } else {
      this.ftpb.setReplySecurityLevel(false);
    }
    this.ftpb.setDebugOnSite(((String)row[37]).equals(this.TRUE));
    this.ftpb.setDumpOnSite(((String)row[40]).equals(this.TRUE));
    if (((String)row[73]).equals("ACCEPT")) {
      this.ftpb.setPortCommand("RB_YES");
    } else {
      this.ftpb.setPortCommand("RB_NO");
    }
    this.ftpb.setPortIpAddr(((String)row[74]).equals("NOREDIRECT"));
    this.ftpb.setPortPort(((String)row[75]).equals("NOLOWPORTS"));
    this.ftpb.setBanner((String)row[21]);
    this.ftpb.setLoginMsg((String)row[63]);
    this.ftpb.setAnonymousLoginMsg((String)row[14]);
    this.ftpb.setAdminEmailAddress((String)row[1]);
    this.ftpb.setMvsInfo((String)row[68]);
    this.ftpb.setAnonMvsInfo((String)row[15]);
    this.ftpb.setHfsInfo((String)row[52]);
    this.ftpb.setAnonHfsInfo((String)row[12]);
    this.ftpb.setControlPort((String)row[76]);
    this.ftpb.setLowerPort((String)row[70]);
    this.ftpb.setUpperPort((String)row[71]);
    this.ftpb.setConfigName((String)row[28]);
    this.ftpb.setProcName((String)row[78]);
    if (((String)row[43]).equals(this.TRUE)) {
      this.ftpb.setTlsEnabledImmediate(true);
    } else {
      this.ftpb.setTlsEnabledImmediate(false);
    }
    if (((String)row[44]).equals(this.TRUE)) {
      this.ftpb.setKerberosEnabledImmediate(true);
    } else {
      this.ftpb.setKerberosEnabledImmediate(false);
    }
    if (((String)row[116]).equals("HFS")) {
      this.ftpb.setStartDir("RB_STARTHFS");
    } else {
      this.ftpb.setStartDir("RB_STARTMVS");
    }
    this.ftpb.setAutoLog(((String)row[17]).equals(this.TRUE));
    if (((String)row[56]).equals("1")) {
      this.ftpb.setJesInterfaceLevel("RB_JES_USERID");
    } else {
      this.ftpb.setJesInterfaceLevel("RB_JES_JESSPOOL");
    }
    this.ftpb.setJesEntryLimit((String)row[55]);
    this.ftpb.setJesLRecL((String)row[57]);
    this.ftpb.setJesPutGetTO((String)row[58]);
    // A "*" record format is stored as the token "SPLAT"; other values are stored unchanged.
    if (((String)row[59]).equals("*")) {
      this.ftpb.setJesRecfm("SPLAT");
    } else {
      this.ftpb.setJesRecfm((String)row[59]);
    }
    // Column 94 "STD" or column 95 "TYPE119" selects logging of everything. Otherwise logging is
    // off if all twelve per-command cells are empty, and only the selected commands are logged if
    // any cell is set. Both of those cases set type 118 off and type 119 on.
    if ((((String)row[94]).equals("STD")) || (((String)row[95]).equals("TYPE119")))
    {
      this.ftpb.setSmf("RB_LOGALL");
      this.ftpb.setAllType119(((String)row[95]).equals("TYPE119"));
      this.ftpb.setAllType118(((String)row[94]).equals("STD"));
    }
    else if ((((String)row[96]).equals("")) && (((String)row[97]).equals("")) && (((String)row[98]).equals("")) && (((String)row[99]).equals("")) && (((String)row[103]).equals("")) && (((String)row[104]).equals("")) && (((String)row[105]).equals("")) && (((String)row[106]).equals("")) && (((String)row[107]).equals("")) && (((String)row[108]).equals("")) && (((String)row[111]).equals("")) && (((String)row[112]).equals("")))
    {
      this.ftpb.setSmf("RB_NOSMF");
      this.ftpb.setAllType118(false);
      this.ftpb.setAllType119(true);
    }
    else
    {
      this.ftpb.setSmf("RB_LOGSELECTED");
      this.ftpb.setAllType118(false);
      this.ftpb.setAllType119(true);
    }
    this.ftpb.setCallSmfExit(((String)row[100]).equals(this.TRUE));
    this.ftpb.setSmfJes(((String)row[101]).equals(this.TRUE));
    this.ftpb.setSmfSql(((String)row[109]).equals(this.TRUE));
    this.ftpb.setSyslogRealIDs(((String)row[51]).equals(this.TRUE));
    this.ftpb.setSyslogAnonIDs(((String)row[9]).equals(this.TRUE));
    // The logging popup manager is cleared before the per-command settings are loaded.
    this.ftpb.setFTP_Main_Logging_Popup_PM(null);
    // Each logged command uses a pair of cells: the first holds a type 118 subtype, and the second
    // holds "TYPE119" or is empty. If both are empty, the command is off, with subtype "STD" and
    // type 119 on. Otherwise the command is on, type 118 is on only when the first cell has a
    // value (which becomes the subtype), and type 119 follows the second cell.
    if ((((String)row[96]).equals("")) && (((String)row[97]).equals("")))
    {
      this.ftpb.setAPPENDImmediate(false);
      this.ftpb.setAPPEND_T118(false);
      this.ftpb.setAPPEND_Subtype("STD");
      this.ftpb.setAPPEND_T119(true);
    }
    else
    {
      this.ftpb.setAPPENDImmediate(true);
      if (((String)row[96]).equals(""))
      {
        this.ftpb.setAPPEND_T118(false);
        this.ftpb.setAPPEND_Subtype("STD");
      }
      else
      {
        this.ftpb.setAPPEND_T118(true);
        this.ftpb.setAPPEND_Subtype((String)row[96]);
      }
      this.ftpb.setAPPEND_T119(((String)row[97]).equals("TYPE119"));
    }
    // DELETE follows the same pair rule with columns 98 and 99.
    if ((((String)row[98]).equals("")) && (((String)row[99]).equals("")))
    {
      this.ftpb.setDELETEImmediate(false);
      this.ftpb.setDELETE_T118(false);
      this.ftpb.setDELETE_Subtype("STD");
      this.ftpb.setDELETE_T119(true);
    }
    else
    {
      this.ftpb.setDELETEImmediate(true);
      if (((String)row[98]).equals(""))
      {
        this.ftpb.setDELETE_T118(false);
        this.ftpb.setDELETE_Subtype("STD");
      }
      else
      {
        this.ftpb.setDELETE_T118(true);
        this.ftpb.setDELETE_Subtype((String)row[98]);
      }
      this.ftpb.setDELETE_T119(((String)row[99]).equals("TYPE119"));
    }
    // Logon failures follow the same pair rule with columns 103 and 104.
    if ((((String)row[103]).equals("")) && (((String)row[104]).equals("")))
    {
      this.ftpb.setLogonFailuresImmediate(false);
      this.ftpb.setLogonFailures_T118(false);
      this.ftpb.setLogonFailures_Subtype("STD");
      this.ftpb.setLogonFailures_T119(true);
    }
    else
    {
      this.ftpb.setLogonFailuresImmediate(true);
      if (((String)row[103]).equals(""))
      {
        this.ftpb.setLogonFailures_T118(false);
        this.ftpb.setLogonFailures_Subtype("STD");
      }
      else
      {
        this.ftpb.setLogonFailures_T118(true);
        this.ftpb.setLogonFailures_Subtype((String)row[103]);
      }
      this.ftpb.setLogonFailures_T119(((String)row[104]).equals("TYPE119"));
    }
    // RENAME follows the same pair rule with columns 105 and 106.
    if ((((String)row[105]).equals("")) && (((String)row[106]).equals("")))
    {
      this.ftpb.setRENAMEImmediate(false);
      this.ftpb.setRENAME_T118(false);
      this.ftpb.setRENAME_Subtype("STD");
      this.ftpb.setRENAME_T119(true);
    }
    else
    {
      this.ftpb.setRENAMEImmediate(true);
      if (((String)row[105]).equals(""))
      {
        this.ftpb.setRENAME_T118(false);
        this.ftpb.setRENAME_Subtype("STD");
      }
      else
      {
        this.ftpb.setRENAME_T118(true);
        this.ftpb.setRENAME_Subtype((String)row[105]);
      }
      this.ftpb.setRENAME_T119(((String)row[106]).equals("TYPE119"));
    }
    // RETRIEVE follows the same pair rule with columns 107 and 108.
    if ((((String)row[107]).equals("")) && (((String)row[108]).equals("")))
    {
      this.ftpb.setRETRIEVEImmediate(false);
      this.ftpb.setRETRIEVE_T118(false);
      this.ftpb.setRETRIEVE_Subtype("STD");
      this.ftpb.setRETRIEVE_T119(true);
    }
    else
    {
      this.ftpb.setRETRIEVEImmediate(true);
      if (((String)row[107]).equals(""))
      {
        this.ftpb.setRETRIEVE_T118(false);
        this.ftpb.setRETRIEVE_Subtype("STD");
      }
      else
      {
        this.ftpb.setRETRIEVE_T118(true);
        this.ftpb.setRETRIEVE_Subtype((String)row[107]);
      }
      this.ftpb.setRETRIEVE_T119(((String)row[108]).equals("TYPE119"));
    }
    // STORE follows the same pair rule with columns 111 and 112.
    if ((((String)row[111]).equals("")) && (((String)row[112]).equals("")))
    {
      this.ftpb.setSTOREImmediate(false);
      this.ftpb.setSTORE_T118(false);
      this.ftpb.setSTORE_Subtype("STD");
      this.ftpb.setSTORE_T119(true);
    }
    else
    {
      this.ftpb.setSTOREImmediate(true);
      if (((String)row[111]).equals(""))
      {
        this.ftpb.setSTORE_T118(false);
        this.ftpb.setSTORE_Subtype("STD");
      }
      else
      {
        this.ftpb.setSTORE_T118(true);
        this.ftpb.setSTORE_Subtype((String)row[111]);
      }
      this.ftpb.setSTORE_T119(((String)row[112]).equals("TYPE119"));
    }
    this.ftpb.setDb2((String)row[32]);
    this.ftpb.setDb2Plan((String)row[33]);
    this.ftpb.setSpreadEnabled(((String)row[114]).equals(this.TRUE));
    if (((String)row[115]).equals("NAMES"))
    {
      this.ftpb.setSqlCols("RB_NAMES");
      this.ftpb.setSqlNoLabels("RB_COLUMN_NAME");
    }
    else
    {
      this.ftpb.setSqlCols("RB_LABELS");
      if (((String)row[115]).equals("ANY")) {
        this.ftpb.setSqlNoLabels("RB_COLUMN_NAME");
      } else {
        this.ftpb.setSqlNoLabels("RB_COLUMN_NUMBERS");
      }
    }
    // A stored "0" disables the inactivity timer, and the field still gets 300. Any other value
    // enables the timer with that value. The four timers below use the same rule with defaults
    // 7200, 300, 120 and 10000.
    if (((String)row[53]).equals("0"))
    {
      this.ftpb.setInactiveEnabled(false);
      this.ftpb.setInactive("300");
    }
    else
    {
      this.ftpb.setInactiveEnabled(true);
      this.ftpb.setInactive((String)row[53]);
    }
    if (((String)row[50]).equals("0"))
    {
      this.ftpb.setFtpKeepAliveEnabled(false);
      this.ftpb.setFtpKeepAlive("7200");
    }
    else
    {
      this.ftpb.setFtpKeepAliveEnabled(true);
      this.ftpb.setFtpKeepAlive((String)row[50]);
    }
    if (((String)row[31]).equals("0"))
    {
      this.ftpb.setDataTimeoutEnabled(false);
      this.ftpb.setDataTimeOut("300");
    }
    else
    {
      this.ftpb.setDataTimeoutEnabled(true);
      this.ftpb.setDataTimeOut((String)row[31]);
    }
    if (((String)row[35]).equals("0"))
    {
      this.ftpb.setDConnTimeEnabled(false);
      this.ftpb.setDConnTime("120");
    }
    else
    {
      this.ftpb.setDConnTimeEnabled(true);
      this.ftpb.setDConnTime((String)row[35]);
    }
    if (((String)row[25]).equals("0"))
    {
      this.ftpb.setChkPtIntEnabled(false);
      this.ftpb.setChkPtInt("10000");
    }
    else
    {
      this.ftpb.setChkPtIntEnabled(true);
      this.ftpb.setChkPtInt((String)row[25]);
    }
    // Both control translation fields are blanked first, so only the branch taken below leaves a
    // value in one of them.
    this.ftpb.setControlUserTable("");
    this.ftpb.setControlIconv("");
    // Column 45 "TRUE" takes precedence. Otherwise a user table in column 24 takes precedence over
    // column 29, which selects default, standard, "7BIT" or, for any other value, an iconv name.
    if (((String)row[45]).equals(this.TRUE))
    {
      this.ftpb.setControlTranslation("RB_ISO8859");
      this.ftpb.setUtf8Enabled(true);
    }
    else
    {
      this.ftpb.setUtf8Enabled(false);
      if (((String)row[24]).equals(""))
      {
        if (((String)row[29]).equals("")) {
          this.ftpb.setControlTranslation("RB_DEFAULT");
        } else if (((String)row[29]).equals("FTP_STANDARD_TABLE")) {
          this.ftpb.setControlTranslation("RB_STANDARD");
        } else if (((String)row[29]).equals("7BIT")) {
          this.ftpb.setControlTranslation("RB_ISO8859");
        } else {
          this.ftpb.setControlTranslation("RB_ICONV");
          this.ftpb.setControlIconv((String)row[29]);
        }
      }
      else
      {
        this.ftpb.setControlTranslation("RB_USERDEFINED");
        this.ftpb.setControlUserTable((String)row[24]);
      }
    }
    // The three data translation fields are cleared first, so only the chosen option keeps a
    // value.
    this.ftpb.setDataSingleUserDefined("");
    this.ftpb.setDataSingleIconvNet("");
    this.ftpb.setDataSingleIconvHost("");
    String dataTable = (String)row[84];
    if (dataTable.equals(""))
    {
      this.ftpb.setDataSingle("RB_DEFAULT");
    }
    else if (dataTable.equals("FTP_STANDARD_TABLE"))
    {
      this.ftpb.setDataSingle("RB_STANDARD");
    }
    else if (dataTable.substring(0, 1).equals("("))
    {
      // "(host,net)" iconv pair
      this.ftpb.setDataSingle("RB_ICONV");
      // For "(A,B)" the comma is at position 2, the host is "A", and the net is the text from
      // after the comma to the next ")", here "B". A value that starts with "(" but has no comma,
      // or no ")" after the comma, throws.
      int commaIndex = dataTable.indexOf(",");
      String iconvHost = dataTable.substring(1, commaIndex);
      int closeIndex = dataTable.indexOf(")", commaIndex);
      String iconvNet = dataTable.substring(commaIndex + 1, closeIndex);
      this.ftpb.setDataSingleIconvNet(iconvNet);
      this.ftpb.setDataSingleIconvHost(iconvHost);
    }
    else
    {
      this.ftpb.setDataSingle("RB_USERDEFINED");
      this.ftpb.setDataSingleUserDefined(dataTable);
    }
    // The end option is the default; column 85 "TRUE" switches it to replace.
    this.ftpb.setSingleSub("RB_END");
    if (((String)row[85]).equals(this.TRUE)) {
      this.ftpb.setSingleSub("RB_REPLACE");
    }
    if (((String)row[5]).equals("MVS")) {
      this.ftpb.setAnonAccess("RB_MVS_ONLY");
    } else if (((String)row[5]).equals("HFS")) {
      this.ftpb.setAnonAccess("RB_HFS_ONLY");
    } else {
      this.ftpb.setAnonAccess("RB_BOTH");
    }
    // Columns 10 and 11 each hold three permission digits, split into owner, group and general, so
    // "755" gives "7", "5" and "5". Each column needs at least three characters.
    String dataPerms = (String)row[10];
    this.ftpb.setDataOwner(dataPerms.substring(0, 1));
    this.ftpb.setDataGroup(dataPerms.substring(1, 2));
    this.ftpb.setDataGeneral(dataPerms.substring(2, 3));
    String filePerms = (String)row[11];
    this.ftpb.setFileOwner(filePerms.substring(0, 1));
    this.ftpb.setFileGroup(filePerms.substring(1, 2));
    this.ftpb.setFileGeneral(filePerms.substring(2, 3));
    this.ftpb.setAnonSeq(((String)row[7]).equals(this.TRUE));
    this.ftpb.setAnonJes(((String)row[6]).equals(this.TRUE));
    this.ftpb.setAnonSql(((String)row[8]).equals(this.TRUE));
    if (((String)row[27]).equals("DELETE")) {
      this.ftpb.setHfsCondDisp("RB_DELETE");
    } else {
      this.ftpb.setHfsCondDisp("RB_KEEP");
    }
    if (((String)row[61]).equals(this.TRUE)) {
      this.ftpb.setListSubDir("RB_SPAN");
    } else {
      this.ftpb.setListSubDir("RB_RESTRICT");
    }
    this.ftpb.setExtMdtmEnabled(((String)row[47]).equals(this.TRUE));
    this.ftpb.setExtSizeEnabled(((String)row[46]).equals(this.TRUE));
    this.ftpb.setExtRest_StreamEnabled(((String)row[48]).equals(this.TRUE));
    // map each umask digit onto the values the panel offers
    String umask = (String)row[126];
    // For example, "137" becomes owner "0", group "2" and general "7". Digits 0, 2, 4 and 7 pass
    // through unchanged.
    String umaskOwner = umask.substring(0, 1);
    if (umaskOwner.equals("1")) {
      umaskOwner = "0";
    } else if (umaskOwner.equals("3")) {
      umaskOwner = "2";
    } else if (umaskOwner.equals("5")) {
      umaskOwner = "4";
    } else if (umaskOwner.equals("6")) {
      umaskOwner = "7";
    }
    String umaskGroup = umask.substring(1, 2);
    if (umaskGroup.equals("1")) {
      umaskGroup = "0";
    } else if (umaskGroup.equals("3")) {
      umaskGroup = "2";
    } else if (umaskGroup.equals("5")) {
      umaskGroup = "4";
    } else if (umaskGroup.equals("6")) {
      umaskGroup = "7";
    }
    String umaskGeneral = umask.substring(2, 3);
    if (umaskGeneral.equals("1")) {
      umaskGeneral = "0";
    } else if (umaskGeneral.equals("3")) {
      umaskGeneral = "2";
    } else if (umaskGeneral.equals("5")) {
      umaskGeneral = "4";
    } else if (umaskGeneral.equals("6")) {
      umaskGeneral = "7";
    }
    this.ftpb.setUmaskOwner(umaskOwner);
    this.ftpb.setUmaskGroup(umaskGroup);
    this.ftpb.setUmaskGeneral(umaskGeneral);
    // An empty column 65 means single-byte encoding with no multi-byte pair. Otherwise the column
    // holds a "(host,net)" pair, parsed the same way as the data translation pair, and column 42
    // "SBCS" still keeps single-byte encoding selected.
    String multiData = (String)row[65];
    if (multiData.equals(""))
    {
      this.ftpb.setMultiDataNet("");
      this.ftpb.setMultiDataHost("");
      this.ftpb.setEncoding("RB_SINGLE");
    }
    else
    {
      int commaIndex = multiData.indexOf(",");
      String multiHost = multiData.substring(1, commaIndex);
      int closeIndex = multiData.indexOf(")", commaIndex);
      String multiNet = multiData.substring(commaIndex + 1, closeIndex);
      this.ftpb.setMultiDataNet(multiNet);
      this.ftpb.setMultiDataHost(multiHost);
      if (((String)row[42]).equals("SBCS")) {
        this.ftpb.setEncoding("RB_SINGLE");
      } else {
        this.ftpb.setEncoding("RB_MULTI");
      }
    }
    // All nine double-byte flags are cleared and then set again from the names in column 62's
    // nested table. Names absent from the table stay off, and unknown names are ignored.
    this.ftpb.setBig5Enabled(false);
    this.ftpb.setEucKanjiEnabled(false);
    this.ftpb.setHangeulEnabled(false);
    this.ftpb.setJis78KjEnabled(false);
    this.ftpb.setJis83KjEnabled(false);
    this.ftpb.setKsc5601Enabled(false);
    this.ftpb.setSChineseEnabled(false);
    this.ftpb.setSJisKanjiEnabled(false);
    this.ftpb.setTChineseEnabled(false);
    CimTable dbcsTable = (CimTable)row[62];
    for (int i = 0; i < dbcsTable.getSize(); i++)
    {
      if (((String)dbcsTable.getCell(0, i)).equals("BIG5")) {
        this.ftpb.setBig5Enabled(true);
      }
      if (((String)dbcsTable.getCell(0, i)).equals("EUCKANJI")) {
        this.ftpb.setEucKanjiEnabled(true);
      }
      if (((String)dbcsTable.getCell(0, i)).equals("HANGEUL")) {
        this.ftpb.setHangeulEnabled(true);
      }
      if (((String)dbcsTable.getCell(0, i)).equals("JIS78KJ")) {
        this.ftpb.setJis78KjEnabled(true);
      }
      if (((String)dbcsTable.getCell(0, i)).equals("JIS83KJ")) {
        this.ftpb.setJis83KjEnabled(true);
      }
      if (((String)dbcsTable.getCell(0, i)).equals("KSC5601")) {
        this.ftpb.setKsc5601Enabled(true);
      }
      if (((String)dbcsTable.getCell(0, i)).equals("SCHINESE")) {
        this.ftpb.setSChineseEnabled(true);
      }
      if (((String)dbcsTable.getCell(0, i)).equals("SJISKANJI")) {
        this.ftpb.setSJisKanjiEnabled(true);
      }
      if (((String)dbcsTable.getCell(0, i)).equals("TCHINESE")) {
        this.ftpb.setTChineseEnabled(true);
      }
    }
    if (((String)row[18]).equals(this.TRUE)) {
      this.ftpb.setAutoMount("RB_PERMIT");
    } else {
      this.ftpb.setAutoMount("RB_PREVENT");
    }
    if (((String)row[20]).equals(this.TRUE)) {
      this.ftpb.setAutoTapeMount("RB_PERMITTAPE");
    } else {
      this.ftpb.setAutoTapeMount("RB_PREVENTTAPE");
    }
    this.ftpb.setBrowserToken((String)row[69]);
    // Column 27 is read here as well: "CATLG" maps to keep, and any other value maps to delete.
    if (((String)row[27]).equals("CATLG")) {
      this.ftpb.setMvsCondDisp("RB_KEEP");
    } else {
      this.ftpb.setMvsCondDisp("RB_DELETE");
    }
    if (((String)row[120]).equals(this.TRUE)) {
      this.ftpb.setTrailingBlanks("RB_MAINTAIN");
    } else {
      this.ftpb.setTrailingBlanks("RB_REMOVE");
    }
    // Truncate in column 121 takes precedence over wrap in column 131. If neither is "TRUE", the
    // end option is chosen.
    if (((String)row[121]).equals(this.TRUE)) {
      this.ftpb.setWrapRecord("RB_TRUNCATE");
    } else if (((String)row[131]).equals(this.TRUE)) {
      this.ftpb.setWrapRecord("RB_WRAP");
    } else {
      this.ftpb.setWrapRecord("RB_END");
    }
    if (((String)row[80]).equals(this.TRUE)) {
      this.ftpb.setRdw("RB_RETAIN");
    } else {
      this.ftpb.setRdw("RB_DISCARD");
    }
    if (((String)row[16]).equals(this.TRUE)) {
      this.ftpb.setAsaTrans("RB_CONVERT");
    } else {
      this.ftpb.setAsaTrans("RB_NOCONVERT");
    }
    if (((String)row[132]).equals(this.TRUE)) {
      this.ftpb.setWRTapeFastIO("RB_BSAM");
    } else {
      this.ftpb.setWRTapeFastIO("RB_LE");
    }
    if (((String)row[39]).equals(this.TRUE)) {
      this.ftpb.setDirectoryMode("RB_LLQ");
    } else {
      this.ftpb.setDirectoryMode("RB_ALL");
    }
    this.ftpb.setMirgrateVol((String)row[67]);
    if (((String)row[19]).equals(this.TRUE)) {
      this.ftpb.setAutoRecall("RB_PERMIT");
    } else {
      this.ftpb.setAutoRecall("RB_PREVENT");
    }
    // a key ring path starting with "/" lives in HFS, anything else names a RACF key ring
    String keyRing = (String)row[60];
    // The empty check comes first, so substring is never called on an empty string. An empty key
    // ring is handled by the RB_HFS branch with an empty name.
    if ((keyRing.equals("")) || (keyRing.substring(0, 1).equals("/")))
    {
      this.ftpb.setKeyRingLocation("RB_HFS");
      this.ftpb.setHfsName(keyRing);
      this.ftpb.setRacfName("");
    }
    else
    {
      this.ftpb.setKeyRingLocation("RB_RACF");
      this.ftpb.setHfsName("");
      this.ftpb.setRacfName(keyRing);
    }
    this.ftpb.setTlsTimeOut((String)row[119]);
    // The cipher combo box and the cipher table are reset before loading, so entries from a
    // previously edited server do not remain.
    this.ftpb.setCiphersCB(null);
    CimTable ciphersTable = this.ftpb.getCiphersTable();
    ciphersTable.clearTable();
    this.ftpb.setCipherExportImmediate((String)row[118]);
    CimTable cipherSuites = (CimTable)row[26];
    // A non-empty suite list in column 26 selects custom ciphers. Each suite code is turned into
    // its display string from the plugin resources and added as a table row, in stored order.
    if (cipherSuites.getSize() != 0)
    {
      this.ftpb.setCipherSelectImmediate("RB_CIPHERCUSTOM");
      String cipherName = "";
      for (int i = 0; i < cipherSuites.getSize(); i++)
      {
        if (cipherSuites.getCell(0, i).equals("SSL_3DES_SHA")) {
          cipherName = CimDefaultPlugin.getString("CIPHER_3DES_SHA", null);
        } else if (cipherSuites.getCell(0, i).equals("SSL_RC4_SHA")) {
          cipherName = CimDefaultPlugin.getString("CIPHER_RC4_SHA", null);
        } else if (cipherSuites.getCell(0, i).equals("SSL_RC4_MD5")) {
          cipherName = CimDefaultPlugin.getString("CIPHER_RC4_128_MD5", null);
        } else if (cipherSuites.getCell(0, i).equals("SSL_RC4_MD5_EX")) {
          cipherName = CimDefaultPlugin.getString("CIPHER_RC4_40_MD5", null);
        } else if (cipherSuites.getCell(0, i).equals("SSL_RC2_MD5_EX")) {
          cipherName = CimDefaultPlugin.getString("CIPHER_RC2_MD5", null);
        } else if (cipherSuites.getCell(0, i).equals("SSL_DES_SHA")) {
          cipherName = CimDefaultPlugin.getString("CIPHER_DES_SHA", null);
        } else if (cipherSuites.getCell(0, i).equals("SSL_NULL_SHA")) {
          cipherName = CimDefaultPlugin.getString("CIPHER_NULL_SHA", null);
        } else if (cipherSuites.getCell(0, i).equals("SSL_NULL_MD5")) {
          cipherName = CimDefaultPlugin.getString("CIPHER_NULL_MD5", null);
        }
        ciphersTable.addRow(new String[] { cipherName });
      }
    }
    else
    {
      this.ftpb.setCipherSelectImmediate("RB_CIPHERDEFAULTS");
    }
    // With custom ciphers, the combo box choices come from column 127, and each choice is named by
    // its position: "0", "1" and so on. Otherwise the bean builds its default choices.
    if (cipherSuites.getSize() != 0)
    {
      CimTable choicesTable = (CimTable)row[127];
      int size = choicesTable.getSize();
      ChoiceDescriptor[] descriptors = new ChoiceDescriptor[size];
      for (int i = 0; i < size; i++)
        descriptors[i] = new ChoiceDescriptor(new StringBuffer().append("").append(i).toString(), (String)choicesTable.getCell(0, i));
      this.ftpb.setCiphersCBChoices(descriptors);
    }
    else
    {
      this.ftpb.initializeCiphersCB();
    }
    // The previous-value flags and the data set wizard manager are reset before this row's values
    // are loaded.
    this.ftpb.setPreviousDcbEnabled(false);
    this.ftpb.setPreviousDataClass(false);
    this.ftpb.setPreviousMgmtClass(false);
    this.ftpb.setFTP_WZ_MVS_DataSets_WM(null);
    // A DCB data set name in column 34 turns the DCB option on. The block size, record length,
    // record format and retention choices below fall back to it when no value is given directly.
    if (((String)row[34]).equals(""))
    {
      this.ftpb.setPreviousDcbEnabled(false);
      this.ftpb.setUseDcbdsnEnabled(false);
      this.ftpb.setDcbDsn("");
    }
    else
    {
      this.ftpb.setPreviousDcbEnabled(true);
      this.ftpb.setUseDcbdsnEnabled(true);
      this.ftpb.setDcbDsn((String)row[34]);
    }
    this.ftpb.setDataClass((String)row[30]);
    this.ftpb.setMgmtClass((String)row[66]);
    this.ftpb.setStorageClass((String)row[117]);
    // SMS use is on when any of the data, management or storage class is set. The previous data
    // and management flags record which of the first two are present.
    if ((((String)row[30]).equals("")) && (((String)row[66]).equals("")) && (((String)row[117]).equals("")))
    {
      this.ftpb.setUseSmsEnabled(false);
      this.ftpb.setPreviousDataClass(false);
      this.ftpb.setPreviousMgmtClass(false);
    }
    else
    {
      this.ftpb.setUseSmsEnabled(true);
      if (((String)row[30]).equals("")) {
        this.ftpb.setPreviousDataClass(false);
      } else {
        this.ftpb.setPreviousDataClass(true);
      }
      if (((String)row[66]).equals("")) {
        this.ftpb.setPreviousMgmtClass(false);
      } else {
        this.ftpb.setPreviousMgmtClass(true);
      }
    }
    // Block size, record length, record format and retention period are each chosen in this order:
    // an explicit value, else the DCB option when it is enabled, else SMS. The fallback branches
    // fill in the defaults 6233, 256, "VB", and none with 1 day.
    if (!((String)row[22]).equals(""))
    {
      this.ftpb.setUseBlksizeFrom("RB_BLKSIZE_Specify");
      this.ftpb.setBlockSize((String)row[22]);
    }
    else if (this.ftpb.isUseDcbdsnEnabled())
    {
      this.ftpb.setUseBlksizeFrom("RB_BLKSIZE_DCB");
      this.ftpb.setBlockSize("6233");
    }
    else
    {
      this.ftpb.setUseBlksizeFrom("RB_BLKSIZE_SMS");
      this.ftpb.setBlockSize("6233");
    }
    if (!((String)row[64]).equals(""))
    {
      this.ftpb.setUseLreclFrom("RB_LRECL_Specify");
      this.ftpb.setLrecl((String)row[64]);
    }
    else if (this.ftpb.isUseDcbdsnEnabled())
    {
      this.ftpb.setUseLreclFrom("RB_LRECL_DCB");
      this.ftpb.setLrecl("256");
    }
    else
    {
      this.ftpb.setUseLreclFrom("RB_LRECL_SMS");
      this.ftpb.setLrecl("256");
    }
    if (!((String)row[81]).equals(""))
    {
      this.ftpb.setUseRecfmFrom("RB_RECFM_Specify");
      this.ftpb.setRecFm((String)row[81]);
    }
    else if (this.ftpb.isUseDcbdsnEnabled())
    {
      this.ftpb.setUseRecfmFrom("RB_RECFM_DCB");
      this.ftpb.setRecFm("VB");
    }
    else
    {
      this.ftpb.setUseRecfmFrom("RB_RECFM_SMS");
      this.ftpb.setRecFm("VB");
    }
    if (!((String)row[83]).equals(""))
    {
      this.ftpb.setUseRetpdFromImmediate("RB_RETPD_Specify");
      // A retention of "NA" selects none and keeps 1 in the days field.
      if (((String)row[83]).equals("NA"))
      {
        this.ftpb.setRetpd("RB_RETPDValue_None");
        this.ftpb.setRetpdDays("1");
      }
      else
      {
        this.ftpb.setRetpd("RB_RETPDValue_Days");
        this.ftpb.setRetpdDays((String)row[83]);
      }
    }
    else if (this.ftpb.isUseDcbdsnEnabled())
    {
      this.ftpb.setUseRetpdFromImmediate("RB_RETPD_DCB");
      this.ftpb.setRetpd("RB_RETPDValue_None");
      this.ftpb.setRetpdDays("1");
    }
    else
    {
      this.ftpb.setUseRetpdFromImmediate("RB_RETPD_SMS");
      this.ftpb.setRetpd("RB_RETPDValue_None");
      this.ftpb.setRetpdDays("1");
    }
    // Space settings are explicit only when a primary amount is stored in column 77; the type and
    // secondary amount then come from columns 113 and 87. Otherwise SMS is selected, with TRACK, 1
    // and 1.
    if (((String)row[77]).equals(""))
    {
      this.ftpb.setUseSpacetypeFrom("RB_SPACETYPE_SMS");
      this.ftpb.setSpaceType("TRACK");
      this.ftpb.setPrimary("1");
      this.ftpb.setSecondary("1");
    }
    else
    {
      this.ftpb.setUseSpacetypeFrom("RB_SPACETYPE_Specify");
      this.ftpb.setSpaceType((String)row[113]);
      this.ftpb.setPrimary((String)row[77]);
      this.ftpb.setSecondary((String)row[87]);
    }
    // Directory blocks are explicit when column 38 is set; otherwise SMS is selected with 27.
    if (((String)row[38]).equals(""))
    {
      this.ftpb.setUseDirectoryFrom("RB_DIRECTORY_SMS");
      this.ftpb.setDirectory("27");
    }
    else
    {
      this.ftpb.setUseDirectoryFrom("RB_DIRECTORY_Specify");
      this.ftpb.setDirectory((String)row[38]);
    }
    // Any explicit name type other than "PDS" maps to PDSE.
    if (((String)row[72]).equals(""))
    {
      this.ftpb.setUseNametypeFrom("RB_PDSType_SMS");
      this.ftpb.setPdsType("RB_PDSType_PDS");
    }
    else
    {
      this.ftpb.setUseNametypeFrom("RB_PDSType_Specify");
      if (((String)row[72]).equals("PDS")) {
        this.ftpb.setPdsType("RB_PDSType_PDS");
      } else {
        this.ftpb.setPdsType("RB_PDSType_PDSE");
      }
    }
    // The volume list is copied row by row into the bean's cleared table, and the volume selection
    // is emptied.
    CimTable volumes = (CimTable)row[130];
    CimTable volumesTable = this.ftpb.getVolumesTable();
    volumesTable.clearTable();
    for (int i = 0; i < volumes.getSize(); i++) {
      volumesTable.addRow(new String[] { (String)volumes.getCell(0, i) });
    }
    this.ftpb.setVolumesSelection(new String[0]);
    this.ftpb.setVcount((String)row[129]);
    // An empty unit name selects the default with "SYSDA", and an empty unit count selects the
    // default with "1".
    if (((String)row[128]).equals(""))
    {
      this.ftpb.setUnitNameSelection("RB_DEFAULT");
      this.ftpb.setUnitName("SYSDA");
    }
    else
    {
      this.ftpb.setUnitNameSelection("RB_UNITNAME_Specify");
      this.ftpb.setUnitName((String)row[128]);
    }
    if (((String)row[122]).equals(""))
    {
      this.ftpb.setUcount("1");
      this.ftpb.setUcountSelection("RB_UCOUNT_DEFAULT");
    }
    else
    {
      this.ftpb.setUcount((String)row[122]);
      this.ftpb.setUcountSelection("RB_UCOUNT_Specify");
    }
  }
}
