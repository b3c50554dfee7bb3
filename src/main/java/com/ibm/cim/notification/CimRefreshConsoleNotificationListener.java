/*
 * Callback for console refresh requests; CimRefreshConsoleNotificationData.sendToListener()
 * invokes it only on listeners that implement this interface.
 */
package com.ibm.cim.notification;

/**
 *   A CimRefreshConsoleNotificationListener receives refresh console notification events.
 *
 */
public interface CimRefreshConsoleNotificationListener extends CimNotificationListener
{
   static final String cvCopyRight =
   "\n" +
   "Licensed Materials - Property of Example Vendor\n" +
   "5694-A01\n" +
   "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" +
   "US Government Users Restricted Rights - Use, duplication, or\n" +
   "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
   "Vendor.\n";

   /**
    * strResDN and strImgDN may be null, since read() fills only the DNs that the refresh type
    * carries.
    */
   void refreshConsoleNotification(int refreshType, String strResDN, String strImgDN);
}
