package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimFunctionText;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;

import java.util.Date;
import java.util.Properties;

/**
 * Records the history of a job as a log of entries and timestamped
 * information. When the job ends, the log is written to the error
 * console and, if tracing is enabled, to the trace.
 */
public class CimJobTracker extends CimEntryLog
{
	/**
	   * static copyright attribute
	   */
	static final String cvCopyRight =
	  "\nLicensed Materials - Property of Example Vendor\n" +
	  "5694-A01\n(C) Copyright Example Vendor Corp. 2000, 2003. All Rights Reserved\n" +
	  "US Government Users Restricted Rights - Use, duplication, or\n" +
	  "disclosure restricted by GSA ADP Schedule Contract with Example Vendor\n" +
	  "Corp.\n";
	/**
	   * class name
	   */
	private static final String cvCN = "CimJobTracker";
	/**
	   * global resource loader access
	   */
	private static ResourceLoader cvRlAppl;
	/**
	   * global tracer
	   */
	private static CimExtendedTrace cvTrace;

	/**
	 * header set when println is executed 
	 */
	static String JOB_NAME = "Jobname:       ";
	/**
	 * Every header is padded to 15 characters, so the values after them line up when the log is
	 * printed. The same strings serve as the info keys passed to start and end.
	 */
	static String SIMULATED = "simulated:     ";
	static String TIME_SUBMITTED = "Time submitted:";
	static String TIME_CONTINUED = "Time continued:";
	static String TIME_STARTED = "Time started:  ";
	static String TIME_ENDED = "Time ended:    ";
	static String TIME_PURGED = "Time purged:   ";
	static String TIME_TIMEDOUT = "Timed out:     ";

	/**
	 * Both fields are static, so each new tracker replaces the loader and tracer used by every
	 * other instance. A tracker must be built before start is called, because start reads its text
	 * through cvRlAppl.
	 */
	CimJobTracker(ResourceLoader rlAppl, CimExtendedTrace trace)
	{
	   cvRlAppl = rlAppl;
	   cvTrace = trace;
	}
	
	/**
	 * start of job tracking due to the information given
	 *
	 * @param restart = false start point of time is submit of job
	 *                = true  start point of time is not submit
	 *                        job has been started but keep on running
	 *                        therefore it is a restart
	 */
	void start(boolean restart)
	{
	   String key = null;
	   String jobStatus = null;

	   // A fresh job is stamped as submitted and starting. A restart is stamped as continued and
	   // running.
	   if (!restart) {
	      key = TIME_SUBMITTED;
	      jobStatus = "JOB_STATUS_STARTING";
	   }
	   else {
	      key = TIME_CONTINUED;
	      jobStatus = "JOB_STATUS_RUNNING";
	   }

	   setInfo(key, new Date(System.currentTimeMillis()));
	   addEntry(cvRlAppl.getString(jobStatus));
	}
	
	/**
	   * the end of a job is marked with this interface 
	   * here, as well an output in the error console is
	   * done with the current status
	   *
	   * @param key = any of the TIME_ attributes
	   *              to better trace the history
	   * @param jobStatus of type String describing the status
	   */
	void end(String key, Properties jobProperties, String jobStatus)
	{
	   // The final entry, end time and job name are all recorded before toString, so the dump
	   // includes them. The dump always goes to System.err; the trace copy is written only when
	   // cvTrcLvl is set.
	   addEntry(jobStatus);
	   setInfo(key, new Date(System.currentTimeMillis()));
	   setJobNameAndFunction(jobProperties);
	   String logDump = toString();
	   
	   // now print what we have so far
	   System.err.println(logDump);
	   if (CimExtendedTrace.cvTrcLvl) {
	      cvTrace.information("dump job history:\r\n" +
	                    logDump + "\r\n",
	                    CimJobTracker.cvCN, "end");
	   }
	}
	
	/**
	   * retrieve the job name from information given and,
	   * if found, set it as title
	   */
	void setJobNameAndFunction(Properties jobProperties)
	{
	   // The lookup runs only while the title is null or "unknown". Once a real function name has
	   // been set as the title, later calls change nothing.
	   String jobName = getTitle();
	   if (null == jobName ||
	       jobName.equals("unknown"))
	   {
	      jobName = "unknown";
	      String functionName = "unknown";
	      String simulated = "unknown";
	      if (null != jobProperties) {
	         String jobDN = jobProperties.getProperty
	            ("JobDN");
	         functionName = jobProperties.getProperty
	            ("Function");
	         // getProperty returns null for an absent key, so simulated can be null here, unlike
	         // jobName and functionName.
	         simulated = jobProperties.getProperty
	            ("Simulate");
	         if (null == functionName) {
	            functionName = "unknown";
	         }
	         CimDirectoryAccess directory = (CimDirectoryAccess)
	            CimContext.get("DIRECTORY");
	         // retrieve jobName
	         if (null != jobDN) {
	            // If the directory throws or returns null, jobName ends as "unknown".
	            try {
	               jobName = directory.getAttributeValue
	               (jobDN, "ibm-msysJesId");
	            }
	            catch (CimException ce) {
	               // ignore cim exception
	            }
	            if (null == jobName) {
	               jobName = "unknown";
	            }
	         }
	      }
	      if (!functionName.equals("unknown")) {
	         int function = CimFunctionText.indexFromText(functionName);
	         // A function text that indexFromText does not recognise (-1) keeps its raw form as
	         // the title.
	         if (-1 != function) {
	            functionName = CimTasks.getBindFunctionAsNlsString(function);
	         }
	      }
	      setInfo(JOB_NAME, jobName);
	      setInfo(SIMULATED, simulated);
	      setTitle(functionName);
	   }
	}
}
