package com.ibm.cim.common;

import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Arrays;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/**
 *  This class represents a set of user authorizations. This set is stored in the 
 *  user directory.
 */

public class CimUserAuthorizations {

  
  static final String cvCopyRight = 
    "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

   private static String                 cvCN = "CimUserAuthorization";  

   /**
    * The trace is static and is reassigned by every constructor; when getInstance fails, the error
    * is printed and the previous value stays.
    */
   private static CimExtendedTrace cvTrace;

  // types for user authorization
  public final static String AUTH_TYPE_UPDATE = "UPDATE";

  public final static String AUTH_TYPE_JOB = "JOB";

  public final static String AUTH_TYPE_REGISTER = "REGISTER";

  public final static String AUTH_TYPE_USERMGMT = "USERMGMT";

  public final static String AUTH_TYPE_INSTALLATION = "INSTALLATION";

  // authorization options for job view authority
  static public final int AUTH_JOBS_VIEW_OWN_DELETE_OWN = 0;

  static public final int AUTH_JOBS_VIEW_GROUP_DELETE_OWN = 1;

  static public final int AUTH_JOBS_VIEW_GROUP_DELETE_GROUP = 2;

  static public final int AUTH_JOBS_VIEW_ALL_DELETE_OWN = 3;

  static public final int AUTH_JOBS_VIEW_ALL_DELETE_GROUP = 4;

  static public final int AUTH_JOBS_VIEW_ALL_DELETE_ALL = 5;
  
  // authorization options for service update authority
  static public final int AUTH_SRV_NONE = 10;
  
  /**
   * Service options use the range 10 to 12, which is kept apart from the job options 0 to 5.
   */
  static public final int AUTH_SRV_ALL= 11;

  static public final int AUTH_SRV_SELECTED = 12;
  
  public final static String TEXT_AUTH_SRV_NONE = "SRV_NONE";

  public final static String TEXT_AUTH_SRV_ALL = "SRV_ALL";

  // class properties
  private static final String MAIL_PROPERY = "mail";

  // instance properties
  private String[] ivUpdatableServices;

  private int ivServiceAuth = AUTH_SRV_NONE;

  private boolean ivInstallation = false;

  private boolean ivRegisterAuth = false;

  private boolean ivUserMgmt = false;

  private int ivJobAuthorization; // defaults to AUTH_JOBS_VIEW_OWN_DELETE_OWN

    /**
     * Constructor. initialize the class
     */
  public CimUserAuthorizations() {
    try {
      cvTrace = CimExtendedTrace.getInstance(null, 0);
    } catch(CimException ce) {
      System.out.println(ce);
    }
  }

    /**
     * Constructor. Load the authorization of the selected user from the directory.
     */
  public CimUserAuthorizations(String parentDN, CimDirectoryAccess dirAccess) throws CimException {
    try {
      cvTrace = CimExtendedTrace.getInstance(null, 0);
    } catch(CimException ce) {
      System.out.println(ce);
    }
    loadFromDirectory(parentDN, dirAccess);
  }

    /**
     * Constructor. create a authorization
     */ 
  public CimUserAuthorizations(boolean bInstallation, boolean bRegisterAuth, boolean bUserMgmt, int serviceAuth, String[] updatableServices, int jobAuthorization) {
    try {
      cvTrace = CimExtendedTrace.getInstance(null, 0);
    } catch(CimException ce) {
      System.out.println(ce);
    }
    // The caller's array is stored by reference, so later changes the caller makes to it show up
    // in this object.
    ivUpdatableServices = updatableServices;
    ivInstallation = bInstallation;
    ivRegisterAuth = bRegisterAuth;
    ivUserMgmt = bUserMgmt;
    ivServiceAuth = serviceAuth;
    ivJobAuthorization = jobAuthorization;
  }

    /**
     * Load the user authorization from directory for the selected user.
     */
  public void loadFromDirectory(String parentDN, CimDirectoryAccess dirAccess) throws CimException {
    int i;
    String type;
    // Each authorization type is a separate child entry of parentDN, keyed by
    // ibm-msysAuthorizationType. Fields with no matching entry keep their current values, and
    // unknown types are ignored.
    NamingEnumeration ne = dirAccess.searchClassInDNLevel(parentDN, "ibm-msysAuthorizationSpecification");
    CimDirectoryElement dirElement;
    while(ne.hasMoreElements()) {
      dirElement = new CimDirectoryElement((SearchResult) ne.nextElement());
      type = dirElement.getAttribute("ibm-msysAuthorizationType");
      if(type.equals(AUTH_TYPE_INSTALLATION)) {
        ivInstallation = dirElement.getBooleanAttribute("ibm-msysAuthorizationDetails");
      } else if(type.equals(AUTH_TYPE_USERMGMT)) {
        ivUserMgmt = dirElement.getBooleanAttribute("ibm-msysAuthorizationDetails");
      } else if(type.equals(AUTH_TYPE_REGISTER)) {
        ivRegisterAuth = dirElement.getBooleanAttribute("ibm-msysAuthorizationDetails");
      } else if(type.equals(AUTH_TYPE_UPDATE)) {
        // The service option starts as selected. A SRV_NONE or SRV_ALL value overrides it, and if
        // both appear the later one wins; every other value is a service name. Example: details
        // {"SRV_ALL","A"} give AUTH_SRV_ALL with services ["A"].
        ivServiceAuth = AUTH_SRV_SELECTED;
        String[] authDetails = dirElement.getMultiValueAttribute("ibm-msysAuthorizationDetails");
        Vector updatableServices = new Vector(authDetails.length);
        for(i = 0; i < authDetails.length; i++) {
          String val = authDetails[i];
          if(val.equals(TEXT_AUTH_SRV_NONE)) {
            ivServiceAuth = AUTH_SRV_NONE;
          } else if(val.equals(TEXT_AUTH_SRV_ALL)) {
            ivServiceAuth = AUTH_SRV_ALL;
          } else {
            updatableServices.addElement(val);
          }
        }
        // The service list is replaced by the names just read, not merged with the old list.
        ivUpdatableServices = new String[updatableServices.size()];
        updatableServices.copyInto(ivUpdatableServices);
      } else if(type.equals(AUTH_TYPE_JOB)) {
        ivJobAuthorization = dirElement.getIntAttribute("ibm-msysAuthorizationDetails");
      }
    }
  }

    /**
     * Write back the user authorization to the directory
     */
  public void writeToDirectory(String parentDN, CimDirectoryAccess dirAccess) throws CimException {
    String dn;
    CimDirectoryElement dirElement;
    try {
      // write installation flag
      dn = "ibm-msysAuthorizationType=" + AUTH_TYPE_INSTALLATION + ',' + parentDN;
      // The flag entries and the job entry are updated in place when they exist; otherwise they
      // are created with the authorization objectClass.
      if(dirAccess.exists(dn)) {
        dirElement = new CimDirectoryElement(dn, dirAccess);
        dirElement.setAttribute("ibm-msysAuthorizationDetails", ivInstallation);
        dirElement.updateToDirectory(dirAccess);
      } else {
        dirElement = new CimDirectoryElement(dn, true);
        dirElement.setAttribute("ibm-msysAuthorizationDetails", ivInstallation);
        dirElement.setAttribute("objectClass", "ibm-msysAuthorizationSpecification");
        dirElement.addToDirectory(dirAccess);
      }
      // write register flag
      dn = "ibm-msysAuthorizationType=" + AUTH_TYPE_REGISTER + ',' + parentDN;
      if(dirAccess.exists(dn)) {
        dirElement = new CimDirectoryElement(dn, dirAccess);
        dirElement.setAttribute("ibm-msysAuthorizationDetails", ivRegisterAuth);
        dirElement.updateToDirectory(dirAccess);
      } else {
        dirElement = new CimDirectoryElement(dn, true);
        dirElement.setAttribute("ibm-msysAuthorizationDetails", ivRegisterAuth);
        dirElement.setAttribute("objectClass", "ibm-msysAuthorizationSpecification");
        dirElement.addToDirectory(dirAccess);
      }
      // write usermgmt flag
      dn = "ibm-msysAuthorizationType=" + AUTH_TYPE_USERMGMT + ',' + parentDN;
      if(dirAccess.exists(dn)) {
        dirElement = new CimDirectoryElement(dn, dirAccess);
        dirElement.setAttribute("ibm-msysAuthorizationDetails", ivUserMgmt);
        dirElement.updateToDirectory(dirAccess);
      } else {
        dirElement = new CimDirectoryElement(dn, true);
        dirElement.setAttribute("ibm-msysAuthorizationDetails", ivUserMgmt);
        dirElement.setAttribute("objectClass", "ibm-msysAuthorizationSpecification");
        dirElement.addToDirectory(dirAccess);
      }
      //  write updatable service array
      dn = "ibm-msysAuthorizationType=" + AUTH_TYPE_UPDATE + ','
          + parentDN;
      // The update entry is always deleted and recreated, so no stale service names survive. It
      // holds the selected names plus a SRV_NONE or SRV_ALL marker, which loadFromDirectory reads
      // back into the same option.
      if(dirAccess.exists(dn)) {
        dirAccess.removeObject(dn, 0);
      }
      dirElement = new CimDirectoryElement(dn, true);
      if(ivUpdatableServices != null && ivUpdatableServices.length > 0) {
        dirElement.setMultiValueAttribute("ibm-msysAuthorizationDetails",
            ivUpdatableServices);
      }
      if(ivServiceAuth == AUTH_SRV_NONE) {
        dirElement.addAttributeValue("ibm-msysAuthorizationDetails",TEXT_AUTH_SRV_NONE);
      }
      if(ivServiceAuth == AUTH_SRV_ALL) {
        dirElement.addAttributeValue("ibm-msysAuthorizationDetails",TEXT_AUTH_SRV_ALL);
      }
      dirElement.setAttribute("objectClass", "ibm-msysAuthorizationSpecification");
      dirElement.addToDirectory(dirAccess);
      // task authority option
      dn = "ibm-msysAuthorizationType=" + AUTH_TYPE_JOB + ',' + parentDN;
      if(dirAccess.exists(dn)) {
        dirElement = new CimDirectoryElement(dn, dirAccess);
        dirElement.setAttribute("ibm-msysAuthorizationDetails", ivJobAuthorization);
        dirElement.updateToDirectory(dirAccess);
      } else {
        dirElement = new CimDirectoryElement(dn, true);
        dirElement.setAttribute("ibm-msysAuthorizationDetails", ivJobAuthorization);
        dirElement.setAttribute("objectClass", "ibm-msysAuthorizationSpecification");
        dirElement.addToDirectory(dirAccess);
      }
    } catch(NamingException ne) {
      // A NamingException stops the write: entries written before it stay in the directory,
      // later ones are skipped, and the caller gets a CimException.
      if ( CimExtendedTrace.cvTrcLvl )
        {
          cvTrace.information(" naming exception ",cvCN,"CimUserAuthorization");
          cvTrace.traceException(ne);
        }
      throw new CimException(new CimMessageHandler("CimUtilMessages", null).getCimMessage("CIMU0712", new String[] {ne.getMessage()}));
    }
  }

  /**
   * Returns the ivInstallation.
   * @return boolean
   */
  public boolean isInstallation() {
    return ivInstallation;
  }

  /**
   * Sets the ivInstallation.
   * @param flag The ivInstallation to set
   */
  public void setInstallation(boolean flag) {
    this.ivInstallation = flag;
  }

  /**
   * Returns the ivUserMgmt.
   * @return boolean
   */
  public boolean isUserManagement() {
    return ivUserMgmt;
  }

  /**
   * Sets the ivUserMgmt.
   * @param flag The ivUserMgmt to set
   */
  public void setUserManagement(boolean flag) {
    this.ivUserMgmt = flag;
  }

  /**
   * Returns the ivRegisterAuth.
   * @return boolean
   */
  public boolean isRegisterAuth() {
    return ivRegisterAuth;
  }

  /**
   * Sets the ivRegisterAuth.
   * @param flag The ivRegisterAuth to set
   */
  public void setRegisterAuth(boolean flag) {
    this.ivRegisterAuth = flag;
  }

  /**
   * set the list of services where update authority is granted
   * @param updatableServices String[]
   */
  public void setSelectedServices(String[] updatableServices) {
    this.ivUpdatableServices = updatableServices;
  }

  /**
   * Returns the Services for which update auhtority is granted.
   * @return String[]
   */
  public String[] getSelectedServices() {
    // Never returns null; a missing list reads as an empty array.
    if(ivUpdatableServices == null) {
      return new String[0];
    }
    return ivUpdatableServices;
  }

  /**
   * Returns the Job authorization type
   * @return int
   */
  public int getJobAuthorization() {
    return ivJobAuthorization;
  }

  /**
   * Sets the ivJobAuthorization.
   * @param jobAuthorization The ivJobAuthorization to set
   */
  public void setJobAuthorization(int jobAuthorization) {
    this.ivJobAuthorization = jobAuthorization;
  }

  /**
   * Returns the Service authorization type
   * @return int
   */
  public int getServiceAuthorization() {
    return ivServiceAuth;
  }

  /**
   * Sets the ivServiceAuth.
   * @param srvAuth The ivServiceAuth to set
   */
  public void setServiceAuthorization(int srvAuth) {
    this.ivServiceAuth = srvAuth;
  }

  /**
   * Check if service update authority is granted for the requested service
   */
  public boolean isAuthorizedService(String serviceName) {
    // The ALL and NONE options decide alone; any other value falls through to the list of selected
    // services.
    if(ivServiceAuth == AUTH_SRV_ALL) {
      return true;
    }
    if(ivServiceAuth == AUTH_SRV_NONE) {
      return false;
    }
    // "CoupleDS" and "Parmlib" are checked under "ParallelSysplex", so granting that one name
    // covers all three.
    if(serviceName.equals("CoupleDS")
        || serviceName.equals("Parmlib")) {
      serviceName = "ParallelSysplex";
    }
    if(ivUpdatableServices != null) {
      for(int i = 0; i < ivUpdatableServices.length; i++) {
        if(ivUpdatableServices[i].equals(serviceName)) {
          return true;
        }
      }
    } else {
      return false;
    }
    return false;
  }

  /**
   * get the authorization text
   * @return A String
   */
  public String toString () {
    return "User authorizations:\n=====================\nManage packages: "+ivInstallation+"\n"+"Register sysplexes/system profiles: "+ivRegisterAuth+"\n"+
           "Manager users: "    +ivUserMgmt+"\n"+"Service authorization: "+ivServiceAuth+"\n"+
           "Selected services: "+Arrays.asList(getSelectedServices());
  }

}
