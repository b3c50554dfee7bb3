package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimExtConfigType;
import com.ibm.cim.directory.CimDAUtil;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.ftp.CimFTPClient;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/** Service class.
 *
 * <p>Supported operations:
 * <ul>
 *    <li><tt>getTemplate()</tt>
 *    <li><tt>getInstance(int instanceId)</tt>
 *    <li><tt>getNumberOfInstances(CimResImage img)</tt>
 *    <li><tt>getUsedInstanceIds()</tt>
 *    <li><tt>getUniqueServiceId()</tt>
 * </ul>
 *
 * <p>Note: To select a configuration version of a service for a given image
 * typically will use a <em>bind configuration</em>. See 
 * {@link com.ibm.cim.workplace.CimResConfiguration CimResConfiguration} for
 * information on when <em>bind configurations</em> are used and when not.
 * <br><br>
 *
 * @see CimResource 
 * @see CimResourceFactory
 *
 */
public class CimResService extends CimResource {
  static final String cvCopyRight = "\n" +
    "Licensed Materials - Property of Examplesoft\n" +
    "5694-A01\n" +
    "(C) Copyright Examplesoft Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" +
    "Corp.\n";
  
  private static String cvCN = "CimResService";
  
  /**
   * The template for this type of resource.
   */
  public static final String TEMPLATE = "ibm-msysServiceTemplate";
  /**
   * Id used for template.
   */
  public static final int TEMPLATE_ID = 0;
  
  /**
   * Used in case #instances is not limited.
   */
  public static final int MULTIPLE_INSTANCES = 0;
  /**
   * Used when maximum is 1 and minimum also 1 (required instance).
   */
  public static final int SINGLE_INSTANCE = 1;
  /**
   * Used when maximum is 1 and minimum 0 (optional instance).
   */
  public static final int SINGLE_INSTANCE_OPTIONAL = 2;

  /** Indicates SysPlex Scope */
  public static final String  SYSPLEX_SCOPE              = "SYSPLEX";
  /** Indicates System Scope */
  public static final String  SYSTEM_SCOPE               = "SYSTEM";
  /** Indicates Sysplex for System Scope */
  public static final String  SYSPLEX_FOR_SYSTEM_SCOPE  = "SYSPLEX_FOR_SYSTEM";
  /** Indicates neutral Scope */
  public static final String  GENERAL_SCOPE              = "GENERAL";

  
  // instance variables
  private String  ivServiceName = "undefined";  // constructor
  private int     ivInstanceId  = 0;            // constructor; set for template

  // for customize and refresh:
  private Vector  ivSupportFiles;
  private Vector  ivDlgFiles;
  // for retrieving dialog
  private Vector  ivDlgFileNames;
  private Vector  ivHostFileNames;
  private Vector  ivDialogTypes;
  // avoid having to query HOST repeatedly
  private boolean ivCustomizeChecked;
  private boolean ivPrimeChecked;
  private boolean ivPrePrimeChecked;
  private boolean ivPolicyChecked;
  private boolean ivHasCustomizeDlg;
  private boolean ivHasPrePrimeDlg;
  private boolean ivHasPrimeDlg;
  private boolean ivHasPolicyDlg;

  // static variables
  // possible values for ibm-msysPossibleTask
  private static String[] cvPossibleTasks = {"tCustomize",
                                             "tCreateServiceInst",
                                             "tDelete"};
  private static String[] cvContextMenuTasks = {"tSelService"};
  
  //
  // service dependencies: first entry is the service, the following
  // entries are the services depending on it
  //
  private static final String cvDepServices[][] = {{"ParallelSysplex","CoupleDS", "Parmlib"}};
  
  //
  // array used to extend query filter
  //
  private static final String cvContainedClasses[]   = {"ibm-msysConfiguration"};

  /**
   * Constructs a new CimResService with given SearchResult and parent.
   * 
   * @param result  SearchResult.
   * @param parent  Parent of CimResService.
   */
  CimResService(SearchResult result, CimResource parent) {
    super(result, parent);
    int instanceId = SINGLE_INSTANCE;
    try {
      instanceId = getIntAttribute("ibm-msysInstanceId");
    } catch (NumberFormatException nfe) {
      // quietly eat it
      instanceId = SINGLE_INSTANCE;
    }
    setName(getAttribute("serviceName"), instanceId);
  }

  
// ======================================================
//  methods related to name and id
// ======================================================

  /** Sets name and instanceId 
   */
  private void setName(String name, int instanceId) {
    ivServiceName  = name;
    ivInstanceId   = instanceId;
    setName(getName());  // sets CimResource.ivName from this.ivServiceName 
                         // and this.ivInstanceId   
  }

  /** Gets a name uniquely identifying a template or instance
   */
  public String getName() {
    return getName(ivServiceName, ivInstanceId);
  }

  /** Gets a name representing a template or instance
   */
  protected static String getName(String serviceName, int instanceId) {
    StringBuffer name = new StringBuffer();
    name.append(serviceName);
    name.append("\u0002");
    name.append(instanceId);  // template = 0, instances = 1,...
    return name.toString();
  }

  /**  Gets a name representing a single instance
   */
  private static String makeSingleInstanceName(String serviceName) {
    StringBuffer name = new StringBuffer();
    name.append(serviceName);
    name.append("\u0002");
    name.append(SINGLE_INSTANCE);
    return name.toString();
  }

  /**
   * Gets the Service name.
   * 
   * @return Service name.
   */
  public String getServiceName() {
    return ivServiceName;
  }

  /**
   * Gets the instance id.
   * 
   * @return Instance id.
   */
  public int getInstanceId() {
    return ivInstanceId;
  }

  /**
   * Gets a unique name for this instance.
   * 
   * @return instance name.
   */
  public String getInstanceName() {
    String instanceName;
    if (getInstancesType() == SINGLE_INSTANCE) {
      // single instances share a common display name
      CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
      instanceName = uiCommon.getSingleInstanceName();
    } else {
      // instance name attribute if it exists, the instance ID otherwise
      instanceName = getAttribute("ibm-msysInstanceName");
      if ((null == instanceName) || instanceName.trim().equals("")) {
        instanceName = String.valueOf(getInstanceId());
      }
    }
    return instanceName;
  }

  /**
   * Indicate whether this is an instance.
   * 
   * @return <tt>true</tt> if this is a template, else <tt>false</tt>.
   */
  public boolean isTemplate() {
    return false;
  }
  
  /**
   * Gets the related CimResServiceTemplate.
   * 
   * @return related CimResServiceTemplate.
   */
  public CimResServiceTemplate getTemplate() {
    final String MN = "getTemplate";
    if (cvTrace.cvTrcLvl) { cvTrace.externalCall("-", true, cvCN, MN);
    }
    CimResServiceTemplate template = null;
    String templateName = getName(getServiceName(), TEMPLATE_ID);
    template = (CimResServiceTemplate)
                 getParent().getContainedWithName(TEMPLATE, templateName);
    if (cvTrace.cvTrcLvl) { cvTrace.externalCall("template="+template, false, cvCN, MN);
    }
    return template;
  }

  /**
   * Gets the instance with given instance id.
   * 
   * <p>Note: This method searches for the instance in the local cache only,
   * doesn't access the directory. This means, it will find the instance
   * only IF it is loaded into cache (which is usually the case).
   * 
   * @param instanceId Instance id.
   * @return CimResService with given instance id.
   * @see #getInstance(String)
   */
  public CimResService getInstance(int instanceId) {
    final String MN = "getInstance";
    if (cvTrace.cvTrcLvl) { cvTrace.externalCall("instanceId="+instanceId, true, cvCN, MN);
    }
    String name = getName(getServiceName(), instanceId);
    CimResService service = (CimResService)
      getParent().getContainedWithName("ibm-msysService", name);
    if (cvTrace.cvTrcLvl) { cvTrace.externalCall("service="+service, false, cvCN, MN);
    }
    return service;
  }

  /**
   * Gets the instance with the given name.
   * 
   * <p>Note: This method searches for the instance in the local cache only,
   * doesn't access the directory. This means, it will find the instance
   * only IF it is loaded into cache (which is usually the case).
   * 
   * @param instanceName Instance name.
   * @return CimResService with given instance name or null if not found.
   * @see #getInstance(int)
   */
  public CimResService getInstance(String instanceName) {
    final String MN = "getInstance";
    if (cvTrace.cvTrcLvl) { cvTrace.externalCall("instanceName="+instanceName, true, cvCN, MN);
    }
    String      serviceName  = getServiceName();
    CimResService service      = null;
    CimResService foundService = null;
    Vector      instances;
    Enumeration e;
    instances = getParent().getContainedOfClass("ibm-msysService");
    if (null != instances) {
      e = instances.elements();
      while ((null == foundService) && (e.hasMoreElements())) {
        service = (CimResService)e.nextElement();
        if (serviceName.equals(service.getServiceName()) &&
            instanceName.equals(service.getInstanceName())) {
          foundService = service;
        }
      }
    }
    if (cvTrace.cvTrcLvl) { cvTrace.externalCall("foundService="+foundService, false, cvCN, MN);
    }
    return foundService;
  }
  
  /**
   * Gets the number of instances of this service for the given image.
   *
   * @param img CimResImage.
   * @return number of instances of this service for given image.
   */
  public int getNumberOfInstances(CimResImage img) {
    final String MN = "getNumberOfInstances";
    if (cvTrace.cvTrcLvl) { cvTrace.externalCall("img="+img, true, cvCN, MN);
    }
    int     count  = 0;
    Vector  veSLUs = null;
    try {
      veSLUs = img.getServiceLookups();
    } catch (CimException ex) {
      // quietly eat it
    }
    if ((veSLUs != null) && (!veSLUs.isEmpty())) {
      String      serviceName = getServiceName();
      Enumeration enumSLUs = veSLUs.elements();
      while(enumSLUs.hasMoreElements()) {
        CimResServiceLookup slu = (CimResServiceLookup)enumSLUs.nextElement();
        if (serviceName.equals(slu.getServiceName())) {
          count++;
        }
      }
    }
    if (cvTrace.cvTrcLvl) { cvTrace.externalCall("count="+count, false, cvCN, MN);
    }
    return count;
  }
  /**
   * Gets the instance IDs already used.
   * 
   * @return <tt>int<tt> array of the instance IDs of this service.
   */
  public int[] getUsedInstanceIds() {
    final String MN = "getUsedInstanceIds";
    if (cvTrace.cvTrcLvl) { cvTrace.externalCall("-", true, cvCN, MN);
    }
    //getting all services
    int[]         used = null;
    String        serviceName = getServiceName();
    CimResService service    = null;
    Vector        services = getParent().getContainedOfClass("ibm-msysService");
    if (null != services) {
      Vector instances = new Vector(services.size());
      Enumeration e = services.elements();
      while (e.hasMoreElements()) {
        service = (CimResService)e.nextElement();
        if (serviceName.equals(service.getServiceName())) {
          instances.addElement(service);
        }
      }
      int length = instances.size();
      if (length > 0) {
        used = new int[length];
        for (int i=0; i<length; i++) {
          service = (CimResService)instances.elementAt(i);
          used[i] = service.getInstanceId();
        }
        Arrays.sort(used);
      }
    }
    if (cvTrace.cvTrcLvl) { cvTrace.externalCall("used="+used, false, cvCN, MN);
    }
	return used;
  }

  /**
   * Gets the next highest available unique instance id.
   * 
   * @return highest available instance id.
   */
  public int getUniqueServiceId() {
    return getUniqueServiceId(getServiceName(), getSysplex());
  }
  /**
   * Gets the next highest available unique instance id 
   * for a a given service in a given sysplex.
   *
   * @param serviceName Service name.
   * @param sysplex     CimResSysplex.
   * 
   * @return highest available instance id.
   */
  public static int getUniqueServiceId(String serviceName,
                                       CimResSysplex sysplex) {
    final String MN = "getUniqueServiceId";
    if (cvTrace.cvTrcLvl) {
      cvTrace.internalCall("serviceName=" + serviceName + "sysplex="+ sysplex, true, cvCN, MN);
    }
    int id = 1; // id = 1 is special, means there are not instances -> return 2
    Enumeration e, e2;
    CimResProductHome prodhome=null;
    CimResServiceTemplate st=null;
    Vector v = null;
    // searching in each productHome
    Vector phs = sysplex.getContainedOfClass("ibm-msysProductHome");
    e = phs.elements();
    while (e.hasMoreElements()){
        prodhome = (CimResProductHome)e.nextElement();
        //searching the tempates of given serviceName to position free instanceID
        v = prodhome.getContainedOfClass("ibm-msysServiceTemplate");
        if (null != v){                        
            e2 = v.elements();                
            while(e2.hasMoreElements()){
                st = (CimResServiceTemplate)e2.nextElement();
                if(st.getServiceName().equals(serviceName)) { // already used
                    int[] aux = st.getUsedInstanceIds();
                    if (null != aux) { // usually used
                        if (cvTrace.cvTrcLvl) {
                            StringBuffer trace =  new StringBuffer("Used instance IDs of service ")
                                           .append(serviceName).append(" in product home ").append(prodhome.toString()).append(": ");
                            for (int i = 0; i<aux.length; i++) {  trace.append(aux[i]).append(", ");
                            }
                            cvTrace.information (trace.toString(), cvCN, MN);
                        }
                                    // already used - set new position based on template information
                        int auxTemp = aux[aux.length-1];
                        if (auxTemp>id) id = auxTemp;
                    }
                }              
            }
        }
    }
    id++;
    if (cvTrace.cvTrcLvl) { cvTrace.diagnostic("new id="+id, cvCN, MN);
    }
    if (cvTrace.cvTrcLvl) { cvTrace.internalCall("new id="+id, false, cvCN, MN);
    }
    return id;
  }

  /**
   * Gets the instances type.
   * 
   * @return instances type.
   */
  public int getInstancesType() {
    int type;
    try {
      int minInst = getIntAttribute("ibm-msysMinInstances");
      int maxInst = getIntAttribute("ibm-msysMaxInstances");
      if ((minInst == 0) && (maxInst == 0)) {
        type = MULTIPLE_INSTANCES;
      }  else if ((minInst == 0) && (maxInst == 1)) {
        type = SINGLE_INSTANCE_OPTIONAL;
      }  else if ((minInst == 1) && (maxInst == 1)) {
        type = SINGLE_INSTANCE;
      }  else {
        type = SINGLE_INSTANCE;
      }
    } catch (NumberFormatException ex) {
      type = SINGLE_INSTANCE;
    }
    return type;
  }

  /**
   * Indicate whether service is optional.
   * 
   * @return <tt>true</tt> if service is optional, else <tt>false</tt>.
   */
  public boolean isOptional() {
    boolean isOpt = false;
    String isOptStrg = getAttribute("ibm-msysMinInstances");
    if (null != isOptStrg) {
      isOpt = (0 == Integer.parseInt(isOptStrg));
    }
    return isOpt;
  }

// ======================================================
//  methods related to tasks
// ======================================================

  public String[] getPossibleTasks() {
    return cvPossibleTasks;
  }
  public String[] getContextMenuTasks() {
    return cvContextMenuTasks;
  }

  /**
   * Indicates whether the service is to be displayed.
   * 
   * @return <tt>true</tt> if the service is to be displayed, otherwise <tt>false</tt>.
   */
  // let the service be shown only if the service can be refreshed/instantiated
  // or it has a customize dialog
  public boolean canBeDisplayed() {
    boolean canShow = false;
    try {
      canShow = canShow();
      return canShow;
    } catch (CimException ex) {
      // quietly eat it
      if (cvTrace.cvTrcLvl) { cvTrace.traceException(ex);
      }
      return false;
    }
  }
  
  private boolean canShow() throws CimException {
    // dependent services are not displayed
    for (int i = 0; i < cvDepServices.length; i++) {
      for (int j = 1; j < cvDepServices[i].length; j++) {
        if (cvDepServices[i][j].equals(getServiceName())) {
          return false;
        }
      }
    }
    boolean canShow =
         supportsType("REFRESH")
      || supportsType("INSTANTIATE")
      || supportsType("UPDATE")
      || hasCustomizeDialog();
    if (cvTrace.cvTrcLvl) {
      cvTrace.verboseInfo("service '" + getServiceName()
        + "' can be displayed=" + canShow, cvCN, "canShow");
    }
    return canShow;
  }


// ======================================================
//  miscellaneous methods
// ======================================================

  public String toString() {
    return getCaption(GENERAL_SCOPE);
  }

  
  //
  //=====================================================
  // methods to support customization of services
  //=====================================================
  //

  /** 
   * Resets plugin names.
   */
  public void resetPluginNames() {
    ivSupportFiles = null;  // vector of files
    ivDlgFiles = null;
    ivDlgFileNames = null;
    ivHostFileNames = null;
    ivDialogTypes = null;  // vector of strings
    ivCustomizeChecked = false;
    ivPrimeChecked = false;
    ivPrePrimeChecked = false;
    ivPolicyChecked = false;
    if (cvTrace.cvTrcLvl) {
      cvTrace.information("service '" + getServiceName()
        + "' plugin names reset!", cvCN, "resetPluginNames");
    }
  }
  /**
   * Indicates whether service is bound to given image.
   *
   * @param img CimResImage.
   * @return <tt>true</tt> if service is bound, otherwise <tt>false</tt>.
   */
  // indicates whether given service is bound to an image using a
  // current bind configuration
  public boolean isBound(CimResImage img) throws CimException {
    Vector  veCBCs = img.getBindConfigurationsOfType(2, null);
    if ((null != veCBCs) && (0 != veCBCs.size())) {
      for (int i=0; i<veCBCs.size(); i++) {
        CimResBindConfiguration bc = (CimResBindConfiguration)
                                                      veCBCs.elementAt(i);
        CimResConfiguration cfg = bc.locateConfiguration(this);
        if (null != cfg) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Get forced removal message.
   * Presently only applies to images of the managed sysplex.
   * 
   * @return CimMessage.
   */
  public CimMessage getForceRemoveMsg() {
    CimMessage msg = super.getForceRemoveMsg();
    if (msg != null) {
      return msg;
    }
    CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
    CimResSysplex  spx = getSysplex();
    Vector         images = spx.getContainedOfClass("ibm-msysImage");
    if (null != images) {
      Enumeration e = images.elements();
      while (e.hasMoreElements()) {
        CimResImage img = (CimResImage)e.nextElement();
        msg = getForceRemoveMsgImg(img);
        if (msg != null) {
          return msg;
        }        
      }
    }
    return null;
  }
  
  /**
   * Get forced removal message for a given image.
   * Presently only applies to images of the managed sysplex.
   * 
   * @param img CimResImage.
   * @return CimMessage.
   */
  public CimMessage getForceRemoveMsgImg(CimResImage img) {
    CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
    try {
      String scope = img.isSysplexImage() ? SYSPLEX_SCOPE : SYSTEM_SCOPE;
      String serviceName = uiCommon.getDisplayServiceName(this, scope);
      if (isBound(img)) {                       
        String fillins[] = {serviceName, uiCommon.getDisplayResName(img.getSystem())};
        return CimContext.getCimMessage("CIMW0542", fillins);
      } else {        
        CimResService[] depServices = getExploitingServices(img);
        String depServiceNames = "";
        //Update warning message with caption of exploiting services
        for (int i=0; i<depServices.length; i++) {
          CimResService depService = depServices[i];
          depServiceNames += uiCommon.getDisplayServiceName(depService, scope);
          if (i < depServices.length-1) {
            depServiceNames +=  ",\n";            
          }
        }
		if (depServiceNames.length() > 0) {
		  String fillins[] = {serviceName, depServiceNames, uiCommon.getDisplayResName(img.getSystem())};
		  return CimContext.getCimMessage("CIMW0557", fillins);		  
		}  
      } 
      
    } catch (CimException cimEx) {
      if (cvTrace.cvTrcLvl) { cvTrace.traceException(cimEx);
      }
    }
    return null;
  }
  
  /**
   * Get forced removal message for a given image.
   * 
   * @param img CimResImage.
   * @return CimMessage.
   */
  public String getForceRemoveMsg(CimResImage img) {
    String result = "";
    CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
    try {
      if (isBound(img)) {                       
        String scope = img.isSysplexImage() ? SYSPLEX_SCOPE : SYSTEM_SCOPE;
        String fillins[] = {uiCommon.getDisplayServiceName(this, scope), 
                            uiCommon.getDisplayResName(img.getSystem())};
        result = result + CimContext.getCimMessage("CIMW1027", fillins).getText(false) + "\n";
      } 
      
      CimResService[] depServices = getExploitingServices(img);
      String depServiceNames = "";
      CimResProductHome currentPh = getProductHome();
      for (int i = 0; i < depServices.length; i++) {
        CimResService depService = depServices[i];
        CimResProductHome tempPh = depService.getProductHome();
          if (currentPh != tempPh) {
          String scope = img.isSysplexImage() ? SYSPLEX_SCOPE : SYSTEM_SCOPE;
          String fillins[] = {uiCommon.getDisplayServiceName(this, scope),
                        uiCommon.getDisplayServiceName(depService, scope), 
                        uiCommon.getDisplayResName(img.getSystem())};
          result = result + CimContext.getCimMessage("CIMW1027", fillins).getText(false) + "\n";
        }
      }    
    } catch (CimException cimEx) {
      if (cvTrace.cvTrcLvl) { cvTrace.traceException(cimEx); }
    }
    return result;
  }

  public void remove() throws CimException{
    removeConfigurations();
    super.remove();
  }

  /** Removes product objects having a given image.
   * Specifically making this public so that the service can
   * be removed on an image basis.
   */
  public void removeForImage(CimResImage img) throws CimException {
    removeConfigurations(img);  // remove related configurations
    // remove this service object only if it is not currently associated with
    // other systems
    Vector configs = getContainedOfClass("ibm-msysConfiguration");
    if (configs == null) {
      super.remove();
    }
  }

  /**
   * Gets the services depending on this service.
   * 
   * @return Vector of dependent services.
   */
  public Vector getServicesDependingOn() {
    CimResource ph = getParent();
    // do not retrieve all services from dlm -> use service arrays
    return getServicesDependingOn(ph, new Vector(3));
  }


  private Vector getServicesDependingOn(CimResource ph, Vector veServices) {
    String depServiceName = getServiceName();  // service to check dependencies
    // find array which includes depServiceName as first entry
    for (int i=0; i<cvDepServices.length; i++) {
      if (cvDepServices[i][0].equals(depServiceName)) {
        // directly testing this array, start testing from the second entry
          for (int j=1;j<cvDepServices[i].length; j++)  {
          // only one service per name object
          CimResource service =
            ph.getContainedWithName("ibm-msysService", makeSingleInstanceName(cvDepServices[i][j]));
          if (null ==  service) {
            // can only get if there is not such service in this ph
            if (cvTrace.cvTrcLvl) {
              cvTrace.diagnostic("***warning*** ph="+this +" does not contain Service="+cvDepServices[i][j], cvCN, "getServicesDependingOn");
            }
          } else if (!veServices.contains(service)) { // possible recursion...
            veServices.addElement(service);                        
            veServices = ((CimResService)service).getServicesDependingOn(ph, veServices);           
          }          
        }
      }
    }
    return veServices;
  }

  /**
   * Gets Instantiate or Commit status of configuration.
   * 
   * @param cfg CimResConfiguration.
   * @return Instantiate or Commit status of configuration.
   */
  int getInstantiateCommitStatus(CimResConfiguration cfg)
                                    throws CimException {
    int     instantiateStatus = 22;
    // only read persistent instantiateStatus of services which support both:
    // "instantiate + commit"
    String[] supportTypes = getSupportTypes();
    if (supportsType("INSTANTIATE", supportTypes) &&
        supportsType("COMMIT", supportTypes) &&
        (null != cfg) ) {
      String strInstStatus = cfg.getAttribute("ibm-msysInstantiateStatus");
      if (null != strInstStatus) {
        instantiateStatus = Integer.parseInt(strInstStatus);
        // map the stored status to 1 or 22; other values are returned unchanged
        switch (instantiateStatus) {
          case 27:
          case 28:
          case 37:
          case 41:
            instantiateStatus = 1;
            break;
          case 35:
          case 36:
          case 38:
          case 39:
          case 40:
          case 42:
            instantiateStatus = 22;
            break;
          default:
            break;
        }
      } else {
        cfg.setAttribute("ibm-msysInstantiateStatus", 22);
        cfg.updateToDirectory();
      }
    }
    if (cvTrace.cvTrcLvl) { cvTrace.information("Service="+this+" returns status="+instantiateStatus, cvCN, "getInstantiateCommitStatus");
    }
    return instantiateStatus;
  }


  //
  //=====================================================
  // methods for reading/writing configuration objects
  //=====================================================
  //

  /**
   * Gets the configuration currently relevant for the given image.
   * 
   * @param image Image resource.
   * @return CimResConfiguration.
   */
  public CimResConfiguration getEssentialConfiguration(CimResImage image)
                                                          throws CimException {
    String          imageName = image.getName();
    CimResConfiguration  oc = getConfiguration(imageName,
                                    CimConfigType.ORIGINAL, false);
    CimResConfiguration  pc = getConfiguration(imageName,
                                    CimConfigType.PERSISTENT);
    if (null == oc) {
      if (cvTrace.cvTrcLvl) {
        cvTrace.information("essential (PERSISTENT) configuration="+pc, cvCN, "getEssentialConfiguration");
      }
      return pc;
    }
    CimResProductHome                  ph = (CimResProductHome)getParent();
    CimResBindConfiguration  bc;
    bc = ph.getEssentialBindConfiguration(imageName, this);
    if (CimConfigType.ORIGINAL == bc.getConfigType()) {
      if (cvTrace.cvTrcLvl) {
        cvTrace.information("essential (ORIGINAL) configuration="+oc, cvCN, "getEssentialConfiguration");
      }
      return oc;  // origin is not yet copied => valid configuration must
                  // be the origin
    }
    CimResConfiguration cc = getConfiguration(bc.getName(), false);
    if (cvTrace.cvTrcLvl) {
      cvTrace.information("essential (COPIED) configuration="+cc, cvCN, "getEssentialConfiguration");
    }
    return cc;
  }

  /**
   * Get the configuration with the given configuration name.
   * 
   * @param cfgName Configuration name.
   * 
   * @return configuration object. Returns <tt>null</tt> if a
   * configuration could not be found.
   */
  // if cfg in memory, just retrieve it, if not, go to directory
  public CimResConfiguration getConfiguration(String cfgName)
                                                  throws CimException {
    return getConfiguration(cfgName, false);
  }

  /**
   * Get the configuration with the given configuration name.
   * 
   * @param cfgName Configuration name.
   * @param doRefresh disregard configuration contained in local cache?
   * 
   * @return configuration object. Returns <tt>null</tt> if a
   * configuration could not be found.
   */
  // if cfg in memory, just retrieve it, if not, go to directory
  public CimResConfiguration getConfiguration(String cfgName,
                                  boolean doRefresh)
                                  throws CimException {
    String cfgRDN = new StringBuffer()
                  .append("ibm-msysConfigurationId")
                  .append("=")
                  .append(cfgName).toString();
    return getConfigurationFromRDN(cfgRDN, doRefresh);
  }

  /**
   * Get the configuration of the given type without refreshing
   * from directory.
   * 
   * <p>Note: if the configuration is currently loaded into
   * storage, a reference to this object is returned. If the
   * configuration can not be located (not loaded), looks for
   * it in the directory and returns it. If the configuration
   * can not be located in the directory, returns <tt>null</tt>.
   * 
   * @param imageName  Image name.
   * @param configType Configuration type.
   * 
   * @return configuration object or <tt>null</tt>  if the
   * configuration could not be found.
   */
  // look for configuration in container and if not present go directory
  public CimResConfiguration getConfiguration(String imageName,
                                              int    configType)
                                              throws CimException {
    return getConfiguration(imageName, configType, false);
  }

  /**
   * Get the configuration of a given type.
   * 
   * <p>Note: if the configuration is currently loaded into
   * storage, a reference to this object is returned. If the
   * configuration can not be located (not loaded), looks for
   * it in the directory and returns it. If the configuration
   * can not be located in the directory, returns <tt>null</tt>.
   * 
   * @param imageName  Image name.
   * @param configType Configuration type.
   * 
   * @param doRefresh  disregard configuration contained in local cache?
   * @return configuration object or <tt>null</tt>  if the
   * configuration could not be found.
   */
  // look for configuration in container and if not present go directory
  public CimResConfiguration getConfiguration(String imageName,
                             int    configType,
                             boolean doRefresh)
                             throws CimException {
    // make sure to instantiate internal CIM_Configuration type objects
    // as CimResConfiguration object
    String               cfgName = CimResBindConfiguration.makeName(imageName, configType);
    CimResConfiguration  cfg = getConfiguration(cfgName, doRefresh);
    if ((null == cfg) && (cvTrace.cvTrcLvl)) {
      cvTrace.information("no configuration of type=" +
        CimConfigType.toString(configType) +
        " for image=" + imageName + " service="+this, cvCN, "getConfiguration");
    }
    return cfg;
  }

  /**
   * Get configuration of a given type and status.
   * @param imageName  Image name.
   * @param configType Configuration type.
   * @param configStatusMask Configuration status.
   * @return configuration object or <tt>null</tt>  if the
   * configuration could not be found.
   */
  private CimResConfiguration getConfiguration(String imageName,
                                               int    configType,
                                               int    configStatusMask)
                                               throws CimException {
    return getConfiguration(imageName, configType,
                            configStatusMask, -1);
  }

  /**
   * Get the configuration of a given type matching the given status masks.
   * 
   * @param imageName  Image name.
   * @param configType Configuration type.
   * @param configStatusMask Configuration status.
   * @param configNotStatusMask Configuration status.
   * 
   * @return Configuration object or <tt>null</tt>  if the
   * configuration could not be found.
   */
  private CimResConfiguration
                getConfiguration(String imageName,
                                 int    configType,
                                 int    configStatusMask,
                                 int    configNotStatusMask)
                                 throws CimException {
    CimResConfiguration  cfg = getConfiguration(imageName, configType);
    if (null == cfg) {
      return cfg;
    }
    if (cfg.matchesConfigStatusMask(configStatusMask, configNotStatusMask)) {
      if (cvTrace.cvTrcLvl) {
        cvTrace.verboseInfo("type=" + configType + " mask=" + configStatusMask + " notmask=" + configNotStatusMask + " =" + cfg, cvCN, "getConfiguration");
      }
      return cfg;
    }
    return null;
  }
  /**
   * Locate or create the configuration with the given name.
   * 
   * <p>Note: tries to locate configuration with given name first
   * in temporary cache and then, if it can not be found, looks for
   * it in the directory. If it can not be located in the
   * directory either, the configuration is created.
   * 
   * @param image   Image resource.
   * @param cfgName Configuration name.
   * @param bc      Bind configuration object to be likely related to the
   *                configuration resource (maintaining this relationship is
   *                up to the caller, however!).
   * @return  Configuration object.
   * @see #createConfiguration
   */
  // create only if the cfg does not already exist
  CimResConfiguration locateOrCreateConfiguration(CimResImage image,
                               String cfgName,
                               CimResBindConfiguration bc)
  throws CimException {
      CimResConfiguration cfg = getConfiguration(cfgName);
      if (null == cfg) {
          cfg = createConfiguration(image, cfgName, bc);
      }
      return cfg;
  }
  /**
   * Create configuration with the given name.
   * 
   * @param image  Image resource.
   * @param cfgName Configuration name.
   * @param bc      Bind configuration object to be associated with the
   *                configuration resource.
   * 
   * @return  Configuration object.
   * 
   * @see #locateOrCreateConfiguration
   */
  CimResConfiguration createConfiguration(CimResImage image,
                              String cfgName,
                              CimResBindConfiguration bc)
                              throws CimException {
      // create a configuration; relationship to BC will be established
      String  cfgRDN = new StringBuffer()
                      .append("ibm-msysConfigurationId")
                      .append("=")
                      .append(cfgName).toString();
      try {
          // create configuration
          CimDirectoryElement  de = new CimDirectoryElement(cfgRDN, true);

          de.setAttribute("objectClass", "ibm-msysConfiguration");
          de.setAttribute("ibm-msysConfigurationStatus", 1);
          de.setAttribute("ibm-msysCheckpointStatus", 22);
          de.setAttribute("ibm-msysInstantiateStatus", 22);
		    
          // original configurations take the primeStatus of the persistent one
          int primeStatus = 22;
          CimDN cfgRDNObj = new CimDN(cfgRDN, false);
          String cfgId = cfgRDNObj.getValue("ibm-msysConfigurationId");
          if ((null != cfgId) && (CimConfigType.ORIGINAL ==
              CimResBindConfiguration.getConfigTypeFromName(cfgId))) {
              CimResConfiguration pc = getConfiguration(image.getName(), CimConfigType.PERSISTENT);
              if (null != pc) {
                  // orig cfg requires prime, too, if...!
                  primeStatus = pc.getPrimeStatus();
                  if (cvTrace.cvTrcLvl) { cvTrace.verboseInfo("for "+
                      "ORIGINAL cfg got primeStatus="+ primeStatus + " from pc="+pc, cvCN, "createConfiguration");
                  }
              }
          }
          de.setAttribute("ibm-msysPrimingStatus", primeStatus);
          if (cvTrace.cvTrcLvl) { cvTrace.information(
              "set primeStatus=" + primeStatus, cvCN, "createConfiguration");
          }

          de.setAttribute("ibm-msysImagePtr", image.getDN());  // image by DN
          de.setAttribute("ibm-msysModifiedDateTime", CimUtil.getLdapDateTime());
          CimResConfiguration cfg = (CimResConfiguration)
                                      CimResourceFactory.createResource(
                                        de, this);
          if (null != cfg) {
              if (null != bc) {
                  // something like "ibm-msysConfigurationId=ddss,ibm-msysServiceId=...,ibm-msysProductHome=...,ibm-msysSysplexId=..."
                  String  cfgDN = new StringBuffer()
                                      .append(cfgRDN)
                                      .append(",")
                                      .append(getDN()).toString();
                  if (bc.addConfigurationPtr(cfgDN)) {
                      bc.setModifiedDateTime(
                          cfg.getModifiedDateTime());
                      if (cvTrace.cvTrcLvl) { cvTrace.information(
                          "bc=" + bc + " added configVersionPtr for cfg="
                                          + cfg, cvCN, "createConfiguration");
                      }
                  }
              }
              // commit the changes done to cfg
              cfg.addToDirectory();
              return cfg;
          }
      } catch (CimException e) {
          CimResource.cvTrace.traceException(e);
          throw e;
      }
      if (cvTrace.cvTrcLvl) { cvTrace.diagnostic("***error*** unable to create configuration="
          + cfgRDN, cvCN, "createConfiguration");
      }
      return null;
  }


  // create persistent configurations for all
  // images of the managed sysplex!
  void createPersistentConfigurations() throws CimException {
    CimResProductHome              ph = (CimResProductHome)getParent();
    Vector        images = getSysplex().getContainedOfClass("ibm-msysImage");
    if (null != images) {
      Enumeration         e = images.elements();
      CimResBindConfiguration  pbc;
      while (e.hasMoreElements()) {
        CimResImage img = (CimResImage)e.nextElement();
        pbc = ph.getPersistentBC(img.getName());
        if (null == pbc) {
          continue;
        }
        // indirectly creates new (PERSISTENT) configuration, as well
        CimResConfiguration pc = createConfiguration(img,
                                pbc.getName(), pbc);
        String pcDN = pc.getDN();
        img.ensureServiceLookup(pcDN);
      }
    }
  }
  // create the persistent configuration for only one image
  void createPersistentConfiguration(CimResImage img)
                                                 throws CimException {
    CimResProductHome              ph = (CimResProductHome)getParent();
    CimResBindConfiguration  pbc = ph.getPersistentBC(img.getName());
    if (null == pbc) {
      return;
    }
    // indirectly creates new (PERSISTENT) configuration, as well
    CimResConfiguration pc = createConfiguration(img,pbc.getName(),pbc);
    String pcDN = pc.getDN();
    img.ensureServiceLookup(pcDN);
  }


  // delete all configurations of this service for all
  // images of the managed sysplex!!
  void removeConfigurations() throws CimException {
    CimResProductHome              ph = (CimResProductHome)getParent();
    Vector        images = getSysplex().getContainedOfClass("ibm-msysImage");
    if (null != images) {
      Enumeration         e = images.elements();
      while (e.hasMoreElements()) {
        CimResImage img = (CimResImage)e.nextElement();
        removeConfigurations(img);
      }
    }
  }
  
  //removing all configurations of a service on a image, called from removeForImage
  void removeConfigurations(CimResImage img) throws CimException {
    final String MN = "removeConfigurations";
    CimResProductHome              ph = (CimResProductHome)getParent();
    CimResBindConfiguration  bc = ph.getPersistentBC(img.getName());
    if (null == bc) {
      return;
    }
    // remove persistent configuration and pointer
    CimResConfiguration   cfg   = null;
    String          pcDN  = null;
    cfg = getConfiguration(bc.getName());
    if (null != cfg) {
      pcDN = cfg.getDN();
      bc.removeConfigurationPtr(pcDN);
      cfg.remove();
    }
    if (null != pcDN) {
      img.removeServiceLookup(pcDN);
    }
    // remove original configurations and pointers - if any exist
    Vector    veOBCs = ph.getBindConfigurationsOfType(img.getName(), CimConfigType.ORIGINAL);
    if ((null != veOBCs) && (0 != veOBCs.size())) {
      for (int i=0; i<veOBCs.size(); i++) {
        bc = (CimResBindConfiguration)veOBCs.elementAt(i);
        cfg = getConfiguration(bc.getName());
        if (null != cfg) {
          bc.removeConfigurationPtr(cfg.getDN());
          cfg.remove();
        }
      }
    }
    // remove also all current configurations to be completely cleaned up
    Vector veCBCs = ph.getBindConfigurationsOfType(img.getName(), 2);
    if ((null != veCBCs) && (0 != veCBCs.size())) {
      for (int i = 0; i<veCBCs.size(); i++) {
        bc = (CimResBindConfiguration)veCBCs.elementAt(i);
        cfg = getConfiguration(bc.getName());
        if (null != cfg) {
          bc.removeConfigurationPtr(cfg.getDN());
          cfg.remove();
        }
      }
    }      
    
    //get all FinalDeltaUnbindRequests from the exploiters and remove them also
    Vector v = getFinalDeltaUnbindRequestsOfExploiters(img);
    for (int k = 0; k < v.size(); k++) {
      CimDirectoryElement cimDe = (CimDirectoryElement) v.elementAt(k);
	  String dn = cimDe.getName();
	  CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
	  if (cvTrace.cvTrcLvl) { cvTrace.information("remove NDU-Request: " + dn, cvCN, "removeConfigurations");
	  }
	  try{
		if (directory.exists(dn)) {
		    directory.removeObject(dn, 2);
		}  
	  } catch (NamingException ne) {
        if (cvTrace.cvTrcLvl) { cvTrace.traceException(ne); 
        }
	  }    
    }

    // reset all exploiting services
    resetExploitingServices(img, false);
  }
  
  
  // remove references made by exploiting services to this service;
  // onlyOtherPHs restricts this to services in other product homes
  void resetExploitingServices(CimResImage img, boolean onlyOtherPHs)
                                     throws CimException {
    resetExploitingServices(img, onlyOtherPHs, null);
  }
  
  
  void resetExploitingServices(CimResImage img, boolean onlyOtherPHs, CimResProductHome newProductHome)
                                throws CimException {
    final String MN = "resetExploitingServices";
    if (cvTrace.cvTrcLvl) { cvTrace.internalCall("img=" + img.getName() + " onlyOtherPHs=" + onlyOtherPHs, true, cvCN, "resetExploitingServices");
    }
    CimResService[]            explServices = getExploitingServices(img);
    CimResProductHome      ph;
    CimResConfiguration     oc;
    Vector            veCBCs;
    for (int i=0; i<explServices.length; i++) {
      CimResService srv = explServices[i];
      ph = srv.getProductHome();
      if (onlyOtherPHs && ((ph == getProductHome()) || (ph == newProductHome))) {
        continue;
      }
      // make ORIGINAL configuration an "orphan"
      oc = srv.getConfiguration(img.getName(), CimConfigType.ORIGINAL);
      if (null != oc) {
        oc.setConfigStatus(4);
      }
      // delete CURRENT configurations
      veCBCs = ph.getBindConfigurationsOfType(
                       img.getName(),
                       2);
      if ((null != veCBCs) && (0 != veCBCs.size())) {
        for (int j=0; j<veCBCs.size(); j++) {
          CimResBindConfiguration bc = (CimResBindConfiguration)
                                                veCBCs.elementAt(j);
          CimResConfiguration cfg = srv.getConfiguration(bc.getName());
          if (null != cfg) {
            bc.removeConfigurationPtr(cfg.getDN());
            cfg.remove();
          }
        }
      }
    }
    if (cvTrace.cvTrcLvl) { cvTrace.internalCall("void", false, cvCN, "resetExploitingServices");
    }
  }

  /** get all NDU Requests of all exploiting services
   * 
   */
  Vector getFinalDeltaUnbindRequestsOfExploiters(CimResImage img) 
                                                 throws CimException {
    final String MN = "getFinalDeltaUnbindRequestsOfExploiters";
    if (cvTrace.cvTrcLvl) { cvTrace.internalCall("img=" + img.getName(), true, cvCN, "getFinalDeltaUnbindRequestsOfExploiters");
    }
    Vector                  requests = new Vector();
    Vector                  veCBCs;
    CimResBindConfiguration  bc;

    // search for those service that exploit _this_
    veCBCs = img.getBindConfigurationsOfType(
                       2, null);
    if ((null != veCBCs) && (0 != veCBCs.size())) {
      //Loop over all BCs
      for (int i = 0; i < veCBCs.size(); i++) {
        bc = (CimResBindConfiguration)
                                              veCBCs.elementAt(i);
        String[] cfgPtrs = bc.getConfigurationPtrs();
        int numCfgs = cfgPtrs.length;
        if (1 != numCfgs) {
          String[] fillins = {"CimResService.getFinalDeltaUnbindRequestsOfExploiters()", 
                              "***error*** # of cfg ptrs =" + numCfgs + " not 1 bc="+bc};
          CimException ce = CimContext.createCimException("CIMW0022", fillins);
          CimResource.cvTrace.traceException(ce);
          throw ce;
        }
        String  cfgDN = cfgPtrs[0];
        //Get the service that the configuration discribes
        CimResService srv = bc.getServiceForConfigurationDN(cfgDN);
        //Loop over all NDU requests of the exploiter
        Vector nduRequests = srv.getFinalDeltaUnbindRequests(img.getName());
        for (int k = 0; k < nduRequests.size(); k++) {
          CimDirectoryElement nduReq = (CimDirectoryElement)nduRequests.elementAt(k);
          //Next several statements determine target service and version id of the request
          String brServiceName = nduReq.getAttribute("ibm-msysRequestedService");
		  int brInstId = CimResService.SINGLE_INSTANCE;  // default
          String pcPtr = nduReq.getAttribute("ibm-msysConfigVersionPtr");
          if (null != pcPtr) {
            CimDN pcPtrObj = new CimDN(pcPtr, false);
            brInstId = Integer.parseInt(pcPtrObj.getValue("ibm-msysInstanceId"));
          }
          String dn = nduReq.getName();
          if (cvTrace.cvTrcLvl) { cvTrace.information("Found NDU-Request: " + dn + " against service " + brServiceName + ", instID " + brInstId, cvCN, "getFinalDeltaUnbindRequestsOfExploiters");
          }
          if(brServiceName.equals(getServiceName()) && brInstId == getInstanceId()) {
            //if the NDU request reqeusted to remove exactly this service then collect it
            if (cvTrace.cvTrcLvl) { cvTrace.information("NDU-Request is against current service. Add to vector.", cvCN, "getFinalDeltaUnbindRequestsOfExploiters");
            }
            requests.addElement(nduReq);
          }
        }
      }
    }

    if (cvTrace.cvTrcLvl) { cvTrace.internalCall("requests=" + requests, false, cvCN, "getFinalDeltaUnbindRequestsOfExploiters");
    }
    return requests;
  }

  /** get all NDU Requests of a given service on an image
   * 
   */  
  Vector getFinalDeltaUnbindRequests(String imgName)
                                                 throws CimException {
    Vector   veFinalDURequests = new Vector(10);
    // returns all requests for given tuple
    // something like: {unbind}---{timestamp}
    String cfgId =  CimExtConfigType.makeName(imgName, CimConfigType.ORIGINAL);
    cfgId = CimConfigType.makeNameTimestamp(cfgId, "NDU");

    String brFilter = new StringBuffer("(&(objectClass=ibm-msysBindRequest)(ibm-msysConfigurationId=")
                          .append(cfgId).append("))").toString();
    CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
    String serviceDN = this.getDN();

    try {
      NamingEnumeration ne = dirAccess.search(serviceDN, brFilter, 2);
      while ((null != ne) && (ne.hasMore())) {
        SearchResult sr = (SearchResult)ne.next();
        CimDirectoryElement deBR = new CimDirectoryElement(sr, serviceDN);
        veFinalDURequests.addElement(deBR);
      }
    }catch (CimException ce) {
      //FIRST_EXCEPTION ! tracing only by increasing traceLevel
      if (cvTrace.cvTrcLvl) { cvTrace.diagnostic("***CimException***", cvCN, "getFinalDeltaUnbindRequests");
      }
      throw ce;
    } catch (NamingException ne) {
      CimException ce = CimContext.createCimException(ne);
      //FIRST_EXCEPTION ! tracing only by increasing traceLevel
      if (cvTrace.cvTrcLvl) { cvTrace.traceException(ne);
      }
      throw ce;
    }   
    return veFinalDURequests;
  }
  
  //
  // retrieve all service resources exploiting this one:
  // remove() and getForceRemoveMsg() use this method to check for
  // dependent services
  //
  CimResService[] getExploitingServices(CimResImage img)
                                         throws CimException {
      final String MN = "getExploitingServices";
      if (cvTrace.cvTrcLvl) { cvTrace.internalCall("img=" + img.getName(), true, cvCN, "getExploitingServices");
      }

      Vector    depServices = new Vector();
  
      // examine all service resources to find dependent ones
      String            serviceName = getServiceName();
      int               instId = getInstanceId();
      Vector            veCBCs;
      CimResBindConfiguration  bc;

      String            brServiceName;
      int                   brInstId;
      String            pcPtr;
      CimDN            pcPtrObj;

      //
      // handle only "current" configurations
      //
      veCBCs = img.getBindConfigurationsOfType(
                       2, null);
      if ((null != veCBCs) && (0 != veCBCs.size())) {
          for (int i=0; i<veCBCs.size(); i++) {
              bc = (CimResBindConfiguration)
                                          veCBCs.elementAt(i);
              Vector  veBRs = bc.getBindRequests();
              boolean bFoundBR = false;
              for (int j=0; (j<veBRs.size()) && !(bFoundBR); j++) {
                  CimDirectoryElement deBR = (CimDirectoryElement)
                                          veBRs.elementAt(j);
                  brServiceName = deBR.getAttribute(
                               "ibm-msysRequestedService");
                  brInstId = CimResService.SINGLE_INSTANCE;  // default
                  pcPtr = deBR.getAttribute(
                               "ibm-msysConfigVersionPtr");
                  if (null != pcPtr) {
                      pcPtrObj = new CimDN(pcPtr, false);
                      brInstId = Integer.parseInt(
                           pcPtrObj.getValue("ibm-msysInstanceId"));
                  }
                  if (brServiceName.equals(serviceName) && (brInstId == instId)) {
                      if (cvTrace.cvTrcLvl) { cvTrace.information(
                          "service=" + getServiceName() + " instId=" +
                          instId + " is referred in BR=" + deBR.getName(),
                          cvCN, "resetDependentServices");
                      }
                      // get DN from BR and build the DN string of the service
                      CimDN brDN = new CimDN(deBR.getName(), false);
                      brDN.getValue("serviceName");
                      String depPHName = brDN.getValue("ibm-msysProductHome");
                      String depServiceDN;
                      do {
                        // strip RDNs up to and including the configuration id
                        depServiceDN = brDN.removeLeftRDN();
                      } while (null != brDN.getValue("ibm-msysConfigurationId"));
                      //obtain the sysplex object
                      CimResSysplex spx = getSysplex();
                      //obtain the phome resource
                      CimResProductHome depPH = (CimResProductHome)spx.getContainedWithName("ibm-msysProductHome", depPHName);
                      if (depPH != null) {
                          //obtain the service
                          CimResService depService = (CimResService)depPH.getContainedWithDN(depServiceDN);
                          if (depService != null && depService != this) {
                              depServices.add(depService);
                              //break out of the for-loop because depService has been found for the given image
                              bFoundBR = true;
                          }
                      }
                  }
              }
          }
      }

      CimResService[] arDepServices = new CimResService[depServices.size()];
      depServices.copyInto(arDepServices);
      if (cvTrace.cvTrcLvl) { cvTrace.internalCall("depServices=" + depServices, false, cvCN, "getExploitingServices");
      }
      return arDepServices;
  }


  // Returns caption for 'GENERAL' scope.
  public String getCaption() {
    return getCaption(GENERAL_SCOPE);
  }

  /**
   * Gets the service caption.
   *
   * @return service caption.
   */
  public String getCaption(String scope) {
    String caption = null;
    if (SYSPLEX_SCOPE.equals(scope)) {
      caption = getAttribute("ibm-msysSysplexCaption");
    } else if (SYSTEM_SCOPE.equals(scope)) {
      caption = getAttribute("ibm-msysSystemCaption");
    }
    if ((null == caption) || caption.trim().equals("")) {
      caption = getAttribute("caption");
    }
    if ((null == caption) || caption.trim().equals("")) {
      caption = getServiceName();
    }
    return caption;
  }

  // Description for 'GENERAL' scope
  public String getDescription() {
    return getDescription(GENERAL_SCOPE);
  }

  /**
   * Gets the service description.
   *
   * @return service description.
   */
  public String getDescription(String scope) {
    String description = null;
    if (SYSPLEX_SCOPE.equals(scope)) {
      description = getAttribute("ibm-msysSysplexDescription");
    } else if (SYSTEM_SCOPE.equals(scope)) {
      description = getAttribute("ibm-msysSystemDescription");
    }
    if ((null == description) || description.trim().equals("")) {
      description = getAttribute("description");
    }
    if (null == description) {
      description = "";
    }
    return description;
  }

  /**
   * Gets the version of the service.
   *
   * @return version of the service.
   */
  String getVersion() {
    return getAttribute("version");
  }

  /**
   * Indicates whether the service is of a given scope.
   *
   * @return <tt>true</tt> if the service is of the same scope, otherwise
   *         <tt>false</tt>.
   */
  public boolean isOfScope(String aScope) {
    boolean ofScope = false;
    String scopes = getAttribute("ibm-msysScope");
    if ((null == scopes) ||
        scopes.trim().equals("")) {
      scopes = SYSTEM_SCOPE;
    }
    StringTokenizer st = new StringTokenizer(scopes, ", ");
    while (!ofScope && st.hasMoreTokens()) {
      if (st.nextToken().equalsIgnoreCase(aScope)) {
        ofScope = true;
      }
    }
    return ofScope;
  }

  /**
   * Indicates whether the service is of a given type.
   *
   * @param aSupportType Support type that the service should support.
   *
   * @return <tt>true</tt> if the service supports the given support type,
   *         otherwise <tt>false</tt>.
   */
  public boolean supportsType(String aSupportType) throws CimException {
    return supportsType(aSupportType, getSupportTypes());
  }

  /**
   * Gets supported types of this service.
   *
   * @return String array with supported types.
   */
  private String[] getSupportTypes() throws CimException {
    String[] supportTypes = getMultiValueAttribute("ibm-msysSupportType");
    if ((null == supportTypes) || (0 == supportTypes.length)) {
      if (cvTrace.cvTrcLvl) { cvTrace.diagnostic("***warning*** service="+this+" has no supportType?", 
                                                 cvCN, "getSupportTypes");
      }
      supportTypes = new String[0];
    }
    return supportTypes;
  }

  /**
   * Indicates whether the service supports the given type.
   *
   */
  private boolean supportsType(String aSupportType, String[] supportTypes) 
                                        throws CimException {
    String supportType;
    int    index;
    for (int j=0; j<supportTypes.length; j++) {
      supportType = supportTypes[j].toUpperCase();
      index = supportType.indexOf(aSupportType);
      if (-1 != index) {
        return true;
      }
    }
    return false;
  }

  
  /**
   * Get the file names of support JAR files.
   * 
   * @return file names of support JAR files.
   */
  public Vector getSupportJarFileNames() throws CimException {
    CimDirectoryAccess directory =
      (CimDirectoryAccess)CimContext.get("DIRECTORY");
    return CimDAUtil.getSupportFileNames(directory, getDN());
  }
  
  
  private CimResConfiguration getConfigurationFromRDN(String cfgRDN,
                              boolean doRefresh)
                              throws CimException {
    String      cfgDN  = new StringBuffer()
                          .append(cfgRDN)
                          .append(",")
                          .append(getDN()).toString();
    // go down hierarchy to attempt to isolate several instances with
    // same configuration name provided by different products
    CimResConfiguration cfg = (CimResConfiguration)getContainedWithDN(
        cfgDN, "ibm-msysConfiguration", doRefresh);
    if ((null != cfg) && !doRefresh) {
      // attemp to ensure state changes are picked up
      // don't need to refresh if refreshing above	        
      cfg.refreshFromDirectory();
    }
    return cfg;
  }

  
  // classes contained in a service
  public String[] getContainedClasses() {
    return cvContainedClasses;
  }

  /**
   * Indicate whether there is a "Customize" dialog type defined.
   * 
   * @return <tt>true</tt> if there is a "Customize" dialog typed defined, 
   *         otherwise <tt>false</tt>.
   */
  public boolean hasCustomizeDialog() throws CimException {
    if (!ivCustomizeChecked) {
      ivHasCustomizeDlg = hasDialogType("CUSTOMIZE") ||
                          hasDialogType("COPY_CUSTOMIZE");
      ivCustomizeChecked = true;
    }
    return ivHasCustomizeDlg;
  }
  
  /**
   * Indicate whether there is a "Refresh" dialog type defined.
   * 
   * @return <tt>true</tt> if there is a "Refresh" dialog typed defined, 
   *         otherwise <tt>false</tt>.
   */
  public boolean hasRefreshDialog() throws CimException {
    if (!ivPrimeChecked) {
      ivHasPrimeDlg = hasDialogType("REFRESH");
      ivPrimeChecked = true;
    }
    return ivHasPrimeDlg;
  }

  /**
   * Indicate whether there is a "Pre-Refresh" dialog type defined.
   * 
   * @return <tt>true</tt> if there is a "Pre-Refresh" dialog typed defined, 
   *         otherwise <tt>false</tt>.
   */
  public boolean hasPreRefreshDialog() throws CimException {
    if (!ivPrePrimeChecked) {
      ivHasPrePrimeDlg = hasDialogType("PRE_REFRESH");   
      ivPrePrimeChecked = true;
    }
    return ivHasPrePrimeDlg;
  }
  
  /**
   * Indicate whether there is a "Policy" dialog type defined.
   * 
   * @return <tt>true</tt> if there is a "Policy" dialog typed defined, 
   *         otherwise <tt>false</tt>.
   */
  public boolean hasPolicyDialog() throws CimException {
    if (!ivPolicyChecked) {
      ivHasPolicyDlg = hasDialogType("POLICY");
      ivPolicyChecked = true;
    }
    return ivHasPolicyDlg;
  }

  /**
   * Gets the defined dialog types.
   *
   * @return Vector containing the defined dialog types.
   */
  public Vector getDialogTypes() {
    if (null != ivDialogTypes) {
      return ivDialogTypes;
    }
    ivDialogTypes = new Vector();
    String  dlgTypes = getAttribute("ibm-msysDialogType");
    if ((null == dlgTypes) || (0 == dlgTypes.length())) {
      if (cvTrace.cvTrcLvl) { cvTrace.information("service=" + this + " has no dialogTypes", cvCN, "getDialogTypes");
      }
      return ivDialogTypes;
    }
    int index1 = 0;
    int index2;
    do {
      index2 = dlgTypes.indexOf(",", index1);
      if (-1 == index2) {  // no more found
        ivDialogTypes.addElement(dlgTypes.substring(index1).trim());
        return ivDialogTypes;
      }
      ivDialogTypes.addElement(
                        dlgTypes.substring(index1,index2).trim());
      index1 = index2+1;
    } while (index1 < dlgTypes.length());
    if (cvTrace.cvTrcLvl) { cvTrace.verboseInfo("service=" + this + " has dialogTypes=" + ivDialogTypes, cvCN, "getDialogTypes");
    }
    return ivDialogTypes;
  }

  /**
   * Gets the dialog class.
   *
   * @return dialog class.
   */
  public String getDialogClass() {
    String dlgClass = getAttribute("ibm-msysDialogClass");
    if (cvTrace.cvTrcLvl) { cvTrace.verboseInfo("service=" + this + " has dialogClass=" + dlgClass, cvCN, "getDialogClass");
    }
    return dlgClass;
  }
  
  /**
   * Indicate whether the service supports a given dialog type.
   *
   * @return <tt>true</tt> if the service supports the given dialog type,
   *         otherwise <tt>false</tt>.
   */
  public boolean hasDialogType(String dlgType) {
    Vector dlgTypes = getDialogTypes();
    if (null != dlgTypes) {
      for (int i=0; i<dlgTypes.size(); i++) {
        if (dlgType.equalsIgnoreCase((String)dlgTypes.elementAt(i))) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  /**
   * Gets the local dialog files, downloading them from the host if needed.
   *
   * @return dialog files.
   */
  Vector getDialogFiles() throws CimException {
    return getDialogFiles(null);
  }
  
  /**
   * Gets the local dialog files, downloading them from the host if needed.
   *
   * @return dialog files.
   */
  Vector getDialogFiles(CimResImage image) throws CimException {
    //
    // dialogFileNames <- allocate dialog file names
    // dialogFiles <- get existing ONLY files (but don't fetch missing ones)
    // hostFileNames <- if no dialog files get hostfilenames
    // dialogFiles <- then extract needed files
    //
    ivDlgFileNames = getDlgFileNames();
    ivDlgFiles = getLocalDialogFiles(ivDlgFileNames);
    if ((null == ivDlgFiles) && (0 != ivHostFileNames.size())) {
      if (image != null && image.getSystem() != null) {
        // get file from this image
        ivDlgFiles = getFilesFromHost(null, image, ivHostFileNames, ivDlgFileNames);
      } else {
        ivDlgFiles = getFilesFromHost(getSysplex(),
                                      null, ivHostFileNames, ivDlgFileNames);
      }
    }
    if ((null == ivDlgFiles) || (0 == ivDlgFiles.size())) {
      // no dialog file available, thus
      // no dialog to be shown: set flags
      ivCustomizeChecked = true;
      ivPrimeChecked     = true;
      ivPolicyChecked    = true;
    }
    if (cvTrace.cvTrcLvl) { cvTrace.information("files='"+ivDlgFiles+"'", cvCN, "getDialogFiles");
    }
    return ivDlgFiles;
  }


  /**
   * Downloads the support JAR files from the host.
   *
   * @return support files.
   */
  private Vector getSupportFiles(CimResImage image) throws CimException {
    final String THISMETHOD = "getSupportFiles";
    Vector supportFileNames = getSupportJarFileNames();
    if ((supportFileNames != null) && !supportFileNames.isEmpty()) {
      if (cvTrace.cvTrcLvl) {
        cvTrace.information("Support files are=" + supportFileNames.toString(),
        cvCN, THISMETHOD);
      }
          // add .jar suffix, and create local subdirs for local file names
      Vector localSupportFileNames =
        constructLocalFileName(supportFileNames);
          // create local directory tree for dialog files
      createLocalSubDirectories(localSupportFileNames);
      // we have host file names; get them
      if (image != null && image.getSystem() != null) {
        // get file from this image
        ivSupportFiles = getFilesFromHost(null, image, supportFileNames,
          localSupportFileNames);
      } else {
        ivSupportFiles = getFilesFromHost(getSysplex(),
                                      null, supportFileNames,
                                      localSupportFileNames);
      }
    }
    if (cvTrace.cvTrcLvl) {
      cvTrace.information("Support files downloaded.", cvCN, THISMETHOD);
    }
    return ivSupportFiles;   // as jar files
  }


  private static Vector getDialogHostFileNames(String serviceDN)
                                                throws CimException {
    CimDirectoryAccess directory =
      (CimDirectoryAccess)CimContext.get("DIRECTORY");
    Vector hostFileNames = CimDAUtil.getDialogFileNames(directory, serviceDN);
    if (null == hostFileNames) {
      return new Vector();
    }
    // if system property "msys.test.wpfixes" is set then a test fix is substituted
    // which is in the WP classpath
    if (null != System.getProperty("msys.test.wpfixes")) {
      replaceWithFixes(hostFileNames);
    }
    return hostFileNames;
  }
  private Vector getDlgHostFileNames() throws CimException {
    if (null == ivHostFileNames) {
      CimDirectoryAccess directory =
        (CimDirectoryAccess)CimContext.get("DIRECTORY");
      ivHostFileNames = getDialogHostFileNames(getDN());
    }
    if (cvTrace.cvTrcLvl) { cvTrace.information("host file names='"+ivHostFileNames+"'", cvCN, "getDlgHostFileNames");
    }
    return ivHostFileNames;
  }
  private Vector getDlgFileNames() throws CimException {
    if (null != ivDlgFileNames) {
      return ivDlgFileNames;
    }
    if (null == ivHostFileNames) {
      ivHostFileNames = getDlgHostFileNames();
    }
    //
    // local file name is "{sysplex}/{prodhome}/{filename}.jar":
    //     hostFileName HLQ.MEMBERNAM -> "membernam.jar"
    //     hostFileName /dir/filename -> "filename"
    //
    if (0 == ivHostFileNames.size()) {
      ivDlgFileNames = new Vector();
    } else {
      ivDlgFileNames = constructLocalFileName(ivHostFileNames);
      createLocalSubDirectories(ivDlgFileNames);
    }
    if (cvTrace.cvTrcLvl) { cvTrace.information("dialog file names ='"+ivDlgFileNames+"'", cvCN, "getDlgFileNames");
    }
    return ivDlgFileNames;
  }
  
  /** Creates subfolders to structure dialog jars for different sysplexes.
   */
  private void createLocalSubDirectories(Vector fileNames) {
    for (int i = 0; i < fileNames.size(); i++) {
      String  currFileName = (String)fileNames.elementAt(i);
      int index = currFileName.lastIndexOf(File.separator);
      if (-1 != index) {
        String  directory = new StringBuffer()
               .append("plugins").append(File.separator)
               .append(currFileName.substring(0, index + 1)).toString();
        File    cacheDir = new File(directory);
        if (!cacheDir.exists()) {
          cacheDir.mkdirs();
        }
      }
    }
  }

  private String escapeSysplexName(String sysplexName) {
      String escapedSysplexName = "";
      if (sysplexName != null) {
          for (int i = 0; i < sysplexName.length(); i++) {
              char c = sysplexName.charAt(i);
              if (c == '#') {
                  escapedSysplexName = escapedSysplexName + "_h_";
              } else if (c == '$') {
                  escapedSysplexName = escapedSysplexName + "_d_";
              } else if (c == '@') {
                  escapedSysplexName = escapedSysplexName + "_a_";
              } else {
                  escapedSysplexName = escapedSysplexName + c;                              
              }
          }
      } else {
          escapedSysplexName = "default";
      }
      return escapedSysplexName;
  }

  
  //
  // form "{sysplex}/{prodhome}/{filename}", "default/{filename}"
  // without product home
  //
  private Vector constructLocalFileName(Vector dlgHostFileNames) {
    Vector  dlgFileNames = new Vector();
    CimResProductHome productHome = 
        (CimResProductHome)getParent();
    String subDir = null;
    if (productHome != null) {
        subDir = new StringBuffer()
                      .append(escapeSysplexName(productHome.getSysplex().getName()))
                      .append(File.separator)
                      .append(productHome.getName())
                      .toString();
    } else {
        subDir = "default";
    }
    String  dlgHostFileName, fileName;
    if ((null == dlgHostFileNames) || (0 == dlgHostFileNames.size())) {
      if (cvTrace.cvTrcLvl) { cvTrace.diagnostic("has no Dialog File Names", cvCN, "constructLocalFileName");
      }
      return dlgFileNames;  // 0-length
    }
    for (int i=0;i<dlgHostFileNames.size();i++) {
      dlgHostFileName = (String)dlgHostFileNames.elementAt(i);
      fileName = extractFileName(dlgHostFileName);
      if (null != fileName) {
        dlgFileNames.addElement(new StringBuffer()
                                    .append(subDir)
                                    .append(File.separator)
                                    .append(fileName.toLowerCase()).toString());
      }
    }
    return dlgFileNames;
  }
  
  
  //
  // derives the local jar file name from a host file name
  //
  private static String extractFileName(String hostFileName) {
    String  fileName = null;
    int     index = hostFileName.lastIndexOf("/");
    if (-1 != index) {
      // if matching "/directory/filename.jar"
      fileName = hostFileName.substring(index+1);
      if (cvTrace.cvTrcLvl) { cvTrace.information("file of form /path/file.jar file='"+fileName+"'", cvCN, "extractFileName");
      }
    } else {
      index = hostFileName.indexOf("(");
      if (-1 != index) {
        // if matching "HLQ.MEMBER(DIALOG1)"
        String  member = hostFileName.substring(index+1,hostFileName.length()-1);
        member = member.toLowerCase();  // note: mvs file names always uppercase
        if (cvTrace.cvTrcLvl) { cvTrace.information("of form: HLQ...HLQ(MEMBER)"+" found="+member, cvCN, "extractFileName");
        }
        fileName = new StringBuffer().append(member).append(".jar").toString().toLowerCase();
      } else {
        // not containing at () in name
        // if matching "HLQ.MEMBER.file"
        index = hostFileName.lastIndexOf(".");
        if (-1 != index) {
          // if matching "HLQ.MEMBER.DIALOG1"
          fileName = hostFileName.substring(index+1);
          if (cvTrace.cvTrcLvl) { cvTrace.information("of form:  HLQ...HLQ.FILE found file="+fileName, cvCN, "extractFileName");
          }
          fileName = new StringBuffer().append(fileName).append(".jar").toString().toLowerCase();
        } else {
          if (cvTrace.cvTrcLvl) { cvTrace.information("found only file="+hostFileName, cvCN, "extractFileName");
          }
          // format (so far unknown), suffix with .jar
          index = hostFileName.indexOf(".jar".toUpperCase());
          if (-1 == index) {
            // suffix .jar as .jar
            fileName = hostFileName+".jar";
          }
        }
      }
    }
    return fileName;
  }


  /**
   * Find downloaded plugin files.
   *
   * @param   fileNames Vector containing all files for the dialog.
   *
   * @return stored local dialog files, or <tt>null</tt> if one is missing.
   */
  private static Vector getLocalDialogFiles(Vector fileNames) {
    Vector  files = new Vector();
    String  fileName;
    File    file;
    if ((null == fileNames) || (0 == fileNames.size())) {
      return files;
    }
    for (int i = 0; i < fileNames.size(); i++) {
      fileName = (String)fileNames.elementAt(i);
      file = new File("plugins", fileName);
      if (null != file) {
        if (!file.exists()) {
          if (cvTrace.cvTrcLvl) { cvTrace.information("file with fileName="+fileName +
                " does not exist yet locally", cvCN, "getLocalDialogFiles");
          }
          return null;
        } else {
          if (cvTrace.cvTrcLvl) { cvTrace.information("file with fileName=" + fileName
            + " exists locally", cvCN, "getLocalDialogFiles");
          }
        }
        files.addElement(file);
      }                                           
    }
    return files;
  }


  private static Vector getFilesFromHost(CimResSysplex sysplex,
                            CimResImage img,
                            Vector hostFileNames,
                            Vector localFileNames)
                            throws CimException {
    Vector          dlgFiles = new Vector();
    CimFTPClient    ftpClient;
    String          hostFileName, localFileName;

    if (((null == sysplex) && (null == img)) ||
        ((null == hostFileNames) || (0 == hostFileNames.size())) ||
        ((null == localFileNames) || (0 == localFileNames.size()))) {
      if (cvTrace.cvTrcLvl) {
        cvTrace.diagnostic("("+hostFileNames+","+localFileNames+") no dialog files", cvCN, "getFilesFromHost");
      }
      return dlgFiles;
    }
    if (localFileNames.size() != hostFileNames.size()) {
      if (cvTrace.cvTrcLvl) {
        cvTrace.diagnostic(
            "mismatch:" +
            "\n\thostFileNames.size()="  +hostFileNames.size()  +
            ",\n\tlocalFileNames.size()=" +localFileNames.size() , cvCN, "getFilesFromHost");
      }
      return dlgFiles;
    }
    if (sysplex != null) {
        if (!sysplex.isLoggedOn()) {
            if (cvTrace.cvTrcLvl) {
                cvTrace.diagnostic("("+hostFileNames+") ***error*** not logged on sysplex=" + sysplex, cvCN, "getFilesFromHost");
            }
            String fillins[] = {"CimResService.getFilesFromHost()", " caller must log on before calling this method"};
            throw CimContext.createCimException("CIMW0022", fillins);
        }
        ftpClient = sysplex.createFTPClient();
    } else {
        CimResSystem system = img.getSystem();
        if (!system.isSystemLoggedOn()) {
            if (cvTrace.cvTrcLvl) {
                cvTrace.diagnostic("("+hostFileNames+") ***error*** not logged on system=" + system, cvCN, "getFilesFromHost");
            }
            String fillins[] = {"CimResService.getFilesFromHost()", " caller must log on before calling this method"};
            throw CimContext.createCimException("CIMW0022", fillins);
        }
        ftpClient = system.createFTPClient();
    }
    
    if (null == ftpClient) {
      if (cvTrace.cvTrcLvl) {
        cvTrace.diagnostic("("+hostFileNames+") ***error*** no FTP client from sysplex=" + sysplex,
          cvCN, "getFilesFromHost");
      }
      return null;
    }
    String mountPoint = getMountPoint(sysplex);
    try {
    for (int i = 0; i < hostFileNames.size(); i++) {
      hostFileName = makePath(mountPoint, (String)hostFileNames.elementAt(i));
      localFileName = (String)localFileNames.elementAt(i);
      try {
        // binary transfer
        ftpClient.getFile(
            hostFileName, 
            "plugins"+File.separator+localFileName, 
            'I'
        );
        if (cvTrace.cvTrcLvl) {
          cvTrace.diagnostic("downloaded '"+hostFileName+"'"+" -> '"+localFileName+"'", cvCN, "getFilesFromHost");
        }
      } catch (java.io.IOException ioe) {
        CimResource.debugln("CimResService.getFilesFromHost("
        + hostFileName + ") ***IOException*** trying to get dialog files="
        + localFileName);
        if (cvTrace.cvTrcLvl) {
          cvTrace.diagnostic("("+hostFileName+") ***IOException*** trying to get dialog files="
            + localFileName, cvCN, "getFilesFromHost");
        }
        String fillins[] = {hostFileName, ftpClient.getServerName(), 
                            ioe.toString()};
        throw CimContext.createCimException("CIMW0048", fillins);
      }
    }
    } finally { try { ftpClient.reset(); } catch (java.io.IOException ioe) {} } // end this extra session
    return getLocalDialogFiles(localFileNames);
  }

  // if system property "msys.test.wpfixes" is set then a test fix is substituted
  // which is in the WP classpath
  private static void replaceWithFixes(Vector veHostFileNames) {
    int numNames = veHostFileNames.size();
    if (0 == numNames) {
      return;
    }
    String fixesPath = CimClassPath.getFixesPath("wpfixes.txt", "");
    if (0 == fixesPath.length()) {
      return;  // no fixes
    }
    char pathSep = ":".charAt(0);
    int startIndex, endIndex;
    String hostFileName, fileName, fixesFileName;
    for (int i = 0; i < veHostFileNames.size(); i++) {
      hostFileName = (String)veHostFileNames.elementAt(i);
      fileName = CimResService.extractFileName(hostFileName);
      if (null != fileName) {
        startIndex = -1;
        endIndex = -1;
        do {
          startIndex = fixesPath.indexOf(fileName);
          if (-1 != startIndex) {
            endIndex = startIndex + fileName.length();
            if (pathSep == fixesPath.charAt(endIndex)) {
              break;
            }
            startIndex = -1;
          }
        } while (-1 != startIndex);
        if (-1 != startIndex) {
          while (0 < startIndex) {
            if (pathSep == fixesPath.charAt(startIndex - 1)) {
              break;
            }
            startIndex -= 1;
          }
          fixesFileName = fixesPath.substring(startIndex, endIndex);
          if (cvTrace.cvTrcLvl) {
            cvTrace.diagnostic("replace hostFileName='" + hostFileName + "' with fixesFileName='"
                           + fixesFileName + "'", cvCN, "replaceWithFixes");
          }
          veHostFileNames.setElementAt(fixesFileName, i);
        }
      }
    }
  }
  
  /**
   * Extracts the PluginInfo file out of the dialog or support JAR files
   * to the local disk.
   * 
   *@param system CimResSystem The system to which to connect to download the file
   *@return String The name of the file on local disk. The file found in the JAR
   *       could be LOCALE dependent. null, if no PluginInfoFile was found in jarFiles.
   */
  public String getLocalPluginInfoFileName(CimResSystem system) throws CimException {
    final String MN = "getLocalPluginInfoFileName";
    if (cvTrace.cvTrcLvl) { 
        cvTrace.externalCall("system=" + system, true, cvCN, "getLocalPluginInfoFileName"); 
    }
    String localFileName = null;
    Vector jarFileVector = null;
    jarFileVector = getDialogFiles(system.getActiveImage());
    try {
        if (cvTrace.cvTrcLvl) {
            cvTrace.information("try to get plug-in file from customization JARs: " +
                                jarFileVector, cvCN, "getLocalPluginInfoFileName");
        }
        localFileName = copyPluginInfoFileToLocal(jarFileVector);
        if (localFileName == null) {
            // No PluginInfo file in customize jars. 
            // Get support files.
            jarFileVector = getSupportFiles(system.getActiveImage());
            if (cvTrace.cvTrcLvl) {
                cvTrace.information("try to get plug-in file from supporter JARs: " +
                                    jarFileVector, cvCN, "getLocalPluginInfoFileName");
            }
            localFileName = copyPluginInfoFileToLocal(jarFileVector);
        }
    } catch (IOException ex) {
        if (cvTrace.cvTrcLvl) {
            cvTrace.diagnostic("Unable to write plug-in file to local disk", cvCN,
                               "getLocalPluginInfoFileName");
        }
        throw CimPluginStarter.createCimException(ex);
    }  
    if (cvTrace.cvTrcLvl) {
      cvTrace.externalCall("localFileName=" + localFileName, false, cvCN,
        "getLocalPluginInfoFileName");
    }
    return localFileName;   
  } 
  
  private String copyPluginInfoFileToLocal(Vector jarFileVector) 
                                             throws IOException {
    final String MN = "copyPluginInfoFileToLocal";
    String localFileName = null;
    if ((null != jarFileVector) && (!jarFileVector.isEmpty())) {
      boolean found = false;
      File file = null;
      Enumeration jars = jarFileVector.elements();
      String service = getServiceName();
      // JAR file may have entry named:
      // "PluginInfo-SVCNAM_ll_CC_VVV.html", (ll language_code, CC country_code, VVV variant)
      // "PluginInfo-SVCNAM_ll_CC.html",
      // "PluginInfo-SVCNAM_ll.html",     
      // "PluginInfo-SVCNAM.html",
      // "PluginInfo_ll_CC_VVV.html",
      // "PluginInfo_ll_CC.html",      
      // "PluginInfo_ll.html",
      // "PluginInfo.html"      
      Locale currLocale = CimWorkplaceProperties.getLocale();
      String ll = currLocale.getLanguage();
      String cc = currLocale.getCountry();
      String variant = currLocale.getVariant();
    
      final String pluginInfoFileType = ".html";
      String[] plugInfFileVariations = {
          "PluginInfo-" + service + "_" + ll + "_" + cc
              + "_" + variant + pluginInfoFileType,
          "PluginInfo-" + service + "_" + ll + "_" + cc
              + pluginInfoFileType,
          "PluginInfo-" + service + "_" + ll + pluginInfoFileType,
          "PluginInfo-" + service + pluginInfoFileType,
          "PluginInfo" + "_" + ll + "_" + cc + "_" + variant
              + pluginInfoFileType,
          "PluginInfo" + "_" + ll + "_" + cc + pluginInfoFileType,
          "PluginInfo" + "_" + ll + pluginInfoFileType,
          "PluginInfo" + pluginInfoFileType };
      while (!found && jars.hasMoreElements()) {
        file = (File)jars.nextElement();
        // search PluginInfo file in the jar
        JarFile jarFile = new JarFile(file);
        try {
        if (null != jarFile) {
          int i = 0;
          JarEntry jarEntry = null;
          while ((i<plugInfFileVariations.length)) {
            if (cvTrace.cvTrcLvl) {
              cvTrace.information("Searching for file " + plugInfFileVariations[i],
                cvCN, MN);
            }
            jarEntry = jarFile.getJarEntry(plugInfFileVariations[i]);
            if (jarEntry != null) {
             found = true;
             break;
            }
            i++;
          }
          if (found) {
            StringBuffer lfn = new StringBuffer("plugins");
            lfn.append(File.separator);
            lfn.append(escapeSysplexName(getSysplex().getName()));
            lfn.append(File.separator);
            lfn.append(getProductHome().getName());
            lfn.append(File.separator);
            lfn.append("PluginInfo");
            lfn.append("-");
            lfn.append(service);
            lfn.append(".html");
            localFileName = lfn.toString();
            if (cvTrace.cvTrcLvl) { 
              cvTrace.information("Try to copy plug-in file to local disk as " + localFileName, cvCN, MN);
            }
            // copy the file line by line
            InputStream is = jarFile.getInputStream(jarEntry);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            PrintWriter writer = new PrintWriter(new FileOutputStream(localFileName));
            for(String line = reader.readLine(); line != null; line = reader.readLine() ) { 
              writer.println(line);
            }
            reader.close();
            writer.close();
            if (cvTrace.cvTrcLvl) {
              cvTrace.information("Successfully copied plug-in file.", cvCN, MN);
            }
          }
        }
        } finally {
          jarFile.close();
        }
      }  
    }	
    return localFileName;
  }
   
  /**
   * Gets the list of local users, who will have update authorization for this 
   * service.
   * 
   * @return CimResUser[]
   */
  public CimResUser[] getAuthorizedUsers() {
    Vector vecUsers = new Vector();    
    CimDisciplineSetup setupRes = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
    Vector users = setupRes.getContainedOfClass("ibm-msysUser");
    if (users != null && users.size() > 0) {
      for (int k = 0; k < users.size(); k++) {
        CimResUser usr = (CimResUser)users.elementAt(k);        
        if (usr.hasUpdateAuthorizationFor(this)) {          
          vecUsers.addElement(usr);
        }
      }
    }
    CimResUser[] authUsers = new CimResUser[vecUsers.size()];
    vecUsers.copyInto(authUsers);
    return authUsers;
  }  
  
  /**
   * Joins two host paths, normalizing the slash between them.
   *
   * @param path1 leading path, may be empty.
   * @param path2 trailing path.
   * @return joined path.
   */
  static String makePath(String path1,
                          String path2) {
    // If the leading path is empty, the host file name is used as is.
    int lengthPath1 = path1.length();
    if (0 == lengthPath1) {
      return path2;
    } else {
      if (path1.startsWith("/")) {
        boolean path2StartsWithSlash = path2.startsWith("/");
        boolean path1EndsWithSlash = path1.endsWith("/");
        if (path2StartsWithSlash) {
          if (1 == lengthPath1) {
            return path2;
          }
          if (path1EndsWithSlash)  {
            // normalization
            path1 = path1.substring(0,lengthPath1-1);
          }
        } else {
          if ((1 < lengthPath1) && !path1EndsWithSlash) {
            // normalization
            path1 = path1 + "/";
          }
        }
      }
    }
    return path1 + path2;
  }
  
  
  /**
   * The path on the host, where to find the actual host files.
   *
   * @param sysplex CimResSysplex
   * @return always an empty path.
   */
  static String getMountPoint(CimResSysplex sysplex) throws CimException {
    // dialog jars are located in a hierarchical filesystem, so no
    // mount point prefix is needed
    return "";                  
  }

  /**
   * Gets the mandatory services that need to be restarted in a given scope <tt>SYSPLEX</tt>
   * or <tt>SYSTEM</tt>. If none are defined, a 0-length vector is returned.
   *
   * @return Vector containing the mandatory services to be restarted.
   * @see #getOptionalRefreshServiceNames
   */
   public Vector getRequiredRefreshServiceNames(String scope)
   {
     String reqRefresh;
     if (scope.equals(SYSPLEX_SCOPE)){
       reqRefresh = getAttribute("ibm-msysRequiredRefreshSysplex");
     }else if(scope.equals(SYSPLEX_FOR_SYSTEM_SCOPE)){
       reqRefresh = getAttribute("ibm-msysRequiredRefreshSysplexForSystem");
     }else{
       reqRefresh = getAttribute("ibm-msysRequiredRefresh");
     }

     Vector reqServiceNames = new Vector();
     if (reqRefresh != null) {
       StringTokenizer st = new StringTokenizer(reqRefresh,",");
       while (st.hasMoreTokens()) {
         reqServiceNames.add(st.nextToken());
       }
       return reqServiceNames;
     }
     return reqServiceNames;
   }

   /**
     * Gets the optional services that need to be restarted in a given scope <tt>SYSPLEX</tt>
     * or <tt>SYSTEM</tt>. If none are defined, a 0-length vector is returned.
     *
     * @return Vector containing the optional services to be restarted.
     * @see #getRequiredRefreshServiceNames
     */
     public Vector getOptionalRefreshServiceNames(String scope)
     {
       String optRefresh;
       if(scope.equals(SYSPLEX_SCOPE)){
       	 optRefresh = getAttribute("ibm-msysOptionalRefreshSysplex");
       }else if(scope.equals(SYSPLEX_FOR_SYSTEM_SCOPE)){
         optRefresh = getAttribute("ibm-msysOptionalRefreshSysplexForSystem");
       }else{
       	 optRefresh = getAttribute("ibm-msysOptionalRefresh");
       }
       
       Vector optServiceNames = new Vector();
       if (optRefresh != null) {
         StringTokenizer st = new StringTokenizer(optRefresh,",");
         while (st.hasMoreTokens()) {
           optServiceNames.add(st.nextToken());
         }
         return optServiceNames;
       }
       return optServiceNames;
     }

  /** Checks the required and optional refresh dependencies of this service
   *  on the given image.
   * 
   *  @return message for the first missing dependency, or <tt>null</tt>.
   */
  public CimMessage checkRefreshDependencies(CimResImage img) throws CimException {
      Vector veSLUs = img.getServiceLookups();
      String scope;
      scope = img.isSysplexImage() ? SYSPLEX_SCOPE : SYSTEM_SCOPE;
      Vector reqServiceNames = getRequiredRefreshServiceNames(scope);
      Vector optServiceNames = getOptionalRefreshServiceNames(scope);
      CimMessage msg = null;        
      String srvName;
      for (int i = 0; (i < reqServiceNames.size()) && (msg == null); i++) {
          srvName = (String)reqServiceNames.elementAt(i);
          msg = checkRefreshDependency(srvName, img, veSLUs, true);
      }
      for (int i = 0; (i < optServiceNames.size()) && (msg == null); i++) {
          srvName = (String)optServiceNames.elementAt(i);
          msg = checkRefreshDependency(srvName, img, veSLUs, false);
      }
      return msg;
  }
  
  private CimMessage checkRefreshDependency(String srvName, CimResImage img, Vector veSLUs, boolean required) {
      for (int j = 0; j < veSLUs.size(); j++) {
          CimResServiceLookup slu = (CimResServiceLookup)veSLUs.elementAt(j);
          if (slu.getServiceName().equals(srvName)) {
              return null;
          }
      }
      CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
      String scope = img.isSysplexImage() ? SYSPLEX_SCOPE : SYSTEM_SCOPE;
      CimResServiceTemplate instlServiceTemplate = getServiceTemplateForImg(srvName, img);
      if (instlServiceTemplate != null) {
        if (instlServiceTemplate.isOfScope(scope)) {
          String serviceCaption = instlServiceTemplate.getCaption(scope);
          String ownServiceCaption = uiCommon.getDisplayServiceName(this, scope);
          String fillins[] = {ownServiceCaption,
                              serviceCaption,
                              img.getSystemName()};
          if (required) {
            return CimContext.getCimMessage("CIMW0140", fillins);
          }
          return CimContext.getCimMessage("CIMW0591", fillins);                        
        }
      } else {
        //no service template for service name srvName is installed for the image;
        //look for the service in the packages
        CimResService srv = findFirstServiceObject(srvName);
        if (srv == null) {
          // service caption is simply identical to service name
          String ownServiceCaption = uiCommon.getDisplayServiceName(this, scope);
          String fillins[] = {ownServiceCaption,
                              srvName,
                              img.getSystemName()};
          if (required) {                           
            return CimContext.getCimMessage("CIMW0143", fillins);
          }
          return CimContext.getCimMessage("CIMW0594", fillins);                        
        }
        if (srv.isOfScope(scope)) {
          String serviceCaption = srv.getCaption(scope);
          String ownServiceCaption = uiCommon.getDisplayServiceName(this, scope);
          String fillins[] = {ownServiceCaption, 
                              serviceCaption, 
                              srv.getParent().toString(), 
                              img.getSystemName()};
          if (0 == srv.getInstanceId()) {
            //only a template was found
            if (required) {
              return CimContext.getCimMessage("CIMW0142", fillins);
            }
            return CimContext.getCimMessage("CIMW0593", fillins);  
          } else {
              if (required) {        
                return CimContext.getCimMessage("CIMW0141", fillins);
              }
              return CimContext.getCimMessage("CIMW0592", fillins);
          }      
        }
      }
      return null;
  }
  
  private static CimResServiceTemplate getServiceTemplateForImg(String serviceName, CimResImage img) {
      if (cvTrace.cvTrcLvl) {
          cvTrace.information("Looking for service-template=" + serviceName + " in Img=" + img, cvCN, "getServiceTemplateForImg");
      }
      Vector vePHs = img.getAddedProductHomes();
      if ((null != vePHs) && (0 != vePHs.size())) {
        for (int i1 = 0; i1 < vePHs.size(); i1++) {
          CimResProductHome  ph = (CimResProductHome)vePHs.elementAt(i1);
          Vector vePhServiceTemplates = ph.getContainedOfClass("ibm-msysServiceTemplate");
          if ((null != vePhServiceTemplates) && (0 != vePhServiceTemplates.size())) {
            for (int j = 0; j < vePhServiceTemplates.size(); j++) {
              CimResServiceTemplate  st = (CimResServiceTemplate)vePhServiceTemplates.elementAt(j);
              if (st.getServiceName().equals(serviceName)) {
                if (cvTrace.cvTrcLvl) {
                  cvTrace.information("Found service-template=" + serviceName + " in PH=" + ph, cvCN, "getServiceTemplateForImg");      
                }              
                return st;
              }    
            }
          }  
        }
        return null;
      }
      return null;
  }
  
  public static Vector getServiceInstancesNotPrimed(Vector serviceNames, CimResImage img, String scope) {
      return getServiceInstances(serviceNames, img, scope, true);
  }
 
  public static Vector getServiceInstances(Vector serviceNames, CimResImage img, String scope, boolean primeRequired) {   
      if (cvTrace.cvTrcLvl) {
        cvTrace.information("Looking for services=" + serviceNames + " in Img=" + img, cvCN, "getServiceInstances");
      }
      Vector vePHs = img.getAddedProductHomes();
      Vector services = new Vector();
      if ((null != vePHs) && (0 != vePHs.size())) {
        for (int i1 = 0; i1 < vePHs.size(); i1++) {
          CimResProductHome  ph = (CimResProductHome)vePHs.elementAt(i1);
          Vector vePhServices = ph.getContainedOfClass("ibm-msysService");
          if ((null != vePhServices) && (0 != vePhServices.size())) {
            for (int j = 0; j < vePhServices.size(); j++) {
              CimResService  srv = (CimResService)vePhServices.elementAt(j);
              if (serviceNames.contains(srv.getServiceName())) {
                if (cvTrace.cvTrcLvl) {
                  cvTrace.information("Found service=" + srv.toString() + " in PH=" +  ph + ". Supports scope " + scope + "?", cvCN, "getServiceInstances");
                }
                if ((scope != null) && (!srv.isOfScope(scope))) {
                  continue;
                }
                if (cvTrace.cvTrcLvl) {
                  cvTrace.information("Scope of service is fine.", cvCN, "getServiceInstances");
                }
                try {
                  CimResConfiguration pc = srv.getConfiguration(img.getName(), CimConfigType.PERSISTENT);
                  if (pc != null) {
                    if (primeRequired) {
                      if (pc.isPrimeRequired()) {
                        if (cvTrace.cvTrcLvl) {
                          cvTrace.information("Prime is required." , cvCN, "getServiceInstances");
                        }
                        services.add(srv);
                      }
                    } else {
                      services.add(srv);  
                    }      	
                  }
                } catch (CimException cimEx) {
                  if (cvTrace.cvTrcLvl) { cvTrace.traceException(cimEx); }      
                }
              }                  
            }
          }
        }
        return services;
      }
      return services;
  }
  
  public static CimResService findFirstServiceObject(String serviceName) {
    //find in dummy sysplex
    CimResDummySysplex dummysysplex = (CimResDummySysplex)CimContext.get("DUMMY_SYSPLEX");
    Vector allPackages = dummysysplex.getContainedOfClass("ibm-msysPackage");
    if (allPackages != null) {
      Enumeration e = allPackages.elements();
      while (e.hasMoreElements()) {
        CimResProductSet pkg = (CimResProductSet)e.nextElement();
        Vector vePkgServices = pkg.getContainedOfClass("ibm-msysService");
        Vector vePkgServiceTemplates = pkg.getContainedOfClass("ibm-msysServiceTemplate");     
        Vector vePkgAllServices = new Vector(20);
        if ((null != vePkgServices) && (0 != vePkgServices.size())) {
          vePkgAllServices.addAll(vePkgServices);
        }
        if ((null != vePkgServiceTemplates) && (0 != vePkgServiceTemplates.size())) {
          vePkgAllServices.addAll(vePkgServiceTemplates);
        } 
        if ((null != vePkgAllServices) && (0 != vePkgAllServices.size())) {
          for (int k = 0; k < vePkgAllServices.size(); k++) {
            CimResService pkgService = (CimResService)vePkgAllServices.elementAt(k);
            if (pkgService.getServiceName().equals(serviceName)) {
              return pkgService;
            }
          }
        } else {
           continue;
        }      
      } 
      return null;
    }
    return null;
    
  }
  
}
