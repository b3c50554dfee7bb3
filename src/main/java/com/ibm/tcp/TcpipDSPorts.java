package com.ibm.tcp;

import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

/**
 * The <code>TcpipDSPorts</code> class manages the data set blocks which represent the current ports data set:
 * <br>the ports data set (TCPIP).DATA in a specific TCP/IP stack,
 * <br>the backup ports data set in the common TCPIPDS data set or an application's specific data set (if any),
 * <br>the commited ports data set in the common TCPIP data set or an application's specific data set (if any), 
 * <br>the temporary (uncommitted) ports data set in the common TCPIP data set or an application's specific data set (if any).
 * <br><br> The <code>TcpipDSPorts</code> class is used to manage the current ports data set for all Real Time actions and the update function.
 */


public class TcpipDSPorts extends TcpipDSCurrent
{
    private static final String cvCopyRight =
            "\nLicensed Materials - Property of Example Corp" +
            "\n5694-A01  (C) Copyright Example Corp. 2001, 2004" +
            "\nAll Rights Reserved" +
            "\nUS Government Users Restricted Rights -" +
            "\nUse, duplication or disclosure restricted by" +
            "\nGSA ADP Schedule Contract with the Example Corp." + "\n";

    private static final String CLASS = "TcpipDSPorts";
    private static final boolean DEBUG = false;

    /**
     * The COMMITED and UPDATED flags are read from this block on every call and never cached, so
     * each method acts on the state the block holds at call time.
     */
    private CimDirectoryData ivDirData = null;

    /**
     * Constructor for TcpipDSPorts
     *
     * Retrieves data from UT. The real managed object nor the lookup associations must exist.
     * 
     * @param      dirData the CimDirData block from UT
     * @exception  CimException  If the method fails, an exception is thrown to the caller.
     */

    public TcpipDSPorts(CimDirectoryData dirData) throws CimException {
        // initTrace must run before the first cvTrace call just below.
        initTrace();
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("dirData: " + dirData, true, CLASS, "TcpipDSPorts");
        }

        ivDirData = dirData;

        TcpipDSInfo tempDS = new TcpipDSInfo();
        String portsVolser = null;
        String portsDsn = ivDirData.getString(TcpipTreeResourceController.PORTDSN);
        // With no ports DSN, the original entry keeps the fields of a fresh TcpipDSInfo and its
        // volser stays null. The volser is read only when a DSN is given.
        if ((portsDsn != null) && (!portsDsn.equals(""))) {
            portsVolser = ivDirData.getString(TcpipTreeResourceController.PORTVOLSER);
            // An empty volser is stored as null, so later code sees a single value meaning "no
            // volser".
            if ((portsVolser != null) && (portsVolser.equals(""))) {
                portsVolser = null;
            }
            tempDS = TcpipDSUtilities.splitDsnAndMember(portsDsn);
        }

        // set original ports data in main class
        TcpipDSInfo orgDS = new TcpipDSInfo();
        // Only dsn and member come from the split result. The volser comes from PORTVOLSER.
        orgDS.setDsn(tempDS.getDsn());
        orgDS.setMember(tempDS.getMember());
        orgDS.setVolser(portsVolser);
        setOriginalDS(orgDS);

        String dsBase = ivDirData.getString(TcpipTreeResourceController.TCPIP_DS_BASE);
        String msysVolser = ivDirData.getString(TcpipTreeResourceController.MSYSVOLSER);
        // As with the ports volser, an empty common volser becomes null.
        if ((msysVolser != null) && (msysVolser.equals(""))) {
            msysVolser = null;
        }
        setCommonVolser(msysVolser);

        // set temp data in main class
        tempDS = new TcpipDSInfo();
        // Temp, commit and backup all use member TCPIP_DS_NAME_PORTS. They differ only in the
        // low-level qualifier appended to TCPIP_DS_BASE.
        tempDS.setDsn(dsBase + "." + TcpipTreeResourceController.TCPIP_DS_TEMP_LLQ);
        tempDS.setMember(TcpipTreeResourceController.TCPIP_DS_NAME_PORTS);
        setTempDS(tempDS);

        // set commit data in main class
        tempDS = new TcpipDSInfo();
        tempDS.setDsn(dsBase + "." + TcpipTreeResourceController.TCPIP_DS_COMMIT_LLQ);
        tempDS.setMember(TcpipTreeResourceController.TCPIP_DS_NAME_PORTS);
        setCommitDS(tempDS);

        // set backup data in main class
        tempDS = new TcpipDSInfo();
        tempDS.setDsn(dsBase + "." + TcpipTreeResourceController.TCPIP_DS_BACKUP_LLQ);
        tempDS.setMember(TcpipTreeResourceController.TCPIP_DS_NAME_PORTS);
        setBackupDS(tempDS);

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, "TcpipDSPorts");
        }

        return;
    }

    /**
     * Get method for the current data set.
     *
     * @return TcpipDSInfo which contains the dsn name, member name and volser name
     * @param      func the real time (CimFunction) function identifier
	 * @exception  CimException  If the method fails, an exception is thrown to the caller.
     */

    public TcpipDSInfo getCurrentDS(int func) throws CimException {
        if (CimExtendedTrace.cvTrcLvl)
            cvTrace.externalCall("function: " + func, true, CLASS, "getCurrentDS");
        TcpipDSInfo tempDS = null;

        // get data previously written to DirectoryData
        boolean commit = ivDirData.getBoolean(TcpipTreeResourceController.COMMITED);
        boolean update = ivDirData.getBoolean(TcpipTreeResourceController.UPDATED);

        // Codes 1 and 16 get the ports data set in use: the commit copy once COMMITED is set,
        // otherwise the original. Any other code gets the temp copy if UPDATED is set and null if
        // not, so callers must handle null.
        if ((func == 1) || (func == 16)) {
            if (!commit) {
                tempDS = getOriginalDS();
            }
            else {
                tempDS = getCommitDS();
            }
        }
        else if (update) {
            tempDS = getTempDS();
        }

        if (CimExtendedTrace.cvTrcLvl)
            cvTrace.externalCall("ds: " + tempDS, false, CLASS, "getCurrentDS");
        return tempDS;
    }

    /**
     * Checks for Real Time Refresh
     *
     * @exception  CimException  If the method fails, an exception is thrown to the caller.
     */

    public void checkRefresh() throws CimException {
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, true, CLASS, "checkRefresh");
        }

        checkOriginalDS();

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, "checkRefresh");
        }
    }

    /**
     * Checks for update
     *
     * @exception  CimException  If the method fails, an exception is thrown to the caller.
     */

    public void checkPerformUpdate() throws CimException {
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, true, CLASS, "checkPerformUpdate");
        }

        // only if the ports were updated
        boolean update = ivDirData.getBoolean(TcpipTreeResourceController.UPDATED);
        // The temp data set is checked only after an update. checkCommitUpdate checks it
        // unconditionally.
        if (update) {
            TcpipDSUtilities.checkDsn(getTempDS());
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, "checkPerformUpdate");
        }
    }

    /**
     * This method does the real update for the temp ports data.
     * <p>
     * <br>1. PDS member is created
     * <br>2  Exception will be thrown in case of an error
     *
     * @param      noSimulate boolean
     * @exception  CimException  If the method fails, an exception is thrown to the caller.
     */

    public void performUpdate(boolean noSimulate) throws CimException {
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("noSimulate: " + noSimulate, true, CLASS, "performUpdate");
        }

        TcpipDSInfo tempDS = getTempDS();

        // Only the temp member is created here. No records are written by this method.
        TcpipDSUtilities.createMember(tempDS, noSimulate);

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, "performUpdate");
        }
    }

    /**
     * Checks for commit update
     *
     * @exception  CimException  If the method fails, an exception is thrown to the caller.
     */

    public void checkCommitUpdate() throws CimException {
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, true, CLASS, "checkCommitUpdate");
        }

        TcpipDSUtilities.checkDsn(getTempDS());

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, "checkCommitUpdate");
        }
    }

    /**
     * This method does the real commit for the 'update' ports data.
     * <p>
     * <br>1. PDS member is created and updated
     * <br>2  Exception will be thrown in case of an error
     *
     * @param      noSimulate boolean
     * @exception  CimException  If the method fails, an exception is thrown to the caller.
     */

    public void commitUpdate(boolean noSimulate) throws CimException {
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("noSimulate: " + noSimulate, true, CLASS, "commitUpdate");
        }

        //copy tmp data set to commit data set
        TcpipDSInfo tempDS = getTempDS();

        // create PDS members if necessary
        TcpipDSInfo commitDS = getCommitDS();

        // The commit member is created first so the copy has a target.
        TcpipDSUtilities.createMember(commitDS, noSimulate);
        TcpipDSUtilities.copyPDSMember(tempDS, commitDS, noSimulate);

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, "commitUpdate");
        }
    }

    /**
     * Copies the commit data set to the backup data set if commit has been executed.
     *
     * @exception  CimException  If the method fails, an exception is thrown to the caller.
     */

    public void setBackup() throws CimException {
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, true, CLASS, "setBackup");
        }

        boolean commit = ivDirData.getBoolean(TcpipTreeResourceController.COMMITED);

        // Without a commit there is nothing in the commit data set to save. Create and copy always
        // pass true, so this step is never simulated.
        if (commit) {
            // copy commit ds to backup ds
            TcpipDSInfo commitDS = getCommitDS();
            TcpipDSInfo backupDS = getBackupDS();

            TcpipDSUtilities.createMember(backupDS, true);
            TcpipDSUtilities.copyPDSMember(commitDS, backupDS, true);
        }
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, "setBackup");
        }
    }

    /**
     * Copies the backup data set back into the commit data set, reversing setBackup, and only if
     * COMMITED is set. Create and copy always pass true, so this is never simulated.
     */
    public void restoreBackup() throws CimException {
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, true, CLASS, "restoreBackup");
        }

        boolean commit = ivDirData.getBoolean(TcpipTreeResourceController.COMMITED);

        if (commit) {
            //copy backup data set to commit data set
            TcpipDSInfo commitDS = getCommitDS();

            // create commit PDS members if necessary and copy the backup data set to it
            TcpipDSInfo backupDS = getBackupDS();

            TcpipDSUtilities.createMember(commitDS, true);
            TcpipDSUtilities.copyPDSMember(backupDS, commitDS, true);
        }
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, "restoreBackup");
        }
    }


}
