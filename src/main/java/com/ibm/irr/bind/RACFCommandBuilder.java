/*
 * Builds RACF command text from caller-supplied names and parameter strings and returns it
 * unexecuted, so the caller decides how to run it. Each public method joins a fixed verb with its
 * arguments. When CimExtendedTrace.cvTrcLvl is set, it logs an entry record with the inputs and an
 * exit record with the finished command, through the static cvTrace shared by all instances. No
 * instance fields exist, so one builder can be reused for any sequence of calls. Arguments are
 * inserted verbatim, with no escaping, trimming or validation; only dataset names in the
 * dataset-specific methods and in DATASET-class PERMIT targets gain single quotes.
 */
package com.ibm.irr.bind;

import com.ibm.cim.util.CimExtendedTrace;

class RACFCommandBuilder {

    private static String ivCopyright = "\nLicensed Materials - Property of Example Corp.\n"
            + "5694-A01\n"
            + "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n"
            + "US Government Users Restricted Rights - Use, duplication, or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with Example\n"
            + "Corp.\n";

    /**
     * Fixed class label passed to every trace call, so entry and exit records from all methods
     * group under the same name.
     */
    private static String CLASS = "RACFCommandBuilder"; //$NON-NLS-1$
    /**
     * Fetched once, when the class is initialised, and shared by every instance; whatever
     * RACFResourceController.getExtendedTrace returns at that moment is used for all later trace
     * calls.
     */
    private static CimExtendedTrace cvTrace = RACFResourceController.getExtendedTrace();

    public RACFCommandBuilder() {
        // The constructor only emits a matching pair of entry and exit trace records; there is
        // nothing to initialise.
        String METHOD = "RACFCommandBuilder()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, true, CLASS, METHOD);
        }
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, CLASS, METHOD);
        }
    }

    /*
     * Command used to check for the security manager
     */
    public String checkSecurityManager() {
        // Takes no input and always returns the same fixed text, so the trace shows only the exit
        // record's command and no arguments.
        String METHOD = "checkSecurityManager()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, true, CLASS, METHOD);
        }
        // The user name is hard-coded, so the command's text never varies with the caller.
        String command = "LISTUSER DUMMY"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Verify the authorization level of the user
     */
    public String checkAuthorization(String userId) {
        // Entry trace records the raw userId before it is placed in the command, so a malformed id
        // is visible in the trace.
        String METHOD = "checkAuthorization()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("User: " + userId, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Produces exactly the same text as checkUserExistence; for userId "USER01" both return
        // "LISTUSER USER01". A null userId is not rejected and becomes "LISTUSER null" through
        // string concatenation.
        String command = "LISTUSER " + userId; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Verify that the user exists
     */
    public String checkUserExistence(String userId) {
        String METHOD = "checkUserExistence()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("User: " + userId, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Same text as checkAuthorization; any difference in meaning comes only from how the
        // caller uses the command.
        String command = "LISTUSER " + userId; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Verify that the group exists
     */
    public String checkGroupExistence(String groupName) {
        String METHOD = "checkGroupExistence()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Group: " + groupName, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Group name follows the verb after one space, e.g. "GRP1" gives "LISTGRP GRP1"; an empty
        // name leaves a trailing space, "LISTGRP ".
        String command = "LISTGRP " + groupName; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Verify that the resource exists
     */
    public String checkResourceExistence(String className, String resourceName) {
        String METHOD = "checkResourceExistence()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            // Inputs are joined with CimExtendedTrace.getIndentString() between them so each
            // labelled value is a separate field in one entry record.
            cvTrace.externalCall("Class: " + className + 
                    CimExtendedTrace.getIndentString() + "Resource: " + resourceName, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Class and resource are separated by single spaces with no quoting; "FACILITY" and
        // "MY.PROFILE" give "RLIST FACILITY MY.PROFILE". A resource name containing spaces would
        // split into several operands.
        String command = "RLIST " + className + " " + resourceName; //$NON-NLS-1$ //$NON-NLS-2$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Verify that the generic resource exists
     */
    public String checkGenericResourceExistence(String className, String resourceName) {
        String METHOD = "checkGenericResourceExistence()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Class: " + className + 
                    CimExtendedTrace.getIndentString() + "Resource: " + resourceName, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Differs from checkResourceExistence only by the trailing GENERIC keyword; the same
        // inputs give "RLIST FACILITY MY.PROFILE GENERIC".
        String command = "RLIST " + className + " " + resourceName + " GENERIC"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Verify that the dataset exists
     */
    public String checkDatasetExistence(String datasetName) {
        String METHOD = "checkDatasetExistence()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Dataset: " + datasetName, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // The dataset name is wrapped in quotes inside DATASET(...), and the result keeps a
        // trailing space after the closing parenthesis: "SYS1.DATA" gives "LISTDSD
        // DATASET('SYS1.DATA') ". Callers comparing exact text must allow for that space.
        String command = "LISTDSD DATASET('" + datasetName + "') "; //$NON-NLS-1$ //$NON-NLS-2$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Verify that the generic dataset exists
     */
    public String checkGenericDatasetExistence(String datasetName) {
        String METHOD = "checkGenericDatasetExistence()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Dataset: " + datasetName, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Unlike checkDatasetExistence, there is no trailing space, because GENERIC follows
        // directly; the outer parentheses only group the concatenation. "SYS1.DATA" gives "LISTDSD
        // DATASET('SYS1.DATA') GENERIC".
        String command = ("LISTDSD DATASET('" + datasetName + "') GENERIC"); //$NON-NLS-1$ //$NON-NLS-2$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * List the users and groups authorized to a resource or dataset
     */
    public String checkAccessExistence(String className, String resourceName) {
        String METHOD = "checkAccessExistence()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Class: " + className + 
                    CimExtendedTrace.getIndentString() + "Resource: " + resourceName, true, CLASS, METHOD); //$NON-NLS-1$
        }
        String command;

        // The class match ignores case, so "dataset" and "Dataset" also take the dataset branch. A
        // null className throws NullPointerException here, before any command is built, while the
        // other builders would just embed "null".
        if (className.toUpperCase().equals("DATASET")) { //$NON-NLS-1$
            // In the dataset branch className is dropped from the output; resource "SYS1.DATA"
            // gives "LISTDSD DATASET('SYS1.DATA') AUTHUSER".
            command = "LISTDSD DATASET('" + resourceName + "') AUTHUSER"; //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            // Every other class goes to RLIST with class and name unquoted; "FACILITY" and
            // "MY.PROFILE" give "RLIST FACILITY MY.PROFILE AUTHUSER".
            command = "RLIST " + className + " " + resourceName + " AUTHUSER"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Add a new user
     */
    public String addUser(String userId, String parameters) {
        String METHOD = "addUser()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("User: " + userId + CimExtendedTrace.getIndentString()
                    + "Parameters: " + parameters, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // The parameter string is appended after one space and is not inspected; "USER01" with
        // "NAME(X)" gives "ADDUSER USER01 NAME(X)", and empty parameters leave "ADDUSER USER01 "
        // with a trailing space.
        String command = "ADDUSER " + userId + " " + parameters; //$NON-NLS-1$ //$NON-NLS-2$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Add a new group
     */
    public String addGroup(String groupName, String parameters) {
        String METHOD = "addGroup()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Group: " + groupName + CimExtendedTrace.getIndentString()
                    + "Parameters: " + parameters, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Same shape as addUser with the ADDGROUP verb; the whole option text comes from
        // parameters.
        String command = "ADDGROUP " + groupName + " " + parameters; //$NON-NLS-1$ //$NON-NLS-2$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Add a new resource
     */
    public String addResource(String className, String resourceName, String parameters) {
        String METHOD = "addResource()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Class: " + className + CimExtendedTrace.getIndentString() + 
                    "Resource: " + resourceName + CimExtendedTrace.getIndentString() + 
                    "Parameters: " + parameters, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Class, resource and parameters are each separated by one space; "FACILITY",
        // "MY.PROFILE", "UACC(NONE)" give "RDEFINE FACILITY MY.PROFILE UACC(NONE)".
        String command = "RDEFINE " + className + " " + resourceName + " " + parameters; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Add a new dataset
     */
    public String addDataset(String datasetName, String parameters) {
        String METHOD = "addDataset()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Dataset: " + datasetName + CimExtendedTrace.getIndentString() + "Parameters: " + parameters, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // The dataset name is quoted but not wrapped in DATASET(...), unlike the LISTDSD builders;
        // "SYS1.DATA" with "UACC(READ)" gives "ADDSD 'SYS1.DATA' UACC(READ)".
        String command = "ADDSD '" + datasetName + "' " + parameters; //$NON-NLS-1$ //$NON-NLS-2$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Add or alter the connection of a user to a group
     */
    public String addAlterConnection(String userId, String groupName, String parameters) {
        String METHOD = "addAlterConnection()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("User: " + userId + CimExtendedTrace.getIndentString() + 
                    "Group: " + groupName + CimExtendedTrace.getIndentString() + 
                    "Parameters: " + parameters, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Adding and altering a connection produce the same CONNECT text, so one method serves
        // both; "USER01", "GRP1", "AUTHORITY(USE)" give "CONNECT USER01 GROUP(GRP1)
        // AUTHORITY(USE)".
        String command = "CONNECT " + userId + " GROUP(" + groupName + ") " + parameters; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Add or alter the access for users and groups
     */
    public String addAlterAccess(String className, String resourceName, 
                                 String userOrGroup, String parameters) {
        String METHOD = "addAlterAccess()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Class: " + className + CimExtendedTrace.getIndentString() + 
                    "Resource: " + resourceName + CimExtendedTrace.getIndentString() + 
                    "User or group: " + userOrGroup + CimExtendedTrace.getIndentString() + 
                    "Parameters: " + parameters, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Only the target is quoted for the DATASET class, matched case-insensitively; className
        // itself goes into CLASS(...) unchanged, so "dataset" still appears as CLASS(dataset).
        String target = resourceName;
        if (className.toUpperCase().equals("DATASET")) { //$NON-NLS-1$
            target = "'" + target + "'"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        // "DATASET", "SYS1.DATA", "GRP1", "ACCESS(READ)" give "PERMIT 'SYS1.DATA' CLASS(DATASET)
        // ID(GRP1) ACCESS(READ)"; for "FACILITY" the profile name stays unquoted.
        String command = "PERMIT " + target + " CLASS(" + className + ") ID(" + userOrGroup + ") " + parameters; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Alter an existing user
     */
    public String alterUser(String userId, String parameters) {
        String METHOD = "alterUser()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("User: " + userId + CimExtendedTrace.getIndentString()
                    + "Parameters: " + parameters, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Mirrors addUser with the ALTUSER verb; unchanged values must simply be left out of
        // parameters by the caller.
        String command = "ALTUSER " + userId + " " + parameters; //$NON-NLS-1$ //$NON-NLS-2$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Alter an existing group
     */
    public String alterGroup(String groupName, String parameters) {
        String METHOD = "alterGroup()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Group: " + groupName + CimExtendedTrace.getIndentString()
                    + "Parameters: " + parameters, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Mirrors addGroup with the ALTGROUP verb, with the same trailing-space behaviour for
        // empty parameters.
        String command = "ALTGROUP " + groupName + " " + parameters; //$NON-NLS-1$ //$NON-NLS-2$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Alter an existing resource
     */
    public String alterResource(String className, String resourceName, String parameters) {
        String METHOD = "alterResource()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Class: " + className + CimExtendedTrace.getIndentString() + 
                    "Resource: " + resourceName + CimExtendedTrace.getIndentString() + 
                    "Parameters: " + parameters, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Mirrors addResource with the RALTER verb; class and resource stay unquoted.
        String command = "RALTER " + className + " " + resourceName + " " + parameters; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Alter an existing dataset
     */
    public String alterDataset(String datasetName, String parameters) {
        String METHOD = "alterDataset()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Dataset: " + datasetName + CimExtendedTrace.getIndentString() + "Parameters: " + parameters, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // The dataset name is quoted the same way as in addDataset; "SYS1.DATA" with "UACC(NONE)"
        // gives "ALTDSD 'SYS1.DATA' UACC(NONE)".
        String command = "ALTDSD '" + datasetName + "' " + parameters; //$NON-NLS-1$ //$NON-NLS-2$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Delete an existing user
     */
    public String deleteUser(String userId) {
        String METHOD = "deleteUser()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("User: " + userId, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Takes no parameters, so the command is always just the verb and the id, e.g. "DELUSER
        // USER01".
        String command = "DELUSER " + userId; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Delete an existing group
     */
    public String deleteGroup(String groupName) {
        String METHOD = "deleteGroup()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Group: " + groupName, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Only the group name follows the verb; "GRP1" gives "DELGROUP GRP1".
        String command = "DELGROUP " + groupName; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Delete an existing resource
     */
    public String deleteResource(String className, String resourceName) {
        String METHOD = "deleteResource()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Class: " + className + CimExtendedTrace.getIndentString() + 
                    "Resource: " + resourceName, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Same operand layout as checkResourceExistence with the RDELETE verb and no extra
        // options.
        String command = "RDELETE " + className + " " + resourceName; //$NON-NLS-1$ //$NON-NLS-2$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Delete an existing dataset
     */
    public String deleteDataset(String datasetName) {
        String METHOD = "deleteDataset()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Dataset: " + datasetName, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Quoted like the other dataset builders but with nothing after the closing quote:
        // "SYS1.DATA" gives "DELDSD 'SYS1.DATA'".
        String command = "DELDSD '" + datasetName + "'"; //$NON-NLS-1$ //$NON-NLS-2$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Delete the connection of a user to a group
     */
    public String deleteConnection(String userId, String groupName) {
        String METHOD = "deleteConnection()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("User: " + userId + CimExtendedTrace.getIndentString() + 
                    "Group: " + groupName, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Counterpart of addAlterConnection, using the same GROUP(...) form and no caller options:
        // "USER01", "GRP1" give "REMOVE USER01 GROUP(GRP1)".
        String command = "REMOVE " + userId + " GROUP(" + groupName + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Delete an existing access for users and groups
     */
    public String deleteAccess(String className, String resourceName, String userOrGroup) {
        String METHOD = "deleteAccess()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Class: " + className + CimExtendedTrace.getIndentString() + 
                    "Resource: " + resourceName + CimExtendedTrace.getIndentString() + 
                    "User or group: " + userOrGroup, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Uses the same quoting rule as addAlterAccess, so a grant and its removal name the target
        // identically for the same inputs.
        String target = resourceName;
        if (className.toUpperCase().equals("DATASET")) { //$NON-NLS-1$
            target = "'" + target + "'"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        // The fixed DELETE keyword replaces the caller's parameters; "FACILITY", "MY.PROFILE",
        // "USER01" give "PERMIT MY.PROFILE CLASS(FACILITY) ID(USER01) DELETE".
        String command = "PERMIT " + target + " CLASS(" + className + ") ID(" + userOrGroup + ") DELETE"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }

    /*
     * Set system-wide RACF options
     */
    public String specialOperation(String parameters) {
        String METHOD = "specialOperation()"; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Parameters: " + parameters, true, CLASS, METHOD); //$NON-NLS-1$
        }
        // Everything after the verb comes from the caller unchanged; empty parameters give
        // "SETROPTS " with a trailing space.
        String command = "SETROPTS " + parameters; //$NON-NLS-1$
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + command, false, CLASS, METHOD); //$NON-NLS-1$
        }
        return command;
    }
}
