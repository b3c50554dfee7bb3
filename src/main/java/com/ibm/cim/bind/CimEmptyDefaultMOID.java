package com.ibm.cim.bind;

/**
 *   
 *   The class CimEmptyDefaultMOID implements the
 *   <i>CimDefaultMOID<i> interface and returns an empty value
 *   for every keyword.
 * 
 */
public class CimEmptyDefaultMOID implements CimDefaultMOID {

   static final String cvCopyRight =
			 "\nLicensed Materials - Property of Example\n" +
			 "5694-A01\n(C) Copyright Example Corp. 2000, 2003. " +
			 "All Rights Reserved\n" +
			 "US Government Users Restricted Rights - Use, duplication, or\n" +
	       "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
	       "Corp.\n";

   /**
	*   getValueForKeyword
	*   
	*   Get the value for the specified keyword 
	*   (== "")
	* 
	*   @return	value for keyword is an empty String
	*/

	public String getValueForKeyword(String keyword)
	{
	   // Never returns null, so callers always get a value for every keyword, including a null
	   // keyword.
	   return "";
	}  

} // CimEmptyDefaultMOID Class
