package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimUserAuthorizations;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Vector;

import javax.naming.NamingException;

/**
 * This class is the Workplace "addUser" task.
 * <p>It allows the use to add a new user or change an existing user in Workplace.
 */
public class CimTaskCreateUser extends CimTask
{
  static final String cvCopyRight =
    "\nLicensed Materials - Property of Acme" +
    "\n5694-A01" +
    "\n(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved" +
    "\nUS Government Users Restricted Rights - Use, duplication, or" +
        "\ndisclosure restricted by GSA ADP Schedule Contract with Acme" +
        "\nLtd.\n";

  /**
   * While this flag is set, isCloseAllowed returns CIMW0559.
   */
  private boolean ivInProgress = false;

/**
 * Constructor creates this task.
 *
 * @param resource A disciplineSetup
 */
CimTaskCreateUser(CimResource resource)
{
  super(resource);
  ivType = "tCreateUser";
} // end CimTaskCreateUser(resource)

/**
 * This method creates a new user
 *
 * @param userId the user name
 * @param fullName the user's full name
 * @param additionalInfo other information about the user
 * @param eMail the user's email address
 * @param useForSysplexLogon true to indicate this user can perform a SYSPLEX logon
 * @param userAuth the user's authorizations
 * @return the new user
 * @exception CimException if the user already exists or the operation otherwise fails
 */
public CimResUser addUser(String userId, String fullName, String additionalInfo,
                      String eMail, boolean useForSysplexLogon,
                      CimUserAuthorizations userAuth)
  throws CimException
{
  return addUser(userId, fullName, additionalInfo, eMail, useForSysplexLogon, 
    userAuth, null); 
}
public CimResUser addUser(String userId, String fullName, String additionalInfo,
                      String eMail, boolean useForSysplexLogon,
                      CimUserAuthorizations userAuth, String userPw)
  throws CimException
{
  if (CimExtendedTrace.cvTrcLvl)
  {
    this.cvTrace.externalCall("userId="+userId+
    this.cvTrace.getIndentString()+"fullName="+fullName+
    this.cvTrace.getIndentString()+"additionalInfo="+additionalInfo+
    this.cvTrace.getIndentString()+"e-mail="+eMail+
    this.cvTrace.getIndentString()+"useForSysplexLogon="+useForSysplexLogon+
    this.cvTrace.getIndentString(),true,
    "CimTaskCreateUser","addUser");
  }
  CimDisciplineSetup setup = (CimDisciplineSetup)
    CimContext.get("ROOT_RESOURCE");

  // lock the setup resource with the user rdn
  String rdn = "principalName" + "=" + userId;
  // The lock is taken on the DN the new user will have, before it exists, so concurrent adds of
  // the same id collide on the lock. For example, userId "u1" under setup DN "S" locks
  // "principalName=u1,S".
  this.lockResource(rdn+","+setup.getDN());
  CimResUser user = null;
  ivInProgress = true;
  try
  {
    // create a directory element
    CimDirectoryElement de = new CimDirectoryElement(rdn, true);
    // set the objectClass
    de.setAttribute("objectClass", "ibm-msysUser");

    // create the new resource
    user = (CimResUser) CimResourceFactory.createResource(de,setup);
    // When the factory returns null, no attributes are set and the method returns null without an
    // exception.
    if (null != user)
    {
      // now set the other fields in the new user
      if (!fullName.equals(""))
        user.setFullName(fullName);
      if (!additionalInfo.equals(""))
        user.setDescription(additionalInfo);
      user.setEMail(eMail);
      user.useForSysplexLogon(useForSysplexLogon);
      user.setAuthorizations(userAuth);

      if ( userPw != null)
      { 
        user.setPassword(userPw);
      }

      // add the user to the directory
      if (CimExtendedTrace.cvTrcLvl)
      {
        this.cvTrace.diagnostic("Create new user "+user,"CimTaskCreatUser","addUser");
      }
      try
      {
        user.addToDirectory();
      }
      catch (CimException ce)
      {
        // if the reason is an already existing directory element
        if (ce.getCimMessage().getKey().equals("CIMS0505"))
        {
          // change the message id from CIMS0505 to CIMW0101
          String[] fillins = {user.getUserId()};
          throw CimContext.createCimException("CIMW0101",fillins);
        }
        throw ce;
      }
      // then assign the user to its group
      user.assignGroup(false);

    }
  }
  catch (CimException cimEx)
  {
    // user is still null if createResource threw, so there is nothing to drop from memory.
    if (null!=user)
    {
      user.removeFromMemory();
    }
    ivInProgress = false;
    this.unlockResources();
    throw cimEx;
  }
  this.unlockResources();
  ivInProgress = false;
  if (CimExtendedTrace.cvTrcLvl)
  {
    this.cvTrace.externalCall("User: "+user,false,"CimTaskCreateUser","addUser");
  }
  return user;
} // end addUser


/**
 * This method changes an existing user
 *
 * @param user a reference to the user to be updated
 * @param fullName the user's full name
 * @param additionalInfo other information about the user
 * @param eMail the user's email address
 * @param useForSysplexLogon true to indicate this user can perform a SYSPLEX logon
 * @param userAuth the user's authorizations
 * @return the updated user
 * @exception CimException if the operation fails
 */
public CimResUser changeUser(CimResUser user, String fullName, String additionalInfo,
                     String eMail, boolean useForSysplexLogon,
                     CimUserAuthorizations userAuth)
  throws CimException
{
  if (CimExtendedTrace.cvTrcLvl)
  {
    this.cvTrace.externalCall("user="+user+
    this.cvTrace.getIndentString()+"fullName="+fullName+
    this.cvTrace.getIndentString()+"additionalInfo="+additionalInfo+
    this.cvTrace.getIndentString()+"e-mail="+eMail+
    this.cvTrace.getIndentString()+"useForSysplexLogon="+useForSysplexLogon+
    this.cvTrace.getIndentString(),true,"CimTaskCreateUser","changeUser");
  }

  this.lockResource(user.getDN());

  // check that the user still exists in the directory
  boolean userExists = true;
  CimDirectoryAccess directory = (CimDirectoryAccess) CimContext.get("DIRECTORY");
  try
  {
   // A NamingException is treated as "user not found", so it leads to the CIMW0581 message rather
   // than an exception.
   userExists = directory.exists(user.getDN());
  }
  catch (NamingException ne)
  {
    userExists = false;
  }

  if (userExists)
  {
    ivInProgress = true;
    boolean setACL = false;
    // This must be computed before setAuthorizations replaces the user's current authorizations.
    // Computed afterwards, the two values would always match and the group would never be
    // reassigned.
    if(userAuth.isUserManagement() != user.getAuthorizations().isUserManagement())
       setACL=true;
    try
    {
      // Unlike addUser, an empty string here removes the existing attribute instead of leaving it
      // unchanged.
      if (fullName.equals(""))
        user.getCimDirectoryElement().removeAttribute("caption");
      else
        user.setFullName(fullName);

      if (additionalInfo.equals(""))
        user.getCimDirectoryElement().removeAttribute("description");
      else
        user.setDescription(additionalInfo);

      user.setEMail(eMail);
      user.useForSysplexLogon(useForSysplexLogon);

      user.setAuthorizations(userAuth);
      user.updateToDirectory();
      if (setACL) user.assignGroup(true);
    }
    catch (CimException cimEx)
    {
      if (null!=user)
      {
        // The cached user is dropped from memory when the update fails partway.
        user.removeFromMemory();
      }
      ivInProgress = false;
      this.unlockResources();
      throw cimEx;
    }
    this.unlockResources();
    ivInProgress = false;

    CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
    uiCommon.refreshResItem(user);
  }
  else
  {
    // user does not exist
    String[] fillins = {user.getUserId()};
    CimException cimEx = CimContext.createCimException("CIMW0581", fillins);
    // A missing user is shown as a message, not thrown. The caller gets back the user object it
    // passed in.
    super.getCommonUI().displayMessage(cimEx, 0, 4);
    this.unlockResources();
  }
  if (CimExtendedTrace.cvTrcLvl)
  {
    this.cvTrace.externalCall("User: "+user,false,"CimTaskCreateUser","changeUser");
  }
  return user;
} // end changeUser

/**
 * This method checks to see if the user name entered is valid.
 * <p>The name must not match (ignoring case) the user id of any user
 * in the local Workplace resource tree.
 */
public void checkNewUserName(String name) throws CimException
{
  CimDisciplineSetup setupRes = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
  Vector users = setupRes.getContainedOfClass("ibm-msysUser");
  if (null!=users && users.size()>0)
  {
    for (int k=0; k < users.size(); k++)
    {
      CimResUser usr = (CimResUser) users.elementAt(k);
      // The comparison ignores case and covers only users already loaded under the root resource,
      // not the directory.
      if (usr.getUserId().equalsIgnoreCase(name))
      {
        String[] fillins = {name};
        throw CimContext.createCimException("CIMW0101",fillins);
      }
    } // end for each user
  }
} // end checkNewUserName

/**
 * This method indicates whether the close is allowed (when work is in progress)
 *
 * @return the block message
 */
public CimMessage isCloseAllowed()
{
  CimMessage blockMsg = null;

  if (ivInProgress)
  {
     blockMsg = CimContext.getCimMessage("CIMW0559", null);
  }
  else
  {
    blockMsg = super.isCloseAllowed();
  }
  return blockMsg;
} // end isCloseAllowed

/**
 * This method creates the administrator user
 *
 * @param userId the user name
 * @param userPw the user password (if <i>null</i>, no password is set)
 * @exception CimException if userAdmin (based on userId) already exists
 **/
public static void createUserAdmin(String userId, String userPw) throws CimException           
{
  CimDisciplineSetup setupRes = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
  // The type string matches the ivType set in the constructor.
  CimTaskCreateUser taskCreateUser = 
       (CimTaskCreateUser)setupRes.locateOrCreateTask("tCreateUser");
  CimUserAuthorizations auth = new CimUserAuthorizations(
    true, true, true, 11, null,
    5); 
  // The administrator gets an empty full name, description and e-mail, and cannot use sysplex
  // logon.
  taskCreateUser.addUser(userId, "", "", "", false, auth, userPw); 

  // The task's execution is ended once the administrator has been added. If addUser throws, this
  // line is not reached.
  taskCreateUser.endExecution();  
} 

} // end public class CimTaskCreateUser
