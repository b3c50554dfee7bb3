/*
 * Keeps one FTP server configuration table and a pending new row for it, and builds new rows
 * filled with default settings. The int constants are column positions in an Object[] row that is
 * ftpServerNumOfCols long. The String constants give some of the defaults. createNewFtpServerRow
 * makes four fresh single-column CimTables, keeps them in instance fields and puts them in four
 * cells of the row; every other cell gets a String. The table and pending-row accessors only store
 * and return references, and nothing here adds a row to the table, so callers must pass a built
 * row to setNewServerInfo_Row themselves.
 */
package com.ibm.tcp;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * An instance holds state that changes over time: serverInfo, the pending row, and the nested
 * tables of the row built most recently. Callers that share one instance share all of this state.
 */
public class FtpServerData 
{
  /**
   * The notice string is never read in this class; it only carries licence text inside the
   * compiled class.
   */
  private final static String cvCopyRight =
          "\nLicensed Materials - Property of Acme Systems\n" +
          "5694-A01  (C) Copyright Acme Systems 2001, 2004\n" +
          "All Rights Reserved\n" +
          "US Government Users Restricted Rights -\n" +
          "Use, duplication or disclosure restricted by\n" +
          "GSA ADP Schedule Contract with Acme Systems.\n";
  private static final boolean DEBUG = false;

  /**
   * Stays null until setNewServerInfo_Row is called, because createNewFtpServerRow returns its row
   * without storing it here.
   */
  private Object[] newServerInfo_Row; 

  /**
   * Stays null until setServerInfo is called, so getServerInfo can return null on a fresh
   * instance.
   */
  CimTable serverInfo = null;
  /**
   * This field and the next three are reassigned on each createNewFtpServerRow call. They
   * therefore point at the nested tables of the latest row only, while rows built earlier keep
   * their own table objects.
   */
  CimTable ciphersuites = null;
  CimTable volumes = null;
  CimTable loadDbcs = null;
  CimTable unassignedCipherSuite = null;
  
  /**
   * The column positions run 0 to 132 with no gaps and are used directly as array indexes. Adding
   * a column means giving it an unused index and raising ftpServerNumOfCols, or an
   * ArrayIndexOutOfBoundsException follows.
   */
  public final static int accessErrorMsgs = 0;
  public final static int adminEmailAddress = 1;
  public final static int anonymous = 2;
  public final static int anonUserID = 3;
  public final static int anonPassword = 4;
	public final static int anonymousFileAccess = 5;
  public final static int anonymousFileTypeJes = 6;
  public final static int anonymousFileTypeSeq = 7;
  public final static int anonymousFileTypeSql = 8;
  public final static int anonymousFtpLogging = 9;
  public final static int anonymousHfsDirMode = 10;
  public final static int anonymousHfsFileMode = 11;
  public final static int anonymousHfsInfo = 12;
  public final static int anonymousLevel = 13;
  public final static int anonymousLoginMsg = 14;
  public final static int anonymousMvsInfo = 15;
  public final static int asaTrans = 16;
  public final static int autoLog = 17;
  public final static int autoMount = 18;
  public final static int autoRecall = 19;
  public final static int autoTapeMount = 20;
  public final static int banner = 21;
  public final static int blksize = 22;
  public final static int bufNo = 23;
  public final static int ccxlate = 24;
  public final static int chkptint = 25;
  /**
   * In rows built here, this cell holds a CimTable rather than a String, so readers must cast it
   * to CimTable.
   */
  public final static int ciphersuite = 26;
  public final static int condDisp = 27;
  public final static int configName = 28;
  public final static int ctrlconn = 29;
  public final static int dataclass = 30;
  public final static int dataTimeout = 31;
  public final static int db2 = 32;
  public final static int db2plan = 33;
  public final static int dcbdsn = 34;
  public final static int dconntime = 35;
  public final static int debugAcc = 36;
  public final static int debugOnSite = 37;
  public final static int directory = 38;
  public final static int directoryMode = 39;
  public final static int dumpOnSite = 40;
  public final static int emailAddrCheck = 41;
  public final static int encoding = 42;
  public final static int extensionsTls = 43;
  public final static int extensionsGssApi = 44;
  public final static int extensionsUtf8 = 45;
  public final static int extensionsSize = 46;
  public final static int extensionsMdtm = 47;
  public final static int extensionsRestStream = 48;
  public final static int fileType = 49;
  public final static int ftpKeepAlive = 50;
  public final static int ftpLogging = 51;
  public final static int hfsInfo = 52;
  public final static int inactive = 53;
  public final static int ispfStats = 54;
  public final static int jesEntryLimit = 55;
  public final static int jesInterfaceLevel = 56;
  public final static int jesLrecl = 57;
  public final static int jesPutGetTO = 58;
  public final static int jesRecfm = 59;
  public final static int keyring = 60;
  public final static int listSubdir = 61;
  /**
   * Like ciphersuite, this cell holds a nested CimTable, not a String.
   */
  public final static int loadDbcsTables = 62;
  public final static int loginMsg = 63;
  public final static int lrecl = 64;
  public final static int mbdataconn = 65;
  public final static int mgmtclass = 66;
  public final static int migrateVol = 67;
  public final static int mvsInfo = 68;
  public final static int mvsUrlKey = 69;
  public final static int pasvDataPortLow = 70;
  public final static int pasvDataPortHigh = 71;
  public final static int pdstype = 72;
  public final static int portCommand = 73;
  public final static int portCommandIpaddr = 74;
  public final static int portCommandPort = 75;
  public final static int portNumber = 76;
  public final static int primary = 77;
  public final static int procName = 78;
  public final static int quotesOverride = 79;
  public final static int rdw = 80;
  public final static int recfm = 81;
  public final static int replySecurityLevel = 82;
  public final static int retpd = 83;
  public final static int sbdataconn = 84;  
  public final static int sbsub = 85;
  public final static int sbsubChar = 86;
  public final static int secondary = 87;
  public final static int secure_ctrlconn = 88;
  public final static int secure_dataconn = 89;
  public final static int secure_ftp = 90;
  public final static int secure_login = 91;
  public final static int secure_pbsz = 92;
  public final static int secure_password = 93;
  public final static int smf118 = 94;
  public final static int smf119 = 95;
  public final static int smfAppe118 = 96;
  public final static int smfAppe119 = 97;
  public final static int smfDel118 = 98;
  public final static int smfDel119 = 99;
  public final static int smfExit = 100;
  public final static int smfJes118 = 101;
  public final static int smfJes119 = 102;
  public final static int smfLogn118 = 103;
  public final static int smfLogn119 = 104;
  public final static int smfRen118 = 105;
  public final static int smfRen119 = 106;
  public final static int smfRetr118 = 107;
  public final static int smfRetr119 = 108;
  public final static int smfSql118 = 109;
  public final static int smfSql119 = 110;
  public final static int smfStor118 = 111;
  public final static int smfStor119 = 112;
  public final static int spaceType = 113;
  public final static int spread = 114;
  public final static int sqlcol = 115;
  public final static int startDirectory = 116;
  public final static int storclass = 117;
  public final static int tlsExport = 118;
  public final static int tlsTimeout = 119;
  public final static int trailingBlanks = 120;
  public final static int truncate = 121;
  public final static int ucount = 122;
  public final static int ucsHostCS = 123;
  public final static int ucsSub = 124;
  public final static int ucsTrunc = 125;
  public final static int umask = 126;
  /**
   * This cell holds a nested CimTable, kept apart from the ciphersuite table.
   */
  public final static int unassignedCiphers = 127;
  public final static int unitname = 128;
  public final static int vcount = 129;
  /**
   * This cell holds the nested volumes CimTable, not a single volume String.
   */
  public final static int volume = 130;
  public final static int wrapRecord = 131;
  /**
   * The highest index is 132, so a row needs 133 slots; this value and that index must stay in
   * step.
   */
  public final static int wrTapeFastIO = 132;

  // The number of columns 
  public final static int ftpServerNumOfCols = 133;
  
  /**
   * Every nested table built in createNewFtpServerRow has one column, so the volume and cipher
   * names both sit at column 0 of their own tables.
   */
  public final static int volumeName = 0;
  public final static int cipherName = 0;

  // Legal values for anonymousHfsDirModeDefault
  public final static String anonymousHfsDirModeDefault = "333";
  // Legal values for anonymousHfsFileModeDefault
  public final static String anonymousHfsFileModeDefault = "000";
  // Legal values for blksizeDefault
  public final static String blksizeDefault = "6233";
  // Legal value for configNameDefault 
  public final static String configNameDefault = "FTPSDATA";
  // Legal value for dataTimeoutDefault
  public final static String dataTimeoutDefault = "300";
  // Legal value for db2Default
  public final static String db2Default = "DB2";
  // Legal value for db2planDefault
  public final static String db2planDefault = "EZAFTPMQ";
  // Legal value for dconntimeDefault 
  public final static String dconntimeDefault = "120";
  // Legal value for directoryDefault  
  public final static String directoryDefault = "27";  
  // Legal value for inactiveDefault  
  public final static String inactiveDefault = "300";  
  // Default value on JESENTRYLIMIT command  
  public final static String jesEntryLimitDefault = "200";
  // Default value on LRECL command   
  public final static String lreclDefault = "256";
  // Default value on MIGRATEVOL command
  public final static String migrateVolDefault = "MIGRAT";
  // Legal value for portNumberDefault
  public final static String portNumberDefault = "21";
  // Legal value for primaryDefault
  public final static String primaryDefault = "1";
  // Legal value for procNameDefault 
  public final static String procNameDefault = "FTPD";
  // Legal value for recfmDefault
  public final static String recfmDefault = "VB";
  // Legal value for secondaryDefault
  public final static String secondaryDefault = "1";
  // Legal value for spaceTypeDefault
  public final static String spaceTypeDefault = "TRACK";
  // Legal value for tlsTimeoutDefault
  public final static String tlsTimeoutDefault = "100";
  // Legal value for vcountDefault
  public final static String vcountDefault = "59";
  
  //---------------------------------------------------------------------------//
  // method  :  getServerInfo                                                  //
  //            This method retrieves the table of data containing the FTP     //
  //            Server configuration data.                                     //
  //                                                                           //
  //---------------------------------------------------------------------------//
  public CimTable getServerInfo()
	{
	  // Returns the same reference that was passed in, or null if setServerInfo was never called.
	  return serverInfo;
	}
  
  //---------------------------------------------------------------------------//
  // method  :  setServerInfo                                                  //
  //            This method sets the table of data containing the FTP          //
  //            Server configuration data.                                     //
  //---------------------------------------------------------------------------//
  
  public void setServerInfo(CimTable serverInfo)
  {
    // Stores the caller's table reference directly, so later changes through either reference are
    // seen by both.
    this.serverInfo = serverInfo;
  }
  
  //---------------------------------------------------------------------------//
  // Methods   : getNewServerInfo_Row / setNewServerInfo_Row                   //
  //             Access the stored new row for the FTP server table            //
  //---------------------------------------------------------------------------//

  public Object[] getNewServerInfo_Row()
  {
    // Returns the array last given to setNewServerInfo_Row, or null; createNewFtpServerRow never
    // fills this field.
    return newServerInfo_Row;
  }

  public void setNewServerInfo_Row(Object[] newServerInfo_Row)
  {
    // Only the reference is stored, so later writes to the caller's array also show through
    // getNewServerInfo_Row.
    this.newServerInfo_Row = newServerInfo_Row;
  }
  
  //---------------------------------------------------------------------------//
  // Method    : createNewFtpServerRow                                         //
  //             Creates a single empty row to be added to the FTP server      //
  //             table. Use default values when possible.                      //
  //---------------------------------------------------------------------------//
  
  public Object[] createNewFtpServerRow()
  {
    Object[] newRow;
    // If a CimTable constructor or setName throws, the error is traced and printed and the row is
    // still built. Any field not yet reassigned keeps its earlier value, which is null on the
    // first call, and that value goes into the row's nested-table cells.
    try 
    {
      // New tables are made on every call so that two rows never share the same nested table; the
      // argument 1 gives each table a single column, read through volumeName or cipherName.
      ciphersuites = new CimTable(1);
      ciphersuites.setName("Ciphersuites");
      volumes = new CimTable(1);
      volumes.setName("Volumes");
      loadDbcs = new CimTable(1);
      loadDbcs.setName("LoadDbcsTables");     
      unassignedCipherSuite = new CimTable(1);
      unassignedCipherSuite.setName("unassignedCiphers");     
    } 
    catch (CimException e)
    {
      // The exception is sent to the shared plugin trace and then also printed to standard error;
      // it is not rethrown, so callers get a row in either case.
      CimDefaultPlugin.cvTrace.traceException(e);
      e.printStackTrace();
    }

    // Every index from 0 to ftpServerNumOfCols - 1 is assigned below, so no cell is left null
    // except a nested-table cell after a failed constructor.
    newRow = new Object[ftpServerNumOfCols];
    // Flags are stored as the Strings "TRUE" or "FALSE", not as Boolean objects, so readers
    // compare strings.
    newRow[accessErrorMsgs] = "FALSE";                               
    // An empty String marks a setting with no default; the cell still holds a String and is never
    // null.
    newRow[adminEmailAddress] = "";
    newRow[anonymous] = "";                                    
    newRow[anonUserID] = "";                                  
    newRow[anonPassword] = "";
    newRow[anonymousFileAccess] = "HFS";
    newRow[anonymousFileTypeJes] = "FALSE";                
    newRow[anonymousFileTypeSeq] = "TRUE";                 
    newRow[anonymousFileTypeSql] = "FALSE";           
    newRow[anonymousFtpLogging] = "FALSE";
    // Named defaults come from the shared String constants, so a row built here and any other code
    // that reads those constants see the same value.
    newRow[anonymousHfsDirMode] = anonymousHfsDirModeDefault;        
    newRow[anonymousHfsFileMode] = anonymousHfsFileModeDefault;                
    newRow[anonymousHfsInfo] = "";
    newRow[anonymousLevel] = "1";
    newRow[anonymousLoginMsg] = "";
    newRow[anonymousMvsInfo] = "";    
    newRow[asaTrans] = "FALSE";                                  
    newRow[autoLog] = "TRUE";                              
    newRow[autoMount] = "TRUE";                            
    newRow[autoRecall] = "TRUE";                          
    newRow[autoTapeMount] = "TRUE";                      
    newRow[banner] = "" ;                                      
    newRow[blksize] = blksizeDefault;                             
    newRow[bufNo] = "5" ;                                        
    newRow[ccxlate] = "";                                    
    newRow[chkptint] = "0";                                   
    // The same object as the ciphersuites field is stored here, so rows added to that field after
    // this call also appear in this cell.
    newRow[ciphersuite] = ciphersuites;                                
    newRow[condDisp] = "CATLG";                            
    newRow[configName] = "";                                 
    newRow[ctrlconn] = "";                                   
    newRow[dataclass] = "";                                       
    newRow[dataTimeout] = dataTimeoutDefault;                
    newRow[db2] = db2Default;                                  
    newRow[db2plan] = db2planDefault;                     
    newRow[dcbdsn] = "";
    newRow[dconntime] = dconntimeDefault;                               
    newRow[debugAcc] = "FALSE";                                 
    newRow[debugOnSite] = "FALSE";                                  
    newRow[directory] = directoryDefault;                                               
    newRow[directoryMode] = "FALSE";                     
    newRow[dumpOnSite] = "FALSE";                                                                   
    newRow[emailAddrCheck] = "NO";                           
    newRow[encoding] = "SBCS";                      
    newRow[extensionsTls] = "FALSE";                              
    newRow[extensionsGssApi] = "FALSE";               // EXTENSIONS                  
    newRow[extensionsUtf8] = "FALSE";                      
    newRow[extensionsSize] = "FALSE";                       
    newRow[extensionsMdtm] = "TRUE";                      
    newRow[extensionsRestStream] = "FALSE";                     
    newRow[fileType] = "SEQ";                                                
    newRow[ftpKeepAlive] = "0";                                  
    newRow[ftpLogging] = "FALSE";                                
    newRow[hfsInfo] = "";                                      
    newRow[inactive] = inactiveDefault;  
    newRow[ispfStats] = "TRUE";                                                    
    newRow[jesEntryLimit] = jesEntryLimitDefault;
    newRow[jesInterfaceLevel] = "1";    
    newRow[jesLrecl] = "80";
    newRow[jesPutGetTO] = "600";    
    newRow[jesRecfm] = "F";
    newRow[keyring] = "";                                      
    newRow[listSubdir] = "TRUE";                       
    // This cell shares the loadDbcs table object and stays linked to that field until the next
    // call replaces the field.
    newRow[loadDbcsTables] = loadDbcs;                          
    newRow[loginMsg] = "";                   
    newRow[lrecl] = lreclDefault;             
    newRow[mbdataconn] = "";                                  
    newRow[mgmtclass] = "";                              
    newRow[migrateVol] = migrateVolDefault;                                  
    newRow[mvsInfo] = "";                   
    newRow[mvsUrlKey] = "";    
    newRow[pasvDataPortLow] = "";                           
    newRow[pasvDataPortHigh] = "";                     
    newRow[pdstype] = "PDS";                                    
    newRow[portCommand] = "ACCEPT";                               
    newRow[portCommandIpaddr] = "UNRESTRICTED";               
    newRow[portCommandPort] = "UNRESTRICTED";            
    newRow[portNumber] = "";    
    newRow[primary] = primaryDefault;                             
    newRow[procName] = "";                                
    newRow[quotesOverride] = "TRUE";                                
    newRow[rdw] = "FALSE";                                        
    newRow[recfm] = recfmDefault;                                    
    newRow[replySecurityLevel] = "0";                          
    newRow[retpd] = "";                                        
    newRow[sbdataconn] = "" ;
    newRow[sbsub] = "FALSE";                                    
    newRow[sbsubChar] = "SPACE";                                  
    newRow[secondary] = secondaryDefault;                                
    newRow[secure_ctrlconn] = "CLEAR";
    newRow[secure_dataconn] = "CLEAR";   
    newRow[secure_ftp] = "ALLOWED"; 
    newRow[secure_login] = "NO_CLIENT_AUTH";   
    // Numeric settings are still stored as Strings, like every other scalar cell in the row.
    newRow[secure_pbsz] = "16384";
    newRow[secure_password] = "REQUIRED";                         
    newRow[smf118] = "";                                       
    newRow[smf119] = "";
    newRow[smfAppe118] = "";                                 
    newRow[smfAppe119] = "";
    newRow[smfDel118] = "";                                     
    newRow[smfDel119] = "";
    newRow[smfExit] = "FALSE";                              
    newRow[smfJes118] = "FALSE";                                
    newRow[smfJes119] = "FALSE";                                               
    newRow[smfLogn118] = "";                                   
    newRow[smfLogn119] = "";
    newRow[smfRen118] = "";                                 
    newRow[smfRen119] = "";
    newRow[smfRetr118] = "";                               
    newRow[smfRetr119] = "";
    newRow[smfSql118] = "FALSE";        
    newRow[smfSql119] = "FALSE";        
    newRow[smfStor118] = "";
    newRow[smfStor119] = "";     
    newRow[spaceType] = spaceTypeDefault;                          
    newRow[spread] = "FALSE";                                     
    newRow[sqlcol] = "NAMES";                                    
    newRow[startDirectory] = "MVS";    
    newRow[storclass] = "";                             
    newRow[tlsExport] = "RB_NO"; 
    newRow[tlsTimeout] = tlsTimeoutDefault;                               
    newRow[trailingBlanks] = "TRUE";                          
    newRow[truncate] = "TRUE";                                 
    newRow[ucount] = ""; 
    newRow[ucsHostCS] = "";     
    newRow[ucsSub] = "FALSE";                                     
    newRow[ucsTrunc] = "FALSE";                                  
    // Because this is a String, the leading zero in "027" is kept; as a Java int literal, 027
    // would be read as octal.
    newRow[umask] = "027";             
    // This cell shares the unassignedCipherSuite table with the field of the same name.
    newRow[unassignedCiphers] = unassignedCipherSuite;  
    newRow[unitname] = "";                                   
    newRow[vcount] = vcountDefault;    
    // This cell holds the volumes table, whose single column is read at index volumeName.
    newRow[volume] = volumes;                            
    newRow[wrapRecord] = "FALSE";
    newRow[wrTapeFastIO] = "FALSE";     
    // The row is only returned. The caller has to store it with setNewServerInfo_Row or add it to
    // serverInfo, because this method does neither.
    return newRow;  
  }  
}
