/*
 * Wraps a directory search result for a software feature, naming it from its ibm-msysFeatureName
 * attribute and displaying it by its caption when one is set.
 */
package com.ibm.cim.workplace;

import javax.naming.directory.SearchResult;

/**
 * This class is for software features.
 */
public class CimResSoftwareFeature extends CimResource
{
	static final String cvCopyRight =
			"\nLicensed Materials - Property of Examplesoft Inc.\n" +
			  "5694-A01\n" +
			  "(C) Copyright Examplesoft Inc. 2000, 2003. All Rights Reserved\n" +
			  "US Government Users Restricted Rights - Use, duplication, or\n" +
			  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" +
			  "Inc.\n";

	/**
	 * Constructor
	 */
	CimResSoftwareFeature(SearchResult sr, CimResource parent)
	{
		super(sr, parent);
		setName(getAttribute("ibm-msysFeatureName"));
	}

	/**
	 * Get toString override.
	 */
	public String toString()
	{
		String caption = getAttribute("caption");
		// A null caption, or one that trims to empty such as "  ", falls back to the name set in
		// the constructor from ibm-msysFeatureName.
		if (null == caption || caption.trim().equals(""))
		{
			caption = getName();
		}
		return caption;		
	}

}
