package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimResourceFunctionElement;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetReader;
import com.ibm.cim.host.CimDatasetWriter;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimTrace;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class IeaParmlibController extends CimTreeResourceController {

    private static IeaParmlibLDAPAccess      ldap          = null;

    private String                           loadMemberSuffix;
    private String                           loadFilter;

    private static CimMessageHandler         ivMessageHandler = null;
    IeaParmlibDataset                  drivingMcatDyn = null;

    public int                               globalTargetRedirection = 0;

    private Hashtable                        globalBindable = new Hashtable(2);

    /**
     * Builds the bindable global names of one member once and caches them. The cache key is the
     * name exactly as passed, while the match against the member name ignores case. So "ieasys00"
     * and "IEASYS00" get separate entries with equal content. The cached Vector itself is
     * returned, so a caller that changes it changes the cache.
     */
    Vector getBindableGlobalNamesForMember(String oneMem1) {
        String THISMETHOD = "getBindableGlobalNamesForMember";

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2,
                "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                    + "Parameters: " + makeString(oneMem1));
        }

        Vector globalLOAD = (Vector) globalBindable.get(oneMem1);

        if (globalLOAD == null) {
            int ig = 0;
            CimResourceElement allGloNames[] = ivSchema.getAllGlobalNames();
            if (CimExtendedTrace.cvTrcLvl) {
                CimTrace.trace(2,
                    "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                        + "Information: "
                        + makeString("All Global Names:",
                            makeString(allGloNames)));
            }

            globalLOAD = new Vector(10, 10);

            for (ig = 0; ig < allGloNames.length; ig++) {
                if (allGloNames[ig].allowBind()) {
                    String parmlibGloNa = allGloNames[ig].getName();
                    if (getMemberNameFromGlobalName(parmlibGloNa).equalsIgnoreCase(oneMem1)) {
                        globalLOAD.addElement(parmlibGloNa);
                    }
                } // allowBind
            } // for

            // An empty list is cached as well, so the schema is scanned only once per key even
            // when nothing is bindable.
            globalBindable.put(oneMem1, globalLOAD);
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2,
                "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                    + "Return information: " + makeString(globalLOAD));
        }

        return globalLOAD;
    }

    /**
     * True when any of HWname, LPARname or VMuserID has a nonempty value.
     */
    boolean areFiltersUsed() {
        String THISMETHOD = "areFiltersUsed";

        boolean filtersUsed = false;
        if (getValueForKeyword("HWname").length() > 0
            || getValueForKeyword("LPARname").length() > 0
            || getValueForKeyword("VMuserID").length() > 0) {
            filtersUsed = true;
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2,
                "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                    + "Information: " + makeString(makeString(filtersUsed)));
        }

        return filtersUsed;
    }

    /**
     * This controller always answers false.
     */
    public boolean wasPPGHere() {
        return false;
    } /* end wasPPGHere */

    /**
     * Returns 0 when no two images conflict, 1 when two images have the same load member suffix
     * and the same load filter, and 2 when they share a suffix and either one uses the filter
     * "HWname(),LPARname(),VMuserID()". It stops at the first conflict. With zero or one image
     * nothing is compared and 0 is returned. The loadFilter and loadMemberSuffix fields are not
     * touched here; the locals of the same name are used.
     */
    int checkSysprofs() {
        String THISMETHOD = "checkSysprofs";

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2,
                "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                    + "Parameters: " + (Object) null);
        }

        int rccsp = 0;

        Vector imgSuffix = new Vector(10, 10);
        Vector imgFilter = new Vector(10, 10);

        Vector allImageCDEs = ldap.getAllImageCDEs();
        int nrImages = getVectorSize(allImageCDEs);
        int iIm = 0;
        String loadFilter = null;
        String loadMemberSuffix = null;

        if (nrImages > 1) {
            for (iIm = 0; iIm < nrImages; iIm++) {
                CimDirectoryElement imageCDE = (CimDirectoryElement) allImageCDEs.elementAt(iIm);
                if (imageCDE != null) {
                    loadFilter = ldap.getImageAttribute(imageCDE,
                        "ibm-msysLoadFilter");

                    loadMemberSuffix = ldap.getImageAttribute(imageCDE,
                        "ibm-msysLoadMember");

                    if (getVectorSize(imgSuffix) > 0) {
                        String otherSuff = null;
                        String otherFilter = null;
                        int icmp = 0;

                        for (icmp = 0; icmp < getVectorSize(imgSuffix); icmp++) {
                            otherSuff = (String) imgSuffix.elementAt(icmp);
                            if (otherSuff.equals(loadMemberSuffix)) {
                                otherFilter = (String) imgFilter.elementAt(icmp);

                                // The identical-filter test comes first, so two images that share
                                // a suffix and both use "HWname(),LPARname(),VMuserID()" give rc
                                // 1, not 2.
                                if (otherFilter.equals(loadFilter)) {
                                    CimMessage msg = makeParmlibMessage(
                                        "IEACIM0075", loadMemberSuffix,
                                        loadFilter, null, null, null);
                                    logParmlibMessage(msg);
                                    rccsp = 1;
                                    break;
                                }

                                // For example, image A with suffix "00" and filter
                                // "HWname(),LPARname(),VMuserID()" and image B with suffix "00"
                                // and any other filter give rc 2 and message IEACIM0076.
                                if (loadFilter.equals(new String(
                                    "HWname(),LPARname(),VMuserID()"))
                                    || otherFilter.equals(new String(
                                        "HWname(),LPARname(),VMuserID()"))) {
                                    CimMessage msg = makeParmlibMessage(
                                        "IEACIM0076", loadMemberSuffix,
                                        loadFilter, otherFilter, null, null);
                                    logParmlibMessage(msg);
                                    rccsp = 2;
                                    break;
                                }
                            }
                        }
                    }

                    // The break above leaves only the compare loop. This one also leaves the image
                    // loop, so the conflicting image is never added to the lists.
                    if (rccsp != 0) {
                        break;
                    }

                    // imgSuffix and imgFilter are parallel lists: index i in both belongs to the
                    // same image.
                    imgSuffix.addElement(loadMemberSuffix);
                    imgFilter.addElement(loadFilter);
                }
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2,
                "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                    + "Return information: "
                    + makeString(makeString(rccsp),
                        makeString(imgSuffix),
                        makeString(imgFilter)));
        }
        return rccsp;
    }

    /**
     * Returns the field as it stands, which is null until it is assigned.
     */
    public IeaParmlibDataset getDrivingMcat() {
        String THISMETHOD = "getDrivingMcat";

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2,
                "IeaParmlibController." + THISMETHOD, CimTrace.getIndentString()
                    + "Information: " + makeString(drivingMcatDyn));
        }

        return drivingMcatDyn;
    }

    /**
     * Builds message IEACIM9999 with the fill-ins number, "++" plus the caller, infoShort,
     * infoLong and eaction. Without tracing, myCaller returns "" and the second fill-in is just
     * "++".
     */
    CimMessage internalError(boolean doLog, String number, String infoShort,
        String infoLong, String eaction) {

        CimMessage rc = makeParmlibMessage("IEACIM9999", number, "++"
            + myCaller(0, false), infoShort, infoLong, eaction);
        if (doLog) {
            logParmlibMessage(rc);
        }
        return rc;
    }

    /**
     * This message is not logged here (doLog is false); the caller decides whether to log or throw
     * it.
     */
    CimMessage internalError804(String kw, String oldValuei, String newValue) {
        return internalError(false, "804",
            "msys for Setup-internal naming conflict in IeaParmlibController.getInitialInformation.",
            kw
                + " earlier used value was '" + oldValuei
                + "', new value to be processed is '" + newValue + "'.",
            "Function is cancelled");
    }

    /**
     * Unlike internalError804, this one is logged at once.
     */
    CimMessage internalNullPointerError(String number, String classMethod,
        String expected) {
        return internalError(true, number,
            "Unexpected null pointer instead of object received in "
                + makeString(classMethod), "Instead of a valid object of the class "
                + makeString(expected) + " a null pointer was received.", "");
    }

    /**
     * Invokes the ParmlibFlags function of the element with the given method
     * name and tells whether its result is "true".
     */
    private boolean invokeFunctionAndLookIf(CimResourceElement cre,
        String whatToLookFor) {
        String THISMETHOD = "invokeFunctionAndLookIf";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString() + "Parameters: "
                + makeString("cre=", makeString(cre), "whatToLookFor=",
                    whatToLookFor));
        }

        boolean rc = false;
        Object res = null;
        // Gives false when the element has no ParmlibFlags function, when the invocation throws,
        // or when it returns null. Only a result whose text is "true", ignoring case, gives true.
        CimResourceFunctionElement crfe = cre.getFunctionOfType("ParmlibFlags");

        if (crfe != null) {
            try {
                res = crfe.invokeMethod(whatToLookFor);
            } catch (CimException e) {
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.traceException(e);
                }
                // Any non-"true" text makes the result false, so a failed invocation reads as
                // false and does not raise an error.
                res = "exception";
            }

            if (res == null) {
                res = "false";
            }
            rc = res.toString().equalsIgnoreCase("true");
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString()
                + "Return information: " + makeRcString(rc));
        }

        return rc;
    }

    /**
     * Logs the exception through the superclass; a failure there is only traced.
     * @param e   The exception to log
     */
    public void logException(CimException e) {

        try {
            super.logException(e, null);
        } catch (CimException e2) {
            if (CimExtendedTrace.cvTrcLvl) {
                CimTrace.trace(2,
                    "IeaParmlibController.logException", CimTrace.getIndentString()
                        + "Information: " + "logException throws exception");
                CimTrace.trace(2,
                    "IeaParmlibController.logException", CimTrace.getIndentString()
                        + "Information: " + e.getMessage());
            }
        }
    }

    /**
     * creates a CimMessage object from the machine message identified
     * by message key.
     */
    protected CimMessage makeParmlibMessage(String messageKey, String fillIn1,
        String fillIn2, String fillIn3, String fillIn4, String fillIn5) {
        String THISMETHOD = "makeParmlibMessage";
        if (CimExtendedTrace.cvTrcLvl) {
            String is = CimExtendedTrace.getIndentString();
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString() + "Parameters: "
                + "Message key: " + messageKey + is + " Fill-in #1:" + fillIn1
                + is + " Fill-in #2:" + fillIn2 + is + " Fill-in #3:" + fillIn3
                + is + " Fill-in #4:" + fillIn4 + is + " Fill-in #5:" + fillIn5);
        }

        CimMessage message = null;

        // Slot 0 always carries "msys for Setup", and the caller's five fill-ins go into slots 1
        // to 5. Slots 6 to 9 stay null.
        final String fillIns[] = new String[10];
        int i = 0;

        for (i = 0; i < 10; i++) {
            fillIns[i] = null;
        }
        fillIns[0] = "msys for Setup";
        fillIns[1] = fillIn1;
        fillIns[2] = fillIn2;
        fillIns[3] = fillIn3;
        fillIns[4] = fillIn4;
        fillIns[5] = fillIn5;

        try {
            message = ivMessageHandler.getCimMessage(messageKey, fillIns);
        } catch (CimException e) {
            final CimException ee = e;
            message = ee.getCimMessage();
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString()
                + "Return information: " + (Object) null);

        }
        return message;
    }

    /**
     * Logs a message.
     * @param message  The message to log.
     */
    void logParmlibMessage(CimMessage message) {
        String THISMETHOD = "logParmlibMessage";
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall(null, true, "IeaParmlibController", "logParmlibMessage");
        }

        // A logging failure is only traced and never thrown, so callers go on as if the message
        // had been logged.
        try {
            /* log message */
            ivSupporterObject.getSupporterLog().logMessage(message);

            if (CimExtendedTrace.cvTrcLvl) {
                CimTrace.trace(2, "IeaParmlibController."
                    + THISMETHOD, CimTrace.getIndentString() + "Information: "
                    + makeString("logging message:", message.getText(true)));
            }
        } catch (CimException e) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.diagnostic(
                    "CimException when trying to log: " + message.getText(true),
                    "IeaParmlibController", "logParmlibMessage");
                cvTrace.traceException(e);
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall(null, false, "IeaParmlibController", "logParmlibMessage");
        }

    }

    /**
     * This is intended for tracing purposes only. It returns the class and
     * method name of a caller; without tracing only the prefix is returned.
     * 
     * @param delta   A number used to add to the default stack level
     * @param verbose boolean for verbosity.
     * @return   A String containing the class and method names
     */
    String myCaller(int delta, boolean verbose) {

        // Without tracing, only the prefix is returned: "" when not verbose, "called from " when
        // verbose.
        String temp = "";
        if (verbose) {
            temp = "called from ";
        }

        if (CimExtendedTrace.cvTrcLvl) {
            String s2[] = CimExtendedTrace.getClassAndMethod(2 + delta);
            temp = temp + makeString(s2[0])
            + "." + makeString((s2[1]));
        }

        return temp;
    }

    String myCaller() {
        return myCaller(0, true);
    }

    /**
     * This is intended for tracing purposes only. It is useful for
     * debug evaluation of 'who called who' in error situations.
     * 
     * @return   A String containing the class and method names
     */
    public String myCaller(int delta) {
        return myCaller(delta, true);

    }

    /**
     * Reads the member, or the whole dataset when memberNameS is empty, into a Vector with one
     * String per line. An allocation failure is thrown to the caller. An IOException while reading
     * is only traced, and the lines read so far are returned.
     */
    private Vector myPrivateRead(IeaParmlibDataset dataset, String memberNameS)
        throws CimException {
        String THISMETHOD = "myPrivateRead";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString() + "Parameters: "
                + makeString(makeString(dataset), memberNameS));
        }

        CimDatasetDD ddIn2 = null;
        CimDatasetReader dsr = null;
        CimDatasetWriter dsw = null;

        BufferedReader inp1 = null;

        CimDatasetDDName dsnFrom = null;

        if (strlen(memberNameS) != 0) {
            dsnFrom = new CimDatasetDDName(dataset.getName(), memberNameS);
        } else {
            dsnFrom = new CimDatasetDDName(dataset.getName());
        }

        CimDatasetDDLocation locFrom = new CimDatasetDDLocation(dataset.getVolser().getName());

        Vector resuVec = null;
        String line = null;

        try {
            ddIn2 = new CimDatasetDD(dsnFrom, locFrom);
        } catch (CimException e) {
            if (ddIn2 != null) {
                ddIn2.deallocate();
            }
            throw e;
        }

        try {
            dsr = new CimDatasetReader(ddIn2);
            inp1 = new BufferedReader(dsr);
            int iLine = 0;
            resuVec = new Vector(50, 50);
            while ((line = inp1.readLine()) != null) {
                if (CimExtendedTrace.cvTrcLvl) {
                    CimTrace.trace(2,
                        "IeaParmlibController." + THISMETHOD,
                        CimTrace.getIndentString() + "Information: "
                            + makeString("Line  ", iLine, line));
                }
                resuVec.addElement(line);
                iLine++;
            }
        } catch (IOException e) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.traceException(e);
            }
        } finally {
            try {
                // Closing the BufferedReader also closes the underlying reader, so dsr is closed
                // directly only when the BufferedReader was never built.
                if (inp1 != null) {
                    inp1.close();
                } else if (dsr != null) {
                    dsr.close();
                }
            } catch (Exception e) {
                /* explicit close ignore any errors */;
            }
            // The DD is deallocated after the reader is closed, on every path out of the read.
            ddIn2.deallocate();
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString()
                + "Return information: " + makeString(resuVec));
        }

        return resuVec;
    }

    /**
     * A nonzero rc from setActualValue is logged as internal error 785 and thrown, so when this
     * method returns it always returns 0.
     */
    private int mySetActualValue(CimManagedObject managedObject,
        CimValueFolder valueFolder, int mode, boolean undoUpdate)
        throws CimException {
        String THISMETHOD = "mySetActualValue";

        int rcs = 0;

        String soShallItBe = null;

        // Without tracing, soShallItBe stays null; it is read only inside the traced branch below.
        if (CimExtendedTrace.cvTrcLvl) {
            soShallItBe = makeString(valueFolder);
            final CimValueFolder[] cvfa = new CimValueFolder[1];
            cvfa[0] = valueFolder;
            soShallItBe = makeString(cvfa);

            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString() + "Parameters: "
                + makeString("Object=", makeString(managedObject), "newValue=",
                    soShallItBe));
        }

        rcs = setActualValue(managedObject, valueFolder, mode, undoUpdate);

        if (rcs != 0) {
            CimMessage msg = internalError(true, "785",
                makeString("setActualValue fails with rc=", rcs),
                "Unexpected CimSupportCompletionCode indicates failure when updating "
                    + managedObject.getGlobalName() + " in "
                    + getMemberNameFromMO(managedObject),
                "Function will be cancelled.");
            throw new CimException(msg);
        }

        /* when tracing, read the value back and compare it with the request */
        if (globalTargetRedirection == 0) {

            if (CimExtendedTrace.cvTrcLvl) {
                CimValueFolder[] compa = getActualValue(managedObject);
                String soIsIt = makeString(compa);

                CimTrace.trace(2, "IeaParmlibController."
                    + THISMETHOD, CimTrace.getIndentString() + "Information: "
                    + makeString("compare after setActualValue:", soIsIt));

                if (!soShallItBe.equals(soIsIt)) {
                    cvTrace.diagnostic(
                        makeString("Correctness check for",
                            makeString(managedObject),
                            "Request was to set it to: " + soShallItBe
                                + ", getActualValue returns " + soIsIt),
                        "IeaParmlibController", "mySetActualValue");
                }
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString()
                + "Return information: " + makeRcString(rcs));

        }

        return rcs;
    }

    /**
     * These hold the outcome of the most recent myTSOCommand call and are overwritten by the next
     * one.
     */
    int tsoRc = 9999;
    int tsoLines = 0;

    /**
     * Returns null when the command throws; the exception is not passed on.
     */
    protected Vector myTSOCommand(String command) {
        String THISMETHOD = "myTSOCommand";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString() + "Parameters: "
                + makeString(command));

        }

        int reasonmy = 0;
        // Reset before every call. If cmdTSO throws or returns an empty Vector, tsoRc stays 9999
        // and tsoLines stays -1. For example, the result [Integer 0, "a", "b"] gives tsoRc 0 and
        // tsoLines 2.
        tsoRc = 9999;
        tsoLines = -1;

        Vector commou = null;
        try {
            commou = CimHostUtilities.cmdTSO(command);
        } catch (CimException e) {
            commou = null;
        }

        if (commou != null) {
            tsoLines = commou.size() - 1;
        }
        // the first element holds the return code, the others the output lines
        if (tsoLines >= 0) {
            tsoRc = ((Integer) commou.elementAt(0)).intValue();
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString()
                + "Return information: "
                + makeString("TSO-Command:" + command + " rc=",
                    makeString(tsoRc),
                    "Number of result lines",
                    makeString(tsoLines),
                    "result=",
                    makeString(commou)));

        }

        return commou;
    }

    /**
     * Only the first folder is looked at. A folder of type 101 gives its own value, and one of
     * type 102 gives the value of its "Subtext" element. Any other type, a missing Subtext, a
     * lookup failure or an array of length 0 gives "".
     */
    private String oneStringOutOfCimValueFolderArray(
        CimValueFolder[] valueFolderArray) {
        String THISMETHOD = "oneStringOutOfCimValueFolderArray";
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString() + "Parameters: "
                + makeString(valueFolderArray));

        }

        String cResult = "";
        int dimension = getArrayLength(valueFolderArray);
        int i = 0;

        if (dimension > 0) {
            final CimValueFolder civafo = valueFolderArray[i];
            if (civafo.getFolderType() == 101) {
                cResult = civafo.getValue();
            }
            if (civafo.getFolderType() == 102) {
                try {
                    final CimValueFolder eleVF = civafo.getElementByName(
                        "Subtext");
                    if (eleVF != null) {
                        cResult = eleVF.getValue();
                    }
                } catch (CimException e) {
                    if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.traceException(e);
                    }
                }
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2, "IeaParmlibController."
                + THISMETHOD, CimTrace.getIndentString()
                + "Return information: " + makeString(cResult));
        }

        return cResult;
    }

    public int performUpdate(CimRequest request, boolean reUpdate,
        CimManagedObject oldManagedObject) throws CimException {
        return commonPerformUndo(9,
            "performUpdate", request, reUpdate, oldManagedObject);
    }
}
