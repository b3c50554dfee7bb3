package com.ibm.cim.host;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Utility methods for use in z/OS Java implementations: console, TSO and UNIX
 * commands, utility programs, sysplex serialization, system symbols, IPL
 * information and tracing.
 */
public abstract class CimHostUtilities implements CimHostDebug,
   CimDatasetDDConstants
{
   private static final String ivCopyright =
      "\nLicensed Materials - Property of Example Vendor\n5694-A01\n"
         + "(C) Copyright Example Vendor 2000, 2003. "
         + "All Rights Reserved\nUS Government Users Restricted Rights - "
         + "Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\n"
         + "Vendor.\n";

   /**
    * 0 means tracing is off. Kept in Java so it can be set before the native library is loaded.
    */
   private static int cvTraceLevel = 0;

   /**
    * Levels are compared with >=, so a higher level includes every lower one; cmdCONSOLE, for
    * example, records its caller from level 1 up.
    */
   final static int TRACELEVEL_ALL = 9;

   final static int TRACELEVEL_ROUTINES = 8;

   final static int TRACELEVEL_READWRITE_DETAILS = 7;

   final static int TRACELEVEL_READWRITE = 5;

   final static int TRACELEVEL_OPENCLOSE = 3;

   final static int TRACELEVEL_ALLOCATE = 2;

   final static int TRACELEVEL_BASIC = 1;

   /**
    * Set once the native returns no IPL record; from then on every IPL getter returns null without
    * asking again.
    */
   private static boolean getIPLInfoFailed = false;

   private static String cvHWName = null;

   private static String cvLparName = null;

   private static String cvVMUserId = null;

   private static String cvLoadSuffix = null;

   private static String cvLoadVolser = null;

   private static String cvLoadDSN = null;

   private static String cvIodfVolser = null;

   private static String cvIodfSuffix = null;

   private static String cvIodfHLQ = null;

   private static String cvOsConfigId = null;

   private static String cvIplDevNum = null;

   private static String cvIplVolser = null;

   private static String cvMCatVolser = null;

   private static String cvMCatType = null;

   private static String cvMCatDSN = null;

   private static String cvSymSuffix = null;

   private static String cvSysplexName = null;

   private static String cvSystemName = null;

   private static int errno = 0;

   private static String strerror = null;

   private static int errno2 = 0;

   /**
    * Passed to the native write-to-operator service.  By default, this variable is set to true.
    */
   public static boolean ivConsoleOutputEnabled = true;

   private static Hashtable listOfEnqueuedObjects = new Hashtable(1, 1);

   /**
    * Class constructor (package-private).
    */
   CimHostUtilities()
   {
   }

   /**
    * Native that opens the trace file with the given trace level.
    * 
    * @param fileName
    *            the trace file name
    * @param traceLevel
    *            the trace level
    * @return int The native return code.
    */
   private native static int initTraceN(String fileName, int traceLevel);

   /**
    * Native that stops tracing.
    */
   native static int stopTraceN();

   native private static int traceLevelN(int traceLevel);

   /**
    * Native passes trace lines to the native trace
    * 
    * @param textData
    *            the data to be traced 
    * @param level
    *            the trace level associated with the textData
    * @return int The native return code.
    */
   private native static int traceLineN(String textData, int level);

   private native static int testAPFN();

   /**
    * Enqueue a Sysplex-wide system serialization resource.
    * @param queueName The resource name.
    * @return int native return code.
    */
   native static private int enqN(String queueName);

   /**
    * Dequeue a Sysplex-wide system serialization resource.
    * @param queueName The resource name.
    * @return int native return code.
    */
   native static private int deqN(String queueName);

   /**
    * Native that resolves the system symbols contained in the given string.
    * 
    * @param symbolName
    *            String containing system symbols (e.g. &amp;SYSNAME.)
    * 
    * @return String resolved text
    */
   native static private String getSystemSymbolN(String symbolName);

   /**
    * Native that returns the fixed-layout IPL information record.
    * 
    * @return String the IPL information or null if it could not be obtained
    */
   native static private String getIPLInfoN();

   native static private int wtoN(boolean error, String message);

   /**
    * Issues a console command and returns its output in a Vector.
    * 
    * @param consoleCommand
    *            String command that should be issued.
    * 
    * @return Vector holds the output of the console command, if any.
    * 
    * @see #cmdUSS(java.lang.String)
    * @see #cmdTSO(java.lang.String)
    * @see #cmdTSO_dynamic(java.lang.String)
    * 
    * @exception CimException
    *               Reported if an unexpected error occurs.
    */
   static public Vector cmdCONSOLE(String consoleCommand) throws CimException
   {
      if (consoleCommand == null)
      {
         parameterError("cmdCONSOLE", "The command String is null.");
      }

      String caller = null;
      
      // Walking the stack is costly, so the caller name is built only while tracing is on;
      // otherwise null is passed.
      if (CimHostUtilities.getTraceLevel() >= TRACELEVEL_BASIC)
      {
         // Index 1 names the method that called cmdCONSOLE, not cmdCONSOLE itself.
         caller = CimHostUtilities.getClassAndMethod(null, 1);
      }

      // Timeout 0 and no end conditions.
      Vector result = CimConsoleCommand.consoleCommand(consoleCommand, 0, null, caller);

      return result;
   }

   /**
    * Issues a console command and returns its output in a Vector.
    *
    * @param consoleCommand
    *            the command that should be issued.
    * @param timeout
    *            time out value.
    * @param endConditions
    *            a Vector of string data that should cause the method to return.
    * 
    * @return Vector output of the console command, if any.
    * 
    * @exception CimException
    *               Reported if an unexpected error occurs.
    */
   static public Vector cmdCONSOLE(String consoleCommand, int timeout,
      Vector endConditions) throws CimException
   {
      if (consoleCommand == null)
      {
         parameterError("cmdCONSOLE", "The command String is null.");
      }

      String caller = null;

      if (CimHostUtilities.getTraceLevel() >= TRACELEVEL_BASIC)
      {
         caller = CimHostUtilities.getClassAndMethod(null, 1);
      }

      Vector result = CimConsoleCommand.consoleCommand(consoleCommand, timeout, endConditions, caller);

      return result;
   }

   /**
    * Runs a TSO command using IKJEFT1B.  The output from the TSO command is
    * returned in a Vector (one record per vector element).
    * 
    * @see #cmdUSS(java.lang.String)
    * @see #cmdCONSOLE(java.lang.String)
    * @see #cmdTSO_dynamic(java.lang.String)
    * 
    * @exception CimException
    *               Reported if an unexpected error occurs.
    */
   static public Vector cmdTSO(String TSOCommand) throws CimException
   {
      if (TSOCommand == null)
      {
         parameterError("cmdTSO", "The command String is null.");
      }

      // The whole command becomes the single SYSTSIN record; output is collected from SYSTSPRT.
      Vector input = new Vector();
      input.addElement(TSOCommand);

      Vector result =
         CimSystemCall.runUtilityAsProcess("IKJEFT1B", null, input, "SYSTSPRT", "SYSTSIN", null, null);

      return result;
   }

   /**
    * Runs a TSO command through /bin/tso.  The output from the
    * TSO command is returned in a Vector.
    *
    * @see #cmdUSS(java.lang.String)
    * @see #cmdCONSOLE(java.lang.String)
    * @see #cmdTSO(java.lang.String)
    *
    * @exception CimException
    *               Reported if an unexpected error occurs.
    */
   static public Vector cmdTSO_dynamic(String TSOCommand) throws CimException
   {
      if (TSOCommand == null)
      {
         parameterError("cmdTSO_dynamic", "The command String is null.");
      }
      return CimSystemCall.systemcall("/bin/tso \"" + quoteForShell(TSOCommand) + "\"",
         false);

   }

   /**
    * Escapes the characters that keep their meaning inside a double-quoted shell word.
    */
   private static String quoteForShell(String text)
   {
      StringBuffer sb = new StringBuffer(text.length() + 16);
      for (int i = 0; i < text.length(); i++)
      {
         char c = text.charAt(i);
         if (c == '\\' || c == '"' || c == '$' || c == '`')
         {
            sb.append('\\');
         }
         sb.append(c);
      }
      return sb.toString();
   }

   /**
    * Runs a UNIX system services command using the old output format.
    * 
    * @param UNIXCommand
    *            A command to run.
    * 
    * @return a Vector holding the result of the UNIX system service command,
    *         if any.
    * 
    * @see #cmdTSO(java.lang.String)
    * @see #cmdCONSOLE(java.lang.String)
    * @see #cmdTSO_dynamic(java.lang.String)
    * 
    * @exception CimException
    *               Reported if an unexpected error occurs.
    */
   static public Vector cmdUSS(String UNIXCommand) throws CimException
   {
      // false keeps the old output format.
      return cmdUSS(UNIXCommand, false);
   }

   /**
    * Runs a UNIX system services command.
    * 
    * @param UNIXCommand
    *            A command to run.
    * 
    * @param newOutputFormat
    *            Specifies whether to generate output in the new format.
    * 
    * @return a Vector holding the result of the UNIX system service command,
    *         if any.
    * 
    * @see #cmdTSO(java.lang.String)
    * @see #cmdCONSOLE(java.lang.String)
    * @see #cmdTSO_dynamic(java.lang.String)
    * 
    * @exception CimException
    *               Reported if an unexpected error occurs.
    */
   static public Vector cmdUSS(String UNIXCommand, boolean newOutputFormat)
      throws CimException
   {
      if (UNIXCommand == null)
      {
         parameterError("cmdUSS", "The command String is null.");
      }
      return CimSystemCall.systemcall(UNIXCommand, newOutputFormat);
   }

   /**
    * Releases a Sysplex-wide serialization resource.
    * 
    * @param parent
    *           The calling object (required).
    * @param GRS_qname
    *           Resource name associated with the enqueue.
    *
    * @exception CimException
    *               Reported if an unexpected error occurs.
    */
   synchronized static public void dequeueSysplex(Object parent,
      String GRS_qname) throws CimException
   {
      // Synchronized on the class, like enqueueSysplex, so enqueue and dequeue calls within this
      // JVM run one at a time.
      if (parent == null)
      {
         parameterError("dequeueSysplex", "No parent object specified.");
      }

      if (GRS_qname == null || GRS_qname.length() < 1)
      {
         parameterError("dequeueSysplex",
            "The semaphore name is null or invalid.");
      }

      // Any non-zero return code is reported as CIMS0715.
      int rc = deqN(GRS_qname);
      if (rc != 0)
      {
         String[] fillIns =
         { GRS_qname };
         CimJava.throwCimException(null, "CIMS0715", fillIns);
      }

   }

   /**
    * Obtains a Sysplex-wide serialization resource.
    * 
    * @param parent
    *           The calling object (required).
    * @param GRS_qname
    *           Resource name associated with the enqueue.
    * 
    * @exception CimException
    *               Reported if an unexpected error occurs.
    */
   synchronized public static void enqueueSysplex(Object parent,
      String GRS_qname) throws CimException
   {
      if (parent == null)
      {
         parameterError("enqueueSysplex", "No parent object specified.");
      }

      if (GRS_qname == null || GRS_qname.length() < 1)
      {
         parameterError("enqueueSysplex",
            "The semaphore name is null or invalid.");
      }

      int rc = CimHostUtilities.enqN(GRS_qname);
      // Return codes 8 and 18 get their own messages; every other non-zero code becomes CIMS0712.
      if (rc == 8)
      {
         String[] fillIns =
         { GRS_qname };
         CimJava.throwCimException(null, "CIMS0713", fillIns);
      }
      else if (rc == 18)
      {
         String[] fillIns =
         { GRS_qname };
         CimJava.throwCimException(null, "CIMS0714", fillIns);
      }
      else if (rc != 0)
      {
         String[] fillIns =
         { GRS_qname };
         CimJava.throwCimException(null, "CIMS0712", fillIns);
      }
   }

   /**
    * Returns the class and method name of a caller, taken from the current
    * stack trace.
    * 
    * @param localClass Optional class name (can be null).
    * @param index Index on how far up to scan the call stack back (1 is the caller).
    */
   static String getClassAndMethod(String localClass, int index)
   {
      StringTokenizer st = null;

      String THISMETHOD = "getClassAndMethod";

      StringWriter os = new StringWriter();
      PrintWriter p = new PrintWriter(os);

      Throwable t = new Throwable("test");
      t.printStackTrace(p);

      // 999 keeps the break test below from matching until this method's own frame has been seen.
      int offset = 999;

      String stackTrace = os.getBuffer().toString();
      String stackLine = null;
      // The trace reads "java.lang.Throwable: test", then one "at pkg.Class.method(File.java:n)"
      // line per frame, innermost first.
      st = new StringTokenizer(stackTrace, System.getProperty("line.separator"));
      int i = 0;
      while (st.hasMoreTokens())
      {
         stackLine = st.nextToken();
         // This method's frame sets offset to the next line, the direct caller. Example: this
         // frame on line 1 gives offset 2; with index 1 the loop stops on line 3, the caller's
         // caller.
         if (stackLine.indexOf(THISMETHOD) > 0)
         {
            offset = i + 1;
         }
         else
         {
            // A frame that mentions localClass moves offset past it, so index then counts from the
            // last such frame.
            if ((localClass != null) && (stackLine.indexOf(localClass) > 0))
            {
               offset = i + 1;
            }
         }

         // If the trace ends first, stackLine keeps the last line read.
         if (i == (index + offset))
         {
            break;
         }
         i++;
      }

      boolean isConstructor = false;

      // Splits "at pkg.Class.method(File.java:n)" into words and keeps the first one holding '(',
      // cut before it: "pkg.Class.method".
      st = new StringTokenizer(stackLine);
      i = 0;
      while (st.hasMoreTokens())
      {
         stackLine = st.nextToken();

         int pointsToMethod = stackLine.indexOf('(');
         if (pointsToMethod > 0)
         {
            // Only when the '(' word is the very first on the line is isConstructor set; the
            // result then repeats the last name segment twice.
            if (i == 0)
            {
               isConstructor = true;
            }
            stackLine = stackLine.substring(0, pointsToMethod);
            break;
         }
         i++;
      }

      String className = "";
      String methodName = "";

      // Keeps the last two dot segments: "com.ibm.cim.host.Foo.bar" gives className "Foo" and
      // methodName "bar". With a single segment className stays "".
      st = new StringTokenizer(stackLine, ".");
      while (st.hasMoreTokens())
      {
         className = methodName;
         methodName = st.nextToken();
      }

      if (isConstructor)
      {
         className = methodName;
      }

      return className + "." + methodName;

   }

   /**
    * Builds a file name from path, prefix, name and extension.  The path
    * directories are created if they don't exist.
    *
    * @param path
    *            Optional path name.
    *
    * @param prefix
    *            Optional file name prefix.
    *
    * @param name
    *            Optional name of file.
    *
    * @param suffix
    *            Optional extension.
    *
    * @return String equivalent filename.
    */
   static public String getFileName(String path, String prefix,
      String name, String suffix) throws CimException
   {
      StringBuffer result = new StringBuffer(256);

      if ((path != null) && (path.length() > 0))
      {
         // If the specified path does not exist, create it.
         CimHFSFile file = new CimHFSFile(path);
         // A failure reports the path and the errno from CimHFSFile in hex.
         if (!file.mkdirs(511, false))
         {
            String[] fillIns =
            { path, Integer.toHexString(file.getErrno()) };
            CimJava.throwCimException(null, "CIMS0701", fillIns);
         }

         // Continues with the path as CimHFSFile returns it and adds a separator only when it does
         // not already end with one.
         path = file.getPath();
         if (path.length() > 0)
         {
            result.append(path);

            // add trailing separator if not in place.
            if (!path.endsWith(CimHFSFile.separator))
            {
               result.append(CimHFSFile.separator);
            }
         }
      }

      // Null or empty parts are left out, and the dot comes only with a suffix. Example: path
      // "/tmp/t", prefix "trc", name "01", suffix "log" give "/tmp/t/trc01.log" when the path
      // comes back unchanged.
      if ((prefix != null) && (prefix.length() > 0))
      {
         result.append(prefix);
      }
      if ((name != null) && (name.length() > 0))
      {
         result.append(name);
      }
      if ((suffix != null) && (suffix.length() > 0))
      {
         result.append(".");
         result.append(suffix);
      }

      return result.toString();
   }

   /**
    * Returns substitute text for MVS static/dynamic system symbol.
    * This may only be used with properly formatted symbol names (e.g. &amp;SystemSymbol.).
    * @param symbolName The substitution variable to be replaced.
    * @return String resolved text.
    * @exception CimException Reported if an unexpected error occurs.
    */
   public static String getSystemSymbol(String symbolName)
      throws CimException
   {
      if (symbolName == null)
      {
         parameterError("getSystemSymbol",
            "The specified symbol name String is null.");
      }

      // Relies on parameterError not returning for a null name, since startsWith would otherwise
      // run on null. Only a whole symbol such as "&SYSNAME." passes; resolveSystemSymbols has no
      // such check.
      if (!symbolName.startsWith("&") || !symbolName.endsWith("."))
      {
         parameterError(
            "getSystemSymbol",
            "The specified symbol name String must start with '&' and end with '.'.");
      }

      String symbolValue = null;
      symbolValue = resolveSystemSymbols(symbolName);

      return symbolValue;
   }

   /**
    * Returns substitute text for all MVS static/dynamic system symbols -
    * contained with a String.  A symbolName must be properly
    * delimited (e.g. &amp;SystemSymbol.).
    * @param sourceString The String that contains unresolved symbol data.
    * @return String resolved text.
    */
   public static String resolveSystemSymbols(String sourceString)
   {
      // The text goes to the native unchecked and may hold any number of symbols.
      return getSystemSymbolN(sourceString);
   }

   /**
    * Returns the current system name (&amp;SYSNAME.).
    * 
    * @return String system name.
    */
   public static String getSystemName()
   {
      // Only a non-null result is cached; after a CimException or a null value the symbol is
      // resolved again on the next call.
      if (cvSystemName == null)
      {
         try
         {
            cvSystemName = getSystemSymbol("&SYSNAME.");
         }
         catch (CimException e)
         {
            // Don't throw an exception. Caller can
            // determine if the data is available by checking
            // for a null string.
         }
      }

      return cvSystemName;
   }

   /**
    * Used to obtain the name of the server from the IPL data.
    * 
    * @return String the CPC name.
    */
   public static String getHWName()
   {
      getIPLInfo();
      return cvHWName;
   }

   /**
    * Used to obtain the LPAR name from the IPL data.
    * 
    * @return String the LPAR name.
    */
   public static String getLparName()
   {
      getIPLInfo();
      return cvLparName;
   }

   /**
    * Used to obtain the VM user ID from the IPL data.
    * 
    * @return String the VM ID name.
    */
   public static String getVMUserId()
   {
      getIPLInfo();
      return cvVMUserId;
   }

   /**
    * Used to obtain the load suffix from the IPL data.
    * 
    * @return String the load suffix used for the most recent IPL.
    */
   public static String getLoadSuffix()
   {
      getIPLInfo();
      return cvLoadSuffix;
   }

   /**
    * Used to obtain the load volume from the IPL data.
    * 
    * @return String the load volume used for the most recent IPL.
    */
   public static String getLoadVolser()
   {
      getIPLInfo();
      return cvLoadVolser;
   }

   /**
    * Used to obtain the load dataset name from the IPL data.
    * 
    * @return String the load library used for the most recent IPL.
    */
   public static String getLoadDSN()
   {
      getIPLInfo();
      return cvLoadDSN;
   }

   /**
    * Used to obtain the IODF volume from the IPL data.
    * 
    * @return String the IODF volume used for the most recent IPL.
    */
   public static String getIodfVolser()
   {
      getIPLInfo();
      return cvIodfVolser;
   }

   /**
    * Used to obtain the IODF high level qualifier from the IPL data.
    * 
    * @return String the IODF HLQ used for the most recent IPL.
    */
   public static String getIodfHLQ()
   {
      getIPLInfo();
      return cvIodfHLQ;
   }

   /**
    * Used to obtain the IODF suffix from the IPL data.
    * 
    * @return String the IODF suffix used for the most recent IPL.
    */
   public static String getIodfSuffix()
   {
      getIPLInfo();
      return cvIodfSuffix;
   }

   /**
    * Used to obtain the IPL device number from the IPL data.
    * 
    * @return String the device number from which z/OS was loaded
    */
   public static String getIplDevNum()
   {
      getIPLInfo();
      return cvIplDevNum;
   }

   /**
    * Used to obtain the IPL volser from the IPL data.
    * 
    * @return String the volser from which z/OS was loaded
    */
   public static String getIplVolser()
   {
      getIPLInfo();
      return cvIplVolser;
   }

   /**
    * Used to obtain the Master Catalog dataset name from the IPL data.
    * 
    * @return String the Master Catalog dataset name.
    */
   public static String getMCatDSN()
   {
      getIPLInfo();
      return cvMCatDSN;
   }

   /**
    * Used to obtain the Master Catalog type from the IPL data.
    * 
    * @return String the type of the Master Catalog
    */
   public static String getMCatType()
   {
      getIPLInfo();
      return cvMCatType;
   }

   /**
    * Used to obtain the Master Catalog volser from the IPL data.
    * 
    * @return String the volser of the Master Catalog
    */
   public static String getMCatVolser()
   {
      getIPLInfo();
      return cvMCatVolser;
   }

   /**
    * Used to obtain the OS Config id from the IPL data.
    * 
    * @return String the OS Config id of the z/OS system.
    */
   public static String getOsConfigId()
   {
      getIPLInfo();
      return cvOsConfigId;
   }

   /**
    * Used to obtain the symbol suffix from the IPL data.
    * 
    * @return String the IPL symbols
    */
   public static String getSymSuffix()
   {
      getIPLInfo();
      return cvSymSuffix;
   }

   /**
    * Used to obtain the name of the sysplex currently running.
    * 
    * @return String the sysplex name.
    */
   public static String getSysplexName()
   {
      getIPLInfo();
      return cvSysplexName;
   }

   private static synchronized void getIPLInfo()
   {
      // The record is parsed at most once: after success cvHWName is non-null (trim never yields
      // null), and after a null record getIPLInfoFailed stops further tries.
      if ((!getIPLInfoFailed) && (cvHWName == null))
      {
         String iplInfoStr = getIPLInfoN();

         if (iplInfoStr != null)
         {
            // Fixed columns: characters 0-7 hold the hardware name, 8-15 the LPAR, 32-75 the load
            // dataset name, and 224 to the end the sysplex name. A record shorter than 224
            // characters makes substring throw StringIndexOutOfBoundsException.
            cvHWName = (iplInfoStr.substring(0, 8).trim());
            cvLparName = (iplInfoStr.substring(8, 16).trim());
            cvVMUserId = (iplInfoStr.substring(16, 24).trim());
            cvLoadSuffix = (iplInfoStr.substring(24, 26).trim());
            cvLoadVolser = (iplInfoStr.substring(26, 32).trim());
            cvLoadDSN = (iplInfoStr.substring(32, 76).trim());
            cvIodfVolser = (iplInfoStr.substring(76, 82).trim());
            cvIodfSuffix = (iplInfoStr.substring(82, 84).trim());
            cvIodfHLQ = (iplInfoStr.substring(84, 92).trim());
            cvOsConfigId = (iplInfoStr.substring(92, 100).trim());
            cvIplDevNum = (iplInfoStr.substring(100, 104).trim());
            cvIplVolser = (iplInfoStr.substring(104, 110).trim());
            cvMCatVolser = (iplInfoStr.substring(110, 116).trim());
            cvMCatType = (iplInfoStr.substring(116, 117).trim());
            cvMCatDSN = (iplInfoStr.substring(117, 161).trim());
            cvSymSuffix = (iplInfoStr.substring(161, 224).trim());
            cvSysplexName = (iplInfoStr.substring(224).trim());
         }
         else
         {
            getIPLInfoFailed = true;
         }
      }
   }

   /**
    * Returns the current trace level.  By default, tracing is off (0).
    * 
    * @return int value for the current level.
    */
   static int getTraceLevel()
   {
      return cvTraceLevel;
   }

   /**
    * Opens the trace file with the current trace level.
    * 
    * @param traceFileName - trace file name
    * @return int native return code, or -1 if the native library is not loaded.
    */
   static int initTrace(String traceFileName)
   {
      // Returns -1 without tracing when the native library is not loaded.
      if (CimJava.cvLibraryLoaded)
      {
         return initTraceN(traceFileName, cvTraceLevel);
      }
      else
      {
         return -1;
      }
   }

   /**
    * Determines whether the caller is APF authorized.
    * 
    * @return boolean true if APF authorized and false
    *         otherwise.
    */
   static boolean isAPFAuthorized()
   {
      // Any positive native code means not authorized; zero or negative counts as authorized.
      if (testAPFN() > 0)
         return false;
      return true;
   }

   private static boolean isEmptyString(String inString)
   {
      if ((inString == null) || (inString.length() == 0))
      {
         return true;
      }

      return false;
   }

   /**
    *  Returns the dasd volumes that are online in a HashMap.
    *
    *  @return Map dasd volumes (key) and unit (value) <String, String> online.
    */
   public static HashMap getVolumesOnline() throws CimException
   {
      HashMap result = new HashMap();
      Vector output = new Vector();

      output = CimHostUtilities.cmdCONSOLE("d u,dasd,online");

      // A null or empty output gives an empty map; the first line is expected to be the column header.
      if ((output == null) || (output.size() <= 0))
      {
         return result;
      }
      String line = (String)output.elementAt(0);
      if (line.indexOf("UNIT TYPE STATUS        VOLSER     VOLSTATE") > -1)
      {
         for (int i = 1; i < output.size(); i++)
         {
            line = (String)output.elementAt(i);
            // Each following line must have at least five words, or nextToken throws
            // NoSuchElementException. Only volser and unit are kept; a repeated volser keeps the
            // last unit.
            StringTokenizer st = new StringTokenizer(line, " ");
            String unit = st.nextToken();
            String type = st.nextToken();
            String status = st.nextToken();
            String volser = st.nextToken();
            String volstate = st.nextToken();
            result.put(volser, unit);
         }
         return result;
      }

      // A first line without the header gives an empty map.
      return result;
   }

   /**
    *  Returns a boolean, true if the volume is online and false if the volume is not online or not found.
    *
    * @param volser - The volser that needs to be search on.
    *
    * @return boolean - Returns whether the volume is online or not.
    *
    * @exception CimException Reported if an unexpected error occurs.
    */
   public static boolean isVolumeOnline(String volser) throws CimException
   {
      if (volser == null)
      {
         parameterError("isVolumeOnline",
            "The specified volume String is null.");
      }
      // Exactly six characters, so the command is "d u,vol=" plus the volser, 14 characters.
      if (volser.length() != 6)
      {
         parameterError("isVolumeOnline",
            "The specified volume String does not have a length of 6 chars.");
      }

      Vector output = new Vector();
      StringBuffer sb = new StringBuffer(19);
      sb.append("d u,vol=").append(volser);
      String cmd = sb.toString();

      output = CimHostUtilities.cmdCONSOLE(cmd);

      if ((output == null) || (output.size() <= 0))
      {
         return false;
      }

      String firstLine = (String)output.elementAt(0);
      // Only the first line is checked for message ids: IEE455 returns false at once, IEE457 leads
      // to a scan of the remaining lines.
      if (firstLine.indexOf("IEE455") >= 0)
      {
         return false;
      }
      else if (firstLine.indexOf("IEE457") >= 0)
      {
         if (output.size() > 1)
         {
            for (int j = 1; j < output.size(); j++)
            {
               String line = (String)output.elementAt(j);
               // A plain substring match, so the volser found anywhere in a line counts.
               if (line.indexOf(volser) >= 0)
               {
                  return true;
               }
            }
         }
      }

      return false;
   }

   /**
    * Internal Cim Java exception routine for thrown exceptions or errors related to input errors.
    * @param method Requested by this method.
    * @param reason Reason for error.
    * @exception CimException Reported if an unexpected error occurs.
    */
   private static void parameterError(String method, String reason)
      throws CimException
   {

      // Traced at level 1 before CIMS0702 is raised naming "CimHostUtilities.<method>".
      CimHostUtilities.traceLine("Invalid input for method '" + method
         + "'.  Reason: " + reason);

      String[] fillIns =
      { "CimHostUtilities." + method };
      CimJava.throwCimException(null, "CIMS0702", fillIns);
   }

   /**
    * Used to print a CimMessage to standard output (prefix true) or standard
    * error (prefix false), and to the trace.
    * <p>
    * @param cimMessageOut a Cim Message object created by either the CimException
    * or requested directly using the MessageHandler.
    * @param prefix true for prefixed output to standard output, false otherwise.
    */
   public static void printCimMessage(CimMessage cimMessageOut, boolean prefix)
   {
      PrintStream output = null;
      if (prefix == true)
      {
         output = System.out;
      }
      else
         output = System.err;

      if (cimMessageOut != null)
      {
         // Emptiness is tested on the unprefixed text, while the printed text follows the prefix
         // flag. Sections print in the order text, explanation, user action, system action, and
         // each also goes to the trace.
         if (isEmptyString(cimMessageOut.getText(false)) == false)
         {
            String str = cimMessageOut.getText(prefix);
            output.println(str);
            CimHostUtilities.traceLine(str);
         }
         if (isEmptyString(cimMessageOut.getExplanation(false)) == false)
         {
            String str = cimMessageOut.getExplanation(prefix);
            output.println(str);
            CimHostUtilities.traceLine(str);
         }
         if (isEmptyString(cimMessageOut.getUserAction(false)) == false)
         {
            String str = cimMessageOut.getUserAction(prefix);
            output.println(str);
            CimHostUtilities.traceLine(str);
         }
         if (isEmptyString(cimMessageOut.getSystemAction(false)) == false)
         {
            String str = cimMessageOut.getSystemAction(prefix);
            output.println(str);
            CimHostUtilities.traceLine(str);
         }
      }
   }

   /**
    * Used to print a CimMessage to standard output with prefix.
    * <p>
    * @param msgId a Cim Message ID
    */
   static void printCimMessage(String msgId)
   {
      printCimMessage(msgId, null, true);
   }

   /**
    * Used to print a CimMessage to standard output or standard error depending on
    * the prefix parameter.
    * <p>
    * @param msgId A Cim Message ID
    * @param fillIns Optional fillins for the Cim Message (a String or String[])
    * @param prefix true for prefixed output to standard out, false 
    * otherwise.
    */
   static void printCimMessage(String msgId, Object fillIns, boolean prefix)
   {
      try
      {
         String[] fills = null;
         if (fillIns != null)
         {
            // fillIns must be a String or a String[]; any other type throws ClassCastException,
            // which the catch below does not handle.
            if (fillIns instanceof String)
            {
               fills = new String[1];
               fills[0] = (String)fillIns;
            }
            else
            {
               fills = (String[])fillIns;
            }
         }
         printCimMessage(CimJava.getMessageHandler().getCimMessage(msgId,
            fills), prefix);
      }
      catch (CimException cex)
      {
         // If the message cannot be built, the exception's own message is printed, always to
         // standard output with prefix.
         printCimMessage(cex.getCimMessage(), true);
      }
   }

   /**
    * Used to print a CimMessage to z/OS operator console.
    * @param cimMessageOut The Cim Message object represents the message to be
    * written to the operator's console.
    */
   public static void printCimMessageToOperator(CimMessage cimMessageOut)
   {
      if (cimMessageOut != null)
      {
         if (isEmptyString(cimMessageOut.getText(false)) == false)
         {
            // The console always gets the prefixed form of each section.
            writeToOperator(cimMessageOut.getText(true));
         }
         if (isEmptyString(cimMessageOut.getExplanation(false)) == false)
         {
            writeToOperator(cimMessageOut.getExplanation(true));
         }
         if (isEmptyString(cimMessageOut.getUserAction(false)) == false)
         {
            writeToOperator(cimMessageOut.getUserAction(true));
         }
         if (isEmptyString(cimMessageOut.getSystemAction(false)) == false)
         {
            writeToOperator(cimMessageOut.getSystemAction(true));
         }
      }
   }

   /**
    * Runs a utility as a subtask with the given parameter string and returns
    * its SYSPRINT output in a Vector.
    * @param load Load module name.
    * @param parmString Parameter string.
    * @param mvsDataset Steplib dataset (optional).
    * @exception CimException
    *               Reported if an unexpected error occurs.
    */
   public static Vector runAuthorizedUtility(String load, String parmString,
      CimDatasetDD mvsDataset) throws CimException
   {
      if (load == null)
      {
         parameterError("runAuthorizedUtility", "No utility is specified.");
      }
      return CimSystemCall.runUtilityAsSubtask(load, parmString, null,
         "SYSPRINT", "SYSIN", mvsDataset);
   }

   /**
    * Runs a utility as a subtask with the given SYSIN input and returns
    * its SYSPRINT output in a Vector.
    * @param load Load module name.
    * @param input Vector of utility input in SYSIN.
    * @param mvsDataset Steplib dataset (optional).
    * @exception CimException
    *               Reported if an unexpected error occurs.
    */
   public static Vector runAuthorizedUtility(String load, Vector input,
      CimDatasetDD mvsDataset) throws CimException
   {
      if (load == null)
      {
         parameterError("runAuthorizedUtility", "No utility is specified.");
      }
      return CimSystemCall.runUtilityAsSubtask(load, null, input, "SYSPRINT",
         "SYSIN", mvsDataset);
   }

   /**
    * Runs a utility as a subtask with the given parameter string and SYSIN
    * input and returns its SYSPRINT output in a Vector.
    * @param load Load module name.
    * @param parmString Parameter string.
    * @param input Vector of utility input in SYSIN.
    * @param mvsDataset Steplib dataset (optional).
    * @exception CimException
    *               Reported if an unexpected error occurs.
    */
   public static Vector runAuthorizedUtility(String load, String parmString,
      Vector input, CimDatasetDD mvsDataset) throws CimException
   {
      if (load == null)
      {
         parameterError("runAuthorizedUtility", "No utility is specified.");
      }
      return CimSystemCall.runUtilityAsSubtask(load, parmString, input,
         "SYSPRINT", "SYSIN", mvsDataset);
   }

   /**
    * Runs a utility as a process with the given parameter string and returns
    * its SYSPRINT output in a Vector.
    * @param load Load module name.
    * @param parmString Parameter string.
    * @param mvsDataset Steplib dataset (optional).
    * @exception CimException
    *               Reported if an unexpected error occurs.
    */
   public static Vector runUtility(String load, String parmString,
      CimDatasetDD mvsDataset) throws CimException
   {
      if (load == null)
      {
         parameterError("runUtility", "No utility is specified.");
      }
      return CimSystemCall.runUtilityAsProcess(load, parmString, null,
         "SYSPRINT", "SYSIN", null, mvsDataset);
   }

   /**
    * Runs a utility as a process with the given parameter string and DD list.
    * @param load Load module name.
    * @param parmString Parameter string.
    * @param ddList Vector of DD names. Each element is a type of CimDatasetDD. 
    * @param mvsDataset Steplib dataset (optional).
    * @exception CimException
    *               Reported if an unexpected error occurs.
    */
   public static Vector runUtility(String load, String parmString,
      Vector ddList, CimDatasetDD mvsDataset) throws CimException
   {
      if (load == null)
      {
         parameterError("runUtility", "No utility is specified.");
      }
      // Passes null for sysin, sysprintName and sysinName, so only ddList describes the DDs.
      return CimSystemCall.runUtilityAsProcess(load, parmString, null, null,
         null, ddList, mvsDataset);
   }

   /**
    * Runs a utility as a process.
    * @param load Load module name.
    * @param parmString Parameter string.
    * @param sysin String Vector of utility input.
    * @param sysprintName DD name for output.
    * @param sysinName DD name for input.
    * @param ddList Vector of DD names.
    * @param mvsDataset Steplib dataset (optional).
    * @exception CimException
    *               Reported if an unexpected error occurs.
    */
   public static Vector runUtility(String load, String parmString,
      Vector sysin, String sysprintName, String sysinName, Vector ddList,
      CimDatasetDD mvsDataset) throws CimException
   {
      if (load == null)
      {
         parameterError("runUtility", "No utility is specified.");
      }
      return CimSystemCall.runUtilityAsProcess(load, parmString, sysin,
         sysprintName, sysinName, ddList, mvsDataset);
   }

   /**
    * Runs a utility as a process with the given SYSIN input and returns
    * its SYSPRINT output in a Vector.
    * @param load Load module name.
    * @param sysin Vector of utility input in SYSIN.
    * @param mvsDataset Steplib dataset (optional).
    * @exception CimException
    *               Reported if an unexpected error occurs.
    */
   public static Vector runUtility(String load, Vector sysin, CimDatasetDD mvsDataset)
      throws CimException
   {
      if (load == null)
      {
         parameterError("runUtility", "No utility is specified.");
      }
      return CimSystemCall.runUtilityAsProcess(load, null, sysin, "SYSPRINT",
         "SYSIN", null, mvsDataset);
   }

   /**
    * Runs a utility as a process with the given input and DD names.
    * @param load Load module name.
    * @param sysin Vector of utility input.
    * @param sysprintName DD name for output.
    * @param sysinName DD name for input.
    * @param mvsDataset Steplib dataset (optional).
    * @exception CimException
    *               Reported if an unexpected error occurs.
    */
   public static Vector runUtility(String load, Vector sysin,
   String sysprintName, String sysinName, CimDatasetDD mvsDataset) throws CimException
   {
      if (load == null)
      {
         parameterError("runUtility", "No utility is specified.");
      }
      return CimSystemCall.runUtilityAsProcess(load, null, sysin, sysprintName,
         sysinName, null, mvsDataset);
   }

   /**
    * Sets the trace level; if it changes and the native library is loaded,
    * the native trace level is updated too.  Specifying 0 turns off tracing.
    * 
    * @param level
    *           the new trace level (see the TRACELEVEL_ constants).
    */
   static void setTraceLevel(int level)
   {
      // Only a changed level is stored; with the library unloaded the native level is left alone
      // here, but initTrace later passes cvTraceLevel.
      if (level != cvTraceLevel)
      {
         cvTraceLevel = level;

         // only call the native once the library is loaded
         if (CimJava.cvLibraryLoaded)
         {
            traceLevelN(level);
         }
      }
   }

   /**
    * Writes a trace line at level 1.
    * 
    * @param textData
    *            Data to trace.
    */
   static void traceLine(String textData)
   {
      if (CimJava.cvLibraryLoaded)
      {
         // Dropped silently while the native library is not loaded.
         traceLineN(textData, 1);
      }
   }

   /**
    * Writes a trace line at the given trace level.
    */
   static void traceLine(String textData, int traceLevel)
   {
      if (CimJava.cvLibraryLoaded)
      {
         traceLineN(textData, traceLevel);
      }
   }

   /**
    * Writes a message to the z/OS operator console.
    * @param message String that should be written to the operator console.
    */
   public static void writeToOperator(String message)
   {
      int rc = 0;
      // ivConsoleOutputEnabled is passed as the first native argument; a null message is sent as
      // "<null>".
      rc = wtoN(ivConsoleOutputEnabled, (message != null) ? message
         : "<null>");
   }

}
