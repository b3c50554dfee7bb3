package com.ibm.cim.notification;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimExceptionFactory;
import com.ibm.cim.directory.CimDAUtil;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Provides an easy interface to send notifications to 
 * <code>CimNotificationSockets</code>. 
 *
 */
public class CimNotification
{
  final static String cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
  "5694-A01\n" +
  "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication, or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
  "Corp.\n";
  
  private static final String CN = "CimNotification";
  
  final static String cvMessageCatalogName = "CimJobSubmissionMessages";
  final static String cvMessageCatalogPath = "com.ibm.cim.nls"; 
  final static String cvMessagelanguageCountry = null;

  private static CimExtendedTrace cvExtendedTrace = null;

  /* local flag: a trace object was instantiated */ 
  private static boolean tryTrace = true;
  
  /* exception factory */
  static CimExceptionFactory exceptionFactory = 
    new CimExceptionFactory(cvMessageCatalogName, 
                            cvMessageCatalogPath, 
                            cvMessagelanguageCountry, 
                            true);
  
  /* flag indicator for debug messages to the command line */
  protected static boolean cvDebug = false;

  private static final int NOTIFICATION_RETRIES = 2;
  
  /**
   * This class maintains a connection to a <code>CimNotificationSocket</code>. 
   */
  class SocketConnection
  {
    static final String CN = "SocketConnection";
    
    private String ivHostName;
    private int ivPortNumber;
    private Socket ivSocket;
    private DataOutputStream ivOutputStream;
    
    /**
     * 
     * @param host String The name of the host.
     * @param port int: The port number of the CimNotificationSocket. 
     * @throws IOException Thrown if a low-level I/O error occurs.
     */
    SocketConnection(String host, int port) throws IOException
    {
      final String MN = "SocketConnection.<init>";
      ivHostName = host;
      ivPortNumber = port;
      
      ivSocket = new Socket(host, port);
      infoTrace(MN, "notification connected: local port=" + ivSocket.getLocalPort());
      
      ivOutputStream = new DataOutputStream(ivSocket.getOutputStream());
    }
    
    /**
     * 
     * @return DataOutputStream
     */
    DataOutputStream getDataOutputStream()
    {
      return ivOutputStream;
    }

    /**
     * Closes the DataOutputStream and the socket and nulls out all references.
     */
    void close() throws IOException
    {
      final String MN = "SocketConnection.close";
      
      infoTrace(MN, "closing connection");
      if (ivSocket == null) return; // already closed by the thread that sent on it

      ivOutputStream.close();
      ivSocket.close();
      ivSocket = null;
      ivHostName = null;
      
      System.gc();
      System.runFinalization();
      System.gc();
      System.runFinalization();
      System.gc();
      
      infoTrace(MN, "connection closed and garbage collection forced");
    }
  }
  
  /**
   * This class broadcasts a notification to all logged on users.
   * This is done on a separate thread.
   *
   */
  private static class BroadcastNotificationThread extends Thread
  {
    static final String CN = "BroadcastNotificationThread";
    
    CimDirectoryAccess ivDirAccess;
    String ivDisciplineDN;
    String ivOwnUserID;
    CimNotificationData ivNotificationData;
    private final CimNotification owner; //our enclosing class
    
    public BroadcastNotificationThread(CimNotification owner,
                                       CimDirectoryAccess directory, 
                                       String disciplineSetupDN, 
                                       String ownUserID, 
                                       CimNotificationData notifData)
    {
      super("BroadcastNotificationThread-" + cvBroadcastThreadNumber++);
      this.owner = owner;
      ivDirAccess = directory;
      ivDisciplineDN = disciplineSetupDN;
      ivOwnUserID = ownUserID;
      ivNotificationData = notifData;
      
      //start this thread
      start();
    }
    
    /**
     * Does the actual broadcast of the message to all logged on users.
     */
    public void run()
    {
      final String MN = "BroadcastNotificationThread.run";
      
      infoTrace(MN, "Broadcast notification to all users" + 
        (ivOwnUserID == null ? "." : " (except " + ivOwnUserID + ").") +
        CimExtendedTrace.getIndentString() + "Notification data: " + ivNotificationData);
      
      //Here we get a list of all logged on users. 
      //We need to send this notification data to the socket used by each of these users.
      
      //first get the list of loggedOnUsers from the directory
      CimDirectoryElement[] loggedOnUsers = null;

      try
      {
        loggedOnUsers = CimDAUtil.getLoggedOnUsers(ivDirAccess, ivDisciplineDN);
      }
      catch(CimException ce)
      {
        diagnosticTrace(MN, "Exception retrieving logged on users");
        exceptionTrace(ce);
      }
      
      if(loggedOnUsers != null)   
      {
        for(int i = 0; i < loggedOnUsers.length; i++)
        {
          String userID = loggedOnUsers[i].getAttribute("principalName");
          String hostName = loggedOnUsers[i].getAttribute("ibm-msysClientHostName");
          int portNumber = loggedOnUsers[i].getIntAttribute("ibm-msysClientPortNumber");
          
          //if userid equals ownUserId, we don't send to ownUserID
          if(ivOwnUserID == null || !ivOwnUserID.equalsIgnoreCase(userID))
          {
            //OK let's send        
            try
            {
              infoTrace(MN, "Sending notification to " + userID + "@" + hostName + ":" + portNumber);
              
              owner.sendNotification(hostName, 
                                     portNumber, 
                                     ivNotificationData);
            }
            catch(CimException cimEx)
            {
              //Failure during send to userID.  
              //OK  We continue with the next user.               
            }
          }
        }
      }
    }
  }
  
  /* number of this broadcast thread */
  private static int cvBroadcastThreadNumber = 0;
  
  //Member variable
  private Vector ivConnections = new Vector();
    
  /**
   * Creates a <code>CimNotification</code> object.
   *
   */
  public CimNotification()
  {
    final String MN = "CimNotification";
    
    traceInstanceAvailable(MN, 3);
    cvDebug = false;
  }
  
  /**
   * Connects to a <code>CimSocketServer</code> using the specified workplaceHostName and port number.
   * 
   * @param  workplaceHostName the name of the host with which this 
   *         socket is to be connected.
   *
   * @param  workplacePort the port number.
   *
   * @return a new <code>SocketConnection</code>.
   * 
   * @exception IOException if the connection attempt failed.
   * 
   */
  private synchronized SocketConnection connect(String workplaceHostName, int workplacePort) throws IOException
  {  
    final String MN = "connect";
    
    debugTrace(MN, "connecting to Socket Server, workplaceHostName=" +  workplaceHostName +
      ", port=" + workplacePort);
    
    SocketConnection sc = new SocketConnection(workplaceHostName, workplacePort);
    
    ivConnections.addElement(sc);
    
    debugTrace(MN, "connecting to Socket Server successfully finished and new DataOutputStream created");
    
    return sc;
  }

  /**
   * Disconnects the specified socketConnection from a <code>CimSocketServer</code>.
   * 
   * @param  sc the <code>SocketConnection</code> from which to disconnect. 
   *
   * @exception IOException if closing the socket or its I/O stream failed.
   * 
   */
  private synchronized void disconnect(SocketConnection sc) throws IOException
  {  
    final String MN = "disconnect";
    
    debugTrace(MN, "disconnecting from Socket Server");
    
    if (sc != null)
    {
      sc.close();
      ivConnections.removeElement(sc);
    }
  }
  
  /**
   * Disconnects from all connected <code>SocketConnection</code>.
   * 
   * @exception IOException if there is an I/O error disconnect from a <code>SocketConnection</code>. 
   */
  public void disconnect() throws IOException
  {
    // iterate over a copy, since disconnect(sc) removes elements from ivConnections
    Enumeration enumeration = ((Vector) ivConnections.clone()).elements();
    
    while(enumeration.hasMoreElements())
    {
      SocketConnection sc = (SocketConnection)enumeration.nextElement();
      disconnect(sc);
    }
  }
  
  /**
  * Writes (sends) the given notification data to the specified socket server.
  *
  * @param hostName the host that contains the dest Notification sockets
  *
  * @param portNumber the dest Notification socket port
  *
  * @param notifData notification which is sent to the mentioned dest socket.
  * 
  * @exception com.ibm.cim.common.CimException if the notification could not be sent successfully. 
  *
  * @see CimNotificationData
  **/
  public synchronized void sendNotification(String hostName, 
                                            int portNumber, 
                                            CimNotificationData notifData) throws CimException
  {
    final String MN = "sendNotification";
    SocketConnection sc = null;
    DataOutputStream outStream = null;
    CimException exception = null;
    int retry = NOTIFICATION_RETRIES;
    
    while(retry > 0)
    {
      exception = null;
      sc = null;
      
      try
      {
        //try to connect to this userid's socket.
        sc = connect(hostName, portNumber);
      }
      catch(IOException e)
      {
        //IOException occurs during connect(). 
        //permit more retries.
        //set cim exception which is thrown after the resend retries.
        diagnosticTrace(MN, "IOException during connect: " + e.toString());
        
        exception = exceptionFactory.newCimException("CIMS0050",
                                                     "IOException",
                                                     e.getMessage());
      }
      
      if(sc != null)
      {
        outStream = sc.getDataOutputStream();
        
        try
        {
          //write the CimNotificationData to the client's SocketServer
          notifData.write(outStream);
        
          //No IOException occurred, which means we can break this while loop.
          //Because of our send was done successful.
          retry = 0;
        }
        catch(IOException e)
        {
          //IOException occurs during write. 
          //permit more retries.
          //set cim exception which is thrown after the resend retries.
          diagnosticTrace(MN, "IOException during write: " + e.toString());
        
          exception = exceptionFactory.newCimException("CIMS0050",
                                                        "IOException",
                                                        e.getMessage());
        }      
      }
      
      if(sc != null)
      {
        try
        {
          disconnect(sc);
        }
        catch(IOException e)
        {
          //IOException occurs during disconnect(). 
          diagnosticTrace(MN, "IOException during disconnect: " + e.toString());
        }
      }
      
      if (retry > 0) 
      {
        //pause briefly before trying again
        try
        {
          Thread.sleep(100);
        }
        catch(InterruptedException e) {}
        
        retry--;
      }
    }
    
    if(exception != null)
    {
      diagnosticTrace(MN,  "Error sending notification to workplace");
      exceptionTrace(exception);
      
      //throw the cim exception
      throw exception;
    }
  }
  
  /**
  * This is a convenience method that is equivalent to sendNotification(directory,
  * disciplineSetupDN, null, notifData)
  * 
  * @see #sendNotification(CimDirectoryAccess, String, String, CimNotificationData)
  */
  public void sendNotification(CimDirectoryAccess directory,
                               String disciplineSetupDN,
                               CimNotificationData notifData) throws CimException
  {
    sendNotification(directory, disciplineSetupDN, null, notifData);
  }
  
  /**
  * Sends a notification to each currently-logged-on user in the specified discipline.
  * 
  * @param directory LDAP directory access to look up currently-logged-on users.
  *
  * @param disciplineSetupDN discipline that the users who receive the notification must
  * be logged on to.
  * 
  * @param ownUserID user who initiated this notification; the notification is not
  * sent to this user (may be null)
  * 
  * @param notifData notification which is sent to all currently logged on users of the
  * specified discipline
  *
  * @see CimNotificationData
  **/
  public void sendNotification(CimDirectoryAccess directory, 
                               String disciplineSetupDN, 
                               String ownUserID, 
                               CimNotificationData notifData) throws CimException
  { 
    final String MN = "sendNotification";
    
    diagnosticTrace(MN, "Sending notification to all users, " +
      "notification: " + notifData + ", ownUserId: " + ownUserID);
    
    //create a separate thread to broadcast the notification and return immediately.
    new BroadcastNotificationThread(this,
                                    directory,
                                    disciplineSetupDN,
                                    ownUserID,
                                    notifData);
  }

  /**
   * Trace the given message (info) to the trace object trace.
   * 
   * @param methodName the method name.
   * @param text the message that will be traced as "info".
   */
  static void infoTrace(String methodName, String text)
  {
    final String MN = "infoTrace";
    
    if (cvDebug)
      System.out.println("infoTrace : " + text);
    
    if(traceInstanceAvailable(MN, 3))
      try
      {
        cvExtendedTrace.information(text,
                                    CN,
                                    methodName);
      }
      catch(Exception e){}
  }
  
  /**
   * Trace the given message (debug) to the trace object trace.
   * 
   * @param methodName the method name.
   * @param text the message that will be traced as "debug".
   */
  static void debugTrace(String methodName, String text)
  {
    final String MN = "debugTrace";
    
    if (cvDebug)
      System.out.println(text);
    
    if(traceInstanceAvailable(MN, 3))
      try
      {
        cvExtendedTrace.verboseInfo(text,
                                    CN,
                                    methodName);
      }
      catch(Exception e){}
  }
  
  /**
   * Trace the given message (diagnostic) to the trace object trace.
   * 
   * @param methodName the method name.
   * @param text the message that will be traced as "diagnostic".
   */
  static void diagnosticTrace(String methodName, String text)
  {
    final String MN = "diagnosticTrace";
    
    if (cvDebug)
      System.out.println(text);
    
    if(traceInstanceAvailable(MN, 2))
      try
      {
        cvExtendedTrace.diagnostic(text,
                                   CN,
                                   methodName);
      }
      catch(Exception e){}
  }

 /**
  * Trace the given Exception to the trace object trace.
  * 
  * @param exc the given Exception.
  */
  static void exceptionTrace(Throwable exc)
  {
    final String MN = "exceptionTrace";
    
    if (cvDebug)
      System.out.println(exc.getMessage());
    
    if(traceInstanceAvailable(MN, 1))
      try
      {
        cvExtendedTrace.traceException(exc);
      }
      catch(Exception e){}
  }

 /**
  * Tests if there is an instance of a <tt>ExtendedTrace</tt>, creating one
  * if none exists yet, and returns its status.
  * 
  * @param caller the caller method name.
  * @param traceLevel the number for the kind of trace.
  * 
  * @return <code>true</code> if there is an instance of a <tt>ExtendedTrace</tt>
  *         otherwise <code>false</code>.
  *  
  * @see CimExtendedTrace
  */
  static boolean traceInstanceAvailable(String caller, int traceLevel)
  {     
    if (cvExtendedTrace == null)
    {  
      try
      {
        cvExtendedTrace = CimExtendedTrace.getInstance("", traceLevel);
        
        tryTrace = true;
      }
      catch(CimException cex)
      {
        if (tryTrace)
        {
          System.out.println(caller + " : " +
            "received CimException trying to get an ExtendedTrace instance : " +
            cex.getMessage());
          
          tryTrace = false;
        }
      }
    }
      
    return tryTrace;
  }
     
}
