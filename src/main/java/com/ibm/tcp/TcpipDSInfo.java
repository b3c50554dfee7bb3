/*
 * Mutable holder for a dataset name, member and volser, whose toString gives a readable
 * description. The constructor calls initTrace so that the class-wide message handler is cached
 * before toString needs it. A description with a volser comes from message ACY00062 or ACY00063;
 * without a volser, the text is built directly.
 */
package com.ibm.tcp;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

/**
*
* Description: 
*    Supply data set name information 
*
*/
public class TcpipDSInfo {
    private static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n" + "5694-A01  (C) Copyright Example Vendor 2001, 2004\n" + "All Rights Reserved\nUS Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with the Example Vendor.\n";
    
    private static final String CLASS = "TcpipDSInfo";
    private static final boolean DEBUG = false;
    
    /**
     * Static caches shared by all instances and filled by the first constructor call.
     */
    private static CimExtendedTrace cvTrace = null;
    private static CimMessageHandler cvMessageHandler = null;
    
    private String ivDsn = null;
    private String ivMember = null;
    private String ivVolser = null;
    
    private boolean includeKey = false; // true -> issue messageID; false -> no messageID
    
    public TcpipDSInfo() {
        super();
        initTrace();
    }
    
    public String getDsn() {
        return ivDsn;
    }
    
    public void setDsn(String dsn) {
        ivDsn = dsn;
    }
    
    public String getMember() {
        return ivMember;
    }
    
    public void setMember(String member) {
        ivMember = member;
    }
    
    public String getVolser() {
        return ivVolser;
    }
    
    public void setVolser(String volser) {
        ivVolser = volser;
    }
    
    private static void initTrace() {
        if (cvTrace == null) {
            cvTrace = TCPIPRefreshBinder.getCimExtendedTrace();
            cvMessageHandler = TCPIPRefreshBinder.getCimMessageHandler();
        }
    }
    
    public String toString() {
        String infoText = null;
        try {
            // Message lookup is used only when a volser is present. A member selects ACY00062 with
            // all three values; no member selects ACY00063 with dataset and volser.
            if (ivVolser != null) {
                if (ivMember != null) {
                    CimMessage mesg = cvMessageHandler.getCimMessage("ACY00062", new String[] { ivDsn, ivMember, ivVolser });
                    infoText = mesg.getText(includeKey);
                } else {
                    CimMessage mesg = cvMessageHandler.getCimMessage("ACY00063", new String[] { ivDsn, ivVolser });
                    infoText = mesg.getText(includeKey);
                }
            } else {
                // Without a volser no message is needed: dsn A.B with member M gives A.B(M), and
                // with no member the result is A.B alone.
                if (ivMember != null)
                    infoText = ivDsn + "(" + ivMember + ")";
                else
                    infoText = ivDsn;
            }
        } catch (CimException ex) {
            // A failed message lookup is only traced, so toString then returns null.
            if (CimExtendedTrace.cvTrcLvl)
                cvTrace.traceException(ex);
        }
        return infoText;
    }
}
