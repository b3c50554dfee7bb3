package com.ibm.cim.productsets;

import com.ibm.cim.bindscheduler.CimLogFile;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.directory.CimBindConfigurationDE;
import com.ibm.cim.directory.CimCSRVector;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimImageDE;
import com.ibm.cim.directory.CimLdapTree;
import com.ibm.cim.directory.CimProductHomeDE;
import com.ibm.cim.directory.CimServiceDE;
import com.ibm.cim.util.CimDASD;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/**
 * A list of modification to record the upgrade from prior versions 
 * to a level. 
 * It contains a list of "CimUpgradeModification"  objects.
 */
public class CimUpgradeModificationList
{
	static final String cvCopyRight =
		"\nLicensed Materials - Property of Example Corp.\n"
			+ "5694-A01\n"
			+ "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n"
			+ "US Government Users Restricted Rights - Use, duplication, or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example\n"
			+ "Corp.\n";

	private static final String cvCN = "CimUpgradeModificationList";
	private static CimExtendedTrace cvTrace;

	static
	{
		try
		{
			cvTrace = CimExtendedTrace.getInstance(null, 0);
		}
		catch (CimException ce)
		{
			System.out.println(ce);
		}
	}
	
	private Vector ivModifications;
	private String ivSetupDN;
	private String ivTargetPkgDN;
	private String ivPkgCaption;
	private Vector ivRelatedProdHomeDNs;
	private Vector ivAddedImages;
	private boolean ivForceDeletion;
	private boolean ivUpgradeClone = false;
	private Hashtable ivVolumeMappings;
	private Hashtable ivHLQMappings;
	private Hashtable ivMountpointMappings;	 
	private Vector ivDeleteWarnings;
	private CimDirectoryAccess ivDirAccess;
	private CimLogFile ivLogFile;

	/**
	 * Constructor for CimUpgradeModificationList. Based on
	 * the XML upgrade package (ldif tree) the modifications are
	 * computed and stored.
	 * 
	 * @param xmlTree		Xml tree of the upgrade package.
	 * @param dnOfTargetPkg		DN of currently installed product set.
	 * @param dirAccess
	 * @param logFile		Log file
	 * @param forceDeletion
	 */
	public CimUpgradeModificationList(
		CimLdapTree xmlTree,
		String dnOfTargetPkg,
		CimDirectoryAccess dirAccess,
		CimLogFile logFile,
		boolean forceDeletion)
		throws CimException
	{
		String MN = "CimUpgradeModificationList";

		if (cvTrace.cvTrcLvl)
		{
			cvTrace.externalCall(
				"Upgrade based on XML. DN Of target Pkg=" + dnOfTargetPkg,
				true,
				cvCN,
				MN);
		}

		CimCSRVector sourcePkg = new CimCSRVector(xmlTree);
		// Both vectors are sorted before init, which treats element 0 of each as the package root.
		sourcePkg.sort();

		CimCSRVector targetPkg = new CimCSRVector(dnOfTargetPkg, dirAccess);
		targetPkg.sort();

		init(dnOfTargetPkg, sourcePkg, targetPkg, dirAccess, logFile, forceDeletion);

		if (cvTrace.cvTrcLvl)
		{
			cvTrace.externalCall("void", false, cvCN, MN);
		}
	}

	/**
	* Constructor for CimUpgradeModificationList. Based on
	* the original productset from a clone, DNs of source and
	* target product set are passed and are used to compute
	* the modifications of the upgrade.
	* 
	* @param dnOfSourcePkg	DN of the original product set of the clone.
	* @param dnOfTargetPkg	DN of currently installed product set.
	* @param volumeMappings		HashTable {CimDASD,CimDASD}
	* @param hlqMappings		HashTable {old hlq,new hlq}
	* @param mountpointMappings	HashTable {old mountpoint,new mountpoint}
	* @param dirAccess
	* @param logFile		Log file
	* @param forceDeletion
	*/
	 public CimUpgradeModificationList(
		 String dnOfSourcePkg,
		 String dnOfTargetPkg,
		 Hashtable volumeMappings,
		 Hashtable hlqMappings,
		 Hashtable mountpointMappings,
		 CimDirectoryAccess dirAccess,
		 CimLogFile logFile,
		 boolean forceDeletion)
		 throws CimException
	 {
		 String MN = "CimUpgradeModificationList";

		 if (cvTrace.cvTrcLvl)
		 {
			 cvTrace.externalCall(
				 "Upgrade based on original product set of clone. DN Of target Pkg="
					 + dnOfTargetPkg
					 + " DN of source: "
					 + dnOfSourcePkg,
				 true,
				 cvCN,
				 MN);
		 }

		 // The flag and the mappings must be set before init, because init builds the
		 // modifications and applies the mappings to them.
		 ivUpgradeClone = true;

		 CimCSRVector sourcePkg = new CimCSRVector(dnOfSourcePkg, dirAccess);
		 sourcePkg.sort();

		 CimCSRVector targetPkg = new CimCSRVector(dnOfTargetPkg, dirAccess);
		 targetPkg.sort();

		 ivVolumeMappings = volumeMappings;
		 ivHLQMappings = hlqMappings;
		 ivMountpointMappings = mountpointMappings;

		 init(dnOfTargetPkg, sourcePkg, targetPkg, dirAccess, logFile, forceDeletion);

		 if (cvTrace.cvTrcLvl)
		 {
			 cvTrace.externalCall("void", false, cvCN, MN);
		 }
	 }

	/**
	 * Initializes the modification list.
	 * 
	 * @param dnOfTargetPkg		DN of currently installed product set.
	 * @throws CimException
	 */
	private void init(
		String dnOfTargetPkg,
		CimCSRVector sourcePkg,
		CimCSRVector targetPkg,
		CimDirectoryAccess dirAccess,
		CimLogFile logFile,
		boolean forceDeletion)
		throws CimException
	{
		String MN = "init";

		if (cvTrace.cvTrcLvl)
		{
			cvTrace.internalCall(
				"Init CimUpgradeModificationList:\n"
					+ "Source: "
					+ sourcePkg
					+ "\n"
					+ "Target: "
					+ targetPkg
					+ "\nforceDeletion: "
					+ forceDeletion,
				true,
				cvCN,
				MN);
		}

		ivDirAccess = dirAccess;
		ivForceDeletion = forceDeletion;

		// The setup DN is the target package DN with its two leftmost RDNs removed. Example: for
		// "a=1,b=2,c=3,d=4" it is "c=3,d=4".
		CimDN dn = new CimDN(dnOfTargetPkg, false);
		dn.removeLeftRDN();
		ivSetupDN = dn.removeLeftRDN();

		if (cvTrace.cvTrcLvl)
		{
			cvTrace.information("Setup DN=" + ivSetupDN, cvCN, MN);
		}

		ivTargetPkgDN = dnOfTargetPkg;
		CimDirectoryElement pkgRoot = targetPkg.getDirElementAt(0);
		// Without a root element in the directory, the caption falls back to the package name
		// taken from the DN.
		if (null != pkgRoot)
			ivPkgCaption = pkgRoot.getAttribute("caption");
		else //this product set has not been installed to directory
			ivPkgCaption = new CimDN(dnOfTargetPkg, false).getValue("ibm-msysPackageName");

		if (cvTrace.cvTrcLvl)
		{
			cvTrace.information("Pkg caption=" + ivPkgCaption, cvCN, MN);
		}

		ivLogFile = logFile;
		String[] fillins = { ivPkgCaption };
		CimMessage msg =
			CimProductSetManager.messageHandler.getCimMessage("CIMS1441", fillins);
		ivLogFile.setAdditionalInfo(msg.getText(true));
		ivLogFile.setTimeStampTag();

		ivDeleteWarnings = new Vector();

		// Order matters. Added images are found through the related product homes, and the
		// modification checks use both lists. The setup DN, directory access, caption and log file
		// must already be set, because handleNamingException uses the caption and the log file.
		ivRelatedProdHomeDNs = getRelatedProdHomes(dnOfTargetPkg);
		ivAddedImages = getAddedImages(ivRelatedProdHomeDNs);
		ivModifications = checkAndGetModifications(sourcePkg, targetPkg);

		for (int i = 0; i < ivDeleteWarnings.size(); i++)
		{
			ivLogFile.setMessage((CimMessage)ivDeleteWarnings.elementAt(i));
		}
		// Every warning is logged before the exception, so the log lists all blocking deletions,
		// not just the first.
		if (ivDeleteWarnings.size() > 0)
		{
			msg = CimProductSetManager.messageHandler.getCimMessage("CIMS1433", fillins);
			throw new CimException(msg);
		}

		if (cvTrace.cvTrcLvl)
		{
			cvTrace.internalCall("void", false, cvCN, MN);
		}
	}

	/**
	 * Returns true, if the ModificationList already
	 * contains a modification for this DN.
	 * @param modifications
	 * @param dn
	 */
	public static boolean containsModificationForDN(Vector modifications, String dn)
	{
		String MN = "containsModificationForDN";

		if (cvTrace.cvTrcLvl)
		{
			cvTrace.internalCall(
				"Look for modification for DN: " + dn,
				true,
				cvCN,
				MN);
		}

		for (int i = 0; i < modifications.size(); i++)
		{
			CimUpgradeModification modItem =
				(CimUpgradeModification)modifications.elementAt(i);
			// Matching ignores case. An empty list always yields false, and the scan is linear for
			// each lookup.
			if (dn.equalsIgnoreCase(modItem.getRDN()))
			{
				if (cvTrace.cvTrcLvl)
				{
					cvTrace.internalCall("true", false, cvCN, MN);
				}
				return true;
			}
		}
		if (cvTrace.cvTrcLvl)
		{
			cvTrace.internalCall("false", false, cvCN, MN);
		}
		return false;
	}

	/**
	 * Returns a list of DNs of all product homes that are related
	 * to this package.
	 * @param dnOfPkg
	 */
	private Vector getRelatedProdHomes(String dnOfPkg) throws CimException
	{
		String MN = "getRelatedProdHomes";

		if (cvTrace.cvTrcLvl)
		{
			cvTrace.internalCall("dnOfPkg=" + dnOfPkg, true, cvCN, MN);
		}

		Vector relatedPHDNs = new Vector();

		CimDN pkgDN = new CimDN(dnOfPkg, false);
		String pkgName = pkgDN.getValue("ibm-msysPackageName");

		try
		{

			// Search for sysplexes that are defined under the setup DN
			NamingEnumeration sysplexNamingEnum =
				ivDirAccess.searchClassInDNLevel(ivSetupDN, "ibm-msysSysplex");
			while (sysplexNamingEnum.hasMore())
			{
				SearchResult sr = (SearchResult)sysplexNamingEnum.next();
				// Search results carry names relative to the searched DN, so the base DN is
				// appended to get the full DN.
				String sysplexDN = sr.getName() + "," + ivSetupDN;

				// Filter out dummy sysplexes and system sysplexes
				if (!sysplexDN.startsWith("ibm-msysSysplexName=MSYSDUMMYSYSPLEX")
					&& !sysplexDN.startsWith("ibm-msysSysplexName=M-S-Y-S"))
				{
					NamingEnumeration phNamingEnum =
						ivDirAccess.searchClassInDNLevel(
							sysplexDN,
							"ibm-msysProductHome");
					while (phNamingEnum.hasMore())
					{
						sr = (SearchResult)phNamingEnum.next();
						String phDN = sr.getName() + "," + sysplexDN;
						if (cvTrace.cvTrcLvl)
						{
							cvTrace.information("Checking phDN=" + phDN, cvCN, MN);
						}

						CimDN phDNObj = new CimDN(phDN, false);
						String phName = phDNObj.getValue("ibm-msysProductHome");
						// A product home is related when its name equals the package name,
						// ignoring case. Example: package name "ABC" matches product home "abc" in
						// every non-filtered sysplex.
						if (phName.equalsIgnoreCase(pkgName))
						{
							relatedPHDNs.add(phDN);
						}
					}
				}
			}
		}
		catch (NamingException ne)
		{
			handleNamingException(ne);
		}

		if (cvTrace.cvTrcLvl)
		{
			cvTrace.internalCall(
				"relatedPHDNs=" + relatedPHDNs,
				false,
				cvCN,
				MN);
		}

		return relatedPHDNs;
	}

	/**
	* Compares both packages for all objects they are defining.
	* For each object a -> u -> d operation is created.
	* 
	* @param srcPkg		Source package.
	* @param tgtPkg		Currently installed target package.
	* @throws CimException
	*/
	private Vector checkAndGetModifications(CimCSRVector srcPkg, CimCSRVector tgtPkg)
		throws CimException
	{
		String MN = "checkAndGetModifications";

		if (cvTrace.cvTrcLvl)
		{
			cvTrace.internalCall("srcPkg,tgtPkg", true, cvCN, MN);
		}

		String[] fillins = { ivPkgCaption };
		CimMessage msg =
			CimProductSetManager.messageHandler.getCimMessage("CIMS1442", fillins);
		ivLogFile.setAdditionalInfo(msg.getText(true));
		ivLogFile.setTimeStampTag();

		Vector modifications = new Vector();

		CimDirectoryElement srcEl;

		for (int i = 0; i < srcPkg.size(); i++)
		{
			CimUpgradeModification modItem = null;

			// The root keeps the target's own element and attributes when present. Only identifyingNumber,
			// version and vendor are copied from the source when present, and the status is set to
			// the same value applyToDirectory writes.
			if (i == 0)
			{ //for root of package only update attributes identifyingNumber, version and vendor
				CimDirectoryElement newRoot = srcPkg.getDirElementAt(0);
				srcEl = tgtPkg.getDirElementAt(0); //get the one from target directory
				if (null == srcEl) //this product set has not been installed to directory
					srcEl = newRoot;

				String idNumber = newRoot.getAttribute("identifyingNumber");
				String version = newRoot.getAttribute("version");
				String vendor = newRoot.getAttribute("vendor");
				if (null != idNumber)
					srcEl.setAttribute("identifyingNumber", idNumber);
				if (null != version)
					srcEl.setAttribute("version", version);
				if (null != vendor)
					srcEl.setAttribute("vendor", vendor);
				
				srcEl.setAttribute("ibm-msysProductSetStatus", String.valueOf(2));
			}
			else
			{ //for leafs of package regular modification		    	
				srcEl = srcPkg.getDirElementAt(i);

				//apply file mappings to new modification item only for clone upgrade
				if (ivUpgradeClone)
				{
					// Edits the source element in place before it is compared with the target.
					// Mapped volumes, HLQs and mount points therefore end up in the add or
					// replace.
					applyFileMappings(srcEl);
				}
				
			}

			// For the root this finds the target root itself when present, so the root then becomes
			// a replace of the element with itself.
			CimDirectoryElement tgtEl = tgtPkg.getDirElement(srcEl.getName());
			if (tgtEl != null)
			{ // exists already => u

				if (srcEl instanceof CimServiceDE)
				{
					CimServiceDE newSrv = (CimServiceDE)srcEl;
					CimServiceDE oldSrv = (CimServiceDE)tgtEl;

					int newType = newSrv.getInstanceType();
					int oldType = oldSrv.getInstanceType();

					if (newType != oldType)
					{
						// Changing an existing service to instance type 2 fails with CIMS1432 if
						// any added image's service lookup already has more than one config
						// version pointer for that service name.
						if (newType == 2)
						{
							// Collect added images whose service lookup already
							// refers to more than one instance of this service
							String srvName = newSrv.getAttribute("serviceName");
							Vector imagesWithTooManySrvInstances = new Vector();
							for (int j = 0; j < ivAddedImages.size(); j++)
							{
								CimImageDE img = (CimImageDE)ivAddedImages.elementAt(j);
								CimDirectoryElement slu =
									img.getServiceLookup(srvName, ivDirAccess);
								if (null != slu)
								{
									String[] arPCPtrs =
										slu.getMultiValueAttribute(
											"ibm-msysConfigVersionPtr");
									if (arPCPtrs.length > 1)
									{
										imagesWithTooManySrvInstances.addElement(img);
									}
								}
							}

							// Sysplex images still count towards the failure, but only non-sysplex
							// images are named in the message text.
							if (imagesWithTooManySrvInstances.size() > 0)
							{
								String images = "";
								for (int j = 0; j < imagesWithTooManySrvInstances.size();
									j++)
								{
									CimImageDE img =
										(CimImageDE)imagesWithTooManySrvInstances
											.elementAt(
											j);

									if (!img.isSysplexImage())
									{
										String sysplexName =
											new CimDN(img.getName(), false)
												.getValue("ibm-msysSysplexName");

										String imgDisplayName = img.getDisplayName();

										fillins =
											new String[]
											{
												imgDisplayName,
												sysplexName,
										};
										images =
											images
												+ CimTasks
													.getNlsString(
														"RES_SYSTEM_IN_SYSPLEX",
														fillins);
										if (j
											< imagesWithTooManySrvInstances.size() - 1)
											images = images + ",\n";
									} // end if not sysplex image
								} // end for number of images with too many service instances

								String srvCaption = newSrv.getCaption(2);

								fillins =
									new String[]
									{
										ivPkgCaption,
										srvCaption,
										images };
								msg =
									CimProductSetManager
										.messageHandler
										.getCimMessage(
										"CIMS1432",
										fillins);
								throw new CimException(msg);
							}
						}
					}

					// A service losing scope 0 is checked only against added sysplex images, and a
					// service losing scope 1 only against the other added images. Both checks are
					// skipped when deletion is forced.
					if (!newSrv.isOfScope(0)
						&& oldSrv.isOfScope(0))
					{
						if (!ivForceDeletion)
						{
							Vector spxImage = new Vector(1);
							for (int j = 0; j < ivAddedImages.size(); j++)
							{
								CimImageDE img = (CimImageDE)ivAddedImages.elementAt(j);
								if (img.isSysplexImage())
								{
									spxImage.addElement(img);
								}
							}
							checkIfDeletingServiceIsAllowed(oldSrv, spxImage, true);
						}
					}

					if (!newSrv.isOfScope(1)
						&& oldSrv.isOfScope(1))
					{
						if (!ivForceDeletion)
						{
							Vector othImages = new Vector(1);
							for (int j = 0; j < ivAddedImages.size(); j++)
							{
								CimImageDE img = (CimImageDE)ivAddedImages.elementAt(j);
								if (!img.isSysplexImage())
								{
									othImages.addElement(img);
								}
							}
							checkIfDeletingServiceIsAllowed(oldSrv, othImages, true);
						}
					}
				}

				modItem = new CimUpgradeModificationReplace(srcEl, tgtEl);
			}
			else
			{ // does not exists => a

				// If a service is to be added, check if a service exists with same name
				if (srcEl instanceof CimServiceDE)
				{
					CimServiceDE newSrv = (CimServiceDE)srcEl;
					String srvName = newSrv.getAttribute("serviceName");

					String srvDNToCheck;
					// Checks the RDN with the other instance id: 1 for a template, otherwise 0.
					// Any target element with that RDN blocks the add with CIMS1431.
					if (newSrv.isTemplate())
					{
						srvDNToCheck =
							"ibm-msysInstanceId=1+serviceName=" + srvName;
					}
					else
					{
						srvDNToCheck =
							"ibm-msysInstanceId=0+serviceName=" + srvName;
					}

					tgtEl = tgtPkg.getDirElement(srvDNToCheck);
					if (null != tgtEl)
					{
						int newType = newSrv.getInstanceType();
						int oldType = ((CimServiceDE)tgtEl).getInstanceType();

						String srvCaption = newSrv.getCaption(2);

						// The service exists with another instance type
						fillins =
							new String[]
							{
								ivPkgCaption,
								srvCaption,
								CimServiceDE.getInstanceTypeAsNlsString(oldType),
								CimServiceDE.getInstanceTypeAsNlsString(newType)};
						msg =
							CimProductSetManager.messageHandler.getCimMessage(
								"CIMS1431",
								fillins);
						throw new CimException(msg);
					}

					// Throws CIMS1440 on the first conflict instead of collecting a warning, so
					// the add is refused outright.
					checkIfAddingServiceIsAllowed(newSrv, ivAddedImages);

				} // end if service

				modItem = new CimUpgradeModificationAdd(srcEl);

			} // end if exists

			modifications.addElement(modItem);

		} // end for all elements of package

		// -> d are computed for objects in the
		// target product set that are not contained
		// in the source product set definitions.
		addDeleteModifications(modifications, tgtPkg);

		if (cvTrace.cvTrcLvl)
		{
			StringBuffer traceString = new StringBuffer();
			for (int i = 0; i < modifications.size(); i++)
			{
				traceString.append("\r\n");
				traceString.append(modifications.elementAt(i));
				traceString.append("\r\n");
			}

			cvTrace.internalCall(
				"modifications=" + traceString,
				true,
				cvCN,
				MN);
		}

		return modifications;
	}

	/** Applys file mapping to volume, hlq and mountpoint to local copy of each srcEl
	 *
	 * @param srcEl
	 * @throws CimException
	 */
	private void applyFileMappings(CimDirectoryElement srcEl) throws CimException
	{
		String MN = "applyFileMappings";

		if (cvTrace.cvTrcLvl)
		{
			cvTrace.internalCall(
				"srcEl=" + srcEl.getName(),
				true,
				cvCN,
				MN);
		}

		if (srcEl.containsValue("objectClass", "ibm-msysDataset"))
		{
			//apply volume and unit mappings
			if (null != ivVolumeMappings && !ivVolumeMappings.isEmpty())
			{
				// Get volume and unit, to determine the new values: 
				// Retrieves DASD object if volume and unit is found in mapping table.
				String volume = srcEl.getAttribute("ibm-msysVolSer");
				String unit = srcEl.getAttribute("ibm-msysUnit");
				if((volume != null) && (unit != null))
				{
					// The lookup key is a new CimDASD built from the element's volume and unit, so
					// a mapping only applies when Hashtable matches that key to a stored one.
					// Elements without volume or unit are left as they are.
					CimDASD dasd = (CimDASD)(ivVolumeMappings.get(new CimDASD(volume, unit)));
					if (null != dasd && // only if dasd is found in mapping table
						(!dasd.getVolume().equalsIgnoreCase(volume) || // and new volume doesn't
							!dasd.getUnit().equalsIgnoreCase(unit))) // equal to the old one
					{
						// edit attributes volume and unit
						srcEl.setAttribute("ibm-msysVolSer",dasd.getVolume());
						srcEl.setAttribute("ibm-msysUnit",dasd.getUnit());
						
						if (cvTrace.cvTrcLvl)
						{
							cvTrace.information(
								"Updating element \"" + srcEl.toString() + "\" with dasd:\"" + dasd.toString() + "\"",
								cvCN,
								MN);
						}
						
					}
				}
			}
			
			//apply hlq mappings
			if (null != ivHLQMappings && !ivHLQMappings.isEmpty())
			{
				String fileName = srcEl.getAttribute("ibm-msysFileName");
				// The HLQ is everything before the first dot. A file name without a dot is never
				// remapped.
				int indexOfFirstDot = fileName.indexOf('.');
				if (indexOfFirstDot != -1
					&& indexOfFirstDot < fileName.length())
				{
					String hlq = fileName.substring(0, indexOfFirstDot);
					// The HLQ lookup is by exact key, while the check for an unchanged value below
					// ignores case.
					String newHlq = (String)ivHLQMappings.get(hlq);

					if (cvTrace.cvTrcLvl)
					{
						cvTrace.information(
								"Edit HLQs -- hlq:\"" + hlq + "\", newHlq:\"" + newHlq + "\"",
								cvCN,
								MN);
					}

					// only if a mapping exists for the hlq
					// and it is not the same as the old one
					if (null != newHlq && !newHlq.equalsIgnoreCase(hlq)) 
					{
						// With a mapping of OLD to NEW, "OLD.LIB.X" becomes "NEW.LIB.X". With OLD
						// mapped to "", it becomes "LIB.X".
						String newFileName =
							// an empty new hlq removes the old hlq,
							// otherwise the old hlq is replaced
							("".equals(newHlq)) ? ( fileName.substring(indexOfFirstDot + 1)) : 
							newHlq + fileName.substring(indexOfFirstDot);
							
						srcEl.setAttribute("ibm-msysFileName", newFileName);
					}
				}
			}
		} //end if srcEl is a dataset
		else if (srcEl.containsValue("objectClass", "ibm-msysHFSFile"))
		{
			if (null != ivMountpointMappings && !ivMountpointMappings.isEmpty())
			{
				String mountPoint = srcEl.getAttribute("ibm-msysFileName");
				// Only a whole mount point is remapped. A mapping for "/a" leaves "/a/b"
				// unchanged.
				String newMountPoint = (String)ivMountpointMappings.get(mountPoint);

				if (cvTrace.cvTrcLvl)
				{
					cvTrace.diagnostic(
							"Edit mountpoints -- mountPoint:\"" + mountPoint + "\", newMountPoint:\"" + newMountPoint + "\"",
							cvCN,
							MN);
				}
	
				// only if a mapping exists for the mountpoint
				// and it is not the same as the old one
				if (null != newMountPoint && !newMountPoint.equalsIgnoreCase(mountPoint)) 
				{
					srcEl.setAttribute("ibm-msysFileName", newMountPoint);
				}
			}
		}
		
		if (cvTrace.cvTrcLvl)
		{
			cvTrace.internalCall(
				"void",
				false,
				cvCN,
				MN);
		}
	}

	/**
	* 	Add d operations to the modification list
	* 
	* @param modifications	current list of modifications
	* @param tgtPkg			Target package containing all elements
	* 						to be removed.
	* @throws CimException
	*/
	private void addDeleteModifications(Vector modifications, CimCSRVector tgtPkg)
		throws CimException
	{
		String MN = "addDeleteModifications";

		// Starts at 1 because element 0 is the package root, which always receives a replace in
		// checkAndGetModifications and must never be deleted.
		for (int i = 1; i < tgtPkg.size(); i++)
		{
			CimDirectoryElement tgtEl = tgtPkg.getDirElementAt(i); //from target directory
			// Must run after all adds and replaces are in the list. Any target element without a
			// matching entry becomes a delete, so an earlier call would delete elements that are
			// kept.
			if (!containsModificationForDN(modifications, tgtEl.getName()))
			{ // not found -> d

				if (tgtEl instanceof CimServiceDE && !ivForceDeletion)
				{
					checkIfDeletingServiceIsAllowed(
						(CimServiceDE)tgtEl,
						ivAddedImages,
						false);
				}

				if (cvTrace.cvTrcLvl)
				{
					cvTrace.information(
						"Add delete modification for " + tgtEl.getName(),
						cvCN,
						MN);
				}
				modifications.addElement(new CimUpgradeModificationDelete(tgtEl));
			}
		}
	}

	/**
	* Computes the list of added images according to the product
	* homes that were added by this product set
	* 
	* @param productHomes The set of product homes that were added by this set
	* 						and that must not be related to existing images.
	* @see #ivAddedImages
	* @throws CimException
	*/
	private Vector getAddedImages(Vector productHomes) throws CimException
	{
		String MN = "getAddedImages";
		if (cvTrace.cvTrcLvl)
		{
			cvTrace.internalCall(
				"productHomes=" + productHomes,
				true,
				cvCN,
				MN);
		}

		Vector images = new Vector();

		try
		{
			// Search for sysplexes that are defined under the setup DN
			NamingEnumeration sysplexNamingEnum =
				ivDirAccess.searchClassInDNLevel(ivSetupDN, "ibm-msysSysplex");
			while (sysplexNamingEnum.hasMore())
			{
				SearchResult sr = (SearchResult)sysplexNamingEnum.next();
				String sysplexDN = sr.getName() + "," + ivSetupDN;

				// Filter out dummy sysplexes and system sysplexes
				if (!sysplexDN.startsWith("ibm-msysSysplexName=MSYSDUMMYSYSPLEX")
					&& !sysplexDN.startsWith("ibm-msysSysplexName=M-S-Y-S"))
				{

					// Get all system images that exist in this sysplex
					NamingEnumeration imgNamingEnum =
						ivDirAccess.searchClassInDNLevel(sysplexDN, "ibm-msysImage");
					while (imgNamingEnum.hasMore())
					{
						sr = (SearchResult)imgNamingEnum.next();
						CimImageDE img = new CimImageDE(sr, sysplexDN);

						// Verify if this image references a persistentBindConfiguration
						// of one of the newly added product homes.
						String[] pbcPtrs =
							img.getMultiValueAttribute(
								"ibm-msysPersistentBindConfigurationPtr");
						for (int i = 0; i < pbcPtrs.length; i++)
						{
							String pbcDN = pbcPtrs[i];
							String phDN = new CimDN(pbcDN, false).removeLeftRDN();

							// Vector.contains compares exact strings, so the pointer's product
							// home DN must have the same form as the DNs built in
							// getRelatedProdHomes.
							if (productHomes.contains(phDN))
							{
								if (cvTrace.cvTrcLvl)
								{
									cvTrace.information(
										"Ph "
											+ phDN
											+ "is added to "
											+ img.getName(),
										cvCN,
										MN);
								}
								// An image is added once per matching pointer, so an image bound
								// to several related product homes appears more than once.
								images.addElement(img);
							}
						}
					}
				}
			}
		}
		catch (NamingException ne)
		{
			handleNamingException(ne);
		}

		if (cvTrace.cvTrcLvl)
		{
			cvTrace.internalCall(
				"images=" + images,
				false,
				cvCN,
				MN);
		}

		return images;
	}

	/**
	* Retrieves all bind requests for a given service in all product homes
	* of the new product set. Searches all these service names in the
	* service lookup, image list, etc. of all added images. Displayes an
	* appropriate error message if a service is found that must be deleted.
	* In addition a check is done if the service instance
	* that should be deleted is referenced by a bind configuration
	* of one of the added images.
	* 
	* @param service The service to be deleted
	* @param images Images to be verified. This may be SFS images or system images.
	* @param bScopeOfInstanceChanged We call this method also from checkAndGetModifications
	* 								in order to verify a scope change in a production environment.
	***/
	private void checkIfDeletingServiceIsAllowed(
		CimServiceDE service,
		Vector images,
		boolean bScopeOfInstanceChanged)
		throws CimException
	{

		String MN = "checkIfDeletingServiceIsAllowed";

		if (cvTrace.cvTrcLvl)
		{
			cvTrace.internalCall(
				"service=" + service.getName() + ", images=" + images,
				true,
				cvCN,
				MN);
		}

		for (int i = 0; i < images.size(); i++)
		{
			// Get the images for which the referencing or definition of the
			// service should be checked. 
			CimImageDE img = (CimImageDE)images.elementAt(i);

			// Verify if this image references a bindConfiguration of one of 
			// the newly added product homes.
			String[] bcPtrs =
				img.getMultiValueAttribute("ibm-msysBindConfigurationPtr");
			for (int j = 0; j < bcPtrs.length; j++)
			{
				// Retrieve the bindconfiguration of each added product home that
				// is referenced by the small image 
				String bcDN = bcPtrs[j];
				CimBindConfigurationDE bc = new CimBindConfigurationDE(bcDN, ivDirAccess);

				String serviceName = service.getAttribute("serviceName");
				boolean bSrvBound = false;

				String phDN = new CimDN(bcDN, false).removeLeftRDN();
				// Only bind configurations that belong to a product home of this package are
				// checked for direct service instance pointers. Bind configurations of other
				// product homes are only looked at through their bind requests below.
				if (ivRelatedProdHomeDNs.contains(phDN))
				{
					// Scan over all Pointers to configurations (= service instances).
					String[] cfgPtrs =
						bc.getMultiValueAttribute("ibm-msysConfigVersionPtr");
					for (int k = 0; k < cfgPtrs.length; k++)
					{
						String cfgPtr = cfgPtrs[k];
						CimDN cfgDN = new CimDN(cfgPtr, false);
						String serviceNameOfPtr = cfgDN.getValue("serviceName");

						if (serviceName.equals(serviceNameOfPtr))
						{
							String generalSrvCaption = service.getCaption(2);

							// use instance name, not full DN
							String srvInstDN = cfgDN.removeLeftRDN();
							CimServiceDE srvInst =
								new CimServiceDE(srvInstDN, ivDirAccess);
							String srvInstName = srvInst.getDisplaySrvInstName(img.isSysplexImage() ?
								0 : 1);

							String spxName =
								new CimDN(phDN, false).getValue("ibm-msysSysplexName");
							String sysOrSpxNlsString;
							if (img.isSysplexImage())
							{
								String[] fillins = { spxName };
								sysOrSpxNlsString =
									CimTasks.getNlsString(
										"RES_SYSPLEX_LOWER",
										fillins);
							}
							else
							{
								String[] fillins =
									{ img.getDisplayName(), spxName };
								sysOrSpxNlsString =
									CimTasks.getNlsString(
										"RES_SYSTEM_IN_SYSPLEX",
										fillins);
							}

							String[] fillins =
								{
									ivPkgCaption,
									generalSrvCaption,
									srvInstName,
									sysOrSpxNlsString };

							// Scope changes report per image kind: CIMS1438 for sysplex images and
							// CIMS1436 for others. A plain deletion reports CIMS1434.
							String msgId;
							if (bScopeOfInstanceChanged)
							{
								if (img.isSysplexImage())
								{
									msgId = "CIMS1438";

								}
								else
								{
									msgId = "CIMS1436";
								}
							}
							else
							{
								msgId = "CIMS1434";
							}

							// Warnings are only collected here. init logs all of them and then
							// fails with CIMS1433, so every blocking reference is reported in one
							// run.
							ivDeleteWarnings.addElement(
								CimProductSetManager.messageHandler.getCimMessage(
									msgId,
									fillins));
							bSrvBound = true;
						}
					} // end for all service name pointers
				} // end if related product home

				// Bind requests are only scanned when no config version pointer of this bind
				// configuration already named the service. That avoids two warnings for the same
				// configuration.
				if (!bSrvBound)
				{
					//Retrieve all bind requests of this bind configuration and scan every
					//request to check if serviceName refers to the service that is to be deleted
					Vector veBRs = bc.getBindRequests(ivDirAccess);
					boolean bFoundBR = false;
					// Stops at the first matching bind request of this bind configuration, so one
					// configuration adds at most one bind-request warning per image.
					for (int k = 0; k < veBRs.size() && !bFoundBR; k++)
					{
						CimDirectoryElement deBR =
							(CimDirectoryElement)veBRs.elementAt(k);
						String brServiceName =
							deBR.getAttribute("ibm-msysRequestedService");

						if (brServiceName.equals(serviceName))
						{
							if (cvTrace.cvTrcLvl)
							{
								cvTrace.information(
									"service="
										+ serviceName
										+ " is referred in BR="
										+ deBR.getName(),
									cvCN,
									MN);
							}
							// At this point we make the assumption that at most one bind request
							// refering to this service exists for the configuration which is
							// refered by the bindConfiguration of the image.

							boolean requestAgainstRelatedPH = true;
							String pcPtr = deBR.getAttribute("ibm-msysConfigVersionPtr");
							String srvInstDN = null;
							// only bind requests against a related product home count
							if (null != pcPtr)
							{
								if (cvTrace.cvTrcLvl)
								{
									cvTrace.verboseInfo(
										"pcPtr=" + pcPtr,
										cvCN,
										MN);
								}

								CimDN pcPtrObj = new CimDN(pcPtr, false);
								// The config version pointer reads config, then service instance,
								// then product home. The first removal yields the instance DN
								// shown in the message, and the second yields the product home DN
								// checked against the related ones.
								srvInstDN = pcPtrObj.removeLeftRDN();

								String brPhDN =
									pcPtrObj.removeLeftRDN();
								if (!ivRelatedProdHomeDNs.contains(brPhDN))
								{
									requestAgainstRelatedPH = false;
								}
							}
							// A bind request with no config version pointer also counts as a
							// match. In that case the message falls back to the service caption
							// instead of an instance name.
							if (requestAgainstRelatedPH) 
							{
								bFoundBR = true;
	
								String generalSrvCaption = service.getCaption(2);
								CimDN brDN = new CimDN(deBR.getName(), false);
	
								String depServiceDN = null;
								// Strips RDNs from the left of the bind request's DN until the
								// remainder starts with "ibm-msysInstanceId". That remainder is
								// the service instance holding the request, whose name goes into
								// the message as the dependent instance.
								do
								{
									depServiceDN = brDN.removeLeftRDN();
								}
								while (!depServiceDN.startsWith("ibm-msysInstanceId"));
	
								CimServiceDE depSrvInst =
									new CimServiceDE(depServiceDN, ivDirAccess);
	
								String depSrvInstName = depSrvInst.getDisplaySrvInstName(img.isSysplexImage() ?
									0 :
									1); 
	
								String srvInstName = null;
								if (null != srvInstDN)
								{
									CimServiceDE srvInst =
										new CimServiceDE(srvInstDN, ivDirAccess);
									srvInstName = srvInst.getDisplaySrvInstName(img.isSysplexImage() ?
										0 :
										1);
								}
								else
								{
									srvInstName = service.getCaption(img.isSysplexImage() ?
										0 : 1);
								}
	
								String spxName =
									new CimDN(phDN, false).getValue("ibm-msysSysplexName");
								String sysOrSpxNlsString;
								if (img.isSysplexImage())
								{
									String[] fillins = { spxName };
									sysOrSpxNlsString =
										CimTasks.getNlsString(
											"RES_SYSPLEX_LOWER",
											fillins);
								}
								else
								{
									String[] fillins =
										{ img.getDisplayName(), spxName };
									sysOrSpxNlsString =
										CimTasks.getNlsString(
											"RES_SYSTEM_IN_SYSPLEX",
											fillins);
								}
	
								String[] fillins =
									{
										ivPkgCaption,
										generalSrvCaption,
										depSrvInstName,
										srvInstName,
										sysOrSpxNlsString };
	
								// Same split as for direct pointers: CIMS1439, CIMS1437, or
								// CIMS1435 for a plain deletion.
								String msgId;
								if (bScopeOfInstanceChanged)
								{
									if (img.isSysplexImage())
									{
										msgId = "CIMS1439";
									}
									else
									{
										msgId = "CIMS1437";
									}
								}
								else
								{
									msgId = "CIMS1435";
								}
	
								ivDeleteWarnings.addElement(
									CimProductSetManager.messageHandler.getCimMessage(
										msgId,
										fillins));
							} // end if bind request points to related product home
						} // end if bind request refers to service to be deleted
					} // end for all bind requests in bind configuration
				} // end if service not bound
			} // end for this image, verify all bind requests for this service
		} // end for all images to be verified

		if (cvTrace.cvTrcLvl)
		{
			cvTrace.internalCall("void", false, cvCN, MN);
		}
	}

	/**
	* In SFS and system scope it must not be allowed to add
	* this service if other product homes exist that contain the same service.
	* Exception: In case of pair sysplex service and the other higher version is
	* also defined at pair sysplex level it is ok if both descriptions exist. 
	* 
	* @param service The service to be added.
	* @param images Images to be verified. This may be SFS images or system images.
	***/
	private void checkIfAddingServiceIsAllowed(
			CimServiceDE service,
			Vector images) 
		throws CimException
	{
		String MN = "checkIfAddingServiceIsAllowed";

		if (cvTrace.cvTrcLvl)
		{
			cvTrace.internalCall(
					"images=" + images + ", service=" + service.getName(),
					true,
					cvCN,
					MN);
		}

		// Check whether the sysplex contains other related PH
		// which contain service name and suggested *version*
		for(int i=0; i<images.size(); i++)
		{
			// Get the images for which the referencing or definition of the
			// service should be checked. 
			CimImageDE img = (CimImageDE) images.elementAt(i);
			// Only non-sysplex images are checked. Their persistent bind configurations point to
			// product homes, and those that do not belong to this package are the other product
			// sets whose services can conflict.
			if(!img.isSysplexImage())
			{
				// Get added PH of single system image
				String[] pbcPtrs = img.getMultiValueAttribute("ibm-msysPersistentBindConfigurationPtr");
				Vector addedPHs = new Vector();
				for (int j = 0; j < pbcPtrs.length; j++)
				{
					String pbcDN = pbcPtrs[j];
					String phDN = new CimDN(pbcDN, false).removeLeftRDN();
					if(!ivRelatedProdHomeDNs.contains(phDN))
					{
						addedPHs.addElement(phDN);
					}
				}
				
				if (cvTrace.cvTrcLvl)
				{
					cvTrace.information("Other PHs added to " + img.getName() + ": " + addedPHs, cvCN, MN);
				}
	
				for(int j=0; j<addedPHs.size(); j++)
				{
					String phDN = (String) addedPHs.elementAt(j);
					String srvName = service.getAttribute("serviceName");
					// Search which other PH contains the same serviceName.
					Vector srvInstances = CimProductHomeDE.getServiceInstances(
							phDN, srvName, ivDirAccess,
							true);
					for(int k=0; k<srvInstances.size(); k++)
					{
						CimServiceDE srvInst = (CimServiceDE) srvInstances.elementAt(k);
						
						if (cvTrace.cvTrcLvl)
						{
							cvTrace.information("PH " + phDN + " contains same service name: " + srvName, cvCN, MN);
						}

						// Same service name with instance type 0 and a different version is
						// allowed. Every other instance of that service name in another product
						// home is a conflict.
						if(	srvInst.getInstanceType()==0 && 
							!srvInst.getAttribute("version").equals(service.getAttribute("version")))
						{
							// Ignore a different service version of an instance of type 0.
						}
						else
						{
							String generalSrvCaption = service.getCaption(2);
							CimDN phDNObj = new CimDN(phDN, false);
							String spxName =
									phDNObj.getValue("ibm-msysSysplexName");
							String dummySpxDN = new CimDN(ivTargetPkgDN, false).removeLeftRDN();
							String othProdSetName = phDNObj.getValue("ibm-msysProductHome");
							String othProdSetDN = "ibm-msysPackageName="+othProdSetName+","+dummySpxDN;
							String othProdSetCaption;
							// The other product set's caption is read from a package entry next to
							// the target package. If that read fails, the product home name is
							// shown instead.
							try
							{
								othProdSetCaption = 
									new CimDirectoryElement(othProdSetDN, ivDirAccess).getAttribute("caption");
								
							}
							catch(CimException cimEx)
							{
								othProdSetCaption = othProdSetName;
							}

							String[] fillins =
								{
									ivPkgCaption,
									generalSrvCaption,
									img.getDisplayName(),
									spxName,
									othProdSetCaption };
							CimMessage errMsg = 
									CimProductSetManager.messageHandler.getCimMessage("CIMS1440", fillins);
							throw new CimException(errMsg);
						}
					}
				}
			} // if single system image
		} // for all images
		
		if (cvTrace.cvTrcLvl)
		{
			cvTrace.internalCall("void", false, cvCN, MN);
		}
	}
	
	/**
	* Apply all modifications to the product sets.
	* The directory access is forwarded.
	* @param dirAccess
	* @throws CimException
	*/
	public void applyToDirectory(CimDirectoryAccess dirAccess)
		throws CimException
	{

		String MN = "applyToDirectory";
		if (cvTrace.cvTrcLvl)
		{
			cvTrace.externalCall(
				"Upgrade "
					+ ivTargetPkgDN
					+ " plus related phs: "
					+ ivRelatedProdHomeDNs,
				true,
				cvCN,
				MN);
		}

		String[] fillins = { ivPkgCaption };
		CimMessage msg =
			CimProductSetManager.messageHandler.getCimMessage("CIMS1443", fillins);
		ivLogFile.setAdditionalInfo(msg.getText(true));
		ivLogFile.setTimeStampTag();


		//set the status of all processed product sets
		Vector dns = new Vector();
		// Related product homes come first and the target package last, both for the status update
		// and for applying the modifications.
		dns.addAll(ivRelatedProdHomeDNs);
		dns.addElement(ivTargetPkgDN);

		for (int j = 0; j < dns.size(); j++)
		{
			String dn = (String)dns.elementAt(j);
			// The status is written to every DN before any modification. A failure here propagates
			// as thrown and is not wrapped in CIMS1452.
			dirAccess.setAttributeValue(dn,"ibm-msysProductSetStatus",
				String.valueOf(2));
		}

		try
		{
			for (int j = 0; j < dns.size(); j++)
			{
				String dn = (String)dns.elementAt(j);
				for (int i = 0; i < ivModifications.size(); i++)
				{
					CimUpgradeModification mod =
						(CimUpgradeModification)ivModifications.elementAt(i);
					// The whole modification list is replayed under each DN, so each related
					// product home gets the same adds, replaces and deletes as the target package.
					mod.applyToDirectory(dn, dirAccess);
				}
			}
		}
		catch (Exception ex)
		{
			// Any exception, including runtime ones, becomes CIMS1452 listing the added images.
			// Modifications already applied to earlier DNs are not undone here.
			String images = "";
			int numberOfImages = ivAddedImages.size();
			for (int j = 0; j < numberOfImages; j++)
			{
				CimImageDE img = (CimImageDE) ivAddedImages.elementAt(j);
                String sysplexName =
                    new CimDN( img.getName(), false ).getValue("ibm-msysSysplexName");
				if (!img.isSysplexImage())
				{
					String imgDisplayName = img.getDisplayName();

                    fillins = new String[]
					{
						imgDisplayName, sysplexName
					};
					images = images + CimTasks.getNlsString("RES_SYSTEM_IN_SYSPLEX", fillins);
				}
				else
				{
                    fillins = new String[]
					{
						sysplexName
					};
					images = images + CimTasks.getNlsString("RES_SYSPLEX", fillins);
				}
				if (j < numberOfImages - 1)
				{
					images = images + ",\n";
				}
			}
			
            fillins = new String[] {ivPkgCaption, ex.toString(), images};
            CimException ce = new CimException(CimProductSetManager.messageHandler.getCimMessage("CIMS1452",fillins));
            // For a CimException, its own message is logged so the original cause is kept next to
            // the wrapping message.
            if (ex instanceof CimException)
            {
                ivLogFile.setMessage(((CimException)ex).getCimMessage());
            }

			throw ce;
		}

		if (cvTrace.cvTrcLvl)
		{
			cvTrace.externalCall("void", false, cvCN, MN);
		}
	}

	private void handleNamingException(NamingException ne) throws CimException
	{
		if (cvTrace.cvTrcLvl)
		{
			cvTrace.traceException(ne);
		}
		String[] fillins = { ne.toString(), ivPkgCaption };
		CimMessage msg =
			CimProductSetManager.messageHandler.getCimMessage("CIMS1430", fillins);
		ivLogFile.setMessage(msg);

		// Always throws, so a search that fails ends the calling method after CIMS1430 has been
		// logged.
		CimException ex = new CimException(msg);
		throw ex;
	}
}
