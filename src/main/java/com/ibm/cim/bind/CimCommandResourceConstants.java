/*
 * Declares the numeric return codes and the reason codes, each reason code paired with a fixed
 * message text, that command resource code reports, for example through
 * CimCommandResourceException. Interface fields are implicitly public static final.
 */
package com.ibm.cim.bind;

/**
 * This interface provides all return and reason codes which can be used 
 * within a CommandResourceClass.
 * 
 */ 
public interface CimCommandResourceConstants {

	static final String cvCopyright = 
	              "\nLicensed Materials - Property of Example\n" +
					  "5694-A01\n(C) Copyright Example Corp. 2000, 2003. " +
					  "All Rights Reserved\n" +
					  "US Government Users Restricted Rights - Use, duplication, or\n" +
					  "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
      				  "Corp.\n";

/**
 *  ReturnCodes
 */
   public int RET_OK	   	    = 0;
   public int RET_FAILED	   	= 1;
   /**
    * Return codes skip 2, so not-implemented is 3 here while the matching reason code below is 2.
    * The two sets are separate numbering spaces and must not be compared with each other.
    */
   public int RET_NOTIMPLEMENTED	= 3;

/**
 *  ReasonCodes
 */
   public int RES_OK		= 0;
   public String MSG_OK			= "TASK SUCCESSFULLY COMPLETED";
   public int RES_FAILED           = 1;
   public String MSG_FAILED               = "TASK UNSUCCESSFUL";
   public int RES_NOTIMPLEMENTED   = 2;
   public String MSG_NOTIMPLEMENTED = "FUNCTION NOT IMPLEMENTED";
   public int RES_REQUESTPARAM     = 3;
   public String MSG_REQUESTPARAM  = "REQUESTPARAMETER PROCESSING FAILED.";
   public int RES_RESOURCEINST     = 4;
   public String MSG_RESOURCEINST  = "COMMAND RESOURCE INSTANCIATION FAILED";
   public int RES_CIMEXCEPT        = 5;
   public String MSG_CIMEXCEPT     = "UNEXPECTED CIMEXCEPTION";
}
