package com.ibm.cim.notification;

import com.ibm.cim.common.CimException;

import java.util.Properties;

/**
 * Listener interface for CIM Job notifications.
 */
public interface CimJobNotificationListener extends CimNotificationListener
{
	// Copyright
	String cvCopyRight =
	    "\nLicensed Materials - Property of IBM\n" +
	    "5694-A01\n" +
	    "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
	    "US Government Users Restricted Rights - Use, duplication, or\n" +
	    "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
	    "Corp.\n";

  /**
   * Method to handle Job notifications. See the subclasses of @link{CimJobNotificationData}
   * for details
   * @param type The notification type.
   * @param jobProperties Properties of the job
   * @param cimException Status of the job, may be null.
   */
  void jobNotification(int type, Properties jobProperties, CimException cimException);

}
