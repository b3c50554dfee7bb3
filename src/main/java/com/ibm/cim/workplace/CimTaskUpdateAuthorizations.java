/*
 * Writes the authorizations of each modified user to the directory and keeps related state in
 * step: when a user's ACL-change flag is set, it reassigns the user's group and clears the flag.
 * Each user then gets a change notification, and the UI refreshes its authorizations when the
 * modified user is the session's own user. ivInProgress is set during the write so that
 * isCloseAllowed blocks closing the task.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Vector;

public class CimTaskUpdateAuthorizations extends CimTask
{
  static final String cvCopyRight =
		"\nLicensed Materials - Property of Sample Vendor\n" +
		"5694-A01\n" +
		"(C) Copyright Sample Vendor 2000, 2003. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Sample\n" +
		"Vendor\n";
  /**
   * Class name passed to the entry and exit trace calls.
   */
  static final String cvCN = "CimTaskUpdateAuthorizations";
  
	CimTaskUpdateAuthorizations(CimResource resource)
  {
    super(resource);
    ivType = "tUpdateAuthorizations";
	}
  
  public void updateToDirectory(Vector modifiedUsers) throws CimException
  {
    final String MN = "updateToDirectory";
    if (CimExtendedTrace.cvTrcLvl)
    {
      CimTask.cvTrace.externalCall( "modifiedUsers="+modifiedUsers, true, CimTaskUpdateAuthorizations.cvCN, MN);
    }
    // An empty vector skips the whole update, so the flag is never set and unlockResources is not
    // called.
    if (modifiedUsers.size()>0)
    {
      ivInProgress = true;

      try
      {
        CimDirectoryAccess directory = (CimDirectoryAccess) (CimContext.get("DIRECTORY"));
        CimResUser ownUser = (CimResUser) (CimContext.get("USER"));

        for (int i = 0; i < modifiedUsers.size(); i++)
        {
          CimResUser usr = (CimResUser) modifiedUsers.elementAt(i);

          if (CimExtendedTrace.cvTrcLvl)
          {
            CimTask.cvTrace.verboseInfo("Authorizations for user " + usr + ":\n" + usr.getAuthorizations(), "CimTaskUpdateAuthorizations", "updateToDirectory");
          }

          // Authorizations are written before the group reassignment below.
          usr.getAuthorizations().writeToDirectory(usr.getDN(), directory);

          // If the authorization for requiring a change in ACL
          // is true, then update the ACLs of the user.
          if (usr.isACLChangeRequired())
          {
            usr.assignGroup(true);
            // Clearing the flag after reassignment stops a later update from reassigning the group
            // again.
            usr.setACLChangeRequired(false);
          }

          // Send notification that the user has been updated
          usr.sendLdapChangedNotification(2);

          // Identity comparison: the UI refreshes only when the element is the very object stored
          // in the context under "USER".
          if (usr == ownUser)
          {
            getCommonUI().refreshUIAuthorizations();
          }
        }

      }
      catch (CimException cimEx)
      {
        // The flag is reset before rethrowing so that a failed update does not leave closing
        // blocked.
        ivInProgress = false;
        unlockResources();
        throw cimEx;
      }

      ivInProgress = false;
      unlockResources();
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      CimTask.cvTrace.externalCall("void", false, CimTaskUpdateAuthorizations.cvCN, MN);
    }
    
	}
  
  
  /**
   * Used to find out if the close of this task should be blocked.  The close
   * is blocked if this task is being performed.
   */
  public CimMessage isCloseAllowed()
  {
    CimMessage blockMsg = null;
    if (ivInProgress)
    {
      // The message takes no fill-ins.
      blockMsg = CimContext.getCimMessage("CIMW0564", null);
    }
    else
    {
      blockMsg = super.isCloseAllowed();
    }    
    
    return blockMsg;
  }

  private boolean ivInProgress = false;

}
