package com.ibm.cim.jobsubmission.common;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimExceptionFactory;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.notification.CimJobNotification;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimUtil;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/**
 * Directory element for one job step. Its DN is the step RDN followed by the job DN, so the parent
 * entry is always the job. The step state is stored as an integer in ibm-msysReturnCode, using the
 * codes named in getStateString.
 */
public class CimJobStepDE extends CimDirectoryElement {

	/*
	 * NLS_ENABLE 
	 * NLS_MESSAGEFORMAT_ALL
	 */ 


  /**
   * static string, containing copyright
   */
  static final String cvCopyRight =
  "\nLicensed Materials - Property of IBM\n"
  + "5694-A01\n"
  + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"
  + "US Government Users Restricted Rights - Use, duplication, or\n"
  + "disclosure restricted by GSA ADP Schedule Contract with IBM\n"
  + "Corp.\n";

  private static final String cvCN = "CimJobStepDE";

  static final int MAX_CIMEXCEPTION_LENGTH = 16000;
 

  /**
  MessageCatalog name
 */
 private static final String cvMessageCatalogName = "CimJobSubmissionMessages";
 
 /**
  Remote path to messageCatalog for CimJobSubmissionMessages class
 */
 private static final String cvMessageCatalogPath = "com.ibm.cim.nls";

  /**
   * create instance of CimJobStepDE from a search result
   * 
   * @param sr - SearchResult
   * @param baseDN - base DN
   * 
   * @throws CimException
   */
  public CimJobStepDE(SearchResult sr, String baseDN) throws CimException {
		/*
		 * NLS_ENABLE 
		 * NLS_MESSAGEFORMAT_ALL
		 */ 
	 
    super(sr, baseDN);
  }
  

  /**
   * create CimJobStepDE
   * 
   * initial attribute objectClass, ibm-msysStartDateTime,
   * ibm-msysEndDateTime and job state are set
   * 
   * @param stepName - name of step
   * @param jobDN    - dn of job to add step to
   * 
   * @throws CimException
   */
  public CimJobStepDE(String stepName,  // step name  
  										String jobDN)     // dn of the job
                       throws CimException {
		/*
		 * NLS_ENABLE 
		 * NLS_MESSAGEFORMAT_ALL
		 */ 

	  
    super(CimJobStepDE.generateJobStepDN(stepName,jobDN),true);
    // Marks the entry as a job step; getJobStepsOfJob finds steps by this object class.
    setAttribute("objectClass", "ibm-msysJobStep");
    // set initial attributes
    setAttribute("ibm-msysStartDateTime", CimUtil.getLdapDateTime());
    // The end time starts equal to the start time so both attributes exist from creation.
    setAttribute("ibm-msysEndDateTime", CimUtil.getLdapDateTime());
    // -1 is JOB_NOT_STARTED, the only state besides 8 that checkJobStartConditions lets through.
    setJobState(-1); // not started   
  }
  
  
  
  /**
   * generate jobstep dn from jobDN and stepName
   * @param stepName
   * @param jobDN
   * @return dn of the job step
   */
  private static String generateJobStepDN(String stepName,  // step name  
  														 				String jobDN) {   // dn of the job
  	String rdn = "ibm-msysStepName="+stepName;
  	
  	// Example: step S1 and job DN cn=J1,o=x give ibm-msysStepName=S1,cn=J1,o=x.
  	return rdn+","+jobDN;
  }
 
  /**
   * create instance of CimJobStepDE for given JobStepName.
   * @param stepName
   * @param jobDN
   * @param dirAccess interface to the LDAP
   * @throws CimException on unknown job
   */
  public CimJobStepDE(String stepName,  // step name  
													String jobDN,     // dn of the job
	                CimDirectoryAccess dirAccess) // interface to LDAP
	  						  throws CimException {
		/*
		 * NLS_ENABLE 
		 * NLS_MESSAGEFORMAT_ALL
		 */ 

	 
		super(CimJobStepDE.generateJobStepDN(stepName,jobDN),dirAccess);
  }

  
  /**
   * Return flag indicating Manual action exist
   * @return boolean flag manual actions exist
   */
  public boolean manualActionsExist() {
    return getBooleanAttribute("ibm-msysManualActionsExist");
  }
  
  
  /**
   * @return JobId
   */
  public String getJobId() throws CimException {
    // The job id is not a separate attribute; it is parsed out of binProperty on every call and is
    // null if no JobId entry exists.
    return getProperties().getProperty("JobId");
  }
  
  
  /**
   * set state of attribute to state
   * 
   * @param state - state to set
   */
 public void setJobState(int state) {
   String MN = "setJobState";
    
    // The state is the raw notification type and shares the attribute ibm-msysReturnCode.
    setAttribute("ibm-msysReturnCode", state); // NLS_ENABLE_LINE
   
    if (CimExtendedTrace.cvTrcLvl) {
      String jobId;
      try {
        // getJobId can throw while parsing binProperty; the trace then shows ??? so setting the
        // state never fails because of tracing.
        jobId = this.getJobId();
      } catch (CimException e) {
        jobId = "???";  
      }
      cvTrace.information("Set state for job '" + jobId   // NLS_ENABLE_LINE
                            + "' to '" + state + "'",     // NLS_ENABLE_LINE
                          cvCN, MN);
    }
    
    return;
  }
  
  
  /**
   * get state of Job
   * @return int job state, -1 if the stored value is not a number
   */
  public int getJobState() {

    int rc;
    
    try {
      rc = getIntAttribute("ibm-msysReturnCode"); // NLS_ENABLE_LINE
    } 
    catch (NumberFormatException numex) {
      // A non-numeric value reads the same as not started.
      rc = -1;  // treat as not started
    }
   
    
    return rc;
  }
 
 
  /**
   * set CimException data to cimEx.
   * 
   * if cimException is null, then ibm-msysStepInfo is removed
   *
   * @param cimEx exception to fill info for
   */
  public void setException(CimException cimEx) {
    
    if (cimEx != null) {
      CimMessage cimMsg = cimEx.getCimMessage();
      // MAX_CIMEXCEPTION_LENGTH (16000) is passed as the length bound for the stored text.
      String compoundMsg = cimMsg.toString(MAX_CIMEXCEPTION_LENGTH);
      setAttribute("ibm-msysStepInfo",  // NLS_ENABLE_LINE
                   compoundMsg);        
    } 
    else {
      // Null removes step info from an earlier run; reset relies on this.
      removeAttribute("ibm-msysStepInfo"); // NLS_ENABLE_LINE
    }
  }
  
  /**
   * return CimException as set as attribute ibm-msysStepInfo 
   * 
   * @return CimException, null pointer if no exception info found  
   */
  public CimException getException() {
   CimException cex = null;
   
   // check whether details of exception exists
   String cexInfo = getAttribute("ibm-msysStepInfo"); // NLS_ENABLE_LINE
   // An empty attribute counts as missing; only the message text is rebuilt, not the original
   // exception.
   if (cexInfo != null && !cexInfo.equals("")) { //  NLS_ENABLE_LINE
     CimMessage cimMsg = new CimMessage(cexInfo);
     cex = new CimException(cimMsg);
   }
   
   return cex;
  }
  
  
  /**
   * set properties to JobStepDE
   * 
   * Property values must be convertible to a String. 
   * 
   * @param properties - Properties to set
   */
  public void setProperties(Properties properties) {

    // Each property with a String value becomes one binProperty value in keyword='value' form,
    // which getProperties parses back.
    for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
      String key = (String) e.nextElement();
      String value = properties.getProperty(key);
      // Properties.getProperty returns null for a value that is not a String, so such entries are
      // skipped, as the method doc says.
      if (value != null) {
        CimKeywordValue keywordValue = new CimKeywordValue(key, value);
        addAttributeValue("binProperty", keywordValue.toString()); // NLS_ENABLE_LINE
      } // else: ignore - see method doc
    } // for all properties do...

    return;
  } 
 
  
  /**
   * get properties stored as binProperties in JobStepDE
   * 
   * The PropertyNames are encoded using keyword='value' style.
   * 
   * @return properties
   * @throws CimException
   */
  public Properties getProperties() throws CimException {

    String[] propertyArray = getMultiValueAttribute("binProperty"); // NLS_ENABLE_LINE
 
    Properties properties = new Properties();
    for (int i = 0; i < propertyArray.length; i++) {
      String entry = propertyArray[i];
      if (entry != null) {
        try {
          // An entry that does not parse is dropped, so one bad value hides only its own property
          // and the rest are still returned.
          CimKeywordValue keywordValue = new CimKeywordValue(entry);
          // If the same keyword occurs in more than one binProperty value, the one read last wins.
          properties.setProperty(keywordValue.getKeyword(),
                                 keywordValue.getValue());
        } catch (CimException e) {
          // ignore not convertable entries
        }
      }
    }

    return properties;
  }
  
  
  /**
   * update jobStep elements from notification and store them in the directory
   * 
   * @param notificationType - type of notification for this step 
   * @param jobProperties - properties of notification for this step 
   * @param cex - exception of notification for this step
   * @param dirAccess  interface to LDAP
   * 
   * @throws CimException
   */
  public void updateByNotification(int notificationType,
  																 Properties jobProperties,
                                   CimException cex,
                                   CimDirectoryAccess dirAccess) throws CimException {
    String MN = "updateByNotification";
    
    if (CimExtendedTrace.cvTrcLvl) {
      System.out.println("CimJobStepDE.cvTrace=" + cvTrace); // NLS_ENABLE_LINE  
      System.out.println("CimExtendedTrace.getIndentString()='" // NLS_ENABLE_LINE
                         + CimExtendedTrace.getIndentString() + "'"); // NLS_ENABLE_LINE
                          
      cvTrace.externalCall(CimExtendedTrace.getIndentString()   
        + "notificationType=" + notificationType                // NLS_ENABLE_LINE
        + CimExtendedTrace.getIndentString()                    
        + "jobProperties=" + jobProperties                      // NLS_ENABLE_LINE
        + CimExtendedTrace.getIndentString()                    
        + "cex=" + cex, true, cvCN, MN);                        // NLS_ENABLE_LINE
    }
 
    // set the job state and reason
    setJobState(notificationType);     // NLS_ENABLE_LINE  
    
    String actTime = CimUtil.getLdapDateTime();	 
    // Notification types are the state codes; 1 (started) sets the end time equal to the start
    // time, replacing an end time left by an earlier run.
    if (notificationType==1) {  // job started
      // set job start time
      setAttribute("ibm-msysStartDateTime", actTime); // NLS_ENABLE_LINE
      setAttribute("ibm-msysEndDateTime", actTime); // NLS_ENABLE_LINE
    }
    else 
      if (notificationType==3) {  // job ended
        // set job end time
        setAttribute("ibm-msysEndDateTime", actTime); // NLS_ENABLE_LINE
        
        // if is last step for this host set LogFile and ManualActionExist
        String logFileName = (String) jobProperties.get("LogFileName"); // NLS_ENABLE_LINE
        // Without LogFileName any log file from an earlier run is removed.
        if (logFileName != null) {
          setAttribute("ibm-msysLogFile", logFileName); // NLS_ENABLE_LINE
        } 
        else {
          removeAttribute("ibm-msysLogFile"); // NLS_ENABLE_LINE
        }  
      
        // set manual process if defined
        String sManualActionsExist = (String) jobProperties.get("ManualActionsExist"); // NLS_ENABLE_LINE
        // Boolean.valueOf gives false for null and for any text other than true in any case, so a
        // missing entry clears the flag.
        boolean bManualActionsExist = Boolean.valueOf(sManualActionsExist).booleanValue();		
        setAttribute("ibm-msysManualActionsExist", bManualActionsExist); // NLS_ENABLE_LINE 
      }

    // store exception for jobStep
    setException(cex);
    // The step is written before the job set is updated, so it is already stored if that update
    // throws.
    updateToDirectory(dirAccess); 
    
    // update the jobSet information for this Job
    CimJobSetDE jobSetDE = getJobSetDE(dirAccess); 
    // Without a job set only the step is updated.
    if (jobSetDE != null) {
      jobSetDE.updateStateByNotification( 
      		notificationType,
      		jobProperties, 
      		cex,
      		dirAccess);
    }
  
    return;
  }
  

  /**
   * reset instance of jobStepDE
   * @param dirAccess
   * @throws CimException
   */
  public void reset(CimDirectoryAccess dirAccess) throws CimException {
  	
    // delete JESId from job for next submissions of this job
    CimDirectoryElement jobDE = getJobDE(dirAccess);
    // The JES id is cleared on the job entry, which is written at once, separately from the step,
    // so this stays even if the step update below fails.
    jobDE.setAttribute("ibm-msysJesId", null); // NLS_ENABLE_LINE
    jobDE.updateToDirectory(dirAccess);
      
    // reset Stepdata
    setAttribute("ibm-msysStartDateTime", null);     // NLS_ENABLE_LINE
    setAttribute("ibm-msysEndDateTime", null);       // NLS_ENABLE_LINE
    setException(null);
    setJobState(-1); // not started                    // NLS_ENABLE_LINE  
    // All reset step changes are written in this one update.
    updateToDirectory(dirAccess); 
  }
  
  
  /**
   * get JobSetDE this Job belongs to
   * 
   * @param dirAccess Interface to LDAP
   * 
   * @return CimJobSetDE of this JobStepDE
   * @throws CimException
   * 
   */
  public CimJobSetDE getJobSetDE(CimDirectoryAccess dirAccess) throws CimException {
 
    CimJobSetDE jobSetDE = null;
    
  	// get job set DN from the job of this step
    String jobSetDN = getJobDE(dirAccess).getAttribute("ibm-msysJobSetPtr"); // NLS_ENABLE_LINE
    
    if (jobSetDN != null) {
      try {
        // A failed lookup is traced and passed on to the caller; null is returned only when the
        // job has no job set.
        jobSetDE = CimJobSetDE.getJobSetByDN(jobSetDN, dirAccess); 
      }
      catch (CimException e) {
        // could not find jobset, is that wrong ?
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.traceException(e);
        }
        throw e;
      }
    }
    
    return jobSetDE;
  }

  
  /**
   * get JobDE info for this step
   * 
   * @param dirAccess Interface to LDAP
   * 
   * @return JobDE 
   * @throws CimException
   */
  public CimDirectoryElement getJobDE(CimDirectoryAccess dirAccess) throws CimException {

  	// get job DN for this step
    String jobDN = new CimDN(getName()).removeLeftRDN();

    // Dropping the leftmost RDN of the step DN gives the job DN, e.g.
    // ibm-msysStepName=S1,cn=J1,o=x becomes cn=J1,o=x.
    CimDirectoryElement jobDE = new CimDirectoryElement(jobDN);
    // The job entry is read from the directory again on every call; nothing is cached.
    jobDE.updateFromDirectory(dirAccess);
    
  	return jobDE;
  }
  
  
  /**
   * return exploiterDN of Job step
   * 
   * @return exploiterDN of this Job step
   * 
   * @throws CimException
   */
  public String getExploiterDN() throws CimException {
    final String MN = "getExploiterDN";
    
    String exploiterDN = null;
    
    // get configDN passed to job at runtime
    String copiedCfgDN = getProperties().getProperty("ConfigDN0"); // NLS_ENABLE_LINE
    
    // Only ConfigDN0 is used; the exploiter is the parent of that configuration entry, e.g.
    // cn=cfg,cn=exp,o=x gives cn=exp,o=x.
    if (copiedCfgDN != null) {
    try {
      // convert DN and remove leftRDN
      CimDN cfgDN = new CimDN(copiedCfgDN);
      exploiterDN = cfgDN.removeLeftRDN();
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.information("get exploiter from copied configuration DN:" // NLS_ENABLE_LINE
                          + CimExtendedTrace.getIndentString()
                          + "Configuration DN: " + copiedCfgDN  // NLS_ENABLE_LINE
                          + CimExtendedTrace.getIndentString()
                          + "Exploiter DN: " + exploiterDN, // NLS_ENABLE_LINE
                          cvCN, MN);
      }     
    }
    catch (CimException e) {
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.diagnostic("*** error ***  Exception when removing left RDN" // NLS_ENABLE_LINE
                            + " from "+ copiedCfgDN, cvCN, MN); // NLS_ENABLE_LINE
      }
      cvTrace.traceException(e);
      // A DN that fails to convert yields null, as a missing property does.
      exploiterDN = null;
    }
    }
    
    return exploiterDN;
  }
  
 
  /**
   * return supporterDNs of Job step
   * 
   * @return supporterDNs of this Job step
   * 
   * @throws CimException
   */
  public String[] getSupporterDNs() throws CimException {
    final String MN = "getSupporterDNs";
    
    final String supporterConfigDNPrefix = "SupporterConfigDN"; // NLS_ENABLE_LINE
    // A HashSet keeps each supporter DN once, so two configuration DNs under the same parent give
    // one result; the order of the returned array is not fixed.
    Set supporter = new HashSet();
    
    // get configDN passed to job at runtime
    Properties jobProperties = getProperties();
    
    // Keys SupporterConfigDN0, SupporterConfigDN1 and so on are read until the first missing
    // index, so a gap ends the scan: with no SupporterConfigDN1, SupporterConfigDN2 is never read.
    int i = 0;
    String supporterCfgDN = jobProperties.getProperty(supporterConfigDNPrefix+i);
    while (supporterCfgDN != null) {
      try {
        
        // convert DN and remove leftRDN
        CimDN cfgDN = new CimDN(supporterCfgDN);
        String supporterDN = cfgDN.removeLeftRDN();
        
        supporter.add(supporterDN);
        
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.information("get supporter from configuration DN:" // NLS_ENABLE_LINE
                            + CimExtendedTrace.getIndentString()
                            + "Configuration DN: " + supporterCfgDN       // NLS_ENABLE_LINE
                            + CimExtendedTrace.getIndentString()
                            + "Supporter DN: " + supporterDN, // NLS_ENABLE_LINE
                              cvCN, MN);
        }     
      }
      catch (CimException e) {
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.diagnostic("*** error ***  Exception when removing left RDN" // NLS_ENABLE_LINE               
                              + " from "+ supporterCfgDN, cvCN, MN); // NLS_ENABLE_LINE
        }
        cvTrace.traceException(e);
      }
      // The index moves on even after a DN that fails to convert, so one bad entry is skipped
      // without ending the scan.
      i++;
      supporterCfgDN = jobProperties.getProperty(supporterConfigDNPrefix+i);
    }
    
    String[] supporterDNs = new String[supporter.size()];
    
    supporter.toArray(supporterDNs);
    
    return supporterDNs;
  }
  

  /**
   * get all JobSteps of specific Job
   * 
   * @param jobDN - dn of job to search steps for
   * @param dirAccess - interface to connected DirServer
   *  
   * @return Vector with all jobsteps as JobStepDE
   * 
   * @throws CimException
   */
  public static Vector getJobStepsOfJob(String jobDN,
  																      CimDirectoryAccess dirAccess)
                                              throws CimException {
    final String MN = "getJobStepsOfJob";

    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("jobDN: " + jobDN    // NLS_ENABLE_LINE
                             + " ;  dirAccess: " + dirAccess, //  NLS_ENABLE_LINE
                           true, cvCN, MN);
    }
    
    String objectClass = "ibm-msysJobStep"; // NLS_ENABLE_LINE
    
    // No matching entries give an empty vector.
    Vector jobStepVector = new Vector(1);

    try {
      // only search a single leaf 
      NamingEnumeration stepNamingEnum = dirAccess.searchClassInDNLevel(jobDN, objectClass);

      while (stepNamingEnum.hasMore()) {
        SearchResult sr = (SearchResult) stepNamingEnum.next();
        CimJobStepDE jobStep = new CimJobStepDE(sr, jobDN);
        jobStepVector.addElement(jobStep);
      }
    } catch (NamingException nex) {
      // Directory errors become CIMS0005 with the job DN and message; a CimException passes
      // through unchanged.
      throw getExceptionFactory().newCimException("CIMS0005"  // NLS_ENABLE_LINE
                                         , jobDN
                                         , nex.getMessage());
    } catch (CimException cimex) {
      throw cimex;
    }

    
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("jobStepVector: " + jobStepVector, false, cvCN, MN); //  NLS_ENABLE_LINE
    }
    
    return jobStepVector;
  }

  
  /**
   * Check preconditions for job start
   * @param sysname - systemname job runs on
   * @param jobProperties - Job properties to start
   * @return boolean - true if job was cancelled
   * @throws CimException
   */
  public static boolean checkJobStartConditions(String sysname, 
  																						  	Properties jobProperties) 
  																							throws CimException {
    final String MN = "checkJobStartConditions";
    
    // analyze job state to check for cancellation notification 
    boolean cancelled = false;
   
    String jobDN = jobProperties.getProperty("JobDN");  // NLS_ENABLE_LINE
    String stepName = jobProperties.getProperty("StepName"); // NLS_ENABLE_LINE

    CimDirectoryAccess dirAccess = CimJobNotification.createDirectoryAccess(jobProperties);
    CimJobStepDE jobStepDE = new CimJobStepDE(stepName,jobDN,dirAccess);
    CimDirectoryElement jobDE = jobStepDE.getJobDE(dirAccess);
    
    int jobState = jobStepDE.getJobState();
   // State 8 (JOB_CANCELLED) returns true without throwing and skips every other check, so the
   // caller can stop quietly.
   if (jobState == 8) {  // job cancelled
    cancelled = true;
   }
   else {
    // job was not cancelled
    
    // has the job jet been started or ended ?
    if (jobStepDE.getJobState() != -1) {  // not "not started"
      // start has already happened earlier
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.diagnostic("Job " + jobStepDE.getJobId()  // NLS_ENABLE_LINE
                        + " was cancelled or started earlier. " // NLS_ENABLE_LINE?
                        + "Job state: " + getStateString(jobStepDE.getJobState()), // NLS_ENABLE_LINE
                        cvCN, MN);
      }
      // Any state other than -1 and 8 means the step was started before; CIMS0055 carries the JES
      // id, job id and state.
      String[] fillins = new  String[] {jobDE.getAttribute("ibm-msysJesId"),  // NLS_ENABLE_LINE
                                        jobStepDE.getJobId(),   
                                        Integer.toString(jobStepDE.getJobState())}; // NLS_ENABLE_LINE
      throw getExceptionFactory().newCimException("CIMS0055"  // NLS_ENABLE_LINE
                                          , fillins);
    }
            
    // check whether sysname for which detector was created is the same as sysname for which job was
    // generated !!!
    // takecare for testcase with DummySystemName as dummy system
		String targetSysName = jobStepDE.getProperties().getProperty("DrvSystemName");  // NLS_ENABLE_LINE
    // The system check is skipped when sysname is null; names compare ignoring case, and a target
    // of exactly MSYSDUMMYSYSTEM is accepted on any system.
    if (sysname != null
    && !(targetSysName.equalsIgnoreCase(sysname))
    && !(targetSysName.equals("MSYSDUMMYSYSTEM"))) {	// NLS_ENABLE_LINE	     
      if (CimExtendedTrace.cvTrcLvl) {
       cvTrace.diagnostic("Invalid system. Job runs on " + sysname + " but" // NLS_ENABLE_LINE
                       + " is generated for " + targetSysName, cvCN, MN); // NLS_ENABLE_LINE
      }
      String[] fillins = new  String[] {jobDE.getAttribute("ibm-msysJesId"),  // NLS_ENABLE_LINE
                                        sysname,                          
                                        targetSysName};  // NLS_ENABLE_LINE
      throw getExceptionFactory().newCimException("CIMS0056"  // NLS_ENABLE_LINE
                                          , fillins);
    }
 
    // all conditions ok to start job
    
    CimJobSetDE jobSetDE = jobStepDE.getJobSetDE(dirAccess);    
    // The sequence check runs only for jobs that belong to a job set, and may throw to block the
    // start.
    if (jobSetDE != null) { // check whether sequence to enable job is ok
      jobSetDE.checkJobSetSequence(jobStepDE, dirAccess);
    }
    
   } //else job not cancelled
    
   
   // False means every start condition passed.
   return cancelled;
  }
 
  
  /**
   * check whether all specified jobSteps have completed in terms of state.
   * 
   * @param jobSteps - JobSteps to check
   * @return boolean - true if the state of all steps is at least JOB_ENDED 
   * @throws CimException
   */
  public static boolean isJobCompleted(Vector jobSteps) throws CimException {
    boolean complete = true;
    
    for (int i=0; i<jobSteps.size(); i++) {
      CimJobStepDE jobStepDE = (CimJobStepDE) jobSteps.elementAt(i);
      // States below 3 are not ended; -1 counts as incomplete while 8 counts as complete. An empty
      // vector gives true.
      if (jobStepDE.getJobState() < 3) {  // below JOB_ENDED
        complete = false;
        break;
      }
    }
    
    return complete;
  }
 
  
  /**
   * check whether job is last notification in this detector turn for job
   *  
   * @param jobProperties of caller
   * @param jobSteps - JobSteps of all other hosts - if any exist
   * @return boolean - true if current is the last notification in this turn
   * @throws CimException
   */
  public static boolean isLastJobNotification(Properties jobProperties,
                                              CimJobStepDE[] jobSteps) 
                                            throws CimException {
    boolean isLastNotification = true;
    
    String notificationJobId = jobProperties.getProperty("JobId"); // NLS_ENABLE_LINE
    // Steps are matched by JobId, so a step with the same JobId as the notification is ignored
    // whatever its state; an empty array gives true.
    for (int i=0; i<jobSteps.length; i++) {
      CimJobStepDE jobStepDE = jobSteps[i];
      
      String otherJobId = jobStepDE.getProperties().getProperty("JobId"); // NLS_ENABLE_LINE
      int otherJobState = jobStepDE.getJobState();
      
      // check for another job step that has not yet ended and been processed
      if (!notificationJobId.equals(otherJobId)
      && otherJobState != 4) {  // JOB_ENDED_AND_PROCESSED
        isLastNotification = false;
        break;
      }
    }
    
    return isLastNotification;
  }
 

  /**
   * check whether jobSteps are processed
   * @param userIsTaskOwner flag if userTask for user
   * @param jobSteps - JobSteps to check
   * @return boolean - true if job notification is processed
   * @throws CimException
   */
  public static boolean isJobNotificationProcessed(boolean userIsTaskOwner,
  																								 CimJobStepDE[] jobSteps) 
                                            throws CimException {
    boolean isJobNotificationProcessed = true;
     
    int compareState;
    // A task owner waits for state 4, others only for 3; state 8 passes both, and an empty array
    // gives true.
    if (userIsTaskOwner) {
      compareState = 4;  // JOB_ENDED_AND_PROCESSED
    }
    else {
      compareState = 3;  // JOB_ENDED
    } 
    
    // check processing state of all known and interested processes
    for (int i=0; i<jobSteps.length; i++) {
      CimJobStepDE jobStepDE = jobSteps[i];
      if (jobStepDE.getJobState() < compareState) {
        isJobNotificationProcessed = false;
        break;
      }
    }
    
    return isJobNotificationProcessed;
  }
  

  /**
   * return the state string for a state, helps for viewing the saved jobstep in a ldif Dump
   * @param state - state
   * @return String for state
   */
  public static String getStateString(int state) {
    String stateString;
    switch (state) {
    // These codes match those set by notifications; any other value, such as 0 or 5 to 7, falls to
    // the default text.
    case -1:
      stateString = "JOB_NOT_STARTED";  // NLS_ENABLE_LINE
      break;
    case 1:
      stateString = "JOB_STARTED";   // NLS_ENABLE_LINE
      break;
    case 2:
      stateString = "JOB_RUNNING";   // NLS_ENABLE_LINE
      break;
    case 3:
      stateString = "JOB_ENDED";   // NLS_ENABLE_LINE
      break;
    case 4:
      stateString = "JOB_ENDED_AND_PROCESSED";   // NLS_ENABLE_LINE
      break;
    case 8:  
      stateString = "JOB_CANCELLED";   // NLS_ENABLE_LINE
      break;
    default:
      stateString = "*** undefined state "    // NLS_ENABLE_LINE
        + state + " ***";  // NLS_ENABLE_LINE
    }  
    return stateString;
  }
  

  ////////////////////////////
  // Message exception helper
  ////////////////////////////

  private static final String cvMessagelanguageCountry = null;	


  /**
    CimExceptionFactory
  */
  private static CimExceptionFactory cvExceptionFactory = null;

  /**
  * Method getExceptionFactory
  * @return exception factory
  */
  private static CimExceptionFactory getExceptionFactory()   // NLS_MESSAGEFORMAT_EXC
    throws CimException {

    // The factory is built on first use and reused afterwards.
    if (cvExceptionFactory == null) {
      cvExceptionFactory = new CimExceptionFactory(cvMessageCatalogName,
																									 cvMessageCatalogPath,
																									 cvMessagelanguageCountry);
    }

    return cvExceptionFactory;

  }
}
