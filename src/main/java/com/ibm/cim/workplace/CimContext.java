package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * CimContext holds the shared attributes of the workplace, such as the
 * directory connection, the trace, the message handler and the resource tree.
 * Furthermore it contains methods which require a context (like navigation or message displaying).
 */

public class CimContext {


  /** Struct containing cim context data */
  private static Hashtable cvContext =  new Hashtable();

  static final String cvCopyRight = "\nLicensed Materials - Property of Acme\n5694-A01\n" //$NON-NLS-1$
               + "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n" //$NON-NLS-1$
               + "US Government Users Restricted Rights - Use, duplication, or\n" //$NON-NLS-1$
           + "disclosure restricted by GSA ADP Schedule Contract with Acme\n" //$NON-NLS-1$
           + "Corp.\n"; //$NON-NLS-1$

  /**
   * Cim message handler
   */
  private static CimMessageHandler     cvMessageHandler = null;

  /**
   * Cim extended trace
   */
  private static CimExtendedTrace      cvTrace = null;
  static boolean                       cvInDebug = false;

  // setter and getter always with KEY !
  public static Object get(String key) {
    if (null == cvContext)
      return null;
    if (null == key)
      return null;
    else
      return cvContext.get(key);
  }

  public static Object put(String key, Object data) {
    debugln("CimContext.put("+key+");");
    // Hashtable rejects null keys and values with a NullPointerException, so unlike get and remove
    // a null key or value here throws.
    return (null == cvContext ? null : cvContext.put(key, data));
  }

  public static Object remove(String key) {
    debugln("CimContext.remove("+key+");");
    if (null == cvContext)
      return null;
    if (null == key)
      return null;
    return cvContext.remove(key);
  }

  public static Enumeration elements() {
    debugln("CimContext.elements();");
    debugln("   context="+cvContext);
    if (null == cvContext)
      return null;
    else
      return ( (Hashtable)cvContext.clone()).elements();
  }
  

  /**
   * Create the CimContext (if needed) and return it.
   * @return the created CimContext
   * @throws CimException if creating context fails
   */
  public static Hashtable create() throws CimException {
    debugln("CimContext.create()");
    
    // initialize trace environment only if it is not already available
    if (cvTrace == null)
    {
      File traceFile = new File(CimWorkplaceProperties.getTraceFileName());
      // The old trace is rotated only before the trace is first created, so a second create() does
      // not move the file in use.
      if (traceFile != null && traceFile.exists()) // does file exist ?
      {
        debugln("CimContext.create(): renaming old trace file to "+CimWorkplaceProperties.getBackupTraceFileName());
        File backup = new File(CimWorkplaceProperties.getBackupTraceFileName());
        // The existing backup is removed first because renameTo may fail when the target already
        // exists.
        if(backup.exists())          // does backup file exist ?
          backup.delete();             // remove backup
        traceFile.renameTo(backup);
        traceFile.delete();
      }
    }// end if(cvTrace == null)
    
    if (null == cvContext) {            // doesn't exist?
      debugln("CimContext.create(): new hashtable");
      cvContext = new Hashtable();      // create it
    }

    if (null == cvTrace)            // doesn't exist?
    {
      debugln("CimContext.create(): initialize trace");
      // A non-numeric trace level throws NumberFormatException, which is unchecked and not turned
      // into a CimException.
      cvTrace = CimExtendedTrace.getInstance(CimWorkplaceProperties.getTraceFileName(),Integer.parseInt(CimWorkplaceProperties.getTrace()));
      debugln("CimContext.create(): cvTrace="+cvTrace);
    }
    cvContext.put("TRACE", cvTrace);
    if (null == cvMessageHandler)            // doesn't exist?
    {
      debugln("CimContext.create(): initialize message handler");
      cvMessageHandler = new CimMessageHandler("CimWorkplaceMessages","com.ibm.cim.nls", CimWorkplaceProperties.getLocale());
      debugln("CimContext.create(): cvMessageHandler="+cvMessageHandler);
    }
    cvContext.put("MSG_HANDLER", cvMessageHandler);
    debugln("CimContext.create() return");
    return cvContext;
  }

  public static void destroy() {
    // After this, get, put and remove return null. A later create() builds a new table and puts
    // the existing TRACE and MSG_HANDLER into it again.
    cvContext = null;
  }
  
  /**
   * Get a CIM message.
   * @param msgId	String containing the id of the message to retrieve from the properties file
   * @param fillin	Array of strings to replace fill in variables in the message
   * @return		CimMessage
   */
  public static CimMessage getCimMessage (String msgId, String[] fillin)
  {
    try
    {
      // cvMessageHandler is set only by create(), so calling this earlier throws a
      // NullPointerException.
      return cvMessageHandler.getCimMessage(msgId, fillin);
    }
    catch (CimException cimEx)
    {
      return(cimEx.getCimMessage());
    }
  }


 /**
   * Return a CimException.
   * @param msgId	String containing the id of the message to retrieve from the properties file
   * @param fillin	Array of strings to replace fill in variables in the message
   * @return		CimException
   */
  public static CimException createCimException(String msgId, String[] fillin)
  {
    try
    {
      CimMessage msg = cvMessageHandler.getCimMessage(msgId, fillin);
      return new CimException(msg);
    }
    catch (CimException cimEx)
    {
      return cimEx;
    }
  }


  /**
   * Return a CimException based on a java.lang.Throwable .
   * @return            CimException
   */
  public static CimException createCimException(Throwable ex)
  {
    // Without a trace this returns null even for a non-null Throwable, so callers must accept
    // null.
    if (cvTrace == null) return null; // possible trace not initialized yet.
    if ( ex != null ) {
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.diagnostic("Exception: "+ ex.getMessage(), "CimContext", "createCimException");
      }
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.traceException(ex);
      }
    }
    CimException cimEx = null;
    String[] fillins;

    // The order matters: RuntimeException is tested before Exception so it gets CIMW0098 and not
    // CIMW0008. A null Throwable matches no branch and yields null.
    if ( ex instanceof CimException ) {
      cimEx = (CimException)ex;
    }
    else if ( ex instanceof RuntimeException ) {
      StringWriter sw = new StringWriter();
      ex.printStackTrace(new PrintWriter(sw));
      sw.flush();
      fillins = new String[2];
      fillins[0] = ex.getMessage(); 
      fillins[1] = sw.toString();
      cimEx = createCimException( "CIMW0098", fillins );
    }
    else if ( ex instanceof Exception) {
      Exception e;
      e = (Exception)ex;
      StringWriter sw = new StringWriter();
      e.printStackTrace(new PrintWriter(sw));
      sw.flush();
      fillins = new String[2];
      fillins[0] = e.toString(); 
      fillins[1] = sw.toString();
      cimEx = createCimException( "CIMW0008", fillins );
      // Only the checked-exception branch keeps the original exception.
      cimEx.setOriginalException(e);
    }
    else if ( ex instanceof Error ) {
      StringWriter sw = new StringWriter();
      ex.printStackTrace(new PrintWriter(sw));
      sw.flush();
      fillins = new String[2];
      fillins[0] = ex.toString(); 
      fillins[1] = sw.toString();
      cimEx = createCimException( "CIMW0008", fillins );
    }
    return cimEx;
  }

  public static boolean isLoggedOn() {
    // Logged on means only that a DIRECTORY entry is present in the context.
    return (null != CimContext.get("DIRECTORY"));
  }

  /**
   * Test if user has write access to directory.
   * It tries to create a test object in the directory. If this succeeds
   * write access is assumed.
   * @return true if the test object could be created
   * @throws Exception if the test couldn't be performed
   */
  private static boolean testDirAccess(String baseDN, CimDirectoryAccess cda) throws Exception {
    CimDirectoryElement elem =
      new CimDirectoryElement("ou=testDirAccess," + baseDN);
    elem.setAttribute("objectClass", "organizationalUnit");
    elem.setAttribute("ou", "testDirAccess");
      debugln("Try test object: " + elem.getName());
    // This either returns true or throws; a missing write right shows up as the exception.
    cda.testDirAccess(elem.getName(), elem.getAttributes());
    debugln("Could create test object: " + elem.getName());
    return true;
  }


  public static void setIncompleteDN(String dn){
    try {
      // The file name is relative to the working directory and is opened in append mode, one DN
      // per line.
      PrintWriter out=new PrintWriter( new BufferedWriter( new FileWriter("incomplete",true )));
      out.println(dn);
      out.close();
    }
    catch (IOException ioe){
      debugln("Ignored exception in setIncompleteDN: " + ioe.toString());
    }
  }

  public static Vector getIncompleteDNs() {
    Vector incompleteDNs = new Vector();
    BufferedReader in = null;
    try {
      // A missing file raises FileNotFoundException, which is caught, so the result is then an
      // empty Vector.
      in=new BufferedReader(new FileReader("incomplete"));
      String dn=in.readLine();
      while(dn != null){
        incompleteDNs.addElement(dn);
        dn=in.readLine();
      }
    }
    catch(IOException ioe) {
      debugln("Ignored exception in getIncompleteDNs: " + ioe.toString());
    }
    finally {
      if (in != null) {
        try {
          in.close();
        }
        catch (IOException ioe) {
          debugln("Ignored exception in getIncompleteDNs: " + ioe.toString());
        }
      }
    }
    return incompleteDNs;
  }

  /**
   * Lookup resource in resource tree.
   * @param   resId   id (name) of resource to look up
   * @return  CimResource the found resource, or null if none
   */
  public static CimResource lookupResource(String resId) {
    if (null == resId)
      return null;
    CimResource res = (CimResource) CimContext.get("ROOT_RESOURCE");
    if (null == res)    // no tree exists?
      return null;
    // make a queue of resources to search in
    Vector searchQueue = new Vector();
    searchQueue.addElement(res);    // save root resource in queue
    // Breadth-first search: the root is taken first, then its children level by level, so the
    // first match in that order is returned.
    do {
      if (0 >= searchQueue.size())    // end of tree reached?
        return null;
      // check subresources and save them in queue
      res = lookupSubResource(searchQueue, resId);
    }
    while (null == res);    // if res is target
    return res;
  }

  /**
   * Looks for target in first resource in queue and appends subresources in queue.
   * @param searchQueue the queue of resources to search
   * @param resId target resource name
   * @return the resource, which id is equal to 'resId', or null if none
   */
  private static CimResource lookupSubResource(Vector searchQueue, String resId) {
    // get first resource from search queue
    CimResource res = (CimResource) searchQueue.firstElement();
    searchQueue.removeElementAt(0);
    // resId is never null here, so resources with a null id never match.
    if (resId.equals(res.getId()))  // id matches (note id may be null)
      return res;
    Vector subres = res.getContained();   // add all contained resources to queue
    if (null != subres) {
      for (int i = 0; i < subres.size(); i++)
        searchQueue.addElement(subres.elementAt(i));
      return null;
    }
    return null;    // reject canidate resource
  }

  /**
   * Add resource to naviagtion tree.
   * @param res resource to add
   * @return true if resource added, otherwise false
   */
  public static boolean addToNavigation(CimResource res) {
    return (addToNavigation(res, true));
  }

  /**
   * Add resource to naviagtion tree.
   * @param res resource to add
   * @param download flag passed on to the navigation manager
   * @return true if resource added, otherwise false
   */
  public static boolean addToNavigation(CimResource res, boolean download) {
    CimUICommon navMgr = (CimUICommon) CimContext.get("COMMON_UI");
    if (null == navMgr)
      return false;
    return navMgr.addToNavigation(res, download);
  }

  /**
   * Remove resource from naviagtion tree.
   * @param res resource to remove
   * @return true if resource removed, otherwise false
   */
  public static boolean removeFromNavigation(CimResource res) {
    CimUICommon navMgr = (CimUICommon) CimContext.get("COMMON_UI");
    if (null == navMgr)
      return false;
    return navMgr.removeFromNavigation(res);
  }

  private static void handleCimException(String msgNumber, String[] msgText) {
    CimMessage message;
    try
    {
      message = cvMessageHandler.getCimMessage(msgNumber, msgText);
    }
    catch (CimException emsg)
    {
      message = emsg.getCimMessage();
    }
    System.err.println(message.toString());
  }

  public static void throwCimException(String msgNumber, String[] msgTextOrg) throws CimException{
     
    String[] msgText = null;

    msgText = getPreprocessedMessageText(msgNumber, msgTextOrg);
    // createCimException returns the exception rather than throwing it, so it is thrown here.
    throw createCimException(msgNumber, msgText);    
  }

  public static void throwCimExceptionWithOrgEx(String msgNumber, String[] msgTextOrg, CimException orgCimException) throws CimException {
    String[] msgText = null;

    msgText = getPreprocessedMessageText(msgNumber, msgTextOrg);
    CimException newException = createCimException(msgNumber, msgText); 
    newException.setOriginalException(orgCimException);
    throw newException;
  }
  
  private static String[] getPreprocessedMessageText(String msgNumber, String[] msgTextOrg ){
    
    String[] msgText = null;
    String[] traceString = null;
    
    // For CIMW0022 the first fill-in is replaced by "Class.method()" and msgTextOrg[1] is kept, so
    // msgTextOrg needs at least two entries.
    if (msgNumber.equals("CIMW0022"))
    {
      msgText = new String[2];
      traceString = CimExtendedTrace.getClassAndMethod(1);
      msgText[0] = traceString[0] + "." + traceString[1] + "()";
      msgText[1] = msgTextOrg[1];
    }
    else if (msgNumber.equals("CIMW0023")) 
    {
      msgText = new String[2];
      traceString = CimExtendedTrace.getClassAndMethod(1);
      msgText[0] = traceString[0];
      msgText[1] = traceString[1];
    }
    else
    {
      msgText = msgTextOrg;
    }
    
    return msgText; 
    
  }

  /*
   * DEBUG UTILITIES
   *
   */

  static void debugln(String msg) {
    // During create() cvTrace is still null, so early messages reach only stderr, and only when
    // cvInDebug is set.
    if (CimExtendedTrace.cvTrcLvl && null != cvTrace) {
      cvTrace.verboseInfo(msg, "CimContext", "debugln");
    }
    if (cvInDebug) {
      System.err.println(msg);
    }
  }

  static void debugInfo() {
    System.err.println("--------------------- CimContext ---------------------");
    if (null != cvContext) {
      Enumeration e = cvContext.keys();
      while(e.hasMoreElements()) {
        Object key = e.nextElement();
        System.err.println(key + "=" + cvContext.get(key));
      }
    }
    else
      System.err.println("CimContext doesn't exists.");
    System.err.println("------------------------------------------------------");
  }

  static void debugException(Exception e) {
    if (cvInDebug) {
      System.err.println("!!!!!!!!!!   E X C E P T I O N   !!!!!!!!!!");
      System.err.println(e.getMessage());
      e.printStackTrace();
      System.err.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
    }
  }
  
  /**
   * Deletes the content of a given directory. Optionally includes the subdirectories.<br>
   * BE CAREFUL: It doesn't check anything - it works BLINDLY !
   * @param workDirectory Name of the directory to be deleted
   * @param includeSubdirs If the subdirectories shall be deleted too
   */
 public static void deleteDirectoryContent(String workDirectory, boolean includeSubdirs) throws CimException {
    File f1 = null;
    String[] fileList  = null;
    File delFile = null;
    String internalWorkDirectory = null;
    String fileSep = null;

    // cvTrace is used without a null check here, so create() must have run while tracing is
    // enabled.
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("Directory: " + workDirectory+" Recursive Flag: "+includeSubdirs,true,"CimContext","deleteDirectoryContent");
        
    internalWorkDirectory = workDirectory;    
    fileSep = java.lang.System.getProperty("file.separator");

    f1 = new File(internalWorkDirectory); 
    
    if (f1 != null){
        // list() returns null when the path is not a directory or cannot be read, and then nothing
        // is deleted.
        fileList = f1.list();
        
        if (fileList != null){
            for (int i = 0; i < fileList.length; i++){
                // Entries are appended to the path as plain strings, so workDirectory must end
                // with a separator: "/tmp/work/" plus "a.txt" gives "/tmp/work/a.txt", while
                // "/tmp/work" would give "/tmp/worka.txt".
                delFile = new File(internalWorkDirectory + fileList[i]);
                if (delFile != null ) {
                    if (delFile.isFile()) {
                      if (CimExtendedTrace.cvTrcLvl)
                       cvTrace.verboseInfo("Delete File: " + delFile.toString() , "CimContext", "deleteDirectoryContent" );
                      delFile.delete();
                    }
                    else {
                        if (delFile.isDirectory() && (includeSubdirs)) {
                            // The subdirectory is emptied first because File.delete removes a
                            // directory only when it is empty; the separator is appended to keep
                            // the rule above.
                            deleteDirectoryContent(delFile.getAbsolutePath() + fileSep, true);
                            if (CimExtendedTrace.cvTrcLvl)
                              cvTrace.verboseInfo("Delete Directory: " + delFile.toString() , "CimContext", "deleteDirectoryContent" );
                        	delFile.delete();
                        }
                        
                    }
                }
            }
            
        }
        
    }
    
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall(null,false,"CimContext","deleteDirectoryContent");

 }

 /**
   * Returns IP address of workplace host.
   * If the local IP address property is set, it is used, else
   * try to locate IP address by creating a socket with the directory host.
   * @exception UnknownHostException
   */
  public static String determineLocalIPAddress() throws UnknownHostException {
    String ipAddress = null;
    
    String staticLocalIPAddress = CimWorkplaceProperties.getLocalIPAddress();
    // A configured address always wins over detection.
    if (staticLocalIPAddress != null)
    {
        ipAddress = staticLocalIPAddress;
    }
    else
    {	
        // This requires a DIRECTORY entry; when not logged on it throws a NullPointerException.
        CimDirectoryAccess dirAccess = ((CimDirectoryAccess)(CimContext.get("DIRECTORY")));
        String ldapHostName = dirAccess.getDirProp("DirServer");
        // A non-numeric DirPort throws NumberFormatException, which is not caught here.
        int ldapPort        = Integer.parseInt(dirAccess.getDirProp("DirPort"));
        try
        {
            // Connecting to the directory server shows which local interface routes to it, which
            // on a multi-homed host can differ from getLocalHost().
            Socket s = new Socket(ldapHostName, ldapPort);
            InetAddress localAddr = s.getLocalAddress();
            if (localAddr != null)
            {
                ipAddress = localAddr.getHostAddress();
            }
            s.close();
        }
        catch (IOException e)
        {
            // getLocalHost() may throw UnknownHostException, which is passed to the caller.
            InetAddress localAddress = InetAddress.getLocalHost();
            if (localAddress != null)
            {
                ipAddress = localAddress.getHostAddress();
            }
        }
    }
    
    return ipAddress;
  }
 
}
