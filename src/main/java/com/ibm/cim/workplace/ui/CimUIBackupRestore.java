/*
 * Runs a backup-or-restore dialog for a configuration's bind task. startBackupRestore first
 * rejects the request if a running bind task or an open update dialog conflicts with it. It then
 * reuses the dialog registered under "BACKUP" for the product configuration, or creates one, and
 * calls setupForBackupRestore. That method sets the bind function and builds the panels around a
 * CimDbBackupRestore data bean. Job callbacks update the status field, the PGB_JOB bar (through
 * the Swing event queue) and a CimJobTracker log, and refreshDialog re-enables navigation and
 * Start buttons once no job runs. The view-reports panel gets its log files from a
 * CimDbResultBrowser and fills its table in notifyLoaded. ivClosing stops refreshes after dispose,
 * and ivProgressEnabled gates progress updates.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DeckPaneManager;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.SplitPaneManager;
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
import com.ibm.cim.workplace.CimResProductHome;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimTaskBind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Properties;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Provides the UI for the Backup and Restore function.
 */
public class CimUIBackupRestore
    extends CimUITask
    implements ActionListener
{
    final static String cvCopyRight = 
    "\nLicensed Materials - Property of Sample Vendor\n5694-A01\n(C) Copyright Sample Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Sample\nVendor\n";
    private final static String cvCN = "CimUIBackupRestore";
    private final static String[] cvNoCompIds = new String[0];
    /**
     * Passed to setChangeableCompIds during setup; its only entry is the Start button id.
     */
    private final static String[] cvBackupRestoreCompIds = { "B_STARTJOB" };

    /**
     * Navigation step ids that enableNavigation toggles in backup mode: the steps for the backup
     * panel and the view-reports panel, mapped through CimDbBackupRestore.getStepForPanelId.
     */
    private final static String[] cvBackupNavIds = { CimDbBackupRestore.getStepForPanelId("P_BR_BACKUP"), CimDbBackupRestore.getStepForPanelId("P_BR_VIEW_REPORTS") };
    /**
     * Restore-mode counterpart of cvBackupNavIds: the restore step plus the view-reports step.
     */
    private final static String[] cvRestoreNavIds = { CimDbBackupRestore.getStepForPanelId("P_BR_RESTORE"), CimDbBackupRestore.getStepForPanelId("P_BR_VIEW_REPORTS") };

    /**
     * Resource bundle for this dialog, used for the titles and the progress status texts. It is
     * static because the static getTitle formats with it.
     */
    private static ResourceLoader cvRLBackupRestore     = new ResourceLoader();
    static {
        cvRLBackupRestore.setResourceName("com.ibm.cim.workplace.ui.CimBackupRestore");
    }

    /**
     * Maps setStatus codes to resource keys. setStatus handles 1 and 9 itself, so only other codes
     * are looked up here; for example, 2 gives TASKBIND_PREPARE.
     */
    static final CimIndexedText[] cvProgressStatusMap    = new CimIndexedText[] {
        new CimIndexedText(2  , "TASKBIND_PREPARE"),
        new CimIndexedText(8     , "TASKBIND_WAIT")     };


    /**
     * Created on the first setup and reused when an existing dialog is set up again; only its
     * backup/restore mode is switched.
     */
    private CimDbBackupRestore ivDbBackupRestore;
    private PanelManager ivPm;

    private SplitPaneManager ivSPm;
    private DeckPaneManager  ivDPmNav;
    private PanelManager     ivPmNav;
    private DeckPaneManager  ivDPmTasks;
    /**
     * The order matters: the view-reports panel must stay last, because enableAllTaskElements,
     * enableStartButton, refreshStartButtons, refreshComponent and the two-argument setEnabled
     * stop at length - 1 to skip it.
     */
    private CimBackupRestoreTaskPanel[] ivTaskPanels = new CimBackupRestoreTaskPanel[] {
		new CimBackupRestoreTaskPanel("P_BR_BACKUP"),
		new CimBackupRestoreTaskPanel("P_BR_RESTORE"),
		new CimBackupRestoreTaskPanel("P_BR_VIEW_REPORTS")
	};

    /**
     * Set by dispose and cleanup; once it is true, refreshDialog returns at once.
     */
    private boolean          ivClosing;
    private boolean          ivInSetup;
    private boolean ivIsBackup;
    /**
     * True only when the last load found at least one log file; this lets loadReports reuse
     * ivDbResultBrowser instead of loading again.
     */
    private boolean ivReportsLoaded;
    /**
     * Gates progressIndicator. startJobTracker and resetProgressIndicator turn it on; drawing the
     * full bar turns it off.
     */
    private boolean ivProgressEnabled;
    private String[] ivNavIds;
    
    /**
     * Set to null at each job start, so the next view-reports load builds a fresh browser for that
     * run.
     */
    private CimDbResultBrowser ivDbResultBrowser;
    private CimJobTracker ivJobTracker;
    private String ivServiceName;
    private String ivTitle;
    private CimUIProgressBar ivProgressBar;

    private CimUIBackupRestore(CimResBindConfiguration bc, CimResConfiguration pc, 
                               CimResConfiguration cfg, boolean isBackup,
                               String serviceName, String title)
    throws CimException
    {
        super("BACKUP", pc, "tBind", cfg);
        // Service name and title are stored before setup runs, because setupBackupRestore reads
        // ivTitle to set the window title.
        ivServiceName = serviceName;
        ivTitle = title;
        setupForBackupRestore(bc, isBackup);
    }
    
    private void setupForBackupRestore (CimResBindConfiguration bc, boolean isBackup)
    throws CimException
    {
        // Backup selects function 13 and restore 14; the value is passed with bc to
        // task.setupBindConfigurationAndFunction.
        int function = isBackup ? 13 :
                                  14;
        // Without a driving image none of the setup runs and the dialog is closed at once.
        if (isDrivingImageDefined())
        {
        	ivIsBackup = isBackup;
            // ivInSetup is true only while setup runs; the finally below resets it even when setup
            // throws.
            ivInSetup = true;
            CimTaskBind task = (CimTaskBind)getTask();
            if (CimExtendedTrace.cvTrcLvl)
            { CimUI.cvTrace.information("bc=" + bc + " function=" +  function +
                                        " requesting-service=" + task.getResource() + " is Backup?=" + ivIsBackup,
                                        cvCN, "setupForBackupRestore");
            }
			task.setupBindConfigurationAndFunction(bc, function);
			// A dialog that is set up again keeps its data bean and only switches its mode.
			if (null == ivDbBackupRestore)
			{ ivDbBackupRestore = new CimDbBackupRestore(this, ivIsBackup, cvRLBackupRestore);
			}
			else
			{ ivDbBackupRestore.setIsBackup(ivIsBackup);
			}
			try
			{ setupBackupRestore();
			  // The progress bar is created once and kept across later setups until cleanup
			  // destroys it.
			  if (null == ivProgressBar)
			  { ivProgressBar = new CimUIProgressBar();
			  }
			}
			catch (CimException ce)
			{
			  throw ce;
			}
			finally
			{ ivInSetup = false;
			}
        }
        else
        {
        	if (CimExtendedTrace.cvTrcLvl)
            { CimUI.cvTrace.diagnostic("***warning*** close prematurely " + this + " - no drivng image",
                                   cvCN, "setupForBackupRestore");
            }
            close();
        }
    }
    
    
	public static void startBackupRestore(CimResBindConfiguration bc, 
	                               CimResConfiguration cfg, boolean isBackup)
    {
        // createdWithExcp marks the case where the constructor threw but a dialog was already
        // registered, so the catch at the end closes that partial dialog after showing the
        // message.
        CimUIBackupRestore ui = null;
        boolean createdWithExcp = false;
        CimUICommonImpl uiCommon = (CimUICommonImpl)CimContext.get("COMMON_UI");
        try 
        {
        	String imageName = cfg.getImageName();
	        // The product configuration for the image is the key for finding both an open update
	        // dialog and an existing backup/restore dialog.
	        CimResConfiguration pc = ((CimResService)cfg.getParent()).getConfiguration(imageName, 4);
			CimResService requestingService = (CimResService)cfg.getParent();
			String serviceName = getServiceName(requestingService, bc);
			String title = getTitle(serviceName, isBackup);
			
        	// A bind task whose job is transferred or running blocks the request unless its
        	// function is a backup-family function and is allowed for the requested mode. Both
        	// failures raise CIMW0617 with the function text and the title.
        	CimTaskBind task = (CimTaskBind)cfg.locateRunningTask("tBind");
        	if (null != task)
        	{	if (task.isJobTransferredOrRunning())
        		{   int taskFunction = task.getBindFunction();
        			if (!CimDbBackupRestore.isAnyBackupFunction(taskFunction))
        			{String strFunction = CimTasks.getBindFunctionAsNlsString(taskFunction);
       			 	 if (CimExtendedTrace.cvTrcLvl)
				     { CimUI.cvTrace.diagnostic("***error***  function=" +  strFunction + " not supported by backup/restore",
												cvCN, "setupBackupRestore");
				     }
        			 throw CimContext.createCimException("CIMW0617", new String[] { strFunction, title } );
         			}
        			if (!task.isBackupFunctionAllowed(isBackup))
        			{String strFunction = CimTasks.getBindFunctionAsNlsString(taskFunction);
			         if (CimExtendedTrace.cvTrcLvl)
				     { CimUI.cvTrace.diagnostic ("***error***  task is in progress with function:"
						  						 + taskFunction + " incompatible with "
												 + (isBackup ? " Backup" : " Restore"), cvCN, "startUpdate");
				     }
			         throw CimContext.createCimException("CIMW0617", new String[] { strFunction, title } );
        			}                         	    
        		}
        	}
        	//check for open UI update center with required backup/restore - ignore view-reports
        	CimUIUpdateCenter uiu = (CimUIUpdateCenter)CimUIRegistry.locateUI("tBind", pc);
        	// An update dialog that is open for the same product configuration blocks the request,
        	// with CIMW0630 for backup or CIMW0629 for restore.
        	if (null != uiu )

			{ 	if (CimExtendedTrace.cvTrcLvl)
				{ CimUI.cvTrace.diagnostic("***error***  open ui : update/undo-update and required :backup/restore",
							  			cvCN, "startBackupRestore");
				}
				throw CimContext.createCimException( (isBackup ? "CIMW0630" : "CIMW0629") , 
            							new String[] { serviceName });
			} 

			ui = (CimUIBackupRestore)CimUIRegistry.locateUI("BACKUP", pc);
			
			CimResProductHome ph = cfg.getProductHome();
			// The dialog is set up with the persistent bind configuration for the image; the bc
			// argument only decides the scope used in the service name.
			CimResBindConfiguration pbc =  ph.getPersistentBC(imageName);

			if (null == ui)
			{ try
			  { ui = new CimUIBackupRestore(pbc, pc, cfg, isBackup,
											serviceName, title);
			  }
			  catch (CimException ce)
			  { ui = (CimUIBackupRestore)CimUIRegistry.locateUI("BACKUP", pc);
				if (null != ui)
				{createdWithExcp = true;
				}
				if (CimExtendedTrace.cvTrcLvl)
				{ CimUI.cvTrace.information("after exception is existing ui?=" + ui,
						cvCN, "startBackupRestore");
				}
				throw ce;
			  }
				if (CimExtendedTrace.cvTrcLvl)
				{ CimUI.cvTrace.information("created ui=" + ui,
						cvCN, "startBackupRestore");
				}
			}
			else
			{ if (CimExtendedTrace.cvTrcLvl)
			  { CimUI.cvTrace.information("is existing ui=" + ui,
					   					cvCN, "startBackupRestore");
			  }
			  boolean uiIsBackup = ui.isBackup();
			  // An open dialog in the other mode is not switched: opening backup while restore is
			  // shown, or the reverse, raises CIMW0628 or CIMW0627.
			  if (uiIsBackup != isBackup)
			  { if (CimExtendedTrace.cvTrcLvl)
				   { CimUI.cvTrace.diagnostic("***error***  open ui=" + 
				   		(uiIsBackup ? "is backup and required is restore" :
										"is restore and required is backup"),
												cvCN, "startBackupRestore");
				   }
				   throw CimContext.createCimException( (uiIsBackup ? "CIMW0628" : "CIMW0627") , 
					   							new String[] { serviceName });
			  }

			  // The existing dialog is reused by running its setup again with the persistent bind
			  // configuration.
			  ui.setupForBackupRestore(pbc, isBackup);
			}
        }
		catch (CimException ce)
		{ 
		 if (CimExtendedTrace.cvTrcLvl)
		 { CimUI.cvTrace.diagnostic("***CimException*** msg=" + ce.getMessage(),
		 							cvCN, "startBackupRestore");
		 }
	     CimUI.cvTrace.traceException(ce);
	     // Every CimException from this method ends here as an error message box; nothing is
	     // thrown on to the caller.
	     uiCommon.displayMessage(uiCommon.getCurrentWindowManager(),
							CimUI.cvRlAppl.getString("MSGBOX_TITLE_ERROR"), ce.getCimMessage(),
							0, 4);
		 if (createdWithExcp)
		 {ui.close();
		 }
		}
    }
    
    boolean isBackup()
    { return ivIsBackup;
    }
    
    private void setupBackupRestore()
    throws CimException
	{

    	CimTaskBind task = (CimTaskBind)getTask();
    	// The UI forbids closing the task while setup runs; the finally allows it again on every
    	// path.
    	task.setCloseAllowedByUI(false);
		int function = task.getBindFunction();
		task.getBindConfiguration();
		boolean jobIsRunning = task.isJobTransferredOrRunning();
    	try
		{ 
		  // The data bean is loaded before the panel lookup, because getPanelIdForFunction and the
		  // panel data come from it.
		  ivDbBackupRestore.load1();
		  String navPanelId = ivIsBackup ? "P_NAV_BACKUP" : "P_NAV_RESTORE";
		  String taskPanelId = ivDbBackupRestore.getPanelIdForFunction(function);
		  // A null id means no task panel matches the bind function, which is reported as internal
		  // error CIMW0022.
		  if (null == taskPanelId)
          {
		   // internal error
		   String[] fillins = new String[] {"CimUIBackupRestore.setupBackupRestore()",
				   							"no backup panel for function=" + function };
		   throw CimContext.createCimException("CIMW0022", fillins);
          }
          setChangeableCompIds(cvBackupRestoreCompIds);
		  DataBean dataBeans[] = new DataBean[] { ivDbBackupRestore };
		  setupPanels(dataBeans, navPanelId, taskPanelId);
		  setTitle(ivTitle);
		  if (CimExtendedTrace.cvTrcLvl)
		  { CimUI.cvTrace.information("pm=" + ivPm,
	  								cvCN, "setupBackupRestore");
		  }
          //set progress indicator - default not started
          String jobStatus = "JOB_STATUS_NOT_STARTED";
          // When reattaching to a job that is already transferred or running, the tracker is
          // restarted without clearing the status, and the task's current progress data is
          // replayed. The status becomes RUNNING or STARTING depending on isJobRunning.
          if (jobIsRunning)
          {
            CimJobProgressData progressData = task.getJobProgressData();
            //set progress for running or starting 
            startJobTracker(true);
            ivJobTracker.setJobNameAndFunction(progressData.getJobProperties());
            progressIndicator(progressData.getMainDescription(), 
                              progressData.getUnitDescription(), 
                              progressData.getUnitNumber(), 
                              progressData.getNumberOfUnits(),
                              progressData.getJobProperties());
            jobStatus = task.isJobRunning() ? "JOB_STATUS_RUNNING" : "JOB_STATUS_STARTING";
          }
		  // The first refresh runs before show; after show the job status is written again, and
		  // the stored Start button states are pushed to the panels.
		  refreshDialog(jobStatus, true);
          registerCleanupListener(ivPm);

          show();
          refreshJobStatus(jobStatus);

          refreshStartButtons();
		}
		catch (CimException ce)
		{ if (CimExtendedTrace.cvTrcLvl)
		  { CimUI.cvTrace.diagnostic("***CimException*** " + ce.getMessage(),
	  								cvCN, "setupBackupRestore");
		  }
		  throw ce;
		}
		catch (Exception e)
		{ CimException ce = CimContext.createCimException(e);
		  throw ce;
		}
		finally
		{
		   task.setCloseAllowedByUI(true);
		}

	}

    
	public void show()
	{
		// Nothing is shown until setupPanels has built ivPm.
		if (null != ivPm)
		{
		  setVisible(ivPm);
		  if (CimExtendedTrace.cvTrcLvl)
		  { CimUI.cvTrace.information(	"ui=" + this  
		  + " called successfully",	cvCN, "show");
		  }
		}
	}

    
    /**
     * Entry for a fresh job: the status is reset to not started and the bar is cleared before
     * tracking begins.
     */
    void startJobTracker ()
    { startJobTracker(false);
    }

    private void startJobTracker (boolean restart)
    {

       ivProgressEnabled = true;
       // A restart keeps the status and bar, so a reattached running job can replay its progress
       // into them.
       if (!restart)
       {
         refreshJobStatus("JOB_STATUS_NOT_STARTED");
         resetProgressIndicator("", "", null);
       }
       // Each call replaces the tracker with a new one; the earlier tracker is no longer
       // referenced here.
       ivJobTracker = new CimJobTracker(CimUI.cvRlAppl, CimUI.cvTrace);
       ivJobTracker.start(restart);
    }
    
    
    void switchTask(String panelId)
    throws CimException
    {
    	PanelManager pmPanel = CimBackupRestoreTaskPanel.getPmForPanelId(ivTaskPanels, panelId);
    	// getPmForPanelId gives null for an unknown id; then only a trace is written and the pane
    	// stays as it was.
    	if (null != pmPanel)
		{	boolean isViewReports = panelId.equals("P_BR_VIEW_REPORTS"); 
			
			// Switching to a task panel resets the status and the bar. With NOT_STARTED,
			// canEnableStartButton returns true, so each panel's Start button then follows whether
			// its navigation step is enabled.
			if (!isViewReports )
    		{
    		 refreshJobStatus( "JOB_STATUS_NOT_STARTED");
             resetProgressIndicator("", "", null);
             boolean enableStartButton = canEnableStartButton("JOB_STATUS_NOT_STARTED", true);
			 enableStartButton(enableStartButton);
			}
			else
			{
				// Switching to view reports starts loading the reports before the pane is shown.
				loadReports(pmPanel);
			}

			ivDPmTasks.showPane(panelId);
			if (CimExtendedTrace.cvTrcLvl)
			{ CimUI.cvTrace.information("switched to new panelId=" + panelId,
		  								cvCN, "switchTask");
			}
		}
		else
		{ if (CimExtendedTrace.cvTrcLvl)
		  { CimUI.cvTrace.diagnostic("***warning*** no panel for id=" + panelId,
		  							cvCN, "switchTask");
		  }
		}
    }
    
  	void notifyLoaded(boolean success)
	throws CimException
	{
		PanelManager pmPanel = CimBackupRestoreTaskPanel.getPmForPanelId(ivTaskPanels, "P_BR_VIEW_REPORTS");
        CimLogFile[] arLogFiles = null;
		String loadText = null;
		int numFilesLoaded = 0;
		// On success the file count decides the text: with 0 files the text is NO_REPORTS_TO_LOAD
		// and ivReportsLoaded stays false, so the next visit loads again.
		if (success)
		{ arLogFiles = getDbResultBrowser().getLogFiles();
		  numFilesLoaded = arLogFiles.length;
		  ivReportsLoaded = (0 < numFilesLoaded);
		  loadText = ivReportsLoaded ? "LOADED_REPORTS" : "NO_REPORTS_TO_LOAD";
		  if (CimExtendedTrace.cvTrcLvl)
		  { CimUI.cvTrace.information("downloaded ?=" + loadText,
		  								cvCN, "notifyLoaded");
		  }
		}
		else
		{ arLogFiles = new CimLogFile[0];
	      loadText = "FAILED_TO_LOAD_REPORTS";
	      ivReportsLoaded = false;
		  if (CimExtendedTrace.cvTrcLvl)
		  { CimUI.cvTrace.information("failed to download ?=" + loadText,
		  								cvCN, "notifyLoaded");
		  }
		}

		ivDbBackupRestore.setLoadingText(loadText);
        pmPanel.refreshComponent("LV_LOAD");
        
        ivDbBackupRestore.refreshReportTable(arLogFiles);
        pmPanel.refreshComponent("TB_REPORTS");
        // View stays disabled while Reload, Close and navigation are enabled again, undoing what
        // loadReports disabled before loading.
        pmPanel.setEnabled("B_VIEW_REPORT", false);
        pmPanel.setEnabled("B_RELOAD", true);
        pmPanel.setEnabled("B_CLOSE", true);
        enableNavigation(true);
		
	}

    
	public void actionPerformed(ActionEvent e)
	{
		CimTaskBind task = (CimTaskBind)getTask();
        if (null != task )
        {
        	// When a task exists and isCloseAllowed returns a non-null value, a RuntimeException
        	// is thrown after the trace, so close() below is not reached. Without a task the
        	// dialog always closes.
        	if (null != task.isCloseAllowed())
        	{
			   	if (CimExtendedTrace.cvTrcLvl)
        		{ CimUI.cvTrace.diagnostic(
						"***warning*** not closing from [X]", cvCN, "actionPerformed");
       			}
       			throw new RuntimeException();
        	}
        }
	   	if (CimExtendedTrace.cvTrcLvl)
        { CimUI.cvTrace.diagnostic(
				"cancel from [X]", cvCN, "actionPerformed");
        }
	    close();

	}


    PanelManager getPanelManager()
    { return ivPm;
    }
    
    CimDbResultBrowser getDbResultBrowser()
    { return ivDbResultBrowser;
    }

    
    boolean isStepEnabled(String step)
    {
     PanelManager pmNav = getNavPM();
     // Gives false until the navigation panel has been built.
     return (null != pmNav) ? pmNav.isEnabled(step) : false;
    }
    

    public void jobStarted (Properties jobProperties)
    {
	   if (CimExtendedTrace.cvTrcLvl)
       { CimUI.cvTrace.information("Job " + jobProperties.getProperty("Service") + " has started.",
                                   cvCN, "jobStarted");

	   }
	   // The start time is recorded first, so the tracker has it before any progress entries are
	   // added.
	   ivJobTracker.setInfo(CimJobTracker.TIME_STARTED, new Date(System.currentTimeMillis()));
	   CimTaskBind task = (CimTaskBind)getTask();
	   String jobStatus = task.isJobRunning() ? "JOB_STATUS_RUNNING" : "JOB_STATUS_STARTING";
	   refreshJobStatus(jobStatus);
	   ivDbResultBrowser = null; //new result engine for each run
       // Progress starts at 1 of 40: 1/40 = 0.025 is not below the threshold, so the bar shows
       // 1/40 and the status shows (int)(100.0/40) = 2 percent.
       progressIndicator("", "", 1, 40, jobProperties);
       ivJobTracker.setJobNameAndFunction(jobProperties);
    }

    public void jobFinished (Properties jobProperties, CimException cex)
    {
       
       if (CimExtendedTrace.cvTrcLvl)
       { CimUI.cvTrace.information("for Job " + jobProperties.getProperty("Service") + " entered...",
                                   cvCN, "jobFinished");
       }
       // A null exception means success and gives COMPLETE; any exception gives FAILED.
       String jobStatus = (null == cex) ? "JOB_STATUS_COMPLETE" : "JOB_STATUS_FAILED" ;
	   try
	   {refreshDialog(jobStatus, false);
	   }
	   catch (CimException ce)
	   {
		   if (CimExtendedTrace.cvTrcLvl)
		   { CimUI.cvTrace.diagnostic("***CimException*** trying to update status",
				                      cvCN, "jobFinished");
		   }
		   // Refresh failures are shown to the user through handleAfterError, because this
		   // callback cannot throw CimException.
		   handleAfterError(ce);
	   }
       if (CimExtendedTrace.cvTrcLvl)
       { CimUI.cvTrace.information("...done\r\n" + CimUIRegistry.traceRegistry() + "\r\n",
                                   cvCN, "jobFinished");
       }
	   // The tracker is ended with the status text that refreshDialog just stored in the data
	   // bean.
	   ivJobTracker.end(CimJobTracker.TIME_ENDED, jobProperties, ivDbBackupRestore.getJobStatus());
    }

    public void jobNotify(Properties jobProperties, CimException cex)
    {
       if (CimExtendedTrace.cvTrcLvl)
       { CimUI.cvTrace.information("Job " + jobProperties.getProperty("Service") + " entered...",
                                   cvCN, "jobNotify");
       }
       
       // if there was an exception
       if(cex != null)
       {
          // Only a notification that carries an exception has a visible effect.
          displayException(cex);
       }

    }

    //------------------------------------------------------------------------------------------------
    /**
     * handle job cancel
     **/
    public void hostTaskCancelled()
    {
        final String MN = "hostTaskCancelled";

        if (CimExtendedTrace.cvTrcLvl)
        {
            CimUI.cvTrace.diagnostic("Job cancelled",
                                     cvCN, MN);
        }

	   	try
	    {
	    	// A cancelled job is shown with status PURGED and gets the same refresh as a finished
	    	// job.
	    	refreshDialog("JOB_STATUS_PURGED", false);
	    }
	    catch(CimException ce)
	    {
            if (CimExtendedTrace.cvTrcLvl)
            {
                CimUI.cvTrace.diagnostic("***CimException*** trying to update status",
                                     cvCN, MN);
            }
			handleAfterError(ce);
	     }
    }



    
    public void setStatus(int status)
    {
      // Status calls are ignored until setup has created the progress bar.
      if (null != ivProgressBar)
      {
      switch (status)
      { case 1:
          ivProgressBar.show();
          break;
        case 9:
          ivProgressBar.hide();
          break;
        default:
        { String strStatus = getProgressText(status);
          String nlsStatus = cvRLBackupRestore.getString(strStatus); 
         if (CimExtendedTrace.cvTrcLvl)
         {CimUI.cvTrace.information("status='" + nlsStatus + "'",
                                       cvCN, "setStatus");
         }
          ivProgressBar.update(nlsStatus);
        }
      }
      }

    }    
    
    protected void dispose()
    {
        // ivClosing is set before the panel manager is disposed, so later refreshDialog calls
        // return instead of touching disposed panels.
        ivClosing = true;
        if (CimExtendedTrace.cvTrcLvl)
        { CimUI.cvTrace.information("disposing ? PanelManager " + ivPm, cvCN, "dispose");
        }
		if (null != ivPm)
        {
            ivPm.dispose();
        }
    }

    
    protected void cleanup()
    {
        if (CimExtendedTrace.cvTrcLvl)
        { CimUI.cvTrace.information("cleanup task=" + getTask(), cvCN, "cleanup");
        }
        ivClosing = true;
		

		// References are dropped before the superclass cleanup, so later calls that check ivPm for
		// null, such as show and refreshJobStatus, do nothing.
		ivDbBackupRestore = null;
		ivNavIds = null;
		ivPm = null;
		ivSPm = null;
		ivDPmNav = null;
		ivPmNav = null;
		ivDPmTasks = null;
		// The progress bar is hidden before it is destroyed, then set to null, so setStatus
		// ignores later codes.
		if (null != ivProgressBar)
        { ivProgressBar.hide();
          ivProgressBar.destroy();
          ivProgressBar = null;
        }
    
        super.cleanup();
    }

    private static String getProgressText(int status)
    {
     // The status code is used as the index into cvProgressStatusMap; setStatus resolves the
     // returned key through the resource bundle.
     return CimIndexedText.textFromIndex(cvProgressStatusMap, status);
    }     


    /**
     * This method is synchronized, so refreshes from setup, job callbacks and cancellation run one
     * at a time.
     */
    private synchronized void refreshDialog(String jobStatus, boolean initial)
	throws CimException
    {
       // It returns without changes when the dialog is closing, has no task, or the task has no
       // bind configuration.
       if (ivClosing)
       {
    	  return;
       }
	   CimTaskBind task = (CimTaskBind)getTask();
	   if (null == task)
       {
		   return;
       }
	   // Closing is forbidden during the refresh. On the null-bind-configuration return it is
	   // allowed again directly; on every other path the finally allows it again.
	   task.setCloseAllowedByUI(false);
       CimResBindConfiguration bc = task.getBindConfiguration();
       if (null == bc)
       {
            task.setCloseAllowedByUI(true);
            return;
       }
       
       try
       {

    	  
    	  boolean jobIsRunning = task.isJobTransferredOrRunning();
		  // Task panel elements can be edited only while no job is transferred or running.
		  enableAllTaskElements(!jobIsRunning);

		  int function = task.getBindFunction();
	      refreshJobStatus(jobStatus);
		  boolean enableStartButton = !jobIsRunning;
	      if (!jobIsRunning)
	      { 
			// The view-reports navigation button is enabled only when results exist for this
			// function and bind configuration.
			enableResultsButton(function, bc);
			if (CimExtendedTrace.cvTrcLvl)
	  	    { CimUI.cvTrace.information("before enable task buttons function=" + function,	
						  					cvCN, "refreshDialog");
			}
	  	    // enableNavigation returns its argument, so anyTaskEnabled is always true here; the
	  	    // Start button then depends only on canEnableStartButton's check of jobStatus.
	  	    boolean anyTaskEnabled = enableNavigation(true);
	  	    enableStartButton = canEnableStartButton(jobStatus, anyTaskEnabled);
            ivDbBackupRestore.setStatus();
            refreshComponent("LV_SYS_STATUS");
       		// NOT_STARTED clears the bar and COMPLETE fills it, which also turns progress off.
       		// FAILED, PURGED and null leave the bar as it is.
       		if (null != jobStatus)
    	    {
        	  if (jobStatus.equals("JOB_STATUS_NOT_STARTED"))
        	  {
               resetProgressIndicator("", "", null);
        	  }
        	  else if (jobStatus.equals("JOB_STATUS_COMPLETE"))
        	  {
              fullProgressIndicator();
        	  }
    	    }
    	    
    	    // The reports flag is cleared after each non-running refresh, so the next view-reports
    	    // visit loads new results.
    	    ivReportsLoaded = false;

          }
          else
          {   enableNavigation(false);
          }
          getNavPM().refreshComponent("LV_RECOMMEND");


          ivDbBackupRestore.getPanelIdForFunction(function);

				
          if (CimExtendedTrace.cvTrcLvl)
     	  { CimUI.cvTrace.information("bc=" + bc + " function=" +  function +
     				       		  " job running?=" + jobIsRunning +
     				       		  " job status=" + jobStatus +
     				       		  "enable start button?=" + enableStartButton,
	  								cvCN, "refreshDialog");
		  }
		  // Each panel's state is computed and stored first; refreshStartButtons then applies the
		  // stored states to the panels.
		  enableStartButton(enableStartButton);
		  refreshStartButtons();
       }
       catch (CimException ce)
       {
       if (CimExtendedTrace.cvTrcLvl)
       { CimUI.cvTrace.diagnostic("detected ***CimException*** " + ce.getMessage(),
                                  cvCN, "refreshDialog");
       }
       CimUI.cvTrace.traceException(ce);
       throw ce;
       }
       catch (Exception e)
       {
       CimUI.cvTrace.traceException(e);
       if (CimExtendedTrace.cvTrcLvl)
       { CimUI.cvTrace.diagnostic("detected ***Exception*** " + e.getMessage(),
                                  cvCN, "refreshDialog");
       }
       // Other exceptions are traced and wrapped as CimException for the caller.
       CimException ce = CimContext.createCimException(e);
       throw ce;
       }
       finally
       { 
       task.setCloseAllowedByUI(true);    

       }

    }
    
    protected void debugln(String s)
    {
        System.err.println(s);
    }
    

    void handleAfterError(CimException cimEx)
    {
    	// Close is enabled on every panel, including view reports (last = true), so the user can
    	// always leave after an error.
    	setEnabled("B_CLOSE", true, true);
    	if (CimExtendedTrace.cvTrcLvl)
        { CimUI.cvTrace.diagnostic("***CimException*** " + cimEx.getMessage(),
                                   cvCN, "handleAfterError");
        }
        CimUI.cvTrace.traceException(cimEx);

        CimMessage msg = cimEx.getCimMessage();
		// CimMessage type 2 is shown as message type 0, and every other type as 1.
		int msgType = (2 == msg.getType())
						? 0 : 1;
		displayMessage(ivPm, cimEx, msgType, 4);
		// Failures while enabling navigation are only traced, so they cannot hide the error
		// already shown.
		try
		{ enableNavigation(true);

		}
		catch (Exception e)
		{
	       CimUI.cvTrace.traceException(e);
		}
    }

    private void setupPanels(DataBean[] arDataBeans, String navPanelId, String taskPanelId)
    throws DisplayManagerException
    {
      // The panel tree is built only once; later setups just switch the shown navigation and task
      // panes.
      if (null == ivPm)
      {
        ivPm = new PanelManager("com.ibm.cim.workplace.ui.CimBackupRestore", "P_BACKUP_RESTORE", arDataBeans);
        ivSPm    = (SplitPaneManager)ivPm.getDelegateManager("SP_BR_TASKS");
        ivDPmNav = (DeckPaneManager)ivSPm.getDelegateManager("DP_NAV_BR_TASKS");
        ivPmNav = (PanelManager)ivDPmNav.getDelegateManager(navPanelId);
        ivDPmTasks = (DeckPaneManager)ivSPm.getDelegateManager("DP_BR_TASKS");
        for (int i = 0; i < ivTaskPanels.length; i++)
        { PanelManager aPm = (PanelManager)ivDPmTasks.getDelegateManager(
			  									ivTaskPanels[i].getPanelId());
          	ivTaskPanels[i].setPm(aPm);
	        // For SYSPLEX scope the system and profile labels and values are hidden on every task
	        // panel.
	        if (ivDbBackupRestore.getScope().equals("SYSPLEX"))
	        { aPm.setVisible("LB_SYSTEM", false);
	          aPm.setVisible("LV_SYSTEM", false);
              aPm.setVisible("LB_PROFILE", false);
              aPm.setVisible("LV_PROFILE", false);
	        }
		}
      }
    
      ivDPmNav.showPane(navPanelId);
      ivDPmTasks.showPane(taskPanelId);
    }
    
    private PanelManager getNavPM()
    { return ivPmNav;
    }

    boolean enableNavigation(boolean enable)
    throws CimException
    {
     // The step set is chosen from the current mode on each call, so a dialog set up again in the
     // other mode toggles the right steps; the method returns its argument.
     ivNavIds = ivIsBackup ? cvBackupNavIds : cvRestoreNavIds;
     for (int i = 0; i < ivNavIds.length; i++)
     { getNavPM().setEnabled(ivNavIds[i], enable);
       if (CimExtendedTrace.cvTrcLvl)
       { CimUI.cvTrace.verboseInfo("enable?=" + enable + " " + ivNavIds[i],
                                   cvCN, "enableNavigation");
       }
     }
     return enable;
    }
    

	private void enableResultsButton(int function, CimResBindConfiguration bc)
	{
        boolean exactResultsExist = ivDbBackupRestore.resultsExist(function, bc);
        // The view-reports radio button is enabled only when results exist for this function and
        // bind configuration.
        getNavPM().setEnabled("RB_P_BR_VIEW_REPORTS", exactResultsExist);
	}
	
    

    private void enableAllTaskElements(boolean enable)
    {
    	//skip table
		for (int i = 0; i < ivTaskPanels.length - 1; i++)
		{ 
		  PanelManager aPm = CimBackupRestoreTaskPanel.getPmAt(ivTaskPanels, i);
          if (null != aPm)
		  {
    	    if (enable)
    	    { enableDlgElements(aPm);
    	    }
    	    else
    	     { disableDlgElements(aPm);
    	    }
          }
		  else
		  { if (CimExtendedTrace.cvTrcLvl)
			{ CimUI.cvTrace.diagnostic("***warning*** pm==null for task panel="
			                           + CimBackupRestoreTaskPanel.getPanelIdAt(ivTaskPanels, i),
				   					cvCN, "enableAllTaskElements");
			}
		  }
		}
    }

    
    private void setEnabled(String comp, boolean enable)
    { setEnabled(comp, enable, false);
    }
    
    private void setEnabled(String comp, boolean enable, boolean last)
    {
    	// With last true the view-reports panel is included; otherwise it is skipped like in the
    	// other loops.
    	int numPanels = last ? ivTaskPanels.length : ivTaskPanels.length -1;
    	
		for (int i = 0; i < numPanels; i++)
		{ 
		  PanelManager aPm = CimBackupRestoreTaskPanel.getPmAt(ivTaskPanels, i);
          if (null != aPm)
		  {
    	    	aPm.setEnabled(comp, enable);
          }
		  else
		  { if (CimExtendedTrace.cvTrcLvl)
			{ CimUI.cvTrace.diagnostic("***warning*** pm==null for comp=" + comp +
			                           " task panel=" + CimBackupRestoreTaskPanel.getPanelIdAt(ivTaskPanels, i),
				   					cvCN, "setEnabled");
			}
		  }
		}
    }

    //--------------------------------------------------------------------------------
    /**
     * set the Start button to a state on all tasks except view-reports
    **/
    private void enableStartButton(boolean enable)
    {
    	String rbId;
		boolean enableByRB;
		// doEnable starts false and changes only when enable is true, so a false argument stores
		// false for every panel.
		boolean doEnable = false;
		//skip table
		for (int i = 0; i < ivTaskPanels.length - 1; i++)
		{ 
	      //must reflect radio button selected in recommended
    	  if ( enable)
	      { rbId = CimDbBackupRestore.getStepForPanelId(CimBackupRestoreTaskPanel.getPanelIdAt(ivTaskPanels, i));
		    // A panel's Start button is enabled only when its navigation step (radio button) is
		    // enabled; for example, a restore dialog enables the restore panel's button but not
		    // the backup panel's.
		    enableByRB = getNavPM().isEnabled(rbId);
			doEnable = (enable && enableByRB);
	    	if (CimExtendedTrace.cvTrcLvl)
			{ CimUI.cvTrace.information("rbId=" + rbId +  " enabled Start Button=" + doEnable,
						                          cvCN, "enableStartButton");
			}
	      }
		  // Only the stored state changes here; refreshStartButtons applies it to the B_STARTJOB
		  // components.
		  CimBackupRestoreTaskPanel.setStartButtonState(ivTaskPanels, i, doEnable); 	
		}
    }

    //-------------------------------------------------------------------------------
    /**
     * refresh the Start button on all tasks except view-reports
     */
    private void refreshStartButtons()
    {
    	boolean enable; 
		//skip table
		for (int i = 0; i < ivTaskPanels.length - 1; i++)
		{ 
  		  PanelManager aPm = CimBackupRestoreTaskPanel.getPmAt(ivTaskPanels, i);
	      // The stored state is read even when the panel manager is missing; in that case only a
	      // warning is traced.
	      enable = CimBackupRestoreTaskPanel.getStartButtonState(ivTaskPanels, i);
	      if (null != aPm)
          {   aPm.setEnabled("B_STARTJOB", enable);
          }
	      else
	      if (CimExtendedTrace.cvTrcLvl)
	      { CimUI.cvTrace.diagnostic("***warning*** pm==null task panel="
	                               + CimBackupRestoreTaskPanel.getPanelIdAt(ivTaskPanels, i),
					   					cvCN, "refreshStartButtons");
		  }
		}    	
    }

    private void refreshComponent(String comp)
    {
    	
		// The component is refreshed on the task panels only; view reports is excluded by the
		// length - 1 bound.
		for (int i = 0; i < ivTaskPanels.length - 1; i++)
		{ 
		  PanelManager aPm = CimBackupRestoreTaskPanel.getPmAt(ivTaskPanels, i);
          if (null != aPm)
		  {
    	    	aPm.refreshComponent(comp);

          }
		  else
		  { if (CimExtendedTrace.cvTrcLvl)
			{ CimUI.cvTrace.diagnostic("***warning*** pm==null comp=" + comp +
			                           " task panel=" + CimBackupRestoreTaskPanel.getPanelIdAt(ivTaskPanels, i),
				   					cvCN, "refreshComponent");
			}
		  }
		}
    }

    private void refreshComponent(String comp, String panelId)
    {
		  PanelManager aPm = CimBackupRestoreTaskPanel.getPmForPanelId( ivTaskPanels, panelId);
          if (null != aPm)
		  {
    	    aPm.refreshComponent(comp);

          }
		  else
		  { if (CimExtendedTrace.cvTrcLvl)
			{ CimUI.cvTrace.diagnostic("***warning*** pm==null comp=" + comp +
			                           " task panel=" + panelId,
				   					cvCN, "refreshComponent");
			}
		  }
		}
    
    private static String getTitle(String serviceName, boolean isBackup)
    {
    	// The title resource for the mode is formatted with the service name as its fill-in.
    	String title = cvRLBackupRestore.format( 
					(isBackup ? "P_BACKUP_TITLE" : "P_RESTORE_TITLE"),
                     new String[] { serviceName });
	    return title;
    }

    private static String getServiceName(CimResService requestingService, CimResBindConfiguration bc)
    {
    	CimUICommonImpl commonUI = (CimUICommonImpl) CimContext.get("COMMON_UI");
		// The display name is built for SYSPLEX or SYSTEM scope, depending on the bind
		// configuration.
		return commonUI.getDisplayServiceName(requestingService, (bc.isSysplexScope() ? "SYSPLEX" :
		     														                    "SYSTEM"));
    }

    private void setTitle(String title)
    {
    	if (null != ivPm)
		{ ivPm.setTitle(title);
        }
    }

    private boolean canEnableStartButton(String jobStatus, boolean anyTaskEnabled)
	{
		// With status NOT_STARTED (or null) the result is just anyTaskEnabled. For any other
		// status, Start stays enabled only if the function of the selected step equals the task's
		// bind function; for example, after a backup completes, a selected restore step disables
		// Start.
		boolean enableStartButton = anyTaskEnabled;
		CimTaskBind task = (CimTaskBind)getTask();
		int function = task.getBindFunction();
		if (enableStartButton && null != jobStatus)
		{
		  if (!jobStatus.equals("JOB_STATUS_NOT_STARTED"))
		  {
		   boolean doEnable = 
		   ivDbBackupRestore.getFunctionForSelectedStep() == function;
		   enableStartButton = doEnable;
		  }
		}
		if (CimExtendedTrace.cvTrcLvl)
		{ CimUI.cvTrace.information("can enable start button from:" +
			                        " jobStatus=" + jobStatus + 
			                        " function=" + function +
			                        " anyTaskEnabled=" + anyTaskEnabled +
			                        " enableStartButton=" + enableStartButton,
				   					cvCN, "canEnableStartButton");
		}
		return enableStartButton;
	}
    
    void reloadReports()
    throws CimException
    {
        PanelManager pmPanel = CimBackupRestoreTaskPanel.getPmForPanelId(ivTaskPanels, "P_BR_VIEW_REPORTS");
        // Clearing the flag forces a fresh browser load instead of reusing the cached results.
        ivReportsLoaded = false;
        loadReports(pmPanel);
    }
    
    private void loadReports(PanelManager pmPanel)
    throws CimException
    { 
      // The loading text is shown before the checks; when there is no task or bind configuration
      // the method returns and that text remains.
      ivDbBackupRestore.setLoadingText("LOADING_REPORTS");
      pmPanel.refreshComponent("LV_LOAD");
      CimTaskBind task = (CimTaskBind)getTask();
      if (null == task)
      {
       return;
      }
      CimResBindConfiguration bc = task.getBindConfiguration();
      if (null == bc)
      {
       return;
      }
      CimResSystem drvSystem = bc.getImage().getSystem();  
      // Logon goes to the active image of the driving system; if it fails, REPORTS_NOT_LOADED is
      // shown and nothing else changes.
      if (logonToSystem(bc.getImage().getSystem().getActiveImage()))
      { if (CimExtendedTrace.cvTrcLvl)
  	    { CimUI.cvTrace.information("loading reports...", cvCN, "loadReports");
  	    }
        // Buttons and navigation are disabled during loading; notifyLoaded enables them again.
        pmPanel.setEnabled("B_VIEW_REPORT", false);
        pmPanel.setEnabled("B_CLOSE", false);
        pmPanel.setEnabled("B_RELOAD", false);
        enableNavigation(false);
  		// Results from an earlier successful load are reused by calling notifyLoaded directly.
  		if (ivReportsLoaded && null != ivDbResultBrowser)
        { notifyLoaded(true);
  		}
  		else
    	{
  		 CimResSysplex spx = bc.getSysplex();
		 String targetImageName = bc.getImageName();
		 String phName = bc.getParent().getName();
		 String requestingServiceDN = task.getResource().getParent().getDN();
    	 // A new browser is built from the driving system, sysplex, target image, product home
    	 // name and the DN of the requesting service's parent.
    	 ivDbResultBrowser = new CimDbResultBrowser(this, drvSystem, 0, 
                                                   spx, targetImageName, phName,
                                                   null, requestingServiceDN);
         ivDbResultBrowser.load();
    	}
      }
      else
      { ivDbBackupRestore.setLoadingText("REPORTS_NOT_LOADED");
        pmPanel.refreshComponent("LV_LOAD");
      }
    }
    
    
    private void refreshJobStatus(String jobStatus)
    {
    	// Nothing is written until the panel manager exists or when the status is null.
    	if (null != jobStatus && null != ivPm)
    	{
          ivDbBackupRestore.setJobStatus(jobStatus);
          ivPm.refreshComponent("LV_JOB_STATUS");
    	}
    }
   
    private void refreshJobStatus(int percent, String jobStatus)
    {
    	if (null != jobStatus && null != ivPm)
    	{
          // Same as the other overload, but it also passes the percentage to the data bean.
          ivDbBackupRestore.setJobStatus(percent, jobStatus);
          ivPm.refreshComponent("LV_JOB_STATUS");
    	}
    }

    public void progressIndicator(String mainDescription, String unitDescription,
                int step, int totalSteps, Properties jobProperties)
    {
    	// Updates that arrive after the full bar has been drawn, or before tracking is enabled,
    	// are only traced.
    	if (!ivProgressEnabled)
    	{
    		 if (CimExtendedTrace.cvTrcLvl)
             { CimUI.cvTrace.diagnostic("***warning*** not enabled for: unitDescription=" + unitDescription +
             		                    "step=" + step + " total=" + totalSteps,
                                        cvCN, "progressIndicator");
             }
    		return; 
    	}
        runProgressIndicator(mainDescription, unitDescription, step, totalSteps, jobProperties);
    }

    private void resetProgressIndicator(String mainDescription, String unitDescription, Properties jobProperties)
    {
       ivProgressEnabled = true;
       // The pair (0, Integer.MIN_VALUE) marks a reset; runProgressIndicator turns it into an
       // empty bar of 0 out of 1.
       runProgressIndicator(mainDescription, unitDescription, 0, Integer.MIN_VALUE, jobProperties);
    }

    private void fullProgressIndicator()
    {
       // The pair (MAX_VALUE, MAX_VALUE) marks completion; runProgressIndicator draws a full bar
       // of 1 out of 1 and disables progress.
       runProgressIndicator("", "", Integer.MAX_VALUE, Integer.MAX_VALUE, null);
    }

    private void runProgressIndicator(String mainDescription, String unitDescription,
                int step, int totalSteps, Properties jobProperties)
    {

    	final String methodName = "runProgressIndicator";
    	{	if (null != ivPm)
    		{   JProgressBar pb = (JProgressBar)ivPm.getComponent("PGB_JOB");
         	if (null != pb)
    		    {

         		  // The reset marker becomes maximum 1 with value 0. Normal steps go to the else
         		  // branch, and the completion marker skips both branches.
         		  if (0 == step && Integer.MIN_VALUE == totalSteps)
    			  { totalSteps = 1;
    			  }
    			  else if (Integer.MAX_VALUE != step && Integer.MAX_VALUE != totalSteps)
    			   { 
    			   	 // Steps below 2.5 percent are shown as 1 of 40 so the bar is visibly started.
    			   	 // For example, 3 of 200 is 0.015, which becomes 1/40, or (int)2.5 = 2
    			   	 // percent; 10 of 200 is 0.05, which stays as it is, or 5 percent.
    			   	 boolean less = 0.025 > ((double)step/totalSteps);
    			   	 step = less ? 1 : step;
    				 totalSteps = less ? 40 : totalSteps;
	    		     // The percentage status and the tracker log entry are written only while a
	    		     // tracker exists; the bar is updated either way.
	    		     if (null != ivJobTracker)
	                 { int done = (int)(step*100.0/totalSteps);
	                   refreshJobStatus(done, unitDescription);
                       unitDescription = ("[" + done + "%] ") + unitDescription ;
	                   ivJobTracker.addEntry(unitDescription);
	                 }
    				  
    			   }
    			   // The completion marker draws a full 1/1 bar and turns progress off, so later
    			   // updates are ignored until the next reset.
    			   if (Integer.MAX_VALUE == step && Integer.MAX_VALUE == totalSteps)
	    		   {
	    		    ivProgressEnabled = false;
	    	        step = 1;
	    	        totalSteps = 1;
	    		   }
	    		   // The bar is changed through SwingUtilities.invokeLater, so it is updated on
	    		   // the event dispatch thread even when progress comes from a job callback.
	    		   ProgressThread pt = new ProgressThread(pb, step, totalSteps); 
	    		   SwingUtilities.invokeLater(pt);
    			  
    		    }
    		}
    	}
    }
    
    

    /**
     * Carries a maximum and a value to a progress bar. Its run method is queued with
     * SwingUtilities.invokeLater, so it executes on the event dispatch thread.
     */
    static class ProgressThread
    extends Thread
    { int ivValue;
    int ivMax;
    JProgressBar ivPB;
        
    ProgressThread(JProgressBar pb, int value, int max)
    { ivPB = pb;
      ivValue = value;
      ivMax = max;
    }

    public void run()
    { 
    	// The maximum is set before the value, so a value above the old maximum is not clamped by
    	// the bar's range model.
    	ivPB.setMaximum(ivMax);
        ivPB.setValue(ivValue);
    }
    }


}
