package com.ibm.cim.workplace;

import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.opnav.UIServicesException;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.jobsubmission.CimHostTask;
import com.ibm.cim.jobsubmission.CimJob;
import com.ibm.cim.jobsubmission.common.CimJobSetDE;
import com.ibm.cim.jobsubmission.common.CimJobStepDE;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.ui.CimUITools;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

public class CimResJobSet extends CimResource implements CimHostTask {
    static final String cvCopyRight = "\nLicensed Materials - Property of Example\n5694-A01\n(C) Copyright Example Corp. 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";    
    
    private static final String cvCN = "CimResJobSet";
    private static String[] cvPossibleTasks = {"tJobBrowser", "tDelete"};

    private CimJobNotificationAdapter ivNotificationListener;  // for HostTask

    /**
     * contains entries of type CimJob
     */
    private List ivJobs = new ArrayList();

    
    static CimResJobSet createJobSet(CimResImage img, boolean notify)
            throws CimException {

        final String MN = "createJobSet";
        
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("img=" + img, true, cvCN, MN);

        // get data needed to create the job set        
        CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        CimResUser user = (CimResUser)CimContext.get("USER");
        CimResource parent = (CimResource)CimContext.get("ROOT_RESOURCE");
        
        // create the job set DE
        CimJobSetDE jobSetDE = new CimJobSetDE(img.getDN(), user.getDN());
        
        // create the job set resource
        CimResJobSet jobSet = (CimResJobSet)CimResourceFactory.createResource(jobSetDE, parent, true, false);

        // add the job set resource to directory
        jobSet.addToDirectory(notify);	
            
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("jobSet=" + jobSet, false, cvCN, MN);

        return jobSet;
    }


    /**
     * Retrieves the active job set of the specified image.
     *
     * @param   img  the image whose active job set is looked up
     *
     * @return  the active job set of the specified image,
     *          or null, if such a job set does not exist
     */
    public static CimResJobSet getActiveJobSet(CimResImage img)
            throws CimException {
               
        CimResJobSet jobSet = null;
        
        CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");

        // Null means the image has no active job set, and null is returned.
        CimJobSetDE jobSetDE = CimJobSetDE.getActiveJobSetOfImage(img.getDN(), dirAccess);
        if (jobSetDE != null) {
            jobSet = getJobSetFromDE(jobSetDE);
        }

        return jobSet;
    }
    
    
    CimResJobSet(SearchResult searchResult, CimResource parent) {
        super(searchResult, parent);
        
        final String MN = "<init>";

        // convert to jobset DE
        CimDirectoryElement dirElement = getCimDirectoryElement();
        // A failed conversion is only traced, so construction from a search result always
        // completes.
        try {
            dirElement = new CimJobSetDE(dirElement);
            setCimDirectoryElement(dirElement);
        } catch (CimException e) {
            if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("*** Error ***: Unable to create a CimJobSetDE " +
                    "object from a corresponding CimDirectoryElement.", cvCN, MN);
            if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(e);
        }
        
        setName(getAttribute("ibm-msysJobSetId"));
        
        // This loads the jobs the set points to into ivJobs.
        try {
            // init jobs from directory
            refreshFromDirectory();
        } catch (CimException e) {
            // this exception is expected, if a job set is just created and
            // not all jobs were added yet.
            // Anyway, trace it.
            if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("refreshFromDirectory() threw the following exception. " + 
                    CimExtendedTrace.getIndentString() +
                    "If the job set is in the process of being created, THIS EXCEPTION IS EXPECTED!", cvCN, MN);
            if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(e);
        }
    }

    
    /**
     * Retrieves the CimResJobSet that belongs to the CimJobSetDE from the
     * resource tree instead of creating a new one.
     */
    public static CimResJobSet getJobSetFromDE(CimJobSetDE jobSetDE) {
        CimResource parent = (CimResource)CimContext.get("ROOT_RESOURCE");
        String jobSetId = jobSetDE.getAttribute("ibm-msysJobSetId");
        CimResJobSet jobSet = (CimResJobSet)parent.getContainedWithName("ibm-msysJobSet", jobSetId);
        return jobSet;
    }

    
    public CimJobSetDE getJobSetDE() {
        // The cast relies on the constructor having replaced the element with a CimJobSetDE.
        return (CimJobSetDE)getCimDirectoryElement();
    }
    
    
    /**
     * @return a copy of the jobs
     */
    public List getJobs() {
        List jobs = (List)((ArrayList)ivJobs).clone();
        return jobs;
    }
    

    public boolean addJob(CimJob job, int sequenceNumber, boolean notify) throws CimException {
        
        final String MN = "addJob";
        
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("job=" + job, true, cvCN, MN);        
        
        boolean added = false;
        
        // Jobs can only be added in states 0 and 1. Otherwise nothing changes and false is
        // returned.
        if (canJobBeAdded()) {
            CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
    
            CimDirectoryElement jobDE =  job.getDirectoryElement();
            
            // synchronize, so that the job list is not changed
            // while the job is only half added.
            synchronized (ivJobs) {
                // add job pointer to job set and vice versa
                job.setJobset(getDN());
                // The set's pointer and sequence are added to the set entry in memory. They reach
                // the directory only with the update below.
                addPointersToJob(jobDE, sequenceNumber);
                // update set to directory 
                try {
                    // The job joins ivJobs only after the set update succeeds. On failure, both
                    // pointers are removed, the job entry is written back, and the exception is
                    // rethrown with ivJobs unchanged.
                    updateToDirectory(notify);
                } catch (CimException e) {
                    // immediate rollback:
                    // if the jobset could not be updated, don't change the job either.
                    removeAttributeValue("ibm-msysJobPtr", jobDE.getName());
                    removeAttributeValue("ibm-msysJobSequence",
                            new CimKeywordValue(jobDE.getAttribute("ibm-msysJobId"),
                                                (new Integer(sequenceNumber)).toString()).toString());
                    jobDE.removeAttribute("ibm-msysJobSetPtr");
                    jobDE.updateToDirectory(dirAccess);
                    throw e;
                }
                
                // in memory
                ivJobs.add(job);
                added = true;
            }
        }
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("added=" + added, false, cvCN, MN);
        return added;
    }
        
    
    private void addPointersToJob(CimDirectoryElement jobDE, int sequenceNumber) {
        // add job pointer to job set
        addAttributeValue("ibm-msysJobPtr", jobDE.getName());
        // add job sequence to job set
        jobDE.getAttribute("ibm-msysJobId");
        // The sequence is stored as a keyword value keyed by the job id, with the number in
        // decimal text, e.g. sequence 3 becomes "3".
        CimKeywordValue keywordValue = new CimKeywordValue(jobDE.getAttribute("ibm-msysJobId"), 
                                                           (new Integer(sequenceNumber)).toString());
        addAttributeValue("ibm-msysJobSequence", keywordValue.toString());
    }
    
    
    /**
     * Checks if at least one of the specified update contexts is not yet handled
     * by a generated job of this job set and the user is authorized for it.
     * 
     * @param   updateContexts   vector of CimUpdateContext
     * 
     * @return  true, if a job can be generated for this job set
     */
    public boolean canJobBeGenerated(Vector updateContexts) throws CimException {
        
        final String MN = "canJobBeGenerated";        
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("updateContexts=" + updateContexts, true, cvCN, MN);
        
        boolean canGenerate = false;
        
        if (updateContexts != null) {
            Set jobSupporterCfgs = getSupporterCfgsOfGeneratedJobs();
    
            // The first context that is not a hidden service, is authorized, and whose
            // configuration has no generated job decides true. A null or empty vector gives false.
            for (int i=0; i<updateContexts.size(); i++) {
                CimUpdateContext uc = (CimUpdateContext)updateContexts.elementAt(i);
                if (!uc.isHiddenService()) {
                    CimResConfiguration persCfg = uc.getConfiguration();
                    if (!jobSupporterCfgs.contains(persCfg) && uc.isAuthorized()) {
                        canGenerate = true;
                        if (CimExtendedTrace.cvTrcLvl) cvTrace.information("At least update context " + uc + 
                                                                           " is not yet handled by a" +
                                                                           " generated job and user is authorized" +
                                                                           " => User can generate jobs.",
                                                                           cvCN, MN);
                        break;
                    }
                }
                else {
                    if (CimExtendedTrace.cvTrcLvl) cvTrace.information("Update context " + uc + " is not considered" +
                                                                       " because it is a hidden service.",
                                                                       cvCN, MN);
                }
            }
        }
    
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("canGenerate=" + canGenerate, false, cvCN, MN);    
        return canGenerate;
    }
    
    
    /**
     * Manages the state of the job set.
     * The set state is moved from state 0 to generation complete (1), if every update context
     * of the bind configurations that is not a hidden service and whose commit request
     * is still open is handled by a generated job.
     * 
     * @param   notify  if set, notification is sent to listeners
     * 
     * @return  true, if job set is now in state generation complete
     */
    public boolean checkAndSetGenerationComplete(boolean notify) throws CimException {
        
        final String MN = "checkAndSetGenerationComplete";
            
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("-", true, cvCN, MN);
        
        boolean canTransfer = false;
        
        // Only states 0 and 1 are checked. From any later state this returns false without looking
        // at the contexts.
        if (canJobBeAdded()) {
            getImage();
            CimResBindConfiguration[] bcs = getBindConfigurations();
            List allUpdateContexts = new ArrayList();
            
            for (int i=0; i<bcs.length; i++) {
                CimResBindConfiguration bc = bcs[i];
                CimResService exploiter = (CimResService)bc.locateCOPIEDConfiguration().getParent();
                Vector updateContexts = bc.getUpdateContexts(exploiter, 16);
                for (int k=0; k<updateContexts.size(); k++) {
                    CimUpdateContext uc = (CimUpdateContext)updateContexts.elementAt(k);
                    if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.diagnostic(uc + 
                                           CimExtendedTrace.getIndentString() + 
                                           "bind request status: " +
                                           uc.getBindRequestStatus() +  
                                           CimExtendedTrace.getIndentString() + 
                                           "commit request status: " + uc.getCommitRequestStatus(),
                                           cvCN, MN);
                    }
                    int commitRequestStatus = uc.getCommitRequestStatus();
                    // Contexts of hidden services, and contexts whose commit request status is 24
                    // or 22, are never counted, so they can never keep the set from reaching
                    // generation complete.
                    if (!uc.isHiddenService() && 
                       (commitRequestStatus != 24 &&
                        commitRequestStatus != 22)) {
                            allUpdateContexts.add(uc);
                    }
                }
            }
    
            Set jobSupporterCfgs = getSupporterCfgsOfGeneratedJobs();
            // copy constructor:
            // This results in the first added element for duplicates being preserved 
            Set ucs = new HashSet(allUpdateContexts);
    
            // remove elements for all configurations that are handled by a generated job
            for (int i=0; i<allUpdateContexts.size(); i++) {
                CimUpdateContext uc = (CimUpdateContext)allUpdateContexts.get(i);
                CimResConfiguration persCfg = uc.getConfiguration();
                if (jobSupporterCfgs.contains(persCfg)) {
                    ucs.remove(uc);
                }
            }
            
            // With no bind configurations, or only excluded contexts, the set is empty and counts
            // as complete. A set already in state 1 stays there but still reports true.
            if (ucs.isEmpty()) {
                if (getState() == 0) {
                    // move to generation complete
                    setState(1, notify);
                }
                canTransfer = true;
            }
        }
        
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("canTransfer=" + canTransfer + " (state = " 
                                                             + CimJobSetDE.getStateString(this.getState()) + ")",
                                                             false, cvCN, MN);
        return canTransfer;
    }
    
    
    /**
     * Use this method when you want to know, if a job for the specified
     * update context is already in this (generated) job set.
     * 
     * @param   updateContext
     * @return  true, if the specified update context is already tied to
     *          a job in this (generated) job set.
     */
    public boolean isJobGenerated(CimUpdateContext updateContext) throws CimException {
        
        boolean isGenerated = false;

        // A null context is never generated.
        if (updateContext != null) {
            Set jobSupporterCfgs = getSupporterCfgsOfGeneratedJobs();
    
            Iterator iter = jobSupporterCfgs.iterator();
            while (iter.hasNext()) {
                CimResConfiguration pc = (CimResConfiguration)iter.next();
                if (pc.equals(updateContext.getConfiguration())) {
                    isGenerated = true;
                }
            }
            return isGenerated;
        }
        return isGenerated;
    }
    

    /**
     * @return  supporter configurations of all jobs that are generated for this jobset
     */
    private Set getSupporterCfgsOfGeneratedJobs() throws CimException {
        // A HashSet keeps a configuration once even if several steps or jobs name it.
        HashSet resources = new HashSet();

        CimDisciplineSetup setup = (CimDisciplineSetup)getParent();
        
        CimJobStepDE[] jobSteps = getJobSteps();
        for (int i=0; i<jobSteps.length; i++) {
            Properties jobProperties = jobSteps[i].getProperties();
            int k=0;
            // loop through all supporter DNs of the job
            for (String supporterDN=jobProperties.getProperty("SupporterConfigDN" + k); 
                 supporterDN!=null; 
                 supporterDN=jobProperties.getProperty("SupporterConfigDN" + k)) {
                    CimResConfiguration pc = (CimResConfiguration)setup.getContainedWithDNInSubtree(supporterDN);
                    resources.add(pc);
                    k++;
            }
        }
        return resources;
    }


    /**
     * Can a job be added to this job set?
     */
    public boolean canJobBeAdded() {
        boolean canAdd = false;
        int state = getState();
        // Only states 0 and 1 accept new jobs. transfer() moves past them before it submits.
        switch (state) {
        case 0:
        case 1:
            canAdd = true;
            break;
        default:
            canAdd = false;
        }
        return canAdd;
    }
    
    
    /**
     * Submits all jobs that are not yet started or ended with failure to the host
     * and sets the state to transferred.
     */
    public void transfer() throws CimException {
        
        final String MN = "transfer";
        
        // the state may have been modified in LDAP, but not yet in this resource object
        refreshFromDirectory();

        // Transfer is only allowed from generation complete (1). Any other state raises CIMW0662
        // and changes nothing.
        if (getState() == 1) {
            
            // assure that no job becomes part of this jobset anymore
            setState(2);

            CimResUser user = (CimResUser)CimContext.get("USER");
            getJobSetDE().updateUser(user.getDN());

            List jobs = getJobs(); 

            // submit jobs
            for (int i=0; i<jobs.size(); i++) {
                CimJob job = (CimJob)jobs.get(i);
                CimJobStepDE[] steps = job.getJobSteps();
                // check, if there is a step which was not started yet
                // or ended with failure
                boolean transferJob = false;
                for (int k=0; k<steps.length; k++) {
                    CimJobStepDE jobStepDE = steps[k];
                    int jobState = jobStepDE.getJobState();
                    boolean notStarted = (jobState == -1);
                    boolean ended = (jobState == 3);
                    boolean processed = (jobState == 4);
                    boolean failed = (jobStepDE.getException() != null);
                    // A single step that has not started (-1), or that ended (3) or was processed
                    // (4) with an exception, is enough to resubmit the whole job. Jobs whose steps
                    // all ran cleanly are skipped, so a retransfer only resends failed work.
                    if (notStarted || (failed && (ended||processed)) ) {
                        transferJob = true;
                        break;
                    }
                }
                // only submit jobs that were not yet submitted or ended with failure
                if (transferJob) {
                    job.submitJob();
                }
            }
                    
            setAttribute("ibm-msysTransferDateTime", CimUtil.getLdapDateTime());
    
            // last action:
            setState(3);
            
            // open the Jobs HTML unless in development mode
            if (System.getProperty("msys.development.mode") == null) {
                // A failure to show the HTML page is only displayed. The transfer itself is
                // already stored as state 3.
                try {
                    showJobSetContents();
                } catch (CimException e) {
                    CimUITools.displayMessage(null, e, 2, 4);
                }
            }
        }
        else {
            if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("*** warning ***  active job set is not in state GENERATION_COMPLETE but in state " + 
                                                               CimJobSetDE.getStateString(getState()),
                        cvCN, MN);
            String[] fillins = new String[] { this.toString() };
            throw CimContext.createCimException("CIMW0662", fillins);
        }
    }

        
    /**
     * Prepares re-transfer of jobs.
     * Resets all job steps that ended or were processed with an exception.
     * @return true, if at least one job step was reset
     */
    public boolean prepareRetransfer() throws CimException {
        
        final String MN = "prepareRetransfer";
        
        boolean reset = false;
        // Retransfer starts only from state 6. Any other state throws, and no step is touched.
        if (getState() == 6) {
            
            CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");

            CimJobStepDE[] jobSteps = getJobSteps(); 

            //for all job steps...
            for (int i=0; i<jobSteps.length; i++) {
                CimJobStepDE jobStepDE = jobSteps[i];
                int jobState = jobStepDE.getJobState();

                boolean ended = (jobState == 3);
                boolean processed = (jobState == 4);
                boolean failed = (jobStepDE.getException() != null);

                // if the job part failed, reset it
                if (failed && (ended || processed)) {
                    jobStepDE.reset(dirAccess);
                    reset = true;
                }
            }
            boolean todo = CimJobSetDE.toDo;
            
            // Going back to state 1 and clearing the transfer time makes the set eligible for
            // transfer() again. If nothing was reset, the state stays 6 and the method returns
            // false.
            if (reset) {

                setAttribute("ibm-msysTransferDateTime", null);

                // back to generation complete
                setState(1);
            }
            else {
                if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("Job set " + getId() + 
                                                                   " has no job that was reset from state " +
                                                                   "'failed' to 'not started'.", 
                                                                   cvCN, MN);
            }
        }
        else {
            if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("*** warning ***  job set is not in state FINISHED_WITH_FAILURE but in state " + 
                                                               CimJobSetDE.getStateString(getState()),
                                                               cvCN, MN);
            String[] fillins = new String[] { this.getId() };
            throw CimContext.createCimException("Job set " + getId() +  " cannot be retransferred " + 
                                                     "because it did not end with failing jobs.", fillins);
        }
        
        return reset;
    }

    
    public boolean isTransferred() {
        return getJobSetDE().isTransferred();
    }

    
    public boolean isActive() {
        return getJobSetDE().isActive();
    }        


    /**
     * @return  true, if the job set is in state 4 or 5
     */
    public boolean isRunning() {
        boolean running = false;
        int state = getState();
        // Only states 4 and 5 count as running.
        switch (state) {
        case 4:     
        case 5: 
            running = true;
            break;
        default:
            running = false;
        }
        return running;
    }


    public int getState() {
        return getJobSetDE().getState();
    }


    public void setState(int state) throws CimException {
         setState(state, true);
    }

    public void setState(int state, boolean notifyAndRefresh) throws CimException {
        // update without notification; notification is sent below if requested
        CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        getJobSetDE().setState(state);
        // The set is written without notification so listeners are notified at most once, by type
        // 2 just below. With notifyAndRefresh false, only the directory entry changes.
        updateToDirectory(false);
        if (notifyAndRefresh) {        
            sendLdapChangedNotification(2);
            // refresh jobs folder
            CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
            // -> this refreshes the jobs view  
            uiCommon.refreshJobsFolder(true);
        }
    }
    
    
    public CimResImage getImage() {
        CimResImage img;
        img = (CimResImage)getParent().getContainedWithDNInSubtree(
                           getAttribute("ibm-msysImagePtr"));
        return img;
    }


    /**
     * @return the system that belongs indirectly to this job set
     */
    public CimResSystem getSystem() {
        CimResImage img = getImage();
        CimResSystem system = img.getSystem();
        return system;
    }

    
    /**
     * Adds the service as participant to this job set.
     * This is done by adding the essential bind configuration of the service
     * to the job set.
     * 
     * @param    service
     * 
     * @return   true if a new service participates in the job set
     */
    boolean addService(CimResService service) throws CimException {
        // A service counts as participating only once a job step of this set names it as
        // exploiter. Otherwise its essential bind configuration pointer is added and written right
        // away.
        boolean newService = !hasParticipant(service);
        if (newService) {
            CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
            CimResBindConfiguration bc = 
                    service.getProductHome().getEssentialBindConfiguration(getImage().getName(), service);
            // add the bind configuration pointer to the job set
            CimJobSetDE jobSetDE = getJobSetDE();
            jobSetDE.addAttributeValue("ibm-msysBindConfigurationPtr", bc.getDN());
            jobSetDE.updateToDirectory(dirAccess);
        }
        return newService;
    }
    
    
    /**
     * Reads the bind configurations that are added to the job set.
     */
    public CimResBindConfiguration[] getBindConfigurations() throws CimException {
        String[] bcPtrs = getMultiValueAttribute("ibm-msysBindConfigurationPtr");
        CimResource setup =  getParent();
        CimResBindConfiguration[] bcs = new CimResBindConfiguration[bcPtrs.length];

        // The array keeps the order and length of the pointer attribute.
        for (int i=0; i<bcPtrs.length; i++) {
            bcs[i] = (CimResBindConfiguration)setup.getContainedWithDNInSubtree(bcPtrs[i]);
        }
        return bcs;
    }
    
    
    /**
     * @return an array of the participants (services) of this job set
     * <br>(= the exploiters of the job steps).
     */
    public CimResService[] getParticipants() throws CimException {
        // Several steps with the same exploiter yield one participant. Exploiter DNs that do not
        // resolve are left out. The array order is not defined.
        Set participantSet = new HashSet();
        CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
        CimJobStepDE[] jobSteps = getJobSteps();
        for (int i=0; i<jobSteps.length; i++) {
            CimJobStepDE jobStepDE = jobSteps[i];
            String exploiterDN = jobStepDE.getExploiterDN();
            CimResService exploiter = (CimResService)setup.getContainedWithDNInSubtree(exploiterDN);
            if (exploiter != null) {
                participantSet.add(exploiter);
            }
        }
        CimResService[] participants = new CimResService[participantSet.size()];
        participantSet.toArray(participants);
        return participants;
    }

    /**
     * @return true, if the service is the exploiter of a job step of this job set
     */
    public boolean hasParticipant(CimResService service) throws CimException {
        boolean participate = false;
        String serviceDN = service.getDN();

        CimJobStepDE[] jobSteps = getJobSteps();
        for (int i=0; i<jobSteps.length; i++) {
            CimJobStepDE jobStepDE = jobSteps[i];
            String exploiterDN = jobStepDE.getExploiterDN();
            // The service DN is compared exactly with each step's exploiter DN. The first match
            // ends the search.
            if (serviceDN.equals(exploiterDN)) {
                participate = true;
                break;
            }
        }
        return participate;
    }
    
    
    /**
     * @return true, if the service of the bind configuration participates in the job set
     */
    boolean hasParticipant(CimResBindConfiguration bc) throws CimException {
        return hasParticipant((CimResService)bc.locateCOPIEDConfiguration().getParent());
    }

    
    /**
     * Returns the task type that has generated this job (set) or null if there are no jobs in
     * the set yet.
     * 
     * @return the task type for locking of the first job, if jobs were already generated or null
     */
    public String getTaskType() {
        String taskType = null;
        // The task type comes from the first job in memory. With no jobs loaded it is null.
        if (!ivJobs.isEmpty()) {
            CimJob job = (CimJob)ivJobs.get(0);
            String jobContext = job.getDirectoryElement().getAttribute("ibm-msysJobContext");
            taskType = CimTaskFactory.getTaskTypeForLockingFromJobContext(jobContext);
        }
        return taskType;
    }
    
    
    /**
     * Method from HostTask: register a listener with this job set and all of its jobs
     */
    public void setNotificationListener(CimJobNotificationAdapter lstnr) {
        ivNotificationListener = lstnr;
        // The listener is set on the jobs in memory at this moment.
        synchronized(ivJobs) {
            Iterator iter = ivJobs.iterator();
            while (iter.hasNext()) {
                CimJob job = (CimJob)iter.next();
                job.setNotificationListener(lstnr);
            }
        }
    }
    
    
    /**
     * @return the notification listener that has been set via 
     * <br>setNotificationListener()
     */
    public CimJobNotificationAdapter getNotificationListener() {
        return ivNotificationListener;
    }
    

    /**
     * @return directory elements of the steps of this job set, or an empty array if they could not be read.
     */
    public CimJobStepDE[] getJobSteps() {
        CimJobStepDE[] steps = null;
        CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        try {
            // A read failure is only traced, and an empty array is returned.
            steps = getJobSetDE().getJobSteps(dirAccess);
        } catch (CimException e) {
            // only traced, not thrown
            cvTrace.traceException(e);
            steps = new CimJobStepDE[0];
        }
        return steps;
    }
    

    public CimDirectoryElement[] getJobDEs() throws CimException {
        CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        CimDirectoryElement[] jobDEs = getJobSetDE().getJobDEs(dirAccess);
        return jobDEs;
    }
    
    
    String[] getJobIds() throws CimException {
        CimDirectoryElement[] jobDEs = getJobDEs();
        String[] jobIds = new String[jobDEs.length];
        for (int i=0; i<jobDEs.length; i++) {
            jobIds[i] = jobDEs[i].getAttribute("ibm-msysJobId");
        }
        return jobIds;
    }
    
        
    /**
     * @return the user id that belongs to this job set
     */
    public String getOwnerUserId() throws CimException {
        return getUserIdFromUserPtr();
    }

    
    
    public boolean isUserAuthorizedToTransfer(CimResUser user) throws CimException {
        boolean authorized = false;
        CimResService[] participants = getParticipants();
        for (int i=0; i<participants.length; i++) {
            if (user.hasUpdateAuthorizationFor(participants[i])) {
                authorized = true;
                break;
            }
        }
        return authorized;
    }    
        
    
    /**
     * Checks, depending on the states of the other jobs of this job set,
     * if the job notification has to be handled.
     * 
     * @param   notificationType   type of the job notification
     * @param   jobProperties      the properties of the job of the notification
     * @param   cex                the exception of the notified job or null
     * @return  true, if this notification has to be handled 
     */
    public boolean isJobNotificationToBeHandled(int notificationType, Properties jobProperties, CimException cex) throws CimException {
            
        final String MN = "isJobNotificationToBeHandled";
        
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("notificationType=" + notificationType +
                                                             CimExtendedTrace.getIndentString() +
                                                             "jobProperties=" + jobProperties +
                                                             CimExtendedTrace.getIndentString() +
                                                             "cex=" + cex,
                                                             true, cvCN, MN);
        
        // Job states are read fresh from the directory, so the decision reflects notifications
        // already handled by other jobs.
        refreshFromDirectory();

        String notificationJobId = jobProperties.getProperty("JobId");

        boolean otherStarted     = false;
        boolean otherFailed      = false;
        boolean allOtherProcessed = true;
        boolean thisFailed       = (cex != null);
        
        // check the other jobs of the set
        CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        CimJobStepDE[] jobSteps = getJobSetDE().getJobSteps(dirAccess);
        for (int i=0; i<jobSteps.length; i++) {
            CimJobStepDE jobStepDE = jobSteps[i];
            String otherJobId = jobStepDE.getProperties().getProperty("JobId");
            int otherJobState = jobStepDE.getJobState();
            CimException otherException = jobStepDE.getException();

            // The notifying job's own steps are skipped. States -1, 1, 2 and 3 mean not all other
            // jobs are processed; 1 to 4 count as started. A step in state 4 with an exception
            // marks a failure. Any other state leaves all three flags unchanged.
            if (!notificationJobId.equals(otherJobId)) {
                switch (otherJobState) {
                case -1:
                    allOtherProcessed = false;
                    break;
                case 1:
                case 2:
                case 3:
                    otherStarted = true;
                    allOtherProcessed = false;
                    break;
                case 4:
                    otherStarted = true;
                    if (otherException != null) {
                        otherFailed = true;
                    }                
                    break;
                }
            }
        }
        
        if (CimExtendedTrace.cvTrcLvl) 
            cvTrace.information("otherStarted=" + otherStarted     + CimExtendedTrace.getIndentString() +
                                "otherFailed=" + otherFailed      + CimExtendedTrace.getIndentString() +
                                "allOtherProcessed=" + allOtherProcessed,  
                                cvCN, MN);
                        
        boolean handle = false;
        // For example, with type 3 and two other jobs in state 4 without exceptions, the
        // notification is handled. If one other job is in state 2, it is handled only when this
        // job failed. If any other job failed in state 4, it is never handled. Types other than 1,
        // 2 and 3 are never handled.
        switch (notificationType) {
            case 1: 
                // only if no other jobs started yet
                handle = !otherStarted;
                break;
            case 2:
                handle = true;
                break;
            case 3:
                // only if no other job failed before and
                // all other jobs are processed or this job failed
                handle = (!otherFailed && (allOtherProcessed || thisFailed));
                break;
        }
        
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("handle=" + handle, false, cvCN, MN);
        
        return handle;
    }
    
            
    /**
     * @return true, if the job set is completed
     */
    public boolean isCompleted() throws CimException {
        boolean completed = true;
        refreshFromDirectory();
        CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        completed = getJobSetDE().isCompleted(dirAccess) ;
        return completed;
    }


    /**
     * Method is used to check if the last job notification was received for this job set.
     * 
     * @return true, if the job notification is the last one of the job steps of this set.
     */
    public boolean isLastJobNotification(Properties jobProperties) throws CimException {
        boolean isLastNotification = false;
        refreshFromDirectory();
        isLastNotification = CimJobStepDE.isLastJobNotification(jobProperties, getJobSteps());
        return isLastNotification;
    }
    
            
    /**
     * Method is used to check if the job notifications of the job set are processed.
     * 
     * @return true, if there is no job to be processed.
     */
    public boolean isProcessed(boolean userIsTaskOwner) throws CimException {
        boolean isProcessed = false;
        refreshFromDirectory();
        isProcessed = CimJobStepDE.isJobNotificationProcessed(userIsTaskOwner, getJobSteps());
        return isProcessed;
    }
    

    public String getEndTime() throws CimException {
        refreshFromDirectory();
        CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        return getJobSetDE().getEndTime(dirAccess);
    }

    
    /**
     * Retrieves the directory element of the first job that has a step
     * in job state 1 or 2.
     *  
     * @return  the directory element that belongs to the running job, or null
     *          if no such job exists
     */
    public CimDirectoryElement getDirectoryElementOfRunningJob() throws CimException {
        
        final String MN = "getDirectoryElementOfRunningJob";
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("-", true, cvCN, MN);
        
        refreshFromDirectory();
        
        CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        CimJobStepDE[] jobSteps = getJobSetDE().getJobSteps(dirAccess);
        CimDirectoryElement runningJobDE = null;
        // The search stops at the first step in state 1 or 2. The job DN is the step DN with its
        // leftmost RDN removed, since the step entry sits directly under its job.
        for (int i=0; runningJobDE == null && i<jobSteps.length; i++) {
            CimJobStepDE jobStepDE = jobSteps[i];
            int jobState = jobStepDE.getJobState();
            if (
                 jobState == 1 ||
                 jobState == 2 
               ) 
            {
                CimDN stepDN = new CimDN(jobSteps[i].getName());
                String jobDN = stepDN.removeLeftRDN();
                runningJobDE = new CimDirectoryElement(jobDN, dirAccess);
            }
        }
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("runningJobDE=" + runningJobDE, false, cvCN, MN);
        return runningJobDE;
    }
    
    
    /**
     * Refreshes the job set and its jobs from the directory.
     * Jobs that are pointed to in the directory but not yet contained in memory
     * are added; pointers to jobs that no longer exist are removed.
     */
    public void refreshFromDirectory() throws CimException {

        final String MN = "refreshFromDirectory";
        
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("-", true, cvCN, MN);
        
        // refresh the job set itself
        super.refreshFromDirectory();
        
        // The lock keeps other users of ivJobs from seeing the list while jobs are refreshed and
        // added.
        synchronized (ivJobs) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.information("jobs that belong to the job set " + this + " (memory): " + 
                                    ivJobs, 
                                    cvCN, MN);
            }
            ArrayList notContained = new ArrayList();
            String[] jobDNs = getJobSetDE().getJobDNs();
            for (int i=0; i<jobDNs.length; i++) {
                notContained.add(jobDNs[i]);
            }

            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.information("jobs that belong to the job set " + this + " (LDAP): " + 
                                    notContained, 
                                    cvCN, MN);
            }            

            // refresh all jobs that are in memory
            for (int i=0; i < ivJobs.size(); i++) {
                CimJob job = (CimJob)ivJobs.get(i);
                job.refreshFromDirectory();
                String jobDN = job.getDirectoryElement().getName();
                notContained.remove(jobDN);
            }
    
            // now we have only the jobDNs in notContained that are not part of ivJobs
    
            CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
            // Each remaining DN is either loaded as a new job or, if its entry is gone, removed
            // from the pointers. Each such removal writes the set back on its own.
            int size = notContained.size();
            for (int i=0; i < size; i++) {
                String jobDN = (String)notContained.get(i);
                try {
                    if (dirAccess.exists(jobDN)) {
                        CimDirectoryElement jobDE = new CimDirectoryElement(jobDN, dirAccess);
                        CimJob job = new CimJob(jobDE);
                        ivJobs.add(job);
                        if (CimExtendedTrace.cvTrcLvl) {
                            cvTrace.information("added job " + job + " in memory to job set " +
                                    this, 
                                    cvCN, MN);
                        }
                    }
                    else {
                        if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("*** warning ***  Job set " +  this + " has a pointer to job " + jobDN + " , but job object does not exist in LDAP! => Remove pointer from job set.", 
                                cvCN, MN);
                                
                        // remove the job pointer from the job set
                        removeAttributeValue("ibm-msysJobPtr", jobDN);
                        updateToDirectory();
                    }
                } catch (NamingException e) {
                    CimException newEx = CimContext.createCimException("CIMW0150", null);
                    newEx.setOriginalException(e);
                    throw newEx;
                }
            }
        }
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("-void-", false, cvCN, MN);
    }
    
    
    /**
     * Recreates the jobSet task from the job context of the owner's job.
     * The resource lockers are only set if the current user is the job set user.
     */
    public synchronized CimTask recreateTask() throws CimException {
        
        final String MN = "recreateTask"; 
            
        CimTask task = null;

        // get jobcontext from job
        String jobContext = getJobContextForOwner();
        
        if (CimExtendedTrace.cvTrcLvl) 
            cvTrace.information("Use this job to recreate the job set task:" +
                                CimExtendedTrace.getIndentString() +
                                "Job Context: " + jobContext,
                                                cvCN, MN);
        
        // create a task from the job context
        task = CimTaskFactory.createTaskFromJobContext(jobContext, false);
        
        String ldapUser = ((CimResUser)CimContext.get("USER")).getUserId();
        String jobSetUser = getUserIdFromUserPtr();
        
        // if the LDAP user and the job set user are the same, reset the locked resources
        if (task != null && ldapUser.equalsIgnoreCase(jobSetUser)) {
            Vector resourceLockers = createResourceLockers();
            task.setResourceLockers(resourceLockers);
        }
        
        return task;
    }
    
    
    public Vector createResourceLockers() throws CimException {
        Vector lockedResources = new Vector();
        
        synchronized (ivJobs) {
        Iterator iter = ivJobs.iterator();
        while(iter.hasNext()) {
            CimDirectoryElement jobDE = ((CimJob)iter.next()).getDirectoryElement();
            // Locked resource DNs from all jobs in memory are collected as they are, so a DN
            // shared by two jobs appears twice.
            String[] lockedResDNs = jobDE.getMultiValueAttribute("ibm-msysLockedResourcePtr");
            if (lockedResDNs!=null) {
                for(int i=0; i<lockedResDNs.length; i++){
                    lockedResources.add(lockedResDNs[i]);
                }
            }
        }
        }
        
        Vector resourceLockers = CimTaskFactory.createResourceLockers(lockedResources);
        return resourceLockers;
    }

    
    /**
     * Gets the DN of the user this JobSet belongs to from the ibm-msysUserPtr
     * attribute and returns the value of its first RDN.
     */
    private String getUserIdFromUserPtr() throws CimException {
        CimDN userDN = new CimDN(getJobSetDE().getAttribute("ibm-msysUserPtr"));
        // The user id is the value of the first RDN of the owner pointer.
        String userRDN = userDN.getRDN(0);
        CimKeywordValue keyValue = new CimKeywordValue(userRDN);
        String userId = keyValue.getValue();
        
        return userId;
    }
    
    
    /**
     * Gets the jobContext for the first job that matches the job owner for this job set,
     * or the last job's context if none matches.
     */
    public String getJobContextForOwner() throws CimException {
        String jobContext = null;
        
        CimDirectoryElement[] jobDEs = getJobDEs();
        
        // The first job whose context owner matches the job set user wins. If none matches, the
        // last job's context is returned, and with no jobs the result is null.
        for (int i=0; i < jobDEs.length; i++) {
            // get job context
            jobContext = jobDEs[i].getAttribute("ibm-msysJobContext");
            // get the job context owner id
            String jobOwner = CimTaskFactory.getTaskOwnerUserIdFromJobContext(jobContext);
            // test if the jobContext owner is the user of this job set
            if (jobOwner.equals(getUserIdFromUserPtr())) {
                // if so, keep this job context and break out
                break;
            }
        }
        return jobContext;
    }

    
    /**
     * Restarts the notification handling of all jobs that have a step
     * which is not yet processed.
     */
    public void restartNotificationHandling(boolean handleRecoveryFile) {
        synchronized(ivJobs) {
            Iterator iter = ivJobs.iterator();
            while (iter.hasNext()) {
                CimJob job = (CimJob)iter.next();
                CimJobStepDE[] jobSteps = job.getJobSteps();
                boolean bRestartNotificationHandling = false;
                // Any step not in state 4 restarts that job's notification handling, once per job.
                for (int i=0; i<jobSteps.length && !bRestartNotificationHandling; 
                     i++) 
                {
                    CimJobStepDE jobStep = jobSteps[i];
                    int jobStepState = jobStep.getJobState();
                    if (jobStepState != 4) {
                        bRestartNotificationHandling = true;
                    }
                }
                if (bRestartNotificationHandling) {
                    job.restartNotificationHandling(handleRecoveryFile);
                }
            }
        }
    }   
    
    
    /**
     * Writes an HTML page with the contents of the jobset and opens it in the default browser.
     */
    public void showJobSetContents() throws CimException {

        CimJobSetHTML html = new CimJobSetHTML(this);
        html.writeContents();
        
        String contentsURL = null;
        try {
            // The written HTML file is turned into a URL for the default browser. URL and browser
            // failures are both rethrown as CimException.
            contentsURL = html.getFile().toURL().toString();
        } catch (MalformedURLException e) {
            if (CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.traceException(e);
            throw CimContext.createCimException(e);
        }
        
        try {
            UIServices uiServices = new UIServices();
            uiServices.launchDefaultBrowser(contentsURL);
        } catch (UIServicesException e) {
            if (CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.traceException(e);
            throw CimContext.createCimException(e);
        }
    }
    
    
    /**
     * Every job set offers the same shared task list.
     */
    public String[] getPossibleTasks() {
        return cvPossibleTasks;
    }    
    
    
    public CimMessage getForceRemoveMsg() {
        
        CimMessage blockMsg = super.getForceRemoveMsg();
        
        // The set's own check only runs when the superclass raises no blocking message. Removal is
        // blocked with CIMW0658 while the set is both transferred and active.
        if (blockMsg == null) {
            // check if job set is transferred and active
            getState();

            if (isTransferred() && isActive()) {
                String[] fillins = new String[] { this.toString() }; 
                blockMsg = CimContext.getCimMessage("CIMW0658", fillins);    
            }
        }
        
        return blockMsg;
    }
    
    
    void remove() throws CimException {
       
        CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");

        // remove all jobs
        Iterator iter = getJobs().iterator();
        while (iter.hasNext()) {
            CimJob job = (CimJob)iter.next();
            CimDirectoryElement jobDE = job.getDirectoryElement();
            String[] fillins = new String[] { jobDE.getAttribute("ibm-msysJesId") }; 
            setDeleteStatus("CIMW1008", fillins);

            // remove job pointer from job set
            String jobDN = jobDE.getName();
            removeAttributeValue("ibm-msysJobPtr", jobDN);

            // delete the job
            dirAccess.removeObject(jobDN, 2);
            
            ivJobs.remove(job);
        }
        
        // remove the job set itself
        super.remove();
    }    
    

    
    /**
     * @return    true, if jobs were canceled that were still pending 
     *            (hint that user may force-remove the job set)
     */
    public boolean cancel() throws CimException {
        
        boolean pending = false;
            
        CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        CimJobStepDE[] jobSteps = getJobSteps();
        
        for (int i=0; i<jobSteps.length; i++) {
            CimJobStepDE jobStep = jobSteps[i];
            int stepState = jobStep.getJobState();
            // change state of steps that were not started yet
            if (stepState == -1) {
                jobStep.setJobState(8);
                jobStep.updateToDirectory(dirAccess);
            }
            if (
                    stepState == 1 ||
                    stepState == 2
               )
            {
                pending = true;
            }
        }        
        // set the job set state depending on whether steps are still pending
        if (pending) {
            setState(8, false);
        }
        else {
            setState(9, false);
        }
        updateToDirectory(true);
        
        return pending;
    }


    /**
     * @return     trace message
     */
    public String trace() {
        return getJobSetDE().toString();
    }
    
}
