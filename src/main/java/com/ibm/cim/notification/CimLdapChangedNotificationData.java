package com.ibm.cim.notification;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;

/**
 * This class is responsible for writing/reading and storing data used for
 * CIM LDAP change notifications.
 * 
 */
public class CimLdapChangedNotificationData extends CimNotificationData
{
  final static String cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
  "5694-A01\n" +
  "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication, or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
  "Corp.\n";

  /**
   * Distinguished Name of the changed directory object. 
   */
  private String ivDN = null;

  /**
   * Attributes that have been added. 
   */
  private Attributes ivAttributes = null;

  /**
   * Type of this notification. 
   */
  private int ivChangeType = 0;

  /**
   * Constant to signal that an object was ADDED. 
   */
  public static final int ADD = 1;

  /**
   * Constant to signal that an object was MODIFIED. 
   */
  public static final int MODIFY = 2;

  /**
   * Constant to signal that an object was DELETED. 
   */
  public static final int DELETE = 3;
  
  /**
   * Constructor for CimLdapChangedNotificationData. 
   * @param changeType The type of change, one of ADD, MODIFY or DELETE
   * @param dn The Distinguished Name of the changed directory object. 
   * @param attrs New attributes (only when the change type is ADD). 
   */
  public CimLdapChangedNotificationData(int changeType, String dn, Attributes attrs)
  {
    super(CimNotificationData.ldapChangedNotification);

    ivDN = dn;
    ivAttributes = attrs;
    ivChangeType = changeType;
  }
     
  /**
   * Returns the DN of the changed directory object. 
   * @return the Distinguished Name of the changed directory object 
   */
  public String getDN()
  {
    return ivDN;
  }

  /**
   * Returns the attributes of the changed directory object.
   * @return the attributes of the changed directory object 
   */
  public Attributes getAttributes()
  {
    return ivAttributes;
  }

  /**
   * Returns an SearchResult representing the changed directory object.
   * @return javax.naming.directory.SearchResult 
   */
  public SearchResult getSearchResult() 
  {
    return new SearchResult(ivDN, null, ivAttributes);
  }

  /**
   * Returns the type of change that occurred
   * ADD, MODIFY or DELETE
   * @return int type change
   */ 
  public int getChangeType()
  {
    return ivChangeType;
  }

  /**
   * Writes itself to the specified DataOutputStream.
   *  
   * @param  out the output stream to which this notification <code>CimNotificationData</code>
   *         shall be written.
   * 
   * @exception java.io.IOException is thrown if an I/O error occurs
   *
   * @see CimNotificationData#write
   * @see CimNotificationData#read  
   */
  public void write(DataOutputStream out) throws IOException
  {
    final String MN = "write";

    CimNotification.infoTrace(MN,  "sending LDAP changed Notification to other wp");

    // write the type of this notification:
    super.write(out);  

    out.writeInt(ivChangeType);
    out.writeUTF(ivDN);

    if(ivChangeType == ADD)
    {
      new ObjectOutputStream(out).writeObject(ivAttributes);
    }
      
    out.flush();
  }

  /**
   * Reads a <code>CimLdapChangedNotificationData</code> from the input stream.
   * The data read from the input stream is written by
   * {@link #write(DataOutputStream)}. 
   * 
   * @param  inDataStream the input stream which contains the 
   *         <code>CimNotificationData</code> object.
   * 
   * @exception java.io.IOException is thrown if an I/O error occurs
   *
   * @see CimNotificationData#write
   * @see CimNotificationData#read  
   */
  public static CimNotificationData read(DataInputStream inDataStream) throws IOException
  {
    final String MN = "read";
    int changeType = 0;
    String dn = null;
    Attributes attrs = null;
  
    try
    {
      changeType = inDataStream.readInt();
      dn = inDataStream.readUTF();

      if(changeType == ADD)
      {
        attrs = (Attributes)new ObjectInputStream(inDataStream)
        {
          protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
          {
            Class cls = super.resolveClass(desc);
            if (Attributes.class.isAssignableFrom(cls) ||
                Attribute.class.isAssignableFrom(cls) ||
                cls == String.class ||
                cls == byte[].class ||
                cls == Hashtable.class ||
                cls == Properties.class)
            {
              return cls;
            }
            throw new InvalidClassException(desc.getName(), "unexpected class in LDAP attributes");
          }

          protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
          {
            throw new InvalidClassException("proxy", "unexpected proxy class in LDAP attributes");
          }
        }.readObject();
      }
       
    }
    catch (EOFException iox)
    {
      CimNotification.diagnosticTrace(MN, "/ldapChangedNotification" + iox.getMessage());
      throw iox;
    }
    catch (ClassNotFoundException e)
    {
      CimNotification.diagnosticTrace(MN, "/ldapChangedNotification" + e.toString());
      e.printStackTrace();
      IOException ioe = new IOException(e.toString());
      ioe.initCause(e);
      throw ioe;
    } 
        
    return new CimLdapChangedNotificationData(changeType, dn, attrs);
  }
    
  /**
   * @see CimNotificationData#sendToListener
   */
  public void sendToListener(CimNotificationListener listener)
  {
    if(listener instanceof CimLdapChangedNotificationListener)
    {
      ((CimLdapChangedNotificationListener)listener).ldapChangedNotification(
        ivChangeType, 
        ivDN, 
        ivAttributes);
    }
  }

  /** 
   * @return String Notification string information
   */
  public String toString()
  {
    return "LDAP Changed Notification: Type: " + ivChangeType +
      ", DN: " + ivDN +
      ", Attrs: " + ivAttributes;
  }
  
  /** 
   * @return Boolean True if notifications are equal, e.g. if they have
   *                 the same DN and type
   */
  public boolean equals(Object o)
  {
    if (!(o instanceof CimLdapChangedNotificationData))
    {
      return false;
    }
    CimLdapChangedNotificationData nd = (CimLdapChangedNotificationData) o;
    String dn = nd.getDN();
    
    return ((dn == null ? ivDN == null : dn.equalsIgnoreCase(ivDN)) && nd.getChangeType() == ivChangeType);
  } 
}
