/*
 * Holds the in-memory model of a TN3270 server configuration as nested CimTable structures: one
 * table of port rows and one table of global parameter rows. It also keeps "current" row and
 * temporary table slots that callers set and read. The builder methods return fresh rows filled
 * with defaults, and a port row embeds new tables for its parameters, mapped client IDs, allowed
 * applications, LU objects and client IDs. Integer constants give the column index of each field
 * in each kind of row, so callers index rows with them rather than with literal numbers. Table
 * creation failures are traced and printed rather than thrown, so a returned row can hold null
 * where a table was expected, and instancesOfPort needs setPortInfo to have been called first.
 */
package com.ibm.tcp;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

// ===============================================================
//  Module     :   Tn3270Data
//
//  Description
//     This class provides methods and storage for operations
//     associated with Communications Server for IP 
//     Tn3270 Server Configuration
//
//     An instance of this class can be used to hold and manage:
//            Ports and Port Parms, 
//     and    Global Parms
// ===============================================================

public class Tn3270Data
{
    private static final String cvCopyRight  
        = "\nLicensed Materials - Property of Example Corp\n" +
        "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -\n" +
        "Use, duplication or disclosure restricted by\n" +
        "GSA ADP Schedule Contract with the Example Corp.\n";

    private static final boolean DEBUG = false;

    // -----------------------------------------------------------
    // Variables 
    // -----------------------------------------------------------
    
    CimTable portInfo = null;
    /**
     * Both tables start null and are filled only through the setters, so getPortInfo and
     * getGlobalParms return null until then.
     */
    CimTable globalParms = null;
    
    /**
     * Scratch slots for port subtables; this class only stores and returns them, so what each of a
     * pair holds is decided by callers.
     */
    CimTable temp_PortInfo_LuObjects_Table = null;
    CimTable temp2_PortInfo_LuObjects_Table = null;

    CimTable temp_PortInfo_MappedClientIds_Table = null;
    CimTable temp2_PortInfo_MappedClientIds_Table = null;

    CimTable temp_PortInfo_ClientIds_Table = null;
    
    // Global Parms row columns
  
    public static final int parmsName = 0;
    /**
     * Column indexes 0 through 49 into a parameter row; newGlobalParms_Row and
     * newPortInfo_PortParms_Row both assign every one of these 50 slots in arrays of length 50, so
     * a new index 50 would need larger arrays and a value in both builders.
     */
    public static final int deviceTypes = 1;
    public static final int scanInterval = 2;
    public static final int timeMark = 3;
    public static final int inactive = 4;
    public static final int prtInactive = 5;
    public static final int keepInactive = 6;
    public static final int sslTimeOut = 7;
    public static final int maxReceive = 8;
    public static final int maxReqSess = 9;
    public static final int maxVtamSendQ = 10;
    
    public static final int luSessionPend = 11;
    public static final int msg07 = 12;
    public static final int luTakeOver = 13;
    public static final int takeoverTime = 14;
    public static final int keepOnTmReset = 15;
    
    public static final int debugLevel = 16;
    public static final int debugFile = 17;
    public static final int tn3270E = 18;
    public static final int hostnameDisplay = 19;
    public static final int oldSolicitor = 20;
    
    public static final int singleAttn = 21;
    public static final int simClientLu = 22;
    public static final int snaExt = 23;
    public static final int wlm = 24;
    public static final int wlmList = 25;
    
    public static final int smfInit118 = 26;
    public static final int smfTerm118 = 27;
    public static final int smfInit119 = 28;
    public static final int smfTerm119 = 29;
    public static final int connType = 30;
    
    public static final int encryption = 31;
    public static final int clientAuth = 32;
    public static final int expressLogon = 33;
    public static final int keyringFileType = 34;
    public static final int keyringName = 35;
    
    public static final int crlLdapServer = 36;
    public static final int crlLdapPort = 37;
    
    public static final int binaryLinemode = 38;
    public static final int disableSGA = 39;
    public static final int dbcsTransform = 40;
    public static final int dbcsTrace = 41;
    public static final int codePage = 42;
    
    public static final int codePageAscii = 43;
    public static final int codePageEbcdic = 44;
    public static final int fullDataTrace = 45;
    public static final int dropAssocPrinter = 46;
    public static final int keepLu = 47;
    
    public static final int keepLuSeconds = 48;
    public static final int sslExport = 49;

    /**
     * Holds whatever array the caller passed, not a copy, so edits made through it change that
     * same row wherever else it is referenced.
     */
    Object[] current_PortInfo_Row;                                   // Row of the selected port

    // ----------------------------------------------------------------
    // PortInfo array
    // ----------------------------------------------------------------

    // PortInfo table columns
    public static final int portType = 0;
    /**
     * Indexes into an 11-slot port row; portParms, MappedClientIds, AllowAppl, LuObjects and
     * ClientIds hold CimTables, while the other slots hold Strings, so casts must follow this
     * split.
     */
    public static final int portNumber = 1;
    public static final int portLink = 2;
    public static final int portParms = 3;
    public static final int MappedClientIds = 4;
    
    public static final int AllowAppl = 5;                           // Allow  applname Port attribute
    public static final int RestrictAppl = 6;
    public static final int ClientIds = 7;
    public static final int ApplObjects = 8;

    public static final int LuObjects = 9;
    public static final int ParmGroupObjects = 10;
 
    Object[] current_PortInfo_ClientIds_Row;

    // ClientIds row columns
    public static final int idType = 0;            
    public static final int idName = 1;                              // not a table
    /**
     * idList is the only column of a client-ID row holding a CimTable, named IdList by
     * newPortInfo_ClientIds_Row.
     */
    public static final int idList = 2;
 
    Object[] current_PortInfo_MappedClientIds_Row;

    // MappedClientIds row columns
    public static final int mappedType = 0;
    public static final int mappedName = 1;                          // not a table
    /**
     * mappedApplObjects and mappedLuObjects hold CimTables sized to match the String rows built by
     * the two MappedClientIds row builders, while mappedParmGroupObjects holds a String.
     */
    public static final int mappedApplObjects = 2;
    public static final int mappedLuObjects = 3;
    public static final int mappedParmGroupObjects = 4 ;
    	
 
    Object[] current_PortInfo_LuObjects_Row;
 
    // LuObjects row columns
    public static final int luObjName = 0;           
    public static final int luObjType = 1;
    /**
     * luObjList is the nested table column; the other columns hold Strings, with capacityWarning
     * and exit defaulting to "NO".
     */
    public static final int luObjList = 2;
    public static final int capacityWarning = 3;
    public static final int capacityLimit = 4;
    public static final int exit = 5;
    public static final int maxLus = 6;
    
    // ----------------------------------------------------------------
    //  MappedApplObjects table columns
    // ----------------------------------------------------------------
    
    public static final int mappedApplType = 0;             
    /**
     * Columns of the six-string row built by newPortInfo_MappedClientIds_ApplObjects_Row.
     */
    public static final int mappedApplName = 1;
    public static final int mappedApplFirstOnly = 2;
    public static final int mappedApplLogAppl = 3;
    public static final int mappedApplDefOnly = 4;

    public static final int mappedApplInterTcp = 5;
    
    // ----------------------------------------------------------------
    // MappedLuObjects table columns
    // ----------------------------------------------------------------
    
    public static final int mappedLuType = 0;
    /**
     * Columns of the ten-string row built by newPortInfo_MappedClientIds_LuObjects_Row; index 9 is
     * the last slot of that length-10 array.
     */
    public static final int mappedLuName = 1;
    public static final int mappedLuSpecificOnly = 2;
    public static final int mappedLuDefAppl = 3;
    public static final int mappedLuFirstOnly = 4;
    public static final int mappedLuLogAppl = 5;
    public static final int mappedLuDefOnly = 6;
    public static final int mappedLuKeepOnly = 7;
    public static final int mappedLuAssocPrinter = 8;
    public static final int mappedLuParmGroup = 9;

    // ===============================================================
    // Initialization
    // ===============================================================

    public Tn3270Data() 
    {
    } 

    public CimTable getPortInfo()
    {
        return(portInfo);
    }

    /**
     * Replaces the reference without copying; instancesOfPort then scans whatever table was passed
     * here.
     */
    public void setPortInfo(CimTable newTable)
    {
        portInfo = newTable;
    }

    public CimTable getGlobalParms()
    {
        return(globalParms);
    }
    
    public void setGlobalParms(CimTable newTable)
    {
        globalParms =  newTable; 
    }

    /**
     * Returns the stored reference itself, so a caller editing the array changes the state held
     * here.
     */
    public Object[] getCurrent_PortInfo_Row()
    {
        return(current_PortInfo_Row);
    }

    public void setCurrent_PortInfo_Row(Object[] newRow)
    {
        current_PortInfo_Row = newRow;
    }

    public Object[] getCurrent_PortInfo_ClientIds_Row()
    {
        return(current_PortInfo_ClientIds_Row);
    }

    public void setCurrent_PortInfo_ClientIds_Row(Object[] newRow)
    {
        current_PortInfo_ClientIds_Row = newRow;
    }

    public Object[] getCurrent_PortInfo_MappedClientIds_Row()
    {
        return(current_PortInfo_MappedClientIds_Row);
    }

    public void setCurrent_PortInfo_MappedClientIds_Row(Object[] newRow)
    {
        current_PortInfo_MappedClientIds_Row = newRow;
    }
    
    public Object[] getCurrent_PortInfo_LuObjects_Row()
    {
        return(current_PortInfo_LuObjects_Row);
    }

    public void setCurrent_PortInfo_LuObjects_Row(Object[] newRow)
    {
        current_PortInfo_LuObjects_Row = newRow;
    }

    /**
     * The temporary-table accessors below only store and return references; no method in this
     * class reads these slots.
     */
    public CimTable getTemp_PortInfo_LuObjects_Table()
    {
        return(temp_PortInfo_LuObjects_Table);
    }

    public void setTemp_PortInfo_LuObjects_Table(CimTable newTable)
    {
        temp_PortInfo_LuObjects_Table = newTable;
    }
    
    public CimTable getTemp2_PortInfo_LuObjects_Table()
    {
        return(temp2_PortInfo_LuObjects_Table);
    }

    public void setTemp2_PortInfo_LuObjects_Table(CimTable newTable)
    {
        temp2_PortInfo_LuObjects_Table = newTable;
    }

    public CimTable getTemp_PortInfo_ClientIds_Table()
    {
        return(temp_PortInfo_ClientIds_Table);
    }

    public void setTemp_PortInfo_ClientIds_Table(CimTable newTable)
    {
        temp_PortInfo_ClientIds_Table = newTable;
    }

    public CimTable getTemp_PortInfo_MappedClientIds_Table()
    {
        return(temp_PortInfo_MappedClientIds_Table);
    }

    public void setTemp_PortInfo_MappedClientIds_Table(CimTable newTable)
    {
        temp_PortInfo_MappedClientIds_Table = newTable;
    }

    public CimTable getTemp2_PortInfo_MappedClientIds_Table()
    {
        return(temp2_PortInfo_MappedClientIds_Table);
    }

    public void setTemp2_PortInfo_MappedClientIds_Table(CimTable newTable)
    {
        temp2_PortInfo_MappedClientIds_Table = newTable;
    }

    // ==========================================================
    //  Build row data
    // ==========================================================

       public Object[] newPortInfo_Row()
    {
     	// One slot per port column constant, 0 through 10.
     	Object[] newRow = new Object[11];
        newRow[portType] = "";
        newRow[portNumber] = "";
        newRow[portLink] = "";

        try
        {
            // Each table's constructor argument below equals the width of the row built for it in
            // this class: 50 for parameter rows, 5 for mapped client-ID rows, 6 for the allow row
            // added below, 7 for LU object rows and 3 for client-ID rows.
            CimTable newTableParms = new CimTable(50);
            newTableParms.setName("TELNET_Parms");
            
            CimTable newTableMappedClientIds = new CimTable(5);
            newTableMappedClientIds.setName("MappedClientIds");

            CimTable newTableAllowAppls = new CimTable(6);            // 1 "*" row
            newTableAllowAppls.setName("AllowAppl");

            CimTable newTableLuObjects = new CimTable(7);
            newTableLuObjects.setName("LuObjects");

            CimTable newTableClientsIds = new CimTable(3);
            newTableClientsIds.setName("ClientIds");

            newRow[portParms] = newTableParms;
            newRow[MappedClientIds] = newTableMappedClientIds;
            
            // AllowAppl is the only nested table seeded with a row: six strings matching its
            // width, starting with "*"; the other tables start empty.
            String[] newTableHold = {"*", "NO", "NO", "NONE", "", ""};
            newTableAllowAppls.addRow(newTableHold);              
            newRow[AllowAppl] = newTableAllowAppls;

            newRow[LuObjects] = newTableLuObjects;
            newRow[ClientIds] = newTableClientsIds;
        }
        catch (CimException e)
        {
            // If a table constructor throws, the table slots not yet assigned stay null, since a
            // new Object array starts with nulls, and the row is still returned without an
            // exception reaching the caller.
            CimDefaultPlugin.cvTrace.traceException(e);
            e.printStackTrace();
        }
    
        // These three are assigned after the try, so they are always Strings even when table
        // creation failed.
        newRow[RestrictAppl] = "";  

        newRow[ApplObjects] = "";  
    
        newRow[ParmGroupObjects] = "";
        
        return(newRow);
    }
    
    // Build row data for an LU object
	
    public Object[] newPortInfo_LuObjectsRow()
    {
     	// Seven slots, one per LuObjects column constant, matching the width 7 that
     	// newPortInfo_Row gives the LuObjects table.
     	Object[] newRow = new Object[7];
        newRow[luObjName] = "";
        newRow[luObjType] = "";

        try
        {
           	CimTable newTableLuObjectList = new CimTable(4);
            newTableLuObjectList.setName("LU Object List");
            newRow[luObjList] = newTableLuObjectList;
        }
        catch (CimException e)
        {
            CimDefaultPlugin.cvTrace.traceException(e);
            e.printStackTrace();
        } 

        // Flags are stored as the strings "NO" or "YES" rather than booleans, and limits as empty
        // strings until set.
        newRow[capacityWarning] = "NO"; 

        newRow[capacityLimit] = "";

        newRow[exit] = "NO";
    
        newRow[maxLus] = "";
        return(newRow);
    }
    
    // Build row data
    
    public Object[] newPortInfo_MappedClientIds_Row()
    {
     	// Five slots, matching the width 5 that newPortInfo_Row gives the MappedClientIds table.
     	Object[] newRow = new Object[5];
        newRow[mappedType] = "";
        newRow[mappedName] = "";

        try
        {
            CimTable newTableMappedApplObjects = new CimTable(6);
            newTableMappedApplObjects.setName("MappedApplObjects");
                
            // The width 10 equals the length of the row from
            // newPortInfo_MappedClientIds_LuObjects_Row, as the 6 above equals that of the
            // ApplObjects row builder.
            CimTable newTableMappedLuObjects = new CimTable(10);
            newTableMappedLuObjects.setName("MappedLuObjects");

            newRow[mappedApplObjects] = newTableMappedApplObjects;
            newRow[mappedLuObjects] = newTableMappedLuObjects;
         }
        catch (CimException e)
        {
            CimDefaultPlugin.cvTrace.traceException(e);
            e.printStackTrace();
        }
        // Assigned after the catch, so this String slot is filled even if a table constructor
        // threw.
        newRow[mappedParmGroupObjects] = "";
        return(newRow);
    }
    
    // Build row data
    
    public Object[] newPortInfo_ClientIds_Row()
    {
     	// Three slots, matching the width 3 that newPortInfo_Row gives the ClientIds table.
     	Object[] newRow = new Object[3];     
        newRow[idType] = "";
        newRow[idName] = "";

        try
        {
            CimTable newTableIdList = new CimTable(3);
            newTableIdList.setName("IdList");
            newRow[idList] = newTableIdList;
         }
        catch (CimException e)
        {
            CimDefaultPlugin.cvTrace.traceException(e);
            e.printStackTrace();
        }
    
        return(newRow);
    }

    public String[] newPortInfo_MappedClientIds_ApplObjects_Row()
    {
        // Returns String[] rather than Object[] because every column here is a plain value with no
        // nested table.
        String[] newRow = new String[6];
        newRow[mappedApplType] = "";
        newRow[mappedApplName] = "";
        newRow[mappedApplFirstOnly] = "NO";
        newRow[mappedApplLogAppl] = "NO";

        newRow[mappedApplDefOnly] = "NO";

        newRow[mappedApplInterTcp] = "";
        return(newRow);
    }
    
    public String[] newPortInfo_MappedClientIds_LuObjects_Row()
    {
        String[] newRow = new String[10];
        newRow[mappedLuType] = "";
        newRow[mappedLuName] = "";
        // Flag columns default to "NO"; the name, default-application, printer and parameter-group
        // columns start empty.
        newRow[mappedLuSpecificOnly] = "NO";

        newRow[mappedLuDefAppl] = "";

        newRow[mappedLuFirstOnly] = "NO";
        newRow[mappedLuLogAppl] = "NO";
        newRow[mappedLuDefOnly] = "NO";
        newRow[mappedLuKeepOnly] = "NO";
        newRow[mappedLuAssocPrinter] = "";
       
        newRow[mappedLuParmGroup] = "";
        return(newRow);
    }

    // Global Parms

    public Object[]  newGlobalParms_Row()
    {
        // Declared outside the try so the row is still built when creation throws; in that case
        // the deviceTypes or encryption slot ends up null.
        CimTable deviceTypesTable  = null;
        CimTable encryptionTable = null;
        
        try
        {
            deviceTypesTable = new CimTable(3);
            deviceTypesTable.setName("DeviceTypes");
            
            encryptionTable = new CimTable(1);
            encryptionTable.setName("Encryption");
        }
        catch (CimException e)
        {
            CimDefaultPlugin.cvTrace.traceException(e);
            e.printStackTrace();
        }

        // Fifty slots covering parmsName (0) through sslExport (49), each assigned below.
        Object[] parmsTableHold = new Object[50];

        // Marks the row as the global parameter set; port parameter rows carry TELNETPARMS in this
        // same column.
        parmsTableHold[parmsName] = "TELNETGLOBALS";
        
        parmsTableHold[deviceTypes] = deviceTypesTable;
       
        // Numeric settings are stored as decimal strings, for example a scan interval of 1800 and
        // a time mark of 10800.
        parmsTableHold[scanInterval] = "1800";
        parmsTableHold[timeMark] = "10800";
        parmsTableHold[inactive] = "0";
        parmsTableHold[prtInactive] =  "0";
        parmsTableHold[keepInactive] = "0";
        parmsTableHold[sslTimeOut] = "5";
        parmsTableHold[maxReceive] = "65536";
        
        parmsTableHold[maxReqSess] = "20";
        parmsTableHold[maxVtamSendQ] = "50";
         
        parmsTableHold[luSessionPend] = "LUSESSIONPEND";
        parmsTableHold[msg07] = "MSG07";
        parmsTableHold[luTakeOver] = "NOTKO";
        parmsTableHold[takeoverTime] = "5";
        parmsTableHold[keepOnTmReset] = "NOKEEPONTMRESET";
        
        parmsTableHold[debugLevel] =  "EXCEPTION";
        parmsTableHold[debugFile] = "JOBLOG";
        parmsTableHold[tn3270E] = "TN3270E";
        parmsTableHold[hostnameDisplay] = "NO";
        parmsTableHold[oldSolicitor] = "NOOLDSOLICITOR";
        
        parmsTableHold[singleAttn] = "NOSINGLEATTN";
        parmsTableHold[simClientLu] = "NOSIMCLIENTLU";
        parmsTableHold[snaExt] = "SNAEXT";
        // Unlike port parameter rows, the global row keeps wlm and wlmList as empty strings, with
        // no WlmList table.
        parmsTableHold[wlm] = "";
        parmsTableHold[wlmList] = "";
        
        parmsTableHold[smfInit118] = "0";
        parmsTableHold[smfTerm118] = "0";
        parmsTableHold[smfInit119] = "TYPE119";
        parmsTableHold[smfTerm119] = "TYPE119";
        parmsTableHold[connType] = "NOSECUREPORTS";
        
        parmsTableHold[encryption] = encryptionTable;
        parmsTableHold[clientAuth] = "";
        parmsTableHold[expressLogon] = ""; 
        parmsTableHold[keyringFileType] = "";
        parmsTableHold[keyringName] = "";
        
        parmsTableHold[crlLdapServer] = "";
        parmsTableHold[crlLdapPort] = "";
        
        parmsTableHold[binaryLinemode] = "NOBINARYLINEMODE";
        parmsTableHold[disableSGA] = "SGA";
        // The global row leaves dbcsTransform and dbcsTrace empty, while port rows give them
        // explicit values.
        parmsTableHold[dbcsTransform] = "";
        parmsTableHold[dbcsTrace] = "";
        
        parmsTableHold[codePage] = "YES";
        parmsTableHold[codePageAscii] = "ISO8859-1";
        parmsTableHold[codePageEbcdic] = "IBM-1047";

        parmsTableHold[fullDataTrace] = "NOFULLDATATRACE";
        parmsTableHold[dropAssocPrinter] = "YES";
        
        parmsTableHold[keepLu] = "NO";
        
        parmsTableHold[keepLuSeconds] = "0";
  
        parmsTableHold[sslExport] = "OFF";
       
        return(parmsTableHold);
    }
    
    // Port Parms  build parms row
 
    public Object[] newPortInfo_PortParms_Row()
    {
        // Port rows create a third nested table, WlmList, besides the DeviceTypes and Encryption
        // tables that the global row also creates.
        CimTable deviceTypesTable  = null;
        CimTable encryptionTable = null;
        CimTable wlmListTable = null;
        
        try
        {
            deviceTypesTable = new CimTable(3);
            deviceTypesTable.setName("DeviceTypes");
            
            encryptionTable = new CimTable(1);
            encryptionTable.setName("Encryption");
            
            wlmListTable = new CimTable(1);
            wlmListTable.setName("WlmList");
        }
        catch (CimException e)
        {
            CimDefaultPlugin.cvTrace.traceException(e);
            e.printStackTrace();
        }
        
        Object[] parmsTableHold = new Object[50];

        parmsTableHold[parmsName] = "TELNETPARMS";                 
        
        parmsTableHold[deviceTypes] = deviceTypesTable;
 
        // Numeric limits start empty here, where the global row holds concrete values such as
        // "1800", and most option columns below hold the literal "INHERIT" instead of the global
        // defaults.
        parmsTableHold[scanInterval] = "";
        parmsTableHold[timeMark] = "";
        parmsTableHold[inactive] = "";
        parmsTableHold[prtInactive] = "";
        parmsTableHold[keepInactive] = "";
        parmsTableHold[sslTimeOut] = "";
        parmsTableHold[maxReceive] = "";
        parmsTableHold[maxReqSess] = "";
        parmsTableHold[maxVtamSendQ] = "";
        
        parmsTableHold[luSessionPend] = "INHERIT";
        parmsTableHold[msg07] = "INHERIT";
        parmsTableHold[luTakeOver] = "INHERIT";
        // takeoverTime and keepOnTmReset keep the same concrete values as the global row rather
        // than "INHERIT", as do keepLuSeconds and sslExport further down.
        parmsTableHold[takeoverTime] = "5";
        parmsTableHold[keepOnTmReset] = "NOKEEPONTMRESET";
        
        parmsTableHold[debugLevel] = "INHERIT";
        parmsTableHold[debugFile] = "INHERIT";
        parmsTableHold[tn3270E] = "INHERIT";
        parmsTableHold[hostnameDisplay] = "INHERIT";
        parmsTableHold[oldSolicitor] = "INHERIT";
            
        parmsTableHold[singleAttn] = "INHERIT";
        parmsTableHold[simClientLu] = "INHERIT";
        parmsTableHold[snaExt] = "INHERIT";
        parmsTableHold[wlm] = "NO";
        // wlmList holds a table here but an empty string in the global row, so code reading this
        // column must check the type before casting.
        parmsTableHold[wlmList] = wlmListTable;
 
        parmsTableHold[smfInit118] = "";
        parmsTableHold[smfTerm118] = "";
        parmsTableHold[smfInit119] = "INHERIT"; 
        parmsTableHold[smfTerm119] = "INHERIT";
        parmsTableHold[connType] = "INHERIT"; 
          
        parmsTableHold[encryption] = encryptionTable;
        parmsTableHold[clientAuth] = "INHERIT";
        parmsTableHold[expressLogon] = "INHERIT";
        parmsTableHold[keyringFileType] = ""; 
        parmsTableHold[keyringName] = ""; 
     
        parmsTableHold[crlLdapServer] = "";
        parmsTableHold[crlLdapPort] = "";
  
        parmsTableHold[binaryLinemode] = "INHERIT";
        parmsTableHold[disableSGA] = "INHERIT";
        // dbcsTransform and dbcsTrace get explicit values here, while the global row leaves them
        // empty.
        parmsTableHold[dbcsTransform] = "NODBCSTRANSFORM";
        parmsTableHold[dbcsTrace] = "NODBCSTRACE";

        parmsTableHold[codePage] = "INHERIT";
        parmsTableHold[codePageAscii] = "";
        parmsTableHold[codePageEbcdic] = "";

        parmsTableHold[fullDataTrace] = "INHERIT";

        parmsTableHold[dropAssocPrinter] = "INHERIT";
        parmsTableHold[keepLu] = "INHERIT";
  
        parmsTableHold[keepLuSeconds] = "0";
 
        parmsTableHold[sslExport] = "OFF";
        
        return(parmsTableHold);
    }
    
    // Counts the portInfo rows that use the given port number

    public int instancesOfPort(int portNumber)
    {
        // The parameter shadows the static column constant of the same name, so the column is
        // named through Tn3270Data.portNumber. portInfo must already be set, or getSize throws
        // NullPointerException, and every port number cell must hold a decimal String, or parseInt
        // throws NumberFormatException. Example: rows holding "23", "992" and "23" with argument
        // 23 give a count of 2.
        int count = 0;
        int row = 0;

        while (row < portInfo.getSize())
        {
            // Compares as ints after parsing, so cells "023" and "23" both count as port 23.
            if (portNumber == Integer.parseInt( (String)portInfo.getCell(Tn3270Data.portNumber,row)))
            {
                count++;
            }
            row++;
        }
        
        return (count);
    }
    
 }  // End Tn3270Data
