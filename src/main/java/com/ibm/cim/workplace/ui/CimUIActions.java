/*
 * Collects the action identifiers of the workplace UI in two parallel forms: string names and
 * integer IDs. UI classes pass the string names to their superclass constructor, as
 * CimUIAddRemoveProductSet does with ADD_REMOVE_PSET. The class holds only constants, and nothing
 * in it links a name to its ID, so the pairing rests on matching constant names. Not every name
 * has an ID and not every ID has a name: ID_LDAP_INIT has no string, and JOBTRACKER, CERTIFICATE
 * or RECEIVE have no number.
 */
package com.ibm.cim.workplace.ui;

//-------------------------------------------------------------------------
/**
 * List of available UI actions. 
 * 
 */
//-------------------------------------------------------------------------
public class CimUIActions
{
	static final String cvCopyRight =
        "\nLicensed Materials - Property of Example Vendor\n" + 
        "5694-A01\n(C) Copyright Example Vendor Corp. 2000, 2003. All Rights Reserved\n" + 
        "US Government Users Restricted Rights - Use, duplication, or\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor\n" + 
        "Corp.\n";
    
    //** action names
    public static final String LOGON         = "LOGON";
    public static final String LOGOFF        = "LOGOFF";
    /**
     * Names starting with a lowercase t, like this one, are the form CimUITask subclasses receive.
     * CimUIAddToSystem passes the literal tAddToSystem, which equals ADD_TO_SYSTEM, so changing
     * one of these strings means finding literal uses as well.
     */
    public static final String LOGONSPX      = "tLogonSysplex";
    public static final String LOGOFFSPX     = "tLogoffSysplex";
    public static final String LOGONSYSTEM   = "tLogonSystem";
    public static final String LOGOFFSYSTEM  = "tLogoffSystem";
    public static final String REGSPX        = "tDefineSysplex";
    public static final String REGPRF        = "tDefineImage";
    public static final String REGSYSTEM     = "tDefineSystem";
    /**
     * This and the other all-uppercase names carry no t prefix. CimUIAddRemoveProductSet hands
     * ADD_REMOVE_PSET to its CimUI superclass.
     */
    public static final String REGPRF_COPY   = "REGPRF_COPY";
    public static final String REGSYSTEM_COPY= "REGSYSTEM_COPY";
    public static final String ADD_REMOVE_PSET = "ADD_REMOVE_PSET";
    public static final String OPTIONS       = "OPTIONS";
    public static final String LDAP_OPTIONS       = "tLdapOptions";
    public static final String CERTIFICATE   = "tCertificate";
    public static final String WORKPLACE_OPTIONS       = "tWorkplaceOptions";
    public static final String RECEIVE       = "tStage";
    public static final String INSTALL       = "INSTALL";
    public static final String CLONE         = "CLONE";
    public static final String REFRESH       = "tPrime";
    /**
     * Differs from REFRESH's tPrime only by the Dialog suffix, so a prefix test on tPrime matches
     * both; compare whole strings.
     */
    public static final String EDIT_REFRESH = "tPrimeDialog";
    public static final String CUSTOMIZE     = "tCustomize";
    public static final String CREATE_SERVICE_INST = "tCreateServiceInst";
    public static final String PREPARE       = "PREPARE";
    public static final String UPDATE        = "tBind";
    public static final String UNDO_UPDATE   = "tBind";
    public static final String BACKUP        = "BACKUP";
    public static final String COMMIT        = "COMMIT";
    public static final String RESTORE       = "RESTORE";
    public static final String EXCLUDE       = "EXCLUDE";
    public static final String INCLUDE       = "INCLUDE";
    public static final String POLICY        = "tPolicy";
    public static final String BRW_REQ       = "BRW_REQ";
    public static final String BRW_RES       = "BRW_RES";
    public static final String BRW_ACTIONS   = "BRW_ACTIONS";
    public static final String BRW_SEL_TRACE = "BRW_SEL_TRACE";
    public static final String BRW_JOBSET    = "BRW_JOBSET";
    public static final String ADD_TO_SYSTEM = "tAddToSystem";
    public static final String REMOVE_FROM_SYSTEM = "tAddToSystem";
    public static final String DELETE        = "tDelete";
    public static final String RENAME        = "RENAME";
    public static final String PRODUCT_INFO  = "PRODUCT_INFO";
    public static final String SERVICE_INFO  = "SERVICE_INFO";
    public static final String JOBDETAILS    = "JOBDETAILS";
    public static final String JOBNOTIFICATION = "JOBNOTIFICATION";
    public static final String CANCEL_JOB    = "CANCEL_JOB";
    public static final String TRANSFER_JOBSET = "TRANSFER_JOBSET";
    public static final String COMMON        = "COMMON";
    public static final String SELECTED_MENU = "SELECTED_MENU";
    public static final String CREATE_USER   = "CREATE_USER";
    public static final String CREATE_USER_COPY   = "CREATE_USER_COPY";
    public static final String AUTHORIZED_USERS = "AUTHORIZED_USERS";
    public static final String AUTHORIZATION_OVERVIEW = "tUpdateAuthorizations";
    public static final String CREATE_PRODUCTSET   = "CREATE_PRODUCTSET";
    public static final String UPGRADE_PRODUCTSET   = "UPGRADE_PRODUCTSET";
    public static final String EDIT_PRODUCTSET   = "EDIT_PRODUCTSET";
    public static final String JOBTRACKER    = "JOBTRACKER"; 

    //** action ids
    public static final int ID_LOGON         =   1;
    public static final int ID_LOGOFF        =   2;
    /**
     * IDs are spaced in bands by topic rather than counted in sequence. The bands are: 1–2
     * workplace logon, 10–13 sysplex and system logon, 21–29 definitions, 30–33 options, 44–46
     * system membership, 51–58 refresh, customize and service, 63–65 update, 71–76 commit and
     * backup, 81 policy, 91–95 browse, 101–103 jobs, 110–112 users, and 120–123 product sets.
     * Numbers such as 23–25 inside a band are unused. A new ID must differ from every other ID to
     * stay distinguishable.
     */
    public static final int ID_LOGONSPX      =   10;
    public static final int ID_LOGOFFSPX     =   11;
    public static final int ID_LOGONSYSTEM   =   12;
    public static final int ID_LOGOFFSYSTEM  =   13;
    public static final int ID_REGSPX        =   21;
    public static final int ID_REGPRF        =   22;
    /**
     * Copy variants sit just above their base action: 26 after REGPRF's 22, 29 after REGSYSTEM's
     * 28, and 111 after CREATE_USER's 110.
     */
    public static final int ID_REGPRF_COPY   =   26;
    public static final int ID_REGSYSTEM     =   28;
    public static final int ID_REGSYSTEM_COPY = 29;
    public static final int ID_OPTIONS       =   30;
    public static final int ID_LDAP_OPTIONS       =   31;
    public static final int ID_WORKPLACE_OPTIONS       =   32;
    public static final int ID_LDAP_INIT        =   33;
    public static final int ID_ADD_TO_SYSTEM   =   44;
    public static final int ID_REMOVE_FROM_SYSTEM   =   45;
    public static final int ID_ADD_REMOVE_PSET   =   46;
    public static final int ID_REFRESH       =   51;
    public static final int ID_EDIT_REFRESH = 52;
    public static final int ID_CUSTOMIZE     =   55;
    public static final int ID_CREATE_SERVICE_INST = 57;
    public static final int ID_SERVICE_INFO    =   58;
    public static final int ID_UPDATE        =   63;
    public static final int ID_UNDO_UPDATE   =   65;
    public static final int ID_COMMIT        =   71;
    public static final int ID_BACKUP        =   72;
    public static final int ID_RESTORE       =   73;
    public static final int ID_EXCLUDE       =   75;
    public static final int ID_INCLUDE       =   76;
    public static final int ID_POLICY        =   81;
    public static final int ID_BRW_REQ       =   91;
    public static final int ID_BRW_RES       =   92;
    public static final int ID_BRW_SEL_TRACE =   93;
    public static final int ID_BRW_ACTIONS   =   94;
    public static final int ID_BRW_JOBSET    =   95;
    public static final int ID_JOBDETAILS    = 101;
    public static final int ID_TRANSFER_JOBSET = 102;
    public static final int ID_CANCEL_JOB    = 103;
    public static final int ID_CREATE_USER   = 110;
    public static final int ID_CREATE_USER_COPY   = 111;
    public static final int ID_AUTHORIZATION_OVERVIEW = 112;
    public static final int ID_CREATE_PRODUCTSET   = 120;
    public static final int ID_UPGRADE_PRODUCTSET   = 122;
    public static final int ID_EDIT_PRODUCTSET   = 123;
    
    /**
     * Delete, rename and product info use 500, 510 and 800, well above the highest task ID, 123.
     */
    public static final int ID_DELETE        = 500;
    public static final int ID_RENAME        = 510;
    public static final int ID_PRODUCT_INFO  =  800;
}
