/*
 * Supplies the message catalog for proclib allocation, cataloging and master scheduler JCL updates
 * as a Java resource bundle. The base ListResourceBundle calls getContents to get one flat table
 * of key/text pairs, and callers then look entries up by key through the standard ResourceBundle
 * methods. Each message is split over several keys that share an eight-character ID, and the
 * public string constants name those IDs so callers can build the keys. The table and the
 * constants are static, so every instance of the bundle shares them.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * Lookups resolve only against the static table. A key missing from it makes
 * ResourceBundle.getString throw MissingResourceException unless a parent bundle in the lookup
 * chain supplies the key. A caller asking for the TYP part of a message that has none, such as
 * CIMP0001, must handle that case.
 */
public class CimProclibMessages extends ListResourceBundle { 
    /**
     * Notice text held in a private static field; it is not a row of the table, so no key lookup
     * ever returns it.
     */
    private static String cvCopyright = "\nLicensed Materials - Property of Example\n" + 
                                        "5694-A01\n" + 
                                        "(C) Copyright Example Corp. 2002,2003. All Rights Reserved\n" +
                                        "US Government Users Restricted Rights - Use, duplication, or\n" + 
                                        "disclosure restricted by GSA ADP Schedule Contract with Example\n"+
                                        "Corp.\n";
	/**
	 * Each row is a two-element pair, key then value, as ListResourceBundle requires. A key is a
	 * message ID, one space and a three-letter part. FRM maps argument positions to meanings and
	 * TYP gives a severity of ERROR or ACTION, present only for some messages. TXT is the short
	 * message, XPL the explanation, USR the user response and SYS the system action. Rows of one
	 * message may come in any order because lookup goes by key, but a repeated key would keep only
	 * one value.
	 */
	static final Object[][] contents = {
		{ "CIMP0001 FRM",
		  "0=productname 1=NEWPROCLIB" },
		{ "CIMP0001 TXT",
		  "Planned action: Allocate new proclib {1} for {0}" },
		{ "CIMP0001 XPL",
		  "{0} plans to allocate the proclib {1} for use in subsequent functions." },
		{ "CIMP0001 USR",
		  "None." },
		{ "CIMP0001 SYS",
		  "The active task continues processing." },
		{ "CIMP0002 FRM",
		  "0=productname 1=NEWPROCLIB 2=VOLSER" },
		{ "CIMP0002 TXT",
		  "Completed action: Allocated new proclib {1} for {0} on volume {2}" },
		{ "CIMP0002 XPL",
		  "{0} has successfully allocated the proclib {1} for use in subsequent functions." },
		{ "CIMP0002 USR",
		  "None." },
		{ "CIMP0002 SYS",
		  "The active task continues processing." },
		{ "CIMP0003 FRM",
		  "0=productname 1=VOLSER 2=MSYSLIBRARY" },
		{ "CIMP0003 TYP",
		  "ERROR" },
		{ "CIMP0003 TXT",
		  "The requested DASD with volume serial {1} is not on-line" },
		{ "CIMP0003 XPL",
		  "{0} Proclib Services tried to allocate the {0} proclib {2} on volser {1}. The volser was either explicitly requested using the ProclibAllocation policy or the volser was used implicitly." },
		{ "CIMP0003 USR",
		  "If you specified the volser value in the ProclibAllocation policy, make sure the value is correct. If the policy is not used, make sure the DASD is on-line." },
		{ "CIMP0003 SYS",
		  "The active task ends." },
		{ "CIMP0004 TYP",
		  "ERROR" },
		{ "CIMP0004 FRM",
		  "0=productname 1=volser 2=longname " },
		{ "CIMP0004 TXT",
		  "The {0} library {2} to be allocated already exists on volume {1}" },
		{ "CIMP0004 XPL",
		  "The library {2} exists on volume {1} but the management directory does not reflect this. It is possible that the contents of the management directory and the status of the z/OS system are out of sync." },
		{ "CIMP0004 USR",
		  "You can either restore the correct contents of the management directory from a backup or you can remove the proclib so that a new one can be allocated. If you remove the library make sure it is uncataloged in all catalogs it was cataloged and that all references in Master JCL members are removed." },
		{ "CIMP0004 SYS",
		  "The active task ends." },
		{ "CIMP0005 FRM",
		  "0=productname 1=NEWPROCLIB " },
		{ "CIMP0005 TYP",
		  "ERROR" },
		{ "CIMP0005 TXT",
		  "Proclib {1} could not be allocated by {0}" },
		{ "CIMP0005 XPL",
		  "When trying to allocate a new proclib {1} {0} encountered a problem. Possible causes of the problem are: insufficient space or authorization,  or any other allocation problems could have occurred." },
		{ "CIMP0005 USR",
		  "Check for any earlier problems in the log file." },
		{ "CIMP0005 SYS",
		  "The active task ends." },
		{ "CIMP0006 TYP",
		  "ERROR" },
		{ "CIMP0006 FRM",
		  "0=productname 1=volser 2=longname " },
		{ "CIMP0006 TXT",
		  "The {0} proclib {2} expected to exist on volume {1} does not exist on that volume" },
		{ "CIMP0006 XPL",
		  "The proclib {2} does not exist on volume {1} but the management directory is expecting this. It is possible that the contents of the management directory and the status of the z/OS system are out of sync." },
		{ "CIMP0006 USR",
		  "Check why proclib does not exist and build it again from backup if it has been erroneously deleted." },
		{ "CIMP0006 SYS",
		  "The active task ends." },
		{ "CIMP0007 FRM",
		  "0=productname 1=volser 2=longname " },
		{ "CIMP0007 TXT",
		  "The {0} proclib {2} expected to exist on volume {1} does not exist on that volume" },
		{ "CIMP0007 XPL",
		  "The proclib {2} does not exist on volume {1} but the management directory is expecting this. It is possible that the contents of the management directory and the status of the z/OS system are out of sync. {0} now tries to reallocate the proclib." },
		{ "CIMP0007 USR",
		  "Check why proclib got lost." },
		{ "CIMP0007 SYS",
		  "The active task continues processing." },
		{ "CIMP0008 FRM",
		  "0=productname 1=LONGNAME 2=INTENDEDVOLSER 3=ACTUALVOLSER " },
		{ "CIMP0008 TXT",
		  "The {0} library {1} was allocated on volume {3} instead on {2} as requested" },
		{ "CIMP0008 XPL",
		  "z/OS allocated the {0} library {1} on another volume than requested in the ProclibAllocation policy. The reason can be that a HLQ was used which is managed by SMS." },
		{ "CIMP0008 USR",
		  "Note the fact that another volume is used. Do not try to move the library somewhere else because the volser has been recorded in the management directory." },
		{ "CIMP0008 SYS",
		  "The active task continues processing." },
		{ "CIMP0009 FRM",
		  "0=productname 1=PROCLIB 2=CATALOG" },
		{ "CIMP0009 TXT",
		  "The {0} proclib {1} was successfully cataloged in {2}" },
		{ "CIMP0009 XPL",
		  "This is a confirmation that the {0} proclib has been successfully cataloged  in the system master catalog {2}." },
		{ "CIMP0009 USR",
		  "None." },
		{ "CIMP0009 SYS",
		  "The active task continues processing." },
		{ "CIMP0010 FRM",
		  "0=productname 1=PROCLIB 2=DD 3=MASTERJCLmember" },
		{ "CIMP0010 TXT",
		  "The IEFPDSI DD statement in the master JCL parmlib member {3} already contains \nan {0} proclib. The new {0} proclib {1} is inserted in addition." },
		{ "CIMP0010 XPL",
		  "The IEFPDSI DD statement currently is:\n {2} \nThe reference to an {0} proclib can be in error. The new proclib {1} will be \ninserted as first line of the DD." },
		{ "CIMP0010 USR",
		  "Check if the {0} proclib previously contained is correct. If not, remove it." },
		{ "CIMP0010 SYS",
		  "The active task continues processing." },
		{ "CIMP0011 FRM",
		  "0=productname 1=PROCLIB 2=MASTERJCLmember 3=membrcontents" },
		{ "CIMP0011 TXT",
		  "The master JCL member {2} does not contain a DD for IEFPDSI" },
		{ "CIMP0011 XPL",
		  "The master JCL member {2} contains:\n {3}\nThe {0} proclib {1} is added to master JCL in a new DD statement." },
		{ "CIMP0011 USR",
		  "Check if the resulting member is correct." },
		{ "CIMP0011 SYS",
		  "The active task continues processing." },
		{ "CIMP0012 FRM",
		  "0=productname 1=PROCLIBName 2=volser 3=existingvolser" },
		{ "CIMP0012 TYP",
		  "ERROR" },
		{ "CIMP0012 TXT",
		  "The {0} proclib {1} on volume {2} cannot be cataloged because a data set with the same name on volume {3} is already cataloged" },
		{ "CIMP0012 XPL",
		  "It seems that in an earlier stage already an {0} proclib was allocated and cataloged but on another volume." },
		{ "CIMP0012 USR",
		  "Correct the catalog entries and remove any unused libraries." },
		{ "CIMP0012 SYS",
		  "The active task ends." },
		{ "CIMP0013 FRM",
		  "0=productname" },
		{ "CIMP0013 TYP",
		  "ERROR" },
		{ "CIMP0013 TXT",
		  "Master catalog of the z/OS system cannot be found" },
		{ "CIMP0013 XPL",
		  "The {0} code to locate the z/OS system master catalog failed. The new proclib cannot be cataloged." },
		{ "CIMP0013 USR",
		  "Check the log for previous errors and try to correct them." },
		{ "CIMP0013 SYS",
		  "The active task continues processing." },
		{ "CIMP0014 FRM",
		  "0=productname 1=jobinput" },
		{ "CIMP0014 TYP",
		  "ERROR" },
		{ "CIMP0014 TXT",
		  "Invocation of IDCAMS failed, no result could be retrieved" },
		{ "CIMP0014 XPL",
		  "The {0} code to invoke IDCAMS with the command {1} failed. Neither a result nor an error code were obtained" },
		{ "CIMP0014 USR",
		  "Check the log for previous errors and try to correct them." },
		{ "CIMP0014 SYS",
		  "The active task ends." },
		{ "CIMP0015 FRM",
		  "0=productname 1=rc 2=jobinput 3=joboutput" },
		{ "CIMP0015 TYP",
		  "ERROR" },
		{ "CIMP0015 TXT",
		  "IDCAMS returned with a return code of {1}" },
		{ "CIMP0015 XPL",
		  "{0} invoked IDCAMS with the command {2} \nand got the return code {1} and the result {3}" },
		{ "CIMP0015 USR",
		  "Check the result for errors and try to correct them." },
		{ "CIMP0015 SYS",
		  "The active task ends." },
		{ "CIMP0016 FRM",
		  "0=productname 1=PROCLIBName 2=volser " },
		{ "CIMP0016 TYP",
		  "ERROR" },
		{ "CIMP0016 TXT",
		  "The {0} proclib {1} on volume {2} cannot be cataloged because the z/OS system catalog is not accessible" },
		{ "CIMP0016 XPL",
		  "The system on which {0} runs is not the system that is to be processed. This situation is not supported." },
		{ "CIMP0016 USR",
		  "Run {0} on the system that is to be processed." },
		{ "CIMP0016 SYS",
		  "The active task ends." },
		{ "CIMP0017 FRM",
		  "0=productname 1=membername" },
		{ "CIMP0017 TYP",
		  "ERROR" },
		{ "CIMP0017 TXT",
		  "The member {1} can neither be found in the parmlib concatenation nor in the LINKLIST concatenation" },
		{ "CIMP0017 XPL",
		  "The expected member cannot be found, {0} cannot update the master scheduler JCL." },
		{ "CIMP0017 USR",
		  "Make sure the system structure is correct so that {1} can be located." },
		{ "CIMP0017 SYS",
		  "The active task ends." },
		{ "CIMP0018 FRM",
		  "0=productname 1=membername 2=membercontents 3=parmlib" },
		{ "CIMP0018 TXT",
		  "Member {1} was successfully written into the library {3}" },
		{ "CIMP0018 XPL",
		  "The master scheduler JCL member {1} was successfully written in {3} with the\nfollowing contents:\n {2}" },
		{ "CIMP0018 USR",
		  "None." },
		{ "CIMP0018 SYS",
		  "The active task continues processing." },
		{ "CIMP0019 FRM",
		  "0=productname 1=NEWPROCLIB" },
		{ "CIMP0019 TYP",
		  "ERROR" },
		{ "CIMP0019 TXT",
		  "Proclib {1} apparently could be allocated, but the command to retrieve the volume serial fails" },
		{ "CIMP0019 XPL",
		  "After allocating a new proclib {1} {0} issues a command to retrieve the volume serial of the new library. This command did not return the required information." },
		{ "CIMP0019 USR",
		  "Check for any earlier problems in the log file." },
		{ "CIMP0019 SYS",
		  "The active task ends." },
		{ "CIMP0020 FRM",
		  "0=productname" },
		{ "CIMP0020 TYP",
		  "ERROR" },
		{ "CIMP0020 TXT",
		  "{0} Proclib Services could not be initialized" },
		{ "CIMP0020 XPL",
		  "{0} Proclib Services initialization encountered a problem. Possible causes of the problem are: Allocation problem with the {0} proclib, or another resource access problem could have occurred." },
		{ "CIMP0020 USR",
		  "Check for any earlier problems in the log file." },
		{ "CIMP0020 SYS",
		  "The active task ends." },
		{ "CIMP0021 FRM",
		  "0=productname 1=NEWPROCLIB " },
		{ "CIMP0021 TXT",
		  "No policy for proclib allocation has been specified and space information from SYS1.PROCLIB could not be retrieved" },
		{ "CIMP0021 XPL",
		  "When trying to allocate a new proclib {1} {0} failed to retrieve the allocation information for SYS1.PROCLIB. {0} will use own defaults." },
		{ "CIMP0021 USR",
		  "None." },
		{ "CIMP0021 SYS",
		  "The active task continues processing." },
		{ "CIMP0022 FRM",
		  "0=productname 1=membername 2=library 3=contents" },
		{ "CIMP0022 TXT",
		  "The master scheduler JCL member {1} was found in the library {2}" },
		{ "CIMP0022 XPL",
		  "The expected member {1} was found in {2} and has the following contents:\n{3}" },
		{ "CIMP0022 USR",
		  "None" },
		{ "CIMP0022 SYS",
		  "The active task continues processing." },
		{ "CIMP0023 FRM",
		  "0=productname 1=msysproclib" },
		{ "CIMP0023 TYP",
		  "ACTION" },
		{ "CIMP0023 TXT",
		  "The master scheduler JCL has to be updated" },
		{ "CIMP0023 XPL",
		  "On the current system profile the {0} parmlib support has not yet executed a CommitUpdate function. Therefore it is not possible that {0} updates the master JCL to include the proclib {1}." },
		{ "CIMP0023 USR",
		  "Update the master scheduler JCL member and change the DD-statement for IEFPDSI so that it includes the {0} proclib {1}." },
		{ "CIMP0023 SYS",
		  "The active task continues." },
		{ "CIMP0024 FRM",
		  "0=productname 1=membername 2=parmlib" },
		{ "CIMP0024 TYP",
		  "ERROR" },
		{ "CIMP0024 TXT",
		  "Member {1} could not be written into the library {2}" },
		{ "CIMP0024 XPL",
		  "The master scheduler JCL member {1} could not be written into library {2}.A possible cause may be missing authorization." },
		{ "CIMP0024 USR",
		  "If the problem is caused by missing authorizaion obtain the authorization. Otherwise check the log for previous errors and try to correct them." },
		{ "CIMP0024 SYS",
		  "The active task ends." },
		{ "CIMP0025 FRM",
		  "0=productname 1=proclibname 2=usercat 3=mastercat" },
		{ "CIMP0025 TYP",
		  "ERROR" },
		{ "CIMP0025 TXT",
		  "The {0} proclib {1} was allocated under an HLQ which catalogs into a user catalog" },
		{ "CIMP0025 XPL",
		  "The proclib was cataloged into {2} but must be cataloged in the master catalog {3} in order to ensure proper processing during IPL." },
		{ "CIMP0025 USR",
		  "Use an HLQ under which data sets are cataloged into the master catalog." },
		{ "CIMP0025 SYS",
		  "The new proclib is deleted. The active task ends." },
		{ "CIMP0026 FRM",
		  "0=productname 1=command" },
		{ "CIMP0026 TYP",
		  "ERROR" },
		{ "CIMP0026 TXT",
		  "Operator console access failed when trying to issue the command ''{1}''" },
		{ "CIMP0026 XPL",
		  "{0} attempted to issue the command ''{1}'' on the operator console. The command failed, most likely due to missing authority." },
		{ "CIMP0026 USR",
		  "Find out why the operator command failed and get any missing authorization." },
		{ "CIMP0026 SYS",
		  "The current task ends." }
	};

    /**
     * Returns the static table itself, which ListResourceBundle reads and turns into its lookup
     * map. Placeholders in the values are written in java.text.MessageFormat style. {n} takes the
     * argument at position n as listed under the message's FRM key, and a doubled apostrophe, as
     * in CIMP0026, formats to one apostrophe.
     */
    public Object[][] getContents() {
        // Some FRM positions appear only in XPL, for example {2} of CIMP0003 and {2} and {3} of
        // CIMP0015. A caller that formats every part of a message must therefore pass the full FRM
        // argument list, even where TXT alone needs fewer arguments.
        return contents;
    }
    
    /**
     * Each constant holds only the ID, and a caller adds one space and a part name to form a key.
     * For example, PLAN_NEW_PROCLIB + " TXT" gives "CIMP0001 TXT". Formatting that value with the
     * arguments {"X", "Y"} yields "Planned action: Allocate new proclib Y for X", since {1} comes
     * before {0} in the text.
     */
    public static final String PLAN_NEW_PROCLIB                = "CIMP0001";
    /**
     * Success counterpart of CIMP0001; its FRM adds the volume serial at position 2, so its
     * argument array has three elements.
     */
    public static final String DONE_NEW_PROCLIB                = "CIMP0002";
    /**
     * ERROR message whose TXT uses only {1}, the volume serial; {0} and {2} appear in XPL alone.
     */
    public static final String PROCLIB_VOLSER_NOT_FOUND        = "CIMP0003";
    /**
     * CIMP0004 lists its TYP row before FRM, which makes no difference to lookup.
     */
    public static final String PROCLIB_EXISTS                  = "CIMP0004";
    public static final String PROCLIB_ALLOCATION_ERROR        = "CIMP0005";
    public static final String PROCLIB_NOT_EXI_CANCEL          = "CIMP0006";
    /**
     * CIMP0006 and CIMP0007 have identical TXT values. CIMP0006 is an ERROR whose SYS says the
     * task ends. CIMP0007 has no TYP, its SYS says the task continues, and its XPL says the
     * proclib is reallocated. In output that shows only TXT, the ID alone tells the two cases
     * apart.
     */
    public static final String PROCLIB_NOT_EXI_RETRY           = "CIMP0007";
    /**
     * Position 2 is the requested volume and position 3 the actual one; the text names {3} first.
     */
    public static final String PROCLIB_ALLO_OTHER_VOLSER       = "CIMP0008";
    public static final String PROCLIB_SUCC_CATAL              = "CIMP0009";
    /**
     * The TXT and XPL values contain \n line breaks, so the formatted text spans several lines,
     * with the DD statement at {2} placed on a line of its own.
     */
    public static final String PROCLIB_DD_EXISTS               = "CIMP0010";
    public static final String PROCLIB_NO_IEFPDSI              = "CIMP0011";
    public static final String PROCLIB_EXI_OTHER_VOLSER        = "CIMP0012";
    public static final String PROCLIB_NO_DRIVING_MCAT         = "CIMP0013";
    public static final String PROCLIB_AMS_FAILURE             = "CIMP0014";
    /**
     * Four positions: the return code at 1, the command at 2 and the IDCAMS output at 3. Only {1}
     * appears in TXT, while XPL uses all four.
     */
    public static final String PROCLIB_AMS_RC                  = "CIMP0015";
    public static final String PROCLIB_CANNOT_CATALOG          = "CIMP0016";
    /**
     * Its USR value uses {1}, the member name, so USR must be formatted with arguments too, unlike
     * the many USR values that are fixed text such as "None.".
     */
    public static final String PROCLIB_NEITHER_NOR             = "CIMP0017";
    public static final String PROCLIB_SUCCESSFUL_PARMLIB      = "CIMP0018";
    public static final String PROCLIB_VOLSER_ERROR            = "CIMP0019";
    /**
     * FRM lists only the product name, and both uses of {0} in TXT and XPL are filled from that
     * single argument.
     */
    public static final String PROCLIB_INIT_FAILS              = "CIMP0020";
    public static final String PROCLIB_DEFAULT_PROBLEM         = "CIMP0021";
    public static final String PROCLIB_MSTJCL_FOUND            = "CIMP0022";
    /**
     * The only message whose TYP is ACTION. Its TXT asks for the master scheduler JCL to be
     * updated, and its USR names the proclib {1} to add to the IEFPDSI DD statement.
     */
    public static final String PROCLIB_ERROR_SYS1PARMLIB       = "CIMP0023";
    public static final String PROCLIB_FAILURE_PARMLIB         = "CIMP0024";
    /**
     * CIMP0025's SYS value says the new proclib is deleted before the task ends. It is the only
     * SYS value reporting an action beyond ending or continuing the task.
     */
    public static final String PROCLIB_CAT_IN_USER             = "CIMP0025";
    /**
     * Last ID in the table. The constants and the table rows are matched only by their literal ID
     * strings, so a new message needs both its key rows in contents and a constant holding the
     * same ID.
     */
    public static final String PROCLIB_OPERATOR_FAILED         = "CIMP0026";
}
