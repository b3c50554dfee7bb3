package com.ibm.cim.common;

import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

/**
 * Command-line tool that moves CimDirectoryData between a DDML or Properties file and an LDAP
 * subtree, using the modes loadWrite, read and loadUpdate.
 */
public class CimDirectoryDataTool
  {
  /**
   * The main method.
   *
   * @param args java.lang.String[]
   */
  public static void main(String[] args)
    {
    // no command line parameters: show usage
    //
    if (args.length == 0)
      {
      // help() ends the process with System.exit(0), so nothing after it runs.
      help();
      }

    try
      {
      // get an instance of CimExtendedTrace
      //
      cvTrace = CimExtendedTrace.getInstance("CimDirectoryDataTool.trc", 2);
      }
    catch (CimException ex)
      {
      // unable to get access to the trace file
      //
      ex.printStackTrace();
      System.out.println("Trace file error: CimDirectoryDataTool.trc");
      }
      
    // initialize the trace
    //
    initTrace();

    // parse the command line parameters
    //
    for (int i = 0; i < args.length; i++)
      {
      // Options that take a value are matched only when another argument follows; a trailing
      // option with a value is ignored. Values are not skipped, so "-dn -print" sets ivDN to
      // "-print" and also sets ivPrint. Later occurrences override earlier ones.
      if (i < args.length-1)
        {
        if ( (args[i] != null) && (args[i].equalsIgnoreCase("-mode")) &&
             (args[i+1] != null) )
          {
          ivMode = args[i+1];
          }
        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-fileType")) &&
             (args[i+1] != null) )
          {
          ivFileType = args[i+1];
          }

        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-fromFile")) &&
                  (args[i+1] != null) )
          {
          ivFile = args[i+1];
          }

        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-toFile")) &&
                  (args[i+1] != null) )
          {
          ivOutFile = args[i+1];
          }
        else if ( (args[i] != null) &&
                  (args[i].equalsIgnoreCase("-print")) )
          {
          // -print is also matched below, outside the guard, so it counts as the last argument.
          ivPrint = true;;
          }
        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-areaType")) &&
                  (args[i+1] != null) )
          {
          ivAreaType = args[i+1];
          }

        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-dn")) &&
                  (args[i+1] != null) )
          {
          ivDN = args[i+1];
          }

        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-ldapHostName")) &&
                  (args[i+1] != null) )
          {
          ivLdapHostName = args[i+1];
          }

        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-ldapPort")) &&
                  (args[i+1] != null) )
          {
          ivLdapPort = args[i+1];
          }

        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-ldapUserDN")) &&
                  (args[i+1] != null) )
          {
          ivLdapUserDN = args[i+1];
          }

        else if ( (args[i] != null) && (args[i].equalsIgnoreCase("-ldapPassword")) &&
                  (args[i+1] != null) )
          {
          ivLdapPassword = args[i+1];
          }
        
        if ( (args[i] != null) && (args[i].equalsIgnoreCase("-ldapProxy")) &&
                (args[i+1] != null) )
        {
          ivLdapProxy = args[i+1];
        }

        if ( (args[i] != null) && (args[i].equalsIgnoreCase("-ldapProxyPort")) &&
                (args[i+1] != null) )
        {
           ivLdapProxyPort = args[i+1];
        }        
      
        }
        
      // -print takes no value, so it is checked at every position, including the last.
      if ( (args[i] != null) && (args[i].equalsIgnoreCase("-print")) )
        {
        ivPrint = true;
        }

      // Help flags are checked at every position, including the last.
      if ( (args[i] != null) &&
           ( (args[i].equalsIgnoreCase("-help")) ||
             (args[i].equalsIgnoreCase("-h")) ||
             (args[i].equalsIgnoreCase("/?")) ) )
        {
        // provide help with syntax of this tool                  
        //
        help();
        }
      }

    // The proxy fields start as "" and "0" and only ever receive non-null values, so they never
    // fail this check; in effect the proxy options are optional.
    if ((ivMode == null) || (ivFileType == null) || (ivDN == null) ||
        (ivLdapHostName == null) || (ivLdapPort == null) ||
        (ivLdapUserDN == null) || (ivLdapPassword == null) ||
        (ivLdapProxy == null) || (ivLdapProxyPort == null))
      {
      // provide help with syntax of this tool
      //
      help();
      }

    if (ivAreaType == null)
      {
      ivAreaType = "CimPublicData";
      }
    
    // Modes are matched without regard to case. loadWrite and loadUpdate also need -fromFile; read
    // does not.
    if ((ivMode.equalsIgnoreCase("loadWrite")) && (ivFile != null))
      {
      loadWrite();
      }
    else if ((ivMode.equalsIgnoreCase("read")))
      {
      read();
      }
    else if ((ivMode.equalsIgnoreCase("loadUpdate")) && (ivFile != null))
      {
      loadUpdate();
      }
    else
      {
      // provide help with syntax of this tool
      //
      help();
      }
    }

  /**
   * Do LDAP directory initializing with parameters from command line 
   * initialization file. Read Default file, and write to LDAP directory.
   * If requested write/print Defaults to stdout.
   * Optionally, also write Defaults to file.
   *
   */
  private static void loadWrite()
    {
    CimDirectoryData dirData = null;

    try
      {

      System.out.println("start file loading.");
      dirData = new CimDirectoryData();
      File file = new File(ivFile);
      // A -fileType other than DDML or Properties fails the run before anything is written.
      if (ivFileType.equalsIgnoreCase("DDML"))
        {
        dirData.loadFromFile(new FileInputStream(file), "DDML");
        }
      else if (ivFileType.equalsIgnoreCase("Properties"))
        {
        dirData.loadFromFile(new FileInputStream(file), "Properties");
        }
      else
        {
        throw new Exception("Unsupported file type: " + ivFileType);
        }
      System.out.println("finished file loading.");
      if (ivPrint)
        {
        System.out.println("start XML printing.");
        System.out.println(dirData.toString());
        System.out.println("finished XML printing.");
        }

      if (ivOutFile != null)
        {
        File outfile = new File(ivOutFile);
        // An existing output file is overwritten.
        FileWriter outStream = new FileWriter(outfile);
        outStream.write(dirData.toString());
        outStream.close();
        }

      // initialize connection towards LDAP directory                 
      //
      System.out.println("start Directory Access init.");
      // connectCommandLine exits the process on failure, so dirAccess is never null here.
      CimDirectoryAccess dirAccess = connectCommandLine();
      System.out.println("finished Directory Access init.");

      System.out.println("start XML to LDAP writing.");
      dirData.writeToDirectory(dirAccess, ivDN, ivAreaType);
      System.out.println("finished XML to LDAP writing.");
      }
    catch (Exception ex)
      {
      ex.printStackTrace();
      System.out.println(ex);
      // Every failure exits with a non-zero status.
      System.exit(1);
      }
    }

  /**
   * Read Default file, and update it from the data in the LDAP directory.
   * If requested write/print Defaults to stdout.
   * Optionally, also write Defaults to file.
   *
   */
  private static void loadUpdate()
    {
    CimDirectoryData dirData = null;

    try
      {

      System.out.println("start file loading.");
      dirData = new CimDirectoryData();
      File file = new File(ivFile);
      if (ivFileType.equalsIgnoreCase("DDML"))
        {
        dirData.loadFromFile(new FileInputStream(file), "DDML");
        }
      else if (ivFileType.equalsIgnoreCase("Properties"))
        {
        dirData.loadFromFile(new FileInputStream(file), "Properties");
        }

      System.out.println("finished file loading.");

      // initialize connection towards LDAP directory                 
      //
      System.out.println("start Directory Access init.");
      // Order matters: the file is loaded, then updated from the directory, and only then printed
      // or written, so the output carries the directory values.
      CimDirectoryAccess dirAccess = connectCommandLine();
      System.out.println("finished Directory Access init.");

      System.out.println("start XML to LDAP writing.");
      dirData.updateFromDirectory(dirAccess, ivDN, ivAreaType);
      System.out.println("finished XML to LDAP writing.");

      if (ivPrint)
        {
        System.out.println("start XML printing.");
        System.out.println(dirData.toString());
        System.out.println("finished XML printing.");
        }

      if (ivOutFile != null)
        {
        File outfile = new File(ivOutFile);
        FileWriter outStream = new FileWriter(outfile);
        outStream.write(dirData.toString());
        outStream.close();
        }
      }
    catch (Exception ex)
      {
      ex.printStackTrace();
      System.out.println(ex);
      System.exit(1);
      }
    }

  /**
   * Read Defaults from LDAP directory.
   * If requested write/print Defaults to stdout.                        
   * Optionally, also write Defaults to file.
   *                                           
   */
  private static void read()
    {
    CimDirectoryData dirData = null;

    try
      {
      // initialize connection towards LDAP directory                 
      //
      System.out.println("start Directory Access init.");
      CimDirectoryAccess dirAccess = connectCommandLine();
      System.out.println("finished Directory Access init.");

      System.out.println("start XML from LDAP reading.");
      dirData = new CimDirectoryData();
      dirData.readFromDirectory(dirAccess, ivDN, ivAreaType);
      System.out.println("finished XML from LDAP reading.");
      if (ivPrint)
        {
        System.out.println("start XML printing.");
        System.out.println(dirData.toString());
        System.out.println("finished XML printing.");
        }

      if (ivOutFile != null)
        {
        File outfile = new File(ivOutFile);
        FileWriter outStream = new FileWriter(outfile);
        outStream.write(dirData.toString());
        outStream.close();
        }

      }
    catch (Exception ex)
      {
      ex.printStackTrace();
      System.out.println(ex);
      System.exit(1);
      }
    }


  /**
   * Initialize directory communication by command line.
   * This function uses the LDAP parameters given on the command line
   * and initializes the communication to the LDAP.
   *
   * @return Instance of CimDirectoryAccess to use for accessing the LDAP
   */
  private static CimDirectoryAccess connectCommandLine()
    {
    CimDirectoryAccess dirAccess = null;
    try
      {
      // Port and proxy port are passed on as the raw strings from the command line.
      dirAccess = new CimDirectoryAccess(ivLdapHostName,
                                         ivLdapPort,
                                         ivLdapUserDN,
                                         ivLdapPassword,
                                         ivDN,
                                         ivLdapProxy,
                                         ivLdapProxyPort);
      }
    catch (Exception ex)
      {
      ex.printStackTrace();
      System.out.println(ex);
      System.exit(1);
      }

    return dirAccess;

    } // end of connectCommandLine()
 
  /**
   * Prints usage and always exits with status 0. The usage line does not list -areaType,
   * -ldapProxy or -ldapProxyPort.
   */
  private static void help()
    {
    System.out.println(
      "\n\nz/OS msys for Setup CimDirectoryData - LDAP connector v0.98\n");
    System.out.println("(c) Example 2000\n");
    System.out.println("usage:\n");
    System.out.println(
      "CimDirectoryDataTool "+
      "-mode { loadWrite | read | loadUpdate } "+
      "-fileType { DDML | Properties } "+
      "-dn DnOfRoot "+
      "[ -fromFile xmlFilename ] [ -toFile outputFile ] "+
      "-ldapHostName hostname "+
      "-ldapPort port "+
      "-ldapUserDN userDN "+
      "-ldapPassword password "+
      "[ -print ] "+
      "[ -verbose ] "+
      "[ -help ]\n");
    System.out.println("Parameter:\n");
    System.out.println("-mode");
    System.out.println("  loadWrite  - "+
                       "load the defaults from file " +
                       "\"-fromFile\" and ");
    System.out.println("               write data under LDAP DN "+
                       "\"-dn\"");
    System.out.println("  read       - "+
                       "read data under LDAP DN \"-dn\" and ");
    System.out.println("               store the defaults in file "+
                       "\"-toFile\"");
    System.out.println("  loadUpdate - "+
                       "load the defaults from file " +
                       "\"-fromFile\" and ");
    System.out.println("               update this data from data under "+
                       "LDAP DN \"-dn\" and ");
    System.out.println("               store the defaults in file "+
                       "\"-toFile\"");
    System.out.println("-areaType");
    System.out.println("             - the ibm-msysPropertyName value, "+
                       "one of: CimPublicData, CimPrivateData, CimCustomizationData");
    System.out.println("-dn");
    System.out.println("             - the source or target LDAP "+
                       "DN for the data");
    System.out.println("-fileType");
    System.out.println("             - the type of the from file "+
                       "(DDML or Properties)");
    System.out.println("-fromFile");
    System.out.println("             - the source Default file name");
    System.out.println("-toFile");
    System.out.println("             - the target Default file name");
    System.out.println("-ldapHostName");
    System.out.println("             - the LDAP server DNS name "+
                       "or IP address");
    System.out.println("-ldapPort");
    System.out.println("             - the LDAP server port name "+
                       "e.g. -port 389");
    System.out.println("-ldapUserDN");
    System.out.println("             - the LDAP server user DN");
    System.out.println("-ldapPassword");
    System.out.println("             - the LDAP server user password");
    System.out.println("-ldapProxy");
    System.out.println("             - the LDAP server proxy");
    System.out.println("-ldapProxyPort");
    System.out.println("             - the LDAP server proxy port");
    System.out.println("-print");
    System.out.println("             - prints the "+
                       "Defaults to stdout");
    System.out.println("-help");
    System.out.println("             - shows this help message");
    System.exit(0);
    }

  /**
	* Initialize the traces for this class.
	*
	*/
  private static void initTrace()
    {
    // Replaces the trace from main with whatever CimXMLContext holds under "TRACE", which may be
    // null.
    cvMessageHandler = (CimMessageHandler)CimXMLContext.get("MSG_HANDLER");
    cvTrace = (CimExtendedTrace)CimXMLContext.get("TRACE");
    }    
    
  // The current mode
  static String ivMode = null;
  
  // The current file type
  static String ivFileType = null;
  
  // The default file name
  static String ivFile = null;

  // The output file name
  static String ivOutFile = null;
  
  // -print flag
  static boolean ivPrint = false; 
  
  // The directory DN
  static String ivDN = null;
  
  // The LDAP host name
  static String ivLdapHostName = null;
  
  // The LDAP host port
  static String ivLdapPort = null;
  
  // The LDAP authentication user
  static String ivLdapUserDN = null;
  
  // The LDAP authentication password
  static String ivLdapPassword = null;

  // Directory specified a proxy
  static String ivLdapProxy = "";

  // Directory specified port for proxy
  static String ivLdapProxyPort = "0";

  // The Area Type
  static String ivAreaType = null;

  // define a messageHandler
  private static CimMessageHandler cvMessageHandler = null;

  private static CimExtendedTrace cvTrace = null;

  } // end of CimDirectoryDataTool
