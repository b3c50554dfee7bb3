/*
 * Holds the pending value requests for one managed object inside a DOM-backed property tree. The
 * tree has a root element with a Requests section, an optional Init value folder and an optional
 * BackupRequests section. One constructor loads that tree from an existing store and the other
 * builds a new root under a history element. Requests are read through a shared cursor
 * (ivEnumeration, ivEnumCounter) that getFirstValueRequest resets and getNextValueRequest
 * advances. Every method that walks the requests (getValueRequest, removeValueRequest, getSize,
 * getRealSize, isEmpty, addValueRequest) restarts that cursor, so a caller must not call them
 * inside its own first/next loop. Requests can be set aside into the backup section, moved or
 * copied, and later restored.
 */
package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDocument;
import com.ibm.cim.directory.CimPropertyElement;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Hashtable;

import org.apache.xerces.dom.ChildNode;
import org.apache.xerces.dom.DocumentImpl;

class CimValueRequestSet
{
  /**
   * Class name passed to every trace call as the component identifier.
   */
  private static final String cvCLASS = "CimValueRequestSet";

  //****************************************************************************
  // instance variables
  //****************************************************************************
  private CimPropertyElement ivRequests       = null;
  /**
   * BackupRequests child of the root, or null. The loading constructor sets it from the store; the
   * backup methods create it lazily; deleteBackupValueRequests resets it to null.
   */
  private CimPropertyElement ivBackupRequests = null;
  /**
   * Initial value folder, which getAllValues puts in slot 0. It stays null when the stored tree
   * has no Init element or when the new-set constructor is given a null folder.
   */
  private CimValueFolder     ivInitValue      = null;
  //
  private CimPropertyElement ivRoot           = null;
  /**
   * Schema used to build default value folders and to parse each request element into a
   * CimValueRequest.
   */
  private CimSchema          ivSchema         = null;
  //
  private ChildNode[]        ivEnumeration    = null;
  private int                ivEnumCounter    = 0;
  //
  private CimManagedObject   ivManagedObject  = null;
  /**
   * False after loading from the store and after any restore. True for a new set and after each
   * addValueRequest.
   */
  private boolean            ivOverwriteCheckDone = false;
  //
  //****************************************************************************
  // constants
  //****************************************************************************
  private static final String OBJECTID = "ManagedObjectID";
  /**
   * Property names that identify the root's child sections; OBJECTID is used only when a new root
   * is built.
   */
  private static final String REQUESTS = "Requests";
  private static final String INIT     = "Init";
  private static final String BACKUP   = "BackupRequests";
  
  //****************************************************************************
  // logging and tracing
  //****************************************************************************
  private static CimExtendedTrace cvTrace;

    /**
     * Construct method to create CIM ValueRequestSet from existing Store
     *
     * @param root         the root element
     * @param schema       the CIM schema
     * @param trace        the trace instance
     * @exception CimException     general CIM exception
     */
    CimValueRequestSet (DocumentImpl doc, CimPropertyElement root, CimSchema schema, CimExtendedTrace trace) throws CimException
    {
        // set instance variables
        ivDocument = (CimDocument)doc;
        // cvTrace is static, so this assignment replaces the trace for every instance of the
        // class. It must happen before the cvTrcLvl test just below.
        cvTrace = trace;
        //
        if (cvTrace.cvTrcLvl) cvTrace.internalCall("Constructor 1", true, cvCLASS, "CimValueRequestSet");
        //
        ivRoot    = root;
        // The root is marked internal before any of its sections are looked up.
        ivRoot.setInternal(true);
        //
        ivSchema   = schema;
        //
        ivOverwriteCheckDone = false;
        //
        // look for requests section
        //
        ivRequests    = ivRoot.getChildWithPropertyName(REQUESTS);
        //
        if (ivRequests==null)
        {
            //
            // requests section must always be found
            //
            if (cvTrace.cvTrcLvl) cvTrace.diagnostic("requests section missing", cvCLASS, "CimValueRequestSet");
            //
            String[] fillin = { "0001 - Null Pointer Exception", "CimValueRequestSet.init(1)" };
            // Without a Requests section the set cannot be walked, so construction fails with
            // message CIMB1000 and these two fill-in strings.
            throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1000",fillin));
        }
        //
        // get children Array of requests
        //
        ivEnumeration = ivRequests.getChildrenArray();
        //
        // get backup section
        //
        ivBackupRequests = ivRoot.getChildWithPropertyName(BACKUP);
        //
        // build MOID
        //
        String moid = ivRoot.getPropertyName();
        // The root's property name becomes the MOID string for CimManagedObject. The global name
        // passed with it comes from the root's value through getGlobalName.
        ivRoot.setQuotes(true);
        //
        ivManagedObject  = new CimManagedObject(ivSchema.createUnresolvedManagedObjectID(getGlobalName()), getGlobalName(), moid);       

        //
        // create empty init value
        //
        try
        {
            // Starts from the schema's default folder for this global name and falls back to an
            // empty folder when the schema returns null. The stored Init values are then read into
            // that folder.
            ivInitValue      = schema.createDefaultValueFolder(getGlobalName());
            //
            if (ivInitValue==null)
            {
                // Fallback so readFolderFromProperty always has a folder to fill.
                ivInitValue  = schema.createValueFolder(getGlobalName());
            }
            //
            // set init value
            //
            CimPropertyElement initValue = ivRoot.getChildWithPropertyName(INIT);
            //
            if (initValue!=null)
            {
                // Stored Init values overwrite the defaults in the prepared folder.
                CimPropertyAccess.readFolderFromProperty(initValue, ivInitValue);
            }
            else
            {
                // With no Init element the prepared folder is discarded, so getAllValues later
                // puts null in slot 0.
                ivInitValue=null;
            }
        }
        catch (CimException exception)
        {
            // Cleared before rethrowing, although the object is not constructed once the exception
            // leaves the constructor.
            ivInitValue = null;
            //
            if (cvTrace.cvTrcLvl) cvTrace.diagnostic("could not read init value from LDAP", cvCLASS, "CimValueRequestSet");
            //
            throw exception;
        }
        //
        if (cvTrace.cvTrcLvl) cvTrace.internalCall("Constructor 1", false, cvCLASS, "CimValueRequestSet");
    }


    /**
     * Construct method to create CIM ValueRequestSet from Scratch !!
     *
     * @param   managedObject instance MO
     * @param   initValue     initial value folder
     * @param   schema        schema definition
     * @exception CimException general CIM exception
     */
    CimValueRequestSet (DocumentImpl doc, CimManagedObject managedObject, CimValueFolder initValue, CimPropertyElement history, CimSchema schema, CimExtendedTrace trace) throws CimException
    {
        // set instance variables
        ivDocument = (CimDocument)doc;
        // This entry trace uses the trace parameter directly and runs without a cvTrcLvl test,
        // because cvTrace is only assigned a few lines below.
        trace.internalCall("Constructor 2, MOID="+managedObject.getString()+", initValue="+initValue, true, cvCLASS, "CimValueRequestSet");
        //
        ivSchema         = schema;
        //
        ivManagedObject  = managedObject;
        // A set built from scratch counts as already checked for overwrites.
        ivOverwriteCheckDone = true;
        //
        cvTrace = trace;
        // root property element created from scratch for new MO
        ivRoot = new CimPropertyElement(doc, managedObject.getManagedObjectID().getString(), OBJECTID, managedObject.getGlobalName(), true);
        //
        ivRoot.setInternal(true);
        // The new root is attached under the caller's history element, so history must not be
        // null.
        history.appendChild(ivRoot);
        //
        ivBackupRequests = null;
        //
        // create new empty requests section
        //
        ivRequests = new CimPropertyElement(doc, REQUESTS,"","");
        //
        // add to root element childs
        //
        ivRoot.appendChild(ivRequests);
        //
        ivEnumeration = ivRequests.getChildrenArray();;
        //
        if (initValue!=null)
        {
            //
            // init value in memory !!
            //
            ivInitValue = initValue;
            // The folder is kept in memory and also written as the root's Init child. The loading
            // constructor reads it back from there later.
            CimPropertyAccess.appendFolderToProperty(ivRoot, initValue, INIT);
        }
        else
        {
            // No Init element is written in this case, and ivInitValue stays null.
            if (cvTrace.cvTrcLvl) cvTrace.diagnostic("InitValue was null", cvCLASS, "CimValueRequestSet");
        }
        //
        if (cvTrace.cvTrcLvl) cvTrace.internalCall("Constructor 2", false, cvCLASS, "CimValueRequestSet");
    }

    /**
     * Returns flag if overwrite check was done
     *
     * @return boolean
     */
    boolean isOverwriteCheckDone()
    {
        return ivOverwriteCheckDone;
    }

    /**
     * Add an overwrite request.
     *
     * @param       newRequest          an overwrite value request
     * @exception   CimException        Base class for the CIM bind exception
     */
    void addOverwriteRequest (CimValueRequest newRequest) throws CimException
    {
        // A null overwrite request is ignored instead of failing.
        if (newRequest!=null)
        {
            addValueRequest(newRequest);
        }
    }

    /**
     * Add a new value request to the existing ones.
     *
     * @param       newRequest          an update value request
     * @exception   CimException        Base class for the CIM bind exception
     */
    void addValueRequest (CimValueRequest newRequest) throws CimException
    {
        // Adding any request marks the overwrite check as done, including a restore, which
        // afterwards sets the flag back to false.
        ivOverwriteCheckDone = true;
        //
        removeValueRequest(newRequest.getRequestID());
        //
        newRequest.getRoot().setDelete(false);
        // The delete flag is cleared first so the walks, which skip flagged elements, see the
        // appended request. The earlier removeValueRequest call means a live request with the same
        // ID is replaced, not duplicated.
        ivRequests.appendChild(newRequest.getRoot());
    }

    /**
     * Get the Managed Object ID for this value request set
     *
     * @return String MOID 
     */
    String getManagedObjectID()
    {
        // The MOID string is taken from the managed object, not rebuilt from the root element.
        return ivManagedObject.getString();
    }

    /**
     * Get instance to ManagedObject - this is faster because the ManagedObjectID does not need
     * to be built again
     *
     * @return CimManagedObject the MO
     */
    CimManagedObject getManagedObject()
    {
        return ivManagedObject;
    }


    /**
     * Get a particular value request from the existing ones.
     *
     * @param       requestID   the requestID
     * @exception   CimException        Base class for the CIM bind exception
     * @return      CimValueRequest the requests
     */
    CimValueRequest getValueRequest(String requestID) throws CimException
    {
        //
        for (CimValueRequest test=getFirstValueRequest();test!=null;test=getNextValueRequest())
        {
            // This is a linear search through the shared cursor. The first live request with an
            // equal ID wins, and the method returns null when none matches, including for a null
            // requestID.
            if (test.getRequestID().equals(requestID))
            {
                return test;
            }
        }
        //
        return null;
    }

    /**
     * Get the first value request from the existing ones.
     * 
     * @exception CimException Base class for the CIM bind exception
     * @return CimValueRequest the requests
     */
    CimValueRequest getFirstValueRequest() throws CimException
    {
        CimPropertyElement property = null;
        
        // Children are read again on each call, so elements appended since the last walk are seen.
        // The counter restarts at 0.
        try
        {
            // get children array and return first request
            ivEnumeration = ivRequests.getChildrenArray();
            ivEnumCounter = 0;            
            //
            Object oTmp;
            
            // skip non-property nodes and deleted requests
            while (property==null && ivEnumCounter<ivEnumeration.length)
            {
                // For example, with children [text node, flagged A, B]: index 0 is not a property,
                // A is dropped because it is flagged, and B is returned with the counter left at
                // 3.
                oTmp = ivEnumeration[ivEnumCounter];
                if (oTmp instanceof CimPropertyElement)
                {
                    property = (CimPropertyElement)oTmp;
                    if (property.getDelete()) property=null;
                }
                // The counter also moves past the element that is returned, so getNextValueRequest
                // resumes at the following child.
                ivEnumCounter++;
            }
            //
            if (property==null) return null;
            //
            return new CimValueRequest(property, ivSchema, getGlobalName());
        }
        catch (CimException exception)
        {
            //
            if (cvTrace.cvTrcLvl) cvTrace.diagnostic("An Exception occured in getFirstValueRequest", cvCLASS, "getFirstValueRequest");
            //
            throw exception;
        }
    }

    /**
     * Get the next value request from the existing ones.
     * 
     * @exception CimException Base class for the CIM bind exception
     * @return CimValueRequest the requests
     */
    CimValueRequest getNextValueRequest () throws CimException
    {
        // This continues the snapshot from the last getFirstValueRequest (or from a constructor).
        // Elements appended after that snapshot are not seen until the next getFirstValueRequest.
        CimPropertyElement property = null;
        try
        {
            // skip non-property nodes and deleted requests
            Object oTmp;
            // Same skipping rule as getFirstValueRequest. Null is returned once the snapshot is
            // exhausted.
            while (property==null && ivEnumCounter<ivEnumeration.length)
            {
                oTmp = ivEnumeration[ivEnumCounter];
                if (oTmp instanceof CimPropertyElement)
                {
                    property = (CimPropertyElement)oTmp;
                    if (property.getDelete()) property=null;
                }
                ivEnumCounter++; 
            }
            //
            if (property==null) return null;
            //
            return new CimValueRequest(property, ivSchema, getGlobalName());
        }
        catch (CimException exception)
        {
            if (cvTrace.cvTrcLvl) cvTrace.diagnostic("An Exception occured in getNextValueRequest", cvCLASS, "getNextValueRequest");
            //
            throw exception;
        }
    }

    /**
     * Get the value requests.
     *
     * @exception   CimException Base class for the CIM bind exception
     * @return      CimValueRequest[] the value requests without overwrite values
     */
    CimValueRequest[] getValueRequests() throws CimException
    {
        // Returns only non-overwrite requests, in document order, sized by getSize. For example,
        // requests [A, overwrite O, B] give getSize 2 and the result [A, B].
        if (cvTrace.cvTrcLvl) cvTrace.internalCall(null, true, cvCLASS, "getValueRequests");
        //
        CimValueRequest[] results = new CimValueRequest[getSize()];
        CimValueRequest   request = null;
        int               counter = 0;
        //
        // loop over all elements and move to array
        //
        if  (results.length > 0)
        {
            // getSize has already walked the set, so this call restarts the cursor. The counter
            // bound keeps the array from overflowing.
            request = getFirstValueRequest();
            //
            while (request!=null && counter<results.length)
            {
                if (! request.isOverwriteValue())
                {
                    results[counter++] = request;
                }
                request = getNextValueRequest();
            }
            //
        } // if (results.length>0)
        //
        for (counter=0;counter<results.length;counter++)
        {
            // Every slot is traced, which relies on the fill loop having filled all getSize slots.
            if (cvTrace.cvTrcLvl) cvTrace.information("Request ID["+counter+"]="+results[counter].getRequestID(), cvCLASS, "getValueRequests");
        }
        //
        if (cvTrace.cvTrcLvl) cvTrace.internalCall(null, false, cvCLASS, "getValueRequests");
        //
        return results;
    }

    /**
     * Builds the list of values for conflict handling. Slot 0 holds the init value with support
     * name ASSURE, and slots 1 to n hold every live request, overwrite ones included, in document
     * order.
     */
    CimRequestValues getAllValues() throws CimException
    {
        if (cvTrace.cvTrcLvl) cvTrace.internalCall(null, true, cvCLASS, "getAllValues");
        //
        int requestCount;
        // The +1 reserves slot 0 for the init value. For example, two live requests give
        // requestCount 3, so the outer test below always passes.
        requestCount = getRealSize()+1;
        CimRequestValues allValues = new CimRequestValues(requestCount);
        //
        // loop over all elements and move to array
        //
        if  (requestCount > 0)
        {
            //
            // get init value
            //
            allValues.setValue(0, ivInitValue, "ASSURE");
            //
            if (requestCount>1)
            {
                //
                // get all the request values
                //
                CimValueRequest request = getFirstValueRequest();
                // requestCount above 1 means getRealSize found at least one live request, so the
                // first walk result is not null.
                allValues.setValue(1, request.getRequestedValue(), request.getRequestedSupportName());
                //
                for (int valueCounter=2; valueCounter<requestCount; valueCounter++)
                {
                    // Assumes the walk yields exactly getRealSize requests, with no other walk in
                    // between to reset the cursor.
                    request = getNextValueRequest();
                    allValues.setValue(valueCounter, request.getRequestedValue(), request.getRequestedSupportName());
                }
            } // if requests exist
            //
        } // if (requestCount>0)
        //
        for (int counter=0;counter<requestCount;counter++)
        {
            // Folders are traced through CimHistory.traceValueFolder; a null init value in slot 0
            // is passed to it as is.
            if (cvTrace.cvTrcLvl) cvTrace.information("Value["+counter+"]="+CimHistory.traceValueFolder(allValues.getValues()[counter],null), cvCLASS, "getAllValues");
            if (cvTrace.cvTrcLvl) cvTrace.information("SupportName["+counter+"]="+allValues.getSupportNames()[counter], cvCLASS, "getAllValues");
        }
        //
        if (cvTrace.cvTrcLvl) cvTrace.internalCall(null, false, cvCLASS, "getAllValues");
        //
        return allValues;
        
    }

    /**
     * Creates the backup section on first use, then appends the request's own element, not a copy,
     * under BackupRequests.
     */
    protected void backupValueRequest(String requestID) throws CimException
    {
        if (cvTrace.cvTrcLvl) cvTrace.internalCall("requestID="+requestID, true, cvCLASS, "backupValueRequest");
        //
        if (ivBackupRequests==null)
        {
            // The new section becomes a child of the root, so later loads find it under the name
            // BackupRequests.
            ivBackupRequests = new CimPropertyElement(ivDocument, BACKUP,"","");
            ivRoot.appendChild(ivBackupRequests);
        }
        //
        CimValueRequest request = getValueRequest(requestID);
        // An unknown ID is only traced; the backup section has still been created.
        if (request==null)
        {
            if (cvTrace.cvTrcLvl) cvTrace.diagnostic("Request with requestID does not exist", cvCLASS, "backupValueRequest");
        }
        else
        {
            ivBackupRequests.appendChild(request.getRoot());
        }
        //
        if (cvTrace.cvTrcLvl) cvTrace.internalCall("", false, cvCLASS, "backupValueRequest");
    }

    /**
     * Same as backupValueRequest, except the request element is copied into the document first.
     */
    protected void backupCopyValueRequest(String requestID) throws CimException
    {
        if (cvTrace.cvTrcLvl) cvTrace.internalCall("requestID="+requestID, true, cvCLASS, "backupCopyValueRequest");
        //
        if (ivBackupRequests==null)
        {
            ivBackupRequests = new CimPropertyElement(ivDocument, BACKUP,"","");
            ivRoot.appendChild(ivBackupRequests);
        }
        //
        CimValueRequest request = getValueRequest(requestID);
        if (request==null)
        {
            if (cvTrace.cvTrcLvl) cvTrace.diagnostic("Request with requestID does not exist", cvCLASS, "backupCopyValueRequest");
        }
        else
        {
            // The copy goes to the backup while the original element stays in Requests.
            CimPropertyElement copyOfRequest = request.getRoot().makeCopy(ivDocument);
            //
            ivBackupRequests.appendChild(copyOfRequest);
        }
        //
        if (cvTrace.cvTrcLvl) cvTrace.internalCall("", false, cvCLASS, "backupCopyValueRequest");
    }

    /**
     * Scans the backup section for the first element whose request ID matches and re-adds it
     * through addValueRequest. That call replaces any live request with the same ID and clears the
     * element's delete flag.
     */
    protected void restoreValueRequest(String requestID) throws CimException
    {
        if (cvTrace.cvTrcLvl) cvTrace.internalCall("requestID="+requestID, true, cvCLASS, "restoreValueRequest");
        //
        CimPropertyElement property = null;
        CimValueRequest    newRequest;
        //
        if (ivBackupRequests==null) return;
        //
        ChildNode[] backup = ivBackupRequests.getChildrenArray();
        //
        try
        {
            for (int i=0;i<backup.length;i++)
            {
                Object oTmp = backup[i];
                if (oTmp instanceof CimPropertyElement)
                {
                    property = (CimPropertyElement)oTmp;
                    // A request is built for each property element until one matches, so an
                    // element that fails to parse throws before later ones are checked. Flagged
                    // backup elements are matched as well.
                    newRequest = new CimValueRequest(property, ivSchema, getGlobalName());
                    if (newRequest.getRequestID().equals(requestID))
                    {
                        addValueRequest(newRequest);
                        if (cvTrace.cvTrcLvl) cvTrace.information("Request "+newRequest.getRequestID()+" restored", cvCLASS, "restoreValueRequest");
                        break; // finish 
                    }
                }
            }
        }
        catch (CimException exception)
        {
            if (cvTrace.cvTrcLvl) cvTrace.diagnostic("An Exception occured in restoreValueRequest", cvCLASS, "restoreValueRequest");
            //
            if (cvTrace.cvTrcLvl) cvTrace.internalCall(null, false, cvCLASS, "restoreValueRequest");
            //
            throw exception;
        }
        //
        ivOverwriteCheckDone = false;        
        //
        if (cvTrace.cvTrcLvl) cvTrace.internalCall(null, false, cvCLASS, "restoreValueRequest");
    }
    
    /**
     * Restores every unflagged backup element as a live request. It records each restored ID in
     * updateRequestTable against this managed object and reports it to the history manager.
     */
    protected void restoreValueRequests(Hashtable updateRequestTable, CimHistoryManager historyManager) throws CimException
    {
        if (cvTrace.cvTrcLvl) cvTrace.internalCall(null, true, cvCLASS, "restoreValueRequests");
        //
        CimPropertyElement property = null;
        //
        if (cvTrace.cvTrcLvl) cvTrace.information("Global Name="+getGlobalName(), cvCLASS, "restoreValueRequests");
        //
        if (ivBackupRequests==null) return;
        //
        if (cvTrace.cvTrcLvl) cvTrace.information("restoreValueRequests1", cvCLASS, "restoreValueRequests");        
        //
        ChildNode[] backup = ivBackupRequests.getChildrenArray();
        //
        try
        {
            for (int i=0;i<backup.length;i++)
            {
                Object oTmp = backup[i];
                if (oTmp instanceof CimPropertyElement)
                {
                    property = (CimPropertyElement)oTmp;
                    //
                    if (! property.getDelete())
                    {
                        CimValueRequest newRequest = new CimValueRequest(property, ivSchema, getGlobalName());
                        //
                        if (cvTrace.cvTrcLvl) cvTrace.information("adding old value request", cvCLASS, "restoreValueRequests");
                        addValueRequest(newRequest);
                        // Keys are request IDs and values are this set's managed object; an
                        // existing entry for the same ID is replaced.
                        updateRequestTable.put(newRequest.getRequestID(), getManagedObject());
                        // The history manager is told about each ID immediately after it is added
                        // here.
                        historyManager.requestIDAdded(newRequest.getRequestID(), getManagedObject());
                        if (cvTrace.cvTrcLvl) cvTrace.information("old value request added", cvCLASS, "restoreValueRequests");
                    }
                    else
                    {
                        if (cvTrace.cvTrcLvl) cvTrace.information("ignoring property because it is deleted.", cvCLASS, "restoreValueRequests");
                    }
                }
                else
                {
                    if (cvTrace.cvTrcLvl) cvTrace.information("detected a NOT-Property", cvCLASS, "restoreValueRequests");
                }
            }
        }
        catch (CimException exception)
        {
            if (cvTrace.cvTrcLvl) cvTrace.diagnostic("An Exception occured in restoreValueRequests", cvCLASS, "restoreValueRequest");
            //
            if (cvTrace.cvTrcLvl) cvTrace.internalCall(null, false, cvCLASS, "restoreValueRequests");
            //
            throw exception;
        }
        //
        ivOverwriteCheckDone = false;
        //
        if (cvTrace.cvTrcLvl) cvTrace.internalCall(null, false, cvCLASS, "restoreValueRequests");
    }
    
    /**
     * Remove a particular value request from the existing updates
     *
     * @param      requestID the requestID
     * @exception  CimException Base class for the CIM bind exception
     * @return     boolean true if the set still contains elements, false if it is empty
     */
    boolean removeValueRequest(String requestID) throws CimException
    {
        // Removes the first live request with this ID, then reports whether the set is still
        // non-empty according to isEmpty, which also counts backup elements. For example, one
        // request and one backup: removing the request still returns true.
        if (cvTrace.cvTrcLvl) cvTrace.externalCall("Request ID="+requestID, true, cvCLASS, "removeValueRequest");
        //
        boolean bFound = false;
        //
        for (CimValueRequest test=getFirstValueRequest();!bFound && test!=null;test=getNextValueRequest())
        {
            if (test.getRequestID().equals(requestID))
            {
                bFound = true;
                // bFound stops the loop after the first match.
                test.remove();
                if (cvTrace.cvTrcLvl) cvTrace.information("update request removed", cvCLASS, "removeValueRequest");
            }
        }
        //
        if (cvTrace.cvTrcLvl) cvTrace.externalCall("found="+bFound, false, cvCLASS, "removeValueRequest");
        //
        if (isEmpty())
        {
            if (cvTrace.cvTrcLvl) cvTrace.externalCall("RequestSet is empty", false, cvCLASS, "removeValueRequest");
            return false;
        }
        else
        {
            if (cvTrace.cvTrcLvl) cvTrace.externalCall("RequestSet contains more elements", false, cvCLASS, "removeValueRequest");
            return true;
        }
    }

    /**
     * Return the number of update requests in the object
     *
     * @return      int the size
     * @exception   CimException Base class for the CIM bind exception
     */
    int getSize ()  throws CimException
    {
        // Counts live non-overwrite requests with a full walk that resets the shared cursor.
        if (cvTrace.cvTrcLvl) cvTrace.internalCall(null, true, cvCLASS, "getSize");
        //
        int counter = 0;
        //
        for (CimValueRequest test=getFirstValueRequest();test!=null;test=getNextValueRequest())
        {
            if (! test.isOverwriteValue())
            {
                counter++;
            }
        }
        //
        if (cvTrace.cvTrcLvl) cvTrace.internalCall("size="+counter, false, cvCLASS, "getSize");
        return counter;
    }

    /**
     * Return the number of update requests in the object including the overwrite values
     *
     * @return      int the size
     * @exception   CimException Base class for the CIM bind exception
     */
    int getRealSize ()  throws CimException
    {
        // Counts every live request, overwrite values included, again through a full walk.
        if (cvTrace.cvTrcLvl) cvTrace.internalCall(null, true, cvCLASS, "getRealSize");
        //
        int counter = 0;
        //
        for (CimValueRequest test=getFirstValueRequest();test!=null;test=getNextValueRequest())
        {
            counter++;
        }
        //
        if (cvTrace.cvTrcLvl) cvTrace.internalCall("size="+counter, false, cvCLASS, "getRealSize");
        return counter;
    }

    /**
     * Return whether the value request set is empty.
     *
     * This method determines whether the set of value requests is empty. 
     * 
     * @return      boolean empty flag
     * @exception   CimException Base class for the CIM bind exception
     */
    boolean isEmpty()  throws CimException
    {
        // The set is not empty when it has any live non-overwrite request. Otherwise any property
        // element in the backup section, flagged or not, makes it non-empty, while overwrite-only
        // requests do not.
        if (cvTrace.cvTrcLvl) cvTrace.internalCall(null, true, cvCLASS, "isEmpty");
        //
        if (getSize()>0) // Request loop
        {
            if (cvTrace.cvTrcLvl) cvTrace.internalCall("not empty (1)", false, cvCLASS, "isEmpty");
            return false;
        }
        //
        // backups loop
        //
        CimPropertyElement property  = null;
        //
        if (ivBackupRequests==null)
        {
            if (cvTrace.cvTrcLvl) cvTrace.internalCall("empty (1)", false, cvCLASS, "isEmpty");
            // With no backup section and no counted requests, the set is empty.
            return true;
        }
        //
        ChildNode[] backup = ivBackupRequests.getChildrenArray();
        //
        for (int i=0;i<backup.length;i++)
        {
            Object oTmp = backup[i];
            if (oTmp instanceof CimPropertyElement)
            {
                if (cvTrace.cvTrcLvl) cvTrace.internalCall("not empty (2)", false, cvCLASS, "isEmpty");
                return false;
            }
        }
        //
        if (cvTrace.cvTrcLvl) cvTrace.internalCall("empty (2)", false, cvCLASS, "isEmpty");
        //
        return true;
    }

    /**
     * Returns the global name
     *
     * @return      String global name
     */
    String getGlobalName()
    {
        // The global name is the root element's value. It is passed to the schema calls and to
        // every CimValueRequest built here.
        return ivRoot.getValue();
    }

    /**
     * Delete this ValueRequestSet
     *
     */
    void delete ()
    {
        // Only the root is flagged; the sections beneath it are not changed here.
        ivRoot.setDelete(true);
    }

    /**
     * delete all backup items
     *
     */
    void deleteBackupValueRequests ()
    {
        //
        if (ivBackupRequests==null) return;
        //
        ivBackupRequests.setDelete(true);
        // The flagged section stays under the root while the reference is dropped, so the next
        // backup call creates a fresh section.
        ivBackupRequests = null;
    }

    /**
     * delete a particular backup
     * 
     * @param requestID
     * @exception CimException Base class for the CIM bind exception
     */
    void deleteBackupValueRequest (String requestID) throws CimException
    {
        //
        if (ivBackupRequests==null) return;
        //
        CimPropertyElement property = null;
        // Flags the first backup element whose request ID matches. The element stays in the
        // section, so isEmpty still counts it.
        CimValueRequest newRequest;
        //
        ChildNode[] backup = ivBackupRequests.getChildrenArray();
        //
        try
        {
            for (int i=0;i<backup.length;i++)
            {
                Object oTmp = backup[i];
                if (oTmp instanceof CimPropertyElement)
                {
                    property = (CimPropertyElement)oTmp;
                    // A request object is built only to read its ID; a parse failure is rethrown
                    // below.
                    newRequest = new CimValueRequest(property, ivSchema, getGlobalName());
                    if (newRequest.getRequestID().equals(requestID))
                    {
                        property.setDelete(true);
                        if (cvTrace.cvTrcLvl) cvTrace.information("Backup Request "+newRequest.getRequestID()+" deleted", cvCLASS, "deleteBackupValueRequest");
                        break; // finish 
                    }
                }
            }
        }
        catch (CimException exception)
        {
            if (cvTrace.cvTrcLvl) cvTrace.diagnostic("An Exception occured in restoreValueRequest", cvCLASS, "restoreValueRequest");
            //
            if (cvTrace.cvTrcLvl) cvTrace.internalCall(null, false, cvCLASS, "restoreValueRequest");
            //
            throw exception;
        }
    }

    /**
     * Set by both constructors by casting the DOM document. The backup methods use it to create
     * the section and copies.
     */
    private CimDocument ivDocument = null;

    static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";
}
