package com.ibm.cim.notification;

import com.ibm.cim.common.CimException;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * A subclass of @link{CimNotificationData} which defines an object that passes CIM Job
 * information to different listeners. Data includes a Properties object for passing context information
 * about the Job, and an optional @link{CimException} describing the status of the job.
 */
public abstract class CimJobNotificationData extends CimNotificationData
{
  // Copyright
  static final String cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
    "5694-A01\n" +
    "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
    "Corp.\n";

  // Properties
  private Properties ivJobProperties = null;

  // Contained exception object
  private CimException ivCimException = null;

  /**
   * The type is kept by the base class and handed to job listeners as the first argument of
   * jobNotification.
   */
  public CimJobNotificationData(int type)
  {
    super(type);
  }

  // Accessor for Job Properties
  public Properties getJobProperties()
  {
    return ivJobProperties;
  }

  // Setter for Job Properties
  protected void setJobProperties(Properties props)
  {
    ivJobProperties = props;
  }

  /**
   * Get the status of the Job, or null if none has been set.
   */
  public CimException getCimException()
  {
    return ivCimException;
  }

  /**
   * Passing null clears the status, and listeners then receive a null exception.
   */
  protected void setCimException(CimException cimEx)
  {
    ivCimException = cimEx;
  }

  /**
   * Writes the base notification data only; the job fields are not written.
   */
  public void write (DataOutputStream out) throws IOException
  {
    final String MN = "write";
    // Anything added here changes the record layout that readers of this stream expect.
    super.write(out);
  }

  /**
   * Override to send to job notification listeners.
   */
  public void sendToListener(CimNotificationListener listener)
  {
    // Listeners of any other kind are skipped without notice. Properties and exception are passed
    // as stored, so either may be null.
    if (listener instanceof CimJobNotificationListener)
    {
      ((CimJobNotificationListener)listener).jobNotification(getType(), ivJobProperties, ivCimException);
    }
  }

}
