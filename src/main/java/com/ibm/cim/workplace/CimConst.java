package com.ibm.cim.workplace;

public class CimConst 
{	
    
    static final String cvCopyRight="\n" +
            "Licensed Materials - Property of Example Vendor\n" + 
            "5694-A01\n" +
            "(C) Copyright Example Vendor Ltd. 2000, 2003. All Rights Reserved\n" +
            "US Government Users Restricted Rights - Use, duplication, or\n" + 
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor\n" +
            "Ltd.\n";
    
    static final String TRUE="true";
    
    static final String FALSE="false";
    
    static final String JOB_CONTEXT_SEPARATOR="\u0003";
    
    
    /* top of tree tasks*/
    
    public final static String TASK_LOGON_LOGOFF="tLogonLogoff";
    
    public final static String TASK_DEFINE_SYSPLEX="tDefineSysplex";
    
    public final static String TASK_DEFINE_IMAGE="tDefineImage";
    
    public final static String TASK_DEFINE_SYSTEM="tDefineSystem";
    
    public final static String TASK_ADD_TO_SYSTEM="tAddToSystem";
    
    public final static String TASK_REMOVE_FROM_SYSTEM="tRemoveFromSystem";
    
    public final static String TASK_EDIT_PRODUCTSET="tEditPSet";
    
    public final static String TASK_CREATE_PRODUCTSET="tCreatePSet";
    
    public final static String TASK_UPGRADE_PRODUCTSET="tUpgradePSet";
    
    public final static String TASK_CREATE_SERVICE_INST="tCreateServiceInst";
    
    
    public final static String TASK_CREATE_USER="tCreateUser";
    
    public final static String TASK_UPDATE_AUTHORIZATIONS="tUpdateAuthorizations";
    
    public final static String TASK_LDAP_OPTIONS="tLdapOptions";
    
    public final static String TASK_CERTIFICATE="tCertificate";
    
    public final static String TASK_WORKPLACE_OPTIONS="tWorkplaceOptions";
    
    public final static String TASK_POLICY="tPolicy";
    
    public final static String TASK_POLICY_STARTER="tPolicyStarter";
    
    public final static String TASK_POLICY_STARTER_BKG="tPolicyStarterBkg";
    
    
    public final static String TASK_STAGE="tStage";
    
    public final static String TASK_INSTALL="tInstall";
    
    public final static String TASK_SELSERVICE="tSelService";
    
    public final static String TASK_CUSTOMIZE="tCustomize";
    
    public final static String TASK_PRIME="tPrime";
    
    public final static String TASK_PRIMEDIALOG="tPrimeDialog";
    
    public final static String TASK_BIND="tBind";
    
    public final static String TASK_MOVE_CONFIGS="tMoveConfigs";
    
    public final static String TASK_DELETE="tDelete";
    
    public final static String TASK_SYSPLEX_LOGON="tLogonSysplex";
    
    public final static String TASK_SYSPLEX_LOGON2 = "tLogonSysplex2";
    
    public final static String TASK_SYSPLEX_LOGOFF="tLogoffSysplex";
    
    public final static String TASK_SYSTEM_LOGON="tLogonSystem";
    
    public final static String TASK_SYSTEM_LOGOFF="tLogoffSystem";
    
    
    public final static String TASK_JOB_BROWSER="tJobBrowser";
    
    
    /* ---------- separators ---------- */
    
    //properties ids
    
    // ^A - delimiter for resource display name and full ID 
    
    // ^B - delimiter resource TYPE and INSTANCE ; used only when several
    // resource flavors exist for an instance (e.g. PART & PACKAGE)
    
    // | - delimiter for all other multi-valued properties  (e.g. target 
    // dataset, in particular for INDIRECT products)
    
    public static final String RES_ID_SEP="|";
    
    public static final String RES_FULL_ID_SEP="\u0001";
    
    public static final String RES_INSTANCE_SEP="\u0002";
    
    /* ---------- dummy objects ---------- */
    
    public static String DISCIPLINE_SETUP_RDN = "ibm-msysDiscipline=setup";
    
    public static final String DEFAULT_DUMMY_SYSPLEX_NAME = "M-S-Y-S";
    public static String DUMMY_SYSPLEX_NAME = "M-S-Y-S";
    public static final String DUMMY_SYSTEM_NAME="MSYSDUMMYSYSTEM";
    
    public static final String SYSPLEX_IMAGE_NAME="SYSPLEX_IMAGE";
    
    // path for "deleted" images (thru delete action on image browse page)
    public static final String DELETED_IMAGES="DeletedImages";
    
    /* Indexes list */
    
    public static final int NAME_SYSPLEX=0;
    public static final int NAME_IMAGE=1;
    public static final int NAME_PRODUCT_HOME=2;
    public static final int NAME_PACKAGE=3;
    public static final int NAME_DATASET=4;
    public static final int NAME_VOLSER=5;
    public static final int NAME_SUBSYS=6;
    public static final int NAME_PATH=7;
    public static final int NAME_HOSTNAME=8;
    public static final int NAME_JOBNAME=9;
    public static final int NAME_LOADMEMBER=10; 
    public static final int NAME_SYMBOL=11; 
    public static final int NAME_JOBACCOUNT=12; 
    public static final int NAME_JOBPROGRAMMER=13; 
    public static final int NAME_JOBCLASS=14;
    public static final int NAME_SMPEZONE=15;
    
    // JES types
    public static final int JES2=2;
    public static final int JES3=3;
    
    /* ---------- property ids ---------- */
    
    //defaults
    
    public static final String DEFAULT_LANGUAGE="en_US"; 
    
    public static final String DEFAULT_TRACEFILENAME = "CimWorkplace.trc";
    
    public static final String DEFAULT_BACKUP_TRACEFILENAME = "CimWorkplace.old";
    
    public static final String DEFAULT_LDAPHOST="";
    
    public static final int DEFAULT_LDAPPORT=3389;
    
    public static final String DEFAULT_BASEDN="";
    
    public static final String DEFAULT_RACFDN = "";
    
    public static final String DEFAULT_RACF_USAGE="true";
    
    public static final String DEFAULT_DIALOGMODE="GUIDED";
    
    public static final int DEFAULT_TRACELEVEL = 2;
    
    public static final int DEFAULT_JOBNOTIFICATIONPORT=1999;
    
    // job timeout in milliseconds (2 minutes)
    public static final int DEFAULT_JOBTIMEOUT=120000;
    
    public static final int DEFAULT_FTPPORT=21;
    
    public static final int DEFAULT_JESTYPE=JES2;
    
    // nojit switch, off by default
    public static final boolean DEFAULT_NOJIT=false;
    
	 /* This is the default path to java during a brand new install. */
    public static final String DEFAULT_JAVAPATH = "/usr/lpp/java";
    public static final String DEFAULT_KEYSTORE_NAME = "DEFAULT";
    public static final String DEFAULT_PROXY = "";
    public static final String DEFAULT_PROXY_PORT = "0";
    
    /** Default port used for the local ldap server*/
    public static final int DEFAULT_LOCAL_LDAP_PORT=389;
    /*the default LDAPBASE for the local ldap server*/
    public static final String DEFAULT_LOCAL_LDAP_BASE="ou=msys,o=ibm,c=us";
    /*The default LDAPLOCATION for the local ldap server*/
    public static final String DEFAULT_LOCAL_LDAP_LOCATION=".\\localLDAP";
    
    public static final String DEFAULT_STDOUT_STDERR="msysWorkplace.trc";
    
    // those are used as keys in application objects' UI context dictionaries
    
    public static final String CTX_ROOT_RESOURCE="ROOT_RESOURCE";
    public static final String CTX_DUMMY_SYSPLEX="DUMMY_SYSPLEX";
    public static final String CTX_DIRECTORY="DIRECTORY";
    public static final String CTX_HT_BROWSE_ATTR="HT_BROWSE_ATTR";
    
    public static final String CTX_MSG_HANDLER="MSG_HANDLER";
    
    public static final String CTX_TRACE="TRACE";
    
    public static final String CTX_COMMON_UI="COMMON_UI";
    
    public static final String CTX_NOTIFICATION_SERVER="NOTIFY_SERVER";
    
    public static final String CTX_HT_JOB_NOTIFICATION="HT_JOB_NOTIFY"; 
    
    public static final String CTX_MSGBOX_PARAM="MSGBOX_PARAM";
    
    public static final String CTX_MSGBOX_RESULT="MSGBOX_RESULT";
    
    public static final String CTX_INSTALL_TASK="INSTALL_TASK";
    
    //calling thread is used to track the calling thread in a post processing operation where the 
    //calling thread has pushed the operation onto a background thread, but still needs to know 
    //which thread the operation was requested on.
    public static final String CTX_CALLING_THREAD="CALLING_THREAD";
    
    //context used to hold the post logon parms hashtable.
    public static final String CTX_HT_LOGON_SYSPLEX2="HT_LOGON_SYSPLEX2";
    public static final String CTX_PERFORMING_LOGOFF="PERFORMING_LOGOFF";
    
    public static final String CTX_CONSOLE_WINDOW="CONSOLE_WINDOW";
    
    public static final String CTX_USER="USER";
    
    public static final String CTX_LDAP_SERVER="LDAP_SERVER";
    
    public static final String CTX_LOCAL_LDAP="LOCAL_LDAP";
    
    public static final String CTX_LOGGED_ON="LOGGED_ON";
    
    public static final String CTX_HEARTBEAT = "HEARTBEAT";
    
    /** Constant used to restore the Remember Sysplex Information button before each logon. */
    public static final String CTX_MENTIONED_FIRST_SYSPLEX = "CTX_MENTIONED_FIRST_SYSPLEX";
    
    
    /* ---------- plugin folders paths, names (file names in plugin.jar)  and extensions  ---------- */
    
    public static final String PLUGINS_PATH="plugins";
    
    public static final String PLUGINS_CACHE="classes";
    
    public static final String FILE_JAR_EXT=".jar";
    
    public static final String FILE_HTML_EXT=".html";
    
    public static final String PLUGIN_INFO_FILENAME="PluginInfo";
    
    public static final String PLUGIN_INFO_FILENAME_EXT="html";
    
    
    /* ---------- packages ---------- */
    
    public static final String WORKPLACE_PACKAGE="com.ibm.cim.workplace";
    
    public static final String NLS_PACKAGE="com.ibm.cim.nls";
    
    //NLS message class
    // CimWorkplaceMessages.java and .properties files
    
    public static final String NLS_MESSAGECLASS="CimWorkplaceMessages";
    
    //hardwired constants used by the CimMSysSetup connection handler
    
    public static final String ADMINDN1="racfid=";
    public static final String ADMINDN2=",profiletype=user,";
    public static final String ADMINDN3="";
    public static final String ADMINDN4=",profiletype=group,";
    
    
    
    /* ---------- image/resource customization status ---------- */
    
    public static final int CUSTSTAT_NOT_CUSTOMIZED=0;
    
    public static final int CUSTSTAT_CUSTOMIZED=1;
    
    public static final int CUSTSTAT_INCOMPLETE=2;
    
    public static final int CUSTSTAT_UNRESOLVED=3;
    
    /* ---------- Browser vectors ---------- */
    /* BRW_SYSPLEX_RES contains the name of the sysplex which was
     * selected
     */
    public static final String BRW_SYSPLEX_RES="SYSPLEXRES";
    /* BRW_IMG contains the image which was selected
     */
    public static final String BRW_IMG="IMG";
    /* BRW_FUNCTION vector contains the function name 
     * (i.e. DELETE) which was clicked to open the browser
     */
    public static final String BRW_FUNCTION="FUNCTION";
    /* BRW_BINDCFG_RES is used for the full resid name (simpleID	type|version)
     * of the binding configuration.
     */
    public static final String BRW_BINDCFG_RES="BINDCFGRES";
    /* BRW_PRODHOME_RES is used for the full resid name (simpleID	type|version)
     * of the host resource.
     */
    public static final String BRW_PRODHOME_RES="PRODHOMEES";
    
    /* BRW_BINDCFG_ID vector contains the ID of the host resource for which it was
     * selected.
     */
    public static final String BRW_BINDCFG_ID="BINDCFGID";
    /* BRW_BINDREQS vector contains a vector of RequisiteInfoObjs for the
     * current resource
     */
    public static final String BRW_BINDREQS="BINDREQS";
    
    /* JOB_PROPERTIES vector contains a comma delimited set of properties
     * to be transferred to the target systems
     * 
     * Required properties include the following:
     * Library Name
     * Job Name (15)
     * Job Class
     * Account
     * Programmer
     * JES type (Future Library)
     * JES type (Future Job)
     */
    public static final String JOB_PROPERTIES="PROPERTIES";
    /* JOB_EXCEPTION is set of to the string returned from the exception
     * if the error message key is *general*, otherwise it is the
     * message id excluding the ID numbers
     * (i.e. messageId.)
     * properties have been transmitted (including this) and further 
     * processing should be stopped.
     */
    public static final String JOB_EXCEPTION="EXCEPTION";
    /* JOB_FAILED when set indicates a failed job and associated
     * Messages should be moved to the completion window.
     */
    public static final String JOB_FAILED="FAILED";
    
    /* ---------- Job return/alloc vectors ---------- */
    /* CALLING_THREAD The calling thread which initiated the job.
     */
    public static final String CALLING_THREAD = "CALLING_THREAD";
    public static final String SYSPLEX="SYSPLEX";
    public static final String DRIVING_IMAGE="DRIVING_IMAGE";
    
    
    /* ---------- Post logon orchestration constants ---------- */
    /**Do we do any logoff type actions on an install for such 
     * actions as cleanup.*/
    public static final int POST_INSTALL_ACTIONS=1;
    public static final int STATUS_NONE=0;
    public static final int STATUS_CONNECT_LDAP=2;
    public static final int STATUS_INIT_POLICIES=3;
    public static final int STATUS_HANDLE_INCOMPLETE_DNS=4;
    public static final int STATUS_HANDLE_UNPROCESSED_JOBS=5;
    public static final int STATUS_LOG_ON_COMPLETE=6;
    /** Constant for checking the version on the server*/
    public static final int STATUS_CHECK_VERSION=7;
    /** Constant for checking the schema dynamically at logon*/
    public static final int STATUS_SCHEMA_CHECK=8;
    /** Constant for updating the schema dynamically at logon*/
    public static final int STATUS_SCHEMA_UPDATE=9;
    /** Constant for migrating R1 LDAP data to R2*/
    public static final int STATUS_MIGRATE_R1_LDAP=10;    
    /**Searching the user profile as opposed to waiting for the local LDAP server*/
    public static final int STATUS_SEARCHING_USER_PROFILE=11;
    /**Creating the root from the MSYS user treeRoot attributes*/
    public static final int STATUS_CREATING_ROOT=12;
    /**Get the user specific data from the LDAP server*/
    public static final int STATUS_READ_MSYS_DATA=13;
    /**Creating a user, either as a new user or as a nuke rebuild*/
    public static final int STATUS_CREATING_USER=14;
    
    /************************************************
     * THREAD 2 LDAP action items
     * these items are not part of the logon thread they are part of the migration thread
     **********************************************/
    public static final int STATUS_DELETING_LDAP=15;
    /**Constant that is used to hold the STATUS_PRIMING_LDAP during local to remote migration*/
    public static final int STATUS_PRIMING_LDAP=16;
    /**Constant used to hold the STATUS_MIGRATING_LDAP during local to remote migration*/
    public static final int STATUS_MIGRATING_LDAP=17;
    /**Constant used as a check point marker that can be saved to the local ldap*/
    public static final int STATUS_CONTINUE_MIGRATING_LDAP=18;
    /**Constant used to repeatedly check whether the cleanup has finished up.*/
    public static final int STATUS_CLEANING_UP=19;
    
    public static final int MIG_JOBS=1;
    
    public static final int MIG_POLICIES=2;
    
    public static final int MIG_CREATING_PACK=4;
    
    public static final int MIG_REMOVE_UNUSED=5;
    
    public static final int MIG_REMOVING_LINKS=6;
    
    public static final int MIG_COPYING_DATA=7;
    
    public static final int MIG_REMOVING_DATA=8;
    
    public static final int MIG_SYSPLEX_INFO=9;
    
    public static final int MIG_PREP_PS=10;
    
    public static final String TREE_STATUS="treestatus";
    
    public static final String TREE_STATUS_COPIED="copied";
    
    public static final String TREE_STATUS_INVALID="invalid";
    
    
    public static final String TREE_STATUS_VALID="valid";
    
    public static final String REFERRAL_HOST = "referralhost";
    
    public static final String REFERRAL_PORT = "referralport";
    
    public static final String REFERRAL_SUFFIX = "referralsuffix";
    
    public static final String REFERRAL_SEC_SUFFIX = "referralsecuritysuffix";
    
    public static final String REFERRAL_RACF = "referralracf";
    
    public static final String REFERRAL_LOCAL_LDAP = "referrallocalldap";
    
    public static final String REFERRAL_PROXY = "referralproxy";
    
    public static final String REFERRAL_PROXY_PORT = "referralproxyport";
    
    public static final String LOCAL_LDAP_STATE = "localLDAPState";
    
    public static final String LOCAL_LDAP_STATE_ACTIVE = "active";
    
    public static final String LOCAL_LDAP_STATE_UNUSED = "unused";
    
    public static final int LOGOFF_PENDING_NOTIFICATIONS = 30;
    
    public static final int LOGOFF_COMPLETE = 31;
    
    /** Constant used to send all sysplexes to the Logon dialog. */
    public static final String ALL = "ALL";
    
    public static final String MIN_CROSS_SCOPE_HOST_VERSION = "1.4.102";
    
    public static final String MIN_TEMP_DATA_SET_PREFIX_HOST_VERSION = "1.4.103";
    
    public static final String MIN_NEW_CPPXMLG_HOST_VERSION = "1.4.105";
    
    public static final String MIN_ISPF_ADVANCED_HOST_VERSION = "1.4.102";
    /** 
     * Use this constant with:
     * 
     * CommonUI.post(CommonUI.INFORMATION_MESSAGE | CommonUI.OK)
     */
    public static final int INFORMATION_MESSAGE = 1; 
    /** 
     * Use this constant with:
     * CommonUI.post(CommonUI.WARNING_MESSAGE | CommonUI.YES_NO_CANCEL)
     */ 
    public static final int WARNING_MESSAGE = 2; 
    /**
     * Use this constant with:
     * CommonUI.post(CommonUI.ERROR_MESSAGE | CommonUI.OK_CANCEL)
     * CommonUI.post(CommonUI.ERROR_MESSAGE | CommonUI.YES_NO_CANCEL)
     */
    public static final int ERROR_MESSAGE = 0; 
    /**
     * Use this constant with:
     * CommonUI.post(CommonUI.QUESTION_MESSAGE | CommonUI.OK_CANCEL)
     * CommonUI.post(CommonUI.QUESTION_MESSAGE | CommonUI.YES_NO_CANCEL)
     */ 
    public static final int QUESTION_MESSAGE = 3; 
    /**
     * Use this constant with:
     * CommonUI.post(CommonUI.PLAIN_MESSAGE | CommonUI.OK_CANCEL)
     */ 
    public static final int PLAIN_MESSAGE = -1;
    /** Use this constant with CommonUI.post(CommonUI.ERROR_MESSAGE | CommonUI.OK)*/
    public static final int OK = 4;
    
    /** 
     * Use this constant with:
     * 
     * CommonUI.post(CommonUI.QUESTION_MESSAGE | CommonUI.OK_CANCEL)
     */
    
    public static final int OK_CANCEL = 2; // Combination Types, set in msgType
    /**
     * Use this constant with:
     * CommonUI.post(CommonUI.QUESTION_MESSAGE | CommonUI.YES_NO)
     */
    public static final int YES_NO = 1;
    /** Use this constant with CommonUI.post(WARNING_MESSAGE | YES_NO_CANCEL)*/
    public static final int YES_NO_CANCEL = 3;
    /** Use to compare result with Cim Const->CommonUI.show()*/
    public static final int CLOSE_RESULT = 4; // Combination Types, returned in msgBoxResult
    public static final int OK_RESULT = 2; //Used for a returned value
    public static final int CANCEL_RESULT = 3;
    public static final int YES_RESULT = 0;
    public static final int NO_RESULT = 1;
    public static final int DETAILS_RESULT = -1;
    
}
