package com.ibm.cim.notification;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.jobsubmission.common.CimJobStepDE;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/**
 * The CimJobProgressNotification allows the sending of CIM notifications.<p>
 * Usage : <p>
 * <code>
 *	//instanciate CimJobProgressNotification</br>
 *	CimJobProgressNotification aJobProgressNotification = null;</br>	
 *	try
 *  {
 *		aJobProgressNotification = new CimJobProgressNotification(aProperties, aMainDescription, aNumberOfUnits);
 *  }
 *	catch (CimException cex)
 *{		
 *			// Handle Exception cex
 *		};</br>
 *	// ... set the progress for a particular unit of work to share progress with the workplace</br>
 *	String aUnitDescription;
 *	int aUnitNumber;
 *	try 
 *  {
 *		aJobProgressNotification.sendProgressNotification(aUnitDescription, aUnitNumber);
 *		}
 *	catch (CimException cex) 
 *  {
 *		// Handle Exception cex
 *   };</br>
 *	// ... Close the JobProgress Stream
 *	</code>
 *
 */
public class CimJobProgressNotification extends CimNotification
{
	static final String cvCopyRight =
	"\nLicensed Materials - Property of IBM\n5694-A01\n"
		+ "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"
		+ "US Government Users Restricted Rights - Use, duplication, or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

	/**
	 * Source name passed to the trace calls in the constructor.
	 */
	private String CN = "CimJobProgressNotification";
	/**
	 * disconnected from the directory.
	 */
	public static final int disconnected = 0;
	/**
	 * connected to the directory, updates are send to the directory.
	 */
	public static final int connected = 1;
	/**
	 * Used when no CimJavaRecoveryFileName property is given; createDJRecovery applies it only
	 * when the recovery file is first opened.
	 */
	private static final String recoveryFileNameDefault = "dirJobRecoveryData";
	private String recoveryFileName = recoveryFileNameDefault;
	private String ivDirServer = null;
	private String ivDirServerAddress = null;
	private String ivDirPort = null;
	private String ivDirAdn = null;
	private String ivDirPwd = null;
	private String ivDirBase = null;
	private String ivDirProxy = null;
	private String ivDirProxyPort = null;
	private String ivJobId = null;
	private String ivJobDn = null;
	private String ivStepName = null;

	private int intDirPort = 0;

	/**
	 * Becomes connected only when the constructor's directory connection succeeds; every directory
	 * update and directory send checks it.
	 */
	private int ivDirConnectStatus = disconnected;

	private Properties ivJobProperties = null;

	private CimDirectoryAccess ivDirAccess = null;

	private DataOutputStream recoveryDataOutputStream = null;
	private DataInputStream recoveryDataInputStream = null;

	private String mainDescription = null;
	/**
	 * Stays 1 after the one-argument constructor until the four-argument sendProgressNotification
	 * stores a count.
	 */
	private int numberOfUnits = 1;
	/**
	 * Constructs a progress notification.
	 * Parameters : key and value<br>
	 * Host : workplace host name<br>
	 * Port : workplace port<br>
	 * DirServer - the name of the LDAP server -<br>
	 * DirPort - the port to connect to the LDAP server<br>
	 * DirAdn - authorization DN<br>
	 * DirPwd - authorization password<br>
	 * DirBase - the base DN in the directory<br>
	 * JobId - id of the job<br>
	 * StepName - name of the launched task/commandStep/scriptStep<br>
	 * JobDN - DN of the job<br>
	 * CimJavaRecoveryFileName - Path and name of the fileneame for the persistent storage of the job progress<br>
	 * CimJavaDebug - flag to activate specific debug information for CIM related functions
	 *                      <b>has to be true or false</b>
	 * @param prop java.util.Properties the properties for the notification
	 * @param (String) mainDescription Introductory/main description of the job
	 * @param (int) numberOfUnits - number of units that comprises the job
	 * @exception com.ibm.cim.common.CimException in case of an error
	 */
	public CimJobProgressNotification(Properties prop, String mainDescription, int numberOfUnits) throws CimException
	{
		// All property checks and the directory connection run first, so a missing required
		// property throws before the descriptions are stored.
		this(prop);
		this.mainDescription = mainDescription;
		this.numberOfUnits = numberOfUnits;
	}
	/**
	 * Constructs a progress notification.
	 * Parameters : key and value<br>
	 * Host : workplace host name<br>
	 * Port : workplace port<br>
	 * DirServer - the name of the LDAP server -<br>
	 * DirPort - the port to connect to the LDAP server<br>
	 * DirAdn - authorization DN<br>
	 * DirPwd - authorization password<br>
	 * DirBase - the base DN in the directory<br>
	 * JobId - id of the job<br>
	 * StepName - name of the launched task/commandStep/scriptStep<br>
	 * JobDN - DN of the job<br>
	 * CimJavaRecoveryFileName - Path and name of the fileneame for the persistent storage of the job progress<br>
	 * CimJavaDebug - flag to activate specific debug information for CIM related functions
	                      <b>has to be true or false</b>
	 * 
	 * @param prop java.util.Properties the properties for the notification
	 * @exception com.ibm.cim.common.CimException in case of an error
	 */
	public CimJobProgressNotification(Properties prop) throws CimException
	{
		final String MN = "CimJobProgressNotification";

		// Only the exact lowercase string "true" enables debug output; "TRUE", "yes" or an absent
		// key all leave it off.
		String cjDebug = prop.getProperty("CimJavaDebug");
		if (cjDebug == null)
		{
			cjDebug = "false";
		}
		cvDebug = cjDebug.equals("true");

		// DirServer and DirServerAddress are only traced when absent, not rejected; only the
		// address is passed to the directory connection.
		ivDirServer = prop.getProperty("DirServer");
		if (ivDirServer == null)
		{
			diagnosticTrace(CN, "No Directory Server defined in notification Properties");
		};

		ivDirServerAddress = prop.getProperty("DirServerAddress");
		if (ivDirServerAddress == null)
		{
			diagnosticTrace(CN, "No Directory Server Address defined in notification Properties");
		};

		// A missing required key throws CIMS0051 with the key name, so the caller sees which
		// property is absent.
		ivDirPort = prop.getProperty("DirPort");
		if (ivDirPort == null)
		{
			diagnosticTrace(CN, "No Directory Port defined in notification Properties");
			throw exceptionFactory.newCimException("CIMS0051", "DirPort");
		};

		ivDirAdn = prop.getProperty("DirAdn");
		if (ivDirAdn == null)
		{
			diagnosticTrace(CN, "No Directory ADN defined in notification Properties");
			throw exceptionFactory.newCimException("CIMS0051", "DirAdn");
		}

		ivDirPwd = prop.getProperty("DirPwd");
		if (ivDirPwd == null)
		{
			diagnosticTrace(CN, "No Directory PWD defined in notification Properties");
			throw exceptionFactory.newCimException("CIMS0051", "DirPwd");
		}

		ivDirBase = prop.getProperty("DirBase");
		if (ivDirBase == null)
		{
			diagnosticTrace(CN, "No Directory Base defined in notification Properties");
			throw exceptionFactory.newCimException("CIMS0051", "DirBase");
		};

		// Proxy settings are optional: no proxy becomes "" and its port "0".
		ivDirProxy = prop.getProperty("DirProxy");
		if (ivDirProxy == null) { ivDirProxy = ""; };

		ivDirProxyPort = prop.getProperty("DirProxyPort");
		if (ivDirProxyPort == null) { ivDirProxyPort = "0"; };

		ivJobId = prop.getProperty("JobId");
		if (ivJobId == null)
		{
			diagnosticTrace(CN, "No JobId defined in notification Properties");
			throw exceptionFactory.newCimException("CIMS0051", "JobId");
		};

		ivJobDn = prop.getProperty("JobDN");
		if (ivJobDn == null)
		{
			diagnosticTrace(CN, "No JobDn defined in notification Properties");
			throw exceptionFactory.newCimException("CIMS0051", "JobDN");
		};

		ivStepName = prop.getProperty("StepName");
		if (ivStepName == null)
		{
			diagnosticTrace(CN, "No StepName defined in notification Properties");
			throw exceptionFactory.newCimException("CIMS0051", "StepName");
		};

		// The caller's Properties object is kept, not copied; the Throwable branch below adds a
		// key to that same object.
		ivJobProperties = prop;


		try {
			// DirPort must be a base-10 integer, e.g. "388" gives 388 while "38a" throws CIMS0052.
			// The string form is still what the connection receives.
			intDirPort = Integer.parseInt(ivDirPort, 10);
		} catch (NumberFormatException nex) {
			System.out.println("NumberFormatException received");
			exceptionTrace(nex);
			throw exceptionFactory.newCimException("CIMS0052", nex.getMessage());
		}

		String djRecoveryFile = null;
		djRecoveryFile = prop.getProperty("CimJavaRecoveryFileName");
		// May be null here; createDJRecovery falls back to the default name when it first opens
		// the file.
		recoveryFileName = djRecoveryFile;

		try
		{
			// A failed connection does not fail construction: the status stays disconnected and
			// progress is then sent to the Host/Port workplace instead.
			ivDirAccess = new CimDirectoryAccess(ivDirServerAddress, ivDirPort, ivDirAdn, ivDirPwd, ivDirBase, ivDirProxy, ivDirProxyPort);
			// A constructor never yields null, so the status becomes connected whenever no
			// exception was thrown.
			if (ivDirAccess != null)
			{
				ivDirConnectStatus = connected;
				infoTrace(CN, "CimNotification succesfully connected to DirectoryServer");
			}
		} catch (CimException cimex) {
			diagnosticTrace(CN, "CimException occured trying to connect to directory in ctor of CimNotification : ");
			exceptionTrace(cimex);
		} catch (Throwable thr) {
			System.out.println("Throwable occured trying to connect to directory in ctor of CimNotification : ");
			diagnosticTrace(CN, "Throwable occured trying to connect to directory in ctor of CimNotification : ");
			exceptionTrace(thr);
			// Only a non-CimException failure leaves this marker in the job properties; a
			// CimException is just traced.
			ivJobProperties.put("ExceptionToBeSet", "just do it");
		};

	}
	/**
	 * Returns the step entries of the given object class found one level below jobDN; no match
	 * gives an empty vector. A NamingException becomes CIMS0005 with the DN.
	 */
	private Vector getJobSteps(String jobDN) throws CimException
	{
		final String MN = "getJobSteps";
		String objectClass = "ibm-msysJobStep";

		Vector jobStepVector = new Vector(5, 5);
		CimJobStepDE jobStep = null;

		try {
			debugTrace(MN, "ivDirAccess.searchClassInDNSubtree ( " + jobDN + " , " + objectClass + " ) ");
			NamingEnumeration stepNamingEnum = ivDirAccess.searchClassInDNLevel(jobDN, objectClass);
			while (stepNamingEnum.hasMore())
			{
				SearchResult sr = (SearchResult)stepNamingEnum.next();
				jobStep = new CimJobStepDE(sr, jobDN);
				jobStepVector.addElement(jobStep);
			};
		} catch (NamingException nex)
		{
			throw exceptionFactory.newCimException("CIMS0005", jobDN, nex.getMessage());
		} catch (CimException cimex)
		{
			throw cimex;
		};
		return jobStepVector;
	}
	private String getPath(String fullFileName)
	{
		// Only '/' is treated as a separator, e.g. "logs/run/rec" gives "logs/run".
		int liSlash = fullFileName.lastIndexOf("/");
		// a plain file name has no directory part
		if (liSlash < 0)
		{
			return "";
		}
		return fullFileName.substring(0, liSlash);
	}
	private String getName(String fullFileName)
	{
		// For "logs/rec" this yields "rec"; a name ending in '/' such as "logs/" yields null.
		int liSlash = fullFileName.lastIndexOf("/") + 1;
		if (liSlash < fullFileName.length())
		{
			return fullFileName.substring(liSlash);
		} else {
			return null;
		}
	}
	/**
	 * Opens the recovery file once per instance and caches the stream; a failed open is tried
	 * again on the next call. append is false, so an existing file is truncated on first open.
	 */
	private DataOutputStream createDJRecovery()
	{
		final String MN = "createDJRecovery";

		if (recoveryDataOutputStream == null)
		{
			if (recoveryFileName == null)
			{
				recoveryFileName = recoveryFileNameDefault;
			};

			//
			// Open specified recoveryFile
			// for writing
			// if create fails the DataOutputStream
			// will still be created, but it cannot
			// be used
			//

			boolean append = false;
			// If opening fails, out stays null and the wrapper is still created; writes through it
			// then throw, which the caller catches.
			FileOutputStream out = null;
			try {
				String path = getPath(recoveryFileName);
				File f = new File(path);
				if (f != null)
				{
					// Parent directories are created so that a nested recovery path can be opened.
					f.mkdirs();
				}
				out = new FileOutputStream(recoveryFileName, append);
			} catch (SecurityException secex) {
				diagnosticTrace(MN, secex.getMessage());
			} catch (FileNotFoundException notFoundx) {
				diagnosticTrace(MN, notFoundx.getMessage());
			};
			// Such a stream is not kept, so the next call tries to open the file again.
			if (out == null)
			{
				return new DataOutputStream(out);
			};
			recoveryDataOutputStream = new DataOutputStream(out);
		};
		return recoveryDataOutputStream;
	}

	/**
	 * Used to close the recovery file - without disconnect the LDAP session
	 */
	public void closeDJRecovery()
	{
		final String MN = "closeDJRecovery";
		// The field keeps the closed stream, so a later createDJRecovery returns it instead of
		// reopening the file.
		if (recoveryDataOutputStream != null) { try { recoveryDataOutputStream.close(); } catch (IOException iox) {}; };
	}

	/**
	 * Search-based update: does nothing while disconnected, otherwise writes the progress
	 * attributes to every step entry whose step name equals StepName.
	 */
	private void updateDirectoryEntry(CimJobProgressData progressData) throws CimException
	{
		final String MN = "updateDirectoryEntry(CimJobProgressData)";
		if (ivDirConnectStatus == connected)
		{
			Vector jobSteps = getJobSteps(ivJobDn);
			for (int y = 0; y < jobSteps.size(); y++)
			{
				CimJobStepDE jobStep = (CimJobStepDE)jobSteps.elementAt(y);
				String jobStepName = jobStep.getAttribute("ibm-msysStepName");
				if (cvDebug) { jobStep.print(); };
				CimTrace.trace("updateDirectoryEntry(CimJobProgressData), stepName", ivStepName);
				if (jobStepName.equals(ivStepName))
				{
					CimTrace.trace("updateDirectoryEntry(CimJobProgressData), ntype", progressData.toString());
					jobStep.setAttribute("ibm-msysJobProgressMainDescription", progressData.getMainDescription());
					jobStep.setAttribute("ibm-msysJobProgressNumberOfUnits", progressData.getNumberOfUnits());
					jobStep.setAttribute("ibm-msysJobProgressUnitDescription", progressData.getUnitDescription());
					jobStep.setAttribute("ibm-msysJobProgressUnitNumber", progressData.getUnitNumber());
					if (cvDebug) { jobStep.print(); };
					jobStep.updateToDirectory(ivDirAccess);
				};
			};
		};
	}
	/**
	 * With doSearch false, the step DN is built directly instead of searched, which relies on the
	 * step entry existing at that DN.
	 */
	private void updateDirectoryEntry(CimJobProgressData progressData, boolean doSearch) throws CimException
	{
		final String MN = "updateDirectoryEntry(CimJobProgressData, boolean)";
		if (doSearch)
		{
			infoTrace(MN, "calling updateDirectoryEntry(CimJobProgressData)");
			updateDirectoryEntry(progressData);
		} else {
			if (ivDirConnectStatus == connected)
			{
				String jobStepDN = null;
				CimDN StepDN = new CimDN(ivJobDn);
				// E.g. JobDN "ibm-msysJobId=j1,o=x" with StepName "S1" gives
				// "ibm-msysStepName=S1,ibm-msysJobId=j1,o=x".
				StepDN.addLeftRDN("ibm-msysStepName=" + ivStepName);
				jobStepDN = StepDN.toString();
				debugTrace(MN, "created jobStepName is " + jobStepDN);
				CimDirectoryElement jobStepElement = new CimDirectoryElement(jobStepDN, ivDirAccess);
				jobStepElement.setAttribute("ibm-msysJobProgressMainDescription", progressData.getMainDescription());
				jobStepElement.setAttribute("ibm-msysJobProgressNumberOfUnits", progressData.getNumberOfUnits());
				jobStepElement.setAttribute("ibm-msysJobProgressUnitDescription", progressData.getUnitDescription());
				jobStepElement.setAttribute("ibm-msysJobProgressUnitNumber", progressData.getUnitNumber());
				jobStepElement.updateToDirectory(ivDirAccess);
				debugTrace(MN, "updated LDAP");
			};
		}
	}
	private void sendProgressNotification(CimJobProgressData progressData) throws CimException
	{
		final String MN = "sendProgressNotification(CimJobProgressData)";
		// Job properties are attached before the directory update so they travel with both the
		// stored and the sent data.
		progressData.setJobProperties(ivJobProperties);
		CimException newcex = null;
		try {
			infoTrace(MN, "updating directory entry");
			// A failed directory update is remembered and the data is written to the recovery
			// file, but sending is still attempted.
			updateDirectoryEntry(progressData, false);
		} catch (CimException cex)
		{
			infoTrace(MN, "Exception received trying to update directory:\n" + cex.getMessage());
			newcex = cex;
			try
			{
				DataOutputStream recoveryDOS = createDJRecovery();
				progressData.write(recoveryDOS);
			} catch (Exception thiscex)
			{
				diagnosticTrace(MN, "Exception received trying to store notification to recovery file:\n" + thiscex.getMessage());
			}
		};
		//
		//  try to send notification
		//
		try
		{
			if (ivDirConnectStatus == connected)
			{
				// Connected sends go through the directory; otherwise Host and Port name the
				// workplace directly.
				// to the users of the job's discipline, the parent of JobDN
				super.sendNotification(ivDirAccess, ivJobDn.substring(ivJobDn.indexOf(',') + 1), progressData);
			} else {
				String host = ivJobProperties.getProperty("Host");
				String port = ivJobProperties.getProperty("Port");
				int intport = Integer.parseInt(port, 10);
				super.sendNotification(host, intport, progressData);
			};
		} catch (CimException cimEx)
		{
			// Fallback: if the send fails and Host is set, the data is resent to Host/Port;
			// without Host the send error is kept.
			try {
				String wpHostName = ivJobProperties.getProperty("Host");
				if (wpHostName != null)
				{
					String wpPort = ivJobProperties.getProperty("Port");
					int intWpPort = Integer.parseInt(wpPort, 10);
					super.sendNotification(wpHostName, intWpPort, progressData);
				} else {
					newcex = cimEx;
				};
			} catch (NumberFormatException nex) {
				System.out.println("NumberFormatException received");
				exceptionTrace(nex);
				newcex = cimEx;
			}
		} catch (NumberFormatException nex)
		{
			exceptionTrace(nex);
			newcex = exceptionFactory.newCimException("CIMS0052", nex.getMessage());
		};
		// The last recorded error is thrown even if a later send succeeded, so a directory update
		// failure is not hidden by a successful workplace send.
		if (newcex != null)
		{
			throw newcex;
		}
	}

	/**
	 * Sends a progress notification.
	 *
	 * @param unitDescription the description of the current unit
	 * @param unitNumber the number of this unit
	 * @exception com.ibm.cim.common.CimException in case of an error
	 */
	public void sendProgressNotification(String unitDescription, int unitNumber) throws CimException
	{
		// Reuses the stored main description and unit count; after the one-argument constructor
		// these are null and 1 until the four-argument overload runs.
		CimJobProgressData progressData = new CimJobProgressData(mainDescription, numberOfUnits, unitDescription, unitNumber);
		sendProgressNotification(progressData);
	}
	/**
	 * Sends a progress notification.
	 *
	 * @param mainDescription the introductory description of this job
	 * @param numberOfUnits the number of units that comprises the job
	 * @param unitDescription the description of the current unit
	 * @param unitNumber the number of this unit
	 * @exception com.ibm.cim.common.CimException in case of an error
	 */
	public void sendProgressNotification(String mainDescription, int numberOfUnits, String unitDescription, int unitNumber) throws CimException
	{
		final String MN = "sendProgressNotification(String, int, String, int)";
		infoTrace(MN, "going to handle send progress Notification : \n" +
					" mainDescription = " + mainDescription +
					" numberOfUnits = " + numberOfUnits +
					" unitDescription = " + unitDescription +
					" unitNumber = " + unitNumber
					);
		CimJobProgressData progressData = new CimJobProgressData(mainDescription, numberOfUnits, unitDescription, unitNumber);
		// Stored so that later two-argument calls report the same main description and unit count.
		this.mainDescription = mainDescription;
		this.numberOfUnits = numberOfUnits;
		sendProgressNotification(progressData);
	}

	/**
	 * Main for test/demonstration
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args)
	{
		String dirServer = "dirhost.example";
		String directoryPort = "388";
		String dirAuthorizationDN = "racfid=sampleuser,profiletype=user,sysplex=sampleplex";
		String dirAuthPW = "<password>";
		String dirBase = "ibm-msysDiscipline=setup,ou=sampleunit,ou=samplesystem,o=ibm,c=us";
		String workplaceAddress = null;
		String jobId = "jobId";
		String stepName = "TaskScheduler";
		String jobDn = "ibm-msysJobId=samplejob+ibm-msysTargetHostName=targethost.example," + dirBase;

		CimExtendedTrace ivExtendedTrace = null;
		try {
			ivExtendedTrace = CimExtendedTrace.getInstance("CimJobProgressNotificationTestTrace", 6);
		} catch (CimException cex)
		{
			System.out.println("main : received CimException trying to get an ExtendedTrace instance : " + cex.getMessage());
		}

		try
		{
			InetAddress iAddress = InetAddress.getLocalHost();
			workplaceAddress = iAddress.getHostName();
		} catch (UnknownHostException uhexc)
		{
			System.out.println("unknown host exception received");
			// Each failure path exits with its own status, 99, 13 or 14, so the cause can be told
			// from the exit code.
			System.exit(99);
		};

		String workplacePort = "1999";

		Properties prop = new Properties();
		// Arguments are read as key/value pairs, matched by key prefix, e.g. "dirport 389" or
		// "wport 2000".
		for (int x = 0; x < args.length; x = x + 2)
		{
			if (args[x].startsWith("dirserver"))
			{
				dirServer = args[x + 1];
			} else if (args[x].startsWith("dirport"))
			{
				directoryPort = args[x + 1];
			} else if (args[x].startsWith("diradn"))
			{
				dirAuthorizationDN = args[x + 1];
			} else if (args[x].startsWith("dirapw"))
			{
				dirAuthPW = args[x + 1];
			} else if (args[x].startsWith("workplace"))
			{
				workplaceAddress = args[x + 1];
			} else if (args[x].startsWith("wport"))
			{
				workplacePort = args[x + 1];
			} else if (args[x].startsWith("dirBase"))
			{
				dirBase = args[x + 1];
			} else if (args[x].startsWith("jobId"))
			{
				jobId = args[x + 1];
			} else if (args[x].startsWith("jobDn"))
			{
				jobDn = args[x + 1];
			} else if (args[x].startsWith("stepName"))
			{
				stepName = args[x + 1];
			}
		};
		prop.put("Host", workplaceAddress); // workplace host address
		prop.put("Port", workplacePort); // ..... and port
		prop.put("DirServer", dirServer);
		prop.put("DirServerAddress", dirServer); // the constructor connects to this one
		prop.put("DirPort", directoryPort);
		prop.put("DirAdn", dirAuthorizationDN);
		prop.put("DirPwd", dirAuthPW);
		prop.put("DirBase", dirBase);
		prop.put("JobId", jobId);
		prop.put("StepName", stepName);
		prop.put("JobDN", jobDn);

		CimJobProgressNotification notification = null;
		try {

			System.out.println(">>>> calling CimJobProgressNotification constructor");
			notification = new CimJobProgressNotification(prop);
			System.out.println(">>>> building / sending CimJobProgressData");
			String mainDescription = "main Description";
			int numberOfUnits = 20;
			String unitDescription = "First Unit of Work";
			int unitNumber = 1;
			System.out.println("sending Progress Notification : " + unitNumber);
			notification.sendProgressNotification(mainDescription, numberOfUnits, unitDescription, unitNumber);
			// Units 2 to 20 use the short overload, which reuses the description and count stored
			// by the first call.
			for (unitNumber = 2; unitNumber <= numberOfUnits; unitNumber++)
			{
				unitDescription = "Step" + unitNumber;
				System.out.println("sending Progress Notification : " + unitNumber);
				notification.sendProgressNotification(unitDescription, unitNumber);
			};

			System.out.println(">>>> disconnecting");
			// The directory session is dropped first; the recovery file is closed separately
			// because closeDJRecovery does not disconnect.
			notification.disconnect();
			notification.closeDJRecovery();
		} catch (CimException cex)
		{
			System.out.println("CimException received : " + cex.getMessage());
			System.exit(13);
		} catch (Exception ex)
		{
			System.out.println("Exception received : " + ex.getMessage());
			System.exit(14);
		}
	}
}
