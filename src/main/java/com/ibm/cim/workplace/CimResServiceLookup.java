package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Hashtable;

import javax.naming.directory.SearchResult;

/**
 * Class to represent a lookup extension that is an alias to one
 * or more image configurations.
 */
public class CimResServiceLookup extends CimResourceNotDisplayed
{
	static final String cvCopyRight =
			"\nLicensed Materials - Property of Examplesoft Inc.\n" +
			  "5694-A01\n" +
			  "(C) Copyright Examplesoft Inc. 2000, 2003. All Rights Reserved\n" +
			  "US Government Users Restricted Rights - Use, duplication, or\n" +
			  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" +
			  "Inc.\n";

	private static String cvCN = "CimResServiceLookup";

	private final static String [] cvPossibleTasks = new String[0];

	private final static String [] cvContainedClasses = new String[0];

	// table of extensions
	private Hashtable ivExtensions;

	/**
	 * Constructor
	 * Init the extensions table.
	 */
	CimResServiceLookup(SearchResult sr, CimResource parent)
	{
		super(sr, parent);
		setName(getAttribute("ibm-msysRequestedService"));
		// getExtensions hands out this same table, so entries callers add are seen by later
		// callers.
		ivExtensions = new Hashtable();
	}

	/**
	 * Add pcPtr to this lookup if required.
	 */
	boolean ensurePCPtr(String pcPtr) throws CimException
	{
		// Returns false without touching the directory when pcPtr is already present; the
		// comparison is exact and case-sensitive.
		String [] arPCPtrs = getMultiValueAttribute("ibm-msysConfigVersionPtr");
		for (int i = 0; i < arPCPtrs.length; i++)
		{
			if (arPCPtrs[i].equals(pcPtr))
			{
				return false;
			}
		}
		// Reached only for a new pointer, so true means the directory was updated.
		addAttributeValue("ibm-msysConfigVersionPtr", pcPtr);
		updateToDirectory();
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.information("added pcPtr", cvCN, "ensurePCPtrs");
		}
		return true;
	}

	/**
	 * Does this lookup service match a particular service-version.
	 */
	boolean matches(String serviceName, String pcPtr) throws CimException
	{
		// check service name first
		if (!serviceName.equals(getServiceName()))
		{
			return false;
		}
		// just name so far, all done
		if (null == pcPtr)
		{
			// With no pcPtr, any lookup with this service name matches, even one holding no
			// pointers.
			return true;
		}
		// when a pcPtr is given, then we must have an exact match.
		String [] arPCPtrs = getMultiValueAttribute("ibm-msysConfigVersionPtr");
		// pcPtr must equal one of the stored pointers exactly.
		for (int i = 0; i < arPCPtrs.length; i++)
		{
			if (arPCPtrs[i].equals(pcPtr))
			{
				if (CimExtendedTrace.cvTrcLvl)
				{
					cvTrace.information("pcPtr matches", 
						cvCN, "matches");
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Remove reference to pcPtr.
	 * If it's the last one, the whole thing goes.
	 */
	boolean removePCPtr(String pcPtr) throws CimException
	{
		// Returns false and changes nothing when pcPtr is not referenced.
		String [] arPCPtrs = getMultiValueAttribute("ibm-msysConfigVersionPtr");
		for (int i = 0; i < arPCPtrs.length; i++)
		{
			// When the matching pointer is the only one, the whole lookup entry is removed instead
			// of being left without pointers; both paths return true.
			if (arPCPtrs[i].equals(pcPtr))
			{
				// found it - remove, update the directory and return
				if (1 == arPCPtrs.length)
				{
					// remove the lookup since last pcPtr reference was
					remove();
					return true;
				}
				// still something left - remove attr and return
				removeAttributeValue("ibm-msysConfigVersionPtr", pcPtr);
				updateToDirectory();
				return true;
			}
		}
		// not found
		return false;
	}

	/**
	 * Get service name, alias for getName();.
	 */
	public String getServiceName()
	{
		return getName();
	}

	/**
	 * Get persistent config location.
	 */
	public String getPersistentConfigDN()
	{
		// Gives one value only; use getPersistentConfigDNs when the lookup may hold several
		// pointers.
		return getAttribute("ibm-msysConfigVersionPtr");
	}

	/**
	 * Get all persistent config DNs.
	 */
	public String[] getPersistentConfigDNs() throws CimException
	{
		return getMultiValueAttribute("ibm-msysConfigVersionPtr");
	}

	/**
	 * Get instance id.
	 */
	public int getInstanceId(String pcPtr) throws CimException
	{
		// Instance attributes come from the entry given by getDirElement, not from this lookup.
		CimDirectoryElement deService = getDirElement(pcPtr);
		return deService.getIntAttribute("ibm-msysInstanceId");
	}

	/**
	 * Get instance name (via CimDirectoryAccess).
	 */
	public String getInstanceName(String pcPtr) throws CimException
	{
		CimDirectoryElement deService = getDirElement(pcPtr);
		return deService.getAttribute("ibm-msysInstanceName");
	}

	/**
	 * Get caption (via CimDirectoryAccess).
	 */
	public String getCaption(String pcPtr) throws CimException
	{
		CimDirectoryElement deService = getDirElement(pcPtr);
		return deService.getAttribute("caption");
	}

	/**
	 * Get description     (via CimDirectoryAccess).
	 */
	public String getDescription(String pcPtr) throws CimException
	{
		CimDirectoryElement deService = getDirElement(pcPtr);
		return deService.getAttribute("description");
	}

	/**
	 * Get version (via CimDirectoryAccess).
	 */
	public String getVersion(String pcPtr) throws CimException
	{
		CimDirectoryElement deService = getDirElement(pcPtr);
		return deService.getAttribute("version");
	}

	/**
	 * Get extensions table.
	 */
	public Hashtable getExtensions()
	{
		return ivExtensions;
	}

	/**
	 * Get a list of tasks as string symbols.
	 */
	public String[] getPossibleTasks()
	{
		return cvPossibleTasks;
	}

	/**
	 * Get contained classes by externalName.
	 */
	public String[] getContainedClasses()
	{
		return cvContainedClasses;
	}

	/**
	 * Get a directory element.
	 */
	private CimDirectoryElement getDirElement(String pcPtr)
	throws CimException
	{
		CimDirectoryAccess dirAccess = 
			(CimDirectoryAccess)CimContext.get("DIRECTORY");
		// Attributes are read from serviceDN, derived from pcPtr by removeLeftRDN, not from the
		// pcPtr entry itself.
		CimDN pcDNObj = new CimDN(pcPtr, false);
		String serviceDN = pcDNObj.removeLeftRDN();
		return new CimDirectoryElement(serviceDN, dirAccess);
	}
}
