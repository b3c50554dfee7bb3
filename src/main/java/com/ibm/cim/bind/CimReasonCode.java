package com.ibm.cim.bind;

/**
 * This class provides a set of supplementary IDs as a part of a CimException or
 * Throwable objects to further define what kind of exception occurred at runtime.
 */
public interface CimReasonCode {
   /**
    *  Defined Reason Codes in order to identify the place of the Broker code, when we run into
    *  a null pointer exception.
    */
   final String NULLPOINTER = "0001 - Null Pointer Exception";
   /**
	*  Defined Reason Codes in order to identify the place of the Broker code, when we run into
	*  an invalid input exception.
	*/
   final String INVALIDINPUT = "0002 - Exception Due to Invalid Input";
   /**
	*  Defined Reason Codes in order to identify the place of the Broker code, when we run into
	*  an no such element exception.
	*/
   final String NO_SUCH_ELEMENT = "0003 - No such element exception";
   /**
	*  Defined Reason Codes in order to identify the place of the Broker code, when we run into
	*  an number format exception.
	*/
   final String NUMBER_FORMAT = "0004 - Number Format exception";
   /**
	* Defined Reason Codes in order to indicate that a shared data resource can not be found.
	*/
   final String NO_SHARED_DATA = "0005 - Shared data object does not exist";
}
