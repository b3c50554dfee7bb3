package com.ibm.cim.jobsubmission;

import com.ibm.cim.common.CimCertificateManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimPropertyConst;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimPolicy;
import com.ibm.cim.ftp.CimFTPClient;
import com.ibm.cim.ftp.FTPInputStream;
import com.ibm.cim.ftp.FTPReply;
import com.ibm.cim.jobsubmission.common.CimJobSetDE;
import com.ibm.cim.jobsubmission.common.CimJobStepDE;
import com.ibm.cim.notification.CimJobNotificationData;
import com.ibm.cim.notification.CimNotificationData;
import com.ibm.cim.notification.CimNotificationServer;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimJobNotificationAdapter;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResJobSet;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimTask;
import com.ibm.cim.workplace.CimTaskFactory;
import com.ibm.cim.workplace.CimWorkplaceProperties;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.server.UID;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.naming.NamingException;

public class CimJob implements CimHostTask
{
	private final static String cvCopyRight = "\nLicensed Materials - Property of IBM\n" +
	"5694-A01\n" +
	"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
	"Corp.\n";

	private final static String CN = "com.ibm.cim.jobsubmission.CimJob";
	private static CimExtendedTrace cvTrace = null;
	private CimDirectoryElement ivDirectoryElement = null;
	private CimJobNotificationAdapter ivNotificationListener = null;

	private static CimJobTrace cvJobTrace = null;
	private boolean ivJobGenerated = false;
	private boolean ivJobTransferred = false;
	private int ivNumberOfSteps = 1;
	private Vector ivJobStepVector = new Vector(1,1);
	private Properties ivJobProperties = null;
	private final static String defaultJclFileName = "msijob";
	static final String TEMP_PATH = "/tmp/";

	/**
	 * Constructor
	 */
	public CimJob(String service, String jobContext, Vector lockedResources, Properties jobProperties)
	throws CimException
	{
		final String MN = "<init>";
		initTrace();

		ivJobProperties = jobProperties;
		ivJobGenerated = false;
		ivJobTransferred = false;
		CimResUser user = (CimResUser)CimContext.get("USER");
		jobProperties.put("UserDN", user.getDN());
		CimFTPClient ftpClient = getSystem(jobProperties).getFtpAccess();
		String submittedBy = ftpClient.getUserName();
		jobProperties.put("UserId", submittedBy);
		String targetHostName = ftpClient.getServerName();

		setCurrentProperties(jobProperties);

		String jobId = generateJobId();
		jobProperties.put("JobId", jobId);

		// Ensure name uniqueness by including the target host name.
		String rdn = new StringBuffer("ibm-msysJobId=").append(jobId).
				append("+").append("ibm-msysTargetHostName").append("=").
				append(targetHostName).toString();

		String dn = new StringBuffer(rdn).append(",").
				append(CimJobAdmin.getJobDirectoryContext()).toString();

		jobProperties.put("JobDN", dn);

		String stepName = service;
		jobProperties.put("StepName", stepName);
		CimJobStepDE jobStep = new CimJobStepDE(stepName, dn);
		jobStep.setAttribute("ibm-msysRecoveryFilePath", getRecoveryFilePath());
		ivJobStepVector.addElement(jobStep);
		jobProperties.put("CimJavaRecoveryFileName", getRecoveryFileName(jobId, jobStep));
		jobProperties.put("Service", service);

		ivDirectoryElement = new CimDirectoryElement(dn, true);
		ivDirectoryElement.setAttribute("objectClass", "ibm-msysJob");
		ivDirectoryElement.setAttribute("ibm-msysJobContext", jobContext);
		ivDirectoryElement.setAttribute("ibm-msysSubmittedBy", submittedBy);
		ivDirectoryElement.setAttribute("ibm-msysNumberOfSteps", ivNumberOfSteps);
		setNotificationProperties(ivJobProperties);


		if (lockedResources != null)
		{
			Enumeration lockedResEnum = lockedResources.elements();
			while (lockedResEnum.hasMoreElements())
			{
				String ldn = (String)lockedResEnum.nextElement();
				ivDirectoryElement.addAttributeValue("ibm-msysLockedResourcePtr",
							ldn);
			}
		}
		// Set reference to driving resource:
		//	system if defined (in DrvSystemDN);
		//	image if defined (in DrivingDN)
		String drivingSystemPtr = jobProperties.getProperty("DrvSystemDN");
		String drivingImagePtr  = jobProperties.getProperty("DrivingDN");
		if (drivingSystemPtr != null)
		{
			ivDirectoryElement.setAttribute("ibm-msysSystemPtr", drivingSystemPtr);
		}
		if (drivingImagePtr != null)
		{
			ivDirectoryElement.setAttribute("ibm-msysDrivingImagePtr", drivingImagePtr);
		}
	}
	/**
	 * Constructor
	 */
	public CimJob(CimDirectoryElement jobDirElement)
	throws CimException
	{
		final String MN = "<init(CimDirectoryElement,CimJobAdmin)>";
		initTrace();

		ivDirectoryElement = jobDirElement;

		// Access the job steps
		CimDirectoryAccess dirAccess = CimJobAdmin.getDirectoryAccess();

		ivJobStepVector = CimJobStepDE.getJobStepsOfJob(jobDirElement.getName(), dirAccess);

		ivJobProperties = null;
		try
		{
			if (! ivJobStepVector.isEmpty())
			{
				CimJobStepDE step = (CimJobStepDE)ivJobStepVector.elementAt(0);
				ivJobProperties = step.getProperties();
			}
			else cvJobTrace.diagnosticTrace(CN, MN,
					"*** Error *** No job step object found for job "+this);
		}
		catch (CimException e)
		{
			cvJobTrace.diagnosticTrace(CN, MN,
					"*** Error *** Unable to access LDAP to get job steps for job "+this);
		}

		ivJobGenerated = true;
		String jesId = getDirectoryElement().getAttribute("ibm-msysJesId");
		if (jesId != null && ! jesId.equals(""))
		{
			ivJobTransferred = true;
		}
		else
		{
			ivJobTransferred = false;
		}
	}
	/**
	 * Get property of this job.
	 * @return
	 */
	public String getJobProperty(String key)
	{
		String property = null;
		if (ivJobProperties != null)
		{
			property = ivJobProperties.getProperty(key);
		}
		return property;
	}
	/**
	 * Get directory element of this job
	 * @return
	 */
	public CimDirectoryElement getDirectoryElement()
	{
		return ivDirectoryElement;
	}
	/**
	 * Implementation of CimHostTask
	 * @see com.ibm.cim.jobsubmission.CimHostTask#getDirectoryElementOfRunningJob()
	 */
	public CimDirectoryElement getDirectoryElementOfRunningJob()
	{
		return getDirectoryElement();
	}
	/**
	 * Set job notification adapter.
	 * @param listener
	 */
	public void setNotificationListener(CimJobNotificationAdapter listener)
	{
		ivNotificationListener = listener;
	}
	/**
	 * Get job notification listener.
	 * @return
	 */
	public CimJobNotificationAdapter getNotificationListener()
	{
		return ivNotificationListener;
	}
	/**
	 * Set reference to jobset.
	 * @param jobSetDN - DN of the jobset in which this job is member of
	 */
	public void setJobset(String jobSetDN)
	throws CimException
	{
		ivDirectoryElement.setAttribute("ibm-msysJobSetPtr", jobSetDN);

		// For a remote host, the encoded FTP password is stored in the directory.
		CimFTPClient ftpClient = getFtpAccess();
		String server = ftpClient.getServerName();
		if (! (server.equals("localhost") || server.equals("127.0.0.1")))
		{
			String password = ftpClient.getPassword();
			// Encode the reversible password
			password = CimPropertyConst.sEncode(password);
			ivDirectoryElement.setAttribute("ibm-msysSubmittedByPw",
					password);
		}
		try
		{
			CimDirectoryAccess dirAccess = CimJobAdmin.getDirectoryAccess();
			ivDirectoryElement.updateToDirectory(dirAccess);
		}
		catch (CimException e)
		{
			ivDirectoryElement.removeAttribute("ibm-msysJobSetPtr");
			ivDirectoryElement.removeAttribute("ibm-msysSubmittedByPw");
			throw e;
		}
	}
	/**
	 * Get job steps of this job.
	 * @return
	 */
	public CimJobStepDE[] getJobSteps()
	{
		CimJobStepDE[] steps = new CimJobStepDE[ivJobStepVector.size()];
		ivJobStepVector.copyInto(steps);
		return steps;
	}
	/**
	 * Get name of the properties file
	 */
	String getPropertiesFileName()
	{
		String jobId = (String)ivJobProperties.get("JobId");
		return (new StringBuffer(TEMP_PATH).append(jobId).append(".CimJava.properties")).toString();
	}
	/**
	 * Get directory element of the referenced jobset.
	 */
	public CimJobSetDE getJobSetDE()
	{
		CimJobSetDE jobSetDE = null;

		CimResJobSet jobSet = getResJobSet();

		if (jobSet != null)
		{
			jobSetDE = jobSet.getJobSetDE();
		}

		return jobSetDE;
	}
	/**
	 * Retrieve resource object of referenced jobset.
	 * @return
	 */
	public CimResJobSet getResJobSet()
	{
		CimResJobSet jobSet = null;

		// Check whether job is part of a set
		String jobSetDN = ivDirectoryElement.getAttribute("ibm-msysJobSetPtr");
		if (jobSetDN != null)
		{
			CimResource res = (CimResource)CimContext.get("ROOT_RESOURCE");
			jobSet = (CimResJobSet)res.getContainedWithDNInSubtree(jobSetDN);
		}

		return jobSet;
	}
	/**
	 * Retrieve host FTP access of the driving system.
	 *
	 * @return
	 */
	CimFTPClient getFtpAccess()
	{
		CimFTPClient ftpAccess = null;

		CimResSystem system = getSystem();

		if (system != null)
		{
			ftpAccess = system.getFtpAccess();
		}

		return ftpAccess;
	}
	/**
	 * Retrieve system object of driving system.
	 * @return
	 */
	public CimResSystem getSystem()
	{
		// check for existence of entry ibm-msysSystemPtr
		String systemDN = getDirectoryElement().getAttribute("ibm-msysSystemPtr");

		CimResSystem system = determineSystemFromSystemDN(systemDN, getDirectoryElement().getAttribute("ibm-msysDrivingImagePtr"));
		return system;
	}
	/**
	 * Retrieve system object of driving system.
	 * @return
	 */
	private CimResSystem getSystem(Properties jobProperties)
	{
		boolean dummy = CimJobSetDE.toDo;

		jobProperties.list(System.out);

		String systemDN = jobProperties.getProperty("DrvSystemDN");

		CimResSystem system = determineSystemFromSystemDN(systemDN, jobProperties.getProperty("DrivingDN"));
		return system;
	}
	/**
	 * Retrieve owner user id of this job
	 * @return
	 * @throws CimException
	 */
	public String getOwnerUserId()
	throws CimException
	{
		return ivJobProperties.getProperty("UserId");
	}
	/**
	 * Retrieve system object of driving system.
	 * @return
	 */
	private CimResSystem determineSystemFromSystemDN(String systemDN, String imageDN)
	{
		final String MN = "getSystem(Properties)";

		CimResSystem system = null;

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.information("systemDN: "+systemDN, CN, MN);
		}

		CimResource setup = (CimResource)CimContext.get("ROOT_RESOURCE");
		if (systemDN != null)
		{
			system = (CimResSystem)setup.getContainedWithDNInSubtree(systemDN);
		}
		else if (imageDN != null)
		{
			// No system given, use the base system of the driving image
			CimResource image = setup.getContainedWithDNInSubtree(imageDN);
			if (image instanceof CimResImage)
			{
				system = ((CimResImage)image).getSystem();
			}
		}
		return system;
	}
	/**
	 * Fill structure with data from directory.
	 */
	public void refreshFromDirectory()
	throws CimException
	{
		CimDirectoryAccess dirAccess = CimJobAdmin.getDirectoryAccess();

		ivDirectoryElement.updateFromDirectory(dirAccess);
		for (int x = 0; x < ivJobStepVector.size(); ++x)
		{
			CimJobStepDE jobStep = (CimJobStepDE)ivJobStepVector.elementAt(x);
			if (jobStep != null)
			{
				jobStep.updateFromDirectory(dirAccess);
			}
		}
		String jesId = getDirectoryElement().getAttribute("ibm-msysJesId");
		if (jesId != null && ! jesId.equals(""))
		{
			ivJobTransferred = true;
		}
		else
		{
			ivJobTransferred = false;
		}
	} // refreshFromDirectory
	/**
	 * Determines if all job steps are finished.
   * The asumption is that all job steps have been stored in the directory already.
   */
	public boolean jobFinished()
	{
		int numberOfSteps = ivJobStepVector.size();
		boolean finished = true;
		for (int x = 0; x < numberOfSteps; ++x)
		{
			CimJobStepDE jobStep = (CimJobStepDE)ivJobStepVector.elementAt(x);
			if (jobStep != null && 3 != jobStep.getJobState())
			{
				// This job is still running.
				finished = false;
				break;
			}
		}
		return finished;
	}
	/**
	 * Determines if at least one job step is still running.
	 * The asumption is that all job steps have been stored in the directory already.
	 */
	public boolean isRunning()
	{
		int numberOfSteps = ivJobStepVector.size();
		boolean running = false;
		for (int x = 0; x < numberOfSteps; ++x)
		{
			CimJobStepDE jobStep = (CimJobStepDE)ivJobStepVector.elementAt(x);
			if (jobStep != null)
			{
				try
				{
					jobStep.updateFromDirectory(CimJobAdmin.getDirectoryAccess());
				}
				catch (CimException cimex)
				{
					//may be terminated
				}
				if (1 == jobStep.getJobState()
						|| 2 == jobStep.getJobState())
				{
					running = true;
					break;
				}
			}
		}
		return running;
	}
	/**
	 * Determines if this job is part of a jobset.
	 *
	 * @return
	 */
	boolean isPartOfJobset()
	{
		// If link to jobset is set, then this job is part of a set ...
		String jobSetDN = ivDirectoryElement.getAttribute("ibm-msysJobSetPtr");
		return jobSetDN != null;
	}
	/**
	 * Determines if the job has been transferred to JES.
	 * @return
	 */
	public boolean isTransferred()
	{
		return ivJobTransferred;
	}
	/**
	 * Store job in directory
	 * @throws CimException
	 */
	public void storeJob()
	throws CimException
	{
		final String MN = "storeJob";

		if (! ivJobGenerated)
		{
			CimDirectoryAccess dirAccess = CimJobAdmin.getDirectoryAccess();
			ivDirectoryElement.addToDirectory(dirAccess);
			storeJobSteps(dirAccess);

			ivJobGenerated = true;
		}
	}
	/**
	 * Add jobsteps to LDAP tree
	 * @param dirAccess
	 * @throws CimException
	 */
	private void storeJobSteps(CimDirectoryAccess dirAccess)
	throws CimException
	{
		for (int x = 0; x < ivJobStepVector.size(); ++x)
		{
			CimJobStepDE jobStep = (CimJobStepDE)ivJobStepVector.elementAt(x);
			if (jobStep != null)
			{
				jobStep.setProperties(ivJobProperties);
				jobStep.addToDirectory(dirAccess);
			}
		}
	} // storeJobSteps
	/**
	 * Update contents of jobsteps in LDAP directory.
	 * @param dirAccess
	 * @throws CimException
	 */
	private void updateJobSteps(CimDirectoryAccess dirAccess)
	throws CimException
	{
		for (int x = 0; x < ivJobStepVector.size(); ++x)
		{
			CimJobStepDE jobStep = (CimJobStepDE)ivJobStepVector.elementAt(x);
			if (jobStep != null)
			{
				jobStep.setProperties(ivJobProperties);
				jobStep.updateToDirectory(dirAccess);
			}
		}
	} // updateJobSteps
	/**
	 * Generate JCL and submit job.
	 */
	public void submitJob()
	throws CimException
	{
		final String MN = "submitJob";
		CimDirectoryAccess dirAccess = CimJobAdmin.getDirectoryAccess();

		setCurrentProperties(ivJobProperties);
		setNotificationProperties(ivJobProperties);
		CimJobAdmin.getNotificationServer().addListener(ivNotificationListener);

		// Generate JCL from resource object.
		CimJobJcl jobJcl = new CimJobJcl(this, ivJobProperties);

		// Put new data into LDAP
		updateJobSteps(dirAccess);

		cvJobTrace.infoTrace(CN, MN, "starting job (msys job id: " + getJobId() + ")");

		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Keep the directory password out of the trace
			Properties loggedProperties = (Properties)ivJobProperties.clone();
			if (loggedProperties.containsKey("DirPwd"))
			{
				loggedProperties.put("DirPwd", "********");
			}
			loggedProperties.store(out, null);
			cvJobTrace.infoTrace(CN, MN, "\r\n" + out.toString());
			out.close();
		}
		catch (IOException e)
		{
		}
		cvJobTrace.infoTrace(CN, MN, "\r\n" + jobJcl.getJcl(true));

		String jesId = null;
		try
		{
			CimFTPClient ftpClient = getFtpAccess();

			// Store properties (encoded passwords) of host job
			ftpClient.submitBinaryProperties(ivJobProperties,
					getPropertiesFileName()+".bin");

			StringReader strReader = new StringReader(jobJcl.getJcl(false));

			// Submit job and get id
			jesId = ftpClient.submitJob(strReader, defaultJclFileName);


			if (jesId != null)
			{
				ivJobProperties.put("JesId", jesId);
				updateJobSteps(dirAccess);
				ivDirectoryElement.setAttribute("ibm-msysJesId", jesId);
				ivDirectoryElement.updateToDirectory(dirAccess);
			}

			if (! isPartOfJobset())
			{
				//avoid duplicate starting of timeout timer when job of a jobset gets submitted.
				ivNotificationListener.startTimeOutTimer(
						CimWorkplaceProperties.getJobTimeOut(), ivJobProperties);
			}

			ivJobTransferred = true;
		}
		catch (IOException e)
		{
			ivDirectoryElement.getName();
			cvJobTrace.diagnosticTrace(CN, MN, "IOException from ftpClient.submit: "+e.getMessage());
			throw (cvJobTrace.getExceptionFactory()).newCimException("CIMS0002", e.getMessage());
		}

		cvJobTrace.infoTrace(CN, MN, "Job submitted successfully. msys job Id: "+getJobId()+", JES Id: "+jesId);
	}
	/**
	 * Generate ID for job
	 * @return
	 */
	private static String generateJobId()
	{
		UID uid = new UID();
		int uidHash = uid.hashCode(); // Hash representation, may be any positive or negative int.
		String suid = Integer.toString(uidHash, 32); // Radix 32 (not larger than 36 allowed)
		if (uidHash < 0)
		{
			// Note: negative int has larger string representation. Strip leading minus
			// and provide case for generating equal string for pos. and neg. numbers.
			suid = suid.substring(1).toLowerCase();
		}
		else
		{
			suid = suid.toUpperCase();
		}
		return suid;
	}
	/**
	 * Access job ID of this job.
	 * @return
	 */
	public String getJobId()
	{
		String jobId = null;
		if (ivDirectoryElement != null)
		{
			jobId = ivDirectoryElement.getAttribute("ibm-msysJobId");
		}
		return jobId;
	}
	/**
	 * Access JES job ID of this job.
	 * @return
	 */
	public String getJesId()
	{
		String jesId = null;
		if (ivDirectoryElement != null)
		{
			jesId = ivDirectoryElement.getAttribute("ibm-msysJesId");
		}
		return jesId;
	}
	/**
	 * Check if notification should be processed at all.
	 * @return always true
	 */
	public boolean isJobNotificationToBeHandled(int notificationType,
			Properties jobProperties,
			CimException cex)
	throws CimException
	{
		return true;
	}
	/**
	 * Determines if job is completed, i.e. no more job notifications
	 * are expected for this job.
	 *
	 * @return true if the job is completed; false otherwise.
	 */
	public boolean isCompleted()
	throws CimException
	{
		boolean completed = true;

		// Refresh job steps, because LDAP may have been updated by some other
		// instance of the cim utils meanwhile
		refreshFromDirectory();

		completed = CimJobStepDE.isJobCompleted(ivJobStepVector);

		return completed;
	}
	/**
	 * Determinate whether the job notification contained in the job properties
	 * is one of the last job notifications.
	 *
	 * @param jobProperties
	 *
	 * @return
	 */
	public boolean isLastJobNotification(Properties jobProperties)
	throws CimException
	{
		boolean isLastNotification = false;

		// Refresh job steps, because LDAP may have been updated by an other
		// instance of the cim utils
		refreshFromDirectory();
		isLastNotification = CimJobStepDE.isLastJobNotification(jobProperties, getJobSteps());

		return isLastNotification;
	}
	/**
	 * Determinate whether a job notification is already processed for all job steps.
	 *
	 */
	public boolean isProcessed(boolean userIsTaskOwner)
	throws CimException
	{
		boolean processed = false;

		// Refresh job steps, because LDAP may have been updated by an other
		// instance of the cim utils
		refreshFromDirectory();
		processed = CimJobStepDE.isJobNotificationProcessed(userIsTaskOwner, getJobSteps());

		return processed;
	}
	/**
	 * Get the driving resource of the job: the system given in DrvSystemDN,
	 * otherwise the image given in DrivingDN.
	 *
	 * @param jobProperties
	 */
	static CimResource getDrivingSystemOrImage(Properties jobProperties)
	{
		CimDisciplineSetup discipline = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
		String dn = jobProperties.getProperty("DrvSystemDN");

		if (dn == null)
		{
			// System was not specified as resource scope of this job,
			// try image
			dn = jobProperties.getProperty("DrivingDN");
		}

		CimResource res = discipline.getContainedWithDNInSubtree(dn);

		return res;
	}
	/**
	 * Recreate task that initializes this job.
	 * If the current user is the owner of the job, then resource lockers are set
	 * for the resources locked by the job.
	 */
	public synchronized CimTask recreateTask()
	throws CimException
	{
		final String MN = "recreateTask";

		CimDirectoryElement dirJob = getDirectoryElement();
		String jobContext = dirJob.getAttribute("ibm-msysJobContext");
		String jobId = dirJob.getAttribute("ibm-msysJobId");

		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.information("Job Context: "+jobContext+"\n"+
					"JobId: "+jobId,
					CN, MN);

		CimTask task = CimTaskFactory.createTaskFromJobContext(jobContext, false);

		String ldapUser = ((CimResUser)CimContext.get("USER")).getUserId();
		String jobUser = CimTaskFactory.getTaskOwnerUserIdFromJobContext(jobContext);

		if (task != null && ldapUser.equalsIgnoreCase(jobUser))
		{
			Vector resourceLockers = createResourceLockers();
			task.setResourceLockers(resourceLockers);
		}

		return task;
	}
	/**
	 *
	 * @return Vector whith resource lockers for resources stored in LDAP
	 * @throws CimException
	 */
	public Vector createResourceLockers()
	throws CimException
	{
		Vector resourceLockers = new Vector();
		CimDirectoryElement dirJob = getDirectoryElement();
		String[] lockedResDNs = dirJob.getMultiValueAttribute("ibm-msysLockedResourcePtr");
		if (lockedResDNs != null)
		{
			Vector vecLockedRes = new Vector();
			for (int i = 0; i < lockedResDNs.length; ++i)
			{
				vecLockedRes.addElement(lockedResDNs[i]);
			}

			resourceLockers = CimTaskFactory.createResourceLockers(vecLockedRes);
		}
		return resourceLockers;
	} // createResourceLockers
	/**
	 * Restart notification handling for a job that has been transferred to JES.
	 */
	public void restartNotificationHandling(boolean handleRecoveryFile)
	{
		if (! ivJobTransferred)
		{
			return;
		}

		// Reconstruct properties on client side including the current
		// host, port, and LDAP data
		Properties recoveryProperties;
		if (handleRecoveryFile == true)
		{
			recoveryProperties = recoverJobNotification();
		}
		else
		{
			recoveryProperties = new Properties();
		}
		Properties jobProperties = ivJobProperties;
		jobProperties.putAll(recoveryProperties);
		updateJobPropertiesWithCurrentValues(jobProperties);

		int numberOfSteps = ivJobStepVector.size();
		boolean jobFinished = true;
		for (int x = 0; x < numberOfSteps; ++x)
		{
			CimJobStepDE jobStep = (CimJobStepDE)ivJobStepVector.elementAt(x);
			if (jobStep != null)
			{
				boolean processNotification = true;
				// The job step state is passed on as notification type.
				int notificationType = jobStep.getJobState();

				switch (notificationType)
				{
				case -1:
					jobFinished = false;

					// Job was not yet submitted
					processNotification = false;
					break;

				case 1:
				case 2:
					jobFinished = false;
					processNotification = true;
					break;

				case 3:
					processNotification = true;
					break;

				case 4:
					processNotification = false;
					break;

				default:
					throw new RuntimeException(
							"CimJob.restartNotificationHandling: Unexpected notification type "
							+ notificationType);
				}

				CimException cex;

				if (processNotification)
				{
					String jobStepName = jobStep.getAttribute("ibm-msysStepName");
					if (jobStepName != null)
					{
						jobProperties.put("StepName", jobStepName);
						jobProperties.put("Service", jobStepName);
					}
					cex = jobStep.getException();
					ivNotificationListener.jobNotification(notificationType, jobProperties, cex);
				}
			}
		}

		if (! jobFinished)
		{
			// Get the notification server instance and add notification listener
			CimNotificationServer notifyServer = CimJobAdmin.getNotificationServer();
			notifyServer.addListener(ivNotificationListener);
		}
	} // restartNotificationHandling
	/**
	 * Update job properties with current attributes.
	 */
	private void updateJobPropertiesWithCurrentValues(Properties jobProperties)
	{
		// Update port number and other dynamic entries
		CimNotificationServer notifyServer = CimJobAdmin.getNotificationServer();
		String port = notifyServer.getNotifyPortString();
		if (port != null)
		{
			jobProperties.put("Port", port);
		}

		CimDirectoryAccess dirAccess = CimJobAdmin.getDirectoryAccess();
		if (dirAccess != null)
		{
			CimResUser ldapUser = (CimResUser)CimContext.get("USER");
			if (ldapUser != null)
			{
				String ipAddress = ldapUser.getClientHostName();
				jobProperties.put("Host", ipAddress);
			}

			// Update LDAP host and port
			String dirServer = dirAccess.getDirProp("DirServer");
			String dirPort   = dirAccess.getDirProp("DirPort");
			String dirAdn    = dirAccess.getDirProp("DirAdn");
			String dirPwd    = dirAccess.getDirProp("DirPwd");
			String dirBase   = dirAccess.getDirProp("DirBase");
			String dirProxy  = dirAccess.getDirProp("DirProxy");
			String dirProxyPort = dirAccess.getDirProp("DirProxyPort");
			if (dirServer != null)
			{
				jobProperties.put("DirServer", dirServer);
			}
			if (dirPort != null)
			{
				jobProperties.put("DirPort", dirPort);
			}
			if (dirAdn != null)
			{
				jobProperties.put("DirAdn", dirAdn);
			}
			if (dirPwd != null)
			{
				jobProperties.put("DirPwd", dirPwd);
			}
			if (dirBase != null)
			{
				jobProperties.put("DirBase", dirBase);
			}
			if (dirProxy != null)
			{
				jobProperties.put("DirProxy", dirProxy);
			}
			if (dirProxyPort != null)
			{
				jobProperties.put("DirProxyPort", dirProxyPort);
			}

			String jesId = ivDirectoryElement.getAttribute("ibm-msysJesId");
			if (jesId != null)
			{
				jobProperties.put("JesId", jesId);
			}

			String jobId = ivDirectoryElement.getAttribute("ibm-msysJobId");
			jobProperties.put("JobId", jobId);

			String targetHostName = ivDirectoryElement.getAttribute("ibm-msysTargetHostName");

			String rdn = new StringBuffer("ibm-msysJobId=").append(jobId).
					append("+").append("ibm-msysTargetHostName").append("=").
					append(targetHostName).toString();

			String dn = new StringBuffer(rdn).append(",").
					append(CimJobAdmin.getJobDirectoryContext()).toString();

			jobProperties.put("JobDN", dn);
		}
	}
	/**
	 * Recovery path is taken from the job property LogFilePath
	 * (default /var/cim/log).
	 */
	String getRecoveryFilePath()
	{
		String logDirName = null;

		logDirName = ivJobProperties.getProperty("LogFilePath", "/var/cim/log");

		if (logDirName == null)
		{
			logDirName = ".";
		}
		return logDirName;
	}
	/**
	 * Retrieve the file name of the recovery file, which is used to
	 * recover job notifications .
	 *
	 * The name of the recovery file is composed as follows:
	 * <ul>
	 *  <li>recovery file path of the job step</li>
	 *  <li>'/'</li>
	 *  <li>job step name</li>
	 *  <li>'.'</li>
	 *  <li>job ID</li>
	 *  <li>'.rec'</li>
	 * </ul>
	 *
	 * @return Recovery file name
	 * @throws CimException
	 */
	private static String getRecoveryFileName(String jobId, CimJobStepDE jobStep)
	throws CimException
	{
		String jobStepName = jobStep.getAttribute("ibm-msysStepName");
		String recoveryFilePath = jobStep.getAttribute("ibm-msysRecoveryFilePath");

		String recoveryFileName =
				new StringBuffer(recoveryFilePath).append("/").append(jobStepName).
				append(".").append(jobId).append(".rec").toString();

		return recoveryFileName;
	}
	/**
	 * Recover a job notification for a job and set the attributes appropriately.
	 * Used from a client, which restarts and wants to recover the job status.
	 */
	public Properties recoverJobNotification()
	{
		final String MN = "recoverJobNotification";

		CimDirectoryAccess dirAccess = CimJobAdmin.getDirectoryAccess();
		Properties jobProperties = new Properties();
		String jobId = ivDirectoryElement.getAttribute("ibm-msysJobId");

		// Read notification data from file on the host system
		String recoveryFileName = null;
		CimFTPClient ftpClient = getFtpAccess();
		if (ftpClient != null)
		{
			int numberOfSteps = ivJobStepVector.size();
			for (int x = 0; x < numberOfSteps; ++x)
			{
				CimJobStepDE jobStep = (CimJobStepDE)ivJobStepVector.elementAt(x);
				if (jobStep != null)
				{
					int jobState = jobStep.getJobState();
					if (3 != jobState)
					{
						// Job step has not ended, it may still receive notifications.
						try
						{
							recoveryFileName = getRecoveryFileName(jobId, jobStep);
							CimNotificationData nData =
									readNotificationDataFromRecoveryFile(recoveryFileName, ftpClient);

							// Only the last notification data object of the file is considered
							if (nData != null && nData instanceof CimJobNotificationData)
							{
								CimJobNotificationData jobNotificationData =
										(CimJobNotificationData)nData;
								int notificationType = jobNotificationData.getType();
								CimException cex = jobNotificationData.getCimException();
								jobProperties = jobNotificationData.getJobProperties();

								// Update job properties, which are stored in directory, and status information
								jobStep.updateByNotification(notificationType, jobProperties, cex, dirAccess);

								// Delete recovery file on remote host
								ftpClient.delete(recoveryFileName);
								cvJobTrace.infoTrace(CN,MN,"after delete before getResponse");
								FTPReply resp = ftpClient.getResponse();
								if (resp.isPositiveCompletion())
								{
									cvJobTrace.infoTrace(CN,MN,recoveryFileName+"successfully deleted");
								}
								else
								{
									cvJobTrace.infoTrace(CN, MN, " delete of " + recoveryFileName +
											"resulted in " + resp.getMessage());
								}
							}
						}
						catch (java.io.IOException iox)
						{
							cvJobTrace.diagnosticTrace(CN, MN, " IOException received in recoverJobNotification"+iox.getMessage());
						}
						catch (CimException cex)
						{
							cvJobTrace.diagnosticTrace(CN, MN, " CimException received in recoverJobNotification"+cex.getMessage());
						}
					}
				}
			}
		}

		if (recoveryFileName != null)
		{
			// Recovery file name (path) is required for cleanup at end of
			// recovery processing
			jobProperties.put("CimJavaRecoveryFileName", recoveryFileName);
		}

		return jobProperties;
	} // recoverJobNotification
	/**
	 * Read notification data from recover file stored on remote host.
	 *
	 * @param recoveryFileName
	 * @param ftpClient
	 * @return the last notification data object in the file
	 * @throws IOException
	 */
	private CimNotificationData readNotificationDataFromRecoveryFile(String recoveryFileName,
			CimFTPClient ftpClient)
	throws IOException
	{
		CimNotificationData nData = null;

		// Read notification data from file on the host system
		FTPInputStream ftpInputStream =
				ftpClient.getBinaryFileContent(recoveryFileName);
		if (ftpInputStream != null)
		{
			DataInputStream inDataStream = new DataInputStream(ftpInputStream);
			if (inDataStream != null)
			{
				try
				{
					while (true)
					{
						nData = CimNotificationData.read(inDataStream);
					}
				}
				catch (EOFException eofx)
				{
				}
				finally
				{
					inDataStream.close();
				}
			}
		}
		return nData;
	}
	/**
	 * Set the temporary data set naming policy in the job properties.
	 * @throws CimException
	 */
	private static void setTemporaryDataSetNamingPolicy(Properties jobProperties,
			CimDirectoryAccess dirAccess,
			CimResource res)
	throws CimException
	{
		if (! CimUtil.versionCompare("1.4.103", ((CimResSystem)res).getHostVersion()))
		{
			// Hosts with version below 1.4.103 do not understand the naming policy.
			// To avoid exceptions, no naming policy is put to properties
			return;
		}

		final String MN = "setTemporaryDataSetNamingPolicy";

		// Retrieve the naming policy
		String tempDataSetPrefix = "&SYSUID.";
		String policyDN = jobProperties.getProperty("DrivingDN");
		boolean imageExists = false;
		try
		{
			imageExists = dirAccess.exists(policyDN);
		}
		catch (NamingException e)
		{
			imageExists = false;
		}

		if (policyDN == null || ! imageExists)
		{
			// Fallback to sysplex
			policyDN = jobProperties.getProperty("DN-OF-SYSPLEX");
			if (policyDN == null)
			{
				CimResource setup = (CimResource)CimContext.get("ROOT_RESOURCE");
				policyDN = setup.getDN();
			}
		}

		CimPolicy policy = new CimPolicy(dirAccess, policyDN, "TempDataSetPrefix", "General");
		tempDataSetPrefix = policy.getValueForKeyword("TempDataSetPrefix");

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.verboseInfo("Temporary Data Set Naming Policy: "+tempDataSetPrefix+
					"; policy was found in LDAP: "+policyDN, CN, MN);
		}

		jobProperties.put("TempHLQ", tempDataSetPrefix);
	}
	/**
	 * Set current workplace properties.
	 * @param jobProperties
	 * @throws CimException
	 */
	private static void setWorkplaceProperties(Properties jobProperties)
	throws CimException
	{
		final String MN = "setWorkplaceProperties";

	}
	/**
	 * Add notification properties.
	 * @throws CimException
	 */
	private void setNotificationProperties(Properties jobProperties)
	throws CimException
	{
		String ipAddress = null;
		CimResUser ldapUser = (CimResUser)CimContext.get("USER");
		ipAddress = ldapUser.getClientHostName();

		CimNotificationServer notifyServer = CimJobAdmin.getNotificationServer();
		String ipPort = notifyServer.getNotifyPortString();

		jobProperties.put("Host", ipAddress);
		jobProperties.put("Port", ipPort);
		ivDirectoryElement.setAttribute("ibm-msysClientHostName", ipAddress);
		ivDirectoryElement.setAttribute("ibm-msysClientPortNumber", ipPort);
	}
	/**
	 * Set current properties for jobs
	 * @throws CimException
	 */
	private void setCurrentProperties(Properties jobProperties)
	throws CimException
	{
		CimResource res = getDrivingSystemOrImage(jobProperties);

		if (res instanceof CimResImage)
		{
			// If image is addressed, use the properties of its base system for
			// the tailoring of the JCL, policies, and so on.
			res = ((CimResImage)res).getSystem();
		}

		setLdapAccessData(jobProperties);

		CimDirectoryAccess dirAccess = CimJobAdmin.getDirectoryAccess();

		setTemporaryDataSetNamingPolicy(jobProperties, dirAccess, res);
		setWorkplaceProperties(jobProperties);

		setHostSystemProperties(jobProperties, res);
	}	// setCurrentProperties
	/**
	 * Set current host system properties for jobs
	 * @throws CimException
	 */
	private static void setHostSystemProperties(Properties jobProperties, CimResource res)
	throws CimException
	{
		if (false == res.getBooleanAttribute("useLnkLstCLib"))
		{
			String cLibDataSet = res.getAttribute("cLibDataSet");
			String cLibVol     = res.getAttribute("cLibVol");

			if (cLibDataSet != null)
			{
				jobProperties.put("JOBLIB-DSNAME", cLibDataSet);
			}
			if (cLibVol != null)
			{
				jobProperties.put("JOBLIB-VOLSER", cLibVol);
			}
		}

		// Perform some tests for the SMP/E settings
		String createProductSetType = jobProperties.getProperty("productSetType");
		if (createProductSetType != null && createProductSetType.equals("SMPE"))
		{
			String actualVersion = ((CimResSystem)res).getHostVersion();

			if (!CimUtil.versionCompare("1.4.105", actualVersion))
			{
				String masterhlq = (String)jobProperties.get("CPACMASTERHLQ");
				String orderhlq = (String)jobProperties.get("CPACORDERHLQ");
				if (masterhlq==null || masterhlq.length()<1 ||
						orderhlq==null || orderhlq.length()<1)
				{
					throw CimJobTrace.getJobTrace().getExceptionFactory().
					newCimException("CIMS0054", ((CimResSystem)res).toString(),
							actualVersion, "1.4.105");
				}
			}

			if (!CimUtil.versionCompare("1.4.102", actualVersion))
			{
				String ispfhlq = new StringBuffer(jobProperties.getProperty("ISPFHLQ").toUpperCase())
				.append(".").toString();
				String dsnameSISPM = jobProperties.getProperty("DSNAME_ISPM");
				String dsnameSISPP = jobProperties.getProperty("DSNAME_ISPP");
				String dsnameSISPS = jobProperties.getProperty("DSNAME_ISPS");
				String dsnameSISPT = jobProperties.getProperty("DSNAME_ISPT");

				if ((dsnameSISPM!=null && !dsnameSISPM.toUpperCase().startsWith(ispfhlq)) ||
						(dsnameSISPP!=null && !dsnameSISPP.toUpperCase().startsWith(ispfhlq)) ||
						(dsnameSISPS!=null && !dsnameSISPS.toUpperCase().startsWith(ispfhlq)) ||
						(dsnameSISPT!=null && !dsnameSISPT.toUpperCase().startsWith(ispfhlq)))
				{
					throw CimJobTrace.getJobTrace().getExceptionFactory().
					newCimException("CIMS0061", ((CimResSystem)res).toString(),
							actualVersion, "1.4.102");
				}
			}
		}

		// Value for NLSPATH message file.
		jobProperties.put("MessageLanguage", CimWorkplaceProperties.getLanguageSignature());

		// Actual version of this msys installation
		jobProperties.put("msysVersion", "1.4.120");

		// CimJava trace level
		String stringTraceLevel = CimWorkplaceProperties.getHostTrace();
		int    traceLevel       = 0;
		if (stringTraceLevel != null)
		{
			traceLevel = Integer.parseInt(stringTraceLevel.trim());
			jobProperties.put("HostTraceLevel", stringTraceLevel);
		}

		// CimJava options
		String cimjavaOptions = "";
		if (traceLevel > 0)
		{
			cimjavaOptions = cimjavaOptions+"-trace ";
			if (traceLevel > 5) cimjavaOptions = cimjavaOptions+"-verbose ";

			// Set the CIM Java debug flag to 4, which is required
			// to activate standard Java trace in the logs.
			jobProperties.put("CimJavaDebug", "4");
		}

		// If a great amount of traces is desired, then set the
		// CimJava flag to binary value 1001 also when the Client flag is 0.
		String debug = System.getProperty("msys.host_cimutils_maxtrace", "0");
		if (debug.equals("1"))
		{
			jobProperties.put("CimJavaDebug", "9");
		}
		boolean noJit = res.getBooleanAttribute("noJit");
		if (noJit)
		{
			cimjavaOptions = cimjavaOptions+"-nojit ";
		}
		debug = System.getProperty("msys.host_command_recording","0");
		if (debug.equals("1"))
		{
			cimjavaOptions = cimjavaOptions+"-recordcommands ";
		}
		debug = System.getProperty("msys.host_remote_debug","0");
		if (debug.equals("1"))
		{
			cimjavaOptions = cimjavaOptions+"-remotedebug ";
		}
		jobProperties.put("CimJavaOptions", cimjavaOptions);

		// For example: JavaHome = /usr/lpp/java/J1.3
		String java_home = res.getAttribute("javaPath");
		jobProperties.put("JavaHome", java_home);

		// Add CIMMOUNT to properties
		String mountpoint = res.getAttribute("mountPoint");
		if (null != mountpoint)
		{
			jobProperties.put("MountPoint", mountpoint);
		}
		String logFilePath = res.getAttribute("logFilePath");
		if (logFilePath != null)
		{
			jobProperties.put("LogFilePath", logFilePath);
		}
		String ldapProxy = res.getAttribute("ldapProxy");
		if (ldapProxy != null)
		{
			jobProperties.put("DirProxy", ldapProxy);
		}
		String ldapProxyPort = res.getAttribute("ldapProxyPort");
		if (ldapProxyPort != null)
		{
			jobProperties.put("DirProxyPort", ldapProxyPort);
		}
	}
	/**
	 * Set LDAP specific data in properties
	 * @throws CimException
	 */
	private void setLdapAccessData(Properties jobProperties)
	throws CimException
	{
		final String MN = "setLdapAccessData";

		String ldapHostName = "noDirServer";
		String ldapPort = "noDirPort";
		String ldapUserDN = "noDirAdn";
		String ldapPassword = "noDirPwd";
		String ldapIpAddress = "noDirServerAddress";
		String jobDirContext = "";
		String[] ldapFingerPrints = null;
		String[] ldapAliases = null;
		CimDirectoryAccess dirAccess = CimJobAdmin.getDirectoryAccess();
		ldapHostName = dirAccess.getDirProp("DirServer");
		ldapPort     = dirAccess.getDirProp("DirPort");

		// Check for localhost variations
		if (ldapHostName.equals("localhost") || ldapHostName.equals("127.0.0.1"))
		{
			// For a local LDAP server, the client host name is used
			CimResUser ldapUser = (CimResUser)CimContext.get("USER");
			ldapIpAddress = ldapUser.getClientHostName();
		}
		else
		{
			try
			{
				// getByName(): Determines the IP address of a host, given the host's name.
				// This may be a host name, or a string form IP address (dotted notation).
				InetAddress ia = InetAddress.getByName(ldapHostName);

				ldapIpAddress = ia.getHostAddress();
			}
			catch (UnknownHostException unhex)
			{
				cvTrace.diagnostic(unhex.getMessage(),CN,MN);
			}
		}
		ldapUserDN   = dirAccess.getDirProp("DirAdn");
		ldapPassword = dirAccess.getDirProp("DirPwd");

		// If RACF is not used, set password from user object if present.
		if(!CimWorkplaceProperties.isRACFUsed())
		{
			CimResUser user = (CimResUser)CimContext.get("USER");
			if( user.getPassword()!=null )
			{
				ldapPassword = user.getPassword();
			}
		}
		// Encode the reversible password
		ldapPassword = CimPropertyConst.sEncode(ldapPassword);

		// Set LDAP certificate fingerprints
		ldapFingerPrints = CimCertificateManager.getFingerPrints();
		String infoFingerPrints = "";
		if(ldapFingerPrints.length>0)
		{
			for (int counter = 0; counter < ldapFingerPrints.length; counter++)
			{
				infoFingerPrints = infoFingerPrints+"ldapAlias"+
				counter+"="+ldapFingerPrints[counter]+
				CimExtendedTrace.getIndentString();
			}
		}

		// Set LDAP certificate aliases
		ldapAliases = CimCertificateManager.getAliases();
		String infoAliases = "";
		if(ldapAliases.length>0)
		{
			for (int counter = 0; counter < ldapAliases.length; counter++)
			{
				infoAliases = infoAliases+"ldapAliases"+
				counter+"="+ldapAliases[counter]+
				CimExtendedTrace.getIndentString();
			}
		}

		jobDirContext = CimJobAdmin.getJobDirectoryContext();

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.information("LDAP access data:"+
					CimExtendedTrace.getIndentString()+
					"ldapHostName="+ldapHostName+
					CimExtendedTrace.getIndentString()+
					"ldapIpAddress="+ldapIpAddress+
					CimExtendedTrace.getIndentString()+
					"ldapPort="+ldapPort+
					CimExtendedTrace.getIndentString()+
					"ldapUserDN="+ldapUserDN+
					CimExtendedTrace.getIndentString()+
					"jobDirContext="+jobDirContext+
					CimExtendedTrace.getIndentString()+
					infoFingerPrints+
					CimExtendedTrace.getIndentString()+
					infoAliases,
					CN,MN);
		}

		jobProperties.put("DirServer", ldapHostName);
		jobProperties.put("DirServerAddress", ldapIpAddress);
		jobProperties.put("DirPort", ldapPort);
		jobProperties.put("DirAdn", ldapUserDN);
		jobProperties.put("DirPwd", ldapPassword);
		jobProperties.put("DirBase", jobDirContext);

		if (ldapFingerPrints.length>0)
		{
			for (int i = 0; i < ldapFingerPrints.length; ++i)
			{
				jobProperties.put("FingerPrint"+i, ldapFingerPrints[i]);
			}
		}

		if (ldapAliases.length>0)
		{
			for (int i = 0; i < ldapAliases.length; ++i)
			{
				jobProperties.put("Alias"+i, ldapAliases[i]);
			}
		}
	}	// setLdapAccessData
	/**
	 * Create trace instance if required.
	 */
	private static void initTrace()
	throws CimException
	{
		if (cvTrace == null)
		{
			cvTrace = (CimExtendedTrace)CimContext.get("TRACE");
		}

		if (cvJobTrace == null)
		{
			cvJobTrace = CimJobTrace.getJobTrace();
		}
	}
	/**
	 * Produces a string representation of the object, for logging purpose.
	 * @return
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer("job:");
		sb.append(" msys id: ").append(getJobId());
		sb.append(", JES id: ").append(ivDirectoryElement.getAttribute("ibm-msysJesId"));
		sb.append(", job context: ").append(ivDirectoryElement.getAttribute("ibm-msysJobContext"));
		return sb.toString();
	}
	/**
	 * Produces a string representation containing a reduced set of information.
	 * @return
	 */
	public String trace()
	{
		StringBuffer sb = new StringBuffer("job:");
		sb.append(" msys id: ").append(getJobId());
		sb.append(", JES id: ").append(ivDirectoryElement.getAttribute("ibm-msysJesId"));
		return sb.toString();
	}
}
