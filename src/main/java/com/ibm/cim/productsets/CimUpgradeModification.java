package com.ibm.cim.productsets;

import com.ibm.cim.bindscheduler.CimLogFile;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimExtendedTrace;

/**
* Abstract class to represent a single upgrade modification.
*/
public abstract class CimUpgradeModification {

    static final String cvCopyRight =
        "\nLicensed Materials - Property of IBM\n" +
        "5694-A01\n" +
        "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
        "Corp.\n";

    /**
     * Shared by all modifications. If creation fails, the error is only printed and cvTrace stays
     * null.
     */
    protected static CimExtendedTrace cvTrace;
    private static String cvCN = "CimUpgradeModification";
    private CimDirectoryElement ivElement;
    
    protected CimLogFile ivLogFile = null;
    
    static { try {cvTrace = CimExtendedTrace.getInstance(null, 0);}
            catch (CimException ce) { System.out.println(ce);} }

    /**
     * The log file is optional. If no instance is available the exception is swallowed and
     * ivLogFile stays null, so subclasses must check for null before writing.
     */
    public CimUpgradeModification(CimDirectoryElement element) {
        ivElement = element;
        try {
            ivLogFile = CimLogFile.getInstance();
        } catch (CimException cimEx) {}
    }

    /**
     * Returns RDN of directory element.
     */
    public String getRDN() {
        return ivElement.getName();
    }

    /**
     * Returns the directory element of this modification.
     */
    public CimDirectoryElement getDirElement() {
        return ivElement;
    }

    /**
     * Applies this modification to the directory.
     * @param baseDN  the base DN
     * @param dirAccess  the directory
     * @throws CimException
     */
    public abstract void applyToDirectory(String baseDN, CimDirectoryAccess dirAccess)
    throws CimException;
    
    public String toString() {
        return "Modification for element: "+ivElement;
    }
}
