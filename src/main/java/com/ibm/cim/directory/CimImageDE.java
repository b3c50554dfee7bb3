package com.ibm.cim.directory;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/**
* This class provide access to system image's Directory entry element
*/
public class CimImageDE extends CimDirectoryElement
{
	static final String cvCopyRight =
		"\nLicensed Materials - Property of Acme\n5694-A01\n"
		+ "(C) Copyright Acme Ltd. 2000, 2003. "
		+ "All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Acme\nLtd.\n";

	/** Trace prefix */
	private static String cvCN = "CimImageDE";

	/**
	 * Image name value that denotes a Sysplex image.
	 */
	public static final String SYSPLEX_IMAGE_NAME = "SYSPLEX_IMAGE";

	/**
	 * Constructs a <code>CimImageDE</code> object.
	 *
	 * @param sr <code>SearchResult</code> to base object on
	 *
	 *
	 */
	public CimImageDE(SearchResult sr) throws CimException
	{
		super(sr);
	}
	/**
	 * Constructs a <code>CimImageDE</code> object.<br>
	 *
	 * @param sr <code>SearchResult</code> to base object on
	 * @param baseDN base DN of the entry
	 *
	 */
	public CimImageDE(SearchResult sr, String baseDN) throws CimException
	{
		super(sr, baseDN);
	}

	/**
	 * Constructs a <code>CimImageDE</code> object.<br>
	 *
	 * @param name name of directory entry
	 * @param dirAccess directory access
	 *
	 */
	public CimImageDE(String name, CimDirectoryAccess dirAccess) throws CimException
	{
		super(name, dirAccess);
	}

	/**
	 * Tells whether this image is the Sysplex image.
	 *
	 * @return true if the image name is the Sysplex image name
	 */
	public boolean isSysplexImage()
	{
		String name = getAttribute("ibm-msysImageName");
		// Requires ibm-msysImageName to be set and non-empty. The comparison is case-sensitive.
		return name.equals(SYSPLEX_IMAGE_NAME);
	}

	/**
	 * Remove the PC pointer from the matching service lookup table entry
	 *
	 * @param pcPtr the configuration version pointer to remove
	 * @param dirAccess the directory access
	 *
	 * @throws CimException
	 */	
	public void removeFromServiceLookupTable(String pcPtr, CimDirectoryAccess dirAccess)
	throws CimException
	{
		String MN = "removeFromServiceLookupTable";

		String imgDN = getName();

		// find the service name from the pcPtr
		CimDN pcDNObj = new CimDN(pcPtr,false);
		// The service name comes from the serviceName component of the pointer DN. It is matched
		// case-sensitively against each entry's ibm-msysRequestedService.
		String serviceName = pcDNObj.getValue("serviceName");

		// The guard keeps the message string from being built when tracing is off.
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.information(
				"Search for service lookup. ServiceName=" + serviceName + " ImgDN=" + imgDN,
				cvCN, MN);
		}
		
		try
		{
			// find the correct SLU entry based on the matching serviceName
			NamingEnumeration sluNamingEnum = dirAccess.searchClassInDNLevel(imgDN, "ibm-msysServiceLookup");
			// Every matching entry under the image is processed, not just the first. Each entry
			// must carry ibm-msysRequestedService.
			while ( sluNamingEnum.hasMore())
			{
				CimDirectoryElement slu = new CimDirectoryElement((SearchResult)sluNamingEnum.next(), imgDN);
				String sluServiceName = slu.getAttribute("ibm-msysRequestedService");
				if(sluServiceName.equals(serviceName))
				{
					// found that matches the serviceName
					if (CimExtendedTrace.cvTrcLvl)
					{
						cvTrace.information("found serviceName in SLU=" + serviceName, cvCN, MN);
					}

					// get the configVersion PC Ptr and check for match
					String[] arPCPtrs = slu.getMultiValueAttribute("ibm-msysConfigVersionPtr");
					for(int j=0; j<arPCPtrs.length; j++)
					{
						// When the pointer is the entry's only one, the whole entry is removed
						// rather than left with no pointers. Otherwise only that one value is
						// removed.
						if (arPCPtrs[j].equals(pcPtr))
						{
							// found a match to the pcPtr to be removed
							if (1 == arPCPtrs.length)
							{
								dirAccess.removeObject(slu.getName(), 0);
							}
							else
							{
								// more than one pc Pointer in this SLU...just remove the one
								dirAccess.removeAttributeValue(slu.getName(),
								"ibm-msysConfigVersionPtr",	pcPtr);
							}
						}
					}
				}
			}
		}
		catch (NamingException ne)
		{
			// Naming failures are passed to handleNamingException, with the image DN and the
			// method name as context.
			CimDirectoryAccess.handleNamingException(ne,imgDN,
				cvCN + "." + MN);
		}
	}

	/**
	 * Get the Service Lookup Table entry from the image
	 *
	 * @param serviceName the service name for the SLU
	 * @param dirAccess the directory access
	 *
	 * @return the matching service lookup entry, or null if none matches
	 *
	 * @throws CimException
	 */	
	public CimDirectoryElement getServiceLookup(String serviceName, CimDirectoryAccess dirAccess)
	throws CimException
	{
		String MN = "getServiceLookup";

		String imgDN = getName();
		
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.information(
				"Search for service lookup. ServiceName=" + serviceName + " ImgDN=" + imgDN,
				cvCN, MN);
		}

		try
		{
			// find the correct SLU entry based on the matching serviceName
			NamingEnumeration sluNamingEnum = dirAccess.searchClassInDNLevel(imgDN, "ibm-msysServiceLookup");
			while ( sluNamingEnum.hasMore())
			{
				CimDirectoryElement slu = new CimDirectoryElement((SearchResult)sluNamingEnum.next(), imgDN);
				String sluServiceName = slu.getAttribute("ibm-msysRequestedService");
				if (sluServiceName.equals(serviceName))
				{
					// found
					if (CimExtendedTrace.cvTrcLvl)
					{
						cvTrace.information("found serviceName in SLU=" + serviceName, cvCN, MN);
					}					
					// The first matching entry is returned, and any later entries for the same
					// service are ignored.
					sluNamingEnum.close();
					return slu;
				}
			}
		}
		catch (NamingException ne)
		{
			CimDirectoryAccess.handleNamingException(ne,imgDN,
				cvCN + "." + MN);
		}
		// Also reached if handleNamingException returns without throwing.
		return null;
	}
	
	/**
	 * Add the PC pointer to the matching service lookup table entry.
	 * Create the service Lookup entry if needed.
	 *
	 * @param pcPtr the configuration version pointer to add
	 * @param dirAccess the directory access
	 *
	 * @throws CimException
	 */
	public void addToServiceLookupTable(String pcPtr, CimDirectoryAccess dirAccess)
	throws CimException
	{
		String MN = "addToServiceLookupTable";
		String imgDN = getName();
		
		// find the service name from the pcPtr
		CimDN pcDNObj = new CimDN(pcPtr,false);

		String instanceId = pcDNObj.getValue("ibm-msysInstanceId");

		// Pointers without an instance id, or with instance id 0, are never entered in the table.
		if ((null == instanceId) || (instanceId.equals("0")))
		{
			// only entries with a non-zero instance id are added to the table
			return;
		}
		
		String serviceName = pcDNObj.getValue("serviceName");

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.information(
				"Search for service lookup. ServiceName=" + serviceName + " ImgDN=" + imgDN,
				cvCN, MN);
		}		
		try
		{
			// Records whether an entry for the service exists, so a second entry is not created
			// when only the pointer is new.
			boolean sluFound = false;
			// find the correct SLU entry based on the matching serviceName
			NamingEnumeration sluNamingEnum = dirAccess.searchClassInDNLevel(imgDN, "ibm-msysServiceLookup");
			while ( sluNamingEnum.hasMore())
			{				
				CimDirectoryElement slu = new CimDirectoryElement((SearchResult)sluNamingEnum.next(), imgDN);
				String sluServiceName = slu.getAttribute("ibm-msysRequestedService");
				if (sluServiceName.equals(serviceName))
				{
					// found
					if (CimExtendedTrace.cvTrcLvl)
					{
						cvTrace.information("found serviceName in SLU=" + serviceName, cvCN, MN);
					}
					
					// set that the slu was found
					sluFound = true;
					
					// add the pcPointer to the SLU entry
					String[] arPCPtrs = slu.getMultiValueAttribute("ibm-msysConfigVersionPtr");
					for(int j=0; j<arPCPtrs.length; j++)
					{
						// The return leaves the whole method, so no entry is created and no
						// further entries are updated.
						if (arPCPtrs[j].equals(pcPtr))
						{
							// found a match to the pcPtr....it is already in there.
							sluNamingEnum.close();
							return;
						}
					}

					if (CimExtendedTrace.cvTrcLvl)
					{
						cvTrace.information("add pcPtr to slu, pcPtr=" + pcPtr, cvCN, MN);
					}
					// The value is added locally and then written back by updateToDirectory.
					// Without that call the directory entry is unchanged.
					slu.addAttributeValue("ibm-msysConfigVersionPtr",pcPtr);
					
					slu.updateToDirectory(dirAccess);
				}
			}

			// if no slu was found, then create a slu for the pcPtr
			if (!sluFound)
			{
				// Reached only when no entry for the service exists. The new entry holds just this
				// pointer.
				createServiceLookup(new String[]{pcPtr}, serviceName, dirAccess);
			}
		}
		catch (NamingException ne )
		{
			CimDirectoryAccess.handleNamingException(ne,imgDN,
				cvCN + "." + MN);
		}	
	}

	/**
	* Get the system associated with this image.
	*
	* @param dirAccess the directory access
	*
	* @return the system element
	*
	* @throws CimException
	*/	
	public CimDirectoryElement getSystem(CimDirectoryAccess dirAccess)
	throws CimException
	{	
		String systemDN = getAttribute("ibm-msysSystemPtr");
		// Returns null when the system pointer is unset, empty or only blanks.
		if ((systemDN != null) && (systemDN.trim().length() > 0))
		{
			return new CimDirectoryElement(systemDN, dirAccess);
		}
		return null;
	}
	
	/**
	* Get the name of the system associated with this image.
	* @return the system name
	* @throws CimException
	*/	
	public String getSystemName() throws CimException
	{	
		String systemDN = getAttribute("ibm-msysSystemPtr");
		CimDN sysDN = new CimDN(systemDN, false);
		// The system name is the sys component of the system pointer DN.
		return sysDN.getValue("sys");
	}
	
	/**
	* Get the display name
	*
	* @return the formatted display name
	*
	* @throws CimException
	*/
	public String getDisplayName()
	throws CimException
	{
		String sysName = getSystemName();
		String imgName = getAttribute("ibm-msysImageName");
		String [] fillins = { sysName, imgName };
		
		return CimTasks.getNlsString("RES_DISPLAY_SYSTEM", fillins);
	}

	/**
	* Creates a service lookup entry under this image for the given service
	* holding the given configuration version pointers.
	*/
	private void createServiceLookup(
		String [] pcPtr,
		String serviceName,
		CimDirectoryAccess dirAcess
	) throws CimException
	{
		String sluRDN = "ibm-msysRequestedService=" + serviceName;
		// The entry is placed directly under the image, where the searches above look for it. For
		// example, service S1 under image DN D gives ibm-msysRequestedService=S1,D.
		String sluDN = sluRDN + "," + getName();
		CimDirectoryElement de = new CimDirectoryElement(sluDN, true);
		// The object class is set explicitly because the searches above select entries by class
		// ibm-msysServiceLookup.
		de.setAttribute("objectClass", "ibm-msysServiceLookup");
		de.setMultiValueAttribute("ibm-msysConfigVersionPtr", pcPtr);
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.information(
				"create SLU=" + de.getName() + " for serviceName=" + serviceName,
				cvCN, "createServiceLookup");
		}		
		de.addToDirectory(dirAcess);
	}	
}
