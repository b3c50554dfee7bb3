package com.ibm.cim.notification;

import javax.naming.directory.Attributes;

/**
 * This interface is implemented by listeners that listen for changes that 
 * occur to LDAP directories.
 */
public interface CimLdapChangedNotificationListener extends CimNotificationListener
{
  final static String cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
  "5694-A01\n" +
  "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication, or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
  "Corp.\n"; 

  /**
   * Notifies the listener that an LDAP change occurred
   * @param type the type of change that occurred (ADD, MODIFY, DELETE)
   * @param dn the distinguished name of the entry that was changed 
   * @param attributes the new attributes of the entry (only on ADD)
   */
  void ldapChangedNotification(int type, String dn, Attributes attributes);
}
