package com.ibm.cim.xmlservices.brml;

import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.workplace.CimResServiceLookup;

import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 * <b><font size="+1">CimServiceManager</font></b>
 * <p>
 * This class provides methods to set and get the directory data for a service
 * stored in the below CIM Directory.
 * <p>
 */
public class CimServiceManager
{

	static final String cvCopyright = "\nLicensed Materials - Property of Example Vendor\n" + "5694-A01\n"
			+ "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n"
			+ "US Government Users Restricted Rights - Use, duplication, or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example\n" + "Vendor.\n";

	/**
	 * Constructor. Creates the Service Manager. <br>
	 * 
	 * @param CimDirectoryAccess
	 *            dirAccess - The connection to the Directory.
	 * 
	 * @param CimTable
	 *            serviceLookupTable - The Service Lookup Table.
	 * 
	 * @exception CimException
	 */
	public CimServiceManager(CimDirectoryAccess dirAccess, CimTable serviceLookupTable) throws CimException
	{
		// These are static fields, so each new instance replaces the message handler and trace for
		// all instances.
		init();
		ivServiceDirDataTable = new Hashtable();
		ivDirectoryAccess = dirAccess;
		ivServiceLookupTable = serviceLookupTable;
	}

	/**
	 * Returns a Vector containing all services not available.
	 * 
	 */
	public Vector getNotAvailableServiceVector() { return ivServiceNotAvailableVector; }

	/**
	 * This methode allows the explicit setting of directoryData for a specific
	 * service.
	 * <p>
	 * 
	 * @param String
	 *            serviceNameOrDN - The configuration DN or the name of
	 *            the service.
	 * 
	 * @param CimDirectoryData
	 *            dirData - The directory data of the service.
	 */

	public void setServiceDirData(String serviceNameOrDN, CimDirectoryData dirData)
	{
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("serviceNameOrDN: " + serviceNameOrDN, true, "CimServiceManager", "setServiceDirData");
		}

		String dn = getConfigurationDNForService(serviceNameOrDN);

		// A name missing from the lookup table is treated as a DN and used as the key unchanged.
		if (dn == null) dn = serviceNameOrDN;

		ivServiceDirDataTable.put(dn, dirData);

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall(null, false, "CimServiceManager", "setServiceDirData");
		}
	}

	/**
	 * Returns the directory data for a service.
	 * <p>
	 * 
	 * @param String
	 *            serviceNameOrDN - The name or configuration DN of the service.
	 * 
	 * @return CimDirectoryData - The direcctory data of the service.
	 * 
	 * @exception CimException
	 *                - error
	 */
	public CimDirectoryData getServiceDirData(String serviceNameOrDN) throws CimException
	{
		CimDirectoryData dirData = null;
		String pCfgDN = null;

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("serviceNameOrDN: " + serviceNameOrDN, true, "CimServiceManager", "getServiceDirData");
		}

		try
		{
			// Check ressource data table. Maybe we already have the entry
			dirData = (CimDirectoryData) ivServiceDirDataTable.get(serviceNameOrDN);

			// No, we do not have the data, we first have to load the
			// configuration DN and then the data.
			if (dirData == null)
			{
				// Given argument is not a configuration DN, but a service NAME
				pCfgDN = getConfigurationDNForService(serviceNameOrDN);

				// If not found in lookup table, the given argument
				// could be a service NAME from the customization
				// data area. In this case we have to load it first
				// from Directory, because we do not have it in
				// our cache
				if (pCfgDN == null)
				{
					// This fallback works only when the DIRDATA_CUSTOMIZE data is already cached.
					// It is never loaded here on behalf of another name.
					pCfgDN = getConfigurationDNForService("DIRDATA_CUSTOMIZE");

					if (pCfgDN != null)
					{
						dirData = (CimDirectoryData) ivServiceDirDataTable.get(pCfgDN);
						pCfgDN = null;

						if (dirData != null)
						{
							Object data = dirData.getData(serviceNameOrDN);
							// The customization entry was only used to map the name to a DN, so it
							// is dropped here and never returned as this service's data. Without a
							// String value for the name, no DN is taken from the customization data.
							dirData = null;
							if (data != null && data instanceof String) pCfgDN = (String) data;
						}
					}
				}

				// A name found nowhere is treated as a DN, as in setServiceDirData.
				if (pCfgDN == null) pCfgDN = serviceNameOrDN;

				// Check ressource data table. Maybe we already have the entry
				if (pCfgDN != null)
				{
					// The cache is keyed by configuration DN, so it is checked again now that the
					// name has been resolved.
					dirData = (CimDirectoryData) ivServiceDirDataTable.get(pCfgDN);

					// If we have not found it, we have to load it from the
					// Directory Access.
					// Then we put it to our service data table.
					if (dirData == null)
					{
						boolean ok = false;
						String dataArea = null;
						dirData = new CimDirectoryData();

						// Only DIRDATA_CUSTOMIZE reads the customization area first. If that read
						// fails, the public area is tried, as it is for every other service.
						if ("DIRDATA_CUSTOMIZE".equals(serviceNameOrDN))
						{
							dataArea = "CimCustomizationData";
							ok = dirData.readFromDirectory(ivDirectoryAccess, pCfgDN, dataArea);
						}

						if (!ok)
						{
							dataArea = "CimPublicData";
							ok = dirData.readFromDirectory(ivDirectoryAccess, pCfgDN, dataArea);
						}

						if (ok)
						{
							// This stores the data under the DN, unless a lookup row happens to
							// use that DN as its name. Later calls passing the same DN hit the
							// cache directly.
							setServiceDirData(pCfgDN, dirData);
						}
					}
				}
			}
		} catch (CimException e)
		{
			// Directory errors are not passed on. The caller gets null, and the service is listed
			// as not available.
			dirData = null;
		}

		if (dirData == null)
		{
			// Each distinct argument is recorded once, as given, name or DN. Nothing here ever
			// removes it from the list.
			setServiceNotAvailable(serviceNameOrDN);

			if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.externalCall(null, false, "CimServiceManager", "getServiceDirData");
			}

			return null;
		}

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("return CimDirectoryData", false, "CimServiceManager", "getServiceDirData");
		}

		return dirData;
	}

	/**
	 * Checks whether the given service is in the list of 'not available'
	 * services. If it is not in this list, it is put there.
	 * <p>
	 * 
	 * @param String
	 *            service - The services DN
	 */
	private void setServiceNotAvailable(String service)
	{
		// The Vector is created on the first failure, so getNotAvailableServiceVector returns null
		// until a service has failed.
		if (ivServiceNotAvailableVector == null) ivServiceNotAvailableVector = new Vector();

		if (!ivServiceNotAvailableVector.contains(service)) ivServiceNotAvailableVector.addElement(service);
	}

	/**
	 * Gets the configuration DN for a service.
	 * <p>
	 * 
	 * @param String
	 *            serviceName - The name of the service.
	 */
	private String getConfigurationDNForService(String serviceName)
	{
		CimResServiceLookup serviceLookup = null;
		String orgServiceName = null;
		String dn = null;

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.internalCall("Service: " + serviceName, true, "CimServiceManager", "getConfigurationDNForService");
		}

		// With no lookup table, every argument is taken to be a DN.
		if (ivServiceLookupTable == null)
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.internalCall("No Service Lookup Table", false, "CimServiceManager", "getConfigurationDNForService");
			}

			return null;
		}

		// Matching is exact and case-sensitive, and the first matching row wins. Column 0 holds
		// the name and column 1 the DN.
		for (int i = 0; i < ivServiceLookupTable.getSize(); i++)
		{
			Object[] row = ivServiceLookupTable.getRow(i);
			orgServiceName = (String) (row[0]);

			if (orgServiceName.equals(serviceName))
			{

				dn = (String) (row[1]);

				if (CimExtendedTrace.cvTrcLvl)
				{
					cvTrace.internalCall("Config DN: " + dn, false, "CimServiceManager", "getConfigurationDNForService");
				}

				return dn;
			}
		}

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.internalCall("Service Name not in Service Lookup Table: " + serviceName, false, "CimServiceManager", "getConfigurationDNForService");
		}

		return null;
	}

	/**
	 * Initialisation method.
	 * <p>
	 */
	private void init() throws CimException
	{
		cvMessageHandler = (CimMessageHandler) CimXMLContext.get("MSG_HANDLER");
		cvTrace = (CimExtendedTrace) CimXMLContext.get("TRACE");
	}

	private Hashtable ivServiceDirDataTable = null;
	private Vector ivServiceNotAvailableVector = null;

	private CimTable ivServiceLookupTable = null;
	private CimDirectoryAccess ivDirectoryAccess = null;

	private static CimMessageHandler cvMessageHandler = null;
	private static CimExtendedTrace cvTrace = null;

}
