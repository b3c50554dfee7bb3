package com.ibm.cim.workplace;

import com.ibm.cim.common.CimExtConfigStatus;

/**
 * This class contains the definition of the possible plugin ConfigStatus values.
 *
 */
public class CimConfigStatus extends CimExtConfigStatus {
	static final String
		cvCopyRight = "\n"+
			"Licensed Materials - Property of IBM\n" +
			"5694-A01\n" + 
			"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"+
			"US Government Users Restricted Rights - Use, duplication, or\n"+ 
			"disclosure restricted by GSA ADP Schedule Contract with IBM\n"+  
			"Corp.\n";

	public static final int
		NO_CHANGE = 0x00;
	/**
	 * Masks pair by index with cvStatusNames: 1 not customized, 2 unresolved, 4 incomplete, 8
	 * customized.
	 */
	private static int[]
		cvSetMasks ={
		    1,
			2,
			4,
			8
		};

	/*
	 * NLS keys for the status names
	 */
	static final String 
		NLS_NOT_DONE = "xCfgStatNotCustomized", 
		NLS_UNRESOLVED = "xCfgStatUnresolved", 
		NLS_INCOMPLETE = "xCfgStatIncomplete", 
		NLS_CUSTOMIZED = "xCfgStatCustomized";
	private static String[]
		cvStatusNames = {NLS_NOT_DONE, NLS_UNRESOLVED, NLS_INCOMPLETE, NLS_CUSTOMIZED};
	
	/**
	 * Return the array of the bit masks that represent the status values given above.
	 * @return array of bitmasks.
	 */
	static int[]
	getSetMasks() {
		// Returns the array itself, not a copy, so a caller that changes it changes it for
		// everyone. The same holds for getStatusNames.
		return cvSetMasks;
	}

	/**
	 * Return the array of the corresponding status names.
	 * @return String[] array of String names
	 */
	static String[]
	getStatusNames() {
		return cvStatusNames;
	}	
} // end class CimConfigStatus
