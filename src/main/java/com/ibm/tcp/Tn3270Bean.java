/*
 * Keeps the values behind a group of TN3270 configuration panels: text fields, radio choices,
 * check box flags, list selections, the CimDbTable and CimDbTree models that lists and trees
 * display, and one Tn3270Data holding the stored port and global parameter tables. load must run
 * before anything else. It builds tnData from the ConfigDataBean's directory data, creates every
 * display table and tree, and ends by calling initialize to clear panel fields. Most List methods
 * read or replace whole table columns, while the Selection methods hold the chosen rows as
 * strings. verifyChanges checks and upper-cases the logmode columns of the device types table.
 * setSecurityParms copies the security and cipher choices into the first global parms row and into
 * a port row the caller passes in.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.ChoiceDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.NodeDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;
import com.ibm.cim.workplace.ui.CimDbTree;

/**
 * This data bean backs the TN3270 configuration panels. The persistent data lives in the
 * Tn3270Data made in load and handed to the ConfigDataBean. The fields here hold panel state, list
 * selections and the CimDbTables that the list controls show.
 */
public class Tn3270Bean
  implements DataBean
{
  private static final boolean DEBUG = false;
  /**
   * Display models for the list controls. Each is created in load with the column count its
   * accessors index, and each stays null until then, so a List getter or setter called before load
   * throws NullPointerException.
   */
  private CimDbTable deviceTypeTable;
  private CimDbTable portsTable;
  private CimDbTable defaultGenericTerminalsTable;
  private CimDbTable defaultSpecificTerminalsTable;
  private CimDbTable defaultGenericPrintersTable;
  private CimDbTable defaultSpecificPrintersTable;
  private CimDbTable defaultLusTable;
  private CimDbTable userIdsTable;
  private CimDbTable hostnamesTable;
  private CimDbTable ipAddrsTable;
  private CimDbTable destIpAddrsTable;
  private CimDbTable linksTable;
  /**
   * Row positions kept for panel code. This class stores and returns them but never reads them
   * itself to pick a row.
   */
  private int portsTableIndex;
  private int clientGroupIndex;
  /**
   * Both trees are created in load with an empty NodeDescriptor root. The tree setters can swap in
   * another tree, and the children getters then read from whichever tree is stored at the time of
   * the call.
   */
  private CimDbTree clientIdsTree;
  private CimDbTree newClientIdTree;
  private int luIndex;
  private boolean Generic;
  private boolean fromAssign;
  /**
   * initialize sets this to -1 on every load. mappedClientIdsIndex below is never reset and keeps
   * the int default of 0 until its setter runs.
   */
  private int clientIdsIndex;
  private int mappedClientIdsIndex;
  /**
   * Property sheet from which verifyChanges gets the TN_Logmodes page. While it is null,
   * verifyChanges returns without checking or changing any row.
   */
  private PropertySheetManager portPSM;
  private boolean m_bTN_Main_PSorWZ_Active;
  private boolean m_bTN_ClientIDs_Active;
  /**
   * Application name fields. initialize sets each of these four back to an empty string.
   */
  private String m_sApplObjectType;
  private String m_sApplNameLu;
  private String m_sApplNamePrinters;
  private String m_sApplNameLinemode;
  /**
   * Cipher panel manager given by setTN_Ciphers_PM. While it is null, setCipherSelectImmediate
   * stores its value and leaves every check box as it is.
   */
  private PanelManager TN_Ciphers_PM;
  /**
   * The saved pair is only stored and returned. The current pair is what setSecurityParms reads:
   * the selection as RB_CIPHERDEFAULTS, RB_NOCIPHERS or any other value for individual ciphers,
   * and the export choice as RB_YES or RB_NO.
   */
  private String m_sSavedCipherSelect;
  private String m_sSavedCipherExport;
  private String m_sCipherSelect;
  private String m_sCipherExport;
  /**
   * One flag per individual cipher check box. setSecurityParms adds one cipher row for each set
   * flag, except that m_bSsl3DesSha, m_bSslRc4Sha and m_bSslRc4Md5 count only when the export
   * choice is exactly RB_NO.
   */
  private boolean m_bSsl3DesSha;
  private boolean m_bSslDesSha;
  private boolean m_bSslRc2Md5Ex;
  private boolean m_bSslRc4Sha;
  private boolean m_bSslRc4Md5;
  private boolean m_bSslRc4Md5Ex;
  private boolean m_bSslNullSha;
  private boolean m_bSslNullMd5;
  /**
   * Hostname entry fields. initialize resets all of them except m_sSingleHostname, which keeps its
   * value when load runs a second time.
   */
  private String m_sHostnameType;
  private String m_sHostname;
  private String m_sHostnameGroupName;
  private String[] m_sHostnames;
  /**
   * initialize sets this to an empty array, but getHostnamesList reads column 0 of the table and
   * not this field.
   */
  private ItemDescriptor[] m_idHostnames;
  private String m_sSingleHostname;
  /**
   * IP address entry fields. initialize resets the type, address, group name and address
   * selection, but not m_sIpAddrsSubnet, which stays null until setIpAddrsSubnetSelection runs.
   */
  private String m_sIpAddrType;
  private String m_sIpAddr;
  private String m_sIpAddrGroupName;
  private String[] m_sIpAddrs;
  private String[] m_sIpAddrsSubnet;
  private ItemDescriptor[] m_idIpAddrs;
  /**
   * initialize resets every user ID field in this group, m_sSingleUserId included, to an empty
   * string or an empty array.
   */
  private String m_sSingleUserId;
  private String m_sUserIdType;
  private String m_sUserId;
  private String m_sUserIdGroupName;
  private String[] m_sUserIds;
  private ItemDescriptor[] m_idUserIds;
  /**
   * One-column LU list. setLusList hands its argument to the table without a null check, while the
   * hostname, address, user ID and link list setters skip a null list.
   */
  private CimDbTable lusTable;
  /**
   * initialize clears the LU group name and type together with m_sLus, m_sObjectType and
   * m_sLuName.
   */
  private String m_sLuGroupName;
  private String m_sLuGroupType;
  private String[] m_sLus;
  private String m_sObjectType;
  private String m_sLuName;
  /**
   * This holds the selected LU group choice and is null when nothing is chosen.
   * setcbLuGroupNameChoices resets it.
   */
  private Object m_ocbLuGroupName;
  /**
   * Built by setcbLuGroupNameChoices with one entry per LUGROUP row and reset to an empty array by
   * initialize, so the choice list stays empty until a table is passed in.
   */
  private ChoiceDescriptor[] m_cdcbLuGroupName;
  private String m_sPrinterName;
  /**
   * This holds the selected printer group choice and is null when nothing is chosen.
   * setPrinterGroupNameChoices resets it.
   */
  private Object m_oPrinterGroupName;
  /**
   * Built by setPrinterGroupNameChoices with one entry per PRTGROUP row, and reset to an empty
   * array by initialize.
   */
  private ChoiceDescriptor[] m_cdPrinterGroupName;
  /**
   * Node name whose children getNewClientIdTreeChildren returns. Null, as initialize sets it,
   * means only the root is returned.
   */
  private String newClientIdTreeParent;
  /**
   * Selected nodes of the new client ID tree, kept as descriptors, whereas the other tree's
   * selection in clientIdsTreeNodes is kept as names.
   */
  private AbstractDescriptor[] newClientIdTreeNodes;
  /**
   * Set to true by initialize. This class only stores and returns it.
   */
  private boolean expandClientIdTree;
  private int groupsTableIndex;
  private int luObjectIndex;
  private String previousLuGroupName;
  /**
   * Two columns: group names in column 0 and group types in column 1, served by the GroupName and
   * GroupType accessors.
   */
  private CimDbTable groupsTable;
  /**
   * Selections for the two group columns. initialize does not touch them, so they stay null until
   * their setters run.
   */
  private String[] m_sGroupName;
  private String[] m_sGroupType;
  /**
   * initialize resets each of these name and type arrays, and the descriptor arrays beside them,
   * to empty arrays.
   */
  private String[] m_sObjectNames;
  private ItemDescriptor[] m_idObjectNames;
  private String[] m_sObjectTypes;
  private ItemDescriptor[] m_idObjectTypes;
  private String[] m_sApplNames;
  private ItemDescriptor[] m_idApplNames;
  private String[] m_sApplTypes;
  private ItemDescriptor[] m_idApplTypes;
  private String[] m_sLuNames;
  private ItemDescriptor[] m_idLuNames;
  private String[] m_sLuTypes;
  private ItemDescriptor[] m_idLuTypes;
  private String m_sClientIdType;
  /**
   * Node name for getClientIdsTreeChildren. Null means the root alone is returned, and initialize
   * sets it to null.
   */
  private String clientIdsTreeParent;
  private String[] clientIdsTreeNodes;
  /**
   * Client ID application settings. initialize leaves these and the route and default application
   * fields below unchanged, so they keep their values when load runs again.
   */
  private String m_sClientIdApplType;
  private String m_sClientIdApplRoute;
  private String m_sClientIdPrinterAppl;
  private String m_sClientIdDefAppl;
  private String m_sClientIdUssTable;
  private String m_sClientIdLinemodeAppl;
  private String m_sApplRouteType;
  private String m_sDefFullscreenAppl;
  private String m_sDefFullscreenUssTable;
  private String m_sDefLinemodeAppl;
  /**
   * Default LU selection and its descriptors, both reset to empty arrays by initialize.
   */
  private String[] m_sDefaultLus;
  private ItemDescriptor[] m_idDefaultLus;
  /**
   * Of the destination fields only m_sDestAddrType is reset by initialize; the destination
   * address, its group name and both destination selections keep their values.
   */
  private String m_sDestAddrType;
  private String m_sDestIpAddr;
  private String m_sDestIpAddrGroupName;
  private String[] m_sDestIpAddrs;
  private String[] m_sDestIpAddrsSubnet;
  /**
   * Link entry fields and the link selection, all reset by initialize.
   */
  private String m_sLinkType;
  private String m_sLinkname;
  private String m_sLinkGroupName;
  private String[] m_sLinks;
  private ItemDescriptor[] m_idLinks;
  /**
   * The edit fields are reset to empty strings by initialize, but previousMappedName is not reset
   * and keeps whatever was last set.
   */
  private String editDefAppl;
  private String previousMappedName;
  private String editLinemode;
  private String editPrinter;
  private String editPrtDefAppl;
  private String editTerminalLu;
  private String editUss;
  /**
   * Reset to empty strings by initialize.
   */
  private String m_sSmf;
  private String m_sWlm;
  private String m_sReuse;
  /**
   * Popup fields. initialize resets the subnet value and mask, but not the address type, address
   * or link name popups.
   */
  private String m_sIpAddrTypePopup;
  private String m_sIpAddrPopup;
  private String m_sSubnetValue;
  private String m_sSubnetMask;
  private String m_sLinknamePopup;
  /**
   * Selected rows of the device types table, held as row index strings. When a logmode fails to
   * parse, verifyChanges replaces it with the single row that failed.
   */
  private String[] m_sDeviceTypes;
  private ItemDescriptor[] m_idDeviceTypes;
  /**
   * Logmode column selections and descriptors. initialize does not reset any of these.
   */
  private String[] m_sTn3270Logmodes;
  private ItemDescriptor[] m_idTn3270Logmodes;
  private String[] m_sTn3270ELogmodes;
  private ItemDescriptor[] m_idTn3270ELogmodes;
  /**
   * LU definition fields, each reset to an empty string by initialize.
   */
  private String m_sLuType;
  private String m_sIndividualLuName;
  private String m_sFixedBase;
  private String m_sLowRange;
  private String m_sHighRange;
  /**
   * Port entry values. initialize resets none of these, so they keep their values across a second
   * load.
   */
  private String newPortNumber;
  private String lvcopiedPort;
  private String m_sLVcopiedLink;
  private String m_sNewLinkAssocation;
  private boolean m_sPortType;
  private String m_sPortNumber;
  private String m_sLinkAssociation;
  /**
   * Starts false and changes only through setTN_Ports_HandlerActive.
   */
  private boolean m_bTN_Ports_HandlerActive = false;
  /**
   * Port column selections, reset to empty arrays by initialize. The descriptor arrays beside them
   * are not reset.
   */
  private String[] m_sPortNumbers;
  private ItemDescriptor[] m_idPortNumbers;
  private String[] m_sPortTypes;
  private ItemDescriptor[] m_idPortTypes;
  private String[] m_sPortLinks;
  private ItemDescriptor[] m_idPortLinks;
  /**
   * Default printer selections and descriptors, reset to empty arrays by initialize, as is
   * m_sDefaultPrinterAppl.
   */
  private String[] m_sDefaultGenericPrinters;
  private ItemDescriptor[] m_idDefaultGenericPrinters;
  private String[] m_sDefaultSpecificPrinters;
  private ItemDescriptor[] m_idDefaultSpecificPrinters;
  private String m_sDefaultPrinterAppl;
  /**
   * Starts false and changes only through its setter.
   */
  private boolean m_bTN_Security_Handler_Active = false;
  /**
   * setSecurityParms compares m_sKeyRingLocation with RB_RACF and RB_HFS and copies m_sRacfName or
   * m_sHfsName into the global row to match. The two Prev fields are only stored and returned.
   */
  private String m_sKeyRingLocation;
  private String m_sRacfName;
  private String m_sHfsName;
  private String m_sPrevKeyRingLocation;
  private String m_sPrevRingName;
  /**
   * Advanced security panel manager. While it is null, setEnableCertAuthImmediate only records the
   * new flag.
   */
  private PanelManager TN_Security_Advanced_PM;
  /**
   * Saved check box states, only stored and returned by this class.
   */
  private boolean m_sSavedEnableCertAuth;
  private boolean m_sSavedRacfId;
  /**
   * Protocol choice that setSecurityParms maps from RB_SSL, RB_NEGSSL or RB_CLIENT to a cell
   * value.
   */
  private String m_sSslProtoType;
  /**
   * Check box states that setSecurityParms combines into the certificate auth and express logon
   * cells.
   */
  private boolean m_sEnableExpress;
  private boolean m_sEnableCertAuth;
  private boolean m_sRacfId;
  private String m_sConfiguration;
  /**
   * Four columns read as link name, IP address, device name and device type, columns 0 to 3, by
   * the ShowLink, ShowIpAddress, ShowDevName and ShowDevType accessors.
   */
  private CimDbTable showLinksTable;
  private String[] m_sShowLinkName;
  private String[] m_sShowIpAddress;
  private String[] m_sShowDevName;
  private String[] m_sShowDevType;
  /**
   * Fullscreen and default terminal fields, all reset by initialize.
   */
  private String m_sFullscreenApplType;
  private String[] m_sDefaultGenericTerminals;
  private ItemDescriptor[] m_idDefaultGenericTerminals;
  private String[] m_sDefaultSpecificTerminals;
  private ItemDescriptor[] m_idDefaultSpecificTerminals;
  private String m_sFullscreenAppl;
  private String m_sFullscreenUssTable;
  private String m_sLinemodeAppl;
  /**
   * Timer values. initialize does not reset them.
   */
  private String m_sInactivityTimer;
  private String m_sTimingMarkInterval;
  private String m_sScanInterval;
  private String m_sInactivityInterval;
  private String m_sLinemode;
  private String m_sUssTableName;
  private String m_sExport;
  /**
   * Client ID and ID type lists and selections, all reset to empty arrays by initialize.
   */
  private String[] m_sClientIds;
  private ItemDescriptor[] m_idClientIds;
  private String[] m_sIdTypes;
  private ItemDescriptor[] m_idIdTypes;
  /**
   * Advanced LU group fields. initialize resets none of them.
   */
  private String m_sAdvLUGPrinterGroups;
  private ChoiceDescriptor[] m_cdAdvLUGPrinterGroups;
  private String m_sAdvLUGroupNoMatch;
  private String m_sAdLuPrinter;
  /**
   * This is null until load runs. Most accessors that touch the tables also need load to have run
   * first.
   */
  private Tn3270Data tnData;
  /**
   * Set once by the constructor. load reads directory data from it and hands it the new
   * Tn3270Data.
   */
  private ConfigDataBean cdb;

  /**
   * Stores the ConfigDataBean only. Tables, trees and tnData are all built later by load.
   */
  public Tn3270Bean(ConfigDataBean configDataBean)
  {
    this.cdb = configDataBean;
  }

  /**
   * tnData is created and registered with the ConfigDataBean before anything is read. A directory
   * read that fails is traced and skipped, and loading goes on with the next step.
   */
  public void load()
  {
    // A fresh Tn3270Data is made on each call, so a second load replaces the tables of the first
    // with newly read ones.
    this.tnData = new Tn3270Data();
    this.cdb.setTn3270Data(this.tnData);
    // Both stored tables below are read by name from this one directory data object.
    CimDirectoryData dirData = this.cdb.getDirData();
    try
    {
      // When no port info is stored, an empty 11-column table is used. Otherwise the table is
      // built from the stored one.
      CimTable storedPortInfo = dirData.getTable("tcpDataModel.tn3270.port_info");
      CimTable portInfo;
      if (storedPortInfo == null)
        portInfo = new CimTable(11);
      else
        portInfo = new CimTable(storedPortInfo);
      // setPortInfo gets whichever table was picked above, the one built from the stored table or
      // the empty one.
      this.tnData.setPortInfo(portInfo);
    }
    catch (CimException e)
    {
      CimDefaultPlugin.cvTrace.traceException(e);
      ((Throwable) e).printStackTrace();
    }
    try
    {
      // The global table follows the same rule as the port table: it is built from the stored
      // table when one is present, otherwise it starts as an empty 50-column table.
      CimTable storedGlobalParms = dirData.getTable("tcpDataModel.tn3270.global_parms");
      CimTable globalParms;
      if (storedGlobalParms == null)
        globalParms = new CimTable(50);
      else
        globalParms = new CimTable(storedGlobalParms);
      this.tnData.setGlobalParms(globalParms);
      // When there are no port rows, the global parms are replaced by one default row. This relies
      // on the port info having been set in the block above.
      if (this.tnData.getPortInfo().getSize() == 0)
        initializeGlobalParms();
    }
    catch (CimException e)
    {
      CimDefaultPlugin.cvTrace.traceException(e);
      ((Throwable) e).printStackTrace();
    }
    try
    {
      // The column counts match the column indexes used by the accessors. For example, the device
      // type table has 3 columns: device type, TN3270 logmode and TN3270E logmode.
      this.deviceTypeTable = new CimDbTable(3);((CimTable) this.deviceTypeTable).setName("LogmodeTable");
      // Column 0 holds port numbers, column 1 port types and column 2 port links, as the Port
      // accessors read them.
      this.portsTable = new CimDbTable(3);((CimTable) this.portsTable).setName("PortsTable");
      this.defaultGenericTerminalsTable = new CimDbTable(1);((CimTable) this.defaultGenericTerminalsTable).setName("DefaultGenericTerminalsTable");
      this.defaultSpecificTerminalsTable = new CimDbTable(1);((CimTable) this.defaultSpecificTerminalsTable).setName("DefaultSpecificTerminalsTable");
      this.defaultGenericPrintersTable = new CimDbTable(1);((CimTable) this.defaultGenericPrintersTable).setName("DefaultGenericPrintersTable");
      this.defaultSpecificPrintersTable = new CimDbTable(1);((CimTable) this.defaultSpecificPrintersTable).setName("DefaultSpecificPrintersTable");
      this.defaultLusTable = new CimDbTable(1);((CimTable) this.defaultLusTable).setName("DefaultLusTable");
      this.userIdsTable = new CimDbTable(1);((CimTable) this.userIdsTable).setName("UserIdsTable");
      this.hostnamesTable = new CimDbTable(1);((CimTable) this.hostnamesTable).setName("HostnamesTable");
      // Column 0 holds addresses and column 1 subnets. destIpAddrsTable on the next line has the
      // same two columns.
      this.ipAddrsTable = new CimDbTable(2);((CimTable) this.ipAddrsTable).setName("IpAddrsTable");
      this.destIpAddrsTable = new CimDbTable(2);((CimTable) this.destIpAddrsTable).setName("DestIpAddrsTable");
      this.linksTable = new CimDbTable(1);((CimTable) this.linksTable).setName("LinksTable");
      // Column 0 holds group names and column 1 group types.
      this.groupsTable = new CimDbTable(2);((CimTable) this.groupsTable).setName("GroupsTable");
      this.lusTable = new CimDbTable(1);((CimTable) this.lusTable).setName("LusTable");
      // Each tree gets an empty root so that a children request with no parent has a node to
      // return.
      this.clientIdsTree = new CimDbTree();
      this.clientIdsTree.setRoot(new NodeDescriptor());
      this.newClientIdTree = new CimDbTree();
      this.newClientIdTree.setRoot(new NodeDescriptor());
      // Four columns, read as link name, IP address, device name and device type.
      this.showLinksTable = new CimDbTable(4);((CimTable) this.showLinksTable).setName("ShowLinks");
    }
    catch (CimException e)
    {
      CimDefaultPlugin.cvTrace.traceException(e);
      ((Throwable) e).printStackTrace();
    }
    // initialize runs last and resets panel state. It also clears portPSM, so any property sheet
    // set before load is dropped.
    initialize();
  }

  public Capabilities getCapabilities()
  {
    return null;
  }

  // Validates and normalizes the logmode columns; "N/A" cells are reset for device types without that logmode.
  public void verifyChanges()
  {
    // Nothing is checked until a port property sheet has been set. initialize clears it, so
    // setPortPropertySheetManager must be called after load.
    if (this.portPSM != null)
    {
      // The same page receives every error report and the final refresh.
      PanelManager page = this.portPSM.getPage("TN_Logmodes");
      // The check works on the display table itself, so normalized values replace what the user
      // typed.
      CimTable deviceTypesTable = getDeviceTypesTable();
      // Rows are visited in order and an error stops the walk at that row. Earlier rows have
      // already been normalized, and later rows are left untouched.
      for (int i = 0; i < deviceTypesTable.getSize(); i++)
      {
        // IBM-3287-1 has no TN3270 logmode. Its column 1 is overwritten with the localized NA text
        // whatever was typed there.
        if (!deviceTypesTable.getCell(0, i).equals("IBM-3287-1"))
        {
          // Column 1 must hold a String, or the cast fails.
          String cell = (String)deviceTypesTable.getCell(1, i);
          try
          {
            // The parser throws IllegalUserDataException on a bad logmode. The handler reports it
            // on the page, selects the bad row, refreshes the table and throws a new exception so
            // the apply stops at the first bad cell.
            TnLogmodeTableFormatter.parse(cell);
          }
          catch (IllegalUserDataException e)
          {
            // When a page is available, the error is shown and the method ends here by throwing.
            if ((page != null) && (this.portPSM != null))
            {
              page.handleDataException(e);
              // Rows are selected by their index as a string, so row 4 becomes "4".
              String row = "" + i;
              setDeviceTypesSelection(new String[] { row });
              page.refreshComponent("TA_LOGMODES");
              // A new exception with no message is thrown, because the original one has already
              // gone to the page.
              throw new IllegalUserDataException();
            }
          }
          // Valid values are stored trimmed and upper-cased, so " nsx32702 " is stored as
          // "NSX32702".
          deviceTypesTable.setCell(cell.trim().toUpperCase(), 1, i);
        }
        else {deviceTypesTable.setCell(CimDefaultPlugin.getString("NA", null), 1, i);
        }
        // IBM-3277, LINEMODE and TRANSFORM have no TN3270E logmode, so column 2 is forced to NA
        // for them. This list must stay in step with the NA cells in initializeDeviceTypesTable.
        if ((!deviceTypesTable.getCell(0, i).equals("IBM-3277")) && (!deviceTypesTable.getCell(0, i).equals("LINEMODE")) && (!deviceTypesTable.getCell(0, i).equals("TRANSFORM")))
        {
          // Column 2 goes through the same parse, report and normalize steps as column 1.
          String cell = (String)deviceTypesTable.getCell(2, i);
          try
          {
            TnLogmodeTableFormatter.parse(cell);
          }
          catch (IllegalUserDataException e)
          {
            if ((page != null) && (this.portPSM != null))
            {
              page.handleDataException(e);
              String row = "" + i;
              setDeviceTypesSelection(new String[] { row });
              page.refreshComponent("TA_LOGMODES");
              throw new IllegalUserDataException();
            }
          }
          // Example: " snx32703" is stored as "SNX32703".
          deviceTypesTable.setCell(cell.trim().toUpperCase(), 2, i);
        }
        else {deviceTypesTable.setCell(CimDefaultPlugin.getString("NA", null), 2, i);
        }
      }
      // The table is refreshed once after every row has been normalized, so the panel shows the
      // stored upper-case values.
      page.refreshComponent("TA_LOGMODES");
    }
  }

  public void save()
  {
  }

  /**
   * The table always ends with exactly one row. setSecurityParms reads and writes row 0, so that
   * row must exist.
   */
  public void initializeGlobalParms()
  {
    // getTn3270Data returns the same field as this.tnData, so load must have created it first.
    CimTable globalParms = getTn3270Data().getGlobalParms();
    globalParms.clearTable();
    // The new row comes from newGlobalParms_Row, so its cell values are whatever that method
    // supplies; this method adds none of its own.
    globalParms.addRow(this.tnData.newGlobalParms_Row());
  }

  /**
   * This resets panel fields to empty strings and empty arrays so the panels never get null from
   * these getters. Cipher, security, port and timer fields are not touched and keep their values.
   */
  public void initialize()
  {
    // The port column selections start empty, so no port row shows as selected.
    this.m_sPortNumbers = new String[0];
    this.m_sPortTypes = new String[0];
    this.m_sPortLinks = new String[0];
    this.m_sSingleUserId = "";
    this.m_sApplObjectType = "";
    this.m_sApplNameLu = "";
    this.m_sApplNamePrinters = "";
    this.m_sApplNameLinemode = "";
    this.m_sUssTableName = "";
    // A null parent makes getClientIdsTreeChildren return just the root.
    this.clientIdsTreeParent = null;
    this.clientIdsTreeNodes = new String[0];
    // -1 means that no client ID entry is selected.
    this.clientIdsIndex = -1;
    // The new client ID tree starts in the same root-only state as the client IDs tree.
    this.newClientIdTreeParent = null;
    this.newClientIdTreeNodes = new AbstractDescriptor[0];
    this.expandClientIdTree = true;
    this.editDefAppl = "";
    this.editLinemode = "";
    this.editPrinter = "";
    this.editPrtDefAppl = "";
    this.editTerminalLu = "";
    this.editUss = "";
    this.m_sExport = "";
    this.m_sHostnameType = "";
    this.m_sHostname = "";
    this.m_sHostnameGroupName = "";
    this.m_sHostnames = new String[0];
    this.m_idHostnames = new ItemDescriptor[0];
    this.m_sIpAddrType = "";
    this.m_sIpAddr = "";
    this.m_sIpAddrGroupName = "";
    this.m_sIpAddrs = new String[0];
    this.m_idIpAddrs = new ItemDescriptor[0];
    this.m_sUserIdType = "";
    this.m_sUserId = "";
    this.m_sUserIdGroupName = "";
    this.m_sUserIds = new String[0];
    this.m_idUserIds = new ItemDescriptor[0];
    this.m_sLuGroupName = "";
    this.m_sLuGroupType = "";
    this.m_sLus = new String[0];
    this.m_sObjectType = "";
    this.m_sLuName = "";
    this.m_ocbLuGroupName = null;
    this.m_cdcbLuGroupName = new ChoiceDescriptor[0];
    this.m_sPrinterName = "";
    this.m_oPrinterGroupName = null;
    this.m_cdPrinterGroupName = new ChoiceDescriptor[0];
    this.m_sObjectNames = new String[0];
    this.m_idObjectNames = new ItemDescriptor[0];
    this.m_sObjectTypes = new String[0];
    this.m_idObjectTypes = new ItemDescriptor[0];
    this.m_sApplNames = new String[0];
    this.m_idApplNames = new ItemDescriptor[0];
    this.m_sApplTypes = new String[0];
    this.m_idApplTypes = new ItemDescriptor[0];
    this.m_sLuNames = new String[0];
    this.m_idLuNames = new ItemDescriptor[0];
    this.m_sLuTypes = new String[0];
    this.m_idLuTypes = new ItemDescriptor[0];
    this.m_sClientIdType = "";
    this.m_sClientIds = new String[0];
    this.m_idClientIds = new ItemDescriptor[0];
    this.m_sIdTypes = new String[0];
    this.m_idIdTypes = new ItemDescriptor[0];
    this.m_sFullscreenAppl = "";
    this.m_sFullscreenUssTable = "";
    this.m_sLinemodeAppl = "";
    this.m_sDefaultLus = new String[0];
    this.m_idDefaultLus = new ItemDescriptor[0];
    this.m_sDestAddrType = "";
    this.m_sLinkType = "";
    this.m_sLinkname = "";
    this.m_sLinkGroupName = "";
    this.m_sLinks = new String[0];
    this.m_idLinks = new ItemDescriptor[0];
    this.m_sSmf = "";
    this.m_sWlm = "";
    this.m_sReuse = "";
    this.m_sSubnetValue = "";
    this.m_sSubnetMask = "";
    // verifyChanges later replaces this with a single row index when a logmode is bad.
    this.m_sDeviceTypes = new String[0];
    this.m_idDeviceTypes = new ItemDescriptor[0];
    this.m_sLuType = "";
    this.m_sIndividualLuName = "";
    this.m_sFixedBase = "";
    this.m_sLowRange = "";
    this.m_sHighRange = "";
    this.m_sDefaultGenericPrinters = new String[0];
    this.m_idDefaultGenericPrinters = new ItemDescriptor[0];
    this.m_sDefaultSpecificPrinters = new String[0];
    this.m_idDefaultSpecificPrinters = new ItemDescriptor[0];
    this.m_sDefaultPrinterAppl = "";
    this.m_sFullscreenApplType = "";
    this.m_sDefaultGenericTerminals = new String[0];
    this.m_idDefaultGenericTerminals = new ItemDescriptor[0];
    this.m_sDefaultSpecificTerminals = new String[0];
    this.m_idDefaultSpecificTerminals = new ItemDescriptor[0];
    this.portPSM = null;
  }

  /**
   * Passing null makes verifyChanges return without checking any row.
   */
  public void setPortPropertySheetManager(PropertySheetManager manager)
  {
    this.portPSM = manager;
  }

  /**
   * Null before load. After load it is the same object that load passed to the ConfigDataBean.
   */
  public Tn3270Data getTn3270Data()
  {
    return this.tnData;
  }

  public int getClientGroupIndex()
  {
    return this.clientGroupIndex;
  }

  public void setClientGroupIndex(int index)
  {
    this.clientGroupIndex = index;
  }

  public int getLuIndex()
  {
    return this.luIndex;
  }

  public void setLuIndex(int index)
  {
    this.luIndex = index;
  }

  public boolean isGeneric()
  {
    return this.Generic;
  }

  public void setGeneric(boolean value)
  {
    this.Generic = value;
  }

  public String getExport()
  {
    return this.m_sExport;
  }

  public boolean isFromAssign()
  {
    return this.fromAssign;
  }

  public void setFromAssign(boolean value)
  {
    this.fromAssign = value;
  }

  public int getClientIdsIndex()
  {
    return this.clientIdsIndex;
  }

  public void setClientIdsIndex(int index)
  {
    this.clientIdsIndex = index;
  }

  public int getMappedClientIdsIndex()
  {
    return this.mappedClientIdsIndex;
  }

  public void setMappedClientIdsIndex(int index)
  {
    this.mappedClientIdsIndex = index;
  }

  public boolean isTN_Main_PSorWZ_Active()
  {
    return this.m_bTN_Main_PSorWZ_Active;
  }

  public void setTN_Main_PSorWZ_Active(boolean value)
  {
    this.m_bTN_Main_PSorWZ_Active = value;
  }

  public boolean isTN_ClientIDs_Active()
  {
    return this.m_bTN_ClientIDs_Active;
  }

  public void setTN_ClientIDs_Active(boolean value)
  {
    this.m_bTN_ClientIDs_Active = value;
  }

  public String getAdLuPrinter()
  {
    return this.m_sAdLuPrinter;
  }

  public void setAdLuPrinter(String value)
  {
    this.m_sAdLuPrinter = value;
  }

  public String getAdvLUGroupNoMatch()
  {
    return this.m_sAdvLUGroupNoMatch;
  }

  public void setAdvLUGroupNoMatch(String value)
  {
    this.m_sAdvLUGroupNoMatch = value;
  }

  public String getAdvLUGPrinterGroups()
  {
    return this.m_sAdvLUGPrinterGroups;
  }

  public void setAdvLUGPrinterGroups(String value)
  {
    this.m_sAdvLUGPrinterGroups = value;
  }

  public ChoiceDescriptor[] getAdvLUGPrinterGroupsChoices()
  {
    return this.m_cdAdvLUGPrinterGroups;
  }

  public void setAdvLUGPrinterGroupsChoices(ChoiceDescriptor[] choices)
  {
    this.m_cdAdvLUGPrinterGroups = choices;
  }

  public String getApplObjectType()
  {
    return this.m_sApplObjectType;
  }

  public void setApplObjectType(String value)
  {
    this.m_sApplObjectType = value;
  }

  public String getApplNameLu()
  {
    return this.m_sApplNameLu;
  }

  public void setApplNameLu(String value)
  {
    this.m_sApplNameLu = value;
  }

  public String getApplNamePrinters()
  {
    return this.m_sApplNamePrinters;
  }

  public void setApplNamePrinters(String value)
  {
    this.m_sApplNamePrinters = value;
  }

  public String getApplNameLinemode()
  {
    return this.m_sApplNameLinemode;
  }

  public void setApplNameLinemode(String value)
  {
    this.m_sApplNameLinemode = value;
  }

  public String getUssTableName()
  {
    return this.m_sUssTableName;
  }

  public void setUssTableName(String value)
  {
    this.m_sUssTableName = value;
  }

  /**
   * Once this is set, every call to setCipherSelectImmediate applies RB_YES on this manager and
   * updates the three strong cipher boxes.
   */
  public void setTN_Ciphers_PM(PanelManager manager)
  {
    this.TN_Ciphers_PM = manager;
  }

  public String getSavedCipherSelect()
  {
    return this.m_sSavedCipherSelect;
  }

  public void setSavedCipherSelect(String value)
  {
    this.m_sSavedCipherSelect = value;
  }

  public String getCipherSelect()
  {
    return this.m_sCipherSelect;
  }

  public void setCipherSelectImmediate(String value)
  {
    // The value is stored before the panel is touched, so it is kept even when no cipher panel
    // manager is set.
    this.m_sCipherSelect = value;

    // applyChanges for RB_YES runs first so that m_sCipherExport holds the panel's current choice
    // before it is compared. m_sCipherExport must not be null once a cipher panel manager is set.
    if (this.TN_Ciphers_PM != null)
    {
      this.TN_Ciphers_PM.applyChanges("RB_YES");
      // Export-grade ciphers only: the strong individual ciphers cannot be chosen
      if (this.m_sCipherExport.equals("RB_YES"))
      {
        // Example: export RB_YES disables the three strong cipher boxes, while RB_NO or any other
        // value enables them again.
        this.TN_Ciphers_PM.setEnabled("CH_3DES_SHA", false);
        this.TN_Ciphers_PM.setEnabled("CH_RC4_SHA", false);
        this.TN_Ciphers_PM.setEnabled("CH_RC4_MD5", false);
      }
      else
      {
        this.TN_Ciphers_PM.setEnabled("CH_3DES_SHA", true);
        this.TN_Ciphers_PM.setEnabled("CH_RC4_SHA", true);
        this.TN_Ciphers_PM.setEnabled("CH_RC4_MD5", true);
      }
    }
  }

  public String getSavedCipherExport()
  {
    return this.m_sSavedCipherExport;
  }

  public void setSavedCipherExport(String value)
  {
    this.m_sSavedCipherExport = value;
  }

  public String getCipherExport()
  {
    return this.m_sCipherExport;
  }

  /**
   * setSecurityParms compares this value with RB_YES for port column 49 and with RB_NO for the
   * three strong ciphers, so it must not be null when that method runs.
   */
  public void setCipherExport(String value)
  {
    this.m_sCipherExport = value;
  }

  public boolean isSsl3DesSha()
  {
    return this.m_bSsl3DesSha;
  }

  public void setSsl3DesSha(boolean value)
  {
    this.m_bSsl3DesSha = value;
  }

  public boolean isSslDesSha()
  {
    return this.m_bSslDesSha;
  }

  public void setSslDesSha(boolean value)
  {
    this.m_bSslDesSha = value;
  }

  public boolean isSslRc2Md5Ex()
  {
    return this.m_bSslRc2Md5Ex;
  }

  public void setSslRc2Md5Ex(boolean value)
  {
    this.m_bSslRc2Md5Ex = value;
  }

  public boolean isSslRc4Sha()
  {
    return this.m_bSslRc4Sha;
  }

  public void setSslRc4Sha(boolean value)
  {
    this.m_bSslRc4Sha = value;
  }

  public boolean isSslRc4Md5()
  {
    return this.m_bSslRc4Md5;
  }

  public void setSslRc4Md5(boolean value)
  {
    this.m_bSslRc4Md5 = value;
  }

  public boolean isSslRc4Md5Ex()
  {
    return this.m_bSslRc4Md5Ex;
  }

  public void setSslRc4Md5Ex(boolean value)
  {
    this.m_bSslRc4Md5Ex = value;
  }

  public boolean isSslNullSha()
  {
    return this.m_bSslNullSha;
  }

  public void setSslNullSha(boolean value)
  {
    this.m_bSslNullSha = value;
  }

  public boolean isSslNullMd5()
  {
    return this.m_bSslNullMd5;
  }

  public void setSslNullMd5(boolean value)
  {
    this.m_bSslNullMd5 = value;
  }

  public String getHostnameType()
  {
    return this.m_sHostnameType;
  }

  public void setHostnameType(String value)
  {
    this.m_sHostnameType = value;
  }

  public String getHostname()
  {
    return this.m_sHostname;
  }

  public void setHostname(String value)
  {
    this.m_sHostname = value;
  }

  public String getHostnameGroupName()
  {
    return this.m_sHostnameGroupName;
  }

  public void setHostnameGroupName(String value)
  {
    this.m_sHostnameGroupName = value;
  }

  public CimDbTable getHostnamesTable()
  {
    return this.hostnamesTable;
  }

  /**
   * Each call reads column 0 from the table afresh. m_idHostnames is not used for this list.
   */
  public ItemDescriptor[] getHostnamesList()
  {
    return this.hostnamesTable.getColumnList(0);
  }

  public void setHostnamesList(ItemDescriptor[] descriptors)
  {
    // A null list leaves the column's current contents in place.
    if (descriptors != null)
    {
      this.hostnamesTable.setColumnList(0, descriptors);
    }
  }

  public String[] getHostnamesSelection()
  {
    return this.m_sHostnames;
  }

  public void setHostnamesSelection(String[] selection)
  {
    this.m_sHostnames = selection;
  }

  public String getSingleHostname()
  {
    return this.m_sSingleHostname;
  }

  public void setSingleHostname(String value)
  {
    this.m_sSingleHostname = value;
  }

  public String getIpAddrType()
  {
    return this.m_sIpAddrType;
  }

  public void setIpAddrType(String value)
  {
    this.m_sIpAddrType = value;
  }

  public String getIpAddr()
  {
    return this.m_sIpAddr;
  }

  public void setIpAddr(String value)
  {
    this.m_sIpAddr = value;
  }

  public String getIpAddrGroupName()
  {
    return this.m_sIpAddrGroupName;
  }

  public void setIpAddrGroupName(String value)
  {
    this.m_sIpAddrGroupName = value;
  }

  public CimDbTable getIpAddrsTable()
  {
    return this.ipAddrsTable;
  }

  public ItemDescriptor[] getIpAddrsList()
  {
    return this.ipAddrsTable.getColumnList(0);
  }

  /**
   * A null list leaves the column's current contents in place. Column 0 holds addresses and column
   * 1 holds subnets.
   */
  public void setIpAddrsList(ItemDescriptor[] descriptors)
  {
    if (descriptors != null)
    {
      this.ipAddrsTable.setColumnList(0, descriptors);
    }
  }

  public String[] getIpAddrsSelection()
  {
    return this.m_sIpAddrs;
  }

  public void setIpAddrsSelection(String[] selection)
  {
    this.m_sIpAddrs = selection;
  }

  public ItemDescriptor[] getIpAddrsSubnetList()
  {
    return this.ipAddrsTable.getColumnList(1);
  }

  public void setIpAddrsSubnetList(ItemDescriptor[] descriptors)
  {
    if (descriptors != null)
    {
      // Column 1 holds the subnets beside the addresses in column 0, so each row pairs an address
      // with its subnet.
      this.ipAddrsTable.setColumnList(1, descriptors);
    }
  }

  public String[] getIpAddrsSubnetSelection()
  {
    return this.m_sIpAddrsSubnet;
  }

  public void setIpAddrsSubnetSelection(String[] selection)
  {
    this.m_sIpAddrsSubnet = selection;
  }

  public String getUserIdType()
  {
    return this.m_sUserIdType;
  }

  public void setUserIdType(String value)
  {
    this.m_sUserIdType = value;
  }

  public String getUserId()
  {
    return this.m_sUserId;
  }

  public void setUserId(String value)
  {
    this.m_sUserId = value;
  }

  public String getUserIdGroupName()
  {
    return this.m_sUserIdGroupName;
  }

  public void setUserIdGroupName(String value)
  {
    this.m_sUserIdGroupName = value;
  }

  public CimDbTable getUserIdsTable()
  {
    return this.userIdsTable;
  }

  public ItemDescriptor[] getUserIdsList()
  {
    return this.userIdsTable.getColumnList(0);
  }

  public void setUserIdsList(ItemDescriptor[] descriptors)
  {
    if (descriptors != null)
    {
      this.userIdsTable.setColumnList(0, descriptors);
    }
  }

  public String[] getUserIdsSelection()
  {
    return this.m_sUserIds;
  }

  public void setUserIdsSelection(String[] selection)
  {
    this.m_sUserIds = selection;
  }

  public String getSingleUserId()
  {
    return this.m_sSingleUserId;
  }

  public void setSingleUserId(String value)
  {
    this.m_sSingleUserId = value;
  }

  public String getClientIdApplType()
  {
    return this.m_sClientIdApplType;
  }

  public void setClientIdApplType(String value)
  {
    this.m_sClientIdApplType = value;
  }

  public String getClientIdApplRoute()
  {
    return this.m_sClientIdApplRoute;
  }

  public void setClientIdApplRoute(String value)
  {
    this.m_sClientIdApplRoute = value;
  }

  public String getClientIdPrinterAppl()
  {
    return this.m_sClientIdPrinterAppl;
  }

  public void setClientIdPrinterAppl(String value)
  {
    this.m_sClientIdPrinterAppl = value;
  }

  public String getClientIdDefAppl()
  {
    return this.m_sClientIdDefAppl;
  }

  public void setClientIdDefAppl(String value)
  {
    this.m_sClientIdDefAppl = value;
  }

  public String getClientIdUssTable()
  {
    return this.m_sClientIdUssTable;
  }

  public void setClientIdUssTable(String value)
  {
    this.m_sClientIdUssTable = value;
  }

  public String getClientIdLinemodeAppl()
  {
    return this.m_sClientIdLinemodeAppl;
  }

  public void setClientIdLinemodeAppl(String value)
  {
    this.m_sClientIdLinemodeAppl = value;
  }

  public String getLuGroupName()
  {
    return this.m_sLuGroupName;
  }

  public void setLuGroupName(String value)
  {
    this.m_sLuGroupName = value;
  }

  public String getLuGroupType()
  {
    return this.m_sLuGroupType;
  }

  public void setLuGroupType(String value)
  {
    this.m_sLuGroupType = value;
  }

  public CimDbTable getLusTable()
  {
    return this.lusTable;
  }

  public ItemDescriptor[] getLusList()
  {
    return this.lusTable.getColumnList(0);
  }

  public void setLusList(ItemDescriptor[] descriptors)
  {
    this.lusTable.setColumnList(0, descriptors);
  }

  public String[] getLusSelection()
  {
    return this.m_sLus;
  }

  public void setLusSelection(String[] selection)
  {
    this.m_sLus = selection;
  }

  public String getObjectType()
  {
    return this.m_sObjectType;
  }

  public void setObjectType(String value)
  {
    this.m_sObjectType = value;
  }

  public String getLuName()
  {
    return this.m_sLuName;
  }

  public void setLuName(String value)
  {
    this.m_sLuName = value;
  }

  public Object getcbLuGroupName()
  {
    return this.m_ocbLuGroupName;
  }

  public void setcbLuGroupName(Object value)
  {
    this.m_ocbLuGroupName = value;
  }

  public ChoiceDescriptor[] getcbLuGroupNameChoices()
  {
    return this.m_cdcbLuGroupName;
  }

  // Builds one choice per LUGROUP row; each choice's name is the row index in the table.
  public void setcbLuGroupNameChoices(CimTable table)
  {
    // Matching rows are counted first so the choice array has exactly one slot per LUGROUP row.
    // Every type cell in column 1 must be a non-null String.
    int count = 0;
    for (int row = 0; row < table.getSize(); row++)
    {
      if (((String)table.getCell(1, row)).equals("LUGROUP"))
        ++count;
    }
    // The array is sized by the count, so every slot gets filled, and a table with no LUGROUP rows
    // gives an empty array.
    this.m_cdcbLuGroupName = new ChoiceDescriptor[count];
    // The old selection is cleared because choice names are row indexes, which may point at other
    // rows once the table changes.
    setcbLuGroupName(null);
    // next counts filled slots apart from row, because rows of other types are skipped.
    int next = 0;
    for (int row = 0; row < table.getSize(); row++)
    {
      if (((String)table.getCell(1, row)).equals("LUGROUP"))
      {
        // Example: rows (A, LUGROUP), (B, PRTGROUP) and (C, LUGROUP) give the choices "0" for A
        // and "2" for C.
        this.m_cdcbLuGroupName[next] = new ChoiceDescriptor(Integer.toString(row), (String)table.getCell(0, row));
        next++;
      }
    }
  }

  public String getPrinterName()
  {
    return this.m_sPrinterName;
  }

  public void setPrinterName(String value)
  {
    this.m_sPrinterName = value;
  }

  public Object getPrinterGroupName()
  {
    return this.m_oPrinterGroupName;
  }

  public void setPrinterGroupName(Object value)
  {
    this.m_oPrinterGroupName = value;
  }

  public ChoiceDescriptor[] getPrinterGroupNameChoices()
  {
    return this.m_cdPrinterGroupName;
  }

  // Builds one choice per PRTGROUP row; each choice's name is the row index in the table.
  public void setPrinterGroupNameChoices(CimTable table)
  {
    // PRTGROUP rows are counted first, in the same two passes as setcbLuGroupNameChoices, and
    // every column 1 cell must be a non-null String.
    int count = 0;
    for (int row = 0; row < table.getSize(); row++)
    {
      if (((String)table.getCell(1, row)).equals("PRTGROUP"))
        ++count;
    }
    // A table with no PRTGROUP rows gives an empty array.
    this.m_cdPrinterGroupName = new ChoiceDescriptor[count];
    // The selection is cleared because choice names are row indexes into the table passed in.
    setPrinterGroupName(null);
    int next = 0;
    for (int row = 0; row < table.getSize(); row++)
    {
      if (((String)table.getCell(1, row)).equals("PRTGROUP"))
      {
        // Example: rows (A, LUGROUP) and (P, PRTGROUP) give the single choice "1" for P.
        this.m_cdPrinterGroupName[next] = new ChoiceDescriptor(Integer.toString(row), (String)table.getCell(0, row));
        next++;
      }
    }
  }

  public CimDbTree getNewClientIdTree()
  {
    return this.newClientIdTree;
  }

  public void setNewClientIdTree(CimDbTree tree)
  {
    this.newClientIdTree = tree;
  }

  public NodeDescriptor[] getNewClientIdTreeChildren()
  {
    // With no parent set, the tree shows only its root, and its children are requested by node
    // name later.
    if (this.newClientIdTreeParent == null)
      return new NodeDescriptor[] { this.newClientIdTree.getRoot() };
    // Any non-null parent name is passed to getTreeChildren unchanged.
    return this.newClientIdTree.getTreeChildren(this.newClientIdTreeParent);
  }

  public void setNewClientIdTreeTreeParent(String parent)
  {
    // Null brings back the root-only view.
    this.newClientIdTreeParent = parent;
  }

  public AbstractDescriptor[] getNewClientIdTreeSelection()
  {
    return this.newClientIdTreeNodes;
  }

  public void setNewClientIdTreeSelection(AbstractDescriptor[] selection)
  {
    this.newClientIdTreeNodes = selection;
  }

  public boolean isExpandClientIdTree()
  {
    return this.expandClientIdTree;
  }

  public void setExpandClientIdTree(boolean value)
  {
    this.expandClientIdTree = value;
  }

  public int getGroupsTableIndex()
  {
    return this.groupsTableIndex;
  }

  public void setGroupsTableIndex(int index)
  {
    this.groupsTableIndex = index;
  }

  public int getLuObjectIndex()
  {
    return this.luObjectIndex;
  }

  public void setLuObjectIndex(int index)
  {
    this.luObjectIndex = index;
  }

  public String getPreviousLuGroupName()
  {
    return this.previousLuGroupName;
  }

  public void setPreviousLuGroupName(String value)
  {
    this.previousLuGroupName = value;
  }

  public CimDbTable getGroupsTable()
  {
    return this.groupsTable;
  }

  public ItemDescriptor[] getGroupNameList()
  {
    return this.groupsTable.getColumnList(0);
  }

  public void setGroupNameList(ItemDescriptor[] descriptors)
  {
    this.groupsTable.setColumnList(0, descriptors);
  }

  public String[] getGroupNameSelection()
  {
    return this.m_sGroupName;
  }

  public void setGroupNameSelection(String[] selection)
  {
    this.m_sGroupName = selection;
  }

  public ItemDescriptor[] getGroupTypeList()
  {
    return this.groupsTable.getColumnList(1);
  }

  public void setGroupTypeList(ItemDescriptor[] descriptors)
  {
    this.groupsTable.setColumnList(1, descriptors);
  }

  public String[] getGroupTypeSelection()
  {
    return this.m_sGroupType;
  }

  public void setGroupTypeSelection(String[] selection)
  {
    this.m_sGroupType = selection;
  }

  public String getClientIdType()
  {
    return this.m_sClientIdType;
  }

  public void setClientIdType(String value)
  {
    this.m_sClientIdType = value;
  }

  public CimDbTree getClientIdsTree()
  {
    return this.clientIdsTree;
  }

  public void setClientIdsTree(CimDbTree tree)
  {
    this.clientIdsTree = tree;
  }

  public NodeDescriptor[] getClientIdsTreeChildren()
  {
    // With no parent set, the tree shows only its root, and its children are requested by node
    // name later.
    if (this.clientIdsTreeParent == null)
      return new NodeDescriptor[] { this.clientIdsTree.getRoot() };
    // Any non-null parent name is passed to getTreeChildren unchanged.
    return this.clientIdsTree.getTreeChildren(this.clientIdsTreeParent);
  }

  public void setClientIdsTreeTreeParent(String parent)
  {
    this.clientIdsTreeParent = parent;
  }

  public String[] getClientIdsTreeSelection()
  {
    return this.clientIdsTreeNodes;
  }

  public void setClientIdsTreeSelection(String[] selection)
  {
    this.clientIdsTreeNodes = selection;
  }

  /**
   * Unlike most List getters, this returns the stored array rather than a table column, so it
   * gives back whatever setClientIdsList last stored.
   */
  public ItemDescriptor[] getClientIdsList()
  {
    return this.m_idClientIds;
  }

  public void setClientIdsList(ItemDescriptor[] descriptors)
  {
    this.m_idClientIds = descriptors;
  }

  public String[] getClientIdsSelection()
  {
    return this.m_sClientIds;
  }

  public void setClientIdsSelection(String[] selection)
  {
    this.m_sClientIds = selection;
  }

  /**
   * Also a stored array and not a table column.
   */
  public ItemDescriptor[] getIdTypesList()
  {
    return this.m_idIdTypes;
  }

  public void setIdTypesList(ItemDescriptor[] descriptors)
  {
    this.m_idIdTypes = descriptors;
  }

  public String[] getIdTypesSelection()
  {
    return this.m_sIdTypes;
  }

  public void setIdTypesSelection(String[] selection)
  {
    this.m_sIdTypes = selection;
  }

  public String getApplRouteType()
  {
    return this.m_sApplRouteType;
  }

  public void setApplRouteType(String value)
  {
    this.m_sApplRouteType = value;
  }

  public String getDefFullscreenAppl()
  {
    return this.m_sDefFullscreenAppl;
  }

  public void setDefFullscreenAppl(String value)
  {
    this.m_sDefFullscreenAppl = value;
  }

  public String getDefFullscreenUssTable()
  {
    return this.m_sDefFullscreenUssTable;
  }

  public void setDefFullscreenUssTable(String value)
  {
    this.m_sDefFullscreenUssTable = value;
  }

  public String getDefLinemodeAppl()
  {
    return this.m_sDefLinemodeAppl;
  }

  public void setDefLinemodeAppl(String value)
  {
    this.m_sDefLinemodeAppl = value;
  }

  public CimDbTable getDefaultLusTable()
  {
    return this.defaultLusTable;
  }

  public ItemDescriptor[] getDefaultLusList()
  {
    return this.defaultLusTable.getColumnList(0);
  }

  public void setDefaultLusList(ItemDescriptor[] descriptors)
  {
    this.defaultLusTable.setColumnList(0, descriptors);
  }

  public String[] getDefaultLusSelection()
  {
    return this.m_sDefaultLus;
  }

  public void setDefaultLusSelection(String[] selection)
  {
    this.m_sDefaultLus = selection;
  }

  public String getDestAddrType()
  {
    return this.m_sDestAddrType;
  }

  public void setDestAddrType(String value)
  {
    this.m_sDestAddrType = value;
  }

  public String getDestIpAddr()
  {
    return this.m_sDestIpAddr;
  }

  public void setDestIpAddr(String value)
  {
    this.m_sDestIpAddr = value;
  }

  public String getDestIpAddrGroupName()
  {
    return this.m_sDestIpAddrGroupName;
  }

  public void setDestIpAddrGroupName(String value)
  {
    this.m_sDestIpAddrGroupName = value;
  }

  public CimDbTable getDestIpAddrsTable()
  {
    return this.destIpAddrsTable;
  }

  public ItemDescriptor[] getDestIpAddrsList()
  {
    return this.destIpAddrsTable.getColumnList(0);
  }

  public void setDestIpAddrsList(ItemDescriptor[] descriptors)
  {
    // A null list leaves the column's current contents in place.
    if (descriptors != null)
    {
      this.destIpAddrsTable.setColumnList(0, descriptors);
    }
  }

  public String[] getDestIpAddrsSelection()
  {
    return this.m_sDestIpAddrs;
  }

  public void setDestIpAddrsSelection(String[] selection)
  {
    this.m_sDestIpAddrs = selection;
  }

  public ItemDescriptor[] getDestIpAddrsSubnetList()
  {
    return this.destIpAddrsTable.getColumnList(1);
  }

  public void setDestIpAddrsSubnetList(ItemDescriptor[] descriptors)
  {
    if (descriptors != null)
    {
      // Column 1 holds the destination subnets beside the addresses in column 0.
      this.destIpAddrsTable.setColumnList(1, descriptors);
    }
  }

  public String[] getDestIpAddrsSubnetSelection()
  {
    return this.m_sDestIpAddrsSubnet;
  }

  public void setDestIpAddrsSubnetSelection(String[] selection)
  {
    this.m_sDestIpAddrsSubnet = selection;
  }

  public String getLinkType()
  {
    return this.m_sLinkType;
  }

  public void setLinkType(String value)
  {
    this.m_sLinkType = value;
  }

  public String getLinkname()
  {
    return this.m_sLinkname;
  }

  public void setLinkname(String value)
  {
    this.m_sLinkname = value;
  }

  public String getLinkGroupName()
  {
    return this.m_sLinkGroupName;
  }

  public void setLinkGroupName(String value)
  {
    this.m_sLinkGroupName = value;
  }

  public CimDbTable getLinksTable()
  {
    return this.linksTable;
  }

  public ItemDescriptor[] getLinksList()
  {
    return this.linksTable.getColumnList(0);
  }

  public void setLinksList(ItemDescriptor[] descriptors)
  {
    if (descriptors != null)
    {
      this.linksTable.setColumnList(0, descriptors);
    }
  }

  public String[] getLinksSelection()
  {
    return this.m_sLinks;
  }

  public void setLinksSelection(String[] selection)
  {
    this.m_sLinks = selection;
  }

  public String getEditDefAppl()
  {
    return this.editDefAppl;
  }

  public void setEditDefAppl(String value)
  {
    this.editDefAppl = value;
  }

  public String getPreviousMappedName()
  {
    return this.previousMappedName;
  }

  public void setPreviousMappedName(String value)
  {
    this.previousMappedName = value;
  }

  public String getEditLinemode()
  {
    return this.editLinemode;
  }

  public void setEditLinemode(String value)
  {
    this.editLinemode = value;
  }

  public String getEditPrinter()
  {
    return this.editPrinter;
  }

  public void setEditPrinter(String value)
  {
    this.editPrinter = value;
  }

  public String getEditPrtDefAppl()
  {
    return this.editPrtDefAppl;
  }

  public void setEditPrtDefAppl(String value)
  {
    this.editPrtDefAppl = value;
  }

  public String getEditTerminalLu()
  {
    return this.editTerminalLu;
  }

  public void setEditTerminalLu(String value)
  {
    this.editTerminalLu = value;
  }

  public String getEditUss()
  {
    return this.editUss;
  }

  public void setEditUss(String value)
  {
    this.editUss = value;
  }

  public String getSmf()
  {
    return this.m_sSmf;
  }

  public void setSmf(String value)
  {
    this.m_sSmf = value;
  }

  public String getWlm()
  {
    return this.m_sWlm;
  }

  public void setWlm(String value)
  {
    this.m_sWlm = value;
  }

  public String getReuse()
  {
    return this.m_sReuse;
  }

  public void setReuse(String value)
  {
    this.m_sReuse = value;
  }

  public String getIpAddrTypePopup()
  {
    return this.m_sIpAddrTypePopup;
  }

  public void setIpAddrTypePopup(String value)
  {
    this.m_sIpAddrTypePopup = value;
  }

  public String getIpAddrPopup()
  {
    return this.m_sIpAddrPopup;
  }

  public void setIpAddrPopup(String value)
  {
    this.m_sIpAddrPopup = value;
  }

  public String getSubnetValue()
  {
    return this.m_sSubnetValue;
  }

  public void setSubnetValue(String value)
  {
    this.m_sSubnetValue = value;
  }

  public String getSubnetMask()
  {
    return this.m_sSubnetMask;
  }

  public void setSubnetMask(String value)
  {
    this.m_sSubnetMask = value;
  }

  public String getLinknamePopup()
  {
    return this.m_sLinknamePopup;
  }

  public void setLinknamePopup(String value)
  {
    this.m_sLinknamePopup = value;
  }

  /**
   * verifyChanges and initializeDeviceTypesTable both read and write this table.
   */
  public CimDbTable getDeviceTypesTable()
  {
    return this.deviceTypeTable;
  }

  public ItemDescriptor[] getDeviceTypesList()
  {
    return this.deviceTypeTable.getColumnList(0);
  }

  public void setDeviceTypesList(ItemDescriptor[] descriptors)
  {
    this.deviceTypeTable.setColumnList(0, descriptors);
  }

  public String[] getDeviceTypesSelection()
  {
    return this.m_sDeviceTypes;
  }

  public void setDeviceTypesSelection(String[] selection)
  {
    this.m_sDeviceTypes = selection;
  }

  /**
   * Column 1 of the device types table, the column verifyChanges checks first in each row.
   */
  public ItemDescriptor[] getTn3270LogmodesList()
  {
    return this.deviceTypeTable.getColumnList(1);
  }

  public void setTn3270LogmodesList(ItemDescriptor[] descriptors)
  {
    this.deviceTypeTable.setColumnList(1, descriptors);
  }

  public String[] getTn3270LogmodesSelection()
  {
    return this.m_sTn3270Logmodes;
  }

  public void setTn3270LogmodesSelection(String[] selection)
  {
    this.m_sTn3270Logmodes = selection;
  }

  /**
   * Column 2 of the device types table, checked second in each row by verifyChanges.
   */
  public ItemDescriptor[] getTn3270ELogmodesList()
  {
    return this.deviceTypeTable.getColumnList(2);
  }

  public void setTn3270ELogmodesList(ItemDescriptor[] descriptors)
  {
    this.deviceTypeTable.setColumnList(2, descriptors);
  }

  public String[] getTn3270ELogmodesSelection()
  {
    return this.m_sTn3270ELogmodes;
  }

  public void setTn3270ELogmodesSelection(String[] selection)
  {
    this.m_sTn3270ELogmodes = selection;
  }

  public String getLuType()
  {
    return this.m_sLuType;
  }

  public void setLuType(String value)
  {
    this.m_sLuType = value;
  }

  public String getIndividualLuName()
  {
    return this.m_sIndividualLuName;
  }

  public void setIndividualLuName(String value)
  {
    this.m_sIndividualLuName = value;
  }

  public String getFixedBase()
  {
    return this.m_sFixedBase;
  }

  public void setFixedBase(String value)
  {
    this.m_sFixedBase = value;
  }

  public String getLowRange()
  {
    return this.m_sLowRange;
  }

  public void setLowRange(String value)
  {
    this.m_sLowRange = value;
  }

  public String getHighRange()
  {
    return this.m_sHighRange;
  }

  public void setHighRange(String value)
  {
    this.m_sHighRange = value;
  }

  public String getNewPortNumber()
  {
    return this.newPortNumber;
  }

  public void setNewPortNumber(String value)
  {
    this.newPortNumber = value;
  }

  public String getLVcopiedPort()
  {
    return this.lvcopiedPort;
  }

  public void setLVcopiedPort(String value)
  {
    this.lvcopiedPort = value;
  }

  public String getLVcopiedLink()
  {
    return this.m_sLVcopiedLink;
  }

  public void setLVcopiedLink(String value)
  {
    this.m_sLVcopiedLink = value;
  }

  public String getNewLinkAssocation()
  {
    return this.m_sNewLinkAssocation;
  }

  public void setNewLinkAssocation(String value)
  {
    this.m_sNewLinkAssocation = value;
  }

  public boolean isPortType()
  {
    return this.m_sPortType;
  }

  public void setPortType(boolean value)
  {
    this.m_sPortType = value;
  }

  public String getPortNumber()
  {
    return this.m_sPortNumber;
  }

  public void setPortNumber(String value)
  {
    this.m_sPortNumber = value;
  }

  public String getLinkAssociation()
  {
    return this.m_sLinkAssociation;
  }

  public void setLinkAssociation(String value)
  {
    this.m_sLinkAssociation = value;
  }

  public boolean isTN_Ports_HandlerActive()
  {
    return this.m_bTN_Ports_HandlerActive;
  }

  public void setTN_Ports_HandlerActive(boolean value)
  {
    this.m_bTN_Ports_HandlerActive = value;
  }

  public int getPortsTableIndex()
  {
    return this.portsTableIndex;
  }

  public void setPortsTableIndex(int index)
  {
    this.portsTableIndex = index;
  }

  public CimDbTable getPortsTable()
  {
    return this.portsTable;
  }

  public ItemDescriptor[] getPortNumbersList()
  {
    return this.portsTable.getColumnList(0);
  }

  public void setPortNumbersList(ItemDescriptor[] descriptors)
  {
    this.portsTable.setColumnList(0, descriptors);
  }

  public String[] getPortNumbersSelection()
  {
    return this.m_sPortNumbers;
  }

  public void setPortNumbersSelection(String[] selection)
  {
    this.m_sPortNumbers = selection;
  }

  public ItemDescriptor[] getPortTypesList()
  {
    return this.portsTable.getColumnList(1);
  }

  public void setPortTypesList(ItemDescriptor[] descriptors)
  {
    this.portsTable.setColumnList(1, descriptors);
  }

  public String[] getPortTypesSelection()
  {
    return this.m_sPortTypes;
  }

  public void setPortTypesSelection(String[] selection)
  {
    this.m_sPortTypes = selection;
  }

  public ItemDescriptor[] getPortLinksList()
  {
    return this.portsTable.getColumnList(2);
  }

  public void setPortLinksList(ItemDescriptor[] descriptors)
  {
    this.portsTable.setColumnList(2, descriptors);
  }

  public String[] getPortLinksSelection()
  {
    return this.m_sPortLinks;
  }

  public void setPortLinksSelection(String[] selection)
  {
    this.m_sPortLinks = selection;
  }

  public CimDbTable getDefaultGenericPrintersTable()
  {
    return this.defaultGenericPrintersTable;
  }

  public ItemDescriptor[] getDefaultGenericPrintersList()
  {
    return this.defaultGenericPrintersTable.getColumnList(0);
  }

  public void setDefaultGenericPrintersList(ItemDescriptor[] descriptors)
  {
    this.defaultGenericPrintersTable.setColumnList(0, descriptors);
  }

  public String[] getDefaultGenericPrintersSelection()
  {
    return this.m_sDefaultGenericPrinters;
  }

  public void setDefaultGenericPrintersSelection(String[] selection)
  {
    this.m_sDefaultGenericPrinters = selection;
  }

  public CimDbTable getDefaultSpecificPrintersTable()
  {
    return this.defaultSpecificPrintersTable;
  }

  public ItemDescriptor[] getDefaultSpecificPrintersList()
  {
    return this.defaultSpecificPrintersTable.getColumnList(0);
  }

  public void setDefaultSpecificPrintersList(ItemDescriptor[] descriptors)
  {
    this.defaultSpecificPrintersTable.setColumnList(0, descriptors);
  }

  public String[] getDefaultSpecificPrintersSelection()
  {
    return this.m_sDefaultSpecificPrinters;
  }

  public void setDefaultSpecificPrintersSelection(String[] selection)
  {
    this.m_sDefaultSpecificPrinters = selection;
  }

  public String getDefaultPrinterAppl()
  {
    return this.m_sDefaultPrinterAppl;
  }

  public void setDefaultPrinterAppl(String value)
  {
    this.m_sDefaultPrinterAppl = value;
  }

  public boolean isTN_Security_Handler_Active()
  {
    return this.m_bTN_Security_Handler_Active;
  }

  public void setTN_Security_Handler_Active(boolean value)
  {
    this.m_bTN_Security_Handler_Active = value;
  }

  public String getKeyRingLocation()
  {
    return this.m_sKeyRingLocation;
  }

  public void setKeyRingLocation(String value)
  {
    this.m_sKeyRingLocation = value;
  }

  public String getRacfName()
  {
    return this.m_sRacfName;
  }

  public void setRacfName(String value)
  {
    this.m_sRacfName = value;
  }

  public String getHfsName()
  {
    return this.m_sHfsName;
  }

  public void setHfsName(String value)
  {
    this.m_sHfsName = value;
  }

  public String getPrevKeyRingLocation()
  {
    return this.m_sPrevKeyRingLocation;
  }

  public void setPrevKeyRingLocation(String value)
  {
    this.m_sPrevKeyRingLocation = value;
  }

  public String getPrevRingName()
  {
    return this.m_sPrevRingName;
  }

  public void setPrevRingName(String value)
  {
    this.m_sPrevRingName = value;
  }

  public PanelManager getTN_Security_Advanced_PM()
  {
    return this.TN_Security_Advanced_PM;
  }

  /**
   * Once this is set, turning certificate auth on through setEnableCertAuthImmediate updates the
   * express logon box.
   */
  public void setTN_Security_Advanced_PM_PM(PanelManager manager)
  {
    this.TN_Security_Advanced_PM = manager;
  }

  public boolean isSavedEnableCertAuth()
  {
    return this.m_sSavedEnableCertAuth;
  }

  public void setSavedEnableCertAuth(boolean value)
  {
    this.m_sSavedEnableCertAuth = value;
  }

  public boolean isSavedRacfId()
  {
    return this.m_sSavedRacfId;
  }

  public void setSavedRacfId(boolean value)
  {
    this.m_sSavedRacfId = value;
  }

  public String getSslProtoType()
  {
    return this.m_sSslProtoType;
  }

  public void setSslProtoType(String value)
  {
    this.m_sSslProtoType = value;
  }

  public boolean isEnableCertAuth()
  {
    return this.m_sEnableCertAuth;
  }

  public void setEnableCertAuthImmediate(boolean value)
  {
    // Stored first, so setSecurityParms sees the new value even when no advanced panel manager is
    // set.
    this.m_sEnableCertAuth = value;
    // Only turning cert auth on changes the express logon box. Turning it off leaves the box as it
    // was. CH_RACFID is applied first so that m_sRacfId matches the panel.
    if ((value == true) && (this.TN_Security_Advanced_PM != null))
    {
      this.TN_Security_Advanced_PM.applyChanges("CH_RACFID");
      // Express logon is only available with RACF user id mapping
      if (this.m_sRacfId == true)
        this.TN_Security_Advanced_PM.setEnabled("CH_EXPRESSLOGON", true);
      else
        this.TN_Security_Advanced_PM.setEnabled("CH_EXPRESSLOGON", false);
    }
  }

  public boolean isRacfId()
  {
    return this.m_sRacfId;
  }

  public void setRacfId(boolean value)
  {
    // Read by setEnableCertAuthImmediate after it applies CH_RACFID, and by setSecurityParms when
    // it picks the certificate auth value.
    this.m_sRacfId = value;
  }

  public boolean isEnableExpress()
  {
    return this.m_sEnableExpress;
  }

  public void setEnableExpress(boolean value)
  {
    this.m_sEnableExpress = value;
  }

  public String getConfiguration()
  {
    return this.m_sConfiguration;
  }

  public void setConfiguration(String value)
  {
    this.m_sConfiguration = value;
  }

  public CimDbTable getShowLinksTable()
  {
    return this.showLinksTable;
  }

  public ItemDescriptor[] getShowLinkNameList()
  {
    return this.showLinksTable.getColumnList(0);
  }

  public void setShowLinkNameList(ItemDescriptor[] descriptors)
  {
    this.showLinksTable.setColumnList(0, descriptors);
  }

  public String[] getShowLinkNameSelection()
  {
    return this.m_sShowLinkName;
  }

  public void setShowLinkNameSelection(String[] selection)
  {
    this.m_sShowLinkName = selection;
  }

  public ItemDescriptor[] getShowIpAddressList()
  {
    return this.showLinksTable.getColumnList(1);
  }

  public void setShowIpAddressList(ItemDescriptor[] descriptors)
  {
    this.showLinksTable.setColumnList(1, descriptors);
  }

  public String[] getShowIpAddressSelection()
  {
    return this.m_sShowIpAddress;
  }

  public void setShowIpAddressSelection(String[] selection)
  {
    this.m_sShowIpAddress = selection;
  }

  public ItemDescriptor[] getShowDevNameList()
  {
    return this.showLinksTable.getColumnList(2);
  }

  public void setShowDevNameList(ItemDescriptor[] descriptors)
  {
    this.showLinksTable.setColumnList(2, descriptors);
  }

  public String[] getShowDevNameSelection()
  {
    return this.m_sShowDevName;
  }

  public void setShowDevNameSelection(String[] selection)
  {
    this.m_sShowDevName = selection;
  }

  public ItemDescriptor[] getShowDevTypeList()
  {
    return this.showLinksTable.getColumnList(3);
  }

  public void setShowDevTypeList(ItemDescriptor[] descriptors)
  {
    this.showLinksTable.setColumnList(3, descriptors);
  }

  public String[] getShowDevTypeSelection()
  {
    return this.m_sShowDevType;
  }

  public void setShowDevTypeSelection(String[] selection)
  {
    this.m_sShowDevType = selection;
  }

  public CimDbTable getDefaultGenericTerminalsTable()
  {
    return this.defaultGenericTerminalsTable;
  }

  public ItemDescriptor[] getDefaultGenericTerminalsList()
  {
    return this.defaultGenericTerminalsTable.getColumnList(0);
  }

  public void setDefaultGenericTerminalsList(ItemDescriptor[] descriptors)
  {
    this.defaultGenericTerminalsTable.setColumnList(0, descriptors);
  }

  public String[] getDefaultGenericTerminalsSelection()
  {
    return this.m_sDefaultGenericTerminals;
  }

  public void setDefaultGenericTerminalsSelection(String[] selection)
  {
    this.m_sDefaultGenericTerminals = selection;
  }

  public CimDbTable getDefaultSpecificTerminalsTable()
  {
    return this.defaultSpecificTerminalsTable;
  }

  public ItemDescriptor[] getDefaultSpecificTerminalsList()
  {
    return this.defaultSpecificTerminalsTable.getColumnList(0);
  }

  public void setDefaultSpecificTerminalsList(ItemDescriptor[] descriptors)
  {
    this.defaultSpecificTerminalsTable.setColumnList(0, descriptors);
  }

  public String[] getDefaultSpecificTerminalsSelection()
  {
    return this.m_sDefaultSpecificTerminals;
  }

  public void setDefaultSpecificTerminalsSelection(String[] selection)
  {
    this.m_sDefaultSpecificTerminals = selection;
  }

  public String getFullscreenApplType()
  {
    return this.m_sFullscreenApplType;
  }

  public void setFullscreenApplType(String value)
  {
    this.m_sFullscreenApplType = value;
  }

  public String getFullscreenAppl()
  {
    return this.m_sFullscreenAppl;
  }

  public void setFullscreenAppl(String value)
  {
    this.m_sFullscreenAppl = value;
  }

  public String getFullscreenUssTable()
  {
    return this.m_sFullscreenUssTable;
  }

  public void setFullscreenUssTable(String value)
  {
    this.m_sFullscreenUssTable = value;
  }

  public String getLinemodeAppl()
  {
    return this.m_sLinemodeAppl;
  }

  public void setLinemodeAppl(String value)
  {
    this.m_sLinemodeAppl = value;
  }

  public String getInactivityTimer()
  {
    return this.m_sInactivityTimer;
  }

  public void setInactivityTimer(String value)
  {
    this.m_sInactivityTimer = value;
  }

  public String getTimingMarkInterval()
  {
    return this.m_sTimingMarkInterval;
  }

  public void setTimingMarkInterval(String value)
  {
    this.m_sTimingMarkInterval = value;
  }

  public String getScanInterval()
  {
    return this.m_sScanInterval;
  }

  public void setScanInterval(String value)
  {
    this.m_sScanInterval = value;
  }

  public String getInactivityInterval()
  {
    return this.m_sInactivityInterval;
  }

  public void setInactivityInterval(String value)
  {
    this.m_sInactivityInterval = value;
  }

  public void printTree(CimDbTree tree)
  {
    // A null tree, or one with no root, prints nothing. Otherwise printing starts at depth 0 with
    // no indent.
    if ((tree != null) && (tree.getRoot() != null))
      printSubtree(tree, tree.getRoot(), 0);
  }

  /**
   * This walks the tree depth-first, indenting two spaces per level, so depth 2 gives four spaces
   * before the node's name and title.
   */
  private void printSubtree(CimDbTree tree, NodeDescriptor node, int depth)
  {
    String indent = "";
    // The indent is built by appending two spaces once per level.
    for (int i = 0; i < depth; i++)
      indent = indent + "  ";
    // Name and title are joined by one space.
    String line = indent + node.getName() + " " + node.getTitle();
    System.out.println(line);

    // Children are requested by node name only for nodes that are not leaves.
    if (!node.isLeaf())
    {
      NodeDescriptor[] children = tree.getTreeChildren(node.getName());
      // The whole subtree under each child is printed before its next sibling.
      for (int i = 0; i < children.length; i++)
        printSubtree(tree, children[i], depth + 1);
    }
  }

  /**
   * This restores the default 20 device types. Cells holding the localized NA text are the ones
   * verifyChanges forces back to NA: column 1 for IBM-3287-1, and column 2 for IBM-3277, LINEMODE
   * and TRANSFORM.
   */
  public void initializeDeviceTypesTable()
  {
    ((CimTable) this.deviceTypeTable).clearTable();
    // Rows are added in this order, so the row index strings used as selections follow it: index 0
    // is this first row and index 19 is the last.
    String[] row1 = { "IBM-3277", "D4B32782", CimDefaultPlugin.getString("NA", null) };
    ((CimTable) this.deviceTypeTable).addRow(row1);
    String[] row2 = { "IBM-3278-2-E", "NSX32702", "SNX32702" };
    ((CimTable) this.deviceTypeTable).addRow(row2);
    String[] row3 = { "IBM-3278-2", "D4B32782", "SNX32702" };
    ((CimTable) this.deviceTypeTable).addRow(row3);
    String[] row4 = { "IBM-3278-3-E", "NSX32702", "SNX32703" };
    ((CimTable) this.deviceTypeTable).addRow(row4);
    String[] row5 = { "IBM-3278-3", "D4B32783", "SNX32703" };
    ((CimTable) this.deviceTypeTable).addRow(row5);
    String[] row6 = { "IBM-3278-4-E", "NSX32702", "SNX32704" };
    ((CimTable) this.deviceTypeTable).addRow(row6);
    String[] row7 = { "IBM-3278-4", "D4B32784", "SNX32704" };
    ((CimTable) this.deviceTypeTable).addRow(row7);
    String[] row8 = { "IBM-3278-5-E", "NSX32702", "SNX32705" };
    ((CimTable) this.deviceTypeTable).addRow(row8);
    String[] row9 = { "IBM-3278-5", "D4B32785", "SNX32705" };
    ((CimTable) this.deviceTypeTable).addRow(row9);
    String[] row10 = { "IBM-3279-2-E", "NSX32702", "SNX32702" };
    ((CimTable) this.deviceTypeTable).addRow(row10);
    String[] row11 = { "IBM-3279-2", "D4B32782", "SNX32702" };
    ((CimTable) this.deviceTypeTable).addRow(row11);
    String[] row12 = { "IBM-3279-3-E", "NSX32702", "SNX32703" };
    ((CimTable) this.deviceTypeTable).addRow(row12);
    String[] row13 = { "IBM-3279-3", "D4B32783", "SNX32703" };
    ((CimTable) this.deviceTypeTable).addRow(row13);
    String[] row14 = { "IBM-3279-4-E", "NSX32702", "SNX32704" };
    ((CimTable) this.deviceTypeTable).addRow(row14);
    String[] row15 = { "IBM-3279-4", "D4B32784", "SNX32704" };
    ((CimTable) this.deviceTypeTable).addRow(row15);
    String[] row16 = { "IBM-3279-5-E", "NSX32702", "SNX32705" };
    ((CimTable) this.deviceTypeTable).addRow(row16);
    String[] row17 = { "IBM-3279-5", "D4B32785", "SNX32705" };
    ((CimTable) this.deviceTypeTable).addRow(row17);
    String[] row18 = { "IBM-3287-1", CimDefaultPlugin.getString("NA", null), "D6328904" };
    ((CimTable) this.deviceTypeTable).addRow(row18);
    // Column 1 here is not NA, so verifyChanges still parses and upper-cases it.
    String[] row19 = { "LINEMODE", "INTERACT", CimDefaultPlugin.getString("NA", null) };
    ((CimTable) this.deviceTypeTable).addRow(row19);
    String[] row20 = { "TRANSFORM", "D4B32782", CimDefaultPlugin.getString("NA", null) };
    ((CimTable) this.deviceTypeTable).addRow(row20);
  }

  // Without secure ports the settings go into the global parms; otherwise the port row
  // gets INHERIT wherever its value matches the global one.
  public void setSecurityParms(Object[] portRow)
  {
    // load must have run, and the global table must hold row 0, which initializeGlobalParms
    // ensures.
    CimTable globalParms = this.tnData.getGlobalParms();
    Object[] globalRow = globalParms.getRow(0);

    String keyRingLocation = getKeyRingLocation();
    // The keyring is always written to the global row, in both modes. A location other than
    // RB_RACF or RB_HFS leaves columns 34 and 35 as they were. The location must not be null.
    if (keyRingLocation.equals("RB_RACF"))
    {
      globalRow[34] = "SAF";
      globalRow[35] = getRacfName();
    }
    else if (keyRingLocation.equals("RB_HFS"))
    {
      globalRow[34] = "HFS";
      globalRow[35] = getHfsName();
    }

    // Export is always a port-level setting. Any value but RB_YES is stored as OFF.
    String cipherExport = getCipherExport();
    if (cipherExport.equals("RB_YES"))
      portRow[49] = "ON";
    else {
      portRow[49] = "OFF";
    }
    if (((String)globalParms.getCell(30, 0)).equals("NOSECUREPORTS"))
    {
      // Example: cert auth on with RACF id gives SAFCERT, cert auth on without it gives SSLCERT,
      // and cert auth off gives NONE.
      if (isEnableCertAuth())
      {
        if (isRacfId())
          globalRow[32] = "SAFCERT";
        else
          globalRow[32] = "SSLCERT";
      }
      else {
        globalRow[32] = "NONE";
      }
      // equals is called on this value, so it must not be null.
      String sslProtoType = getSslProtoType();
      // A protocol value other than these three leaves column 30 unchanged.
      if (sslProtoType.equals("RB_SSL"))
        globalRow[30] = "SECURE";
      else if (sslProtoType.equals("RB_NEGSSL"))
        globalRow[30] = "NEGTSECURE";
      else if (sslProtoType.equals("RB_CLIENT")) {
        globalRow[30] = "ANY";
      }
      // Express logon can be on only with SAFCERT. This reads column 32 as it was assigned just
      // above, so it follows this call's choice and not the stored one.
      if (((String)globalRow[32]).equals("SAFCERT"))
        if (isEnableExpress())
          globalRow[33] = "EXPRESSLOGON";
        else
          globalRow[33] = "NOEXPRESSLOGON";
      else {
        globalRow[33] = "NOEXPRESSLOGON";
      }

      // The global cipher table is rebuilt from scratch, so ciphers that were unchecked disappear.
      CimTable globalCiphers = (CimTable)globalRow[31];
      // Column 31 of the global row must hold a CimTable, or the cast fails.
      globalCiphers.clearTable();
      // Cipher defaults store a single DEFAULT row, and no ciphers stores a single SSL_NULL_NULL
      // row, with no individual names.
      if (getCipherSelect().equals("RB_CIPHERDEFAULTS"))
        globalCiphers.addRow(new String[] { "DEFAULT" });
      else if (getCipherSelect().equals("RB_NOCIPHERS")) {
        globalCiphers.addRow(new String[] { "SSL_NULL_NULL" });
      }
      else
      {
        // Strong ciphers are added only when export is exactly RB_NO. With RB_YES they are dropped
        // even if their flags are still set, which matches the disabled check boxes. A value other
        // than RB_YES or RB_NO writes OFF to column 49 and still drops these three ciphers.
        if ((isSsl3DesSha()) && (cipherExport.equals("RB_NO"))) {
          globalCiphers.addRow(new String[] { "SSL_3DES_SHA" });
        }
        if ((isSslRc4Sha()) && (cipherExport.equals("RB_NO"))) {
          globalCiphers.addRow(new String[] { "SSL_RC4_SHA" });
        }
        if ((isSslRc4Md5()) && (cipherExport.equals("RB_NO"))) {
          globalCiphers.addRow(new String[] { "SSL_RC4_MD5" });
        }
        // The export-grade and weaker ciphers are added whatever the export choice. The order of
        // these adds must stay the same as in the per-port branch, because the two lists are
        // compared by position.
        if (isSslRc4Md5Ex()) {
          globalCiphers.addRow(new String[] { "SSL_RC4_MD5_EX" });
        }
        if (isSslRc2Md5Ex()) {
          globalCiphers.addRow(new String[] { "SSL_RC2_MD5_EX" });
        }
        if (isSslDesSha()) {
          globalCiphers.addRow(new String[] { "SSL_DES_SHA" });
        }
        if (isSslNullSha()) {
          globalCiphers.addRow(new String[] { "SSL_NULL_SHA" });
        }
        if (isSslNullMd5()) {
          globalCiphers.addRow(new String[] { "SSL_NULL_MD5" });
        }
      }
      // With no secure ports, the port always inherits the global cipher list.
      CimTable portCiphers = (CimTable)portRow[31];
      portCiphers.clearTable();
      portCiphers.addRow(new String[] { "INHERIT" });
    }
    else
    {
      // Example: if the global value is SAFCERT, choosing cert auth with RACF id gives INHERIT,
      // while cert auth without RACF id gives SSLCERT on the port.
      if (isEnableCertAuth())
        if (isRacfId())
        {
          // Every port setting in this branch follows one rule: INHERIT when the chosen value
          // equals the global cell, otherwise the chosen value itself.
          if (((String)globalRow[32]).equals("SAFCERT"))
            portRow[32] = "INHERIT";
          else
            portRow[32] = "SAFCERT";
        }
        else
        {
          if (((String)globalRow[32]).equals("SSLCERT"))
            portRow[32] = "INHERIT";
          else
            portRow[32] = "SSLCERT";
        }
      else
      {
        if (((String)globalRow[32]).equals("NONE"))
          portRow[32] = "INHERIT";
        else {
          portRow[32] = "NONE";
        }
      }

      // A protocol value other than these three leaves the port's column 30 unchanged.
      String sslProtoType = getSslProtoType();
      // Example: RB_NEGSSL against a global SECURE gives NEGTSECURE on the port, and against a
      // global NEGTSECURE it gives INHERIT.
      if (sslProtoType.equals("RB_SSL"))
      {
        if (((String)globalRow[30]).equals("SECURE"))
          portRow[30] = "INHERIT";
        else
          portRow[30] = "SECURE";
      }
      else if (sslProtoType.equals("RB_NEGSSL"))
      {
        if (((String)globalRow[30]).equals("NEGTSECURE"))
          portRow[30] = "INHERIT";
        else
          portRow[30] = "NEGTSECURE";
      }
      else if (sslProtoType.equals("RB_CLIENT"))
      {
        if (((String)globalRow[30]).equals("ANY"))
          portRow[30] = "INHERIT";
        else {
          portRow[30] = "ANY";
        }
      }
      // Express logon is set explicitly only when certificate auth and RACF id are both on. Every
      // other combination is compared against NOEXPRESSLOGON.
      if (isEnableCertAuth())
        if (isRacfId())
          if (isEnableExpress())
          {
            // Example: express logon on with a global NOEXPRESSLOGON gives EXPRESSLOGON on the
            // port.
            if (((String)globalRow[33]).equals("EXPRESSLOGON"))
              portRow[33] = "INHERIT";
            else
              portRow[33] = "EXPRESSLOGON";
          }
          else
          {
            if (((String)globalRow[33]).equals("NOEXPRESSLOGON"))
              portRow[33] = "INHERIT";
            else
              portRow[33] = "NOEXPRESSLOGON";
          }
        else
        {
          // With cert auth but without RACF id, m_sEnableExpress is ignored and NOEXPRESSLOGON is
          // compared with the global cell.
          if (((String)globalRow[33]).equals("NOEXPRESSLOGON"))
            portRow[33] = "INHERIT";
          else
            portRow[33] = "NOEXPRESSLOGON";
        }
      else
      {
        if (((String)globalRow[33]).equals("NOEXPRESSLOGON"))
          portRow[33] = "INHERIT";
        else {
          portRow[33] = "NOEXPRESSLOGON";
        }
      }
      // Both column 31 cells must hold CimTables.
      CimTable globalCiphers = (CimTable)globalRow[31];
      CimTable portCiphers = (CimTable)portRow[31];
      // The port cipher table is emptied first so that a single row (INHERIT, DEFAULT or
      // SSL_NULL_NULL) can be added without leftovers.
      portCiphers.clearTable();
      if (getCipherSelect().equals("RB_CIPHERDEFAULTS"))
      {
        // Only the first global cipher row is compared, so the global cipher table must hold at
        // least one row. A global list that starts with DEFAULT counts as a match here.
        if (((String)globalCiphers.getCell(0, 0)).equals("DEFAULT"))
          portCiphers.addRow(new String[] { "INHERIT" });
        else
          portCiphers.addRow(new String[] { "DEFAULT" });
      }
      else if (getCipherSelect().equals("RB_NOCIPHERS"))
      {
        // Example: a global list that starts with SSL_NULL_NULL gives INHERIT, and one that starts
        // with DEFAULT gives SSL_NULL_NULL.
        if (((String)globalCiphers.getCell(0, 0)).equals("SSL_NULL_NULL"))
          portCiphers.addRow(new String[] { "INHERIT" });
        else {
          portCiphers.addRow(new String[] { "SSL_NULL_NULL" });
        }
      }
      else
      {
        // This builds the same list as the global branch, in the same order, so it can be compared
        // with the global cipher table.
        CimTable selectedCiphers = null;
        try {
          // This one-column table receives the names the panel selects.
          selectedCiphers = new CimTable(1);
        }
        catch (CimException e) {
          CimDefaultPlugin.cvTrace.traceException(e);
          ((Throwable) e).printStackTrace();
        }
        // The strong ciphers follow the same RB_NO rule as in the global branch.
        if ((isSsl3DesSha()) && (cipherExport.equals("RB_NO"))) {
          selectedCiphers.addRow(new String[] { "SSL_3DES_SHA" });
        }
        if ((isSslRc4Sha()) && (cipherExport.equals("RB_NO"))) {
          selectedCiphers.addRow(new String[] { "SSL_RC4_SHA" });
        }
        if ((isSslRc4Md5()) && (cipherExport.equals("RB_NO"))) {
          selectedCiphers.addRow(new String[] { "SSL_RC4_MD5" });
        }
        if (isSslRc4Md5Ex()) {
          selectedCiphers.addRow(new String[] { "SSL_RC4_MD5_EX" });
        }
        if (isSslRc2Md5Ex()) {
          selectedCiphers.addRow(new String[] { "SSL_RC2_MD5_EX" });
        }
        if (isSslDesSha()) {
          selectedCiphers.addRow(new String[] { "SSL_DES_SHA" });
        }
        if (isSslNullSha()) {
          selectedCiphers.addRow(new String[] { "SSL_NULL_SHA" });
        }
        if (isSslNullMd5()) {
          selectedCiphers.addRow(new String[] { "SSL_NULL_MD5" });
        }

        // Starts false and turns true on the first difference in size or name.
        boolean changed = false;
        // The lists count as equal only if they have the same size and the same names at the same
        // positions. For example, a global list of 2 ciphers against 3 selected ones is changed
        // without comparing any names. Both lists are built in one fixed order, so the
        // position-by-position compare is enough for lists produced by this method.
        if (globalCiphers.getSize() == selectedCiphers.getSize())
        {
          for (int i = 0; i < globalCiphers.getSize(); i++)
          {
            // Example: a global {SSL_RC4_MD5_EX, SSL_DES_SHA} against a selected {SSL_RC4_MD5_EX,
            // SSL_NULL_SHA} matches at position 0 and differs at position 1, so changed turns true
            // there.
            if (((String)globalCiphers.getCell(0, i)).equals((String)selectedCiphers.getCell(0, i)))
              continue;
            changed = true;
            break;
          }
        }
        else {
          changed = true;
        }
        // On a change, the new table replaces the port's cipher table outright, and the cleared
        // old table is dropped. With no change, the cleared port table gets a single INHERIT row.
        if (changed)
          portRow[31] = selectedCiphers;
        else
          portCiphers.addRow(new String[] { "INHERIT" });
      }
    }
  }
}
