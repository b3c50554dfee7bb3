package com.ibm.cim.host;

import com.ibm.cim.bindscheduler.CimBindScheduler;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimPropertyConst;
import com.ibm.cim.jobsubmission.common.CimJobStepDE;
import com.ibm.cim.notification.CimJobNotification;
import com.ibm.cim.productsets.CimProductSetManager;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Entry class for the host program. It implements Runnable only so that one instance can run the
 * memory ticker thread started from cim_main.
 */
public final class CimJava implements CimHostDebug, Runnable
{
  private static final String ivCopyright =
    "\nLicensed Materials - Property of IBM" +
    "\n5694-A01" +
    "\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved" +
    "\nUS Government Users Restricted Rights - Use, duplication, or" +
    "\ndisclosure restricted by GSA ADP Schedule Contract with IBM" +
    "\nCorp.\n";

  private static final int JOB_START_DELAY = 2000;   // milli-seconds
  private static final int JOB_END_DELAY = 5000;     // milli-seconds

  // unsupported Java levels and the minimum supported level
  private static final String UNSUPPORTED_JAVA_1 = "1.1";
  private static final String UNSUPPORTED_JAVA_2 = "1.2";
  private static final String UNSUPPORTED_JAVA_3 = "1.3";
  private static final String UNSUPPORTED_JAVA_4 = "1.4.0"; // allowed in simulate mode
  private static final String MIN_JAVA_VERSION = "1.4.1"; // the minimum

  /**
   * Set only when the native library loaded and its version matched cvCimJavaVersion; prepareExit
   * calls stopTraceN() only when this is true.
   */
  static boolean cvLibraryLoaded = false;

  // expected version of the native support library
  static final int cvCimJavaVersion = 40203;

  /**
   * Return codes of cim_main: OK 0, WARNING 4, ERROR 8, FAILURE 12. An ERROR raised during
   * initialization is raised to FAILURE.
   */
  private static final int OK = 0;
  private static final int WARNING = 4;
  private static final int ERROR = 8;
  private static final int FAILURE = 12;

  private static final String PROPERTY_PROPERTYFILE = "CimJava.propertyfile";
  private static final String PROPERTY_TRACEFILE = "CimJava.tracefile";
  private static final String PROPERTY_SELF = "CimJava.programfile";
  private static final String PROPERTY_VERBOSE = "CimJava.verboseclassload";
  private static final String PROPERTY_PLUGIN_CLASSPATH = "CimJava.plugin.classpath";
  private static final String PROPERTY_JAVA_CLASSPATH = "java.class.path";

  private static String cvMainProgramFileName = null;
  private static String cvInputFileName = null;
  private static String cvTraceFileName = null;
  private static String cvPluginClassPath = null;
  private static String cvJavaClassPath = null;
  private static boolean cvVerboseClassLoad = false;

  private static boolean cvIsJobNotificationEnabled = false;
  private static boolean cvJobCancelled = false;
  private static boolean cvDisableJobCheck = false;

  private static Properties cvProperties = null;
  private static String cvService = null;

  private static String cvUserId = null;
  private static String cvTempHLQ = null;

  private static CimJobNotification cvJobNotification = null;
  private static CimMessageHandler cvMessageHandler = null;
  private static final String msgClass = "CimJavaMessages";
  private static String cvPW_name = null;
  private static int cvPW_uid = 0;
  private static int cvPW_gid = 0;
  private static String cvPW_dir = null;
  private static String cvPW_shell = null;
  private static CimJava cvTestObj = null;
  private volatile boolean running = false;

  private static native int checkLibraryVersionN();

  /**
   * Dispatches on the Service property, which is read once and cached by getService. A missing
   * Service throws CIMS0104 and an unknown one throws CIMS0103; cim_main turns either into return
   * code 8.
   */
  private static void callService() throws Throwable
  {
    // check if service type is supported
    if (getService().equals("TaskScheduler"))
    {
      // display indication that scheduling service is being started
      CimHostUtilities.printCimMessage("CIMS0127", "TaskScheduler", true);
      CimBindScheduler.execute(cvProperties);
      CimHostUtilities.printCimMessage("CIMS0128", "TaskScheduler", true);
    }
    else if (getService().equals("ProductSetManager"))
    {
      // display indication that product set service is being started
      CimHostUtilities.printCimMessage("CIMS0127", "ProductSetManager", true);
      CimProductSetManager.execute(cvProperties);
      CimHostUtilities.printCimMessage("CIMS0128", "ProductSetManager", true);
    }
    else if (getService().equals("JobConsistency"))
    {
      // display indication that job consistency service is being started
      CimHostUtilities.printCimMessage("CIMS0127", "JobConsistency", true);
      // job consistency not yet supported
    }
    else if (getService().equals("Notify"))
    {
      // display indication that notify service is being started
      CimHostUtilities.printCimMessage("CIMS0127", "Notify", true);
      // notify not yet supported
    }
    else if (getService().equals("Test"))
    {
      // display indication that test service is being started
      CimHostUtilities.printCimMessage("CIMS0127", "Test", true);
      CimJavaTest.test(cvProperties);
      CimHostUtilities.printCimMessage("CIMS0128", "Test", true);
    }
    else if (getService().equals("ExternalTest"))
    {
      // Calls an external class named by the ClassName input property.
      // The class must provide a static method:
      //   public static void test(Properties inputProperties)
      // display indication that test service is being started
      CimHostUtilities.printCimMessage("CIMS0127", "ExternalTest", true);

      // call the test routine of the named class through reflection
      String className = getProperty("ClassName");
      // A missing class or missing test(Properties) method throws an ordinary exception, not a
      // CimException, so cim_main reports it as CIMS0115 with return code 12.
      Class cls = Class.forName(className);
      Class[] parms = { Class.forName("java.util.Properties") };
      Method method = cls.getMethod("test", parms);
      Object[] objargs = { cvProperties };

      Object res = null;
      Throwable error = null;
      try
      {
        // The receiver is null because test must be static. Only InvocationTargetException is
        // caught here; other reflection failures propagate unchanged.
        res = method.invoke(null, objargs);
      }
      catch (InvocationTargetException e)
      {
        // unwrap the target (inner) exception instead of reporting
        // the wrapped (outer) exception
        error = e.getTargetException();
      }

      // The target's own exception is rethrown. A CimException from the test class then counts as
      // a service error (8) rather than an unexpected failure (12).
      if (error != null)
      {
        error.printStackTrace();
        throw error;
      }

      // display indication that test service is completed
      CimHostUtilities.printCimMessage("CIMS0128", "ExternalTest", true);
    }
    else
    {
      String[] fillIns = { getService() };
      throwCimException(null, "CIMS0103", fillIns);
    }
  }

  /**
   * The program file and property file system properties are required, and the first one missing
   * throws. Verbose class loading is on only for the exact value "1".
   */
  private static void checkInputParms() throws CimException
  {
    cvMainProgramFileName = System.getProperty(PROPERTY_SELF);
    if (cvMainProgramFileName == null)
    {
      throwCimException(null, "CIMS0116", null);
    }

    cvInputFileName = System.getProperty(PROPERTY_PROPERTYFILE);
    if (cvInputFileName == null)
    {
      throwCimException(null, "CIMS0102", null);
    }

    // trace file is optional
    cvTraceFileName = System.getProperty(PROPERTY_TRACEFILE);
    // optional verbose flag
    String verbose = System.getProperty(PROPERTY_VERBOSE);
    if (verbose != null && verbose.equals("1"))
    {
      cvVerboseClassLoad = true;
    }
    else
    {
      cvVerboseClassLoad = false;
    }
    // optional plugin class path
    cvPluginClassPath = System.getProperty(PROPERTY_PLUGIN_CLASSPATH);
  }

  // main entry point to this Java program
  public static int cim_main(final String[] args)
  {
    // Each initialization step stores its CimException instead of throwing, so later steps still
    // run and all errors get printed. Afterwards a single error is thrown in a fixed priority
    // order.
    int rc = 0;

    // catch every throwable from here down
    try
    {
      // save the Java class path
      cvJavaClassPath = System.getProperty(PROPERTY_JAVA_CLASSPATH);

      CimJavaProperties cimjavaProperties = null;

      CimException exceptionDuringLibraryLoad = null;
      CimException exceptionDuringInputCheck = null;
      CimException exceptionDuringReadProperties = null;
      CimException exceptionDuringEvaluateProperties = null;
      CimException exceptionDuringOpenTrace = null;
      CimException exceptionDuringVersionCheck = null;
      CimException exceptionDuringSendNotification = null;
      CimException exceptionDuringAPFCheck = null;
      CimException exceptionDuringJavaVersionCheck = null;
      CimException exceptionDuringJobStartCheck = null;

      try
      {
        // load supporting native library
        loadLibrary("cimutils");
      }
      catch (CimException e)
      {
        exceptionDuringLibraryLoad = e;
      }

      // print startup message
      CimHostUtilities.printCimMessage("CIMS0120");

      try
      {
        // check input parameters
        checkInputParms();
      }
      catch (CimException e)
      {
        exceptionDuringInputCheck = e;
      }

      // read and parse inputs from property file
      if (exceptionDuringInputCheck == null)
      {
        try
        {
          CimHostUtilities.printCimMessage("CIMS0123", cvInputFileName, true);
          cimjavaProperties = readProperties();
        }
        catch (CimException e)
        {
          exceptionDuringReadProperties = e;
        }
      }

      // The trace file is opened only when the native library loaded. After a library failure
      // exceptionDuringOpenTrace stays null even though no trace is written.
      if (exceptionDuringLibraryLoad == null && cvTraceFileName != null)
      {
        // open trace output file
        try
        {
          openTrace();
        }
        catch (CimException e)
        {
          exceptionDuringOpenTrace = e;
        }
      }

      try
      {
        // verify execution from APF code
        if (exceptionDuringLibraryLoad == null &&
            !CimHostUtilities.isAPFAuthorized())
        {
          throwCimException(null, "CIMS0105", null);
        }
      }
      catch (CimException e)
      {
        exceptionDuringAPFCheck = e;
      }

      String javaVersion = System.getProperty("java.version");
      boolean isJava11 = javaVersion.startsWith(UNSUPPORTED_JAVA_1);
      boolean isJava12 = javaVersion.startsWith(UNSUPPORTED_JAVA_2);
      boolean isJava13 = javaVersion.startsWith(UNSUPPORTED_JAVA_3);
      boolean isJava14Old = javaVersion.startsWith(UNSUPPORTED_JAVA_4);
      // ensure the Java version is supported
      try
      {
        // Java 1.4.0 is rejected unless simulate mode is on. Versions 1.1 to 1.3 are always
        // rejected.
        if (isJava11 || isJava12 || isJava13 ||
            (!CimJavaConfiguration.cvSimulateMode && isJava14Old))
        {
          String[] fillIns = { javaVersion, MIN_JAVA_VERSION };
          throwCimException(null, "CIMS0107", fillIns);
        }
      }
      catch (CimException e)
      {
        exceptionDuringJavaVersionCheck = e;
      }

      try
      {
      // If the input check or property read failed, evaluateProperties is skipped.
      // cvIsJobNotificationEnabled then stays false, which also skips the job-start check, both
      // notifications and the version check.
      if (exceptionDuringInputCheck == null &&
          exceptionDuringReadProperties == null)
      {
        // evaluate properties
        try
        {
          evaluateProperties();
        }
        catch (CimException e)
        {
          exceptionDuringEvaluateProperties = e;
        }
      }

      // On an unsupported Java level the job-start check is skipped, but the start notification
      // may still be sent.
      if (cvIsJobNotificationEnabled && !cvDisableJobCheck &&
          exceptionDuringJavaVersionCheck == null)
      {
        // check for job completion in spool of specified job step
        try
        {
          String sysname = null;
          // In simulate mode a null system name is passed to the job-start check.
          if (!CimJavaConfiguration.cvSimulateMode)
          {
            sysname = CimHostUtilities.getSystemName();
          }
          boolean cancelled = CimJobStepDE.checkJobStartConditions(sysname,
              cvProperties);

          // A cancelled job disables notification and skips the service. Since prepareExit then
          // receives no exception, the return code is OK (0).
          if (cancelled)
          {
            cvJobCancelled = true;
            cvIsJobNotificationEnabled = false;
            CimHostUtilities.printCimMessage("CIMS0137");
          }
        }
        catch (CimException e)
        {
          exceptionDuringJobStartCheck = e;
        }
      }

      if (cvIsJobNotificationEnabled)
      {
        try
        {
          // send NotifyJobRunning notification
          CimHostUtilities.printCimMessage("CIMS0129");
          // cvJobNotification is assigned before the start notification is sent. If sending fails,
          // prepareExit still sends the final notification.
          cvJobNotification = new CimJobNotification(cvProperties);

          cvJobNotification.sendStartNotification();
          // in simulate mode, wait before continuing
          if (CimJavaConfiguration.cvSimulateMode)
          {
            try { Thread.sleep(JOB_START_DELAY); } catch(Exception e) {}
            System.err.println("...done");
          }
        }
        catch (CimException e)
        {
          exceptionDuringSendNotification = e;
        }
      }

      String hostversion = "1.4.120";
      CimHostUtilities.printCimMessage("CIMS0124", hostversion, true);

      // verify that CIMJava code is compatible with WP version
      if (cvIsJobNotificationEnabled)
      {
        try
        {
          // hostversion is compared against the msysVersion input property. CIMS0109 is used when
          // the system name and msysVersion are both known, and CIMS0108 otherwise.
          boolean versionOk = CimUtil.versionCompare(hostversion,
              cvProperties.getProperty("msysVersion"));

          if (!versionOk)
          {
            String system = CimHostUtilities.getSystemName();
            String wpversion = cvProperties.getProperty("msysVersion");
            if (system != null && wpversion != null)
            {
              String[] fillIns = new String[3];
              fillIns[0] = system;
              fillIns[1] = wpversion;
              fillIns[2] = hostversion;
              throwCimException(null, "CIMS0109", fillIns);
            }
            else
            {
              String[] fillIns = new String[2];
              fillIns[0] = "1.0.0"; // had to put in an arbitrary number
              fillIns[1] = hostversion;
              throwCimException(null, "CIMS0108", fillIns);
            }
          }
        }
        catch (CimException e)
        {
          exceptionDuringVersionCheck = e;
        }
      }

      // print those exceptions that didn't get printed as of yet
      checkAndPrintException(exceptionDuringLibraryLoad);
      // All collected errors are printed here in this order. The one thrown below is printed again
      // by prepareExit.
      checkAndPrintException(exceptionDuringInputCheck);
      checkAndPrintException(exceptionDuringReadProperties);
      checkAndPrintException(exceptionDuringEvaluateProperties);
      checkAndPrintException(exceptionDuringOpenTrace);
      checkAndPrintException(exceptionDuringVersionCheck);
      checkAndPrintException(exceptionDuringSendNotification);
      checkAndPrintException(exceptionDuringAPFCheck);
      checkAndPrintException(exceptionDuringJavaVersionCheck);
      checkAndPrintException(exceptionDuringJobStartCheck);

      // throw exceptions in priority order (highest to lowest)
      if (exceptionDuringVersionCheck != null)
      {
        // The throw order differs from the print order. A version mismatch wins over every other
        // error, and a job-start check error loses to all of them.
        throw exceptionDuringVersionCheck;
      }
      if (exceptionDuringInputCheck != null)
      {
        throw exceptionDuringInputCheck;
      }
      if (exceptionDuringReadProperties != null)
      {
        throw exceptionDuringReadProperties;
      }
      if (exceptionDuringEvaluateProperties != null)
      {
        throw exceptionDuringEvaluateProperties;
      }
      if (exceptionDuringLibraryLoad != null)
      {
        throw exceptionDuringLibraryLoad;
      }
      if (exceptionDuringJavaVersionCheck != null)
      {
        throw exceptionDuringJavaVersionCheck;
      }
      if (exceptionDuringSendNotification != null)
      {
        throw exceptionDuringSendNotification;
      }
      if (exceptionDuringAPFCheck != null)
      {
        throw exceptionDuringAPFCheck;
      }
      if (exceptionDuringOpenTrace != null)
      {
        throw exceptionDuringOpenTrace;
      }
      if (exceptionDuringJobStartCheck != null)
      {
        throw exceptionDuringJobStartCheck;
      }

      CimException serviceException = null;

      // only call the service if the job was not cancelled
      if (!cvJobCancelled)
      {
        // This runs outside the inner CimException catch. A temp HLQ failure therefore reaches the
        // outer handler and returns 12, not 8.
        resolveTempHLQ();

        // display system properties if trace is on
        traceSystemProperties();
        // display initial memory information
        traceMemory(1);

        // optional memory ticker thread
        cvTestObj = new CimJava();
        if (CimJavaConfiguration.cvMemoryTicker)
        {
          cvTestObj.running = true;
          new Thread(cvTestObj).start();
        }

        try
        {
          // call requested service
          // throws known and unknown exceptions from underlying classes
          callService();
        }
        catch (CimException e)
        {
          // Only CimExceptions from the service give return code 8. Any other throwable falls to
          // the handlers below and returns 12.
          serviceException = e;
        }
      }

      // process any exceptions
      rc = prepareExit(serviceException, null);
      }
    catch (CimException e)
    {
      // An ERROR (8) from an initialization exception becomes FAILURE (12). This also covers a
      // CimException from resolveTempHLQ.
      rc = prepareExit(e, null);
      // an initialization error is reported as a failure
      if (rc == ERROR)
      {
        rc = FAILURE;
      }
    }
    catch (UnsatisfiedLinkError e)
    {
      rc = prepareExit("CIMS0113", e.getMessage());
    }
    catch (IndexOutOfBoundsException e)
    {
      traceExceptionStack(e);
      rc = prepareExit("CIMS0115", e.toString());
    }
    catch (NullPointerException e)
    {
      traceExceptionStack(e);
      rc = prepareExit("CIMS0111", null);
    }
    catch (NoClassDefFoundError e)
    {
      traceExceptionStack(e);
      String[] fillins = { e.toString(), MIN_JAVA_VERSION, cvJavaClassPath };
      rc = prepareExit("CIMS0117", fillins);
    }
    catch (OutOfMemoryError e)
    {
      traceExceptionStack(e);
      rc = prepareExit("CIMS0114", Long.toString(Runtime.getRuntime().
          freeMemory()) + "/" + Long.toString(Runtime.getRuntime().totalMemory()));
    }
    catch (RuntimeException e)
    {
      // handle the case where the trace could not be written
      String msg = e.getMessage();
      // The trace-full case is recognised only by this exact message text. Any other
      // RuntimeException is reported as CIMS0115.
      if (msg != null && msg.equals(
          "Error: Trace could not be written. Possible reason: No space."))
      {
        rc = prepareExit("CIMS0110", null);
      }
      else
      {
        traceExceptionStack(e);
        rc = prepareExit("CIMS0115", e.toString());
      }
    }
    catch (Error e)
    {
      traceExceptionStack(e);
      rc = prepareExit("CIMS0115", e.toString());
    }
    catch (Exception e)
    {
      traceExceptionStack(e);
      rc = prepareExit("CIMS0115", e.toString());
    }
    catch (Throwable t)
    {
      traceExceptionStack(t);
      rc = prepareExit("CIMS0115", t.toString());
    }

    }
    catch (Throwable t)
    {
      // Last resort for a throwable raised inside one of the handlers above, including
      // prepareExit. No message is formatted and the return code is 12.
      t.printStackTrace();
      rc = FAILURE;
    }

    // return integer result
    return rc;
  }

  private static void checkAndPrintException(CimException exception)
  {
    if (exception != null)
    {
      CimHostUtilities.printCimMessage(exception.getCimMessage(), true);
    }
  }

  private static boolean evaluateProperties() throws CimException
  {
    boolean error = false;

    // property object variables
    String tempProperty = null;

    // list all input properties
    Enumeration enumeration = cvProperties.propertyNames();
    // Every input property is traced. DirPwd is masked here, before it is decoded further down.
    while (enumeration.hasMoreElements())
    {
      String tag = (String)enumeration.nextElement();
      String value = cvProperties.getProperty(tag);

      // do not write the directory password to the trace
      if ("DirPwd".equals(tag))
      {
        value = "********";
      }

      CimHostUtilities.traceLine(": " + tag + "=" + value);
    }

    // job notification is enabled by default; it is disabled if the
    // property is explicitly set to true
    cvIsJobNotificationEnabled = true;
    // Only the exact value "true" disables notification; "TRUE" or "yes" leave it on.
    tempProperty = cvProperties.getProperty("NoNotify");
    if (tempProperty != null && tempProperty.equals("true"))
    {
      CimHostUtilities.printCimMessage("CIMS0125");
      cvIsJobNotificationEnabled = false;
    }
    tempProperty = cvProperties.getProperty("DisableJobCheck");
    if (tempProperty != null && tempProperty.equals("true"))
    {
      // disable job and step completion checks
      cvDisableJobCheck = true;
    }

    // decode the directory password unless encoding is switched off
    tempProperty = cvProperties.getProperty("NoPwdEncode");
    // The password is decoded when NoPwdEncode is absent or exactly "false". Any other value
    // leaves DirPwd as given.
    if (tempProperty == null || tempProperty.equals("false"))
    {
      tempProperty = cvProperties.getProperty("DirPwd");
      if (tempProperty != null)
      {
        String decodedPwd = CimPropertyConst.sDecode(tempProperty);
        cvProperties.put("DirPwd", decodedPwd);
      }
    }

    return error;
  }

  static Properties getInputProperties()
  {
    return cvProperties;
  }

  /**
   * Requires cvProperties to be set; returns null when MessageLanguage is absent.
   */
  public static String getLocaleString()
  {
    return cvProperties.getProperty(
        "MessageLanguage");
  }

  /**
   * A handler built before the properties are read is not cached, so it is rebuilt on each call
   * until the language is known. Returns null if creation fails.
   */
  static CimMessageHandler getMessageHandler()
  {
    CimMessageHandler tempMessageHandler = null;

    if (cvMessageHandler == null)
    {
      String language = null;
      if (cvProperties != null)
      {
        language = getLocaleString();
      }

      try
      {
        tempMessageHandler = new CimMessageHandler(msgClass, null, language);
      }
      catch (CimException e)
      {
        traceExceptionStack(e);
      }

      // only keep the handler once the properties (and so the language)
      // are known, otherwise it is created again later
      if (cvProperties != null)
      {
        cvMessageHandler = tempMessageHandler;
      }
    }
    else
    {
      tempMessageHandler = cvMessageHandler;
    }

    return tempMessageHandler;
  }

  static String getPluginClassPath()
  {
    return cvPluginClassPath;
  }

  static String getProgramName()
  {
    return cvMainProgramFileName;
  }

  /**
   * Unlike cvProperties.getProperty, a missing property throws CIMS0104 naming it.
   */
  private static String getProperty(String property) throws CimException
  {
    String value = null;

    value = cvProperties.getProperty(property);
    if (value == null)
    {
      String[] fillIns = { property };
      throwCimException(null, "CIMS0104", fillIns);
    }

    return value;
  }

  private static String getService() throws CimException
  {
    if (cvService == null)
    {
      cvService = getProperty("Service");
    }

    return cvService;
  }

  /**
   * Runs once: after the first run cvTempHLQ is non-null, even when the allocation test failed.
   * Example with user id "abc": "PRE.&SYSUID.TMP" becomes "PRE.ABC.TMP", and "PRE.&SYSUID" first
   * gets a "." appended and becomes "PRE.ABC". Only the first "&SYSUID." is replaced; 8 is its
   * length.
   */
  private static void resolveTempHLQ() throws CimException
  {
    if (cvTempHLQ == null)
    {
      String tempHLQ = cvProperties.getProperty("TempHLQ");

      if (tempHLQ != null)
      {
        String resolvedString = CimHostUtilities.resolveSystemSymbols(tempHLQ);

        // allow &SYSUID alone or in the middle of the temp HLQ
        if (resolvedString.endsWith("&SYSUID"))
        {
          resolvedString = resolvedString + ".";
        }
        int sysuidpos = resolvedString.indexOf("&SYSUID.");
        if (sysuidpos > -1)
        {
          resolvedString = resolvedString.substring(0, sysuidpos) +
              getUserId().toUpperCase() + resolvedString.substring(sysuidpos + 8);
        }

        cvTempHLQ = resolvedString;

        // check that a data set can be allocated under the temp HLQ
        String dummy = CimJob.createTempDSName("ALLOCATE.TEST");
        CimDatasetDDName dsname = new CimDatasetDDName(dummy);
        CimDatasetDDDisposition disp = CimDatasetDDConstants.dispNEW;

        // make the dummy temp data set pretty big
        int tempTracks = CimJavaConfiguration.tempSYSPRINT_primary +
            CimJavaConfiguration.tempSYSPRINT_secondary;

        CimDatasetDDSpace space = new CimDatasetDDSpace(
            (byte)2, tempTracks, 0, 0);
        CimDatasetDDDCB dcb = new CimDatasetDDDCB(
            (byte)-112, 3200, 80);

        CimDatasetDD dd = new CimDatasetDD("DUMMY", dsname, null,
            disp, space, dcb);
        try
        {
          dd.allocate(true);
          dd.deallocate();
        }
        catch (CimException e)
        {
          // On failure the message carries the data set name, the track count and the allocation
          // explanation.
          String[] msgFillIn = { dummy, Integer.toString(tempTracks),
            e.getCimMessage().getExplanation(false) };
          throwCimException(null, "CIMS0190", msgFillIn);
        }
        // The test data set is deleted only after a successful allocate and deallocate; a failure
        // throws before this line.
        CimDatasetUtilities.deleteDataset(dsname, null);

        CimHostUtilities.traceLine("Temporary HLQ: " + cvTempHLQ);
      }
    }
  }

  /**
   * Falls back to the user id and caches it. A call made before resolveTempHLQ therefore makes
   * that method skip TempHLQ entirely.
   */
  public static String getTempHLQ()
  {
    if (cvTempHLQ == null)
    {
      cvTempHLQ = getUserId();
    }

    return cvTempHLQ;
  }

  /**
   * Resolution order: the UserId property, then the user.name system property, then "CIM".
   * Requires cvProperties to be set on the first call.
   */
  public static String getUserId()
  {
    if (cvUserId == null)
    {
      cvUserId = cvProperties.getProperty("UserId");

      if (cvUserId == null)
      {
        cvUserId = System.getProperty("user.name");
        if (cvUserId == null)
        {
          cvUserId = "CIM";
        }
      }
    }
    return cvUserId;
  }

  private static native int getUserIdN();

  static boolean getVerbose()
  {
    return cvVerboseClassLoad;
  }

  /**
   * The outer catch means the library itself could not be loaded (CIMS0112). The inner catch means
   * it loaded but lacks checkLibraryVersionN (CIMS0113). A version mismatch throws CIMS0118 and
   * leaves cvLibraryLoaded false.
   */
  private static void loadLibrary(String libname) throws CimException
  {
    try
    {
      // load native library
      System.loadLibrary(libname);
      // check native library version
      try
      {
        int actualVersion = checkLibraryVersionN();

        if (actualVersion == cvCimJavaVersion)
        {
          CimHostUtilities.printCimMessage("CIMS0133",
            Integer.toString(actualVersion), true);
          // allows stopTraceN() to be called at exit
          cvLibraryLoaded = true;
        }
        else
        {
          String[] fillIns = { libname, Integer.toString(cvCimJavaVersion),
            Integer.toString(actualVersion) };
          throwCimException(null, "CIMS0118", fillIns);
        }
      }
      catch (UnsatisfiedLinkError e)
      {
        String[] fillIns = { e.getMessage() };
        throwCimException(null, "CIMS0113", fillIns);
      }
    }
    catch (UnsatisfiedLinkError e)
    {
      String[] fillIns = { libname };
      throwCimException(null, "CIMS0112", fillIns);
    }
  }

  // test main entry point
  public static void main(final String[] args)
  {
    int rc = 0;

    // "memtest" allocates 1024-character buffers up to 268435455 times, far beyond any normal
    // heap, so it ends in OutOfMemoryError.
    if (args.length > 0 && args[0].equals("memtest"))
    {
      Vector v = new Vector();
      for (int i = 0; i < 268435455; i++)
      {
        v.addElement(new StringBuffer(1024));
      }
    }

    // Apart from memtest, main always exits with FAILURE (12); cim_main is the real entry point.
    System.err.println("No main() available.  Application abended.");

    rc = FAILURE;

    System.exit(rc);
  }

  private static void openTrace() throws CimException
  {
    // initTrace returns 0 on success. On failure the trace level is reset to 0 before CIMS0106 is
    // thrown.
    if (CimHostUtilities.initTrace(cvTraceFileName) == 0)
    {
      CimHostUtilities.printCimMessage("CIMS0131");
    }
    else
    {
      CimHostUtilities.setTraceLevel(0);
      String[] fillIns = { cvTraceFileName };
      throwCimException(null, "CIMS0106", fillIns);
    }
  }

  // obj is null, a message id or a CimException; fillIn is a String or String[]
  private static int prepareExit(Object obj, Object fillIn)
  {
    // obj null gives OK (0) with CIMS0100, a message id gives FAILURE (12), and a CimException
    // gives ERROR (8). Any other type prints nothing and returns 0.
    int rc = 0;
    CimMessage message = null;
    CimException exception = null;

    // let the user know that we are beginning the final exit processing
    CimHostUtilities.printCimMessage("CIMS0121");

    try
    {
      // determine return code from input
      if (obj == null || obj instanceof String)
      {
        // get text for completion message
        try
        {
          if (obj == null)
          {
            message = getMessageHandler().getCimMessage("CIMS0100", null);
            exception = null;
            rc = OK;
          }
          else
          {
            String[] fillIns = null;
            if (fillIn instanceof String)
            {
              fillIns = new String[1];
              fillIns[0] = (String)fillIn;
            }
            else
            {
              // fillIn must be a String, a String[] or null.
              fillIns = (String[])fillIn;
            }
            message = getMessageHandler().getCimMessage((String)obj, fillIns);
            exception = new CimException(message);
            rc = FAILURE;
          }
        }
        catch (CimException e)
        {
          message = e.getCimMessage();
          exception = e;
          rc = FAILURE;
        }
      }
      else
      {
        if (obj instanceof CimException)
        {
          // display exception messages and determine return code base on
          // error
          exception = (CimException)obj;

          message = exception.getCimMessage();
          rc = ERROR;
        }
      }

      if (message != null)
      {
        CimHostUtilities.printCimMessage(message, true);
      }

      // send the final job notification
      if (cvJobNotification != null)
      {
        try
        {
          CimHostUtilities.printCimMessage("CIMS0126");
          cvJobNotification.sendFinalNotification(exception);
        }
        catch (CimException e)
        {
          message = e.getCimMessage();

          // send message to operator to capture the error expressly
          CimHostUtilities.printCimMessageToOperator(message);

          // send message to program output (SYSPRINT)
          CimHostUtilities.printCimMessage(message, true);

          // a notification error turns an OK return code into a warning
          if (rc == OK)
          {
            rc = WARNING;
          }
        }

        if (CimJavaConfiguration.cvSimulateMode)
        {
          try { Thread.sleep(JOB_END_DELAY); } catch(Exception e) {}
        }
      }

      CimBufferedDatasetWriter.closeListOfOpenedWriters();
      CimDatasetDD.deallocateListOfAllocatedDDs();
      CimConsoleCommand.consoleDelete();
    }
    catch (Throwable e)
    {
      traceExceptionStack(e);
      CimHostUtilities.printCimMessage("CIMS0135", e.toString(), true);

      // we failed while trying to handle calling prepareExit and trying to
      // display error messages - sort of a double failure scenario
      rc = FAILURE;
    }

    // The ticker loop ends within about one 500 ms sleep after this.
    if (cvTestObj != null)
    {
      cvTestObj.running = false;
    }
    traceMemory(1);
    CimHostUtilities.printCimMessage("CIMS0130");
    System.gc();
    System.runFinalization();

    if (cvTraceFileName != null)
    {
      CimHostUtilities.printCimMessage("CIMS0132");
      // stopTraceN is native, so it is called only when the library loaded with the expected
      // version.
      if (cvLibraryLoaded)
      {
        CimHostUtilities.stopTraceN();
      }
    }

    CimHostUtilities.printCimMessage("CIMS0122");

    return rc;
  }

  /**
   * Trace level rules: a numeric CimJavaDebug is used, an unparsable one keeps the current level,
   * and an absent one gives 3. A configured cvTraceLevel above 0 overrides all of these. Example:
   * CimJavaDebug=2 with cvTraceLevel 0 gives 2.
   */
  private static CimJavaProperties readProperties() throws CimException
  {
    CimJavaProperties p = new CimJavaProperties(cvInputFileName);

    // get application properties
    cvProperties = p.getProperties();

    String tempProperty = null;
    tempProperty = cvProperties.getProperty("CimJavaDebug");
    if (tempProperty != null)
    {
      try
      {
        CimHostUtilities.setTraceLevel(Integer.parseInt(tempProperty));
      }
      catch (NumberFormatException e)
      {
        // a bad property value keeps the current trace level
      }
    }
    // else, set the trace level to 3
    else
    {
      CimHostUtilities.setTraceLevel(3);
    }

    // a configured trace level overrides the property
    if (CimJavaConfiguration.cvTraceLevel > 0)
    {
      CimHostUtilities.setTraceLevel(CimJavaConfiguration.cvTraceLevel);
    }

    return p;
  }

  // memory ticker
  public void run()
  {
    while (running)
    {
      traceMemory(0);
      try
      {
        Thread.sleep(500);
      }
      catch (Exception ex)
      {
      }
    }
  }

  /**
   * Always throws. Text and explanation are traced only when they are non-empty.
   */
  static void throwCimException(String caller, String id, String[] msgFillIn)
    throws CimException
  {
    CimMessage message = getMessageHandler().getCimMessage(id, msgFillIn);

    if (message.getText(false).length() > 0)
    {
      String text = message.getText(true);
      CimHostUtilities.traceLine(text);
    }

    if (message.getExplanation(false).length() > 0)
    {
      String text = message.getExplanation(true);
      CimHostUtilities.traceLine(text);
    }

    // there is a runtime overhead to always formulating this next trace line
    // so only do it here if trace is on
    if (caller != null && CimHostUtilities.getTraceLevel() >= 1)
    {
      String text = "---Object creator / method caller was: " + caller;
      CimHostUtilities.traceLine(text);
    }
    throw new CimException(message);
  }

  static void traceExceptionStack(final Throwable e)
  {
    String sep = "*******************************************************************************";
    StringWriter s = new StringWriter();
    PrintWriter w = new PrintWriter(s);
    e.printStackTrace(w);

    CimHostUtilities.traceLine(sep);
    CimHostUtilities.traceLine(s.getBuffer().toString());
    CimHostUtilities.traceLine(sep);

    // also write to standard error
    System.err.println(sep);
    System.err.println(s.getBuffer().toString());
    System.err.println(sep);
  }

  /**
   * select 1 also traces total memory. Values are whole megabytes, truncated, plus raw hex bytes;
   * 67108864 bytes prints "64M (4000000)" and 1.5 MB prints "1M".
   */
  private static void traceMemory(int select)
  {
    // memstrd - display string in decimal
    // memstrx - display string in hexadecimal
    String memstrd = null;
    String memstrx = null;

    if (select == 1)
    {
      long totalMemory = Runtime.getRuntime().totalMemory();
      memstrd = Long.toString(totalMemory/1048576) + "M";
      memstrx = Long.toHexString(totalMemory);
      CimHostUtilities.traceLine("JVM total memory size: " + memstrd +
          " (" + memstrx + ")");
    }

    long freeMemory = Runtime.getRuntime().freeMemory();
    memstrd = Long.toString(freeMemory/1048576) + "M";
    memstrx = Long.toHexString(freeMemory);
    CimHostUtilities.traceLine("JVM available memory: " + memstrd + " (" +
        memstrx + ")");
  }

  private static void traceSystemProperties()
  {
    // displays selected system properties
    traceSystemProperty("java.version");
    traceSystemProperty("java.vendor");
    traceSystemProperty("java.vendor.url");
    traceSystemProperty("java.home");
    traceSystemProperty("java.class.version");
    traceSystemProperty("os.name");
    traceSystemProperty("os.arch");
    traceSystemProperty("os.version");
    traceSystemProperty("user.name");
    traceSystemProperty("user.home");
    traceSystemProperty("user.dir");
  }

  private static void traceSystemProperty(String property)
  {
    String text = ": " + property + "=" + System.getProperty(property);
    CimHostUtilities.traceLine(text);
  }
}
