package com.ibm.cim.notification;

import com.ibm.cim.bindscheduler.CimLogFile;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimHeartBeatThread;
import com.ibm.cim.common.CimLockingKey;
import com.ibm.cim.common.CimResourceLocker;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.jobsubmission.common.CimJobSetDE;
import com.ibm.cim.jobsubmission.common.CimJobStepDE;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

/**
 * Sends start, intermediate and final notifications for one job step. Each one updates the step's
 * directory entry and is sent to workplace servers. The final notification may also unlock the
 * resources of the host task.
 */
public class CimJobNotification extends CimNotification {

	final static String cvCopyRight =
		"\nLicensed Materials - Property of Example Corp\n" + "5694-A01\n"
			+ "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n"
			+ "US Government Users Restricted Rights - Use, duplication, or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example\n" + "Corp.\n";

	private static String CN = "CimJobNotification";

	// internal directory connect status
	private static final int DISCONNECTED = 0;
	private static final int CONNECTED = 1;
	private static final String recoveryFileNameDefault = "dirJobRecoveryData";
	private String recoveryFileName = recoveryFileNameDefault;
	// Information required to perform directory operations
	private String ivDirBase = null;

	private String ivJobDn = null;
	private String ivStepName = null;
	private int ivDirConnectStatus = DISCONNECTED;
	private Properties ivJobProperties = null;
	private CimDirectoryAccess ivDirAccess = null;
	private DataOutputStream recoveryDataOutputStream = null;
	private DataInputStream recoveryDataInputStream = null;
	private CimHeartBeatThread ivHeartBeatThread = null;
	/**
	 * Creates a job notification and connects to the directory server.
	 * 
	 * @param  prop   Properties object containing the details
	 *                necessary to perform the job processing.
	 * @exception CimException  if JobDN or StepName is not defined in the properties
	 */
	public CimJobNotification(Properties prop) throws CimException {

		final String MN = "CimJobNotification";
		// Get job variables given at initial request
		ivJobDn = prop.getProperty("JobDN");
		// JobDN and StepName are required and are checked before any connection attempt.
		if (ivJobDn == null) {
			diagnosticTrace(CN, "No JobDn defined in notification Properties");
			throw exceptionFactory.newCimException("CIMS0051", "JobDN");
		}

		ivStepName = prop.getProperty("StepName");
		if (ivStepName == null) {
			diagnosticTrace(CN, "No StepName defined in notification Properties");
			throw exceptionFactory.newCimException("CIMS0051", "StepName");
		}
		String djRecoveryFile = prop.getProperty("CimJavaRecoveryFileName");
		// May be null; createDJRecovery then falls back to recoveryFileNameDefault when it first
		// opens the file.
		recoveryFileName = djRecoveryFile;
		ivJobProperties = prop;

		// Connection failures are traced, not thrown. The object stays DISCONNECTED and
		// updateDirectoryEntry then skips the directory. ivDirBase stays null because it is set
		// only after a successful connect.
		try {
			// connect to the directory server
			ivDirAccess = createDirectoryAccess(prop);
			if (ivDirAccess != null) {
				ivDirConnectStatus = CONNECTED;
				infoTrace(CN, "CimNotification succesfully connected to DirectoryServer");
			} // if
			// the broadcast goes to the users of the job's discipline, the parent of JobDN
			ivDirBase = ivJobDn.substring(ivJobDn.indexOf(',') + 1);
		} // try
		catch (CimException cimex) {
			// ignore directory connect problems
			diagnosticTrace(CN, "CimException occured trying to connect to directory in ctor of CimNotification : ");
			exceptionTrace(cimex);
		} // catch
		catch (Throwable thr) {
			// ignore directory connect problems
			System.out.println("Throwable occured trying to connect to directory in ctor of CimNotification : ");
			diagnosticTrace(CN, "Throwable occured trying to connect to directory in ctor of CimNotification : ");
			exceptionTrace(thr);
			// Only this path sets ExceptionToBeSet in the job properties; a CimException from the
			// connect leaves them unchanged.
			ivJobProperties.put("ExceptionToBeSet", "just do it");
		} // catch

	} // CimJobNotification()

	/**
	 * This method creates a directory access.
	 * 
	 * @param  jobProperties   Properties object containing the details
	 *                         necessary to perform the job processing.
	 * @exception CimException  if a directory property is not defined or the directory port is not a number
	 */
	public static CimDirectoryAccess createDirectoryAccess(Properties jobProperties) throws CimException {
		final String MN = "createDirectoryAccess";

		// Get parameters for setting up the workplace and directory access
		String dirServer = jobProperties.getProperty("DirServer");
		if (dirServer == null) {
			diagnosticTrace(MN, "No Directory Server defined in notification Properties");
			throw exceptionFactory.newCimException("CIMS0051", "DirServer");
		}
		String dirServerAddress = jobProperties.getProperty("DirServerAddress");
		if (dirServerAddress == null) {
			diagnosticTrace(MN, "No Directory Server Address defined in notification Properties");
			throw exceptionFactory.newCimException("CIMS0051", "DirServerAddress");
		}
		String dirPort = jobProperties.getProperty("DirPort");
		if (dirPort == null) {
			diagnosticTrace(MN, "No Directory Port defined in notification Properties");
			throw exceptionFactory.newCimException("CIMS0051", "DirPort");
		}
		String dirAdn = jobProperties.getProperty("DirAdn");
		if (dirAdn == null) {
			diagnosticTrace(MN, "No Directory ADN defined in notification Properties");
			throw exceptionFactory.newCimException("CIMS0051", "DirAdn");
		}
		String dirPwd = jobProperties.getProperty("DirPwd");
		if (dirPwd == null) {
			diagnosticTrace(MN, "No Directory PWD defined in notification Properties");
			throw exceptionFactory.newCimException("CIMS0051", "DirPwd");
		}
		String dirBase = jobProperties.getProperty("DirBase");
		if (dirBase == null) {
			diagnosticTrace(MN, "No Directory Base defined in notification Properties");
			throw exceptionFactory.newCimException("CIMS0051", "DirBase");
		}
		// Get the dirProxy parameter
		String dirProxy = jobProperties.getProperty("DirProxy");
		// Proxy settings are optional; no proxy is passed on as an empty host and port "0".
		if (dirProxy == null) {
			dirProxy = "";
		} // if

		// Get the dirProxyPort parameter
		String dirProxyPort = jobProperties.getProperty("DirProxyPort");
		if (dirProxyPort == null) {
			dirProxyPort = "0";
		} // if

		// convert the port to an integer
		int intDirPort = 0;
		// Parsed only to reject a non-decimal port early with CIMS0052, e.g. "388" passes and
		// "38a" fails. The directory access receives the string form.
		try {
			intDirPort = Integer.parseInt(dirPort, 10);
		} // try
		catch (NumberFormatException nex) {
			System.out.println("NumberFormatException received");
			exceptionTrace(nex);
			throw exceptionFactory.newCimException("CIMS0052", nex.getMessage());
		} // catch

		// Get finger prints for SSL access
		String[] fingerPrintsA = new String[0];
		Vector fingerPrintsV = new Vector();
		// Keys are read as FingerPrint0, FingerPrint1, ... and reading stops at the first missing
		// index, so with FingerPrint0 and FingerPrint2 set only FingerPrint0 is used.
		int counter = 0;
		String fingerPrint = jobProperties.getProperty("FingerPrint" + counter);
		while (fingerPrint != null) {
			// Add the finger print to the vector
			fingerPrintsV.addElement(fingerPrint);
			counter++;
			// Try the next one
			fingerPrint = jobProperties.getProperty("FingerPrint" + counter);
		} // while
		fingerPrintsA = new String[fingerPrintsV.size()];
		fingerPrintsV.copyInto(fingerPrintsA);

		// Get aliases for SSL access
		String[] aliasesA = new String[0];
		Vector aliasesV = new Vector();
		// Same numbering rule as for the finger prints: Alias0, Alias1, ... up to the first gap.
		counter = 0;
		String alias = jobProperties.getProperty("Alias" + counter);
		while (alias != null) {
			// Add the alias to the vector
			aliasesV.addElement(alias);
			counter++;
			// Try the next one
			alias = jobProperties.getProperty("Alias" + counter);
		} // while
		aliasesA = new String[aliasesV.size()];
		aliasesV.copyInto(aliasesA);

		// Create the connection to the directory
		CimDirectoryAccess dirAccess =
			new CimDirectoryAccess(
				dirServerAddress,
				dirPort,
				dirAdn,
				dirPwd,
				dirBase,
				dirProxy,
				dirProxyPort,
				fingerPrintsA,
				aliasesA);

		return dirAccess;
	} // createDirectoryAccess

	private Vector getJobSteps(String jobDN) throws CimException {
		return CimJobStepDE.getJobStepsOfJob(jobDN, ivDirAccess);
	}

	/**
	 * This method reads the notification data (w/jobProperties) stored in 
	 * fileName and traces the recovered information.<br>
	 * 
	 * @param fileName Name of the file to be recovered from 
	 */
	public void recoverJobDirectoryEntry(String fileName) {
		final String MN = "recoverJobDirectoryEntry";
		CimJobNotificationData jobNotificationData = null;
		Properties recoveredJobProps = null;
		CimException recoveredCimException = null;
		int recoveredNotificationType = -1;
		// A null name falls back to the default file name, not to the recoveryFileName set from
		// the properties.
		if (fileName == null) {
			fileName = recoveryFileNameDefault;
		}
		FileInputStream inStream = null;
		try {
			inStream = new FileInputStream(fileName);
		} // try
		catch (FileNotFoundException notFoundx) {
			infoTrace(MN, "FileNotFoundException occured trying to recover data for directory update");
			exceptionTrace(notFoundx);
			return;
		} // catch
		recoveryDataInputStream = new DataInputStream(inStream);
		try {
			// Only the first record in the file is read, and it is only traced; the directory is
			// not updated from it.
			jobNotificationData = (CimJobNotificationData) CimNotificationData.read(recoveryDataInputStream);
			recoveredNotificationType = jobNotificationData.getType();
			infoTrace(MN, "got notificationType = " + recoveredNotificationType);

			recoveredJobProps = jobNotificationData.getJobProperties();
			if (recoveredJobProps != null) {
				// keep the directory password out of the trace
				Properties tracedJobProps = (Properties) recoveredJobProps.clone();
				tracedJobProps.remove("DirPwd");
				debugTrace(MN, "props : " + tracedJobProps.toString());
			}
			recoveredCimException = jobNotificationData.getCimException();
			if (recoveredCimException != null) {
				debugTrace(MN, "recoveredCimException = " + recoveredCimException.toString());
			}
		}
		catch (IOException iox) {
			infoTrace(MN, "IOException occured trying to recover type for directory update");
			exceptionTrace(iox);
		} // catch
		finally {
			try {
				recoveryDataInputStream.close();
			} // try
			catch (IOException closex) {
			} // catch
		} // finally

	}
	/**
	 * "a/b/c" gives "a/b"; "c" gives "".
	 */
	private String getPath(String fullFileName) {
		int liSlash = fullFileName.lastIndexOf("/");
		// a plain file name has no directory part
		if (liSlash < 0) {
			return "";
		}
		return fullFileName.substring(0, liSlash);
	}

	/**
	 * "a/b/c" gives "c". "c" gives "c" because lastIndexOf returns -1. "a/b/" gives null, since
	 * nothing follows the last slash.
	 */
	private String getName(String fullFileName) {
		int liSlash = fullFileName.lastIndexOf("/") + 1;
		if (liSlash < fullFileName.length()) {
			return fullFileName.substring(liSlash);
		}
		else {
			return null;
		}
	}

	/**
	 * This method will create the data recovery file for 
	 * directory failures 
	 * @return DataOutputStream to the recovery file; it wraps no 
	 * file if the file could not be opened.<br>
	 */
	private DataOutputStream createDJRecovery() {
		final String MN = "DataOutputStream";
		if (recoveryDataOutputStream == null) {
			if (recoveryFileName == null) {
				recoveryFileName = recoveryFileNameDefault;
			}
			// With append false, the first open in this instance truncates any existing recovery
			// file. Later records go through the same cached stream.
			boolean append = false;
			FileOutputStream out = null;
			try {
				// Get the path to the recovery file and retrieve the recovery file.
				//   If any of the directories in the name don't exist...create them.
				String path = getPath(recoveryFileName);
				File f = new File(path);
				if (f != null) {
					f.mkdirs();
				}
				out = new FileOutputStream(recoveryFileName, append);
			}
			catch (SecurityException secex) {
				diagnosticTrace(MN, secex.getMessage());
			} // catch
			catch (FileNotFoundException notFoundx) {
				diagnosticTrace(MN, notFoundx.getMessage());
			} // catch
			// If the open failed, out is null and writes through this stream throw;
			// sendNotification catches and traces that. Such a stream is not kept, so the
			// next call tries to open the file again.
			if (out == null) {
				return new DataOutputStream(out);
			} // if
			recoveryDataOutputStream = new DataOutputStream(out);
		} // if
		return recoveryDataOutputStream;
	} // createDJRecovery

	/**
	 * This will close the data recovery file for 
	 * directory failures 
	 */
	public void closeDJRecovery() {
		final String MN = "closeDJRecovery";
		// Close errors are ignored.
		if (recoveryDataOutputStream != null) {
			try {
				recoveryDataOutputStream.close();
			} // try
			catch (IOException iox) {
			} // catch
		} // if
	} // closeDJRecovery

	/**
	 * This private method is used to actually perform 
	 * directory update processing.
	 * 
	 * @param notifData    the 
	 * notification data that was built.<br>
	 * @exception CimException Directory access errors<br>
	 */
	private void updateDirectoryEntry(CimJobNotificationData notifData) throws CimException {
		final String MN = "updateDirectoryEntry";

		// Since this is modification update the job directory entry
		if (ivDirConnectStatus == CONNECTED) {

			// find the step then update step attributes
			Vector jobSteps = getJobSteps(ivJobDn);
			// Every step whose ibm-msysStepName equals ivStepName is updated, not only the first
			// match.
			for (int y = 0; y < jobSteps.size(); y++) {
				CimJobStepDE jobStep = (CimJobStepDE) jobSteps.elementAt(y);
				String jobStepName = jobStep.getAttribute("ibm-msysStepName");
				infoTrace(MN, "stepName=" + ivStepName);
				if (jobStepName.equals(ivStepName)) {
					int ntype = notifData.getType();
					Properties jobProperties = notifData.getJobProperties();
					CimException cex = notifData.getCimException();
					jobStep.updateByNotification(ntype, jobProperties, cex, ivDirAccess);
				}
			}

		} // if 

	} // updateDirectoryEntry

	/**
	 * This method checks whether the host part of a (distributed) job has completed or not.
	 * 
	 * @return	A boolean. True indicates the host part has completed.
	 */
	private boolean isHostTaskCompleted() throws CimException {
		final String MN = "isHostTaskCompleted";
		boolean complete = false;
		CimDirectoryElement jobDE = new CimDirectoryElement(ivJobDn, ivDirAccess);
		String jobSetDN = jobDE.getAttribute("ibm-msysJobSetPtr");

		// A job in a job set counts as complete only when the whole set is complete; an ungrouped
		// job only needs its own steps.
		if (jobSetDN != null) {
			CimJobSetDE jobSetDE = CimJobSetDE.getJobSetByDN(jobSetDN, ivDirAccess);
			complete = jobSetDE.isCompleted(ivDirAccess);
			infoTrace(MN, "Job set " + (complete ? "" : "not ") + "completed. " + jobSetDE.toString());
		}
		else {
			complete = CimJobStepDE.isJobCompleted(getJobSteps(ivJobDn));
			infoTrace(MN, "Job " + (complete ? "" : "not ") + "completed. jobId=" + jobDE.getAttribute("ibm-msysJobId"));
		}

		return complete;
	}


	/**
	 * This method unlocks the resources locked from the calling host task. 
	 */
	private void unlockResourcesOfHostTask() throws CimException {
		final String MN = "unlockResourcesOfHostTask";
		Set lockingKeys = new HashSet();
		CimDirectoryElement jobDE = new CimDirectoryElement(ivJobDn, ivDirAccess);
		String jobSetDN = jobDE.getAttribute("ibm-msysJobSetPtr");
		String hostTask;
		String jobContext;

		// Get the locking keys of the host task either from each job in the job set,
		// or if it is an ungrouped job just from the job properties
		if (jobSetDN != null) {
			// For a job set, a locking key is taken from the directory context of every member
			// job; an ungrouped job uses JobContext from its own properties.
			CimJobSetDE jobSetDE = CimJobSetDE.getJobSetByDN(jobSetDN, ivDirAccess);
			hostTask = "Job set " + jobSetDE.getAttribute("ibm-msysJobSetId");
			CimDirectoryElement[] jobDEs = jobSetDE.getJobDEs(ivDirAccess);
			for (int i = 0; i < jobDEs.length; i++) {
				jobContext = jobDEs[i].getAttribute("ibm-msysJobContext");
				lockingKeys.add(getLockingKeyByJobContext(jobContext));
			}
		}
		else {
			hostTask = "Job " + jobDE.getAttribute("ibm-msysJobId");
			jobContext = ivJobProperties.getProperty("JobContext");
			lockingKeys.add(getLockingKeyByJobContext(jobContext));
		}

		// Unlock the resources for each locking key
		String sysplexDN = ivJobProperties.getProperty("DN-OF-SYSPLEX");
		CimResourceLocker rl = new CimResourceLocker(ivDirAccess, sysplexDN, true);
		Iterator iter = lockingKeys.iterator();
		while (iter.hasNext()) {
			CimLockingKey key = (CimLockingKey) iter.next();
			infoTrace(MN, hostTask + ": unlock resources of locking key " + key);
			rl.unlockResources(key);
		}
	}


	/**
	 * The key is built from the user id, task type and resource id parsed out of the job context
	 * string.
	 */
	private CimLockingKey getLockingKeyByJobContext(String jobContext) {
		CimLockingKey key = null;
		String userId = CimResourceLocker.getUserIdFromJobContext(jobContext);
		String taskType = CimResourceLocker.getTaskTypeFromJobContext(jobContext);
		String resourceId = CimResourceLocker.getResourceIdFromJobContext(jobContext);

		key = new CimLockingKey(userId, taskType, resourceId);
		return key;
	}

	/**
	 * This method accepts the information gathered about
	 * the job and sends it to the listener for further 
	 * processing.<br>
	 * 
	 * @param notifData    the notification 
	 * data that was built.<br>
	 * @param notifyAllUsers     flag to indicate 
	 * if a copy of the notification should be sent to all workplace 
	 * servers.
	 * @exception CimException  directory errors<br>
	 */
	private void sendNotification(CimJobNotificationData notifData, boolean notifyAllUsers) throws CimException {

		final String MN = "sendNotification";

		// Need to consider the fact that the directory update may fail
		CimException newcex = null;
		// The directory update runs first, and a failure there does not stop the send. The
		// notification is stored for recovery, and the directory error is rethrown only after
		// every send has been tried.
		try {
			// First update the directory entry for this job step
			infoTrace(MN, "updating directory entry");
			updateDirectoryEntry(notifData);
		} // try
		catch (CimException cex) {
			infoTrace(MN, "Exception received trying to update directory:\n" + cex.getMessage());
			newcex = cex;
			// When the notification already carries a CimException, the flag is set in its job
			// properties before the write below, so the recovered record carries it too.
			if (notifData.getCimException() != null) {
				Properties jProps = notifData.getJobProperties();
				jProps.put("ExceptionToBeSet", "just do it");
			}
			try {
				// Need to store the notification for recovery
				DataOutputStream recoveryDOS = createDJRecovery();
				notifData.write(recoveryDOS);
			} // try
			catch (Exception thiscex) {
				diagnosticTrace(
					MN,
					"Exception received trying to store notification to recovery file:\n" + thiscex.getMessage());
			} // catch		
		} // catch

		CimException cimException = null;
		// without a directory connection there is nobody to broadcast to: send to Host:Port
		notifyAllUsers = notifyAllUsers && ivDirConnectStatus == CONNECTED;
		if (notifyAllUsers) {
			try {
				// Now let the preparation in the super type do the rest
				// First attempt sending to all workplace servers that access the directory
				super.sendNotification(ivDirAccess, ivDirBase, notifData);
			} // try
			catch (CimException cimEx) {
				cimException = cimEx;
			} // catch
		}

		// The workplace that started the job is tried when broadcasting was not requested or when
		// it failed.
		if (!notifyAllUsers || cimException != null) {
			try {
				// Now try to send to the workplace that started the job.
				String wpHostName = ivJobProperties.getProperty("Host");
				// With Host unset there is no direct send, and the broadcast error, which may be
				// null, replaces any directory error.
				if (wpHostName != null) {
					String wpPort = ivJobProperties.getProperty("Port");
					// A missing or non-decimal Port makes parseInt throw NumberFormatException,
					// which is caught below, so no direct send happens.
					int intWpPort = Integer.parseInt(wpPort, 10);
					super.sendNotification(wpHostName, intWpPort, notifData);
				} // if
				else {
					// If we couldn't get the host from the properties
					//  use the exception of the send to all workplace servers
					newcex = cimException;
				} // else
			} // try
			catch (NumberFormatException nex) {
				System.out.println("NumberFormatException received");
				exceptionTrace(nex);
				newcex = cimException;
			} // catch 
		}
		// If an exception was thrown at any time in the process throw a cimException
		//  any time throw the most recent exception
		if (newcex != null) {
			throw newcex;
		} // if

	} // sendNotification

	/**
	 * This method accepts the job notification data and 
	 * properties passed to the calling class and sends 
	 * that information to the listener 
	 * to update the job step directory entry<br>
	 *  
	 * @exception CimException    from directory access operations<br>
	 */
	public void sendStartNotification() throws CimException {
		final String MN = "sendStartNotification";

		infoTrace(MN, "starting heart beat thread");
		CimDirectoryElement jobDirElement = new CimDirectoryElement(ivJobDn, ivDirAccess);
		// Kept in a field so sendFinalNotification can shut it down. Start and intermediate
		// notifications always broadcast to all workplace servers.
		ivHeartBeatThread = new CimHeartBeatThread(jobDirElement, ivDirAccess);

		infoTrace(MN, "going to handle start Notification");
		CimJobStartNotificationData notifData = new CimJobStartNotificationData(ivJobProperties);

		sendNotification(notifData, true);

	} // sendStartNotification

	/**
	 * This method accepts the job notification data and 
	 * properties passed to the calling class and sends 
	 * that information to the listener 
	 * to update the job step directory entry<br>
	 *  
	 * @exception CimException    from directory access operations<br>
	 */
	public void sendInterNotification(CimException cex) throws CimException {
		final String MN = "sendInterNotification";

		infoTrace(MN, "going to handle intermediate Notification");
		CimJobInterNotificationData notifData = new CimJobInterNotificationData(ivJobProperties, cex);

		sendNotification(notifData, true);

	} // sendInterNotification

	/**
	 * This method accepts the job notification data and 
	 * properties passed to the calling class and sends 
	 * that information to the listener 
	 * to update the job step directory entry<br>
	 *  
	 * @exception CimException    from directory access operations<br>
	 */
	public void sendFinalNotification(CimException cex) throws CimException {
		final String MN = "sendFinalNotification";
		String jobId = ivJobProperties.getProperty("JobId");

		infoTrace(MN, jobId + ": going to handle final notification");

		// Shutdown the heart beat thread
		infoTrace(MN, jobId + ": shutdown heartbeat thread");
		// The heart beat thread is stopped before the final notification is built or sent. The
		// field is cleared so a second call skips this step.
		if (ivHeartBeatThread != null) {
			ivHeartBeatThread.shutdown();
			ivHeartBeatThread = null;
		} // if

		// check if wp-version is at least msys rel. 4, in order to get
		//  the unlock of resources on the host in case of a failed 
		//  notification of a workplace in the sysplex
		infoTrace(MN, jobId + ": check if wp-version is at least msys rel. 4");
		boolean unlockOnHost = false;
		boolean notifyAllUsers = false;
		String wpversion = ivJobProperties.getProperty("msysVersion");
		// Broadcasting and host-side unlocking go together. If this check fails, the final
		// notification goes only to the originating workplace and no resources are unlocked here.
		if (CimUtil.versionCompare("1.4.0", wpversion)) {
			unlockOnHost = true;
			notifyAllUsers = true;
		}

		// Runs before CimJobEndNotificationData is built, so LogFileName and ManualActionsExist
		// are already in the properties it receives.
		checkManualActionAndUpdateProperties(ivJobProperties);
		infoTrace(MN, jobId + ": send final notification");
		// Send the actual notification
		CimJobEndNotificationData notifData = new CimJobEndNotificationData(ivJobProperties, cex);

		// If sending throws, the method exits here and the unlock below is not attempted.
		sendNotification(notifData, notifyAllUsers);

		// Check if all tasks of the associated job set are completed. If it is 
		// the last task completing is aware for unlocking the reserved resources 
		// of all tasks of the job set.
		// If our workplace version is greater than or equal to release 4, and the notification was
		//  sent to all job users we may have to do the resource unlock on the host
		if (unlockOnHost && ivDirConnectStatus == CONNECTED) {
			try {
				infoTrace(MN, jobId + ": check if resources can get unlocked");
				// Resources are unlocked only after the whole job or job set has completed and the
				// task type is not mixed.
				if (isHostTaskCompleted()) {
					String sysplexDN = ivJobProperties.getProperty("DN-OF-SYSPLEX");
					CimResourceLocker rl = new CimResourceLocker(ivDirAccess, sysplexDN, true);
					String jobContext = ivJobProperties.getProperty("JobContext");
					String taskType = CimResourceLocker.getTaskTypeFromJobContext(jobContext);
					if (!rl.isMixedTask(taskType)) {
						unlockResourcesOfHostTask();
					}
				}
			} catch (CimException e) {
				diagnosticTrace(MN, jobId + ": unexpected exception during unlocking of resources!");
				exceptionTrace(e);
				// error is not severe, don't rethrow it
			}
		}

	} // sendFinalNotification


	/**
	 * This method retrieves the pathname and/or filename of the log file from the 
	 * Job Log Handler and puts the name of the log file and an indication of 
	 * whether or not any manual actions exist in the log file in the jobProperties 
	 *
	 * @param jobProperties the jobProperties to be updated
	 */
	private void checkManualActionAndUpdateProperties(Properties jobProperties) {
		final String MN = "checkManualActionAndUpdateProperties";
		try {
			CimLogFile logFile = CimLogFile.getInstance();
			if (logFile != null) {
				String logFileName = logFile.getLogFileName();
				boolean bManualActionsExist = logFile.manualActionsExist();
				// Guarded because Properties rejects null values. ManualActionsExist is always
				// set, as "true" or "false", once a log file instance exists.
				if (logFileName != null) {
					jobProperties.put("LogFileName", logFileName);
				} // if
				jobProperties.put("ManualActionsExist", new Boolean(bManualActionsExist).toString());
			} // if
		} // try
		catch (CimException e) {
			diagnosticTrace(MN, "Unable to access Log file");
			exceptionTrace(e);

		} // catch
	} // checkManualActionAndUpdateProperties


	/**
	 * This method is here for testing of CimJobNotification.
	 */
	public static void main(String[] args) {
		String dirServer = "dirhost2.example";
		String directoryPort = "388";
		String dirAuthorizationDN = "racfid=testuser,profiletype=user,sysplex=testplex";
		String dirAuthPW = "<password>";
		String dirBase = "ibm-msysDiscipline=setup,ou=testunit2,ou=testsys2,o=example,c=us";
		String workplaceAddress = null;
		String jobId = "jobId";
		String stepName = "TaskScheduler";
		String jobDn = "ibm-msysJobId=testjob+ibm-msysTargetHostName=targethost1.example," + dirBase;
		try {
			InetAddress iAddress = InetAddress.getLocalHost();
			workplaceAddress = iAddress.getHostName();
		} // try
		catch (UnknownHostException uhexc) {
			System.out.println("unknown host exception received");
			System.exit(99);
		} // catch
		String workplacePort = "7532";
		// create a properties object
		Properties prop = new Properties();
		// Arguments are read as name/value pairs, and a name matches by prefix, e.g. "dirport" and
		// "dirportX" both set the directory port.
		for (int x = 0; x < args.length; x += 2) {
			if (args[x].startsWith("dirserver")) {
				dirServer = args[x + 1];
			} // if
			else if (args[x].startsWith("dirport")) {
				directoryPort = args[x + 1];
			} // else if
			else if (args[x].startsWith("diradn")) {
				dirAuthorizationDN = args[x + 1];
			} // else if
			else if (args[x].startsWith("dirapw")) {
				dirAuthPW = args[x + 1];
			} // else if
			else if (args[x].startsWith("workplace")) {
				workplaceAddress = args[x + 1];
			} // else if
			else if (args[x].startsWith("wport")) {
				workplacePort = args[x + 1];
			} // else if
			else if (args[x].startsWith("dirBase")) {
				dirBase = args[x + 1];
			} // else if
			else if (args[x].startsWith("jobId")) {
				jobId = args[x + 1];
			} // else if
			else if (args[x].startsWith("jobDn")) {
				jobDn = args[x + 1];
			} // else if
			else if (args[x].startsWith("stepName")) {
				stepName = args[x + 1];
			} // else if
		} // for all the arguments
		// Set the workplace properties
		prop.put("Host", workplaceAddress);
		prop.put("Port", workplacePort);
		// Set the directory properties
		prop.put("DirServer", dirServer);
		prop.put("DirServerAddress", dirServer); // the constructor connects to this one
		prop.put("DirPort", directoryPort);
		prop.put("DirAdn", dirAuthorizationDN);
		prop.put("DirPwd", dirAuthPW);
		prop.put("DirBase", dirBase);
		// set the specific property for the start
		prop.put("JobId", jobId);
		prop.put("StepName", stepName);
		prop.put("JobDN", jobDn);
		// now create the notification
		CimJobNotification notification = null;
		try {
			System.out.println(">>>> calling CimJobNotification constructor");
			notification = new CimJobNotification(prop);

			String key = "Test key";
			String text = "Test text";
			String explanation = "Test explanation";
			String userAction = "Test userAction";
			String systemAction = "Test systemAction";
			System.out.println(">>>> building cim exception and sending as final notification");
			CimException cex = new CimException(new CimMessage(key, text, explanation, userAction, systemAction));
			notification.sendFinalNotification(cex);

			System.out.println(">>>> disconnecting");
			notification.disconnect();
			notification.closeDJRecovery();
			notification.recoverJobDirectoryEntry(null);

		} // try
		catch (CimException cex) {
			System.out.println("CimException received : " + cex.getMessage());
			System.exit(13);
		} // catch
		catch (Exception ex) {
			System.out.println("Exception received : " + ex.getMessage());
			System.exit(14);
		} // catch

	} // main

} // CimJobNotification
