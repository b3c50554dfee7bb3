package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.PaneManager;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResBindConfiguration;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResJobSet;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimTaskBind;
import com.ibm.cim.workplace.CimUICommon;
import com.ibm.cim.workplace.CimUpdateContext;

import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Action handler for the Update Center panels. A button command either transfers the active job
 * set or generates or submits a bind job. The dialog is disabled while the work runs and
 * re-enabled afterwards only when the outcome calls for it.
 */
public class CimAhUpdate extends CimEventHandler implements ActionListener
{
    static final String cvCopyRight =
        "\n" +
        "Licensed Materials - Property of IBM\n" +
        "5694-A01\n" +
        "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
        "Corp.\n";

    private static final String cvCN = "CimAhUpdate";

    //////////////////////////////////////////////////////////////////////////////
    //  Instance data
    //////////////////////////////////////////////////////////////////////////////
    private PanelManager ivPm;

    private PanelManager ivUpdateCenterPm;

    private CimDbUpdateCenter ivDbUpdateCenter;

    public CimAhUpdate(PanelManager pm)
    {
        super(pm);
        ivPm = getPanelManager();
        // Data bean 0 must be a CimDbUpdateCenter, or this cast throws ClassCastException.
        ivDbUpdateCenter = (CimDbUpdateCenter) getDataBean(0);
    }

    //-----------------------------------------------------------------------------
    //  Process actions for Update Center panels.
    //-----------------------------------------------------------------------------
    public void handleAction(String cmd)
    {
        final String MN = "handleAction";

        //  Walk up the chain of aggregate managers and remember the
        //  last one found that is a panel manager as the Update
        //  Center panel manager
        PaneManager aggregateManager = ivPm;
        // The loop ends when getAggregateManager returns null, so the outermost PanelManager is
        // the one kept. If none is found, the field keeps its earlier value.
        while (null != (aggregateManager = aggregateManager.getAggregateManager()))
        {
            if (aggregateManager instanceof PanelManager)
                ivUpdateCenterPm = (PanelManager) aggregateManager;
        }

        CimUIUpdateCenter ui = (CimUIUpdateCenter) ivDbUpdateCenter.getUI();
        CimTaskBind task = (CimTaskBind) ui.getTask();
        // Closing stays blocked while the action runs. It is allowed again below after normal
        // completion and after a caught CimException or RuntimeException.
        task.setCloseAllowedByUI(false);
        try
        {
            //  Disable the dialog buttons during processing
            enableDlg(ui, false);

            //  Turn on the hourglass
            ivUpdateCenterPm.setWaitPending(true);

            // Only commands starting with B_TRANSFERJOBS transfer an existing job set. Every other
            // command goes to generateOrSubmitJob.
            boolean transferButton = cmd.startsWith("B_TRANSFERJOBS");

            boolean doEnableDlg = true;

            CimResBindConfiguration bc = task.getBindConfiguration();
            CimResImage img = bc.getImage();

            if (transferButton)
            {
                CimResJobSet jobSet = CimResJobSet.getActiveJobSet(img);
                // With no active job set, nothing is transferred or tracked. The case is only
                // traced, and the dialog is still re-enabled.
                if (null != jobSet)
                {
                    setJobStatus("JOB_STATUS_TRANSFERRING");
                    task.transferJobSet(jobSet, ui);
                    ui.startJobTracker();
                    setJobStatus("TASK_STATUS_STARTING");
                }
                else if (CimExtendedTrace.cvTrcLvl)
                {
                    cvTrace.diagnostic(
                        "*** warning ***  no active job set found for image " + img,
                        cvCN, 
                        MN);
                }
            }
            else
                doEnableDlg = generateOrSubmitJob(cmd, task, img, ui);

            // The hourglass is cleared on every path without an exception. The dialog stays
            // disabled when generateOrSubmitJob returns false.
            ivUpdateCenterPm.setWaitPending(false);
            if (doEnableDlg)
                enableDlg(ui, true);
        }
        catch (CimException cimEx)
        {
            handleAfterError(ui, cimEx);
        }
        catch (RuntimeException re)
        {
            // Wrapping the RuntimeException lets both failure kinds share the same reset in
            // handleAfterError.
            CimException ce = CimContext.createCimException(re);
            handleAfterError(ui, ce);
        }
        task.setCloseAllowedByUI(true);
    }

    /**
     * Runs the checks in order, and each one can clear doStart. Once doStart is false, later
     * checks are skipped and the status becomes JOB_STATUS_NOT_STARTED. Returns whether the caller
     * should re-enable the dialog.
     */
    private boolean generateOrSubmitJob(
        String cmd, 
        CimTaskBind task, 
        CimResImage baseImg, 
        CimUIUpdateCenter ui) throws CimException
    {
        final String MN = "generateOrSubmitJob";
        /*
         * cmd is of the form "B_<job select> or B_<job select>_CS"
         */

        if (CimExtendedTrace.cvTrcLvl)
            cvTrace.diagnostic("cmd=" + cmd, cvCN, MN);

        // Flags parsed from cmd. For example, "B_GENERATEJOBS_CS" sets jobSetRelated and
        // crossScopeSet, and "B_SIMULATE" sets only simulationRequired.
        boolean 
            doStart = true,
            retry = true,
            crossScopeSet = cmd.endsWith("_CS"),
            simulationRequired = cmd.startsWith("B_SIMULATE"),
            jobSetRelated =  cmd.startsWith("B_GENERATEJOBS"),
            doEnableDlg;	// doEnableDlg has default depending on cmd

        if (!jobSetRelated)
            setJobStatus("JOB_STATUS_TRANSFERRING");
        // Job-set commands re-enable the dialog by default, while other commands leave it disabled
        // once a job starts. Every denial below sets it to true except the essential bind
        // configuration check.
        doEnableDlg = jobSetRelated;

        CimResService requestingService =
            (CimResService) task.getResource().getParent();
        CimResBindConfiguration bc = task.getBindConfiguration();
        int function = task.getBindFunction();
        // The scheduled flag is set before any check, so it stays set even when the job never
        // starts.
        task.setScheduled(jobSetRelated);
        
        if (CimExtendedTrace.cvTrcLvl)
            cvTrace.information(
                "scheduled? " + task.isScheduled() + 
                "; function=" + function + 
                "; bc=" + bc,
                cvCN, MN);

        //  Create a resource loader object for the update center resource bundle
        ResourceLoader rl = new ResourceLoader();
        rl.setResourceName("com.ibm.cim.workplace.ui.CimUpdateCenter");

        //  Update contexts of the bind configuration
        Vector updateContexts = null;
        //  Image to use for logon to system
        CimResImage img = baseImg;
        String scope = task.getScope();
        // doStart is always true at this point, so this block always runs.
        if (doStart)
        {
            // A CimException thrown here propagates to handleAction, which resets the dialog.
            CimTaskBind.checkRequestDependencies(bc, function);

            // Context order is respected only for an immediate real submit. Simulation and job-set
            // generation pass false.
            boolean 
                respectOrder =
                    !simulationRequired && !jobSetRelated;
            updateContexts =
                ivDbUpdateCenter.getRequiredUpdateContexts(
                    function,
                    respectOrder,
                    true,
                    crossScopeSet);

            // Requires at least one update context; an empty vector throws
            // ArrayIndexOutOfBoundsException. The logon, the precondition checks and
            // invokeBindScheduler then use the foreign image and its derived scope.
            if (crossScopeSet)
            {
                //  The first update context is for a foreign image;
                //  logon directly to that image.
                CimUpdateContext cuc =
                    (CimUpdateContext) updateContexts.elementAt(0);
                String imgName = cuc.getTargetImageName();
                img =
                    (CimResImage) bc.getSysplex().getContainedWithName(
                        "ibm-msysImage",
                        imgName);
                scope = imgName.equals("SYSPLEX_IMAGE") ? "SYSPLEX" : "SYSTEM";
            }

            //  Attempt to logon to the system. This will display the logon dialog
            //  if the user is not authenticated to the CIM server yet.
            boolean loggedOn = ui.logonToSystem(img, ivUpdateCenterPm);
            // A declined or failed logon stops the request and re-enables the dialog.
            if (!loggedOn)
            {
                doStart = false;
                doEnableDlg = true;
            }
        }

        //  If we are not going to do the binding right away, check if scheduling jobs is allowed.
        if (doStart && jobSetRelated && (!ivDbUpdateCenter.allowsScheduledJobs()))
        {
            // The plural message variant is chosen when cross-scope contexts exist.
            String msgTag =
                (ivDbUpdateCenter.existCrossScopeContexts() ?
                    "MSG_SYSTEMS_NO_SCHEDULING" :
                    "MSG_SYSTEM_NO_SCHEDULING");
            String message = rl.getString(msgTag);
            ui.displayMessage(
                cvRlAppl.getString("MSGBOX_TITLE_ERROR"),
                message,
                0,
                4);
            doStart = false;
            doEnableDlg = true;
        }

        //  If there is already a job set defined for the target image, but from another exploiter,
        //  tell the user that he cannot create one for his exploiter.
        //  We use the 'base image' to locate the job set, rather than the image via which we log on to
        //  initially.
        if (doStart  && jobSetRelated)
        {
            CimResJobSet jobSet =
                CimResJobSet.getActiveJobSet(baseImg);
            // A job set that already lists the requesting service as a participant does not block
            // the request.
            if (null != jobSet && (!jobSet.hasParticipant(requestingService)))
            {
                CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
                String[] fillins =
                    new String[] {
                        jobSet.toString(),
                        //  the current scope
                        uiCommon.getDisplayServiceName(requestingService, scope) };
                ui.displayMessage(
                    cvRlAppl.getString("MSGBOX_TITLE_ERROR"),
                    rl.format("MSG_JOBSET_EXISTS_FOR_OTHER_EXPLOITER", fillins),
                    0,
                    4);
                doStart = false;
                doEnableDlg = true;
            }
        }

        // checkPreconditions fills both slots in place before the message is formatted from them.
        String[] fillins = new String[2];
        if (doStart)
        {
            //  The Essential Bind Configuration check is done after the Logon call.
            boolean isEssentialBC = 
                task.isEssentialBindConfiguration();
            // Unlike the other denials, this one sets doEnableDlg to false even for job-set
            // commands, so the dialog stays disabled after the message.
            if (!isEssentialBC)
            {
                ui.displayMessage(
                    cvRlAppl.getString("MSGBOX_TITLE_ERROR"),
                    CimContext.getCimMessage(
                        "CIMW0136",
                        new String[] { requestingService.getCaption() }),
                    0,
                    4);
                doStart = false;
                doEnableDlg = false;
            }
        }

        if (doStart)
        {
            if (CimExtendedTrace.cvTrcLvl)
                cvTrace.diagnostic(
                    "bindconfiguration=" + bc +
                    " is essential BC",
                    cvCN, MN);

            //////////////////////////////////////////////////////////
            // Preconditions Check
            /////////////////////////////////////////////////////////
            if (!simulationRequired)
            {   // Only check for non-simulation.
                String msgId = checkPreconditions(updateContexts, img, scope, fillins);
                if (null != msgId)
                {
                    /* Based on the bc status found above, fill-in the appropriate
                     * message, and present this message thru a Yes/No dialog.
                     * Then based on the user's answer, we set <b>doStart</b>, which decides whether we
                     * can continue with this function.
                     */
                    int yesNo =
                        (msgId.equals("CIMW0519") ?
                            3 :
                            1);

                    int result = ui.displayMessage(
                        cvRlAppl.getString("MSGBOX_TITLE_CONFIRMATION"),
                        CimContext.getCimMessage(msgId, fillins),
                        3,
                        yesNo);

                    // For CIMW0519, result 3 cancels, result 0 starts with retry, and any other
                    // result starts with retry false. Every other message starts only on result 0.
                    if (msgId.equals("CIMW0519"))
                    {
                        doStart = (3 != result);
                        retry = (0 == result);
                    }
                    else
                        doStart = (0 == result);
                    if (!doStart)
                        doEnableDlg = true;
                }
            }
        }

        //////////////////////////////////////////////////////////
        // We need to ask "Do you want to commit" before starting the job.
        // check the commit before the blocking bind function.
        //////////////////////////////////////////////////////////
        if (doStart && !simulationRequired)
        {
            // Only functions 2 and 10 ask about commit. Other functions go straight to the start.
            switch (function)
            {
                case 2 :
                case 10 :
                    doStart = checkIfCommit(ui, function, updateContexts);
                    if (!doStart)
                        doEnableDlg = true;
                    break;
            }
        }

        if (doStart)
        {
            if (CimExtendedTrace.cvTrcLvl)
                cvTrace.diagnostic("invokeBindScheduler...", cvCN, MN);
            // img is the logon image, which is the foreign image for cross-scope commands. retry
            // is true unless the CIMW0519 answer cleared it.
            task.invokeBindScheduler(updateContexts, simulationRequired, retry, img);

            ui.startJobTracker();
            // Job-set commands leave the status as it was, matching the skipped transfer status
            // set earlier.
            if (!jobSetRelated)
                setJobStatus("TASK_STATUS_STARTING");
        }
        else
        {
            if (CimExtendedTrace.cvTrcLvl)
                cvTrace.diagnostic("denied invokeBindScheduler...", cvCN, MN);
            setJobStatus("JOB_STATUS_NOT_STARTED");
        }

        return doEnableDlg;
    }

    /**
     * Resets the hourglass, the job status and the dialog after a failure. A failure while
     * re-enabling the dialog is only traced, so ui.handleAfterError is still reached.
     */
    private void handleAfterError(CimUIUpdateCenter ui, CimException cimEx)
    {
        final String MN = "handleAfterError";
        if (CimExtendedTrace.cvTrcLvl)
            cvTrace.diagnostic(
                "***CimException*** " + cimEx.getMessage(),
                cvCN, MN);
        cvTrace.traceException(cimEx);
        ivUpdateCenterPm.setWaitPending(false);
        try
        {
        	setJobStatus("JOB_STATUS_NOT_STARTED");
        	enableDlg(ui, true);
        }
        catch (CimException e)
        {
            cvTrace.traceException(e);
        }
        ui.handleAfterError(cimEx);
    }

    /**
     * Returns the id of a message the user must confirm, or null. Only functions 2 and 10 can
     * produce one. Writes fillins[0] with the service display name and fillins[1] with a system
     * name or, for function 10 messages, a service list.
     */
    private String checkPreconditions(
        Vector updateContexts, 
        CimResImage img, 
        String scope, 
        String[] fillins) throws CimException
    {
        String msgId = null;
        CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
        CimUIUpdateCenter ui = (CimUIUpdateCenter) ivDbUpdateCenter.getUI();
        CimTaskBind task = (CimTaskBind) ui.getTask();
        CimResBindConfiguration bc = task.getBindConfiguration();
        int function = task.getBindFunction();
        int homeStatus = bc.getHomeStatus();
        

        // Get the exploiter.
        CimResService requestingService =
            (CimResService) task.getResource().getParent();

        // Fill in the exploiter name in the fillin already prepared.
        fillins[0] = uiCommon.getDisplayServiceName(requestingService, scope);
        // Uses the bind configuration's own image, not the img argument, so for a cross-scope
        // command this names the base image's system.
        fillins[1] = task.getBindConfiguration().getImage().getSystemName();
        String strServiceNames;
        switch (function)
        {
            case 2 :
                // Check that it is update only.
                if (CimTaskBind.canNewUpdateOnly(bc))
                {
                    // Check that this bc is not instantiated (up-levelled)
                    // before doing Ups
                    CimResConfiguration originalCfg =
                        requestingService.getConfiguration(
                            img.getName(),
                            1);
                    // When the original configuration matches mask 32, the bound configuration
                    // check is skipped, but the unbind check below still runs.
                    boolean upgradePending =
                        originalCfg.matchesConfigStatusMask(
                            32);

                    if (!upgradePending)
                    {
                        CimResBindConfiguration boundBC =
                            bc.getLikeBCWithStatus(4);
                        if (null != boundBC)
                        {
                            // A like configuration counts only if it holds a configuration for the
                            // requesting service.
                            if (null != boundBC.locateConfiguration(requestingService))
                            {
                                int commitRequestStatus =
                                    boundBC.getCommitRequestStatus();
                                switch (commitRequestStatus)
                                {
                                    case 1 :
                                    case 26 :
                                        msgId = "CIMW0520";
                                        break;
                                    case 24 :
                                        msgId = "CIMW0523";
                                        break;
                                    default :
                                        msgId = "CIMW0521"; //None of the above.
                                }
                            }
                        }
                    } // endif !upgrade

                    // The unbind check runs only when the bound check produced no message, so a
                    // bound message takes precedence.
                    if (null == msgId)
                    {
                        //  We check precondition one last time for an unbind
                        CimResBindConfiguration unboundBC =
                            bc.getLikeBCWithStatus(5);
                        if (null != unboundBC)
                        {
                            if (null
                                != unboundBC.locateConfiguration((CimResService) task
                                    .getResource().getParent()))
                            {
                                int commitReqStatus =
                                    unboundBC.getCommitRequestStatus();
                                // Any other commit request status of the unbound configuration
                                // yields no message.
                                switch (commitReqStatus)
                                {
                                    case 1 :
                                    case 26 :
                                        msgId = "CIMW0522";
                                        break;
                                }
                            }
                        }
                    }
                }
                break;

            case 10 :
                // Function 10 always returns a message. Home status 10 yields CIMW0519 with the
                // fillins untouched. Otherwise the result is CIMW0512 when no other service
                // remains, or CIMW0575 with the service list in fillins[1].
                switch (homeStatus)
                {
                    case 10 : // Instantiation is already done
                        msgId = "CIMW0519";
                        break;

                    default :
                        strServiceNames =
                            getServiceNamesExcluding(
                                function,
                                updateContexts,
                                requestingService);
                        msgId =
                            (0 == strServiceNames.length()) ?
                                "CIMW0512" : //other service not appl
                                "CIMW0575"; //other service deploy + instl
                        fillins[1] = strServiceNames;
                }
                break;
        }
        return msgId;
    }
    
    /**
     * Enabling refreshes the whole dialog; disabling turns off task elements and navigation
     * separately.
     */
    private void enableDlg(CimUIUpdateCenter ui, boolean enable) throws CimException
    {
        if (enable)
            ui.refreshDialog(null, false);
        else
        {
            ui.enableAllTaskElements(false);
            ui.enableNavigation(false);
        }
    }

    private void setJobStatus(String jobStatus){
         ivDbUpdateCenter.setJobStatus(jobStatus);
         // Before handleAction has found a panel manager, the status is stored in the bean without
         // any refresh.
         if (ivUpdateCenterPm!=null) ivUpdateCenterPm.refreshComponent("LV_JOB_STATUS");
    }
    
    /**
     * Returns a comma-separated list of captions, excluding the service by identity. Function 10
     * also drops contexts with bind request status 1 or 8. For example, captions A and B give "A,
     * B", and no match gives "".
     */
    private String getServiceNamesExcluding(
            int function,
            Vector veUpdateContexts,
            CimResService excludeService)
    {
        String strServiceNames = "";
        int size = veUpdateContexts.size();

        for (int i = 0; i < size; i++)
        {
            CimUpdateContext uc =
                (CimUpdateContext) veUpdateContexts.elementAt(i);

            CimResService service = uc.getService();
            if (service != excludeService)
            {
                //  By default, service should be included in the list
                //  unless one of the exceptions are true
                boolean add = true;

                if (10 == function)
                {
                    //  We do not want to include the service if it already
                    //  instantiated the bind configuration
                    int bindRequestStatus = uc.getBindRequestStatus();
                    switch (bindRequestStatus)
                    {
                        case 1:
                        case 8:
                            //  Exception is true so don't add
                            add = false;
                            break;
                    }
                }

                if (add)
                {
                    strServiceNames += service.getCaption();
                    strServiceNames += ", ";
                }
            }
        }

        //  Remove the last ", "
        int length = strServiceNames.length();
        // The trailing separator is cut only when the second-to-last character is a comma, so "A,
        // B, " becomes "A, B".
        if (1 < strServiceNames.length() &&
            ',' == strServiceNames.charAt(length - 2))
            strServiceNames =
                strServiceNames.substring(0, length - 2);
        return strServiceNames;
    }

    /**
     * Captions are joined with "\r\n", and a trailing separator is kept. Contexts with a null
     * service are skipped, and function 10 drops bind request status 1 or 8.
     */
    private String getNotCommitServiceNames(
            int function,
            Vector veUpdateContexts) throws CimException
    {
        //  Collect the services that do not supply commit themselves
        //  but which are Update or Instantiate capable.
        String strServiceNames = "";
        int size = veUpdateContexts.size();

        for (int i = 0; i < size; i++)
        {
            CimUpdateContext uc =
                (CimUpdateContext) veUpdateContexts.elementAt(i);

            CimResService service = uc.getService();
            if (null != service &&
                (!service.supportsType("COMMIT")) &&
                (service.supportsType("UPDATE") ||
                service.supportsType("INSTANTIATE")))
            {
                //  By default, service should be included in the list
                //  unless one of the exceptions are true
                boolean add = true;
                
                if (10 == function)
                {
                    //  We do not want to include the service if it already
                    //  instantiated the bind configuration
                    int bindRequestStatus = uc.getBindRequestStatus();
                    switch (bindRequestStatus)
                    {
                        case 1:
                        case 8:
                            //  Exception is true so don't add
                            add = false;
                            break;
                    }
                }

                if (add)
                {
                    strServiceNames += service.getCaption();
                    strServiceNames += "\r\n";
                }
            }
        }
        return strServiceNames;
    }

    /**
     * Returns true without prompting when every service can commit. Otherwise returns true only
     * when the result is 0. Function 2 uses CIMW0599, and any other function uses CIMW0600.
     */
    private boolean checkIfCommit(
            CimUITask ui,
            int function,
            Vector veUpdateContexts) throws CimException
    {
        //  Ask the user whether to continue when there are services
        //  that cannot commit.
        String notCommitServiceNames =
            getNotCommitServiceNames(function, veUpdateContexts);

        boolean doIt = true;	//default

        if (0 != notCommitServiceNames.length())
            doIt =
                (0
                    == ui.displayMessage(
                        cvRlAppl.getString("MSGBOX_TITLE_CONFIRMATION"),
                        CimContext.getCimMessage(
                            2 == function ? "CIMW0599" : "CIMW0600",
                            new String[] { notCommitServiceNames }),
                        3,
                        1));

        return doIt;  
    }
}
