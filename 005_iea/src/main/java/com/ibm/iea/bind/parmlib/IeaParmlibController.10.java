package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimPolicy;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;
import java.util.Vector;

/**
 * Builds the PARMLIB concatenation from the LOADxx statements and serves the parmlib policy
 * values. The policy values and the resolved target master catalog are static and shared by all
 * instances.
 */
public class IeaParmlibController extends CimTreeResourceController {

    private static IeaParmlibLDAPAccess ldap = null;
    private IeaParmlibDataset loadXXLibrary = null; // The LOAD{suffix} parmlib
    private static IeaParmlibDataset targetMcat = null;  // &mcat
    private Vector parmlibConcatenation = new Vector(20); // IeaParmlibDataset instances

    private IeaParmlibSymbolTable ivSymbolTable = null;

    private String ourLoadSuffix = null; // The xx suffix of LOADxx we used

    static String cvPolicyHLQ = null;         // High level qualifier to be used for msys for Setup datasets
    static String cvPolicyVolserString = null;
    static int    cvPolicyPrimaryAlloc = 0;      // Primary allocation
    static int    cvPolicyAlternateAlloc = 0 ; // Alternate allocation
    static int    cvPolicyDirBlocks = 0;         // Number of directory blocks
    static boolean cvPolicyCleanupOption = false;   // true = old msys parmlibs may be cleaned up

    static CimPolicy parmlibPolicyAllocation = null;
    static CimPolicy parmlibPolicyCleanup = null;

    private IeaParmlibSystemProfile ivSystemProfile = null;

    int ipcLastError = 0;

    private static String usedPolicyName = "ParmlibCleanup";

    // Builds the PARMLIB concatenation:
    //  First, all PARMLIB statements in LOADxx are used (as found), in sequence.
    //   - If a volser was specified, it is used.
    //   - If volser was omitted, the volser of the instance cataloged in the target system is used.
    //   - "******" and "&SYSR1" are replaced by the IPL volser, "*MCAT*" by the volser of the
    //     target master catalog.
    //  Then the SYS1.PARMLIB cataloged in the target system is added, if it is not in the
    //  concatenation yet.
    // Returns 0 if all went well, otherwise the return code of a reported problem.
    private int getParmlibConcatenation() {
        // Return codes are overwritten rather than kept at the worst: 1 means a second MSYS
        // library, 2 means no volser, 3 means isVolserOnline() returned 1, and 4 means no
        // cataloged SYS1.PARMLIB. The last one set wins, and 4 overrides all earlier codes.
        String THISMETHOD = "getParmlibConcatenation";
        int getpRc = 0;

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(
                2,
                "IeaParmlibController." + THISMETHOD,
                CimTrace.getIndentString()
                    + "Parameters: "
                    + makeString("Old contents:", makeString(this.parmlibConcatenation)));
        }

        // The concatenation is rebuilt from scratch on every call, so entries from an earlier
        // LOADxx never survive.
        this.parmlibConcatenation.removeAllElements();

        //
        // Add all PARMLIB statements specified in LOADxx in the *same sequence* as found (!!!)
        //
        CimValueFolder[] valueFolder2 = getActualValueFromGlobalName("PARMLIB");
        int nrFolders = getArrayLength(valueFolder2);
        String firstMsysLib = null;
        IeaParmlibDataset sys1ParmInChain = null;
        String firstMsysVolser = null;

        for (int i = 0; i < nrFolders; i++) {
            int nrListElements = valueFolder2[i].getNumberOfElements();
            for (int j = 0; j < nrListElements; j++) {
                CimValueFolder oneParmlib = null;
                try {
                    oneParmlib = valueFolder2[i].getElementAt(j); // 'a single Parmlib'
                }
                catch (CimException e) {
                    if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.traceException(e);
                    }
                    oneParmlib = null;
                }

                // 99 marks an element that could not be read. It falls into the default branch, is
                // reported as an internal error, and processing continues with the next element.
                short folderType = 99;
                if (oneParmlib != null) {
                    folderType = oneParmlib.getFolderType();
                }

                CimValueFolder folder = oneParmlib;
                switch (folderType) {
                case 102:

                    CimValueFolder oneDSN = null;
                    CimValueFolder oneVolser = null;

                    try {
                        oneDSN = oneParmlib.getElementByName("DataSetName");
                        oneVolser = oneParmlib.getElementByName("VolumeName");
                    }
                    catch (CimException e) {
                        if (CimExtendedTrace.cvTrcLvl) {
                            cvTrace.traceException(e);
                        }
                        oneDSN = null;
                        oneVolser = null;
                    }

                    // A missing DataSetName is reported with IEACIM0012, but the return code is
                    // left unchanged and nothing is added to the concatenation.
                    if (oneDSN != null) {
                        // Stays true when the name is null or no volser can be found, whether
                        // given or from the catalog. Either case leads to IEACIM0077 and rc=2.
                        boolean volserError = true; // Be pessimistic
                        String givenName = oneDSN.getValue();

                        if (givenName != null) {
                            // Name present...
                            String givenVolser = null;
                            if (oneVolser != null) {
                                givenVolser = oneVolser.getValue();
                            }

                            if (CimExtendedTrace.cvTrcLvl) {
                                CimTrace.trace(
                                    2,
                                    "IeaParmlibController." + THISMETHOD,
                                    CimTrace.getIndentString()
                                        + "Information: "
                                        + "Volser in PARMLIB stmt: "
                                        + makeString(givenVolser));
                            }

                            // The catalog is consulted only when the statement has no volser. A
                            // coded volser is used as is, even if a cataloged copy lives
                            // elsewhere.
                            if (givenVolser == null) {
                                // Volser was omitted. Based on the Parmlib name, we try to get it
                                // from the cataloged instance if it exists.
                                IeaParmlibDataset catalogedLib = findDatasetCatalogedInTarget(givenName);
                                if (catalogedLib != null) {
                                    givenVolser = catalogedLib.getVolser().getName();
                                    if (CimExtendedTrace.cvTrcLvl) {
                                        CimTrace.trace(
                                            2,
                                            "IeaParmlibController." + THISMETHOD,
                                            CimTrace.getIndentString()
                                                + "Information: "
                                                + "Found cataloged Parmlib "
                                                + makeString(catalogedLib));
                                    }
                                }
                            }

                            if (givenVolser != null) {
                                // We do have a volser now (omitted or found cataloged).
                                // Now normalize, if needed.
                                if (givenVolser.equals("******")
                                    || givenVolser.equalsIgnoreCase("&SYSR1")) {
                                    // Replace the placeholder by the IPL volser.
                                    // Note: Though &SYSR1 looks like a symbol, we must handle it as if it were
                                    //  just coded.

                                    if (CimExtendedTrace.cvTrcLvl) {
                                        CimTrace.trace(
                                            2,
                                            "IeaParmlibController." + THISMETHOD,
                                            CimTrace.getIndentString()
                                                + "Information: "
                                                + makeString(
                                                    "For parmlib",
                                                    givenName,
                                                    givenVolser,
                                                    "was replaced by",
                                                    this.ivSystemProfile.getIPLVolser().getName()));
                                    }
                                    givenVolser = this.ivSystemProfile.getIPLVolser().getName();
                                }

                                if (givenVolser.equalsIgnoreCase("*MCAT*")) {
                                    // Time to resolve &mcat. We do not allow for changing the MCAT for the
                                    // time of operation, so we can resolve &mcat just once.

                                    if (targetMcat == null) {
                                        targetMcat = this.findTargetMcat();
                                    }
                                    if (targetMcat != null) {
                                        if (CimExtendedTrace.cvTrcLvl) {
                                            CimTrace.trace(
                                                2,
                                                "IeaParmlibController." + THISMETHOD,
                                                CimTrace.getIndentString()
                                                    + "Information: "
                                                    + makeString(
                                                        "For parmlib",
                                                        givenName,
                                                        givenVolser,
                                                        "was replaced by",
                                                        targetMcat.getVolser().getName()));
                                        }
                                        givenVolser = targetMcat.getVolser().getName();
                                    }
                                }

                                // The dataset is appended even when the online check below reports
                                // a problem, so the position of every LOADxx entry is kept.
                                IeaParmlibVolser given1 = this.findVolser(givenVolser);
                                IeaParmlibDataset newParm = new IeaParmlibDataset(givenName, given1);
                                this.parmlibConcatenation.addElement(newParm);
                                // If SYS1.PARMLIB appears more than once, only the last entry is
                                // remembered for the comparison with the cataloged instance.
                                if (givenName.equalsIgnoreCase("SYS1.PARMLIB")) {
                                    sys1ParmInChain = newParm;
                                    if (CimExtendedTrace.cvTrcLvl) {
                                        CimTrace.trace(
                                            2,
                                            "IeaParmlibController." + THISMETHOD,
                                            CimTrace.getIndentString()
                                                + "Information: "
                                                + "sys1ParmInChain: "
                                                + makeString(sys1ParmInChain));
                                    }

                                }
                                // Logs IEACIM0052 and sets rc=3 without removing the entry.
                                // Because rc is then nonzero, later MSYS checks are skipped.
                                if ((given1 != null) && (given1.isVolserOnline() == 1)) {
                                    this.logParmlibMessage(
                                        makeParmlibMessage(
                                            "IEACIM0052",
                                            givenVolser,
                                            givenName,
                                            "LOAD" + this.ourLoadSuffix,
                                            null,
                                            null));
                                    getpRc = 3;
                                }

                                // A name counts as MSYS when ".MSYS." appears anywhere after the
                                // first character, e.g. "SYS1.MSYS.PARMLIB". Once any earlier
                                // entry set a nonzero rc, no further duplicate MSYS warning is
                                // issued.
                                if ((getpRc == 0) && (givenName.indexOf(".MSYS.") > 0)) {

                                    // Only checked while the return code is still zero.
                                    if (firstMsysLib == null) {
                                        firstMsysLib = givenName;
                                        firstMsysVolser = givenVolser;
                                    }
                                    else {
                                        // 2nd or more Msys Lib -> Warning
                                        this.logParmlibMessage(
                                            makeParmlibMessage(
                                                "IEACIM0035",
                                                "LOAD" + this.ourLoadSuffix,
                                                firstMsysLib + "(on " + firstMsysVolser + ")",
                                                givenName + "(on " + givenVolser + ")",
                                                null,
                                                null));
                                        // A later volser problem in the same loop can replace this
                                        // 1 with 2 or 3.
                                        getpRc = 1;
                                    }
                                }

                                // Don't set the error flag
                                volserError = false;
                            }
                        }

                        // The message insert is the raw DataSetName value, which is null when the
                        // name itself was missing.
                        if (volserError) {
                            // Volser not found. Tell in msg IEACIM0077 and set rc=2
                            this.logParmlibMessage(
                                makeParmlibMessage(
                                    "IEACIM0077",
                                    oneDSN.getValue(),
                                    null,
                                    null,
                                    null,
                                    null));
                            getpRc = 2;
                        }
                    }
                    else {
                        // DatasetName not present: Report it.
                        this.logParmlibMessage(
                            makeParmlibMessage(
                                "IEACIM0012",
                                "LOAD" + this.ourLoadSuffix,
                                null,
                                null,
                                null,
                                null));
                    }

                    break;

                default:
                    // Only folder type 102 is expected.
                    internalError(
                        true,
                        "794",
                        "Unexpected value folder type received.",
                        makeString("ValueFolder Folder Type", folderType),
                        "Execution continues.");
                    break;
                }
            } // for int j
        } // for int i

        //
        // Parmlib concatenation is built now. Add SYS1.PARMLIB if needed...
        //
        boolean sys1ParmlibContained = false;
        // The cataloged SYS1.PARMLIB is appended after all LOADxx entries, so it always comes last
        // in the search order.
        IeaParmlibDataset catalogedSys1Parmlib =
            this.findDatasetCatalogedInTarget("SYS1.PARMLIB");

        if (catalogedSys1Parmlib != null) {
            boolean addLib = false;
            if (sys1ParmInChain != null) {
                // The concatenation contains SYS1.PARMLIB by name: Is it the cataloged one?
                if (!sys1ParmInChain.equals(catalogedSys1Parmlib)) {
                    // Name is for another parmlib: Add it as it's not in the
                    // concatenation yet.
                    addLib = true;
                }
            }
            else {
                // Name SYS1.PARMLIB is not in the concatenation: Add the cataloged.
                addLib = true;
            }
            if (addLib) {
                this.parmlibConcatenation.addElement(catalogedSys1Parmlib);
            }
            // Set whenever a cataloged SYS1.PARMLIB exists, even if it was not added because the
            // chain already holds it.
            sys1ParmlibContained = true;
        }
        // With no cataloged instance and no SYS1.PARMLIB by name, a SYS1.PARMLIB on the LOADxx
        // library's volume is tried. It is added only when exists() returns 0.
        if ((!sys1ParmlibContained) && (sys1ParmInChain == null)) {
            IeaParmlibDataset tryDS =
                new IeaParmlibDataset("SYS1.PARMLIB", this.loadXXLibrary.getVolser());
            if (tryDS.exists() == 0) {
                this.parmlibConcatenation.addElement(tryDS);
            }
        }
        if (!sys1ParmlibContained) {
            // No cataloged SYS1.PARMLIB. Report it.
            String insert = "";
            if (targetMcat != null) {
                insert = makeString(targetMcat);
            }

            this.logParmlibMessage(
                makeParmlibMessage(
                    "IEACIM0056",
                    insert,
                    null,
                    null,
                    null,
                    null));
            // Set even when the fallback above added a SYS1.PARMLIB, because only a cataloged
            // instance clears this condition.
            getpRc = 4;
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(
                2,
                "IeaParmlibController." + THISMETHOD,
                CimTrace.getIndentString()
                    + "Return information: "
                    + makeString("rc=", getpRc, makeString(this.parmlibConcatenation)));
        }

        return getpRc;
    }

    public IeaParmlibSymbolTable getParmlibSymbolTable() {
        return this.ivSymbolTable;
    }

    /**
     * Returns the resource access class for the member, or null when the resource is unknown or
     * the lookup throws. A null schema falls back to the controller's own schema.
     */
    String getParserInfo(String memberNameL, CimSchema schema) {
        String THISMETHOD = "getParserInfo";
        String resu = null;
        CimSchema cs1 = schema;
        if (cs1 == null) {
            cs1 = this.ivSchema;
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(
                2,
                "IeaParmlibController." + THISMETHOD,
                CimTrace.getIndentString() + "Parameters: " + makeString(memberNameL));
        }

        try {
            CimResourceElement cre = cs1.getResource(memberNameL);
            if (cre != null) {
                resu = cre.getResourceAccessClass();
            }
        }
        catch (CimException ce) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.traceException(ce);
            }
            resu = null;
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(
                2,
                "IeaParmlibController." + THISMETHOD,
                CimTrace.getIndentString() + "Return information: " + makeRcString(resu));
        }
        return resu;
    }

    //
    // Get the CIM Policy values from LDAP, once.
    //
    private void getPolicyValues() {
        String THISMETHOD = "getPolicyValues";

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(
                2,
                "IeaParmlibController." + THISMETHOD,
                CimTrace.getIndentString() + "Parameters: " + makeString(cvPolicyHLQ));
        }

        // All policy fields are static, so this loads once for all instances. If every lookup
        // fails, the allocation policy stays null and each getter call retries LDAP and reapplies
        // the defaults below.
        if (parmlibPolicyAllocation == null) {
            try {
                parmlibPolicyAllocation =
                    new CimPolicy(
                        ldap.getAccess(),
                        ldap.getPersistentConfigurationDN(),
                        "ParmlibAllocation",
                        "Parmlib");
            }
            catch (CimException e) {
                if (CimExtendedTrace.cvTrcLvl) {
                    CimTrace.trace(
                        2,
                        "IeaParmlibController." + THISMETHOD,
                        CimTrace.getIndentString()
                            + "Information: "
                            + "Policy "
                            + "ParmlibAllocation"
                            + " not found.");
                }
                parmlibPolicyAllocation = null;
            }
            // The cleanup policy is read even when the allocation policy is missing.
            try {
                parmlibPolicyCleanup =
                    new CimPolicy(
                        ldap.getAccess(),
                        ldap.getPersistentConfigurationDN(),
                        "ParmlibCleanup",
                        "Parmlib");
            }
            catch (CimException e) {
                if (CimExtendedTrace.cvTrcLvl) {
                    CimTrace.trace(
                        2,
                        "IeaParmlibController." + THISMETHOD,
                        CimTrace.getIndentString()
                            + "Information: "
                            + "Policy "
                            + "ParmlibCleanup"
                            + " not found.");
                }
                parmlibPolicyCleanup = null;
            }

            // The combined policy replaces both policies, including a ParmlibCleanup that was
            // found above.
            if (parmlibPolicyAllocation == null) {
                try {
                    // Fall back to the single combined policy.
                    parmlibPolicyAllocation =
                        new CimPolicy(
                            ldap.getAccess(),
                            ldap.getPersistentConfigurationDN(),
                            "msysParmlib",
                            "IeaParmlib");
                    parmlibPolicyCleanup = parmlibPolicyAllocation;
                    usedPolicyName = "msysParmlib";
                }
                catch (CimException ce) {
                    if (CimExtendedTrace.cvTrcLvl) {
                        CimResourceController.cvTrace.traceException(ce);
                    }
                    // If the combined policy is also missing, the cleanup policy from the separate
                    // lookup is kept as it was.
                    parmlibPolicyAllocation = null;
                }
            }

            if (parmlibPolicyAllocation != null) {
                cvPolicyHLQ = parmlibPolicyAllocation.getValueForKeyword("parmlibHLQ");
                cvPolicyVolserString = parmlibPolicyAllocation.getValueForKeyword("parmlibVolser");
                try {
                    // A missing or non-numeric keyword makes the Integer constructor throw
                    // NumberFormatException. The value becomes 0 and then receives the default
                    // below.
                    cvPolicyPrimaryAlloc =
                        new Integer(
                            parmlibPolicyAllocation.getValueForKeyword("parmlibPrimaryAlloc")).intValue();
                }
                catch (NumberFormatException e) {
                    cvPolicyPrimaryAlloc = 0;
                }
                try {
                    cvPolicyAlternateAlloc =
                        new Integer(
                            parmlibPolicyAllocation.getValueForKeyword("parmlibAlternateAlloc")).intValue();
                }
                catch (NumberFormatException e) {
                    cvPolicyAlternateAlloc = 0;
                }
                try {
                    cvPolicyDirBlocks =
                        new Integer(parmlibPolicyAllocation.getValueForKeyword("parmlibDirBlocks")).intValue();
                }
                catch (NumberFormatException e) {
                    cvPolicyDirBlocks = 0;
                }
            }

            if (parmlibPolicyCleanup != null) {
                // A missing value gives false, and only "true" in any case gives true.
                cvPolicyCleanupOption = new Boolean(parmlibPolicyCleanup.getValueForKeyword("cleanupMsysParmlib")).booleanValue();
            }

            // Both a null and an empty HLQ end up as "SYS1".
            if (cvPolicyHLQ == null) {
                cvPolicyHLQ = "";
            }
            if (cvPolicyHLQ.equals("")) {
                cvPolicyHLQ = "SYS1";
            }

            if (cvPolicyVolserString == null) {
                cvPolicyVolserString = "";
            }

            // Zero covers an unset value, an unparsable one, and an explicit 0, which all get the
            // defaults 20000, 10000 and 1000. Negative values are kept.
            if (cvPolicyPrimaryAlloc == 0) {
                cvPolicyPrimaryAlloc = 20000;
            }
            if (cvPolicyAlternateAlloc == 0) {
                cvPolicyAlternateAlloc = 10000;
            }
            if (cvPolicyDirBlocks == 0) {
                cvPolicyDirBlocks = 1000;
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(
                2,
                "IeaParmlibController." + THISMETHOD,
                CimTrace.getIndentString()
                    + "Return information: "
                    + makeString(
                        cvPolicyHLQ,
                        cvPolicyVolserString,
                        makeString(cvPolicyPrimaryAlloc),
                        makeString(cvPolicyAlternateAlloc),
                        makeString(cvPolicyDirBlocks),
                        makeString(cvPolicyCleanupOption)));
        }
    }

    /**
     * Each policy getter loads the values lazily on first use.
     */
    public String getPolicyHLQ() {
        if (parmlibPolicyAllocation == null) {
            getPolicyValues();
        }
        return cvPolicyHLQ;
    }

    public String getPolicyVolserString() {
        if (parmlibPolicyAllocation == null) {
            getPolicyValues();
        }
        return cvPolicyVolserString;
    }
    public int getPolicyPrimaryAlloc() {
        if (parmlibPolicyAllocation == null) {
            getPolicyValues();
        }
        return cvPolicyPrimaryAlloc;
    }

    public int getPolicyAlternateAlloc() {
        if (parmlibPolicyAllocation == null) {
            getPolicyValues();
        }

        return cvPolicyAlternateAlloc;
    }
    public int getPolicyDirBlocks() {
        if (parmlibPolicyAllocation == null) {
            getPolicyValues();
        }

        return cvPolicyDirBlocks;
    }
    /**
     * This checks the cleanup policy, but getPolicyValues does nothing beyond tracing once the
     * allocation policy is loaded. A missing cleanup policy is therefore not retried here, and the
     * option stays false.
     */
    public boolean getPolicyCleanupOption() {
        if (parmlibPolicyCleanup == null) {
            getPolicyValues();
        }
        return cvPolicyCleanupOption;
    }

    public int getLastError() {
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(
                2,
                "IeaParmlibController.getLastError",
                CimTrace.getIndentString() + "Information: " + makeString(this.ipcLastError));
        }

        return this.ipcLastError;
    }

    String getProductName() {
        return "msys for Setup";
    }

    String getOS() {
        return "z/OS";
    }
    static String getVersion() {
        return "1.4.1";
    }

    /**
     * Takes the text after the last "=". The literal has none, so lastIndexOf gives -1 and the
     * whole trimmed literal is returned.
     */
    static String getAPAR() {
        String apar = null;
        try {
            apar = "OA02582".substring("OA02582".lastIndexOf("=") + 1).trim();
        }
        catch (Exception e) {
        }
        return apar;
    }
}
