package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimDASD;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.ui.CimUITools;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * This class represents a resource of type "product set". This resource
 * may represent either an MSYS product set e.g. a S/390 server pac, one of
 * the products in a server pac set that would be the same as a S/390
 * product or a z/OS product set.
 */


public class CimResProductSet extends CimResource {

	static final String cvCopyRight = "\n" + 
	"Licensed Materials - Property of IBM\n" + 
	"5694-A01\n" + 
	"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + 
	"US Government Users Restricted Rights - Use, duplication, or\n" + 
	"disclosure restricted by GSA ADP Schedule Contract with IBM\n" + 
	"Corp.\n";
	
	boolean isFirst = false;
					
	/**
	 * All possible global CSIs.
	 */ 
	public static final String[] cvCSIIds = {
			"SMPGCSI", "SMPNCSI", "SMPDCSI", "SMPCCSI", "SMPICSI"
			};
   /**
    * The tasks for this resource.
    */  
		private static String[] cvPossibleTasks = {
			"tAddToSystem", "tRemoveFromSystem",
			"tUpgradePSet",
			"tCreatePSet", "tEditPSet",
			"tDelete", "tUpdateAuthorizations" 
		};

		/**
		 * Contained classes of this product set.
		 */
		private static final String[] cvContainedClasses = {
			"ibm-msysProduct",
			"ibm-msysSoftwareElement",
			"ibm-msysService", "ibm-msysServiceTemplate"
		};


	/**
	 * Constructor for a MSYS-product-set resource.
	 * @param sr Search-result containing all necessary infos from LDAP
	 * @param parent The parent resource of this resource
	 */
	CimResProductSet(SearchResult sr,CimResource parent) {
		super(sr,parent);
		// The display name is the package name. Product homes, bind pointers and getProductHomeDN
		// are all matched against this name.
		setName(getAttribute("ibm-msysPackageName"));
	}
	

	/**
	 * Get the possible tasks for a product set.
	 * @return String array with all possible tasks
	 */	public String[] getPossibleTasks() {
		return cvPossibleTasks;
	}

	/**
	 * Get the contained classes for products sets.
	 * @return The names of all contained classes for the product set resource.
	 */	public String[] getContainedClasses() {
		return cvContainedClasses;
	}


	/**
	 * Return the product set of this product or itself if this is already
	 * a product set.
	 * @return The product set object
	 */
	public CimResProductSet getProductSet() {
		return this;
	}


	/**
	 * Check if this product set contains products which are z/OS
	 * or the OS/390 product.
	 * @return true if this is a z/OS package else false
	 */
	public boolean isZOSProductSet()
						throws CimException {
		Vector products = getContainedOfClass("ibm-msysProduct");
		if (products==null || products.size()==0) return false;
		int i;
		for (i=0;i<products.size();i++) {
			CimResProduct prod = (CimResProduct)products.elementAt(i);
			// This returns at the first z/OS or OS/390 product. A set with no products is never a
			// z/OS set.
			if (prod.isZOSProduct() || prod.isOS390Product()) {
				return true;
			}
		}
		return false;
	}

	
	/**
	 * Check if this product is the OS/390 or z/OS V1R1 product set.
	 * @return true if this is a z/OS V1R1 package else false
	 */
	public boolean isR1ZOSProductSet()
						throws CimException {
		Vector products = getContainedOfClass("ibm-msysProduct");
		if (products==null || products.size()==0) return false;
		int i;
		for (i=0;i<products.size();i++) {
			CimResProduct prod = (CimResProduct)products.elementAt(i);
			// Any OS/390 product counts. A z/OS product counts depending on how its "version"
			// attribute compares with "1.2.0".
			if (prod.isOS390Product()) {
				return true;
			}
			if (prod.isZOSProduct()) {
                String version=prod.getAttribute("version");
                if (!CimUtil.versionCompare("1.2.0", version)) {
                    return true;
                }
			}
		}
		return false;
	}


	/**
	 * Check if this is a S/390 server pac.
	 * @return true if this is a server pac else false
	 */
	public boolean isServerPac()
						throws CimException {
		// if this has a global CSI it is a server pac
		String globalCSI = getGlobalCSI();
		// An empty CSI name means this is not a server pac. That covers both no stored CSI and no
		// matching VSAM cluster.
		if (globalCSI.equals("")) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Return all contained services and service templates objects.
	 * @return The vector with all service and service template objects
	 */
	public Vector getAllServices() {
		Vector veServicesOfCurrentPh = getContainedOfClass("ibm-msysService");
		Vector veServiceTemplates = getContainedOfClass("ibm-msysServiceTemplate");

		// Templates are only merged into an existing service vector. When that vector is null,
		// null is returned, and callers check for it.
		if (veServicesOfCurrentPh != null && veServiceTemplates != null && veServiceTemplates.size() > 0) {
			veServicesOfCurrentPh.addAll(veServiceTemplates);
		}
		return veServicesOfCurrentPh;
	}


	/**
	 * Get all systems where this product set may be added to. This is the
	 * case for all systems which have an active image. If this product set
	 * is already bound to the image, we exclude the system from the list.<br>
	 * If this product set contains z/OS products and the systems currently has
	 * such a package, then the systems is not included in the result list.<br>
	 * The result contain for each possible system the name of the system and
	 * the sysplex which contains this system.<br>
	 * @return A vector containing String arrays with two elements
	 * 	(0=sysplex, 1=system)
	 */
	public Vector getPossibleSystems()
						throws CimException {
		Vector found = new Vector();

		// This is computed once before the loops. A system is excluded when this set and any
		// package already bound to its active image both contain z/OS or OS/390 products.
		boolean zos = this.isZOSProductSet();
		if (CimExtendedTrace.cvTrcLvl)
			cvTrace.verboseInfo("Is z/OS package: "+zos, "CimResProductSet", "getPossibleSystems");

		Vector currentServices = this.getAllServices();
		
		// go through all systems and select those systems which have a active image
		CimDisciplineSetup discipline = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
		Vector sysplexes = discipline.getContainedOfClass("ibm-msysSysplex");
		if (sysplexes != null && sysplexes.size() != 0) {
			for (int i=0; i<sysplexes.size() ;i++) {
				CimResSysplex sysplex = (CimResSysplex)sysplexes.elementAt(i);
				if (CimExtendedTrace.cvTrcLvl)
					cvTrace.verboseInfo("Found sysplex: "+sysplex.getName(), "CimResProductSet", "getPossibleSystems");

				Vector systems = sysplex.getContainedOfClass("ibm-msysSystem");
				if (systems != null && systems.size() != 0) {
					for (int t=0; t<systems.size() ;t++) {
						CimResSystem system = (CimResSystem)systems.elementAt(t);
						if (CimExtendedTrace.cvTrcLvl)
							cvTrace.verboseInfo("Found system: "+system.getName(), "CimResProductSet", "getPossibleSystems");

						// find active configuration
						CimResImage image = system.getActiveImage();
						if (image != null) {
							boolean addOk = true;
							// go through persistent configuration objects and check for product homes
							if (CimExtendedTrace.cvTrcLvl)
								cvTrace.verboseInfo("Found image: "+image.getName(), "CimResProductSet", "getPossibleSystems");
							Vector persBCPtrs = image.getPersistentBindConfigurationPtrs();
							// A system with an active image but no bind pointers is always
							// offered. A system without an active image is never offered.
							if (persBCPtrs.size() != 0) {
								for (int s=0; s<persBCPtrs.size() ;s++) {
									// The product home name is taken from the ibm-msysProductHome
									// part of the bind pointer's DN and then looked up as a
									// package of the same name under the dummy sysplex. Package
									// and product home names must match, or the checks below never
									// run for that pointer.
									String phName = new CimDN((String)persBCPtrs.elementAt(s)).getValue("ibm-msysProductHome");
									if (CimExtendedTrace.cvTrcLvl)
										cvTrace.verboseInfo("Found product home: "+phName, "CimResProductSet", "getPossibleSystems");
									CimResSysplex msysplex = (CimResSysplex)CimContext.get("DUMMY_SYSPLEX");
									CimResProductSet pack = (CimResProductSet)msysplex.getContainedWithName("ibm-msysPackage",phName);
									if (pack != null) {
										if (CimExtendedTrace.cvTrcLvl)
											cvTrace.verboseInfo("Found product set: "+pack.getName(), "CimResProductSet", "getPossibleSystems");

										// check if the product set object is currently installed
										if (pack.getName().equals(this.getName())) {
											if (CimExtendedTrace.cvTrcLvl)
												cvTrace.verboseInfo("Product sets is already added", "CimResProductSet", "getPossibleSystems");
											addOk = false;
											break;
										}

										// compare services from each product set with those in the current product set
										Vector services = pack.getAllServices();
										if (services != null && currentServices != null && services.size() > 0 && currentServices.size() > 0) {
											// Both service loops also test addOk, so the break
											// from the inner loop ends the outer loop as well once
											// a conflict is found.
											for (int k = 0; k < services.size() && addOk; k++) {
												CimResService service = (CimResService)services.elementAt(k);
												for (int j = 0; j < currentServices.size() && addOk; j++) {
													CimResService currentService = (CimResService)currentServices.elementAt(j);
													if (currentService.getName().equals(service.getName())) {

														// A same-named service blocks the system outright
														// when the bound service has a nonzero instance id.
														// Only otherwise does the version comparison below
														// decide, and equal versions also block.
														if (service.getInstanceId() != 0) {
															if (CimExtendedTrace.cvTrcLvl)
																cvTrace.verboseInfo("Service "+service+" already exists", "CimResProductSet", "getPossibleSystems");
															addOk = false;
															break;
														}

														// a service with the same name already exists. Now check the version which has to differ
														if (currentService.getVersion().equals(service.getVersion())) {
															if (CimExtendedTrace.cvTrcLvl)
																cvTrace.verboseInfo("Service template "+service+" already exists with the same version", "CimResProductSet", "getPossibleSystems");
															addOk = false;
															break;
														}
													}
												}
											}
										}

										// check if z/OSs already in place
										if (zos && pack.isZOSProductSet()) {
											if (CimExtendedTrace.cvTrcLvl)
												cvTrace.verboseInfo("z/OS package is already added", "CimResProductSet", "getPossibleSystems");
											addOk = false;
											break;
										}
									}
									// This is needed for the service conflict case. Those breaks
									// leave only the service loops, so the bind pointer loop has
									// to be ended here.
									if (!addOk) break;
								}
							}
							if (addOk) {
								found.addElement(system);
							}
						}
					}
				}
			}
		}

		// sort result and extract sysplex and system name
		Collections.sort(found);
		Vector result = new Vector();
		// found is already in CimResSystem's natural order, so the pairs follow that order. Each
		// element is {sysplex name, system name}.
		if (found.size() > 0) {
			for (int i=0; i<found.size() ;i++) {
				CimResSystem system = (CimResSystem)found.elementAt(i);
				CimResSysplex sysplex = system.getSysplex();
				result.addElement(new String[]{ sysplex.getName(), system.getName() });
			}
			return result;
		}

		return result;

	}


	/**
	 * Get all images of the product set's product home objects.
	 * @return A vector with all image resources
	 */
	public Vector getImages()
						throws CimException {
		Vector addedImages = new Vector();
		CimResProductHome[] phs = getProductHomes();
		int i;
		for (i=0;i<phs.length;i++) {
			// The images of all product homes are concatenated without removing duplicates.
			addedImages.addAll(phs[i].getImages());
		}

		return addedImages;
	}


	/**
	 * Get the system objects where this product set is currently active. <br>
	 * We search all persistent configuration bindings of the active images,
	 * extract the product home name and compare the result with the name of
	 * this product set.
	 * @return The sorted array of systems
	 */
	public CimResSystem[] getCurrentSystems()
						throws CimException {
		Vector found = new Vector();

		CimDisciplineSetup discipline = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
		Vector sysplexes = discipline.getContainedOfClass("ibm-msysSysplex");
		if (sysplexes != null && sysplexes.size() != 0) {
			for (int i=0; i<sysplexes.size() ;i++) {
				CimResSysplex sysplex = (CimResSysplex)sysplexes.elementAt(i);
				if (CimExtendedTrace.cvTrcLvl)
					cvTrace.verboseInfo("Found sysplex: "+sysplex.getName(), "CimResProductSet", "getCurrentSystems");

				Vector systems = sysplex.getContainedOfClass("ibm-msysSystem");
				if (systems != null && systems.size() != 0) {
					for (int t=0; t<systems.size() ;t++) {
						CimResSystem system = (CimResSystem)systems.elementAt(t);
						if (CimExtendedTrace.cvTrcLvl)
							cvTrace.verboseInfo("Found system: "+system.getName(), "CimResProductSet", "getCurrentSystems");

						// find active configuration
						CimResImage image = system.getActiveImage();
						if (CimExtendedTrace.cvTrcLvl && image != null)
							cvTrace.verboseInfo("Found image: "+image.getName(), "CimResProductSet", "getCurrentSystems");
						if (image != null) {
							Vector persBCPtrs = image.getPersistentBindConfigurationPtrs();
							if (persBCPtrs.size() != 0) {
								for (int s=0; s<persBCPtrs.size() ;s++) {
									String phName = new CimDN((String)persBCPtrs.elementAt(s)).getValue("ibm-msysProductHome");
									if (CimExtendedTrace.cvTrcLvl)
										cvTrace.verboseInfo("Found produc home: "+phName, "CimResProductSet", "getCurrentSystems");
									if (phName.equals(this.getName())) {
										found.addElement(system);
									}
								}
							}
						}
					}
				}
			}
		}

		// sort result and copy to result array
		Collections.sort(found);
		// found has been sorted in CimResSystem's natural order before the copy.
		CimResSystem[] aSystems = new CimResSystem[found.size()];
		found.copyInto(aSystems);
		return aSystems;
	}


	/**
	 * Get all DASDs contained in this product set. <br>
	 * <br>If the product set property "Volume" holds values, the DASDs are
	 * taken from it. Otherwise the unique DASDs are read from all datasets
	 * of the product set.<br>
	 * <br>The DASDs are created from the pair Volume(Unit), where the Volume is
	 * the name of the DASD and the Unit a device type like 3390 or so.
	 * @return The sorted array containing all unique DASDs
	 */
	public CimDASD[] getDASDs()
						throws CimException {
		Vector cachedDASDs = getProductSetProperty("Volume");
		Vector dasds = new Vector();

		// Stored values are used as they are and are not deduplicated. Only the directory search
		// below removes duplicate DASDs.
		if (cachedDASDs.size() != 0) {
			// Now we have the list of DASDs (Volume(Unit))
			Enumeration enumeration = cachedDASDs.elements();
			for (; enumeration.hasMoreElements();) {
				String pair = (String)enumeration.nextElement();
				int bracket = pair.indexOf("(");
				// Stored entries are expected as Volume(Unit). Entries with no bracket, or with
				// nothing before it, are skipped. The unit is the text between the bracket and the
				// last character, which is dropped as the closing bracket: "VOL001(3390)" gives
				// volume "VOL001" and unit "3390".
				if (bracket > 0) {
					String volume = pair.substring(0, bracket);
					String unit = pair.substring(bracket+1,pair.length()-1);
					CimDASD dasd = new CimDASD(volume, unit);
					dasds.addElement(dasd);
				}
			}
		} else {

			CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");

			// search all datasets with DASD and Unit attributes
			String filter = "(objectClass=ibm-msysDataset)";
			if (CimExtendedTrace.cvTrcLvl && null != cvTrace)  cvTrace.verboseInfo("LDAP search for all data sets", "CimResProductSet", "getDASDs");

			NamingEnumeration datasetsNE = dirAccess.search(getDN(), filter, SearchControls.SUBTREE_SCOPE);

			// create a set of unique Volume/Unit pairs
			while (datasetsNE != null && datasetsNE.hasMoreElements()) {
				SearchResult sr = (SearchResult)datasetsNE.nextElement();

				String volume = dirAccess.getAttributeValue(sr, "ibm-msysVolSer");
				String unit = dirAccess.getAttributeValue(sr, "ibm-msysUnit");

				if (volume != null && unit != null) {
					CimDASD dasd = new CimDASD(volume, unit);
					// Uniqueness relies on CimDASD.equals. A dataset lacking either the volume or
					// the unit attribute contributes nothing.
					if (!dasds.contains(dasd)) {
						dasds.addElement(dasd);
						cachedDASDs.addElement(volume+"("+unit+")");
						if (CimExtendedTrace.cvTrcLvl && null != cvTrace)  cvTrace.verboseInfo("adding DASD with Volume "+volume+" and Unit "+unit, "CimResProductSet", "getDASDs");
					}
				}
			}
		}

		// sort the DASDs and copy to DASD array
		if (dasds.size() > 0) {
			// Sorting requires CimDASD instances to be mutually comparable, otherwise this throws.
			Collections.sort(dasds);
			CimDASD[] volumes = new CimDASD[dasds.size()];
			dasds.copyInto(volumes);
			return volumes;
		} else {
			return new CimDASD[0];
		}
	}


	/**
	 * This functions looks if this product set is in a specific SMPE zone. If this
	 * is the case it returns that zone name aan array. This may be used to check if
	 * a product resource already has the same SMPE-zone.
	 * @param zones The zones to be checked
	 * @param csi The CSI to be checked
	 * @return The array containing all equal zones. Will be empty if error occured
	 */
	public String[] hasZoneConflict(String[] zones, String csi) {
		// build result vector
		Vector conflicts = new Vector();

		// be error tolerance -> on error return empty conflict array
		try {

			// first check the csi
			String myCsi = this.getGlobalCSI();
			// The CSI match ignores case, and so does the zone match below. A null csi never
			// matches, which gives an empty result.
			if (myCsi.equalsIgnoreCase(csi)) {
				// next check smpe zones
				String myZones[] = this.getSMPEZones();
				if (myZones.length > 0 && zones.length > 0) {
					for (int i=0; i<myZones.length ;i++) {
						for (int t = 0; t < zones.length; t++) {
							if (zones[t].equalsIgnoreCase(myZones[i])) {
								// The caller's spelling is returned, e.g. own zones {"TZONE"}
								// checked against {"tzone","DZONE"} give {"tzone"}.
								conflicts.addElement(zones[t]);
							}
						}
					}
				}
			}

		} catch (CimException e) {
			// ignore error
		}


		// build result array
		String[] array = new String[conflicts.size()];
		// Both lookups run before any zone is collected, so a CimException always leaves this
		// array empty.
		conflicts.copyInto(array);
		return array;
	}


	/**
	 * This method gets the value of the product set property "CreatedOn".
	 * 
	 * @return the first "CreatedOn" value. If none is found or an error occured, null is returned
	 */
	public String getSystemCreatedOn() {
		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("--", true, "CimResProductSet", "getSystemCreatedOn");

		String sys = null;
		try {
			Vector values = getProductSetProperty("CreatedOn");

			// use the first entry
			if (values.size() > 0) {
				sys = (String)values.elementAt(0);
			}
		} catch (CimException cimEx) {
			// Don't care, we directly know here sys is null and will return it.
		}

		if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("sys="+sys, false, "CimResProductSet", "getSystemCreatedOn");
		return sys;
	}



	/**
	 * Get all zone objects contained in this resource. This is needed for
	 * determining if we can add the product set/service to a certain system. <br>
	 * This is determined by the SMPE zones found in this product set and
	 * these in the active configuation of the current system.
	 * @return The sorted array containing all unique zone names
	 */
	
	public String[] getSMPEZones()
						throws CimException {
		Vector zones = getProductSetProperty("Zone");

		// The stored "Zone" property takes precedence. Only when it holds no value are the target
		// zones read from the ibm-msysSMPEInfo entries below this set, and that result is not
		// stored.
		if (zones.size() == 0) {

			CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
			String filter = "(objectClass=ibm-msysSMPEInfo)";
			if (CimExtendedTrace.cvTrcLvl && null != cvTrace)  cvTrace.verboseInfo("LDAP search for all msiSMPEInfo-elements", "CimResProductSet", "getSMPEZones");

			NamingEnumeration smpeInfoNE = dirAccess.search(getDN(), filter, SearchControls.SUBTREE_SCOPE);

			while (smpeInfoNE != null && smpeInfoNE.hasMoreElements()) {
				SearchResult sr = (SearchResult)smpeInfoNE.nextElement();
				String zone = dirAccess.getAttributeValue(sr, "ibm-msysTargetZone");
				// The duplicate check is case-sensitive, so zones differing only in case are both
				// kept.
				if (zone != null && !zones.contains(zone)) {
					zones.addElement(zone);
					if (CimExtendedTrace.cvTrcLvl && null != cvTrace)  cvTrace.verboseInfo("adding SMPE zone "+zone, "CimResProductSet", "getSMPEZones");
				}
			}
		}

		// sort the zones and copy to zone array
		if (zones.size() != 0) {
			Collections.sort(zones);
			String[] aZones = new String[zones.size()];
			zones.copyInto(aZones);
			return aZones;
		} else {
			return new String[0];
		}
	}




	/**
	 * Finds all HLQs of this product set. This function is based on the datasets and VSAM-cluster-objects, so 
	 * the minimum for a returned HLQ is one dataset.
	 * @return return the unique high level qualifiers of this product set (sorted)
	 */
	public String[] getHLQs() throws CimException {
		Vector hlqs = getProductSetProperty("HLQ");

		// The stored "HLQ" property takes precedence over the directory search, and its values are
		// not deduplicated.
		if (hlqs.size() == 0) {

			CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");

			// search all datasets and VSAM Clusters with a name
			String filter = "(|(objectClass=ibm-msysVSAMCluster)(objectClass=ibm-msysDataset))";
			if (CimExtendedTrace.cvTrcLvl && null != cvTrace)  cvTrace.verboseInfo("LDAP search for all VSAMClusters and DataSets", "CimResProductSet", "getHLQs");

			NamingEnumeration files = dirAccess.search(getDN(), filter, SearchControls.SUBTREE_SCOPE);
			// create a set of unique HLQs
			while (files != null && files.hasMoreElements()) {
				SearchResult sr = (SearchResult)files.nextElement();

				String fileName = dirAccess.getAttributeValue(sr, "ibm-msysFileName");

				if (fileName != null) {
					// The HLQ is the text before the first dot, e.g. "SYS1.LINKLIB" gives "SYS1".
					// Names without a dot add nothing.
					int dot = fileName.indexOf(".");
					if (dot != -1) {
						String hlq = fileName.substring(0,dot);
						if (!hlqs.contains(hlq)) {
							hlqs.addElement(hlq);
							if (CimExtendedTrace.cvTrcLvl && null != cvTrace)  cvTrace.verboseInfo("adding HLQ "+hlq, "CimResProductSet", "getHLQs");
						}
					}
				}
			}
		}

		// sort the HLQs and copy to an array
		if (hlqs.size() > 0) {
			Collections.sort(hlqs);
			String[] aHLQs = new String[hlqs.size()];
			hlqs.copyInto(aHLQs);
			return aHLQs;
		} else {
			return new String[0];
		}
	}



	/**
     * Reads all values of the "cesProperty" attribute of the product set
     * property object. Each value is a keyword/value pair.
     * 
	 * @throws CimException
	 * @return All product set properties, which have been saved in the product set properties object,
	 * or an empty array if there is no such object.
	 */
	public String[] getProductSetProperty() throws CimException {
		CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
		CimDirectoryElement element = null;
		String propertyName = "ProductSetProperty";
		// The property object is the child entry ibm-msysPropertyName=ProductSetProperty directly
		// under this product set's DN.
		String str = "ibm-msysPropertyName="+propertyName+","+getDN();
		try {
			boolean exists = dirAccess.exists(str);
			if (exists) {
				debugln("Found a valid product set info.");
				element = new CimDirectoryElement(str, dirAccess);
			}
		} catch (NamingException e) {
			// element will be null (see below) -> we will return an empty array
		}
		// A missing entry and a NamingException from the existence check both give an empty array,
		// so callers cannot tell them apart.
		if (element!=null) {
			String[] values = element.getMultiValueAttribute("cesProperty");
			return values;
		} else {
			return new String[0];
		}
	}


	/**
	 * Update the product set property object. The new value is written under
	 * the specified key and overrides any old value for this key. You
	 * can also remove a key by providing an empty vector.
	 * @param key The product property key to set
	 * @param newValues The new values as vector
	 * @throws CimException If something wrong for accessing ZOS-directory
	 */
	public void setProductSetProperty(String key, Vector newValues) throws CimException {
		CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
		CimDirectoryElement element = null;
		String propertyName = "ProductSetProperty";
		String str = "ibm-msysPropertyName="+propertyName+","+getDN();
		try {
			boolean exists = dirAccess.exists(str);
			if (exists) {
				debugln("Found a valid product set info.");
				element = new CimDirectoryElement(str, dirAccess);
			}
		} catch (NamingException e) {
			// element will be null (see below) -> nothing is updated
		}
		// No property object is created here. When it is missing or the check fails, the update is
		// skipped without an error.
		if (element!=null) {

			// remove existing key and values from the object
			String[] values = element.getMultiValueAttribute("cesProperty");
			// The loop runs over the snapshot taken above, so removing values does not disturb it.
			// Every pair whose keyword equals key exactly is removed before the new values are
			// added. An empty newValues therefore deletes the key.
			if (values.length > 0) {
				for (int i=0; i<values.length ;i++) {
					String pair = values[i];
					CimKeywordValue kwv = new CimKeywordValue(values[i]);

					if (kwv.getKeyword().equals(key)) {
						element.removeAttributeValue("cesProperty", pair);
					}
				}
			}

			// and set the new values in the object
			Enumeration enumeration = newValues.elements();
			// Each value becomes its own keyword/value pair, so one key can hold several values.
			// All changes reach the directory in the single update below.
			for(;enumeration.hasMoreElements();) {
				String value = (String)enumeration.nextElement();

				CimKeywordValue kwv = new CimKeywordValue(key, value);
				element.addAttributeValue("cesProperty", kwv.toString());
			}

			// finally update the LDAP
			element.updateToDirectory(dirAccess);
		}
	}



	/**
	 * This functions returns all mount points stored in the product set property "MountPoint".
	 * @return String[] containing all mount points, or an empty array if none is found.
	 */
	public String[] getMountPoints()
						throws CimException {
		Vector mps = getProductSetProperty("MountPoint");
		if (mps.size() != 0)	{
			// Mount points come only from the stored property. Unlike the other getters, there is
			// no directory fallback.
			Collections.sort(mps);
			// Transfer searchresult to StringArray
			String[] aMPs = new String[mps.size()];
			mps.copyInto(aMPs);
			return aMPs;
		}
		// no mountpoint found
		return new String[0];
	}


    /**
     * Returns all values stored under the given key in the product set property.
     * @param key The key to look for
     * @return The vector of values for the key, empty if none is found
     */
	public Vector getProductSetProperty(String key) throws CimException {

		Vector result = new Vector();
		String values[] = this.getProductSetProperty();

		if (values.length > 0) {

			// Find all values for one keyword
			for (int i=0; i<values.length ;i++) {
				// Keywords match case-sensitively. Values keep their stored order, which is why
				// callers that take element 0 get the first stored value.
				CimKeywordValue kwv = new CimKeywordValue(values[i]);

				String keyword = kwv.getKeyword();
				if (keyword.equals(key)) {
					result.addElement(kwv.getValue());
				}
			}

			return result;

		} else {
			return result;
		}

	}


	/**
	 * This method determine the global CSI of a server pac by searching all VSAM Clusters in the
	 * LDAP with name = SMPND... etc.
	 * @return The name of the global CSI. If the search failed then an empty string is returned !
	 */ 
	public String getGlobalCSI()
						throws CimException {

		// A stored "CSI" property takes precedence, and only its first value is used.
		Vector cachedCSI = getProductSetProperty("CSI");

		if (cachedCSI.size() == 0) {

			CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");

			// search all CSIs with the names = one of SMPGCSI, SMPNCSI, SMPDCSI, SMPCCSI or SMPICSI
			String filter = "(objectClass=ibm-msysVSAMCluster)";
			if (CimExtendedTrace.cvTrcLvl && null != cvTrace)  cvTrace.verboseInfo("LDAP search for global CSI", "CimResProductSet", "getGlobalCSI");

			NamingEnumeration files = dirAccess.search(getDN(), filter, SearchControls.SUBTREE_SCOPE);

			while (files != null && files.hasMoreElements()) {
				SearchResult sr = (SearchResult)files.nextElement();
				String fileId = dirAccess.getAttributeValue(sr, "ibm-msysFileId");
				if (CimExtendedTrace.cvTrcLvl)
							cvTrace.verboseInfo("Found VSAMCluster: "+fileId, "CimResProductSet", "getGlobalCSI");
				if (fileId != null) {

					int i;
					int dot = fileId.lastIndexOf(".");
					if (dot != -1) {
						// The last qualifier of the file id must equal one of cvCSIIds exactly;
						// for "A.B.SMPGCSI" that is "SMPGCSI". The returned name is the cluster's
						// ibm-msysFileName from the first match in search order.
						String id = fileId.substring(dot+1,fileId.length());

						for (i=0;i<cvCSIIds.length;i++) {
							if (cvCSIIds[i].equals(id)) {
								// a valid id -> return the file name
								String fileName = dirAccess.getAttributeValue(sr, "ibm-msysFileName");
								if (CimExtendedTrace.cvTrcLvl && null != cvTrace)  cvTrace.verboseInfo("found global CSI "+fileName, "CimResProductSet", "getGlobalCSI");

								Vector temp = new Vector();
								temp.addElement(fileName);

								return fileName;
							}
						}
					}
				}
			}
			// An empty string, not null, signals that no global CSI was found. isServerPac and
			// hasZoneConflict depend on this.
			return "";

		} else {

			// globalCSI is only one, so use the first CSI found.
			String csi = (String)cachedCSI.elementAt(0);
			return csi;
		}
	}



	/**
	 * Determines all products belonging to this product set. <br>
	 * If no products are stored in the product set property, the names of the
	 * contained product resources are used.
	 * @return String[] containing the product names of this product set
	 */
	public String[] getProducts()
						throws CimException {
		Vector products = getProductSetProperty("Product");

		if (products.size() == 0) {
			// When no "Product" values are stored, the names of the contained product resources
			// are used instead.
			Vector prodRes = this.getContainedOfClass("ibm-msysProduct");

			if (prodRes.size()>0) {
				int i;
				for (i=0; i<prodRes.size() ;i++) {
					products.addElement(((CimResProduct)prodRes.elementAt(i)).getName());
				}
			}
		}

		// sort the products and copy to array
		if (products.size() != 0) {
			Collections.sort(products);
			String[] aProducts = new String[products.size()];
			products.copyInto(aProducts);
			return aProducts;
		} else {
			return new String[0];
		}
	}



	/**
	 * Get the product home resource for this product set on each
	 * sysplex.
	 * @return The product homes resource array[numberOfSysplexes]
	 */
	public CimResProductHome[] getProductHomes() {
		Vector found = new Vector();

		CimDisciplineSetup discipline = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
		Vector sysplexes = discipline.getContainedOfClass("ibm-msysSysplex");
		if (sysplexes != null && sysplexes.size() != 0) {
			for (int i=0; i<sysplexes.size() ;i++) {
				CimResSysplex sysplex = (CimResSysplex)sysplexes.elementAt(i);

				// There is at most one product home per sysplex, found by this set's name.
				// Sysplexes without one are skipped, so the array can be shorter than the number
				// of sysplexes.
				CimResProductHome ph = (CimResProductHome)sysplex.getContainedWithName("ibm-msysProductHome", this.getName());
				if (ph != null) found.addElement(ph);
			}
		}
		CimResProductHome[] aPh = new CimResProductHome[found.size()];
		found.copyInto(aPh);
		return aPh;
	}

    /**
     * Searches in all services and service templates for scope
     * SYSPLEX. If there is one available the product set has sysplex
     * scope.
     * @return Returns true if this product set has any services/
     * service templates with sysplex scope
     */
	boolean hasSysplexScopeServices() {
		Vector services = getContainedOfClass("ibm-msysService");
		Enumeration enumeration;
		CimResService service;
		
		if (services != null) {
			for (enumeration = services.elements();enumeration.hasMoreElements();) {
				service = (CimResService)enumeration.nextElement();
				if (service.isOfScope("SYSPLEX")) return true;
			}
		}

		services = getContainedOfClass("ibm-msysServiceTemplate");
		if (services != null) {
			for (enumeration = services.elements();enumeration.hasMoreElements();) {
				// Service templates are cast to CimResService as well, so both classes must be
				// CimResService instances.
				service = (CimResService)enumeration.nextElement();
				if (service.isOfScope("SYSPLEX")) return true;
			}
		}
		
		return false;
	}
	

	/**
	 * Get the message for forcing a remove.
     * @return always null
     */
	public CimMessage getForceRemoveMsg(){
		return null;
	}

	
    /**
	 * Removes the product set object from the resource tree.
     */
	void remove() throws CimException {
		// The boolean result is dropped, so callers of remove are not told when removal was
		// refused.
		removeProductSet();
	}


	/**
	 * Removes the product set object from the resource tree. <br>
	 * First this method determines all clone product sets of this product,
	 * which should not exist at time of removing. If so, an error message
	 * is displayed.<br>
	 * The product set must also not be active in any image.<br>
	 * Afterwards the product set is removed from the resource tree.
	 * @return true if deletion was successfull, false else
	 */
	boolean removeProductSet() throws CimException {
		// Product set clones must be removed first.
		Vector clones = getClones();
		
		// Clones are checked before active images, and the set is removed only when both checks
		// pass. Each failure shows its message and returns false without removing anything.
		if (clones.size() > 0) {
			String cloneNames = "";
			for (Enumeration enClones = clones.elements(); enClones.hasMoreElements();) {
				// Clone names come from their toString, which is the caption, joined as "A, B".
				cloneNames += enClones.nextElement();
				if (enClones.hasMoreElements()) {
					cloneNames += ", ";
				}
			}
			String[] fillins = { toString(), cloneNames };
			CimMessage message = CimContext.getCimMessage("CIMW0152",fillins);
			CimUITools.displayMessage(null, message, 2, 4);
			return false;
		}
		
		// Product set must not be active in any image
		Vector imgs = getImages();
		
		if (imgs.size() > 0) {
			String[] fillins = { toString() };
			CimMessage message = CimContext.getCimMessage("CIMW0613",fillins);

			CimUITools.displayMessage(null, message, 2, 4);
			return false;
		}

		// Remove the product set
		super.remove();
		return true;
	}
	


	/**
	 * Get the clone product sets, i.e. all product sets whose origin
	 * pointer references this product set.
	 * @return a vector with all clone product sets within the directory
	 */
	public Vector getClones() {

		String MN = "getClones";
		if (CimExtendedTrace.cvTrcLvl)	cvTrace.externalCall("dn="+getDN(), true, "CimResProductSet", MN);

		Vector clones = new Vector();
		String thisDN = getDN();
				
		CimResSysplex sysplex = (CimResSysplex)CimContext.get("DUMMY_SYSPLEX");

		Vector phs = sysplex.getContainedOfClass("ibm-msysPackage");
		if (phs != null && phs.size() > 0) {
			for (int i=0; i<phs.size() ;i++) {
				CimResProductSet ph = (CimResProductSet)phs.elementAt(i);

				String sourcePtr = ph.getAttribute("ibm-msysProductHomeOriginPtr");
				if (sourcePtr != null) {
					// A clone is any package under the dummy sysplex whose origin pointer equals
					// this DN, ignoring case. A package without that attribute is never a clone.
					if (thisDN.equalsIgnoreCase(sourcePtr)) {
						clones.addElement(ph);
					}
				}
			}
		}

		if (CimExtendedTrace.cvTrcLvl)	cvTrace.externalCall("clones="+clones,false, "CimResProductSet", MN);
		
		return clones;

	}



	/**
	 * The name of the objects are supplied by its caption.
	 * @return String caption name
	 */
	public String toString() {
		return getAttribute("caption");
	}

	
	/**
	 * Returns the DN of resource specified product home
	 * depending on the given CimResSystem.<br>
	 * If no CimResSystem is given, an empty String "" is returned.
	 * @param system Specifies the system the product home should be checked for
	 * @return DN of the product home for specified product set and system
	 */  
	public String getProductHomeDN(CimResSystem system) {
	  String phDN = "";
	  
	  if(system != null) {
		  
		  CimResSysplex sysplex = system.getSysplex();
		  phDN = getProductHomeDN(sysplex);
	  }
	  
	  return phDN;
	}
	  
	

	/**
	 * Returns the DN of resource specified product home
	 * depending on the given CimResSysplex.<br>
	 * If no CimResSysplex is given, an empty String "" is returned.
	 * @param sysplex Specifies the sysplex the product home should be checked for
	 * @return DN of the product home for specified product set and sysplex
	 */  
	public String getProductHomeDN(CimResSysplex sysplex) {
	  String phDN = "";
	  
	  if(sysplex != null) {
		  String base = sysplex.getDN();
		  // The DN is built from names only, and the entry's existence is not checked. For name
		  // "PS1" and sysplex DN "X" this gives "ibm-msysProductHome=PS1,X".
		  phDN = "ibm-msysProductHome="+getName()+","+base;
	  }
	  return phDN;
	}



	/**
	 * Marks a product set as completed from installation or upgrade process
	 * @throws CimException Whenever an Exception schould occur while updating this structure.
	 */
	public void setUpgradeComplete() throws CimException {
		// Status 1 is written and pushed to the directory immediately, not deferred.
		this.setAttribute("ibm-msysProductSetStatus", String.valueOf(1));
		this.updateToDirectory();
	}


	/**
	 * Checks the product set status.<br>
	 * If the status marks a running installation or upgrade (2), the operation will return false. 
	 * @return Returns true if product set is not marked during installation or upgrade
	 * @throws CimException Whenever an Exception schould occur while updating this structure.
	 */
	public boolean isUpgradeComplete() throws CimException {
		
		String statusString = this.getAttribute("ibm-msysProductSetStatus");
		
		// Only a numeric status of exactly 2 means in progress. A missing or unparsable value,
		// e.g. " 2" with a space, counts as complete.
		if(statusString != null) {
			try {
				// if MSYSProductSetStatus != 2, ObjectProduction must be already finished, return true
				int status = Integer.parseInt(statusString);
				if(status != 2) {
					return true;
				} else {
					return false;
				}
			} catch (NumberFormatException nfEx) {
				// wrong string representation -> assume that install has been completed correctly
				return true;
			}
		} else {
			// no state found -> assume that install has been completed correctly
			return true;
		}
	}


	
}
