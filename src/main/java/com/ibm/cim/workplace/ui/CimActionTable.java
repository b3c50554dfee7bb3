/*
 * Builds the popup-menu actions for each object type of the workplace tree, in three separate
 * contexts: creation, custom and standard. A static initializer fills one Hashtable per context,
 * keyed by object type string, with fixed arrays of Action entries. getActions picks the table
 * from context bits in the flags, keeps only the entries whose id is in the authorized set and
 * passes the extra Delete check, and turns them into ActionDescriptors with localized text.
 * fillAuthorizedActionTable must run after the current user is placed in CimContext, or no id
 * filtering takes place. main prints a role-by-action matrix from sample authorizations.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ActionDescriptor;
import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.cim.common.CimUserAuthorizations;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResUser;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

class CimActionTable
{
    static final String cvCopyRight = "\nLicensed Materials - Property of Acme Vendor\n5694-A01\n(C) Copyright Acme Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Vendor\n";

    /**
     * Indexes into cvTable; MAX_TABLES is the array length, and INVALID marks flags that select no
     * context.
     */
    private static final int INVALID = -1;
    private static final int CREATE = 0;
    private static final int CUSTOM = 1;
    private static final int STANDARD = 2;
    private static final int MAX_TABLES = 3;

    /**
     * One menu entry, kept as resource keys rather than display text, so the text is localized
     * only when a descriptor is built.
     */
    private static class Action
    {
        /**
         * Numeric action id; getActions matches it against the authorized set, and id 500 also
         * triggers the Delete rule. The same id can appear in several arrays, e.g. 81 and 500.
         */
        private int ivId;
        private String ivVerb;
        /**
         * ivText and ivHelpText are resource bundle keys looked up through cvRl, except for
         * separators.
         */
        private String ivText;
        private String ivHelpText;
        /**
         * Marks the default action of a menu; only JOBDETAILS in the job and job set arrays sets
         * it.
         */
        private boolean ivDefAct;

        Action(int id, String verb, String text, String helpText)
        {
            this(id, verb, text, helpText, false);
        }

        Action(int id, String verb, String text, String helpText, boolean defAct)
        {
            ivId = id;
            ivVerb = verb;
            ivText = text;
            ivHelpText = helpText;
            ivDefAct = defAct;
        }

        /**
         * Separator entry; id 0 and the verb "SEPARATOR" are what createActionDescriptor and
         * printActions test for.
         */
        Action()
        {
            ivId = 0;
            ivVerb = "SEPARATOR";
            ivText = "SEPARATOR";
            ivHelpText = "SEPARATOR";
            ivDefAct = false;
        }

        /**
         * Builds a fresh descriptor on each call; the lookup needs cvRl's resource name, which the
         * static block sets.
         */
        ActionDescriptor createActionDescriptor()
        {
            ActionDescriptor ad = null;
            // Separators get the no-argument descriptor with the literal marker strings and are
            // never looked up in the bundle.
            if (ivVerb.equals("SEPARATOR"))
            {
                ad = new ActionDescriptor();
                ad.setVerb("SEPARATOR");
                ad.setText("SEPARATOR");
                ad.setHelpText("SEPARATOR");
            }
            else
            {
                ad = new ActionDescriptor(ivId);
                ad.setVerb(ivVerb);
                ad.setText(cvRl.getString(ivText));
                ad.setHelpText(cvRl.getString(ivHelpText));
                ad.setDefault(ivDefAct);
            }
            return ad;
        }

        int getId()
        {
            return ivId;
        }
    }

    /**
     * Each array lists one object type's actions for one context in menu order; the static block
     * puts the cvCr arrays in CREATE, the cvCu arrays in CUSTOM and the cvSt arrays in STANDARD.
     */
    private static Action cvCrSpxF[] =
    {
        new Action(21, "tDefineSysplex", "MENU_REGSPX", "MENU_HELP_REGSPX"),
    };

    private static Action cvCuSpxF[] =
    {
        new Action(81, "tPolicy", "MENU_POLICY", "MENU_HELP_POLICY"),
    };

    private static Action cvCrSpx[] =
    {
        new Action(28, "tDefineSystem", "MENU_REGSYSTEM", "MENU_HELP_REGSYSTEM"),
    };

    private static Action cvCuSpx[] =
    {
        new Action(81, "tPolicy", "MENU_POLICY", "MENU_HELP_POLICY"),
    };

    private static Action cvStSpx[] =
    {
        new Action(500, "tDelete", "MENU_DELETE", "MENU_HELP_DELETE"),
    };

    private static Action cvCrSystem[] =
    {
        new Action(28, "tDefineSystem", "MENU_REGSYSTEM", "MENU_HELP_REGSYSTEM"),
        new Action(29, "REGSYSTEM_COPY", "MENU_REGSYSTEM_COPY", "MENU_HELP_REGSYSTEM_COPY"),
    };

    private static Action cvCuSystem[] =
    {
        new Action(46, "ADD_REMOVE_PSET", "MENU_ADD_REMOVE_PSET", "MENU_HELP_ADD_REMOVE_PSET"),
        new Action(12, "tLogonSystem", "MENU_LOGON_SYSTEM", "MENU_HELP_LOGON_SYSTEM"),
        new Action(13, "tLogoffSystem", "MENU_LOGOFF_SYSTEM", "MENU_HELP_LOGOFF_SYSTEM"),
    };

    private static Action cvStSystem[] =
    {
        new Action(500, "tDelete", "MENU_DELETE", "MENU_HELP_DELETE"),
        new Action(81, "tPolicy", "MENU_POLICY", "MENU_HELP_POLICY"),
    };

    private static Action cvCrSrvT[] =
    {
        new Action(57, "tCreateServiceInst", "MENU_CREATE_SERVICE_INST", "MENU_HELP_CREATE_SERVICE_INST"),
    };

    private static Action cvStSrvT[] =
    {
        new Action(58, "SERVICE_INFO", "MENU_SERVICE_INFO", "MENU_HELP_SERVICE_INFO"),
    };

    /**
     * Separators split the configuration's custom menu into groups; getActions passes them through
     * in this order.
     */
    private static Action cvCuSrv[] =
    {
        new Action(51, "tPrime", "MENU_REFRESH", "MENU_HELP_REFRESH"),
        new Action(52, "tPrimeDialog", "MENU_EDIT_REFRESH", "MENU_HELP_EDIT_REFRESH"),
        new Action(), // separator
        new Action(55, "tCustomize", "MENU_CUSTOMIZE", "MENU_HELP_CUSTOMIZE"),
        new Action(91, "BRW_REQ", "MENU_BRW_REQ_CUST", "MENU_HELP_BRW_REQ_CUST"),
        new Action(), // separator
        new Action(63, "tBind", "MENU_UPDATE", "MENU_HELP_UPDATE"),
        new Action(65, "tBind", "MENU_UNDO_UPDATE", "MENU_HELP_UNDO_UPDATE"),
        new Action(), // separator
        new Action(72, "BACKUP", "MENU_BACKUP", "MENU_HELP_BACKUP"),
        new Action(73, "RESTORE", "MENU_RESTORE", "MENU_HELP_RESTORE"),
        new Action(), // separator
        new Action(93, "BRW_SEL_TRACE", "MENU_BRW_SEL_TRACE", "MENU_HELP_BRW_SEL_TRACE"),
    };

    private static Action cvStSrv[] =
    {
        new Action(510, "RENAME", "MENU_RENAME", "MENU_HELP_RENAME"),
        new Action(500, "tDelete", "MENU_DELETE", "MENU_HELP_DELETE"),
        new Action(58, "SERVICE_INFO", "MENU_SERVICE_INFO", "MENU_HELP_SERVICE_INFO"),
    };

    /**
     * JOBDETAILS is created as the default action, so it is the entry the descriptor marks as
     * default.
     */
    private static Action cvCuJob[] =
    {
        new Action(101, "JOBDETAILS", "MENU_JOBDETAILS", "MENU_HELP_JOBDETAILS", true),
        new Action(92, "BRW_RES", "MENU_BRW_RES", "MENU_HELP_BRW_RESJOB"),
        new Action(94, "BRW_ACTIONS", "MENU_BRW_ACTIONS", "MENU_HELP_BRW_ACTIONS"),
        new Action(103, "CANCEL_JOB", "MENU_CANCEL_JOB", "MENU_HELP_CANCEL_JOB"),
    };

    private static Action cvStJob[] =
    { new Action(500, "tDelete", "MENU_DELETE", "MENU_HELP_DELETE"), };

    private static Action cvCuJobSet[] =
    {
        new Action(101, "JOBDETAILS", "MENU_JOBDETAILS", "MENU_HELP_JOBDETAILS", true),
        new Action(92, "BRW_RES", "MENU_BRW_RES", "MENU_HELP_BRW_RESJOB"),
        new Action(95, "BRW_JOBSET", "MENU_BRW_JOBSET", "MENU_HELP_BRW_JOBSET"),
        new Action(), // separator
        new Action(102, "TRANSFER_JOBSET", "MENU_TRANSFER_JOBSET", "MENU_HELP_TRANSFER_JOBSET"),
        new Action(103, "CANCEL_JOB", "MENU_CANCEL_JOB", "MENU_HELP_CANCEL_JOB"),
    };

    private static Action cvStJobSet[] =
    { new Action(500, "tDelete", "MENU_DELETE", "MENU_HELP_DELETE"), };

    private static Action cvCrUserF[] =
    { new Action(110, "CREATE_USER", "MENU_CREATE_USER", "MENU_HELP_CREATE_USER"), };

    private static Action cvStUserF[] =
    { new Action(112, "tUpdateAuthorizations", "MENU_AUTHORIZATION_OVERVIEW", "MENU_HELP_AUTHORIZATION_OVERVIEW"), };

    private static Action cvCrUser[] =
    {
        new Action(110, "CREATE_USER", "MENU_CREATE_USER", "MENU_HELP_CREATE_USER"),
        new Action(111, "CREATE_USER_COPY", "MENU_CREATE_USER_COPY", "MENU_HELP_CREATE_USER_COPY"),
    };

    private static Action cvStUser[] =
    { new Action(500, "tDelete", "MENU_DELETE", "MENU_HELP_DELETE"), };

    private static Action cvCrProductSetF[] =
    { new Action(120, "CREATE_PRODUCTSET", "MENU_CREATE_PRODUCTSET", "MENU_HELP_CREATE_PRODUCTSET"), };

    private static Action cvCrProductSet[] =
    { new Action(120, "CREATE_PRODUCTSET", "MENU_CREATE_PRODUCTSET", "MENU_HELP_CREATE_PRODUCTSET"), };

    private static Action cvCuProductSet[] =
    {
        new Action(122, "UPGRADE_PRODUCTSET", "MENU_UPGRADE_PRODUCTSET", "MENU_HELP_UPGRADE_PRODUCTSET"),
        new Action(123, "EDIT_PRODUCTSET", "MENU_EDIT_PRODUCTSET", "MENU_HELP_EDIT_PRODUCTSET"),
    };

    private static Action cvStProductSet[] =
    { new Action(500, "tDelete", "MENU_DELETE", "MENU_HELP_DELETE"), };

    /**
     * Registered under "LOGGED_OFF"; its id 1 is in the set that every user gets.
     */
    private static Action cvCuLoggedOff[] = { new Action(1, "LOGON", "MENU_LOGON", "MENU_HELP_LOGON"), };

    // Resource loader
    private static ResourceLoader cvRl = new ResourceLoader();

    // trace
    private static CimExtendedTrace cvTrace = (CimExtendedTrace) CimContext.get("TRACE");

    /**
     * Tables mapping object types to their action arrays, one table each for creation, custom and standard actions
     *
     */
    private static Hashtable[] cvTable;

    /**
     * A set which holds the ids of all actions a user is authorized to see
     *
     */
    private static HashSet cvAuthorizedActionIds;

    // temp tables
    private static HashSet cvRegisterUser;
    /**
     * These role sets and cvRegisterUser are filled only by main and read only by printActions, to
     * mark which sample role grants each id.
     */
    private static HashSet cvInstallationUser;
    private static HashSet cvUserMgmtUser;
    private static HashSet cvServiceUser;

    /**
     * Runs after the field initializers above, so every Action array exists before it is stored. A
     * type with no entry in a table yields no actions for that context.
     */
    static
    {
        // Sets the bundle that every later getString call on cvRl resolves keys against.
        cvRl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");

        cvTable = new Hashtable[MAX_TABLES];
        cvTable[CREATE] = new Hashtable();
        cvTable[CUSTOM] = new Hashtable();
        cvTable[STANDARD] = new Hashtable();

        // Different keys may share equal contents, e.g. "SYSPLEX_FOLDER" and "ibm-msysSysplex"
        // both have a custom array holding only tPolicy (81).
        cvTable[CREATE].put("SYSPLEX_FOLDER", cvCrSpxF);
        cvTable[CUSTOM].put("SYSPLEX_FOLDER", cvCuSpxF);
        cvTable[CREATE].put("ibm-msysSysplex", cvCrSpx);
        cvTable[CUSTOM].put("ibm-msysSysplex", cvCuSpx);
        cvTable[STANDARD].put("ibm-msysSysplex", cvStSpx);
        cvTable[CREATE].put("PACKAGE_FOLDER", cvCrProductSetF);
        cvTable[CREATE].put("ibm-msysPackage", cvCrProductSet);
        cvTable[CUSTOM].put("ibm-msysPackage", cvCuProductSet);
        cvTable[STANDARD].put("ibm-msysPackage", cvStProductSet);
        cvTable[CREATE].put("ibm-msysSystem", cvCrSystem);
        cvTable[CUSTOM].put("ibm-msysSystem", cvCuSystem);
        cvTable[STANDARD].put("ibm-msysSystem", cvStSystem);
        cvTable[CREATE].put("ibm-msysServiceTemplate", cvCrSrvT);
        cvTable[STANDARD].put("ibm-msysServiceTemplate", cvStSrvT);
        cvTable[CUSTOM].put("ibm-msysConfiguration", cvCuSrv);
        cvTable[STANDARD].put("ibm-msysConfiguration", cvStSrv);
        cvTable[CUSTOM].put("ibm-msysJob", cvCuJob);
        cvTable[STANDARD].put("ibm-msysJob", cvStJob);
        cvTable[CUSTOM].put("ibm-msysJobSet", cvCuJobSet);
        cvTable[STANDARD].put("ibm-msysJobSet", cvStJobSet);
        cvTable[CREATE].put("USERS_FOLDER", cvCrUserF);
        cvTable[STANDARD].put("USERS_FOLDER", cvStUserF);
        cvTable[CREATE].put("ibm-msysUser", cvCrUser);
        cvTable[STANDARD].put("ibm-msysUser", cvStUser);
        cvTable[CUSTOM].put("LOGGED_OFF", cvCuLoggedOff);
    }

    /**
     * 
     * Returns the actions for a given resource id and a given flag setting
     * @param objectType resource id
     * @param flags flags which actions are to be returned
     * @return an array of ActionDescriptor objects
     * 
     */
    static ActionDescriptor[] getActions(String objectType, int flags)
    {
        ActionDescriptor[] ad = new ActionDescriptor[0];
        // Starts at INVALID. When several context bits are set, creation wins over custom and
        // custom over standard; e.g. flags 0x50000 select CUSTOM.
        int table = -1;

        // creation, customized and standard context flags
        if ((flags & 0x20000) == 0x20000)
            table = CREATE;
        else if ((flags & 0x10000) == 0x10000)
            table = CUSTOM;
        else if ((flags & 0x40000) == 0x40000)
            table = STANDARD;

        if (table != INVALID)
        {
            // Lookup by exact object type string; an unknown type returns null and falls through
            // to the empty result.
            Action[] actions = (Action[]) cvTable[table].get(objectType);
            if (null != actions)
            {
                int length = actions.length;
                // Capacity is the unfiltered length; the final array is sized from the entries
                // that pass.
                java.util.Vector actionDescriptors = new java.util.Vector(length);

                for (int i = 0; i < length; i++)
                {
                    // A null set means fillAuthorizedActionTable has not found a user, so only the
                    // Delete rule filters. Example: for "ibm-msysUser" in STANDARD, the single
                    // entry (500) is kept only if 500 is in the set and the user is a user admin.
                    if ((cvAuthorizedActionIds == null || cvAuthorizedActionIds.contains(new Integer(actions[i].getId())))
                        && ((actions[i].getId() != 500) || (actions[i].getId() == 500 && deleteAllowedForObjectType(objectType))))
                    {
                        actionDescriptors.add(actions[i].createActionDescriptor());
                    }
                }
                // copyInto needs an array at least as large as the Vector, so it is sized from
                // size(); if no entry passes, the result has length zero.
                ad = new ActionDescriptor[actionDescriptors.size()];
                actionDescriptors.copyInto(ad);
                return ad;
            }
        }

        // Returned for flags with no context bit or a type without actions; callers get an empty
        // array, never null.
        return ad;
    }

    /**
     * Determines whether a "Delete" action is allowed for a certain objectType of a certain user.
     * @param objectType The ID of the resource
     * @return boolean True if "Delete" is allowed.
     */
    private static boolean deleteAllowedForObjectType(String objectType)
    {
        // Reads the current user from CimContext on every call, so the answer follows whoever is
        // logged in now.
        CimResUser user = (CimResUser) CimContext.get("USER");
        // Sysplex and system deletes follow the register authorization, product homes and packages
        // the installation one, and users the user admin check.
        if (objectType.equals("ibm-msysSysplex") || objectType.equals("ibm-msysSystem"))
            return user.getAuthorizations().isRegisterAuth(); // allow delete for register users
        if (objectType.equals("ibm-msysProductHome") || objectType.equals("ibm-msysPackage"))
            return user.getAuthorizations().isInstallation(); // allow delete only for install users
        if (objectType.equals("ibm-msysUser"))
            return user.isUserAdmin(); // allow delete only for user admins

        // Every other type, such as jobs or configurations, may show Delete whenever id 500 is
        // authorized.
        return true;
    }
    
    /**
     * fill the cvAuthorizedActionIds with the actions the current user is authorized to see 
     * 
     */
    static void fillAuthorizedActionTable()
    {
        // Only the user stored in CimContext counts; each call rebuilds the set from that user's
        // authorizations.
        CimResUser user = (CimResUser) CimContext.get("USER");
        if (user != null)
        {
            CimUserAuthorizations userAuth = user.getAuthorizations();
            // A new set is made, so ids granted to an earlier user do not carry over. With no
            // user, the old set, or null, stays in place.
            cvAuthorizedActionIds = new HashSet();
            fillAuthorizedActionTable(cvAuthorizedActionIds, userAuth);
        }
    }

    /**
     * 
     * fill the actions the given user is authorized to perform into the given hashset
     * 
     */
    private static void fillAuthorizedActionTable(HashSet authorizedActionIds, CimUserAuthorizations userAuth)
    {
        // actions allowed for every user
        authorizedActionIds.add(new Integer(1)); // LOGON
        authorizedActionIds.add(new Integer(2));
        authorizedActionIds.add(new Integer(30));
        authorizedActionIds.add(new Integer(31));
        authorizedActionIds.add(new Integer(32));
        authorizedActionIds.add(new Integer(33));
        // Delete is granted to everyone here; getActions then narrows it per object type through
        // deleteAllowedForObjectType.
        authorizedActionIds.add(new Integer(500)); // DELETE
        authorizedActionIds.add(new Integer(103)); // CANCEL_JOB
        authorizedActionIds.add(new Integer(800));
        authorizedActionIds.add(new Integer(101)); // JOBDETAILS
        authorizedActionIds.add(new Integer(92)); // BRW_RES
        authorizedActionIds.add(new Integer(94)); // BRW_ACTIONS
        authorizedActionIds.add(new Integer(95)); // BRW_JOBSET
        authorizedActionIds.add(new Integer(102)); // TRANSFER_JOBSET
        authorizedActionIds.add(new Integer(112)); // tUpdateAuthorizations
        authorizedActionIds.add(new Integer(58)); // SERVICE_INFO
        authorizedActionIds.add(new Integer(81)); // POLICY
        authorizedActionIds.add(new Integer(12)); // tLogonSystem
        authorizedActionIds.add(new Integer(13)); // tLogoffSystem
        
        // Role blocks add to the same set, and HashSet drops duplicates; a user with both
        // installation and register rights holds 44, 45 and 46 once.
        if (userAuth.isInstallation())
        {
            authorizedActionIds.add(new Integer(120)); // CREATE_PRODUCTSET
            authorizedActionIds.add(new Integer(122)); // UPGRADE_PRODUCTSET
            authorizedActionIds.add(new Integer(123)); // EDIT_PRODUCTSET
            authorizedActionIds.add(new Integer(44));
            authorizedActionIds.add(new Integer(45));
            authorizedActionIds.add(new Integer(46)); // ADD_REMOVE_PSET
        }

        if (userAuth.isRegisterAuth())
        {
            authorizedActionIds.add(new Integer(21)); // registrateSysplex
            authorizedActionIds.add(new Integer(22));
            authorizedActionIds.add(new Integer(28)); // registrateSystem
            authorizedActionIds.add(new Integer(29)); // CopySystem
            authorizedActionIds.add(new Integer(46)); // ADD_REMOVE_PSET
            authorizedActionIds.add(new Integer(44));
            authorizedActionIds.add(new Integer(45));
        }

        if (userAuth.isUserManagement())
        {
            authorizedActionIds.add(new Integer(110)); // CREATE_USER
            authorizedActionIds.add(new Integer(111)); // CREATE_USER_COPY
        }

        // Any service authorization value except 10 grants the service actions; main's samples use
        // 10 for the non-service roles and 11 for the service role.
        if (userAuth.getServiceAuthorization() != 10)
        {
            authorizedActionIds.add(new Integer(51)); // tPrime
            authorizedActionIds.add(new Integer(52)); // tPrimeDialog
            authorizedActionIds.add(new Integer(55)); // tCustomize
            authorizedActionIds.add(new Integer(57)); // tCreateServiceInst
            authorizedActionIds.add(new Integer(75));
            authorizedActionIds.add(new Integer(76));
            authorizedActionIds.add(new Integer(510)); // RENAME
            authorizedActionIds.add(new Integer(63)); // tBind
            authorizedActionIds.add(new Integer(65)); // tBind
            authorizedActionIds.add(new Integer(71));
            authorizedActionIds.add(new Integer(91)); // BRW_REQ
            authorizedActionIds.add(new Integer(93)); // BRW_SEL_TRACE
            authorizedActionIds.add(new Integer(72)); // BACKUP
            authorizedActionIds.add(new Integer(73)); // RESTORE
        }
    }

    public static void main(String[] args)
    {
        // All four role sets must be filled before printActionTable, because printActions reads
        // each of them without a null check. Each sample authorization turns on one role only.
        cvInstallationUser = new HashSet();
        CimUserAuthorizations userAuth = new CimUserAuthorizations(true, false, false, 10, null, 5);
        fillAuthorizedActionTable(cvInstallationUser, userAuth);
        cvRegisterUser = new HashSet();
        userAuth = new CimUserAuthorizations(false, true, false, 10, null, 5);
        fillAuthorizedActionTable(cvRegisterUser, userAuth);
        cvUserMgmtUser = new HashSet();
        userAuth = new CimUserAuthorizations(false, false, true, 10, null, 5);
        fillAuthorizedActionTable(cvUserMgmtUser, userAuth);
        cvServiceUser = new HashSet();
        userAuth = new CimUserAuthorizations(false, false, false, 11, null, 5);
        fillAuthorizedActionTable(cvServiceUser, userAuth);
        printActionTable(System.out);
    }

    private static void printActionTable(java.io.PrintStream out)
    {
        // Gathers the union of keys over the three tables, so a type present in several contexts
        // is printed once. HashSet gives no defined order.
        HashSet objectTypes = new HashSet();
        for (int actType = 0; actType < MAX_TABLES; actType++)
        {
            Enumeration objTypes = cvTable[actType].keys();
            while (objTypes.hasMoreElements())
            {
                objectTypes.add(objTypes.nextElement());
            }
        }
        
        Iterator it = objectTypes.iterator();
        while(it.hasNext())
        {
            String type = (String)it.next();
            out.println("\nObject type: " + type);
            Action[] actions;

            // A missing entry yields null, which printActions prints as "(no actions)".
            actions = (Action[]) cvTable[CREATE].get(type);
            out.println("Creation actions:");
            printActions(actions, out);

            actions =  (Action[]) cvTable[CUSTOM].get(type);
            out.println("Custom actions:");
            printActions(actions, out);

            actions =  (Action[]) cvTable[STANDARD].get(type);
            out.println("Standard actions:");
            printActions(actions, out);
        }
    }

    private static void printActions(Action[] actions, java.io.PrintStream out)
    {
        if (null != actions)
        {
            for (int i = 0; i < actions.length; i++)
            {
                Action action = actions[i];

                ActionDescriptor ad = action.createActionDescriptor();

                // Separators print as a dash line and are not checked against the role sets.
                if (ad.getVerb().equals("SEPARATOR"))
                {
                    out.println("\t-------------------------");
                }
                else
                {
                    // One tab-separated row per action: the localized text, then the Install,
                    // Register, UserMgmt and Service columns in that order.
                    StringBuffer line = new StringBuffer("\t");
                    line.append(ad.getText());
                    
                    Integer actionId = new Integer(ad.getID());
                    line.append("\t");
                    // A role that lacks the id still gets its tab, so columns line up; e.g.
                    // CREATE_USER (110) shows only "UserMgmt".
                    if (cvInstallationUser.contains(actionId))
                        line.append("Install");
                    line.append("\t");
                    if (cvRegisterUser.contains(actionId))
                        line.append("Register");
                    line.append("\t");
                    if (cvUserMgmtUser.contains(actionId))
                        line.append("UserMgmt");
                    line.append("\t");
                    if (cvServiceUser.contains(actionId))
                        line.append("Service");

                    out.println(line.toString());
                }
            }
        }
        else
        {
            out.println("\t- (no actions) -");
        }
    }
}
