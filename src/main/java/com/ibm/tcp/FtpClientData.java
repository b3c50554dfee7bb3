/*
 * Describes one FTP client configuration as a flat Object[] row whose slots are addressed by the
 * index constants below, and supplies default values for a new row. createNewFtpClientRow builds
 * four fresh sub-tables and keeps them in instance fields. It puts the same objects into the row's
 * ciphersuite, loadDbcsTables, unassignedCiphers and volume slots, and every other slot gets a
 * String. A CimTable and a pending row are only held here through their getters and setters, so
 * callers decide when a created row becomes the pending one.
 */
package com.ibm.tcp;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

public class FtpClientData
{
	private static final String cvCopyRight = EZACopyright.cvCopyRight_2001;
	private static final boolean DEBUG = false;
	
	/**
	 * Filled only by setNewClientInfo_Row. createNewFtpClientRow returns its row without storing
	 * it here, so a caller must pass that row in to keep it.
	 */
	private Object[] newClientInfo_Row    = null ;
	CimTable clientInfo = null;
    /**
     * These four fields are reassigned on each createNewFtpClientRow call, and the row keeps
     * references to the same objects. After a second call the fields point to the newest tables
     * while an earlier row still holds its own.
     */
    CimTable ciphersuites = null;
    CimTable loadDbcs = null;
    CimTable volumes = null;
    CimTable unassignedCipherSuite = null;
    //Index into row - String
    public static final int asaTrans = 0;
    public static final int autoMount = 1;  
    public static final int autoRecall = 2;  
    public static final int autoTapeMount = 3;  
    public static final int blksize = 4;  
    public static final int bufNo = 5;  
    public static final int cconntime = 6;  
    public static final int ccTrans = 7;  
    public static final int chkptPrefix = 8;  
    public static final int chkptint = 9;  
    /**
     * Slot 10 holds a CimTable, not a String, as do slots 33, 72 and 75, so code reading the row
     * must treat those four as tables.
     */
    public static final int ciphersuite = 10;  
    public static final int clientErrCodes = 11;  
    public static final int condDisp = 12;  
    public static final int configName = 13;  
    public static final int ctrlconn = 14;  
    public static final int dataclass = 15;  
    public static final int dataCtTime = 16;  
    public static final int db2 = 17;  
    public static final int db2plan = 18;  
    public static final int dcbdsn = 19;  
    public static final int dconntime = 20;  
    public static final int directory = 21;  
    public static final int directoryMode = 22;  
    public static final int encoding = 23;  
    public static final int epsv4 = 24;  
    public static final int extensionsUtf8 = 25; 
    public static final int fileType = 26;  
    public static final int ftpKeepAlive = 27;  
    public static final int fwFriendly = 28;  
    public static final int inactTime = 29;  
    public static final int ispfStats = 30;  
    public static final int keyring = 31;  
    public static final int listSubdir = 32; 
    public static final int loadDbcsTables = 33;  
    public static final int logClientErr = 34;  
    public static final int lrecl = 35;  
    public static final int mbdataconn = 36;
    public static final int mgmtclass = 37;  
    public static final int migrateVol = 38;  
    public static final int myOpenTime = 39;  
    public static final int netRcLevel = 40;  
    public static final int pdstype = 41;  
    public static final int primary = 42;  
    public static final int quotesOverride = 43;  
    public static final int rdw = 44;  
    public static final int recfm = 45; 
    public static final int restGet = 46; 
    public static final int retpd = 47; 
    public static final int sbdataconn = 48; 
    public static final int sbsub = 49;  
    public static final int sbsubChar = 50;  
    public static final int secondary = 51;  
    public static final int secure_ctrlconn = 52;  
    public static final int secure_dataconn = 53;  
    public static final int secure_ftp = 54;  
    public static final int secure_mechanism = 55;  
    public static final int secure_pbsz = 56;  
    public static final int socksConfigFile = 57;  
    public static final int socksConfigFileSelection = 58;  
    public static final int spaceType = 59;  
    public static final int spread = 60;  
    public static final int sqlcol = 61;
    public static final int storclass = 62;
    public static final int tlsExport = 63;  
    public static final int tlsTimeout = 64;  
    public static final int trailingBlanks = 65;
    public static final int truncate = 66;
    public static final int ucount = 67;  
    public static final int ucsHostCS = 68;
    public static final int ucsSub = 69; 
    public static final int ucsTrunc = 70;
    public static final int umask = 71;
    public static final int unassignedCiphers = 72; //DataType - Or based
    public static final int unitname = 73;
    public static final int vcount = 74;
    public static final int volume = 75; //DataType - List
    public static final int wrapRecord = 76;
    /**
     * Indexes run without gaps from 0 to 77, matching the 78 columns counted below and the array
     * length allocated in createNewFtpClientRow.
     */
    public static final int wrTapeFastIO = 77;
    
    //Add new data types/columns above here
    public static final int ftpClientNumOfCols = 78;
    
    //Indexes into Sub Table String
    public static final int volumeName = 0;
    
    //Indexes into unassignedCiphers string
    public static final int cipherName = 0;
    
    //String Defaults
    public static final String blksizeDefault  = "6233";
    public static final String configNameDefault  = "FTPCDATA";
    public static final String cconntimeDefault = "30";
    public static final String dataCtTimeDefault  = "120";
    /**
     * db2Default, db2planDefault, migrateVolDefault and spaceTypeDefault are the only defaults
     * createNewFtpClientRow reads. All the others except configNameDefault are repeated there as
     * equal literals, so editing one of those constants leaves new rows unchanged.
     */
    public static final String db2Default = "DB2";
    public static final String db2planDefault = "EZAFTPMQ";
    public static final String dconntimeDefault = "120";
    public static final String directoryDefault = "27";
    public static final String inactTimeDefault = "120";
    public static final String lreclDefault = "256";
    public static final String migrateVolDefault = "MIGRAT";
    public static final String myOpenTimeDefault = "60";
    public static final String primaryDefault = "1";
    public static final String recfmDefault = "VB";
    public static final String secondaryDefault = "1";
    public static final String spaceTypeDefault = "TRACK";
    public static final String tlsTimeoutDefault = "100";
    public static final String vcountDefault = "59";
    
    public CimTable getClientInfo()
	{
		return clientInfo;
	}
    
    public void setClientInfo(CimTable clientInfo)
	{
		this.clientInfo = clientInfo;
	}
    
    public Object[] getNewClientInfo_Row()
	{
		return newClientInfo_Row;
	}


	public void setNewClientInfo_Row(Object[] newClientInfo_Row)
	{
		this.newClientInfo_Row = newClientInfo_Row;
	}    

    //Used to setup the defaults for Creating a new Client Row
    public Object[] createNewFtpClientRow()
    {
    	// Each call makes new sub-tables rather than reusing the fields, so rows from separate
    	// successful calls never share a sub-table object.
    	try
        {
			//Create the sub tables in the data
			ciphersuites = new CimTable(1);
	        ciphersuites.setName("Ciphersuites");
	        loadDbcs = new CimTable(1);
	        loadDbcs.setName("LoadDbcsTables");
	        volumes = new CimTable(1);
	        volumes.setName("Volumes");
	        unassignedCipherSuite = new CimTable(1);
	        unassignedCipherSuite.setName("unassignedCiphers");
        }
        catch (CimException e)
        {
			// A CimException is only traced and printed, and the method goes on. Any sub-table
			// field not yet reassigned keeps its earlier value, null on a first call, and that
			// value then lands in the row.
			CimDefaultPlugin.cvTrace.traceException(e);
			e.printStackTrace();
		}

    	// Length 78 equals ftpClientNumOfCols, so indexes 0 to 77 are all in bounds, and each one
    	// is assigned exactly once below.
    	Object[] row = new Object[78];
    	//Set the defaults
    	row[FtpClientData.asaTrans] = "FALSE";
    	row[FtpClientData.autoMount] = "TRUE";
    	row[FtpClientData.autoRecall] = "TRUE";
    	row[FtpClientData.autoTapeMount] = "FALSE";
    	row[FtpClientData.blksize] = "6233";
    	row[FtpClientData.bufNo] = "5";
    	row[FtpClientData.cconntime] = "30";
    	row[FtpClientData.ccTrans] = "";
    	row[FtpClientData.chkptPrefix] = "HOME";
    	row[FtpClientData.chkptint] = "0";
    	// Stores the table object itself, so entries later added to ciphersuites show up through
    	// this row too.
    	row[FtpClientData.ciphersuite] = ciphersuites; 
    	row[FtpClientData.clientErrCodes] = "EXTENDED";
    	row[FtpClientData.condDisp] = "CATLG";
    	row[FtpClientData.configName] = "";
    	row[FtpClientData.ctrlconn] = "";
    	row[FtpClientData.dataclass] = "";
    	row[FtpClientData.dataCtTime] = "120";
    	// Reads the constants, so changing db2Default or db2planDefault changes new rows, unlike
    	// the literal defaults around it.
    	row[FtpClientData.db2] = db2Default;
    	row[FtpClientData.db2plan] = db2planDefault;
    	row[FtpClientData.dcbdsn] = "";
    	row[FtpClientData.dconntime] = "120";
    	row[FtpClientData.directory] = "27";
    	row[FtpClientData.directoryMode] = "FALSE";
    	row[FtpClientData.encoding] = "SBCS";
    	row[FtpClientData.epsv4] = "FALSE";
    	row[FtpClientData.extensionsUtf8] = "FALSE";
    	row[FtpClientData.fileType] = "SEQ";
    	row[FtpClientData.ftpKeepAlive] = "0";
    	row[FtpClientData.fwFriendly] = "FALSE";
    	row[FtpClientData.inactTime] = "120";
    	row[FtpClientData.ispfStats] = "TRUE";
    	row[FtpClientData.keyring] = "";
    	row[FtpClientData.listSubdir] = "TRUE";
    	row[FtpClientData.loadDbcsTables] = loadDbcs;
    	row[FtpClientData.logClientErr] = "FALSE";
    	row[FtpClientData.lrecl] = "256";
    	row[FtpClientData.mbdataconn] = "";
    	row[FtpClientData.mgmtclass] = "";
    	row[FtpClientData.migrateVol] = migrateVolDefault;
    	row[FtpClientData.myOpenTime] = "60";
    	row[FtpClientData.netRcLevel] = "1";
    	row[FtpClientData.pdstype] = "PDS";
    	row[FtpClientData.primary] = "1";
    	row[FtpClientData.quotesOverride] = "TRUE";
    	row[FtpClientData.rdw] = "FALSE";
    	row[FtpClientData.recfm] = "VB";
    	row[FtpClientData.restGet] = "TRUE";
    	row[FtpClientData.retpd] = "";
    	row[FtpClientData.sbdataconn] = "";
    	row[FtpClientData.sbsub] = "FALSE";
    	row[FtpClientData.sbsubChar] = "SPACE";
    	row[FtpClientData.secondary] = "1";
    	row[FtpClientData.secure_ctrlconn] = "CLEAR";
    	row[FtpClientData.secure_dataconn] = "CLEAR";
    	row[FtpClientData.secure_ftp] = "ALLOWED";
    	row[FtpClientData.secure_mechanism] = "NONE";
    	row[FtpClientData.secure_pbsz] = "16384";
    	row[FtpClientData.socksConfigFile] = "";
    	row[FtpClientData.socksConfigFileSelection] = "";
    	row[FtpClientData.spaceType] = spaceTypeDefault;
    	row[FtpClientData.spread] = "FALSE";
    	row[FtpClientData.sqlcol] = "NAMES";
    	row[FtpClientData.storclass] = "";
    	row[FtpClientData.tlsExport] = "RB_NO";
    	row[FtpClientData.tlsTimeout] = "100";
    	row[FtpClientData.trailingBlanks] = "TRUE";
    	row[FtpClientData.truncate] = "TRUE";
    	row[FtpClientData.ucount] ="";   
    	row[FtpClientData.ucsHostCS] = "";
    	row[FtpClientData.ucsSub] = "FALSE";
    	row[FtpClientData.ucsTrunc] = "FALSE";
    	// Kept as the string "027" so the leading zero survives, since nothing here parses it as a
    	// number.
    	row[FtpClientData.umask] = "027";
    	// Entries of this table are addressed with cipherName, which is index 0.
    	row[FtpClientData.unassignedCiphers] = unassignedCipherSuite; //DataType - Or based
    	row[FtpClientData.unitname] = "";
    	row[FtpClientData.vcount] = "59";
    	// For example row[75] here is the volumes table, whose entries are addressed with
    	// volumeName, index 0.
    	row[FtpClientData.volume] = volumes; //DataType - List
    	row[FtpClientData.wrapRecord] = "FALSE";
    	row[FtpClientData.wrTapeFastIO] = "FALSE";
        
    	// The caller owns the returned row, which is neither stored in newClientInfo_Row nor added
    	// to clientInfo.
    	return row;
    }



}
