package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;

/*
 * A view on the CimCrossScopeLookup for the images and instances of a service that support refresh.
 */
public class CimCrossScopeLookupRefreshView extends CimCrossScopeLookupView {
	/*
	 * Should never be invoked via new.
	 */
	CimCrossScopeLookupRefreshView(CimCrossScopeLookup lookup, String sysplex, String service) {
		super(lookup, sysplex, service);	
	}
	
	/**
	 * Overridden only to widen access from protected to public. The query is the base one, so the
	 * refresh flag in column 10 is not part of this filter.
	 */
	public String getServiceInstanceCaption(String image, String instanceID) throws CimException {
		return super.getServiceInstanceCaption(image, instanceID);
	}

	/**
	 * Public wrapper that reads the caption of instance "1".
	 */
	public String getServiceCaption(String image) throws CimException {
		return super.getServiceCaption(image);
	}	
	
	/**
	 * Public wrapper. Like the caption lookup, this version lookup does not require the refresh
	 * flag.
	 */
	public String getServiceInstanceVersion(String image, String instanceID) throws CimException {
		return super.getServiceInstanceVersion(image, instanceID);
	}
	
	/**
	 * Instance "1" serves as the service-level entry, the same default the base class uses.
	 */
	public String getServiceVersion(String image) throws CimException {
		return getServiceInstanceVersion(image, "1");
	}
	
	/*
	 * Returns a table of images of this service/sysplex that supports refresh.
	 * The table holds the configuration table columns 1 and 2.
	 */
	public CimTable getImages() throws CimException {
		// filter on header columns 0, 4 and 10
		return ivLookup.getConfigurationTableValues(new String[] {ivHeader[0],
				ivHeader[4],
				ivHeader[10]},
				new String[] {ivSysplexName, ivServiceName, CimCrossScopeLookup.BREFRESHED},
				new int[] {1, 2});
	}

	/*
	 * Returns a table of images of this service/sysplex that supports refresh. 
	 * Only images that are active AND have refresh enabled are selected.
	 * The table holds the configuration table columns 1 and 2.
	 */
	public CimTable getActiveImages() throws CimException {
		// filter on header columns 0, 4, 10 and 3
		return ivLookup.getConfigurationTableValues(new String[] {ivHeader[0],
				ivHeader[4],
				ivHeader[10],
				ivHeader[3]},
				new String[] {ivSysplexName, ivServiceName, CimCrossScopeLookup.BREFRESHED, CimCrossScopeLookup.BTRUE},
				new int[] {1, 2});
	}

	/*
	 * Returns a table of instances on the specified image of this service/sysplex that supports refresh.
	 * The table holds the configuration table columns 6 and 7.
	 */
	public CimTable getInstances(String image) throws CimException {
		// filter on header columns 0, 2, 4 and 10
		return ivLookup.getConfigurationTableValues(new String[] {ivHeader[0],
				ivHeader[2],
				ivHeader[4],
				ivHeader[10]},
				new String[] {ivSysplexName, image, ivServiceName, CimCrossScopeLookup.BREFRESHED},
				new int[] {6, 7});
	}
	
	/**
	 * Filter names and values pair up by array position, so a new column must go in at the same
	 * index in both arrays. Only a row whose column 10 holds BREFRESHED is ever matched.
	 */
	public String getRefreshDNofInstance(String image, String instanceID) throws CimException {
		// A null or empty ID falls back to instance "1", the same default the service-level
		// getters use.
		if (instanceID == null || instanceID.equals("")) instanceID = "1";
		// filter on header columns 0, 2, 4, 6 and 10, read column 9
		return ivLookup.getConfigurationTableValue(new String[] {ivHeader[0],
				ivHeader[2],
				ivHeader[4],
				ivHeader[6], 
				ivHeader[10]},
				new String[] {ivSysplexName, image, ivServiceName, instanceID, CimCrossScopeLookup.BREFRESHED},
				9);
	}
	
	/**
	 * Passing null selects instance "1" through the fallback in getRefreshDNofInstance.
	 */
	public String getRefreshDN(String image) throws CimException {
		return getRefreshDNofInstance(image, null);
	}

}
