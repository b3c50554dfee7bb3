package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;

/**
 * View of the cross-scope lookup limited to one sysplex and one service. Every query filters the
 * lookup's configuration table by these names.
 */
public class CimCrossScopeLookupConfigurationView extends CimCrossScopeLookupView
{

	/**
	 * Package-private: views are created next to the lookup they read from.
	 */
	CimCrossScopeLookupConfigurationView(CimCrossScopeLookup lookup, String sysplex, String service)
	{
		super(lookup, sysplex, service);
	}

	/**
	<p> Gets the caption of the service instance </p>
	@param image The image name
	@param instanceID The service instance ID
	@return The caption as a string
	@exception CimException
	**/
	public String getServiceInstanceCaption(String image, String instanceID) throws CimException
	{
		return super.getServiceInstanceCaption(image, instanceID);
	}

	/**
	<p> Gets the caption of the service </p>
	@return The caption as a string
	@exception CimException
	**/
	public String getServiceCaption(String image) throws CimException
	{
		return super.getServiceCaption(image);
	}
		
	/**
	<p> Gets the version of the service instance </p>
	@return The version of the product
	@exception CimException
	**/
	public String getServiceInstanceVersion(String image, String instanceID) throws CimException
	{
		return super.getServiceInstanceVersion(image, instanceID);
	}

	/**
	<p> Gets the version of the service </p>
	@return The version of the service
	@exception CimException
	**/
	public String getServiceVersion(String image) throws CimException
	{
		// The version of instance 1 stands for the service version.
		return getServiceInstanceVersion(image, "1");
	}
	
	/**
	<p> Gets the images in the sysplex </p>
	@return The images in the sysplex associated with the specified service
	@exception CimException
	**/
	public CimTable getImages() throws CimException
	{
		// header columns matched against sysplex, service and customized flag
		String attrs[] = { ivHeader[0], ivHeader[4], ivHeader[12] };
		// attrs and vals must stay the same length and in the same order, since each header column
		// is matched against the value at its position.
		String vals[] = { ivSysplexName, ivServiceName, ivLookup.BCUSTOMIZED };
		int attributes[] = { 1, 2 };
		return ivLookup.getConfigurationTableValues(attrs, vals, attributes);

	}

	/**
	<p> Gets the active images in the sysplex </p>
	@return The active images in the sysplex associated with the specified service
	@exception CimException
	**/
	public CimTable getActiveImages() throws CimException
	{
		// header columns matched against sysplex, service, customized and active flag
		String attrs[] = { ivHeader[0], ivHeader[4], ivHeader[12], 
								ivHeader[3]  };
		// Adds the active column matched against BTRUE, so the result is a subset of getImages for
		// the same sysplex and service.
		String vals[] = { ivSysplexName, ivServiceName, ivLookup.BCUSTOMIZED, ivLookup.BTRUE };
		int attributes[] = { 1, 2 };
		return ivLookup.getConfigurationTableValues(attrs, vals, attributes);
	}
	
	/**
	<p> Gets the instances on specific image of the selected sysplex </p>
	@param image The name of the image
	@return The instances on the image in the sysplex associated with the specified service
	@exception CimException
	**/
	public CimTable getInstances(String image) throws CimException
	{
		// header columns matched against sysplex, image, service and customized flag
		String attrs[] = { ivHeader[0], ivHeader[2], ivHeader[4], 
								ivHeader[12] };
		String vals[] = { ivSysplexName, image, ivServiceName, ivLookup.BCUSTOMIZED };
		// Asks for different result columns than getImages, with the image added as a filter.
		int attributes[] = { 6, 7 };
		return ivLookup.getConfigurationTableValues(attrs, vals, attributes);
	}

	/*
	<p> Gets the configuration DN of the specified instance </p>
	@param image The name of the image
	@param instanceID The instance ID of the instance in the image
	@return The DN name of the configuration
	@exception CimException
	*/
	public String getConfigurationDNofInstance(String image, String instanceID) throws CimException
	{
		// A null or empty instance means instance 1, e.g. getConfigurationDN("X") equals
		// getConfigurationDNofInstance("X", "1").
		if ( instanceID == null || instanceID.equals("") ) {
			instanceID = "1";	// default implies instance 1
		}
		// header columns matched against sysplex, image, service, instance and customized flag
		String attrs[] = { ivHeader[0], ivHeader[2], ivHeader[4], 
								ivHeader[6], ivHeader[12] };
		String vals[] = { ivSysplexName, image, ivServiceName, instanceID, ivLookup.BCUSTOMIZED };
		// Returns column 11 of the matching configuration row.
		return ivLookup.getConfigurationTableValue(attrs, vals, 11);
	}

	/*
	<p> Gets the configuration DN of instance 1 </p>
	@param image The name of the image
	@return The DN name of the configuration
	@exception CimException
	*/
	public String getConfigurationDN(String image) throws CimException
	{
		return getConfigurationDNofInstance(image,null);
	}

}
