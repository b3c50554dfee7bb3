/*
 * Holds fixed English fallback texts, each paired with its own message key, as compile-time String
 * constants.
 */
package com.ibm.cim.nls;

/*---------------------------------------------------------------------------*
 * Message keys for emergency messages, i.e. messages that could not be 
 *  formatted by CimNLS.
 *---------------------------------------------------------------------------*/
public interface CimEmergencyMsgs {
	/**
	 * Interface fields are implicitly public static final, and these are compile-time constants,
	 * so users get the values inlined and must be recompiled after a change.
	 */
	String KEY_CLASS = "CIMU0001";
	/**
	 * The text stops after "The class name is: " without the name itself, so any detail has to be
	 * appended to it.
	 */
	String MSG_CLASS =
		"The message class could not be found."
			+ "\nContact IBM support."
			+ "\nInformation for IBM support:"
			+ "\n         The class name is: ";

	String KEY_KEY = "CIMU0002";
	String MSG_KEY =
		"The message could not be found."
			+ "\nContact IBM support."
			+ "\nInformation for IBM support:"
			+ "\n         Message key / message class name are: ";

	String KEY_FORMAT = "CIMU0003";
	String MSG_FORMAT =
		"A message format error occurred, for example, an incorrect {fill-in} specification."
			+ "\nContact IBM support."
			+ "\nInformation for IBM support:"
			+ "\n         The message key / message class name are: ";

	//CIMCORE : Null exception
	String KEY_NULL_EXCEPTION = "CIMU0051";
	String MSG_NULL_EXCEPTION = "An attempt was made to throw a CimException with a null message." + "\nContact IBM support." + "\nInformation for IBM support: ";
}
