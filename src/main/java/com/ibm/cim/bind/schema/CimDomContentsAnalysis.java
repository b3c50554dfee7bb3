package com.ibm.cim.bind.schema;

/**
 * Holds an index and a converter used while converting DOM contents.
 */
class CimDomContentsAnalysis
{
	static final String cvCopyright =
	"\nLicensed Materials - Property of Exemplar\n" +
	"5694-A01\n" +
	"(C) Copyright Exemplar Corp. 2000, 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with Exemplar\n" +
	"Corp.\n";

	/**
	 * Index of the child being processed.
	 */
	private int ivIndex;

	/**
	 * Converter to use for the contents.
	 */
	private CimDomConverter ivConverter;

	/**
	 * This method returns the field with the same name as itself.
	 */
	CimDomConverter getConverter()
	{
		// Null until setConverter is called. The index likewise starts at 0 until setIndex is
		// called.
		return ivConverter;
	}

	/**
	 * This method returns the field with the same name as itself.
	 */
	int getIndex()
	{
		return ivIndex;
	}

	/**
	 * This method sets the field with the same name as itself.
	 */
	void setConverter(CimDomConverter pConverter)
	{
		ivConverter = pConverter;
	}

	/**
	 * This method sets the field with the same name as itself.
	 */
	void setIndex(int pIndex)
	{
		ivIndex = pIndex;
	}
}
