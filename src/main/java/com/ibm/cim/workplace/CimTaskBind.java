package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimFunctionText;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.directory.CimDAUtil;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.jobsubmission.CimJob;
import com.ibm.cim.jobsubmission.common.CimJobSetDE;
import com.ibm.cim.notification.CimLdapChangedNotificationListener;
import com.ibm.cim.notification.CimNotificationServer;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.ui.CimUITools;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;

/**
 * This is the task for processing a bind. Bind means prepare, dispose, commit, create a Delta-Configuration, bind a Delta-Configuration, 
 * unbind a Delta-Configuration and merge a Delta-Configuration of a Unibound Configuration.
 */
public class CimTaskBind
extends CimTask
implements CimLdapChangedNotificationListener
{
    final static String cvCopyRight = 
	  	  "\n"
	    + "Licensed Materials - Property of Example Corp\n"
	    + "5694-A01\n"
	    + "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n"
	    + "US Government Users Restricted Rights - Use, duplication, or\n"
	    + "disclosure restricted by GSA ADP Schedule Contract with Example\n"
	    + "Corp.\n";

    private static String	CN = "CimTaskBind";

  private static final String BINDCONFIGURATION = "BINDCONFIG";
  private static final String BINDFUNCTION = "BINDFUNCTION";
  private static final String IMAGENAME = "IMAGENAME";
  private static final String CONFIGID = "CONFIGID";
  private static final String SYSTEMNAME = "SYSTEMNAME";
  private static final String SYSPLEXNAME = "SYSPLEXNAME";
  private static final String SERVICENAME = "SERVICENAME";
  private static final String SIMULATE = "SIMULATE";
  private static final String ISBOUND = "ISBOUND";
  private static final String ISSCHEDULED = "ISSCHEDULED";

  /** Status (used for progress bar) showing the dialog at the first time (or after a refresh) and until the return of the order. */
  public static final int PRG_SHOW = 1;
  /** Status (used for progress bar) indicating that preparational work is done before any action. */
  public static final int PRG_PREPARE = 2;
  /** Status (used for progress bar) used while deleting old Base Configuration objects. */
  public static final int PRG_DISPOSE_BCS = 3;
  /** Status (used for progress bar) used while copying the actual (Base) Configuration before doing the action. */
  public static final int PRG_COPY_BC = 4;
  /** Status (used for progress bar) used while copying the service Configurations for the action. */
  public static final int PRG_COPY_CFGS = 5;
  /** Status (used for progress bar) used while generating the requests. */
  public static final int PRG_GEN_BRS = 6;
  /** Status (used for progress bar) used while simulating the requests. */
  public static final int PRG_SIM_BRS = 7;
  /** Status (used for progress bar) after inovking a job. */
  public static final int PRG_WAIT = 8;
  /** Status (used for progress bar) for hiding the dialog again. */
  public static final int PRG_HIDE = 9;
  /** Status (used for progress bar) while transferring the job set to the TargetImage */
  public static final int PRG_TRANSFER_JOBSET = 10;

  /** constant for setupUpdate - use the indicator 1000 which is higher as all binding functions */
  public static int SETUP_FOR_UPDATE = 1000;


  /**
   * resetBindFunction sets this value; it matches no row of cvFunctionToStatus and no case of the
   * function switches.
   */
  public static final int NO_BINDFUNCTION = -1;

	/** If the execution is started on a certain Bind Configuration (and not from the resource tree) this Base Config is kept. */
  private CimResBindConfiguration	ivBindConfiguration;
  /** The current operation of the BindConfiguration. */
  private int						ivBindFunction;
  /** True if the required perform/dispose etc. already succeeded. */
  private boolean					ivStepExecuted;
  /** False, if task may not be closed, for example during preapre. */
  private boolean					ivCloseAllowed;
  /** False, if task may not be closed by UI, like during personal history */
  private boolean					ivUICloseAllowed;
  
  /** The version of the system (from getHostVersion), remembered once retrieved. */
  private String         ivSystemVersion = null;
  /** The version of the system that drives the sysplex (from getHostVersion), remembered once retrieved. */
  private String         ivSpxDrvSystemVersion = null;

  /** Holds the image name when task is re-created at job end time. */
  private String		ivImageName;
  /** Holds the configuration ID when task is re-created at job end time. */
  private String		ivConfigId;
  /** Holds the system name when task is re-created in job log for bind requests list. */
  private String		ivSystemName = "";
  /** Holds the sysplex name when task is re-created at job end time. */
  private String		ivSysplexName = "";
  /** Holds the service name when task is re-created at job end time. */
  private String		ivServiceName = "";
  /** Holds the scope of the selected bind configuration SYSTEM or SYSPLEX. */
  private String       ivScope = "SYSTEM";
  /** Holds whether the task is for simulated or real update. */
  private boolean		ivSimulated;
  /** Holds whether the task is for creating a bind configuration or not. */
  private boolean		ivBound;
  /** Holds whether the task is scheduled (true) or executed "immediately" (false). */
  private boolean		ivScheduled;


  /** Filter by name and concrete status to retrieve a bind configuration that is valid for next bind function */
  private static final CimBCFilter[] cvBCStatusFilters = {
	new CimBCFilter("*.*.*",
	                new int [] { 1, 4, 10, 13, 9, 12, 5 }
		), 
	new CimBCFilter("*.*",
	                new int [] { 1 }
					)
  };


  /** Maps a particular binding function (first element) to the home stati of the bind configurations considered for disposal */
  private static final int[][] cvFunctionToStatus = {
	  {2, 1, 4, 12, 9},
	  {16, 4, 12, 9},
	  {10, 5, 13, 10}
  };


    /**
	 * CimTaskBind constructor comment.
	 * @param res A CimResource object.
	 */
	CimTaskBind(CimResource res) {
		super(res);
		ivType = "tBind";
		ivCloseAllowed = true;
		ivUICloseAllowed = true;
		// The task registers for directory change notifications, and endExecution removes it
		// again. Without a notification server the task is not registered.
		CimNotificationServer notificationServer = (CimNotificationServer)CimContext.get("NOTIFY_SERVER");
		if (notificationServer != null) {
		  notificationServer.addListener(this);	
		} 
	}
	
	/**
	 * Initializes the task from its properties.
	 * @param taskProps The properties
	 */
	public void init(Properties taskProps) {
	  // The Bind Configuration is looked up by its full ID under the root resource. If it is not
	  // found, bc is null and resource2 is not set.
	  CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
    String fullBCId = taskProps.getProperty(BINDCONFIGURATION);
    CimResBindConfiguration bc = (CimResBindConfiguration) setup.getContainedWithId(fullBCId);
    setBindConfiguration(bc);
    if (null != bc) {
      setResource2(bc.getImage());
    }
    // BINDFUNCTION is required: Integer.parseInt throws NumberFormatException when it is missing
    // or not a number.
    setBindFunction(Integer.parseInt(taskProps.getProperty(BINDFUNCTION)));

    ivConfigId = taskProps.getProperty(CONFIGID, "");
    ivServiceName = taskProps.getProperty(SERVICENAME, "");
    ivImageName = taskProps.getProperty(IMAGENAME, "");
    ivSystemName = taskProps.getProperty(SYSTEMNAME, "");
    ivSysplexName = taskProps.getProperty(SYSPLEXNAME, "");
    // A missing SIMULATE or ISBOUND value reads as false, as does any text other than "true" in
    // any letter case.
    String strSimulate = taskProps.getProperty(SIMULATE);
    setSimulated((new Boolean(strSimulate)).booleanValue());
    String strBound = taskProps.getProperty(ISBOUND);
    setBound((new Boolean(strBound)).booleanValue());
    // ISSCHEDULED defaults to false for properties written without it.
    String strScheduled = taskProps.getProperty(ISSCHEDULED, "false");
    setScheduled((new Boolean(strScheduled)).booleanValue());

    if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.information(		
			  "function=" + getBindFunction() +
		      ",bc=" + getBindConfiguration() + 
			  " image=" + getResource2() +
		      " req.service=" + (null == getResource() ? "not available" : getResource().getParent().getName()) +
		      " simulated=" +  isSimulated() + " bound=" + isBound(),
		      CN, "init");
	  }
	}

	private Properties createTaskProperties() throws CimException {
		// This mirrors init: the keys written here must be the keys read there. Properties rejects
		// null values, so every field below must be non-null, and a Bind Configuration must be
		// set.
		Properties taskProperties = new Properties();
		
		CimResBindConfiguration bc = getBindConfiguration();
        taskProperties.put(BINDCONFIGURATION, bc.getFullId()); 
		taskProperties.put(BINDFUNCTION, Integer.toString(getBindFunction()));
		taskProperties.put(SIMULATE, new Boolean(isSimulated()).toString());
        taskProperties.put(ISBOUND, new Boolean(isBound()).toString());
        taskProperties.put(ISSCHEDULED, new Boolean(isScheduled()).toString());
		taskProperties.put(CONFIGID, ivConfigId);
		taskProperties.put(SERVICENAME, ivServiceName);
		taskProperties.put(IMAGENAME, ivImageName);
		taskProperties.put(SYSTEMNAME, ivSystemName);
		taskProperties.put(SYSPLEXNAME, ivSysplexName);
		return taskProperties;
	}
	
	public String getJobInfo() {
	  String strFunction = CimTasks.getBindFunctionAsNlsString(ivBindFunction, isSimulated(), isBound());
	  // The fill-ins follow the placeholder order of CIMW1001: function, sysplex, image, service,
	  // configuration ID, system.
	  String[] fillins = new String[] {strFunction, ivSysplexName, ivImageName, ivServiceName, ivConfigId, ivSystemName};
	  CimMessage msg = CimContext.getCimMessage("CIMW1001", fillins);
	  return msg.getText(false);
	}

	/**
	 * Returns Type for LockManager: Either original type or scheduled for COMMIT update / undo - for some 'sync' setup tasks. 
	 * Important: Should be only done when in execution / scheduling phase!
	 * @return The new type, like SCHEDULED_COMMIT_UNDO or the original type, if no reassignment required.
	 */
	public final String getTaskTypeForLocking() {
		final String MN = "getTaskTypeForLocking()";
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.internalCall("-", true, CN, MN);
		}
		String type = getTaskTypeForLocking(getBindFunction(), isScheduled());
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.internalCall("type for locking: " + type, false, CN, MN);
		}
		return type;
	}

	/**
	 * Returns Type for LockManager: Either original type or scheduled for COMMIT update / undo - for some 'sync' setup tasks. 
	 * Important: Should be only done when in execution / scheduling phase!
	 * @param function The binding function, commit (16) is handled here
	 * @param scheduled Whether the function is for job scheduling or not
	 * @return The new type, like SCHEDULED_COMMIT_UNDO or the original type, if no reassignment required.
	 */
	public String getTaskTypeForLocking(int function, boolean scheduled) {
		final String MN =  "getTaskTypeForLocking(function,scheduled)";
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.internalCall("function=" + function + ", scheduled=" + scheduled, true, CN, MN);
		}
		String type = getType();
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.information("original type: getType() -> " + type, CN, MN);
		}
		// Only a scheduled function 16 can change the type. Home status 4 maps to
		// SCHEDULED_COMMIT_UPDATE and 5 to SCHEDULED_COMMIT_UNDO; any other status or function
		// keeps getType(). A scheduled function 16 needs a Bind Configuration to be set.
		if (scheduled) {
			if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.controlFlow("task is scheduled", "check if COMMIT", CN, MN);
			}
			if (function == 16) {
				int homeStatus = getBindConfiguration().getHomeStatus();		
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.controlFlow("task function is COMMIT", 
						"home status: " + homeStatus, CN, MN);
				}
				switch (homeStatus) {
				case 4: 
					type = "SCHEDULED_COMMIT_UPDATE";
					break;
				case 5: 
					type = "SCHEDULED_COMMIT_UNDO";
					break;
				}
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.diagnostic("locking type: " + type, CN, MN);
				}
			}
		}
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.internalCall("type for locking: " + type, false, CN, MN);
		}
		return type;
	}
	
	/**
	 * Returns whether the task is for a simulated bind function (true) or real update (false).
	 * @return isSimulated
	 */
	public boolean isSimulated() {
		return ivSimulated;
	}

	/**
	 * Sets whether the task is for a simulated bind function (true) or real update (false).
	 * @param simulated Simulated (true) or real (false)
	 */
	void setSimulated(boolean simulated) {
		ivSimulated = simulated;
	}

	/**
	 * Returns whether the task has bound/should bind this image - for function perform or commit create a bind configuration.
	 * @return isBound
	 */
	public boolean isBound() {
		return ivBound;
	}

	/**
	 * Set whether the task has bound/should bind this image - for function perform or commit create a bind configuration.
	 * @param isBound create bind configuration
	 */
	void setBound(boolean isBound) {
		ivBound = isBound;
	}

  /**
   * Returns whether the task is scheduled (true) or executed immediately (false).
 * @return isScheduled
 */
public boolean isScheduled() {
	return ivScheduled;
}

/**
 * Sets scheduled mode: true=job scheduled, false=immediate update
 * @param scheduled
 */
public void setScheduled(boolean scheduled) {
    ivScheduled = scheduled;
}

	public static boolean canNewUpdateOnly(CimResBindConfiguration bc) {
	  // True only for config type 1; setupBindConfigurationAndFunction redirects such a Bind
	  // Configuration to function 2 on the image's first type-1 Bind Configuration.
	  return (1 == bc.getConfigType());
	}

	/**
	 * @return true, if Dispose or prepare were already executed.
	 */
	public boolean isStepExecuted() {
		return ivStepExecuted;
	}

	/**
	 * @param stepExecuted true, if Dispose or prepare were already executed.
	 */
	private void setStepExecuted(boolean stepExecuted) {
		ivStepExecuted = stepExecuted;
	}
	
    public String getScope() {
		return ivScope;
	}

	public boolean isEssentialBindConfiguration() throws CimException {
        final String MN = "isEssentialBindConfiguration";
		CimResService requestingService = (CimResService) getResource().getParent();
		CimResBindConfiguration bc = getBindConfiguration();
		CimResProductHome ph = (CimResProductHome)bc.getParent();
		CimResBindConfiguration essentialBC = ph.getEssentialBindConfiguration(bc.getImageName(), requestingService);
		// The comparison is by reference, so bc must be the very object the product home returns;
		// a separately loaded instance counts as changed.
		boolean isEssential = (bc == essentialBC);
		if (!isEssential && CimExtendedTrace.cvTrcLvl) {
		    cvTrace.diagnostic("***error*** bindconfiguration=" 
				+  bc + " changed unexpectedly to " + essentialBC, 
				CN, MN);
		}   
	    return isEssential;	
	}

	/**
	 * Invokes the bind scheduler for the bind configuration and function of this task, or, if the task is scheduled,
	 * generates the jobs into the active (or a new) job set of the image.
	 * @param veAuthUpdateContexts The authorized update contexts
	 * @param simulated Whether the bind is simulated
	 * @param retry Whether the bind is retried
	 * @param targetImage The image driving the bind; if null the image of the bind configuration is used
	 */
	public void invokeBindScheduler(Vector veAuthUpdateContexts, boolean simulated, boolean retry, CimResImage targetImage) throws CimException {
        final String MN = "invokeBindScheduler";

		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.externalCall("veAuthUpdateContexts=" + veAuthUpdateContexts 
		    	+ "; simulated=" + simulated	+ "; targetImage=" + targetImage, true, CN, MN);	
		}	
		CimResJobSet jobSet = null;
		boolean newJobSet = false;
		boolean jobInvoked = false;
		try {
			setProgressStatus(PRG_SHOW);
			setProgressStatus(PRG_PREPARE); 

			// Closing is blocked for the task owner while the scheduler is prepared; the finally
			// block below resets the flag.
			ivCloseAllowed = false;
			CimResService service = (CimResService) getResource().getParent();
		
			int function = getBindFunction();
			CimResBindConfiguration bc = getBindConfiguration();

			CimResImage baseImage = bc.getImage();   // bc base image
			if (targetImage == null) {
				targetImage = baseImage;
			}
			CimResSysplex sysplex = getResource().getSysplex();
			CimResSystem drivingSystem = targetImage.getSystem();  
			CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
			CimJobInvocation jobInv = new CimJobInvocation(drivingSystem, this);
            
			CimResConfiguration persCfgExploiter = service.getConfiguration(baseImage.getName(), 4);
			 
			boolean newParticipant = false;
			// For a scheduled task the image has at most one active job set. If one exists, it
			// must have been created for the same locking type as this task; otherwise CIMW0663
			// names both task captions and nothing is generated.
			if (isScheduled()) {
			    jobSet = CimResJobSet.getActiveJobSet(baseImage);
		        if (jobSet != null) {
		            String jobSetTaskType = jobSet.getTaskType();
		            if (!getTaskTypeForLocking().equals(jobSetTaskType)) { // active job set is for another task type
		                String[] fillins = new String[] {
		                        jobSet.getId(),
		                        CimTasks.getTaskCaption(jobSetTaskType),
		                        CimTasks.getTaskCaption(getTaskTypeForLocking())
		                    };
		                throw CimContext.createCimException("CIMW0663", fillins);
		            }
			    } else {
			        jobSet = jobInv.createJobSet(baseImage, false);
			        newJobSet = true;    // on failure the new job set is removed again
					sendJobSetChangedNotification(jobSet, 1);
			        uiCommon.refreshJobsFolder(true);
			    }
			    // addService reports whether the service joined the job set just now, and that
			    // decides below whether resources get locked.
			    newParticipant = jobSet.addService(service);
			}
			
			boolean doLocking = true;
			Vector lockUCs = veAuthUpdateContexts;
			// A scheduled task locks only when its service is new to the job set. It then locks
			// all update contexts of the service for the function, not just the authorized ones. A
			// service already in the job set takes no further locks.
			if (isScheduled()) { 
			    if (newParticipant) {
					lockUCs = bc.getUpdateContexts(service, function); // lock all update contexts of the service, not just the authorized ones
			    } else {
			        doLocking = false;
			    }
			}
			if (doLocking) {
				lockUpdateResources(lockUCs, simulated, jobSet);
			}
		
			// We check scope before doing any bind
			checkSysplexScope(function, bc, veAuthUpdateContexts, sysplex, targetImage);

			if (!setRequestStatus(bc, function, veAuthUpdateContexts, simulated, retry)) {
			    if (CimExtendedTrace.cvTrcLvl) {
			        cvTrace.diagnostic("***error*** setRequestStatus() not set for bc=" 
						+  bc + " function=" + function, 
						CN, MN);
			    }
			}
			checkRequestDependencies(bc, function);
			
			// The fields are set from the locals before createTaskProperties reads them. The job
			// context string built from those properties is what init parses when the task is
			// re-created at job end.
			setBindConfiguration(bc);
			setBindFunction(function);
			setSimulated(simulated);
			// For function 16 the task counts as bound unless the Bind Configuration has home
			// status 5; every other function clears the bound flag.
			if (16 == ivBindFunction) {
			    setBound(5 != ivBindConfiguration.getHomeStatus()? true : false);
			} else {
			    setBound(false);
			}
		
			ivImageName = bc.getImageName();
			ivConfigId = bc.getAttribute("ibm-msysConfigurationId");
			ivSystemName = drivingSystem.getName();
			ivServiceName = uiCommon.getDisplayServiceName(service, ivScope);
			ivSysplexName = sysplex.getName();
			Properties taskProperties = createTaskProperties();
            String jobContext = createJobContextString(taskProperties);
		    String bindSchedulerFunction = CimFunctionText.getFunctionText(function);
			String bcDN = bc.getDN();
			String targetImageDN = targetImage.getDN();
			
			// Old Bind Configurations are disposed before the configurations for the job are
			// looked up.
			disposeBindConfigurations(function, bc);
			Vector veCfgs = getConfigurations(function, bc);
		
			if (CimExtendedTrace.cvTrcLvl) { 
			    cvTrace.diagnostic("invoke with function=" + function + ", bc=" + bc 
				+ " simulated=" + isSimulated() + " retry=" + retry, CN, MN);
			}
			
			if (jobSet != null) {
				// The authorized update contexts are cloned because identifyJobUpdateContexts
				// removes each batch from its second argument; without the clone the caller's
				// vector would be emptied.
				Vector notGeneratedUpdateContexts = (Vector)veAuthUpdateContexts.clone();
				Vector jobUpdateContexts = new Vector();
				// Each pass takes the first remaining update context and, for a multi-instance
				// service, every other one with the same service name. It returns -1 once nothing
				// remains, which leaves jobUpdateContexts empty and ends the loop.
				int sequenceNumber = identifyJobUpdateContexts(jobUpdateContexts, notGeneratedUpdateContexts);
				while (jobUpdateContexts.size() > 0) {
				    // When no job can be generated for a batch, the batch is still consumed, so
				    // the loop always makes progress.
				    if (jobSet.canJobBeGenerated(jobUpdateContexts)) {
						// Scheduled jobs are always generated with simulation switched off,
						// whatever the simulated argument says.
						CimJob job = jobInv.generateTaskSchedulerJob(drivingSystem, jobContext, targetImageDN, bcDN, 
				    		veCfgs, jobUpdateContexts, bindSchedulerFunction, false);
						boolean added = jobSet.addJob(job, sequenceNumber, false);
						if (CimExtendedTrace.cvTrcLvl) {
						    cvTrace.diagnostic("job " + job.trace() + " added to job set " + jobSet 
								+ "? " + (added ? "true" : "false") 
								+ " (sequence number: " + sequenceNumber + ")", CN, MN);
						}
				    	if (CimExtendedTrace.cvTrcLvl) { 
				    	    cvTrace.diagnostic(
				    	        "...generated (scheduled) with function=" + function + ", bc=" + bc 
				    			+ " simulated=" + "FALSE(const)" + " retry=" + retry
				    			+ "\n   job=" + job, 
				    			CN, MN);
				    	}	  				    	
				    } else {
				    	if (CimExtendedTrace.cvTrcLvl) {
						    cvTrace.information("No job generated for update contexts " + jobUpdateContexts
				    	    + ". Either job already exists, or user is not authorized, or hidden services.", CN, MN);
				    	}
				    }
					sequenceNumber = identifyJobUpdateContexts(jobUpdateContexts, notGeneratedUpdateContexts);
		        }	
				jobSet.checkAndSetGenerationComplete(false);
				// The job set change reaches the directory listeners and, through
				// sendJobSetChangedNotification, the other open bind tasks directly, so their
				// dialogs show the new jobs.
				sendJobSetChangedNotification(jobSet, 2);
				uiCommon.refreshResItem(persCfgExploiter, baseImage, true);
				uiCommon.refreshJobsFolder(true);
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.information("job set state is now " + CimJobSetDE.getStateString(jobSet.getState()), CN, MN);
				}

			} else {
			    // Without a job set the job is invoked at once, and the progress dialog stays in
			    // PRG_WAIT until jobNotification hides it.
			    setProgressStatus(PRG_WAIT);// ...until job ended
			    jobInv.invokeTaskSchedulerJob(jobContext, targetImageDN, bcDN, veCfgs, null, bindSchedulerFunction, isSimulated());
			    jobInvoked = true;
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.diagnostic("...invoked with function=" + function + ", bc=" + bc 
				    	+ " simulated=" + isSimulated() + " retry=" + retry, CN, MN);
				}
			}
		} catch (CimException ce) {
			if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.diagnostic("***CimException*** rethrown...", CN, MN);
			    cvTrace.traceException(ce);
			}
			if (newJobSet) { // decouple job set and this execution
			    // Only a job set created by this call is removed; an already active job set that
			    // this call merely joined is left in place.
			    setHostTask(null);
			    jobSet.remove();
			}
			// Resources are unlocked only on failure; on success the locks taken above are kept.
			unlockResources();
			throw ce;
		} finally {
			// This runs on success and failure alike, so the progress dialog is hidden unless a job
			// was invoked without a job set, and the task can be closed again.
			if (!jobInvoked) {
				setProgressStatus(PRG_HIDE);
			}
			ivCloseAllowed = true;
		}
		
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.externalCall("-void-", false, CN, MN);
		}
	}

    private int identifyJobUpdateContexts (Vector jobUpdateContexts, Vector notGeneratedUpdateContexts) {
        final String MN = "identifyJobUpdateContexts";

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall(
                    "update contexts: " + notGeneratedUpdateContexts, true, CN, MN);
        }

        // Returns the sequence number of the first remaining update context, or -1 when none
        // remain. Example: remaining [A#1 seq 3, B seq 4, A#2 seq 5], with A a multi-instance
        // service, gives the batch [A#1, A#2] and returns 3, leaving [B]. The sequence numbers of
        // the other batch members are not consulted.
        int sequenceNumber = -1;
        jobUpdateContexts.clear(); // clear out old job update contexts
        CimUpdateContext uc = null;

        if (notGeneratedUpdateContexts.size() != 0) {
            uc = (CimUpdateContext)notGeneratedUpdateContexts.firstElement();
        }
                
        if (uc != null) {
            sequenceNumber = uc.getSequenceNumber();
            jobUpdateContexts.add(uc);
            
            // do we have to include other multi-instance services names
            CimResService service = uc.getService();
            if (service.getInstancesType() == 0) {  // multi-instance service
                String serviceName = service.getServiceName();
                for (int i = 1; i < notGeneratedUpdateContexts.size(); i++) {  // i=1, first element to be checked already
                    CimUpdateContext otherUC = (CimUpdateContext) notGeneratedUpdateContexts.elementAt(i);
                     
                    String otherServiceName = otherUC.getServiceName();
                    if (serviceName.equals(otherServiceName)) {
                        jobUpdateContexts.add(otherUC);
                    }
                }
            }

            // removeAll compares with equals, so a duplicate of a batched context also leaves the
            // remainder.
            notGeneratedUpdateContexts.removeAll(jobUpdateContexts);
            
        }        

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall(
                "sequenceNumber: "
                    + sequenceNumber
                    + CimExtendedTrace.getIndentString()
                    + "update contexts for job: "
                    + jobUpdateContexts
                    + CimExtendedTrace.getIndentString()
                    + "remaining update contexts: "
                    + notGeneratedUpdateContexts,
                false,
                CN,
                MN);
        }

        return sequenceNumber;
    }

    private void sendJobSetChangedNotification(CimResJobSet jobSet, int changeType) {
		jobSet.sendLdapChangedNotification(changeType);
    	
    	// notify the other running bind tasks as well
		CimTask[] tasks = CimTaskFactory.getRunningTasks();
		// Other bind tasks are called directly with the job set's current attributes. Each one
		// reacts only if it is the running bind task of its configuration and has its dialog open.
		for (int i = 0; i < tasks.length; i++) {
			CimTask otherTask = tasks[i];
			if (otherTask != this && otherTask instanceof CimTaskBind ) {
				CimTaskBind bindTask = (CimTaskBind) otherTask;
				bindTask.ldapChangedNotification(changeType,jobSet.getDN(), jobSet.getCimDirectoryElement().getAttributes());
			}
		}
    }
    
	/**
	* Transfers the job set to the target image, after the user has logged on to the systems of all its jobs.
	* 
	* @param jobSet The job set to transfer
	* @param ui The UI used for logging on to the systems
	* @throws CimException
	*/
    public void transferJobSet(CimResJobSet jobSet, CimUIInterface ui) throws CimException {
        final String MN = "transferJobSet";
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.externalCall("jobSet="+jobSet+"; ui="+ui, true, CN, MN);	
		}	
		if (jobSet != null) {
		    List jobs = jobSet.getJobs();
			Iterator iter = jobs.iterator();
			// Logon is requested job by job and stops at the first refusal. An empty job list
			// leaves loggedOn false, so an empty job set is never transferred.
			boolean loggedOn = false;
			// First loop to check if user wants all logons - otherwise no transfer
			while (iter.hasNext()) {
			    CimJob job = (CimJob) iter.next();
				CimResSystem system = job.getSystem();
				loggedOn = ui.logonToSystem(system);
				if (!loggedOn) {
				    break;
				}
			}
			if (loggedOn) {
				setProgressStatus(PRG_TRANSFER_JOBSET);
              	try {
              	    CimJobInvocation jobInv = new CimJobInvocation(this);
              	    jobInv.transferJobSet(jobSet);
              	    
              	} catch (CimException e) {
					throw e;
              	} finally {
            	    // The progress dialog is hidden whether the transfer succeeded or threw.
            	    setProgressStatus(PRG_HIDE);
              	}
			} else {
			    if (CimExtendedTrace.cvTrcLvl) {
			        cvTrace.diagnostic("user cancelled logon => not transferred", CN, MN);
			    }
			}
		} else {
		    if (CimExtendedTrace.cvTrcLvl) {
		        cvTrace.diagnostic("*** warning ***  no job set specified", CN, MN);
		    }
		}
		
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.externalCall("-void-", false, CN, MN);
		}
	}	

	/**
	 * Locks the resources of the job set again and prepares the job set for being transferred again.
	 * @param jobSet
	 * @param ui
	 * @throws CimException if the bind configuration is no longer the essential one
	 */
	private void prepareJobSetRetransfer(CimResJobSet jobSet, CimUIInterface ui) throws CimException {
	    
	    //take task lock again
	    lockUpdateResources(jobSet);
	    
	    boolean todo = CimJobSetDE.toDo;
	    // The Bind Configuration must still be the one the product home reports as essential for
	    // the requesting service; otherwise CIMW0136 is thrown and the job set is not prepared.
	    if (!isEssentialBindConfiguration()) {
			CimResService requestingService = (CimResService) getResource().getParent();
			String[] fillins = new String[] {
				requestingService.getCaption()
			};
			throw CimContext.createCimException("CIMW0136", fillins);
	    } else {
	        jobSet.prepareRetransfer();
	    }
	}
	

	/**
	 * Checks if it can be closed.
	 * @return CimMessage: null if it can be closed, otherwise the message why not.
	 */
	public CimMessage isCloseAllowed() {

        final String MN = "isCloseAllowed";
		CimMessage blockMsg = null;
	    CimResUser user = (CimResUser) CimContext.get("USER");
		// A task without an owner user ID counts as owned by the current user; the IDs are
		// compared ignoring case.
		boolean userIsTaskOwner = (getTaskOwnerUserId() == null || getTaskOwnerUserId().equalsIgnoreCase(user.getUserId()));

		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.diagnostic("userIsTaskOwner=" + userIsTaskOwner + ", ivCloseAllowed=" + ivCloseAllowed 
				+ ", ivUICloseAllowed=" + ivUICloseAllowed, 
				CN, MN);
		}
		  	
		// ivCloseAllowed blocks only the owner, while ivUICloseAllowed blocks everyone. When both
		// are false the message is CIMW0529.
		if ( (!ivCloseAllowed && userIsTaskOwner) || !ivUICloseAllowed)  { 
            CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
			String[] fillins = new String[] {
				uiCommon.getTaskCaption(ivType)
			};
			
			blockMsg = CimContext.getCimMessage( (!ivCloseAllowed ? "CIMW0529" : "CIMW0583"), fillins );
		} else {
			// Only when neither flag blocks does the base class decide.
			blockMsg = super.isCloseAllowed();
		}
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.information("returns = " + blockMsg, CN, MN);
		}
 		return blockMsg;
	}
	
	/** Set whether or the task is to be temporarily regarded as not closeable (personal history!!) */
	public void setCloseAllowedByUI(boolean allowed) {
		ivUICloseAllowed = allowed;
	}

	/**
	 * Notification about the job; a job end (type 3) refreshes the UI.
	 * @param type The type of notification.
	 * @param jobProperties Properties describing talked about job.
	 * @param cex CimException is null if the job ended successfully.
	 */
	public void jobNotification(int type, Properties jobProperties, CimException cex) {
		// The progress dialog is hidden for every notification type, not only at job end.
		setProgressStatus(PRG_HIDE); // remove progress bar dialog
    	
		switch (type) {
		case 3:
    		if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.information("Job END notification, Job " + jobProperties.getProperty("Service") + " 'stepEndNotification'", CN, "jobNotification");
			}
			// The job's locks are given back before anything is refreshed (the host program
			// releases them only after sending this notification); a job set keeps them.
			if (getHostTask() instanceof CimJob) {
				unlockResources();
			}
			try {
    			// refreshUI returns true when this object is not the running bind task of the
    			// configuration; only the running task runs checkSystemCommitted.
    			boolean isNotificationTask = refreshUI();
				if (!isNotificationTask) {
					checkSystemCommitted(cex);
	    		}
			} catch (CimException ce) {	
			    if (CimExtendedTrace.cvTrcLvl) {
			        cvTrace.diagnostic("***CimException*** unable to refresh", CN, "jobNotification");
			        cvTrace.traceException(ce);
			    }
		        // Refresh errors are shown, not rethrown, so stepExecuted is still set and the
		        // base class is still notified.
		        getCommonUI().displayException(ce);
			}
			setStepExecuted(true);
			break;
		}
		super.jobNotification(type, jobProperties, cex);	
	}

	/**
	 * Locks the services of all update contexts at once; for real updates also the requesting service.
	 * @param veUpdateContexts The service update contexts of cross extensions and supporters
	 * @param simulated Whether the update is simulated
	 * @param jobSet The job set to lock for, may be null
	 */
	    private void lockUpdateResources(Vector veUpdateContexts, boolean simulated, CimResJobSet jobSet) throws CimException {
               String MN = "lockUpdateResources";
	    	
			// The list is not deduplicated: two update contexts of one service add that service
			// twice. Only the requesting service is checked with contains.
			Vector reqServices = new Vector(10);
			if (null != veUpdateContexts) {
				for (int j = 0; j < veUpdateContexts.size(); j++) {
					CimUpdateContext updateContext = (CimUpdateContext) veUpdateContexts.elementAt(j);
					reqServices.addElement(updateContext.getService());
				}
			} else {
			    // no update contexts => lock only requesting service
			    CimResService service = (CimResService) getResource().getParent();
			    reqServices.addElement(service);
			}
			
			if (!simulated) {	// in case of real updates lock requesting service anyway
				CimResService requestingService = (CimResService) getResource().getParent();
				if (!reqServices.contains(requestingService)) {
					reqServices.addElement(requestingService);
				}
			}

            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.information("locked resources: " + reqServices 
                        + CimExtendedTrace.getIndentString() + "lock for job set? " + (jobSet == null ? "false" : "true"), CN, MN);
            }
		
			// Everything is locked in one call, for the job set too when one is given.
			CimTaskFactory.lockResourcesForTask(this, reqServices, null, jobSet);
		}
	
	/**
	 * Locks the resources referenced as locked resources by the jobs of the job set.
	 * @param jobSet The job set
	 */
	private void lockUpdateResources(CimResJobSet jobSet) throws CimException {
	    String MN = "lockUpdateResources";
	    
	    // Normalized DNs go into a set, so a resource named by several jobs is locked once as long
	    // as its normalized DNs are equal.
	    Set lockDNs = new HashSet();
        CimDirectoryElement [] jobDEs = jobSet.getJobDEs();
	    for (int i = 0; i < jobDEs.length; i++) {
	        CimDirectoryElement jobDE = jobDEs[i];
    		String[] lockedResDNs = jobDE.getMultiValueAttribute("ibm-msysLockedResourcePtr");
    		for (int k = 0; k < lockedResDNs.length; k++) {
    		    lockDNs.add(CimUtil.normalizeDN(lockedResDNs[k]));
    		}
    	}

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information("locked resources: " + lockDNs 
                    + CimExtendedTrace.getIndentString() + "lock for job set? true", CN, MN);
        }
 
    	CimTaskFactory.lockResourcesForTask(this, new Vector (lockDNs), null, jobSet);
	}
	
	/**
	 * Creates a copy of the resource (Bind Configuration) with timestamp. This resource can be edited for example, 
	 * for creating Prepare bind requests, while the original Bind Configuration serves as the base information.
	 * @return true, if the original bind configuration was already locked by this task.
	 * @throw CimException
	 */
	public boolean setupPrepare() throws CimException {
    	String MN = "setupPrepare";

		ivCloseAllowed = false;
		CimResBindConfiguration orgBC = getBindConfiguration();
	    String orgBCDN = orgBC.getDN();
	    String copiedBCDN = generateCopiedBCDN(orgBC);
		// If the original Bind Configuration's DN is already among this task's locked DNs, or the
		// locked DNs cannot be read, nothing is copied and true is returned.
		boolean locked = false;
		try {
			Vector lockedDNs = getLockedDNs();
			for (int i = 0; i < lockedDNs.size(); i++) {
				String dn  = (String) lockedDNs.elementAt(i);
				if (CimUtil.equalsDN(dn, orgBCDN)) {
					locked = true;
					break;
				}
			}
		} catch (CimException ce) {
			locked = true;
		}
		
		if (locked) {
			if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.diagnostic("*** Warning***  This task object already locked some resources! Probably another thread is starting an Update Center right now.", CN, MN);
			}
		} else {
		  try {
			Vector veLockRes = new Vector(2);
			// Hold orginal bind configuration and produce copy
			veLockRes.addElement(orgBCDN);
			veLockRes.addElement(copiedBCDN);
		
			// The original and the copy DN are both locked while copying. The finally block
			// releases them whether or not the copy succeeded.
			lockResources(veLockRes);
			CimResBindConfiguration bc = getCopiedBindConfiguration(copiedBCDN);
			setBindConfiguration(bc);
			// If for testing reasons runs on localhost we fake requests
			CimResImage targetImage = bc.getImage();
			CimResSystem sys = targetImage.getSystem();
			String hostName = sys.getAttribute("hostName");
			// The host name is compared ignoring case; only a system whose hostName is localhost
			// gets fake requests.
			if (null != hostName && hostName.toLowerCase().equals("localhost")) {
		  		fakeBindRequests(bc, targetImage.isSysplexImage());
			}
		   	refreshUI();
		   	  	
		  } catch (CimException cimEx) {
			throw cimEx;
		  } catch (RuntimeException re) {
		  		// Runtime exceptions are wrapped, so callers only see CimException.
		  		CimException ce = CimContext.createCimException(re);
		  		throw ce;
		  } finally {
			unlockResources();
			ivCloseAllowed = true;
		  }
		} 
		
		return locked;
	}

	private void checkSysplexScope(int function, CimResBindConfiguration bc, Vector veAuthUpdateContexts, 
			                       CimResSysplex sysplex, CimResImage image) throws CimException {
	
    	boolean scpOK = false;
		boolean containsScp = false;
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.information("function=" + function + " bc=" + bc 
				+ " sysplex=" + sysplex + " image=" + image, CN, "checkSysplexScope");
		}
		// Sysplex images and services without SYSPLEX scope need no check; only a system image of
		// a sysplex-scope service goes on.
		if (image.isSysplexImage()) {
			if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.information("is sysplex scope image BC=" + bc, CN, "checkSysplexScope");
			}
			return;  // Request is issued for sysplex image - nothing to do here
		} 
		
		CimResConfiguration cfg = (CimResConfiguration) getResource();
		CimResService service = (CimResService) cfg.getParent();
		if (!service.isOfScope("SYSPLEX")) {
			if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.information("service=" + service + " does not support sysplex scope", CN, "checkSysplexScope");
			}
			return;
		}
		
		// check only required for prepare and commit on system scope service
		switch (function) {
		case 2:
		case 16:
			// Function 16 on home status 5 is let through before the sysplex image is looked at.
			if (16 == function && 5 == bc.getHomeStatus()) {
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.information("function=" + function + " on unbound bc=" + bc + " is OK", CN, "checkSysplexScope");
				}
				return;  // for unbound configuration commit is OK
			} else {
				containsScp = true;
			}
			
			CimResImage spxImage = sysplex.getSysplexImage();
			// Only Bind Configurations of the sysplex image with type 2 and home status 4 count.
			Vector veBCs = spxImage.getBindConfigurationsOfType(
								2, 
								new int [] { 4 });
			for (int i = 0; i < veBCs.size(); i++) {
				CimResBindConfiguration spxBC = (CimResBindConfiguration) veBCs.elementAt(i);
				CimResConfiguration spxCfg = spxBC.locateCOPIEDConfiguration();
				if (null != spxCfg) { // this BC is used for this sysplex scope service
					CimResService spxService = (CimResService) spxCfg.getParent();
					// The first sysplex Bind Configuration whose copied configuration belongs to a
					// service of the same name decides. The break ends the search even if that one
					// is not committed.
					if (spxService.getName().equals(service.getName())) {
					    if (16 == function) { // must be committed for sysplex image
    						int commitStatus = spxBC.getCommitRequestStatus();
    						// For function 16 that Bind Configuration's commit request status must
    						// be 24; for function 2 its existence is enough.
    						if (24 == commitStatus) {
    							scpOK = true;
    							if (CimExtendedTrace.cvTrcLvl) {
    							    cvTrace.information("Sysplex-scope-service is committed with sysplex image BC=" + spxBC, CN, "checkSysplexScope");
    							}
    						} else {
    						    if (CimExtendedTrace.cvTrcLvl) {
    						        cvTrace.diagnostic("Sysplex-scope-service is not committed with sysplex image BC=" + spxBC, CN, "checkSysplexScope");
    						    }
    						}
					    } else {  // but not required for prepare
					        if (CimExtendedTrace.cvTrcLvl) {
					            cvTrace.information("Sysplex-scope-service is updated with sysplex-BC=" + spxBC, CN, "checkSysplexScope");
					        }
					        scpOK = true;
					    }
						
						break;
					}
				}
			}
					
			break;
			
		default:
			scpOK = true;
			if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.information("Sysplex-scope-service(OK) not prepare, or commit", CN, "checkSysplexScope");
			}
		}
		
		// containsScp is set only for functions 2 and 16, so the default branch never throws.
		if (containsScp && !scpOK) {
		    if (CimExtendedTrace.cvTrcLvl) {
		        cvTrace.diagnostic("!! function=" + function + " Sysplex-scope-service is tried to be prepared/committed with non sysplex-scope BC=" + bc 
						+ " before sysplex-scope is updated/committed", 
						CN, "checkSysplexScope");
		    }
		   CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
			String[] fillins = new String[] {
				image.getSystemName(),
				uiCommon.getDisplayServiceName(service, "SYSTEM"),
				uiCommon.getDisplayServiceName(service, "SYSPLEX"),
				CimTasks.getBindFunctionAsNlsString(function)
			};

			
			// CIMW0104 is used for function 16 and CIMW0099 otherwise.
			throw CimContext.createCimException((16 != function) ? "CIMW0099" : "CIMW0104", fillins);
		}
	}
	
	/**
	 * For a service of system and sysplex scope, committed for the sysplex, checks whether it is also committed
	 * on any system of the sysplex. If not, a warning is displayed.
	 * @param cex
	 * @throws CimException
	 */
	private void checkSystemCommitted(CimException cex) throws CimException {
		// The check runs only after a successful job (cex null) of function 16 on SYSPLEX scope.
		// The service must support both scopes, and its Bind Configuration must have home status 4
		// and commit request status 24. Every other case returns silently.
		if (null != cex) {
			return;
		}
		if (16 != getBindFunction()) {
			return;
		}
		if (!getScope().equals("SYSPLEX")) {
			return;
		}

		CimResConfiguration cfg = (CimResConfiguration) getResource();
		CimResService reqService = (CimResService) cfg.getParent();
		if (!(reqService.isOfScope("SYSPLEX") && reqService.isOfScope("SYSTEM"))) {
			return;
		}
		
		CimResBindConfiguration bc = getBindConfiguration();
		// check that the currently executed task has finished COMMIT on sysplex scope
		if ( 4 != bc.getHomeStatus()) {
			return;
		} 
		if (24 != bc.getCommitRequestStatus()) {
			return;
		}
		
		CimResSysplex sysplex = cfg.getSysplex();
		Vector veSystems = sysplex.getContainedOfClass("ibm-msysSystem");
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.information("service=" + reqService + " is committed for Sysplex=" + sysplex, CN, "checkSystemCommitted");
		}
    	
		boolean systemCommitted = false;
		// The labelled break leaves both loops at the first match. A match is a system whose
		// active image has a type-2, home-status-4 Bind Configuration with a configuration of the
		// service and commit status 24. Systems without an active image are skipped.
		l1:
		for (int i = 0; i < veSystems.size(); i++) {
			CimResSystem sys = (CimResSystem) veSystems.elementAt(i);
    		CimResImage image = sys.getActiveImage();
    		if (null != image) {
    			
    			Vector veBCs = image.getBindConfigurationsOfType(
    									2, 
    									new int [] { 4 });
    			for (int j = 0; j < veBCs.size(); j++) {
    			  CimResBindConfiguration aBC = (CimResBindConfiguration) veBCs.elementAt(j);
		          CimResConfiguration aCfg = aBC.locateConfiguration(reqService);
		          if (null != aCfg) {
		          	if (24 == aBC.getCommitRequestStatus()) {
		          	  systemCommitted = true;
		          	  if (CimExtendedTrace.cvTrcLvl) {
			              cvTrace.information("BC=" + aBC + " service=" + reqService 
				              + " is committed for System=" + sys + " image=" + image, CN, "checkSystemCommitted");
		          	  }		          	  
            			break l1;    // committed on one system is enough
   		          }
			    }
    			}
    		}
		}
		
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.information("service=" + reqService 
				+ " " + (systemCommitted ? "committed" : "not committed") 
				+ " for any system", 
				CN, "checkSystemCommitted");
		}	
		if (!systemCommitted) {
			// Only a warning is shown; nothing is thrown. The execution UI is preferred, and the
			// common UI is used when no dialog is open.
			CimUIInterface ui = getExecUI();
			if (null == ui) {
				ui = getCommonUI();
			}
			String[] fillins = new String[] {
					sysplex.toString(),
					reqService.getCaption("SYSTEM")
				};
			ui.displayMessage(
					        CimContext.getCimMessage("CIMW0632", fillins),
					        2,
					        4);
		}
	}
	
	/**
	 * Gets the Cfgs for which the requests for the bind are put out: for functions 13 and 14 the persistent configuration
	 * of the requesting service, otherwise the copied configuration of the Bind Configuration.
	 * @param function The function of the binding.
	 * @param bc The Bind Configuration to be used.
	 * @return The Cfgs.
	 */
	private Vector getConfigurations(int function, CimResBindConfiguration bc) throws CimException {
		// Always returns a one-element vector. For functions 13 and 14 it holds
		// service.getConfiguration(image, 4); otherwise it holds the copied configuration of the
		// Bind Configuration, which may be null.
		Vector veCfgs = new Vector(1);
		CimResource cfg = getResource();
		if (13 == function || 14 == function) {
			CimResService service = (CimResService) cfg.getParent();
			cfg = service.getConfiguration(bc.getImageName(), 4);
		} else {
			cfg = bc.locateCOPIEDConfiguration();
		}
		
		veCfgs.addElement(cfg);
		
		return veCfgs;
	}

	/**
	 * Sets the progress by setting the status of the progress bar.
	 * @param statusId The ID of the status, like {@link #PRG_PREPARE PRG_PREPARE}.
	 */
	void setProgressStatus(int statusId) {
		CimUIExecution ui = getExecUI();
		if (null != ui) {
		  ui.setStatus(statusId);
		}
	}

    /**
	 * Refreshes the view under (or even the details of) the Image.
	 * @return true, if this task is not the running bind task of the configuration (notification task).
	 */
	private boolean refreshUI() throws CimException {
		boolean notificationTask = false;
		CimUICommon ui = getCommonUI();
		
		CimResBindConfiguration bc = getBindConfiguration();
		CimResImage image = null;
		// Without a Bind Configuration the image set as resource2 is used; with neither, nothing
		// is refreshed.
		if (null != bc) {
			image = bc.getImage();
		} else {
			image = (CimResImage) getResource2();
		}
		if( null != image ) {
    		boolean isTemplate = false;
    		CimResConfiguration cfg = (CimResConfiguration) getResource();
    		CimResource refreshResource = null;

    		CimResService service = (CimResService)cfg.getParent();
    		CimResConfiguration pc = service.getConfiguration(image.getName(), 4);
    		// A service with an instances type other than 1 is refreshed through its template's
    		// tree; otherwise only the item of its persistent configuration is refreshed.
    		if (1 != service.getInstancesType()) {
    			refreshResource = service.getTemplate();
    			isTemplate = true;
    		} else {
    			refreshResource = pc;
    		}
			image.refreshFromDirectory(); // needed for refresh of UI
			if (null != bc) {
				bc.refreshFromDirectory();	  // needed for refresh of details
			}
    		cfg.refreshFromDirectory();	  // needed for refresh of details
    		if (isTemplate) {
    			if (CimExtendedTrace.cvTrcLvl) {
			        cvTrace.information("call ui.refreshResTree() image=" + image, CN, "refreshUI");
                }
			    ui.refreshResTree(refreshResource, image);
    			if (CimExtendedTrace.cvTrcLvl) {
    			    cvTrace.information("...called ui.refreshResTree() image=" + image, CN, "refreshUI");
    			}
		    } else {
		        if (CimExtendedTrace.cvTrcLvl) { 
    			    cvTrace.information("call ui.refreshResItem() image=" + image 
					+ " cfg=" + cfg, 
					CN, "refreshUI");
                }
			    ui.refreshResItem(refreshResource, image);
    			if (CimExtendedTrace.cvTrcLvl) {
    			    cvTrace.information("...called ui.refreshResItem() image=" + image 
					+ " cfg=" + cfg, 
					CN, "refreshUI");
    			}
		    }
			
			//If refresh is called by other task - we should refresh the exec UI as well
			CimTaskBind otherTask = (CimTaskBind) cfg.locateRunningTask("tBind");	
            notificationTask = isNotificationTask();  
			if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.diagnostic("is Notification task?=" + notificationTask, CN, "refreshUI");
			} 			
		    // When called for another task, the running bind task's dialog is refreshed as well.
		    if (null != otherTask && notificationTask) { 
            	CimUIExecution execUI = otherTask.getExecUI();
            	if (CimExtendedTrace.cvTrcLvl) {
            	    cvTrace.information("other task's ui?=" + execUI, CN, "refreshUI");
            	}
    			if (null != execUI) {
    				if (CimExtendedTrace.cvTrcLvl) {
    				    cvTrace.information("refresh other task's ui=" + execUI 
						+ " for service=" + service, 
						CN, "refreshUI");
    				}
        		    execUI.refreshDialog();
    			}
        	}
		    
		} else {
		  if (CimExtendedTrace.cvTrcLvl) {
		      cvTrace.diagnostic("***warning*** image=null - no refresh", CN, "refreshUI");
		  }
		}
		return notificationTask;
	}

    private boolean isNotificationTask() {
        final String MN = "isNotificationTask";
    	CimResConfiguration cfg = (CimResConfiguration) getResource();
		CimTaskBind otherTask = (CimTaskBind) cfg.locateRunningTask("tBind");
        // if no other bind task active or other bind task differs from this task then refreshUI is called by notification task
	    boolean notificationTask = (  otherTask == null || otherTask != this ) ? true : false;
	    
	    if (CimExtendedTrace.cvTrcLvl) {
	        cvTrace.diagnostic("is Notification task?=" + notificationTask, CN, MN);
	    } 
	    return notificationTask; 
    }
	
    /**
     * @see com.ibm.cim.notification.CimLdapChangedNotificationListener#ldapChangedNotification(int, java.lang.String, javax.naming.directory.Attributes)
     */
    public void ldapChangedNotification(int changeType, String resourceDN, Attributes attrs) {
        final String MN = "ldapChangedNotification";
        
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall("Received LDAP changed notification, type: " + changeType + ", resourceDN: " + resourceDN, true, CN, MN);
        }
        
        try { 
            // Only the running bind task of the configuration with an open dialog reacts. It
            // reacts only to job sets of its own image whose base task type equals this task's
            // type.
            if (!isNotificationTask()) { 
            
            CimUIExecution execUI = getExecUI();
            if (execUI != null) {
                
                // The object class is taken from the leftmost RDN of the DN.
                String rdn = new CimDN(resourceDN).getRDN(0);
                String type = CimResourceFactory.getClassNameFromRDN(rdn);
                
                if (type.equals("ibm-msysJobSet")) {
                    
                    if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.information("It is a job set changed notification", CN, MN);
                    }
                    
                    CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
                    CimResJobSet jobSet = (CimResJobSet) setup.getContainedWithDN(resourceDN, "ibm-msysJobSet", true);
                    if (jobSet != null) {
                        CimResConfiguration cfg = (CimResConfiguration) getResource();
                        CimResImage taskImg = cfg.getImage();
                        CimResImage jobSetImg = jobSet.getImage();
                        
                        if (taskImg.equals(jobSetImg)) { // job set of same image changed
                            
                            if (CimExtendedTrace.cvTrcLvl) {
                                cvTrace.information("Job set is for same image: " + taskImg, CN, MN);
                            }
                            
                            String jobSetTaskType = jobSet.getTaskType();
                            
                            if (jobSetTaskType != null && getType().equals(CimTasks.getBaseTaskType(jobSetTaskType))) {
                                
                                if (CimExtendedTrace.cvTrcLvl) {
                                    cvTrace.information("Job set has same (base) task type: " + getType(), CN, MN);
                                }
                                
                                if (CimExtendedTrace.cvTrcLvl) {
                                    cvTrace.diagnostic("Job set affects open UI! -> Refresh UI", CN, MN);
                                }
                                
                                execUI.refreshDialog();
                            }
                        }
                    }
                }
            }
            }
        } catch (CimException ce) { 
            // in case of an exception, just ignore it, 
            // it is just to enhance the UI experience
        }
        
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall("-void-", false, CN, MN);
        }
    }


    /**
	 * Ends the execution and unregisters the task from the notification server.
	 */
	public void endExecution() {
	  
	  // This is the counterpart of the registration in the constructor; without it the ended task
	  // would stay registered and keep receiving notifications.
	  CimNotificationServer notificationServer = (CimNotificationServer)CimContext.get("NOTIFY_SERVER");
	  if (notificationServer != null) {
		notificationServer.removeListener(this);	
	  } 

	  super.endExecution();
	}

	/**
	 * Gets all mandatory services from the directory.
	 */
	public static Vector getMandatoryServices() throws CimException {
		CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
		return CimDAUtil.getMandatoryServices(dirAccess);
	}

	/**
	 * @return the Bind Configuration which can be null, if was not specified at Execution start.
	 */
	public CimResBindConfiguration getBindConfiguration() {
		return ivBindConfiguration;
	}

	/**
	 * @param bc The new Bind Configuration.
	 */
	public CimResBindConfiguration setBindConfiguration(CimResBindConfiguration bc) {
	    // Any change of Bind Configuration resets stepExecuted, so a step already done on the
	    // previous Bind Configuration is not counted for the new one.
	    setStepExecuted(false);
	    CimResImage img = null;
	    if (null != bc) {
	      img = bc.getImage();
	      // If the Bind Configuration has no image, resource2 is used to derive the scope.
	      if (null == img) {
	         img = (CimResImage)getResource2();
	      } 
	    }

	    // With no image at all, a null bc included, the previous scope is kept.
	    if (null != img) {
	        ivScope = (img.isSysplexImage() ? "SYSPLEX" : "SYSTEM");
		}
	    if (null == ivScope) {
	      ivScope = "SYSTEM";
	    }
		ivBindConfiguration = bc;
		return bc;
	}

	/**
	 * Sets the Bind Configuration and Bind function based on the Bind Configuration and function - this may be the parameters
	 * or, if a job is already transferred or running, the ones already kept by this task.
	 */
	public void setupBindConfigurationAndFunction(CimResBindConfiguration bc, int function)  throws CimException {
	    if (CimExtendedTrace.cvTrcLvl) {
	        cvTrace.information("on entry bc=" + bc + " function=" + function, CN, "setupBindConfigurationAndFunction");
	    }	    
		// While a job is transferred or running, the Bind Configuration and function already held
		// take precedence over the parameters.
		if (isJobTransferredOrRunning() ) {
		    if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.information("set by running task: bc=" + getBindConfiguration()  
					    + " function=" + getBindFunction() 
						+ " requesting service=" + getResource().getParent(), 
						CN, "setupBindConfigurationAndFunction");
			}
		} else {
	    	setBindConfiguration(bc);
	    	setBindFunction(function);

		    switch (function) {
		    case 13:
		    case 14:
		    	// no change
		    	break;
		    default: 
		        // The switch to function 2 takes the first type-1 Bind Configuration of the image;
		        // firstElement throws NoSuchElementException if the product home has none.
		        if (canNewUpdateOnly(bc) || SETUP_FOR_UPDATE == function) { 
			        // function and bind configuration are switched to the first bind configuration of type 1 of the image
			        function = 2;
			        CimResProductHome ph = (CimResProductHome)bc.getParent();
			        Vector veBCs = ph.getBindConfigurationsOfType(bc.getImageName(), 1);
			        bc = (CimResBindConfiguration)veBCs.firstElement();
    	        	setBindConfiguration(bc);
			    	setBindFunction(function);
		        }
		    }
		    if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.information("set w/o running task: bc=" + bc 
								+ " function=" + function, CN, "setupBindConfigurationAndFunction");
		    }
	    
		}	
	}

	/**
	 * Gets selected Bind Configurations by type, image, home status.
	 * @param ph The product home
	 * @param imageName The name of the image
	 * @param configType The config type
	 * @param homeStati The home stati sought
	 * @return A Vector of BCs, of none matches an empty Vector.
	 */
	Vector getBindConfigurations(CimResProductHome ph, String imageName, int configType, int[] homeStati) {
	  Vector veBCsOfType = ph.getBindConfigurationsOfType(imageName, configType);
	  // If no Bind Configuration of the type exists, the vector from the product home is returned
	  // as it came, null included.
	  if (null != veBCsOfType && 0 != veBCsOfType.size()) {
	    Vector veBCsOfStatus = new Vector(veBCsOfType.size());
	    CimResBindConfiguration bc = null;

		for (int i = 0; i < veBCsOfType.size(); i++) {
	      bc = (CimResBindConfiguration) veBCsOfType.elementAt(i);
		  // A Bind Configuration is added once per matching entry, so a status listed twice in
		  // homeStati adds it twice.
		  for (int j = 0; j < homeStati.length; j++) {
	          if (bc.getHomeStatus() == homeStati[j]) {
		        veBCsOfStatus.addElement(bc);		  	
		      }
		  }
		}
		
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.information("PH=" + ph 
							+ " image name=" + imageName 
							+ " config type=" + configType 
							+ " BCs=" + veBCsOfStatus,
							CN, "getBindConfigurations");
		}	
		
		return veBCsOfStatus;	
	  } else {
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.diagnostic(" no BCs found for image=" + imageName, CN, "getBindConfigurations");
		}
		return veBCsOfType; 
	  }
	}

	/**
	 * Removes a BindConfiguration and the bind requests of its configurations in the directory.
	 * @param deleteBC The BindConfiguration to be deleted
	 */
	private static void deleteBindConfiguration(CimResBindConfiguration deleteBC) throws CimException {
	    // Bind requests are found by a name filter built from the Bind Configuration's RDN and
	    // searched under each service that owns one of its configurations. They are removed before
	    // the Bind Configuration itself.
	    String deleteBRNameFilter = CimResBindConfiguration.getBRFilter(deleteBC.getRDN());
		CimResConfiguration cfg = null;
		NamingEnumeration brs = null;
		SearchResult brSR = null;
		CimDirectoryAccess dirAccess = (CimDirectoryAccess) CimContext.get("DIRECTORY");
		Vector veCfgs = deleteBC.getConfigurations();

		try {
			for (int i = 0; i < veCfgs.size(); i++) {
		  		cfg = (CimResConfiguration) veCfgs.elementAt(i);
		  		String serviceDN = cfg.getParent().getDN();
          		brs = dirAccess.search(serviceDN, deleteBRNameFilter, 1);
          		while(null != brs && brs.hasMore()) {
            		brSR = (SearchResult) brs.next();
            		String brDN = brSR.getName() + "," + serviceDN;
            		// Existence is checked again before removal because an entry returned by the
            		// search may already be gone.
            		if (dirAccess.exists(brDN)) {
              			dirAccess.removeObject(brDN, 2);
		  			}
		  		}
			}
			deleteBC.remove();
		} catch (CimException ce) {
		  if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.diagnostic("***CimException*** unable to delete bc=" + deleteBC, CN, "deleteBindConfiguration");
		    cvTrace.traceException(ce);
		  }	
		  throw ce;
		} catch (NamingException ne) {
		  CimException ce = CimContext.createCimException(ne);
		  if (CimExtendedTrace.cvTrcLvl) {
		      cvTrace.traceException(ne);
		  }
		  throw ce;
		}
	  }


	
	/**
	 * Disposes old Bind Configurations of the requesting service which have the home stati assigned to the function.
	 * @return false, if no home stati are assigned to the function.
	 */
	boolean disposeBindConfigurations(int function, CimResBindConfiguration bc) throws CimException {
		// A table row starts with the function itself. Example: function 16 gives {16, 4, 12, 9},
		// so home stati 4, 12 and 9 are each handled separately. A function without a row returns
		// false and nothing is disposed.
		int[] homeStati = getStatiForFunction(function);
		String imageName = bc.getImageName();
		CimResProductHome ph = (CimResProductHome)bc.getParent();
		if (null == homeStati) {
			return false;
		}

		for (int i = 1; i < homeStati.length; i++) {  // index 0 holds the function itself
		    Vector veBCs = getBindConfigurations(ph, imageName, 2, new int [] {homeStati[i]} );
		    // only BCs containing a configuration of the requesting service are disposed
		    for(int j = 0; j < veBCs.size(); j++) {
		    	// Removing an element shifts the next one into index j, hence j-- before the loop
		    	// increments.
		    	CimResBindConfiguration aBC = (CimResBindConfiguration) veBCs.elementAt(j);
		    	CimResConfiguration cfg = aBC.locateConfiguration((CimResService)getResource().getParent());
		    	if (null == cfg) {
		    		veBCs.removeElementAt(j);
		    		j--;
		    	}
		    }
		    
		    if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.information("candidates for disposal BCs=" + veBCs, CN, "disposeBindConfigurations");
		    }	
		    // For each home status at most one Bind Configuration is kept.
		    disposeOldBCs(1, veBCs);
		}

		return true;
	}

	/**
	 * Dispose Bind Configuration, if more Bind Configurations than minimum numbers to be kept exist.
	 * @param ifMoreThan If there are more than this number of BCs, they get deleted.
	 * @param veBCs The vector of BCs.
	 */
	private void disposeOldBCs(int ifMoreThan, Vector veBCs) throws CimException {
		if (null == veBCs) {
			return;
		}
		int size = veBCs.size();
		// Disposal starts only when there are more than ifMoreThan entries. Example: with 3 Bind
		// Configurations and ifMoreThan 1, the two at the front after sorting are removed and the
		// last one stays.
		if (ifMoreThan < size) {
			setProgressStatus(PRG_DISPOSE_BCS);
			// side effect: sort for removal
			CimResBindConfiguration.sortByNameTimestamp(veBCs, 0, veBCs.size() - 1);

			// The caller's vector is sorted and shrunk in place.
			CimResBindConfiguration bc;
			// leave the latest
			while (ifMoreThan < veBCs.size()) { // remove the first elements
				// A Bind Configuration is deleted in the directory only if the requesting service
				// has a config version pointer to it. Either way it leaves the vector, so the loop
				// always ends.
				bc = (CimResBindConfiguration) veBCs.firstElement();
				// only remove if the service has a config version pointer to this BC
				String cfgDN = bc.getRDN() + "," + getResource().getParent().getDN();
				if ( null != bc.locateConfigVersionPtr(cfgDN) ) {
					deleteBindConfiguration(bc);
				}
				veBCs.removeElementAt(0);
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.diagnostic("dispose BC=" + bc, CN, "disposeOldBCs");
				}
			}
		}
	}

	/**
	 * Generates a nameTimestamp for a new Bind Configuration resource as Copy of the inpout Bind Configuration
	 * and generates its DN based on the Product Home covering its Base Image.
	 * @param fromBC The Bind Configuration which gets copied and gets the DN of its Product Home for the copied BC.
	 * @return the DN of the copied Bind Configuration.
	 */
	private String generateCopiedBCDN(CimResBindConfiguration fromBC) {
    
		// The copy becomes a sibling under the same product home. Example: a Bind Configuration
		// named N under product home DN P gets "ibm-msysConfigurationId=" + makeNameTimestamp(N,
		// now) + "," + P.
		String timestamp = CimUtil.getLdapDateTime();
    	
		// Create new DN ibm-msysConfigurationId=nametimestamp,ibm-msysProductHome=xxxx,...
		String toBCDN = "ibm-msysConfigurationId=" 
							+ CimConfigType.makeNameTimestamp(fromBC.getName(), timestamp)
							+ ","
							+ fromBC.getParent().getDN();

		return toBCDN;
	}

	/**
	 * For function 2 on a Bind Configuration of type 1 the Bind Configuration is copied, otherwise the current one is returned.
	 * @param copiedBCDN The DN of the new Bind Configuration in case a copy is created
	 * @return The Bind Configuration which is to be used for generating bind requests.
	 * @throws CimException
	 */
	private CimResBindConfiguration getCopiedBindConfiguration(String copiedBCDN)  throws CimException  { 
		CimResBindConfiguration bc = getBindConfiguration();
		// Only function 2 on a type-1 Bind Configuration is copied; every other combination works
		// on the Bind Configuration as it is.
		if ( (2 == getBindFunction()) && (1 == bc.getConfigType()) ) {
			CimResBindConfiguration copiedBC = copyBindConfiguration(bc, copiedBCDN);
			if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.information("for function=" + getBindFunction() 
							+ " copied BC=" + bc 
					        + " to BC=" + copiedBC, 
						CN, "getCopiedBindConfiguration");
			}
			bc = copiedBC;
		}
		
	  	return bc;
	}

	/**
	 * Copies the Bind Configuration and the configuration of the requesting service in the directory
	 * and generates the bind requests for the copy. On failure the copy is rolled back.
	 * @param fromBC The Bind Configuration to copy
	 * @param toBCDN The DN of the copy
	 * @return The copied Bind Configuration
	 */
	private CimResBindConfiguration copyBindConfiguration(CimResBindConfiguration fromBC, String toBCDN) throws CimException {
		setProgressStatus(PRG_COPY_BC);
		CimDN toBCDNObj = new CimDN(toBCDN, false);
		String toBCName = toBCDNObj.getValue("ibm-msysConfigurationId");
		CimDirectoryAccess dirAccess = (CimDirectoryAccess) CimContext.get("DIRECTORY");
		CimResBindConfiguration toBC = null;
		String toBCRDN = null;
		String fromBCDN = getBindConfiguration().getDN();
		CimDirectoryElement de = null;
		boolean removeCfgs = false;
		try {
			System.currentTimeMillis();
			Attributes attrs = dirAccess.getAllAttributes(fromBCDN);
			// The naming attribute is replaced by the new ID so the copied entry's attribute
			// agrees with its new RDN.
			attrs.remove("ibm-msysConfigurationId");
			attrs.put("ibm-msysConfigurationId", toBCName);
			dirAccess.copyTree(fromBCDN, toBCDN, true, attrs);
			toBCRDN = toBCDNObj.getRDN(0);
			de = new CimDirectoryElement(toBCDN, dirAccess);
			de.setName(toBCRDN);
			toBC = (CimResBindConfiguration) CimResourceFactory.createResource(de, fromBC.getParent());
			// If no resource can be built from the copied entry, the entry is removed from the
			// directory before CIMW0022 is thrown.
			if (null == toBC) {
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.diagnostic("***error*** unable create BC from" + de, CN, "copyBindConfiguration");
				}
				if (dirAccess.exists(toBCDN)) {
					dirAccess.removeObject(toBCDN, 2);
					if (CimExtendedTrace.cvTrcLvl) {
					    cvTrace.diagnostic("***error*** rolled back BC-DN=" + toBCDN, CN, "copyBindConfiguration");
					}
				}
				String[] fillins = new String[] {
					"CimTaskBind.copyBindConfiguration()",
					" unable to create BC from DN=" + toBCDN
				};
				throw CimContext.createCimException("CIMW0022", fillins);
			}
			toBC.sendLdapChangedNotification(1);
			if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.information("copied from BC=" + fromBC + " to BC=" + toBC + " successfully", CN, "copyBindConfiguration");
			}

			setProgressStatus(PRG_COPY_CFGS);
			CimResService service = (CimResService) getResource().getParent();
			CimResConfiguration toCfg = copyConfiguration(fromBC, toBC, service);
			// This is set only after copyConfiguration succeeded, so the rollback removes
			// configurations only when the copy created some.
			removeCfgs = true;
			// A service that supports INSTANTIATE without UPDATE skips the PRG_GEN_BRS status but
			// still goes through generateBindRequests.
			boolean instantiateOnly = service.supportsType("INSTANTIATE") && !service.supportsType("UPDATE");
			if (!instantiateOnly) {
				setProgressStatus(PRG_GEN_BRS);
			}
			generateBindRequests(toBC, toCfg);
			// test hook: allows adding bind requests manually before continuing
			if (null != System.getProperty("msys.test.insertbindrequests")) {
				CimUITools.displayMessage(null, 
					"You may now add bind-requests with configurationId:\r\n\r\n       " + toBC 
					+ "\r\n\r\nin LDAP.\r\nWhen done, click OK to continue.", 1, 4);
			}
			if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.information("generated bind requests for BC=" + toBC + " successfully", CN, "copyBindConfiguration");
			}
			CimResConfiguration originalCfg = service.getConfiguration(toBC.getImageName(), 1);
			// Status bit 32 is cleared on the original type-1 configuration and on the copy, and
			// only after the requests were generated without error.
			originalCfg.removeConfigStatusBits(32);
			toCfg.removeConfigStatusBits(32);
			return toBC;
		} catch (CimException ce) {
			if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.diagnostic("***exception*** copy failed", CN, "copyBindConfiguration");
			    cvTrace.traceException(ce);
			}
			try {	// roll back
				if (null != toBC) {
					toBC.remove(removeCfgs);
					if (CimExtendedTrace.cvTrcLvl) {
					    cvTrace.diagnostic("roll-back removed resource from toBC=" + toBC, CN, "copyBindConfiguration");
					}
				} else if (dirAccess.exists(toBCDN)) {
					dirAccess.removeObject(toBCDN, 2);
					if (CimExtendedTrace.cvTrcLvl) {
					    cvTrace.diagnostic("roll-back removed from LDAP toBCDN=\n" + toBCDN, CN, "copyBindConfiguration");
					}
				}
			} catch (Exception ex) {
				// Rollback errors are only traced, so the caller still sees the original
				// exception.
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.diagnostic("***Exception*** unable to delete the LDAP tree " + toBCDN, CN, "copyBindConfiguration");
				    cvTrace.traceException(ex);
				}
			}
			setProgressStatus(PRG_HIDE);
			throw ce;
		} catch (NamingException ne) {
			CimException ce = CimContext.createCimException(ne);
			if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.traceException(ne);
			}
			setProgressStatus(PRG_HIDE);
			throw ce;
		}
	}

	/**
	 * Copies the original configuration of the requesting service for the copied Bind Configuration
	 * and lets the copied Bind Configuration point to it. On failure the copy is rolled back.
	 * @param fromBC The original Bind Configuration
	 * @param toBC The copied Bind Configuration
	 * @param requestingService The requesting service
	 * @return The copied configuration
	 */
	private CimResConfiguration copyConfiguration(CimResBindConfiguration fromBC, CimResBindConfiguration toBC, 
			CimResService requestingService) throws CimException {
		CimResConfiguration orgCfg = null;
		if (null != requestingService) {
			orgCfg = requestingService.getConfiguration(fromBC.getImageName(), 1);
		}
		if (null != requestingService && null != orgCfg) {
			CimResConfiguration toCfg = null;
			CimDirectoryElement de = null;
			String fromCfgDN = null;
			String toCfgDN = null;
			String toBCRDN = toBC.getRDN();
			CimDirectoryAccess dirAccess = (CimDirectoryAccess) CimContext.get("DIRECTORY");
			try {
				fromCfgDN = orgCfg.getDN();
				// The copied configuration takes the Bind Configuration's RDN under the original
				// configuration's service. Example: RDN "ibm-msysConfigurationId=X" and service DN
				// S give "ibm-msysConfigurationId=X,S", so the Bind Configuration and its
				// configuration share one ID.
				toCfgDN = toBCRDN + "," + orgCfg.getParent().getDN();
				Attributes attrs = dirAccess.getAllAttributes(fromCfgDN);
				attrs.remove("ibm-msysConfigurationId");
				CimDN toCfgDNObj = new CimDN(toCfgDN, false);
				String toCfgName = toCfgDNObj.getValue("ibm-msysConfigurationId");
				attrs.put("ibm-msysConfigurationId", toCfgName);
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.information("copy cfg=" + orgCfg + "...", CN, "copyConfiguration");
				}
				long t = System.currentTimeMillis();
				dirAccess.copyTree(fromCfgDN, toCfgDN, true, attrs);
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.information("...done copy cfg=" + orgCfg 
				    	+ " after " + (System.currentTimeMillis() - t) + "ms", CN, "copyConfiguration");
				}
				// The copied tree brought along the original's configuration pointers. All of them
				// are dropped, and only the new configuration is pointed to.
				toBC.removeAllConfigurationPtrs();
				de = new CimDirectoryElement(toCfgDN, dirAccess);
				String toCfgRDN = toCfgDNObj.getRDN(0);
				de.setName(toCfgRDN);
				toCfg = (CimResConfiguration) CimResourceFactory.createResource(de, orgCfg.getParent());
				if (null == toCfg) {
					if (CimExtendedTrace.cvTrcLvl) {
					    cvTrace.diagnostic("***error*** unable create Cfg from" + de, CN, "copyConfiguration");
					}
					if (dirAccess.exists(toCfgDN)) {
						dirAccess.removeObject(toCfgDN, 2);
						if (CimExtendedTrace.cvTrcLvl) {
						    cvTrace.diagnostic("***error*** rolled back Cfg-DN=" + toCfgDN, CN, "copyConfiguration");
						}
					}
					String[] fillins = new String[] {
						"CimTaskBind.copyConfiguration()",
						" unable to create Cfg from DN=" + toCfgDN
					};
					throw CimContext.createCimException("CIMW0022", fillins);
				}
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.information("created toCfg=" + toCfg, CN, "copyConfiguration");
				}
				toCfg.sendLdapChangedNotification(1);
				toBC.addConfigurationPtr(toCfgDN);
				// The pointer is written to the directory only after the configuration resource
				// exists.
				toBC.updateToDirectory();
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.information("copied cfg=" + toCfg + " for BC=" + toBC + " successfully", CN, "copyConfiguration");
				}
				return toCfg;
			} catch (CimException ce) {
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.diagnostic("***CimException*** copy failed, roll back...", CN, "copyConfiguration");
				    cvTrace.traceException(ce);
				}
				try {
					if (null != toCfg) {
						toCfg.remove();
						if (CimExtendedTrace.cvTrcLvl) {
						    cvTrace.diagnostic("***exception*** removed cfg=" + toCfg 
						    	+ " for service=" + orgCfg.getParent(), CN, "copyConfiguration");
						}
					} else if (dirAccess.exists(toCfgDN)) {
						dirAccess.removeObject(toCfgDN, 2);
						if (CimExtendedTrace.cvTrcLvl) {
						    cvTrace.diagnostic("***exception*** removed " + toCfgDN, CN, "copyConfiguration");
						}
					}
				} catch (Exception ex) {
					if (CimExtendedTrace.cvTrcLvl) {
					    cvTrace.diagnostic("***Exception*** unable to delete the LDAP tree of " + toCfgDN, CN, "copyConfiguration");
					    cvTrace.traceException(ex);
					}
				}
				throw ce;
			} catch (NamingException ne) {
				CimException ce = CimContext.createCimException(ne);
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.traceException(ne);
				}
				throw ce;
			}
		}
		// This point is reached when there is no requesting service, or when that service has no
		// type-1 configuration for the image.
		String[] fillins = new String[] {
			"CimTaskBind.copyConfiguration()",
			"orginal Cfg=" + orgCfg + " or no requesting service=" + requestingService + " bc=" + fromBC
		};
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.diagnostic("***error**** no orginal Cfg=" + orgCfg 
		    	+ " or no requesting service=" + requestingService + " bc=" + fromBC, CN, "copyConfiguration");
		}
		throw CimContext.createCimException("CIMW0022", fillins);
	}

	public int getBindFunction() {
		return ivBindFunction;
	}

	public int setBindFunction(int function) {
		ivBindFunction = function;
		return function;
	}

	void resetBindFunction() {
		ivBindFunction = NO_BINDFUNCTION;
	}

	/**
	 * Checks whether the first of the functions can be recommended for the Bind Configuration of this task.
	 * @param bindFunctions The functions; only the first one is considered
	 * @return false for function 10 on a Bind Configuration of type 2 with home status 4, otherwise true
	 */
	public boolean isRecommendedFunction(int[] bindFunctions) throws CimException {
		CimResBindConfiguration bc = getBindConfiguration();
		int homeStatus = bc.getHomeStatus();
		boolean canRecommend = true;
		// Only bindFunctions[0] is read; an empty array throws ArrayIndexOutOfBoundsException.
		switch (bindFunctions[0]) {
		case 10:
			if (2 == bc.getConfigType() && 4 == homeStatus) {
				canRecommend = false;
			}
			break;
		}
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.information("function=" + bindFunctions[0] + " canRecommend=" + canRecommend, CN, "isRecommendedFunction");
		}
		return canRecommend;
	}

	public boolean isUpdateFunctionAllowed(boolean isUpdate) {
		boolean allowed = false;
		// Any function other than 2, 10 and 16 yields false. For 16 the answer follows isBound,
		// which comes from the home status seen in invokeBindScheduler or from ISBOUND in init.
		switch (getBindFunction()) {
		case 2:
			allowed = isUpdate;
			break;
		case 10:
			allowed = !isUpdate;
			break;
		case 16:
			allowed = (isBound() == isUpdate);
			break;
		}
		return allowed;
	}

	public boolean isBackupFunctionAllowed(boolean isBackup) {
		boolean allowed = false;
		// Function 13 allows only isBackup true, 14 allows only false, and every other function
		// allows neither.
		switch (getBindFunction()) {
		case 13:
			allowed = isBackup;
			break;
		case 14:
			allowed = !isBackup;
			break;
		}
		return allowed;
	}

	/**
	 * @return The entry of cvFunctionToStatus for the function (function first, then the home stati), or null.
	 */
	private int[] getStatiForFunction(int function) {
		int size = cvFunctionToStatus.length;
		// The search matches the first element of each row and returns the whole row, so callers
		// start at index 1.
		for (int i = 0; i < size; i++) {
			int[] functionAndStati = cvFunctionToStatus[i];
			if (functionAndStati[0] == function) {
				return functionAndStati;
			}
		}
		return null;
	}

	/**
	 * Gets the Bind Configuration valid for the next bind step from the Bind Configurations of an image,
	 * filtered by name and home status.
	 * @param veImageBCs The Bind Configurations of the image
	 * @param service If not null, only Bind Configurations the service has a config version pointer to are considered
	 * @return The Bind Configuration or null, if none is suitable
	 */
	static CimResBindConfiguration getBCForNextStep(Vector veImageBCs, CimResService service) throws CimException {
		if (null != veImageBCs && 0 != veImageBCs.size()) {
			// Pass 1 keeps the Bind Configurations whose name matches a filter, in filter order.
			// When a service is given, it keeps only those the service has a config version
			// pointer to.
			Vector veBCsNameFiltered = new Vector(veImageBCs.size());
			CimResBindConfiguration bc = null;
			// 1. filter by name (and service)
			for (int i = 0; i < cvBCStatusFilters.length; i++) {
				for (int j = 0; j < veImageBCs.size(); j++) {
					bc = (CimResBindConfiguration) veImageBCs.elementAt(j);
					if (bc.matchesNameFilter(cvBCStatusFilters[i].getName())) {
						String cfgDN = null;
						if (null != service) {
							cfgDN = bc.getRDN() + "," + service.getDN();
						}
						if (null == service || null != bc.locateConfigVersionPtr(cfgDN)) {
							veBCsNameFiltered.addElement(bc);
							if (CimExtendedTrace.cvTrcLvl) {
							    cvTrace.verboseInfo("1 - filtered bc=" + bc + " with service=" + service 
							    	+ " homestatus=" + bc.getHomeStatus(), CN, "getBCForNextStep");
							}
						}
					}
				}
			}
			// 2. filter by home status, latest first
			if (0 != veBCsNameFiltered.size()) {
				for (int i = 0; i < cvBCStatusFilters.length; i++) {
					// Pass 2 walks the filters in order and the collected Bind Configurations from
					// the back. The first one whose home status appears in that filter's list
					// wins. The order of the stati inside a filter gives no priority; only
					// membership counts.
					for (int k = veBCsNameFiltered.size() - 1; k >= 0; k--) {
						bc = (CimResBindConfiguration) veBCsNameFiltered.elementAt(k);
						int homeStatus = bc.getHomeStatus();
						if (bc.matchesNameFilter(cvBCStatusFilters[i].getName())) {
							for (int j = 0; j < cvBCStatusFilters[i].getTypes().length; j++) {
								if (cvBCStatusFilters[i].getTypes()[j] == homeStatus) {
									if (CimExtendedTrace.cvTrcLvl) {
									    cvTrace.verboseInfo("2 - filtered bc=" + bc + " with homestatus=" + bc.getHomeStatus(), 
									    	CN, "getBCForNextStep");
									}
									boolean isValidBC = true;
									switch (homeStatus) {
									// Home status 5 is accepted only if the image points to the
									// Bind Configuration.
									case 5:
										isValidBC = bc.isPointedToByImage(true);
										break;
									}
									if (isValidBC) {
										if (CimExtendedTrace.cvTrcLvl) {
										    cvTrace.diagnostic("valid bc=" + bc + " with homestatus=" + bc.getHomeStatus(), 
										    	CN, "getBCForNextStep");
										}
										return bc;
									}
								}
							}
						}
					}
				}
			}
			// Returns null whenever nothing qualifies; the listing of the filtered Bind
			// Configurations appears only with tracing on.
			if (CimExtendedTrace.cvTrcLvl && 0 != veBCsNameFiltered.size()) {
			    cvTrace.diagnostic("***warning*** no suitable BC found for service=" + service 
			    	+ " in filtered BCs" + veBCsNameFiltered, CN, "getBCForNextStep");
				for (int i = 0; i < veBCsNameFiltered.size(); i++) {
					bc = (CimResBindConfiguration) veBCsNameFiltered.elementAt(i);
				    cvTrace.diagnostic("name-filtered BC[" + i + "] homestatus=" + bc.getHomeStatus(), CN, "getBCForNextStep");
				}
				return null;
			}
			return null;
		}
		return null;
	}

	/**
	 * Generates the bind requests for the copied configuration by the customize plugin of the service.
	 * On failure the generated bind requests are removed again.
	 * @param toBC The copied Bind Configuration
	 * @param toCfg The copied configuration
	 */
	void generateBindRequests(CimResBindConfiguration toBC, CimResConfiguration toCfg) throws CimException {
		CimTaskCustomize customizeTask = null;
		CimResImage image = toBC.getImage();
		image.getName();
		if (null == toCfg) {
			String[] fillins = new String[] {
				"CimTaskBind.generateBindRequests()",
				" unexpected no cfg for BC=" + toBC.getDN()
			};
			throw CimContext.createCimException("CIMW0022", fillins);
		}
		try {
			CimResService service = (CimResService) toCfg.getParent();
			CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
			String[] fillins = new String[] {
				uiCommon.getDisplayServiceName(service, getScope())
			};
			// A service without a customize dialog generates nothing here and returns without
			// error.
			if (service.hasCustomizeDialog()) {
				customizeTask = (CimTaskCustomize) service.locateRunningTask("tCustomize");
				if (null != customizeTask) {
					// The reference is cleared before throwing so the catch block does not end the
					// customize task that is already running.
					customizeTask = null;
					throw CimContext.createCimException("CIMW0635", fillins);
				}
				customizeTask = (CimTaskCustomize) service.locateOrCreateTask("tCustomize");
				customizeTask.setResource2(image);
				customizeTask.setCopiedCfgDN(toCfg.getDN());
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.diagnostic("before start plugin for service=" + service + " cfg=" + toCfg + "...", 
				    	CN, "generateBindRequests");
				}
				customizeTask.startPlugin("WRITE_REQUESTS");
				String gResult = customizeTask.getReturnStatus();
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.diagnostic("plugin for cfg=" + toCfg + " returned='" + gResult + "'", CN, "generateBindRequests");
				}
				// The customize task is ended before its result is checked, and the reference is
				// cleared so the catch block does not end it twice.
				customizeTask.endExecution();
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.information("called endExecution on task=" + customizeTask, CN, "generateBindRequests");
				}
				customizeTask = null;
				// Any return status other than COMPLETE counts as failure and leads to removal of
				// the generated requests.
				if (!gResult.equals("COMPLETE")) {
					throw CimContext.createCimException("CIMW0552", fillins);
				}
				if (toBC.isSystemScope()) {
					Vector updateContexts = toBC.getUpdateContexts((CimResService) toCfg.getParent());
					boolean hasCrossScopeRequests = false;
					if (updateContexts != null) {
						Enumeration enumeration = updateContexts.elements();
						while (!hasCrossScopeRequests && enumeration.hasMoreElements()) {
							CimUpdateContext updateContext = (CimUpdateContext) enumeration.nextElement();
							if (updateContext.isCrossScope()) {
								hasCrossScopeRequests = true;
							}
						}
					}
					// cross scope requests require the system and the sysplex driving system to be at least 1.4.102
					if (hasCrossScopeRequests) {
						boolean systemOK = true;
						boolean spxDrvSystemOK = true;
						// A null version, from a declined logon or a failed host query, counts as
						// too old. Both versions are fetched before the message is built, so both
						// appear in it.
						String systemVersion = getSystemVersion();
						if (systemVersion == null || !CimUtil.versionCompare("1.4.102", systemVersion)) {
							systemOK = false;
						}
						String spxDrvSystemVersion = getSysplexDrivingSystemVersion();
						if (spxDrvSystemVersion == null || !CimUtil.versionCompare("1.4.102", spxDrvSystemVersion)) {
							spxDrvSystemOK = false;
						}
						if (!systemOK || !spxDrvSystemOK) {
							fillins = new String[] {
								getSystemName(),
								getSysplexDrivingSystemName(),
								"1.4.102",
								systemVersion,
								spxDrvSystemVersion
							};
							throw CimContext.createCimException("CIMW0654", fillins);
						}
					}
				}
			}
		} catch (CimException ce) {
			if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.diagnostic("***CimException*** copy failed", CN, "generateBindRequests");
			    cvTrace.traceException(ce);
			}
			if (null != customizeTask) {
				customizeTask.endExecution();
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.information("called endExecution on task=" + customizeTask, CN, "generateBindRequests");
				}
				customizeTask = null;
			}
			// remove the generated bind requests
			String deleteBRNameFilter = CimResBindConfiguration.getBRFilter(toBC.getRDN());
			String serviceDN = null;
			NamingEnumeration brs = null;
			SearchResult brSR = null;
			CimDirectoryAccess dirAccess = (CimDirectoryAccess) CimContext.get("DIRECTORY");
			// Cleanup errors are only traced; the original exception is rethrown.
			try {
				serviceDN = toCfg.getParent().getDN();
				brs = dirAccess.search(serviceDN, deleteBRNameFilter, 1);
				while (null != brs && brs.hasMore()) {
					brSR = (SearchResult) brs.next();
					String brDN = brSR.getName() + "," + serviceDN;
					if (dirAccess.exists(brDN)) {
						dirAccess.removeObject(brDN, 2);
						if (CimExtendedTrace.cvTrcLvl) {
						    cvTrace.diagnostic("remove brDN=" + brDN, CN, "generateBindRequests");
						}
					}
				}
			} catch (Exception ex) {
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.diagnostic("***Exception*** unable to delete the LDAP tree brSR=" + brSR, CN, "generateBindRequests");
				    cvTrace.traceException(ex);
				}
			}
			throw ce;
		}
	}

	/**
	 * Sets up the bind request status in the executed BindConfiguration for functions 2 and 10.
	 */
	private boolean setRequestStatus(CimResBindConfiguration bc, int function, Vector veAuthUpdateContexts, 
			                         boolean simulated, boolean retry) throws CimException {
		boolean ok = true;
		bc.getHomeStatus();
		switch (function) {
		case 2:
			bc.handleDeltaUnbindRequests();
			break;
		case 10:
			    // For function 10 the UNBIND request status is set before the final delta unbind
			    // requests are recorded; both use the authorized update contexts.
			    CimStatus.setUNBINDRequestStatus(bc, (CimResService) getResource().getParent(), 
					                             veAuthUpdateContexts, simulated, retry);
			bc.setFinalDeltaUnbindRequests(veAuthUpdateContexts, retry);
			break;
		}	
		return ok;
	}

	public static void checkRequestDependencies(CimResBindConfiguration bc, int function) throws CimException {
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.information("bc=" + bc + " function=" + function, CN, "checkRequestDependencies");  
		}
		// Only functions 2, 10 and 16 are checked.
		switch (function) {
		case 2:
		case 10:
		case 16:
		    CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
	    	Hashtable htReqs = bc.getRequestsPerTargetImage(false);
	    	if (16 == function) {
	    	  // for commit the committed requests are considered as well
	    	  Hashtable htComReqs = bc.getRequestsPerTargetImage(true);
	    	  Enumeration allCommitKeys = htComReqs.keys();
	    	  while (allCommitKeys.hasMoreElements() ) {
	    	  	String currentImage	= (String) allCommitKeys.nextElement();
	    	  	Vector currentRequests = (Vector) htReqs.get(currentImage);
	    	  	// Committed requests are appended to an image already present; otherwise the
	    	  	// image's committed list is taken as it is.
	    	  	if (htReqs.containsKey(currentImage)) {
	    	  	  currentRequests.addAll((Vector) htComReqs.get(currentImage));
	    	  	} else {
	    	  	  htReqs.put(currentImage, htComReqs.get(currentImage));
	    	  	} 
	    	  }
	    	}
	    	
	    	String scope = "SYSTEM";
			CimResConfiguration cfg = bc.locateCOPIEDConfiguration();
			CimResService requestingService = (CimResService) cfg.getParent();
	    	if (bc.isSysplexScope()) {
	    	    scope = "SYSPLEX";
	    	}
			String reqServiceCaption = uiCommon.getDisplayServiceName(requestingService, scope);

			// Having no requests at all is an error only for a requesting service that supports
			// UPDATE without INSTANTIATE.
			if (htReqs.size() < 1) {
				if (CimExtendedTrace.cvTrcLvl) {
				    cvTrace.information("***warning*** no requests?", CN, "checkRequestDependencies");
				}
		
	   			// a requesting service supporting update but not instantiate must have requests
		       	if (requestingService.supportsType("UPDATE") &&
		       		!requestingService.supportsType("INSTANTIATE")) {
		       		String[] fillins = new String[] {
		        		reqServiceCaption
		       		}; 
		       		throw CimContext.createCimException("CIMW0149", fillins);
		       	}
		       	return;
			}

	    	Enumeration allKeys = htReqs.keys();
	    	while ( allKeys.hasMoreElements() ) 
			{
				String currentImage	= (String) allKeys.nextElement();
				// The key SYSPLEX_IMAGE stands for the sysplex image and switches the scope to
				// SYSPLEX; every other key is a system image name.
				scope = "SYSPLEX_IMAGE".equals(currentImage) ? "SYSPLEX" : "SYSTEM";
		
				Vector veReqs = (Vector) htReqs.get(currentImage);
				Vector veServiceNames = CimResBindConfiguration.getRequestedServiceNames(veReqs, true);
				
				CimResProductHome bcsPH = (CimResProductHome) bc.getParent();
				CimResImage resImg = (CimResImage)bc.getSysplex().getContainedWithName("ibm-msysImage", currentImage);
	    	    Vector veSLUs = resImg.getServiceLookups();
	    	    if (CimExtendedTrace.cvTrcLvl) {
	    	        cvTrace.information("Service lookups=" + veSLUs + " for image=" + currentImage  
				    + " referenced through BC=" + bc, 
				    CN, "checkRequestDependencies");
	    	    }
	    	    
	    	    if (null != veSLUs && 0 != veSLUs.size() ) {	
			          CimDirectoryAccess dirAccess = (CimDirectoryAccess) CimContext.get("DIRECTORY");
			
				  for (int i = 0; i < veServiceNames.size(); i++) {
				  	String serviceNameAndPCPtr = (String) veServiceNames.elementAt(i);
					if (CimExtendedTrace.cvTrcLvl) {
					    cvTrace.information("check serviceName+PCPtr=" + serviceNameAndPCPtr, CN, "checkRequestDependencies");
					}
				  	
				  	String serviceName	= CimResBindConfiguration.getServiceNameComponent(serviceNameAndPCPtr);
			    	String pcPtr		= CimResBindConfiguration.getConfigVersionPtrComponent(serviceNameAndPCPtr);
			    	int    instId		= 1;
			    	String serviceDN    = null;
			    	CimDN  pcPtrObj     = null;
			    	CimDirectoryElement deService = null;
			    	String serviceCaption = "";
			    	boolean isSingleInst = false;
			        
					// A request that carries a configuration pointer names its instance. The
					// instance ID comes from the pointer, and the service DN is the pointer with
					// its leftmost RDN removed.
					if (null != pcPtr) {
						if (CimExtendedTrace.cvTrcLvl) {
						    cvTrace.verboseInfo("request on multi-instance/cross-scope supporter pc-ptr=" + pcPtr, CN, "checkRequestDependencies");
						}
						pcPtrObj = new CimDN(pcPtr, false);
						instId = Integer.parseInt(pcPtrObj.getValue("ibm-msysInstanceId")); 
						serviceDN = pcPtrObj.removeLeftRDN();
					}
					
				    // check if existent service lookup matching requested name and pcPtr 
				    CimResServiceLookup foundSLU = null;
				    // The first service lookup matching the name and pointer is used.
				    for (int j = 0; j < veSLUs.size(); j++) {
				    	CimResServiceLookup slu = (CimResServiceLookup) veSLUs.elementAt(j);				    
				    	if (slu.matches(serviceName, pcPtr)) {
				    		foundSLU = slu;
				    		break;
				    	}
				    }
				    if (CimExtendedTrace.cvTrcLvl) {
					    cvTrace.information("check supporter: name=" + serviceName 
						    + " instId=" + instId + " found SLU=" + foundSLU, CN, "checkRequestDependencies");
				    }
				    
					if (null != foundSLU) {
				  		if ( (null == serviceDN) ) { // no pcPtr in the request - take it from the service lookup
							pcPtr = foundSLU.getPersistentConfigDN();
							pcPtrObj = new CimDN(pcPtr, false);
							instId = Integer.parseInt(pcPtrObj.getValue("ibm-msysInstanceId")); 
							serviceDN = pcPtrObj.removeLeftRDN();
							isSingleInst = true;
				  		}
					  	try {
					  		// A lookup that leads to a service DN no longer in the directory is
					  		// reported as CIMW0022.
					  		if (!dirAccess.exists(serviceDN)) {
               				     String[] fillins = new String[] {
                 				     "CimTaskBind.checkRequestDependencies()",
               					     " unexpected no supporter with DN=\r\n" + serviceDN + " exists"
                 				 };
                    			 throw CimContext.createCimException("CIMW0022", fillins);
					  		}
					  	} catch (NamingException e) {
							     CimException ce = CimContext.createCimException(e);
				        	     if (CimExtendedTrace.cvTrcLvl) {
				        	         cvTrace.traceException(e);
				        	     }
				        	     throw ce;	  			
					  	}
					  	deService = new CimDirectoryElement(serviceDN, dirAccess);
					  	serviceCaption = uiCommon.getDisplayResName(deService);
					  	if (CimExtendedTrace.cvTrcLvl) {
					  	    cvTrace.information("check supporter: name=" + serviceName + " instance id=" + instId, CN, "checkRequestDependencies");
					  	}
					  	// Without a pointer in the request, the lookup must lead to instance 1.
					  	// Any other instance means the request needed a pointer, and CIMW0145 is
					  	// thrown.
					  	if ( (1 != instId) && isSingleInst ) {
					        if (CimExtendedTrace.cvTrcLvl) {
					            cvTrace.information("requesting Service has requests against multi-instance service=" 
					            	+ serviceName	+ " w/o pointer to configuration", 
					                CN, "checkRequestDependencies");
					        }
					        String caption = deService.getAttribute("caption");
	        				String[] fillins = new String[] {
	          					 reqServiceCaption,
	          					 caption
	      				     };
	      				     throw CimContext.createCimException("CIMW0145", fillins);
					  	}
					  	
					  	// The checks run in this order: scope, refresh state, instantiation. The
					  	// first failing check throws.
					  	checkScope(scope, deService, serviceCaption);
					  	if (CimExtendedTrace.cvTrcLvl) {
					  	    cvTrace.information("check service=" + serviceCaption 
						    + " for image=" + bc.getImageName(), CN, "checkRequestDependencies");
					  	}

					    checkRDRefreshed(deService, new CimDN(pcPtr, false), serviceCaption, reqServiceCaption, currentImage);
					    checkRDInstantiated(function, deService, bc, pcPtr, serviceCaption, requestingService);
					} else {   // requested service not found in the service lookups of the image
					  // checkRDPSetCreated always throws, so a requested service missing from the
					  // lookups stops the whole check.
					  checkRDPSetCreated(bc, serviceName, instId);
					}
				   }
				} else {
				  if (CimExtendedTrace.cvTrcLvl) {
				      cvTrace.information("***warning*** no Service lookups in image=" + resImg.getName() 
					  + " referenced in BC=" + bc, 
					  CN, "checkRequestDependencies");
				  }
				  // Returning here ends the whole method, so further images and the function-10
				  // check after the switch are not reached.
				  return;
				}
	    	}
			break;
		}
		if (10 == function) {
			checkRDUnInstantiated(bc);
		}
	}

    /**
     * If the requested service supports refresh, checks that it is refreshed for the target image.
     * @param deService - the directory element of the requested service
     * @param pcPtrObj - the DN of its persistent configuration
     */
	private static void checkRDRefreshed(CimDirectoryElement deService, CimDN pcPtrObj, String serviceCaption, String reqServiceName, String imageName) throws CimException {
		String supportTypes = deService.getAttribute("ibm-msysSupportType");
       	// Only services whose support types contain REFRESH are checked. Their persistent
       	// configuration's priming status must be 2, 23 or 43; otherwise CIMW0083 is thrown.
       	if (-1 != supportTypes.indexOf("REFRESH")) {
       	  CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
       	  CimDirectoryElement dePC = new CimDirectoryElement(pcPtrObj.toString(), dirAccess);
       	  if (CimExtendedTrace.cvTrcLvl) {
           	  cvTrace.information("pcPtrObj=" + pcPtrObj, CN, "checkRDRefreshed");
           	}
  		  int primeStatus = dePC.getIntAttribute("ibm-msysPrimingStatus");
           if (    2  != primeStatus
            	&& 23 	!= primeStatus
        		&& 43  != primeStatus) {
            	if (CimExtendedTrace.cvTrcLvl) {
            	    cvTrace.information("service=" + serviceCaption 
            	    	+ " requires refresh before update for image=" + imageName, 
            	    	CN, "checkRDRefreshed");
            	}
            	String[] fillins = new String[] {
           	 		serviceCaption,  
           	 		imageName,		 
            	    reqServiceName   
            	};

				throw CimContext.createCimException("CIMW0083", fillins);
           } 
       	}
	}
	
	/** 
	 * If the requested service supports instantiate and update and is not the requesting service, checks that
	 * it is instantiated (bound) for the image and, for commit, that the instantiation is committed.
	 * @param function The binding function
	 * @param deService The Directory Element of the requested service
	 * @param bc The Bind Configuration
	 * @param pcPtr The pointer to the persistent configuration of the requested service
	 * @param serviceCaption The caption of the requested service
	 * @param requestingService The requesting service
	 */
	private static void checkRDInstantiated(int function, CimDirectoryElement deService, CimResBindConfiguration bc, String pcPtr, 
			String serviceCaption, CimResService requestingService) throws CimException {
		String supportTypes = deService.getAttribute("ibm-msysSupportType");
		boolean supportsInstantiate = (-1 != supportTypes.indexOf("INSTANTIATE")) ? true : false;
		boolean supportsUpdate = (-1 != supportTypes.indexOf("UPDATE")) ? true : false;
		// Only services supporting both INSTANTIATE and UPDATE are checked. The requesting service
		// itself, meaning the same name and instance ID, is skipped.
		if (supportsInstantiate && supportsUpdate) {
		    String serviceName = deService.getAttribute("serviceName");
		    int instId =deService.getIntAttribute("ibm-msysInstanceId");
		    boolean isRequestingService = requestingService.getServiceName().equals(serviceName)
		       	 && requestingService.getInstanceId() == instId;
		    if (CimExtendedTrace.cvTrcLvl) {
		         cvTrace.information("service=" + serviceName + " supports instantiate/update and is requesting service?=" + isRequestingService, CN, "checkRDInstantiated");
		    }
		    CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
		    if (!isRequestingService) {
				// Function 10, or function 16 on home status 5, also accepts type-2 Bind
				// Configurations with home status 5; otherwise only home status 4 counts.
				boolean allowUnbound = 10 == function || (16 == function && 5 == bc.getHomeStatus());
				int[] homeStatusFilter = null;
				if (allowUnbound) {
					homeStatusFilter = new int[] { 4, 5 };
				} else {
					homeStatusFilter = new int[] { 4 };
				}
				CimResImage image = bc.getImage();
				Vector veImageBCs = image.getBindConfigurationsOfType(2, homeStatusFilter);
				CimResConfiguration instantiatedCfg = null;
				if (null != veImageBCs && 0 != veImageBCs.size()) {
					for (int i = 0; i < veImageBCs.size(); i++) {
						CimResBindConfiguration imageBC = (CimResBindConfiguration) veImageBCs.elementAt(i);
						Vector veCopiedCfgs = imageBC.getConfigurations();
						if (null != veCopiedCfgs && 0 != veCopiedCfgs.size()) {
							for (int j = 0; j < veCopiedCfgs.size(); j++) {
								CimResConfiguration cfg = (CimResConfiguration) veCopiedCfgs.elementAt(j);
								CimResService service = (CimResService) cfg.getParent();
								if (service.getServiceName().equals(serviceName) && instId == service.getInstanceId()) {
									if (CimExtendedTrace.cvTrcLvl) {
									    cvTrace.diagnostic("service=" + serviceName + "/instId=" + instId 
									    	+ " cfg=" + cfg + " is bound", CN, "checkRDInstantiated");
									}
									instantiatedCfg = cfg;
									// The break leaves only the inner loop; later Bind
									// Configurations are still scanned, so the last matching
									// configuration is used.
									break;
								}
							}
						}
					}
				}
				String[] fillins = new String[] {
					serviceCaption,
					image.getSystemName()
				};
				if (null == instantiatedCfg) {
					if (CimExtendedTrace.cvTrcLvl) {
					    cvTrace.diagnostic("service=" + serviceCaption 
					    	+ " is not instantiated for image=" + bc.getImageName(), CN, "checkRDInstantiated");
					}
					throw CimContext.createCimException("CIMW0097", fillins);
				}
				// The commit check applies only to function 16 on a service supporting COMMIT, and
				// never when unbound Bind Configurations are allowed. In that case the instantiate
				// status must be 24.
				if (16 == function && -1 != supportTypes.indexOf("COMMIT")) {
					int instantiateStatus = instantiatedCfg.getInstantiateStatus();
					if (!allowUnbound && 24 != instantiateStatus) {
						if (CimExtendedTrace.cvTrcLvl) {
						    cvTrace.diagnostic("service=" + serviceCaption 
						    	+ " instantiate status is not committed for image=" + bc.getImageName(), CN, "checkRDInstantiated");
						}
						throw CimContext.createCimException("CIMW0134", fillins);
					}
				}
			}
		}
	}

	/**
	 * The requested service was not found in the service lookups of the image: throws an exception telling
	 * whether instances of a service template or the service itself do not exist for the image, or whether
	 * the service is not found in any package.
	 */
	private static void checkRDPSetCreated(CimResBindConfiguration bc, String serviceName, int instId) throws CimException {
	    // This method never returns normally; it only chooses the message. First, for an instance
	    // ID other than 1, a matching template gives CIMW0093. Next, any service object with the
	    // name gives CIMW0085, or CIMW0089 for instance ID 0. Otherwise CIMW0087 is thrown.
	    if (CimExtendedTrace.cvTrcLvl) {
	        cvTrace.information("service=" + serviceName + " not found in service lookups of BC=" + bc, CN, "checkRDPSetCreated");
	    }
	
		CimResSysplex sysplex = bc.getSysplex();
		Vector vePHs = sysplex.getContainedOfClass("ibm-msysProductHome");
		CimResServiceTemplate instlServiceTemplate = null;
		CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
		if (null != vePHs && 0 != vePHs.size()) {
		   for (int i = 0; i < vePHs.size(); i++) {
		      CimResProductHome ph = (CimResProductHome) vePHs.elementAt(i);
		      if (1 != instId) {
				Vector vePhServiceTemplates = ph.getContainedOfClass("ibm-msysServiceTemplate");
				if (null != vePhServiceTemplates && 0 != vePhServiceTemplates.size()) {
				   for (int j = 0; j < vePhServiceTemplates.size(); j++) {
					  instlServiceTemplate = (CimResServiceTemplate) vePhServiceTemplates.elementAt(j);
					  String serviceCaption = instlServiceTemplate.getCaption();
					  if (instlServiceTemplate.getServiceName().equals(serviceName)) {
						 if (CimExtendedTrace.cvTrcLvl) {
						    cvTrace.information("service-template=" + serviceName + "/" + instId 
												+ " in PH=" + instlServiceTemplate.getParent() 
												+ " instances do not exist image=" + bc.getImageName(),
											    CN, "checkRDPSetCreated");
						 }
						 String[] fillins = new String[] {
			   					serviceCaption,
			   					Integer.toString(instId),
			   					instlServiceTemplate.getParent().toString(),	 // Package
			   					bc.getImage().getSystemName()
			   				};
				       		throw CimContext.createCimException("CIMW0093", fillins);
					  	}
					instlServiceTemplate = null;
				   }
		    	}
		      }
		   }
	 	}
		
		CimResService srv = CimResService.findFirstServiceObject(serviceName);
		if (srv != null) {
		    if (CimExtendedTrace.cvTrcLvl) {
		        cvTrace.information(
		            "service=" + serviceName + " in Package=" + srv.getParent().getName() + " is not installed", CN, "checkRDPSetCreated");
		    }
		    String[] fillins = new String[] {
		        srv.getCaption(),
				srv.getParent().toString(),	 // Package
				bc.getImage().getSystemName()
		    };
		    String instMsg = "CIMW0085";
		    if (0 == srv.getInstanceId()) {
		    	instMsg = "CIMW0089";
		    }
		    throw CimContext.createCimException(instMsg, fillins);
		}
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.information("service=" + serviceName + " not found in any package", CN, "checkRDPSetCreated");
		}
		String[] fillins = new String[] {
			serviceName,
			bc.getImage().getSystemName()
		};
		throw CimContext.createCimException("CIMW0087", fillins);
	}

	/**
	 * For unbind checks that no committed request of a Bind Configuration of another product home
	 * is against an instantiated service of this Bind Configuration.
	 */
	private static void checkRDUnInstantiated(CimResBindConfiguration bc) throws CimException {
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.information("entered with BC=" + bc, CN, "checkRDUnInstantiated");
		}
		// Only configurations whose service supports both INSTANTIATE and UPDATE matter. Nothing
		// is checked when there are none, when no other product home has a type-2, home-status-4
		// Bind Configuration, or when those have no status-4 requests.
		Vector veCfgs = bc.getConfigurations();
		Vector veInstantiatedServices = new Vector();
		CimResService service = null;
		CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
		for (int i = 0; i < veCfgs.size(); i++) {
			CimResConfiguration cfg = (CimResConfiguration) veCfgs.elementAt(i);
			service = (CimResService)cfg.getParent();
			if (service.supportsType("INSTANTIATE") && 
				service.supportsType("UPDATE") ) {
				veInstantiatedServices.addElement(service);	   
	  		}
	    }

		if (0 == veInstantiatedServices.size()) {
		 	return;
		}
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.information("instantiated services that can updated exist " + veInstantiatedServices, CN, "checkRDUnInstantiated");
		}
		CimResImage image = bc.getImage();
		Vector veBCs = image.getBindConfigurationsOfType(
				                                2, 
				                                new int [] { 4 }
				                                );
		// This check is irrelevant for requests in the same PH
		Vector veOtherBCs = new Vector();
		CimResProductHome ph = (CimResProductHome) bc.getParent();
		String phName = ph.getName();
		CimResBindConfiguration aBC;
		for (int i = 0; i < veBCs.size(); i++) {
			aBC = (CimResBindConfiguration)veBCs.elementAt(i);
			// Product homes are compared by name, which excludes Bind Configurations of the same
			// product home.
			if (!phName.equals(aBC.getParent().getName())) {
				veOtherBCs.addElement(aBC);
			}
		}
		if (0 == veOtherBCs.size()) {
		 	return;
		}
		
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.information("other updated BindConfigurations exist " + veOtherBCs, CN, "checkRDUnInstantiated");
		}
		Vector veAllBRs = new Vector();
		for (int i = 0; i < veOtherBCs.size(); i++) {
			aBC= (CimResBindConfiguration) veOtherBCs.elementAt(i);
			Vector veBRs = aBC.getBindRequestsOfStatus(4);
			if (null != veBRs && 0 != veBRs.size()) {
				veAllBRs.addAll(veBRs);
			}
		}
		if (0 == veAllBRs.size()) {
		 	return;
		}
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.information("any Bind requests exist " + veAllBRs.size(), CN, "checkRDUnInstantiated");
		}
		for (int i = 0; i < veAllBRs.size(); i++) {
			CimDirectoryElement deBR = (CimDirectoryElement) veAllBRs.elementAt(i);
			String requestedServiceName = deBR.getAttribute("ibm-msysRequestedService");
			String pcPtr = deBR.getAttribute("ibm-msysConfigVersionPtr");
			boolean matched = false;
			for (int j = 0; j < veInstantiatedServices.size(); j++) {
				service = (CimResService) veInstantiatedServices.elementAt(j);
			    if (CimExtendedTrace.cvTrcLvl) {
			        cvTrace.information("check service=" + service + " and req.service=" + requestedServiceName, CN, "checkRDUnInstantiated");
			    }
				if (service.getServiceName().equals(requestedServiceName)) {
					// A request without a configuration pointer matches by service name alone;
					// with a pointer, its instance ID must equal the service's.
					if (null == pcPtr) {
						matched = true;
						break;
					} else {   // multi-instance
						int instanceId = service.getInstanceId();
						CimDN pcPtrObj = new CimDN(pcPtr, false);
						int brInstanceId = Integer.parseInt(pcPtrObj.getValue("ibm-msysInstanceId"));
						if (brInstanceId == instanceId) {
							matched = true;
							break;
						}
					}
				}
		    }
		    // Because of the break, service still holds the matching entry, so the message names
		    // that service. The first matching request throws CIMW0100.
		    if (matched) {
			CimDN brObj = new CimDN(deBR.getName(), false);
			String brPHName = brObj.getValue("ibm-msysProductHome");
			String brName = brObj.getValue("ibm-msysBindRequest");
			String brServiceName = brObj.getValue("serviceName");
			
			CimResImage img = bc.getImage();
			String scope = img.isSysplexImage() ? "SYSPLEX" : "SYSTEM";
			String serviceCaption = uiCommon.getDisplayServiceName(service, scope);
			String[] fillins = new String[] {
			    serviceCaption,
				service.getParent().getName(),
				image.getSystemName(),
				brName, 										// request in question
				brServiceName,
				brPHName
			};
	
			if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.diagnostic("service=" + fillins[0]
					+ " in PH=" + fillins[1]
					+ " cannot be uninstantiated for image=" + fillins[2]
					+ " because a request=" + fillins[3]			// request in question
					+ " of service=" + fillins[4]
					+ " in PH=" + fillins[5]
					, CN, "checkRDUnInstantiated");
			}
			throw CimContext.createCimException("CIMW0100", fillins); // service could be uninstantiated but request exists
		      }
		}
	}

	/**
	 * Check that the requested service supports the scope of the update.
	 */
	private static void checkScope(String scope, CimDirectoryElement deService, String serviceCaption) throws CimException {
	
		String serviceScopes = deService.getAttribute("ibm-msysScope");
		if (null == serviceScopes) { // attribute not set: system scope
			serviceScopes = "SYSTEM";
		}
		// This is a substring test on the attribute value, so any text containing the scope name
		// passes.
		if (-1 == serviceScopes.indexOf(scope)) {
			if (CimExtendedTrace.cvTrcLvl) {
			    cvTrace.diagnostic("***error*** service=" + deService.getName() + 
                                  " supports only scope=" + serviceScopes + 
                                  " update task requires scope=" + scope, CN, "checkScope");
            }			                      
            String[] fillins = new String[] {
               scope,	              
			   serviceScopes,
			   serviceCaption
            };
			throw CimContext.createCimException("CIMW0144", fillins);
		}	
	}
	


	
	// Fake Request for testing & debugging
	private void fakeBindRequests(CimResBindConfiguration bc, boolean isSysplexImage) throws CimException {
	  String[] reqServicesSysplex = new String[] {
		   "RACFSecurity",
	       "ParallelSysplex",
		   "AMS",
		   "SMS"
	    };
	    String[] reqServicesSystem = new String[] {
		   "ParallelSysplex"
	    };
	    
	    String[] reqServices = isSysplexImage ? reqServicesSysplex : reqServicesSystem;
	    
	    int status = 1;
	    String brNameFilter = CimResBindConfiguration.getBRFilter(bc.getRDN());
	    Vector veCfgs = bc.getConfigurations();
	    CimResConfiguration cfg = null;
	    NamingEnumeration ne = null;
	    SearchResult sr = null;
	    try {
		  CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
		  for (int i = 0; i < veCfgs.size(); i++) {
		  	cfg = (CimResConfiguration) veCfgs.elementAt(i);
		  	if ( ((CimResService)cfg.getParent()).getServiceName().equals("ParallelSysplex") ) {
		  		if (CimExtendedTrace.cvTrcLvl) {
		  		    cvTrace.diagnostic("fake requests for ParallelSysplex", CN, "fakeBindRequests");
		  		}
		  		String serviceDN = cfg.getParent().getDN();
              	ne = dirAccess.search(serviceDN, brNameFilter, 1);
              	int numReq = 0;
              	while(null != ne && ne.hasMore()) {
                	sr = (SearchResult) ne.next();
                	String brDN = sr.getName() + "," + serviceDN;
					// The first five requests found are rewritten with sample parameters, and
					// every further one is removed. The requested service is reqServices[numReq %
					// length]. With the four sysplex names, requests 1 to 5 get indexes 1, 2, 3,
					// 0, 1; with the single system name the index is always 0.
					if (5 < ++numReq) {
					    dirAccess.removeObject(brDN, 2);
					} else {
    	            	dirAccess.removeAttribute(brDN, "ibm-msysRequestParameters");
               			dirAccess.addAttributeValue(brDN, "ibm-msysRequestParameters", "user=sampleuser" + numReq);  
			    		dirAccess.addAttributeValue(brDN, "ibm-msysRequestParameters", "execMode=assure");  
			    		dirAccess.addAttributeValue(brDN, "ibm-msysRequestParameters", "commandParameters=UACC(READ)");  
               			dirAccess.setAttributeValue(brDN, "ibm-msysRequestedSupportName", "ASSURE_USER");  
               			dirAccess.setAttributeValue(brDN, "ibm-msysMinSupportVersion", "1.1.0"); 
               			dirAccess.setAttributeValue(brDN, "ibm-msysRequestedService", reqServices[numReq%reqServices.length]); 
			  		}
			  	}
		}
	    }
	    } catch (CimException ce) {
	      if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.traceException(ce);
	      }
	      throw ce;
	  } catch (NamingException e) {
		CimException ce = CimContext.createCimException(e);
		if (CimExtendedTrace.cvTrcLvl) {
		    cvTrace.traceException(e);
		}
		throw ce;
	  } 
	
	}
	
	private String getSystemVersion() {
	    // The version is cached only once obtained. A declined logon or a failed query leaves
	    // null, so the next call asks again. An execution UI is needed for the logon.
	    if (ivSystemVersion == null) {
	        CimResBindConfiguration bc = getBindConfiguration();
	        CimResSystem system = bc.getImage().getSystem();
	        CimUIExecution ui = getExecUI();
	        if (ui.logonToSystem(system)) {
	            try {
                    ivSystemVersion = system.getHostVersion();
                } catch (CimException e) {
                    ivSystemVersion = null;
                }
	        }
	    }    
	    return ivSystemVersion;
	}
  
	private String getSystemName() {
	    // A stored system name from init or invokeBindScheduler takes precedence over the Bind
	    // Configuration's image; an empty string counts as not stored.
	    if (ivSystemName != null && ivSystemName.length() >= 1) { 
            return ivSystemName;
	    }
	    return getBindConfiguration().getImage().getSystemName();
	}

	private String getSysplexDrivingSystemVersion() {
	    // This uses the same caching as getSystemVersion, applied to the sysplex driving system.
	    if (ivSpxDrvSystemVersion == null) {
	        CimResBindConfiguration bc = getBindConfiguration();
	        CimResSystem system = bc.getImage().getSysplex().getSysplexDrivingSystem();
	        CimUIExecution ui = getExecUI();
	        if (ui.logonToSystem(system)) {  
	            try {
                    ivSpxDrvSystemVersion = system.getHostVersion();
                } catch (CimException e) {
                    ivSpxDrvSystemVersion = null;
                }
	        }
	    }  
	    return ivSpxDrvSystemVersion;
	}
  
	private String getSysplexDrivingSystemName() {
	    return getBindConfiguration().getSysplex().getSysplexDrivingSystemName();
	}
}
