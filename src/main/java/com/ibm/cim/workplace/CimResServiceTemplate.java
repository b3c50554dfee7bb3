package com.ibm.cim.workplace;

import javax.naming.directory.SearchResult;

/**
 * im service/product template.
 */
public class CimResServiceTemplate extends CimResService
{
	static final String cvCopyRight =
			"\nLicensed Materials - Property of Examplesoft Inc.\n" +
			  "5694-A01\n" +
			  "(C) Copyright Examplesoft Inc. 2000, 2003. All Rights Reserved\n" +
			  "US Government Users Restricted Rights - Use, duplication, or\n" +
			  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" +
			  "Inc.\n";

	private static String cvCN = "CimResServiceTemplate";

	/**
	 * Constructor
	 */
	CimResServiceTemplate(SearchResult sr, CimResource parent)
	{
		super(sr, parent);
	}

	/**
	 * Is this a template?
	 */
	public boolean isTemplate()
	{
		// Always true for this class.
		return true;
	}

	/**
	 * Given a service attributes get the maximum permitted number of instances.
	 * Counter for how many times a service may be created.
	 */
	public int getMaxInstances()
	{
		int maxInst;
		// Only instances type 0 gives a maximum of 0; every other type allows one instance.
		switch (getInstancesType())
		{
			case 0:
				maxInst = 0;
				break;

			default:
				maxInst = 1;
				break;
		}
		return maxInst;
	}

	/**
	 * Given a service attributes get the minimum permitted number of instances.
	 * Determine the minimum number of instances required.
	 */
	public int getMinInstances()
	{
		int minInst;
		// Types 0 and 2 need no instance; any other type, including unknown values, needs one.
		switch (getInstancesType())
		{
			// optional
			case 0:
			case 2:
				minInst = 0;
				break;

			// required
			default:
				minInst = 1;
				break;
		}
		return minInst;
	}

	/**
	 * Get a default instance name.
	 */
	public String getInstanceName()
	{
		CimUICommon uiCommon =
			(CimUICommon)CimContext.get("COMMON_UI");
		// Every template gets its default instance name from the shared COMMON_UI object.
		return uiCommon.getTemplateInstanceName();
	}
}
