/*
 * Supplies a fixed table of English strings and settings that the standard ResourceBundle
 * machinery looks up by key for the workplace browser dialogs. Callers ask the bundle through
 * getString or getObject, and ListResourceBundle fetches getContents on the first lookup, copies
 * the pairs into its own map, and answers later requests from that map. Keys come in three shapes:
 * plain message keys, some with numbered {n} placeholders to be filled by a formatter; dotted keys
 * under a P_ prefix, where the part before the first dot groups one dialog's entries and the rest
 * names a control or property; and keys starting with @ that hold numeric settings.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

/**
 * As a direct ListResourceBundle subclass with no locale suffix in its name, this is the base
 * bundle of its family; locale-specific subclasses are found by suffixed class names and fall back
 * to it, and a key absent from the whole chain makes getString throw MissingResourceException.
 */
public class CimBrowser extends ListResourceBundle
   {
   /**
    * Each row must be a two-element pair whose first element is a String key and whose second is
    * the value; a null key or null value makes the superclass throw NullPointerException when it
    * builds its lookup map.
    */
   public Object [][] getContents()
      {
      // Hands back the static array itself rather than a new copy, so every call returns the same
      // object and the bundle reads these rows without allocating anything here.
      return (contents);
      }

    /**
     * Row order has no effect on lookup because the pairs end up in a map keyed by name. Every
     * value is a String, so getString works for any key; the EditorBounds rows pack four integers
     * and the EditorOptions rows two integers into one comma-separated string that a consumer must
     * split, and the Icon and IMG_PROGRESS rows hold slash-separated resource paths rather than
     * display text. When formatted with java.text.MessageFormat, COMMIT_REQUEST with arguments R1
     * and OK gives "Request for commit: R1, Status: OK", and the doubled apostrophes in
     * PRINT_REQUEST_HEADER produce one literal apostrophe on each side of the argument; a single
     * apostrophe would instead start a quoted run and leave {0} unreplaced. The _NO_INST and
     * _NO_STATUS variants take one argument fewer, so later indexes shift down:
     * REQUESTED_SERVICE_NO_INST puts the Max. RC value at {2} where REQUESTED_SERVICE puts it at
     * {3}, and callers must pass arguments in the order the chosen key expects.
     */
    static final Object[][] contents =
      {
        {"@FileEditorBounds", "129,93,309,341"},
        {"@Serialize", "1"},
        {"@StringEditorBounds", "76,76,971,587"},
        {"ADDITIONAL_INFORMATION", "Additional information"},
        {"CANCELLING_DOWNLOAD", "Canceling download..."},
        {"CANCELLING_LOAD", "Canceling data retrieval..."},
        {"CLASS_NAME", "Class name: "},
        {"COMMIT_REQUEST", "Request for commit: {0}, Status: {1}"},
        {"COMMIT_REQUEST_CAPTION", "Request for commit: "},
        {"CURRENT_LOG_FILE", "Displaying log file {0} of {1}"},
        {"DOWNLOAD_PROGRESS", "Downloading log files from system {0}..."},
        {"EXPLOITER", "Requested by: "},
        {"FILE_ALREADY_EXISTS", "File already exists. Do you want to replace it?"},
        {"FILE_SAVE_ERROR", "The file {0} could not be created. The following error occured: {1}"},
        {"JAR_FILE", "Jar file: "},
        {"LOAD_PROGRESS", "Loading data from management directory..."},
        {"MIN_VERSION", "Min. version: "},
        {"MSG_ACTION", "Action: "},
        {"MSG_ERROR", "Error: "},
        {"MSG_EXPLANATION", "Explanation: "},
        {"MSG_SYSTEM_ACTION", "System action: "},
        {"MSG_USER_ACTION", "User action: "},
        {"NO_LOG_FILES_F_I", "There are no log files available for function {0} and target system {1}."},
        {"NO_LOG_FILES_F_I_P", "There are no log files available for function {0}, target system {1} and product home {2}."},
        {"NO_LOG_FILES_I", "There are no log files available for target system {0}."},
        {"NO_LOG_FILES_I_P", "There are no log files available for target system {0} and product home {1}."},
        {"NUMBER_OF_REQUESTS", "Number of requests: "},
        {"P_DOWNLOAD", "Information"},
        {"P_DOWNLOAD.B_CANCEL_DOWNLOAD", "Cancel"},
        {"P_DOWNLOAD.EditorBounds", "319,154,582,423"},
        {"P_DOWNLOAD.EditorOptions", "1,1"},
        {"P_DOWNLOAD.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
        {"P_DOWNLOAD.IMG_PROGRESS", "com/ibm/cim/workplace/images/gear2.gif"},
        {"P_DOWNLOAD.LV_DOWNLOAD_PROGRESS", "Downloading log files from driving system IMG001..."},
        {"P_LOAD_REQUESTS", "Information"},
        {"P_LOAD_REQUESTS.B_CANCEL_LOAD", "Cancel"},
        {"P_LOAD_REQUESTS.EditorBounds", "148,346,582,423"},
        {"P_LOAD_REQUESTS.EditorOptions", "1,1"},
        {"P_LOAD_REQUESTS.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
        {"P_LOAD_REQUESTS.IMG_PROGRESS", "com/ibm/cim/workplace/images/gear2.gif"},
        {"P_LOAD_REQUESTS.LV_LOAD_PROGRESS", ""},
        {"P_REQUEST_BROWSER", "Browse requests from update"},
        {"P_REQUEST_BROWSER.B_CLOSE", "OK"},
        {"P_REQUEST_BROWSER.B_HELP", "Help"},
        {"P_REQUEST_BROWSER.B_SAVE", "Save..."},
        {"P_REQUEST_BROWSER.EditorBounds", "-4,-4,1160,872"},
        {"P_REQUEST_BROWSER.EditorOptions", "1,1"},
        {"P_REQUEST_BROWSER.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
        {"P_REQUEST_BROWSER.LB_IMAGE", "System profile: "},
        {"P_REQUEST_BROWSER.LB_PARAMS", "Parameters of selected request:"},
        {"P_REQUEST_BROWSER.LB_PREDECESSOR", "Request which is a prerequisite for the selected request:"},
        {"P_REQUEST_BROWSER.LB_SUPPORTING_SERVICE", "Show requests against"},
        {"P_REQUEST_BROWSER.LB_SYSPLEX", "Sysplex:"},
        {"P_REQUEST_BROWSER.LB_SYSTEM", "System:"},
        {"P_REQUEST_BROWSER.LV_ERROR", ""},
        {"P_REQUEST_BROWSER.LV_IMAGE", ""},
        {"P_REQUEST_BROWSER.LV_NUMBER_OF_REQUESTS", ""},
        {"P_REQUEST_BROWSER.LV_PREDECESSOR", ""},
        {"P_REQUEST_BROWSER.LV_SYSPLEX", ""},
        {"P_REQUEST_BROWSER.LV_SYSPLEX.Flyover", "Name of the current sysplex"},
        {"P_REQUEST_BROWSER.LV_SYSTEM", ""},
        {"P_REQUEST_BROWSER.TB_PARAMS.COLUMN1", "Parameter name"},
        {"P_REQUEST_BROWSER.TB_PARAMS.COLUMN2", "Parameter value"},
        {"P_REQUEST_BROWSER.TB_PARAMS.EditorBounds", "25,100,454,250"},
        {"P_REQUEST_BROWSER.TB_REQUESTS.COLUMN1", "Request name"},
        {"P_REQUEST_BROWSER.TB_REQUESTS.COLUMN2", "Support name"},
        {"P_REQUEST_BROWSER.TB_REQUESTS.COLUMN3", "Requested by"},
        {"P_REQUEST_BROWSER.TB_REQUESTS.COLUMN4", "Requested for"},
        {"P_REQUEST_BROWSER.TB_REQUESTS.COLUMN5", "Status"},
        {"P_REQUEST_BROWSER.TB_REQUESTS.EditorBounds", "310,215,785,250"},
        {"P_REQUEST_BROWSER.TB_REQUESTS.Help", "Request table"},
        {"P_RESULT_BROWSER", "Report"},
        {"P_RESULT_BROWSER.B_BROWSE_ACTIONS", "View user actions"},
        {"P_RESULT_BROWSER.B_CLOSE", "Close"},
        {"P_RESULT_BROWSER.B_HELP", "Help"},
        {"P_RESULT_BROWSER.B_NEXT", "Next >"},
        {"P_RESULT_BROWSER.B_PREV", "< Previous"},
        {"P_RESULT_BROWSER.B_SAVE", "Save..."},
        {"P_RESULT_BROWSER.EditorBounds", "269,25,1064,810"},
        {"P_RESULT_BROWSER.EditorOptions", "1,1"},
        {"P_RESULT_BROWSER.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
        {"P_RESULT_BROWSER.LB_FUNCTION", "Function:"},
        {"P_RESULT_BROWSER.LB_IMAGE", "System profile:"},
        {"P_RESULT_BROWSER.LB_SYSPLEX", "Sysplex:"},
        {"P_RESULT_BROWSER.LB_SYSTEM", "System:"},
        {"P_RESULT_BROWSER.LV_CURRENT_LOGFILE", "Displaying log file 1 of 1"},
        {"P_RESULT_BROWSER.LV_FUNCTION", ""},
        {"P_RESULT_BROWSER.LV_FUNCTION.Flyover", "Name of the function which generated the current log file"},
        {"P_RESULT_BROWSER.LV_IMAGE", ""},
        {"P_RESULT_BROWSER.LV_SYSPLEX", ""},
        {"P_RESULT_BROWSER.LV_SYSPLEX.Flyover", "Name of the current sysplex"},
        {"P_RESULT_BROWSER.LV_SYSTEM", ""},
        {"P_RESULT_BROWSER.TREE_LOG_FILE.Flyover", "Contents of the currently displayed log file"},
        {"P_SEL_TRACE_BROWSER", "Selective trace"},
        {"P_SEL_TRACE_BROWSER.B_CANCEL", "Cancel"},
        {"P_SEL_TRACE_BROWSER.B_HELP", "Help"},
        {"P_SEL_TRACE_BROWSER.B_OK", "OK"},
        {"P_SEL_TRACE_BROWSER.EditorBounds", "196,6,872,688"},
        {"P_SEL_TRACE_BROWSER.EditorOptions", "1,1"},
        {"P_SEL_TRACE_BROWSER.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"},
        {"P_SEL_TRACE_BROWSER.LB_DESC_SELECTIVE_TRACE", "Selective tracing is only effective, if the host trace level has been set to a trace level greater than 0. Then only the selected services and requests will be traced. If nothing is selected, selective tracing is turned off and everything will be traced. The settings for selective tracing are used only once and will be reset to its default values afterwards."},
        {"P_SEL_TRACE_BROWSER.LB_IMAGE", "System profile:"},
        {"P_SEL_TRACE_BROWSER.LB_SYSPLEX", "Sysplex:"},
        {"P_SEL_TRACE_BROWSER.LB_SYSTEM", "System:"},
        {"P_SEL_TRACE_BROWSER.LV_IMAGE", ""},
        {"P_SEL_TRACE_BROWSER.LV_NUMBER_OF_REQUESTS", ""},
        {"P_SEL_TRACE_BROWSER.LV_SYSPLEX", ""},
        {"P_SEL_TRACE_BROWSER.LV_SYSPLEX.Flyover", "Name of the current sysplex"},
        {"P_SEL_TRACE_BROWSER.LV_SYSTEM", ""},
        {"P_SEL_TRACE_BROWSER.TREE_REQUESTS.EditorBounds", "0,75,400,250"},
        {"P_SEL_TRACE_BROWSER.TREE_REQUESTS.Flyover", "Request tree in management directory"},
        {"PARAM_EMPTY_VALUE", "!!! empty value !!!"},
        {"PARAM_REFERENCE_ERROR", "!!! reference error !!!"},
        {"PARAM_UNRESOLVED_VALUE", "!!! unresolved value !!!"},
        {"PARAMETERS", "Parameters"},
        {"PREDECESSOR", "Predecessor: "},
        {"PRINT_HEADER", "Sysplex {0}, System profile {1}:"},
        {"PRINT_PARAMETERS_HEADER", "Parameters:"},
        {"PRINT_REQUEST_HEADER", "Requests against ''{0}'':"},
        {"REQUEST_ERROR", " >>> Error: {0} Ref: {1} <<<"},
        {"REQUEST_NAME", "Request name: "},
        {"REQUEST_TYPE", "Requested for: "},
        {"REQUESTED_SERVICE", "Requested service: {0}, Instance: {1}, Function: {2}, Max. RC: {3}"},
        {"REQUESTED_SERVICE_NO_INST", "Requested service: {0}, Function: {1}, Max. RC: {2}"},
        {"REQUESTED_SUPPORT", "Requested support: "},
        {"REQUESTING_SERVICE", "Requesting service: {0}, Instance: {1}"},
        {"REQUESTING_SERVICE_NO_INST", "Requesting service: {0}"},
        {"REQUESTING_SERVICE_REQ_BRW", "Requester name: {0}, Instance: {1}"},
        {"RETURN_CODES", "Return code: {0}, Reason code: {1}"},
        {"RETURN_INFORMATION", "Return information"},
        {"STATUS", "Status: "},
        {"SUPPORT_NAME", "Support name: "},
        {"TYPE_COMMIT_REQUEST", "Commit"},
        {"TYPE_UPDATE_REQUEST", "Update"},
        {"UPDATE_REQUEST", "Request for update: {0}, Configuration ID: {1}, Status: {2}"},
        {"UPDATE_REQUEST_CAPTION", "Request for update: "},
        {"UPDATE_REQUEST_NO_STATUS", "Request for update: {0}, Configuration ID: {1}"},
        {"VERSION", "Version: "},
      };
}
