package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimHeartBeatThread;
import com.ibm.cim.common.CimResourceLocker;
import com.ibm.cim.common.CimUserAuthorizations;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimLDAPSchemaUpdate;
import com.ibm.cim.jobsubmission.CimJobAdmin;
import com.ibm.cim.notification.CimNotificationServer;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.ui.CimUITools;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.AuthenticationException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NamingSecurityException;
import javax.naming.NoPermissionException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Each instance keeps only its UI; the session itself lives in static CimContext entries, so
 * stopIfLoggedOn blocks a second logon no matter which instance asks, and a logoff on one instance
 * ends the session started by another.
 */
public class CimLogonSetup {
  
  // instance variables ------------------------------------------------------
  private CimUIInterface ivLogonUI; // user interface connected to this instance
  
  /**
   * Looked up from CimContext once, when the instance is created; the methods below use it without
   * a null check, so the handler has to be registered before a CimLogonSetup is constructed.
   */
  CimMessageHandler msgHandler = (CimMessageHandler) CimContext.get("MSG_HANDLER");
  
  // class variables ---------------------------------------------------------
  protected static CimExtendedTrace cvTrace = (CimExtendedTrace) CimContext.get("TRACE");
  /**
   * Class name passed with the per-method name MN to every trace call; all trace calls are guarded
   * by the static flag CimExtendedTrace.cvTrcLvl, so with tracing off none of the trace strings
   * are built.
   */
  private static final String cvCN = "CimLogonSetup"; 
  
  // constructors ------------------------------------------------------------
  public CimLogonSetup(CimUIInterface logonUI) {
    String MN = "<constructor>";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("logonUI=" + logonUI, true, cvCN, MN);
    }
    // Every dialog, message and status update of logon, initializeLocalLDAP and the cleanup steps
    // goes through this UI; logoff checks it for null, logon does not.
    ivLogonUI = logonUI;
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.externalCall("this=" + this, false, cvCN, MN);
    } 
  }
  
  // methods -----------------------------------------------------------------
  
  /**
  * <p>Logs the user on to workplace.</p>
  * <p><b>Note: </b>The method is blocking (it shows dialogs and accesses LDAP). For that reason use of it within AWT threads should be avoided.</p>
  * <p>If logon succeeds, the following steps are executed:
  * <ul>
  * <li>LDAP connection to the workplace defaults is established</li>
  * <li>If the workplace tree does not exist, it is initialized, provided the user has LDAP admin rights</li>
  * <li>The user object is updated on the LDAP database</li>
  * <li><code>{@link CimNotificationServer}</code> is created and initialized</li>
  * <li>A hearbeat thread is started (<code>{@link CimHeartBeatThread}</code>)</li>
  * <li>Policies are installed.</li>
  * <li>List of incomplete relative DNs is worked off.</li>
  * <li>Unprocessed host tasks are recreated.</li>
  * </ul>
  * </p>
  * @param userId LDAP id of user to be logged on to workplace
  * @param password password of user
  * @exception CimException if an unexpected CIM exception is thrown
  */
  public boolean logon(String userId, String password) throws CimException {
    // Returns true both for a completed logon and for several exits that end in a deliberate
    // logoff (first admin created, password set, schema updated, data moved, copied source
    // deleted), so true alone does not prove a session exists; the LOGGED_ON entry in CimContext
    // marks that. Many failures are shown in the UI and answered with false, while CimExceptions
    // raised outside the connection block, or inside it without an underlying cause, reach the
    // caller.
    String MN = "logon";
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.externalCall("userId=" + userId + ", password (not traced)", true, cvCN, MN);
    }
    // Status codes are interpreted by the UI; logon moves through several of them and resets to 0
    // on several of its error exits.
    ivLogonUI.setStatus(2);
    
    // For setups where isRACFUsed is false and no local LDAP runs, the DN embeds
    // CimConst.DISCIPLINE_SETUP_RDN, which fillLdapContext or switchToNewTree may have changed
    // during an earlier session in the same process.
    String dn  = makeUserDN(userId, CimWorkplaceProperties.isRACFUsed(), CimLocalLDAP.isUsed(), CimWorkplaceProperties.getSecurityDN());
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.verboseInfo("user DN is " + userId, cvCN, MN);
    }
    
    // The id is recorded and the properties are persisted before any connection is tried, so it is
    // kept even if the logon below fails.
    CimWorkplaceProperties.addRACFDN(userId);
    CimWorkplaceProperties.writePropertiesToFile(); 
    
    String host        = CimWorkplaceProperties.getHostName(); 
    String port        = CimWorkplaceProperties.getPortNumber();
    String baseDN      = CimWorkplaceProperties.getBaseDN();
    String ldapProxy   = CimWorkplaceProperties.getLdapProxy();
    String ldapProxyPort= CimWorkplaceProperties.getLdapProxyPort();
    // Stays empty unless the tree-creation path calls findServerRoot.
    String serverBaseDN= "";
    boolean isAdmin    = false;
    // These flags record what this run changed; the checks after user handling use them to decide
    // whether to end with a logoff and ask for a new logon as the msys admin instead of going on.
    boolean bFirstUserAdminCreated = false;
    boolean bDataMoved = false;
    boolean bPasswordUpdated = false;
    boolean bSchemaUpdated = false;
    // Name of the msys admin chosen in a dialog; stays null unless a tree or first user is created
    // or a user without password is found.
    String msysAdmin   = null;
    
    CimDirectoryAccess directory = null; 
    
    // A local LDAP replaces host, port and base DN with fixed values, while the proxy settings
    // still come from the properties.
    if (CimLocalLDAP.isUsed()) {
      host = CimLocalLDAP.getLocalHostName();
      port = CimLocalLDAP.getLocalPort();
      baseDN = "ou=msys,o=ibm,c=us";
    }
    
    // Must run before the CimContext entries are removed below: it detects a running session by
    // the DIRECTORY entry and throws CIMW0009, so removing that entry first would let a second
    // logon replace a live session.
    stopIfLoggedOn();
    
    // remove resources stored in CimContext
    CimContext.remove("NOTIFY_SERVER");
    // Together with NOTIFY_SERVER above, these removals drop leftovers of an earlier unfinished
    // logon so that later lookups of these keys see only objects created by this run.
    CimContext.remove("ROOT_RESOURCE");
    CimContext.remove("DIRECTORY");
    
    // dump ldap login data here:
    if (CimExtendedTrace.cvTrcLvl) {
      String indent = CimExtendedTrace.getIndentString();
      StringBuffer sb = new StringBuffer("Try to logon:"); sb.append(indent);
      sb.append("   adn        = " + dn         ).append(indent);  
      sb.append("   hostname   = " + host       ).append(indent);
      sb.append("   port       = " + port       ).append(indent);
      sb.append("   baseDN     = " + baseDN     ).append(indent);
      sb.append("   proxy      = " + ldapProxy  ).append(indent);
      sb.append("   proxyPort  = " + ldapProxyPort).append(indent);
      cvTrace.information(sb.toString(), cvCN, MN);
    } 
    
    // Every CimException raised in this block goes to the catch below, which turns naming causes
    // into messages; a missing base DN is turned into the tree-creation path instead of an error.
    try {
      // try to connect to LDAP
      directory = new CimDirectoryAccess(host, port, dn, password, baseDN, ldapProxy, ldapProxyPort);
      
      // determine whether the workplace tree exists
      NamingEnumeration enumeration = directory.search(baseDN, "(objectClass=ibm-msysDiscipline)", SearchControls.ONELEVEL_SCOPE);
      // A one-level search under the base DN that finds no discipline entry means no workplace
      // tree exists there yet.
      if (!enumeration.hasMoreElements()) {
        // workplace tree does not exist, but the user might specified a wrong one
        try {
          // user may have write permission to the last existing level
          // so try to create the root element
          CimDirectoryElement element = new CimDirectoryElement("ibm-msysDiscipline=setup," + baseDN);
          // Write test: the setup entry is added and removed again right away. Success shows the
          // user may write below baseDN, and setting directory to null sends the code into the
          // creation path at the directory == null check.
          element.setAttribute("objectClass", "ibm-msysDiscipline");
          element.setAttribute("ibm-msysDiscipline", "setup");
          element.addToDirectory(directory);
          directory.removeObject(element.getName(), SearchControls.OBJECT_SCOPE);
          directory.close();
          directory = null;
        }
        catch(CimException e) {
          // A failed test add means the tree can neither be found nor created with this id, so the
          // logon ends with CIMW0102 naming the user.
          String[] fillins = {userId};
          CimException cimEx = CimContext.createCimException("CIMW0102", fillins);
          ivLogonUI.displayMessage(cimEx, 0, 4);
          ivLogonUI.setStatus(0);
          return false;
        }
      }
      else {                  
        // If the tree status is invalid the current user needs to have admin rights.
        // In this case the invalid data is deleted
        String treeStatus = getPublicMsysInfo(baseDN, directory, "treestatus"); //$NON-NLS-1$

        // Tree creation and copying mark the tree invalid before writing and valid only when done,
        // so invalid here means an earlier setup stopped halfway. Such a tree is deleted and
        // rebuilt, which needs LDAP admin rights; other users get CIMW0111.
        if (treeStatus.equals("invalid")) { //$NON-NLS-1$

          if(!directory.isLDAPAdmin(baseDN)) { 
            // user has no rights
            if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("user is NOT LDAP admin", cvCN, MN); }
            CimMessage message = msgHandler.getCimMessage("CIMW0111", new String[0]);        
            CimException ncex = new CimException(message);
            ivLogonUI.displayMessage(ncex, 0, 4);
            return false;
          } 
          ivLogonUI.setStatus(19);
          // Removes the half-built tree; closing and nulling the connection then routes into the
          // creation path below.
          directory.removeObject(baseDN, 3);
          directory.close();

          directory = null;
        } // end of "if (treeStatus.equals(invalid"

        // The copied status is written into a source tree after its content was copied elsewhere,
        // together with referral values naming the target; the user may follow the referral or, as
        // admin, delete the source.
        if (treeStatus.equals("copied")) {
          String referralHost = getPublicMsysInfo(baseDN, directory, "referralhost"); //$NON-NLS-1$
          String referralPort = getPublicMsysInfo(baseDN, directory, "referralport"); //$NON-NLS-1$
          String referralSuffix = getPublicMsysInfo(baseDN, directory, "referralsuffix"); //$NON-NLS-1$
          getPublicMsysInfo(baseDN, directory, "referralsecuritysuffix"); //$NON-NLS-1$
          String referralRACF = getPublicMsysInfo(baseDN, directory, "referralracf"); //$NON-NLS-1$
          String referralLocalLDAP = getPublicMsysInfo(baseDN, directory, "referrallocalldap"); //$NON-NLS-1$
          String referralProxy = getPublicMsysInfo(baseDN, directory, "referralproxy"); //$NON-NLS-1$
          String referralProxyPort = getPublicMsysInfo(baseDN, directory, "referralproxyport"); //$NON-NLS-1$
          CimMessage message = msgHandler.getCimMessage("CIMW0568", new String[] { referralHost, referralPort, referralSuffix }); //$NON-NLS-1$
          // Answer 2 follows the referral and answer 3 offers deletion; any other answer leaves
          // the tree as it is, and the logon goes on with it through fillLdapContext.
          int answer = ivLogonUI.displayMessage(message, 3, 2);
          
          if (answer == 2) {
            CimWorkplaceProperties.setHostName(referralHost);
            CimWorkplaceProperties.setPortNumber(referralPort);
            CimWorkplaceProperties.setBaseDN(referralSuffix);
            // new Boolean(String) is true only for "true" in any letter case, so an empty referral
            // value turns the setting off.
            CimWorkplaceProperties.setRACFUsage(new Boolean(referralRACF));
            CimWorkplaceProperties.setLocalLDAPUsed(new Boolean(referralLocalLDAP));
            CimWorkplaceProperties.setLdapProxy(referralProxy);
            CimWorkplaceProperties.setLdapProxyPort(referralProxyPort);           
            CimWorkplaceProperties.writePropertiesToFile();
            try {
              // Logs on again with the updated properties; no session has been stored yet, so
              // stopIfLoggedOn lets it pass, and any CimException from it is reduced to false.
              return logon(userId, password);
            } catch (CimException exe){
              return false;
            }
          }
          else if (answer == 3) {             
            // Only an LDAP admin may delete the copied source; answer 0 to CIMW0655 confirms, and
            // every other answer, or a non-admin user, leads to false.
            if(directory.isLDAPAdmin(baseDN)) {
              message = msgHandler.getCimMessage("CIMW0655", new String[] { referralHost, referralPort, referralSuffix }); //$NON-NLS-1$
              int deleteAnswer = ivLogonUI.displayMessage(message, 3, 1);
              if (deleteAnswer == 0) {
                // A local LDAP is set back to unused and rebuilt from scratch by
                // initializeLocalLDAP, whose result becomes the result of this logon.
                if(CimLocalLDAP.isUsed()) {  
                  CimLocalLDAP.setLocalLDAPState("unused"); //$NON-NLS-1$
                  return initializeLocalLDAP();
                }
                else {
                  ivLogonUI.setStatus(19);
                  // The source tree is deleted and true is returned without any session being set
                  // up.
                  directory.removeObject(baseDN, 3);
                  return true;
                }
              }
            }
            return false;
          } 
        } 
     
      }  
       
      // A null directory here means the tree is missing, empty or was just deleted; otherwise the
      // existing tree is loaded into CimContext.
      if( directory!=null ) fillLdapContext(directory);
    }                                   
    catch(CimException cex) {
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.diagnostic("Exception during logon: " + cex.getMessage(), cvCN, MN); 
      }
      if (CimExtendedTrace.cvTrcLvl) { cvTrace.traceException(cex); } 
      
      // Only exceptions carrying an original cause are examined further; a CimException without
      // one is passed on unchanged.
      Exception e = cex.getOriginalException();
      
      if (e == null) {
        // pass on
        throw cex;
      }
      else {           
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.diagnostic("Original exception: " + e.getMessage(), cvCN, MN); 
        }
        if (CimExtendedTrace.cvTrcLvl) { cvTrace.traceException(e); } 
        
        // Wrong credentials and missing rights are shown as CIMW0109 and CIMW0108 with the
        // CimException kept as cause, and the logon ends with false.
        if (e instanceof AuthenticationException) {
          CimMessage message = msgHandler.getCimMessage("CIMW0109", new String[] {userId}); //$NON-NLS-1$
          CimException ncex = new CimException(message);
          ncex.setOriginalException(cex);
          ivLogonUI.displayMessage(ncex, 0, 4);
          return false;
        }
        else if (e instanceof NoPermissionException) {          
          CimMessage message = msgHandler.getCimMessage("CIMW0108", new String[] {userId}); //$NON-NLS-1$
          CimException ncex = new CimException(message);
          ncex.setOriginalException(cex);
          ivLogonUI.displayMessage(ncex, 0, 4);
          return false;
        }
        else if (e instanceof NameNotFoundException) {
          // The base DN does not exist yet: the connection is dropped and the code goes on to
          // build the tree from the server root instead of failing.
          if (directory != null) directory.close();
          directory = null;
          if (CimExtendedTrace.cvTrcLvl) { 
            cvTrace.diagnostic("root " + baseDN + " does not exist yet", cvCN, MN); 
          }
        }
        else {
          throw cex;
        }
              
      } // end of "if exception != null"
            
    }
    
    // Tree-creation path, reached when the base DN was missing, writable but without a discipline
    // entry, or held an invalid tree.
    if (directory == null) {
      ivLogonUI.setStatus(12); 
      
      // A fresh connection without a base finds the naming context that ends baseDN, or an empty
      // base for server types above 100; node creation starts there.
      directory = findServerRoot(host, port, dn, password, baseDN, ldapProxy, ldapProxyPort);  
      serverBaseDN = directory.getBaseDN();
      
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.information("serverBaseDN: " + serverBaseDN, cvCN, MN); 
      }
      
      // Schema is checked and updated only if not running local LDAP
      if (!CimLocalLDAP.isUsed()) {
        // Runs only without a local LDAP: the schema is checked before any workplace entry is
        // written, and declining the update or a failed check ends the logon.
        if (!checkLdapSchema("0.0.0", host, port, dn, password, ldapProxy, ldapProxyPort)) {
          return false;
        }
        bSchemaUpdated = true;
      }
      
      ivLogonUI.setStatus(12); // display "generating DB" text again because it's possibly shown earlier in other context
      
      try {
        // With the server base as both start and end, only that one node is checked and created if
        // missing; a failure here is ignored and the admin check below decides.
        generateMissingNodes(directory, serverBaseDN, serverBaseDN);
      } catch (CimException e) {
        // nothing to do on serverbase
      }
      
      // Creating a tree needs admin rights on the server base; others get CIMW0111 and false.
      isAdmin = directory.isLDAPAdmin(serverBaseDN);
      
      if (!isAdmin) {
        // user has no rights
        if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("user is NOT LDAP admin", cvCN, MN); }
        CimMessage message = msgHandler.getCimMessage("CIMW0111", new String[0]);        
        CimException ncex = new CimException(message);
        ivLogonUI.displayMessage(ncex, 0, 4);
        return false;
      }
      
      
      if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("user is LDAP admin", cvCN, MN); }
              
      // create user
      if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("create first admin user", cvCN, MN); }
      
      String[] sourceLdapSettings = null;
      String msysAdminPw    = null;

      // The INIT_LDAP dialog returns an empty string on cancel and RB_NEW for a fresh tree; any
      // other value selects copying an existing tree through the source wizard.
      String copyAnswer = (String)ivLogonUI.displayDialog("INIT_LDAP");
      if (copyAnswer.equals("")) { //$NON-NLS-1$
        return false;
      }
      // A fresh tree needs an admin name first; null or an empty name cancels the logon.
      if (copyAnswer.equals("RB_NEW")) {
        msysAdmin = (String)ivLogonUI.displayDialog("MSYS_ADMIN_NAME");
        
        if (msysAdmin == null) {
          return false;
        }
        
        if (msysAdmin.equals("")) { //$NON-NLS-1$
          return false;
        }
        
        if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("msys admin name: " + msysAdmin, cvCN, MN); }
        
        if(!CimWorkplaceProperties.isRACFUsed()) {  
          // The dialog repeats while it returns the [PW_MISMATCH] marker, showing CIMW0112 each
          // time, and null or an empty string cancels. When isRACFUsed is true no password is
          // asked and msysAdminPw stays null.
          do {
            msysAdminPw = (String)ivLogonUI.displayDialog("MSYS_ADMIN_PW", new String[] {msysAdmin});
                            
            if (msysAdminPw == null) {
              return false;
            }
            
            if (msysAdminPw.equals("")) { //$NON-NLS-1$
              return false;
            }
            
            if (msysAdminPw.equals("[PW_MISMATCH]")) {
              CimMessage message = msgHandler.getCimMessage("CIMW0112", new String[0]); //$NON-NLS-1$
              ivLogonUI.displayMessage(message, 0, 4);  
            }
          }
          while (msysAdminPw.equals("[PW_MISMATCH]"));
        }
      }
      else {
        // The wizard returns ten values, read by index below: host, port, admin, password, proxy,
        // proxy port, source DN, security suffix, RACF flag and local-LDAP flag; null means
        // cancelled.
        sourceLdapSettings = ivLogonUI.showSourceLdapWizard();
        if (sourceLdapSettings == null)
          return false;
      }
      
      // Now the whole chain from the server base down to baseDN is created where missing; for
      // example server base c=de and baseDN ou=a,o=b,c=de add o=b,c=de and then ou=a,o=b,c=de.
      generateMissingNodes(directory, serverBaseDN, baseDN);
      
      addPublicMsysInfo(baseDN, directory);
      // Marked invalid before any content is written and set valid only at the end, so an
      // interrupted setup is detected and cleaned up by the invalid branch at the next logon.
      setPublicMsysInfo(baseDN, directory, "treestatus", "invalid");
      
      // From here on operations on this connection work below baseDN rather than the server base.
      directory.setBaseDN(baseDN);
      
      // Copy LDAP
      if (!copyAnswer.equals("RB_NEW")) {
        
        ivLogonUI.setStatus(16);
        
        String sourceHost      = sourceLdapSettings[0];
        String sourcePort      = sourceLdapSettings[1];
        String sourceAdmin     = sourceLdapSettings[2];
        String sourcePW        = sourceLdapSettings[3];
        String sourceProxy     = sourceLdapSettings[4];
        String sourceProxyPort = sourceLdapSettings[5];
        String sourceDN        = sourceLdapSettings[6];
        String sourceSecSuffix = sourceLdapSettings[7];
        boolean sourceRACF     = new Boolean(sourceLdapSettings[8]).booleanValue();
        boolean useLocalLDAP = new Boolean(sourceLdapSettings[9]).booleanValue();
        
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.verboseInfo(
              "sourceHost = " + sourceHost + CimExtendedTrace.getIndentString() +
              "sourcePort = " + sourcePort + CimExtendedTrace.getIndentString() +
              "sourceAdmin = " + sourceAdmin + CimExtendedTrace.getIndentString() +
              "sourceProxy = " + sourceProxy + CimExtendedTrace.getIndentString() +
              "sourceProxyPort = " + sourceProxyPort + CimExtendedTrace.getIndentString() +
              "sourceDN = " + sourceDN + CimExtendedTrace.getIndentString() +
              "sourceSecSuffix = " + sourceSecSuffix + CimExtendedTrace.getIndentString() +
              "sourceRACF = " + sourceRACF + CimExtendedTrace.getIndentString() +
              "useLocalLDAP = " + useLocalLDAP + CimExtendedTrace.getIndentString()
              , cvCN, "logon");
        }
        
        // The source admin id is turned into a DN with the source's own RACF, local-LDAP and
        // suffix settings, not the target's.
        sourceAdmin = makeUserDN(sourceAdmin, sourceRACF, useLocalLDAP, sourceSecSuffix);
        
        CimDirectoryAccess tempSourceDir = new CimDirectoryAccess(sourceHost, sourcePort, sourceAdmin, sourcePW, sourceDN, sourceProxy, sourceProxyPort);
        // Every job step in the source is checked first; a return code other than -1, 1 or 2 stops
        // with CIMW0660 before anything is copied, and the source connection is closed.
        NamingEnumeration enumeration = tempSourceDir.search(sourceDN, "(objectClass=ibm-msysJobStep)", SearchControls.SUBTREE_SCOPE); //$NON-NLS-1$
        while(enumeration.hasMoreElements()) {
          SearchResult sr = (SearchResult)enumeration.nextElement();
          CimDirectoryElement element = new CimDirectoryElement(sr);
          int status = element.getIntAttribute("ibm-msysReturnCode"); //$NON-NLS-1$
          if ((status != -1) && (status != 1) && (status != 2)) {
            CimMessage message = msgHandler.getCimMessage("CIMW0660", new String[0]); //$NON-NLS-1$
            ivLogonUI.displayMessage(message, 0, 4);
            tempSourceDir.close();
            return false;
          }
        }
        
        tempSourceDir.close();
        // Copying into a target where isRACFUsed is true from a source without it asks for
        // confirmation with CIMW0659; answer 3 cancels.
        if((CimWorkplaceProperties.isRACFUsed() && !sourceRACF)) {
          CimMessage message = msgHandler.getCimMessage("CIMW0659", new String[0]); //$NON-NLS-1$
          int answer = ivLogonUI.displayMessage(message, 1, 2);
          if (answer == 3)
            return false;
        }
        
        // Copies the source subtree into baseDN; the returned connection points at the source and
        // is used only to write referral data there.
        CimDirectoryAccess sourceDirectory = directory.copyTree(sourceHost, sourcePort, sourceAdmin, sourcePW, sourceProxy, sourceProxyPort, sourceDN, baseDN);
            
        // The copied tree is loaded first, because createGroups reads ROOT_RESOURCE and DIRECTORY;
        // removeGroups then deletes every accessGroup under baseDN, and createGroups builds the
        // two groups again with ACLs for this server.
        fillLdapContext(directory);
        removeGroups(directory); 
        createGroups();
        
        setPublicMsysInfo(baseDN, directory, "treestatus", "valid");
        
       // The source receives referral values for the target and, last, the copied status, which
       // the copied branch near the start of logon reads when someone logs on to the source again.
       setPublicMsysInfo(sourceDN, sourceDirectory, "referralhost"         , host);
       setPublicMsysInfo(sourceDN, sourceDirectory, "referralport"         , port);
       setPublicMsysInfo(sourceDN, sourceDirectory, "referralsecuritysuffix", CimWorkplaceProperties.getSecurityDN());
       String referralRACF = new String(); 
       setPublicMsysInfo(sourceDN, sourceDirectory, "referralracf"         , referralRACF.valueOf(CimWorkplaceProperties.isRACFUsed()));
       referralRACF = new String(); 
       setPublicMsysInfo(sourceDN, sourceDirectory, "referrallocalldap"         , referralRACF.valueOf(CimWorkplaceProperties.isLocalLDAPUsed()));
       setPublicMsysInfo(sourceDN, sourceDirectory, "referralsuffix"       , baseDN);
       setPublicMsysInfo(sourceDN, sourceDirectory, "referralproxy"        , ldapProxy);
       setPublicMsysInfo(sourceDN, sourceDirectory, "referralproxyport"    , ldapProxyPort);
       setPublicMsysInfo(sourceDN, sourceDirectory, "treestatus", "copied");
       sourceDirectory.close();

        // If the user then has no profile in the copied data, this flag ends the logon with
        // CIMW0656 and a logoff.
        bDataMoved = true;
      }
      else {
        // Fresh tree: the discipline entry comes first, then the context load, because
        // createGroups reads ROOT_RESOURCE and DIRECTORY from CimContext.
        addDiscipline(baseDN, directory);
        
        //Read in workplace object
        fillLdapContext(directory);
        
        ivLogonUI.setStatus(14);
        createGroups();
        
        //Create admin
        CimTaskCreateUser.createUserAdmin(msysAdmin, msysAdminPw); 
        // Recorded so that the checks after user handling can end the session when the logged-on
        // id differs from the new admin.
        bFirstUserAdminCreated = true;
        setPublicMsysInfo(baseDN, directory, "treestatus", "valid");
      }
    }
        
    // Tells the UI whether the connection is secure; logoff sets this back to false.
    CimUITools.setSecureConnection(directory.isSecure());
    
    // determine msys version of LDAP data
    ivLogonUI.setStatus(7); 
    
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("checking msys version...", cvCN, MN); }
    // Read from the discipline entry matching CimConst.DISCIPLINE_SETUP_RDN; if none matches,
    // getMsysVersionFromLDAP logs off and throws CIMW0012.
    String currentMsysVersion = getMsysVersionFromLDAP(directory);
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.diagnostic("msys version of LDAP data is: " + currentMsysVersion, cvCN, MN); 
    }    
    
    // CimUtil.versionCompare against 1.4.120 decides whether this program may work on the data.
    // The trace calls the failing case a workplace that is too old; with the version check enabled
    // it ends the logon with CIMW0094.
    if (!CimUtil.versionCompare(currentMsysVersion, "1.4.120")) {
      if(CimWorkplaceProperties.isVersionCheckEnabled()) {
        // version check enabled (default)
        // workplace too old -> log off
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.diagnostic("workplace is too old -> log off", cvCN, MN); 
        }
        String[] fillins={ "1.4.120" , currentMsysVersion };
        CimMessage message = msgHandler.getCimMessage("CIMW0094", fillins);
        ivLogonUI.displayMessage(message, 1, 4);

        return false;
      }
      else {
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.diagnostic("Version check is disabled. LDAP version is: " +
              currentMsysVersion, cvCN, MN);
        }
        // With the check disabled the logon goes on, after setVersionCheckEnabled is called and
        // the properties are written to file.
        CimWorkplaceProperties.setVersionCheckEnabled();
        CimWorkplaceProperties.writePropertiesToFile();
      }
    }
    
    // R4 migration 
    if (!CimUtil.versionCompare("1.4.0", currentMsysVersion)) {
      // R4 migration branch, chosen by the versionCompare tests against 1.4.0 and 0.0.0. The
      // MigrationR4 key in PublicMsysInfo holds its progress: empty, Ongoing, Verification or
      // Complete.
      if(CimUtil.versionCompare("0.0.0", currentMsysVersion)) {
        // MigrationR4 holds the migration state stored in the public info in LDAP
        isAdmin = directory.isLDAPAdmin(baseDN);
        String migrationR4 = getPublicMsysInfo(baseDN, directory, "MigrationR4"); //$NON-NLS-1$
        // Complete skips all of this. Verification only offers to remove the old setup tree, while
        // any other value runs the migration or starts it again.
        if (!migrationR4.equals("Complete")) {
          // Old data can be removed depending on MigrationR4.
          // If MigrationR4 is verification -> ask for permission

          if (migrationR4.equals("Verification")) {
            if(isAdmin) {
              CimMessage message = msgHandler.getCimMessage("CIMW0604", new String[0]);
              int answer = ivLogonUI.displayMessage(message, 1, 1);  
              // Answer 1 to CIMW0604 deletes the old setup subtree if present and marks the
              // migration Complete; a failed existence check counts as absent.
              if (answer == 1) {
                if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("Deleting old tree...", cvCN, MN); }
                String sourceDN = "ibm-msysDiscipline=setup," + directory.getBaseDN();
                boolean exists = false;
                try {
                  exists = directory.exists(sourceDN);
                }
                catch (NamingException e) {
                  exists = false;
                }
                if(exists) {
                  ivLogonUI.setStatus(19);
                  directory.removeObject(sourceDN, SearchControls.SUBTREE_SCOPE);
                }
                setPublicMsysInfo(baseDN, directory, "MigrationR4", "Complete");
                if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("Deleting old tree completed.", cvCN, MN); }  
              } 
            }
            else {
              // Non-admins only see CIMW0633; the logon still goes on and switches to the new tree
              // below.
              CimMessage message = msgHandler.getCimMessage("CIMW0633", new String[0]);
              ivLogonUI.displayMessage(message, 1, 4);  
            }
          }  
          else {
            // Migration of data is neccessary
            if (migrationR4.equals("Ongoing")) {
              // MigrationR4 is "Ongoing" - delete the new tree
              if(isAdmin) {
                // Ongoing means an earlier run stopped mid-migration. ROOT_RESOURCE was set by
                // fillLdapContext, and the partial setupR4 tree is deleted only when nobody is
                // logged on; otherwise the first logged-on user is named in CIMW0606. After the
                // deletion the code falls through and runs the migration again.
                CimDisciplineSetup setupRes = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
                CimResUser [] users = setupRes.getLoggedOnUsers();
                if (users != null && users.length > 0) {
                  CimMessage message = msgHandler.getCimMessage("CIMW0606", new String[]{users[0].toString()}); 
                  ivLogonUI.displayMessage(message, 1, 4);
                  return false;
                }
                else {
                  if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("Deleting new tree...", cvCN, MN); }
                  String targetDN = "ibm-msysDiscipline=setupR4," + directory.getBaseDN();
                  boolean exists = false;
                  try {
                    exists = directory.exists(targetDN);
                  }
                  catch (NamingException e) {
                    exists = false;
                  }
                  if(exists) {
                    ivLogonUI.setStatus(19);
                    directory.removeObject(targetDN, SearchControls.SUBTREE_SCOPE);
                  }
                  if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("Deleting new tree completed.", cvCN, MN); }  
                }
              }
              else {
                // Non-admins cannot restart an ongoing migration and get CIMW0605.
                CimMessage message = msgHandler.getCimMessage("CIMW0605", new String[0]);
                ivLogonUI.displayMessage(message, 1, 4);
                return false;
              }
            }  
            // Starting a migration needs admin rights; others get CIMW0610.
            if(!isAdmin) {
              CimMessage message = msgHandler.getCimMessage("CIMW0610", new String[0]);
              ivLogonUI.displayMessage(message, 1, 4);   
              return false;
            }  

            if (!CimLocalLDAP.isUsed()) {
              if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("workplace is newer -> check schema version", cvCN, MN); }
              if (!checkLdapSchema(currentMsysVersion, host, port, dn, password, ldapProxy, ldapProxyPort)) {
                return false;
              }
              bSchemaUpdated = true;
            }
            
            // Ongoing is stored before the user is asked, so a crash from here on is treated as an
            // unfinished migration at the next logon; answer 1 to CIMW0607 sets the key back to an
            // empty string and cancels.
            setPublicMsysInfo(baseDN, directory, "MigrationR4", "Ongoing");
            CimMessage message = msgHandler.getCimMessage("CIMW0607", new String[0]);
            int answer = ivLogonUI.displayMessage(message, 1, 1);
            if (answer == 1) {
              setPublicMsysInfo(baseDN, directory, "MigrationR4", "");
              return false;  
            }
            // check the migration prerequisites
            String problem = CimR4Migration.checkMigrationPrerequisits(directory);
            // A non-null result describes an unmet prerequisite and is shown in CIMW0608.
            if(problem != null) {
              message = msgHandler.getCimMessage("CIMW0608", new String[]{problem});
              answer = ivLogonUI.displayMessage(message, 0, 4);
              return false;
            }
            // migration
            ivLogonUI.setStatus(17);
            CimR4Migration.migrateLDAPStep1(directory);       
          }

          // switchToNewTree makes setupR4 the root resource; without a setupR4 entry the logon
          // fails with CIMW0102.
          CimDisciplineSetup setupR4 = switchToNewTree(directory);
          if (setupR4 == null) {
            String[] fillins = {userId};
            CimException cimEx = CimContext.createCimException("CIMW0102", fillins);
            ivLogonUI.displayMessage(cimEx, 0, 4);
            ivLogonUI.setStatus(0);
            return false;
          }
          
          // setMsysVersionInLDAP writes to the current ROOT_RESOURCE, which is now setupR4, so the
          // version lands on the new tree.
          setMsysVersionInLDAP(directory);      
        }
      }  
    }

    // The case the trace calls a newer workplace runs the schema check (not for local LDAP) before
    // the version is stamped below.
    if (!CimUtil.versionCompare("1.4.120", currentMsysVersion)) {
      // check schema version
      if (!CimLocalLDAP.isUsed()) {
        if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("workplace is newer -> check schema version", cvCN, MN); }
        if (!checkLdapSchema(currentMsysVersion, host, port, dn, password, ldapProxy, ldapProxyPort)) {
          return false;
        }
        bSchemaUpdated = true;
      }
    }
    
    // Every logon that gets this far writes 1.4.120 to the current root resource.
    setMsysVersionInLDAP(directory);
    
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.verboseInfo("add user to user properties file", cvCN, MN); }
  
    // A failure to write the user list is shown but does not stop the logon.
    try {
      CimWorkplaceProperties.writeUserListToFile(); 
    } 
    catch (CimException cimEx) {
      ivLogonUI.displayMessage(cimEx, 0, 4);
    } 
    
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("create notification server", cvCN, MN); }
    // The server listens on the configured job notification port and is stored as NOTIFY_SERVER.
    // If the port cannot be opened, the session built so far is logged off and CIMW0016 names the
    // port.
    int notificationPort = CimWorkplaceProperties.getJobNotificationPort();
    CimNotificationServer notificationServer = null;
    try {
      notificationServer = new CimNotificationServer(notificationPort);
      notificationServer.start();
      notificationServer.addListener(new CimEventListener());
      CimContext.put("NOTIFY_SERVER", notificationServer);
    }
    catch (IOException ioEx) {
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.diagnostic("unable to create notification server on port " + notificationPort, cvCN, MN); 
      }
      logoff();
      String[] fillins = {String.valueOf(notificationPort)};
      CimException cimEx = CimContext.createCimException("CIMW0016", fillins);
      cimEx.setOriginalException(ioEx);
      throw cimEx;
    }
    
    // determine logged on user
    CimDisciplineSetup setup = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
    // User entries directly below the root resource. This enumeration is consumed later by the
    // scan for users without a password, so nothing may advance it before that.
    NamingEnumeration userObjects = directory.search(setup.getDN(), "(objectclass=ibm-msysUser)", SearchControls.ONELEVEL_SCOPE);
    boolean userExists = false;
    String userDn = null;
    String msysAdminPw = null;
              
    // No user entries at all: an admin must name the first msys admin, who is created further
    // down; non-admins get CIMW0113.
    if (!userObjects.hasMoreElements()) {
      ivLogonUI.setStatus(14);
    
      // Create first user if no user object is available.
      isAdmin = directory.isLDAPAdmin(baseDN);
      if (!isAdmin) { 
        // user has no rights
        if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("user is NOT LDAP admin", cvCN, MN); }
        CimMessage message = msgHandler.getCimMessage("CIMW0113", new String[0]);
        CimException ncex = new CimException(message);
        ivLogonUI.displayMessage(ncex, 0, 4);
        return false;
      }   

      addPublicMsysInfo(baseDN, directory);
       msysAdmin = (String) ivLogonUI.displayDialog("MSYS_ADMIN_NAME_MIG");
      if (msysAdmin == null) {
        return false;
      }
      if (msysAdmin.equals("")) {                                          //$NON-NLS-1$
        return false;
      }
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.information("msys admin name: " + msysAdmin, cvCN, MN); 
      }
      
      userExists = false;
      bFirstUserAdminCreated = true;
    }
    else {
      userExists = true;
    }
    
    if(!CimWorkplaceProperties.isRACFUsed()) {
      boolean showPasswordDialog = false;
      
      // The enumeration has not been advanced yet, so this repeats the emptiness test above.
      if (!userObjects.hasMoreElements()) {
        showPasswordDialog = true;
      }
      else {
        // check if there are users without password:
        isAdmin = directory.isLDAPAdmin(baseDN);
        
        // Checked only for LDAP admins. The loop records the first user without userPassword, but
        // any user with a password sets the result to empty. Example: A and B both without
        // password yield A's principal name; A without and B with a password yield an empty
        // string, and no dialog is shown.
        if (isAdmin) {
          String userWithoutPassword = null;
          
          while (userObjects.hasMoreElements()) {
            String tempUserDn = CimDirectoryAccess.getExpandedName((SearchResult) userObjects.nextElement(), setup.getDN());
            String tempPassword = null;
            try {
              tempPassword = directory.getAttributeValue(tempUserDn, "userPassword");
            }
            catch (CimException e) {
              tempPassword = null;   
            }
            if (tempPassword == null && userWithoutPassword == null) {
              try {
                userWithoutPassword = directory.getAttributeValue(tempUserDn, "principalName");
                userDn = tempUserDn;
              }
              catch (CimException e) {
                userWithoutPassword = "";
              }
            }
            if(tempPassword != null) {
              userWithoutPassword = "";
            }
          }
          
          // A non-empty name means a user whose password must be set now; the dialog below asks
          // for it and the userExists && bPasswordUpdated branch writes it.
          if (userWithoutPassword.length() > 0) {
            userExists = true;
            bPasswordUpdated = true;
            msysAdmin = userWithoutPassword;
            showPasswordDialog = true;
          }
        }
      }

      if (showPasswordDialog) {
        // get password
        do {
          // Same loop as during tree creation: [PW_MISMATCH] repeats after CIMW0112, and null or
          // an empty string cancels the logon.
          msysAdminPw = (String)ivLogonUI.displayDialog("MSYS_ADMIN_PW", new String[] {msysAdmin});
                     
          
          if (msysAdminPw == null) {
            return false;
          }
          
          if (msysAdminPw.equals("")) { //$NON-NLS-1$
            return false;
          }
          
          if (msysAdminPw.equals("[PW_MISMATCH]")) {
            CimMessage message = msgHandler.getCimMessage("CIMW0112", new String[0]); //$NON-NLS-1$
            ivLogonUI.displayMessage(message, 0, 4);  
          }
        }
        while (msysAdminPw.equals("[PW_MISMATCH]"));
      }
    }

    // Sets the password on the user found by the scan; userDn was recorded together with its
    // principal name.
    if (userExists && bPasswordUpdated) {            
      directory.setAttributeValue(userDn, "userPassword", msysAdminPw);
    }
    else if (!userExists && bFirstUserAdminCreated) {            
      // No user existed, so groups and the first admin are created now, with the name from
      // MSYS_ADMIN_NAME_MIG and the dialog password (null when isRACFUsed is true).
      ivLogonUI.setStatus(14);

      // first admin is created here!
      createGroups();
            
      //Create admin
      CimTaskCreateUser.createUserAdmin(msysAdmin, msysAdminPw);
    }
     
    
    // When a first admin was created under another id, the session ends here with CIMW0560 so the
    // user logs on again as that admin; during an ongoing R4 migration the logon instead goes on
    // with userId switched to the new admin.
    if (bFirstUserAdminCreated && !userId.equals(msysAdmin)) {
      String migrationR4 = getPublicMsysInfo(baseDN, directory, "MigrationR4"); //$NON-NLS-1$
      if (!migrationR4.equals("Ongoing")) {
        CimMessageHandler msgHandler = (CimMessageHandler)CimContext.get("MSG_HANDLER"); //$NON-NLS-1$
        String[] fillins = new String[]{msysAdmin}; 
        CimMessage message = msgHandler.getCimMessage("CIMW0560", fillins); //$NON-NLS-1$ 
        ivLogonUI.displayMessage(message, 1, 4);  
        ivLogonUI.setStatus(0);
        closeNotificationServer();
        logoff();
        // The admin id is recorded through addRACFDN after the logoff, and true is returned
        // although no session remains.
        CimWorkplaceProperties.addRACFDN(msysAdmin);
        return true;   
      } 
      System.out.println("MigrationR4=" + migrationR4); //$NON-NLS-1$
      if (CimExtendedTrace.cvTrcLvl) {  
        cvTrace.diagnostic("MigrationR4=" + migrationR4, cvCN, MN); //$NON-NLS-1$
      }
      userId = msysAdmin;
    }
    
    // Same ending after a password was set for a user other than the one logging on, reported with
    // CIMW0562.
    if (bPasswordUpdated && !userId.equals(msysAdmin)) {
        CimMessageHandler msgHandler = (CimMessageHandler)CimContext.get("MSG_HANDLER"); //$NON-NLS-1$
        String[] fillins = new String[]{msysAdmin}; 
        CimMessage message = msgHandler.getCimMessage("CIMW0562", fillins); //$NON-NLS-1$ 
        ivLogonUI.displayMessage(message, 1, 4);  
        ivLogonUI.setStatus(0);
        closeNotificationServer();
        logoff();
        CimWorkplaceProperties.addRACFDN(msysAdmin);
        return true;   
    }       
    
    // Same ending after a schema update in a run that chose an msys admin different from userId,
    // reported with CIMW0614.
    if (msysAdmin != null && bSchemaUpdated && !userId.equals(msysAdmin))  {
        CimMessageHandler msgHandler = (CimMessageHandler)CimContext.get("MSG_HANDLER"); //$NON-NLS-1$
        String[] fillins = new String[0]; 
        CimMessage message = msgHandler.getCimMessage("CIMW0614", fillins); //$NON-NLS-1$ 
        ivLogonUI.displayMessage(message, 1, 4);  
        ivLogonUI.setStatus(0);
        closeNotificationServer();
        logoff();
        CimWorkplaceProperties.addRACFDN(msysAdmin); 
        return true;  
    }       
    
    

    //Read in CimResUser with name = userId
    ivLogonUI.setStatus(11);
    // The profile found here decides the rest: present means a normal logon, and absent means
    // CIMW0656 after a copy, or CIMW0102 otherwise.
    CimDisciplineSetup setupRes = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
    CimResUser user = setupRes.getUserProfile(userId);
    
    if(user != null) {
      String clientHostName = null;
      try {
        // The local IP address and the notification port identify this client's session in the
        // user entry.
        clientHostName = CimContext.determineLocalIPAddress();
      }
      catch (UnknownHostException e) {
        CimException cimEx = CimContext.createCimException("CIMW0103", new String[0]); //$NON-NLS-1$
        ivLogonUI.displayMessage(cimEx, 0, 4);
        ivLogonUI.setStatus(0);
        return false;
      }
                       
      int clientPortNumber = notificationServer.getNotifyPort();
      String hostNameInLdap = user.getClientHostName();
      // A stored host means the user may be logged on elsewhere; only a different host or port
      // whose heartbeat is still alive blocks the logon with CIMW0122.
      if (    hostNameInLdap != null 
           && !hostNameInLdap.equals("")) {   //$NON-NLS-1$
        // user is possibly logged on another machine
        try {
          // A NumberFormatException in this block is ignored, and the logon goes on as if no other
          // session were recorded.
          int portNumberInLdap = user.getClientPortNumber();
          if (   !hostNameInLdap.equals(clientHostName)
              || portNumberInLdap != clientPortNumber   ) {
            if (CimHeartBeatThread.isAlive(user.getDN(), setupRes.getDN(), directory)) {
              String[] fillins = new String[2];
              fillins[0] = user.getUserId();
              try {
                InetAddress addr = InetAddress.getByName(hostNameInLdap);
                try {
                  String name = addr.getHostName();
                  if (name != null) {
                    fillins[1] = name;
                  }
                } catch (SecurityException se) { }
              } catch (UnknownHostException uhe) { }
              if (fillins[1] != null)
                fillins[1] = fillins[1] + " (" + hostNameInLdap + ")"; //$NON-NLS-1$
              else 
                fillins[1] = hostNameInLdap;
              CimException cimEx = CimContext.createCimException("CIMW0122", fillins);      //$NON-NLS-1$
              ivLogonUI.displayMessage(cimEx, 0, 4);
              ivLogonUI.setStatus(0);
              return false;
            }
          } 
        }
        catch (NumberFormatException ne) {}
      }

      // is user logged on the current machine?
      // (maybe a previous session was ended abnormally)
      CimResUser[] loggedOnUsers = setupRes.getLoggedOnUsers();
      // Other user entries recorded with this same host and port come from an earlier session on
      // this client that ended abnormally, so their host and port are cleared.
      for (int i=0; i<loggedOnUsers.length; i++) {
        CimResUser usr = loggedOnUsers[i];
        if (usr != user) {
          if (    usr.getClientHostName().equals(clientHostName)
               && usr.getClientPortNumber() == clientPortNumber) {
            // this is another user object on the same machine => logoff required
            logoffUserObject(usr);
          }
        }
      }
      
      // store client host and port of this session
      user.setClientHostName(clientHostName);
      // Host and port are written to the user entry; logoffUserObject removes them again at
      // logoff.
      user.setClientPortNumber(clientPortNumber);      
      user.getCimDirectoryElement().updateToDirectory(directory);
            
      // The password is kept on the in-memory user object, and the USER entry is what logoff and
      // createGroups read later.
      user.setPassword(password);
      CimContext.put("USER", user);
      
      // if migration is ongoing, logon ends here
      String migrationR4 = getPublicMsysInfo(baseDN, directory, "MigrationR4"); //$NON-NLS-1$
      // During an ongoing R4 migration the session is marked logged on right here, skipping
      // heartbeat, policies and all cleanup steps below.
      if (migrationR4.equals("Ongoing")) {
        CimContext.put("LOGGED_ON", ""); //$NON-NLS-1$
        ivLogonUI.setStatus(6);
        return true;
      }

      setupRes.getContainedOfClass("ibm-msysUser", true);

      // send refresh notification
      user.sendLdapChangedNotification(2);
      // Other clients, and the local UI if one is registered as COMMON_UI, are told that this user
      // entry changed.
      CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI"); //$NON-NLS-1$
      if (uiCommon != null) {
        uiCommon.sendRefreshNotification(2, user.getDN(), null);
      }
      
      //Start heartbeat
      CimHeartBeatThread hbt = new CimHeartBeatThread(user.getCimDirectoryElement(), directory);
      // Stored as HEARTBEAT so that logoff can shut it down before the user entry is cleared.
      hbt.addListener(new CimUserHeartBeatListener());
      CimContext.put("HEARTBEAT", hbt);
      
      ivLogonUI.setStatus(3);
      // Policies are installed for the root resource before the cleanup steps run.
      initializeStandardPolicies();
      
      //Work off incomplete dns
      Vector incompleteDNs = CimContext.getIncompleteDNs();
      // DNs listed as incomplete are deleted and the list file is emptied.
      if (incompleteDNs.size() > 0) {
        ivLogonUI.setStatus(4);
        handleIncompleteDNs(incompleteDNs);
      }
      
      //Work off incomplete driving system switches
      handleIncompleteDrivingSystemSwitch();
      
      //Recreate unprocessed host tasks
      ivLogonUI.setStatus(5);
      // Host tasks are recreated with this UI, connection and user.
      CimJobAdmin.recreateUnprocessedHostTasks(ivLogonUI, directory, user);
     
      // set proper status. Otherwise we only see the last used status which
      // is confusing.
      ivLogonUI.setStatus(19);
      
      // check all product homes and remove product sets from systems
      // marked as incomplete
      handleIncompleteProductHomes();
      
      // Installation rights add a report on product sets with an unfinished upgrade, and user
      // management rights make sure both groups exist.
      CimUserAuthorizations auth = user.getAuthorizations();
      if (auth.isInstallation()) {
        // report product sets with incomplete upgrade
        handleIncompleteProductSets();
      }
      // a user with user management rights makes sure the groups exist
      if (auth.isUserManagement()) {
        createGroups();
      }
      
      // LOGGED_ON, stored with an empty string, marks a complete session; logoff removes it first.
      CimContext.put("LOGGED_ON", ""); // store we are logged on
      ivLogonUI.setStatus(6);
      return true;
    }
    else if (bDataMoved) {
      CimMessageHandler msgHandler = (CimMessageHandler)CimContext.get("MSG_HANDLER");
      CimMessage message = msgHandler.getCimMessage("CIMW0656", new String[0]); //$NON-NLS-1$
      ivLogonUI.displayMessage(message, 1, 4); 
      ivLogonUI.setStatus(0);
      closeNotificationServer();
      logoff();
      return true;
    }
    else {
      // No profile and no copy: CIMW0102 names the id and false is returned.
      String[] fillins = {userId};
      CimException cimEx = CimContext.createCimException("CIMW0102", fillins);
      ivLogonUI.displayMessage(cimEx, 0, 4);
      ivLogonUI.setStatus(0);
      return false;
    }
  }
  
  /**
   * Rebuilds the local LDAP database from nothing. It asks for an admin name and password, stops
   * the server, removes its database, allows anonymous access, then creates the nodes, the
   * discipline, PublicMsysInfo and the admin user; after that it restricts access, sets the state
   * active and restarts. Finally it logs off the anonymous session and returns the result of a
   * logon as the new admin. A cancelled dialog returns false before the database is touched.
   */
  public boolean initializeLocalLDAP() throws CimException {
    
    String MN = "initializeLocalLDAP";
    
    ivLogonUI.setStatus(2);
    
    // A local LDAP in state unused is switched on in the properties first, so later DN building
    // and the final logon use the local server.
    if (CimLocalLDAP.exists() && CimLocalLDAP.getLocalLDAPState().equals("unused"))
      CimWorkplaceProperties.setLocalLDAPUsed(true);
    
    // create user
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.verboseInfo("create first admin user", cvCN, MN); }
    
    String msysAdmin = null;
    String msysAdminDN = null;
    String msysAdminPw    = null;
     
    // Null or an empty name from LOCAL_LDAP_ADMIN cancels before anything changes.
    msysAdmin = (String)ivLogonUI.displayDialog("LOCAL_LDAP_ADMIN");
    
    if (msysAdmin == null) {
      return false;
    }
    
    if (msysAdmin.equals("")) { //$NON-NLS-1$
      return false;
    }
    
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.verboseInfo("msys admin name: " + msysAdmin); }
    
    msysAdminDN = makeUserDN(msysAdmin, false, true, "");
    
    do {
      // Repeats on [PW_MISMATCH] after CIMW0112; null or an empty string cancels.
      msysAdminPw = (String)ivLogonUI.displayDialog("MSYS_ADMIN_PW", new String[] {msysAdmin});
                 
      if (msysAdminPw == null) {
        return false;
      }
      
      if (msysAdminPw.equals("")) { //$NON-NLS-1$
        return false;
      }
      
      if (msysAdminPw.equals("[PW_MISMATCH]")) {
        CimMessage message = msgHandler.getCimMessage("CIMW0112", new String[0]); //$NON-NLS-1$
        ivLogonUI.displayMessage(message, 0, 4);  
      }
    }
    while (msysAdminPw.equals("[PW_MISMATCH]"));
    
    // From here on the existing local database is deleted and rebuilt; every dialog exit above
    // returns before this point.
    CimLocalLDAP.stopLocalLDAPControlled();
    CimLocalLDAP.removeDatabase();
    CimLocalLDAP.setAnonymousACL();
    CimLocalLDAP.startLocalLDAP();
    CimWorkplaceProperties.addRACFDN(msysAdmin);
    CimWorkplaceProperties.writePropertiesToFile(); 
    
    // Binds as cn=anonymous with an empty password, after setAnonymousACL was called above.
    String dn  = "cn=anonymous";
    String password = "";
    String host        = CimLocalLDAP.getLocalHostName();
    String port        = CimLocalLDAP.getLocalPort();
    String baseDN      = "ou=msys,o=ibm,c=us";
    String ldapProxy   = "";
    String ldapProxyPort= "0";
    
    CimDirectoryAccess directory = null; 
    
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.verboseInfo("Try to logon to local LDAP as anonymous"); }
    
    try { 
      // Connects without a base DN; the base is set only after the nodes exist.
      directory = new CimDirectoryAccess(host, port, dn, password, ldapProxy, ldapProxyPort);
      directory.determineLDAPServer();
      // Adds every node of the base DN from the top down without existence checks, which fits the
      // database emptied above.
      generateMissingNodesFromScratch(directory, baseDN);
      addDiscipline(baseDN, directory);
      addPublicMsysInfo(baseDN, directory);
      directory.setBaseDN(baseDN);
      fillLdapContext(directory);
      // Runs after fillLdapContext has stored DIRECTORY and ROOT_RESOURCE for this connection.
      CimTaskCreateUser.createUserAdmin(msysAdmin, msysAdminPw); 
      CimLocalLDAP.setRestrictedACL();
      // Once access is restricted and the state is active, the server is restarted; the following
      // logon binds as the new admin rather than anonymously.
      CimLocalLDAP.setLocalLDAPState("active");
      CimLocalLDAP.restartLocalLDAP();
    }
    catch(CimException cex) {
      // Any failure while building is reported as CIMW0160 with the original exception as cause.
      CimException ncex = CimContext.createCimException("CIMW0160", new String[0]);
      ncex.setOriginalException(cex);
      throw ncex;
    }
    
    // Needed because fillLdapContext stored DIRECTORY, and logon refuses to start while that entry
    // exists.
    logoff();
    return logon(msysAdmin, msysAdminPw);
  }
  
  /**
   * Makes a connection the session's directory: it stores it as DIRECTORY, loads the discipline
   * root into ROOT_RESOURCE, sets CimConst.DISCIPLINE_SETUP_RDN, creates the dummy sysplex when
   * the data version calls for it, and finally loads the children of the root.
   */
  private void fillLdapContext(CimDirectoryAccess directory) throws CimException {
    String MN = "fillLdapContext";
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.internalCall("directory=" + directory, true, cvCN, MN); }
    
    ivLogonUI.setStatus(13); 
    // put connection info into CimContext
    CimContext.put("DIRECTORY", directory);
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.information("load discipline node, base dn='" + directory.getBaseDN() + "'", cvCN, MN); 
    }
    // Only direct children of the base DN are searched, which is where both setup and setupR4
    // live.
    NamingEnumeration ne = directory.search(directory.getBaseDN(), "(objectclass=ibm-msysDiscipline)", SearchControls.ONELEVEL_SCOPE);
    SearchResult sr = null;
    CimDisciplineSetup setup = null;
    CimDisciplineSetup setupR4 = null;

    // the "setup" entry is preferred, "setupR4" is the fallback
    while (ne.hasMoreElements()) {
      sr = (SearchResult)ne.nextElement();
      if (sr == null) {
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.diagnostic("FATAL ERROR: discipline not found", cvCN, MN); 
        }
        throw CimContext.createCimException("CIMW0110", new String[0]); // discipline not found
      }
      
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.information("dn=" + sr.getName(), cvCN, MN); 
      }
      // The discipline value of each entry's RDN tells the two trees apart; entries with any other
      // value are ignored.
      String name = new CimDN(sr.getName()).getValue("ibm-msysDiscipline"); //$NON-NLS-1$
      if (name.equals("setup")) {
        setup = (CimDisciplineSetup)CimResourceFactory.createResource(sr, null, false);
      }
      else if (name.equals("setupR4")) {
        setupR4 = (CimDisciplineSetup)CimResourceFactory.createResource(sr, null, false);
      }
    }     
    if (setup == null) setup = setupR4;
    CimContext.put("ROOT_RESOURCE", setup);
    // The RDN is static state read by makeUserDN and getMsysVersionFromLDAP, so it has to be set
    // before the version is read below.
    CimConst.DISCIPLINE_SETUP_RDN = "ibm-msysDiscipline=" + setup.getName();
      
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.information("read discipline and sysplexes to workplace", cvCN, MN); 
    }
    
    String currentMsysVersion = getMsysVersionFromLDAP(directory);
    
    // R3 migration
    // If a R3 database exists a dummy sysplex must be created
    if (CimUtil.versionCompare("1.4.0", currentMsysVersion) || !CimUtil.versionCompare("0.0.0", currentMsysVersion))
    {                
      // The entry is found by the name createDummySysplex just stored in
      // CimConst.DUMMY_SYSPLEX_NAME; DUMMY_SYSPLEX is read later by handleIncompleteProductHomes
      // and handleIncompleteProductSets.
      createDummySysplex(setup.getDN(), directory);
      CimResSysplex dummySysplex = (CimResSysplex)setup.getContainedWithName("ibm-msysDummySysplex", CimConst.DUMMY_SYSPLEX_NAME);
      CimContext.put("DUMMY_SYSPLEX", dummySysplex);
    }

    setup.getContained();
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("-void-", false, cvCN, MN); 
    }
    
  }  

  
  
  /**
   * Makes the setupR4 discipline the root resource even when a setup entry exists: it updates
   * ROOT_RESOURCE and CimConst.DISCIPLINE_SETUP_RDN, makes sure a dummy sysplex exists under it
   * and loads its children. When no setupR4 entry is found it returns null and changes nothing in
   * CimContext, and logon then fails with CIMW0102.
   */
  private CimDisciplineSetup switchToNewTree(CimDirectoryAccess directory) throws CimException {

    String MN = "switchToNewTree";
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.internalCall("directory=" + directory, true, cvCN, MN); }
    
    ivLogonUI.setStatus(13);
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.information("load discipline node", cvCN, MN); 
    }
    NamingEnumeration ne = directory.search(directory.getBaseDN(), "(objectclass=ibm-msysDiscipline)", SearchControls.ONELEVEL_SCOPE);
    SearchResult sr = null;
    CimDisciplineSetup setup = null;
    CimDisciplineSetup setupR4 = null;

    while (ne.hasMoreElements()) {
      sr = (SearchResult)ne.nextElement();
      if (sr == null) {
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.diagnostic("FATAL ERROR: discipline not found", cvCN, MN); 
        }
        throw CimContext.createCimException("CIMW0110", new String[0]); // discipline not found
      }
    
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.information("dn=" + sr.getName(), cvCN, MN); 
      }
      String name = new CimDN(sr.getName()).getValue("ibm-msysDiscipline"); //$NON-NLS-1$
      if (name.equals("setup")) {
        setup = (CimDisciplineSetup)CimResourceFactory.createResource(sr, null, false);
      }
      else if (name.equals("setupR4")) {
        setupR4 = (CimDisciplineSetup)CimResourceFactory.createResource(sr, null, false);
      }
    }     
    if (setupR4 == null) {
      return null;
    }
    CimContext.put("ROOT_RESOURCE", setupR4);
    CimConst.DISCIPLINE_SETUP_RDN = "ibm-msysDiscipline=" + setupR4.getName();
    
    // a dummy sysplex must exist when switching to the new tree
    createDummySysplex(setupR4.getDN(), directory);
    // Looked up by the name createDummySysplex chose for this discipline, so an older dummy
    // sysplex name is also found.
    CimResSysplex dummySysplex = (CimResSysplex)setupR4.getContainedWithName("ibm-msysDummySysplex", CimConst.DUMMY_SYSPLEX_NAME);
    CimContext.put("DUMMY_SYSPLEX", dummySysplex);

    setupR4.getContained();
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("setupR4=" + setupR4, false, cvCN, MN); 
    }
    return setupR4;
  }  

  
  
  //--------------------------------------------------------------------------
  // creates a DN for the user either for RaCF usage or LDAP
  public static String makeUserDN(String userId, boolean isRacfUsed, boolean useLocalLDAP, String securitySuffix) { 
    // Returns userId unchanged when it holds '=' after its first character, treating it as a full
    // DN. Otherwise addRACFDN-style ids under isRacfUsed without local LDAP become
    // racfid=ID,profiletype=user,SUFFIX; other non-local ids get principalName=ID, the current
    // discipline RDN and the properties' base DN; local LDAP ids always sit below the setup
    // discipline in the fixed local base. Example: user1 with isRacfUsed and suffix o=sec gives
    // racfid=user1,profiletype=user,o=sec.
    String MN = "makeUserDN";
    String dn = null;
    
    if (userId.indexOf('=') > 0) {
      return userId;
    }
    else {
      if (isRacfUsed && !useLocalLDAP) {
        dn = "racfid=" + userId + ",profiletype=user," + securitySuffix; //$NON-NLS-1$
      }
      else if (!useLocalLDAP) {
        dn = "principalName=" + userId + "," + CimConst.DISCIPLINE_SETUP_RDN + "," + CimWorkplaceProperties.getBaseDN();
      }
      else {
        dn = "principalName=" + userId + "," + "ibm-msysDiscipline" + "=setup," + "ou=msys,o=ibm,c=us";
      }
    }
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.verboseInfo("user dn = " + dn, cvCN, MN); 
    }
    
    return dn;
  }
  
  //--------------------------------------------------------------------------
  // if user is already logged on (directory stored in CimContext)
  // then exception is thrown.
  private void stopIfLoggedOn() throws CimException {
    // Throws CIMW0009 when DIRECTORY is present in CimContext; fillLdapContext stores that entry
    // and logoff removes it.
    String MN = "stopIfLoggedOn";
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("-", true, cvCN, MN); 
    }
    
    CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
    if (null != directory) {
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.verboseInfo("already logged on -> stop (= throw exception)", cvCN, MN); 
      }
      throw CimContext.createCimException("CIMW0009", new String[0]);
    }
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("-void-", false, cvCN, MN); 
    }
  }
  
  //--------------------------------------------------------------------------
  // detects the RDN of the root node of this LDAP server
  // (alternate LDAP servers get an empty base DN)
  private CimDirectoryAccess findServerRoot(String host, String port, String dn, String password, 
                                            String baseDN, String ldapProxy, String ldapProxyPort) throws CimException {
    // Opens a connection without a base and classifies the server: a negative type throws
    // CIMW0114, and a type above 100 gets an empty base. Otherwise the rootDSE namingcontexts are
    // searched for the first suffix that ends baseDN, compared without case; for example baseDN
    // ou=a,o=b,c=de with contexts o=x and c=DE selects c=DE. No contexts throws CIMW0106, and no
    // match throws CIMW0110.
    String MN = "findServerRoot";   
    
    if (CimExtendedTrace.cvTrcLvl) { 
      String indent = CimExtendedTrace.getIndentString();
      StringBuffer sb = new StringBuffer();
      sb.append("host         = " + host       ).append(indent);
      sb.append("port         = " + port       ).append(indent);
      sb.append("dn           = " + dn         ).append(indent);
      sb.append("password       (not traced)"  ).append(indent);
      sb.append("baseDN       = " + baseDN     ).append(indent);
      sb.append("ldapProxy     = " + ldapProxy   ).append(indent);
      sb.append("ldapProxyPort = " + ldapProxyPort).append(indent);    
      cvTrace.internalCall(sb.toString(), true, cvCN, MN); 
    }
    String serverBaseDN = "";
    CimDirectoryAccess directory = new CimDirectoryAccess(host, port, dn, password,
                                                          ldapProxy, ldapProxyPort);
    int ldapServer = directory.determineLDAPServer();
    if (ldapServer < 0) {
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.diagnostic("Unsupported LDAP server: " + ldapServer, cvCN, MN); 
      }
      throw CimContext.createCimException("CIMW0114", new String[0]);
    }
    if (ldapServer > 100) {
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.diagnostic("Alternate LDAP server: " + ldapServer, cvCN, MN); 
      }
      directory.setBaseDN("");
    }
    else {
      CimDirectoryElement root = directory.rootDSESearch();
      String[] suffixes = root.getMultiValueAttribute("namingcontexts"); //$NON-NLS-1$
      if (suffixes.length == 0) {
        throw CimContext.createCimException("CIMW0106", new String[0]); // root of LDAP database not found
      }
      int i = 0;
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.information("Search for base of suffix DN: " + baseDN, cvCN, MN); 
      }
      // check for suffix
      while (i < suffixes.length && !baseDN.toLowerCase().endsWith(suffixes[i].toLowerCase())) {
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.information("Found root suffix[" + i + "]: " + suffixes[i], cvCN, MN); 
        }
        ++i;
      }
      // Reached at the first matching suffix or past the end of the list; the match is tested
      // again so that an exhausted list throws CIMW0110.
      if (i >= suffixes.length || !baseDN.toLowerCase().endsWith(suffixes[i].toLowerCase())) {
        throw CimContext.createCimException("CIMW0110", new String[0]);
      }
      serverBaseDN = suffixes[i];
      directory.setBaseDN(serverBaseDN);
    }
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("directory=" + directory, false, cvCN, MN); 
    }
    return directory;
  }
  
  
  // @return false if aborted by user or on error
  private boolean checkLdapSchema(String currentMsysVersion, String host, String port, String dn, 
                                  String password, String ldapProxy, String ldapProxyPort) {
    
    // Returns true when the server cannot be checked (after warning CIMW0563), when no update is
    // needed, or after an update the user agreed to. It returns false when the user declines or
    // when any CimException occurs, which is shown first.
    String MN = "checkLdapSchema";
    try {      
      if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("loading schema...", cvCN, MN); }
      ivLogonUI.setStatus(8); 
      
      CimLDAPSchemaUpdate schema = new CimLDAPSchemaUpdate(host, port, dn, password, ldapProxy, ldapProxyPort);
      if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("LDAP schema has been loaded. Checking schema...", cvCN, MN); }
      String result = schema.checkSchema();
      if (result == null) {
        // Schema check is not supported
        // Assume user knows what he is doing
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.diagnostic("Unsupported LDAP server used. "
                             + "Schema update might be necessary.", 
                             cvCN, MN); 
        }
        CimMessage message = msgHandler.getCimMessage("CIMW0563", new String[0]);        
        CimException ncex = new CimException(message);
        ivLogonUI.displayMessage(ncex, 1, 4);
        return true;
      }
      if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("Schema has been checked. Result: " + result, cvCN, MN); }
      // The checkSchema result is split at ';' into latest version, current version and info text,
      // and a single token means no update is needed. Example: 5;3;text asks to update from 3 to
      // 5.
      StringTokenizer st = new StringTokenizer(result, ";");
      String latestVersion = null;
      String currentVersion = null;
      String infoText = null;
      latestVersion = st.nextToken();
      if (st.hasMoreTokens()) {
        currentVersion = st.nextToken();
      }
      if (st.hasMoreTokens()) {
        infoText = st.nextToken();
      }
      
      if (currentVersion == null) {
        // Schema check does not need to update schema
        return true;
      }
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.diagnostic("schema update necessary", cvCN, MN); 
      }
                     
      String[] fillins = new String[] {currentVersion, latestVersion, infoText}; 
      CimMessage message = msgHandler.getCimMessage("CIMW0543", fillins);
      // Answer 0 to CIMW0543 starts the update; any other answer resets the status and returns
      // false.
      int answer = ivLogonUI.displayMessage(message, 3, 1); 
      
      if (answer == 0) {
        ivLogonUI.setStatus(9);  
        if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("checking if user is admin...", cvCN, MN); } 
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.information("updating schema from " + currentVersion + " to " + latestVersion, 
                              cvCN, MN); 
        }
        String newSchemaVersion = schema.updateSchema(latestVersion, currentVersion);
        // The version reported after the update must equal the latest one once trimmed; a mismatch
        // raises CIMW0095, which the catch below shows and turns into false.
        if (!newSchemaVersion.trim().equals(latestVersion)) {
          CimException exception = new CimException(msgHandler.getCimMessage("CIMW0095", new String [] {latestVersion, newSchemaVersion}));
          throw exception;
        }   
        return true;
      }
      else {
        ivLogonUI.setStatus(0);
        return false;
      }
    } 
    catch (CimException e) { 
      CimException e1 = e;   
      // A NamingSecurityException cause is shown as CIMW0092 with that cause kept as original; if
      // that message cannot be built, the first exception is shown instead.
      if (e1.getOriginalException() != null && e1.getOriginalException() instanceof NamingSecurityException) {
        Exception orgEx = e1.getOriginalException();
        try {
          e1 = new CimException(msgHandler.getCimMessage("CIMW0092", new String[0]));
          e1.setOriginalException(orgEx);
        }
        catch (CimException nfe) {}
      }
      ivLogonUI.displayMessage(e1, 0, 4);
      ivLogonUI.setStatus(0);      
      return false;
    }         
  }
  
  
  
  /**
   * Creates any missing nodes from serverBase down to suffix (both inclusive). The method requires
   * <ul>
   * <li>serverBase must be a valid DN</li>
   * <li>serverBase must be a right part (with regard to RDNs) of suffix</li>
   * </ul>
   * Example: serverBase="o=bbb,c=de" and suffix="ou=four,ou=aaa,o=bbb,c=de" will result in creating the nodes
   * "ou=aaa,o=bbb,c=de" and "ou=four,ou=aaa,o=bbb,c=de" if they do not exist yet
   * @param dirAccess directory access object that will be used to carry out the necessary read, manipulation and write requests
   * @param serverBase starting DN (inclusive)
   * @param suffix end DN (inclusive)
   * @return string representation of the DN of the suffix
   * @exception CimException directory access problems or a node could not be created
   */
  private String generateMissingNodes(CimDirectoryAccess dirAccess, String serverBase, String suffix) throws CimException {
    // Walks from serverBase toward suffix one RDN at a time. deltaDN holds the RDNs of suffix to
    // the left of serverBase; each round checks the current base and creates it if missing, by the
    // type of its leftmost RDN (ou, o, c or l), then prepends the rightmost delta RDN. For the
    // javadoc example the bases checked are o=bbb,c=de, ou=aaa,o=bbb,c=de and
    // ou=four,ou=aaa,o=bbb,c=de. A failed existence check, an unsupported RDN type or a failed add
    // throws CIMW0110.
    String MN = "generateMissingNodes";
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("dirAccess=" + dirAccess + ", serverBase=" + serverBase + ", suffix=" + suffix, 
                           true, cvCN, MN); 
    }
    
    
    CimDN suffixDN = new CimDN(suffix); // get full suffix 
    int suffixSize = suffixDN.getSize(); // and its length
    
    CimDN baseDN = new CimDN(serverBase);
    CimDN deltaDN = new CimDN(new CimDN(suffix).removeSuffixOfDN(new CimDN(serverBase).getSize()));
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.information("nodes to create: " + deltaDN.toString(), 
          cvCN, MN); 
    }
    // (create the missing nodes)
    boolean leave = false;
    String base = null;
    do {         
      base = baseDN.toString();                             // next part to be created
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.verboseInfo("processing node: " + base, cvCN, MN); 
      }
      boolean exists = false;
      try {
        exists = dirAccess.exists(base);
      }
      catch (NamingException e) {
        throw CimContext.createCimException("CIMW0110", new String[0]);
      }
      if (!exists) {
        // does not exist -> try to create it
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.verboseInfo("node " + base + " does not exist -> will create it", cvCN, MN); 
        }
        CimKeywordValue kwv = new CimKeywordValue(baseDN.getRDN(0));
        String key = kwv.getKeyword().trim();
        String value = kwv.getValue().trim();
        CimDirectoryElement element = null;
        if (key.equalsIgnoreCase("ou")) element = createOU(value, base);
        if (key.equalsIgnoreCase("o")) element = createO(value, base);
        if (key.equalsIgnoreCase("c")) element = createC(value, base);
        if (key.equalsIgnoreCase("l")) element = createL(value, base);
        if (element == null) throw CimContext.createCimException("CIMW0110", new String[0]);
        try {
          if (CimExtendedTrace.cvTrcLvl) { 
            cvTrace.verboseInfo("try to add " + base + " to directory", cvCN, MN);
          }
          element.addToDirectory(dirAccess);
        } catch (CimException e) {
          throw CimContext.createCimException("CIMW0110", new String[0]);
        }
      }
      else {
        // does exist -> tell about it
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.verboseInfo("node " + base + " already exists", cvCN, MN); 
        }
      }
      
      // prepare next step
      if (deltaDN.getSize() > 0) {
        // Takes the rightmost remaining delta RDN: with delta ou=four,ou=aaa the next base gains
        // ou=aaa and delta shrinks to ou=four.
        baseDN.addLeftRDN(deltaDN.getRDN(deltaDN.getSize()-1)); // add next step
        deltaDN.removeSuffixOfDN(1);
      }
      else {
        // the end is reached
        leave = true;
      }
    } while (!leave);
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("base=" + base, false, cvCN, MN); 
    }
    return base;
  }

  
  
  /**
   * Adds every node of suffix from the rightmost RDN leftward without checking for existence, as
   * used on the freshly emptied local database. Example: ou=a,o=b,c=de adds c=de, then o=b,c=de,
   * then ou=a,o=b,c=de. A failed add stops with CIMW0110 carrying the cause.
   */
  private void generateMissingNodesFromScratch(CimDirectoryAccess dirAccess, String suffix) throws CimException {
    
    String MN = "generateMissingNodesFromScratch";
    
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.internalCall("dirAccess=" + dirAccess + ", suffix=" + suffix, true, cvCN, MN); }
    
    CimDN suffixDN = new CimDN(suffix); // get full suffix 
    int suffixSize = suffixDN.getSize(); // and its length
    
    CimDN baseDN = new CimDN("");         // starting base of the DN to be created
    String base = "";
             
    // (create the missing nodes)
    int i = 0;
    
    while (i < suffixSize) {
      // Index suffixSize-i-1 walks the RDNs from right to left, so every parent is added before
      // its child.
      CimKeywordValue kwv = new CimKeywordValue(suffixDN.getRDN(suffixSize-i-1));
      String key = kwv.getKeyword().trim();
      String value = kwv.getValue().trim();
      baseDN.addLeftRDN(suffixDN.getRDN(suffixSize-i-1));
      base = baseDN.toString();                             // next part to be created
     
      CimDirectoryElement element = null;
      if (key.equalsIgnoreCase("ou")) element = createOU(value, base);
      if (key.equalsIgnoreCase("o")) element = createO(value, base);
      if (key.equalsIgnoreCase("c")) element = createC(value, base);
      if (key.equalsIgnoreCase("l")) element = createL(value, base);
      try {
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.verboseInfo("try to add " + base + " to directory", cvCN, MN); 
        }
        element.addToDirectory(dirAccess);
        ++i;
      } catch (CimException e) {
        CimException ex = CimContext.createCimException("CIMW0110", new String[0]);
        ex.setOriginalException(e);
        throw ex;
      }
    }
  }
  
  
  //--------------------------------------------------------------------------
  /**
  * Adds the ibm-msysDiscipline object to the directory with the given base,
  * unless it already exists.
  *
  * @param base root of the msys subtree
  * @param dirAccess directory that will be used to add object
  * @return DN of the discipline object
  * @exception CimException if adding the new discipline is not possible.
  *
  */
  private String addDiscipline(String base, CimDirectoryAccess dirAccess) throws CimException {
    // A failed existence check counts as absent, so the add is tried and its exception reaches the
    // caller.
    String MN = "addDiscipline";
    
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.internalCall("base=" + base + ", dirAccess=" + dirAccess, true, cvCN, MN); }

    CimDirectoryElement element = null;
    String name = null;
    
    
    // do not create a discipline object if one exists
    name = "ibm-msysDiscipline=setup," + base;
    try {
      boolean exists = dirAccess.exists(name);
      if(exists) {
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.information("Found a valid discipline=setup. Won't create a new one.", 
                              cvCN, MN); 
        }
        if (CimExtendedTrace.cvTrcLvl) { cvTrace.internalCall("name=" + name, false, cvCN, MN); }
        return name;
      }
    }
    catch (NamingException e) {
    }    
    
    element = new CimDirectoryElement(name = ("ibm-msysDiscipline=setup," + base));
    element.setAttribute("objectClass", "ibm-msysDiscipline");
    
    element.setAttribute("ibm-msysDiscipline", "setup");
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.information("Add Discipline: " + element.getName(), cvCN, MN); }
    
    element.addToDirectory(dirAccess);
    
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.internalCall("name=" + name, false, cvCN, MN); }
    return name;    
  }
  
  
  //--------------------------------------------------------------------------
  /**
  * Adds the dummy sysplex object to the given discipline, unless a dummy sysplex
  * with the current or the old name exists. Sets CimConst.DUMMY_SYSPLEX_NAME accordingly.
  *
  * @param parent DN of the parent discipline
  * @param dirAccess directory that will be used to add object
  * @return DN of the dummy sysplex
  * @exception CimException if adding the dummy sysplex is not possible.
  *
  */
  private String createDummySysplex(String parent, CimDirectoryAccess dirAccess) throws CimException {
    // Checks the name M-S-Y-S first and MSYSDUMMYSYSPLEX second, and stores whichever is found in
    // CimConst.DUMMY_SYSPLEX_NAME so callers can look the entry up with getContainedWithName. When
    // neither exists a new entry is added under MSYSDUMMYSYSPLEX. A failed existence check counts
    // as absent.
    String MN = "createDummySysplex";
    
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.internalCall("parent=" + parent + ", dirAccess=" + dirAccess, true, cvCN, MN); }

    CimDirectoryElement element = null;
    String name1 = null;
    String name2 = null;
    
    // check if the new version or the old version of the dummy sysplex is available
    name1 = "ibm-msysSysplexName=M-S-Y-S," + parent;
    name2 = "ibm-msysSysplexName=MSYSDUMMYSYSPLEX," + parent;
    
    boolean exists1 = true;
    boolean exists2 = true;
    try {
      exists1 = dirAccess.exists(name1);
    }
    catch (NamingException e) {
      exists1 = false;
    }    
    
    try {
      exists2 = dirAccess.exists(name2);
    }
    catch (NamingException e) {
      exists2 = false;
    }    
    

    if(exists1) {
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.information("Found a valid dummy sysplex. Won't create a new one.", 
                            cvCN, MN); 
      }
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.internalCall("name=" + name1, false, cvCN, MN); 
      }
      CimConst.DUMMY_SYSPLEX_NAME = "M-S-Y-S";
      return name1;
    }
    if(exists2) {
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.information("Found a dummy sysplex with old name. Won't create a new one.", 
                            cvCN, MN); 
      }
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.internalCall("name=" + name2, false, cvCN, MN); 
      }
      CimConst.DUMMY_SYSPLEX_NAME = "MSYSDUMMYSYSPLEX";
      return name2;
    }
    
    
    CimConst.DUMMY_SYSPLEX_NAME = "MSYSDUMMYSYSPLEX";
    
    element = new CimDirectoryElement(name2);
    element.setAttribute("objectClass", "ibm-msysSysplex");
    
    element.setAttribute("ibm-msysSysplexName", CimConst.DUMMY_SYSPLEX_NAME);
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.information("Add dummy sysplex: " + element.getName(), cvCN, MN); 
    }
    
    element.addToDirectory(dirAccess);
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("name=" + name2, false, cvCN, MN); 
    }
    return name2;    
  }
  
  
  /**
   * Short form for a running session: it needs ROOT_RESOURCE and DIRECTORY in CimContext.
   */
  public static void createGroups() throws CimException {
    CimDisciplineSetup setup = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
    CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
    createGroups(directory, setup);
  }
  
  /**
   * Does nothing for server type 101. Otherwise it makes sure the msysUsers and msysAdmins access
   * groups exist below the root resource, each created with the placeholder member cn=dummyEntry.
   * Only when at least one group was missing are existing users moved into groups and ACLs added,
   * so calling it again on a tree with both groups changes nothing.
   */
  public static void createGroups(CimDirectoryAccess directory, CimDisciplineSetup setup) throws CimException {
    
    String MN = "createGroups";   
    
    if( directory.getLDAPServer() == 101)
      return;
    
    CimDirectoryElement element = null;
   
    String groupName = "msysUsers";
    String userGroupName = "cn=" + groupName + "," + setup.getDN();
    boolean userGroupExists = false;
    try {
      userGroupExists = directory.exists(userGroupName);
    }
    catch (NamingException e) {
      userGroupExists = false;
    }    
    if(!userGroupExists) {
      element = new CimDirectoryElement(userGroupName);
      element.setAttribute("objectClass"         ,"accessGroup");
      element.setAttribute("cn"  ,groupName);
      element.setAttribute("member"  ,"cn=dummyEntry");
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.information("Add user group: " + element.getName(), cvCN, MN); 
      }
      
      element.addToDirectory(directory);
    }

    groupName = "msysAdmins";
    String adminGroupName = "cn=" + groupName + "," + setup.getDN();
    boolean adminGroupExists = false;
    try {
      adminGroupExists = directory.exists(adminGroupName);
    }
    catch (NamingException e) {
      adminGroupExists = false;
    }
    if(!adminGroupExists) {
      element = new CimDirectoryElement(adminGroupName);
      element.setAttribute("objectClass"         ,"accessGroup");
      element.setAttribute("cn"  ,groupName);
      element.setAttribute("member"  ,"cn=dummyEntry");
      
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.information("Add admin group: " + element.getName(), cvCN, MN); 
      }

      element.addToDirectory(directory);
    }
    if (!adminGroupExists || !userGroupExists) {

      String discipline = setup.getDN();
      boolean migration = false;

      NamingEnumeration userObjects = directory.search(setup.getDN(), "(objectclass=ibm-msysUser)", SearchControls.ONELEVEL_SCOPE);
      // Existing users are moved into groups: on server type 1 each user's ACL is removed first,
      // and then assignGroup is called, the current user before all others.
      if (userObjects.hasMoreElements()) {
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.information("Migration of user objects.", cvCN, MN); 
        }
      
        migration = true;
        CimResUser currentUser = (CimResUser) CimContext.get("USER");
        if (currentUser != null) {
          if(directory.determineLDAPServer() == 1) {
            directory.removeACL(currentUser.getDN());
          }
          currentUser.assignGroup(false);
        }


        while (userObjects.hasMoreElements()) {
          SearchResult sr = (SearchResult)userObjects.nextElement();
          CimDirectoryElement userElement = new CimDirectoryElement(sr);
          String userName = userElement.getAttribute("principalName"); //$NON-NLS-1$
          CimDisciplineSetup setupRes = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE"); 
          CimResUser user = setupRes.getUserProfile(userName);
          // Skips the current user, who was handled above; with no current user every entry is
          // processed.
          if (currentUser == null || !currentUser.getName().equals(user.getName())) {
            if (CimExtendedTrace.cvTrcLvl) { 
              cvTrace.information("Migrating user: " + userName, cvCN, MN); 
            }
            if(directory.determineLDAPServer() == 1) {
              directory.removeACL(user.getDN());
            }
            user.assignGroup(false);
          }
        }
      }
    
      // Server type 1 gets separate ACLs on the discipline and on both groups; when users were
      // moved, the discipline ACL is replaced with the admin ACL and the connection reconnects
      // before more ACLs are added. Other servers get three ACLs on the discipline only.
      if(directory.determineLDAPServer() == 1) {
        String userACL = "group:" + userGroupName + ":normal:rwsc:sensitive:rsc:system:rsc:object:ad";
        String adminACL = "group:" + adminGroupName + ":normal:rwsc:sensitive:rwsc:system:rsc:critical:wsc:restricted:rwsc:object:ad";
        String groupACL = "group:" + userGroupName + ":normal:rsc:sensitive:rsc:system:rsc:object:ad";
        if(migration) {
          if (CimExtendedTrace.cvTrcLvl) { 
            cvTrace.information("Modify root ACL.", cvCN, MN); 
          }
          directory.setACL(discipline, adminACL);
          directory.reconnect();
        }
        else {
          directory.addACL(discipline, adminACL);
        }
        directory.addACL(discipline, userACL);   
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.information("Modify user group ACL.", cvCN, MN); 
        }
        directory.addACL(userGroupName, adminACL);   
        directory.addACL(userGroupName, groupACL);
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.information("Modify admin group ACL.", cvCN, MN); 
        }
        directory.addACL(adminGroupName, adminACL);   
        directory.addACL(adminGroupName, groupACL);
      }
      else  {
        String userACL = "group:" + userGroupName + ":normal:rwsc:sensitive:rsc:at.member:deny:w:object:ad";
        String adminACL = "group:" + adminGroupName + ":normal:rwsc:sensitive:rwsc:critical:wsc:object:ad";
        String userPrivateACL = "access-id:cn=this:critical:w";

        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.information("Modify root ACL.", cvCN, MN); 
        }
        directory.addACL(discipline, adminACL); 
        directory.addACL(discipline, userACL);
        directory.addACL(discipline, userPrivateACL);
      }    
    }    
  }
  
  /**
   * Deletes every accessGroup entry in the subtree of the connection's base DN, one by one; server
   * type 101 is skipped, as in createGroups.
   */
  public static void removeGroups(CimDirectoryAccess directory) throws CimException {

    if( directory.getLDAPServer() == 101)
      return;
    
    String baseDN = directory.getBaseDN();
    NamingEnumeration enumeration = directory.search(baseDN, "(objectclass=accessGroup)", SearchControls.SUBTREE_SCOPE);
    while(enumeration.hasMoreElements()) {     
      SearchResult sr = (SearchResult)enumeration.nextElement();
      String dn = CimDirectoryAccess.getExpandedName(sr, baseDN);

      directory.removeObject(dn, SearchControls.OBJECT_SCOPE);
    }
  }
    
  
  
 //--------------------------------------------------------------------------
  /**
  * Adds the PublicMsysInfo object to the directory, unless it already exists.
  * This object holds public information about the own DIT.
  *
  * @param base root of the msys subtree
  * @param dirAccess directory that will be used to add object
  * @return DN of the PublicMsysInfo object
  * @exception CimException if adding the new object is not possible.
  *
  */
  public static String addPublicMsysInfo(String base, CimDirectoryAccess dirAccess) throws CimException {
    // A failed existence check counts as absent, so the add is tried. The entry records its base
    // in binProperty; key/value pairs are added later as cesProperty values by setPublicMsysInfo.
    String MN = "addPublicMsysInfo";
    
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.internalCall("base=" + base + ", dirAccess=" + dirAccess, true, cvCN, MN); }

    CimDirectoryElement element = null;
    String name = null;
    String propertyName = "PublicMsysInfo";
    
    // do not create the property object if one exists
    name = "ibm-msysPropertyName=" + propertyName + "," + base;
    try {
      boolean exists = dirAccess.exists(name);
      if(exists) {
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.information(
               "Found a valid public info property. Won't create a new one.", cvCN, MN); 
        }
        if (CimExtendedTrace.cvTrcLvl) { cvTrace.internalCall("name=" + name, false, cvCN, MN); }
        return name;
      }
    }
    catch (NamingException e) {
    }    
    
    element = new CimDirectoryElement(name = "ibm-msysPropertyName=" + propertyName + "," + base);
    element.setAttribute("objectClass", "ibm-msysProperty");
    element.setAttribute("ibm-msysPropertyName", propertyName);
    element.setAttribute("binProperty", "base=" + base);
    // set permission to anybody to read only
    element.setAttribute("aclEntry", "group:cn=anybody:normal:rs");
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.information("Add PublicMsysInfo: " + element.getName(), cvCN, MN); 
    }
    
    element.addToDirectory(dirAccess);
    
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.internalCall("name=" + name, false, cvCN, MN); }
    return name;    
  }
  
    
  /**
   * Replaces one key in the PublicMsysInfo entry below base, creating the entry first if missing:
   * every cesProperty value whose keyword equals newKey (case-sensitive) is removed, the new pair
   * is added, and the entry is written back. Example: setting treestatus on an entry holding
   * treestatus and referralhost keeps referralhost and replaces only treestatus. A failed
   * existence check is ignored.
   */
  public static void setPublicMsysInfo(String base, CimDirectoryAccess dirAccess, String newKey, String newValue) throws CimException {
    String MN = "setPublicMsysInfo";
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("base=" + base + ", dirAccess=" + dirAccess, true, cvCN, MN); 
    }

    String name = "ibm-msysPropertyName=" + "PublicMsysInfo" + "," + base;
    try {
      boolean exists = dirAccess.exists(name);
      if(!exists) {
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.information("Public msys info property not found.", cvCN, MN); 
        }
        CimLogonSetup.addPublicMsysInfo(base, dirAccess);
      }
    }
    catch (NamingException e) {
    }     
    
    CimKeywordValue kwv = new CimKeywordValue(newKey, newValue);
    
    CimDirectoryElement msysInfo = new CimDirectoryElement(name, dirAccess);
    String[] values = msysInfo.getMultiValueAttribute("cesProperty"); //$NON-NLS-1$ 
    if (values != null && values.length > 0) {
      for (int i=0;i<values.length;i++) {
        CimKeywordValue tempKvw = new CimKeywordValue(values[i]);
        if (newKey.equals(tempKvw.getKeyword())) {
          msysInfo.removeAttributeValue("cesProperty", values[i]); 
        }
      }
    }
    msysInfo.addAttributeValue("cesProperty", kwv.toString()); 
    msysInfo.updateToDirectory(dirAccess);
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("-void-", false, cvCN, MN); 
    }
  }
  
  /**
   * Returns an empty string, not null and not an exception, when the entry is missing, its
   * existence check fails or no value carries the key; otherwise it returns the value of the first
   * cesProperty whose keyword equals findKey. logon compares the result with equals directly and
   * relies on this.
   */
  public static String getPublicMsysInfo(String base, CimDirectoryAccess dirAccess, String findKey) throws CimException {
    String MN = "getPublicMsysInfo";
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("base=" + base + ", dirAccess=" + dirAccess, true, cvCN, MN); 
    }
    
    String name = "ibm-msysPropertyName=" + "PublicMsysInfo" + "," + base;
    try {
      boolean exists = dirAccess.exists(name);
      if(!exists) {
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.verboseInfo("Public msys info property not found.", cvCN, MN); 
        }
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.internalCall("-empty string-", false, cvCN, MN); 
        }
        return ""; //$NON-NLS-1$
      }
    }
    catch (NamingException e) {
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.internalCall("-empty string-", false, cvCN, MN); 
      }
      return ""; //$NON-NLS-1$
    }     
    
    CimDirectoryElement msysInfo = new CimDirectoryElement(name, dirAccess);
    String[] values = msysInfo.getMultiValueAttribute("cesProperty"); //$NON-NLS-1$ 
    if (values != null && values.length > 0) {
      for (int i=0;i<values.length;i++) {
        CimKeywordValue kwv = new CimKeywordValue(values[i]);
        String key = kwv.getKeyword();
        if (key != null && key.equals(findKey)) {
          String value = kwv.getValue();
          
          if (CimExtendedTrace.cvTrcLvl) { 
            cvTrace.internalCall("value=" + value, false, cvCN, MN); 
          }
          
          return value;
        } 
      }
    }
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("-empty string-", false, cvCN, MN); 
    }
    return ""; //$NON-NLS-1$
  }
  
  //--------------------------------------------------------------------------
  /**
  * <p>This method creates a new organizationalUnit object with the given name.</p>
  * <p>The objectclass is set to 'organizationalUnit'.</p>
  *
  * @param name value of the new OU
  * @param base DN of the new OU
  * @return CimDirectoryElement representation of the new object
  *
  */
  private CimDirectoryElement createOU(String name, String base) throws CimException {

    // Only builds the element in memory under the given DN; the caller adds it to the directory.
    // createO, createC and createL follow the same pattern for their object classes.
    String MN = "createOU";
    
    CimDirectoryElement element = new CimDirectoryElement(base);
    element.setAttribute("objectClass", "organizationalUnit");
    element.setAttribute("ou", name);
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.verboseInfo("Create OU: " + element.getName(), cvCN, "createOU"); 
    }
    
    return element;
  }
  
  private CimDirectoryElement createO(String name, String base) throws CimException {

    String MN = "createO";
    
    CimDirectoryElement element = new CimDirectoryElement(base);
    element.setAttribute("objectClass", "organization");
    element.setAttribute("o", name);
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.verboseInfo("Create O: " + element.getName(), cvCN, "createO"); 
    }

    return element;
  }
  
  private CimDirectoryElement createC(String name, String base) throws CimException {

    String MN = "createC";
    
    CimDirectoryElement element = new CimDirectoryElement(base);
    element.setAttribute("objectClass", "country");
    element.setAttribute("c", name);
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.verboseInfo("Create C: " + element.getName(), cvCN, "createC"); 
    }

    return element;
  }
  
  private CimDirectoryElement createL(String name, String base) throws CimException {

    String MN = "createL";
    
    CimDirectoryElement element = new CimDirectoryElement(base);
    element.setAttribute("objectClass", "locality");
    element.setAttribute("l", name);
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.verboseInfo("Create L: " + element.getName(), cvCN, "createL"); 
    }

    return element;
  }
  
    //--------------------------------------------------------------------------
  /**
  * Reads the msys version saved in the LDAP tree.
  *
  * @param dirAccess directory access that is used to retrieve the version
  * @exception CimException Could be the following:
  *   <ul>
  *   <li>12: Discipline object could not be found</li>
  *   </ul>
  *   
  */
  private String getMsysVersionFromLDAP(CimDirectoryAccess dirAccess) throws CimException {

    // Searches all discipline entries and returns the version attribute of the one whose name
    // matches CimConst.DISCIPLINE_SETUP_RDN. If none matches, the current session is logged off
    // before CIMW0012 is thrown, so the caller is left without a session.
    String MN = "getMsysVersionFromLDAP";
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.internalCall("dirAccess=" + dirAccess, true, cvCN, MN); }

    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.verboseInfo("getting msys version from LDAP...", cvCN, MN); 
    }
    
    NamingEnumeration ne = dirAccess.searchClass("ibm-msysDiscipline");              
    SearchResult sr = dirAccess.getSearchResultForDN(ne, CimConst.DISCIPLINE_SETUP_RDN);
    if (sr == null) {
      logoff();
      throw CimContext.createCimException("CIMW0012", new String[0]); // discipline could not be found
    }
    // read msys version here 
    CimDirectoryElement element = new CimDirectoryElement(sr);      
    String version = element.getAttribute("ibm-msysVersion"); //$NON-NLS-1$

    if (CimExtendedTrace.cvTrcLvl) { cvTrace.internalCall("version=" + version, false, cvCN, MN); }
    return version;
  }
  
  //--------------------------------------------------------------------------
  /**
  * Saves the given msys version in the LDAP tree.
  *
  * @param dirAccess directory access that is used to store the version
  * @param msysVersion version to be stored
  * @return the msys version of this workplace
  *   
  */
  private String setMsysVersionInLDAP(CimDirectoryAccess dirAccess, String msysVersion) throws CimException {

    // Writes the version to the entry of the current ROOT_RESOURCE, so the result depends on which
    // tree fillLdapContext or switchToNewTree chose.
    String MN = "setMsysVersionInLDAP";
    
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.internalCall("dirAccess=" + dirAccess, true, cvCN, MN); }

    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.verboseInfo("setting msys version to: " + msysVersion, cvCN, MN); 
    }
    
    CimDisciplineSetup setup = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
    String dn = setup.getDN();
    dirAccess.setAttributeValue(dn, "ibm-msysVersion", msysVersion);
    String version = "1.4.120";
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("CimCopyRight.cvmsysShortVersion=" + msysVersion, false, cvCN, MN); 
    }
    return version;
  }
  
  /**
   * Writes 1.4.120, the version the logon checks compare against.
   */
  private String setMsysVersionInLDAP(CimDirectoryAccess dirAccess) throws CimException {
    return setMsysVersionInLDAP(dirAccess, "1.4.120");
  }
  
  
  //--------------------------------------------------------------------------
  /**
  * Initializes all policies. See class CimTaskPolicy for more info.
  *
  */
  private void initializeStandardPolicies() throws CimException {
    // Builds a CimTaskPolicy for the root resource in CimContext and installs its policies;
    // exceptions reach the caller and stop the logon.
    String MN = "initializeStandardPolicies";
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.internalCall("-", true, cvCN, MN); }
   
    CimDisciplineSetup rootResource =  (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
    CimTaskPolicy policyTask = new CimTaskPolicy(rootResource);
    policyTask.installPolicies(null);
    
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.internalCall("-void-", false, cvCN, MN); }
  }
  
 //--------------------------------------------------------------------------
  /**
  * <p>Runs the incomplete DN cleanup (<code>CimIncompleteDNCleanup</code>) for each sysplex
  * on the LDAP tree.</p>
  *
  */
  private void handleIncompleteDrivingSystemSwitch() throws CimException {
    // Runs a CimIncompleteDNCleanup for each sysplex below the root resource, one after another;
    // an exception from one sysplex stops the rest and the logon.
    String METHOD = "handleIncompleteDrivingSystemSwitch";
    
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("", cvCN, METHOD); 
    }
    
    CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
    CimDisciplineSetup rootResource = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
    Vector sysplexes = rootResource.getContainedOfClass("ibm-msysSysplex");
    if (sysplexes != null) {   
      for (int i=0;i<sysplexes.size();i++) {
        CimResSysplex spx = (CimResSysplex)sysplexes.elementAt(i);
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.information("Doing cleanup for sysplex=" + spx, cvCN, METHOD); 
        }
        CimIncompleteDNCleanup cleanup = new CimIncompleteDNCleanup(spx);
        cleanup.cleanup();  
      }
    } 
  
  }
  
  //--------------------------------------------------------------------------
  /**
  * Works off the list of incomplete DN's: each DN that still exists is removed
  * from the directory. Afterwards the file "incomplete" is emptied.
  *
  * @param incompleteDNs vector of distinguished names of objects that should be removed.
  */
  private void handleIncompleteDNs(Vector incompleteDNs) {
    // Each listed DN that still exists is removed with its subtree, and errors are only traced, so
    // one failing removal stops neither the others nor the logon. The file named incomplete in the
    // working directory is then truncated by opening it without append and closing it; an
    // IOException there is ignored as well.
    String MN = "handleIncompleteDNs";
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("incompleteDNs=" + incompleteDNs, true, cvCN, MN); 
    }
     
    CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
    CimDisciplineSetup rootResource = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
    Enumeration dns = incompleteDNs.elements();
    while (dns.hasMoreElements()) {
      String dn = (String) dns.nextElement();
      try {
        if (directory.exists(dn)) {
          directory.removeObject(dn, SearchControls.SUBTREE_SCOPE);
        }
      }
      catch (NamingException ne) {
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.verboseInfo("Ignored exception in handleIncompleteDNs: " + ne.toString(), cvCN, MN); 
        }
      }
      catch(CimException ce) {
        if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.verboseInfo("Ignored exception in handleIncompleteDNs: " + ce.toString(), cvCN, MN); 
        }
      }
    }
    
    
    // empty the "incomplete" file
    try {
      PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter("incomplete")));
      out.close();
    }
    catch(IOException ioe) {
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.verboseInfo("Ignored exception in handleIncompleteDNs: " + ioe.toString(), cvCN, MN); 
      }
    }
    
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("-void-", false, cvCN, MN); 
    }
  }

  /**
   * For every product set below the dummy sysplex and each of its product homes, the names in the
   * incomplete-resource attribute are looked up as systems in the home's sysplex. Names without a
   * system are dropped, and the set is removed from the systems that remain; for example names S1
   * and S2 where only S1 exists remove it from S1 only. DUMMY_SYSPLEX must be in CimContext.
   */
  public static void handleIncompleteProductHomes() throws CimException {
    String MN = "handleIncompleteProductHomes";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("-", true, cvCN, MN); 
    }
    
    CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
    CimResDummySysplex msysplex = (CimResDummySysplex)CimContext.get("DUMMY_SYSPLEX");
    Vector packs = msysplex.getContainedOfClass("ibm-msysPackage");
    if (packs != null) {
      Enumeration packEnum = packs.elements();
      while (packEnum.hasMoreElements()) {
        CimResProductSet pack = (CimResProductSet) packEnum.nextElement();
        if (pack != null) {
          CimResProductHome[] phs = pack.getProductHomes();
          if (phs!= null && phs.length > 0) {
            for (int t=0;t<phs.length;t++) {
              CimResProductHome ph = phs[t];
              String[] incompleteSystemNames = ph.getMultiValueAttribute("ibm-msysIncompleteResource"); //$NON-NLS-1$
              if (incompleteSystemNames != null && incompleteSystemNames.length > 0) {
                CimResSysplex sysplex = ph.getSysplex();
                Vector incompleteSystems = new Vector();
                for (int i=0;i<incompleteSystemNames.length;i++) {
                  // check if the system exists
                  CimResSystem system = (CimResSystem)sysplex.getContainedWithName("ibm-msysSystem",incompleteSystemNames[i]);
                  if (system != null) {
                    incompleteSystems.addElement(system);
                  }
                }   
                if (incompleteSystems.size() > 0) {
                  CimTaskRemoveFromSystem task = new CimTaskRemoveFromSystem(pack);
                  task.removeProductSetFromSystems(incompleteSystems);
                }
              }
            }
          }
        }
      }
    }
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("-void-", false, cvCN, MN); 
    }
  }
  
  
  //--------------------------------------------------------------------------
  
  public void handleIncompleteProductSets() throws CimException {
    // Collects product sets whose upgrade is not complete and that have no tUpgradePSet task
    // transferred or running. Their names are joined with line breaks and reported in one CIMW0636
    // message, and nothing is shown when every set is complete or still being upgraded.
    String MN = "handleIncompleteProductSets";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("-", true, cvCN, MN); 
    }
    
    CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
    CimResDummySysplex msysplex = (CimResDummySysplex)CimContext.get("DUMMY_SYSPLEX");
    boolean complete = true;
    String incompletePacks = ""; //$NON-NLS-1$
    Vector packs = msysplex.getContainedOfClass("ibm-msysPackage");
    if (packs != null) {
      Enumeration packEnum = packs.elements();
      while (packEnum.hasMoreElements()) {
        CimResProductSet pack = (CimResProductSet) packEnum.nextElement();
        if (pack != null && !pack.isUpgradeComplete()) {
          CimTask task = pack.locateRunningTask("tUpgradePSet"); //$NON-NLS-1$
          // a running upgrade job needs nothing to be done
          if (task == null || !task.isJobTransferredOrRunning()) {
            complete = false;
            if (incompletePacks.length() > 0) incompletePacks = incompletePacks + "\n"; //$NON-NLS-1$
            incompletePacks += pack.toString(); 
          }
        }
      }
    }
    if (!complete) {
      String[] fillins = new String[]{incompletePacks};
      CimMessage message = CimContext.getCimMessage("CIMW0636", fillins);
      ivLogonUI.displayMessage(message, 1, 4);
    }
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("-void-", false, cvCN, MN); 
    }
  }

  
  //--------------------------------------------------------------------------
  /**
  * Checks whether the user can log off from the workplace.
  *
  * @return result of CimTaskFactory.checkIfCloseAllowed()
  */
  public static CimMessage checkIfLogoffAllowed() {
    // Delegates to CimTaskFactory.checkIfCloseAllowed and returns its message unchanged.
    return CimTaskFactory.checkIfCloseAllowed();
  }
  
  
  //--------------------------------------------------------------------------
  /**
  * Marks the given user object as logged off: removes the client host name and
  * port number from LDAP and sends refresh notifications.
  * 
  * @exception CimException if method on user object can not be executed.
  */
  private void logoffUserObject(CimResUser user) throws CimException {
    // Clearing the client host and port attributes is what logon's other-session check looks at:
    // an entry without a host is not treated as logged on elsewhere. Other clients are notified
    // afterward. It uses DIRECTORY from CimContext, so it must run before logoff removes that
    // entry.
    String MN = "logoffUserObject";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("user=" + user, true, cvCN, MN); 
    }
    CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
    user.getCimDirectoryElement().removeAttribute("ibm-msysClientHostName"); // return values to default
    user.getCimDirectoryElement().removeAttribute("ibm-msysClientPortNumber"); // return values to default
    user.getCimDirectoryElement().updateToDirectory(directory);
    user.sendLdapChangedNotification(2);
    CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI"); //$NON-NLS-1$
    if (uiCommon != null) {
      uiCommon.sendRefreshNotification(2, user.getDN(), null);
    }
    
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("-void-", false, cvCN, MN); 
    }
  }
  
  
  //--------------------------------------------------------------------------
  /**
  * Closes all knowledge about the current user: heartbeat thread, user object, directory object.
  * Also logs off all sysplexes (CimResSysplex.logoff()) and removes all resources from memory.
  * Directory object, user object and root resource are removed from CimContext before
  * <code>directory.close()</code> is called. So do not use the data in CimContext
  * within CimDirectoryAccess.close() or any method called from it. CimTaskFactory.reset() is called
  * before the directory is closed.
  * <p>
  */
  public void logoff() {
    // Does nothing when DIRECTORY is absent, so it can be called on any exit path, and it holds
    // the connection's monitor during teardown. The heartbeat stops before the user entry is
    // cleared; locks held by this user's tasks are released and pending notifications awaited;
    // then sysplexes log off, resources leave memory and the connection closes. A failing step is
    // only traced, so the rest still run. The notification server is left to
    // closeNotificationServer.
    String MN = "logoff";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("-", true, cvCN, MN); 
    }
    
    CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
    if (directory != null) {
      synchronized (directory) {
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.controlFlow(
              "user is logged on (directory access object is available", 
              "perform logoff now", 
              cvCN, MN); 
        }

        CimContext.remove("LOGGED_ON");

        CimHeartBeatThread hbt = (CimHeartBeatThread)CimContext.get("HEARTBEAT");
        if (hbt!=null) {
          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information("shut down heartbeat", cvCN, MN); 
          }
          hbt.shutdown();
          CimContext.remove("HEARTBEAT");
        }

        try {
          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information("mark user as no longer logged on", cvCN, MN); 
          }
          CimResUser user = (CimResUser) CimContext.get("USER");
          if(null != user) {
            try {
              // unlock still open jobs
              CimResource setup = (CimResource)CimContext.get("ROOT_RESOURCE");
              CimResourceLocker rl = new CimResourceLocker(directory, setup.getDN(), false);
              rl.unlockResourcesOfWpTasks(user.getUserId());
            }
            catch(CimException cimEx) {
              if (CimExtendedTrace.cvTrcLvl) {
                CimExtendedTrace trace = (CimExtendedTrace)CimContext.get("TRACE"); 
                if (null != trace) {
                  trace.traceException(cimEx);
                }
              }
            }
            logoffUserObject(user);
            // wait for pending notifications
            if (CimNotificationSender.pendingNotifications()) {
              if (ivLogonUI != null) {
                ivLogonUI.setStatus(30);
              }
              // Blocks until CimNotificationSender has handled the pending notifications, with
              // status 30 shown in the meantime.
              CimNotificationSender.waitForNotifications(this);
            }
          }
        }
        catch(CimException cimEx) {
          if (CimExtendedTrace.cvTrcLvl) {
            CimExtendedTrace trace = (CimExtendedTrace)CimContext.get("TRACE"); 
            if (null != trace) {
              trace.traceException(cimEx);
            }
          }
        }

        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.information("remove objects from CimContext", cvCN, MN); 
        }
        CimContext.remove("DIRECTORY");
        CimContext.remove("USER");
        CimContext.remove("CTX_MENTIONED_FIRST_SYSPLEX");
        
        if (CimExtendedTrace.cvTrcLvl) { 
          cvTrace.information("log off all sysplexes", cvCN, MN); 
        }
        // Read after DIRECTORY and USER were removed, so sysplex logoff and removeFromMemory run
        // without those entries.
        CimDisciplineSetup setup = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
        if (null != setup) {
          Vector sysplexes = setup.getContainedOfClass("ibm-msysSysplex");
          int size = null == sysplexes ?
                     0 : sysplexes.size();
          for (int i=0;i<size;i++) {
            CimResSysplex sysplex = (CimResSysplex)sysplexes.elementAt(i);
            sysplex.logoff();
          }
        }
        
        if (null != setup) {
          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information("remove all resources from memory (root res: " + setup + ")", cvCN, MN); 
          }  
          setup.removeFromMemory();
        }
        CimContext.remove("ROOT_RESOURCE");
        CimTaskFactory.reset();
        try {
          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information("unbind from LDAP", cvCN, MN); 
          }  
          directory.close();   
        }
        catch(CimException cimEx) {
          if (CimExtendedTrace.cvTrcLvl) {
            CimExtendedTrace trace = (CimExtendedTrace)CimContext.get("TRACE"); 
            if (null != trace) {
              trace.traceException(cimEx);
            }
          }
        }
      }
      // Runs only when a session existed, after the connection's monitor has been released.
      CimUITools.setSecureConnection(false);
      CimContext.remove("PERFORMING_LOGOFF"); 
      if (ivLogonUI != null) {
        ivLogonUI.setStatus(31);
      }
    }
    
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("-void-", false, cvCN, MN); 
    }
  }
  
  //--------------------------------------------------------------------------
  /**
  * Closes the notification listener and removes entry from CimContext.
  */
  public static void closeNotificationServer() {
    // The NOTIFY_SERVER entry is removed even when no server was registered.
    String MN = "closeNotificationServer";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("-", true, cvCN, "closeNotificationServer"); 
    }
    CimNotificationServer notificationServer = (CimNotificationServer) CimContext.get("NOTIFY_SERVER");
    if (null != notificationServer) {
      if (CimExtendedTrace.cvTrcLvl) { 
        cvTrace.verboseInfo("shutdown notification server", cvCN, "closeNotificationServer");  
      }
      notificationServer.shutdown();
    }
    CimContext.remove("NOTIFY_SERVER");
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("-void-", false, cvCN, "closeNotificationServer"); 
    }
  }
  
  /**
   * Performs a test object add. The method requires the parent node to be existing.
   * <p>The test object is named "ou=testDirAccess," followed by baseDN.</p>
   * @param baseDN DN of the parent of the test object
   * @param directory CimDirectoryAccess containing already authentication information (user DN and password)
   * @return true
   * @exception Exception if the test object can not be created
   */
  private boolean testDirAccess(String baseDN, CimDirectoryAccess directory) throws Exception {
    // Hands the test entry ou=testDirAccess below baseDN to CimDirectoryAccess.testDirAccess; any
    // exception from there reaches the caller, otherwise the result is true.
    String MN = "testDirAccess";    
    
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.internalCall("baseDN=" + baseDN + ", directory=" + directory, true, cvCN, "testDirAccess"); 
    }
    CimDirectoryElement element = new CimDirectoryElement("ou=testDirAccess," + baseDN);
    element.setAttribute("objectClass", "organizationalUnit");
    element.setAttribute("ou", "testDirAccess");
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.verboseInfo("Try test object: " + element.getName(), cvCN, "testDirAccess"); 
    }
    directory.testDirAccess(element.getName(), element.getAttributes());
    if (CimExtendedTrace.cvTrcLvl) { 
      cvTrace.verboseInfo("Could create test object: " + element.getName(), cvCN, "testDirAccess"); 
    }
    if (CimExtendedTrace.cvTrcLvl) { cvTrace.internalCall("true", false, cvCN, "testDirAccess"); }
    return true;
  }

}
