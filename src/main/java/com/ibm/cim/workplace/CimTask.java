package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimResourceLocker;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.jobsubmission.CimHostTask;
import com.ibm.cim.notification.CimJobProgressData;
import com.ibm.cim.notification.CimNotificationServer;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/**
 * this class represents a "task" that can be established
 * for a resource. It is the base class for all other tasks
 * that can be performed on a certain kind of resource.
 * <p>An instance of a subclass of CimTask always has a reference
 * to the Resource the task is established for.
 * 
 * @see com.ibm.cim.workplace.CimResource
 */
public class CimTask
{

// COPYRIGHT STATEMENT ////////////////////////////////////////////////////////////
  final static String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";    

// //////////////////////////////// FIELDS /////////////////////////////////
  protected static CimMessageHandler cvMessageHandler = null;

  protected static CimExtendedTrace cvTrace = null;

  /** Class name for tracing. */
  private final static String cvCN = "CimTask";

  // listener that receives the job state changes for this task
  private CimJobNotificationAdapter ivJobListener = null;
  
  private CimHostTask ivHostTask = null;
  
  /** contains the information whether the job of this task is starting. */
  private boolean ivJobStarting = false;

  /** driving image on which the job of this task runs; set only by some tasks. */
  private CimResImage ivDrivingImage = null;
  
  private String ivTaskOwnerUserId = null;

  private volatile CimTask ivWaitingTask = null;

  /** set once the cleanup in endExecution() has been performed. */
  private volatile boolean ivExecutionEnded = false;

  private Vector ivResourceLockers = new Vector();

  private CimResource ivResource;
  private CimResource ivResource2;
  private CimUIExecution ivExecUI;
  
  protected String ivType = "undefined"; // specific task type  
  
//////////////////////////////// CONSTRUCTORS ///////////////////////////////
  CimTask(CimResource resource)
  {
    ivResource = resource;
    CimResUser user = (CimResUser)CimContext.get("USER");
    if(user != null)
      ivTaskOwnerUserId = user.getUserId();
    cvMessageHandler = (CimMessageHandler)CimContext.get("MSG_HANDLER");
    cvTrace = (CimExtendedTrace)CimContext.get("TRACE");
  }

////////////////////////////// PUBLIC METHODS ///////////////////////////////
  public void init(Properties taskProperties)
  {
  }
  
  public void setResource2(CimResource res2)
  {
    ivResource2 = res2;
  }
  

  /** Returns the Resource on which this object should perform.
    * @return Resource object.
    */
  public CimResource getResource()
  {
    return ivResource;
  }

  /** Returns the second Resource of this task.
    * @return Resource object.
    */
  public CimResource getResource2()
  {
    return ivResource2;
  }

  /** Returns the specific type of the task.
    * @return task type.
    */
  public String getType()
  {
    return ivType;
  }
  
  public void setExecUI(CimUIExecution execUI)
  {
    ivExecUI = execUI;
  }
  
  public CimUIExecution getExecUI()
  {
    return ivExecUI;
  }
  
  /** get the UI object that shows pages which do not belong to the control of
    *    a task's execution UI object. */
  public CimUICommon getCommonUI()
  {
    return (CimUICommon)CimContext.get("COMMON_UI");
  }

  /** Releases reference to the execution UI object that controls the display
    *  of pages for this task.
   */
  public void releaseExecUI()
  {
    ivExecUI = null;
  }
  
  /** Forget resources, this cuts between the resource objects and the task.
    */
  private void forgetResources()
  {
    ivResource = null;
    ivResource2 = null;
  }

  /** Lock the specified resources to the task.
   *  The message id may be given by parameter.
   */
  public void lockResources(Vector resources) throws CimException
    {
      CimTaskFactory.lockResourcesForTask(this, resources, null, null);
    }

  public void lockResources(Vector resources, String messageId) throws CimException
    {
      CimTaskFactory.lockResourcesForTask(this, resources, messageId, null);
    }

  public void lockResource(CimResource res, String messageId) throws CimException
    {
      Vector lock = new Vector(1);

      lock.addElement(res);
      lockResources(lock, messageId);
    }
    
  public void lockResource(CimResource res) throws CimException
    {
      lockResource(res, null);
    }
    
  public void lockResource(String dn) throws CimException
    {
      Vector lock = new Vector(1);

      lock.addElement(dn);
      lockResources(lock);
    }
    
  /** Unlock all resources which are locked by this task. */
  public void unlockResources()
    {
      debugln("Unlock Resources");
      CimTaskFactory.unlockResourcesFromTask(this);
    }
    
  void addResourceLocker(CimResourceLocker rl)
    {
      ivResourceLockers.addElement(rl);
    }

  /** set the vector of ResourceLocker objects which have been created yet. */
  public void setResourceLockers(Vector resLockers)
    {
      ivResourceLockers = resLockers;
    }


  /** returns a Vector of ResourceLocker objects which has created for this task
    * yet. */
  Vector getResourceLockers()
    {
      return ivResourceLockers;
    }

  void removeResourceLockers()
    {
      ivResourceLockers = new Vector();
    }
    
  void resNotUsedByOtherTask(CimResource res) throws CimException
    {
      CimTaskFactory.resNotUsedExcept(res, this);
    }
    
  void setJobNotificationListener(CimJobNotificationAdapter listener)
    {
      ivJobListener = listener;
    }

  CimJobNotificationAdapter getJobNotificationListener()
    {
      return ivJobListener;
    }
    
  public  String getCurrentJobId()
    {
      String jobId = null;
      if (ivJobListener != null) {
          jobId = ivJobListener.getCurrentJobId();
      }
      return jobId;
    }
  public void removeJobNotificationListener()
    {
      if (ivJobListener != null)
      {
        CimNotificationServer notificationServer = 
               (CimNotificationServer)CimContext.get("NOTIFY_SERVER");
        if (notificationServer != null)
        {
          ivJobListener.stopTimeOutTimer();
          notificationServer.removeListener(ivJobListener);
        }
        ivJobListener = null;
      }
    }

  /** Set the host task that performs the job submission for this task. */
  void setHostTask(CimHostTask hostTask)
    {
      ivHostTask = hostTask;
    }

  public CimHostTask getHostTask()
    {
      return ivHostTask;
    }

  /** When a job is running, store the driving image in this object.
    * It is used by isJobRunningOn().
    */
  void setDrivingImage(CimResImage drvImg)
    {
      ivDrivingImage = drvImg;
    }
  
  /**
    * For the current task to determine if close is allowed at this point of time. 
    * Returns a blocking message if the current user's job is transferred and starting,
    * otherwise null.
    */
  public CimMessage isCloseAllowed()
    {
      CimMessage blockMsg = null;
      CimResUser user = (CimResUser)CimContext.get("USER");
      if (isJobTransferredOrRunning() && isJobStarting() && 
          (ivTaskOwnerUserId == null || ivTaskOwnerUserId.equalsIgnoreCase(user.getUserId())) )
      {
        CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
        String taskCaption = uiCommon.getTaskCaption(ivType);
        
        String fillins[] = new String[1];
        fillins[0] = taskCaption; 

        blockMsg = CimContext.getCimMessage("CIMW0529", fillins);
      }
      return blockMsg;
    }
  
  /** This method removes the task from the task factory and forgets its resources
    * once the host task is processed. Is called on task end. */
  public void endExecution()
    {
      final String MN = "endExecution";

      CimHostTask hostTask = getHostTask();
      boolean cleanup = false;

      try
      {
        if ( ( hostTask == null )
        ||   ( hostTask.isProcessed(isUserTaskOwner()) ) )
        { cleanup = true; }
      }
      catch (CimException e)
      {
        cvTrace.diagnostic( 
          "*** Error: unable to determine if host task " + hostTask 
            + " is complete. => Do not clean up task object.",
          cvCN, MN ); 
        cvTrace.traceException(e);
        cleanup = false;
      }

      if (cleanup)
      { // cannot perform cleanup if host task not yet complete
        CimTaskFactory.removeTask(this); //Remove task from the task factory
        forgetResources();
        ivExecutionEnded = true;
        if (ivWaitingTask != null)
        {
          synchronized(ivWaitingTask)
          {
            ivWaitingTask.notify();
          }
          ivWaitingTask = null;
        }
      }
    }

    public String toString() {
	   StringBuffer sb = new StringBuffer(getType());
	   sb.append(" (");
	   sb.append(ivTaskOwnerUserId);
	   sb.append(") on ");
       StringBuffer res = new StringBuffer("null");
       CimResource theRes = getResource();
	   if(theRes != null) {
		   sb.append(theRes.toString());
		   sb.append(" [");
		   sb.append(theRes.getFullId());
		   sb.append("]");
	   }
	   else {
		   sb.append("null");
	   }

    	return sb.toString();
    }

  /** ask whether this job start has already been transferred to the Jes2 queue
    *   or is now transferred.  
    */
  public boolean isJobTransferredOrRunning()
    { 
      boolean isTransferredOrRunning = false;
      if (ivJobListener != null && ivHostTask != null && ivHostTask.isTransferred()) { isTransferredOrRunning = true; }
      return isTransferredOrRunning;
    }   
  
  /** ask whether this job is already running and not only transferred to Jes2. 
    */
  public boolean isJobRunning()
    { 
     boolean running = false;
      
     if (ivHostTask != null && ivHostTask.isRunning() ) 
          { 
            running = true; 
          }
     return running;
    }   
  
  /** ask whether this job is already running on the given driving image. 
    */
  public boolean isJobRunningOn(CimResImage drvImage)
    {   
      if (isJobTransferredOrRunning()) { return (ivDrivingImage == drvImage); }
      
      return false;
    } 
  
  public boolean isJobStarting()
    {
      return ivJobStarting;
    }
  
  public void setJobStarting(boolean flag)
    {
      ivJobStarting = flag;
    }

  public String createJobContextString(Properties taskProperties) {
        String jobContext = getResource().getFullId() +
                "\u0003";

        jobContext += getTaskTypeForLocking() + "\u0003";

        CimResUser user = (CimResUser)CimContext.get("USER");
        jobContext += user.getUserId() + "\u0003";

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            taskProperties.store(stream, null);
        } catch (IOException e) {
            cvTrace.traceException(e);
        }
        jobContext += stream.toString();

        return jobContext;
    }

    public String getTaskTypeForLocking() {
        final String MN = "getTaskTypeForLocking";
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall("-", true, cvCN, MN);
        }
        
        String type = getType();
        
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall("type for locking: " + type, 
            		false, cvCN, MN);
        }
        return type;
    }
  
  public void setTaskOwnerUserId(String uid)
    {
      ivTaskOwnerUserId = uid;
    }

  public String getTaskOwnerUserId()
    {
      return ivTaskOwnerUserId;
    }

  /** Get Vector of (full) distinguished names of all resources locked
    * by this task.
    * So, only those resources which are locked on the behalf of this task
    * are listed.
    * @return a list of full Resource DNs, each as String
    */
  public Vector getLockedDNs() throws CimException
    {
      return CimTaskFactory.getLockedDNsOfTask(this);
    }

    /** Get a descriptive string for this Task.
        @return textual info about the currently running Job
    */
    public String getJobInfo() {
		return "";
    }
    
    protected void debugln(String s) {
      CimContext.debugln(s);
    }
    
    public void debugInfo()
    {
      final String MN = "debugInfo";

      if ( CimExtendedTrace.cvTrcLvl ) 
      {
        String indent = CimExtendedTrace.getIndentString();
        StringBuffer sb = new StringBuffer( indent );
        
        sb.append( "TSK: -----vvv-----" ).append( indent );
        sb.append( "TSK: Task Type:    " ).append( getType()      ).append( indent );
        sb.append( "TSK: Resource:     " ).append( getResource()  ).append( indent );
        sb.append( "TSK: Resource2:    " ).append( getResource2() ).append( indent );
        sb.append( "TSK: Execution UI: " ).append( getExecUI()    ).append( indent );
        sb.append( "TSK: -----^^^-----" );

        cvTrace.verboseInfo( sb.toString(), cvCN, MN );
      }
    }
  
  /** Inner receiver of job notifications (notification on start and end of job).
    * @param notificationType the type of notification
    * @param jobProperties Properties contain job specific parameters (as jobName)
    * @param cex	the CimException that sign an abnormal end
    **/
  final void handleJobNotification(int notificationType, Properties jobProperties, CimException cex)
    {
      final String MN = "handleJobNotification";

      if (CimExtendedTrace.cvTrcLvl) 
      {
        cvTrace.externalCall(
              "task:             " + this                      + CimExtendedTrace.getIndentString() +
              "notificationType: " + notificationType          + CimExtendedTrace.getIndentString() +
              "jobProperties:    " + jobProperties             + CimExtendedTrace.getIndentString() + 
              "cex:              " + cex, 
              true, cvCN, MN );            
      }
      
      CimHostTask hostTask = getHostTask();
        
      if (notificationType != 5)
        { ivJobListener.stopTimeOutTimer(); }

      try
      {
        boolean userIsTaskOwner = isUserTaskOwner();
        
        if (CimExtendedTrace.cvTrcLvl) 
        {
          cvTrace.information( "user is task owner? - " + userIsTaskOwner, cvCN, MN );            
        }
        
        // is there any reason to ignore job notification and not to perform job notification
        //   processing in CimTask subclass?
        boolean toBeHandled = hostTask.isJobNotificationToBeHandled(notificationType, jobProperties, cex);

        if (CimExtendedTrace.cvTrcLvl) 
        {
          cvTrace.information( "notification to be handled? - " + toBeHandled, cvCN, MN );            
        }

        if (toBeHandled)
          { jobNotification(notificationType, jobProperties, cex); }

        CimUICommon uiCommon = getCommonUI();
        final CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        
        boolean lastNotification;
        CimUIExecution uiExec;
        
        switch (notificationType)
        {
          case 1:
            if (toBeHandled)
              { notifyExecUI(notificationType, jobProperties, cex); }
            break;
      
          case 2:
            if (toBeHandled)
              { notifyExecUI(notificationType, jobProperties, cex); }
            break;
            
          case 3:
                  
            refreshSystemFromDirectory(jobProperties);

            lastNotification = hostTask.isLastJobNotification(jobProperties);
            if (CimExtendedTrace.cvTrcLvl) 
            {
              cvTrace.information( "is this the last end notification? - " + lastNotification, cvCN, MN );            
            }
            if (lastNotification)
              { CimJobNotificationAdapter.removeJobNotificationListener(this, hostTask); }
            if (userIsTaskOwner)
            {
              if (toBeHandled)
                { uiCommon.displayJobEndNotification(jobProperties, cex); }
              setStepNotificationProcessed(jobProperties, cex);
            }

            if (lastNotification)
            {
              uiExec = getExecUI();
              if (uiExec == null)
                {
                  endExecution();
                }
              else
                {
                  notifyExecUI(notificationType, jobProperties, cex);
                }
            }
            break;
            
          case 5:
            if ( userIsTaskOwner )
            {
              String jesId = null;
              String hostName = null;
              String jobDN = (String) jobProperties.get("JobDN");
              try
              {
                CimDirectoryElement jobElement = new CimDirectoryElement( jobDN, directory );
                jesId = jobElement.getAttribute( "ibm-msysJesId" );
                hostName = jobElement.getAttribute( "ibm-msysTargetHostName" );
              }
              catch ( CimException ce )
              {
                debugln( "CimException trying to retrieve CimJob object from LDAP: "
                + ce.toString() );
              }
              if ( jesId == null )
              { jesId = ""; }
              if ( hostName == null )
              { hostName = ""; }
              String fillins[] = new String[2];
              fillins[0] = hostName ;
              fillins[1] = jesId;
              uiExec = getExecUI();
              if (uiExec == null)
                {
                  uiCommon.displayMessage( CimContext.getCimMessage("CIMW0582", fillins), 
                       2, 4 );
                }
              else
                {
                  uiExec.displayMessage( CimContext.getCimMessage("CIMW0582", fillins), 
                       2, 4 );
                }
            }
            break;
            
          default:
        }
        uiCommon.refreshJobsFolder(false);
      }
      catch (CimException e)
        {
          CimException newEx = CimContext.createCimException("CIMW0150", null);
          newEx.setOriginalException(e);
          CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
          uiCommon.displayMessage(newEx, 0, 4);
        }
      
      if (CimExtendedTrace.cvTrcLvl) 
      {
        cvTrace.externalCall("-void-", false, cvCN, MN);    
      }
    }
  
  private boolean isUserTaskOwner()
    {
      CimResUser user = (CimResUser)CimContext.get("USER");
      boolean userIsTaskOwner = 
        (  (ivTaskOwnerUserId == null) 
        || (ivTaskOwnerUserId.equalsIgnoreCase(user.getUserId()))  );

      return userIsTaskOwner;
    }
        
  /** jobNotification is the hook method for task specific processing of
    *   job notifications that are to be handled.
    *   It must be overwritten in all subclasses that require such processing.
    **/
  protected void jobNotification(int notificationType, Properties jobProperties, CimException cex)
    {

    }
  
  /** Passes the job notification to the UI execution object.
    *  If there is no UI execution object nothing is done.
    **/
  protected void notifyExecUI(int notificationType, Properties jobProperties, CimException cex)
  {
    CimUIExecution uiExec = getExecUI();
    if (uiExec != null)
    {
      synchronized (uiExec)
      {
        uiExec = getExecUI();
        if (uiExec != null)
        {
          switch (notificationType)
          {
            case 1:
              uiExec.jobStarted(jobProperties);
              break;

            case 2:
              uiExec.jobNotify(jobProperties, cex);
              break;
              
            case 3:
              uiExec.jobFinished(jobProperties, cex);
              break;          
              
            default:
          }
        }
      }
    }
  }
  
  /** this updates the job state of the job step object in the LDAP directory
    *   and stores the exception if requested.
    * @param jobProperties Properties (contain jobDN)
    * @param cex
    */
  private void setStepNotificationProcessed(Properties jobProperties, CimException cex)
  {
    final String MN = "setStepNotificationProcessed";

    String jobDN = (String)jobProperties.get("JobDN");
    String stepName = (String)jobProperties.get("StepName");

    final CimDirectoryAccess directory = (CimDirectoryAccess) CimContext.get("DIRECTORY");
    try
    {
      com.ibm.cim.jobsubmission.common.CimJobStepDE jobStepElement =
        new com.ibm.cim.jobsubmission.common.CimJobStepDE(stepName, jobDN, directory);
      jobStepElement.setJobState(4);

      if ( (jobProperties.get("ExceptionToBeSet") != null) && (cex != null) )
      { jobStepElement.setException(cex); }
      jobStepElement.updateToDirectory(directory);
    }
    catch(CimException cimEx)
    {
      cvTrace.diagnostic("CimException during update of CimJobStepDE object in LDAP", cvCN, MN);
      cvTrace.traceException(cimEx);
    }
  }
  
  public void progressIndicator(String mainDescription, String unitDescription, 
                                    int unitNumber, int numberOfUnits, Properties jobProperties)
  {
    CimResUser user = (CimResUser)CimContext.get("USER");
    
    // display debug info
    debugln("Job Progress-Notification in CimTask.progressIndicator():");
    debugln("mainDescription: " + mainDescription);
    debugln("numberOfUnits: " + numberOfUnits);
    debugln("unitDescription: " + unitDescription);
    debugln("unitNumber: " + unitNumber);
    debugln("TaskOwnerUserId: " + ivTaskOwnerUserId + ", Current User Id: " + user.getUserId());

    // if user is owner of task then set progress data in execution user interface
    if ( (ivTaskOwnerUserId == null) || 
       (ivTaskOwnerUserId.equalsIgnoreCase(user.getUserId())) )  
    {
      CimUIExecution uiExec = getExecUI();
      CimUICommon uiCommon = getCommonUI();      
               
      if (uiExec != null)
      {
        uiExec.progressIndicator( mainDescription, unitDescription, 
                                unitNumber, numberOfUnits, jobProperties);
      }    
      else
      {
        debugln("uiExec is null - no progress indicator processing possible - CimTask.progressIndicator()");
      }
    }
  };
  
  public CimJobProgressData getJobProgressData() throws CimException
  {
    final String THISMETHOD = "getJobProgressData()";

    String mainDescription = " ";
    String unitDescription = " ";
    int unitNumber = 0;
    int numberOfUnits = 1;
        
    CimJobProgressData returnData = new CimJobProgressData(mainDescription, numberOfUnits, 
                                                                               unitDescription, unitNumber);
        
    NamingEnumeration jobNamingEnum = null;
    String jobClass = "ibm-msysJob";
    String jobId = ivJobListener.getCurrentJobId();
    
    CimDirectoryElement jobDirElement = null;
    CimDirectoryElement jobStepDirElement = null;
    final CimDirectoryAccess directory = (CimDirectoryAccess) CimContext.get("DIRECTORY");
    String setupDN = directory.getDisciplineSetupDN();    
    
    debugln("CimTask.getJobProgressData() setupDN = "+setupDN);
    debugln("CimTask.getJobProgressData() jobId = "+jobId);
    try
    {
      jobNamingEnum = directory.searchClassInDNLevel(setupDN,jobClass);
      while (jobNamingEnum.hasMore())
      {
        SearchResult sr = (SearchResult) jobNamingEnum.next();
        jobDirElement = new CimDirectoryElement(sr);
        String currentJobId = jobDirElement.getAttribute("ibm-msysJobId");
        if ( currentJobId.equalsIgnoreCase(jobId) )
        {
          debugln("CimTask.getJobProgressData() found job.");
          
          String jobPrefix = jobDirElement.getName();
          
          CimDN tempDN = new CimDN(setupDN);
          tempDN.addLeftRDN(jobPrefix);
          
          String jobDN = tempDN.toString();
          debugln("CimTask.getJobProgressData() jobDN = "+jobDN);
        
          NamingEnumeration jobSteps = directory.searchClassInDNLevel(jobDN,"ibm-msysJobStep");
             
          while (jobSteps.hasMore())
          {
            SearchResult srJobSteps = (SearchResult) jobSteps.next();
          jobStepDirElement = new CimDirectoryElement(srJobSteps);
          mainDescription = jobStepDirElement.getAttribute("ibm-msysJobProgressMainDescription");
          if ( null == mainDescription )
          { 
            mainDescription = "";
          }
          unitDescription = jobStepDirElement.getAttribute("ibm-msysJobProgressUnitDescription");
          if ( null == unitDescription )
          { 
            unitDescription = "";
          }
          try
          {
            unitNumber = jobStepDirElement.getIntAttribute("ibm-msysJobProgressUnitNumber");
            numberOfUnits = jobStepDirElement.getIntAttribute("ibm-msysJobProgressNumberOfUnits");
          }
          catch (NumberFormatException nfe)
          {
            // maybe an attribute is missing, or no valid integer is stored
            // so simply set unitNumber (e.g. %-status) 0 
            debugln("CimTask.getJobProgressData() no valid integer attribute found for unitNumber/numberOfUnits");
            unitNumber = 0;
            numberOfUnits = 1;                   
          }                
          returnData = new CimJobProgressData(mainDescription, numberOfUnits, 
                                                                                         unitDescription, unitNumber);
          }                                                                                 
        }                 
      } // end of while (jobNamingEnum.hasMore())                       
    }
    catch (NamingException nex)
    {
      debugln("CimTask.getJobProgressData() caught NamingException: "+nex.getMessage());
    }             
        
    debugln("CimTask.getJobProgressData() returning - mainDescription = "+mainDescription);
    debugln("CimTask.getJobProgressData() returning - unitDescription = "+unitDescription);
    debugln("CimTask.getJobProgressData() returning - unitNumber = "+unitNumber);
    debugln("CimTask.getJobProgressData() returning - numberOfUnits = "+numberOfUnits);
    return returnData;            
  }
       

  private void refreshSystemFromDirectory(Properties jobProperties)
  {
    CimResource resource = getResource();
    if ( resource != null ) 
    {
      CimResSysplex sysplex = resource.getSysplex();
  
      String drvImageName = jobProperties.getProperty("IMAGE-NAME");
      if ( drvImageName == null )
      {
        String imageDN = jobProperties.getProperty("DrivingDN");
        if ( imageDN != null )
        {
          int indexOfSepTypeVal = imageDN.indexOf("=");
          int indexOfSep        = imageDN.indexOf(",");
          if ( (indexOfSepTypeVal != -1) && (indexOfSep != -1) ) 
          {
            drvImageName = imageDN.substring(indexOfSepTypeVal+1,indexOfSep);
          }
        }
      }
      if ( drvImageName != null ) 
      {
        CimResImage drvImage = (CimResImage)sysplex.getContainedWithName("ibm-msysImage", 
                                                                              drvImageName);      
        try
        {
          if ( drvImage != null ) { drvImage.refreshFromDirectory(); }
        } 
        catch (CimException cimEx) 
        {
          debugln("Error during refresh of driving image while processing stepEndNotification.");
          debugln(cimEx.toString());
        }
      }
  
      // now refresh system data.
      String systemName = null;
      String systemDN = jobProperties.getProperty("SystemDN");
      if ( systemDN != null )
      {
        int indexOfSepTypeVal = systemDN.indexOf("=");
        int indexOfSep        = systemDN.indexOf(",");
        if ( (indexOfSepTypeVal != -1) && (indexOfSep != -1) ) 
        {
          systemName = systemDN.substring(indexOfSepTypeVal+1,indexOfSep);
        }
      }
      if ( systemName != null ) 
      {
        CimResSystem system = (CimResSystem)sysplex.getContainedWithName("ibm-msysSystem", 
                                                                               systemName);      
        try
        {
          if ( system != null ) { system.refreshFromDirectory(); }
        } 
        catch (CimException cimEx) 
        {
          debugln("Error during refresh of system while processing stepEndNotification.");
          debugln(cimEx.toString());
        }
      }
    }
  }
  
  public synchronized void waitForTask(CimTask task)
  {
    task.setWaitingTask(this);
    try
      {
        while (!task.ivExecutionEnded)
          wait();
      }
    catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
      }
  }
  
  void setWaitingTask(CimTask task)
    {
      ivWaitingTask = task;
    }
  
  public void cancel()
    {
      final String MN = "cancel";
      
      if (ivHostTask != null)
        {
          CimJobNotificationAdapter.removeJobNotificationListener(this, ivHostTask);
          setJobStarting(false);
        }
      unlockResources();
      
      CimUIExecution uiExec = getExecUI();

      if (CimExtendedTrace.cvTrcLvl)
      { 
        CimEventListener.cvTrace.information("uiExec = " + uiExec,
                                              "CimTask", MN);         
      }
      
      if (uiExec == null)
        {
          endExecution();
        }
      else
        {
          synchronized (uiExec)
            {
              uiExec = getExecUI();
              if (uiExec != null)
                {
                  if (CimExtendedTrace.cvTrcLvl)
                  { 
                    CimEventListener.cvTrace.information("notify UI: " + uiExec,
                                                          "CimTask", MN);         
                  }
                  uiExec.hostTaskCancelled();
                }
            }
        }
    }
}
