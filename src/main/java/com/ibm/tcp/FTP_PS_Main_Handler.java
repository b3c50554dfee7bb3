/*
 * Validates and saves the main property sheet of one FTP server entry. The constructor picks the
 * panel's data beans by type, and actionPerformed handles the COMMIT and CANCEL buttons. On
 * COMMIT, the values held in the FtpBean are checked against the server, client and SOCKS tables.
 * The control port and data port range are then checked against naming data and TN3270 ports, and
 * the user is asked about any conflict. After that, naming entries are updated and every setting
 * is copied into the selected server table row. Each rejected check shows the relevant sheet page
 * and throws IllegalUserDataException before anything is written, and CANCEL asks for confirmation
 * first.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

/**
 * Serves as the panel's event handler through its superclass and as an ActionListener. All button
 * work happens in actionPerformed, which uses the beans the constructor cached from the same panel
 * manager.
 */
public class FTP_PS_Main_Handler extends EventHandler implements ActionListener
{
   private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Corp.\n";
   private static final String CLASS  = "FTP_PS_Main_Handler";
   private static final boolean DEBUG = false;

   /**
    * The panel manager this handler was built for. It is used to reach the property sheet through
    * getAggregateManager for page switches, and as the parent of message boxes and the bind
    * pop-up.
    */
   private PanelManager pman;
   /**
    * Each bean field stays null unless the panel manager supplies a bean of that type. Every
    * button press uses ftpb, and COMMIT also dereferences cdb and tnb, with no null check.
    */
   private NavigationBean nb;
   private ConfigDataBean cdb;
   private BasicSettingsBean bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean sb;
   /**
    * Supplies the TN3270 port table that both naming conflict checks receive, so FTP ports are
    * compared against TN3270 ports as well.
    */
   private Tn3270Bean tnb;
   /**
    * Holds the values entered on the sheet pages, the index of the server row being edited, and
    * the tables read on COMMIT. It is also where the bind pop-up leaves its result.
    */
   private FtpBean ftpb;

   public FTP_PS_Main_Handler( PanelManager pman )
   {
      // The same manager goes to the superclass and to the field, so this class can reach it
      // directly.
      super(pman);
      this.pman = pman;

      // Get the data beans
      DataBean[] dbs = pman.getDataBeans();

      // A null array leaves every bean field null. A bean of none of the listed types is ignored.
      if(dbs != null) {
         // If two beans of one type are present, the later one in the array wins, because each
         // match overwrites the field.
         for(int i = 0; i < dbs.length; i++) {
            DataBean dB = dbs[i];
            // The else-if chain tests types in a fixed order, so a bean that is an instance of
            // more than one listed type is stored only in the first matching field.
            if (dB instanceof NavigationBean) {
               nb = (NavigationBean)dB;
            } else if (dB instanceof ConfigDataBean) {
               cdb = (ConfigDataBean)dB;
            } else if (dB instanceof BasicSettingsBean) {
               bsb = (BasicSettingsBean)dB;
            } else if (dB instanceof NetworkConnectionsBean) {
               ncb = (NetworkConnectionsBean)dB;
            } else if (dB instanceof ServersBean) {
               sb = (ServersBean)dB;
            } else if (dB instanceof Tn3270Bean) {
               tnb = (Tn3270Bean)dB;
            } else if (dB instanceof FtpBean) {
               ftpb = (FtpBean)dB;
            }
         }
      }
   }
/**
 * Process the button presses.
 */
   public void actionPerformed(ActionEvent event)
   {
      // These hold the same text as the "TRUE" and "FALSE" literals used in other row writes, so
      // either form produces identical cells.
      String trueStr="TRUE";
      String falseStr="FALSE";

      Object  source = event.getSource();
      String buttonname = "";

      // A JButton is identified by its component name, such as "COMMIT". Any other source falls
      // back to its action command, so both kinds of source must use the same names for the
      // branches below to match.
      if (source instanceof javax.swing.JButton)
      {
         buttonname = ((JButton) source).getName();
      }
      else
      {
         buttonname = event.getActionCommand();
      }
      CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + buttonname, "FTP:FTP_PS_Main_Handler", "actionPerformed");

      // The five activity flags are cleared before any branch runs. They end false whether the
      // button is COMMIT, CANCEL or an unknown name, and also when a commit throws during
      // validation.
      ftpb.setLevel2_FTP_Active(false);
      ftpb.setFTP_PS_Main_HandlerActive(false);
      ftpb.setFTP_Servers_HandlerActive(false);
      ftpb.setFTP_TLS_Handler_Active(false);
      ftpb.setFTP_TLS_Ciphers_HandlerActive(false);

      // COMMIT runs in three phases. First every validation runs, each throwing before anything is
      // written. Then port conflicts are handled and naming is updated. Finally every setting is
      // copied into the row, which is stored back.
      if (buttonname.equals("COMMIT")) {

         // The server table holds one row per FTP server, and only the row at getServersTableIndex
         // is rewritten here. The client table is only read, for duplicate checks.
         CimTable  serverTable   = ftpb.getFtpServerData().getServerInfo();
         CimTable  clientTable   = ftpb.getFtpClientData().getClientInfo();

         // row identifies the server being edited. It is passed to the naming calls and used to
         // skip this server when scanning for duplicates.
         int row = ftpb.getServersTableIndex();
         // tableData is edited cell by cell below and stored back with setRow at the end of the
         // commit. The old port and proc name values must be read from it before those edits
         // overwrite them.
         Object[] tableData = serverTable.getRow(row);

         boolean tlsEnabled = ftpb.isTlsEnabled();
         String racf = ftpb.getRacfName();
         String hfs = ftpb.getHfsName();
         // With TLS enabled, at least one of the racf and hfs names must be non-empty. For
         // example, TLS on with both names "" is rejected with NO_KEYRING pointing at B_SECURITY.
         // With TLS off, the names are not checked.
         if (tlsEnabled && racf.equals("") && hfs.equals("")) {
            // Must be from pkcsDS or racf
            IllegalUserDataException io =
             new IllegalUserDataException(CimDefaultPlugin.getString("NO_KEYRING",null), CimDefaultPlugin.getString("ERROR",null));
            // The page holding the named component is shown before the throw, so the user lands on
            // the page with the field in error.
            PropertySheetManager psm = (PropertySheetManager)pman.getAggregateManager();
            psm.showPage("FTP_Main_Basic");
            io.setComponentName("B_SECURITY");
            // Throwing ends actionPerformed here, while no table or naming data has been changed.
            throw io;
         }

         // The range must be either both empty or both filled, and lower must not exceed upper.
         String upperRange = ftpb.getUpperPort();
         String lowerRange = ftpb.getLowerPort();
         // An upper bound without a lower bound is rejected, pointing at TF_LOWERRANGE.
         if (!upperRange.equals("")) {
            if (lowerRange.equals("")) {
               IllegalUserDataException io =
                new IllegalUserDataException(CimDefaultPlugin.getString("PRE_REFRESH_VERIFY_MESSAGE",null));
               PropertySheetManager psm = (PropertySheetManager)pman.getAggregateManager();
               psm.showPage("FTP_Main_Basic");
               io.setComponentName("TF_LOWERRANGE");
            throw io;
            } else {
               // Both fields are parsed as decimal integers, and text that is not numeric makes
               // Integer.parseInt throw NumberFormatException. Lower 5000 with upper 4000 is
               // rejected with DEVLURANGE_3, while equal bounds such as 4000 to 4000 pass.
               if ( (Integer.parseInt(lowerRange) > Integer.parseInt(upperRange)) ) {
                  IllegalUserDataException io =
                   new IllegalUserDataException(CimDefaultPlugin.getString("DEVLURANGE_3",null));
                  PropertySheetManager psm = (PropertySheetManager)pman.getAggregateManager();
                  psm.showPage("FTP_Main_Basic");
                  io.setComponentName("TF_LOWERRANGE");
               throw io;
               }
            }
         } else {
            // A lower bound without an upper bound is rejected, pointing at TF_UPPERRANGE.
            if (!lowerRange.equals("")) {
               IllegalUserDataException io =
                new IllegalUserDataException(CimDefaultPlugin.getString("PRE_REFRESH_VERIFY_MESSAGE",null));
               PropertySheetManager psm = (PropertySheetManager)pman.getAggregateManager();
               psm.showPage("FTP_Main_Basic");
               io.setComponentName("TF_UPPERRANGE");
            throw io;
            }
         }

         //Duplicate customization data set name check
         String cfgDataSet = ftpb.getConfigName();
         Object[] clientRowData;
         String fullClientRow;
         // Column 13 of every client row is compared with String.equals, which is exact and
         // case-sensitive. No client row is skipped. Because equals is called on cfgDataSet, a
         // null cell simply doesn't match.
         for (int k=0; k<clientTable.getSize(); k++) {
            clientRowData = clientTable.getRow(k);
            fullClientRow = (String)clientRowData[13];
            if (cfgDataSet.equals(fullClientRow)) {
               IllegalUserDataException io = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER",null), CimDefaultPlugin.getString("ERROR",null));
               io.setComponentName("TF_CONFIGFILE");
               PropertySheetManager ps = (PropertySheetManager) pman.getAggregateManager();
               ps.showPage("FTP_Main_Basic");
               throw io;
            }
         }
         // This server's own row is skipped, so recommitting an unchanged config name isn't a
         // duplicate of itself. Other rows are compared on column 28 (config name) and column 78
         // (proc name), the same columns this commit writes further down.
         for (int j=0; j<serverTable.getSize(); j++) {
            if (row != j) {
               Object[] rowData = serverTable.getRow(j);
               String cfgDataServer = (String)rowData[28];
               String procDataServer = (String)rowData[78];
               if ( (cfgDataSet.equals(cfgDataServer))  ||
                    (cfgDataSet.equals(procDataServer)) )
                  {
                  //error message
                  IllegalUserDataException io = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER",null), CimDefaultPlugin.getString("ERROR",null));
                  io.setComponentName("TF_CONFIGFILE");
                  PropertySheetManager ps = (PropertySheetManager) pman.getAggregateManager();
                  ps.showPage("FTP_Main_Basic");
                  throw io;
               }
            }
         }
         // SOCKS column 0 is compared too, so the name can't be shared with a SOCKS entry either.
         // socksTable is reused by the proc name check below.
         CimTable socksTable = ftpb.getSOCKSConfigData().getSOCKSInfo();
         for (int j=0; j<socksTable.getSize(); j++) {
            Object[] rowData = socksTable.getRow(j);
            String procDataSocks = (String)rowData[0];
            if (cfgDataSet.equals(procDataSocks)) {
               IllegalUserDataException io = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER",null), CimDefaultPlugin.getString("ERROR",null));
               io.setComponentName("TF_CONFIGFILE");
               PropertySheetManager ps = (PropertySheetManager) pman.getAggregateManager();
               ps.showPage("FTP_Main_Basic");
               throw io;
            }
         }

         //check for Start Proc Name for server
         String startProcName = ftpb.getProcName();
         // The proc name goes through the same three scans as the config name: client column 13,
         // the other servers' columns 28 and 78, and SOCKS column 0.
         for (int k=0; k<clientTable.getSize(); k++) {
            clientRowData = clientTable.getRow(k);
            fullClientRow = (String)clientRowData[13];
            if (startProcName.equals(fullClientRow)) {
               IllegalUserDataException io = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER",null), CimDefaultPlugin.getString("ERROR",null));
               io.setComponentName("TF_STARTPROC");
               PropertySheetManager ps = (PropertySheetManager) pman.getAggregateManager();
               ps.showPage("FTP_Main_Basic");
               throw io;
            }
         }
         //check for Customization Datasets for server and Startup Proc Name
         for (int k=0; k<serverTable.getSize(); k++) {
            // A clash with another server's names reports DUPLICATE_FTPSERVER, whereas client and
            // SOCKS clashes report DUPLICATE_MEMBER.
            if (row != k) {
               Object[] rowData = serverTable.getRow(k);
               String cfgDataServer = (String)rowData[28];
               String procDataServer = (String)rowData[78];
               if ( (startProcName.equals(cfgDataServer)) ||
                    (startProcName.equals(procDataServer)))
                  {
                  //error message
                  IllegalUserDataException io = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_FTPSERVER",null), CimDefaultPlugin.getString("ERROR",null));
                  io.setComponentName("TF_STARTPROC");
                  PropertySheetManager ps = (PropertySheetManager) pman.getAggregateManager();
                  ps.showPage("FTP_Main_Basic");
                  throw io;
               }
            }
         }
         //check for SOCKS configuration data
         for (int j=0; j<socksTable.getSize(); j++) {
            // Uses the same socksTable fetched for the config name scan. A match is reported on
            // TF_STARTPROC.
            Object[] rowData = socksTable.getRow(j);
            String procDataSocks = (String)rowData[0];
            if (startProcName.equals(procDataSocks)) {
               IllegalUserDataException io = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER",null), CimDefaultPlugin.getString("ERROR",null));
               io.setComponentName("TF_STARTPROC");
               PropertySheetManager ps = (PropertySheetManager) pman.getAggregateManager();
               ps.showPage("FTP_Main_Basic");
               throw io;
            }
         }
         //check configuration data set and startup proc name
         if (cfgDataSet.equals(startProcName)) {
            // One server may not use the same name for both its config data set and its start
            // proc. For example, both set to "FTPD" is rejected on TF_STARTPROC.
            IllegalUserDataException io = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_FTPSERVER",null), CimDefaultPlugin.getString("ERROR",null));
            io.setComponentName("TF_STARTPROC");
            PropertySheetManager ps = (PropertySheetManager) pman.getAggregateManager();
            ps.showPage("FTP_Main_Basic");
            throw io;
         }
         //SMF Logging
         String smfLog = ftpb.getSmf();
         // The SMF choice is held as a radio button name. RB_LOGALL needs at least one of the type
         // 118 and type 119 boxes, otherwise the error points at CB_T118 on the Logging page.
         if (smfLog.equals("RB_LOGALL")) {
            if ( (!ftpb.isAllType118()) ) {
              if ( (!ftpb.isAllType119()) ) {
               IllegalUserDataException io = new IllegalUserDataException(CimDefaultPlugin.getString("SPECIFY_SMFTYPE",null), CimDefaultPlugin.getString("ERROR",null));
               io.setComponentName("CB_T118");
               PropertySheetManager ps = (PropertySheetManager) pman.getAggregateManager();
               ps.showPage("FTP_Main_Logging");
               throw io;
              }
            }
         } else {
            // RB_LOGSELECTED needs at least one of the six events ticked. RB_NOSMF, or any other
            // value, passes without a check.
            if ( (smfLog.equals("RB_LOGSELECTED")) ) {
               if ( (!ftpb.isAPPEND())         &&
                    (!ftpb.isDELETE())         &&
                    (!ftpb.isLogonFailures())  &&
                    (!ftpb.isRENAME())         &&
                    (!ftpb.isRETRIEVE())       &&
                    (!ftpb.isSTORE())          )
                  {
                  IllegalUserDataException io = new IllegalUserDataException(CimDefaultPlugin.getString("SELECTSMFEVENT",null), CimDefaultPlugin.getString("ERROR",null));
                  io.setComponentName("B_EVENTLIST");
                  PropertySheetManager ps = (PropertySheetManager) pman.getAggregateManager();
                  ps.showPage("FTP_Main_Logging");
                  throw io;
               }
            }
         }
         // Anonymous access & restrict access to directory pop-up
         if (!ftpb.isStartDirWarningIssued()) {
            // Message ACY00070 appears only when all of these hold: the warning flag isn't set,
            // anonymous support is on, restricted access is on, and the start directory and
            // anonymous access disagree. Disagreement means an HFS start with MVS-only access, or
            // a non-HFS start with HFS-only access. RB_STARTHFS with RB_HFS_ONLY shows nothing.
            if ( (ftpb.getAnonSupport().equals("RB_ANON_YES")) ) {
               if ( (ftpb.getAnonRestrict().equals("RB_RESTRICT_YES")) ) {
               if ( (ftpb.getStartDir().equals("RB_STARTHFS")) ) {
                  if ( (ftpb.getAnonAccess().equals("RB_MVS_ONLY")) ) {
                     PropertySheetManager ps = (PropertySheetManager) pman.getAggregateManager();
                     ps.showPage("FTP_Main_Anonymous");
                     CimMessage msg = CimDefaultPlugin.getCimMessage("ACY00070", null);
                     // A return of 0 lets the commit continue past the warning. Any other value
                     // aborts it below.
                     int msgButts = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("INFORMATION", null), msg, 3, 1);
                     // The message is also traced as a CimException, but only when cvTrcLvl is
                     // set.
                     if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.traceException(new CimException(msg));

                     if (msgButts != 0) {
                        // Thrown with no text and no component name, leaving the Anonymous page
                        // shown.
                        throw new IllegalUserDataException();
                     }
                  }
               } else {
                  // The non-HFS start case warns only when anonymous access is limited to HFS,
                  // with the same continue-or-abort handling.
                  if ( (ftpb.getAnonAccess().equals("RB_HFS_ONLY")) ) {
                     PropertySheetManager ps = (PropertySheetManager) pman.getAggregateManager();
                     ps.showPage("FTP_Main_Anonymous");
                     CimMessage msg = CimDefaultPlugin.getCimMessage("ACY00070", null);
                     int msgButts = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("INFORMATION", null), msg, 3, 1);
                     if (CimExtendedTrace.cvTrcLvl) CimDefaultPlugin.cvTrace.traceException(new CimException(msg));
                     if (msgButts != 0) {
                        throw new IllegalUserDataException();
                     }
                  }
               }
              }
            }
         }
         // Happy we have enough information to write out the data

         // Check for conflicts in the control port and data port range,
         // ask the user about any conflict found, then update the naming
         // data for changed ports, port range and proc name.
         Naming naming = cdb.getUserInput().getNaming();

         // procName is padded below, but the row still stores the unpadded value from getProcName.
         String procName = ftpb.getProcName();
         String newControlPort = ftpb.getControlPort();
         String newLowPort = ftpb.getLowerPort();
         String newHighPort = ftpb.getUpperPort();
         CimTable tn3270Ports = tnb.getTn3270Data().getPortInfo();

         // Get data for this server table row
         String oldProcName = (String)tableData[78];  // FTP_D_PROC_NAME
         // Old values come from the row before it is rewritten. They drive the change flags and
         // name the naming entries to delete.
         String oldControlPort = (String)tableData[76];
         String oldLowPort = (String)tableData[70];
         String oldHighPort = (String)tableData[71];

         // conflicts stays null when no check reports a conflict. When set, element 0 is the
         // conflict kind string and element 1 is the CimMessage shown to the user.
         Vector<Object> conflicts =null;
         boolean rangeExists = false;
         boolean ftpConflict = false;
         boolean ftpRangeConflict = false;
         boolean portChanged = false;
         boolean rangeChanged = false;
         boolean procNameChanged = false;
         // Set when another server row already has the new control port, or when the bind pop-up
         // supplied a binding. In either case no data port is added for the new port.
         boolean controlPortUsed = false;
         String conflictString = "";
         String bindString = "";
         // Clearing the bean's bind pop-up value first means a value left from an earlier commit
         // can't be read back after the pop-up.
         ftpb.setBindPopup("");
         String[] conflictArray = new String[2];
         conflictArray[0] = "";
         conflictArray[1] = "";
         // Counts server rows whose control port equals the old one. It is filled only when the
         // port changed.
         int oldControlPortUsage = 0;

         // Names shorter than 8 characters get "1" appended, for both old and new names, so
         // comparisons and naming calls see the same form. For example, "FTPD" becomes "FTPD1"
         // while "FTPDSRV1" stays as is. Only these local copies are padded.
         if (procName.length() < 8)  procName = procName + "1";
         if (oldProcName.length() < 8)  oldProcName = oldProcName + "1";
         // Ports are compared as strings, so "21" and "021" count as a change.
         if(!newControlPort.equals(oldControlPort))
            portChanged = true;
         if (!procName.equals(oldProcName))
            procNameChanged = true;
         // The validation above already ensures both bounds or neither are given, so this is true
         // exactly when a range is set.
         if (!newHighPort.equals("") && !newLowPort.equals(""))
            rangeExists = true;

         // Also true when a range is removed, for example old 1024 to 2048 with both new fields
         // empty. In that case rangeExists is false and the range update below passes -1 bounds.
         if(!oldLowPort.equals(newLowPort) || !oldHighPort.equals(newHighPort))
            rangeChanged = true;

         // The range may not cover the control port or the port just below it. With control port
         // 21, ranges 20 to 30 and 10 to 20 are both rejected, since 20 is 21 minus 1, while 22 to
         // 30 passes. The && pairs bind before ||, so each pair checks one port against both
         // bounds.
         if ( (rangeExists) &&
              ( (Integer.parseInt(newLowPort) <= Integer.parseInt(newControlPort) &&
	         Integer.parseInt(newHighPort) >= Integer.parseInt(newControlPort)) ||
	        (Integer.parseInt(newLowPort) <= (Integer.parseInt(newControlPort)-1)) &&
	         Integer.parseInt(newHighPort) >= (Integer.parseInt(newControlPort)-1)) )
         {
           PropertySheetManager ps = (PropertySheetManager) pman.getAggregateManager();
           ps.showPage("FTP_Main_Basic");
           IllegalUserDataException io = new IllegalUserDataException(CimDefaultPlugin.getString("FTP_PORT_IN_RANGE",null));
           io.setComponentName("TF_CONTROLPORT");
         throw io;
         }

         // The control port conflict lookup runs only when the port changed. bindString is still
         // empty at this point.
         if(portChanged) {
            conflicts =
               naming.getFtpPortConflicts(Integer.parseInt(newControlPort),
                                          procName,
                                          bindString,
                                          serverTable, tn3270Ports, row);
            // A null result means naming found no conflict for the new control port.
            if ( conflicts == null) {
               ftpConflict = false;
            } else {
               ftpConflict = true;
               conflictString = (String)conflicts.elementAt(0);
            }
            //Find out if the old control port is used by other servers
            for (int j=0; j<serverTable.getSize(); j++) {
               // getCell takes the column first and the row second, here control port column 76 of
               // row j.
               String currentPort = (String)serverTable.getCell(76, j);
               if (currentPort.equals(oldControlPort)) {
                  oldControlPortUsage++;
               } else if (currentPort.equals(newControlPort)) {
                  controlPortUsed = true;
               }
            }
         }
         // Range conflicts are checked only when the range changed and still exists. A reported
         // range conflict replaces any control port conflict in conflicts and conflictString, so
         // the range conflict is the one the user sees.
         if ( (rangeChanged) && (rangeExists) ) {
            Vector<Object> rangeConflicts =
                 naming.getFtpPortRangeConflicts(Integer.parseInt(newLowPort),
                                                 Integer.parseInt(newHighPort),
                                                 "AUTHPORT",
                                                  serverTable, tn3270Ports, row);
            if (rangeConflicts == null) {
               ftpRangeConflict = false;
            } else {
               ftpRangeConflict = true;
               conflicts = rangeConflicts;
               conflictString = (String)conflicts.elementAt(0);
            }
         }
         // At most one conflict message is shown per commit. Button 0 accepts. For GENERIC,
         // accepting clears the flag of the conflict shown so its naming update below still runs. For FTP,
         // the bind pop-up decides. For any other kind the flags stay set, so the matching naming
         // update is skipped while commit continues.
         if (!conflictString.equals("")) {
            // destination names the field reported if the commit is abandoned. It is
            // TF_CONTROLPORT when a control port conflict was found, TF_LOWERRANGE for a range
            // conflict alone, and empty otherwise.
            String destination = "";
            // Kinds FTP and GENERIC pass mode 1 as the last argument of displayMessage. Every
            // other kind passes 4.
            int messageMode = 4;
            CimMessage myMessage = (CimMessage)conflicts.elementAt(1);
            if (ftpConflict) {
               destination = "TF_CONTROLPORT";
            } else {
               if (ftpRangeConflict) {
                  destination = "TF_LOWERRANGE";
               }
            }
            if (conflictString.equals("FTP") ||
                conflictString.equals("GENERIC")) {
               messageMode = 1;
            }
            // A return of 0 accepts the conflict. Any other value reaches the throw below.
            int msgButtsState = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("INFORMATION", null), myMessage, 0, messageMode);
            if (msgButtsState == 0) {
               //accept the conflict
               if (conflictString.equals("GENERIC")) {
                     // Just leave meaning no devl handled.  If already in table ok.
                     // At least warned, user knows can still set.
                     if (ftpRangeConflict) {
                        ftpRangeConflict = false;
                     } else {
                        ftpConflict = false;
                     }
               } else if (conflictString.equals("FTP")) {
                     //create the FTP port conflict pop-up
                     PanelManager bindPopupPanel = null;
                     try {
                        // The pop-up is built with this panel's own data beans, so its handler and
                        // this code share ftpb. Its result comes back through getBindPopup.
                        bindPopupPanel = new PanelManager("com.ibm.tcp.FTPServer", "FTP_Bind_Popup", pman.getDataBeans());
                     } catch (DisplayManagerException dme) {
                        // A creation failure is traced and its stack trace printed.
                        CimDefaultPlugin.cvTrace.traceException(dme);
                        dme.printStackTrace();
                     }
                     bindPopupPanel.setExitOnClose(false);
                     // The pop-up doesn't exit on close and is modal relative to this panel. The
                     // result is read straight after setVisible, once the pop-up has closed.
                     bindPopupPanel.setModalRelativeTo(pman);
                     //addListeners
                     FTP_Bind_Popup_Handler handler = new FTP_Bind_Popup_Handler(bindPopupPanel);
                     bindPopupPanel.addCancelListener(handler);
                     bindPopupPanel.addCommitListener(handler);
                     //modal operation
                     bindPopupPanel.setVisible(true);
                     // A non-empty value means the user picked a binding. An empty value, as
                     // cleared before the pop-up, is treated as a cancel.
                     bindString = ftpb.getBindPopup();
                     if ( (!bindString.equals("")) ) {
                        ftpConflict = false;  //doesn't have to be accepted, add or delete port later on.
                        controlPortUsed = true; //we can not add the control port as a data port
                     } else {
                        //cancelled
                        msgButtsState = 1;
                     }
               }
            }

            // A nonzero state means the user declined the message or cancelled the pop-up. The
            // exception has no text, names destination, and leaves naming data unchanged.
            if (msgButtsState != 0) {
               //cancelled from conflict pop-up
               IllegalUserDataException iud = new IllegalUserDataException();
               iud.setComponentName(destination);
               PropertySheetManager ps = (PropertySheetManager) pman.getAggregateManager();
               ps.showPage("FTP_Main_Basic");
               throw iud;
            }
         }

         //********************************************
         // Did the control port change and no conflict
         //********************************************
         if ((portChanged) && (!ftpConflict)) {
   	    // Runs when the control port changed and no conflict remains. The old entry is deleted
   	    // under the padded old name, and the new control port is added under the padded new name
   	    // with bindString, which is empty unless the pop-up set it.
   	    naming.deleteFtpPort(Integer.parseInt(oldControlPort), oldProcName);
            naming.addFtpControlPort(newControlPort, procName, bindString);
            // The port just below the old control port is deleted under "*" only when this server
            // was the only user of the old port. For example, old port 21 used once removes port
            // 20.
            if (oldControlPortUsage == 1) { //we can only remove the data port
               naming.deleteFtpPort(Integer.parseInt(oldControlPort)-1, "*");
            }
            // A data port for the new control port is added only when no other server row uses
            // that port and no binding came from the pop-up.
            if (!controlPortUsed) {
               naming.addFtpDataPort(newControlPort);
  	    }
         }
         //********************************************
         // Did the range change and no conflict
         //********************************************
         if ((rangeChanged) && (!ftpRangeConflict)) {
             // Both bounds stay -1 when the range was cleared, which is what updateFtpPortRange
             // receives in that case.
             int lowInt = -1;
             int highInt = -1;
  	     if (rangeExists) {
                 lowInt = Integer.parseInt(newLowPort);
                 highInt = Integer.parseInt(newHighPort);
  	     }
             // Called before setRow, while this row still holds its old range values. The row
             // index identifies this server.
             naming.updateFtpPortRange(serverTable, row, lowInt, highInt);
         }

         //********************************************
         // Did the proc name change for control port
         //********************************************
           if ((procNameChanged) && (!portChanged)) {
             // delete old port and add new port
	     naming.deleteFtpPort(Integer.parseInt(oldControlPort), oldProcName);
             // When only the proc name changed, the unchanged control port is registered again
             // under the padded new name. When the port also changed, the block above already used
             // the new name.
             naming.addFtpControlPort(oldControlPort, procName, bindString);
             // not required to do anything with the old port range since already done.
         }

         // We now have checked for any server name or port range changes
         // then did the proper updates to avoid port conflicts.

         ftpb.setSecurityParms(tableData, ftpb.isTlsEnabled(),
                               ftpb.isKerberosEnabled());
         // The row array is handed to the bean together with the TLS, Kerberos and
         // anonymous-support settings.
         ftpb.setAnonymousParms(tableData,
                                ftpb.getAnonSupport().equals("RB_ANON_YES"));

         // Column 0 stores the opposite of the access error message setting, so enabled gives
         // "FALSE". Column 36 can be "TRUE" only while error messages are enabled, and is forced
         // to "FALSE" otherwise.
         if (ftpb.isAccessErrorMsgs()) {
            tableData[0] = falseStr;
            if (ftpb.isDebugAccEnabled()) {
               tableData[36] = "TRUE";
            } else {
               tableData[36] = "FALSE";
            }
         } else {
            tableData[0] = "TRUE";
            tableData[36] = "FALSE";
         }


         // This column uses "1" and "0" rather than TRUE and FALSE.
         if (ftpb.isReplySecurityLevel()) {
            tableData[82] = "1";
         } else {
            tableData[82] = "0";
         }

         // Columns 37 and 40 mirror the two on-site debug and dump checkboxes as TRUE or FALSE
         // text.
         if (ftpb.isDebugOnSite()) {
            tableData[37] = "TRUE";
         } else {
            tableData[37] = "FALSE";
         }

         if (ftpb.isDumpOnSite()) {
            tableData[40] = "TRUE";
         } else {
           tableData[40] = "FALSE";
         }

         // RB_YES accepts PORT commands and sets the two restrictions independently. Any other
         // choice rejects them and sets both restrictions to UNRESTRICTED.
         if (ftpb.getPortCommand().equals("RB_YES")) {
            tableData[73] = "ACCEPT"; // FTP_D_IGNORE_PORT_COMMAND
            if (ftpb.isPortIpAddr()) {
              tableData[74] = "NOREDIRECT"; // FTP_D_IGNORE_PORT_IPADDR
            } else {
              tableData[74] = "UNRESTRICTED"; // FTP_D_IGNORE_PORT_IPADDR
            }
            if (ftpb.isPortPort()) {
              tableData[75] = "NOLOWPORTS"; // FTP_D_IGNORE_PORT_PORT
            } else {
              tableData[75] = "UNRESTRICTED"; // FTP_D_IGNORE_PORT_PORT
            }
         } else {
            tableData[73] = "REJECT"; // FTP_D_IGNORE_PORT_COMMAND
            tableData[74] = "UNRESTRICTED"; // FTP_D_IGNORE_PORT_IPADDR
            tableData[75] = "UNRESTRICTED"; // FTP_D_IGNORE_PORT_PORT
         }

         // Text fields are copied as entered, empty strings included.
         tableData[21] = ftpb.getBanner();  //BANNER_FILE
         tableData[63] = ftpb.getLoginMsg(); // FTPA_D_LOGIN_MESSAGE
         tableData[14] = ftpb.getAnonymousLoginMsg(); // FTP_D_ANON_SERVER_LOGON
         tableData[1] = ftpb.getAdminEmailAddress();  // FTP_D_ADMIN_EMAIL
         tableData[68] = ftpb.getMvsInfo(); // MVS_LOGIN
         tableData[15] = ftpb.getAnonMvsInfo();  // MVS_ANON_LOGIN
         tableData[52] = ftpb.getHfsInfo(); // HFS_LOGIN
         tableData[12] = ftpb.getAnonHfsInfo();  // HFS_ANON_LOGIN
         // These overwrite the old values saved from the row above. Column 78 gets the proc name
         // without padding.
         tableData[76] = ftpb.getControlPort(); // CONTROLPORT
         tableData[70] = ftpb.getLowerPort();  // LOWPORT
         tableData[71] = ftpb.getUpperPort();  // HIGHPORT
         tableData[28] = ftpb.getConfigName(); // PROCNAME
         tableData[78] = ftpb.getProcName(); // FTP_D_PROC_NAME

         // RB_STARTHFS stores "HFS", and any other value stores "MVS".
         if (ftpb.getStartDir().equals("RB_STARTHFS")) {
            tableData[116] = "HFS";
         } else{
            tableData[116] = "MVS";
         }

         // Column 17 holds the auto-login setting as TRUE or FALSE text.
         if (ftpb.isAutoLog()) {
            tableData[17] = "TRUE";
         } else {
            tableData[17] = "FALSE";
         }

         // RB_JES_USERID gives level "1" with the entry limit fixed at "200". Any other choice
         // gives level "2" with the user's entry limit.
         if (ftpb.getJesInterfaceLevel().equals("RB_JES_USERID")) {
            tableData[56] = "1"; // FTPA_D_JESINTERFACELEVEL
            tableData[55] = "200";
         } else {
            tableData[56] = "2";
            tableData[55] = ftpb.getJesEntryLimit();
         }

         tableData[57] = ftpb.getJesLRecL(); // FTPA_D_JESLRECL
         tableData[58] = ftpb.getJesPutGetTO(); // FTPA_D_JESPUTGETTO
         // The placeholder value "SPLAT" is stored as "*". Any other record format is stored as
         // given.
         if (ftpb.getJesRecfm().equals("SPLAT")) {
            tableData[59] = "*"; // FTPA_D_JESRECFM
         } else {
            tableData[59] = ftpb.getJesRecfm();
         }

         // RB_NOSMF blanks every SMF type and level cell and forces the five exit, JES and SQL
         // flags false. The later block that sets those flags is skipped for this choice.
         if (ftpb.getSmf().equals("RB_NOSMF")) {
             tableData[94] = "";
             tableData[95] = "";
             tableData[96] = "";     // FTPA_D_APPEND_LEVEL1
             tableData[97] = "";     // FTPA_D_APPEND_LEVEL2
             tableData[98] = "";     // FTPA_D_DELETE_LEVEL1
             tableData[99] = "";     // FTPA_D_DELETE_LEVEL2
             tableData[103] = "";    // FTPA_D_LOGONFAILURES_LEVEL
             tableData[104] = "";
             tableData[105] = "";
             tableData[106] = "";
             tableData[107] = "";
             tableData[108] = "";
             tableData[111] = "";    // FTPA_D_STORE_LEVEL1
             tableData[112] = "";    // FTPA_D_STORE_LEVEL2

             tableData[100] = falseStr;     // FTP_D_CALL_SMFEXIT_ENABLED
             tableData[101] = falseStr;     // FTP_D_SMF_JES_ENABLED
             tableData[102] = falseStr;     // FTP_D_SMF_SMFJES
             tableData[109] = falseStr;     // FTP_D_SMF_SQL_ENABLED
             tableData[110] = falseStr;     // FTP_D_SMF_SMFSQL

         } else if  (ftpb.getSmf().equals("RB_LOGALL")) {
            // RB_LOGALL stores "STD" in column 94 for type 118 and "TYPE119" in column 95 for type
            // 119. The per-event cells are blanked because events aren't chosen one by one.
            if ( (ftpb.isAllType118()) ) {
               tableData[94] = "STD";
            } else {
               tableData[94] = "";
            }
            if ( (ftpb.isAllType119()) ) {
               tableData[95] = "TYPE119";
            } else {
               tableData[95] = "";
            }
            tableData[96] = "";     // FTPA_D_APPEND_LEVEL1
            tableData[97] = "";     // FTPA_D_APPEND_LEVEL2
            tableData[98] = "";     // FTPA_D_DELETE_LEVEL1
            tableData[99] = "";     // FTPA_D_DELETE_LEVEL2
            tableData[103] = "";    // FTPA_D_LOGONFAILURES_LEVEL
            tableData[104] = "";
            tableData[105] = "";
            tableData[106] = "";
            tableData[107] = "";
            tableData[108] = "";
            tableData[111] = "";    // FTPA_D_STORE_LEVEL1
            tableData[112] = "";    // FTPA_D_STORE_LEVEL2
         } else {
            // RB_LOGSELECTED
            tableData[94] = "";
            tableData[95] = "";
            // Any remaining value is handled as RB_LOGSELECTED. Each event follows one pattern:
            // level 1 gets the subtype, or "STD" when type 118 is chosen with an empty subtype,
            // and level 2 gets "TYPE119" when type 119 is chosen. For example, APPEND with type
            // 118, an empty subtype and type 119 gives "STD" in 96 and "TYPE119" in 97.
            if ( (ftpb.isAPPEND()) ) {
               if ( (ftpb.isAPPEND_T118()) ) {
                  if (ftpb.getAPPEND_Subtype().equals(""))  {
                     tableData[96] = "STD";    // FTPA_D_APPEND_LEVEL1
                  } else {
                     tableData[96] = ftpb.getAPPEND_Subtype();     // FTPA_D_APPEND_LEVEL1
                  }
               } else {
                  tableData[96] = "";     // FTPA_D_APPEND_LEVEL1
               }
               if ( (ftpb.isAPPEND_T119()) ) {
                  tableData[97] = "TYPE119";     // FTPA_D_APPEND_LEVEL2
               } else {
                  tableData[97] = "";     // FTPA_D_APPEND_LEVEL2
               }
            } else {
               tableData[96] = "";     // FTPA_D_APPEND_LEVEL1
               tableData[97] = "";     // FTPA_D_APPEND_LEVEL2
            }

            // DELETE uses columns 98 and 99, with the same subtype-or-STD rule as APPEND.
            if ( (ftpb.isDELETE()) ) {
               if ( (ftpb.isDELETE_T118()) ) {
                  if (ftpb.getDELETE_Subtype().equals(""))  {
                     tableData[98] = "STD";
                  } else {
                     tableData[98] = ftpb.getDELETE_Subtype();     // FTPA_D_DELETE_LEVEL1
                  }
               } else {
                  tableData[98] = "";     // FTPA_D_DELETE_LEVEL1
               }
               if ( (ftpb.isDELETE_T119()) ) {
                  tableData[99] = "TYPE119";     // FTPA_D_DELETE_LEVEL2
               } else {
                  tableData[99] = "";     // FTPA_D_DELETE_LEVEL2
               }
            } else {
               tableData[98] = "";     // FTPA_D_DELETE_LEVEL1
               tableData[99] = "";     // FTPA_D_DELETE_LEVEL2
            }

            // Logon failures use columns 103 and 104. An unselected event blanks both.
            if ( (ftpb.isLogonFailures()) ) {
               if ( (ftpb.isLogonFailures_T118()) ) {
                  if (ftpb.getLogonFailures_Subtype().equals(""))  {
                     tableData[103] = "STD";
                  } else {
                     tableData[103] = ftpb.getLogonFailures_Subtype();    // FTPA_D_LOGONFAILURES_LEVEL
                  }
               } else {
                  tableData[103] = "";    // FTPA_D_LOGONFAILURES_LEVEL
               }
               if ( (ftpb.isLogonFailures_T119()) ) {
                  tableData[104] = "TYPE119";     // FTPA_D_LOGONFAILURES_TYPE119
               } else {
                  tableData[104] = "";     // FTPA_D_LOGONFAILURES_TYPE119
               }
            } else {
               tableData[103] = "";    // FTPA_D_LOGONFAILURES_LEVEL
               tableData[104] = "";     // FTPA_D_LOGONFAILURES_TYPE119
            }

            // RENAME uses columns 105 and 106.
            if ( (ftpb.isRENAME()) ) {
               if ( (ftpb.isRENAME_T118()) ) {
                  if (ftpb.getRENAME_Subtype().equals("")) {
                     tableData[105] = "STD";
                  } else {
                     tableData[105] = ftpb.getRENAME_Subtype();   // FTPA_D_RENAME_LEVEL1
                  }
               } else {
                  tableData[105] = "";
               }
               if ( (ftpb.isRENAME_T119()) ) {
                  tableData[106] = "TYPE119";    // FTPA_D_RENAME_LEVEL2
               } else {
                  tableData[106] = "";    // FTPA_D_RENAME_LEVEL2
               }
            } else {
                  tableData[105] = "";   // FTPA_D_RENAME_LEVEL1
                  tableData[106] = "";   // FTPA_D_RENAME_LEVEL2
            }

            // RETRIEVE uses columns 107 and 108.
            if ( (ftpb.isRETRIEVE()) ) {
               if ( (ftpb.isRETRIEVE_T118()) ) {
                  if (ftpb.getRETRIEVE_Subtype().equals("")) {
                     tableData[107] = "STD";
                  } else {
                     tableData[107] = ftpb.getRETRIEVE_Subtype();   //  FTPA_D_RETRIEVE_LEVEL1
                  }
               } else {
                  tableData[107] = "";
               }
               if ( (ftpb.isRETRIEVE_T119()) ) {
                  tableData[108] = "TYPE119";  // FTPA_D_RETRIEVE_LEVEL2
               } else {
                  tableData[108] = "";  // FTPA_D_RETRIEVE_LEVEL2
               }
            } else {
               tableData[107] = "";  //  FTPA_D_RETRIEVE_LEVEL1
               tableData[108] = "";  // FTPA_D_RETRIEVE_LEVEL2
            }

            // STORE uses columns 111 and 112.
            if ( (ftpb.isSTORE()) ) {
               if ( (ftpb.isSTORE_T118()) ) {
                  if (ftpb.getSTORE_Subtype().equals("")) {
                     tableData[111] = "STD";
                  } else {
                     tableData[111] = ftpb.getSTORE_Subtype();  // FTPA_D_STORE_LEVEL1
                  }
               } else {
                  tableData[111] = "";
               }
               if ( (ftpb.isSTORE_T119()) ) {
                  tableData[112] = "TYPE119";  // FTPA_D_STORE_LEVEL2
               } else {
                  tableData[112] = "";  // FTPA_D_STORE_LEVEL2
               }
            } else {
               tableData[111] = "";  // FTPA_D_STORE_LEVEL1
               tableData[112] = "";  // FTPA_D_STORE_LEVEL2
            }
         }

         // The exit, JES and SQL flags are set only for the two logging choices. JES and SQL each
         // write two columns together: 101 and 102, and 109 and 110.
         if (!ftpb.getSmf().equals("RB_NOSMF")) {
              if (ftpb.isCallSmfExit()) {
                  tableData[100] = "TRUE";     // FTP_D_CALL_SMFEXIT_ENABLED
              } else  {
                 tableData[100] = falseStr;     // FTP_D_CALL_SMFEXIT_ENABLED
              }
              if (ftpb.isSmfJes()) {
                 tableData[101] = "TRUE";     // FTP_D_SMF_JES_ENABLED
                 tableData[102] = "TRUE";     // FTP_D_SMF_SMFJES
              } else {
                 tableData[101] = falseStr;     // FTP_D_SMF_JES_ENABLED
                 tableData[102] = falseStr;     // FTP_D_SMF_SMFJES
              }
              if (ftpb.isSmfSql()) {
                 tableData[109] = "TRUE";     // FTP_D_SMF_SQL_ENABLED
                 tableData[110] = "TRUE";     // FTP_D_SMF_SMFSQL
              } else {
                 tableData[109] = falseStr;     // FTP_D_SMF_SQL_ENABLED
                 tableData[110] = falseStr;     // FTP_D_SMF_SMFSQL
              }
         }

         // Columns 51 and 9 record whether real and anonymous user IDs go to syslog.
         if (ftpb.isSyslogRealIDs()) {
            tableData[51] = "TRUE";  // IDSYSLOG
         } else {
            tableData[51] = falseStr;  // IDSYSLOG
         }

         if (ftpb.isSyslogAnonIDs()) {
            tableData[9] = "TRUE";  // ANONSYSLOG
         } else {
            tableData[9] = falseStr;  // ANONSYSLOG
         }

         // A blank value is replaced by "DB2".
         if (ftpb.getDb2().equals("")){
            tableData[32] = "DB2";  // FTPA_D_DB2SYSTEM
         } else {
            tableData[32] = ftpb.getDb2();
         }

         // A blank plan name is replaced by "EZAFTPMQ".
         if (ftpb.getDb2Plan().equals("")){
            tableData[33] = "EZAFTPMQ"; // FTPA_D_DB2PLANNAME; &&  FTP_D_DB2_PLAN_NAME
         } else {
            tableData[33] = ftpb.getDb2Plan();
         }

         if (ftpb.isSpreadEnabled()) {
            tableData[114] = "TRUE";  // FTPA_D_DB2SPREAD
         } else {
            tableData[114] = falseStr;  // FTPA_D_DB2SPREAD
         }

         // getSqlCols is checked first, so RB_NAMES gives "NAMES" whatever the other setting is.
         // Otherwise RB_COLUMN_NAME gives "ANY", and anything else gives "LABELS".
         if (ftpb.getSqlCols().equals("RB_NAMES")){  // FTPA_D_DB2SQLBLANKSNAMES
            tableData[115] = "NAMES";  // FTPA_D_DB2SQLBLANKSNAMES
         } else if (ftpb.getSqlNoLabels().equals("RB_COLUMN_NAME")) {
            tableData[115] = "ANY";  // FTPA_D_DB2SQLBLANKSNAMES
         } else {
            tableData[115] = "LABELS";  // FTPA_D_DB2SQLBLANKSNAMES
         }


         // FTPA_D_FTPINACTIVE
          if (ftpb.isInactiveEnabled()) {
              // A disabled option stores "0" instead of the user's value. The same pattern follows
              // for keepalive, data timeout, delayed connect and checkpoint interval.
              tableData[53] = ftpb.getInactive();   // INACTIVE
          } else {
              tableData[53] = "0";  // INACTIVE
          }


         // FTP_D_FTP_KEEPALIVE_TIME
         if (ftpb.isFtpKeepAliveEnabled()) {
            // Keepalive time goes to column 50.
            tableData[50] = ftpb.getFtpKeepAlive();
         } else {
            tableData[50] = "0";
         }

         // FTP_D_DATA_TIMEOUT_TIME
         if (ftpb.isDataTimeoutEnabled()) {
            // Data timeout goes to column 31.
            tableData[31] = ftpb.getDataTimeOut();
         } else {
            tableData[31] = "0";
         }

         // FTP_D_DELAYED_CONN_TIME
         if (ftpb.isDConnTimeEnabled()) {
            // Delayed connect time goes to column 35.
            tableData[35] = ftpb.getDConnTime();  // IMMEDCONNTIME
         } else {
            tableData[35] = "0"; // IMMEDCONNTIME
         }

         // CHECKPOINTINT - Chk Pt Int
         if (ftpb.isChkPtIntEnabled()) {
          // Checkpoint interval goes to column 25.
          tableData[25] = ftpb.getChkPtInt();
         } else {
          tableData[25] = "0";
         }

         // FTP_D_CONTROL_TRANSLATION
         if (ftpb.getControlTranslation().equals("RB_DEFAULT")) {
            // Each of the five choices writes all three of columns 24, 29 and 45. Any other value
            // leaves whatever the row already held.
            tableData[24] = ""; // CODEPAGE
            tableData[29] = ""; // EBCDICRULE
            tableData[45] = falseStr; // UTF8_ENABLED
         } else if (ftpb.getControlTranslation().equals("RB_STANDARD")) {
            tableData[24] = ""; // CODEPAGE
            tableData[29] = "FTP_STANDARD_TABLE"; // EBCDICRULE
            tableData[45] = falseStr; // UTF8_ENABLED
         } else if (ftpb.getControlTranslation().equals("RB_ISO8859")) {
            // UTF8 can be "TRUE" only under RB_ISO8859 with UTF8 enabled. Without UTF8, that
            // choice uses the "7BIT" rule.
            if (ftpb.isUtf8Enabled()) {
               tableData[24] = ""; // CODEPAGE
               tableData[29] = ""; // EBCDICRULE
               tableData[45] = trueStr; // UTF8_ENABLED
            } else {
               tableData[24] = ""; // CODEPAGE
               tableData[29] = "7BIT"; // EBCDICRULE
               tableData[45] = falseStr; // UTF8_ENABLED
            }
         } else if (ftpb.getControlTranslation().equals("RB_USERDEFINED")) {
            // A user-defined table goes into the code page column, while an iconv name goes into
            // the rule column.
            tableData[24] = ftpb.getControlUserTable(); // CODEPAGE
            tableData[29] = ""; // EBCDICRULE
            tableData[45] = falseStr; // UTF8_ENABLED
         } else if (ftpb.getControlTranslation().equals("RB_ICONV")) {
            tableData[24] = ""; // CODEPAGE
            tableData[29] = ftpb.getControlIconv(); // EBCDICRULE
            tableData[45] = falseStr; // UTF8_ENABLED
         }

         // FTP_D_TRANSLATION_SINGLE_BYTE_TYPE  // RB_DEFAULT, RB_ICONV, RB_STANDARD  RB_USERDEFINED
         if (ftpb.getDataSingle().equals("RB_DEFAULT")) {
            // Every choice except RB_ICONV stores "NA" for replacement. An unknown value leaves
            // both cells untouched.
            tableData[84] = ""; // SINGLEBUYTE
            tableData[85] = "NA"; // SINGLEREPLACE
         } else if (ftpb.getDataSingle().equals("RB_STANDARD")) {
            tableData[85] = "NA"; // SINGLEREPLACE
            tableData[84] = "FTP_STANDARD_TABLE"; // SINGLEBUYTE
         } else if (ftpb.getDataSingle().equals("RB_USERDEFINED")) {
            tableData[84] = ftpb.getDataSingleUserDefined(); // SINGLEBUYTE
            tableData[85] = "NA"; // SINGLEREPLACE
         } else if (ftpb.getDataSingle().equals("RB_ICONV")) {
            // Host and network names are stored in parentheses, so host "A" with network "B" gives
            // "(A,B)". Only this choice sets a real replacement flag, "TRUE" for RB_REPLACE.
            tableData[84] = "("+ftpb.getDataSingleIconvHost()+","+ftpb.getDataSingleIconvNet()+ ")"; // SINGLEBUYTE
            if (ftpb.getSingleSub().equals("RB_REPLACE")) {
               tableData[85] = "TRUE"; // SINGLEREPLACE
            } else {
               tableData[85] = falseStr; // SINGLEREPLACE
            }
         }

         // FTP_D_CONDITIONAL_DISPOSITION
         if (ftpb.getHfsCondDisp().equals("RB_DELETE")) {  // RB_DELETE - RB_CATALOG
             // RB_DELETE stores "DELETE", and any other choice stores "CATLG".
             tableData[27] = "DELETE"; // FTPA_D_COND_DISPOSITION
          } else {
             tableData[27] = "CATLG"; // FTPA_D_COND_DISPOSITION
          }
          // FTP_D_LIST_SUB_DIRS
          if (ftpb.getListSubDir().equals("RB_SPAN")) {
             // RB_SPAN stores "TRUE" for listing subdirectories.
             tableData[61] = "TRUE"; // FTP_LISTINGS
          } else {
             tableData[61] = falseStr;
          }
          // FTP_D_EXTENSION_MDTM
         if (ftpb.isExtMdtmEnabled()) {
            tableData[47] = "TRUE"; // EXTMDTM
         } else {
            tableData[47] = falseStr; // EXTMDTM
         }
         // FTP_D_EXTENSION_SIZE
         if (ftpb.isExtSizeEnabled()) {
               // EXTREST can be "TRUE" only while the SIZE extension is enabled. With SIZE off,
               // both cells are "FALSE".
               tableData[46] = "TRUE"; // SIZE_EXT
               if (ftpb.isExtRest_StreamEnabled()) {
                  tableData[48] = "TRUE"; // EXTREST
               } else {
                  tableData[48] = falseStr; // EXTREST
               }
         } else {
               tableData[46] = falseStr; // SIZE_EXT
               tableData[48] = falseStr; // EXTREST
         }
         // FTP_D_UMASC_OWNER & FTP_D_UMASC_GENERAL
         tableData[126] = ftpb.getUmaskOwner()+ftpb.getUmaskGroup()+ftpb.getUmaskGeneral();
         // MULTDATAHOST
         if (ftpb.getMultiDataHost().equals("")) {
            // A blank host blanks column 65 and stores "SBCS" whatever the encoding choice.
            // Otherwise host and network are stored as "(host,net)", and RB_SINGLE picks "SBCS"
            // while any other choice picks "MBCS".
            tableData[65] = "";
            tableData[42] = "SBCS";
         } else {
            tableData[65] = "("+ftpb.getMultiDataHost()+","+ftpb.getMultiDataNet()+ ")";
            if (ftpb.getEncoding().equals("RB_SINGLE")) {
               tableData[42] = "SBCS";
            } else {
               tableData[42] = "MBCS";
            }
         }
         // clear and re-set client encoding table
         CimTable clientEncodings = (CimTable)tableData[62]; //FTP_D_CLIENT_ENCODE
         // The nested table in column 62 is cleared and rebuilt in place. It gets one
         // single-column row per enabled encoding, in the fixed order below, and stays empty when
         // none is enabled.
         clientEncodings.clearTable();
         if (ftpb.isBig5Enabled()) {
            clientEncodings.addRow(new String[] {"BIG5"});
         }
         if (ftpb.isEucKanjiEnabled()) {
            clientEncodings.addRow(new String[] {"EUCKANJI"});
         }
         if (ftpb.isHangeulEnabled()) {
            clientEncodings.addRow(new String[] {"HANGEUL"});
         }
         if (ftpb.isJis78KjEnabled()) {
            clientEncodings.addRow(new String[] {"JIS78KJ"});
         }
         if (ftpb.isJis83KjEnabled()) {
            clientEncodings.addRow(new String[] {"JIS83KJ"});
         }
         if (ftpb.isKsc5601Enabled()) {
            clientEncodings.addRow(new String[] {"KSC5601"});
         }
         if (ftpb.isSChineseEnabled()) {
            clientEncodings.addRow(new String[] {"SCHINESE"});
         }
         if (ftpb.isSJisKanjiEnabled()) {
            clientEncodings.addRow(new String[] {"SJISKANJI"});
         }
         if (ftpb.isTChineseEnabled()) {
            clientEncodings.addRow(new String[] {"TCHINESE"});
         }

          // FTP_D_AUTO_MIGRATE
         if (ftpb.getAutoMount().equals("RB_PERMIT")) {
         // RB_PERMIT from getAutoMount stores "TRUE" in column 18.
         tableData[18] = "TRUE";
         } else {
         tableData[18] = falseStr;
         }
         // FTP_D_AUTO_MOUNT
         if (ftpb.getAutoTapeMount().equals("RB_PERMITTAPE")) {
             // RB_PERMITTAPE stores "TRUE" in column 20.
             tableData[20] = "TRUE";
         } else {
            tableData[20] = falseStr;
         }
         // FTP_D_BROWSER_TOKEN
         tableData[69] = ftpb.getBrowserToken();
         // MVS_COND_DISPOSITION
         if (ftpb.getMvsCondDisp().equals("RB_KEEP")) {
             // RB_KEEP stores "CATLG", and any other MVS choice stores "DELETE".
             tableData[27] = "CATLG"; // FTPA_D_COND_DISPOSITION
          } else {
             tableData[27] = "DELETE"; // FTPA_D_COND_DISPOSITION
          }
         // FTP_D_TRAILING_BLANKS
         if (ftpb.getTrailingBlanks().equals("RB_MAINTAIN")) {
             // RB_MAINTAIN stores "TRUE" for keeping trailing blanks.
             tableData[120] = "TRUE"; // FTPA_D_TRAILINGBLANKS
          } else {
             tableData[120] = falseStr; // FTPA_D_TRAILINGBLANKS
          }
         // FTP_D_WRAP_RECORD
         if (ftpb.getWrapRecord().equals("RB_TRUNCATE")) {
             // Each of the three choices writes both columns 121 and 131. RB_END gives both
             // "FALSE", and any other value leaves both unchanged.
             tableData[131] = falseStr;  // FTP_D_NOWRAPPING
             tableData[121] = "TRUE";     // FTP_D_TRUNCATERECORD
          } else if (ftpb.getWrapRecord().equals("RB_WRAP")) {
             tableData[121] = falseStr;  // FTP_D_TRUNCATERECORD
             tableData[131] = "TRUE";   // FTP_D_NOWRAPPING
          } else if (ftpb.getWrapRecord().equals("RB_END")) {
             tableData[121] = falseStr; // FTP_D_TRUNCATERECORD
             tableData[131] = falseStr;      // FTP_D_NOWRAPPING
          }
         // FTP_D_RDW
         if (ftpb.getRdw().equals("RB_RETAIN")) {
             // RB_RETAIN writes "TRUE" into column 80.
             tableData[80] = "TRUE";  // NORDW
          } else {
             tableData[80] = falseStr;  // NORDW
          }
         // FTP_D_ASA_TRANS
         if (ftpb.getAsaTrans().equals("RB_CONVERT")) {
             // RB_CONVERT stores "TRUE" for ASA translation.
             tableData[16] = "TRUE";  // ASA_TRANS_ENABLED
          } else {
             tableData[16] = falseStr;  // ASA_TRANS_ENABLED
          }
         // FTP_D_W_R_TAPE_F_MODE
         if (ftpb.getWRTapeFastIO().equals("RB_BSAM")) {
             // RB_BSAM stores "TRUE" in column 132.
             tableData[132] = "TRUE";  // FTP_D_W_R_TAPE_F_MODE
          } else {
             tableData[132] = falseStr;  // FTP_D_W_R_TAPE_F_MODE
          }
         // FTP_D_DIRECTORY_MODE
         if (ftpb.getDirectoryMode().equals("RB_LLQ")) {
             // RB_LLQ stores "TRUE" in column 39.
             tableData[39] = "TRUE";  // FTP_D_DIRECTORY_MODE
          } else {
             tableData[39] = falseStr;  // FTP_D_DIRECTORY_MODE
          }
         // FTP_D_MIGRATION_VOL
         tableData[67] = ftpb.getMirgrateVol();
         // FTP_D_AUTO_RECALL
         if (ftpb.getAutoRecall().equals("RB_PERMIT")) {
             // RB_PERMIT from getAutoRecall stores "TRUE" in column 19.
             tableData[19] = "TRUE";  // FTP_D_AUTO_RECALL
          } else {
             tableData[19] = falseStr;  // FTP_D_AUTO_RECALL
          }
         // FTP_D_USE_DCBDSN
         if (ftpb.isUseDcbdsnEnabled()) {
           // The DCB name is kept only while its option is enabled, and blanked otherwise.
           tableData[34] = ftpb.getDcbDsn();
         }
         else {
           tableData[34] = "";
         }

         // If a storage class is specified, all volume/unit data is
         // ignored, so it is cleared explicitly here.
         boolean updatingSMSstorageClass = false;

         // FTP_D_USE_SMS
         if (ftpb.isUseSmsEnabled()) {
            // FTP_D_DATA_CLASS
            if (ftpb.getDataClass().equals("")) {
               // Data, management and storage classes are copied only while SMS is enabled.
               tableData[30] = "";
            } else {
              tableData[30] = ftpb.getDataClass();
            }
            // FTP_D_MANAGEMENT_CLASS
            if (ftpb.getMgmtClass().equals("")) {
               tableData[66] = "";
            } else {
              tableData[66] = ftpb.getMgmtClass();
            }
            // FTP_D_STORAGE_CLASS
            if (ftpb.getStorageClass().equals("")) {
               tableData[117] = "";
            } else {
               tableData[117] = ftpb.getStorageClass();
               // The flag is set only when a storage class is given. It makes the volume and unit
               // block below skip, so the cleared values set here stay.
               updatingSMSstorageClass = true;
               // Clearing the others for sanity!
               CimTable volumeList = (CimTable)tableData[130]; // FTP_D_VOLUME_LIST
               // The nested volume list is cleared in place, and size, unit name and unit count
               // are set to fixed defaults.
               volumeList.clearTable();
               tableData[129] = "59";           // FTP_D_VOLUME_LIST_SIZE
               tableData[128] = "";         // FTP_D_UNITNAME
               tableData[122] = "";          // FTP_D_UCOUNT
            }
         } else {
            // With SMS off, the three class cells are blanked. The flag stays false, so the volume
            // block below still runs.
            tableData[30] = "";  // FTP_D_DATA_CLASS
            tableData[66] = "";  // FTP_D_MANAGEMENT_CLASS
            tableData[117] = "";    // FTP_D_STORAGE_CLASS
         }

         // FTP_D_USE_BLKSIZE
         if (ftpb.getUseBlksizeFrom().equals("RB_BLKSIZE_Specify"))  {
            // Each "use from" choice follows one rule: only the "_Specify" value copies the user's
            // entry, and anything else stores blank.
            tableData[22] = ftpb.getBlockSize();   // FTP_D_BLK_SIZE
         } else {
            tableData[22] = "";   // FTP_D_BLK_SIZE
         }

         // FTP_D_USE_LRECL
         if (ftpb.getUseLreclFrom().equals("RB_LRECL_Specify"))  {
            tableData[64] = ftpb.getLrecl(); // FTP_L_RECL
         } else {
            tableData[64] = "";
         }
         // FTP_D_USE_RECFM
         if (ftpb.getUseRecfmFrom().equals("RB_RECFM_Specify"))  {
               tableData[81] = ftpb.getRecFm(); // FTP_R_FM
         } else {
            tableData[81] = "";
         }
         // FTP_D_USE_RETPD
         if (ftpb.getUseRetpdFrom().equals("RB_RETPD_Specify"))  {
            // Under RB_RETPD_Specify, the "None" choice stores "NA" and any other choice stores
            // the day count. When not specified, the cell is blank.
            if  (ftpb.getRetpd().equals("RB_RETPDValue_None"))  {
               tableData[83] = "NA";
            } else {
               tableData[83] = ftpb.getRetpdDays(); // FTP_RET_PD
            }
         } else {
            tableData[83] = ""; // FTP_RET_PD
         }
         // FTP_D_USE_SPACETYPE
         if (ftpb.getUseSpacetypeFrom().equals("RB_SPACETYPE_Specify"))  {
              // When not specified, the space type defaults to "TRACK" and primary and secondary
              // are blanked.
              tableData[113] = ftpb.getSpaceType(); // FTP_S_TYPE
              tableData[77] = ftpb.getPrimary(); // PRISPACE
              tableData[87] = ftpb.getSecondary(); // SECSPACE
          } else {
              tableData[113] =  "TRACK"; // FTP_S_TYPE
              tableData[77] = "";
              tableData[87] = "";
          }
          // FTP_D_USE_DIRECTORY
         if (ftpb.getUseDirectoryFrom().equals("RB_DIRECTORY_Specify"))  {
            // The directory block count is copied only when specified.
            tableData[38] = ftpb.getDirectory(); // FTPA_D_DIRECTORY
         } else {
            tableData[38] = ""; // FTPA_D_DIRECTORY
         }
         // FTP_D_USE_NAMETYPE
         if (ftpb.getUseNametypeFrom().equals("RB_PDSType_Specify"))    {
               // RB_PDSType_PDS gives "PDS" and any other type gives "PDSE". When not specified,
               // the cell is blank.
               if (ftpb.getPdsType().equals("RB_PDSType_PDS")) {
                   tableData[72] = "PDS";
               } else {
                   tableData[72] = "PDSE";
         }
            } else {
               tableData[72] = "";
           }



    // Runs unless a storage class was given, rebuilding the nested volume table from the bean's
    // volume table.
    if (!updatingSMSstorageClass) {
          // clear and re-set volume list
     CimTable volumeList = (CimTable)tableData[130]; // FTPA_D_VOLUMELIST
         volumeList.clearTable();
         CimTable ftpServerVolumeList = ftpb.getVolumesTable();
         for (int j=0; j<ftpServerVolumeList.getSize(); j++) {
           // Only column 0 of each source row is copied, as a one-cell row.
           volumeList.addRow(new String[] {(String)ftpServerVolumeList.getCell(0,j) });
         }
         // The count comes from getVcount, not from the number of rows just copied.
         tableData[129] = ftpb.getVcount(); // count

         // The unit name is copied only under RB_UNITNAME_Specify.
         if  (ftpb.getUnitNameSelection().equals("RB_UNITNAME_Specify")) {
             tableData[128] = ftpb.getUnitName(); // FTPA_D_UNIT (unit name)
         } else {
             tableData[128] = "";
         }
         // The unit count is copied only under RB_UCOUNT_Specify.
         if (ftpb.getUcountSelection().equals("RB_UCOUNT_Specify"))  {
             tableData[122] = ftpb.getUcount();
         } else {
             tableData[122] = "";
         }
   }
         // Stores the assembled row at its index. It must follow every cell edit above, or later
         // edits would not be part of the stored row.
         serverTable.setRow(tableData, row);
         // Finally, indicate that some panel data has changed
         cdb.setDataChanged(true);
         // After the row is stored and the data is flagged as changed, the bean's main and
         // anonymous panel manager references are dropped and the owner panel is activated.
         ftpb.setFTP_Main_BasicPM(null);
         ftpb.setFTP_Main_AnonymousPM(null);

         ((PanelManager)((WindowManager)pman.getAggregateManager()).getOwnerManager()).activatePanel();
      }
     else if (buttonname.equals("CANCEL")) {
  	      // A nonzero answer throws before the panel manager references are released. A zero
  	      // answer releases them. A button name other than COMMIT or CANCEL does nothing beyond
  	      // the flag clearing above.
  	      int msgButtsState = CimUITools.displayMessage(pman, CimDefaultPlugin.getString("CONFIRM_CANCELLATION",null),  CimDefaultPlugin.getString("CANCEL",null),  3, 1);
         if (msgButtsState != 0) {
            //cancelled from warning pop-up
            IllegalUserDataException io = new IllegalUserDataException();
            throw io;
         }

         // Release Panel Manager
         ftpb.setFTP_Main_BasicPM(null);
         ftpb.setFTP_Main_AnonymousPM(null);
      }
   }
}
