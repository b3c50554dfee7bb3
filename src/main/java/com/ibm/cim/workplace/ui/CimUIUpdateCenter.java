/*
 * Runs the update and undo-update dialog for a bind task. The static startUpdate checks the task's
 * running job, any open backup dialog and any open dialog of this kind against the request, then
 * builds a new instance or sets up the one it found again. Setup loads the data bean
 * ivDbUpdateCenter, logs on to the target system and builds a nest of panel, split, deck and
 * tabbed pane managers. It keeps the per-task panels in ivTaskPanels, each with a stored record of
 * which start buttons may be enabled. Job callbacks, progress, report loads and task switches
 * become requests on a queue that one handler thread drains, running the newest request of each id
 * through dispatchRequest. The handler is started last in setup and stopped in dispose, which also
 * sets ivClosing, the flag runRefreshDialog and runSwitchTask check before doing anything.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DeckPaneManager;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.SplitPaneManager;
import com.ibm.as400.ui.framework.java.TabbedPaneManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.notification.CimJobProgressData;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimIndexedText;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimLogFile;
import com.ibm.cim.workplace.CimResBindConfiguration;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimTaskBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class CimUIUpdateCenter
    extends CimUITask
    implements ActionListener, Runnable, CimRequestDispatcher
{
    static final String cvCopyRight =
        "\nLicensed Materials - Property of IBM\n" +
        "5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved" +
        "\nUS Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
        "Corp.\n";
    /**
     * Tag passed as the class name to the trace calls of the outer class; the nested RequestHdlr
     * declares its own tag, which hides this one inside it.
     */
    private static final String cvCN = "CimUIUpdateCenter";


    /**
     * Suffix for the cross-scope variants of panel and component ids: "B_STARTJOB" + CSind gives
     * "B_STARTJOB_CS", and "P_UC_COMMIT" + CSind + CSspx gives "P_UC_COMMIT_CS_SYSPLEX", the
     * sysplex tab inside the cross-scope commit panel.
     */
    static final String CSind    = "_CS";
    static final String CSspx    = "_SYSPLEX";
    static final String CSsys    = "_SYSTEM";

    /**
     * Ids of the tabbed pane inside the cross-scope view-reports panel and of its system and
     * sysplex tab panels; runNotifyLoaded and loadReports resolve them through getDelegateManager
     * to reach the tab whose components they enable and refresh.
     */
    static final String  CSviewTargets = "TP_UC_VIEW_REPORTS_CS_TARGETS";
    static final String  CSviewSystem  = "P_UC_VIEW_REPORTS_CS_SYSTEM";
    static final String  CSviewSysplex = "P_UC_VIEW_REPORTS_CS_SYSPLEX";

    /**
     * Appended to a step id to form the id of that step's scheduled variant, as in the third entry
     * of cvUpdateNavIds and in isScheduledStepEnabledForPanelId.
     */
    static final String SCHEDULED = "_SCHEDULED";

    /**
     * Short aliases for the nested scope and button constants, so the button-state code below
     * reads without the enclosing class names.
     */
    private static ButtonStateSet.Scope SAME_SCOPE = ButtonStateSet.Scope.SAME_SCOPE;
    private static ButtonStateSet.Scope CROSS_SCOPE = ButtonStateSet.Scope.CROSS_SCOPE;

    private static ButtonStates.Button START_BUTTON = ButtonStates.Button.START_BUTTON;
    private static ButtonStates.Button SIMULATE_BUTTON = ButtonStates.Button.SIMULATE_BUTTON;
    private static ButtonStates.Button GENERATE_BUTTON = ButtonStates.Button.GENERATE_BUTTON;
    private static ButtonStates.Button TRANSFER_BUTTON = ButtonStates.Button.TRANSFER_BUTTON;

    /**
     * Tab icons set by refreshCrossScopeTabTitles: the checked box for a scope whose contexts are
     * all complete, the unchecked box otherwise; they are loaded per instance through this class's
     * class loader.
     */
    final ImageIcon CSchecked = new ImageIcon(
            this.getClass().getClassLoader().
            getResource("com/ibm/cim/workplace/images/CimCheckedBox.gif"));
    final ImageIcon CSunchecked = new ImageIcon(
            this.getClass().getClassLoader().
            getResource("com/ibm/cim/workplace/images/CimUncheckedBox.gif"));

    private static final String[] cvNoCompIds = new String[]{};

    /**
     * Button ids whose enabled state the dialog changes, in plain and cross-scope form;
     * setupUpdateCenter hands this list to setChangeableCompIds before the panels are built.
     */
    private static final String[] cvUpdateCompIds = new String[]{
        "B_AUTH",
        "B_BROWSE_REQUESTS",
        "B_SIMULATE",
        "B_STARTJOB",
        "B_GENERATEJOBS",
        "B_TRANSFERJOBS",
        "B_AUTH"  + CSind,
        "B_BROWSE_REQUESTS" + CSind,
        "B_SIMULATE"  + CSind,
        "B_STARTJOB"  + CSind,
        "B_GENERATEJOBS"   + CSind,
        "B_TRANSFERJOBS"  + CSind};

    /**
     * Navigation radio-button ids for an update, in the order enableNavigation walks them:
     * prepare, commit, scheduled commit and view reports. Each is a step id derived from a panel
     * id, so the same strings name the radio buttons on the navigation panel and the steps of the
     * data bean.
     */
    private static final String[] cvUpdateNavIds = new String[]{
        CimDbUpdateCenter.getStepForPanelId("P_UC_PREPARE"),
        CimDbUpdateCenter.getStepForPanelId("P_UC_COMMIT"),
        CimDbUpdateCenter.getStepForPanelId("P_UC_COMMIT")+SCHEDULED,
        CimDbUpdateCenter.getStepForPanelId("P_UC_VIEW_REPORTS")};

    /**
     * Same four-step layout as cvUpdateNavIds for undo-update; enableNavigation picks one of the
     * two lists by ivIsUpdate, and both have four entries, so its length-based result means the
     * same for either.
     */
    private static final String[] cvUndoUpdateNavIds = new String[]{
        CimDbUpdateCenter.getStepForPanelId("P_UC_UNDO_UPDATE"),
        CimDbUpdateCenter.getStepForPanelId("P_UC_COMMIT_UNDO"),
        CimDbUpdateCenter.getStepForPanelId("P_UC_COMMIT_UNDO")+SCHEDULED,
        CimDbUpdateCenter.getStepForPanelId("P_UC_VIEW_REPORTS")};

    /**
     * Extra navigation components that follow a radio button's enabled state, keyed by step id.
     * Only the scheduled commit-undo step has one, the label LB_SCHEDULED, which
     * setRadioButtonEnabled switches together with its radio button.
     */
    private static Map cvExtendedNavComponents = new HashMap();
    static {
        List list = new ArrayList();
        list.add("LB_SCHEDULED");
        cvExtendedNavComponents.put(CimDbUpdateCenter.getStepForPanelId(
            "P_UC_COMMIT_UNDO")+SCHEDULED, list);
    }

    /**
     * Loader for the dialog's resource texts, used for titles, progress texts and tab captions;
     * its resource name is the same one setupPanels builds the panel tree from.
     */
    private static ResourceLoader cvRLUpdate =
        new ResourceLoader();
    static
    {
        cvRLUpdate.setResourceName(
            "com.ibm.cim.workplace.ui.CimUpdateCenter");
    }

    /**
     * Maps the status codes passed to setStatus to resource keys for the progress bar text;
     * several codes share one key, for example 4 and 5 both give TASKBIND_COPY_CFGS. Codes 1 and 9
     * never reach this table, because runSetStatus shows or hides the bar for them instead.
     */
    static final CimIndexedText[] cvProgressStatusMap = new CimIndexedText[]{
        new CimIndexedText(2,"TASKBIND_PREPARE"),
        new CimIndexedText(3,"TASKBIND_PREPARE"),
        new CimIndexedText(4,"TASKBIND_COPY_CFGS"),
        new CimIndexedText(5,"TASKBIND_COPY_CFGS"),
        new CimIndexedText(6,"TASKBIND_GEN_BRS"),
        new CimIndexedText(7,"TASKBIND_WAIT"),
        new CimIndexedText(8,"TASKBIND_WAIT"),
        new CimIndexedText(10,"TASKBIND_TRANSFER_JOBSET")
                                                        };

    /**
     * Data bean behind every panel. It is created on the first setupForUpdate, switched between
     * update and undo-update on later calls, and set to null in cleanup, after which no method
     * that dereferences it may run.
     */
    private CimDbUpdateCenter ivDbUpdateCenter;
    /**
     * Top panel manager; null until setupPanels builds it and again after dispose. setStatus,
     * refreshJobStatus, show and runProgressIndicator treat null as no dialog yet and either skip
     * or act directly.
     */
    private PanelManager ivPm;
    private SplitPaneManager ivSPm;
    private DeckPaneManager ivDPmNav;
    private PanelManager ivPmNav;
    private DeckPaneManager ivDPmTasks;
    /**
     * Twenty task panels, four variants for each of five tasks: plain, cross-scope container
     * (_CS), its system tab and its sysplex tab. The view-reports panels are the last four, so
     * loops bounded by length - 4 (20 - 4 = 16, indexes 0 to 15) touch only the prepare, undo,
     * commit and commit-undo panels. setupPanels gives each entry its panel manager.
     */
    private CimUpdateTaskPanel[] ivTaskPanels =
        new CimUpdateTaskPanel[]
            { new CimUpdateTaskPanel("P_UC_PREPARE"),
            new CimUpdateTaskPanel("P_UC_PREPARE"+CSind),
            new CimUpdateTaskPanel("P_UC_PREPARE"+CSind+CSsys),
            new CimUpdateTaskPanel("P_UC_PREPARE"+CSind+CSspx),
            new CimUpdateTaskPanel("P_UC_UNDO_UPDATE"),
            new CimUpdateTaskPanel("P_UC_UNDO_UPDATE"+CSind),
            new CimUpdateTaskPanel("P_UC_UNDO_UPDATE"+CSind+CSsys),
            new CimUpdateTaskPanel("P_UC_UNDO_UPDATE"+CSind+CSspx),
            new CimUpdateTaskPanel("P_UC_COMMIT"),
            new CimUpdateTaskPanel("P_UC_COMMIT"+CSind),
            new CimUpdateTaskPanel("P_UC_COMMIT"+CSind+CSsys),
            new CimUpdateTaskPanel("P_UC_COMMIT"+CSind+CSspx),
            new CimUpdateTaskPanel("P_UC_COMMIT_UNDO"),
            new CimUpdateTaskPanel("P_UC_COMMIT_UNDO"+CSind),
            new CimUpdateTaskPanel("P_UC_COMMIT_UNDO"+CSind+CSsys),
            new CimUpdateTaskPanel("P_UC_COMMIT_UNDO"+CSind+CSspx),
            new CimUpdateTaskPanel("P_UC_VIEW_REPORTS"),
            new CimUpdateTaskPanel("P_UC_VIEW_REPORTS"+CSind),
            new CimUpdateTaskPanel("P_UC_VIEW_REPORTS"+CSind+CSsys),
            new CimUpdateTaskPanel("P_UC_VIEW_REPORTS"+CSind+CSspx)
            };

    /**
     * True for the update dialog, false for undo-update. It picks the navigation panel, the nav id
     * list and the title, and startUpdate refuses to reuse an open dialog whose mode differs.
     */
    private boolean ivIsUpdate;
    /**
     * Set first thing in dispose; runRefreshDialog, runSwitchTask and the public refreshDialog
     * return early once it is set.
     */
    private boolean ivClosing;
    /**
     * True only while setupForUpdate runs, cleared in its finally block; the public refreshDialog
     * does nothing meanwhile.
     */
    private boolean ivInSetup;
    /**
     * Whether the system-tab (or only) report list holds at least one log file; the next field
     * does the same for the sysplex tab. loadReports reuses a result browser only when its flag is
     * set, and runRefreshDialog and the reload methods clear the flags so the next view fetches
     * again.
     */
    private boolean ivReportsLoaded;
    private boolean ivReportsLoadedCS;
    /**
     * Chains the loading of the two report tabs. loadReports(PanelManager) sets the trigger after
     * starting the system tab; runNotifyLoaded, on seeing it, clears it, sets
     * ivInWorkReportsLoadCS and starts the sysplex tab. The in-work flag is how runNotifyLoaded
     * tells which tab a completion belongs to.
     */
    private boolean ivTriggerReportsLoadCS = false;
    private boolean ivInWorkReportsLoadCS  = false;
    /**
     * Enabled state of the other tab's reload button, saved by loadReports before it disables that
     * button during a load; runNotifyLoaded puts it back.
     */
    private boolean ivReloadOtherWasEnabled;
    /**
     * Gate for progress updates. startJobTracker and resetProgressIndicator set it; running
     * fullProgressIndicator's request clears it, after which progressIndicator drops calls until
     * the next reset.
     */
    private boolean ivProgressEnabled;

    /**
     * Nav id list last chosen by enableNavigation; set to null in cleanup.
     */
    private String[] ivNavIds;
    /**
     * Result browsers for the system and sysplex report tabs. loadReports replaces them when a
     * load is needed, jobStarted clears the system one so reports are fetched anew after a job,
     * and the sysplex browser is built on the system one.
     */
    private CimDbResultBrowser ivDbResultBrowser;
    private CimDbResultBrowser ivDbResultBrowserCS  = null;
    private CimJobTracker ivJobTracker;

    private String ivServiceName;
    private String ivTitle;

    private CimUIProgressBar ivProgressBar;

    /**
     * Current request handler, replaced by startRequestHandler and cleared by stopRequestHandler;
     * while it is null, enqueueRequest only traces and drops the request.
     */
    private RequestHdlr ivRequestHandler;

    /**
     * Request ids served by dispatchRequest. Requests with the same id are merged in the queue, so
     * for each id only the newest queued arguments get run.
     */
    private static final int QUED_REFRESH          = 1;
    private static final int QUED_NOTIFY_LOADED    = 3;
    private static final int QUED_PROGRESS         = 4;
    private static final int QUED_PROG_STATUS      = 5;
    private static final int QUED_SWITCH_TASK      = 6;


    /**
     * Id-to-name table used only for trace text in dispatchRequest and on the enqueue paths.
     */
    static final CimIndexedText[] cvRequestIdMap = new CimIndexedText[]{
        new CimIndexedText(QUED_REFRESH,"QUED_REFRESH"),
        new CimIndexedText(QUED_NOTIFY_LOADED,"QUED_NOTIFY_LOADED"),
        new CimIndexedText(QUED_PROGRESS,"QUED_PROGRESS"),
        new CimIndexedText(QUED_PROG_STATUS,"QUED_PROG_STATUS"),
        new CimIndexedText(QUED_SWITCH_TASK,"QUED_SWITCH_TASK")
    };

    /**
     * Private; instances come only from startUpdate. The id "tBind" passed to the super call is
     * the one startUpdate uses with locateRunningTask and CimUIRegistry.locateUI. The full setup
     * then runs, and it may close the dialog or throw.
     */
    private CimUIUpdateCenter(CimResBindConfiguration bc,
                              int function,
                              CimResConfiguration pc,
                              CimResConfiguration cfg,
                              boolean isUpdate,
                              String serviceName,
                              String title)
        throws CimException
    {
        super("tBind", pc, "tBind", cfg);
        ivServiceName = serviceName;
        ivTitle = title;
        setupForUpdate(bc, function, isUpdate, false);
    }

    /**
     * Shared by the constructor (uiExists false) and startUpdate's reuse path (uiExists true).
     * Without a driving image the dialog closes at once. Otherwise it sets the task's bind
     * configuration and function, creates or updates the data bean and the progress bar, and runs
     * setupUpdateCenter.
     */
    private void setupForUpdate(CimResBindConfiguration bc,
                                int function,
                                boolean isUpdate,
                                boolean uiExists)
        throws CimException
    {
        if(isDrivingImageDefined()) {

            // Blocks the public refreshDialog until setup finishes; the finally block below clears
            // it even when setup throws.
            ivInSetup = true;

            CimTaskBind task = (CimTaskBind)getTask();

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.information(
                    "on entry bc=" + bc +
                    " function=" + function +
                    " requesting-service=" + task.getResource() +
                    " required update?=" + isUpdate +
                    " DbUpdateCenter=" + ivDbUpdateCenter,
                    cvCN, "setupForUpdate");
            }

            // Must come before the data bean is created or loaded, since setupUpdateCenter reads
            // the bind configuration and function back from the task.
            task.setupBindConfigurationAndFunction(bc, function);

            ivIsUpdate = isUpdate;

            // Created once per dialog and kept across later calls, because the panel tree is built
            // on this instance only when ivPm is first created; a reuse only flips its update
            // flag.
            if(null == ivDbUpdateCenter) {
                ivDbUpdateCenter = new CimDbUpdateCenter(this,
                                       ivIsUpdate, cvRLUpdate);
            } else {
                ivDbUpdateCenter.setIsUpdate(ivIsUpdate);
            }

            try {
                if(null == ivProgressBar) {
                    ivProgressBar = new CimUIProgressBar();
                }
                setupUpdateCenter(uiExists);

            } catch (CimException ce) {
                throw ce;
            } finally {
                ivInSetup = false;
            }
        } else {
            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic(
                    "***warning*** close prematurely " +
                    this + " - no drivng image",
                    cvCN, "setupForUpdate");
            }
            // No driving image: the dialog closes before any panel is built and the call returns
            // normally, so startUpdate shows no error message.
            close();
        }
    }

    /**
     * Public refresh entry, skipped while setting up, while closing or before the panel manager
     * exists. Otherwise it queues a refresh with a null job status, which leaves the shown status
     * alone because refreshJobStatus ignores null.
     */
    public void refreshDialog()
        throws CimException
    {
        if(ivInSetup || ivClosing || (null == ivPm)) {
            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic(
                    "***warning*** not refreshed due to: in-setup?=" + ivInSetup +
                    " closing?=" + ivClosing +
                    " ivPm=" + ivPm,
                    cvCN, "refreshDialog");
            }
        } else {
            refreshDialog(null , false);
        }
    }

    /**
     * Entry point. It rejects the request with a CIMW message when the task has a transferred or
     * running job whose function is no update function or doesn't allow this mode, when a
     * backup/restore dialog is open for the configuration, or when an open dialog is in the other
     * mode. Otherwise it creates the dialog or sets the found one up again. Errors are shown in a
     * message box, not thrown.
     */
    public static void startUpdate(CimResBindConfiguration bc,
                                   int function,
                                   CimResConfiguration cfg,
                                   boolean isUpdate)
    {
        CimUIUpdateCenter ui = null;
        boolean createdWithExcp = false;
        if(CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.information(
                "on entry bc=" + bc +
                " function=" + function +
                " requesting-service=" + cfg.getParent() +
                " is update?=" + isUpdate,
                cvCN, "startUpdate");
        }
        // Looked up before the try because the catch block uses it to show the error.
        CimUICommonImpl uiCommon =
                (CimUICommonImpl)CimContext.get("COMMON_UI");

        try {

            // Configuration of the same image fetched from the requesting service with the
            // argument 4. Both this dialog and the backup dialog are looked up by this
            // configuration, not by cfg.
            CimResConfiguration pc = ((CimResService)cfg.getParent()).
                                         getConfiguration(cfg.getImageName(),
                                         4);
            CimResService requestingService = (CimResService)cfg.getParent();
            String serviceName = getServiceName(requestingService, bc);
            String title = getTitle(serviceName, isUpdate);

            // Only a task whose job is already transferred or running constrains the request; an
            // idle or absent task passes straight on.
            CimTaskBind task = (CimTaskBind)cfg.locateRunningTask("tBind");
            if((null != task) && task.isJobTransferredOrRunning()) {

                int taskFunction = task.getBindFunction();
                // First check: the running job's function must be an update function at all. The
                // second check then asks the task whether that function fits the requested mode.
                if(!CimDbUpdateCenter.isAnyUpdateFunction(taskFunction)) {

                    String strFunction = CimTasks.getBindFunctionAsNlsString(
                                             taskFunction);

                    if(CimExtendedTrace.cvTrcLvl) {
                        CimUI.cvTrace.diagnostic(
                            "***error***  function=" + strFunction +
                            " not supported by update/undo-update",
                            cvCN, "startUpdate");
                    }

                    throw CimContext.createCimException("CIMW0617",
                                                        new String[]{
                                                        strFunction,
                                                        title });
                }

                if(!task.isUpdateFunctionAllowed(isUpdate)) {

                    String strFunction =
                        CimTasks.getBindFunctionAsNlsString(taskFunction,
                                                            task.isSimulated(),
                                                            task.isBound());
                    if(CimExtendedTrace.cvTrcLvl) {
                        CimUI.cvTrace.diagnostic(
                            "***error***  task is in progress with function:" +
                            taskFunction + " incompatible with "
                            + (isUpdate? " Update center" : "Undo update center"),
                            cvCN, "startUpdate");
                    }

                    throw CimContext.createCimException(
                               "CIMW0617",
                               new String[]{
                               strFunction,
                               title });
                }
            }

            // An open backup/restore dialog on the same configuration blocks both modes; the
            // message key depends on the mode requested.
            CimUIBackupRestore uib = (CimUIBackupRestore)CimUIRegistry.locateUI(
                                         "BACKUP",
                                         pc);
            if(null != uib) {

                if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.diagnostic(
                        "***error***  open ui : backup/restore and required :update/undo-update",
                        cvCN, "startUpdate");
                }

                throw CimContext.createCimException(
                          isUpdate ?
                          "CIMW0626" :
                          "CIMW0625",
                          new String[]{serviceName});
            }

            // A dialog already found under "tBind" for pc is reused, not joined by a second one.
            ui = (CimUIUpdateCenter)CimUIRegistry.locateUI("tBind", pc);
            if(null == ui) {

                try {
                    ui = new CimUIUpdateCenter(bc, function, pc, cfg, isUpdate, serviceName, title);
                } catch (CimException ce) {
                    // The constructor can fail after the registry already finds the new instance;
                    // createdWithExcp then marks it, so the catch below closes it after showing
                    // the error.
                    ui = (CimUIUpdateCenter)CimUIRegistry.locateUI("tBind", pc);
                    if(null != ui) {
                        createdWithExcp = true;
                    }

                    if(CimExtendedTrace.cvTrcLvl) {
                       CimUI.cvTrace.information("after exception is existing ui?="+ui,
                                                 cvCN, "startUpdate");
                    }
                    throw ce;
                }

                if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.information("created ui=" + ui, cvCN, "startUpdate");
                }
            } else {

                if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.information("is existing ui=" + ui, cvCN, "startUpdate");
                }

                boolean uiIsUpdate = ui.isUpdate();
                // Reuse works only in the same mode. An update dialog is not turned into an
                // undo-update one or back, and the message key names the mode that is open.
                if(uiIsUpdate != isUpdate) {

                    if(CimExtendedTrace.cvTrcLvl) {
                        CimUI.cvTrace.diagnostic(
                            "***error***  open ui=" +
                            (uiIsUpdate ? "is update and required is undo-update" :
                             "is undo-update and required is update"),
                             cvCN, "startUpdate");
                    }

                    throw CimContext.createCimException(
                               (uiIsUpdate ?
                                "CIMW0624" :
                                "CIMW0623"),
                               new String[]{serviceName});
                }
                // uiExists=true keeps the current panes: setupPanels leaves the deck panes as they
                // are, and load1 is called with false.
                ui.setupForUpdate(bc, function, isUpdate, true);
            }

        } catch (CimException ce) {

            // Every rejection and setup failure ends here: the exception is traced, its message is
            // shown over the current window with the error title, and the call returns normally.
            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic(
                    "***CimException*** msg=" + ce.getMessage(), cvCN, "startUpdate");
            }
            CimUI.cvTrace.traceException(ce);

            uiCommon.displayMessage(uiCommon.getCurrentWindowManager(),
                   CimUI.cvRlAppl.getString("MSGBOX_TITLE_ERROR"),
                   ce.getCimMessage(),
                   0,
                   4);

            // Only a dialog created by this call that then failed is closed; an existing dialog
            // whose new setup failed stays open.
            if(createdWithExcp) {
                ui.close();
            }
        }
    }

    boolean isUpdate()
    {
        return ivIsUpdate;
    }


    /**
     * Does the setup proper. A fresh update whose bind configuration allows only a new update goes
     * to a background thread, and this method returns without showing anything. Otherwise it logs
     * on, picks the task panel for the function or offers a reports-only view, builds and shows
     * the panels, syncs the job state and finally starts the request handler. While it runs, the
     * task's close-allowed-by-UI flag is false; the finally block sets it back.
     */
    private void setupUpdateCenter(boolean uiExists)
        throws CimException
    {
        final String MN = "setupUpdateCenter";
        CimTaskBind task = (CimTaskBind)getTask();
        task.setCloseAllowedByUI(false);

        try {
            int function = -1;
            CimResBindConfiguration bc = task.getBindConfiguration();

            // Loads the data bean; the argument is true on first setup only, so a reused dialog
            // loads with false.
            ivDbUpdateCenter.load1(!uiExists);

            function = task.getBindFunction();

            boolean jobIsTransferredOrRunning = task.isJobTransferredOrRunning();

            // Function 2, with no job in flight and a bind configuration for which
            // canNewUpdateOnly holds, takes the prepare path. A configuration whose status does
            // not match mask 8 and whose service has a customize dialog is rejected with CIMW1006;
            // otherwise setupPrepare runs on a new thread.
            if( !jobIsTransferredOrRunning &&
                (2 == function) &&
                CimTaskBind.canNewUpdateOnly(bc)) {

                CimResConfiguration cfg = (CimResConfiguration)task.getResource();

                if(!cfg.matchesConfigStatusMask(8)) {

                    CimResService service = (CimResService)cfg.getParent();

                    if(service.hasCustomizeDialog()) {

                        CimUICommonImpl uiCommon =
                            (CimUICommonImpl)CimContext.get("COMMON_UI");
                        String[] fillins =
                            new String[]{uiCommon.getDisplayServiceName(service,
                                                               ivDbUpdateCenter.getScope()),
                                         bc.getImage().getSystemName()};
                        if(CimExtendedTrace.cvTrcLvl) {
                            CimUI.cvTrace.diagnostic(
                                "***error*** cannot PREPARE on cfg with status=" +
                                cfg.getConfigStatus(),
                                cvCN, "setupUpdateCenter");
                        }

                        throw new CimException(CimContext.getCimMessage(
                                                      "CIMW1006",
                                                      fillins));
                    }
                }

                // Here the logon goes to the active image of the bind configuration's system, not
                // to the system itself as below. On success the prepare work runs through run() on
                // its own thread, and setup returns with the dialog not shown and no request
                // handler started. On refusal the dialog closes.
                if(logonToSystem(bc.getImage().getSystem().getActiveImage())) {
                    Thread setupPrepareThread = new Thread(this);
                    setupPrepareThread.start();
                    return;
                } else {
                    if(CimExtendedTrace.cvTrcLvl) {
                        CimUI.cvTrace.diagnostic(
                            "denied logon (copy configuration) ... closing",
                            cvCN, "setupUpdateCenter");
                    }
                    close();
                    return;
                }
            }

            // Every other path needs a logon to the bind configuration's system; a refusal closes
            // the dialog without an error message.
            if (!logonToSystem(bc.getImage().getSystem())) {
                if (CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.diagnostic("denied logon (UpdateCenter)" +
                                             " ... closing",
                                             cvCN, "setupUpdateCenter");
                }
                close();
                return;
            }

            // With no job in flight and the task reporting function -1, the data bean proposes the
            // next function.
            if(!jobIsTransferredOrRunning && (-1 == function)) {

                function = ivDbUpdateCenter.getNextFunction();
            }

            try {

                // A CIMW0648 failure is also passed to handleAfterError, which re-enables close
                // and navigation, before it is rethrown like any other.
                ivDbUpdateCenter.refreshSupporterTable(true);
            } catch (CimException ce) {
                CimMessage cemsg = ce.getCimMessage();
                if(cemsg.getKey().equals("CIMW0648")) {
                    handleAfterError(ce);
                }
                throw ce;
            }

            // No task panel for the function means nothing to run. Without a task resource this is
            // an internal error; with one, the user is asked whether to view reports only.
            String taskPanelId = ivDbUpdateCenter.getPanelIdForFunction(function);
            if(null == taskPanelId) {
                CimResource cfg = task.getResource();
                if(null == cfg) {
                    String[] fillins = {
                                   cvCN + "." + MN + "()",
                                   "no update panel for function=" +
                                   function};
                    throw CimContext.createCimException("CIMW0022",
                             fillins);
                }

                CimResService service = (CimResService)cfg.getParent();
                String serviceName = getServiceName(service, bc);
                String[] fillins = new String[]{serviceName};

                CimUICommonImpl uiCommon =
                        (CimUICommonImpl)CimContext.get("COMMON_UI");

                int result = uiCommon.displayMessage(uiCommon.getCurrentWindowManager(),
                       CimUI.cvRlAppl.getString("MSGBOX_TITLE_INFORMATION"),
                       CimContext.getCimMessage("CIMW0603", fillins),
                       1,
                       1);

                // A result of 0 counts as consent; any other answer closes the dialog and returns
                // normally.
                if(0 != result) {
                    if(CimExtendedTrace.cvTrcLvl) {
                        CimUI.cvTrace.diagnostic(
                            "user did not want to view reports only - closing",
                            cvCN, "setupUpdateCenter");
                    }
                    close();
                    return;
                }

                // Reports-only view: the cross-scope variant is used when cross-scope contexts
                // exist, and the image is set as the task's second resource.
                taskPanelId = isCrossScopeEnabled() ? "P_UC_VIEW_REPORTS"+CSind :
                                                      "P_UC_VIEW_REPORTS";

                CimResImage img = bc.getImage();
                task.setResource2(img);
            }

            setChangeableCompIds(cvUpdateCompIds);

            DataBean[] dataBeans = new DataBean[]{ivDbUpdateCenter};

            String navPanelId = ivIsUpdate ? "P_NAV_UPDATE" :
                                             "P_NAV_UNDO_UPDATE";
            // dataBeans is used only if ivPm does not exist yet; the deck panes switch to
            // navPanelId and taskPanelId only when uiExists is false.
            setupPanels(dataBeans, navPanelId, taskPanelId, uiExists);
            setTitle(ivTitle);
            refreshCrossScopeTabTitles();

            registerCleanupListener(ivPm);

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.information("pm=" + ivPm, cvCN, "setupUpdateCenter");
            }


            // Default status for the dialog; a reports-only view keeps it and skips the job and
            // button work below.
            String jobStatus = "JOB_STATUS_NOT_STARTED";

            // Task panels only. If a job is already transferred or running, the job tracker is
            // restarted without clearing the status and is fed the job's properties. A running job
            // seeds the progress bar from its last progress data; a merely transferred job shows
            // STARTING with a reset bar.
            if(taskPanelId.indexOf("P_UC_VIEW_REPORTS") == -1) {

               if(jobIsTransferredOrRunning) {

                   CimJobProgressData progressData = task.getJobProgressData();

                   startJobTracker(true);
                   ivJobTracker.setJobNameAndFunction(progressData.getJobProperties());

                   if(task.isJobRunning()) {

                       jobStatus = "TASK_STATUS_RUNNING";
                       runProgressIndicator(progressData.getMainDescription(),
                                            progressData.getUnitDescription(),
                                            progressData.getUnitNumber(),
                                            progressData.getNumberOfUnits(),
                                            progressData.getJobProperties());
                   } else {
                       jobStatus = "TASK_STATUS_STARTING";
                       resetProgressIndicator("","",
                                              null );
                   }
               }

               // Called directly, not through refreshDialog, because the request handler is
               // started only at the end of this method; on first setup a queued request would
               // find no handler.
               runRefreshDialog(jobStatus, false);

               showStartButtonsByStep(ivDbUpdateCenter.getSelNextStep());
            } else {
               // For the reports-only view no job handling is done; only the data bean's step is
               // set to the step derived from the panel id.
               ivDbUpdateCenter.setStep(CimDbUpdateCenter.getStepForPanelId(taskPanelId));
            }


            // The dialog becomes visible before the job status and the buttons are refreshed.
            show();

            refreshJobStatus(jobStatus);

            if(taskPanelId.indexOf("P_UC_VIEW_REPORTS") == -1) {

                refreshStartButtons();
            } else {
                // Reports-only: navigation is switched off, and the reports panel is loaded at
                // once by calling runSwitchTask directly, not through the queue.
                enableNavigation(false);

                runSwitchTask(CimDbUpdateCenter.getStepForPanelId(taskPanelId));
            }


            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.information(
                    "function=" + function + " bc=" + bc,
                    cvCN, "setupUpdateCenter");
            }

            // Started last, after the panels exist. For a reused dialog, startRequestHandler first
            // stops the old handler, and requests still queued there are not dispatched.
            startRequestHandler();

        } catch (CimException ce) {
             if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic(
                    "***CimException*** " + ce.getMessage(), cvCN, "setupUpdateCenter");
            }

            throw ce;
        } catch (Exception e) {
            // Any other exception is wrapped into a CimException, so callers handle one exception
            // type.
            CimException ce = CimContext.createCimException(e);
            throw ce;
        } finally {
            // Restores the flag on every exit, including the early returns after close and after
            // the hand-off to the background thread.
            task.setCloseAllowedByUI(true);
        }
    }

    /**
     * Makes the top panel visible if it exists; a call before setupPanels does nothing.
     */
    public void show()
    {
        if(null != ivPm) {
            setVisible(ivPm);

            if(CimExtendedTrace.cvTrcLvl)
                CimUI.cvTrace.information("ui=" + this, cvCN, "show");
        }
    }

    /**
     * Queues the switch so the work runs in runSwitchTask on the request handler thread; when
     * several switches pile up, only the newest runs.
     */
    void switchTask(String step)
    {
        Object[] arObjects = new Object[]{step};
        enqueueRequest(QUED_SWITCH_TASK, arObjects);
    }

    /**
     * Shows the task panel for a step. For a task panel it sets whether the task is scheduled,
     * resets job status and progress, shows the immediate or scheduled buttons, recomputes which
     * may be enabled and sets the to-do text. For a view-reports panel it starts loading the
     * reports. Nothing happens while closing or when the step has no panel manager.
     */
    void runSwitchTask(String step)
        throws CimException
    {
        final String MN = "runSwitchTask";
        String panelId = ivDbUpdateCenter.getPanelIdForStep(step);

        PanelManager pmPanel = CimUpdateTaskPanel.getPmForPanelId(ivTaskPanels, panelId);
        if(null != pmPanel && !ivClosing) {

            boolean isViewReports = panelId.indexOf("P_UC_VIEW_REPORTS")!=-1;
            // A task panel starts from a not-started status and a reset bar, and its buttons are
            // computed as if any task could be enabled (true), subject to the checks in
            // canEnableStartButtons.
            if(!isViewReports) {
                ((CimTaskBind)getTask()).setScheduled(CimDbUpdateCenter.isScheduledStep(step));

                refreshJobStatus("JOB_STATUS_NOT_STARTED");
                resetProgressIndicator("","",null );

                showStartButtonsByStep(step);
                ButtonStateSet buttonSet = canEnableStartButtons(
                        "JOB_STATUS_NOT_STARTED", true);
                enableStartButtons(buttonSet);
                refreshStartButtons();

                ivDbUpdateCenter.setToDoTextFromPanelId(panelId);
            } else {
                loadReports(pmPanel);
            }

            // The deck pane switches only after the panel's content is prepared; the to-do text is
            // refreshed after the switch and only for task panels.
            ivDPmTasks.showPane(panelId);

            if(!isViewReports) {
                refreshComponent("LV_TODO", panelId);
            }

            refreshCrossScopeTabTitles();

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.information(
                    "switched to new panelId=" + panelId,
                    cvCN, "runSwitchTask");
            }
        } else {
            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic(
                    "***warning*** no panel for id=" + panelId + " or currently closing",
                    cvCN, "runSwitchTask");
            }
        }
    }

    /**
     * Queues the outcome of a report load, so runNotifyLoaded runs on the request handler thread.
     */
    void notifyLoaded(boolean success)
        throws CimException
    {
        Object[] arObjects = new Object[]{new Boolean(success)};
        enqueueRequest(QUED_NOTIFY_LOADED, arObjects);
    }

    /**
     * Applies a finished report load to the right tab. In cross-scope mode it resolves the top
     * reports panel and its system and sysplex tabs. It publishes the log files or a failure text
     * to the data bean, refreshes the tab's list and table, re-enables reload and close and
     * restores the other tab's reload button, then either starts the pending sysplex load or
     * re-enables navigation.
     */
    void runNotifyLoaded(boolean success)
        throws CimException
    {
        String suffix;
        String suffixOther;

        // A completion belongs to the sysplex tab only while ivInWorkReportsLoadCS is set. Trace
        // with cross scope on: the system load finishes with the flag clear, so the system tab is
        // updated; the trigger is set, so the sysplex load starts with the flag set. When that
        // load finishes, the flag routes it to the sysplex tab and both flags are cleared.
        boolean isSysplexTab = isCrossScopeEnabled() && ivInWorkReportsLoadCS;

        suffix      = (isSysplexTab ? CSind : "");
        suffixOther = (isSysplexTab ? ""    : CSind);

        if(isSysplexTab) {
            ivTriggerReportsLoadCS = false;
            ivInWorkReportsLoadCS  = false;
        }

        String pmPanelName = isCrossScopeEnabled() ? "P_UC_VIEW_REPORTS"+CSind :
                                                     "P_UC_VIEW_REPORTS";
        PanelManager pmPanelTop = null;
        PanelManager pmPanelOther = null;
        PanelManager pmPanel = CimUpdateTaskPanel.getPmForPanelId(ivTaskPanels,
                                                                  pmPanelName);
        if(isCrossScopeEnabled()) {

            TabbedPaneManager tPm = (TabbedPaneManager)pmPanel.getDelegateManager(CSviewTargets);

            pmPanelTop = pmPanel;

            pmPanel = isSysplexTab ? (PanelManager)tPm.getDelegateManager(CSviewSysplex) :
                                     (PanelManager)tPm.getDelegateManager(CSviewSystem);
            pmPanelOther = !isSysplexTab ? (PanelManager)tPm.getDelegateManager(CSviewSysplex) :
                                           (PanelManager)tPm.getDelegateManager(CSviewSystem);
        }

        CimLogFile[] arLogFiles = null;
        String loadText = null;
        int numFilesLoaded = 0;

        // The tab's flag records whether at least one log file came back. Zero files gives
        // NO_REPORTS_TO_LOAD, and a later loadReports fetches again instead of reusing the
        // browser.
        if(success) {
            arLogFiles = isSysplexTab ? getDbResultBrowserCrossScope().getLogFiles() :
                                        getDbResultBrowser().getLogFiles();
            numFilesLoaded = arLogFiles.length;

            if(isSysplexTab) {
                ivReportsLoadedCS = (0 < numFilesLoaded);
            } else {
                ivReportsLoaded   = (0 < numFilesLoaded);
            }

            loadText = (isSysplexTab ? ivReportsLoadedCS : ivReportsLoaded) ? "LOADED_REPORTS" :
                                         "NO_REPORTS_TO_LOAD";

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.information(
                    "downloaded ?=" + loadText + "; sysplexTab=" + isSysplexTab,
                    cvCN, "runNotifyLoaded");
            }
        } else {
            // A failed load shows an empty table and clears the tab's flag, so the next view
            // fetches again.
            arLogFiles = new CimLogFile[]{};

            loadText =
                "FAILED_TO_LOAD_REPORTS";

            if(isSysplexTab) {
                ivReportsLoadedCS = false;
            } else {
                ivReportsLoaded = false;
            }

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.information(
                    "failed to download ?=" + loadText + "; sysplexTab=" + isSysplexTab,
                    cvCN, "runNotifyLoaded");
            }
        }

        if(isCrossScopeEnabled()) {
        }
        if(isSysplexTab) {
            ivDbUpdateCenter.setLoadingTextCrossScope(loadText);
            ivDbUpdateCenter.refreshReportTableCrossScope(arLogFiles);
        } else {
            ivDbUpdateCenter.setLoadingText(loadText);
            ivDbUpdateCenter.refreshReportTable(arLogFiles);
        }

        // Component ids on the sysplex tab carry the _CS suffix; B_CLOSE has none and is enabled
        // on whichever tab panel was resolved above.
        pmPanel.refreshComponent("LV_LOAD"+suffix);
        pmPanel.refreshComponent("TB_REPORTS"+suffix);
        pmPanel.setEnabled("B_VIEW_REPORT"+suffix, false);
        pmPanel.setEnabled("B_RELOAD"+suffix, true);

        pmPanel.setEnabled("B_CLOSE", true);
        if(isCrossScopeEnabled()) {
            // Puts back the other tab's reload state, which loadReports saved before disabling the
            // button.
            pmPanelOther.setEnabled("B_RELOAD"+suffixOther, ivReloadOtherWasEnabled);
        }

        // Only loadReports(PanelManager) sets the trigger, after starting the system tab, so this
        // is where the sysplex tab load is chained on; navigation stays off until that second load
        // finishes.
        if(isCrossScopeEnabled() && ivTriggerReportsLoadCS) {

            ivTriggerReportsLoadCS =  false;
            ivInWorkReportsLoadCS  =  true;
            loadReports(true, true, pmPanelTop);

        } else {

            enableNavigation(true);
        }
    }


    /**
     * Handles the window's close box. When the task's isCloseAllowed returns non-null, the close
     * is refused by throwing an unchecked exception; otherwise the dialog closes.
     */
    public void actionPerformed(ActionEvent e)
    {
        CimTaskBind task = (CimTaskBind)getTask();
        if((null != task) &&
           (null != task.isCloseAllowed())) {

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic(
                    "***warning*** not closing from [X]", cvCN, "actionPerformed");
            }
            throw new RuntimeException();
        } else {
            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic(
                    "cancel from [X]", cvCN, "actionPerformed");
            }
            close();
        }
    }

    PanelManager getPanelManager()
    {
        return ivPm;
    }


    CimDbResultBrowser getDbResultBrowserCrossScope()
    {
        return ivDbResultBrowserCS;
    }

    CimDbResultBrowser getDbResultBrowser()
    {
        return ivDbResultBrowser;
    }

    /**
     * True when the navigation radio button for the immediate step of the panel's task is enabled,
     * false when there is no navigation panel; enableStartButtons uses it to gate start and
     * simulate.
     */
    boolean isImmediateStepEnabledForPanelId(String panelId)
    {
        boolean isEnabled = false;
        PanelManager pmNav = getNavPM();
        if(pmNav != null) {
            String step = CimDbUpdateCenter.getStepForPanelId(panelId);
            isEnabled = pmNav.isEnabled(step);
        }
        return isEnabled;
    }

    /**
     * Same check for the scheduled variant (step id plus SCHEDULED); it gates generate and
     * transfer.
     */
    boolean isScheduledStepEnabledForPanelId(String panelId)
    {
        boolean isEnabled = false;
        PanelManager pmNav = getNavPM();
        if(pmNav != null) {
            String step = CimDbUpdateCenter.getStepForPanelId(panelId) + SCHEDULED;
            isEnabled = pmNav.isEnabled(step);
        }
        return isEnabled;
    }

    /**
     * Starts tracking a newly started job: status and progress are reset first, then the data bean
     * records the task name.
     */
    void startJobTracker()
    {
        startJobTracker(false);
        ivDbUpdateCenter.setTaskName();
    }

    /**
     * With restart true, for a job already running when the dialog opens, the current status and
     * progress bar are kept. Either way progress updates are enabled again and a new tracker
     * replaces the old one.
     */
    private void startJobTracker(boolean restart) {
        ivProgressEnabled = true;
        if(!restart) {
            refreshJobStatus("JOB_STATUS_NOT_STARTED");

            resetProgressIndicator("","",null);
        }

        ivJobTracker = new CimJobTracker(CimUI.cvRlAppl, CimUI.cvTrace);
        ivJobTracker.start(restart);
    }

    /**
     * Job-start callback: stamps the start time in the tracker, shows the running status, drops
     * the system result browser so reports load fresh after the job, and queues a first progress
     * step.
     */
    public void jobStarted(Properties jobProperties) {
        if(CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.information(
                "Job " + jobProperties.getProperty("Service") + " has started.",
                cvCN, "jobStarted");
        }

        ivJobTracker.setInfo(CimJobTracker.TIME_STARTED, new Date(System.currentTimeMillis()));

        CimTaskBind task = (CimTaskBind)getTask();

        refreshJobStatus("TASK_STATUS_RUNNING");

        ivDbResultBrowser = null;

        // 1 of 40 sits exactly at the 0.025 threshold in runProgressIndicator, so it is kept as is
        // and shown as 2 percent ((int)(100.0/40) = 2).
        progressIndicator("", ivDbUpdateCenter.getJobStatus(), 1, 40, jobProperties );

        ivJobTracker.setJobNameAndFunction(jobProperties);
    }
    /**
     * Job-end callback: the status is COMPLETE without an exception and FAILED with one. In
     * cross-scope mode the status is stored per scope using the job properties; the dialog is then
     * refreshed through the queue, and the tracker records the end.
     */
    public void jobFinished(Properties jobProperties, CimException cex)
    {
        if(CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.information(
                "for Job " + jobProperties.getProperty("Service") + " entered...",
                cvCN, "jobFinished");
        }

        String jobStatus = null == cex ? "TASK_STATUS_COMPLETE" :
                                         "TASK_STATUS_FAILED";

        if (isCrossScopeEnabled()) {
            ivDbUpdateCenter.setCrossScopeJobStatus(jobStatus, jobProperties);
        } else {
            ivDbUpdateCenter.setJobStatus(jobStatus);
        }
        // In cross-scope mode, refreshJobStatus will not overwrite the COMPLETE status set per
        // scope just above.
        refreshDialog(jobStatus, false);

        if(CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.information(
                "...done\r\n" + CimUIRegistry.traceRegistry() + "\r\n",
                cvCN, "jobFinished");
        }
        ivJobTracker.end(CimJobTracker.TIME_ENDED, jobProperties, ivDbUpdateCenter.getJobStatus());
    }

    /**
     * Interim job notification: only its exception, if there is one, is shown.
     */
    public void jobNotify(Properties jobProperties, CimException cex)
    {
        if(CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.information(
                "Job " + jobProperties.getProperty("Service") + " entered...",
                cvCN, "jobNotify");
        }

        if (cex != null) {
            displayException(cex);
        }
    }

    /**
     * Host-side cancel: the dialog refreshes through the queue with status TASK_STATUS_PURGED.
     */
    public void hostTaskCancelled()
    {
        final String MN = "hostTaskCancelled";
        if(CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.diagnostic("Job cancelled",
                                     cvCN, "hostTaskCancelled");
        }

        refreshDialog("TASK_STATUS_PURGED", false);
    }

    /**
     * Progress-bar status from the task. Before the panel manager exists, for example while
     * setupPrepare runs on its own thread, the status is applied directly on the calling thread;
     * afterwards it is queued.
     */
    public void setStatus(int status)
    {
        if(null == ivPm) {

            runSetStatus(status);
        } else {
            Object[] arObjects = new Object[]{new Integer(status)};
            enqueueRequest(QUED_PROG_STATUS, arObjects);
        }
    }

    /**
     * Status 1 shows the separate progress bar and 9 hides it. Any other code is looked up in
     * cvProgressStatusMap and its resource text shown; for example 6 shows the text for
     * TASKBIND_GEN_BRS. Nothing happens once dispose has destroyed the bar.
     */
    public void runSetStatus(int status)
    {
        if(null != ivProgressBar) {

            switch(status) {
            case 1:
                ivProgressBar.show();
                break;
            case 9:
                ivProgressBar.hide();
                break;
            default:
                String strStatus = getProgressText(status);
                String nlsStatus = cvRLUpdate.getString(strStatus);

                if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.information(
                        "status='" + nlsStatus + "'",
                        cvCN,
                        "runSetStatus");
                }

                ivProgressBar.update(nlsStatus);
                break;
            }
        }
    }

    /**
     * Runnable entry for the thread started in setupUpdateCenter; it only runs setupPrepare.
     */
    public void run()
    {
        setupPrepare();
    }

    /**
     * Runs on its own thread while task.setupPrepare does the preparation. A CimException is
     * shown, the bar hidden and the dialog closed. If setupPrepare reports the configuration was
     * not already locked, this dialog closes and startUpdate runs again as an update with function
     * 2 for the prepared configuration. If it was already locked, nothing more is started.
     */
    private void setupPrepare()
    {
        CimTaskBind task = (CimTaskBind)getTask();
        if(null == task) {
            return;
        }

        CimResBindConfiguration bc = null;
        CimResConfiguration     newCfg = null;
        boolean alreadyLocked = false;
        try
        {

            if(CimExtendedTrace.cvTrcLvl)
                CimUI.cvTrace.diagnostic("call setupPrepare to copy BC/generate BRs...", cvCN, "run");

            // The result tells whether the configuration was already locked, which decides below
            // whether a new dialog is opened.
            alreadyLocked = task.setupPrepare();

            if(CimExtendedTrace.cvTrcLvl)
                CimUI.cvTrace.diagnostic("...called setupPrepare to copy BC/generate BRs", cvCN, "run");

            bc = task.getBindConfiguration();
            // The new configuration is the one the bind configuration holds for the requesting
            // service, the parent of the task's resource.
            newCfg = bc.locateConfiguration((CimResService)task.getResource().getParent());

        } catch (CimException cimEx) {
            // The error is shown while the dialog is still open; only then is the bar hidden and
            // the dialog closed.
            handleAfterError(cimEx);
            setStatus(9);
            close();
            if(CimExtendedTrace.cvTrcLvl)
                CimUI.cvTrace.diagnostic("closed this UI=" + this, cvCN, "run");

            return;
        }

        if (!alreadyLocked) {
            setStatus(9);
            close();
            if(CimExtendedTrace.cvTrcLvl)
                CimUI.cvTrace.diagnostic("closed this UI=" + this, cvCN, "run");

            // The restart goes through startUpdate, so all its compatibility checks run again for
            // the new configuration.
            startUpdate(bc, 2, newCfg, true);
        }
        else
        {
            if(CimExtendedTrace.cvTrcLvl)
                CimUI.cvTrace.diagnostic("Already locked. No new Update Center started.", cvCN, "run");
        }
    }

    /**
     * Sets ivClosing first, then stops the request handler before disposing the panels; once
     * stopRequestHandler returns, no further request is dispatched against these managers. The
     * delegate managers are cleared with the top one, and the progress bar is hidden and
     * destroyed.
     */
    protected void dispose()
    {
        ivClosing = true;

        stopRequestHandler();

        if(CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.information("disposing ? PanelManager " + ivPm, cvCN, "dispose");
        }

        if(null != ivPm) {
            ivPm.dispose();

            ivPm =null;
            ivSPm =null;
            ivDPmNav =null;
            ivPmNav =null;
            ivDPmTasks =null;
        }

        if(null != ivProgressBar) {
            ivProgressBar.hide();
            ivProgressBar.destroy();
            ivProgressBar = null;
        }
    }

    /**
     * Drops the data bean and the nav ids, then lets the base class clean up; methods that use the
     * data bean must not run after this.
     */
    protected void cleanup()
    {
        if(CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.information(
                "cleanup task=" + getTask(), cvCN, "cleanup");
        }


        ivDbUpdateCenter = null;
        ivNavIds = null;

        super.cleanup();
    }

    /**
     * Resource key for a status code, taken from cvProgressStatusMap.
     */
    private static String getProgressText(int status)
    {
        return CimIndexedText.textFromIndex(cvProgressStatusMap, status);
    }


    /**
     * Queues a refresh; the newest queued refresh wins, so a burst of refreshes runs once with the
     * last status given.
     */
    void refreshDialog(String jobStatus, boolean initial)
    {
        Object[] arObjects = new Object[]{jobStatus, new Boolean(initial)};
        enqueueRequest(QUED_REFRESH, arObjects);
    }

    /**
     * Rebuilds the dialog state from the task: job status text, supporter table, tab titles,
     * navigation, system status, recommendation and to-do texts, the enabled state of all task
     * elements, start buttons, and the browse and view-reports controls. It does nothing while
     * closing or without a task or bind configuration, and wraps non-Cim exceptions into
     * CimException.
     */
    private void runRefreshDialog(String jobStatus, boolean initial)
        throws CimException
    {
        final String MN = "runRefreshDialog";

        if(ivClosing) {
            return;
        }

        CimTaskBind task = (CimTaskBind)getTask();

        if(null == task) {
            return;
        }
        CimResBindConfiguration bc = task.getBindConfiguration();

        if(null == bc) {
            return;
        }
        // Cleared for the length of the refresh and set back in the finally block.
        task.setCloseAllowedByUI(false);

        try
        {
            boolean jobIsTransferredOrRunning = task.isJobTransferredOrRunning();
            boolean jobIsRunning = task.isJobRunning();
            int function = task.getBindFunction();

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.information(
                    "bc=" + bc +
                    " function=" + function +
                    " job running?=" + jobIsTransferredOrRunning +
                    " job status=" + jobStatus,
                    cvCN, "runRefreshDialog");
            }

            refreshJobStatus(jobStatus);

            // Starts with every button enabled when no job is in flight and all disabled
            // otherwise, without a cross-scope set. The no-job branch below replaces it with the
            // computed set, so the initial true state is never applied as is.
            ButtonStateSet buttonSet = new ButtonStateSet(!jobIsTransferredOrRunning, false);

            try {
                // The supporter table is refreshed on the panels only when the data bean reports a
                // change; initial is passed through from the request.
                if(ivDbUpdateCenter.refreshSupporterTable(initial)) {
                    refreshComponent("TB_SUPPORTERS");
                }

            } catch (CimException ce) {

                CimMessage cemsg = ce.getCimMessage();
                if(cemsg.getKey().equals("CIMW0648")) {
                    handleAfterError(ce);
                }
                throw ce;
            }

            refreshCrossScopeTabTitles();

            boolean requestsDoExist = false;
            boolean resultsDoExist = false;
            // With no job in flight, navigation is re-enabled and its result, whether enough steps
            // are selectable, feeds the button computation; the reports flags are cleared so the
            // next view reloads. With a job in flight, navigation is switched off.
            if(!jobIsTransferredOrRunning) {

                requestsDoExist = requestsExist(function, bc);
                resultsDoExist  = resultsExist(function, bc);

                boolean anyTaskEnabled = enableNavigation(true);
                buttonSet = canEnableStartButtons(jobStatus, anyTaskEnabled);

                ivReportsLoaded   = false;
                ivReportsLoadedCS = false;
            } else {
                enableNavigation(false);
            }

            // Not running: the data bean computes the system status itself, and the progress bar
            // is reset for the not-started and transfer states or filled for COMPLETE; other
            // statuses such as FAILED leave the bar as it is. Running: the status is fixed to
            // JOB_STATUS_RUNNING.
            if(!jobIsRunning) {

                ivDbUpdateCenter.setStatus();

                if(null != jobStatus) {
                    if(jobStatus.equals("JOB_STATUS_NOT_STARTED") ||
                       jobStatus.equals("JOB_STATUS_TRANSFERRING") ||
                       jobStatus.equals("TASK_STATUS_TRANSFERRED")) {

                        resetProgressIndicator("","",null );
                    } else if(jobStatus.equals("TASK_STATUS_COMPLETE")) {
                        fullProgressIndicator();
                    }
                }
            } else {
                ivDbUpdateCenter.setStatus("JOB_STATUS_RUNNING");
            }
            refreshComponent("LV_SYS_STATUS");

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.information(
                    "set system configuration status=" + ivDbUpdateCenter.getStatus(),
                    cvCN,  "runRefreshDialog");
            }

            PanelManager pm = getNavPM();
            pm.refreshComponent("LV_RECOMMEND");

            // The to-do text follows the task's current function, not the selected navigation
            // step.
            String taskPanelId = ivDbUpdateCenter.getPanelIdForFunction(function);
            ivDbUpdateCenter.setToDoTextFromPanelId(taskPanelId);
            refreshComponent("LV_TODO", taskPanelId);

            // Elements on the 16 non-report panels are enabled only when no job is in flight.
            enableAllTaskElements(!jobIsTransferredOrRunning);

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.information(
                    "flags for enableStartButtons()?=" + buttonSet,
                    cvCN,  "runRefreshDialog");
            }
            enableStartButtons(buttonSet);
            refreshStartButtons();


            // B_AUTH is disabled on the non-report panels whatever the state. Browse is enabled
            // only if requests exist and the view-reports radio only if results exist, and both
            // stay false while a job is in flight.
            setEnabled("B_AUTH", false);
            setEnabled("B_BROWSE_REQUESTS", requestsDoExist);
            getNavPM().setEnabled("RB_P_UC_VIEW_REPORTS", resultsDoExist);

        } catch (CimException ce) {
            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic("detected ***CimException*** " + ce.getMessage(),
                    cvCN, "runRefreshDialog");
            }
            CimUI.cvTrace.traceException(ce);
            throw ce;

        } catch(Exception e) {

            CimUI.cvTrace.traceException(e);

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic("detected ***Exception*** " + e.getMessage(),
                    cvCN, "runRefreshDialog");
            }

            CimException ce = CimContext.createCimException(e);
            throw ce;

        } finally {
            task.setCloseAllowedByUI(true);
        }
    }

    /**
     * Error path for queued and setup work. It makes B_CLOSE usable on all twenty panels, the
     * view-reports ones included, shows the message, and tries to re-enable navigation, tracing
     * any failure there instead of throwing it.
     */
    void handleAfterError(CimException cimEx)
    {
        setEnabled("B_CLOSE", true, true);

        if(CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.diagnostic("***CimException*** " + cimEx.getMessage(),
                                     cvCN, "handleAfterError" );
        }

        CimUI.cvTrace.traceException(cimEx);
        CimMessage msg = cimEx.getCimMessage();
        // The message type picks the display kind: type 2 maps to 0, any other type to 1.
        int msgType = (2 == msg.getType()) ? 0 : 1;
        displayMessage(ivPm, cimEx, msgType, 4);

        try {
            enableNavigation(true);
        } catch (Exception e) {
            CimUI.cvTrace.traceException(e);
        }
    }

    /**
     * Builds the panel tree once: top panel, split pane, navigation deck with the chosen
     * navigation panel, and task deck. Each task panel entry gets its panel manager, with
     * cross-scope tab panels found inside their container's tabbed pane. A reused dialog keeps the
     * tree, and ivPmNav keeps the navigation panel chosen at the first build.
     */
    private void setupPanels(DataBean[] arDataBeans,
                             String navPanelId,
                             String taskPanelId,
                             boolean uiExists)
        throws DisplayManagerException
    {
        if(null == ivPm) {

            ivPm = new PanelManager("com.ibm.cim.workplace.ui.CimUpdateCenter",
                                    "P_UPDATE_CENTER", arDataBeans);

            ivSPm = (SplitPaneManager)ivPm.getDelegateManager("SP_UPDATE_TASKS");

            ivDPmNav = (DeckPaneManager)ivSPm.getDelegateManager("DP_NAV_UC_TASKS");
            ivPmNav = (PanelManager)ivDPmNav.getDelegateManager(navPanelId);

            ivDPmTasks = (DeckPaneManager)ivSPm.getDelegateManager("DP_UPDATE_TASKS");

            for(int i=0; i<ivTaskPanels.length; i++) {

                String panelId = ivTaskPanels[i].getPanelId();
                PanelManager aPm;

                // A tab panel such as P_UC_COMMIT_CS_SYSPLEX lives in a tabbed pane of its
                // container panel. The container is found by stripping the target suffix, and the
                // tabbed pane is named TP_UC_ + panel function + _CS_TARGETS.
                if (CimUpdateTaskPanel.isCrossScopeTabPanel(panelId)) {
                    aPm = (PanelManager)ivDPmTasks.
                    getDelegateManager(CimUpdateTaskPanel.stripCrossScopeTarget(panelId));

                    String tPMname = "TP_UC_" + CimUpdateTaskPanel.getPanelFunction(panelId) + CSind + "_TARGETS";
                    TabbedPaneManager tPm = (TabbedPaneManager) aPm.getDelegateManager(tPMname);

                    aPm = (PanelManager)tPm.getDelegateManager(panelId);
                } else {
                    aPm = (PanelManager)ivDPmTasks.getDelegateManager(panelId);
                }

                ivTaskPanels[i].setPm(aPm);


                // In sysplex scope the system and profile labels and values are hidden on every
                // task panel.
                if (ivDbUpdateCenter.getScope().equals("SYSPLEX")) {
                    aPm.setVisible("LB_SYSTEM", false);
                    aPm.setVisible("LV_SYSTEM", false);
                    aPm.setVisible("LB_PROFILE", false);
                    aPm.setVisible("LV_PROFILE", false);
                }
            }
        }

        // A new dialog shows the chosen navigation and task panes; a reused one keeps the panes it
        // was showing.
        if(!uiExists) {
            ivDPmNav.showPane(navPanelId);
            ivDPmTasks.showPane(taskPanelId);
        }
    }



    private PanelManager getNavPM()
    {
        return ivPmNav;
    }

    /**
     * Enables or disables the navigation radio buttons. Enabling asks the data bean which steps to
     * disable and enables the rest; disabling clears the recommendation text and turns all off.
     * Returns false when disabling or without a navigation panel. When enabling it returns true if
     * the disabled set holds fewer than length - 1 entries, fewer than three for four nav ids: two
     * disabled gives true, three gives false.
     */
    boolean enableNavigation(boolean enable)
        throws CimException
    {
        PanelManager pmNav = getNavPM();

        if(null == pmNav) {

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic(
                    "no enable - Navigation panel=null",
                    cvCN, "enableNavigation");
            }
            return false;
        }

        ivNavIds = ivIsUpdate ? cvUpdateNavIds : cvUndoUpdateNavIds;

        Vector veDisabled = null;
        if(enable) {
            veDisabled = ivDbUpdateCenter.setupUpdateStepSelection(false);
        } else {
            ivDbUpdateCenter.resetRecommendText();
        }


        for(int i=0; i<ivNavIds.length; i++) {

            // A step is enabled only when enabling and it is absent from the disabled set; when
            // disabling, veDisabled stays null and is not read.
            boolean enable1 = enable ? !veDisabled.contains(ivNavIds[i]) : false;

            setRadioButtonEnabled(pmNav, ivNavIds[i], enable1);

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.verboseInfo(
                    "enable?=" + enable1 + " " + ivNavIds[i],
                    cvCN, "enableNavigation");
            }
        }

        return (null == veDisabled ? false : veDisabled.size() < (ivNavIds.length-1));
    }

    /**
     * Enables the radio button and any components tied to it in cvExtendedNavComponents, such as
     * LB_SCHEDULED for the scheduled commit-undo step.
     */
    private static void setRadioButtonEnabled(
        PanelManager pmNav,
        String compId,
        boolean enable)
    {
        pmNav.setEnabled(compId, enable);
        List compList = (List)cvExtendedNavComponents.get(compId);
        if(null != compList) {
            for(Iterator iter = compList.iterator();
                iter.hasNext();) {

                compId = (String)iter.next();
                pmNav.setEnabled(compId, enable);
            }
        }
    }

    private boolean requestsExist(
        int function,
        CimResBindConfiguration bc)
        throws CimException
    {
        boolean requestsDoExist = false;
        requestsDoExist = ivDbUpdateCenter.requestsExist(function, bc);
        return requestsDoExist;
    }

    private boolean resultsExist(
        int function,
        CimResBindConfiguration bc)
    {
        boolean resultsDoExist = ivDbUpdateCenter.resultsExist(function, bc);
        return resultsDoExist;
    }

    /**
     * Enables or disables all dialog elements on the 16 task panels, leaving the view-reports
     * panels alone; a panel without a manager is only traced.
     */
    void enableAllTaskElements(boolean enable)
    {
        for(int i=0; i<ivTaskPanels.length -4; i++) {

            PanelManager aPm = CimUpdateTaskPanel.getPmAt(ivTaskPanels, i);
            if(null != aPm) {
                if(enable) {
                    enableDlgElements(aPm);
                } else {
                    disableDlgElements(aPm);
                }
            } else {
                if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.diagnostic(
                        "***warning*** pm==null for task panel=" + CimUpdateTaskPanel.getPanelIdAt(ivTaskPanels, i),
                        cvCN, "enableAllTaskElements");
                }
            }
        }
    }

    private void setEnabled(String comp, boolean enable)
    {
        setEnabled(comp, enable, false);
    }

    /**
     * Sets one component's enabled state on the task panels. last=true includes the four
     * view-reports panels (all 20); false stops at 16.
     */
    private void setEnabled(
                     String comp,
                     boolean enable,
                     boolean last)
    {
        int numPanels = (last ? ivTaskPanels.length :
                                ivTaskPanels.length -4);

        for(int i=0; i<numPanels; i++) {
            PanelManager aPm = CimUpdateTaskPanel.getPmAt(ivTaskPanels, i);
            if(null != aPm) {
                aPm.setEnabled(comp, enable);
            } else {
                if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.diagnostic(
                        "***warning*** pm==null for comp=" + comp +
                        " task panel=" + CimUpdateTaskPanel.getPanelIdAt(ivTaskPanels, i),
                        cvCN, "setEnabled");
                }
            }
        }
    }

    /**
     * Copies the computed button set into each task panel's stored state, narrowed by navigation:
     * start and simulate need the panel's immediate step enabled, generate and transfer its
     * scheduled step. Sysplex tab panels take the cross-scope states when a cross-scope set
     * exists. Panels get all-false when no button is enabled in any scope. refreshStartButtons
     * applies the stored states.
     */
    private void enableStartButtons(ButtonStateSet buttonSet)
    {
        final String MN = "enableStartButtons";

        ButtonStates systemButtons = buttonSet.getButtons(SAME_SCOPE);
        ButtonStates sysplexButtons = null;
        if (buttonSet.hasCrossScope()) {
            sysplexButtons = buttonSet.getButtons(CROSS_SCOPE);
        }

        for (int i = 0; i < (ivTaskPanels.length - 4); i++) {
            ButtonStates doEnable = new ButtonStates(false);

            if (systemButtons.isAnyEnabled() ||
                (sysplexButtons!=null && sysplexButtons.isAnyEnabled())) {

                String panelId = CimUpdateTaskPanel.getPanelIdAt(ivTaskPanels, i);
                boolean enableImmediateByRB = isImmediateStepEnabledForPanelId(panelId);
                boolean enableScheduledByRB = isScheduledStepEnabledForPanelId(panelId);
                // Without a cross-scope set, every panel, sysplex tabs included, uses the system
                // states.
                boolean isSysplex = ( sysplexButtons!=null &&
                                      CimUpdateTaskPanel.isCrossScopeSysplexPanel(ivTaskPanels, i));
                ButtonStates buttons = isSysplex ? sysplexButtons : systemButtons;

                doEnable.setEnabled(START_BUTTON,
                    (buttons.isEnabled(START_BUTTON) && enableImmediateByRB));

                doEnable.setEnabled(SIMULATE_BUTTON,
                    (buttons.isEnabled(SIMULATE_BUTTON) && enableImmediateByRB));

                doEnable.setEnabled(GENERATE_BUTTON,
                    (buttons.isEnabled(GENERATE_BUTTON) && enableScheduledByRB));

                doEnable.setEnabled(TRANSFER_BUTTON,
                    (buttons.isEnabled(TRANSFER_BUTTON) && enableScheduledByRB));

                if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.information("panelId=" + panelId + " enabled Start Buttons=" + doEnable, cvCN, MN);
                }
            }
            CimUpdateTaskPanel.setStartButtonState(ivTaskPanels, i, doEnable);
        }
    }

    /**
     * Shows either the immediate buttons (start, simulate) or the scheduled ones (generate,
     * transfer) on the step's panel, or on both of its tabs in cross-scope mode, and sets the
     * explanation text; a null step does nothing.
     */
    void showStartButtonsByStep(String step)
    {
        final String MN = "showStartButtonsByStep";
        if(CimExtendedTrace.cvTrcLvl) {
           CimUI.cvTrace.internalCall("step=" + step, true, cvCN, MN);
        }

        if (step != null) {
            boolean scheduled = CimDbUpdateCenter.isScheduledStep(step);

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.information((scheduled ? "hide " : "show ")+"immediate buttons, "+
                                           (scheduled ? "show" : "hide")+" scheduled buttons",
                                          cvCN, MN );
            }

            // Any step id containing UNDO counts as an undo step. The two flags pick one of four
            // explanation tags; for example, a scheduled undo step gives
            // EXPL_SCHEDULED_COMMIT_UNDO.
            boolean undo = step.indexOf("UNDO") != -1;
            String explTextTag;

            if(scheduled) {

                if (undo) {
                    explTextTag = "EXPL_SCHEDULED_COMMIT_UNDO";
                } else {
                    explTextTag = "EXPL_SCHEDULED_COMMIT";
                }
            } else {
                if (undo) {
                    explTextTag = "EXPL_IMMEDIATE_COMMIT_UNDO";
                } else {
                    explTextTag = "EXPL_IMMEDIATE_COMMIT";
                }
            }

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.information("set explanation text: " + explTextTag, cvCN, MN);
            }

            ivDbUpdateCenter.setExplTextTag(explTextTag);

            String panelId = ivDbUpdateCenter.getPanelIdForStep(step);
            String[] panelIds = null;

            // In cross-scope mode the step's panel id is treated as the container and both of its
            // tabs are updated: if it is, say, P_UC_COMMIT_CS, the buttons change on
            // P_UC_COMMIT_CS_SYSTEM and P_UC_COMMIT_CS_SYSPLEX.
            if(isCrossScopeEnabled()) {
                if(CimExtendedTrace.cvTrcLvl) {
                   CimUI.cvTrace.information("cross scope IS enabled", cvCN, MN);
                }
                panelIds = new String[]{panelId + "_SYSTEM", panelId + "_SYSPLEX"};
            } else {
                if(CimExtendedTrace.cvTrcLvl) {
                   CimUI.cvTrace.information("cross scope IS NOT enabled", cvCN, MN);
                }
                panelIds = new String[]{panelId};
            }

            for(int i=0; i<panelIds.length; i++) {
               PanelManager aPm = CimUpdateTaskPanel.getPmForPanelId(ivTaskPanels, panelIds[i]);
               if(null != aPm) {

                 // Buttons on a sysplex tab carry the _CS suffix, so B_STARTJOB there is
                 // B_STARTJOB_CS.
                 String suffix = (CimUpdateTaskPanel.isCrossScopeSysplexPanel(panelIds[i])) ?
                                   CSind : "";

                 if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.information("use suffix '" + suffix +"' for buttons", cvCN, MN);
                 }
                 if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.information("show/hide buttons on panel " + panelIds[i], cvCN, MN);
                 }
                 aPm.setVisible("B_STARTJOB"+suffix,      !scheduled);
                 aPm.setVisible("B_SIMULATE"+suffix,      !scheduled);
                 aPm.setVisible("B_GENERATEJOBS"+suffix,  scheduled);
                 aPm.setVisible("B_TRANSFERJOBS"+suffix,  scheduled);

                 aPm.refreshComponent("LV_EXPL_TEXT");

               } else {
                  if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.diagnostic(
                        "***warning*** pm==null task panel=" + panelIds[i],
                        cvCN, MN);
                  }
               }
            }
        } else {
            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.information(
                   "*** warning ***  step == null; do nothing",
                   cvCN, MN);
            }
        }
        if(CimExtendedTrace.cvTrcLvl) {
           CimUI.cvTrace.internalCall("-void-", false, cvCN, MN);
        }
    }

    /**
     * Applies each task panel's stored button states, set by enableStartButtons, to its four start
     * buttons, using the _CS ids on sysplex tabs.
     */
    private void refreshStartButtons()
    {
        for(int i=0; i<((ivTaskPanels.length)-4); i++) {

            PanelManager aPm = CimUpdateTaskPanel.getPmAt(ivTaskPanels, i);
            ButtonStates buttons = CimUpdateTaskPanel.getStartButtonState(ivTaskPanels, i);
            String suffix = CimUpdateTaskPanel.isCrossScopeSysplexPanel(ivTaskPanels, i) ?
                               CSind : "";
            if(null != aPm) {

               aPm.setEnabled("B_STARTJOB"+suffix,
                   buttons.isEnabled(START_BUTTON));

               aPm.setEnabled("B_SIMULATE"+suffix,
                   buttons.isEnabled(SIMULATE_BUTTON));

               aPm.setEnabled("B_GENERATEJOBS"+suffix,
                   buttons.isEnabled(GENERATE_BUTTON));

               aPm.setEnabled("B_TRANSFERJOBS"+suffix,
                   buttons.isEnabled(TRANSFER_BUTTON));
            } else {
                if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.diagnostic(
                        "***warning*** pm==null task panel=" + CimUpdateTaskPanel.getPanelIdAt(ivTaskPanels, i),
                        cvCN, "refreshStartButtons");
                }
            }
        }
    }

    /**
     * Refreshes one component on all 16 task panels. On sysplex tab panels the id gets the _CS
     * suffix unless it already ends with it, so LV_SYS_STATUS becomes LV_SYS_STATUS_CS there.
     */
    private void refreshComponent(String comp)
    {
        if (CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.internalCall("comp=" + comp, true, cvCN, "refreshComponent");
        }

        for(int i=0; i<((ivTaskPanels.length) -4); i++) {

            PanelManager aPm = CimUpdateTaskPanel.getPmAt(ivTaskPanels, i);
            if(null != aPm) {

                String component = comp;
                if (CimUpdateTaskPanel.isCrossScopeSysplexPanel(ivTaskPanels, i) &&
                    !component.endsWith(CSind) ) {
                    component = comp + CSind;
                }

                if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.diagnostic(
                        "panelManager for panel=" + ivTaskPanels[i].getPanelId() +
                        " to refresh component " + component,
                        cvCN, "refreshComponent(1)");
                }
                aPm.refreshComponent(component);
            } else {
                if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.diagnostic(
                        "***warning*** pm==null comp=" + comp +
                        " task panel=" + CimUpdateTaskPanel.getPanelIdAt(ivTaskPanels, i),
                        cvCN, "refreshComponent(1)");
                }
            }
        }
        if (CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.internalCall("", false, cvCN, "refreshComponent(1)");
        }

    }


    /**
     * Refreshes one component on a single task panel found by id. On a sysplex tab (id ending
     * _CS_SYSPLEX) the component gets the _CS suffix, so LV_TODO on P_UC_COMMIT_CS_SYSPLEX
     * refreshes LV_TODO_CS. Other components on a _CS container are refreshed on the container
     * itself.
     */
    private void refreshComponent(String comp, String panelId)
    {
        if (CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.internalCall("comp=" + comp + ", panelId=" + panelId, true, cvCN, "refreshComponent");
        }

        // cross-scope panels forward these components to both of their tabs
        if(panelId.endsWith(CSind) &&
           (comp.equals("TB_SUPPORTERS") ||
            comp.equals("LV_TODO"))) {

            refreshComponent(comp, panelId + "_SYSTEM");
            refreshComponent(comp, panelId + "_SYSPLEX");
            if (CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.internalCall("finish loop into cross-scope-tabs", false, cvCN, "refreshComponent(2)");
            }
            return;
        }

        PanelManager aPm = CimUpdateTaskPanel.getPmForPanelId(ivTaskPanels, panelId);
        if (null != aPm) {

            String component = comp;
            if (panelId.endsWith("_CS_SYSPLEX") && !component.endsWith(CSind) ) {
                component = comp + CSind;
            }

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic(
                    "panelManager for panel=" + panelId +
                    " to refresh component " + component,
                    cvCN, "refreshComponent(2)");
            }
            aPm.refreshComponent(component);
        } else {
            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic(
                    "***warning*** pm==null comp=" + comp +
                    " task panel=" + panelId,
                    cvCN, "refreshComponent(2)");
            }
        }
        if (CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.internalCall("", false, cvCN, "refreshComponent(2)");
        }
    }


    /**
     * Window title taken from the resource text for the mode, with the display service name filled
     * in.
     */
    private static String getTitle(String serviceName, boolean isUpdate)
    {
        String title = cvRLUpdate.format(isUpdate ?
                                   "P_UPDATE_CENTER_TITLE" : "P_UNDO_UPDATE_CENTER_TITLE",
                                   new String[]{serviceName});

        return title;
    }


    /**
     * Display name of the requesting service in the bind configuration's scope: SYSPLEX for a
     * sysplex-scoped one, otherwise SYSTEM.
     */
    private static String getServiceName(CimResService requestingService,
                                         CimResBindConfiguration bc)
    {
        CimUICommonImpl commonUI = (CimUICommonImpl)CimContext.get("COMMON_UI");
        return commonUI.getDisplayServiceName(requestingService,
                                       bc.isSysplexScope() ? "SYSPLEX" : "SYSTEM");
    }

    private void setTitle(String title)
    {
        if(null != ivPm) {
            ivPm.setTitle(title);
        }
    }

    /**
     * Stores a job status in the data bean and refreshes its label on the top panel; a null status
     * or a missing panel manager does nothing. In cross-scope mode a COMPLETE status is not stored
     * here, which keeps the per-scope status jobFinished set, but the label is still refreshed.
     */
    private void refreshJobStatus(String jobStatus)
    {
        if(null != jobStatus) {
            if(null != ivPm) {
                if(!jobStatus.equals("TASK_STATUS_COMPLETE") || !isCrossScopeEnabled()) {
                    ivDbUpdateCenter.setJobStatus(jobStatus);
                }
                ivPm.refreshComponent("LV_JOB_STATUS");
            }
        }
    }
    /**
     * Variant that stores a percentage with the text; runProgressIndicator uses it so the status
     * label shows the computed percent.
     */
    private void refreshJobStatus(int percent, String jobStatus)
    {
        if(null != jobStatus) {
            if(null != ivPm) {
                ivDbUpdateCenter.setJobStatus(percent, jobStatus);
                ivPm.refreshComponent("LV_JOB_STATUS");
            }
        }
    }

    /**
     * Computes which start buttons may be enabled for the system scope and, in cross-scope mode,
     * the sysplex scope. All start false and stay so unless the caller allows it, the data bean is
     * not in progress, the selected step is enabled and the function is not prevented. Start and
     * simulate then depend on authorization (false for start, true for simulate), generate and
     * transfer on the data bean's checks. Cross-scope start and simulate also need that scope's
     * contexts not all complete.
     */
    private ButtonStateSet canEnableStartButtons(
                          String jobStatus,
                          boolean canEnable)
        throws CimException
    {
        final String MN = "canEnableStartButtons";

        canEnable = canEnable && !ivDbUpdateCenter.isInProgress();

        ButtonStateSet buttonSet = new ButtonStateSet(false,
                                                      isCrossScopeEnabled());

        ButtonStates systemButtons = null;
        ButtonStates sysplexButtons = null;

        systemButtons = buttonSet.getButtons(SAME_SCOPE);

        CimTaskBind task = (CimTaskBind)getTask();
        int function = task.getBindFunction();
        boolean prevented = ivDbUpdateCenter.preventFunction(function);

        String selectedRB = ivDbUpdateCenter.getSelNextStep();
        boolean isRBEnabled = ivDbUpdateCenter.isStepEnabled(selectedRB);

        boolean doEnable = canEnable && isRBEnabled && !prevented;

        if(doEnable) {
           if(false == isCrossScopeEnabled()) {

                systemButtons.setEnabled(START_BUTTON,
                    ivDbUpdateCenter.isUserAuthorized(false));

                systemButtons.setEnabled(SIMULATE_BUTTON,
                    ivDbUpdateCenter.isUserAuthorized(true));

                systemButtons.setEnabled(GENERATE_BUTTON,
                    ivDbUpdateCenter.isPossibleToGenerate( false ));

                systemButtons.setEnabled(TRANSFER_BUTTON,
                    ivDbUpdateCenter.isPossibleToTransfer());

           } else {

                systemButtons.setEnabled(START_BUTTON,
                    ivDbUpdateCenter.isUserAuthorized(false) &&
                    !ivDbUpdateCenter.isAllContextsComplete(false));

                systemButtons.setEnabled(SIMULATE_BUTTON,
                    ivDbUpdateCenter.isUserAuthorized(true)  &&
                    !ivDbUpdateCenter.isAllContextsComplete(false));

                systemButtons.setEnabled(GENERATE_BUTTON,
                    ivDbUpdateCenter.isPossibleToGenerate(false));

                systemButtons.setEnabled(TRANSFER_BUTTON,
                    ivDbUpdateCenter.isPossibleToTransfer());

                // Sysplex states use the two-argument authorization and the sysplex flags;
                // transfer uses the same check for both scopes.
                sysplexButtons = buttonSet.getButtons(CROSS_SCOPE);

                sysplexButtons.setEnabled(START_BUTTON,
                    ivDbUpdateCenter.isUserAuthorized(false, true) &&
                    !ivDbUpdateCenter.isAllContextsComplete(true));

                sysplexButtons.setEnabled(SIMULATE_BUTTON,
                    ivDbUpdateCenter.isUserAuthorized(true, true) &&
                    !ivDbUpdateCenter.isAllContextsComplete(true));

                sysplexButtons.setEnabled(GENERATE_BUTTON,
                    ivDbUpdateCenter.isPossibleToGenerate(true));

                sysplexButtons.setEnabled(TRANSFER_BUTTON,
                    ivDbUpdateCenter.isPossibleToTransfer());
           }
        }

        if(CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.information(
                "jobStatus=" + jobStatus +
                " can enable start buttons from: canEnable=" +
                canEnable + " buttonSet=" + buttonSet,
                cvCN, MN);
        }
        return buttonSet;
    }

    /**
     * Alternative computation that seeds every button with canEnable and sets them as above. When
     * every button of each scope ends up enabled and a job status other than
     * JOB_STATUS_NOT_STARTED is given, each button is reset to whether the function is not
     * prevented and equals the selected step's function; in cross-scope mode, that scope's
     * contexts must also not all be complete.
     */
    private ButtonStateSet canEnableStartButtons_2(
                          String jobStatus,
                          boolean canEnable)
        throws CimException
    {
        final String MN = "canEnableStartButtons";

        canEnable = canEnable && !ivDbUpdateCenter.isInProgress();

        ButtonStateSet buttonSet = new ButtonStateSet(canEnable,
                                                      isCrossScopeEnabled());

        ButtonStates systemButtons = buttonSet.getButtons(SAME_SCOPE);
        ButtonStates sysplexButtons = null;

        if(canEnable) {

            if(false == isCrossScopeEnabled()) {

                 systemButtons.setEnabled(START_BUTTON,
                     ivDbUpdateCenter.isUserAuthorized(false));

                 systemButtons.setEnabled(SIMULATE_BUTTON,
                     ivDbUpdateCenter.isUserAuthorized(true));

                 systemButtons.setEnabled(GENERATE_BUTTON,
                     ivDbUpdateCenter.isPossibleToGenerate( false ));

                 systemButtons.setEnabled(TRANSFER_BUTTON,
                     ivDbUpdateCenter.isPossibleToTransfer());

            } else {

                systemButtons.setEnabled(START_BUTTON,
                    ivDbUpdateCenter.isUserAuthorized(false) &&
                    !ivDbUpdateCenter.isAllContextsComplete(false));

                systemButtons.setEnabled(SIMULATE_BUTTON,
                    ivDbUpdateCenter.isUserAuthorized(true)  &&
                    !ivDbUpdateCenter.isAllContextsComplete(false));

                systemButtons.setEnabled(GENERATE_BUTTON,
                    ivDbUpdateCenter.isPossibleToGenerate(false));

                systemButtons.setEnabled(TRANSFER_BUTTON,
                    ivDbUpdateCenter.isPossibleToTransfer());

                sysplexButtons = buttonSet.getButtons(CROSS_SCOPE);

                sysplexButtons.setEnabled(START_BUTTON,
                    ivDbUpdateCenter.isUserAuthorized(false, true) &&
                    !ivDbUpdateCenter.isAllContextsComplete(true));

                sysplexButtons.setEnabled(SIMULATE_BUTTON,
                    ivDbUpdateCenter.isUserAuthorized(true, true) &&
                    !ivDbUpdateCenter.isAllContextsComplete(true));

                sysplexButtons.setEnabled(GENERATE_BUTTON,
                    ivDbUpdateCenter.isPossibleToGenerate(true));

                sysplexButtons.setEnabled(TRANSFER_BUTTON,
                    ivDbUpdateCenter.isPossibleToTransfer());

            }
        }

        if( (systemButtons.isAllEnabled() &&
            ((sysplexButtons==null) || (sysplexButtons.isAllEnabled()))) &&
            (null != jobStatus) && !jobStatus.equals("JOB_STATUS_NOT_STARTED")) {

            CimTaskBind task = (CimTaskBind)getTask();
            int function = task.getBindFunction();

            boolean prevented = ivDbUpdateCenter.preventFunction(function);

            boolean doEnable = !prevented &&
                               (ivDbUpdateCenter.getFunctionForSelectedStep() == function);

            if(sysplexButtons == null) {
                systemButtons.setEnabled(START_BUTTON,    doEnable);
                systemButtons.setEnabled(SIMULATE_BUTTON, doEnable);
                systemButtons.setEnabled(GENERATE_BUTTON, doEnable);
                systemButtons.setEnabled(TRANSFER_BUTTON, doEnable);
            } else {
                systemButtons.setEnabled(START_BUTTON,
                   doEnable && (!ivDbUpdateCenter.isAllContextsComplete(false)));

                systemButtons.setEnabled(SIMULATE_BUTTON,
                    doEnable && (!ivDbUpdateCenter.isAllContextsComplete(false)));

                systemButtons.setEnabled(GENERATE_BUTTON,
                    doEnable && (!ivDbUpdateCenter.isAllContextsComplete(false)));

                systemButtons.setEnabled(TRANSFER_BUTTON,
                    doEnable && (!ivDbUpdateCenter.isAllContextsComplete(false)));

                sysplexButtons.setEnabled(START_BUTTON,
                    doEnable && (!ivDbUpdateCenter.isAllContextsComplete(true)));

                sysplexButtons.setEnabled(SIMULATE_BUTTON,
                    doEnable && (!ivDbUpdateCenter.isAllContextsComplete(true)));

                sysplexButtons.setEnabled(GENERATE_BUTTON,
                    doEnable && (!ivDbUpdateCenter.isAllContextsComplete(true)));

                sysplexButtons.setEnabled(TRANSFER_BUTTON,
                    doEnable && (!ivDbUpdateCenter.isAllContextsComplete(true)));

            }

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.information("function=" + function + " prevented=" + prevented, cvCN, MN);
            }
        }
        if(CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.information(
                "jobStatus=" + jobStatus +
                " can enable start buttons from: canEnable=" +
                canEnable + " buttonSet=" + buttonSet,
                cvCN, MN);
        }
        return buttonSet;
    }

    /**
     * Forgets the sysplex tab's reports and loads them again, for that tab only.
     */
    void reloadReportsCrossScope()
        throws CimException
    {
        PanelManager pmPanel = CimUpdateTaskPanel.getPmForPanelId(ivTaskPanels,
                                                                  "P_UC_VIEW_REPORTS"+CSind);

        ivReportsLoadedCS = false;

        loadReports(true, true, pmPanel);
    }

    /**
     * Forgets the system (or only) tab's reports and reloads them, using the system tab of the
     * cross-scope panel in cross-scope mode. The sysplex tab is not chained here, because the
     * trigger flag is not set.
     */
    void reloadReports()
        throws CimException
    {
        PanelManager pmPanel = isCrossScopeEnabled() ?
            CimUpdateTaskPanel.getPmForPanelId(ivTaskPanels, "P_UC_VIEW_REPORTS"+CSind):
            CimUpdateTaskPanel.getPmForPanelId(ivTaskPanels, "P_UC_VIEW_REPORTS");

        ivReportsLoaded = false;

        loadReports(isCrossScopeEnabled(), false, pmPanel);
    }

    /**
     * First load when the reports panel is shown; in cross-scope mode the system tab loads first,
     * and the trigger makes runNotifyLoaded start the sysplex tab after it.
     */
    private void loadReports(PanelManager pmPanel)
        throws CimException
    {
        if(isCrossScopeEnabled()) {
            loadReports(true, false, pmPanel);

            // the sysplex tab is loaded once the system tab has finished
            ivTriggerReportsLoadCS = true;

        } else {
            loadReports(false, false, pmPanel);
        }
    }

    /**
     * Loads one tab's reports after logging on to the target system's active image. It disables
     * the tab's view, close and reload buttons and navigation and shows a loading text. A tab
     * already loaded with a browser is reported loaded at once through notifyLoaded; otherwise a
     * new browser is created, stored and told to load, with the other tab's reload button saved
     * and disabled meanwhile. A refused logon shows REPORTS_NOT_LOADED and leaves buttons and
     * navigation as they were.
     */
    private void loadReports(boolean crossScopeEnabled, boolean sysplexTabSelected, PanelManager pmPanel)
        throws CimException
    {
        // The sysplex tab exists only in cross-scope mode, so the flag is forced false otherwise.
        sysplexTabSelected = sysplexTabSelected && crossScopeEnabled;

        String CSsuffix = sysplexTabSelected ? CSind : "";
        String CSsuffixOther = !sysplexTabSelected ? CSind : "";

        CimDbResultBrowser resultBrowser = sysplexTabSelected ?
                                               ivDbResultBrowserCS :
                                               ivDbResultBrowser;
        boolean reportsLoaded = sysplexTabSelected ? ivReportsLoadedCS :
                                                     ivReportsLoaded;
        PanelManager pmPanelOther = null;

        CimTaskBind task = (CimTaskBind)getTask();
        if(null == task) {
            return;
        }
        CimResBindConfiguration bc = task.getBindConfiguration();
        if(null == bc) {
            return;
        }

        // The sysplex tab reads from the target system and image the data bean names; the system
        // tab uses the bind configuration's own system and image.
        CimResSystem drvSystem  = sysplexTabSelected ?
            ivDbUpdateCenter.getTargetResSystem(sysplexTabSelected) :
            bc.getImage().getSystem();

        String targetImageName = sysplexTabSelected ?
            ivDbUpdateCenter.getTargetImageName(sysplexTabSelected) :
            bc.getImageName();

        if(crossScopeEnabled) {
            TabbedPaneManager tPm = (TabbedPaneManager)pmPanel.getDelegateManager(CSviewTargets);
            pmPanel = sysplexTabSelected ? (PanelManager)tPm.getDelegateManager(CSviewSysplex) :
                                 (PanelManager)tPm.getDelegateManager(CSviewSystem);

            pmPanelOther = !sysplexTabSelected ? (PanelManager)tPm.getDelegateManager(CSviewSysplex) :
                                         (PanelManager)tPm.getDelegateManager(CSviewSystem);
        }

        if(logonToSystem(drvSystem.getActiveImage())) {

            pmPanel.setEnabled("B_VIEW_REPORT"+CSsuffix, false);
            // Close stays disabled during the load; runNotifyLoaded enables it again.
            pmPanel.setEnabled("B_CLOSE", false);
            pmPanel.setEnabled("B_RELOAD"+CSsuffix, false);


            if(sysplexTabSelected) {
                ivDbUpdateCenter.setLoadingTextCrossScope("LOADING_REPORTS");
            } else {
                ivDbUpdateCenter.setLoadingText("LOADING_REPORTS");
            }
            pmPanel.refreshComponent("LV_LOAD" + CSsuffix);

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.information("loading reports...", cvCN, "loadReports");
            }

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.information(
                    "crossScopeEnabled=" + crossScopeEnabled + " sysplexTabSelected:" +
                    sysplexTabSelected,
                    cvCN, "loadReports");
            }

            // Navigation stays off until runNotifyLoaded re-enables it after the last chained
            // load.
            enableNavigation(false);

            // Reuse path: the stored browser's files are published again without contacting the
            // host.
            if(reportsLoaded && (null != resultBrowser)) {

                notifyLoaded(true);

            } else {

                CimResSysplex spx = bc.getSysplex();
                String phName = bc.getParent().getName();
                String requestingServiceDN = task.getResource().getParent().getDN();

                // A sysplex browser is built on ivDbResultBrowser, which the chained load in
                // loadReports(PanelManager) creates first. The system browser is built from this
                // dialog, the sysplex, the bind configuration's parent name and the requesting
                // service's DN, with 0 and null for the remaining arguments.
                resultBrowser = sysplexTabSelected ?
                    new CimDbResultBrowser(ivDbResultBrowser, drvSystem, targetImageName) :
                    new CimDbResultBrowser(this, drvSystem,
                                           0, spx,
                                           targetImageName,
                                           phName,
                                           null ,
                                           requestingServiceDN);

                if(sysplexTabSelected) {
                    ivDbResultBrowserCS = resultBrowser;
                } else {
                    ivDbResultBrowser = resultBrowser;
                }
                // runNotifyLoaded restores the saved state when the load finishes.
                if(crossScopeEnabled) {

                    ivReloadOtherWasEnabled =
                        pmPanelOther.isEnabled("B_RELOAD"+CSsuffixOther);

                    pmPanelOther.setEnabled("B_RELOAD"+CSsuffixOther, false);
                }

                resultBrowser.load();
            }
        } else {

            // Without a logon the tab only shows that nothing was loaded; buttons and navigation
            // are not touched.
            if(sysplexTabSelected) {
                ivDbUpdateCenter.setLoadingTextCrossScope("REPORTS_NOT_LOADED");
            } else {
                ivDbUpdateCenter.setLoadingText("REPORTS_NOT_LOADED");
            }
            pmPanel.refreshComponent("LV_LOAD" + CSsuffix);
        }

    }


    /**
     * Queues a progress update, or drops it while progress is disabled, that is, after a full bar
     * until the next reset or tracker start.
     */
    public void progressIndicator(String mainDescription,
                                  String unitDescription,
                                  int step,
                                  int totalSteps,
                                  Properties jobProperties)
    {
        if(!ivProgressEnabled) {
            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic(
                    "***warning*** not enabled for: unitDescription=" + unitDescription +
                    "step=" + step + " total=" + totalSteps,
                    cvCN, "progressIndicator");
            }
            return;
        }


        Object[] arObjects = new Object[]{mainDescription,
                                          unitDescription,
                                          new Integer(step),
                                          new Integer(totalSteps),
                                          jobProperties};
        enqueueRequest(QUED_PROGRESS, arObjects);

    }

    /**
     * Re-enables progress first so the reset is not dropped, then queues the 0 / MIN_VALUE pair
     * that runProgressIndicator treats as a reset.
     */
    private void resetProgressIndicator(String mainDescription, String unitDescription, Properties jobProperties) {
        ivProgressEnabled = true;
        progressIndicator(mainDescription, unitDescription, 0, Integer.MIN_VALUE, jobProperties);
    }

    /**
     * Queues the MAX_VALUE pair that fills the bar and disables further progress.
     */
    private void fullProgressIndicator() {
        progressIndicator("", "", Integer.MAX_VALUE, Integer.MAX_VALUE, null );
    }

    /**
     * Applies a progress request to the PGB_JOB bar: works out value and maximum, and for normal
     * steps updates the status label with the percentage and adds a tracker entry. The bar update
     * itself goes to the Swing event thread. Nothing happens without a panel manager, while
     * disabled, or without the bar.
     */
    private void runProgressIndicator(String mainDescription,
                                      String unitDescription,
                                      int step,
                                      int totalSteps,
                                      Properties jobProperties)
    {
        String methodName = "runProgressIndicator";
        if((null != ivPm) && ivProgressEnabled) {

            JProgressBar pb = (JProgressBar)ivPm.getComponent("PGB_JOB");
            if(null != pb) {

                // 0/MIN_VALUE resets the bar, MAX_VALUE/MAX_VALUE fills it and stops further updates
                if(0 == step && Integer.MIN_VALUE == totalSteps) {
                    totalSteps = 1;
                } else
                if(Integer.MAX_VALUE == step && Integer.MAX_VALUE == totalSteps) {
                    ivProgressEnabled = false;
                    step = 1;
                    totalSteps = 1;
                } else
                {
                    // Steps below 2.5 percent are shown as 1 of 40. Example: step 3 of 200 is
                    // 0.015, shown as 1/40 and 2 percent; step 10 of 40 stays 10/40 with done =
                    // 25, so the unit text becomes "[25%] " plus the text.
                    boolean less = ((double)step/totalSteps) < .025;
                    step = less ? 1 : step;
                    totalSteps = less ? 40 : totalSteps;

                    int done = (int)((step * 100.0)/totalSteps);
                    refreshJobStatus(done, unitDescription);
                    unitDescription = "["+done+"%] "+unitDescription;
                    if(ivJobTracker != null) {
                        ivJobTracker.addEntry(unitDescription);
                    }
                }

                // Handed to invokeLater because this runs on the request handler thread, and Swing
                // components are updated on the event dispatch thread.
                ProgressThread pt =
                    new ProgressThread(this, pb, step, totalSteps);

                SwingUtilities.invokeLater(pt);
            }
        }
    }


    /**
     * Start-button states for one or two scopes: index 0 is the same scope, index 1 the cross
     * scope. Asking for CROSS_SCOPE on a set built without cross scope fails with an index out of
     * range, so callers check hasCrossScope or built the set for cross scope.
     */
    static class ButtonStateSet
    {
        static class Scope {

            static final Scope SAME_SCOPE  = new Scope(0);
            static final Scope CROSS_SCOPE = new Scope(1);

            private int ivScope;
            private Scope(int scope) {
                ivScope = scope;
            }
            int getScope() {
                return ivScope;
            }
        }

        private ButtonStates[] ivButtons;

        private boolean ivHasCrossScope;

        /**
         * crossScope decides whether one or two state arrays exist; every button in each starts at
         * initialState.
         */
        ButtonStateSet(boolean initialState, boolean crossScope) {
            int numSets = (crossScope ? 2 : 1);
            ivButtons = new ButtonStates[numSets];

            for(int i=0; i<numSets; i++) {
                ivButtons[i] = new ButtonStates(initialState);
            }
            ivHasCrossScope = crossScope;
        }
        ButtonStates getButtons(Scope scope) {
            return (ivButtons[scope.getScope()]);
        }
        boolean hasCrossScope() {
            return ivHasCrossScope;
        }
        public String toString(){
            StringBuffer sb = new StringBuffer();
            for(int i=0; i<ivButtons.length; i++) {
                sb.append(ivButtons[i].toString()).append(" / ");
            }
            return sb.toString();
        }
    }

    /**
     * Enabled flags of the four start buttons for one scope, indexed by Button.getButton().
     */
    static class ButtonStates
    {
        static class Button {

            static final Button START_BUTTON =    new Button(0);
            static final Button SIMULATE_BUTTON = new Button(1);
            static final Button GENERATE_BUTTON = new Button(2);
            static final Button TRANSFER_BUTTON = new Button(3);

            static final int NUM_BUTTONS = 4;

            private int ivButton;
            private Button(int button) {
                ivButton = button;
            }
            int getButton() {
                return ivButton;
            }
        }

        /**
         * Entries in the order start, simulate, generate, transfer; toString prints them in that
         * order, for example "true, false, false, false, ".
         */
        private boolean[] ivEnableStartButtons = new boolean[Button.NUM_BUTTONS];

        ButtonStates(boolean initialState) {
            Arrays.fill(ivEnableStartButtons, initialState);
        }

        void setEnabled(Button button, boolean enabled) {
            ivEnableStartButtons[button.getButton()] = enabled;
        }

        boolean isEnabled(Button button) {
            return ivEnableStartButtons[button.getButton()];
        }

        /**
         * True if at least one of the four is enabled; enableStartButtons uses it to skip the
         * per-panel checks when nothing can be started.
         */
        boolean isAnyEnabled() {

            boolean anyEnabled = false;
            for(int i=0; i<ivEnableStartButtons.length; i++) {
                if(ivEnableStartButtons[i]) {
                    anyEnabled = true;
                    break;
                }
            }
            return anyEnabled;
        }

        /**
         * True only if all four are enabled; canEnableStartButtons_2 uses it.
         */
        boolean isAllEnabled() {

            boolean allEnabled = true;
            for(int i=0; i<ivEnableStartButtons.length; i++) {
                if(!ivEnableStartButtons[i]) {
                    allEnabled = false;
                    break;
                }
            }
            return allEnabled;
        }

        public String toString(){

            StringBuffer sb = new StringBuffer();
            for(int i=0; i<ivEnableStartButtons.length; i++) {
                sb.append(ivEnableStartButtons[i]).append(", ");
            }
            return sb.toString();
        }
    }



    /**
     * Runnable that sets a progress bar's maximum and then its value, so the value falls within
     * the new range; it is passed to SwingUtilities.invokeLater, not started as a thread.
     */
    static class ProgressThread
        extends Thread
    {
        int ivValue;
        int ivMax;
        JProgressBar ivPB;
        private final CimUIUpdateCenter updateCenter;

        ProgressThread(
            CimUIUpdateCenter updateCenter,
            JProgressBar pb,
            int value,
            int max)
        {
            this.updateCenter = updateCenter;
            ivPB = pb;
            ivValue = value;
            ivMax = max;
        }

        public void run() {

            ivPB.setMaximum(ivMax);
            ivPB.setValue(ivValue);
        }
    }

    /**
     * One queued call: an id from the QUED_ constants and the arguments that dispatchRequest
     * unpacks by position.
     */
    class Request
    {
        int      ivId;
        Object[] ivArObjects;

        Request(int id, Object[] arObjects) {
            ivId = id;
            ivArObjects = arObjects;
        }
        int getId() {
            return ivId;
        }
        Object[] getObjects() {
            return ivArObjects;
        }
    }

    /**
     * Request queue in arrival order. Every access goes through its synchronized methods or
     * through getLastRequest, which holds the lock while calling the private helpers.
     */
    class RequestQue
    {
        private Vector ivVector = null;

        public RequestQue() {
            ivVector = new Vector(20);
        }

        synchronized int size() {
            return ivVector.size();
        }

        synchronized boolean isEmpty() {
            return ivVector.isEmpty();
        }

        synchronized void enqueueRequest(Request request) {
            ivVector.addElement(request);
        }

        // takes the oldest request and replaces it by the newest queued one with the same id
        synchronized Request getLastRequest() {
            Request aRequest = dequeueRequest();
            if(null == aRequest) {
                return null;
            }
            int id = aRequest.getId();

            // Example: queue [REFRESH a, PROGRESS p1, REFRESH b, PROGRESS p2]. The first call
            // removes a, then removes b and returns b, leaving [PROGRESS p1, PROGRESS p2]; the
            // next call removes p1 and p2 and returns p2. Older requests of the same id are
            // dropped.
            Request lastRequest = getLastRequestWithId(id);

            if(null != lastRequest) {
                aRequest = lastRequest;
            }
            return aRequest;
        }

        /**
         * Scans from the newest end, keeps the first match (the newest) and removes every request
         * with that id.
         */
        private Request getLastRequestWithId(int id) {
            if(isEmpty()) {
                return null;
            }

            Request lastRequest = null;
            for(int i=ivVector.size() -1; i>=0; i--) {

                Request request = (Request)ivVector.elementAt(i);
                if(request.getId() == id) {
                    if(null == lastRequest) {
                        lastRequest = request;
                    }
                    ivVector.removeElementAt(i);
                }
            }
            return lastRequest;
        }

        /**
         * Oldest request, or null when the queue is empty.
         */
        private Request dequeueRequest() {
            if(isEmpty()) {
                return null;
            }

            Request request = (Request)ivVector.firstElement();
            ivVector.removeElementAt(0);
            return request;
        }
    }

    /**
     * Worker that owns one thread and one queue and hands each request to the dispatcher on that
     * thread. It is also the monitor: enqueue and process synchronize and wait/notify on it, so
     * the thread sleeps until a request arrives or the timeout passes.
     */
    class RequestHdlr implements Runnable
    {
        private static final String cvCN = "CimUIUpdateCenter.RequestHdlr";

        private CimRequestDispatcher ivDispatcher;

        /**
         * Lifecycle states. Only CANCELLED stops the processing loop, and waitReady waits only
         * while the state is NOT_STARTED.
         */
        private final int NOT_STARTED  = -1;
        private final int RUNNING      = -2;
        private final int CANCELLED    = -3;

        /**
         * Milliseconds the constructor waits for the thread to report ready.
         */
        private final int RDY_TIMEOUT   = 10000;
        private int ivState  = NOT_STARTED;

        private Thread ivRunThread;

        /**
         * Milliseconds process sleeps between queue checks when no notify arrives.
         */
        private final int ivTimeout = 10000;
        private RequestQue ivRequestQue;

        /**
         * The thread starts inside the constructor, and the constructor waits for it, so a new
         * handler is normally running by the time startRequestHandler stores it.
         */
        public RequestHdlr(CimRequestDispatcher dispatcher)
        {
            ivRunThread = new Thread(this);
            ivRequestQue = new RequestQue();
            ivDispatcher = dispatcher;

            startThread();
        }

        public void run()
        {
            initThread();
            process();
        }

        public void cancel()
        {
            final String MN = "cancel";

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.information(
                    "cancel request handler=" + this, cvCN, MN);
            }
            interruptWait(CANCELLED);
        }

        /**
         * Waits up to RDY_TIMEOUT for process to call setReady. If the thread is not alive or
         * never left NOT_STARTED, this is only traced and the handler is kept.
         */
        protected void startThread()
        {
            final String MN="startThread";

            ivRunThread.start();

            waitReady(RDY_TIMEOUT);

            if(!ivRunThread.isAlive() || (NOT_STARTED == ivState)) {

                if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.diagnostic(
                        "***error*** RequestHdlr did not come ready in time", cvCN, MN);
                }
            }
        }

        protected void initThread() {}

        protected void setReady()
        {
            interruptWait(RUNNING);
        }

        /**
         * Sets the state and wakes a thread waiting on this handler: the constructor in waitReady
         * or the loop in process.
         */
        protected synchronized void interruptWait(int newState)
        {
            String MN = "interruptWait";
            ivState = newState;
            try {
                notify();
                if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.diagnostic(
                        "interrupt with newState=" + newState,
                        cvCN, MN);
                }
            } catch (IllegalMonitorStateException e) {
                if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.diagnostic(
                       "***Exception*** interrupt with newState=" + newState,
                       cvCN, MN);
                }
                CimUI.cvTrace.traceException(e);
            }
        }

        /**
         * Waits only if the thread has not yet set RUNNING, so a thread that came ready before
         * this call causes no wait.
         */
        private synchronized void waitReady(int timeout)
        {
            String MN = "waitReady";

            if(NOT_STARTED == ivState) {
                try {
                    wait(timeout);
                } catch (InterruptedException e) {
                    if(CimExtendedTrace.cvTrcLvl) {
                        CimUI.cvTrace.diagnostic(
                            "***Exception*** interrupted ?=" + Thread.interrupted(),
                            cvCN, MN);
                    }
                    CimUI.cvTrace.traceException(e);
                } catch (IllegalMonitorStateException e) {
                    if(CimExtendedTrace.cvTrcLvl) {
                        CimUI.cvTrace.diagnostic(
                            "***Exception*** illeagal monitor state=" + ivState,
                            cvCN, MN);
                    }
                    CimUI.cvTrace.traceException(e);
                }
            }
            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic(
                    "done - state=" + ivState,
                    cvCN, MN);
            }
        }

        /**
         * Adds a request and wakes the processing thread. Being synchronized, it blocks while
         * process is dispatching, because process holds the lock except during its wait.
         */
        public synchronized void enqueueRequest(int id, Object[] arObjects)
        {
            String MN = "enqueueRequest";

            Request request = new Request(id, arObjects);
            ivRequestQue.enqueueRequest(request);

            try {
                notify();
            } catch (IllegalMonitorStateException e) {
                if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.diagnostic(
                        "***Exception*** illeagal monitor request with id=" +
                        CimIndexedText.textFromIndex(cvRequestIdMap, id),
                        cvCN, MN);
                }
                CimUI.cvTrace.traceException(e);
            }
        }

        /**
         * Holds the handler's lock for the whole loop and releases it only inside wait. Each pass
         * drains the queue, newest request per id, stops after any dispatch that leaves the state
         * CANCELLED, then sleeps up to ivTimeout or until notified. An interrupt or a monitor
         * error ends the loop, and requests still queued when the state turns CANCELLED are not
         * dispatched.
         */
        protected synchronized void process()
        {
            String MN = "process";

            // Reporting ready here, under the lock, is what wakes the constructor in waitReady.
            setReady();

            while(CANCELLED != ivState) {

                while(!ivRequestQue.isEmpty()) {

                    Request request = ivRequestQue.getLastRequest();

                    ivDispatcher.dispatchRequest(request.getId(),
                                                 request.getObjects());
                    if(CANCELLED == ivState) {
                       break;
                    }
                }

                if(CANCELLED == ivState) {
                   break;
                }

                try {
                    System.currentTimeMillis();
                    wait(ivTimeout);
                    System.currentTimeMillis();
                } catch (InterruptedException e) {
                    if(CimExtendedTrace.cvTrcLvl) {
                       CimUI.cvTrace.diagnostic(
                          "***Exception*** interrupted ?=" + Thread.interrupted(),
                          cvCN, MN);
                    }
                    CimUI.cvTrace.traceException(e);
                    break;
                } catch (IllegalMonitorStateException e) {
                    if(CimExtendedTrace.cvTrcLvl) {
                        CimUI.cvTrace.diagnostic(
                           "***Exception*** illeagal monitor",
                           cvCN, MN);
                    }
                    CimUI.cvTrace.traceException(e);
                    break;
                }
            }
            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic(" cancelled", cvCN, MN);
            }
        }
    }



    /**
     * Runs a request on the handler thread, unpacking its arguments in the order the enqueuing
     * method packed them. Any failure, CimException or other, goes to handleAfterError rather than
     * out of the thread, so the handler keeps running.
     */
    public void dispatchRequest(int id, Object[] arObjects)
    {
        if(CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.diagnostic(
                "dispatchRequest id=" + CimIndexedText.textFromIndex(cvRequestIdMap, id),
                cvCN, "dispatchRequest");
        }

        try {
            switch(id) {
            case QUED_REFRESH:
                String jobStatus = (String)arObjects[0];
                boolean initial = ((Boolean)arObjects[1]).booleanValue();
                runRefreshDialog(jobStatus, initial);
                break;
            case QUED_NOTIFY_LOADED:
                boolean success = ((Boolean)arObjects[0]).booleanValue();
                runNotifyLoaded(success);
                break;
            case QUED_PROGRESS:
                String mainDescription = (String)arObjects[0];
                String unitDescription = (String)arObjects[1];
                int step = ((Integer)arObjects[2]).intValue();
                int totalSteps = ((Integer)arObjects[3]).intValue();
                Properties jobProperties = (Properties)arObjects[4];
                runProgressIndicator(mainDescription, unitDescription, step, totalSteps, jobProperties);
                break;
            case QUED_PROG_STATUS:
                int status = ((Integer)arObjects[0]).intValue();
                runSetStatus(status);
                break;
            case QUED_SWITCH_TASK:
                String stepName = (String)arObjects[0];
                runSwitchTask(stepName);
                break;
            default:
                if(CimExtendedTrace.cvTrcLvl) {
                   CimUI.cvTrace.diagnostic(
                       "***error*** invalid id=" + id,
                       cvCN, "dispatchRequest");
                }
                break;
            }
        } catch (CimException ce) {

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic(
                    "***CimException*** " + ce.getMessage(),
                    cvCN, "dispatchRequest");
            }
            handleAfterError(ce);

        } catch (Exception e) {
            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic(
                    "***Exception*** " + e.getMessage(),
                    cvCN, "dispatchRequest");
            }
            CimException ce = CimContext.createCimException(e);
            handleAfterError(ce);
        }
    }


    private void enqueueRequest(int id)
    {
        enqueueRequest(id, null);
    }

    /**
     * Enqueues on the current handler under its lock. With no handler, before setup has finished
     * or after dispose, the request is traced and dropped.
     */
    private void enqueueRequest(int id, Object[] arObjects)
    {
        RequestHdlr rh = getRequestHandler();
        if(null != rh) {
            synchronized(rh) {
                rh.enqueueRequest(id, arObjects);
            }
        } else {
            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.diagnostic(
                   "***warning*** no request handler to enqueue id=" +
                   CimIndexedText.textFromIndex(cvRequestIdMap, id),
                   cvCN,"enqueueRequest");
            }
        }
    }

    private RequestHdlr getRequestHandler() {
        return ivRequestHandler;
    }
    private void setRequestHandler(RequestHdlr rh) {
        ivRequestHandler = rh;
    }

    /**
     * Replaces any running handler: the old one is cancelled before the new one is created and
     * stored.
     */
    private void startRequestHandler()
    {
        stopRequestHandler();
        RequestHdlr rh = new RequestHdlr(this);
        synchronized(rh) {
            setRequestHandler(rh);
        }
    }

    /**
     * Cancels under the handler's lock. Called from another thread, it waits until process is idle
     * in wait; after it returns, that handler dispatches no further request.
     */
    private void stopRequestHandler()
    {
        RequestHdlr rh = getRequestHandler();
        if(null != rh) {
            synchronized(rh) {
                rh.cancel();
                setRequestHandler(null);
            }
        }
    }


    /**
     * In cross-scope mode, retitles the system and sysplex tabs of the cross-scope task containers
     * other than view reports. Each gets its scope label, a complete or required text and the
     * matching checked or unchecked icon; then each container's tabbed pane component is
     * refreshed. Does nothing otherwise.
     */
    void refreshCrossScopeTabTitles()
        throws CimException
    {
        if(CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.internalCall("", true, cvCN, "refreshCrossScopeTabTitles");
        }

        if(!isCrossScopeEnabled()) {

            if(CimExtendedTrace.cvTrcLvl) {
                CimUI.cvTrace.internalCall("nothing to do", false, cvCN, "refreshCrossScopeTabTitles");
            }
            return;
        }

        // Starts at index 16 (20 - 4), the plain view-reports panel, and walks down to 0, so the
        // cross-scope view-reports variants are not visited.
        for(int i=ivTaskPanels.length -4; i>=0; i--) {

            String panelId = ivTaskPanels[i].getPanelId();
            PanelManager pm = ivTaskPanels[i].getPm();

            if(CimUpdateTaskPanel.isCrossScopeTabPanel(panelId) &&
               !CimUpdateTaskPanel.isViewReportsTaskPanel(panelId)) {

                boolean isSysplex = CimUpdateTaskPanel.isCrossScopeSysplexPanel(panelId);
                String title = (isSysplex ? cvRLUpdate.getString("LV_CS_SYSPLEX") :
                                            cvRLUpdate.getString("LV_CS_SYSTEM"))
                               + (ivDbUpdateCenter.isAllContextsComplete(isSysplex) ?
                                 cvRLUpdate.getString("LV_CS_COMPLETE"):
                                 cvRLUpdate.getString("LV_CS_REQUIRED"));
                TabbedPaneManager tpm = (TabbedPaneManager)pm.getAggregateManager();

                JTabbedPane jtp = tpm.getTabbedPane();
                for(int j=0; j<jtp.getTabCount(); j++){
                    // Tabs are matched by the word "Sysplex" or "System" in their current title; a
                    // tab whose title contains neither is left unchanged.
                    String oldTabTitle = isSysplex ? "Sysplex" : "System";
                    ImageIcon icon = ivDbUpdateCenter.isAllContextsComplete(isSysplex) ? CSchecked : CSunchecked;
                    if(0 <= jtp.getTitleAt(j).indexOf(oldTabTitle)) {
                        jtp.setTitleAt(j, title);
                        jtp.setIconAt(j, icon);
                    }
                }
            }
            // Container panels (id ending _CS) refresh their tabbed pane, named TP_UC_ + panel
            // function + _CS_TARGETS, the same naming setupPanels uses to find it.
            if(panelId.endsWith(CSind)) {
                String component = "TP_UC_" + CimUpdateTaskPanel.getPanelFunction(panelId) + CSind + "_TARGETS";
                pm.refreshComponent(component);
                if(CimExtendedTrace.cvTrcLvl) {
                    CimUI.cvTrace.information(
                        "refreshing panel:" + pm + " component:" + component,
                        cvCN, "refreshCrossScopeTabTitles");
                }
            }
        }

        if(CimExtendedTrace.cvTrcLvl) {
            CimUI.cvTrace.internalCall("", false, cvCN, "refreshCrossScopeTabTitles");
        }
    }

    /**
     * Cross-scope mode is on whenever the data bean reports cross-scope contexts; it is evaluated
     * on each call rather than cached.
     */
    boolean isCrossScopeEnabled()
    {
        return ivDbUpdateCenter.existCrossScopeContexts();
    }
}
