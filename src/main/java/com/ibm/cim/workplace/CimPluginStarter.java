/*
 * Starts a plugin, either from the command line or through startNewPlugin. main parses the options
 * and loads a properties context file. It derives a chain of directory distinguished names from
 * that file and fills a Hashtable context with those names, the LDAP connection values and
 * defaults, then hands the context and the plugin jar to a CimPluginThread. startNewPlugin builds
 * a class loader over the plugin jars, creates a starter instance through it, resolves the plugin
 * class and passes both to CimCallBack.init. init reads the trace level, progress-bar setting and
 * credentials, opens the directory connection and dispatches on PLUGIN_TYPE to a customize,
 * refresh or policy task. returnStatus reports back once and releases resources.
 */
package com.ibm.cim.workplace;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.FileClassLoader;
import com.ibm.as400.ui.framework.java.HelpViewer;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.workplace.ui.CimUIProgressBar;
import com.ibm.cim.workplace.ui.CimUITools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Needs a public no-argument constructor, because startNewPlugin creates its instance reflectively
 * with newInstance on the class loaded through the chosen loader.
 */
public class CimPluginStarter
{
  /**
   * Both statics are fetched from the CimXMLContext registry by initTrace and shared by every
   * static and instance method. Most methods refresh them on entry.
   */
  private static CimMessageHandler cvMessageHandler = null;
  private static CimExtendedTrace  cvTrace          = null;

  /**
   * Callback object taken from the CALLBACK_CLASS context entry in init. It is notified once by
   * returnStatus and cleared by dispose.
   */
  private Object                   ivCallBack       = null;
  /**
   * Created in init and published to the task as EX_PROGRESS_BAR. It is hidden once the task's
   * init returns and destroyed in dispose.
   */
  private CimUIProgressBar         ivProgressBar    = null;

  /**
   * Used by startNewPlugin to build the default relative jar paths under "lib". dispose sets it to
   * null.
   */
  private static String            cvFileSeparator  = System.getProperty("file.separator");

  /**
   * One-shot guard: true until the first returnStatus call, which flips it so later calls only
   * report a programming error.
   */
  private boolean                  ivReturnStatus   = true;

  public static boolean            cvNewpluginThread = true;
  /**
   * When true, startNewPlugin loads the plugin through a new FileClassLoader; when false, it uses
   * the system class loader.
   */
  public static boolean            cvNewpluginNamespace = true;

  /**
   * Context keys for the LDAP connection values. init reads each one and then overwrites it with
   * an empty string.
   */
  public static final String EX_CT_LDAP_HOST_NAME = "LDAP_HOST_NAME";
  public static final String EX_CT_LDAP_PORT = "LDAP_PORT";
  public static final String EX_CT_LDAP_USER_DN = "LDAP_USER_DN";
  public static final String EX_CT_LDAP_PASSWORD = "LDAP_PASSWORD";
  public static final String EX_CT_LDAP_PROXY = "LDAP_PROXY";
  public static final String EX_CT_LDAP_PROXY_PORT = "LDAP_PROXY_PORT";

  /**
   * Context keys for the resolved plugin class name, the trace level string and the "TRUE"/"FALSE"
   * progress-bar flag.
   */
  public static final String EX_CT_PLUGIN_CLASS_NAME = "EX_CT_PLUGIN_CLASS_NAME";
  public static final String EX_CT_TRACE_LEVEL = "TRACE_LEVEL";
  public static final String EX_CT_SHOW_PROGRESS_BAR = "SHOW_PROGRESS_BAR";


  /**
   * Options are matched case-insensitively, and each option takes the next argument as its value.
   * A repeated option keeps its last value because later matches overwrite earlier ones.
   */
  public static void main(String[] args)
  {
    String           fileName              = null;
    String           pluginType            = null;
    String           jarFile               = null;
    String           className             = null;
    String           ldapHostName          = null;
    String           ldapPort              = null;
    String           ldapUserDN            = null;
    String           ldapPassword          = null;
    String           ldapProxy             = null;
    String           ldapProxyPort         = null;
    String           baseDN                = null;
    String           traceLevelStr         = null; 

    initTrace();

    if (CimExtendedTrace.cvTrcLvl) 
      cvTrace.externalCall(null, true, "CimPluginStarter", "main");

    for (int i=0; i<args.length; i++)
    {
      // An option in the last position has no value argument, so it is skipped here. The -help
      // check below still runs for every position, including the last.
      if ( i < (args.length - 1) ) 
      {
        if ( (args[i] != null) && (args[i].equalsIgnoreCase("-contextFile")) && (args[i+1] != null) )
        {
          fileName = args[i+1];
        }
        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-pluginType")) && (args[i+1] != null) )
        {
          pluginType = args[i+1];
        }
        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-class")) && (args[i+1] != null) )
        {
          className = args[i+1];
        }
        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-jarFile")) && (args[i+1] != null) )
        {
          jarFile = args[i+1];
        }
        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-ldapHostName")) && (args[i+1] != null) )
        {
          ldapHostName = args[i+1];
        }
        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-ldapPort")) && (args[i+1] != null) )
        {
          ldapPort = args[i+1];
        }
        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-ldapUserDN")) && (args[i+1] != null) )
        {
          ldapUserDN = args[i+1];
        }
        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-ldapPassword")) && (args[i+1] != null) )
        {
          ldapPassword = args[i+1];
        }
        // The proxy options sit outside the else-if chain. Because one argument can equal only one
        // option name, at most one branch still matches per position.
        if ( (args[i] != null) && (args[i].equalsIgnoreCase("-ldapProxy")) && (args[i+1] != null) )
        {
          ldapProxy = args[i+1];
        }
        if ( (args[i] != null) && (args[i].equalsIgnoreCase("-ldapProxyPort")) && (args[i+1] != null) )
        {
          ldapProxyPort = args[i+1];
        }
        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-traceLevel")) && (args[i+1] != null) )
        {
          traceLevelStr = args[i+1];
        }
      }

      // -help, -h or /? anywhere prints the usage text and exits the JVM before any context is
      // built.
      if ( (args[i] != null) && ( (args[i].equalsIgnoreCase("-help")) || (args[i].equalsIgnoreCase("-h")) || 
                                  (args[i].equalsIgnoreCase("/?"))
                                )
         )
      help();
    }

    // The four LDAP options are mandatory; if any is missing, help exits with status 0. A missing
    // -contextFile is not tested here, so FileInputStream fails further on and the catch below
    // prints the exception.
    if ( ( (ldapHostName == null) || (ldapPort == null) || (ldapUserDN == null) || (ldapPassword == null) ) )
      help();

    // Kept as a string because init parses it. Level 9 is also init's own fallback.
    if (traceLevelStr == null) traceLevelStr = "9";

    try
    {
      // Hashtable rejects null values with a NullPointerException. Optional entries are therefore
      // put only when present or with a default (copy and cloned DN, committed qualifier, service
      // flag, plugin type, class, proxy, jar file).
      Hashtable        context          = new Hashtable();
      CimDirectoryData exInitialData    = null;

      exInitialData = new CimDirectoryData();

      // A file that cannot be opened throws FileNotFoundException, which lands in the catch at the
      // end of main, so no plugin thread starts.
      InputStream inputStream = new FileInputStream(fileName);

      if (inputStream == null)
      {
        if (CimExtendedTrace.cvTrcLvl)
        {
          cvTrace.externalCall("inputStream error: Can't open File " + fileName, false, "CimPluginStarter", "main");
        }

        System.exit(1);
      }

      exInitialData.loadFromFile(inputStream, fileName, "properties");

      // The base DN is copied into the context here and again further down from the local baseDN.
      // Both entries carry the same value.
      context.put("dgInitialExploiterContext.sBaseDN", exInitialData.getString("dgInitialExploiterContext.sBaseDN"));
      baseDN = exInitialData.getString("dgInitialExploiterContext.sBaseDN");

      // The "setup" default is written back into exInitialData rather than only into the context,
      // because getDisciplineDN reads it from there on the next statement.
      if (exInitialData.getString("dgInitialExploiterContext.sDisciplineName") == null)
      {
        exInitialData.setString("dgInitialExploiterContext.sDisciplineName", "setup");
      }

      context.put("dgInitialExploiterContext.sDisciplineName", 
                  exInitialData.getString("dgInitialExploiterContext.sDisciplineName"));
      // Each derived DN is stored back into exInitialData before the next one reads it, so this
      // order must hold: discipline, sysplex, product home, image, service, configuration. For
      // example, discipline "setup" and base "o=x" give "ibm-msysDiscipline=setup,o=x" if
      // makeValidRDNValue leaves "setup" unchanged.
      exInitialData.setString("dgInitialExploiterContext.sDisciplineDN", 
                              getDisciplineDN(exInitialData.getString("dgInitialExploiterContext.sDisciplineName"), 
                                              exInitialData.getString("dgInitialExploiterContext.sBaseDN")));
      context.put("dgInitialExploiterContext.sDisciplineDN", 
                  exInitialData.getString("dgInitialExploiterContext.sDisciplineDN"));
      // Name entries put here without a null check must exist in the context file. A missing one
      // makes the Hashtable put fail, and main ends in the catch without starting the thread.
      context.put("dgInitialExploiterContext.sSysplexName", exInitialData.getString("dgInitialExploiterContext.sSysplexName"));
      exInitialData.setString("dgInitialExploiterContext.sSysplexDN", 
                              getSysplexDN(exInitialData.getString("dgInitialExploiterContext.sSysplexName"), 
                                           exInitialData.getString("dgInitialExploiterContext.sDisciplineDN")));
      context.put("dgInitialExploiterContext.sSysplexDN", 
                  exInitialData.getString("dgInitialExploiterContext.sSysplexDN"));
      context.put("dgInitialExploiterContext.sProductHomeName", exInitialData.getString("dgInitialExploiterContext.sProductHomeName"));
      exInitialData.setString("dgInitialExploiterContext.sProductHomeDN", 
                              getProductHomeDN(exInitialData.getString("dgInitialExploiterContext.sProductHomeName"), 
                                               exInitialData.getString("dgInitialExploiterContext.sSysplexDN")));
      context.put("dgInitialExploiterContext.sProductHomeDN", 
                  exInitialData.getString("dgInitialExploiterContext.sProductHomeDN"));
      context.put("dgInitialExploiterContext.sImageName", exInitialData.getString("dgInitialExploiterContext.sImageName"));
      context.put("dgInitialExploiterContext.sSystemName", exInitialData.getString("dgInitialExploiterContext.sSystemName"));
      // The image DN hangs under the sysplex DN, not under the product home DN like the service
      // DN.
      exInitialData.setString("dgInitialExploiterContext.sImageDN", getImageDN(exInitialData.getString("dgInitialExploiterContext.sImageName"), 
                               exInitialData.getString("dgInitialExploiterContext.sSysplexDN")));
      context.put("dgInitialExploiterContext.sImageDN", exInitialData.getString("dgInitialExploiterContext.sImageDN"));
      context.put("dgInitialExploiterContext.sServiceName", 
                  exInitialData.getString("dgInitialExploiterContext.sServiceName"));
      context.put("dgInitialExploiterContext.sInstanceIdName", 
                  exInitialData.getString("dgInitialExploiterContext.sInstanceIdName"));
      // The service DN has a two-part RDN built from instance id and service name, under the
      // product home DN. The configuration DN below is then built under it.
      exInitialData.setString("dgInitialExploiterContext.sServiceDN", 
                              getServiceDN(exInitialData.getString("dgInitialExploiterContext.sInstanceIdName"), 
                                           exInitialData.getString("dgInitialExploiterContext.sServiceName"), 
                                           exInitialData.getString("dgInitialExploiterContext.sProductHomeDN")));
      context.put("dgInitialExploiterContext.sServiceDN", exInitialData.getString("dgInitialExploiterContext.sServiceDN"));
      context.put("dgInitialExploiterContext.sConfigurationName", 
                  exInitialData.getString("dgInitialExploiterContext.sConfigurationName"));
      exInitialData.setString("dgInitialExploiterContext.sConfigurationDN", 
                              getConfigurationDN(exInitialData.getString("dgInitialExploiterContext.sConfigurationName"), 
                                                 exInitialData.getString("dgInitialExploiterContext.sServiceDN")));
      context.put("dgInitialExploiterContext.sConfigurationDN", 
                  exInitialData.getString("dgInitialExploiterContext.sConfigurationDN"));

      if (exInitialData.getString("dgInitialExploiterContext.sCopyConfigurationDN") != null)
      {
        context.put("dgInitialExploiterContext.sCopyConfigurationDN", 
                    exInitialData.getString("dgInitialExploiterContext.sCopyConfigurationDN"));
      }

      if (exInitialData.getString("dgInitialExploiterContext.sClonedConfigurationDN") != null)
      {
        context.put("dgInitialExploiterContext.sClonedConfigurationDN", 
                    exInitialData.getString("dgInitialExploiterContext.sClonedConfigurationDN"));
      }

      // Both status values are required entries in the context file, for the same Hashtable reason
      // as the name entries above.
      context.put("dgInitialExploiterContext.sConfigurationStatus", 
                  exInitialData.getString("dgInitialExploiterContext.sConfigurationStatus"));
      context.put("dgInitialExploiterContext.sPrimingStatus", 
                  exInitialData.getString("dgInitialExploiterContext.sPrimingStatus"));

      // A missing committed qualifier is stored as an empty string, so consumers always find the
      // key.
      if (exInitialData.getString("dgInitialExploiterContext.sCommittedQualifier") != null)
      {
        context.put("dgInitialExploiterContext.sCommittedQualifier", 
                    exInitialData.getString("dgInitialExploiterContext.sCommittedQualifier"));
      }
      else
      {
        context.put("dgInitialExploiterContext.sCommittedQualifier", "");
      }

      // A missing flag gets a fixed placeholder text, so the key is always present.
      String serviceIncluded = exInitialData.getString("dgInitialExploiterContext.sServiceIncludedFlag");
      if (serviceIncluded == null)
      {
        serviceIncluded = "[not yet implemented]";
      }
      context.put("dgInitialExploiterContext.sServiceIncludedFlag", serviceIncluded);

      // Element 0 of the Vector holds the column names and each later element one row array. A
      // table with 3 rows therefore yields a Vector of 4 elements.
      Vector lookupTable = new Vector();
      CimTable serviceTable = exInitialData.getTable("dgInitialExploiterContext.tbServiceLookup");
      lookupTable.add(serviceTable.getColumnNames());
      for (int i=0; i<serviceTable.getSize(); i++)
      {
        Object[] row = serviceTable.getRow(i);
        lookupTable.add(row);
      }
      context.put("dgInitialExploiterContext.tbServiceLookup", lookupTable);

      // The class name goes in only when -class was given. startNewPlugin later writes the name it
      // actually resolves under the same key.
      if (className != null) context.put(EX_CT_PLUGIN_CLASS_NAME, className);
      context.put(EX_CT_LDAP_HOST_NAME   , ldapHostName                   );
      context.put(EX_CT_LDAP_PORT        , ldapPort                       );
      context.put(EX_CT_LDAP_USER_DN     , ldapUserDN                     );
      context.put(EX_CT_LDAP_PASSWORD    , ldapPassword                   );
      // Absent proxy options become empty strings, so init can read and blank all six LDAP keys
      // uniformly.
      context.put(EX_CT_LDAP_PROXY       , (ldapProxy != null) ? ldapProxy : "");
      context.put(EX_CT_LDAP_PROXY_PORT  , (ldapProxyPort != null) ? ldapProxyPort : "");
      context.put("dgInitialExploiterContext.sBaseDN", baseDN);
      context.put(EX_CT_TRACE_LEVEL, traceLevelStr);

      context.put("EX_EXIT_ON_CLOSE", "true"); 

      // Command-line starts always disable the progress bar. init treats a missing flag as "TRUE",
      // so only this explicit value turns the bar off.
      context.put(EX_CT_SHOW_PROGRESS_BAR, "FALSE"); 
      context.put("LOCALE", CimWorkplaceProperties.getLocale());

      // CUSTOMIZE is the default type, which init dispatches to CimPluginTaskCustomize.
      if (pluginType != null)
        context.put("PLUGIN_TYPE", pluginType); 
      else
        context.put("PLUGIN_TYPE", "CUSTOMIZE");

      // The Vector holds File objects, matching the casts in startNewPlugin and
      // getPluginClassName. It is empty when no -jarFile was given, which leaves nothing to scan
      // for a plugin class.
      Vector jarFileVector = new Vector();
      if (jarFile != null) jarFileVector.addElement(new File(jarFile));

      // The plugin runs on its own thread, so main reaches its exit trace right after start, while
      // the plugin is still running.
      Thread thread = new CimPluginThread(context, jarFileVector, className, null);
      thread.start();
    }
    catch (Exception ex)
    {
      // Failures while building the context are traced and printed, not rethrown, so main returns
      // normally.
      if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(ex);

      ex.printStackTrace();
    }

    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(null, false, "CimPluginStarter", "main");
  }

  /**
   * Each DN helper escapes only the new RDN value through makeValidRDNValue and appends the parent
   * DN as given. The parent must therefore already be a valid DN.
   */
  public static String getDisciplineDN(String disciplineName, String baseDN)
  {
    String disciplineDN = "ibm-msysDiscipline=" + CimDirectoryAccess.makeValidRDNValue(disciplineName) + "," + baseDN;

    return disciplineDN;
  }

  /**
   * Places the sysplex RDN directly under the discipline DN.
   */
  public static String getSysplexDN(String sysplexName, String disciplineDN)
  {
    String sysplexDN = "ibm-msysSysplexName=" + CimDirectoryAccess.makeValidRDNValue(sysplexName) + "," + disciplineDN;

    return sysplexDN;
  }

  /**
   * Places the product home RDN under the sysplex DN.
   */
  public static String getProductHomeDN(String productHomeName, String sysplexDN)
  {
    String productHomeDN = "ibm-msysProductHome=" + CimDirectoryAccess.makeValidRDNValue(productHomeName) + "," + sysplexDN;

    return productHomeDN;
  }

  /**
   * Places the image RDN under the sysplex DN.
   */
  public static String getImageDN(String imageName, String sysplexDN)
  {
    String imageDN = "ibm-msysImage=" + CimDirectoryAccess.makeValidRDNValue(imageName) + "," + sysplexDN;

    return imageDN;
  }

  /**
   * Joins two attribute-value pairs with '+' into one multi-valued RDN. For example, instance "1"
   * and service "S" under parent "P" give "ibm-msysInstanceId=1+serviceName=S,P", assuming both
   * values need no escaping.
   */
  public static String getServiceDN(String instanceIdName, String serviceName, String productHomeDN)
  {
    String serviceDN = "ibm-msysInstanceId=" + CimDirectoryAccess.makeValidRDNValue(instanceIdName) + "+" + 
                       "serviceName"         + "=" + CimDirectoryAccess.makeValidRDNValue(serviceName)    + "," + productHomeDN;


    return serviceDN; 
  }

  /**
   * Places the configuration RDN under the service DN.
   */
  public static String getConfigurationDN(String configurationName, String serviceDN)
  {
    String configurationDN = "ibm-msysConfigurationId=" + CimDirectoryAccess.makeValidRDNValue(configurationName) + "," + serviceDN;

    return configurationDN;
  }

  /**
   * Reports failure by returning the CimException instead of throwing it, and returns null on
   * success, so callers must test the result.
   */
  static CimException startNewPlugin(Hashtable context, Vector jarFileVector, String dialogClass)
  {
    File        jarFile           = null;
    String      jarFileName       = null;
    String      pluginClassName   = null;
    ClassLoader sysClassLoader    = null;

    initTrace();

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall("exContext: " + contextToString(context) +
                           " jarFileVector: " + jarFileVector +
                           " dialogClass: " + dialogClass,
                           true, "CimPluginStarter", "startNewPlugin");
    }

    try
    {
      try
      {
        // The plugin-classpath system property, when set, replaces the whole default path list.
        // The defaults are relative to the working directory.
        if (cvNewpluginNamespace == true)
        {
          String pluginClasspath = System.getProperty("plugin-classpath");
          FileClassLoader floader = new FileClassLoader();
          sysClassLoader = floader;
          if (pluginClasspath != null)
            floader.setClasspath(pluginClasspath);
          else {
            floader.addPath(".");
            floader.addPath("lib"+cvFileSeparator+"jui400.jar");
            floader.addPath("lib"+cvFileSeparator+"cimcomm.jar");
            floader.addPath("lib"+cvFileSeparator+"cimworkp.jar");
            floader.addPath("lib"+cvFileSeparator+"jhall.jar");
          }
          // Plugin jars are appended after the base paths, so they are searched last by this
          // loader.
          for (Enumeration e = jarFileVector.elements(); e.hasMoreElements();)
          {
            jarFile = (File)(e.nextElement());
            jarFileName = jarFile.getPath();
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.verboseInfo("Dynamic Plugin Classpath add: "+jarFileName, "CimPluginStarter", "startNewPlugin" );
            floader.addPath(jarFileName);
          }
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.verboseInfo("Plugin Classpath: "+floader.getClasspath(), "CimPluginStarter", "startNewPlugin" );
        }
        else
          sysClassLoader = ClassLoader.getSystemClassLoader();

        // The starter class is loaded through the chosen loader, so the instance handed to
        // CimCallBack comes from that loader rather than from the caller's class.
        Class starterClass = sysClassLoader.loadClass("com.ibm.cim.workplace.CimPluginStarter");
        Object obj = starterClass.newInstance();

        // Making the loader the thread's context class loader lets code that resolves classes
        // through the context loader see the plugin jars.
        Thread.currentThread().setContextClassLoader(sysClassLoader);

        // An explicit dialog class wins. Otherwise the jars are scanned for the first class that
        // implements CimPlugin.
        if (dialogClass == null)
        {
          pluginClassName = getPluginClassName(sysClassLoader, jarFileVector);
        }
        else
        {
          pluginClassName = dialogClass;
        }

        // The resolved name is stored in the context before CimCallBack.init receives it.
        if (pluginClassName != null)
        {
          context.put(EX_CT_PLUGIN_CLASS_NAME, pluginClassName);
          CimCallBack.init(obj, context);
        }
        else
        {
          if (CimExtendedTrace.cvTrcLvl)
          {
            cvTrace.internalCall("No Class with CimPlugin Interface found in jar file: " + jarFile, false, "CimPluginStarter", "startNewPlugin");
          }

          // The service name is the single fill-in for message CIMS2053. It may be null if the
          // context lacks it.
          String[] fillins = new String[1];
          fillins[0] = (String) context.get("dgInitialExploiterContext.sServiceName");
          CimXMLContext.throwCimException("CIMS2053", fillins);
        }
      }
      catch (CimException ex)
      {
        // The inner handlers funnel every Throwable through createCimException, which passes a
        // CimException through unchanged. The outer catch can then return one type.
        throw createCimException(ex);
      }
      catch (Exception ex)
      {
        throw createCimException(ex);
      }
      catch (Error ex)
      {
        throw createCimException(ex);
      }
    }
    catch (CimException e)
    {
      if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(e);

      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.externalCall("Error: " + e.getMessage(), false, "CimPluginStarter", "startNewPlugin");
      }

      return e;
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall(null, false, "CimPluginStarter", "startNewPlugin");
    }

    return null;
  }

  /**
   * Jars are scanned in Vector order and entries in zip order. The first class whose directly
   * declared interfaces include CimPlugin wins, so an implementation inherited only through a
   * superclass is not found. Every class before the match is loaded, and a load failure propagates
   * to the caller.
   */
  private static String getPluginClassName(ClassLoader loader, Vector jarFileVector) throws IOException, ClassNotFoundException
  {
    File jarFile      = null;
    String jarFileName = null;

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall("loader: " + loader + " jarFileVector: " + jarFileVector, true, "CimPluginStarter", "getPluginClassName");
    }

    for (Enumeration e = jarFileVector.elements(); e.hasMoreElements();)
    {
      jarFile = (File)(e.nextElement());
      jarFileName = jarFile.getPath();

      // A ZipFile is opened per jar, and the finally block closes it even when the method returns
      // from inside the scan.
      ZipFile zipFile = new ZipFile(jarFileName);
      try
      {

      if (zipFile == null)
      {
        if (CimExtendedTrace.cvTrcLvl)
        {
          cvTrace.internalCall("Zip File not found: " + jarFileName, false, "CimPluginStarter", "getPluginClassName");
        }

        return null;
      }

      for (Enumeration enumeration = zipFile.entries(); enumeration.hasMoreElements();)
      {
        ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
        String className = zipEntry.getName();

        if (className.endsWith(".class"))
        {
          // Strips the six characters of ".class" and turns path separators into dots; for example
          // "com/x/Foo.class" becomes "com.x.Foo".
          className = className.substring(0, className.length() - 6);
          className = className.replace('/', '.');
          Class loadedClass = loader.loadClass(className);

          Class[] interfaces = loadedClass.getInterfaces();

          if ( (interfaces != null) && (interfaces.length > 0) )
          {
            for (int i=0; i<interfaces.length; i++)
            {
              // Interfaces are compared by name, not by Class identity, so the match works
              // whichever loader defined the interface.
              if (interfaces[i].getName().equals("com.ibm.cim.workplace.CimPlugin"))
              {
                if (CimExtendedTrace.cvTrcLvl)
                {
                  cvTrace.internalCall("className: " + className, false, "CimPluginStarter", "getPluginClassName");
                }

                return className;
              }
            }
          }
        }
      }
      }
      finally
      {
        zipFile.close();
      }
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall("Class Name not found.", false, "CimPluginStarter", "getPluginClassName");
    }

    return null;
  }

  /**
   * Errors never leave this method. They are shown through pluginError and answered with
   * returnStatus("CANCEL"), which also disposes the starter.
   */
  public void init(Hashtable context)
  {
    String  ldapHostName      = null;
    String  ldapPort          = null;
    String  ldapUserDN        = null;
    String  ldapPassword      = null;
    String  ldapProxy         = null;
    String  ldapProxyPort     = null;
    String  baseDN            = null;
    String  sTraceLevel       = null;
    int     traceLevel        = -1;

    try
    {
      try
      {
        try
        {
          sTraceLevel = (String) context.get(EX_CT_TRACE_LEVEL);

          traceLevel  = Integer.parseInt(sTraceLevel);
        }
        catch (Exception ex)
        {
          /* ignore an invalid trace level and fall back to the default below */
        }

        // -1 marks both a missing or unparsable value and an explicit "-1"; either becomes level
        // 9.
        if (traceLevel == -1) traceLevel = 9;

        String serviceName = (String) context.get("dgInitialExploiterContext.sServiceName");

        if (serviceName == null)
        {
          serviceName = "NotAvailable";
        }

        // The trace file is named after the service, e.g. "ServiceABC.trc", or
        // "ServiceNotAvailable.trc" just before a missing name is rejected below.
        cvTrace = CimExtendedTrace.getInstance("Service" + serviceName + ".trc", traceLevel);

        initTrace();

        if (CimExtendedTrace.cvTrcLvl)
        {
          cvTrace.externalCall("Context: " + contextToString(context), true, "CimPluginStarter", "init");
        }

        // The name is checked only after trace setup, so the rejection itself is traced.
        if (serviceName.equals("NotAvailable"))
        {
          if (CimExtendedTrace.cvTrcLvl)
          {
            cvTrace.externalCall("No Service Name specified", false, "CimPluginStarter", "init");
          }

          throwInputDataCorruptException();
        }

        String pluginType = (String) context.get("PLUGIN_TYPE");

        // The bar is created even when it is never shown, because it is published in the context
        // and hidden after the task returns.
        ivProgressBar = new CimUIProgressBar();

        String showProgressBar = (String) context.get(EX_CT_SHOW_PROGRESS_BAR);

        /*****************************************************************/
        /* Only customize and refresh plugins display a progress bar     */
        /*****************************************************************/

        if ( (pluginType == null) || (!pluginType.equals("CUSTOMIZE")) && 
             (!pluginType.equals("REFRESH")) &&
             (!pluginType.equals("PRE_REFRESH"))
           )
        {
          // Since || binds looser than &&, this runs when the type is null or is none of
          // CUSTOMIZE, REFRESH and PRE_REFRESH. For example, POLICY forces "FALSE", while REFRESH
          // with no flag entry falls through to the "TRUE" default below.
          showProgressBar = "FALSE";
        }

        if (showProgressBar == null) showProgressBar = "TRUE";

        if (showProgressBar.equals("TRUE"))
        {
          ResourceLoader rlAppl = new ResourceLoader();
          rlAppl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
          // Shows the start text from resource key xPluginStart in the workplace resource bundle.
          ivProgressBar.update(rlAppl.getString("xPluginStart"));
        }

        context.put("EX_PROGRESS_BAR", ivProgressBar);

        // Each credential is read and then replaced by an empty string, not removed or nulled,
        // because Hashtable rejects null values. The task and later context traces see only
        // blanks.
        ldapHostName = (String) context.get(EX_CT_LDAP_HOST_NAME);
        context.put(EX_CT_LDAP_HOST_NAME, "");
        ldapPort     = (String) context.get(EX_CT_LDAP_PORT);
        context.put(EX_CT_LDAP_PORT, "");
        ldapUserDN   = (String) context.get(EX_CT_LDAP_USER_DN);
        context.put(EX_CT_LDAP_USER_DN, "");
        ldapPassword = (String) context.get(EX_CT_LDAP_PASSWORD);
        context.put(EX_CT_LDAP_PASSWORD, "");
        baseDN       = (String) context.get("dgInitialExploiterContext.sBaseDN");
        // The caller's callback is captured before CALLBACK_CLASS is overwritten with this
        // starter. The task therefore reports to this object, and returnStatus forwards to the
        // captured callback.
        ivCallBack   = context.get("CALLBACK_CLASS");

        ldapProxy    = (String) context.get(EX_CT_LDAP_PROXY);
        context.put(EX_CT_LDAP_PROXY, "");
        ldapProxyPort = (String) context.get(EX_CT_LDAP_PROXY_PORT);
        context.put(EX_CT_LDAP_PROXY_PORT, "");

        // The connection is made before the plugin type is validated. Any exception from it ends
        // in the error path below.
        context.put("EX_DIRECTROY_ACCESS",
                    connectDirectory(ldapHostName, ldapPort, ldapUserDN, ldapPassword, baseDN, ldapProxy, ldapProxyPort));
        context.put("CALLBACK_CLASS", this);

        // A null type reaches this point unrejected, because the progress-bar check above
        // tolerates null. The test relies on throwInputDataCorruptException throwing, so the
        // equals calls below never see null.
        if (pluginType == null)
        {
          if (CimExtendedTrace.cvTrcLvl)
          {
            cvTrace.externalCall("No plugin Type specified", false, "CimPluginStarter", "init");
          }

          throwInputDataCorruptException();
        }

        // CUSTOMIZE, WRITE_REQUESTS, BROWSE_REQUESTS and VALIDATE_CUSTOMIZATION_DATA all run the
        // customize task. Any type not listed in these branches is rejected as corrupt input.
        if ( pluginType.equals("CUSTOMIZE") || pluginType.equals("WRITE_REQUESTS") || pluginType.equals("BROWSE_REQUESTS") ||
             pluginType.equals("VALIDATE_CUSTOMIZATION_DATA")
           )
        {
          CimPluginTaskCustomize customize = new CimPluginTaskCustomize();
          customize.init(context);
        }
        else if (pluginType.equals("REFRESH") || pluginType.equals("PRE_REFRESH"))
        {
          CimPluginTaskRefreshDialog refresh = new CimPluginTaskRefreshDialog();
          refresh.init(context);
        }
        else if (pluginType.equals("POLICY") || pluginType.equals("POLICY_INSTALL"))
        {
          CimPluginTaskPolicy policy = new CimPluginTaskPolicy();
          policy.init(context);
        }
        else
        {
          if (CimExtendedTrace.cvTrcLvl)
          {
            cvTrace.externalCall("Plugin Type not supported: " + pluginType, false, "CimPluginStarter", "init");
          }

          throwInputDataCorruptException();
        }

        // Hidden only after the task's init has returned.
        if (ivProgressBar != null) ivProgressBar.hide();
      }
      catch (CimException ex)
      {
        // Same wrapping as in startNewPlugin: every Throwable becomes a CimException for the
        // single outer handler.
        throw createCimException(ex);
      }
      catch (Exception ex)
      {
        throw createCimException(ex);
      }
      catch (Error ex)
      {
        throw createCimException(ex);
      }
    }
    catch (CimException e)
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.traceException(e);
      }

      // A null task makes pluginError display through CimUITools with no parent window.
      pluginError(null, e);

      /** returnStatus can be called only one time **/

      returnStatus("CANCEL");

      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.externalCall("Error: " + e.getMessage(), false, "CimPluginStarter", "init");
      }

      return;
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall(null, false, "CimPluginStarter", "init");
    }
  }

  /**
   * Only the first call forwards the status through CimCallBack and runs dispose. Later calls
   * print a message, because ivCallBack and the progress bar are already gone by then.
   */
  public void returnStatus(String status)
  {
    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall("Return Status: " + status, true, "CimPluginStarter", "returnStatus");
    }

    if (ivReturnStatus == true)
    {
      ivReturnStatus = false;

      if (ivCallBack != null) CimCallBack.returnStatus(ivCallBack, status);

      dispose();

      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.externalCall(null, false, "CimPluginStarter", "returnStatus");
      }
    }
    else
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.externalCall(
                             "Plugin programming error: It's not allowed to call ReturnStatus more than one time.",
                             false, "CimPluginStarter", "returnStatus");
      }

      System.out.println("Plugin programming error: It's not allowed to call ReturnStatus more than one time.");
    }
  };

  /**
   * Masks the text after the first occurrence of the LDAP_PASSWORD key up to the next comma. For
   * example, "{LDAP_PASSWORD=abc, X=1}" becomes "{LDAP_PASSWORD=******, X=1}". The context itself
   * is not changed.
   */
  public static String contextToString(Hashtable context)
  {
    if(null == context) return "context == null";
    
    String htToString = context.toString(); 
    
    int index = htToString.indexOf(EX_CT_LDAP_PASSWORD);
    
    if(-1 == index) return htToString;
    
    int indexStartPW = htToString.indexOf( "=", index + EX_CT_LDAP_PASSWORD.length() );

    if(-1 == indexStartPW) return htToString;
    
    indexStartPW += 1;  // skip the "="
    
    // Without a following comma, the masked value runs to the end of the string and nothing after
    // it is appended.
    int indexEndPW = htToString.indexOf( ",", indexStartPW ); // find the end of the password value
    
    String htToString1 = htToString.substring( 0, indexStartPW );

    htToString1 += "******";                // mask the password in a copy of the context

    if( -1 != indexEndPW ) htToString1 += htToString.substring( indexEndPW );
    
    return htToString1;
  }
  /**
   * Releases the help and class-loader caches and the progress bar, then drops the callback so
   * this starter holds no references to the caller.
   */
  private void dispose()
  {
    HelpViewer.clearCache();

    try
    {
      // The FileClassLoader is reached through this class's own loader and reflection, so
      // clearCache runs on the class as seen by that loader. Any failure, Error included, is
      // ignored so disposal continues.
      ClassLoader loader = this.getClass().getClassLoader();
      Class loadedClass = loader.loadClass("com.ibm.as400.ui.framework.java.FileClassLoader");
      Object obj = loadedClass.newInstance();
      Method method = obj.getClass().getMethod("clearCache", null);
      method.invoke(obj, null);
    }
    catch (Exception ex)
    {
    }
    catch (Error ex)
    {
    }

    ivCallBack = null;

    if (ivProgressBar != null) ivProgressBar.destroy();
    ivProgressBar = null;

    cvFileSeparator = null;
  }

  /**
   * Thin wrapper around the CimDirectoryAccess constructor. Its trace lists host, port and DN but
   * never the user DN or password.
   */
  private CimDirectoryAccess connectDirectory(String ldapHostName, String ldapPort,
                                              String ldapUserDN,   String ldapPassword,
                                              String dn,
                                              String ldapProxy, String ldapProxyPort
                                             )
                 throws CimException
  {
    CimDirectoryAccess dirAccess = null;

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall("ldapHostName: " + ldapHostName + " ldapPort: " + ldapPort + " dn: " + dn, true, "CimPluginStarter", "connectDirectory");
    }

    dirAccess = new CimDirectoryAccess(ldapHostName,  ldapPort, ldapUserDN,   ldapPassword,
                                       dn,
                                       ldapProxy, ldapProxyPort
                                      );

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall("dirAccess: " + dirAccess, false, "CimPluginStarter", "connectDirectory");
    }

    return dirAccess;
  }

  /**
   * Also runs when mandatory options are missing. It always ends the JVM with exit status 0.
   */
  private static void help()
  {
    System.out.println("\nz/OS msys for Setup plugin starter v0.9");
    System.out.println("(c) IBM 2000\n");
    System.out.println("usage:\n");
    System.out.println("CimPluginStarter -pluginType" +
                                        " type" +
                                        " -contextFile" +
                                        " file" +
                                        " -class" +
                                        " pluginMainClass" +
                                        " -jarFile" +
                                        " pluginJarFile" +
                                        " -dn" +
                                        " baseDn" +
                                        " -ldapHostName" +
                                        " hostname" +
                                        " -ldapPort" +
                                        " port" +
                                        " -ldapUserDN" +
                                        " userDN" +
                                        " -ldapPassword" +
                                        " password" +
                                        " [ -traceLevel" +
                                        " 0-9 ]" +
                                        " [ -help ]\n"
                      );

    System.out.println("Parameter:");
    System.out.println("-pluginType");
    System.out.println("             - the type of the plugin e.g. CUSTOMIZE, REFRESH or POLICY");
    System.out.println("-contextFile");
    System.out.println("             - the plugin context properties file (all environment infomation)");
    System.out.println("-class");
    System.out.println("             - the plugin start class name (default is the first class which implements CimPlugin)");
    System.out.println("-jarFile");
    System.out.println("             - the jarFile for the plugin");
    System.out.println("-ldapHostName");
    System.out.println("             - the LDAP server DNS name or IP address");
    System.out.println("-ldapPort");
    System.out.println("             - the LDAP server port name e.g. -port 389");
    System.out.println("-ldapUserDN");
    System.out.println("             - the LDAP server user DN");
    System.out.println("-ldapPassword");
    System.out.println("             - the LDAP server user password");
    System.out.println("-ldapProxy");
    System.out.println("             - the LDAP server proxy");
    System.out.println("-ldapProxyPort");
    System.out.println("             - the LDAP server proxy port");
    System.out.println("-traceLevel");
    System.out.println("             - the trace level (range 0-9)");
    System.out.println("-help");
    System.out.println("             - shows this help message");

    System.exit(0);
  }

  /**
   * A null exception is replaced by the CIMS2031 message. The message goes through the task's exec
   * UI when there is one, otherwise through CimUITools. A failure while displaying is traced and
   * printed, not rethrown.
   */
  static void pluginError(CimTask task, CimException ex)
  {
    if (cvTrace == null)
    {
      initTrace();
    }

    try
    {
      CimUIInterface uiExec = null;
      if (task != null) uiExec = task.getExecUI();

      if (ex == null)
        ex = new CimException(cvMessageHandler.getCimMessage("CIMS2031",null));

      if (uiExec != null)
        uiExec.displayMessage(ex, 0, 4);
      else
        CimUITools.displayMessage(null,ex, 0, 4);
    }
    catch (Exception e)
    {
      if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(e);
      e.printStackTrace();
    
      System.out.println("Error: " + e.getMessage());
    }
  }

  /**
   * Returns null for null input and passes a CimException through unchanged. Any other Exception
   * or Error becomes message CIMS2008, with its toString and full stack trace as the two fill-ins.
   * Only the Exception case attaches the original exception, and a Throwable that is neither kind
   * yields null.
   */
  public static CimException createCimException(Throwable ex)
  {
    CimException cimEx = null;

    if (cvTrace == null)
    {
      initTrace();
    }

    if (ex == null)
    {
      return null; /* NO CIM exception! */
    }
    else
    {
      if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("Exception: " + ex.getMessage(), "CimPluginStarter", "createCimException");
      if (CimExtendedTrace.cvTrcLvl) cvTrace.traceException(ex);

      if (ex instanceof CimException)
      {
        cimEx = (CimException)ex;
      }
      else if (ex instanceof Exception)
      {
        Exception orgEx = (Exception)ex;
        StringWriter sw = new StringWriter();
        orgEx.printStackTrace(new PrintWriter(sw));
        sw.flush();
        String[] fillins = new String[2];
        fillins[0] = orgEx.toString();
        fillins[1] = sw.toString();
        cimEx = CimXMLContext.createCimException("CIMS2008", fillins);
        cimEx.setOriginalException(orgEx);
      }
      else if (ex instanceof Error)
      {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        sw.flush();
        String[] fillins = new String[2];
        fillins[0] = ex.toString();
        fillins[1] = sw.toString();
        cimEx = CimXMLContext.createCimException("CIMS2008", fillins);
      }
    }

    return cimEx;
  }

  /**
   * Used heap is computed as total minus free memory and logged before and after alternating
   * rounds of garbage collection and finalization.
   */
  static void freeMemory()
  {
    long alloc = 0;

    if (cvTrace == null)
    {
      initTrace();
    }

    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(null, true, "CimPluginStarter", "freeMemory");

    alloc = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();

    if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("Used Heap Memory: " + alloc + " Bytes", "CimPluginStarter", "freeMemory");

    System.gc();
    System.runFinalization();
    System.gc();
    System.runFinalization();
    System.gc();

    alloc = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();

    if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("Used Heap Memory: " + alloc + " Bytes", "CimPluginStarter", "freeMemory");

    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(null, false, "CimPluginStarter", "freeMemory");
  }

  /**
   * Always delegates to CimXMLContext with message CIMS2031 and no fill-ins.
   */
  private static void throwInputDataCorruptException()
                                                               throws CimException
  {
    CimXMLContext.throwCimException("CIMS2031", null);
  }

  /**
   * Reloads the shared message handler and trace from the CimXMLContext registry. It overwrites
   * any trace that init assigned just before calling it.
   */
  private static void initTrace()
  {
    cvMessageHandler = (CimMessageHandler)CimXMLContext.get("MSG_HANDLER");
    cvTrace          = (CimExtendedTrace) CimXMLContext.get("TRACE");
  }
}
