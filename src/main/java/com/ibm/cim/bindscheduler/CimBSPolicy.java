/*
 * Holds one shared set of bind-scheduler policy settings: the ordered supporter list,
 * development-mode switches, selective-trace filters and runtime options passed in later.
 * getInstance builds the single object once, and its constructor sets defaults and then calls
 * loadPolicies, which reads policy entries from the directory under a DN derived from the product
 * home and writes the trace choices back. Callers then narrow the supporters with
 * filterUserSupporters and filterScheduledSupporters, which keep the excluded names in a second
 * array. They walk the full list with getFirstSupporter and then getNextSupporter, which share one
 * cursor.
 */
package com.ibm.cim.bindscheduler;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimUserAuthorizations;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimPolicyElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CimBSPolicy {

	static final String cvCopyRight = "\nLicensed Materials - Property of Examplesoft\n5694-A01\n" +
	"(C) Copyright Examplesoft Corp. 2000, 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" +
	"Corp.\n";
	
	
	/**
	 * Defaults are set before loadPolicies runs because that call only overwrites what it finds in
	 * the directory. If loadPolicies throws, for example when the supporter ordering policy is
	 * absent, the constructor fails, cvPolicy stays unassigned and the next getInstance call tries
	 * again.
	 */
	private CimBSPolicy(CimBSDirectoryMgr dirMgr, CimExtendedTrace trace, String productHomeDN, String imageDN, CimMessageHandler msgHandler) throws CimException {
		super();
		ivTrace = trace;
		ivProductHome = productHomeDN;
		ivImage = imageDN;
		ivDirMgr = dirMgr;
		ivMessageHandler = msgHandler;
		
		// set up default supporters
		ivSupporters = new String[4];
		ivSupporters[0] = "RACFSecurity";
		ivSupporters[1] = "Parmlib";
		ivSupporters[2] = "CoupleDS";
		ivSupporters[3] = "ParallelSysplex";

		// Both fields point at the same array until a filter that excludes something assigns a new
		// array to ivUserSupporters.
		ivUserSupporters = ivSupporters; // default to all supporters
		ivNonUserSupporters = null;
		ivCurrentIndex = 0;
		ivLogFilePath = "/var/cim/log";
		ivSimulate = false;
		ivTraceLevel = 0;
		ivCheckUpdate = true;
		ivIgnoreError = false;
		loadPolicies();
	}

	/**
	 * Only the first successful call uses its arguments; later calls return the existing object
	 * and ignore what they are passed.
	 */
	static CimBSPolicy getInstance(CimBSDirectoryMgr dirMgr, 
								   CimExtendedTrace trace, 
								   String productHomeDN, 
								   String imageDN, 
								   CimMessageHandler msgHandler) throws CimException {
		
		if (cvPolicy == null) {
			cvPolicy = new CimBSPolicy(dirMgr, trace, productHomeDN, imageDN, msgHandler);
		}
		return cvPolicy;
	}

	/**
	 * Returns null until the five-argument getInstance has completed once.
	 */
	static CimBSPolicy getInstance() {
		return cvPolicy;
	}

	/**
	 * Starts a walk and records the function code that getNextSupporter uses to pick the
	 * direction. With the four defaults, function 4 starts at index 3 ("ParallelSysplex"), while
	 * function 0 starts at index 0 ("RACFSecurity").
	 */
	String getFirstSupporter(int function) {
		
		if (CimExtendedTrace.cvTrcLvl ) {
   			ivTrace.internalCall("function:" + function, true, "CimBSPolicy", "getFirstSupporter");
        }
		// functions 10, 4 and 8 walk the supporters in reverse order
		if (function == 10 || function == 4 || function == 8) {
			ivCurrentIndex = ivSupporters.length - 1;
		}
		else {
			ivCurrentIndex = 0;
		}
		ivFunction = function;
		if (CimExtendedTrace.cvTrcLvl ) {
   			ivTrace.internalCall(ivSupporters[ivCurrentIndex], false, "CimBSPolicy", "getFirstSupporter");
        }
		return ivSupporters[ivCurrentIndex];
    }

	/**
	 * Moves the shared cursor one step in the direction chosen by the last getFirstSupporter call,
	 * so only one walk can be in progress at a time. For function 8 over the defaults, the calls
	 * yield CoupleDS, Parmlib and RACFSecurity, and then null once the index reaches -1.
	 */
	String getNextSupporter() {
		if (CimExtendedTrace.cvTrcLvl ) {
   			ivTrace.internalCall("void", true, "CimBSPolicy", "getNextSupporter");
        }
		if (ivFunction == 10 || ivFunction == 4 || ivFunction == 8) {
			ivCurrentIndex--;
		}
		else {
			ivCurrentIndex++;
		}

		// Null marks the end of the walk at either end. The walk covers ivSupporters, not the
		// filtered ivUserSupporters, so callers must check isUserSupporter separately.
		if (ivCurrentIndex > ivSupporters.length - 1 || ivCurrentIndex < 0) 
			return null;
		
		if (CimExtendedTrace.cvTrcLvl ) {
   			ivTrace.internalCall(ivSupporters[ivCurrentIndex], false, "CimBSPolicy", "getNextSupporter");
        }
		return ivSupporters[ivCurrentIndex];
	}

	String[] getAllSupporters() {
		if (CimExtendedTrace.cvTrcLvl ) {
   			ivTrace.internalCall("void", true, "CimBSPolicy", "getAllSupporters");
        }
		if (CimExtendedTrace.cvTrcLvl ) {
   			ivTrace.internalCall("ivSupporter string array", false, "CimBSPolicy", "getAllSupporters");
        }
		return ivSupporters;
	}

	boolean getSimulatePolicy() {
		return ivSimulate;
	}

	String getLogFilePath() {
		return ivLogFilePath;
	}

	int getTraceLevel() {
		return ivTraceLevel;
	}
	
	boolean isSysplexScope() {
		return ivSysplexScope;
	}
	
	boolean isCrossScopeModeSet() {
		return ivCrossScopeModeSet;		
	}

    void setTraceFile(CimExtendedTrace traceFile) {
        ivTrace = traceFile;
    }
    
	/**
	 * Runs from the constructor. A second call would append to the trace vectors instead of
	 * clearing them, and would reset ivUserSupporters and ivNonUserSupporters when it rebuilds the
	 * supporter list.
	 */
	void loadPolicies() throws CimException {

		String temp = null;
		CimKeywordValue kwv    = null;
		String discipline = null;
		Hashtable mappings = new Hashtable();
		int index = 0;
		String value = "";
		
		// removeLeftRDN is applied twice to the product home DN, and every policy below is read
		// from the DN that results.
		discipline = new CimDN(new CimDN(ivProductHome).removeLeftRDN()).removeLeftRDN();

		// With enableHardCoded false, as initialized, the supporter ordering comes from the
		// directory. A missing policy and an empty value list both end in message CIMB0630,
		// because getPolicyValues returns null for either case.
		if (!enableHardCoded) {
			CimKeywordValue[] tempSupporters;
			
			temp = discipline;
			tempSupporters = getPolicyValues(temp, "DynamicSupporterOrdering");

			if (tempSupporters != null) {
				if (tempSupporters.length > 0) {
					Vector list = new Vector();
					for (int i=0; i<tempSupporters.length; i++) {
						list.addElement(tempSupporters[i].toString());
					}
					
					// The order comes from CimUtil, and the result replaces the four constructor
					// defaults as ivSupporters.
					list = CimUtil.getOrderedListOfSupporters(list);
					ivSupporters = new String[list.size()];
					list.copyInto(ivSupporters);
					ivUserSupporters  = ivSupporters;  // default supporters equal to all supporters
					ivNonUserSupporters = null;
				}
				else throw new CimException(ivMessageHandler.getCimMessage("CIMB0630", new String[] {temp}));
			}
			else throw new CimException(ivMessageHandler.getCimMessage("CIMB0630", new String[] {temp}));
		}

		
		CimPolicyElement element = getPolicy(discipline, "DevelopmentModes");
		if (element != null) {
			// Boolean.valueOf gives true only for "true" in any letter case, so any other text
			// turns the switch off. An absent value keeps the constructor default: CheckUpdate on,
			// IgnoreError off.
			temp =element.getValue("CheckUpdate");
			if (temp != null) {		
	    		ivCheckUpdate = Boolean.valueOf(temp.trim()).booleanValue();
			}
			temp = element.getValue("IgnoreError");
			if (temp != null) {
    			ivIgnoreError = Boolean.valueOf(temp.trim()).booleanValue();
			}
		}

	    element = getPolicy(discipline, "SelectiveTrace");
	    if (element != null) {
	    	// Each selected Service value is collected for isSupporterTraceable. The selected
	    	// Request values below are collected the same way for isRequestTraceable.
	    	Enumeration selectedValues = element.getSelectedValues("Service");
	    	while (selectedValues.hasMoreElements()) {
				temp = (String) selectedValues.nextElement();
				if (CimExtendedTrace.cvTrcLvl ) {
   					ivTrace.verboseInfo("found service to trace: " + temp, "CimBSPolicy", "loadPolicies");
   				}
				ivTraceServices.addElement(temp);
				// "ALL" empties the vector and stops reading. An empty vector means there is no
				// restriction on that axis, so a selection of ALL and no selection at all behave
				// alike.
				if (temp.equals("ALL")) {
					ivTraceServices = new Vector();
					break;
				}
	    	}
	    	
	    	selectedValues = element.getSelectedValues("Request");
	    	while (selectedValues.hasMoreElements()) {
				temp = (String) selectedValues.nextElement();
				if (CimExtendedTrace.cvTrcLvl ) {
   					ivTrace.verboseInfo("found request to trace: " + temp, "CimBSPolicy", "loadPolicies");
   				}
				ivTraceRequests.addElement(temp);
				if (temp.equals("ALL")) {
					ivTraceRequests = new Vector();
					break;
				}
	    	}
		
	    	// now set possible values
	    	element.setAttribute("ibm-msysPolicyValues", "Service=ALL");
	    	element.addAttributeValue("ibm-msysPolicyValues", "Request=ALL");
	    	element.updateToDirectory(ivDirMgr.getDirAccess());
	    	
		}
		return;
	}
	
	/**
	 * If both filters are empty, everything is traced. If only requests are restricted, no
	 * supporter is traced. Otherwise the match ignores case: with services {"Parmlib"}, the input
	 * "PARMLIB" returns true and "CoupleDS" returns false.
	 */
	boolean isSupporterTraceable(String supporter) {
		if (ivTraceServices.size() == 0) {
			if (ivTraceRequests.size() == 0) 
				return true;
			else {
				if (CimExtendedTrace.cvTrcLvl ) {
					ivTrace.verboseInfo("not tracing service: " + supporter, "CimBSPolicy", "isSupporterTraceable");
				}
				return false;
			}
		}
			
		for (int i=0; i<ivTraceServices.size();i++) {
			String temp = (String) ivTraceServices.elementAt(i);
			if (temp.equalsIgnoreCase(supporter)) {
				return true;
			}
		}
		if (CimExtendedTrace.cvTrcLvl ) {
			ivTrace.verboseInfo("not tracing service: " + supporter, "CimBSPolicy", "isSupporterTraceable");
		}
		return false;
	}
	
	/**
	 * This mirrors isSupporterTraceable with the two vectors swapped, and request DNs are also
	 * compared ignoring case.
	 */
	boolean isRequestTraceable (String requestDN) {
		if (ivTraceRequests.size() == 0) {
			if (ivTraceServices.size() == 0) 
				return true;
			else {
				if (CimExtendedTrace.cvTrcLvl ) {
					ivTrace.verboseInfo("not tracing request: " + requestDN, "CimBSPolicy", "isRequestTraceable");
				}
				return false;
			}
		}
			
		for (int i=0; i<ivTraceRequests.size();i++) {
			String temp = (String) ivTraceRequests.elementAt(i);
			if (temp.equalsIgnoreCase(requestDN)) {
				return true;
			}
		}
		
		if (CimExtendedTrace.cvTrcLvl ) {
			ivTrace.verboseInfo("not tracing request: " + requestDN, "CimBSPolicy", "isRequestTraceable");
		}
		return false;
	}
	
	boolean isIgnoreErrorOn() {
		return ivIgnoreError;
	}
	
	boolean isCheckUpdateOn() {
		return ivCheckUpdate;
	}
	
	/**
	 * Looks up the policy at the given DN, calling removeLeftRDN between attempts, for at most
	 * three lookups. It returns the value of the first policy found; a CimException, or three
	 * misses, gives null.
	 */
	private String searchPolicyValue(String productHomeDn, String policyName)
	{
		try
		{
		   CimDN dn = new CimDN(productHomeDn);
		   CimPolicyElement policy;
		   
	       for (int i = 0; i < 3; i++)
	       {
	          policy = getPolicy(dn.toString(), policyName);
	          if (policy != null)
	          {
	             String value = policy.getValue(policyName);
				 
	             return (value);
	          }
	          dn.removeLeftRDN();
	       }
	       return (null);
		}
		catch(CimException cie)
		{
			return (null);
		}
	}
	
	/**
	 * A null name or DN, or a CimException while building the element, gives null. Callers
	 * therefore cannot tell "not present" apart from "lookup failed".
	 */
	private CimPolicyElement getPolicy(String dn, String policyName)
	{
		CimPolicyElement policy = null;
		CimDirectoryAccess dirAccess = ivDirMgr.getDirAccess();
	
		if ((policyName != null) && (dn != null))
		{
		    // Policy entries are addressed by a multi-valued RDN made of category General plus the
		    // policy name, placed under the given DN.
		    dn = "ibm-msysPolicyCategory=General+ibm-msysPolicyName="+policyName+","+dn;
		    try
		    {
		        policy = new CimPolicyElement(dn, dirAccess);
		    }
		    catch(CimException e)
		    {
		    	policy = null;
		    }
		}
		return policy;
	}

	private String getPolicyValue(String dn, String policyName)
			throws CimException {

		String value = null;

		CimPolicyElement policy = getPolicy(dn, policyName);
		if (policy != null) {
			value = policy.getValue(policyName);
		}
		return value;
	}

	private CimKeywordValue[] getPolicyValues(String dn, String policyName)
			throws CimException {
		CimKeywordValue[] value = null;

		CimPolicyElement policy = getPolicy(dn, policyName);
		if (policy != null) {
            value = policy.getKeywordValueAttributes("ibm-msysPolicyValues");
            // An empty value list is reported as null, the same as a missing policy.
            if (value.length == 0)
            	return null;
		}
		return value;
	}

    /**
     * The flag is set before the authorization lookup, so only the first call filters. Even a call
     * that throws blocks later calls, which then return at once.
     */
    void filterUserSupporters(String userAuthDN) throws CimException {
    	StringBuffer myTraceString = new StringBuffer();
    	
    	// Debug trace statements
    	for (int i=0; i<ivSupporters.length; i++) {
    		myTraceString.append(ivSupporters[i]).append(";");
    	}
    	
    	if (CimExtendedTrace.cvTrcLvl ) {
   			ivTrace.internalCall(userAuthDN + "; fullSupporterList: " + myTraceString, true, "CimBSPolicy", "filterUserSupporters");
        }

    	if (ivFilteredUserSupporters) {
    		if (CimExtendedTrace.cvTrcLvl) ivTrace.internalCall("already run", false, "CimBSPolicy", "filterUserSupporters");
    		return;
    	}
    	
    	ivFilteredUserSupporters = true; 
    	
   		    		    	
		CimUserAuthorizations userAuthorization = new CimUserAuthorizations(userAuthDN, ivDirMgr.getDirAccess());		
		Vector userSupporterList    = new Vector();
		Vector nonUserSupporterList = new Vector();
		boolean supporterMissing    = false;
		
		// Consider pre-establised nonUser suppporters
		if(ivNonUserSupporters != null) {
		   for(int i = 0; i < ivNonUserSupporters.length; i++)
		       nonUserSupporterList.add(ivNonUserSupporters[i]);
		}
		
			
		// Each entry is checked against the current ivUserSupporters, not the full
		// ivSupporters list. A later filter therefore narrows an earlier filter's result
		// rather than replacing it.
		for (int i=0; i<ivUserSupporters.length; i++) {
			if (userAuthorization.isAuthorizedService(ivUserSupporters[i])) {
				userSupporterList.add(ivUserSupporters[i]);
			}
			else {
				nonUserSupporterList.add(ivUserSupporters[i]);
				supporterMissing = true;
			}
		}
		
		// If nothing was excluded, both arrays stay as they were. For example, from the four
		// defaults with only Parmlib and CoupleDS authorized, ivUserSupporters becomes {Parmlib,
		// CoupleDS}. ivNonUserSupporters becomes any earlier exclusions followed by {RACFSecurity,
		// ParallelSysplex}.
		if (supporterMissing) {
			if (userSupporterList.size() <= 0) {
				// When no supporter is left, ivSupporters is cleared before throwing. Any later
				// getFirstSupporter or getAllSupporters call then sees null.
				ivSupporters = null;
				CimDN authDN = new CimDN(userAuthDN);
				// The error message names the user by the principalName value taken from the
				// authorization DN.
				String[] fillins = {authDN.getValue("principalName")};
				throw new CimException (ivMessageHandler.getCimMessage("CIMB0631", fillins));
			}
			else {
				ivUserSupporters = new String[userSupporterList.size()];
				userSupporterList.copyInto(ivUserSupporters);
				ivNonUserSupporters = new String[nonUserSupporterList.size()];
				nonUserSupporterList.copyInto(ivNonUserSupporters); 
			}
		}
		
    	// Debug trace statements
    	myTraceString = new StringBuffer();
    	if (CimExtendedTrace.cvTrcLvl) {
    		if (ivUserSupporters != null) {
    		   for (int i=0; i<ivUserSupporters.length; i++) {
    		       myTraceString.append(ivUserSupporters[i]).append(";");
    		   }
    		}
    	}
    	
    	if (CimExtendedTrace.cvTrcLvl ) {
   			ivTrace.internalCall("" + myTraceString, false, "CimBSPolicy", "filterUserSupporters");
        }
		return;
	}

    /**
     * The comparison is exact and case-sensitive, unlike the trace checks. The method reads the
     * array as narrowed by both filters.
     */
    boolean isUserSupporter(String supporter) {
    	boolean resultValue = false;
    	
    	if (CimExtendedTrace.cvTrcLvl ) {
   			ivTrace.internalCall(supporter, true, "CimBSPolicy", "isUserSupporter");
        }
    	
    	for(int i = 0; i < ivUserSupporters.length; i++)
    	    if(ivUserSupporters[i].equals(supporter))
    	    {
    	    	resultValue = true;
    	    	break;
    	    }
    	
    	if (CimExtendedTrace.cvTrcLvl ) {
   			ivTrace.internalCall(String.valueOf(resultValue), false, "CimBSPolicy", "isUserSupporter");
        }
    	
    	return resultValue;
    }
    
    /**
     * Each element must be a CimDN, and its serviceName value names a scheduled service. A null or
     * empty vector returns before the once-only flag is set, so a later call with real DNs still
     * filters.
     */
    void filterScheduledSupporters(Vector configurationDNs) throws CimException {
    	StringBuffer myTraceString = new StringBuffer();
    	StringBuffer cfgDNsString = new StringBuffer();
    	CimDN tmpDN;
    	Vector scheduledServices = null;
    	
    	// Debug trace statements
    	for (int i=0; i<ivSupporters.length; i++) {
    		myTraceString.append(ivSupporters[i]).append(";");
    	}

    	if (CimExtendedTrace.cvTrcLvl ) {
   			ivTrace.internalCall("configurationDNs: null - " + "fullSupporterList: " + myTraceString, true, "CimBSPolicy", "filterScheduledSupporters");
        }
    	    	   		    		    	
		if(configurationDNs == null || configurationDNs.size() < 1) {
		    if(CimExtendedTrace.cvTrcLvl) ivTrace.internalCall("nothing to do", false, "CimBSPolicy", "filterScheduledSupporters"); 
		    return;
		}
			
		
    	scheduledServices = new Vector(configurationDNs.size());		
    	for (int i=0; i < configurationDNs.size(); i++) {							
   		    tmpDN = (CimDN) configurationDNs.elementAt(i);
            cfgDNsString.append(tmpDN).append(";");			
			scheduledServices.add(tmpDN.getValue("serviceName"));
        }
		
        if(CimExtendedTrace.cvTrcLvl ) {
        	ivTrace.internalCall("configurationDNs: " + cfgDNsString + " - "+"fullSupporterList: " + myTraceString, true, "CimBSPolicy", "filterScheduledSupporters");
        }
		
		
		// The flag is checked only after the service names have been extracted, so repeat calls
		// still cast and read every DN before returning.
		if (ivFilteredScheduledSupporters) {
			if (CimExtendedTrace.cvTrcLvl) ivTrace.internalCall("already run", false, "CimBSPolicy", "filterScheduledSupporters");
			return;
		}			
		
		ivFilteredScheduledSupporters = true;
		Vector userSupporterList = new Vector(ivSupporters.length);			
		Vector nonUserSupporterList = new Vector(ivSupporters.length);					
		boolean supporterMissing = false;							
		// Consider pre-establised nonUser suppporters
		if(ivNonUserSupporters != null) {					
			for(int i = 0; i < ivNonUserSupporters.length; i++)				
				nonUserSupporterList.add(ivNonUserSupporters[i]);		
		}			
	    // Like filterUserSupporters, this narrows the current ivUserSupporters. After both filters
	    // have run, the result is the supporters that are both authorized and scheduled, whichever
	    // filter ran first.
	    for (int i=0; i<ivUserSupporters.length; i++) {		
			if(scheduledServices.contains(ivUserSupporters[i])) {
				userSupporterList.add(ivUserSupporters[i]);
			}
			else {
				nonUserSupporterList.add(ivUserSupporters[i]);
				supporterMissing = true;
			}
		}		
			
		if (supporterMissing) {				
			if (userSupporterList.size() <= 0) {						
				// The error message gets a null fill-in here, because no user DN is available to
				// this filter.
				ivSupporters = null;					
                throw new CimException (ivMessageHandler.getCimMessage("CIMB0631", new String[] {null}));
			}
			else {			
                ivUserSupporters = new String[userSupporterList.size()];					
                userSupporterList.copyInto(ivUserSupporters);					
                ivNonUserSupporters = new String[nonUserSupporterList.size()];					
                nonUserSupporterList.copyInto(ivNonUserSupporters); 							
			}		
		}
		
    	// Debug trace statements
    	myTraceString = new StringBuffer();
    	if (CimExtendedTrace.cvTrcLvl) {
    		if (ivUserSupporters != null) {
    		    for(int i=0; i<ivUserSupporters.length; i++)
    		        myTraceString.append(ivUserSupporters[i]).append(";");    		    
    		}
    	}
    	
    	if (CimExtendedTrace.cvTrcLvl ) {
   			ivTrace.internalCall("" + myTraceString, false, "CimBSPolicy", "filterScheduledSupporters");
        }
		return;
	}		
    
	
	/**
	 * Fills options that loadPolicies does not read. ivSysplexScope and ivCrossScopeModeSet are
	 * static, so isSysplexScope and isCrossScopeModeSet read class-wide values.
	 */
	void setPolicies(boolean simulate, String traceLevel, String logDirectory, boolean sysplexScope, boolean crossScopeModeSet) {
		ivSimulate = simulate;
		ivSysplexScope = sysplexScope;
		ivCrossScopeModeSet = crossScopeModeSet;
		try {
	    	// A trace level that is non-numeric or null raises NumberFormatException, which is
	    	// swallowed, so the previous level stays (0 if it was never set).
	    	ivTraceLevel = Integer.parseInt(traceLevel);
		}
		catch (NumberFormatException nfe) {}
		
		ivLogFilePath = logDirectory;
		
	}
	
    private CimBSDirectoryMgr ivDirMgr;
    private String ivSupporters[];	
    /**
     * Field initializers run before the constructor body, so this copies the still-null
     * ivSupporters. The constructor assigns the real array afterwards.
     */
    private String[] ivUserSupporters = ivSupporters;
    private String[] ivNonUserSupporters = null;
    private Vector ivScheduledServiceInstances = null;
    private boolean ivSetScheduledServiceInstances = false;
    private boolean ivFilteredScheduledSupporters = false;
    private boolean ivFilteredUserSupporters      = false;
    private String ivLogFilePath;
    private int ivTraceLevel;
    private boolean ivSimulate;
    private boolean ivCheckUpdate;
    private boolean ivIgnoreError;
    /**
     * These hold the names chosen by the SelectiveTrace policy; an empty vector means no
     * restriction.
     */
    private Vector ivTraceServices = new Vector();
    private Vector ivTraceRequests = new Vector();
    /**
     * This is the cursor and direction shared by getFirstSupporter and getNextSupporter.
     */
    private int ivCurrentIndex;
	private int ivFunction;
	private String ivProductHome;
    private String ivImage;
	private static CimBSPolicy cvPolicy;
    private CimExtendedTrace ivTrace;
    private boolean enableHardCoded = false;
	private static boolean ivSysplexScope, ivCrossScopeModeSet;
	static String SYSPLEX_IMAGE_NAME = "SYSPLEX_IMAGE";



	private CimMessageHandler ivMessageHandler;
}
