package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.jobsubmission.common.CimJobStepDE;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimTask;
import com.ibm.cim.workplace.CimTaskFactory;

import java.util.Properties;
import java.util.Vector;

/** 
 * <p>Title: CimDbJobNotification.java
 * The Job Notification data bean just supplies the different strings and data for the job
 * a user may have been notified of. No real user actions or changes take place.
 * <p>Description: The data bean for the Job Notification dialog.
 * Provides the job details for a job a user may have been asked about.
 *
 */
public class CimDbJobNotification extends CimDataBean implements DataBean {

  static final String cvCopyRight = 
"\n" +
"Licensed Materials - Property of Examplesoft\n" +
"5694-A01\n" +
"(C) Copyright Examplesoft 2000, 2003. All Rights Reserved\n" +
"US Government Users Restricted Rights - Use, duplication, or\n" +
"disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" +
"\n";
  // Class name constant
  final static String CN = "CimDbJobNotification";

  private String m_sStatusMsg;
  private String m_sJesId;
  private String m_sJobId;
  private String m_sService;
  private String m_sJobInfo;
  private String m_sHostName;
  private String m_sSubmitter;
  private String m_sStartDateTime;
  private String m_sEndDateTime;
  private Properties ivJobProperties;
  private CimException ivCimException;
  /**
   * Whether the job is not started yet.
   */
  private boolean ivIsJobNotStarted = false;
  /**
   * Whether the job is currently running.
   */
  private boolean ivIsJobRunning = false;
  /**
   * Whether the job has been cancelled
   */
  private boolean ivIsJobCancelled = false;
  /**
   * The log file name, if any
   */
  private String ivLogFileName = null;
  /**
   * Whether manual actions exist for this job
   */
  private boolean ivManualActionsExist = false;

  /**
   * Creates the data bean for the Job Notification dialog.
   * @param aUI is the UI for this dialog
   * @param jobProperties is the job properties bag
   * @param aCimException is the error which caused the job notification
   */
  public CimDbJobNotification(CimUI aUI, Properties jobProperties, 
                              CimException  aCimException) {

    super(aUI);
    ivJobProperties = jobProperties;
    ivCimException = aCimException;

  }  //CimDbJobNotification()

  /*
   * Returns the CimException associated with this job.
   */
  public CimException getCimException()
  {
    return ivCimException;
  } // getCimException

  /**
  * The status message of the job
  * @return 	Job status message
  */
  public String getStatusMsg() {
    return m_sStatusMsg;
  }  //getStatusMsg()

  /**
  * The Job Entry Subsystem ID
  * @return 	JES ID for job
  */
  public String getJesId() {
    return m_sJesId;
  }  //getJesId()

  /**
  * The Job ID
  * @return 	Job ID
  */
  public String getJobId() {
    return m_sJobId;
  }  //getJobId()

  /**
  * The service supporting the job
  * @return 	Service name
  */
  public String getService() {
    return m_sService;
  }  //getService()

  /**
  * The information about the job
  * @return 	Job information
  */
  public String getJobInfo() {
    return m_sJobInfo;
  }  //getJobInfo()

  /**
  * Set the information about the job
  * @param aJobInfo 	The information about the job
  */
  public void setJobInfo(String aJobInfo) {
    m_sJobInfo = aJobInfo;
  }  //setJobInfo()

  /**
  * The host name
  * @return 	Host name
  */
  public String getHostName() {
    return m_sHostName;
  }  //getHostName()

  /**
  * User ID of the submitter
  * @return 	ID of submitter
  */
  public String getSubmitter() {
    return m_sSubmitter;
  }  //getSubmitter()

  /**
  * The start date and time
  * @return 	The start date and time
  */
  public String getStartDateTime() {
    return m_sStartDateTime;
  }  //getStartDateTime()

  /**
  * The end date and time
  * @return 	The end date and time
  */
  public String getEndDateTime() {
    return m_sEndDateTime;
  }  //getEndDateTime()

  /**
   * The job properties bag
   */
  public Properties getJobProperties() {
      return ivJobProperties;
  }

  /**
  * Returns capabilities that apply dynamically.
  * @return  Dynamic Capabilities object
  */
  public Capabilities getCapabilities() {
    Capabilities cp = new Capabilities();
    HandlerTask htHide = new HandlerTask(5);
    HandlerTask htDisable = new HandlerTask(2);
    Vector compVector = new Vector();
    // Exactly one status image stays visible, or none while the job has not started. Running keeps
    // IMG_RUNNING; a finished job keeps IMG_GOOD without an exception and IMG_BAD with one; a
    // cancelled step keeps IMG_CANCEL. The cancelled case sits inside the not-started case because
    // load leaves ivIsJobNotStarted true for a cancelled step.
    if (ivIsJobRunning)
    {
      compVector.addElement("IMG_BAD");
      compVector.addElement("IMG_GOOD");
      compVector.addElement("IMG_CANCEL");
    }
    else if (!ivIsJobNotStarted)
    {
      // When no step name was given, all three flags keep their defaults, so the job is treated as
      // finished and the exception alone picks the image.
      if (ivCimException == null)
      {
        compVector.addElement("IMG_RUNNING");
        compVector.addElement("IMG_BAD");
        compVector.addElement("IMG_CANCEL");
      }
      else
      {
        compVector.addElement("IMG_GOOD");
        compVector.addElement("IMG_CANCEL");
        compVector.addElement("IMG_RUNNING");
      }
    }
    else if (ivIsJobCancelled) 
    {
      // job has been cancelled
      compVector.addElement("IMG_RUNNING");
      compVector.addElement("IMG_BAD");
      compVector.addElement("IMG_GOOD");
    }
    else  
    {
      // job has not started
      compVector.addElement("IMG_RUNNING");
      compVector.addElement("IMG_BAD");
      compVector.addElement("IMG_GOOD");
      compVector.addElement("IMG_CANCEL");
    }
    // Hide the manual actions label and icon if there are none
    if (!ivManualActionsExist)
    {
      compVector.addElement("LB_USER_ACTIONS");
      compVector.addElement("IMG_USER_ACTIONS");
    }

    String[] compIds = new String[compVector.size()];
    compVector.copyInto(compIds);
    htHide.setComponents(compIds);

    compVector = new Vector();
    if (ivCimException == null)
    {
      compVector.addElement("B_ERROR_MSG");
    }
    // A null or empty log file name disables result browsing.
    if ((ivLogFileName == null) || ivLogFileName.equals(""))
    {
      compVector.addElement("B_BROWSE_RESULTS");
    }
    if (!ivManualActionsExist)
    {
      compVector.addElement("B_BROWSE_ACTIONS");
    }

    compIds = new String[compVector.size()];
    compVector.copyInto(compIds);
    htDisable.setComponents(compIds);

    // Both lists are registered under the "StatusMsg" key, hiding first and disabling second.
    HandlerTask[] htList = {htHide, htDisable};
    cp.setNotCapable("StatusMsg", htList);

    return cp;
  }

  /**
  * Verify the changes the user has made on the page.
  */
  public void verifyChanges() {
  }  //verifyChanges()

  /**
  * Save the changes the user has made on the page.
  */
  public void save() {
  }

  /**
  * Load the properties for the page.
  */
  public void load() 
  {
    ResourceLoader rl = new ResourceLoader();
    rl.setResourceName("com.ibm.cim.workplace.ui.CimJobNotification");

    // A missing or empty JesId property shows the UNKNOWN resource string until the directory
    // entry supplies one below.
    String jesId = ivJobProperties.getProperty("JesId");
    if (jesId != null && !jesId.equals(""))
    {
      m_sJesId = jesId;
    }
    else
    {
      m_sJesId = rl.getString("UNKNOWN");
    }

    // JobId and Service come straight from the properties; Service is replaced by the task caption
    // when a JobDN is present.
    m_sJobId = ivJobProperties.getProperty("JobId"); 
    m_sService = ivJobProperties.getProperty("Service");
    try 
    {
        String jobDN = ivJobProperties.getProperty("JobDN");
        CimDirectoryAccess dirAccess = 
          (CimDirectoryAccess)CimContext.get("DIRECTORY");
        // Without a JobDN, job info, host, submitter and dates stay null and the status flags keep
        // their defaults.
        if (jobDN != null)
        {
            CimDirectoryElement jobElement = new CimDirectoryElement(jobDN, dirAccess);
            // jesId still holds the property value here, so the directory value is used only when
            // the property was missing or empty.
            if (jesId == null || jesId.equals(""))
            {
              jesId = jobElement.getAttribute("ibm-msysJesId");
              if (jesId != null && !jesId.equals(""))
              {
                m_sJesId = jesId;
              }
            }
            // Find the service name from the job context
            String jobContext = jobElement.getAttribute("ibm-msysJobContext");
            String taskName = CimTasks.getTaskCaptionFromJobContext(jobContext);
            m_sService = taskName;
            // get the task object.
            CimTask task = CimTaskFactory.createTaskFromJobContext(jobContext, true);
            if (task != null)
                m_sJobInfo = task.getJobInfo();
            else
                m_sJobInfo = rl.getString("UNKNOWN");
            m_sHostName = jobElement.getAttribute("ibm-msysTargetHostName");
            m_sSubmitter = jobElement.getAttribute("ibm-msysSubmittedBy");
            String stepName = ivJobProperties.getProperty("StepName");
            // A step name starts the step as not started and lets its state promote it. The step's
            // exception replaces the one passed to the constructor, even when the step's exception
            // is null.
            if (stepName != null)
            {
                ivIsJobNotStarted = true;
                ivIsJobRunning = false;
                ivIsJobCancelled = false;
                // This is a job step
                CimJobStepDE stepElement =             
                  new CimJobStepDE(stepName, jobDN, dirAccess);
                ivCimException = stepElement.getException();
                m_sStatusMsg = CimListMgrJob.getJobStateAsNlsString(dirAccess, stepElement);
                ivLogFileName = stepElement.getAttribute("ibm-msysLogFile");
                ivManualActionsExist = stepElement.manualActionsExist();
                int rc = stepElement.getJobState();
                // States 1, 3 and 4 all mean the step started; 3 and 4 also mean it finished. The
                // second check must follow the first because it clears the running flag the first
                // one sets; state 3 ends as started, not running, with both dates.
                if (rc == 1 ||
                    rc == 3 ||
                    rc == 4 )
                {
                    // job has started
                    String startDateTime = CimUtil.generateLocalizedDateTime(
                      stepElement.getAttribute("ibm-msysStartDateTime"), 1);
                    m_sStartDateTime = startDateTime;
                    ivIsJobNotStarted = false;
                    ivIsJobRunning = true;
                }
                if (rc == 3 || rc == 4)
                {
                    // job has completed
                    String endDateTime = CimUtil.generateLocalizedDateTime(
                      stepElement.getAttribute("ibm-msysEndDateTime"), 1);
                    m_sEndDateTime = endDateTime;
                    ivIsJobRunning = false;
                }
                // State 8 leaves ivIsJobNotStarted true, which is what routes getCapabilities to
                // its cancelled branch.
                if (rc == 8) ivIsJobCancelled = true;
            } 
        }
    }
    catch (CimException cex)
    {
        // A directory failure is only traced; fields set before it keep their new values and the
        // rest keep their old ones.
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.verboseInfo("CimDbJobNotification: Exception while trying to get a job object from ldap.",
                                CN, "load");
            cvTrace.traceException(cex);
        }
    }
  }  //load()

}
