package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;

/*
 * This is the base class for the views of the CimCrossScopeLookup class.
 * 
 */
abstract class CimCrossScopeLookupView {

	CimCrossScopeLookup ivLookup = null;  // "parent" class
	/**
	 * Indexed by position, and the subclasses read up to index 13. The header therefore needs at
	 * least 14 names.
	 */
	String[] ivHeader = null; // column names
	String ivServiceName = null; // name of service 
	String ivSysplexName = null; // name of sysplex
	
	protected CimCrossScopeLookupView(CimCrossScopeLookup lookup, String sysplex, String service){
		ivLookup = lookup;
		// The lookup must not be null here. The header is fetched once and reused by every query
		// rather than re-read.
		ivHeader = ivLookup.getTableHeader(); // table header, i.e. column names
		ivServiceName = service;
		ivSysplexName = sysplex;
	}

	/**
	* Get the Service Instance caption for given image and service instance id.
	*
	* @return Service Instance Caption for image
	*/
	protected String getServiceInstanceCaption(String image, String instanceID) throws CimException {
		// filter on header columns 0, 2, 4 and 6, read column 5
		return ivLookup.getConfigurationTableValue(new String[] {ivHeader[0],
				ivHeader[2],
				ivHeader[4],
				ivHeader[6]},
				new String[] {ivSysplexName, image, ivServiceName, instanceID},
				5);
	}
	
	/**
	* Get the Service Caption for given image.
	*
	* @return Service Caption for image
	*/
	protected String getServiceCaption(String image) throws CimException {
		// Instance "1" is taken as the service's own entry. The subclasses default null or empty
		// IDs to the same value.
		return getServiceInstanceCaption(image, "1");
	}	

	/**
	* Get the Service Instance version for given image and service instance id.
	*
	* @return Service Instance version for image
	*/
	protected String getServiceInstanceVersion(String image, String instanceID) throws CimException {
		// filter on header columns 0, 2, 4 and 6, read column 8
		return ivLookup.getConfigurationTableValue(new String[] {ivHeader[0],
				ivHeader[2],
				ivHeader[4],
				ivHeader[6]},
				new String[] {ivSysplexName, image, ivServiceName, instanceID},
				8);
	}
	
	/**
	* Get the Service version for given image.
	*
	* @return Service version for image
	*/
	protected String getServiceVersion(String image) throws CimException {
		// Uses the same instance "1" default as getServiceCaption.
		return getServiceInstanceVersion(image, "1");
	}

}
