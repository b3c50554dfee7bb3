/*
 * Holds one TCP/IP configuration: data set and host naming strings, template names, TCP and UDP
 * restriction flags, and tables of name servers, routers, single-port reservations and port-range
 * reservations. The FTP and Telnet methods come in pairs that work on the shared ports and
 * portRanges tables: a get…Conflicts method scans both tables without changing them and reports
 * the clashing lines, and the matching add or update method deletes the clashing rows and then
 * inserts the new reservation. insertPortReservation keeps the ports table ordered by port,
 * protocol and job name, while range rows are appended at the end. The table setters refill the
 * tables built in the constructor instead of swapping references, so a table reference taken from
 * a getter keeps showing the current content.
 */
package com.ibm.tcp;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTable;

import java.util.StringTokenizer;
import java.util.Vector;

public class Naming {

	private static final String cvCopyRight =
	"\n"+
	"Licensed Materials - Property of IBM\n" +
	"5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
	"All Rights Reserved\n" +
	"US Government Users Restricted Rights -\n" +
	"Use, duplication or disclosure restricted by\n" +
	"GSA ADP Schedule Contract with the IBM Corp.\n";

	private static final boolean DEBUG = false;

	private boolean ftpControlPortDelete = false;

	private boolean ftpDataPortDelete = false;

	private boolean ftpPortDelete = false;

	private String pdsName;

	private String volSer;

	private String jobName;

	private String hostName;

	private String domainName;

	private String dsprefix;

	/**
	 * Built once in the constructor; setNameServers clears and refills this same object rather
	 * than replacing it.
	 */
	private CimDbTable nameServers;

	/**
	 * Single-port reservations with the columns of PortReservationTable.PORT_TABLE_HEADER; every
	 * cell is read as a String, and PS.PortNumber is parsed with Integer.parseInt, so each row
	 * must hold a numeric port.
	 */
	private CimTable ports;

	/**
	 * Port-range reservations stored as a first port plus a count, so the last port is first +
	 * count - 1; for example, first port 1000 with count 21 covers 1000 to 1020.
	 */
	private CimTable portRanges;

	private boolean restrictTcp;

	private boolean restrictUdp;

	private String routing;

	private CimDbTable routers;

	private String ipTemplate;

	private String smTemplate;

	/**
	 * Every String field starts as "" and both restrict flags start as true; if building a table
	 * throws CimException, the exception is traced when tracing is on and printed, and that field
	 * and any created after it in the same try block stay null.
	 */
	public Naming() {
		pdsName = "";
		volSer = "";
		jobName = "";
		hostName = "";
		domainName = "";
		dsprefix = "";
		try {
			nameServers = new CimDbTable(1);
			nameServers.setName("NameServers");
			ports = new CimTable(PortReservationTable.PORT_TABLE_HEADER);
			ports.setName("PortReservations.P.PortStatements");
			portRanges = new CimTable(PortReservationTable.RANGE_TABLE_HEADER);
			portRanges.setName("PortReservations.PR.PortRangeStatements");
		}
		catch (CimException ex) {
			if (CimExtendedTrace.cvTrcLvl) {
				CimDefaultPlugin.cvTrace.traceException(ex);
			}
			ex.printStackTrace();
		}
		restrictTcp = true;
		restrictUdp = true;
		routing = "";
		// Kept in its own try block so that a failure building the router table does not stop the
		// other tables from being created.
		try {
			routers = new CimDbTable(1);
			routers.setName("Routers");
		}
		catch (CimException ex) {
			if (CimExtendedTrace.cvTrcLvl) {
				CimDefaultPlugin.cvTrace.traceException(ex);
			}
			ex.printStackTrace();
		}
		ipTemplate = "";
		smTemplate = "";
	}

	public String getPDSName() {
		return pdsName;
	}

	public void setPDSName(String pdsName) {
		this.pdsName = pdsName;
	}

	public String getVolSer() {
		return volSer;
	}

	public void setVolSer(String volSer) {
		this.volSer = volSer;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getDSPrefix() {
		return dsprefix;
	}

	public void setDSPrefix(String dsprefix) {
		this.dsprefix = dsprefix;
	}

	public CimDbTable getNameServers() {
		return nameServers;
	}

	/**
	 * Clears the existing table and then appends each row of the argument in order; passing the
	 * object returned by getNameServers leaves it empty, because its size is already zero once
	 * clearTable has run.
	 */
	public void setNameServers(CimDbTable nameServers) {
		this.nameServers.clearTable();
		for (int i = 0; i < nameServers.getSize(); i++) {
			this.nameServers.addRow(nameServers.getRow(i));
		}
	}

	public CimTable getPorts() {
		return ports;
	}

	/**
	 * Same clear-and-refill pattern as setNameServers, so holders of the getPorts reference see
	 * the new rows.
	 */
	public void setPorts(CimTable ports) {
		this.ports.clearTable();
		for (int i = 0; i < ports.getSize(); i++) {
			this.ports.addRow(ports.getRow(i));
		}
	}

	public CimTable getPortRanges() {
		return portRanges;
	}

	/**
	 * Same clear-and-refill pattern as setNameServers for the range table.
	 */
	public void setPortRanges(CimTable portRanges) {
		this.portRanges.clearTable();
		for (int i = 0; i < portRanges.getSize(); i++) {
			this.portRanges.addRow(portRanges.getRow(i));
		}
	}

	public boolean getRestrictTcp() {
		return restrictTcp;
	}

	public void setRestrictTcp(boolean restrictTcp) {
		this.restrictTcp = restrictTcp;
	}

	public boolean getRestrictUdp() {
		return restrictUdp;
	}

	public void setRestrictUdp(boolean restrictUdp) {
		this.restrictUdp = restrictUdp;
	}

	public String getRouting() {
		return routing;
	}

	public void setRouting(String routing) {
		this.routing = routing;
	}

	public CimDbTable getRouters() {
		return routers;
	}

	/**
	 * Same clear-and-refill pattern as setNameServers for the router table.
	 */
	public void setRouters(CimDbTable routers) {
		this.routers.clearTable();
		for (int i = 0; i < routers.getSize(); i++) {
			this.routers.addRow(routers.getRow(i));
		}
	}

	public String getIPTemplate() {
		return ipTemplate;
	}

	public void setIPTemplate(String ipTemplate) {
		this.ipTemplate = ipTemplate;
	}

	public String getSMTemplate() {
		return smTemplate;
	}

	public void setSMTemplate(String smTemplate) {
		this.smTemplate = smTemplate;
	}

	/**
	 * The port arrives as a String and is parsed, so a non-numeric value throws
	 * NumberFormatException before anything changes; conflicting rows for other jobs are removed
	 * first, and then a sorted TCP row with NOAUTOLOG "false" is inserted.
	 */
	public void addFtpControlPort(String ftpControlPort, String ftpJobName, String ipAddress) {
		removeFtpPortConflicts(Integer.parseInt(ftpControlPort), ftpJobName, ipAddress);
		insertPortReservation(Integer.parseInt(ftpControlPort), "TCP", ftpJobName, "FTP Server", "", ipAddress);
	}

	/**
	 * The data port is the control port minus one (a control port of 21 gives 20); it is reserved
	 * under job name "*" with NOAUTOLOG "true" and an empty IP address, so only conflicting rows
	 * whose IP address is also empty are removed.
	 */
	public void addFtpDataPort(String ftpControlPort) {
		removeFtpPortConflicts(Integer.parseInt(ftpControlPort) - 1, "*", "");
		insertPortReservation(Integer.parseInt(ftpControlPort) - 1, "TCP", "*", "FTP Server", "NOAUTOLOG", "");
	}

	/**
	 * Deletes only the first row that matches port, TCP and job name (case-insensitive), then
	 * stops; rows with the same port but another protocol or job are passed over.
	 */
	public void deleteFtpPort(int ftpControlPort, String ftpJobName) {
		for (int i = 0; i < ports.getSize(); i++) {
			int portNumber = Integer.parseInt((String)ports.getCell(ports.getColumnIndex("PS.PortNumber"), i));
			String portType = (String)ports.getCell(ports.getColumnIndex("PS.PortProtocol"), i);
			String jobName = (String)ports.getCell(ports.getColumnIndex("PS.PortJobname"), i);
			if (ftpControlPort == portNumber) {
				if (!portType.equalsIgnoreCase("TCP")) {
					continue;
				}
				if (!jobName.equalsIgnoreCase(ftpJobName)) {
					continue;
				}
				ports.deleteRow(i);
				break;
			}
		}
	}

	/**
	 * Reports true if any TCP row at the port has exactly the same IP address string; the job name
	 * is not checked, so the FTP server's own reservation also counts.
	 */
	public boolean getFtpPortBindConflicts(int ftpControlPort, String ipAddress) {
		boolean bindConflicts = false;
		for (int i = 0; i < ports.getSize(); i++) {
			int portNumber = Integer.parseInt((String)ports.getCell(ports.getColumnIndex("PS.PortNumber"), i));
			String portType = (String)ports.getCell(ports.getColumnIndex("PS.PortProtocol"), i);
			String portIpAddress = (String)ports.getCell(ports.getColumnIndex("PS.PortIPAddr"), i);
			if (ftpControlPort == portNumber) {
				if (!portType.equalsIgnoreCase("TCP")) {
					continue;
				}
				if (!portIpAddress.equals(ipAddress)) {
					continue;
				}
				bindConflicts = true;
			}
		}
		return bindConflicts;
	}

	/**
	 * Rebuilds every AUTHPORT range from the start and end columns of portTable (70 and 71), using
	 * newStart and newEnd for the selected row; for example, 1000-1010, 1011-1020 and 1005-1008
	 * sort and merge into one range 1000-1020, inserted with a count of 21.
	 */
	public void updateFtpPortRange(CimTable portTable, int myCurrentSelectedRow, int newStart, int newEnd) {
		CimTable sortTable = null;
		try {
			// Two columns, start and end, both held as Strings; if construction throws, sortTable
			// stays null.
			sortTable = new CimTable(2);
		}
		catch (CimException ex) {
			CimDefaultPlugin.cvTrace.traceException(ex);
			ex.printStackTrace();
		}
		//clear anything set for AUTHPORT
		for (int j = 0; j < portRanges.getSize(); j++) {
			String jobName =
				(String) portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeJobname"), j);
			if (jobName.equalsIgnoreCase("AUTHPORT")) {
				portRanges.deleteRow(j);
				j--;
			}
		}
		//collect the ranges the user intends to commit in a separate table
		//and sort them there.
		for (int i = 0; i < portTable.getSize(); i++) {
			Object[] row = new Object[2];
			String start = (String) portTable.getCell(70, i);
			String end = (String) portTable.getCell(71, i);
			// Rows with an empty start or end are skipped unless they are the selected row, whose
			// values come from the parameters instead of the cells.
			if (start.equals("") || end.equals("")) {
				if (i != myCurrentSelectedRow) {
					continue;
				}
			}
			int startInt = -1;
			int endInt = -1;
			if (i == myCurrentSelectedRow) {
				startInt = newStart;
				endInt = newEnd;
			} else {
				startInt = Integer.parseInt(start);
				endInt = Integer.parseInt(end);
			}
			// A value of -1 means no value, so a selected row passed with newStart or newEnd of -1
			// adds no range.
			if (startInt == -1 || endInt == -1) {
				continue;
			} else {
				row[0] = Integer.toString(startInt);
				row[1] = Integer.toString(endInt);
				sortTable.addRow(row);
			}
		}
		// Bubble sort by start port only; ranges with equal starts keep their order, and the merge
		// step below handles them.
		for (int i = 0; i < sortTable.getSize() - 1; i++) {
			for (int k = 0; k < sortTable.getSize() - i - 1; k++) {
				int start1 = Integer.parseInt((String) sortTable.getCell(0, k));
				int end1 = Integer.parseInt((String) sortTable.getCell(1, k));
				int start2 = Integer.parseInt((String) sortTable.getCell(0, k + 1));
				int end2 = Integer.parseInt((String) sortTable.getCell(1, k + 1));
				if (start2 < start1) {
					//switch.
					int temp1 = start1;
					int temp2 = end1;
					sortTable.setCell(Integer.toString(start2), 0, k);
					sortTable.setCell(Integer.toString(end2), 1, k);
					sortTable.setCell(Integer.toString(temp1), 0, k + 1);
					sortTable.setCell(Integer.toString(temp2), 1, k + 1);
				}
			}
		}
		//at this point, sortTable is sorted.
		for (int i = 0; i < sortTable.getSize() - 1; i++) {
			int myStart = Integer.parseInt((String) sortTable.getCell(0, i));
			int myEnd = Integer.parseInt((String) sortTable.getCell(1, i));
			int nextStart = Integer.parseInt((String) sortTable.getCell(0, i + 1));
			int nextEnd = Integer.parseInt((String) sortTable.getCell(1, i + 1));
			//merge overlapping and contiguous ranges.
			if (nextStart <= myEnd + 1) {
				if (nextEnd > myEnd) {
					sortTable.setCell(Integer.toString(nextEnd), 1, i);
				}
				sortTable.deleteRow(i + 1);
				i--;
			}
		}
		for (int i = 0; i < sortTable.getSize(); i++) {
			//insert records into port ranges table.
			int startRange = Integer.parseInt((String) sortTable.getCell(0, i));
			int endRange = Integer.parseInt((String) sortTable.getCell(1, i));
			// The count is inclusive, so 1000-1020 gives 21.
			String nop = Integer.toString(endRange - startRange + 1);

			// This call also deletes overlapping TCP ports and ranges owned by other job names;
			// ranges added earlier in this loop are kept because they share the AUTHPORT job name.
			insertPortRangeReservation(Integer.toString(startRange), nop, "AUTHPORT", "", "FTP Server");
		}
	}

	/**
	 * Returns null when nothing clashes; otherwise returns a two-element Vector holding the
	 * conflict type String and a CimMessage whose arguments are the range ends and the conflicting
	 * lines, one per line.
	 */
	public Vector getFtpPortRangeConflicts(int firstPortInt, int lastPortInt, String rangeJobName, CimTable portTable, CimTable ipMapTable, int myCurrentSelectedRow) {
		Vector conflictList = new Vector();
		Vector returnData = new Vector();
		String conflictType = "";
		CimMessage msg = null;
		for (int i = 0; i < ports.getSize(); i++) {
			int portNumber = Integer.parseInt((String)ports.getCell(ports.getColumnIndex("PS.PortNumber"), i));
			String portProtocol = (String)ports.getCell(ports.getColumnIndex("PS.PortProtocol"), i);
			String jobName = (String)ports.getCell(ports.getColumnIndex("PS.PortJobname"), i);
			if (portNumber >= firstPortInt && portNumber <= lastPortInt) {
				// Job names are compared case-sensitively here, while the range scan below ignores
				// case.
				if (!jobName.equals(rangeJobName)) {
					if (portProtocol.equalsIgnoreCase("TCP")) {
						conflictList.addElement(PortsConfig.portLine(ports, i));
					}
				}
			}
		}
		for (int i = 0; i < portRanges.getSize(); i++) {
			int startingPort = Integer.parseInt((String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeFirstPort"), i));
			int numberOfPorts = Integer.parseInt((String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeNumberOfPorts"), i));
			int endingPort = startingPort - 1 + numberOfPorts;
			String portProtocol = (String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeProtocol"), i);
			String jobName = (String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeJobname"), i);
			// Counts as an overlap when the existing range starts inside the new one, ends inside
			// it, or encloses it; for a new range 1000-1010, an existing 990-1020 matches only the
			// third test.
			if (firstPortInt <= startingPort && startingPort <= lastPortInt
					|| firstPortInt <= endingPort && endingPort <= lastPortInt
					|| firstPortInt > startingPort && lastPortInt < endingPort) {
				if (portProtocol.equalsIgnoreCase("TCP")) {
					if (!jobName.equalsIgnoreCase(rangeJobName)) {
						conflictList.addElement(PortsConfig.portRangeLine(portRanges, i));
					}
				}
			}
		}
		//this section refined to account for the fact that FTP control port and data port is allowed.
		if (conflictList.size() > 0) {
			boolean generic = false;
			boolean personal = false;
			boolean telnet = false;
			boolean ftpcontrol = false;
			boolean ftpdata = false;
			for (int i = 0; i < conflictList.size(); i++) {
				String conflictWith = (String) conflictList.elementAt(i);
				// The first whitespace-separated token of each conflict line is taken as the
				// conflicting port for the checks below.
				String conflictPort = new StringTokenizer(conflictWith).nextToken();
				boolean genericMatch = false;
				// In portTable, column 76 holds a row's control port and columns 70 and 71 hold
				// its range start and end; Integer.parseInt on column 76 throws if a row's control
				// port is empty.
				for (int k = 0; k < portTable.getSize(); k++) {
					//check if matches personal port.
					String myPort = (String) portTable.getCell(76, k);
					String start = (String) portTable.getCell(70, k);
					String end = (String) portTable.getCell(71, k);
					if (!start.equals("") && !end.equals("")) {
						int startInt = Integer.parseInt(start);
						int endInt = Integer.parseInt(end);
						// A row whose range starts or ends inside the requested range accounts for
						// the conflict, so it is not treated as generic.
						if (startInt >= firstPortInt && startInt <= lastPortInt
								|| endInt >= firstPortInt && endInt <= lastPortInt) {
							//conflicting.
							genericMatch = true;
							if (k != myCurrentSelectedRow) {
								personal = true;
							}
						}
					}
					// A conflict is treated as an FTP one when its port equals a row's control
					// port or that port minus one (the data port); the selected row only clears
					// genericMatch and does not set the flag.
					if (!myPort.equals(conflictPort) && !Integer.toString(Integer.parseInt(myPort) - 1).equals(conflictPort)) {
						continue;
					}
					genericMatch = true;
					if (k != myCurrentSelectedRow) {
						ftpcontrol = true;
					}
				}
				// Column 1 of ipMapTable is compared with the conflicting port; any match marks a
				// Telnet conflict.
				for (int k = 0; k < ipMapTable.getSize(); k++) {
					//check if matches telnet port.
					String pe = (String) ipMapTable.getCell(1, k);
					if (pe.equals(conflictPort)) {
						telnet = true;
						genericMatch = true;
					}
				}
				// A conflict that no portTable or ipMapTable row explains is treated as generic.
				if (!genericMatch) {
					generic = true;
				}
			}
			//build message.
			String allConflicts = "";
			String[] args = new String[3];
			args[0] = Integer.toString(firstPortInt);
			args[1] = Integer.toString(lastPortInt);
			for (int i = 0; i < conflictList.size(); i++) {
				allConflicts += (String) conflictList.elementAt(i) + "\n";
			}
			args[2] = allConflicts;
			// Any two kinds together give "ALL"; the else branch returns null when every conflict
			// was explained only by the selected row, so no flag was set.
			if (generic && telnet && ftpcontrol
					|| generic && telnet
					|| generic && ftpcontrol
					|| telnet && ftpcontrol) {
				conflictType = "ALL";
				msg = CimDefaultPlugin.getCimMessage("ACY00074", args);
			} else if (ftpcontrol) {
				conflictType = "FTP_PR";
				msg = CimDefaultPlugin.getCimMessage("ACY00079", args);
			} else if (telnet) {
				conflictType = "TELNET";
				msg = CimDefaultPlugin.getCimMessage("ACY00080", args);
			} else if (generic) {
				conflictType = "GENERIC";
				msg = CimDefaultPlugin.getCimMessage("ACY00081", args);
			} else {
				return null;
			}
			returnData.addElement(conflictType);
			returnData.addElement(msg);
		} else {
			//nothing. skip conflict checks.
			return null;
		}
		return returnData;
	}

	/**
	 * Uses the same tests as getFtpPortRangeConflicts but deletes the rows, comparing job names
	 * without regard to case in both tables.
	 */
	private void removeFtpPortRangeConflicts(int firstPortInt, int lastPortInt, String rangeJobName) {
		// i advances only when a row is kept, because deleteRow moves the next row down into slot
		// i.
		for (int i = 0; i < ports.getSize(); ) {
			int portNumber = Integer.parseInt((String)ports.getCell(ports.getColumnIndex("PS.PortNumber"), i));
			String portProtocol = (String)ports.getCell(ports.getColumnIndex("PS.PortProtocol"), i);
			String jobName = (String)ports.getCell(ports.getColumnIndex("PS.PortJobname"), i);
			if (firstPortInt <= portNumber && portNumber <= lastPortInt) {
				if (portProtocol.equalsIgnoreCase("TCP")) {
					if (!jobName.equalsIgnoreCase(rangeJobName)) {
						ports.deleteRow(i);
						continue;
					}
				}
			}
			i++;
		}
		for (int i = 0; i < portRanges.getSize(); ) {
			int startingPort = Integer.parseInt((String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeFirstPort"), i));
			int numberOfPorts = Integer.parseInt((String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeNumberOfPorts"), i));
			int endingPort = startingPort - 1 + numberOfPorts;
			String portProtocol = (String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeProtocol"), i);
			String jobName = (String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeJobname"), i);
			// All three tests of the overlap check in getFtpPortRangeConflicts are applied
			// here, so a range strictly enclosing the new one is removed too.
			if (firstPortInt <= startingPort && startingPort <= lastPortInt
					|| firstPortInt <= endingPort && endingPort <= lastPortInt
					|| firstPortInt > startingPort && lastPortInt < endingPort) {
				if (portProtocol.equalsIgnoreCase("TCP")) {
					if (!jobName.equalsIgnoreCase(rangeJobName)) {
						portRanges.deleteRow(i);
						continue;
					}
				}
			}
			i++;
		}
	}

	/**
	 * Checks the control port in a first pass and the data port (port - 1, job "*") in a second,
	 * then classifies the conflicts; it returns null or a two-element Vector of type and
	 * CimMessage, in the same format as getFtpPortConflicts' range counterpart.
	 */
	public Vector getFtpPortConflicts(int ftpControlPort, String controlJobName, String ipAddress, CimTable portTable, CimTable ipMapTable, int myCurrentSelectedRow) {
		Vector conflictList = new Vector();
		Vector returnData = new Vector();
		String conflictType = "";
		int firstConflictPort = ftpControlPort;
		int lastConflictPort = ftpControlPort;
		int tmpLastStartingPort = -1;
		int _myCurrentSelectedRow = 0;
		CimMessage msg = null;
		boolean myCurrentSelectedRowPresent = false;
		String myPort = "";
		String myJobName = "";
		// A selected row of -1 means a new row is being added, so there is no existing reservation
		// of its own to skip.
		if (myCurrentSelectedRow != -1) {
			//edit scenario, not adding row.
			myCurrentSelectedRowPresent = true;
			myPort = (String) portTable.getCell(76, myCurrentSelectedRow);
			myJobName = (String) portTable.getCell(78, myCurrentSelectedRow);
			// Job names shorter than 8 characters get "1" appended, so "FTPD" is matched as
			// "FTPD1" against the ports table.
			if (myJobName.length() < 8) {
				myJobName += "1";
			}
			// Counts the portTable rows that use the selected row's control port, including the
			// selected row itself, so a value of 1 means that no other row shares it.
			for (int k = 0; k < portTable.getSize(); k++) {
				String currentPort = (String)portTable.getCell(76, k);
				if (currentPort.equals(myPort)) {
					_myCurrentSelectedRow++;
				}
			}
		}
		for (int currentRun = 0; currentRun < 2; currentRun++) {
			for (int i = 0; i < ports.getSize(); i++) {
				int portNumber = Integer.parseInt((String)ports.getCell(ports.getColumnIndex("PS.PortNumber"), i));
				String portProtocol = (String)ports.getCell(ports.getColumnIndex("PS.PortProtocol"), i);
				String jobName = (String)ports.getCell(ports.getColumnIndex("PS.PortJobname"), i);
				String portIpAddress = (String)ports.getCell(ports.getColumnIndex("PS.PortIPAddr"), i);
				if (firstConflictPort == portNumber) {
					if (portProtocol.equalsIgnoreCase("TCP")) {
						// A port row clashes only when its job differs (case-insensitive) and its
						// IP address string is exactly equal.
						if (!jobName.equalsIgnoreCase(controlJobName) && portIpAddress.equals(ipAddress)) {
							//only allow if this is a different ftp/OR
							// if the current-row is a weird row, then ok.
							if (myCurrentSelectedRowPresent == true) {
								int myPortInt = Integer.parseInt(myPort);
								if (portNumber == myPortInt && jobName.equalsIgnoreCase(myJobName)
										|| portNumber == myPortInt - 1 && jobName.equalsIgnoreCase("*") && _myCurrentSelectedRow == 1) {
									// continue skips only this row, so later rows in ports are
									// still checked in this pass. The range scan still runs.
									continue;
								}
							}
							conflictList.addElement(PortsConfig.portLine(ports, i));
						}
					}
				}
			}
			for (int i = 0; i < portRanges.getSize(); i++) {
				int startingPort = Integer.parseInt((String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeFirstPort"), i));
				int numberOfPorts = Integer.parseInt((String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeNumberOfPorts"), i));
				int endingPort = startingPort - 1 + numberOfPorts;
				String portProtocol = (String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeProtocol"), i);
				String jobName = (String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeJobname"), i);
				// Only ranges that contain the port are checked here; the IP address is not
				// compared for ranges.
				if (firstConflictPort >= startingPort && firstConflictPort <= endingPort) {
					if (portProtocol.equalsIgnoreCase("TCP")) {
						if (!jobName.equalsIgnoreCase(controlJobName)) {
							//list each range only once.
							if (tmpLastStartingPort != startingPort) {
								conflictList.addElement(PortsConfig.portRangeLine(portRanges, i));
							}
							tmpLastStartingPort = startingPort;
						}
					}
				}
			}
			// The second pass checks the data port under job "*"; the IP address stays the same.
			firstConflictPort--;
			controlJobName = "*";
		}
		//this section refined to account for the fact that FTP control port and data port is allowed.
		if (conflictList.size() > 0) {
			boolean generic = false;
			boolean personal = false;
			boolean telnet = false;
			boolean ftpcontrol = false;
			boolean ftpdata = false;
			for (int i = 0; i < conflictList.size(); i++) {
				String conflictWith = (String) conflictList.elementAt(i);
				String conflictPort = new StringTokenizer(conflictWith).nextToken();
				boolean genericMatch = false;
				for (int k = 0; k < portTable.getSize(); k++) {
					//check if matches personal port.
					String myPort2 = (String) portTable.getCell(76, k);
					String start = (String) portTable.getCell(70, k);
					String end = (String) portTable.getCell(71, k);
					// Throws NumberFormatException when a row's control port cell is empty or not
					// numeric.
					int myPort2Min1 = Integer.parseInt(myPort2) - 1;
					if (!start.equals("") && !end.equals("")) {
						int startInt = Integer.parseInt(start);
						int endInt = Integer.parseInt(end);
						// A conflicting port that falls inside a row's range is counted as a
						// data-port conflict.
						if (Integer.parseInt(conflictPort) >= startInt && Integer.parseInt(conflictPort) <= endInt) {
							//conflicting.
							genericMatch = true;
							if (k != myCurrentSelectedRow) {
								ftpdata = true;
							}
						}
					}
					// Marks a control-port conflict only when the clashing port is both this row's
					// port and the port being requested.
					if (myPort2.equals(conflictPort) && conflictPort.equals(Integer.toString(ftpControlPort))) {
						genericMatch = true;
						if (k != myCurrentSelectedRow) {
							ftpcontrol = true;
						}
					}
					// Marks a data-port conflict when the clashing port is this row's port minus
					// one, or when it is the requested data port and also this row's own port.
					if (Integer.toString(myPort2Min1).equals(conflictPort) || Integer.toString(ftpControlPort - 1).equals(conflictPort)) {
						if (Integer.toString(myPort2Min1).equals(conflictPort) || myPort2.equals(conflictPort)) {
							genericMatch = true;
							if (k != myCurrentSelectedRow) {
								ftpdata = true;
							}
						}
					}
				}
				for (int k = 0; k < ipMapTable.getSize(); k++) {
					//check if matches telnet port.
					String pe = (String) ipMapTable.getCell(1, k);
					if (pe.equals(conflictPort)) {
						telnet = true;
						genericMatch = true;
					}
				}
				if (!genericMatch) {
					generic = true;
				}
			}
			//build message.
			String allConflicts = "";
			String[] args = new String[3];
			// The message arguments are the control port, the data port and the list of
			// conflicting lines.
			args[0] = Integer.toString(ftpControlPort);
			args[1] = Integer.toString(ftpControlPort - 1);
			for (int i = 0; i < conflictList.size(); i++) {
				allConflicts += (String) conflictList.elementAt(i) + "\n";
			}
			args[2] = allConflicts;
			// Branches are tried in order, so generic with Telnet outranks the rest; ftpdata alone
			// yields the same "FTP_DP" result as ftpdata with ftpcontrol.
			if (generic && telnet) {
				conflictType = "GENERIC_TELNET";
				msg = CimDefaultPlugin.getCimMessage("ACY00075", args);
			} else if (generic && (ftpdata || ftpcontrol)) {
				conflictType = "GENERIC_FTPDP";
				msg = CimDefaultPlugin.getCimMessage("ACY00076", args);
			} else if ((ftpcontrol || ftpdata) && telnet) {
				conflictType = "FTP_TELNET";
				msg = CimDefaultPlugin.getCimMessage("ACY00077", args);
			} else if (ftpdata && ftpcontrol) {
				conflictType = "FTP_DP";
				msg = CimDefaultPlugin.getCimMessage("ACY00078", args);
			} else if (ftpcontrol) {
				conflictType = "FTP";
				msg = CimDefaultPlugin.getCimMessage("ACY00071", args);
			} else if (ftpdata) {
				conflictType = "FTP_DP";
				msg = CimDefaultPlugin.getCimMessage("ACY00078", args);
			} else if (telnet) {
				conflictType = "TELNET";
				msg = CimDefaultPlugin.getCimMessage("ACY00072", args);
			} else if (generic) {
				conflictType = "GENERIC";
				msg = CimDefaultPlugin.getCimMessage("ACY00073", args);
			} else {
				return null;
			}
			returnData.addElement(conflictType);
			returnData.addElement(msg);
		} else {
			//nothing. skip conflict checks.
			return null;
		}
		return returnData;
	}

	/**
	 * Deletes TCP rows at exactly this port owned by another job on the same IP address, and every
	 * TCP range containing the port owned by another job, whatever its IP address; i advances only
	 * when a row is kept.
	 */
	private void removeFtpPortConflicts(int ftpControlPort, String controlJobName, String ipAddress) {
		for (int i = 0; i < ports.getSize(); ) {
			int portNumber = Integer.parseInt((String)ports.getCell(ports.getColumnIndex("PS.PortNumber"), i));
			String portProtocol = (String)ports.getCell(ports.getColumnIndex("PS.PortProtocol"), i);
			String jobName = (String)ports.getCell(ports.getColumnIndex("PS.PortJobname"), i);
			String portSharePort = (String)ports.getCell(ports.getColumnIndex("PS.PortSHAREPORT"), i);
			String portIpAddress = (String)ports.getCell(ports.getColumnIndex("PS.PortIPAddr"), i);
			if (ftpControlPort == portNumber) {
				if (!portProtocol.equalsIgnoreCase("TCP")) {
					i++;
					continue;
				}
				if (jobName.equalsIgnoreCase(controlJobName)) {
					i++;
					continue;
					//don't remove conflicts from ports with the same controlJobName
				} else {
					if (!portIpAddress.equals(ipAddress)) {
						i++;
						continue;
						//don't remove conflicts from ports on different interfaces.
					}
					ports.deleteRow(i);
					continue;
				}
			}
			i++;
		}
		for (int i = 0; i < portRanges.getSize(); ) {
			int startingPort = Integer.parseInt((String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeFirstPort"), i));
			int numberOfPorts = Integer.parseInt((String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeNumberOfPorts"), i));
			int endingPort = startingPort - 1 + numberOfPorts;
			String portProtocol = (String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeProtocol"), i);
			String jobName = (String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeJobname"), i);
			//FTP only removes a range if the
			// control port lies within the range.
			if (ftpControlPort >= startingPort && ftpControlPort <= endingPort) {
				if (portProtocol.equalsIgnoreCase("TCP")) {
					if (jobName.equalsIgnoreCase(controlJobName)) {
						i++;
						continue;
					}
					portRanges.deleteRow(i);
					continue;
				}
			}
			i++;
		}
	}

	/**
	 * Clears conflicts and then inserts a sorted TCP row for job INTCLIEN with an empty IP
	 * address.
	 */
	public void addTelnetPort(int telnetPort) {
		removeTelnetPortConflicts(telnetPort);
		insertPortReservation(telnetPort, "TCP", "INTCLIEN", "Telnet Server", "", "");
	}

	/**
	 * Deletes only the first TCP row for INTCLIEN at this port, then stops.
	 */
	public void removeTelnetPort(int port) {
		for (int i = 0; i < ports.getSize(); i++) {
			int portNumber = Integer.parseInt((String)ports.getCell(ports.getColumnIndex("PS.PortNumber"), i));
			String portType = (String)ports.getCell(ports.getColumnIndex("PS.PortProtocol"), i);
			String jobName = (String)ports.getCell(ports.getColumnIndex("PS.PortJobname"), i);
			if (port == portNumber) {
				if (!portType.equalsIgnoreCase("TCP")) {
					continue;
				}
				if (!jobName.equalsIgnoreCase("INTCLIEN")) {
					continue;
				}
				ports.deleteRow(i);
				break;
			}
		}
	}

	/**
	 * Unlike the FTP checks, returns the raw Vector of conflicting lines, or null when there are
	 * none; sizes are read once because this scan deletes no rows.
	 */
	public Vector getTelnetPortConflicts(int telnetPort) {
		Vector conflictList = new Vector();
		int tableSize = ports.getSize();
		for (int i = 0; i < tableSize; i++) {
			int portNumber = Integer.parseInt((String)ports.getCell(ports.getColumnIndex("PS.PortNumber"), i));
			String portProtocol = (String)ports.getCell(ports.getColumnIndex("PS.PortProtocol"), i);
			String jobName = (String)ports.getCell(ports.getColumnIndex("PS.PortJobname"), i);
			String portSharePort = (String)ports.getCell(ports.getColumnIndex("PS.PortSHAREPORT"), i);
			String portIpAddress = (String)ports.getCell(ports.getColumnIndex("PS.PortIPAddr"), i);
			if (telnetPort == portNumber) {
				if (!portProtocol.equalsIgnoreCase("TCP")) {
					continue;
				}
				if (jobName.equalsIgnoreCase("INTCLIEN")) {
					continue;
				}
				// A reservation by another job bound to a specific IP address without SHAREPORT
				// "true" is not treated as a conflict; one with an empty IP address or with
				// sharing enabled is.
				if (portSharePort.equalsIgnoreCase("true") || portIpAddress.equals("")) {
					conflictList.addElement(PortsConfig.portLine(ports, i));
					//we shall allow the TN port to be reserved for a specific if address.
					//provided it does not allow ports to be shared, or is our generic reserved ip.
				}
			}
		}
		int tableSize2 = portRanges.getSize();
		for (int i = 0; i < tableSize2; i++) {
			int startingPort = Integer.parseInt((String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeFirstPort"), i));
			int numberOfPorts = Integer.parseInt((String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeNumberOfPorts"), i));
			int endingPort = startingPort - 1 + numberOfPorts;
			String portProtocol = (String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeProtocol"), i);
			String jobName = (String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeJobname"), i);
			if (telnetPort >= startingPort && telnetPort <= endingPort) {
				if (portProtocol.equalsIgnoreCase("TCP")) {
					if (jobName.equalsIgnoreCase("INTCLIEN")) {
						continue;
					}
					conflictList.addElement(PortsConfig.portRangeLine(portRanges, i));
				}
			}
		}
		if (conflictList.size() > 0) {
			return conflictList;
		} else {
			return null;
		}
	}

	/**
	 * Applies exactly the tests of getTelnetPortConflicts, so the rows it reports are the rows
	 * removed here.
	 */
	private void removeTelnetPortConflicts(int telnetPort) {
		for (int i = 0; i < ports.getSize(); ) {
			int portNumber = Integer.parseInt((String)ports.getCell(ports.getColumnIndex("PS.PortNumber"), i));
			String portProtocol = (String)ports.getCell(ports.getColumnIndex("PS.PortProtocol"), i);
			String jobName = (String)ports.getCell(ports.getColumnIndex("PS.PortJobname"), i);
			String portSharePort = (String)ports.getCell(ports.getColumnIndex("PS.PortSHAREPORT"), i);
			String portIpAddress = (String)ports.getCell(ports.getColumnIndex("PS.PortIPAddr"), i);
			if (telnetPort == portNumber) {
				if (!portProtocol.equalsIgnoreCase("TCP")) {
					i++;
					continue;
				}
				if (jobName.equalsIgnoreCase("INTCLIEN")) {
					i++;
					continue;
				}
				if (portSharePort.equalsIgnoreCase("true") || portIpAddress.equals("")) {
					//we shall allow the TN port to be reserved for a specific if address.
					//provided it does not allow ports to be shared, or is our generic reserved ip.
					ports.deleteRow(i);
					continue;
				}
			}
			i++;
		}
		// Any TCP range containing the port is removed unless it belongs to INTCLIEN.
		for (int i = 0; i < portRanges.getSize(); ) {
			int startingPort = Integer.parseInt((String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeFirstPort"), i));
			int numberOfPorts = Integer.parseInt((String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeNumberOfPorts"), i));
			int endingPort = startingPort - 1 + numberOfPorts;
			String portProtocol = (String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeProtocol"), i);
			String jobName = (String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeJobname"), i);
			//TELNET only removes a range if the
			// telnet port lies within the range.
			if (telnetPort >= startingPort && telnetPort <= endingPort) {
				if (portProtocol.equalsIgnoreCase("TCP")) {
					if (jobName.equalsIgnoreCase("INTCLIEN")) {
						i++;
						continue;
					}
					portRanges.deleteRow(i);
					continue;
				}
			}
			i++;
		}
	}

	/**
	 * The start and count are parsed, so both must be numeric; for start "1000" and count "21",
	 * conflicts are cleared over 1000-1020 and the row is appended at the end, protocol TCP,
	 * NOAUTOLOG "false" only when the flag is "".
	 */
	public void insertPortRangeReservation(String startingPort, String numberOfPorts, String jobName, String _noautologFlag, String portDescription) {
		int endingPort = Integer.parseInt(startingPort) + Integer.parseInt(numberOfPorts) - 1;
		removeFtpPortRangeConflicts(Integer.parseInt(startingPort), endingPort, jobName);
		// Every column is filled with "" first, so any column not set below holds an empty string
		// rather than null.
		String[] tmpStr2 = new String[portRanges.getColumnNumber()];
		String noautologFlag = "";
		for (int i = 0; i < tmpStr2.length; i++) {
			tmpStr2[i] = "";
		}
		if (_noautologFlag.equals("")) {
			noautologFlag = "false";
		} else {
			noautologFlag = "true";
		}
		tmpStr2[portRanges.getColumnIndex("PRS.PortRangeFirstPort")] = startingPort;
		tmpStr2[portRanges.getColumnIndex("PRS.PortRangeNumberOfPorts")] = numberOfPorts;
		tmpStr2[portRanges.getColumnIndex("PRS.PortRangeProtocol")] = "TCP";
		tmpStr2[portRanges.getColumnIndex("PRS.PortRangeJobname")] = jobName;
		tmpStr2[portRanges.getColumnIndex("PRS.PortRangeNOAUTOLOG")] = noautologFlag;
		tmpStr2[portRanges.getColumnIndex("PRS.PortRangeDELAYACKS")] = "";
		tmpStr2[portRanges.getColumnIndex("PRS.PortRangeOPTMSS")] = "false";
		tmpStr2[portRanges.getColumnIndex("PRS.PortRangeSafResname")] = "";
		tmpStr2[portRanges.getColumnIndex("PRS.PortRangeComment.PortRangeOwner")] = "TCPIP-REFRESH";
		tmpStr2[portRanges.getColumnIndex("PRS.PortRangeComment.PortRangeDescription")] = portDescription;
		portRanges.addRow(tmpStr2);
	}

	/**
	 * ipAddress is passed as a dotted IP address or ""
	 *
	 */
	public void insertPortReservation(int startingPort, String protocol, String jobName, String description, String _noautologFlag, String ipAddress) {
		CimTable newPorts = IpTools.copyTable(ports);
		//we now have to loop around our table identifying the spot where we have to insert the 'port'
		//with the values.
		ports.clearTable();
		boolean inserted = false;
		// The loop runs one step past the last row so that the new row is appended when the table
		// is empty or the new row sorts last.
		for (int i = 0; i <= newPorts.getSize(); i++) {
			if (!inserted) {
				if (i == newPorts.getSize()) {
					//for a new one.
				} else {
					// ports' column indexes are used on newPorts, so the copy must keep the same
					// column layout.
					int rowStartingPort = Integer.parseInt((String)newPorts.getCell(ports.getColumnIndex("PS.PortNumber"), i));
					String rowIndivProtocol = (String)newPorts.getCell(ports.getColumnIndex("PS.PortProtocol"), i);
					String rowJobName = (String)newPorts.getCell(ports.getColumnIndex("PS.PortJobname"), i);
					if (rowStartingPort < startingPort
						|| rowStartingPort == startingPort
							&& rowIndivProtocol.compareToIgnoreCase(protocol) < 0
						|| rowStartingPort == startingPort
							&& rowIndivProtocol.equalsIgnoreCase(protocol)
							&& rowJobName.compareToIgnoreCase(jobName) < 0) {
						ports.addRow(newPorts.getRow(i));
						continue;
					}
				}
				String[] tmpStr = new String[ports.getColumnNumber()];
				for (int k = 0; k < tmpStr.length; k++) {
					tmpStr[k] = "";
				}
				final int[] $tcp$tableLookup = new int[] {
						ports.getColumnIndex("PS.PortNumber"),
						ports.getColumnIndex("PS.PortProtocol"),
						ports.getColumnIndex("PS.PortJobname"),
						ports.getColumnIndex("PS.PortNOAUTOLOG"),
						ports.getColumnIndex("PS.PortDELAYACKS"),
						ports.getColumnIndex("PS.PortOPTMSS"),
						ports.getColumnIndex("PS.PortSHAREPORT"),
						ports.getColumnIndex("PS.PortIPAddr"),
						ports.getColumnIndex("PS.PortSafResname"),
						ports.getColumnIndex("PS.PortComment.PortOwner"),
						ports.getColumnIndex("PS.PortComment.PortDescription"),
				};
				tmpStr[$tcp$tableLookup[0]] = startingPort + "";
				tmpStr[$tcp$tableLookup[1]] = protocol;
				tmpStr[$tcp$tableLookup[2]] = jobName;
				String noautologFlag;
				if (_noautologFlag.equals("")) {
					noautologFlag = "false";
				} else {
					noautologFlag = "true";
				}
				tmpStr[$tcp$tableLookup[3]] = noautologFlag;
				tmpStr[$tcp$tableLookup[4]] = "";
				tmpStr[$tcp$tableLookup[5]] = "false";
				// SHAREPORT is always "false", so getTelnetPortConflicts flags such a row only
				// when its IP address is empty.
				tmpStr[$tcp$tableLookup[6]] = "false";
				tmpStr[$tcp$tableLookup[7]] = ipAddress;
				tmpStr[$tcp$tableLookup[8]] = "";
				tmpStr[$tcp$tableLookup[9]] = "TCPIP-REFRESH";
				tmpStr[$tcp$tableLookup[10]] = description;
				ports.addRow(tmpStr);
				//step back so the current row is copied on the next pass.
				i--;
				inserted = true;
			} else if (i < newPorts.getSize()) {
				ports.addRow(newPorts.getRow(i));
			}
		}
	}

	/**
	 * ensurePortReservation uses insertPortReservation, but only does it after
	 * ensuring it isnt reserved already.
	 *
	 */
	public void ensurePortReservation(int startingPort, String protocol, String jobName, String description, String _noautologFlag) {
		// Skips insertion when any row or range already reserves the port for this protocol,
		// whatever its job; no conflicts are removed, and the IP address is always empty.
		if (portIsReserved(startingPort, protocol) == false) {
			insertPortReservation(startingPort, protocol, jobName, description, _noautologFlag, "");
		}
	}

	/**
	 * Matches single rows by port and protocol, and ranges by inclusive span and protocol,
	 * ignoring job and IP address; a range from 1000 with count 21 covers port 1020 but not 1021.
	 */
	public boolean portIsReserved(int port, String protocol) {
		for (int i = 0; i < ports.getSize(); i++) {
			int rowStartingPort = Integer.parseInt((String)ports.getCell(ports.getColumnIndex("PS.PortNumber"), i));
			String rowIndivProtocol = (String)ports.getCell(ports.getColumnIndex("PS.PortProtocol"), i);
			if (rowStartingPort == port
					&& rowIndivProtocol.equalsIgnoreCase(protocol)) {
				return true;
			}
		}
		for (int i = 0; i < portRanges.getSize(); i++) {
			int rowStartingPort = Integer.parseInt((String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeFirstPort"), i));
			int portRangeNumberOfPorts = Integer.parseInt((String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeNumberOfPorts"), i));
			int rowEndingPort = rowStartingPort - 1 + portRangeNumberOfPorts;
			String rowIndivProtocol = (String)portRanges.getCell(portRanges.getColumnIndex("PRS.PortRangeProtocol"), i);
			if (rowStartingPort <= port
					&& rowEndingPort >= port
					&& rowIndivProtocol.equalsIgnoreCase(protocol)) {
				return true;
			}
		}
		return false;
	}
}
