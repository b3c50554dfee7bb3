/*
 * Generates the text of a TCPIP.DATA configuration file as a vector of record strings from a
 * CimDirectoryData model. The static build method reads the basic settings (job name, host name,
 * domain, dataset prefix, name servers) and the FTP server and client tables. It then appends
 * fixed comment banners, each followed by its statement line, in a fixed order. An empty host or
 * domain value produces a bare keyword preceded by explanatory comment lines. DBCS translation
 * table names found in either FTP table are merged into one LOADDBCSTABLES section that names each
 * table at most once.
 */
package com.ibm.tcp;

import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;

import java.util.Date;
import java.util.Vector;

/**
 * Has no instance state; build keeps all of its working data in local variables and returns a new
 * vector on each call.
 */
public class TcpDataConfig {
    private static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n5694-A01  (C) Copyright Example Vendor 2001, 2004\n" +
    		"All Rights Reserved\nUS Government Users Restricted Rights -\n"+
    		"Use, duplication or disclosure restricted by\n"+
    		"GSA ADP Schedule Contract with the Example Vendor.\n";
 
    private static final boolean DEBUG = false;

    /** <p>build</p>
     * This method builds and returns a vector object consisting of the contents
     * of the new TCPIP.DATA file based on the passed in directory data.
     * @param  data  The CimDirectoryData containing the data for the TCPIP.DATA file.
     * @return  a vector containing the records of the new TCPIP.DATA file.
	 * @throws CimException 
     */
    public static Vector build(CimDirectoryData data) throws CimException {
	    // Records are appended in output order, and each element is one String record with no line
	    // terminator added.
	    Vector result = new Vector();
	    // Fetch TCP/IP prefix for file data sets
	    String userPrefix = data.getString("tcpDataModel.basic.dsprefix");
	    // Only a missing key, which returns null, falls back to TCPIP; an empty value is not
	    // replaced and is written after the DATASETPREFIX keyword as it stands.
	    if (userPrefix == null)
	        userPrefix = "TCPIP";
	    // Get host name from directory data 
	    String hostName = data.getString("tcpDataModel.basic.hostname");
	    // Get domain name from directory data 
	    String domainName = data.getString("tcpDataModel.basic.domainname");
	    // Get TCP/IP job name from directory data 
	    String tcpipJobName = data.getString("tcpDataModel.basic.jobname");
	    // Get nameservers address info from model 
	    CimTable nsTable = data.getTable("tcpDataModel.basic.nameservers");
	    // Get ftp server info from model 
	    CimTable ftpServerInfo = data.getTable("tcpDataModel.ftp.serverInfo");
	    // Get ftp client info from model 
	    CimTable ftpClientInfo = data.getTable("tcpDataModel.ftp.clientInfo");
	    // The timestamp is taken once and formatted with Date.toString, which uses the JVM's
	    // default time zone, for the DATE CREATED header line.
	    Date now = new Date();
	    // One loop counter is reused by the name server loop and by both FTP table loops.
	    int i;
	    result.addElement("; TCPIP.DATA                                                            ");
	    result.addElement("; ==========                                                            ");
	    result.addElement("; This file specifies configuration information required by TCP/IP      ");
	    result.addElement("; client and server programs.                                           ");
	    result.addElement(";                                                                       ");
	    result.addElement("; DATE CREATED = " + now.toString());
	    result.addElement(";                                                                       ");
	    result.addElement("; COPYRIGHT = NONE                                                      ");
	    result.addElement(";                                                                       ");
	    result.addElement("; TCPIPJOBNAME statement                                                ");
	    result.addElement("; ======================                                                ");
	    result.addElement("; TCPIPJOBNAME specifies the name of the started procedure that was     ");
	    result.addElement("; used to start the TCPIP address space.  TCPIP is the default.         ");
	    result.addElement(";                                                                       ");
	    // No default is applied to the job name, unlike the dataset prefix, so string
	    // concatenation writes a null value as the word null.
	    result.addElement("TCPIPJOBNAME " + tcpipJobName);
	    result.addElement(";                                                                       ");
	    result.addElement("; HOSTNAME statement                                                    ");
	    result.addElement("; ==================                                                    ");
	    result.addElement("; HOSTNAME specifies the TCP host name of this system as it is known in ");
	    result.addElement("; the IP network.                                                       ");
	    result.addElement(";                                                                       ");
	    // equals is called directly on hostName, so the value must be non-null here. An empty
	    // value emits the bare HOSTNAME keyword after two comment lines explaining the default.
	    if(hostName.equals("")) {
	        result.addElement("; Since the HOSTNAME was not specified, the default HOSTNAME will be the");
	        result.addElement("; node name specified in the IEFSSNxx PARMLIB member.                   ");
	        result.addElement(";                                                                       ");
	        result.addElement("HOSTNAME                                                                ");
	    }
	    else
	        result.addElement("HOSTNAME " + hostName);
	    result.addElement(";                                                                       ");
	    result.addElement("; DOMAINORIGIN statement                                                ");
	    result.addElement("; ======================                                                ");
	    result.addElement("; DOMAINORIGIN specifies the domain origin that will be appended to host");
	    result.addElement("; names passed to the resolver.                                         ");
	    result.addElement(";                                                                       ");
	    // The same pattern as the host name applies: an empty domain gives a bare DOMAINORIGIN
	    // keyword plus a note that host names must then be fully qualified.
	    if(domainName.equals("")) {
	        result.addElement("; No DOMAINORIGIN was supplied via msys for Setup.  A fully qualified   ");
	        result.addElement("; HOSTNAME will be required to resolve this HOSTNAME in the network.    ");
	        result.addElement(";                                                                       ");
	        result.addElement("DOMAINORIGIN                                                            ");
	    }
	    else
	        result.addElement("DOMAINORIGIN " + domainName);
	    result.addElement(";                                                                       ");
	    result.addElement(";                                                                       ");
	    result.addElement("; DATASETPREFIX statement                                               ");
	    result.addElement("; =======================                                               ");
	    result.addElement("; DATASETPREFIX is used to set the high level qualifier for dynamic     ");
	    result.addElement("; allocation of datasets in TCP/IP.  The default value is 'TCPIP'.      ");
	    result.addElement(";                                                                       ");
	    result.addElement("DATASETPREFIX " + userPrefix);
	    result.addElement(";                                                                       ");
	    result.addElement("; NSINTERADDR statement                                                 ");
	    result.addElement("; =====================                                                 ");
	    // Chooses the banner text. With rows, the statement explanation is written and the loop
	    // below adds the statements. With no rows, only the site-table note appears and the loop
	    // adds nothing.
	    if (nsTable.getRowNumber() > 0) {
	        result.addElement("; NSINTERADDR specifies the IP address(es) of the name server(s) for    ");
	        result.addElement("; this host.  Connections to the name servers will be attempted in the  ");
	        result.addElement("; order they appear below.  There is a limit of 16 NSINTERADDR          ");
	        result.addElement("; statements.                                                           ");
	        result.addElement(";                                                                       ");
	    }
	    else {
	        result.addElement("; No name servers were specified via the msys for Setup dialog.  The    ");
	        result.addElement("; resolver will use the site table to search for all domain names.      ");
	    }
	    for (i = 0; i < nsTable.getRowNumber(); ++i)
	        result.addElement("NSINTERADDR " + nsTable.getCell(0, i));

	    // These are the recognised DBCS table names. Matching uses String.equals, so it is exact
	    // and case-sensitive, and any other spelling is ignored.
	    String big5Value = "BIG5";
	    String eucKanjiValue = "EUCKANJI";
	    String hangeulValue = "HANGEUL";
	    String jis78kjValue = "JIS78KJ";
	    String jis83kjValue = "JIS83KJ";
	    String ksc5601Value = "KSC5601";
	    String schineseValue = "SCHINESE";
	    String sjisKanjiValue = "SJISKANJI";
	    String tchineseValue = "TCHINESE";
	    // There is one flag per table name. Flags only ever change from false to true, so together
	    // they form the union of the names found in the server and client tables.
	    boolean big5 = false;
	    boolean eucKanji = false;
	    boolean hangeul = false;
	    boolean jis78kj = false;
	    boolean jis83kj = false;
	    boolean ksc5601 = false;
	    boolean schinese = false;
	    boolean sjisKanji = false;
	    boolean tchinese = false;
	    // A missing FTP server table is skipped. For each server row, the cell in column 62 is a
	    // nested table whose rows carry a name in column 0.
	    if (ftpServerInfo != null) {
	        for (i = 0; i < ftpServerInfo.getSize(); ++i) {
	            CimTable dbtable = (CimTable)ftpServerInfo.getCell(62, i);
	            for (int j = 0; j < dbtable.getSize(); ++j) {
	                String name = (String)dbtable.getCell(0, j); 
	                // The else-if chain sets at most one flag per name, and names outside the nine
	                // recognised values change nothing.
	                if (name.equals(big5Value))
	                    big5 = true;
	                else if (name.equals(eucKanjiValue))
	                    eucKanji = true;
	                else if (name.equals(hangeulValue))
	                    hangeul = true;
	                else if (name.equals(jis78kjValue))
	                    jis78kj = true;
	                else if (name.equals(jis83kjValue))
	                    jis83kj = true;
	                else if (name.equals(ksc5601Value))
	                    ksc5601 = true;
	                else if (name.equals(schineseValue))
	                    schinese = true;
	                else if (name.equals(sjisKanjiValue))
	                    sjisKanji = true;
	                else if (name.equals(tchineseValue))
	                    tchinese = true;
	            }
	        }
	    }
	    // The client table gets the same scan, with the nested table taken from column 33; flags
	    // already set by server rows stay set.
	    if (ftpClientInfo != null) {
	        for (i = 0; i < ftpClientInfo.getSize(); ++i) {
	            CimTable dbtable = (CimTable)ftpClientInfo.getCell(33, i);
	            for (int j = 0; j < dbtable.getSize(); ++j) {
	                String name = (String)dbtable.getCell(0, j);
	                if (name.equals(big5Value))
	                    big5 = true;
	                else if (name.equals(eucKanjiValue))
	                    eucKanji = true;
	                else if (name.equals(hangeulValue))
	                    hangeul = true;
	                else if (name.equals(jis78kjValue))
	                    jis78kj = true;
	                else if (name.equals(jis83kjValue))
	                    jis83kj = true;
	                else if (name.equals(ksc5601Value))
	                    ksc5601 = true;
	                else if (name.equals(schineseValue))
	                    schinese = true;
	                else if (name.equals(sjisKanjiValue))
	                    sjisKanji = true;
	                else if (name.equals(tchineseValue))
	                    tchinese = true;
	            }
	        }
	    }
	    // The section header is written only when at least one flag is set. The statements then
	    // follow in this fixed order, once per flag, however many rows named a table and in
	    // whatever order. For example, if the server lists SJISKANJI and BIG5 and the client lists
	    // BIG5, the output is LOADDBCSTABLES BIG5 followed by LOADDBCSTABLES SJISKANJI.
	    if (big5 || eucKanji || hangeul || jis78kj || jis83kj || ksc5601 || schinese || sjisKanji || tchinese) {
	        result.addElement(";                                                                       ");
	        result.addElement("; LOADDBCSTABLES statement             ");
	        result.addElement("; ========================             ");
	        result.addElement("; LOADDBCSTABLES indicates to the FTP server and FTP client which DBDS");
	        result.addElement("; translation tables should be loaded at initialization time.         ");
	        result.addElement(";                                                                       ");
	        if (big5)
	            result.addElement("LOADDBCSTABLES " + big5Value);
	        if (eucKanji)
	            result.addElement("LOADDBCSTABLES " + eucKanjiValue);
	        if (hangeul)
	            result.addElement("LOADDBCSTABLES " + hangeulValue);
	        if (jis78kj)
	            result.addElement("LOADDBCSTABLES " + jis78kjValue);
	        if (jis83kj)
	            result.addElement("LOADDBCSTABLES " + jis83kjValue);
	        if (ksc5601)
	            result.addElement("LOADDBCSTABLES " + ksc5601Value);
	        if (schinese)
	            result.addElement("LOADDBCSTABLES " + schineseValue);
	        if (sjisKanji)
	            result.addElement("LOADDBCSTABLES " + sjisKanjiValue);
	        if (tchinese)
	            result.addElement("LOADDBCSTABLES " + tchineseValue);
	        }
	    // The trailer is written unconditionally, so even a model with no name servers and no DBCS
	    // tables ends with the End of file comment.
	    result.addElement(";                                                                       ");
	    result.addElement("; End of file.                                                          ");
	    result.addElement(";                                                                       ");
	    // trimToSize drops spare capacity, so the returned vector's capacity matches its record
	    // count.
	    result.trimToSize();
	    return result;
	}
}
