package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.jobsubmission.CimHostTask;
import com.ibm.cim.jobsubmission.common.CimJobStepDE;
import com.ibm.cim.notification.CimCancelTaskNotificationData;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimJobInfo;
import com.ibm.cim.workplace.CimNotificationSender;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResJobSet;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimTaskDelete;
import com.ibm.cim.workplace.CimTaskFactory;
import com.ibm.cim.workplace.CimUICommon;
import com.ibm.cim.workplace.CimUIExecution;

import java.awt.Frame;
import java.util.Properties;
import java.util.Vector;

/**
This class represents the user-interface for the delete-management task.
@see CimTaskDelete
*/
public class CimUIDelete extends CimUI implements CimUIExecution
{
	/**
	 * Created in init before any DeleteThread starts. The thread uses it for dialogs and status
	 * text, then destroys it and sets it to null when done.
	 */
	private CimUIProgressBar ivProgressBar = null;
	private boolean ivErrorOccurred = false;
	private DeleteThread ivDeleteThread;
	/**
	 * 500 selects deleting jobs and any other value selects cancelling them. DeleteThread reads
	 * it, so it must be set before the thread starts.
	 */
	private int ivCancelOrDelete; 
	private static final String cvCN = "CimUIDelete";
	
/**
Class which deletes selected resources or jobs.
*/
	private static class DeleteThread extends Thread
	{
		/**
		 * Only one of ivDelTasks and ivSelectedJobs is set, depending on the constructor. run()
		 * checks ivDelTasks first to pick resource deletion.
		 */
		CimTaskDelete[] ivDelTasks = null;
		ObjectName[] ivSelectedJobs = null;
		Frame ivOwner = null;
		boolean ivConfirmation;
		private final CimUIDelete ui;

		DeleteThread(CimUIDelete ui, CimTaskDelete[] delTasks, Frame owner, boolean bConfirmation)
		{
            this.ui = ui;
			ivDelTasks = delTasks;
			ivOwner = owner;
			ivConfirmation = bConfirmation;            
			// The thread starts before the progress bar is shown. Its work reads ui.ivProgressBar,
			// so the bar must already exist; init creates it before this constructor runs.
			CimUIProgressBar progressBar = ui.ivProgressBar;
			start();
			progressBar.show();
		}

		DeleteThread(CimUIDelete ui, ObjectName[] selectedJobs, Frame owner, boolean bConfirmation)
		{
            this.ui = ui;
			ivSelectedJobs = selectedJobs;
			ivOwner = owner;
			ivConfirmation = bConfirmation;            
			CimUIProgressBar progressBar = ui.ivProgressBar;
			start();
			progressBar.show();
		}

        /**
         * Runs the chosen operation, reports any RuntimeException, then always destroys the
         * progress bar and closes the UI.
         */
        public void run()
        {
            try
            {
                if(ivDelTasks!=null)
                {
                    deleteSelectedResources();
                }
                else
                {
                    if (ui.ivCancelOrDelete == 500)
                    {
                        deleteSelectedJobs();
                    }
                    else
                    {
                        cancelSelectedJobs();
                    }
                }

            }
            catch(RuntimeException re)
            {
				CimException ce = CimContext.createCimException(re);
                ui.displayMessage(ce);
                ui.ivErrorOccurred = true;
            }            
            // After this, setStatusString must not be called, because it uses the bar without a
            // null check.
            if(ui.ivProgressBar!=null)
            {
                ui.ivProgressBar.destroy();
                ui.ivProgressBar=null;
            }

            ui.close();
		}


        /**
         * Runs each delete task in order. After a failure on any task but the last, the user may
         * stop, and the remaining tasks are then ended without deleting.
         */
        private void deleteSelectedResources()
        {
            ui.ivErrorOccurred = false;
            
            // Pause for one second before starting
            try
            {
                Thread.sleep(1000);
            }
			catch(InterruptedException e)
            {
                
            }
            
            for(int i=0; i<ivDelTasks.length; i++)
            {
                CimTaskDelete delTask = ivDelTasks[i];
                try
                {
                    ui.ivErrorOccurred |= !delTask.delete(ivConfirmation);
                }
                catch(CimException cimEx)
                {
                    ui.ivErrorOccurred = true;
					String[] fillins = {delTask.getResourceName()};
                    CimException cimException;
                    // Only a failure before the last task offers a choice. With 3 tasks, a failure
                    // on task 2 asks whether to stop, while a failure on task 3 just reports
                    // CIMW0064.
                    if (i < ivDelTasks.length-1)
                    {
                        cimException = CimContext.createCimException("CIMW0063", fillins);
                        cimException.setOriginalException(cimEx);
                        // A return of 1 means stop, so the rest are ended instead of deleted.
                        if(1 == ui.displayMessage(ui.ivProgressBar.getPanelManager(), ui.ivRlAppl.getString("MSGBOX_TITLE_ERROR"), cimException, 3, 1))
                        {
							// End the remaining tasks and stop deleting
                        	i++;
                        	// Each skipped task still gets endExecution, as init does for every
                        	// task when locking fails.
                        	for (; i<ivDelTasks.length; i++) // skip the tasks for which we no longer need to get user input...
                        	{
                        		ivDelTasks[i].endExecution();
                        	}
                        	break;
                        }
                    }
                    else
                    {
                        cimException = CimContext.createCimException("CIMW0064", fillins);
                        cimException.setOriginalException(cimEx);
                        ui.displayMessage(ui.ivProgressBar.getPanelManager(), ui.ivRlAppl.getString("MSGBOX_TITLE_ERROR"), cimException, 0, 4);
                    }
                }
            }
            
            // Refresh if an error occurred
            if(ui.ivErrorOccurred)
            {
                CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
                if(uiCommon!=null)
                {
                    uiCommon.refreshAll(false);
                }
            }
        }

		/**
		This method attempts to delete the selected jobs which have 
		status Failed, Complete, or Cancelled.
		*/
		private void deleteSelectedJobs()
		{
			final String MN = "deleteSelectedJobs";
			ui.ivErrorOccurred = false;
			CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
			for (int i=0; i<ivSelectedJobs.length; i++)
			{
				// Each ObjectName must carry a CimJobInfo as context info. init has already set
				// its deleted flag to true.
				CimJobInfo jobInfo = (CimJobInfo)ivSelectedJobs[i].getContextInfo();
				String dn = jobInfo.getJobDN();
				if (CimExtendedTrace.cvTrcLvl)
				{
					cvTrace.verboseInfo("Delete job with DN " + dn, cvCN, MN);
				}
				// Delete only the jobs which failed, completed or were cancelled...
				if (jobInfo.getStatusText().equals(ui.ivRlAppl.getString("JOB_STATUS_FAILED")) || 
					jobInfo.getStatusText().equals(ui.ivRlAppl.getString("JOB_STATUS_COMPLETE")) || 
					jobInfo.getStatusText().equals(ui.ivRlAppl.getString("JOB_STATUS_CANCELLED")))
				{
					try 
					{
						String[] fillins = {jobInfo.getJesID()};
						// The status line names the JES ID before the directory entry is removed.
						CimMessage msg = CimContext.getCimMessage("CIMW1008", fillins);
						ui.setStatusString(msg.getText(false));
						dirAccess.removeObject(dn, 2);
					}					
					catch(CimException cimEx)
					{
						ui.ivErrorOccurred = true;
						String[] fillins = {jobInfo.getJesID()};
						CimException cimException;
						// As with resources, only a failure before the last job offers to stop.
						// Skipped jobs get their deleted flag cleared.
						if (i < ivSelectedJobs.length-1)
						{
							cimException = CimContext.createCimException("CIMW0060", fillins);
							cimException.setOriginalException(cimEx);
							int result = ui.displayMessage(ui.ivProgressBar.getPanelManager(), ui.ivRlAppl.getString("MSGBOX_TITLE_ERROR"), cimException, 3, 1);
							if (result == 1) 
							{
								// Continue - user has chosen not to see further errors, so we'll 
								// skip the rest of the selected resources...
								i++;
								for (; i<ivSelectedJobs.length; i++) // skip the tasks for which we no longer need to get user input...
								{
									jobInfo = (CimJobInfo)ivSelectedJobs[i].getContextInfo();
									jobInfo.setDeleted(false);
								}
								break;
							}
						}
						else
						{
							cimException = CimContext.createCimException("CIMW0061", fillins);
							cimException.setOriginalException(cimEx);
							ui.displayMessage(ui.ivProgressBar.getPanelManager(), ui.ivRlAppl.getString("MSGBOX_TITLE_ERROR"), cimException, 0, 4);
						}
					}
				}
			}
			// Unlike resource deletion, the jobs folder is refreshed whether or not an error
			// occurred.
			CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
			if	(uiCommon != null)
			{
				uiCommon.refreshJobsFolder();
			}
		}
		
		/**
		 * Cancels every selected job or job set. Failures are only traced, and each job's deleted
		 * flag is cleared afterwards whatever the outcome.
		 */
		private void cancelSelectedJobs()
		{
			ui.ivErrorOccurred = false;
			CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
			for (int i=0; i<ivSelectedJobs.length; i++)
			{
				CimJobInfo jobInfo = (CimJobInfo)ivSelectedJobs[i].getContextInfo();
				if (jobInfo.isJobSet())
				{
					cancelJobSet(dirAccess, jobInfo);
				}
				else
				{
					cancelJob(dirAccess, jobInfo);
				}
				jobInfo.setDeleted(false); // do not delete this job
			}
			CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
			if	(uiCommon != null)
			{
				uiCommon.refreshJobsFolder();
			}
		}
		
		/**
		 * Only jobs whose status text equals the localized "not started" or "starting" string are
		 * cancelled; others are left unchanged.
		 */
		private void cancelJob(CimDirectoryAccess dirAccess, CimJobInfo jobInfo)
		{
			final String MN = "cancelJob";
			String dn = jobInfo.getJobDN();
			if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.verboseInfo("Cancel job with DN " + dn, cvCN, MN);
			}
			// Cancel only the job which not started...
			if (jobInfo.getStatusText().equals(ui.ivRlAppl.getString("JOB_STATUS_NOT_STARTED")) || 
				jobInfo.getStatusText().equals(ui.ivRlAppl.getString("JOB_STATUS_STARTING")))
			{
				// Mark all job steps of the job as cancelled
				try 
				{
				    // If reading or updating the steps throws, the remaining steps are skipped,
				    // but the cancel task below is still sent.
				    Vector jobSteps = CimJobStepDE.getJobStepsOfJob(jobInfo.getJobDN(), dirAccess);
				    for(int j=0; j<jobSteps.size(); j++)
				    {
				    	CimJobStepDE jobStep = (CimJobStepDE)jobSteps.elementAt(j);
				    	jobStep.setJobState(8);
				    	jobStep.setException(CimContext.createCimException("CIMW0657", null));
				    	jobStep.updateToDirectory(dirAccess);
				    }
				}
				catch(CimException cimEx)
				{
					if (CimExtendedTrace.cvTrcLvl)
					{
						cvTrace.traceException(cimEx);
					}					
				}
				sendCancelTask(jobInfo);
			}
		}
		
		/**
		 * Status is compared against localized strings, so it must match the text exactly. Job
		 * sets in any other state are left unchanged.
		 */
		private void cancelJobSet(CimDirectoryAccess dirAccess, CimJobInfo jobInfo)
		{
			final String MN = "cancelJobSet";
			// Cancel only job sets which are running, incomplete or being transferred...
			if (jobInfo.getStatusText().equals(ui.ivRlAppl.getString("JOB_STATUS_RUNNING")) || 
				jobInfo.getStatusText().equals(ui.ivRlAppl.getString("JOB_STATUS_RUNNING_ERROR")) ||
				jobInfo.getStatusText().equals(ui.ivRlAppl.getString("JOB_STATUS_INCOMPLETE")) ||
				jobInfo.getStatusText().equals(ui.ivRlAppl.getString("JOB_STATUS_NOT_TRANSFERRED")) ||
				jobInfo.getStatusText().equals(ui.ivRlAppl.getString("JOB_STATUS_TRANSFERRING")) ||
				jobInfo.getStatusText().equals(ui.ivRlAppl.getString("JOB_STATUS_TRANSFERRED"))	)	
			{
				CimResJobSet jobSet = jobInfo.getJobSet();
				if (CimExtendedTrace.cvTrcLvl)
				{
					String jobSetId = jobSet.getJobSetDE().getAttribute("ibm-msysJobSetId");
					cvTrace.information("Cancel job set '" + jobSetId + "'", cvCN, MN);
				}
				try 
				{
					// When cancel() reports the cancel as pending, no notification or unlock
					// happens here.
					boolean pending = jobSet.cancel();
					if	(!pending)
					{
						sendCancelTask(jobInfo);
					}
				}
				catch(CimException cimEx)
				{
					if (CimExtendedTrace.cvTrcLvl)
					{
						cvTrace.traceException(cimEx);
					}					
				}
			}
		}
		
		/**
		Send a cancel task notification to the task owner, or unlock the
		resources directly if the owner is not logged on.
		*/
		private void sendCancelTask(CimJobInfo jobInfo)
		{
			final String MN = "sendCancelTask";
			String jobContext = jobInfo.getJobContext();
			// The owner, task type and resource all come from the job context string.
			String taskOwnerId = CimTaskFactory.getTaskOwnerUserIdFromJobContext(jobContext);
			CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
			CimResUser taskOwner = null;
			try
			{
				taskOwner = setup.getUserProfile(taskOwnerId);
				if (taskOwner.isLoggedOn())
				{
					String taskType = CimTaskFactory.getTaskTypeFromJobContext(jobContext);
					CimResource res = CimTaskFactory.getResourceFromJobContext(jobContext);
					// With no resource in the job context, nothing is sent to a logged-on owner.
					if (res != null)
					{
						CimCancelTaskNotificationData notificationData = 
							new CimCancelTaskNotificationData(taskType, res.getDN());
						CimNotificationSender.sendNotification(notificationData, taskOwner);
					}
				}
				else
				{
					// The task owner is not logged on, so unlock the resources directly...
					CimHostTask hostTask = null;
					String id = null;
					// In the trace, a job set is identified by its toString() and a single job by
					// its job ID.
					if (jobInfo.isJobSet())
					{
						hostTask = jobInfo.getJobSet();
						id = hostTask.toString();
					}
					else
					{
						hostTask = jobInfo.getJob();
						id = jobInfo.getJobID();
					}
					Vector resourceLockers = hostTask.createResourceLockers();
					CimTaskFactory.unlockResourcesFromJobContext(jobInfo.getJobContext(), resourceLockers);
					if (CimExtendedTrace.cvTrcLvl)
					{
						cvTrace.information("Unlocked resources for job/job set id=" + id, cvCN, MN);
					}						
				}
			}
			catch(CimException cimEx)
			{
				// Failures, including those from getUserProfile, are only traced, and the caller
				// goes on with the next job.
				if (CimExtendedTrace.cvTrcLvl)
				{
					cvTrace.traceException(cimEx);
				}					
			}
		}

	}
	
/**
Constructor. This method constructs an object that manages the
interaction between the deletion of a resource.
@param ownerFrame Owner of the delete UI.
@param resources Resources to be deleted from the directory.
@param ownerWm Window Manager that owns this UI.
@param bConfirmation Ask user to confirm deletion.
@param bLocking Locks resources before deletion.
*/
	public CimUIDelete(Frame ownerFrame, CimResource[] resources, WindowManager ownerWm, boolean bConfirmation, boolean bLocking)
	{
		super("tDelete");
		
		if (bConfirmation)
		{
			String confirmationText;
			// With one resource, the confirmation names it; with more, it gives the count, e.g.
			// "3". An empty array fails at resources[0].
			if(resources.length>1)
			{
				String[] fillins = {String.valueOf(resources.length)};
				confirmationText = ivRlAppl.format("MSG_CONFIRM_DELETION_N", fillins);
			}
			else
			{
				CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
				String[] fillins = { uiCommon.getDisplayResName(resources[0])	};
				confirmationText = ivRlAppl.format("MSG_CONFIRM_DELETION_1", fillins);
			}

			// 0 is the confirming answer. Any other answer closes the UI without creating tasks.
			if( 0 == displayMessage(ownerFrame,ivRlAppl.getString("MSGBOX_TITLE_CONFIRMATION"), confirmationText, 3, 1))
			{
				// init() will perform initialization
				init(ownerFrame, resources, null, null, ownerWm, bConfirmation, bLocking);
			}
			else // if NO, close the UI
			{
				close();
			}
		}
		else
		{
			// init() will perform initialization
			init(ownerFrame, resources, null, null, ownerWm, bConfirmation, bLocking);
		}
	}

/**
Constructor for delete of services with a related resource image.
@param ownerFrame Owner of the delete UI.
@param resources Resources to be deleted from the directory.
@param activeImg Related resource image.
@param ownerWm Window Manager that owns this UI.
@param bConfirmation Ask user to confirm deletion.
@param bLocking Locks resources before deletion.
*/
	public CimUIDelete(Frame ownerFrame, CimResService[] resources, CimResImage activeImg, WindowManager ownerWm, boolean bConfirmation, boolean bLocking)
	{
		// Same flow as the CimResource constructor, but the active image is passed to every delete
		// task.
		super("tDelete");
		
		if (bConfirmation)
		{
			String confirmationText;
			if(resources.length>1)
			{
				String[] fillins = {String.valueOf(resources.length)};
				confirmationText = ivRlAppl.format("MSG_CONFIRM_DELETION_N", fillins);
			}
			else
			{
				CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
				String[] fillins = { uiCommon.getDisplayResName(resources[0])	};
				confirmationText = ivRlAppl.format("MSG_CONFIRM_DELETION_1", fillins);
			}

			if( 0 == displayMessage(ownerFrame,ivRlAppl.getString("MSGBOX_TITLE_CONFIRMATION"), confirmationText, 3, 1))
			{
				init(ownerFrame, resources, activeImg, null, ownerWm, bConfirmation, bLocking);
			}
			else // if NO, close the UI
			{
				close();
			}
		}
		else
		{
			init(ownerFrame, resources, activeImg, null, ownerWm, bConfirmation, bLocking);
		}
	}
	
	/**
	 * Confirmation is always asked here. A selection of 500 deletes jobs and any other value
	 * cancels them; it also picks the task name passed to super.
	 */
	public CimUIDelete(Frame ownerFrame, ObjectName[] objNames, int selection)
	{
		super(selection == 500 ? "tDelete" : "CANCEL_JOB");
		String confirmationText;
		if (selection == 500)
		{
			if(objNames.length>1)
			{
				String[] fillins = {String.valueOf(objNames.length)};
				confirmationText = ivRlAppl.format("MSG_CONFIRM_DELETION_N", fillins);
			}
			else
			{
				String[] fillins = {((CimJobInfo)objNames[0].getContextInfo()).getJesID()};
				confirmationText = ivRlAppl.format("MSG_CONFIRM_DELETION_1", fillins);
			}
		}
		else
		{
			if(objNames.length>1)
			{
				String[] fillins = {String.valueOf(objNames.length)};
				confirmationText = ivRlAppl.format("MSG_CONFIRM_CANCEL_N", fillins);
			}
			else
			{
				String[] fillins = {((CimJobInfo)objNames[0].getContextInfo()).getJesID()};
				confirmationText = ivRlAppl.format("MSG_CONFIRM_CANCEL_1", fillins);
			}
		}

		if( 0 == displayMessage(ownerFrame,ivRlAppl.getString("MSGBOX_TITLE_CONFIRMATION"), confirmationText, 3, 1))
		{
			// init() will perform initialization
			ivCancelOrDelete = selection;
			// ivCancelOrDelete is assigned first because init starts the thread that reads it.
			// Jobs run without locking and without a window manager.
			init(ownerFrame, null, null, objNames, null, true, false);
		}
		else // if NO, close the UI
		{
			close();
		}
	}

	/**
	 * The progress bar is built first, since both DeleteThread paths use it. The constructors pass
	 * either resources or objNames, never both.
	 */
	private synchronized void init(Frame ownerFrame, CimResource[] resources, CimResImage relatedImage, ObjectName[] objNames, WindowManager ownerWm, boolean bConfirmation, boolean bLocking)
	{
    	ivProgressBar = new CimUIProgressBar();
		setCurrentWindowManager(ivProgressBar.getPanelManager());
        if(ownerWm!=null)
        {
            ivProgressBar.getPanelManager().setModalRelativeTo(ownerWm);
        }
        
        if(resources!=null)
        {
        	// Build the vector of delete tasks.
            CimTaskDelete[] delTasks = new CimTaskDelete[resources.length];
            
            // Build vector of resource DNs (resources to be locked)
            Vector resDNsToBeLocked = new Vector();
            
        	for(int i=0; i<resources.length; i++)
        	{
        		CimResource res = resources[i];
                // Each resource supplies its own delete task, with this UI as its execution UI.
                CimTaskDelete delTask = (CimTaskDelete)res.locateOrCreateTask("tDelete");
                delTask.setExecUI(this);
				delTask.setRelatedImage(relatedImage);
				
				// Lock DNs are merged without duplicates, e.g. {A,B} and {B,C} give {A,B,C}, and
				// then locked in a single call.
				if  (bLocking)
				{
					// First get all the res DNs the task wants to lock...
					Vector resDNsTaskWantsToLock = delTask.getResDNsToBeLocked();
                
					// Now merge the resDNsTaskWantsToLock into resDNsToBeLocked...
					for(int j=0; j<resDNsTaskWantsToLock.size(); j++)
					{
						String dn = (String)resDNsTaskWantsToLock.elementAt(j);
						if	(!resDNsToBeLocked.contains(dn))
						{
							resDNsToBeLocked.add(dn);
						}
					}
				}
				
                delTasks[i] = delTask;
            }
            
			try
			{
				if (resDNsToBeLocked.size() > 0)
				{
			    	// The merged list is locked once through the last task. With no DNs, no lock
			    	// call is made.
			    	delTasks[delTasks.length-1].lockResources(resDNsToBeLocked);
				}

			    	// Create and start DeleteThread to run delete tasks...
				new DeleteThread(this, delTasks, ownerFrame, bConfirmation);
			}
            catch(CimException cimEx)
            {
                // If locking fails, no thread is started: every task is ended and the UI closed.
                for(int j=0; j<delTasks.length; j++)
                {
                    delTasks[j].endExecution();
                }
                displayMessage(cimEx, 0, 4);            
                close();
            }
        }
        if (objNames != null)
        {
        	// Every job is flagged before the thread starts. Cancelling later clears the flag for
        	// each job.
        	for(int i=0; i<objNames.length; i++)
        	{
				CimJobInfo jobInfo = (CimJobInfo)objNames[i].getContextInfo();
				jobInfo.setDeleted(true); // mark the delete flag
        	}
            // Create and start DeleteThread to run delete tasks...
            ivDeleteThread = new DeleteThread(this, objNames, ownerFrame, bConfirmation);
        }
	}
	
/**
Show the UI.
*/
	public void show()
	{
		// Nothing to do...
	}
	

/**
Whether an error occurred while trying to delete.
*/
	synchronized boolean errorOccurred()
	{
		return ivErrorOccurred;
	} 

	protected void dispose()
	{
		// Nothing to do...
	}

/**
Set the current status of the execution, shown in the progress bar.
@param statusString A string that describes the current status.
*/
  public void setStatusString(String statusString)
  {  	
  	// Only valid while the progress bar exists, that is, before run() finishes.
  	ivProgressBar.update(statusString);
  }  

/**
Return a CimMessage that describes the reason a close was not allowed if applicable
by returning a non-null value.
@return CimMessage
*/
  public CimMessage isCloseAllowed()
  {
	// Always returns a message, so closing is never allowed through this check.
	return CimContext.getCimMessage("CIMW0528", null);  	
  }

/*
Notify the UI that the job used for deleting/cancelling failed.
*/
	public void jobFinished(Properties jobProperties, CimException cex)
	{
	}

/*
Notify the UI that the delete/cancel job started.
*/
	public void jobStarted(Properties jobProperties)
	{
	}

/*
Notify the UI that the delete/cancel job finished and is waiting for user intervention.
*/
	public void jobNotify(Properties jobProperties, CimException cex)
	{
	}

/*
Notify the UI that the delete/cancel job was canceled.
*/
	public void hostTaskCancelled()
	{
	}

/*
Update the percentage complete indicator.
*/
	public void progressIndicator(String mainDescription, String unitDescription, int unitNumber, int numberOfUnits, Properties jobProperties)
	{
	}
/*
Refresh the dialog.
*/
	public void refreshDialog() throws CimException
	{
	}	
}
