package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ActionDescriptor;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimJobInfo;
import com.ibm.cim.workplace.CimJobSetHTML;
import com.ibm.cim.workplace.CimResJobSet;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimTaskBind;
import com.ibm.cim.workplace.CimTaskFactory;
import com.ibm.cim.workplace.CimUIExecution;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Properties;

/*******************************************************************************
 * 
 * Class:                 CimActMgrJob
 * 
 * Descriptive Name:      Action menu manager for the jobs in the Job Monitor
 * 
 * Description:           The class responsible for providing ActionDescriptors 
 *                        for the jobs in the monitored folder of the user view 
 *                        and handling actions initiated by the user on any of 
 *                        the job objects.
 * 
 *******************************************************************************/
public class CimActMgrJob extends CimActMgr
{
    static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

    /**
     * Handles a single action indicated by
     * given <i>id</i>.
     * 
     * @param id
     *                The id of the action determined from user's interaction.
     * @param parent
     *                The Frame that is requesting the action.
     */
    public void actionSelected(int id, Frame parent)
    {
        // The base implementation does nothing. The switch dispatches on the same numeric action
        // ids that queryActions enables, disables and hides.
        super.actionSelected(id, parent);

        switch(id) {
            // Submitted Jobs (both Messages and Details) Actions
            case 92: // job results
                browseResults(parent);
                break;

            case 94: // browse actions
                browseActions(parent);
                break;

            case 95: // browse jobset
                browseJobSet(parent);
                break;

            case 102: // download jobset
                transferJobSet(parent);
                break;

            case 101: // job message details
                displayJobDetails();
                break;

            case 500: // delete host task
                deleteHostTask(parent);
                break;

            case 103: // cancel host task
                cancelHostTask(parent);
                break;

            default:
                break;
        }
    }

    /**
     * Returns which actions can be used on
     * the selected (serialized) objects. If the type of objects is the same,
     * all the possible actions can be determined from the object type.
     * In this class the actions are selected based on the log file
     * existence, manual actions and the job status.
     * In case a jobset has just been deleted, all the actions are being
     * disabled.
     * Also, if the user does not have a proper authorization,
     * a few actions, such as 'Delete' or 'Cancel' can be hidden.
     * 
     * @param flags
     *                Indicates where the actions will appear (folder view or
     *                context menu).
     * @return Array of actions.
     */
    public ActionDescriptor[] queryActions(int flags)
    {
        // These flags accumulate over all selected objects, so a single deleted job set or a
        // single foreign job affects the whole selection.
        boolean bDeleteInProgress = false;
        boolean bHideDelete = false;
        boolean bHideView = false;

        // Select actions depending of the object type (i.e. 'job)
        ActionDescriptor[] actions = 
                CimActionTable.getActions(ivObjectType, flags);
        
        // Check if any of the actions needs to be disabled because 
        // of the log file and/or manual actions, job state
        CimResUser user = (CimResUser)CimContext.get("USER");
        ActionDescriptor ad;
        // The deleted check sits in the loop condition, so the object that sets it is still fully
        // processed before the loop stops.
        for(int i=0; !bDeleteInProgress && i<ivObjectNames.length ; ++i) {
            CimJobInfo jobInfo = 
                    (CimJobInfo)ivObjectNames[i].getContextInfo();
            
            // If any of the objects has just been deleted, all actions
            // are disabled
            if ( jobInfo.isDeleted() ) {
                bDeleteInProgress = true;
            }

            // Disable the 'View Job Log ...' action when the log is not 
            // available for any of the jobs
            String[] logFileNames = jobInfo.getLogFileNames();
            // Every disable below is one-way. Once any object disables an action, later objects
            // never re-enable it.
            if (logFileNames.length == 0 ) {
                ad = getActionDescriptor(actions, 92);
                if(null != ad) ad.setEnabled(false);
            }
            
            // Disable the 'Show actions' action when the manual actions are 
            // not available for any of the jobs
            if ( !jobInfo.manualActionsExist() ) {
                ad = getActionDescriptor(actions, 94);
                if(null != ad) ad.setEnabled(false);
            }
            
            // Select the correct actions based on the job status
            String status = jobInfo.getStatusText();
            if ( status != null ) {
                // Status text is compared with localized strings from the application bundle, so
                // getStatusText() must return exactly those strings.
                ResourceLoader rl = new ResourceLoader();
                rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");

                // For a job set, delete is allowed only in a final state (cancelled, complete,
                // failed, unknown). Cancel is allowed only while running, incomplete or in one of
                // the transfer states.
                if (jobInfo.isJobSet() == true) {
                    CimResJobSet jobSet = jobInfo.getJobSet();
                    
                    // Disable the 'Delete Host Task' when delete is not avaiable: 
                    if(!status.equals(rl.getString("JOB_STATUS_CANCELLED")) &&
                       !status.equals(rl.getString("JOB_STATUS_COMPLETE"))  &&
                       !status.equals(rl.getString("JOB_STATUS_FAILED"))    &&
                       !status.equals(rl.getString("JOB_STATUS_UNKNOWN")))
                    {
                        ad = getActionDescriptor(actions, 500);
                        if(null != ad) ad.setEnabled(false);
                    }

                    // Disable the 'Cancel Host Task' when cancel is not avaiable: 
                    if(!status.equals(rl.getString("JOB_STATUS_RUNNING"))  &&
                       !status.equals(rl.getString("JOB_STATUS_RUNNING_ERROR")) &&
                       !status.equals(rl.getString("JOB_STATUS_INCOMPLETE")) &&
                       !status.equals(rl.getString("JOB_STATUS_NOT_TRANSFERRED")) &&
                       !status.equals(rl.getString("JOB_STATUS_TRANSFERRING")) &&
                       !status.equals(rl.getString("JOB_STATUS_TRANSFERRED")))
                    {
                        ad = getActionDescriptor(actions, 103);
                        if(null != ad) ad.setEnabled(false);
                    }

                    // Disable the 'Download Jobs' when download is not avaiable: 
                    boolean authorizedToTransfer = false;
                    // A CimException from the authorization check counts as not authorized.
                    try {
                        authorizedToTransfer = jobSet.isUserAuthorizedToTransfer(user);
                    } catch (CimException e) {
                        authorizedToTransfer = false;
                    }
                    // Download stays enabled only when the status is not-transferred and the user
                    // may transfer.
                    if(!status.equals(rl.getString("JOB_STATUS_NOT_TRANSFERRED")) ||
                           !authorizedToTransfer)
                    {
                        ad = getActionDescriptor(actions, 102);
                        if(null != ad) ad.setEnabled(false);
                    }

                    // Disable the 'Browse jobset' when browsing is not avaiable: 
                    if(!status.equals(rl.getString("JOB_STATUS_TRANSFERRED")) &&
                       !status.equals(rl.getString("JOB_STATUS_CANCELLED"))   &&
                       !status.equals(rl.getString("JOB_STATUS_CANCEL_PENDING")) &&
                       !status.equals(rl.getString("JOB_STATUS_RUNNING")) &&
                       !status.equals(rl.getString("JOB_STATUS_RUNNING_ERROR")) &&
                       !status.equals(rl.getString("JOB_STATUS_COMPLETE"))    && 
                       !status.equals(rl.getString("JOB_STATUS_FAILED")))
                    {
                        ad = getActionDescriptor(actions, 95);
                        if(null != ad) ad.setEnabled(false);
                    }                    

                } else { // Not a JobSet
                    // Disable the 'Delete Host Task' when delete is not avaiable: 
                    if(!status.equals(rl.getString("JOB_STATUS_CANCELLED")) &&
                       !status.equals(rl.getString("JOB_STATUS_COMPLETE"))  &&
                       !status.equals(rl.getString("JOB_STATUS_FAILED"))    &&
                       !status.equals(rl.getString("JOB_STATUS_UNKNOWN")))
                    {
                        ad = getActionDescriptor(actions, 500);
                        if(null != ad) ad.setEnabled(false);
                    }
                    
                    // Disable the 'Cancel Host Task' when cancel is not avaiable: 
                    if(!status.equals(rl.getString("JOB_STATUS_STARTING"))) {
                        // For a single job, cancel is offered only while the job is starting.
                        ad = getActionDescriptor(actions, 103);
                        if(null != ad) ad.setEnabled(false);
                    }
                }
            }
            
            // Should certain actions be hidden for jobs of other users?
            String userId = null;
            // userId stays null when the owner lookup throws, and a null owner hides nothing.
            if ( jobInfo.isJobSet() ) {
                try {
                    userId = jobInfo.getJobSet().getOwnerUserId();
                } catch (CimException e) {
                }
            }
            else {
                String jobContext = jobInfo.getJobContext();
                userId = CimTaskFactory.getTaskOwnerUserIdFromJobContext(jobContext);
            }
            if(CimExtendedTrace.cvTrcLvl) {
                cvTrace.verboseInfo(
                    "current user: "+
                        user.getUserId(),
                    "CimActMgrJob", "queryActions"); 
                cvTrace.verboseInfo(
                    "user's job authorization: "+
                        user.getAuthorizations().getJobAuthorization(),
                    "CimActMgrJob", "queryActions"); 
                cvTrace.verboseInfo(
                    "job's user: "+
                        userId,
                    "CimActMgrJob", "queryActions"); 
            }
            // Owner ids are compared ignoring case. Hiding applies only to jobs of another user.
            if(userId != null &&
               user.getUserId().equalsIgnoreCase(userId) == false) {
                // Job authorization 0 hides both delete and view actions. Values 1 to 3 hide only
                // delete and cancel, and any other value hides nothing.
                switch (user.getAuthorizations().getJobAuthorization()) {
                case 0:
                    // both delete and view actions are hidden
                    bHideDelete = true;
                    bHideView = true;
                    break;
                case 1:
                case 2:
                case 3:
                    // only delete actions are hidden
                    bHideDelete = true;
                    break;
                default:
                    // nothing to do
                    break;
                }
            }
        }
        
        // Disable all the actions if any of the jobsets has just been deleted
        if (bDeleteInProgress == true) {
            // Disabling keeps the actions visible in the menu, unlike the hiding step below, which
            // removes them.
            for(int j=0 ; j<actions.length ; ++j) {
                actions[j].setEnabled(false);
            }
        }

        // Hide actions based on the user's authorization
        // if there are jobs belonging to the other user
        if(bHideDelete || bHideView) {
            // The delete group is ids 500 and 103; the view group is 102, 95, 92, 94 and 101. A
            // descriptor is kept unless its id belongs to a hidden group.
            ArrayList f = new ArrayList(actions.length);
            for(int i=0; i<actions.length; ++i) {
                ad = actions[i];
                if((ad.getID() != 500 || !bHideDelete) &&
                   (ad.getID() != 103 || !bHideDelete) &&
                   (ad.getID() != 102 || !bHideView)   &&
                   (ad.getID() != 95  || !bHideView)   &&
                   (ad.getID() != 92  || !bHideView)   &&
                   (ad.getID() != 94  || !bHideView)   &&
                   (ad.getID() != 101 || !bHideView))
                {
                    f.add(ad);
                }
            }
            // When every action is filtered out, a zero-length array is returned rather than null.
            if(f.size() > 0) {
                actions = new ActionDescriptor[f.size()];
                f.toArray(actions);
            } 
            else {
                actions = new ActionDescriptor[0];
            }
        }

        return actions;
    }

    /* ************** Specific Action Handling Methods **************** */

    /**
     * Displays Message or JobSet Details.
     */
    private void displayJobDetails()
    {
        // Opens one details window per selected object.
        for(int i=0; i<ivObjectNames.length; i++) {
            CimJobInfo jobInfo = 
                (CimJobInfo)ivObjectNames[i].getContextInfo();

            if (jobInfo.isJobSet() == true) {
                CimResJobSet jobSet = jobInfo.getJobSet();
                CimUIJobSetDetails ui = new CimUIJobSetDetails(jobSet);
                ui.show();
            } else {
                CimException cimEx = jobInfo.getException();
                String jobDn = jobInfo.getJobDN();
                String jobId = jobInfo.getJobID();
                String jesId = jobInfo.getJesID();
                String stepName = jobInfo.getStepName();
                openJobDetails(cimEx, jobDn, jobId, jesId, stepName);
            }
        }
    }
    /**
     * Create and show CimUIJobNotification with given parameters.
     */
    static void openJobDetails(CimException cimEx, String jobDn, 
                               String jobId, String jesId, String stepName)
    {
        // Properties rejects null values, so all four identifiers must be non-null. "Service"
        // receives the step name as well.
        Properties jobProperties = new Properties();
        jobProperties.put("JobId", jobId);
        jobProperties.put("JesId", jesId);
        jobProperties.put("JobDN", jobDn);
        jobProperties.put("StepName", stepName);
        jobProperties.put("Service", stepName);
        CimUIJobNotification ui = 
                new CimUIJobNotification(jobProperties, cimEx, true);
        ui.show();
    }

    /**
     * JobSets: Invoke the delete of the task and the ui to display
     * the delete results to the user.
     */
    private void deleteHostTask(Frame parent)
    {
        // If the first selected object is a JobSet -> use JobSet delete.
        CimJobInfo jobInfo = 
                (CimJobInfo)ivObjectNames[0].getContextInfo();
        // The branch is chosen by the first selected object only, yet the job set branch calls
        // getJobSet() on every selected object. Each job set's description is deleted before the
        // delete dialog is constructed.
        if(jobInfo.isJobSet()) {
            CimResJobSet[] jobSets = new CimResJobSet[ivObjectNames.length];
            for(int i=0; i<ivObjectNames.length; i++) {
                jobInfo = 
                    (CimJobInfo)ivObjectNames[i].getContextInfo();
                CimResJobSet jobSet = jobInfo.getJobSet();
                CimJobSetHTML.deleteDescriptionFor(jobSet);
                jobSets[i] = jobSet;
            }
            // Covers all the interactions with the user!
            new CimUIDelete(parent, 
                            jobSets, null, true, true);
        } 
        else {
            // Covers all the interactions with the user!
            new CimUIDelete(parent,
                            ivObjectNames,
                            500);
        }
    }

    /**
     * Stops execution of all the selected tasks.
     */
    private void cancelHostTask(Frame parent)
    {
        // Uses the same dialog as delete. The action id passed is 103, where deleteHostTask passes
        // 500.
        new CimUIDelete(parent,
                        ivObjectNames,
                        103);
    }

    /**
     * Opens the CimUIResultBrowser on the Job Log files.
     */
    private void browseResults(Frame parent)
    {
        // Get the context from the ObjectName
        ObjectName objName = 
            CimUIRegistry.getSingleResource(ivObjectNames, null, parent);
        // Only the single object returned by getSingleResource is used.
        CimJobInfo jobInfo = (CimJobInfo)objName.getContextInfo();
        
        String[] logFileNames = jobInfo.getLogFileNames();
        CimResSystem drvSystem = jobInfo.getSystem();
        // Cover all the interactions with the user
        new CimUIResultBrowser(logFileNames, drvSystem);
    }

    /**
     * Opens the CimUIResultBrowser on the job identified by its DN.
     */
    private void browseActions(Frame parent)
    {
        // Get the context from the ObjectName
        ObjectName objName = 
            CimUIRegistry.getSingleResource(ivObjectNames, null, parent);
        CimJobInfo jobInfo = (CimJobInfo)objName.getContextInfo();
        String dn = jobInfo.getJobDN();
        new CimUIResultBrowser(dn, true);
    }


    /**
     * Shows the contents of the selected JobSet.
     */
    private void browseJobSet(Frame parent)
    {
        // Get the context from the ObjectName
        ObjectName objName = 
            CimUIRegistry.getSingleResource(ivObjectNames, null, parent);
        CimJobInfo jobInfo = (CimJobInfo)objName.getContextInfo();
        CimResJobSet jobSet = jobInfo.getJobSet();

        try {
            jobSet.showJobSetContents();
        } catch (CimException cimEx) {
            // Browsing errors are shown as a message rather than propagated.
            CimUITools.displayMessage(null, cimEx,
                                 0,
                                 4);
        }
    }

    /**
     * Transfers JobSet from the host system.
     */
    private void transferJobSet(Frame parent)
    {
        CimUICommonImpl uiCommon = 
           (CimUICommonImpl)CimContext.get("COMMON_UI");

        // Get the CIM JobSet identifier instance
        ObjectName objName = 
            CimUIRegistry.getSingleResource(ivObjectNames, null, parent);
        CimJobInfo jobInfo = (CimJobInfo)objName.getContextInfo();
        CimResJobSet jobSet = jobInfo.getJobSet();
        jobInfo.getSystem();

        CimResUser user = (CimResUser)CimContext.get("USER");

        try {
            // State and authorization are checked again when the action runs. If either check
            // fails, nothing happens and no message is shown.
            if(jobSet.getState() == 1 &&
               jobSet.isUserAuthorizedToTransfer(user)) {
                CimTaskBind task = (CimTaskBind)jobSet.recreateTask();
                CimUIExecution uiExec = task.getExecUI();
                // When the task provides an execution UI, that UI is shown instead of transferring
                // directly.
                if(uiExec != null) {
                    uiExec.show();
                }
                else {
                    task.transferJobSet(jobSet, uiCommon);
                }
            }
        } catch (CimException e) {
            CimUITools.displayMessage(null, e,
                                 0,
                                 4);
        }
    }
}
