package com.ibm.tcp;

import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDDCB;
import com.ibm.cim.host.CimDatasetDDDisposition;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetDDSpace;
import com.ibm.cim.host.CimDatasetUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.iea.bind.parmlib.IeaParmlibVolser;

import java.util.Vector;

/**
 * Utilities for dataset functions like allocation and deletion of TCPIP datasets.
 */
public class TcpipDSUtilities {

	/**
	 * Copyright
	 */
	private static final String cvCopyRight =
		"\nLicensed Materials - Property of Example Corp.\n"
			+ "5694-A01  (C) Copyright Example Corp. 2001, 2004\n"
			+ "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -\n"
			+ "Use, duplication or disclosure restricted by\n"
			+ "GSA ADP Schedule Contract with the Example Corp.\n";

	/**
	 * Class name
	 */
	private static final String CLASS = "TcpipDSUtilities";
	/**
	 * Debugging flag
	 */
	private static final boolean DEBUG = false;

	/**
	 * Debugging tool
	 */
	private static CimExtendedTrace cvTrace = null;

	/**
	 * Messages for tcpip binder
	 */
	private static CimMessageHandler cvMessageHandler = null;

	/**
	 * Logging facility
	 */
	private static CimSupporterLog cvSupporterLog = null;

	/**
	 * Checks weather a data set or a member of a partitioned data set (pds) exists.
	 * 
	 * @param ds data set or member of pds to be checked.
	 * @throws CimException in case not available or any other error on allocation.
	 */

	public static void checkDsn(TcpipDSInfo ds) throws CimException {
		// The member decides the check. Without one the whole data set must exist; with one the
		// member must exist in it. A failure is logged and thrown, and nothing is returned on
		// success.
		initTrace();
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("ds " + ds, true, CLASS, "checkDsn");
		}
		String dsn = ds.getDsn();
		String member = ds.getMember();
		String volume = ds.getVolser();
		CimMessage message;
		CimDatasetDDName dd = null;
		CimDatasetDDLocation location = null;

		// Set location if a valid volume is given
		if (volume != null) {
			// Without a volume the location stays null and the lookup is made without one.
			location = new CimDatasetDDLocation(volume);
		}

		if (member == null) {
			dd = new CimDatasetDDName(dsn);
			// Check the dataset
			if (!CimDatasetUtilities.datasetExists(dd, location)) {
				// ACY00051 covers a missing data set and ACY00052 below a missing member. Both
				// carry the full ds text.
				message = cvMessageHandler.getCimMessage("ACY00051", new String[] { ds.toString()});
				cvSupporterLog.logMessage(message);
				throw new CimException(message);
			}
		} else {
			// Check if the member of the PDS exists
			dd = new CimDatasetDDName(dsn, member);
			// Check the member of pds dataset
			if (!CimDatasetUtilities.memberExists(dd, location)) {
				message = cvMessageHandler.getCimMessage("ACY00052", new String[] { ds.toString()});
				cvSupporterLog.logMessage(message);
				throw new CimException(message);
			}
		}

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall(null, false, CLASS, "checkDsn");
		}
	}

	/**
	 * Checks weather a partitioned data set (pds) exists.
	 * @param noMemberDS data set to be checked.
	 * @throws CimException in case not available or any other error on allocation.
	 */

	public static void checkPDS(TcpipDSInfo noMemberDS) throws CimException {
		// Only dsn and volser are copied, so checkDsn takes the data set branch and any member set
		// on the argument is ignored.
		initTrace();
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("ds " + noMemberDS, true, CLASS, "checkPDS");
		}
		TcpipDSInfo pds = new TcpipDSInfo();
		pds.setDsn(noMemberDS.getDsn());
		pds.setVolser(noMemberDS.getVolser());
		checkDsn(pds);
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall(null, false, CLASS, "checkPDS");
		}
	}

	/**
	 * Checks if a volser is mounted
	 * 
	 * @param volser
	 *            volser to be checked
	 * @throws CimException
	 *             in case the volser is not online
	 */
	public static void checkVolser(String volser) throws CimException {
		initTrace();
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("volser " + volser, true, CLASS, "checkVolser");
		}

		// A null volser skips the check and the method returns without error.
		if (volser != null) {
			IeaParmlibVolser ieaParmlibVolser = new IeaParmlibVolser(volser);
			// Any non-zero result counts as not online.
			if (ieaParmlibVolser.isVolserOnline() != 0) {
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.information("Volser is not online: " + volser, CLASS, "checkVolser");
				}
				CimMessage message = cvMessageHandler.getCimMessage("ACY00059", new String[] { volser });
				cvSupporterLog.logMessage(message);
				throw new CimException(message);
			}
		}
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall(null, false, CLASS, "checkVolser");
		}
	}

	/**
	 * Copy content of member of PDS
	 * 
	 * @param oldPDS
	 *            member of pds with the old content
	 * @param newPDS
	 *            member of pds to be overwritten
	 * @param noSimulation
	 *            flag if modifikation should occur
	 * @throws CimException
	 *             in case of any error
	 */
	public static void copyPDSMember(TcpipDSInfo oldPDS, TcpipDSInfo newPDS, boolean noSimulation) throws CimException {
		// Both sides are checked before anything is read. A missing source or target throws even
		// in simulation, and the target is then never touched.
		initTrace();
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("\noldDS " + oldPDS + "\nnewDS " + newPDS + " noSimulate: " + noSimulation, true, CLASS, "copyPDSMember");
		}

		// check if both member of PDS exist
		checkDsn(oldPDS);
		checkDsn(newPDS);

		if (noSimulation) {
			// read the content of the old member
			Vector content = readPDSMember(oldPDS);

			// write the read content to the new member
			writePDSMember(newPDS, content);
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.information("Copied member from " + oldPDS + " to " + newPDS, CLASS, "copyPDSMember");
			}
			// The same ACY00050 message is logged whether the copy ran or was only simulated.
			CimMessage message = cvMessageHandler.getCimMessage("ACY00050", new String[] { oldPDS.toString(), newPDS.toString()});
			cvSupporterLog.logMessage(message);
		} else {
			// simulate the copy
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.information("Simulate action: Copied member from " + oldPDS + " to " + newPDS, CLASS, "copyPDSMember");
			}
			CimMessage message = cvMessageHandler.getCimMessage("ACY00050", new String[] { oldPDS.toString(), newPDS.toString()});
			cvSupporterLog.logMessage(message);
		}
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall(null, false, CLASS, "copyPDSMember");
		}
	}

	/**
	 * Creates a member of a partitioned data set (PDS)
	 * 
	 * @param ds
	 *            PDS member to be created
	 * @param noSimulation
	 *            to allocate or not to allocate, that's the question
	 * @throws CimException
	 *             in case of any error
	 */
	public static void createMember(TcpipDSInfo ds, boolean noSimulation) throws CimException {
		// An existing member is left as it is and not overwritten. Only the trace records that
		// case.
		initTrace();
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("ds " + ds + " noSimulate: " + noSimulation, true, CLASS, "createMember");
		}
		String dsn = ds.getDsn();
		String member = ds.getMember();
		String volser = ds.getVolser();
		CimMessage message;
		CimDatasetDDLocation location = null;

		// Set location if a valid volume is given
		if (volser != null) {
			location = new CimDatasetDDLocation(volser);
		}

		CimDatasetDDName dd = new CimDatasetDDName(dsn, member);
		// check if member of pds exists
		if (CimDatasetUtilities.memberExists(dd, location)) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.information("Member " + member + " exists.", CLASS, "createMember");
			}
		} else {
			// member of PDS does not exist, so allocate it
			if (noSimulation) {
				// Writing an empty Vector is what creates the member, so it starts with no
				// records.
				Vector emptyContent = new Vector();

				// create member of PDS
				CimDatasetUtilities.write(dd, location, emptyContent);

				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.information("New empty member created: " + ds, CLASS, "createMember");
				}
				message = cvMessageHandler.getCimMessage("ACY00049", new String[] { ds.toString()});
				cvSupporterLog.logMessage(message);
			} else {
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.information("Simulate action: New empty member created: " + ds, CLASS, "createMember");
				}
				// Simulation logs the same ACY00049 as a real creation, so the supporter log reads
				// the same either way.
				message = cvMessageHandler.getCimMessage("ACY00049", new String[] { ds.toString()});
				cvSupporterLog.logMessage(message);
			}
		}
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall(null, false, CLASS, "createMember");
		}
	}

	/**
	 * Creates a new partitioned data set (pds)
	 * 
	 * @param ds
	 *            data set to be created
	 * @param volser
	 *            volume for the new data set
	 * @param noSimulation
	 *            to allocate or not to allocate, that's the question
	 * @throws CimException
	 *             in case of any error
	 */
	public static void createPDS(TcpipDSInfo ds, String volser, boolean noSimulation) throws CimException {
		// The volser argument is used instead of the one held in ds. newDS carries only dsn and
		// volser, for trace and messages.
		initTrace();
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("ds " + ds + " noSimulate: " + noSimulation, true, CLASS, "createPDS");
		}
		String dsn = ds.getDsn();

		TcpipDSInfo newDS = new TcpipDSInfo();
		newDS.setDsn(dsn);
		newDS.setVolser(volser);

		CimDatasetDDDisposition dsp = null;
		CimDatasetDDSpace space = null;
		CimDatasetDDLocation location = null;
		CimMessage message;

		// Set location if a valid volume is given
		CimDatasetDDName dd = new CimDatasetDDName(dsn);
		if (volser != null) {
			location = new CimDatasetDDLocation(volser);
		}

		// An existing data set is left alone, and nothing goes to the supporter log.
		if (CimDatasetUtilities.datasetExists(dd)) {
			// Data set exists, so do nothing
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.information("Dataset exists: " + newDS, CLASS, "createPDS");
			}
		} else {
			if (noSimulation) {
				// Data set does not exist, so allocate it
				dsp = new CimDatasetDDDisposition((byte) 4, (byte) 2, (byte) 4);
				space = new CimDatasetDDSpace((byte) 1, 1, 1, 5);
				CimDatasetDDDCB dcb = new CimDatasetDDDCB((byte) 80, 3200, 255);
				// allocate new pds
				CimDatasetDD ddEmpty = new CimDatasetDD(dd, location, dsp, space, dcb);
				// Allocating the DD with these attributes creates the data set. It is released at
				// once, so no allocation is held after this method.
				ddEmpty.deallocate();

				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.information("New dataset created: " + newDS, CLASS, "createPDS");
				}
				message = cvMessageHandler.getCimMessage("ACY00047", new String[] { newDS.toString()});
				cvSupporterLog.logMessage(message);
			} else {
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.information("Simulate action: new dataset created: " + newDS, CLASS, "createPDS");
				}
				// Same ACY00047 as the real allocation, so simulation is visible only in the
				// trace.
				message = cvMessageHandler.getCimMessage("ACY00047", new String[] { newDS.toString()});
				cvSupporterLog.logMessage(message);
			}
		}
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall(null, false, CLASS, "createPDS");
		}
	}

	/**
	 * Deletes a partitioned data set (pds)
	 * 
	 * @param ds
	 *            data set to be deleted
	 * @param noSimulation
	 *            to delete or not to delete, that's the question
	 * @throws CimException
	 *             in case of any error
	 */
	public static void deletePDS(TcpipDSInfo ds, boolean noSimulation) throws CimException {
		// Errors from the existence check or the delete are caught below and logged, not rethrown.
		// Callers cannot use an exception to learn that a delete failed.
		initTrace();
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("ds " + ds + " noSimulate: " + noSimulation, true, CLASS, "deletePDS");
		}
		String dsn = ds.getDsn();
		String volser = ds.getVolser();

		// dsInfo holds only dsn and volser, so the messages show no member.
		TcpipDSInfo dsInfo = new TcpipDSInfo();
		dsInfo.setDsn(dsn);
		dsInfo.setVolser(volser);

		CimMessage message;

		CimDatasetDDName dd = new CimDatasetDDName(dsn);

		boolean dsExists = false;
		try {
			dsExists = CimDatasetUtilities.datasetExists(dd);
			if (dsExists) {
				if (noSimulation) {
					CimDatasetUtilities.deleteDataset(dd, null);
					if (CimExtendedTrace.cvTrcLvl) {
						cvTrace.information("Dataset deleted: " + dsInfo, CLASS, "deletePDS");
					}
					message = cvMessageHandler.getCimMessage("ACY00048", new String[] { dsInfo.toString()});
					cvSupporterLog.logMessage(message);
				} else {
					if (CimExtendedTrace.cvTrcLvl) {
						// Both branches trace and log the same text, so only noSimulation decides
						// whether the data set is really removed.
						cvTrace.information("Dataset deleted: " + dsInfo, CLASS, "deletePDS");
					}
					message = cvMessageHandler.getCimMessage("ACY00048", new String[] { dsInfo.toString()});
					cvSupporterLog.logMessage(message);
				}
			} else {
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.information("Dataset does not exist: " + dsInfo, CLASS, "deletePDS");
				}
				message = cvMessageHandler.getCimMessage("ACY00053", new String[] { dsInfo.toString()});
				cvSupporterLog.logMessage(message);
			}
		} catch (Exception e) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.information("Dataset could not be deleted: " + dsInfo, CLASS, "deletePDS");
			}
			// Same ACY00053 as the not-found case, so a failed delete and a missing data set log
			// alike.
			message = cvMessageHandler.getCimMessage("ACY00053", new String[] { dsInfo.toString()});
			cvSupporterLog.logMessage(message);
		}

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall(null, false, CLASS, "deletePDS");
		}
	}

	/**
	 * Inits internal fields for tracing and messages
	 */
	private static void initTrace() {
		// The three fields are set together, keyed on cvTrace alone. Every public method calls
		// this first because the message handler and log are used on the error paths.
		if (cvTrace == null) {
			cvTrace = TCPIPRefreshBinder.getCimExtendedTrace();
			cvMessageHandler = TCPIPRefreshBinder.getCimMessageHandler();
			cvSupporterLog = TCPIPRefreshBinder.getCimSupporterLog();
		}
	}

	/**
	 * Reads content of a data set or member of a partitioned data set
	 * @param ds fully qualified data set or member if pds 
	 *        (usage: <dataset-name>(<member-name>)
	 * @return content of data set or member in a cim vector.
	 */
	public static Vector readPDSMember(TcpipDSInfo ds) throws CimException {
		initTrace();
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("ds " + ds, true, CLASS, "readPDSMember");
		}
		String dsn = ds.getDsn();
		String member = ds.getMember();
		String volser = ds.getVolser();
		Vector content = null;
		CimDatasetDDLocation location = null;

		if (volser != null) {
			location = new CimDatasetDDLocation(volser);
		}

		CimDatasetDDName ddName;
		// test to see if we've got a member or a dataset...
		if (member != null) {
			ddName = new CimDatasetDDName(dsn, member);
		} else {
			ddName = new CimDatasetDDName(dsn);
		}
		// we read it
		content = CimDatasetUtilities.read(ddName, location);

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("Content: " + content, false, CLASS, "readPDSMember");
		}
		return content;
	}

	/**
	 * Splits dsn and member in case of member of pds into distinct strings
	 * 
	 * @param dsnAndMember
	 *            optional member of pds
	 *            (usage: <dataset-name>(<member-name>)
	 * @return TcpipDsInfo which contains dsn and member
	 * @throws CimException of any kind
	 */
	public static TcpipDSInfo splitDsnAndMember(String dsnAndMember) throws CimException {
		initTrace();
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("dsn " + dsnAndMember, true, CLASS, "splitDsnAndMember");
		}

		String member = null;
		// Only the first "(" and the first ")" are used. Example: "A.B(MEM)" gives dsn "A.B" and
		// member "MEM".
		int openParen = dsnAndMember.indexOf("(");
		int closeParen = dsnAndMember.indexOf(")");

		// test for syntax of member, indicated by parentheses
		if (openParen != -1 && closeParen != -1) {
			member = dsnAndMember.substring(openParen + 1, closeParen);
			dsnAndMember = dsnAndMember.substring(0, openParen);
		}
		// The result carries no volser.
		TcpipDSInfo result = new TcpipDSInfo();
		result.setDsn(dsnAndMember);
		result.setMember(member);
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("result: " + result, false, CLASS, "splitDsnAndMember");
		}
		return result;
	}

	/**
	 * Writes content into a data set or member of a partitioned data set
	 * 
	 * @param ds
	 *            fully qualified data set or member of pds (usage:
	 *            <dataset-name>(<member-name>)
	 * @param content
	 *            content to be written
	 * @throws CimException
	 *             in case of any error
	 */
	public static void writePDSMember(TcpipDSInfo ds, Vector content) throws CimException {
		initTrace();
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall("ds " + ds + " content: " + content, true, CLASS, "writePDSMember");
		}
		String dsn = ds.getDsn();
		String member = ds.getMember();
		String volser = ds.getVolser();

		CimDatasetDDLocation location = null;
		CimDatasetDDName ddName;

		if (volser != null) {
			location = new CimDatasetDDLocation(volser);
		}

		// test to see if we've got a member or a dataset...
		if (member != null) {
			ddName = new CimDatasetDDName(dsn, member);
		} else {
			ddName = new CimDatasetDDName(dsn);
		}

		// write the content to the dataset or member
		CimDatasetUtilities.write(ddName, location, content);

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.externalCall(null, false, CLASS, "writePDSMember");
		}
	}
}
