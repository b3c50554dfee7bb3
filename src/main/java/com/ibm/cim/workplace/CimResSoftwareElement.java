/*
 * Wraps a directory search result for a software element, naming it from its softwareElementId
 * attribute and displaying it by its caption when one is set.
 */
package com.ibm.cim.workplace;

import javax.naming.directory.SearchResult;

/**
 * This class is for software elements.
 */
public class CimResSoftwareElement extends CimResource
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
	CimResSoftwareElement(SearchResult sr, CimResource parent)
	{
		super(sr, parent);
		setName(getAttribute("softwareElementId"));
	}

	/**
	 * Get toString override.
	 */
	public String toString()
	{
		String caption = getAttribute("caption");
		// A null caption, or one that trims to empty such as "  ", falls back to
		// ibm-msysElementName rather than the name set in the constructor, so the result can still
		// be null.
		if (null == caption || caption.trim().equals(""))
		{
			caption = getAttribute("ibm-msysElementName");
		}
		return caption;		
	}
}
