package com.ibm.tcp;

import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Vector;

/**
 * The <code>TcpipDSProfile</code> class manages the data set blocks which represent the current profile data set: 
 * <br>the profile data set (hlq.PROFILE.TCPIP) referenced in a tcp/ip stack,
 * <br>the current profile data set in the common TCPIPDS data set or an application's specific data set (if any),
 * <br>the commit profile data set in the common TCPIPDS data set or an application's specific data set (if any), 
 * <br>the temporary (uncommitted) profile data set in the common TCPIPDS data set or an application's specific data set (if any).
 * <br><br>
 * The <code>TcpipDSProfile</code> class is used to manage the current profile data set for all Real Time actions and the update function. 
 */


public class TcpipDSProfile extends TcpipDSCurrent
{
    private static final String cvCopyRight =
            "\nLicensed Materials - Property of Example Corp" +
            "\n5694-A01  (C) Copyright Example Corp. 2001, 2004" +
            "\nAll Rights Reserved" +
            "\nUS Government Users Restricted Rights -" +
            "\nUse, duplication or disclosure restricted by" +
            "\nGSA ADP Schedule Contract with the Example Corp." + "\n";

    private static final String CLASS = "TcpipDSProfile";
    private static final boolean DEBUG = false;

    /**
     * The COMMITED flag is read from this block on every call. It decides whether update or undo
     * steps run.
     */
    private CimDirectoryData ivDirData = null;

    /**
     * Constructor for TcpipDSProfile
     * 
     * Retrieves data from UT. The real managed object nor the lookup associations must exist.
     * 
     * @param      dirData the CimDirData block from UT
     * @exception  CimException  If the method fails, an exception is thrown to the caller.
     */

    public TcpipDSProfile(CimDirectoryData dirData) throws CimException {
        initTrace();
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("dirData: " + dirData, true, CLASS, "TcpipDSProfile");
        }

        ivDirData = dirData;

        TcpipDSInfo tempDS = null;
        TcpipDSInfo profileDS = new TcpipDSInfo();
        String profileVolser = null;

        String profileDsn = ivDirData.getString(TcpipTreeResourceController.PROFILEDSN);
        // With no profile DSN, the original entry keeps the fields of a fresh TcpipDSInfo and the
        // volser stays null.
        if ((profileDsn != null) && (!profileDsn.equals(""))) {
            profileVolser = ivDirData.getString(TcpipTreeResourceController.PROFILEVOLSER);
            // An empty volser is stored as null so later code sees a single "no volser" value.
            if ((profileVolser != null) && (profileVolser.equals(""))) {
                profileVolser = null;
            }
            profileDS = TcpipDSUtilities.splitDsnAndMember(profileDsn);
        }

        // set original profile data in main class
        TcpipDSInfo orgDS = new TcpipDSInfo();
        orgDS.setDsn(profileDS.getDsn());
        orgDS.setMember(profileDS.getMember());
        orgDS.setVolser(profileVolser);
        setOriginalDS(orgDS);
        // The commit entry is the same object as the original. Committing in this class therefore
        // copies the temp profile over the stack's own profile data set; no separate commit copy
        // exists as in TcpipDSPorts.
        setCommitDS(orgDS);

        String dsBase = ivDirData.getString(TcpipTreeResourceController.TCPIP_DS_BASE);
        String msysVolser = ivDirData.getString(TcpipTreeResourceController.MSYSVOLSER);
        if ((msysVolser != null) && (msysVolser.equals(""))) {
            msysVolser = null;
        }
        setCommonVolser(msysVolser);

        // set temp data in main class
        tempDS = new TcpipDSInfo();
        // Temp and backup share member TCPIP_DS_NAME_PROFILE. They differ only in the low-level
        // qualifier appended to TCPIP_DS_BASE.
        tempDS.setDsn(dsBase + "." + TcpipTreeResourceController.TCPIP_DS_TEMP_LLQ);
        tempDS.setMember(TcpipTreeResourceController.TCPIP_DS_NAME_PROFILE);
        setTempDS(tempDS);

        // set backup data in main class
        tempDS = new TcpipDSInfo();
        tempDS.setDsn(dsBase + "." + TcpipTreeResourceController.TCPIP_DS_BACKUP_LLQ);
        tempDS.setMember(TcpipTreeResourceController.TCPIP_DS_NAME_PROFILE);
        setBackupDS(tempDS);

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, "TcpipDSProfile");
        }

        return;
    }

    /**
     * Checks for Real Time Refresh
     * 
     * @exception  CimException  If the method fails, an exception is thrown to the caller.
     */

    public void checkRefresh(TcpipDSPorts portsDS) throws CimException {
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("portsDS: " + portsDS, true, CLASS, "checkRefresh");
        }

        // test the profile data set
        if (isOriginalDSEnabled()) {
            checkOriginalDS();
            TcpipDSInfo orgProfileDS = getOriginalDS();
            TcpipDSInfo orgPortsDS = portsDS.getOriginalDS();
            // tempProfileDS is an empty placeholder. With doUpdate false, processProfile edits
            // records only in memory and writes nothing. This call only tests that the profile
            // INCLUDEs the original ports data set.
            TcpipDSInfo tempProfileDS = new TcpipDSInfo();
            boolean doUpdate = false;
            // False means no INCLUDE record names the ports data set; this is logged as ACY00058
            // and thrown. A missing or empty profile member throws from processProfile itself.
            if (!processProfile(orgProfileDS, orgPortsDS, tempProfileDS, doUpdate)) {
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.information("Error: TCPIP profile not valid: " + orgProfileDS, CLASS, "checkRefresh");
                }
                CimMessage msg =
                        cvMessageHandler.getCimMessage(
                                "ACY00058",
                                new String[] { orgProfileDS.toString(), orgPortsDS.toString()});
                cvSupporterLog.logMessage(msg);
                throw new CimException(msg);
            }
            else {
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.information("TCPIP profile check successful: " + orgProfileDS, CLASS, "checkRefresh");
                }
                // Success is logged as ACY00057 and the method returns normally.
                CimMessage msg =
                        cvMessageHandler.getCimMessage(
                                "ACY00057",
                                new String[] { orgProfileDS.toString(), orgPortsDS.toString()});
                cvSupporterLog.logMessage(msg);
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, "checkRefresh");
        }
        return;
    }

    /**
     * Checks for update
     * <br>1 If the original data set is enabled and commit has not been executed, the original data set is checked
     * <br>2  Exception will be thrown in case of an error
     *
     * @exception  CimException  If the method fails, an exception is thrown to the caller.
     */

    public void checkUpdate() throws CimException {
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, true, CLASS, "checkPerformUpdate");
        }

        boolean commit = ivDirData.getBoolean(TcpipTreeResourceController.COMMITED);

        // Before a commit, the original profile is what performUpdate will read, so it is checked
        // only in that state.
        if (isOriginalDSEnabled()) {
            // only if commit has not been executed
            if (!commit) {
                checkOriginalDS();
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, "checkPerformUpdate");
        }

        return;
    }

    /**
     * This method does the real update for the 'update' profile data.
     * <br>1. PDS members are created and updated
     * <br>2  Exception will be thrown in case of an error
     *
     * @param      portsDS the ports data sets
     * @param      noSimulate
     * @exception  CimException  If the method fails, an exception is thrown to the caller.
     */

    public void performUpdate(TcpipDSPorts portsDS, boolean noSimulate) throws CimException {
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(
                    "portsDS: " + portsDS + " noSimulate: " + noSimulate,
                    true,
                    CLASS,
                    "performUpdate");
        }

        boolean commit = ivDirData.getBoolean(TcpipTreeResourceController.COMMITED);
        if (isOriginalDSEnabled()) {
            // only if commit has not been executed
            if (!commit) {
                // Order matters: the original is copied to backup first and then to temp. Only
                // temp is edited, and the original stays untouched until commitUpdate.
                TcpipDSInfo orgDS = getOriginalDS();
                TcpipDSInfo backupDS = getBackupDS();

                // create backup data set for the 'update' update operation
                // create PDS members if necessary
                TcpipDSUtilities.createMember(backupDS, noSimulate);
                // copy original data set to backup data set
                TcpipDSUtilities.copyPDSMember(orgDS, backupDS, noSimulate);

                TcpipDSInfo tempDS = getTempDS();
                TcpipDSUtilities.createMember(tempDS, noSimulate);
                TcpipDSUtilities.copyPDSMember(orgDS, tempDS, noSimulate);

                TcpipDSInfo orgPortsDS = portsDS.getOriginalDS();
                TcpipDSInfo tempPortsDS = portsDS.getCommitDS();
                boolean doUpdate = true;
                // Every INCLUDE of the original ports data set is replaced by the ports commit
                // data set, and temp is written. If nothing matches, the backup and temp copies
                // made above stay in place when the exception is thrown.
                if (!processProfile(tempDS, orgPortsDS, tempPortsDS, doUpdate)) {
                    if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.information(
                                "Error: TCPIP profile update failed: " + orgDS,
                                CLASS,
                                "performUpdate");
                    }
                    CimMessage msg =
                            cvMessageHandler.getCimMessage(
                                    "ACY00058",
                                    new String[] { orgDS.toString(), orgPortsDS.toString()});
                    cvSupporterLog.logMessage(msg);
                    throw new CimException(msg);
                }
                else {
                    if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.information(
                                "TCPIP profile update successful: " + orgDS,
                                CLASS,
                                "performUpdate");
                    }
                    CimMessage msg =
                            cvMessageHandler.getCimMessage(
                                    "ACY00057",
                                    new String[] { orgDS.toString(), orgPortsDS.toString()});
                    cvSupporterLog.logMessage(msg);
                }
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, "performUpdate");
        }
        return;
    }

    /*-------------------------------------------------------------*/
    /* private method                                              */
    /*-------------------------------------------------------------*/
    /**
     * Execute the update profile update or backup operation
     *
     * @param profileDS profile data set
     * @param portsDS the old ports data set
     * @param newPortsDS the new ports data set
     * @param update flag if file has to be updated or only validated
     * @return true if an INCLUDE record of the ports data set was replaced
     *
     * @exception CimException  If the profile member is missing or empty, or the method fails.
     *
     */

    private boolean processProfile(
            TcpipDSInfo profileDS,
            TcpipDSInfo portsDS,
            TcpipDSInfo newPortsDS,
            boolean update)
            throws CimException {

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(
                    "\ntempProfileDS "
                            + profileDS
                            + " \norgPortsDS "
                            + portsDS
                            + " \ncommitPortsDS "
                            + newPortsDS
                            + " update: "
                            + update,
                    true,
                    CLASS,
                    "processProfile");
        }

        boolean changed = false;
        Vector pdsMember = TcpipDSUtilities.readPDSMember(profileDS);
        // A null or empty member falls through to the exception at the end. Only a non-empty
        // member returns a result.
        if ((pdsMember != null) && (pdsMember.size() != 0)) {
            for (int i = 0; i < pdsMember.size(); i++) {
                // Records are upper-cased and trimmed before matching, so the ports dsn and member
                // must be upper case to match. Unmatched records keep their original text in the
                // vector.
                String record = ((String) pdsMember.elementAt(i)).toUpperCase().trim();
                // Any record starting with INCL qualifies, such as INCLUDE.
                if (record.startsWith("INCL")) {
                    // The dsn may appear anywhere in the record. Every matching record is
                    // replaced, not only the first.
                    if (record.indexOf(portsDS.getDsn()) != -1) {
                        // With no old member, any INCLUDE naming the dsn is replaced whatever
                        // member it names.
                        if (portsDS.getMember() != null) {
                            if (record.indexOf(portsDS.getMember()) != -1) {
                                // Set temp value to new entry
                                if (newPortsDS.getMember() != null) {
                                    // For example, new dsn A.B with member PORTS turns the record
                                    // into INCLUDE A.B(PORTS).
                                    record =
                                            "INCLUDE "
                                                    + newPortsDS.getDsn()
                                                    + "("
                                                    + newPortsDS.getMember()
                                                    + ")";
                                }
                                else {
                                    // Without a new member, only the dsn is written.
                                    record = "INCLUDE " + newPortsDS.getDsn();
                                }
                                pdsMember.setElementAt(record, i);
                                changed = true;
                            }
                        }
                        else {
                            // Set temp value to new entry
                            if (newPortsDS.getMember() != null) {
                                record =
                                        "INCLUDE "
                                                + newPortsDS.getDsn()
                                                + "("
                                                + newPortsDS.getMember()
                                                + ")";
                            }
                            else {
                                record = "INCLUDE " + newPortsDS.getDsn();
                            }
                            pdsMember.setElementAt(record, i);
                            changed = true;
                        }
                    }
                }
            }
            // If successfully updated, write the data
            if ((changed) && (update)) {
                TcpipDSUtilities.writePDSMember(profileDS, pdsMember);
            }

            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.externalCall("Changed: " + changed, false, CLASS, "processProfile");
            }

            // Callers treat false as failure and throw ACY00058.
            return changed;
        }

        // Throw exception, cannot handle a missing or empty member.
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information("Error: TCPIP profile not valid: " + profileDS, CLASS, "processProfile");
        }
        // This path throws without logging to cvSupporterLog, unlike the callers' failure paths.
        CimMessage msg =
                cvMessageHandler.getCimMessage(
                        "ACY00058",
                        new String[] { profileDS.toString(), portsDS.toString()});
        throw new CimException(msg);
    }


    /**
     * This method does the real commit for the 'update' profile data.
     * <br>1. PDS members are created and updated
     * <br>2  Exception will be thrown in case of an error
     *
     * @param portsDS the ports data sets
     * @param noSimulate
     * @exception  CimException  If the method fails, an exception is thrown to the caller.
     */

    public void commitUpdate(TcpipDSPorts portsDS, boolean noSimulate) throws CimException {
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(
                    "portsDS: " + portsDS + " noSimulate: " + noSimulate,
                    true,
                    CLASS,
                    "commitUpdate");
        }

        // performUpdate must run first to build and edit the temp profile that the copy below
        // reads. Both steps are guarded by the same COMMITED and enabled checks.
        performUpdate(portsDS, noSimulate);

        boolean commit = ivDirData.getBoolean(TcpipTreeResourceController.COMMITED);
        if (isOriginalDSEnabled()) {
            // only if commit has not been executed
            if (!commit) {
                TcpipDSInfo tempDS = getTempDS();
                // commitDS is the original DS object set in the constructor, so this overwrites
                // the stack's profile with the edited temp copy.
                TcpipDSInfo commitDS = getCommitDS();
                // commit tmp data set to real data set
                TcpipDSUtilities.copyPDSMember(tempDS, commitDS, noSimulate);
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, "commitUpdate");
        }

        return;
    }

    /**
     * Undoes the commit for the profile data.
     *
     * @param portsDS the ports data sets
     * @param noSimulate
     * @exception  CimException  If the method fails, an exception is thrown to the caller.
     */

    public void undoCommit(TcpipDSPorts portsDS, boolean noSimulate) throws CimException {
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(
                    "portsDS: " + portsDS + " noSimulate: " + noSimulate,
                    true,
                    CLASS,
                    "undoCommit");
        }

        // undoUpdate must run first to build a temp profile with the ports reference switched
        // back. Only then is that profile copied over the original.
        undoUpdate(portsDS, noSimulate);

        boolean commit = ivDirData.getBoolean(TcpipTreeResourceController.COMMITED);
        if (isOriginalDSEnabled()) {
            // only if commit has been executed
            if (commit) {
                TcpipDSInfo orgDS = getOriginalDS();
                TcpipDSInfo tempDS = getTempDS();
                // copy tmp data set back to the original data set
                TcpipDSUtilities.copyPDSMember(tempDS, orgDS, noSimulate);
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, "undoCommit");
        }
    }

    /**
     * Checks the profile data set if commit has been executed
     *
     * @exception  CimException  If the method fails, an exception is thrown to the caller.
     */

    public void checkUndo() throws CimException {
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, true, CLASS, "checkUndo");
        }

        boolean commit = ivDirData.getBoolean(TcpipTreeResourceController.COMMITED);

        if (isOriginalDSEnabled()) {
            // The original profile is checked only after a commit, because only then does undo
            // read and overwrite it.
            if (commit) {
                checkOriginalDS();
            }
        }
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, "checkUndo");
        }
    }

    /**
     * This method does the real commit for the undo profile data.
     * <br>1. PDS members are created and updated
     * <br>2  Exception will be thrown in case of an error
     *
     * @param portsDS the ports data sets
     * @param noSimulate
     * @exception  CimException  If the method fails, an exception is thrown to the caller.
     */

    public void undoUpdate(TcpipDSPorts portsDS, boolean noSimulate) throws CimException {
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(
                    "portsDS: " + portsDS + ", noSimulate: " + noSimulate,
                    true,
                    CLASS,
                    "undoUpdate");
        }

        boolean commit = ivDirData.getBoolean(TcpipTreeResourceController.COMMITED);
        if (isOriginalDSEnabled()) {
            // only if commit has been executed
            if (commit) {
                // Same order as performUpdate: the original goes to backup first and then to temp,
                // and only temp is edited.
                TcpipDSInfo orgDS = getOriginalDS();
                TcpipDSInfo backupDS = getBackupDS();

                // create backup ds for the profile 'undo commit'
                // create PDS members if necessary
                TcpipDSUtilities.createMember(backupDS, noSimulate);
                // copy original data set
                TcpipDSUtilities.copyPDSMember(orgDS, backupDS, noSimulate);

                TcpipDSInfo tempDS = getTempDS();
                TcpipDSUtilities.createMember(tempDS, noSimulate);
                TcpipDSUtilities.copyPDSMember(orgDS, tempDS, noSimulate);

                TcpipDSInfo orgPortsDS = portsDS.getOriginalDS();
                TcpipDSInfo tempPortsDS = portsDS.getCommitDS();
                boolean doUpdate = true;
                // The roles are swapped relative to performUpdate. INCLUDEs of the ports commit
                // data set are replaced by the original ports data set.
                if (!processProfile(tempDS, tempPortsDS, orgPortsDS, doUpdate)) {
                    if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.information(
                                "Error: TCPIP profile undo failed: " + orgDS,
                                CLASS,
                                "undoUpdate");
                    }
                    CimMessage msg =
                            cvMessageHandler.getCimMessage(
                                    "ACY00058",
                                    new String[] { orgDS.toString(), tempPortsDS.toString()});
                    cvSupporterLog.logMessage(msg);
                    throw new CimException(msg);
                }
                else {
                    if (CimExtendedTrace.cvTrcLvl) {
                        cvTrace.information(
                                "TCPIP profile undo successful: " + orgDS,
                                CLASS,
                                "undoUpdate");
                    }
                    CimMessage msg =
                            cvMessageHandler.getCimMessage(
                                    "ACY00057",
                                    new String[] { orgDS.toString(), tempPortsDS.toString()});
                    cvSupporterLog.logMessage(msg);
                }
            }
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, "undoUpdate");
        }

        return;
    }
}
