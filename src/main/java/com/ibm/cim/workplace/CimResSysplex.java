package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimPolicy;
import com.ibm.cim.ftp.CimFTPClient;
import com.ibm.cim.notification.CimNotificationServer;
import com.ibm.cim.util.CimExtendedTrace;
import static com.ibm.cim.util.CimExtendedTrace.cvTrcLvl;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimTypeChecker;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/**
 * A CimResSysplex represents a Sysplex resource.
 */
public class CimResSysplex extends CimResource
{
  static final String cvCopyRight =
    "\nLicensed Materials - Property of Acme Systems\n5694-A01\n(C) Copyright Acme Systems 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nSystems.\n";

  // The present class name for tracing.
  private static final String cvCN = "CimResSysplex";

  // Possible tasks for this kind of resource.
  private static String cvPossibleTasks[] = { "tDefineSystem", "tDefineImage",
      "tPolicy", "tStage", "tInstall", "tLogonSysplex", "tLogoffSysplex",
      "tMoveConfigs", "tDelete" };

  // Possible children of Sysplex
  private static final String[] cvContainedClasses = { "ibm-msysPackage",
      "ibm-msysProductHome", "ibm-msysImage", "ibm-msysSystem" };

  // context of an interaction with a Sysplex
  private CimLogonSysplexArgs ivLogonSysplexArgs;

  // FTP connection
  private CimFTPClient ivFtpAccess;

  // Constructor
  CimResSysplex( SearchResult searchResult, CimResource parent )
  {
    super( searchResult, parent );
    // The name is taken from the directory attribute ibm-msysSysplexName after the superclass has
    // read the search result.
    setName( getAttribute( "ibm-msysSysplexName" ) );
  }

  /**
   *  Returns an array of possible tasks for this resource.
   *  @return  String[] -  array of keys
   */
  public String[] getPossibleTasks()
  {
    // The shared static array is returned, not a copy, so a caller that changes it changes it for
    // every sysplex.
    return cvPossibleTasks;
  }

  /**
   * Returns the object classes that may be contained in a sysplex.
   *
   * @return the array of object class names
   */
  public String[] getContainedClasses()
  {
    return cvContainedClasses;
  }

  /**
   * Returns the sysplex 
   *
   * @return this.
   */
  public CimResSysplex getSysplex()
  {
    return this;
  }

  /**
   *  Returns the unique id for this resource.
   *  @return  String
   */
  public String getFullId()
  {
    // The full id of a sysplex is its own id. No parent id is prepended here.
    return getId();
  }

  /**
   *  Returns the unique id for this resource in a StringBuffer.
   *  @return  StringBuffer
   */
  public StringBuffer getFullIdSb()
  {
    return getIdSb();
  }

  /**
   *  Returns the whether a name is valid for this resource
   *  @return  boolean
   */
  public static boolean isValidName( String name )
  {
    // Name must not be empty.
    if ( 0 == name.length() )
      return false;

    // Name must pass the sysplex name type check.
    if ( 0 != CimTypeChecker.sysplexName( name ) )
      return false;

    return true;
  }

  /**
  *   Returns whether an object can be removed, and if not, the message
  *   describing why.
  *    @return    message
  */
  public CimMessage getForceRemoveMsg()
  {
    // See if the superclass wants to make this force remove okay.
    CimMessage msg = super.getForceRemoveMsg();
    // A veto from the superclass takes precedence over any product home.
    if ( msg != null )
      return msg;

    // Check to see if any of its contained resources do not
    // allow to be removed.
    Vector prodHomes = getContainedOfClass( "ibm-msysProductHome", true );

    // If there is nothing, then we can let it be removed.
    if ( null == prodHomes )
      return null;

    // Find out if any of my product homes does not allow
    // for my removal.
    Enumeration e = prodHomes.elements();
    while ( e.hasMoreElements() )
    {
      CimResProductHome ph = (CimResProductHome)e.nextElement();
      // The first product home that objects decides the message. The remaining product homes are
      // not asked.
      msg = ph.getForceRemoveMsg();
      if ( null != msg )
        return msg;
    }

    // Just return null if there is no problem.
    return null;
  }

  /**
   * Remove this resource.  Override the superclass to cleanup
   * references in service pointers that are about to become
   * invalid.
   */
  void remove() throws CimException
  {
    // Remove references to services that will become
    // invalid after the removal.
    CimDisciplineSetup setupRes = (CimDisciplineSetup)CimContext
        .get( "ROOT_RESOURCE" );
    // Service pointers are removed through CimTaskPolicy while the product homes and their
    // services are still contained. super.remove() below drops them, after which their DNs could
    // no longer be collected from this sysplex.
    CimTaskPolicy task = new CimTaskPolicy( setupRes );

    // For each product home of this sysplex ...
    Vector phs = this.getContainedOfClass( "ibm-msysProductHome" );
    if ( phs != null && phs.size() > 0 )
    {
      for ( int i = 0; i < phs.size(); i++ )
      {
        CimResProductHome ph = (CimResProductHome)phs.elementAt( i );
        String[] fillins = { ph.getName() };
        // The delete status is reported once per product home, with the product home's name as the
        // only fill-in.
        setDeleteStatus( "CIMW1010", fillins );

        // For each service instance or template in the product home
        // with instance id 0 or 1, remove the service pointers to it.
        Vector veServiceInstances = ph.getContainedOfClass( "ibm-msysService" );
        Vector veServiceTemplates = ph
            .getContainedOfClass( "ibm-msysServiceTemplate" );
        // The value 20 is only an initial capacity. Instances and templates are merged into one
        // list, and either may be null.
        Vector veServices = new Vector( 20 );
        if ( null != veServiceInstances )
          veServices.addAll( veServiceInstances );
        if ( null != veServiceTemplates )
          veServices.addAll( veServiceTemplates );

        for ( int j = 0; j < veServices.size(); j++ )
        {
          CimResService service = (CimResService)veServices.elementAt( j );
          // Only services and templates with instance id 0 or 1 have pointers removed. Other
          // instance ids are left untouched.
          if ( ( service.getInstanceId() == 0 )
              || ( service.getInstanceId() == 1 ) )
          {
            task.removeServicePtr( service.getDN() );
          }
        }
      }
    }

    // Remove this sysplex.
    super.remove();

    // remove product sets that are not supported anymore
    CimTaskPolicy.cleanupSupporterOrdering();
  }

  /**
   * Returns the flag to indicate that the sysplex has been logged on.
   *
   * @return true if the sysplex has been logged on; false otherwise.
   */
  public boolean isLoggedOn()
  {
    // Both conditions are required: a client object that exists but is no longer connected counts
    // as logged off.
    return ( ivFtpAccess != null && ivFtpAccess.isConnected() );
  }

  /**
   * Logs on the sysplex.
   *
   * @param drvImg driving image.
   * @param userId the user id for accessing the driving image.
   * @param password the password for accessing the driving image.
   * @throws CimException if the logon fails.
   */
  public void logon( CimResImage drvImg, String userId, String password )
      throws CimException
  {
    debugln( "CimResSysplex.logon()" );
    CimLogonSysplexArgs logonArgs = new CimLogonSysplexArgs( drvImg, userId,
        password );

    // create FTP connection to the driving image
    String ftpHostName = drvImg.getAttribute( "hostName" );
    String ftpPort = drvImg.getAttribute( "ftpPort" );

    String jobDirContextDN = getParent().getDN();
    debugln( "   JobDirContextDN=" + jobDirContextDN );
    debugln( "   ftpHostName=" + ftpHostName );
    debugln( "   ftpPort=" + ftpPort );
    // The password is not written to the debug output.
    debugln( "   userId=" + userId );

    // get a reference to the directory access
    CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext
        .get( "DIRECTORY" );

    // get a reference to the notification server
    CimNotificationServer notificationServer = (CimNotificationServer)CimContext
        .get( "NOTIFY_SERVER" );

    try
    {
      // create ftp client
      CimFTPClient ftpAccess = new CimFTPClient( ftpHostName,
          Integer.parseInt( ftpPort ), userId, password );

      // release a connection from a previous logon
      logoff();
      ivFtpAccess = ftpAccess;

      // The logon arguments are stored only after the connection succeeds. If the constructor
      // throws, ivFtpAccess and ivLogonSysplexArgs keep their previous values.
      ivLogonSysplexArgs = logonArgs;
    }
    catch ( IOException ioEx )
    {
      debugln( "   logon was unsuccessful" );
      if ( cvTrcLvl )
      {
        cvTrace.traceException( ioEx );
      }
      String[] fillins = { getName(), drvImg.getName(), ftpHostName, ftpPort };
      throw CimContext.createCimException( "CIMW0011", fillins );
    }
  }

  /**
   * Log off the sysplex.  If something goes wrong, we don't report it
   * to the caller, we just keep going.
   */
  public void logoff()
  {
    final String MN = "logoff";

    if ( cvTrcLvl )
    {
      cvTrace.externalCall( "-", true, cvCN, MN );
    }

    if ( null != ivFtpAccess )
    {
      try
      {
        ivFtpAccess.reset();
      }
      catch ( IOException ioEx )
      {
        if ( cvTrcLvl )
        {
          cvTrace.traceException( ioEx );
        }
      }
      // Both fields are cleared even when reset() throws, so isLoggedOn() is false afterwards.
      // Calling this when not logged on is harmless.
      ivFtpAccess = null;
    }
    ivLogonSysplexArgs = null;

    if ( cvTrcLvl )
    {
      cvTrace.externalCall( "-void-", false, cvCN, MN );
    }
  }

  /**
   * Get the logon args class used for logging on to the sysplex.
   *
   * @return the logon args class used for logging on to the sysplex.
   *
   */
  public CimLogonSysplexArgs getLogonSysplexArgs()
  {
    debugln( "CimResSysplex.getLogonSysplexArgs()" );
    return ivLogonSysplexArgs;
  }

  /**
   * Returns a FTP client of the logged on sysplex.
   *
   * @return a FTP client of the logged on sysplex.
   * @throws CimException if the client can't be created.
   */
  public CimFTPClient createFTPClient() throws CimException
  {
    final String MN = "createFTPClient";

    // there are no logon arguments
    if ( null == ivLogonSysplexArgs )
    {
      debugln( "CimResSysplex.createFTPClient() ***error*** no logon args" );
      return null;
    }

    // not already logged on
    if ( !isLoggedOn() )
    {
      debugln( "CimResSysplex.createFTPClient() ***error*** not logged on" );
      return null;
    }

    // get sysplex logon values
    CimResImage drivingImage = ivLogonSysplexArgs.getImage();
    String ftpUserName = ivLogonSysplexArgs.getFtpUser();
    String ftpPassword = ivLogonSysplexArgs.getPassword();
    // Host and port are read from the driving image at call time, not from the values used at
    // logon.
    String ftpHostName = drivingImage.getAttribute( "hostName" );
    String ftpPort = drivingImage.getAttribute( "ftpPort" );

    // establish an FTP connection
    CimFTPClient ftpClient = null;
    try
    {
      if ( cvTrcLvl )
      {
        cvTrace.information( "FTP-Logon:" + cvTrace.getIndentString()
            + "HostName=" + ftpHostName + cvTrace.getIndentString() + "Port="
            + ftpPort + cvTrace.getIndentString() + "UserName=" + ftpUserName,
            cvCN, MN );
      }

      // Every call opens a new connection, independent of ivFtpAccess. The returned client is not
      // kept by this object.
      ftpClient = new CimFTPClient( ftpHostName, Integer.parseInt( ftpPort ),
          ftpUserName, ftpPassword );
    }
    catch ( IOException ioE )
    {
      String[] fillins = { ftpHostName, ftpPort };
      throw CimContext.createCimException( "CIMW0003", fillins );
    }

    // return the FTP client
    return ftpClient;
  }

  /**
   * Returns a Vector containing images in the sysplex of this object
   * which can drive other systems to be installed/serviced/etc.
   *
   * @return a Vector containing images in the sysplex of this object
   * which can drive other systems to be installed/serviced/etc.
   */
  public Vector getDrivingImages()
  {
    debugln( "CimResSysplex.getDrivingImages()" );
    Vector imgs = getContainedOfClass( "ibm-msysImage" );

    Vector drvImages = new Vector();
    if ( null != imgs )
    {
      for ( Enumeration e = imgs.elements(); e.hasMoreElements(); )
      {
        CimResImage img = (CimResImage)e.nextElement();
        debugln( "            image=" + img );
        if ( img.canDrive() )
        {
          drvImages.addElement( img );
        }
      }
    }

    // return null if no driving images
    if ( drvImages.size() > 0 )
    {
      return drvImages;
    }
    return null;
  }

  /**
   * This function returns true if there are logfiles which match the specified
   * parameters (for the current Sysplex).
   * 
   * @param function : value of the ibm-msysLogFunction attribute.
   * @param targetImageName : value of the ibm-msysTargetImage attribute.
   * @param phName : value of the ibm-msysTargetProdHome attribute.
   * 
   * @return true if there are any logfiles matching the given parameters; false
   *         otherwise.
   */
  public boolean resultsExist( int function, String targetImageName, String phName )
  {
    // get the target image
    CimResImage img = (CimResImage)getContainedWithName( "ibm-msysImage",
        targetImageName );

    debugln( "CimResSysplex.resultsExist() function=" + function + " targetImg="
        + targetImageName + "prodHome=" + phName + " img=" + img );
    if ( null == img )
    {
      return false;
    }

    // entries for "ALL" phName are included, too
    if ( ( phName == null ) || phName.equals( "" ) )
    {
      // A null or empty product home name is replaced by "ALL", so entries recorded for "ALL" are
      // matched.
      phName = "ALL";
    }

    // check if the image is a sysplex image
    if ( img.isSysplexImage() )
    {
      // set img to the active image of the sysplex driving system
      CimResSystem sys = this.getSysplexDrivingSystem();
      if ( sys != null )
      {
        img = sys.getActiveImage();
      }
    }

    // Get the list of results and search for a match
    String[] logFiles = null;
    try
    {
      // When the target is the sysplex image and a driving system is set, the log files are read
      // from that system's active image. Without a driving system, the sysplex image itself is
      // searched. targetImageName is still passed unchanged to the match below.
      logFiles = img
          .getMultiValueAttribute( "ibm-msysLogFile" );
    }
    catch ( CimException cex )
    {
      // A failure to read the log files is treated like finding none, and the method returns
      // false.
      debugln( "CimResSysplex.resultsExist() ***CimException***" );
      cex.printStackTrace();
    }
    if ( null != logFiles )
    {
      for ( int j = 0; j < logFiles.length; j++ )
      {
        CimLogFile logFile = new CimLogFile( logFiles[ j ] );
        if ( logFile.matchesLogFile( function, targetImageName, phName,
            "ALL" ) == true )
        {
          debugln( "CimResSysplex.resultsExist() found="
              + logFiles[ j ] );
          return true;
        }
      }
    }
    debugln( "CimResSysplex.resultsExist() no logfiles exist for function="
        + function + " targetImg=" + targetImageName + "prodHome=" + phName
        + " driving Image=" + img );
    return false;
  }

  /**
   * Returns the Sysplex image.
   * 
   * @return the image.
   */
  public CimResImage getSysplexImage()
  {
    // Returns null when this sysplex has no image with the reserved name.
    CimResImage img = (CimResImage)getContainedWithName( "ibm-msysImage",
        "SYSPLEX_IMAGE" );
    return img;
  }

  //---------------------------------------------------------------
  //
  // Driving System of Sysplex

  /**
   * Sets the system which drives the run-time image of the sysplex.
   * 
   * @param systemName : name of the system which has the active run-time image
   *          of the sysplex.
   */
  public void setSysplexDrivingSystem( String systemName )
  {
    final String MN = "setSysplexDrivingSystem";

    if ( cvTrcLvl )
    {
      cvTrace.diagnostic( "set driving system of sysplex " + getName() + " to "
          + systemName, cvCN, MN );
    }

    // get/create a DN for the policy that keeps the drivingSystem
    String polDN = getSysplexDrivingSystemPolicyDN();

    // get the directory access
    CimDirectoryAccess directory = (CimDirectoryAccess)CimContext
        .get( "DIRECTORY" );
    try
    {
      if ( !directory.exists( polDN ) )
      {
        if ( cvTrcLvl )
        {
          cvTrace.diagnostic( "driving system is not set!", cvCN, MN );
        }
        // A new entry must carry the same category and policy name as the RDN in polDN. Its policy
        // values hold a single SysplexDrivingSystem keyword.
        CimDirectoryElement pol = new CimDirectoryElement( polDN, true );
        pol.setAttribute( "objectClass",
            "ibm-msysPolicy" );

        pol.setAttribute( "ibm-msysPolicyCategory",
            "General" );
        pol.setAttribute( "ibm-msysPolicyName",
            "SysplexDrivingSystem" );

        CimKeywordValue keyVal = new CimKeywordValue(
            "SysplexDrivingSystem", systemName );
        pol.setAttribute( "ibm-msysPolicyValues", keyVal
            .toString() );
        pol.addToDirectory( directory );
      }
      else
      {
        // An existing policy keeps its other keywords. Only SysplexDrivingSystem is set.
        CimPolicy pol = new CimPolicy( polDN, directory );
        pol.setValueForKeyword( "SysplexDrivingSystem",
            systemName );
        pol.updateToDirectory( directory );
      }
    }
    catch ( CimException cimEx )
    {
      // Directory errors are only traced. The caller cannot tell whether the driving system was
      // stored.
      if ( cvTrcLvl )
      {
        cvTrace.traceException( cimEx );
      }
    }
    catch ( NamingException ex )
    {
      if ( cvTrcLvl )
      {
        cvTrace.traceException( ex );
      }
    }
  } // setSysplexDrivingSystem

  /**
   * Obtains a name of the system which drives the run-time image of the
   * sysplex.
   * 
   * @return the system name.
   * <p>
   *         Null if the name is not set.
   */
  public String getSysplexDrivingSystemName()
  {
    final String MN = "getSysplexDrivingSystem";

    String drivingSystem = null;

    // get a DN for the policy that keeps the drivingSystem
    String polDN = getSysplexDrivingSystemPolicyDN();

    // get the directory access
    CimDirectoryAccess directory = (CimDirectoryAccess)CimContext
        .get( "DIRECTORY" );
    try
    {
      // check if the entry exists
      if ( directory.exists( polDN ) )
      {
        CimPolicy pol = new CimPolicy( polDN, directory );
        // The result is null when the entry is missing, when the keyword is absent, or when the
        // lookup fails.
        drivingSystem = pol
            .getValueForKeyword( "SysplexDrivingSystem" );
      }
    }
    catch ( CimException cimEx )
    {
      if ( cvTrcLvl )
      {
        cvTrace.traceException( cimEx );
      }
    }
    catch ( NamingException ex )
    {
      if ( cvTrcLvl )
      {
        cvTrace.traceException( ex );
      }
    }

    if ( cvTrcLvl )
    {
      cvTrace.diagnostic( "driving system of sysplex " + getName() + " is "
          + drivingSystem, cvCN, MN );
    }

    return drivingSystem;
  } // getSysplexDrivingSystemName

  /**
   * Obtains the system which drives the run-time image of the sysplex.
   * 
   * @return the system
   * <p>
   *         Null if the system is not set.
   */
  public CimResSystem getSysplexDrivingSystem()
  {
    CimResSystem system = null;
    String systemName = getSysplexDrivingSystemName();
    if ( null != systemName )
    {
      // A stored name whose system is no longer contained also yields null.
      system = (CimResSystem)getContainedWithName(
          "ibm-msysSystem", systemName );
    }
    return system;
  } // getSysplexDrivingSystem

  /**
   * Indicates whether the system which has been set as the sysplex
   * driving system still exists; this may not be the case for
   * example after the system has been removed from the sysplex.
   * 
   * @return true, if the system which has been set as the sysplex
   * driving system still exists; false otherwise.
   */
  public boolean isSysplexDrivingSystemValid()
  {
    final String MN = "isSysplexDrivingSystemValid";
    boolean valid = false;

    // get a DN for the policy that keeps the driving system
    String polDN = getSysplexDrivingSystemPolicyDN();

    // get the directory access
    String drivingSystem = null;
    CimDirectoryAccess directory = (CimDirectoryAccess)CimContext
        .get( "DIRECTORY" );
    try
    {
      // check if the entry exists
      if ( directory.exists( polDN ) )
      {
        CimPolicy pol = new CimPolicy( polDN, directory );
        drivingSystem = pol
            .getValueForKeyword( "SysplexDrivingSystem" );
        if ( null != drivingSystem )
        {
          Vector systems = getContainedOfClass( "ibm-msysSystem" );
          if ( null != systems )
          {
            for ( Enumeration e = systems.elements(); !valid
                && e.hasMoreElements(); )
            {
              CimResSystem sys = (CimResSystem)e.nextElement();
              // The match is case-sensitive and stops at the first hit. A stored name that differs
              // from the system name only in case counts as invalid.
              if ( sys.getName().equals( drivingSystem ) )
              {
                valid = true;
              }
            }
          }
        }
      }
    }
    catch ( CimException cimEx )
    {
      if ( cvTrcLvl )
      {
        cvTrace.traceException( cimEx );
      }
    }
    catch ( NamingException ex )
    {
      if ( cvTrcLvl )
      {
        cvTrace.traceException( ex );
      }
    }

    if ( cvTrcLvl )
    {
      cvTrace.diagnostic( "driving system of sysplex " + getName() + " is "
          + drivingSystem + ( valid ? ", valid" : ", INVALID" ), cvCN, MN );
    }

    return valid;
  } // isSysplexDrivingSystemValid

  /**
   * Returns a distinguished name of the policy entry which keeps the name of
   * the driving system.
   * 
   * @return the policy DN.
   */
  private String getSysplexDrivingSystemPolicyDN()
  {
    StringBuffer dn = new StringBuffer();

    // This builds a two-part RDN joined by '+'. The result is
    // "ibm-msysPolicyCategory=General+ibm-msysPolicyName=SysplexDrivingSystem," followed by the
    // sysplex DN. The category and name attributes written in setSysplexDrivingSystem must equal
    // these two values.
    dn.append( "ibm-msysPolicyCategory" );
    dn.append( "=" );
    dn.append( "General" );
    dn.append( "+" );
    dn.append( "ibm-msysPolicyName" );
    dn.append( "=" );
    dn.append( "SysplexDrivingSystem" );
    dn.append( "," );
    dn.append( getDN() );

    return dn.toString();
  } // getSysplexDrivingSystemPolicyDN

  /**
   * Indicates that a sysplex driving system must be set, because no driving
   * system is set yet and the given product set has sysplex scope services.
   * 
   * @param productSet product set to check.
   * @return boolean true if the driving system must be retrieved.
   */
  public boolean mustGetSysplexDrivingSystem( CimResProductSet productSet )
  {
    boolean mustGet = false;
    // A stored driving system name whose system no longer exists counts as unset here. A null
    // productSet is dereferenced only when no driving system is found.
    if (getSysplexDrivingSystem() == null)
    {
      mustGet = productSet.hasSysplexScopeServices();
    }
    return mustGet;
  }

  /**
   * Checks whether a sysplex driving system must be retrieved. This is the case
   * if no driving system is set yet and one of the given product sets has
   * sysplex scope services.
   * 
   * @param systemName the system the tool defines.
   * @param productSets all product sets of the system.
   * @return a product set that causes that a sysplex driving system must be retrieved; null otherwise.
   */
  public CimResProductSet mustGetSysplexDrivingSystem( String systemName, CimResProductSet[] productSets )
  {
    CimResProductSet cause = null;
    if (getSysplexDrivingSystem() == null)
    {
      // The single system and its product sets are wrapped as one-element parallel arrays. The
      // result holds at most one entry. A null productSets array is treated as empty.
      String[] allNames = {systemName};
      Vector veProdSets = new Vector();
      int numProdSets = productSets != null ? productSets.length : 0;
      for (int i=0; i<numProdSets; i++)
      {
        veProdSets.add(productSets[i]);
      }
      Vector[] allProdSets = {veProdSets};
      SysplexDrivingSystem[] potentialSystems = getListOfPotentialSysplexDrivingSystems(allNames, allProdSets);
      if (potentialSystems.length>0)
      {
        // The cause is the first product set, in array order, that has sysplex scope services.
        cause = potentialSystems[0].getCausingProductSet();
      }
      return cause;
    }
    return cause;
  }

  /**
   * Retrieves the systems that potentially can be set the sysplex driving system.
   * 
   * @param systemName the name of the systems which are enabled.
   * @param productSetsOfSystem all the product sets that are assigned to all systems.
   * @return specific system information if the system is a potential sysplex driving system.
   */
  public static SysplexDrivingSystem[] getListOfPotentialSysplexDrivingSystems(String[] systemName,  Vector[] productSetsOfSystem)
  {
    int numSystems = systemName != null ? systemName.length : 0;
    int numProdSetsOfSystem = productSetsOfSystem != null ? productSetsOfSystem.length : 0;
    Vector listOfSystems = new Vector();
    SysplexDrivingSystem[] arSystems = new SysplexDrivingSystem[0];
    for (int s=0; s<numSystems; s++)
    {
      CimResProductSet ps;
      // The two arrays are matched by index. A system beyond the end of productSetsOfSystem has no
      // product sets and is skipped.
      Vector productSets = s<numProdSetsOfSystem ? productSetsOfSystem[s] : null;
      if (productSets != null)
      {
        for (Enumeration enumeration = productSets.elements(); enumeration.hasMoreElements(); )
        {
          ps = (CimResProductSet)enumeration.nextElement();
          if (ps.hasSysplexScopeServices()==true)
          {
            SysplexDrivingSystem sds = new SysplexDrivingSystem(systemName[s], ps);
            listOfSystems.add(sds);
            // Only the first product set with sysplex scope services is recorded per system. For
            // names {A,B,C} and sets {[p1,p2],[q]}, where p2 and q have sysplex scope, the result
            // is [(A,p2),(B,q)].
            break;
          }
        }
      }
    }
    
    if (!listOfSystems.isEmpty())
    {
      arSystems = new SysplexDrivingSystem[listOfSystems.size()];
      listOfSystems.toArray(arSystems);
    }
    
    // An empty array is returned when no system qualifies, never null.
    return arSystems;
  }

  /**
   * A sysplex driving system has a name and the product set that causes being
   * a possible sysplex driving system.
   * 
   */
  static public class SysplexDrivingSystem
  {
    private String ivSystemName;
    private CimResProductSet ivProductSet;
    
    SysplexDrivingSystem(String systemName, CimResProductSet causingProductSet)
    {
      ivSystemName = systemName;
      ivProductSet = causingProductSet;
    }
    
    public String getName()
    {
      return ivSystemName;
    }

    public CimResProductSet getCausingProductSet()
    {
      return ivProductSet;
    }
  }

  //
  // Sysplex Driving System section ends
  //---------------------------------------------------------------

  //---------------------------------------------------------------
  //
  // Sysplex Focal Point section starts

  /**
   * Set focal point of CIM environment.
   *
   * @param imgName : name of the image which becomes the focal point.
   */
  public void setFocalPoint( String imgName )
  {
    final String MN = "setFocalPoint";

    if ( cvTrcLvl )
    {
      cvTrace.diagnostic( "set focal point of sysplex " + getName() + " to "
          + imgName, cvCN, MN );
    }

    // get/create a DN for the policy that keeps the focal point
    String polDN = getFocalPointPolicyDN();

    // get the directory access
    CimDirectoryAccess directory = (CimDirectoryAccess)CimContext
        .get( "DIRECTORY" );
    try
    {
      if ( !directory.exists( polDN ) )
      {
        if ( cvTrcLvl )
        {
          cvTrace.diagnostic( "focal point is not set!", cvCN, MN );
        }
        // A new entry must carry the same category and policy name as the RDN in polDN. Its policy
        // values hold a single SysplexFocalPoint keyword.
        CimDirectoryElement pol = new CimDirectoryElement( polDN, true );
        pol.setAttribute( "objectClass",
            "ibm-msysPolicy" );

        pol.setAttribute( "ibm-msysPolicyCategory",
            "General" );
        pol.setAttribute( "ibm-msysPolicyName",
            "SysplexFocalPoint" );

        CimKeywordValue keyVal = new CimKeywordValue(
            "SysplexFocalPoint", imgName );
        pol.setAttribute( "ibm-msysPolicyValues", keyVal
            .toString() );
        pol.addToDirectory( directory );
      }
      else
      {
        CimPolicy pol = new CimPolicy( polDN, directory );
        pol.setValueForKeyword( "SysplexFocalPoint",
            imgName );
        pol.updateToDirectory( directory );
      }
    }
    catch ( CimException cimEx )
    {
      // Directory errors are only traced. The caller cannot tell whether the focal point was
      // stored.
      if ( cvTrcLvl )
      {
        cvTrace.traceException( cimEx );
      }
    }
    catch ( NamingException ex )
    {
      if ( cvTrcLvl )
      {
        cvTrace.traceException( ex );
      }
    }
  } // setFocalPoint

  /**
   * Get focal point's image name of CIM environment.
   * 
   * @return the image name
   * <p> Null if the focal point is not set.
   */
  public String getFocalPoint()
  {
    final String MN = "getFocalPoint";

    String focalPoint = null;

    // get a DN for the policy that keeps the focal point
    String polDN = getFocalPointPolicyDN();

    // get the directory access
    CimDirectoryAccess directory = (CimDirectoryAccess)CimContext
        .get( "DIRECTORY" );
    try
    {
      // check if the entry exists
      if ( directory.exists( polDN ) )
      {
        CimPolicy pol = new CimPolicy( polDN, directory );
        focalPoint = pol
            .getValueForKeyword( "SysplexFocalPoint" );
      }
    }
    catch ( CimException cimEx )
    {
      if ( cvTrcLvl )
      {
        cvTrace.traceException( cimEx );
      }
    }
    catch ( NamingException ex )
    {
      if ( cvTrcLvl )
      {
        cvTrace.traceException( ex );
      }
    }

    if ( cvTrcLvl )
    {
      cvTrace.diagnostic( "focal point of sysplex " + getName() + " is "
          + focalPoint, cvCN, MN );
    }

    return focalPoint;
  }  // getFocalPoint
  
  /**
   * Indicates whether the image which has been set as the sysplex
   * focal point still exists; this may not be the case after
   * the image has been removed from the sysplex.
   * 
   * @return true, if the image which has been set as the sysplex
   * focal point still exists; false otherwise.
   */
  public boolean isFocalPointValid()
  {
    final String MN = "isFocalPointValid";
    boolean valid = false;

    // get a DN for the policy that keeps the focal point
    String polDN = getFocalPointPolicyDN();

    // get the directory access
    String focalPoint = null;
    CimDirectoryAccess directory = (CimDirectoryAccess)CimContext
        .get( "DIRECTORY" );
    try
    {
      // check if the entry exists
      if ( directory.exists( polDN ) )
      {
        CimPolicy pol = new CimPolicy( polDN, directory );
        focalPoint = pol
            .getValueForKeyword( "SysplexFocalPoint" );
        if ( null != focalPoint )
        {
          Vector images = getContainedOfClass( "ibm-msysImage" );
          if ( null != images )
          {
            for ( Enumeration e = images.elements(); !valid
                && e.hasMoreElements(); )
            {
              CimResImage img = (CimResImage)e.nextElement();
              // The match is case-sensitive and stops at the first hit. A focal point that differs
              // from the image name only in case counts as invalid.
              if ( img.getName().equals( focalPoint ) )
              {
                valid = true;
              }
            }
          }
        }
      }
    }
    catch ( CimException cimEx )
    {
      if ( cvTrcLvl )
      {
        cvTrace.traceException( cimEx );
      }
    }
    catch ( NamingException ex )
    {
      if ( cvTrcLvl )
      {
        cvTrace.traceException( ex );
      }
    }

    if ( cvTrcLvl )
    {
      cvTrace.diagnostic( "focal point of sysplex " + getName() + " is "
          + focalPoint + ( valid ? ", valid" : ", INVALID" ), cvCN, MN );
    }

    return valid;
  } // isFocalPointValid

  /**
   * Returns a distinguished name of the policy entry which keeps the name of
   * the focal point.
   * 
   * @return the policy DN.
   */
  private String getFocalPointPolicyDN()
  {
    StringBuffer dn = new StringBuffer();

    // This is the same multi-valued RDN as the driving system policy, but with the name
    // SysplexFocalPoint. The value is
    // "ibm-msysPolicyCategory=General+ibm-msysPolicyName=SysplexFocalPoint," followed by the
    // sysplex DN.
    dn.append( "ibm-msysPolicyCategory" );
    dn.append( "=" );
    dn.append( "General" );
    dn.append( "+" );
    dn.append( "ibm-msysPolicyName" );
    dn.append( "=" );
    dn.append( "SysplexFocalPoint" );
    dn.append( "," );
    dn.append( getDN() );

    return dn.toString();
  } // getFocalPointPolicyDN

  //
  // Sysplex Focal Point section ends
  //---------------------------------------------------------------

  /**
   * Returns if the given image name is allowed in the sysplex.
   * 
   * @param newImgName : new image name to be verified.
   * 
   * @throws CimException : if the given sysplex image name is not allowed in
   *           the sysplex
   * 
   * @see checkNewImageName(String,CimResSysplex)
   */
  public void checkNewImageName( String newImgName ) throws CimException
  {
    checkNewImageName( newImgName, this );
  } // checkNewImageName

  /**
   * Returns if the given ibm-msysLoadMember/ibm-msysLoadFilter pair is allowed
   * in the sysplex provided, with the given imgName.
   * 
   * @param imgAtts : image attributes of new image.
   * 
   * @throws CimException : if the given sysplex image name is not allowed in
   *           the sysplex
   * 
   * @see checkNewLoadfilter(CimDefineImageAtts,CimResSysplex)
   *  
   */
  public void checkNewLoadfilter( CimDefineImageAtts imgAtts )
      throws CimException
  {
    checkNewLoadfilter( imgAtts, this );
  } // checkNewLoadfilter

  /**
   * Returns if the image construction can be allowed by the ibm-msysLoadMember,
   * ibm-msysLoadFilter and image name provided when creating a new image.
   * <p>
   * A CimException is thrown if a duplicate name or a duplicate
   * ibm-msysLoadMember/ibm-msysLoadFilter pair exists.
   * 
   * @param imgAtts : image attributes of new image.
   * 
   * @throws CimException : if the given sysplex image name is not allowed in
   *           the sysplex
   * 
   * @see checkNewImage(CimDefineImageAtts,CimResSysplex)
   */
  public void checkNewImage( CimDefineImageAtts imgAtts ) throws CimException
  {
    checkNewImage( imgAtts, this );
  } // checkNewImage

  /**
   * Returns if the image construction can be allowed by the
   * ibm-msysLoadMember, ibm-msysLoadFilter and image name provided when
   * creating a new image.
   * <p>
   * A CimException is thrown if a duplicate name or a duplicate
   * ibm-msysLoadMember/ibm-msysLoadFilter pair exists.
   * 
   * @param imgAtts : image attributes of new image.
   * @param checkReservedName : indicates if the check shall verify the image
   *          name is within the reserved name space.
   * 
   * @throws CimException : if the given sysplex image name is not allowed in
   *           the sysplex
   * 
   * @see checkNewImage(CimDefineImageAtts,CimResSysplex)
   */
  public void checkNewImage( CimDefineImageAtts imgAtts, boolean checkReservedName )
      throws CimException
  {
    checkNewImage( imgAtts, this, checkReservedName );
  } // checkNewImage  

  /**
   * Returns if the given image name is allowed in the sysplex provided.
   * 
   * @param newImgName : new image name to be verified.
   * @param sysplex : sysplex object where the image shall be created.
   * 
   * @throws CimException : if the given sysplex image name is not allowed in
   *           the sysplex
   * 
   * @see checkNewImageName(String)
   */
  public static void checkNewImageName( String newImgName,
      CimResSysplex sysplex ) throws CimException
  {
    checkNewImageName( newImgName, sysplex, true );
  } // checkNewImageName

  /**
   * Returns if the given image name is allowed in the sysplex provided.
   * 
   * @param newImgName : new image name to be verified.
   * @param sysplex : sysplex object where the image shall be created.
   * @param checkReservedName : indicates if the check shall verify the image
   *          name is within the reserved name space.
   * 
   * @throws CimException : if the given sysplex image name is not allowed in
   *           the sysplex
   * 
   * @see checkNewImageName(String)
   */
  public static void checkNewImageName( String newImgName,
      CimResSysplex sysplex, boolean checkReservedName ) throws CimException
  {
    String MN = "checkNewImageName";
    if ( cvTrcLvl )
    {
      cvTrace.externalCall( "newImgName=" + newImgName, true, cvCN, MN );
    }

    // check if the given newImgName is reserved
    if ( checkReservedName )
    {
      // The reserved check runs before the duplicate check. So "SYSPLEX_IMAGE" is reported as
      // CIMW0133, even when a sysplex image already exists in this sysplex. With checkReservedName
      // false, such a name reaches the duplicate check and is rejected as CIMW0042 if the sysplex
      // image exists.
      checkReservedImageName( newImgName );
    }

    // check if the image name already exists
    Vector images = sysplex.getContainedOfClass( "ibm-msysImage" );
    if ( null != images )
    {
      for ( Enumeration e = images.elements(); e.hasMoreElements(); )
      {
        CimResImage img = (CimResImage)e.nextElement();
        if ( cvTrcLvl )
        {
          cvTrace.verboseInfo( "img=" + img.getId(), cvCN, MN );
        }
        // Names are compared ignoring case, so "img1" clashes with an existing "IMG1". A null
        // newImgName throws NullPointerException here.
        if ( newImgName.equalsIgnoreCase( img.getName() ) )
        {
          if ( cvTrcLvl )
          {
            cvTrace.controlFlow( "image name already used", "", cvCN, MN );
          }
          String[] fillins = { newImgName };
          throw CimContext.createCimException( "CIMW0042", fillins );
        }
      }
    }
    if ( cvTrcLvl )
    {
      cvTrace.externalCall( "-void-", false, cvCN, MN );
    }
  } // checkNewImageName

  /**
   * Returns if the given ibm-msysLoadMember/ibm-msysLoadFilter pair is allowed
   * in the sysplex provided, with the given imgName.
   * 
   * @param imgAtts : image attributes of new image.
   * @param sysplex : sysplex object where the image shall be created.
   * 
   * @throws CimException : if the given sysplex image name is not allowed in
   *           the sysplex
   *  
   */
  public static void checkNewLoadfilter( CimDefineImageAtts imgAtts,
      CimResSysplex sysplex ) throws CimException
  {
    String MN = "checkNewLoadfilter(atts,spx)";
    if ( cvTrcLvl )
    {
      cvTrace.externalCall( "imgAtts=" + imgAtts, true, cvCN, MN );
    }

    // get LoadMember and LoadFilter of new image
    String newLoad = imgAtts.getLoadMember();
    // The load filter string is parsed once here and reused against every existing image.
    CimLoadFilter newLoadfilter = new CimLoadFilter( imgAtts.getLoadFilter() );

    // search for an already used ibm-msysLoadMember/ibm-msysLoadFilter pair
    Vector images = sysplex.getContainedOfClass( "ibm-msysImage" );
    if ( null != images )
    {
      for ( Enumeration e = images.elements(); e.hasMoreElements(); )
      {
        CimResImage img = (CimResImage)e.nextElement();
        String oldImgName = img.getName();
        String oldLoad = img
            .getAttribute( "ibm-msysLoadMember" );
        CimLoadFilter oldLoadfilter = new CimLoadFilter( img
            .getAttribute( "ibm-msysLoadFilter" ) );

        // same LoadMember ?
        if ( newLoad.equals( oldLoad ) )
        {
          // same LoadFilter ?
          if ( newLoadfilter.equals( oldLoadfilter ) )
          {
            throw createCimExceptionLF( "CIMW0043", oldImgName, oldLoad,
                oldLoadfilter );
          }
          // line-filter ambiguous ?
          if ( newLoadfilter.isAmbiguous( oldLoadfilter ) )
          {
            throw createCimExceptionLF( "CIMW0044", oldImgName, oldLoad,
                oldLoadfilter );
          }
        } // same LoadMember
      } // search for all images
    }

    // check if a value has been deleted
    checkDeletedLoadFilters( newLoad, newLoadfilter, sysplex );
    if ( cvTrcLvl )
    {
      cvTrace.externalCall( "-void-", false, cvCN, MN );
    }
  } // checkNewLoadfilter

  /**
   * Returns if the image construction can be allowed by the
   * ibm-msysLoadMember, ibm-msysLoadFilter and image name provided when
   * creating a new image.
   * <p>
   * A CimException is thrown if a duplicate name or a duplicate
   * ibm-msysLoadMember/ibm-msysLoadFilter pair exists.
   * 
   * @param imgAtts : image attributes of new image.
   * @param sysplex : sysplex object where the image shall be created.
   * 
   * @throws CimException : if the given sysplex image name is not allowed in
   *           the sysplex
   * 
   * @see checkNewImage(CimDefineImageAtts)
   */
  public static void checkNewImage( CimDefineImageAtts imgAtts,
      CimResSysplex sysplex ) throws CimException
  {
    checkNewImage( imgAtts, sysplex, true );
  } // checkNewImage  

  /**
   * Returns if the image construction can be allowed by the
   * ibm-msysLoadMember, ibm-msysLoadFilter and image name provided when
   * creating a new image.
   * <p>
   * A CimException is thrown if a duplicate name or a duplicate
   * ibm-msysLoadMember/ibm-msysLoadFilter pair exists.
   * 
   * @param imgAtts : image attributes of new image.
   * @param sysplex : sysplex object where the image shall be created.
   * @param checkReservedName : indicates if the check shall verify the image
   *          name is within the reserved name space.
   * 
   * @throws CimException : if the given sysplex image name is not allowed in
   *           the sysplex
   * 
   * @see checkNewImage(CimDefineImageAtts)
   */
  public static void checkNewImage( CimDefineImageAtts imgAtts,
      CimResSysplex sysplex, boolean checkReservedName ) throws CimException
  {
    String MN = "checkNewImage";
    if ( cvTrcLvl )
    {
      cvTrace.externalCall( "imgAtts=" + imgAtts, true, cvCN, MN );
    }

    String imgName = imgAtts.getImageName();
    // The name check runs before the load filter check. If both the name and the load
    // member/filter pair clash, the name error CIMW0042 or CIMW0133 is the one reported.
    checkNewImageName( imgName, sysplex, checkReservedName );
    checkNewLoadfilter( imgAtts, sysplex );
    if ( cvTrcLvl )
    {
      cvTrace.externalCall( "-void-", false, cvCN, MN );
    }
  } // checkNewImage  

  /**
   * Checks if the given user image name is within the reserved name space.
   *  
   * @param imgName : image name to check.
   * 
   * @throws CimException : if the given image is a reserved name.
   */
  public static void checkReservedImageName( String imgName )
      throws CimException
  {
    // The comparison ignores case, so "sysplex_image" is also rejected. A null imgName throws
    // NullPointerException.
    if ( imgName.equalsIgnoreCase( "SYSPLEX_IMAGE" ) )
    {
      String[] fillins = { imgName };
      throw CimContext.createCimException( "CIMW0133", fillins );
    }
  } // checkReservedImageName

  /**
   * Checks if the images which have been deleted can become ambiguous with an
   * image to be defined for the given sysplex.
   * 
   * @param newLoad : ibm-msysLoadMember attribute of image which will be
   *          created.
   * @param newLoadfilter : ibm-msysLoadFilter attribute of image which will be
   *          created.
   * @param sysplex : sysplex object where the image shall be created.
   * 
   * @throws CimException : if the LoadFilter is ambiguous with one which has
   *           been deleted before.
   */
  private static void checkDeletedLoadFilters( String newLoad,
      CimLoadFilter newLoadfilter, CimResSysplex sysplex ) throws CimException
  {
    String MN = "checkDeletedLoadFilters";
    if ( cvTrcLvl )
    {
      cvTrace.internalCall( "newLoad=" + newLoad + ", newLoadfilter="
          + newLoadfilter + ", sysplex=" + sysplex, true, cvCN, MN );
    }

    // get the directory access
    CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext
        .get( "DIRECTORY" );

    // get an object for the existent entry
    CimDirectoryElement element = null;
    String propertyName = "DeletedImages";
    // The DeletedImages property entry sits directly below the sysplex DN, with the same DN that
    // addDeletedImage writes.
    String name = "ibm-msysPropertyName=" + propertyName + ","
        + sysplex.getDN();
    try
    {
      // If the DeletedImages entry is missing or the lookup throws NamingException, no deleted
      // image is checked. The error is only traced and the new load filter is accepted.
      if ( dirAccess.exists( name ) )
      {
        if ( cvTrcLvl )
        {
          cvTrace.information(
              "Information about deleted images found for sysplex " + sysplex,
              cvCN, MN );
        }
        element = new CimDirectoryElement( name, dirAccess );
      }
    }
    catch ( NamingException e )
    {
      if ( cvTrcLvl )
      {
        cvTrace.traceException( e );
      }
    }

    if ( element != null )
    {
      String delImgName = null;
      String delLoad = null;
      CimLoadFilter delLoadfilter = null;
      String values[] = element
          .getMultiValueAttribute( "cesProperty" );
      if ( values != null )
      {
        for ( int i = 0; i < values.length; i++ )
        {
          // get pair
          String delImgInfo = values[ i ];

          // get LoadMember and LoadFilter of the deleted image
          StringTokenizer st = new StringTokenizer(
              delImgInfo,
              ";" );
          // delImgName and delLoad are declared outside the loop. They can keep a previous value's
          // fields. That is harmless here, because the comparison runs only when a third token
          // exists, and then all three fields come from the current value.
          if ( st.hasMoreTokens() )
          {
            delImgName = st.nextToken();
          }
          if ( st.hasMoreTokens() )
          {
            delLoad = st.nextToken();
          }
          if ( st.hasMoreTokens() )
          {
            delLoadfilter = new CimLoadFilter( st.nextToken() );

            if ( cvTrcLvl )
            {
              cvTrace.information( "check delImgName=" + delImgName
                  + ", delLoad=" + delLoad + ", delLoadfilter="
                  + delLoadfilter, cvCN, MN );
            }

            // same LoadMember ?
            if ( delLoad.equalsIgnoreCase( newLoad ) )
            {
              // same LoadFilter ?
              if ( delLoadfilter.equals( newLoadfilter )
                  // line-filter ambiguous ?
                  || delLoadfilter.isAmbiguous( newLoadfilter ) )
              {
                if ( cvTrcLvl )
                {
                  cvTrace
                      .diagnostic(
                          "loadfilter is equal or ambiguous to a deleted image "
                              + delImgName, cvCN, MN );
                }

                if ( cvTrcLvl )
                {
                  cvTrace.internalCall( "throw message CIMW0151", false, cvCN,
                      MN );
                }
                // Both an equal and an ambiguous filter lead to CIMW0151. The fill-ins describe
                // the deleted image, not the new one.
                throw createCimExceptionLF( "CIMW0151", delImgName, delLoad,
                    delLoadfilter );
              }
            } // same LoadMember
          }
        }
      } // for all deleted images
    } // if element for deleted images != null

    if ( cvTrcLvl )
    {
      cvTrace.internalCall( "-void-", false, cvCN, MN );
    }
  } // checkDeletedLoadFilters

  /**
   * Adds an image to the list of images which have been deleted in a sysplex.
   *   
   * @param delImgName : name of image that has been deleted.
   * @param delLoad : ibm-msysLoadMember attribute of image that has been
   *          deleted.
   * @param delLoadfilter : ibm-msysLoadFilter attribute of image that has been
   *          deleted.
   * 
   * @throws CimException : if known errors or exceptions occurred.
   * <p>
   * <b>Detailed algorithm: </b><br>
   *    <pre>
   *   if no entry exists yet
   *     create the entry with no cesProperty
   *   addAttributeValue cesProperty = delImgInfo
   *   update entry
   *    </pre>
   */
  void addDeletedImage( String delImgName, String delLoad,
      CimLoadFilter delLoadfilter ) throws CimException
  {
    String MN = "addDeletedImage";
    if ( cvTrcLvl )
    {
      cvTrace.internalCall( "delLoad=" + delLoad + ", delLoadfilter="
          + delLoadfilter, true, cvCN, MN );
    }

    // The stored value has the form "name;loadMember;loadFilter". For example, image IMG1 with
    // load member LOADA gives "IMG1;LOADA;" followed by the load filter's string form.
    // checkDeletedLoadFilters splits this value on ';' and expects exactly this field order. None
    // of the three parts may contain ';', or the fields shift when the value is read back.
    String delImgInfo = delImgName
        + ";" + delLoad
        + ";"
        + delLoadfilter.toString();

    // get the directory access
    CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext
        .get( "DIRECTORY" );

    // get an object for the existent entry
    CimDirectoryElement element = null;
    String propertyName = "DeletedImages";
    String name = "ibm-msysPropertyName=" + propertyName + "," + getDN();
    try
    {
      if ( dirAccess.exists( name ) )
      {
        if ( cvTrcLvl )
        {
          cvTrace.information(
              "Information about deleted images found for sysplex " + this,
              cvCN, MN );
        }
        element = new CimDirectoryElement( name, dirAccess );
      }
      else
      {
        // create a new object
        if ( cvTrcLvl )
        {
          cvTrace
              .diagnostic(
                  "Information about deleted images NOT YET available for sysplex "
                      + this, cvCN, MN );
        }
        // The entry is created with only its objectClass. The first cesProperty value is added
        // below, so creation and the first value take two directory writes.
        element = new CimDirectoryElement( name, true );
        element.setAttribute( "objectClass",
            "ibm-msysProperty" );
        element.addToDirectory( dirAccess );
        if ( cvTrcLvl )
        {
          cvTrace.diagnostic( "Information about deleted images has been created.",
              cvCN, MN );
        }
      }
    }
    catch ( NamingException e )
    {
      if ( cvTrcLvl )
      {
        cvTrace.traceException( e );
      }
      // On a directory failure nothing is recorded and no exception reaches the caller. A later
      // checkDeletedLoadFilters will then not know about this image.
      element = null;
    }

    if ( element != null )
    {
      String values[] = element
          .getMultiValueAttribute( "cesProperty" );
      if ( values != null )
      {
        for ( int i = 0; i < values.length; i++ )
        {
          String deleted = values[ i ];
        }
      }

      if ( cvTrcLvl )
      {
        cvTrace.information( "Information about deleted image added: " +
            delImgInfo, cvCN, MN );
      }
      // The value is appended without checking whether the same value is already present.
      element.addAttributeValue( "cesProperty",
          delImgInfo );
      element.updateToDirectory( dirAccess );
    }
    if ( cvTrcLvl )
    {
      cvTrace.internalCall( "-void-", false, cvCN, MN );
    }
  } // addDeletedImage

  /**
   * Checks if the new image name is valid for a sysplex to be defined in
   * the given list of temporary image attributes (e.g. from a sysplex 
   * member list).
   * <p>
   * A CimException is thrown if a duplicate name exists.
   * 
   * @param newImgName : new image name for check
   * @param tmpImgAtts : hash-table of temporarily collected image attributes.
   * <ul>
   * <li> key: image name with upper-case letters
   * <li> data: CimDefineImageAtts object
   * </ul>
   * 
   * @throws CimException : if the given sysplex image name is not allowed in
   *           the sysplex
   * 
   * @see checkNewImageName(String)
   */
  public static void checkNewImageName( String newImgName, 
    Hashtable tmpImgAtts )  throws CimException
  {
    String MN = "checkNewImageName";
    if ( cvTrcLvl )
    {
      cvTrace.externalCall( "newImgName=" + newImgName, true, cvCN, MN );
    }

    // The given newImgName is always a user image.
    checkReservedImageName( newImgName );

    // check if the image name already exists
    if ( null != tmpImgAtts )
    {
      // A null table means nothing has been collected yet, so any non-reserved name passes.
      for ( Enumeration e = tmpImgAtts.elements(); e.hasMoreElements(); )
      {
        CimDefineImageAtts imgAtts = (CimDefineImageAtts)e.nextElement();
        if ( cvTrcLvl )
        {
          cvTrace.verboseInfo( "img=" + imgAtts.getImageName(), cvCN, MN );
        }
        if ( newImgName.equalsIgnoreCase( imgAtts.getImageName() ) )
        {
          if ( cvTrcLvl )
          {
            cvTrace.controlFlow( "image name already used", "", cvCN, MN );
          }
          String[] fillins = { newImgName };
          throw CimContext.createCimException( "CIMW0042", fillins );
        }
      }
    }
    if ( cvTrcLvl )
    {
      cvTrace.externalCall( "-void-", false, cvCN, MN );
    }
  } // checkNewImageName

  /**
   * Returns if the given ibm-msysLoadMember/ibm-msysLoadFilter pair is allowed
   * in a sysplex to be defined in the given list of temporary image attributes 
   * (e.g. from a sysplex member list).
   * 
   * @param imgAtts : image attributes of new image to be verified.
   * @param tmpImgAtts : hash-table of temporarily collected image attributes.
   * <ul>
   * <li> key: image name with upper-case letters
   * <li> data: CimDefineImageAtts object
   * </ul>
   * 
   * @throws CimException : if the given sysplex image name is not allowed in
   *           the sysplex
   *  
   */
  public static void checkNewLoadfilter( 
    CimDefineImageAtts imgAtts, Hashtable tmpImgAtts )
    throws CimException
  {
    String MN = "checkNewLoadfilter(atts,tmp-atts)";
    if ( cvTrcLvl )
    {
      cvTrace.externalCall( "imgAtts=" + imgAtts, true, cvCN, MN );
    }

    // get LoadMember and LoadFilter of new image
    String newLoad = imgAtts.getLoadMember();
    CimLoadFilter newLoadfilter = new CimLoadFilter( imgAtts.getLoadFilter() );

    // search for an already used ibm-msysLoadMember/ibm-msysLoadFilter pair
    if ( null != tmpImgAtts )
    {
      // Only the collected attributes are compared. Unlike the sysplex variant, deleted images are
      // not consulted. The table's values are scanned, so its keys play no part in the match.
      for ( Enumeration e = tmpImgAtts.elements(); e.hasMoreElements(); )
      {
        CimDefineImageAtts tmpAtts = (CimDefineImageAtts)e.nextElement();
        String oldImgName = tmpAtts.getImageName();
        String oldLoad = tmpAtts.getLoadMember();
        CimLoadFilter oldLoadfilter = new CimLoadFilter( 
          tmpAtts.getLoadFilter() );

        // same LoadMember ?
        if ( newLoad.equals( oldLoad ) )
        {
          // same LoadFilter ?
          if ( newLoadfilter.equals( oldLoadfilter ) )
          {
            throw createCimExceptionLF( "CIMW0043", oldImgName, oldLoad,
                oldLoadfilter );
          }
          // line-filter ambiguous ?
          if ( newLoadfilter.isAmbiguous( oldLoadfilter ) )
          {
            throw createCimExceptionLF( "CIMW0044", oldImgName, oldLoad,
                oldLoadfilter );
         }
        } // same LoadMember
      } // search for all images
    }

    if ( cvTrcLvl )
    {
      cvTrace.externalCall( "-void-", false, cvCN, MN );
    }
  } // checkNewLoadfilter

  /**
   * Returns if the image construction can be allowed by the ibm-msysLoadMember,
   * ibm-msysLoadFilter and image name provided when creating a new image in a 
   * sysplex to be defined in the given list of temporary image attributes 
   * (e.g. from a sysplex member list).
   * <p>
   * A CimException is thrown if a duplicate name or a duplicate
   * ibm-msysLoadMember/ibm-msysLoadFilter pair exists.
   * 
   * @param imgAtts : image attributes of new image to be verified.
   * @param tmpImgAtts : hash-table of temporarily collected image attributes.
   * <ul>
   * <li> key: image name with upper-case letters
   * <li> data: CimDefineImageAtts object
   * </ul>
   * 
   * @throws CimException : if the given sysplex image name is not allowed in
   *           the sysplex
   * 
   * @see checkNewImage(CimDefineImageAtts)
   */
  public static void checkNewImage( 
    CimDefineImageAtts imgAtts, Hashtable tmpImgAtts )
    throws CimException
  {
    String MN = "checkNewImage";
    if ( cvTrcLvl )
    {
      cvTrace.externalCall( "imgAtts=" + imgAtts, true, cvCN, MN );
    }

    String imgName = imgAtts.getImageName();
    checkNewImageName( imgName, tmpImgAtts );
    checkNewLoadfilter( imgAtts, tmpImgAtts );
    if ( cvTrcLvl )
    {
      cvTrace.externalCall( "-void-", false, cvCN, MN );
    }
  } // checkNewImage

  /**
   * Creates a CimException with specific fill-ins.
   *  
   * @param msgId
   * @param oldImgName
   * @param oldLoad
   * @param oldLoadfilter
   * @return CimException with specific fill-ins
   */
  private static CimException createCimExceptionLF(
      String msgId,
      String oldImgName,
      String oldLoad,
      CimLoadFilter oldLoadfilter )
  {
    // The fill-in order is image name, load member, then the filter's hardware, LPAR and VM parts.
    // The messages CIMW0043, CIMW0044 and CIMW0151 all receive this order.
    String[] fillins = { oldImgName, oldLoad, oldLoadfilter.getHw(),
        oldLoadfilter.getLpar(), oldLoadfilter.getVm() };
    return CimContext.createCimException( msgId, fillins );
  }

  /**
   * checks if the system name is valid for a sysplex to be defined in
   * the given sysplex member list.
   * <p>
   * A CimException is thrown if a duplicate name exists.
   * 
   * @param newSysName : new system name to be checked.
   * @param tmpSysAtts : hash-table of temporarily collected system attributes.
   * <ul>
   * <li> key: system id with upper-case letters
   * <li> data: CimDefineSystemAtts object
   * </ul>
   * 
   * @throws CimException : if the given system name is not allowed in
   *           the sysplex
   */
  public static void checkNewSystemName( String newSysName, 
       Hashtable tmpSysAtts ) throws CimException  
  {
    String MN = "checkNewSystemName";
    if ( cvTrcLvl )
    {
      cvTrace.externalCall( "newSysName=" + newSysName 
        + ", tmpSysAtts=" + tmpSysAtts, true, cvCN, MN );
    }

    // search for an already used system name
    if ( null != tmpSysAtts )
    {
      // System names are compared ignoring case against every collected entry. A null table
      // accepts any name.
      for ( Enumeration e = tmpSysAtts.elements(); e.hasMoreElements(); )
      {
        CimDefineSystemAtts sysAtts = (CimDefineSystemAtts)e.nextElement();
        if ( cvTrcLvl )
        {
          cvTrace.verboseInfo( "system=" + sysAtts.getSystemName(), 
            cvCN, MN );
        }

        // same system name ?
        if ( sysAtts.getSystemName().equalsIgnoreCase( newSysName ) )
        {
          if ( cvTrcLvl )
          {
            cvTrace.controlFlow( "system name already used", "", cvCN, MN );
          }
          String[] fillins = { newSysName };
          throw CimContext.createCimException( "CIMW0125", fillins );
        }
      } // search for all systems
    }

    if ( cvTrcLvl )
    {
      cvTrace.externalCall( "-void-", false, cvCN, MN );
    }
  } // checkNewSystemName

} // class CimResSysplex
