/*
 * Runs one bind function end to end, driven by a Properties object of named inputs. execute checks
 * each required key and stores the values in static fields. It then builds the trace, directory
 * manager, policy and utilities, names the trace file and traces the inputs.
 * invokeFunctionExecutionMgr opens the log, writes the policy and job lines, creates the progress
 * indicator and parmlib init, and calls executeFunction. That method picks CimPrimeCheckPointMgr
 * or CimBindMgr by function code and logs the services involved. Every step reads static fields
 * written by earlier ones, so the helpers and package getters give meaningful results only after
 * execute has filled them.
 */
package com.ibm.cim.bindscheduler;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * All work happens in static methods on static fields. The private constructor keeps callers from
 * creating instances, so one set of inputs is held at a time and each execute call overwrites the
 * previous one.
 */
public abstract class CimBindScheduler
{

 //**********************************************************************
 //
 // This class provides the main control logic for the CIM bind services.
 //
 //**********************************************************************
  static final String cvCopyRight =
                     "\nLicensed Materials - Property of Example Vendor" +
                     "\n5694-A01" +
                     "\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved" +
                     "\nUS Government Users Restricted Rights - Use, duplication, or" +
                     "\ndisclosure restricted by GSA ADP Schedule Contract with Example" +
                     "\nVendor.\n";

  static final String cvClassName     = "CimBindScheduler";
  
  /**
   * Built in execute from the MessageLanguage locale. Every CimMessage in this class comes from
   * it, so any method here that reports an error relies on execute having reached that point.
   */
  static CimMessageHandler cvMessageHandler;

  /**
  * This method executes the business logic of any bind function.
  * @param property - Properties object containing the input of the bind function.
  * @exception - throws CimException object in case of non-recoverable error.
  * In case of recoverable error, the message is written to the log file.
  */
  
  public static void execute(Properties property) throws CimException, Throwable{

    //
    // Enable console output.
    //
    CimHostUtilities.ivConsoleOutputEnabled = true;
  
    // Obtain message object about locale
    try
    {
      //
      // Extract properties.
      //
      cvNlsIndicator = property.getProperty("MessageLanguage");
      // The message handler must exist before any input check, because every error below is built
      // from it. getLocale maps the MessageLanguage value to the locale that is later also handed
      // to parmlib init and to the execution managers.
      cvLocale = CimMessageHandler.getLocale(cvNlsIndicator);
      cvMessageHandler = new CimMessageHandler("CimBindSchedulerMessages","com.ibm.cim.nls", cvLocale);
    }
    catch (CimException msiException)
    {
      // Rethrown unchanged, because no message handler exists yet to wrap the failure in a new
      // message.
      throw msiException;
    }
    
    if (property != null)
    {
      // Each required input follows the same pattern. A missing key throws CIMB0500 with a field
      // label and a null value. A value that CimDN cannot parse throws CIMB0500 with the label and
      // the rejected value, so the caller sees which input failed.
      cvDrivingImageDN = property.getProperty("DrivingDN");

      if (cvDrivingImageDN == null)
      {
        String[] fillIns = {"driving image", null};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));
      }
      try
      {
        // The parsed object is discarded; the constructor is called only for its syntax check.
        new CimDN(cvDrivingImageDN);
      }
      catch (Exception e)
      {
        String[] fillIns = {"driving image", cvDrivingImageDN};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));
      }
      cvTargetImageDN = property.getProperty("TargetDN");

      if (cvTargetImageDN == null)
      {
        String[] fillIns = {"target image", null};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));
      }
      try
      {
        new CimDN(cvTargetImageDN);
      }
      catch (Exception e)
      {
        String[] fillIns = {"target image", cvTargetImageDN};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));        
      }
      cvBindConfigurationDN = property.getProperty("ConfigDN");

      if (cvBindConfigurationDN == null)
      {
        String[] fillIns = {"BindConfigurationDN", null};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));        
      }
      try
      {
        new CimDN(cvBindConfigurationDN);
      }
      catch (Exception e)
      {
        String[] fillIns = {"BindConfigurationDN", cvBindConfigurationDN};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));        
      }
      cvFunctionString = property.getProperty("Function");

      if (cvFunctionString == null)
      {
        String[] fillIns = {"function", null};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));        
      }      
      // Sets cvFunction from the name. It must run before the loop below, which tests cvFunction
      // for REFRESH when the DN list is empty.
      setFunction(cvFunctionString);
      
      // Reads numbered keys ConfigDN0, ConfigDN1 and so on until the first missing index. For
      // example, if ConfigDN0 and ConfigDN2 are present but ConfigDN1 is absent, only ConfigDN0 is
      // kept and ConfigDN2 is silently ignored.
      int index = 0;
      cvPersistentServiceConfigurationDNs = new Vector();
      while (true)
      {
        String persistentServiceConfigurationDN = property.getProperty("ConfigDN" + index);

        //
        // Stop processing if we have no more DNs.
        //
        if (persistentServiceConfigurationDN == null)
        {
          //
          // If there are zero DNs for REFRESH, this is considered an error.
          //
          if (cvFunction == 1 &&
              (cvPersistentServiceConfigurationDNs == null ||
               cvPersistentServiceConfigurationDNs.size() < 1))
          {
            // REFRESH (code 1) with no ConfigDN0 at all is rejected; other functions accept an
            // empty list.
            String[] fillIns = {"PersistentServiceConfigurationDN", "missing"};
            throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));
          }
          break;
        }

        try
        {
          //
          // Verify the DN syntax.
          //
          new CimDN(persistentServiceConfigurationDN);

          //
          // Add the DN after verifying that it is syntactically correct.
          //
          cvPersistentServiceConfigurationDNs.add(persistentServiceConfigurationDN);
          index++;
        }
        catch (Exception e)
        {
          // The label carries the index of the failing entry, for example
          // PersistentServiceConfigurationDN1 when the second key does not parse.
          String[] fillIns = {"PersistentServiceConfigurationDN" + index, persistentServiceConfigurationDN};
          throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));        
        }
      }

      index = 0;
      // This vector holds parsed CimDN objects, whereas the persistent list above holds the raw
      // strings that executeFunction later casts back to String. It is handed to the policy by
      // filterScheduledSupporters.
      cvScheduledServiceConfigurationDNs = new Vector();
      while (true)
      {
        // SupporterConfigDN0, SupporterConfigDN1 and so on are read in the same way, stopping at
        // the first gap. Unlike the persistent list, zero entries is accepted for every function.
        String scheduledServiceConfigurationDN = property.getProperty("SupporterConfigDN" + index);

        if (scheduledServiceConfigurationDN == null)
           break;
        try
        {
          CimDN scheduledCfg = new CimDN(scheduledServiceConfigurationDN);
          cvScheduledServiceConfigurationDNs.add(scheduledCfg);
          index++;
        }
        catch (Exception e)
        {
          String[] fillIns = {"ScheduledServiceConfigurationDN" + index, scheduledServiceConfigurationDN};
          throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));        
        }
      }

      cvUserAuthDN = property.getProperty("UserDN");

      if (cvUserAuthDN == null)
      {
        String[] fillIns = {"UserAuthorizationDN", null};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));        
      }

      try
      {
        CimDN userAuthCfg = new CimDN(cvUserAuthDN);
        // The principalName value of the user DN becomes cvMsysUserID. That ID is used in the
        // trace and log file names and in the job and service log messages.
        cvMsysUserID = userAuthCfg.getValue("principalName");
      }
      catch (Exception e)
      {
        String[] fillIns = {"UserAuthorizationDN ", cvUserAuthDN};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));        
      }
      
      // JobId and UserId are checked only for presence, not for syntax.
      cvJobID = property.getProperty("JobId");

      if (cvJobID == null)
      {
        String[] fillIns = {"JobID", null};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));        
      }

      cvUserID = property.getProperty("UserId");

      if (cvUserID == null)
      {
        String[] fillIns = {"UserID", null};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));        
      }
      
      cvJobDN = property.getProperty("JobDN");

      if (cvJobDN == null)
      {
        String[] fillIns = {"JobDN", null};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));        
      }

      try
      {
        new CimDN(cvJobDN);
      }
      catch (Exception e)
      {
        String[] fillIns = {"JobDN", cvJobDN};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));        
      }

      // Both keys are required, but only the address goes to the directory manager; the host name
      // is only traced.
      cvHostName = property.getProperty("DirServer");
      cvDirServerAddr = property.getProperty("DirServerAddress");
      
      if (cvHostName == null || cvDirServerAddr == null)
      {
        String[] fillIns = {"DirServer or DirServerAddress", null};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));        
      }      

      cvPort = property.getProperty("DirPort");

      if (cvPort == null)
      {
        String[] fillIns = {"Port", null};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));                
      }

      try
      {
        // The Integer constructor only proves that the text is a decimal integer; no range is
        // checked, and the port is kept and passed on as a string.
        new Integer(cvPort);
      }
      catch (Exception e)
      {
        String[] fillIns = {"Port", cvPort};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));                
      }

      cvUserDN = property.getProperty("DirAdn");      

      if (cvUserDN == null)
      {
        String[] fillIns = {"UserDN", null};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));                
      }
      
      try
      {
        new CimDN(cvUserDN);
      }
      catch (Exception e)
      {
        String[] fillIns = {"UserDN", cvUserDN};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));                        
      }

      // The password is only checked for presence; the input trace below prints a fixed
      // placeholder instead of it.
      cvUserPw = property.getProperty("DirPwd");      
      if (cvUserPw == null)
      {
        String[] fillIns = {"UserPassword", null};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));                        
      }

      // The value is later trimmed and parsed with Boolean.valueOf. Only "true", in any letter
      // case, turns simulation on; any other non-null text means no simulation.
      cvSimulate = property.getProperty("Simulate");

      if (cvSimulate == null)
      {
        String[] fillIns = {"Simulate", null};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));                        
      }
      // The raw HostTraceLevel text goes to setPolicies; the trace is later initialized with the
      // level the policy returns.
      cvTraceLevel = property.getProperty("HostTraceLevel");
      if (cvTraceLevel == null)
      {
        String[] fillIns = {"TraceLevel", null};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));                        
      }

      cvLogFilePath = property.getProperty("LogFilePath");
      if (cvLogFilePath == null)
      {
        String[] fillIns = {"LogFilePath", null};
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));                        
      }

      // The proxy host and port are optional. A missing value becomes an empty string, so the
      // directory manager never receives null for them.
      cvProxy = property.getProperty("DirProxy");
      if (cvProxy == null)
      {
        cvProxy = "";
      }

      cvProxyPort = property.getProperty("DirProxyPort");
      if (cvProxyPort == null)
      {
        cvProxyPort = "";
      }    

      index = 0;
      // Collects FingerPrint0, FingerPrint1 and so on up to the first gap. With no FingerPrint0
      // the result is an empty array, not null.
      cvFingerPrints = new String[0];
      Vector fingerPrints = new Vector();
      String fingerPrint = property.getProperty("FingerPrint" + index);
      while (fingerPrint != null)
      {
        fingerPrints.addElement(fingerPrint);
        index++;
        fingerPrint = property.getProperty("FingerPrint" + index);
      }
      cvFingerPrints = new String[fingerPrints.size()];
      fingerPrints.copyInto(cvFingerPrints);

      // Aliases are gathered the same way as the fingerprints and may also end up as an empty
      // array.
      index = 0;
      cvAliases = new String[0];
      Vector aliases = new Vector();
      String alias = property.getProperty("Alias" + index);
      while (alias != null)
      {
        aliases.addElement(alias);
        index++;
        alias = property.getProperty("Alias" + index);
      }
      cvAliases = new String[aliases.size()];
      aliases.copyInto(cvAliases);
    }

    // Stays null when the bind configuration DN contains the ALL configuration id, and that null
    // then goes into the manager trace and log file names.
    String prodHome = null;
    
    // Obtain instance of directory manager, trace, producthome and policy object
    try
    {      
      // The trace object is created first because the directory manager and policy receive it. It
      // gets its file name and level only later, at initialize.
      cvTrace = CimExtendedTrace.getInstance("", 0);
      cvDirMgr = CimBSDirectoryMgr.getInstance(cvDirServerAddr, cvPort, 
                                               cvUserDN, cvUserPw, cvTargetImageDN, cvTrace, cvProxy, cvProxyPort, cvFingerPrints, cvAliases, cvMessageHandler);
      // A bind configuration DN containing ibm-msysConfigurationId=ALL gets a policy scoped on the
      // target image DN in both DN slots. Otherwise the string returned by removeLeftRDN is the
      // product home DN given to the policy, and the ibm-msysProductHome value read from the same
      // CimDN becomes prodHome for file naming.
      int index = cvBindConfigurationDN.indexOf("ibm-msysConfigurationId=ALL");
      if (-1 == index)
      {
        CimDN productHome = new CimDN(cvBindConfigurationDN);
        String productHomeDN = productHome.removeLeftRDN();
        prodHome = productHome.getValue("ibm-msysProductHome");
        cvPolicy = CimBSPolicy.getInstance(cvDirMgr, cvTrace, productHomeDN, cvTargetImageDN, cvMessageHandler);
      }
      else
      {
        cvPolicy = CimBSPolicy.getInstance(cvDirMgr, cvTrace, cvTargetImageDN, cvTargetImageDN, cvMessageHandler);
      }
      cvBSUtil = CimBSUtilities.getInstance();
      // Both scope checks run here and read cvDrivingImageDN, cvTargetImageDN and
      // cvBindConfigurationDN, so they depend on the input block above. A CimException from
      // isCrossScopeModeSet lands in the catch below as CIMB0510.
      cvPolicy.setPolicies(Boolean.valueOf(cvSimulate.trim()),
                           cvTraceLevel,
                           cvLogFilePath,
                           isSysplexScope(),
                           isCrossScopeModeSet());
      // getCompleteFunctionString asks cvPolicy for the simulate setting, so it must follow
      // setPolicies. Two forms are kept: the plain form for file names and the trace, and the
      // national-language form for log messages.
      cvCompleteFunctionString = getCompleteFunctionString(false);
      cvCompleteNLSFunctionString = getCompleteFunctionString(true);
      
      // Only the plain form gets the suffix. For example, COMMIT on a configuration whose status
      // is 4 becomes COMMIT_UPDATE, or SIMULATE_COMMIT_UPDATE when simulating.
      String functionStringAppendix = getFunctionStringAppendix();
      if (null != functionStringAppendix && functionStringAppendix.length() > 0)
      {
        cvCompleteFunctionString = cvCompleteFunctionString + "_" + functionStringAppendix;
      }
      
      // Reset on every run and filled only in cross-scope mode, with the configuration target. It
      // then becomes part of the trace and log file names.
      cvTargetImageDNCSinfix = null;
      if (isCrossScopeModeSet())
        cvTargetImageDNCSinfix = CimBSUtilities.getConfigurationTarget(cvBindConfigurationDN);
      // Codes 13, 14, 15 and 11 use the fixed name ALL where the other functions use prodHome.
      // invokeFunctionExecutionMgr repeats the same split for the log file name, so a run's trace
      // and log share one naming scheme.
      String traceFileName;
      // SETBACKUP, RESTOREBACKUP, SETBACKUPCOMMIT, ACTIVATE
      if (cvFunction == 13 ||
          cvFunction == 14 ||
          cvFunction == 15 ||
          cvFunction == 11)
      {
        // Scheduler trace
        traceFileName = cvBSUtil.getTraceOrLogFileName(cvLogFilePath, 
                                                       cvTargetImageDN, 
                                                       "ALL", 
                                                       "TRC",
                                                       cvCompleteFunctionString,
                                                       cvMsysUserID,
                                                       cvTargetImageDNCSinfix);
      }
      else
      {
        // Manager trace
        traceFileName = cvBSUtil.getTraceOrLogFileName(cvLogFilePath, 
                                                       cvTargetImageDN, 
                                                       prodHome, 
                                                       "TRC",
                                                       cvCompleteFunctionString,
                                                       cvMsysUserID,
                                                       cvTargetImageDNCSinfix);
      }
      // The level comes from the policy rather than from the raw HostTraceLevel text, so any
      // conversion setPolicies applies takes effect here.
      CimBindScheduler.cvTrace.initialize(traceFileName, cvPolicy.getTraceLevel());

      //
      // Trace the input:
      //
      StringBuffer traceBuffer = new StringBuffer();
      traceBuffer
      .append(CimExtendedTrace.getIndentString())
      .append("drivingImageDN: ")
      .append(cvDrivingImageDN);
      traceBuffer
      .append(CimExtendedTrace.getIndentString())
      .append("targetImageDN:  ")
      .append(cvTargetImageDN);
      traceBuffer
      .append(CimExtendedTrace.getIndentString())
      .append("bindConfigurationDN: ")
      .append(cvBindConfigurationDN);
      traceBuffer
      .append(CimExtendedTrace.getIndentString())
      .append("function: ")
      .append(cvCompleteFunctionString);
      traceBuffer
      .append(CimExtendedTrace.getIndentString())
      .append("nlsIndicator: ")
      .append(cvNlsIndicator);
      traceBuffer
      .append(CimExtendedTrace.getIndentString())
      .append("hostname: ")
      .append(cvHostName);
      traceBuffer
      .append(CimExtendedTrace.getIndentString())
      .append("port: ")
      .append(cvPort);
      traceBuffer
      .append(CimExtendedTrace.getIndentString())
      .append("UserDN: ")
      .append(cvUserDN);
      // A fixed text is traced in place of the password so the trace file never contains it.
      traceBuffer
      .append(CimExtendedTrace.getIndentString())
      .append("UserPw: ")
      .append("specified, but unreadable");
      traceBuffer
      .append(CimExtendedTrace.getIndentString())
      .append("CrossScope: ")
      .append(isCrossScopeModeSet());
      String traceInput = traceBuffer.toString();
      // Entry trace for execute; the finally block of the second try makes the matching call with
      // false and the completion code.
      CimBindScheduler.cvTrace.externalCall(traceInput, true, "CimBindScheduler", "execute");
      // The policy is narrowed to the user's supporters and to the scheduled supporters. Later
      // isUserSupporter answers in logPolicies and in the REFRESH check of executeFunction depend
      // on this filtering.
      cvPolicy.filterUserSupporters(cvUserAuthDN);
      cvPolicy.filterScheduledSupporters(cvScheduledServiceConfigurationDNs);
      cvBSUtil.setTraceFile(CimBindScheduler.cvTrace);
  
    }
    catch (Exception e)
    {
      // cvTrace can still be null if getInstance itself failed on a first run, since the field is
      // only assigned on success.
      if (cvTrace != null) {
        CimBindScheduler.cvTrace.traceException(e);
      }
      String fillIns[] = {e.getMessage()};
      CimMessage msg = null;
      String catchedMessage = e.getMessage();
      // An exact match on this message text selects CIMB0511 with no fill-ins. Any other failure
      // becomes CIMB0510 carrying the exception message, and the stack trace is also printed to
      // standard error.
      if (catchedMessage != null && catchedMessage.equals("Error: Trace could not be written. Possible reason: No space."))
      {
        fillIns = new String[0];
        msg = cvMessageHandler.getCimMessage("CIMB0511", fillIns);
      }
      else
      {
        msg = cvMessageHandler.getCimMessage("CIMB0510", fillIns);
      }
      e.printStackTrace();
      throw new CimException(msg);      
    }

    // Cleared so that the catch below closes only a log opened during this run, never one left
    // over from an earlier call.
    cvLogFile = null;
    int completionCode = 0;
    CimMessage msg = null;
    Throwable t = null;

    String fillIns[] = {" ", " "};
    
    //  Call function specific execute methods
    try
    {
      // The return still runs the finally block. There a completion code of 1 or 3 is turned into
      // an exception, so a normal return from execute means any other code.
      completionCode = invokeFunctionExecutionMgr(prodHome, property);
      return;
    }
    catch (Throwable e)
    {
      // A CimException keeps its own message. Any other throwable is stored in t so the finally
      // block can rethrow it unchanged after the CIMB0510 or CIMB0511 message has been built.
      if (e instanceof CimException)
      {
        CimException ecim = (CimException)e;
        msg = ecim.getCimMessage();
        if (cvLogFile != null)
        {
           cvLogFile.setMessage(msg, 1);
        }
      }
      else
      {
        fillIns[0] = e.getMessage();

        String catchedMessage = e.getMessage();
        if (catchedMessage != null && catchedMessage.equals("Error: Trace could not be written. Possible reason: No space."))
        {
          fillIns = new String[0];
          msg = cvMessageHandler.getCimMessage("CIMB0511", fillIns);
        }
        else
        {
          msg = cvMessageHandler.getCimMessage("CIMB0510", fillIns);
        }
        t = e;
      }
      //
      // Trace the caught exception:
      //
      CimBindScheduler.cvTrace.traceException(e);
      // The log is still open only when the failure came after invokeFunctionExecutionMgr assigned
      // cvLogFile and before it closed it. Its own init failure paths close the log and null the
      // field first, so it is never closed twice.
      if (cvLogFile != null)
      {
        cvLogFile.setTimeStampTag();
        cvLogFile.closeLogFile();
      }
    }
    finally
    {
      //
      // Trace the completion code:
      //
      String completionCodeStringBuffer = "completionCode: " + completionCode;
      CimBindScheduler.cvTrace.externalCall(completionCodeStringBuffer, false, "CimBindScheduler", "execute");
      // The order of precedence is: a non-CimException throwable first, then a failure message,
      // then the completion code. For example, code 3 throws CIMB0558 naming the national-language
      // function and the log file name, while code 0 returns normally. On the exception paths
      // completionCode is never assigned and is traced as 0.
      if (t != null)
      {
        throw t;
      }
      else
      {
        if (msg != null)
        {
          throw new CimException(msg);
        }
        else
        {
          if (completionCode == 1 || completionCode == 3)
          {
            fillIns[0] = cvCompleteNLSFunctionString;
            fillIns[1] = cvLogFileName;
            msg = cvMessageHandler.getCimMessage("CIMB0558", fillIns);
            throw new CimException(msg);
          }
        }
      }
    }
  }

 /*****************************************************************************
  ** <p>
  ** Opens the log file, initializes the progress indicator and parmlib,
  ** and executes the current function. Returns the completion code.
  ** <p>
  ******************************************************************************/
  private static int invokeFunctionExecutionMgr (String prodHome, Properties property) throws Throwable
  {
    // Records prodHome on entry, since it chooses the log file name for manager functions.
    StringBuffer buffer = new StringBuffer();
    String traceInput;
    buffer
    .append(CimExtendedTrace.getIndentString())
    .append("prodHome: ")
    .append(prodHome );
    traceInput = buffer.toString();
    CimBindScheduler.cvTrace.internalCall(traceInput, true, "CimBindScheduler", "invokeFunctionExecutionMgr");


    // The log file name follows the same ALL versus prodHome split used for the trace name in
    // execute.
    int completionCode = 0;

    // SETBACKUP, RESTOREBACKUP, SETBACKUPCOMMIT, ACTIVATE
    if (cvFunction == 13 ||
        cvFunction == 14 ||
        cvFunction == 15 ||
        cvFunction == 11)
    {
      // Scheduler log
      cvLogFileName = cvBSUtil.getTraceOrLogFileName(cvLogFilePath, 
                                                     cvTargetImageDN, 
                                                     "ALL", 
                                                     "LOG",
                                                     cvCompleteFunctionString,
                                                     cvMsysUserID,
                                                     cvTargetImageDNCSinfix);
      cvLogFile = CimLogFile.getInstance(cvLogFileName, cvCompleteFunctionString, cvTargetImageDN, "ALL", CimBindScheduler.cvTrace, cvMessageHandler);
    }
    else
    {
      // Manager log
      cvLogFileName = cvBSUtil.getTraceOrLogFileName(cvLogFilePath, 
                                                     cvTargetImageDN, 
                                                     prodHome, 
                                                     "LOG",
                                                     cvCompleteFunctionString,
                                                     cvMsysUserID,
                                                     cvTargetImageDNCSinfix);
      String copiedConfiguration;
      try
      {
        // The manager log is labelled with the configuration the bind configuration was copied
        // from. If that lookup throws a CimException, the bind configuration DN itself is used, so
        // the log always opens.
        copiedConfiguration = cvDirMgr.getCopiedConfigurationFromBindConfiguration(cvBindConfigurationDN, null);
      }
      catch (CimException ce)
      {
        copiedConfiguration = cvBindConfigurationDN;
      }
      cvLogFile = CimLogFile.getInstance(cvLogFileName, cvCompleteFunctionString, cvTargetImageDN, copiedConfiguration, CimBindScheduler.cvTrace, cvMessageHandler);
    }

    // The policy line and the job line are written before any function output, so they head every
    // log.
    logPolicies(cvLogFile);
    cvJesID = logJobJesUserIDs(cvJobID, cvJobDN, cvMsysUserID, cvLogFile);


    // COMMIT
    if (cvFunction == 16 && isSysplexScope() == true) {
      // COMMIT on a sysplex scope run adds message CIMB0578 to the log before work starts; the run
      // continues afterwards.
      String[] cswfillin = new String[0];
      CimMessage logWarningMsg = cvMessageHandler.getCimMessage("CIMB0578", cswfillin);
      cvLogFile.setMessage(logWarningMsg, 1);
    }
    
    try
    {
      // SETBACKUPCOMMIT (15) initializes parmlib as SETBACKUP (13). Every other code is passed
      // through unchanged.
      int func;
      // SETBACKUPCOMMIT is initialized as SETBACKUP
      if (cvFunction == 15)
        func = 13;
      else
        func = cvFunction;
      // Progress management is instantiated before Parmlib Init,
      // where some Exceptions can be thrown.
      cvProgressIndicator = new CimProgressMgr(cvCompleteNLSFunctionString, CimBindScheduler.cvTrace, property, 0);
      traceInput = "Progress Indicator initialized: " + cvProgressIndicator;
      CimBindScheduler.cvTrace.information(traceInput, "CimBindScheduler", "invokeFunctionExecutionMgr");
      cvParmlibInit = new CimParmlibInit(cvDrivingImageDN,
                                         cvTargetImageDN, 
                                         cvBindConfigurationDN, 
                                         func, 
                                         cvLocale, 
                                         CimBindScheduler.cvTrace, 
                                         cvDirMgr, 
                                         cvBSUtil,
                                         cvLogFile);
    }
    catch (CimException ce)
    {
      // Only CIMB0563 during a cross-scope COMMIT is tolerated. In that case cvParmlibInit is not
      // assigned and keeps its prior value, which is null on a first run, so
      // getParmlibSupporterObject returns null.
      if (ce.getCimMessage().getKey().equals("CIMB0563") && 
          isCrossScopeModeSet() && 
          cvFunction == 16)
      {
        // ok, just continue
      }
      else
      {
        // Writes the error and a completion code 1 summary, closes the log and nulls the field
        // before rethrowing, so the catch in execute does not close the log again.
        CimBindScheduler.cvTrace.traceException(ce);
        cvLogFile.setMessage(ce.getCimMessage(), 1);

        String compCode = cvBSUtil.getCompletionCodeAsString(1);
        String[] fillIns = {compCode};
        CimMessage msg1 = cvMessageHandler.getCimMessage("CIMB0502",fillIns);
        String messageString = msg1.getText(true);
        cvLogFile.setAdditionalInfo(messageString, 1);

        cvLogFile.setTimeStampTag();
        cvLogFile.closeLogFile();
        // Nulling the field here is what the check in execute relies on to skip a second close.
        cvLogFile = null;
        throw ce;
      }
    }
    catch (Throwable e)
    {
      // Any non-CimException during progress or parmlib setup is logged as CIMB0564 with its
      // message and handled like the branch above, but rethrown as a new CimException.
      CimBindScheduler.cvTrace.traceException(e);
      String[] fillIns = {e.getMessage()};
      CimMessage msg = cvMessageHandler.getCimMessage("CIMB0564", fillIns);
      cvLogFile.setMessage(msg, 1);

      String compCode = cvBSUtil.getCompletionCodeAsString(1);
      fillIns[0] = compCode;

      CimMessage msg1 = cvMessageHandler.getCimMessage("CIMB0502",fillIns);
      String messageString = msg1.getText(true);
      cvLogFile.setAdditionalInfo(messageString, 1);
      cvLogFile.setTimeStampTag();
      cvLogFile.closeLogFile();
      cvLogFile = null;
      throw new CimException(msg);
    }
    
    // SETBACKUPCOMMIT runs SETBACKUP and, if successful, COMMIT
    if (cvFunction == 15)
    {
      // SETBACKUPCOMMIT runs SETBACKUP first and runs COMMIT only when that returns 0. For
      // example, if SETBACKUP returns 1, COMMIT is skipped and 1 is the result. cvFunction is left
      // at 13 or 16 afterwards, and the function strings are recomputed from whichever ran last.
      cvFunction = 13;
      cvFunctionString = "SETBACKUPCOMMIT";
      completionCode = executeFunction();
      if (completionCode == 0)
      {
        cvFunction = 16;
        cvFunctionString = "COMMIT";
        completionCode = executeFunction();
      }
      // Adapt complete function strings
      cvCompleteFunctionString = getCompleteFunctionString(false);
      cvCompleteNLSFunctionString = getCompleteFunctionString(true);
    }
    else
    {
      completionCode = executeFunction();
    }

    // Written only on the normal path: a CIMB0502 summary with the completion code text, then the
    // log close. The log file name is then stored through the directory manager under the driving
    // image DN.
    String compCode = cvBSUtil.getCompletionCodeAsString(completionCode);
    String[] fillIns = {compCode};
    CimMessage msg = cvMessageHandler.getCimMessage("CIMB0502",fillIns);
    String messageString = msg.getText(true);
    cvLogFile.setAdditionalInfo(messageString, 1);
    cvLogFile.setTimeStampTag();
    cvLogFile.closeLogFile();
    
    // Save the log file name
    cvDirMgr.setLogFileName(cvDrivingImageDN, cvLogFileName);
    
    traceInput = "completionCode: " + completionCode;
    CimBindScheduler.cvTrace.internalCall(traceInput, false, "CimBindScheduler", "invokeFunctionExecutionMgr");
    return completionCode;
    
  }

  /**
   * Maps the function name to its code. REFRESH is matched in any letter case, while every other
   * name must match exactly. For example, "refresh" gives 1, but "commit" matches nothing, leaves
   * 0 and throws CIMB0500 naming the rejected text.
   */
  private static void setFunction(String function) throws CimException
  {

    if (function == null)
    {
      String[] fillIns = {"function", null};
      throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));                              
    }
    
    cvFunction = 0;
    if (function.equalsIgnoreCase("REFRESH"))      { cvFunction = 1; }
    if (function.equals("SETBACKUP"))              { cvFunction = 13; }
    if (function.equals("RESTOREBACKUP"))          { cvFunction = 14; }
    if (function.equals("SETBACKUPCOMMIT"))        { cvFunction = 15; }
    if (function.equals("UPDATE"))                 { cvFunction = 9; }
    if (function.equals("UNDOUPDATE"))             { cvFunction = 10; }
    if (function.equals("ACTIVATE"))               { cvFunction = 11; }
    if (function.equals("PREPAREUPDATE"))          { cvFunction = 2; }
    if (function.equals("COMMIT"))                 { cvFunction = 16; }

    if (cvFunction == 0)
    {
      String[] fillIns = {"function", function};
      throw new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));                
    }
  }
  
  /**
   * Returns the DirAdn value from the latest execute call, or null if execute has not yet read it.
   */
  static String getUserDN()
  {
    return cvUserDN;
  }  

  /**
   * Fetches the job's id through the directory manager from the job DN, then writes CIMB0572 with
   * the job ID, that id and the msys user ID. The id is returned so invokeFunctionExecutionMgr can
   * keep it in cvJesID.
   */
  private static String   logJobJesUserIDs(String jobID, String jobDN, String msysUserID, CimLogFile logFile)
                                           throws CimException
  {
    String traceInput = "jobID:" + jobID + "; jobDN:" + jobDN + "; msysUserID:" + msysUserID;
    cvTrace.internalCall(traceInput, true, "CimBindScheduler", "logJobJesUserIDs");

    String jobID4log = jobID;
    
    String jesID = cvDirMgr.getJesIDFromJobObject(jobDN);
    String fillIns[] = {jobID4log, jesID, msysUserID};
    CimMessage msg = cvMessageHandler.getCimMessage("CIMB0572", fillIns);
    String messageString = msg.getText(true);
    logFile.setAdditionalInfo(messageString, 1);
    cvTrace.internalCall(jesID, false, "CimBindScheduler", "logJobJesUserIDs");

    return jesID;
  }

  /**
   * Builds CIMB0557 from the policy: ON or OFF for simulation, the trace level, the log directory,
   * and the user supporters in the policy's order.
   */
  private static void logPolicies(CimLogFile logFile) throws CimException
  {
    boolean simulate = cvPolicy.getSimulatePolicy();
    
    String simulateResult = null;
    if (simulate){
      simulateResult = "ON";
    }
    else {
      simulateResult = "OFF";
    }
        
    // String concatenation gives the level a leading space, for example " 2".
    String traceLevelResult = " " + cvPolicy.getTraceLevel();
    
    String logDirectory = cvPolicy.getLogFilePath();

    String orderRelation = "";
    String[] supporterOrdering = cvPolicy.getAllSupporters();
    boolean firstInOrder = true;
    // Keeps only user supporters and separates them with commas. For example, ordering A, B, C
    // where only A and C are user supporters gives "A, C"; if none qualify, the text is empty.
    for (int i = 0; i < supporterOrdering.length; i++)
    {
      if (cvPolicy.isUserSupporter(supporterOrdering[i]))
      {
        if (!firstInOrder)
          orderRelation = orderRelation + ", ";
        else
          firstInOrder = false;
        orderRelation = orderRelation + supporterOrdering[i];
      }
    }
    
    String[] fillIns = {simulateResult, traceLevelResult, logDirectory, orderRelation};
    CimMessage logPolicyMsg = cvMessageHandler.getCimMessage("CIMB0557", fillIns);
    
    logFile.setMessage(logPolicyMsg, 1);
      
  }

//----------------------------------------------------------------------------------------
  private CimBindScheduler(){
  //----------------------------------------------------------------------------------------

    //*************************************************************************
    //  This is the general constructor of the class CimBindScheduler
    //*************************************************************************

  }

 /**
  * <p>
  * Executes the current function with the matching execution manager
  * and logs the involved services.
  * <p>
  * @return the completion code.
  */
  private static int executeFunction() throws Throwable
  {
      // Codes 1, 14 and 13 get a CimPrimeCheckPointMgr, and codes 2, 9, 10, 11 and 16 get a
      // CimBindMgr. Code 15 never arrives here because invokeFunctionExecutionMgr has already
      // switched it to 13 or 16.
      CimFunctionExecutionMgr executionMgr = null;
      // REFRESH, RESTOREBACKUP, SETBACKUP
      if (cvFunction == 1 ||
          cvFunction == 14 ||
          cvFunction == 13)
      {
        // manage the primer
        if (cvFunction == 1)
        {
          // For REFRESH, the serviceName of every persistent configuration DN must be a user
          // supporter. The first one that is not throws CIMB0632 with the user ID and service
          // before any manager exists. The exception leaves invokeFunctionExecutionMgr with the
          // log still open, and execute's catch then closes it.
          for (int i = 0; i < cvPersistentServiceConfigurationDNs.size(); i++)
          {
            CimDN actualCfg = new CimDN((String)cvPersistentServiceConfigurationDNs.elementAt(i));
            String actualService = actualCfg.getValue("serviceName");
            if (!cvPolicy.isUserSupporter(actualService))
            {
              String[] fillIns = {cvUserID, actualService};
              throw new CimException(cvMessageHandler.getCimMessage("CIMB0632",fillIns));
            }
          }
        }
        // Only this manager receives the persistent configuration DN list.
        executionMgr = new CimPrimeCheckPointMgr(cvDrivingImageDN,
                                                 cvTargetImageDN,
                                                 cvBindConfigurationDN,
                                                 cvFunction,
                                                 cvLocale,
                                                 cvTrace,
                                                 cvDirMgr,
                                                 cvBSUtil,
                                                 cvLogFile,
                                                 cvProgressIndicator,
                                                 cvPersistentServiceConfigurationDNs);
      }
      // PREPAREUPDATE, UPDATE, UNDOUPDATE, ACTIVATE, COMMIT
      else if (cvFunction == 2
          || cvFunction == 9
          || cvFunction == 10
          || cvFunction == 11
          || cvFunction == 16)
      {
        executionMgr = new CimBindMgr(cvDrivingImageDN,
                                      cvTargetImageDN,
                                      cvBindConfigurationDN,
                                      cvFunction,
                                      cvLocale,
                                      cvTrace,
                                      cvDirMgr,
                                      cvBSUtil,
                                      cvLogFile, 
                                      cvProgressIndicator);
      } else {

        // Any other code is only traced and returns 1; no service lines are written to the log.
        String[] fillIns = {"Function", cvFunction + ""};
        CimException e = new CimException(cvMessageHandler.getCimMessage("CIMB0500", fillIns));
        cvTrace.traceException(e);
        return 1;
      }
    
    int  completionCode;
    try
    {
      // A CimException from process is logged with its own message, and any other Exception as
      // CIMB0556. Both give completion code 1 and fall through to service logging. Errors that are
      // not Exceptions propagate.
      completionCode = executionMgr.process();
    }
    catch (CimException msiException)
    {
      cvTrace.traceException(msiException);
      cvLogFile.setMessage(msiException.getCimMessage(), 1);
      completionCode = 1;
    }
    catch (Exception e)
    {
      String messageText = e.getMessage();
      cvTrace.traceException(e);
      String[] fillIns = {messageText};
      CimMessage exceptionMessage = cvMessageHandler.getCimMessage("CIMB0556", fillIns);
      cvLogFile.setMessage(exceptionMessage);
      completionCode = 1;
    }

    //
    // Log the supporting and exploiting services.
    //
    try
    {
      // Each service is written on its own line, using its caption unless the caption is null or
      // empty, in which case the name is used. For example, entry X with caption "" yields "\nX".
      // Lines follow Hashtable key enumeration order, which is not fixed.
      Hashtable supportingServicesTable = executionMgr.getSupportingServicesNamesAndCaptions();
      Enumeration supportingServicesEnum = null;
      StringBuffer supportingServicesStringBuffer = new StringBuffer();
      int i = 0;
      if (supportingServicesTable != null)
      {
        supportingServicesEnum = supportingServicesTable.keys();
        if (supportingServicesEnum != null)
        {
          while (supportingServicesEnum.hasMoreElements())
          {
            String serviceName = (String)supportingServicesEnum.nextElement();
            Object value = supportingServicesTable.get(serviceName);
            String serviceCaption = null;
            if (value == null)
              serviceCaption = serviceName;
            else
            {
              serviceCaption = (String)value;
              if (serviceCaption.length() < 1) 
                serviceCaption = serviceName;
            }
            supportingServicesStringBuffer.append("\n").append(serviceCaption);
            i++;
          }
        }
      }
      // If no service was listed, the CIMB0575 text stands in for the list.
      if (i < 1) {
        supportingServicesStringBuffer.append(cvMessageHandler.getCimMessage("CIMB0575", new String[0]).getText(false));
      }
      
      CimMessage logServicesMsg = null;
      CimMessage logServicesMsg2 = null;
      
      // Append the user ID only when it differs from the msys user ID
      String userMsg = cvMsysUserID;
      // When the two IDs differ, the CIMB0577 text built from the user ID is appended to the msys
      // user ID. When they match, the msys user ID appears alone.
      if (!cvUserID.equals(cvMsysUserID))
      {
        String[] addFillIns = {cvUserID};
        String addUserMsg = cvMessageHandler.getCimMessage("CIMB0577", addFillIns).getText(false);
        userMsg = new String(cvMsysUserID+addUserMsg);
      }
      else
        userMsg = cvMsysUserID;
      
      // Codes 1, 13 and 14 write one supporting-services message, CIMB0573. The remaining codes
      // reach here only with a CimBindMgr, which makes the cast safe for them, and they write both
      // an exploiting-services message, CIMB0574, and a supporting-services message, CIMB0576.
      switch (cvFunction)
      {
      case 1:
      case 13:
      case 14:
        String[] servicesFillIns = {userMsg, cvCompleteNLSFunctionString, supportingServicesStringBuffer.toString()};
        logServicesMsg = cvMessageHandler.getCimMessage("CIMB0573", servicesFillIns);
        break;
      default:
        // The exploiting list is built by the same caption-or-name rule as the supporting list
        // above.
        Hashtable exploitingServicesTable = ((CimBindMgr)(executionMgr)).getExploitingServicesNamesAndCaptions();
        Enumeration exploitingServicesEnum = null;
        StringBuffer exploitingServicesStringBuffer = new StringBuffer();
        i = 0;
        if (exploitingServicesTable != null)
        {
          exploitingServicesEnum = exploitingServicesTable.keys();
          if (exploitingServicesEnum != null)
          {
            while (exploitingServicesEnum.hasMoreElements())
            {
              String serviceName = (String)exploitingServicesEnum.nextElement();
              Object value = exploitingServicesTable.get(serviceName);
              String serviceCaption = null;
              if (value == null)
                serviceCaption = serviceName;
              else
              {
                serviceCaption = (String)value;
                if (serviceCaption.length() < 1) 
                  serviceCaption = serviceName;
              }
              exploitingServicesStringBuffer.append("\n").append(serviceCaption);
              i++;
            }
          }
        }
        if (i < 1) {
          exploitingServicesStringBuffer.append(cvMessageHandler.getCimMessage("CIMB0575", new String[0]).getText(false));
        }
        String[] exploitingFillIns = {userMsg, cvCompleteNLSFunctionString, exploitingServicesStringBuffer.toString()};
        logServicesMsg = cvMessageHandler.getCimMessage("CIMB0574", exploitingFillIns);
        String[] supportingFillIns = {userMsg, cvCompleteNLSFunctionString, supportingServicesStringBuffer.toString()};
        logServicesMsg2 = cvMessageHandler.getCimMessage("CIMB0576", supportingFillIns);
      }
      String messageString = logServicesMsg.getText(true);
      cvLogFile.setAdditionalInfo(messageString,  1);
      if (logServicesMsg2 != null)
      {
        messageString = logServicesMsg2.getText(true);
        cvLogFile.setAdditionalInfo(messageString,  1);
      }
    }
    catch (CimException ce)
    {
      // A CimException while logging services is written to the log but leaves the completion code
      // from process unchanged.
      cvTrace.traceException(ce);
      cvLogFile.setMessage(ce.getCimMessage(), 1);
    }
    
    return completionCode;
  }
  
  static CimParmlibInit getParmlibInit()
  {
    return cvParmlibInit;
  }

  /*****************************************************************************
   ** <p>
   ** Get the supporter object class from the parameter library.
   ** <p>
   ******************************************************************************/
   public static CimSupporterObject getParmlibSupporterObject()
   {
     // Returns null until parmlib init has succeeded at least once, and also after a tolerated
     // cross-scope COMMIT failure on a first run.
     if (getParmlibInit() == null)
       return null;
     return cvParmlibInit.getSupporterObject();
   }
  
  /**
   * Without simulation, returns the national-language text for cvFunction or the raw function
   * string. With simulation, each bind function maps to a SIMULATE_ name or a different CimTasks
   * code. REFRESH, SETBACKUP, RESTOREBACKUP and SETBACKUPCOMMIT fall into the default case, for
   * example REFRESH becomes INIT.
   */
  static String getCompleteFunctionString(boolean NLSenabled)
  {
    if (!cvPolicy.getSimulatePolicy())
    {
      if (NLSenabled)
        return CimTasks.getBindFunctionAsNlsString(cvFunction);
      else
        return cvFunctionString;
    }
    else
    {
      if (NLSenabled)
      {
        switch (cvFunction)
        {
        case 11:
          return CimTasks.getBindFunctionAsNlsString(7);
        case 9:
          return CimTasks.getBindFunctionAsNlsString(6);
        case 10:
          return CimTasks.getBindFunctionAsNlsString(8);
        case 2:
          return CimTasks.getBindFunctionAsNlsString(26);
        case 16:
          return CimTasks.getBindFunctionAsNlsString(17);
        case 19:
          return CimTasks.getBindFunctionAsNlsString(20);
        case 21:
          return CimTasks.getBindFunctionAsNlsString(22);
        default:
          return CimTasks.getBindFunctionAsNlsString(23);
        }
      }
      else
      {
        switch (cvFunction)
        {
        case 11:
          return "SIMULATE_ACTIVATE";
        case 9:
          return "SIMULATE_UPDATE";
        case 10:
          return "SIMULATE_UNDOUPDATE";
        case 2:
          return "SIMULATE_PREPAREUPDATE";
        case 16:
          return "SIMULATE_COMMIT";
        case 19:
          return "SIMULATE_INSTANTIATE";
        case 21:
          return "SIMULATE_UNDOINSTANTIATE";
        default:
          return "INIT";
        }
      }
    }
  }
  
  /**
   * Returns false when the driving and target image DNs match, ignoring case. Otherwise it returns
   * true only if the configuration id of the bind configuration starts with
   * CimBSPolicy.SYSPLEX_IMAGE_NAME. A missing id or a parse failure returns false.
   */
  static boolean isSysplexScope() {
    if (!cvDrivingImageDN.equalsIgnoreCase(cvTargetImageDN)) {
      CimDN cfg = null;
      try {
         cfg = new CimDN(cvBindConfigurationDN);
         if (cfg == null)
           return false;
         String cfgID = cfg.getValue("ibm-msysConfigurationId");
         if ((cfgID == null) || !cfgID.startsWith(CimBSPolicy.SYSPLEX_IMAGE_NAME)) {
             return false;
         }
         return true;
      } catch (CimException ce) {
              return false;
           }
    } else {
      return false;
    }
  }

  /* 
   * Check for Cross-Scope mode, i.e. the bind configuration targets
   * an image other than the current target image.
   */
  static boolean isCrossScopeModeSet() throws CimException
  {
    // Cross-scope means the image targeted by the bind configuration differs from the
    // ibm-msysImageName value of the target image DN. Parse failures propagate as CimException.
    String targetImageDN = CimBSUtilities.getConfigurationTarget(cvBindConfigurationDN);
    CimDN targetImage = new CimDN(cvTargetImageDN);
    // For example, a configuration targeting SYSB with a target image named SYSA returns true.
    if (targetImageDN.equals(targetImage.getValue("ibm-msysImageName")))
      return false;
    else
      return true;
  }

  static String getFunctionStringAppendix()
  {
    // only for COMMIT
    if (cvFunction != 16)
      return null;
    
    int actualStatus;
    try
    {
      // Only COMMIT reads the configuration status. A lookup failure gives null, which leaves the
      // function string without a suffix.
      actualStatus = cvDirMgr.getBindConfigurationStatus(cvBindConfigurationDN);
    }
    catch (CimException ce)
    {
      return null;
    }
    // Status 4 appends UPDATE and status 5 appends UNDOUPDATE; any other status adds nothing.
    if (actualStatus == 4)
      return "UPDATE";
    else if (actualStatus == 5)
      return "UNDOUPDATE";
    else
      return null;
  }

 //----------------------------------------------------------------------------------------
  // General class variables
  //----------------------------------------------------------------------------------------
  private static Object  lockObject = new Object();
  private final static String cvSemaphore = "Task scheduler";
  private static int cvNumCalled = 0;
  
 //----------------------------------------------------------------------------------------
  // Class variables
  //----------------------------------------------------------------------------------------

 /**
  * This variable contains an instance of CimBSUtilities
  */
  private static CimBSUtilities cvBSUtil = null;

 /**
  * This variable contains an instance of the CimBSDirectoryMgr
  */
  private static CimBSDirectoryMgr cvDirMgr;
  /**
  * This variable contains the instance of the trace
  */
  private static CimExtendedTrace cvTrace;
  /**
   * Set by invokeFunctionExecutionMgr and reset to null at the start of each post-setup phase and
   * after an init failure closes it. execute tests it for null to decide whether a log needs
   * closing.
   */
  private static CimLogFile cvLogFile;
 /**
  * This variable contains the instance of the CimBindScheduler
  */
  private static CimBindScheduler cvBS;
 /**
  * This variable contains an instance of the CimBSPolicy
  */
  private static CimBSPolicy cvPolicy;
 /**
  * This variable is the driving image DN
  */
  private static String cvDrivingImageDN;
 /**
  * This variable is the target image DN
  */
  private static String cvTargetImageDN;
  
 /**
  * This variable is the target image name infix, used for CS
  */
  private static String cvTargetImageDNCSinfix;

 /**
  * This variable is the BindConfiguration DN
  */
  private static String cvBindConfigurationDN;
 /**
  * This variable is the Persistent Service Configuration DNs
  */
  private static Vector cvPersistentServiceConfigurationDNs;
 /**
  * This variable is the Scheduled Service Configuration DNs
  */
  private static Vector cvScheduledServiceConfigurationDNs;
 /**
  * This variable is the Integer Value of the Function
  */
  private static int cvFunction;
 /**
  * This variable is the String Value of the Function
  */
  private static String cvFunctionString;

 /**
  * This variable is the Directory Server hostname
  */
  private static String cvHostName;
 /**
  * This variable is the Directory Server address
  */
  private static String cvDirServerAddr;
 /**
  * This variable is the Directory Server port
  */
  private static String cvPort;
 /**
  * This variable is the user DN
  */
  private static String cvUserDN;
 /**
  * This variable is the user password
  */
  private static String cvUserPw;
 /**
  * This variable is the NLS indicator, English or otherwise
  */
  private static String cvNlsIndicator;

 /**
  * This variable is the name of the proxy
  */
  private static String cvProxy;
 /**
  * This variable is the port number of the proxy
  */
  private static String cvProxyPort;
 /**
  * This variable is the log file path,
  * i.e., '.' or absolute path + or separator at end.
  */
  private static String cvLogFilePath;
  
 /**
  * This variable is the log file path, and the name
  */
  private static String cvLogFileName;
 
  /**
   * This variable is the fingerprint.
   */
  private static String[] cvFingerPrints;
 
  /**
   * This variable is the aliases.
   */
  private static String[] cvAliases;
   /**
  * Instance of the CimPrimeCheckPointMgr
  */
  private CimPrimeCheckPointMgr cvPrimeCheckPointMgr;

 /**
  * Instance of the CimBindMgr
  */
  private CimBindMgr cvBindMgr;

 /**
  * This variable holds the Locale
  */
  private static Locale cvLocale;

 /**
  * This variable holds the UserDN
  */
  private static String cvUserAuthDN;

 /**
  * This variable holds the Parmlib Init
  */
  private static CimParmlibInit cvParmlibInit;

 /**
  * This variable holds the Job ID
  */
  private static String cvJobID;

 /**
  * This variable holds the Job DN
  */
  private static String cvJobDN;

 /**
  * This variable holds the JES User ID
  */
  private static String cvJesID;

 /**
  * This variable holds the User ID
  */
  private static String cvUserID;

 /**
  * This variable holds the msys Admin User ID
  */
  private static String cvMsysUserID;
  
  /**
   * This variable contains the Progress Indicator
   */
  private static CimProgressMgr cvProgressIndicator;

 /**
  * This variable holds the Simulate indicator
  */
  private static String cvSimulate;

 /**
  * This variable holds the complete function string
  */
  private static String cvCompleteFunctionString;
  
 /**
  * This variable holds the complete NLS function string
  */
  private static String cvCompleteNLSFunctionString;
  
 /**
  * This variable holds the trace level
  */
  private static String cvTraceLevel;

}
