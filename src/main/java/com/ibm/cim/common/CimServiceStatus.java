/*
 * Defines status codes for a service, NEW, UPGRADED and OPERATIONAL, with the values 1, 2 and 3,
 * which any class implementing this interface inherits as constants.
 */
package com.ibm.cim.common;

/**
* Interface for Cim Service Status.
*/
public interface CimServiceStatus {
    
    /**
     * Interface fields are implicitly public static final, so this notice is visible to every
     * implementer along with the status codes.
     */
    static final String cvCopyRight =
"\nLicensed Materials - Property of IBM\n" +
"5694-A01\n" +
"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
"US Government Users Restricted Rights - Use, duplication, or\n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
"Corp.\n";

    /** Initial status. */
    static final int NEW = 0x01;
    /** Upgraded status. */
    static final int UPGRADED = 0x02;
    /** Operational status */
    static final int OPERATIONAL = 0x03;


}
