package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.jobsubmission.CimJob;
import com.ibm.cim.jobsubmission.common.CimJobSetDE;
import com.ibm.cim.jobsubmission.common.CimJobStepDE;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResJobSet;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResSystem;

import java.util.Vector;

/** 
* CimDbJobSetDetails provides job set details
 * <p>Title: CimDbJobSetDetails.java
 */
public class CimDbJobSetDetails extends CimDataBean implements DataBean {

  static final String cvCopyRight = 
"\n" +
"Licensed Materials - Property of Examplesoft\n" +
"5694-A01\n" +
"(C) Copyright Examplesoft 2000, 2003. All Rights Reserved\n" +
"US Government Users Restricted Rights - Use, duplication, or\n" +
"disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" +
"\n";
  // Class name constant
  final static String CN = "CimDbJobSetDetails";

  // Store the job set ID
  private String m_sJobSetId;

  // Store the job set's status
  private String m_sStatus;

  // Store the sequence number list
  private String[] m_sSequenceNumber;
  private ItemDescriptor[] m_idSequenceNumber;

  // Store the JES ID list
  private AbstractDescriptor[] m_sJesID;
  private ItemDescriptor[] m_idJesID;

  // Store the job submitter list
  private String[] m_sSubmitter;
  private ItemDescriptor[] m_idSubmitter;

  // Store the job service list
  private String[] m_sJobService;
  private ItemDescriptor[] m_idJobService;

  // Store the job status list
  private String[] m_sJobStatus;
  private ItemDescriptor[] m_idJobStatus;

  // Store the start time list
  private String[] m_sStartTime;
  private ItemDescriptor[] m_idStartTime;

  // Store the end time list
  private String[] m_sEndTime;
  private ItemDescriptor[] m_idEndTime;

  // Store the sysplex
  private String m_sSysplex;

  // Store the system
  private String m_sSystem;

  // Store the task
  private String m_sTaskString;

  // Store the transfer time
  private String m_sTransferTime;

  // Store the participants list
  private String[] m_sServices;
  private ItemDescriptor[] m_idServices;

  // The job set resource interface
  private CimResJobSet ivJobSet;

  // Store the job set scope
  private String ivScope;

  // Exception and properties for the currently selected job 
  private CimException ivSelectedException;
  /**
   * Set by setJesIDSelection from the first selected row; empty strings stand for lookups that
   * failed.
   */
  private String ivSelectedJobId;
  private String ivSelectedJobDN;
  private String ivSelectedStepName;

  /**
  * CimDbJobSetDetails
  * @param aUI is the UI for this dialog
  * @param aJobSet is the JobSet interface for the relevant job set
  */
  public CimDbJobSetDetails(CimUI aUI,
    CimResJobSet aJobSet) {

    super(aUI);
    ivJobSet = aJobSet;

  }  //CimDbJobSetDetails()

  /**
  * Return the job set ID
  * @return 	Job set ID
  */
  public String getJobSetId() {
    return m_sJobSetId;
  }  //getJobSetId()

  /**
  * Return the status
  * @return 	Status
  */
  public String getStatus() {
    return m_sStatus;
  }  //getStatus()

  /**
  * Return the NLS enabled list of item descriptors for the sequence
  *  number list
  * @return 	NLS enabled list of item descriptors for the sequence number list
  */
  public ItemDescriptor[] getSequenceNumberList() {
    return m_idSequenceNumber;
  }  //getSequenceNumberList()

  /**
  * Set the NLS enabled list of item descriptors for the sequence number list
  * @param aItemDescriptors 	The array of item descriptors
  */
  public void setSequenceNumberList(ItemDescriptor[] aItemDescriptors) {
    m_idSequenceNumber = aItemDescriptors;
  }  //setSequenceNumberList()

  /**
  * Return the selected item descriptors for the sequence number list
  * @return 	The selected item descriptors for the sequence number list
  */
  public String[] getSequenceNumberSelection() {
    return m_sSequenceNumber;
  }  //getSequenceNumberSelection()

  /**
  * Set the selected item descriptors for the sequence number list
  * @param aString 	The selected item descriptors for the sequence number list
  */
  public void setSequenceNumberSelection(String[] aString) {
    m_sSequenceNumber = aString;
  }  //setSequenceNumberSelection()

  /**
  * Return the NLS enabled list of item descriptors for the JES ID list
  * @return 	NLS enabled list of item descriptors for the JES ID list
  */
  public ItemDescriptor[] getJesIDList() {
    return m_idJesID;
  }  //getJesIDList()

  /**
  * Set the NLS enabled list of item descriptors for the JES ID list
  * @param aItemDescriptors 	The array of item descriptors
  */
  public void setJesIDList(ItemDescriptor[] aItemDescriptors) {
    m_idJesID = aItemDescriptors;
  }  //setJesIDList()

  /**
  * Return the selected item descriptors for the JES ID list
  * @return 	The selected item descriptors
  */
  public AbstractDescriptor[] getJesIDSelection() {
    return m_sJesID;
  }  //getJesIDSelection()

  /**
  * Set the selected item descriptors for the JES ID list
  * @param aAbstractDescriptor 	The selected item descriptors for the JES ID list
  */
  public void setJesIDSelection(AbstractDescriptor[] aAbstractDescriptor) 
  {
    // Only the first selected descriptor counts, and its user object must be the CimJobStepDE that
    // load attached. The array must not be null; an empty one disables all four buttons.
    m_sJesID = aAbstractDescriptor;
    CimUIJobSetDetails ui = (CimUIJobSetDetails)getUI();

    if (m_sJesID.length > 0)
    {
        CimJobStepDE jobStepDE = (CimJobStepDE)m_sJesID[0].getUserObject();
        ivSelectedException = jobStepDE.getException();
        try 
        {
            ivSelectedJobId = jobStepDE.getJobId();
        }
        catch (CimException e)
        {
            // An unreadable job ID becomes an empty string so the remaining fields and buttons are
            // still set.
            ivSelectedJobId = "";
        }
        ivSelectedStepName = jobStepDE.getAttribute(
          "ibm-msysStepName");

        try
        {
          CimDirectoryAccess dirAccess = 
            (CimDirectoryAccess)CimContext.get("DIRECTORY");
          // The job DN is the step DN minus its leftmost RDN; for example "a=S1,b=J1,c=X" gives
          // "b=J1,c=X". On failure it becomes an empty string.
          ivSelectedJobDN = new CimDN(jobStepDE.getName()). 
            removeLeftRDN().toString();
        }
        catch (CimException cimEx)
        {
          if (CimExtendedTrace.cvTrcLvl)
          {
              cvTrace.traceException(cimEx);
          }
          ivSelectedJobDN = "";
        }

        // The error message button is enabled only when the selected step carries an exception.
        if (ivSelectedException == null)
        {
            ui.enableComponent("B_ERROR_MSG", false);
        }
        else
        {
            ui.enableComponent("B_ERROR_MSG", true);
        }

        if (jobStepDE.manualActionsExist())
        {
            ui.enableComponent("B_BROWSE_ACTIONS", true);
        }
        else
        {
            ui.enableComponent("B_BROWSE_ACTIONS", false);
        }

        // A null or empty log file name disables result browsing.
        String logfile = jobStepDE.getAttribute("ibm-msysLogFile");
        if (logfile == null || logfile.equals(""))
        {
            ui.enableComponent("B_BROWSE_RESULTS", false);
        }
        else
        {
            ui.enableComponent("B_BROWSE_RESULTS", true);
        }
        // Details are available whenever a step is selected, whatever its state.
        ui.enableComponent("B_DETAILS", true);
    }
    else
    {
        ui.enableComponent("B_ERROR_MSG", false);
        ui.enableComponent("B_BROWSE_ACTIONS", false);
        ui.enableComponent("B_BROWSE_RESULTS", false);
        ui.enableComponent("B_DETAILS", false);
    }                    
         
  }  //setJesIDSelection()

  /**
  * Return the NLS enabled list of item descriptors for the job submitter list
  * @return 	NLS enabled list of item descriptors for the job submitter list
  */
  public ItemDescriptor[] getSubmitterList() {
    return m_idSubmitter;
  }  //getSubmitterList()

  /**
  * Set the NLS enabled list of item descriptors for the job submitter list
  * @param aItemDescriptors 	The array of item descriptors
  */
  public void setSubmitterList(ItemDescriptor[] aItemDescriptors) {
    m_idSubmitter = aItemDescriptors;
  }  //setSubmitterList()

  /**
  * Return the selected item descriptors for the job submitter list
  * @return 	The selected item descriptors for the job submitter list
  */
  public String[] getSubmitterSelection() {
    return m_sSubmitter;
  }  //getSubmitterSelection()

  /**
  * Set the selected item descriptors for the job submitter list
  * @param aString 	The selected item descriptors for the job submitter list
  */
  public void setSubmitterSelection(String[] aString) {
    m_sSubmitter = aString;
  }  //setSubmitterSelection()

  /**
  * Return the NLS enabled list of item descriptors for the job service list
  * @return 	NLS enabled list of item descriptors for the job service list
  */
  public ItemDescriptor[] getJobServiceList() {
    return m_idJobService;
  }  //getJobServiceList()

  /**
  * Set the NLS enabled list of item descriptors for the job service list
  * @param aItemDescriptors 	The array of item descriptors
  */
  public void setJobServiceList(ItemDescriptor[] aItemDescriptors) {
    m_idJobService = aItemDescriptors;
  }  //setJobServiceList()

  /**
  * Return the selected item descriptors for the job service list
  * @return 	The selected item descriptors for the job service list
  */
  public String[] getJobServiceSelection() {
    return m_sJobService;
  }  //getJobServiceSelection()

  /**
  * Set the selected item descriptors for the job service list
  * @param aString 	The selected item descriptors for the job service list
  */
  public void setJobServiceSelection(String[] aString) {
    m_sJobService = aString;
  }  //setJobServiceSelection()

  /**
  * Return the NLS enabled list of item descriptors for the job status list
  * @return 	The array of item descriptors
  */
  public ItemDescriptor[] getJobStatusList() {
    return m_idJobStatus;
  }  //getJobStatusList()

  /**
  * Set the NLS enabled list of item descriptors for the job status list
  * @param aItemDescriptors 	The array of item descriptors
  */
  public void setJobStatusList(ItemDescriptor[] aItemDescriptors) {
    m_idJobStatus = aItemDescriptors;
  }  //setJobStatusList()

  /**
  * Return the selected item descriptors for the job status list
  * @return 	The selected item descriptors
  */
  public String[] getJobStatusSelection() {
    return m_sJobStatus;
  }  //getJobStatusSelection()

  /**
  * Set the selected item descriptors for the job status list
  * @param aString 	The selected item descriptors
  */
  public void setJobStatusSelection(String[] aString) {
    m_sJobStatus = aString;
  }  //setJobStatusSelection()

  /**
  * Return the NLS enabled list of item descriptors for the start time list
  * @return 	The array of item descriptors
  */
  public ItemDescriptor[] getStartTimeList() {
    return m_idStartTime;
  }  //getStartTimeList()

  /**
  * Set the NLS enabled list of item descriptors for the start time list
  * @param aItemDescriptors 	The array of item descriptors
  */
  public void setStartTimeList(ItemDescriptor[] aItemDescriptors) {
    m_idStartTime = aItemDescriptors;
  }  //setStartTimeList()

  /**
  * Return the selected item descriptors for the start time list
  * @return 	The selected item descriptors
  */
  public String[] getStartTimeSelection() {
    return m_sStartTime;
  }  //getStartTimeSelection()

  /**
  * Set the selected item descriptors for the start time list
  * @param aString 	The selected item descriptors
  */
  public void setStartTimeSelection(String[] aString) {
    m_sStartTime = aString;
  }  //setStartTimeSelection()

  /**
  * Return the NLS enabled list of item descriptors for the end time list
  * @return 	The array of item descriptors
  */
  public ItemDescriptor[] getEndTimeList() {
    return m_idEndTime;
  }  //getEndTimeList()

  /**
  * Set the NLS enabled list of item descriptors for the end time list
  * @param aItemDescriptors 	The array of item descriptors
  */
  public void setEndTimeList(ItemDescriptor[] aItemDescriptors) {
    m_idEndTime = aItemDescriptors;
  }  //setEndTimeList()

  /**
  * Return the selected item descriptors for the end time list
  * @return 	The selected item descriptors
  */
  public String[] getEndTimeSelection() {
    return m_sEndTime;
  }  //getEndTimeSelection()

  /**
  * Set the selected item descriptors for the end time list
  * @param aString 	The selected item descriptors
  */
  public void setEndTimeSelection(String[] aString) {
    m_sEndTime = aString;
  }  //setEndTimeSelection()

  /**
  * Returns the sysplex
  * @return 	Sysplex name
  */
  public String getSysplex() {
    return m_sSysplex;
  }  //getSysplex()

  /**
  * Returns the system
  * @return 	System name
  */
  public String getSystem() {
    return m_sSystem;
  }  //getSystem()

  /**
  * Returns the task type
  * @return 	Task string
  */
  public String getTaskString() {
    return m_sTaskString;
  }  //getTaskString()

  /**
  * Returns the transfer time
  * @return 	The transfer time
  */
  public String getTransferTime() {
    return m_sTransferTime;
  }  //getTransferTime()

  /**
  * Return the NLS enabled list of item descriptors for the services list
  * @return 	The array of item descriptors
  */
  public ItemDescriptor[] getServicesList() {
    return m_idServices;
  }  //getServicesList()

  /**
  * Set the NLS enabled list of item descriptors for the services list
  * @param aItemDescriptors 	The array of item descriptors
  */
  public void setServicesList(ItemDescriptor[] aItemDescriptors) {
    m_idServices = aItemDescriptors;
  }  //setServicesList()

  /**
  * Return the selected item descriptors for the services list
  * @return 	The selected item descriptors
  */
  public String[] getServicesSelection() {
    return m_sServices;
  }  //getServicesSelection()

  /**
  * Set the selected item descriptors for the services list
  * @param aString 	The selected item descriptors
  */
  public void setServicesSelection(String[] aString) {
    m_sServices = aString;
  }  //setServicesSelection()

  /**
  * Returns capabilities that apply dynamically.
  * @return  Dynamic Capabilities object
  */
  public Capabilities getCapabilities() 
  {
    Capabilities capabilities = new Capabilities();
    Vector veHTs = new Vector();

    // ivScope is set only by load, so this must run after load. On a sysplex image the system
    // label and field are hidden.
    if (ivScope.equals("SYSPLEX")) 
    {
      HandlerTask ht = new HandlerTask(5);
      String[] arHidden = {"L_SYSTEM", "SYSTEM"};
      ht.setComponents(arHidden);
      veHTs.addElement(ht);
    }

    // setNotCapable is called only when there is at least one handler task, so a system image
    // returns empty capabilities.
    if (0 != veHTs.size()) 
    {
      HandlerTask[] arHTs = new HandlerTask[veHTs.size()];
      veHTs.copyInto(arHTs);
      capabilities.setNotCapable("System", arHTs);
    }

    return capabilities;
  }  //getCapabilities()

  /**
  * Verify the changes the user has made on the page.
  */
  public void verifyChanges() {
  }  //verifyChanges()

  /**
  * Save the changes the user has made on the page.
  */
  public void save() {
  }  //save()

  /**
  * Load the properties for the page.
  */
  public void load() 
  {
    CimUICommonImpl commonUI = (CimUICommonImpl)CimContext.get("COMMON_UI");

    // Retrieve job set object
    CimJobSetDE jobSetDE = ivJobSet.getJobSetDE();

    // Job set data
    m_sJobSetId = jobSetDE.getAttribute("ibm-msysJobSetId").toUpperCase();
    int status = ivJobSet.getState();
    m_sStatus = CimListMgrJob.getJobSetStateAsNlsString(status);

    // System level properties
    CimResImage img = ivJobSet.getImage();
    // The scope decides both the hidden system fields and how service names are displayed.
    ivScope = img.isSysplexImage() ? "SYSPLEX" : "SYSTEM";
    CimResSystem sys = img.getSystem();
    m_sSysplex = sys.getSysplex().toString();
    // The system name fills the first insert of RES_DISPLAY_SYSTEM and the image name the second.
    String[] fillins = {sys.getName(), img.getName()};
    String systemName = CimTasks.getNlsString("RES_DISPLAY_SYSTEM", fillins);
    m_sSystem = systemName;
    m_sTaskString = CimTasks.getTaskCaption(ivJobSet.getTaskType());
    m_sTransferTime = ivJobSet.getAttribute("ibm-msysTransferDateTime");
    // Transfer time stays null when the attribute is absent.
    if (m_sTransferTime != null)
    {
        m_sTransferTime = CimUtil.generateLocalizedDateTime(m_sTransferTime, 3);
    }

    // Set data structures to empty until local lists are built.
    m_sSequenceNumber = new String[0];
    m_sJesID = new AbstractDescriptor[0];
    m_sSubmitter = new String[0];
    m_sJobService = new String[0];
    m_sJobStatus = new String[0];
    m_sStartTime = new String[0];
    m_sEndTime = new String[0];
    m_idSequenceNumber = new ItemDescriptor[0];
    m_idJesID = new ItemDescriptor[0];
    m_idSubmitter = new ItemDescriptor[0];
    m_idJobService = new ItemDescriptor[0];
    m_idJobStatus = new ItemDescriptor[0];
    m_idStartTime = new ItemDescriptor[0];
    m_idEndTime = new ItemDescriptor[0];

    String jobId;
    int i;
    CimJobStepDE[] jobSteps;
    int[] serialSequence;

    CimDirectoryAccess dirAccess = 
      (CimDirectoryAccess)CimContext.get("DIRECTORY");
    try
    {
        // Get the job steps for the job set.
        jobSteps = jobSetDE.getJobSteps(dirAccess);
        
        //Sort the entire table
        jobSetDE.sortSequenceNumbers( jobSteps );
        // serialSequence is taken from the array in the order left by the sort, and entry i is
        // paired with jobSteps[i] below.
        serialSequence = jobSetDE.getSerialSequenceNumbers(jobSteps);

        // Build local lists.
        m_idSequenceNumber = new ItemDescriptor[jobSteps.length];
        m_idJesID = new ItemDescriptor[jobSteps.length];
        m_idSubmitter = new ItemDescriptor[jobSteps.length];
        m_idJobService = new ItemDescriptor[jobSteps.length];
        m_idJobStatus = new ItemDescriptor[jobSteps.length];
        m_idStartTime = new ItemDescriptor[jobSteps.length];
        m_idEndTime = new ItemDescriptor[jobSteps.length];
		CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");

        for (i = 0; i < jobSteps.length; i++)
        {
            CimJobStepDE jobStep = jobSteps[i];

            // The job details come from the job the step belongs to.
            CimJob job = new CimJob(jobStep.getJobDE(dirAccess));
            // Item keys are a column prefix plus the job ID; for example "SEQNO" and job J1 give
            // "SEQNOJ1". A CimException from any single step abandons the whole table.
            jobId = jobStep.getJobId();
            m_idSequenceNumber[i] = new ItemDescriptor(
                    "SEQNO" + jobId, 
                    Integer.toString(serialSequence[i]));
            m_idJesID[i] = new ItemDescriptor(
                    "JESID" + jobId, 
                    job.getJesId());
            // setJesIDSelection reads this step back from the selected JES ID item.
            m_idJesID[i].setUserObject(jobStep);
            m_idSubmitter[i] = new ItemDescriptor(
                    "OWNER" + jobId, 
                    job.getOwnerUserId());

            // Only the first supporter DN is used. The name stays empty when there are no
            // supporter DNs or the DN is not found under the root resource.
            String supporterName = "";
            String supporterDNs[] = jobStep.getSupporterDNs();
            if (supporterDNs.length > 0)
            {
            	CimResService supporter = (CimResService)setup.getContainedWithDNInSubtree(supporterDNs[0]);
            	if (supporter != null)
            		supporterName = commonUI.getDisplayServiceName(supporter, ivScope);
            }
            m_idJobService[i] = new ItemDescriptor(
                    "SRV" + jobId, 
                    supporterName);

            int jobState = jobStep.getJobState();
            m_idJobStatus[i] = new ItemDescriptor(
                    "STATUS" + jobId, 
                    CimListMgrJob.getJobStateAsNlsString(dirAccess, jobStep));

            // Start time is filled only for states 1, 3 and 4, and end time only for 3 and 4.
            // Other rows keep null entries in those arrays.
            if (jobState == 1 ||
            jobState == 3 ||
            jobState == 4 )
            {
                // There has been at least some progress. - startdate must be available
                String startDateTime = CimUtil.generateLocalizedDateTime(
                        jobStep.getAttribute("ibm-msysStartDateTime"), 3);
                m_idStartTime[i] = new ItemDescriptor(
                        "START" + jobId, startDateTime);
            }
            if (jobState == 3 || 
            jobState == 4)
            {
                String endDateTime = CimUtil.generateLocalizedDateTime(
                    jobStep.getAttribute("ibm-msysEndDateTime"), 3);
                m_idEndTime[i] = new ItemDescriptor(
                    "END" + jobId, endDateTime);
            }
        }

        // Build list of participants.
        CimResService services[] = ivJobSet.getParticipants();
        // No participant is preselected; keys run "EXPL0", "EXPL1" and so on by position.
        m_sServices = new String[0];
        m_idServices = new ItemDescriptor[services.length];
        for (i = 0; i < services.length; i++)
        {
            String element = commonUI.getDisplayServiceName(services[i], ivScope);
            m_idServices[i] = new ItemDescriptor("EXPL"+i, element);
            
        }
    }
    catch (CimException cimEx)
    {
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.traceException(cimEx);
        }
        // Rows built before the failure are discarded so the columns never show a partial table.
        m_idSequenceNumber = new ItemDescriptor[0];
        m_idJesID = new ItemDescriptor[0];
        m_idSubmitter = new ItemDescriptor[0];
        m_idJobService = new ItemDescriptor[0];
        m_idJobStatus = new ItemDescriptor[0];
        m_idStartTime = new ItemDescriptor[0];
        m_idEndTime = new ItemDescriptor[0];
        m_sServices = new String[0];
        m_idServices = new ItemDescriptor[0];
    }

  }  //load()

  /**
   * Return the exception for the currently selected job in the job set.
   */
  CimException getSelectedException()
  {
    return ivSelectedException;
  }

  /**
   * Return the job ID for the currently selected job in the job set.
   */
  String getSelectedJobId()
  {
    return ivSelectedJobId;
  }

  /**
   * Return the job step name for the currently selected job in the job set.
   */
  String getSelectedStepName()
  {
    return ivSelectedStepName;
  }

  /**
   * Return the job DN for the selected job in the job set. This 
   * is the job step DN without the step name component.
   */
  String getSelectedJobDN()
  {
    return ivSelectedJobDN;
  }

}
