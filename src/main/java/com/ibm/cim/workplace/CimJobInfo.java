package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.jobsubmission.CimJob;

/**
 * This class keeps all informaton known about a job
 *
 */

public class CimJobInfo
{
  /** Standard CIM copyright notice String */
  static final String cvCopyRight = "\nLicensed Materials - Property of Examplesoft\n5694-A01\n(C) Copyright Examplesoft 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n";

   /**
    * Plain holder: each field is set and read on its own. No setter checks its argument or changes
    * another field, and no access is synchronized.
    */
   private CimJob ivJob = null;              // The J2 CimJob object
   private String ivJobDN = null;            // The job DN
   private String ivJobID = null;            // The job ID passed on output of job
   private String ivJesID = null;            // The OS job number
   private String ivStepName = null;         // The JCL step name
   private String ivTaskName = null;         // The task name
   private String ivJobContext = null;       // The jobcontext name
   private String ivSubmitter = null;        // The submitter
   private String ivStartDateTime = null;    // The job start date and time
   private String ivEndDateTime = null;      // The job finish date and time
   private String ivStatusText = null;       // The status text returned by a job
   /**
    * Kept apart from ivStartDateTime and ivEndDateTime. Nothing here converts between the two
    * forms, so each must be set separately.
    */
   private String ivLdapStartDateTime = null; // The job start date and time as stored in LDAP
   private String ivLdapEndDateTime = null; // The job finish date and time as stored in LDAP
   /**
    * Unlike the other strings, the driving system and sysplex start as "". Their getters therefore
    * return "" rather than null until set.
    */
   private String ivDrivingSystem = "";        // The cell/system name driving this job
   private String ivDrivingSysplex = "";        // The sysplex name driving this job
   /**
    * Only a flag: setting it does not clear or release any other field.
    */
   private boolean ivDeleted = false;        // set after deletion of this job
   private CimException ivJobException = null; // The exception stored for this job
   private String[] ivLogFileNames = null;   // array of found log file names
   private boolean ivManualActionsExist = false; // Indicates the existence of manual actions
   private CimResSystem ivSystem = null;        // The system
   private CimResJobSet ivJobSet = null;         // The jobSetContext


   /**
     * Constructor for the CimJobInfo object
   */
    public CimJobInfo()
    {
    }

  /**
   * Sets the job
     *
     * @param job   The new job
   */
    public void setJob(CimJob job)
    {
       // The job is stored as given. The DN, IDs and names are not derived from it and need their
       // own setters.
       ivJob = job;
    }

  /**
   * Sets the job dn
     *
     * @param jobDN   The jobDN
   */
    public void setJobDN(String jobDN)
    {
       ivJobDN = jobDN;
    }

  /**
   * Sets the job id
     *
     * @param jobID   The new jobID
   */
    public void setJobID(String jobID)
    {
       ivJobID = jobID;
    }

  /**
   * Sets the jesID
     *
     * @param jesID   The new jesID
   */
    public void setJesID(String jesID)
    {
       ivJesID = jesID;
    }


  /**
   * Sets the StepName
   *
   * @param stepName   The new stepName
   */
    public void setStepName(String stepName)
    {
       ivStepName = stepName;
    }



  /**
   * Sets the taskName
   *
   * @param taskName
   */
    public void setTaskName(String taskName)
    {
       ivTaskName = taskName;
    }


  /**
   * Sets the JobContext
   *
   * @param jobContext
   */
    public void setJobContext(String jobContext)
    {
       ivJobContext = jobContext;
    }



  /**
   * Sets the Submitter
   *
   * @param submitter
   */
    public void setSubmitter(String submitter)
    {
       ivSubmitter = submitter;
    }


  /**
   * Sets the JobStart Date & Time
   *
   * @param dateTime
   */
    public void setStartDateTime(String dateTime)
    {
       ivStartDateTime = dateTime;
    }


  /**
   * Sets the JobStart Date & Time from LDAP
   *
   * @param dateTime
   */
    public void setLdapStartDateTime(String dateTime)
    {
       ivLdapStartDateTime = dateTime;
    }


  /**
   * Sets the job finish Date & time
   *
   * @param dateTime
   */
    public void setEndDateTime(String dateTime)
    {
       ivEndDateTime = dateTime;
    }



  /**
   * Sets the job finish Date & time from LDAP
   *
   * @param dateTime
   */
    public void setLdapEndDateTime(String dateTime)
    {
       ivLdapEndDateTime = dateTime;
    }



  /**
   * Sets the Jobs status text
   *
   * @param status
   */
    public void setStatusText(String status)
    {
       ivStatusText = status;
    }


  /**
   * Sets the system in which this job is submitted : Cell or Sysplexname
   *
   * @param sysName
   */
    public void setDrivingSystem(String sysName)
    {
       ivDrivingSystem = sysName;
    }


  /**
   * Sets the sysplex in which this job is submitted : Cell or Sysplexname
   *
   * @param spxName
   */
    public void setDrivingSysplex(String spxName)
    {
       ivDrivingSysplex = spxName;
    }


    /**
   * Sets the deleted flag
   *
   * @param flag
   */
    public void setDeleted(boolean flag)
    {
       ivDeleted = flag;
    }


    /**
   * Set the exception
   *
   * @param cimEx
   */
    public void setException(CimException cimEx)
    {
       // Recording an exception leaves the status text and the deleted flag unchanged.
       ivJobException = cimEx;
    }


    /**
   * Set the logFileName
   *
   * @param logFiles
   */
    public void setLogFileName(String[] logFiles)
    {
       // Stores the caller's array itself, not a copy, so later changes to that array show through
       // getLogFileNames.
       ivLogFileNames = logFiles;
    }


    /**
   * Set the manualActionFlag
   *
   * @param flag boolean, true if manual actions exist
   */
    public void setManualActionsExist(boolean flag)
    {
       ivManualActionsExist = flag;
    }





  /**
   * Sets the system
     *
     * @param system   The new system
   */
    public void setSystem(CimResSystem system)
    {
       ivSystem = system;
    }

    /**
   * Sets the jobSet
     *
     * @param jobSet   The new jobSet
   */
    public void setJobSet(CimResJobSet jobSet)
    {
       ivJobSet = jobSet;
    }


  /**
     * @return the job
     */
    public CimJob getJob()
    {
       return ivJob;
    }

  /**
     * @return the jobDN
     */
    public String getJobDN()
    {
       return ivJobDN;
    }

  /**
     * @return the job id
     */
    public String getJobID()
    {
       return ivJobID;
    }

  /**
     * @return the jesID
     */
    public String getJesID()
    {
       return ivJesID;
    }


  /**
     * @return the StepName
     */
    public String getStepName()
    {
       return ivStepName;
    }


  /**
     * @return the TaskName
     */
    public String getTaskName()
    {
       return ivTaskName;
    }



  /**
     * @return the JobContext
     */
    public String getJobContext()
    {
       return ivJobContext;
    }


    /**
     * @return the Submitter
     */
    public String getSubmitter()
    {
       return ivSubmitter;
    }


    /**
     * @return the ivStartDateTime
     */
    public String getStartDateTime()
    {
       return ivStartDateTime ;
    }

    /**
     * @return the ivLdapStartDateTime
     */
    public String getLdapStartDateTime()
    {
       return ivLdapStartDateTime  ;
    }

  /**
     * @return the ivEndDateTime
     */
    public String getEndDateTime()
    {
       return ivEndDateTime ;
    }

   /**
     * @return the ivLdapEndDateTime
     */
    public String getLdapEndDateTime()
    {
       return ivLdapEndDateTime ;
    }

   /**
     * @return the ivStatusText
     */
    public String getStatusText()
    {
       return ivStatusText ;
    }


   /**
     * @return the ivDrivingSystem (out job start)
     */
    public String getDrivingSystem()
    {
       return ivDrivingSystem ;
    }


   /**
     * @return the ivDrivingSysplex (out job start)
     */
    public String getDrivingSysplex()
    {
       return ivDrivingSysplex ;
    }


  /**
     * @return the deleted flag
     */
    public boolean isDeleted()
    {
       return ivDeleted;
    }


   /**
     * @return the jobException
     */
    public CimException getException()
    {
       // Returns null when no exception was recorded for this job.
       return ivJobException;
    }

   /**
     * @return manual Actions exist
     */
    public boolean manualActionsExist()
    {
       return ivManualActionsExist;
    }


    /**
     * @return the LogFileNames
     */
    public String [] getLogFileNames()
    {
       // Returns null until setLogFileName has been called.
       return ivLogFileNames ;
    }


  /**
     * @return the system
     */
    public CimResSystem getSystem()
    {
       return ivSystem;
    }

 /**
     * @return the jobSet
     */
    public CimResJobSet getJobSet()
    {
       return ivJobSet;
    }


   /**
     * @return if it is a jobSet
     */
    public boolean isJobSet()
    {
       // True exactly while a job set is stored, so setJobSet(null) makes this false again. A
       // system may be set at the same time, independently of the job set.
       if (ivJobSet != null)
         {
           return true;
         }
       else
         {
           return false;
          }
    }

  }  // Class CimJobInfo
