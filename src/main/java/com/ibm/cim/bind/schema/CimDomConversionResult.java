package com.ibm.cim.bind.schema;

/**
 * CIM schema support: conversion result class stores the result of a 
 * conversion. Instances of this class are returned by convert() method.
 */
class CimDomConversionResult
{
	final static String cvCopyright = "\n" 
		+ "Licensed Materials - Property of Acme\n"
		+ "5694-A01\n"
		+ "(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\n"
		+ "US Government Users Restricted Rights - Use, duplication, or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
		+ "Ltd.\n";

	/**
	 * ivResult: The result of the conversion.
	 */
	private Object ivResult;

	/**
	 * ivResultType: The element tag of the result.
	 */
	private short ivResultType;

	/**
	 * ivReturnCode: The conversion return code, 0 when the conversion
	 * went well, 8 for a severe error.
	 */
	private short ivReturnCode;

	/**
	* Returns the result.
	*/
	Object getResult() 
	{
			// Until the setters run, the result is null and the type and return code are 0, so a
			// fresh instance reads as a successful conversion.
			return ivResult;
	}

	/**
	* Returns the result type.
	*/
	short getResultType() 
	{
			return ivResultType;
	}

	/**
	* Returns the result return code.
	*/
	short getReturnCode() 
	{
			return ivReturnCode;
	}

	/**
	 * Sets the result.
	 */
	void setResult(Object result) 
	{
		ivResult = result;
	}

	/**
	 * Sets the result type.
	 */
	void setResultType(short resultType) 
	{
		ivResultType = resultType;
	}

	/**
	 * Sets the result return code.
	 */
	void setReturnCode(short returnCode) 
	{
		// The codes used are cvRC_0 and cvRC_Severe from CimDomConverter; the value is not checked
		// here.
		ivReturnCode = returnCode;
	}
}
