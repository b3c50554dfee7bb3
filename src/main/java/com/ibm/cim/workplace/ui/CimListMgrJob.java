/*
 * Builds and serves the job list: one row per standalone job and one per job set, each backed by a
 * CimJobInfo that the row carries as its context info. open() first pushes end notifications to
 * running host tasks whose steps have ended or died. It then reads the directory one level below
 * the setup root for jobs and takes the job sets that the setup contains, filters both by owner
 * and job authorization, and sorts the result. itemAt, getColumnData and getImageFile then read
 * only from the stored CimJobInfo objects, so open must run before any of them.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.jobsubmission.CimHostTask;
import com.ibm.cim.jobsubmission.CimJob;
import com.ibm.cim.jobsubmission.CimJobAdmin;
import com.ibm.cim.jobsubmission.common.CimJobSetDE;
import com.ibm.cim.jobsubmission.common.CimJobStepDE;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimJobInfo;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResJobSet;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimTask;
import com.ibm.cim.workplace.CimTaskFactory;
import com.ibm.cim.workplace.CimUICommon;

import java.util.Collections;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.directory.SearchResult;

/**
 * This manager provides an ItemIdentifier for each job and job set, with
 * contextInfo set to an instance of type CimJobInfo.
 */
public class CimListMgrJob extends CimListMgr {
    static final String  cvCopyRight = "\n"
        + "Licensed Materials - Property of Acme\n"
        + "5694-A01\n"
        + "(C) Copyright Acme 2000, 2003. All Rights Reserved\n"
        + "US Government Users Restricted Rights - Use, duplication, or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
        + "Labs.\n";

    /**
     * Class name passed to the trace calls, joined with the inherited ivCN.
     */
    private static String   cvCN = "CimListMgrJob";

    /*
     * Storage for job info objects
     */
    private Vector ivJobInfos;

    /*
     * Constructor
     */
    public CimListMgrJob() {
        // Column 7 is the Started column in getColumnInfo, so the list is sorted by start time by
        // default.
        setSortedColumnId(7);
    }

    /*
     * Called to prepare contents: status 2 while opening, 3 when done.
     */
    public synchronized void open() {
        final String  MN = "open";

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("-", true, cvCN + ivCN, MN);
        }

        // Reset common UI object
        CimUICommonImpl uiCommon = (CimUICommonImpl)CimContext.get("COMMON_UI");
        // Registers this manager's container as the jobs folder on the shared UI object before any
        // loading starts.
        uiCommon.setJobsFolder(getContainer());

        // These fields must be set before the try block: checkAllRunningTasks does nothing when
        // ivDirAccess is null, and processJob and processJobSet read ivUser and ivDirAccess.
        ivDirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        ivUser = (CimResUser)CimContext.get("USER");
        ivUserDN = ivUser.getDN();
        setStatus(2);

        try {
            // A fresh Vector on every open, so reopening rebuilds the list instead of appending to
            // the old one.
            ivJobInfos = new Vector();

            // Runs before the job search, so listeners of tasks whose steps already ended or died
            // get their end notification during the load.
            checkAllRunningTasks();

            CimDisciplineSetup resSetup =
                (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");

            String filter = "(objectClass=ibm-msysJob)";
            String baseDN = resSetup.getDN();
            NamingEnumeration namingEnum =
                ivDirAccess.search(baseDN, filter, 1);
            while (namingEnum.hasMoreElements()) {
                SearchResult sr = (SearchResult)namingEnum.nextElement();
                CimDirectoryElement dirElement = new CimDirectoryElement(sr, baseDN);
                CimJob job = new CimJob(dirElement);

                processJob(job);
            }

            // Job sets come from the setup resource rather than a directory search; a null result
            // is treated as none.
            Vector jobSets = resSetup.getContainedOfClass("ibm-msysJobSet", true);
            if (jobSets != null) {
                for (int i = 0; i < jobSets.size(); i++) {
                    CimResJobSet jobSet = (CimResJobSet)jobSets.elementAt(i);
                    processJobSet(jobSet);
                }
            }

            // Sorting happens only when both loads succeed; if a CimException ends the try block
            // early, the rows collected so far stay in load order.
            Collections.sort(ivJobInfos, new ListMgrComparator());
        } catch (CimException cimEx) {
            // Any failure during loading is wrapped in message CIMW0062, with the original
            // exception attached, and shown to the user; status 3 is still set below.
            CimException cimException = CimContext.createCimException("CIMW0062",
                null);
            cimException.setOriginalException(cimEx);
            ((CimUICommonImpl)CimContext.get("COMMON_UI")).displayMessage(cimException,
                0,
                4);
        }

        setStatus(3);
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("-void-", false, cvCN + ivCN, MN);
        }
    }

    /**
     * Turns one job entry into a CimJobInfo and appends it to ivJobInfos, but only when the job is
     * not part of a job set and the current user may see it. Step values are copied from the job's
     * steps, with the last step overwriting the earlier ones.
     */
    private void processJob(CimJob job) throws CimException {
        final String MN = "processJob";

        ResourceLoader rl = new ResourceLoader();
        rl.setResourceName("com.ibm.cim.workplace.ui.CimJobNotification");

        CimDirectoryElement jobDE = job.getDirectoryElement();

        String jobContext = jobDE.getAttribute("ibm-msysJobContext");
        String userId = CimTaskFactory.getTaskOwnerUserIdFromJobContext(jobContext);

        CimResUser user = (CimResUser)CimContext.get("USER");
        String jobSetDN = jobDE.getAttribute("ibm-msysJobSetPtr");

        // Jobs belonging to a job set are shown through the job set
        if ( (jobSetDN == null) &&
             ((userId == null) ||
              (user.getUserId().equalsIgnoreCase(userId)) ||
              (user.getAuthorizations().getJobAuthorization() > 0)) ) {
            CimJobInfo jobInfo = new CimJobInfo();
            jobInfo.setJob(job);

            String jobId = jobDE.getAttribute("ibm-msysJobId");
            jobInfo.setJobID(jobId);

            String jesId = jobDE.getAttribute("ibm-msysJesId");
            // A missing JES id is shown as the localized UNKNOWN text from the notification
            // bundle.
            if (jesId == null) {
                // UNKNOWN
                jesId = rl.getString("UNKNOWN");
            }
            jobInfo.setJesID(jesId);

            String submitter = jobDE.getAttribute("ibm-msysSubmittedBy");
            jobInfo.setSubmitter(submitter);

            String drvSystemDN = jobDE.getAttribute("ibm-msysSystemPtr");

            CimDisciplineSetup setupRes =
                (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");;

            String  sysName = "";
            String  spxName = "";
            CimResSystem drvSystem = null;

            // A system pointer takes precedence; the driving image pointer is read only when it is
            // absent.
            if (drvSystemDN != null) {
                try {
                    // Get driving system
                    drvSystem = (CimResSystem)setupRes.getContainedWithDNInSubtree(drvSystemDN);

                    CimDN dn = new CimDN(drvSystemDN, false);
                    // The displayed system name comes from the sys value of the DN itself, not
                    // from the looked-up resource.
                    sysName = dn.getValue("sys");

                    // Dummy driving system: use the target host name instead
                    if (sysName.equals("MSYSDUMMYSYSTEM")) {
                        sysName = jobDE.getAttribute("ibm-msysTargetHostName");
                    } else {
                        // Get driving sysplex name
                        spxName = dn.getValue("ibm-msysSysplexName");
                    }
                } catch (CimException cimEx) {
                    if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.traceException(cimEx);
                    }

                    // Ignore error, driving system is not found any more.
                    sysName = "";
                }
            } else {
                // Unlike the branch above, this lookup has no catch, so a CimException here ends
                // the whole load in open.
                String  drvImg = jobDE.getAttribute("ibm-msysDrivingImagePtr");
                if (drvImg != null) {
                    CimResImage img =
                        (CimResImage)setupRes.getContainedWithDNInSubtree(drvImg);
                    if (img != null) {
                        drvSystem = img.getSystem();
                        sysName = drvSystem.toString();
                        spxName = img.getSysplex().toString();
                    }
                }
            }

            jobInfo.setDrivingSystem(sysName);
            jobInfo.setDrivingSysplex(spxName);
            jobInfo.setSystem(drvSystem);
            jobInfo.setJobDN(jobDE.getName());
            jobInfo.setJobContext(jobContext);

            // A caption from the job context wins over the step name for the task column.
            String taskName = CimTasks.getTaskCaptionFromJobContext(jobContext);

            // Each step overwrites the step related properties; the last one wins.
            CimJobStepDE[] jobSteps = job.getJobSteps();
            // With zero steps none of the step properties are set, leaving the status text unset,
            // so getImageFile returns no icon for that row.
            for (int i = 0; i < jobSteps.length; i++) {

                CimJobStepDE   jobStepDE = jobSteps[i];

                String    startDateTime = "";
                String    endDateTime = "";

                String      ldapStartDateTime = jobStepDE.getAttribute("ibm-msysStartDateTime");
                String      ldapEndDateTime = jobStepDE.getAttribute("ibm-msysEndDateTime");

                String stepName = jobStepDE.getAttribute("ibm-msysStepName");
                String logFileName = jobStepDE.getAttribute("ibm-msysLogFile");
                String[] logFileNames;

                // The job's log list is exactly the last step's log file, or an empty array when
                // it has none.
                if(logFileName != null) {
                    logFileNames = new String[1];
                    logFileNames[0] = logFileName;
                }
                else {
                    logFileNames = new String[0];
                }
                jobInfo.setLogFileName(logFileNames);

                boolean bManualActionsExist = jobStepDE.manualActionsExist();
                jobInfo.setManualActionsExist(bManualActionsExist);

                if (ldapStartDateTime == null) {
                    ldapStartDateTime = "";
                }

                if (ldapEndDateTime == null) {
                    ldapEndDateTime = "";
                }

                // Status text and date handling both use the step state: 3 or 4 means ended, 1 or
                // 2 means running.
                String status = getJobStateAsNlsString(ivDirAccess, jobStepDE);
                int rc = jobStepDE.getJobState();
                if ( (rc == 3) ||
                     (rc == 4) ) {
                    // Job is ended
                    CimException cimEx = jobStepDE.getException();
                    // The exception is set only when present and never cleared, so a failed
                    // earlier step's exception stays on the row even if a later step has none.
                    if (cimEx != null) {
                        jobInfo.setException(cimEx);
                    }
                    // Ended steps show both localized dates; running steps show only the start;
                    // any other state leaves both displayed dates empty while the raw LDAP values
                    // are still stored below.
                    startDateTime = CimUtil.generateLocalizedDateTime(ldapStartDateTime, 3);
                    endDateTime = CimUtil.generateLocalizedDateTime(ldapEndDateTime, 3);
                } else if ( (rc == 1) ||
                            (rc == 2) ) {
                    // Job is running
                    startDateTime = CimUtil.generateLocalizedDateTime(ldapStartDateTime, 3);
                }

                if(taskName != null)
                    jobInfo.setTaskName(taskName);
                else
                    jobInfo.setTaskName(stepName);

                jobInfo.setStepName(stepName);
                jobInfo.setStartDateTime(startDateTime);
                jobInfo.setEndDateTime(endDateTime);
                jobInfo.setLdapStartDateTime(ldapStartDateTime);
                jobInfo.setLdapEndDateTime(ldapEndDateTime);
                jobInfo.setStatusText(status);
            }

            ivJobInfos.addElement(jobInfo);
        }
    }

    /**
     * Adds one CimJobInfo for a whole job set when the current user owns it (ignoring case) or has
     * job authorization above 0. Unlike processJob there is no case for a missing owner.
     */
    private void processJobSet(CimResJobSet jobSet) throws CimException {
        final String MN = "processJobSet";

        ResourceLoader rl = new ResourceLoader();
        rl.setResourceName("com.ibm.cim.workplace.ui.CimJobNotification");

        CimJobSetDE jobSetDE = jobSet.getJobSetDE();

        CimDisciplineSetup setup =
            (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
        CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");

        String jobSetOwner = jobSet.getOwnerUserId();
        if (jobSetOwner.equalsIgnoreCase(ivUser.getUserId()) ||
            ivUser.getAuthorizations().getJobAuthorization() > 0) {
            CimJobInfo jobInfo = new CimJobInfo();
            CimResSystem system = null;

            String drvSysName = "";
            String drvSpxName = "";

            // The driving system and sysplex come from the job set's image pointer; without a
            // pointer or a found image, both names stay empty and system stays null.
            String drvImg = jobSetDE.getAttribute("ibm-msysImagePtr");
            if (drvImg != null) {
                CimResImage img =
                    (CimResImage)setup.getContainedWithDNInSubtree(drvImg);
                if (img != null) {
                    system = img.getSystem();
                    drvSysName = system.getName();
                    drvSpxName = uiCommon.getDisplayResName(img.getSysplex());
                }
            }

            String jobContext = jobSet.getJobContextForOwner();
            jobInfo.setJobContext(jobContext);

            jobInfo.setJobSet(jobSet);
            jobInfo.setJobID(jobSetDE.getAttribute("ibm-msysJobSetId"));
            // The JES id column of a job set row shows the job set's display name.
            jobInfo.setJesID(uiCommon.getDisplayResName(jobSet));
            jobInfo.setSubmitter(jobSetOwner);
            jobInfo.setSystem(system);
            jobInfo.setDrivingSystem(drvSysName);
            jobInfo.setDrivingSysplex(drvSpxName);

            CimJobStepDE[] jobSteps = jobSetDE.getJobSteps(ivDirAccess);
            Vector logFileNames = new Vector();

            // Collects the log file of every step that has one, so a job set row lists all of its
            // steps' logs, in step order.
            for (int i = 0; i < jobSteps.length; i++) {
                CimJobStepDE jobStep = jobSteps[i];
                String logfile = jobStep.getAttribute("ibm-msysLogFile");
                if(logfile != null)
                    logFileNames.add(logfile);
            }

            // Set LogFileName: List of log file of all job steps in case of job set
            String[] arLogFileNames = new String[logFileNames.size()];
            logFileNames.copyInto(arLogFileNames);
            jobInfo.setLogFileName(arLogFileNames);

            // Set ManualActionsExist: Always false in case of job set
            jobInfo.setManualActionsExist(false);

            // The job set's own state, not a step state, drives the status text.
            String status = getJobSetStateAsNlsString(jobSetDE.getState());
            String startDateTime = "";
            String endDateTime = "";

            // The transfer time serves as the start time, and the end time comes from the job set.
            String ldapStartDateTime = jobSetDE.getAttribute("ibm-msysTransferDateTime");
            String ldapEndDateTime = jobSet.getEndTime();

            if (ldapStartDateTime == null) {
                ldapStartDateTime = "";
            }

            if (ldapEndDateTime == null) {
                ldapEndDateTime = "";
            }

            // Both dates are localized regardless of state, unlike the per-step logic in
            // processJob.
            startDateTime = CimUtil.generateLocalizedDateTime(ldapStartDateTime, 3);
            endDateTime = CimUtil.generateLocalizedDateTime(ldapEndDateTime, 3);
            String taskType = jobSet.getTaskType();
            String taskName = null;
            if (taskType != null) {
                taskName = CimTasks.getTaskCaption(taskType);
            }
            // Commit
            String stepName = "Commit";

            if(taskName != null)
                jobInfo.setTaskName(taskName);
            else
                jobInfo.setTaskName(stepName);

            jobInfo.setStepName(stepName);
            jobInfo.setStartDateTime(startDateTime);
            jobInfo.setEndDateTime(endDateTime);
            jobInfo.setLdapStartDateTime(ldapStartDateTime);
            jobInfo.setLdapEndDateTime(ldapEndDateTime);
            jobInfo.setStatusText(status);

            ivJobInfos.addElement(jobInfo);
        }
    }

    /**
     * Maps a job set state to status text from the workplace bundle: 6 failed, 7 complete, 4
     * running, 5 running with errors, 0 incomplete, 1 not transferred, 2 transferring, 3
     * transferred, 8 cancel pending, 9 cancelled, anything else unknown. The same bundle is used
     * by getImageFile, so its texts compare equal there.
     */
    static String getJobSetStateAsNlsString(int jobSetState) {
        String status = null;

        ResourceLoader rl = new ResourceLoader();
        rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");

        if ( (jobSetState == 7) ||
             (jobSetState == 6) ) {
            if (jobSetState == 6) {
                // Failed
                status = rl.getString("JOB_STATUS_FAILED");
            } else {
                // Complete
                status = rl.getString("JOB_STATUS_COMPLETE");
            }
        } else if ( (jobSetState == 4) ||
                    (jobSetState == 5) ) {
            if (jobSetState == 5) {
                // Running with errors
                status = rl.getString("JOB_STATUS_RUNNING_ERROR");
            } else {
                // Running
                status = rl.getString("JOB_STATUS_RUNNING");
            }
        } else {
            switch (jobSetState) {
            case 1:
                // Not transferred
                status = rl.getString("JOB_STATUS_NOT_TRANSFERRED");
                break;
            case 0:
                // Incomplete
                status = rl.getString("JOB_STATUS_INCOMPLETE");
                break;
            case 9:
                // Cancelled
                status = rl.getString("JOB_STATUS_CANCELLED");
                break;
            case 8:
                // Cancel pending
                status = rl.getString("JOB_STATUS_CANCEL_PENDING");
                break;
            case 3:
                // Transferred
                status = rl.getString("JOB_STATUS_TRANSFERRED");
                break;
            case 2:
                // Transferring
                status = rl.getString("JOB_STATUS_TRANSFERRING");
                break;
            default:
                // Unknown
                status = rl.getString("JOB_STATUS_UNKNOWN");
                break;
            }
        }

        return status;
    }

    /* Provides the status of a job item as NLS string.
       @param dirAccess Directory access handle
       @param jobStep Job Step retrieved to determine status of parent job
       @return Job status as verbose string
    */
    static String getJobStateAsNlsString(CimDirectoryAccess dirAccess,
                                         CimJobStepDE jobStep) {

        ResourceLoader rl = new ResourceLoader();
        rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");

        String status;

        int rc = jobStep.getJobState();
        if ( (rc == 3) || (rc == 4) ) {
            CimException cimEx = jobStep.getException();

            if (cimEx == null) {
                // Complete
                status = rl.getString("JOB_STATUS_COMPLETE");
            } else {
                // Failed
                status = rl.getString("JOB_STATUS_FAILED");
            }
        } else if ( (rc == 1) || (rc == 2) ) {
            // Running
            status = rl.getString("JOB_STATUS_RUNNING");
        } else if (rc == -1) {
            // Starting; refine with the job set status if available
            status = rl.getString("JOB_STATUS_STARTING");

            CimJobSetDE jobSet = null;
            try {
                // A failure to read the job set is ignored, leaving the starting text; dirAccess
                // is used only for this lookup.
                jobSet = jobStep.getJobSetDE(dirAccess);
            } catch (CimException cimEx) {
            }

            if (jobSet != null) {
                int jobSetState = jobSet.getState();
                if ((jobSetState == 0) ||
                    (jobSetState == 1)) {
                    // Not transferred
                    status = rl.getString("JOB_STATUS_NOT_TRANSFERRED");
                } else if (jobSetState == 2) {
                    // Transferring
                    status = rl.getString("JOB_STATUS_TRANSFERRING");
                }
            }
        } else if (rc == 8) {
            // Cancelled
            status = rl.getString("JOB_STATUS_CANCELLED");
        } else {
            // Unknown
            status = rl.getString("JOB_STATUS_UNKNOWN");
        }

        return status;
    }

    /*
     * Provides the number of entries in the list.
     *
     * @return int
     */
    public int getItemCount() {
        final String  MN = "getItemCount";
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("-", true, cvCN + ivCN, MN);
        }

        int count = 0;
        // Before open has run, the count is 0.
        if (null != ivJobInfos) count = ivJobInfos.size();

        if (CimExtendedTrace.cvTrcLvl) cvTrace.information("getStatus(): " + getStatus(),
                                          cvCN + ivCN, MN);

        // Every call, whatever the trace level, prints a stack trace with the current status and
        // count to standard error and also hands it to the trace.
        boolean todo = CimJobSetDE.toDo;
        Throwable thwb = new Throwable("\n\n\n" +
                                       "This is not an exception. Stack trace is printed intentionally." +
                                       "\n\n\n" +
                                       "CimListMgrJob.getItemCount() called.\n" +
                                       "Status of list manager: " + getStatus() + "\n" +
                                       "Current count: " + count);
        thwb.printStackTrace();
        cvTrace.traceException(thwb);

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("count=" + count, false, cvCN + ivCN, MN);
        }

        return count;
    }

    /*
     * Provides information for the item at the specified index.
     *
     * @param index
     * @return item
     */
    public ItemIdentifier itemAt(int index) {
        final String  MN = "itemAt";

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("index=" + index + ", this=" + this,
                                 true, cvCN + ivCN, MN);
        }

        // Requires open to have run and index to lie between 0 and getItemCount() - 1, because the
        // row is read straight from ivJobInfos.
        ItemIdentifier item = new ItemIdentifier(index);
        // Get the jobInfo item at position index
        CimJobInfo jobInfo = (CimJobInfo)ivJobInfos.elementAt(index);

        // The item name is the JES id, which for a job set row is the job set's display name.
        item.setName(jobInfo.getJesID());
        if (jobInfo.isJobSet()) {
            item.setType("ibm-msysJobSet");
        } else {
            item.setType("ibm-msysJob");
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.verboseInfo("item name: " + item.getName() +
                                ", item type: " + item.getType(),
                                cvCN + ivCN, MN);
        }

        // Associate this item with jobInfo object
        item.setContextInfo(jobInfo);

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.verboseInfo("associated jobInfo: " + item.getContextInfo(),
                                cvCN + ivCN, MN);
            cvTrace.externalCall("item=" + item, false, cvCN + ivCN, MN);
        }

        return item;
    }

    // Job items carry no special attributes.
    public int getAttributes(ItemIdentifier item) {
        final String  MN = "getAttributes";

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("item=" + item + ", this=" + this,
                                 true, cvCN + ivCN, MN);
        }

        // Always 0, whatever the item.
        int attr = 0;

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("attr=" + attr, false, cvCN + ivCN, MN);
        }

        return attr;
    }

    // Chooses the job icon from the status text of the item's CimJobInfo.
    public String getImageFile(ItemIdentifier item, int flags) {
        ResourceLoader rl = new ResourceLoader();
        rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");

        // Needs an item from itemAt, since its context info must be a CimJobInfo.
        String status = ((CimJobInfo)item.getContextInfo()).getStatusText();

        String  imgName = null;
        if (status != null) {
            // Matching is on the localized text, so it relies on the status having been built from
            // the same workplace bundle. A status that is not complete, failed or cancelled, such
            // as starting or unknown, gets the running icon, and a null status gets no icon.
            if (status.equals(rl.getString("JOB_STATUS_COMPLETE"))) {
                imgName = "com/ibm/cim/workplace/images/CimJobComplete.gif";
            } else if ( status.equals(rl.getString("JOB_STATUS_FAILED")) ||
                        status.equals(rl.getString("JOB_STATUS_CANCELLED")) ) {
                imgName = "com/ibm/cim/workplace/images/CimJobFailed.gif";
            } else {
                imgName = "com/ibm/cim/workplace/images/CimJobRunning.gif";
            }
        }

        return imgName;
    }

    // Describes the 8 columns of the job list.
    public ColumnDescriptor[] getColumnInfo() {
        ColumnDescriptor[] descriptors = new ColumnDescriptor[8];

        ResourceLoader rl = new ResourceLoader();
        rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");

        String  col1 = rl.getString("COL_JES_ID");
        String  col2 = rl.getString("COL_SUBMITTER");
        String  col3 = rl.getString("COL_HOST_TASK");
        String  col4 = rl.getString("COL_SYSPLEX");
        String  col5 = rl.getString("COL_DRV_IMG");
        String  col6 = rl.getString("COL_STATUS");
        String  col7 = rl.getString("COL_STARTED");
        String  col8 = rl.getString("COL_ENDED");
        // The third argument is the column id, 1 to 8, which getColumnData and
        // getColumnDataFromObject switch on; the second is the column width.
        descriptors[0] = new ColumnDescriptor(col1, 10, 1);
        descriptors[1] = new ColumnDescriptor(col2, 8, 2);
        descriptors[2] = new ColumnDescriptor(col3, 13, 3);
        descriptors[3] = new ColumnDescriptor(col4, 8, 4);
        descriptors[4] = new ColumnDescriptor(col5, 8, 5);
        descriptors[5] = new ColumnDescriptor(col6, 7, 6);
        descriptors[6] = new ColumnDescriptor(col7, 12, 7);
        descriptors[7] = new ColumnDescriptor(col8, 12, 8);

        return descriptors;
    }

    // Returns the display data of the given column for the item's CimJobInfo;
    // an empty string for an unknown columnID.
    public String getColumnData(ItemIdentifier item, int columnID) {
        // Columns 7 and 8 return the localized dates; the values are passed through as stored, so
        // a null field is returned as null.
        CimJobInfo jobInfo = (CimJobInfo)item.getContextInfo();
        String data = "";

        switch (columnID){
        case 1:
            data = jobInfo.getJesID();
            break;
        case 2:
            data = jobInfo.getSubmitter();
            break;
        case 3:
            data = jobInfo.getTaskName();
            break;
        case 4:
            data = jobInfo.getDrivingSysplex();
            break;
        case 5:
            data = jobInfo.getDrivingSystem();
            break;
        case 6:
            data = jobInfo.getStatusText();
            break;
        case 7:
            data = jobInfo.getStartDateTime();
            break;
        case 8:
            data = jobInfo.getEndDateTime();
            break;
        }

        return data;
    }

    /* Returns the data for the specified column in the object.
    *
    * @param obj  object to retrieve data for
    * @param columnID objects column id
    * @return String
    */
    protected String getColumnDataFromObject(Object obj, int columnID) {
        // Same mapping as getColumnData except that columns 7 and 8 return the raw LDAP date
        // strings instead of the localized ones, and a null field becomes an empty string.
        CimJobInfo jobInfo = (CimJobInfo)obj;
        String data = "";

        switch (columnID){
        case 1:
            data = jobInfo.getJesID();
            break;
        case 2:
            data = jobInfo.getSubmitter();
            break;
        case 3:
            data = jobInfo.getTaskName();
            break;
        case 4:
            data = jobInfo.getDrivingSysplex();
            break;
        case 5:
            data = jobInfo.getDrivingSystem();
            break;
        case 6:
            data = jobInfo.getStatusText();
            break;
        case 7:
            data = jobInfo.getLdapStartDateTime();
            break;
        case 8:
            data = jobInfo.getLdapEndDateTime();
            break;
        }

        if(data == null)
            data = "";

        return data;
    }

    /**
     * Hands the host task's listener an end notification with code 3, carrying the step's
     * properties and exception, as if the job had reported its end.
     */
    private void sendFakeNotification(CimJobStepDE jobStep,
                                      CimHostTask hostTask)
        throws CimException {

        final String MN = "sendFakeNotification";

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.diagnostic("Send a fake job end notification for " +
                               "host task: " + hostTask,
                               cvCN + ivCN, MN);
        }

        hostTask.getNotificationListener().jobNotification(3,
                                                           jobStep.getProperties(),
                                                           jobStep.getException());
    }

    /**
     * Checks each running task that has a host task, after refreshing it from the directory. A
     * step in state 1 or 2 gets the end notification only when CimJobAdmin reports it as no longer
     * alive, a step in state 3 always gets it, and any other state gets none. Nothing runs when
     * ivDirAccess is null.
     */
    private void checkAllRunningTasks() throws CimException {
        CimTask[] runningTasks = CimTaskFactory.getRunningTasks();
        if (ivDirAccess != null && runningTasks != null) {
            for (int i = 0; i < runningTasks.length; i++) {
                CimHostTask hostTask = runningTasks[i].getHostTask();
                if (hostTask == null) {
                    continue;
                }

                hostTask.refreshFromDirectory();

                CimJobStepDE[] jobSteps = hostTask.getJobSteps();
                for (int j = 0; j < jobSteps.length; j++) {
                    CimJobStepDE jobStep = jobSteps[j];
                    int jobStepState = jobStep.getJobState();

                    boolean needFakeNotification = false;
                    if ( (jobStepState == 1) ||
                         (jobStepState == 2) ) {
                        boolean isAlive =
                            CimJobAdmin.checkStepAlive(ivDirAccess, ivUserDN,
                                                       jobStep.getJobDE(ivDirAccess).getName(),
                                                       jobStep);
                        needFakeNotification = !isAlive;
                    } else {
                        if (jobStepState == 3) {
                            needFakeNotification = true;
                        }
                    }

                    if (needFakeNotification) {
                        sendFakeNotification(jobStep, hostTask);
                    }
                }
            }
        }
    }

    /**
     * Set in open from the shared context; null until then.
     */
    private CimDirectoryAccess ivDirAccess = null;
    private CimResUser ivUser = null;
    /**
     * DN of the current user, passed to the liveness check of running steps.
     */
    private String ivUserDN = null;
    private boolean running;
}
