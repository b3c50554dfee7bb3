package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimExtConfigType;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;

public class CimServiceDE extends CimDirectoryElement  {
	static final String cvCopyRight =
	"\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

	private static String cvCN = "CimServiceDE";

  /**
   *  Constants for instance type constraints
   */
  public static final int MULTIPLE_INSTANCES = 0;
  public static final int SINGLE_INSTANCE = 1;
  public static final int SINGLE_INSTANCE_OPTIONAL = 2;
  
  /**
  *  Constants for scope
  */
 public static final int SYSPLEX_SCOPE = 0;
 public static final int SYSTEM_SCOPE = 1;
 public static final int GENERAL_SCOPE = 2; 	// 2

 /**
  * String constants for (sysplex/system) scope
  */
 public static final String STRING_SYSPLEX_SCOPE = "SYSPLEX";  
 public static final String STRING_SYSTEM_SCOPE = "SYSTEM";  
  
  /**
   *  Constructor
   */
  public CimServiceDE(SearchResult sr) throws CimException {
  	super(sr);
  }
 
  public CimServiceDE(SearchResult sr, String baseDN) throws CimException {
	  super(sr,baseDN);
  }
 
  public CimServiceDE(String dn, CimDirectoryAccess dirAccess) throws CimException {
  	super(dn, dirAccess);
  }
  
  /*
   * A service is a template if the instance ID is 0
   */  
  public boolean isTemplate() {
    int instId = getIntAttribute("ibm-msysInstanceId");
    return (instId == 0);
  }

  public int getInstanceType() {
    String MN = "getInstanceType";
    if (CimExtendedTrace.cvTrcLvl)
    	cvTrace.internalCall("srvElement=" + getName(), true, cvCN, MN);
	int type=SINGLE_INSTANCE;
		
    try {
      // Only the pairs 0/0 and 0/1 are special. Any other pair, for example 1/1 or 2/5, counts as
      // SINGLE_INSTANCE.
      int minInst = getIntAttribute("ibm-msysMinInstances");
      int maxInst = getIntAttribute("ibm-msysMaxInstances");
      if ((minInst==0) && (maxInst==0))
        type=MULTIPLE_INSTANCES;
      else if ((minInst==0) && (maxInst==1))
        type=SINGLE_INSTANCE_OPTIONAL;
      else // minInst==1 in all cases
        type=SINGLE_INSTANCE;
    } catch(NumberFormatException ex)
    {
    	// An unparsable minimum or maximum falls back to the same default as an unknown pair.
    	type=SINGLE_INSTANCE;
    }
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.internalCall("type="+type, false, cvCN, MN);
    return type;
  }
  
  /**
   * Returns the instance type as a localized string
   */ 
  public static String getInstanceTypeAsNlsString(int instType) {
  	// An instType outside the three constants yields the empty string rather than an error.
  	String strInstType = "";
	switch (instType) {
		case MULTIPLE_INSTANCES:
		  strInstType = CimTasks.getNlsString("INSTANCE_TYPE_MULTI");
		  break;
		case SINGLE_INSTANCE:
		   strInstType = CimTasks.getNlsString("INSTANCE_TYPE_SINGLE");
		   break;
		case SINGLE_INSTANCE_OPTIONAL:
		   strInstType = CimTasks.getNlsString("INSTANCE_TYPE_OPT_SINGLE");
		   break;
	}
  	return strInstType;
  }
 
  /**
   * Generates a localized display name of the service.
   * This name contains the caption and the instance number or instance name. 
   */
  public String getDisplaySrvInstName(int scope) {
  	String displayName = getCaption(scope);
  	// Only multiple or optional instances get the instance name appended. Templates keep the bare
  	// caption.
  	if (getInstanceType()!=SINGLE_INSTANCE && !isTemplate()) {
  		//append instance name to caption
  		String[] fillins = {displayName, getInstanceName()};
  		displayName = CimTasks.getNlsString("RES_DISPLAY_SERVICE", fillins);
  	}
  	return displayName;
  }
  
  /**
   * get the caption of the service
   */
  public String getCaption(int scope) {
  	// Fallback order is scope caption, then "caption", then "serviceName". A blank or
  	// whitespace-only value counts as missing. GENERAL_SCOPE skips the scope-specific attribute.
  	String caption = null;
  	if (scope == SYSPLEX_SCOPE)
  		caption = getAttribute("ibm-msysSysplexCaption");
  	else if (scope == SYSTEM_SCOPE)
  		caption = getAttribute("ibm-msysSystemCaption");
  	if (null==caption || caption.trim().equals("")) {
			caption = getAttribute("caption");
  	}
  	if (null==caption || caption.trim().equals("")) {
			caption = getAttribute("serviceName");
  	}
  	return caption;
  }

  /**
   * get the instance name of the service, or its instance ID if no name is set
   */
  public String getInstanceName() {
  	// A blank instance name falls back to the numeric instance ID as text.
  	String instanceName = getAttribute("ibm-msysInstanceName");
  	if (null==instanceName || instanceName.trim().equals("")) {
		instanceName = getAttribute("ibm-msysInstanceId");
  	}
  	return instanceName;
  }
  
    /**
   * delete service
   */
	public void delete(CimDirectoryAccess dirAccess) throws CimException {
		String MN = "delete";
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.externalCall("srvElement=" + getName(), true, cvCN, MN);

		//remove configuration pointer from bind-configuration (images)
		Vector cfgs = getConfigurations(dirAccess);
		for (int i = 0; i < cfgs.size(); i++) {
			CimConfigurationDE cfg = (CimConfigurationDE) cfgs.elementAt(i);
      CimBindConfigurationDE bc = cfg.getBindConfiguration(dirAccess);
      String cfgPtr = cfg.getName();
      bc.removeConfigurationPtr(cfgPtr, dirAccess);
      
      //for starter images remove references, reset exploiting services and remove Delta-Unbind requests 
      if (bc.getType() == 4) {
      	CimImageDE img = bc.getImage(dirAccess);
      	img.removeFromServiceLookupTable(cfgPtr, dirAccess);
      	// The final delta-unbind requests are collected before resetExploitingServices deletes the
      	// exploiters' configurations in this image.
      	Vector nduRequests = getFinalDeltaUnbindRequestsOfExploiters(img, dirAccess);
			for (int k=0; k<nduRequests.size();k++) {
			  CimDirectoryElement nduReq = (CimDirectoryElement) nduRequests.elementAt(k);
			  String dn = nduReq.getName();
			  if (CimExtendedTrace.cvTrcLvl)
				cvTrace.information("remove NDU-Request: " + dn, cvCN, MN);
			  // A request that cannot be removed is only traced, so one failure does not stop the
			  // deletion of the service.
			  try {
				if (dirAccess.exists(dn))
					dirAccess.removeObject(dn, 2);
			  } catch (NamingException ne) {
			  		//continue
				  if (CimExtendedTrace.cvTrcLvl)
				      cvTrace.traceException(ne);
			  }
			}
      	
      	resetExploitingServices(img, dirAccess);
      }
		}

		//remove policy pointers / policy objects
		deletePolicies(dirAccess);
		      
		//delete service object itself
		dirAccess.removeObject(getName(), 2);

		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.externalCall("deleted srvElement=" + getName(), false, cvCN, MN);
	}
	
  /**
   * delete policies of this service
   */
  public void deletePolicies(CimDirectoryAccess dirAccess) throws CimException {
  	String MN = "deletePolicies";
  	int instId = getIntAttribute("ibm-msysInstanceId");
  	
  	// Policies are cleaned up only for instance IDs 0 and 1. Other instances leave policies
  	// untouched.
  	if (instId == 0 || 
  			instId == 1) {

	  	//get all policies referenced
	  	Vector policies = getPolicies(dirAccess);
	  	
	  	//delete policy or remove pointer from policy
	  	for (int i=0; i < policies.size(); i++) {
	  		CimDirectoryElement policy = (CimDirectoryElement) policies.elementAt(i);
	  		String[] srvPtrs = policy.getMultiValueAttribute("ibm-msysServicePtr");
	  		// The search in getPolicies matched on this service's DN. So a single pointer must be
	  		// this service, and the whole policy goes. With several pointers, only this service's
	  		// value is removed.
	  		if (srvPtrs.length == 1) {
		  		if (CimExtendedTrace.cvTrcLvl)
		  			cvTrace.information("Delete policy object " + policy.getName(), cvCN, MN);
	  			dirAccess.removeObject(policy.getName(), 0);
	  		} else {
		  		if (CimExtendedTrace.cvTrcLvl)
		  			cvTrace.information("Delete pointer " + getName() + " from policy object " + policy.getName(), cvCN, MN);
	  			dirAccess.removeAttributeValue(policy.getName(),"ibm-msysServicePtr", getName());
	  		}
	  	}
  	}
  }

  /**
   * get all the services that depend on this service in the given image
   */
  CimServiceDE[] getExploitingServices(CimImageDE img, CimDirectoryAccess dirAccess) throws CimException {
  	String MN = "getExploitingServices";
	  if (CimExtendedTrace.cvTrcLvl)
		  cvTrace.internalCall("img=" + img.getName(), true, cvCN, MN);

  	Vector depServices = new Vector();
  		
  	String serviceName = getAttribute("serviceName");
  	int instId = getIntAttribute("ibm-msysInstanceId");
	// Each bind configuration adds at most one service, because the inner loop stops at the first
	// match. The same service can still appear more than once across bind configurations, since
	// the result is not de-duplicated.
	String[] bcPtrs = img.getMultiValueAttribute("ibm-msysBindConfigurationPtr");
	for (int j=0; j < bcPtrs.length; j++) {    //loop through all bind configurations
		String bcDN = bcPtrs[j];                 //process the bind configuration

		CimBindConfigurationDE bc = new CimBindConfigurationDE(bcDN, dirAccess);

		Vector veBRs = bc.getBindRequests(dirAccess);  
		boolean bFoundBR = false;
		for (int k=0; k < veBRs.size() && !bFoundBR; k++) { 
			CimDirectoryElement deBR = (CimDirectoryElement) veBRs.elementAt(k);
		    String brServiceName = deBR.getAttribute("ibm-msysRequestedService");
		    // A bind request without a configuration version pointer is taken to target instance
		    // 1. Otherwise the instance ID is read from that pointer's DN. A missing or
		    // non-numeric value there makes Integer.parseInt throw.
		    int brInstId = 1;
		    String pcPtr = deBR.getAttribute("ibm-msysConfigVersionPtr");
		    if(null!=pcPtr){
			    CimDN pcPtrObj = new CimDN(pcPtr, false);
			    brInstId = Integer.parseInt(pcPtrObj.getValue("ibm-msysInstanceId"));
		    }
		    if (         brServiceName.equals(serviceName) 
				      && brInstId == instId) {
		      if (CimExtendedTrace.cvTrcLvl)
			      cvTrace.information("service="+serviceName+" instId="+instId+" is referred in BR="+deBR.getName(), cvCN, MN);
			      
			  //extract the service dn from the BR-dn
			  CimDN brDN = new CimDN(deBR.getName(), false);
			  String depServiceDN;
			  // removeLeftRDN returns the remaining parent DN. RDNs are stripped until no
			  // configuration ID is left. For "<br RDN>,ibm-msysConfigurationId=c,<service DN>"
			  // two steps leave "<service DN>".
			  do {
			  	depServiceDN = brDN.removeLeftRDN();
			  } while (null != brDN.getValue("ibm-msysConfigurationId"));
			  CimServiceDE depService = new CimServiceDE(depServiceDN, dirAccess);
		      depServices.add(depService);
		      bFoundBR=true;
		    }
		}
	}
		
	CimServiceDE[] arDepServices = new CimServiceDE[depServices.size()];	
	depServices.copyInto(arDepServices);
		
	if (CimExtendedTrace.cvTrcLvl)
	  cvTrace.internalCall("depServices=" + depServices, false, cvCN, MN);
	return arDepServices;
  }

  /**
   * Set all the exploiting services of this service to not-instantiated
   * and delete the corresponding configurations of the given image
   */
  private void resetExploitingServices(CimImageDE img, CimDirectoryAccess dirAccess) throws CimException {
  	String MN = "resetExploitingServices";
	  if (CimExtendedTrace.cvTrcLvl)
		  cvTrace.internalCall("img=" + img.getName(), true, cvCN, MN);

  	String imgName = img.getAttribute("ibm-msysImageName");
  	CimServiceDE[] explServices = getExploitingServices(img, dirAccess);
  	for (int i = 0; i < explServices.length; i++) {
  		CimServiceDE srv = explServices[i];

  		//set status of original configuration to "not-instantiated"
  		String orgCfgId = CimExtConfigType.makeName(imgName, 1);
        String orgCfgRDN = "ibm-msysConfigurationId="+orgCfgId;
        String orgCfgDN = orgCfgRDN+","+srv.getName();
  		dirAccess.setAttributeValue(orgCfgDN, "ibm-msysConfigurationStatus", String.valueOf(4) );
  		
  		//get the image's configuration and delete it with all bind requests
  		Vector cfgs = srv.getConfigurations(dirAccess);
  		for (int j=0; j < cfgs.size(); j++) {
			CimConfigurationDE cfg = (CimConfigurationDE) cfgs.elementAt(j);
			// Only type-2 configurations belonging to the same image are deleted. Bind requests go
			// first, then the bind configuration's pointer, then the configuration entry.
			if (cfg.getType() == 2 && cfg.getImageName().equals(imgName)) {
				String cfgDN = cfg.getName();
				
				CimBindConfigurationDE bc = cfg.getBindConfiguration(dirAccess);
				Vector brs = bc.getBindRequests(dirAccess, false);
				for (int k=0; k<brs.size(); k++) {
					CimDirectoryElement br = (CimDirectoryElement) brs.elementAt(k);
					dirAccess.removeObject(br.getName(), 2);
				}
				bc.removeConfigurationPtr(cfgDN, dirAccess);
				dirAccess.removeObject(cfgDN, 2);
			}
  		}
  	} 
  	
	if (CimExtendedTrace.cvTrcLvl)
	  cvTrace.internalCall("void", false, cvCN, MN);
  }

  /**
   * Get all the persistent delta-unbind requests  of this service
   * @return Vector containing CimDirectoryElement instances of BR objects
   */
  Vector getFinalDeltaUnbindRequests(String imgName, CimDirectoryAccess dirAccess) throws CimException {
  	String MN = "getFinalDeltaUnbindRequests";
  	Vector veFinalDURequests = new Vector(10);

	// The request configuration ID is the image's original configuration name with the "NDU"
	// timestamp form applied. Only bind requests with exactly that ID under this service match.
	String cfgId = CimExtConfigType.makeName(imgName, 1);
	cfgId = CimExtConfigType.makeNameTimestamp(cfgId, "NDU");
	String brFilter = "(&(objectClass=ibm-msysBindRequest)(ibm-msysConfigurationId="+ cfgId + "))";
	  	
  	String serviceDN = getName();
	try {
	  	
		NamingEnumeration ne = dirAccess.search(serviceDN, brFilter, 2);
		// A null enumeration is treated as no results.
		while (null!=ne && ne.hasMore()) {
			SearchResult sr = (SearchResult)ne.next();
			CimDirectoryElement deBR = new CimDirectoryElement(sr, serviceDN);
			veFinalDURequests.addElement(deBR);
		}
	} catch (CimException ce) {
		if (CimExtendedTrace.cvTrcLvl)
		  cvTrace.diagnostic("***CimException***", cvCN, MN);
		throw ce;
	} catch (NamingException ne) {
		// If handleNamingException returns normally, the requests collected so far are returned.
		CimDirectoryAccess.handleNamingException(ne, serviceDN, cvCN + "." + MN);
	}
  	
   	return veFinalDURequests;
  }

	/**
	 * Get the persistent-delta-unbind requests for this service for
	 * this service's exploiting services in the given image.
	 */
	Vector getFinalDeltaUnbindRequestsOfExploiters(CimImageDE img, CimDirectoryAccess dirAccess) throws CimException {
		String MN = "getFinalDeltaUnbindRequestsOfExploiters";
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.internalCall("img=" + img.getName(), true, cvCN, MN);
	
		Vector requests = new Vector();
  	
	  	//search final delta-unbind requests on this image under each exploiting service
		String serviceName = getAttribute("serviceName");
		int instId = getIntAttribute("ibm-msysInstanceId");
	  	String imgName = img.getAttribute("ibm-msysImageName");
	  	
	  	//loop through the image's own bind configurations and their bind requests
		String[] bcPtrs = img.getMultiValueAttribute("ibm-msysBindConfigurationPtr");
		for (int j=0; j < bcPtrs.length; j++) {    //loop through all bind configurations
			String bcDN = bcPtrs[j];                 //process the bind configuration
	
			CimBindConfigurationDE bc = new CimBindConfigurationDE(bcDN, dirAccess);
	
			String[] cfgPtrs = bc.getMultiValueAttribute("ibm-msysConfigVersionPtr");
			int numCfgs = cfgPtrs.length;
			// Only bind configurations with exactly one configuration pointer are examined. Others
			// are skipped.
			if (numCfgs == 1)  {
				String cfgDN = cfgPtrs[0];
				//extract the service DN from the configuration DN
				CimDN cfgDNObj = new CimDN(cfgDN, false);
				String serviceDN;
				// The returned parent of the configuration DN is the owning service's DN.
				serviceDN = cfgDNObj.removeLeftRDN(); //config-id
				
				CimServiceDE srv = new CimServiceDE(serviceDN, dirAccess);
				Vector nduRequests = srv.getFinalDeltaUnbindRequests(imgName, dirAccess);
				for (int k=0; k<nduRequests.size();k++) {
					CimDirectoryElement nduReq = (CimDirectoryElement) nduRequests.elementAt(k);
					String brServiceName = nduReq.getAttribute("ibm-msysRequestedService");
					int brInstId = 1;
					String pcPtr = nduReq.getAttribute("ibm-msysConfigVersionPtr");
					if(null!=pcPtr){
						CimDN pcPtrObj = new CimDN(pcPtr, false);
						brInstId = Integer.parseInt(pcPtrObj.getValue("ibm-msysInstanceId"));
					}
					String dn = nduReq.getName();
					if (CimExtendedTrace.cvTrcLvl)
						cvTrace.information("Found NDU-Request: " + dn + " against service " + brServiceName + ", instID " + brInstId, cvCN, MN);
					// Only requests whose requested service and instance ID (default 1) match this
					// service are kept.
					if (brServiceName.equals(serviceName) && brInstId==instId) {
						if (CimExtendedTrace.cvTrcLvl)
							cvTrace.information("NDU-Request is against current service. Add to vector.", cvCN, MN);
						requests.addElement(nduReq);
					}
				}
			}
		}
		if (CimExtendedTrace.cvTrcLvl) 
			cvTrace.internalCall("requests=" + requests, false, cvCN, MN);
		return requests;
	}
	  
	
  /**
   * Get all the policies related to this service
   *
   * @param dirAccess - the directory connection
   * @return Vector containing CimDirectoryElement instances of policy objects 
   * @throws CimException - if getting policies fails
   */
   public Vector getPolicies(CimDirectoryAccess dirAccess) throws CimException {
   	String MN = "getPolicies";
   	Vector policies = new Vector();

    //breaking up the dn
    CimDN dn = new CimDN(getName(), false);
    // The search base is the DN left after stripping the service RDN and two more ancestors.
    dn.removeLeftRDN();
    dn.removeLeftRDN();
    String discipline = dn.removeLeftRDN();
    
    //search for policies with servicePtr to me    
    String servicePtr = getName();
    String filter = "(&(objectClass=ibm-msysPolicy)(ibm-msysServicePtr="+servicePtr+"))";
    
    if (CimExtendedTrace.cvTrcLvl)
    	cvTrace.verboseInfo("get all policies with servicePtr: " + servicePtr, cvCN, MN) ;
    
    try {
      	NamingEnumeration polNE = dirAccess.search(discipline, filter, 2);    
      	while (polNE.hasMore()) {
      		CimDirectoryElement policy = new CimDirectoryElement((SearchResult)polNE.next(), discipline);
        	policies.addElement(policy);
      	}
    } catch(NamingException ne) {
    	CimDirectoryAccess.handleNamingException(ne, discipline, cvCN + "." + MN);
    }
    
    if (CimExtendedTrace.cvTrcLvl)
    	cvTrace.verboseInfo("policies: " + policies, cvCN, MN) ;
    return policies;
   }
  
		
	/**
	 * Interphase impact:
	 * Set the priming status to the given value of all images containing (a bind configuration of)
	 * the given service
	 */  
	public void setPrimeStatusForAllImages(int status, CimDirectoryAccess dirAccess) throws CimException {
		String MN = "setPrimeStatusForAllImages";
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.externalCall("status=" + status, true, cvCN, MN);
	
		Vector cfgs = getConfigurations(dirAccess);
		for (int i = 0; i < cfgs.size(); i++) {
			CimConfigurationDE cfg = (CimConfigurationDE) cfgs.elementAt(i);
			// Only type-4 configurations carry a priming status. Other types are left unchanged.
			if (cfg.getType() == 4) {
				cfg.setAttribute("ibm-msysPrimingStatus", status);
				cfg.updateToDirectory(dirAccess);
			}
		}
			
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.externalCall("void", false, cvCN, MN);
		
	}
	


	/**
	 * Interphase impact:
	 * Delete the service from scope
	 */  
	public void deleteFromScope(int scope, CimDirectoryAccess dirAccess) throws CimException {
		String MN = "deleteFromScope";
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.externalCall("srvElement=" + getName() + ", scope=" + scope, true, cvCN, MN);
	
		//remove refs from bind-configs + delete configs in the scoped images
		Vector cfgs = getConfigurations(dirAccess);
		for (int i = 0; i < cfgs.size(); i++) {
			CimConfigurationDE cfg = (CimConfigurationDE) cfgs.elementAt(i);
			String imgName = cfg.getImageName();
			// Sysplex scope affects only configurations of "SYSPLEX_IMAGE". System scope affects
			// every other image. Any other scope value, including GENERAL_SCOPE, matches nothing.
			if ( (scope == CimServiceDE.SYSPLEX_SCOPE && imgName.equals("SYSPLEX_IMAGE")) ||
				      (scope == CimServiceDE.SYSTEM_SCOPE && !imgName.equals("SYSPLEX_IMAGE")) ) {
				switch (cfg.getType()) {
					case 1: {
						CimBindConfigurationDE obc = cfg.getBindConfiguration(dirAccess);
						obc.removeConfigurationPtr(cfg.getName(), dirAccess);
						dirAccess.removeObject(cfg.getName(), 2);
						break;
					}
					// Bind requests are removed before the configuration pointer and the
					// configuration entry.
					case 2: {
						CimBindConfigurationDE cbc = cfg.getBindConfiguration(dirAccess);
						Vector brs = cbc.getBindRequests(dirAccess, false);
						for (int j=0; j<brs.size(); j++) {
							CimDirectoryElement br = (CimDirectoryElement) brs.elementAt(j);
							dirAccess.removeObject(br.getName(), 2);
						}
					
						cbc.removeConfigurationPtr(cfg.getName(), dirAccess);
						dirAccess.removeObject(cfg.getName(), 2);
						break;
					}
					// After the removeObject call, the configuration's three status attributes are
					// set to 22 and written back. Then exploiters in that image are reset.
					case 4:
						dirAccess.removeObject(cfg.getName(), 3);

						cfg.setAttribute("ibm-msysPrimingStatus", 22);
						cfg.setAttribute("ibm-msysCheckpointStatus", 22);
						cfg.setAttribute("ibm-msysInstantiateStatus", 22);
						cfg.updateToDirectory(dirAccess);

						resetExploitingServices(cfg.getImage(dirAccess), dirAccess);
						break;
				}
			}
		}

		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.externalCall("void", false, cvCN, MN);
  	}
	
  /**
   * Add sysplex scope for this service, i.e. copy configuration data from sysplex driving system
   */
  public void addSysplexScope(CimDirectoryAccess dirAccess) throws CimException {
	CimDN dn = new CimDN(getName(), false);
	
	dn.removeLeftRDN();  // remove Service_ID
	// The sysplex DN is two levels above the service. Nothing is copied when the sysplex has no
	// driving image.
	String spxDN = dn.removeLeftRDN();
	String spxDrivingImgName = CimSysplexDE.getSysplexDrivingImageName(spxDN, dirAccess);
	if (spxDrivingImgName != null)
		copyConfigData(spxDrivingImgName, "SYSPLEX_IMAGE", dirAccess);
  }

	/**
	 * Copy configuration settings (original & persistent) from sourceImage into targetImage.
	 * Create bind-configuration for targetImage if necessary
	 *
	 * @param sourceImageName - name of the image to copy from
	 * @param targetImageName - name of the image to write to
	 */  
	public void copyConfigData(String sourceImageName, String targetImageName, CimDirectoryAccess dirAccess) throws CimException {
		String MN = "copyConfigData";
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.internalCall("src-img=" + sourceImageName + "tgt-img=" + targetImageName, true, cvCN, MN);
	
		CimConfigurationDE srcPersistentCfg = null;
		CimConfigurationDE srcOriginalCfg = null;
		//search for: the source configurations (original + persistent) to copy from
		Vector cfgs = getConfigurations(dirAccess);
		// If several configurations of the same type exist for the source image, the last one
		// found wins.
		for (int i=0; i<cfgs.size(); i++) {
			CimConfigurationDE cfg = (CimConfigurationDE) cfgs.elementAt(i);
			String imgName = cfg.getImageName();
			if (imgName.equals(sourceImageName)) {
				int cfgType = cfg.getType();   
				if (cfgType == 4)
					srcPersistentCfg = cfg;
				else if (cfgType == 1)
					srcOriginalCfg = cfg; 
			}
		}
	
		String targetCfgId = CimExtConfigType.makeName(targetImageName, 4);
		String targetRDN = "ibm-msysConfigurationId="+targetCfgId;
		String targetDN = targetRDN+","+getName();
        //breaking up the dn to target system image dn
        String phDN = new CimDN(getName(), false).removeLeftRDN();  // product home dn
        String spxDN =  new CimDN(phDN, false).removeLeftRDN(); // sysplex dn
    	String targetImageDN = "ibm-msysImageName="+targetImageName+","+spxDN;
		try {
			// Copying happens only when the source has a persistent configuration and the target
			// persistent configuration DN does not exist yet. Otherwise the method does nothing.
			if (srcPersistentCfg != null && !dirAccess.exists(targetDN)) {
				//create the markup (persistent) configuration for target system 
				Attributes attrs = srcPersistentCfg.getAttributes();
				// Configuration ID and image pointer are replaced so that the copy names the
				// target image, not the source image.
				attrs.remove("ibm-msysConfigurationId");
				attrs.remove("ibm-msysImagePtr");
				attrs.put("ibm-msysConfigurationId", targetCfgId);
				attrs.put("ibm-msysImagePtr", targetImageDN);
				dirAccess.copyTree(srcPersistentCfg.getName(), targetDN, true, attrs);

				//delete any history data copied (specified property "CimHistory")
				String historyDN = "ibm-msysPropertyName=CimHistory,"+targetDN;
				// History is removed best-effort. A failure is only traced and copying continues.
				try {
					dirAccess.removeObject(historyDN, 2);
				} catch(CimException cimEx) {
					if (CimExtendedTrace.cvTrcLvl)
						cvTrace.diagnostic("Ignored CimException while deleting history " + historyDN + ": " + cimEx.toString(), cvCN, MN);
				}
				
				//create the original configuration for the target system (if source has one)
				if (srcOriginalCfg != null) {
					// targetCfgId, targetRDN and targetDN are reused for the original
					// configuration. From here on, handleNamingException reports this DN.
					targetCfgId = CimExtConfigType.makeName(targetImageName, 1);
					targetRDN = "ibm-msysConfigurationId="+targetCfgId;
					targetDN = targetRDN+","+getName();
		
					attrs = srcOriginalCfg.getAttributes();
					attrs.remove("ibm-msysConfigurationId");
					attrs.remove("ibm-msysImagePtr");
					attrs.put("ibm-msysConfigurationId", targetCfgId);
					attrs.put("ibm-msysImagePtr", targetImageDN);
					dirAccess.copyTree(srcOriginalCfg.getName(), targetDN, true, attrs);
					
					//register original configuration as member of the existing or create new product_home-level bind configuration   
					String obcDN = targetRDN + "," + phDN;
					// The product-home bind configuration shares the original configuration's RDN.
					// The method adds a pointer if it exists and creates it otherwise.
					if (dirAccess.exists(obcDN)) {
						CimBindConfigurationDE obc = new CimBindConfigurationDE(obcDN, dirAccess);
						obc.addConfigurationPtr(targetDN, dirAccess);
					} else {
						CimProductHomeDE.createBindConfiguration(phDN, targetCfgId, targetDN, dirAccess);
					}
				}
			}
		}  catch (NamingException ne) {
			CimDirectoryAccess.handleNamingException(ne, targetDN, cvCN + "." + MN);
		}
			
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.internalCall("void", false, cvCN, MN);
  }
		
  /**
	 * Interphase impact:
	 * Delete all refresh data of the given service
	 */  
  public void deleteAllRefreshData(CimDirectoryAccess dirAccess) throws CimException {
  	String MN = "deleteAllRefreshData";
  	if (CimExtendedTrace.cvTrcLvl)
  		cvTrace.externalCall("srvElement=" + getName(), true, cvCN, MN);

	//find persistent configurations and delete refresh data within
	Vector cfgs = getConfigurations(dirAccess);
  	for (int i = 0; i < cfgs.size(); i++) {
  		CimConfigurationDE cfg = (CimConfigurationDE) cfgs.elementAt(i);
  		if (CimExtendedTrace.cvTrcLvl)
  			cvTrace.verboseInfo("cfg.getType()="+cfg.getType(), cvCN, MN);
  		// Only persistent configurations, type 4, hold refresh data.
  		if (cfg.getType() == 4) {
  			//reset priming status
  			cfg.setAttribute("ibm-msysPrimingStatus", 22);
  			cfg.updateToDirectory(dirAccess);

  			// Delete public persistent data
  			String publicDataDN = "ibm-msysPropertyName=CimPublicData," + cfg.getName();
				if (CimExtendedTrace.cvTrcLvl)
					cvTrace.verboseInfo("publicDataDN="+publicDataDN, cvCN, MN);
  			// A NamingException here is ignored, so remaining configurations are still processed.
  			try {
				if (dirAccess.exists(publicDataDN))
		  			dirAccess.removeObject(publicDataDN, 2);
  			} catch (NamingException ne) {}
  		}
  	}
  		
  	if (CimExtendedTrace.cvTrcLvl)
  		cvTrace.externalCall("void", false, cvCN, MN);
  }
    
  /**
   * checks if the service has the given scope 
   * @param scope - the scope to check for: <code>SYSPLEX</code> or <code>SYSTEM</code> 
   * @return true iff the service has the specified scope
   */
  public boolean isOfScope(int scope) {
  	// Any scope other than SYSPLEX_SCOPE is checked as "SYSTEM".
  	String aScope = (scope==SYSPLEX_SCOPE)?"SYSPLEX":"SYSTEM";
	
	boolean ofScope = false;
	
	String scopes = getAttribute("ibm-msysScope");
  	// A missing or blank scope attribute means system scope only.
  	if (null==scopes || scopes.trim().equals("")) 
  		scopes="SYSTEM";
  	
  	// Commas and spaces both separate tokens, and the comparison ignores case. "Sysplex, SYSTEM"
  	// matches both scopes.
  	StringTokenizer st = new StringTokenizer(scopes, ", ");
  	while (!ofScope && st.hasMoreTokens()) {
  		String token = st.nextToken();
  		if (token.equalsIgnoreCase(aScope)) {
  			ofScope = true;
  		}
  	}
  	return ofScope;
  }

  /**
   * checks if the service supports BaseService or ClusterService types
   * @param aSupportType - BaseService or ClusterService
   * @return true iff the specified support type is supported
   */
  public boolean supportsType(String aSupportType) throws CimException {
  	String[] supportTypes = getMultiValueAttribute("ibm-msysSupportType");
  	if (null==supportTypes || 0 == supportTypes.length) {
						  if (CimExtendedTrace.cvTrcLvl)
							  cvTrace.diagnostic("***warning*** service="+this+" has no supportType?", cvCN, "supportsType");
						  return false;
	}
  	
    for (int j=0;j<supportTypes.length;j++) {
	  // The stored value is upper-cased but the argument is not, so callers must pass upper case.
	  // The match is by substring: "BASESERVICE" is also found in "XBASESERVICE".
	  String supportType = supportTypes[j].toUpperCase();
	  int index = supportType.indexOf(aSupportType);
      if (-1 != index) {
	  	  return true;
      }
    }
	return false;
  }


  /**
   * Returns the dialogTypes of the service
   * @return the dialogTypes
   */
  public Vector getDialogTypes() {
  	Vector dialogTypes = new Vector();
	  	
  	String dlgTypes = getAttribute("ibm-msysDialogType");
  	if (null==dlgTypes || 0==dlgTypes.length()) {
		  if (CimExtendedTrace.cvTrcLvl)
			  cvTrace.diagnostic("service="+this+" has no dialogTypes", cvCN, "getDialogTypes");
		  return dialogTypes;
	  }
	  int index1=0;
	  // Split on commas only, with tokens trimmed. "WTO&R, Command" yields "Command",
	  // which hasDialogType matches to "Command".
	  StringTokenizer st = new StringTokenizer(dlgTypes, ",");
	  while (st.hasMoreTokens()) {
	  	dialogTypes.addElement(st.nextToken().trim());
	  }

	if (CimExtendedTrace.cvTrcLvl)
	  cvTrace.information("service="+this+" has dialogTypes="+dialogTypes, cvCN, "getDialogTypes");
	return dialogTypes;
  }

  /**
   * checks if the service has the given dialog type
   * @param dlgType - the dialog type to check for: WTO&R, Command, etc. 
   * @return true iff the service has the given dialog type
   */
  public boolean hasDialogType(String dlgType) {
  	Vector dlgTypes = getDialogTypes();
  	if (null != dlgTypes) {
  		for (int i = 0; i < dlgTypes.size(); i++) {
  			String aType = (String)dlgTypes.elementAt(i);
  			if (dlgType.equalsIgnoreCase(aType))
  				return true;
  		}
  	}
  	return false;
  }

  /**
   * Get the service's configurations
   * @return Vector containing the configurations (CimConfigurationDE)
   * @throws CimException
   */
  public Vector getConfigurations(CimDirectoryAccess dirAccess) throws CimException {
  	String MN = "getConfigurations";

  	Vector cfgs = new Vector();
  	
  	String srvDN = getName();  	
	try {
		// A NamingException is passed to handleNamingException. If that returns, the
		// configurations found so far are returned.
		NamingEnumeration cfgNamingEnum = dirAccess.searchClassInDNLevel(srvDN, "ibm-msysConfiguration");
		while (cfgNamingEnum.hasMore()) {
			CimConfigurationDE cfg = new CimConfigurationDE((SearchResult)cfgNamingEnum.next(), srvDN);
			cfgs.addElement(cfg);
		}
	} catch (NamingException ne) {
		CimDirectoryAccess.handleNamingException(ne, srvDN, cvCN + "." + MN);
	}

	if (CimExtendedTrace.cvTrcLvl)
		cvTrace.information("Cfgs of service " + srvDN + ": " + cfgs, cvCN, MN);

	return cfgs;
  }

  /**
    * Return major version as int
    */
  public int getVersionLevel() {
  	return getVersionTokenAt(0);
  }
  
  /**
    * Return release version as int
    */
  public int getReleaseLevel() {
  	return getVersionTokenAt(1);
  }
  
  /**
    * Return modification-level version as int
    */
  public int getModificationLevel() {
  	return getVersionTokenAt(2);
  }
  
	/**
	  * Return version at the given position as int
	  * @param i: major version = 0, release version = 1, modification-level version = 2
	  * @return version at the given position; the last available token if the version string
	  *         is shorter, 0 if it has no tokens
	  */
	private int getVersionTokenAt(int i) {
		// Walks the dot-separated tokens up to position i and keeps the last one read. "3.2.5"
		// gives 3, 2 and 5 for positions 0, 1 and 2. For "2.1", position 2 gives 1 because the
		// last available token is kept. A version with no tokens gives 0. A non-numeric token
		// makes Integer.parseInt throw NumberFormatException.
		String version = getAttribute("version");
  		StringTokenizer st = new StringTokenizer(version, ".");
  		String token = "0";
  		for (int index=0; st.hasMoreTokens() && (i >= index); index++)
  			token = st.nextToken();
  		return Integer.parseInt(token);
  }

}
