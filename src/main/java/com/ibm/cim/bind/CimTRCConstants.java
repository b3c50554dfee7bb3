/*
 * Collects the constants shared by implementing classes such as the support controller, which read
 * them unqualified: a message bundle class and path, request execution modes, binding access
 * modes, technical return codes and their subcodes.
 */
package com.ibm.cim.bind;

public interface CimTRCConstants {

  static final String cvCopyright = 
    "\nLicensed Materials - Property of Example Vendor\n" +
    "5694-A01\n" +
    "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n"+
    "US Government Users Restricted Rights - Use, duplication, or\n"+
    "disclosure restricted by GSA ADP Schedule Contract with Example\n"+
    "Vendor.\n";

  // Messaging Constants
  static final String MSG_CLASS = "CimGenericBindMessages";
  static final String MSG_PATH = "com.ibm.cim.nls";

	// Modus for request execution
	public static final int MODE_DEFAULT  = 0;
	public static final int MODE_CHECK    = 1; 
	public static final int MODE_SIMULATE = 2;

  	// Access Modus for bindings
	public static final int AM_READ  = 0;
	public static final int AM_WRITE = 1;

	// Allowed Technical Returncodes
	public static final int RC_OK = 0;
	/**
	 * Any code other than RC_OK counts as failure where the support controller decides whether to
	 * add a refresh commit request.
	 */
	public static final int RC_ERROR = 1;
	public static final int RC_NO_EXECUTION = 2;
	public static final int RC_CHECK = 3;	

	// Allowed Technical ReturnSubcodes
	public static final int RS_OK = 0;
	/**
	 * Each outcome pairs a success and a failure value: 0/1 plain, 10/11 simulate, 20/21 check.
	 */
	public static final int RS_FAILED = 1;
	public static final int RS_SIMULATE_OK = 10;
	public static final int RS_SIMULATE_FAILED = 11;
	public static final int RS_CHECK_OK = 20;
	public static final int RS_CHECK_FAILED = 21;


}
