/*
 * Panel state for the FTP and SOCKS dialogs is kept in bean properties that the panels bind to.
 * load builds the persistent data objects and display tables that the table accessors and
 * initializeSecurityBeans depend on, so it must run first. Setters ending in Immediate store their
 * value, then re-enable dependent controls through a recorded PanelManager or WizardManager; with
 * none recorded they only store it. initializeWizardBeans and initializeClientWizardBeans reset
 * the fields for a new row. setSecurityParms, setClientSecurityParms and setAnonymousParms then
 * turn the radio-button names held in those fields into the values written to a row's columns.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.ChoiceDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

/**
 * This data bean backs the FTP server, FTP client and SOCKS panels. The persistent data lives in
 * the FtpServerData, FtpClientData and SOCKSConfigData made in load and handed to the
 * ConfigDataBean, which saves them on commit. The fields here hold panel state, list selections,
 * the saved copies a cancel restores and the CimDbTables that the list controls show. The handlers
 * copy a row into these fields and back; setSecurityParms, setClientSecurityParms and
 * setAnonymousParms write the security and anonymous columns of a row.
 */
public class FtpBean
  implements DataBean
{
  private static final boolean DEBUG = false;
  // Cipher suites in the order the cipher choice box lists them, with the string keys of their
  // display titles at the same positions.
  private static final String[] cvCipherSuites = { "SSL_3DES_SHA", "SSL_RC4_SHA", "SSL_RC4_MD5", "SSL_RC4_MD5_EX", "SSL_RC2_MD5_EX", "SSL_DES_SHA", "SSL_NULL_SHA", "SSL_NULL_MD5" };
  /**
   * Both arrays must keep the same length and order. setCipherTables maps a title back to its
   * suite through the shared index k, and initializeCiphersCB sizes the choice box from this
   * array.
   */
  private static final String[] cvCipherKeys = { "CIPHER_3DES_SHA", "CIPHER_RC4_SHA", "CIPHER_RC4_128_MD5", "CIPHER_RC4_40_MD5", "CIPHER_RC2_MD5", "CIPHER_DES_SHA", "CIPHER_NULL_SHA", "CIPHER_NULL_MD5" };
  /**
   * load registers the three data objects here, and loadTable reads stored tables through its
   * getDirData.
   */
  private ConfigDataBean cdb;
  private BasicSettingsBean bsb;
  /**
   * These are null until load runs.
   */
  private FtpServerData ftpsData;
  /**
   * Created and registered in load together with ftpsData.
   */
  private FtpClientData ftpcData;
  private SOCKSConfigData socksData;
  /**
   * The display tables are made in load. Their column-list getters, and initializeSecurityBeans
   * for ciphersTable, need load to have run first.
   */
  private CimDbTable serversTable;
  private CimDbTable clientsTable;
  private CimDbTable volumesTable;
  /**
   * The custom cipher list, one title per row. setCipherTables reads its titles, and
   * initializeSecurityBeans empties it.
   */
  private CimDbTable ciphersTable;
  private CimDbTable socksConfigTable;
  private CimDbTable socksConfigFilesTable;
  /**
   * Saved copies taken through the setSaved...Table setters; they stay null until those setters
   * are called. saved2CiphersTable is a second, separate saved cipher list.
   */
  private CimDbTable savedCiphersTable;
  private CimDbTable saved2CiphersTable;
  private CimDbTable savedVolumesTable;
  // Row of the SOCKS rule being edited, -1 for a new rule.
  private int m_iSocksConfigIndex = -1;
  private boolean m_bAccessErrorMsgs;
  private String m_sAdminEmailAddress = "";
  private boolean m_bAllType118;
  private boolean m_bAllType119;
  /**
   * setAnonymousParms writes MVS for RB_MVS_ONLY, HFS for RB_HFS_ONLY, and BOTH for any other
   * value.
   */
  private String m_sAnonAccess = "";
  /**
   * setAnonymousParms writes NO for RB_EMAIL_IGNORE, WARNING for RB_EMAIL_WARN, and FAIL for any
   * other value.
   */
  private String m_sAnonEmail = "";
  private String m_sAnonHfsInfo = "";
  private boolean m_bAnonJes;
  private String m_sAnonMvsInfo = "";
  /**
   * The typed anonymous password. It is written to the row only when m_sAnonPw is RB_PW_NO.
   */
  private String m_sAnonPassWord = "";
  /**
   * The password choice. RB_PW_SURROGATE writes SURROGATE, RB_PW_NO writes m_sAnonPassWord, and
   * any other value (RB_PW_YES for a new row) writes an empty password.
   */
  private String m_sAnonPw = "";
  /**
   * RB_RESTRICT_YES gives anonymous level 3 and, while anonymous logins are on, enables the
   * level-3 controls. Any other value gives level 1.
   */
  private String m_sAnonRestrict = "";
  private boolean m_bAnonSeq;
  private boolean m_bAnonSql;
  /**
   * Written only by setAnonSupportImmediate and initializeWizardBeans. RB_ANON_YES enables
   * everything on the anonymous panel below the yes/no question.
   */
  private String m_sAnonSupport = "";
  /**
   * RB_UID_SPECIFIED makes m_sAnonUserId the stored user ID and enables TF_UID. Any other value
   * stores an empty ID.
   */
  private String m_sAnonUid = "";
  private String m_sAnonUserId = "";
  private String m_sAnonymousLoginMsg = "";
  /**
   * One of six logging event switches. With the switch on, its T118 flag also decides whether the
   * subtype field and label are enabled.
   */
  private boolean m_bAPPEND;
  private String m_sAPPEND_Subtype = "";
  /**
   * enableEvent reads this flag after applyChanges, to enable the APPEND subtype controls.
   */
  private boolean m_bAPPEND_T118;
  private boolean m_bAPPEND_T119;
  private String m_sAsaTrans = "";
  private boolean m_bAutoLog;
  private String m_sAutoMount = "";
  private String m_sAutoRecall = "";
  private String m_sAutoTapeMount = "";
  private String m_sBanner = "";
  private boolean m_bBig5Enabled;
  private String m_sBindPopup = "";
  private String m_sBlockSize = "";
  private String m_sBrowserToken = "";
  private boolean m_bCallSmfExit;
  private String m_sChkPtInt = "";
  private boolean m_bChkPtIntEnabled;
  private String m_sChkPtIntGroup = "";
  private String m_sChkptPrefix = "";
  private String m_sCipherExport = "";
  /**
   * The selected item of the cipher choice box. initializeCiphersCB sets it to the descriptor
   * named "0".
   */
  private Object m_oCiphersCB;
  /**
   * The cipher choice box. Each title left here becomes a row of the unassignedCiphers column in
   * setCipherTables.
   */
  private ChoiceDescriptor[] m_cdCiphersCBChoices = new ChoiceDescriptor[0];
  /**
   * Only RB_CIPHERCUSTOM makes setCipherTables store suite names and enables the cipher list
   * controls. New rows start at RB_CIPHERDEFAULTS.
   */
  private String m_sCipherSelect = "";
  private String[] m_saCiphersSelection = new String[0];
  /**
   * While this is false, secure_login is NO_CLIENT_AUTH whatever m_bRacfId holds.
   */
  private boolean m_bClientAuthEnabled;
  private String m_sClientCConnTime = "";
  private boolean m_bClientCConnTimeEnabled;
  private String m_sClientChkPtInt = "";
  private String m_sClientConfigName = "";
  private String m_sClientDConnTime = "";
  private boolean m_bClientDConnTimeEnabled;
  private String m_sClientErrCodes = "";
  private String m_sClientFtpKeepAlive = "";
  private boolean m_bClientFtpKeepAliveEnabled;
  private String m_sClientSecure_YesNo = "";
  private String m_sClientSecurity = "";
  private int m_iClientsTableIndex;
  private String m_sConfigName = "";
  private String m_sControlIconv = "";
  private String m_sControlPort = "";
  /**
   * A radio-button name. The row writers store only the text after its last underscore as the
   * control-connection level.
   */
  private String m_sControlSecurity = "";
  private String m_sControlTranslation = "";
  private String m_sControlUserTable = "";
  private String m_scopyNewClientConfig = "";
  private String m_scopyNewConfig = "";
  private String m_scopyNewPort = "";
  private String m_scopyNewProc = "";
  private String m_sDataClass = "";
  private String m_sDataCtTime = "";
  private boolean m_bDataCtTimeoutEnabled;
  private String m_sDataGeneral = "";
  private String m_sDataGroup = "";
  private String m_sDataOwner = "";
  private String m_sDataPorts = "";
  /**
   * A radio-button name. Like the control level, only the text after the last underscore reaches
   * the row.
   */
  private String m_sDataSecurity = "";
  private String m_sDataSingle = "";
  private String m_sDataSingleIconvHost = "";
  private String m_sDataSingleIconvNet = "";
  private String m_sDataSingleUserDefined = "";
  private String m_sDataTimeOut = "";
  private boolean m_bDataTimeoutEnabled;
  private String m_sDb2 = "";
  private String m_sDb2Plan = "";
  private String m_sDcbDsn = "";
  private String m_sDConnTime = "";
  private boolean m_bDConnTimeEnabled;
  private boolean m_bDebugAccEnabled;
  private boolean m_bDebugOnSite;
  private boolean m_bDELETE;
  private String m_sDELETE_Subtype = "";
  private boolean m_bDELETE_T118;
  private boolean m_bDELETE_T119;
  private String m_sDirectory = "";
  private String m_sDirectoryMode = "";
  private boolean m_bDumpOnSite;
  private String m_sEncoding = "";
  private boolean m_bEucKanjiEnabled;
  private boolean m_bExtMdtmEnabled;
  private boolean m_bExtRest_StreamEnabled;
  private boolean m_bExtSizeEnabled;
  private String m_sFileGeneral = "";
  private String m_sFileGroup = "";
  private String m_sFileOwner = "";
  private boolean m_bFileTypeSql;
  private boolean m_bFromNewButton;
  private boolean m_bFTP_Clients_HandlerActive;
  /**
   * Managers recorded through their setters, which have no getters. While a manager is null, the
   * Immediate setters that use it change nothing on screen.
   */
  private PanelManager FTP_Main_AnonymousPM;
  private PanelManager FTP_Main_BasicPM;
  private PanelManager FTP_Main_Client_RestartPM;
  private PanelManager FTP_Main_Client_SocksPM;
  private PanelManager FTP_Main_Logging_Popup_PM;
  private boolean m_bFTP_PS_Main_HandlerActive;
  private boolean m_bFTP_Servers_HandlerActive;
  private boolean m_bFTP_TLS_Ciphers_HandlerActive;
  private boolean m_bFTP_TLS_Handler_Active;
  /**
   * Used only by setUseRetpdFromImmediate, to reach the FTP_WZ_MVS_DataSets2 page.
   */
  private WizardManager FTP_WZ_MVS_DataSets_WM;
  private String m_sFtpClientWizardSecure_YesNo = "";
  private String m_sFtpKeepAlive = "";
  private boolean m_bFtpKeepAliveEnabled;
  private String m_sFTPServerAddress = "";
  private boolean m_bHangeulEnabled;
  private String m_sHfsCondDisp = "";
  private String m_sHfsInfo = "";
  private String m_sHfsName = "";
  private String m_sInactive = "";
  private boolean m_bInactiveEnabled;
  private String m_sInactTime = "";
  private boolean m_bInactTimeEnabled;
  private String m_sJesEntryLimit = "";
  private String m_sJesInterfaceLevel = "";
  private String m_sJesLRecL = "";
  private String m_sJesPutGetTO = "";
  private String m_sJesRecfm = "";
  private boolean m_bJis78KjEnabled;
  private boolean m_bJis83KjEnabled;
  private boolean m_bKerberosEnabled;
  /**
   * RB_RACF selects m_sRacfName as the stored key ring. Any other value, including the new-row
   * RB_HFS, selects m_sHfsName.
   */
  private String m_sKeyRingLocation = "";
  private boolean m_bKsc5601Enabled;
  private boolean m_bLevel2_FTP_Active;
  private String m_sListSubDir = "";
  private boolean m_bLogClientErr;
  private String m_sLoginMsg = "";
  private boolean m_bLogonFailures;
  private String m_sLogonFailures_Subtype = "";
  private boolean m_bLogonFailures_T118;
  private boolean m_bLogonFailures_T119;
  private String m_sLowerPort = "";
  private String m_sLrecl = "";
  private String m_sMgmtClass = "";
  private String m_sMirgrateVol = "";
  private String m_sMultiDataHost = "";
  private String m_sMultiDataNet = "";
  private String m_sMvsCondDisp = "";
  private String m_sMvsInfo = "";
  private String m_sMyOpenTime = "";
  private boolean m_bMyOpenTimeEnabled;
  private String m_sNetRcLevel = "";
  private String m_sPdsType = "";
  /**
   * Read only by setCipherSelectImmediate.
   */
  private PanelManager PmFTP_TLS_Ciphers;
  private String m_sPortCommand = "";
  private boolean m_bPortIpAddr;
  private boolean m_bPortPort;
  private boolean m_bPreviousDataClass;
  private boolean m_bPreviousDcbEnabled;
  private boolean m_bPreviousMgmtClass;
  private String m_sPrimary = "";
  private String m_sProcName = "";
  /**
   * Used only when client authentication is on: true writes VERIFY_USER, false writes REQUIRED.
   */
  private boolean m_bRacfId;
  private String m_sRacfName = "";
  private String m_sRdw = "";
  private String m_sRecFm = "";
  private boolean m_bRENAME;
  private String m_sRENAME_Subtype = "";
  private boolean m_bRENAME_T118;
  private boolean m_bRENAME_T119;
  private boolean m_bReplySecurityLevel;
  private String m_sRestGet = "";
  private String m_sRetpd = "";
  private String m_sRetpdDays = "";
  private boolean m_bRETRIEVE;
  private String m_sRETRIEVE_Subtype = "";
  private boolean m_bRETRIEVE_T118;
  private boolean m_bRETRIEVE_T119;
  /**
   * A second saved set of cipher settings, kept alongside saved2CiphersTable and separate from the
   * m_...SavedCipher... fields.
   */
  private String m_sSaved2CipherExport = "";
  private ChoiceDescriptor[] m_cdSaved2CiphersCBChoices = new ChoiceDescriptor[0];
  private String m_sSaved2CipherSelect = "";
  /**
   * From here the Saved fields mirror live fields of the same name. No method of this class copies
   * between a live field and its saved one.
   */
  private String m_sSavedAnonAccess = "";
  private boolean m_bSavedAnonJes;
  private boolean m_bSavedAnonSeq;
  private boolean m_bSavedAnonSql;
  private boolean m_bSavedAPPEND;
  private boolean m_bSavedAPPEND_T118;
  private String m_sSavedAsaTrans = "";
  private String m_sSavedAutoMount = "";
  private String m_sSavedAutoRecall = "";
  private String m_sSavedAutoTapeMount = "";
  private boolean m_bSavedBig5Enabled;
  private String m_sSavedBlockSize = "";
  private String m_sSavedBrowserToken = "";
  /**
   * Saved cipher settings that belong with savedCiphersTable.
   */
  private String m_sSavedCipherExport = "";
  private ChoiceDescriptor[] m_cdSavedCiphersCBChoices = new ChoiceDescriptor[0];
  private String m_sSavedCipherSelect = "";
  private String[] m_saSavedCiphersSelection = new String[0];
  private boolean m_bSavedClientAuthEnabled;
  private String m_sSavedCondDisp = "";
  private String m_sSavedControlSecurity = "";
  private String m_sSavedDataClass = "";
  private String m_sSavedDataGeneral = "";
  private String m_sSavedDataGroup = "";
  private String m_sSavedDataOwner = "";
  private String m_sSavedDataSecurity = "";
  private String m_sSavedDcbDsn = "";
  private boolean m_bSavedDELETE;
  private boolean m_bSavedDELETE_T118;
  private String m_sSavedDirectory = "";
  private String m_sSavedDirectoryMode = "";
  private String m_sSavedEncoding = "";
  private boolean m_bSavedEucKanjiEnabled;
  private boolean m_bSavedExtMdtmEnabled;
  private boolean m_bSavedExtRest_StreamEnabled;
  private boolean m_bSavedExtSizeEnabled;
  private String m_sSavedFileGeneral = "";
  private String m_sSavedFileGroup = "";
  private String m_sSavedFileOwner = "";
  private boolean m_bSavedHangeulEnabled;
  private String m_sSavedHfsName = "";
  private boolean m_bSavedJis78KjEnabled;
  private boolean m_bSavedJis83KjEnabled;
  private String m_sSavedKeyRingLocation = "";
  private boolean m_bSavedKsc5601Enabled;
  private String m_sSavedListSubDir = "";
  private boolean m_bSavedLogonFailures;
  private boolean m_bSavedLogonFailures_T118;
  private String m_sSavedLrecl = "";
  private String m_sSavedMgmtClass = "";
  private String m_sSavedMirgrateVol = "";
  private String m_sSavedMultiDataHost = "";
  private String m_sSavedMultiDataNet = "";
  private String m_sSavedPdsType = "";
  private boolean m_bSavedPreviousDataClass;
  private boolean m_bSavedPreviousDcbEnabled;
  private boolean m_bSavedPreviousMgmtClass;
  private String m_sSavedPrimary = "";
  private boolean m_bSavedRacfId;
  private String m_sSavedRacfName = "";
  private String m_sSavedRdw = "";
  private String m_sSavedRecFm = "";
  private boolean m_bSavedRENAME;
  private boolean m_bSavedRENAME_T118;
  private String m_sSavedRetpd = "";
  private String m_sSavedRetpdDays = "";
  private boolean m_bSavedRETRIEVE;
  private boolean m_bSavedRETRIEVE_T118;
  private boolean m_bSavedSChineseEnabled;
  private String m_sSavedSecondary = "";
  private boolean m_bSavedSecurePassword;
  private boolean m_bSavedSecurityRequired;
  private boolean m_bSavedSJisKanjiEnabled;
  private String m_sSavedSpaceType = "";
  private String m_sSavedStorageClass = "";
  private boolean m_bSavedSTORE;
  private boolean m_bSavedSTORE_T118;
  private boolean m_bSavedTChineseEnabled;
  private String m_sSavedTlsTimeOut = "";
  private String m_sSavedTrailingBlanks = "";
  private String m_sSavedUmaskGeneral = "";
  private String m_sSavedUmaskGroup = "";
  private String m_sSavedUmaskOwner = "";
  private String m_sSavedUseBlksizeFrom = "";
  private boolean m_bSavedUseDcbdsnEnabled;
  private String m_sSavedUseDirectoryFrom = "";
  private String m_sSavedUseLreclFrom = "";
  private String m_sSavedUseNametypeFrom = "";
  private String m_sSavedUseRecfmFrom = "";
  private String m_sSavedUseRetpdFrom = "";
  private boolean m_bSavedUseSmsEnabled;
  private String m_sSavedUseSpacetypeFrom = "";
  private String[] m_saSavedVolumesSelection = new String[0];
  private String m_sSavedWrapRecord = "";
  private String m_sSavedWRTapeFastIO = "";
  private boolean m_bSChineseEnabled;
  private String m_sSecondary = "";
  private boolean m_bSecurePassword;
  private boolean m_bSecurityRequired;
  private boolean m_bServer;
  private int m_iServersTableIndex;
  private String m_sSingleFTPServer = "";
  private String m_sSingleSub = "";
  private boolean m_bSJisKanjiEnabled;
  private String m_sSmf = "";
  private boolean m_bSmfJes;
  private boolean m_bSmfSql;
  /**
   * Selection lists bound to the SOCKS rule table's two columns, server address and access.
   */
  private String[] m_saSOCKS_FTPServerAddrSelection = new String[0];
  private String m_sSOCKSAccessMethod = "";
  private String[] m_saSOCKSAccessSelection = new String[0];
  private String m_sSOCKSAddr = "";
  private String m_sSocksConfig = "";
  private String m_sSocksConfigFile = "";
  /**
   * Starts at -1, the same no-row value that m_iSocksConfigIndex uses.
   */
  private int m_iSocksConfigFilesIndex = -1;
  private AbstractDescriptor[] m_adSocksConfigFilesSelection = new AbstractDescriptor[0];
  private String m_sSocksMember = "";
  private String m_sSOCKSProtocol = "";
  private String m_sSOCKSSubnet = "";
  private String m_sSpaceType = "";
  private boolean m_bSpreadEnabled;
  private String m_sSqlCols = "";
  private String m_sSqlNoLabels = "";
  private String m_sStartDir = "";
  /**
   * initializeWizardBeans clears this for each new server wizard.
   */
  private boolean m_bStartDirWarningIssued;
  private String m_sStorageClass = "";
  private boolean m_bSTORE;
  private String m_sSTORE_Subtype = "";
  private boolean m_bSTORE_T118;
  private boolean m_bSTORE_T119;
  private String m_sSubnetIPAddr = "";
  private boolean m_bSyslogAnonIDs;
  private boolean m_bSyslogRealIDs;
  private String[] m_saTableClientConfigSelection = new String[0];
  private String[] m_saTableProcSelection = new String[0];
  private boolean m_bTChineseEnabled;
  private boolean m_bThisInMainWizard;
  /**
   * Together with m_bKerberosEnabled, this decides whether B_SECURITY is enabled.
   */
  private boolean m_bTlsEnabled;
  /**
   * Server and client rows both store this value. New rows take FtpServerData.tlsTimeoutDefault.
   */
  private String m_sTlsTimeOut = "";
  private String m_sTrailingBlanks = "";
  private String m_sUcount = "";
  private String m_sUcountSelection = "";
  private String m_sUMASK = "";
  private String m_sUmaskGeneral = "";
  private String m_sUmaskGroup = "";
  private String m_sUmaskOwner = "";
  private String m_sUnitName = "";
  private String m_sUnitNameSelection = "";
  private String m_sUpperPort = "";
  private String m_sUseBlksizeFrom = "";
  private boolean m_bUseDcbdsnEnabled;
  private String m_sUseDirectoryFrom = "";
  private String m_sUseLreclFrom = "";
  private String m_sUseNametypeFrom = "";
  private String m_sUseRecfmFrom = "";
  private String m_sUseRetpdFrom = "";
  private boolean m_bUseSmsEnabled;
  private String m_sUseSpacetypeFrom = "";
  private boolean m_bUtf8Enabled;
  private String m_sVcount = "";
  private String m_sVolumePopup = "";
  private int m_iVolumesIndex;
  private String[] m_saVolumesSelection = new String[0];
  /**
   * Wizard-only fields. initializeWizardBeans resets the server ones, and
   * initializeClientWizardBeans resets the three client ones.
   */
  private String m_sWizardAnonSupport = "";
  private String m_sWizardClientConfigName = "";
  private String m_sWizardClientSecurity = "";
  private String m_sWizardConfigName = "";
  private boolean m_bWizardKerbEnabled;
  private String m_sWizardLogging = "";
  private String m_sWizardPortNumber = "";
  private String m_sWizardProcName = "";
  private String m_sWizardStartDir = "";
  private boolean m_bWizardTlsEnabled;
  private String m_sWrapRecord = "";
  private String m_sWRTapeFastIO = "";

  /**
   * Only stores the two beans. The data objects and tables stay null until load.
   */
  public FtpBean(ConfigDataBean configDataBean, BasicSettingsBean basicSettingsBean)
  {
    this.cdb = configDataBean;
    this.bsb = basicSettingsBean;
  }

  /**
   * The three data objects are created and registered with the ConfigDataBean before anything is
   * read, so saveToLDAP always finds them. A stored table is copied; when none is stored an empty
   * one with the data object's column count is used.
   */
  public void load()
  {
    this.ftpsData = new FtpServerData();
    this.cdb.setFtpServerData(this.ftpsData);
    this.ftpcData = new FtpClientData();
    this.cdb.setFtpClientData(this.ftpcData);
    this.socksData = new SOCKSConfigData();
    this.cdb.setSOCKSConfigData(this.socksData);
    // loadTable returns null when the read throws, and setServerInfo then receives that null. When
    // no table is stored, an empty table with the data object's column count is used instead.
    this.ftpsData.setServerInfo(loadTable("tcpDataModel.ftp.serverInfo", FtpServerData.ftpServerNumOfCols));
    this.ftpcData.setClientInfo(loadTable("tcpDataModel.ftp.clientInfo", FtpClientData.ftpClientNumOfCols));
    this.socksData.setSOCKSInfo(loadTable("tcpDataModel.ftp.SOCKSInfo", SOCKSConfigData.SOCKSInfoNumOfCols));
    // All six constructors share one try. A CimException leaves that table and every table after
    // it null, and initializeCiphersCB still runs afterwards.
    try
    {
      // The column counts match what the activators and handlers put in each row, e.g. the
      // servers table shows proc name, port, TLS and Kerberos.
      this.serversTable = new CimDbTable(4);((CimTable) this.serversTable).setName("ServersTable");
      // Client rows hold config name, TLS and Kerberos, which the client list getters read as
      // columns 0 to 2.
      this.clientsTable = new CimDbTable(3);((CimTable) this.clientsTable).setName("ClientsTable");
      // Volumes and ciphers are single-column lists.
      this.volumesTable = new CimDbTable(1);((CimTable) this.volumesTable).setName("VolumesTable");
      this.ciphersTable = new CimDbTable(1);((CimTable) this.ciphersTable).setName("CiphersTable");
      // SOCKS rules hold the FTP server address in column 0 and the access method in column 1.
      this.socksConfigTable = new CimDbTable(2);((CimTable) this.socksConfigTable).setName("SocksConfigTable");
      this.socksConfigFilesTable = new CimDbTable(1);((CimTable) this.socksConfigFilesTable).setName("SocksConfigFilesTable");
    }
    catch (CimException e)
    {
      CimDefaultPlugin.cvTrace.traceException(e);
      e.printStackTrace();
    }
    // The cipher choice box is filled whether or not the tables were created.
    initializeCiphersCB();
  }

  /**
   * There are three outcomes. A stored table gives a new CimTable built from it, no stored table
   * gives an empty one with the given column count, and a CimException is traced and printed and
   * gives null.
   */
  private CimTable loadTable(String id, int columns)
  {
    try
    {
      CimTable stored = this.cdb.getDirData().getTable(id);
      if (stored == null)
        return new CimTable(columns);
      return new CimTable(stored);
    }
    catch (CimException e)
    {
      CimDefaultPlugin.cvTrace.traceException(e);
      e.printStackTrace();
      return null;
    }
  }

  public Capabilities getCapabilities()
  {
    return null;
  }

  /**
   * verifyChanges and save do nothing, so the framework's DataBean calls neither check nor store
   * any field here.
   */
  public void verifyChanges()
  {
  }

  public void save()
  {
  }

  /**
   * Fills the cipher choice box with every cipher in its fixed order. The choice names are the
   * positions "0" to "7", which the cipher handlers rely on.
   */
  public void initializeCiphersCB()
  {
    // Rebuilds the full list of eight choices, so any choice removed from the box earlier comes
    // back.
    this.m_cdCiphersCBChoices = new ChoiceDescriptor[cvCipherKeys.length];
    for (int i = 0; i < cvCipherKeys.length; i++)
      this.m_cdCiphersCBChoices[i] = new ChoiceDescriptor("" + i, CimDefaultPlugin.getString(cvCipherKeys[i], null));
    this.m_oCiphersCB = this.m_cdCiphersCBChoices[0];
  }

  /**
   * Sets the server wizard fields and the pages the wizard shares with the property sheet (TLS,
   * Kerberos, anonymous) to the values of a new server row.
   */
  public void initializeWizardBeans()
  {
    // The proc, config and port names start from FtpServerData's defaults.
    this.m_sWizardProcName = FtpServerData.procNameDefault;
    this.m_sWizardConfigName = FtpServerData.configNameDefault;
    this.m_sWizardPortNumber = FtpServerData.portNumberDefault;
    this.m_bWizardTlsEnabled = false;
    this.m_bWizardKerbEnabled = false;
    this.m_sWizardAnonSupport = "RB_Anonymous_No";
    this.m_sWizardStartDir = "RB_WD_MVS";
    this.m_sWizardLogging = "RB_Logging_No";
    this.m_sBindPopup = "";
    this.m_bStartDirWarningIssued = false;
    // Needs ciphersTable from load, because initializeSecurityBeans clears it.
    initializeSecurityBeans();
    // The anonymous page is only shown after the wizard's own anonymous question was answered yes.
    this.m_sAnonSupport = "RB_ANON_YES";
    // Through setAnonymousParms these defaults give level 1, an empty user ID and password, email
    // check NO and file access HFS.
    this.m_sAnonRestrict = "RB_RESTRICT_NO";
    this.m_sAnonUid = "RB_UID_ANON";
    this.m_sAnonUserId = "";
    this.m_sAnonPw = "RB_PW_YES";
    this.m_sAnonPassWord = "";
    this.m_sAnonEmail = "RB_EMAIL_IGNORE";
    this.m_sAnonAccess = "RB_HFS_ONLY";
    // Each default mode is split one character per class; for a mode of 755, owner is 7, group 5
    // and general 5. setAnonymousParms joins them back, so each default needs at least three
    // characters.
    this.m_sDataOwner = FtpServerData.anonymousHfsDirModeDefault.substring(0, 1);
    this.m_sDataGroup = FtpServerData.anonymousHfsDirModeDefault.substring(1, 2);
    this.m_sDataGeneral = FtpServerData.anonymousHfsDirModeDefault.substring(2, 3);
    this.m_sFileOwner = FtpServerData.anonymousHfsFileModeDefault.substring(0, 1);
    this.m_sFileGroup = FtpServerData.anonymousHfsFileModeDefault.substring(1, 2);
    this.m_sFileGeneral = FtpServerData.anonymousHfsFileModeDefault.substring(2, 3);
    // setAnonymousParms writes these as the Seq, Jes and Sql file-type columns: TRUE, FALSE,
    // FALSE.
    this.m_bAnonSeq = true;
    this.m_bAnonJes = false;
    this.m_bAnonSql = false;
  }

  /**
   * Sets the client wizard fields and its TLS and Kerberos pages to the values of a new client row.
   */
  public void initializeClientWizardBeans()
  {
    this.m_sWizardClientConfigName = FtpClientData.configNameDefault;
    // The client wizard starts with RB_NO for secure login and RB_TLS preselected as the client
    // security choice.
    this.m_sFtpClientWizardSecure_YesNo = "RB_NO";
    this.m_sWizardClientSecurity = "RB_TLS";
    initializeSecurityBeans();
  }

  // Security values of a new row: secure login and data connection CLEAR, no client
  // authentication, HFS key ring, default ciphers.
  private void initializeSecurityBeans()
  {
    // Once written by setSecurityParms, these give secure_ftp ALLOWED, secure_login NO_CLIENT_AUTH
    // and secure_password REQUIRED.
    this.m_bSecurityRequired = false;
    this.m_bClientAuthEnabled = false;
    this.m_bRacfId = false;
    this.m_bSecurePassword = false;
    // Both values end in _CLEAR, so the stored connection levels are CLEAR.
    this.m_sDataSecurity = "RB_D_CLEAR";
    this.m_sControlSecurity = "RB_CONTROL_CLEAR";
    // With RB_HFS the row writers store m_sHfsName, which is emptied on the next line.
    this.m_sKeyRingLocation = "RB_HFS";
    this.m_sHfsName = "";
    this.m_sRacfName = "";
    this.m_sTlsTimeOut = FtpServerData.tlsTimeoutDefault;
    // RB_CIPHERDEFAULTS means setCipherTables stores no suite names for a new row.
    this.m_sCipherExport = "RB_NO";
    this.m_sCipherSelect = "RB_CIPHERDEFAULTS";
    // Empties the live custom list in place. If load did not create ciphersTable, this throws
    // NullPointerException.
    this.ciphersTable.clearTable();
    this.m_saCiphersSelection = new String[0];
    // Refills the choice box with all eight ciphers to match the now-empty custom list.
    initializeCiphersCB();
  }

  /**
   * Writes the server security columns of row from the TLS and Kerberos panel values. The
   * mappings are the reverse of the ones the servers handler reads.
   */
  public void setSecurityParms(Object[] row, boolean tls, boolean kerberos)
  {
    // Each boolean argument is stored as the string TRUE or FALSE.
    row[FtpServerData.extensionsTls] = tls ? "TRUE" : "FALSE";
    row[FtpServerData.extensionsGssApi] = kerberos ? "TRUE" : "FALSE";
    row[FtpServerData.secure_ftp] = this.m_bSecurityRequired ? "REQUIRED" : "ALLOWED";
    // There are three outcomes: client authentication off gives NO_CLIENT_AUTH, on with m_bRacfId
    // gives VERIFY_USER, and on without it gives REQUIRED.
    if (!this.m_bClientAuthEnabled)
      row[FtpServerData.secure_login] = "NO_CLIENT_AUTH";
    else
      row[FtpServerData.secure_login] = this.m_bRacfId ? "VERIFY_USER" : "REQUIRED";
    // The flag maps inversely: true stores OPTIONAL and false stores REQUIRED.
    row[FtpServerData.secure_password] = this.m_bSecurePassword ? "OPTIONAL" : "REQUIRED";
    // "RB_D_PRIVATE" gives PRIVATE, "RB_KERBCONTROL_SAFE" gives SAFE.
    row[FtpServerData.secure_dataconn] = this.m_sDataSecurity.substring(this.m_sDataSecurity.lastIndexOf('_') + 1);
    // For example, RB_CONTROL_CLEAR gives CLEAR.
    row[FtpServerData.secure_ctrlconn] = this.m_sControlSecurity.substring(this.m_sControlSecurity.lastIndexOf('_') + 1);
    // Only RB_RACF selects the RACF name. Any other location stores the HFS name.
    row[FtpServerData.keyring] = this.m_sKeyRingLocation.equals("RB_RACF") ? this.m_sRacfName : this.m_sHfsName;
    row[FtpServerData.tlsTimeout] = this.m_sTlsTimeOut;
    // The export radio value is stored unchanged, for example RB_NO.
    row[FtpServerData.tlsExport] = this.m_sCipherExport;
    // Both cells must already hold CimTables, or the cast fails. setCipherTables refills them in
    // place.
    setCipherTables((CimTable)row[FtpServerData.ciphersuite], (CimTable)row[FtpServerData.unassignedCiphers]);
  }

  /**
   * Writes the client security columns of row. The mechanism is TLS, GSSAPI or NONE.
   */
  public void setClientSecurityParms(Object[] row, boolean tls, boolean kerberos)
  {
    // TLS takes precedence when both flags are set; Kerberos alone gives GSSAPI, and neither gives
    // NONE.
    row[FtpClientData.secure_mechanism] = tls ? "TLS" : (kerberos ? "GSSAPI" : "NONE");
    row[FtpClientData.secure_ftp] = this.m_bSecurityRequired ? "REQUIRED" : "ALLOWED";
    row[FtpClientData.secure_dataconn] = this.m_sDataSecurity.substring(this.m_sDataSecurity.lastIndexOf('_') + 1);
    row[FtpClientData.secure_ctrlconn] = this.m_sControlSecurity.substring(this.m_sControlSecurity.lastIndexOf('_') + 1);
    row[FtpClientData.keyring] = this.m_sKeyRingLocation.equals("RB_RACF") ? this.m_sRacfName : this.m_sHfsName;
    row[FtpClientData.tlsTimeout] = this.m_sTlsTimeOut;
    row[FtpClientData.tlsExport] = this.m_sCipherExport;
    // Same cipher handling as for server rows, on the client's own columns.
    setCipherTables((CimTable)row[FtpClientData.ciphersuite], (CimTable)row[FtpClientData.unassignedCiphers]);
  }

  // The chosen ciphers are stored by suite name, and only for a custom selection. The titles left
  // in the choice box are stored as they are, since the handlers rebuild the box from them.
  private void setCipherTables(CimTable suites, CimTable unassigned)
  {
    // The suites table is emptied first, so it stays empty for any selection other than custom.
    suites.clearTable();
    if (this.m_sCipherSelect.equals("RB_CIPHERCUSTOM"))
    {
      // Each custom row is compared with every key's translated title, and a match at index k adds
      // cvCipherSuites[k]. For example, the title of CIPHER_RC4_SHA adds SSL_RC4_SHA. A row that
      // matches no title adds nothing.
      for (int i = 0; i < this.ciphersTable.getSize(); i++)
        for (int k = 0; k < cvCipherKeys.length; k++)
          if (CimDefaultPlugin.getString(cvCipherKeys[k], null).equals(this.ciphersTable.getCell(0, i)))
            suites.addRow(new String[] { cvCipherSuites[k] });
    }
    // Unassigned always gets one row per remaining choice, whatever the selection mode.
    unassigned.clearTable();
    for (int i = 0; i < this.m_cdCiphersCBChoices.length; i++)
      unassigned.addRow(new String[] { this.m_cdCiphersCBChoices[i].getTitle() });
  }

  /**
   * Writes the anonymous columns of row from the anonymous panel and its restriction sheet.
   * "Restrict" gives ANONYMOUSLEVEL 3, otherwise 1.
   */
  public void setAnonymousParms(Object[] row, boolean anonymous)
  {
    row[FtpServerData.anonymous] = anonymous ? "TRUE" : "FALSE";
    // Any value other than RB_RESTRICT_YES, including RB_RESTRICT_NO, stores level 1.
    row[FtpServerData.anonymousLevel] = this.m_sAnonRestrict.equals("RB_RESTRICT_YES") ? "3" : "1";
    // Any UID choice other than RB_UID_SPECIFIED stores an empty user ID.
    row[FtpServerData.anonUserID] = this.m_sAnonUid.equals("RB_UID_SPECIFIED") ? this.m_sAnonUserId : "";
    // RB_PW_NO is the choice that carries the typed password. RB_PW_YES or any other value stores
    // an empty password.
    if (this.m_sAnonPw.equals("RB_PW_SURROGATE"))
      row[FtpServerData.anonPassword] = "SURROGATE";
    else
      row[FtpServerData.anonPassword] = this.m_sAnonPw.equals("RB_PW_NO") ? this.m_sAnonPassWord : "";
    // An unknown email choice falls through to FAIL.
    if (this.m_sAnonEmail.equals("RB_EMAIL_IGNORE"))
      row[FtpServerData.emailAddrCheck] = "NO";
    else
      row[FtpServerData.emailAddrCheck] = this.m_sAnonEmail.equals("RB_EMAIL_WARN") ? "WARNING" : "FAIL";
    // An unknown access choice falls through to BOTH.
    if (this.m_sAnonAccess.equals("RB_MVS_ONLY"))
      row[FtpServerData.anonymousFileAccess] = "MVS";
    else
      row[FtpServerData.anonymousFileAccess] = this.m_sAnonAccess.equals("RB_HFS_ONLY") ? "HFS" : "BOTH";
    // The three characters are joined in owner, group, general order; owner 7, group 5 and general
    // 5 give 755.
    row[FtpServerData.anonymousHfsDirMode] = this.m_sDataOwner + this.m_sDataGroup + this.m_sDataGeneral;
    row[FtpServerData.anonymousHfsFileMode] = this.m_sFileOwner + this.m_sFileGroup + this.m_sFileGeneral;
    row[FtpServerData.anonymousFileTypeSeq] = this.m_bAnonSeq ? "TRUE" : "FALSE";
    row[FtpServerData.anonymousFileTypeJes] = this.m_bAnonJes ? "TRUE" : "FALSE";
    row[FtpServerData.anonymousFileTypeSql] = this.m_bAnonSql ? "TRUE" : "FALSE";
  }

  /**
   * The three data objects are null before load.
   */
  public FtpServerData getFtpServerData() {return ftpsData;}
  public FtpClientData getFtpClientData() {return ftpcData;}
  public SOCKSConfigData getSOCKSConfigData() {return socksData;}
  public CimDbTable getServersTable() {return serversTable;}
  public CimDbTable getClientsTable() {return clientsTable;}
  public CimDbTable getSocksConfigTable() {return socksConfigTable;}
  public CimDbTable getSocksConfigFilesTable() {return socksConfigFilesTable;}
  public CimDbTable getVolumesTable() {return volumesTable;}
  /**
   * The live-table setters keep the table they are given, unlike the saved setters below, which
   * call copyTable.
   */
  public void setVolumesTable(CimDbTable value) {volumesTable = value;}
  public CimDbTable getCiphersTable() {return ciphersTable;}
  public void setCiphersTable(CimDbTable value) {ciphersTable = value;}
  // The saved tables are copies, because the handlers change the live tables row by row.
  public CimDbTable getSavedCiphersTable() {return savedCiphersTable;}
  public void setSavedCiphersTable(CimDbTable value) {savedCiphersTable = copyTable(value);}
  public CimDbTable getSaved2CiphersTable() {return saved2CiphersTable;}
  public void setSaved2CiphersTable(CimDbTable value) {saved2CiphersTable = copyTable(value);}
  public CimDbTable getSavedVolumesTable() {return savedVolumesTable;}
  public void setSavedVolumesTable(CimDbTable value) {savedVolumesTable = copyTable(value);}
  /**
   * The getter and setter use different names for the same field; -1 means no existing row.
   */
  public int getSocksConfigTableIndex() {return m_iSocksConfigIndex;}
  public void setSocksConfigIndex(int value) {m_iSocksConfigIndex = value;}
  // The columns of the tables the lists and table controls show; each item is named by its row.
  public ItemDescriptor[] getTableProcList() {return serversTable.getColumnList(0);}
  public ItemDescriptor[] getTablePortList() {return serversTable.getColumnList(1);}
  public ItemDescriptor[] getTableTlsList() {return serversTable.getColumnList(2);}
  public ItemDescriptor[] getTableKerberosList() {return serversTable.getColumnList(3);}
  /**
   * The client list columns are config name, TLS and Kerberos.
   */
  public ItemDescriptor[] getTableClientConfigList() {return clientsTable.getColumnList(0);}
  public ItemDescriptor[] getTableClientTlsList() {return clientsTable.getColumnList(1);}
  public ItemDescriptor[] getTableClientKerberosList() {return clientsTable.getColumnList(2);}
  public ItemDescriptor[] getVolumesList() {return volumesTable.getColumnList(0);}
  public ItemDescriptor[] getCiphersList() {return ciphersTable.getColumnList(0);}
  /**
   * The SOCKS list columns are server address and access.
   */
  public ItemDescriptor[] getSOCKS_FTPServerAddrList() {return socksConfigTable.getColumnList(0);}
  public ItemDescriptor[] getSOCKSAccessList() {return socksConfigTable.getColumnList(1);}
  public ItemDescriptor[] getSocksConfigFilesList() {return socksConfigFilesTable.getColumnList(0);}

  /**
   * On a CimException the original table is returned, so the saved field and the live table are
   * then the same object.
   */
  private CimDbTable copyTable(CimDbTable table)
  {
    try
    {
      return new CimDbTable(table);
    }
    catch (CimException e)
    {
      CimDefaultPlugin.cvTrace.traceException(e);
      return table;
    }
  }

  // The Immediate setters are called as soon as their control changes; they also enable the
  // controls that depend on the new value on the panel recorded for them, if one is open.

  public void setTlsEnabledImmediate(boolean value)
  {
    // B_SECURITY stays enabled while either flag is on; turning TLS off with Kerberos on leaves it
    // enabled.
    this.m_bTlsEnabled = value;
    if (this.FTP_Main_BasicPM != null)
      this.FTP_Main_BasicPM.setEnabled("B_SECURITY", this.m_bTlsEnabled || this.m_bKerberosEnabled);
  }

  public void setKerberosEnabledImmediate(boolean value)
  {
    this.m_bKerberosEnabled = value;
    if (this.FTP_Main_BasicPM != null)
      this.FTP_Main_BasicPM.setEnabled("B_SECURITY", this.m_bTlsEnabled || this.m_bKerberosEnabled);
  }

  public void setAnonSupportImmediate(String value)
  {
    // Each of the four anonymous setters stores its value, then recomputes every control from all
    // four fields.
    this.m_sAnonSupport = value;
    enableAnonymous();
  }

  public void setAnonRestrictImmediate(String value)
  {
    this.m_sAnonRestrict = value;
    enableAnonymous();
  }

  public void setAnonUidImmediate(String value)
  {
    this.m_sAnonUid = value;
    enableAnonymous();
  }

  public void setAnonPwImmediate(String value)
  {
    this.m_sAnonPw = value;
    enableAnonymous();
  }

  // Everything below the yes/no question needs anonymous logins on; the user ID and password
  // fields need their "specified" choice, the restrictions and the e-mail check (written only at
  // ANONYMOUSLEVEL 3) need restriction on.
  private void enableAnonymous()
  {
    // Nothing is updated until the anonymous panel's manager has been recorded.
    PanelManager pm = this.FTP_Main_AnonymousPM;
    if (pm == null)
      return;
    boolean on = this.m_sAnonSupport.equals("RB_ANON_YES");
    // Restriction needs both RB_ANON_YES and RB_RESTRICT_YES. With any other support value, the
    // level-3 controls are off whatever the restriction choice.
    boolean restrict = on && this.m_sAnonRestrict.equals("RB_RESTRICT_YES");
    // These twelve controls follow the yes/no answer alone.
    String[] controls = { "GB_LOGIN", "LB_UID", "RB_UID_ANON", "RB_UID_SPECIFIED", "LB_PW", "RB_PW_YES", "RB_PW_NO", "RB_PW_SURROGATE", "GB_ANONYMOUSLEVEL", "LB_ANONYMOUSLEVEL", "RB_RESTRICT_YES", "RB_RESTRICT_NO" };
    for (int i = 0; i < controls.length; i++)
      pm.setEnabled(controls[i], on);
    // TF_UID needs RB_UID_SPECIFIED, the choice whose user ID setAnonymousParms stores.
    pm.setEnabled("TF_UID", on && this.m_sAnonUid.equals("RB_UID_SPECIFIED"));
    // TF_PW needs RB_PW_NO, the choice whose typed password setAnonymousParms stores.
    pm.setEnabled("TF_PW", on && this.m_sAnonPw.equals("RB_PW_NO"));
    // These five controls need restriction on.
    String[] level3 = { "B_RESTRICT", "LB_EMAIL", "RB_EMAIL_IGNORE", "RB_EMAIL_WARN", "RB_EMAIL_FAIL" };
    for (int i = 0; i < level3.length; i++)
      pm.setEnabled(level3[i], restrict);
  }

  public void setAPPENDImmediate(boolean value)
  {
    this.m_bAPPEND = value;
    // Passes the popup's control names for this event: the 118 and 119 boxes, the subtype field
    // and its label.
    enableEvent(value, "CHK_APPEND_118", "CHK_APPEND_119", "TF_APPEND_118S", "LB_APPEND_Subtype");
  }

  public void setDELETEImmediate(boolean value)
  {
    this.m_bDELETE = value;
    enableEvent(value, "CHK_DELETE_118", "CHK_DELETE_119", "TF_DELETE_118S", "LB_DELETE_Subtype");
  }

  public void setLogonFailuresImmediate(boolean value)
  {
    this.m_bLogonFailures = value;
    // CHK_Logons_118s fills the 119 slot, so it is enabled with the event. The T118 flag is chosen
    // by the CHK_Logons prefix of the first name.
    enableEvent(value, "CHK_Logons_118", "CHK_Logons_118s", "TF_Logons_Subtype", "LB_Logons_Subtype");
  }

  public void setRENAMEImmediate(boolean value)
  {
    this.m_bRENAME = value;
    enableEvent(value, "CHK_RENAME_118", "CHK_RENAME_119", "TF_RENAME_Subtype", "LB_RENAME_Subtype");
  }

  public void setRETRIEVEImmediate(boolean value)
  {
    this.m_bRETRIEVE = value;
    enableEvent(value, "CHK_RETRIEVE_118", "CHK_RETRIEVE_119", "TF_RETRIEVE_Subtype", "LB_RETRIEVE_Subtype");
  }

  public void setSTOREImmediate(boolean value)
  {
    this.m_bSTORE = value;
    enableEvent(value, "CHK_STORE_118", "CHK_STORE_119", "TF_STORE_Subtype", "LB_STORE_Subtype");
  }

  // Same rule as the logging handler uses when it opens the popup: the type choices follow the
  // event, the subtype field and label also need the 118 choice. The 118 choice is applied first
  // so the panel's current state is read.
  private void enableEvent(boolean on, String ch118, String ch119, String field, String label)
  {
    // Only the logging popup is touched. Without its manager, the caller has still stored the
    // event switch.
    PanelManager pm = this.FTP_Main_Logging_Popup_PM;
    if (pm == null)
      return;
    // The 118 and 119 boxes follow the event switch alone.
    pm.setEnabled(ch118, on);
    pm.setEnabled(ch119, on);
    pm.applyChanges(ch118);
    boolean t118 = false;
    // The prefix of the 118 box name selects which event's T118 flag to read; CHK_RENAME_118 reads
    // m_bRENAME_T118. An unknown prefix leaves t118 false, which disables the subtype controls.
    if (ch118.startsWith("CHK_APPEND")) t118 = this.m_bAPPEND_T118;
    else if (ch118.startsWith("CHK_DELETE")) t118 = this.m_bDELETE_T118;
    else if (ch118.startsWith("CHK_Logons")) t118 = this.m_bLogonFailures_T118;
    else if (ch118.startsWith("CHK_RENAME")) t118 = this.m_bRENAME_T118;
    else if (ch118.startsWith("CHK_RETRIEVE")) t118 = this.m_bRETRIEVE_T118;
    else if (ch118.startsWith("CHK_STORE")) t118 = this.m_bSTORE_T118;
    // With the event on but 118 off, the type boxes are enabled and the subtype field and label
    // are disabled.
    pm.setEnabled(field, on && t118);
    pm.setEnabled(label, on && t118);
  }

  public void setChkPtIntGroupImmediate(String value)
  {
    this.m_sChkPtIntGroup = value;
    enableRestart();
  }

  public void setRestGetImmediate(String value)
  {
    this.m_sRestGet = value;
    enableRestart();
  }

  // The interval needs checkpointing on PUT; the prefix is used when either direction checkpoints.
  private void enableRestart()
  {
    PanelManager pm = this.FTP_Main_Client_RestartPM;
    if (pm == null)
      return;
    // Tracing two cases: RB_YES enables every restart control, while RB_NO together with
    // RB_YESRESTGET enables only the prefix controls.
    boolean put = this.m_sChkPtIntGroup.equals("RB_YES");
    boolean prefix = put || this.m_sRestGet.equals("RB_YESRESTGET");
    pm.setEnabled("TF_NUMBER_RECORDS", put);
    pm.setEnabled("LB_NUM_RECORDS", put);
    pm.setEnabled("LB_CHKPTPREFIX", prefix);
    pm.setEnabled("RB_HOME", prefix);
    pm.setEnabled("RB_USERID", prefix);
    pm.setEnabled("RB_Local", prefix);
  }

  public void setCipherSelectImmediate(String value)
  {
    this.m_sCipherSelect = value;
    PanelManager pm = this.PmFTP_TLS_Ciphers;
    if (pm != null)
    {
      boolean custom = value.equals("RB_CIPHERCUSTOM");
      pm.setEnabled("LB_CIPHERS", custom);
      pm.setEnabled("L_CIPHERS", custom);
      // Add also needs a choice left in the box. Once no choice remains, Add stays disabled.
      pm.setEnabled("B_ADD", custom && this.m_cdCiphersCBChoices.length > 0);
      pm.setEnabled("B_REMOVE", custom);
      pm.setEnabled("B_MOVEUP", custom);
      pm.setEnabled("B_MOVEDOWN", custom);
    }
  }

  public void setUseRetpdFromImmediate(String value)
  {
    this.m_sUseRetpdFrom = value;
    if (this.FTP_WZ_MVS_DataSets_WM != null)
    {
      PanelManager pm = this.FTP_WZ_MVS_DataSets_WM.getPage("FTP_WZ_MVS_DataSets2");
      // Only RB_RETPD_Specify enables the retention choices, the field and the Days label on that
      // page.
      boolean specify = value.equals("RB_RETPD_Specify");
      pm.setEnabled("RB_RETPDValue_None", specify);
      pm.setEnabled("RB_RETPDValue_Days", specify);
      pm.setEnabled("TF_RETPD", specify);
      pm.setEnabled("LB_Days", specify);
    }
  }

  /**
   * Plain accessors follow. A field that has no plain setter here is written through its Immediate
   * setter, which keeps its panel controls in step.
   */
  public boolean isAccessErrorMsgs() {return m_bAccessErrorMsgs;}
  public void setAccessErrorMsgs(boolean value) {m_bAccessErrorMsgs = value;}
  public String getAdminEmailAddress() {return m_sAdminEmailAddress;}
  public void setAdminEmailAddress(String value) {m_sAdminEmailAddress = value;}
  public boolean isAllType118() {return m_bAllType118;}
  public void setAllType118(boolean value) {m_bAllType118 = value;}
  public boolean isAllType119() {return m_bAllType119;}
  public void setAllType119(boolean value) {m_bAllType119 = value;}
  public String getAnonAccess() {return m_sAnonAccess;}
  public void setAnonAccess(String value) {m_sAnonAccess = value;}
  public String getAnonEmail() {return m_sAnonEmail;}
  public void setAnonEmail(String value) {m_sAnonEmail = value;}
  public String getAnonHfsInfo() {return m_sAnonHfsInfo;}
  public void setAnonHfsInfo(String value) {m_sAnonHfsInfo = value;}
  public boolean isAnonJes() {return m_bAnonJes;}
  public void setAnonJes(boolean value) {m_bAnonJes = value;}
  public String getAnonMvsInfo() {return m_sAnonMvsInfo;}
  public void setAnonMvsInfo(String value) {m_sAnonMvsInfo = value;}
  /**
   * Stored only when getAnonPw is RB_PW_NO.
   */
  public String getAnonPassWord() {return m_sAnonPassWord;}
  public void setAnonPassWord(String value) {m_sAnonPassWord = value;}
  /**
   * getAnonPw, getAnonRestrict, getAnonSupport and getAnonUid have no plain setters. Their
   * Immediate setters also re-enable the anonymous panel.
   */
  public String getAnonPw() {return m_sAnonPw;}
  public String getAnonRestrict() {return m_sAnonRestrict;}
  public boolean isAnonSeq() {return m_bAnonSeq;}
  public void setAnonSeq(boolean value) {m_bAnonSeq = value;}
  public boolean isAnonSql() {return m_bAnonSql;}
  public void setAnonSql(boolean value) {m_bAnonSql = value;}
  public String getAnonSupport() {return m_sAnonSupport;}
  public String getAnonUid() {return m_sAnonUid;}
  /**
   * Stored as the anonymous user ID only when getAnonUid is RB_UID_SPECIFIED.
   */
  public String getAnonUserId() {return m_sAnonUserId;}
  public void setAnonUserId(String value) {m_sAnonUserId = value;}
  public String getAnonymousLoginMsg() {return m_sAnonymousLoginMsg;}
  public void setAnonymousLoginMsg(String value) {m_sAnonymousLoginMsg = value;}
  /**
   * isAPPEND has no plain setter; setAPPENDImmediate also updates the logging popup. The same
   * holds for DELETE, LogonFailures, RENAME, RETRIEVE and STORE.
   */
  public boolean isAPPEND() {return m_bAPPEND;}
  public String getAPPEND_Subtype() {return m_sAPPEND_Subtype;}
  public void setAPPEND_Subtype(String value) {m_sAPPEND_Subtype = value;}
  /**
   * enableEvent reads this, after applying the panel's 118 box, to enable the APPEND subtype
   * controls.
   */
  public boolean isAPPEND_T118() {return m_bAPPEND_T118;}
  public void setAPPEND_T118(boolean value) {m_bAPPEND_T118 = value;}
  public boolean isAPPEND_T119() {return m_bAPPEND_T119;}
  public void setAPPEND_T119(boolean value) {m_bAPPEND_T119 = value;}
  public String getAsaTrans() {return m_sAsaTrans;}
  public void setAsaTrans(String value) {m_sAsaTrans = value;}
  public boolean isAutoLog() {return m_bAutoLog;}
  public void setAutoLog(boolean value) {m_bAutoLog = value;}
  public String getAutoMount() {return m_sAutoMount;}
  public void setAutoMount(String value) {m_sAutoMount = value;}
  public String getAutoRecall() {return m_sAutoRecall;}
  public void setAutoRecall(String value) {m_sAutoRecall = value;}
  public String getAutoTapeMount() {return m_sAutoTapeMount;}
  public void setAutoTapeMount(String value) {m_sAutoTapeMount = value;}
  public String getBanner() {return m_sBanner;}
  public void setBanner(String value) {m_sBanner = value;}
  public boolean isBig5Enabled() {return m_bBig5Enabled;}
  public void setBig5Enabled(boolean value) {m_bBig5Enabled = value;}
  public String getBindPopup() {return m_sBindPopup;}
  public void setBindPopup(String value) {m_sBindPopup = value;}
  public String getBlockSize() {return m_sBlockSize;}
  public void setBlockSize(String value) {m_sBlockSize = value;}
  public String getBrowserToken() {return m_sBrowserToken;}
  public void setBrowserToken(String value) {m_sBrowserToken = value;}
  public boolean isCallSmfExit() {return m_bCallSmfExit;}
  public void setCallSmfExit(boolean value) {m_bCallSmfExit = value;}
  public String getChkPtInt() {return m_sChkPtInt;}
  public void setChkPtInt(String value) {m_sChkPtInt = value;}
  public boolean isChkPtIntEnabled() {return m_bChkPtIntEnabled;}
  public void setChkPtIntEnabled(boolean value) {m_bChkPtIntEnabled = value;}
  /**
   * Set only through setChkPtIntGroupImmediate. RB_YES enables the record-count field and the
   * prefix controls.
   */
  public String getChkPtIntGroup() {return m_sChkPtIntGroup;}
  public String getChkptPrefix() {return m_sChkptPrefix;}
  public void setChkptPrefix(String value) {m_sChkptPrefix = value;}
  public String getCipherExport() {return m_sCipherExport;}
  /**
   * Despite the Immediate suffix, this setter only stores the value and enables nothing.
   */
  public void setCipherExportImmediate(String value) {m_sCipherExport = value;}
  /**
   * Holds the selected ChoiceDescriptor, which is the first one after initializeCiphersCB.
   */
  public Object getCiphersCB() {return m_oCiphersCB;}
  public void setCiphersCB(Object value) {m_oCiphersCB = value;}
  public ChoiceDescriptor[] getCiphersCBChoices() {return m_cdCiphersCBChoices;}
  /**
   * Replacing the choices changes what setCipherTables stores as unassigned, and whether the next
   * setCipherSelectImmediate enables B_ADD.
   */
  public void setCiphersCBChoices(ChoiceDescriptor[] value) {m_cdCiphersCBChoices = value;}
  /**
   * Written only by setCipherSelectImmediate and initializeSecurityBeans.
   */
  public String getCipherSelect() {return m_sCipherSelect;}
  public String[] getCiphersSelection() {return m_saCiphersSelection;}
  public void setCiphersSelection(String[] value) {m_saCiphersSelection = value;}
  /**
   * Read by setSecurityParms: false stores NO_CLIENT_AUTH.
   */
  public boolean isClientAuthEnabled() {return m_bClientAuthEnabled;}
  public void setClientAuthEnabled(boolean value) {m_bClientAuthEnabled = value;}
  public String getClientCConnTime() {return m_sClientCConnTime;}
  public void setClientCConnTime(String value) {m_sClientCConnTime = value;}
  public boolean isClientCConnTimeEnabled() {return m_bClientCConnTimeEnabled;}
  public void setClientCConnTimeEnabled(boolean value) {m_bClientCConnTimeEnabled = value;}
  public String getClientChkPtInt() {return m_sClientChkPtInt;}
  public void setClientChkPtInt(String value) {m_sClientChkPtInt = value;}
  public String getClientConfigName() {return m_sClientConfigName;}
  public void setClientConfigName(String value) {m_sClientConfigName = value;}
  public String getClientDConnTime() {return m_sClientDConnTime;}
  public void setClientDConnTime(String value) {m_sClientDConnTime = value;}
  public boolean isClientDConnTimeEnabled() {return m_bClientDConnTimeEnabled;}
  public void setClientDConnTimeEnabled(boolean value) {m_bClientDConnTimeEnabled = value;}
  public String getClientErrCodes() {return m_sClientErrCodes;}
  public void setClientErrCodes(String value) {m_sClientErrCodes = value;}
  public String getClientFtpKeepAlive() {return m_sClientFtpKeepAlive;}
  public void setClientFtpKeepAlive(String value) {m_sClientFtpKeepAlive = value;}
  public boolean isClientFtpKeepAliveEnabled() {return m_bClientFtpKeepAliveEnabled;}
  public void setClientFtpKeepAliveEnabled(boolean value) {m_bClientFtpKeepAliveEnabled = value;}
  public String getClientSecure_YesNo() {return m_sClientSecure_YesNo;}
  public void setClientSecure_YesNo(String value) {m_sClientSecure_YesNo = value;}
  public String getClientSecurity() {return m_sClientSecurity;}
  public void setClientSecurity(String value) {m_sClientSecurity = value;}
  public int getClientsTableIndex() {return m_iClientsTableIndex;}
  public void setClientsTableIndex(int value) {m_iClientsTableIndex = value;}
  public String getConfigName() {return m_sConfigName;}
  public void setConfigName(String value) {m_sConfigName = value;}
  public String getControlIconv() {return m_sControlIconv;}
  public void setControlIconv(String value) {m_sControlIconv = value;}
  public String getControlPort() {return m_sControlPort;}
  public void setControlPort(String value) {m_sControlPort = value;}
  /**
   * A radio-button name such as RB_CONTROL_CLEAR; only the part after its last underscore is
   * stored.
   */
  public String getControlSecurity() {return m_sControlSecurity;}
  public void setControlSecurity(String value) {m_sControlSecurity = value;}
  public String getControlTranslation() {return m_sControlTranslation;}
  public void setControlTranslation(String value) {m_sControlTranslation = value;}
  public String getControlUserTable() {return m_sControlUserTable;}
  public void setControlUserTable(String value) {m_sControlUserTable = value;}
  public String getcopyNewClientConfig() {return m_scopyNewClientConfig;}
  public void setcopyNewClientConfig(String value) {m_scopyNewClientConfig = value;}
  public String getcopyNewConfig() {return m_scopyNewConfig;}
  public void setcopyNewConfig(String value) {m_scopyNewConfig = value;}
  public String getcopyNewPort() {return m_scopyNewPort;}
  public void setcopyNewPort(String value) {m_scopyNewPort = value;}
  public String getcopyNewProc() {return m_scopyNewProc;}
  public void setcopyNewProc(String value) {m_scopyNewProc = value;}
  public String getDataClass() {return m_sDataClass;}
  public void setDataClass(String value) {m_sDataClass = value;}
  public String getDataCtTime() {return m_sDataCtTime;}
  public void setDataCtTime(String value) {m_sDataCtTime = value;}
  public boolean isDataCtTimeoutEnabled() {return m_bDataCtTimeoutEnabled;}
  public void setDataCtTimeoutEnabled(boolean value) {m_bDataCtTimeoutEnabled = value;}
  /**
   * The data general, group and owner characters make up the anonymous directory mode in
   * setAnonymousParms.
   */
  public String getDataGeneral() {return m_sDataGeneral;}
  public void setDataGeneral(String value) {m_sDataGeneral = value;}
  public String getDataGroup() {return m_sDataGroup;}
  public void setDataGroup(String value) {m_sDataGroup = value;}
  public String getDataOwner() {return m_sDataOwner;}
  public void setDataOwner(String value) {m_sDataOwner = value;}
  public String getDataPorts() {return m_sDataPorts;}
  public void setDataPorts(String value) {m_sDataPorts = value;}
  /**
   * For example, RB_D_CLEAR stores CLEAR in both server and client rows.
   */
  public String getDataSecurity() {return m_sDataSecurity;}
  public void setDataSecurity(String value) {m_sDataSecurity = value;}
  public String getDataSingle() {return m_sDataSingle;}
  public void setDataSingle(String value) {m_sDataSingle = value;}
  public String getDataSingleIconvHost() {return m_sDataSingleIconvHost;}
  public void setDataSingleIconvHost(String value) {m_sDataSingleIconvHost = value;}
  public String getDataSingleIconvNet() {return m_sDataSingleIconvNet;}
  public void setDataSingleIconvNet(String value) {m_sDataSingleIconvNet = value;}
  public String getDataSingleUserDefined() {return m_sDataSingleUserDefined;}
  public void setDataSingleUserDefined(String value) {m_sDataSingleUserDefined = value;}
  public String getDataTimeOut() {return m_sDataTimeOut;}
  public void setDataTimeOut(String value) {m_sDataTimeOut = value;}
  public boolean isDataTimeoutEnabled() {return m_bDataTimeoutEnabled;}
  public void setDataTimeoutEnabled(boolean value) {m_bDataTimeoutEnabled = value;}
  public String getDb2() {return m_sDb2;}
  public void setDb2(String value) {m_sDb2 = value;}
  public String getDb2Plan() {return m_sDb2Plan;}
  public void setDb2Plan(String value) {m_sDb2Plan = value;}
  public String getDcbDsn() {return m_sDcbDsn;}
  public void setDcbDsn(String value) {m_sDcbDsn = value;}
  public String getDConnTime() {return m_sDConnTime;}
  public void setDConnTime(String value) {m_sDConnTime = value;}
  public boolean isDConnTimeEnabled() {return m_bDConnTimeEnabled;}
  public void setDConnTimeEnabled(boolean value) {m_bDConnTimeEnabled = value;}
  public boolean isDebugAccEnabled() {return m_bDebugAccEnabled;}
  public void setDebugAccEnabled(boolean value) {m_bDebugAccEnabled = value;}
  public boolean isDebugOnSite() {return m_bDebugOnSite;}
  public void setDebugOnSite(boolean value) {m_bDebugOnSite = value;}
  public boolean isDELETE() {return m_bDELETE;}
  public String getDELETE_Subtype() {return m_sDELETE_Subtype;}
  public void setDELETE_Subtype(String value) {m_sDELETE_Subtype = value;}
  public boolean isDELETE_T118() {return m_bDELETE_T118;}
  public void setDELETE_T118(boolean value) {m_bDELETE_T118 = value;}
  public boolean isDELETE_T119() {return m_bDELETE_T119;}
  public void setDELETE_T119(boolean value) {m_bDELETE_T119 = value;}
  public String getDirectory() {return m_sDirectory;}
  public void setDirectory(String value) {m_sDirectory = value;}
  public String getDirectoryMode() {return m_sDirectoryMode;}
  public void setDirectoryMode(String value) {m_sDirectoryMode = value;}
  public boolean isDumpOnSite() {return m_bDumpOnSite;}
  public void setDumpOnSite(boolean value) {m_bDumpOnSite = value;}
  public String getEncoding() {return m_sEncoding;}
  public void setEncoding(String value) {m_sEncoding = value;}
  public boolean isEucKanjiEnabled() {return m_bEucKanjiEnabled;}
  public void setEucKanjiEnabled(boolean value) {m_bEucKanjiEnabled = value;}
  public boolean isExtMdtmEnabled() {return m_bExtMdtmEnabled;}
  public void setExtMdtmEnabled(boolean value) {m_bExtMdtmEnabled = value;}
  public boolean isExtRest_StreamEnabled() {return m_bExtRest_StreamEnabled;}
  public void setExtRest_StreamEnabled(boolean value) {m_bExtRest_StreamEnabled = value;}
  public boolean isExtSizeEnabled() {return m_bExtSizeEnabled;}
  public void setExtSizeEnabled(boolean value) {m_bExtSizeEnabled = value;}
  /**
   * The file general, group and owner characters make up the anonymous file mode in
   * setAnonymousParms.
   */
  public String getFileGeneral() {return m_sFileGeneral;}
  public void setFileGeneral(String value) {m_sFileGeneral = value;}
  public String getFileGroup() {return m_sFileGroup;}
  public void setFileGroup(String value) {m_sFileGroup = value;}
  public String getFileOwner() {return m_sFileOwner;}
  public void setFileOwner(String value) {m_sFileOwner = value;}
  public boolean isFileTypeSql() {return m_bFileTypeSql;}
  public void setFileTypeSql(boolean value) {m_bFileTypeSql = value;}
  public boolean isFromNewButton() {return m_bFromNewButton;}
  public void setFromNewButton(boolean value) {m_bFromNewButton = value;}
  public boolean isFTP_Clients_HandlerActive() {return m_bFTP_Clients_HandlerActive;}
  public void setFTP_Clients_HandlerActive(boolean value) {m_bFTP_Clients_HandlerActive = value;}
  /**
   * Recording a manager lets the matching Immediate setters update that panel.
   */
  public void setFTP_Main_AnonymousPM(PanelManager value) {FTP_Main_AnonymousPM = value;}
  public void setFTP_Main_BasicPM(PanelManager value) {FTP_Main_BasicPM = value;}
  public void setFTP_Main_Client_RestartPM(PanelManager value) {FTP_Main_Client_RestartPM = value;}
  public void setFTP_Main_Client_SocksPM(PanelManager value) {FTP_Main_Client_SocksPM = value;}
  public void setFTP_Main_Logging_Popup_PM(PanelManager value) {FTP_Main_Logging_Popup_PM = value;}
  public boolean isFTP_PS_Main_HandlerActive() {return m_bFTP_PS_Main_HandlerActive;}
  public void setFTP_PS_Main_HandlerActive(boolean value) {m_bFTP_PS_Main_HandlerActive = value;}
  public boolean isFTP_Servers_HandlerActive() {return m_bFTP_Servers_HandlerActive;}
  public void setFTP_Servers_HandlerActive(boolean value) {m_bFTP_Servers_HandlerActive = value;}
  public boolean isFTP_TLS_Ciphers_HandlerActive() {return m_bFTP_TLS_Ciphers_HandlerActive;}
  public void setFTP_TLS_Ciphers_HandlerActive(boolean value) {m_bFTP_TLS_Ciphers_HandlerActive = value;}
  public boolean isFTP_TLS_Handler_Active() {return m_bFTP_TLS_Handler_Active;}
  public void setFTP_TLS_Handler_Active(boolean value) {m_bFTP_TLS_Handler_Active = value;}
  /**
   * Recording the wizard lets setUseRetpdFromImmediate update its second data set page.
   */
  public void setFTP_WZ_MVS_DataSets_WM(WizardManager value) {FTP_WZ_MVS_DataSets_WM = value;}
  public String getFtpClientWizardSecure_YesNo() {return m_sFtpClientWizardSecure_YesNo;}
  public void setFtpClientWizardSecure_YesNo(String value) {m_sFtpClientWizardSecure_YesNo = value;}
  public String getFtpKeepAlive() {return m_sFtpKeepAlive;}
  public void setFtpKeepAlive(String value) {m_sFtpKeepAlive = value;}
  public boolean isFtpKeepAliveEnabled() {return m_bFtpKeepAliveEnabled;}
  public void setFtpKeepAliveEnabled(boolean value) {m_bFtpKeepAliveEnabled = value;}
  public String getFTPServerAddress() {return m_sFTPServerAddress;}
  public void setFTPServerAddress(String value) {m_sFTPServerAddress = value;}
  public boolean isHangeulEnabled() {return m_bHangeulEnabled;}
  public void setHangeulEnabled(boolean value) {m_bHangeulEnabled = value;}
  public String getHfsCondDisp() {return m_sHfsCondDisp;}
  public void setHfsCondDisp(String value) {m_sHfsCondDisp = value;}
  public String getHfsInfo() {return m_sHfsInfo;}
  public void setHfsInfo(String value) {m_sHfsInfo = value;}
  /**
   * Stored as the key ring unless the location is RB_RACF.
   */
  public String getHfsName() {return m_sHfsName;}
  public void setHfsName(String value) {m_sHfsName = value;}
  public String getInactive() {return m_sInactive;}
  public void setInactive(String value) {m_sInactive = value;}
  public boolean isInactiveEnabled() {return m_bInactiveEnabled;}
  public void setInactiveEnabled(boolean value) {m_bInactiveEnabled = value;}
  public String getInactTime() {return m_sInactTime;}
  public void setInactTime(String value) {m_sInactTime = value;}
  public boolean isInactTimeEnabled() {return m_bInactTimeEnabled;}
  public void setInactTimeEnabled(boolean value) {m_bInactTimeEnabled = value;}
  public String getJesEntryLimit() {return m_sJesEntryLimit;}
  public void setJesEntryLimit(String value) {m_sJesEntryLimit = value;}
  public String getJesInterfaceLevel() {return m_sJesInterfaceLevel;}
  public void setJesInterfaceLevel(String value) {m_sJesInterfaceLevel = value;}
  public String getJesLRecL() {return m_sJesLRecL;}
  public void setJesLRecL(String value) {m_sJesLRecL = value;}
  public String getJesPutGetTO() {return m_sJesPutGetTO;}
  public void setJesPutGetTO(String value) {m_sJesPutGetTO = value;}
  public String getJesRecfm() {return m_sJesRecfm;}
  public void setJesRecfm(String value) {m_sJesRecfm = value;}
  public boolean isJis78KjEnabled() {return m_bJis78KjEnabled;}
  public void setJis78KjEnabled(boolean value) {m_bJis78KjEnabled = value;}
  public boolean isJis83KjEnabled() {return m_bJis83KjEnabled;}
  public void setJis83KjEnabled(boolean value) {m_bJis83KjEnabled = value;}
  /**
   * The Kerberos and TLS flags have no plain setters; setKerberosEnabledImmediate and
   * setTlsEnabledImmediate also update B_SECURITY.
   */
  public boolean isKerberosEnabled() {return m_bKerberosEnabled;}
  /**
   * RB_RACF or RB_HFS; only RB_RACF switches the stored key ring to the RACF name.
   */
  public String getKeyRingLocation() {return m_sKeyRingLocation;}
  public void setKeyRingLocation(String value) {m_sKeyRingLocation = value;}
  public boolean isKsc5601Enabled() {return m_bKsc5601Enabled;}
  public void setKsc5601Enabled(boolean value) {m_bKsc5601Enabled = value;}
  public boolean isLevel2_FTP_Active() {return m_bLevel2_FTP_Active;}
  public void setLevel2_FTP_Active(boolean value) {m_bLevel2_FTP_Active = value;}
  public String getListSubDir() {return m_sListSubDir;}
  public void setListSubDir(String value) {m_sListSubDir = value;}
  public boolean isLogClientErr() {return m_bLogClientErr;}
  public void setLogClientErr(boolean value) {m_bLogClientErr = value;}
  public String getLoginMsg() {return m_sLoginMsg;}
  public void setLoginMsg(String value) {m_sLoginMsg = value;}
  public boolean isLogonFailures() {return m_bLogonFailures;}
  public String getLogonFailures_Subtype() {return m_sLogonFailures_Subtype;}
  public void setLogonFailures_Subtype(String value) {m_sLogonFailures_Subtype = value;}
  public boolean isLogonFailures_T118() {return m_bLogonFailures_T118;}
  public void setLogonFailures_T118(boolean value) {m_bLogonFailures_T118 = value;}
  public boolean isLogonFailures_T119() {return m_bLogonFailures_T119;}
  public void setLogonFailures_T119(boolean value) {m_bLogonFailures_T119 = value;}
  public String getLowerPort() {return m_sLowerPort;}
  public void setLowerPort(String value) {m_sLowerPort = value;}
  public String getLrecl() {return m_sLrecl;}
  public void setLrecl(String value) {m_sLrecl = value;}
  public String getMgmtClass() {return m_sMgmtClass;}
  public void setMgmtClass(String value) {m_sMgmtClass = value;}
  public String getMirgrateVol() {return m_sMirgrateVol;}
  public void setMirgrateVol(String value) {m_sMirgrateVol = value;}
  public String getMultiDataHost() {return m_sMultiDataHost;}
  public void setMultiDataHost(String value) {m_sMultiDataHost = value;}
  public String getMultiDataNet() {return m_sMultiDataNet;}
  public void setMultiDataNet(String value) {m_sMultiDataNet = value;}
  public String getMvsCondDisp() {return m_sMvsCondDisp;}
  public void setMvsCondDisp(String value) {m_sMvsCondDisp = value;}
  public String getMvsInfo() {return m_sMvsInfo;}
  public void setMvsInfo(String value) {m_sMvsInfo = value;}
  public String getMyOpenTime() {return m_sMyOpenTime;}
  public void setMyOpenTime(String value) {m_sMyOpenTime = value;}
  public boolean isMyOpenTimeEnabled() {return m_bMyOpenTimeEnabled;}
  public void setMyOpenTimeEnabled(boolean value) {m_bMyOpenTimeEnabled = value;}
  public String getNetRcLevel() {return m_sNetRcLevel;}
  public void setNetRcLevel(String value) {m_sNetRcLevel = value;}
  public String getPdsType() {return m_sPdsType;}
  public void setPdsType(String value) {m_sPdsType = value;}
  /**
   * Until this manager is recorded, setCipherSelectImmediate only stores the selection mode.
   */
  public void setPmFTP_TLS_Ciphers(PanelManager value) {PmFTP_TLS_Ciphers = value;}
  public String getPortCommand() {return m_sPortCommand;}
  public void setPortCommand(String value) {m_sPortCommand = value;}
  public boolean isPortIpAddr() {return m_bPortIpAddr;}
  public void setPortIpAddr(boolean value) {m_bPortIpAddr = value;}
  public boolean isPortPort() {return m_bPortPort;}
  public void setPortPort(boolean value) {m_bPortPort = value;}
  public boolean isPreviousDataClass() {return m_bPreviousDataClass;}
  public void setPreviousDataClass(boolean value) {m_bPreviousDataClass = value;}
  public boolean isPreviousDcbEnabled() {return m_bPreviousDcbEnabled;}
  public void setPreviousDcbEnabled(boolean value) {m_bPreviousDcbEnabled = value;}
  public boolean isPreviousMgmtClass() {return m_bPreviousMgmtClass;}
  public void setPreviousMgmtClass(boolean value) {m_bPreviousMgmtClass = value;}
  public String getPrimary() {return m_sPrimary;}
  public void setPrimary(String value) {m_sPrimary = value;}
  public String getProcName() {return m_sProcName;}
  public void setProcName(String value) {m_sProcName = value;}
  /**
   * Matters only while client authentication is on.
   */
  public boolean isRacfId() {return m_bRacfId;}
  public void setRacfId(boolean value) {m_bRacfId = value;}
  /**
   * Stored as the key ring when the location is RB_RACF.
   */
  public String getRacfName() {return m_sRacfName;}
  public void setRacfName(String value) {m_sRacfName = value;}
  public String getRdw() {return m_sRdw;}
  public void setRdw(String value) {m_sRdw = value;}
  public String getRecFm() {return m_sRecFm;}
  public void setRecFm(String value) {m_sRecFm = value;}
  public boolean isRENAME() {return m_bRENAME;}
  public String getRENAME_Subtype() {return m_sRENAME_Subtype;}
  public void setRENAME_Subtype(String value) {m_sRENAME_Subtype = value;}
  public boolean isRENAME_T118() {return m_bRENAME_T118;}
  public void setRENAME_T118(boolean value) {m_bRENAME_T118 = value;}
  public boolean isRENAME_T119() {return m_bRENAME_T119;}
  public void setRENAME_T119(boolean value) {m_bRENAME_T119 = value;}
  public boolean isReplySecurityLevel() {return m_bReplySecurityLevel;}
  public void setReplySecurityLevel(boolean value) {m_bReplySecurityLevel = value;}
  /**
   * Set only through setRestGetImmediate. RB_YESRESTGET enables the checkpoint prefix controls.
   */
  public String getRestGet() {return m_sRestGet;}
  public String getRetpd() {return m_sRetpd;}
  public void setRetpd(String value) {m_sRetpd = value;}
  public String getRetpdDays() {return m_sRetpdDays;}
  public void setRetpdDays(String value) {m_sRetpdDays = value;}
  public boolean isRETRIEVE() {return m_bRETRIEVE;}
  public String getRETRIEVE_Subtype() {return m_sRETRIEVE_Subtype;}
  public void setRETRIEVE_Subtype(String value) {m_sRETRIEVE_Subtype = value;}
  public boolean isRETRIEVE_T118() {return m_bRETRIEVE_T118;}
  public void setRETRIEVE_T118(boolean value) {m_bRETRIEVE_T118 = value;}
  public boolean isRETRIEVE_T119() {return m_bRETRIEVE_T119;}
  public void setRETRIEVE_T119(boolean value) {m_bRETRIEVE_T119 = value;}
  /**
   * The Saved2 cipher setters end in Immediate but, like plain setters, only store the value.
   */
  public String getSaved2CipherExport() {return m_sSaved2CipherExport;}
  public void setSaved2CipherExportImmediate(String value) {m_sSaved2CipherExport = value;}
  public ChoiceDescriptor[] getSaved2CiphersCBChoices() {return m_cdSaved2CiphersCBChoices;}
  public void setSaved2CiphersCBChoices(ChoiceDescriptor[] value) {m_cdSaved2CiphersCBChoices = value;}
  public String getSaved2CipherSelect() {return m_sSaved2CipherSelect;}
  public void setSaved2CipherSelectImmediate(String value) {m_sSaved2CipherSelect = value;}
  /**
   * The Saved accessors below only read and write their own fields. No method here copies live
   * values into them or back.
   */
  public String getSavedAnonAccess() {return m_sSavedAnonAccess;}
  public void setSavedAnonAccess(String value) {m_sSavedAnonAccess = value;}
  public boolean isSavedAnonJes() {return m_bSavedAnonJes;}
  public void setSavedAnonJes(boolean value) {m_bSavedAnonJes = value;}
  public boolean isSavedAnonSeq() {return m_bSavedAnonSeq;}
  public void setSavedAnonSeq(boolean value) {m_bSavedAnonSeq = value;}
  public boolean isSavedAnonSql() {return m_bSavedAnonSql;}
  public void setSavedAnonSql(boolean value) {m_bSavedAnonSql = value;}
  public boolean isSavedAPPEND() {return m_bSavedAPPEND;}
  public void setSavedAPPEND(boolean value) {m_bSavedAPPEND = value;}
  public boolean isSavedAPPEND_T118() {return m_bSavedAPPEND_T118;}
  public void setSavedAPPEND_T118(boolean value) {m_bSavedAPPEND_T118 = value;}
  public String getSavedAsaTrans() {return m_sSavedAsaTrans;}
  public void setSavedAsaTrans(String value) {m_sSavedAsaTrans = value;}
  public String getSavedAutoMount() {return m_sSavedAutoMount;}
  public void setSavedAutoMount(String value) {m_sSavedAutoMount = value;}
  public String getSavedAutoRecall() {return m_sSavedAutoRecall;}
  public void setSavedAutoRecall(String value) {m_sSavedAutoRecall = value;}
  public String getSavedAutoTapeMount() {return m_sSavedAutoTapeMount;}
  public void setSavedAutoTapeMount(String value) {m_sSavedAutoTapeMount = value;}
  public boolean isSavedBig5Enabled() {return m_bSavedBig5Enabled;}
  public void setSavedBig5Enabled(boolean value) {m_bSavedBig5Enabled = value;}
  public String getSavedBlockSize() {return m_sSavedBlockSize;}
  public void setSavedBlockSize(String value) {m_sSavedBlockSize = value;}
  public String getSavedBrowserToken() {return m_sSavedBrowserToken;}
  public void setSavedBrowserToken(String value) {m_sSavedBrowserToken = value;}
  /**
   * The saved cipher setters named Immediate also only store their value.
   */
  public String getSavedCipherExport() {return m_sSavedCipherExport;}
  public void setSavedCipherExportImmediate(String value) {m_sSavedCipherExport = value;}
  public ChoiceDescriptor[] getSavedCiphersCBChoices() {return m_cdSavedCiphersCBChoices;}
  public void setSavedCiphersCBChoices(ChoiceDescriptor[] value) {m_cdSavedCiphersCBChoices = value;}
  public String getSavedCipherSelect() {return m_sSavedCipherSelect;}
  public void setSavedCipherSelectImmediate(String value) {m_sSavedCipherSelect = value;}
  /**
   * Stored as given; the setter does not copy the array.
   */
  public String[] getSavedCiphersSelection() {return m_saSavedCiphersSelection;}
  public void setSavedCiphersSelection(String[] value) {m_saSavedCiphersSelection = value;}
  public boolean isSavedClientAuthEnabled() {return m_bSavedClientAuthEnabled;}
  public void setSavedClientAuthEnabled(boolean value) {m_bSavedClientAuthEnabled = value;}
  public String getSavedCondDisp() {return m_sSavedCondDisp;}
  public void setSavedCondDisp(String value) {m_sSavedCondDisp = value;}
  public String getSavedControlSecurity() {return m_sSavedControlSecurity;}
  public void setSavedControlSecurity(String value) {m_sSavedControlSecurity = value;}
  public String getSavedDataClass() {return m_sSavedDataClass;}
  public void setSavedDataClass(String value) {m_sSavedDataClass = value;}
  public String getSavedDataGeneral() {return m_sSavedDataGeneral;}
  public void setSavedDataGeneral(String value) {m_sSavedDataGeneral = value;}
  public String getSavedDataGroup() {return m_sSavedDataGroup;}
  public void setSavedDataGroup(String value) {m_sSavedDataGroup = value;}
  public String getSavedDataOwner() {return m_sSavedDataOwner;}
  public void setSavedDataOwner(String value) {m_sSavedDataOwner = value;}
  public String getSavedDataSecurity() {return m_sSavedDataSecurity;}
  public void setSavedDataSecurity(String value) {m_sSavedDataSecurity = value;}
  public String getSavedDcbDsn() {return m_sSavedDcbDsn;}
  public void setSavedDcbDsn(String value) {m_sSavedDcbDsn = value;}
  public boolean isSavedDELETE() {return m_bSavedDELETE;}
  public void setSavedDELETE(boolean value) {m_bSavedDELETE = value;}
  public boolean isSavedDELETE_T118() {return m_bSavedDELETE_T118;}
  public void setSavedDELETE_T118(boolean value) {m_bSavedDELETE_T118 = value;}
  public String getSavedDirectory() {return m_sSavedDirectory;}
  public void setSavedDirectory(String value) {m_sSavedDirectory = value;}
  public String getSavedDirectoryMode() {return m_sSavedDirectoryMode;}
  public void setSavedDirectoryMode(String value) {m_sSavedDirectoryMode = value;}
  public String getSavedEncoding() {return m_sSavedEncoding;}
  public void setSavedEncoding(String value) {m_sSavedEncoding = value;}
  public boolean isSavedEucKanjiEnabled() {return m_bSavedEucKanjiEnabled;}
  public void setSavedEucKanjiEnabled(boolean value) {m_bSavedEucKanjiEnabled = value;}
  public boolean isSavedExtMdtmEnabled() {return m_bSavedExtMdtmEnabled;}
  public void setSavedExtMdtmEnabled(boolean value) {m_bSavedExtMdtmEnabled = value;}
  public boolean isSavedExtRest_StreamEnabled() {return m_bSavedExtRest_StreamEnabled;}
  public void setSavedExtRest_StreamEnabled(boolean value) {m_bSavedExtRest_StreamEnabled = value;}
  public boolean isSavedExtSizeEnabled() {return m_bSavedExtSizeEnabled;}
  public void setSavedExtSizeEnabled(boolean value) {m_bSavedExtSizeEnabled = value;}
  public String getSavedFileGeneral() {return m_sSavedFileGeneral;}
  public void setSavedFileGeneral(String value) {m_sSavedFileGeneral = value;}
  public String getSavedFileGroup() {return m_sSavedFileGroup;}
  public void setSavedFileGroup(String value) {m_sSavedFileGroup = value;}
  public String getSavedFileOwner() {return m_sSavedFileOwner;}
  public void setSavedFileOwner(String value) {m_sSavedFileOwner = value;}
  public boolean isSavedHangeulEnabled() {return m_bSavedHangeulEnabled;}
  public void setSavedHangeulEnabled(boolean value) {m_bSavedHangeulEnabled = value;}
  public String getSavedHfsName() {return m_sSavedHfsName;}
  public void setSavedHfsName(String value) {m_sSavedHfsName = value;}
  public boolean isSavedJis78KjEnabled() {return m_bSavedJis78KjEnabled;}
  public void setSavedJis78KjEnabled(boolean value) {m_bSavedJis78KjEnabled = value;}
  public boolean isSavedJis83KjEnabled() {return m_bSavedJis83KjEnabled;}
  public void setSavedJis83KjEnabled(boolean value) {m_bSavedJis83KjEnabled = value;}
  public String getSavedKeyRingLocation() {return m_sSavedKeyRingLocation;}
  public void setSavedKeyRingLocation(String value) {m_sSavedKeyRingLocation = value;}
  public boolean isSavedKsc5601Enabled() {return m_bSavedKsc5601Enabled;}
  public void setSavedKsc5601Enabled(boolean value) {m_bSavedKsc5601Enabled = value;}
  public String getSavedListSubDir() {return m_sSavedListSubDir;}
  public void setSavedListSubDir(String value) {m_sSavedListSubDir = value;}
  public boolean isSavedLogonFailures() {return m_bSavedLogonFailures;}
  public void setSavedLogonFailures(boolean value) {m_bSavedLogonFailures = value;}
  public boolean isSavedLogonFailures_T118() {return m_bSavedLogonFailures_T118;}
  public void setSavedLogonFailures_T118(boolean value) {m_bSavedLogonFailures_T118 = value;}
  public String getSavedLrecl() {return m_sSavedLrecl;}
  public void setSavedLrecl(String value) {m_sSavedLrecl = value;}
  public String getSavedMgmtClass() {return m_sSavedMgmtClass;}
  public void setSavedMgmtClass(String value) {m_sSavedMgmtClass = value;}
  public String getSavedMirgrateVol() {return m_sSavedMirgrateVol;}
  public void setSavedMirgrateVol(String value) {m_sSavedMirgrateVol = value;}
  public String getSavedMultiDataHost() {return m_sSavedMultiDataHost;}
  public void setSavedMultiDataHost(String value) {m_sSavedMultiDataHost = value;}
  public String getSavedMultiDataNet() {return m_sSavedMultiDataNet;}
  public void setSavedMultiDataNet(String value) {m_sSavedMultiDataNet = value;}
  public String getSavedPdsType() {return m_sSavedPdsType;}
  public void setSavedPdsType(String value) {m_sSavedPdsType = value;}
  public boolean isSavedPreviousDataClass() {return m_bSavedPreviousDataClass;}
  public void setSavedPreviousDataClass(boolean value) {m_bSavedPreviousDataClass = value;}
  public boolean isSavedPreviousDcbEnabled() {return m_bSavedPreviousDcbEnabled;}
  public void setSavedPreviousDcbEnabled(boolean value) {m_bSavedPreviousDcbEnabled = value;}
  public boolean isSavedPreviousMgmtClass() {return m_bSavedPreviousMgmtClass;}
  public void setSavedPreviousMgmtClass(boolean value) {m_bSavedPreviousMgmtClass = value;}
  public String getSavedPrimary() {return m_sSavedPrimary;}
  public void setSavedPrimary(String value) {m_sSavedPrimary = value;}
  public boolean isSavedRacfId() {return m_bSavedRacfId;}
  public void setSavedRacfId(boolean value) {m_bSavedRacfId = value;}
  public String getSavedRacfName() {return m_sSavedRacfName;}
  public void setSavedRacfName(String value) {m_sSavedRacfName = value;}
  public String getSavedRdw() {return m_sSavedRdw;}
  public void setSavedRdw(String value) {m_sSavedRdw = value;}
  public String getSavedRecFm() {return m_sSavedRecFm;}
  public void setSavedRecFm(String value) {m_sSavedRecFm = value;}
  public boolean isSavedRENAME() {return m_bSavedRENAME;}
  public void setSavedRENAME(boolean value) {m_bSavedRENAME = value;}
  public boolean isSavedRENAME_T118() {return m_bSavedRENAME_T118;}
  public void setSavedRENAME_T118(boolean value) {m_bSavedRENAME_T118 = value;}
  public String getSavedRetpd() {return m_sSavedRetpd;}
  public void setSavedRetpd(String value) {m_sSavedRetpd = value;}
  public String getSavedRetpdDays() {return m_sSavedRetpdDays;}
  public void setSavedRetpdDays(String value) {m_sSavedRetpdDays = value;}
  public boolean isSavedRETRIEVE() {return m_bSavedRETRIEVE;}
  public void setSavedRETRIEVE(boolean value) {m_bSavedRETRIEVE = value;}
  public boolean isSavedRETRIEVE_T118() {return m_bSavedRETRIEVE_T118;}
  public void setSavedRETRIEVE_T118(boolean value) {m_bSavedRETRIEVE_T118 = value;}
  public boolean isSavedSChineseEnabled() {return m_bSavedSChineseEnabled;}
  public void setSavedSChineseEnabled(boolean value) {m_bSavedSChineseEnabled = value;}
  public String getSavedSecondary() {return m_sSavedSecondary;}
  public void setSavedSecondary(String value) {m_sSavedSecondary = value;}
  public boolean isSavedSecurePassword() {return m_bSavedSecurePassword;}
  public void setSavedSecurePassword(boolean value) {m_bSavedSecurePassword = value;}
  public boolean isSavedSecurityRequired() {return m_bSavedSecurityRequired;}
  public void setSavedSecurityRequired(boolean value) {m_bSavedSecurityRequired = value;}
  public boolean isSavedSJisKanjiEnabled() {return m_bSavedSJisKanjiEnabled;}
  public void setSavedSJisKanjiEnabled(boolean value) {m_bSavedSJisKanjiEnabled = value;}
  public String getSavedSpaceType() {return m_sSavedSpaceType;}
  public void setSavedSpaceType(String value) {m_sSavedSpaceType = value;}
  public String getSavedStorageClass() {return m_sSavedStorageClass;}
  public void setSavedStorageClass(String value) {m_sSavedStorageClass = value;}
  public boolean isSavedSTORE() {return m_bSavedSTORE;}
  public void setSavedSTORE(boolean value) {m_bSavedSTORE = value;}
  public boolean isSavedSTORE_T118() {return m_bSavedSTORE_T118;}
  public void setSavedSTORE_T118(boolean value) {m_bSavedSTORE_T118 = value;}
  public boolean isSavedTChineseEnabled() {return m_bSavedTChineseEnabled;}
  public void setSavedTChineseEnabled(boolean value) {m_bSavedTChineseEnabled = value;}
  public String getSavedTlsTimeOut() {return m_sSavedTlsTimeOut;}
  public void setSavedTlsTimeOut(String value) {m_sSavedTlsTimeOut = value;}
  public String getSavedTrailingBlanks() {return m_sSavedTrailingBlanks;}
  public void setSavedTrailingBlanks(String value) {m_sSavedTrailingBlanks = value;}
  public String getSavedUmaskGeneral() {return m_sSavedUmaskGeneral;}
  public void setSavedUmaskGeneral(String value) {m_sSavedUmaskGeneral = value;}
  public String getSavedUmaskGroup() {return m_sSavedUmaskGroup;}
  public void setSavedUmaskGroup(String value) {m_sSavedUmaskGroup = value;}
  public String getSavedUmaskOwner() {return m_sSavedUmaskOwner;}
  public void setSavedUmaskOwner(String value) {m_sSavedUmaskOwner = value;}
  public String getSavedUseBlksizeFrom() {return m_sSavedUseBlksizeFrom;}
  public void setSavedUseBlksizeFrom(String value) {m_sSavedUseBlksizeFrom = value;}
  public boolean isSavedUseDcbdsnEnabled() {return m_bSavedUseDcbdsnEnabled;}
  public void setSavedUseDcbdsnEnabled(boolean value) {m_bSavedUseDcbdsnEnabled = value;}
  public String getSavedUseDirectoryFrom() {return m_sSavedUseDirectoryFrom;}
  public void setSavedUseDirectoryFrom(String value) {m_sSavedUseDirectoryFrom = value;}
  public String getSavedUseLreclFrom() {return m_sSavedUseLreclFrom;}
  public void setSavedUseLreclFrom(String value) {m_sSavedUseLreclFrom = value;}
  public String getSavedUseNametypeFrom() {return m_sSavedUseNametypeFrom;}
  public void setSavedUseNametypeFrom(String value) {m_sSavedUseNametypeFrom = value;}
  public String getSavedUseRecfmFrom() {return m_sSavedUseRecfmFrom;}
  public void setSavedUseRecfmFrom(String value) {m_sSavedUseRecfmFrom = value;}
  public String getSavedUseRetpdFrom() {return m_sSavedUseRetpdFrom;}
  public void setSavedUseRetpdFrom(String value) {m_sSavedUseRetpdFrom = value;}
  public boolean isSavedUseSmsEnabled() {return m_bSavedUseSmsEnabled;}
  public void setSavedUseSmsEnabled(boolean value) {m_bSavedUseSmsEnabled = value;}
  public String getSavedUseSpacetypeFrom() {return m_sSavedUseSpacetypeFrom;}
  public void setSavedUseSpacetypeFrom(String value) {m_sSavedUseSpacetypeFrom = value;}
  /**
   * Stored as given, unlike the saved volumes table, which is copied.
   */
  public String[] getSavedVolumesSelection() {return m_saSavedVolumesSelection;}
  public void setSavedVolumesSelection(String[] value) {m_saSavedVolumesSelection = value;}
  public String getSavedWrapRecord() {return m_sSavedWrapRecord;}
  public void setSavedWrapRecord(String value) {m_sSavedWrapRecord = value;}
  public String getSavedWRTapeFastIO() {return m_sSavedWRTapeFastIO;}
  public void setSavedWRTapeFastIO(String value) {m_sSavedWRTapeFastIO = value;}
  public boolean isSChineseEnabled() {return m_bSChineseEnabled;}
  public void setSChineseEnabled(boolean value) {m_bSChineseEnabled = value;}
  public String getSecondary() {return m_sSecondary;}
  public void setSecondary(String value) {m_sSecondary = value;}
  /**
   * setSecurityParms stores OPTIONAL for true and REQUIRED for false.
   */
  public boolean isSecurePassword() {return m_bSecurePassword;}
  public void setSecurePassword(boolean value) {m_bSecurePassword = value;}
  /**
   * Both row writers store REQUIRED for true and ALLOWED for false in secure_ftp.
   */
  public boolean isSecurityRequired() {return m_bSecurityRequired;}
  public void setSecurityRequired(boolean value) {m_bSecurityRequired = value;}
  public boolean isServer() {return m_bServer;}
  public void setServer(boolean value) {m_bServer = value;}
  public int getServersTableIndex() {return m_iServersTableIndex;}
  public void setServersTableIndex(int value) {m_iServersTableIndex = value;}
  public String getSingleFTPServer() {return m_sSingleFTPServer;}
  public void setSingleFTPServer(String value) {m_sSingleFTPServer = value;}
  public String getSingleSub() {return m_sSingleSub;}
  public void setSingleSub(String value) {m_sSingleSub = value;}
  public boolean isSJisKanjiEnabled() {return m_bSJisKanjiEnabled;}
  public void setSJisKanjiEnabled(boolean value) {m_bSJisKanjiEnabled = value;}
  public String getSmf() {return m_sSmf;}
  public void setSmf(String value) {m_sSmf = value;}
  public boolean isSmfJes() {return m_bSmfJes;}
  public void setSmfJes(boolean value) {m_bSmfJes = value;}
  public boolean isSmfSql() {return m_bSmfSql;}
  public void setSmfSql(boolean value) {m_bSmfSql = value;}
  public String[] getSOCKS_FTPServerAddrSelection() {return m_saSOCKS_FTPServerAddrSelection;}
  public void setSOCKS_FTPServerAddrSelection(String[] value) {m_saSOCKS_FTPServerAddrSelection = value;}
  public String getSOCKSAccessMethod() {return m_sSOCKSAccessMethod;}
  public void setSOCKSAccessMethod(String value) {m_sSOCKSAccessMethod = value;}
  public String[] getSOCKSAccessSelection() {return m_saSOCKSAccessSelection;}
  public void setSOCKSAccessSelection(String[] value) {m_saSOCKSAccessSelection = value;}
  public String getSOCKSAddr() {return m_sSOCKSAddr;}
  public void setSOCKSAddr(String value) {m_sSOCKSAddr = value;}
  public String getSocksConfig() {return m_sSocksConfig;}
  public void setSocksConfig(String value) {m_sSocksConfig = value;}
  public String getSocksConfigFile() {return m_sSocksConfigFile;}
  public void setSocksConfigFile(String value) {m_sSocksConfigFile = value;}
  /**
   * Starts at -1 until a handler sets a row.
   */
  public int getSocksConfigFilesIndex() {return m_iSocksConfigFilesIndex;}
  public void setSocksConfigFilesIndex(int value) {m_iSocksConfigFilesIndex = value;}
  public AbstractDescriptor[] getSocksConfigFilesSelection() {return m_adSocksConfigFilesSelection;}
  public void setSocksConfigFilesSelection(AbstractDescriptor[] value) {m_adSocksConfigFilesSelection = value;}
  public String getSocksMember() {return m_sSocksMember;}
  public void setSocksMember(String value) {m_sSocksMember = value;}
  public String getSOCKSProtocol() {return m_sSOCKSProtocol;}
  public void setSOCKSProtocol(String value) {m_sSOCKSProtocol = value;}
  public String getSOCKSSubnet() {return m_sSOCKSSubnet;}
  public void setSOCKSSubnet(String value) {m_sSOCKSSubnet = value;}
  public String getSpaceType() {return m_sSpaceType;}
  public void setSpaceType(String value) {m_sSpaceType = value;}
  public boolean isSpreadEnabled() {return m_bSpreadEnabled;}
  public void setSpreadEnabled(boolean value) {m_bSpreadEnabled = value;}
  public String getSqlCols() {return m_sSqlCols;}
  public void setSqlCols(String value) {m_sSqlCols = value;}
  public String getSqlNoLabels() {return m_sSqlNoLabels;}
  public void setSqlNoLabels(String value) {m_sSqlNoLabels = value;}
  public String getStartDir() {return m_sStartDir;}
  public void setStartDir(String value) {m_sStartDir = value;}
  public boolean isStartDirWarningIssued() {return m_bStartDirWarningIssued;}
  public void setStartDirWarningIssued(boolean value) {m_bStartDirWarningIssued = value;}
  public String getStorageClass() {return m_sStorageClass;}
  public void setStorageClass(String value) {m_sStorageClass = value;}
  /**
   * Set only through setSTOREImmediate, which also updates the logging popup.
   */
  public boolean isSTORE() {return m_bSTORE;}
  public String getSTORE_Subtype() {return m_sSTORE_Subtype;}
  public void setSTORE_Subtype(String value) {m_sSTORE_Subtype = value;}
  public boolean isSTORE_T118() {return m_bSTORE_T118;}
  public void setSTORE_T118(boolean value) {m_bSTORE_T118 = value;}
  public boolean isSTORE_T119() {return m_bSTORE_T119;}
  public void setSTORE_T119(boolean value) {m_bSTORE_T119 = value;}
  public String getSubnetIPAddr() {return m_sSubnetIPAddr;}
  public void setSubnetIPAddr(String value) {m_sSubnetIPAddr = value;}
  public boolean isSyslogAnonIDs() {return m_bSyslogAnonIDs;}
  public void setSyslogAnonIDs(boolean value) {m_bSyslogAnonIDs = value;}
  public boolean isSyslogRealIDs() {return m_bSyslogRealIDs;}
  public void setSyslogRealIDs(boolean value) {m_bSyslogRealIDs = value;}
  public String[] getTableClientConfigSelection() {return m_saTableClientConfigSelection;}
  public void setTableClientConfigSelection(String[] value) {m_saTableClientConfigSelection = value;}
  public String[] getTableProcSelection() {return m_saTableProcSelection;}
  public void setTableProcSelection(String[] value) {m_saTableProcSelection = value;}
  public boolean isTChineseEnabled() {return m_bTChineseEnabled;}
  public void setTChineseEnabled(boolean value) {m_bTChineseEnabled = value;}
  public boolean isThisInMainWizard() {return m_bThisInMainWizard;}
  public void setThisInMainWizard(boolean value) {m_bThisInMainWizard = value;}
  /**
   * Set only through setTlsEnabledImmediate.
   */
  public boolean isTlsEnabled() {return m_bTlsEnabled;}
  /**
   * Both row writers store this as the TLS timeout.
   */
  public String getTlsTimeOut() {return m_sTlsTimeOut;}
  public void setTlsTimeOut(String value) {m_sTlsTimeOut = value;}
  public String getTrailingBlanks() {return m_sTrailingBlanks;}
  public void setTrailingBlanks(String value) {m_sTrailingBlanks = value;}
  public String getUcount() {return m_sUcount;}
  public void setUcount(String value) {m_sUcount = value;}
  public String getUcountSelection() {return m_sUcountSelection;}
  public void setUcountSelection(String value) {m_sUcountSelection = value;}
  public String getUMASK() {return m_sUMASK;}
  public void setUMASK(String value) {m_sUMASK = value;}
  public String getUmaskGeneral() {return m_sUmaskGeneral;}
  public void setUmaskGeneral(String value) {m_sUmaskGeneral = value;}
  public String getUmaskGroup() {return m_sUmaskGroup;}
  public void setUmaskGroup(String value) {m_sUmaskGroup = value;}
  public String getUmaskOwner() {return m_sUmaskOwner;}
  public void setUmaskOwner(String value) {m_sUmaskOwner = value;}
  public String getUnitName() {return m_sUnitName;}
  public void setUnitName(String value) {m_sUnitName = value;}
  public String getUnitNameSelection() {return m_sUnitNameSelection;}
  public void setUnitNameSelection(String value) {m_sUnitNameSelection = value;}
  public String getUpperPort() {return m_sUpperPort;}
  public void setUpperPort(String value) {m_sUpperPort = value;}
  public String getUseBlksizeFrom() {return m_sUseBlksizeFrom;}
  public void setUseBlksizeFrom(String value) {m_sUseBlksizeFrom = value;}
  public boolean isUseDcbdsnEnabled() {return m_bUseDcbdsnEnabled;}
  public void setUseDcbdsnEnabled(boolean value) {m_bUseDcbdsnEnabled = value;}
  public String getUseDirectoryFrom() {return m_sUseDirectoryFrom;}
  public void setUseDirectoryFrom(String value) {m_sUseDirectoryFrom = value;}
  public String getUseLreclFrom() {return m_sUseLreclFrom;}
  public void setUseLreclFrom(String value) {m_sUseLreclFrom = value;}
  public String getUseNametypeFrom() {return m_sUseNametypeFrom;}
  public void setUseNametypeFrom(String value) {m_sUseNametypeFrom = value;}
  public String getUseRecfmFrom() {return m_sUseRecfmFrom;}
  public void setUseRecfmFrom(String value) {m_sUseRecfmFrom = value;}
  /**
   * No plain setter; setUseRetpdFromImmediate also updates the MVS data set wizard page.
   */
  public String getUseRetpdFrom() {return m_sUseRetpdFrom;}
  public boolean isUseSmsEnabled() {return m_bUseSmsEnabled;}
  public void setUseSmsEnabled(boolean value) {m_bUseSmsEnabled = value;}
  public String getUseSpacetypeFrom() {return m_sUseSpacetypeFrom;}
  public void setUseSpacetypeFrom(String value) {m_sUseSpacetypeFrom = value;}
  public boolean isUtf8Enabled() {return m_bUtf8Enabled;}
  public void setUtf8Enabled(boolean value) {m_bUtf8Enabled = value;}
  public String getVcount() {return m_sVcount;}
  public void setVcount(String value) {m_sVcount = value;}
  public String getVolumePopup() {return m_sVolumePopup;}
  public void setVolumePopup(String value) {m_sVolumePopup = value;}
  public int getVolumesIndex() {return m_iVolumesIndex;}
  public void setVolumesIndex(int value) {m_iVolumesIndex = value;}
  public String[] getVolumesSelection() {return m_saVolumesSelection;}
  public void setVolumesSelection(String[] value) {m_saVolumesSelection = value;}
  /**
   * Server wizard fields, reset by initializeWizardBeans; the anonymous answer starts at
   * RB_Anonymous_No.
   */
  public String getWizardAnonSupport() {return m_sWizardAnonSupport;}
  public void setWizardAnonSupport(String value) {m_sWizardAnonSupport = value;}
  public String getWizardClientConfigName() {return m_sWizardClientConfigName;}
  public void setWizardClientConfigName(String value) {m_sWizardClientConfigName = value;}
  /**
   * Client wizard field; initializeClientWizardBeans sets it to RB_TLS.
   */
  public String getWizardClientSecurity() {return m_sWizardClientSecurity;}
  public void setWizardClientSecurity(String value) {m_sWizardClientSecurity = value;}
  public String getWizardConfigName() {return m_sWizardConfigName;}
  public void setWizardConfigName(String value) {m_sWizardConfigName = value;}
  public boolean isWizardKerbEnabled() {return m_bWizardKerbEnabled;}
  public void setWizardKerbEnabled(boolean value) {m_bWizardKerbEnabled = value;}
  /**
   * initializeWizardBeans resets this to RB_Logging_No.
   */
  public String getWizardLogging() {return m_sWizardLogging;}
  public void setWizardLogging(String value) {m_sWizardLogging = value;}
  public String getWizardPortNumber() {return m_sWizardPortNumber;}
  public void setWizardPortNumber(String value) {m_sWizardPortNumber = value;}
  public String getWizardProcName() {return m_sWizardProcName;}
  public void setWizardProcName(String value) {m_sWizardProcName = value;}
  /**
   * initializeWizardBeans resets this to RB_WD_MVS and clears the start directory warning flag.
   */
  public String getWizardStartDir() {return m_sWizardStartDir;}
  public void setWizardStartDir(String value) {m_sWizardStartDir = value;}
  public boolean isWizardTlsEnabled() {return m_bWizardTlsEnabled;}
  public void setWizardTlsEnabled(boolean value) {m_bWizardTlsEnabled = value;}
  public String getWrapRecord() {return m_sWrapRecord;}
  public void setWrapRecord(String value) {m_sWrapRecord = value;}
  public String getWRTapeFastIO() {return m_sWRTapeFastIO;}
  public void setWRTapeFastIO(String value) {m_sWRTapeFastIO = value;}
}
