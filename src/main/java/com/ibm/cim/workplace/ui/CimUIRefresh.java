package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.notification.CimJobProgressData;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimIndexedText;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimTaskPrime;
import com.ibm.cim.workplace.CimTaskRefreshDialog;
import com.ibm.cim.workplace.CimUICommon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
  * The Refresh dialog works in two parts: A and B.
  * Part A runs the pre-refresh dialogs of the services one after another
  * (each by opening a CimTaskRefreshDialog; the next one is shown from
  * notifyRefreshDlgComplete when chaining).
  * Part B runs the refresh of the selected configurations in a separate thread
  * (startRefresh).
  */

public class CimUIRefresh extends CimUITask implements Runnable, ActionListener {

    private static String cvCN = "CimUIRefresh";
    private static final String[] cvChangeableCompIds = { "B_REFRESHDLG", "B_BROWSE_RESULTS",
														  "B_STARTJOB"};

    private static ResourceLoader cvRLRefresh = new ResourceLoader();
    static { cvRLRefresh.setResourceName("com.ibm.cim.workplace.ui.CimRefresh"); }

    /* map TaskPrime status values */
    static final CimIndexedText[] cvProgressStatusMap = { 
      new CimIndexedText(8, "TASKPRIME_WAIT") };

    /* flow control */
    private boolean ivProgressEnabled;              // disabled once the progress bar has been filled

	/* private CimImages and helpers */
	private CimResImage                    ivImage = null;

  /* private UI elements */ 
	private CimUIProgressBar               ivProgressBar;      
	private CimDbRefresh                   ivDbRefresh;
	private PanelManager                   ivPm;
    private boolean                        ivIsDialogStarted;
    private boolean                        ivChained;          // true if the refresh dlg is done lazily as part of chaining
    private CimTaskRefreshDialog           ivRefreshDialogTask;
    private int                            ivPreRefreshed;  
	private Vector                         ivCfgsToBeRefreshed;  // the configurations refreshed by the refresh thread

	//----------------------------------- CONSTRUCTION/INITIALIZATION -------------------------------------
	/**
	 * Constructor 
	 *
	 * @param arPCs Array of CimResConfiguration instances to be refreshed
	 * @param image The CimResImage to work against
	 *
	 */
	CimUIRefresh(CimResConfiguration[] arPCs, CimResImage image) 
	{
		super("tPrime", image);
		
    	ivImage = image;
    	if (isDrivingImageDefined())
    	{
      		setChangeableCompIds(cvChangeableCompIds);
      		try
      		{
				if (null == ivProgressBar) { ivProgressBar = new CimUIProgressBar(); } // lazy init 
      			// create the dialog
				// ivPm is initialized only here in the constructor 
				ivDbRefresh = new CimDbRefresh(this, arPCs, image);
   				DataBean[] dataBeans ={ivDbRefresh};

				CimTaskPrime task = (CimTaskPrime) getTask();

				boolean jobRunning = task.isJobTransferredOrRunning();  
				// The bean is loaded before the PanelManager is built over it.
				ivDbRefresh.loadRefresh(); 
     		
				ivPm = new PanelManager("com.ibm.cim.workplace.ui.CimRefresh", "P_REFRESH", dataBeans);
	  
	  			// set text based on job status for this configuration
	  		
	   			String jobStatus = "JOB_STATUS_NOT_STARTED";  // initially displays 'job not started'
	   			// jobRunning also covers a job that is only transferred. isJobRunning below
	   			// separates running from starting.
	   			if (jobRunning)
	   			{
		   			ivProgressEnabled = true;
		   			CimJobProgressData progressData = task.getJobProgressData(); 
		   			progressIndicator(progressData.getMainDescription(), 
						progressData.getUnitDescription(), progressData.getUnitNumber(),
						progressData.getNumberOfUnits(), progressData.getJobProperties());
	
		   			if (task.isJobRunning()) { jobStatus = "JOB_STATUS_RUNNING"; }
		   			else
		   			{  // job is being/about to be started 
		   				resetProgressIndicator("", "", null);
		   				jobStatus = "JOB_STATUS_STARTING";
		   			}
	   			}
				ivDbRefresh.setJobStatus(jobStatus);
	   		
      			ivDbRefresh.setUI(this);
      	 		boolean anyPreRefreshDlg = anyPreRefreshCfgs(arPCs);
				// The button and its label are hidden when no configuration can be pre-refreshed.
				ivPm.setVisible("B_REFRESHDLG", anyPreRefreshDlg);
				ivPm.setVisible("LB_REFRESHDLG", anyPreRefreshDlg);
				ivDbRefresh.selectPreRefreshItem(); // which selects in the UI
				registerCleanupListener(ivPm);
      		}
      		catch (DisplayManagerException e) 
      		{
				e.displayUserMessage(null);
                close(); 
      		}                      
        	catch (CimException ce)
      		{
            	cvTrace.traceException(ce);
            	displayMessage(ivPm, ce, 0, 4);
                close();
     		}
	    }
	    else 
	    {
	    	if (CimExtendedTrace.cvTrcLvl) 
   	    	{
    	   		cvTrace.diagnostic("***warning*** close prematurely " + this + " - no drivng image", cvCN, cvCN); 
    	   	}
    	   	close();
   		}   			
	} // constructor   
	
	/**
	 * Does the set of configs have ANY refresh dialogs?
	 * @param arPCs the configurations.
	 * @return false if no one of the configurations can be pre-refreshed, otherwise true
	 */
	private boolean anyPreRefreshCfgs(CimResConfiguration[] arPCs) throws CimException
	{
  		CimTaskPrime task = (CimTaskPrime) getTask();
	  	for (int i = 0; i < arPCs.length; i++)
  		{
	  		if (task.canPreRefresh(arPCs[i])) { return true; }
  		}
  		return false; 
	}
	
	//----------------------------------- public methods -------------------------------------

	/**
	 * Show the Refresh dialog.
	 */
	public void show()
	{
		if (null != ivPm) { setVisible(ivPm); }
	}
	
	/**
	 * Returns the panel manager instance
	 */

	public PanelManager getPanelManager() 
	{
		return ivPm;
	}

	//-------------------------------------------------------------------------
	public CimMessage isCloseAllowed()
	{
		CimMessage blockMsg = null;
		// Closing is refused while a pre-refresh dialog is running. The message names the task's
		// service and the system of its second resource.
		if (ivIsDialogStarted && null != ivRefreshDialogTask)
		{
			String service = ivRefreshDialogTask.getResource().getParent().toString();
			String system = ((CimResImage) ivRefreshDialogTask.getResource2()).getSystemName();
			String[] fillins = { service, system };
			blockMsg = CimContext.getCimMessage("CIMW0531", fillins);
		}
		return blockMsg; 
	}
	
	//-------------------------- job notifications ----------------------------

    /**
     * Job has started on the local system.
     * Updates the job status and the progress bar of the dialog. 
     *
     * @param jobProperties  Properties about the job.
     */
    public void jobStarted(Properties jobProperties)
    {
		/* write job info to trace for diagnostics */
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.information("Job " + jobProperties.getProperty("Service") +
				" has started.", cvCN, "jobStarted"); }

    	CimTaskPrime task = (CimTaskPrime) getTask(); 
    				
		// job is being/about to be started 
		String jobStatus = task.isJobRunning() ? "JOB_STATUS_RUNNING" : "JOB_STATUS_STARTING"; 
    	refreshJobStatus(jobStatus);
    	// 1/40 is exactly 0.025, so it is not raised. It shows as done 2 (2.5 truncated), but only
    	// if progress was enabled by a reset beforehand.
    	progressIndicator("", "", 1, 40, jobProperties);
    }

    //-------------------------------------------------------------------------
	/**
	 * Job has finished executing on the local system.
	 * Ensures that the UI reflects job end status.
	 *
	 * @param jobProperties  Properties about the job.
	 * @param cex Exception if job has terminated with exception (null if succesful).
	 */
     
    public void jobFinished(Properties jobProperties, CimException cex)
    {
		String jobStatus = "";
    	if (cex == null) { jobStatus = "JOB_STATUS_COMPLETE"; } 
    	else { jobStatus = "JOB_STATUS_FAILED"; }
    	
    	refreshDialog(jobStatus, true);
    	  	
    	/* write job info and registry to trace for diagnostics */
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.information("Job " + jobProperties.getProperty("Service") +
				"\r\n>>> dump registry:\r\n" + CimUIRegistry.traceRegistry() + "\r\n", 
				cvCN, "jobFinished"); }
    }

    //-------------------------------------------------------------------------
    /**
     * Intermediate job notification or error.
     * Displays the exception of the notification, if any.
     *
     * @param jobProperties  Properties about the job.
     * @param cex CimException of the notification, if any
     * 
     */    
    public void jobNotify(Properties jobProperties, CimException cex)
    { 
        /* write job info to trace for diagnostics */
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.information("Job " + jobProperties.getProperty("Service") +
				" has signaled an intermediate notification.", cvCN, "jobNotify"); }
                
        if (cex!= null) { displayException(cex); }
    }

    //-------------------------------------------------------------------------
    /**
     * Called when the job has been cancelled.
     */    
     public void hostTaskCancelled() 
     {
          final String MN = "hostTaskCancelled";
          if (CimExtendedTrace.cvTrcLvl) 
          { 
            cvTrace.diagnostic("Job cancelled", cvCN, MN); 
          }
          refreshDialog("JOB_STATUS_PURGED", true);      
     }
  
     
    //-------------------------------------------------------------------------
     
	public void setStatus(int status) 
	{
    	if (null != ivProgressBar) {
    		// Status 1 shows the progress bar and 9 hides it. Any other status is mapped through
    		// cvProgressStatusMap, where only 8 has a text.
    		switch (status)
			{
        		case 1: 
					ivProgressBar.show();
    				break;        		
        		case 9: 
        			ivProgressBar.hide(); 
        			break;
        		default:
        			String strStatus = getProgressText(status);
            		String nlsStatus = cvRLRefresh.getString(strStatus);
            		if (CimExtendedTrace.cvTrcLvl) 
            			cvTrace.information("status='" + nlsStatus + "'", cvCN, "setStatus");
            		ivProgressBar.update(nlsStatus);
					break;
			}
	    }
	} // setStatus
		
	/**
	 * Notify that one of the lazy refreshdialog pluggings has ended.
	 * @param pluginStatus the status from the plugin
	 * @param primeStatus the status from Taskprime
	 * @throws CimException if TaskRefreshDialog.endExecution or refresh Plugin throws exception 		
	 */
	public void notifyRefreshDlgComplete(String pluginStatus, int primeStatus) throws CimException
	{
        if (CimExtendedTrace.cvTrcLvl) cvTrace.information("primeStatus=" + primeStatus, cvCN, "notifyRefreshDlgComplete");
		CimResService service = null;
        /* end the execution of the finished refresh dialog task */
        if (null != ivRefreshDialogTask)
        {
        	// The flag is cleared before endExecution, so isCloseAllowed stops blocking even if
        	// endExecution throws.
        	ivIsDialogStarted = false;
        	// get the service and let the task know that its done with its execution
        	service = (CimResService) ivRefreshDialogTask.getResource().getParent();
        	ivRefreshDialogTask.endExecution();
            if (CimExtendedTrace.cvTrcLvl) cvTrace.information("service=" + service + " called endExecution of task=" + ivRefreshDialogTask, cvCN, "notifyRefreshDlgComplete");
        	ivRefreshDialogTask = null;
        }
    	setWaitPending(false);
		// pluginStatus must not be null. A "CANCEL" status skips the table refresh and the reload
		// of the services list.
		if (!pluginStatus.equals("CANCEL"))
		{
			// While chaining, finished is false, so the dialog elements and the B_STARTJOB and
			// B_BROWSE_RESULTS buttons stay disabled between chained dialogs.
			refreshDialog(null, !ivChained); // while chaining, the dialog elements are not enabled here
        	CimTaskPrime task = (CimTaskPrime) getTask();
        	task.refreshServicesList();
		}
        	
        // next: try to chain automatically right from here (if chaining has begun)
         
		if (ivChained)
    	{
			CimResConfiguration pc = ivDbRefresh.getNextPreRefreshCfg();
				
			// Any primeStatus other than 22 continues the chain. A primeStatus of 22 stops it and
			// shows a message instead.
			if (22 != primeStatus) 
		    {
				/* count the finished pre-refresh dialogs so that the message
				   for the first one is selected properly */ 
				ivPreRefreshed++;
				if (null != pc) { showRefreshDialog(pc, ivChained); }
				else 
				{
 	               	// After the last pre-refresh dialog, the refresh itself starts. startRefresh
 	               	// leaves ivCfgsToBeRefreshed null when nothing is to be refreshed, and in that
 	               	// case no thread is started.
 	               	startRefresh();
					// nothing to refresh: enable the dialog again
					if (ivCfgsToBeRefreshed == null)
					{
						enableDlgElements(ivPm);
					}
				}
		    }
		    else 
		    {
    			// pre-refresh was cancelled.  Inform the user
    			String strMsgId = (0 == ivPreRefreshed) ? "CIMW0553" : "CIMW0554";
    			CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
    			String fillins[] = { (null != service) ? uiCommon.getDisplayResName(service) : "" };
    			CimMessage msg = CimContext.getCimMessage(strMsgId, fillins);
    			displayMessage(ivPm, msg, 1, 4);
    			// The start button is re-enabled so the user can start the job after the chain was
    			// cancelled.
    			enableComponent("B_STARTJOB", true);
		    }
    	}	  
	}
    
    /**
     * Runs the TaskPrime's BindScheduler in a separate thread.
     */
     public void run()
    {
        final String MN = "run";
        try 
        {
			// This method runs on the thread created in startRefresh, not on the event dispatch
			// thread.
			setWaitPending(true);
			CimTaskPrime task = (CimTaskPrime) getTask(); 

			if (CimExtendedTrace.cvTrcLvl) { cvTrace.diagnostic("invoke BindScheduler...", cvCN, MN); }
			task.invokeBindScheduler(ivCfgsToBeRefreshed); 
			if (CimExtendedTrace.cvTrcLvl) { cvTrace.diagnostic("...invoked BindScheduler", cvCN, MN); }

			refreshJobStatus("JOB_STATUS_STARTING"); 
      		setWaitPending(false);       		  	
		} 
		catch (CimException cimEx)
		{
			handleCimException(cimEx);
		}
		catch (RuntimeException re)
		{
			CimException ce = CimContext.createCimException(re);
			handleCimException(ce);
		}							
     }
    
    /**
    * Calls close().
    * @param e the action event
    */
    public void actionPerformed(ActionEvent e) 
    {
      	// This is the [X] path. Throwing when B_CLOSE is disabled keeps close() from running while
      	// the refresh is busy.
      	if (!ivPm.isEnabled("B_CLOSE")) 
      	{
      		if (CimExtendedTrace.cvTrcLvl) { cvTrace.diagnostic("***warning*** not closing from [X]", cvCN, "actionPerformed"); }
      		throw new RuntimeException();
      	}
    	close();
    }

	public void progressIndicator(String mainDescription, String unitDescription, int step, int totalSteps, 
      Properties jobProperties)
	{
    	// Updates are dropped until resetProgressIndicator sets ivProgressEnabled, and again after
    	// fullProgressIndicator has filled the bar.
    	if (!ivProgressEnabled) 
    	{
    		if (CimExtendedTrace.cvTrcLvl)
    		{
    			cvTrace.diagnostic("***warning*** not enabled for: unitDescription=" + unitDescription + "step=" + step + 
                	" total=" + totalSteps, cvCN, "progressIndicator"); 
    		}
    		return;
    	}
		runProgressIndicator(mainDescription, unitDescription, step, totalSteps, jobProperties); 
	}

	/**
	 * Enables the progress indicator and resets the progress bar.
	 *
	 * @param mainDescription  Description of the job.
	 * @param unitDescription  Description of the unit
	 * @param jobProperties Properties about the job
	 */

    private void resetProgressIndicator(String mainDescription, String unitDescription, Properties jobProperties)                
    { 
		ivProgressEnabled = true; 
		runProgressIndicator(mainDescription, unitDescription, 0, Integer.MIN_VALUE, jobProperties); 
    }	
	                
	/**
	 * Fills the progress bar and disables further progress updates.
	 */
    private void fullProgressIndicator() 
    {
		runProgressIndicator("", "", Integer.MAX_VALUE, Integer.MAX_VALUE, null); 
    }
    
    //-------------------------------------------------------------------------
	/* 0 / Integer.MIN_VALUE resets the progress bar.
	 * Integer.MAX_VALUE / Integer.MAX_VALUE fills the progress bar and 
	 * disables the progress indicator.
	 * Otherwise the job status shows the percentage done; a step ratio
	 * below 0.025 is shown as 1/40.
	 */
    
    private void runProgressIndicator(String mainDescription, String unitDescription, int step, 
    	int totalSteps, Properties jobProperties)
    { 
     	final String MN = "runProgressIndicator";    
 		final int RL_BAR_WEIGHT_THRESHOLD = 40; 
		final double RL_REMOVE_BAR_WEIGHT_THRESHOLD = 0.025;
		
		if (null != ivPm) 
		{
			JProgressBar pb = (JProgressBar) ivPm.getComponent("PGB_JOB");
			if (null != pb) 
	        {
		        // The pair 0 / Integer.MIN_VALUE marks a reset. The bar is set to 0 of 1 and the
		        // job status text is left unchanged.
		        if ((0 == step) && (Integer.MIN_VALUE == totalSteps)) { totalSteps = 1; }
		        else
		        {
					if (Integer.MAX_VALUE != step && Integer.MAX_VALUE != totalSteps)
					{	
						// show the percentage done as job status
						boolean less = RL_REMOVE_BAR_WEIGHT_THRESHOLD > (double) step/totalSteps;
						step = (less) ? 1 : step; 
						totalSteps = (less) ? RL_BAR_WEIGHT_THRESHOLD : totalSteps;
					
						// The multiplication is done in double, so step * 100 cannot overflow int
						// for large step counts. For example, 1/40 gives 2.5, which is truncated
						// to 2.
						int done = (int) ((step * 100.0)/totalSteps);
						refreshJobStatus(done, unitDescription);
					}
		        }
	            
		        // The pair MAX_VALUE / MAX_VALUE marks a fill. The bar is set to 1 of 1, and all
		        // later progressIndicator calls are dropped until resetProgressIndicator enables
		        // them again.
		        if ((Integer.MAX_VALUE == step) && (Integer.MAX_VALUE == totalSteps))
		        { 
					// fill the progress bar and stop further updates
					ivProgressEnabled = false;
					step = 1;
					totalSteps = 1; 
		        }
	           
		    	// update the progress bar on the event dispatch thread
				ProgressThread pt = new ProgressThread(this, pb,  step, totalSteps);
				SwingUtilities.invokeLater(pt);

			}  
		}  
	        
    } // runProgressIndicator 
	
	/* enable/disable a component of the panel, if the panel exists
	 */
	void enableComponent(String compId, boolean enable) 
	{
		if (null != ivPm) { ivPm.setEnabled(compId, enable); }
	}  

    boolean isRefreshDlgStarted()
    {
        return ivIsDialogStarted;
    }

	void handleCimException(CimException cimEx)
    {
    	final String MN = "handleCimException";
    	if (CimExtendedTrace.cvTrcLvl) 
			cvTrace.diagnostic("***CimException*** " + cimEx.getMessage(), cvCN, MN);
    	// display a message with a type based on the exception's message type
		cvTrace.traceException(cimEx);
		CimMessage msg = cimEx.getCimMessage();
		// A message of type 2 is shown with display type 0, and every other type with display type
		// 1.
		int msgType = (2 == msg.getType()) ? 0 : 1;
		displayMessage(ivPm, cimEx, msgType, 4);

		setWaitPending(false);
		// The dialog is returned to its not-started state so the user can retry.
		enableDlgElements(ivPm);
		refreshJobStatus("JOB_STATUS_NOT_STARTED");
		enableComponent("B_CLOSE", true);      	     					
	
    	/* uncheck all service selections */
    	ivDbRefresh.setServiceNameSelection(null);   
    
        // The pre-refresh task's locks are released and the task is ended. Clearing the flag lets
        // showPreRefreshDialog start a new dialog instead of rejecting it with CIMW0069.
        if (null != ivRefreshDialogTask)
        {
        	// release the resources and let the task know that its done with its execution
       		ivRefreshDialogTask.unlockResources();       	
        	ivRefreshDialogTask.endExecution();
            if (CimExtendedTrace.cvTrcLvl) cvTrace.information("called endExecution of task=" + ivRefreshDialogTask, cvCN, "handleCimExcpetion");
        	ivRefreshDialogTask = null;
        	ivIsDialogStarted = false;
        }
    } 

	/**
	 * Shows the pre-refresh dialog of the configuration's service.
	 * @param pc the configuration
	 * @param isChained true if the dialog is shown as part of chaining
	 * @throws CimException if the refresh dialog task cannot be located or created
	 */
	void showRefreshDialog(CimResConfiguration pc, boolean isChained) throws CimException
	{
		CimMessage msg = null;
		// ivChained is set even when pc is null or its service has no dialog, and
		// notifyRefreshDlgComplete relies on it.
		ivChained = isChained;
		if (null == pc)
		{
			if (CimExtendedTrace.cvTrcLvl) { cvTrace.diagnostic("***error*** pc==null msg CIMW0546", cvCN, "showRefreshDialog"); }
			msg = CimContext.getCimMessage("CIMW0546", null);
		}
		else
		{
			CimResService service = (CimResService) pc.getParent();
			boolean preRefresh = service.hasPreRefreshDialog();
			if (!preRefresh)
			{
				CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
				String[] fillins = { uiCommon.getDisplayResName(service) };
				msg = CimContext.getCimMessage("CIMW0547", fillins);
			}
			else
			{
				boolean doShow = true;
				// ask for confirmation before the first chained dialog
				if (0 == ivPreRefreshed && ivChained)
				{
					// The dialog is shown only when displayMessage returns 2.
					doShow = 2 == displayMessage(CimUI.cvRlAppl.getString("MSGBOX_TITLE_CONFIRMATION"),
						CimContext.getCimMessage("CIMW0555", null), 3, 2);
				}
				if (doShow)
				{
					ivRefreshDialogTask = (CimTaskRefreshDialog) pc.locateOrCreateTask("tPrimeDialog");
					CimResImage image = (CimResImage) ivRefreshDialogTask.getResource2();
					ivRefreshDialogTask.setExecUI(this);
					// The second resource is replaced with the bean's image. isCloseAllowed later
					// reads the system name from it.
					ivRefreshDialogTask.setResource2(ivDbRefresh.getImage());
					showPreRefreshDialog(service);
				}
			}
		}
		if (null != msg) { displayMessage(ivPm, msg, 1, 4); }
	}

  private void refreshDialog(String jobStatus, boolean finished)  
  {
    if (finished)
	{
		enableDlgElements(ivPm);	
	}
     
	// update all tables and status fields in the UI
	try 
	{
		ivDbRefresh.resetSelection();
		ivDbRefresh.refreshTable();
    	ivPm.refreshComponent("TB_REFRESH_SERVICES");
		ivDbRefresh.refreshTexts();
		ivPm.refreshComponent("LV_REFRESH_TITLE");
		ivPm.refreshComponent("LV_REFRESH_RESULTS"); 
	}
	catch (CimException ce)
	{
        displayException(ce); 
	}
    
	// A null jobStatus, as passed by notifyRefreshDlgComplete, leaves the job status and the
	// progress bar untouched.
	if (null != jobStatus)
	{
		refreshJobStatus(jobStatus); 
	
    	// reset/fill progress indicator relative to job status
        if (jobStatus.equals("JOB_STATUS_NOT_STARTED") ||
        	jobStatus.equals("JOB_STATUS_TRANSFERRING") ||
    	    jobStatus.equals("JOB_STATUS_TRANSFERRED")) 
    	{ 
    		resetProgressIndicator("", "", null);
    	}
    	else if (jobStatus.equals("JOB_STATUS_COMPLETE"))
    	{
    		fullProgressIndicator();
	    }
	}

    // enable/disable buttons relative to whether the refresh has finished
	enableComponent("B_STARTJOB", finished);
	// Browsing is offered only when the refresh has finished and results exist.
	enableComponent("B_BROWSE_RESULTS", ivDbRefresh.resultsExist() && (finished));
  } // refreshDialog

  /* Checks the refresh authorization, logs on to the system and 
   * starts the pre-refresh plugin. 
   */
	  
  private void showPreRefreshDialog(CimResService service) 
  {
    if (CimExtendedTrace.cvTrcLvl) 
    {
      cvTrace.internalCall(null, true, cvCN, "showRefreshDialog");
    }
    String[] fillins = new String[2];    
    fillins[0] = cvCN; 
    fillins[1] = "showPreRefreshDialog";

    /* don't start this if the dialog is already running */

    setWaitPending(true);
	try 
	{
		if (ivIsDialogStarted) 
    	{
    		CimMessage msg = CimContext.getCimMessage("CIMW0069", null);
    		displayMessage(msg);
        	if (CimExtendedTrace.cvTrcLvl) {
        		cvTrace.internalCall("dialog already started", false, cvCN, "showPreRefreshDialog"); }
	    	setWaitPending(false);
    		return;  
		}

		if (null == ivRefreshDialogTask)
        {
        	if (CimExtendedTrace.cvTrcLvl) { cvTrace.diagnostic("***error*** No Task", cvCN, "showPreRefreshDialog"); }
			throw CimContext.createCimException("CIMW0023", fillins);  
        }

		ivDbRefresh.checkRefreshAuthorization(service); 
		// When logon is cancelled, the task's resources are unlocked but the task stays in
		// ivRefreshDialogTask and is not ended.
		if (!logonToSystem(ivImage, ivPm))   // logon cancelled    
		{
			
			ivRefreshDialogTask.unlockResources();
			if (CimExtendedTrace.cvTrcLvl) 
			{
				cvTrace.internalCall("logon sysplex cancelled", false, cvCN, "showPreRefreshDialog");
			}
    		setWaitPending(false);
			return;
		}
		
    	// The flag is set before startPlugin so that closing is blocked while the plugin runs. If
    	// startPlugin throws, handleCimException clears the flag again.
    	ivIsDialogStarted = true;
		ivRefreshDialogTask.startPlugin("PRE_REFRESH");
	}
	/* handle authorization and plugin errors */ 
    catch (CimException ex)
    {
      handleCimException(ex); 
      return;
    }
    
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall(null, false, cvCN, "showRefreshDialog");
    }        
  } // showPreRefreshDialog

  /**
   * Starts the refresh of the selected configurations.
   * After logon, the refresh runs in a separate thread (see run()).
   */
  
  void startRefresh()
  {
    try 
    {
    	// A null result means nothing is to be refreshed. In that case there is no logon and no
    	// thread.
    	ivCfgsToBeRefreshed = ivDbRefresh.determineConfigsToBeRefreshed(); 
    	
        if (ivCfgsToBeRefreshed != null)
        {
   	       	boolean allowThisUser = logonToSystem(ivImage, ivPm);   
   			if (allowThisUser)
   			{ 
   			    resetProgressIndicator("", "", null);
   			    // The dialog elements stay disabled until jobFinished, hostTaskCancelled or
   			    // handleCimException re-enables them.
   			    disableDlgElements(ivPm);
   			    
				refreshJobStatus("JOB_STATUS_TRANSFERRING"); 
				ivPm.refreshComponent("TB_REFRESH_SERVICES");

				// offload the actual execution
				Thread refreshThread  = new Thread(this);
				refreshThread.start();
   			}
        }
    } 
    catch (CimException cimEx) { handleCimException(cimEx); }

  } // startRefresh

  Vector getSelectedConfigs() 
  {
  	return ivDbRefresh.getSelectedConfigs();
  }


  protected void dispose() 
  {
  	if (null != ivPm) {ivPm.dispose(); }
  	if (null != ivProgressBar) {ivProgressBar.hide(); ivProgressBar.destroy(); ivProgressBar = null; } 
  }
  
  /**
   * @see CimUI#cleanup
   */
  protected void cleanup()
  {
    // After cleanup, the helpers that check ivPm (refreshJobStatus, setWaitPending and
    // enableComponent) do nothing.
    ivPm = null;
    ivDbRefresh = null;
    super.cleanup();
  }

  /** get the progress text from the map indexed by the status */
  
  private static String getProgressText(int status) 
  {
  	return CimIndexedText.textFromIndex(cvProgressStatusMap, status);    	        	
  }

 /**
   * Sets the job status text and refreshes its display, if the panel exists.
   */

  private void refreshJobStatus(String jobStatus) 
  {
    if (null != jobStatus && null != ivPm)
      {
          ivDbRefresh.setJobStatus(jobStatus);
          ivPm.refreshComponent("LV_JOB_STATUS");
      }
  }

  private void refreshJobStatus(int percent, String jobStatus) 
  {
    if (null != jobStatus && null != ivPm)
      {
          ivDbRefresh.setJobStatus(percent, jobStatus);
          ivPm.refreshComponent("LV_JOB_STATUS");
      }
  }

  private void setWaitPending(boolean doWait)
  {
    if (null != ivPm) { ivPm.setWaitPending(doWait); }
  }

  static class ProgressThread extends Thread  
  {
    int ivValue;
    int ivMax;  
    JProgressBar ivPB;
    
    ProgressThread(CimUIRefresh owner, JProgressBar pb, int value, int max)
    {
      this.owner = owner;  
      ivPB = pb;
      ivValue = value;
      ivMax = max;
    }

    public void run() 
    {    	
    	ivPB.setMaximum(ivMax);
    	ivPB.setValue(ivValue);
    }
    
    private final CimUIRefresh owner;

  }

}
