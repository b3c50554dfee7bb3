/*
 * Represents a product home entry in the directory, built from an LDAP search result under a
 * parent resource. Its main job is managing the bind configurations it contains. It filters them
 * by image name, by config type (the inline comments mark 1 as original, 2 as copied, 4 as
 * persistent) and by home status, and it creates them in the directory when they are missing. It
 * also builds the persistent bind configuration for an image, decides force-remove warnings,
 * removes itself together with its bind configurations, and runs LDAP searches under its product
 * set's DN. The constructor looks up that product set once into ivPackage, and every z/OS and
 * data-set query below reads it.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimDASD;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimUtil;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class CimResProductHome extends CimResource {
	static final String cvCopyRight =	
		"""
		
		Licensed Materials - Property of Example
		5694-A01
		(C) Copyright Example Corp. 2000, 2003. All Rights Reserved
		US Government Users Restricted Rights - Use, duplication, or
		disclosure restricted by GSA ADP Schedule Contract with Example
		Corp.
		""";	
	/**
	 * Class name passed as the source argument to most trace calls in this class.
	 */
	private static String cvCN = "CimResProductHome";


	/**
	 * Product set whose name equals this home's name, looked up once in the constructor;
	 * getZOSProduct, isZOSProductHome and the directory searches all dereference it.
	 */
	private CimResProductSet ivPackage = null;

	/**
	 * Task identifiers offered in the context menu; the static block below also copies them into
	 * the front of cvPossibleTasks.
	 */
	private static String[] cvContextMenuTasks = { "tPolicy", "tInstall",
		"tSelService", "tDelete", "tUpdateAuthorizations" };
	private static String[] cvHiddenTasks = {};
	/**
	 * Sized from the two arrays above, which are already initialised because static initialisers
	 * run in textual order; with five menu tasks and no hidden ones it has length five.
	 */
	private static String[] cvPossibleTasks = 
		new String[cvContextMenuTasks.length + cvHiddenTasks.length];
	static {
		int iS, iT;
		// iT keeps counting across both loops, so hidden tasks land directly after the
		// context-menu tasks.
		iT = 0;
		for (iS=0; iS<cvContextMenuTasks.length; iS++, iT++) {
			cvPossibleTasks[iT] = cvContextMenuTasks[iS];
		}
		for (iS=0; iS<cvHiddenTasks.length; iS++, iT++) {
			cvPossibleTasks[iT] = cvHiddenTasks[iS];
		}
	}
	
	/**
	 * Object classes a product home may contain, handed out by getContainedClasses.
	 */
	private static final String[] cvContainedClasses = {
		"ibm-msysProduct",
		"ibm-msysSoftwareElement",
		"ibm-msysService",
		"ibm-msysServiceTemplate",
		"ibm-msysBindConfiguration" };

	CimResProductHome(SearchResult aResult, CimResource aParent) {
		super(aResult, aParent);
		// The name must be set before getPackage runs, because getPackage looks up the product set
		// by getName().
		setName(getAttribute("ibm-msysProductHome"));
		ivPackage = getPackage();
	}

	public boolean canBeDisplayed() {
		return false;
	}

	/**
	 * Returns the contained bind configuration with the given name,
	 * creating it if it does not exist yet.
	 * @param bcName optional name
	 */
	CimResBindConfiguration locateOrCreateBindConfiguration(
		CimResImage image, 
		String bcName) throws CimException {
		
		// Linear scan by exact, case-sensitive name via String.equals; a null bcName never
		// matches, so that case always goes on to creation.
		Vector containedBCs = getContainedOfClass("ibm-msysBindConfiguration");
		int sizeBCs = 0;
		CimResBindConfiguration bc = null;
		if (null != containedBCs &&
			0 != (sizeBCs = containedBCs.size()) ) {
			for (int i=0; i<sizeBCs; i++) {
				bc = (CimResBindConfiguration )containedBCs.elementAt(i);
				if (bc.getName().equals(bcName)) {
					return bc;
				}
			}
			// not there
			bc = null;
		}
		
		// was not found
		if (null == bc) {
			// Creation may yield null; the caller receives that null unchanged, and only a trace
			// records it.
			bc = createBindConfiguration(image, bcName);
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.information(
					"created bc=" + bc,
					cvCN, "locateOrCreateBindConfiguration");
			}
			if (null == bc) {
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.diagnostic(
					"***error*** create bc=" + bcName,
					cvCN, "locateOrCreateBindConfiguration");
				}
			}
		}
		
		if( CimExtendedTrace.cvTrcLvl ) {
			cvTrace.verboseInfo(
				"from image=" + image + 
				" bcName=" + bcName + " return bc=" + bc,
				cvCN, "locateOrCreateBindConfiguration");
		}
		return bc;
	}

	/**
	 * @see com.ibm.cim.workplace.CimResource#getPossibleTasks()
	 */
	public String[] getPossibleTasks() {
		// Returns the shared static array itself, so a caller that writes into it changes the
		// tasks for every instance.
		return cvPossibleTasks;
	}

	/**
	 * @see com.ibm.cim.workplace.CimResource#getContextMenuTasks()
	 */
	public String[] getContextMenuTasks() {
		return cvContextMenuTasks;
	}

	/**
	 * @see com.ibm.cim.workplace.CimResource#getContainedClasses()
	 */
	public String[] getContainedClasses() {
		return cvContainedClasses;
	}
	
	public CimResProductHome getProductHome() {
		return this;
	}
	
	public CimResProductSet getProductSet() {
		// Performs a fresh lookup on each call rather than returning ivPackage.
		return getPackage();
	}
	
	public Vector getAllServices()	{
		Vector veServicesOfCurrentPh;
		Vector veServiceTemplates;
		// Templates are appended into the vector returned for services; if either lookup is null,
		// nothing is appended and the services result, possibly null, is returned as is.
		veServicesOfCurrentPh = getContainedOfClass("ibm-msysService");
		veServiceTemplates = getContainedOfClass("ibm-msysServiceTemplate");
		if(veServicesOfCurrentPh != null && 
		   veServiceTemplates != null) {
			if(veServiceTemplates.size() > 0) {
				veServicesOfCurrentPh.addAll(veServiceTemplates);
			}
		}
		return veServicesOfCurrentPh;
	}
	
	
	CimResBindConfiguration createBindConfiguration(
		CimResImage image, String bcName) throws CimException {
		
		try {
			// Builds the relative name from the requested name, e.g. bcName "X" gives
			// "ibm-msysConfigurationId=X".
			String bcRDN = "ibm-msysConfigurationId=" + bcName;
			CimDirectoryElement de = new CimDirectoryElement(bcRDN, true);
			// Home status 22 is the same value that getEssentialBindConfiguration uses to reject
			// an original configuration as a fallback.
			de.setAttribute("ibm-msysHomeStatus", 22);
			de.setAttribute("ibm-msysConfigVersionPtr", 
							CimResBindConfiguration.getDummyCfgPtr()); 
			de.setAttribute("objectClass", "ibm-msysBindConfiguration");
			de.setAttribute("ibm-msysModifiedDateTime", 
							CimUtil.getLdapDateTime());
			CimResBindConfiguration bc = (CimResBindConfiguration )
				CimResourceFactory.createResource(de, this);
			// The entry is written to the directory only when the factory produced a resource; a
			// null result is returned without any directory write.
			if (null != bc) {
				bc.addToDirectory();
			}
			else {
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.diagnostic(
					"***error*** ph=" + this + " unable to create bc=" + bcRDN,
					cvCN, "createBindConfiguration");
				}
			}
			return bc;
		}
		catch (CimException e) {
			if( CimExtendedTrace.cvTrcLvl ) {
				cvTrace.diagnostic(
				"***CimException*** msg=" + e.getMessage(),
				cvCN, "createBindConfiguration");
			}
			// The exception is rethrown unchanged after tracing, so callers see the original
			// failure.
			throw e;
		}
	}
	
	/** 
	 * If mask is valid returns a set of BindConfigurations matching the
	 * string filter corresponding to the mask, else null.
	 */
	public Vector getBindConfigurationsOfType(String imageName, 
											  int configType) {
		// getBindConfigurations never returns null, so an image with no configurations comes back
		// here as the same empty vector.
		Vector veImageBCs = getBindConfigurations(imageName);
		if (null == veImageBCs || 0 == veImageBCs.size()) {
			return veImageBCs;
		}
		String typeFilter = CimConfigType.getFilterFromType(configType);
		// An unknown configType has no filter string; this case returns null rather than an empty
		// vector, so callers must test for both.
		if (null == typeFilter) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic(
				"***program error*** invalid configType=" + configType,
				cvCN, "getBindConfigurationsOfType");
			}
			return null;
		}
		CimResBindConfiguration bc = null;
		Vector bcsOfType = new Vector(veImageBCs.size());
		for (int i=0; i<veImageBCs.size(); i++) {
			bc = (CimResBindConfiguration )veImageBCs.elementAt(i);
			// Keeps the original order; membership is decided by matching each configuration's
			// name against the type's filter string.
			if (bc.matchesNameFilter(typeFilter)) {
				bcsOfType.addElement(bc);
			}
		}
		return bcsOfType;
	}

	

	/**
	 *	
	 * @param aImageName The image name.
	 * @param aStatus The array of requested states.
	 * @return a set of BindConfigurations belonging to given image matching 
	 * the specified home status.
	 */
	public Vector getBindConfigurationsOfStatus(String aImageName,
	                                              int[] aStatus) {
		// Vector storing the result of the search
		Vector veBCsOfStatus = null;
		// Vector containing the set of BCs for given image 
		Vector veCopiedBCs = getBindConfigurationsOfType(aImageName, 
		                                                 2); // copied 
		
		// Any null or empty result from the type lookup is passed straight through.
		if (null == veCopiedBCs || 0 == veCopiedBCs.size()) {
			return veCopiedBCs;
		}
		
		veBCsOfStatus = new Vector(veCopiedBCs.size());
		// Enumerates the copied BCs returned
		for (int i=0; i<veCopiedBCs.size(); i++) {
			CimResBindConfiguration bc = (CimResBindConfiguration )veCopiedBCs.elementAt(i);
			int homeStatus = bc.getHomeStatus();
			
			// For each copied BC enumerates the array of status and adds the
			// BC if it matches one of the state specified.
			for(int j=0; j<aStatus.length; j++) {
				if(aStatus[j] == homeStatus) {
					veBCsOfStatus.addElement(bc);
				}
			}
		}

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.verboseInfo(
				"BCs=" + veBCsOfStatus,
				cvCN, "getBindConfigurationsOfStatus");
		}
		// Returns the result of the search.
		return veBCsOfStatus;
	}
	
	public Vector getBindConfigurations(String imageName) {
		Vector phBCs = getContainedOfClass("ibm-msysBindConfiguration");
		int sizeBCs = 0;
		// Both a null and an empty contained list end here; the assignment inside the test caches
		// the size for the loop below.
		if (null == phBCs || 0 == (sizeBCs = phBCs.size()) ) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.information(
				"no BCs in ProductHome=" + this,
				cvCN, "getBindConfigurations");
			}
			// return empty vector saves caller a null test
			return new Vector();
		}
		Vector veImageBCs = new Vector(phBCs.size());
		for (int i=0; i<sizeBCs; i++) {
			CimResBindConfiguration bc = 
				(CimResBindConfiguration )phBCs.elementAt(i);
			// Case-sensitive exact match on the image name; a null imageName matches nothing, so
			// the result is empty.
			if (bc.getImageName().equals(imageName)) {
				veImageBCs.addElement(bc);
			}
		}
		return veImageBCs;
	}

	Vector getConfigurationsOfType(String imageName,
								   int configType) throws CimException {
		// Returns null for an invalid configType and an empty vector when no configurations exist;
		// both are passed on unchanged.
		Vector veBCsOfType = getBindConfigurationsOfType(imageName, configType);
		if (null == veBCsOfType || 0 == veBCsOfType.size()) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.information(
					"ph=" + this + 
					" no BCs for image=" + imageName +
					" cfgtype=" + CimConfigType.toString(configType),
					cvCN, "getConfigurationsOfType");
			}
			return veBCsOfType;
		}
		Vector veAllCfgs = new Vector(veBCsOfType.size());
		for (int i=0; i<veBCsOfType.size(); i++) {
			CimResBindConfiguration bc =
				(CimResBindConfiguration )veBCsOfType.elementAt(i);
			// Flattens the configurations of every matching bind configuration, preserving
			// bind-configuration order and then each one's internal order.
			Vector veCfgs = bc.getConfigurations();
			if (null != veCfgs && 0 != veCfgs.size()) {
				for (int j=0; j<veCfgs.size(); j++) {
					veAllCfgs.addElement(veCfgs.elementAt(j));
				}
			}
		}
		return veAllCfgs;
	}
	
	Vector getLastBCsWithSameImage(String imageName,
								   CimResService requestingService) throws CimException {
		// Result layout: at most one copied configuration at index 0, followed by all non-copied
		// configurations of the image in their original order.
		Vector veImageBCs = getBindConfigurations(imageName);
		if (null == veImageBCs || 0 == veImageBCs.size()) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic(
					"PH=" + this +
					" no BCs, image=" + imageName,
					cvCN, "getLastBCsWithSameImage");
			}
			return new Vector();
		}
			
		// This call removes the copied entries from veImageBCs, so it must run before the insert
		// below; e.g. [O, C1, P, C2] leaves [O, P] here and returns [C1, C2].
		Vector veCopiedBCs = moveFromBCsOfConfigType(veImageBCs, 
													 2); // copied
		
		// filter for service
		veCopiedBCs = filterByService(veCopiedBCs, requestingService);
		
		if (0 != veCopiedBCs.size()) {
			// Only the element that sortByNameTimestamp places last is kept; in the example above,
			// if that is C2, the result becomes [C2, O, P].
			CimResBindConfiguration.sortByNameTimestamp(veCopiedBCs, 0, veCopiedBCs.size()-1);
			 
			// last of sorted copied BCs
			veImageBCs.insertElementAt(
				veCopiedBCs.lastElement(), 
				0);
		}

		return veImageBCs;
	}

	/**
	 * @param veBCs
	 * @param service the service, if null return the same vector
	 */
	static Vector filterByService(
		Vector veBCs,
		CimResService service) throws CimException {
		
		Vector veFilteredBCs = null;
		
		// filter for service
		if (null != service){
			// Keeps the bind configurations that hold a configuration for the service; a null
			// service instead returns the very same vector instance, not a copy.
			veFilteredBCs = new Vector(veBCs.size());
			for (int i=0; i<veBCs.size(); i++) {
				CimResBindConfiguration bc =
				(CimResBindConfiguration )veBCs.elementAt(i);
				if (null != bc.locateConfiguration(service)) {
					veFilteredBCs.addElement(bc);
				}
			}
		}
		else {
			veFilteredBCs = veBCs;
		}
		return veFilteredBCs;
	}	
	
	
	/**
	 * Returns the bind configuration for the next step of the given image,
	 * without restricting to a service.
	 */
	public CimResBindConfiguration getEssentialBindConfiguration(
		String imageName) throws CimException {
	
		// Delegates with a null service, which disables the service filter in
		// getLastBCsWithSameImage and is passed as is to getBCForNextStep.
		return getEssentialBindConfiguration(imageName, null);
	}	
		
	/**
	 * Returns the bind configuration for the next step of the given image,
	 * falling back to the original one; null if none applies.
	 */
	public CimResBindConfiguration getEssentialBindConfiguration(
		String imageName,
		CimResService service) throws CimException {
	
		CimResBindConfiguration bc = null;
	
		// get bc with copied/original
		Vector veImageLastBCs = getLastBCsWithSameImage(
														imageName,
														service);

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.verboseInfo(
				"getBCsWithSameImage returns BCs=" + veImageLastBCs,
				cvCN, "getEssentialBindConfiguration");
		}		
		// The candidate list holds at most one copied configuration at its head; choosing among
		// them is left to getBCForNextStep.
		bc = CimTaskBind.getBCForNextStep(
			veImageLastBCs, 
			service);
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.information(
				"filtered bc=" + bc,
				cvCN, "getEssentialBindConfiguration");
		}
		if (null != bc) {
			return bc;
		}
		
		// try for original configurations
		Vector veOrgBCs = getBindConfigurationsOfType(
			imageName,
			1); // original
		if (null != veOrgBCs && 0 != veOrgBCs.size()) {
			bc = (CimResBindConfiguration )veOrgBCs.firstElement();
			if (null != bc && 22 != bc.getHomeStatus()) {
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.information(
						"got ORIGINAL bc=" + bc,
						cvCN, "getEssentialBindConfiguration");
				}
				return bc;
			}
		}

		return null;
	}
	
	/**
	 * @param veBCs list of bind configurations from different types
	 * @param configType the config type to move
	 * @return the configTypeBCs. passed-in BCs are trimmed
	 */
	private static Vector moveFromBCsOfConfigType(
		Vector veBCs,
		int configType) {

		// Moves matching entries out of veBCs into a new vector, so the caller's vector is
		// modified in place.
		Vector veCfgTypeBCs = new Vector(veBCs.size());
		for (int i=0; i<veBCs.size(); i++) {
			CimResBindConfiguration bc =
				(CimResBindConfiguration )veBCs.elementAt(i);
			if (configType == bc.getConfigType()) {
				veCfgTypeBCs.addElement(bc);
				veBCs.removeElementAt(i);
				// removeElementAt shifts later elements left, so the index steps back; with [C1,
				// C2], removing C1 puts C2 at index 0, and i-- makes the next pass test it instead
				// of skipping it.
				i--;
			}
		}
		return veCfgTypeBCs;
	}
	

	/**
	 * Returns the set of Configurations matching the specified status mask 
	 *  of the appropiate type.
	 * @param configStatusMask Home Status mask used for filtering
	 * @return Vector also empty vector saves caller a null test
	 * @throws CimException
	 */	
	Vector getConfigurations(String imageName, 
							 int configType,
							 int configStatusMask) throws CimException {
		// -1 is the sentinel meaning no exclusion mask, so this overload and a four-argument call
		// with -1 behave identically.
		return getConfigurations(imageName, 
								 configType, 
								 configStatusMask, 
								 -1);
	}
	
	Vector getConfigurations(String imageName, 
							 int configType,
							 int configStatusMask, 
							 int configNotStatusMask)
						throws CimException {

		// Null (invalid type) and empty results are returned as received, not converted.
		Vector veCfgs = getConfigurationsOfType(imageName, configType);
		if (null == veCfgs || 0 == veCfgs.size()) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic(
				"ph=" + this +
				" no configurations for image=" + imageName,
				cvCN, "getConfigurations");
			}
			return veCfgs;
		}
		Vector veCfgsOfStatus = new Vector(veCfgs.size());
		CimResConfiguration cfg = null;
		for (int i=0; i<veCfgs.size(); i++) {
			boolean doAdd = false;
			cfg = (CimResConfiguration )veCfgs.elementAt(i);
			
			// -1 means no "not status" mask given
			if (-1 == configNotStatusMask) {
				if (cfg.matchesConfigStatusMask(configStatusMask))
					doAdd = true;
			}
			else {
				if (cfg.matchesConfigStatusMask(configStatusMask, 
												configNotStatusMask)) {
					doAdd = true;
				}
			}
				
			if (doAdd) {
				veCfgsOfStatus.addElement(cfg);
			}
		}
		if( CimExtendedTrace.cvTrcLvl  &&
			0 == veCfgsOfStatus.size() ) {
				cvTrace.verboseInfo(
					"ph=" + this +
					" no configurations for image=" + imageName,
					cvCN, "getConfigurations");
		}
		if( CimExtendedTrace.cvTrcLvl ) {
			cvTrace.information(
			"ph=" + this +
			" image=" + imageName + " has " + veCfgsOfStatus.size() +
			" configurations with status=" + configStatusMask,
			cvCN, "getConfigurations");
		}
		return veCfgsOfStatus;
	}

	Vector getServicesOfSupportType(String aSupportType) throws CimException {
		// Returns null when the home has no services, but an empty vector when services exist and
		// none supports the type.
		Vector veServices = getContainedOfClass("ibm-msysService");
		if (null == veServices || 0 == veServices.size()) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic(
				"***warning*** ph=" + this + " has no Services",
				cvCN, "getConfigurations");
			}
			return null;
		}
		
		CimDirectoryAccess dirAccess = 
			(CimDirectoryAccess )CimContext.get("DIRECTORY");
		CimResService service = null;
		Vector veSupports = new Vector(veServices.size());

		for (int i=0; i<veServices.size(); i++) {
			service = (CimResService )veServices.elementAt(i);
			if (service.supportsType(aSupportType)) {
				veSupports.addElement(service);
			}
		}

		return veSupports;
	}

	/**
	 * Creates: <br>
	 * - persistent BC for a given Image<br>
	 * - for each persistent service, a persistent C under the persitent BC<br>
	 * - ensure ServiceLookups of the image<br>
	 */
	CimResBindConfiguration locateOrCreatePersistentBC(CimResImage image) 
		throws CimException {
		
		Vector veServices = getContainedOfClass("ibm-msysService");
		CimResService service = null;
		
		CimResBindConfiguration persistentBC = null;
		CimResConfiguration persistentC = null;
		
		// The persistent configuration name is derived from the image name and type 4, so repeated
		// calls for the same image reach the same entry through locateOrCreateBindConfiguration.
		String bcName = CimResBindConfiguration.makeName(image.getName(), 
													4); // persistent

		// create or locate the persistent BC
		persistentBC = locateOrCreateBindConfiguration(image, bcName);
		if (null == persistentBC) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic(
				"***error*** ph=" + this + " persistentBC=null for image=" + image,
				cvCN, "locateOrCreatePersistentBC");
			}
			return null;
		}
		
		// for all persistent services, create/verify the persistent configurations
		if (null != veServices && 0 != veServices.size()) {
			for (int i=0; i<veServices.size(); i++) {
				service = (CimResService )veServices.elementAt(i);
				// Only services whose instances type is 1 receive a configuration under the
				// persistent bind configuration.
				if (service.getInstancesType() == 1) { // persistent
					persistentC = service.locateOrCreateConfiguration(
						image,
						bcName,
						persistentBC);
					if (null == persistentC) {
						if (CimExtendedTrace.cvTrcLvl) {
							cvTrace.diagnostic(
							"***error*** ph=" + this + " persistent Config=null for image=" + image,
							cvCN, "locateOrCreatePersistentBC");
						}
						// Returning here leaves the bind configuration and any configurations
						// created in earlier iterations in the directory.
						return null;
					}
				}
			}
		}

		// ensure the persistentBCPtr under the image
		String persistentBCPtr = image.locateOrCreatePersistentBCPtr(
																	 persistentBC.getDN() );
		if (null == persistentBCPtr) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic(
				"***error*** ph=" + this + 
				" persistentBCPtr=null for image=" + image,
				cvCN, "locateOrCreatePersistentBC");
			}
			return null;
		}
		
		
		// ensure serviceLookups of image
		image.ensureServiceLookups(this);
		// Re-reads the image's service-lookup children after ensureServiceLookups; the result is
		// discarded, so the call is kept only for its effect on the image.
		image.getContainedOfClass("ibm-msysServiceLookup", true);

		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.verboseInfo(
				"ensured servicelookups for PH=" + this,
				cvCN, "locateOrCreatePersistentBC");
		}

		return persistentBC;
	}
	
	/**
	 * Predicate returns true if the persistent BC of this PH can
	 * be removed without effecting ServiceLookups.  Such lookups
	 * only exist if there is nothing in the PCs of a persistent BC.
	 * @return true if all PCs of persistent BC of this PH are
	 * undefined
	 */
	boolean isRemovablePersistentBC(CimResImage image) throws CimException {
		// A null result (invalid type) and an empty one are both treated as removable.
		Vector vePCs = getConfigurationsOfType(image.getName(), 
											 4); // persistent
		if (null == vePCs || 0 == vePCs.size()) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic(
				"***warning*** no PCs " +
				"ph=" + this +
				" for img=" + image,
				cvCN, "isRemovablePersistentBC");
			}
			return true;
		}
		
		int countEmpty = 0;
		for (int i=0; i<vePCs.size(); i++) {
			CimResConfiguration cfg =
				(CimResConfiguration )vePCs.elementAt(i);
			// Returns false at the first non-empty configuration, so reaching the count check
			// below means every configuration was empty.
			if (cfg.isEmpty()) {
				countEmpty++;
			}
			else {
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.diagnostic(
					"ph=" + this + " not empty cfg=" + cfg,
					cvCN, "isRemovablePersistentBC");
				}
				return false;
			}
		}
		
		boolean isRemovable = (countEmpty == vePCs.size());
		if (CimExtendedTrace.cvTrcLvl) {
			cvTrace.information(
				"is removable?=" + isRemovable +
				" for image=" + image,
				cvCN, "isRemovablePersistentBC");
		}
		return isRemovable;
	}
	
	void removePersistentBC(CimResImage image) throws CimException {
		// Type 4 is persistent, matching the value used when the persistent configuration is
		// built.
		removeBCsOfType(image, 4); // persistent
		if( CimExtendedTrace.cvTrcLvl ) {
			cvTrace.information(
				"...done ph=" + this + " for image=" + image,
				cvCN, "removePersistentBC");
		}
	}
	
	void removeCopiedBCs(CimResImage image) throws CimException {
		removeBCsOfType(image, 2); // copied
		if( CimExtendedTrace.cvTrcLvl ) {
			cvTrace.information(
				"...done ph=" + this + " for image=" + image,
				cvCN, "removeCopiedBCs");
		}
	}
	
	void removeOriginalBCs(CimResImage image) throws CimException {
		removeBCsOfType(image, 1); // original
		if( CimExtendedTrace.cvTrcLvl ) {
			cvTrace.information(
				"...done ph=" + this + " for image=" + image,
				cvCN, "removeOriginalBCs");
		}
	}
	
	void removeBCsOfType(CimResImage image, int configType) 
		throws CimException {
		// A null new product home is handed to each bind configuration's remove.
		removeBCsOfType(image, configType, null);
	}

	void removeBCsOfType(CimResImage image, int configType, 
						 CimResProductHome newProductHome)
		throws CimException {
		try {
			Vector veBCs = getBindConfigurationsOfType(image.getName(), configType);
			if (null == veBCs || 0 == veBCs.size()) {
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.diagnostic(
				"no BCs for image=" + image,
				cvCN, "removeBCsOfType");
				}
				return;
			}
			// A failure part-way through leaves the configurations already processed removed; the
			// exception is traced and rethrown.
			for (int i=0; i<veBCs.size(); i++) {
				CimResBindConfiguration bc =
					(CimResBindConfiguration )veBCs.elementAt(i);
				bc.remove(newProductHome);
				if (CimExtendedTrace.cvTrcLvl) {
					cvTrace.diagnostic(
				"removed BC=" + bc,
				cvCN, "removeBCsOfType");
				}
			}
		}
		catch (CimException ce) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic(
				"***CimException***=" + ce,
				cvCN, "removeBCsOfType");
			}
			cvTrace.traceException(ce);
			throw ce;
		}
	}

	/**
	 * Returns the list of images where this product homes resides
	 */
	Vector getImages() {
		// An image is added once per persistent pointer that names this home, so an image holding
		// two such pointers appears twice.
		Vector result = new Vector();
		CimResSysplex sysplex = getSysplex();
		Vector veImages = sysplex.getContainedOfClass("ibm-msysImage");
		if (null == veImages) {
			if (CimExtendedTrace.cvTrcLvl) {
				cvTrace.diagnostic(
				"no image in sysplex=" + sysplex,
				cvCN, "getImages");
			}
			return new Vector();
		}
		for (Enumeration enumeration = veImages.elements(); enumeration.hasMoreElements();) {
			CimResImage image = (CimResImage)enumeration.nextElement();
			Vector bcs = image.getPersistentBindConfigurationPtrs();
			for (Enumeration bcsEnum = bcs.elements(); bcsEnum.hasMoreElements();) {
				String bc = (String)bcsEnum.nextElement();
				try {
					// Each pointer is parsed as a DN and its ibm-msysProductHome value is compared
					// with this home's name; pointers that fail to parse are traced and skipped.
					CimDN bcDN = new CimDN(bc);
					String phName = bcDN.getValue("ibm-msysProductHome");
					if (phName.equals(getName())) 
						result.addElement(image);
				} catch (CimException e) {
					if( CimExtendedTrace.cvTrcLvl ) 
						cvTrace.traceException(e);
				}
			}
		}

		return result;
	}

	public void setIncomplete(Vector systems) 
		throws CimException {
		
		CimDirectoryAccess dirAccess = 
			(CimDirectoryAccess )CimContext.get("DIRECTORY");
		Enumeration enumeration = systems.elements();
		// The entry is read once before the loop, so a system name that occurs twice in systems is
		// not yet in this snapshot on its second occurrence and is passed to addAttributeValue
		// again.
		CimDirectoryElement element =
			new CimDirectoryElement(getDN(), dirAccess);
		while (enumeration.hasMoreElements()) {
			CimResSystem system = (CimResSystem)enumeration.nextElement();
			String name = system.getName();
			if (!element.containsValue("ibm-msysIncompleteResource", name)) {
				dirAccess.addAttributeValue(getDN(),
										"ibm-msysIncompleteResource", 
										name);
			}
		}
	}

	public void setIncomplete(CimResSystem system) 
		throws CimException {
		
		CimDirectoryAccess dirAccess = 
			(CimDirectoryAccess )CimContext.get("DIRECTORY");
		String name = system.getName();
		CimDirectoryElement element =
			new CimDirectoryElement(getDN(), dirAccess);
		// A value is added only if it is not already present on the entry, so repeated calls for
		// the same system add it once.
		if (!element.containsValue("ibm-msysIncompleteResource", name)) {
			dirAccess.addAttributeValue(getDN(),
										"ibm-msysIncompleteResource",
										name);
		}
	}

	public void setComplete() throws CimException {
		CimDirectoryAccess dirAccess = 
			(CimDirectoryAccess )CimContext.get("DIRECTORY");
		try {
			// Deletes every value of the attribute at once, and only when the entry exists; a
			// NamingException is traced and not propagated.
			if (dirAccess.exists(getDN())) {
				dirAccess.removeAttribute(getDN(),
										  "ibm-msysIncompleteResource");
			}
		} catch (NamingException e) {
			if( CimExtendedTrace.cvTrcLvl ) 
				cvTrace.traceException(e);
		}
	}

	public void setUpgradeComplete() throws CimException {
		// Sets the status in memory and then writes it to the directory; without updateToDirectory
		// the change would stay local.
		setAttribute("ibm-msysProductSetStatus", String.valueOf(1));
		updateToDirectory();		
	}	
	
	public CimMessage getForceRemoveMsg() {
		// A message from the superclass takes priority over the image checks below.
		CimMessage msg = super.getForceRemoveMsg();
		if (msg != null) {
			return msg;
		}

		Vector veImages = getImages();
		if (0 == veImages.size()) {
			if( CimExtendedTrace.cvTrcLvl ) {
				cvTrace.diagnostic(
					"PH=" + this +
					" return null because of no image in sysplex=" + getSysplex(),
					cvCN, "getForceRemoveMsg");
			}
			return null;
		}

		// The first image that triggers a warning decides the message: being bound gives CIMW0509
		// with this home's name, while a reference from another home gives CIMW0549 with the four
		// fill-ins from referencedByOtherPh.
		for (int i=0; i<veImages.size(); i++) {
			CimResImage image =
				(CimResImage )veImages.elementAt(i);
			if (isBoundTo(image)) {
				String fillins[] = { toString() };
				return CimContext.getCimMessage("CIMW0509", fillins);
			}
			else {
				String fillins[] = referencedByOtherPh(image);
				if (fillins != null)
					return CimContext.getCimMessage("CIMW0549", fillins);
			}
		}
		return null;
	}

	public CimMessage getForceRemoveMsg(CimResImage image) {
		// Same checks for a single image, but the message numbers differ and the bound case also
		// names the image's system.
		if (isBoundTo(image)) {
			String fillins[] = { toString(), 
								 image.getSystemName() };
			return CimContext.getCimMessage("CIMW0551", fillins);
		}
		else {
			String fillins[] = referencedByOtherPh(image);
			if (fillins != null)
				return CimContext.getCimMessage("CIMW0550", fillins);			
		}

		return null;
	}
	
	public boolean isBoundTo(CimResImage image) {
		try {
			// copied BCs with home status 4 or 5 (bound/unbound)
			Vector veBCs = image.getBindConfigurationsOfType(
				2,
				new int[]{4,
						  5});
		
			if (null != veBCs && 0 != veBCs.size()) {
				for (int j=0; j<veBCs.size(); j++) {
				CimResBindConfiguration bc =
				  (CimResBindConfiguration )veBCs.elementAt(j);
				
				// Reference comparison: a different object for the same directory entry would not
				// count.
				if( this == bc.getParent())  {
					int homeStatus = bc.getHomeStatus();
					switch (homeStatus) {
						case 4:
						case 5:
							if( CimExtendedTrace.cvTrcLvl ) {
								cvTrace.diagnostic(
									"PH=" + this +
									" return true because bc=" + bc +
									" has status=" + homeStatus,
									cvCN, "isBoundTo");
							}
						return true;
					
						default:
							break;
					}
				}
			}
		  }
		}
		catch (CimException e) {
			// Any CimException is traced and the method answers false.
			if( CimExtendedTrace.cvTrcLvl ) 
				cvTrace.traceException(e);
		}
		return false;
	}
	
	private String[] referencedByOtherPh(CimResImage image)
	{
		try {
			Vector veServiceNames = new Vector();

			// get list of my services
			Vector veServices = getContainedOfClass("ibm-msysService");
			if (null == veServices || 0 == veServices.size()) {
				if( CimExtendedTrace.cvTrcLvl ) {
					cvTrace.diagnostic(
						"PH=" + this +
						" return null because no services exist in ph",
						cvCN, "referencedByOtherPh");
				}
				return null;
			}
			
			for (int i=0; i<veServices.size(); i++) {
				CimResService service = (CimResService)veServices.elementAt(i);
				veServiceNames.addElement(service.getServiceName());
			}
			
			// test for ph associated
			CimResBindConfiguration pBC = 
				getPersistentBC(image.getName() );
			if (null == pBC) {
			   if( CimExtendedTrace.cvTrcLvl ) {
				   cvTrace.diagnostic(
					   "PH=" + this +
					   " return null because ph is not associated to given system profile",
					   cvCN, "referencedByOtherPh");
				}
			   return null;
			}
		
			// test for binds for those services which do not originate in this ph 
			Vector veBCs = image.getBindConfigurationsOfType(2,
															   new int[] {4,
																		  5});
			if (null == veBCs || 0 == veBCs.size()) {
			   if( CimExtendedTrace.cvTrcLvl ) {
				   cvTrace.diagnostic(
					   "PH=" + this +
					   " return null because no copied bind configurations of status BOUND/UNBOUND exists for system profile",
					   cvCN, "referencedByOtherPh");
				}
			   return null;
			}
		
			for (int j=0; j<veBCs.size(); j++) {
				CimResBindConfiguration bc =
				(CimResBindConfiguration )veBCs.elementAt(j);
				
				// Only bound or unbound copied configurations owned by other homes are inspected,
				// and only their bind requests with status 4.
				if( this != bc.getParent())  {
				   Vector veBRs = bc.getBindRequestsOfStatus(4);
				   if (null == veBRs || 0 == veBRs.size()) {
						continue;
				   }
				   for (int k=0; k<veBRs.size(); k++) {
					   CimDirectoryElement br =
						   (CimDirectoryElement )veBRs.elementAt(k);
					   String brServiceName = br.getAttribute("ibm-msysRequestedService");
					   // Vector.indexOf compares with equals, so the requested service must match
					   // one of this home's service names exactly.
					   if( -1 != veServiceNames.indexOf(brServiceName) ) {				   
							// Fill-ins are this home, the other home's name, the service name and
							// the image's system name, in the order CIMW0549 and CIMW0550 receive
							// them.
							String fillins[] = new String[4];
							fillins[0] = toString();
							fillins[1] = bc.getParent().getName();
							fillins[2] = brServiceName;
							fillins[3] = image.getSystemName();
							if( CimExtendedTrace.cvTrcLvl ) {
								cvTrace.diagnostic(
									"PH=" + this + 
									" return fillins because bc=" + bc +
									" service=" + brServiceName + " references in br=" + br,
									cvCN, "referencedByOtherPh");
							}
							return fillins;
						}
				   }
				 }
			 }
		}
		catch (CimException e) {
			if( CimExtendedTrace.cvTrcLvl ) 
				cvTrace.traceException(e);
		}
		return null;
	}

	/**
	 * @throws CimException
	 * @see com.ibm.cim.workplace.CimResource#remove()
	 */
	void remove() throws CimException {
		// check if ph is associated to any system profiles
		Vector images = getSysplex().getContainedOfClass("ibm-msysImage");
		if (null != images) {
			for (Enumeration e = images.elements(); e.hasMoreElements();) {
				CimResImage img = (CimResImage)e.nextElement();
				String fillins[] = { getName(), 
									 img.getName() };
				setDeleteStatus("CIMW1009", fillins);
		   
				// ignore return status
				// when all PCs are empty Servicelookups under image will be removed
				// when last ph is removed, serviceLookups will have no PCs
				img.removeServiceLookups(this);
		   
				// getBindConfigurations never returns null, so this test always passes.
				Vector vecBCsForImage = getBindConfigurations(img.getName());
				if (vecBCsForImage != null) {
					for (int i = 0; i < vecBCsForImage.size(); i++)
						((CimResBindConfiguration)vecBCsForImage.elementAt(i)).remove();
				}
			}
		}

		String fillins[] = { getName() };
		setDeleteStatus("CIMW1010", fillins);

		CimDisciplineSetup setupRes = 
			(CimDisciplineSetup )CimContext.get("ROOT_RESOURCE");					
		CimTaskPolicy task = new CimTaskPolicy(setupRes);
		Vector veServiceInstances = getContainedOfClass("ibm-msysService");
		Vector veServiceTemplates = getContainedOfClass("ibm-msysServiceTemplate");
	  
		// Instances and templates are merged so that both kinds have their service pointers
		// removed.
		Vector veServices = new Vector(20);
		if (null != veServiceInstances) {
			veServices.addAll(veServiceInstances);
		}
		if (null != veServiceTemplates) {
			veServices.addAll(veServiceTemplates);
		}
	  
		for (int i=0; i<veServices.size(); i++) {
			CimResService service = (CimResService)veServices.elementAt(i);
			// Only services whose instance id is 0 or 1 have their pointer removed through the
			// policy task.
			if ((service.getInstanceId() ==
			   0)  ||
				service.getInstanceId() ==  1) {
				task.removeServicePtr(service.getDN());
			}
		}
		// Removal of the entry itself comes after its children are cleaned up, and the supporter
		// ordering is tidied only after that.
		super.remove();
		CimTaskPolicy.cleanupSupporterOrdering();
	}
	
	public CimResProductSet getPackage() {
		// Product sets are looked up under the context object stored as DUMMY_SYSPLEX, by object
		// class and by a name equal to this home's name.
		CimResSysplex dummySysplex = (CimResSysplex )CimContext.get("DUMMY_SYSPLEX");
		CimResProductSet pkg = (CimResProductSet )dummySysplex.getContainedWithName("ibm-msysPackage",
																					  getName());
		return pkg;
	}
	
	
	public CimResBindConfiguration getPersistentBC(String imageName) {
		// Takes the first persistent configuration found; when there are several, the others are
		// ignored.
		Vector vePBCs = getBindConfigurationsOfType(imageName, 4); // persistent
		if (null == vePBCs || 0 == vePBCs.size() ) {
			if( CimExtendedTrace.cvTrcLvl ) {
				   cvTrace.diagnostic(
					   "no persistent BC image=" + imageName,
					   cvCN, "getPersistentBC");
			}
			return null;
		}
		return (CimResBindConfiguration )vePBCs.firstElement();
	}

	public CimResProduct getZOSProduct() 
		throws CimException
	{
		// Two passes: a product for which isZOSProduct is true wins even if an isOS390Product one
		// precedes it; null when neither kind or no product list exists.
		Vector products = ivPackage.getContainedOfClass("ibm-msysProduct");
		if(products != null)
		{
			int i;
			for(i = 0; i < products.size(); i++)
			{
				CimResProduct product = (CimResProduct)products.elementAt(i);
				if(product.isZOSProduct())
					return product;
			}
			for(i = 0; i < products.size(); i++)
			{
				CimResProduct product = (CimResProduct)products.elementAt(i);
				if(product.isOS390Product())
					return product;
			}
			return null;
		}
		return null;
	}

	/**
	 * This method returns true if this product home is associated with a product
	 * set that is composed of ZOS product(s), false otherwise.
	 * 
	 * @return true if this product home is associated with a product set 
	 * that is composed of ZOS product(s), false otherwise.
	 */
	public boolean isZOSProductHome() throws CimException {
		return ivPackage.isZOSProductSet();
	}

	private void closeSearch(NamingEnumeration ne) {
		// A null enumeration is ignored, and close failures are only traced.
		if (ne == null)
			return;
		try {
			ne.close();
		} catch (NamingException e) {
			if( CimExtendedTrace.cvTrcLvl ) 
				cvTrace.traceException(e);
		}
	}

	public String getZOSIplVolume()
		throws CimException
	{
		String volSer = null;
		if( isZOSProductHome() )
		{
			CimDirectoryAccess dirAccess = 
				(CimDirectoryAccess )CimContext.get("DIRECTORY");
			// One-level search directly under the product set for data-set entries whose
			// ibm-msysDddef is NUCLEUS.
			String filter = "(&(objectClass=ibm-msysDataset)(ibm-msysDddef=NUCLEUS))";
			if( CimExtendedTrace.cvTrcLvl )
				cvTrace.information("LDAP search using the following filter: " + 
									filter, cvCN, "isZOSProductHome");
			NamingEnumeration ne = dirAccess.search(ivPackage.getDN(), 
													filter, 
													SearchControls.ONELEVEL_SCOPE);
			// Only the first hit is read; null is returned when there is no hit or when this is
			// not a z/OS product home.
			if(ne != null && ne.hasMoreElements())
			{
				SearchResult sr = (SearchResult)ne.nextElement();
				volSer = dirAccess.getAttributeValue(sr, "ibm-msysVolSer");
			} 
			closeSearch(ne);
		}	
		return volSer;
	}

	public boolean isBacklevelZOSProductHome()
		throws CimException
	{
		boolean backlevelZOS = false;
		String volSer = null;
		if( isZOSProductHome() )
		{
			CimDirectoryAccess dirAccess = 
				(CimDirectoryAccess )CimContext.get("DIRECTORY");
			String filter = "(&(objectClass=ibm-msysDataset)(ibm-msysDddef=NUCLEUS))";			
			if( CimExtendedTrace.cvTrcLvl )
				cvTrace.information("LDAP search using the following filter: " + 
									filter, cvCN, "isBacklevelZOSProductHome");
			NamingEnumeration ne = dirAccess.search(ivPackage.getDN(), 
												      filter, 
												      SearchControls.ONELEVEL_SCOPE);
			// Same search as getZOSIplVolume: a z/OS product home with no such data set counts as
			// back-level, and a home that is not z/OS is never back-level.
			if(ne == null || !ne.hasMoreElements())
				backlevelZOS = true;
			closeSearch(ne);
		}	
		return backlevelZOS;
	}

	public CimDASD[] getDASDs() 
		throws CimException
	{
		CimDirectoryAccess dirAccess = (CimDirectoryAccess )CimContext.get("DIRECTORY");
		String filter = "(objectClass=ibm-msysDataset)";
		if( CimExtendedTrace.cvTrcLvl && null != cvTrace )
			cvTrace.verboseInfo("LDAP search for all data sets", 
								"CimResProductHome", "getDASDs");
		Vector dasds = new Vector();
		NamingEnumeration datasetsNE = dirAccess.search(ivPackage.getDN(), 
														filter, 
														SearchControls.SUBTREE_SCOPE);
		// Subtree search covering all data sets below the product set; entries missing either the
		// volume or the unit are skipped.
		while(datasetsNE != null && datasetsNE.hasMoreElements())
		{
			SearchResult sr = (SearchResult)datasetsNE.nextElement();
			String volume = dirAccess.getAttributeValue(sr, "ibm-msysVolSer");
			String unit = dirAccess.getAttributeValue(sr, "ibm-msysUnit");
			if(volume != null && unit != null)
			{
				CimDASD dasd = new CimDASD(volume, unit);
				// Duplicates are detected with Vector.contains, i.e. CimDASD.equals, so each
				// distinct volume and unit pair appears once, in first-seen order.
				if(!dasds.contains(dasd))
				{
					dasds.addElement(dasd);
					if( CimExtendedTrace.cvTrcLvl && null != cvTrace )
						cvTrace.verboseInfo("adding DASD with Volume " + volume + " and Unit " + unit,
											"CimResProductHome", "getDASDs");					
				}	
			}	
		}

		// An empty array, never null, is returned when nothing qualifies.
		CimDASD[] volumes = new CimDASD[dasds.size()];
		dasds.copyInto(volumes);

		return volumes;		
	}

	public String[] getSMPEZones()
		throws CimException
	{
		CimDirectoryAccess dirAccess = (CimDirectoryAccess )CimContext.get("DIRECTORY");
		String filter = "(objectClass=ibm-msysSMPEInfo)";
		if( CimExtendedTrace.cvTrcLvl && null != cvTrace )
			cvTrace.verboseInfo("LDAP search for all msiSMPEInfo-elements", 
								"CimResProductHome", "getSMPEZones");
		Vector zones = new Vector();
		NamingEnumeration smpeInfoNE = dirAccess.search(ivPackage.getDN(), 
														filter, 
														SearchControls.SUBTREE_SCOPE);
		while(smpeInfoNE != null && smpeInfoNE.hasMoreElements())
		{
			SearchResult sr = (SearchResult)smpeInfoNE.nextElement();
			String zone = dirAccess.getAttributeValue(sr, "ibm-msysTargetZone");
			// Zone names are kept in first-seen order, with duplicates dropped by String equality.
			if(zone != null && !zones.contains(zone))
			{
				zones.addElement(zone);
				if( CimExtendedTrace.cvTrcLvl && null != cvTrace )
					cvTrace.verboseInfo("adding SMPE zone " + zone, 
										"CimResProductHome", "getSMPEZones");						
			}		
		}
		String[] aZones = new String[zones.size()];
		zones.copyInto(aZones);

		return aZones;
	}	
}
