/*
 * Rewrites a stored history subtree from a directory so that old global names and the managed
 * object IDs built from them use new names. The constructor finds the history entry, either under
 * the given history DN or, when that is null, under the persistent configuration DN, and loads it
 * as a DOM document. migrate() then edits that in-memory tree: it renames property values and
 * names through a static old-to-new name table, trims stored request IDs, and flags entries it
 * cannot convert for deletion. updateLDAP writes whatever the document holds, so call migrate
 * first for the changes to be written; delete removes the entry at the history DN.
 */
package com.ibm.iea.bind.sysplex;

import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimManagedObjectIDPart;
import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimDocument;
import com.ibm.cim.directory.CimPropertyElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Hashtable;

import org.apache.xerces.dom.ChildNode;
import org.apache.xerces.dom.DocumentImpl;

public class SysplexMigration {

    public final static String cvC = "\nLicensed Materials - Property of Acme Systems\n5694-A01\n(C) Copyright Acme Systems Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems\nCorp.\n";
    
    
    /**
     * Static, so it is shared by all instances; each constructor call replaces it with the trace
     * object of its supporter.
     */
    protected static CimExtendedTrace cvTrace = null;
    private static final String cvCLASS = "SysplexMigration";
    
    private CimDirectoryAccess ivLDAPAccess;
    /**
     * Base DN passed to the constructor; it may be null, in which case the persistent
     * configuration DN is used instead.
     */
    private String ivSharedDN;
    /**
     * Full DN of the history entry, that is, the chosen base DN with the CimHistory RDN in front;
     * delete() removes this entry.
     */
    private String ivHistoryDN;
    private String ivPersistentConfigurationDN;
    /**
     * Root element of ivHistoryDocument; its property children are the history entries that
     * migrate() edits in place.
     */
    private CimPropertyElement ivHistory;
    private DocumentImpl ivHistoryDocument;
 
    // maps old global names to new global names
    private static Hashtable cvMigrationTable = null;

    /**
     * Used only to build unresolved managed object IDs from new global names, so that migrate()
     * can find where the global name sits among the ID's parts.
     */
    private CimSchema ivSchema;
    
    public SysplexMigration(String historyDN, 
                            CimSchema schema,
                            CimSupporterObject supporterObject) throws CimException{
        
        final String METHOD = "SysplexMigration";
        cvTrace = supporterObject.getExtendedTraceObject();
       
        ivSchema = schema;
        
        ivLDAPAccess = supporterObject.getDirectoryAccess();
        ivSharedDN = historyDN;
        
        if(cvTrace.cvTrcLvl)cvTrace.externalCall(new StringBuffer().append("historyDN=").append(historyDN).
                                                 append(", ldapAccess=").append(ivLDAPAccess).toString(), true, cvCLASS, METHOD);
        
        // Builds the shared table only on the first construction; later instances reuse the same
        // table.
        initMigrationTable();
        CimDN dn = null;
        ivPersistentConfigurationDN = supporterObject.getPersistentConfiguration();
        if (ivSharedDN == null){
            if (cvTrace.cvTrcLvl) cvTrace.information("Reading History from Persistent Configuration", cvCLASS, METHOD);
            dn = new CimDN(ivPersistentConfigurationDN);
        } else {
            if (cvTrace.cvTrcLvl) cvTrace.information("reading history", cvCLASS, METHOD);
            dn = new CimDN(ivSharedDN);
            if (cvTrace.cvTrcLvl) cvTrace.information("dn="+dn, cvCLASS, METHOD);
        }
        // Putting the RDN on the left places the history entry directly below the chosen base DN,
        // e.g. base "X" becomes "ibm-msysPropertyName=CimHistory,X".
        dn.addLeftRDN("ibm-msysPropertyName=CimHistory");
        ivHistoryDN = dn.toString();
        new CimDirectoryElement(dn.toString(), ivLDAPAccess);
        if (cvTrace.cvTrcLvl) cvTrace.information("Migration: Reading History from DN="+dn, cvCLASS, METHOD);
        ivHistoryDocument = ivLDAPAccess.getDirectorySubTree(dn.toString());
        // The cast assumes the subtree root is a property element; if it is not, the
        // ClassCastException leaves the constructor.
        ivHistory = (CimPropertyElement) ivHistoryDocument.getDocumentElement();
        
        if(cvTrace.cvTrcLvl)cvTrace.externalCall(null, false, cvCLASS, METHOD);

    }

    public void migrate(){
        final String METHOD = "migrate";
        if (cvTrace.cvTrcLvl) cvTrace.externalCall(null, true, cvCLASS, METHOD);

        ChildNode[] childs = ivHistory.getChildrenArray();
        // Only CimPropertyElement children are processed; other node types are skipped. Each
        // entry's property name is its managed object ID and its value is its global name.
        for (int j=0; j< childs.length; j++){
            Object oTmp = childs[j];
            if (oTmp instanceof CimPropertyElement){
                CimPropertyElement property = (CimPropertyElement)oTmp;
                property.setInternal(true);
                String objectID = property.getPropertyName();
                String globalName = property.getValue();
                
                // Any exception inside this block, such as a null global name making Hashtable.get
                // throw, or a substring out of range, marks the entry for deletion instead of
                // stopping the whole migration.
                try{
                    if (cvTrace.cvTrcLvl)
                        cvTrace.information(new StringBuffer().append("old MOID='").append(objectID).append("', old GN=").append(globalName).toString(), cvCLASS, METHOD);
                  
                    // Lookup is exact and case-sensitive; a null result means the global name is
                    // left as is.
                    String newGlobalName = (String)cvMigrationTable.get(globalName);
                    
                    // Only the sixth character of the ID prefix changes, e.g. "GRSRNL SYS1"
                    // becomes "GRSRNl SYS1". The rewritten ID reaches the element only through
                    // setName in the mapped branch below.
                    if (objectID.startsWith("GRSRNL")){
                        objectID = new StringBuffer().append("GRSRNl").append(objectID.substring(6)).toString();
                    }
                    // -1 is the value that stays when no mapping exists; the variable is reused
                    // later for the comma position in request IDs.
                    int index = -1;
                    if (newGlobalName != null){
                        // find the position of the global name within the MOID parts
                        CimManagedObjectID moid = ivSchema.createUnresolvedManagedObjectID(newGlobalName);
                        CimManagedObjectIDPart part = moid.getFirstPart();
                        int partNr = 0;
                        boolean found = false;
                        // partNr ends as the count of parts in front of the part named like the
                        // new global name. Example: parts [SysplexName, Console] with new name
                        // "Console" give partNr 1.
                        while (part != null && !found){
                            if (part.getName().equals(newGlobalName)){
                                found = true;
                            } else {
                                partNr++;
                                part = moid.getNextPart();
                            }
                        }
                        // The ID is treated as blank-separated parts in the same order as the MOID
                        // parts, so the global name starts after partNr blanks.
                        if (found){
                            index  = 0;
                            // skip the blank-separated parts in front of the global name
                            for (int i=0; i< partNr; i++){
                                // Moves just past the next blank. Example: "SYS1 CONSOLE" with
                                // partNr 1 gives index 5. A missing blank yields -1 + 1 = 0, which
                                // triggers the check below.
                                index = objectID.indexOf(" ", index) + 1;
                                cvTrace.information("i="+i+", index="+index, cvCLASS, METHOD);
                                if (index <= 0){
                                	if (cvTrace.cvTrcLvl) cvTrace.diagnostic(new StringBuffer().append("unable to migrate history for MOID=").append(objectID).toString(), cvCLASS, METHOD);
                                    property.setDelete(true);
                                    
                                }
                            }
                            cvTrace.information("partNr = "+partNr+", index="+index, cvCLASS, METHOD);
                            // Splices in the new name in place of exactly globalName.length()
                            // characters at index. Example: "SYS1 CONSOLE" with old "CONSOLE" and
                            // new "Console" gives "SYS1 Console". If the old name runs past the
                            // end of the ID, the exception handler deletes the entry.
                            if(!property.getDelete()){
                                //replace globalname
                                String tmp = new StringBuffer().append(objectID.substring(0, index)).
                                             append(newGlobalName).
                                             append(objectID.substring(index + globalName.length())).toString();
                                objectID = tmp;
                            }
                        }else {
                            if(cvTrace.cvTrcLvl) cvTrace.diagnostic(new StringBuffer().append("could not determine GN=").append(newGlobalName).append(" in MOID=").append(moid).toString(), cvCLASS, METHOD); 
                            property.setDelete(true);
                        }
                        // The value and name are set even when the entry has just been marked for
                        // deletion.
                        property.setValue(newGlobalName);
                        property.setName(objectID);
                        if(cvTrace.cvTrcLvl)
                            cvTrace.information(new StringBuffer().append("new MOID='").append(objectID).append("', new GN=").append(newGlobalName).toString(), cvCLASS, METHOD);
                        
                    } else {
                        if(cvTrace.cvTrcLvl)
                            cvTrace.information("no migration of MOID necessary"+objectID, cvCLASS, METHOD);
                    }
                
                    //traverse stored requests
                    CimPropertyElement requests = property.getChildWithPropertyName("Requests");
                    if (requests != null){
                        ChildNode[] eRequests = requests.getChildrenArray();
                        for (int k=0; k< eRequests.length; k++){
                            oTmp = eRequests[k];
                            if (oTmp instanceof CimPropertyElement){
                                CimPropertyElement request = (CimPropertyElement)oTmp;
                                String requestID = request.getPropertyName();
                                if(cvTrace.cvTrcLvl) cvTrace.information("old requestID="+requestID,cvCLASS, METHOD);
                                // Keeps only the text after the first comma, e.g. "abc,123"
                                // becomes "123"; names without a comma stay unchanged.
                                index = requestID.indexOf(",");
                                if (index >= 0){
                                    requestID = requestID.substring(index+1);
                                }
                                if(cvTrace.cvTrcLvl) cvTrace.information("new requestID="+requestID,cvCLASS, METHOD);
                                request.setName(requestID);
                            }                
                        }
                    } else {
                        if(cvTrace.cvTrcLvl)cvTrace.information("no requests stored",cvCLASS, METHOD);
                    }
                } catch (Exception e){
                    if (cvTrace.cvTrcLvl){ 
                        cvTrace.traceException(e);
                        cvTrace.diagnostic(new StringBuffer().append("unable to migrate history for MOID=").append(objectID).toString(), cvCLASS, METHOD);
                    }
                    // The same deletion flag as in the parse-failure paths above, so a failed
                    // entry is treated like one that could not be located.
                    property.setDelete(true);
                }
            }
        }
        if(cvTrace.cvTrcLvl)cvTrace.externalCall("history migrated", false, cvCLASS, METHOD);
    }

    /**
     * Writes the whole in-memory document, with migrated names and deletion flags, to the DN the
     * caller gives, which need not be the DN it was read from.
     */
    public void updateLDAP(String dn) throws CimException{

        final String METHOD = "updateLDAP";
        if(cvTrace.cvTrcLvl) cvTrace.information("writing migrated history to DN="+dn, cvCLASS, METHOD);
        ivLDAPAccess.putDirectorySubTree(dn, (CimDocument)ivHistoryDocument, 0);
    }
    
    /**
     * Removes the entry at the history DN computed in the constructor, not the DN used by
     * updateLDAP.
     */
    public void delete() throws CimException{
        ivLDAPAccess.removeObject(ivHistoryDN, 2);
    }
    
    /**
     * Lazy, one-time fill of the static table; the null check means later calls return at once and
     * keep the existing entries.
     */
    void initMigrationTable(){
        // Keys are the old global names and values the new ones. Each key maps to exactly one new
        // name, and put would replace any earlier entry with the same key.
        if (cvMigrationTable == null){
            cvMigrationTable = new Hashtable();
            
            cvMigrationTable.put("DAE", "DumpSuppression");
            cvMigrationTable.put("ETRDELTA", "ETRDelta");
            cvMigrationTable.put("ETRMODE", "ETRMode");
            cvMigrationTable.put("ETRZONE", "ETRZone");
            cvMigrationTable.put("OPERATOR", "OperatorPromptClock");
            cvMigrationTable.put("SIMETRID", "SimulatedSysplexTimerID");
            cvMigrationTable.put("TIMEZONE", "Timezone");
            
            cvMigrationTable.put("GROUP", "ConsoleGroup");
            cvMigrationTable.put("COM_Command", "Command");
            cvMigrationTable.put("AMRF", "ActMsgRetentionActivated");
            cvMigrationTable.put("CMDDELIM", "CommandDelimiter");
            cvMigrationTable.put("CONSOLE", "Console");
            cvMigrationTable.put("HARDCOPY", "Hardcopy");
            cvMigrationTable.put("HOLDMODE", "HoldmodeEnabled");
            cvMigrationTable.put("UEXIT", "IEAVMExitActivated");
            cvMigrationTable.put("LOGON", "Login");
            cvMigrationTable.put("MMS", "MMSLSTMember");
            cvMigrationTable.put("MPF", "MPFLSTMember");
            cvMigrationTable.put("RMAX", "MaxReplyID");
            cvMigrationTable.put("LOGLIM", "MaxWTLBuffer");
            cvMigrationTable.put("MLIM", "MaxWTOBuffer");
            cvMigrationTable.put("RLIM", "MaxWTORBuffer");
            cvMigrationTable.put("MONITOR", "Monitor");
            cvMigrationTable.put("NOCCGRP", "NoConsoleCondGroup");
            cvMigrationTable.put("CTRACEc", "OPSTraceOptMemberName");
            cvMigrationTable.put("PFK", "PFKTABMember");
            cvMigrationTable.put("ROUTTIME", "RouteTime");
            cvMigrationTable.put("ROUTCODE", "RoutingCodes");
            cvMigrationTable.put("CONSOLESUBSYSparmsList", "SubsystemConsoles");
            cvMigrationTable.put("SYNCHDEST", "SyncMsgDestination");
            cvMigrationTable.put("CONSOLESysCons", "SystemConsole");
            
            cvMigrationTable.put("ACOUPLE", "AlternateCouple");
            cvMigrationTable.put("CFRMPOL", "CFRMPolicy");
            cvMigrationTable.put("CLASSLEN", "ClassLength");
            cvMigrationTable.put("CLEANUP", "CleanupInterval");
            cvMigrationTable.put("CTRACE", "CompTraceOptMemberName");
            cvMigrationTable.put("CLASSDEF", "CoupleClass");
            cvMigrationTable.put("DATAlist", "CoupleData");
            cvMigrationTable.put("SYSPLEXcpl", "CoupleSysplexName");
            cvMigrationTable.put("INTERVAL", "FailureInterval");
            cvMigrationTable.put("LOCALMSG", "LocalMessage");
            cvMigrationTable.put("MAXMSG", "MaxMsgs");
            cvMigrationTable.put("OPNOTIFY", "NotifyInterval");
            cvMigrationTable.put("PATHINlist", "PathIn");
            cvMigrationTable.put("PATHOUTlist", "PathOut");
            cvMigrationTable.put("PCOUPLE", "PrimaryCouple");
            cvMigrationTable.put("RETRY", "RetryLimit");
            cvMigrationTable.put("VMCPUIDTOLERATION", "VMCPUIDTolerated");
            cvMigrationTable.put("SPINRCVY", "SpinRecovery");
            cvMigrationTable.put("SPINTIME", "SpinTime");
            
            // "RNLDEF" maps to "GRSRNL" while "GRSRNL" is itself a key further down; each lookup
            // in migrate() is done once, so a value found here is never looked up again.
            cvMigrationTable.put("GRSDEF", "GRSDefinition");
            cvMigrationTable.put("RNLDEF", "GRSRNL");
            
            cvMigrationTable.put("COM_IEACommand", "IEACommand");
            cvMigrationTable.put("SYMDEF", "Symbols");
            
            cvMigrationTable.put("SYSCLONE", "SystemClone");
            cvMigrationTable.put("SYSNAME", "SystemName");
            
            cvMigrationTable.put("LNKAUTH","AllLinkLibAPFAuthorized");
            cvMigrationTable.put("CSA","CSASize");
            cvMigrationTable.put("CSCBLOC","CSCBLocatedAbove");
            cvMigrationTable.put("DUMP","Dump");
            cvMigrationTable.put("DUPLEX","DuplexDS");
            cvMigrationTable.put("GRS","GRSMode");
            // Only the stored global name is looked up; the "GRSRNL" ID prefix handling in
            // migrate() is separate and does not use this table.
            cvMigrationTable.put("GRSRNL","GRSRNLMembers");
            cvMigrationTable.put("CMB","IOMeasurement");
            cvMigrationTable.put("CLPA","LPACreated");
            cvMigrationTable.put("NSYSLX","LinkIndexes");
            cvMigrationTable.put("LOGCLS","LogCLS");
            cvMigrationTable.put("LOGLMT","LogLimit");
            cvMigrationTable.put("LOGREC","LogRecMedium");
            cvMigrationTable.put("MAXCAD","MaxCommonDataSpaces");
            cvMigrationTable.put("REAL","MaxRealBlocks");
            cvMigrationTable.put("MAXUSER","MaxUser");
            cvMigrationTable.put("NONVIO","NonVIODS");
            cvMigrationTable.put("OPI","OperatorOverride");
            cvMigrationTable.put("PAGE","PageDS");
            cvMigrationTable.put("PLEXCFG","PlexConfiguration");
            cvMigrationTable.put("RDE","RDEIncluded");
            cvMigrationTable.put("RER","RERUsed");
            cvMigrationTable.put("RSVNONR","ReserveNonReusable");
            cvMigrationTable.put("RSVSTRT","ReserveStart");
            cvMigrationTable.put("SQA","SQASizes");
            cvMigrationTable.put("RSU","StorageIncrements");
            cvMigrationTable.put("SWAP","SwapDS");
            cvMigrationTable.put("PAGTOTL","TotalPageSwapDS");
            cvMigrationTable.put("CVIO","VIOCleared");
            cvMigrationTable.put("ARCHLVL","ArchitectureLevel");
            cvMigrationTable.put("SYSCAT","MasterCatalog");
            cvMigrationTable.put("NUCLEUS","NUCLEUSMember");
            cvMigrationTable.put("SYSPLEX","SysplexName");
            // Keys are not only upper case, e.g. "CTRACEc" and "DATAlist", so the old names must
            // match exactly as stored.
            cvMigrationTable.put("CDS_SYS", "CDS_FORMSYS");
        }
    }
    
}
