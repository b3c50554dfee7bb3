package com.ibm.cim.jobsubmission;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimHeartBeatThread;
import com.ibm.cim.common.CimResourceLocker;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.jobsubmission.common.CimJobStepDE;
import com.ibm.cim.notification.CimNotificationServer;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimJobNotificationAdapter;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimTask;
import com.ibm.cim.workplace.CimUIInterface;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/**
 * Static helpers only; no instances are created.
 */
public final class CimJobAdmin {

  // nicht instanziieren
  private CimJobAdmin() {
  }
	/**
	 * Returns the jobs that are not in a job set first, then the job sets. The search covers one
	 * level below the setup DN.
	 */
	public static Vector getAllHostTasksFromDirectory() throws CimException {
		final String MN = "getAllHostTasksFromDirectory";
    CimJobTrace jobTrace= CimJobTrace.getJobTrace();
		jobTrace.debugTrace(cvCN, MN, "enter method");
		// Search for Jobs in LDAP
		Vector veHostTasks= new Vector();

		CimDirectoryAccess dirAccess = (CimDirectoryAccess) CimContext.get("DIRECTORY");
		CimDisciplineSetup setup = 
		(CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
    String baseDN = setup.getDN();
		try {
			String objectClass = "ibm-msysJob";
 				jobTrace.infoTrace(cvCN,MN,"ivDirectoryAccess.searchClassInDNSubtree( "+baseDN+" , "+objectClass+" )");
				NamingEnumeration jobNamingEnum = dirAccess.searchClassInDNLevel(baseDN, objectClass);
        while (jobNamingEnum.hasMore()) {
				SearchResult sr = (SearchResult) jobNamingEnum.next();
				CimDirectoryElement jobDE = new CimDirectoryElement(sr, baseDN);
				// only jobs that do not belong to a job set
        if (jobDE.getAttribute("ibm-msysJobSetPtr") == null) 
        {
					CimJob job= new CimJob(jobDE);
					veHostTasks.addElement(job);
				}
			}
		}
		catch (NamingException nex) {
			// Directory search failures are reported as CIMS0005 with the base DN as fill-in.
			throw 
			jobTrace.getExceptionFactory().newCimException(
				"CIMS0005", baseDN, nex.getMessage());
		}
		catch (CimException cimex) {
			throw cimex;
		}
		jobTrace.infoTrace(cvCN,MN,"Jobs: "+traceHostTasks(veHostTasks));
		// Restart jobs also for job sets
		Vector veJobSets= setup.getContainedOfClass("ibm-msysJobSet", true);
		// A null result means there are no job sets, so only the single jobs are returned.
		if (veJobSets!=null)
		{
			jobTrace.infoTrace(cvCN,MN,"Job Sets: "+traceHostTasks(veJobSets));
			// Add JobSets
			veHostTasks.addAll(veJobSets);
		}
		return veHostTasks;
	}
	/**
	 * Releases the resource locks of the user that are not held by the given jobs.
	 * @param directory The CimDirectoryAccess
	 * @param user The user whose locks are resolved
	 * @param aliveAndRunningJobs The job directory elements still in use
	 */
	private static void resolveUnusedResourceLocks(
	    CimDirectoryAccess directory, CimResUser user, Vector aliveAndRunningJobs) 
	{
    CimDisciplineSetup setupRes = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
		try
		{
	      CimResourceLocker rl= 
	        new CimResourceLocker(directory, setupRes.getDN(), false);
				// Locks held by jobs in aliveAndRunningJobs are kept.
				rl.resolveLocksFromUser(user.getUserId(), aliveAndRunningJobs);
		}   // catch CimException if error
		catch( CimException cimEx )
		{
          // Failures are traced at most and never thrown, so recreation still completes when locks
          // cannot be resolved.
          if (CimExtendedTrace.cvTrcLvl) {
            CimExtendedTrace trace = (CimExtendedTrace) CimContext.get("TRACE");
            if (null != trace) {
              trace.traceException(cimEx);
            }
          }
		}
	}
	/**
	 * Modify the status of this job step to 'Ended Abnormally'. 
	 * @param jobStep The status of this job step has to be changed
	 * @param dirAccess The CimDirectoryAccess
	 * @throws CimException
	 */
	private static void setJobStepEndedAbnormally
	    (CimJobStepDE jobStep, CimDirectoryAccess dirAccess) throws CimException 
  {
		int notificationType= 3;
    Properties jobProperties= jobStep.getProperties();
		// Create dummy CException
    String jesId= jobStep.getProperties().getProperty("JesId");
    String[] fillins= null;
    // The JES id is a fill-in only when it is present and non-empty; otherwise the message gets no
    // fill-ins.
    if (jesId !=null && !jesId.equals(""))
      fillins= new String[]{jesId};
		CimException cex= CimContext.createCimException("CIMW0123", fillins );
		jobStep.updateByNotification( notificationType, jobProperties, cex, dirAccess );
	}
	/**
	 * Create the jobs that were running after host disconnection.
	 * @param logonUI The UI that has the logon to one system. Must not be null.
	 * @param dirAccess The CimDirectoryAccess
	 * @param user User for whose this processing is done. Must not be null.
	 * @throws CimException
	 */
	public static void recreateUnprocessedHostTasks( 
		CimUIInterface logonUI, CimDirectoryAccess dirAccess, CimResUser user)
	throws CimException 
  {
	    final String MN = "recreateUnprocessedHostTasks";
	    
	    if( CimExtendedTrace.cvTrcLvl )
	    {
	      cvTrace.internalCall("-", true, cvCN, MN);
	    }
		CimResource setup = 
    (CimResource) CimContext.get("ROOT_RESOURCE");
    	CimNotificationServer notificationServer= (CimNotificationServer)CimContext.get("NOTIFY_SERVER");

	    if (CimExtendedTrace.cvTrcLvl) 
	    {
	      cvTrace.information("Get jobs from ldap.", cvCN, MN);
	    }
    
    // Each system gets at most one logon attempt, even when several jobs run on it.
    HashSet systemsLogonAttempted= new HashSet();
	// Collects active job entries across all host tasks. Lock resolution must wait until the loop
	// ends, or locks of later tasks would be released.
	Vector activeJobDEs = new Vector();

	String ldapUser = user.getUserId();

	Enumeration actHostTasks = CimJobAdmin.getAllHostTasksFromDirectory().elements();
    while (actHostTasks.hasMoreElements()) 
    {
		CimHostTask hostTask = (CimHostTask) actHostTasks.nextElement();
	  boolean bRestartNotificationHandling =
			  CimJobAdmin.checkHostTaskActive(dirAccess,user,ldapUser,activeJobDEs,hostTask);
		if (bRestartNotificationHandling)
		{	
		  CimTask task= hostTask.recreateTask();
		  // no listener and no logon without a recreated task
		  if (task!=null)
		  {
		  	if (hostTask.isTransferred())
		    {
				// create notification listener		    	
				CimJobNotificationAdapter listener= CimJobNotificationAdapter.establishNewJobNotificationListener(task, hostTask);
				getNotificationServer().addListener(listener);
		    	notificationServer.addListener(listener);

		        String taskUserId= task.getTaskOwnerUserId();
		        // Only tasks without an owner, or owned by the logged-on user in any letter case,
		        // trigger a logon. Other users' tasks still get a listener.
		        if (taskUserId==null || taskUserId.equalsIgnoreCase(ldapUser))
		        {
		    		CimResSystem system= hostTask.getSystem();
		    		if (CimExtendedTrace.cvTrcLvl) 
		    		{
		      			cvTrace.information("system: "+system, cvCN, MN);
		    		}
		    		if (system!=null && !systemsLogonAttempted.contains(system)) {
		          		logonUI.logonToSystem(system);
		          		// jede System nur einmal beim logon versuchen
		          		systemsLogonAttempted.add(system);
		    		}
		        }
			  }//if (hostTask.isTransferred())
			  // Runs for every recreated task, whether or not it was transferred.
			  hostTask.restartNotificationHandling(true);
		  }//if( task != null )
		}//if (bRestartNotificationHandling)
   }//while (actHostTasks.hasMoreElements())
	 // reuse global list from hostTasks
   CimJobAdmin.resolveUnusedResourceLocks(dirAccess, user, activeJobDEs);
    if (CimExtendedTrace.cvTrcLvl) 
    {
      cvTrace.internalCall("aliveAndRunningJobs="
            +activeJobDEs, false, cvCN, MN);
    }
  }
	/**
	 * Checks the job steps of the host task and collects the directory elements
	 * of the active ones.
	 * @return true, if the notification handling of the host task has to be restarted
	 * @throws CimException
	 */
	private static boolean checkHostTaskActive(
		CimDirectoryAccess dirAccess,
		CimResUser user,
		String ldapUser,
		Vector activeJobDEs,
		CimHostTask hostTask)
		throws CimException {
		boolean bRestartNotificationHandling= false;
		
		// Ermittle Status der JobSteps.  Sind sie im running oder queued Status,
		// wird überprüft, ob der heart beat Thread noch alive ist.

		int jobStepState= 0;
		
		// Ermittle die dem Job zugeordneten JobSteps
		CimJobStepDE[] jobSteps = hostTask.getJobSteps();
		// If ldapUser is null, this throws a NullPointerException.
		boolean isOwner = ldapUser.equals(hostTask.getOwnerUserId());
	
		for (int i = 0; i < jobSteps.length; i++) 
		{
			CimJobStepDE jobStep = jobSteps[i];
			jobStepState= jobStep.getJobState();
			// These steps need no liveness check. State 3 is skipped only for steps of other
			// owners.
			if( jobStepState == 4 ||
				jobStepState == 8 ||
				(!isOwner && (jobStepState == 3)))
			{
				continue;
			}
			CimDirectoryElement jobDE = jobStep.getJobDE(dirAccess);
			// This may rewrite the step in the directory as ended abnormally.
			boolean isRunning= checkStepAlive(dirAccess,user.getDN(),jobDE.getName(), jobStep);

			// State -1 steps are never checked for liveness but still count as active, so their
			// locks survive.
			if (isRunning || jobStepState==-1)
			{
				activeJobDEs.add(jobDE);
			}
			if( !bRestartNotificationHandling )
			{
				// Fuehre Recreation nicht durch fuer nicht gestartete Jobs,
				// die von anderen Usern angelegt worden sind.
				if (isOwner || jobStepState != -1)
				{
					bRestartNotificationHandling= true;
				}
			}
		}	
		return bRestartNotificationHandling;
	}
	/**
	 * Only queued or running steps (states 1 and 2) are checked; every other state returns false
	 * without touching the directory. A step whose heartbeat is not alive is set to ended
	 * abnormally, so this call has side effects.
	 */
	public static boolean checkStepAlive(CimDirectoryAccess dirAccess, String userDN, String jobDN, CimJobStepDE jobStep)
		throws CimException
	{
		boolean isRunning= false;
		int jobStepState= jobStep.getJobState();
		if (jobStepState==1||jobStepState==2) {
			// Der JobStep war in queued/running
			// - prüfe HeartBeatThread
			// - wenn nicht alive, dann setze Status ENDEDABNORMALLY
			isRunning = CimHeartBeatThread.isAlive(jobDN, userDN, 
				120000, dirAccess);
			if (!isRunning)
			{
				setJobStepEndedAbnormally(jobStep, dirAccess);
			}
		}
		return isRunning;
	}
	private static String traceHostTasks(Vector hostTasks)
	{
		Vector traces= new Vector(hostTasks.size());
		Enumeration enumeration= hostTasks.elements();
		while (enumeration.hasMoreElements())
		{
			CimHostTask hostTask= (CimHostTask)enumeration.nextElement();
			traces.add(hostTask.trace());
		}
		return traces.toString();
	}
  /**
    * gets a 1-ASCII-char to make a jobname unique
    * If the attributeContainer for this isn't in the directory
    * build a new one and return A 
    * else get the Value, increment, save and return it.
    * Return chr 'A'..'Z'
    */  
  public static char jobNameUniqueChar(String sysplexDN) 
    throws CimException {
	  
	final String CN="com.ibm.cim.jobsubmission.CimJobAdmin";
	final String MN="jobNameUniqueChar";  
	CimJobTrace jobTrace= CimJobTrace.getJobTrace();
	  
    char uniqueChar=' ';
    CimDirectoryAccess dirAccess = getDirectoryAccess();
    
    // fixed names of the shared data entry
    String serviceName= CN;
    String propertyName= "jobNameUniqueChar";
    
	// For example, with sysplexDN "o=s" this gives
	// "ibm-msysSharedDataClass=com.ibm.cim.jobsubmission.CimJobAdmin_Class+ibm-msysSharedDataId=com.ibm.cim.jobsubmission.CimJobAdmin_Id,o=s",
	// a two-valued RDN.
	String sharedDataDN= "ibm-msysSharedDataClass="+serviceName+"_Class"
        		+ "+ibm-msysSharedDataId="+serviceName+"_Id,"+sysplexDN;
	  String jobNamePropertyDN= "ibm-msysPropertyName="+propertyName+","+sharedDataDN;
    
    try {
	    	// The parent shared data entry must exist before its property child entry can be
	    	// added.
	    	if (dirAccess.exists(sharedDataDN)==false) {
	    		createSharedDataElement(sharedDataDN,dirAccess);
	    		jobTrace.infoTrace(CN, MN, "sharedData created DN=\n"+sharedDataDN);
	    	} else {
	    		jobTrace.infoTrace(CN, MN, "sharedData exists DN=\n"+sharedDataDN);
	    	}
    	
    } catch (CimException e) {
    	jobTrace.infoTrace(CN, MN, "CimException with sharedData DN="+sharedDataDN);
        throw e;
	} catch (Exception e) {
      jobTrace.infoTrace(CN, MN, "Exception with sharedData DN="+sharedDataDN);
      e.printStackTrace();
      throw jobTrace.getExceptionFactory().newCimException("CIMS0099", e.getMessage());
	}
    
    try {
	    	// The first call for a sysplex stores and returns 'A'. Each later call returns the
	    	// next letter.
	    	if (dirAccess.exists(jobNamePropertyDN)==false) {
	    		uniqueChar=createJobnameDataElement(jobNamePropertyDN,dirAccess);
	    		jobTrace.infoTrace(CN, MN, "CimDM.msiProperty created DN=\n"+jobNamePropertyDN);
	    	} else {
	    		uniqueChar=updateJobnameDataElement(jobNamePropertyDN,dirAccess);
	    		jobTrace.infoTrace(CN, MN, "CimDM.msiProperty exists DN=\n"+jobNamePropertyDN);
	    	}
    } catch (CimException e) {
    	jobTrace.infoTrace(CN, MN, "CimException with CimDM.msiProperty DN="+jobNamePropertyDN);
        throw e;
	} catch (Exception e) {
      jobTrace.infoTrace(CN, MN, "Exception with CimDM.msiProperty DN="+jobNamePropertyDN);
      e.printStackTrace();
      throw jobTrace.getExceptionFactory().newCimException("CIMS0099", e.getMessage());
	}
    
    return uniqueChar;
  }
  private static char updateJobnameDataElement(String jobNamePropertyDN,CimDirectoryAccess dirAccess) throws CimException {
    
    CimDirectoryElement jobNameDE=new CimDirectoryElement(jobNamePropertyDN,dirAccess);
    String sChar=jobNameDE.getAttribute("cesProperty");
    // Only the first character of the stored value is used.
    char uniqueChar=sChar.charAt(0);
    // here is the change to the unique Char
    uniqueChar++;
    // The letters wrap around: 'Y' becomes 'Z', and 'Z' becomes 'A'. Only 26 distinct values occur
    // before they repeat.
    if (uniqueChar>'Z') uniqueChar='A';
    
    jobNameDE.setAttribute("cesProperty",new Character(uniqueChar).toString());
    jobNameDE.updateToDirectory(dirAccess);
      
    return uniqueChar;
    
  }
  private static char createJobnameDataElement(String jobNamePropertyDN,CimDirectoryAccess dirAccess) throws CimException {
    char uniqueChar='A';
    CimDirectoryElement jobNameDE=new CimDirectoryElement(jobNamePropertyDN,true);
    jobNameDE.addAttributeValue("objectClass","ibm-msysProperty");
    jobNameDE.addAttributeValue("cesProperty",new Character(uniqueChar).toString());
    jobNameDE.addToDirectory(dirAccess);
    return uniqueChar;
  }
  private static void createSharedDataElement(String sharedDataDN,CimDirectoryAccess dirAccess) throws CimException {
    CimDirectoryElement shDataDE= new CimDirectoryElement(sharedDataDN, true);
    shDataDE.addAttributeValue("objectClass", "ibm-msysSharedData");
    shDataDE.addToDirectory(dirAccess);
  }
    /**
     * @return context
     */
    public static String getJobDirectoryContext() {
      CimDisciplineSetup setup = 
        (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
      String baseDN = setup.getDN();
      return baseDN;
    }
	private static final String cvCopyRight =
    "\nLicensed Materials - Property of Sample Vendor"
      + "\n5694-A01"
      + "\n(C) Copyright Sample Vendor Ltd. 2000, 2003. All Rights Reserved"
      + "\nUS Government Users Restricted Rights - Use, duplication, or"
      + "\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor"
      + "\nLtd.\n";
	private static final String cvCN ="com.ibm.cim.jobsubmission.CimJobAdmin";
    /**
     * This is read once when the class is initialized, so the context must already hold "TRACE" by
     * then.
     */
    private static CimExtendedTrace cvTrace= (CimExtendedTrace) CimContext.get("TRACE");
    public static CimNotificationServer getNotificationServer(){
    	return (CimNotificationServer)CimContext.get("NOTIFY_SERVER");
    }
    public static CimDirectoryAccess getDirectoryAccess(){
    	return (CimDirectoryAccess) CimContext.get("DIRECTORY");
    }
}
