package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

//----------------------------------------------------------------------------------------
/**
* CimWorkplaceProperties.
* This file is to handle setup workplace runtime properties. 
*
* The properties and the list of previously used RACF DN's can be
* saved to and read back from property files.
*/
//----------------------------------------------------------------------------------------
 
public class CimWorkplaceProperties {
//-----------------------------------------------------------------------------------------------------------------------
// ---------   Globals and Statics ----------
//-----------------------------------------------------------------------------------------------------------------------

static final String cvCopyright = "\n" +
"Licensed Materials - Property of Acme\n" +
"5694-A01\n" +
"(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n" +
"US Government Users Restricted Rights - Use, duplication, or\n" +
"disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
"Corp.\n";



  private static java.util.Properties cvWPP;          // Properties
  private static java.util.Vector  cvUsers;           // Previous RACF DN's set in Setup Workplace

  private static com.ibm.cim.util.CimMessageHandler cvMessageHandler;

  // --------- Properties ------------------------------------
  private static  final String cvHostName             = "HostName";             // real host name or proxy host name
  private static  final String cvPortNumber           = "PortNumber";
  private static  final String cvBaseDN               = "BaseDN";
  private static  final String cvRacfDN               = "RacfDN";
  private static  final String cvDialogMode           = "DialogMode";           //  ADVANCED of GUIDED
  private static  final String cvTrace                = "WorkplaceTrace";     // Trace can be turned off, to minimal, or max
  private static  final String cvHostTrace            = "HostTrace";     // Trace can be turned off, to minimal, or max
  private static  final String cvJobNotificationPort  = "JobNotificationPort";  // Port # job is run on
  private static  final String cvJobTimeOut           = "JobTimeOut";  // Milliseconds to wait for a job to reply
  private static  final String cvTraceFileName        = "TraceFileName"; // Default CimWorkplace.trc
  private static  final String cvBackupTraceFileName  = "BackupTraceFileName"; // Default CimWorkplace.old
  private static  final String cvUseRACF              = "UseRACF";  // "true" == default
  private static  final String cvLdapProxy            = "LdapProxy"; // ip address
  private static  final String cvLdapProxyPort        = "LdapProxyPort"; // port no
  private static  final String cvFtpProxy             = "FtpProxy"; // ip address
  private static  final String cvFtpProxyPort         = "FtpProxyPort"; // port no

  private static  final String cvLocalLDAPPort        = "LocalLDAPPort"; // port no
  private static  final String cvUseLocalLDAP         = "UseLocalLDAP";
  private static  final String cvLocalLDAPState       = "LocalLDAPState";
  private static  final String cvVersionCheck         = "VersionCheck";
  private static  final String cvUserJobCard          = "UserJobCard";
  private static  final String cvLocalIPAddress       = "LocalIPAddress";


  private static  final String cvLocalLDAPLocation    = "LocalLDAPLocation";

  private static final String TRUE                    = "true";
  private static final String FALSE                   = "false";
  private static final String NOT_USED                = "NOT_USED";
  private static final String ACTIVE                  = "ACTIVE";
  private static final String DISABLED                = "DISABLED";
  private static final String ENABLED                 = "ENABLED";


  // -------------------------------------------------
  private static String              cvPropertyFileName  = "Workplace.properties";
  /**
   * Both file names are relative, so they are resolved against the current working directory.
   */
  private static String              cvUserListFileName  = "WorkplaceUsers.properties";

  /**
   * Upper limit for the saved DN list, applied both when reading the file and in addRACFDN.
   */
  private static int                 cvNumberOfUsers     = 15; // number of entries in cvUsers
//-------------------------------------------------------------------------------------------------------------------------
static {
  try {
    // The message handler supplies the text of the exceptions thrown when saving the user list or
    // the properties fails.
    cvMessageHandler    = new CimMessageHandler("CimWorkplaceMessages", "com.ibm.cim.nls", java.util.Locale.getDefault());
  } catch (CimException ce) {

  }

  // The capacity matches the most entries the list keeps.
  cvUsers               = new java.util.Vector(cvNumberOfUsers);
  cvWPP                 = new java.util.Properties();

  // Both collections must be created before these reads, which fill them.
  readUserListFromFile();

  readPropertiesFromFile();
}
//-------------------------------------------------------------------------------------------------------------------------
/**
 * setDefaults.
 * This method sets default defaults for installation.
 * These can be overridden by any previous values captured in a file
 */
private static  void    setDefaults() {
  // UserJobCard, LocalIPAddress and LocalLDAPState get no default here, so their getters return
  // null unless the property file sets them.
  cvWPP.put(cvHostName,             "");
  cvWPP.put(cvPortNumber,           String.valueOf(3389));  // default directory port
  cvWPP.put(cvBaseDN,               "");
  cvWPP.put(cvRacfDN,               "");
  cvWPP.put(cvDialogMode,           "GUIDED");
  cvWPP.put(cvTrace,                String.valueOf(2));
  cvWPP.put(cvHostTrace,            String.valueOf(2));
  cvWPP.put(cvJobNotificationPort,  String.valueOf( 1999 ) );
  cvWPP.put(cvJobTimeOut,           String.valueOf(120000));
  cvWPP.put(cvTraceFileName,        "CimWorkplace.trc");
  cvWPP.put(cvBackupTraceFileName,  "CimWorkplace.old");
  cvWPP.put(cvUseRACF,              TRUE );
  cvWPP.put(cvLdapProxy,            "");
  cvWPP.put(cvLdapProxyPort,        "0"); // 0 == not present
  cvWPP.put(cvFtpProxy,             ""); // remote host IP address of ftp proxy server
  cvWPP.put(cvFtpProxyPort,         "0"); // 0 == not present


  cvWPP.put(cvLocalLDAPPort,        String.valueOf(389)); // default ldap port
  // isLocalLDAPUsed, isRACFUsed and isVersionCheckEnabled call methods on these stored values, so
  // each of them needs a default here.
  cvWPP.put(cvUseLocalLDAP,         TRUE);
  cvWPP.put(cvVersionCheck,         ENABLED);
  // Relative path, resolved against the current working directory.
  cvWPP.put(cvLocalLDAPLocation,    "." + java.io.File.separator + "localLDAP"); // default location of local ldap
}
//-------------------------------------------------------------------------------------------------------------------------
/**
* getWPProp
* This method get a property, if it is there, else return null
* This method gets a Java Property. The Java properties are used because
* they can be stored in a file and saved between executions of Workplace.
*
* @param      key = HostName, PortNumber, etc.
* @return     null, or the value of the key.
*/
//-------------------------------------------------------------------------------------------------------------------------
private static String  getWPProp(String key) {
  return(cvWPP.getProperty(key));
}
//-------------------------------------------------------------------------------------------------------------------------
/**
* setWPProp
* This method sets a workplace property.
*
* @param      key = HostName, PortNumber, etc.
* @param      value = String such as c:\temp
* @return     previous value of the key, null if it is not yet set
*/
//-------------------------------------------------------------------------------------------------------------------------
private static String setWPProp(String key, String value) {

  String oldValue = cvWPP.getProperty(key);
  // Properties does not accept a null key or value, so callers must pass non-null strings.
  cvWPP.put(key, value);

  // Returns the previous value, or null when the key was not set before.
  return(oldValue); // null if none
}
//-------------------------------------------------------------------------------------------------------------------------
/**
 * writeUserListToFile.
 * This method will write the RACF DN's entered in Setup Workplace to a file.
 * @exception  CimException
 */
//-------------------------------------------------------------------------------------------------------------------------
public static  void writeUserListToFile() throws CimException {
  java.io.OutputStream os = null;
  try {
    os  = new  java.io.FileOutputStream(cvUserListFileName);

    // convert vector to a property list, which cab be stored as a file
    java.util.Properties users = new java.util.Properties();
    int size = cvUsers.size();
    for ( int i=0; i<size; i++) {
      // The list index becomes the key, so readUserListFromFile gets the entries back in the same
      // order, most recent first.
      users.put(String.valueOf(i), cvUsers.elementAt(i));
    }
    CimContext.debugln("users="+users);
    // Writes every stored key, including the defaults, so the saved file holds the full set.
    users.store(os, "msys for Setup workplace user list");
  } catch(java.io.IOException ce) {
    throw new CimException( cvMessageHandler.getCimMessage("CIMW0004", new String[] { cvUserListFileName}));
  } finally {
    if (os != null) try { os.close(); } catch (java.io.IOException e) { }
  }
}
//-------------------------------------------------------------------------------------------------------------------------
/**
 * readUserListFromFile.
 * This method will reading the RACF DN's entered in Setup Workplace from a file.
 */
//-------------------------------------------------------------------------------------------------------------------------
public static void readUserListFromFile() {
  int counter = 0;
  // Read from WorkplaceUsers.properties file
  java.io.InputStream is = null;
  try {
    is  = new  java.io.FileInputStream(cvUserListFileName);
    java.util.Properties users = new java.util.Properties();
    users.load(is);
    CimContext.debugln("users="+users);
    // now move the data to a vector
    int numUsers = users.size();
    // At most cvNumberOfUsers entries are read, so a file with 20 entries yields only keys 0 to
    // 14.
    if ( numUsers > cvNumberOfUsers ) numUsers = cvNumberOfUsers;
    // The list is cleared only after the file has been opened and loaded, so a missing or
    // unreadable file leaves the current list unchanged, which is empty at startup.
    cvUsers.removeAllElements();
    for ( int i=0; i<numUsers; i++) {
      // Entries are looked up by the keys "0" up to the entry count, so a gap drops later entries:
      // a file holding keys 0, 1 and 5 has size 3, reads 0, 1 and 2, and keeps only 0 and 1.
      String user = users.getProperty(String.valueOf(i));
      if (user != null)
        cvUsers.add(user);
    }
  } catch(java.io.IOException ce) {;}
  finally {
    if (is != null) try { is.close(); } catch (java.io.IOException e) { }
  }
}
//-------------------------------------------------------------------------------------------------------------------------
/**
 * writePropertiesToFile.
 * This method will write the workplace properties to a file.
 * @exception  CimException
 */
//-------------------------------------------------------------------------------------------------------------------------
public static  void writePropertiesToFile() throws CimException {
  java.io.OutputStream os = null;
  try {
    os  = new  java.io.FileOutputStream(cvPropertyFileName);
    // Writes all current values, defaults included, so the next readPropertiesFromFile restores
    // them.
    cvWPP.store(os, "msys for Setup workplace properties");
  } catch(java.io.IOException ce) {
    throw new CimException( cvMessageHandler.getCimMessage("CIMW0005", new String[] { cvPropertyFileName}));
  } finally {
    if (os != null) try { os.close(); } catch (java.io.IOException e) { }
  }
}
//-------------------------------------------------------------------------------------------------------------------------
/**
 * readPropertiesFromFile.
 * This method will reading the cvPropertyFileName
 */
//-------------------------------------------------------------------------------------------------------------------------
public static void readPropertiesFromFile() {
  // Defaults go in first and the file is loaded over them, so a key absent from the file keeps its
  // default and a key present in it wins. Calling this again also drops any unsaved changes.
  setDefaults();
  java.io.InputStream is = null;
  try {

    is  = new  java.io.FileInputStream(cvPropertyFileName);
    // Loading adds or replaces keys and never removes them, which is why the defaults survive for
    // keys the file does not mention.
    cvWPP.load(is);

  } catch(java.io.IOException ce) { }  // no file, keep the defaults
  finally {
    if (is != null) try { is.close(); } catch (java.io.IOException e) { }
  }
}
//-------------------------------------------------------------------------------------------------------------------------
// ----------------------- general settings -------------------------------------------------------------------------------
//-------------------------------------------------------------------------------------------------------------------------
/**
  * getLanguageSignature
   * @return signature, such as en_US
   */
//-------------------------------------------------------------------------------------------------------------------------
public static String getLanguageSignature() {
  return(java.util.Locale.getDefault().toString());
}
//-------------------------------------------------------------------------------------------------------------------------
/**
  * setLanguageSignature
   *
  * @param      sign such as en_GB (case sensitive)
  * @return previous language signature
  */
//-------------------------------------------------------------------------------------------------------------------------
public static String setLanguageSignature(String sign) {
  String old = java.util.Locale.getDefault().toString();
  // This changes the default Locale for the whole JVM, not only for Workplace; the value returned
  // is the previous Locale in toString form, such as en_US.
  java.util.Locale.setDefault(CimMessageHandler.getLocale(sign));
  return(old);
}
/**
  * getLocale
   * @return the default Locale
   */
//-------------------------------------------------------------------------------------------------------------------------
public static java.util.Locale getLocale() {
  return(java.util.Locale.getDefault());
}
//-------------------------------------------------------------------------------------------------------------------------
/**
  * setLocale
   * @param      locale the new default Locale
   */
//-------------------------------------------------------------------------------------------------------------------------
public static void setLocale(java.util.Locale locale) {
  // Changes the default Locale for the whole JVM.
  java.util.Locale.setDefault(locale);
}
//-------------------------------------------------------------------------------------------------------------------------
// ----------------------- method for reading properties  ------------------------------------------------------------------
//-------------------------------------------------------------------------------------------------------------------------
//=========================================================================================================================
/*===============*/  public static  String getHostName() {
  return (getWPProp(cvHostName));
}
public static  String setHostName(String hostName) {
  return(setWPProp(cvHostName, hostName));
}
//=========================================================================================================================
/*===============*/  public static  String getPortNumber() {
  return(getWPProp(cvPortNumber));
}
public static  String setPortNumber(String portNumber) {
  return(setWPProp(cvPortNumber, portNumber));
}

public static  String getLocalLDAPPort() {
  return(getWPProp(cvLocalLDAPPort));
}
public static  String setLocalLDAPPort(String portNumber) {
  return(setWPProp(cvLocalLDAPPort, portNumber));
}

public static  String getLocalLDAPLocation() {
  return(getWPProp(cvLocalLDAPLocation));
}
public static  String setLocalLDAPLocation(String location) {
  return(setWPProp(cvLocalLDAPLocation, location));
}

//=========================================================================================================================
/*===============*/  public static  String   getDirectoryURL() { // ldap://host:port
  return("ldap://"+getHostName()+":"+getPortNumber());
}
//=========================================================================================================================
/*===============*/  public static  String getBaseDN() {
  return (getWPProp(cvBaseDN));
}

public static  String setBaseDN(String BaseDN) {
  return(setWPProp(cvBaseDN, BaseDN));
}
//=========================================================================================================================
/*===============*/  public static  String   getSecurityDN() {
  return(getWPProp(cvRacfDN));
}
public static  String   setSecurityDN(String racfDN) {
  return(setWPProp(cvRacfDN, racfDN));
}

//=========================================================================================================================
/*===============*/  public static  String setLocalLDAPUsed(boolean value) {
  // Stores "true" or "false", the strings isLocalLDAPUsed compares against.
  if (value) return (setWPProp(cvUseLocalLDAP, TRUE));
  else       return (setWPProp(cvUseLocalLDAP, FALSE));
}

public static  boolean   isLocalLDAPUsed() {

  String  value = getWPProp(cvUseLocalLDAP);
  // Both the stored flag, in any case, and CimLocalLDAP.exists() must hold; a "true" setting still
  // gives false when that check fails.
  if (value.equalsIgnoreCase(TRUE) && CimLocalLDAP.exists() )
    return(true);
  return(false);
}

//=========================================================================================================================
/*===============*/  public static  String setRACFUsage(boolean value) {
  // Stores "true" or "false", the strings isRACFUsed compares against.
  if (value) return (setWPProp(cvUseRACF, TRUE));
  else       return (setWPProp(cvUseRACF, FALSE));
}

public static  boolean   isRACFUsed() {

  // RACF always used for R4
  if (CimConst.DISCIPLINE_SETUP_RDN.endsWith("setupR4"))
    return(true);

  String  value = getWPProp(cvUseRACF);
  if (value.equalsIgnoreCase(TRUE))
    return(true);
  return(false);
}

//=========================================================================================================================

/*===============*/  public static  String getDialogMode() {
  return(getWPProp(cvDialogMode));     // GUIDED, ADVANCED
}

/*===============*/  public static  String  setDialogMode(String dialogMode) {
  return(setWPProp(cvDialogMode, dialogMode));
}
//=========================================================================================================================
public static  String getTrace() {    // null,0,1,2
  return(getWPProp(cvTrace));
}
public static  String getHostTrace() {    // null,0,1,2
  return(getWPProp(cvHostTrace));
}

public static  boolean isVersionCheckEnabled(){
  String  value =getWPProp(cvVersionCheck);
  // Only the first character is checked and the check is case sensitive: "ENABLED" gives true,
  // while "DISABLED", "enabled" and "" give false.
  if(value.startsWith("E")){
    return true;
  }
  return false;
}
public static void setVersionCheckEnabled() {
    // No method here stores DISABLED, so once the check is disabled through the property file,
    // only this call turns it back on.
    setWPProp(cvVersionCheck, ENABLED);
  }

//=========================================================================================================================
public static  String setTrace(String trace) throws CimException {    // null,0,1,2
  CimExtendedTrace exTrace = (CimExtendedTrace)  CimContext.get("TRACE");
  // The running trace level changes only when a trace object is registered under "TRACE";
  // otherwise only the stored value changes.
  if (exTrace != null) {
    int traceLevel = 0;
    try {

      // A value that is not a number sets the running trace level to 0, but the string as given is
      // still stored below.
      traceLevel = Integer.parseInt(trace);
    } catch (NumberFormatException nfex) {

    }
    exTrace.setDynamicTraceLevel(traceLevel);
  }
  return(setWPProp(cvTrace, trace));
}
public static  String setHostTrace(String trace) {    // null,0,1,2
  return(setWPProp(cvHostTrace, trace));
}


//==========================================================================================================================
/*===============*/  public static  int   getJobNotificationPort() {
  int port = 0;
  try {
    // A missing key or a value that is not a number gives 0 rather than an exception.
    port = Integer.parseInt(getWPProp(cvJobNotificationPort));
  } catch (NumberFormatException e) {

  }
  return(port);
}
/*===============*/  public static  String   setJobNotificationPort(int port) {
  String sPort = Integer.toString(port);
  return(setWPProp(cvJobNotificationPort, sPort));
}
//==========================================================================================================================
/*===============*/  public static  int   getJobTimeOut() {
  int timeout;
   try {
     timeout = Integer.parseInt(getWPProp(cvJobTimeOut));
   } catch (Throwable e) {
     // Any parse failure, including a missing key, falls back to 120000 ms, the same as the
     // default in setDefaults.
     timeout = 120000;
   }
   return(timeout);
 }
 /*===============*/  public static  String   setJobTimeOut(int timeout) {
   String sTimeOut = Integer.toString(timeout);
   return(setWPProp(cvJobTimeOut, sTimeOut));
 }



//=========================================================================================================================
/*===============*/  public static  String getTraceFileName() {
  return(getWPProp(cvTraceFileName));   // CimWorkplace.trc by default
}

/*===============*/  public static  String getBackupTraceFileName() {
  return(getWPProp(cvBackupTraceFileName));
}

// Support for saved RACF DN's in Setup Workplace
//=========================================================================================================================
public static  java.util.Vector   getRACFDNs() {
  // Returns the stored list itself, so changes made by the caller change the list that
  // writeUserListToFile saves.
  return(cvUsers);
}
// Support for saved RACF DN's in Setup Workplace
//=========================================================================================================================
public static  void   addRACFDN(String racfDn) {
  // make sure it is not in the list already
  for (int i=0; i<cvUsers.size(); i++) {
    // Only the first match is removed, then the loop is forced to end, so the name appears once
    // after it is moved to the front.
    if (racfDn.equals(cvUsers.elementAt(i)))  { // remove it
      cvUsers.removeElementAt(i);
      i=cvUsers.size();                       // force exit of for loop
    }
  }

  // add racfDn to top of list
  cvUsers.insertElementAt(racfDn, 0);

  // remove last ientry if too big
  while (cvUsers.size() > cvNumberOfUsers)
    cvUsers.removeElementAt(cvNumberOfUsers);
}



//=========================================================================================================================
/*===============*/  public static  String getLdapProxy() {
  return(getWPProp(cvLdapProxy ));
}
/*===============*/  public static  String   setLdapProxy(String LdapProxy) {
  return(setWPProp(cvLdapProxy, LdapProxy));
}
//==========================================================================================================================
/*===============*/  public static  String getLdapProxyPort() {
  return(getWPProp(cvLdapProxyPort ));
}
/*===============*/  public static  String   setLdapProxyPort(String LdapProxyPort) {
  return(setWPProp(cvLdapProxyPort, LdapProxyPort));
}
//=========================================================================================================================
//==========================================================================================================================
/*===============*/  public static  String getFtpProxy() {
  return(getWPProp(cvFtpProxy ));
}
/*===============*/  public static  String   setFtpProxy(String FtpProxy) {
  return(setWPProp(cvFtpProxy, FtpProxy));
}
//==========================================================================================================================
/*===============*/  public static  String getFtpProxyPort() {
  return(getWPProp(cvFtpProxyPort ));
}
/*===============*/  public static  String   setFtpProxyPort(String FtpProxyPort) {
  return(setWPProp(cvFtpProxyPort, FtpProxyPort));
}
//=========================================================================================================================
//==========================================================================================================================
public static  String getUserJobCard() {
  return(getWPProp(cvUserJobCard ));
}
public static  String getLocalIPAddress() {
  return(getWPProp(cvLocalIPAddress ));
}
//=========================================================================================================================
}  // end  class
