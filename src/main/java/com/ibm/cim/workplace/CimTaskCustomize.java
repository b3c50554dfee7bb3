package com.ibm.cim.workplace;

import com.ibm.as400.ui.framework.ResourceLoader;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimLockingKey;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import static com.ibm.cim.util.CimExtendedTrace.cvTrcLvl;
import com.ibm.cim.util.CimIndexedText;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.ui.CimUIProgressBar;
import com.ibm.cim.workplace.ui.CimUIUpdateCenter;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Task that runs the customization plugin of a service (resource) for an image (resource2). For
 * CUSTOMIZE it holds a lock on the configuration until returnStatus or a failure in startPlugin
 * releases it; the plugin reports its result through returnStatus.
 */
public class CimTaskCustomize extends CimTask
{
    
    
    static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nVendor.\n";
    
    
    private static final String cvCN = "CimTaskCustomize"; // name of class (used by trace)
    
    /**
     * Config-status values are single bits (1, 2, 4, 8), so a status can hold several and is
     * tested with masks. The array is not in value order.
     */
    static final CimIndexedText[] cvMapConfigStatus =
    {
        new CimIndexedText(1, "NOT_DONE"),
        new CimIndexedText(4, "INCOMPLETE"),
        new CimIndexedText(2, "UNRESOLVED"),
        new CimIndexedText(8, "CUSTOMIZED")
    };

    // fields of an object of CimTaskCustomize 
    private CimResource                    ivDiscipline;          // context
    private CimResService                  ivService;
    private CimResImage                    ivImage;
    private CimResSystem                   ivSystem;
    private CimResBindConfiguration        ivOriginalBC;
    private CimResConfiguration            ivOriginalCfg;
    private CimResProductHome              ivProductHome;
    
    private String                         ivSysplexName;
    private String                         ivProductHomeName;
    private String                         ivImageName;
    private String                         ivSystemName;
    private String                         ivScope;
    private String                         ivServiceName;
    private String                         ivBindConfigIdName;
    private String                         ivInstanceIdName;
    private String                         ivConfigurationName;
  
    private String                         ivMsiBaseDN;
    private String                         ivMsiSysplexDN;
    private String                         ivMsiProductHomeDN;
    private String                         ivMsiServiceDN;
    private String                         ivMsiConfigurationDN;
    private String                         ivMsiSharedDataDN;
    private String                         ivMsiImageDN;
    
    private String                         ivPluginType;
  
    private CimDirectoryAccess             ivCimDirectoryAccess;      // access to LDAP
    private Vector                         ivCimResServiceLookupVector;
    
    private String                         ivCopyFromCfgDN = null;
    
    private String                         ivClonedCfgDN = null;
    
    private String                         ivReturnStatus; // to keep status from plugin
    
    private boolean                        ivDoUpdate;
    
 /**
 * static method to decide if resource's (configuration's) customization is more recent than binding's (bc's) timestamp
 */
public static boolean customizationMoreRecent(CimResConfiguration orgC, CimResBindConfiguration aBC)
{
  String customizationTime = orgC.getModifiedDateTime();
  String bcTimestamp = aBC.getNameTimestamp();
  // Timestamps are compared as strings, so lexical order must match time order for both formats.
  // Equal values return false, and a null from either side throws NullPointerException.
  return 0 < customizationTime.compareTo(bcTimestamp);
}

/************************************************************************************************
* Constructors
*************************************************************************************************/
  /**
  * constructor method
  * @param resource the home resource
  */
CimTaskCustomize(CimResource resource)
{
  super(resource);
  ivType = "tCustomize";
}

public String getPluginType()
{
  return ivPluginType;
}

/*--------------------------------------------------------------------------------------------------
* METHOD = isPluginStartAllowed
*--------------------------------------------------------------------------------------------------
* isPluginStartAllowed: determines if customization of a specific service is allowed with respect to
* sysplex scope services being customized
* 
*/
CimMessage isPluginStartAllowed()
{
  // Returns null when the start is allowed, otherwise the message to show. Only the system part of
  // a sysplex-scope service is restricted. It needs a same-named service in any product home of
  // the sysplex whose SYSPLEX_IMAGE configuration has the CUSTOMIZED bit (8).
  final String MN = "isPluginStartAllowed";
  if (cvTrcLvl) cvTrace.internalCall("-", true, cvCN, MN); 
  CimMessage notAllowedMsg = null; // by default customization is always allowed
  CimResService service = (CimResService)getResource(); // context
  CimResSysplex sysplex = service.getSysplex();
  CimResImage img = (CimResImage)getResource2();  // image to be customized
  String serviceName = service.getName();
 
  boolean isSysplexCustomized = false; // flag if sysplex scope is already customized
  if (service.isOfScope("SYSPLEX"))
  { // service has a sysplex scope
    if (!img.isSysplexImage())
    { // system scope of a service with sysplex scope
      try
      { // search for at least one located configuration which is really customized
        // All product homes of the sysplex are searched, not only this service's parent, and
        // services match by name alone.
        Vector veProductHomes = sysplex.getContainedOfClass("ibm-msysProductHome");
        searchLoop:
        for (int i=0; i<veProductHomes.size(); i++)
        {
           CimResProductHome ph = (CimResProductHome)veProductHomes.elementAt(i);
           Vector veServices = ph.getContainedOfClass("ibm-msysService");
           for (int j=0; (veServices!=null) && j<veServices.size(); j++)
           {
              CimResService aService = (CimResService)veServices.elementAt(j);
              if (aService.getName().equals(serviceName))
              {
                CimResConfiguration cfg = aService.getConfiguration("SYSPLEX_IMAGE", 1);
                if (null!=cfg && cfg.matchesConfigStatusMask(8))
                { // found a customized sysplex scope, meaning system scope customization is now allowed
                  isSysplexCustomized = true;
                  break searchLoop;
                }
              }
           } // loop over all met services
        } // loop over product homes
        if (!isSysplexCustomized)
        { // customization of system part is not allowed
          if (cvTrcLvl) cvTrace.information
          (
            "Service "+service+" has sysplex scope which is not yet customized. It must be customized before the system scope is customized.",
            cvCN, MN
          );
          String[] fillins = { service.getCaption("SYSTEM"), service.getCaption("SYSPLEX") }; 
          notAllowedMsg = CimContext.getCimMessage("CIMW0588", fillins);
        }
        else
        { // user wants to customize system part of a service with sysplex scope
          if (cvTrcLvl) cvTrace.controlFlow
          (
            "Sysplex scope of service is already customized.",
            "Customization of system scope is allowed.",
            cvCN, MN
          );
        }
      }
      catch (CimException cimEx)
      { // unexpected CIM-Exception while accessing sysplex configuration
        if (cvTrcLvl) cvTrace.diagnostic
        (
          "*** Warning ***: Unable to access configuration information in LDAP. Customization is not allowed.",
          cvCN, MN
        );
        if (cvTrcLvl) cvTrace.traceException(cimEx);
        // A directory failure refuses the start with the exception's message instead of
        // propagating it.
        notAllowedMsg = cimEx.getCimMessage(); // customization is not allowed
      }
    }
    else
    { // user wants to customize sysplex scope of a service
      if (cvTrcLvl) cvTrace.controlFlow
      (
        "User wants to customize sysplex scope of service.",
        "Customization of sysplex scope is always allowed.",
        cvCN, MN
      );
    }
  }
  else
  { // service has no sysplex scope, customization is always allowed
    if (cvTrcLvl) cvTrace.controlFlow
    (
      "Service has no sysplex scope.",
      "Customization of system scope is always allowed.",
      cvCN, MN
    );
  }
  if (cvTrcLvl) cvTrace.internalCall("notAllowedMsg="+notAllowedMsg, false, cvCN, MN); 
  return notAllowedMsg;
}

static boolean useProgressBar(String pluginType)
{
  // False only for WRITE_REQUESTS and VALIDATE_CUSTOMIZATION_DATA. These are also the types that
  // run synchronously and whose execution UI returnStatus keeps. A null type throws
  // NullPointerException.
  return !pluginType.equals("WRITE_REQUESTS") && !pluginType.equals("VALIDATE_CUSTOMIZATION_DATA");
}

/*--------------------------------------------------------------------------------------------------
* METHOD = startPlugin
*--------------------------------------------------------------------------------------------------
* startPlugin: starts the customization plugin of the service for the given plugin type, either in
* a new thread or synchronously.
*/
public void startPlugin(String pluginType)
throws CimException
{
  CimUIProgressBar progressBar=null;
  // Stored first because getContext passes it to the plugin and returnStatus and
  // customizeCompleteEventPerformed branch on it.
  ivPluginType = pluginType;
  if (cvTrcLvl) cvTrace.diagnostic("started with type="+pluginType, cvCN, "startPlugin");
  boolean useProgrBar = useProgressBar(ivPluginType);
  try
  {
    ResourceLoader rlAppl = new ResourceLoader();
    rlAppl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");

    progressBar = new CimUIProgressBar();
    if (ivPluginType.equals("CUSTOMIZE"))
    { // plugin should be started, check if service scope allows customization
      // The check runs before any lock is taken, so a refusal only removes the UI and ends
      // execution. That early return skips the closing trace call.
      CimMessage msg = isPluginStartAllowed();
      if (null != msg)
      { // customization is not allowed
        getExecUI().displayMessage(msg,2,4);
        getExecUI().remove();
        endExecution();
        return;
      }
    }
    if (useProgrBar)
    {
      progressBar.update(rlAppl.getString("xPluginTransferFormHost"));
    }
    ivService = (CimResService) getResource(); // context
    ivImage   = (CimResImage) getResource2();  // image to be customized
    ivSystem  = ivImage.getSystem(); // system of this image (or null if sysplex image)
    ivScope = (ivImage.isSysplexImage() ? "SYSPLEX" : "SYSTEM");
    ivProductHome = (CimResProductHome)ivService.getParent(); // holds both, service and bind-config

    // The DN is built by hand so the lock can be taken before the bind configuration is located or
    // created.
    String bcName = CimResBindConfiguration.makeName(ivImage.getName(), 1);
    String bcDN = "ibm-msysConfigurationId="+bcName+","+ivProductHome.getDN();
    if (ivPluginType.equals("CUSTOMIZE"))
    { // only customization under locking
      // Locate-or-create of the bind configuration and its configuration runs under a lock on the
      // bind configuration DN. That lock is then swapped for one on the configuration, which stays
      // held until returnStatus or a failure path below.
      lockResource(bcDN);
    }
    ivOriginalBC = ivProductHome.locateOrCreateBindConfiguration(ivImage, bcName);
    ivOriginalCfg = ivOriginalBC.locateOrCreateConfiguration(ivImage, ivService);
    if (ivPluginType.equals("CUSTOMIZE"))
    { // only customization under locking
      unlockResources();
      lockResource(ivOriginalCfg);
    }

    // prepare data for initialisation of plugin
    Vector jarFileVector = ivService.getDialogFiles(ivImage);
    String dialogClassName = ivService.getDialogClass();
   
    // trace service data
    if (cvTrcLvl) cvTrace.diagnostic("task            ="+this, cvCN, "startPlugin");
    if (cvTrcLvl) cvTrace.diagnostic("service         ="+ivService, cvCN, "startPlugin");
    if (cvTrcLvl) cvTrace.diagnostic("image           ="+ivImage, cvCN, "startPlugin");
    if (cvTrcLvl) cvTrace.diagnostic("system          ="+ivSystem, cvCN, "startPlugin");
    if (cvTrcLvl) cvTrace.diagnostic("product home    ="+ivProductHome, cvCN, "startPlugin");
    if (cvTrcLvl) cvTrace.diagnostic("original BC     ="+ivOriginalBC, cvCN, "startPlugin");
    if (cvTrcLvl) cvTrace.diagnostic("original Cfg    ="+ivOriginalCfg, cvCN, "startPlugin");
    if (cvTrcLvl) cvTrace.diagnostic("copy from Cfg DN="+ivCopyFromCfgDN, cvCN, "startPlugin");
    if (cvTrcLvl) cvTrace.diagnostic("config-status="+ivOriginalCfg.getConfigStatus(), cvCN, "startPlugin");
    if (cvTrcLvl) cvTrace.diagnostic("prime-status="+ivOriginalCfg.getPrimeStatus(), cvCN, "startPlugin");
    if (cvTrcLvl) cvTrace.diagnostic("instantiate-status="+ivOriginalCfg.getInstantiateStatus(), cvCN, "startPlugin");
    
    //
    // fill context for plugin initialisation
    //
    
    ivDiscipline    = (CimResource) CimContext.get("ROOT_RESOURCE");
   
    
    //
    // names for hierarchy
    //
    ivSysplexName   = ivProductHome.getSysplex().getName();
    ivMsiSysplexDN   = ivProductHome.getSysplex().getDN();
    CimDN disciplineDN = new CimDN(((CimResource) CimContext.get("ROOT_RESOURCE")).getDN());
    ivMsiBaseDN = disciplineDN.removeLeftRDN();
    ivProductHomeName = ivProductHome.getName();
    ivMsiProductHomeDN   = ivProductHome.getDN();
    ivImageName = ivImage.getName();
    ivMsiImageDN = ivImage.getDN();
    if (ivSystem != null)
    {
      ivSystemName = ivSystem.getName();
    }
    else
    { // for sysplex image
      ivSystemName = null;
    }
   
    ivServiceName = ivService.getServiceName();
    ivInstanceIdName = String.valueOf(ivService.getInstanceId());
        ivMsiServiceDN = ivService.getDN();
        ivConfigurationName = ivOriginalCfg.getName();
    ivMsiConfigurationDN = ivOriginalCfg.getDN();
    
    ivBindConfigIdName = ivOriginalBC.getName();
    
    ivCimDirectoryAccess = (CimDirectoryAccess) CimContext.get("DIRECTORY");
    ivCimResServiceLookupVector = ivImage.getServiceLookups();
   
    
    if (useProgrBar)
    {
      progressBar.destroy();
	}

    // Asynchronous only when the starter allows new threads and the type is not a write or
    // validate. In that case this method returns at once, and locks and the result wait for the
    // thread's returnStatus call.
    if (CimPluginStarter.cvNewpluginThread
    && !ivPluginType.equals("WRITE_REQUESTS")
    && !ivPluginType.equals("VALIDATE_CUSTOMIZATION_DATA")) // write remains synchronous
    { // call is asynchronous, returnStatus comes lately from new thread
      // getContext runs here on the calling thread, so every field it reads must already be set
      // above.
      Thread thread = new CimPluginThread(this.getContext(), jarFileVector, dialogClassName, this);
      thread.start(); // call without waiting (await a return via returnStatus call-back)
    }
    else
    { // otherwise the plugin is called synchronously
      // In the synchronous path a returned exception is thrown and caught by the handler below,
      // which releases the locks.
      CimException ex1 = CimPluginStarter.startNewPlugin(this.getContext(), jarFileVector, dialogClassName);
      if (cvTrcLvl) cvTrace.diagnostic("synchronous call for WRTE_REQUESTS returned exception="+ex1, cvCN, "startPlugin");
      if (ex1!=null) throw ex1;
    }
  }
  catch (CimException ex)
  {
     // Every failure path closes the progress bar, releases locks and rethrows through
     // createCimException. Errors are converted as well. unlockResources also runs for types that
     // never locked.
     if (useProgrBar)
     {
       progressBar.destroy();
	 }
     unlockResources();
     if (cvTrcLvl) cvTrace.externalCall(null, false, cvCN, "startPlugin");
     throw CimContext.createCimException(ex);
  }
  catch (Exception ex)
  {
     if (useProgrBar)
     {
       progressBar.destroy();
	 }
     
     unlockResources();
     if (cvTrcLvl) cvTrace.externalCall(null, false, cvCN, "startPlugin");
     throw CimContext.createCimException(ex);
  }
  catch (Error ex)
  {
     if (useProgrBar)
     {
       progressBar.destroy();
	 }
     
     unlockResources();
     if (cvTrcLvl) cvTrace.externalCall(null, false, cvCN, "startPlugin");
     throw CimContext.createCimException(ex);
  }

  if (cvTrcLvl) cvTrace.externalCall(null, false, cvCN, "startPlugin"); 
}

/*--------------------------------------------------------------------------------------------------
*                getServiceLookupTable                                       
*--------------------------------------------------------------------------------------------------*/
/*                                                                                                  */
/*                Return a table object that contains the serviceLookup rows as defined for the     */
/*                bind interface.                                                                   */
/*--------------------------------------------------------------------------------------------------*/
public Vector getServiceLookupTable(Vector cimResServiceLookupVector) throws CimException
{
  // Row 0 is a header of seven column names. Each further row is one persistent configuration DN
  // of a lookup, so a lookup without DNs adds no rows. Null input, or any null element, returns
  // null and drops rows already built.
  CimResServiceLookup serviceLookup = null;
  Vector lookupTable = new Vector();
  CimTable verboseTable = new CimTable("SERVICE_LOOKUP");
 
  if (cvTrcLvl) cvTrace.internalCall("ServiceLookupVector: "+cimResServiceLookupVector, true, cvCN, "getServiceLookupTable");

  if (cimResServiceLookupVector == null)
  {
    if (cvTrcLvl) cvTrace.internalCall("No Service Lookup Vector", false, cvCN, "getServiceLookupTable");
    return null;
  }

  //
  // Build header
  //
  String[] lookupRow = new String[7];
  
  // sServiceName | sConfigurationDN | sInstanceId | sInstanceName | sServiceCaption | sServiceDescription | sServiceVersion
  lookupRow[0] = "sServiceName";
  lookupRow[1] = "sConfigurationDN";
  lookupRow[2] = "sInstanceId";
  lookupRow[3] = "sInstanceName";
  lookupRow[4] = "sServiceCaption";
  lookupRow[5] = "sServiceDescription";
  lookupRow[6] = "sServiceVersion";
  lookupTable.add(lookupRow);

  // The verbose copy is filled only when tracing is on.
  if (cvTrcLvl) verboseTable.setColumnNames(lookupRow);
  
  //
  // convert CimResServiceLookup objects to lookup table entries
  //
  for (int i=0; i<cimResServiceLookupVector.size(); i++)
  {
    serviceLookup = (CimResServiceLookup)cimResServiceLookupVector.elementAt(i);

    if (serviceLookup == null)
    {
      if (cvTrcLvl) cvTrace.internalCall("No Service Lookup Vector", false, cvCN, "getServiceLookupTable");
      return null;
    }

     // serviceLookup row for exploiters associated with persistant configuration
     
    String serviceName = serviceLookup.getServiceName();
    String[] dnArray = serviceLookup.getPersistentConfigDNs();
    String dn = null;
    
    for (int j=0; j<dnArray.length; j++) {
      dn = dnArray[j];
      lookupRow = new String[7];
      lookupRow[0] = serviceName;
      lookupRow[1] = dn;
      lookupRow[2] = Integer.toString(serviceLookup.getInstanceId(dn));
      lookupRow[3] = serviceLookup.getInstanceName(dn);
      // Only the instance name is replaced by "" when null; caption, description and version pass
      // through as returned.
      if (lookupRow[3] == null) lookupRow[3] = "";
      lookupRow[4] = serviceLookup.getCaption(dn);
      lookupRow[5] = serviceLookup.getDescription(dn);
      lookupRow[6] = serviceLookup.getVersion(dn);
    
      lookupTable.add(lookupRow);
      if (cvTrcLvl) verboseTable.addRow(lookupRow);
    }
  }
    
  if (cvTrcLvl) cvTrace.verboseInfo(verboseTable+"", cvCN, "getServiceLookupTable");

  if (cvTrcLvl) cvTrace.internalCall("lookup: "+lookupTable, false, cvCN, "getServiceLookupTable");

  return lookupTable;
}

/**
 * Must be called before startPlugin, which reads it while building the plugin context. Null leaves
 * the key out.
 */
public void setCopyFromConfigDN(String cfgDN)
{
  ivCopyFromCfgDN = cfgDN;
}

/**
 * Same rule as setCopyFromConfigDN: read only when startPlugin builds the context.
 */
public void setCopiedCfgDN(String cfgDN)
{
  ivClonedCfgDN = cfgDN;
}

/*--------------------------------------------------------------------------------------------------
* METHOD = getContext
*--------------------------------------------------------------------------------------------------
* getContext: Return a context object that contains context information required for the 
* customization dialog.
*/
private Hashtable getContext() throws CimException
{
  if (cvTrcLvl) cvTrace.internalCall(null, true, cvCN, "getContext");
  // The key strings are the names under which the plugin receives these values, so they must stay
  // in step with it.
  Hashtable exContext = new Hashtable();

  //
  // generic Plugin context
  //
  
  exContext.put("LDAP_HOST_NAME", ivCimDirectoryAccess.getDirProp("DirServer"));
  exContext.put("LDAP_PORT", ivCimDirectoryAccess.getDirProp("DirPort"));
  exContext.put("LDAP_USER_DN", ivCimDirectoryAccess.getDirProp("DirAdn"));
  exContext.put("LDAP_PASSWORD", ivCimDirectoryAccess.getDirProp("DirPwd"));
  exContext.put("LDAP_PROXY", ivCimDirectoryAccess.getDirProp("DirProxy"));
  exContext.put("LDAP_PROXY_PORT", ivCimDirectoryAccess.getDirProp("DirProxyPort"));
  exContext.put("dgInitialExploiterContext.sBaseDN", ivMsiBaseDN);
  exContext.put("dgInitialExploiterContext.sDisciplineName", ivDiscipline.getName());
  exContext.put("dgInitialExploiterContext.sSysplexName", ivProductHome.getSysplex().getName());
  exContext.put("dgInitialExploiterContext.sProductHomeName", ivProductHome.getName());
  exContext.put("dgInitialExploiterContext.sImageName", ivImage.getName());
  exContext.put("dgInitialExploiterContext.sServiceName", ivService.getServiceName());
  exContext.put("dgInitialExploiterContext.sInstanceIdName", String.valueOf(ivService.getInstanceId()));
  exContext.put("dgInitialExploiterContext.sConfigurationName", ivOriginalCfg.getName());
  
  //
  // MSI DN
  //
  exContext.put("dgInitialExploiterContext.sDisciplineDN", ivDiscipline.getDN());
  exContext.put("dgInitialExploiterContext.sSysplexDN", ivProductHome.getSysplex().getDN());
  exContext.put("dgInitialExploiterContext.sProductHomeDN", ivProductHome.getDN());
  exContext.put("dgInitialExploiterContext.sImageDN", ivImage.getDN());
  exContext.put("dgInitialExploiterContext.sServiceDN", ivService.getDN());
  exContext.put("dgInitialExploiterContext.sConfigurationDN", ivOriginalCfg.getDN());
  // The key is left out for a sysplex image because a Hashtable takes no null values. The same
  // applies to the optional DNs below.
  if (ivSystem != null)
  {
    exContext.put("dgInitialExploiterContext.sSystemName", ivSystem.getName());
  }

  CimResProduct zosProduct = ivImage.getZOSProduct();
  if (zosProduct!=null)
  {
    exContext.put("EX_CT_OS_NAME", zosProduct.getName());
    exContext.put("EX_CT_OS_VERSION", zosProduct.getAttribute("version"));
  }

  
  if (ivCopyFromCfgDN != null)
  {
    exContext.put("dgInitialExploiterContext.sCopyConfigurationDN", ivCopyFromCfgDN);
  }
  
  if (ivClonedCfgDN != null)
  {
    exContext.put("dgInitialExploiterContext.sClonedConfigurationDN", ivClonedCfgDN);
  }
  
  //
  // complex service lookup
  //
  exContext.put("dgInitialExploiterContext.tbServiceLookup", getServiceLookupTable(ivCimResServiceLookupVector));
  
  //
  // configuration status
  //
  // default values if no config exists
  int primingStatus = 22;
  // Defaults apply only without a configuration: prime status 22, config status 1 (NOT_DONE in
  // cvMapConfigStatus), included flag FALSE.
  int configurationStatus = 1;
  String sIsServiceIncludedFlag = "FALSE"; 
  if (null!=ivOriginalCfg)
  {
    primingStatus = ivOriginalCfg.getPrimeStatus();
    configurationStatus = ivOriginalCfg.getConfigStatus();
    sIsServiceIncludedFlag = "TRUE"; 
  }   
  
  //
  //configuration status
  //
  String sConfigStatus = CimResConfiguration.getConfigStatusAsString (configurationStatus,cvMapConfigStatus);
  // A status without a name in the map is passed as NOT_DONE.
  exContext.put("dgInitialExploiterContext.sConfigurationStatus", (null!=sConfigStatus) ? sConfigStatus : "NOT_DONE");

  //
  // priming status
  //
  String sPrimeStatus = CimStatus.getPrimeStatusAsString (primingStatus, CimTaskRefreshDialog.cvMapPrimeStatus);
  exContext.put("dgInitialExploiterContext.sPrimingStatus", (null!=sPrimeStatus) ? sPrimeStatus : "IGNORED");

  //
  // committed-qualifier
  //
  String sCommittedQualifier = getCommittedQualifier(sPrimeStatus, ivOriginalCfg, ivOriginalBC, ivImage);
  // Uses the mapped prime status name, not the IGNORED fallback. The qualifier is non-empty only
  // when that name is COMMITTED.
  exContext.put("dgInitialExploiterContext.sCommittedQualifier", sCommittedQualifier);
    
  //
  // is service included
  //
  exContext.put("dgInitialExploiterContext.sServiceIncludedFlag", sIsServiceIncludedFlag);
  
  //
  // Plugin context
  //
  exContext.put("CALLBACK_CLASS", this);
  // The plugin gets this task itself, through which the result comes back to returnStatus.
  exContext.put("TRACE_LEVEL", ""+CimExtendedTrace.getTraceLevel());
  exContext.put("PLUGIN_TYPE", ivPluginType);
  exContext.put("LOCALE", CimWorkplaceProperties.getLocale());

  if (cvTrcLvl) cvTrace.internalCall("exContext: "+CimPluginStarter.contextToString(exContext), false, cvCN, "getContext");

  return exContext;
}

/*--------------------------------------------------------------------------------------------------
* METHOD = returnStatus
*--------------------------------------------------------------------------------------------------
* 
* returnStatus: called by customization dialog thread when it has finished work
* 
*/
public synchronized void returnStatus(String status)
{
  // Synchronized because it runs on the plugin thread for asynchronous starts and inside
  // startPlugin otherwise. COMPLETE maps to 8, UNRESOLVED to 2 and INCOMPLETE to 4. CANCEL, ERROR
  // and any unknown string map to 0, and an unknown string is also recorded as ERROR.
  if (cvTrcLvl) cvTrace.externalCall(" plugin-type:"+ivPluginType+" status: "+status, true, cvCN, "returnStatus");

  ivReturnStatus = status;
  
  try
  {
    // with BROWSE_REQUESTS no status update is done here
    if (!ivPluginType.equals("BROWSE_REQUESTS"))
    {
      if (status.equals("COMPLETE"))
      {
        customizeCompleteEventPerformed(8);
      }
      else if (status.equals("UNRESOLVED")) 
      {
        customizeCompleteEventPerformed(2);
      } 
      else if (status.equals("CANCEL"))
      {
        customizeCompleteEventPerformed(0);
      }
      else if (status.equals("INCOMPLETE"))
      {
        customizeCompleteEventPerformed(4);
      }
      
      else if(status.equals("ERROR"))
      {
        // handle Error
        customizeCompleteEventPerformed(0);
      } 
      else
      {
        if (cvTrcLvl) cvTrace.diagnostic("***error*** received undefined Status='"+status+"' and set it to CANCEL", cvCN, "returnStatus");
        ivReturnStatus = "ERROR";
        customizeCompleteEventPerformed(0);
      }
    }
  }
  catch (CimException e) 
  {
    // handle CimException
    if (cvTrcLvl) cvTrace.traceException(e);
    // The status becomes ERROR, so the update below is skipped; unlocking and UI removal still
    // follow.
    ivReturnStatus = "ERROR";
    CimUICommon ui = getCommonUI();
    if (ui!=null) ui.displayException(e);
  }
  
  // Releases the lock startPlugin took on the configuration for CUSTOMIZE.
  if (ivPluginType.equals("CUSTOMIZE"))
  {
    unlockResources();
  }
  
  // Write and validate runs keep the execution UI, matching the types that run synchronously.
  if (!ivPluginType.equals("WRITE_REQUESTS") && !ivPluginType.equals("VALIDATE_CUSTOMIZATION_DATA"))
  { // remove the execution UI of the plugin
    CimUIExecution ui = getExecUI();
    if (ui!=null)
    {
      ui.remove();
      endExecution();
    }
  }

  // Needs the user's consent recorded in customizeCompleteEventPerformed and the literal COMPLETE.
  // A status rewritten to ERROR above therefore never starts an update.
  if (ivDoUpdate && ivPluginType.equals("CUSTOMIZE") && ivReturnStatus.equals("COMPLETE"))
  { // start update for the customized bind configuration
    if (cvTrcLvl) cvTrace.information(" start update from customization - service="+ivService+" BC="+ivOriginalBC, cvCN, "returnStatus");
    CimUIUpdateCenter.startUpdate(ivOriginalBC, CimTaskBind.SETUP_FOR_UPDATE, ivOriginalCfg, true);
  }
  
  if (cvTrcLvl) cvTrace.externalCall(null, false, cvCN, "returnStatus");
}

/*--------------------------------------------------------------------------------------------------
*                customizeCompleteEventPerformed
*--------------------------------------------------------------------------------------------------
*/
/*                Called with status indicating if exploiter completed customization or not.
*/
public void customizeCompleteEventPerformed(int status) throws CimException
{
  if (cvTrcLvl) cvTrace.internalCall("status: "+status, true, cvCN, "customizeCompleteEventPerformed");   
  // Status 0 (cancel or error) only runs updateConfigStatus, which then skips the home status and
  // timestamp. The message, update and refresh steps below are skipped.
  int updatedStatus = updateConfigStatus(status);

  CimUICommon ui = getCommonUI();
  // Reset on every call so an earlier answer cannot trigger an update.
  ivDoUpdate = false;
  // Tests the configuration's bits after updateConfigStatus above, not the status passed in.
  if (ivPluginType.equals("CUSTOMIZE") &&
     (0!=status) &&
     ivOriginalCfg.matchesConfigStatusMask(8))
  { // customization done and status already set in configuration object
    // The instantiate status is written straight to the directory; the trace below names 22
    // IGNORED.
    ivOriginalCfg.setAttribute("ibm-msysInstantiateStatus", 22);
    ivOriginalCfg.updateToDirectory();
    if (cvTrcLvl) cvTrace.information("set instantiate status to IGNORED in service="+ivService+" original cfg="+ivOriginalCfg, cvCN, "customizeCompleteEventPerformed");
    String[] fillins = {ui.getDisplayServiceName(ivService, ivScope)}; // message fillin
    String msgId = "CIMW0566";   
    CimResBindConfiguration bc = ivProductHome.getEssentialBindConfiguration(ivImageName, ivService);
    // Bit 32 is the one updateConfigStatus adds after a validate run that ends with status 4.
    boolean upgradePending = ivOriginalCfg.matchesConfigStatusMask(32);
    // If the essential bind configuration is another one, has home status 4 or 5, and its commit
    // request status is neither 24 nor 22, the message becomes CIMW0570. Other home statuses keep
    // CIMW0566.
    if (bc!=ivOriginalBC && !upgradePending)
    {
      switch (bc.getHomeStatus())
      {
        case 4:
        case 5:
        {
          int commitStatus = bc.getCommitRequestStatus();
          if (24 != commitStatus
          &&  22 != commitStatus)
          { // other message if the bc is not committed
            msgId = "CIMW0570"; 
          }
        }
      }
    }
    // Only the answer with index 0 enables the update.
    ivDoUpdate = 0 == ui.displayMessage(CimContext.getCimMessage(msgId, fillins), 3, 1);
    // Even after consent, an update of another bind configuration is dropped while a related
    // service is locked by a bind or prime task.
    if (bc!=ivOriginalBC && ivDoUpdate)
    { // update only if no lock is set
      CimLockingKey lockingKey = getLockingKey(bc);
      if (null!=lockingKey)
      { // a related service is locked by a bind or prime task
        msgId = "CIMW0587"; 
        fillins = new String[]{fillins[0], lockingKey.getUserId()};
        // display message
        ui.displayMessage(CimContext.getCimMessage(msgId, fillins), 1, 4); 
        ivDoUpdate = false; // no update while a lock is held
      }
    }
  }
  
  if (0 != status
  && ivPluginType.equals("CUSTOMIZE"))
  { // update resource tree
    // Instances type 1 refreshes only this configuration item; any other type refreshes the whole
    // template subtree.
    if (1 != ivService.getInstancesType())
    { // refresh on template level
      if (cvTrcLvl) cvTrace.diagnostic("call ui.refreshResTree() service="+ivService, cvCN, "customizeCompleteEventPerformed");
      ui.refreshResTree(ivService.getTemplate(), ivImage);
      if (cvTrcLvl) cvTrace.diagnostic("...done ui.refreshResTree() service="+ivService, cvCN, "customizeCompleteEventPerformed");
    }
    else
    { // refresh this service's configuration item only
      if (cvTrcLvl) cvTrace.diagnostic("call ui.refreshResItem() service="+ivService, cvCN, "customizeCompleteEventPerformed");
      // read fresh resource for up to date values in refreshed configuration
      CimResConfiguration cfg = ivService.getConfiguration(ivImage.getName(), 4);
      ui.refreshResItem(cfg, ivImage);
      if (cvTrcLvl) cvTrace.diagnostic("...done ui.refreshResItem() service="+ivService, cvCN, "customizeCompleteEventPerformed");
    }

    // update prime-status
    updatedStatus = ivOriginalCfg.getConfigStatus(); // updateConfigStatus(status) was already done before this action
    int primeStatus = updatePrimeStatus(status); // update prime-status in configuration object
    if (cvTrcLvl) cvTrace.diagnostic("updated cfg-status="+updatedStatus, cvCN, "customizeCompleteEventPerformed");
    if (cvTrcLvl) cvTrace.diagnostic("updated prime-status="+primeStatus, cvCN, "customizeCompleteEventPerformed");
  }
 
  if (cvTrcLvl) cvTrace.internalCall(null, false, cvCN, "customizeCompleteEventPerformed");
}

private CimLockingKey getLockingKey(CimResBindConfiguration bc)
throws CimException
{
  // Returns the first lock held by a task whose base type is tBind or tPrime among the services of
  // the update contexts. Locks of other task types and contexts without a service are ignored.
  // Returns null if none is found.
  Vector veUpdateContexts = bc.getUpdateContexts(ivService);
  for (int i=0; i<veUpdateContexts.size(); i++)
  { // loop over all update contexts
    CimUpdateContext uc = (CimUpdateContext)veUpdateContexts.elementAt(i);
    CimResService service = uc.getService();
    if (null!=service)
    { // check the service's lock
      CimLockingKey lockingKey = service.getLockingKey();
      if (null!=lockingKey)
      { // a service is locked, check if by prime or bind
        String taskType = CimTasks.getBaseTaskType(lockingKey.getTaskType());
        if (taskType.equals("tBind") || taskType.equals("tPrime"))
        {
          if (cvTrcLvl) cvTrace.information("service="+service+" is locked by key="+lockingKey, cvCN, "getLockedResource");
          return lockingKey;
        }
      }
    }
  }
  return null; // no locks found from locking-keys of tBind or tPrime
}

/*--------------------------------------------------------------------------------------------------
*                updatePrimeStatus
*--------------------------------------------------------------------------------------------------
*/
/*                Called with status indicating if exploiter completed customization or not.
*               Unless the customization was not done, the prime status of the configuration
*               is set to IGNORED. Returns the resulting prime status.
*/
public int updatePrimeStatus(int customizationStatus) throws CimException
{
  if (cvTrcLvl) cvTrace.internalCall("customizationStatus: "+customizationStatus, true, cvCN, "updatePrimeStatus");
 
  if (null==ivOriginalCfg)
  { // configuration missed should not happen
    if (cvTrcLvl) cvTrace.internalCall("primeStatus: "+22, false, cvCN, "updatePrimeStatus");
    // 22 is the same value set below; the header calls it IGNORED.
    return 22;
  }
  
  int primeStatus = ivOriginalCfg.getPrimeStatus();
  if (cvTrcLvl) cvTrace.diagnostic("entered with 'primeStatus'="+primeStatus, cvCN, "updatePrimeStatus");
  
  if (0!=customizationStatus)
  {
    ivOriginalCfg.setPrimeStatus(22);
  }
 
  primeStatus = ivOriginalCfg.getPrimeStatus(); // refresh after possible update in Config object
  if (cvTrcLvl) cvTrace.internalCall("primeStatus: "+primeStatus, false, cvCN, "updatePrimeStatus");
  return primeStatus;
}

/*--------------------------------------------------------------------------------------------------
*                updateConfigStatus
*--------------------------------------------------------------------------------------------------*/
/*                Called by CustomizeCompleteEventPerformed with status indicating if exploiter
*               completed customization or not.
*               Sets config status for exploiter in this configuration.
*/
private int updateConfigStatus(int customizationStatus) throws CimException
{
  if (cvTrcLvl) cvTrace.internalCall("customizationStatus: "+customizationStatus, true, cvCN, "updateConfigStatus");
  // The configuration is updated first because its resulting status decides whether bit 32 is
  // added.
  int currentStatus = ivOriginalCfg.updateConfigStatus(customizationStatus);
  if (0!=customizationStatus)
  { // customization was not cancelled
    // Any result other than cancel sets home status 1 on the customized bind configuration.
    ivOriginalBC.setHomeStatus(1);
    if (ivPluginType.equals("VALIDATE_CUSTOMIZATION_DATA")
    && 4==currentStatus)
    { // validated data exists, remember by additional config-status bit
      ivOriginalCfg.addConfigStatusBits(32);
    }
    else if (ivPluginType.equals("CUSTOMIZE"))
    { // for real customization also take the timestamp
      // One timestamp is written to both objects so they carry the same modification time.
      // Validate runs set no timestamp.
      String modifiedDateTime = CimUtil.getLdapDateTime();
      ivOriginalCfg.setModifiedDateTime(modifiedDateTime);
      ivOriginalBC.setModifiedDateTime(modifiedDateTime);
    }
  }
  if (cvTrcLvl) cvTrace.information("after update currentStatus: "+currentStatus, cvCN, "updateConfigStatus");
  return currentStatus;
}

public String getReturnStatus()
{
  // Null until returnStatus has run; for asynchronous starts it arrives after startPlugin has
  // returned.
  return ivReturnStatus;
}

/*
* static method to determine the committed qualifier from the prime status and the commit status
* of the bind configurations of the product home
*/
static String getCommittedQualifier(String sPrimeStatus, CimResConfiguration aCfg, CimResBindConfiguration aBC, CimResImage image)
throws CimException
{
  // Stays "" unless the prime status name is COMMITTED; otherwise the result is UPDATE,
  // UNDO_UPDATE or still "".
  String cq = ""; // default
  
  CimResProductHome ph = (CimResProductHome)aBC.getParent();
  String phDN = ph.getDN();
  CimResService service = (CimResService)aCfg.getParent();
  CimResBindConfiguration notValidBC = null;


  if (sPrimeStatus.equals("COMMITTED"))
  { // check the image's bind configurations first
    // First pass: only the first type-2 bind configuration of this product home holding the
    // service's configuration is examined. If it is bound (4) but not committed (24), it is
    // remembered and the second pass decides; otherwise the result is UPDATE.
    Vector veBCs = image.getBindConfigurationsOfType(2, new int[0]);
    if (null != veBCs && 0 != veBCs.size())
    {
      for (int i=0; i<veBCs.size(); i++)
      {
        CimResBindConfiguration bc = (CimResBindConfiguration)veBCs.elementAt(i);
        if (phDN.equals(bc.getParent().getDN()))
        { // correct parent resource (product home)
          CimResConfiguration cfg = bc.locateConfiguration(service);
          if (null!=cfg)
          { // bc contains a configuration of the service
            int homeStatus = bc.getHomeStatus();
            int commitStatus = bc.getCommitRequestStatus();
            if (4==homeStatus
            && 24!=commitStatus)
            { // bound bc not committed, remember it
              notValidBC = bc;
              if (cvTrcLvl) cvTrace.diagnostic("remember bound bc"+notValidBC+" not committed", cvCN, "getCommittedQualifier");
              break;
            }
            cq = "UPDATE";
            if (cvTrcLvl) cvTrace.diagnostic("set by pointed to bc="+bc+" with home-status="+homeStatus+" commitStatus="+commitStatus+", committed-qualifier="+cq, cvCN, "getCommittedQualifier");
            break;
          }
        }
      }
    }
    if (0==cq.length())
    { // no pointed committed BC found, search bound/committed and unbound/committed image BCs to find a suitable candidate
      // Second pass: only unpointed candidates in this product home with commit status 24 and a
      // configuration of the service are kept. The latest bound and latest unbound are tracked
      // until both are found.
      int[] desiredStatusMasks = { 4, 5 };
      veBCs = ph.getBindConfigurationsOfStatus(image.getName(), desiredStatusMasks);
      CimResBindConfiguration boundBC = null;
      CimResBindConfiguration unboundBC = null;
      for (int i=0; i<veBCs.size(); i++)
      { // loop over suitable image BC candidates, either bound or unbound
        CimResBindConfiguration bc = (CimResBindConfiguration)veBCs.elementAt(i);
        if (!bc.isPointedToByImage() && phDN.equals(bc.getParent().getDN()))
        { // is not the pointed to bc and found in the desired product home
          int commitStatus = bc.getCommitRequestStatus();
          if (24==commitStatus)
          { // find located configuration for desired service
            CimResConfiguration cfg = bc.locateConfiguration(service);
            if (null==cfg)
            { // not found
              continue;
            }
          }
          else
          { // not successfully committed, skip it
            continue;
          }
          int homeStatus = bc.getHomeStatus();
          if (4==homeStatus)
          { // unpointed BC is bound and committed
            boundBC = bc;
            if (cvTrcLvl) cvTrace.diagnostic("bound BC="+boundBC+" not pointed to by image", cvCN, "getCommittedQualifier");
          }
          else
          { // unpointed BC is not bound but committed
            unboundBC = bc;
            if (cvTrcLvl) cvTrace.diagnostic("unbound BC="+unboundBC+" not pointed to by image", cvCN, "getCommittedQualifier");
          }
          if (null != boundBC && null != unboundBC)
          { // suitable bc pair found, good enough, stop searching
            break;
          }
        }
      }
      if (null != boundBC && null != unboundBC)
      { // bc pair found
        // Names are compared as strings. With a remembered pointed bind configuration, bound "ab"
        // against unbound "aa" gives UPDATE; every other pairing gives UNDO_UPDATE.
        if (null != notValidBC && boundBC.getName().compareTo(unboundBC.getName())>0)
        { // bound bc name sorts after the unbound bc name
          cq = "UPDATE";
          if (cvTrcLvl) cvTrace.diagnostic("set by bound/committed BC="+boundBC+", replaced by pointed BC="+notValidBC+" more recent than unbound BC="+unboundBC+", committed-qualifier="+cq, cvCN, "getCommittedQualifier");
        }
        else
        { // unbound committed bc wins
          cq = "UNDO_UPDATE";
          if (cvTrcLvl) cvTrace.diagnostic("set by unbound/committed BC="+unboundBC+" more recent than bound BC="+boundBC+", committed-qualifier="+cq, cvCN, "getCommittedQualifier");
        }
      }
      else if (null != notValidBC && null != boundBC)
      { // only an invalid pointed to bc, but a valid bound/committed bc
        cq = "UPDATE";
        if (cvTrcLvl) cvTrace.diagnostic("set by bound/committed BC="+boundBC+", replaced by pointed BC="+notValidBC+", committed-qualifier="+cq, cvCN, "getCommittedQualifier");
      }
      else if (null != unboundBC)
      { // only an unbound committed bc
        cq = "UNDO_UPDATE";
        if (cvTrcLvl) cvTrace.diagnostic("set by unbound/committed BC="+unboundBC+", committed-qualifier="+cq, cvCN, "getCommittedQualifier");
      }
      else
      {
        if (cvTrcLvl) cvTrace.diagnostic("no bound/unbound/committed BC found", cvCN, "getCommittedQualifier");
      }
    }
    if (0==cq.length() && cvTrcLvl) cvTrace.diagnostic("***warning*** committed-qualifier could not be set from a suitable bc", cvCN, "getCommittedQualifier");
  }
  else 
  {
    if (cvTrcLvl) cvTrace.diagnostic("prime status not COMMITTED modifier="+cq, cvCN, "getCommittedQualifier");
  }
  if (cvTrcLvl) cvTrace.diagnostic("cfg="+aCfg+" primestatus="+sPrimeStatus+" for service="+service+" returns committed qualifier="+cq, cvCN, "getCommittedQualifier");
  return cq;
}

}
