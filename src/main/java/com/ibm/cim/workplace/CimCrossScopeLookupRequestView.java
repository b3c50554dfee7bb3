package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;

/*
 * A view on the CimCrossScopeLookup for the images and instances of a service that support requests.
 */
public class CimCrossScopeLookupRequestView extends CimCrossScopeLookupView 
{
	/*
	 * Should never be invoked via new.
	 */
	CimCrossScopeLookupRequestView(CimCrossScopeLookup lookup, String sysplex, String service) 
	{
		super(lookup, sysplex, service);	
	}
	
	/**
	 * Overridden only to make the protected base query public. The request flag in column 13 is
	 * not part of this filter.
	 */
	public String getServiceInstanceCaption(String image, String instanceID) throws CimException 
	{
		return super.getServiceInstanceCaption(image, instanceID);
	}

	/**
	 * Public wrapper that reads the caption of instance "1".
	 */
	public String getServiceCaption(String image) throws CimException 
	{
		return super.getServiceCaption(image);
	}	
	
	/**
	 * Public wrapper. This version lookup does not check column 13.
	 */
	public String getServiceInstanceVersion(String image, String instanceID) throws CimException 
	{
		return super.getServiceInstanceVersion(image, instanceID);
	}
	
	/**
	 * This delegates to the base class, which also reads instance "1", so the result matches the
	 * refresh view's direct call.
	 */
	public String getServiceVersion(String image) throws CimException 
	{
		return super.getServiceVersion(image);
	}
	
	/*
	 * Returns a table of images of this service/sysplex that supports requests.
	 * The table holds the configuration table columns 1 and 2.
	 */
	public CimTable getImages() throws CimException 
	{
		// filter on header columns 0, 4 and 13
		return ivLookup.getConfigurationTableValues(new String[] {ivHeader[0],
				ivHeader[4],
				ivHeader[13]},
				new String[] {ivSysplexName, ivServiceName, CimCrossScopeLookup.BTRUE},
				new int[] {1, 2});
	}

	/*
	 * Returns a table of images of this service/sysplex that supports requests.
	 * Only images that are active AND have request target enabled are selected.
	 * The table holds the configuration table columns 1 and 2.
	 */
	public CimTable getActiveImages() throws CimException 
	{
		// filter on header columns 0, 4, 13 and 3
		return ivLookup.getConfigurationTableValues(new String[] {ivHeader[0],
				ivHeader[4],
				ivHeader[13],
				ivHeader[3]},
				new String[] {ivSysplexName, ivServiceName, CimCrossScopeLookup.BTRUE, CimCrossScopeLookup.BTRUE},
				new int[] {1, 2});
	}

	/*
	 * Returns a table of instances on the specified image of this service/sysplex that supports requests.
	 * The table holds the configuration table columns 6 and 7.
	 */
	public CimTable getInstances(String image) throws CimException 
	{
		// filter on header columns 0, 2, 4 and 13
		return ivLookup.getConfigurationTableValues(new String[] {ivHeader[0],
				ivHeader[2],
				ivHeader[4],
				ivHeader[13]},
				new String[] {ivSysplexName, image, ivServiceName, CimCrossScopeLookup.BTRUE},
				new int[] {6, 7});
	}
	
	/**
	 * Filter names and values pair up by array position, so both arrays must change together. Only
	 * a row whose column 13 equals BTRUE is ever matched.
	 */
	public String getRequestTargetDNofInstance(String image, String instanceID) throws CimException 
	{
		// A null or empty ID falls back to instance "1", the same default the service-level
		// getters use.
		if (instanceID == null || instanceID.equals("")) instanceID = "1";
		// filter on header columns 0, 2, 4, 6 and 13, read column 9
		return ivLookup.getConfigurationTableValue(new String[] {ivHeader[0],
				ivHeader[2],
				ivHeader[4],
				ivHeader[6], 
				ivHeader[13]},
				new String[] {ivSysplexName, image, ivServiceName, instanceID, CimCrossScopeLookup.BTRUE},
				9);
	}
	
	public String getRequestTargetDN(String image) throws CimException 
	{
		// Passing null selects instance "1" through the fallback in getRequestTargetDNofInstance.
		return getRequestTargetDNofInstance(image, null);
	}

}
