package com.ibm.irr.bind;

/**
*
* This interface contains various String and int-constants needed in different locations.
*
* @see com.ibm.irr.bind.RACFAuthorizationService
* @see com.ibm.irr.bind.RACFResourceController
* @see com.ibm.irr.bind.RACFCommandOutputParser
*/
public interface RACFConstants {
    /**
    *
    * Copyright Message for the RACFConstants interface
    */
    static final String ivCopyright = RACFCopyright.IBM_2000;

    /**
     * Fields of an interface are implicitly public, static and final, so the repeated modifiers
     * change nothing, and a class that implements RACFConstants can use every name below without
     * qualification. XML_SCHEMA is a slash-separated resource path, not a dotted package name. The
     * string constants in this file are compared by exact value wherever they are used, so
     * changing any value changes what matches.
     */
    static final String XML_SCHEMA = "com/ibm/irr/bind/xml/RACFSchema.xml";      // RACF XML schema

    // RACF Messages
    static final String MSG_CLASS = "RACFMessages",
                        MSG_PATH  = "com.ibm.irr.nls";

    // RACF CIM supported commands
    static final String SUPP_USER         = "ASSURE_USER",
                        SUPP_GROUP        = "ASSURE_GROUP",
                        SUPP_RESOURCE     = "ASSURE_RESOURCE",
                        SUPP_DATASET      = "ASSURE_DATASET",
                        SUPP_CONNECTION   = "ASSURE_CONNECTION",
                        SUPP_ACCESS       = "ASSURE_ACCESS",
                        SUPP_SPECIALOP    = "SPECIAL_OPERATION";

    // RACF constants
    static final String MOID_PREFIX           = "RACF",
                        NOTEXISTS_ACCEPT      = "ACCEPT",
                        NOTEXISTS_FAIL        = "FAIL",
                        NOTEXISTS_USE_GENERIC = "USE_GENERIC",
                        MODE_DEFINE           = "DEFINE",
                        MODE_ASSURE           = "ASSURE",
                        MODE_ASSURE_GENERIC   = "ASSURE_GENERIC",
                        MODE_ASSURE2DEFINE    = "DEFINE(TENTATIVE)",
                        MODE_ALTER            = "ALTER",
                        MODE_ALTER_GENERIC    = "ALTER_GENERIC",
                        MODE_IGNORE           = "IGNORE";

    /**
     * The platform maps the library name "irryciml" in RACFResourceAccess to libirryciml.so on
     * Unix-style systems, which is the same file name as SECURITY_DLL. The two must change
     * together. SECURITY_REQ_SERVICE has the same value, "RACFSecurity", as POLICY_CATEGORY
     * further down.
     */
    static final String SECURITY_REQ_SERVICE = "RACFSecurity",                                   // required service for security service
                        SECURITY_SERVICE     = "Security Server (RACF)",                         // security service
                        SECURITY_VERSION     = "1.5.0",                                          // version number
                        SECURITY_APAR        = "HRF7708",                                        // RACF APAR number
                        SECURITY_DEFAULT_GROUP = "DEFAULT_PROFILEGROUP",                         // Generic class names
                        SECURITY_DLL         = "libirryciml.so",                                 // CIMOM plugin name
                        SECURITY_DLLDIR      = "/usr/lpp/cim/plugin";                            // CIMOM plugin directory

    // CIM keywords for managed objects or commands
    static final String KEYWORD_EXISTS          = "exists",                                       // exists property
                        KEYWORD_EXECMODE        = "execMode",                                     // Mode command is executed
                        KEYWORD_USER            = "user",                                         // user command-parameter
                        KEYWORD_GROUP           = "group",                                        // group command-parameter
                        KEYWORD_CLASS           = "class",                                        // class command-parameter
                        KEYWORD_RESOURCE        = "resource",                                     // resource command-parameter
                        KEYWORD_DATASET         = "dataset",                                      // dataset command-parameter
                        KEYWORD_USERORGROUP     = "userOrGroup",                                  // user-or-group command-parameter
                        KEYWORD_RESOURCENOTEXISTS = "profileNotExists",                           // notexists handling for resources
                        KEYWORD_COMMANDPARAMETERS = "commandParameters";                          // commandParameters keyword in Assure request


    // soft refresh related keywords
    static final String REFRESH_RACF_ACTIVE = "activeRACF",                                       // RACF is active
                        REFRESH_DATA_VALID = "dataValid",                                         // refreshing data is valid
                        REFRESH_OUTSIDE_SYSPLEX = "sharedOutsideSysplex",                         // profiles shared outside sysplex
                        REFRESH_RACF_autoGIDEnabled = "autoGIDEnabled",                           // autoGID enabled
                        REFRESH_RACF_autoUIDEnabled = "autoUIDEnabled",                           // autoUID enabled
                        REFRESH_DRIVING_PROFILE  = "drivingProfile",                              // driving CIM profile name
                        REFRESH_TARGET_PROFILE   = "targetProfile",                               // target profile name
                        REFRESH_SHARING_TABLE  = "systemProfileSharing",                          // list of system profiles that are shared
                        REFRESH_SHARING_SETNAME = "systemProfileGroup",                           // system profile group name
                        REFRESH_SHARING_PROFILES = "systemProfiles",                              // system profiles
                        REFRESH_CLASS_TABLE    = "classList",                                     // list of active classes with relates
                        REFRESH_CLASS_NAME     = "className",                                     // class name
                        REFRESH_CLASS_ACTIVE   = "classActive",                                   // class is active
                        REFRESH_CLASS_GENERIC  = "classGeneric",                                  // generic information
                        REFRESH_CLASS_RACLIST  = "classRACLIST",                                  // raclist column
                        REFRESH_PROFILE_TABLE  = "profileList",                                   // list of profiles with relates
                        REFRESH_PROFILE_NAME   = "profileName",                                   // profile name field
                        REFRESH_PROFILE_UACC   = "uacc",                                          // profile uacc field
                        REFRESH_ACCESS_TABLE   = "accessList",                                    // access list with relates
                        REFRESH_ACCESS_USER    = "user",                                          // generic field
                        REFRESH_ACCESS_ACCESS  = "access",                                        // access field
                        REFRESH_PROC_TABLE     = "procedureList",                                 // list of started procedures
                        REFRESH_PROC_NAME      = "procName",                                      // procedure table column
                        REFRESH_PROC_GENERIC   = "procGeneric",                                   // procGeneric field
                        REFRESH_PROC_USER      = "procUser",                                      // procUser field
                        REFRESH_PROC_GROUP     = "procGroup",                                     // procGroup field
                        REFRESH_PROC_TRUSTED   = "procTrusted",                                   // procTrusted field
                        REFRESH_PROC_PRIVILEGED= "procPriviliged",                                // procPriviliged field
                        REFRESH_PROC_TRACE     = "procTrace",                                     // procTrace field
                        REFRESH_ANCHOR_USER    = "anchorUser",                                    // anchor table user field
                        REFRESH_ANCHOR_UID     = "anchorUserUID",                                 // anchor table uid field
                        REFRESH_ANCHOR_HOME    = "anchorUserHome",                                // anchor table home field
                        REFRESH_ANCHOR_POGRAM  = "anchorUserProgram",                             // anchor table program field
                        REFRESH_ANCHOR_CPUTIME = "anchorUserCPUTimeMax",                          // anchor table CPUTimeMax field
                        REFRESH_ANCHOR_ASSIZE  = "anchorUserASSizeMax",                           // anchor table ASSizeMax field
                        REFRESH_ANCHOR_FILEPROC= "anchorUserFileProcMax",                         // anchor table FileProcMax field
                        REFRESH_ANCHOR_PROCUSER= "anchorUserProcUserMax",                         // anchor table ProcUserMax field
                        REFRESH_ANCHOR_THREADS = "anchorUserThreadsMax",                          // anchor table ThreadsMax field
                        REFRESH_ANCHOR_MMAPAREA= "anchorUserMMapAreaMax",                         // anchor table MMapAreaMax field
                        REFRESH_ANCHOR_GROUP   = "anchorGroup",                                   // anchor table group field
                        REFRESH_ANCHOR_GID     = "anchorGroupGID",                                // anchor table group gid field
                        REFRESH_PROGCTL_GENERIC = "programControlGeneric",                        // program control generic field
                        REFRESH_PROGCTL_TABLE = "programControlData",                             // program control table
                        REFRESH_PROGCTL_DSNAME = "programControlDSName",                          // program control table column
                        REFRESH_PROGCTL_VOLSER = "programControlVolser",                          // program control table column
                        REFRESH_PROGCTL_PADS = "programControlPads";                              // program control table column


    /**
     * Property and keyword names are matched as exact strings, so this value must stay spelled
     * exactly as it is. The refresh keywords above follow the same rule, and REFRESH_ACCESS_USER
     * has the same value, "user", as KEYWORD_USER.
     */
    static final String SYSPLEXPROP_REFRESH = "RACFResfreshPerformed";                            // Propertyname for CFSt field

    /**
     * In the blocks below, the OBJIND_ numbers mirror the OBJ_ strings one for one, except
     * OBJ_USRGRP_USER and OBJ_USRGRP_GROUP, which have no number. RESULT_ values 0 to 4 are what
     * RACFResourceAccess.issueCommand stores as the native status. It throws RACFInternalError for
     * JNI, storage and truncation results, and for a command problem with reason code 500 or
     * above. RC_IGNORED and RC_NO_EXECUTION both equal RC_OK, so a caller cannot tell them from
     * plain success by value. RC_CHECK (8) still lets processing continue, while RC_ERROR (12)
     * marks a failed result.
     */
    static final String REFRESH_CLASSDATA = "CLASS",                                              // class related refresh data identifier
                        REFRESH_USSPROC   = "USSPROC",                                            // started procedure related refresh data identifier
                        REFRESH_USSANCHOR = "USSANCHOR";                                          // anchor related refresh data identifier


    // CIM supporter polices related keywords
    static final String POLICY_CATEGORY = "RACFSecurity",                                        // Category used to retrieve policy data
                        POLICY_NAME_AUTHORIZATION = "authorization",                              // Name under which the policy will be loaded
                        POLICY_KEYWORD_NOUPDATE = "noUpdate",                                     // No update policy keyword
                        POLICY_KEYWORD_NODELETE = "noDelete";                                     // No delete policy keyword

    // type of RACF objects
    static final String OBJ_USER        = "USER",                                                 // user object type
                        OBJ_GROUP       = "GROUP",                                                // group object type
                        OBJ_USRGRP_USER = "USER1",                                                // User object type in RACFUserOrGroup
                        OBJ_USRGRP_GROUP = "GROUP1",                                              // Group object type in RACFUserOrGroup
                        OBJ_RESOURCE    = "RESOURCE",                                             // resource object type
                        OBJ_DATASET     = "DATASET",                                              // dataset object types
                        OBJ_CONNECTION  = "CONNECTION",                                           // connection object type
                        OBJ_ACCESS      = "ACCESS";                                               // access object type

    // type of RACF objects via int
    static final int    OBJIND_USER     = 1,                                                      // user object type
                        OBJIND_GROUP    = 2,                                                      // group object type
                        OBJIND_RESOURCE = 3,                                                      // resource object type
                        OBJIND_DATASET  = 4,                                                      // dataset object type
                        OBJIND_CONNECTION = 5,                                                    // connection object type
                        OBJIND_ACCESS   = 6;                                                      // access object type

    // issueCommandNative return codes
    static final int    RESULT_OK              = 0,                                               // command successfully executed
                        RESULT_COMMAND_PROBLEM = 1,                                               // command problem !
                        RESULT_JNI_PROBLEM     = 2,                                               // JNI problem
                        RESULT_STORAGE_PROBLEM = 3,                                               // issue with RACF command output
                        RESULT_OUTPUT_TRUNC    = 4;                                               // RACF output was truncated


    // RACFCommandOutputParser return codes per method
    static final int    RC_OK           = 0,                                                      // command successfully executed
                        RC_IGNORED      = RC_OK,                                                  // commandParameter is ignored
                        RC_NO_EXECUTION = RC_OK,                                                  // no execution needed
                        RC_CHECK        = 8,                                                      // something needs to be checked but we continue
                        RC_ERROR        = 12;                                                     // command result is an ERROR

    /**
     * Reason codes run from RS_OK (0) and then 11 to 36. The two derived codes are 33*10+1 = 331
     * and 33*10+2 = 332, which keeps them outside that range and tied to RS_REQUEST_SYNTAX. A new
     * code must not repeat any existing value, derived ones included.
     */
    static final int    RS_OK           = 0,                                                      // command fully processed
                        RS_POLICY_UPDATE = 11,                                                    // update action denied by policy
                        RS_POLICY_DELETE = 12,                                                    // delete action denied by policy
                        RS_SIMULATE      = 13,                                                    // simulate action
                        RS_IGNORE        = 14,                                                    // ignore command
                        RS_UNSUPPORTED   = 15,                                                    // unsupported operation
                        RS_ALREADY_EXISTED = 16,                                                  // Requested resource already existed
                        RS_REF_RESOURCE  = 17,                                                    // Tried to delete referenced resource
                        RS_CLASS_NOTEXISTS = 18,                                                  // class does not exist on system
                        RS_NO_USER_TO_CONNECT = 19,                                               // no user with same name to connect
                        RS_NO_GROUP_TO_CONNECT = 20,                                              // no group with same name to connect
                        RS_NO_ACCESS_USRGRP = 21,                                                 // trying access with User/Group which does not exist
                        RS_RACF_ERROR     = 22,                                                   // RACF command not executed, comand error
                        RS_RACF_OUTPUT    = 23,                                                   // RACF user output wrong
                        RS_NOT_AUTHORIZED = 24,                                                   // not authorized for action
                        RS_RACF_NOT_ACTIVE = 25,                                                  // RACF not active !
                        RS_CIM_EXCEPTION  = 26,                                                   // CIM Exception occured
                        RS_DEFINE_EXIST   = 27,                                                   // cannot DEFINE as resource exists
                        RS_DEFINE_EXIST_REQUEST   = 28,                                           // cannot DEFINE as resource exists (the request object itself exists)
                        RS_ALTER_NOTEXIST = 29,                                                   // cannot ALTER as resource does not exist
                        RS_COMMAND_ERROR  = 30,                                                   // RACF command result was an error
                        RS_ALREADY_DELETED = 31,                                                  // resource was already deleted
                        RS_REUPDATE_UNDO = 32,                                                    // previous undo registered
                        RS_REQUEST_SYNTAX = 33,                                                   // Problem with CimCommandRequest syntax
                        RS_REQUEST_SYNTAX_PARM = RS_REQUEST_SYNTAX*10+1,                          // Problem with Parameters of the CimCommandRequest
                        RS_REQUEST_SYNTAX_REQMODE = RS_REQUEST_SYNTAX*10+2,                       // Problem with requestedMode
                        RS_NO_UNDO_ACTION    = 34,                                                // request is not rollbackable
                        RS_SHARING       = 35,                                                    // Problem with SharingSpec
                        RS_INCOMPLETE    = 36;                                                    // Managed object not found


}
