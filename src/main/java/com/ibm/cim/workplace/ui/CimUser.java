/*
 * Supplies the English display text and editor settings for the screens that create users, change
 * or reset passwords, and grant task, service and job rights in this workplace UI, as one resource
 * bundle keyed by string. The table in contents is the only data; getContents hands it to
 * ListResourceBundle, which turns it into a key lookup the first time any key is requested.
 * Calling ResourceBundle.getBundle with this class's fully qualified name finds it as the base
 * bundle, so locale-specific subclasses searched first can fall back to it for keys they lack.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

/**
 * Keys follow a dotted pattern: a bare panel name such as P_CHANGE_USER_PW holds that panel's
 * title, and names like P_CHANGE_USER_PW.B_OK or P_CHANGE_USER_PW.EditorBounds hold settings for
 * one part of it. Lookup is by exact, case-sensitive key, so renaming a key here without changing
 * every caller makes getString throw MissingResourceException for the old name. Several panels
 * repeat the same texts under their own prefixes, so a wording change may need to be made in more
 * than one entry.
 */
public class CimUser extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this method when it builds its lookup table for a bundle instance
     * and copies every pair into that table, so later lookups do not call it again for that
     * instance. Each row must be a two-element array with a String key first and a non-null value
     * second, or loading the table fails with an exception. If a key appears twice, the later row
     * replaces the earlier one in the table.
     */
    public Object[][] getContents()
    {
        // Hands back the shared static array itself rather than building a new one, so every
        // instance of this bundle reads the same rows.
        return contents;
    }

    /**
     * Every value is a String, so callers can read any entry with getString as well as getObject.
     * Texts holding {0} and doubled apostrophes follow java.text.MessageFormat pattern syntax:
     * formatted that way, '' becomes one apostrophe and {0} the first argument, so
     * AUTH_USERS_FOR_SERVICES with the argument Backup yields Select the users you want to
     * authorize for the service 'Backup', then click 'Add'. Entries whose value is empty still
     * count as present, so looking them up returns an empty string and does not throw. The
     * EditorBounds and EditorOptions values are comma-separated integers kept as strings, and Icon
     * values are resource paths relative to the class path.
     */
    static final Object contents[][] = {
        {
            "@FileEditorBounds", "0,57,323,553"
        }, {
            "@GenerateHelp", "1"
        }, {
            "@Serialize", "1"
        }, {
            "@StringEditorBounds", "68,312,1088,542"
        }, {
            "AUTH_USERS_FOR_SERVICES", "Select the users you want to authorize for the service ''{0}'', then click ''Add''"
        }, {
            "AUTH_USERS_FOR_WP_MGMT_TASKS", "Select the users you want to authorize for the workplace management task ''{0}'', then click ''Add''"
        }, {
            "DESC_AUTH_SERVICES", "Who can update the following services? "
        }, {
            "DESC_AUTH_SERVICES_USERADMIN", "Select a service, then click 'Edit authorizations' to add or remove users."
        }, {
            "DESC_AUTH_TASKS", "Who can perform the following workplace management tasks? "
        }, {
            "DESC_AUTH_TASKS_USERADMIN", "Select a task, then click 'Edit authorizations' to add or remove users."
        }, {
            "DESC_AUTH_USERS", "The following users are authorized for ''{0}'':"
        }, {
            "MSG_CANNOT_REMOVE_USER", "You cannot remove your own user ID from the list of authorized users for the task 'Manage msys for Setup users'"
        }, {
            "MSG_PWD_CHANGED", "The password has been successfully changed"
        }, {
            "MSG_PWD_NOT_IDENTICAL", "The passwords are not identical"
        }, {
            "MSG_WRONG_PWD", "Wrong password"
        }, {
            "P_AUTHORIZE_SERVICES", "Service authorizations"
        }, {
            "P_AUTHORIZE_SERVICES.B_CANCEL", "Cancel"
        }, {
            "P_AUTHORIZE_SERVICES.B_HELP", "Help"
        }, {
            "P_AUTHORIZE_SERVICES.B_OK", "OK"
        }, {
            "P_AUTHORIZE_SERVICES.B_SERVICES_AUTHORIZE", "Edit authorizations..."
        }, {
            "P_AUTHORIZE_SERVICES.EditorBounds", "200,11,908,599"
        }, {
            "P_AUTHORIZE_SERVICES.EditorOptions", "1,1"
        }, {
            "P_AUTHORIZE_SERVICES.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"
        }, {
            "P_AUTHORIZE_SERVICES.LB_DESC_SRV_AUTH", "The product set that you have just created contains the services listed below."
        }, {
            "P_AUTHORIZE_SERVICES.LB_SELECT_A_SERVICE", "You can now define the users who can update these services. Select a service, then click 'Edit authorizations' to add or remove users."
        }, {
            "P_AUTHORIZE_SERVICES.TB_SERVICE_AUTH.COLUMN1", "Service"
        }, {
            "P_AUTHORIZE_SERVICES.TB_SERVICE_AUTH.COLUMN2", "Authorized Users"
        }, {
            "P_AUTHORIZE_SERVICES.TB_SERVICE_AUTH.EditorBounds", "303,369,521,295"
        }, {
            "P_AUTHORIZE_SERVICES.TB_SERVICE_AUTH.Help", "List of services"
        }, {
            "P_AUTHORIZED_USERS", "Authorized users"
        }, {
            "P_AUTHORIZED_USERS.B_CANCEL", "Cancel"
        }, {
            "P_AUTHORIZED_USERS.B_HELP", "Help"
        }, {
            "P_AUTHORIZED_USERS.B_OK", "OK"
        }, {
            "P_AUTHORIZED_USERS.EditorBounds", "391,75,821,555"
        }, {
            "P_AUTHORIZED_USERS.EditorOptions", "1,1"
        }, {
            "P_AUTHORIZED_USERS.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"
        }, {
            "P_AUTHORIZED_USERS.LB_DESC_AUTH_USERS", ""
        }, {
            "P_AUTHORIZED_USERS.TB_AUTH_USERS.COLUMN1", "User ID"
        }, {
            "P_AUTHORIZED_USERS.TB_AUTH_USERS.COLUMN2", "Full name"
        }, {
            "P_AUTHORIZED_USERS.TB_AUTH_USERS.COLUMN3", "e-Mail"
        }, {
            "P_AUTHORIZED_USERS.TB_AUTH_USERS.COLUMN4", "Additional info"
        }, {
            "P_AUTHORIZED_USERS.TB_AUTH_USERS.EditorBounds", "25,100,454,250"
        }, {
            "P_AUTHORIZED_USERS.TB_AUTH_USERS.Help", "List of authorized users"
        }, {
            "P_CHANGE_USER_PW", "Change password"
        }, {
            "P_CHANGE_USER_PW.B_CANCEL", "Cancel"
        }, {
            "P_CHANGE_USER_PW.B_HELP", "Help"
        }, {
            "P_CHANGE_USER_PW.B_OK", "OK"
        }, {
            "P_CHANGE_USER_PW.EditorBounds", "362,146,582,424"
        }, {
            "P_CHANGE_USER_PW.EditorOptions", "1,1"
        }, {
            "P_CHANGE_USER_PW.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"
        }, {
            "P_CHANGE_USER_PW.LB_EXPL_CHANGE_USER_PW", "To change your password, enter your old password and the new password twice to verify."
        }, {
            "P_CHANGE_USER_PW.LB_NEW_PW", "New password:"
        }, {
            "P_CHANGE_USER_PW.LB_NEW_PW2", "Re-enter for verification:"
        }, {
            "P_CHANGE_USER_PW.LB_OLD_PW", "Old password:"
        }, {
            "P_CHANGE_USER_PW.TF_NEW_PW", ""
        }, {
            "P_CHANGE_USER_PW.TF_NEW_PW2", ""
        }, {
            "P_CHANGE_USER_PW.TF_OLD_PW", ""
        }, {
            "P_JOB_MGMT", "Create new msys for Setup user - Job management"
        }, {
            "P_JOB_MGMT.CB_DELETE_ALL_JOBS_1", "Delete all jobs"
        }, {
            "P_JOB_MGMT.CB_VIEW_ALL_JOBS", "View all jobs"
        }, {
            "P_JOB_MGMT.EditorBounds", "125,177,825,423"
        }, {
            "P_JOB_MGMT.EditorOptions", "1,1"
        }, {
            "P_JOB_MGMT.LB_DESCRIPTION", "By default, users can view and delete only the msys for Setup jobs they own. If you want them to be able to view and delete all users' jobs, select the checkboxes below."
        }, {
            "P_OVERVIEW_AUTH_1", "Workplace management authorizations"
        }, {
            "P_OVERVIEW_AUTH_1.B_WP_MGMT_AUTHORIZE", "Edit authorizations..."
        }, {
            "P_OVERVIEW_AUTH_1.EditorBounds", "25,100,908,599"
        }, {
            "P_OVERVIEW_AUTH_1.EditorOptions", "1,1"
        }, {
            "P_OVERVIEW_AUTH_1.LB_SELECT_A_TASK", "Select a task, then click 'Edit authorizations' to add or remove users."
        }, {
            "P_OVERVIEW_AUTH_1.TB_WP_MGMT_TASKS.COLUMN1", "Task"
        }, {
            "P_OVERVIEW_AUTH_1.TB_WP_MGMT_TASKS.COLUMN2", "Authorized Users"
        }, {
            "P_OVERVIEW_AUTH_1.TB_WP_MGMT_TASKS.EditorBounds", "310,619,521,295"
        }, {
            "P_OVERVIEW_AUTH_1.TB_WP_MGMT_TASKS.Help", "Table of workplace management tasks"
        }, {
            "P_OVERVIEW_AUTH_2", "Service authorizations"
        }, {
            "P_OVERVIEW_AUTH_2.B_SERVICES_AUTHORIZE", "Edit authorizations..."
        }, {
            "P_OVERVIEW_AUTH_2.EditorBounds", "210,209,908,599"
        }, {
            "P_OVERVIEW_AUTH_2.EditorOptions", "1,1"
        }, {
            "P_OVERVIEW_AUTH_2.LB_SELECT_A_SERVICE", "Select a service, then click 'Edit authorizations' to add or remove users."
        }, {
            "P_OVERVIEW_AUTH_2.TB_SERVICE_AUTH.COLUMN1", "Service"
        }, {
            "P_OVERVIEW_AUTH_2.TB_SERVICE_AUTH.COLUMN2", "Authorized Users"
        }, {
            "P_OVERVIEW_AUTH_2.TB_SERVICE_AUTH.EditorBounds", "303,369,521,295"
        }, {
            "P_OVERVIEW_AUTH_2.TB_SERVICE_AUTH.Help", "Table of authorized services"
        }, {
            "P_OVERVIEW_AUTHORIZE_USERS", "Edit authorizations"
        }, {
            "P_OVERVIEW_AUTHORIZE_USERS.B_ADD", "Add >"
        }, {
            "P_OVERVIEW_AUTHORIZE_USERS.B_CANCEL", "Cancel"
        }, {
            "P_OVERVIEW_AUTHORIZE_USERS.B_HELP", "Help"
        }, {
            "P_OVERVIEW_AUTHORIZE_USERS.B_OK", "OK"
        }, {
            "P_OVERVIEW_AUTHORIZE_USERS.B_REMOVE", "< Remove"
        }, {
            "P_OVERVIEW_AUTHORIZE_USERS.EditorBounds", "250,71,850,559"
        }, {
            "P_OVERVIEW_AUTHORIZE_USERS.EditorOptions", "1,1"
        }, {
            "P_OVERVIEW_AUTHORIZE_USERS.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"
        }, {
            "P_OVERVIEW_AUTHORIZE_USERS.LB_AUTHORIZED_USERS", "Authorized users:"
        }, {
            "P_OVERVIEW_AUTHORIZE_USERS.LB_AVAILABLE_USERS", "Available users:"
        }, {
            "P_OVERVIEW_AUTHORIZE_USERS.LB_DESCRIPTION", ""
        }, {
            "P_OVERVIEW_AUTHORIZE_USERS.LST_AUTHORIZED_USERS.EditorBounds", "25,100,454,250"
        }, {
            "P_OVERVIEW_AUTHORIZE_USERS.LST_AVAILABLE_USERS.EditorBounds", "0,75,454,250"
        }, {
            "P_PROP_AUTHORIZED_USERS", "Authorized users"
        }, {
            "P_PROP_AUTHORIZED_USERS.EditorBounds", "278,100,923,423"
        }, {
            "P_PROP_AUTHORIZED_USERS.EditorOptions", "1,1"
        }, {
            "P_PROP_AUTHORIZED_USERS.LB_DESC_AUTH_USERS", ""
        }, {
            "P_PROP_AUTHORIZED_USERS.TB_AUTH_USERS.COLUMN1", "User ID"
        }, {
            "P_PROP_AUTHORIZED_USERS.TB_AUTH_USERS.COLUMN2", "Full name"
        }, {
            "P_PROP_AUTHORIZED_USERS.TB_AUTH_USERS.COLUMN3", "e-Mail"
        }, {
            "P_PROP_AUTHORIZED_USERS.TB_AUTH_USERS.COLUMN4", "Additional Info"
        }, {
            "P_PROP_AUTHORIZED_USERS.TB_AUTH_USERS.EditorBounds", "25,100,454,250"
        }, {
            "P_PROP_JOB_MGMT", "Job management"
        }, {
            "P_PROP_JOB_MGMT.CB_DELETE_ALL_JOBS_1", "Delete all jobs"
        }, {
            "P_PROP_JOB_MGMT.CB_VIEW_ALL_JOBS", "View all jobs"
        }, {
            "P_PROP_JOB_MGMT.EditorBounds", "125,177,825,423"
        }, {
            "P_PROP_JOB_MGMT.EditorOptions", "1,1"
        }, {
            "P_PROP_JOB_MGMT.LB_DESCRIPTION", "By default, users can view and delete only the msys for Setup jobs they own. The user has the following additional rights with respect to jobs:"
        }, {
            "P_PROP_USER_ID", "General"
        }, {
            "P_PROP_USER_ID.EditorBounds", "227,206,902,539"
        }, {
            "P_PROP_USER_ID.EditorOptions", "1,1"
        }, {
            "P_PROP_USER_ID.GRP_USER_ID", "User ID"
        }, {
            "P_PROP_USER_ID.GRP_USER_INFO", "User information"
        }, {
            "P_PROP_USER_ID.LB_ADD_INFO", "Other information:"
        }, {
            "P_PROP_USER_ID.LB_ADD_INFO_NOTE", "Example: Phone number, pager number"
        }, {
            "P_PROP_USER_ID.LB_DESC_SINGLE_LOGON", "Should the same user ID be used to submit jobs to host systems?"
        }, {
            "P_PROP_USER_ID.LB_FULL_NAME", "Full name:"
        }, {
            "P_PROP_USER_ID.LB_MAIL", "e-mail address:"
        }, {
            "P_PROP_USER_ID.LB_NOTE_SINGLE_LOGON", "Note: If you choose Yes, ensure that the user ID is defined to RACF (or other security product) on each host system and that it has the required authorizations."
        }, {
            "P_PROP_USER_ID.LB_USER_ID", "User ID:"
        }, {
            "P_PROP_USER_ID.LV_ADD_INFO", ""
        }, {
            "P_PROP_USER_ID.LV_FULL_NAME", ""
        }, {
            "P_PROP_USER_ID.LV_MAIL", ""
        }, {
            "P_PROP_USER_ID.LV_USER_ID", ""
        }, {
            "P_PROP_USER_ID.RB_SINGLE_LOGON_NO", "No, prompt for user ID and password when logging on"
        }, {
            "P_PROP_USER_ID.RB_SINGLE_LOGON_YES", "Yes, use above user ID for the logon to all host systems"
        }, {
            "P_PROP_USER_NO_RACF", "General"
        }, {
            "P_PROP_USER_NO_RACF.B_CHANGE_PWD", "Change password..."
        }, {
            "P_PROP_USER_NO_RACF.EditorBounds", "333,19,902,539"
        }, {
            "P_PROP_USER_NO_RACF.EditorOptions", "1,1"
        }, {
            "P_PROP_USER_NO_RACF.GRP_USER_ID", "User ID"
        }, {
            "P_PROP_USER_NO_RACF.GRP_USER_INFO", "User information"
        }, {
            "P_PROP_USER_NO_RACF.LB_ADD_INFO", "Other information:"
        }, {
            "P_PROP_USER_NO_RACF.LB_ADD_INFO_NOTE", "Example: Phone number, pager number"
        }, {
            "P_PROP_USER_NO_RACF.LB_FULL_NAME", "Full name:"
        }, {
            "P_PROP_USER_NO_RACF.LB_MAIL", "e-mail address:"
        }, {
            "P_PROP_USER_NO_RACF.LB_USER_ID", "User ID:"
        }, {
            "P_PROP_USER_NO_RACF.LV_ADD_INFO", ""
        }, {
            "P_PROP_USER_NO_RACF.LV_FULL_NAME", ""
        }, {
            "P_PROP_USER_NO_RACF.LV_MAIL", ""
        }, {
            "P_PROP_USER_NO_RACF.LV_USER_ID", ""
        }, {
            "P_PROP_USER_ROLES_1", "Workplace management authorizations"
        }, {
            "P_PROP_USER_ROLES_1.CHK_INSTALLATION", "Manage product sets"
        }, {
            "P_PROP_USER_ROLES_1.CHK_REGISTER", "Manage sysplexes and systems"
        }, {
            "P_PROP_USER_ROLES_1.CHK_USER_MGMT", "Manage users"
        }, {
            "P_PROP_USER_ROLES_1.EditorBounds", "128,221,706,559"
        }, {
            "P_PROP_USER_ROLES_1.EditorOptions", "1,1"
        }, {
            "P_PROP_USER_ROLES_1.LB_DESCRIPTION", "The user is authorized for the following workplace management tasks:"
        }, {
            "P_PROP_USER_ROLES_1.LB_INSTALLATION_DESC", "The user can:\n- Add, upgrade, clone and delete product sets\n- Add product sets to systems\n- Remove product sets from systems"
        }, {
            "P_PROP_USER_ROLES_1.LB_INSTALLATION_DESC_1", "The user can:\n- Add and delete sysplexes\n- Add systems to a sysplex\n- Remove systems from a sysplex\n- Add product sets to systems\n- Remove product sets from systems"
        }, {
            "P_PROP_USER_ROLES_1.LB_INSTALLATION_DESC_1_1", "The user can:\n- Create msys for Setup users\n- Modify msys for Setup users \n- Delete msys for Setup users"
        }, {
            "P_PROP_USER_ROLES_SERVICES", "Service authorizations"
        }, {
            "P_PROP_USER_ROLES_SERVICES.B_ADD", "Add >"
        }, {
            "P_PROP_USER_ROLES_SERVICES.B_REMOVE", "< Remove"
        }, {
            "P_PROP_USER_ROLES_SERVICES.EditorBounds", "250,71,850,559"
        }, {
            "P_PROP_USER_ROLES_SERVICES.EditorOptions", "1,1"
        }, {
            "P_PROP_USER_ROLES_SERVICES.LB_AVAILABLE_SERVICES", "Available services:"
        }, {
            "P_PROP_USER_ROLES_SERVICES.LB_DESCRIPTION", "Which of the following services can the user update?"
        }, {
            "P_PROP_USER_ROLES_SERVICES.LB_SELECTED_SERVICES", "Authorized services:"
        }, {
            "P_PROP_USER_ROLES_SERVICES.LST_AVAILABLE_SERVICES.EditorBounds", "0,75,454,250"
        }, {
            "P_PROP_USER_ROLES_SERVICES.LST_SELECTED_SERVICES.EditorBounds", "25,100,454,250"
        }, {
            "P_PROP_USER_ROLES_SERVICES.RB_UPDATE_ALL", "All services"
        }, {
            "P_PROP_USER_ROLES_SERVICES.RB_UPDATE_NONE", "No services"
        }, {
            "P_PROP_USER_ROLES_SERVICES.RB_UPDATE_SELECTED", "Selected services"
        }, {
            "P_RESET_USER_PW", "Reset user password"
        }, {
            "P_RESET_USER_PW.B_CANCEL", "Cancel"
        }, {
            "P_RESET_USER_PW.B_HELP", "Help"
        }, {
            "P_RESET_USER_PW.B_OK", "OK"
        }, {
            "P_RESET_USER_PW.EditorBounds", "284,194,582,424"
        }, {
            "P_RESET_USER_PW.EditorOptions", "1,1"
        }, {
            "P_RESET_USER_PW.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"
        }, {
            "P_RESET_USER_PW.LB_EXPL_MSYS_ADMIN_PW", "Enter the new password for this user."
        }, {
            "P_RESET_USER_PW.LB_NEW_PW", "User password:"
        }, {
            "P_RESET_USER_PW.LB_NEW_PW2", "Re-enter for verification:"
        }, {
            "P_RESET_USER_PW.TF_NEW_PW", ""
        }, {
            "P_RESET_USER_PW.TF_NEW_PW2", ""
        }, {
            "P_USER_ID", "Create new msys for Setup user"
        }, {
            "P_USER_ID.EditorBounds", "227,369,853,539"
        }, {
            "P_USER_ID.EditorOptions", "1,1"
        }, {
            "P_USER_ID.LB_DESC_SINGLE_LOGON", "Should the same user ID be used to submit jobs to host systems?"
        }, {
            "P_USER_ID.LB_DESCRIPTION", "Specify a user ID for logging on to msys for Setup. Enter an existing user ID that has been defined on the system that runs the management directory."
        }, {
            "P_USER_ID.LB_NOTE_SINGLE_LOGON", "Note: If you choose Yes, ensure that the user ID is defined to RACF (or other security product) on each host system and that it has the required authorizations."
        }, {
            "P_USER_ID.LB_USER_ID", "User ID:"
        }, {
            "P_USER_ID.LV_USER_ID", ""
        }, {
            "P_USER_ID.RB_SINGLE_LOGON_NO", "No, prompt for user ID and password when logging on"
        }, {
            "P_USER_ID.RB_SINGLE_LOGON_YES", "Yes, use above user ID for the logon to all host systems"
        }, {
            "P_USER_INFO", "Create new msys for Setup user - User information"
        }, {
            "P_USER_INFO.EditorBounds", "234,16,902,539"
        }, {
            "P_USER_INFO.EditorOptions", "1,1"
        }, {
            "P_USER_INFO.LB_ADD_INFO", "Other information:"
        }, {
            "P_USER_INFO.LB_ADD_INFO_NOTE", "Example: Phone number, pager number"
        }, {
            "P_USER_INFO.LB_DESCRIPTION", "Provide the following user information."
        }, {
            "P_USER_INFO.LB_FULL_NAME", "Full name:"
        }, {
            "P_USER_INFO.LB_MAIL", "e-mail address:"
        }, {
            "P_USER_INFO.LV_ADD_INFO", ""
        }, {
            "P_USER_INFO.LV_FULL_NAME", ""
        }, {
            "P_USER_INFO.LV_MAIL", ""
        }, {
            "P_USER_NO_RACF", "Create msys for Setup user"
        }, {
            "P_USER_NO_RACF.EditorBounds", "273,276,777,424"
        }, {
            "P_USER_NO_RACF.EditorOptions", "1,1"
        }, {
            "P_USER_NO_RACF.LB_DESCRIPTION", "Specify a user ID and password for logging on to msys for Setup."
        }, {
            "P_USER_NO_RACF.LB_USER_ID", "User ID:"
        }, {
            "P_USER_NO_RACF.LB_USER_PWD", "Password:"
        }, {
            "P_USER_NO_RACF.LB_USER_PWD2", "Confirm password:"
        }, {
            "P_USER_NO_RACF.LV_USER_ID", ""
        }, {
            "P_USER_NO_RACF.TF_USER_PWD", ""
        }, {
            "P_USER_NO_RACF.TF_USER_PWD2", ""
        }, {
            "P_USER_ROLES_1", "Create new msys for Setup user - Workplace management authorizations"
        }, {
            "P_USER_ROLES_1.CHK_INSTALLATION", "Manage product sets"
        }, {
            "P_USER_ROLES_1.CHK_REGISTER", "Manage sysplexes and systems"
        }, {
            "P_USER_ROLES_1.CHK_USER_MGMT", "Manage users"
        }, {
            "P_USER_ROLES_1.EditorBounds", "308,18,706,559"
        }, {
            "P_USER_ROLES_1.EditorOptions", "1,1"
        }, {
            "P_USER_ROLES_1.LB_DESCRIPTION", "Select the tasks that this user can perform."
        }, {
            "P_USER_ROLES_1.LB_INSTALLATION_DESC", "The user can:\n- Add, upgrade, clone and delete product sets\n- Add product sets to systems\n- Remove product sets from systems"
        }, {
            "P_USER_ROLES_1.LB_INSTALLATION_DESC_1", "The user can:\n- Add and delete sysplexes\n- Add systems to a sysplex\n- Remove systems from a sysplex\n- Add product sets to systems\n- Remove product sets from systems"
        }, {
            "P_USER_ROLES_1.LB_INSTALLATION_DESC_1_1", "The user can:\n- Create msys for Setup users\n- Modify msys for Setup users \n- Delete msys for Setup users"
        }, {
            "P_USER_ROLES_SERVICES", "Create new msys for Setup user - Service authorizations"
        }, {
            "P_USER_ROLES_SERVICES.B_ADD", "Add >"
        }, {
            "P_USER_ROLES_SERVICES.B_REMOVE", "< Remove"
        }, {
            "P_USER_ROLES_SERVICES.EditorBounds", "236,383,850,559"
        }, {
            "P_USER_ROLES_SERVICES.EditorOptions", "1,1"
        }, {
            "P_USER_ROLES_SERVICES.LB_AVAILABLE_SERVICES", "Available services:"
        }, {
            "P_USER_ROLES_SERVICES.LB_DESCRIPTION", "Which of the following services can the user update?"
        }, {
            "P_USER_ROLES_SERVICES.LB_SELECTED_SERVICES", "Authorized services:"
        }, {
            "P_USER_ROLES_SERVICES.LST_AVAILABLE_SERVICES.EditorBounds", "0,75,454,250"
        }, {
            "P_USER_ROLES_SERVICES.LST_SELECTED_SERVICES.EditorBounds", "25,100,454,250"
        }, {
            "P_USER_ROLES_SERVICES.RB_UPDATE_ALL", "All services"
        }, {
            "P_USER_ROLES_SERVICES.RB_UPDATE_NONE", "No services"
        }, {
            "P_USER_ROLES_SERVICES.RB_UPDATE_SELECTED", "Selected services"
        }, {
            "PROP_AUTHORIZATIONS", "msys for Setup user authorizations"
        }, {
            "PROP_AUTHORIZATIONS.EditorBounds", "0,75,454,250"
        }, {
            "PROP_AUTHORIZATIONS.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"
        }, {
            "TASK_INSTALL", "Manage product sets"
        }, {
            "TASK_REGISTER", "Manage sysplexes and systems"
        }, {
            "TASK_USER_MGMT", "Manage users"
        }, {
            "UPDATING_AUTHORIZATIONS", "Updating user authorizations in management directory..."
        }, {
            "WAIT_WRITE_TO_LDAP", "Writing user profile to management directory..."
        }, {
            "WIZ_NEW_USER_NO_RACF.EditorBounds", "362,288,824,250"
        }, {
            "WIZ_NEW_USER_NO_RACF.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"
        }, {
            "WIZ_NEW_USER.EditorBounds", "362,288,824,250"
        }, {
            "WIZ_NEW_USER.Icon", "com/ibm/cim/workplace/images/msysIcon.gif"
        }, {
            "WIZ_TITLE_JOB_AUTH", "Create new msys for Setup user {0} - Job management"
        }, {
            "WIZ_TITLE_SRV_AUTH", "Create new msys for Setup user {0} - Service authorizations"
        }, {
            "WIZ_TITLE_USER_INFO", "Create new msys for Setup user {0} - User information"
        }, {
            "WIZ_TITLE_WP_MGMT_AUTH", "Create new msys for Setup user {0} - Workplace management authorizations"
        }
    };

}
