package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDAUtil;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/**
 * A bind configuration of a product home. It points to the configurations
 * of the services that exploit it.
 */
public class CimResBindConfiguration extends CimResourceNotDisplayed
{
  final static String cvCopyRight =
    "\nLicensed Materials - Property of Acme"+
    "\n5694-A01"+
    "\n(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved"+
    "\nUS Government Users Restricted Rights - Use, duplication, or"+
    "\ndisclosure restricted by GSA ADP Schedule Contract with Acme"+
    "\nCorp."+
    "\n";
  private static final String cvCN = "CimResBindConfiguration";

  /**
   * Placeholder value for ibm-msysConfigVersionPtr. It is kept when a BC of config type 4 would
   * otherwise have no pointer left, so the attribute never becomes empty. getConfigurationPtrs
   * reports it as an empty array, and only when it is the sole value. Adding it sets home status
   * 22; removing it sets home status 1.
   */
  private static String cvDummyCfgPtr = "ibm-msysConfigurationId=---Dummy---,"+
                                        "ibm-msysInstanceId=-1+serviceName=---Dummy---,"+
                                        "ibm-msysProductHome=---Dummy---,"+
                                        "ibm-msysSysplexName=---Dummy---,"+
                                        "ibm-msysDiscipline=---Dummy---"; 

  /**
   * Resource name used for commit requests that have no ibm-msysCommittedResource, in both
   * filterResourceNames and resourceNameFromRequest.
   */
  private static final String NO_RES = "msys-no-resource-name-specified";

  /**
   * Stays null, so getPossibleTasks returns null rather than an empty array.
   */
  private static String[] cvPossibleTasks = null;
  private static final String[] cvContainedClasses = new String[0];
  
  /**
   * The name of the bind configuration is taken from its configuration-id.
   */
  CimResBindConfiguration(SearchResult searchResult, CimResource parent)
  {
    super(searchResult, parent);
    // The name is the configuration-id. Image name, config type and name timestamp are all parsed
    // from it.
    setName(getAttribute("ibm-msysConfigurationId"));
  }

  /**
   * @return an array with the names of the types of the possible tasks
   */
  public String[] getPossibleTasks()
  {
    return cvPossibleTasks;
  }
  /**
   * return an array of the RM objects this object contains
   */
  public String[] getContainedClasses()
  {
    return cvContainedClasses;
  }

  public int getConfigType()
  {
    return CimConfigType.getConfigTypeFromName(getName());
  }
  static int getConfigTypeFromName(String name)
  {
    return CimConfigType.getConfigTypeFromName(name);
  }
  /**
   * checks if the name matches the given filter.
   */
  boolean matchesNameFilter(String filter)
  {
    return CimConfigType.matchNameFilter(filter, getName());
  }
  /**
   * calculates a name stem of a name without any suffix.
   */
  static String getNameStem(String name)
  {
    return CimConfigType.getNameStem(name);
  }
  public static boolean isSystemScope(String name)
  {
    return !isSysplexScope(name);
  }
  public static boolean isSysplexScope(String name)
  {
    String imageName = getImageName(name);
    return imageName.equals("SYSPLEX_IMAGE");
  }
  public boolean isSystemScope()
  {
    return !isSysplexScope();
  }
  public boolean isSysplexScope()
  {
    String imageName = getImageName(getName());
    return imageName.equals("SYSPLEX_IMAGE");
  }
  /**
   * @return the timestamp from the name suffix
   */
  String getNameTimestamp()
  {
    return getNameTimestamp(getName());
  }
  static String getNameTimestamp(String name)
  {
    return CimConfigType.getNameTimestamp(name);
  }
  /**
   * Assemble a new BC name.
   */
  public static String makeName(String imageName, int cfgType)
  {
    return CimConfigType.makeName(imageName, cfgType);
  }
  /**
   * replace config-id in DE with a new name for the configuration.
   * The predecessor DN, if any, is changed as well.
   *
   *@param deR the directory element of a request.
   *@param cfgId the new configuration-id
   */
  static void replaceConfigurationId(CimDirectoryElement deR, String cfgId)
    throws CimException
  {                                
    deR.setAttribute("ibm-msysConfigurationId", cfgId);
    String deName = deR.getName();
    CimDN deNameObj = new CimDN(deName, false);
    // The DN's own configuration-id component is rewritten too, so the name and the attribute
    // agree.
    deNameObj.setValue("ibm-msysConfigurationId", cfgId);
    deR.setName(deNameObj.toString());
    String predDN = deR.getAttribute("ibm-msysPredecessor");
    // The predecessor DN is rewritten only when present.
    if(null != predDN)
    {
      CimDN predDNObj = new CimDN(predDN, false);
      predDNObj.setValue("ibm-msysConfigurationId", cfgId);
      deR.setAttribute("ibm-msysPredecessor", predDNObj.toString());
      if(CimExtendedTrace.cvTrcLvl) cvTrace.information("replaced predecessor DN="+predDNObj, cvCN, "replaceConfigurationId");
    }
    if(CimExtendedTrace.cvTrcLvl) cvTrace.information("replaced configurationId="+cfgId, cvCN, "replaceConfigurationId");
  }
  /**
   * @param de a DirectoryElement of a configuration or request
   * @param cfgSuffix the suffix to append to the name stem
   */
  static String getChangedConfigurationId(CimDirectoryElement de, String cfgSuffix)
  {
    String newCfgId = de.getAttribute("ibm-msysConfigurationId");
    // The stem drops any earlier suffix, so the new suffix replaces it rather than being appended
    // to it.
    newCfgId = CimConfigType.getNameStem(newCfgId);
    return CimConfigType.makeNameTimestamp(newCfgId, cfgSuffix);
  }
  /**
   * quicksort by the modification date/time
   */
  private static void sortByModification(Vector bcs, int left, int right)
  {
    if(right>left)
    {
      CimResBindConfiguration bc1 = (CimResBindConfiguration)bcs.elementAt(right);
      String dateTime1 = bc1.getModifiedDateTime();

      // Same partition scheme as in sortByNameTimestamp.
      int i = left-1;
      int j = right;
      while (true)
      {
        while (dateTime1.compareTo(((CimResBindConfiguration)bcs.elementAt(++i)).getModifiedDateTime())>0);
        while (j > 0 && dateTime1.compareTo(((CimResBindConfiguration)bcs.elementAt(--j)).getModifiedDateTime())<0);

        if (i >= j) break;
        swap(bcs, i, j);
      }
      swap(bcs, i, right);
      sortByModification(bcs, left, i-1);
      sortByModification(bcs, i+1, right);
    }
  } 
  /**
   * the objects are sorted by the time/date suffix of their names.
   */
  public static void sortByNameTimestamp(Vector bcs, int left, int right)
  {
    if(right>left)
    {
      CimResBindConfiguration bc1 = (CimResBindConfiguration)bcs.elementAt(right);
      String dateTime1 = bc1.getNameTimestamp();

      // Partitions around the rightmost element's name timestamp. The i scan stops at the pivot at
      // the latest. Timestamps are compared as strings, so ascending order matches time order only
      // when all have the same format and width.
      int i = left-1;
      int j = right;
      while (true)
      {
        while (dateTime1.compareTo(((CimResBindConfiguration)bcs.elementAt(++i)).getNameTimestamp())>0);
        while (j > 0 && dateTime1.compareTo(((CimResBindConfiguration)bcs.elementAt(--j)).getNameTimestamp())<0);

        if (i >= j) break;
        swap(bcs, i, j);
      }
      swap(bcs, i, right);
      sortByNameTimestamp(bcs, left, i-1);
      sortByNameTimestamp(bcs, i+1, right);
    }
  } 
  /**
   * The BindConfigurations are sorted by their image name.
   */
  private static void sortByImageName(Vector bcs, int left, int right)
  {
    if(right>left)
    {
      CimResBindConfiguration bc1 = (CimResBindConfiguration)bcs.elementAt(right);
      String imageName1 = bc1.getImageName();

      // Image names are compared lexically with String.compareTo, so the order is case-sensitive.
      int i = left-1;
      int j = right;
      while (true)
      {
        while (imageName1.compareTo(((CimResBindConfiguration)bcs.elementAt(++i)).getImageName())>0);
        while (j > 0 && imageName1.compareTo(((CimResBindConfiguration)bcs.elementAt(--j)).getImageName())<0);

        if (i >= j) break;
        swap(bcs, i, j);
      }
      swap(bcs, i, right);
      sortByImageName(bcs, left, i-1);
      sortByImageName(bcs, i+1, right);
    }
  } 
  /**
   * swaps elements in a vector
   */
  private static void swap(Vector vec, int loc1, int loc2)
  {
    Object tmp = vec.elementAt(loc1);
    vec.setElementAt(vec.elementAt(loc2), loc1);
    vec.setElementAt(tmp, loc2);
  }
  /**
   * @return the image for which this BindConfiguration is valid.
   */
  public String getImageName()
  {
    return CimConfigType.getImageName(getName());
  }
  /**
   * static version, so that the BindConfiguration does not need to be instantiated.
   * @return the image for which this BindConfiguration is valid.
   */
  public static String getImageName(String name)
  {                                          
    return CimConfigType.getImageName(name);
  }            
  /**
   * @return the image according to the image name.
   */
  public CimResImage getImage()
  {
    return getImage(this, getImageName());
  }
  static CimResImage getImage(CimResource res, String imageName)
  {
    // Null or empty image name gives null; so does a BC with no sysplex.
    if((null == imageName) ||
       (0 == imageName.length()))
    {
      return null;
    }           
    CimResSysplex sysplex = res.getSysplex();
    if(null == sysplex) return null;
    return (CimResImage) sysplex.getContainedWithName("ibm-msysImage", imageName);
  }
  /**
   * @return true if the image contains a pointer to this BC.
   */
  boolean isPointedToByImage()
    throws CimException
  {
    return isPointedToByImage(false);
  }
  boolean isPointedToByImage(boolean refresh)
    throws CimException
  {
    boolean isPointedTo = false;
    CimResImage image = getImage();
    // Refreshes the image first, so the pointer check sees the current directory state.
    if(refresh && null != image) image.refreshFromDirectory();
    String dn = getDN();
    if(null == image) return false;
    // Home status 2, 7 and 23 are checked against the image's persistent BC pointers. Status 4, 5
    // and 10 are checked against its bind-configuration pointers. Any other status gives false.
    switch(getHomeStatus())
    {
    case 2:
    case 7:
    case 23:
      isPointedTo = null != image.getPersistentBCPtr(dn);
      break;
      
    case 4:
    case 5:
    case 10:
      isPointedTo = null != image.getBindConfigurationPtr(dn);
      break;
    default:
      break;
    }
    return isPointedTo;
  }                 
  /**
   * removes this bind-configuration from the directory.
   * It removes all configuration trees from their service-instances. 
   */
  void remove() 
     throws CimException
  {
    remove(true);
  }
  /**
   * @param newProductHome passed on when the exploiting services are reset
   */
  void remove(CimResProductHome newProductHome) 
     throws CimException
  {
    remove(true, newProductHome);
  }
  void remove(boolean withCfgs) 
     throws CimException
  { 
    remove(withCfgs, null);
  }
  /**
   * removes this bind-configuration from the directory.
   * @param withCfgs if true, the configurations it points to are removed as well.
   * @param newProductHome passed on when the exploiting services are reset
   */
  void remove(boolean withCfgs, CimResProductHome newProductHome) 
     throws CimException
  {
    if(withCfgs)
    {
      Vector veCfgs = getConfigurations();
      if(null != veCfgs && 0 != veCfgs.size())
      {
        for(int i=0; i<veCfgs.size(); i++)
        {
          CimResConfiguration cfg = (CimResConfiguration)veCfgs.elementAt(i);
          // The service is taken before the configuration is removed.
          CimResService srv = (CimResService)cfg.getParent();
          cfg.remove();
          if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("removed cfg="+cfg, cvCN, "remove");
        
          // For config type 4, the exploiting services are reset after each configuration removal.
          // newProductHome is null when a shorter overload was used.
          if (getConfigType() == 4)
            srv.resetExploitingServices(getImage(), true, newProductHome);

          // A service is removed only when its instances type is not 1 and the configuration
          // lookup returns null.
          if (srv.getInstancesType() != 1)
          {
              Vector configs = srv.getContainedOfClass("ibm-msysConfiguration");
              if (configs == null) {
                  srv.remove();
              }
          }
          
        }  // for all configs
      }
    } // if configs should be removed
    String bcDN = getDN();
    CimResSysplex sysplex = getSysplex();
    Vector veImages = sysplex.getContainedOfClass("ibm-msysImage");
    if(null != veImages && 0 != veImages.size())
    {
      CimResImage image;
      // Type 2 BCs are removed from the images' BC pointers, type 4 from their persistent BC
      // pointers. Other types leave image pointers untouched. All images of the sysplex are
      // visited, so the BC must belong to a sysplex.
      switch(getConfigType())
      {
      case 2:
        for(int i=0; i<veImages.size(); i++)
        {
          image = (CimResImage) veImages.elementAt(i);
          image.removeBCPtr(bcDN);
        }
        break;
      case 4:
        for(int i=0; i<veImages.size(); i++)
        {
          image = (CimResImage) veImages.elementAt(i);
          image.removePersistentBCPtr(bcDN);
        }
        break;
      default:
        break;
      }
    }
    // Removed last, so getDN and getSysplex still work for the pointer cleanup above.
    super.remove();
  }
  /**
   * @return the configuration-version pointer of this BC that equals the given DN, or null
   */
  String locateConfigVersionPtr(String cfgDN)
     throws CimException
  {
    String foundCfgDN = null;
    String[] attrVals = getMultiValueAttribute("ibm-msysConfigVersionPtr");
    for(int i=0; i<attrVals.length; i++)
    {
      foundCfgDN = attrVals[i];
      // Compared as DNs, not as strings; the stored spelling is returned.
      if(CimDAUtil.equalsDN(foundCfgDN, cfgDN))
      {
        return foundCfgDN;
      }
    }
    return null;
  }        
  /**
   * locating a corresponding configuration according to a given service. 
   * @param service = the object under which the cfg is contained in the tree.
   */
  CimResConfiguration locateConfiguration(CimResource service, String cfgDN)
     throws CimException
  {
    CimResConfiguration cfg = null;
    String foundCfgDN = null;
    if(null != (foundCfgDN = locateConfigVersionPtr(cfgDN)))
    {
      cfg = (CimResConfiguration)service.getContainedWithDN(foundCfgDN, "ibm-msysConfiguration");
      // A dangling pointer is traced as CIMW0022 but not thrown, and null is returned.
      if(null == cfg)
      {
        if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic(
          "***error*** LDAP setup tree integrity!!!!"+
          "\r\n  CimResBindConfiguration-DN="+
          "\r\n "+getDN()+
          "\r\n   has a dangling configVersionPtr="+
          "\r\n "+foundCfgDN+
          "\r\n" +
          "  because there is no corresponding Configuration in service-DN="+
          "\r\n "+service.getDN(),
          cvCN, "locateConfigurations");
        String[] fillins = new String[2];
        fillins[0] = cvCN+".locateConfigurations()";
        fillins[1] = "***error*** LDAP integrity dangling configVersionPtr="+
          "\r\n "+cfgDN;
        cvTrace.traceException(CimContext.createCimException("CIMW0022", fillins));

      }
    }
    return cfg;
  }        
  /**
   * locating a corresponding configuration according to a given service. 
   * @param service = the object under which the cfg is contained in the tree. The service will
   *  be part of the ptr to the configuration.
   */
  public CimResConfiguration locateConfiguration(CimResService service)
     throws CimException
  {
    // The pointer is this BC's RDN on top of the service DN, so the configuration must sit
    // directly below the service with the same RDN as this BC.
    return locateConfiguration(service, getRDN()+","+service.getDN());
  }        
          
  /**
   * locate the one configuration of a COPIED bc.
   */
  public CimResConfiguration locateCOPIEDConfiguration()
     throws CimException
  {
    int configType = getConfigType();
    // Only config type 2 has a single COPIED configuration; other types give null with a warning.
    if(2 != configType)
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***warning*** bc="+this+" is type="+configType+"!=COPIED",
         cvCN, "locateCOPIEDConfigurations"); 
      return null;
    }
    String[] cfgPtrs = getConfigurationPtrs();
    int numCfgs = cfgPtrs.length;
    // A COPIED BC must point to exactly one configuration. Zero, including a dummy-only BC, or
    // more than one throws CIMW0022.
    if(1 != numCfgs)
    {
      String[] fillins = new String[2];
      fillins[0] = cvCN+".locateCOPIEDConfiguration()";
      fillins[1] = "***error*** # of cfg ptrs ="+numCfgs+" not 1 bc="+this;
      CimException ce = CimContext.createCimException("CIMW0022", fillins);
      cvTrace.traceException(ce);
      throw ce;
    }
    String cfgDN = cfgPtrs[0];
    CimResService service = getServiceForConfigurationDN(cfgDN);
    return locateConfiguration(service, cfgDN);
  }        
  /**
   * locates or creates a configuration for a given service
   */         
  CimResConfiguration locateOrCreateConfiguration(CimResImage image, CimResService service)
    throws CimException
  {
    CimResConfiguration cfg = locateConfiguration(service);
    if(null == cfg)
    {
      cfg = service.createConfiguration(image, getName(), this);
      // Creation may fail and return null; the caller receives null then.
      if(null == cfg)
      {
        if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***error*** create cfg"+
          " for service="+service+" image="+image,
          cvCN, "locateOrCreateConfigurations");
      }
    }
    return cfg;
  }        
  /**
   * returns the configurations that are pointed to by the directory.
   */      
  public Vector getConfigurations()
    throws CimException             
  {                                 
    return getConfigurations(false);
  }                                 
  Vector getConfigurations(boolean refresh)
    throws CimException             
  {                                 
    Vector veCfgs = null;
    String cfgDN = null;
    CimResConfiguration cfg = null;
    CimResService service = null;
    String[] cfgPtrs = getConfigurationPtrs();
    veCfgs = new Vector(cfgPtrs.length);
    for(int i=0; i<cfgPtrs.length; i++)
    {                                                                           
      cfgDN = cfgPtrs[i];
      service = getServiceForConfigurationDN(cfgDN);
      // Pointers whose service is missing or whose configuration is dangling are skipped. The
      // result can be shorter than the pointer list and is not parallel to it.
      if(null == service)
      {
        if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***warning*** no service for cfgDN="+cfgDN,
          cvCN, "getConfigurations");
        continue;
      }      
      cfg = (CimResConfiguration)service.getContainedWithDN(cfgDN, "ibm-msysConfiguration");
      if(null == cfg)
      {
        if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic( 
          "***error*** LDAP setup tree integrity!!!!"+
          "\r\n  CimResBindConfiguration-DN="+
          "\r\n "+getDN()+
          "\r\n   has a dangling configVersionPtr="+
          "\r\n "+cfgDN+
          "\n" +
          "  because there is no corresponding Configuration in service-DN="+
          "\r\n "+service.getDN(),
          cvCN, "getConfigurations");
        String[] fillins = new String[2];
        fillins[0] = cvCN+".getConfigurations()";
        fillins[1] = "***error*** LDAP integrity dangling configVersionPtr="+
          "\r\n "+cfgDN;
        cvTrace.traceException(CimContext.createCimException("CIMW0022", fillins));
      }
      else
      {
        if(refresh) cfg.refreshFromDirectory(); 
        veCfgs.addElement(cfg);
      }
    }
    return veCfgs;
  }                                 
  /**
   * @param cfgDN the DN of a configuration object
   * @return - the service of the product home that contains the configuration.
   */
  CimResService getServiceForConfigurationDN(String cfgDN)
    throws CimException
  {
    try
    {
      // The parent must be a CimResProductHome.
      CimResProductHome ph = (CimResProductHome)getParent();
      CimDN cfgDNObj = new CimDN(cfgDN, false);
      // The service DN is the configuration DN without its leftmost RDN.
      String serviceDN = cfgDNObj.removeLeftRDN();
      return (CimResService) ph.getContainedWithDN(serviceDN, "ibm-msysService");
    }
    catch(CimException e)
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***CimException*** msg="+e.getMessage(),
          cvCN, "getServiceForConfigurationDN");
      throw e;
    }
  }
  /**
   *@return the configuration pointers of the BindConfiguration; empty if only the dummy pointer is set.
   */
  String[] getConfigurationPtrs()
     throws CimException
  {
    try
    {
      String[] cfgPtrs = getMultiValueAttribute("ibm-msysConfigVersionPtr");
      // The dummy is hidden only when it is the sole value.
      if(!isDummyCfgPtr(cfgPtrs)) return cfgPtrs;
    }
    catch(CimException e)
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***CimException*** BC="+this,
          cvCN, "getConfigurationPtrs");
      throw e;
    }
    return new String[0];
  } 
  /**
   * identifies the configuration pointer with the dummy name.
   */
  private boolean isDummyCfgPtr(String[] cfgPtrs)
  {
    // True only for a single value equal to the dummy pointer.
    return 
      (cfgPtrs.length==1) && 
      cfgPtrs[0].equals(cvDummyCfgPtr);
  }
  /**
   * Home status 1 is written only when the dummy value was really removed.
   */
  private void removeDummyCfgPtr()
    throws CimException
  {
    boolean ok = removeAttributeValue("ibm-msysConfigVersionPtr", cvDummyCfgPtr);
    if(ok)
    {
      setHomeStatus(1);
    }
    else
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("removeAttributeValue failed",
        cvCN, "removeDummyCfgPtr");
    }
    
  }
  /**
   * Home status 22 is written even when adding the dummy value failed.
   */
  private void addDummyCfgPtr()
    throws CimException
  {
    if(null == addAttributeValue("ibm-msysConfigVersionPtr", cvDummyCfgPtr))
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("addAttributeValue failed",
        cvCN, "addDummyCfgPtr");
    }
    setHomeStatus(22);
  }
  public static String getDummyCfgPtr()
  {
    return cvDummyCfgPtr;
  }
  /**
   *@return true if the pointer had been added to the BindConfig.
   */
  boolean addConfigurationPtr(String cfgDN)
    throws CimException
  {
    boolean dummyPtrExists = false;
    String[] cfgPtrs = getConfigurationPtrs();
    // An empty result here stands for the dummy being present.
    if(cfgPtrs.length==0)
    {
      dummyPtrExists = true;
    }
    for(int i=0; i<cfgPtrs.length; i++)
    {
      String cfgPtr = cfgPtrs[i];
      // Duplicate check uses DN equality, not string equality. A pointer that is present returns
      // false without any change.
      if(CimDAUtil.equalsDN(cfgPtr, cfgDN))
      {
        if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***warning*** exists="+cfgDN,
          cvCN, "addConfigurationPtr");
        return false;
      }
    }
    // The real pointer is added before the dummy is removed, so the attribute is never empty. An
    // empty getConfigurationPtrs result is taken to mean the dummy is present.
    if(null != addAttributeValue("ibm-msysConfigVersionPtr", cfgDN))
    {
      if(dummyPtrExists) removeDummyCfgPtr();
      return true;
    }
    return false;
  }
  /**
   * Removes one configuration pointer, matched by DN equality. Returns true only when an attribute
   * value was removed and written back.
   */
  boolean removeConfigurationPtr(String cfgDN)
    throws CimException
  {
    String[] cfgPtrs = getConfigurationPtrs();
    boolean ok = false;
    for(int i=0; i<cfgPtrs.length; i++)
    {
      String cfgPtr = cfgPtrs[i];
      if(CimDAUtil.equalsDN(cfgPtr, cfgDN))
      {
        boolean deleteWholeBC = false;
        // Removing the last pointer of a config type 4 BC adds the dummy first. For other types
        // the whole BC is removed instead, without its configurations. In that case ok stays false
        // and false is returned.
        if(1 == cfgPtrs.length)
        {
          if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("last cfg ptr in bc is to be deleted",
             cvCN, "removeConfigurationPtr"); 
          if(getConfigType() == 4)
          {
            if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***warning*** add dummy cfg ptr - cannot remove last cfgPtr="+cfgDN,
               cvCN, "removeConfigurationPtr"); 
            addDummyCfgPtr();
          }
          else
          {
            if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("remove whole original or copied bc",
               cvCN, "removeConfigurationPtr"); 
            deleteWholeBC = true;
          }
        }
        if(deleteWholeBC)
        {
          remove(false);
        }
        else
        {
          ok = removeAttributeValue("ibm-msysConfigVersionPtr", cfgDN);
          if(ok)
          {
            updateToDirectory();
          }
        }
      } // remove cfg this BC points to
    }
    if(!ok)
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***warning*** did not remove cfgPtr="+cfgDN,
         cvCN, "removeConfigurationPtr"); 
    }
    return ok;
  }
  /**
   * The last cfg pointer is replaced by a dummy ptr.
   */
  void removeAllConfigurationPtrs()
    throws CimException
  {
    String[] cfgPtrs = getConfigurationPtrs();
    boolean done = false;
    for(int i=0; i<cfgPtrs.length && !done; i++)
    {
      String cfgPtr = cfgPtrs[i];
      // At the last pointer the dummy is added before that pointer is removed, so the attribute
      // never becomes empty. With three pointers, the first two are removed; at the third the
      // dummy is added, then the third is removed. With no real pointers, nothing is changed
      // except the write-back.
      if(i==cfgPtrs.length-1)
      {
        if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("adding dummy cfg ptr - cannot remove last cfgPtr="+cfgPtr,
           cvCN, "removeConfigurationPtr"); 
        addDummyCfgPtr();
        done = true;
      }
      removeAttributeValue("ibm-msysConfigVersionPtr", cfgPtr);
    } // for all cfg ptrs
    updateToDirectory();
  }
  /**
   * @param cfg the cfg to compare with.
   * @return true if a cfg pointer has the name stem of the cfg and contains its service RDN.
   */
  public boolean pointsToLikeConfiguration(CimResConfiguration cfg)
     throws CimException
  {
    if(null == cfg) return false;
    String[] cfgPtrs = getConfigurationPtrs();
    String cfgPattern = "ibm-msysConfigurationId="+cfg.getNameStem();
    // to check that the same service is pointed to, the service RDN is searched too
    String servicePattern = cfg.getParent().getRDN();
    String cfgPtr = null;
    for(int i=0; i<cfgPtrs.length; i++)
    {
      cfgPtr = cfgPtrs[i];
      // Prefix match on the name stem, so like configurations with any timestamp suffix match. The
      // service RDN may appear anywhere in the pointer.
      if(cfgPtr.startsWith(cfgPattern))
      {
        if(-1 != cfgPtr.indexOf(servicePattern))
        {
          return true;
        }                                       
      }
    }
    if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("no match cfg="+cfgPattern+" servicePattern="+servicePattern,
      cvCN, "pointsToLikeConfiguration");
    return false;
  }
  /**
   * @return the configuration of each request, taken from its cfg pointer or,
   *         if missing, from the service-lookups of the image.
   */
  public Vector getRequestConfigurations(Vector veRequests)
    throws CimException
  {
    int numRequests = 0;
    if(null != veRequests && 0!=(numRequests = veRequests.size()))
    {
      // This BC must have an image. Without service lookups an empty vector is returned, which is
      // not parallel to veRequests.
      Vector veSLUs = getImage().getServiceLookups(); 
      if(null != veSLUs && 0 != veSLUs.size())
      {
        Vector vePCPtrs = new Vector(numRequests);
        for(int i=0; i<numRequests; i++)
        {
          CimDirectoryElement deBR = (CimDirectoryElement) veRequests.elementAt(i);
          String serviceName = deBR.getAttribute("ibm-msysRequestedService");
          String pcPtr = deBR.getAttribute("ibm-msysConfigVersionPtr");
          if(null == pcPtr)
          {
            //no PC ptr, look in service-lookup
            for(int j=0; j<veSLUs.size(); j++)
            {
              CimResServiceLookup slu = (CimResServiceLookup) veSLUs.elementAt(j);
              // A request without a pointer must name a service, or the comparison fails.
              if(serviceName.equals(slu.getServiceName()))
              {
                // No break, so the last lookup with a matching service name wins.
                pcPtr = slu.getPersistentConfigDN();
              }
            }
          }                                                 
          if(null != pcPtr)
          {
            vePCPtrs.addElement(pcPtr);
          }
          else
          {
            if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***error*** no pcPtr for service="+serviceName,
              cvCN, "getRequestConfigurations");
            // enter a null value to respect correlation between requests and pointers
            vePCPtrs.addElement((String)null);
          }
        }
        // convert PCdn to object
        Vector vePCs = new Vector(vePCPtrs.size());
        CimResSysplex sysplex = getSysplex();
        for(int i=0; i<vePCPtrs.size(); i++)
        {
          String pcPtr = (String)vePCPtrs.elementAt(i);
          CimResConfiguration pc = null;
          if(null != pcPtr)
          {
            pc = (CimResConfiguration) sysplex.getContainedWithDNInSubtree(pcPtr);
          }
          vePCs.addElement(pc);
        }
        if(CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("#PCs from requests="+vePCs.size(),
          cvCN, "getRequestConfigurations");
        return vePCs;
      }
      else
      {
        if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***warning*** image="+getImage()+" no service-lookup",
          cvCN, "getRequestConfigurations");
        return new Vector();
      }
    }
    if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic( "BC="+this+" no requests",
      cvCN, "getRequestConfigurations");
    return new Vector();
  }
   

  /**
   * @return the requested configurations without duplicates.
   */
  public static Vector getRequestedServiceConfigurations(Vector veAllReqCfgs)
    throws CimException
  {
    return getRequestedServiceConfigurations(veAllReqCfgs, null, null);
  }
  private static Vector getRequestedServiceConfigurations(Vector veAllReqCfgs, 
      Vector veAllReqServiceNames, Vector veRequestedServiceNames)
    throws CimException
  {
    int numReqCfgs = 0;
    if(null != veAllReqCfgs && 0!=(numReqCfgs = veAllReqCfgs.size()))
    {
      Vector vePCs = new Vector(numReqCfgs);
      for(int i=0; i<numReqCfgs; i++)
      {
        CimResConfiguration pc = (CimResConfiguration) veAllReqCfgs.elementAt(i);
        boolean found = false;
        if(null != pc)
        {
          // Null configurations are never counted as already found. In the one-argument form, each
          // request without a configuration adds its own null entry.
          if(-1 != vePCs.indexOf(pc))
          {
            found = true;
          }
        }
        if(null != veRequestedServiceNames)
        {
          // veAllReqServiceNames must be parallel to veAllReqCfgs. For configurations [A, A, null]
          // with names [s, s, t], the result is [A, null] and the names are [s, t].
          String serviceName = (String) veAllReqServiceNames.elementAt(i);
          if(-1 == veRequestedServiceNames.indexOf(serviceName))
          {
            if(!found)
            {
              vePCs.addElement(pc);
              // take the one which corresponds to the service-name
              veRequestedServiceNames.addElement(serviceName);
            }
          }
        }
        else
        {
          if(!found) vePCs.addElement(pc);
        }
      }
      if(CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("#PCs of requested services="+vePCs.size(),
        cvCN, "getRequestedServiceConfigurations");
      return vePCs;
    }
    else
    {
      return new Vector();
    }
  }
  /** 
   * The veReqCfgs are a parallel vector to veRequests. They indicate the cfg of each service
   * to which a request in the veRequests applies.
   */ 
  public static Vector filterServiceRequests(Vector veRequests, Vector veReqCfgs,  CimResConfiguration pc)
    throws CimException
  {
    int numRequests = 0;
    String serviceName = (null == pc? "none" : pc.getParent().toString()); 
    if(null != veRequests && 0!=(numRequests = veRequests.size()))
    {
      Vector veServiceReqs = new Vector(numRequests);
      for(int i=0; i<numRequests; i++)
      {
        // veReqCfgs must have at least as many entries as veRequests, in the same order.
        CimResConfiguration reqCfg = (CimResConfiguration) veReqCfgs.elementAt(i);
        if(null != reqCfg)
        {
          // Null configurations never match. pc may be null, in which case nothing matches either.
          if(reqCfg.equals(pc))
          {
            CimDirectoryElement deR = (CimDirectoryElement) veRequests.elementAt(i);
            veServiceReqs.addElement(deR);
          }        
        }
      }                    
      if(CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("service="+serviceName+
        " filtered "+veServiceReqs.size()+" requests",
         cvCN, "filterServiceRequests");
      return veServiceReqs;
    }
    if(CimExtendedTrace.cvTrcLvl) cvTrace.information("service="+serviceName+
        " no requests?",
        cvCN, "filterServiceRequests");
    return new Vector();
  }
  /** 
   * selects the requests for a service name and an optional cfg pointer.
   */
  private static Vector filterServiceRequests(Vector veRequests, String serviceNameAndPCPtr)
    throws CimException
  {
    int numRequests = 0;
    String serviceName = getServiceNameComponent(serviceNameAndPCPtr);
    String pcPtr = getConfigVersionPtrComponent(serviceNameAndPCPtr);
    if(null != veRequests && 0!=(numRequests = veRequests.size()))
    {
      Vector veServiceReqs = new Vector(numRequests);
      for(int i=0; i<numRequests; i++)
      {
        CimDirectoryElement deR = (CimDirectoryElement) veRequests.elementAt(i);
        String requestedServiceName = deR.getAttribute("ibm-msysRequestedService");
        String requestedPCPtr = deR.getAttribute("ibm-msysConfigVersionPtr");
        if(requestedServiceName.equals(serviceName))
        {
          boolean add = true;
          // The pointer narrows the match only when both the request and the filter carry one. A
          // request without a pointer matches any pointer.
          if(null != requestedPCPtr && null != pcPtr)
          {
            if(!requestedPCPtr.equals(pcPtr)) add = false;
          }
          if(add) veServiceReqs.addElement(deR);
        }        
      }                    
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("filtered "+veServiceReqs.size()+
        " requests for NON EXISTENT service="+serviceName,
         cvCN, "filterServiceRequests");
      return veServiceReqs;
    }
    if(CimExtendedTrace.cvTrcLvl) cvTrace.information("service="+serviceName+
        " no requests?",
        cvCN, "filterServiceRequests");
    return new Vector();
  }
  /**
   * the request is copied with a new configuration-id, together with its parent
   * bind-requests that do not exist yet.
   * @param newStatus a status to set for the bind-request/commit-request, -1 to keep it
   * @param replace removes an existing request of the new name first.
   */
  static void copyRequest(CimDirectoryElement deR, String cfgId, int newStatus, boolean replace, 
                          CimDirectoryAccess dirAccess)
    throws CimException
  {
    CimDirectoryElement deNew = new CimDirectoryElement(deR);
    if(-1 != newStatus) deNew.setAttribute("ibm-msysRequestStatus", newStatus);
    Vector veDENews = new Vector(5);
    veDENews.addElement(deNew);
    String dnDENew = deNew.getName();
    try
    {
      CimDN deNewObj = new CimDN(dnDENew, false);
      // go up the chain of bR's starting at the leaf
      boolean hasParentBR = false;
      // Walks up the DN one RDN at a time. It stops at the first remaining DN that has no
      // ibm-msysBindRequest component. Every parent bind request that does not exist yet is queued
      // behind the leaf for copying.
      do
      {
        dnDENew = deNewObj.removeLeftRDN();
        hasParentBR = null != deNewObj.getValue("ibm-msysBindRequest");
        if(hasParentBR)
        {
          // check if parent-br already exists
          if(!dirAccess.exists(dnDENew))
          {
            deNew = new CimDirectoryElement(dnDENew, dirAccess);
            veDENews.addElement(deNew);
          }
        }
      }
      while(hasParentBR);
      // Every queued element, parents included, gets the new configuration-id. Both the attribute
      // and the DN component change, so the copied chain stays consistent in name.
      for(int j=0; j<veDENews.size(); j++)
      {
        deNew = (CimDirectoryElement) veDENews.elementAt(j);
        replaceConfigurationId(deNew, cfgId);
      }
      // Only the leaf request is replaced. Parent bind requests that already existed were never
      // queued, so they are reused and not overwritten.
      if(replace)
      {
        deNew = (CimDirectoryElement) veDENews.elementAt(0);
        dnDENew = deNew.getName();
        if(dirAccess.exists(dnDENew))
        {
          dirAccess.removeObject(dnDENew, 2);
          if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("removed for replace directory new request="+
                   dnDENew, cvCN, "copyRequest");
        }
      }
      // Elements are added in reverse collection order: the topmost missing parent bind request
      // first, the leaf (index 0) last. Each parent therefore exists before a child is created
      // below it.
      for(int j=veDENews.size()-1; j>=0; j--)
      {
        deNew = (CimDirectoryElement) veDENews.elementAt(j);
        dnDENew = deNew.getName();
        deNew.addToDirectory(dirAccess);
        if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("added to directory new request="+
                 dnDENew, cvCN, "copyRequest");
      }
    }
    catch(NamingException ne)
    {
      CimException ce = CimContext.createCimException(ne);
      if(CimExtendedTrace.cvTrcLvl) cvTrace.traceException(ne);
      throw ce;
    }
  }
                            
  /**
   * @return the bind requests followed by the commit requests of this bc.
   */       
  public Vector getAllRequests()
    throws CimException
  {
    Vector veRequests = getBindRequests();
    if(CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo(" "+veRequests.size()+" bind requests",
      cvCN, "getAllRequests");
    Vector veCommitRequests = getCommitRequests();
    if(CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo(" "+veCommitRequests.size()+" commit requests",
      cvCN, "getAllRequests");
    // Bind requests come first, then commit requests. The bind request vector is extended in place
    // and returned.
    veRequests.addAll(veCommitRequests);
    return veRequests;
  }

  /** @return true if any bind requests are related to this bc.
   */
  public boolean anyBindRequests()
    throws CimException
  {
    return anyBindRequestsOfStatus(-1);
  }
  boolean anyBindRequestsOfStatus(int status)
    throws CimException
  {
    return null != getBindRequestsOfStatus(status, true);
  }
  /** @return the bind requests which are related to this bc.
   */
  public Vector getBindRequests()
    throws CimException
  {
    return getBindRequestsOfStatus(-1);
  }
  Vector getBindRequestsOfStatus(int status)
    throws CimException
  {
    return getBindRequestsOfStatus(status, false);
  }
  private Vector getBindRequestsOfStatus(int status, boolean testOnly)
    throws CimException
  {
    return getBindRequestsOfStatus(new int[] { status }, testOnly);
  }
  Vector getBindRequestsOfStatus(int[] arStatus)
    throws CimException
  {                             
    return getBindRequestsOfStatus(arStatus, false);
  }                             
  /**
   * @param testOnly if true, a non-null vector is returned as soon as a matching request
   *                 is found, else null.
   */
  private Vector getBindRequestsOfStatus(int[] arStatus, boolean testOnly)
    throws CimException
  {
    Vector veCfgs = getConfigurations();
    // In test mode nothing is ever added, because a match returns at once, so no capacity is
    // reserved.
    Vector veBRs = new Vector(testOnly? 0 : 10);                     
    CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
    String brFilter = getBRFilter(getRDN());
    NamingEnumeration brNE;
    try
    {
      for(int i=0; i<veCfgs.size(); i++)
      {
        CimResConfiguration cfg = (CimResConfiguration) veCfgs.elementAt(i);
        if(null != cfg)
        {
          String serviceDN = cfg.getParent().getDN();
          brNE = dirAccess.search(serviceDN, brFilter, 2);
          while(null != brNE && brNE.hasMore())
          {
            SearchResult brSR = (SearchResult) brNE.next();
            boolean addBR = false;
            // A -1 in the first slot matches every request, including requests without an
            // ibm-msysRequestStatus attribute. Any other values are compared only against requests
            // that carry a status.
            if(-1 == arStatus[0])
            {
              // In test mode the empty vector is returned on the first match, and null is returned
              // after a full search without one. Callers therefore test for null, not for size.
              if(testOnly) { brNE.close(); return veBRs; }
              addBR = true;
            }
            else
            {
              String isStatusStrg = dirAccess.getAttributeValue(brSR, "ibm-msysRequestStatus");
              if(null != isStatusStrg)
              {              
                // A status that is not numeric raises NumberFormatException here. It is not caught
                // by the handlers below.
                int isStatus = Integer.parseInt(isStatusStrg);
                for(int j=0; j<arStatus.length; j++)
                {
                  if(isStatus == arStatus[j]) 
                  {
                    if(testOnly) { brNE.close(); return veBRs; }
                    addBR = true;
                  }
                }
              }
            }
            if(addBR)
            {
              CimDirectoryElement brDE = new CimDirectoryElement(brSR);
              // Search results carry names relative to the search base. Appending the service DN
              // makes them full DNs, which later suffix matching and copying rely on.
              brDE.setName(brSR.getName()+","+serviceDN);
              veBRs.addElement(brDE);
            }
          }
        } 
      }
    }
    catch(NamingException ne)
    {             
      CimException ce = CimContext.createCimException(ne);
      if(CimExtendedTrace.cvTrcLvl) cvTrace.traceException(ne);
      throw ce;
    }
    catch(CimException ce)
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***CimException*** BC="+this,
        cvCN, "getBindRequestsOfStatus");
      throw ce;
    }           
    if(CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("for BC="+this+" found "+veBRs.size()+" BindRequests",
      cvCN, "getBindRequestsOfStatus");
    return testOnly? null : veBRs; 
  }
  /** @return the commit requests which are related to this bc.
   */
  public Vector getCommitRequests()
    throws CimException
  {
    Vector veCRs = new Vector(10);
    // For a non-COPIED BC this gives null and an empty result. A COPIED BC without exactly one
    // pointer throws.
    CimResConfiguration cfg = locateCOPIEDConfiguration();
    CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
    String rFilter = getRFilter(getRDN());
    NamingEnumeration rNE;
    try
    {
      if(null != cfg)
      {
        String serviceDN = cfg.getParent().getDN();
        rNE = dirAccess.search(serviceDN, rFilter, 2);
        while(null != rNE && rNE.hasMore())
        {
          SearchResult rSR = (SearchResult) rNE.next();
          CimDirectoryElement rDE = new CimDirectoryElement(rSR);
          rDE.setName(rSR.getName()+","+serviceDN);
          veCRs.addElement(rDE);
        }  // for all requests of the cfg
      } 
    }
    catch(NamingException ne)
    {             
      CimException ce = CimContext.createCimException(ne);
      if(CimExtendedTrace.cvTrcLvl) cvTrace.traceException(ne);
      throw ce;
    }
    catch(CimException ce)
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***CimException*** BC="+this,
        cvCN, "getCommitRequests");
      throw ce;
    }
    if(CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("for BC="+this+" found "+veCRs.size()+" commit requests",
      cvCN, "getCommitRequests");
    return veCRs; 
  }
  /**
   * Get all requests per image which the requests should be done for.
   * If no configuration pointer is contained in the request, the image of
   * this BC is used as the target image for the request.
   * 
   * The return value is a hash table with the target image name as key and a Vector
   * as the value, where the Vector contains the request objects.
   */
  public Hashtable getRequestsPerTargetImage(boolean commitRequests) throws CimException {
      Hashtable returnValue = new Hashtable();      
      Vector allRequests;
      if (commitRequests) {
          allRequests = getCommitRequests();
      }
      else {
          allRequests = getBindRequests();
      }      
      for (int i = 0; i < allRequests.size(); i++) {
          CimDirectoryElement req = (CimDirectoryElement)allRequests.elementAt(i);                    
          String imageName;
          String cfgVersPtr = req.getAttribute("ibm-msysConfigVersionPtr");
          // if we have a specific configuration pointer use this to retrieve the image name.
          if (cfgVersPtr != null) {
            // With a pointer, the key is the image name parsed from the ibm-msysConfigurationId
            // component of the pointer DN. Without one, the key is the image name parsed from this BC's name.
            imageName = getImageName(new CimDN(cfgVersPtr).getValue("ibm-msysConfigurationId"));            
          }
          // otherwise use the image name from this bc.
          else {
              imageName = this.getImageName();
          }
          Vector reqsPerImage;
          // Iteration order of the Hashtable is unspecified. Within each vector, requests keep
          // their original order.
          if (returnValue.containsKey(imageName)) {
              reqsPerImage = (Vector)returnValue.get(imageName);              
          }
          else {
              reqsPerImage = new Vector();
              returnValue.put(imageName, reqsPerImage);
          }
          reqsPerImage.add(req);
      }      
      return returnValue;
  }
  /**
   * retrieve the commit requests below the product home with the "NDU" suffix
   * of the configuration-id of this BC.
   */
  private Vector getNDUCommitRequests()
    throws CimException
  {
    String cfgId = getName();
    cfgId = CimConfigType.getNameStem(cfgId);
    // Same NDU id as in getFinalDeltaUnbindRequests, but searched below the product home instead
    // of below one service.
    cfgId = CimConfigType.makeNameTimestamp(cfgId, "NDU");
    getHomeStatus();
    String arFilter = "(&(objectClass=ibm-msysActivationRequest)(ibm-msysConfigurationId="+cfgId+"))";
    CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
    String phDN = getParent().getDN();
    Vector veARDEs = new Vector();
    try
    {
      NamingEnumeration ne = dirAccess.search(phDN, arFilter, 2);
      while(null != ne && ne.hasMore())                 
      {                        
        SearchResult sr = (SearchResult) ne.next();
        CimDirectoryElement deAR = new CimDirectoryElement(sr, phDN);
        veARDEs.addElement(deAR);
        if(CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("found commit-request DE="+
                 "\r\n'"+deAR.getName()+"'",
                 cvCN, "getNDUCommitRequests");
      }        
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("found "+veARDEs.size()+" commit-requests",
        cvCN, "getNDUCommitRequests");
      return veARDEs;                          
    }             
    catch(CimException ce)
    {             
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***CimException***", 
                cvCN, "getNDUCommitRequests"); 
      throw ce;
    }             
    catch(NamingException e)
    {             
      CimException ce = CimContext.createCimException(e);
      if(CimExtendedTrace.cvTrcLvl) cvTrace.traceException(e);
      throw ce;
    } 
  }
  /**
   * @return a list of names of the services in the format:
   * servicename
   * servicename+pcPtr
   */
  public static Vector getRequestedServiceNames(Vector veRequests, boolean unique)
  {
    Vector veServiceNames = new Vector(veRequests.size());
    String serviceName;
    for(int i=0; i<veRequests.size(); i++)
    {
      CimDirectoryElement deR = (CimDirectoryElement) veRequests.elementAt(i);
      serviceName = deR.getAttribute("ibm-msysRequestedService");
      String pcPtr = deR.getAttribute("ibm-msysConfigVersionPtr");
      // Entries have the form "servicename" or "servicename+pcPtr". Requests for the same service
      // with different pointers therefore stay distinct.
      if(null != pcPtr) serviceName += "+"+pcPtr;
      if(CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("In deR["+i+"] found serviceName="+
               serviceName,     
                cvCN, "getRequestedServiceNames");
      
      // When unique is false, one entry is kept per request, so the result is parallel to
      // veRequests.
      if(!unique || (-1 == veServiceNames.indexOf(serviceName)))
      {
        veServiceNames.addElement(serviceName);
      }
    }
    if(CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("# of found serviceNames="+
                   veServiceNames.size(),
                   cvCN, "getRequestedServiceNames");
    return veServiceNames;
  }
  /**
   * Returns the service name part of a "servicename" or "servicename+pcPtr" entry.
   */
  public static String getServiceNameComponent(String serviceNameAndPCPtr)
  {
    // Splits at the first '+', so a configuration pointer containing '+' stays whole. A service
    // name must not contain '+'. For "svc+a=1+b=2" this gives "svc".
    int index = serviceNameAndPCPtr.indexOf("+");
    if(-1 != index)
    {
      return serviceNameAndPCPtr.substring(0, index);
    }
    else
    {
      return serviceNameAndPCPtr;
    }
  }
  /**
   * Returns the pointer part after the first '+', or null when the entry has no pointer.
   */
  public static String getConfigVersionPtrComponent(String serviceNameAndPCPtr)
  {
    int index = serviceNameAndPCPtr.indexOf("+");
    if(-1 != index)
    {
      return serviceNameAndPCPtr.substring(index+1);
    }
    else
    {
      return null;
    }

  }

  /**
   * Identify if a request is for one of the services of the passed in pcs.
   * @param vePCs configurations; null accepts any request.
   */
  static boolean isBindRequestInServices(CimDirectoryElement deBR, Vector vePCs)
  {
    // A null list accepts every request. Null configurations in the list are skipped, and services
    // are matched by name.
    if(null == vePCs) return true;
    String requestedServiceName = deBR.getAttribute("ibm-msysRequestedService");
    for(int i=0; i<vePCs.size(); i++)
    {
      CimResConfiguration pc = (CimResConfiguration) vePCs.elementAt(i);
      if(null != pc)
      {
        CimResService service = (CimResService) pc.getParent();
        if(service.getServiceName().equals(requestedServiceName)) return true;
      }
    }
    return false;
  }
  /**
   * @return the functions that are possible for the home status and commit status of this BC.
   */
  public int[] getPossibleFunctions(boolean isUpdate)
    throws CimException
  {                               
    
    //set default values for this array
    int numFunctions = 10;
    int i;
    // Ten slots, all initialised to -1 meaning free. Functions that do not fit into the ten slots
    // are silently lost.
    int[] arFunctions = new int[numFunctions];
    for(i=0; i<numFunctions; i++) arFunctions[i] = -1;
    int homeStatus = getHomeStatus();
    switch(homeStatus)
    {
    case 4:
    case 5:
      getPossibleCommitFunctions(homeStatus, arFunctions);
      break;
    default:    
      break;
    }              
    setPossibleFunctions(arFunctions);
    if(!isUpdate) 
    {                                       
      // When not updating, a list that starts with the commit function 16 followed by 10 collapses
      // to the single function 10. Any further functions are dropped with it. For example, {16,
      // 10, 3} becomes {10}.
      if(16==arFunctions[0] && 
         10==arFunctions[1])
      {                     
        int[] newarFunctions = new int[1];
        newarFunctions[0] = 10;
        arFunctions = newarFunctions;
        numFunctions = 1;
      }
    }

    //check if we can prevent functions to be executed
    for(i=0; i<numFunctions; i++)
    {
      //if function is active
      if(arFunctions[i] != -1)
      {
        //check if we have to prevent this function
        if(preventFunction(arFunctions[i], isUpdate)) arFunctions[i] = -1;
      }//end
    }

    //count valid entries in arFunctions
    int numFunctionsReturned = 0;
    for(i=0; i< numFunctions; i++)
    {
      //if function is valid
      if(arFunctions[i] != -1)  numFunctionsReturned++;
    }//end

    //collect the valid entries in a reduced array ...
    int[] returnedFunctions = new int[numFunctionsReturned];
    int returnIndex = 0;
    for(i=0; i< numFunctions; i++)
    {
      //if function is valid
      if(arFunctions[i] != -1)
      {
        returnedFunctions[returnIndex] = arFunctions[i];
        returnIndex++;
      }
    }//end arFunctions

    //return the valid possible functions
    if(CimExtendedTrace.cvTrcLvl) 
    {
      String fns ="";
      for(i=0; i<returnedFunctions.length; i++)
        fns = fns+" "+returnedFunctions[i];
      cvTrace.information("is update?="+isUpdate+" possible functions="+fns,       
        cvCN, "getPossibleFunctions");
      return returnedFunctions;
    }
    return returnedFunctions;
  }
  /**
   * sets the commit function as the first function unless the commit status
   * excludes it.
   */
  private void getPossibleCommitFunctions(int homeStatus, int[] arBindFunctions)
    throws CimException
  {                                                    
    // An UNBOUND BC (home status 5) that its image does not point to offers no commit function.
    if(5==homeStatus &&
       !isPointedToByImage())
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.information("BC="+this+" is UNBOUND but not pointed to by IMAGE",
        cvCN, "getPossibleCommitFunctions");
      return;
    }   
    int commitStatus = getCommitRequestStatus();
    if(CimExtendedTrace.cvTrcLvl) cvTrace.information("BC="+this+" commit status ="+commitStatus,
      cvCN, "getPossibleCommitFunctions");
    // Commit status 22 or 24 excludes the commit function. Otherwise 16 takes slot 0, ahead of the
    // status functions.
    if(22 != commitStatus && 24 != commitStatus)
    {
      arBindFunctions[0] = 16;
      return;
    }
  }
  /**
   * p a r m
   *   setOfFunctions   [I/O]  arrays of functions initialized with (-1)
   */
  boolean setPossibleFunctions(int[] setOfFunctions)
  {
    int homeStatus = getHomeStatus();

    //get the possible functions according to the home status
    int[] functions = CimStatusToBindFunctions.getFunctionsForStatus(homeStatus);

    //set all functions in arFunctions referencing (-1) entries
    for(int i=0; i<functions.length; i++)
    {
      // Each function takes the first free slot. If the same value is already present before that
      // slot, it is skipped, so no function appears twice. Filled slots stay contiguous from index
      // 0, so stopping at the first free slot sees every earlier entry.
      for(int j=0; j<setOfFunctions.length; j++)
      {
        if(-1 == setOfFunctions[j]) //if entry is free
        {
          setOfFunctions[j] = functions[i];//set entry with function
          break;//next function, we set only one entry
        }
        else if(functions[i] == setOfFunctions[j])//if function is already contained in
          break;//next function, don't set twice
      }
    }
    return true;
  }
  /**
   * p a r m
   *   setOfFunctions   [I/O]  arrays of functions initialized with (-1)
   */
  boolean setPossibleCommitFunctions(int[] setOfFunctions)
    throws CimException
  {
    int actCmtStatus = getCommitRequestStatus();

    //get the possible functions according to the ACTUAL commit request status
    int[] functions = CimStatusToCmtFunctions.getFunctionsForStatus(actCmtStatus);

    //set all functions in arFunctions referencing (-1) entries
    for(int i=0; i<functions.length; i++)
    {
      // Same slot-filling rule as setPossibleFunctions, driven by the actual commit request status
      // instead of the home status.
      for(int j=0; j<setOfFunctions.length; j++)
      {
        if(-1 == setOfFunctions[j]) //if entry is free
        {
          if(CimExtendedTrace.cvTrcLvl) cvTrace.information("set function="+functions[i],
                cvCN, "setPossibleCommitFunction");
          setOfFunctions[j] = functions[i];//set entry with function
          break;//next function, we set only one entry
        }
        else if(functions[i] == setOfFunctions[j])//if function is already contained in
          break;//next function, don't set twice
      }
    }
    return true;
  }

  /**
   * check to prevent some functions to be executed,
   * return true if we have to prevent this function
   */
  public static boolean preventFunction(int function, boolean isUpdate)
  {                                 
    // An update blocks function 10, an undo update blocks function 2.
    boolean preventFct = isUpdate? 10==function :
                                   2==function;
       
    if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("is: "+(isUpdate? "update" : "undo update")
                                         +" prevent function="+function+" ?= "+preventFct,
                cvCN, "preventFunction");

    return preventFct;
  }
  /**
   * Obtain the configurations of other BCs of the image that have pending
   * commit-requests with the same resource names as the given update contexts.
   */
  public Vector getOtherCommittingCfgs(Vector veUpdateContexts, CimResService excludeExploiter)
    throws CimException
  {
    int numUCs = 0;
    if(null != veUpdateContexts && 0 != (numUCs = veUpdateContexts.size()))
    {
      Vector veFilteredUCs = new Vector(numUCs);
      Vector veResNameSets = filterResourceNames(veUpdateContexts, excludeExploiter, veFilteredUCs);
      // No context belongs to a bulk-commit service with commit requests, so there is nothing to
      // match.
      if(0 == veFilteredUCs.size()) return new Vector();
      return getOtherCommittingCfgs(veResNameSets, veFilteredUCs);
    }
    return new Vector();
  }    
  public Vector getOtherCommittingCfgs(Vector veResNameSets, Vector veFilteredUCs)
    throws CimException
  { 
    CimResImage image = getImage();
    Vector veSLUs = image.getServiceLookups();
    Vector veBUBCs = image.getBindConfigurationsOfType(2, 
                       new int[] { 4, 5 });
    if(CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.information( 
        "BOUND/UNBOUND BCs="+veBUBCs,                            
         cvCN, "getOtherCommittingCfgs");                  
    Vector veEssentialBCs = image.getEssentialBindConfigurations();
    if(CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.information( 
        "essential BCs="+veEssentialBCs,                            
         cvCN, "getOtherCommittingCfgs");                  
    // remove the essential BCs that are also BOUND/UNBOUND
    for(int i=0; i<veEssentialBCs.size(); i++)
    {
      CimResBindConfiguration bc = (CimResBindConfiguration)veEssentialBCs.elementAt(i);
      // Essential BCs that are also BOUND/UNBOUND are dropped from the essential list, so no BC is
      // searched twice. The index is stepped back after each removal so the element that moves
      // into slot i is not skipped.
      if(veBUBCs.contains(bc))
      {
        veEssentialBCs.removeElementAt(i);
        i--;
      }
    }
    Vector veBCs = null;
    if(0 != veEssentialBCs.size()) 
    {
      veBCs = veEssentialBCs;
      if(CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.information( 
          "look at essential BCs="+veBCs,                         
           cvCN, "getOtherCommittingCfgs");                  
    }
    else 
    {
      veBCs = veBUBCs;
      if(CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.information( 
        "look at BOUND/UNBOUND BCs="+veBCs,                         
         cvCN, "getOtherCommittingCfgs");                  
    }
    Vector veRequestingCfgs = new Vector();
    if(0==veBCs.size()) return veRequestingCfgs;
    // Pass one searches the essential BCs. Only if that finds no configuration does pass two
    // search the BOUND/UNBOUND BCs. If there were no essential BCs, the single pass searches
    // BOUND/UNBOUND directly.
    boolean done = false;
    // look at the essential BCs first, then at the BOUND/UNBOUND BCs
    do
    {
      for(int i=0; i<veBCs.size(); i++)
      {
        CimResBindConfiguration bc = (CimResBindConfiguration) veBCs.elementAt(i);
        // look only at other BCs than the current
        if(this == bc) continue;
        Vector veDECommitRequests = bc.getCommitRequests();
        if(CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.information( 
          "bc="+bc+" found "+veDECommitRequests.size()+" commit requests",
           cvCN, "getOtherCommittingCfgs");
        for(int j=0; j<veDECommitRequests.size(); j++)
        {
          CimDirectoryElement deCR = (CimDirectoryElement) veDECommitRequests.elementAt(j);
          // match is made on the resource-name.
          String crResourceName = resourceNameFromRequest(deCR);
          int reqStatus = deCR.getIntAttribute("ibm-msysRequestStatus");
          // Only commit requests in status 1, 25 or 26 count as pending.
          if(reqStatus == 1
          || reqStatus == 26
          || reqStatus == 25)
          {
            String reqServiceName = deCR.getAttribute("ibm-msysRequestedService");
            String pcPtr = deCR.getAttribute("ibm-msysConfigVersionPtr");
            if(null == pcPtr)
            {
              //no PC ptr, look in service-lookup
              for(int k=0; k<veSLUs.size(); k++)
              {
                CimResServiceLookup slu = (CimResServiceLookup) veSLUs.elementAt(k);
                if(reqServiceName.equals(slu.getServiceName()))
                {
                  // No break, so when several lookups share a service name, the last one wins.
                  pcPtr = slu.getPersistentConfigDN();
                }
              }                          
            }                            
            if(null != pcPtr)
            {
              for(int k=0; k<veFilteredUCs.size(); k++)
              {
                CimUpdateContext updateContext = (CimUpdateContext)veFilteredUCs.elementAt(k); 
                // Plain string comparison. The pointer and the configuration DN must be spelled
                // identically to match.
                if(pcPtr.equals(updateContext.getConfiguration().getDN()))
                {
                  Vector veResNames = (Vector)veResNameSets.elementAt(k);
                  if(CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.information( 
                        " matching pcPtr="+pcPtr,                            
                    cvCN, "getOtherCommittingCfgs");                  
                  if(veResNames.contains(crResourceName))
                  {
                    String serviceDN = deCR.getName();
                    // The do-while always removes at least the commit request's own RDN. It keeps
                    // stripping while a bind request component remains, leaving the service DN.
                    CimDN deRObj = new CimDN(serviceDN, false);
                    // strip off the bind request RDNs to get the service DN
                    do serviceDN = deRObj.removeLeftRDN();
                    while(null != deRObj.getValue("ibm-msysBindRequest"));
                    CimResService requestingService = (CimResService) bc.getParent().getContainedWithDN(serviceDN);
                    CimResConfiguration requestingCfg = bc.locateConfiguration(requestingService);
                    if(null != requestingCfg)
                    {
                      if(!veRequestingCfgs.contains(requestingCfg))
                      {
                        veRequestingCfgs.addElement(requestingCfg);
                        if(CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.information( 
                          " requesting service="+requestingService+" has also some commit-requests"+
                          " with resource-name="+crResourceName,                            
                          cvCN, "getOtherCommittingCfgs");                  
                        done = true;
                      }
                    }
                    // One match per commit request is enough; the remaining update contexts are
                    // not checked.
                    break;
                  }
                } // if we have a request for the current service
              } // for all filtered update contexts
            }  // if we have a pcPtr to the service
          }
        } // for all commit requests of the other bc of the image.
      } // for all other BindConfigurations.
      // Setting done inside the loop does not end the essential pass early. The pass always
      // completes, and the decision is made here.
      if(veBCs == veBUBCs) done = true;
      else
      {
        if(0 != veRequestingCfgs.size())
        {
          done = true;
        }
        else
        {
          veBCs = veBUBCs;
          if(CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.information( 
             "none found in essential look at BOUND/UNBOUND BCs="+veBCs,                         
              cvCN, "getOtherCommittingCfgs");                 
        }
      } 
    } while(!done);
    if(CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.information( 
      " found requesting cfgs="+veRequestingCfgs,                            
        cvCN, "getOtherCommittingCfgs");                  
    return veRequestingCfgs;
  }
  public static String resourceNameFromRequest(CimDirectoryElement deR)
  {
    String resourceName = deR.getAttribute("ibm-msysCommittedResource");
    if(CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.information( 
      "in commit-request found resource-name="+resourceName,                            
       cvCN, "resourceNameFromRequest");                  
    if(null == resourceName)
    {
      if(CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.diagnostic( 
        "***warning*** commit request="+"\r\n"+deR.getName()+"\r\nhas no resource-name",
         cvCN, "resourceNameFromRequest");
         // A request without a resource name gets NO_RES. Such requests still match each other by
         // resource name.
         resourceName = NO_RES;
    }
    return resourceName;
  }
  /**
   * @return true if a commit request of the update context has one of the resource names.
   */
  public static boolean hasCommitRequestWithResourceName(CimUpdateContext uc, 
      Vector veResNames)
  {                        
    Vector veDECommitRequests = uc.getCommitRequests();
    for(int j=0; j<veDECommitRequests.size(); j++)
    {
      CimDirectoryElement deCR = (CimDirectoryElement) veDECommitRequests.elementAt(j);
      String crResourceName = resourceNameFromRequest(deCR);
      if(veResNames.contains(crResourceName)) return true;
    }
    return false;
  }
  /** build up a list of resource name sets, one for each update context of a
   * bulk-commit service that has commit-requests.
   * The filtered set is the corresponding set of UpdateContexts.
   */
  public static Vector filterResourceNames(Vector veUpdateContexts, 
        CimResService excludeExploiter, Vector veFilteredUCs)
    throws CimException
  {                       
    CimResService service;
    String crResourceName;
    int numUCs = veUpdateContexts.size();
    Vector veResNameSets = new Vector(numUCs);
    for(int i=0; i<numUCs; i++)
    {
      CimUpdateContext updateContext = (CimUpdateContext)veUpdateContexts.elementAt(i); 
      Vector veCRs = updateContext.getCommitRequests();
      int numCR = veCRs.size();
      // Contexts without commit requests, or whose service is not bulk-commit, are left out. The
      // two result vectors stay parallel.
      if(0 == numCR) continue;
      service = updateContext.getService();
      if(null != service && service.getBooleanAttribute("ibm-msysBulkCommit"))
      {
        Vector veResNames = new Vector(numCR);
        for(int j=0; j<numCR; j++)
        {
          CimDirectoryElement deCR = (CimDirectoryElement) veCRs.elementAt(j);
          crResourceName = deCR.getAttribute("ibm-msysCommittedResource");
          if(null == crResourceName)
          {
            crResourceName = NO_RES;
            if(CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.diagnostic( 
              "***warning*** service="+service+
              " supports bulk-commit but commit request="+
              "\r\n"+deCR.getName()+"\r\nhas no resource-name",
               cvCN, "filterResourceNames");
          }
          if(!veResNames.contains(crResourceName))
          {
            veResNames.addElement(crResourceName);
          }
        }                          
        if(0 != veResNames.size())
        {                                                                           
          veFilteredUCs.addElement(updateContext);
          veResNameSets.addElement(veResNames);
          if(CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.information( 
           " commit-requests of service="+service+" have resource-names="+veResNames,     
            cvCN, "filterResourceNames");
        }
      }
    }
    return veResNameSets;
  }
  /**
   * collects all requests that are pending for the given BC.
   * Sets up update-contexts for each service configuration that the requests apply to.
   */
  public Vector getUpdateContexts(CimResService requestingService)
    throws CimException
  {
    return getUpdateContexts(requestingService, -1);
  }
  /**
   * @param function the function that is requested. It indicates whether
   *                 final delta-unbind requests are merged in.
   */
  public Vector getUpdateContexts(CimResService requestingService, int function)
    throws CimException
  {
    Vector veBindRequests   = getBindRequests();
    Vector veCommitRequests = getCommitRequests();
    int homeStatus = getHomeStatus();
    // Must run before the requests are combined. For functions 10 and 16 it appends the final
    // delta-unbind requests to both vectors in place.
    mergeDeltaUnbindRequests(homeStatus, function, veBindRequests, veCommitRequests);
    Vector veAllRequests = new Vector(veBindRequests.size()+veCommitRequests.size());
    veAllRequests.addAll(veBindRequests);
    veAllRequests.addAll(veCommitRequests);

    Vector veReqServiceNames   = getRequestedServiceNames(veAllRequests, false);
    // Bind configurations first, then commit configurations, matching the bind-then-commit order
    // of veAllRequests and veReqServiceNames. The per-index pairing holds only while both calls
    // return vectors parallel to their requests.
    Vector veBindReqCfgs = getRequestConfigurations(veBindRequests);
    Vector veCommitReqCfgs = getRequestConfigurations(veCommitRequests);
    Vector veAllCfgs = new Vector(veAllRequests.size());
    veAllCfgs.addAll(veBindReqCfgs);
    veAllCfgs.addAll(veCommitReqCfgs);
    Vector veRequestedServiceNames = new Vector(veAllRequests.size());
    // Keeps only the first request per distinct service name. veRequestedServiceNames is filled in
    // step with the result, so index i of both vectors refers to the same service.
    // getUpdateContexts relies on this when a configuration is null.
    Vector vePCs = getRequestedServiceConfigurations(veAllCfgs, veReqServiceNames, veRequestedServiceNames);
    vePCs = syncInstantiateCfgs(requestingService, vePCs);
    int numCfgs = vePCs.size();
    Vector veUpdateContexts = new Vector(numCfgs);
    if(0==numCfgs)
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***warning*** bc="+this+
        " no configurations",
          cvCN, "getUpdateContexts");
      return veUpdateContexts;
    }
    CimResImage image = getImage();
    for(int i=0; i<numCfgs; i++)
    {
      CimResConfiguration pc = (CimResConfiguration) vePCs.elementAt(i);
      String serviceNameAndPCPtr = null;
      Vector vePCBindRequests = new Vector();
      Vector vePCCommitRequests = new Vector();
      Vector veDependOnHidden = new Vector();
      // 22 is the default for all three statuses when no request or instantiate status changes
      // them.
      int bindReqStatus = 22;            
      int commitReqStatus = 22;
      int instantiateStatus = 22;
      if(null != pc)                             
      {
        //the bind/commit requests apply to the service
        CimResService service = (CimResService) pc.getParent();
        vePCBindRequests = filterServiceRequests(veBindRequests, veBindReqCfgs, pc);
        bindReqStatus = CimStatus.assembleServiceRequestStatus(vePCBindRequests);
        vePCCommitRequests = filterServiceRequests(veCommitRequests, veCommitReqCfgs, pc);
        commitReqStatus = CimStatus.assembleServiceRequestStatus(vePCCommitRequests);
        // The instantiate status is merged only for the requesting service itself, and only when
        // that service supports INSTANTIATE.
        if (service == requestingService && service.supportsType("INSTANTIATE"))
        {
          CimResConfiguration instantiateCfg = getInstantiateConfiguration(pc);
          if(CimExtendedTrace.cvTrcLvl) cvTrace.information("cfg for instantiate="+instantiateCfg,
            cvCN, "getUpdateContexts");    
          if (null != instantiateCfg)
          {
              instantiateStatus = instantiateCfg.getIntAttribute(
                      "ibm-msysInstantiateStatus");
              int[] arBRCRStatus = CimStatus.mergeInstantiateStatus(bindReqStatus,
                commitReqStatus, instantiateStatus, homeStatus, 
                service.supportsType("COMMIT"));
              bindReqStatus   = arBRCRStatus[0];
              commitReqStatus = arBRCRStatus[1];
          }// end if instantiate
        }                        
        // Only hidden services with a commit status other than 22 collect the services that depend
        // on them. mergeHiddenStatus later uses that list. A commit request under a bind request for
        // the hidden service itself names no other service: the service does not depend on itself,
        // so its own job commits it.
        if(!service.canBeDisplayed() && 22 != commitReqStatus)
        {
          setDependingServices(veBindRequests, veBindReqCfgs, vePCCommitRequests, veDependOnHidden);
          veDependOnHidden.removeElement(service);
          if(CimExtendedTrace.cvTrcLvl) cvTrace.information("hidden service="+
            service+" has depending services="+veDependOnHidden, cvCN, "getUpdateContexts");
            
        }
        serviceNameAndPCPtr = service.getName();
      }
      else
      {
        // requests for a service that does not exist
        serviceNameAndPCPtr = (String) veRequestedServiceNames.elementAt(i);
        if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***error*** service="+serviceNameAndPCPtr+
          " does not exist", cvCN, "getUpdateContexts"); 
        vePCBindRequests = filterServiceRequests(veBindRequests, serviceNameAndPCPtr);
        // 2048 marks both statuses of a service that has requests but no configuration. Its
        // requests are filtered by service name and optional pointer instead of by configuration.
        bindReqStatus = 2048;            
        vePCCommitRequests = filterServiceRequests(veCommitRequests, serviceNameAndPCPtr);
        commitReqStatus = 2048;
      }
      if(CimExtendedTrace.cvTrcLvl) cvTrace.information("bindReqStatus="+bindReqStatus+
                " commitReqStatus="+commitReqStatus+
                " instantiateStatus="+instantiateStatus,
                cvCN, "getUpdateContexts");
               
      CimUpdateContext updateContext = new CimUpdateContext(
        pc, 
        serviceNameAndPCPtr, 
        bindReqStatus,
        commitReqStatus,
        instantiateStatus,
        vePCBindRequests,
        vePCCommitRequests,
        veDependOnHidden,
        image
      );
      veUpdateContexts.addElement(updateContext);
      if(CimExtendedTrace.cvTrcLvl) cvTrace.information("update-context created for servicename="+
                serviceNameAndPCPtr,
                cvCN, "getUpdateContexts");
    } // for each service-version    
    // Runs after all contexts exist, because a hidden service's status is copied into contexts
    // that may come later in the vector.
    mergeHiddenStatus(veUpdateContexts);
    mergePendingERLStatus(veUpdateContexts);
    return veUpdateContexts;
  }
  /**
   * collects the services of the bind requests that the commit requests of a hidden service belong to.
   */
  private void setDependingServices(Vector veBindRequests, Vector veBindReqCfgs,
          Vector vePCCommitRequests, Vector veDependOnHidden)
  {
    int numBRs = veBindRequests.size();
    String crDN, brDN;
    CimDirectoryElement deCR;
    CimDirectoryElement deBR;
    int numCRs = vePCCommitRequests.size();
    for(int i=0; i<numCRs; i++)
    {
      deCR = (CimDirectoryElement) vePCCommitRequests.elementAt(i);
      crDN = deCR.getName();
      for(int j=0; j<numBRs; j++)
      {
        deBR = (CimDirectoryElement) veBindRequests.elementAt(j);
        brDN = deBR.getName();
        // A commit request belongs to a bind request when its DN ends with the bind request's DN,
        // as a plain string suffix. Only the first such bind request is used.
        if(crDN.endsWith(brDN))
        {
          // veBindReqCfgs must be parallel to veBindRequests. A null configuration adds no
          // depending service.
          CimResConfiguration cfg = (CimResConfiguration) veBindReqCfgs.elementAt(j);
          if(null != cfg)
          {
            Object service = cfg.getParent();
            if(!veDependOnHidden.contains(service))
            {
              veDependOnHidden.addElement(service);
              if(CimExtendedTrace.cvTrcLvl) cvTrace.information(
                    " depends on a hidden service: service="+service, cvCN, 
                    "setDependingServices");
            }
          }
          break;
        } 
      }
    }             
  } 
  /**
   * the dependent services of a hidden service get the higher commit-status of
   * their own and that of the hidden service.
   */
  private static void mergeHiddenStatus(Vector veUpdateContexts)
  {
    int numCfgs = veUpdateContexts.size();
    for(int i=0; i<numCfgs; i++)
    {
      CimUpdateContext updateContext = (CimUpdateContext)veUpdateContexts.elementAt(i);
      if(null != updateContext.getConfiguration())
      {
        Vector veDependingServices = updateContext.getDependingServices();
        CimResService dependingService;
        CimResService hiddenService;               
        int numDep  = 0;
        if(null != veDependingServices && 0 != (numDep = veDependingServices.size()))
        {
          hiddenService = updateContext.getService();
          int hiddenCommitReqStatus = updateContext.getCommitRequestStatus();
          boolean isHiddenIncomplete = updateContext.isIncompleteCommitRequestStatus();
          for(int j=0; j<numDep; j++)
          {
            dependingService = (CimResService) veDependingServices.elementAt(j);
            for(int k=0; k<numCfgs; k++)
            {
              CimUpdateContext depUpdateContext = (CimUpdateContext)veUpdateContexts.elementAt(k);
              if(null != depUpdateContext.getConfiguration())
              {
                CimResService aService = depUpdateContext.getService();
                // Services are matched by identity, not by equals.
                if(dependingService == aService)
                {
                  int depCommitReqStatus = depUpdateContext.getCommitRequestStatus();
                  boolean isDepIncomplete = depUpdateContext.isIncompleteCommitRequestStatus();
                  if(CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.information(
                            "depending service="+aService+" has commit request status="+depCommitReqStatus, 
                            cvCN, "mergeStatusFromHidden");
                  // Each depending service gets the higher of its own commit status and the hidden
                  // service's. It is marked incomplete if either side was.
                  depCommitReqStatus = CimStatus.getHigherCommitReqStatus(hiddenCommitReqStatus, depCommitReqStatus);
                  if(CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.information(  
                           "from hidden service="+hiddenService+" readjusted commit request status="+depCommitReqStatus,
                            cvCN, "mergeStatusFromHidden");
                  depUpdateContext.setCommitRequestStatus(depCommitReqStatus, isDepIncomplete || isHiddenIncomplete);
                } // check for the correct depending service               
              } // for the update contexts that point to services
            } // all contexts of all services
          } // all depending services of the hidden service
        } // if depending services exist
      } // if the update context points to a service cfg
    } // for all services as update contexts
  }   
  /**
   * Applies the pending ERL status of the COPIED configuration to matching update contexts.
   * Non-COPIED BCs return early. A COPIED BC that does not point to exactly one configuration
   * throws from locateCOPIEDConfiguration.
   */
  private void mergePendingERLStatus(Vector veUpdateContexts) 
    throws CimException
  {                      
    int numCfgs = veUpdateContexts.size();
    CimResConfiguration cfg = locateCOPIEDConfiguration();
    int homeStatus = getHomeStatus();
    String[] arPendingERLPtrs;
    if(null == cfg) return;
    arPendingERLPtrs = cfg.getMultiValueAttribute("ibm-msysPendingERLPtr");
    for(int i=0; i<arPendingERLPtrs.length; i++)
    {
      String pendingServiceDN = arPendingERLPtrs[i];
      for(int j=0; j<numCfgs; j++)
      {
        CimUpdateContext updateContext = (CimUpdateContext)veUpdateContexts.elementAt(j);
        CimResService pendingService = updateContext.getService();
        // Plain string comparison between the pending ERL pointer and the service DN.
        if(null != pendingService && 
           (pendingServiceDN.equals(pendingService.getDN())))
        {
          CimStatus.mergePendingERLStatus(homeStatus, updateContext);
        }//end if pendingService
      }//end for all UCs
    }//end for arPendingERLPtrs
  }//end mergePendingERLStatus
  
  /**
   * Adds the final delta-unbind bind and commit requests to the given vectors,
   * depending on the function and the home status.
   */
  private void mergeDeltaUnbindRequests(int homeStatus, int function, Vector veBindRequests, Vector veCommitRequests)
    throws CimException                                                                                       
  {
    boolean doMerge = false;
    switch(function)
    {
    // Function 10 always merges. Function 16 merges only in home status 5, 10 or 13. Other
    // functions, including the -1 default of the one-argument getUpdateContexts, never merge.
    case 10:
      doMerge = true;
      break;
    case 16:
      switch(homeStatus)
      {
      case 5:
      case 10:
      case 13:
        doMerge = true;
        break;
      default:
        break;
      }
      break;
    default:
      break;
    }
    if(doMerge)
    {                                                         
      Vector veFDUBindRequests = getFinalDeltaUnbindRequests("ibm-msysBindRequest");
      int numFDURs = veFDUBindRequests.size();
      if(0 != numFDURs)
      {
        if(CimExtendedTrace.cvTrcLvl) cvTrace.information("bc="+this+" consider "+numFDURs+
                                                          " final delta-undo bind requests",
          cvCN, "getUpdateContexts");
        veBindRequests.addAll(veFDUBindRequests);
      }
      Vector veFDUCommitRequests = getFinalDeltaUnbindRequests("ibm-msysActivationRequest");
      numFDURs = veFDUCommitRequests.size();
      if(0 != numFDURs)
      {
        if(CimExtendedTrace.cvTrcLvl) cvTrace.information("bc="+this+" consider "+numFDURs+
                                                          " final delta-undo commit requests",
          cvCN, "getUpdateContexts");
        veCommitRequests.addAll(veFDUCommitRequests);
      }
    }
  }    
  /**
   * if the requesting service supports instantiate, its configuration for the
   * image is added to the configurations if it is not contained yet.
   */
  private Vector syncInstantiateCfgs(CimResService requestingService, Vector vePCs)
    throws CimException
  {
    if (requestingService.supportsType("INSTANTIATE"))
    {
      // The requesting service must have a configuration this BC points to; a null result here
      // fails on the next line.
      CimResConfiguration cfg= locateConfiguration(requestingService);                           

      // The requesting service's configuration of type 4 for the same image is appended if
      // missing. If none exists, a null entry is appended.
      CimResConfiguration rsPC = requestingService.getConfiguration(cfg.getImageName(),
                                                      4);
      // check if the configuration is contained
      boolean  cfgExists = false;
      if (null != vePCs)
      {
        for (int i = 0; i<vePCs.size(); i++)
        {
          CimResConfiguration pc = (CimResConfiguration)vePCs.elementAt(i);
          // Compared by identity.
          if ((null != pc) && (pc == rsPC))
          {
            cfgExists = true;
            break;
          }                         
        }// for all PCs
      }
      else
      {
        vePCs = new Vector(1);
      }
      if (!cfgExists)
      {
        vePCs.addElement(rsPC);
      }
    }// end if   
    return vePCs;
  }
  private CimResConfiguration getInstantiateConfiguration(CimResConfiguration pc)
    throws CimException
  {
    CimResService service = (CimResService)pc.getParent();
    CimResConfiguration cfg = null;
    // the configuration this BC points to, else the one of the service by name
    if(null == (cfg = locateConfiguration(service, getRDN()+","+service.getDN())))
    {
     // Fallback when this BC has no pointer to a configuration of the service: the service's
     // configuration looked up by this BC's name with type 1.
     cfg = service.getConfiguration(getName(), 1);
    }
    return cfg;
  }                                      
  /**
   * @return the latest like BC of the same service with the given home status.
   */
  public CimResBindConfiguration getLikeBCWithStatus(int homeStatus)
    throws CimException
  {                                                          
    return getLikeBCWithStatus(homeStatus, -1);
  }
  /**
   * @param brStatus if not -1, the BC must have bind requests of this status.
   * @return the latest like BC of the same service with the given home status.
   */
  CimResBindConfiguration getLikeBCWithStatus(int homeStatus, int brStatus)
    throws CimException
  {                                                          
    CimResProductHome ph = (CimResProductHome)getParent();
    String imageName = getImageName();
    String[] cfgPtrs = getConfigurationPtrs();
    // Requires exactly one configuration pointer. A BC holding only the dummy counts as having
    // none and throws.
    if(null == cfgPtrs || 1 != cfgPtrs.length)
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***error*** BC="+this+
        " points to no or more than one cfg",
        cvCN, "getLikeBCWithStatus");
      String[] fillins = new String[2];
      fillins[0] = "CimTaskBind.getLikeBCWithStatus()"; 
      fillins[1] = "***error*** BC="+this+
                          " points to no or more than one cfg";
      throw (CimContext.createCimException("CIMW0022", fillins));
    }
    CimResService requestingService = getServiceForConfigurationDN(cfgPtrs[0]);
    Vector veBCs = ph.getBindConfigurationsOfStatus(imageName, new int[] { homeStatus });
    veBCs = CimResProductHome.filterByService(veBCs, requestingService);
    if(null == veBCs || 0 == veBCs.size())
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("no BC? found for service="+requestingService+
                             " with home status="+homeStatus,
                             cvCN, "getLikeBCWithStatus");
      return null; 
    }
    // Ascending by name timestamp, so the last element is the latest. The timestamps compare as
    // strings, so they must have equal length and field order.
    sortByNameTimestamp(veBCs, 0, veBCs.size()-1);
    CimResBindConfiguration latestBC;
    latestBC = (CimResBindConfiguration) veBCs.lastElement();
    switch(homeStatus)
    {
    case 4:
    case 5:
    case 10:
      // For home status 4, 5 or 10, a latest BC that the image does not point to gives null. No
      // older BC is tried instead.
      if(!latestBC.isPointedToByImage()) return null;
      break;
    default:
      break;
    }
    if(-1 != brStatus)
    {                     
      // Same rule for bind requests: the latest BC must have one in brStatus, else null.
      if(!latestBC.anyBindRequestsOfStatus(brStatus)) return null;
    }
    if(CimExtendedTrace.cvTrcLvl) cvTrace.information("BC="+latestBC+
                                    " is like BC="+this+" home-status="+homeStatus,
                                    cvCN, "getLikeBCWithStatus");
    return latestBC;
  }
  public int getHomeStatus()
    throws NumberFormatException
  {
    // Throws NumberFormatException if the attribute is not numeric.
    return getIntAttribute("ibm-msysHomeStatus");
  }
  public String getHomeStatusAsString()
    throws NumberFormatException
  {
    return CimStatus.getHomeStatusAsString(getHomeStatus());
  }

  String getPrimeStatusAsString()
    throws NumberFormatException
  {
    return CimStatus.getPrimeStatusAsString(getHomeStatus());
  }
  void setHomeStatus(int status)
    throws CimException                      
  {
    // Written to the directory at once, not only in memory.
    setAttribute("ibm-msysHomeStatus", status);
    updateToDirectory();
  }
  /**
   * @return the highest checkpoint status of the configurations
   */
  int getCheckpointStatus()
    throws CimException
  {
    return getCheckpointStatus(false);
  }
  int getCheckpointStatus(boolean refresh)
    throws CimException
  {
    // With no configurations the result stays 22.
    int chkptStatus = 22;
    Vector veCfgs = getConfigurations(refresh);
    for(int i=0; i<veCfgs.size(); i++)
    {
      CimResConfiguration cfg = (CimResConfiguration) veCfgs.elementAt(i);
      chkptStatus = cfg.getHigherCheckpointStatus(chkptStatus);
      if(CimExtendedTrace.cvTrcLvl) cvTrace.information(
        "of BC="+this+" is chkptStatus="+chkptStatus+" of cfgDN=\n"+
          cfg.getDN(),
          cvCN, "getCheckpointStatus");
    }
    return chkptStatus;
  }
  /**
   * Sets the checkpoint status on all configurations of the BC whose service
   * supports backup.
   * @return true if any checkpoint status was set
   */
  boolean setCheckpointStatus(int chkptStatus)
    throws CimException
  {
    Vector veCfgs = getConfigurations();
    boolean anySet = false;
    for(int i=0; i<veCfgs.size(); i++)
    {
      CimResConfiguration cfg = (CimResConfiguration) veCfgs.elementAt(i);
      //check if the service exploits checkpointing before setting checkpoint status
      CimResService service = (CimResService)cfg.getParent();
      // Only configurations of services that support BACKUP get the status.
      if(service.supportsType("BACKUP"))
      {
        cfg.setCheckpointStatus(chkptStatus);
        if(CimExtendedTrace.cvTrcLvl) cvTrace.information(
          "of BC="+this+" to checkpoint status="+chkptStatus+" of cfgDN=\n"+
            cfg.getDN(),
            cvCN, "setCheckpointStatus");
        anySet = true;
      }//end if service
    }//end for configs
    if(CimExtendedTrace.cvTrcLvl) cvTrace.information("any checkpoint status set?="+anySet,
          cvCN, "setCheckpointStatus");
    return anySet;
  }
  public String getCheckpointStatusAsString()
    throws CimException
  {
    return getCheckpointStatusAsString(false);
  }
  public String getCheckpointStatusAsString(boolean refresh)
    throws CimException
  {
    int checkpointStatus = getCheckpointStatus(refresh);
    return CimStatus.checkpointStatusToString(checkpointStatus);
  }
  /**
   * @return the highest status of the commit requests; for an UNBOUND BC the
   *         "NDU" commit requests are taken into account as well.
   */
  public int getCommitRequestStatus()
    throws CimException
  {                         
    int highestCommitReqStatus = CimStatus.getCommitRequestStatus(getRFilter(getRDN()), locateCOPIEDConfiguration());
    // 26 is treated as the highest commit status, so nothing can raise it and the NDU requests are
    // skipped.
    if(26 != highestCommitReqStatus)
    {
      int homeStatus = getHomeStatus();
      // Only for home status 5 are the NDU commit requests below the product home folded in.
      if(5 == homeStatus)
      {
        Vector veDEARs = getNDUCommitRequests();
        if(null != veDEARs && 0 != veDEARs.size())
        {
          for(int i=0; i<veDEARs.size(); i++)
          {
            CimDirectoryElement deAR = (CimDirectoryElement)veDEARs.elementAt(i);
            int deARStatus = deAR.getIntAttribute("ibm-msysRequestStatus");
            //set the highest commit request status
            highestCommitReqStatus = CimStatus.getHigherCommitReqStatus(highestCommitReqStatus, deARStatus);
            if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("bc="+this+" from DU commit request="+
                                                           deAR.getName()+
                                                           " highest status="+highestCommitReqStatus,       
                                                           cvCN, "getCommitRequestStatus");

            // Stops as soon as 26 is reached.
            if(26 == highestCommitReqStatus)
            {
              return highestCommitReqStatus;
            }//end if
          }//end for
          return highestCommitReqStatus;
        }
      }
    }
    return highestCommitReqStatus;

  }//end getCommitRequestStatus
  /**
   *@return the NLS string of the update/commit status of the update context.
   */
  public String getServiceStatusToString(CimUpdateContext uc)
    throws CimException                        
  {
    Vector veUpdateContexts = new Vector(1);
    veUpdateContexts.addElement(uc);
    String strStatus = CimStatus.getUpdateCommitStatusToString(veUpdateContexts, this, true);
    if(CimExtendedTrace.cvTrcLvl) cvTrace.information("update/commit status NLS string="+strStatus,
                cvCN, "getServiceStatusToString");
    return strStatus;
  }
  String getModifiedDateTime()
  {
    return getAttribute("ibm-msysModifiedDateTime");
  }
  void setModifiedDateTime(String timeDate)
      throws CimException
  {
    setAttribute("ibm-msysModifiedDateTime", timeDate);
    updateToDirectory();
  }
  /**
   * @return true if a correction has been set in the home status of the BC.
   */
  boolean setPrimeStatusFromConfigurations()
    throws CimException
  {
    // Only config type 4 BCs are corrected.
    if(4!=getConfigType()) return false;
    Vector cfgs = getConfigurations();
    if(null == cfgs || 0==cfgs.size())
    {
      // With no configurations left, home status 22 is written, yet false is returned.
      setHomeStatus(22);
      return false; 
    }
    CimResConfiguration cfg = null;
    int homeStatus = getHomeStatus();
    // Starts from the current home status, so the result is the higher of it and every
    // configuration's prime status.
    int status = homeStatus;
    for(int i=0; i<cfgs.size(); i++)
    {                                 
      cfg = (CimResConfiguration)cfgs.elementAt(i);
      status = CimStatus.getHigherPrimeStatus(cfg.getPrimeStatus(), status);
    }
    boolean changed = false;
    if(status!= homeStatus)
    {                    
      setHomeStatus(status);
      changed = true;
    }
    return changed;
  }
  /**
   * @param bcRDN the RDN of the bind configuration
   * @return the query for the bind requests of the bind configuration
   */
  static String getBRFilter(String bcRDN)
  {
    // The RDN is inserted as is. It must be a single attribute=value without filter special
    // characters, or the filter changes meaning. For an RDN "ibm-msysConfigurationId=X" the filter
    // is "(&(ibm-msysBindRequest=*)(ibm-msysConfigurationId=X))".
    return "(&(ibm-msysBindRequest=*)("+bcRDN+"))";
  }
  /**
   * @param bcRDN the RDN of the bind configuration
   * @return the query for the activation requests of the bind configuration
   */
  private static String getRFilter(String bcRDN)
  {
    // Same construction as getBRFilter, for activation requests.
    return "(&(ibm-msysActivationRequest=*)("+bcRDN+"))";
  }
  /**
   * Returns null when the DN has no bind request component. It also returns null when the value is
   * not followed by '+', so only multi-valued bind request RDNs yield a name.
   */
  private String extractBRName(String brDN)
  {                         
    int index = brDN.lastIndexOf("ibm-msysBindRequest");
    if(-1 == index)
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***error*** no sync to 'bindRequest' in BR-DN="+brDN,
                cvCN, "extractBRName");
      return null;
    }
    // Skips the attribute name plus the '=' sign. For a DN starting
    // "ibm-msysBindRequest=BR1+x=1,ibm-msysBindRequest=BR0+x=2,..." the last occurrence is taken,
    // giving "BR0". This is the bind request nearest the directory root.
    index += "ibm-msysBindRequest".length()+1;
    int index1 = brDN.indexOf("+", index);
    if(-1 == index1)
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***error*** no sync to '+' in BR-DN="+brDN,
                cvCN, "extractBRName");
      return null;
    }
    return brDN.substring(index, index1);
  }
  /**
   * changes the status of final delta-unbind requests of the given update contexts.
   * @param retry keeps the status requested - else set completed
   */
  boolean setFinalDeltaUnbindRequests(Vector veAuthUpdateContexts, boolean retry) 
    throws CimException
  {      
    boolean ok = true;
    // isStatus and setStatus are parallel arrays. Requests in status 10 stay 10 on retry,
    // otherwise they become 22.
    int[] isStatus = { 10 };
    int numStatus = isStatus.length;
    int[] setStatus = { retry? 10 : 22 };

    CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
    Vector veAuthPCs = new Vector(veAuthUpdateContexts.size());
    CimUpdateContext uc;
    CimResConfiguration pc;
    for(int i=0; i<veAuthUpdateContexts.size(); i++) 
    {
      uc = (CimUpdateContext)veAuthUpdateContexts.elementAt(i);
      pc = uc.getConfiguration();
      veAuthPCs.addElement(pc);
    }
    Vector veFinalDURequests = getFinalDeltaUnbindRequests("ibm-msysBindRequest");
    for(int i=0; i<veFinalDURequests.size(); i++)
    {
      CimDirectoryElement deBR = (CimDirectoryElement) veFinalDURequests.elementAt(i);
      // Only requests whose service belongs to one of the authorised contexts are changed.
      // Contexts without a configuration add a null, which isBindRequestInServices skips.
      if(isBindRequestInServices(deBR, veAuthPCs))
      {
        int deBRStatus = deBR.getIntAttribute("ibm-msysRequestStatus");
        for(int j=0; j<numStatus; j++)
        {
          if(deBRStatus == isStatus[j])
          {
            deBR.setAttribute("ibm-msysRequestStatus", setStatus[j]);
            String brName = deBR.getName();
            deBR.updateToDirectory(dirAccess);
            if(CimExtendedTrace.cvTrcLvl) CimResource.cvTrace.information("updated status from "+
                      deBRStatus+" to "+setStatus[j]+
                      " in BR="+"\r\n'"+brName+"'",
                cvCN, "setFinalDeltaUnbindRequests");
            // Each request is written back at once, and at most one status entry applies per
            // request.
            break;
          }
        }//end for entries
      }
    }//end for final delta-undo
    // Always true; failures surface only as exceptions.
    return ok;

  }// end setFinalDeltaUnbindRequests
  /**
   * retrieves the requests of the given object class below the service of the
   * COPIED configuration that have the "NDU" suffix in their configuration-id.
   */
  Vector getFinalDeltaUnbindRequests(String requestId) 
    throws CimException
  {                            
    Vector veFinalDURequests = new Vector(10);
    String cfgId = getName();
    cfgId = CimConfigType.getNameStem(cfgId);
    // Id searched for is this BC's name stem with the "NDU" suffix in place of its timestamp.
    cfgId = CimConfigType.makeNameTimestamp(cfgId, "NDU");
    String brFilter = "(&(objectClass="+requestId+")("+
                           "ibm-msysConfigurationId"+
                           "="+cfgId+"))"; 
    CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
    CimResConfiguration cfg = locateCOPIEDConfiguration();
    // Only a COPIED BC has a service to search; other config types yield an empty vector.
    if(null == cfg) return veFinalDURequests;
    String serviceDN = cfg.getParent().getDN();
    try
    {
      NamingEnumeration ne = 
        dirAccess.search(serviceDN, brFilter, 2);
      while(null != ne && ne.hasMore())
      {
        SearchResult sr = (SearchResult) ne.next();
        CimDirectoryElement deBR = new CimDirectoryElement(sr, serviceDN);
        veFinalDURequests.addElement(deBR);
      }
      return veFinalDURequests;
    }
    catch(CimException ce)
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***CimException***",
            cvCN, "getFinalDeltaUnbindRequests"); 
      throw ce;
    }
    catch(NamingException ne)
    {
      CimException ce = CimContext.createCimException(ne);
      if(CimExtendedTrace.cvTrcLvl) cvTrace.traceException(ne);
      throw ce;
    }
  }//end getFinalDeltaUnbindRequests
  /**
   * @return the level 0 bind requests of the like BOUND BC that have no bind
   *         request of the same name in this BC.
   * @param deltaUndoActiveOnly if true, only requests with delta-undo active are returned.
   */
  private Vector getDeltaUnbindRequests(boolean deltaUndoActiveOnly) 
    throws CimException
  {
    Vector veUnbindBRs = new Vector(10);
    try
    {
      CimResBindConfiguration boundBC = getLikeBCWithStatus(4);
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("bound BC="+boundBC,
                cvCN, "getDeltaUnbindRequests()"); 
      if(null == boundBC) return veUnbindBRs;
      Vector veCheckForStatusBRs = getBindRequests();
      // Only level 0 requests are compared. They are matched by the name extracted from the DN, so
      // both sets must have DNs that extractBRName can parse.
      veCheckForStatusBRs = CimStatus.getRequestsOfLevel(veCheckForStatusBRs, 0, false, false);
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("check "+veCheckForStatusBRs.size()+" requests",
                cvCN, "getDeltaUnbindRequests()"); 
      Vector veBoundBRs = boundBC.getBindRequests();
      veBoundBRs = CimStatus.getRequestsOfLevel(veBoundBRs, 0, false, false);
      String boundBRName = null;
      for(int i=0; i<veBoundBRs.size(); i++)
      {
        CimDirectoryElement deBoundBR = (CimDirectoryElement) veBoundBRs.elementAt(i);
        boundBRName = extractBRName(deBoundBR.getName());
        boolean found = false;
        for(int j=0; j<veCheckForStatusBRs.size(); j++)
        {
          CimDirectoryElement deCheckForStatusBR = (CimDirectoryElement) veCheckForStatusBRs.elementAt(j);
          String checkForStatusBRName = extractBRName(deCheckForStatusBR.getName());
          if(checkForStatusBRName.equals(boundBRName))
          {
            found = true;
            break;
          }
        }               
        // A bound request with no same-named request in this BC is returned. When
        // deltaUndoActiveOnly is set, it must also have delta-undo active.
        if(!found &&
            (!deltaUndoActiveOnly ||
              deBoundBR.getBooleanAttribute("ibm-msysDeltaUndoActive")))
        {               
          veUnbindBRs.addElement(deBoundBR);
          if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("add to Vector of final unbind BRs="+
                 deBoundBR.getName(),
                 cvCN, "getDeltaUnbindRequests()"); 
        }
      }
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("size of Vector for final unbind BRs="+
               veUnbindBRs.size(),
               cvCN, "getDeltaUnbindRequests()"); 
      return veUnbindBRs;
    }
    catch(CimException ce)
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.traceException(ce);
      throw ce;
    }
    catch(Exception e)
    {
      // Any other exception is wrapped, so callers see only CimException.
      CimException ce = CimContext.createCimException(e);
      if(CimExtendedTrace.cvTrcLvl) cvTrace.traceException(e);
      throw ce;
    }
  }
  /**
   * copies the delta-unbind requests with a new configuration-id and logs
   * them to the file "~duu.txt".
   */
  void handleDeltaUnbindRequests()
    throws CimException
  {
    try
    {
      String timestampForBind = getNameTimestamp();
      int numBRs = 0;                             
      Vector veUnbindBRs = getDeltaUnbindRequests(false/*deltaUndoActiveOnly*/);

      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("size of Vector for DU unbind BRs="+
               veUnbindBRs.size(),
               cvCN, "handleDeltaUnbindRequests()"); 
      if(0 == (numBRs=veUnbindBRs.size())) return;
      // Relative file name, resolved against the process working directory. The file is opened
      // only when there is something to log.
      RandomAccessFile f = new RandomAccessFile("~duu.txt", "rw");
      try
      {
      // Seeking to the end makes each run append to earlier entries instead of overwriting them.
      f.seek(f.length());
      Date date = new Date();
      SimpleDateFormat sf = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
      String strDate = sf.format (date);
      CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");

      CimDirectoryElement deBoundBR;
      boolean duActive;
      String newCfgId = null;
      for(int i=0; i<numBRs; i++)
      {
        deBoundBR = (CimDirectoryElement) veUnbindBRs.elementAt(i);
        duActive = deBoundBR.getBooleanAttribute("ibm-msysDeltaUndoActive");
        f.writeBytes("\r\n"+strDate+" delta-unbind "+(duActive?"":"NOT")+
          " processed on bc="+this+"\r\n");
        f.writeBytes(deBoundBR.toString()+"\r\n");
        // The suffix for all copies comes from the first request. A delta-undo active request
        // keeps this BC's name timestamp; otherwise the "NDU" suffix marks it as a final
        // delta-unbind.
        String cfgSuffix = duActive? timestampForBind : "NDU";
        // The new configuration-id is computed once from the first request, and every later
        // request is copied under that same id.
        if(0 == i)
        {
          newCfgId = getChangedConfigurationId(deBoundBR, cfgSuffix); 
        }
        // Active requests are copied with status 44 and added alongside an existing one. Inactive
        // ones get status 4 and replace any existing request of the new name.
        copyRequest(deBoundBR, newCfgId, 
          duActive? 44 : 4,
          !duActive,
          dirAccess);
      }
      }
      finally
      {
        f.close();
      }
    }
    catch(CimException ce)
    {       
      if(CimExtendedTrace.cvTrcLvl) cvTrace.traceException(ce);
      throw ce;
    }
    catch(Exception e)
    {
      CimException ce = CimContext.createCimException(e);
      if(CimExtendedTrace.cvTrcLvl) cvTrace.traceException(e);
      throw ce;
    }
  }
}
