/*
 * Models one bind or activation request entry in a directory tree. The public constructor builds a
 * new entry in memory below a parent request, and the package constructor loads an existing entry
 * by DN together with its chain of bind-request ancestors. The attributes live in a
 * CimRequestElement that the getters and setters read and change, and they reach the directory
 * only through cvDirMgr.updateRequestElement, which setReturnInfo and updateToRepository call.
 * Completion results flow from setReturnInfo into status attributes and into fields that
 * writeReturnInfo later hands to the supporter log, and activation requests pass their result on
 * to the other commit requests found by getOtherCommitRequests. Requests also link into a
 * predecessor/successor graph, and all instances share static trace, directory, log and utility
 * helpers that each constructor assigns.
 */
package com.ibm.cim.bindscheduler;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimRequestElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimRDN;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>Representation of a bind, unbind, or activate request that is processed
 * by the supporter installation interface
 * <p>A CimRequest contains, for example, information about the request ID,
 * the name of the requested service, the request parameters and the
 * linked parent and child request. 
 */
public class CimRequest {

    /**
     * Builds a new request below parentRequest in memory only. It validates the arguments, checks
     * the requested service against the policy's supporter list, derives the DN and request ID
     * from the parent's DN, and copies the configuration ID, version and delta-undo setting from
     * the parent. Nothing is written to the directory here; the entry is persisted later through
     * updateRequestElement. Each failed check throws CimException built from a CIMB message whose
     * replacement values name the rejected argument.
     */
    public CimRequest(
        int requestType,
        String requestName,
        String requestedService,
        String requestedSupportName,
        String minSupportVersion,
        CimKeywordValue keywordValuePairs[],
        CimRequest parentRequest)
        throws CimException
    {
        // The helpers are static, so every request shares them; a failure while fetching them is
        // reported as CIMB0501. The parent is stored before it is checked for null.
        try {
            cvTrace       = CimExtendedTrace.getInstance(null, 0);
            cvDirMgr      = CimBSDirectoryMgr.getInstance(null, null, null, null, null, null, null, null, null, null, null);
            cvSupporterLog= CimSupporterLog.getInstance(null, null);
            cvBSUtil      = CimBSUtilities.getInstance();
            ivParentRequest = parentRequest;
        } catch (Exception e) {
            String replVals[] = { "parentRequest", e.getMessage() };
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0501", replVals));
        }
        // A null parent is rejected because the DN, configuration ID, version and possible
        // predecessor are all taken from it below.
        if (parentRequest == null) {
            String replVals[] = { "parentRequest", "null", "CimRequest.<init>ext" };
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0552", replVals));
        }
        if (requestName == null) {
            String replVals[] = { "requestName", "null", "CimRequest.<init>ext" };
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0552", replVals));
        }
        if (requestedService == null) {
            String replVals[] = { "requestedService", "null", "CimRequest.<init>ext" };
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0552", replVals));
        }
        if (requestedSupportName == null) {
            String replVals[] = { "requestedSupportName", "null", "CimRequest.<init>ext" };
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0552", replVals));
        }
        if (minSupportVersion == null) {
            String replVals[] = { "minSupportVersion", "null", "CimRequest.<init>ext" };
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0552", replVals));
        }
        // The concatenated parameter text is built only for the trace call. The array itself is
        // kept by reference in ivRequestParameters, so setValueForKeyword later changes the
        // caller's CimKeywordValue objects in place.
        String requestParameters = "";
        ivRequestParameters = keywordValuePairs;
        if (keywordValuePairs != null) {
            for (int i = 0; i < keywordValuePairs.length; i ++) {
                requestParameters += keywordValuePairs[i].toString() + " ";
            }
        }
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            cvTrace.getIndentString() +
            "requestType:" +requestType +cvTrace.getIndentString() +
            "requestedService:" +requestedService +cvTrace.getIndentString() +
            "requestedSupportName:" +requestedSupportName +cvTrace.getIndentString() +
            "minSupportVersion:" +minSupportVersion +cvTrace.getIndentString() +
            "requestParameters:" + requestParameters + cvTrace.getIndentString() +
            "parentRequest:" +parentRequest.toString(),
            true, cvClass, "<init>");
        // Only ten request type codes are accepted, and they are exactly the case labels of the
        // switch below, so requestDN is always set before calculateRequestIdFromRequestDN runs.
        if (requestType != 9 &&
            requestType != 10 &&
            requestType != 2 &&
            requestType != 6 &&
            requestType != 8 &&
            requestType != 7 &&
            requestType != 26 &&
            requestType != 11 &&
            requestType != 17 &&
            requestType != 16) {
            String replVals[] = { "requestType", ""+requestType, "CimRequest.<init>ext" };
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0552", replVals));
        }
        if (requestName == null) {
            String replVals[] = { "requestName", "null", "CimRequest.<init>ext" };
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0552", replVals));
        }
        if (requestedService == null) {
            String replVals[] = { "requestedService", "null", "CimRequest.<init>ext" };
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0553", replVals));
        }
        // The requested service must appear verbatim in the policy's supporter list; a null list
        // and a missing entry both throw CIMB0552 naming ibm-msysRequestedService.
        CimBSPolicy supporterPolicy = CimBSPolicy.getInstance();
        String allSupporters[] = supporterPolicy.getAllSupporters();
        if (allSupporters == null) {
            String replVals[] = { "ibm-msysRequestedService", requestedService, "CimRequest.<init>ext" };
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0552", replVals));
        }
        int i;
        // Linear search that stops at the first equal entry, so i equal to the array length
        // afterwards means nothing matched; for the list {A, B} and the service C the loop ends
        // with i == 2.
        for (i = 0; i < allSupporters.length && !allSupporters[i].equals(requestedService); i++) {
        }
        if (i == allSupporters.length) {
            String replVals[] = { "ibm-msysRequestedService", requestedService, "CimRequest.<init>ext" };
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0552", replVals));
        }
        if (requestedSupportName == null) {
            String replVals[] = { "requestedService", "null", "CimRequest.<init>ext" };
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0552", replVals));
        }
        String predecessorDN = null;
        // The parent's requested service is compared just below, so a parent without that
        // attribute is rejected with CIMB0555 before any comparison runs.
        if (parentRequest.getRequestedServiceName() == null) {
            String replVals[] = { "CimRequest", "<init>ext" };
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0555", replVals));
        }
        // The parent's predecessor is inherited only when parent and child request the same
        // service and that predecessor entry still exists in the directory; otherwise no
        // ibm-msysPredecessor attribute is set.
        if (parentRequest.getRequestedServiceName().equals(requestedService) &&
            cvDirMgr.exists(parentRequest.getPredecessorDN())) {
        	predecessorDN = parentRequest.getPredecessorDN();
        }
        String configurationId = parentRequest.getConfigurationId();
        String msiVersion = parentRequest.getMsiVersion();
        // The creator comes from the user DN known to the bind scheduler, not from the parent
        // request.
        String createdBy = CimBindScheduler.getUserDN();
        String deltaUndoActive = parentRequest.getDeltaUndoActive();
        cvTrace.verboseInfo(
            "createdBy:"+createdBy, cvClass, "<init>");
        CimDN newDN = null;
        // The new DN is the parent's request DN with one RDN added on the left, so the new entry
        // sits directly below its parent.
        newDN = new CimDN(parentRequest.getRequestDN());
        String requestDN = null;
        CimRDN requestRDN = new CimRDN("");
        String requestAttributeName = null;
        String objectClass = null;
        switch (requestType) {
            case 2:
            case 6:
            case 8:
            case 9:
            case 10:
            case 26:
                // Bind-type codes get a two-part RDN, with the request name at position 0 and the
                // parent's configuration ID at position 1. calculateRequestIdFromRequestDN relies
                // on the ibm-msysConfigurationId keyword appearing in the DN.
                requestRDN.addKeywordValue(0, "ibm-msysBindRequest", requestName);
                requestRDN.addKeywordValue(1, "ibm-msysConfigurationId", configurationId);
                requestDN = newDN.addLeftRDN(requestRDN.toString());
                requestAttributeName = "ibm-msysBindRequest";
                objectClass = "ibm-msysBindRequest";
                break;
            case 7:
            case 11:
            case 16:
            case 17:
                // Activation codes get an RDN holding only the request name; getRequestType later
                // tells bind from activation by the keyword that starts this leftmost RDN.
                requestRDN.addKeywordValue(0, "ibm-msysActivationRequest", requestName);
                requestDN = newDN.addLeftRDN(requestRDN.toString());
                requestAttributeName = "ibm-msysActivationRequest";
                objectClass = "ibm-msysActivationRequest";
                // Clearing the value here keeps ibm-msysDeltaUndoActive off activation entries
                // even when the parent carries it.
                deltaUndoActive = null; // DeltaUndo not supported for activate!
                break;
            default:
                break;
        }
        // The ID is computed from the finished DN, so any change to the RDN layout above also
        // changes the ID.
        ivRequestId = calculateRequestIdFromRequestDN(requestDN);
        // The status starts at 1 and the return and reason codes start at 0; setReturnInfo
        // overwrites all three together when it writes.
        ivRequestAttributes = new CimRequestElement(requestDN, true);
        ivRequestAttributes.setAttribute("objectClass", objectClass);
        ivRequestAttributes.setAttribute(requestAttributeName, requestName);
        ivRequestAttributes.setAttribute("ibm-msysConfigurationId", configurationId);
        ivRequestAttributes.setAttribute("ibm-msysVersion", msiVersion);
        ivRequestAttributes.setAttribute("ibm-msysRequestedService", requestedService);
        ivRequestAttributes.setAttribute("ibm-msysRequestedSupportName", requestedSupportName);
        ivRequestAttributes.setAttribute("ibm-msysRequestStatus", 1);
        ivRequestAttributes.setAttribute("ibm-msysReturnCode", 0);
        ivRequestAttributes.setAttribute("ibm-msysReasonCode", 0);
        if (predecessorDN != null) {
            ivRequestAttributes.setAttribute("ibm-msysPredecessor", predecessorDN);
        }
        if (minSupportVersion != null) {
            ivRequestAttributes.setAttribute("ibm-msysMinSupportVersion", minSupportVersion);
        }
        ivRequestAttributes.setAttribute("ibm-msysCreatedBy", createdBy);
        // An empty parameter array is treated like null, and no ibm-msysRequestParameters
        // attribute is written.
        if (keywordValuePairs != null && keywordValuePairs.length > 0) {
            ivRequestAttributes.setMultiValueAttribute("ibm-msysRequestParameters", keywordValuePairs);
        }
        if (deltaUndoActive != null) {
            ivRequestAttributes.setAttribute("ibm-msysDeltaUndoActive", deltaUndoActive);
        }
        // serviceName is read from newDN, which was built from the parent's DN, because the new
        // RDN does not carry that keyword.
        ivExploitingServiceName = newDN.getValue("serviceName");
        // Marks the request as built here, which lets changePredecessorDN rewrite its predecessor
        // attribute.
        ivCreatedBySupporter = true;
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "void", false, cvClass, "<init>");
    }

    /**
     * Points the request at an existing service configuration entry by setting
     * ibm-msysConfigVersionPtr in memory. The DN must exist in the directory. A DN that is well
     * formed but absent and a DN whose lookup throws both end in CIMB0570, and only the message in
     * the last replacement value tells them apart.
     */
    public void addRequestedServiceConfiguration(String persistentServiceConfigurationDN)
        throws CimException
    {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "persistentServiceConfigurationDN:" + persistentServiceConfigurationDN,
            true, cvClass, "addRequestedServiceConfiguration");

        CimDirectoryAccess dirAcc = cvDirMgr.getDirAccess();
        boolean result = false;
        Exception e = null;
        try {
            result = dirAcc.exists(persistentServiceConfigurationDN);
            // even if result == false here, 
            // there might be no exception as the persistentServiceConfigurationDN
            // format is correct. But if result == false, then create an exception come
            // with comment that it is valid but does not exist.
            e = new Exception("VALID_BUT_DOES_NOT_EXIST");
        } catch (Exception eNative) {
            result = false;
            e = eNative;
        }
        // e is never null here, because it holds either the marker exception or the exception
        // thrown by the lookup.
        if (result == false) {
           String replVals[] = { "persistentServiceConfigurationDN", "addReqeustedServiceConfiguration", persistentServiceConfigurationDN, e.getMessage() };
           throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0570", replVals));
        }
        ivRequestAttributes.setAttribute("ibm-msysConfigVersionPtr", persistentServiceConfigurationDN);
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "void", false, cvClass, "addRequestedServiceConfiguration");
    }
    
    /**
     * Returns the stored configuration pointer as getAttribute yields it; getOtherCommitRequests
     * and matchesRequestedServiceConfigurationImage both read the pointer through this method.
     */
    public String getRequestedServiceConfiguration()
    {
        String actualCfg = "";
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            actualCfg, true, cvClass, "getRequestedServiceConfiguration");
        actualCfg = ivRequestAttributes.getAttribute("ibm-msysConfigVersionPtr");
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            actualCfg, false, cvClass, "getRequestedServiceConfiguration");
        return actualCfg;
    }
    /**
     * True only when both the configuration pointer and imageName are non-null and imageName
     * equals the configuration target that cvBSUtil derives from the pointer; a null pointer
     * yields false without the utility being called.
     */
    public boolean matchesRequestedServiceConfigurationImage(String imageName) throws CimException {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "imageName: " + imageName, true, cvClass, "matchesRequestedServiceConfigurationImage");
        boolean returnValue = false;
        String configVersionPtr = getRequestedServiceConfiguration();
        if (configVersionPtr != null && imageName != null) {
            if (imageName.equals(cvBSUtil.getConfigurationTarget(configVersionPtr))) {
                returnValue = true;
            }
        }
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            returnValue + "", false, cvClass, "matchesRequestedServiceConfigurationImage");
        return returnValue;
    }
    
    /**
     * Checks that the new predecessor DN names a bind or activation request by looking up either
     * keyword in it, and throws CIMB0552 when neither is present. The attribute changes in memory
     * only, and only for requests built by the public constructor; a request loaded from the
     * directory is validated and then left unchanged.
     */
    public void changePredecessorDN(String predecessorDN) throws CimException {
        CimDN reqDN = new CimDN(predecessorDN);
        String isBindRequest = reqDN.getValue("ibm-msysBindRequest");
        if (isBindRequest == null) {
            String isActivationRequest = reqDN.getValue("ibm-msysActivationRequest");
            if (isActivationRequest == null) {
                String replVals[] = { "ibm-msysPredecessor", predecessorDN, cvClass + ".changePredecessorDN" };
                throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0552", replVals));
            }
        }
        if (ivCreatedBySupporter) ivRequestAttributes.setAttribute("ibm-msysPredecessor", predecessorDN);
    }

    /**
     * Resets the shared cursor to index 0 and returns the first parameter, or null when there are
     * none. The string form is computed only when tracing is on.
     */
    public CimKeywordValue getFirstRequestParameter() {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "void", true, cvClass, "getFirstRequestParameter");
        ivCurrentRequestParameter = 0;
        String s = null;
        CimKeywordValue kv = null;
        if (ivRequestParameters != null) {
            if (ivRequestParameters.length != 0) {
                if (CimExtendedTrace.cvTrcLvl) s = ivRequestParameters[0].toString();
                kv = ivRequestParameters[0];
            }
        }
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            s, false, cvClass, "getFirstRequestParameter");
        return kv;
    }
	
    /**
     * Advances the cursor before reading, so getFirstRequestParameter must be called first;
     * without it the cursor starts at 0 and the first value returned is at index 1. With the
     * parameters {a, b}, the first call gives a, then this method gives b and afterwards null on
     * every call.
     */
    public CimKeywordValue getNextRequestParameter() {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "void", true, cvClass, "getNextRequestParameter");
        String s        = null;
        CimKeywordValue kv = null;
        if (ivRequestParameters != null) {
            ivCurrentRequestParameter = ivCurrentRequestParameter + 1;
            if (ivCurrentRequestParameter < ivRequestParameters.length) {
                if (CimExtendedTrace.cvTrcLvl) s = ivRequestParameters[ivCurrentRequestParameter].toString();
                kv = ivRequestParameters[ivCurrentRequestParameter];
            }
        }
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            s, false, cvClass, "getNextRequestParameter");
        return kv;
    }
    
    public String getRequestedSupportName() throws CimException {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "none", true, cvClass, "getRequestedSupportName");
        String tmp = ivRequestAttributes.getAttribute("ibm-msysRequestedSupportName");
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            tmp, false, cvClass, "getRequestedSupportName");
        return tmp;
    }
		
    /**
     * The status is stored as text and parsed with Integer.valueOf, so a missing or non-numeric
     * attribute ends in a NumberFormatException rather than a CimException.
     */
    public int getRequestStatus() throws CimException {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "none", true, cvClass, "getRequestStatus");
        String tmp = ivRequestAttributes.getAttribute("ibm-msysRequestStatus");
        int retValue = (Integer.valueOf(tmp)).intValue();
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            ""+retValue, false, cvClass, "getRequestStatus");
        return retValue;
    }
    
    /**
     * Derives the type only from the leftmost RDN of the DN: 9 for a bind request RDN, 11 for an
     * activation RDN and 0 for anything else. The code passed to the constructor is not kept, so a
     * request created with 26 reports 9.
     */
    public int getRequestType() throws CimException {
        int retValue = 0;
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "none", true, cvClass, "getRequestType");
        String sDN = this.getRequestDN();
        CimDN cDN = new CimDN(sDN);
        String srDN = cDN.getRDN(0);
        if (srDN.startsWith("ibm-msysBindRequest")) {
        	retValue = 9;
        }
        if (srDN.startsWith("ibm-msysActivationRequest")) {
        	retValue = 11;
        }
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "none", false, cvClass, "getRequestType");
        return retValue;
    }

    /**
     * Returns the ID that calculateRequestIdFromRequestDN computed once during construction.
     */
    public String getRequestId() {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "none", true, cvClass, "getRequestId");
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            ivRequestId, false, cvClass, "getRequestId");
        return ivRequestId;
    }
    
    /**
     * The DN is the name of the attribute element, so it is the DN fixed at construction.
     */
    public String getRequestDN() {
        String requestDN = ivRequestAttributes.getName();
        return requestDN;
    }
    
    public CimRequest getParentRequest() {
        return ivParentRequest;
    }
    
    /**
     * Returns the object a caller attached with setManagedObject; this class itself reads it only
     * in toString.
     */
    public Object getManagedObject() {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "none", true, cvClass, "getManagedObject");
        if (ivManagedObject != null) {
            if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
                ivManagedObject.toString(), false, cvClass, "getManagedObject");
        } else {
            if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
                "null", false, cvClass, "getManagedObject");
        }
        return ivManagedObject;
    }
    
    /**
     * When tracing is on, object must not be null, because its toString is called for the trace.
     */
    public void setManagedObject(Object object) {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            object.toString(), true, cvClass, "getManagedObject");
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "void", false, cvClass, "getManagedObject");
        ivManagedObject = object;
    }
    
    /**
     * Records the outcome of a function on this request. Only the listed function codes and
     * completion codes 0 to 4 are accepted, and anything else throws CIMB0552 or CIMB0553.
     * Depending on two flags and the computed status, the new status and the return and reason
     * codes are written to the directory. For accepted codes, the completion code, the codes and
     * the message are always kept in fields for writeReturnInfo, and activation requests pass the
     * same outcome on to their other commit requests.
     */
    public void setReturnInfo(
        int function,
        int completionCode,
        int returnCode,
        int reasonCode,
        String shortMessage)
        throws CimException {

        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "function:"+function +cvTrace.getIndentString() +
            "completionCode:" + completionCode +cvTrace.getIndentString() +
            "returnCode:" + returnCode + cvTrace.getIndentString() +
            "reasonCode:" + reasonCode + cvTrace.getIndentString() +
            shortMessage,
            true, cvClass, "setReturnInfo");
        switch (function) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 16:
            case 17:
            case 18:
                switch (completionCode) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // The status is computed by cvBSUtil from the function, the completion
                        // code and the delta-undo flag, so the same call can yield a different
                        // status for a delta-undo update request.
                        int requestStatus = cvBSUtil.getRequestStatus(
                            function,
                            completionCode,
                            isDeltaUndoUpdateRequest());
                        // A strict forbid always wins. Otherwise the status is written when
                        // setting is allowed, or when the computed status is 3 or 8, which pass
                        // even while setting is disallowed. With allow false and forbid false,
                        // status 3 is written and status 5 is not.
                        if (!ivStrictlyForbidRequestStatusSetting &&
                            (ivAllowRequestStatusSetting ||
                             requestStatus == 3 ||
                             requestStatus == 8)) {
                            // A completion code of 0 for functions 3, 4 or 18 leaves the entry
                            // untouched. Any other completion code for those functions, and any
                            // completion code for the remaining functions, updates the three
                            // attributes and writes the element to the directory at once.
                            if ((completionCode != 0) || (function != 3 && function != 4 && function != 18)) {
                                ivRequestAttributes.setAttribute("ibm-msysRequestStatus", requestStatus);
                                ivRequestAttributes.setAttribute("ibm-msysReturnCode", returnCode);
                                ivRequestAttributes.setAttribute("ibm-msysReasonCode", reasonCode);
                                cvDirMgr.updateRequestElement(ivRequestAttributes);
                                cvTrace.information(
                                    "writing out requestStatus " + requestStatus +
                                    " for request: " + ivRequestAttributes.getName() +
                                    "; allowRequestStatusSetting is " + ivAllowRequestStatusSetting +
                                    "; StrictlyForbidRequestStatusSetting is " + ivStrictlyForbidRequestStatusSetting,
                                    cvClass, "setReturnInfo");
                            }
                        }
                        // These fields are stored even when the directory was not updated, and a
                        // non-null ivCompCode tells writeReturnInfo that a result was set.
                        String compCode = cvBSUtil.getCompletionCodeAsString(completionCode);
                        ivCompCode = compCode;
                        ivReturnCode = returnCode;
                        ivReasonCode = reasonCode;
                        ivShortMessage = shortMessage;
                        // Propagation uses the same flag test without the status exceptions. Each
                        // returned request has been marked by getOtherCommitRequests so that its
                        // own getOtherCommitRequests returns null, which stops the recursive
                        // setReturnInfo calls after one level.
                        if (this.getRequestType() == 11 && ivAllowRequestStatusSetting && !ivStrictlyForbidRequestStatusSetting) {
                            CimRequest[] otherCommitRequests = getOtherCommitRequests();
                            if (otherCommitRequests != null) {
                                for (int i = 0; i < otherCommitRequests.length; i++) {
                                    otherCommitRequests[i].setReturnInfo(
                                        function,
                                        completionCode,
                                        returnCode,
                                        reasonCode,
                                        shortMessage);
                                }
                            }
                        }
                        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
                            "void", false, cvClass, "setReturnInfo");
                        // Every accepted completion code returns here, so control never falls from
                        // the inner switch into the outer default.
                        return;
                    default:
                        String replVals[] = { ""+completionCode,
                                              ""+function,
                                              getRequestDN() };
                        throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0553", replVals));
                }
            default:
                String replVals[] = { "function", ""+function, "CimRequest.setReturnInfo" };
                throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0552", replVals));

        }
    }

    public int getReturnCode() {
        return ivReturnCode;
    }

    public int getReasonCode() {
        return ivReasonCode;
    }

    public String getShortMessage() {
        return ivShortMessage;
    }

    /**
     * Passes the stored result to the supporter log. When no result was recorded since
     * construction or resetReturnInfo, it substitutes a placeholder completion code, zero codes
     * and an ignored message, and sets ivIgnored, which setIgnoredReturnInfo later turns into a
     * directory update. For activation requests each other commit request is also logged, tagged
     * with its own DN, minimum support version and support name, with its message marked as
     * triggered by bulk commit.
     */
    void writeReturnInfo() throws CimException
    {
        if (this.ivCompCode == null) {
            ivCompCode = "COMPLETIONCODE_NOT_SET_BY_PLUGIN";
            ivReturnCode = 0;
            ivReasonCode = 0;
            ivShortMessage = "REQUEST_STATUS_IGNORED";
            ivIgnored = true;
        }
        cvSupporterLog.setReturnInfo(
            ivCompCode,
            ivReturnCode,
            ivReasonCode,
            ivShortMessage);
        if (this.getRequestType() == 11) {
            CimRequest[] otherCommitRequests = getOtherCommitRequests();
            if (otherCommitRequests != null) {
                for (int i = 0; i < otherCommitRequests.length; i++) {
                    this.cvSupporterLog.setRequestInformationTag(
                        otherCommitRequests[i].getRequestDN(),
                        otherCommitRequests[i].getMinSupportVersion(),
                        otherCommitRequests[i].getRequestedSupportName());
                    // A null message is replaced before the concatenation, so the log text starts
                    // with none rather than null.
                    if (ivShortMessage == null) ivShortMessage = "none";
                    cvSupporterLog.setReturnInfo(
                        ivCompCode,
                        ivReturnCode,
                        ivReasonCode,
                        ivShortMessage + " - Automatically triggered by BULK COMMIT");
                }
            }
        }
    }

    /**
     * Builds a multi-line description for tracing. It walks the parameters with
     * getFirstRequestParameter and getNextRequestParameter and so leaves the shared cursor past
     * the end; a caller in the middle of its own iteration gets null from its next
     * getNextRequestParameter. A getter failure blanks the main block instead of propagating.
     */
    public String toString() {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "void", true, cvClass, "toString");
        CimKeywordValue parm = this.getFirstRequestParameter();
        String parmResult = cvTrace.getIndentString();
        while (parm != null) {
            parmResult += parm.toString() + cvTrace.getIndentString();
            parm = this.getNextRequestParameter();
        }
        String result = null;
        try {
            result = cvTrace.getIndentString() +
                     "requestDN:" + this.getRequestDN() + cvTrace.getIndentString() +
                     "requestId:" + this.getRequestId()   + cvTrace.getIndentString() +
                     "requestedService:" + this.getRequestedServiceName() + cvTrace.getIndentString() +
                     "requestedSupportName:" + this.getRequestedSupportName()   + cvTrace.getIndentString() +
                     "requestParameters:" + parmResult;
        } catch (CimException e) {
            result = "";
        }
        // Parent and child are shown by DN only, so the parent chain is not printed recursively.
        if (this.getParentRequest() != null) {
            String parentDN;
            if ((parentDN = this.getParentRequest().getRequestDN()) != null) {
                result += ("parentRequestDN:" + parentDN +
                           cvTrace.getIndentString());
            } else {
                result += ("parentDN:null" + cvTrace.getIndentString());
            }
        } else {
            result += ("parentDN:null" + cvTrace.getIndentString());
        }
        if (this.ivChildRequest != null) {
            String childDN;
            if ((childDN = this.ivChildRequest.getRequestDN()) != null) {
                result += ("childRequestDN:" + childDN +
                           cvTrace.getIndentString());
            } else {
                result += ("childDN:null" + cvTrace.getIndentString());
            }
        } else {
            result += ("childDN:null" + cvTrace.getIndentString());
        }
        if (this.getManagedObject() != null) {
            result += ("managedObject:" + this.getManagedObject() +
                       cvTrace.getIndentString());
        } else {
            result += ("managedObject:null" + cvTrace.getIndentString()); 
        }
        String predecessor = null;
        try {
            predecessor = this.getPredecessorDN();
        } catch (CimException e) {
            /* ignore */
        }
        if (predecessor != null) {
            result += "predecessorDN:"+predecessor;
        } else {
            result += "predecessorDN:null";
        }
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            result, false, cvClass, "toString");
        return result;
    } 

    /**
     * Read from the attribute element; writeReturnInfo passes this value to the supporter log for
     * each other commit request.
     */
    public String getMinSupportVersion() throws CimException {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "void", true, cvClass, "getMinSupportVersion");
        String tmp = ivRequestAttributes.getAttribute("ibm-msysMinSupportVersion");
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            tmp, false, cvClass, "getMinSupportVersion");
        return tmp;
    }

    /**
     * Wraps the single child request in a new Vector, or returns null when no child was set.
     */
    private Vector getChildRequests() {
        Vector childRequests = null;
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "void", true, cvClass, "getChildRequests");
        if (ivChildRequest != null) {
            childRequests = new Vector();
            childRequests.addElement(ivChildRequest);
        }
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "childRequests:" + childRequests, false, cvClass, "getChildRequests");
        return childRequests;
    }
    
    /**
     * Loads an existing request entry by DN. Removing the leftmost RDN gives the parent DN, and
     * when that parent is itself a bind request it is loaded recursively in the same way, each
     * level with its own directory read. The first ancestor that is not a bind request ends the
     * chain and leaves a null parent.
     */
    CimRequest(String requestDN)
        throws CimException
    {
        CimDN reqDN = null;
        try {
            reqDN = new CimDN(requestDN);
        } catch (Exception e) {
            // A DN that cannot be parsed is reported as CIMB0502 with the DN as the only
            // replacement value.
            String replVals[] = { requestDN };
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0502", replVals));
        }
        String parentDN = reqDN.removeLeftRDN();
        if (parentDN.startsWith("ibm-msysBindRequest")) {
        	ivParentRequest = new CimRequest(parentDN);
        } else {
            ivParentRequest = null;
        }
        try {
            cvTrace       = CimExtendedTrace.getInstance(null, 0);
            cvDirMgr      = CimBSDirectoryMgr.getInstance(null, null, null, null, null, null, null, null, null, null, null);
            cvSupporterLog= CimSupporterLog.getInstance(null, null);
            cvBSUtil      = CimBSUtilities.getInstance();
        } catch (Exception e) {
            throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0501", null));
        }
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "requestDN:"+requestDN, true, cvClass, "<init>");
        // Attributes and parameters come from the directory, and the parameters are handed to
        // resolveRequestParameters before use; the cursor is reset so that iteration starts at the
        // first parameter.
        ivRequestAttributes = cvDirMgr.getAttributesOfRequest(requestDN);
        ivRequestParameters = ivRequestAttributes.getKeywordValueAttributes("ibm-msysRequestParameters");
        cvDirMgr.resolveRequestParameters(ivRequestParameters);
        ivCurrentRequestParameter = 0;
        ivRequestId = calculateRequestIdFromRequestDN(requestDN);
        ivExploitingServiceName = reqDN.getValue("serviceName");
        // A loaded request can still be validated by changePredecessorDN, but its predecessor
        // attribute is never changed there.
        ivCreatedBySupporter = false;
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "void", false, cvClass, "<init>");
    }
    
    /**
     * Returns the element held by this request, not a copy, so changes made by the caller affect
     * this request and what updateToRepository writes.
     */
    CimRequestElement getRequestElement() {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "void", true, cvClass, "getRequestElement");
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "ivRequestAttributes:"+ivRequestAttributes, false, cvClass, "getRequestElement");
        return ivRequestAttributes;
    }
    
    /**
     * The public constructor calls this on the parent to decide whether the predecessor is
     * inherited, and getOtherCommitRequests uses it to select the service.
     */
    public String getRequestedServiceName() throws CimException {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "void", true, cvClass, "getRequestedServiceName");
        String tmp = ivRequestAttributes.getAttribute("ibm-msysRequestedService");
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            tmp, false, cvClass, "getRequestedServiceName");
        return tmp;
    }

    /**
     * Package-private; toString ignores its CimException and shows null instead.
     */
    String getPredecessorDN() throws CimException {
        String tmp = ivRequestAttributes.getAttribute("ibm-msysPredecessor");
        return tmp;
    }
	
    /**
     * Only one child is held, so a later call replaces the earlier child. When tracing is on,
     * childRequest must not be null.
     */
    void setChildRequest(CimRequest childRequest) {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            childRequest.toString(), true, cvClass, "setChildRequest");
        ivChildRequest = childRequest;
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "void", false, cvClass, "setChildRequest");
    }
    
	/**
	 * Copied into new child requests by the public constructor and compared by
	 * getOtherCommitRequests to tell configurations apart.
	 */
	String getConfigurationId() throws CimException {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "void", true, cvClass, "getConfiugrationId");
        String tmp = ivRequestAttributes.getAttribute("ibm-msysConfigurationId");
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            tmp, false, cvClass, "getConfigurationId");
        return tmp;
	}
	
    private String getMsiVersion() throws CimException {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "none", false, cvClass, "getMsiVersion");
        String tmp = ivRequestAttributes.getAttribute("ibm-msysVersion");
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            tmp, false, cvClass, "getMsiVersion");
        return tmp;
    }
    
    private String getDeltaUndoActive() throws CimException {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "void", true, cvClass, "getDeltaUndoActive");
        String tmp = ivRequestAttributes.getAttribute("ibm-msysDeltaUndoActive");
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            tmp, false, cvClass, "getDeltaUndoActive");
        return tmp;
    }
    
    /**
     * Builds the ID from two pieces: the DN text up to the first dot after the
     * ibm-msysConfigurationId keyword, then a comma, then the part of the DN after its first comma
     * as returned when ibm-msysProductHome is removed from all RDNs. For the configuration ID
     * value IMG.7, the first piece ends with IMG and drops .7. The DN must contain the keyword,
     * because indexOf returns -1 otherwise and substring then throws. The result is also stored in
     * ivRequestId.
     */
    private String calculateRequestIdFromRequestDN(String requestDN)
        throws CimException {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "void", true, cvClass, "calculateRequestIdFromRequestDN");
        int ind0 = requestDN.indexOf("ibm-msysConfigurationId");
        String tmp = requestDN.substring(ind0);
        // When no dot follows the keyword, indexOf yields -1, ind1 becomes ind0 - 1, and the first
        // piece then ends just before the keyword.
        int ind1 = tmp.indexOf('.') + ind0;
        int ind2 = requestDN.indexOf(',');
        String requestId = requestDN.substring(ind2+1);
        CimDN reqID = new CimDN(requestId);
        reqID.removeKeywordValueFromAllRDNs("ibm-msysConfigurationId");
        ivRequestId = requestDN.substring(0, ind1) + ',' +
                      reqID.removeKeywordValueFromAllRDNs("ibm-msysProductHome");
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            ivRequestId, false, cvClass, "calculateRequestIdFromRequestDN");
        return ivRequestId;
    }
		
    /**
     * Links both directions: this request records the predecessor, and the predecessor records
     * this request as a successor. removePredecessor and removeSuccessor each change only one
     * side.
     */
    void addPredecessor(CimRequest request) {
        ivPredecessors.addElement(request);
        request.addSuccessor(this);
    }

    void addSuccessor(CimRequest request) {
        ivSuccessors.addElement(request);
    }

    void removePredecessor(CimRequest request) { 
        ivPredecessors.removeElement(request);
    }

    void removeSuccessor(CimRequest request) {
        ivSuccessors.removeElement(request);
    }

    /**
     * Removes this request from the predecessor list of each of its successors, then starts a
     * fresh successor list, so afterwards no former successor counts this request among its
     * predecessors. Their other predecessors stay linked.
     */
    void removeSuccessorsConnection() {
        for (Enumeration enumeration = ivSuccessors.elements(); enumeration.hasMoreElements(); ) {
            ((CimRequest)(enumeration.nextElement())).removePredecessor(this);
        }
        ivSuccessors = new Vector();
    }

    int getNumberOfPredecessors() {
        return ivPredecessors.size();
    }

    /**
     * True while at least one predecessor is still linked; removeSuccessorsConnection called on a
     * predecessor lowers this count.
     */
    boolean hasPredecessors() {
        if ((ivPredecessors.size() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passed to cvBSUtil.getRequestStatus in setReturnInfo; it stays false until
     * setDeltaUndoUpdateRequest changes it.
     */
    boolean isDeltaUndoUpdateRequest() {
        return ivDeltaUndoUpdateSet;
    }

    void setDeltaUndoUpdateRequest(boolean isDelta) {
        ivDeltaUndoUpdateSet = isDelta;
    }

    /**
     * Taken from the serviceName value of the DN during construction.
     */
    String getExploitingServiceName() {
        return ivExploitingServiceName;
    }

    /**
     * getOtherCommitRequests also passes ibm-msysCommittedResource to the directory search, so
     * setting it changes which commit requests are found, unless the result is already cached.
     */
    public String getResourceName() {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "void", true, cvClass, "getResourceName");
        String returnValue = ivRequestAttributes.getAttribute("ibm-msysCommittedResource");
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            returnValue, false, cvClass, "getResourceName");
        return returnValue;
    }

    /**
     * Changes the attribute in memory only; updateToRepository or a status write in setReturnInfo
     * persists it.
     */
    public void setResourceName(String resourceName) throws CimException {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            resourceName, true, cvClass, "setResourceName");
        ivRequestAttributes.setAttribute("ibm-msysCommittedResource", resourceName);
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "", false, cvClass, "setResourceName");
    }

    /**
     * Clearing only the completion code is enough, because writeReturnInfo treats a null code as
     * no result and then replaces the other fields as well.
     */
    void resetReturnInfo() {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "", true, cvClass, "resetReturnInfo");
        ivCompCode      = null;
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "", false, cvClass, "resetReturnInfo");
    }
    
    /**
     * Acts only after writeReturnInfo found no recorded result. It records completion code 4 for
     * the given function through setReturnInfo, using the zero codes and the ignored message that
     * writeReturnInfo stored, then clears the flag so that a second call does nothing. An
     * unaccepted function makes setReturnInfo throw before the flag is cleared.
     */
    void setIgnoredReturnInfo(
        int function)
        throws CimException {

        if (ivIgnored == true) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.internalCall(
                    "Function: "  + (function) +
                    "RequestID: " + ivRequestId,
                    true,
                    cvClass,
                    "setIgnoredReturnInfo");
                cvTrace.information(
                    "writing out default returnInfo (IGNORED) not set by supporter: " + this.toString(),
                    cvClass,
                    "setIgnoredReturnInfo");
            }
            setReturnInfo(
                function,
                4,
                ivReturnCode,
                ivReasonCode,
                ivShortMessage);
    	    ivIgnored = false;
            if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
                "", false, cvClass, "setIgnoredReturnInfo");
        }
    } 

    /**
     * Returns the value of the first parameter whose keyword matches exactly, so later duplicates
     * are never reached. Null is returned when no parameter matches or when there are no
     * parameters.
     */
    public String getValueForKeyword(String keyword) {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "Keyword: " + keyword, true, cvClass, "getValueForKeyword");
        CimKeywordValue actualParameter = null;
        String returnValue = null;
        if (ivRequestParameters != null) {
            for (int i = 0; i < ivRequestParameters.length; i++) {
                actualParameter = ivRequestParameters[i];
                if (actualParameter.getKeyword().equals(keyword)) {
                    returnValue = actualParameter.getValue();
                    if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
                        returnValue, false, cvClass, "getValueForKeyword");
                    return returnValue;
                }
            }
        }
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            returnValue, false, cvClass, "getValueForKeyword");
        return returnValue;
    }

    /**
     * Updates the first matching parameter in place or appends a new one, and in every case
     * replaces the ibm-msysRequestParameters attribute with the whole array. The change stays in
     * memory until updateToRepository writes it. For the parameters {a=1, b=2}, keyword c and
     * value 3 produce a new array {a=1, b=2, c=3}.
     */
    public void setValueForKeyword(String keyword, String value) throws CimException {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "Keyword: " + keyword + "; Value: " + value, true, cvClass, "setValueForKeyword");
        CimKeywordValue actualParameter = null;
        String returnValue = null;
        if (ivRequestParameters != null) {
            for (int i = 0, n = ivRequestParameters.length; i < n; i++) {
                actualParameter = ivRequestParameters[i];
                if (actualParameter.getKeyword().equals(keyword)) {
                    actualParameter.setValue(value);
                    ivRequestAttributes.setMultiValueAttribute("ibm-msysRequestParameters", ivRequestParameters);
                    if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
                             returnValue, false, cvClass, "setValueForKeyword");
                    return;
                }
            }
            // if we reach here, then no matching keyword has been found, we need to add this entry.
            CimKeywordValue newRequestParameters[] = new CimKeywordValue[ivRequestParameters.length + 1];
            // The old entries are copied by reference into the longer array, so only the last slot
            // holds a new object.
            for (int i = 0, n = ivRequestParameters.length; i < n; i++) {
                newRequestParameters[i] = ivRequestParameters[i];
            }
            CimKeywordValue newRequestParameter = new CimKeywordValue(keyword, value);
            newRequestParameters[ivRequestParameters.length] = newRequestParameter;
            ivRequestParameters = newRequestParameters;
            ivRequestAttributes.setMultiValueAttribute("ibm-msysRequestParameters", ivRequestParameters);
        } else {
            // When there were no parameters at all, a one-element array is created directly.
            ivRequestParameters = new CimKeywordValue[] { new CimKeywordValue(keyword, value) };
            ivRequestAttributes.setMultiValueAttribute("ibm-msysRequestParameters", ivRequestParameters);
        }
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "", false, cvClass, "setValueForKeyword");
    }
    /**
     * Writes the current attribute element, including all in-memory changes made by the setters,
     * to the directory.
     */
    public void updateToRepository() throws CimException {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "", true, cvClass, "updateToRepository");
        cvDirMgr.updateRequestElement(ivRequestAttributes);
        if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall(
            "", false, cvClass, "updateToRepository");
    }
    /**
     * Finds the other activation requests that share this request's commit result and caches the
     * answer. It returns null when an earlier search marked this request, and it yields no
     * requests for non-activation requests. Otherwise, when the service supports bulk commit, it
     * searches the sysplex subtree for commit requests with the same image, service, committed
     * resource and instance, and keeps those that belong to another configuration.
     */
    CimRequest[] getOtherCommitRequests() throws CimException {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "this request: "+ this.getRequestDN(), true, cvClass, "getOtherCommitRequests");
        if (ivAllowOtherCommitRequests == false) {
            if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
                "nothing to do: no otherCommitRequests allowed for this request that is part of another otherCommitRequests list: returns null", false, cvClass, "getOtherCommitRequests");
            return null;
        }
        // After the first search the cached array is returned, so later changes to the resource
        // name or the configuration pointer are not seen.
        if (ivOtherCommitRequests != null) {
            if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
                "already retrieved: returning former search result with size " + ivOtherCommitRequests.length, false, cvClass, "getOtherCommitRequests");
            return ivOtherCommitRequests;
        }
        if (this.getRequestType() != 11) {
            if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
                "nothing to do: this is no ACTIVATE request: returns null", false, cvClass, "getOtherCommitRequests");
            ivOtherCommitRequests = new CimRequest[0];
            return null;
        }
        
        // The image name is the configuration ID up to its first dot, so IMG.20 gives IMG; an ID
        // without a dot yields an empty result.
        CimDN rootDN = new CimDN(this.getRequestDN());
        String imageName = rootDN.getValue("ibm-msysConfigurationId");
        int firstDotPos = imageName.indexOf('.');
        if (firstDotPos < 0) {
            if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
                "nothing to do: wrong time-stamp separator", false, cvClass, "getOtherCommitRequests");
            ivOtherCommitRequests = new CimRequest[0];
            return ivOtherCommitRequests;            
        }
        imageName = imageName.substring(0, firstDotPos);
        // strip RDNs from the left until the sysplex entry is reached
        while (rootDN != null && rootDN.toString() != null && rootDN.toString().length() > 0 && !rootDN.toString().startsWith("ibm-msysSysplexName")) {
            // When no RDN starts with ibm-msysSysplexName, stripping continues until the DN text
            // is empty, and that empty root is then used for the checks below.
            rootDN.removeLeftRDN();
        }
        if (!cvDirMgr.serviceSupportsBulkCommit(rootDN.toString(), this.getRequestedServiceName())) {
            if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
                "nothing to do: service does not support bulk-commit", false, cvClass, "getOtherCommitRequests");
            ivOtherCommitRequests = new CimRequest[0];
            return ivOtherCommitRequests;            
        }
        // The instance ID comes from the configuration pointer's DN; it stays null when no pointer
        // is set and is passed to the search as it is.
        String servCfg = getRequestedServiceConfiguration();
        String instanceId = null;
        if (servCfg != null && servCfg.length() > 0) {
            CimDN servCfgDN = new CimDN(servCfg);
            instanceId = servCfgDN.getValue("ibm-msysInstanceId");
        }
        CimRequest[] commitRequests = cvDirMgr.getAllCommitRequests
            (rootDN.toString(), imageName, this.getRequestedServiceName(), this.getResourceName(), instanceId);
        // This request itself is expected among the results, so an empty result means there is
        // nothing to propagate.
        if (commitRequests == null || commitRequests.length < 1) {
            if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
                "nothing to do: did not even find this request itself", false, cvClass, "getOtherCommitRequests");
            ivOtherCommitRequests = new CimRequest[0];
            return ivOtherCommitRequests;            
        }
        // These values of this request drive the filter. The loop never keeps this request itself,
        // because its own configuration ID, or in the NDU case its own product home, service name
        // and instance ID, always match.
        CimDN thisDN = new CimDN(getRequestDN());
        String thisCID = getConfigurationId();
        String thisPH = thisDN.getValue("ibm-msysProductHome");
        String thisSN = thisDN.getValue("serviceName");
        String thisSI = thisDN.getValue("ibm-msysInstanceId");
        Vector allOtherRequests = new Vector();
        for (int i = 0; i < commitRequests.length; i++) {
            // only include requests  that are "active"
            int thisStatus = commitRequests[i].getRequestStatus();
 		    if (thisStatus == 24 ||
 		          thisStatus == 22) {
 		        continue;
 		    }
 		    // only include commit requests for other configurations than this!!!
 		    String otherCID = commitRequests[i].getConfigurationId();
 		    // however, in case of NDU commit/undo-commit, we use the combination of productHome and serviceName 
 		    if (thisCID.endsWith("NDU") || otherCID.endsWith("NDU")) {
                // When either configuration ID ends with NDU, configuration IDs are not compared.
                // A request is kept when its product home, service name or instance ID differs
                // from this request's, so the same product home and service with another instance
                // is kept.
                CimDN otherDN = new CimDN(commitRequests[i].getRequestDN());
                String otherPH = otherDN.getValue("ibm-msysProductHome");
                String otherSN = otherDN.getValue("serviceName");
                String otherSI = otherDN.getValue("ibm-msysInstanceId");
    		    if (!thisPH.equals(otherPH) || !thisSN.equals(otherSN) || !thisSI.equals(otherSI)) {
                    allOtherRequests.add(commitRequests[i]);
    		    }
    		    continue;
 		    } else {
                // Otherwise a request is kept only when its configuration ID differs, so requests
                // of this same configuration are never included.
                if (!thisCID.equals(otherCID)) {
                    allOtherRequests.add(commitRequests[i]);
                }
 		    }
        }
        // The Vector is copied into the cached array in the order the search returned the
        // requests.
        ivOtherCommitRequests = new CimRequest[allOtherRequests.size()];
        for (int i = 0; i < allOtherRequests.size(); i++) {
            ivOtherCommitRequests[i] = (CimRequest)allOtherRequests.elementAt(i);
            // prevent the other requests from having themselves other commit-requests, because this could 
            // imply an infinite loop C1.1 -> C1.2, C1.2 -> C1.1
            ivOtherCommitRequests[i].setAllowOtherCommitRequests(false);
        }
        if (CimExtendedTrace.cvTrcLvl) {
            if (ivOtherCommitRequests == null) {
                cvTrace.internalCall("found no commit-requests", false, cvClass, "getOtherCommitRequests");
            } else {
                cvTrace.internalCall("found " + commitRequests.length + " commit-requests", false, cvClass, "getOtherCommitRequests");
            }
        }
        return ivOtherCommitRequests;
    }
    /**
     * false makes getOtherCommitRequests return null before any cache lookup or search.
     */
    void setAllowOtherCommitRequests(boolean value) {
        ivAllowOtherCommitRequests = value;
    }
    
    /**
     * Permits status writes in setReturnInfo and propagation to other commit requests;
     * strictlyForbidRequestStatusSetting(true) overrides it whenever that is in effect.
     */
    void allowRequestStatusSetting(boolean value) {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "" + value + " for request " + ivRequestAttributes.getName(), true, cvClass, "allowRequestStatusSetting");
        ivAllowRequestStatusSetting = value;
        cvTrace.internalCall(""+"", false, cvClass, "allowRequestStatusSetting");
    }
    /**
     * true blocks every status write and all propagation in setReturnInfo, including statuses 3
     * and 8, whatever allowRequestStatusSetting says.
     */
    void strictlyForbidRequestStatusSetting(boolean value) {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall(
            "" + value + " for request " + ivRequestAttributes.getName(), true, cvClass, "strictlyForbidRequestStatusSetting");
        ivStrictlyForbidRequestStatusSetting = value;
        cvTrace.internalCall(""+"", false, cvClass, "strictlyForbidRequestStatusSetting");
    }

    //=====================
    // Class attributes   
    //=====================
	static final String cvCopyRight = 
		"\nLicensed Materials - Property of Acme"+
		"\n5694-A01"+
		"\n(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved"+
		"\nUS Government Users Restricted Rights - Use, duplication, or"+
		"\ndisclosure restricted by GSA ADP Schedule Contract with Acme"+
		"\nCorp.\n";
	
    /**
     * Simple class name used as the class label in every trace call.
     */
    static final String cvClass = CimRequest.class.getSimpleName();

    //=====================
    // Instance attributes
    //=====================
    private Vector ivPredecessors = new Vector();
    /**
     * Filled by addSuccessor, which addPredecessor calls on the predecessor, and replaced with an
     * empty Vector by removeSuccessorsConnection.
     */
    private Vector ivSuccessors = new Vector();
    /**
     * True only for requests built by the public constructor; it gates changePredecessorDN.
     */
    private boolean ivCreatedBySupporter;
    private Object ivManagedObject;
    private String ivRequestId;
    /**
     * Null for a loaded request whose parent DN does not start with a bind request RDN.
     */
    private CimRequest ivParentRequest;
    private CimRequest ivChildRequest;
    /**
     * Cursor shared by getFirstRequestParameter, getNextRequestParameter and toString.
     */
    private int ivCurrentRequestParameter;
    /**
     * Null when there are no parameters; every reader checks for that before indexing.
     */
    private CimKeywordValue[] ivRequestParameters;
    /**
     * Holds the request's DN and all its attributes, and is the only source for the attribute
     * getters.
     */
    private CimRequestElement ivRequestAttributes;
    /**
     * Null means no result has been recorded since construction or the last resetReturnInfo.
     */
    private String ivCompCode = null;
    private int ivReturnCode;
    private int ivReasonCode;
    private String ivShortMessage;
    /**
     * Static helpers shared by all requests and reassigned by each constructor.
     */
    private static CimExtendedTrace cvTrace;
    private static CimSupporterLog cvSupporterLog;
    private static CimBSDirectoryMgr cvDirMgr;
    private static CimBSUtilities cvBSUtil;
    private boolean ivDeltaUndoUpdateSet = false;
    private String ivExploitingServiceName;
    /**
     * Set by writeReturnInfo when it substituted placeholders, and cleared by setIgnoredReturnInfo
     * after it records them.
     */
    private boolean ivIgnored = false;
    /**
     * Null until a getOtherCommitRequests call gets past the allow check and caches its answer.
     */
    private CimRequest[] ivOtherCommitRequests = null;
    /**
     * Cleared on each request returned by another request's search.
     */
    private boolean ivAllowOtherCommitRequests = true;
    /**
     * Status writes are allowed by default; the strict forbid below is off by default.
     */
    private boolean ivAllowRequestStatusSetting = true;
    private boolean ivStrictlyForbidRequestStatusSetting = false;
}
