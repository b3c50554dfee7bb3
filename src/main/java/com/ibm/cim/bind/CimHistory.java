package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimResourceFunctionElement;
import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderChoice;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimDocument;
import com.ibm.cim.directory.CimPropertyElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimRDN;

import java.awt.Toolkit;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.xerces.dom.ChildNode;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

/**
 * Instances share the static trace object, resolver and indent counter, so the most recently
 * constructed history decides which trace object every instance and the static helpers
 * traceValueFolder and isSpecialShare write to.
 */
class CimHistory {



    //*********************************************************************
    //
    // constructor summary: Create an newly instanced CIM History
    //
    // parameters:
    //     ldapAccess:    LDAP Access: used for reading and writing to the LDAP
    //     schema:        Schema: schema information
    //     resourceController: Pointer to the resource controller
    //                    in order to get the actual value
    //     dnSharedResource: Distinguished name of the shared resource
    //     supporterObject: Supporter Object (for getting the ID of the config
    //                      directory)
    //     historyManager: History manager which is informed about removed requests
    //
    // failure scenario: If Constructor returns a CimException, the CIM History
    //                   cannot be used
    //
    //*********************************************************************

    CimHistory(CimDirectoryAccess ldapAccess, CimSchema schema,
               CimResourceController resourceController,
               String dnSharedResource,
               CimSupporterObject supporterObject,
               CimHistoryManager historyManager)
    throws CimException {

        String METHOD = "CimHistory";

        // The trace object is set before anything else because every trace-level test below, and
        // in all other methods, reads the static cvTrace.
        cvTrace = supporterObject.getExtendedTraceObject();
        ivHistoryManager = historyManager;

        // The parameter dump is built only when tracing is on, so its string work costs nothing
        // otherwise.
        if (cvTrace.cvTrcLvl) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("ldapAccess=").append(ldapAccess);
            buffer.append(CimExtendedTrace.getIndentString()).append("schema=").append(schema);
            buffer.append(CimExtendedTrace.getIndentString()).append("resourceController=").append(resourceController);
            buffer.append(CimExtendedTrace.getIndentString()).append("dnSharedResource=").append(dnSharedResource);
            buffer.append(CimExtendedTrace.getIndentString());
            cvTrace.internalCall(buffer.toString(), true, cvCLASS, METHOD);
        }

        ivSchema = schema;
        ivDNSharedResource = dnSharedResource;


        // The resource ID is read from the leftmost RDN of the shared DN; when no shared DN is
        // given, or getValue yields null for that attribute, ivResourceID is null and every later
        // DN choice falls back to the persistent configuration.
        if (dnSharedResource != null) {
            CimDN localdn = new CimDN(dnSharedResource);
            CimRDN rdn = new CimRDN(localdn.getRDN(0));
            ivResourceID = rdn.getValue("ibm-msysSharedDataId");
        }
        else {
            ivResourceID = null;
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.information("ivResourceID=" + ivResourceID, cvCLASS, METHOD);

        ivSupporterObject = supporterObject;

        ivLDAPAccess = ldapAccess;
        ivResourceController = resourceController;

        // shared resource or persistent configuration (NON-shared resource)?

        CimDN dn;

        // The same null test on ivResourceID picks the base DN here, in beginRequestList and in
        // updateLDAP, so all three always address the same entry.
        if (ivResourceID == null) {
            if (cvTrace.cvTrcLvl) {
                cvTrace.information("Reading History from Persistent Configuration", cvCLASS, METHOD);
            }
            dn = new CimDN(supporterObject.getPersistentConfiguration());

        }  // if NON-shared resource

        else {
            if (cvTrace.cvTrcLvl) {
                cvTrace.information("create history for shared data object", cvCLASS, METHOD);
            }
            dn = new CimDN(dnSharedResource);
            if (cvTrace.cvTrcLvl)
                cvTrace.information("Shared Data dn=" + dn, cvCLASS, METHOD);

        } // else : shared data option

        // The recovery key is the base DN taken before the history RDN is added, which is also the
        // DN beginRequestList passes to CimHistoryRecovery, so a snapshot written there during
        // phase 9 or 10 is found here after an abnormal end.
        String recoveryFile = dn.toString();

        // The history root sits one level below the base entry, named by the property-name RDN
        // carrying CIMHISTORY.
        dn.addLeftRDN("ibm-msysPropertyName=" + CIMHISTORY);

        try {
            // The element is built only to test that the root exists; the object is dropped, and
            // any CimException from the read is taken as a missing root rather than passed on.
            new CimDirectoryElement(dn.toString(), ivLDAPAccess);
            // history root exists
        }
        catch (CimException e) {
            // create history root node
            if (cvTrace.cvTrcLvl)
                cvTrace.diagnostic("History root does not exist => create new empty history", cvCLASS, METHOD);
            // A missing root is created as a property entry whose attribute holds 100, the value
            // of COMPLETED, and added to the directory before the subtree is read below.
            CimDirectoryElement root = new CimDirectoryElement(dn.toString(), true);
            root.setAttribute("objectClass", "ibm-msysProperty");
            root.setAttribute("binProperty", "100");
            root.addToDirectory(ivLDAPAccess);
        }


        // get the history from the recovery info or else from the LDAP

        if (cvTrace.cvTrcLvl)
            cvTrace.information("Reading History from DN=" + dn, cvCLASS, METHOD);

        CimHistoryRecovery recovery = new CimHistoryRecovery(recoveryFile, ivSupporterObject);

        // A non-null subtree means a snapshot from phase 9 or 10 was never cleaned up by
        // updateLDAP, so the snapshot replaces the directory copy; otherwise the subtree is read
        // from LDAP under the history root DN.
        ivHistoryDocument = recovery.getDirectorySubTree();

        if (ivHistoryDocument != null) {
            if (cvTrace.cvTrcLvl)
                cvTrace.diagnostic("There was an abnormal end, the last time => recovering history with DN=" + dn, cvCLASS, METHOD);
        }
        else {
            ivHistoryDocument = ldapAccess.getDirectorySubTree(dn.toString());
        }

        // No snapshot is active until beginRequestList enters phase 9 or 10; while ivRecovery is
        // null, setCompleted and removeUpdateRequest write no snapshot and updateLDAP performs no
        // cleanup.
        ivRecovery = null;

        // The document element is the history root; its text value is the status read by getStatus
        // and written by setStatus, and its property children are scanned by createRequestTable
        // and getValueRequestSet.
        ivHistory = (CimPropertyElement)ivHistoryDocument.getDocumentElement();

        if (cvTrace.cvTrcLvl) {
            traceHistory("History loaded from LDAP=");
        }

        // Both tables start empty for each instance and are filled only by createRequestTable
        // cleanup, getValueRequestSet and storeUpdateRequest.
        ivUpdateRequestTable = new Hashtable();
        ivRequestSetTable = new Hashtable();

       // initialize the class for resolving the value folders

       cvResolver = CimValueResolver.getInstance("com.ibm.cim.bind.CimValueResolver", cvTrace);


        if (cvTrace.cvTrcLvl)
            {
                cvTrace.internalCall("none", false, cvCLASS, METHOD);
            }

    }  // constructor CIMHistory



    //*********************************************************************
    //
    // method summary: Sets the status to the given phase and, for the
    //                 phases 9 and 10, writes the recovery info
    //
    // parameters:
    //     phase: current phase
    //
    //*********************************************************************

    void beginRequestList(int phase) throws CimException {

        String METHOD = "beginRequestList";

        if (cvTrace.cvTrcLvl)
            {
                cvTrace.internalCall("Phase=" + phase, true, cvCLASS, METHOD);
            }

        // The phase number itself becomes the stored status until endRequestList replaces it, so a
        // run that stops inside the list leaves that phase for the next createRequestTable to see
        // as a non-COMPLETED status.
        setStatus(phase);

        // Only phases 9 and 10 get a recovery snapshot; every other phase sets ivRecovery to null,
        // so edits made in those phases are not mirrored and updateLDAP has nothing to clean up.
        if ((phase == 9) || (phase == 10)) {

            // write recovery info

            CimDN dn;

            if (ivResourceID == null) {
                if (cvTrace.cvTrcLvl) {
                    cvTrace.information("Writing recovery for persistent configuration", cvCLASS, METHOD);
                }
                dn = new CimDN(ivSupporterObject.getPersistentConfiguration());

            }  // if NON-shared resource

            else {
                if (cvTrace.cvTrcLvl) {
                    cvTrace.information("writing recovery for shared data object", cvCLASS, METHOD);
                }
                dn = new CimDN(ivDNSharedResource);
            } // else : shared data option

            if (cvTrace.cvTrcLvl)
                cvTrace.information("DN=" + dn, cvCLASS, METHOD);

            // A fresh recovery object is made per phase 9 or 10 list, keyed by the base DN, and
            // the whole current tree is written to it at once so a restart sees the state from the
            // start of the list.
            ivRecovery = new CimHistoryRecovery(dn.toString(), ivSupporterObject);

            ivRecovery.putDirectorySubTree((CimDocument) ivHistoryDocument);

        }
        else {
            ivRecovery = null;
        }

       if (cvTrace.cvTrcLvl)
            {
                cvTrace.internalCall(null, false, cvCLASS, METHOD);
            }

    } // beginRequestList


    //*********************************************************************
    //
    // method summary: Builds a private request table
    //
    // parameters:
    //     requestTable: private table which will be build
    //     historyTable: table which receives the managed object IDs
    //                   contained in this history
    //     phase:        current phase
    //
    //*********************************************************************

    void createRequestTable(Hashtable requestTable, Hashtable historyTable,
                            int phase)
    throws CimException {

        String METHOD = "createRequestTable";

        if (cvTrace.cvTrcLvl)
            {
                cvTrace.internalCall("", true, cvCLASS, METHOD);
            }

        // Any stored status other than COMPLETED means the previous list did not pass through
        // endRequestList with success, and the status then holds the phase it stopped in; example:
        // a run that failed in phase 6 left 6, so cleanup becomes true with failingPhase 6.
        boolean cleanup = false;
        int failingPhase = 0;

        failingPhase = getStatus();
        if (failingPhase != COMPLETED) {
            if (cvTrace.cvTrcLvl)
                cvTrace.diagnostic("Cleanup required. Failing phase was " + failingPhase +
                                  ", current phase is " + phase, cvCLASS, METHOD);
             cleanup = true;
        }

        // Only CimPropertyElement children are treated as history entries; any other node type in
        // the root is skipped.
        ChildNode[] childs = ivHistory.getChildrenArray();

        Object oTmp;
        CimPropertyElement property;

        for(int j = 0; j < childs.length; j++ ) {

            oTmp = childs[j];

            if( oTmp instanceof CimPropertyElement ) {

                property = (CimPropertyElement) oTmp ;
                String objectID = null;
                CimValueRequestSet requestSet = null;

                try {
                    // Each property is parsed into a request set, and historyTable learns the
                    // managed object IDs this history owns, each mapped to this instance, so the
                    // caller can find the history for an ID.
                    requestSet = new CimValueRequestSet(ivHistoryDocument,
                                                          property, ivSchema,
                                                          cvTrace);
                    objectID = requestSet.getManagedObjectID();

                    // put managed object ID in hastable
                    historyTable.put(objectID, this);
                    if (cvTrace.cvTrcLvl)
                        cvTrace.information("MOID=" + objectID, cvCLASS, METHOD);
              }  // try


                catch (CimException e) {
                    // Only messages CIMB1000 and CIMB1001 mark an entry as corrupted and
                    // droppable; any other message aborts the whole table build, and CIMB1000 is
                    // additionally logged through the request controller.
                    CimMessage m = e.getCimMessage();
                    if (!m.getKey().equals("CIMB1000") && !m.getKey().equals("CIMB1001"))
                        throw e;
                    if (m.getKey().equals("CIMB1000")) {
                        CimRequestController.logException(e);
                    }
                    if (cvTrace.cvTrcLvl) {
                        cvTrace.diagnostic("history element with MOID=" + objectID+
                                         " is corrupted => removing it from history", cvCLASS, METHOD);
                    }
                    // The broken property is only flagged for deletion and its set discarded, so
                    // none of its requests enter any table; objectID is still null in the trace if
                    // the failure came before getManagedObjectID.
                    property.setDelete(true);
                    requestSet = null;
                }

                // handle cleanup

                if (requestSet != null) {
                    // restore the old value requests, unless both the failing
                    // and the current phase are 8

                    if (cleanup && (failingPhase != 8 || phase != 8)) {
                        if (cvTrace.cvTrcLvl)
                            cvTrace.information("Restoring old value requests", cvCLASS, METHOD);
                        // Restoring is skipped only when both phases are 8; example: failingPhase
                        // 6 with phase 8, or failingPhase 8 with phase 2, restores, while
                        // failingPhase 8 with phase 8 keeps the requests as they are; the set
                        // receives ivUpdateRequestTable and the history manager.
                        requestSet.restoreValueRequests(ivUpdateRequestTable, ivHistoryManager);
                    }

                    // The request array is fetched after any restore, so requests brought back by
                    // the restore are also sorted by the cleanup tests below.
                    CimValueRequest[] requests = requestSet.getValueRequests();

                    for (int i=0; i<requests.length; i++) {

                        boolean removed = false;

                        if (cleanup) {
                            // remove requests with status 0 or in phase 3

                            if ((requests[i].getStatus() == 0) || (requests[i].getPhase() == 3)) {
                                // Requests still at status 0 were never marked by setCompleted,
                                // which sets 1, and those, as well as any request recorded in
                                // phase 3, are dropped whenever cleanup runs, whatever the current
                                // phase.
                                if (cvTrace.cvTrcLvl) {
                                    cvTrace.information("Removing request " + requests[i].getRequestID()+
                                                     " due to cleanup (2)" +
                                                     ", Phase=" + requests[i].getPhase()+
                                                     ", Status=" + requests[i].getStatus() , cvCLASS, METHOD);
                                }
                                // When removeValueRequest returns false the whole set for this
                                // managed object is removed through removeValueRequestSet, which
                                // looks the set up again by managed object and drops its cache
                                // entry.
                                if (! requestSet.removeValueRequest(requests[i].getRequestID())) {
                                    removeValueRequestSet(requestSet.getManagedObject());
                                }
                                removed = true;
                            }

                             // do the following only if not removed in the last if statement
                            if ((!removed) && (requests[i].getPhase() == 6)) {
                                // A phase-6 request that survived the first test is handled by the
                                // current phase: phase 2 removes it, phase 6 re-registers it,
                                // phase 8 leaves it unchanged, and any other phase only traces; in
                                // every case but phase 2 it still enters requestTable below.
                                switch (phase) {
                                  case 2 :
                                      if (cvTrace.cvTrcLvl) {
                                          cvTrace.information("Removing request " + requests[i].getRequestID()+
                                                               " due to cleanup (1)" , cvCLASS, METHOD);
                                      }
                                      if (! requestSet.removeValueRequest(requests[i].getRequestID())) {
                                          removeValueRequestSet(requestSet.getManagedObject());
                                      }
                                      removed = true;
                                      break;
                                  case 6 :
                                      // keep request
                                      if (cvTrace.cvTrcLvl) {
                                          cvTrace.information("Put request " + requests[i].getRequestID()+
                                                               " into hash tables due to cleanup", cvCLASS, METHOD);
                                      }
                                      // This is the only place cleanup fills ivRequestSetTable and
                                      // ivUpdateRequestTable, which lets removeStoredRequests and
                                      // restoreBackupRequests reach these phase-6 requests when
                                      // endRequestList closes phase 6.
                                      ivRequestSetTable.put(requestSet.getManagedObjectID(), requestSet);
                                      ivUpdateRequestTable.put(requests[i].getRequestID(),
                                                                requestSet.getManagedObject());
                                      break;
                                  case 8 :
                                      break;
                                  default:
                                      if (cvTrace.cvTrcLvl)
                                          cvTrace.diagnostic("There was found a SIMULATE request in a phase " +
                                                          "which was not expected. Phase=" + phase, cvCLASS, METHOD);
                                      break;
                                }
                            } // if ((!removed) && (requests[i].getPhase() == 6)) {
                        } // if (cleanup)
                        if (!removed) {
                            if (cvTrace.cvTrcLvl)
                                cvTrace.information("Putting request " + requests[i].getRequestID() +
                                                 " in hash table, MOID=" +
                                                 requestSet.getManagedObject(), cvCLASS, METHOD);
                                // Every request not removed, with or without cleanup, is entered
                                // in the caller's table as request ID to managed object; a request
                                // ID seen twice replaces the earlier entry, since Hashtable.put
                                // overwrites.
                                requestTable.put(requests[i].getRequestID(),
                                                 requestSet.getManagedObject());
                        } // if (!removed)
                    } // for (int i=0; i<requests.length; i++)
                } // if (requestSet != null)
            } // if( oTmp instanceof CimPropertyElement )
        }  // for(int j = 0; j < childs.length; j++ )

        // trace the cleaned up history

        if (cleanup) {
            // This only traces; traceHistory throws nothing.
            traceHistory("History after Cleanup");
        }

        if (cvTrace.cvTrcLvl)
            {
                cvTrace.internalCall("private request table built", false, cvCLASS, METHOD);
            }
    } // createRequestTable


    //****************************************************************************
    // method: deleteBackupRequests
    // description: This method deletes the backup value requests of all
    //              request sets in the request set table.
    //****************************************************************************

    void deleteBackupRequests() {

        String METHOD = "deleteBackupRequests";

        if (cvTrace.cvTrcLvl)
            {
                cvTrace.internalCall("", true, cvCLASS, METHOD);
            }

        CimValueRequestSet requestSet;

        // Only sets already cached in ivRequestSetTable are touched, so history entries never
        // looked up during this run keep their backup requests.
        for(Enumeration requestSets = ivRequestSetTable.elements(); requestSets.hasMoreElements();) {
                requestSet = (CimValueRequestSet) requestSets.nextElement()  ;
                requestSet.deleteBackupValueRequests();
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("Backup requests deleted", false, cvCLASS, METHOD);
   }


    //****************************************************************************
    // method: endRequestList
    // description: This method finishes the request list of the given phase,
    //              removes empty request sets, sets the completion status
    //              and writes the history to the LDAP where required.
    //
    //****************************************************************************

    void endRequestList(int phase, int rc) throws CimException {

        String METHOD = "endRequestList";

        if (cvTrace.cvTrcLvl)
            {
                cvTrace.internalCall("Phase=" + phase + ", rc=" + rc, true, cvCLASS, METHOD);
            }

        // The status defaults to COMPLETED; only phase 6 or 8 with a non-zero rc keeps the phase
        // number, which makes the next createRequestTable run cleanup; example: phase 6 with rc 4
        // stores 6, phase 6 with rc 0 stores 100.
        int completionCode = COMPLETED;
        switch (phase) {

            // Phase 3 first removes every update request recorded in ivUpdateRequestTable, each
            // through removeUpdateRequest so the history manager hears of it, and then restores
            // the backups of the cached sets.
            case 3 :
                // remove update requests
                removeStoredRequests();
                // restore backup requests
                restoreBackupRequests();
                break;
            // Phase 4 restores backups but only forgets the recorded request IDs, without removing
            // their requests from the sets and without telling the history manager.
            case 4 :
                // restore backup requests
                restoreBackupRequests();
                ivUpdateRequestTable.clear();
                break;
            case 6 :
                // when return code is 0, remove stored requests
                if (rc == 0) {
                    removeStoredRequests();
                    restoreBackupRequests();
                } else {
                    completionCode = phase;
                }
                break;
            case 8 :
                // when return code is 0, restore backup requests
                if (rc == 0) {
                    restoreBackupRequests();
                } else {
                    completionCode = phase;
                }
                break;
            case 9 :
            case 10 :
                // Phases 9 and 10 drop the backup requests and leave the stored requests in place;
                // any phase not listed, such as 2, goes straight to removing empty sets.
                deleteBackupRequests();
                break;
        }

        // Empty cached sets are removed before the status is written, so the tree traced or saved
        // below holds none of them.
        removeEmptyValueRequestSets();
        setStatus(completionCode);

        // After phases 3 and 4 the edited tree stays only in memory; every other phase, including
        // unlisted ones, writes it to LDAP and ends any recovery snapshot.
        if ((phase==3) || (phase==4)) {
            if (cvTrace.cvTrcLvl)
                traceHistory("endRequestList, phase=" + phase);
        }
        else {
            updateLDAP();
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("endRequestList completed", false, cvCLASS, METHOD);

    } // endRequestList


    //*********************************************************************
    //
    // method summary: This method gets the current value and returns
    //                 it.
    //
    // parameters:
    //     managedObject: ManagedObject for which the actual value should
    //                    be returned.
    //
    //*********************************************************************

    CimValueFolder getActualValue(CimManagedObject managedObject)
    throws CimException {

        String METHOD = "getActualValue";

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("MOID=" + managedObject, true, cvCLASS, METHOD);
        // The controller's folders are merged into a fresh folder that starts from the schema
        // default, or from an empty folder when the schema has none, with the mandatory check off;
        // a null or empty array ends in a null return.
        CimValueFolder[] folders = ivResourceController.getValue(managedObject);

        if (folders != null) {

            if (folders.length > 0) {

                CimValueFolder value = ivSchema.createDefaultValueFolder(managedObject.getGlobalName());

                if (value == null) {
                    value = ivSchema.createValueFolder(managedObject.getGlobalName());
                }

                // The null second argument means no support names are passed for the controller's
                // folders, unlike the history resolutions that pass getSupportNames.
                cvResolver.resolveAndCheck(folders, null, value, false);
                if (cvTrace.cvTrcLvl)
                    cvTrace.information("Received value=" + traceValueFolder(value,null), cvCLASS, METHOD);

                if (cvTrace.cvTrcLvl)
                    cvTrace.internalCall("value received", false, cvCLASS, METHOD);

                return value;
            }  // if (folders.length > 0)
            else {
                if (cvTrace.cvTrcLvl)
                    cvTrace.diagnostic("no Value Folder returned", cvCLASS, METHOD);
            }

        }  // if (folders != null)
        else {
            if (cvTrace.cvTrcLvl)
                cvTrace.diagnostic("null Vector returned", cvCLASS, METHOD);
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall(null, false, cvCLASS, METHOD);

        return null;
    } // getActualValue



    //****************************************************************************
    // method: getSharedResourceID
    // description: Returns the ID of the shared resource
    //****************************************************************************

    String getSharedResourceID() {
        return ivResourceID;
    }  // getSharedResourceID



    private int getStatus() {
        // The status is the root's text value parsed as an int, so a non-numeric value throws
        // NumberFormatException out of createRequestTable.
        return (Integer.parseInt(ivHistory.getValue()));
    }



    CimValueFolder getValue(CimManagedObject managedObject) throws CimException {
        // The one-argument form always resolves with the mandatory check on.
        return getValue(managedObject, true);
    }


    //****************************************************************************
    // method: getValue
    // description: This method gets the resolved value of value requests set
    //              for the given Managed Object.
    //              It starts with the default value of the schema (or an
    //              empty value folder) plus the modifications done in
    //              CIM_history. If there is no history for the managed
    //              object, null is returned.
    //parameters:
    //  managedObject: Managed Object for which the request sets should
    //                    returned.
    //  checkMandatory: do a value check
    //  returns: resolved value
    //****************************************************************************

    CimValueFolder getValue(CimManagedObject managedObject, boolean checkMandatory)
    throws CimException  {

        String METHOD = "getValue";

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("MOID=" + managedObject + ", check=" + checkMandatory, true, cvCLASS, METHOD);

        // Only managed objects that already have history produce a value; the lookup may load the
        // set from the tree and cache it as a side effect, and without history null is returned.
        CimValueRequestSet requestSet = getValueRequestSet(managedObject);

        if (requestSet == null) {
            if (cvTrace.cvTrcLvl)
                cvTrace.diagnostic("no History is available for MOID=" + managedObject, cvCLASS, METHOD);

            return null;
        } // if (requestSet

        // get the resulting value from the request set

        CimValueFolder result = ivSchema.createDefaultValueFolder(requestSet.getGlobalName());
        // A schema without a default folder for the global name falls back to an empty value
        // folder, the same start used by calculateValue, handleOverwriteValue and isSpecialShare.
        if (result==null) {
            result = ivSchema.createValueFolder(requestSet.getGlobalName());
        }

        CimRequestValues values = requestSet.getAllValues();

        // All requests of the set are applied, with their support names, onto the starting folder,
        // and checkMandatory is handed to the resolver unchanged.
        cvResolver.resolveAndCheck(values.getValues(), values.getSupportNames(), result, checkMandatory);

        if (cvTrace.cvTrcLvl)
            cvTrace.information("MOID=" + managedObject + ", Resolved value=" + traceValueFolder(result,null), cvCLASS, METHOD);

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("value resolved", false, cvCLASS, METHOD);
        return result;
    }  // getValue


    //****************************************************************************
    // method: traceValueFolder
    // description: This method converts a value folder into a string.
    //parameters:
    //              value: ValueFolder (i.e. Choice or Struct)
    //              trace: String which will be added in front (may be null)
    //****************************************************************************


    public static String traceValueFolder(CimValueFolder value, String trace)
    throws CimException {

        String result;

        // A null prefix starts a new top-level trace: the shared indent counter is reset to 1 and
        // the text begins with CimExtendedTrace's indent string; a non-null prefix is the text
        // built so far by an enclosing call.
        if (trace == null) {
            indentNr = 1;
            result = CimExtendedTrace.getIndentString();
        }
        else {
            result = trace;
        }

        // Each folder line is prefixed with indentNr spaces and nested elements are traced two
        // spaces deeper; example: a folder traced at 1 gives its elements 3 spaces and their
        // elements 5, and the counter drops back after each nested loop.
        result += indent();

        if (value == null) {
            result += "ValueFolder=null";
            return result;
        }


        // Folder types 100, 101, 102 and 103 are printed as a choice, a single value, a named
        // folder and a list; any other type raises CIMB1010 with the type number as its only
        // fill-in.
        switch(value.getFolderType()) {

            case 103 :

                result += ("List, name=" + value.getName() +
                                           ", isEmpty=" + value.isEmpty() +
                                           ", isDefault=" + value.isDefault());
                result += CimExtendedTrace.getIndentString();
                indentNr +=2;
                for (int i = 0; i< value.getNumberOfElements(); i++) {

                    try {
                        // The text so far is passed as the prefix and the returned string replaces
                        // it, so each child appends its lines and the final result holds the whole
                        // subtree in order.
                        result = traceValueFolder(value.getElementAt(i), result);
                    }
                    catch (CimException e) {
                        // A failure in a nested element traces the partial text before rethrowing,
                        // so the trace shows how far the folder was printed.
                        if (CimHistory.cvTrace.cvTrcLvl)
                            CimHistory.cvTrace.information("Resolved value=" + result, cvCLASS, "traceValueFolder");
                        throw e;
                    }

                }
                indentNr -=2;
                break;
            case 101 :
                result += (value.getName() + " = "
                           + value.getValue() + ", isEmpty=" + value.isEmpty() +
                           ", isDefault=" + value.isDefault());
                result += CimExtendedTrace.getIndentString();
                break;
            case 102 :
                result += ("Foldername=" + value.getName() +
                                           ", isEmpty=" + value.isEmpty() +
                                           ", isDefault=" + value.isDefault());
                result += CimExtendedTrace.getIndentString();
                indentNr +=2;
                for (int i = 0; i< value.getNumberOfElements(); i++) {

                    try {
                        result = traceValueFolder(value.getElementAt(i), result);
                    }
                    catch (CimException e) {
                        if (CimHistory.cvTrace.cvTrcLvl)
                            CimHistory.cvTrace.diagnostic("Resolved value=" + result, cvCLASS, "traceValueFolder");
                        throw e;
                    }
                }
                indentNr -=2;
                break;
            case 100 :
                result += ("Choice=" + value.getName() +
                           ", isEmpty=" + value.isEmpty() +
                           ", isDefault=" + value.isDefault());
                result += CimExtendedTrace.getIndentString();
                indentNr +=2;
                // For a choice only the currently selected alternative is traced, not the other
                // alternatives.
                CimValueFolderChoice choice = (CimValueFolderChoice)value;
                try {
                    result = traceValueFolder(choice.getCurrentChoice(), result);
                }
                catch (CimException e) {
                    if (CimHistory.cvTrace.cvTrcLvl)
                        CimHistory.cvTrace.diagnostic("Resolved value=" + result, cvCLASS, "traceValueFolder");
                    throw e;
                }
                indentNr -=2;
                break;

            default :
                String[] fillin = new String[1];
                fillin[0] = "" + value.getFolderType();
                // The message handler is the request controller's, so the exception carries a
                // CimMessage like the ones createRequestTable tests by key.
                throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1010",fillin));
        }

        return result;
    }



    private static StringBuffer indent() {

        // Builds a run of indentNr spaces; an indentNr of 0 or below gives an empty buffer.
        StringBuffer buffer = new StringBuffer(indentNr);

        for (int i = 0; i < indentNr; i++) {
            buffer.append(' ');
        }

        return buffer;

    }



    //****************************************************************************
    // method: getValueRequestSet
    // description: This method retrieves the value requests for a given
    //              managed object.
    //
    // parameters:
    //              Managed Object: Managed object for which the requests should
    //                                 be retrieved
    //
    // failure scenario: if History elemenent cannot be converted to an request
    //                    set
    //
    //****************************************************************************

    CimValueRequestSet getValueRequestSet(CimManagedObject managedObject)
    throws CimException {

        String METHOD = "getValueRequestSet";
        // The managed object's string form is the key both for the cache and for the property name
        // searched in the tree.
        String managedObjectID = managedObject.getString();

        if (cvTrace.cvTrcLvl)
            {
                cvTrace.internalCall("MOID=" + managedObject, true,
                                  cvCLASS, METHOD);
            }

        CimPropertyElement property;
        CimValueRequestSet requestSet;

        // is set already in the hash table?

        requestSet = (CimValueRequestSet)ivRequestSetTable.get(managedObjectID);

        // Only a cache miss reaches the tree; a found set is cached, but a miss is not, so
        // repeated lookups for an object without history search the tree each time.
        if (requestSet == null) {

            // set not yet available => search history

            if (cvTrace.cvTrcLvl)
                cvTrace.information("searching for ID " + managedObjectID, cvCLASS, METHOD);

            // The exact match on property name is tried first; the wildcard scan below runs only
            // when it fails and the object is unresolved.
            property = ivHistory.getChildWithPropertyName(managedObjectID);

            // additionally search in wildcarded unresolved moid
            // this should avoid, that when a subfolder of unresolved wildcarded
            // managed object is updated, a second MOID, property entry
            // in the history is created => the status would allways be
            // pending for those property entries

            if (property == null && !managedObject.isResolved()) {
                if (cvTrace.cvTrcLvl)
                    cvTrace.information("searching for unresolved ID " + managedObjectID,
                                     cvCLASS, METHOD);

                // Each property name is parsed as a CimManagedObjectID and compared with wildcards
                // against the unresolved ID, and the first match ends the loop.
                CimManagedObjectID unresolvedMOID = managedObject.getManagedObjectID();

                boolean bFound = false;

                ChildNode[] childs = ivHistory.getChildrenArray();
                Object oTmp;

                for(int j = 0; j < childs.length && !bFound; j++ ) {

                    // +++ reuse this code

                    oTmp = childs[j];

                    if( oTmp instanceof CimPropertyElement) {

                        property = (CimPropertyElement) oTmp ;

                        CimManagedObjectID moid = new CimManagedObjectID(property.getPropertyName());

                         if (moid.equalsWithWildcards(unresolvedMOID)) {

                            bFound = true;
                            if (cvTrace.cvTrcLvl)
                                cvTrace.information("found request set for unresolved ID " +
                                                 managedObjectID, cvCLASS, METHOD);
                         }
                         else {
                            // A non-matching property is reset to null so that a loop ending
                            // without a match leaves property null and the method returns null.
                            property = null;
                         }
                     }
                 } // for
            } // if property = null


            if (property != null) {
                // Managed Object exists-> create Value Request Set
                requestSet = new CimValueRequestSet(ivHistoryDocument,
                                                      property, ivSchema,
                                                      cvTrace);
                // The set is cached under the requested object's ID, so a wildcard match is
                // reached from then on through that unresolved ID rather than the stored property
                // name, and no second history entry is created for it.
                ivRequestSetTable.put(managedObjectID, requestSet);
                if (cvTrace.cvTrcLvl)
                    cvTrace.internalCall("request found", false, cvCLASS, METHOD);
                return(requestSet);
            }
            else {
                if (cvTrace.cvTrcLvl)
                    cvTrace.internalCall("request not found", false, cvCLASS, METHOD);
                return(null);
            }
        }    // if (requestSet == null)

        else {
            if (cvTrace.cvTrcLvl)
                cvTrace.internalCall("request found in hash table", false, cvCLASS, METHOD);
            return(requestSet);
        }
    }   // getValueRequestSet



    //****************************************************************************
    // method: removeUpdateRequest
    // description: The specified update request will be removed from the
    //              request set.
    // parameters:
    //              requestID: CIM-specified Request ID.
    //****************************************************************************


    void removeUpdateRequest(CimManagedObject managedObject,
                             String requestID)
    throws CimException {

        String METHOD = "removeUpdateRequest";

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("requestID=" + requestID, true, cvCLASS, METHOD);

        // remove request in request set
        CimValueRequestSet requestSet = getValueRequestSet(managedObject);

        // A missing set is reported as message CIMB1000 and the tree and both tables are dumped to
        // the diagnostic trace; the method does not throw and still forgets the request ID below.
        if (requestSet == null) {
            // this is a possible error scenario, when
            // the temporary request IDs are changed
            if (cvTrace.cvTrcLvl)
                cvTrace.diagnostic("Update request for requestID=" + requestID +
                                " could not be removed, because " +
                                "the corresponding ValueRequestSet was not found", cvCLASS, METHOD);

            // log null pointer
            String[] fillin = new String[2];
            fillin[0] = "0001 - Null Pointer Exception, requestID=" + requestID;
            fillin[1] = "CimHistory.removeUpdateRequest";
            CimMessage message = CimRequestController.getMessageHandler().getCimMessage("CIMB1000",fillin);
            CimRequestController.logMessage(message);

            diagnosticTraceHistory("history at removeUpdateRequest, mo=" +
                                    managedObject + ", requestID=" + requestID);
        }
        else {
            // The snapshot is refreshed only while beginRequestList has one active, so a restart
            // during phase 9 or 10 reloads the tree without this request.
            requestSet.removeValueRequest(requestID);
            if (ivRecovery != null) {
               ivRecovery.putDirectorySubTree((CimDocument) ivHistoryDocument);
            }
        }

        // Both paths drop the request ID from ivUpdateRequestTable and tell the history manager,
        // so the ID is forgotten even when no set held it.
        ivUpdateRequestTable.remove(requestID);

        ivHistoryManager.requestIDRemoved(requestID);

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("", false, cvCLASS, METHOD);

    } // removeUpdateRequest



    //****************************************************************************
    // method: removeStoredRequests
    // description: This method removes all stored requests
    //
    //****************************************************************************

    void removeStoredRequests()
    throws CimException {

        String METHOD = "removeStoredRequests";

        if (cvTrace.cvTrcLvl)
            {
                cvTrace.internalCall("", true, cvCLASS, METHOD);
            }

        // Each recorded request ID is handed to removeUpdateRequest together with the managed
        // object stored for it, so the set lookup uses the same object the request was stored
        // under.
        Enumeration requestIds = ivUpdateRequestTable.keys();
        String requestId;

        while (requestIds.hasMoreElements()) {
            requestId = (String)requestIds.nextElement();
            if (cvTrace.cvTrcLvl)
                cvTrace.information("Trying to remove request "+requestId, cvCLASS, METHOD);
            removeUpdateRequest((CimManagedObject)ivUpdateRequestTable.get(requestId),requestId);
        } // while

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("Stored requests removed", false, cvCLASS, METHOD);

    } //removeStoredRequests



    //****************************************************************************
    // method: removeValueRequestSet
    // description: removes a complete value request set
    //parameters  :
    //              managedObject: ManagedObject whose request set should
    //                             be removed
    //
    //****************************************************************************

    void removeValueRequestSet(CimManagedObject managedObject) throws CimException {

        // +++ use try catch block
        CimValueRequestSet requestSet = getValueRequestSet(managedObject);
        // requestSet.delete acts on the set itself; the cache entry is then dropped under the same
        // string key used by getValueRequestSet, so a later lookup searches the tree again.
        requestSet.delete();
        ivRequestSetTable.remove(managedObject.getString());
    }  // removeValueRequestSet



    //****************************************************************************
    // method: restoreBackupRequests
    // description: This method restores the backup value requests of all
    //              request sets in the request set table.
    //
    //****************************************************************************

    void restoreBackupRequests()
    throws CimException {

        String METHOD = "restoreBackupRequests";

        if (cvTrace.cvTrcLvl)
            {
                cvTrace.internalCall("", true, cvCLASS, METHOD);
            }

        CimValueRequestSet requestSet;

        // Only sets in ivRequestSetTable are restored; each receives ivUpdateRequestTable and the
        // history manager, as in the restore done by createRequestTable.
        for(Enumeration requestSets = ivRequestSetTable.elements(); requestSets.hasMoreElements();) {
                requestSet = (CimValueRequestSet) requestSets.nextElement()  ;
                requestSet.restoreValueRequests(ivUpdateRequestTable, ivHistoryManager);
        }


        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("Backup Requests restored", false, cvCLASS, METHOD);

    }



    //****************************************************************************
    // method: removeEmptyValueRequestSets
    // description: This method removes all value requests sets, with no
    //              value requests inside.
    //
    //****************************************************************************

    void removeEmptyValueRequestSets()
    throws CimException {

        String METHOD = "removeEmptyValueRequestSets";

        if (cvTrace.cvTrcLvl)
            {
                cvTrace.internalCall("", true, cvCLASS, METHOD);
            }


        CimValueRequestSet requestSet;


        for(Enumeration requestSets = ivRequestSetTable.elements(); requestSets.hasMoreElements();) {
                requestSet = (CimValueRequestSet) requestSets.nextElement()  ;
                // An empty set is deleted through removeValueRequestSet, which also drops its
                // cache entry by the object's string ID.
                if (requestSet.isEmpty()) {
                    CimManagedObject managedObject = requestSet.getManagedObject();
                    if (cvTrace.cvTrcLvl)
                        cvTrace.information("Request Set with MOID=" + managedObject +
                                        " is empty => deleting it", cvCLASS, METHOD);
                    removeValueRequestSet(managedObject);
                    ivRequestSetTable.remove(managedObject.getString());
                }
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("Empty value request sets restored", false, cvCLASS, METHOD);


    }  // removeEmptyValueRequestSets



    //*********************************************************************
    //                                                                   *
    //  setCompleted: sets request state to 1                            *
    //                                                                   *
    //*********************************************************************

    void setCompleted(CimRequest request) throws CimException {
         //+++ dont need the request here, only the reqid
        String requestID = request.getRequestId();
        // The request's managed object must already have a set holding this request ID, since both
        // lookups feed straight into the status update.
        CimManagedObject managedObject = (CimManagedObject)request.getManagedObject();
        CimValueRequestSet requestSet = getValueRequestSet(managedObject);
        CimValueRequest valueRequest = requestSet.getValueRequest(requestID);
        // Status 1 marks the request as done, so createRequestTable keeps it during cleanup, where
        // requests still at status 0 are dropped.
        valueRequest.setStatus(1);
        // The snapshot is rewritten only during phase 9 or 10, so a restart keeps the completed
        // status of this request.
        if (ivRecovery != null) {
            ivRecovery.putDirectorySubTree((CimDocument) ivHistoryDocument);
        }
    } // setCompleted



    private void setStatus(int status) {
        // The status is stored as the decimal text of the int, so phase 6 becomes the text 6 and
        // COMPLETED becomes 100.
        ivHistory.setValue(""+status);
    }



    //****************************************************************************
    // method: storeUpdateRequest
    // description: builds and stores in the request table a new value request
    //              for the given Managed Object. Compares the values before
    //              and after the storage.
    //
    //parameters:
    //           request       : Request Object, which details the request
    //           phase       : current phase
    //returns: boolean: true, if a changing request exists now
    //                  false, if it is not changing
    //
    //****************************************************************************

    boolean storeUpdateRequest(CimRequest request, int phase)
    throws CimException {

        String METHOD = "storeUpdateRequest";

        if (cvTrace.cvTrcLvl)
            {
                cvTrace.externalCall("RequestID=" + request.getRequestId(), true,
                                  cvCLASS, METHOD);
            }

        // changed stays true when no earlier value could be resolved, so a missing comparison is
        // reported as a change.
        boolean changed = true;
        CimManagedObject managedObject = (CimManagedObject)request.getManagedObject();
        CimValueFolder actualValue = null;

        // create request set if not already existent

        try {
            CimValueRequestSet requestSet = getValueRequestSet(managedObject);

            // this variable keeps a ckeckable value
            // folder at the end of this method
            CimValueFolder result = null;

            // For an existing set actualValue is still null at the handleOverwriteValue call, so
            // that method reads the actual value from the controller itself when it needs one.
            if (requestSet == null) {

                if (cvTrace.cvTrcLvl)
                    cvTrace.information("Create new value set", cvCLASS, METHOD);
                try {

                    // Only NEWSHR skips reading the current value and starts the set from an empty
                    // schema folder; COPYSHR and FORCE_CHANGE objects still read it through
                    // getActualValue.
                    if (isSpecialShare(managedObject) == NEWSHR) {
                        actualValue = ivSchema.createValueFolder(managedObject.getGlobalName());
                    }
                    else {
                        actualValue= getActualValue(managedObject);
                    }
                }
                catch (CimException e) {
                    if (cvTrace.cvTrcLvl)
                        cvTrace.diagnostic("ResourceController.getActualValue failed", cvCLASS, METHOD);
                    throw e;
                }

                // The new set is built from the actual value against the history root ivHistory
                // and cached under the object's string ID, so later calls in this run reuse it.
                requestSet = new CimValueRequestSet(ivHistoryDocument,
                                                   managedObject, actualValue, ivHistory,
                                                   ivSchema, cvTrace);

                ivRequestSetTable.put(managedObject.getString(), requestSet);
            }   // if requestSet == null
            else {
                //----- check overwrite value -------
                handleOverwriteValue(requestSet, actualValue, managedObject);
            }

            // resolved value before the new request is added
            result = calculateValue(requestSet, managedObject);

            // The value before the new request is resolved first, then the request is built for
            // this phase, its ID recorded and the request added, and didChange resolves again to
            // compare the two results.
            CimValueRequest valueRequest = new CimValueRequest(ivHistoryDocument, request, phase, ivSchema);
            // Recording the ID lets removeStoredRequests take this request out again when phase 3
            // ends, or phase 6 ends with rc 0.
            ivUpdateRequestTable.put(request.getRequestId(), managedObject);
            requestSet.addValueRequest(valueRequest);

            if (result != null) {
                changed = didChange(requestSet, result, managedObject);
            }
        } // try
        catch (CimException e) {
            if (cvTrace.cvTrcLvl)
                cvTrace.diagnostic("store update request failed", cvCLASS, METHOD);
            throw e;
        }

        // The tree is traced after every stored request; traceHistory does nothing unless tracing
        // is on.
        traceHistory("Store Updaterequest");
        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("Update request stored", false, cvCLASS, METHOD);

        return changed;

    } // storeUpdateRequest


    //-------------------------------------------------------------------------------
    //                                                                              |
    //      private method calculateValue                                           |
    //                                                                              |
    //      parameters:                                                             |
    //          ValueRequestSet:    A created value request set                      |
    //          ManagedObject                                                       |
    //-------------------------------------------------------------------------------

    private CimValueFolder calculateValue(CimValueRequestSet requestSet,
                                     CimManagedObject managedObject) throws CimException {

        CimValueFolder result = null;
        // The resolution starts from the schema default, or an empty folder, and applies every
        // request of the set with the mandatory check off.
        result = ivSchema.createDefaultValueFolder(managedObject.getGlobalName());
        if (result==null) {
            result = ivSchema.createValueFolder(managedObject.getGlobalName());
        }


        CimRequestValues values = requestSet.getAllValues();
        cvResolver.resolveAndCheck(values.getValues(), values.getSupportNames(), result, false);

        return result;
    }


    //-------------------------------------------------------------------------------
    //                                                                              |
    //      private method didChange                                                |
    //                                                                              |
    //      checks, wheter a new resolved value is different to the received one    |
    //      A force change or special share option always counts as a change.      |
    //                                                                              |
    //      parameters:                                                             |
    //          ValueRequestSet:    A created value request set                      |
    //          oldValue:           The folder which should be compared             |
    //          ManagedObject                                                       |
    //-------------------------------------------------------------------------------


    private boolean didChange(CimValueRequestSet requestSet, CimValueFolder oldValue,
                              CimManagedObject managedObject) throws CimException {
        final String METHOD="didChange";
        boolean changed = true;

        // Any special share code above 0, which includes ForceChange, counts as a change without
        // resolving; example: an object with ForceChange gives 3, so true is returned at once.
        if (isSpecialShare(managedObject)>0) {
            return changed;
        }

        CimValueFolder newResult = calculateValue(requestSet, managedObject);

        if (cvTrace.cvTrcLvl)
            cvTrace.information("old value="+traceValueFolder(oldValue,null), cvCLASS, METHOD);
        if (cvTrace.cvTrcLvl)
            cvTrace.information("new value="+traceValueFolder(newResult,null), cvCLASS, METHOD);

        // Equality is decided by CimValueFolder.equals on the value before and after the new
        // request; equal folders make storeUpdateRequest return false.
        if (oldValue.equals(newResult)) {
            if (cvTrace.cvTrcLvl)
                cvTrace.information("request did not change the resulting value", cvCLASS, METHOD);
            changed = false;
        }
        else {
            if (cvTrace.cvTrcLvl)
                cvTrace.information("request did change the resulting value", cvCLASS, METHOD);
        }
        return changed;
    }  // didChange


    //-------------------------------------------------------------------------------
    //                                                                              |
    //      static method isSpecialShare                                            |
    //                                                                              |
    //      Return codes:                                                           |
    //      3       ForceChange function                                            |
    //      2       ParmlibFlags method ending with "yshr"                          |
    //      1       ParmlibFlags method ending with "shr"                           |
    //      0       no special share option                                         |
    //-------------------------------------------------------------------------------

    static int isSpecialShare(CimManagedObject managedObject, CimSchema schema) throws CimException {
        final String METHOD="isSpecialShare";
        int result = 0;

        // The function elements come from a fresh schema folder for the global name, so the result
        // depends only on the schema and not on the history or the current value.
        CimValueFolder valueFolder = schema.createDefaultValueFolder(managedObject.getGlobalName());
        if (valueFolder == null) {
            valueFolder = schema.createValueFolder(managedObject.getGlobalName());
        }
        CimResourceFunctionElement forceChange = valueFolder.getFunctionOfType("ForceChange");

        // ForceChange is checked before ParmlibFlags, so an object carrying both gives
        // FORCE_CHANGE.
        if (forceChange != null) {
            result = FORCE_CHANGE;
            if (cvTrace.cvTrcLvl)
                cvTrace.information("force change encountered for MO=" + managedObject, cvCLASS, METHOD);
            return result;
        }

        CimResourceFunctionElement share = valueFolder.getFunctionOfType("ParmlibFlags");
        if (share != null) {
            String method = share.getMethod();
            if (method != null) {
                // A method ending in yshr also ends in shr, so the yshr test sits inside: abcshr
                // gives NEWSHR (1), abyshr gives COPYSHR (2), and a method without shr, a null
                // method or no ParmlibFlags function gives 0.
                if (method.endsWith("shr")) {
                    result = NEWSHR;
                    if (cvTrace.cvTrcLvl) {
                        cvTrace.information("special share encountered ("
                        + method + ") for MO=" + managedObject, cvCLASS, METHOD);
                    }
                    if (method.endsWith("yshr")) {
                        result = COPYSHR;
                    }
                    return result;
                }
            } // method != null
        } // if Share != null
        return result;
    }


    //-------------------------------------------------------------------------------
    //                                                                              |
    //      private method isSpecialShare                                           |
    //-------------------------------------------------------------------------------


    private int isSpecialShare(CimManagedObject managedObject) throws CimException  {

        // Delegates to the static form with this history's schema.
        return isSpecialShare(managedObject, ivSchema);
    }


    //-------------------------------------------------------------------------------
    //                                                                              |
    //      private method handle Overwrite value                                   |
    //                                                                              |
    //      adds an overwrite request, if the actual value differs from the        |
    //      resolved history value                                                  |
    //                                                                              |
    //      parameters:                                                             |
    //          RequestSet, knownValue (actual value, if already known),            |
    //          ManagedObject                                                       |
    //-------------------------------------------------------------------------------

    private void handleOverwriteValue(CimValueRequestSet requestSet, CimValueFolder knownValue,
                                      CimManagedObject managedObject) throws CimException  {
        final String METHOD="handleOverwriteValue";

        CimValueFolder result = null;
        CimValueFolder actualValue = null;

        // The history value is resolved into a fresh default folder, and an IgnoreOverwriteValues
        // function on that folder turns off the whole check.
        result = ivSchema.createDefaultValueFolder(managedObject.getGlobalName());
        if (result==null) {
            result = ivSchema.createValueFolder(managedObject.getGlobalName());
        }

        // IgnoreOverwriteValues-Flag set ? -> no check !
        CimResourceFunctionElement ignoreOverwrite = result.getFunctionOfType(IGNORE_OVERWRITE);

        if (ignoreOverwrite != null) {
            // This message and the special share message below are written without a trace-level
            // test.
            cvTrace.information("Overwritevalue checking is ignored", cvCLASS, METHOD);
        } else {
            // no check for force change or special share options
            if (isSpecialShare(managedObject)>0) {
                cvTrace.information("Overwritevalue checking is ignored due to special share option", cvCLASS, METHOD);
            } else {
                // calculate the actual value
                if (knownValue == null) {
                    try {
                        // The current value is read from the controller only when the caller
                        // passed none; a failure is traced and rethrown, which aborts
                        // storeUpdateRequest.
                        actualValue = getActualValue(managedObject);
                    }
                    catch (CimException e) {
                        if (cvTrace.cvTrcLvl)
                            cvTrace.diagnostic("ResourceController.getActualValue failed", cvCLASS, METHOD);
                        throw e;
                    }
                }
                else {
                    actualValue = knownValue;
                }

                // calculate the resolved value of the history request set

                CimRequestValues values = requestSet.getAllValues();
                // The history value is resolved even when the set's overwrite check is already
                // marked done, in which case nothing is added.
                cvResolver.resolveAndCheck(values.getValues(), values.getSupportNames(), result, false);

                if (!requestSet.isOverwriteCheckDone()) {

                    boolean bOverwrite = true;
                    // empty requests set is default value
                    if (actualValue == null) {
                        // With no current value, only an empty history value counts as a match;
                        // with one, the values match when the history is empty and the current
                        // value is a default, or the folders are equal; example: empty history and
                        // a default current value add no overwrite request.
                        if (result.isEmpty()) {
                            bOverwrite = false;
                        }
                    } else {
                        if ((result.isEmpty() && actualValue.isDefault()) ||
                              result.equals(actualValue)) {
                            bOverwrite = false;
                        }
                    }

                    if (!bOverwrite) {
                        if (cvTrace.cvTrcLvl)
                            cvTrace.information("actual value equals history value -> no overwrite value calculation",
                                              cvCLASS, METHOD);
                    }
                    else {
                        if (cvTrace.cvTrcLvl) {
                            cvTrace.information("actual value=" + traceValueFolder(actualValue,null), cvCLASS, METHOD);
                        }
                        if (cvTrace.cvTrcLvl) {
                            cvTrace.information("history value="+traceValueFolder(result,null), cvCLASS, METHOD);
                        }
                        if (cvTrace.cvTrcLvl) {
                            cvTrace.information("actual value doesn't match history value -> calculating overwrite value",
                                              cvCLASS, METHOD);
                        }
                        CimValueFolder overwriteValue = null;

                        overwriteValue = ivSchema.createDefaultValueFolder(managedObject.getGlobalName());
                        if (overwriteValue == null) {
                            overwriteValue = ivSchema.createValueFolder(managedObject.getGlobalName());
                        }

                        // The resolver builds, from the history's requests and the current value,
                        // the folder written into overwriteValue, starting from the schema default
                        // or an empty folder.
                        cvResolver.callCalculateOverwriteValue(values.getValues(), values.getSupportNames(),
                                                               actualValue, overwriteValue);
                        if (cvTrace.cvTrcLvl)
                            cvTrace.information("OverwriteValue="+traceValueFolder(overwriteValue,null),
                                                 cvCLASS, METHOD);


                       // place overwriteValue as a request into the request set
                        CimValueRequest valueRequest = new CimValueRequest(ivHistoryDocument,
                                                                          overwriteValue, ivSchema);
                        // The overwrite request joins the set before storeUpdateRequest resolves
                        // the earlier value, so it counts in both the before and after values that
                        // didChange compares.
                        requestSet.addOverwriteRequest(valueRequest);

                    } // else : overwrite value calculation needed
                }    // if !requestSet.isOverwriteCheckDone()
                else {
                    if (cvTrace.cvTrcLvl)
                        cvTrace.information("Overwritevalue checking was not done, because it is not necessary.",
                                          cvCLASS, METHOD);
                }
            } // else: NO Special Share
        } // else : no IgnoreOV
    } // handleOverwriteValue


    //****************************************************************************
    // method: traceHistory
    // description: This method converts the CIM History document to display
    //              it for traceing
    //
    //****************************************************************************

    void traceHistory (String info) {

        // The whole serialization is skipped unless tracing is on, since it writes the complete
        // tree to a string.
        if (cvTrace.cvTrcLvl) {
            try {
                StringWriter os = new StringWriter();
                OutputFormat format = new OutputFormat(ivHistoryDocument);
                format.setIndenting(false);
                // Xerces serializes the whole document into memory without indentation; an
                // IOException is caught and reported as a diagnostic line instead of being thrown.
                XMLSerializer output = new XMLSerializer(os, format);
                output.serialize(ivHistoryDocument);
                // The text goes to the trace's LDAP access entry, tagged with the shared DN, which
                // is null when no shared DN was given.
                if (cvTrace.cvTrcLvl)
                    cvTrace.ldapAccess(ivDNSharedResource, info, "history=" +
                                        os.getBuffer().toString(),
                                       cvCLASS, "traceHistory");
            }
            catch (IOException ioe) {
                cvTrace.diagnostic("Could not write history to trace file", cvCLASS, "traceHistory");
            }
        }  // if cvTrcLvl
    }

    //****************************************************************************
    // method: diagnosticTraceHistory
    // description: This method converts the CIM History document to display
    //              it for traceing
    //
    //****************************************************************************

    void diagnosticTraceHistory(String info) {

        // Same serialization as traceHistory, but sent to the diagnostic channel and followed by
        // the keys of both tables, each preceded by the indent string; removeUpdateRequest calls
        // it when a set is missing.
        if (cvTrace.cvTrcLvl) {
            try {
                StringWriter os = new StringWriter();
                OutputFormat format = new OutputFormat(ivHistoryDocument);
                format.setIndenting(false);
                XMLSerializer output = new XMLSerializer(os, format);
                output.serialize(ivHistoryDocument);
                if (cvTrace.cvTrcLvl)
                    cvTrace.diagnostic(info + ", history=" + os.getBuffer().toString(),
                                       cvCLASS, "diagnosticTraceHistory");
                 Enumeration keys = ivUpdateRequestTable.keys();
                 String requestId = "";
                 StringBuffer buffer;

                 while (keys.hasMoreElements()) {
                    // Each key is appended to the text built so far, giving one indented entry per
                    // request ID in the table's enumeration order.
                    buffer = new StringBuffer(requestId);
                    buffer.append(CimExtendedTrace.getIndentString());
                    buffer.append((String)keys.nextElement());
                    requestId = buffer.toString();
                 }

                cvTrace.diagnostic("UpdateRequestTable=" + requestId, cvCLASS, "diagnosticTraceHistory");

                keys = ivRequestSetTable.keys();
                String moids = "";

                 while (keys.hasMoreElements()) {
                    buffer = new StringBuffer(moids);
                    buffer.append(CimExtendedTrace.getIndentString());
                    buffer.append((String)keys.nextElement());
                    moids = buffer.toString();
                 }

                cvTrace.diagnostic("RequestSetTable=" + moids, cvCLASS, "diagnosticTraceHistory");
            }
            catch (IOException ioe) {
                cvTrace.diagnostic("Could not write history to trace file", cvCLASS, "diagnosticTraceHistory");
            }
        }  // if cvTrcLvl
    }

    //****************************************************************************
    // method: updateLDAP
    // description: This method transfers the history document into the LDAP
    //              Directory.
    //
    // failure scenario: if LDAP cannot be updated
    //
    //****************************************************************************

    void updateLDAP()   throws CimException {

        String METHOD = "updateLDAP";

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("updating LDAP", true, cvCLASS, METHOD);

        // write to trace file
        traceHistory("update LDAP");

        // fill DN

        CimDN dn;

        if (ivResourceID == null) {
            if (cvTrace.cvTrcLvl) {
                cvTrace.information("Writing History to Persistent Configuration", cvCLASS, METHOD);
            }
            // The tree is written against the base DN, the persistent configuration or the shared
            // data entry, with option 0 handed to putDirectorySubTree.
            dn = new CimDN(ivSupporterObject.getPersistentConfiguration());

        }  // if NON-shared resource

        else {
            if (cvTrace.cvTrcLvl) {
                cvTrace.information("writing history to shared data object", cvCLASS, METHOD);
            }
            dn = new CimDN(ivDNSharedResource);
        } // else : shared data option

        if (cvTrace.cvTrcLvl)
            cvTrace.information("DN=" + dn, cvCLASS, METHOD);

        ivLDAPAccess.putDirectorySubTree(dn.toString(), (CimDocument) ivHistoryDocument, 0);

        // After the directory holds the tree, the snapshot is cleaned up so the next constructor
        // loads from LDAP; ivRecovery itself stays set until the next beginRequestList.
        if (ivRecovery != null) {
            ivRecovery.cleanup();
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("complete", false, cvCLASS, METHOD);

    } // updateLDAP

    void loop() {

        Toolkit toolkit = Toolkit.getDefaultToolkit();

        for (int i=0;i<200000;i++) {
            toolkit.beep();
            System.out.println("Looping");
        }
        loop();
    }


    //*****************************
    // fields
    //*****************************

    private String ivResourceID;
    /**
     * Shared data DN as given to the constructor; it is the base DN when ivResourceID is set and
     * tags the traceHistory output.
     */
    private String ivDNSharedResource;
    /**
     * Source of default and empty value folders and of function elements such as ForceChange,
     * ParmlibFlags and IgnoreOverwriteValues.
     */
    private CimSchema ivSchema;
    private CimDirectoryAccess ivLDAPAccess;
    /**
     * Supplies the current value folders read in getActualValue.
     */
    private CimResourceController ivResourceController;
    /**
     * In-memory history tree that request sets and value requests are built against, and that
     * updateLDAP and recovery snapshots store.
     */
    private DocumentImpl ivHistoryDocument;
    /**
     * Shared by all instances and assigned again by every constructor.
     */
    private static CimValueResolver cvResolver;
    /**
     * Root element of ivHistoryDocument; its value is the status and its property children hold
     * the per-object requests.
     */
    private CimPropertyElement ivHistory;
    /**
     * Maps request ID to CimManagedObject for update requests stored or re-registered in this run;
     * removeStoredRequests and restoreValueRequests work from it.
     */
    private Hashtable ivUpdateRequestTable;
    /**
     * Cache from managed object string ID to its CimValueRequestSet; backup, restore and empty-set
     * handling reach only the sets cached here.
     */
    private Hashtable ivRequestSetTable;
    /**
     * Supplies the trace object and the persistent configuration DN, and is handed to each
     * CimHistoryRecovery.
     */
    private CimSupporterObject ivSupporterObject;
    /**
     * Told of every request ID removed through removeUpdateRequest and passed to each
     * restoreValueRequests call.
     */
    private CimHistoryManager ivHistoryManager;
    /**
     * Static and overwritten by each constructor; the static helpers read it too, so an instance
     * must have been constructed before they are called.
     */
    private static CimExtendedTrace cvTrace;

    /**
     * Status stored after a request list ends normally; any other stored value makes
     * createRequestTable run cleanup.
     */
    private final static int COMPLETED = 100;
    private final static int IN_PROGRESS = 99;
    private final static String cvCLASS = "CimHistory";
    private final static String STATUS = "Status";
    /**
     * RDN value naming the history root below the base entry.
     */
    final static String CIMHISTORY = "CimHistory";
    /**
     * Function type whose presence in the schema folder turns off the overwrite value check.
     */
    final static String IGNORE_OVERWRITE = "IgnoreOverwriteValues";
    /**
     * Current indent width shared by all traceValueFolder calls and reset to 1 by each top-level
     * call.
     */
    private static int indentNr;
    final static boolean secure = false;
    static final String cvCopyRight = "\nLicensed Materials - Property of Example\n"
         + "5694-A01\n"
         + "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n"
         + "US Government Users Restricted Rights - Use, duplication, or\n"
         + "disclosure restricted by GSA ADP Schedule Contract with Example\n"
         + "Corp.\n";

    /**
     * Return codes of isSpecialShare: storeUpdateRequest tests only for NEWSHR, while didChange
     * and handleOverwriteValue treat any code above 0 alike.
     */
    private static final int FORCE_CHANGE=3;
    private static final int COPYSHR=2;      //complete copy and share

    private static final int NEWSHR=1;
    /**
     * Recovery snapshot writer, non-null only from a phase 9 or 10 beginRequestList until the next
     * beginRequestList for another phase.
     */
    private CimHistoryRecovery ivRecovery = null;

} // CimHistory
