package com.ibm.cim.notification;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class is responsible for writing/reading and storing data used for
 * CIM notifications.
 * 
 */
public abstract class CimNotificationData
{
  final static String cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
  "5694-A01\n" +
  "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication, or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
  "Corp.\n";
  
  private final String CN = this.getClass().getName(); // get it from the inherited class

  // Type of notification
  private int ivNotificationType = 0;
  
  /* available notifications */
  public static final int deregisterListeners     = -1;
  public static final int testNotification        = 0;
  public static final int stepNotStarted          = -1;
  public static final int stepStartNotification   = 1;
  public static final int stepInterNotification   = 2;
  public static final int stepEndNotification     = 3;
  public static final int stepNotificationProcessed   = 4;
  public static final int stepTimeOut             = 5;
  public static final int stepCancelled			  = 8;
  public static final int ldapChangedNotification	  = 6;
  public static final int refreshConsoleNotification = 7;
  public static final int jobProgressNotification = 11;
  public static final int cancelTaskNotification = 12;

  // All possible types of exceptions
  public static final int nullException           = 100;
  public static final int oneException            = 101;
    
  /**
   * <code>CimNotificationData</code> constructor comment.
   * @param notificationType the int notification type identifier.
   */
  public CimNotificationData(int notificationType)
  {
    ivNotificationType = notificationType;
  }
  
  /**
   * Returns the notification type. 
   * Specified notification type could be one of all the pre defined  
   * CimNotificationData notification types like testNotification, 
   * stepStartNotification, stepEndNotification, ldapChangedNotification, ...
   * 
   * @return  The notification type.
   */
  public int getType()
  {
    return ivNotificationType;
  }
   
  /**
   * Writes itself to the specified DataOutputStream.
   * 
   * @param  out the output stream to which this notification <code>CimNotificationData</code>
   *         shall be written.
   * 
   * @exception java.io.IOException is thrown if an I/O error occurs
   *
   * @see #read
   */
  public void write(DataOutputStream out) throws IOException
  {
    // write the type of this notification:
    out.writeInt(ivNotificationType);  
  }
  
  /**
   * Reads a <code>CimNotificationData</code> from the input stream.
   * 
   * @param  in the input stream which contains the 
   *         <code>CimNotificationData</code> object.
   * 
   * @return CimNotificationData a new instance of a specific <code>CimNotificationData</code>
   *         which was constructed from the <code>DataInputStream</code>.
   *         the exact instance depends on the specified notification type in the data
   *         input stream.
   *         
   * @exception java.io.IOException is thrown if an I/O error occurs
   *
   * @see #write
   */
  public static CimNotificationData read(DataInputStream in) throws IOException
  {
    final String MN = "read";
    CimNotificationData notificationData = null;
    
    try
    {   
      int notificationType = in.readInt();
      CimNotification.diagnosticTrace(MN, "Read notification data for notification of type " + notificationType);  
      
      switch(notificationType)
      {
        case deregisterListeners:
          notificationData = CimDeregListenersNotificationData.read(in);
          break;
         
        case stepStartNotification:
          notificationData = CimJobStartNotificationData.read(in);
          break;
         
        case stepInterNotification:
          notificationData = CimJobInterNotificationData.read(in);
          break;
         
        case stepEndNotification:
          notificationData = CimJobEndNotificationData.read(in);
          break;

        case ldapChangedNotification:
          notificationData = CimLdapChangedNotificationData.read(in);
          break;
        
        case refreshConsoleNotification:
          notificationData = CimRefreshConsoleNotificationData.read(in);
          break;
          
        case jobProgressNotification:
          notificationData = CimJobProgressData.read(in);
          break;

		case cancelTaskNotification:
		  notificationData = CimCancelTaskNotificationData.read(in);
		  break;
          
      } 
      return notificationData;
    }
    catch (IOException iox)
    {
      CimNotification.diagnosticTrace(MN, iox.toString());
      throw iox;
    }
  }
  
  /**
   * Delivers this notification to the given listener.
   * @param listener the listener to notify
   */
  public abstract void sendToListener(CimNotificationListener listener);
  
  /**
   * Marshal the CimException to the xdataOutputStream sent in the signature
   */
  protected void writeCimException(DataOutputStream xdataOutputStream, CimException cex) throws IOException
  {
    final String MN = "writeCimException";
    
    if (cex == null)
    {
      //write out nulls
      xdataOutputStream.writeInt(nullException);              
    }
    else
    {
      xdataOutputStream.writeInt(oneException);              
      //write out the CimMessage and delimiters
      CimMessage cimMsg = cex.getCimMessage(); 
  
      //get the compound message string to send to the workplace
      String compoundMsg = cimMsg.toString(); 
    
      xdataOutputStream.writeUTF(compoundMsg);
    }  
  }
  
  /**
   * Unmarshals a CimException written by writeCimException; returns null if none was sent.
   */
  public static CimException readCimException(DataInputStream dis) throws IOException
  {
    final String MN = "receiveCimException";
    
    CimException cex = null;

    //read the exception type
    int exceptionType = dis.readInt();
        
    //create the exception object if one was sent
    if (exceptionType == oneException)
    { 
      //create a Cim Exception with the CimMessage created 
      //from the compound message string
      String compoundMsgString = dis.readUTF();
      CimMessage cimMsg = new CimMessage(compoundMsgString);
      cex = new CimException(cimMsg);
    }
                
    return cex;
  }

  /**
   * Convenience method for sending (marshalling) a Properties Object to the writer side. 
   *  
   * @see readProperties 
   */
  protected void writeProperties(DataOutputStream xdataOutputStream, Properties props) throws IOException
  {
    final String MN = "writeProperties";
    
    // Get property names
    Enumeration enumeration = props.propertyNames();
    int size = props.size();
    xdataOutputStream.writeInt(size);
    
    CimNotification.debugTrace(MN, "writing [" + size + "] properties to output stream : ");
    int count = 1;
    while (enumeration.hasMoreElements()) 
    {
      String name = (String) enumeration.nextElement();
      String value = props.getProperty(name);
      
      if(name.equals("DirPwd"))
      {
        // Mask the password value; it is neither logged nor written in the clear.
        value = "********";
      }
  
      CimNotification.debugTrace(MN, "prop[" + count++ + "] : " + name + " = " + value);
      
      xdataOutputStream.writeUTF(name);  
      xdataOutputStream.writeUTF(value);
    }
  }
  
  /**
   * Convenience method for unmarshalling a Properties object from the reader side.
   * 
   * @see writeProperties 
   */
  public static Properties readProperties(DataInputStream dis) throws IOException
  { 
    final String MN = "readProperties";
    
    Properties prop = new Properties();
    int size = dis.readInt();
    CimNotification.debugTrace(MN, "reading [" + size + "] properties from input stream: ");
    
    for(int x = 0; x < size; x++)
    {   
      String name = dis.readUTF();
      String value = dis.readUTF();
      prop.put(name, value);
      CimNotification.debugTrace(MN, "Property [" + x + "]=" + name + " : " + value);
    }
    
    //return the Properties object that was unmarshalled from the dataInputStream
    return prop;
  }
}
