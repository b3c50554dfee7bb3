/*
 * Supplies the default English text for a desktop setup console as a ListResourceBundle, mapping
 * string keys to labels, menu entries, message patterns, status texts, column titles and image
 * resource paths. ResourceBundle.getBundle calls getContents once and caches the pairs in a map.
 * After that, each getString or getObject is a lookup on that map. Because the class name has no
 * locale suffix, it acts as the base bundle. Lookups for any locale without its own subclass end
 * up here. A key missing from this table raises MissingResourceException, unless a more specific
 * bundle supplies it.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

/**
 * <em>PURPOSE:</em>
 * This class extends ListResourceBundle and overrides the getContents method, which
 * delivers all the values in an array.
 * 
 * <em>DESCRIPTION:</em>  
 * This is the English language version of the array with all the strings that will be needed
 * in the CIM Workplace for MVS. It follows the basic guidelines provided in the
 * ListResourceBundle functionality. Entries for GUI objects have keys in the format:
 *     "objectName.EntryType[.SubEntryType]"
 * so for example for an ImageIcon with image name 'someIcon.gif' we will have following entry:
 *     "objectName.Icon"    "com/ibm/cim/workplace/images/someIcon.gif" 
 */
public class CimWorkplaceApp extends ListResourceBundle {

	/**
	 * Called by ListResourceBundle the first time a key is looked up, not once per lookup. The
	 * returned rows are loaded into the bundle's own HashMap, so later lookups never touch this
	 * method again. When two rows share a key, HashMap.put leaves the last row's value in place. A
	 * null key or null value in any row makes that load throw NullPointerException. The exception
	 * is raised on the first lookup, not when the class is loaded.
	 */
	public Object[][] getContents() {

		// Hands back the static table itself, so every call yields the same array object rather
		// than a fresh one. Any change made to an element through that reference would be seen by
		// all later callers.
		return contents;
	}

	/**
	 * Each row must hold exactly two elements: a String key first, then its value. Every value
	 * here is a String, so getString works for every key, while getStringArray would throw
	 * ClassCastException. Patterns with {n} are meant for java.text.MessageFormat, where a doubled
	 * quote yields one literal quote. For example, "Service ''{0}'' does not provide detailed
	 * service information" with argument "DB2" formats to "Service 'DB2' does not provide detailed
	 * service information". Indices may appear out of order, as in ABOUT_BUILD, which uses {4},
	 * {2}, {3} and {5}. Constant string concatenations are folded into one literal at compile
	 * time. The trailing comma in one row is legal and adds no element.
	 */
	static final Object[][] contents = {

		// Editor settings
		{ "@FileEditorBounds", "46,80,353,429" },
		{ "@Serialize", "1" },
		{ "@StringEditorBounds", "314,97,772,732" },

		// START COMMON MESSAGES

		// Common buttons and elements
		{ "OK", "OK" },
		{ "CANCEL", "Cancel" },
		{ "YES", "Yes" },
		{ "NO", "No" },


		// Messageboxes
		{ "MSGBOX_TITLE_ERROR", "Error" },
		{ "MSGBOX_TITLE_WARNING", "Warning" },
		{ "MSGBOX_TITLE_INFORMATION", "Information" },
		{ "MSGBOX_TITLE_CONFIRMATION", "Confirmation" },
		{ "MSG_PKG_ALREADY_EXISTS", "The specified package already exists. Do you want to replace the package?" },
		{ "MSG_PH_ALREADY_EXISTS", "The specified product home already exists. Do you want to replace the product home?" },


		// Jobs
		{ "JOB_STATUS_COMPLETE", "Ended" },
		{ "JOB_STATUS_RUNNING", "In progress" },
		{ "JOB_STATUS_RUNNING_ERROR", "In progress - error" },
		{ "JOB_STATUS_CANCELLED", "Canceled" },
		{ "JOB_STATUS_FAILED", "Failed" },
		{ "JOB_STATUS_PURGED", "Canceled" },
		{ "JOB_STATUS_STARTING", "Transferred" },
		{ "JOB_STATUS_TRANSFERRED", "Transferred" },
		{ "JOB_STATUS_NOT_TRANSFERRED", "Not transferred" },
		{ "JOB_STATUS_CANCEL_PENDING", "Cancel pending" },
		{ "JOB_STATUS_NOT_STARTED", "Not started" },
		{ "JOB_STATUS_TRANSFERRING", "Transferring" },
		{ "JOB_STATUS_INCOMPLETE", "Incomplete" },
		{ "JOB_STATUS_UNKNOWN", "unknown" },
		{ "JOB_STATUS_POST_INSTALL", "Performing post upgrade actions..." },

		// END COMMON MESSAGES
		// START FOR APPLICATION
		{ "APP_TITLE", "z/OS Managed System Infrastructure for Setup" },
		{ "ABOUT_VERSION", "Version {0}, Release {1}" },
		{ "ABOUT_BUILD", "Build {4}, Level={2}, {3}\n(based on: {5})" },

		// Buttons
		{ "DETAILS", "Details..." },

		// Navigation
		{ "NAV_TREE_HEADING_DEFAULT", "Resources" },
		{ "NAV_SERVICE_SINGLE_INST", "Single" },
		{ "NAV_SERVICE_TEMPLATE", "Template" },
		{ "NAV_TEMPLATE_CAPTION", "{0} (Template)" },
		{ "NAV_LIST_HEADING_DEFAULT", "" },
		{ "NAV_LIST_HEADING_LOGGED_OFF", "To start, select File/Log on..." },
		{ "NAV_LOGGED_OFF", "Logged off" },
		{ "NAV_EMPTY_LIST", "No objects available" },
		{ "NAV_EMPTY_LIST_DESCR", "" },

		{ "NAV_SYSPLEX_FOLDER", "Sysplexes" },
		{ "NAV_SYSPLEX_FOLDER_DESCR", "All sysplexes that are managed by msys" },
		{ "NAV_LIST_HEADING_SYSPLEX_FOLDER", "Sysplexes" },

		{ "NAV_PACKAGE_FOLDER", "Product sets" },
		{ "NAV_PACKAGE_FOLDER_DESCR", "All product sets that are managed by msys for Setup" },
		{ "NAV_LIST_HEADING_PACKAGE_FOLDER", "Product sets" },

		{ "NAV_JOBS_FOLDER", "Jobs" },
		{ "NAV_JOBS_FOLDER_DESCR", "All jobs submitted by msys" },
		{ "NAV_LIST_HEADING_JOBS_FOLDER", "Jobs" },

		{ "NAV_LIST_HEADING_SYSTEM", "Sysplex {0} / System {1}" },
		{ "NAV_LIST_HEADING_SYSPLEX", "Sysplex {0}" },
		{ "NAV_LIST_HEADING_SYSPLEX_CONTROL_PANEL", "Sysplex {0} / Control panel" },
		{ "NAV_LIST_HEADING_SYSTEM_CONTROL_PANEL", "Sysplex {0} / System {1} / Control panel" },

		{ "NAV_PROFILE_FOCAL_POINT", "{0} (Focal Point)" },

		{ "NAV_PRODHOME_FOLDER", "Product homes" },
		{ "NAV_PRODHOME_FOLDER_DESCR", "All product homes of the sysplex" },

		{ "NAV_PROFILE_FOLDER", "System profiles" },
		{ "NAV_PROFILE_FOLDER_DESCR", "All system profiles registered to the sysplex" },

		{ "NAV_CONTROL_PANEL", "Control panel" },
		{ "NAV_CONTROL_PANEL_DESCR", "All services that are available for the system" },
		{ "NAV_CONTROL_PANEL_SYSPLEX_DESCR", "All services that are available for the sysplex" },

		{ "NAV_USERS_FOLDER", "Users" },
		{ "NAV_USERS_FOLDER_DESCR", "All users registered in msys" },
		{ "NAV_LIST_HEADING_USERS_FOLDER", "Users" },

		// Menu File
		{ "MENU_WORKPLACE_OPTIONS", "&Preferences..." },
		{ "MENU_HELP_WORKPLACE_OPTIONS", "Set up workplace preferences." },
		{ "PS_WORKPLACE_OPTIONS", "Workplace preferences" },
		{ "PS_WORKPLACE_OPTIONS.EditorBounds", "0,78,454,250" },
		{ "PS_WORKPLACE_OPTIONS.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" },
		{ "P_WP_TRACELEVEL", "Workstation trace level" },
		{ "P_WP_TRACELEVEL.LB_NO_TRACE", "No trace" },
		{ "P_WP_TRACELEVEL.LB_FULL_TRACE", "Full trace" },
		{ "P_WP_TRACELEVEL.CURRENT_LEVEL_NAME", "" },
		{ "P_WP_TRACELEVEL.CURRENT_LEVEL", "" },
		{ "P_WP_TRACELEVEL.TRACE_SLIDER.Flyover", "Move slider to change trace level" },
		{ "P_WP_TRACELEVEL.TRACE_SLIDER.Help", "Trace level slider" },
		{ "P_WP_TRACELEVEL.EditorBounds", "339,61,582,423" },
		{ "P_WP_TRACELEVEL.EditorOptions", "1,1" },
		{ "Level9Head", "Level 9 - low level information" },
		{ "Level9Expl", "Very detailed information is written to the trace file." },
		{ "Level8Head", "Level 8 - control flow" },
		{ "Level8Expl", "Additionally, code branching information is written to the trace file." },
		{ "Level7Head", "Level 7 - access to supporter resources" },
		{ "Level7Expl", "Additionally, any requests for access to resources are written to the trace file." },
		{ "Level6Head", "Level 6 - internal calls" },
		{ "Level6Expl", "Additionally, all calls to procedures internal to the component are written to the trace file." },
		{ "Level5Head", "Level 5 - trace LDAP access" },
		{ "Level5Expl", "Additionally, any access to the management directory is written to the trace file." },
		{ "Level4Head", "Level 4 - external calls" },
		{ "Level4Expl", "Messages, diagnostic information and any calls to external procedures including any parameter values are written to the trace file." },
		{ "Level3Head", "Level 3 - informational" },
		{ "Level3Expl", "Messages, diagnostics, and other high-level information is written to the trace file." },
		{ "Level2Head", "Level 2 - diagnostic information" },
		{ "Level2Expl", "Messages and diagnostic information is written to the trace file." },
		{ "Level1Head", "Level 1 - exceptions" },
		{ "Level1Expl", "Messages, including explanation and user action, from the console are written to the trace file." },
		{ "Level0Head", "Level 0 - no trace" },
		{ "Level0Expl", "No tracing is done." },

		{ "MENU_LOGON", "&Log on..." },
		{ "MENU_LOGONSPX", "Log on to sysplex" },
		{ "MENU_LOGON_SYSTEM", "Log on to system..." },
		{ "MENU_HELP_LOGON", "Log on management directory." },
		{ "MENU_HELP_LOGONSPX", "Log on system in sysplex." },
		{ "MENU_HELP_LOGON_SYSTEM", "Log on to system." },
		{ "MENU_LOGOFF", "Log o&ff" },
		{ "MENU_LOGOFF_SYSTEM", "Log off system" },
		{ "MENU_LOGOFFSPX", "Log off sysplex" },
		{ "MENU_HELP_LOGOFF", "Close all dialogs and log off management directory." },
		{ "MENU_HELP_LOGOFF_SYSTEM", "Log off from system." },
		{ "MENU_HELP_LOGOFFSPX", "Log off sysplex." },
		{ "MENU_REGSYSTEM", "System..." },
		{ "MENU_HELP_REGSYSTEM", "Register a new system." },
		{ "MENU_REGSYSTEM_COPY", "System based on..." },
		{ "MENU_HELP_REGSYSTEM_COPY", "Register a new system based on selected system." },
		{ "MENU_REGPRF", "System profile..." },
		{ "MENU_REGPRF_COPY", "System profile based on..." },

		{ "MENU_REGSPX", "Sysplex..." },
		{ "MENU_HELP_REGSPX", "Add a new sysplex." },
		{ "MENU_ADD_REMOVE_PSET", "Add/Remove product set..." },
		{ "MENU_HELP_ADD_REMOVE_PSET", "Add/Remove one or more product sets to/from the system..." },
		{ "MENU_CREATE_PRODUCTSET", "Product set..." },
		{ "MENU_HELP_CREATE_PRODUCTSET", "Create a new product set." },
		{ "MENU_CLONE_PRODUCTSET", "Product set clone..." },
		{ "MENU_HELP_CLONE_PRODUCTSET", "Clone a product set." },

		{ "MENU_CREATE_USER", "User..." },
		{ "MENU_HELP_CREATE_USER", "Create a new msys user." },
		{ "MENU_CREATE_USER_COPY", "User based on..." },
		{ "MENU_HELP_CREATE_USER_COPY", "Create a new msys user based on selected user." },

		{ "MENU_ADD_PH_TO_IMG", "Add to system profiles..." },
		{ "MENU_HELP_ADD_PH_TO_IMG", "Add the product home to one or more system profiles." },
		{ "MENU_ADD_PHS_TO_IMG", "Add product homes..." },
		{ "MENU_HELP_ADD_PHS_TO_IMG", "Add one or more product homes to the system profile." },
		{ "MENU_REMOVE_PH_FROM_IMG", "Remove from system profile" },
		{ "MENU_HELP_REMOVE_PH_FROM_IMG", "Remove the product home from the current system profile." },

		{ "MENU_NEW_PACKAGE", "Package..." },
		{ "MENU_RECEIVE", "Receive new package..." },
		{ "MENU_HELP_RECEIVE", "Receive a new package." },
		{ "MENU_PREPARE", "Prepare update..." },
		{ "MENU_HELP_PREPARE", "Prepare product home for performing System configuration update." },
		{ "MENU_CLONE", "Product home based on..." },
		{ "MENU_HELP_CLONE", "Make a copy of the product home." },
		{ "MENU_REFRESH", "Refresh management directory..." },
		{ "MENU_HELP_REFRESH", "Refresh configuration with current system values." },
		{ "MENU_BACKUP", "Back up key configuration data..." },
		{ "MENU_HELP_BACKUP", "Back up key configuration data." },
		{ "MENU_RESTORE", "Restore key configuration data..." },
		{ "MENU_HELP_RESTORE", "Restore backed up key configuration data." },
		{ "MENU_EDIT_REFRESH", "Edit refresh data..." },
		{ "MENU_HELP_EDIT_REFRESH", "Displays the refreshed data and/or pre-refresh data and allows you to edit it." },
		{ "MENU_COPY_CUSTOMIZE", "Copy from and customize..." },
		{ "MENU_HELP_COPY_CUSTOMIZE", "Customize the service from a copy of another service." },
		{ "MENU_COMMIT", "Commit..." },
		{ "MENU_HELP_COMMIT", "Commit updates to system resources." },
		{ "MENU_UNDO_UPDATE", "Undo system configuration updates..." },
		{ "MENU_HELP_UNDO_UPDATE", "Undo all updates of system resources." },
		{ "MENU_UPDATE", "Update system configuration..." },
		{ "MENU_HELP_UPDATE", "Update system configuration." },
		{ "MENU_DELETE", "Delete" },
		{ "MENU_HELP_DELETE", "Delete the selected object." },
		{ "MENU_CUSTOMIZE", "Customize..." },
		{ "MENU_HELP_CUSTOMIZE", "Customize the service." },
		{ "MENU_EXCLUDE", "Exclude from next prepare update..." },
		{ "MENU_HELP_EXCLUDE", "Exclude service from next prepare update." },
		{ "MENU_INCLUDE", "Include in next prepare update..." },
		{ "MENU_HELP_INCLUDE", "Include service in next prepare update." },
		{ "MENU_BRW_ACTIONS", "View user actions..." },
		{ "MENU_HELP_BRW_ACTIONS", "View the required user actions for this job." },
		{ "MENU_BRW_RES", "View report..." },
		{ "MENU_HELP_BRW_RESJOB", "View the report of actions performed by this job." },
		{ "MENU_BRW_JOBSET", "Print job set information..." },
		{ "MENU_HELP_BRW_JOBSET", "Open a printable overview of the contents of this job set." },
		{ "MENU_TRANSFER_JOBSET", "Transfer" },
		{ "MENU_HELP_TRANSFER_JOBSET", "Transfer this job set to a system." },

		{ "MENU_CANCEL_JOB", "Cancel" },
		{ "MENU_HELP_CANCEL_JOB", "Set the state of the selected job or job set to canceled." },

		{ "MENU_RENAME", "Rename" },
		{ "MENU_HELP_RENAME", "Rename the selected object." },
		{ "MENU_SERVICE_INFO", "Show service information" },
		{ "MENU_HELP_SERVICE_INFO", "Show detailed information about the service." },
		{ "MENU_JOBDETAILS", "Show details..." },
		{ "MENU_HELP_JOBDETAILS", "Show detailed info about the job." },
		{ "MENU_POLICY", "Set policies..." },
		{ "MENU_HELP_POLICY", "Set policies of services in the scope of this object." },
		{ "MENU_EDIT_PRODUCTSET", "Edit..." },
		{ "MENU_HELP_EDIT_PRODUCTSET", "Edit a product set." },
		{ "MENU_UPGRADE_PRODUCTSET", "Upgrade..." },
		{ "MENU_HELP_UPGRADE_PRODUCTSET", "Upgrade a product set." },
		{ "MENU_BRW_SEL_TRACE", "Selective trace..." },
		{ "MENU_HELP_BRW_SEL_TRACE", "Switch on selective tracing for the service or its requests." },
		{ "MENU_BRW_REQ_UPD", "Browse requests from updates..." },
		{ "MENU_HELP_BRW_REQ_UPD", "Browse through requests of product home generated in update." },
		{ "MENU_BRW_REQ_CUST", "Browse requests from customization..." },
		{ "MENU_HELP_BRW_REQ_CUST", "Browse through requests of service generated from customization." },
		{ "MENU_INSTALL", "Install..." },
		{ "MENU_HELP_INSTALL", "Install the package to a new product home." },
		{ "MENU_CREATE_SERVICE_INST", "Instance..." },
		{ "MENU_HELP_CREATE_SERVICE_INST", "Create a new instance of the service." },

		{ "MENU_AUTHORIZATION_OVERVIEW", "Manage user authorizations..." },
		{ "MENU_HELP_AUTHORIZATION_OVERVIEW", "Manage task and service related user authorizations..." },
		{ "MENU_AUTHORIZATION_OVERVIEW_NON_ADMIN", "View user authorizations..." },
		{ "MENU_HELP_AUTHORIZATION_OVERVIEW_NON_ADMIN", "View task and service related user authorizations..." },

		{ "MENU_PRODUCT_INFO", "&Product information..." },
		{ "MENU_HELP_PRODUCT_INFO", "Display product information." },

		// Menu Options
		{ "MENU_OPTIONS", "&Options" },
		{ "MENU_HELP_OPTIONS", "" },
		{ "MENU_LDAP_OPTIONS", "&LDAP connection..." },
		{ "MENU_HELP_LDAP_OPTIONS", "Set up properties of LDAP connection." },
		{ "MENU_REFRESH_CONSOLE", "&Refresh console" },
		{ "MENU_HELP_REFRESH_CONSOLE", "Refreshes the contents of the resource tree and list." },

		// Tooltips for toolbar
		{ "TOOLBAR_HELP_REFRESH_CONSOLE", "Refresh console" },

		// All messages for message boxes
		{ "MSG_NO_SERVICE_INFO_AVAILABLE", "Service ''{0}'' does not provide detailed service information" },
		{ "MSG_WAIT_FOR_NOTIFICATIONS", "Please wait while pending notifications are sent to other z/OS msys for Setup users..." },
		{ "MSG_LOGOFF_IN_PROGRESS", "Logging off..." },
		{ "MSG_CONFIRM_LOGOFF", "Do you really want to log off?" },
		{ "MSG_CONFIRM_DELETION_1", "Do you really want to delete {0} from the management directory?" },
		{ "MSG_CONFIRM_DELETION_N", "Do you really want to delete these {0} objects from the management directory?" },
		{ "MSG_CONFIRM_CANCEL_1", "Do you really want to cancel {0}?" },
		{ "MSG_CONFIRM_CANCEL_N", "Do you really want to cancel these {0} objects?" },
		{ "MSG_RELOGON_MANUALLY", "The changes of LDAP connection settings are not effective, yet. To "
			+ "activate the changes, you have to finish the running tasks, log"
			+ " off Setup, and log on again." },
		{ "MSG_SYSTEM_LOGGED_ON", "Successfully logged on to system {0}." },
		{ "MSG_SPX_LOGGED_ON", "Successfully logged on to sysplex {0}." },
		{ "MSG_SPX_NOT_LOGGED_ON", "Task will not be started because you are not logged on to the system." },
		{ "MSG_SUCCESSFUL_LOGON", "Successfully logged on." },
		{ "MSG_SYSTEM_LOGGED_OFF_N", "Successfully logged off selected systems." },
		{ "MSG_SYSTEM_LOGGED_OFF_1", "Successfully logged off system {0}." },
		{ "MSG_SPX_LOGGED_OFF_N", "Successfully logged off selected sysplexes." },
		{ "MSG_SPX_LOGGED_OFF_1", "Successfully logged off sysplex {0}." },

		// Messages for panels

		// Single property panes
		// Editor specification has to follow with entry with same object name and suffix EditorBounds

		// Generic one shot dialog with OK button
		// Entries names for GUI objects: TF_xxx for TextField, LB_xxx for Label, LV_xxx for Value, P_xxx for Panel, B_xxx for button.
		{ "P_MSGBOX_OK", "OK" },
		{ "P_MSGBOX_OK.B_OK", "OK" },
		{ "P_MSGBOX_OK.EditorBounds", "340,185,582,423" },

		// Generic dialog with Yes/No buttons
		{ "P_MSGBOX_YES_NO", "Yes/No" },
		{ "P_MSGBOX_YES_NO.B_YES", "Yes" },
		{ "P_MSGBOX_YES_NO.B_NO", "No" },
		{ "P_MSGBOX_YES_NO.EditorBounds", "385,244,577,423" },

		// Generic dialog with OK/Cancel buttons.
		{ "P_MSGBOX_OK_CANCEL", "OK/Cancel" },
		{ "P_MSGBOX_OK_CANCEL.B_OK", "OK" },
		{ "P_MSGBOX_OK_CANCEL.B_CANCEL", "Cancel" },
		{ "P_MSGBOX_OK_CANCEL.EditorBounds", "442,197,577,423" },

		// Generic three shot dialog with Yes/No/Cancel buttons.
		{ "P_MSGBOX_YES_NO_CANCEL", "Yes/No/Cancel" },
		{ "P_MSGBOX_YES_NO_CANCEL.B_YES", "Yes" },
		{ "P_MSGBOX_YES_NO_CANCEL.B_NO", "No" },
		{ "P_MSGBOX_YES_NO_CANCEL.B_CANCEL", "Cancel" },
		{ "P_MSGBOX_YES_NO_CANCEL.EditorBounds", "373,279,605,423" },

		// Generic messagebox with Reason push button next to the OK, Yes/No/ ect buttons
		{ "P_MSGBOX_OK__REASON", "OK" },
		{ "P_MSGBOX_OK__REASON.B_OK", "OK" },
		{ "P_MSGBOX_OK__REASON.B_REASON", "Reason..." },
		{ "P_MSGBOX_OK__REASON.EditorBounds", "437,4,582,423" },

		// Generic messagebox with Reason push button next to the OK, Yes/No/ ect buttons
		{ "P_MSGBOX_OK_CANCEL__REASON", "OK/Cancel" },
		{ "P_MSGBOX_OK_CANCEL__REASON.B_OK", "OK" },
		{ "P_MSGBOX_OK_CANCEL__REASON.B_CANCEL", "Cancel" },
		{ "P_MSGBOX_OK_CANCEL__REASON.B_REASON", "Reason..." },
		{ "P_MSGBOX_OK_CANCEL__REASON.EditorBounds", "410,216,577,423" },

		// Generic messagebox with Reason push button next to the OK, Yes/No/ ect buttons
		{ "P_MSGBOX_YES_NO__REASON", "Yes/No" },
		{ "P_MSGBOX_YES_NO__REASON.B_YES", "Yes" },
		{ "P_MSGBOX_YES_NO__REASON.B_NO", "No" },
		{ "P_MSGBOX_YES_NO__REASON.B_REASON", "Reason..." },
		{ "P_MSGBOX_YES_NO__REASON.EditorBounds", "355,238,577,423" },

		// Generic messagebox with Reason push button next to the OK, Yes/No/ ect buttons
		{ "P_MSGBOX_YES_NO_CANCEL__REASON", "Yes/No/Cancel" },
		{ "P_MSGBOX_YES_NO_CANCEL__REASON.B_CANCEL", "Cancel" },
		{ "P_MSGBOX_YES_NO_CANCEL__REASON.B_NO", "No" },
		{ "P_MSGBOX_YES_NO_CANCEL__REASON.B_YES", "Yes" },
		{ "P_MSGBOX_YES_NO_CANCEL__REASON.B_REASON", "Reason..." },
		{ "P_MSGBOX_YES_NO_CANCEL__REASON.EditorBounds", "373,279,605,423" },

		// Message box
		{ "P_MESSAGE_BOX", "Message" },
		{ "P_MESSAGE_BOX.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" },
		{ "P_MESSAGE_BOX.LB_SYSTEM_ACTION", "System action:" },
		{ "P_MESSAGE_BOX.LB_USER_ACTION", "User action:" },
		{ "P_MESSAGE_BOX.LB_EXPLANATION", "Explanation:" },
		{ "P_MESSAGE_BOX.LV_MSG_NUMBER", "" },
		{ "P_MESSAGE_BOX.TF_MESSAGE", "" },
		{ "P_MESSAGE_BOX.TF_MESSAGE.Help", "Message" },
		{ "P_MESSAGE_BOX.TF_SYSTEM_ACTION", "" },
		{ "P_MESSAGE_BOX.TF_USER_ACTION", "" },
		{ "P_MESSAGE_BOX.TF_EXPLANATION", "" },
		{ "P_MESSAGE_BOX.DP_BUTTONS", "" },
		{ "P_MESSAGE_BOX.DP_BUTTONS.EditorBounds", "75,150,732,250" },
		{ "P_MESSAGE_BOX.IMG_QUESTION", "com/ibm/cim/workplace/images/CimMsgQuestion.gif" },
		{ "P_MESSAGE_BOX.IMG_ERROR", "com/ibm/cim/workplace/images/CimMsgError.gif" },
		{ "P_MESSAGE_BOX.IMG_INFORMATION", "com/ibm/cim/workplace/images/CimMsgInformation.gif" },
		{ "P_MESSAGE_BOX.IMG_WARNING", "com/ibm/cim/workplace/images/CimMsgWarning.gif" },
		{ "P_MESSAGE_BOX.EditorBounds", "337,29,674,532" },
		{ "P_MESSAGE_BOX.EditorOptions", "1,1" },

		// The product info box
		{ "P_PRODUCT_INFO", "Product information" },
		{ "P_PRODUCT_INFO.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" },
		{ "P_PRODUCT_INFO.IMG_MSYS_LOGO", "com/ibm/cim/workplace/images/CimMsysLogo.gif" },
		{ "P_PRODUCT_INFO.IMG_JAVA_COMPATIBLE", "com/ibm/cim/workplace/images/JAVA.COMPAT.100.GIF" },
		{ "P_PRODUCT_INFO.LB_PRODUCT_NAME", "z/OS Managed System Infrastructure for Setup (msys for Setup)", },
		{ "P_PRODUCT_INFO.LB_COPYRIGHT", "© Copyright Example Corporation 2000, 2003" },
		{ "P_PRODUCT_INFO.LB_WEB_ADDRESS", "http://www.vendor.example/servers/eserver/zseries/msys/setup.html" },
		{ "P_PRODUCT_INFO.LV_VERSION", "" },
		{ "P_PRODUCT_INFO.LV_BUILD", "" },
		{ "P_PRODUCT_INFO.B_OK", "OK" },
		{ "P_PRODUCT_INFO.EditorBounds", "350,25,665,590" },
		{ "P_PRODUCT_INFO.EditorOptions", "1,1" },

		{ "P_HOST_TRACELEVEL", "Host trace level" },
		{ "P_HOST_TRACELEVEL.LB_NO_TRACE", "No trace" },
		{ "P_HOST_TRACELEVEL.LB_FULL_TRACE", "Full trace" },
		{ "P_HOST_TRACELEVEL.CURRENT_LEVEL_NAME", "" },
		{ "P_HOST_TRACELEVEL.CURRENT_LEVEL", "" },
		{ "P_HOST_TRACELEVEL.TRACE_SLIDER.Flyover", "Move slider to change trace level" },
		{ "P_HOST_TRACELEVEL.TRACE_SLIDER.Help", "Trace level slider" },
		{ "P_HOST_TRACELEVEL.EditorBounds", "339,61,582,423" },
		{ "P_HOST_TRACELEVEL.EditorOptions", "1,1" },

		{ "P_SEL_SINGLE_RES", "Single resource selection" },
		{ "P_SEL_SINGLE_RES.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" },
		{ "P_SEL_SINGLE_RES.LB_EXPLANATION", "" },
		{ "P_SEL_SINGLE_RES.B_HELP", "Help" },
		{ "P_SEL_SINGLE_RES.B_OK", "OK" },
		{ "P_SEL_SINGLE_RES.B_CANCEL", "Cancel" },

		{ "P_SEL_SINGLE_RES.EditorBounds", "370,203,629,423" },
		{ "P_SEL_SINGLE_RES.EditorOptions", "1,1" },

		// Status texts
		{ "STATUS_ERROR", "Status error(CimWorkplace.trc)" },
		{ "xUndefined", "Not defined" },
		{ "xNotApplicable", "Not applicable" },
		{ "xNoString", "" },
		{ "xStatNone", "None" },
		{ "xUnknown", "Unknown" },
		{ "xStatVersionMismatch", "Version mismatch" },
		{ "xStatSupportNotActive", "Support inactive" },
		{ "xStatIgnored", "Ignored" },
		{ "xStatRestoreCheckpointOk", "Completed: Restore" },
		{ "xStatRestoreCheckpointFailed", "Failed: Restore" },
		{ "xStatSetCheckpointOk", "Completed: Back up" },
		{ "xStatSetCheckpointRequested", "No backed up data exists" },
		{ "xStatSetCheckpointFailed", "Failed: Back up" },
		{ "xStatBoundCommitted", "Completed: Commit updates" },
		{ "xStatBoundCommittedInc", "Not completed: Commit updates" },
		{ "xStatBoundCommitReq", "Required: Commit updates" },
		{ "xStatBoundNoCommitReq", "Completed: Prepare updates" },
		{ "xStatBoundCommitFailed", "Failed: Commit updates" },
		{ "xStatBoundCommitWouldFail", "Failed: Commit updates" },
		{ "xStatBoundPartiallyCommitted", "Partially performed: Commit updates" },
		{ "xStatUnboundCommitted", "Completed: Commit undone updates" },
		{ "xStatUnboundCommittedInc", "Not completed: Commit undone updates" },
		{ "xStatUnboundCommitReq", "Required: Commit undone updates" },
		{ "xStatUnboundNoCommitReq", "Completed: Undo updates " },
		{ "xStatUnboundCommitFailed", "Failed: Commit undone updates" },
		{ "xStatUnboundCommitWouldFail", "Failed: Commit undone updates" },
		{ "xStatCommitRequested", "Required: Commit" },
		{ "xStatUnboundPartiallyCommitted", "Partially performed: Commit undone updates" },
		{ "xStatNotImplemented", "Not implemented" },
		{ "xBindStatUnresolvedDep", "Dependencies unresolved " },
		{ "xBindStatBound", "Completed: Prepare updates" },
		{ "xBindStatBoundInc", "Not completed: Prepare updates" },
		{ "xBindStatEvaluated", "Completed: Prepare updates" },
		{ "xBindStatEvaluateFailed", "Failed: Prepare updates" },
		{ "xBindStatRequested", "Required: Prepare updates" },
		{ "xBindStatBindWouldFail", "Failed: Prepare updates" },
		{ "xBindStatBindFailed", "Failed: Prepare updates" },
		{ "xBindStatPartiallyBound", "Partially performed: Prepare updates" },
		{ "xBindStatUnbindRequested", "Required: Undo all updates" },
		{ "xBindStatUnbindWouldFail", "Failed: Undo all updates" },
		{ "xBindStatUnbindFailed", "Failed: Undo all updates" },
		{ "xBindStatUnbound", "Completed: Undo all updates" },
		{ "xBindStatUnboundInc", "Not completed: Undo all updates" },
		{ "xBindStatPartiallyUnbound", "Partially performed: Undo all updates " },
		{ "xBindStatCommitFailed", "Failed: Commit" },
		{ "xBindStatCommitWouldFail", "Failed: Commit" },
		{ "xBindStatCommitted", "Completed: Commit" },
		{ "xBindStatCommitReq", "Required: Commit" },
		{ "xCfgStatCustomized", "Completed: Customization" },
		{ "xCfgStatNotCustomized", "Required: Customization" },
		{ "xCfgStatIncomplete", "Incomplete: Customization" },
		{ "xCfgStatUnresolved", "Unresolved: Customization" },
		{ "xPrime", "Refresh" },
		{ "xPrimeStatPrimed", "Completed: Refresh" },
		{ "xPrimeStatNotPrimed", "Required: Refresh" },
		{ "xPrimeStatNotCompleted", "Incomplete: Refresh" },
		{ "xPrimeStatInputRequired", "Input required: Refresh" },
		{ "xPrimeStatNotRequired", "Not required: Refresh" },
		{ "xPrimeStatFailed", "Failed: Refresh" },
		{ "xPrimeStatRequested", "Required: Refresh" },

		// TASK LIST ROW STATUS MESSAGES
		{ "TASK_STATUS_COMPLETE", "''{0}'' ended" },
		{ "TASK_STATUS_RUNNING", "''{0}'' in progress" },
		{ "TASK_STATUS_FAILED", "''{0}'' failed" },
		{ "TASK_STATUS_PURGED", "''{0}'' canceled" },
		{ "TASK_STATUS_STARTING", "''{0}'' transferred" },
		{ "TASK_STATUS_COMPLETE_CS_SYSPLEX", "''{0}'' ended for sysplex {1}" },
		{ "TASK_STATUS_COMPLETE_CS_SYSTEM", "''{0}'' ended for system {1}" },

		// Column names
		{ "COL_FULL_NAME", "Full name" },
		{ "COL_STATUS", "Status" },
		{ "COL_USER_ID", "User ID" },
		{ "COL_PACKAGE", "Product Set" },
		{ "COL_VERSION", "Version" },
		{ "COL_INSTANCE_NAME", "Instance" },
		{ "COL_PROFILE", "System profile" },
		{ "COL_BACKUP_STATUS", "Backup status" },
		{ "COL_COMMIT_STATUS", "Commit status" },
		{ "COL_REQUEST_STATUS", "Request status" },
		{ "COL_UPDATE_STATUS", "Update status" },
		{ "COL_INCL_STATUS", "Included for update" },
		{ "COL_PRODHOME", "Product home" },
		{ "COL_ADDED_TO_SYSTEMS", "Added to systems" },
		{ "COL_SYSPLEX", "Sysplex" },
		{ "COL_DESCRIPTION", "Description" },
		{ "COL_MAIL", "e-Mail" },
		{ "COL_NAME", "Name" },
		{ "COL_PROD_SWFEAT", "Product / Software feature" },
		{ "COL_SWELEMENT", "Software element" },
		{ "COL_SUBMITTER", "Submitter" },
		{ "COL_JES_ID", "Job / Job Set Id" },
		{ "COL_DRV_IMG", "System" },
		{ "COL_HOST_TASK", "Host task" },
		{ "COL_STARTED", "Transferred / Started" },
		{ "COL_ENDED", "Ended" },
		{ "COL_ADD_INFO", "Additional info" },
		{ "COL_SERVICE", "Service" },
		{ "COL_CAPTION", "Caption" },
		{ "COL_LOGGED_ON", "Logged on" },

		// Selected resource strings
		{ "RES_DISPLAY_SYSTEM", "{0} ({1})" },
		{ "RES_DISPLAY_SERVICE", "{0} ({1})" },
		{ "RES_DISPLAY_JOBSET", "job set ({0})" },
		{ "X_PERCENT", "{0}%" },

		{ "SINGLE_RES_CHOICE", "The selected action must be performed against a single resource. Please select the resource you want to work with." },

		{ "xInProgress", "Task in progress"},
		{ "xJobGenerated", "Job generated"},
		{ "xJobSetTransferred", "Jobs transferred"},
		{ "xJobSetGenerationComplete", "Jobs completely generated"},
		{ "xJobSetGenerationIncomplete", "Jobs partially generated"},
		{ "xPluginStart", "Starting plug-in..." },
		{ "xPluginReturnStatus", "Plug-in return status: " },
		{ "xPluginTransferFormHost", "Transferring plug-in from host..." },
		{ "xPluginUpdateRequests", "Evaluating update requests"},
		{ "xPluginWriteRequests", "Writing update requests to management directory" },

		{ "xBrowseRequests", "Browse requests from customization" },

		//warnings
		{ "xBRMLNoParamRef", "Cannot resolve parameter reference." },
		{ "xBRMLNoValue", "No value found." },
		{ "xBRMLNoValueRef", "Cannot resolve value reference." },
		{ "xBRMLNoValueListRef", "Cannot resolve value under list reference." },
		{ "xBRMLRefFailed", ">>> Ref: {0} <<<" },
		{ "xBRMLNoDynamicRequests", "Cannot create dynamic update requests." },
		{ "xBRMLNoDynamicParams", "Cannot create dynamic parameters." },
		{ "xBRMLRequestNameExists", "Request name already exists." },
		{ "xBRMLParamCimMOIDmissing", " Parameter \"CimMOID\" is missing." },
		{ "xBRMLRequestNameForPreNotExists", "Request name for predecessor reference does not exist." }
	};
}
