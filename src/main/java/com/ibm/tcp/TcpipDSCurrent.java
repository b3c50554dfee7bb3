/*
 * Holds the dataset descriptors used together as a set: an original, a temporary, a commit and a
 * backup TcpipDSInfo, plus a separate volser string. All of them are set and read through plain
 * accessors. The only logic validates the original descriptor, and only when it exists and has a
 * dataset name, by delegating to TcpipDSUtilities. The trace, message and log references are
 * static, shared, and filled by initTrace.
 */
package com.ibm.tcp;

import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

public class TcpipDSCurrent {
    
    private static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n" + "5694-A01  (C) Copyright Example Vendor 2001, 2004\n" + "All Rights Reserved\nUS Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with the Example Vendor.\n";
    
    private static final String CLASS = "TcpipDSCurrent";
    
    private static final boolean DEBUG = false;
    
    protected static CimExtendedTrace cvTrace = null;
    
    protected static CimMessageHandler cvMessageHandler = null;
    
    protected static CimSupporterLog cvSupporterLog = null;
    
    /**
     * Each descriptor stays null until it is set; a null original means checkOriginalDS performs
     * no checks.
     */
    private TcpipDSInfo ivOriginalDS = null;
    
    private TcpipDSInfo ivTempDS = null;
    
    private TcpipDSInfo ivCommitDS = null;
    
    private TcpipDSInfo ivBackupDS = null;
    
    /**
     * Stored apart from the descriptors; setting it does not change any descriptor's own volser.
     */
    private String ivCommonVolser = null;
    
    public String getCommonVolser() {
        return ivCommonVolser;
    }
    
    public void setCommonVolser(String commonVolser) {
        ivCommonVolser = commonVolser;
    }
    
    public TcpipDSInfo getOriginalDS() {
        return ivOriginalDS;
    }
    
    public void setOriginalDS(TcpipDSInfo originalDS) {
        ivOriginalDS = originalDS;
    }
    
    public TcpipDSInfo getTempDS() {
        return ivTempDS;
    }
    
    public void setTempDS(TcpipDSInfo tempDS) {
        ivTempDS = tempDS;
    }
    
    public TcpipDSInfo getCommitDS() {
        return ivCommitDS;
    }
    
    public void setCommitDS(TcpipDSInfo commitDS) {
        ivCommitDS = commitDS;
    }
    
    public TcpipDSInfo getBackupDS() {
        return ivBackupDS;
    }
    
    public void setBackupDS(TcpipDSInfo backupDS) {
        ivBackupDS = backupDS;
    }
    
    /**
     * Check the integrity of the OriginalDS
     * Checks the volser and the dsn
     *
     */
    public void checkOriginalDS() throws CimException {
        
        String method = "checkOriginalDS";
        // cvTrace is assigned only by initTrace, so initTrace must have run before tracing is
        // enabled for this call.
        if (CimExtendedTrace.cvTrcLvl)
            cvTrace.externalCall(null, true, CLASS, method);
        
        // Validation runs only when isOriginalDSEnabled is true, so a missing descriptor or dsn
        // passes without error. The volser is checked before the dsn, and exceptions from either
        // check are not caught here.
        if (isOriginalDSEnabled()) {
            TcpipDSInfo originalDS = this.getOriginalDS();
            
            //check the volser
            TcpipDSUtilities.checkVolser(originalDS.getVolser());
            //check the dsn
            TcpipDSUtilities.checkDsn(originalDS);
        }
        if (CimExtendedTrace.cvTrcLvl)
            cvTrace.externalCall(null, false, CLASS, method);
    }
    
    /**
     * Initialize trace and logging support
     */
    protected static void initTrace() {
        // cache references to logging and tracing
        if (cvTrace == null) {
            // Guarded by the cvTrace null check, so the three references are fetched from
            // TCPIPRefreshBinder once and shared by all instances.
            cvTrace = TCPIPRefreshBinder.getCimExtendedTrace();
            cvMessageHandler = TCPIPRefreshBinder.getCimMessageHandler();
            cvSupporterLog = TCPIPRefreshBinder.getCimSupporterLog();
        }
    }
    
    /** 
     * Returns true if the original DS is not null and the original DS name is not null 
     * @return whether the original DS is enabled
     */
    public boolean isOriginalDSEnabled() {
        TcpipDSInfo originalDS = this.getOriginalDS();
        
        // A descriptor that has a member or volser but no dsn still counts as disabled.
        return (null != originalDS && null != originalDS.getDsn());
    }
}
