package com.ibm.cim.workplace;

import com.ibm.cim.util.CimExtendedTrace;

import javax.naming.directory.SearchResult;

/**
 * ms product.
 */
public class CimResProduct extends CimResource
{
	static final String cvCopyRight =
			"\nLicensed Materials - Property of Examplesoft Inc.\n" +
			  "5694-A01\n" +
			  "(C) Copyright Examplesoft Inc. 2000, 2003. All Rights Reserved\n" +
			  "US Government Users Restricted Rights - Use, duplication, or\n" +
			  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" +
			  "Inc.\n";

	/**
	 * Products may contain other products as well as software features.
	 */
	private final static String [] cvContainedClasses =
		  { "ibm-msysProduct", "ibm-msysSoftwareFeature" };

	/**
	 * Only an exact, case-sensitive match of identifyingNumber counts, with no trimming.
	 */
	private static final String IDENTIFYING_NUMBER_ZOS = "5694-A01";
	private static final String IDENTIFYING_NUMBER_OS390 = "5647-A01";

	/**
	 * Constructor
	 */
	CimResProduct(SearchResult sr, CimResource parent)
	{
		super(sr, parent);
		setName(getAttribute("ibm-msysProductName"));
	}

	/**
	 * Get contained classes by externalName.
	 */
	public String[] getContainedClasses()
	{
		return cvContainedClasses;
	}

	/**
	 * Check if product is z/OS.
	 * 
	 * Get the identifying number from the product and check if it identifies a ZOS product.
	 */
	public boolean isZOSProduct()
	{
		boolean bZOSProd = false;
		
		String id = getAttribute("identifyingNumber");
		// A missing identifyingNumber gives false.
		if(id != null && id.equals(IDENTIFYING_NUMBER_ZOS))
		{
			bZOSProd = true;
		}
		if(CimExtendedTrace.cvTrcLvl)
			cvTrace.information("isZOSProduct=" + bZOSProd, 	
				"CimResProduct", "isZOSProduct");
		return bZOSProd;
	}

	/**
	 * Check if product is OS/390.
	 * 
	 * Get the identifying number from the product and check if it identifies an OS/390 product.
	 */
	public boolean isOS390Product()
	{
		// This and isZOSProduct compare against different constants, so they cannot both be true.
		boolean bOS390Prod = false;
		
		String id = getAttribute("identifyingNumber");
		if(id != null && id.equals(IDENTIFYING_NUMBER_OS390))
		{
			bOS390Prod = true;
		}
		if(CimExtendedTrace.cvTrcLvl)
			cvTrace.information("isOS390Product=" + bOS390Prod, 	
				"CimResProduct", "isOS390Product");
		return bOS390Prod;
	}
	
	/**
	 * Get toString override.
	 */
	public String toString()
	{
		String caption = getAttribute("caption");
		// An empty or blank caption falls back to the product name, which may itself be null.
		if (null == caption || caption.trim().equals(""))
		{
			caption = getName();
		}
		return caption;		
	}

}
