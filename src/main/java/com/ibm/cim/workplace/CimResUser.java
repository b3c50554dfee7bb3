package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimResourceLocker;
import com.ibm.cim.common.CimUserAuthorizations;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Enumeration;

import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/**
 * <code>
 * CimResUser</code>
 * class. This class models an user resource.
 */
public
class CimResUser extends CimResource
{
  static final String cvCopyRight =
"\nLicensed Materials - Property of Acme\n"                 +
"5694-A01\n"                                               +
"(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\n"        +
"US Government Users Restricted Rights - Use, duplication, or\n"+
"disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
"Ltd.\n";

  private static String cvCN = "CimResUser"; // class name for traces

  private static final String MAIL_PROPERTY="mail";

  private static String[] cvPossibleTasks = { "tCreateUser", "tDelete" };
  
  private CimUserAuthorizations ivUserAuthorizations;
  private String ivMail;
  private String ivPassword;
  /**
   * This flag is only set and read through its accessors. No directory write in this class
   * consults it.
   */
  private boolean ivACLChangeRequired=false;
  private boolean ivAuthorizationsLoaded=true;



  CimResUser (SearchResult aSearchResult, CimResource aParent)
  {
    super (aSearchResult, aParent);
    // The name, toString and getUserId all come from principalName.
    setName (getAttribute ("principalName"));
    CimDirectoryAccess dir =
      (CimDirectoryAccess) CimContext.get ("DIRECTORY");
     
    try
    {
      // If authorizations cannot be loaded, an empty default object is used and loading is
      // retried on later access. The user is still created.
      ivUserAuthorizations =
        new CimUserAuthorizations (getDN (), dir);
    }
    catch (CimException cimEx)
    {
      ivUserAuthorizations = new CimUserAuthorizations();
      ivAuthorizationsLoaded = false;
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.information
          (new StringBuffer (). append (" ignored cim exception in constructor" +
          				" of CimResUser: ") .
            append (cimEx.toString ()) .
              toString (), cvCN, "CimResUser");
    }
    // A failed mail read leaves ivMail null, which updateToDirectory treats as "do not write".
    try {
      readEMailFromDirectory(dir);
    } catch (CimException ce) {
      if (CimExtendedTrace.cvTrcLvl)
	        cvTrace.information
	          (new StringBuffer (). append (" ignored cim exception in constructor" +
	          				" of CimResUser: ") .
	            append (ce.toString ()) .
	              toString (), cvCN, "CimResUser");
    }
  }





//---------------------------------------------------------------------------------


  /**
   *  queries a list of possible tasks on this user
   *  @return   list of possible tasks related to this resource
   */
  public String[] getPossibleTasks ()
  {
    // This returns the shared static array. Changing an element changes it for every user.
    return cvPossibleTasks;
  }






  /**
   *  queries the user's name.
   */
  public String toString ()
  {
    return (getAttribute ("principalName")); 
  }




  /**
   *  queries the user's user ID.
   */
  public String getUserId ()
  {
    return (getAttribute ("principalName")); 
  }




  /**
   *  queries the user's full name.
   *  @return   the full name String
   */
  public String getFullName ()
  {
    return (getAttribute ("caption"));
  }




  /**
   *  sets the full name for this user.
   *  @param    aFullName the full name to set for this user.
   */
  public void setFullName (String aFullName)
  {
    setAttribute ("caption", aFullName);
  }




  /**
   *  queries the user's client host name.
   *  @return   the client host name
   */
  public String getClientHostName ()
  {
    return (getAttribute ("ibm-msysClientHostName"));
  }




  /**
   *  sets the client host name for this user.<br>
   *
   *  @param    aClientHostName host name of the client machine.
   */
  public void setClientHostName (String aClientHostName)
  {
    setAttribute ("ibm-msysClientHostName", aClientHostName);
  }




  /**
   *  queries the user's client port number.
   *  @return   the client port number
   */
  public int getClientPortNumber ()
  {
    return getIntAttribute ("ibm-msysClientPortNumber");
  }




  /**
   *  sets the client port number for this user.
   *
   *  @param    aClientPortNumber port number of the client machine.
   */
  public void setClientPortNumber (int aClientPortNumber)
  {
    setAttribute ("ibm-msysClientPortNumber", aClientPortNumber);
  }




  /**
   *  queries the user's logon state.
   *  @return   true, if logged on, false otherwise.
   */
  public boolean isLoggedOn ()
  {
    String lHostname= getClientHostName();
    // A user counts as logged on only when a non-empty client host name is stored. The port number
    // is not checked.
    if (lHostname!=null &&
        !lHostname.equals("") )
      return true;
    else
      return false;
  }




  /**
   *  sets the sysplex logon attribute for this user.
   *
   *  @param    aUseForSysplexLogonFlag if true, the user will be used to perform
   *            sysplex logon requests.
   */
  public void useForSysplexLogon (boolean aUseForSysplexLogonFlag)
  {
    setAttribute ("ibm-msysUseForSysplexLogon", aUseForSysplexLogonFlag);
  }




  /**
   *  queries whether this user is used to perform sysplex logon requests.
   *  @return   true, if used for sysplex logon, false otherwise.
   */
  public boolean isUsedForSysplexLogon ()
  {
    return getBooleanAttribute ("ibm-msysUseForSysplexLogon");
  }

  /**
   * Read mail property for user 
   */
  public String getEMail() {
    return ivMail;
  }
  
  /**
   * set mail property in object
   *
   */
  public void setEMail(String email) {
    ivMail = email;
  }
  
  public void setACLChangeRequired(boolean state){
    ivACLChangeRequired = state;
  }
  
  public boolean isACLChangeRequired(){
    return ivACLChangeRequired;
  }
  
  /**
   * Failures while reading aclEntry are only traced, never thrown, so calling this cannot change
   * the outcome of an operation.
   */
  private void traceACLEntry(String aDescription, String aDN, CimDirectoryAccess dir){
    try {
      String ldn = aDN;
      Enumeration e;
      // The entries are written at verbose level, one trace line per aclEntry value.
      cvTrace.verboseInfo(aDescription, cvCN, "traceACLEntry");
      e = dir.getMultiValueAttribute (ldn, "aclEntry");
      if (e != null) {
        while (e.hasMoreElements ()) {
            String value = (String) e.nextElement ();
            cvTrace.verboseInfo(new StringBuffer().append( "Value: ").append( value).toString(), cvCN, "traceACLEntry");
        }
      }
    } catch (CimException e) {
      cvTrace.verboseInfo("Exception while tracing", cvCN, "traceACLEntry");
      cvTrace.traceException(e);
    }
  }
  
    
  /**
   *  assign group membership
   *  @param change true if the user is removed from the other group first
   */
  public void assignGroup(boolean change) throws CimException {
    CimDirectoryAccess dir = (CimDirectoryAccess)  CimContext.get ("DIRECTORY");
    
    // no group handling for this directory server type
    if(dir.getLDAPServer() == 101) {
      return;
    }

    // An admin is placed in msysAdmins and anyone else in msysUsers. With change=true the user
    // first leaves the other group. If that removal throws, the add does not happen.
    if (ivUserAuthorizations.isUserManagement ()) {
      if(change) {
        removeFromUserGroup();
        addToAdminGroup();
      }
      else {
        addToAdminGroup();
      }
    } else {
      if(change) {
        removeFromAdminGroup();
        addToUserGroup();
      } 
      else {
        addToUserGroup();
      }
    }

  }
  
  /**
   * add user to msysUsers group 
   * @throws CimException
   */
  public void addToUserGroup() throws CimException {
    
    CimDirectoryAccess dir = (CimDirectoryAccess) CimContext.get("DIRECTORY");
    
    // The member DN is built from the user ID and the RACF, local LDAP and security DN settings.
    // The same four inputs are used in every group method, so they must match to remove what was
    // added.
    dir.addToGroup(CimLogonSetup.makeUserDN(getUserId(),
                                            CimWorkplaceProperties.isRACFUsed(),
                                            CimWorkplaceProperties.isLocalLDAPUsed(),
                                           CimWorkplaceProperties.getSecurityDN()),
                   "msysUsers");
    
    // The ACL entries are added only when determineLDAPServer reports 1. removeFromUserGroup
    // removes ACLs under the same condition.
    if(dir.determineLDAPServer() == 1) {
      
      CimDisciplineSetup cimDisRes = ((CimDisciplineSetup) CimContext.get("ROOT_RESOURCE"));

      String msysAdmins = new StringBuffer("cn=msysAdmins,")
                                          .append(cimDisRes.getDN())
                                          .toString();
      
      String msysUsers = new StringBuffer("cn=msysUsers,")
                                          .append(cimDisRes.getDN())
                                          .toString();
      
      String userACLEntry = new StringBuffer("access-id:")
                                            .append(CimLogonSetup.makeUserDN(getUserId(),
                                            CimWorkplaceProperties.isRACFUsed(),
                                            CimWorkplaceProperties.isLocalLDAPUsed(),
                                            CimWorkplaceProperties.getSecurityDN()))
                                            .append(":normal:rwsc:sensitive:rsc:system:rsc:critical:wsc:object:ad")
                                            .toString();
        
      // The admin group entry is the only one that also grants the restricted class.
      String adminACLEntry = new StringBuffer("group:")
                                              .append(msysAdmins)
                                              .append(":normal:rwsc:sensitive:rwsc:system:rsc:critical:wsc:restricted:rwsc:object:ad")
                                              .toString();
      
      String userACLEntry1 = new StringBuffer("group:")
                                              .append(msysUsers)
                                              .append(":normal:rsc:sensitive:rsc:system:rsc")
                                              .toString();

      // The admin group entry is written before the reconnect, and the user's own entry and the
      // msysUsers entry after it. Keep this order when adding entries.
      dir.addACL(getDN(), adminACLEntry);
      dir.reconnect();
      dir.addACL(getDN(), userACLEntry);
      dir.addACL(getDN(), userACLEntry1);
    }
  }
  
  /**
   * add user to admin group
   * @throws CimException
   */
  public void addToAdminGroup() throws CimException {
    CimDirectoryAccess dir = (CimDirectoryAccess) CimContext.get("DIRECTORY");
    dir.addToGroup(CimLogonSetup.makeUserDN(getUserId(),
                                            CimWorkplaceProperties.isRACFUsed(),
                                            CimWorkplaceProperties.isLocalLDAPUsed(),
                                           CimWorkplaceProperties.getSecurityDN()),
                   "msysAdmins");
  }
  
  /**
   * remove user from admin group
   * @throws CimException
   */
  public void removeFromAdminGroup() throws CimException {
    CimDirectoryAccess dir = (CimDirectoryAccess) CimContext.get("DIRECTORY");
    dir.removeFromGroup(CimLogonSetup.makeUserDN(getUserId(),
                                            CimWorkplaceProperties.isRACFUsed(),
                                            CimWorkplaceProperties.isLocalLDAPUsed(),
                                           CimWorkplaceProperties.getSecurityDN()),
                   "msysAdmins");
  }
  
  /**
   * remove user from user group
   * @throws CimException
   */
  public void removeFromUserGroup() throws CimException {
    CimDirectoryAccess dir = (CimDirectoryAccess) CimContext.get("DIRECTORY");
    dir.removeFromGroup(CimLogonSetup.makeUserDN(getUserId(),
                                            CimWorkplaceProperties.isRACFUsed(),
                                            CimWorkplaceProperties.isLocalLDAPUsed(),
                                           CimWorkplaceProperties.getSecurityDN()),
                   "msysUsers");
    // On the same server type as in addToUserGroup, the ACLs on this user's entry are removed
    // after leaving msysUsers.
    if(dir.determineLDAPServer() == 1) {
        dir.removeACL(getDN());
    }
  }
  
  
  public void removeFromGroups() throws CimException{
    CimDirectoryAccess dir = (CimDirectoryAccess) CimContext.get("DIRECTORY");    
    if(dir.getLDAPServer() == 101){
      return;
    }
    dir.removeFromGroup(CimLogonSetup.makeUserDN(getUserId(),
        CimWorkplaceProperties.isRACFUsed(),
        CimWorkplaceProperties.isLocalLDAPUsed(),
        CimWorkplaceProperties.getSecurityDN()),
        "msysAdmins");
    dir.removeFromGroup(CimLogonSetup.makeUserDN(getUserId(),
        CimWorkplaceProperties.isRACFUsed(),
        CimWorkplaceProperties.isLocalLDAPUsed(),
        CimWorkplaceProperties.getSecurityDN()),
        "msysUsers");    
  }
  
  
  void remove() throws CimException {
    CimDirectoryAccess lDir =
       (CimDirectoryAccess) CimContext.get("DIRECTORY");
    CimDisciplineSetup lRootResource =
       (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
    
    // Locks held by this user are resolved first, then group memberships, and only then is the
    // entry deleted. If any step throws, the later steps do not run and the entry stays.
    CimResourceLocker rl = new CimResourceLocker(lDir, lRootResource.getDN(), false);
    rl.resolveLocksFromUser(this.getUserId());
    removeFromGroups();
    super.remove();
  }

  
  
  //----------------------------------------------------------------------
  
  /**
   *  queries the user's description.
   *  @return   the description String
   */
  public String getDescription ()
  {
    return (getAttribute ("description"));
  }




  /**
   *  sets the description for this user.
   *  @param    aDescription the description to set for this user.
   */
  public void setDescription (String aDescription)
  {
    setAttribute ("description", aDescription);
  }




  /**
   *  queries the related authorizations of the user.
   *  @return   the user's authorizations.
   */
  public CimUserAuthorizations getAuthorizations ()
  {
    ensureAuthorizationsLoaded ();
    return ivUserAuthorizations;
  }

  public void setAuthorizations
    (CimUserAuthorizations aUserAuthorizations)
  {
    ivUserAuthorizations = aUserAuthorizations;
    ivAuthorizationsLoaded = true;
  }

  private void ensureAuthorizationsLoaded ()
  {
    if (!ivAuthorizationsLoaded)
    {
      try
      {
        ivUserAuthorizations = new CimUserAuthorizations (getDN (),
          (CimDirectoryAccess) CimContext.get ("DIRECTORY"));
        ivAuthorizationsLoaded = true;
      }
      catch (CimException cimEx)
      {
        // still unavailable; the default object stays in use
      }
    }
  }




  /**
   *  queries whether this user is authorized for the given service.
   *  @return   true, if this user is authorized for the service
   */
  public boolean hasUpdateAuthorizationFor (CimResService aService)
  {
    // Authorization is checked by service name, so two services sharing a name get the same
    // answer.
    ensureAuthorizationsLoaded ();
    return ivUserAuthorizations.isAuthorizedService
      (aService.getServiceName ());
  }




  /**
   *  queries whether this user is an administrator.
   *  @return   true, if the user is an administrator, false otherwise.
   */
  public boolean isUserAdmin ()
  {
    ensureAuthorizationsLoaded ();
    return ivUserAuthorizations.isUserManagement ();
  }






  /**
   * refresh a resource from directory
   *
   */
  public
  void refreshFromDirectory ()
    throws CimException
  {
    super.refreshFromDirectory ();
    CimDirectoryAccess dir =
      (CimDirectoryAccess) CimContext.get ("DIRECTORY");
    ivUserAuthorizations.loadFromDirectory (getDN (), dir);
    ivAuthorizationsLoaded = true;
    readEMailFromDirectory(dir);
  }

  /**
   * @exception CimException
   *
   */
  public
  void updateToDirectory ()
    throws CimException
  {
    // The false argument is passed to the base update. Password, authorizations and mail are then
    // written by this class.
    super.updateToDirectory (false);

    CimDirectoryAccess dir =
      (CimDirectoryAccess) CimContext.get ("DIRECTORY");

    // On update the password is written only without RACF and only after setPassword gave a
    // non-null value.
    if (   ( ! CimWorkplaceProperties.isRACFUsed ())
         && (null != ivPassword) )
      dir.setAttributeValue (getDN (), "userPassword", ivPassword);

    CimResUser lUser = (CimResUser) CimContext.get ("USER");
    // Authorizations are written only when the session user (CimContext "USER") is an admin
    // and this user's authorizations were loaded or set.
    // Otherwise changes made with setAuthorizations are dropped without an error.
    if (lUser.isUserAdmin () && ivAuthorizationsLoaded)
      ivUserAuthorizations.writeToDirectory (getDN (), dir);
    writeEMailToDirectory(dir);
    sendLdapChangedNotification(2);
  }

  /**
   * @exception CimException
   *
   */
  public
  void addToDirectory ()
    throws CimException
  {
    // The base add runs first, so the user entry exists before its password and mail property
    // entries are written under its DN.
    super.addToDirectory (false);

    CimDirectoryAccess dir =
      (CimDirectoryAccess) CimContext.get ("DIRECTORY");

    // Unlike updateToDirectory, adding writes the password whether or not RACF is used.
    if (null != ivPassword)
    dir.setAttributeValue (getDN (), "userPassword", ivPassword);

    // On add the authorizations are always written, with no admin check on the session user.
    ivUserAuthorizations.writeToDirectory (getDN (), dir);
    writeEMailToDirectory(dir);
    // Notification code 1 marks an add; updateToDirectory sends 2.
    sendLdapChangedNotification(1); 
  }









//-----------------------------------------------------------------
// password maintenance

  /**
   *  set password
   *  @param aPwd the password
   */
  public void setPassword (String aPwd)
  {
    ivPassword = aPwd;
  }






  /**
   *  get password
   *  @return the password
   */
  public String getPassword ()
  {
    return ivPassword;
  }


  /**
   * Write mail property for user to directory 
   * @param dir directory used for operation
   * @throws CimException
   */
  private void writeEMailToDirectory(CimDirectoryAccess dir) throws CimException {
    // A null mail address means "leave unchanged", so nothing is written. An empty string clears
    // binProperty on an existing entry.
    if (ivMail != null){
      // The property lives in its own entry under the user. For a user DN "cn=u1,o=x" it is
      // "ibm-msysPropertyName=mail,cn=u1,o=x".
      String mailDN = new StringBuffer().append("ibm-msysPropertyName=").append(MAIL_PROPERTY).append("," ).append(getDN()).toString();  
      try {
        //  check whether mail property exists for user
        if(dir.exists(mailDN)){
          CimDirectoryElement propertyElement = new CimDirectoryElement(mailDN, dir);
          if (ivMail.equals("")) {
            // delete attribute
            propertyElement.removeAttribute("binProperty"); // remove attribute from msys object
          }
          else {
            // change attribute
            propertyElement.setAttribute("binProperty", ivMail);
          }
          propertyElement.updateToDirectory(dir); // write msys object to directory
        }
        // no object exists at the given DN --> create one
        else {
          // create msys property object at current DN 
	  CimDirectoryElement propertyElement = new CimDirectoryElement(mailDN, true);
	  propertyElement.setAttribute("objectClass", "ibm-msysProperty"); // add objectclass
         if(!ivMail.equals("")) {
            propertyElement.setAttribute("binProperty", ivMail); // add attribute
         }
	  propertyElement.addToDirectory(dir); //write object with attributes to directory
        }
      }
      catch(NamingException ne){ 
	 if (CimExtendedTrace.cvTrcLvl)
	 {
	    cvTrace.information
	     (" ignored naming exception ", cvCN, "addToDirectory");
	    cvTrace.traceException (ne);
	 }
      }   
    }
  }

  /**
   * Read mail property for user from directory 
   * @param dir directory used for operation
   * @throws CimException
   */
  private void readEMailFromDirectory(CimDirectoryAccess dir) throws CimException {
    String mailDN; 
    
    try {
      // read mail attribute of user from ldap and write to ivMail
      mailDN = new StringBuffer().append("ibm-msysPropertyName=").append(MAIL_PROPERTY).append("," ).append(getDN()).toString();    
      // check whether the property DN exists;
      // if yes read it into a CimDirectoryElement,
      // else do nothing
      if(dir.exists(mailDN)){
        CimDirectoryElement mailPropertyElement=new CimDirectoryElement (mailDN, dir); 
        // This can yield null if the entry exists but its binProperty was removed because an empty
        // mail was written.
        ivMail = mailPropertyElement.getAttribute("binProperty"); // read attribute of object
      }
    }
    catch(NamingException ne){ 
         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.information
             (" ignored naming exception ", cvCN, "CimResUser");
            cvTrace.traceException (ne);
         }
    }
  }
}
