package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDocument;
import com.ibm.cim.directory.CimPropertyElement;
import com.ibm.cim.ftp.CimFTPClient;
import com.ibm.cim.ftp.FTPInputStream;
import com.ibm.cim.notification.CimNotificationServer;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A system entry in the navigation tree.
 *
 */

public class CimResSystem extends CimResource   {

   static final String cvCopyRight =
      "\nLicensed Materials - Property of Example Vendor\n" +
      "0000-X00\n" +
      "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
      "Vendor.\n";

  private static String cvCN = "CimResSystem";
  //Resource bundle properties for CIMHostInfo.

  private static String cvHostInfoFile =
          "com/ibm/cim/host/CimHostInfo.properties";


  public static final String SYSTEM_PROPERTIES = "systemProperties";

  /////////////////////////////////////////////////////////////////////////
  // constructors
  /////////////////////////////////////////////////////////////////////////

  /**
   * Constructor of the system node
   *
   * @param	result		search result which describes the system
   * @param	parent		parent of this node
   */
  CimResSystem(SearchResult result, CimResource parent) {
    super(result, parent);
    // "sys" is not in the property table, so it is read from the system entry through the base
    // class.
    setName(getAttribute("sys"));
  }

  /**
   * Return the actions possible for this resource
   *
   * @return String[]	array of possible tasks
   */
  public String[] getPossibleTasks() {return cvPossibleTasks;}

  /**
   * checks if a system name is valid
   *
   * @return boolean	true if name is OK
   *          false otherwise
   */
  public static boolean isValidName(String name)
  {
    return CimResource.isValidName(name);
  }

  /**
   * is the user logged on to the system?
   *
   * @return boolean	true if logged on
   *          false otherwise
   */
  public boolean isSystemLoggedOn() {
    // Logged on means an FTP client exists and still reports a connection; a dropped connection
    // counts as logged off even before logoff runs.
    boolean result = ivFtpAccess != null && ivFtpAccess.isConnected();
    return result;
  }

  /**
   * return if the connection to the system is a secure connection
   * E.g. am SSL tunnel
   *
   * @return boolean, true is secure, false otherwise
   */
  public boolean isSecure()
  {
    boolean secure = false;
    if (ivFtpAccess != null)
       if (ivFtpAccess.isSecure())
         secure = true;
    return secure;
  }

  /**
   * allowsScheduledJobs is true if scheduled jobs are allowed on this system.
   *
   * @return boolean  true if it is allowed
   *		false otherwise
   */
  public boolean allowsScheduledJobs(CimUIInterface ui)
  {
    // Three conditions are checked in order: the allowScheduled property is true, the user logs on
    // (possibly prompted through the UI), and the host version is 1.4.105 or later. Any failure
    // gives false; a version error is only traced.
    final String MN = "allowsScheduledJobs" ;
    boolean allow = false;

    if (getBooleanAttribute(Attribute.allowScheduled) == true)
    {
      // Without a caller UI, the common UI from CimContext handles the logon.
      if (ui == null)
      {
        ui = (CimUIInterface)
              CimContext.get("COMMON_UI");
      }
      if (ui.logonToSystem(this))
      {
        try
        {
          String hostVersion = getHostVersion();

          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.information(
              new StringBuffer("host version: ").
                        append(hostVersion).toString(),
              cvCN, MN);

          if (CimUtil.versionCompare("1.4.105", hostVersion))
          {
            // Scheduled jobs are allowed on host 1.4.105 and later.
            allow = true;
          }
        }
        catch (CimException e)
        {
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.diagnostic(
                    "Unable to determine host version => Do not allow scheduled jobs.",
                    cvCN, MN);

          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.traceException(e);
        }
      }
      else
      {
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.information(
            "User did not log on. Version check is not possible => Do not allow scheduled jobs.",
            cvCN, MN);
      }
    }
    else
    {
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.information(
          "scheduled jobs are not allowed because attributes are not set in system properties dialog." ,
            cvCN, MN);
    }
    return allow;
  }

  /*
   * getFtpAccess returns the ftp client Object
   *
   * @return FTP Client Object
   */
  public CimFTPClient getFtpAccess()
  {
    return ivFtpAccess;
  }

  /**
   * logon with user attributes to this system
   *
   * @param	userId		userId
   *   password		password
   */
  public void logon(String userId, String password)
    throws CimException
  {
    // Order matters: the FTP connection must exist before the local-address check and the version
    // check, since both use it. The logon arguments are saved before the version checks, so a
    // failed check relies on logoff to clear them again.
    debugln("CimResSysplex.logon()");

    CimLogonSystemArgs logonArgs =
      new CimLogonSystemArgs(this, userId, password);

    // get system attributes
    String ftpHostName = getAttribute(Attribute.hostName);
    // ftpPort must hold a decimal port number for Integer.parseInt below.
    String ftpPort = getAttribute(Attribute.ftpPort);
    String jobDirContextDN = getSysplex().getParent().getDN();

    // some trace
    debugln("   JobDirContextDN=" + jobDirContextDN);
    debugln("   ftpHostName=" + ftpHostName);
    debugln("   ftpPort=" + ftpPort);
    debugln("   userId=" + userId);

    CimDirectoryAccess dirAccess =
        (CimDirectoryAccess)
          CimContext.get("DIRECTORY");

    CimNotificationServer notificationServer =
          (CimNotificationServer)
            CimContext.get("NOTIFY_SERVER");

	try {
      // * Check we can FTP to the system
	  ivFtpAccess = new CimFTPClient(ftpHostName,
                                 Integer.parseInt(ftpPort),
                                 userId,
                                 password);

      // Cross-check current registered local IP address, if we do not
      // have a static local IP address defined.
      String staticLocalIPAddress = CimWorkplaceProperties.getLocalIPAddress();
      // This runs only when no static local address is configured. If the client address in the
      // user's directory entry differs from the local address of the new FTP socket, it is
      // replaced and written back. A loopback result is ignored so a real address is not
      // overwritten.
      if (staticLocalIPAddress == null)
      {
        CimResUser ldapUser = (CimResUser)CimContext.get("USER");
        // ldapUser == null would be unexpected.
        if (ldapUser != null)
        {
          String ipAddressCurrent = ldapUser.getClientHostName();
          String ipAddressActual = ivFtpAccess.getLocalAddress().getHostAddress();

          // 127.0.0.1 in ipAddressActual would be unexpected.
          // in this case let the ipAddressCurrent stay.
          if ( (!ipAddressCurrent.equals(ipAddressActual)) &&
               (!ipAddressActual.equals("127.0.0.1")) )
          {
            // IP changed
            ldapUser.setClientHostName(ipAddressActual);
            ldapUser.updateToDirectory();
          }
        }
      }

      // save logon arguments
      ivLogonSystemArgs = logonArgs;

    } catch (IOException ioEx) {
    	debugln("   logon was unsuccessful");
      	if (CimExtendedTrace.cvTrcLvl)
      		cvTrace.traceException(ioEx);

      String name = "";
      // For the dummy system the message names the host instead of the placeholder system name.
      if (getName() . equals("MSYSDUMMYSYSTEM"))
        name = ftpHostName;
      else
        name = getName();

      String[] fillins = {name, ftpHostName, ftpPort};
      throw CimContext.createCimException("CIMW0126", fillins);
    }

    try {
      // We handle two directory servers:
      //   - if no secure directory server is connected, do only a basic check
      //   - if a secure directory server is connected, do some advanced checks
      //

       retrieveActualHostVersion();
       // Every host must be at version 1.4.54 or later, and at 1.4.105 or later when the directory
       // server is secure. Either failure logs off, which drops the connection, the cached version
       // and the saved logon arguments.
       if (!CimUtil.versionCompare("1.4.54", ivHostVersion))
       {
           // actual version is not compatible
           String[] fillins = {toString(), ivHostVersion, "1.4.54"};
           throw CimContext.createCimException("CIMW0148", fillins);
       }
        String minSSLVersion = "1.4.105";
        if ((dirAccess.isSecure() == true) && !CimUtil.versionCompare(minSSLVersion, ivHostVersion))
        {
            // if we connected to a secure directory server, we need the above host version, too
            String[] fillins = {toString(), ivHostVersion, minSSLVersion};
            throw CimContext.createCimException("CIMW0153", fillins);
        }

     } catch (CimException cimEx) {
       logoff();
       throw cimEx;
     }

    // Only a secure FTP connection triggers a refresh of the whole UI after logon.
    if (isSecure())
    {
        CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
        uiCommon.refreshAll();
    }

  }

  /**
   * getHostVersion returns the host version
   *
   * @return String  host version
   */

  public String getHostVersion()
     throws CimException
  {
    // Returns the version cached by the last logon; the host is not contacted here. The value is
    // null before the first logon and after logoff.
    final String MN = "getHostVersion";

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("-", true, cvCN, MN);

    if (ivFtpAccess == null)
    {
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.information("User is not logged on to system " + this, cvCN, MN);
    }

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall(ivHostVersion, false, cvCN, MN);

    return ivHostVersion;
  }

  private void retrieveActualHostVersion() throws CimException
  {
    final String MN = "getHostVersion";
    // The host version is the msysVersion value in CimHostInfo.properties inside cimhostinfo.jar,
    // fetched in binary over the logged-on connection, so ivFtpAccess must be connected. If the
    // jar has no such entry, ivHostVersion keeps its previous value; if the entry lacks the key,
    // it becomes null.
    ZipInputStream zipIn = null;
    try {
        String fileName = CimClassPath.getFullJarFileName(this, "cimhostinfo.jar");
        FTPInputStream is = ivFtpAccess.getBinaryFileContent(fileName, false);

        zipIn = new ZipInputStream(is);
        ZipEntry zipEntry = null;

        boolean found = false;
        while (found == false)
        {
          zipEntry = zipIn.getNextEntry();
          if(zipEntry == null)
          {
            break;
          }

          String zipEntryName = zipEntry.getName();
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.verboseInfo("Zip entry: " + zipEntryName, cvCN, MN);

          if (zipEntryName.equals(cvHostInfoFile))
          {
            found = true;
            break;
          }
        }

        // After getNextEntry the stream is positioned at that entry, so the loop below reads only
        // its bytes, ending when read returns -1. The 1000-byte buffer is only the chunk size; the
        // output stream grows as needed.
        if (found == true)
        {
          // Get the bytes of the found entry
          int bufSize = 1000;
          ByteArrayOutputStream outBuff = new ByteArrayOutputStream(bufSize);

          int read; // Number of bytes read
          byte[] data = new byte[bufSize]; // Buffer for read data

          // Read the zip entry into a byte array.
          while ((read = zipIn.read(data)) != -1)
          {
            outBuff.write(data, 0, read);
          }

          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.verboseInfo("Zip entry data: " + outBuff.toString(), cvCN, MN);

          Properties props = new Properties();
          // Properties.load(InputStream) decodes the bytes as ISO 8859-1.
          props.load(new ByteArrayInputStream(outBuff.toByteArray()));

          ivHostVersion = props.getProperty("msysVersion");
        }

        zipIn.close();
     }
     catch (IOException ioE)
     {
          // Any transfer or zip error is reported as CIMW0147 together with the minimum version
          // 1.4.54.
          String[] fillins = {toString(), "1.4.54", ioE.toString()};
          throw CimContext.createCimException("CIMW0147", fillins);
     }
     finally
     {
          if (zipIn != null)
          {
            try
            {
              zipIn.close();
            }
            catch (IOException closeEx)
            {
              if (CimExtendedTrace.cvTrcLvl)
                cvTrace.traceException(closeEx);
            }
          }
     }
  }
  /**
   * logoff from this system
   *
   */
  public void logoff() {
    final String MN = "logoff";

    if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall("-", true, cvCN, MN);

    // A reset failure is only traced; the connection and cached version are dropped either way, so
    // the system is always logged off afterwards.
    if (null != ivFtpAccess)
    {
      try
      {
	ivFtpAccess.reset();
      }
      catch (IOException ioEx)
      {
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.traceException(ioEx);
      }
      ivHostVersion = null;
      ivFtpAccess = null;
    }
    ivLogonSystemArgs = null;

    if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall("-void-", false, cvCN, MN);
    // The UI is refreshed even when no connection was open.
    CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
    uiCommon.refreshAll();
  }

  //
  // Overide the default toString() method.
  // For the dummy system, show the host name once attributes
  // have been written for it.

  public String toString(){

    if (getName() . equals("MSYSDUMMYSYSTEM"))
    {
      if (ivAttributesWritten == true)
      {
        // The dummy system has attributes, so show its host name.
        return getAttribute(Attribute.hostName);
      }
      else
      {
        return super.toString();
      }
    }
    else
    {
      return super.toString();
    }
  }

  public CimMessage getForceRemoveMsg()
  {
    // Precedence is a message from the base class, then the driving-system message CIMW0541, then
    // the first message from any of this system's images. Null means nothing blocks removal.
    CimMessage msg = super.getForceRemoveMsg();

    String[] fillins = { toString() };

    if (msg != null)
    {
      return msg;
    }

    if (isSysplexDrivingSystem())
    {
        return CimContext.getCimMessage("CIMW0541", fillins);
    }

    Vector images = getImages();
    CimResImage img = null;
    for (int i=0; i < images.size(); i++)
    {
      img = (CimResImage) images.elementAt(i);
      msg = img.getForceRemoveMsg();
      if (msg != null)
      {
        return msg;
      }
    }
    return null;
  }

  /**
   * getImages returns the images which are defined for this system
   *
   * @return Vector array of CimResImage
   */
  public Vector getImages()
  {
    // Keeps only images whose system is this very object and that are not sysplex images. Returns
    // null, not an empty vector, when the sysplex gives no image list.
    Vector result = new Vector();
    Vector images = getSysplex().getContainedOfClass("ibm-msysImage");

    if (images == null)
    {
      System.out.println("Error: no image below sysplex");
      return null;
    }
    for (int i =0 ; i < images.size(); i++)
    {
      CimResImage img = (CimResImage) images.elementAt(i);
      if (img.getSystem() == this)
      {
        if (img.isSysplexImage() == false)
            result.addElement(img);
      }
    }
    return result;
  }

  /**
   * getLogonSystemArgs returns the arguments for logon procedure
   *
   * @return CimLogonSystemArgs argumentobject
   */
  CimLogonSystemArgs getLogonSystemArgs()
  {
    return ivLogonSystemArgs;
  }

  /**
   * remove does logoff (if needed) and calls super.remove
   *
   * @exception CimException
   */
  void remove() throws CimException
  {
    // Logoff runs first so the FTP connection is closed; then each image is removed before the
    // system entry itself.
    if (isSystemLoggedOn())
      logoff();
    Vector images = getImages();
    CimResImage img = null;
    for (int i=0; images != null && i < images.size(); i++)
    {
      img = (CimResImage) images.elementAt(i);
      img.remove();
    }
    super.remove();
  }

  /**
   * is any task on this system running
   *
   * @return boolean true if any task is runing
   *                 false otherwise
   **/
  public boolean isTaskRunning()
  {
    boolean taskRunning = false;

    // Besides the base check, only the active image is asked; other images of this system are not
    // checked.
    if (super.isTaskRunning() ==  true)
    {
      taskRunning = true;
    }
    else
    {
      CimResImage activeImage = getActiveImage();
      if (activeImage != null)
      {
        taskRunning = activeImage.isTaskRunning();
      }
    }
    return taskRunning;
  }

  /**
   * hasJobsRunning returns true if any job on this system is running
   *
   * @return boolean true if any job is runing
   *                 false otherwise
   **/
  public boolean hasJobsRunning()
  {
    boolean hasJobsRunning = false;
    CimResImage activeImage = getActiveImage();
    if (activeImage != null)
    {
      hasJobsRunning = activeImage.hasJobsRunning();
    }
    return hasJobsRunning;
  }

  /**
   * refresh the documentTree which holds the property attributes
   *
   */

  private void refreshPropertyTree()
    throws CimException
  {
    final String MN = "refreshPropertyTree";

    if (CimExtendedTrace.cvTrcLvl)
       cvTrace.internalCall("-", true, cvCN, MN);

  CimDirectoryAccess directory =
    (CimDirectoryAccess) CimContext.get("DIRECTORY");

  // For a system DN of sys=S1,o=x this gives ibm-msysPropertyName=systemProperties,sys=S1,o=x.
  String propDN =
    new StringBuffer("ibm-msysPropertyName=")
      .append(SYSTEM_PROPERTIES)
        .append(",")
          .append(getDN()).toString();

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.information(" propDN=" + propDN, cvCN, MN);

	try {
      // On first use, a document holding only the empty systemProperties root is written below the
      // system entry, so later reads find it. The root is marked internal only after that write.
      if (!directory.exists(propDN))
      {
        if (CimExtendedTrace.cvTrcLvl)
           cvTrace.controlFlow("Property tree does not exist yet.",
                                "Create property tree.", cvCN, MN);
        ivPropertyTree = new CimDocument();
        CimPropertyElement ldapElement =
	        new CimPropertyElement(ivPropertyTree, SYSTEM_PROPERTIES,
                                 "", SYSTEM_PROPERTIES);
	    //
	    // create an empty DOM-tree
	    //
	    ivPropertyTree.appendChild(ldapElement);
	    directory.putDirectorySubTree(getDN(), ivPropertyTree, 0);
	    ldapElement.setInternal(true);
      }
      else
      {
        // get propertyTree from LDAP if it is present
        ivPropertyTree =
             (CimDocument) directory.getDirectorySubTree(propDN);
        // The entry exists but could not be read as a tree; this is reported as CIMW0022 rather
        // than continuing without properties.
        if (null == ivPropertyTree)
        {
           if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("property tree exists, but is null!?",
                                        cvCN, MN);

           String[] fillins = {"CimResSystem.refreshPropertyTree", " propertyTree exists, but is null"};
           throw CimContext.createCimException("CIMW0022", fillins);

        }
      }
	}
	catch (NamingException nex)
	{
      // A naming failure is traced and swallowed. ivPropertyTree keeps what it held before, or the
      // new empty document if creation got that far.
      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.diagnostic("***NamingException*** " +
                                nex.getMessage(), cvCN, MN);
	  debugException(nex);
    }

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("-void-", false, cvCN, MN);
  }

  /**
   *
   * have own refresh code to refresh the propertyTree too
   *
   * @exception CimException  several reasons - see detail message
   */
  public void refreshFromDirectory()
    throws CimException
  {
    // refresh the system object by code in base class
    super.refreshFromDirectory();

    // time to refresh the properties
    refreshPropertyTree();
  }


  /**
   *
   * have own update code to put the propertyTree too
   *
   * @exception CimException  several reasons - see detail message
   */
  public void updateToDirectory(boolean notify)
    throws CimException
  {
    // update the system object by code in base class
    // without doing notification, because we notify now together
    // with the properties
    super.updateToDirectory(false);

    // update ivPropertyTree to directory

  CimPropertyElement root =
        (CimPropertyElement) ivPropertyTree.getDocumentElement();
     // this sets them internal when written to directory
     if (root != null)
     {
       root.setInternal(true);
     }

    CimDirectoryAccess directory =
       (CimDirectoryAccess) CimContext.get("DIRECTORY");
    directory.putDirectorySubTree(getDN(), ivPropertyTree, 0);

    // The base entry was stored with notification suppressed, so this single notification covers
    // both the entry and its properties.
    if (notify)
    {
      sendLdapChangedNotification(2);
    }

    // Set only after both writes succeed; toString uses it to show the host name of the dummy
    // system.
    ivAttributesWritten = true;
  }

  /**
   *
   * create a FTP client according to logon values
   *
   */
  public CimFTPClient createFTPClient() throws CimException
  {
    final String MN = "createFTPClient";

    // Returns null rather than throwing when there is no logon, so callers must check the result.
    // Each call opens a new connection with the saved logon credentials, separate from
    // ivFtpAccess.
    if (null == ivLogonSystemArgs)
    {
      debugln("CimResSystem.createFTPClient() ***error*** no logon args");
      return null;
    }
    if (!isSystemLoggedOn())
    {
      debugln("CimResSystem.createFTPClient() ***error*** not logged on");
      return null;
    }
    getActiveImage();
    String ftpUserName = ivLogonSystemArgs.getFtpUser();
    String ftpPassword = ivLogonSystemArgs.getPassword();
    String ftpHostName = getAttribute(Attribute.hostName);
    String ftpPort = getAttribute(Attribute.ftpPort);

    CimFTPClient ftpClient = null;

    try
    {
      if (CimExtendedTrace.cvTrcLvl)
	      cvTrace.information( "FTP-Logon:"
                               +CimExtendedTrace.getIndentString()+"HostName=" + ftpHostName
                               +CimExtendedTrace.getIndentString()+"Port=" + ftpPort
                               +CimExtendedTrace.getIndentString()+"UserName=" + ftpUserName,
                                cvCN, MN);

      ftpClient = new CimFTPClient(ftpHostName,
                                   Integer.parseInt(ftpPort),
                                   ftpUserName,
                                   ftpPassword);

    }
    catch (IOException ioE)
    {
         String[] fillins = {ftpHostName, ftpPort};
        throw CimContext.createCimException("CIMW0003", fillins);
    }
    return ftpClient;
  }
  /**
   * getActiveImage returns the active image for this system
   *
   * @return CimResImage  the active image
   */
  public CimResImage getActiveImage()
  {
    // ibm-msysImagePtr holds the DN of the active image, which is looked up within this system's
    // sysplex; null when the pointer is unset.
    String imageDN = getAttribute("ibm-msysImagePtr");
    if (imageDN != null)
    {
      return (CimResImage) getSysplex().getContainedWithDN(imageDN, "ibm-msysImage");
    }
    else
    {
      return null;
    }
  }

  /**
   * getAttribute returns the attribute value of the attribute specified by att
   *
   * @param att       attribute name
   * @return String   attribute value
   */
  public String getAttribute(String att)
  {
    final String MN = "getAttribute";

    if (CimExtendedTrace.cvTrcLvl)
       cvTrace.information("att=" + att, cvCN, MN);

    // Names listed in cvPropertyTable live in the separate property subtree, not on the system
    // entry; every other name goes to the base class. The first property element with a matching
    // name wins, and null means the property was never set.
    if (cvPropertyTable.contains(att))
    {
      synchronized (ivPropertyTree)
      {
        Element root =  ivPropertyTree.getDocumentElement();
        // should not happen
        if (root == null)
        {
          // A tree without a root element is reloaded from the directory first; if that reload
          // fails, the error is printed and the property is treated as not set.
          try
          {
            refreshPropertyTree();
            root = ivPropertyTree.getDocumentElement();
          }
          catch(CimException ce)
          {
            ce.printStackTrace();
          }
          if (root == null)
            return null;
        }
        final NodeList nl = root.getElementsByTagName("ibm-msysProperty");

        for (int i=0 ; i < nl.getLength(); i++)
        {
          CimPropertyElement property =
            (CimPropertyElement) nl.item(i);
          if (property.getPropertyName().equals(att))
          {
            return property.getValue();
          }
        }
        return null;
      }
    }
    return super.getAttribute(att);
  }

  public int getIntAttribute(String att) throws NumberFormatException
  {
	// A missing attribute also ends here, since Integer.parseInt(null) throws
	// NumberFormatException; both cases return 0.
	int result = 0;

	try
	{
		result = Integer.parseInt(getAttribute(att));
	}
	catch (NumberFormatException e)
	{
		System.out.println("Error: CimResSystem.getIntAttribute(): attribute " + att + " was no integer. Returning 0");
	}

	return result;
  }

  public boolean getBooleanAttribute(String att)
  {
    // Only "true", in any letter case, yields true; null or any other text gives false.
    return Boolean.valueOf(getAttribute(att)).booleanValue();
  }

  /**
   * setAttribute sets the attribute value of the attribute specified by att
   *
   * @param att    		attribute name
   * @param attValue     	attribute value
   */
  public void setAttribute(String att, String attValue)
  {
    final String MN = "setAttribute";

    if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall("att=" + att + ", val=" + attValue, true, cvCN, MN);

    // This changes only the in-memory tree; nothing reaches the directory until updateToDirectory.
    // The first element whose ibm-msysPropertyName matches gets the new value in binProperty; if
    // none matches, a new property element is appended.
    if (cvPropertyTable.contains(att))
    {
      synchronized (ivPropertyTree)
      {
        Element root =  ivPropertyTree.getDocumentElement();
        // should not happen
        if (root == null)
        {
          try
          {
            refreshPropertyTree();
            root = ivPropertyTree.getDocumentElement();
          }
          catch(CimException ce)
          {
            ce.printStackTrace();
          }
          if (root == null)
            throw new IllegalStateException("system property tree could not be loaded; " + att + " not set");
        }
        NodeList nl = root.getElementsByTagName("ibm-msysProperty");
        boolean notFound = true;
        for (int i=0 ; notFound && i < nl.getLength(); i++)
        {
          String propertyName =
            ((Element)nl.item(i)).getAttribute("ibm-msysPropertyName");
          if (propertyName.equals(att))
          {
            ((Element)nl.item(i)).setAttribute("binProperty", attValue);
            notFound = false;
          }
        }
        if (notFound)
        {
          // property not found. create a new one
      	  CimPropertyElement propEl = new CimPropertyElement((DocumentImpl)root.getOwnerDocument(),att, "", attValue);
      	  root.appendChild(propEl);
        }
      }
    }
    else
    {
      super.setAttribute(att,attValue);
    }

    if (CimExtendedTrace.cvTrcLvl)
       cvTrace.externalCall("-void-", false, cvCN, MN);

  }

  public void setAttribute(String att, int attVal)
  {
     setAttribute(att,String.valueOf(attVal));
  }

  public void setAttribute(String att, boolean attVal)
  {
     // Stores "true" or "false", which getBooleanAttribute reads back.
     setAttribute(att,new Boolean(attVal).toString());
  }

  /**
   * getAddableProductSets returns a vector of CimResProductSets
   * which are not already bound to the given image.
   *
   * @return   Vector   vector of CimResProductSet objects;
   *            all packages if img is null
   */
  public static Vector getAddableProductSets(CimResImage img)
  {
    // Packages come from the dummy sysplex. With img null the full list is returned as is, which
    // may be null.
    Vector eligiblePkgs = new Vector();
    CimResSysplex dummySysplex = (CimResSysplex) CimContext.get("DUMMY_SYSPLEX");
    Vector vecAllPkgs  = dummySysplex.getContainedOfClass("ibm-msysPackage");
    System.out.println("Packages="+vecAllPkgs);
    if (img != null)
    {
      CimResSysplex sysplex = img.getSysplex();
      Vector vecPkgNames = new Vector();
      Hashtable phsBelowCurrentImg = new Hashtable();

      Vector veBCPtrs = img.getPersistentBindConfigurationPtrs();

      if ( (null != veBCPtrs) &&
           ( 0 != veBCPtrs.size()) )
      {
        for (int j = 0; j < veBCPtrs.size(); j++)
        {
          String bcDN = (String)veBCPtrs.elementAt(j);
          // create CimResProductHome via sysplex
          String phDN = CimResource.getParentDNFromDN(bcDN);
          CimResProductHome assocPh =
            (CimResProductHome) sysplex.getContainedWithDN(phDN, "ibm-msysProductHome");
          if (assocPh != null)
          {
            phsBelowCurrentImg.put(assocPh.getName(), assocPh);
          }
        }
      }

      // Without a package list from the dummy sysplex the result is an empty vector, not null.
      if ( (null != vecAllPkgs) )
      {
        for (int i=0; i < vecAllPkgs.size(); i++)
        {
          CimResProductSet pkg = (CimResProductSet) vecAllPkgs.elementAt(i);
          // Matching is by name: a package is dropped when a product home bound to the image has
          // the same name.
          if (null == phsBelowCurrentImg.get(pkg.getName()))
          {
            // is not bound to current image => add to result vector
            eligiblePkgs.add(pkg);
          }
        }
        return eligiblePkgs;
      }
      else
      {
        return eligiblePkgs;
      }
    }
    else
    {
      return vecAllPkgs;
    }
  }

  /*
   * isSysplexDrivingSystem
   * determine if this CimResSystem is the driving system for its sysplex
   *
   * @return boolean.
   */
  public boolean isSysplexDrivingSystem()
  {
      // The driving system is identified by name only, against the name stored on the sysplex.
      return (getName().equals(getSysplex().getSysplexDrivingSystemName()));
  }

  /////////////////////////////////////////////////////////////////////////
  // variables
  /////////////////////////////////////////////////////////////////////////

  // given to us by getPossibleTasks() above
  private static String cvPossibleTasks[] =
	{
			"tDefineSystem",
			"tDefineImage",
			"tPolicy",
			"tLogonSystem",
			"tLogoffSystem",
			"tAddToSystem",
			"tRemoveFromSystem",
			"tDelete"
	};

  private boolean ivAttributesWritten = false;

  // property tree
  private CimDocument ivPropertyTree = new CimDocument();

  // table of system specific properties
  private static Vector cvPropertyTable = new Vector();

  //
  // init propertyName table
  //
  static {
          // Each name listed here is read and written in the property subtree by getAttribute and
          // setAttribute, and stored by updateToDirectory. A name left out of this list is kept on
          // the system entry instead.
          cvPropertyTable.addElement(Attribute.canDrive);
          cvPropertyTable.addElement(Attribute.logFilePath);
          cvPropertyTable.addElement(Attribute.description);
          cvPropertyTable.addElement(Attribute.hostName);
          cvPropertyTable.addElement(Attribute.ftpPort);
          cvPropertyTable.addElement(Attribute.jobName);
          cvPropertyTable.addElement(Attribute.jobAccount);
          cvPropertyTable.addElement(Attribute.jobProgrammer);
          cvPropertyTable.addElement(Attribute.jobClass);
          cvPropertyTable.addElement(Attribute.mainClass);
          cvPropertyTable.addElement(Attribute.allowScheduled);
          cvPropertyTable.addElement(Attribute.holdJobClass);
          cvPropertyTable.addElement(Attribute.holdMainClass);
          cvPropertyTable.addElement(Attribute.jobMsgClass);
          cvPropertyTable.addElement(Attribute.noJit);
          cvPropertyTable.addElement(Attribute.useLnkLstCLib);
          cvPropertyTable.addElement(Attribute.cLibDataSet);
          cvPropertyTable.addElement(Attribute.cLibVol);
          cvPropertyTable.addElement(Attribute.jesType);
          cvPropertyTable.addElement(Attribute.jesName);
          cvPropertyTable.addElement(Attribute.javaPath);
          cvPropertyTable.addElement(Attribute.mountPoint);
          cvPropertyTable.addElement(Attribute.ldapProxy);
          cvPropertyTable.addElement(Attribute.ldapProxyPort);
  }

  /**
   * classes a system can contain (none)
   */
  private final static String cvContainedClasses[] = {};

  // socket to ftp access
  private CimFTPClient ivFtpAccess = null;

  // last arguments of logon
  private CimLogonSystemArgs ivLogonSystemArgs;

  // host version read at logon
  private String ivHostVersion = null;

  /**
   *  this should be the ONLY place in ALL of the WorkPlace code where one
   * hardcodes any attribute names.  If an attribute name must change, the UI
   * should not have to change.
   */
  public interface Attribute {
          String canDrive = "canDrive";
          String description = "description";
          String hostName = "hostName";
          String ftpPort = "ftpPort";
          String jesType = "jesType";
          String jesName = "jesName";
          String jobName = "jobName";
          String jobAccount = "jobAccount";
          String jobProgrammer = "jobProgrammer";
          String jobClass = "jobClass";
          String mainClass = "mainClass";
          String allowScheduled = "allowScheduled";
          String holdJobClass = "holdJobClass";
          String holdMainClass = "holdMainClass";
          String jobMsgClass = "jobMsgClass";
          String noJit = "noJit";
          String useLnkLstCLib = "useLnkLstCLib";
          String cLibDataSet = "cLibDataSet";
          String cLibVol = "cLibVol";
          String javaPath = "javaPath";
          String logFilePath = "logFilePath";
          String mountPoint = "mountPoint";
          String ldapProxy = "ldapProxy";
          String ldapProxyPort = "ldapProxyPort";
  }
}
