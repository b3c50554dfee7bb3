/*
 * Reads a TCP/IP configuration from a directory entry into a WizardData object and writes the
 * edited values back. The constructor picks the entry to read and the entry to write. load() reads
 * that entry and a bundled defaults resource, then fills the Naming and Servers parts and the
 * device, ARP and LIS tables, falling back to fixed defaults field by field. saveToLDAP copies
 * those values, plus the Tn3270, FTP server, FTP client and SOCKS tables, into the same
 * CimDirectoryData and can write it to the save entry. Those four data objects reach the bean only
 * through their setters. returnStatus either forwards the task status to the plug-in or ends the
 * process.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.CimPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ConfigDataBean implements DataBean {

	private static final String cvCopyRight =
		"\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Corp.\n";
	private static final String CLASS = "ConfigDataBean";
	private static final boolean DEBUG = false;

	private static final String DEF_PDSNAME = "TCPIP.MSYS";
	private static final String DEF_JOBNAME = "TCPIP";
	private static final String DEF_DSPREFIX = "TCPIP";

	/**
	 * Holds the wizard's editable state. load fills it, and saveToLDAP reads it back.
	 */
	private WizardData userInput;
	private CimPlugin ivCimPlugin = null;
	private CimDirectoryAccess ivDirAccess = null;

	/**
	 * The entry read by load; it can differ from ivSaveDN, the entry that saveToLDAP writes.
	 */
	private String ivLoadDN = null;
	private String ivSaveDN = null;

	/**
	 * Used both as the target of load and as the object that saveToLDAP fills and writes.
	 * ivDefData holds the bundled defaults, which are consulted only for the two port tables.
	 */
	private CimDirectoryData ivDirData = null;
	private CimDirectoryData ivDefData = null;
	private Tn3270Data tnData = null;
	private FtpServerData ftpsData = null;
	private FtpClientData ftpcData = null;
	private SOCKSConfigData SOCKSData = null;

	private boolean m_bTaskMenuActive = false;
	private File saveDirectory;
	/**
	 * Chosen at construction; it decides whether returnStatus forwards the status to the plug-in
	 * or ends the process.
	 */
	private boolean inConsole;
	private boolean dataChanged=false;	

	public ConfigDataBean(
		CimDirectoryAccess dirAccess,
		String loadDN,
		String saveDN,
		boolean hasUserInterface) {
		// create empty input objects
		userInput = new WizardData();

		ivDirAccess = dirAccess;

		// without a load DN, load from the save DN
		if (loadDN == null) {
			ivLoadDN = saveDN;
		} else {
			ivLoadDN = loadDN;
		}
		ivSaveDN = saveDN;

		// If either object cannot be built, that field stays null; saveToLDAP checks for this and
		// only traces it.
		try {
			ivDirData = new CimDirectoryData();
			ivDefData = new CimDirectoryData();
		} catch (CimException e) {
			if (CimExtendedTrace.cvTrcLvl) {
				CimDefaultPlugin.cvTrace.traceException(e);
			}
			e.printStackTrace();
		}
		inConsole = hasUserInterface;
	}
	public CimDirectoryData getDirData() {
		return ivDirData;
	}

	public WizardData getUserInput() {
		return userInput;
	}

	public boolean getDataChanged()
	{
		return dataChanged;
	}
	
	public void setDataChanged(boolean b)
	{
		dataChanged = b;
	}
	
	public void setTn3270Data(Tn3270Data result){
		tnData = result;
	}
	public void setFtpServerData(FtpServerData result){
		ftpsData = result;
	}
	public void setFtpClientData(FtpClientData result){
		ftpcData = result;
	}
	public void setSOCKSConfigData(SOCKSConfigData gd){
		SOCKSData = gd;
	}

	public boolean isTaskMenuActive() {
		return m_bTaskMenuActive;
	}
	public void setTaskMenuActive(boolean value) {
		m_bTaskMenuActive = value;
	}
	
	public File getSaveDirectory() {
		return saveDirectory;
	}
	public void setSaveDirectory(File file) {
		saveDirectory = file;
	}
	// Loads data from the directory
	public void load() {
		Naming naming = userInput.getNaming();
		Servers servers = userInput.getServers();
		CimTable tb;
		CimDbTable dbtb;
		CimTable srctb;
		String strg;

		// A read failure is only traced, and load carries on, so the per-field defaults below
		// decide what the wizard shows.
		try {
			ivDirData.updateFromDirectory(
				ivDirAccess,
				ivLoadDN,
				"CimCustomizationData");
		} catch (CimException e) {
			CimDefaultPlugin.cvTrace.traceException(e);
			e.printStackTrace();
		}

		if (CimExtendedTrace.cvTrcLvl) {
			CimDefaultPlugin.cvTrace.ldapAccess(
				ivLoadDN,
				"Finished LDAP reading",
				"\r\n" + ivDirData.toString(),
				"TCPIP:ConfigDataBean",
				"load");
		}

		//read the 'defaults'
		String str = "com/ibm/tcp/TCPIP_defaults.properties";

		// A missing resource is raised as a CimException so that it goes to the same catch as a
		// failed parse; load continues either way.
		InputStream fis = getClass().getClassLoader().getResourceAsStream(str);

		try {
			if (fis == null) {
				// File is not available from Classloader.
				throw new CimException(
					new CimMessage(
						CimDefaultPlugin.getString(
							"READ_DEFAULTS_ERROR",
							null)));
			}

			ivDefData.loadFromFile(fis, str, "properties");

		} catch (CimException e) {
			CimDefaultPlugin.cvTrace.traceException(e);
			e.printStackTrace();
		} finally {
			// The stream is closed in finally so it is released even when the parse fails.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					CimDefaultPlugin.cvTrace.traceException(e);
				}
			}
		}

		//Naming

		try {
			// The same pattern is used for each string below: an absent attribute gives the
			// default, and a CimException gives the fallback in the catch. For the PDS name these
			// differ: absent gives DEF_PDSNAME, but an exception gives "".
			strg = ivDirData.getString("tcpDataModel.basic.pdsname");
			if (strg == null) {
				strg = DEF_PDSNAME;
			}
			naming.setPDSName(strg);
		} catch (CimException e) {
			CimDefaultPlugin.cvTrace.traceException(e);
			naming.setPDSName("");
		}

		try {
			strg = ivDirData.getString("tcpDataModel.basic.volser");
			if (strg == null) {
				strg = "";
			}
			naming.setVolSer(strg);
		} catch (CimException e) {
			CimDefaultPlugin.cvTrace.traceException(e);
			naming.setVolSer("");
		}

		try {
			strg = ivDirData.getString("tcpDataModel.basic.jobname");
			if (strg == null) {
				strg = DEF_JOBNAME;
			}
			naming.setJobName(strg);
		} catch (CimException e) {
			CimDefaultPlugin.cvTrace.traceException(e);
			naming.setJobName("");
		}

		try {
			strg = ivDirData.getString("tcpDataModel.basic.hostname");
			if (strg == null) {
				strg = "";
			}
			naming.setHostName(strg);
		} catch (CimException e) {
			CimDefaultPlugin.cvTrace.traceException(e);
			naming.setHostName("");
		}

		// When the values come from a different entry than the one being saved, the host name is
		// blanked, so the copied configuration starts with an empty host name.
		if (!ivLoadDN.equals(ivSaveDN)) {
			naming.setHostName("");
		}

		try {
			strg = ivDirData.getString("tcpDataModel.basic.domainname");
			if (strg == null) {
				strg = "";
			}
			naming.setDomainName(strg);
		} catch (CimException e) {
			CimDefaultPlugin.cvTrace.traceException(e);
			naming.setDomainName("");
		}

		try {
			strg = ivDirData.getString("tcpDataModel.basic.dsprefix");
			if (strg == null) {
				strg = DEF_DSPREFIX;
			}
			naming.setDSPrefix(strg);
		} catch (CimException e) {
			if (CimExtendedTrace.cvTrcLvl) {
				CimDefaultPlugin.cvTrace.traceException(e);
			}
			// Unlike the PDS and job names, an exception here still falls back to the default
			// prefix, and it is traced only when tracing is on.
			naming.setDSPrefix(DEF_DSPREFIX);
		}

		try {
			srctb = ivDirData.getTable("tcpDataModel.basic.nameservers");

			if (srctb == null) {
				// With no stored table, a fresh CimDbTable is created; otherwise the stored one is
				// wrapped. If getTable throws, the name servers in Naming are left as they were.
				dbtb = new CimDbTable(1);
			} else {
				dbtb = new CimDbTable(srctb);
			}
			naming.setNameServers(dbtb);
		} catch (CimException e) {
			if (CimExtendedTrace.cvTrcLvl) {
				CimDefaultPlugin.cvTrace.traceException(e);
			}
		}

		try {
			srctb = ivDirData.getTable("tcpDataModel.basic.ports");

			// The ports fall back to the table from the defaults resource, which is passed as a
			// plain CimTable; a stored table is wrapped in a CimDbTable.
			if (srctb == null) {
				tb =
					ivDefData.getTable("PortReservations.P.PortStatements");
			} else {
				tb = new CimDbTable(srctb);
			}
			naming.setPorts(tb);
		} catch (CimException e) {
			CimDefaultPlugin.cvTrace.traceException(e);
			e.printStackTrace();
		}

		try {
			srctb = ivDirData.getTable("tcpDataModel.basic.portranges");

			if (srctb == null) {
				tb =
					ivDefData.getTable(
						"PortReservations.PR.PortRangeStatements");
			} else {
				tb = new CimDbTable(srctb);
			}
			naming.setPortRanges(tb);
		} catch (CimException e) {
			CimDefaultPlugin.cvTrace.traceException(e);
			e.printStackTrace();
		}

		try {
			strg = ivDirData.getString("tcpDataModel.basic.restricttcp");
			// Only the exact string "true" or an absent value gives true, so "TRUE" or "yes"
			// yields false. An exception also yields true.
			if ((strg == null) || (strg.equals("true"))) {
				naming.setRestrictTcp(true);
			} else {
				naming.setRestrictTcp(false);
			}
		} catch (CimException e) {
			CimDefaultPlugin.cvTrace.traceException(e);
			naming.setRestrictTcp(true);
		}

		try {
			strg = ivDirData.getString("tcpDataModel.basic.restrictudp");
			if ((strg == null) || (strg.equals("true"))) {
				naming.setRestrictUdp(true);
			} else {
				naming.setRestrictUdp(false);
			}
		} catch (CimException e) {
			CimDefaultPlugin.cvTrace.traceException(e);
			naming.setRestrictUdp(true);
		}

		try {
			strg = ivDirData.getString("tcpDataModel.basic.routing");
			if (strg == null) {
				// An absent or unreadable routing value becomes RB_DIRECTONLY.
				strg = "RB_DIRECTONLY";
			}
			naming.setRouting(strg);
		} catch (CimException e) {
			if (CimExtendedTrace.cvTrcLvl) {
				CimDefaultPlugin.cvTrace.traceException(e);
			}
			naming.setRouting("RB_DIRECTONLY");
		}

		try {
			srctb = ivDirData.getTable("tcpDataModel.basic.routers");

			if (srctb == null) {
				dbtb = new CimDbTable(1);
			} else {
				dbtb = new CimDbTable(srctb);
			}
			naming.setRouters(dbtb);
		} catch (CimException e) {
			if (CimExtendedTrace.cvTrcLvl) {
				CimDefaultPlugin.cvTrace.traceException(e);
			}
		}

		try {
			strg = ivDirData.getString("tcpDataModel.basic.iptemplate");
			if (strg == null) {
				strg = "";
			}
			naming.setIPTemplate(strg);
		} catch (CimException e) {
			if (CimExtendedTrace.cvTrcLvl) {
				CimDefaultPlugin.cvTrace.traceException(e);
			}
			naming.setIPTemplate("");
		}

		try {
			strg = ivDirData.getString("tcpDataModel.basic.smtemplate");
			if (strg == null) {
				strg = "";
			}
			naming.setSMTemplate(strg);
		} catch (CimException e) {
			if (CimExtendedTrace.cvTrcLvl) {
				CimDefaultPlugin.cvTrace.traceException(e);
			}
			naming.setSMTemplate("");
		}

		//Devices

		try {
			srctb =
				ivDirData.getTable("tcpDataModel.netconnections.devices");

			if (srctb == null) {
				// An absent device table is replaced by an empty table built from
				// Device.getFields(); the ARP and LIS tables below follow the same rule.
				dbtb = new CimDbTable(Device.getFields());
			} else {
				dbtb = new CimDbTable(srctb);
			}
			userInput.setDevices(dbtb);
		} catch (CimException e) {
			if (CimExtendedTrace.cvTrcLvl) {
				CimDefaultPlugin.cvTrace.traceException(e);
			}
			e.printStackTrace();
		}

		//ARP servers

		try {
			srctb =
				ivDirData.getTable(
					"tcpDataModel.netconnections.arpservers");

			if (srctb == null) {
				dbtb = new CimDbTable(ARPServer.getFields());
			} else {
				dbtb = new CimDbTable(srctb);
			}
			userInput.setARPServer(dbtb);
		} catch (CimException e) {
			if (CimExtendedTrace.cvTrcLvl) {
				CimDefaultPlugin.cvTrace.traceException(e);
			}
			e.printStackTrace();
		}

		//Classic LIS servers

		try {
			srctb =
				ivDirData.getTable("tcpDataModel.netconnections.lis");

			if (srctb == null) {
				dbtb = new CimDbTable(LIS.getFields());
			} else {
				dbtb = new CimDbTable(srctb);
			}
			userInput.setLis(dbtb);
		} catch (CimException e) {
			CimDefaultPlugin.cvTrace.traceException(e);
			e.printStackTrace();
		}

		//Servers

		try {
			// The server switches are kept as the strings "true" or "false", and either one
			// defaults to "false".
			strg = ivDirData.getString("tcpDataModel.servers.ftp");
			if (strg == null) {
				strg = "false";
			}
			servers.setFTP(strg);
		} catch (CimException e) {
			CimDefaultPlugin.cvTrace.traceException(e);
			servers.setFTP("false");
		}
		try {
			strg = ivDirData.getString("tcpDataModel.servers.telnet3270");
			if (strg == null) {
				strg = "false";
			}
			servers.setTelnet3270(strg);
		} catch (CimException e) {
			CimDefaultPlugin.cvTrace.traceException(e);
			e.printStackTrace();
			servers.setTelnet3270("false");
		}

		// Every load resets the save directory to the working directory, replacing any value given
		// to setSaveDirectory earlier.
		saveDirectory = new File(".");
	}

	/**
	 * Returning null reports no capabilities to the framework.
	 */
	public Capabilities getCapabilities() {
		// no lazy load support
		return null;
	}

	public void verifyChanges() throws IllegalUserDataException {
		// nothing to verify here
		return;
	}

	/**
	 * Intentionally empty; persistence goes through saveToLDAP.
	 */
	public void save() {
	}

	/**
	 * Copies all wizard values into ivDirData and, if doWrite is true, writes them to the entry at
	 * ivSaveDN. The setters share one try, so the first CimException skips the fields after it,
	 * but the write still runs. ivDirData is returned, or null if the directory write fails.
	 */
	public CimDirectoryData saveToLDAP(boolean doWrite) {
		Naming naming = userInput.getNaming();
		CimDbTable devices = userInput.getDevices();
		CimDbTable arps = userInput.getARPServer();
		CimDbTable lis = userInput.getLis();
		Servers servers = userInput.getServers();

		if (ivDirData != null) {
			try {
				String strg = naming.getPDSName();
				// A blank PDS name, job name or prefix is written as the same default that load
				// uses. These getters are assumed to return non-null strings, since equals is
				// called on them.
				if (strg.equals("")) {
					strg = DEF_PDSNAME;
				}
				ivDirData.setString("tcpDataModel.basic.pdsname", strg);
				ivDirData.setString(
					"tcpDataModel.basic.volser",
					naming.getVolSer());
				strg = naming.getJobName();
				if (strg.equals("")) {
					strg = DEF_JOBNAME;
				}
				ivDirData.setString("tcpDataModel.basic.jobname", strg);
				ivDirData.setString(
					"tcpDataModel.basic.hostname",
					naming.getHostName());
				ivDirData.setString(
					"tcpDataModel.basic.domainname",
					naming.getDomainName());
				strg = naming.getDSPrefix();
				if (strg.equals("")) {
					strg = DEF_DSPREFIX;
				}
				ivDirData.setString("tcpDataModel.basic.dsprefix", strg);
				ivDirData.setTable(
					"tcpDataModel.basic.nameservers",
					naming.getNameServers());
				ivDirData.setTable(
					"tcpDataModel.basic.ports",
					naming.getPorts());
				ivDirData.setTable(
					"tcpDataModel.basic.portranges",
					naming.getPortRanges());
				// Booleans are written as "true" or "false", which matches the exact comparison in
				// load.
				ivDirData.setString(
					"tcpDataModel.basic.restricttcp",
					(naming.getRestrictTcp() == true ? "true" : "false"));
				ivDirData.setString(
					"tcpDataModel.basic.restrictudp",
					(naming.getRestrictUdp() == true ? "true" : "false"));
				ivDirData.setString(
					"tcpDataModel.basic.routing",
					naming.getRouting());
				ivDirData.setTable(
					"tcpDataModel.basic.routers",
					naming.getRouters());
				ivDirData.setString(
					"tcpDataModel.basic.iptemplate",
					naming.getIPTemplate());
				ivDirData.setString(
					"tcpDataModel.basic.smtemplate",
					naming.getSMTemplate());
				ivDirData.setTable(
					"tcpDataModel.netconnections.devices",
					devices);
				ivDirData.setTable(
					"tcpDataModel.netconnections.arpservers",
					arps);
				ivDirData.setTable("tcpDataModel.netconnections.lis", lis);
				ivDirData.setString(
					"tcpDataModel.servers.ftp",
					servers.getFTP());
				ivDirData.setString(
					"tcpDataModel.servers.telnet3270",
					servers.getTelnet3270());
				// These tables come from the objects passed to the four setters, not from
				// userInput.
				ivDirData.setTable("tcpDataModel.tn3270.port_info",tnData.getPortInfo());
				ivDirData.setTable("tcpDataModel.tn3270.global_parms",tnData.getGlobalParms());
				ivDirData.setTable("tcpDataModel.ftp.serverInfo",ftpsData.getServerInfo());
				ivDirData.setTable("tcpDataModel.ftp.clientInfo",ftpcData.getClientInfo());
				ivDirData.setTable("tcpDataModel.ftp.SOCKSInfo",SOCKSData.getSOCKSInfo());
				
			} catch (CimException e) {
				CimDefaultPlugin.cvTrace.traceException(e);
				e.printStackTrace();
			}
			// With doWrite false, only the in-memory ivDirData is updated and returned.
			if (doWrite) {
				try {
					ivDirData.writeToDirectory(ivDirAccess, ivSaveDN, "CimCustomizationData");
				} catch (CimException e) {
					if (CimExtendedTrace.cvTrcLvl) {
						CimDefaultPlugin.cvTrace.traceException(e);
					}
					e.printStackTrace();
					// A failed write returns null, so callers can tell it apart from success,
					// which returns ivDirData.
					return null;
				}

				if (CimExtendedTrace.cvTrcLvl) {
					CimDefaultPlugin.cvTrace.ldapAccess(
						ivSaveDN,
						"Finished LDAP writing",
						"\r\n" + ivDirData.toString(),
						"TCPIP:ConfigDataBean",
						"saveToLDAP");
				}
			}
		} else {
			CimDefaultPlugin.cvTrace.traceException(
				new Exception("ivDirData = null, can't write to LDAP"));
		}
		// This also returns ivDirData after a CimException in the setter block, and returns null
		// when ivDirData was never created.
		return (ivDirData);
	}

	public CimPlugin getCimPlugin() {
		return (ivCimPlugin);
	}

	public void setCimPlugin(CimPlugin ivCimPlugin) {
		this.ivCimPlugin = ivCimPlugin;
	}
	/**
	 * In console mode every status is forwarded. Otherwise only "CANCEL" or "COMPLETE" ends the
	 * process with exit code 0, and any other status is ignored.
	 */
	public void returnStatus(String taskStatus) {
		if (inConsole) {
			ivCimPlugin.returnStatus(taskStatus);
		} else {
			if (taskStatus.equals("CANCEL") || taskStatus.equals("COMPLETE")) {
				System.exit(0);
			}
		}
	}
}
