/*
 * Supplies a fixed table of key/value text for the system property pages and the add-system and
 * migration wizards, handing it to the ResourceBundle machinery through getContents. A bare prefix
 * such as "P_PROPSYS_JOB" holds a page title, and "prefix.CONTROL" keys hold that page's label,
 * button or field text. The ".Icon", ".EditorBounds" and ".EditorOptions" suffixes hold an image
 * path, four comma-separated integers and a two-part value. Values with "{0}" or "{1}" come back
 * from the bundle with the placeholders unfilled, so the caller substitutes the arguments. The
 * class declares no state beyond the static table, and the inherited lookup map is built only at
 * the first lookup.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

/**
 * Resource bundle with the display text, icon paths and editor layout strings for the system pages
 * and wizards, read by key through the standard ResourceBundle API. A lookup for an absent key
 * throws MissingResourceException instead of returning null, so every key a page asks for must
 * appear in the table below, even if its value is empty.
 */
public class CimSystem extends ListResourceBundle {

    /**
     * Public no-argument constructor, which ResourceBundle.getBundle needs to create this class by
     * name. Removing it, or giving it narrower access, stops the bundle from loading.
     */
    public CimSystem() {
        // Calls the no-argument ListResourceBundle constructor, which builds no lookup map yet, so
        // creating the bundle stays cheap and the table is read only at the first key lookup.
        // After construction, ResourceBundle.getBundle may attach a parent bundle for a more
        // general locale, and getObject or getString look in that parent for a key absent here
        // before throwing MissingResourceException. This is the same call Java would make
        // implicitly if the line were left out, so deleting only this line changes nothing.
        super();
    }

    /**
     * Returns the shared static table itself, not a copy. ListResourceBundle calls this once per
     * instance, on the first lookup, and copies the pairs into its own map. Changes made to the
     * array after that are not seen by lookups on that instance. A null key or value anywhere in
     * the table makes that first lookup throw NullPointerException.
     */
    public Object[][] getContents() {
        // Every value in the table is a String literal, so getString succeeds for every key
        // listed, while getStringArray on any of them would throw ClassCastException. Lookups
        // match keys exactly, including case: getString("P_PROPSYS_JOB.LB_HOSTNAME") returns "Host
        // name:", but "P_REGSYSTEM_HOST.LB_HOSTNAMEQUESTION" is not found because the stored key
        // is "P_REGSYSTEM_HOST.LB_HostNameQuestion". Keys mapped to the empty string, such as
        // "P_GENERAL.TF_DESCRIPTION", return "" rather than null, so those lookups do not throw
        // MissingResourceException.
        return contents;
    }

    /**
     * Each inner array is exactly one pair: a String key followed by its value. Keys must be
     * unique. A later duplicate silently replaces the earlier pair in the lookup map, with no
     * error at load time, so a repeated key changes which text is shown without any warning.
     */
    static final Object[][] contents = { { "@Serialize", "1" },
        { "@FileEditorBounds",
            "67,138,305,565" }, { "@StringEditorBounds",
                "474,167,454,400" }, { "LABEL_JES3NAME",
                    "Processor name (JES3):" }, { "LABEL_JES2NAME",
                        "System ID (JES2):" }, { "MSG_ADD_PROFILE",
                            "Add system profile" },
        { "MSG_ERROR_NO_SYSTEM_NAME",
            "Enter a system name for system profile {0}" },
        { "MSG_PROGRESS_INFO_ADD_PKGS_TO_SYSTEM",
            "Adding the selected product sets to system {0}..." },
        { "MSG_PROGRESS_INFO_ADD_SYSTEM",
            "Adding system {0}..." },
        { "MSG_PROGRESS_INFO_REMOVE_PKGS_FROM_SYSTEM",
            "Removing the selected product sets from system {0}..." },
        { "MSG_DRIVING_SYSTEM",
            "This system is the driving system for the sysplex. You cannot add additional system profiles to this system." },
        {
            "P_GENERAL",
            "General" },
        {
            "P_GENERAL.TF_DESCRIPTION",
            "" },
        {
            "P_GENERAL.LV_NAME",
            "" },
        {
            "P_GENERAL.LB_DESCRIPTION",
            "Description:" },
        {
            "P_GENERAL.LB_NAME",
            "Name:" },
        {
            "P_GENERAL.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "P_GENERAL.EditorBounds",
            "338,47,604,420" },
        {
            "P_GENERAL.EditorOptions",
            "1,1" },
        {
            "P_PROPSYS_LOAD",
            "IPL Information" },
        {
            "P_PROPSYS_LOAD.TF_LOADXX",
            "" },
        {
            "P_PROPSYS_LOAD.B_HELP",
            "Help" },
        {
            "P_PROPSYS_LOAD.TF_LPARNAME",
            "" },
        {
            "P_PROPSYS_LOAD.TF_HWNAME",
            "" },
        {
            "P_PROPSYS_LOAD.TF_VMNAME",
            "" },
        {
            "P_PROPSYS_LOAD.LB_LPARNAME",
            "LPAR name:" },
        {
            "P_PROPSYS_LOAD.LB_VMNAME",
            "VM user ID:" },
        {
            "P_PROPSYS_LOAD.LB_IODFVOLSER",
            "IODF volser:" },
        {
            "P_PROPSYS_LOAD.LB_HWNAME",
            "Hardware name:" },
        {
            "P_PROPSYS_LOAD.LB_IPLVOLSER",
            "IPL volser:" },
        {
            "P_PROPSYS_LOAD.LB_EXPLAIN",
            "IPL information for this system profile:" },
        {
            "P_PROPSYS_LOAD.LB_LOADXX",
            "LOAD member suffix:" },
        {
            "P_PROPSYS_LOAD.LB_EXPLAIN_LOADFILTER",
            "LOADxx filter keywords (optional):" },
        {
            "P_PROPSYS_LOAD.B_CANCEL",
            "Cancel" },
        {
            "P_PROPSYS_LOAD.TF_IODFVOLSER",
            "" },
        {
            "P_PROPSYS_LOAD.B_OK",
            "OK" },
        {
            "P_PROPSYS_LOAD.TF_IPLVOLSER",
            "" },
        {
            "P_PROPSYS_LOAD.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "P_PROPSYS_LOAD.EditorBounds",
            "32,2,587,464" },
        {
            "P_PROPSYS_LOAD.EditorOptions",
            "1,1" },
        {
            "P_PROPSYS_JOB",
            "Job Submission" },
        {
            "P_PROPSYS_JOB.TF_FTPPORT",
            "" },
        {
            "P_PROPSYS_JOB.TF_JOBNAME",
            "" },
        {
            "P_PROPSYS_JOB.TF_JOBPROGR",
            "" },
        {
            "P_PROPSYS_JOB.TF_HOSTNAME",
            "" },
        {
            "P_PROPSYS_JOB.CKB_ALLOWSCHEDULED",
            "Allow scheduled Commit jobs" },
        {
            "P_PROPSYS_JOB.LB_MAINCLASS",
            "Main class (JES3):" },
        {
            "P_PROPSYS_JOB.TF_JOBMSGCLASS",
            "" },
        {
            "P_PROPSYS_JOB.TF_HOLDMAINCLASS",
            "" },
        {
            "P_PROPSYS_JOB.RB_JESTYPE_JES3",
            "JES3" },
        {
            "P_PROPSYS_JOB.LB_HOSTNAME",
            "Host name:" },
        {
            "P_PROPSYS_JOB.TF_JOBCLASS",
            "" },
        {
            "P_PROPSYS_JOB.LB_FTPPORT",
            "FTP port:" },
        {
            "P_PROPSYS_JOB.LB_JOBNAME",
            "Job name prefix:" },
        {
            "P_PROPSYS_JOB.LB_HOLDJOBCLASS",
            "Hold job class:" },
        {
            "P_PROPSYS_JOB.TF_HOLDJOBCLASS",
            "" },
        {
            "P_PROPSYS_JOB.TF_MAINCLASS",
            "" },
        {
            "P_PROPSYS_JOB.LB_JESTYPE",
            "JES type:" },
        {
            "P_PROPSYS_JOB.LB_JOBCLASS",
            "Class:" },
        {
            "P_PROPSYS_JOB.LB_JOBPROGR",
            "Programmer:" },
        {
            "P_PROPSYS_JOB.LB_JOBACCOUNT",
            "Accounting data:" },
        {
            "P_PROPSYS_JOB.LB_JOBMSGCLASS",
            "Message class:" },
        {
            "P_PROPSYS_JOB.LB_HOLDMAINCLASS",
            "Hold main class (JES3):" },
        {
            "P_PROPSYS_JOB.RB_JESTYPE_JES2",
            "JES2" },
        {
            "P_PROPSYS_JOB.LB_JOBCARD",
            "Specify JES and job card information for this system." },
        {
            "P_PROPSYS_JOB.TF_JOBACCOUNT",
            "" },
        {
            "P_PROPSYS_JOB.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "P_PROPSYS_JOB.EditorBounds",
            "0,0,1160,539" },
        {
            "P_PROPSYS_JOB.EditorOptions",
            "1,1" },
        {
            "P_PROPSYS_PATHS",
            "Java and LE" },
        {
            "P_PROPSYS_PATHS.GRP_CLIB",
            "Language Environment library" },
        {
            "P_PROPSYS_PATHS.TF_CLIBDATASET",
            "" },
        {
            "P_PROPSYS_PATHS.TF_JAVAPATH",
            "" },
        {
            "P_PROPSYS_PATHS.RB_SCEERUN_LNKLIST",
            "Yes" },
        {
            "P_PROPSYS_PATHS.GRP_PATHS",
            "Java information" },
        {
            "P_PROPSYS_PATHS.LB_CLIBDATASET",
            "Data set name:" },
        {
            "P_PROPSYS_PATHS.LB_SCEERUN2",
            "Note: The second Language Environment run-time library (SCEERUN2) must be part of the LNKLST concatenation in any case. Since SCEERUN2 contains module names that do not intersect with any existing library, this will not result in any adverse effects." },
        {
            "P_PROPSYS_PATHS.CKB_NOJIT",
            "Turn off the Java Just-in-Time (JIT) compiler" },
        {
            "P_PROPSYS_PATHS.LB_JAVAPATH",
            "Java path:" },
        {
            "P_PROPSYS_PATHS.RB_SCEERUN_DSN",
            "No - Use the following SCEERUN data set:" },
        {
            "P_PROPSYS_PATHS.LB_CLIBVOL",
            "VOLSER:" },
        {
            "P_PROPSYS_PATHS.LB_SCEERUN",
            "Should msys for Setup jobs use the Language Environment run-time library (SCEERUN) that is specifed in LNKLST?" },
        {
            "P_PROPSYS_PATHS.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "P_PROPSYS_PATHS.EditorBounds",
            "57,108,959,550" },
        {
            "P_PROPSYS_PATHS.EditorOptions",
            "1,1" },
        {
            "P_PROPSYS_PATHS.TF_CLIBVOL",
            "" },
        {
            "P_PROPSYS_PSETS",
            "Product Sets" },
        {
            "P_PROPSYS_PSETS.B_ADD_ALL",
            "Add all >" },
        {
            "P_PROPSYS_PSETS.B_REMOVE",
            "< Remove" },
        {
            "P_PROPSYS_PSETS.LB_AVAILABLE_PRODHOMES",
            "Available:" },
        {
            "P_PROPSYS_PSETS.B_ADD",
            "Add >" },
        {
            "P_PROPSYS_PSETS.LB_ADD_PH_TO_IMG_DESCRIPTION",
            "Product sets that are associated with the active system profile are listed below. You may add or remove product sets." },
        {
            "P_PROPSYS_PSETS.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "P_PROPSYS_PSETS.LST_SELECTED_PACKAGES.EditorBounds",
            "25,100,454,250" },
        {
            "P_PROPSYS_PSETS.LB_SELECTED_PRODHOMES",
            "Selected:" },
        {
            "P_PROPSYS_PSETS.EditorBounds",
            "237,53,735,426" },
        {
            "P_PROPSYS_PSETS.EditorOptions",
            "1,1" },
        {
            "P_PROPSYS_PSETS.LST_AVAILABLE_PACKAGES.EditorBounds",
            "0,75,454,250" },
        {
            "P_PROPSYS_IMG",
            "System Profiles" },
        {
            "P_PROPSYS_IMG.LB_ACTIVE_PROFILE",
            "Active profile:" },
        {
            "P_PROPSYS_IMG.LV_ACTIVE_PROFILE",
            "<profile-name>" },
        {
            "P_PROPSYS_IMG.B_ACTIVE",
            "Make Active" },
        {
            "P_PROPSYS_IMG.LB_PROFILES",
            "System profiles:" },
        {
            "P_PROPSYS_IMG.B_NEW",
            "Add..." },
        {
            "P_PROPSYS_IMG.B_DELETE",
            "Remove" },
        {
            "P_PROPSYS_IMG.LB_ADD_IMG_DESCRIPTION",
            "You can add, edit or remove system profiles for this system. To make another system profile the active profile, click Make Active." },
        {
            "P_PROPSYS_IMG.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "P_PROPSYS_IMG.B_EDIT",
            "Properties ..." },
        {
            "P_PROPSYS_IMG.LST_IMAGES.EditorBounds",
            "0,75,871,250" },
        {
            "P_PROPSYS_IMG.EditorBounds",
            "198,113,756,490" },
        {
            "P_PROPSYS_IMG.EditorOptions",
            "1,1" },
        {
            "P_PROPSYS_IMG.LST_IMAGES.ITEM1",
            "P_PROPSYS_IMG.LST_IMAGES.ITEM1" },
        {
            "P_MIG_SYSPRF",
            "Migration of system profiles" },
        {
            "P_MIG_SYSPRF.B_CANCEL",
            "Cancel" },
        {
            "P_MIG_SYSPRF.B_OK",
            "Ok" },
        {
            "P_MIG_SYSPRF.TF_DESCRIPTION",
            "This level of msys for Setup introduces system objects. You must assign each existing system profile to the system it represents. For each of the listed system profiles, double-click into the system column and type the value for the SYSNAME parameter in the IEASYSxx member that you are using to IPL the system. Then click  'Ok'  to continue. If necessary msys for Setup will ask you for additional system information." },
        {
            "P_MIG_SYSPRF.EditorBounds",
            "422,183,858,593" },
        {
            "P_MIG_SYSPRF.EditorOptions",
            "1,0" },

        { "P_MIG_SYSPRF.TB_IMAGE_SYSTEM.COLUMN1",
            "Sysplex" }, { "P_MIG_SYSPRF.TB_IMAGE_SYSTEM.COLUMN2",
                "System profile" }, { "P_MIG_SYSPRF.TB_IMAGE_SYSTEM.COLUMN3",
                    "System" }, { "P_MIG_SYSPRF.TB_IMAGE_SYSTEM.EditorBounds",
                        "120,391,454,250" },

        {
            "P_PROP_LOAD.LB_CANDRIVE",
            "This system profile is the system profile of a driving system:" },
        {
            "P_PROP_LOAD.LB_CANDRIVE.Help",
            "Driving system?" },
        {
            "P_PROP_LOAD.RB_CANDRIVE_NO",
            "No" },
        {
            "P_PROP_LOAD.RB_CANDRIVE_YES",
            "Yes" },
        {
            "P_PROP_LOAD.CKB_FOCAL_POINT",
            "Parallel Sysplex Focal Point" },

        {
            "P_REGIMG_LOAD",
            "Add a System Wizard - IPL Information" },
        {
            "P_REGIMG_LOAD.LB_EXPLAIN_LOADFILTER",
            "Specify LOADxx filter keywords, if they are used." },
        {
            "P_REGIMG_LOAD.LB_LOADXX",
            "LOAD member suffix:" },
        {
            "P_REGIMG_LOAD.LB_VMNAME",
            "VM user ID:" },
        {
            "P_REGIMG_LOAD.TF_VMNAME",
            "" },
        {
            "P_REGIMG_LOAD.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "P_REGIMG_LOAD.TF_NAME",
            "" },
        {
            "P_REGIMG_LOAD.TF_IODFVOLSER",
            "" },
        {
            "P_REGIMG_LOAD.EditorOptions",
            "1,1" },
        {
            "P_REGIMG_LOAD.LB_PROFILENAME",
            "System profile name:" },
        {
            "P_REGIMG_LOAD.TF_LPARNAME",
            "" },
        {
            "P_REGIMG_LOAD.LB_HWNAME",
            "Hardware name:" },
        {
            "P_REGIMG_LOAD.LB_EXPLAIN",
            "Specify IPL information for this system. This information will be stored in msys for Setup under a system profile name." },
        {
            "P_REGIMG_LOAD.EditorBounds",
            "-2,5,702,426" },
        {
            "P_REGIMG_LOAD.LB_IODFVOLSER",
            "IODF volser:" },
        {
            "P_REGIMG_LOAD.TF_HWNAME",
            "" },
        {
            "P_REGIMG_LOAD.LB_LPARNAME",
            "LPAR name:" },
        {
            "P_REGIMG_LOAD.TF_LOADXX",
            "" },
        {
            "P_REGIMG_LOAD_1",
            "Add System Profile - IPL Information" },
        {
            "P_REGIMG_LOAD_1.LB_EXPLAIN_LOADFILTER",
            "Specify LOADxx filter keywords, if they are used." },
        {
            "P_REGIMG_LOAD_1.B_CANCEL",
            "Cancel" },
        {
            "P_REGIMG_LOAD_1.LB_LOADXX",
            "LOAD member suffix:" },
        {
            "P_REGIMG_LOAD_1.LB_VMNAME",
            "VM user ID:" },
        {
            "P_REGIMG_LOAD_1.TF_VMNAME",
            "" },
        {
            "P_REGIMG_LOAD_1.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "P_REGIMG_LOAD_1.TF_NAME",
            "" },
        {
            "P_REGIMG_LOAD_1.TF_IODFVOLSER",
            "" },
        {
            "P_REGIMG_LOAD_1.EditorOptions",
            "1,1" },
        {
            "P_REGIMG_LOAD_1.LB_PROFILENAME",
            "System profile name:" },
        {
            "P_REGIMG_LOAD_1.B_OK",
            "OK" },
        {
            "P_REGIMG_LOAD_1.TF_LPARNAME",
            "" },
        {
            "P_REGIMG_LOAD_1.LB_HWNAME",
            "Hardware name:" },
        {
            "P_REGIMG_LOAD_1.LB_EXPLAIN",
            "Specify IPL information for this system. This information will be stored in msys for Setup under a system profile name." },
        {
            "P_REGIMG_LOAD_1.EditorBounds",
            "54,11,702,464" },
        {
            "P_REGIMG_LOAD_1.LB_IODFVOLSER",
            "IODF volser:" },
        {
            "P_REGIMG_LOAD_1.TF_HWNAME",
            "" },
        {
            "P_REGIMG_LOAD_1.LB_LPARNAME",
            "LPAR name:" },
        {
            "P_REGIMG_LOAD_1.TF_LOADXX",
            "" },
        {
            "P_REGIMG_LOAD_1.B_HELP",
            "Help" },

        {
            "P_REGPRF_LOAD",
            "Register system profile - Name and LOADxx" },
        {
            "P_REGSYSTEM_HOST",
            "Add a System Wizard - TCP/IP" },
        {
            "P_REGSYSTEM_HOST.LB_HostNameQuestion",
            "What is the system's TCP/IP host name?" },
        {
            "P_REGSYSTEM_HOST.TF_FTPPORT",
            "" },
        {
            "P_REGSYSTEM_HOST.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "P_REGSYSTEM_HOST.LB_HOSTNAME",
            "Host name:" },
        {
            "P_REGSYSTEM_HOST.LB_FTPQuestion",
            "Which port should be used for the FTP transmission of batch jobs?" },
        {
            "P_REGSYSTEM_HOST.EditorOptions",
            "1,1" },
        {
            "P_REGSYSTEM_HOST.LB_FTPPORT",
            "FTP port:" },
        {
            "P_REGSYSTEM_HOST.EditorBounds",
            "20,1,718,322" },
        {
            "P_REGSYSTEM_HOST.TF_HOSTNAME",
            "" },
        {
            "P_REGSYSTEM_NAME",
            "Add a System Wizard" },
        {
            "P_REGSYSTEM_NAME.TF_SysDesc.Help",
            "System description" },
        {
            "P_REGSYSTEM_NAME.TF_SysName",
            "" },
        {
            "P_REGSYSTEM_NAME.LB_SysDescription",
            "System description (optional):" },
        {
            "P_REGSYSTEM_NAME.TF_SysDesc",
            "" },
        {
            "P_REGSYSTEM_NAME.LB_SysName",
            "What is the system's name?" },
        {
            "P_REGSYSTEM_NAME.LB_EXPL_NAME",
            "Use the value for the SYSNAME parameter in the corresponding IEASYSxx." },
        {
            "P_REGSYSTEM_NAME.TF_SysName.Help",
            "System name" },
        {
            "P_REGSYSTEM_NAME.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "P_REGSYSTEM_NAME.EditorOptions",
            "1,1" },
        {
            "P_REGSYSTEM_NAME.EditorBounds",
            "206,9,700,570" },
        {
            "P_REGSYSTEM_ADD_PKG",
            "Add a System Wizard - Product Sets" },        
        {
            "P_REGSYSTEM_ADD_PKG.B_ADD_ALL",
            "Add all >" },
        {
            "P_REGSYSTEM_ADD_PKG.B_REMOVE",
            "< Remove" },
        {
            "P_REGSYSTEM_ADD_PKG.LB_ADD_PKG_TO_SYSTEM_DESCRIPTION",
            "Select one or more product sets that you want to add to the new system profile. This enables you to customize the services contained in the selected product sets for this system profile. You can also continue without adding a product set to the new system profile and do this later on in a separate step." },
        {
            "P_REGSYSTEM_ADD_PKG.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "P_REGSYSTEM_ADD_PKG.LST_SELECTED_PACKAGES.EditorBounds",
            "25,100,454,250" },
        {
            "P_REGSYSTEM_ADD_PKG.LB_SELECTED_PACKAGES",
            "Selected product sets:" },
        {
            "P_REGSYSTEM_ADD_PKG.B_ADD",
            "Add >" },
        {
            "P_REGSYSTEM_ADD_PKG.EditorBounds",
            "237,299,787,405" },
        {
            "P_REGSYSTEM_ADD_PKG.EditorOptions",
            "1,1" },
        {
            "P_REGSYSTEM_ADD_PKG.LST_AVAILABLE_PACKAGES.EditorBounds",
            "0,75,454,250" },
        {
            "P_REGSYSTEM_ADD_PKG.LB_AVAILABLE_PACKAGES",
            "Available product sets:" },
        {
            "P_REGSYSTEM_PATHS",
            "Add a System Wizard - Java and LE" },
        {
            "P_REGSYSTEM_PATHS.GRP_CLIB",
            "Language Environment Library" },
        {
            "P_REGSYSTEM_PATHS.TF_CLIBDATASET",
            "" },
        {
            "P_REGSYSTEM_PATHS.TF_JAVAPATH",
            "" },
        {
            "P_REGSYSTEM_PATHS.RB_SCEERUN_LNKLIST",
            "Yes" },
        {
            "P_REGSYSTEM_PATHS.GRP_PATHS",
            "Java information" },
        {
            "P_REGSYSTEM_PATHS.LB_CLIBDATASET",
            "Data set name:" },
        {
            "P_REGSYSTEM_PATHS.LB_SCEERUN2",
            "Note: The second Language Environment run-time library (SCEERUN2) must be part of the LNKLST concatenation in any case. Since SCEERUN2 contains module names that do not intersect with any existing library, this will not result in any adverse effects." },
        {
            "P_REGSYSTEM_PATHS.CKB_NOJIT",
            "Turn off the Java Just-in-Time (JIT) compiler" },
        {
            "P_REGSYSTEM_PATHS.LB_JAVAPATH",
            "Java path:" },
        {
            "P_REGSYSTEM_PATHS.RB_SCEERUN_DSN",
            "No - Use the following SCEERUN data set:" },
        {
            "P_REGSYSTEM_PATHS.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "P_REGSYSTEM_PATHS.LB_CLIBVOL",
            "VOLSER:" },
        {
            "P_REGSYSTEM_PATHS.LB_SCEERUN",
            "Should msys for Setup jobs use the Language Environment run-time library (SCEERUN) that is specifed in LNKLIST?" },
        {
            "P_REGSYSTEM_PATHS.EditorBounds",
            "473,259,840,749" },
        {
            "P_REGSYSTEM_PATHS.EditorOptions",
            "1,1" },
        {
            "P_REGSYSTEM_PATHS.TF_CLIBVOL",
            "" },
        {
            "P_REGSYSTEM_JES",
            "Add a System Wizard - Job Submission" },
        {
            "P_REGSYSTEM_JES.CKB_ALLOWSCHEDULED",
            "Allow scheduled Commit jobs" },
        {
            "P_REGSYSTEM_JES.RB_JESTYPE_JES2",
            "JES2" },
        {
            "P_REGSYSTEM_JES.LB_HOLDJOBCLASS",
            "Hold job class:" },
        {
            "P_REGSYSTEM_JES.EditorOptions",
            "1,1" },
        {
            "P_REGSYSTEM_JES.LV_JESNAME",
            "Processor name (JES3):" },
        {
            "P_REGSYSTEM_JES.TF_JOBPROGR",
            "" },
        {
            "P_REGSYSTEM_JES.LB_MAINCLASS",
            "Main class (JES3):" },
        {
            "P_REGSYSTEM_JES.TF_JOBMSGCLASS",
            "" },
        {
            "P_REGSYSTEM_JES.TF_HOLDMAINCLASS",
            "" },
        {
            "P_REGSYSTEM_JES.LB_JESTYPE",
            "JES type:" },
        {
            "P_REGSYSTEM_JES.TF_JOBCLASS",
            "" },
        {
            "P_REGSYSTEM_JES.LB_JOBNAME",
            "Job name prefix:" },
        {
            "P_REGSYSTEM_JES.LB_JOBPROGR",
            "Programmer:" },
        {
            "P_REGSYSTEM_JES.LB_JOBMSGCLASS",
            "Message class:" },
        {
            "P_REGSYSTEM_JES.EditorBounds",
            "575,419,781,563" },
        {
            "P_REGSYSTEM_JES.LV_JESNAME.Help",
            "JES2 system ID / JES3 processor name:" },
        {
            "P_REGSYSTEM_JES.RB_JESTYPE_JES3",
            "JES3" },
        {
            "P_REGSYSTEM_JES.TF_HOLDJOBCLASS",
            "" },
        {
            "P_REGSYSTEM_JES.LB_JOBCLASS",
            "Class:" },
        {
            "P_REGSYSTEM_JES.LB_JOBACCOUNT",
            "Accounting data:" },
        {
            "P_REGSYSTEM_JES.LB_HOLDMAINCLASS",
            "Hold main class (JES3):" },
        {
            "P_REGSYSTEM_JES.LB_JOBCARD",
            "Specify JES and job card information for this system." },
        {
            "P_REGSYSTEM_JES.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "P_REGSYSTEM_JES.TF_JESNAME",
            "" },
        {
            "P_REGSYSTEM_JES.TF_JOBNAME",
            "" },
        {
            "P_REGSYSTEM_JES.TF_JOBACCOUNT",
            "" },
        {
            "P_REGSYSTEM_JES.TF_MAINCLASS",
            "" },
        {
            "P_SYSTEM_WELCOME",
            "Add a System Wizard" },
        {
            "P_SYSTEM_WELCOME.EditorBounds",
            "0,13,887,730" },
        {
            "P_SYSTEM_WELCOME.EditorOptions",
            "1,1" },
        {
            "P_SYSTEM_WELCOME.IMG_SYSTEM_BIG",
            "com/ibm/cim/workplace/images/CimWizSystem.jpg" },
        {
            "P_SYSTEM_WELCOME.LB_Welcome",
            "Welcome to the Add a System wizard.  The wizard will help you define an existing system to msys for Setup.  You will be prompted for:\n\n    - The system name and optional description\n\n    - Information needed to submit batch jobs (for example, to update the system's configuration)\n\n    - System IPL information\n\n    - A list of product sets installed on the system\n\n\nClick Next to continue." },
        {
            "P_SYSTEM_FINISH",
            "Add a System Wizard" },
        {
            "P_SYSTEM_FINISH.EditorBounds",
            "0,13,887,730" },
        {
            "P_SYSTEM_FINISH.EditorOptions",
            "1,1" },
        {
            "P_SYSTEM_FINISH.LB_Finish2",
            "Click Finish to add the system to the workplace." },
        {
            "P_SYSTEM_FINISH.LB_Finish",
            "You have compeleted the wizard.  When you click Finish, the system will be added to the workplace. You may then use msys for Setup to customize the system.  To do this, select the system and its Control Panel for a list of customization tasks. \n" },
        {
            "P_SYSTEM_FINISH.IMG_TN3270_BIG",
            "com/ibm/cim/workplace/images/CimWizSystem.jpg" },
        {
            "P_SYSTEM_LOGDIR",
            "Log Directory" },
        {
            "P_SYSTEM_LOGDIR.LB_LOGDESCRIPTION",
            "Mount a dedicated HFS that has write access for the log file. Provide an HFS space that is as big as possible, at least 1.5 GB. Delete log files that are no longer needed periodically, as these files can be very large and you can run out of disk space." },
        {
            "P_SYSTEM_LOGDIR.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "P_SYSTEM_LOGDIR.EditorOptions",
            "1,1" },
        {
            "P_SYSTEM_LOGDIR.TF_LOGDIRECTORY",
            "" },
        {
            "P_SYSTEM_LOGDIR.LB_LOGDIRECTORY",
            "Log directory name:" },
        {
            "P_SYSTEM_LOGDIR.EditorBounds",
            "387,21,726,469" },
        {
            "WIZ_MIGSYSTEM.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "WIZ_MIGSYSTEM.EditorBounds",
            "476,29,500,699" },
        {
            "WIZ_REGSYSTEM.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "WIZ_REGSYSTEM.EditorBounds",
            "390,343,500,699" },
        {
            "WIZ_MAKE_DRIVING.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "PSM_PRODUCTSET",
            "Add/Remove product set" },
        {
            "PSM_PRODUCTSET.Icon",
            "com/ibm/cim/workplace/images/msysIcon.gif" },
        {
            "PSM_PRODUCTSET.EditorBounds",
            "146,307,557,283" },
        {
            "TITLE_ADDPSET",
            "{0} - {1}" },
        {
            "WAIT_WRITE_TO_LDAP",
            "Writing system properties to management directory." } };
}
