/*
 * Holds an error message key shared within the common package.
 */
package com.ibm.cim.common;

public interface CimCommonErrorCodes
{
	public final static String    RESOURCE_NOT_FOUND                  = "CIMU0614";
}
