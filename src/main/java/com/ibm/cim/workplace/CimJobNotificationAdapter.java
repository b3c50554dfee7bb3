package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.jobsubmission.CimHostTask;
import com.ibm.cim.jobsubmission.CimJob;
import com.ibm.cim.notification.CimJobNotificationListener;
import com.ibm.cim.notification.CimJobProgressData;
import com.ibm.cim.notification.CimJobProgressNotificationListener;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Glues together the job notifications with the CimTask's handling of the job status and job progress information.<br>
 * </br>
 * A notification thread is activated and pushes the information into 
 * the model layer via the issuing CimTask's handleJobNotification and progressIndicator method
 */
public class CimJobNotificationAdapter implements CimJobNotificationListener, CimJobProgressNotificationListener
{
  static final String cvCopyRight =
		  	"\n" +
		  	"Licensed Materials - Property of ExampleCo\n" +
		  	"5694-A01\n" +
		  	"(C) Copyright ExampleCo 2000, 2003. All Rights Reserved\n" +
		  	"US Government Users Restricted Rights - Use, duplication, or\n" +
		  	"disclosure restricted by GSA ADP Schedule Contract with ExampleCo\n";
    
  private static final String cvCN = "CimJobNotificationAdapter";
  /**
   * Read once at class initialization, so with tracing on, TRACE must already be in CimContext
   * when this class is first used.
   */
  private static CimExtendedTrace cvTrace = (CimExtendedTrace)CimContext.get( "TRACE" );

  private CimTask                 ivIssuingTask;
  private String                  ivCurrentJobId;
  /**
   * Synchronized because contains is called from whichever thread delivers notifications,
   * including the TimeOutTimer.
   */
  private Set                     ivJobIds;
  private TimeOutTimer            ivTimeOutTimer = null;
  
  /**
   * Starting at -1 lets a first value of 0, or -1 for zero units, pass.
   */
  private int                     ivCurrentUnit = -1; // keep the current unit being processed; only non-decreasing values are passed on
  
  /** Constructing the job notification adapter.<br>
   * @param issuingTask The CimTask using the job-based model.
   * @param hostTask The host task behind the task: Either a CimJob or a CimResJobSet
   */
  private CimJobNotificationAdapter ( 
    CimTask issuingTask,
    CimHostTask hostTask) throws CimException
  {
      ivIssuingTask = issuingTask;
      ivJobIds = Collections.synchronizedSet(new HashSet());
      String jobId = null;

        // A job sets both the current id and the observed set. A job set only fills the set, so
        // ivCurrentJobId stays null and its progress is never forwarded. Any other host type
        // observes no ids at all.
        if (hostTask instanceof CimJob)
        {
          CimJob job = (CimJob)hostTask;
          jobId = job.getJobId();
          setJobId( jobId );
        }
        else if (hostTask instanceof CimResJobSet)
        {
          CimResJobSet jobSet = (CimResJobSet)hostTask;
          String[] jobIds = jobSet.getJobIds();
          for (int i = 0; i < jobIds.length; i++)
          {
          	addJobId( jobIds[i] );
          }
        }
  }
  
  /**
   * A null id becomes the current id but is not added to the observed set.
   */
  void setJobId ( String jobId )
  {
  	ivCurrentJobId = jobId;
  	addJobId( jobId );
  }
  
  void addJobId ( String jobId )
  {
    if (jobId != null) 
    ivJobIds.add( jobId );
  }
  
  String getCurrentJobId() 
  {
    return ivCurrentJobId;
  }

    /** Job notification; handled in an own thread if it concerns one of the observed jobs.
    */  
    public void jobNotification ( int type, Properties jobProperties, CimException cex)
    {
      String MN = "jobNotification";	
        if (CimExtendedTrace.cvTrcLvl) cvTrace.information ( 
        	"Received job notification." + CimExtendedTrace.getIndentString() +
	        "task: " + ivIssuingTask + CimExtendedTrace.getIndentString() +
	        "type: " + type + CimExtendedTrace.getIndentString() +
	        "jobProperties: " + jobProperties + CimExtendedTrace.getIndentString() +
	        "cex: " + cex, cvCN, MN);
        
        String jobId = jobProperties.getProperty("JobId");
        // Notifications without a JobId, or for unobserved jobs, are dropped. Each accepted
        // notification gets its own thread, so delivery order to the task is not guaranteed.
        if (jobId != null && ivJobIds.contains(jobId))
            new JobNotificationThread ( this, type, jobProperties, cex);
    }

  /* 
   * Implements method to handle progress notifications.
   * Progress notifications of the current job are passed on to the issuing task
   * in an own thread, as long as the percentage doesn't decrease.
   */
  private void progressIndicator (
        String mainDescription,
        int    numberOfUnits, 
        String unitDescription, 
        int    unitNumber,
        Properties jobProperties)
  {
  	String MN = "progressIndicator(mainDescr,nUnits,unitDescr,unit,jobProps)";
    // jobProperties must be non-null. Progress is matched only against the current job id, not
    // against the whole observed set.
    String jobId = jobProperties.getProperty("JobId");
    /* Check if the progress notification is for me  */
    if (jobId != null && jobId.equals(ivCurrentJobId))	// for me
    {
        /* Start notification thread for this progress indicator */
        if (CimExtendedTrace.cvTrcLvl) cvTrace.information ( "Handle progress notification.", cvCN, MN);
        
        //Calculate the percentage
		int currentUnit = -1;
        // The percentage is truncated; for example, unit 3 of 8 gives 37. The double cast keeps
        // unitNumber * 100 from overflowing int. Zero or negative unit counts yield -1, which
        // passes only while nothing higher has been forwarded.
        if (numberOfUnits > 0)
    		currentUnit = (int)((double)unitNumber * 100 / numberOfUnits);        
        System.out.println("-------------------received progress notification - currentUnit: " + currentUnit);
		        
        // Equal values are also forwarded, so repeated notices at the same percentage each start a
        // thread.
        if (currentUnit >= ivCurrentUnit) //Update only if the value doesn't decrease
        {
        	ivCurrentUnit = currentUnit;
        	new JobProgressNotificationThread ( this, mainDescription, numberOfUnits, unitDescription, unitNumber, jobProperties );
        }
    }
  }
  
  public void progressIndicator ( CimJobProgressData progressData ) 
  {
  	String MN = "progressIndicator(CimJobProgressData)";
    if (CimExtendedTrace.cvTrcLvl) cvTrace.information ( 
        "Received progress notification." + CimExtendedTrace.getIndentString() +
        "task: " + ivIssuingTask + CimExtendedTrace.getIndentString() +
        "progress data: " + progressData, cvCN, MN);
    progressIndicator(
        progressData.getMainDescription(),
        progressData.getNumberOfUnits(),
        progressData.getUnitDescription(),
        progressData.getUnitNumber(),
        progressData.getJobProperties());
  }

  /** Starts the timeout supervision; a timeout of 0 disables it.
   */
  public void startTimeOutTimer ( long millisec, Properties jobProperties )
  {
    // millisec must not be negative, or Thread.sleep throws IllegalArgumentException inside the
    // timer thread.
    if (millisec != 0)
    {
      ivTimeOutTimer = new TimeOutTimer ( this, millisec, jobProperties );
      ivTimeOutTimer.start();
    }
  }

  public void stopTimeOutTimer ()
  {
    if (ivTimeOutTimer != null)
    {
      // Interrupting ends the sleep, and the timer's empty catch swallows it, so no timeout
      // notification is sent.
      ivTimeOutTimer.interrupt();
      ivTimeOutTimer = null;
    }
  }

  /** Inner class to perform the update to the CimTask in an own Thread.
   */
  private static class JobNotificationThread extends Thread
  {
    int ivNotificationType;
    Properties ivJobProperties;
    CimException ivCimException;
    
    private final CimJobNotificationAdapter adapter;
    
    public JobNotificationThread( CimJobNotificationAdapter adapter, int DataKind, 
      Properties jobProperties, CimException cex)
    {
        this.adapter = adapter;
        ivNotificationType = DataKind;
        ivJobProperties = jobProperties;
        ivCimException = cex;
        // The thread starts itself from the constructor, so creating the object is enough to
        // dispatch the notification.
        start();
    }
 
    public void run()
    {
      String MN = "JobNotificationThread.run";	
      // The directory object doubles as the lock that serializes task updates. With no directory,
      // or after logoff, the notification is dropped.
      CimDirectoryAccess directory = (CimDirectoryAccess) CimContext.get("DIRECTORY");
      if ( null != directory ) 
      {
        synchronized(directory) 
        {
          if(CimContext.isLoggedOn()) 
          {
            CimHostTask hostTask = adapter.ivIssuingTask.getHostTask();
            // Late notifications after removeJobNotificationListener end up here, because that
            // method clears the host task.
            if( hostTask != null) // No host task -> just ignore this...
            {
              if (CimExtendedTrace.cvTrcLvl) cvTrace.information ( 
                	"Handle job notification.", cvCN, MN);
              adapter.ivIssuingTask.handleJobNotification( ivNotificationType, ivJobProperties, ivCimException );
            }
          }
        }
      }
    }
  }

  /** Inner class to perform the progress indicator update to the CimTask in an own Thread.
   */
  private static class JobProgressNotificationThread extends Thread
  {
    String cvMainDescription;
    int    cvNumberOfUnits;
    String cvUnitDescription;
    int    cvUnitNumber;
    Properties cvJobProperties;
    
    
    private final CimJobNotificationAdapter adapter;
    
    public JobProgressNotificationThread( 
      CimJobNotificationAdapter adapter,
      String mainDescription,
      int    numberOfUnits, 
      String unitDescription, 
      int    unitNumber,
      Properties jobProperties)
    {
    	this.adapter = adapter;
      cvMainDescription = mainDescription;
      cvNumberOfUnits = numberOfUnits;
      cvUnitDescription = unitDescription;
      cvUnitNumber = unitNumber;
      cvJobProperties = jobProperties;
      start();
    }
 
    public void run()
    {
      CimDirectoryAccess directory = 
        (CimDirectoryAccess) CimContext.get("DIRECTORY");

      if ( null != directory ) 
      {
        synchronized(directory) 
        {
          if(CimContext.isLoggedOn()) 
          	adapter.ivIssuingTask.progressIndicator(
              cvMainDescription, cvUnitDescription, cvUnitNumber, cvNumberOfUnits, cvJobProperties);
        }
      }
    }
  }
  
  /** Inner class to perform timeout supervision of task submission.
   */
  private static class TimeOutTimer extends Thread
  {
  	long  ivTimeOut;
    Properties ivJobProperties;
    
    private final CimJobNotificationAdapter adapter;
    
    public TimeOutTimer ( CimJobNotificationAdapter adapter, long millisec, Properties jobProperties)
    {
      // Unlike the notification threads, this thread is not started here; startTimeOutTimer starts
      // it.
      this.adapter = adapter;
      ivTimeOut = 0;
      ivTimeOut = millisec;
      ivJobProperties = jobProperties;
    }
    
    public void run()
    {
      try 
      { 
      	Thread.sleep ( ivTimeOut );
        CimException cimEx = CimContext.createCimException ("CIMW0021", null);
        System.out.println("In TimeOutTimer: Sending timeout error....");
      	// The timeout passes through the same JobId filter as real notifications. jobProperties
      	// must therefore carry an observed JobId, or the timeout is silently dropped.
      	adapter.jobNotification ( 5, ivJobProperties, cimEx);
      }
      catch (InterruptedException e ) { }
    }
  }
   
  /** Factory to create and establish a CimJobNotificationAdapter as the notification listener
   * for the job or job set started by this job creation and/or transfer.
   * @param issuingTask The task to get the notifications of the job status and job progress information.
   * @param hostTask The host task behind the task: Either a CimJob or a CimResJobSet
   * @return The newly created notification adapter
   */
  public static CimJobNotificationAdapter
  establishNewJobNotificationListener ( 
    CimTask issuingTask,
    CimHostTask hostTask)
    throws CimException
  {
    System.out.println("==> Setup new ring of task-hostTask-listener");
    // The constructor reads the host task's job ids now, so ids added to a job set later are
    // observed only if passed to addJobId.
    CimJobNotificationAdapter listener = 
      new CimJobNotificationAdapter ( issuingTask, hostTask );
    // Links the task, listener and host task to each other; removeJobNotificationListener undoes
    // all three links.
    issuingTask.setJobNotificationListener( listener );
    hostTask.setNotificationListener( listener );
    issuingTask.setHostTask(hostTask);
    return listener;
  }

  public static void
  removeJobNotificationListener ( 
    CimTask issuingTask,
    CimHostTask hostTask)
  {
    issuingTask.removeJobNotificationListener();
    hostTask.setNotificationListener( null );
    
    issuingTask.setHostTask( null );
  }
}
