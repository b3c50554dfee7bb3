package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimResourceFunctionElement;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Hashtable;

/**
 * <p>
 * This class is the controller for the responsibility of the FunctionController which deals with
 * CommandResources. It collects information of the ManagedObject and delegates the call to the functions
 * (CommandResource).
 * </p>
 */
public abstract class CimCommandResourceController extends CimResourceController {

    /**
     * Gets the actual value of the resource represented by the ManagedObject.
     *
     * @param managedObject represents the resource
     *
     * @return The actual value reported by the command resource for the represented resource
     * @throws CimException if the command resource cannot be created or queried
     */
    public CimValueFolder[] getActualValue(CimManagedObject managedObject) throws CimException {

        String METHOD = "getActualValue";

        CimValueFolder[] returnValue = null;

        CimValueFolder valueFolder = null;

        CimResourceFunctionElement function = null;

        CimCommandResource resource = null;

        // The trace flag is tested first so that the string concatenation is skipped entirely when
        // tracing is off.
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("ManagedObject: " + managedObject, true, cvCLASS, METHOD);
        }

        // Create a new instance of the responsible function
        try {
            valueFolder = getValueFolder(managedObject);

            resource = getCommandResource(valueFolder, null);

            returnValue = resource.getActualValue(managedObject);

        } catch (CimCommandResourceException crce) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.diagnostic("internal error: " + crce.getShortMessage(), cvCLASS, METHOD);
            }
            // Only CimCommandResourceException is translated here. Its short message is quoted and
            // passed with the method name as the inserts of message CIMB1000.
            throw new CimException(cvGenMessage.getCimMessage("CIMB1000",
                                                              new String[] {"\""+crce.getShortMessage()+"\"",
                                                                            METHOD}));
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Actual Value: " + returnValue, false, cvCLASS, METHOD);
        }

        return returnValue;
    }


    /**
     * Returns a <code>Hashtable</code> containing set names (as keys) and arrays of Value Folders
     * belonging to each set (as values). It is up to the Resource Controller to define what sets are
     * returned.
     *
     * @param managedObject represents the resource
     *
     * @return Set names and set values. Null is allowed.
     */
    public Hashtable getActualValueSet(CimManagedObject managedObject) throws CimException {

        String METHOD = "getActualValueSet";

        Hashtable returnValue = null;

        CimValueFolder valueFolder = null;

        CimResourceFunctionElement function = null;

        CimCommandResource resource = null;

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("ManagedObject: " + managedObject, true, cvCLASS, METHOD);
        }

        // Create a new instance of the responsible function
        try {
            valueFolder = getValueFolder(managedObject);

            resource = getCommandResource(valueFolder, null);

            // It is up to the command resource whether this set is null, empty or filled.
            returnValue = resource.getActualValueSet(managedObject);

        } catch (CimCommandResourceException crce) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.diagnostic("internal error: " + crce.getShortMessage(), cvCLASS, METHOD);
            }
            // As in getActualValue, a command resource failure surfaces as a CimException built
            // from CIMB1000.
            throw new CimException(cvGenMessage.getCimMessage("CIMB1000",
                                                              new String[] {"\""+crce.getShortMessage()+"\"",
                                                                            METHOD}));
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Actual Value Set: " + returnValue, false, cvCLASS, METHOD);
        }

        return returnValue;
    }


    /**
     * Shared body of all update entry points. The function code decides the action: 3, 6 and 9
     * perform, 4, 8 and 10 undo, and any other code (for example 2) only records return info.
     * Failures of perform or undo are reported through the return info and the completion code,
     * not thrown. A CimException from setReturnInfo is still thrown.
     */
    private int commonProcessing(int function,
                                 CimRequest request,
                                 boolean rebind,
                                 CimManagedObject oldManagedObject) throws CimException {

        String METHOD = "commonProcessing";

        CimValueFolder valueFolder    = null;

        CimValueFolder oldValueFolder = null;

        int completionCode   = 0;

        int returnCode       = 0;

        int reasonCode       = 0;

        String shortMessage  = null;

        if (CimExtendedTrace.cvTrcLvl) {
            String params =
               new StringBuffer().append("Function: ").append(function).toString();
            cvTrace.internalCall(params, true, cvCLASS, METHOD);
        }

        // Initialize RETURN VALUES
        returnCode = 0;

        reasonCode = 0;

        // This message is kept only when no CimCommandResourceException is caught below.
        shortMessage = "TASK SUCCESSFULLY COMPLETED";

        try {
            // Extract information from the CimRequest
            valueFolder    = getValueFolder(request);
            // Undo entry points and prepareUpdate pass a null old managed object, so
            // oldValueFolder is null for them.
            oldValueFolder = getValueFolder(oldManagedObject);

            // Decide whether the call has to be undone or is to be performed
            // ATTENTION: SWITCHSTATEMENT WITH FALL THROUGH PROTECTION
            switch (function) {

                // The codes are grouped as check, simulate and real run. perform, undo,
                // redoFunction and setReturnInfo all rely on this same numbering.
                case 3: // checkPerformUpdate
                case 6: // simulatePerformUpdate
                case 9: // performUpdate
                    perform(function, valueFolder, rebind, oldValueFolder, request);
                    break;

                case 4:  // checkUndoUpdate
                case 8:  // simulateUndoUpdate
                case 10: // undoUpdate
                    undo(function, valueFolder, request);
                    break;

                default:
                    break;
            }
        } catch (CimCommandResourceException cre) {
            // The exception codes become the return info. For example, a request parameter failure
            // (1, 3) under function 9 gives completion code 1, while under function 3 or 6 it
            // gives completion code 2.
            returnCode   = cre.getReturnCode();
            reasonCode   = cre.getReasonCode();
            shortMessage = cre.getShortMessage();
        }

        // Set ReturnInfo. setReturnInfo returns the completionCode.
        completionCode
            = setReturnInfo(function, request, returnCode, reasonCode, shortMessage);


        if (CimExtendedTrace.cvTrcLvl) {
            String params =
               new StringBuffer().append("completionCode=").append(completionCode).append("; ")
                                 .append("returnCode=").append(returnCode).append("; ")
                                 .append("reasonCode=").append(reasonCode).append("; ")
                                 .append("shortMessage=").append(shortMessage).append("; ").toString();
            cvTrace.internalCall(params, false, cvCLASS, METHOD);
        }

       return completionCode;
    }


    // Performs an update. On a redo update the old values are undone first
    // and the resource is then altered or defined with the new values.
    private void perform(int function,
                         CimValueFolder valueFolder,
                         boolean redoUpdate,
                         CimValueFolder oldValueFolder,
                         CimRequest request) throws CimCommandResourceException {

        String METHOD = "perform";


        // Check and simulate mode are saved so that the instance is left in its previous modes
        // once the action is done.
        boolean tmpCheck    = false;

        boolean tmpSimulate = false;


        CimCommandResource commandResource = null;


        if (CimExtendedTrace.cvTrcLvl) {
            String params =
              new StringBuffer().append("commandResource: ").append(commandResource).append("\n")
                                .append("function: ").append(function).append("\n")
                                .append("valueFolder: ").append(valueFolder).append("\n")
                                .append("redoUpdate: ").append(redoUpdate).append("\n")
                                .append("oldValueFolder: ").append(oldValueFolder).toString();
            cvTrace.diagnostic(params, cvCLASS, METHOD);
        }


        // Get instance of command resource
        commandResource = getCommandResource(valueFolder, request);


        // backup function settings
        tmpCheck    = commandResource.getCheckMode();

        tmpSimulate = commandResource.getSimulateMode();


        // ATTENTION: SWITCHSTATEMENT WITH FALL THROUGH PROTECTION
        switch (function) {

            // Only the check and simulate variants switch the mode. Function 9 runs with the
            // instance's own settings.
            case 3: // checkPerformUpdate
                commandResource.setCheckMode(true);
                break;

            case 6: // simulatePerformUpdate
                commandResource.setSimulateMode(true);
                break;

            default:
                break;
        }


        // This is a rebind. Without an old value folder there is nothing to undo, so the resource
        // is altered or defined directly.
        if (redoUpdate) {
            if (oldValueFolder == null) {
                // No old value folder is available; the resource is altered
                // with the new values, or defined if it does not exist.
                if (commandResource.exists()) {
                    commandResource.alter(valueFolder);

                } else {
                    commandResource.define();
                }

            } else {
                // Use redoFunction to call undo to get rid of the old
                // command resource.
                undo(redoFunction(function), oldValueFolder, request);

                // Existence is asked only after the undo, because the undo deletes the resource
                // when no history object exists.
                if (commandResource.exists()) {
                    // The command resource already exists.
                    commandResource.alter(valueFolder);

                } else {
                    // The command resource does not exist.
                    commandResource.define();
                }
            }

        } else {
            if (commandResource.exists()) {
                // The command resource already exists.
                commandResource.alter(valueFolder);

            } else {
                // The command resource does not exist.
                commandResource.define();
            }
        }

        // Reset function settings
        commandResource.setCheckMode(tmpCheck);

        commandResource.setSimulateMode(tmpSimulate);

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, cvCLASS, METHOD);
        }

    }


    // Undoes an update: restores the values saved in the history or,
    // if there is no existing history object, deletes the resource.
    private void undo(int function,
                      CimValueFolder valueFolder,
                      CimRequest request) throws CimCommandResourceException {

        String METHOD = "undo";

        CimValueFolder oldValueFolder = null;

        boolean tmpCheck    = false;

        boolean tmpSimulate = false;

        boolean tmpOldCheck    = false;

        boolean tmpOldSimulate = false;


        CimCommandResource commandResource      = null;

        CimCommandResource oldCommandResource   = null;


        if (CimExtendedTrace.cvTrcLvl) {
            String params =
              new StringBuffer().append("commandResource: ").append(commandResource).append("\n")
                                .append("function: ").append(function).append("\n")
                                .append("valueFolder: ").append(valueFolder).toString();
            cvTrace.diagnostic(params, cvCLASS, METHOD);
        }

        // Extract old value folder from history manager
        oldValueFolder    = getHistoryValueFolder((CimManagedObject)request.getManagedObject());


        // Get instance of command resource
        commandResource = getCommandResource(valueFolder, request);

        // This is null when the history manager holds no value for the managed object, because
        // getCommandResource returns null for a null folder.
        oldCommandResource = getCommandResource(oldValueFolder, request);


        // backup function settings
        tmpCheck    = commandResource.getCheckMode();

        tmpSimulate = commandResource.getSimulateMode();


        if (oldCommandResource != null) {
             // The old instance is marked as the history object before its modes are read or
             // changed.
             oldCommandResource.setToHistoryObject();

             tmpOldCheck    = oldCommandResource.getCheckMode();

             tmpOldSimulate = oldCommandResource.getSimulateMode();
        }


        // ATTENTION: SWITCHSTATEMENT WITH FALL THROUGH PROTECTION
        switch (function) {

            // The old instance gets the same check or simulate mode, so that its exists() query
            // runs under the same conditions.
            case 4: // checkUndoUpdate
                commandResource.setCheckMode(true);
                if (oldCommandResource != null) {
                    oldCommandResource.setCheckMode(true);
                }
                break;

            case 8: // simulateUndoUpdate
                commandResource.setSimulateMode(true);
                if (oldCommandResource != null) {
                    oldCommandResource.setSimulateMode(true);
                }
                break;

            default:
                break;
        }


        // With no history, or a history whose resource does not exist, the resource is deleted.
        // Otherwise the saved values are restored by altering it with them.
        if (oldCommandResource == null || !oldCommandResource.exists()) {
            commandResource.delete();

        } else {
            commandResource.alter(oldValueFolder);
        }


        // Reset function settings
        commandResource.setCheckMode(tmpCheck);

        commandResource.setSimulateMode(tmpSimulate);


        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, cvCLASS, METHOD);
        }
    }


    /**
     * Checks the update of a ManagedObject controlled by this resource controller.
     * The command resource runs in check mode.
     *
     * @param request contains all the request parameters for the CimModel method
     */
    public int checkPerformUpdate( CimRequest request, boolean rebind, CimManagedObject oldManagedObject )
             throws CimException {

        String METHOD = "checkPerformUpdate";

        // Code 3 makes perform run in check mode. An error other than return code 3 gives
        // completion code 2.
        int FUNCTION = 3;

        int returnValue = 0;

        if (CimExtendedTrace.cvTrcLvl) {
            String params =
                new StringBuffer().append("Request: ").append(request).append("\n")
                                  .append("rebind: ").append(rebind).append("\n")
                                  .append("oldManagedObject: ").append(oldManagedObject).toString();
            cvTrace.externalCall(params, true, cvCLASS, METHOD);
        }

        returnValue = commonProcessing(FUNCTION, request, rebind, oldManagedObject);

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("CompletionCode: "+returnValue, false, cvCLASS, METHOD);
        }

        return returnValue;
    }


    /**
     * A ManagedObject controlled by this resource controller
     * is about to get changed. If <code>rebind</code> is set to true, then the old
     * parameters contained in <code>oldManagedObject</code> are undone and the update
     * is performed with the new parameters.
     *
     * @param request contains all the request parameters for the CimModel method
     */
    public int performUpdate( CimRequest request, boolean rebind, CimManagedObject oldManagedObject )
             throws CimException {

        String METHOD = "performUpdate";

        // Code 9 runs the update for real. An error other than return code 3 gives completion code
        // 1.
        int FUNCTION = 9;

        int returnValue = 0;

        if (CimExtendedTrace.cvTrcLvl) {
            String params =
                new StringBuffer().append("Request: ").append(request).append("\n")
                                  .append("rebind: ").append(rebind).append("\n")
                                  .append("oldManagedObject: ").append(oldManagedObject).toString();
            cvTrace.externalCall(params, true, cvCLASS, METHOD);
        }

        returnValue = commonProcessing(FUNCTION, request, rebind, oldManagedObject);

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("CompletionCode: "+returnValue, false, cvCLASS, METHOD);
        }

        return returnValue;
    }


    /**
     * Performs the same action as performUpdate(). However, this action is only simulated, i.e. no
     * update is really executed on the system.
     *
     * @param request The CimRequest containing needed information
     * @param rebind Flag to indicate if "oldManagedObject" has to be rebound to the actual version
     * @param oldManagedObject the previous state of the ManagedObject, used when rebinding
     *
     * @return
     *     0 := No error occured.
     *     1 := A basic error occured which caused no pre-update actions to be performed or which
     *    can be repaired automatically.
     *    2 := An error occured which may kill the Agent or the CIMOM. However, it is ensured
     *    that the system is still in a consistent state.
     *    3 := The CimRequest did not contain enough information. This may be fixed with a second
     *    call of the methods with more parameter within the CimRequest instance.
     */
    public int simulatePerformUpdate( CimRequest request, boolean rebind, CimManagedObject oldManagedObject )
                throws CimException {

        String METHOD = "simulatePerformUpdate";

        // Code 6 makes perform run in simulate mode. An error other than return code 3 gives
        // completion code 2.
        int FUNCTION = 6;

        int returnValue = 0;

        if (CimExtendedTrace.cvTrcLvl) {
            String params =
                new StringBuffer().append("Request: ").append(request).append("\n")
                                  .append("rebind: ").append(rebind).append("\n")
                                  .append("oldManagedObject: ").append(oldManagedObject).toString();
            cvTrace.externalCall(params, true, cvCLASS, METHOD);
        }

        returnValue = commonProcessing(FUNCTION, request, rebind, oldManagedObject);

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("CompletionCode: "+returnValue, false, cvCLASS, METHOD);
        }

        return returnValue;
    }


    // Checks the undo of an update of a ManagedObject controlled by this resource
    // controller. The command resource runs in check mode.
    public int checkUndoUpdate( CimRequest request ) throws CimException {

        String METHOD = "checkUndoUpdate";

        // Code 4 makes undo run in check mode. An error other than return code 3 gives completion
        // code 1.
        int FUNCTION = 4;

        int returnValue = 0;

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Request: "+request, true, cvCLASS, METHOD);
        }

        // Undo calls never rebind, so no old managed object is passed.
        returnValue = commonProcessing(FUNCTION, request, false, null);

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("CompletionCode: "+returnValue, false, cvCLASS, METHOD);
        }

        return returnValue;
    }


    // A ManagedObject controlled by this resource controller
    // is about to get removed from the ManagedObjectTree.
    public int undoUpdate( CimRequest request ) throws CimException {

        String METHOD = "undoUpdate";

        // Code 10 runs the undo for real.
        int FUNCTION = 10;

        int returnValue = 0;

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Request: "+request, true, cvCLASS, METHOD);
        }

        returnValue = commonProcessing(FUNCTION, request, false, null);

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("CompletionCode: "+returnValue, false, cvCLASS, METHOD);
        }

        return returnValue;
    }


    /*
     * Performs the same action as undoUpdate(), with the command resource
     * running in simulate mode.
     */
    public int simulateUndoUpdate(CimRequest request) throws CimException {

        String METHOD = "simulateUndoUpdate";

        // Code 8 makes undo run in simulate mode.
        int FUNCTION = 8;

        int returnValue = 0;

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Request: "+request, true, cvCLASS, METHOD);
        }

        returnValue = commonProcessing(FUNCTION, request, false, null);

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("CompletionCode: "+returnValue, false, cvCLASS, METHOD);
        }

        return returnValue;
    }


    // Prepares an update. No command resource action is executed; only the
    // return info is set on the request.
    public int prepareUpdate(CimRequest request) throws CimException {

        String METHOD = "prepareUpdate";

        // Code 2 hits the default branch in commonProcessing. The request value folder is still
        // built, so a parameter failure yields completion code 1 with reason code 3.
        int FUNCTION = 2;

        int returnValue = 0;

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Request: "+request, true, cvCLASS, METHOD);
        }

        returnValue = commonProcessing(FUNCTION, request, false, null);

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("CompletionCode: "+returnValue, false, cvCLASS, METHOD);
        }

        return returnValue;
    }


    /**
     * Builds a value folder for the request's managed object. Defaults from the schema come first,
     * and the request parameters are then filled in on top of them.
     */
    protected CimValueFolder getValueFolder(CimRequest request)
                                     throws  CimCommandResourceException,
                                             CimException {

        String METHOD = "getValueFolder";

        CimValueFolder returnValue = null;

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall("Request: " + request, true, cvCLASS, METHOD);
        }

        try {
            // The request's managed object must be a CimManagedObject, or the cast throws
            // ClassCastException.
            String globalName = ((CimManagedObject)request.getManagedObject()).getGlobalName();

            returnValue = ivSchema.createDefaultValueFolder(globalName);

            CimRequestController.fillupValueFolderFromRequest(returnValue, request);

        } catch (CimException ce) {
            // The original exception is logged against the request before it is replaced by the
            // generic (1, 3) exception.
            CimRequestController.logException(ce, request);

            throw new CimCommandResourceException(1,
                                                  3,
                                                 "REQUESTPARAMETER PROCESSING FAILED.");
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall("ValueFolder: " + returnValue, false, cvCLASS, METHOD);
        }
        return returnValue;
    }


    /**
     * A null managed object yields a null folder rather than an exception. getCommandResource
     * turns a null folder into a null command resource.
     */
    protected CimValueFolder getValueFolder(CimManagedObject managedObject)
                                     throws  CimCommandResourceException {

        String METHOD = "getValueFolder";

        CimValueFolder returnValue = null;

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall("Managed Object: " + managedObject, true, cvCLASS, METHOD);
        }

        if (managedObject == null) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.internalCall("ValueFolder: "+returnValue, false, cvCLASS, METHOD);
            }
            return returnValue;
        }

        try {
            String globalName = managedObject.getGlobalName();

            returnValue = ivSchema.createDefaultValueFolder(globalName);

            // Only resolved ID parts are copied. Unresolved parts keep the schema defaults.
            CimManagedObjectIDPart part = managedObject.getFirstResolvablePart();

            while (part != null) {
                if (part.isResolved()){
                    setValue(returnValue, part.getName(), part.getValue());
                }
                part = managedObject.getNextResolvablePart();
            }

        } catch (CimException ce) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.traceException(ce);
            }
            // Any CimException while building or filling the folder becomes return code 1 with
            // reason code 3.
            throw new CimCommandResourceException(1,
                                                  3,
                                                  "REQUESTPARAMETER PROCESSING FAILED.");
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.internalCall("ValueFolder: " + returnValue, false, cvCLASS, METHOD);
        }
        return returnValue;
    }


    // Determines the completion code and stores the return info in the request:
    //   returnCode 0 -> completionCode 0,
    //   returnCode 3 -> completionCode 3,
    //   any other returnCode -> completionCode 2 for the functions
    //   3, 5, 6, 7, 17 and 18, completionCode 1 for all other functions.
    private int setReturnInfo(int function, CimRequest request, int returnCode, int reasonCode, String shortMessage)
            throws CimException {

        // --- Determine completion code. ---
        int completionCode = 0;

        // Return code 0 always gives completion code 0, and return code 3 always gives completion
        // code 3, whatever the function.
        if (returnCode == 0) {
            completionCode = 0;

        } else if (returnCode == 3) {
            completionCode = 3;

        } else {
            // ATTENTION: FALL THROUGH SWITCH STATEMENT!
            switch (function) {
                // For example, return code 1 gives completion code 2 under function 3 or 6 and
                // completion code 1 under function 9 or 10.
                case 3 :
                case 5 :
                case 6 :
                case 7 :
                case 17 :
                case 18 :
                    completionCode = 2;
                    break;
                default :
                    completionCode = 1;
                    break;
            }
        }

        // --- Set returnValues. ---
        request.setReturnInfo(function, completionCode, returnCode, reasonCode, shortMessage);

        return completionCode;
    }


    // Creates an instance of the command resource class given by the
    // "CommandResource" function of the value folder and initializes it.
    protected CimCommandResource getCommandResource(CimValueFolder valueFolder,
                                                    CimRequest request)
                                                    throws CimCommandResourceException {

        String METHOD = "getCommandResource";

        CimCommandResource returnValue = null;

        CimResourceFunctionElement function = null;


        if (CimExtendedTrace.cvTrcLvl) {
            String params =
                new StringBuffer().append("valueFolder:").append(valueFolder).append("; ")
                                  .append("request:").append(request).toString();
            cvTrace.internalCall(params, true, cvCLASS, METHOD);
        }

        // A null folder means there is no command resource. Callers such as undo treat the null
        // result as "nothing to restore".
        if (valueFolder == null) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.diagnostic("Value folder is a nullpointer.", cvCLASS, METHOD);
                cvTrace.internalCall(null, false, cvCLASS, METHOD);
            }
            return null;
        }

        // Create a new instance of the responsible function
        try {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.verboseInfo("Get function.", cvCLASS, METHOD);
            }

            // The class of the command resource is taken from the folder's function element of
            // type "CommandResource". A missing element is reported as (1, 4).
            function = valueFolder.getFunctionOfType("CommandResource");
            if (function == null) {
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.verboseInfo("No function element.", cvCLASS, METHOD);
                }
                throw new CimCommandResourceException(1,
                                                      4,
                                                      "COMMAND RESOURCE INSTANCIATION FAILED");
            }

            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.verboseInfo("Create instance of function.", cvCLASS, METHOD);
            }

            // createInstance must return a CimCommandResource, or the cast throws
            // ClassCastException.
            returnValue = (CimCommandResource)function.createInstance();
            if (returnValue == null) {
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.verboseInfo("No instance of function.", cvCLASS, METHOD);
                }
                throw new CimCommandResourceException(1,
                                                      4,
                                                      "COMMAND RESOURCE INSTANCIATION FAILED");
            }

            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.verboseInfo("Initialize instance of function: " + returnValue, cvCLASS, METHOD);
            }

            // Initialize resource.
            returnValue.init( this, ivHistoryManager, ivLDAPAccess, ivSchema, ivSupporterObject, valueFolder, request );

        } catch (CimCommandResourceException ccre) {
            // It is rethrown unchanged so that the (1, 4) codes raised above reach the caller as
            // they are.
            throw ccre; // Just pass through the exception; it has already been cared for.

        } catch (CimException ce) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.traceException(ce);
            }
            // A CimException from createInstance or init is reported with the same (1, 4) codes as
            // a missing function element.
            throw new CimCommandResourceException(1,
                                                  4,
                                                  "COMMAND RESOURCE INSTANCIATION FAILED");

        }

        if (CimExtendedTrace.cvTrcLvl) {
            String result =
                new StringBuffer().append("").append(returnValue).toString();
            cvTrace.internalCall(result, false, cvCLASS, METHOD);
        }

        return returnValue;
    }


    // Determines the undo function of the redone update from
    // the perform function.
    private int redoFunction(int function) {

        int returnValue = 0;

        // Maps each perform code to the undo code of the same mode: 3 to 4, 6 to 8 and 9 to 10.
        switch (function) {
            case 3:
                returnValue = 4;
                break;
            case 6:
                returnValue = 8;
                break;
            case 9:
                returnValue = 10;
                break;
            default:
                // Other codes are returned unchanged. perform only passes 3, 6 or 9 here.
                returnValue = function;
                break;
        }

        return returnValue;
    }


    // Gets the value of the cim object which has been saved as history object.
    private CimValueFolder getHistoryValueFolder(CimManagedObject managedObject)
                                          throws CimCommandResourceException {

        CimValueFolder returnValue = null;

        try {
            // A null result is passed on as is and leads undo to delete the resource.
            returnValue = ivHistoryManager.getValue(managedObject);

        } catch (CimException ce) {
            if (CimExtendedTrace.cvTrcLvl) {
                cvTrace.traceException(ce);
            }
            // Any history manager failure is reported as return code 1 with reason code 5.
            throw new CimCommandResourceException(1,
                                                  5,
                                                  "UNEXPECTED CIMEXCEPTION");
        }

        return returnValue;
    }


    // Sets the value on every element of the value folder tree whose name
    // equals the given name.
    private static void setValue(CimValueFolder vf, String name, String value) throws CimException {

        // Depth-first search in element order. Once an element matches, it gets the value and its
        // children are not searched.
        int num = vf.getNumberOfElements();

        String vfName = null;

        String vfValue = null;

        vfName = vf.getName();

        // Every element reached must have a non-null name, or this call throws
        // NullPointerException.
        if (vfName.equals(name)) {
            vf.setValue(value);
            return;
        }

        for (int i = 0; i < num; i++) {
            setValue(vf.getElementAt(i), name, value);
        }
    }


    static final String cvCopyright =
        "\n"
        +"Licensed Materials - Property of IBM\n"
        +"5694-A01\n"
        +"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"
        +"US Government Users Restricted Rights - Use, duplication, or\n"
        +"disclosure restricted by GSA ADP Schedule Contract with IBM\n"
        +"Corp.\n";


    /**
     * The class name is the source name passed with every trace call in this class.
     */
    static final String cvCLASS = "CimCommandResourceController";

}
