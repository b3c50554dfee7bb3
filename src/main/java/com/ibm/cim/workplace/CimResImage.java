package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDAUtil;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimDocument;
import com.ibm.cim.directory.CimPropertyElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimUtil;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * z/OS image
 */
public class CimResImage extends CimResource {
  /// Copyright statement
  static final String cvCopyRight =
      "\n"
          + "Licensed Materials - Property of Examplesoft\n"
          + "5694-A01\n"
          + "(C) Copyright Examplesoft 2000, 2003. All Rights Reserved\n"
          + "US Government Users Restricted Rights - Use, duplication, or\n"
          + "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n"
          + "Inc.\n";

  /// Class name
  private static String cvCN = "CimResImage";
  /**
   * Starts as an empty document with no root element, which tells getAttribute and setAttribute to
   * load it. refreshPropertyTree assigns a new instance, so the synchronized blocks lock whichever
   * instance is current when they are entered.
   */
  private CimDocument ivPropertyTree = new CimDocument();
  // names of the attributes which are kept in the image property tree
  private static Vector cvPropertyTable = new Vector();

  static {
    // Every name added here is stored in the image property subtree instead of the base resource
    // entry. Removing a name moves its reads and writes back to the base resource.
    cvPropertyTable.addElement(Attribute.canDrive);
    cvPropertyTable.addElement(Attribute.hostName);
    cvPropertyTable.addElement(Attribute.ftpPort);
    cvPropertyTable.addElement(Attribute.jobName);
    cvPropertyTable.addElement(Attribute.jobAccount);
    cvPropertyTable.addElement(Attribute.jobProgrammer);
    cvPropertyTable.addElement(Attribute.jobClass);
    cvPropertyTable.addElement(Attribute.mainClass);
    cvPropertyTable.addElement(Attribute.jobMsgClass);
    cvPropertyTable.addElement(Attribute.noJit);
    cvPropertyTable.addElement(Attribute.useLnkLstCLib);
    cvPropertyTable.addElement(Attribute.cLibDataSet);
    cvPropertyTable.addElement(Attribute.cLibVol);
    cvPropertyTable.addElement(Attribute.jesType);
    cvPropertyTable.addElement(Attribute.jesName);
    cvPropertyTable.addElement(Attribute.javaPath);
    cvPropertyTable.addElement(Attribute.mountPoint);
    cvPropertyTable.addElement(Attribute.ldapProxy);
    cvPropertyTable.addElement(Attribute.ldapProxyPort);
  }

  /**
   * @see CimResource#getPossibleTasks
   */
  private static String[] cvPossibleTasks = {
    "tDefineImage",
    "tPolicy",
    "tPrime",
    "tDelete"
  };

  /**
   * @see CimResource#getContainedClasses()
   */
  private static final String[] cvContainedClasses = {
    "ibm-msysServiceLookup",
  };

  /**
   * These values are the ibm-msysPropertyName keys of the property elements, so renaming a value
   * orphans data already stored under the old name.
   */
  public interface Attribute {
    /**
     * Indicates that system can drive. This value is true or false. It is false by default. (Boolean)
     */
    public static final String canDrive = "canDrive";

    /**
     * Host name. (String)
     */
    public static final String hostName = "hostName";

    /**
     * Port number for the FTP server on this system. (Integer)
     */
    public static final String ftpPort = "ftpPort";

    /**
     * Jobname to be used. (String)
     */
    public static final String jobName = "jobName";

    /**
     * Job account. (String)
     */
    public static final String jobAccount = "jobAccount";

    /**
     * Job programmer. (String)
     */
    public static final String jobProgrammer = "jobProgrammer";

    /**
     * Job class. (String)
     */
    public static final String jobClass = "jobClass";

    /**
     * Main class. (String)
     */
    public static final String mainClass = "mainClass";

    /**
     * Job message class. (String)
     */
    public static final String jobMsgClass = "jobMsgClass";

    /**
     * jvmNoJitcompilation . (String)
     */
    public static final String noJit = "noJit";

    /**
     * Includes linklist information in the classpath. (Boolean)
     */
    public static final String useLnkLstCLib = "useLnkLstCLib";

    /**
     * Name of the system library dataset. (String)
     */
    public static final String cLibDataSet = "cLibDataSet";

    /**
     * Volume of the system library. (String)
     */
    public static final String cLibVol = "cLibVol";

    /**
     * JES-type. (String)
     */
    public static final String jesType = "jesType";

    /**
     * JES-name. (String)
     */
    public static final String jesName = "jesName";

    /**
     * Java Path (String)
     */
    public static final String javaPath = "javaPath";

    /**
     * mountPoint folder name of Java on HFS (String)
     */
    public static final String mountPoint = "mountPoint";

    /**
     * jvmLdapProxy machine on which the LDAP Proxy will be started. (String)
     */
    public static final String ldapProxy = "ldapProxy";

    /**
     * jvmLdapProxyPort port for LDAP Proxy (String)
     */
    public static final String ldapProxyPort = "ldapProxyPort";
  }

  // name used for the image property-tree
  public static final String IMAGE_PROPERTIES = "imageProperties";

  /// Keys put into the check results
  public static final String VALIDATE_CUSTOMIZATION = "VC";
  /**
   * Keys put into checkResults by checkServicesForPackage. The values are always empty strings,
   * and only the presence of a key matters.
   */
  public static final String PH_CHANGED = "PC";

  /**
   * ibm-msysImageName is not in cvPropertyTable, so the name comes from the base resource's
   * attributes, not the property tree.
   */
  CimResImage(SearchResult aSR, CimResource aParent) {
    super(aSR, aParent);

    // set name (take it from searchResult directly, too)
    setName(getAttribute("ibm-msysImageName"));
  }

  /**
   * Yields a list of task constants which are possible for this kind of resource. This list is used by getTasks to show
   * the currently active set of tasks in the context menu.
   * 
   * @see CimResource#getPossibleTasks()
   * @see CimTask
   */
  public String[] getPossibleTasks() {
    // The same array is returned to every image, so callers must not modify it.
    return cvPossibleTasks;
  }

  // ..........................................................................
  /**
   * Returns all classes of resources that can be contained in this resource.
   * 
   * @see CimResource#getContainedClasses()
   */
  public String[] getContainedClasses() {
    return cvContainedClasses;
  }

  /**
   * Returns the system this image is connected to.
   */
  public CimResSystem getSystem() {
    CimResSystem system = null;
    String systemDN = getAttribute("ibm-msysSystemPtr");
    // A missing or whitespace-only system pointer means no system, except for the sysplex image,
    // which uses the sysplex's driving system.
    if ((systemDN != null) && (systemDN.trim().length() > 0)) {
      // it's a normal image...
      system = (CimResSystem) getSysplex().getContainedWithDN(systemDN, "ibm-msysSystem");
    } else {
      // decide if this is the sysplex image
      if (isSysplexImage()) {
        system = getSysplex().getSysplexDrivingSystem();
      }
    }
    return system;
  }

  /**
   * Returns the system's name this image is connected to. If there is no system, the image's name is returned.
   */
  public String getSystemName() {
    CimResSystem system = getSystem();
    // Falls back to the image's own name when no system resolves.
    return (system != null) ? system.getName() : getName();
  }

  /**
   * Product homes are found through the persistent pointers, taking the parent DN of each
   * pointed-to configuration. The result is never null. Pointers whose product home cannot be
   * found are skipped, and a product home appears once per pointer below it.
   */
  public Vector getAddedProductHomes() {
    Vector vePhsBelowCurrentImg = new Vector();

    Vector veBCPtrs = getPersistentBindConfigurationPtrs();
    if ((null != veBCPtrs) && (0 != veBCPtrs.size())) {
      // got some BindConfigurationPtrs below the Image
      // loop through the PTRs. The PTR-value is a DN and the parent of the
      // BindConfig-Entry is the PH...

      for (int j = 0; j < veBCPtrs.size(); j++) {
        String bcDN = (String) veBCPtrs.elementAt(j);
        String phDN = CimResource.getParentDNFromDN(bcDN);

        // Now we can loopback to the parent-resource to find a matching PH
        CimResProductHome assocPh =
            (CimResProductHome) getSysplex().getContainedWithDN(phDN, "ibm-msysProductHome");

        if (assocPh != null) {
          // got the associated PH, so save it in list of PHs under the Image
          vePhsBelowCurrentImg.addElement(assocPh);
        }
      }
    }
    return vePhsBelowCurrentImg;
  }

  /**
   * Determines whether this image is connected to a <b>zOS</b> product home.
   * <p>
   * If so this product home is returned. Otherwise <b>null</b> is returned.
   */
  public CimResProductHome getZOSProductHome()
      throws CimException {
    // Returns the first z/OS product home in pointer order.
    Vector phs = getAddedProductHomes();
    for (int i = 0; i < phs.size(); i++) {
      CimResProductHome ph = (CimResProductHome) phs.elementAt(i);
      System.out.println("Checking ph=" + ph);
      if (ph.isZOSProductHome()) {
        System.out.println("zOS Product Home=" + ph);
        return ph;
      }
    }
    System.out.println("no zOS Product Home connected");
    return null;
  }

  public CimResProduct getZOSProduct() {
    CimResProduct zosProduct = null;
    CimResProductHome zosProdHome = null;

    // A CimException from the lookup yields null, the same as having no z/OS product home.
    try {
      zosProdHome = getZOSProductHome();
      if (zosProdHome != null) {
        zosProduct = zosProdHome.getZOSProduct();
      }
    } catch (CimException cimEx) {}

    return zosProduct;
  }

  /**
   * Returns the IPL vol serial for the image (if this is a zOS image)
   */
  public String getIPLVolser()
      throws CimException {
    CimResProductHome ph = getZOSProductHome();
    if (ph != null) {
      return ph.getZOSIplVolume();
    }

    // Returns the empty string, not null, when no z/OS product home is connected.
    return "";
  }

  /**
   * Checks whether the specified string can be used as the name for a new image resource.
   */
  public static boolean isValidName(String name) {
    return CimResource.isValidName(name);
  }

  /**
   * Checks whether this image's system resource is currently logged in.
   */
  public boolean isSystemLoggedOn() {
    CimResSystem system = getSystem();
    // With no resolvable system, the sysplex's login state is used.
    if (system == null) {
      // this might be the sysplex-image...
      CimResSysplex sysplex = getSysplex();
      return sysplex.isLoggedOn();
    }
    return system.isSystemLoggedOn();
  }

  /**
   * @see CimResource#getForceRemoveMsg
   */
  public CimMessage getForceRemoveMsg() {
    // Precedence is the base-class message, then the focal-point message, then a message if plain
    // bind configuration pointers exist; otherwise null.
    CimMessage msg = super.getForceRemoveMsg();
    String[] fillins = { this.toString() };
    if (msg != null) {
      return msg;
    } else if (isFocalPoint()) {
      return CimContext.getCimMessage("CIMW0541", fillins);
    } else {
      Vector bcPtrs = getBindConfigurationPtrs();
      // If there are any bind configurations hanging on the image...
      if (null != bcPtrs && 0 != bcPtrs.size()) {
        return CimContext.getCimMessage("CIMW0510", fillins);
      }
    }
    return null;
  }

  /**
   * Removes this image from CimDirectory.
   * <p>
   */
  void remove()
      throws CimException {
    remove(true);
  }

  /**
   * Removes this image from CimDirectory as well as its system resource.
   * <p>
   * 
   */
  void remove(boolean rememberLoadInfo)
      throws CimException {

    // log off the system as well (if available)
    CimResSystem system = getSystem();
    // Steps run in this order: log off, record load info, remove image-bound configurations in
    // every product home, remove service lookups, and remove the image itself last.
    if (system != null && system.isSystemLoggedOn()) {
      // this is a safety-net
      system.logoff();
    }

    // remember load member info for possible opposite operation later
    if (rememberLoadInfo) {
      // Name, load member and load filter are kept in the sysplex so a later opposite operation
      // can use them; passing false skips this.
      getSysplex().addDeletedImage(
        getName(),
        getAttribute("ibm-msysLoadMember"),
        new CimLoadFilter(getAttribute("ibm-msysLoadFilter")));
    }

    // first check if we have to remove image -bound- bindconfigurations
    Vector prodHomes = getSysplex().getContainedOfClass("ibm-msysProductHome");
    if (null != prodHomes) {
      Enumeration e = prodHomes.elements();
      while (e.hasMoreElements()) {
        CimResProductHome ph = (CimResProductHome) e.nextElement();

        String[] fillins = { getName(), ph.getName() };

        // get real bind configuration resources
        Vector vecBCsForImage = ph.getBindConfigurations(this.getName());
        if (vecBCsForImage != null) {
          // The delete status is set for every product home that returns a vector, even an empty
          // one.
          setDeleteStatus("CIMW1011", fillins);
          for (int i = 0; i < vecBCsForImage.size(); i++) {
            ((CimResBindConfiguration) vecBCsForImage.elementAt(i)).remove();
          }
        }
      }
    }

    // need to remove any service lookups explicitly
    Vector veSLUs = getContainedOfClass("ibm-msysServiceLookup");
    if (null != veSLUs) {
      for (int i = 0; i < veSLUs.size(); i++) {
        CimResource slu = (CimResource) veSLUs.elementAt(i);
        slu.remove();
      }
    }

    // finally remove the image itself
    super.remove();
  }

  /**
   * Checks whether there are any jobs running on this image.
   */
  public boolean hasJobsRunning() {
    // loop through running tasks
    CimTask[] tasks = CimTaskFactory.getRunningTasks();
    // Scans every running task, not only the tasks of this image.
    for (int i = 0; i < tasks.length; i++) {
      if (tasks[i].isJobRunningOn(this)) return true;
    }

    return false;
  }

  /**
   * Never returns null; when reading the attribute fails, the vector is simply empty. This differs
   * from getPersistentBindConfigurationPtrs, which returns null on failure.
   */
  Vector getBindConfigurationPtrs() {
    CimDirectoryAccess directory =
        (CimDirectoryAccess) CimContext.get("DIRECTORY");

    String[] attrVals = null;
    Vector veBCPtrs = new Vector();

    try {
      attrVals = getMultiValueAttribute("ibm-msysBindConfigurationPtr");
      if (null != attrVals && 0 != attrVals.length) {
        for (int i = 0; i < attrVals.length; i++) {
          veBCPtrs.addElement(attrVals[i]);
        }
      } else {
        return veBCPtrs;
      }
    } catch (CimException e) {
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.diagnostic("***CimException**** " + e.getMessage(), cvCN, "getBindConfigurationPtrs");
      }
      e.printStackTrace();
    }
    return veBCPtrs;
  }

  /**
   * Queries all ProductHomes' BindConfigurations of config type 2 (copy) associated to this image.
   * 
   * @return a Vector of CimResBindConfiguration which are associated to this image
   */
  public Vector getAllCopiedBindConfigurations()
      throws CimException {
    CimDirectoryAccess directory =
        (CimDirectoryAccess) CimContext.get("DIRECTORY");

    // Try walking down the resource tree...
    CimResSysplex sysplex = getSysplex();
    Vector veBCs = new Vector();

    Vector vePHs = sysplex.getContainedOfClass("ibm-msysProductHome");
    if (null == vePHs || 0 == vePHs.size()) return veBCs;

    for (int i = 0; i < vePHs.size(); i++) {
      CimResProductHome ph = (CimResProductHome) vePHs.elementAt(i);
      Vector veCopiedBCs =
          ph.getBindConfigurationsOfType(getName(), 2);
      if (null != veCopiedBCs) {
        veBCs.addAll(veCopiedBCs);
      }
    }
    return veBCs;
  }

  /**
   * Queries all ProductHomes's essential BindConfigurations of config type 2 associated to this image.
   * 
   * @return a Vector of CimResBindConfiguration which are associated to this image
   */
  public Vector getEssentialBindConfigurations()
      throws CimException {
    CimDirectoryAccess directory =
        (CimDirectoryAccess) CimContext.get("DIRECTORY");

    // Try walking down the resource tree...
    CimResSysplex sysplex = getSysplex();
    Vector veBCs = new Vector();

    Vector vePHs = sysplex.getContainedOfClass("ibm-msysProductHome");
    if (null == vePHs || 0 == vePHs.size()) return veBCs;

    for (int i = 0; i < vePHs.size(); i++) {
      CimResProductHome ph = (CimResProductHome) vePHs.elementAt(i);
      // Each product home gives at most one essential configuration, and only type 2 ones are
      // kept.
      CimResBindConfiguration bc = ph.getEssentialBindConfiguration(getName());
      if ((null != bc)
          && (2 == bc.getConfigType())) {
        veBCs.addElement(bc);
      }
    }
    return veBCs;
  }

  /**
   * Returns N-of-M ProductHomes's BindConfigurations associated to this image depending on the requested configuration
   * type and installation state.
   * 
   * @return a Vector of CimResBindConfiguration which are associated to this image
   */
  public Vector getBindConfigurationsOfType(int configType, int[] stati)
      throws CimException {
    CimDirectoryAccess directory =
        (CimDirectoryAccess) CimContext.get("DIRECTORY");
    Vector veBCPtrs = null;

    Vector veBCs = new Vector();

    // depending on the required configType we have to pick
    // the right set of PTRs
    boolean isPersistent = false; // no persistence-attr. by default
    // Type 1 configurations are found under each product home by image name. Types 2 and 4 follow
    // this image's plain and persistent pointer attributes. Any other type gives an empty vector.
    // The result is never null.
    switch (configType) {
    case 1: {
      // this configtype is to be found "directly" below the related
      // PH-resource of all productHomes
      CimResSysplex sysplex = getSysplex();
      Vector vePHs = sysplex.getContainedOfClass("ibm-msysProductHome");
      if (null == vePHs || 0 == vePHs.size()) {
        return veBCs; // so there is nothing in the list...
      }
      for (int i = 0; i < vePHs.size(); i++) {
        CimResProductHome ph = (CimResProductHome) vePHs.elementAt(i);
        Vector veOrgBCs = ph.getBindConfigurationsOfType(getName(), configType);
        if (null != veOrgBCs && 0 != veOrgBCs.size()) {
          for (int j = 0; j < veOrgBCs.size(); j++) {
            veBCs.addElement(veOrgBCs.elementAt(j));
          }
        }
      }
      return veBCs;
    }

    case 2: {
      // indirect relations by ptr. Yes source of the reference is the Image
      veBCPtrs = getBindConfigurationPtrs();
      break;
    }
    case 4: {
      // indirect relations by ptr. Yes source of the reference is the Image
      veBCPtrs = getPersistentBindConfigurationPtrs();
      break;
    }
    default: {
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.diagnostic("***warning*** not processed configType=" + configType, cvCN, "getBindConfigurationsOfType");
      }
      return veBCs; // if nothing we return the empty vector
    }
    }

    if (null == veBCPtrs || 0 == veBCPtrs.size()) {
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.diagnostic("no bindCfgPtrs? image=" + this, cvCN, "getBindConfigurationsOfType");
      }
      return veBCs; // if nothing we return the empty vector
    }

    // Requires this image's parent to be a CimResSysplex; the cast fails otherwise. The other
    // lookups here go through getSysplex() instead.
    CimResSysplex sysplex = (CimResSysplex) getParent();
    for (int i = 0; i < veBCPtrs.size(); i++) {
      String bcDN = (String) veBCPtrs.elementAt(i);
      String phDN = CimResource.getParentDNFromDN(bcDN);
      CimResBindConfiguration bc = null;
      // now we have to go to the according productHome...
      CimResProductHome ph =
          (CimResProductHome) sysplex.getContainedWithDN(phDN, "ibm-msysProductHome");
      if (null != ph) {
        bc =
            (CimResBindConfiguration) ph.getContainedWithDN(bcDN, "ibm-msysBindConfiguration");
        if (null != bc) {
          // A null or empty stati keeps every resolved configuration. Otherwise a configuration is
          // added once for each entry equal to its home status, so a status repeated in stati adds
          // it repeatedly.
          if (null != stati && 0 != stati.length) {
            int homeStatus = bc.getHomeStatus();
            for (int j = 0; j < stati.length; j++) {
              if (homeStatus == stati[j]) {
                veBCs.addElement(bc);
              }
            }
          } else {
            // no stati required, just add it
            veBCs.addElement(bc);
          }
        }
      }
      // A pointer whose product home or configuration cannot be resolved is left out of the
      // result. The CIMW0022 exception built for it is traced and never thrown, so the loop
      // continues.
      if (null == bc || null == ph) {
        // Here we come if the pointers are not valid anymore, which means
        // there are dangling pointers in LDAP. The exception is traced only.
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.diagnostic("***error*** LDAP setup tree integrity!!!!\r\n"
              + "  CimResBindConfiguration-DN=\r\n " + bcDN + "\r\n  is a dangling BindConfigurationPtr"
              + "  because there is no corresponding BindConfiguration in ProductHome=" + ph, cvCN,
              "getBindConfigurationsOfType");
        }
        String[] fillins = {
          "CimResImage.getBindConfigurationsOfType()",
          "***error*** LDAP integrity dangling BindConfigurationPtr=\r\n " + bcDN
        };
        CimException ex = CimContext.createCimException("CIMW0022", fillins);
        cvTrace.traceException(ex);
      }
    }
    return veBCs;
  }

  /**
   * Removes the given bindConfiguration pointer from image. Note that by removing a pointer, the reference is only
   * removed, not the containement. This is a resource method only.
   * 
   * @return true when succeeded
   */
  boolean removeBCPtr(String bcDN)
      throws CimException {
    return removeBCPtrOfId(bcDN, "ibm-msysBindConfigurationPtr");
  }

  /**
   * Removes the given bindConfiguration pointer from image. Note that by removing a pointer, the reference is only
   * removed, not the containement. This is a resource method only.
   * 
   * @return true when succeeded
   */
  boolean removeBCPtrOfId(String bcDN, String bcPtrId)
      throws CimException {
    // Returns false when no matching pointer exists or when removeAttributeValue reports no
    // change. Only a successful removal is written to the directory.
    String bcPtr = null;

    // before we are ready we get the true bindConfigurationPtr.... so
    try {
      bcPtr = getBCPtrOfId(bcDN, bcPtrId);
      if (null != bcPtr) {
        if (removeAttributeValue(bcPtrId, bcDN)) {
          // Calls the base-class update directly. This class's override would also rewrite the
          // image property subtree, which a pointer change does not need.
          super.updateToDirectory(true);
          return true;
        }
      }
    } catch (CimException e) {
      e.printStackTrace();
      throw e;
    }

    return false;
  }

  /**
   * Returns the bindConfiguration pointer from image. Attention: It's just testing if a containment exists between
   * resources, no real resource is returned.
   * 
   * @return the pointer, or null if there is none
   */
  String getBindConfigurationPtr(String bcDN)
      throws CimException {
    return getBCPtrOfId(bcDN, "ibm-msysBindConfigurationPtr");
  }

  /**
   * Returns the bindConfiguration pointer by id from image. Attention: It's just testing if a containment exists
   * between resources, no real resource is returned.
   * 
   * @return the pointer, or null if there is none
   */
  String getBCPtrOfId(String bcDN, String bcPtrId)
      throws CimException {
    CimDirectoryAccess directory =
        (CimDirectoryAccess) CimContext.get("DIRECTORY");
    String[] attrVals = null;
    String bcPtr = null;

    // Compares DNs with CimDAUtil.equalsDN rather than exact text and returns the stored value.
    // bcPtr is reset after each mismatch, so after the loop it holds the match or null.
    try {
      attrVals = getMultiValueAttribute(bcPtrId);
      if (null != attrVals && 0 != attrVals.length) {
        for (int i = 0; i < attrVals.length; i++) {
          bcPtr = attrVals[i];
          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information("check bcPtr=\r\n" + bcPtr, cvCN, "getBCPtrOfId");
          }
          if (CimDAUtil.equalsDN(bcPtr, bcDN)) {
            // found it
            break; // exit the loop and return the true bcPtr
          } else {
            bcPtr = null;
          }
        }
      }
    } catch (CimException e) {
      e.printStackTrace();
      throw e;
    }

    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("bcDN=\r\n" + bcDN + "\r\n is contained?=" + (null != bcPtr) + " image="
          + this, cvCN, "getBCPtrOfId");
    }
    return bcPtr;
  }

  /**
   * Returns a list of CP containments filtered by a certain service-name
   */
  Vector getPersistentConfigurationPtrs(String requestedServiceName)
      throws CimException {

    // Returns null when the persistent pointers could not be read, which differs from an empty
    // vector meaning that no matching pointers exist.
    Vector persistentBCPtrs = getPersistentBindConfigurationPtrs();
    Vector pCDNsOfService = new Vector();

    CimResSysplex sysplex = (CimResSysplex) getParent();

    if (null == persistentBCPtrs) {
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.diagnostic("***error*** getPersistentBindConfigurationPtrs in image=" + getName(),
          cvCN, "getPersistentConfigurationPtrs");
      }
      return null;
    }

    String persistentCfgFilter =
        "ibm-msysConfigurationId" + "=" + this.getName();
    String serviceNameFilter = "serviceName" + "=" + requestedServiceName;

    for (int i = 0; i < persistentBCPtrs.size(); i++) {
      String bcDN = (String) persistentBCPtrs.elementAt(i);
      String phDN = CimResource.getParentDNFromDN(bcDN);
      CimResBindConfiguration pBC = null;

      CimResProductHome ph =
          (CimResProductHome) sysplex.getContainedWithDN(phDN, "ibm-msysProductHome");
      if (null != ph) {
        pBC =
            (CimResBindConfiguration) ph.getContainedWithDN(bcDN, "ibm-msysBindConfiguration");

        if (null != pBC) {
          // retrieve CPs from persistent BC
          String persistentCfgPtrs[] = pBC.getConfigurationPtrs();
          if (null == persistentCfgPtrs) {
            if (CimExtendedTrace.cvTrcLvl) {
              cvTrace
                  .diagnostic(
                    "***warning*** BC.getConfigurationPtrs none for PBC DN="
                        + (String) persistentBCPtrs.elementAt(i), cvCN,
                    "getPersistentConfigurationPtrs");
            }
          } else {
            // filter for "our" CPs
            for (int j = 0; j < persistentCfgPtrs.length; j++) {
              String pCfgDN = persistentCfgPtrs[j];
              // Both filters are case-sensitive substring matches on the whole configuration DN.
              // For image SYS1 and service S the texts sought are ibm-msysConfigurationId=SYS1 and
              // serviceName=S.
              if ((-1 != pCfgDN.indexOf(persistentCfgFilter))
                  && (-1 != pCfgDN.indexOf(serviceNameFilter))) {
                pCDNsOfService.addElement(pCfgDN);
              }
            }
          }
        }
      }
      if (null == pBC || null == ph) {
        // Here we come if the pointers are not valid anymore, which means
        // there are dangling pointers in LDAP. The exception is traced only.
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.diagnostic("***error*** LDAP setup tree integrity!!!!\r\n"
              + "  CimResBindConfiguration-DN=\r\n " + bcDN + "\r\n  is a dangling BindConfigurationPtr"
              + "  because there is no corresponding BindConfiguration in ProductHome=" + ph, cvCN,
              "getPersistentConfigurationPtrs");
        }
        String[] fillins = {
          "CimResImage.getPersistentConfigurationPtrs()",
          "***error*** LDAP integrity dangling BindConfigurationPtr=\r\n " + bcDN
        };
        // As above, a dangling pointer is only traced and skipped.
        CimException ex = CimContext.createCimException("CIMW0022", fillins);
        cvTrace.traceException(ex);
      }
    }
    return pCDNsOfService;
  }

  /**
   * Returns the persistent bindConfiguration pointers from image.
   * 
   * @return Vector of DN
   */
  Vector getPersistentBindConfigurationPtrs() {
    // Returns null when reading the attribute throws, and an empty vector when the attribute is
    // absent. Callers such as removePersistentBCPtrs and getAddedProductHomes check for both.
    CimDirectoryAccess directory =
        (CimDirectoryAccess) CimContext.get("DIRECTORY");

    String[] attrVals = null;
    Vector persistentBCPtrs = new Vector();

    try {
      attrVals = getMultiValueAttribute("ibm-msysPersistentBindConfigurationPtr");
      if (null != attrVals && 0 != attrVals.length) {
        for (int i = 0; i < attrVals.length; i++) {
          persistentBCPtrs.addElement(attrVals[i]);
        }
      } else {
        return persistentBCPtrs;
      }
    } catch (CimException e) {
      e.printStackTrace();
      return null;
    }
    return persistentBCPtrs;
  }

  /**
   * Add a persistent bind-configuration pointer to this image, unless it exists already.
   * 
   * @param persistentBCDN dn for the persistent bind-config instance
   * @return dn for the persistent bind-config pointer instance
   */
  String locateOrCreatePersistentBCPtr(String persistentBCDN)
      throws CimException {
    // Idempotent: an existing pointer is returned in its stored spelling. Otherwise the given DN
    // is added and written immediately.
    String persistentBCPtr = null;

    try {
      // obtain unique persistent bc Ptr
      persistentBCPtr = getPersistentBCPtr(persistentBCDN);
      if (null == persistentBCPtr) {
        addAttributeValue("ibm-msysPersistentBindConfigurationPtr", persistentBCDN);
        persistentBCPtr = persistentBCDN;
        // make changes take effect
        super.updateToDirectory(true);
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.information("successfully created pBCPtr=" + persistentBCPtr, cvCN,
            "locateOrCreatePersistentBCPtr");
        }
      }

    } catch (CimException e) {
      e.printStackTrace();
      throw e;
    }

    return persistentBCPtr;
  }

  /**
   * Find existing bc ptr for this image, or add it if there is none.
   */
  String locateOrCreateBCPtr(String bcDN)
      throws CimException {
    // Same as locateOrCreatePersistentBCPtr but for the plain pointer attribute.
    String bcPtr = null;

    try {
      // obtain unique bc Ptr
      bcPtr = getBindConfigurationPtr(bcDN);
      if (null == bcPtr) {
        addAttributeValue("ibm-msysBindConfigurationPtr", bcDN);
        bcPtr = bcDN;
        // make changes take effect
        super.updateToDirectory(true);
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.information("successfully created pBCPtr=" + bcPtr, cvCN, "locateOrCreatePersistentBCPtr");
        }
      }

    } catch (CimException e) {
      e.printStackTrace();
      throw e;
    }

    return bcPtr;
  }

  /**
   * Removes the given persistent bindConfiguration pointer from image. Note that by removing a pointer, the reference
   * is only removed, not the containement. This is a resource method only.
   * 
   * @return true when succeeded
   */
  boolean removePersistentBCPtr(String persistentBCDN)
      throws CimException {
    return removeBCPtrOfId(persistentBCDN, "ibm-msysPersistentBindConfigurationPtr");
  }

  /**
   * Removes the persistent bindConfiguration pointers of the given product home from image. Note that by removing a
   * pointer, the reference is only removed, not the containement. This is a resource method only.
   * 
   * @return the result of the last removal
   */
  boolean removePersistentBCPtrs(CimResProductHome ph)
      throws CimException {

    // collect container dn
    boolean removed = false;
    // The vector is a copy of the attribute values, so removing pointers inside the loop does not
    // disturb the iteration. Each removal writes to the directory separately.
    Vector veBCPtrs = getPersistentBindConfigurationPtrs();
    if ((null == veBCPtrs) || (0 == veBCPtrs.size()))
      return removed;

    // to determine which are of interest for currently existing ph
    for (int j = 0; j < veBCPtrs.size(); j++) {
      String bcDN = (String) veBCPtrs.elementAt(j);
      String phDN = CimResource.getParentDNFromDN(bcDN);
      // if ph-dn is the same -> therefore drop it off.
      if (phDN.equals(ph.getDN())) {
        removed = removePersistentBCPtr(bcDN);
        if (removed) {
          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.diagnostic("removed PBCPtr " + bcDN, cvCN, "getBindConfigurationPtrs");
          }
        } else {
          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.diagnostic("error: could not remove PBCPtr " + bcDN, cvCN, "getBindConfigurationPtrs");
          }
        }
      }
    }
    return removed;
  }

  /**
   * Determine if a persistent bind-configuration pointer for this image exists
   * 
   * @param persistentBCDN dn for the persistent bind-config instance
   * @return dn for the persistent bind-config pointer instance
   */
  String getPersistentBCPtr(String persistentBCDN)
      throws CimException {
    return getBCPtrOfId(persistentBCDN, "ibm-msysPersistentBindConfigurationPtr");
  }

  /**
   * Sets the requested checkpoint status on all persistent bind configurations of this image.
   * 
   * @param checkpointStatus the status to set
   * @return true if the status was set on any of them
   */
  boolean setCheckpointStatus(int checkpointStatus)
      throws CimException {
    // An empty status array means no status filter, so every persistent configuration is included.
    Vector vePBCs =
        getBindConfigurationsOfType(4,
          new int[0]);
    boolean anySet = false;
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("set checkpoint status=" + checkpointStatus + " for image=" + this,
        cvCN, "setCheckpointStatus");
    }
    if ((null == vePBCs) || (0 == vePBCs.size())) {
      return anySet;
    }
    for (int i = 0; i < vePBCs.size(); i++) {
      CimResBindConfiguration aPBC = (CimResBindConfiguration) vePBCs.elementAt(i);

      if (aPBC.setCheckpointStatus(checkpointStatus)) {
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.information("set checkpoint status=" + checkpointStatus + " for PBC=" + aPBC,
            cvCN, "setCheckpointStatus");
        }
        anySet = true;
      }
    }
    return anySet;
  }

  /**
   * Ensure the service-lookup structure in the current image exists for all persistent Configurations of the given PH.
   */
  void ensureServiceLookups(CimResProductHome ph)
      throws CimException {
    // Collects, without duplicates, the pointers from all persistent bind configurations of this
    // image, whatever their product home. The persistent configurations of ph for this image are
    // then added, and each pointer is given a service lookup.
    Vector vePBCs =
        getBindConfigurationsOfType(4, null);
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("image=" + this + " has Persistent BCs=" + vePBCs, cvCN,
        "ensureServiceLookups");
    }

    Vector veSetOfPCPtrs = new Vector();
    // loop through all persistent BindConfigurations
    // and accumulate the list of PCPtrs
    for (int i = 0; i < vePBCs.size(); i++) {
      CimResBindConfiguration bc = (CimResBindConfiguration) vePBCs.elementAt(i);
      String[] arPCPtrs = bc.getConfigurationPtrs();
      for (int j = 0; (null != arPCPtrs) && j < arPCPtrs.length; j++) {
        // check if arPCPtrs[j] exists in vePCPtrs
        boolean inSet = false;
        for (int k = 0; k < veSetOfPCPtrs.size(); k++) {
          if (arPCPtrs[j].equals(veSetOfPCPtrs.elementAt(k))) {
            inSet = true;
            break;
          }
        }
        if (!inSet) {
          veSetOfPCPtrs.addElement(arPCPtrs[j]);
        }
      }
    }

    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("image=" + this + " so far has PCPtrs=" + veSetOfPCPtrs, cvCN,
        "ensureServiceLookups");
    }

    Vector vePCs = ph.getConfigurationsOfType(getName(), 4);
    if (null != vePCs && 0 != vePCs.size()) {
      for (int i = 0; i < vePCs.size(); i++) {
        CimResConfiguration pc = (CimResConfiguration) vePCs.elementAt(i);
        String pcDN = pc.getDN();
        // ensure pcPtr exists in veSetOfPCPtrs
        boolean inSet = false;
        for (int j = 0; j < veSetOfPCPtrs.size(); j++) {
          if (pcDN.equals(veSetOfPCPtrs.elementAt(j))) {
            inSet = true;
            break;
          }
        }
        if (!inSet) {
          veSetOfPCPtrs.addElement(pcDN);
        }
      }
    }
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("with ph=" + ph + " image=" + this + " has PCPtrs=" + veSetOfPCPtrs, cvCN,
        "ensureServiceLookups");
    }

    ensureServiceLookups(veSetOfPCPtrs);
  }

  /**
   * Ensure that service-lookup structures in the current image do not exist for persistent-only Configurations of the
   * given PH.
   */
  void removeServiceLookups(CimResProductHome ph)
      throws CimException {
    // Only the pointers are removed from the lookups; the lookup entries themselves are left in
    // place.
    Vector vePCs = ph.getConfigurationsOfType(getName(), 4);
    if (null != vePCs && 0 != vePCs.size()) {
      Vector vePCPtrs = new Vector(vePCs.size());
      for (int i = 0; i < vePCs.size(); i++) {
        CimResConfiguration pc = (CimResConfiguration) vePCs.elementAt(i);
        vePCPtrs.addElement(pc.getDN());
      }
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.information("with ph=" + ph + " image=" + this + " to remove PCPtrs=" + vePCPtrs,
          cvCN, "removeServiceLookups");
      }
      removeServiceLookups(vePCPtrs);
    } else {
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.information("image=" + this + " PH=" + ph + "has no persistent PCs", cvCN, "removeServiceLookups");
      }
    }
  }

  // ..........................................................................
  /**
   * Refreshes the propertyTree currently associated with this resource from the LDAP repository. Any changes made to
   * the local instance or the underlying object in the repository get lost as a result of calling this method.
   * 
   * @exception CimException thrown when refresh is not possible due to resource not contained any more.
   */
  private void refreshPropertyTree()
      throws CimException {
    final String MN = "refreshPropertyTree";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("-", true, cvCN, MN);
    }

    CimDirectoryAccess directory =
        (CimDirectoryAccess) CimContext.get("DIRECTORY");

    // find out if the property-tree exists yet
    String propDN =
        "ibm-msysPropertyName" + "=" + IMAGE_PROPERTIES + "," + getDN();
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information(" propDN=" + propDN, cvCN, MN);
    }
    try {
      if (!directory.exists(propDN)) {
        // Does not exist yet - create it under image
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace
              .controlFlow("Property tree does not exist yet.", "Create property tree.", cvCN, MN);
        }
        // create and initialize a document with just this property-new-attribute
        ivPropertyTree = new CimDocument();

        // Add the root property to the ldap property tree
        CimPropertyElement ldapElement =
            new CimPropertyElement(ivPropertyTree, IMAGE_PROPERTIES, "", IMAGE_PROPERTIES);
        ivPropertyTree.appendChild(ldapElement);
        directory.putDirectorySubTree(getDN(), ivPropertyTree, 0);
        ldapElement.setInternal(true);
      } else {
        // the property tree exists

        // retrieve it from LDAP
        ivPropertyTree = (CimDocument) directory.getDirectorySubTree(propDN);
        if (null == ivPropertyTree) {
          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information("property tree exists, but is null!?", cvCN, MN);
          }
          String[] fillins =
              { "CimResImage.refreshPropertyTree", " propertyTree exists, but is null" };
          {
            throw CimContext.createCimException("CIMW0022", fillins);
          }
        }
      }
    } catch (NamingException nex) {
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.diagnostic("***NamingException*** " + nex.getMessage(), cvCN, MN);
      }
      // A NamingException is not rethrown. The method returns normally, and the tree keeps
      // whatever was assigned before the failure.
      debugException(nex);
    }
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.internalCall("-void-", false, cvCN, MN);
    }
  }

  /**
   * Refresh the resource from the CimDirectory.
   * <p>
   * 
   * @exception CimException if refresh is not possible
   */
  public void refreshFromDirectory()
      throws CimException {
    // The base attributes are refreshed first, then the property tree, so both reflect the
    // directory afterwards.
    super.refreshFromDirectory();
    // well take value not only from internal storage, but also from directory -> so provide update
    refreshPropertyTree();
  }

  /**
   * Save local changes, including the image properties table, to the entry in CimDirectory.
   */
  public void updateToDirectory()
      throws CimException {
    updateToDirectory(true);
  }

  /**
   * Update to directory, sending a change notification only if requested
   */
  public void updateToDirectory(boolean notify)
      throws CimException {
    // update other data
    super.updateToDirectory(false);

    // Use direct method here as we need to update the entire tree.
    CimDirectoryAccess directory =
        (CimDirectoryAccess) CimContext.get("DIRECTORY");
    // The whole image property subtree is rewritten on every update, even when only base
    // attributes changed. The base update runs first.
    directory.putDirectorySubTree(getDN(), ivPropertyTree, 0);

    // The base update above is called with false, so the only notification is this one, sent after
    // the property subtree has also been written.
    if (notify) {
      sendLdapChangedNotification(2);
    }
  }

  /**
   * Returns the value of the attribute with the given name associated with this resource. CimResImage has some extra
   * attributes, but the attribute-name which is passed to the method has to be verified first of having an identifier
   * name. These attributes are stored into a property-tree.
   * 
   * @see CimResource#getAttribute
   */
  public String getAttribute(String attributeName) {
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("att=" + attributeName, cvCN, "getAttribute");
    }

    // if this is just a regular CIM-attribute, give the request up to
    // the resource-base-class... otherwise we access the property tree
    // (synchronized) and read the value from string
    if (cvPropertyTable.contains(attributeName)) {
      // Names listed in cvPropertyTable are read from the ibm-msysProperty elements of the
      // property tree, not from the base resource. The tree is loaded on first use, when the empty
      // initial document has no root element.
      synchronized (ivPropertyTree) {
        Element root = ivPropertyTree.getDocumentElement();
        if (root == null) {
          // either the tree was not read yet from LDAP
          try {
            // get it...
            refreshPropertyTree();
            // and try again
            root = ivPropertyTree.getDocumentElement();
          } catch (CimException ce) {
            ce.printStackTrace();
          }
          if (root == null) {
            return null;
          }
        }

        NodeList nl = root.getElementsByTagName("ibm-msysProperty");
        for (int i = 0; i < nl.getLength(); i++) {
          // search the ibm-msysPropertyName
          String propertyName = ((Element) nl.item(i)).getAttribute("ibm-msysPropertyName");
          if (propertyName.equals(attributeName)) {
            // return the right attribute
            return ((Element) nl.item(i)).getAttribute("binProperty");
          }
        }
        return null;
      }
    }
    // let's have the call up into the base-class method
    else {
      return super.getAttribute(attributeName);
    }
  }

  /**
   * Returns the int value of the attribute with the given name associated with this object.
   * 
   * @see CimResource#getIntAttribute(String)
   * @throws NumberFormatException if the value is missing or not a number
   */
  public int getIntAttribute(String attributeName)
      throws NumberFormatException {
    // Integer.parseInt throws NumberFormatException for a null or empty value as well as for
    // non-digits. For example "21" gives 21 and "" throws.
    return Integer.parseInt(getAttribute(attributeName));
  }

  // .........................................................................
  /**
   * Returns the boolean value of the attribute with the given name associated with this object.
   * 
   * @see CimResource#getBooleanAttribute(java.lang.String)
   */
  public boolean getBooleanAttribute(String attributeName) {
    // Boolean.valueOf yields true only for "true" in any case. Null, empty or any other text gives
    // false, which makes an unset canDrive read as false.
    return Boolean.valueOf(getAttribute(attributeName)).booleanValue();
  }

  /**
   * Changes a certain attribute's value in the property tree's document. Any change must be written back by calling
   * updateToDirectory().
   * 
   * @see CimResource#setAttribute
   * @see #updateToDirectory()
   */
  public void setAttribute(String attributeName, String attributeValue) {
    final String MN = "setAttribute";

    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("att=" + attributeName + ", val=" + attributeValue, true, cvCN, MN);
    }

    // if we found our attribute-name in the table we access the property-
    // tree instead of accessing the CIM-directory
    if (cvPropertyTable.contains(attributeName)) {
      // Changes only the in-memory tree. The value reaches the directory only through
      // updateToDirectory, and refreshFromDirectory discards it before then.
      synchronized (ivPropertyTree) {
        Element root = ivPropertyTree.getDocumentElement();
        if (root == null) {
          // either the tree was not read yet from LDAP
          try {
            // get it...
            refreshPropertyTree();
            // and try again
            root = ivPropertyTree.getDocumentElement();
          } catch (CimException ce) {
            ce.printStackTrace();
          }
          if (root == null) {
            throw new IllegalStateException("image property tree could not be loaded; " + attributeName + " not set");
          }
        }

        NodeList nl = root.getElementsByTagName("ibm-msysProperty");
        boolean notFound = true;
        for (int i = 0; notFound && i < nl.getLength(); i++) {
          // search the ibm-msysPropertyName
          String propertyName = ((Element) nl.item(i)).getAttribute("ibm-msysPropertyName");
          if (propertyName.equals(attributeName)) {
            // set attribute's new value
            ((Element) nl.item(i)).setAttribute("binProperty", attributeValue);
            notFound = false;
          }
        }

        // if we have to insert a new entry, let's do it here...
        if (notFound) {
          // No element for this name exists yet, so a new property element is appended under the
          // root. Only the first matching element is ever updated.
          CimPropertyElement propEl =
              new CimPropertyElement(ivPropertyTree, attributeName, "", attributeValue);
          root.appendChild(propEl);
        }
      }
    }
    // Call super's methode otherwise...
    else {
      super.setAttribute(attributeName, attributeValue);
    }

    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("-void-", false, cvCN, MN);
    }
  }

  // ..........................................................................
  /**
   * Sets a certain attribute's value as decimal.
   * 
   * @see CimResource#setAttribute(java.lang.String,int)
   */
  public void setAttribute(String attributeName, int attributeValue) {
    // Stored as decimal text, which getIntAttribute parses back.
    setAttribute(attributeName, String.valueOf(attributeValue));
  }

  // ..........................................................................
  /**
   * Sets a certain attribute's value as boolean
   * 
   * @see CimResource#setAttribute(java.lang.String,boolean)
   */
  public void setAttribute(String attributeName, boolean attributeValue) {
    // Stored as the text "true" or "false", which getBooleanAttribute reads back.
    setAttribute(attributeName, new Boolean(attributeValue).toString());
  }

  // ..........................................................................
  /**
   * Checks whether this image is allowed to drive.
   */
  public boolean canDrive() {
    final String MN = "canDrive";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("-", true, cvCN, MN);
    }

    boolean candrive = false;
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.controlFlow("image property tree already read",
        "access canDrive property from memory", cvCN, MN);
    }

    // retrieve as boolean
    candrive = getBooleanAttribute(Attribute.canDrive);
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("candrive=" + candrive, false, cvCN, MN);
    }
    return candrive;
  }

  // ..........................................................................
  /**
   * Checks whether this image is the sysplex's focal point.
   */
  public boolean isFocalPoint() {
    // Compares this image's name with the sysplex's focal point name by exact text.
    return getName().equals(getSysplex().getFocalPoint());
  }

  // ..........................................................................
  /**
   * Checks whether this image is the sysplex image.
   */
  public boolean isSysplexImage() {
    return isSysplexImage(getName());
  }

  // ..........................................................................
  /**
   * Checks whether an image with the given name is the sysplex image.
   */
  public static boolean isSysplexImage(String imageName) {
    // An exact, case-sensitive comparison with the fixed name SYSPLEX_IMAGE.
    return imageName.equals("SYSPLEX_IMAGE");
  }

  /**
   * Creates an appropriate service-lookup entry (actually an extra LDAP-entry) for the image. If a service-lookup with
   * same serviceName is already associated with the image nothing is done. The implementation takes the serviceName
   * from the persistent-configuration entry.
   * 
   * @param pcPtr the CP that should be ensured to be referenced in service lookup tables
   */
  // internal use only, but visibility package - public
  void ensureServiceLookup(String pcPtr)
      throws CimException {
    Vector veSLUs = getServiceLookups();
    ensureServiceLookup(pcPtr, veSLUs);
  }

  /**
   * Creates an appropriate service-lookup entry (actually an extra LDAP-entry) for the image. If a service-lookup with
   * same serviceName is already associated with the image nothing is done. The implementation takes the serviceName
   * from the persistent-configuration entry.
   * 
   * @param vePCPtrs Vector of DN referencing the related persistent configurations
   */
  // internal use only, but visibility package - public
  void ensureServiceLookups(Vector vePCPtrs)
      throws CimException {
    // The lookups are fetched again for every pointer rather than once for the whole vector.
    for (int i = 0; i < vePCPtrs.size(); i++) {
      String pcPtr = (String) vePCPtrs.elementAt(i);
      Vector veSLUs = getServiceLookups();
      ensureServiceLookup(pcPtr, veSLUs);
    }
  }

  private void ensureServiceLookup(String pcPtr, Vector veSLUs)
      throws CimException {

    // A null list counts as no lookups, so a new lookup is created for the service.
    if (null == veSLUs) {
      veSLUs = new Vector(20);
    }

    boolean found = false;
    // from pcDN "extract" the serviceName and other required values
    // only one serviceName per Configuration DN is regarded

    CimDN pcDNObj = new CimDN(pcPtr, false);
    String instanceId = pcDNObj.getValue("ibm-msysInstanceId");
    // for now only support instances greater zero
    if ((null == instanceId) || (instanceId.equals("0"))) {
      // looks like there is no service-level-id, therefore we quit here
      return;
    }
    String serviceName = pcDNObj.getValue("serviceName");
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("serviceName=" + serviceName, cvCN, "ensureServiceLookup");
    }
    for (int i = 0; i < veSLUs.size(); i++) {
      CimResServiceLookup slu = (CimResServiceLookup) veSLUs.elementAt(i);
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.information("found serviceName in SLU=" + slu.getServiceName(), cvCN, "ensureServiceLookup");
      }

      // Service names must match exactly. Only the first lookup with that name receives the
      // pointer.
      if (slu.getServiceName().equals(serviceName)) {
        // make sure the pcDN is contained in the lookup
        slu.ensurePCPtr(pcPtr);
        found = true;
        break; // no need to check the remaining SLUs
      }
    }

    // create serviceLookup entry
    if (!found) {
      createServiceLookup(new String[] { pcPtr }, serviceName);
    }
  }

  // Creates a SLU below this image with the given service name
  private void createServiceLookup(String[] pcPtr, String serviceName)
      throws CimException {
    try {
      // create DN
      String sluRDN =
          "ibm-msysRequestedService" + "=" + serviceName;
      String destinationDN = sluRDN + "," + getDN(); // the image's DN
      // create element for the new entry - use low-level constructor
      CimDirectoryElement de = new CimDirectoryElement(sluRDN, true);
      de.setAttribute("objectClass", "ibm-msysServiceLookup");
      de.setMultiValueAttribute("ibm-msysConfigVersionPtr", pcPtr);
      CimResource slu = CimResourceFactory.createResource(de, this);
      // A null from the factory is only traced; the caller receives no exception.
      if (null != slu) {
        slu.addToDirectory();
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.information("created SLU=" + slu + " for serviceName=" + serviceName, cvCN,
            "createServiceLookup");
        }
      } else {
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.diagnostic("***error*** unable to create SLU for serviceName=" + serviceName,
            cvCN, "createServiceLookup");
        }
      }
    } catch (CimException e) {
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.diagnostic("***CimException***", cvCN, "createServiceLookup");
      }
      throw e;
    }
  }

  /**
   * Removes an appropriate service-lookup entry (actually an extra LDAP-entry) for the image. If no service-lookup with
   * same serviceName is already associated with the image nothing is done. The implementation takes the serviceName
   * from the persistent-configuration entry.
   * 
   * @param vePCPtrs vector of DN referencing the related persistent configurations
   */
  // internal use only, but visibility package - public
  void removeServiceLookups(Vector vePCPtrs)
      throws CimException {
    for (int i = 0; i < vePCPtrs.size(); i++) {
      String pcPtr = (String) vePCPtrs.elementAt(i);
      Vector veSLUs = getServiceLookups();
      removeServiceLookup(pcPtr, veSLUs);
    }
  }

  /**
   * Removes an appropriate service-lookup entry (actually an extra LDAP-entry) for the image. If no service-lookup with
   * same serviceName is already associated with the image nothing is done. The implementation takes the serviceName
   * from the persistent-configuration entry.
   * 
   * @param pcPtr DN referencing the related persistent configuration
   */
  // internal use only, but visibility package - public
  void removeServiceLookup(String pcPtr)
      throws CimException {
    Vector veSLUs = getServiceLookups();
    removeServiceLookup(pcPtr, veSLUs);
  }

  Vector getServiceLookups()
      throws CimException {
    return getServiceLookups(false);
  }

  Vector getServiceLookups(boolean refresh)
      throws CimException {
    Vector veSLUs =
        getContainedOfClass("ibm-msysServiceLookup", refresh);
    // Null or empty is only traced; callers must handle both.
    if ((null == veSLUs) || (0 == veSLUs.size())) {
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.diagnostic("***warning*** img=" + this + " no service-lookup=" + veSLUs, cvCN,
          "getServiceLookups");
      }
    }
    return veSLUs;
  }

  private void removeServiceLookup(String pcPtr, Vector veSLUs)
      throws CimException {
    // With no lookups nothing is removed. Otherwise only the first lookup with the same service
    // name has the pointer removed.
    if (null == veSLUs) {
      return;
    }

    boolean found = false;
    // from pcDN "extract" the serviceName
    CimDN pcDNObj = new CimDN(pcPtr, false);
    String serviceName = pcDNObj.getValue("serviceName");
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("serviceName=" + serviceName, cvCN, "removeServiceLookup");
    }

    for (int i = 0; i < veSLUs.size(); i++) {
      CimResServiceLookup slu = (CimResServiceLookup) veSLUs.elementAt(i);
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.information("found serviceName in SLU=" + slu.getServiceName(), cvCN, "removeServiceLookup");
      }
      if (slu.getServiceName().equals(serviceName)) {
        // remove the pcDN from the lookup
        slu.removePCPtr(pcPtr);
        return;
      }
    }
  }

  /**
   * Returns all persitent configurations which are referenced by the image's service-lookup table for a certain
   * specified (requested) serviceName.
   * <p>
   * 
   * @return String[] containing the DNs of persistent configurations
   */
  String[] getPersistentConfigDNs(String serviceName)
      throws CimException {
    Vector veSLUs = getServiceLookups();

    if ((null == veSLUs) || (0 == veSLUs.size())) {
      return new String[0];
    }

    // The first lookup whose service name matches decides the result. No matching lookup yields an
    // empty array.
    for (int i = 0; i < veSLUs.size(); i++) {
      CimResServiceLookup slu = (CimResServiceLookup) veSLUs.elementAt(i);
      if (serviceName.equals(slu.getServiceName())) {
        return slu.getPersistentConfigDNs();
      }
    }
    return new String[0];
  }

  //
  // Public methods
  // ==============

  public static void sortImages(List images) {
    // Sorts the given list in place.
    Collections.sort(images, ImageComparator.getInstance());
  }

  /**
   * Stops at the first product home with no similar counterpart; an empty phs gives true.
   * checkResults keeps any VC or PC keys added for earlier product homes, even when the result is
   * false.
   */
  public static boolean hasSameSysplexScopeServices(CimResImage img, Vector phs, Vector psets, boolean doVersionCheck, Hashtable checkResults)
      throws CimException {
    final String METHOD = "hasSameSysplexScopeServices";
    boolean result = true;

    for (int i = 0; i < phs.size(); i++) {
      CimResProductHome ph = (CimResProductHome) phs.elementAt(i);
      if (!isSimilarProductHomeConnected(img, ph, psets, doVersionCheck, checkResults)) {
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.information("the services of product home " + ph
              + " are NOT available in this image (" + img + ")", cvCN, METHOD);
        }
        result = false;
        break;
      } else {
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.information("the services of product home " + ph
              + " are available in this image (" + img + ")", cvCN, METHOD);
        }
      }
    }
    return result;
  }

  /**
   * Checks if the Product Homes from this sysplex can be used in the given image.
   * 
   * @return true, if all sysplex-scoped services of every product home can be used in the given image
   */
  public boolean hasSameSysplexScopeServices(Vector phs, Vector psets, boolean doVersionCheck, Hashtable checkResults) throws CimException {
    return hasSameSysplexScopeServices(this, phs, psets, doVersionCheck, checkResults);
  }

  //
  // Private methods
  // ===============

  private static boolean isSimilarProductHomeConnected(CimResImage img, CimResProductHome spxPH, Vector psets, boolean doVersionCheck, Hashtable checkResults)
      throws CimException {
    // The image's added product homes are searched first, then psets, and the first package that
    // matches returns true. If the source package has no sysplex-scoped services, any package
    // matches. The result is then false only when the image has no product homes and psets is null
    // or empty.
    final String METHOD = "isSimilarProductHomeConnected";
    // at first search for all sysplex scope services of
    // the product package for the existing as well as the new product home
    // and check the version
    boolean phFound = false;

    Vector sysplexScopeServices = new Vector();
    CimResProductSet pkg;

    CimResProductSet spxPKG = spxPH.getPackage();
    Vector veServicesOfPkgs = spxPKG.getContainedOfClass("ibm-msysService");

    for (int i = 0; veServicesOfPkgs != null && i < veServicesOfPkgs.size(); i++) {
      CimResService srv = (CimResService) veServicesOfPkgs.elementAt(i);
      if (srv.isOfScope("SYSPLEX")) {
        sysplexScopeServices.addElement(srv);
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.information(
            "Search for similar product home for service " + srv + " of product home " + spxPH,
            cvCN, METHOD);
        }
      }
    }
    if (img != null) {
      Vector targetPhs = img.getAddedProductHomes();

      // search for similar ph
      for (int i = 0; i < targetPhs.size(); i++) {
        CimResProductHome ph = (CimResProductHome) targetPhs.elementAt(i);
        pkg = ph.getPackage();

        phFound = checkServicesForPackage(doVersionCheck, checkResults, sysplexScopeServices, spxPKG, spxPH.getSysplex(), pkg);
        if (phFound) {
          return true;
        }
      }
    }
    if (psets != null) {
      // search in the package list
      for (int i = 0; i < psets.size(); i++) {
        pkg = (CimResProductSet) psets.elementAt(i);

        phFound = checkServicesForPackage(doVersionCheck, checkResults, sysplexScopeServices, spxPKG, spxPH.getSysplex(), pkg);
        if (phFound) {
          return true;
        }
      }
    }
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("no similar product home found", cvCN, METHOD);
    }

    return false;
  }

  /**
   * Builds a name map of the target package's SYSPLEX-scoped services and requires every service
   * in sysplexScopeServices to appear in it by name. A later service with the same name replaces
   * an earlier one in the map. The result is true only if none is missing. With doVersionCheck
   * set, a version mismatch throws CIMW0653 instead of returning false.
   */
  private static boolean checkServicesForPackage(boolean doVersionCheck, Hashtable checkResults, Vector sysplexScopeServices,
                                                 CimResProductSet spxPKG, CimResSysplex spx, CimResProductSet pkg)
      throws CimException {
    final String METHOD = "checkServicesForPackage";
    Vector veServicesOfPkgs;
    veServicesOfPkgs = pkg.getContainedOfClass("ibm-msysService");
    Hashtable spxServices = new Hashtable();
    for (int j = 0; veServicesOfPkgs != null && j < veServicesOfPkgs.size(); j++) {
      CimResService srv = (CimResService) veServicesOfPkgs.elementAt(j);
      if (srv.isOfScope("SYSPLEX")) {
        spxServices.put(srv.getName(), srv);
      }
    }
    // search all sysplex scoped services for the current package in
    // the current package
    boolean phFound = true;
    for (int j = 0; j < sysplexScopeServices.size() && phFound; j++) {
      CimResService srv = (CimResService) sysplexScopeServices.elementAt(j);
      CimResService newSrv = (CimResService) spxServices.get(srv.getName());

      if (spxServices.get(srv.getName()) == null) {
        // if sysplex scope service is not found in the new
        // package --> product set is not similar
        phFound = false;
      } else {
        if (!srv.getVersion().equals(newSrv.getVersion())) {
          Vector types = newSrv.getDialogTypes();
          if (types.contains("VALIDATE-CONFIGURATION_DATA")) {
            if (CimExtendedTrace.cvTrcLvl) {
              cvTrace.information("validateCustomiziation must be done for service " + srv,
                cvCN, METHOD);
            }
            // Only the key's presence matters; the value is always the empty string. The key can
            // be added even when a later service turns out to be missing, so checkResults may hold
            // VC although the method returns false.
            checkResults.put(VALIDATE_CUSTOMIZATION, "");
          }
        }
        // the versions of the services must be nearly equal (this means
        // the same version.release.modification up to the current
        // ifixlevel
        if (doVersionCheck && !CimUtil.versionCompare(srv.getVersion(), newSrv.getVersion())) {
          String[] fillins = {
            spx.toString(), srv.getCaption("SYSPLEX"),
            srv.getProductSet().toString(), newSrv.getProductSet().toString(), srv.getVersion(),
            newSrv.getVersion()
          };
          throw CimContext.createCimException("CIMW0653", fillins);
        }
      }
    }
    // PH_CHANGED is only set when there is at least one sysplex-scoped service. With none, phFound
    // stays true and the first package checked matches.
    if (sysplexScopeServices.size() > 0) {
      if (phFound) {
        if (CimExtendedTrace.cvTrcLvl) {
          cvTrace.information("similar product set is" + pkg, cvCN, METHOD);
        }
        // check if we have a new ph to connect
        if (spxPKG != pkg) {
          checkResults.put(PH_CHANGED, "");
          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information("product set not equal to current ph= " + spxPKG, cvCN, METHOD);
          }
        }
      }
    } else if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information(
        "there are no sysplex scope services in this package => no similar product set needed for" + spxPKG, cvCN, METHOD);
    }

    return phFound;
  }

  //
  // Inner classes
  // =============

  static class ImageComparator implements Comparator {
    private static ImageComparator cvImageComparator = null;

    /**
     * The collator's locale is taken once, when the single comparator is created, and later locale
     * changes are not picked up.
     */
    private Collator ivCollator = Collator.getInstance(CimWorkplaceProperties.getLocale());

    static synchronized ImageComparator getInstance() {
      if (cvImageComparator == null) {
        cvImageComparator = new ImageComparator();
      }

      return cvImageComparator;
    }

    private ImageComparator() {}

    /**
     * Orders by sysplex, then system, then image display text using the locale collator. Every
     * image must resolve a system, because the system is dereferenced directly.
     */
    public int compare(Object obj1, Object obj2)
        throws ClassCastException {
      CimResImage img1 = (CimResImage) obj1;
      CimResSystem sys1 = img1.getSystem();
      // The sysplex is taken from the system, not from the image.
      CimResSysplex spx1 = sys1.getSysplex();

      CimResImage img2 = (CimResImage) obj2;
      CimResSystem sys2 = img2.getSystem();
      CimResSysplex spx2 = sys2.getSysplex();

      int result = ivCollator.compare(spx1.toString(), spx2.toString());
      if (result == 0) {
        result = ivCollator.compare(sys1.toString(), sys2.toString());
        if (result == 0) {
          result = ivCollator.compare(img1.toString(), img2.toString());
        }
      }

      return result;
    }
  }
}
