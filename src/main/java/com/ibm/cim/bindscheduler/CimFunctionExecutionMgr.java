package com.ibm.cim.bindscheduler;

import com.ibm.cim.bind.CimBinder;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.proclib.CimProclibServices;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimUtil;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Base for the bind scheduler function managers. Subclasses supply process(). This class runs one
 * supporter function, checks its versions and writes the results to the log file.
 */
abstract class CimFunctionExecutionMgr
{
	/** Copyright statement */
	static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n" +
	                                  "(C) Copyright Example Vendor Corp. 2000, 2003. All Rights Reserved\n" +
	                                  "US Government Users Restricted Rights - Use, duplication, or\n" +
	                                  "disclosure restricted by GSA ADP Schedule Contract with Example Vendor\n" +
	                                  "Corp.\n";

	/** Class name constant */
	static final String cvClassName = "CimFunctionExecutionMgr";

	/** NLS indicator */
	protected String ivNlsIndicator;
	
	/** Local to be used for the NLS messages */
	protected Locale ivLocale;
	
	/** Driving image DN */
	protected String ivDrivingImageDN;

	/** Target image DN */
	protected String ivTargetImageDN;

	/** Bind configuration */
	protected String ivBindConfiguration;

	/** Function */
	protected int ivFunction;

	/** Bind scheduler privilege policy */
	protected CimBSPolicy ivBSPolicy;
	
	/** Log file instance */
	protected CimLogFile ivLogFile;

	/** Supporter Log */
	protected CimSupporterLog ivSupporterLog;
	
	/** Bind scheduler utilities */
	protected CimBSUtilities ivBSUtil;

	/** LDAP Manager */
	protected CimBSDirectoryMgr ivDirMgr;
	
	/** Trace file instance */
	protected CimExtendedTrace ivTrace;
	
	/** Supporter invocation */
	protected CimSupporterInvocation ivSupporterInstance;

	/** Supporter object */
	protected CimSupporterObject ivSupporterObject;

	/**
	 * Process the function.
	 *
	 * @return completion code
	 * @throws Throwable if an error occurs
	 **/
	protected abstract int process() throws Throwable;

	/**
	 * Constructor.
	 * 
	 * @param drivingImageDN      driving image DN
	 * @param targetImageDN       target image DN
	 * @param bindConfigurationDN bind configuration DN
	 * @param function            function
	 * @param locale              local to be used for the NLS messages
	 * @param trace               trace
	 * @param ldapMgr             LDAP Manager
	 * @param bsUtil              bind scheduler utilities
	 * @param logFile             log file
	 * @throws CimException if a error occurs
	 **/
	protected CimFunctionExecutionMgr(String        drivingImageDN,
				                         String        targetImageDN,
				                         String        bindConfigurationDN,
				                         int           function,
				                         Locale        locale,
				                         CimExtendedTrace trace,
				                         CimBSDirectoryMgr   ldapMgr,
				                         CimBSUtilities    bsUtil,
				                         CimLogFile    logFile)
		throws CimException
	{
		// The trace must be assigned first because the entry trace on the next line already uses
		// it.
		ivTrace = trace;
		ivTrace.internalCall(new StringBuffer().append(drivingImageDN).append(' ').append(targetImageDN).append(' ').
									  append(bindConfigurationDN).append(" function:").append(function).append(' ').
									  append("locale:").append(locale).toString(),
		                     true,
		                     cvClassName,
		                     "<init>");

		ivDrivingImageDN = drivingImageDN;
		ivTargetImageDN = targetImageDN;		
		ivBindConfiguration = bindConfigurationDN;
		ivFunction = function;
		ivLocale = locale;
		// The locale must not be null, since toString() is called on it here. For example,
		// Locale.US gives "en_US".
		ivNlsIndicator = locale.toString();

		// Set the LDAP manager
		ivDirMgr = ldapMgr;

		// Get the policy instance
		ivBSPolicy = CimBSPolicy.getInstance();

		// Get the bind scheduler utilities instance
		ivBSUtil = bsUtil;

		// Get the log file instance
		ivLogFile = logFile;

		// Get the request OK and Error log
		ivSupporterLog = CimSupporterLog.getInstance(ivLogFile, ivTrace);

		// The supporter log is created after ivLogFile is assigned, because it is built from that
		// log file.
		ivTrace.internalCall("void", false, cvClassName, "<init>");
	} // end of CimFunctionExecutionMgr(String ... CimLogFile)

	/**
	 * Execute a Supporter function.
	 * 
	 * @param supporterObject supporter object
	 * @return code completion code from Supporter execution of any of the return values
	 *                and:<br>
	 *                The Bind Scheduler Common Message CIMB0506 when an exception or error is thrown<br>
	 *                The Bind Scheduler Common Message CIMB0505 when the class name could not be determined<br>
	 *                The Bind Scheduler Common Message CIMB0508 when the supporter instance could not be created<br>
	 *                The Bind Scheduler Common Message CIMB0511 when a "no space" condition durinng write of an trace record occurs<br>
	 *                0 if successful<br>
	 * @throws CimException if a error occurs
	 * @throws Throwable if the supporter failed with an error
	 **/
	protected int executeSupporterFunction(CimSupporterObject supporterObject) throws CimException, Throwable
	{
		int completionCode = 0;

		String jarFile          = null;
		String className        = null;

    Throwable thr = null;

		String supporterName = supporterObject.getServiceName();

		// Only perform this once
		if ((supporterName.equals("CoupleDS") ||
		     supporterName.equals("Parmlib")   ||
		     supporterName.equals("ParallelSysplex")) && !cvInitMgrProcessHasBeenInvoked
		    && CimBindScheduler.getParmlibInit() != null)
		{
			// For ParallelSysplex with function 1 set the Proclib init trigger
			if (supporterName.equals("ParallelSysplex") && ivFunction == 1)
			{
				// The Proclib trigger has to be set before process() runs so that the init sees
				// it.
				CimBindScheduler.getParmlibInit().getSupporterObject().setProclibInitTrigger(true);
			}

			// Run the Parmlib init process only once
			cvInitMgrProcessHasBeenInvoked = true;
			CimBindScheduler.getParmlibInit().process();
		}

		try
		{
			// Function 23 skips the support check
			if ((supporterObject.getFunction() != 23) &&
			     (!checkIfFunctionSupported(supporterObject.getSupportType(), supporterObject.getFunction()))) 
			{
				// Build the function string
				int func = supporterObject.getFunction();
				// These functions all map to class 9 in checkIfFunctionSupported and are reported
				// under the name of function 9. Functions 3, 4 and 9 keep their own name.
				if (func == 2 ||
				    func == 10 ||
				    func == 26 ||
				    func == 8 ||
				    func == 6)
				{
					func = 9;
				}

				String functionString = CimTasks.getBindFunctionAsNlsString(func);

				String[] fillIns = new String[] { functionString, supporterObject.getSupporterDN() };
				CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0554", fillIns);
				String msgText = msg.getText(false);
				String expText = msg.getExplanation(false);
				String sysText = msg.getSystemAction(false);
				String usrText = msg.getUserAction(false);

				// Add message file
				ivLogFile.setMessage("CIMB0554", msgText, expText, sysText, usrText, 1);
				ivTrace.logFileMessage(null, "CIMB0554", msgText, expText, sysText, usrText);

				// An unsupported function is returned as completion code 4 without running the
				// supporter.
				return 4;
			}
				
			className = supporterObject.getClassName();
			if (className == null)
			{
				// This routes a missing class name into the CIMB0505 handling below, where the
				// fill-in is then null.
				throw new Exception("CLASS_NAME_NULL_HANDLE");
			}

			ivTrace.internalCall(className, true, cvClassName, "executeSupporterFunction");
		}
		catch (Exception e)
		{
			ivTrace.traceException(e);
			// className is still null here when the exception came from the support check or from
			// a missing class name.
			String[] fillIns = new String[] { className };
			CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0505", fillIns);
			String msgText = msg.getText(false);
			String expText = msg.getExplanation(false);
			String sysText = msg.getSystemAction(false);
			String usrText = msg.getUserAction(false);

			// Add message file
			ivLogFile.setMessage("CIMB0505", msgText, expText, sysText, usrText, 1);
			ivTrace.logFileMessage(null, "CIMB0505", msgText, expText, sysText, usrText);

			ivTrace.internalCall("completionCode1", false, cvClassName, "executeSupporterFunction");
			return 1;
		}

		CimSupporterInvocation supporterInstance = null;

		// Create a new supporter instance for this service
		try
		{
			supporterInstance = CimSupporterInvocation.getInstance(className, ivTrace, supporterObject);
		}
		catch (Exception e)
		{
			ivTrace.traceException(e);
			String[] fillIns = new String[] { className };
			CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0508", fillIns);
			String msgText = msg.getText(false);
			String expText = msg.getExplanation(false);
			String sysText = msg.getSystemAction(false);
			String usrText = msg.getUserAction(false);

			// Add message file
			ivLogFile.setMessage("CIMB0508", msgText, expText, sysText, usrText, msg.getType(), 1);
			ivTrace.logFileMessage(null, "CIMB0508", msgText, expText, sysText, usrText);

			ivTrace.internalCall("completionCode:1", false, cvClassName, "executeSupporterFunction");
  		return 1;
		}

		try
		{
			String supporterDN = supporterObject.getSupporterDN();

			// Set the trace
			CimBinder.setTrace(ivTrace);

			// Get the version string of this supporter
			String currentSupporterVersion = supporterInstance.getVersion();

			// Quick check the version format.
			if (!CimUtil.isVersionString(currentSupporterVersion))
			{
	 			String[] fillIns = new String[] { supporterObject.getServiceName(), currentSupporterVersion };
	  		CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0567", fillIns);

				// Add to the logfile
				ivLogFile.setMessage(msg, 1);
				ivTrace.logFileMessage(null, "CIMB0567", msg.getText(false), msg.getExplanation(false), msg.getSystemAction(false), msg.getUserAction(false));
				completionCode = 1;
				return completionCode;
			}

			// The version stored in the directory must be read before setSupporterVersion
			// overwrites it with the running version.
			String ldapVersion = supporterObject.getSupporterVersion();

			// Set function execution version
			supporterObject.setSupporterVersion(currentSupporterVersion);

			// Set execution APAR
			String supApar = supporterInstance.getAPAR();

			// Build the APAR string
			String apar = new StringBuffer().append("APAR=").append(supApar).toString();

			// Old does not match new version. This is an error.         
			if (!CimUtil.versionCompare(ldapVersion, currentSupporterVersion))
			{
				// The version is compared in both directions. A failure this way is an error and
				// ends with code 1. A failure the other way only logs CIMB0580 and execution goes
				// on.
				String[] fillIns = new String[] { supporterObject.getServiceName(), ldapVersion, currentSupporterVersion, apar };
				CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0565", fillIns);

				// Add to the logfile
				ivLogFile.setMessage(msg, 1);
				ivTrace.logFileMessage(null, "CIMB0565", msg.getText(false), msg.getExplanation(false), msg.getSystemAction(false), msg.getUserAction(false));
				completionCode = 1;
				return completionCode;
			}

			// New does not match old version. This is an information.         
			if (!CimUtil.versionCompare(currentSupporterVersion, ldapVersion))
			{
				String[] fillIns = new String[] { supporterObject.getServiceName(), ldapVersion, currentSupporterVersion, apar };
				CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0580", fillIns);

				// Add to the logfile
				ivLogFile.setMessage(msg, 1);
				ivTrace.logFileMessage(null, "CIMB0580", msg.getText(false), msg.getExplanation(false), msg.getSystemAction(false), msg.getUserAction(false));
			}

			// Check the minimal supporter version of each request
			if (!versionRequestCheck(supporterObject))
			{
				completionCode = 1;
		  		return completionCode;
			}

			// Start a new time stamp for this supporter and function
			ivLogFile.setTimeStampTag(1);

			// Write the service tag
			String actualTask = null;
			// Under the simulate policy, function 2 is logged as the task name of function 26.
			if (supporterObject.getFunction() == 2 && ivBSPolicy.getSimulatePolicy())
			{
				actualTask = CimTasks.getBindFunctionAsNlsString(26);
			}
			else
			{
				actualTask = CimTasks.getBindFunctionAsNlsString(supporterObject.getFunction());
			}

			ivLogFile.setServiceTag(supporterObject.getSupporterDN(),
			                        supporterObject.getSupporterCaption(true),
			                        actualTask,
			                        supporterObject.getJarFile(),
			                        className,
			                        supporterObject.getSupporterVersion() + "," + apar,
			                        supporterObject.getServiceInstanceName());

			// Check for init process properties...
			boolean proclibInit = supporterObject.getProclibInitTrigger();
			if (proclibInit)
			{
				supporterObject.setProclibInitTrigger(false);
			}

			// Set the completion code
			completionCode = execute(supporterObject, supporterInstance);

			// The Parmlib init has set up the parmlib controller, so the msys proclib can follow
			if (proclibInit && completionCode == 0)
			{
				CimProclibServices.getCimProclib();
			}

			// Process results
			int func = supporterObject.getFunction();

			// Write changes back
			if (supporterObject.getFunction() == 1)
			{
				supporterObject.writeRefreshReturnInfo();
			}

			// The string is taken before a warning is mapped to 0. A supporter returning 4 is
			// logged with the string for 4 but with rc 0.
			String comp = ivBSUtil.getCompletionCodeAsString(completionCode);

			int rc = 0;

			// Result mapping is skipped for functions 1, 13, 14, 19 to 25, and for 16, 17 and 18
			// when no request exists. For all others, 4 becomes 0 and any other non-zero code
			// gives rc 1.
			if (!((func == 1) || 
			      (func == 23) ||
			      (func == 19) ||
			      (func == 20) ||
			      (func == 21) ||
			      (func == 22) ||
			      (func == 25) ||
			      (func == 24) ||
			      (func == 13) ||
			      (func == 14) ) &&
			    !( ((func == 18) || 
			        (func == 18) || 
			        (func == 16) || 
			        (func == 17)) && 
			        !supporterObject.requestExists()) )
			{
				// A warning counts as success.
				if (completionCode == 4)
				{
		  		  completionCode = 0;
				}

				if (completionCode != 0)
				{ 
					// If an error was set make sure
					// to write the return info of the current request.
					if (!ivBSPolicy.isIgnoreErrorOn() && supporterObject.isRequestTagOpened())
					{
						// Unless errors are ignored, the open request's return info is written so
						// that the failure stays attached to that request.
						supporterObject.getCurrentRequest().writeReturnInfo();
					}

					rc = 1;
				}
			}
			// Handle the case that BindScheduler sets a return
			if (!supporterObject.hasSetReturnInfoCalled())
			{
				// A scheduler-generated return tag is written only when the supporter did not set
				// its own.
				ivLogFile.setReturnInfoTag(comp, rc, 0, "TASKSCHEDULER GENERATED", 2);

				// Allow only one round per supporter!
				supporterObject.resetSetReturnInfoCalled(false);
			}
		} // First try block to set the completion code
		catch (CimException msiException)
		{
			// Update the completion code
			completionCode = 1;

			try
			{
				ivTrace.traceException(msiException);

				// Get the message from the MSI and store in the LOG file
				ivLogFile.setMessage(msiException.getCimMessage(), 2);

				String comp = ivBSUtil.getCompletionCodeAsString(completionCode);
				ivLogFile.setReturnInfoTag(comp, 1, 1, "TASKSCHEDULER DETECTED: SERVICE FAILED", 2);
			}
			catch (Exception ee)
			{
				ivLogFile.setReturnInfoTag("FAILED", 1, 2, "TASKSCHEDULER DETECTED: SERVICE FAILED", 2);
			}
		} // end of catch
		catch (Exception e)
		{
			// Update the completion code
			completionCode = 1;
			try
			{
				ivTrace.traceException(e);

				String comp = ivBSUtil.getCompletionCodeAsString(completionCode);
				ivLogFile.setReturnInfoTag(comp, 1, 3, "TASKSCHEDULER DETECTED: SERVICE FAILED", 2);

				// Get a message 
				CimMessage msg = null;

				// Check if this is a "no space" exception.
				// It may be written, therfore check only!
				String catchedMessage = e.getMessage();
				// This is an exact text match. Any other wording of the no-space message falls
				// through to CIMB0506.
				if ("Error: Trace could not be written. Possible reason: No space.".equals(catchedMessage))
				{
		  		String[] fillIns = new String[] {};
				  msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0511", fillIns);
				}
				else
				{
					String[] fillIns = new String[] { className, supporterObject.toString(), catchedMessage };
					msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0506", fillIns);
				}

				// Add the message to the LOG file
				ivLogFile.setMessage(msg, 1);
			}
			catch (Exception ee)
			{
			}
			// Use catch(Throwable t) as last resort...
		} // end of catch
    catch (Throwable t)
    {
			// Update the completion code
			completionCode = 1;

			try
			{
				synchronized (this) { wait(60000); }  // Wait a while to write all the rest of the trace

				ivTrace.traceException(t);

				String comp = ivBSUtil.getCompletionCodeAsString(completionCode);
				ivLogFile.setReturnInfoTag(comp, 1, 3, "TASKSCHEDULER DETECTED: SERVICE FAILED", 2);

				String[] fillIns = new String[] { className, supporterObject.toString() };
				CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0506", fillIns);

				// Add the message to the LOG file
				ivLogFile.setMessage(msg, 1);
				
				// The throwable is kept so that the finally block rethrows it after it has been
				// logged.
				thr = t;

			}
			catch (Exception tt)
			{
				String comp = ivBSUtil.getCompletionCodeAsString(completionCode);
				ivLogFile.setReturnInfoTag(comp, 1, 3, "TASKSCHEDULER DETECTED: SERVICE FAILED", 2);

				String[] fillIns = new String[] { className, supporterObject.toString() };

				CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0506", fillIns);

				// Add the message to the LOG file
				ivLogFile.setMessage(msg, 1);
				thr = t;
			}
		}
	    finally
		{
			// Rethrow a caught error, otherwise return the completion code
			if (thr != null) {
				// A rethrown throwable leaves before the base DN reset and the exit trace.
				throw thr;
			}

			// This runs on every other exit of the try block, including the early returns. Because
			// the finally block returns, any exception thrown from the catch blocks above is
			// discarded and completionCode is returned instead.
			ivDirMgr.resetBaseDn();

			ivTrace.internalCall("completionCode" + completionCode, false, cvClassName, "executeSupporterFunction");
			return completionCode;
		}
	} // end of executeSupporterFunction(CimSupporterObject)
	
	/**
	 * Returns false at the first request whose minimum supported version does not compare against
	 * the supporter's version, after logging CIMB0504. Requests without a minimum are skipped.
	 */
	protected boolean versionRequestCheck(CimSupporterObject supporterObject)
		throws CimException
	{
		ivTrace.internalCall("supporterObject:" + supporterObject.toString(), true, cvClassName, "versionRequestCheck");

		boolean versionCheck = true;
		String supporterVersion = null;

		ivTrace.verboseInfo("supporterVersion:" + supporterVersion,
		                    cvClassName, "versionRequestCheck");

		// Get the supporter version
		supporterVersion = supporterObject.getSupporterVersion();

		ivTrace.verboseInfo("supporterVersion:" + supporterVersion,
		                    cvClassName, "versionRequestCheck");

		// Turn off the logging of request messages and tags because
		// execution has not started yet
		supporterObject.setLogOff();

		// Check all requests of this supporter
		CimRequest currentRequest = supporterObject.getFirstRequest();

		while (currentRequest != null)
		{
			// Check if the request has set the min supported supporter version
			String minSupportVersion = currentRequest.getMinSupportVersion();

			ivTrace.verboseInfo("minSupportVersion:" + minSupportVersion,
			                    cvClassName, "versionRequestCheck");

			if (minSupportVersion != null)
			{
				if (!CimUtil.versionCompare(minSupportVersion, supporterVersion))
				{
		 			String[] fillIns = new String[] { minSupportVersion, currentRequest.getRequestDN(), supporterObject.getSupporterDN(), supporterVersion };
		  		CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0504", fillIns);
					String msgText = msg.getText(false);
					String expText = msg.getExplanation(false);
					String sysText = msg.getSystemAction(false);
					String usrText = msg.getUserAction(false);

		  		// The message has to be always written
		  		supporterObject.setLogOn();

		  		// Add message file
		  		ivLogFile.setMessage("CIMB0504", msgText, expText, sysText, usrText);
		  		ivTrace.logFileMessage(null, "CIMB0504", msgText, expText, sysText, usrText);

					ivTrace.internalCall("false", false, cvClassName, "versionRequestCheck");

					return false;
				}
			} // end of if (not null)

			// Get the next request from the list.
			currentRequest = supporterObject.getNextRequest();
		} // end of while

		// Turn back on the logging of request messages and tags.
		supporterObject.setLogOn();

		ivTrace.internalCall("true", false, cvClassName, "versionRequestCheck");

		return true;
	} // end of versionRequestCheck(CimSupporterObject)

	/**
	 * Check if a function that is requested is supported
	 * by a supporter
	 * 
  * @param  supportType supported order types by supporter
	 * @param  function function code
	 * @return true if supported,<br>
	 *         false if not supported.
	 **/
	boolean checkIfFunctionSupported(int[] supportType, int function)
	{
		// A null supportType is traced here and then reported as unsupported below.
		if (supportType == null)
		{
			ivTrace.internalCall("supportType:null, function: " +
								 function, true, cvClassName,
								 "checkIfFunctionSupported");
		}

		ivTrace.internalCall("supportType: not empty, function: " +
							 function, true, cvClassName,
							 "checkIfFunctionSupported");

		if (supportType == null)
		{
			return false;
		}

		// Map the function to the general class
		int mappedFunc = -1;
		// Functions are grouped into classes 1, 9, 11, 13, 16 and 19. For example, function 26
		// maps to 9 and matches supportType {1, 9}. Unlisted functions such as 23 keep -1 and
		// match only if the array holds -1.
		switch(function)
		{
			case 1:
				mappedFunc = 1;
				break;
			case 2:
			case 3:
			case 4:
			case 6:
			case 8:
			case 9:
			case 10:
			case 26:
					mappedFunc = 9;
				break;
			case 5:
			case 7:
			case 11:
				mappedFunc = 11;
				break;
			case 13:
			case 14:
				mappedFunc = 13;
				break;
			case 16:
			case 17:
			case 18:
				mappedFunc = 16;
				break;
			case 19:
			case 20:
			case 21:
			case 22:
			case 24:
			case 25:
				mappedFunc = 19;
				break;
		}

		for (int i = 0; i < supportType.length; i++)
		{
			if (supportType[i] == mappedFunc)
			{
				ivTrace.internalCall("true " + i, false, cvClassName,
														 "checkIfFunctionSupported");
				return true;
			}
		}

		ivTrace.internalCall("false", false, cvClassName,
												 "checkIfFunctionSupported");
		return false;
	} // end of checkIfFunctionSupported(int[], int)

	/**
	 * Execute
	 *
	 * @param supporterObject     supporter object
	 * @param supporterInvocation supporter invocation
	 * @return completion code of the supporter function
	 * @throws CimException if an error occurs
	 **/
	private int execute(CimSupporterObject supporterObject, CimSupporterInvocation supporterInvocation)
		throws CimException, Exception
	{
		String supporterName = supporterObject.getSupporterDN();
		// The trace level is global, so it is saved before it is changed and restored after the
		// supporter returns.
		int saveTraceLevel = CimExtendedTrace.getTraceLevel();

		if (!ivBSPolicy.isSupporterTraceable(supporterName))
		{
			// Level 0 turns tracing off for supporters the policy marks as not traceable.
			CimExtendedTrace.setTraceLevel(0);
		}

		ivTrace.information("SERVICE TRACEABLE: " + supporterName, cvClassName, "execute");

		// May throw the "no space" exception
		int completionCode;
		try
		{
			completionCode = supporterInvocation.executeSupporterFunction(supporterObject);
		}
		catch (Exception e)
		{
			// Reset to the previous level
			CimExtendedTrace.setTraceLevel(saveTraceLevel);

			// Rethrow the exception
			throw(e);
		}
		catch (Error err)
		{
			// Reset to the previous level
			CimExtendedTrace.setTraceLevel(saveTraceLevel);

			// Rethrow the error
			throw err;
		}
		
		CimExtendedTrace.setTraceLevel(saveTraceLevel);

		return completionCode;
	} // end of execute(SupporterObject)

	/**
	 * Return a list of the services that are requested to run.
	 * Overwrite this if you like to extend/shrink the table of supporters.
	 * 
	 * @return hastable with entries contains: DN=Caption
	 **/
	Hashtable getSupportingServicesNamesAndCaptions()
	{
		// The alternative execmanagers have to overwrite this method
		return null;
	} // end of getSupportingServicesNamesAndCaptions()

	/** Set once the Parmlib init process has been invoked */
	protected static boolean cvInitMgrProcessHasBeenInvoked = false;

} // end of CimFunctionExecutionMgr
