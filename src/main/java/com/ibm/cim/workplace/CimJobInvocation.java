package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.jobsubmission.CimHostTask;
import com.ibm.cim.jobsubmission.CimJob;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Properties;
import java.util.Vector;

/**
 * Creates and starts CimHostTasks, i.e. CimJobs and CimResJobSets.
 * CimJobInvocation implements the following task submission mechanisms:
 *    generateJob   : Generates a job (CimJob)
 *    createJobSet  : Creates a job set (CimResJobSet), ready to receive steps
 *    startJob      : Starts a previously generated job (CimJob)
 *    transferJobSet: Starts a previously created and populated job set (CimResJobSet)
 * Job submission/observation:
 *  CimJobInvocation jobInv = new CimJobInvocation(system, task);
 *  jobInv.invokeXXXJob(...)
 *  The issuing task is set up as notification listener of the job before the job is submitted.
 *  
 * Job set submission/observation:
 *  CimJobInvocation jobInv = new CimJobInvocation(system, task);
 *  Invoke createJobSet with the image and the notification flag as input.
 *  Add steps ...
 *  Transfer jobSet ...
 */
public class CimJobInvocation
{
  static final String cvCopyRight =
    "\n" +
    "Licensed Materials - Property of ExampleCo\n" +
    "5694-A01\n" +
    "(C) Copyright ExampleCo 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with ExampleCo\n";
    
  static final String cvCN = "CimJobInvocation";
  
  private CimResImage       ivDrivingImage;
  private CimResSystem      ivSystem;
  private CimResSysplex     ivSysplex;
  private CimTask           ivIssuingTask;
  static CimExtendedTrace   cvTrace = null;

  /** Constructs a new CimJobInvocation.
    No driving sysplex and system are set.
    @param task Entity for which the job (CimJob)/job set (CimResJobSet) is to be generated
    @exception CimException Thrown in case of miscellaneous problems with the CIM service
   */
  public CimJobInvocation ( CimTask task ) throws CimException
  {
    // Leaves sysplex and system null, so only createJobSet and transferJobSet are usable;
    // generateJob and invokeTaskSchedulerJob throw NullPointerException without them.
    this( null, null, task );
  }

  /** Constructs a new CimJobInvocation.
    @param system System to be taken as the driving one
    @param task Entity for which the job (CimJob)/job set (CimResJobSet) is to be generated
    @exception CimException Thrown in case of miscellaneous problems with the CIM service
   */
  public CimJobInvocation ( CimResSystem system , CimTask task ) throws CimException
  {
    // The system must not be null, because its sysplex becomes the driving sysplex.
    this( system.getSysplex(), system, task );
  }

  /** Constructs a new CimJobInvocation.
    If system is null the image of the sysplex's logon arguments
    becomes the driving image.
    If system is provided the active image of this system becomes
    the driving image.
    
    @param sysplex  Sysplex of the system parameter
    @param system Optional. System to be taken as the driving one
    @param task Entity for which the job (CimJob)/job set (CimResJobSet) is to be generated
    @exception CimException Thrown in case of miscellaneous problems with the CIM service
   */
  public CimJobInvocation ( CimResSysplex sysplex, CimResSystem system , CimTask task ) throws CimException
  {
    String MN = "CimJobInvocation";
    // cvTrace is static and is replaced by every construction. The static transferHostTask traces
    // through it, so it relies on an instance having been built first.
    cvTrace = (CimExtendedTrace)CimContext.get( "TRACE" );
    if( CimExtendedTrace.cvTrcLvl )
      cvTrace.externalCall( "task=" + task.toString(), true, cvCN, MN );
    ivIssuingTask  = task;
    ivSysplex      = sysplex;
    ivSystem       = system;
    if( CimExtendedTrace.cvTrcLvl )
      cvTrace.externalCall( "jobInv=" + this, false, cvCN, MN );
  }

   /** Determines the image which acts as the driving image.
    * Depending on the input the Active Image of the specified system or
    * the image of the sysplex's logon arguments becomes the driving image
    * @param sysplex the sysplex
    * @param system null or a valid System 
     */
  private CimResImage determineDrivingImage ( CimResSysplex sysplex, CimResSystem system )
  {
    String MN = "determineDrivingImage";
    CimResImage drivingImage = null;
    
    if( CimExtendedTrace.cvTrcLvl )
      cvTrace.externalCall(
       "sysplexDN=" + sysplex.getDN() + CimExtendedTrace.getIndentString() +
       "systemDN=" + (system == null ? null : system.getDN()), true, cvCN, MN);
      
    // A null system falls back to the image in the sysplex's logon arguments, so the sysplex must
    // be non-null. Either source may yield null, which the caller turns into a dummy DrivingDN.
    if( system == null ){
        CimLogonSysplexArgs logonSysplexArgs = sysplex.getLogonSysplexArgs();
        drivingImage = logonSysplexArgs.getImage();
    }
    else
        drivingImage = system.getActiveImage();
   
    if( drivingImage != null ) 
    {
      if( CimExtendedTrace.cvTrcLvl )
        cvTrace.externalCall( "Driving Image DN:" + drivingImage.getDN(), false, cvCN, MN );
    }
    return drivingImage;
  }
    
  /**
   * Generates the job with a jobs-folder refresh and submits it immediately. This requires the
   * sysplex given at construction.
   */
  CimJob  invokeProductSetJob ( String jobContext, Properties jobProperties
    )  throws CimException
  {
    CimJob job = generateProductSetJob (jobContext, jobProperties );
    startJob(job);
    return job;
  }


  /** Generates a product set manager job and refreshes the jobs folder.
      @return the stored job
      @param jobContext context of the job
      @param jobProperties Properties used as job parameters, 
      @exception CimException Thrown in case of miscellaneous problems at job generation time
   */
  CimJob
  generateProductSetJob ( String jobContext, Properties jobProperties )
    throws CimException
  {
    String service = "ProductSetManager";
    CimJob job = generateJob ( service, jobContext, jobProperties, true );
    return job; 
  }
  

  /** Generates and starts a task scheduler job for the system given at construction time.
   * The resources locked by the job are determined by the CimTask issuing the request.
   * @return the started job
      @exception CimException Thrown in case of miscellaneous problems at job generation time
   */
  CimJob  invokeTaskSchedulerJob 
    ( String jobContext,
      String targetImageDN, 
      String bindConfigurationDN, 
      Vector configurations, 
      Vector updateContexts, 
      String bindFunction, boolean simulate
    )  throws CimException
  {
    // Checked here because the job's sysplex is taken from ivSystem, not from ivSysplex.
    if (ivSystem == null) throw new NullPointerException ("Programming error: System must not be null.");
    CimJob job = generateTaskSchedulerJob 
      (ivSystem, jobContext, targetImageDN, bindConfigurationDN, configurations, updateContexts, bindFunction, simulate, true);
    startJob(job);
    return job;
  }
  
  /** Generates a task scheduler job.
      @return the stored job
      @param system the system that receives config updates
      @param jobContext context of the job
      @param targetImageDN DN of the TargetImage (could be different from the DN of the driving image)
      @param bindConfigurationDN DN of the configuration to bind
      @param configurations configurations whose DNs are passed to the job
      @param updateContexts update contexts whose configuration DNs are passed as supporters; may be null
      @param bindFunction function passed to the task scheduler
      @param simulate whether to simulate
      @exception CimException Thrown in case of miscellaneous problems at job generation time
   */
  CimJob
  generateTaskSchedulerJob 
    ( CimResSystem system, 
      String jobContext, 
      String targetImageDN, 
      String bindConfigurationDN, 
      Vector configurations, 
      Vector updateContexts, 
      String bindFunction, 
      boolean simulate
    )
    throws CimException
  {
    // Package-visible variant: it does not refresh the jobs folder, and the job is only stored,
    // not started.
    return generateTaskSchedulerJob (system, jobContext, targetImageDN, bindConfigurationDN, configurations, updateContexts, bindFunction, simulate, false);
  }
  
  
  /** Generates a task scheduler job.
      @return the stored job
      @param system the system that receives config updates
      @param jobContext context of the job
      @param targetImageDN DN of the TargetImage (could be different from the DN of the driving image)
      @param bindConfigurationDN DN of the configuration to bind
      @param configurations configurations whose DNs are passed to the job
      @param updateContexts update contexts whose configuration DNs are passed as supporters; may be null
      @param bindFunction function passed to the task scheduler
      @param simulate whether to simulate
      @param refreshJobsFolder If true, refresh the jobs folder
      @exception CimException Thrown in case of miscellaneous problems at job generation time
   */
  private CimJob
  generateTaskSchedulerJob 
    ( CimResSystem system, 
      String jobContext, 
      String targetImageDN, 
      String bindConfigurationDN, 
      Vector configurations, 
      Vector updateContexts, 
      String bindFunction, 
      boolean simulate,
      boolean refreshJobsFolder
    )
    throws CimException
  {
    String service = "TaskScheduler";
    Properties jobProperties = new Properties ();
    // Properties rejects null values with a NullPointerException, so targetImageDN,
    // bindConfigurationDN and bindFunction must be non-null.
    jobProperties.put ("TargetDN", targetImageDN);
          
    jobProperties.put ("ConfigDN", bindConfigurationDN);
    // Each configuration adds a numbered key next to the plain ConfigDN; two configurations give
    // ConfigDN, ConfigDN0 and ConfigDN1. The vector must be non-null and must hold only
    // CimResConfiguration elements.
    for (int i=0; i < configurations.size(); i++)
    {
      String dn = ((CimResConfiguration)configurations.elementAt(i)).getDN();
      jobProperties.put ("ConfigDN"+i, dn);
    }
    // Supporters are numbered from 0 independently of the configurations, e.g. SupporterConfigDN0.
    // A null vector simply adds no supporter keys.
    if (updateContexts != null)
      for (int i=0; i < updateContexts.size(); i++)
      {
        String dn = ((CimUpdateContext)updateContexts.elementAt(i)).getConfiguration().getDN();
        jobProperties.put ("SupporterConfigDN"+i, dn);
      }
    jobProperties.put ("Function", bindFunction);
    // Stored as the string "true" or "false".
    jobProperties.put ("Simulate", new Boolean(simulate).toString ());
    
    // The sysplex is taken from the given system, so system must be non-null here.
    CimJob job = generateJob ( system.getSysplex(), system, service, jobContext, jobProperties, refreshJobsFolder );
    return job;
  }

  /**
   * Adds the identifying keys to the caller's Properties object in place. The sysplex must be
   * non-null.
   */
  private static void setSysplexSystemImageProperties ( CimResSysplex sysplex, CimResSystem system, CimResImage drivingImage, Properties jobProperties )
  {
    // Put the extra attributes to identify Sysplex, System and Image
    jobProperties.put( "DN-OF-SYSPLEX", sysplex.getDN() );
    // IMAGE-NAME is written only when a real image exists, whereas DrivingDN is written in both
    // branches.
    if( drivingImage != null )
    {
      jobProperties.put( "DrivingDN", drivingImage.getDN() );
      jobProperties.put( "IMAGE-NAME", drivingImage.getAttribute ("ibm-msysImageName") );
    } else {
      // No driving image: use a 'dummy' image RDN while the image name remains empty.
      jobProperties.put("DrivingDN", "ibm-msysImageName=dummy");
    }
    // Without a system, the DrvSystemDN and DrvSystemName keys are absent rather than empty.
    if( system != null ) 
    {
      jobProperties.put( "DrvSystemDN", system.getDN() );
      jobProperties.put( "DrvSystemName", system.getName() );
    }
  }

  private CimJob generateJob ( CimResSysplex sysplex, CimResSystem system, String service, String jobContext, Properties jobProperties, boolean refreshJobsFolder )
    throws CimException
  {
    String MN = "generateJob";
    if( CimExtendedTrace.cvTrcLvl )
      cvTrace.internalCall(
       "service="    + service    + CimExtendedTrace.getIndentString() +
       "jobContext=" + jobContext + CimExtendedTrace.getIndentString()
      , true, cvCN, MN );
    // Order matters: the driving image is resolved before the properties are filled. It is handed
    // to the issuing task before the task's locked DNs are read for the job.
    CimResImage drivingImage = determineDrivingImage( sysplex, system );
    setSysplexSystemImageProperties( sysplex, system, drivingImage, jobProperties );
    // Overwrites any JobContext the caller put into jobProperties.
    jobProperties.put ( "JobContext", jobContext );
    ivIssuingTask.setDrivingImage ( drivingImage );
    Vector lockedResources = ivIssuingTask.getLockedDNs();
    CimJob job = new CimJob ( service, jobContext, lockedResources, jobProperties );
    // The job is stored here but not submitted; startJob does the submission. The folder refresh
    // below runs only after storing.
    job.storeJob ();
    if (refreshJobsFolder)
    {
      // If there is no COMMON_UI entry in the context, the refresh is skipped.
      CimUICommon ivCommon = (CimUICommon)CimContext.get("COMMON_UI");
      if (ivCommon != null) ivCommon.refreshJobsFolder();
    }
    return job; 
  }

  /** Generates a job for the specified service. The driving sysplex/system have been set
   * at CimJobInvocation's construction time. 
   * @param service The name of the service that is to be invoked by the job to be created.
   * @param jobContext String to be used as the job name
   * @param jobProperties java.util.Properties to be passed to the service that gets invoked by the job to be created. Can be empty but NOT null.
   * @return the newly generated job (i.e.: CimJob)
   * @exception CimException Thrown in case of miscellaneous problems at job generation time
    */
  private CimJob generateJob ( String service, String jobContext, Properties jobProperties, boolean refreshJobsFolder ) 
    throws CimException
  {
    // Guards the single-argument constructor, which leaves the sysplex null.
    if (ivSysplex == null) throw new NullPointerException ("Programming error: Sysplex must not be null.");
    return generateJob ( ivSysplex, ivSystem, service, jobContext, jobProperties, refreshJobsFolder);
  }

  private void startJob (CimJob job) throws CimException
  {
    transferHostTask ( job, ivIssuingTask );
  }


  /** Creates the jobSet for the given image and makes it the host task
   * of the issuing task.
   * @param img Image of CimResJobSet to be created.
   * @param notify true or false
   */
  CimResJobSet createJobSet ( CimResImage img, boolean notify ) throws CimException
  {
    CimResJobSet jobSet = null;
     // Only records the job set as host task. The notification listener is established later by
     // transferJobSet, after the steps have been added.
     jobSet = CimResJobSet.createJobSet ( img, notify );

    ivIssuingTask.setHostTask( jobSet );
    return jobSet;
  }

  
  /** For starting the prebuilt job set.
   * @param jobSet the set.
   * @see #createJobSet
   */
  void transferJobSet ( CimResJobSet jobSet) throws CimException
  {
    // The job set should already hold its steps. The listener created during transfer captures the
    // set's job ids once, and only those ids are observed.
    transferHostTask ( jobSet, ivIssuingTask );
  }


  /** The CimHostTask is started
    * @param hostTask the task to start, either a (scheduler) job or a job set 
    * @param issuingTask the CimTask who started the job/set
   */
  private static void transferHostTask ( 
    CimHostTask hostTask, 
    CimTask issuingTask) 
    throws CimException
  {
    String MN = "transferHostTask";
    if( CimExtendedTrace.cvTrcLvl )
      cvTrace.internalCall(
          "hostTask="      + hostTask     + "; " +
          "issuingTask="   + issuingTask
          , true, cvCN, MN );
        
    try
    {
      // The listener is registered before submission, so notifications raised during submission
      // already reach the task.
      CimJobNotificationAdapter.establishNewJobNotificationListener ( issuingTask, hostTask );
     
      // The starting flag is true only while the submit or transfer runs, and it is reset on every
      // path below.
      issuingTask.setJobStarting( true );
      
      // A host task of any other type is neither submitted nor transferred, yet its listener stays
      // registered.
      if (hostTask instanceof CimJob) ((CimJob)hostTask).submitJob();
      else if (hostTask instanceof CimResJobSet) ((CimResJobSet)hostTask).transfer();
      
      issuingTask.setJobStarting( false );
    }
    catch (CimException e)
    {
      // On failure, the flag is cleared and the listener and host-task links are undone before the
      // original exception is rethrown.
      issuingTask.setJobStarting( false );
      CimJobNotificationAdapter.removeJobNotificationListener ( issuingTask, hostTask );
      throw e;
    }
    catch (RuntimeException e)
    {
      // Same cleanup for unchecked exceptions.
      issuingTask.setJobStarting( false );
      CimJobNotificationAdapter.removeJobNotificationListener ( issuingTask, hostTask );
      throw e;
    }

    if( CimExtendedTrace.cvTrcLvl )
      cvTrace.internalCall(
      "-void-", false, cvCN, MN);
  }
}
