package com.ibm.iea.bind.parmlib;

import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;

import java.util.Vector;

/**
 * Represents a volume serial number, and an object that can check on the availability
 * of that volume serial.
 *
 */
public class IeaParmlibVolser {
    
    static final String cvC = "\nLicensed Materials - Property of Example Inc.\n5647-A01\n(C) Copyright Example Inc.  2000  All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nInc.\n";
    static final String THISCLASS = "IeaParmlibVolser";
    /**
     * After the String constructor runs, this is upper case and never null. Blanks around the name
     * are kept, because only the emptiness test trims.
     */
    String    ivVolser;
    /**
     * Sentinel meaning the online check has not run yet. After the check, volserStatus is 0
     * (online), 1 (not online) or -1 (no reply).
     */
    final int UNKNOWN = 9999;
    int       volserStatus;
    IeaParmlibController ipc;
    /**
     * Static, so the IEACIM0061 warning is logged at most once for this class, shared by all
     * volsers.
     */
    static boolean warningIssued       = false;
    
    String deviceType = null;
    
    /**
     * Constructor. Creates an empty IeaParmlibVolser object.  
     * Normally, call the other constructor, which specifies a volser name,
     * since an empty volser is not very useful at this time.
     * <p><b>Requires</b>:Nothing
     * <p><b>Effects</b>:This object is created.
     * <p><b>Modifies</b>:Nothing outside this volser.
     * <p><b>Throws</b>:Nothing.
     */
    public IeaParmlibVolser() {
    }
    
    /**
     * Constructor. Creates a new IeaParmlibVolser object, using the specified
     * Volume serial name. A null or blank name becomes "DUMMY".
     * <p><b>Requires</b>:Nothing.
     * <p><b>Effects</b>:This object is created.
     * <p><b>Modifies</b>:Nothing outside this volser.
     * <p><b>Throws</b>:Nothing.
     */
    public IeaParmlibVolser(String volser) {
        ipc = IeaParmlibController.getIPC();
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2,"IeaParmlibVolser.IeaParmlibVolser",
                           CimTrace.getIndentString()+"Parameters: "+
                           ipc.makeString("volser=",volser,"Called from",ipc.myCaller()));
        }
        ivVolser = volser;
        if (ivVolser == null)
            ivVolser = "DUMMY";
        else
            ivVolser = ivVolser.toUpperCase();
        // Upper-casing happens first and the blank test uses a trimmed copy. So "  " becomes
        // "DUMMY", while " abc " is kept as " ABC ".
        if (ivVolser.trim().length() == 0)
            ivVolser = "DUMMY";

        // The console query is deferred until isVolserOnline or getDeviceType is called.
        volserStatus = UNKNOWN;
        if (CimExtendedTrace.cvTrcLvl) {
            CimTrace.trace(2,"IeaParmlibVolser.IeaParmlibVolser",
                           CimTrace.getIndentString()+"Return information: "+ivVolser);
        }
    }
    
    /**
     * Tests if this volser is the same as another volser.
     * Only volser name is used in the determination.
     * <p><b>Requires</b>: The specified object is not null.
     * <p><b>Effects</b>: Nothing outside this volser.
     * <p><b>Modifies</b>: Nothing outside this volser.
     * <p><b>Throws</b>: Nothing.
     */
    public boolean equals( IeaParmlibVolser other ) {
        // This overloads equals(Object) rather than overriding it, and hashCode is unchanged. It
        // only applies when the argument's static type is IeaParmlibVolser. The comparison ignores
        // case.
        return( (this.toString().equalsIgnoreCase(other.toString())) );
    }
    
    /**
     * Returns the name of the volser.
     * <p><b>Requires</b>: Nothing
     * <p><b>Effects</b>: Nothing outside this volser.
     * <p><b>Modifies</b>: Nothing.
     * <p><b>Throws</b>: Nothing.
     */
    public String getName() {
        return( ivVolser );
    }

    /**
     * Returns the type of device where the volser resides.
     * <p><b>Requires</b>: Nothing
     * <p><b>Effects</b>: Nothing outside this volser.
     * <p><b>Modifies</b>: Nothing.
     * <p><b>Throws</b>: Nothing.
     */
    public String getDeviceType() {
        // This only triggers a query while the status is UNKNOWN. Once a status is recorded, a
        // missing device type is not looked up again.
        if (deviceType == null) {
            isVolserOnline();
        }
        // Returned whenever no device type was recorded.
        String retval = "3390";
        if (deviceType != null) {
            retval = deviceType;
        }
        return( retval );
    }

    /**
     * Tests if the volume serial number is online in the image, by looking
     * through the console output in response to the DISPLAY U command.
     * Also, record the device type for this volser, if the volser is online.
     * <p><b>Requires</b>: Nothing
     * <p><b>Effects</b>: Nothing outside this volser, except possible message issued.
     * <p><b>Modifies</b>: volserStatus( set to 0 if online, 1 if not online, -1 if no information ).
     * <p><b>Throws</b>: Nothing.
     */
    public int isVolserOnline() {
        final String THISMETHOD = "isVolserOnline";
        
        // The operator command runs at most once per object, and the result is cached, including
        // -1.
        if (volserStatus == UNKNOWN) { // check if the information is still needed
            // Initialize the status.
            volserStatus = 0;
            // Get the information.
            Vector commResu = ipc.runOperatorCommand("d u,vol="+ivVolser,false);
            if (commResu != null && commResu.size() > 0) {
                int    nrLines = commResu.size();
                String oneLine = (String) commResu.elementAt(0);
                if (CimExtendedTrace.cvTrcLvl)
                    ipc.getExtendedTrace().verboseInfo(ipc.makeString("first line=",oneLine),THISCLASS,THISMETHOD);
                // IEE455 - not found
                // IEE455I VOLUME(S) NOT FOUND
                int ierror = oneLine.indexOf("IEE455");
                // If IEE455 appears in the first line, ierror stays non-negative and the status
                // becomes 1.
                if (ierror < 0) {
                    // IEE457 - found
                    // IEE457I 10.19.33 UNIT STATUS 884
                    //  UNIT TYPE  STATUS    VOLSER  VOLSTATE                           SS
                    //   8840 3990-03 RDY  MSGDSK   SHARE                              2
                    //   8841 3990-03 RDY  IODF01   SHARE                              2
                    //   8842 3990-03 RDY  IODF02   SHARE                              2
                    //   8845 3990-03 RDY  IODZ01   PRIV/RSDNT                         2
                    //   8846 3390    RDY  OSZ001   PRIV/RSDNT                         2
                    //   8847 3390    RDY  PLX100   PRIV/RSDNT                         2
                    //   8848 3390    RDY  OSEZM6   PRIV/RSDNT                         2
                    //   8849 3390    RDY  OSEZM5   PRIV/RSDNT                         2
                    //   8890 3990-03 RDY  P5RES1   PRIV/RSDNT         MASTER SUBSYS    2
                    int ieeIndex = oneLine.indexOf("IEE457");
                    // Column positions are read from the header line (index 1) and then used to
                    // slice the data line (index 2).
                    if (ieeIndex >= 0 && nrLines > 2) {
                        ierror = 1;
                        oneLine = (String) commResu.elementAt(1);
                        // UNIT TYPE  STATUS    VOLSER  VOLSTATE
                        int whereType   = oneLine.indexOf("TYPE");
                        int whereVolser = oneLine.indexOf("VOLSER");

                        // Only the first unit row is read, since the command is already limited
                        // with vol=. The device type is the 4 characters starting at the TYPE
                        // column, so "3990-03" becomes "3990" and "3390" stays "3390".
                        oneLine = (String) commResu.elementAt(2);
                        // 8847 3390    RDY  PLX100   PRIV/RSDNT                         2 
                        deviceType = oneLine.substring(whereType,whereType+4);
                        if (CimExtendedTrace.cvTrcLvl)
                            CimTrace.trace(2,"IeaParmlibVolser.isVolserOnline",
                                           CimTrace.getIndentString()+"Information: "+
                                           ipc.makeString("type=",deviceType));

                        // If the volser appears anywhere in that row, ierror is set to -1 and the
                        // status stays 0. Otherwise ierror stays 1 and the status becomes 1.
                        int ivol = oneLine.indexOf(ivVolser);
                        if (ivol >= 0)
                            ierror = -1;

                        if (CimExtendedTrace.cvTrcLvl)
                            CimTrace.trace(2,"IeaParmlibVolser.isVolserOnline",
                                           CimTrace.getIndentString()+"Information: "+
                                           ipc.makeString("whereVolser/ivol=",ipc.makeString(whereVolser),
                                                          ipc.makeString(ivol)));
                    }
                    else {
                        volserStatus = -1;
                    }
                }
                if (ierror >= 0)
                    volserStatus = 1;
            }
            // set to -1 because we got no information.
            else {
                // A null or empty reply means no information, which is status -1.
                volserStatus = -1;
            }
        }
        // Only status -1 leads to the warning, and the static flag means it is logged just once.
        if (volserStatus == -1) {
            if (warningIssued == false) {
                warningIssued = true;
                // IEACIM0061W Warning: Volser XXXX cannot be verified to be online.
                ipc.logParmlibMessage(ipc.makeParmlibMessage("IEACIM0061",ivVolser,null,null,null,null));
            }
        }
        if (CimExtendedTrace.cvTrcLvl)
            CimTrace.trace(2,"IeaParmlibVolser.isVolserOnline",
                           CimTrace.getIndentString()+"Information: "+
                           ipc.makeString("volser=",ivVolser,"status=",volserStatus));
        return(volserStatus);
    }
    
    /**
     * Returns a printable representation of this volser.
     * <p><b>Requires</b>:Nothing.
     * <p><b>Effects</b>:Nothing outside this volser.
     * <p><b>Modifies</b>:Nothing.
     * <p><b>Throws</b>:Nothing.
     */
    public String toString() {
        return(ivVolser);
    }
    
}
