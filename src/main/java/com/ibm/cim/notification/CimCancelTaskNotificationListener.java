/*
 * Callback through which a CimCancelTaskNotificationData notification reaches interested
 * listeners.
 */
package com.ibm.cim.notification;

public abstract interface CimCancelTaskNotificationListener extends
        CimNotificationListener
{
    final static String	cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
    "5694-A01\n" +
    "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n"+	
    "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
    "Corp.\n";

    /**
     * Receives the two fields exactly as the notification stored them, and either may be null.
     */
    public void cancelTaskNotification(String taskType, String resourceDN);   

}
