package com.ibm.cim.bindscheduler;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimExtConfigType;
import com.ibm.cim.directory.CimDAUtil;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimIndexedText;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessage;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * These methods (or a subset of the methods listed below) are called
 * in this sequence:
 *    constructor
 *    getDirectoryAccess
 *    getClassName
 *    getSupportType
 *    getFirstRequest
 *    getXXX (to get information about a request)
 *    getNextRequest
 *    getXXX (to get information about a request)
 */

public class CimSupporterObject
{
static final String cvCopyRight =
               "\nLicensed Materials - Property of Acme\n" +
                "5694-A01\n" +
                "(C) Copyright Acme Inc. 2000, 2003. All Rights Reserved\n" +
                "US Government Users Restricted Rights - Use, duplication, or\n" +
                "disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
                "Inc.\n";

static final String cvClass = "CimSupporterObject";

private              CimDirectoryAccess     cvDirectoryAccess;
/**
 * These static fields are shared by all instances. Every constructor assigns them again, so all
 * live objects use the manager, trace, log and utilities of the most recently built one.
 */
private static CimBSDirectoryMgr      cvDirMgr;
private static CimExtendedTrace       cvTrace;
private static CimBSUtilities         cvBSUtil;
private static CimSupporterLog        cvSupporterLog;
/**
 * Static switch read by getNextRequest and writeRequestInformation. initWithoutRequests sets it
 * again, so setLogOff lasts only until the next object is built.
 */
private static boolean                cvLogOn;

// maps the function codes to the support type keywords
static final CimIndexedText[] cvFunctionMap =
{
  new CimIndexedText(9,    "UPDATE"),
  new CimIndexedText(16,   "COMMIT"),
  new CimIndexedText(1,    "REFRESH"),
  new CimIndexedText(2,    "PREPAREUPDATE"),
  new CimIndexedText(13,   "BACKUP"),
  new CimIndexedText(10,   "UNDOUPDATE"),
  new CimIndexedText(23,   "INIT"),
  new CimIndexedText(19,   "INSTANTIATE")
};

private              String                     ivDrivingImageDN;
private              String                     ivTargetImageDN;
private              String                     ivPersistentConfigurationDN;
/**
 * Derived in initWithoutRequests as the persistent configuration DN with the image name of the
 * driving image.
 */
private              String                     ivPersistentConfigurationOfDrivingImageDN = null;
private              String                     ivCurrentConfigurationDN = null;
private              String                     ivUpdateConfigurationDN = null;
private              String                     ivNlsIndicator;
private              Locale                     ivLocale;
private              int                        ivFunction;
private              String                     ivSupporterDN;
private              CimDirectoryElement        ivServiceAttributes;
/**
 * Null until a constructor loads the requests. getNextRequest, setFunction, setIgnoredReturnInfo
 * and getCimRequestFromDN index it without a null check, so they need an object whose constructor
 * loaded requests.
 */
private              CimRequest[]               ivCimRequests;
/**
 * Index into ivCimRequests. It counts down from the last entry for functions 10, 4 and 8, and up
 * from 0 otherwise.
 */
private              int                        ivCurrentRequest;
private              CimBSPolicy                cvBSPolicy;
/**
 * Trace level captured at construction and restored before every request step.
 */
private              int                        ivRequestTraceLevel;
/**
 * Set once the final return information has been written to the support log. setReturnInfo and
 * writeRefreshReturnInfo then write nothing more for this function.
 */
private              boolean                    hasSetReturnInfoCalled = false;
private              String                     ivServiceName;
private              boolean                    ivSysplexScope = false;
private              CimProgressMgr             ivProgressIndicator;
private              String                     ivBindConfiguration = null;
private              String                     ivRequestedService = null;
private              boolean                    ivProclibInitTrigger = false;
private              boolean                    ivInstantiateProcessed = false;
/**
 * Remembered so that reloadUpdateRequests can apply the same setting to freshly loaded requests.
 */
private              boolean                    ivAllowRequestStatusSetting = true;
private              boolean                    ivOpenedRequestTag = false;
/**
 * Cache for getExploitingServiceCopiedConfiguration. A null result is not cached, so the lookup
 * then runs again on every call.
 */
private              String                     ivExploitingCopiedConfiguration = null;
/**
 * True while no walk is in progress. getFirstRequest clears it and the end of a walk sets
 * it again, and setReturnInfo uses it to choose between a preliminary and a final result.
 */
private              boolean                    ivLastRequestProcessed = true;
/**
 * Most severe refresh result so far, written once by writeRefreshReturnInfo. Because it starts at
 * 0, any completion code of 0 or more replaces it on the first call.
 */
private              int                        ivRefreshCompletionCode = 0;
private              String                     ivRefreshCompCode = null;
private              int                        ivRefreshReturnCode = 0;
private              int                        ivRefreshReasonCode = 0;
private              String                     ivRefreshShortMessage = null;
private              boolean                    ivRefreshReturnInfoWritten = false;

/**
 * This method gets the directory access object
 * that was passed to the support through the
 * CimSupporterObject class.
 *
 * @return CimDirectoryAccess  The directory access
 *         object that was passed to the support.
 */
public CimDirectoryAccess getDirectoryAccess()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "none", true, cvClass, "getDirectoryAccess" );

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "DirectoryContext:"+cvDirectoryAccess, false, cvClass, "getDirectoryAccess" );

    return cvDirectoryAccess;
}

/**
 * This method gets the extended trace object
 * that was passed to the support through the
 * CimSupporterObject class.
 *
 * @return CimExtendedTrace
 *         The extended trace object
 *         that was passed to the support.
 */
public CimExtendedTrace getExtendedTraceObject()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "none", true, cvClass, "getExtendedTraceObject" );

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "cvTrace", false, cvClass, "getExtendedTraceObject" );

    return cvTrace;
}


/**
 * This method returns the version of the service.
 *
 * @return String          The version of the service
 *                         as defined in the ibm-msysSupporter directory object.
 * @exception CimException The read of the version fails.
 */
public String getSupporterVersion() throws CimException
{
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("none", true, cvClass, "getSupporterVersion");

    // Read from the supporter entry loaded in initWithoutRequests.
    String supporterVersion = ivServiceAttributes.getAttribute("version");


    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall(supporterVersion, false, cvClass, "getSupporterVersion");

    return supporterVersion;
}

/**
 * This method returns the instance ID of the service.
 *
 * @return String          The instance ID of the service
 *                         as defined in the ibm-msysSupporter directory object.
 * @exception CimException The read of the instance ID fails.
 */
public String getSupporterInstanceId() throws CimException
{
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("none", true, cvClass, "getSupporterInstanceId");

    String supporterInstanceId = ivServiceAttributes.getAttribute("ibm-msysInstanceId");


    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("InstanceId:"+supporterInstanceId, false, cvClass, "getSupporterInstanceId");

    return supporterInstanceId;
}

/**
 * This method returns the name of the sysplex.
 *
 * @return String          The name of the sysplex.
 * @exception CimException The search for the sysplex failed.
 */
public String getSysplexName() throws CimException
{
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("none", true, cvClass, "getSysplexName");

    // search up the tree for the first sysplex node
    String startDN = getImageDN();
    // Walks toward the root by dropping the leftmost RDN until the DN starts with an
    // ibm-msysSysplex RDN, so the image DN must lie below such a node.
    CimDN tmpDN = new CimDN(startDN);
    // loop as long as not in a sysplex node
    while (  !(  startDN.startsWith("ibm-msysSysplex")  )
&&  !(  startDN.equals(null)  )
)
    {
        startDN = tmpDN.removeLeftRDN().toString();
    }
    String sysplexName = cvDirectoryAccess.getAttributeValue(startDN, "ibm-msysSysplexName");


    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("Sysplex name:"+sysplexName, false, cvClass, "getSysplexName");

    return sysplexName;
}

/**
 * This method returns the persistent configurations of a service
 * on the target image.
 *
 * @param serviceName      The name of the service for which the
 *                         persistent configurations are to be retrieved.
 * @return String[]        The persistent configurations of the service,
 *                         or an empty array if there is no target image.
 * @exception CimException The directory access failed.
 */
public String[] getPersistentConfigurationsOfService( String serviceName ) throws CimException
{
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("none", true, cvClass, "getPersistentConfigurationOfService");

    String[] supporterConfigurations = null;
    // In sysplex scope this is the driving image.
    String targetImage = getTargetImageDN();

    if (targetImage != null)
    {
        supporterConfigurations = cvDirMgr.getPersistentConfigurationOfSupporter(targetImage, serviceName);
    }
    else
    {
        // Without a target image the result is an empty array, never null.
        supporterConfigurations = new String[0];
    }

    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("supporterConfigurations:"+supporterConfigurations, false, cvClass, "getPersistentConfigurationOfService");

    return supporterConfigurations;
}

/**
 * This method returns the persistent configuration DN as passed on the
 * CimSupporterObject class.
 *
 * @return String          The persistent configuration of the supporter
 *                         as defined in the ibm-msysPersistentConfiguration
 *                         directory object.
 */
public String getPersistentConfiguration()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "none", true, cvClass, "getPersistentConfiguration" );

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( ivPersistentConfigurationDN+" with SysplexScope: "+isSysplexScope(), false, cvClass, "getPersistentConfiguration" );
    return ivPersistentConfigurationDN;
}

/**
 * This method returns the update service configuration of the support
 * project.
 *
 * @return String          The DN of the update service configuration,
 *                         if present during the current support project, or
 *                         <i>null</i> if not.
 */
public String getUpdateConfiguration()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "none", true, cvClass, "getUpdateConfiguration" );

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( ivUpdateConfigurationDN, false, cvClass, "getUpdateConfiguration" );
    return ivUpdateConfigurationDN;
}

/**
 * This method returns the configuration of the support service that is being updated.
 *
 * @return String          The DN of the configuration of the service that is currently being updated,
 *                         if present during the current support project, or
 *                         null if not.
 */
public String getCurrentConfiguration()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "none", true, cvClass, "getCurrentConfiguration" );

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( ivCurrentConfigurationDN, false, cvClass, "getCurrentConfiguration" );
    return ivCurrentConfigurationDN;
}

/**
 * This method returns the pointer to the current CimRequest object.
 * If there are no requests available, null is returned.
 *
 * @return CimRequest         The pointer to the current CimRequest object.
 */
public CimRequest getCurrentRequest()
{
    if ( CimExtendedTrace.cvTrcLvl )
        cvTrace.externalCall( "none", true, cvClass, "getCurrentRequest" );

    if (ivCimRequests == null || ivCimRequests.length == 0)
    {
        if ( CimExtendedTrace.cvTrcLvl )
            cvTrace.externalCall( "null", false, cvClass, "getCurrentRequest" );

        return null;
    }
    else
    {
        if ( CimExtendedTrace.cvTrcLvl )
        {
            // The string is built only for the trace.
            String tmpString = ivCimRequests[ivCurrentRequest].toString();

            if (tmpString == null)
            {
                if ( CimExtendedTrace.cvTrcLvl )
                    cvTrace.externalCall( "null", false, cvClass, "getCurrentRequest" );
            }
            else
            {
                if ( CimExtendedTrace.cvTrcLvl )
                    cvTrace.externalCall( ivCimRequests[ivCurrentRequest].toString(), false, cvClass, "getCurrentRequest" );
            }
        }
        // After a walk ends, the index rests on 0 after a reverse walk or on the last entry after
        // a forward one, and that request is returned.
        return ivCimRequests[ivCurrentRequest];
    }
}


// get the CimRequest matching the passed DN
private CimRequest getCimRequestFromDN(String DN)
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "DN: "+DN, true, cvClass, "getCimRequestFromDN" );

    CimRequest req = null;
    String out = "not found";

    // Linear search by request DN: the first match wins, and null means no match.
    for (int i = 0; i < ivCimRequests.length; i++)
    {
        if ((ivCimRequests[i].getRequestDN()).equals(DN))
        {
            req = ivCimRequests[i];
            out = "found";
            break;
        }
    }

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "request:"+out, true, cvClass, "getCimRequestFromDN" );
    return req;
}

/**
 * This method returns the first request for a support project.
 * All the requests are returned, one after the other, in a getFirstRequest,
 * getNextRequest, ... sequence until the value returned by calling
 * getNextRequest is <i>null</i>. Depending on the function performed by the
 * project the requests are returned in reverse order.
 *
 * @return CimRequest         The first request to be processed by this
 *                            support project.
 * @exception CimException Returned when data problems occur when accessing the request.
 */
public CimRequest getFirstRequest() throws CimException
{
    return getFirstRequest(true);
}

/**
 * This method returns the first request for a support project.
 * <strong>Contrary to getFirstRequest, this method does not write the request
 * information to the supporter log.</strong>
 * All the requests are returned, one after the other, in a getFirstRequestNoLog,
 * getNextRequestNoLog, ... sequence until the value returned by calling
 * getNextRequestNoLog is <i>null</i>.
 *
 * @return CimRequest         The first request to be processed by this
 *                            support project.
 * @exception CimException Returned when data problems occur when accessing the request.
 */
public CimRequest getFirstRequestNoLog() throws CimException
{
    return getFirstRequest(false);
}

/**
 * Starts a request walk. With logSet the request is announced in the trace, made current in the
 * support log and its tags are written, so log messages from the support are attached to it.
 * Without logSet the support log is not touched.
 */
public CimRequest getFirstRequest(boolean logSet) throws CimException
{
    // Restore the level captured at construction first, because the previous step may have set it
    // to 0 for a request the policy does not trace.
    CimExtendedTrace.setTraceLevel(ivRequestTraceLevel);

    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall( "logSet: "+ logSet + "; traceLevel: "+ivRequestTraceLevel, true, cvClass, "getFirstRequest" );

    // With no requests the walk ends at once, and ivLastRequestProcessed keeps its previous value.
    if (ivCimRequests == null || ivCimRequests.length == 0)
    {
        // no requests defined
        cvTrace.externalCall( "none", false, cvClass, "getFirstRequest" );
        return null;
    }
    else
    {
        // these functions process the requests in reverse order
        if ((ivFunction == 10) ||
            (ivFunction == 4) ||
            (ivFunction == 8)     )
        {
            ivCurrentRequest = ivCimRequests.length - 1;
        }
        else
        {
            ivCurrentRequest = 0;
        }
        if (CimExtendedTrace.cvTrcLvl )
        {
            cvTrace.verboseInfo("numRequests:"+ivCimRequests.length, cvClass, "getFirstRequest");
            // Tracing is switched off for a request the policy marks as not traceable. The next
            // step restores the captured level.
            if(!cvBSPolicy.isRequestTraceable(ivCimRequests[ivCurrentRequest].getRequestId()))
            {
                CimExtendedTrace.setTraceLevel(0);
            }
        }

        if (logSet)
        {
            cvTrace.information("TRACEABLE REQUEST:"+ivCimRequests[ivCurrentRequest].getRequestId(), cvClass, "getFirstRequest" );
            cvSupporterLog.setCurrentRequest(ivCimRequests[ivCurrentRequest]);
            writeRequestInformation();
        }


        if (CimExtendedTrace.cvTrcLvl )
            cvTrace.externalCall( ""+ivCurrentRequest, false, cvClass, "getFirstRequest" );

        // Marks a walk as in progress. Until it ends, setReturnInfo only logs results as
        // preliminary.
        ivLastRequestProcessed = false;
        return ivCimRequests[ivCurrentRequest];
    }
}

/**
 * This method returns the next request for a support project. See also
 * getFirstRequest for a detailed description.
 *
 * @return CimRequest         The next request to be processed by this
 *                            support project.
 *                            A null value will be returned when no more
 *                            requests are available.
 * @exception CimException Returned when data problems occur when accessing the request.
 */
public CimRequest getNextRequest() throws CimException
{
    return getNextRequest(true);
}

/**
 * This method returns the next request for a support project. See also
 * getFirstRequestNoLog for a detailed description.
 * <strong>Contrary to getNextRequest, this method does not write the request
 * information to the supporter log and does not notify the progress indicator.</strong>
 *
 * @return CimRequest         The next request to be processed by this
 *                            support project.
 *                            A null value will be returned when no more
 *                            requests are available.
 * @exception CimException Returned when data problems occur when accessing the request.
 */
public CimRequest getNextRequestNoLog() throws CimException
{
    return getNextRequest(false);
}

/**
 * Advances the walk started by getFirstRequest and should be called with the same logSet value.
 * Before the index moves, it reports progress and writes the return information of the request
 * just handled. So the first request's result is written here on the second call, not in
 * getFirstRequest, and the last one's when this call returns null.
 */
public CimRequest getNextRequest(boolean logSet) throws CimException
{
    CimExtendedTrace.setTraceLevel(ivRequestTraceLevel);
    // Progress is reported only with logging on and logSet true, never for function 2
    // (PREPAREUPDATE), and only for a request that has a DN.
    if (cvLogOn && logSet)
    {
        if ((ivCurrentRequest >= 0) && (ivFunction != 2))
        {
            if ((ivCimRequests != null) && (ivCimRequests.length > 0))
            {
                if ((ivCimRequests[ivCurrentRequest] != null) && (ivCimRequests[ivCurrentRequest].getRequestDN() != null))
                {
                    // report the progress of the request processing
                    int current = 0;
                    // current is the 1-based position in processing order, not the array index.
                    // Example with 5 requests: in reverse order index 3 gives 5 - 3 = 2, and in
                    // forward order index 3 gives 3 + 1 = 4.
                    if ((ivFunction == 10) || (ivFunction == 4) || (ivFunction == 8))
                    {
                        current = ivCimRequests.length - (ivCurrentRequest);
                    }
                    else
                    {
                        current = ivCurrentRequest+1;
                    }

                    Integer currInt = new Integer(current);
                    String curr = currInt.toString();
                    Integer maxInt = new Integer(ivCimRequests.length);
                    String max = maxInt.toString();
                    String detail = null;

                    CimMessage msg = null;

                    String fillIns[] = new String[3];

                    fillIns[0] = getServiceName();
                    fillIns[1] = curr;
                    fillIns[2] = max;

                    // Functions 3, 4 and 18 use message CIMB0596 and all others use CIMB0597. Both
                    // get the service name, the position and the total as fill-ins.
                    if ((ivFunction == 3) || (ivFunction == 4) || (ivFunction == 18))
                    {
                        msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0596", fillIns);
                    }
                    else
                    {
                        msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0597", fillIns);
                    }
                    detail = msg.getText(false);

                    ivProgressIndicator.sendRequestNotification(detail, current, ivCimRequests.length);
                }
            }
        }
    }

    if (CimExtendedTrace.cvTrcLvl )
        cvTrace.externalCall( "logSet: "+ logSet + "; traceLevel: "+ivRequestTraceLevel, true, cvClass, "getNextRequest" );

    // Closes out the request just processed: its return information reaches the log here, before
    // the index moves on. The NoLog variants skip this.
    if (cvLogOn && ivCurrentRequest >= 0 && logSet)
    {
        ivCimRequests[ivCurrentRequest].writeReturnInfo();
    }

    if (ivFunction == 10 ||
       ivFunction == 4 || ivFunction == 8)
    {// for these functions, use the reverse direction
        if (ivCurrentRequest > 0)
        {
            ivCurrentRequest--;
            if (logSet)
                cvSupporterLog.setCurrentRequest(ivCimRequests[ivCurrentRequest]);
            // The level was restored at the top of this method, so each step decides traceability
            // afresh for the request it moves to.
            if(!cvBSPolicy.isRequestTraceable(ivCimRequests[ivCurrentRequest].getRequestId()))
            {
                CimExtendedTrace.setTraceLevel(0);
            }
            if (logSet)
            {

                if (CimExtendedTrace.cvTrcLvl  ) cvTrace.information("TRACEABLE REQUEST:"+ivCimRequests[ivCurrentRequest].getRequestDN(), cvClass, "getNextRequest" );
                writeRequestInformation();
            }

            return ivCimRequests[ivCurrentRequest];
        }
        else
        {
            // End of a reverse walk. The index rests on 0, the support log loses its current
            // request and the walk counts as finished, which lets setReturnInfo write the final
            // result. All of this happens whatever logSet is.
            ivCurrentRequest = 0;
            cvSupporterLog.setCurrentRequest(null);
            ivLastRequestProcessed = true;
            return null;
        }
    }
    else
    {
        // End of a forward walk. The index stays on the last request, the support log's current
        // request is cleared and the walk counts as finished.
        if (ivCurrentRequest == ivCimRequests.length - 1)
        {
            if (CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "null", false, cvClass, "getNextRequest" );
            // last request done...

            cvSupporterLog.setCurrentRequest(null);
            ivLastRequestProcessed = true;

            return null;
        }
        else
        {
            ivCurrentRequest++;
            if (logSet)
                cvSupporterLog.setCurrentRequest(ivCimRequests[ivCurrentRequest]);
            if(!cvBSPolicy.isRequestTraceable(ivCimRequests[ivCurrentRequest].getRequestId()))
            {
                CimExtendedTrace.setTraceLevel(0);
            }
            if (logSet)
            {

                if (CimExtendedTrace.cvTrcLvl  ) cvTrace.information("TRACEABLE REQUEST:"+ivCimRequests[ivCurrentRequest].getRequestDN(), cvClass, "getNextRequest" );
                writeRequestInformation();
            }


            if (CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( ""+ivCurrentRequest, false, cvClass, "getNextRequest" );
            return ivCimRequests[ivCurrentRequest];
        }
    }
}

/**
 * This method returns the Driving Image DN as it was defined when the
 * support project was initiated.
 *
 * @return String         The DN of the driving image.
 */
public String getDrivingImageDN()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "none", true, cvClass, "getDrivingImageDN" );

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( ivDrivingImageDN, false, cvClass, "getDrivingImageDN" );
    return ivDrivingImageDN;
}

/**
 * This method returns the Target Image DN for the processing.
 * In sysplex scope the driving image DN is returned.
 *
 * @return String         The DN of the image for which the processing
 *                        is started.
 */
public String getTargetImageDN()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "none", true, cvClass, "getTargetImageDN" );

    String returnValue;

    // In sysplex scope the driving image stands in for the target. getImageDN returns the bind
    // target unchanged.
    if (cvBSPolicy.isSysplexScope())
        returnValue = ivDrivingImageDN;
    else
    returnValue = ivTargetImageDN;

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( returnValue+" with SysplexScope "+cvBSPolicy.isSysplexScope(), false, cvClass, "getTargetImageDN" );

    return returnValue;
}

/**
 * This method returns the Target Image DN specified as the target of the
 * bind request.
 *
 * @return String         The DN of the image for which the bind
 *                        is started.
 */
public String getImageDN()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "none", true, cvClass, "getImageDN" );

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( ivTargetImageDN, false, cvClass, "getImageDN" );
    return ivTargetImageDN;
}

/**
 * This method returns the NLS-indicator passed by bindScheduler to
 * the environment of the support
 *
 * @return        String    The NLS-indicator passed by bindScheduler to the support
 */
public String getNls()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "none", true, cvClass, "getNls" );

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( ivNlsIndicator, false, cvClass, "getNls" );
    return ivNlsIndicator;
}

/**
 * This method returns the Java Locale object passed by bindScheduler to
 * the environment of the support
 *
 * @return        Locale    The locale passed by bindScheduler to the support.
 */
public Locale getLocale()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "none", true, cvClass, "getLocale" );

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( ivLocale.toString(), false, cvClass, "getLocale" );
    return ivLocale;
}


// is a request tag opened in the JobLog ?
boolean isRequestTagOpened()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "none", true, cvClass, "isRequestTagOpened" );

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( ivOpenedRequestTag+"", false, cvClass, "isRequestTagOpened" );
    return ivOpenedRequestTag;
}


/**
 * The method returns the value for the current function
 * for which the support is invoked.
 *
 * @return    The integer constant that detects the current
 * support function.
 */
public int getFunction()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "none", true, cvClass, "getFunction" );

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "function:"+ivFunction, false, cvClass, "getFunction" );
    return ivFunction;
}

/**
 * This method gets the supporter log object
 * that was passed to the support through the
 * CimSupporterObject class.
 *
 * @return CimSupporterLog  The supporter log
 *         object that was passed to the support.
 */
public CimSupporterLog getSupporterLog()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "none", true, cvClass, "getSupporterLog" );

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( cvSupporterLog.toString(), false, cvClass, "getSupporterLog" );

    return cvSupporterLog;
}


/**
 * This method returns the caption of the support.
 * Depending on the sysplex scope the sysplex or the single-image caption is used;
 * if that is not present, the generic caption is used.
 *
 * @param    withDefault  Indicates the service name has to be returned if no caption is present.
 * @return   String The caption of the support, or null.
 */
String getSupporterCaption(boolean withDefault)
{
    String caption = null;
    String method = "";

    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall( "none", true, cvClass, "getSupporterCaption");
    // Order: scope-specific caption, then the generic caption, then optionally the service name.
    // Null results only when every attribute is missing and withDefault is false.
    if (cvBSPolicy.isSysplexScope())
    {
        caption = ivServiceAttributes.getAttribute("ibm-msysSysplexCaption");
        method = "ibm-msysSysplexCaption";
    }
    else
    {
        // get single-image caption
        caption = ivServiceAttributes.getAttribute("ibm-msysSystemCaption");
        method = "ibm-msysSystemCaption";
    }
    if (caption == null)
    {
        caption = ivServiceAttributes.getAttribute("caption");
        method = "caption";
    }
    // may make the service-name the default!
    if (caption == null && withDefault)
    {
        caption = getServiceName();
        method = "serviceName";
    }

    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall(caption + " found in " + method, false, cvClass, "getSupporterCaption");

    return (caption);
}


/**
 * This method stores the return information of the current processing.
 * For a refresh, the information is added to the support log and the most severe
 * completion code is kept; it is written later by writeRefreshReturnInfo.
 * Otherwise, while requests remain to be processed, the information is added to the
 * support log; once all requests are processed, or when no requests exist, it is
 * set as return information of the support log, only once per function.
 *
 * @param completionCode  The completion code of the processing.
 * @param returnCode      A service specific return code.
 * @param reasonCode      The reason for the return code.
 * @param shortMessage    A short message to be added to the support log.
 * @exception CimException Writing to the support log failed.
 */
public void setReturnInfo(int completionCode,
                                int returnCode,
                                int reasonCode,
                                String shortMessage) throws CimException
{
    String compCode;

    compCode = cvBSUtil.getCompletionCodeAsString(completionCode); // get the completion-code as displayable string

    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall( "completionCode:"+compCode+
                        " returnCode:"+returnCode+
                        " reasonCode:"+reasonCode+
                        " shortMessage:"+shortMessage
                 ,true, cvClass, "setReturnInfo" );

    // for the refresh we keep the most severe return-code
    if (getFunction() == 1)
    {
        // first add an entry to the log
        CimLogFile.getInstance();
        String additionalMessage = new String ("PRELIMINARY COMPLETIONCODE"+"='"+compCode+"' "+
                                                "RETURNCODE"+"='"+String.valueOf(returnCode)+"' "+
                                                "REASONCODE"+"='"+String.valueOf(reasonCode)+"' "+
                                                "SHORTMESSAGE"+"='"+shortMessage+"'");
        cvSupporterLog.logAdditionalInfo(additionalMessage);

        // With >= a later result of equal severity replaces an earlier one. Example: codes 4 then
        // 4 keep the second call's values, while 8 then 4 keep the 8.
        if (completionCode >= ivRefreshCompletionCode)
        {
            // if more severe, overwrite the information
            ivRefreshCompletionCode = completionCode;
            ivRefreshCompCode = compCode;
            ivRefreshReturnCode = returnCode;
            ivRefreshReasonCode = reasonCode;
            ivRefreshShortMessage = shortMessage;
        }
    }
    else
    {
        // Once the final return information is written, further calls for this function are
        // neither logged nor stored, until setFunction or resetSetReturnInfoCalled clears the
        // flag.
        if (hasSetReturnInfoCalled == false)
        {
            if (requestExists() == true)
            {
                // While a walk is in progress the result is only logged as preliminary. The status
                // of each request is written by getNextRequest.
                if (ivLastRequestProcessed==false)
                {
                    CimLogFile.getInstance();
                    String additionalMessage = new String ("PRELIMINARY COMPLETIONCODE"+"='"+compCode+"' "+
                                                           "RETURNCODE"+"='"+String.valueOf(returnCode)+"' "+
                                                           "REASONCODE"+"='"+String.valueOf(reasonCode)+"' "+
                                                           "SHORTMESSAGE"+"='"+shortMessage+"'");
                    cvSupporterLog.logAdditionalInfo(additionalMessage);
                }
                else
                {
                    //getNextRequest will have already updated the status of the last request, should just
                    //reset the current request at the cvSupporterLog level
                    cvSupporterLog.setCurrentRequest(null);
                    cvSupporterLog.setReturnInfo(compCode, returnCode, reasonCode, shortMessage);
                    hasSetReturnInfoCalled = true;
                }
            }
            else
            {
                // Without requests, the first call supplies the final result.
                cvSupporterLog.setReturnInfo(compCode, returnCode, reasonCode, shortMessage);
                hasSetReturnInfoCalled = true;
            }
        }
    }
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "void", false, cvClass, "setReturnInfo" );
    return;
}

/**
 * This method adds a child request to a request of a support project.
 * Each request can have multiple child requests, while each child request
 * can have only one parent request.
 *
 * @param parentRequest The request that is broken down in a lower level request.
 * @param childRequest  The lower level request.
 * @exception CimException The information stored with the request is not
 *                         correct.
 */
public void addChildRequest(CimRequest parentRequest, CimRequest childRequest)
        throws CimException
{
    //get out immediately when parameter is passed as null..
    if (parentRequest == null)
    {
        String[] fillIns = {"parentRequest", "null", cvClass + ".addChildRequest"};
        throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0552", fillIns));
    }

    // A null child is ignored, while a null parent is an error.
    if (childRequest == null)
    {
        // we can ignore null parameter for the childRequest
        return;
    }

    //add child to parent request
    if(CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall(parentRequest.toString() + CimExtendedTrace.getIndentString() + childRequest.toString(), true, cvClass, "addChildRequest");

    // if the parent has an embedded service configuration
    // embed the service configuration in the child request too
    if (parentRequest.getRequestedServiceConfiguration() != null &&
        childRequest.getRequestedServiceConfiguration() == null)
    {
        // the parent request has an embedded service configuration
        CimDN persCfg = new CimDN (parentRequest.getRequestedServiceConfiguration() );
        // make sure the serviceName of the child is set correctly
        if (!persCfg.getValue("serviceName").equals(childRequest.getRequestedServiceName()))
        {
            // The child's service name wins. Example: a parent configuration DN with serviceName=A
            // and a child for service B gives the same DN with serviceName=B.
            persCfg.setValue("serviceName",childRequest.getRequestedServiceName());
        }
        // add the pointer to the service configuration
        childRequest.addRequestedServiceConfiguration(persCfg.toString());
    }
    // The child is linked and stored in the directory before the service names are checked, and a
    // CimException from those checks does not undo either step.
    parentRequest.setChildRequest(childRequest); //update local set..
    cvDirMgr.addChildRequest(childRequest.getRequestElement());

    //get requested service of child
    String childRequestedService = childRequest.getRequestedServiceName();

    if (childRequestedService == null)
    {
        String[] fillIns = {"RequestedService of child", "null", cvClass + ".addChildRequest"};
        throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0552", fillIns));
    }

    String parentRequestedService = parentRequest.getRequestedServiceName();

    if (parentRequestedService == null )
    {
        String[] fillIns = {"RequestedService of parent", "null", cvClass + ".addChildRequest"};
        throw new CimException(CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0552", fillIns));
    }

    if (CimExtendedTrace.cvTrcLvl  )
    {
        cvTrace.externalCall( "void", false, cvClass, "addChildRequest" );
    }
}

/**
 * This method prints the contents of the support object for trace-purposes
 */
public String toString()
{
    int numRequests = 0;

    if (ivCimRequests != null)
    {
        numRequests = ivCimRequests.length;
    }

    String result = "" +
                    CimExtendedTrace.getIndentString()+"drivingImageDN:"+ivDrivingImageDN+
                    CimExtendedTrace.getIndentString()+"targetImageDN:"+ivTargetImageDN+
                    CimExtendedTrace.getIndentString()+"persistent configurationDN:"+ivPersistentConfigurationDN+
                    CimExtendedTrace.getIndentString()+"function:"+cvBSUtil.getFunctionAsString(ivFunction)+
                    CimExtendedTrace.getIndentString()+"nlsIndicator:"+ivNlsIndicator+
                    CimExtendedTrace.getIndentString()+"DirectoryAccess handle:"+cvDirectoryAccess+
                    CimExtendedTrace.getIndentString()+"Number of requests:"+numRequests+
                    CimExtendedTrace.getIndentString();

    return result;
}

/**
 * This method prints the contents of the support object, including its requests, for trace-purposes
 */
public String toStringFull()
{
    int numRequests = 0;

    if (ivCimRequests != null)
    {
        numRequests = ivCimRequests.length;
    }

    String result = "" +
                    CimExtendedTrace.getIndentString()+"drivingImageDN:"+ivDrivingImageDN+
                    CimExtendedTrace.getIndentString()+"targetImageDN:"+ivTargetImageDN+
                    CimExtendedTrace.getIndentString()+"persistent configurationDN:"+ivPersistentConfigurationDN+
                    CimExtendedTrace.getIndentString()+"function:"+cvBSUtil.getFunctionAsString(ivFunction)+
                    CimExtendedTrace.getIndentString()+"nlsIndicator:"+ivNlsIndicator+
                    CimExtendedTrace.getIndentString()+"DirectoryAccess handle:"+cvDirectoryAccess+
                    CimExtendedTrace.getIndentString()+"Number of requests:"+numRequests+
                    CimExtendedTrace.getIndentString();

    if (ivCimRequests != null)
    {
        for (int i = 0; i < ivCimRequests.length; i++)
        {
            result = result + ivCimRequests[i].toString();
        }
        return result;
    }
    else
    {
        return result;
    }
}


// pass the refresh message, with indication of current processed resource,
// to the progress indicator
public void sendRefreshNotification(String resourceDetails, int current, int max) throws CimException
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "void", true, cvClass, "sendRefreshNotification" );

    ivProgressIndicator.sendRefreshNotification(resourceDetails, current, max);

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "none", false, cvClass, "sendRefreshNotification" );
    return;
}



/**
 * The method returns a boolean indicating if errors are to be ignored
 * according to the bindScheduler policy.
 *
 * @return    boolean   A boolean value indicating if errors are ignored.
 */
public boolean ignoreError()
{
    if ( CimExtendedTrace.cvTrcLvl          ) cvTrace.externalCall( "void", true, cvClass, "ignoreError" );

    boolean ignoreError = cvBSPolicy.isIgnoreErrorOn();

    if ( CimExtendedTrace.cvTrcLvl          ) cvTrace.externalCall( "ignoreError:"+ignoreError, false, cvClass, "ignoreError" );

    return ignoreError;
}


/**
 * Builds an object for another configuration and supporter that shares this object's images,
 * function, locale, manager, trace, log and progress manager. The new object has no requests, and
 * building it turns logging back on for all instances.
 */
public CimSupporterObject getSupporterObject( String persistentConfigurationDN, String supporterDN) throws CimException
{
    return new CimSupporterObject(ivDrivingImageDN,
                                  ivTargetImageDN,
                                  persistentConfigurationDN,
                                  ivFunction,
                                  ivLocale,
                                  cvDirMgr,
                                  cvTrace,
                                  cvSupporterLog,
                                  supporterDN,
                                  ivProgressIndicator
                                 );
}


//hidden constructor, without requests
CimSupporterObject( String drivingImageDN,
                    String targetImageDN,
                    String persistentConfigurationDN,
                    int function,
                    Locale locale,
                    CimBSDirectoryMgr DirMgr,
                    CimExtendedTrace traceFile,
                    CimSupporterLog suplog,
                    String supporterDN,
                    CimProgressMgr progressMgr
                  ) throws CimException
{
    // The trace is set before anything else, because the entry trace and initWithoutRequests use
    // it.
    this.cvTrace          = traceFile;

    if ( CimExtendedTrace.cvTrcLvl  )
    {
        String parms = "" + "drivingImageDN:" + drivingImageDN +
                           CimExtendedTrace.getIndentString() + "targetImageDN:" + targetImageDN +
                           CimExtendedTrace.getIndentString() + "persistentConfigurationDN:" + persistentConfigurationDN +
                           CimExtendedTrace.getIndentString() + "function:" + function +
                           CimExtendedTrace.getIndentString() + "locale:" + locale +
                           CimExtendedTrace.getIndentString() + "supporterDN:" + supporterDN;

        cvTrace.internalCall( parms, true, cvClass, "<init>" );
    }


    // set internal variables
    ivProgressIndicator = progressMgr;

    // This constructor loads no requests and leaves the current and update configurations null.
    initWithoutRequests(drivingImageDN,
                        targetImageDN,
                        persistentConfigurationDN,
                        function,
                        locale,
                        DirMgr,
                        suplog,
                        supporterDN
                       );

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "none+"+"\n"+toString(), false, cvClass, "<init>" );
}

//hidden constructor, with the activation requests of the target image
CimSupporterObject( String drivingImageDN,
                    String targetImageDN,
                    String persistentConfigurationDN,
                    int function,
                    Locale locale,
                    CimBSDirectoryMgr DirMgr,
                    CimExtendedTrace traceFile,
                    CimSupporterLog suplog,
                    String supporterDN,
                    String requestedServiceName,
                    CimProgressMgr progressMgr
                  ) throws CimException
{
    this.cvTrace          = traceFile;
    if ( CimExtendedTrace.cvTrcLvl  )
    {
        String parms = "" + "drivingImageDN:" + drivingImageDN +
                     CimExtendedTrace.getIndentString() + "targetImageDN:" + targetImageDN +
                     CimExtendedTrace.getIndentString() + "persistentConfigurationDN:" + persistentConfigurationDN +
                     CimExtendedTrace.getIndentString() + "function:" + function +
                     CimExtendedTrace.getIndentString() + "locale:" + locale +
                     CimExtendedTrace.getIndentString() + "supporterDN:" + supporterDN +
                     CimExtendedTrace.getIndentString() + "requestedServiceName:" + requestedServiceName;

        cvTrace.internalCall( parms, true, cvClass, "<init>" );
    }

    // set internal variables
    ivProgressIndicator = progressMgr;

    initWithoutRequests(drivingImageDN,
                        targetImageDN,
                        persistentConfigurationDN,
                        function,
                        locale,
                        DirMgr,
                        suplog,
                        supporterDN
                       );

    // the ivCurrentConfigurationDN is not filled by initWithoutRequests
    ivCurrentConfigurationDN = calculateOriginalConfigurationDN(persistentConfigurationDN);

    // A missing original configuration is only traced, not raised as an error.
    // getCurrentConfiguration then returns null.
    if (ivCurrentConfigurationDN == null)
    {
        String text = "Original service configuration does not exist for supporterDN:" + supporterDN;

        String[] fillIns = {supporterDN};
        CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0569", fillIns);
        cvTrace.diagnostic(msg.getText(true), cvClass, "<init>");
    }
    else
    {
        cvTrace.information("original configuration=" + ivCurrentConfigurationDN, cvClass, "<init>");
    }

    // the ivUpdateConfigurationDN is not filled by initWithoutRequests either
    setUpdateConfiguration(null, supporterDN);

    // Loads the activation requests of the target image. The arguments are passed to the directory
    // manager as given.
    ivCimRequests =  cvDirMgr.getActivationCimRequestsFromImage( targetImageDN,
                                                                 requestedServiceName,
                                                                 1,
                                                                 function,persistentConfigurationDN);

    // Only the requested service is kept here. ivBindConfiguration stays null, so
    // reloadUpdateRequests and deleteNDUrequests do nothing for this object.
    ivRequestedService=requestedServiceName;

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "none+"+"\n"+toString(), false, cvClass, "<init>" );
}

/**
 * Constructor that loads the requests of the passed bind configuration.
 *
 * @param drivingImageDN
 * @param targetImageDN
 * @param persistentConfigurationDN
 * @param function
 * @param locale
 * @param DirMgr
 * @param traceFile
 * @param suplog
 * @param supporterDN
 * @param bindConfigurationDN
 * @param requestedServiceName
 * @param progressMgr
 */
CimSupporterObject( String drivingImageDN,
                    String targetImageDN,
                    String persistentConfigurationDN,
                    int function,
                    Locale locale,
                    CimBSDirectoryMgr DirMgr,
                    CimExtendedTrace traceFile,
                    CimSupporterLog suplog,
                    String supporterDN,
                    String bindConfigurationDN,
                    String requestedServiceName,
                    CimProgressMgr progressMgr
                 ) throws CimException
{
    String[] fillIns;
    this.cvTrace          = traceFile;

    if ( CimExtendedTrace.cvTrcLvl  )
    {
        String parms = "" + "drivingImageDN:" + drivingImageDN +
                           CimExtendedTrace.getIndentString() + "targetImageDN:" + targetImageDN +
                           CimExtendedTrace.getIndentString() + "persistentConfigurationDN:" + persistentConfigurationDN +
                           CimExtendedTrace.getIndentString() + "function:" + function +
                           CimExtendedTrace.getIndentString() + "locale:" + locale +
                           CimExtendedTrace.getIndentString() + "supporterDN:" + supporterDN +
                           CimExtendedTrace.getIndentString() + "bindConfigurationDN:" + bindConfigurationDN +
                           CimExtendedTrace.getIndentString() + "requestedService:" + requestedServiceName;
        cvTrace.internalCall( parms, true, cvClass, "<init>" );
    }


    // set internal variables
    ivProgressIndicator = progressMgr;

    initWithoutRequests(drivingImageDN,
                        targetImageDN,
                        persistentConfigurationDN,
                        function,
                        locale,
                        DirMgr,
                        suplog,
                        supporterDN
                       );

    ivCurrentConfigurationDN = calculateOriginalConfigurationDN(persistentConfigurationDN);

    if (ivCurrentConfigurationDN == null)
    {
        String text = "Original service configuration does not exist for supporterDN:" + supporterDN;

        fillIns = new String[1];
        fillIns[0] = supporterDN;
        CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0569", fillIns);
        cvTrace.diagnostic(msg.getText(true), cvClass, "<init>");
    }
    else
    {
        cvTrace.information("original configuration=" + ivCurrentConfigurationDN, cvClass, "<init>");
    }

    // Only this bind configuration is searched for the update configuration, not the other bind
    // configurations of the image.
    setUpdateConfiguration(bindConfigurationDN, supporterDN);

    // Kept for reloadUpdateRequests, deleteNDUrequests and
    // getExploitingServiceCopiedConfiguration, which do nothing without it.
    ivBindConfiguration = bindConfigurationDN;
    ivRequestedService = requestedServiceName;

    // The function decides which requests are loaded. Codes 2, 3, 6, 9 and 26 all load those of
    // function 2 (PREPAREUPDATE). Codes 4 and 10 pass 1 or 4 depending on whether the image has
    // another bound configuration. Every other code loads its own.
    switch (ivFunction)
    {
        case 2:
        case 3:
        case 6:
        case 9:
        case 26:
            ivCimRequests = cvDirMgr.getCimRequestsFromBindConfiguration( bindConfigurationDN,
                                                                          requestedServiceName,
                                                                          1,
                                                                          2,
                                                                          persistentConfigurationDN);
            break;


        case  4:
        case  10:

        if (cvDirMgr.existsOtherBoundConfigurationDNFromImage(bindConfigurationDN,targetImageDN))
        {

            ivCimRequests =  cvDirMgr.getCimRequestsFromBindConfiguration(bindConfigurationDN,
                             requestedServiceName,
                             1,
                             ivFunction,
                             persistentConfigurationDN);
        }
        else
        {
           ivCimRequests =  cvDirMgr.getCimRequestsFromBindConfiguration(bindConfigurationDN,
                            requestedServiceName,
                            4,
                            ivFunction,
                            persistentConfigurationDN);
        }
        break;

        default:
        ivCimRequests = cvDirMgr.getCimRequestsFromBindConfiguration( bindConfigurationDN,
                                                                      requestedServiceName,
                                                                      1,
                                                                      ivFunction,
                                                                      persistentConfigurationDN);

    }
    if (CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "#requests:"+ivCimRequests.length+"\n"+toString(), false, cvClass, "<init>" );
}

/*
 * Constructor that loads the requests of the passed bind configuration or,
 * with deltaUndoSet, the requests for undoing a delta update.
 */
CimSupporterObject( String drivingImageDN,
                    String targetImageDN,
                    String persistentConfigurationDN,
                    int function,
                    Locale locale,
                    CimBSDirectoryMgr DirMgr,
                    CimExtendedTrace traceFile,
                    CimSupporterLog suplog,
                    String supporterDN,
                    String bindConfigurationDN,
                    String requestedServiceName,
                    boolean deltaUndoSet,

                    CimProgressMgr progressMgr
                 ) throws CimException
{
    String[] fillIns;
    this.cvTrace = traceFile;

    if ( CimExtendedTrace.cvTrcLvl  )
    {
        String parms = "" + "drivingImageDN: " + drivingImageDN +
                           CimExtendedTrace.getIndentString() + "targetImageDN: " + targetImageDN +
                           CimExtendedTrace.getIndentString() + "persistentConfigurationDN: " + persistentConfigurationDN +
                           CimExtendedTrace.getIndentString() + "function:" + function +
                           CimExtendedTrace.getIndentString() + "locale: " + locale +
                           CimExtendedTrace.getIndentString() + "supporterDN: " + supporterDN +
                           CimExtendedTrace.getIndentString() + "bindConfigurationDN: " + bindConfigurationDN +
                           CimExtendedTrace.getIndentString() + "requestedService: " + requestedServiceName +
                           CimExtendedTrace.getIndentString() + "deltaUndoSet: " + deltaUndoSet;

        cvTrace.internalCall( parms, true, cvClass, "<init>" );
    }

    //set internal variables
    ivProgressIndicator = progressMgr;

    // deltaUndoSet makes the object run as function 10 (UNDOUPDATE) whatever function is passed,
    // which also makes the request walk run in reverse.
    if ( deltaUndoSet )
    {
        initWithoutRequests( drivingImageDN,
                             targetImageDN,
                             persistentConfigurationDN,
                             10,
                             locale,
                             DirMgr,
                             suplog,
                             supporterDN
                           );
    }
    else
    {
        initWithoutRequests(drivingImageDN,
                            targetImageDN,
                            persistentConfigurationDN,
                            function,
                            locale,
                            DirMgr,
                            suplog,
                            supporterDN
                           );
    }


    ivCurrentConfigurationDN = calculateOriginalConfigurationDN(persistentConfigurationDN);

    if (ivCurrentConfigurationDN == null)
    {
        String text = "Original service configuration does not exist for supporterDN:" + supporterDN;

        fillIns = new String[1];
        fillIns[0] = supporterDN;
        CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0569", fillIns);
        cvTrace.diagnostic(msg.getText(true), cvClass, "<init>");
    }
    else
    {
        cvTrace.information("original configuration=" + ivCurrentConfigurationDN, cvClass, "<init>");
    }

    ivBindConfiguration = bindConfigurationDN;

    ivRequestedService = requestedServiceName;

    // This switch uses the passed function, not ivFunction. With deltaUndoSet and a passed 11, the
    // update configuration is therefore searched in all bind configurations of the image.
    switch (function)
    {
    case 11:
        setUpdateConfiguration(null, supporterDN);
        break;

    default:
        setUpdateConfiguration( bindConfigurationDN,supporterDN);

        break;
    }

    if ( deltaUndoSet )
    {
        // Undo of a delta update loads the requests with the arguments 44 and 10, independent of
        // the passed function.
        ivCimRequests = cvDirMgr.getCimRequestsFromBindConfiguration( bindConfigurationDN,
                                                                      requestedServiceName,
                                                                      44,
                                                                      10,
                                                                      persistentConfigurationDN);
    }
    else
    {
        // Function 11 takes the activation requests of the target image. The default uses the
        // four-argument lookup with ivFunction.
        switch (function)
        {
           case 11:
              ivCimRequests = cvDirMgr.getActivationCimRequestsFromImage( targetImageDN,
                                                                          requestedServiceName,
                                                                          function,persistentConfigurationDN);
              break;

           default:
              ivCimRequests = cvDirMgr.getCimRequestsFromBindConfiguration(bindConfigurationDN,
                                                                         requestedServiceName,
                                                                         ivFunction,persistentConfigurationDN);
              break;
        }
    }
    if (CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "#requests:"+ivCimRequests.length+"\n"+toString(), false, cvClass, "<init>" );
}

// function return the supporter dn of the exploiting support
String getSupporterDN()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "none", true, cvClass, "getSupporterDN" );

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( ivSupporterDN, false, cvClass, "getSupporterDN" );
    return ivSupporterDN;
}

/**
 * This method returns the support file names of the supporter,
 * separated by the path separator.
 *
 * @return String          The support JAR file names.
 * @exception CimException The read from the repository failed.
 */
String getJarFile() throws CimException
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "none", true, cvClass, "getJarFile" );

    Vector jarFiles = CimDAUtil.getSupportFileNames(cvDirectoryAccess, getSupporterDN());

    String jarFileString = "";

    // Every name is followed by File.pathSeparator, the last one too. Example: a.jar and b.jar
    // give "a.jar:b.jar:" where the separator is ':', and no files give an empty string.
    for(Enumeration e = jarFiles.elements(); e.hasMoreElements();)
    {
        jarFileString = jarFileString + (String)e.nextElement();
        jarFileString = jarFileString + File.pathSeparator;
    }

    return jarFileString;
}

/**
 * This method returns the name of the supporter class.
 *
 * @return String          The support class name as defined in the ibm-msysSupporter
 * directory object.
 */
String getClassName()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "none", true, cvClass, "getClassName" );

    String className = ivServiceAttributes.getAttribute("javaClassNameLong");

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( className, false, cvClass, "getClassName" );

    return className;
}

/**
 * This method sets the current service configuration DN.
 */
void setCurrentConfiguration(String dn) throws CimException
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "current configuration dn:"+dn, true, cvClass, "setCurrentConfiguration" );

    ivCurrentConfigurationDN = dn;

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "none", false, cvClass, "setCurrentConfiguration" );
    return;
}

/**
 * This method gets the support type(s) of the support package whose class object this is.
 * The support types are obtained from
 * (multi-value) attribute <i>ibm-msysSupportType</i>.
 * The possible values are contained in the <i>cvFunctionMap</i> table.
 *
 * @return An array with the integer constants that detect the support types of this supporter or null.
 */
  int[] getSupportType()
{
  String[] supportType = null;
  int[] intSupportType = null;

  if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "none", true, cvClass, "getSupportType" );

  try
  {
    supportType = ivServiceAttributes.getMultiValueAttribute("ibm-msysSupportType");

    if ( supportType == null )
    {
      return null;
    }

    if ( supportType.length == 0)
    {
      return null;
    }

    // Room for each table entry plus two. Slots after the last match stay 0, and callers get the
    // full-length array, not one sized to the matches.
    int maxValues = cvFunctionMap.length + 2;
    intSupportType = new int[maxValues];
    int j = 0;
    int function;
    int index = 0;

    for(int k = 0; k < supportType.length; k++)
    {
      String typePart;
      // Matching is done in uppercase. A value may hold several comma-separated types, each looked
      // up on its own, and types not in cvFunctionMap are skipped.
      String type = supportType[k].toUpperCase(); // make sure it is uppercase
      do
      {
        // value may be single or comma separated
        if( -1 != (index = type.indexOf(",")))
        {
          typePart = type.substring(0,index);
          type = type.substring( index + 1);
        }
        else
        {
          typePart = type;    // take it all
        }

        // test for existence, values not present in the table are ignored
        if ( -1 != ( function = CimIndexedText.indexFromSubText(cvFunctionMap, typePart)))
        {
          intSupportType[j] = function;

          // avoid overflowing the array
          if ( maxValues - 1 < ++j)
          {
            break;
          }
        }
      }
      while( index != -1 ); // continue until no more ","
    }
  }
  catch (CimException e)
  {
    // A read failure is traced and logged, not thrown. If the attribute itself could not be read,
    // supportType is still null and null is returned.
    cvTrace.traceException(e);
    try
    {
        cvSupporterLog.logMessage(e.getCimMessage());
    }
    catch (Exception ee)
    {
    }
  }
  finally
  {

      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.internalCall( "supportType array"
                            , false
                            , cvClass
                            , "getSupportType"
                            );
      }
  }
  // Null both for a missing or empty attribute and for a failed read.
  if (supportType == null || supportType.length == 0)
       intSupportType = null;
  return intSupportType;
}


/**
 * This method sets the supporter version.
 *
 * @param version    The new supporter version.
 * @exception CimException when the version cannot be set.
 */
void setSupporterVersion( String version ) throws CimException
{
  if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "version: "+version, true, cvClass, "setSupporterVersion" );

  // update the attribute
  ivServiceAttributes.setAttribute( "version", version );
  if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "none", false, cvClass, "setSupporterVersion" );
}


/**
 * This method sets the function in the support object.
 * Functions indicates what kind of support operation is executed.
 *
 * @param function   The function to be recorded in the support object
*/
void setFunction( int function )
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "Function: "+function, true, cvClass, "setFunction" );

    ivFunction = function;
    // Codes 3, 6, 9, 10 and 16 clear the status of every request. This needs loaded requests.
    switch(function)
    {
       case 3:
       case 6:
       case 9:
       case 10:
       case 16:
          // reset status of the requests
          // this is needed since the status is used
          // to see which requests are still to be done
          // and which have been done
          for (int i = 0; i < ivCimRequests.length; i++)
          {
                ivCimRequests[i].resetReturnInfo();
          }
          break;
       default:
          break;
    }
    // Any function change restarts the walk at index 0 and lets setReturnInfo write a final result
    // again.
    ivOpenedRequestTag = false;
    ivCurrentRequest = 0;
    hasSetReturnInfoCalled = false;

    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "none", false, cvClass, "setFunction" );
    return;
}


protected void setLogOn()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "none", true, cvClass, "setLogOn" );
    cvLogOn = true;
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "void", false, cvClass, "setLogOn" );
    return;
}

void setLogOff()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "none", true, cvClass, "setLogOff" );
    cvLogOn = false;
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "void", false, cvClass, "setLogOff" );
    return;
}

// return true in case a request exists
public boolean requestExists()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "none", true, cvClass, "requestExists" );

    // Null and empty count the same.
    if ((ivCimRequests == null) || (ivCimRequests.length == 0))
    {
        cvTrace.internalCall( "false", false, cvClass, "requestExists" );
        return false;
    }
    else
    {
        cvTrace.internalCall( "true", false, cvClass, "requestExists" );
        return true;
    }
}

/**
 * This method returns <i>true</i> if the current bindScheduler environment is setup
 * for sysplex wide processing, according to the bindScheduler policy.
 *
 * @return boolean    <i>true</i> if sysplex scope is true, <i>false</i> otherwise.
 */
public boolean isSysplexScope()
{
    cvTrace.externalCall( "none", true, cvClass, "isSysplexScope" );

    cvTrace.externalCall( ""+cvBSPolicy.isSysplexScope(), false, cvClass, "isSysplexScope" );
    return cvBSPolicy.isSysplexScope();
}

/**
 * This method sets the sysplex scope variable of this object.
 *
 * @param    sysplexScope    Indicates whether sysplex scope was used.
 */
  void setSysplexScope( boolean sysplexScope )
{
  cvTrace.internalCall( "sysplexScope: "+sysplexScope, true, cvClass, "setSysplexScope" );
  // Only stored here. isSysplexScope and getTargetImageDN read the policy instead.
  ivSysplexScope = sysplexScope;
  cvTrace.internalCall( "none", false, cvClass, "setSysplexScope" );
}

// return the DN of the persistentConfiguration relative to the driving image
public String getPersistentConfigurationOfDrivingImage()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( "none", true, cvClass, "getPersistentConfigurationOfDrivingImage" );
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.externalCall( ivPersistentConfigurationOfDrivingImageDN+" with sysplex-scope: "+isSysplexScope(), false, cvClass, "getPersistentConfigurationOfDrivingImage" );
    return ivPersistentConfigurationOfDrivingImageDN;
}

//------------------------------------------------------------------
// initialize the object with all general parameters but without
// the requests
//------------------------------------------------------------------
private void initWithoutRequests( String drivingImageDN,
                                  String targetImageDN,
                                  String persistentConfigurationDN,
                                  int function,
                                  Locale locale,
                                  CimBSDirectoryMgr LdapMgr,
                                  CimSupporterLog log,
                                  String supporterDN
                                 ) throws CimException
{
    // save
    ivDrivingImageDN            = drivingImageDN;
    ivTargetImageDN             = targetImageDN;
    ivPersistentConfigurationDN = persistentConfigurationDN;
    ivFunction                  = function;
    // The locale in string form, for example de_DE for Locale.GERMANY. A null locale fails here.
    ivNlsIndicator              = locale.toString();
    ivLocale                    = locale;
    // These are static fields, so the assignments change the manager, log and policy state seen by
    // every instance.
    cvDirMgr                    = LdapMgr;
    cvDirectoryAccess           = cvDirMgr.getDirAccess();
    cvSupporterLog              = log;
    // Logging is switched back on for all instances whenever any object is built.
    cvLogOn                     = true;
    ivSupporterDN               = supporterDN;
    ivServiceAttributes         = cvDirMgr.getAttributesOfService(supporterDN);
    // Requests are loaded afterwards, only by the constructors that need them.
    ivCimRequests               = null;
    ivCurrentRequest            = 0;
    cvBSUtil                    = CimBSUtilities.getInstance();
    cvBSPolicy                  = CimBSPolicy.getInstance();
    // This level is restored at the start of every request step.
    ivRequestTraceLevel         = CimExtendedTrace.getTraceLevel();

    CimDN supporterDNDN = new CimDN(supporterDN);
    ivServiceName = supporterDNDN.getValue("serviceName");

    // set ivPersistentConfigurationOfDrivingImageDN
    // relative to drivingImage:
    CimDN persCfgSysDN = new CimDN(persistentConfigurationDN);
    CimDN drImDN = new CimDN(drivingImageDN);
    // The persistent configuration DN is rewritten to point at the driving image. Example: a DN
    // containing ibm-msysImageName=IMG2 with the driving image IMG1 becomes the same DN with
    // ibm-msysImageName=IMG1.
    persCfgSysDN.setValue("ibm-msysImageName" , drImDN.getValue("ibm-msysImageName"));
    ivPersistentConfigurationOfDrivingImageDN = persCfgSysDN.toString();
    cvTrace.information("Sysplex scope - set ivPersistentConfigurationOfDrivingImageDN to: "+ivPersistentConfigurationOfDrivingImageDN, cvClass, "initWithoutRequests");
}

//------------------------------------------------------------------------------------
// keep the information of the current request in the support log,
// so that log-messages written by the support are logged with it
//------------------------------------------------------------------------------------
private void writeRequestInformation() throws CimException
{
    // With logging off nothing is written, and ivOpenedRequestTag keeps its value.
    if (cvLogOn)
    {
        String requestDN = null;
        String minSupportVersion = null;
        String requestedSupportName = null;

        requestDN = ivCimRequests[ivCurrentRequest].getRequestDN();
        // A missing DN, version or support name is written as UNKNOWN, so the tag is always
        // written with three values.
        if (requestDN == null || (requestDN.length() < 1))
        {
            requestDN = "UNKNOWN";
        }

        try
        {
            minSupportVersion = ivCimRequests[ivCurrentRequest].getMinSupportVersion();
        }
        catch (CimException ce)
        {
            minSupportVersion = "UNKNOWN";
        }
        try
        {
            requestedSupportName = ivCimRequests[ivCurrentRequest].getRequestedSupportName();
        }
        catch (CimException ce)
        {
            requestedSupportName = "UNKNOWN";
        }
        try
        {
            // A failure to write the tag is ignored. The parameters are still written and the tag
            // counts as opened.
            cvSupporterLog.setRequestInformationTag(requestDN, minSupportVersion, requestedSupportName);
        }
        catch (CimException e)
        {
        }


        // write all request parameters
        CimKeywordValue curKv =  ivCimRequests[ivCurrentRequest].getFirstRequestParameter();

        // The iteration state is held by the request, and getFirstRequestParameter starts it over.
        while (curKv != null)
        {
            cvSupporterLog.setInputParameterTag(curKv.getKeyword(), curKv.getValue());
            curKv = ivCimRequests[ivCurrentRequest].getNextRequestParameter();
        }

        // Requests of type 11 also record their resource name.
        if (ivCimRequests[ivCurrentRequest].getRequestType() == 11)
        {
            String resource = ivCimRequests[ivCurrentRequest].getResourceName();

            if (resource != null)
            {
                cvSupporterLog.setInputParameterTag("Resource", resource);
            }
        }

        ivOpenedRequestTag = true;
    }
}

/**
 * Builds the sibling DN whose configuration id is makeName(id, 1) under the same parent, and
 * returns it only if the directory holds it. Example: ibm-msysConfigurationId=X,P becomes
 * ibm-msysConfigurationId=makeName(X,1),P. Any lookup failure counts as absent, so null covers
 * both cases.
 */
private String calculateOriginalConfigurationDN(String persistentConfigurationDN) throws CimException
{
    String originalConfigurationDN = null;
    CimDN dn = new CimDN(persistentConfigurationDN);
    String configurationId = dn.getValue("ibm-msysConfigurationId");
    String originalId = CimExtConfigType.makeName(configurationId, 1);
    originalConfigurationDN = "ibm-msysConfigurationId=" + originalId + "," + dn.removeLeftRDN();
    boolean exists = false;

    try
    {
        exists = cvDirMgr.getDirAccess().exists(originalConfigurationDN);
    }
    catch (Exception e)
    {
    }

    if (exists)
    {
        return originalConfigurationDN;
    }
    return null;
}

// find the copied update configuration (based on the directory layout)
private void setUpdateConfiguration(String bindConfigurationDN, String supporterDN) throws CimException
{
    // With a bind configuration, only that one is asked. Otherwise each bind configuration pointer
    // of the target image is tried in order, and the first copied configuration found wins.
    if (bindConfigurationDN != null)
    {
        ivUpdateConfigurationDN =
        cvDirMgr.getCopiedConfigurationFromBindConfiguration( bindConfigurationDN, supporterDN);
    }
    else

    // search for the desired service in any of the bindConfigurations
    {
        Enumeration bindCfgPtrEnum = cvDirMgr.getDirAccess().getMultiValueAttribute(ivTargetImageDN, "ibm-msysBindConfigurationPtr");

        if (bindCfgPtrEnum != null)
        {
            //iterate through the elements
            for (;bindCfgPtrEnum.hasMoreElements();)
            {
                String bindCfg = (String)bindCfgPtrEnum.nextElement();

                if (CimExtendedTrace.cvTrcLvl  ) cvTrace.verboseInfo( "bindCfg: "+bindCfg, cvClass, "setUpdateConfiguration" );
                ivUpdateConfigurationDN = cvDirMgr.getCopiedConfigurationFromBindConfiguration( bindCfg, supporterDN);
                if ( ivUpdateConfigurationDN != null )
                {
                    break;
                }
            }
        }
    }

    // Absence is traced as a diagnostic only, and ivUpdateConfigurationDN stays null.
    if (ivUpdateConfigurationDN == null)
    {
        String text = "Update service configuration does not exist for supporterDN:" + supporterDN;

        String[] fillIns = {supporterDN};
        CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0569", fillIns);
        cvTrace.diagnostic(msg.getText(true), cvClass, "setUpdateConfiguration");
    }
    else
    {
        cvTrace.information("update configuration=" + ivUpdateConfigurationDN, cvClass, "setUpdateConfiguration");
    }
}

boolean hasSetReturnInfoCalled()
{
       return hasSetReturnInfoCalled;
}

/**
 * Returns the previous value so the caller can restore it later.
 */
boolean resetSetReturnInfoCalled(boolean value)
{
       boolean retVal = hasSetReturnInfoCalled;

       hasSetReturnInfoCalled = value;
       return retVal;
}


// class loader used to load the support
private ClassLoader ivSupporterClassLoader;

// set the classloader
void setSupporterClassLoader(ClassLoader loader)
{
    ivSupporterClassLoader = loader;
}

// return the classloader
public ClassLoader getSupporterClassLoader()
{
    return ivSupporterClassLoader;
}

String getServiceName()
{
    return ivServiceName;
}


/**
 * This method returns the name of the service instance.
 *
 * @return String          The service instance name
 * as defined in the ibm-msysSupporter directory object.
 * @exception CimException The read of the instance name failed.
 */
public String getServiceInstanceName() throws CimException
{
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("none", true, cvClass, "getServiceInstanceName");

    String supporterVersion = ivServiceAttributes.getAttribute("ibm-msysInstanceName");

    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall(supporterVersion, false, cvClass, "getServiceInstanceName");

    return supporterVersion;

}

// this operation will reload the update requests to the in-memory array
void reloadUpdateRequests() throws CimException
{
    //check first if there is something to reload, so bind-configuration and service name have to exist
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "none", true, cvClass, "reloadUpdateRequests" );

    if ( ivRequestedService == null || ivBindConfiguration == null )
    {
        //nothing to do
        if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "nothing to do", false, cvClass, "reloadUpdateRequests" );

    }
    else
    {
        // Maps the function to the one whose requests are stored: 2 and 26 to 2, 3, 6 and 9 to 9,
        // 4, 8 and 10 to 10, 5, 7 and 11 to 11, and 16, 17 and 18 to 16. Other codes search for
        // themselves. The reloaded requests are new objects, so the status-setting flag is applied
        // again and the walk restarts at index 0.
        int searchFunction = ivFunction;

        switch( searchFunction)
        {
            case 2:
            case 26:
                searchFunction = 2;
                break;
            case 3:
            case 6:
            case 9:
                searchFunction = 9;
                break;
            case 4:
            case 8:
            case 10:
                searchFunction = 10;
                break;
            case 5:
            case 7:
            case 11:
                searchFunction = 11;
                break;
            case 16:
            case 17:
            case 18:
                searchFunction = 16;
                break;
            default:
                break;
        }

        // reload requests from the directory
        ivCimRequests = cvDirMgr.getCimRequestsFromBindConfiguration(ivBindConfiguration,
                        ivRequestedService,
                        1,
                        searchFunction,
                        ivPersistentConfigurationDN);


        // reapply the setting of allowRequestStatusSetting to the reloaded requests
        allowRequestStatusSetting(ivAllowRequestStatusSetting);

        // back to the first request
        ivCurrentRequest = 0;
        if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "none", false, cvClass, "reloadUpdateRequests" );

    }
}


/*
 * this operation sets the ignored return information on all requests
 * for the current function
 */
void setIgnoredReturnInfo() throws CimException
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "", true, cvClass, "setIgnoredReturnInfo" );

    // Needs loaded requests, and every request receives the current function.
    for (int i = 0; i < ivCimRequests.length; i++)
    {
        ivCimRequests[i].setIgnoredReturnInfo(getFunction());

    }
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "", false, cvClass, "setIgnoredReturnInfo" );

}

void setProclibInitTrigger(boolean value)
{
    ivProclibInitTrigger = value;
}

boolean getProclibInitTrigger()
{
    return ivProclibInitTrigger;
}

void setInstantiateProcessed(boolean value)
{
    ivInstantiateProcessed = value;
}

boolean isInstantiateProcessed()
{
    return ivInstantiateProcessed;
}

// allow or avoid the setting of the request status on all requests
void allowRequestStatusSetting(boolean value)
{
    if ( CimExtendedTrace.cvTrcLvl  )   cvTrace.internalCall(""+value, true, cvClass, "allowRequestStatusSetting");

    ivAllowRequestStatusSetting=value;

    // Before any requests are loaded only the flag is stored, and reloadUpdateRequests applies it
    // later.
    if (ivCimRequests!=null)
    {
        for (int i=0;i<ivCimRequests.length;i++)
        {
            ivCimRequests[i].allowRequestStatusSetting(value);
        }
    }

    if ( CimExtendedTrace.cvTrcLvl  )   cvTrace.internalCall( "", false, cvClass, "allowRequestStatusSetting" );
}

boolean isRequestStatusSettingAllowed()
{
    return ivAllowRequestStatusSetting;
}

// this method removes the requests whose parent request does not belong to a user supporter
// and returns the removed requests
CimRequest[] filterOutNonAuthorizedForParent()
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "", true, cvClass, "filterOutNonAuthorizedForParent" );

    if (ivCimRequests == null || ivCimRequests.length < 1)
    {
        if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "nothing to do", false, cvClass, "filterOutNonAuthorizedForParent" );
        // The result is never null, only possibly empty.
        return new CimRequest[0];
    }

    int j = 0;
    Vector removedRequests = new Vector();
    Vector remainingRequests = new Vector();

    // A request is kept only if it has a parent whose requested service the policy counts as a
    // user supporter. Requests without a parent, or whose check throws, are removed.
    for (int i = 0; i < ivCimRequests.length; i++)
    {
        CimRequest parentRequest = ivCimRequests[i].getParentRequest();

        try
        {
            if (parentRequest == null ||
                !(cvBSPolicy.isUserSupporter(parentRequest.getRequestedServiceName())))
            {
                // move request to the removed set
                removedRequests.add(ivCimRequests[i]);
                j++;
            }
            else
            {
                remainingRequests.add(ivCimRequests[i]);
            }
        }
        catch (CimException ce)
        {
            removedRequests.add(ivCimRequests[i]);
            j++;
        }
    }

    // ivCimRequests is replaced only when something was removed. The order of the remaining
    // requests is preserved and the walk restarts at 0.
    if (j > 0)
    {
        // keep only the remaining requests
        ivCimRequests = new CimRequest[remainingRequests.size()];

        for (int i = 0; i < remainingRequests.size(); i++)
        {
            ivCimRequests[i] = (CimRequest)remainingRequests.elementAt(i);
        }

        // back to the first request
        ivCurrentRequest = 0;

        // define the output array and return it
        CimRequest[] returnValue = new CimRequest[removedRequests.size()];

        for (int i = 0; i < removedRequests.size(); i++)
        {
            returnValue[i] = (CimRequest)removedRequests.elementAt(i);
        }

        if (  CimExtendedTrace.cvTrcLvl   ) cvTrace.internalCall( "removed requests #: "+returnValue.length, false, cvClass, "filterOutNonAuthorizedForParent" );

        return returnValue;
    }
    else
    {
        if (  CimExtendedTrace.cvTrcLvl   ) cvTrace.internalCall( "nothing to filter out", false, cvClass, "filterOutNonAuthorizedForParent" );
        return new CimRequest[0];                     //nothing to do

    }
}


// delete the NDU requests of the bind configuration
void deleteNDUrequests() throws CimException
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "", true, cvClass, "deleteNDUrequests" );

    int count = 0;

    // All three values are needed for the lookup, so objects built without a bind configuration
    // skip this.
    if ( ivBindConfiguration == null || ivRequestedService == null
            || ivPersistentConfigurationDN == null
       )
    {
        if ( CimExtendedTrace.cvTrcLvl  )
        {

            cvTrace.internalCall( "nothing to-do: ivBindConfiguration="+ivBindConfiguration+
                                " ivRequestedService="+ivRequestedService+
                                " ivPersistentConfigurationDN="+ivPersistentConfigurationDN, false, cvClass, "deleteNDUrequests" );
        }
        return;
    }

    CimRequest[] unboundRequests = cvDirMgr.getCimRequestsFromBindConfiguration (ivBindConfiguration,
                                   ivRequestedService,
                                   5,
                                   10,
                                   ivPersistentConfigurationDN);

    if (unboundRequests != null)
    {
        for (int i = 0; i < unboundRequests.length; i++)
        {
            String requestDN = unboundRequests[i].getRequestDN();
            CimDN requestAsDN = new CimDN(requestDN);
            String configurationID = requestAsDN.getValue("ibm-msysConfigurationId");

            // only remove the requests whose configuration ends with .NDU
            if (configurationID.endsWith(".NDU"))
            {
                cvDirMgr.removeRequest(unboundRequests[i]);
                count++;
            }
        }
    }


    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "deleted #: "+count, false, cvClass, "deleteNDUrequests" );
}


// this method returns the copied configuration corresponding to the bindConfiguration
// if there is no bindConfiguration, null is returned
public String getExploitingServiceCopiedConfiguration() throws CimException
{
    if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "", true, cvClass, "getExploitingServiceCopiedConfiguration" );

    // The first non-null result is cached for later calls.
    if (ivExploitingCopiedConfiguration == null)
    {
        if (ivBindConfiguration != null)
        {
            // Passes null as the supporter DN.
            ivExploitingCopiedConfiguration = cvDirMgr.getCopiedConfigurationFromBindConfiguration (ivBindConfiguration,
                                              null);

            if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "recently found: "+ivExploitingCopiedConfiguration, false, cvClass, "getExploitingServiceCopiedConfiguration" );
            return ivExploitingCopiedConfiguration;
        }
        else
        {
            if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "missing bindConfiguration: returned <null>", false, cvClass, "getExploitingServiceCopiedConfiguration" );
            return null;
        }
    }
    else
    {
        if ( CimExtendedTrace.cvTrcLvl  ) cvTrace.internalCall( "previously found: "+ivExploitingCopiedConfiguration, false, cvClass, "getExploitingServiceCopiedConfiguration" );
        return ivExploitingCopiedConfiguration;
    }
}

    /**
    * This method removes from the target image the bind configurations of the other commit requests
    * of the requests with status 24, when the bind configuration has status 5.
    */
    void removeBulkUnbindCommittedCfg() throws CimException
    {
        if ( CimExtendedTrace.cvTrcLvl          )
         cvTrace.internalCall( "" , true, cvClass, "removeBulkUnbindCommittedCfg" );

        Hashtable alreadyProcessedBindCfgs=new Hashtable();

        // Uses the NoLog walk, so no progress, return information or tags are written. It still
        // moves ivCurrentRequest, clears the support log's current request at the end and changes
        // ivLastRequestProcessed, so it must not run inside a logged walk.
        for (CimRequest actualRequest = getFirstRequestNoLog(); actualRequest != null; actualRequest = getNextRequestNoLog())
        {
            if (actualRequest.getRequestStatus()==24)
            {
                CimRequest[] otherRequests = actualRequest.getOtherCommitRequests();
                for (int i=0;i<otherRequests.length;i++)
                {
                    String cfgId=otherRequests[i].getConfigurationId();
                    CimDN rootDN= new CimDN(otherRequests[i].getRequestDN());
                    // go up to the product home node
                    while (!(
                             (rootDN ==null) || (rootDN.toString()== null) || (rootDN.toString().length()<=0) || (  ( rootDN.toString().startsWith("ibm-msysProductHome") )  ))
                               )
                    {
                        rootDN.removeLeftRDN();
                    }
                    String bindCfgDN=rootDN.addLeftRDN("ibm-msysConfigurationId=" + cfgId);

                    // skip bind configurations already processed
                    if (alreadyProcessedBindCfgs.get(bindCfgDN)!=null)
                    {
                        continue;
                    }

                    // Only bind configurations with status 5 are taken off the target image.
                    if (cvDirMgr.getBindConfigurationStatus(bindCfgDN)==5)
                    {
                        cvDirMgr.removeBindConfigurationFromImage(ivTargetImageDN, bindCfgDN,true);
                        alreadyProcessedBindCfgs.put(bindCfgDN, bindCfgDN);
                    }

                }
            }
        }

        if ( CimExtendedTrace.cvTrcLvl          )
         cvTrace.internalCall( "" , false, cvClass, "removeBulkUnbindCommittedCfg" );

    }


    /**
     * This method removes the requests whose service configuration targets another image
     * and, in cross scope mode, the requests without service configuration.
     *
     * @return the removed requests
     */
    CimRequest[] filterOutCrossScope(boolean crossScopeMode) throws CimException
    {
        if ( CimExtendedTrace.cvTrcLvl          ) cvTrace.internalCall( "crossScopeMode: "+crossScopeMode, true, cvClass, "filterOutCrossScope" );

        CimRequest[] returnValue = new CimRequest[0];
        Vector remainingRequests = new Vector();
        Vector removedRequests = new Vector ();

        // Only the image name of the target DN is compared with the configuration's target.
        String actualTargetImage = (new CimDN(ivTargetImageDN)).getValue("ibm-msysImageName");

        boolean removed  = false;

        // Walks with the NoLog variants in the order of the current function. For a reverse
        // function the remaining requests are put back in stored order before ivCimRequests is rebuilt.
        CimRequest actualRequest = getFirstRequestNoLog();


        while (actualRequest != null)
        {
            boolean crossFound = false;
            String configVersionPtr = actualRequest.getRequestedServiceConfiguration();

            // Cross scope means the configuration targets another image or, in cross scope mode
            // only, the request has no configuration at all. Outside that mode a request without
            // configuration belongs to the current image.
            if    ( crossScopeMode && (configVersionPtr == null) ) //in cross scope mode without configuration: cross-scope
            {
               crossFound = true;
            }
            else
            {
               if (configVersionPtr != null)
               {
                   if(actualTargetImage.equals(CimBSUtilities.getConfigurationTarget(configVersionPtr)))
                   {
                       crossFound = false; //request is of current image and thus should be processed
                   }
                   else
                   {
                        crossFound = true;  //request is of another image and thus it should not be processed
                   }
               }
               else //without configuration = current image, thus not cross scope
               {
                        crossFound = false
                        ;
               }
            }
            if (crossFound)
            {
                removedRequests.add(actualRequest);
                removed = true;
            }
            else
            {
                remainingRequests.add(actualRequest);
            }

            actualRequest = getNextRequestNoLog();
        }

        //all requests processed
        if (removed)
        {
            returnValue = (CimRequest[]) (removedRequests.toArray(returnValue));
            if ((ivFunction == 10) || (ivFunction == 4) || (ivFunction == 8))
            {
                Collections.reverse(remainingRequests);
            }
            ivCimRequests = new CimRequest[0];
            ivCimRequests = (CimRequest[]) (remainingRequests.toArray(ivCimRequests));
        }

        if ( CimExtendedTrace.cvTrcLvl  )
          cvTrace.internalCall( "removal occurred: "+removed+
                                "; #remaining-requests: "+ivCimRequests.length+
                                "; #removed-requests: "+returnValue.length
                                 , false, cvClass, "filterOutCrossScope" );
        return returnValue;
    }

    // write refresh return information to the support log
    // this is to be done after processing of all resources
    void writeRefreshReturnInfo() throws CimException
    {
        if ( CimExtendedTrace.cvTrcLvl          ) cvTrace.internalCall( "", true, cvClass, "writeRefreshReturnInfo" );

        // Writes the most severe refresh result kept by setReturnInfo. If setReturnInfo was never
        // called, a null completion code and zero codes are written.
        if (hasSetReturnInfoCalled == false)
        {
            cvSupporterLog.setReturnInfo(ivRefreshCompCode, ivRefreshReturnCode, ivRefreshReasonCode, ivRefreshShortMessage);
            hasSetReturnInfoCalled = true;
        }

        if ( CimExtendedTrace.cvTrcLvl          ) cvTrace.internalCall( "", false, cvClass, "writeRefreshReturnInfo" );
    }


}
