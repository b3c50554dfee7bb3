package com.ibm.cim.common;

/**
 * This class contains all the constants that are required
 * for the Extended Configuration featurilite and BackStore
 *
 */
public class CimExtConfigStatus {

      /* 
         * 
         * 
         *		Constants for status codes
         * 
         * 
         */

	public final static int NOT_DONE = 1;
	/**
	 * Each status is a single bit (1, 2, 4, 8, 32), so statuses can be combined with | and tested
	 * with &. The value 16 is not assigned.
	 */
	public final static int UNRESOLVED = 2;
	public final static int INCOMPLETE = 4;
	public final static int CUSTOMIZED = 8;
	public final static int UPGRADE_PENDING = 32;	

	static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";
}
