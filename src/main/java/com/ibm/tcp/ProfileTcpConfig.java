package com.ibm.tcp;

import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * TCPIP customization PROFILE builder.
 * Generates a result file, the PROFILE Configuration file, from the pieces
 * of information given for the target system's TCP stack configuration
 * that was saved in an input data file.
 * 
 */
public class ProfileTcpConfig {

    private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Corp.\n";

    private static final String CLASS = "ProfileTcpConfig";

    private final static boolean DEBUG = false;

    private CimDirectoryData tcpCustomizationData;    
    private CimExtendedTrace cvTrace = null;
    /**
     * Picks the trace target: cvTrace when true, the plugin's static trace otherwise. When tracing
     * is on and this is true, setCimExtendedTrace must have been called first, or the trace calls
     * dereference null.
     */
    boolean zos;

    // Modifications made to Home addresses and Routes are added to these vectors
    // The data is later written to the files
    private Vector   homeStmts = new Vector();     // Will contain the HOMES
    private Vector   startStmts = new Vector();    // Will contain the STARTS
    private Vector   defaultRouteLinks = new Vector();
    private Vector   routes = new Vector();
    private Vector   tcpipProfile = new Vector();
    private Vector   arpServer_stmts = new Vector();
    
    // Device table & attributes
    private CimTable devices;
    private String   routeType;
    
    // OMPROUTE conf file and attributes
    private Vector   omproute = null;
    
    // The following are created when the TN3270 node is found in tcpCustomize data set
    // that comes from the GUI
    private Vector   Tn3270data = null;         // Vector holding TN3270 config data
    /**
     * Member names used in the INCLUDE statements, e.g. "INCLUDE TCPIP.MSYS(TN3270)" when no PDS
     * name is given.
     */
    private String   Tn3270member = "TN3270";  // Name for the TN3270 member

    // The following are created when the Basic Configuration > Ports node
    // is found in tcpCustomize data set
    private Vector portsData = null;           // Vector holding Ports config data
    private String portsMember = "PORTS";    // Name for the PORTS member
    
    // Vectors to store names used for LIS entries and ARP Server entries.
    // These names must never be repeated.  
    // If another device or link claims to have the same name, omit the duplicate information
    
    Vector local_lis_names   = new Vector(); 
    /**
     * Entries are the LIS name and ARP server name joined by one space, so the same ARP server
     * under two different LIS names is written once for each.
     */
    Vector local_arp_names   = new Vector();          

        // Flags
    private boolean  route_found = false;
    private boolean  DefaultRouteRequired = false;

    // Attributes of the device and link currently being formatted
    private String   deviceType;
    private String   deviceName;
    private String   deviceNum;
    private String   procName;
    private String   luName;
    private CimTable links;
    /**
     * getLinkProtocol, translate and the route methods read linkName and deviceType from these
     * fields instead of taking them as parameters, so each format method sets linkName before
     * calling them.
     */
    private String   linkName;
    private String   linkType;
    private String   linkNum;
    private String   ipAddr;
    private String   subnetMask;
    private String   protocol;
    private String   lis;
    private String   pvcName;
    private String   atmLinkType;
    private CimTable neighbors;
    private CimTable translations;
    private CimTable atmLIStable;
    private CimTable atmARPServers;

    // Positions of the result vectors returned by build()
    public static final int profileIndex = 0;
    /**
     * Entries other than the profile can be null. Ports is null unless both port tables exist and
     * have rows between them. TN3270 is null unless both TN3270 tables have rows. OMPROUTE is null
     * when there are no devices or the routing type is RB_DIRECTONLY or RB_DEF.
     */
    public static final int portsIndex = 1;
    public static final int tn3270Index = 2;
    public static final int omprouteIndex = 3;
    
       
    // Assign a CimExtendedTrace object to this class
    public void setCimExtendedTrace(CimExtendedTrace val) {
        cvTrace  = val;
    }
   

    /* ****************************************************************************** 
     * build()
     * input : CimDirectoryData object containing customization data
     * This method formats the GUI data into zOS system format (PROFILE TCPIP)
     */
    public Vector[] build(CimDirectoryData customData, boolean isZOSDS) throws CimException {
    	
        // Every call appends to vectors that are fields and are never cleared, so a second build
        // on the same instance repeats the output of the first. The routing type, the devices
        // table and the restricttcp and restrictudp strings must be non-null, because they are
        // dereferenced without checks.
        zos = isZOSDS;
    	tcpCustomizationData = customData;
    	
        devices = tcpCustomizationData.getTable("tcpDataModel.netconnections.devices");
        routeType = tcpCustomizationData.getString("tcpDataModel.basic.routing");
        
        CimTable tn3270PortInfo    = tcpCustomizationData.getTable("tcpDataModel.tn3270.port_info");
        CimTable tn3270GlobalParms = tcpCustomizationData.getTable("tcpDataModel.tn3270.global_parms");
        String pdsName = tcpCustomizationData.getString("tcpDataModel.basic.pdsname");
        // Without a configured data set name, the INCLUDE statements point at this default.
        if (pdsName == null) {
            pdsName = "TCPIP.MSYS";
        }
        CimTable basicPorts  = tcpCustomizationData.getTable("tcpDataModel.basic.ports");
        CimTable basicPortRanges  = tcpCustomizationData.getTable("tcpDataModel.basic.portranges");
        CimTable ftpServerInfo = tcpCustomizationData.getTable("tcpDataModel.ftp.serverInfo");

        Date TODAY = new Date();
        
        tcpipProfile.addElement("; PROFILE.TCPIP                                                 ");
        tcpipProfile.addElement("; =============                                                 ");
        tcpipProfile.addElement("; This is your customized configuration file for TCPIP.         ");
        tcpipProfile.addElement(";                                                               ");
        tcpipProfile.addElement("; DATE CREATED = " + TODAY.toString() );
        tcpipProfile.addElement(";                                                               ");
        tcpipProfile.addElement("; COPYRIGHT = NONE                                              ");
        tcpipProfile.addElement(";                                                               ");
        tcpipProfile.addElement(";===============================================================");
        tcpipProfile.addElement("; Hardware definitions                                          ");
        tcpipProfile.addElement(";===============================================================");
        tcpipProfile.addElement("; DEVICE                                                        ");
        tcpipProfile.addElement(";  Defines name (and sometimes device number) for various types ");
        tcpipProfile.addElement(";  of network devices                                           ");
        tcpipProfile.addElement("; LINK                                                          ");
        tcpipProfile.addElement(";  Defines a network interface to be associated with a          ");
        tcpipProfile.addElement(";  particular device                                            ");
        tcpipProfile.addElement(";                                                               ");
        
        if ( CimExtendedTrace.cvTrcLvl) {
            if (zos) {
                cvTrace.information(	"TCPIP: Devices = " + devices.toString(),
                                        CLASS, "build");                     
            } else {
                CimDefaultPlugin.cvTrace.information(	"TCPIP: Devices = " + devices.toString(),
                                                        CLASS, "build");                     
            }
        }
                
        // The HOME header and the route or OMPROUTE headers are only started when at least one
        // device exists, so with no devices omproute stays null.
        if ( devices.getSize() != 0 ) {
           // header statements =====================================
           // Create the HOME entry
           homeStmts.addElement("HOME");

           // Direct and default routing are written as static ROUTE statements inside BEGINROUTES.
           // Any other routing type gets an OMPROUTE file instead, and the OSPF and RIP writers
           // later append to it.
           if (routeType.equals("RB_DIRECTONLY") |
                routeType.equals("RB_DEF")) {      
            routes.addElement(";          ");
            routes.addElement("BEGINROUTES");
           }
           else {
            // Create the omproute.conf entry
            omproute = new Vector();
            omproute.addElement("; OMPROUTE                                                          ");
            omproute.addElement("; ========                                                          ");
            omproute.addElement("; This is your customized OMPROUTE configuration file for TCPIP.    ");
            omproute.addElement(";                                                                   ");
            omproute.addElement("; DATE CREATED = " + TODAY.toString() );
            omproute.addElement(";                                                                   ");
            omproute.addElement("; COPYRIGHT = NONE                                                  ");
            omproute.addElement(";                                                                   ");
            omproute.addElement(";==================================================================");
            omproute.addElement("; Routing definitions                                               ");
            omproute.addElement(";==================================================================");
           }
        }
           
        // Has to be set before the device loop, because PTP_link and non_PTP_link consult it while
        // each device is formatted.
        if (routeType.equals("RB_DEF")) {
            DefaultRouteRequired = true;
        } 
        
        // Builds the statements ---------------------------------------
        // For each type of device that has been configured and deployed
        deviceType = null;
        // Column 0 of each device row holds the device type and is matched ignoring case. An
        // unrecognised type is only traced, but it still gets the separator line below.
        for (int DevicesRow = 0; DevicesRow < devices.getRowNumber(); DevicesRow++) {
            deviceType = (String) devices.getCell(0, DevicesRow);
            
            if (deviceType.equalsIgnoreCase("ATM")) {
                // Format all ATM statements
                format_ATM(DevicesRow);
            }
            else if (deviceType.equalsIgnoreCase("CDLC")) {
                // Format all CDLC statements
                format_CDLC(DevicesRow);
            }
            else if (deviceType.equalsIgnoreCase("CLAW")) {
                // Format all CLAW statements
                format_CLAW(DevicesRow);
            }
            else if (deviceType.equalsIgnoreCase("CTC")) {
                // Format all CTC statements
                format_CTC(DevicesRow);
            }
            else if (deviceType.equalsIgnoreCase("HYPERchannel")) {
                // Format all HYPERchannel statements
                format_HYPERChannel(DevicesRow);
            }
            else if (deviceType.equalsIgnoreCase("LCS or OSA")) {
                // Format all LCS or OSA device statements
                format_LCSOSA(DevicesRow);
            }
            else if (deviceType.equalsIgnoreCase("MPCIPA")) {
                // Format all MPCIPA statements
                format_MPCIPA(DevicesRow);
            }
            else if (deviceType.equalsIgnoreCase("MPCOSA")) {
                // Format all MPCOSA statements
                format_MPCOSA(DevicesRow);
            }
            else if (deviceType.equalsIgnoreCase("MPCPTP")) {
                // Format all MPCPTP statements
                format_MPCPTP(DevicesRow);
            }
            else if (deviceType.equalsIgnoreCase("SNA LU 0")) {
                // Format all SNA LU 0 statements
                format_SNALU0(DevicesRow);
            }
            else if (deviceType.equalsIgnoreCase("SNA LU 6.2")) {
                // Format all SNA LU 6.2 statements
                format_SNALU62(DevicesRow);
            }
            else if (deviceType.equalsIgnoreCase("X.25 NPSI")) {
                // Format all X.25 NPSI statements
                format_X25NPSI(DevicesRow);
            }
            else if (deviceType.equalsIgnoreCase("VIPA")) {
                // Format all VIPA statements
                format_VIPA(DevicesRow);
            }
            else {
                // Trace the unrecognized device type
                if ( CimExtendedTrace.cvTrcLvl) {
                    if (zos) {
                        cvTrace.information(	"TCPIP: Device type not recognized.  Device type is: " + deviceType,
                                CLASS, "build");                     
                    } else {
                        CimDefaultPlugin.cvTrace.information(	"TCPIP: Device type not recognized.  Device type is: " + deviceType,
                                                                CLASS, "build");                     
                    }
                }
            }
            
            tcpipProfile.addElement(";                                                                       ");
        
        }
        
        // Write ARPSERVER entries into Profile Vector
        int i;
        // ATMARPSV statements are gathered during ATM formatting and written only after every
        // DEVICE and LINK block.
        for ( i=0; i<arpServer_stmts.size(); i++ )
            tcpipProfile.addElement( (String) arpServer_stmts.elementAt(i));
            
        // Write Default Route Links if applicable
        if ( (DefaultRouteRequired == true) && (!defaultRouteLinks.isEmpty()) ) {
            Enumeration links = defaultRouteLinks.elements();
            while (links.hasMoreElements()) {
                routes.addElement("ROUTE DEFAULT " + links.nextElement() +" "+
                                  "MTU DEFAULTSIZE"         );
            }
        }

        // Write Route statements into Profile Vector                        
        if (route_found) {
            routes.addElement("ENDROUTES");
            for ( i=0; i<routes.size(); i++ )
                tcpipProfile.addElement( (String) routes.elementAt(i));
        }
            
        // Write HOME statement into Profile Vector
        if (!homeStmts.isEmpty()) {
            tcpipProfile.addElement(";                                                            ");
            tcpipProfile.addElement(";===============================================================");
            tcpipProfile.addElement("; HOME addresses                                                ");
            tcpipProfile.addElement(";===============================================================");
            tcpipProfile.addElement("; HOME                                                          ");
            tcpipProfile.addElement(";  Provides the list of home IP addresses and associated link   ");
            tcpipProfile.addElement(";  names                                                        ");
        
            for ( i=0; i<homeStmts.size(); i++ )
                tcpipProfile.addElement( (String) homeStmts.elementAt(i));
        }

        // The AUTOLOG header and ENDAUTOLOG are always built here, but they reach the profile only
        // if at least one procedure name was added.
        Vector autologData = new Vector();        // Holds the values that will go into the AUTOLOG block
        boolean isAutologNecessary = false;
        
        // Assign values to autologData: Start of file
        autologData.addElement(";                                                               ");
        autologData.addElement(";===============================================================");
        autologData.addElement("; Application configuration                                     ");
        autologData.addElement(";===============================================================");
        autologData.addElement("; AUTOLOG                                                       ");
        autologData.addElement(";  Supplies TCP/IP with the procedure names to start and the    ");
        autologData.addElement(";  timeout value to use for a hung procedure during AUTOLOG.    ");
        autologData.addElement(";                                                               ");
        autologData.addElement("AUTOLOG 5                                                       ");

        // Assign values to autologData: from FTP server
        // Find if an FTP server has been AUTOLOG'ed.
        if( ftpServerInfo != null ){
          for(int r=0;r<ftpServerInfo.getSize();r++){
            // Column 17 of an FTP server row flags autologging and column 78 holds its procedure
            // name. Only the exact string "TRUE" counts.
            if( ((String)ftpServerInfo.getCell(17,r)).equals("TRUE") ){
                String ftpProcName = (String)ftpServerInfo.getCell(78,r);
                String ftpJobName = ftpProcName;
                // Any name that is not exactly 8 characters gets "1" appended for the job name,
                // e.g. "FTPD" runs as job "FTPD1"; an 8-character name is used unchanged.
                if( ftpProcName.length() != 8 ){
                    ftpJobName = ftpJobName +"1";
                }
                autologData.addElement( "  "+ ftpProcName +" JOBNAME "+ ftpJobName );
                isAutologNecessary = true;
            }
          }
        }

        // Assign values to autologData: from OMPROUTE routing configuration
        if (routeType.equals("RB_RIP") |
                routeType.equals("RB_OSPF")) {
            // RIP and OSPF routing are written to the OMPROUTE file, so OMPROUTE is added to the
            // AUTOLOG list.
            autologData.addElement("  OMPROUTE                                                                ");
            isAutologNecessary = true;
        }
        
        // Assign values to autologData: from SNA devices
        
        for (int DevicesRow = 0; DevicesRow < devices.getRowNumber(); DevicesRow++) {
            // This second pass over the devices overwrites the deviceType field, which is harmless
            // only because all formatting is already done.
            deviceType = (String) devices.getCell(0, DevicesRow);            
            
            if (deviceType.equalsIgnoreCase("SNA LU 0") | 
                deviceType.equalsIgnoreCase("SNA LU 6.2") | 
                deviceType.equalsIgnoreCase("X.25 NPSI")  )  {
                    // For SNA and X.25 devices the procedure name in column 3 is the name that
                    // gets autologged.
                    autologData.addElement("  "+ getPName(DevicesRow));
                    isAutologNecessary = true;
            }            
        }
            
        // Write End AUTOLOG statement to Profile Vector       
        autologData.addElement("ENDAUTOLOG                                                              ");
        
        // Write AUTOLOG to Profile Vector
        if( isAutologNecessary ){
            for ( i=0; i<autologData.size(); i++ )
                tcpipProfile.addElement( (String) autologData.elementAt(i) );
        }

                
        // Create datasets of TN3270 and Ports member, if configured
        // then insert required INCLUDE statement into PROFILE TCPIP
        if ( tn3270PortInfo != null ) {
            // The INCLUDE is added whenever port_info has rows; TN3270Config.build runs only when
            // global_parms also has rows.
            if ((tn3270PortInfo.getRowNumber() > 0)) {
                // TN3270 found in this node.  Attempt to format the Tn3270 configuration data.
                // If the Global Parms node does not contain any data, we can't write the file.
                if ( tn3270GlobalParms != null ) {
                    if ((tn3270GlobalParms.getRowNumber() > 0)) {
                	    if( CimExtendedTrace.cvTrcLvl )
                            if ( zos ) {
                    		   cvTrace.information( "TCPIP: TN3270 is configured, calling " +
                               "TN3270Config.build()",
                               CLASS, "build" );
                            } else {
                                CimDefaultPlugin.cvTrace.information( "TCPIP: TN3270 is configured, calling " +
                                                                      "TN3270Config.build()",
                                                                      CLASS, "build" );
                            }
                        Tn3270data = TN3270Config.build(tn3270GlobalParms, tn3270PortInfo);
                    } 
                }          

                // Add the INCLUDE TN3270 to the Profile.Tcpip.
                tcpipProfile.addElement( ";                                                               ");
                tcpipProfile.addElement( ";===============================================================");
                tcpipProfile.addElement( "; Include the Telnet configuration file                         ");
                tcpipProfile.addElement( ";===============================================================");
                tcpipProfile.addElement( ";                                                               ");
                tcpipProfile.addElement( "INCLUDE " +pdsName+ "("+Tn3270member+")" );
                tcpipProfile.addElement( ";                                                               ");
            }
        }
        
        // Do the same for ports data, if available.
        if ( (basicPorts != null) && (basicPortRanges != null)) {
            // A ports member is built when either table has rows, but only if both tables exist.
            if ((basicPorts.getSize() + basicPortRanges.getSize() )  > 0 ) {
                
                if( CimExtendedTrace.cvTrcLvl )
                    if ( zos ) {
            		    cvTrace.information( "TCPIP: Calling PortsConfig.buildPortsFile()...",
                            CLASS, "build" );
                    } else {
                        CimDefaultPlugin.cvTrace.information( "TCPIP: Calling PortsConfig.buildPortsFile()...",
                                                              CLASS, "build" );
                    }
                
                portsData = PortsConfig.buildPortsFile( basicPorts, basicPortRanges);
                
                // Add the invocation of the ports configuration file to 
                // the Profile.Tcpip
                tcpipProfile.addElement( ";                                                               ");
                tcpipProfile.addElement( ";===============================================================");
                tcpipProfile.addElement( "; Include port reservations configuration file                  ");
                tcpipProfile.addElement( ";===============================================================");
                tcpipProfile.addElement( ";");
                tcpipProfile.addElement( "INCLUDE " +pdsName+ "("+portsMember+")");
                tcpipProfile.addElement( ";");
            }
        } 

        // Create TCPCONFIG statement, if turned "on"
        String restrictConfig = null;
        restrictConfig = tcpCustomizationData.getString("tcpDataModel.basic.restricttcp");
        // Only the exact lower-case "true" turns this on; a missing value throws.
        if ( restrictConfig.equals("true")){
            tcpipProfile.addElement("TCPCONFIG RESTRICTLOWPORTS");
        }

        // Create UDPCONFIG statement, if turned "on"
        restrictConfig = tcpCustomizationData.getString("tcpDataModel.basic.restrictudp");
        if ( restrictConfig.equals("true")){
            tcpipProfile.addElement("UDPCONFIG RESTRICTLOWPORTS");
        }

        // Write START statement to Profile Vector
        if (!startStmts.isEmpty()) {
            // START statements come after the HOME list, AUTOLOG and INCLUDE statements, once
            // every device has been defined.
            tcpipProfile.addElement( ";                                                               ");
            tcpipProfile.addElement( "; START: Starts a device that is currently stopped              ");
            tcpipProfile.addElement( ";                                                               ");
        
            for ( i=0; i<startStmts.size(); i++ )
                tcpipProfile.addElement( (String) startStmts.elementAt(i));
        }

        // Last records in the TCPIP start-up file  ===============================
        tcpipProfile.addElement(";");
        tcpipProfile.addElement(";===============================================================");
        tcpipProfile.addElement("; End of file ");
        tcpipProfile.addElement(";===============================================================");      
        
        // Release vector's extra capacity in an attempt to help memory management
        tcpipProfile.trimToSize();
            
        if ( omproute != null) 
            omproute.trimToSize();
        
        // Array positions must match profileIndex, portsIndex, tn3270Index and omprouteIndex.
        return( new Vector [] {tcpipProfile,portsData, Tn3270data, omproute} );
    }

    
    // Formats the statements for each ATM device
    private void format_ATM(int index) throws CimException {
        
        int     lisRow;    
        int     localIndex;
        
        String name = getDeviceName(index);
        // Column 3 of the device row is used here as the ATM PORTNAME.
        String pName = getPName(index);
        
        
        // Store table data related to the ATM device
        atmARPServers = tcpCustomizationData.getTable("tcpDataModel.netconnections.arpservers");
        if ( CimExtendedTrace.cvTrcLvl) {
            if (zos) {
                cvTrace.information(	"TCPIP: ARP Servers = " + atmARPServers.toString(),
        						CLASS, "format_ATM");                     
            } else {
                CimDefaultPlugin.cvTrace.information(	"TCPIP: ARP Servers = " + atmARPServers.toString(),
                                                        CLASS, "format_ATM");                     
            }
        }
        atmLIStable = tcpCustomizationData.getTable("tcpDataModel.netconnections.lis");

        if ( CimExtendedTrace.cvTrcLvl) {
            if (zos) {
                cvTrace.information(	"TCPIP: ATM LIS Table = " + atmLIStable.toString(),
        						CLASS, "format_ATM");                     
            } else {
                CimDefaultPlugin.cvTrace.information(	"TCPIP: ATM LIS Table = " + atmLIStable.toString(),
                                                        CLASS, "format_ATM");                     
            }
        }

        
        // Build the START statement and stow away in a Vector
        startStmts.addElement("START " + name);
            
        // for this item: get the table containing links
        // by fetching through the "devices" table
        links = getLinkTable(index);
        String lisName;
       
        // Fetch LIS PARAMETERS INFORMATION FOR THIS LINK, IF PRESENT        
        for ( int nRow = 0; nRow < links.getSize(); nRow++ ) {
            // First, see if this lis name has been found and processed before.  
            // If not, find it, and output its LIS name and subnetwork 
            // information.  If it can go to an ARP server, save
            // the ARP server information as well
            boolean localCopy = false;
            // Column 7 of the link row names the LIS. An empty string means the link has no LIS,
            // and such links are skipped here and get a plain LINK statement below.
            lisName = getLisName(nRow);
            if( !(lisName.equals("")) ){
                // The LIS name list spans all ATM devices in this build, so an LIS shared by
                // several devices or links gets its ATMLIS statement only once.
                for( localIndex=0; localIndex<local_lis_names.size(); localIndex++)
                    if ((local_lis_names.elementAt(localIndex)).equals(lisName))
                        localCopy = true;
                for( lisRow = 0; lisRow < atmLIStable.getRowNumber(); lisRow++ ) {
                    if( lisName.equals( getLISTableLISName(lisRow) ) ) {
                        boolean isLisFound = true;
                        if( localCopy == false ){
                            local_lis_names.addElement(lisName);
                            // The format is "ATMLIS name subnet mask", with subnet and mask taken
                            // as given from the LIS table. It is written directly into the
                            // profile, ahead of this device's DEVICE statement.
                            tcpipProfile.addElement("ATMLIS "+ lisName
                                               +" "+ getLISTableSubnetValue(lisRow)
                                               +" "+ getLISTableSubnetMask(lisRow) );
                        }
                        // Check for ARP information... if an ARP Server is associated with
                        // this LIS, write ARP Server information
                        String arpServerName = getLISTableArpSrvName(lisRow);
  
                        // Don't write anything if no ARP Server is designated
                        if( !(arpServerName.equals(""))  && !(arpServerName.equals("None")) ){ 
                            // Both an empty name and "None" mean no ARP server for this LIS.
                            boolean localArp  = false;
                            // First, see if this lis/arp combination has been found and processed before.  
                            // If not, process it.
                            String testName = lisName +" "+ arpServerName;
                            // The key is "LIS ARPserver", so the same pair seen from another link
                            // or device adds nothing more.
                            for( localIndex=0; localIndex<local_arp_names.size(); localIndex++)
                                if ((local_arp_names.elementAt(localIndex)).equals(testName))
                                    localArp = true;

                            if( localArp == false ){
                                local_arp_names.addElement(testName);
                                for( int i = 0; i < atmARPServers.getRowNumber(); i++ ) {
                                    if (getATMARPSrvName(i).equals(arpServerName)) {
                                        String ipAddress = getATMARPSrvIPAddr(i);
                                        // A server with an IP address gets an SVC entry followed
                                        // by an NSAP line. A server without one gets a PVC entry
                                        // that names its PVC.
                                        if( !( ipAddress.equals("") ) ){
                                            arpServer_stmts.
                                                addElement( "ATMARPSV "
                                                           + arpServerName +" "
                                                           + lisName +" "
                                                           + "SVC" +" "
                                                           + ipAddress );

                                            arpServer_stmts.
                                                addElement("   NSAP "
                                                          + getATMARPSrvNSAP(i) );
                                        } // end "if( !( ipAddress.equals(""))"
                                        else {
                                            arpServer_stmts.
                                                addElement( "ATMARPSV "
                                                            + arpServerName+" "
                                                            + lisName +" "
                                                            + "PVC" +" "
                                                            + getATMARPSrvPVCName(i) );
                                        }
                                    }
                                }
                            }   // end "if( localArp == false )"
                        }
                    }
                }
            }
        }
        
        
        //  Build DEVICE
        tcpipProfile.addElement("DEVICE "+ name 
                                + " ATM" +" "
                                + "PORTNAME "+ pName );

        // Unlike most device types, ATM writes a LINK for every row of its links table.
        for (int numLinks=0; numLinks < links.getSize(); numLinks++) {
            
            lisName = getLisName(numLinks);            

            linkName = getLinkName(numLinks);

//          If has LIS statement     
//          Create LINK statement using ATMLIS
            if ( lisName.equals("") == false ) { 
                tcpipProfile.addElement( "LINK "+ linkName +" "+ "ATM "+ 
                                         name +" "+ "LIS "+ lisName );
            } else{
                tcpipProfile.addElement( "LINK "+ linkName +" " +
                                         "ATM"+" "+
                                         name             );
            }
            // If has PVC statement(s)      
            linkType = getLinksATMLinkType(numLinks);
            // The PVC name and ATM link type come from columns 8 and 9 of the link row. An ATMPVC
            // statement is written only when the type is exactly "PVC".
            pvcName = getPVCName(numLinks);
                        
            // Create PVC statement if the ATM Link Type = "PVC"
            if (linkType.equals("PVC"))
                tcpipProfile.addElement( "ATMPVC "+ pvcName +" "+ linkName);

          
            // Add IP addr to home statement

            String tmp = getIPAddr(numLinks);
            for ( ; tmp.length() < 15; tmp += " ");
            
            homeStmts.addElement( tmp +" "+ linkName );
            // translate and the routing calls below read linkName, which must already hold this
            // link's name.
            translate(numLinks);

            // ATM is treated as a non point-to-point link. OSPF uses the non-broadcast interface
            // form, and any routing type other than OSPF or RIP falls back to a static subnet
            // route.
            if (routeType.equals("RB_DEF"))
                   non_PTP_link(numLinks);
            else if (routeType.equals("RB_OSPF"))
                   non_Broadcast_Routes(numLinks);
            else if (routeType.equals("RB_RIP"))
                   RIP_Routing(numLinks);
            else
                   non_PTP_link(numLinks);
        }
    }

    
    // Formats the statements for each CDLC device
    private void format_CDLC(int index) throws CimException {
        
        // Only the first link row is used for this device type; further rows in its links table
        // are ignored.
        deviceName = getDeviceName(index);
        deviceNum  = getDeviceNum(index);
        
        // for this item: get the table containing links
        // by fetching through the "devices" table
		links = getLinkTable(index);        

        linkName = getLinkName(0);
        ipAddr = getIPAddr(0);
        
        //  Build DEVICE
        tcpipProfile.addElement("DEVICE "+ deviceName 
                                + " CDLC"+ " "
                                + deviceNum   ); 

        // Build LINK        
        tcpipProfile.addElement("LINK "+ linkName +" "
                                + "CDLC"+" " 
                                + "0"+" "  
                                + deviceName                  );

        // Build SART
        startStmts.addElement("START "+ deviceName);

        
        // Add IP addr to home statement
        String tmp = ipAddr;
        for ( ; tmp.length() < 15; tmp += " ");
            
        homeStmts.addElement( tmp +" "+ linkName );

        // Point-to-point: under default routing each neighbor becomes a host route instead of a
        // subnet route.
        if (routeType.equals("RB_DEF"))
            PTP_link(0);
        else if (routeType.equals("RB_OSPF"))
            Broadcast_Routes(0);
        else if (routeType.equals("RB_RIP"))
            RIP_Routing(0);
        
        else
            PTP_link(0);
    }


    // Formats the statements for each CLAW device
    private void format_CLAW(int index) throws CimException {
        
        deviceName = getDeviceName(index);
        deviceNum  = getDeviceNum(index);
        String hostName   = getHostName(index);
        String wsName     = getWSName(index);
        
        // for this item: get the table containing links
        // by fetching through the "devices" table
		links = getLinkTable(index);        

        linkName = getLinkName(0);
        ipAddr = getIPAddr(0);

        tcpipProfile.addElement("DEVICE "+ deviceName     +" "+
                                "CLAW"+      " "                     +
                                deviceNum    +" "             +
                                hostName     +" "             +              
                                wsName       +" "+
                                "NONE"                  );

        // The CLAW link always uses link type "IP" and link number 0.
        tcpipProfile.addElement("LINK "+ linkName +" "+             
                                "IP"    +" "+             
                                "0"     +" "+
                                deviceName                 );

        // Build SART
        startStmts.addElement("START "+ deviceName);
        
        // Add IP addr to home statement
        String tmp = ipAddr;
        for ( ; tmp.length() < 15; tmp += " ");
            
        homeStmts.addElement( tmp +" "+ linkName );

        if (routeType.equals("RB_DEF"))
            PTP_link(0);
        else if (routeType.equals("RB_OSPF"))
            Broadcast_Routes(0);
        else if (routeType.equals("RB_RIP"))
            RIP_Routing(0);         
        else
            PTP_link(0);
    }


    // Formats the statements for each CTC device
    private void format_CTC(int index) throws CimException {
        
        deviceName = getDeviceName(index);
        deviceNum  = getDeviceNum(index);
        
        // for this item: get the table containing links
        // by fetching through the "devices" table
        links = getLinkTable(index);
                
        // Column 6 of the link row holds RB_READ or RB_WRITE, which getAdapterAddr turns into 0 or
        // 1 for the LINK statement.
        String deviceAdapter = getAdapterAddr(0);
        linkName = getLinkName(0);
        ipAddr = getIPAddr(0);
        
        //  Build DEVICE
        tcpipProfile.addElement("DEVICE " + deviceName
                                + " CTC "
                                + deviceNum           );
        //  Build LINK
        tcpipProfile.addElement("LINK " + linkName +" "
                                + "CTC"+" "
                                + deviceAdapter +" "
                                + deviceName          );

        // Build SART
        startStmts.addElement("START "+ deviceName);

        
        // Add IP addr to home statement
        String tmp = ipAddr;
        for ( ; tmp.length() < 15; tmp += " ");
            
        homeStmts.addElement( tmp +" "+ linkName );
    
        if (routeType.equals("RB_DEF"))
            PTP_link(0);
        else if (routeType.equals("RB_OSPF"))
            Broadcast_Routes(0);
        else if (routeType.equals("RB_RIP"))
            RIP_Routing(0);                 
        else
            PTP_link(0);
    }


    // Formats the statements for each HCH device

    private void format_HYPERChannel(int index) throws CimException {
        
        deviceName = getDeviceName(index);
        deviceNum  = getDeviceNum(index);
        
        // for this item: get the table containing links
        // by fetching through the "devices" table
		links = getLinkTable(index);        

        linkName = getLinkName(0);
        ipAddr = getIPAddr(0);
        
        tcpipProfile.addElement( "DEVICE "+ deviceName +" "
                                 + "HCH"+" "
                                 + deviceNum                 );
        
        // The TRANSLATE entries for this link are written right after its LINK statement.
        tcpipProfile.addElement("LINK "+ linkName +" "
                                + "HCH" +" "
                                + "0"  +" "
                                + deviceName                 );
                                     
        // Build SART
        startStmts.addElement("START "+ deviceName);
        // Create TRANSLATE entry if necessary
        translate(0);

        // Add IP addr to home statement
        String tmp = ipAddr;
        for ( ; tmp.length() < 15; tmp += " ");
            
        homeStmts.addElement( tmp +" "+ linkName );

        // Create ROUTE or OMPROUTE entries
        if (routeType.equals("RB_DEF"))
            non_PTP_link(0);
        else if (routeType.equals("RB_OSPF"))
            non_Broadcast_Routes(0);
        else if (routeType.equals("RB_RIP"))
            RIP_Routing(0);     
	    else
            non_PTP_link(0);
    }


    // Formats the statements for each LCS/OSA device
    private void format_LCSOSA(int index) throws CimException {
        
        deviceName = getDeviceName(index);
        deviceNum  = getDeviceNum(index);
        
        // Build DEVICE
        tcpipProfile.addElement("DEVICE " + deviceName +" "
                                + "LCS"   +" "
                                + deviceNum           );

        // Build SART
        startStmts.addElement("START "+ deviceName);

        // Fetch LINK PARAMETERS INFORMATION
        // for this item: get the table containing links
        // by fetching through the "devices" table
        links = getLinkTable(index);
        
        // LCS or OSA writes a LINK for every link row, each with its own protocol and link number
        // from columns 5 and 2.
        for (int numLinks=0; numLinks < links.getSize(); numLinks++) {
            linkName = getLinkName(numLinks);

            // Build LINK for each link within this device
            tcpipProfile.addElement( "LINK "+ linkName               +" "+
                                     getLinkProtocol(numLinks)+" "
                                     // Fetch Link Protocol
                                     + getLinkNum(numLinks)       +" "
                                     // Fetch Link Number
                                     + deviceName                        );

            // Add IP addr to home statement
            String tmp = getIPAddr(numLinks);
            for ( ; tmp.length() < 15; tmp += " ");
            
            homeStmts.addElement( tmp +" "+ linkName );

            // Create TRANSLATE entry if necessary
            translate(numLinks);
       
        // Under OSPF this link uses the broadcast interface form, unlike ATM and HYPERchannel.
        if (routeType.equals("RB_DEF"))
           non_PTP_link(numLinks);
        else if (routeType.equals("RB_OSPF"))
           Broadcast_Routes(numLinks);
        else if (routeType.equals("RB_RIP"))
           RIP_Routing(numLinks); 
           
        else
           non_PTP_link(numLinks);
        }

        
    }


    // Formats the statements for each MPCIPA device
    private void format_MPCIPA(int index) throws CimException {
        
        deviceName = getDeviceName(index);
        deviceNum  = getDeviceNum(index);
        
        // for this item: get the table containing links
        // by fetching through the "devices" table
        links = getLinkTable(index);
        
        linkName = getLinkName(0);
        ipAddr = getIPAddr(0);
                
        tcpipProfile.addElement("DEVICE "+ deviceName +" "
                                + "MPCIPA"             );

        // The mapped protocol (IPAQENET or IPAQTR) is what later selects MTU 1500 or 2048 in the
        // route writers.
        tcpipProfile.addElement("LINK "+ linkName +" "
                                + getLinkProtocol(0) +" "
                                + deviceName                );
                                
        // Build SART
        startStmts.addElement("START "+ deviceName);
        

        // Add IP addr to home statement
        String tmp = ipAddr;
        for ( ; tmp.length() < 15; tmp += " ");
        
        homeStmts.addElement( tmp +" "+ linkName );
       
        if (routeType.equals("RB_DEF"))
            non_PTP_link(0);
        else if (routeType.equals("RB_OSPF"))
            Broadcast_Routes(0); 
        else if (routeType.equals("RB_RIP"))
            RIP_Routing(0);      
        
        else
            non_PTP_link(0);

    }


    // Formats the statements for each MPCOSA device
    private void format_MPCOSA(int index) throws CimException {
        
        deviceName = getDeviceName(index);
        deviceNum  = getDeviceNum(index);
        
        // for this item: get the table containing links
        // by fetching through the "devices" table
        links = getLinkTable(index);
                
        linkName = getLinkName(0);
        ipAddr = getIPAddr(0);
        
        tcpipProfile.addElement("DEVICE "+ deviceName +" "
                                + "MPCOSA");

        // The mapped protocols OSAENET and OSAFDDI match none of the MTU checks, so routes for
        // this device always use MTU 65535.
        tcpipProfile.addElement( "LINK "+ linkName +" "
                                + getLinkProtocol(0) +" "
                                + "0"       +" "
                                + deviceName             );
                                
        // Build SART
        startStmts.addElement("START "+ deviceName);
        
        // Add IP addr to home statement
        String tmp = ipAddr;
        for ( ; tmp.length() < 15; tmp += " ");
        
        homeStmts.addElement( tmp +" "+ linkName );

        if (routeType.equals("RB_DEF"))
               non_PTP_link(0);
        else if (routeType.equals("RB_OSPF"))    
            non_Broadcast_Routes(0);
        else if (routeType.equals("RB_RIP"))
            RIP_Routing(0);
        else
            non_PTP_link(0);
    }

    // Formats the statements for each MPCPTP device
    private void format_MPCPTP(int index) throws CimException {
        
        deviceName = getDeviceName(index);
        deviceNum  = getDeviceNum(index);
        
        // for this item: get the table containing links
        // by fetching through the "devices" table
        links = getLinkTable(index);
        
        linkName = getLinkName(0);
        ipAddr = getIPAddr(0);
        
        tcpipProfile.addElement("DEVICE "+ deviceName +" "
                                + "MPCPTP");
        tcpipProfile.addElement("LINK "+ linkName +" "
                                + "MPCPTP" +" "
                                + deviceName              );
                                
        // Build SART
        startStmts.addElement("START "+ deviceName);
        
        // Add IP addr to home statement
        String tmp = ipAddr;
        for ( ; tmp.length() < 15; tmp += " ");
        
        homeStmts.addElement( tmp +" "+ linkName );

        if (routeType.equals("RB_DEF"))
               non_PTP_link(0);
        else if (routeType.equals("RB_OSPF"))  
               Broadcast_Routes(0);
        else if (routeType.equals("RB_RIP"))
               RIP_Routing(0);
        else
            non_PTP_link(0);
    }


    // Formats the statements for each SNA LU0 device
    private void format_SNALU0(int index) throws CimException {
        
        deviceName = getDeviceName(index);
        deviceNum  = getDeviceNum(index);
        
        luName = getLUName(index);
        procName = getPName(index);
        
        // for this item: get the table containing links
        // by fetching through the "devices" table
		links = getLinkTable(index);        
                
	getAdapterAddr(0);
	linkName = getLinkName(0);
        ipAddr = getIPAddr(0);
        
        
        // SNA LU 0 devices carry the LU name from column 4 and the procedure name from column 3.
        tcpipProfile.addElement("DEVICE "+ deviceName     +" "+
                                "SNAIUCV"    +" "+
                                "SNALINK"        +" "+
                                luName       +" "+
                		procName);

        tcpipProfile.addElement("LINK "+ linkName +
				" SAMEHOST"      +
                                " 0"        +" " +
                                deviceName               );

        // Build SART
        startStmts.addElement("START "+ deviceName);
        
        // Add IP addr to home statement
        String tmp = ipAddr;
        for ( ; tmp.length() < 15; tmp += " ");
        
        homeStmts.addElement( tmp +" "+ linkName );
                   
        if (routeType.equals("RB_DEF"))
               PTP_link(0);
        else if (routeType.equals("RB_OSPF"))
               Broadcast_Routes(0);
        else if (routeType.equals("RB_RIP"))
               RIP_Routing(0);         
        else
            PTP_link(0);
    }


    // Formats the statements for each SNA LU6.2 device
    private void format_SNALU62(int index) throws CimException {
        
        deviceName = getDeviceName(index);
        deviceNum  = getDeviceNum(index);
        
        procName = getPName(index);
        
        // for this item: get the table containing links
        // by fetching through the "devices" table
		links = getLinkTable(index);        
                
        getAdapterAddr(0);
        linkName = getLinkName(0);
        ipAddr = getIPAddr(0);
        
        
        tcpipProfile.addElement("DEVICE "+ deviceName     +" "+
                                "SNALU62 "      +
                    		procName);

        tcpipProfile.addElement("LINK "+ linkName +
				" SAMEHOST"      +
                                " 0"        +" " +
                                deviceName               );
        // Build SART
        startStmts.addElement("START "+ deviceName);

        // Add IP addr to home statement
        String tmp = ipAddr;
        for ( ; tmp.length() < 15; tmp += " ");
        
        homeStmts.addElement( tmp +" "+ linkName );
    
        if (routeType.equals("RB_DEF"))
               PTP_link(0);
        else if (routeType.equals("RB_OSPF"))
               Broadcast_Routes(0);         
        else if (routeType.equals("RB_RIP"))
               RIP_Routing(0);
        else
            PTP_link(0);
    }


    // Formats the statements for each VIPA device
    private void format_VIPA(int index) throws CimException {
        
        // A VIPA device has no device number and gets no START statement. Under direct or default
        // routing it adds no route, so it never sets route_found.
        deviceName = getDeviceName(index);
        
        // for this item: get the table containing links
        // by fetching through the "devices" table
		links = getLinkTable(index);        

        linkName = getLinkName(0);
        ipAddr = getIPAddr(0);
        
        tcpipProfile.addElement(	"DEVICE "+ deviceName 	+" "+ 
                                	"VIRTUAL"       		+" "+ 
            			"1" 					);
                                        
        tcpipProfile.addElement( 	"LINK "+ linkName       +" "+
                                 	"VIRTUAL" 	+" "+
                                 	"1"        	+" "+
                                 	deviceName            	);
        
        
        // Add IP addr to home statement
        String tmp = ipAddr;
        for ( ; tmp.length() < 15; tmp += " ");
        
        homeStmts.addElement( tmp +" "+ linkName );
    
        // RIP writes a plain INTERFACE entry with a fixed MTU and no neighbor lines, not
        // RIP_INTERFACE. omproute is non-null here because RIP routing made build create it.
        if (routeType.equals("RB_RIP")) {
            omproute.addElement("INTERFACE IP_ADDRESS = " + ipAddr);
            omproute.addElement("   NAME = " + linkName);
            // Send the USERMASK, if available...
            omproute.addElement("   SUBNET_MASK = "+ getMask(0));
            omproute.addElement("   MTU = 65535");
            omproute.addElement(";");
        }
        else 
            if (routeType.equals("RB_OSPF"))
                Broadcast_Routes(0);
    }


    // Formats the statements for each X.25 NPSI device
    private void format_X25NPSI(int index) throws CimException {
        
        deviceName = getDeviceName(index);
        deviceNum  = getDeviceNum(index);
        
        procName = getPName(index);
        
        // for this item: get the table containing links
        // by fetching through the "devices" table
		links = getLinkTable(index);        
                
        getAdapterAddr(0);
        linkName = getLinkName(0);
        ipAddr = getIPAddr(0);
        
        
        tcpipProfile.addElement(	"DEVICE "+ deviceName     +" "+
                                "X25NPSI "      +
                    		procName);

        tcpipProfile.addElement( 	"LINK "+ linkName +
				" SAMEHOST"      +
                                " 0"        +" " +
                                deviceName               );
        // Build SART
        startStmts.addElement( "START "+ deviceName);

        // Add IP addr to home statement
        String tmp = ipAddr;
        for ( ; tmp.length() < 15; tmp += " ");
        
        homeStmts.addElement( tmp +" "+ linkName );
                   
        if (routeType.equals("RB_DEF"))
               PTP_link(0);
        else if (routeType.equals("RB_OSPF"))     
            Broadcast_Routes(0);
        else if (routeType.equals("RB_RIP"))
            RIP_Routing(0);
        else
            PTP_link(0);
    }


    //Methods to configure each type of type of link inhabited by the device

    // =======================================================================
    // Configures the method of linking two hosts
    // where a point to point device is configured
    // Stores routes into vector
    private void PTP_link(int index) throws CimException {
        
       
    	// Writes one host route per neighbor of the link. A link with no neighbor rows adds
    	// nothing and leaves route_found unchanged.
    	String ipAddr2;
        // May be null when no routers table is configured; the check below skips default-route
        // matching then.
        CimTable defaultRouters = getDefaultRouters();          
            
        // for this item: get the table neighbors
        // by fetching through the "links" table
	    neighbors = getNeighbors(index);
    
        // Add route information to Vector
        
        for (int i=0; i < neighbors.getSize(); i++) {
            ipAddr2 = getNeighborAddr(i);
            routes.addElement( "ROUTE "+ ipAddr2 +" "
                            + "HOST = "+ linkName +" "
                            + "MTU 65535"                 );
	    // Must be set for every added route, or build drops the routes vector.
	    route_found = true;

            // When default routes are required and this neighbor is a
            // default router, remember it for a ROUTE DEFAULT statement
            
            if (DefaultRouteRequired && (defaultRouters != null) ) { 
                for (int rowNumber = 0; 
                    rowNumber < defaultRouters.getRowNumber();
                    rowNumber++) {
                 
                        String defaultRouterIP = (String) defaultRouters.getCell(0, rowNumber);
                    
                        // On a point-to-point link a default router is matched by exact string
                        // equality with the neighbor address, not by subnet.
                        if(defaultRouterIP.equals(ipAddr2)) {
                            defaultRouteLinks.addElement(defaultRouterIP +" "+ linkName);
                        }  
                }
            }     
        }
    }


    // =======================================================================
    // Configures the method of linking two (2) hosts
    // where a Non-point to point device is configured

    private void non_PTP_link(int index) throws CimException {

        CimTable defaultRouters = getDefaultRouters();                    
        String linkIP   = getIPAddr(index);
        // When the link has no mask of its own this is the classful default, so the subnet route
        // and the default-router match use it too.
        String linkMask = getMask(index);

        // When default routes are required, a default router on the
        // same subnet as this link is reached over this link
        if (DefaultRouteRequired && (defaultRouters != null) ) { 
            for (int rowNumber = 0; 
                rowNumber < defaultRouters.getRowNumber();
                rowNumber++) {
             
                    String defaultRouterIP = (String) defaultRouters.getCell(0, rowNumber);
                
                    if (AND_with_Mask(linkIP, linkMask).equals(AND_with_Mask(defaultRouterIP, linkMask))) {
                        defaultRouteLinks.addElement(defaultRouterIP +" "+ linkName);
                    }  
            }
        }     

        // ----------------------------------------------------------
        // Routes require MTU size first.
        // Select MTU value
        String mtu = getLinkProtocol(index);
   
        // The MTU comes from the mapped protocol keyword: token ring 2048, IPAQENET 1500, anything
        // else 65535. Changing the keywords in getLinkProtocol changes these MTUs.
        if (mtu.equals("IBMTR") || 
            mtu.equals("IPAQTR")) {
            routes.addElement( "ROUTE "+ AND_with_Mask(linkIP, linkMask)    +" "
            		 +  linkMask       +" "
            		 +  "= "+ linkName        +" " 
            		 +  "MTU 2048"              );
        } else if (mtu.equals("IPAQENET")) {
            routes.addElement( "ROUTE "+ AND_with_Mask(linkIP, linkMask)  +" "
            		 +  linkMask     +" "
            		 +  "= "+ linkName      +" " 
            		 +  "MTU 1500"               );
        } else {
                routes.addElement( "ROUTE "+ AND_with_Mask(linkIP, linkMask)    +" "
                		 +  linkMask       +" "
                		 +  "= "+ linkName        +" " 
                		 +  "MTU 65535"                 );
        }
        // ----------------------------------------------------------
        route_found = true;
        
    }

    /**
     * Appends an OSPF_INTERFACE block to omproute, which exists whenever routing is OSPF.
     * deviceType must already hold the current device's type.
     */
    private void Broadcast_Routes(int i) {
        
            omproute.addElement("OSPF_INTERFACE IP_ADDRESS = " + getIPAddr(i));
            omproute.addElement("   NAME = " + linkName);
            // Send the USERMASK, if available, otherwise send default
            omproute.addElement("   SUBNET_MASK = " + getMask(i) );
            // Only point-to-point types list their neighbors, as DESTINATION_ADDR lines. Other
            // types never read the neighbors table here.
            if (deviceType.equalsIgnoreCase("CTC") |
                    deviceType.equalsIgnoreCase("CLAW") |
                    deviceType.equalsIgnoreCase("CDLC") |
                    deviceType.equalsIgnoreCase("SNA LU 0") |
                    deviceType.equalsIgnoreCase("SNA LU 6.2") |
            deviceType.equalsIgnoreCase("X.25 NPSI")) {

                neighbors = getNeighbors(i);
        
                for (int nRow = 0; nRow < neighbors.getSize(); nRow++) {
                    String destAddress = getNeighborAddr(nRow);    
                    omproute.addElement("   DESTINATION_ADDR = " + destAddress );   
                }
            }      
            
            // Select MTU value
            String mtu = getLinkProtocol(i);
       
            if (mtu.equals("IBMTR") || 
                mtu.equals("IPAQTR")) {
                omproute.addElement("   MTU = 2048");                	
            } else if (mtu.equals("IPAQENET")) {
                omproute.addElement("   MTU = 1500");
            } else {
                omproute.addElement("   MTU = 65535");
            }
            // The lone ";" ends each interface block in the OMPROUTE file.
            omproute.addElement(";");
    }

    /**
     * The MTU is fixed at 65535 here, whatever the link protocol.
     */
    private void non_Broadcast_Routes(int i) {
 
            omproute.addElement("OSPF_INTERFACE IP_ADDRESS = " + getIPAddr(i));
            omproute.addElement("   NAME = " + linkName);
            // Send the USERMASK, if available, otherwise send default
            omproute.addElement("   SUBNET_MASK = " + getMask(i) );
            omproute.addElement("   NON_BROADCAST = YES");
            // Select MTU value
            omproute.addElement("   MTU = 65535");
            
            neighbors = getNeighbors(i);
        
            for (int nRow = 0; nRow < neighbors.getSize(); nRow++) {
            	
                String destAddress = getNeighborAddr(nRow); 
                String local_routerType = getDesignatedRouter(nRow);
                
                // Column 1 of the neighbor row must be exactly "RB_DESIGNATED" to give a
                // DR_NEIGHBOR line; any other value gives NO_DR_NEIGHBOR.
                if ( local_routerType.equals("RB_DESIGNATED") )
                    omproute.addElement("   DR_NEIGHBOR = " + destAddress );
                else    
                    omproute.addElement("   NO_DR_NEIGHBOR = " + destAddress );
            }
            
            omproute.addElement(";");
    }  


    private void RIP_Routing(int i) {
        
	    omproute.addElement("RIP_INTERFACE IP_ADDRESS = " + getIPAddr(i));
        omproute.addElement("   NAME = " + linkName);
            // Send the USERMASK, if available, otherwise send default
            omproute.addElement("   SUBNET_MASK = " + getMask(i) );
            String mtu = getLinkProtocol(i);
            // Select MTU value
       
            if (mtu.equals("IBMTR") || 
                mtu.equals("IPAQTR")) {
                omproute.addElement("   MTU = 2048");                	
            } else if (mtu.equals("IPAQENET")) {
                omproute.addElement("   MTU = 1500");
            } else {
                omproute.addElement("   MTU = 65535");
            }
        
            // The neighbors table is fetched for every type, but it is only read for the types
            // tested below. Other types may have a null table here without error.
            neighbors = getNeighbors(i);
            // ATM, HYPERchannel and MPCOSA list their neighbors as NEIGHBOR lines. The
            // point-to-point types use DESTINATION_ADDR instead, and any other type gets neither.
            if ( deviceType.equalsIgnoreCase("ATM") |
                 deviceType.equalsIgnoreCase("HYPERchannel") |
                 deviceType.equalsIgnoreCase("MPCOSA") )   {
                                
                for (int nRow = 0; nRow < neighbors.getSize(); nRow++) {
                    String destAddress = getNeighborAddr(nRow);    
                    omproute.addElement("   NEIGHBOR = " + destAddress );
                }  
            } else {
                if (deviceType.equalsIgnoreCase("CTC") |
                    deviceType.equalsIgnoreCase("CLAW") |
                    deviceType.equalsIgnoreCase("CDLC") |
                    deviceType.equalsIgnoreCase("SNA LU 0") |
                    deviceType.equalsIgnoreCase("SNA LU 6.2") |
                    deviceType.equalsIgnoreCase("X.25 NPSI")) {
        
                    for (int nRow = 0; nRow < neighbors.getSize(); nRow++) {
                        String destAddress = getNeighborAddr(nRow);    
                        omproute.addElement("   DESTINATION_ADDR = " + destAddress );
                    }      
                }
            }
            omproute.addElement(";");
        }

    
// =======================================================================
    // Writes a TRANSLATE statement for each entry in the
    // translation table of the given link

    private void translate(int index) { 

		// Column 11 of the link row holds this table. Each entry gives a TRANSLATE line followed
		// by three continuation lines indented by 10 spaces: protocol, physical address and link
		// name.
		translations = getTranslations(index);
                
        for (int i=0; i < translations.getSize(); i++) {
            tcpipProfile.addElement("TRANSLATE " + getTransIPAddr(i));
            tcpipProfile.addElement("          " + getTransProtocol(i));
            tcpipProfile.addElement("          " + getTransPhysAddr(i));
            tcpipProfile.addElement("          " + linkName);          
        }
    }
    
    
// =======================================================================
    // INTERNAL METHODS

    // Returns the link's subnet mask; when none is given, the classful
    // default mask for the link's IP address is used
    private String getMask(int index) {
        
        // Column 4 of the link row. Only an empty string triggers the classful default, and the IP
        // address must then contain a "." with a numeric first octet, or this throws.
        String mask = getSubnetMask(index);
        if( mask.equals("") ) {
        	String linkIP = getIPAddr(index);
        	int    class_Address = Integer.parseInt(linkIP.substring(0,linkIP.indexOf(".")));
        		if (class_Address < 128)
        			mask =  "255.0.0.0";
        		else if (class_Address < 192)
        			mask =  "255.255.0.0";
        		else if (class_Address < 224)
        			mask =  "255.255.255.0";
        		else
        			mask =  "0.0.0.0";
        }
        return mask;
    }                   
    

    // Bitwise AND of a dotted IPv4 address with a dotted mask
    private String AND_with_Mask(String ipaddr, String mask) {
        // Both strings need at least four dot-separated numeric parts; fewer throws and extra
        // parts are ignored.
        StringTokenizer ipaddr_str = new StringTokenizer(ipaddr, ".");
        StringTokenizer mask_str = new StringTokenizer(mask, ".");
        
        int[] ipaddr_number =
            new int[] { ( Integer.parseInt(ipaddr_str.nextToken())
                          & Integer.parseInt(mask_str.nextToken())),
                        ( Integer.parseInt(ipaddr_str.nextToken())
                          & Integer.parseInt(mask_str.nextToken())),
                        ( Integer.parseInt(ipaddr_str.nextToken())
                          & Integer.parseInt(mask_str.nextToken())),
                        ( Integer.parseInt(ipaddr_str.nextToken())
                          & Integer.parseInt(mask_str.nextToken())) };
        
        return ( new StringBuffer().append(ipaddr_number[0]).append(".")
                 .append(ipaddr_number[1]).append(".")
                 .append(ipaddr_number[2]).append(".")
                 .append(ipaddr_number[3])         .toString() );
    }
                                            
      
    // Macro to pull default routes data
    private CimTable getDefaultRouters() throws CimException {

        CimTable defaultRouters = null;

		// Column 0 of each row of this table is a router IP address. The result is null when the
		// table is absent, and both route writers check for that.
		defaultRouters = tcpCustomizationData.getTable("tcpDataModel.basic.routers");
        
    	return defaultRouters;        
    }


    // Macro to pull DeviceName
    private String getDeviceName ( int thisDevice ) {
        // Device row columns used in this class: 0 type, 1 name, 2 number, 3 procedure name, 4 LU
        // name, 5 host name, 6 workstation name, 7 ATM link type, 8 links table.
        return (String) devices.getCell(1, thisDevice);
    }

         
    // Macro to pull DeviceNum
    private String getDeviceNum ( int thisDevice ) {
        return (String) devices.getCell(2, thisDevice);
    }

       
    // Macro to pull procedure name
     private String getPName(int thisDevice) {
        return (String) devices.getCell(3, thisDevice);
    }

   
    // Macro to pull LUName
    private String getLUName ( int thisDevice ) {
        return (String) devices.getCell(4, thisDevice);
    }


    // Macro to pull HostNames
    private String getHostName(int thisDevice) {
        return (String) devices.getCell(5, thisDevice); 
    }

      
    // Macro to pull WSNames
     private String getWSName( int thisDevice ) {
        return (String) devices.getCell(6, thisDevice); 
    }

   
    // Macro to pull ATMLinkType
    private String getATMLinkType( int thisDevice ) {
        return (String) devices.getCell(7, thisDevice); 
    }

   
    // Macro to pull LinkTables

    private CimTable getLinkTable( int thisDevice ) {
        return (CimTable) devices.getCell(8, thisDevice);
    }

 
    // Macro to pull LinkNames
    private String getLinkName( int thisLink ) {
        // Link row columns used in this class: 0 name, 2 link number, 3 IP address, 4 mask, 5
        // protocol, 6 adapter, 7 LIS name, 8 PVC name, 9 ATM link type, 10 neighbors table, 11
        // translations table.
        return (String) links.getCell(0, thisLink);
    }

    // Macro to pull LinkNums
    private String getLinkNum( int thisLink ) {
        return (String) links.getCell(2, thisLink);
    }

   
    // Macro to pull IPAddr
    private String getIPAddr( int thisLink ) {
        return (String) links.getCell(3, thisLink);
    }

    // Macro to pull SubnetMask
    private String getSubnetMask( int thisLink ) {
        return (String) links.getCell(4, thisLink);
    }

   
    // Macro to pull LinkProtocol
    private String getLinkProtocol( int thisLink ) {
        // The mapping depends on the deviceType field, so it must hold the current device's type.
        // Values that match no case are returned unchanged.
        String prot = (String) links.getCell(5, thisLink);
        
        // Map the GUI name representation to the
        // PROFILE.TCPIP link protocol keyword
        
        if (deviceType.equalsIgnoreCase("MPCOSA")) {
            
            // Matching ignores case, so "ETHERNET" and "Ethernet" map the same way for every
            // device type.
            if (prot.equalsIgnoreCase("Ethernet"))
                prot = "OSAENET";
            else if (prot.equalsIgnoreCase("FDDI"))
                prot = "OSAFDDI";
        }
        else if (deviceType.equalsIgnoreCase("MPCIPA")) {
            
            if (prot.equalsIgnoreCase("ETHERNET"))
                prot = "IPAQENET";
            else if (prot.equalsIgnoreCase("IBMTR"))
                prot = "IPAQTR";
        }
        else {
            if (prot.equalsIgnoreCase("Ethernet"))
                prot = "ETHERNET";
            else if (prot.equalsIgnoreCase("IEEE802_3"))
                prot = "802.3";
            else if (prot.equalsIgnoreCase("Ethernet_IEEE802_3"))
                prot = "ETHEROR802.3";
            else if (prot.equalsIgnoreCase("IBMTokenRing"))
                prot = "IBMTR";
            else if (prot.equalsIgnoreCase("FDDI"))
                prot = "FDDI";
        }
        
        // Route and OMPROUTE MTU selection compares against these mapped keywords, not the values
        // as entered.
        return prot;
    }

   
    // Macro to pull AdapterAddresses
    private String getAdapterAddr( int thisLink ) {
        String addr = (String) links.getCell(6, thisLink);
        
        // The comparison is exact and case-sensitive. Any other value, including one already
        // numeric, is passed through as it is.
        if (addr.equals( "RB_READ" ))
            addr = "0";
        else if (addr.equals( "RB_WRITE" ))
            addr = "1";

        return addr;
    }

    
    // Macro to pull LisNames
    private String getLisName( int thisLink ) {
        return (String) links.getCell(7, thisLink);
    }

   
    // Macro to pull LIS PVC Name
    private String getPVCName( int thisLink ) {
        return (String) links.getCell(8, thisLink);
    }
     
   
    // Macro to pull LINKS ATMLinkType
    private String getLinksATMLinkType( int thisLink ) {
        return (String) links.getCell(9, thisLink);
    }


    // Macro to pull NEIGHBOR information
    private CimTable getNeighbors( int thisDevice ) {
        // The argument is a row of the current links table; neighbors are kept per link.
        return (CimTable) links.getCell(10, thisDevice);
    }

      
    // Macro to pull NeighborAddrs
    private String getNeighborAddr( int thisLink ) {
        return (String) neighbors.getCell(0, thisLink);
    }

    //Macro to pull DesignatedRouters
    private String getDesignatedRouter( int rowNumber ) {
        // Reads the neighbors table last fetched into the field, so it follows the getNeighbors
        // call for the same link.
        return (String) neighbors.getCell(1, rowNumber);
    }


    // Macro to pull TRANSLATION information
    private CimTable getTranslations( int thisDevice ) {
        return (CimTable) links.getCell(11, thisDevice);
    }

      
    // Macro to pull TranslationIPAddrs
    private String getTransIPAddr( int thisLink ) {
        return (String) translations.getCell(0, thisLink);
    }


    // Macro to pull TranslationProtocols
    private String getTransProtocol( int thisLink ) {
        return (String) translations.getCell(1, thisLink);
    }


    // Macro to pull TranslationPhysAddrs
    private String getTransPhysAddr( int thisLink ) {
        return (String) translations.getCell(2, thisLink);
    }
    

    // Macro to pull ATM ARPServer Name
    private String getATMARPSrvName( int thisLink ) {
        return (String) atmARPServers.getCell(0, thisLink);
    }

    
    // Macro to pull ATM ARPServer Type
    private String getATMARPSrvType( int thisLink ) {
        return (String) atmARPServers.getCell(1, thisLink);
    }
    

    // Macro to pull ATM ARPServer PVC Name
    private String getATMARPSrvPVCName( int thisLink ) {
        return (String) atmARPServers.getCell(2, thisLink);
    }
    

    // Macro to pull ATM ARPServer IP Address
    private String getATMARPSrvIPAddr( int thisLink ) {
        return (String) atmARPServers.getCell(3, thisLink);
    }
      
    // Macro to pull ATM ARPServer NSAP Address
    private String getATMARPSrvNSAP( int thisLink ) {
        return (String) atmARPServers.getCell(4, thisLink);
    }
    

    // Macro to pull ATM LIS Table's LIS Names
    private String getLISTableLISName( int thisLink ) {
        return (String) atmLIStable.getCell(0, thisLink);
    }
    

    // Macro to pull ATM LIS Table's LIS SubnetValues
    private String getLISTableSubnetValue( int thisLink ) {
        return (String) atmLIStable.getCell(1, thisLink);
    }
    

    // Macro to pull ATM LIS Table's LIS SubnetMask Values
    private String getLISTableSubnetMask( int thisLink ) {
        return (String) atmLIStable.getCell(2, thisLink);
    }
    

    // Macro to pull ATM LIS Table's LIS ArpSrvNames
    private String getLISTableArpSrvName( int thisLink ) {
        return (String) atmLIStable.getCell(3, thisLink);
    }
    
          
} // end class
