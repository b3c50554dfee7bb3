/*
 * Drives the binder's request phases for a resource controller. The per-request phase methods walk
 * the supporter object's request list and pass each request to the controller or, for updates and
 * undos, to before, instead and after additives named in the schema. Update and undo phases also
 * check requests against schema value folders, resolve managed object IDs, and record or roll back
 * bound values through a history manager. Static helpers fill value folders from indexed keywords
 * and turn exceptions into logged return info, sharing one trace, message handler, log and
 * supporter object across instances. Construct first, then call setSupporterObject, then a phase
 * method.
 */
package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimResourceFunctionElement;
import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderBasic;
import com.ibm.cim.bind.schema.CimValueFolderChoice;
import com.ibm.cim.bind.schema.CimValueFolderList;
import com.ibm.cim.bind.schema.CimValueFolderRecord;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimConfigurationDE;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

/**
 * CIM Request Controller
 */
class CimRequestController
{
    /**
     * Class label for every trace call; setSupporterObject also passes it as the method label.
     */
    private final static String cvCLASS = "CimRequestController";

    /**
     * Stays null until setSupporterObject sees one of its listed functions. While it is null,
     * checkInputRequest skips the history lookup and reports every request as new.
     */
    private CimHistoryManager ivHistoryManager;
    /**
     * Receives the phase calls and the per-request calls. It also supplies MOID part values that a
     * request does not carry, before any DEFAULT-MOID function is tried.
     */
    private CimResourceController ivResourceController;
    /**
     * Source of unresolved managed object IDs and of value folders, both built from a name.
     * Several methods build a fresh folder on each call instead of sharing one, so choices set in
     * one folder do not show in another.
     */
    private CimSchema ivSchema;
    /**
     * Taken from the supporter object given to the constructor. It is handed to the history
     * manager and used to read and write the configuration entry in callEndRequestList.
     */
    private CimDirectoryAccess ivLDAPAccess;

    /**
     * These static fields are shared by all instances. The constructor and setSupporterObject
     * overwrite them, so the last instance set up determines the trace, message handler, log and
     * supporter object used by the static methods.
     */
    private static CimSupporterObject cvSupporterObject;
    /**
     * Every static helper reads cvTrcLvl on this object with no null check, so a controller must
     * be constructed before fillupValueFolder, listElementExists or any log helper runs.
     */
    private static CimExtendedTrace cvTrace;
    /**
     * Builds the CimMessage for each CIMB code thrown in this class; getMessageHandler exposes it
     * to other classes.
     */
    private static CimMessageHandler cvMessageHandler;
    /**
     * May be null. logMessage forwards to it only when it is present.
     */
    private static CimSupporterLog     cvLog;

    /**
     * Schema function type whose class takes the place of the resource controller call in the
     * update and undo phases, when the value folder defines it.
     */
    private static final String INSTEAD_FUNCTION = "RC_instead";
    /**
     * Schema function type whose class runs first in each update or undo phase. A nonzero rc from
     * it skips both the instead step and the after step.
     */
    private static final String BEFORE_FUNCTION = "RC_before";
    /**
     * Schema function type whose class runs last, and only when every earlier step returned 0.
     */
    private static final String AFTER_FUNCTION = "RC_after";
    /**
     * Function type looked up on a resource element to produce a MOID part value. Its class is
     * cast to CimDefaultMOID.
     */
    private static final String DEFAULT_MOID_FUNCTION = "DEFAULT-MOID";

    static final String cvCopyRight =
            "\nLicensed Materials - Property of Acme\n"+
            "5694-A01\n"+
            "(C) Copyright Acme 2000, 2003. All Rights Reserved\n"+
            "US Government Users Restricted Rights - Use, duplication, or\n"+
            "disclosure restricted by GSA ADP Schedule Contract with Acme\n"+
            "Inc.\n";

    /**
     * Each null argument is reported through CimBinder.nullPointerInput.
     */
    public CimRequestController(CimSupporterObject p_supporterObject,
                                CimResourceController p_resourceController, 
                                CimSchema p_schema)
    throws CimException
    {
        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");
        if (p_resourceController == null)
            CimBinder.nullPointerInput("CimResourceController");
        if (p_schema == null)
            CimBinder.nullPointerInput("CimSchema");
        // The message handler comes from CimBinder rather than from the supporter object, unlike
        // the trace, directory access and log set below.
        cvMessageHandler = CimBinder.getCimMessageHandler();
        cvTrace = p_supporterObject.getExtendedTraceObject();

        // Directory access is fixed at construction. A later supporter object given to
        // setSupporterObject does not replace it, although the history manager receives that later
        // object.
        ivLDAPAccess = p_supporterObject.getDirectoryAccess();
        ivResourceController = p_resourceController;
        ivSchema = p_schema;
        cvLog = p_supporterObject.getSupporterLog();
    }

    /**
     * Sets the supporter object for the static helpers, replacing the one any earlier instance
     * set. A history manager is created at most once per instance, by the first call that carries
     * a function from the list below. After that it is kept whatever function later calls use.
     */
    void setSupporterObject(CimSupporterObject p_supporterObject)
    throws CimException
    {
        // It is stored before the switch, so setExceptionReturnInfo and the REQUEST IGNORED paths
        // use this object's function even when no history manager is built.
        cvSupporterObject = p_supporterObject;
        // Because of this test, the default branch runs only while the field is already null. Its
        // assignment therefore never discards a manager that exists.
        if (ivHistoryManager == null)
           switch(p_supporterObject.getFunction())
           {
               // This list covers the perform-update functions (3, 6, 9) and the undo-update
               // functions (4, 8, 10). Those paths call ivHistoryManager without a null check, so
               // setSupporterObject with one of these functions must come before performUpdate or
               // undoUpdate.
               case 2:
               case 3:
               case 4:
               case 6:
               case 8:
               case 9:
               case 10:
                   if (cvTrace.cvTrcLvl)
                        cvTrace.information(
                            "History manager instanciated in function " +
                            p_supporterObject.getFunction(), cvCLASS, cvCLASS);
                   // The manager shares this controller's directory access, schema and resource
                   // controller, so history reads and writes go through the same objects that
                   // process the requests.
                   ivHistoryManager =
                            new CimHistoryManager( ivLDAPAccess, 
                                                   ivSchema,
                                                   ivResourceController,
                                                   p_supporterObject);
                   break;
               default:
                   if (cvTrace.cvTrcLvl)
                        cvTrace.information(
                            "History manager not instanciated in function " +
                            p_supporterObject.getFunction(), cvCLASS, cvCLASS);
                   ivHistoryManager = null;
                   break;
           }
    }

    /**
     * Builds the keyword suffix for a list index. For example, {1,0} gives ".1.0". Both null and
     * an empty array give "".
     */
    private static String getIndexString(int[] p_index)
    {
        String indexString = "";
        if (p_index != null)
        {
            // Array order is kept, so the outer list position comes first. {2,0} means element 0
            // of the inner list inside outer element 2, and gives ".2.0".
            for (int i = 0; i < p_index.length; i++)
                indexString += "." + p_index[i];
            return indexString;
        }
        else
            return indexString;
    }

    /**
     * Returns the value of the first request parameter named p_search plus the index suffix, or
     * null. For example, "Port" with {1,0} is looked for as "Port.1.0".
     */
    private static String getValueForKeyword(CimRequest   p_request,
                                             String       p_search,
                                             int[]        p_index)
    {
        String keyword = p_search;
        String result = null;

        // With a null or empty index, the keyword is searched bare, so "Port" is looked for as
        // "Port" itself.
        keyword += getIndexString(p_index);

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall(
                "Searching for keyword=" + keyword, true, 
                 cvCLASS,"getValueForKeyword");

        CimKeywordValue keywordValue = p_request.getFirstRequestParameter();
        boolean bFound = false;

        // This walk resets the request's parameter cursor with getFirstRequestParameter. It must
        // not be called while a caller is stepping through the same request's parameters with
        // getNextRequestParameter.
        while (!bFound && keywordValue != null)
        {
            // The comparison is exact and case sensitive. "Port.01" in a request never matches
            // index {1}, whose suffix is ".1".
            if (keywordValue.getKeyword().equals(keyword))
            {
                bFound = true;
                result = keywordValue.getValue();
            }
            // The cursor moves once more after a match, so when this returns it points past the
            // matched parameter.
            keywordValue = p_request.getNextRequestParameter();
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall(
                "value=" + result, false, cvCLASS,"getValueForKeyword");
        // Only the first match is returned, and a duplicate keyword later in the request is never
        // read. An empty value is still returned, because only null means absent.
        return result;
    }


    /**
     * Resolves the managed object ID for the request and stores the managed object on it. Each
     * resolvable MOID part is looked up in order: a request parameter, then the resource
     * controller, then a DEFAULT-MOID function of the matching resource element. A part that stays
     * unresolved raises CIMB1002.
     */
    private void setManagedObject(CimRequest p_request)
        throws CimException
    {
        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("", true, cvCLASS, "setManagedObject");

        CimManagedObjectID objectID = null;

        // determine management object from request
        String valueName = getValueForKeyword(p_request, "CimName", null);
        // A "CimName" parameter takes precedence over the requested support name.
        if (valueName == null)
            valueName = p_request.getRequestedSupportName();

        try
        {
            // The unresolved ID is built from the same name as the folder below. Only its
            // resolvable parts are filled, by the loop further down.
            objectID =
                ivSchema.createUnresolvedManagedObjectID(valueName);

            // This folder serves only the allowBind test. The DEFAULT-MOID search below builds its
            // own folder for each part.
            CimValueFolder valueFolder =
                    ivSchema.createValueFolder(valueName);
            // allowBind is read from the resource element behind the folder. When it is false, the
            // bind stops before any MOID part is resolved.
            if (!valueFolder.getResourceElement().allowBind())
            {
                if (cvTrace.cvTrcLvl)
                    cvTrace.diagnostic("allowBind=false", cvCLASS,
                                    "setManagedObject");
                throw new CimException(getMessageHandler().getCimMessage(
                                                           "CIMB1008", 
                                                           new String[0]));
            }

        }
        catch (CimException ce)
        {
            // Any CimException from the block above, the allowBind one included, is replaced by
            // CIMB1008 with valueName filled in.
            if (cvTrace.cvTrcLvl)
                cvTrace.diagnostic(
                    "unresolved Managed Object id was not created", cvCLASS,
                    "setManagedObject");
            throw new CimException(getMessageHandler().getCimMessage(
                                        "CIMB1008", new String[] {valueName}));
        }

        CimManagedObject managedObject =
            new CimManagedObject(objectID, valueName);

        // Parts are resolved in the order the ID returns them. The first non-null value from the
        // three sources wins, so an empty string from the request counts and ends the search for
        // that part.
        for(CimManagedObjectIDPart part =
                            objectID.getFirstResolvablePart();
            part != null;
            part = objectID.getNextResolvablePart())
        {
            // MOID parts are read without an index suffix, so an indexed keyword such as "Name.0"
            // does not resolve a part.
            String value = getValueForKeyword(p_request, part.getName(), null);
            if (value == null)
            {
                // Value not in request => try to get in resource controller
                if (cvTrace.cvTrcLvl)
                    cvTrace.information("Keyword " + part.getName() + 
                                        " not specified in BR => " +
                                        "ask Resource Controller",
                                         cvCLASS, "setManagedObject");

                // The controller is asked by the bare part name, the same name used for the
                // request lookup above.
                value =
                    ivResourceController.getValueForKeyword(part.getName());

                if (value == null)
                {
                    // Value not in resource controller
                    // => check function DEFAULT-MOID
                    if (cvTrace.cvTrcLvl)
                        cvTrace.information("Keyword " + part.getName() +
                                " not known by Resource Controller" +
                                " => check function " + DEFAULT_MOID_FUNCTION,
                                cvCLASS, "setManagedObject");

                    // A fresh value folder is created for each part searched here.
                    // searchValueFolder may fix choices on it and can throw CIMB1015 or CIMB1016,
                    // which are not caught in this method.
                    CimValueFolder valueFolder =
                                ivSchema.createValueFolder(valueName);
                    CimValueFolder subFolder;
                    CimResourceElement moidElement = null;

                    // Depth 0 is passed here. A part with no dots in its name whose basic value
                    // lies under a list therefore stops with CIMB1015 instead of falling back to
                    // the upward search.
                    subFolder = searchValueFolder(valueFolder,
                                                   part.getName(),0);
                    // When the part is not a value in the folder, the resource element tree is
                    // searched from the folder's element upwards instead.
                    if (subFolder == null)
                    {
                       // Only elements marked useInMOId take part in this search, whereas the
                       // value-folder search just tried ignores that flag.
                       moidElement =
                           searchMOIDElementUpwards
                                (valueFolder.getResourceElement(),
                                 part.getName());
                    }
                    else
                      moidElement = subFolder.getResourceElement();

                    if (moidElement != null)
                    {
                        if (cvTrace.cvTrcLvl)
                            cvTrace.information(
                                "check if function " +
                                DEFAULT_MOID_FUNCTION +
                                " is specified for Keyword " +
                                part.getName(),cvCLASS, "setManagedObject");

                        // The function is looked up on the matched element only, so a DEFAULT-MOID
                        // defined on one of its ancestors is not used for this part.
                        CimResourceFunctionElement defaultFunction =
                            moidElement.getFunctionOfType(DEFAULT_MOID_FUNCTION);

                        if (defaultFunction != null)
                        {
                            // The function's class must implement CimDefaultMOID, or the cast
                            // fails.
                            CimDefaultMOID defaultClass =
                                (CimDefaultMOID) defaultFunction.createInstance();
                            // A new instance is created for every part that reaches this point. If
                            // it returns null, the check below raises CIMB1002.
                            value = defaultClass.getValueForKeyword(part.getName());
                        }
                        else
                            if (cvTrace.cvTrcLvl)
                                cvTrace.information("function " +
                                                    DEFAULT_MOID_FUNCTION +
                                                    " not found", cvCLASS,
                                                    "setManagedObject");
                    }
                    else
                    if (cvTrace.cvTrcLvl)
                       cvTrace.diagnostic("there is no resource element " +
                                          "with name " + part.getName(),
                                           cvCLASS, "setManagedObject");
                    // This test runs whether or not a DEFAULT-MOID element or function was found,
                    // so every path that stays unresolved ends in CIMB1002 with the bare part
                    // name.
                    if (value == null)
                    {
                        // Value not specified in request => request error
                        String[] fillin = new String[1];
                        if (cvTrace.cvTrcLvl)
                            cvTrace.diagnostic("Keyword " + part.getName() +
                              " not specified in BR and not known by " +
                              "Resource Controller",
                               cvCLASS, "setManagedObject");
                        fillin[0] = part.getName();
                        throw new CimException (
                            cvMessageHandler.getCimMessage("CIMB1002", fillin));
                    }
                }
            }
            // A value from any source is passed to resolve unchanged, with no trimming and no
            // index suffix.
            part.resolve(value);
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.information(
                "ObjectID=" + objectID +
                ", type=" + managedObject.getGlobalName(), 
                 cvCLASS, "setManagedObject");

        // The managed object is stored only after every part has resolved. When CIMB1002 or
        // CIMB1008 is thrown, this call stores nothing on the request.
        p_request.setManagedObject(managedObject);

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("", false, cvCLASS, "setManagedObject");
    }

    /**
     * Searches the subtree of re for a MOID element named name, then the subtree of each ancestor
     * in turn, so the nearest enclosing match wins. re itself is never matched, only its
     * descendants.
     */
    CimResourceElement searchMOIDElementUpwards(CimResourceElement re,
                                                String name)
    throws CimException
    {
        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("reName=" +re.getName()+
                                 ", Name="+ name,
                                  true, cvCLASS, "searchMOIDElementUpwards");

        CimResourceElement result = null;
        CimResourceElement childRe = null;

        // The loop ends at the element whose getParent returns null. With no match anywhere it
        // returns null, and setManagedObject then traces that no such resource element exists.
        while (re != null)
        {
            result = searchMOIDElementDownwards(re ,name);
            if (result != null)
            {
                 if (cvTrace.cvTrcLvl)
                    cvTrace.internalCall( "re="+ result,
                                           false, cvCLASS, "searchMOIDElementUpwards");
                return result;
            }
            // Because each parent's subtree includes the child just searched, that child's subtree
            // is searched again at each level.
            re = re.getParent();
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall( "re="+ result,
                                   false, cvCLASS, "searchMOIDElementUpwards");

        return result;
    }

    /**
     * Depth-first search in child order. It returns the first descendant that is marked useInMOId
     * and has the given name.
     */
    CimResourceElement searchMOIDElementDownwards(CimResourceElement re,
                                                  String name)
    throws CimException
    {
         if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("reName=" +re.getName()+
                                 ", Name="+ name,
                                  true, cvCLASS, "searchMOIDElementDownwards");
        CimResourceElement result = null;
        CimResourceElement childRe = null;

        // Children are visited in index order from 0, so when names repeat, the lowest-numbered
        // branch is found first.
        for(int i=0;i< re.getNumberOfChildren();i++)
        {
            childRe = re.getChildAt(i);
            // Children not marked useInMOId are skipped together with their whole subtree.
            if (childRe.useInMOId())
            {
                String reName = childRe.getName();

                // A child with no name never matches, but it is still searched below as long as it
                // is marked useInMOId.
                if (reName != null && reName.equals(name))
                {
                    if (cvTrace.cvTrcLvl)
                        cvTrace.information(
                            "Resource node with name " + name + " found",
                             cvCLASS, "searchMOIDElementDownwards");
                    if (cvTrace.cvTrcLvl)
                        cvTrace.internalCall( "re="+ childRe, false,
                                               cvCLASS, "searchMOIDElementDownwards");
                    return childRe;
                }

                // This recursion runs only after the child's own name failed. A child therefore
                // beats its own descendants, and an earlier sibling's subtree beats a later
                // sibling.
                result = searchMOIDElementDownwards(childRe, name);
                if (result != null)
                {
                    if (cvTrace.cvTrcLvl)
                        cvTrace.internalCall( "re="+ result, false,
                                               cvCLASS, "searchMOIDElementDownwards");
                    return result;
                }
            }
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall( "re="+ result, false,
                                   cvCLASS, "searchMOIDElementDownwards");
        // result is null here whenever no child matched, which includes an element with no
        // children.
        return result;
    }

    /**
     * Public entry that fills a whole folder from top-level keywords. No index suffix is used, and
     * the keepHistory setting of the values is disregarded.
     */
    public static void fillupValueFolderFromRequest(
                                               CimValueFolder  p_valueFolder,
                                               CimRequest      p_request)
        throws CimException
    {
        internalFillupValueFolder(p_valueFolder,p_request, null, true);
    }

    /**
     * Entry for callers that fill a folder at a known list position. Values not marked keepHistory
     * are left unset.
     */
    static void fillupValueFolder(CimValueFolder  p_valueFolder,
                                  CimRequest      p_request,
                                  int[]           index)
        throws CimException
    {
        internalFillupValueFolder(p_valueFolder,p_request, index, false);
    }

    /**
     * Recursive worker that dispatches on the folder type. The index array and the history flag
     * pass unchanged into records and choices, and each list adds one index level for its
     * elements.
     */
    private static void internalFillupValueFolder(
                                               CimValueFolder  p_valueFolder,
                                               CimRequest      p_request,
                                               int[]           p_index,
                                               boolean         p_ignoreHistory)
        throws CimException
    {
        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("Name=" + p_valueFolder.getName() +
                                 ", index=" + p_index,
                                  true, cvCLASS, "fillupValueFolder");

        // A folder type outside 100 to 103 raises CIMB1010 with the type number.
        switch (p_valueFolder.getFolderType())
        {
            case 100: // choice
                {
                    boolean bFound = false;
                    CimValueFolderChoice valueChoice =
                          (CimValueFolderChoice) p_valueFolder;

                    // Only the first alternative with a matching keyword is selected and filled.
                    // Keywords for any later alternative are ignored here.
                    for (int i=0; i<valueChoice.getNumberOfElements() &&
                         !bFound; i++)
                    {
                        // Testing an alternative can change it even when it does not match.
                        // checkChoice appends an element to any list it meets inside the
                        // alternative.
                        if (checkChoice(valueChoice.getElementAt(i),
                                        p_request, p_index))
                        {
                            if (cvTrace.cvTrcLvl)
                                cvTrace.information("Selected choice found, index="+i,
                                        cvCLASS, "fillupValueFolder");
                            valueChoice.setCurrentChoiceTo(i);
                            bFound = true;

                            if (cvTrace.cvTrcLvl)
                                cvTrace.information("filling up choice, index="+i,
                                        cvCLASS, "fillupValueFolder");
                            valueChoice.getElementAt(i);
                            // The selected alternative is filled with the same index and history
                            // flag as the choice itself.
                            internalFillupValueFolder(
                                valueChoice.getElementAt(i),
                                p_request, p_index,p_ignoreHistory);
                        }
                    }
                    // When no alternative has a keyword, the choice is left as it was and no error
                    // is raised, even if a value inside it is required.
                    break;
                }
            case 101: // basic value
                {
                    CimValueFolderBasic basicValue =
                             (CimValueFolderBasic) p_valueFolder;
                    // The index suffix is added to the folder name, so value "Port" at list
                    // position {2,0} reads keyword "Port.2.0".
                    String value = getValueForKeyword(p_request,
                                                      p_valueFolder.getName(),
                                                      p_index);

                    if (value == null)
                    {
                         // if value is required, it's an error,
                         // otherwise ignore
                         if (basicValue.isRequired())
                         {
                             // Required value not specified in request
                             String[] fillin = new String[1];
                             // The message names the indexed keyword that was expected. For
                             // example, name "Port" with index {2} reports "Port.2".
                             fillin[0] = p_valueFolder.getName() +
                                          getIndexString(p_index);
                             throw new CimException (
                                 cvMessageHandler.getCimMessage("CIMB1002",
                                                                fillin));
                         }
                         else
                         {
                             if (cvTrace.cvTrcLvl)
                                 cvTrace.information("Value=" +
                                          p_valueFolder.getName() +
                                          "not specified in update request",
                                          cvCLASS, "fillupValueFolder");
                         }
                    }
                    else
                    {
                        if (cvTrace.cvTrcLvl)
                            cvTrace.information("Value=" + value, cvCLASS,
                                                "fillupValueFolder");

                        // fillupValueFolder passes false, so values not marked for history are
                        // skipped. fillupValueFolderFromRequest passes true and stores every value
                        // given.
                        if (!p_ignoreHistory && !basicValue.keepHistory())
                        {
                            if (cvTrace.cvTrcLvl)
                                cvTrace.information("Value not stored in " +
                                           "valuefolder because it's not " +
                                           "history relevant",
                                            cvCLASS, "fillupValueFolder");
                        }
                        else
                        try
                        {
                            // Only this call is inside the try, so CIMB1011 always refers to a
                            // value that was found in the request.
                            basicValue.setValue(value);
                        }
                        catch (CimException ce)
                        {
                            // A rejected value is reported as CIMB1011 with the value, the folder
                            // name and the text of the original exception.
                            String[] fillin = new String[3];
                            fillin[0] = value;
                            fillin[1] = p_valueFolder.getName();
                            fillin[2] = ce.getMessage();
                            throw new CimException (
                               cvMessageHandler.getCimMessage("CIMB1011",
                                                               fillin));
                        }
                    }
                    break;
                }
            case 102: // record
                {
                    CimValueFolderRecord valueRecord =
                          (CimValueFolderRecord) p_valueFolder;

                    // Elements are filled in order. A missing required value throws CIMB1002
                    // before any later element is filled.
                    for (int i=0; i<valueRecord.getNumberOfElements(); i++)
                    {
                        internalFillupValueFolder(valueRecord.getElementAt(i),
                                          p_request, p_index, p_ignoreHistory);
                    }
                    break;
                }
            case 103: // list
                {
                    boolean cont = false;
                    CimValueFolderList valueList =
                       (CimValueFolderList) p_valueFolder;
                    int dimension;
                    int[] nextIndex;
                    int i;
                    // Any elements from an earlier fill are dropped, so the list reflects only
                    // this request.
                    for (i=valueList.getNumberOfElements() - 1; i >=0; i--)
                        valueList.removeElementAt(i);
                    // The new index keeps the outer indices and adds one position for this list.
                    // For example, p_index {2} gives {2,0}, then {2,1}, and so on.
                    if (p_index != null)
                    {
                       dimension = p_index.length + 1;
                       nextIndex = new int[dimension];
                       for (i=0;i<p_index.length;i++)
                          nextIndex[i] = p_index[i];
                    }
                    else
                    {
                       dimension = 1;
                       nextIndex = new int[1];
                    }
                    nextIndex[dimension-1] = 0;
                    // This first element is appended before it is known whether index 0 is
                    // present. A list with no matching keywords therefore ends with one unfilled
                    // element.
                    CimValueFolder listElement = valueList.addElementAsLast();

                    // Indices are read from 0 upward and stop at the first gap. With "Port.0" and
                    // "Port.2" in the request, only index 0 is filled.
                    cont = listElementExists(listElement, p_request, nextIndex);
                    while (cont)
                    {
                        // The shared nextIndex array can be changed safely after this call. Nested
                        // lists copy it into a new array, and basic values turn it into a keyword
                        // string at once.
                        internalFillupValueFolder(listElement, p_request, 
                          nextIndex, p_ignoreHistory);
                        // The element just filled is used as the shape template to test the next
                        // index. A new element is appended only after that index is known to be
                        // present.
                        nextIndex[dimension-1]++;
                        cont = listElementExists(listElement, p_request, nextIndex);
                        if (cont)
                            listElement = valueList.addElementAsLast();
                    }
                    break;
                }
            default:
                {
                    String[] fillin = new String[1];
                    fillin[0] = ""+p_valueFolder.getFolderType();
                    throw new CimException(
                                  getMessageHandler().getCimMessage("CIMB1010",
                                                                     fillin));
                }
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall(null, false, cvCLASS, "fillupValueFolder");
    }

    /**
     * Returns true if any basic value below p_valueFolder has a keyword at p_index in the request.
     * For a choice, the first matching alternative also becomes the current choice, as a side
     * effect.
     */
    static boolean listElementExists(CimValueFolder p_valueFolder,
                                     CimRequest p_request,
                                     int[] p_index)
    throws CimException
    {
        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("Name=" + p_valueFolder.getName() +
                                 ", index=" + p_index,
                                  true, cvCLASS, "listElementExists");

        boolean exists =false;

        switch (p_valueFolder.getFolderType())
        {
            case 100: // choice
                {
                    boolean bFound = false;
                    CimValueFolderChoice valueChoice =
                          (CimValueFolderChoice) p_valueFolder;

                    // The loop stops at the first alternative that checkChoice accepts, and only
                    // that alternative becomes the current choice.
                    for (int i=0; i<valueChoice.getNumberOfElements() &&
                         !bFound; i++)
                    {
                        if (checkChoice(valueChoice.getElementAt(i),
                                        p_request, p_index))
                        {
                            if (cvTrace.cvTrcLvl)
                                cvTrace.information("Selected choice found, index="+i,
                                        cvCLASS, "listElementExists");
                            valueChoice.setCurrentChoiceTo(i);
                            bFound = true;

                            valueChoice.getElementAt(i);
                            // The selected alternative is tested again under this method's rules.
                            // An alternative that is itself a list passes checkChoice but fails
                            // here, so the choice is set while exists stays false.
                            if (listElementExists(
                                valueChoice.getElementAt(i),
                                p_request, p_index))
                             exists = true;
                        }
                    }
                    break;
                }
            case 101: // basic value
                {
                    CimValueFolderBasic basicValue =
                             (CimValueFolderBasic) p_valueFolder;
                    String value = getValueForKeyword(p_request,
                                                      p_valueFolder.getName(),
                                                      p_index);

                    // An empty value still counts as present, because only null is tested.
                    if (value != null)
                        exists = true;
                    break;
                }
            case 102: // record
                {
                    CimValueFolderRecord valueRecord =
                          (CimValueFolderRecord) p_valueFolder;

                    // Every element is visited even after one matches, so each nested choice in
                    // the record gets its current alternative set.
                    for (int i=0; i<valueRecord.getNumberOfElements(); i++)
                    {
                        if (listElementExists(valueRecord.getElementAt(i),
                                          p_request, p_index))
                            exists = true;
                    }
                    break;
                }
            // Nested lists and unknown folder types count as absent here and are not reported as
            // errors.
            default:
                break;
            }

            if (cvTrace.cvTrcLvl)
                cvTrace.internalCall("exists=" + exists,
                                      false, cvCLASS, "listElementExists");
            return exists;

    }

    /**
     * Returns true if the request has a keyword for any basic value below p_valueFolder at
     * p_index. Nested choices are set to their first matching alternative along the way.
     */
    private static boolean checkChoice(CimValueFolder p_valueFolder,
                                       CimRequest p_request,
                                       int[] p_index)
    throws CimException
    {
        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("Name=" + p_valueFolder.getName() +
                                 ", index=" + p_index,
                                  true, cvCLASS, "checkChoice");

        // Unlike listElementExists, this method searches a list at its index 0 and raises CIMB1010
        // for an unknown type.
        switch (p_valueFolder.getFolderType())
        {
            case 100: // choice
                {
                    CimValueFolderChoice valueChoice =
                          (CimValueFolderChoice) p_valueFolder;

                    // The method returns at the first alternative it accepts, so later
                    // alternatives are not tested and keep their state.
                    for (int i=0; i<valueChoice.getNumberOfElements(); i++)
                    {
                        if (checkChoice(valueChoice.getElementAt(i),
                                        p_request,
                                        p_index))
                        {
                            valueChoice.setCurrentChoiceTo(i);
                            if (cvTrace.cvTrcLvl)
                               cvTrace.internalCall("Choice found 4",
                                                false, cvCLASS, "checkChoice");
                            return true;
                        }
                    }
                    if (cvTrace.cvTrcLvl)
                        cvTrace.internalCall("Choice not found 4",
                                              false, cvCLASS, "checkChoice");
                    return false;
                }
            case 101: // basic value
                {
                    CimValueFolderBasic basicValue =
                             (CimValueFolderBasic) p_valueFolder;

                    String value = getValueForKeyword(p_request, p_valueFolder.getName(), 
                                                      p_index);
                    if (value != null)
                    {
                        if (cvTrace.cvTrcLvl)
                            cvTrace.internalCall("Choice found 1",
                                                    false, cvCLASS, "checkChoice");
                        return true;
                    }
                    else
                    {
                        if (cvTrace.cvTrcLvl)
                            cvTrace.internalCall("Choice not found 1",
                                                 false, cvCLASS, "checkChoice");
                        return false;
                    }
                }
            case 102: // record
                {
                    CimValueFolderRecord valueRecord =
                          (CimValueFolderRecord) p_valueFolder;

                    // The method returns at the first element that has a keyword, so choices in
                    // later elements are not set by this call.
                    for (int i=0; i<valueRecord.getNumberOfElements(); i++)
                    {
                        if (checkChoice(valueRecord.getElementAt(i), p_request, p_index))
                        {
                            if (cvTrace.cvTrcLvl)
                                cvTrace.internalCall("Choice found 2",
                                    false, cvCLASS,"checkChoice");
                            return true;
                        }
                    }

                    if (cvTrace.cvTrcLvl)
                        cvTrace.internalCall("Choice not found 2",
                            false, cvCLASS,"checkChoice");
                    return false;
                }
            case 103: // list
                {
                    CimValueFolderList valueList =
                          (CimValueFolderList) p_valueFolder;

                    int dimension;
                    int[] nextIndex;
                    int i;  
                    // nextIndex copies p_index and adds a 0, so {1} gives {1,0} and null gives
                    // {0}.
                    if (p_index != null)
                    {
                       dimension = p_index.length + 1;
                       nextIndex = new int[dimension];
                       for (i=0;i<p_index.length;i++)
                          nextIndex[i] = p_index[i];
                    }
                    else
                    {
                       dimension = 1;
                       nextIndex = new int[1];
                    }
                    nextIndex[dimension-1] = 0;

                    // Each call appends one element to the nested list, and only index 0 of that
                    // list is tested.
                    CimValueFolder listElement = valueList.addElementAsLast();

                    if(checkChoice(listElement, p_request,nextIndex))
                    {
                        if (cvTrace.cvTrcLvl)
                            cvTrace.internalCall("Choice found 3",
                                                false, cvCLASS, "checkChoice");
                        return true;
                    }
                    else
                    {
                        if (cvTrace.cvTrcLvl)
                            cvTrace.internalCall("Choice not found 3",
                                                false, cvCLASS, "checkChoice");
                        return false;
                    }
                }
            default:
                {
                    String[] fillin = new String[1];
                    fillin[0] = "" + p_valueFolder.getFolderType();
                    throw new CimException(
                                getMessageHandler().getCimMessage("CIMB1010",
                                                                  fillin));
                }
        }

    }

    /**
     * The resource controller call made depends on the supporter's function, not on which of these
     * entry points is used. The check and simulate wrappers therefore behave the same.
     */
    public int checkActivate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        // activate repeats the null check and writes its own entry and exit traces. This wrapper
        // adds one more exit trace.
        int rc = activate(p_supporterObject);

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("checkActivate rc="+rc, false, cvCLASS, "checkActivate");

        return rc;
    }


    /**
     * Forwards to commitUpdate, which picks the controller call from the supporter's function, and
     * adds an exit trace.
     */
    public int checkCommitUpdate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        int rc = commitUpdate(p_supporterObject);

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("rc="+rc, false, cvCLASS, "checkCommitUpdate");

        return rc;
    }


    /**
     * Forwards to performUpdate between an entry and an exit trace. Its rc comes back with a
     * warning 4 already turned into 0.
     */
    public int checkPerformUpdate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        final String METHOD="checkPerformUpdate";

        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall(
                "function=" + p_supporterObject.getFunction(),
                true, cvCLASS, METHOD);

        int rc = performUpdate(p_supporterObject);

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("rc="+rc, false, cvCLASS, METHOD);

        return rc;
    }


    /**
     * Forwards to undoUpdate between entry and exit traces. Unlike performUpdate, undoUpdate
     * returns a result of 4 unchanged.
     */
    public int checkUndoUpdate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        final String METHOD="checkUndoUpdate";

        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall(
                "function=" + p_supporterObject.getFunction(),
                true, cvCLASS, METHOD);

        int rc = undoUpdate(p_supporterObject);

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("rc="+rc, false, cvCLASS, METHOD);

        return rc;
    }

    /**
     * Forwards to activate with its own entry and exit traces. Which controller call runs is
     * decided inside activate.
     */
    public int simulateActivate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("simulateActivate function=" +
                                 p_supporterObject.getFunction(), 
                                 true, cvCLASS, "simulateActivate");

        int rc = activate(p_supporterObject);

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("simulateActivate rc="+rc,false, cvCLASS,"simulateActivate");

        return rc;
    }


    /**
     * Forwards to commitUpdate with entry and exit traces. The phase run is whatever function the
     * supporter object carries.
     */
    public int simulateCommitUpdate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall(
                "function=" + p_supporterObject.getFunction(),
                true, cvCLASS, "simulateCommitUpdate");

        int rc = commitUpdate(p_supporterObject);

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("rc="+rc, false, cvCLASS, "simulateCommitUpdate");

        return rc;
    }


    /**
     * Forwards to performUpdate with entry and exit traces. Like the check wrapper, it needs a
     * history manager on this instance.
     */
    public int simulatePerformUpdate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        final String METHOD="simulatePerformUpdate";

        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall(
                "function=" + p_supporterObject.getFunction(),
                true, cvCLASS, METHOD);

        int rc = performUpdate(p_supporterObject);

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("rc="+rc, false, cvCLASS, METHOD);

        return rc;
    }


    /**
     * Forwards to undoUpdate with entry and exit traces. The phases 4, 8 and 10 are told apart
     * inside undoUpdate.
     */
    public int simulateUndoUpdate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        final String METHOD="simulateUndoUpdate";

        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall(
                "function=" + p_supporterObject.getFunction(),
                true, cvCLASS, METHOD);

        int rc = undoUpdate(p_supporterObject);

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("rc="+rc, false, cvCLASS, METHOD);

        return rc;
    }


    /**
     * An exception from the resource controller is recorded on the supporter object, and 1 is
     * returned instead of throwing.
     */
    public int refresh(CimSupporterObject p_supporterObject)
    throws CimException
    {
        final String METHOD="refresh";

        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        int rc = 0;

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("refresh function=" +
                                 p_supporterObject.getFunction(),
                                 true, cvCLASS, METHOD);

        try
        {
            // A nonzero rc from the controller is returned as it is. Only an exception turns into
            // 1.
            rc = ivResourceController.refresh();
        }
        catch (CimException ce)
        {
            // With a null request, the return info goes on the static supporter object, which need
            // not be p_supporterObject.
            setExceptionReturnInfo(ce,null);

            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("refresh failed",false, cvCLASS,METHOD);
            return 1;
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("refresh rc="+rc,false, cvCLASS,METHOD);

        return rc;
    }

    /**
     * A single call to the controller's checkInstantiate, with no request loop and no
     * callEndRequestList. An exception is logged, put on the static supporter's return info and
     * reported as 1.
     */
    public int checkInstantiate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        final String METHOD="checkInstantiate";

        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        int rc = 0;

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("function=" +
                                 p_supporterObject.getFunction(),
                                 true, cvCLASS, METHOD);

        try
        {
            rc = ivResourceController.checkInstantiate();
        }
        catch (CimException ce)
        {
            setExceptionReturnInfo(ce, null);
            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("exception occured",false, cvCLASS,METHOD);
            return 1;
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("rc="+rc,false, cvCLASS,METHOD);

        return rc;
    }

    /**
     * Same pattern as checkInstantiate, for the controller's checkUndoInstantiate. A nonzero rc is
     * returned without logging.
     */
    public int checkUndoInstantiate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        final String METHOD="checkUndoInstantiate";

        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        int rc = 0;

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("function=" +
                                 p_supporterObject.getFunction(),
                                 true, cvCLASS, METHOD);

        try
        {
            rc = ivResourceController.checkUndoInstantiate();
        }
        catch (CimException ce)
        {
            setExceptionReturnInfo(ce, null);
            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("exception occured",false, cvCLASS,METHOD);
            return 1;
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("rc="+rc,false, cvCLASS,METHOD);

        return rc;
    }

    /**
     * Same pattern, for the controller's instantiate. Nothing here touches history or the
     * directory pointer.
     */
    public int instantiate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        final String METHOD="instantiate";

        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        int rc = 0;

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall(
                "function=" + p_supporterObject.getFunction(),
                true, cvCLASS, METHOD);

        try
        {
            rc = ivResourceController.instantiate();
        }
        catch (CimException ce)
        {
            setExceptionReturnInfo(ce, null);
            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("exception occured",false, cvCLASS, METHOD);
            return 1;
        }


        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("rc="+rc,false, cvCLASS, METHOD);

        return rc;
    }

    /**
     * Same pattern, for the controller's simulateInstantiate.
     */
    public int simulateInstantiate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        final String METHOD="simulateInstantiate";

        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        int rc = 0;

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall(
                "function=" + p_supporterObject.getFunction(),
                true, cvCLASS, METHOD);

        try
        {
            rc = ivResourceController.simulateInstantiate();
        }
        catch (CimException ce)
        {
            setExceptionReturnInfo(ce, null);
            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("exception occured",false, cvCLASS,METHOD);
            return 1;
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("rc="+rc,false, cvCLASS,METHOD);
        return rc;
    }

    /**
     * Same pattern, for the controller's simulateUndoInstantiate.
     */
    public int simulateUndoInstantiate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        final String METHOD="simulateUndoInstantiate";

        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        int rc = 0;

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall(
                "function=" + p_supporterObject.getFunction(),
                true, cvCLASS, METHOD);

        try
        {
            rc = ivResourceController.simulateUndoInstantiate();
        }
        catch (CimException ce)
        {
            setExceptionReturnInfo(ce, null);
            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("exception occured",false, cvCLASS,METHOD);
            return 1;
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("rc="+rc,false, cvCLASS, METHOD);
        return rc;
    }

    /**
     * Same pattern, for the controller's undoInstantiate.
     */
    public int undoInstantiate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        final String METHOD="undoInstantiate";

        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        int rc = 0;

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall(
                "function=" + p_supporterObject.getFunction(),
                true, cvCLASS, METHOD);

        try
        {
            rc = ivResourceController.undoInstantiate();
        }
        catch (CimException ce)
        {
            setExceptionReturnInfo(ce, null);
            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("exception occured",false, cvCLASS, METHOD);
            return 1;
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("rc="+rc,false, cvCLASS, METHOD);
        return rc;
    }

    /**
     * Runs the activate variant selected by the supporter's function (5, 7 or 11) for each request
     * in order. It returns the last nonzero rc, 1 after an ignored exception, or 0.
     */
    public int activate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("activate function=" +
                                 p_supporterObject.getFunction(),
                                  true, cvCLASS, "activate");

        int rc = 0;
        int result = 0;
        CimRequest request = null;

        try
        {
            // The function also serves as the phase number passed to the controller, and it
            // selects the per-request call below.
            int phase = p_supporterObject.getFunction();
            // getFirstRequest starts the supporter's request cursor, and getNextRequest further
            // down moves it along.
            request = p_supporterObject.getFirstRequest();

            // beginRequestList and callEndRequestList run even when there are no requests.
            ivResourceController.beginRequestList(phase);

            // Without ignoreError, processing stops at the first request with a nonzero rc, and
            // later requests are not touched.
            while ((request != null) &&
                   ((rc == 0) ||
                    p_supporterObject.ignoreError()))
            {
                try
                {
                  switch (phase)
                  {
                      case 5: // check activate
                         if (cvTrace.cvTrcLvl)
                             cvTrace.information("calling Resource Controller checkActivate",
                                                  cvCLASS, "activate");
                         rc = ivResourceController.checkActivate(request);
                         break;

                      case 7: // simulate activate
                         if (cvTrace.cvTrcLvl)
                             cvTrace.information("calling Resource Controller simulateActivate"
                                                 ,
                                                  cvCLASS, "activate");
                         rc = ivResourceController.simulateActivate(request);
                         break;

                      case 11: // activate
                         if (cvTrace.cvTrcLvl)
                             cvTrace.information("calling Resource Controller activate"
                                                 ,
                                                  cvCLASS, "activate");
                         rc = ivResourceController.activate(request);
                         break;
                       // An unknown phase leaves rc unchanged, so the request counts as
                       // successful.
                       default :
                         if (cvTrace.cvTrcLvl)
                             cvTrace.diagnostic("wrong phase "+phase+" in activation", 
                                 cvCLASS, "activate");
                  }
                }
                catch (CimException ce)
                {
                    // With ignoreError, the exception is recorded on the failing request, and rc
                    // keeps its value from the previous request.
                    if (p_supporterObject.ignoreError())
                    {
                        setExceptionReturnInfo(ce, request);
                        // This diagnostic is written whether or not tracing is on, unlike the
                        // gated traces around it.
                        cvTrace.diagnostic("an exception occured. processing"+
                                            " continues due to flag ignoreError",
                                            cvCLASS, "activate");
                        result = 1;
                    }
                    else
                        throw ce;
                }

                // After an ignored exception, rc still holds the previous request's value, so a
                // nonzero earlier rc overwrites the 1 just set. Request A with rc 8, then an
                // exception on B, leaves result at 8.
                if (rc != 0)
                    result = rc;

                // Without ignoreError, a nonzero rc leaves request unchanged, and the loop
                // condition then ends processing.
                if ((rc == 0) ||
                    (p_supporterObject.ignoreError()))
                    request = p_supporterObject.getNextRequest();
            }

            // The controller's endRequestList is given the accumulated result, not the last rc.
            callEndRequestList(p_supporterObject,phase,result);

            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("Activate rc="+rc,false, cvCLASS,"activate");
            return result;
        }
        catch (CimException ce)
        {
            // On an exception that is not ignored, callEndRequestList is not called. Return info
            // is set on the current request, or on the supporter object when no request was
            // fetched yet.
            setExceptionReturnInfo(ce, request);
            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("Activation failed",false, cvCLASS,"activate");
            return 1;
        }
    }

    /**
     * The same request loop as activate, for the commit-update phases 16, 17 and 18.
     */
    public int commitUpdate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        final String METHOD="commitUpdate";

        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall(
                "function=" + p_supporterObject.getFunction(),
                true, cvCLASS, METHOD);

        int rc = 0;
        int result = 0;
        CimRequest request = null;

        try
        {
            // As in activate, the function is both the phase given to beginRequestList and the
            // selector for the per-request call.
            int phase = p_supporterObject.getFunction();
            request = p_supporterObject.getFirstRequest();

            ivResourceController.beginRequestList(phase);

            while ((request != null) &&
                    ((rc == 0) ||
                     p_supporterObject.ignoreError()))
            {
                try
                {
                  switch (phase)
                  {
                      // Phases are tested in the order 18, 17, 16. Any other function only writes
                      // a diagnostic and leaves rc at its previous value.
                      case 18: // check commit update
                         if (cvTrace.cvTrcLvl)
                             cvTrace.information("calling Resource Controller checkCommitUpdate",
                                                  cvCLASS, METHOD);
                         rc = ivResourceController.checkCommitUpdate(request);
                         break;

                       case 17: // simulate commit update
                         if (cvTrace.cvTrcLvl)
                             cvTrace.information("calling Resource Controller simulateCommitUpdate",
                                                 cvCLASS, METHOD);
                         rc = ivResourceController.simulateCommitUpdate(request);
                         break;

                       case 16: // commit update
                         if (cvTrace.cvTrcLvl)
                             cvTrace.information("calling Resource Controller commitUpdate"
                                                 ,
                                                  cvCLASS, METHOD);
                         rc = ivResourceController.commitUpdate(request);
                         break;

                       default :
                         if (cvTrace.cvTrcLvl)
                             cvTrace.diagnostic("wrong phase "+phase+" in commitUpdate",
                             cvCLASS, "commitUpdate");
                  }
                }
                catch (CimException ce)
                {
                    if (p_supporterObject.ignoreError())
                    {
                        setExceptionReturnInfo(ce, request);
                        cvTrace.diagnostic("an exception occured. processing"+
                                            " continues due to flag ignoreError",
                                            cvCLASS, METHOD);
                        result = 1;
                    }
                    else
                        throw ce;
                }

                // Same accumulation as in activate. result ends as the last nonzero rc, with 1 for
                // an ignored exception unless a later nonzero rc replaces it.
                if (rc != 0)
                    result = rc;

                if ((rc == 0) ||
                   (p_supporterObject.ignoreError()))
                    request = p_supporterObject.getNextRequest();
            }

            callEndRequestList(p_supporterObject,phase,result);
            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("rc="+rc,false, cvCLASS, METHOD);
            return result;
        }
        catch (CimException ce)
        {
            // This catch does not call callEndRequestList, so after a fatal exception the
            // controller's endRequestList is not reached.
            setExceptionReturnInfo(ce, request);
            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("commitUpdate failed",false, cvCLASS, METHOD);
            return 1;
        }
    }

    /**
     * For each request, this validates the request and resolves its managed object, detects a
     * rebind and records the update in history. It then calls the before additive, then the
     * instead additive or the resource controller, then the after additive, with each step running
     * only if the previous rc is 0. rc 4 keeps the loop going without ignoreError, but per request
     * it is still treated as a failure when history is updated.
     */
    public int performUpdate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        final String METHOD="performUpdate";

        CimUpdateAdditive beforeAdditive = null;
        CimUpdateAdditive insteadAdditive = null;
        CimUpdateAdditive afterAdditive = null;

        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall(
                "function=" + p_supporterObject.getFunction(),
                true, cvCLASS, METHOD);

        int rc = 0;
        int result = 0;
        CimRequest request = null;
        // Read before the try so the catch below can pass the phase to endRequestList and
        // callEndRequestList.
        int phase = p_supporterObject.getFunction();

        try
        {
            request = p_supporterObject.getFirstRequest();

            if (cvTrace.cvTrcLvl)
                cvTrace.information("Request="+request,cvCLASS, METHOD);

            // The history manager must exist at this point, which setSupporterObject ensures for
            // the perform-update functions.
            ivHistoryManager.beginRequestList(phase);
            // History is opened before the controller, and both get the same phase number.
            ivResourceController.beginRequestList(phase);

            // rc 4 is a warning, processing continues
            while ((request != null) &&
                   ((rc == 0) ||
                    (rc == 4) ||
                    (p_supporterObject.ignoreError())))
            {
                try
                {
                    // Requests with status 22 are not processed. They get rc 0 and "REQUEST
                    // IGNORED", using the function of the static supporter object.
                    if (request.getRequestStatus() == 22)
                    {
                        if (cvTrace.cvTrcLvl)
                            cvTrace.information("Request ignored",cvCLASS, METHOD);
                        // rc is not touched on this path, so the previous request's rc is counted
                        // into result again below.
                        request.setReturnInfo(cvSupporterObject.getFunction(),
                            0, 0, 0,
                            "REQUEST IGNORED");
                    }
                    else
                    {
                        // The request is adapted before it is validated and its managed object is
                        // set, so validation sees the adapted request.
                        ivResourceController.adaptRequest(request);

                        // checkInputRequest sets the managed object, rejects unknown keywords and
                        // missing required values, and looks the request id up in history.
                        CimValueRequestSet requestSet =
                                    checkInputRequest(request);

                        boolean rebind=false;
                        CimManagedObject managedObject=null;
                        // A request set means this request id is already bound in history. rebind
                        // is then true, and managedObject is the previously bound object only when
                        // its MOID differs from the new one. Otherwise managedObject is null.
                        if (requestSet != null)
                        {
                            rebind = true;
                            managedObject =
                                processRebind(request, requestSet);
                        }

                        // processRebind has to run before this, because it backs up or copies the
                        // existing value request that storeUpdateRequest may replace.
                        boolean storeUpdate=
                                ivHistoryManager.storeUpdateRequest
                                        (request, phase);
                        // When storeUpdateRequest returns false, the managed object is marked with
                        // setNoChange. The phase calls below still run with it.
                        if (!storeUpdate)
                        {
                            CimManagedObject mo = (CimManagedObject)
                                                    request.getManagedObject();
                            mo.setNoChange();
                        }

                        CimManagedObject newMO =
                                (CimManagedObject) request.getManagedObject();
                        // A fresh folder built from the resolved object's global name. Only its
                        // function elements are used in this method.
                        CimValueFolder valueFolder =
                            ivSchema.createValueFolder(newMO.getGlobalName());
                  
                        CimResourceFunctionElement beforeFunction =
                                       valueFolder.getFunctionOfType(BEFORE_FUNCTION);
                        // The additive fields are not reset between requests. Each call below is
                        // guarded by its function element, so an instance left from an earlier
                        // request is never used for a folder that lacks the function.
                        if (beforeFunction != null)
                        {
                            // A new additive instance is created for each request whose folder
                            // defines the function. It gets the supporter object passed to this
                            // method, not the static one.
                            beforeAdditive =
                              (CimUpdateAdditive) beforeFunction.createInstance();
                            beforeAdditive.setSupporterObject(p_supporterObject);
                        }

                        CimResourceFunctionElement afterFunction =
                                       valueFolder.getFunctionOfType(AFTER_FUNCTION);
                        if (afterFunction != null)
                        {
                            afterAdditive =
                              (CimUpdateAdditive) afterFunction.createInstance();
                            afterAdditive.setSupporterObject(p_supporterObject);
                        }

                        CimResourceFunctionElement insteadFunction =
                                        valueFolder.getFunctionOfType(INSTEAD_FUNCTION);
                        if (insteadFunction != null)
                        {
                            insteadAdditive =
                              (CimUpdateAdditive) insteadFunction.createInstance();
                            insteadAdditive.setSupporterObject(p_supporterObject);
                        }

                        if (cvTrace.cvTrcLvl)
                            cvTrace.information(
                                "newMOID=" + newMO +
                                cvTrace.getIndentString() +
                                "rebind=" + rebind +
                                cvTrace.getIndentString() +
                                "\noldMOID=" + managedObject,
                                 cvCLASS, METHOD);

                        // rc is reset for each processed request, so a warning 4 or an ignored
                        // failure from an earlier request does not block this request's chain.
                        rc = 0;
                        switch (phase)
                        {
                          case 3: // check perform update

                              if (beforeFunction != null)
                              {
                                 if (cvTrace.cvTrcLvl)
                                     cvTrace.information(
                                             "calling beforeAdditive "+
                                             "checkPerformUpdate, class=" +
                                             beforeFunction.getTheClass(),
                                             cvCLASS,METHOD);

                                 rc = beforeAdditive.checkPerformUpdate(
                                                   request, rebind,managedObject);
                              }
  
                              if (rc == 0)
                              {
                                  if (insteadFunction != null)
                                  {
                                      if (cvTrace.cvTrcLvl)
                                          cvTrace.information(
                                                  "calling insteadAdditive "+
                                                  "checkPerformUpdate, class=" +
                                                  insteadFunction.getTheClass(),
                                                  cvCLASS,METHOD);

                                      rc = insteadAdditive.checkPerformUpdate(
                                                           request,rebind, managedObject);
                                  }
                                  else
                                  {
                                      if (cvTrace.cvTrcLvl)
                                          cvTrace.information(
                                                  "calling Resource Controller checkPerformUpdate",
                                                  cvCLASS,METHOD);

                                      rc = ivResourceController.
                                            checkPerformUpdate(request,rebind, managedObject);
                                  }

                                 if ((rc == 0) &&
                                     (afterFunction != null))
                                 {
                                      if (cvTrace.cvTrcLvl)
                                          cvTrace.information(
                                                        "calling afterAdditive "+
                                                        "checkPerformUpdate, class=" +
                                                         afterFunction.getTheClass(),
                                                          cvCLASS,METHOD);

                                      rc = afterAdditive.checkPerformUpdate(
                                                         request,rebind, managedObject);
                                  }
                              }
                              break;

                          case 6: // simulate perform update

                              if (beforeFunction != null)
                              {
                                  if (cvTrace.cvTrcLvl)
                                      cvTrace.information(
                                              "calling beforeAdditive "+
                                              "simulatePerformUpdate, class=" +
                                              beforeFunction.getTheClass(),
                                              cvCLASS,METHOD);

                                  rc = beforeAdditive.
                                                simulatePerformUpdate(
                                                request,rebind, managedObject);
                              }

                              if (rc == 0)
                              {
                                  if (insteadFunction != null)
                                  {
                                      if (cvTrace.cvTrcLvl)
                                          cvTrace.information(
                                              "calling insteadAdditive "+
                                              "simulatePerformUpdate, class=" +
                                              insteadFunction.getTheClass(),
                                              cvCLASS,METHOD);

                                      rc = insteadAdditive.
                                                simulatePerformUpdate(
                                                request,rebind, managedObject);
                                  }
                                  else
                                  {
                                      if (cvTrace.cvTrcLvl)
                                          cvTrace.information(
                                              "calling Resource Controller simulatePerformUpdate",
                                              cvCLASS,METHOD);

                                      rc = ivResourceController.
                                                simulatePerformUpdate(request,rebind, managedObject);
                                  }

                                 if ((rc == 0) && 
                                     (afterFunction != null))
                                 {
                                      if (cvTrace.cvTrcLvl)
                                          cvTrace.information(
                                                    "calling afterAdditive "+
                                                    "simulatePerformUpdate, class=" +
                                                     afterFunction.getTheClass(),
                                                      cvCLASS,METHOD);

                                      rc = afterAdditive.simulatePerformUpdate(
                                                     request,rebind, managedObject);
                                 }
                              }
                              break;

                        case 9: // perform update

                              if (beforeFunction != null)
                              {
                                  if (cvTrace.cvTrcLvl)
                                      cvTrace.information(
                                               "calling beforeAdditive "+
                                               "performUpdate, class=" +
                                               beforeFunction.getTheClass(),
                                               cvCLASS,METHOD);

                                  rc = beforeAdditive.
                                                performUpdate(request,rebind, managedObject);
                              }

                              if (rc == 0)
                              {
                                  if (insteadFunction != null)
                                  {
                                      if (cvTrace.cvTrcLvl)
                                          cvTrace.information(
                                               "calling insteadAdditive "+
                                               "performUpdate, class=" +
                                               insteadFunction.getTheClass(),
                                               cvCLASS,METHOD);

                                      rc = insteadAdditive.
                                                  performUpdate(request,rebind, managedObject);
                                  }
                                  else
                                  {
                                      if (cvTrace.cvTrcLvl)
                                          cvTrace.information(
                                            "calling Resource Controller performUpdate",
                                            cvCLASS,METHOD);

                                      rc = ivResourceController.
                                                    performUpdate(request,rebind, managedObject);
                                  }

                                 if (rc == 0)
                                 {
                                     // The backup taken during rebind is discarded once the main
                                     // update succeeds, before the after additive runs.
                                     if (requestSet != null)
                                         requestSet.
                                             deleteBackupValueRequest(
                                             request.getRequestId());

                                     if (afterFunction != null)
                                     {
                                         if (cvTrace.cvTrcLvl)
                                              cvTrace.information(
                                              "calling afterAdditive "+
                                              "performUpdate, class=" +
                                               afterFunction.getTheClass(),
                                              cvCLASS,METHOD);

                                         // A nonzero rc from the after additive still counts as a
                                         // failed update. History removal and the restore below
                                         // then run, although the main update succeeded and its
                                         // backup is already deleted.
                                         rc = afterAdditive.performUpdate (
                                                     request,rebind, managedObject);
                                     }
                                 }
                              }
                              break;

                          default :
                           if (cvTrace.cvTrcLvl)
                               cvTrace.diagnostic("wrong phase "+phase+
                                           " in performUpdate",
                                cvCLASS, METHOD);
                          // An unknown phase counts as a failure for this request.
                          rc = 1;
                        }

                        // Any nonzero rc, including the warning 4, removes the request from
                        // history and restores the rebind backup. The exception is the check phase
                        // 3, which removes and restores nothing.
                        if (rc == 0)
                            ivHistoryManager.setCompleted(request);
                        else
                           if (phase != 3)
                           {
                               if (cvTrace.cvTrcLvl)
                                   cvTrace.diagnostic(
                                           "update failed => remove "+
                                           "update request from history",
                                           cvCLASS,"performUpdate");
                               ivHistoryManager.removeUpdateRequest(
                                                 request.getRequestId());
                               if (requestSet != null)
                                   requestSet.restoreValueRequest(request.getRequestId());
                           }
                           else
                           {
                              // Written whether or not tracing is on.
                              cvTrace.diagnostic(
                                        "CHECK_PERFORM_UPDATE failed " +
                                        "-> continuing with cleanup",
                                        cvCLASS,"performUpdate");
                           }
                   }
                }
                catch (CimException ce)
                {
                    if (p_supporterObject.ignoreError())
                    {
                        setExceptionReturnInfo(ce, request);
                        cvTrace.diagnostic("an exception occured. processing"+
                                            " continues due to flag ignoreError",
                                            cvCLASS, METHOD);
                        result = 1;
                    }
                    else
                        throw ce;
                }

                // result holds the last nonzero rc seen, so a later warning replaces an earlier
                // error code.
                if (rc != 0)
                    result = rc;

                if ((rc == 0) ||
                   (rc == 4) ||
                   (p_supporterObject.ignoreError()))
                    request = p_supporterObject.getNextRequest();
            }

            // Normal completion closes history with the accumulated result. Unlike the catch
            // below, updateLDAP is not called here.
            ivHistoryManager.endRequestList(phase,result);

            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("rc="+result,false, cvCLASS, METHOD);
        }
        catch (CimException ce)
        {
            // Even after a fatal exception, history is closed with result 1 and its write to LDAP
            // is attempted. A failed write is only traced, and the method still returns 1.
            if (cvTrace.cvTrcLvl)
                cvTrace.diagnostic("Update failed, phase=" + phase,
                                    cvCLASS,"performUpdate");
            setExceptionReturnInfo(ce, request);
            result = 1;

            ivHistoryManager.endRequestList(phase,result);

            cvTrace.diagnostic("Trying to save history despite exception",
                                cvCLASS,"performUpdate");
            try
            {
                ivHistoryManager.updateLDAP();
            }
            catch (CimException ce1)
            {
                cvTrace.diagnostic("Saving history failed",
                                    cvCLASS,"performUpdate");
            }
            // A CimException from callEndRequestList in this catch is not caught, so it leaves the
            // method instead of the return below.
            callEndRequestList(p_supporterObject,phase,result);

            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("Update failed",false, cvCLASS, METHOD);
            return 1;
        }

        // The resource controller sees a warning result of 4, but the caller receives 0.
        callEndRequestList(p_supporterObject,phase,result);
        if (result == 4)
            result = 0;
        return result;
    }

    /**
     * Undoes the updates for each request across the phases 4, 8 and 10. For requests found in
     * history, the bound value request is first removed or backed up, and the managed object is
     * marked unchanged when the resulting value stays the same. History is then written to LDAP
     * before the before, instead or resource-controller, and after steps run.
     */
    public int undoUpdate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        final String METHOD="undoUpdate";

        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        CimUpdateAdditive beforeAdditive = null;
        CimUpdateAdditive insteadAdditive = null;
        CimUpdateAdditive afterAdditive = null;

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall(
                "function=" + p_supporterObject.getFunction(),
                true, cvCLASS, METHOD);

        int rc = 0;
        int result = 0;
        CimRequest request = null;
        int phase = p_supporterObject.getFunction();

        try
        {
            // This holds the value request removed in phase 10, so it can be put back if the undo
            // fails. It is cleared at the start of each request.
            CimValueRequest backupValueRequest = null;
            request = p_supporterObject.getFirstRequest();
            // History opens before the controller, as in performUpdate. This loop, unlike
            // performUpdate's, stops on rc 4 unless ignoreError is set.
            ivHistoryManager.beginRequestList(phase);
            ivResourceController.beginRequestList(phase);

            while ((request != null) &&
                   ((rc == 0) ||
                    (p_supporterObject.ignoreError())))
            {
                try
                {
                    backupValueRequest = null;
                    // checkInputRequest resolves the managed object, so it must run before the
                    // request's managed object is read below.
                    CimValueRequestSet requestSet =
                            checkInputRequest(request);

                    CimManagedObject managedObject =
                            (CimManagedObject) request.getManagedObject();

                    if (requestSet != null)
                    {
                        // The value is read before and after the request set is changed, to tell
                        // whether undoing this request alters the stored result.
                        CimValueFolder oldValue =
                            ivHistoryManager.getValue(managedObject,
                                                      false);

                        if (phase == 10)
                        {
                            // If this returns null, there is nothing for the restore in phase 10
                            // to add back when the undo fails.
                            backupValueRequest =
                                    requestSet.getValueRequest(
                                    request.getRequestId());
                            cvTrace.information(
                            "saved request "+backupValueRequest+" temporarily",
                                cvCLASS, METHOD);
                            requestSet.removeValueRequest(
                                                 request.getRequestId());
                        }
                        else
                        {
                          // Phase 8 handles a value request according to the phase that recorded
                          // it. Phase 4, and any other phase, reach the plain backup in the outer
                          // else.
                          if (phase == 8)
                          {
                            CimValueRequest valueRequest =
                                  requestSet.getValueRequest(request.getRequestId());
                            if (valueRequest != null)
                            {
                              // In phase 8, a value request recorded by simulate perform update
                              // (6) is dropped, and any other is backed up.
                              if (valueRequest.getPhase() == 6)
                              {
                                   if (cvTrace.cvTrcLvl)
                                       cvTrace.diagnostic(
                                            "SIMULATE_PERFORM_UPDATE request was detected while"+
                                            " SIMULATE_UNDO_UPDATE.",cvCLASS, "undoUpdate");
                                   requestSet.removeValueRequest(request.getRequestId());
                              }
                              else
                                 requestSet.backupValueRequest(request.getRequestId());
                            }
                          }
                          else
                             requestSet.backupValueRequest(request.getRequestId());
                        }

                        CimValueFolder newValue =
                            ivHistoryManager.getValue(managedObject,
                                                      false);
                        // For special shares, nochange is never set here, even when the value is
                        // unchanged.
                        if (CimHistory.isSpecialShare(managedObject,ivSchema) == 0)
                        {
                            // Both null counts as unchanged, and null before with a value after
                            // counts as changed. When oldValue is present, equals decides.
                            if (oldValue == null)
                                if (newValue == null)
                                {
                                    if (cvTrace.cvTrcLvl)
                                        cvTrace.information(
                                        "Undo update did not change the resulting value (1)",
                                        cvCLASS, METHOD);
                                    managedObject.setNoChange();
                                }
                                else
                                {
                                    if (cvTrace.cvTrcLvl)
                                        cvTrace.information(
                                        "Undo update changed the resulting value (1)",
                                        cvCLASS, METHOD);
                                }
                            else
                                if (oldValue.equals(newValue))
                                {
                                    if (cvTrace.cvTrcLvl)
                                        cvTrace.information(
                                        "Undo update did not change the resulting value (2)",
                                        cvCLASS, METHOD);
                                    managedObject.setNoChange();
                                }
                                else
                                {
                                    if (cvTrace.cvTrcLvl)
                                        cvTrace.information(
                                        "Undo update changed the resulting value (2)",
                                        cvCLASS, METHOD);
                                }
                        }
                        else
                        {
                            if (cvTrace.cvTrcLvl)
                                cvTrace.information(
                                 "Special share handling => nochange won't be set",
                                 cvCLASS, METHOD);
                        }
                    }
                    else
                    {
                        if (cvTrace.cvTrcLvl)
                            cvTrace.diagnostic("Warning: Request for undo update was not in history",
                                                cvCLASS, METHOD);
                        // A request that is not in history is always marked unchanged.
                        managedObject.setNoChange();
                    }
                    // History is written for every request, status 22 included, and before any
                    // additive or the resource controller runs.
                    ivHistoryManager.updateLDAP(
                                (CimManagedObject) request.getManagedObject());

                    // rc is left untouched here, as in performUpdate, so the previous request's rc
                    // is counted into result again.
                    if (request.getRequestStatus() == 22)
                    {
                        if (cvTrace.cvTrcLvl)
                            cvTrace.information("Request ignored",cvCLASS, METHOD);
                        request.setReturnInfo(cvSupporterObject.getFunction(),
                                              0,
                                              0,
                                              0,
                                              "REQUEST IGNORED");
                    }
                    else
                    {
                        CimManagedObject newMO =
                                       (CimManagedObject) request.getManagedObject();
                        // A fresh folder from the object's global name. Its keepHistory flag and
                        // its function elements decide which steps run.
                        CimValueFolder valueFolder =
                            ivSchema.createValueFolder(newMO.getGlobalName());
                        // When the value folder does not keep history, no undo step runs, and the
                        // request gets rc 0 with "NO UNDO WANTED".
                        if (valueFolder.keepHistory())
                         {
                              CimResourceFunctionElement beforeFunction =
                                 valueFolder.getFunctionOfType(
                                  BEFORE_FUNCTION);
                              if (beforeFunction != null)
                              {
                                  beforeAdditive = (CimUpdateAdditive)
                                      beforeFunction.createInstance();
                                  beforeAdditive.setSupporterObject(p_supporterObject);
                              }
  
                              CimResourceFunctionElement afterFunction =
                                  valueFolder.getFunctionOfType(
                                  AFTER_FUNCTION);
                              if (afterFunction != null)
                              {
                                  afterAdditive = (CimUpdateAdditive)
                                      afterFunction.createInstance();
                                  afterAdditive.setSupporterObject(p_supporterObject);
                              }
  
                              CimResourceFunctionElement insteadFunction =
                                  valueFolder.getFunctionOfType(
                                  INSTEAD_FUNCTION);
                              if (insteadFunction != null)
                              {
                                  insteadAdditive = (CimUpdateAdditive)
                                      insteadFunction.createInstance();
                                  insteadAdditive.setSupporterObject(p_supporterObject);
                              }
                              if (cvTrace.cvTrcLvl)
                                  cvTrace.information("MOID=" + newMO,
                                                      cvCLASS, METHOD);
  
                              // rc is reset before the chain, so only this request's steps decide
                              // whether the loop goes on.
                              rc = 0;
                              switch(phase)
                              {
                                  case 4: // check undo update
  
                                     if (beforeFunction != null)
                                     {
                                         if (cvTrace.cvTrcLvl)
                                            cvTrace.information(
                                              "calling beforeAdditive "+
                                              "checkUndoUpdate, class=" +
                                              beforeFunction.getTheClass(),
                                              cvCLASS, METHOD);
                                           rc = beforeAdditive.checkUndoUpdate(
                                                                 request);
                                     }
  
                                     if (rc == 0)
                                     {
                                          if (insteadFunction != null)
                                          {
                                              if (cvTrace.cvTrcLvl)
                                                  cvTrace.information(
                                                        "calling insteadAdditive "+
                                                        "checkUndoUpdate, class=" +
                                                        insteadFunction.getTheClass(),
                                                        cvCLASS, METHOD);
  
                                             rc = insteadAdditive.checkUndoUpdate(
                                                                  request);
                                          }
                                          else
                                          {
                                              if (cvTrace.cvTrcLvl)
                                                  cvTrace.information(
                                                   "calling Resource Controller checkUndoUpdate",
                                                   cvCLASS, METHOD);
                                             rc = ivResourceController.checkUndoUpdate(
                                                                  request);
                                          }
  
                                         if ((rc == 0) &&
                                             (afterFunction != null))
                                         {
                                              if (cvTrace.cvTrcLvl)
                                                     cvTrace.information(
                                                     "calling afterAdditive "+
                                                     "checkUndoUpdate, class=" +
                                                     afterFunction.getTheClass(),
                                                      cvCLASS, METHOD);
                                             rc = afterAdditive.checkUndoUpdate(
                                                                    request);
                                         }
                                     }
                                     break;
  
                                  case 8: // simulate undo update
  
                                     if (beforeFunction != null)
                                     {
                                         if (cvTrace.cvTrcLvl)
                                                cvTrace.information(
                                                "calling beforeAdditive "+
                                                "simulateUndoUpdate, class=" +
                                                beforeFunction.getTheClass(),
                                                cvCLASS, METHOD);
                                          rc = beforeAdditive.simulateUndoUpdate(
                                                                  request);
                                      }
  
                                      if (rc == 0)
                                      {
                                           if (insteadFunction != null)
                                           {
                                               if (cvTrace.cvTrcLvl)
                                                     cvTrace.information(
                                                      "calling insteadAdditive "+
                                                      "simulateUndoUpdate, class=" +
                                                      insteadFunction.getTheClass(),
                                                      cvCLASS, METHOD);
                                              rc = insteadAdditive.simulateUndoUpdate(
                                                                    request);
                                           }
                                           else
                                           {
                                               if (cvTrace.cvTrcLvl)
                                                      cvTrace.information(
                                                   "calling Resource Controller simulateUndoUpdate"
                                                   ,
                                                   cvCLASS, "undoUpdate");
                                              rc = ivResourceController.simulateUndoUpdate(
                                                                     request);
                                           }
  
                                           if ((rc == 0) &&
                                               (afterFunction != null))
                                           {
                                                 if (cvTrace.cvTrcLvl)
                                                     cvTrace.information(
                                                        "calling afterAdditive "+
                                                        "simulateUndoUpdate, class=" +
                                                         afterFunction.getTheClass(),
                                                          cvCLASS, METHOD);
                                                 rc = afterAdditive.simulateUndoUpdate(
                                                                     request);
                                          }
                                      }
                                     break;
  
                                   case 10: // undo update
  
                                      if (beforeFunction != null)
                                      {
                                         if (cvTrace.cvTrcLvl)
                                              cvTrace.information(
                                                     "calling beforeAdditive "+
                                                     "undoUpdate, class=" +
                                                     beforeFunction.getTheClass(),
                                                     cvCLASS, METHOD);
                                          rc = beforeAdditive.undoUpdate(request);
                                      }
  
                                      if (rc == 0)
                                      {
                                          if (insteadFunction != null)
                                          {
                                              if (cvTrace.cvTrcLvl)
                                                cvTrace.information(
                                                     "calling insteadAdditive "+
                                                     "undoUpdate, class=" +
                                                     insteadFunction.getTheClass(),
                                                     cvCLASS, METHOD);
                                              rc = insteadAdditive.undoUpdate(request);
                                          }
                                          else
                                          {
                                              if (cvTrace.cvTrcLvl)
                                                     cvTrace.information(
                                               "calling Resource Controller undoUpdate",
                                               cvCLASS, METHOD);
                                              rc = ivResourceController.undoUpdate(request);
                                          }
  
                                      if (rc == 0)
                                      {
                                          if (afterFunction != null)
                                          {
                                              if (cvTrace.cvTrcLvl)
                                                  cvTrace.information(
                                                    "calling afterAdditive "+
                                                    "undoUpdate, class=" +
                                                     afterFunction.getTheClass(),
                                                      cvCLASS, METHOD);
                                              rc = afterAdditive.undoUpdate(request);
                                          }
                                      }
                                      else
                                      {
                                          // The removed value request is put back only when the
                                          // instead step or the resource controller fails. A
                                          // failure in the before or after additive does not
                                          // restore it.
                                          if (backupValueRequest != null)
                                          {
                                               cvTrace.diagnostic(
                                                    "restoring request because" +
                                                     " bind request failed",
                                                     cvCLASS, METHOD);
                                              // requestSet is still the set found for this
                                              // request, so the value request goes back into the
                                              // set it was removed from.
                                              requestSet.addValueRequest(backupValueRequest);
                                          }
                                      }
                                   }
                                   break;
                                // An unknown phase leaves rc at 0, so the request counts as
                                // successful, unlike performUpdate, where it gets rc 1.
                                default :
                                 if (cvTrace.cvTrcLvl)
                                     cvTrace.diagnostic("wrong phase "+phase+
                                                   " in undoUpdate",
                                   cvCLASS, METHOD);
                          }
                      }
                      else
                      {
                          // This uses the static supporter object's function, as the status-22
                          // path does.
                          request.setReturnInfo(
                                  cvSupporterObject.getFunction(),
                                  0,
                                  0,
                                  0,
                                      "NO UNDO WANTED");
                          rc = 0;
                      }
                   }
                }
                catch (CimException ce)
                {
                    if (p_supporterObject.ignoreError())
                    {
                        setExceptionReturnInfo(ce, request);
                        cvTrace.diagnostic("an exception occured. processing"+
                                           " continues due to flag ignoreError",
                                           cvCLASS, METHOD);
                        result = 1;
                    }
                    else
                        throw ce;
                }

                if (rc != 0)
                    result = rc;

                if ((rc == 0) ||
                    (p_supporterObject.ignoreError()))
                    request = p_supporterObject.getNextRequest();
            }
            // History is closed here, but its LDAP write happens per request above.
            ivHistoryManager.endRequestList(phase,result);

            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("rc="+rc,false, cvCLASS, METHOD);

        }
        catch (CimException ce)
        {
            setExceptionReturnInfo(ce, request);
            result = 1;

            ivHistoryManager.endRequestList(phase,result);

            cvTrace.diagnostic("Trying to save history despite exception",
                                cvCLASS,METHOD);
            try
            {
                ivHistoryManager.updateLDAP();
            }
            catch (CimException ce1)
            {
                cvTrace.diagnostic("Saving history failed", cvCLASS,METHOD);
            }

            callEndRequestList(p_supporterObject,phase,result);

            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("UndoUpdate failed",false, cvCLASS, METHOD);
            return 1;
        }

        // Unlike performUpdate, a result of 4 is returned to the caller unchanged.
        callEndRequestList(p_supporterObject,phase,result);
        return result;
    }

    /**
     * Returns whatever the most recent constructor set, or null before any controller exists.
     */
    public static CimExtendedTrace getTrace()
    {
        return cvTrace;
    }

    /**
     * Returns the handler the most recent constructor took from CimBinder.
     */
    public static CimMessageHandler getMessageHandler()
    {
         return cvMessageHandler;
    }

    /**
     * Logs the exception and sets return info, on the request when one is given and otherwise on
     * the supporter object. It uses the static supporter object, which setSupporterObject must
     * have set.
     */
    public static void setExceptionReturnInfo(CimException ce, CimRequest request)
        throws CimException
    {
        // Logging comes first, so the exception is printed and logged even when setting the return
        // info fails afterwards.
        logException(ce, request);

        int returnCode;
        // Functions 3, 4 and 5 report return code 2, and all others report 1.
        switch(cvSupporterObject.getFunction())
        {
            case 3:
            case 4:
            case 5:
               returnCode = 2;
               break;
            default :
               returnCode = 1;
        }

        try
        {
            if (request != null)
            {
                // The request form also carries the static supporter's function. The same code
                // goes into both return-code arguments, followed by 0.
                request.setReturnInfo(cvSupporterObject.getFunction(), returnCode, returnCode,
                                      0,
                                      "Exception occured/See exception log");
            }
            else
                cvSupporterObject.setReturnInfo(returnCode, returnCode,
                                                0,
                                                "Exception occured/See exception log");
        }
        catch (CimException ce1)
        {
            // If setting the return info fails, that exception is logged and not rethrown.
            logException(ce1,request);
        }
    }

    /**
     * Logs without a request, so the trace file entry gets a null DN.
     */
    public static void logMessage(CimMessage m) throws CimException
    {
        logMessage(m,null);
    }

    /**
     * Logs without a request, so no DN is printed or traced.
     */
    public static void logException(CimException p_ce) throws CimException
    {
        logException(p_ce,null);
    }

    /**
     * The trace log file gets the message only when tracing is on. The supporter log, when
     * present, always gets it.
     */
    public static void logMessage(CimMessage m, CimRequest p_request)
                                  throws CimException
    {
        // The request's DN labels the trace file entry. Without a request, null is passed in its
        // place.
        if (p_request != null)
        {
          if (cvTrace.cvTrcLvl)
              cvTrace.logFileMessage(p_request.getRequestDN(), m.getKey(),
                                     m.getText(false), m.getExplanation(false),
                                     m.getSystemAction(false), m.getUserAction(false));
        }
        else
        {
          if (cvTrace.cvTrcLvl)
              cvTrace.logFileMessage(null, m.getKey(), m.getText(false),
                                     m.getExplanation(false), m.getSystemAction(false),
                                     m.getUserAction(false));
        }

        if (cvLog != null)
            cvLog.logMessage(m);
    }

    public static void logException(CimException p_ce, CimRequest p_request)
                                     throws CimException
    {
        // The exception's own CimMessage is what reaches the trace file and the supporter log
        // through logMessage.
        CimMessage m = p_ce.getCimMessage();

        // The exception is always printed to standard output, whether or not tracing is on.
        System.out.println("Exception ------------------------------------------------");
        if (p_request != null)
            System.out.println("DN=" + p_request.getRequestDN());
        System.out.println(p_ce.getMessage());
        System.out.println("----------------------------------------------------------");

        if (cvTrace.cvTrcLvl)
        {
            // The full exception goes to the trace only when tracing is on. The printed text and
            // the supporter log do not depend on it.
            cvTrace.traceException(p_ce);
        }
        logMessage(m,p_request);
    }

    /**
     * Validates each request and resolves its managed object, then calls the resource controller's
     * prepareUpdate. rc 4 keeps the loop going without ignoreError. The return value is result,
     * the last nonzero rc or 1 after an ignored exception.
     */
    public int prepareUpdate(CimSupporterObject p_supporterObject)
    throws CimException
    {
        final String METHOD="prepareUpdate";
        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("prepareUpdate function=" +
                                 p_supporterObject.getFunction(),
                                  true, cvCLASS, METHOD);

        int rc = 0;
        int result = 0;
        CimRequest request = null;

        try
        {
            // Unlike the other request loops, here the controller's beginRequestList is called
            // before the first request is fetched.
            ivResourceController.beginRequestList(p_supporterObject.getFunction());
            request = p_supporterObject.getFirstRequest();
            if (cvTrace.cvTrcLvl)
                cvTrace.information("Request="+request,cvCLASS, METHOD);

            while ((request != null) && 
                  ((rc == 0) ||
                   (rc == 4) ||
                   (p_supporterObject.ignoreError())))

            {
                try
                {
                     // Only the checks and the managed object setting matter here, and the rebind
                     // request set is not used.
                     checkInputRequest(request);

                     CimManagedObject managedObject = null;

                     if (cvTrace.cvTrcLvl)
                         cvTrace.information("calling Resource Controller prepareUpdate",
                                              cvCLASS, METHOD);
                     // The managed object resolved by checkInputRequest stays on the request for
                     // the controller to read.
                     rc = ivResourceController.prepareUpdate(request);

                     if (rc != 0)
                         cvTrace.diagnostic("prepareUpdate failed",cvCLASS,
                                            METHOD);
                }
                catch (CimException ce)
                {
                    if (p_supporterObject.ignoreError())
                    {
                        setExceptionReturnInfo(ce,request);
                        cvTrace.diagnostic("an exception occured. processing"+
                                           " continues due to flag ignoreError",
                                            cvCLASS, METHOD);
                        result = 1;
                    }
                    else
                        throw ce;
                }

                if (rc != 0)
                   result = rc;

                if ((rc == 0) ||
                    (rc == 4) ||
                    (p_supporterObject.ignoreError()))
                    request = p_supporterObject.getNextRequest();
            }
        }
        catch (CimException ce)
        {
            // This catch returns without calling callEndRequestList, so the controller's
            // endRequestList is skipped after a fatal exception.
            if (cvTrace.cvTrcLvl)
                cvTrace.diagnostic("prepareUpdate failed",cvCLASS, METHOD);
            setExceptionReturnInfo(ce, request);
            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("prepareUpdate failed",false, cvCLASS,
                                      METHOD);
            return 1;
        }

        // Unlike performUpdate, the returned result is not converted, so a warning 4 reaches the
        // caller. This reset changes only the traced rc.
        if (rc == 4)
            rc = 0;
        // Runs only on normal completion and is given result, which may still be 4.
        callEndRequestList(p_supporterObject,
                           p_supporterObject.getFunction(),
                           result);

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("prepareUpdate rc="+rc,false, cvCLASS, METHOD);
        return result;
    }


    /**
     * A single controller call with no request loop. An exception is logged, put on the static
     * supporter's return info and reported as 1, and a nonzero rc passes through.
     */
    public int setBackup(CimSupporterObject p_supporterObject)
    throws CimException
    {
        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("setBackup function=" +
                                 p_supporterObject.getFunction(),
                                  true, cvCLASS, "setBackup");

        int rc = 0;

        try
        {
            rc = ivResourceController.setBackup();
        }
        catch (CimException ce)
        {
            setExceptionReturnInfo(ce,null);
            if (cvTrace.cvTrcLvl)
                cvTrace.diagnostic("set Backup failed",cvCLASS, "setBackup");
            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("set Backup failed",false, cvCLASS, "setBackup");
            return 1;
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("rc="+rc,false, cvCLASS, "setBackup");
        return rc;
    }


    /**
     * Same pattern as setBackup, for the controller's restoreBackup.
     */
    public int restoreBackup(CimSupporterObject p_supporterObject)
    throws CimException
    {
        if (p_supporterObject == null)
            CimBinder.nullPointerInput("CimSupporterObject");

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("restoreBackup function=" +
                                 p_supporterObject.getFunction(),
                                  true, cvCLASS, "restoreBackup");

        int rc = 0;
        try
        {
            rc = ivResourceController.restoreBackup();
        }
        catch (CimException ce)
        {
            // setExceptionReturnInfo logs the exception as well.
            logException(ce);
            setExceptionReturnInfo(ce,null);
            if (cvTrace.cvTrcLvl)
                cvTrace.diagnostic("restore Backup failed",cvCLASS, "setBackup");
            if (cvTrace.cvTrcLvl)
                cvTrace.externalCall("restore Backup failed",false, cvCLASS,
                                      "restoreBackup");
            return 1;
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.externalCall("restoreBackup rc="+rc,false, cvCLASS,
                                     "restoreBackup");
        return rc;
    }

    /**
     * Raises CIMB1002 for a required basic value with no keyword in the request, descending
     * through records only. Required values inside choices or lists are not checked here.
     */
    private void checkRequiredParameters(CimRequest     p_request,
                                         CimValueFolder p_value)
                                         throws CimException
    {
        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall(null, true, cvCLASS, "checkRequiredParameters");

        switch (p_value.getFolderType())
        {
            case 100: // choice
            case 103: // list
                 break;
            case 101: // basic value
            {
                 // Required values are looked up with no index suffix, so only top-level keywords
                 // satisfy them.
                 if (p_value.isRequired() &&
                    (getValueForKeyword(p_request, p_value.getName(), null) == null))
                 {
                     String[] fillin = new String[1];
                     fillin[0] = p_value.getName();
                     throw new CimException(
                              cvMessageHandler.getCimMessage("CIMB1002", 
                                                              fillin));
                 }
                 break;
            }
            case 102: // record
            {
                int nr = p_value.getNumberOfElements();
                for (int i = 0; i < nr; i++)
                {
                    CimValueFolder subFolder = p_value.getElementAt(i);
                    // Each record element is checked in order, and the first missing value stops
                    // with CIMB1002.
                    checkRequiredParameters(p_request, subFolder);
                }
                break;
            }
            default :
            {
                String[] fillin = new String[1];
                fillin[0] = "" + p_value.getFolderType();
                throw new CimException(
                              getMessageHandler().getCimMessage("CIMB1010",
                                                                 fillin));
            }

        }
        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall(null, false, cvCLASS, "checkRequiredParameters");
    }

    /**
     * Finds the basic value folder whose name matches p_search and returns it, or returns null.
     * p_search may carry list indices, as in "Port.0.1". p_index is the number of list levels
     * already passed on the way down, so top-level callers pass 0.
     */
    private static CimValueFolder searchValueFolder(CimValueFolder p_value,
                                             String p_search,
                                             int    p_index)
        throws CimException
    {
        String name = p_search;
        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("Searching for " + name + ", FolderName=" +
                                   p_value.getName(), true, 
                                   cvCLASS, "searchValueFolder");

        // Only the part before the first dot is compared with folder names. For example,
        // "Port.0.1" is matched as "Port".
        int index = name.indexOf(".");

        if (index != -1)
        {
            name = name.substring(0,index);
            if (cvTrace.cvTrcLvl)
                cvTrace.information("Index removed => name=" + name,
                                      cvCLASS, "searchValueFolder");
        }

        switch (p_value.getFolderType())
        {
            case 100: // choice
            {
                // Each alternative is searched with the full keyword, indices included, so the
                // index count is checked at the basic value.
                int nr = p_value.getNumberOfElements();
                for (int i=0;
                     i < nr;i++)
                {
                    CimValueFolder subFolder = p_value.getElementAt(i);
                    CimValueFolder result =
                        searchValueFolder(subFolder,p_search,p_index);
                    if (result != null)
                    {
                        CimValueFolderChoice choice =
                                            (CimValueFolderChoice) p_value;
                        CimValueFolder current = choice.getCurrentChoice();

                       // A choice that already has a current alternative may not be matched
                       // through a different one. When the request's keywords reach two
                       // alternatives of the same choice, CIMB1016 is thrown with the keyword, the
                       // choice and both alternative names.
                       if (current != null &&
                           !current.getName().equals(subFolder.getName()))
                       {
                          String[] fillin = new String[4];
                          fillin[0] = p_search;
                          fillin[1] = choice.getName();
                          fillin[2] = current.getName();
                          fillin[3] = subFolder.getName();
                          throw new CimException (
                              getMessageHandler().getCimMessage(
                                "CIMB1016",
                                fillin));
                       }
                       // Selecting the matched alternative is why a later keyword in another
                       // alternative of this choice fails the check above.
                       choice.setCurrentChoiceTo(i);
                       return result;
                    }
                }
                break;
            }
            case 101: // basic value
            {
                // Only the name before the first dot is compared here. The indices are counted
                // below.
                if (p_value.getName().equals(name))
                {
                    if (cvTrace.cvTrcLvl)
                        cvTrace.internalCall("ValueFolder found",
                                            false, cvCLASS, "searchValueFolder");

                    // count indices to check if they are ok
                    int indexes = 0;
                    name = p_search;
                    // For "Port.0.1", the loop strips "Port." and then "0.", so indexes ends as 2.
                    do
                    {
                        index = name.indexOf(".");
                        if (index != -1)
                        {
                            name = name.substring(index+1);
                            indexes++;
                        }
                    }
                    while (index != -1);

                    // The number of dot-separated indices in the keyword must equal the number of
                    // lists passed. For example, "Port.0" one list deep gives 1 == 1 and matches.
                    // "Port" at that depth gives 0 != 1 and throws CIMB1015.
                    if (indexes != p_index)
                    {
                        String[] fillin = new String[3];
                        fillin[0] = p_search;
                        // The message gets the keyword, the expected index count and the count
                        // found, in that order.
                        fillin[1] = new Integer( p_index).toString();
                        fillin[2] = new Integer( indexes).toString();
                        throw new CimException (
                          getMessageHandler().getCimMessage("CIMB1015",
                                                             fillin));
                    }

                    return  p_value;
                }
                break;
            }
            case 102: // record
            {
                // Returns the first element whose subtree matches, and later elements are not
                // searched.
                int nr = p_value.getNumberOfElements();
                for (int i=0;
                     i < nr;i++)
                {
                     CimValueFolder subFolder = p_value.getElementAt(i);
                     CimValueFolder result =
                         searchValueFolder(subFolder,p_search,p_index);
                     if (result != null)
                         return result;
                }
                break;
            }
            case 103: // list
            {
                // Only the first element is searched. Index values in the keyword are not compared
                // with the list size, so "Port.3" is accepted even when the list holds one
                // element.
                CimValueFolderList list =
                   (CimValueFolderList) p_value;
                CimValueFolder subFolder;
                // An empty list has no element to descend into, so one is appended to act as the
                // template for the search.
                if (list.getNumberOfElements() > 0)
                    subFolder = list.getElementAt(0);
                else
                {
                    subFolder = list.addElementAsLast();
                }

                // Entering a list adds one required index level for every value below it.
                CimValueFolder result =
                    searchValueFolder(subFolder,p_search,p_index+1);
                if (result != null)
                    return result;
                break;
            }
            default :
            {
                String[] fillin = new String[1];
                fillin[0] = "" + p_value.getFolderType();
                throw new CimException(
                              getMessageHandler().getCimMessage("CIMB1010",
                                                                 fillin));
            }
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall(null, false, cvCLASS, "searchValueFolder");
        // null means no basic value in this subtree has the name. No current choice was changed on
        // the way, although an empty list may have gained an element.
        return null;
    }

    /**
     * Sets the managed object on the request and checks every parameter. Each parameter must be a
     * value in the schema folder, "CimName", or a resolvable MOID part, and otherwise CIMB1003 is
     * raised. It returns the history request set when this request id is already bound, or null
     * for a new request or when there is no history manager.
     */
    private CimValueRequestSet checkInputRequest(CimRequest p_request)
    throws CimException
    {
        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("", true, cvCLASS, "checkInputRequest");

        try
        {
            // setManagedObject walks the request's parameters with its own lookups, so it must
            // finish before the cursor is started below.
            setManagedObject(p_request);
            CimManagedObject managedObject = (CimManagedObject) p_request.getManagedObject();
            // Built for the resolved object's type. The keyword search below may set choices in
            // it.
            CimValueFolder value =
                         ivSchema.createValueFolder(managedObject.getGlobalName());

            // Nothing inside this loop calls getValueForKeyword, so the parameter cursor is not
            // reset while it is being stepped through.
            CimKeywordValue keywordValue = p_request.getFirstRequestParameter();

            while(keywordValue != null)
            {
                String keyword = keywordValue.getKeyword();
                // Keywords are searched from the top with index depth 0. An indexed keyword must
                // therefore sit under exactly as many lists as it has indices.
                CimValueFolder subFolder = searchValueFolder(value,keyword,0);

                if (subFolder == null)
                {
                    boolean bFound = false;

                    // CimName only selects the folder and the ID in setManagedObject, so it is
                    // accepted without a folder match.
                    if (keyword.equals("CimName"))
                        bFound = true;

                    if (!bFound)
                    {
                        // check if keyword word is part of MOID
                        if (cvTrace.cvTrcLvl)
                            cvTrace.information("Value " + keyword +
                                              " was not found in value folder " +
                                              "=> searching in MOID",
                                              cvCLASS, "checkInputRequest");

                        // The resolved object is searched by part name, so any MOID part keyword
                        // is accepted, whichever source supplied its value.
                        for(CimManagedObjectIDPart part =
                                        managedObject.getFirstResolvablePart();
                                part != null &&
                                !bFound;
                            part = managedObject.getNextResolvablePart())
                        {
                            if (part.getName().equals(keyword))
                                bFound = true;
                        }
                    }

                   if (!bFound)
                   {
                       cvTrace.diagnostic("Value " + keyword + 
                                       " neither found in value folder nor in MOID",
                                         cvCLASS, "checkInputRequest");

                       String[] fillin = new String[1];
                       fillin[0] = keyword;
                       throw new CimException (
                            cvMessageHandler.getCimMessage("CIMB1003",
                                                         fillin));
                   }
                }

                keywordValue = p_request.getNextRequestParameter();
            }
            // Required parameters are checked only after every given parameter has been accepted.
            checkRequiredParameters(p_request, value);

            CimValueRequestSet requestSet = null;
            if (ivHistoryManager != null)
            {
               // getHistory is called for the managed object before the lookup by request id. Its
               // return value is not used here.
               ivHistoryManager.getHistory(managedObject);
               requestSet = ivHistoryManager.getValueRequestSetForRequestID(p_request.getRequestId());
            }
            if (requestSet != null)
            {

                if (cvTrace.cvTrcLvl)
                    cvTrace.internalCall(
                       "Request was already bound: MO = "+
                       requestSet.getManagedObjectID(), false,
                        cvCLASS, "checkInputRequest");
                return requestSet;
            }
            else
            {
                if (cvTrace.cvTrcLvl)
                    cvTrace.internalCall("Request is new",false, cvCLASS, "checkInputRequest");
                return null;
            }
        }
        catch (CimException ce)
        {
            // The exception is passed on unchanged after the exit trace.
            if (cvTrace.cvTrcLvl)
                cvTrace.diagnostic("Exception occured", cvCLASS, "checkInputRequest");
            if (cvTrace.cvTrcLvl)
                cvTrace.internalCall(null, false, cvCLASS, "checkInputRequest");
            throw ce;
        }
    }

    /**
     * Handles a request that is already bound. When the MOID changed, the old value request is
     * backed up and the old managed object is returned. When it is the same, a backup copy is made
     * and null is returned.
     */
    private CimManagedObject processRebind(CimRequest p_request,
                                           CimValueRequestSet requestSet)
        throws CimException
    {

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("Rebind", true, cvCLASS, "processRebind");
        try
        {
            CimManagedObject managedObject = (CimManagedObject)
                                            p_request.getManagedObject();

            CimManagedObject rebindObject = requestSet.getManagedObject();
            // The objects are compared through getString. When the strings match, the request
            // rebinds the same object.
            if (!managedObject.getString().equals(rebindObject.getString()))
               {
                   // backupValueRequest is used when the object changed, while the same-object
                   // branch uses backupCopyValueRequest. performUpdate later deletes or restores
                   // that backup by request id.
                   requestSet.backupValueRequest(p_request.getRequestId());
                   if (cvTrace.cvTrcLvl)
                       cvTrace.internalCall("MOID is not the same", false,
                                             cvCLASS, "processRebind");
                   return rebindObject;
               }
            else
               requestSet.backupCopyValueRequest(p_request.getRequestId());
         }
         catch(CimException ce)
         {
            // Exceptions here are passed on to the caller, which logs them.
            if (cvTrace.cvTrcLvl)
                cvTrace.diagnostic("error occured in rebind processing",cvCLASS, "processRebind");
            throw ce;
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("MOID is the same", false, cvCLASS, "processRebind");
        return null;
    }
    /**
     * Brackets the resource controller's endRequestList with a pending-ERL pointer in the
     * directory. The service DN is added to the copied configuration entry and written out first,
     * then removed and written again afterwards.
     */
    private void callEndRequestList(CimSupporterObject p_supporterObject,
                                    int phase,
                                    int result)

                                    throws CimException
    {
        // The configuration DN comes from the supporter object passed in, so the pointer is
        // written to that entry.
        String configDN = p_supporterObject.getExploitingServiceCopiedConfiguration();
        if (cvTrace.cvTrcLvl)
                cvTrace.information("configDN="+configDN,cvCLASS, "callEndRequestList");
        // The service DN is taken from the copied configuration DN through CimDN.removeLeftRDN.
        CimDN dn = new CimDN(configDN);
        String serviceDN = dn.removeLeftRDN();

        // The configuration entry is handled through this controller's directory access.
        CimConfigurationDE configDE = new CimConfigurationDE(configDN, ivLDAPAccess);
        configDE.addPendingERLPtr(serviceDN);
        // The pointer is written before the controller runs, so it is stored in the directory
        // while endRequestList is in progress.
        configDE.updateToDirectory(ivLDAPAccess);
        if (cvTrace.cvTrcLvl)
                cvTrace.information("Added service="+serviceDN+
                                    " to PendingERLPtr of "+configDN,
                                    cvCLASS, "callEndRequestList");

        // If endRequestList throws, the removal below is never reached, so the pointer stays
        // stored in the directory entry.
        ivResourceController.endRequestList(phase,result);

        // Removal reuses the entry object from above, and a second write stores the entry without
        // the service DN.
        configDE.removePendingERLPtr(serviceDN);
        configDE.updateToDirectory(ivLDAPAccess);
        if (cvTrace.cvTrcLvl)
            cvTrace.information("Removed service="+serviceDN+" from PendingERLPtr of "+configDN,
                                       cvCLASS, "callEndRequestList");
    }
}
