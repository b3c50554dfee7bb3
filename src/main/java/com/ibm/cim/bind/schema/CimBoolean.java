package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

/**
 * Value folder holding a boolean value.
 * Allowable inputs are upper or lowercase true or false.
 */
public class CimBoolean extends CimValueFolderBasic
{
	static final String cvCopyright =
	"\nLicensed Materials - Property of Exemplar\n" +
	"5694-A01\n" +
	"(C) Copyright Exemplar Corp. 2000, 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with Exemplar\n" +
	"Corp.\n";

	private boolean bValue = false;

	/**
	 * booleanValue
	 * @return A boolean determining the state of the CimBoolean object
	 */
	public boolean booleanValue()
	{
		return bValue;
	}

	/**
	 * checkValue
	 * @param pValue A String value to be checked
	 * @return the unchanged input if it is true or false, otherwise null
	 */
	public String checkValue(String pValue)
	{
		if (pValue == null) return null;

		// Case is ignored, so "True" and "FALSE" come back unchanged, while "yes", "1" or an empty
		// string give null.
		if (pValue.equalsIgnoreCase("true")) return pValue;
		if (pValue.equalsIgnoreCase("false")) return pValue;
		return null;
	}

	/**
	 * makeCopyInto
	 * @param pTarget A CimValueFolder object to be copied into
	 */
	public void makeCopyInto(CimValueFolder pTarget)
	throws CimException {
	super.makeCopyInto(pTarget);
	((CimBoolean)pTarget).bValue = bValue;
	}

	/**
	 * storeValue
	 * @param pValue A String value to be stored
	 */
	public void storeValue(String pValue)
	{
		// bValue is reset first, so any text other than true leaves it false.
		bValue = false;
		if (pValue != null)
		{
			if (pValue.equalsIgnoreCase("true"))
			{
				bValue = true;
				// Stored text is normalised to upper case, and any other non-null value, such as
				// "no", is stored as "FALSE". Null is stored as null.
				super.storeValue("TRUE");
			}
			else
			{
				super.storeValue("FALSE");
			}
		}
		else
		{
			super.storeValue(pValue);
		}
	}
}
