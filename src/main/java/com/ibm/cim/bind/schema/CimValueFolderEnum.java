package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

/**
 * Value folder holding an enumerated value. Values are checked against
 * the enumeration of the resource element.
 */
class CimValueFolderEnum extends CimValueFolderBasic
{
	static final String cvCopyright = 
		"\nLicensed Materials - Property of Examplesoft\n" +
		"5694-A01\n" +
		"(C) Copyright Examplesoft Ltd. 2000, 2003. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" +
		"Ltd.\n";

	public CimValueFolderEnum()
	{
	}

	/**
	 * Returns the value unchanged if the enumeration contains it, otherwise null. The resource
	 * element must be a CimResourceEnumElement; a failed cast is not caught.
	 */
	public String checkValue(String value)
	{
		boolean valid = false;
		String returnValue = value;
		try
		{
			valid =
				( (CimResourceEnumElement)getResourceElement() ).findValue(value);
		}
		catch (CimException e)
		{
			// a failed lookup counts as an invalid value
			valid = false;
		}

		if (!valid)
		{
			returnValue = (String) null;
		}
		return returnValue;
	}
}
