package com.ibm.cim.notification;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;

import java.io.DataInputStream;
import java.net.Socket;
import java.util.Properties;

/**
 * A thread that reads the incoming notification data from a socket. 
 *
 */
public class CimNotificationReader extends Thread
{
  // Invariant class attributes
  final static String cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
  "5694-A01\n" +
  "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication, or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
  "Corp.\n";
  
  private String CN = this.getClass().getName(); // get it from the inherited class
  
  // Declared class attributes
  private Socket readSocket = null;
  private CimNotificationServer SServer = null;

  /**
   * Constructor that requires the SocketServer and the client socket.
   *
   * @param SServer  the SocketServer that contains this reader.
   * @param readSocket the client socket that this server will read from.
   */
  public CimNotificationReader(CimNotificationServer SServer, Socket readSocket)
  {
    final String MN = "constructor";
    CimTrace.entry(CN,MN);
    
    this.SServer = SServer;
    this.readSocket = readSocket;
    
    CimTrace.exit(CN,MN);
  }
  
  /**
   * Major execution of this thread class.  
   */
  public void run()
     throws ThreadDeath
  {

    final String MN = "run";
    CimTrace.entry(CN,MN);
  
    if(readSocket != null)
    {
      Properties savedProps = null;
      
      // Get the socket stream
      try
      {
        DataInputStream inDataStream = new DataInputStream(readSocket.getInputStream());
        
        //read the CimNotificationData from the dataInputStream and
        //return the appropriate notification data
        CimNotificationData nData = CimNotificationData.read(inDataStream);
        
		int notificationType = nData.getType();
		
		if (notificationType == CimNotificationData.deregisterListeners)
		{                
			// a deregister notification removes the listeners
			SServer.removeListener();
		}
		else                        
		{   
			//all other notifications are passed to the listeners
			SServer.notifyListeners(nData);
		}   
	}
    catch(Exception e)
    {
      xt_trace(MN, e.getMessage());
    }
  }
  
    closeSocket();
    
    SServer.removeReader(this);

    CimTrace.exit(CN,MN);    
  }
  
  /**
   * Closes the socket connected to the client.
   */
  public void closeSocket()
  {
    final String MN = "closeSocket";
    CimTrace.entry(CN,MN);
    
    if(this.readSocket != null)
    {
      try
      {
        this.readSocket.close();
		
      }
      catch(Exception e)
      {
        xt_trace(MN, e.getMessage());
      }
      
      this.readSocket = null;
    }
    CimTrace.exit(CN,MN);    
  }


   
  private CimExtendedTrace ivExtendedTrace = null;
  private void xt_trace(String methodName, String text)
  {
    if(ivExtendedTrace == null)
    {
      try
      {
        ivExtendedTrace = CimExtendedTrace.getInstance("", 3);
      }
      catch(CimException cex)
      {
      }
    }

    if(ivExtendedTrace != null)
    {
      CimExtendedTrace.trace(CN + "/" + methodName,
                             text);
    }
  }
   
}
