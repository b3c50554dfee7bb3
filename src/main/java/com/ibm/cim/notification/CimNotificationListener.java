package com.ibm.cim.notification;

/**
 * Interface implemented by classes that wish to listen
 * for socket notifications.
 * 
 */
public interface CimNotificationListener
{
  final static String cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
  "5694-A01\n" +
  "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication, or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
  "Corp.\n";
  
}
