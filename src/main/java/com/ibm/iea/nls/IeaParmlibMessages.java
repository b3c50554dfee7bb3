/*
 * Supplies the message catalog for parmlib processing as a ListResourceBundle. Each public String
 * constant is a message id, and the static contents table pairs keys, built as an id plus a space
 * plus a part tag (FRM, TXT, XPL, USR, SYS or TYP), with the text for that part. A caller reads a
 * part by building the key the same way: PARMLIB_NO_XOADLIB + " TXT" gives the key "IEACIM0007
 * TXT". Text parts carry numbered placeholders {0} to {5}, and the FRM part of the same id lists
 * what each position means. The class holds no state beyond static constants, and the inherited
 * bundle machinery reaches the table only through getContents.
 */
package com.ibm.iea.nls;

import java.util.ListResourceBundle;

/**
 * Root bundle for the base name com.ibm.iea.nls.IeaParmlibMessages, so ResourceBundle.getBundle
 * falls back to it when no locale-specific subclass matches. Lookups go through the inherited
 * getString/getObject, which read the pairs returned by getContents. A key found in no bundle of
 * the chain makes getString throw MissingResourceException. Several ids here have no TYP row and
 * two have no FRM row, so callers must not assume every part tag exists for every id.
 */
public class IeaParmlibMessages  extends ListResourceBundle 
{
   
    private static String cvCopyright = 
        "\nLicensed Materials - Property of IBM\n" +
        "5647-A01\n" +
        "(C) Copyright IBM Corp.  2000  All Rights Reserved\n" +
        "US Government Users Restricted Rights - " +
        "Use, duplication, or\ndisclosure restricted by GSA ADP Schedule " +
        "Contract with IBM\nCorp.\n";
    
    /**
     * Each id in this list is a compile-time constant, so its literal is copied into the class
     * files of callers, and changing a value means recompiling them. The values run from
     * IEACIM0001 to IEACIM0108 in declaration order and are all distinct, which keeps the contents
     * keys from colliding. This id reports members copied to the target data set {1}, with the
     * member list {2} after a newline. It has no TYP row, and SYS says the task continues.
     */
    public static final String ACT_COPY_OK                     = "IEACIM0001";
	/**
	 * Failure counterpart of ACT_COPY_OK with the same argument layout: 0 product, 1 target data
	 * set, 2 member list. It is typed ERROR and the task ends. Its USR text names IEACIM0001
	 * literally, so that text stays correct only while ACT_COPY_OK keeps that value.
	 */
	public static final String ACT_COPY_ERROR                  = "IEACIM0002";
	/**
	 * Typed ACTION, with one argument {1}: the block of activation commands, placed after a
	 * newline so it can span several lines. The USR text also uses {0} for the product name, so
	 * callers pass the product name at index 0 even though TXT does not show it.
	 */
	public static final String ACT_COMMAND                     = "IEACIM0003";
    /**
     * Simulate-mode form of ACT_COPY_OK with the same layout (1 target data set, 2 member list)
     * and no TYP row. ACT_SIMULATE_2 is the four-argument form that adds a second member list at
     * {3}.
     */
    public static final String ACT_SIMULATE                    = "IEACIM0004";
    /**
     * Success after a member in a user library is replaced. {1} is the member, {2} the library and
     * {3} the name of the backup copy saved before the replace. Both TXT and XPL mention {3}, so a
     * caller that made no backup should use ACT_USER_OK_NOREPLACE instead.
     */
    public static final String ACT_USER_OK_REPLACE             = "IEACIM0005";
    /**
     * {3} is a reason code that XPL decodes: 1 means saving the backup {4} failed, and 2 means
     * copying {1} into {2} failed. Any other value gets an XPL that lists both cases without
     * marking either. Typed ERROR, and the task ends.
     */
    public static final String ACT_USER_ERROR                  = "IEACIM0006";
	/**
	 * Its XPL spells out the search that failed: SYS0.IPLPARM to SYS9.IPLPARM and then
	 * SYS1.PARMLIB on the IODF volume {1}, then SYS1.PARMLIB on the sysres volume {2}, looking for
	 * member {3}. Its rows come first in contents, but row order has no effect on lookup.
	 */
	public static final String PARMLIB_NO_XOADLIB              = "IEACIM0007";
	/**
	 * Uses five positions: 0 product, 1 member, 2 library, 3 error code, 4 volser. TXT shows only
	 * {1} and {2}, while XPL needs all of them, so callers must pass the full array for the
	 * explanation to come out complete. Typed ERROR, and the task ends.
	 */
	public static final String PARMLIB_NO_MEMBER               = "IEACIM0008";
	/**
	 * TXT, XPL and USR are the same as for PARMLIB_MBR_NOT_FOUND_CANCEL. This id differs only in
	 * its SYS text, which says the function continues, and in having no TYP row. Picking one of
	 * the two ids is how a caller marks whether processing goes on after the lookup fails.
	 */
	public static final String PARMLIB_MBR_NOT_FOUND_TRY_CONTI = "IEACIM0009";
	/**
	 * {1} is the emergency member that was built and {2} the user load library that holds it. It
	 * has no TYP row, and the task continues. BKUP_EMERGENCY_XOAD_FAILED is the matching report
	 * when building that member does not work.
	 */
	public static final String BKUP_EMERGENCY_XOAD_BUILT       = "IEACIM0010";
	/**
	 * Ending form of the member-not-found report: typed ERROR, and SYS says the currently active
	 * function ends. It takes the same single argument {1} for the member name as
	 * PARMLIB_MBR_NOT_FOUND_TRY_CONTI.
	 */
	public static final String PARMLIB_MBR_NOT_FOUND_CANCEL    = "IEACIM0011";
	/**
	 * Takes the LOAD member name at {1}. XPL says one of its PARMLIB statements names no data set,
	 * and USR uses {0} to point to the product's rules for that statement. Typed ERROR, and the
	 * function ends.
	 */
	public static final String PARMLIB_NO_NAME_IN_LOADXX       = "IEACIM0012";
    /**
     * {1} is the member and {2} the backup parmlib it was copied to. It has no TYP row, and the
     * task continues.
     */
    public static final String BKUP_USER_OK                    = "IEACIM0013";
    /**
     * Although it reports a backup failure, TXT words it as replacing {1} in parmlib data set {2},
     * which matches FRM's 2=PARMLIB rather than a backup library. Typed ERROR, and the task ends.
     */
    public static final String BKUP_USER_ERROR                 = "IEACIM0014";
    /**
     * The {2} member list follows a newline in TXT, so a caller can pass one member per line. {1}
     * is the backup data set, and it has no TYP row.
     */
    public static final String BKUP_COPY_OK                    = "IEACIM0015";
	/**
	 * Same layout as BKUP_COPY_OK (1 backup library, 2 members). Typed ERROR, and the task ends.
	 */
	public static final String BKUP_COPY_ERROR                 = "IEACIM0016";
    /**
     * The PLAN_ and DONE_ ids come in pairs with matching FRM layouts: the PLAN text announces an
     * action and the DONE text reports it finished. None of these pairs has a TYP row. Here {1} is
     * the new member and {2} the currently active member it copies.
     */
    public static final String PLAN_COPY_EXISTING              = "IEACIM0017";
    /**
     * Completion partner of PLAN_COPY_EXISTING with the same {1}/{2} meaning. XPL places the work
     * in the product's temporary parmlib.
     */
    public static final String DONE_COPY_EXISTING              = "IEACIM0018";
    /**
     * {2} names the library the empty member goes into. Unlike most PLAN texts, XPL names that
     * library instead of the temporary parmlib, and TXT also uses {0} as part of the library
     * description.
     */
    public static final String PLAN_MAKE_EMPT                  = "IEACIM0019";
    /**
     * Completion partner of PLAN_MAKE_EMPT with the same three positions: 0 product, 1 new member,
     * 2 library.
     */
    public static final String DONE_MAKE_EMPT                  = "IEACIM0020";
    /**
     * Uses five positions, and TXT places {4} directly before "-member". Example: with args
     * product "P", "A.LIB", "VOL001", "NEW01", "LOAD", TXT becomes "Planned action: Copy
     * LOAD-member from A.LIB on VOL001 into P temporary parmlib as NEW01".
     */
    public static final String PLAN_COPY_XOAD                  = "IEACIM0021";
    /**
     * Completion partner of PLAN_COPY_XOAD with the identical five-position layout, so the same
     * argument array can be reused for both messages.
     */
    public static final String DONE_COPY_XOAD                  = "IEACIM0022";
    /**
     * {1} is the suffix added, {2} the suffix list it joins and {3} the member that holds that
     * list in the temporary parmlib.
     */
    public static final String PLAN_ADD_SUFFIX                 = "IEACIM0023";
    /**
     * Completion partner of PLAN_ADD_SUFFIX with the same layout of suffix, list and member.
     */
    public static final String DONE_ADD_SUFFIX                 = "IEACIM0024";
    /**
     * Here {2} is the parameter whose value is set, not a list. TXT says "Set" rather than "Add",
     * which separates replacing a suffix from appending one.
     */
    public static final String PLAN_REP_SUFFIX                 = "IEACIM0025";
    /**
     * Completion partner of PLAN_REP_SUFFIX with the same layout of suffix, parameter and member.
     */
    public static final String DONE_REP_SUFFIX                 = "IEACIM0026";
    /**
     * Takes only {1}, the new parmlib. The DONE partner adds {2} for the volume, which is known
     * only after allocation, so the two layouts differ in length.
     */
    public static final String PLAN_NEW_LIBRARY                = "IEACIM0027";
    /**
     * {2} is the volume the new parmlib landed on. Callers need the allocation result before they
     * can build this message.
     */
    public static final String DONE_NEW_LIBRARY                = "IEACIM0028";
    /**
     * {1} is the rejected suffix, {2} the suffix used instead and {3} the suffix type. SYS says
     * {2} is used and processing continues, so the caller must already have chosen the replacement
     * before reporting. It has no TYP row.
     */
    public static final String PARMLIB_INVALID_XOADSUFFIX      = "IEACIM0029";
	/**
	 * In this group the TYP row comes right after FRM rather than after the texts; the position of
	 * a row inside contents has no effect on lookup. {1} is the parmlib that could not be
	 * allocated. Typed ERROR, and the task ends.
	 */
	public static final String PARMLIB_ALLOCATION_ERROR        = "IEACIM0030";
	/**
	 * Covers the case where allocation of {1} seemed to work but the follow-up query for its
	 * volume serial returned nothing. It is kept separate from PARMLIB_ALLOCATION_ERROR so the log
	 * shows which step failed.
	 */
	public static final String PARMLIB_VOLSER_ERROR            = "IEACIM0031";
    /**
     * {1} is an error code that XPL decodes for values 1 to 8; a code outside that range appears
     * in TXT but has no line in XPL. {2} is the member, {3} the library and {4} the access type.
     * Typed ERROR, and the task ends.
     */
    public static final String PARMLIB_PARSER_ERROR            = "IEACIM0032";
    /**
     * The form of the success report used when no member was replaced and no backup made: three
     * positions (0 product, 1 member, 2 user library) against four for ACT_USER_OK_REPLACE.
     */
    public static final String ACT_USER_OK_NOREPLACE           = "IEACIM0033";
    /**
     * {1} is the member and {2} the user load library. TXT also uses {3} for the return code of
     * the failed build, so callers pass four arguments. It has no TYP row, and the task continues.
     */
    public static final String BKUP_EMERGENCY_XOAD_FAILED      = "IEACIM0034";
    /**
     * {1} is the LOAD member, {2} the parmlib met in an earlier PARMLIB statement and {3} the one
     * being processed now. Typed ERROR, and the task ends.
     */
    public static final String PARMLIB_MULTIPLE_MSYS           = "IEACIM0035";
    /**
     * Needs only the product name at {0}. XPL names allocation of the product's parmlibs among the
     * possible causes. Typed ERROR, and the task ends.
     */
    public static final String PARMLIB_INIT_FAILS              = "IEACIM0036";
    /**
     * {1} is the volume serial and {2} the product library meant for it. XPL says the volser came
     * either from the ParmlibAllocation policy or from the IODF volume. Typed ERROR.
     */
    public static final String PARMLIB_VOLSER_NOT_FOUND        = "IEACIM0037";
    /**
     * Uses five positions: 1 volser, 2 data set name, 3 member that was updated, 4 data set
     * description. DUMP_DS_VOLSER_WOU_NOT_EXI has the same layout but no TYP row and lets the task
     * continue.
     */
    public static final String DUMP_DS_VOLSER_NOT_EXI          = "IEACIM0038";
    /**
     * Here the layout is 1 data set name, 2 volser, 3 description. The description sits at {3},
     * not at {4} as in DUMP_DS_VOLSER_NOT_EXI, so argument arrays cannot be shared between the
     * two.
     */
    public static final String DUMP_DS_ALLOCATED               = "IEACIM0039";
    /**
     * Same layout as DUMP_DS_ALLOCATED. It reports that the data set already existed on {2} and
     * was reused rather than allocated; it has no TYP row.
     */
    public static final String DUMP_DS_REUSED                  = "IEACIM0040";
    /**
     * {2} is the volume asked for, {3} the volume actually used and {4} the operating system named
     * in XPL. It has no TYP row, and the task continues.
     */
    public static final String PARMLIB_OTHER_VOLSER            = "IEACIM0041";
    /**
     * The _E and _W ids come in pairs with the same TXT and layout: 1 volser, 2 library, 3 policy
     * name, 4 operating system. The _E form is typed ERROR and ends the task; the _W form has no
     * TYP row and continues into cleanup.
     */
    public static final String PARMLIB_EXISTS_E                = "IEACIM0042";
    /**
     * Error form for a library the management directory expects on {1} but that is not there. It
     * uses the same layout as PARMLIB_EXISTS_E and ends the task.
     */
    public static final String PARMLIB_NOT_EXI_E               = "IEACIM0043";
    /**
     * {1} is the list of libraries removed during cleanup. It is the first of the three
     * SUCC_CLEANUP reports, and SYS says cleanup goes on.
     */
    public static final String SUCC_CLEANUP_LIBS               = "IEACIM0044";
    /**
     * {1} is the system profile whose parmlib entries were removed from the management directory.
     * SYS says cleanup continues.
     */
    public static final String SUCC_CLEANUP_SYSPLOF            = "IEACIM0045";
    /**
     * Needs only {0}. XPL says the cleanup option in the ParmlibCleanup policy has been reset,
     * marking this as the last report of the cleanup sequence.
     */
    public static final String SUCC_CLEANUP_COMPLETE           = "IEACIM0046";
    /**
     * {2} is the usage word placed before "-volume" in XPL and USR; for example, "IPL" gives
     * "IPL-volume". {1} is the volser. Typed ERROR, and the task ends.
     */
    public static final String IODF_OR_IPL_NOT_ONLINE          = "IEACIM0047";
    /**
     * {1} is the restored member and {2} the user library it was restored into from the product's
     * backup library. It has no TYP row, and the task continues.
     */
    public static final String RESTORE_USER_OK_REPLACE         = "IEACIM0048";
    /**
     * Typed ERROR, and the task ends. TXT and XPL both name member {1} and user parmlib {2}, and
     * XPL adds {0} for the backup library owner.
     */
    public static final String RESTORE_USER_ERROR              = "IEACIM0049";
    /**
     * {1} is the product's data set and {2} the member list after a newline. It is the group
     * counterpart of RESTORE_USER_OK_REPLACE for several members at once.
     */
    public static final String RESTORE_COPY_OK                 = "IEACIM0050";
    /**
     * Same layout as RESTORE_COPY_OK. Its USR text names IEACIM0050 literally, tying it to
     * RESTORE_COPY_OK's current value. Typed ERROR, and the task ends.
     */
    public static final String RESTORE_COPY_ERROR              = "IEACIM0051";
    /**
     * {1} is the volser, {2} the parmlib and {3} the LOADxx member whose PARMLIB statement named
     * that volume. Typed ERROR, and the task ends.
     */
    public static final String PARMLIB_VOLSER_NOT_ONLINE       = "IEACIM0052";
    /**
     * Has the same five-position layout and TXT as DUMP_DS_VOLSER_NOT_EXI, but XPL is worded as
     * what would be tried. With no TYP row and a SYS text that continues, it suits a simulated
     * run.
     */
    public static final String DUMP_DS_VOLSER_WOU_NOT_EXI      = "IEACIM0053";
    /**
     * Simulated counterpart of DUMP_DS_ALLOCATED: {1} is the data set, {2} the volser and {3} the
     * purpose, placed before the name in TXT. XPL ties it to the Prepare Update step.
     */
    public static final String DUMP_DS_WOULDBE_ALLOCATED       = "IEACIM0054";
    /**
     * Simulated counterpart of DUMP_DS_REUSED with the same layout as DUMP_DS_WOULDBE_ALLOCATED.
     * It has no TYP row.
     */
    public static final String DUMP_DS_WOULDBE_REUSED          = "IEACIM0055";
    /**
     * {1} is the master catalog that was searched for SYS1.PARMLIB. XPL says processing cannot go
     * on without it, and the task ends.
     */
    public static final String PARMLIB_NO_CATALOGED_CANC       = "IEACIM0056";
    /**
     * {1} is the volser and {2} the name of the function that needed it. XPL inserts {2} as
     * "during {2}". Typed ERROR, and the task ends.
     */
    public static final String VOLSER_NOT_ONLINE_CANCEL        = "IEACIM0057";
    /**
     * {1} is the new member that was removed from the temporary parmlib and {2} the original LOAD
     * member that USR points to as the likely source of the error. Typed ERROR.
     */
    public static final String REMOVED_NEW_XOAD                = "IEACIM0058";
    /**
     * Same positions as DUMP_DS_ALLOC_WRONG_VOL (2 expected volser, 3 real volser, 4 description),
     * but it has no TYP row and continues, because an existing data set is reused rather than
     * deleted.
     */
    public static final String DUMP_DS_OTHER_VOLSER            = "IEACIM0059";
    /**
     * {1} is the data set, {2} the volser and {3} the description, which TXT and XPL both use.
     * Typed ERROR, and the task ends.
     */
    public static final String DUMP_DS_ALLOCATION_FAILED       = "IEACIM0060";
    /**
     * XPL wraps the command in doubled apostrophes. In java.text.MessageFormat syntax '' gives one
     * apostrophe and does not stop substitution, so with {1} = VOL001 the text reads 'd
     * u,vol=VOL001'. SYS says the message is logged only once, however often the problem occurs.
     */
    public static final String VOLSER_OPCON_PROBLEM            = "IEACIM0061";
    /**
     * Uses five positions: 1 source member, 2 source volume, 3 target member, 4 target volume. The
     * saved copy holds the LOAD member as it was before the product changed it. It has no TYP row.
     */
    public static final String DONE_COPY_ORIGINAL              = "IEACIM0062";
    /**
     * {1} is the exception message, shown as Reason in TXT, and {2} is the method name placed
     * inside the parentheses after IeaParmlibDA. Typed ERROR, and the task ends.
     */
    public static final String PARMLIB_IOEX                    = "IEACIM0063";
    /**
     * Uses six positions, with the reason at {5}. TXT shows only the reason, and XPL names the
     * source and target data sets and volumes {1} to {4}.
     */
    public static final String PARMLIB_IOERROR1                = "IEACIM0064";
    /**
     * {1} is the new member and {2} the active member whose whole chain is merged into it.
     * PLAN_COPY_EXISTING copies a single member instead.
     */
    public static final String PLAN_CONSO_EXISTING             = "IEACIM0065";
    /**
     * Completion partner of PLAN_CONSO_EXISTING with the same {1}/{2} layout.
     */
    public static final String DONE_CONSO_EXISTING             = "IEACIM0066";
    /**
     * {1} is the access mode, shown in TXT, and {2} the class.method where the directory access
     * failed, shown in XPL. Typed ERROR, and the task ends.
     */
    public static final String LDAP_BROKEN                     = "IEACIM0067";
    /**
     * {1} is the suffix holding the symbol that could not be substituted. It has no TYP row, and
     * the suffix is skipped while processing continues, unlike DUMP_DS_UNRESOLVED, which ends the
     * task.
     */
    public static final String PARMLIB_UNRESOLVED              = "IEACIM0068";
    /**
     * {1} is the data set name holding the symbol that could not be substituted. Typed ERROR,
     * because the dump data set cannot be allocated without the substituted name.
     */
    public static final String DUMP_DS_UNRESOLVED              = "IEACIM0069";
    /**
     * Uses six positions: 1 library found, 2 its volume, 3 LOAD member, 4 IODF volser, 5 IPL
     * volser. XPL repeats the three-step search with {4} and {5}, so callers pass both volsers
     * even though TXT does not use them.
     */
    public static final String PARMLIB_NO_LOAD_THERE           = "IEACIM0070";
    /**
     * FRM names position 0 as msys and the texts use only {0}. This form is for the system the job
     * runs on; PARMLIB_TARGET_CAT_ERROR has the same TXT but concerns the processed system.
     */
    public static final String PARMLIB_DRIVING_CAT_ERROR       = "IEACIM0071";
    /**
     * {1} is the LOAD member, {2} its load library and {3} its volume. XPL gives the two causes:
     * the member has no SYSCAT statement, or reaching that catalog failed. Typed ERROR.
     */
    public static final String PARMLIB_TARGET_CAT_ERROR        = "IEACIM0072";
    /**
     * Uses five positions: 1 current catalog, 2 current LOAD member, 3 processed catalog, 4
     * processed LOAD member. The related warning DRV_NE_TARGET_CAT_WARN puts the processed LOAD
     * member at {3}, so the two layouts are not interchangeable.
     */
    public static final String DRV_NE_TARGET_CAT_ERROR         = "IEACIM0073";
    /**
     * Used when the catalogs match although the systems differ. It takes four positions with the
     * processed LOAD member at {3}, has no TYP row, and the task continues.
     */
    public static final String DRV_NE_TARGET_CAT_WARN          = "IEACIM0074";
    /**
     * {1} is the LOAD suffix and {2} the filter shared by the two identical profiles. Typed ERROR,
     * and the task ends.
     */
    public static final String PARMLIB_IDENT_SYSPROF           = "IEACIM0075";
    /**
     * {1} is the shared LOAD suffix and {2} and {3} are the two filters that clash. XPL needs both
     * to explain the conflict. Typed ERROR.
     */
    public static final String PARMLIB_INCOMPAT_SYSPROF        = "IEACIM0076";
    /**
     * {1} is the parmlib named without a volser in LOADxx that also could not be found in the
     * catalog. Typed ERROR, and the current function ends.
     */
    public static final String PARMLIB_WO_VOLSER_NOT_LOCATED   = "IEACIM0077";
    /**
     * {1} is the profile the job runs on and {2} the profile being processed. It is typed ACTION
     * while SYS says the task continues, and XPL warns it may cancel later.
     */
    public static final String DRV_NE_TARGET_NAME_WARN         = "IEACIM0078";
    /**
     * Needs only {0}, the product name, used twice in TXT. USR advises waiting and retrying, and
     * the task ends.
     */
    public static final String PARMLIB_LOCKING_PROBLEM         = "IEACIM0079";
    /**
     * {1} is the operator command. As in VOLSER_OPCON_PROBLEM it sits between doubled apostrophes,
     * but here the task ends and the message is typed ERROR.
     */
    public static final String PARMLIB_OPERATOR_FAILED         = "IEACIM0080";
    /**
     * Uses four positions: {2} is the list of members copied with their contents, and {3} the list
     * of members copied with minimum contents. Each list follows a newline. It has no TYP row.
     */
    public static final String ACT_COPY_OK2                    = "IEACIM0081";
    /**
     * Warning partner of PARMLIB_EXISTS_E with the same TXT and layout. Its XPL adds that the
     * cleanup option in policy {3} is set, so cleanup starts and the task continues.
     */
    public static final String PARMLIB_EXISTS_W                = "IEACIM0082";
    /**
     * Warning partner of PARMLIB_NOT_EXI_E with the same TXT and layout. It continues into cleanup
     * because the option in policy {3} is set.
     */
    public static final String PARMLIB_NOT_EXI_W               = "IEACIM0083";
    /**
     * Needs only {0}. It reports that no IPL volser was stored with the product set entry. Typed
     * ERROR, and the task ends.
     */
    public static final String PARMLIB_NO_IPLVOLSER            = "IEACIM0084";
    /**
     * {1} is the IPL volser just read and {2} the one used so far. It is typed ACTION, and the
     * task continues despite the mismatch.
     */
    public static final String PARMLIB_WRONG_IPLVOLSER         = "IEACIM0085";
    /**
     * {1} is the IEASYM member not found and {2} the LOADxx member whose IEASYM parameter named
     * it. Typed ERROR, and the function ends.
     */
    public static final String PARMLIB_MBR_NOT_FOUND_CA_IEASYM = "IEACIM0086";
    /**
     * {1} is the member, {2} the permanent library and {3} the temporary library that holds
     * uncommitted changes. It has no TYP row, and the task continues without the copy.
     */
    public static final String PARMLIB_NO_COPY_BACK            = "IEACIM0087";
    /**
     * Simulated form of ACT_COPY_OK2 with the same four positions, where {3} lists the members
     * that would get minimum contents. It has no TYP row.
     */
    public static final String ACT_SIMULATE_2                  = "IEACIM0088";
    /**
     * {2} is the volume asked for, {3} the volume actually given and {4} the description. XPL says
     * the data set was deleted again, and SYS says the task fails.
     */
    public static final String DUMP_DS_ALLOC_WRONG_VOL         = "IEACIM0089";
    /**
     * Here position 0 is the member to convert, not the product name as in most ids. Callers must
     * put the member name first. Typed ERROR, and the task fails.
     */
    public static final String FAIL_PARMIB_INIT                = "IEACIM0090";
    /**
     * FRM lists only 1=DSN, and every text uses only {1}. A caller can pass anything at index 0.
     * Typed ERROR, and the task fails.
     */
    public static final String DSN_NOT_CATALOGED               = "IEACIM0091";
    /**
     * The ACTPROG_ ids report steps of the PROGxx activation done by the commit task. Here {1} is
     * the class without a trace instance and {2} the method, shown only in XPL. Typed ERROR.
     */
    public static final String ACTPROG_NO_TRACE                = "IEACIM0092";
    /**
     * {1} is the member, {2} the data set and {3} the volser. XPL lists a wrong suffix from the
     * management directory among the causes. Typed ERROR, and the task ends.
     */
    public static final String ACTPROG_READ_MEMBER_ERROR       = "IEACIM0093";
    /**
     * Same four-position layout as ACTPROG_READ_MEMBER_ERROR, for a failed write. Typed ERROR, and
     * the task ends.
     */
    public static final String ACTPROG_WRITE_MEMBER_ERROR      = "IEACIM0094";
    /**
     * {1} is the class and {2} the method left incompletely initialized. The layout is the same as
     * ACTPROG_NO_TRACE, and it is typed ERROR.
     */
    public static final String ACTPROG_INIT_INCOMPLETE         = "IEACIM0095";
    /**
     * Typed INFORMATION. {4} carries the member contents, and XPL says the member is deleted next,
     * so this message comes before the delete that ACTPROG_DEL_MEMBER_ERROR reports on failure.
     */
    public static final String ACTPROG_MEMBER_CONTENTS         = "IEACIM0096";
    /**
     * Position 0 is the removed statement and 1 the reason. Neither is the product name, so
     * callers pass exactly those two values. Typed INFORMATION.
     */
    public static final String ACTPROG_STATEMENT_REMOVED       = "IEACIM0097";
    /**
     * {1} is the command used to look for a free LNKLST set name. It is typed ACTION, but SYS says
     * the task ends.
     */
    public static final String ACTPROG_NO_LNKLSTNAME_FOUND     = "IEACIM0098";
    /**
     * {1} is the product parmlib and {2} its volser. SYS says only the PROGxx activation ends
     * while the commit task continues, which is why it is typed ACTION rather than ERROR.
     */
    public static final String ACTPROG_NOT_IN_PARMLIB_CHAIN    = "IEACIM0099";
    /**
     * {1} is the member contents that would have been activated, placed after a newline. Typed
     * INFORMATION, and the task continues.
     */
    public static final String ACTPROG_SIMULATE                = "IEACIM0100";
    /**
     * Position 0 is the failure reason, used only in XPL. It is typed INFORMATION, and the task
     * continues even though compression failed.
     */
    public static final String ACTPROG_COMPRESS_FAILED         = "IEACIM0101";
    /**
     * Position 0 is the command and 1 its output, both shown in TXT and XPL. Typed INFORMATION,
     * and the task continues.
     */
    public static final String ACTPROG_SET_PROG_ERRORS         = "IEACIM0102";
    /**
     * Position 0 is the class given null output, used in both TXT and XPL. Typed ERROR, and the
     * task ends.
     */
    public static final String ACTPROG_OUTPUT_NULL             = "IEACIM0103";
    /**
     * Position 0 is the command and 1 the failure reason. Unlike ACTPROG_SET_PROG_ERRORS it is
     * typed ERROR and ends the task.
     */
    public static final String ACTPROG_COMMAND_FAILED          = "IEACIM0104";
    /**
     * Same four-position layout as the read and write errors, for a delete that failed after
     * ACTPROG_MEMBER_CONTENTS logged the contents. Typed ERROR.
     */
    public static final String ACTPROG_DEL_MEMBER_ERROR        = "IEACIM0105";
    /**
     * This group has no FRM row and its texts hold no placeholders, so it needs no arguments, and
     * a lookup of "IEACIM0106 FRM" finds nothing in this bundle. Typed ACTION.
     */
    public static final String IEAAPF_CONVERTED                = "IEACIM0106";
    /**
     * Same shape as IEAAPF_CONVERTED: no FRM row, no placeholders and typed ACTION. USR points to
     * the LNK= reference left in IEASYSxx.
     */
    public static final String LNKLST_CONVERTED                = "IEACIM0107";
    /**
     * Needs only {0}, used in USR. TXT ends in a newline. It is typed ACTION, and the task
     * continues even though LNKLST changes will not take effect at the next IPL.
     */
    public static final String NO_LNKLST_ACTIVATE              = "IEACIM0108";
    
    
	/**
	 * Catch-all id outside the numbered range. It uses six positions, and its SYS row is just {5},
	 * so the caller supplies the system action text. Example: with args P, "null value", "A.b",
	 * "x", "y", "The task ends." the SYS part reads "The task ends.".
	 */
	public static final String PARMLIB_INTERNAL_ERROR          = "IEACIM9999";

	/**
	 * Internal message ids.
	 */
	public static final String INTERNAL_777                    = "777";
	/**
	 * The numeric ids in this block are compile-time constants like the ones above. No contents
	 * row uses them as a key prefix, so a lookup such as "777 TXT" finds nothing in this bundle.
	 */
	public static final String INTERNAL_778                    = "778";
	public static final String INTERNAL_779                    = "779";
	public static final String INTERNAL_780                    = "780";
	public static final String INTERNAL_781                    = "781";
	public static final String INTERNAL_782                    = "782";
	public static final String INTERNAL_783                    = "783";
	public static final String INTERNAL_784                    = "784";
	public static final String INTERNAL_785                    = "785";
	public static final String INTERNAL_786                    = "786";
	public static final String INTERNAL_788                    = "788";
	public static final String INTERNAL_789                    = "789";
	public static final String INTERNAL_790                    = "790";
	public static final String INTERNAL_792                    = "792";
	public static final String INTERNAL_794                    = "794";
	public static final String INTERNAL_795                    = "795";
	public static final String INTERNAL_799                    = "799";
	public static final String INTERNAL_800                    = "800";
	public static final String INTERNAL_801                    = "801";
	public static final String INTERNAL_802                    = "802";
	public static final String INTERNAL_803                    = "803";
	public static final String INTERNAL_804                    = "804";
	public static final String INTERNAL_805                    = "805";
	public static final String INTERNAL_806                    = "806";
	public static final String INTERNAL_807                    = "807";
	
	/**
	 * Compile-time int constant, so its value is copied into callers at compilation, and changing
	 * it means recompiling them.
	 */
	static final public int CheckR4 = 4;
	
	/**
	 * ListResourceBundle calls this when it first needs a key and builds its lookup from the
	 * returned pairs. The returned object is the shared static table itself.
	 */
	public Object[][] getContents(){
		return contents;
	}
	
	/**
	 * Each row is a two-element pair of key and value, and both must be non-null, or
	 * ListResourceBundle throws NullPointerException while loading. Keys are an id plus a space
	 * plus a part tag: "IEACIM0030 TXT" is PARMLIB_ALLOCATION_ERROR's main text. The rows of one
	 * id usually sit together, but lookup does not depend on their order.
	 */
	static final Object[][] contents = {
		{PARMLIB_NO_XOADLIB + " FRM",
			"0=productname 1=IODFvolser 2=IPLvolser 3=LOADxx" },
		{PARMLIB_NO_XOADLIB + " TXT",
			"No load library found on volumes {1} and {2}, or library does not contain\nmember {3}" },
		{PARMLIB_NO_XOADLIB + " XPL",
			"A load library with the required load member {3} cannot be found. The search order is:\n" +
			"   1.  SYS0.IPLPARM..SYS9.IPLPARM on the IODF-volume {1}\n" +
			"   2.  SYS1.PARMLIB on the IODF-volume {1}\n" +
			"   3.  SYS1.PARMLIB on the sysres-volume {2}\n" +
			"Either none of the libraries exists or the library does not contain the member." },
		{PARMLIB_NO_XOADLIB + " USR",
			"Be sure to specify the IODF volume and the sysres volume of a system profile\n" +
			"and that you use the correct LOAD member suffix." },
		{PARMLIB_NO_XOADLIB + " SYS",
			"The active task ends." },
		{PARMLIB_NO_XOADLIB + " TYP", "ERROR" },
        
		{DSN_NOT_CATALOGED + " FRM",
			"1=DSN"},
		{DSN_NOT_CATALOGED + " TXT",
			"The data set {1} must be cataloged."},
		{DSN_NOT_CATALOGED + " XPL",
			"The current update request wants to add a data set to the LNKLST. " +
            "This dataset does not exist or is not cataloged."},
		{DSN_NOT_CATALOGED + " USR", 
            "Check your settings made during customization. Check if the data " +
            "set exists and make sure that the data set is cataloged"},
		{DSN_NOT_CATALOGED + " SYS",
            "The active task fails."},
		{DSN_NOT_CATALOGED + " TYP", "ERROR" },
        
		{PARMLIB_NO_MEMBER + " FRM", 
			"0=productname 1=MEMBERNAME 2=LIBRARY 3=ERRORCODE  4=VOLSER"},
		{PARMLIB_NO_MEMBER + " TXT", 
			"Member {1} in library {2} could not be allocated"},
		{PARMLIB_NO_MEMBER + " XPL", 
			"Received error code {3} when trying to write member {1} into the {0}" +
            " library {2} on volume {4}"},
		{PARMLIB_NO_MEMBER + " USR", 
			"Check preceding messages for more error information."},
		{PARMLIB_NO_MEMBER + " SYS", "The active task ends." },
		{PARMLIB_NO_MEMBER + " TYP", "ERROR" },
        
		{PARMLIB_MBR_NOT_FOUND_TRY_CONTI + " FRM", "0=productname 1=MEMBERNAME" },
		{PARMLIB_MBR_NOT_FOUND_TRY_CONTI + " TXT", 
			"Member {1} cannot be found in the parmlib concatenation" },
		{PARMLIB_MBR_NOT_FOUND_TRY_CONTI + " XPL", 
			"Member {1} cannot be found in any of the libraries contained in the parmlib concatenation." },
		{PARMLIB_MBR_NOT_FOUND_TRY_CONTI + " USR", 
			"Check if the parmlib concatenation is correct." },
		{PARMLIB_MBR_NOT_FOUND_TRY_CONTI + " SYS", "The currently active function continues." },
        
		{BKUP_EMERGENCY_XOAD_BUILT + " FRM", 
			"0=productname 1=MEMBERNAME 2=LOADLIBRARY" },
		{BKUP_EMERGENCY_XOAD_BUILT + " TXT", 
			"An emergency LOAD-member {1} was built in the user load library {2}" },
		{BKUP_EMERGENCY_XOAD_BUILT + " XPL", 
			"This member permits an IPL that uses the backup copy of the {0}" +
            " parmlib in case IPL with the newly committed {0} parmlib fails." },
		{BKUP_EMERGENCY_XOAD_BUILT + " USR",
			"None." },
		{BKUP_EMERGENCY_XOAD_BUILT + " SYS", 
			"The active task continues processing." },
        
		{PARMLIB_MBR_NOT_FOUND_CANCEL + " FRM", 
			"0=productname 1=MEMBERNAME" },
		{PARMLIB_MBR_NOT_FOUND_CANCEL + " TXT",
			"Member {1} cannot be found in the parmlib concatenation" },
		{PARMLIB_MBR_NOT_FOUND_CANCEL + " XPL",
			"Member {1} cannot be found in any of the libraries contained " +
            "in the parmlib concatenation." },
		{PARMLIB_MBR_NOT_FOUND_CANCEL + " USR",
			"Check if the parmlib concatenation is correct." },
		{PARMLIB_MBR_NOT_FOUND_CANCEL + " SYS", 
			"The currently active function ends." },
        {PARMLIB_MBR_NOT_FOUND_CANCEL + " TYP", "ERROR" },
        
		{PARMLIB_NO_NAME_IN_LOADXX + " FRM", 
			"0=productname 1=LOADxx" },
		{PARMLIB_NO_NAME_IN_LOADXX + " TXT",
			"No name is given for parmlib in LOAD-member {1}" },
		{PARMLIB_NO_NAME_IN_LOADXX + " XPL", 
			"A PARMLIB statement in {1} does not contain a data set name." },
		{PARMLIB_NO_NAME_IN_LOADXX + " USR", 
			"Correct the PARMLIB statement as required by {0}." },
		{PARMLIB_NO_NAME_IN_LOADXX + " SYS", 
			"The currently active function ends." },
        {PARMLIB_NO_NAME_IN_LOADXX + " TYP", "ERROR" },
        
		{BKUP_USER_OK + " FRM",
			"0=productname 1=MEMBERNAME 2=BACKUPPARMLIB"},
		{BKUP_USER_OK + " TXT",
			"Library member {1} was successfully copied to backup parmlib {2}"},
		{BKUP_USER_OK + " XPL",
			"Copying the member ensures that a backup is available for recovery situations."},
		{BKUP_USER_OK + " USR",
			"None."},
		{BKUP_USER_OK + " SYS",
			"The active task continues processing."},
        
		{BKUP_USER_ERROR + " FRM",
			"0=productname 1=MEMBERNAME 2=PARMLIB"},
		{BKUP_USER_ERROR + " TXT",
			"Replacing member {1} in parmlib data set {2} failed"},
		{BKUP_USER_ERROR + " XPL",
			"Making a backup copy of member {1} failed."},
		{BKUP_USER_ERROR + " USR",
			"Check preceding log entries for reasons why the copy member operation failed and try to correct the problem accordingly."},
		{BKUP_USER_ERROR + " SYS",
			"The active task ends."},
		{BKUP_USER_ERROR + " TYP", "ERROR" },
        
		{BKUP_COPY_OK + " FRM",
			"0=productname 1=BACKUPLIBRARY 2=MEMBERS"},
		{BKUP_COPY_OK + " TXT",
			"The following members were successfully copied to backup data set {1}:\n{2}"},
		{BKUP_COPY_OK + " XPL",
			"Backing up the listed parmlib members completed successfully.\nThe listed members have been copied to backup parmlib {1}.\nThis ensures that all updates to those members can be reversed."},
		{BKUP_COPY_OK + " USR",
			"None."},
		{BKUP_COPY_OK + " SYS",
			"The active task continues processing."},
        
		{BKUP_COPY_ERROR + " FRM",
			"0=productname 1=BACKUPLIBRARY 2=MEMBERS"},
		{BKUP_COPY_ERROR + " TXT",
			"Copying the following members to backup data set {1} failed:\n{2}"},
		{BKUP_COPY_ERROR + " XPL",
			"The listed members could not be copied to backup parmlib {1}.\nAn error occurred during copy."},
		{BKUP_COPY_ERROR + " USR",
			"Check preceding log entries for reasons why the copy member operation has failed\nand try to correct the problem accordingly."},
		{BKUP_COPY_ERROR + " SYS",
			"The active task ends."},
		{BKUP_COPY_ERROR + " TYP", "ERROR" },

        
		{PLAN_COPY_EXISTING + " FRM",
			"0=productname 1=newMember 2=oldMember"},
		{PLAN_COPY_EXISTING + " TXT",
			"Planned action: Build new member {1} as copy of currently active {2}"},
		{PLAN_COPY_EXISTING + " XPL",
			"{0} plans to perform the described action in its temporary parmlib."},
		{PLAN_COPY_EXISTING + " USR",
			"None."},
		{PLAN_COPY_EXISTING + " SYS",
			"The active task continues processing."},
        
		{DONE_COPY_EXISTING + " FRM",
			"0=productname 1=newMember 2=oldMember"},
		{DONE_COPY_EXISTING + " TXT",
			"Completed action: Built new member {1} as copy of currently active {2}"},
		{DONE_COPY_EXISTING + " XPL",
			"{0} successfully performed the described action in its temporary parmlib."},
		{DONE_COPY_EXISTING + " USR",
			"None."},
		{DONE_COPY_EXISTING + " SYS",
			"The active task continues processing."},
        
		{PLAN_MAKE_EMPT + " FRM",
			"0=productname 1=newMember 2=INLIBRARY"},
		{PLAN_MAKE_EMPT + " TXT",
			"Planned action: Build empty new member {1} in {0} library {2}"},
		{PLAN_MAKE_EMPT + " XPL",
			"{0} plans to perform the described action in its parmlib {2}."},
		{PLAN_MAKE_EMPT + " USR",
			"None."},
		{PLAN_MAKE_EMPT + " SYS",
			"The active task continues processing."},
        
		{DONE_MAKE_EMPT + " FRM",
			"0=productname 1=newMember 2=INLIBRARY"},
		{DONE_MAKE_EMPT + " TXT",
			"Completed action: Built empty new member {1} in {0} library {2}"},
		{DONE_MAKE_EMPT + " XPL",
			"{0} successfully performed the described action in its parmlib {2}."},
		{DONE_MAKE_EMPT + " USR",
			"None."},
		{DONE_MAKE_EMPT + " SYS",
			"The active task continues processing."},
        
		{PLAN_COPY_XOAD + " FRM",
			"0=productname 1=FROMLIBRARY 2=FROMVOLSER 3=NEWMEMBER 4=MEMBERTYPE"},
		{PLAN_COPY_XOAD + " TXT",
			"Planned action: Copy {4}-member from {1} on {2} into {0} temporary parmlib as {3}"},
		{PLAN_COPY_XOAD + " XPL",
			"{0} plans to perform the described action in its temporary parmlib."},
		{PLAN_COPY_XOAD + " USR",
			"None."},
		{PLAN_COPY_XOAD + " SYS",
			"The active task continues processing."},
        
		{DONE_COPY_XOAD + " FRM",
			"0=productname 1=FROMLIBRARY 2=FROMVOLSER 3=NEWMEMBER 4=MEMBERTYPE"},
		{DONE_COPY_XOAD + " TXT",
			"Completed action: Copied {4}-member from {1} on {2} into {0} temporary parmlib as {3}"},
		{DONE_COPY_XOAD + " XPL",
			"{0} successfully performed the described action in its temporary parmlib."},
		{DONE_COPY_XOAD + " USR",
			"None."},
		{DONE_COPY_XOAD + " SYS",
			"The active task continues processing."},
        
		{PLAN_ADD_SUFFIX + " FRM",
			"0=productname 1=NEWSUFFIX 2=SUFFIXLIST 3=MEMBER"},
		{PLAN_ADD_SUFFIX + " TXT",
			"Planned action: Add suffix {1} to suffix-list {2} in member {3} of the {0} temporary parmlib"},
		{PLAN_ADD_SUFFIX + " XPL",
			"{0} plans to perform the described action in its temporary parmlib."},
		{PLAN_ADD_SUFFIX + " USR",
			"None."},
		{PLAN_ADD_SUFFIX + " SYS",
			"The active task continues processing."},
        
		{DONE_ADD_SUFFIX + " FRM",
			"0=productname 1=NEWSUFFIX 2=SUFFIXLIST 3=MEMBER"},
		{DONE_ADD_SUFFIX + " TXT",
			"Completed action: Added suffix {1} to suffix-list {2} in member {3} of the {0} temporary parmlib"},
		{DONE_ADD_SUFFIX + " XPL",
			"{0} successfully performed the described action in its temporary parmlib."},
		{DONE_ADD_SUFFIX + " USR",
			"None."},
		{DONE_ADD_SUFFIX + " SYS",
			"The active task continues processing."},
        
		{PLAN_REP_SUFFIX + " FRM",
			"0=productname 1=NEWSUFFIX 2=PARAMETER 3=MEMBER"},
		{PLAN_REP_SUFFIX + " TXT",
			"Planned action: Set suffix {1} in parameter {2} in member {3} of the {0} temporary parmlib"},
		{PLAN_REP_SUFFIX + " XPL",
			"{0} plans to perform the described action in its temporary parmlib."},
		{PLAN_REP_SUFFIX + " USR",
			"None."},
		{PLAN_REP_SUFFIX + " SYS",
			"The active task continues processing."},
        
		{DONE_REP_SUFFIX + " FRM",
			"0=productname 1=NEWSUFFIX 2=PARAMETER 3=MEMBER"},
		{DONE_REP_SUFFIX + " TXT",
			"Completed action: Set suffix {1} in parameter {2} in member {3} of the {0} temporary parmlib"},
		{DONE_REP_SUFFIX + " XPL",
			"{0} successfully performed the described action in its temporary parmlib."},
		{DONE_REP_SUFFIX + " USR",
			"None."},
		{DONE_REP_SUFFIX + " SYS",
			"The active task continues processing."},
        
		{PLAN_NEW_LIBRARY + " FRM",
			"0=productname 1=NEWPARMLIB"},
		{PLAN_NEW_LIBRARY + " TXT",
			"Planned action: Allocate new parmlib {1} for {0}"},
		{PLAN_NEW_LIBRARY + " XPL",
			"{0} plans to allocate the parmlib {1} for use in subsequent functions."},
		{PLAN_NEW_LIBRARY + " USR",
			"None."},
		{PLAN_NEW_LIBRARY + " SYS",
			"The active task continues processing."},
        
		{DONE_NEW_LIBRARY + " FRM",
			"0=productname 1=NEWPARMLIB 2=VOLSER"},
		{DONE_NEW_LIBRARY + " TXT",
			"Completed action: Allocated new parmlib {1} for {0} on volume {2}"},
		{DONE_NEW_LIBRARY + " XPL",
			"{0} has successfully allocated the parmlib {1} for use in subsequent functions."},
		{DONE_NEW_LIBRARY + " USR",
			"None."},
		{DONE_NEW_LIBRARY + " SYS",
			"The active task continues processing."},
        
		{PARMLIB_INVALID_XOADSUFFIX + " FRM",
			"0=productname 1=SUFFIX 2=SUFFIXUSEDINSTEAD 3=SUFFIXTYPE"},
		{PARMLIB_INVALID_XOADSUFFIX + " TXT",
			"{3} suffix {1} passed from the {0} workplace is not valid"},
		{PARMLIB_INVALID_XOADSUFFIX + " XPL",
			"String {1} is not a valid {3} suffix. {2} will be used instead."},
		{PARMLIB_INVALID_XOADSUFFIX + " USR",
			"Check that the {3} suffix is correct."},
		{PARMLIB_INVALID_XOADSUFFIX + " SYS",
			"{2} is used as {3} suffix and processing continues."},
        
		{PARMLIB_ALLOCATION_ERROR + " FRM",
			"0=productname 1=NEWPARMLIB"},
		{PARMLIB_ALLOCATION_ERROR + " TYP", "ERROR" },
		{PARMLIB_ALLOCATION_ERROR + " TXT",
			"Parmlib {1} could not be allocated by {0}"},
		{PARMLIB_ALLOCATION_ERROR + " XPL",
			"When trying to allocate a new parmlib {1} {0} encountered a problem. " +
            "Possible causes for the problem are: insufficient space or " +
            "authorization, or any other allocation problems could have occurred."},
		{PARMLIB_ALLOCATION_ERROR + " USR",
			"Check for any earlier problems in the log file. In case of authorization or space problems " +
			"the ParmlibAlloction policy may be used to allocate the parmlib under another HLQ or on another volume."},
		{PARMLIB_ALLOCATION_ERROR + " SYS",
			"The active task ends."},
        
		{PARMLIB_VOLSER_ERROR + " FRM",
			"0=productname 1=NEWPARMLIB"},
		{PARMLIB_VOLSER_ERROR + " TYP", "ERROR" },
		{PARMLIB_VOLSER_ERROR + " TXT",
			"Parmlib {1} apparently could be allocated, but the command to retrieve the volume serial fails"},
		{PARMLIB_VOLSER_ERROR + " XPL",
			"After allocating a new parmlib {1} {0} issues a command to retrieve " +
            "the volume serial of the new library. This command did not return the required information."},
		{PARMLIB_VOLSER_ERROR + " USR",
			"Check for any earlier problems in the log file."},
		{PARMLIB_VOLSER_ERROR + " SYS",
			"The active task ends."},
        
		{PARMLIB_PARSER_ERROR + " FRM",
			"0=productname 1=ERRORCODE 2=MEMBER 3=LIBRARY 4=ACCESSTYPE"},
		{PARMLIB_PARSER_ERROR + " TYP", "ERROR" },
		{PARMLIB_PARSER_ERROR + " TXT",
			"Error {1} occurred when accessing member {2} in library {3}, access type: {4}"},
		{PARMLIB_PARSER_ERROR + " XPL",
			"{0} encountered a problem when accessing member {2} in the parmlib" +
            " data set {3}.\nThe error code indicates one of the following problems:\n" + 
			"   1: CimException thrown during CimDatasetDD\n" +
			"   2: CimException thrown by the parser, possibly due to a syntax problem in the member\n" +
			"   3: Object IeaParmlibDA cannot be allocated\n" +
			"   4: Object IeaParmlibAccess cannot be allocated\n" +
			"   5: Object CimDatasetDD cannot be allocated\n" +
			"   6: Missing volser\n" +
			"   7: getParserInfo could not locate the parser name in XML\n" +
			"   8: getParserInfo returned a parser name from the XML that is not" +
			" valid"},
		{PARMLIB_PARSER_ERROR + " USR",
			"Check for any earlier problems in the log file."},
		{PARMLIB_PARSER_ERROR + " SYS",
			"The active task ends."},
        
		{ACT_USER_OK_REPLACE + " FRM",
			"0=productname 1=userMember 2=userParmlib 3=backupMember"},
		{ACT_USER_OK_REPLACE + " TXT",
			"Library member {1} was successfully replaced in library {2}.\nA backup copy of {1} was saved as {3} in {2}."},
		{ACT_USER_OK_REPLACE + " XPL",
			"The updated library member was successfully committed.\nLibrary member {1} was copied to the active user library {2}.\nAll updates to {1} will be active after the next IPL.\nBefore replacing {1} a backup copy was saved under the name {3}."},
		{ACT_USER_OK_REPLACE + " USR",
			"None."},
		{ACT_USER_OK_REPLACE + " SYS",
			"The active task continues processing."},
        
		{ACT_USER_OK_NOREPLACE + " FRM",
			"0=productname 1=MEMBER 2=USERLIBRARY"},
		{ACT_USER_OK_NOREPLACE + " TXT",
			"Library member {1} was successfully built in library {2}"},
		{ACT_USER_OK_NOREPLACE + " XPL",
			"The updated library member was successfully committed. " +
            "Library member {1} was copied to the active user library {2}. " +
            "All updates to {1} will be active after the next IPL."},
		{ACT_USER_OK_NOREPLACE + " USR",
			"None."},
		{ACT_USER_OK_NOREPLACE + " SYS",
			"The active task continues processing."},

        
		{ACT_USER_ERROR + " FRM",
			"0=productname 1=userMember 2=userParmlib 3=reason 4=backupMember"},
		{ACT_USER_ERROR + " TYP", "ERROR" },
		{ACT_USER_ERROR + " TXT",
			"Replacing member {1} in user parmlib data set {2} failed, reason={3}"},
		{ACT_USER_ERROR + " XPL",
			"Committing the updated member failed.\n" +
			"Reason=1: Saving a backup copy of {1} under the name {4} failed\n" + 
			"Reason=2: {1} could not be copied to {2}\n" +
			"In both cases, updates to {1} will not be activated by the next IPL.\n" +
            "A possible cause may me missing authorization."},
		{ACT_USER_ERROR + " USR",
			"If the problem is caused by missing authorizaion obtain the authorization\n" +
			"Otherwise check the log for earlier entries indicating why the copy member\n" +
			"operation failed and try to correct the problem accordingly."},
		{ACT_USER_ERROR + " SYS",
			"The active task ends."},
        
		{ACT_COPY_OK + " FRM",
			"0=productname 1=msysparmlib 2=memberlist"},
		{ACT_COPY_OK + " TXT",
			"The following members were successfully copied to the {0} data set {1}:\n{2}"},
		{ACT_COPY_OK + " XPL",
			"The updates of the listed parmlib members were successfully committed.\nThe listed members have been copied to the active user parmlib {1}.\nAll updates to the listed members will be active after the next IPL."},
		{ACT_COPY_OK + " USR",
			"None."},
		{ACT_COPY_OK + " SYS",
			"The active task continues processing."},
        
		{ACT_COPY_OK2 + " FRM",
			"0=productname 1=msysparmlib 2=memberlist1 3=memberlist2"},
		{ACT_COPY_OK2 + " TXT",
			"The following members were successfully copied to the {0} data set {1}:\n{2}\n" +
            "In order to ensure a valid parmlib structure, also the following \n" +
            "members are copied with minimum contents:\n{3}"},
		{ACT_COPY_OK2 + " XPL",
			"The updates of the listed parmlib members were successfully committed.\n" +
            "The listed members have been copied to the active user parmlib {1}.\n" +
            "All updates to the listed members will be active after the next IPL."},
		{ACT_COPY_OK2 + " USR",
			"None."},
		{ACT_COPY_OK2 + " SYS",
			"The active task continues processing."},

		{ACT_COPY_ERROR + " FRM",
			"0=productname 1=msysparmlib 2=memberlist"},
		{ACT_COPY_ERROR + " TYP", "ERROR" },
		{ACT_COPY_ERROR + " TXT",
			"Copying the following members to the {0} data set {1} failed:\n{2}"},
		{ACT_COPY_ERROR + " XPL",
			"Committing the updated parmlib members failed.\nThe listed members could not be copied to the active user parmlib {1}.\nUpdates to the listed members will not be activated by the next IPL."}, 
		{ACT_COPY_ERROR + " USR",
			"Check the log for earlier entries indicating why the copy member operation failed\n" +
			"and try to correct the problem accordingly.\nAlso check if this message is followed by message IEACIM0001, indicating that at least\n" +
			"a subset of members has been copied successfully."},
		{ACT_COPY_ERROR + " SYS",
			"The active task ends."},


		{ACT_COMMAND + " FRM",
			"0=productname 1=COMMANDS"},
		{ACT_COMMAND + " TYP", "ACTION" },
		{ACT_COMMAND + " TXT",
			"To dynamically activate members in a running system, issue the following commands:\n{1}"},
		{ACT_COMMAND + " XPL",
			"For certain parmlib members it is possible to activate changes dynamically in a running system.\n" +
			"This message lists the commands you need to use to dynamically activate those members."},
		{ACT_COMMAND + " USR",
			"Issue the given commands, if any, to activate the updated parmlib. \n" +
			"If the last action was a 'commit updates' function, first time used for this system you must issue \n" +
			"a SETLOAD command in order to activate the {0} parmlib."
		},
		{ACT_COMMAND + " SYS",
			"The active task continues processing."},
        
		{ACT_SIMULATE + " FRM",
			"0=productname 1=msysparmlib 2=memberlist"},
		{ACT_SIMULATE + " TXT",
			"Parmlib Commit Updates has been simulated.\nThe following members would be copied to parmlib data set {1}:\n{2}"},
		{ACT_SIMULATE + " XPL",
			"The listed members would be copied to the active user parmlib {1} if parmlib Commit Updates were run.\nUpdates to the listed members will not be committed until you rerun Commit Updates with simulate mode off."},
		{ACT_SIMULATE + " USR",
			"None."},
		{ACT_SIMULATE + " SYS",
			"The active task continues processing."},
        
		{ACT_SIMULATE_2 + " FRM",
			"0=productname 1=msysparmlib 2=memberlist1 3=memberlist2"},
		{ACT_SIMULATE_2 + " TXT",
			"Parmlib Commit Updates has been simulated.\nThe following members would be copied to parmlib data set {1}:\n{2}\n" +
            "In order to ensure a valid parmlib structure, also the following \n" +
            "members would be copied with minimum contents:\n{3}"},
		{ACT_SIMULATE_2 + " XPL",
			"The listed members would be copied to the active user parmlib {1}" +
            " if parmlib Commit Updates were run.\nUpdates to the listed members" +
            " will not be committed until you rerun Commit Updates with " +
            "simulate mode off."},
		{ACT_SIMULATE_2 + " USR",
			"None."},
		{ACT_SIMULATE_2 + " SYS",
			"The active task continues processing."},

		{BKUP_EMERGENCY_XOAD_FAILED + " FRM",
			"0=productname 1=MEMBER 2=USERLIBRARY"},
		{BKUP_EMERGENCY_XOAD_FAILED + " TXT",
			"The attempt to build an emergency LOAD-member {1} in the user load library {2} failed with return code {3}"},
		{BKUP_EMERGENCY_XOAD_FAILED + " XPL",
			"This member is intended to allow an IPL that uses the backup copy of the {0} parmlib in case IPL with the newly committed {0} parmlib fails. This will not be possible."},
		{BKUP_EMERGENCY_XOAD_FAILED + " USR",
			"Be aware that no such member was built."},
		{BKUP_EMERGENCY_XOAD_FAILED + " SYS",
			"The active task continues processing."},
        
		{PARMLIB_MULTIPLE_MSYS + " FRM",
			"0=productname 1=LOADMEMBER 2=PRVPARMLIB 3=CURPARMLIB"},
		{PARMLIB_MULTIPLE_MSYS + " TYP", "ERROR" }, 
		{PARMLIB_MULTIPLE_MSYS + " TXT",
			"The LOAD member {1} contains multiple references to {0}-parmlibs"},
		{PARMLIB_MULTIPLE_MSYS + " XPL",
			"Currently the PARMLIB statement for {3} is processed, but there" +
            " was already a reference to {2} in an earlier PARMLIB statement."},
		{PARMLIB_MULTIPLE_MSYS + " USR",
			"Check if the LOAD member {1} was already processed earlier by " +
            "{0} for another sysplex name. If so, you might be trying to use " +
            "one load library and LOAD member for multiple sysplexes. This is not supported."},
		{PARMLIB_MULTIPLE_MSYS + " SYS",
			"The active task ends."},
        
		{PARMLIB_INIT_FAILS + " FRM", "0=productname"},
		{PARMLIB_INIT_FAILS + " TYP", "ERROR" },
		{PARMLIB_INIT_FAILS + " TXT",
			"The {0} Parmlib Controller could not be initialized"},
		{PARMLIB_INIT_FAILS + " XPL",
			"The {0} Parmlib Controller initialization encountered a problem. " +
            "Possible causes for the problem are: Allocation problem with one " +
            "of the {0} parmlibs, or another resource access problem could have occurred."},
		{PARMLIB_INIT_FAILS + " USR",
			"Check for any earlier problems in the log file."},
		{PARMLIB_INIT_FAILS + " SYS",
			"The active task ends."},
        
		{FAIL_PARMIB_INIT + " FRM", "0=member"},
		{FAIL_PARMIB_INIT + " TYP", "ERROR" },
		{FAIL_PARMIB_INIT + " TXT",
			"The parmlib members IEAAPFxx and LNKLSTxx are not converted to PROGxx. Please convert member " +
			"{0} to PROGxx."},
		{FAIL_PARMIB_INIT + " XPL",
			"The PROGxx member controls two system lists that can also be controlled by IEAAPFxx and LNKLSTxx." +
			" It is recommended that you convert IEAAPFxx and LNKLSTxx to PROGxx. There will be no support for the obsolete IEAAPFxx and LNKLSTxx members."},
		{FAIL_PARMIB_INIT + " USR",
			"Check the msys parmlib policies for your sysplex. The PROGxxConversion policy may be used to convert the members, automatically." +
			" You can also do the conversion manually." +
			" After setting the policy or converting the members manually, start this task again."},
		{FAIL_PARMIB_INIT + " SYS",
			"The active task fails."},
        
		{PARMLIB_VOLSER_NOT_FOUND + " FRM",
			"0=productname 1=VOLSER 2=MSYSLIBRARY"},
		{PARMLIB_VOLSER_NOT_FOUND + " TYP", "ERROR" },
		{PARMLIB_VOLSER_NOT_FOUND + " TXT",
			"The requested DASD with volume serial {1} is not on-line"},
		{PARMLIB_VOLSER_NOT_FOUND + " XPL",
			"The {0} Parmlib Controller tried to allocate the {0} library {2} on volser {1}. " +
            "The volser was either explicitly requested using the ParmlibAllocation policy or the IODF-volser was used implicitly."},
		{PARMLIB_VOLSER_NOT_FOUND + " USR",
			"If you specified the volser value in the ParmlibAllocation policy, make sure the value is correct. " +
			"If the policy is not used, make sure the volser used as IODF-volser is correct. " +
            "If the volser is correct, make sure the DASD is on-line."},
		{PARMLIB_VOLSER_NOT_FOUND + " SYS",
			"The active task ends."},

		{PARMLIB_WO_VOLSER_NOT_LOCATED + " FRM",
			"0=productname 1=PARMLIBNAME"},
		{PARMLIB_WO_VOLSER_NOT_LOCATED + " TYP", "ERROR" },
		{PARMLIB_WO_VOLSER_NOT_LOCATED + " TXT",
			"Parmlib {1} from LOADxx cannot be located"},
		{PARMLIB_WO_VOLSER_NOT_LOCATED + " XPL",
			"A PARMLIB statement for {1} in LOADxx does not contain a volser and the library cannot be located in the catalog."},
		{PARMLIB_WO_VOLSER_NOT_LOCATED + " USR",
			"Correct the PARMLIB statement and make sure the data set is cataloged." },
		{PARMLIB_WO_VOLSER_NOT_LOCATED + " SYS",
			"The currently active function ends."},
        
		{VOLSER_OPCON_PROBLEM + " FRM",
			"0=productname 1=volser"},
		{VOLSER_OPCON_PROBLEM + " TXT",
			"Operator console access failed when trying to issue a display command"},
		{VOLSER_OPCON_PROBLEM + " XPL",
			"{0} attempted to issue the command ''d u,vol={1}'' on the operator console to find out if the volume {1} is online. The command failed, most likely due to missing authority."},
		{VOLSER_OPCON_PROBLEM + " USR",
			"Find out why the operator command failed and get any missing authorization."},
		{VOLSER_OPCON_PROBLEM + " SYS",
			"The active task continues without checking if the volser is online. This message is only logged once also in case the problem occurs multiple times."},
        
		{VOLSER_NOT_ONLINE_CANCEL + " FRM",
			"0=productname 1=volser 2=reason(function)"},
		{VOLSER_NOT_ONLINE_CANCEL + " TYP", "ERROR" },
		{VOLSER_NOT_ONLINE_CANCEL + " TXT",
			"The requested DASD with volume serial {1} is not on-line"},
		{VOLSER_NOT_ONLINE_CANCEL + " XPL",
			"{0} requires access to the volume with volser {1} during {2}. The requested DASD is not on-line."},
		{VOLSER_NOT_ONLINE_CANCEL + " USR",
			"Make sure the value the volume is on-line when running this function."},
		{VOLSER_NOT_ONLINE_CANCEL + " SYS",
			"The active task ends."},

		{PARMLIB_NO_CATALOGED_CANC + " FRM",
			"0=productname 1=master catalog"},
		{PARMLIB_NO_CATALOGED_CANC + " TYP", "ERROR" },
		{PARMLIB_NO_CATALOGED_CANC + " TXT",
			"The default parmlib SYS1.PARMLIB could not be added at the end of the parmlib concatenation " +
			"because it could not be located in the master catalog {1}"},
		{PARMLIB_NO_CATALOGED_CANC + " XPL",
			"z/OS requires that there is a cataloged default SYS1.PARMLIB. This parmlib could not be located by {0}. " +
			"Therefore {0} cannot continue processing."},
		{PARMLIB_NO_CATALOGED_CANC + " USR",
			"Make sure there is a cataloged SYS1.PARMLIB is available."},
		{PARMLIB_NO_CATALOGED_CANC + " SYS",
			"The active task ends."},

		{PARMLIB_NO_LOAD_THERE + " FRM",
			"0=productname 1=libraryname 2=foundvolser 3=LOADmember 4=IODFVolser 5=iplvolser"},
		{PARMLIB_NO_LOAD_THERE + " TYP", "ERROR" },
		{PARMLIB_NO_LOAD_THERE + " TXT",
			"Library {1} on {2} exists but does not contain the LOADxx-member {3}"},
		{PARMLIB_NO_LOAD_THERE + " XPL",
			"According to the rules of z/OS the search order for locating LOADxx is:\n" + 
			"   1.  SYS0.IPLPARM..SYS9.IPLPARM on the IODF-volume ({4})\n" +
			"   2.  SYS1.PARMLIB on the IODF-volume ({4})\n" +
			"   3.  SYS1.PARMLIB on the sysres-volume ({5})\n" + 
            "The first library found (actually {1} on {2}) has to contain the \n" +
            "specified LOADxx-member ({3}). This condition is not met. IPL with this setup would enter a wait state."
		},
		{PARMLIB_NO_LOAD_THERE + " USR",
			"Be sure to specify a correct LOADxx member suffix which allows to\n" +
            "perform a successful IPL later."
		},
		{PARMLIB_NO_LOAD_THERE + " SYS",
			"The active task ends."},

		{PARMLIB_DRIVING_CAT_ERROR + " FRM",
			"0=msys"},
		{PARMLIB_DRIVING_CAT_ERROR + " TYP", "ERROR" },
		{PARMLIB_DRIVING_CAT_ERROR + " TXT",
			"The master catalog of the z/OS system could not be determined"},
		{PARMLIB_DRIVING_CAT_ERROR + " XPL",
			"{0} requires access to the master catalog but could not get this access because an invoked service failed."},
		{PARMLIB_DRIVING_CAT_ERROR + " USR",
			"Check any previous messages and try to correct the error. {0} tries to run LISTC commands. Maybe such a command failed."},
		{PARMLIB_DRIVING_CAT_ERROR + " SYS",
			"The current task ends."},

		{PARMLIB_TARGET_CAT_ERROR + " FRM",
			"0=msys 1=LOADxx 2=loadlib 3=loadvolser"},
		{PARMLIB_TARGET_CAT_ERROR + " TYP", "ERROR" },
		{PARMLIB_TARGET_CAT_ERROR + " TXT",
			"The master catalog of the z/OS system could not be determined"},
		{PARMLIB_TARGET_CAT_ERROR + " XPL",
			"{0} requires access to the master catalog but could not get this access. Either the LAOD-member {1} from load-library {2} on volume {3} does not contain a SYSCAT statement or accessing this catalog failed"},
		{PARMLIB_TARGET_CAT_ERROR + " USR",
			"Check the correctness of the LOADxx-member {1} and check any previous messages and try to correct the error."},
		{PARMLIB_TARGET_CAT_ERROR + " SYS",
			"The current task ends."},

		{DRV_NE_TARGET_CAT_ERROR + " FRM",
			"0=msys 1=catalog 2=current LOADxx 3=processed catalog 4=processed LOADxx"},
		{DRV_NE_TARGET_CAT_ERROR + " TYP", "ERROR" },
		{DRV_NE_TARGET_CAT_ERROR + " TXT",
			"The current z/OS system (load member {2}) is not identical with the {0} system profile that is currently processed (load member {4})"},
		{DRV_NE_TARGET_CAT_ERROR + " XPL",
			"{0} requires that the system it runs on is identical with the system being processed. The current system catalog {1} is different from the catalog of the system being processed ({3}). For this reason the {0} Parmlib Controller cannot continue."},
		{DRV_NE_TARGET_CAT_ERROR + " USR",
			"Run the job on the system to be processed."},
		{DRV_NE_TARGET_CAT_ERROR + " SYS",
			"The current task ends."},

		{DRV_NE_TARGET_CAT_WARN + " FRM",
			"0=msys 1=catalog 2=current LOADxx 3=processed LOADxx"},
		{DRV_NE_TARGET_CAT_WARN + " TXT",
			"The current z/OS system (load member {2}) is not identical with the {0} system profile that is currently processed (load member {3})"},
		{DRV_NE_TARGET_CAT_WARN + " XPL",
			"{0} requires that the system it runs on is identical with the system being processed. This is not the case. However, the current catalog {1} is identical to the catalog of the system being processed. This allows the {0} Parmlib Controller to continue."},
		{DRV_NE_TARGET_CAT_WARN + " USR",
			"It is recommendable to run the job on the system being processed in order to avoid problems."},
		{DRV_NE_TARGET_CAT_WARN + " SYS",
			"The current task continues."},

		{DRV_NE_TARGET_NAME_WARN + " FRM",
			"0=msys 1=drivingImage 2=targetImage"},
		{DRV_NE_TARGET_NAME_WARN + " TYP", "ACTION" },
		{DRV_NE_TARGET_NAME_WARN + " TXT",
			"The current z/OS system (system profile {1}) is not identical with the {0} system profile that is currently processed ({2})"},
		{DRV_NE_TARGET_NAME_WARN + " XPL",
			"{0} requires that the system it runs on is identical with the system being processed. This is not the case. The {0} Parmlib Controller tries to " +
            "continue but may cancel later."},
		{DRV_NE_TARGET_NAME_WARN + " USR",
			"It is required to run the job on the system being processed."},
		{DRV_NE_TARGET_NAME_WARN + " SYS",
			"The current task continues."},

		{PARMLIB_IDENT_SYSPROF + " FRM",
			"0=msys 1=loadsuffix 2=filter"},
		{PARMLIB_IDENT_SYSPROF + " TYP", "ERROR" },
		{PARMLIB_IDENT_SYSPROF + " TXT",
			"The {0} management directory contains 2 identical system profile definitions(LOAD suffix {1}, filter {2})"},
		{PARMLIB_IDENT_SYSPROF + " XPL",
			"{0} requires that either the LOAD member suffix or the filters must be different. The current definition cannot be handled by the {0} Parmlib Controller"},
		{PARMLIB_IDENT_SYSPROF + " USR",
			"This problem can only occur if either the {0} workplace failed or if the management directory has been changed outside of {0}. If you cannot correct the situation , call IBM support."},
		{PARMLIB_IDENT_SYSPROF + " SYS",
			"The current task ends."},

		{PARMLIB_INCOMPAT_SYSPROF + " FRM",
			"0=msys 1=loadsuffix 2=filter1 3=filter2"},
		{PARMLIB_INCOMPAT_SYSPROF + " TYP", "ERROR" },
		{PARMLIB_INCOMPAT_SYSPROF + " TXT",
			"The {0} management directory contains 2 incompatible system profile definitions(LOAD suffix {1})"},
		{PARMLIB_INCOMPAT_SYSPROF + " XPL",
			"{0} requires that either the LOAD member suffix or the filters are different. If no filters are specified there cannot be another system profile for the same LOAD suffix. One profile has the filter {2}, the other one has the filter {3}. The current definition cannot be handled by the {0} Parmlib Controller"},
		{PARMLIB_INCOMPAT_SYSPROF + " USR",
			"This problem can only occur if either the {0} workplace failed or if the management directory has been changed outside of {0}. If you cannot correct the situation , call IBM support."},
		{PARMLIB_INCOMPAT_SYSPROF + " SYS",
			"The current task ends."},

		{PARMLIB_LOCKING_PROBLEM + " FRM",
			"0=msys "},
		{PARMLIB_LOCKING_PROBLEM + " TYP", "ERROR" },
		{PARMLIB_LOCKING_PROBLEM + " TXT",
			"The {0} Parmlib Controller cannot obtain exclusive control of the {0} parmlib resource"},
		{PARMLIB_LOCKING_PROBLEM + " XPL",
			"Either another job is holding control of the resource or another job has ended execution without releasing the exclusive control."},
		{PARMLIB_LOCKING_PROBLEM + " USR",
			"If there is another job still running, wait for its end. Otherwise wait for a couple of hours. Then retry the current task."},
		{PARMLIB_LOCKING_PROBLEM + " SYS",
			"The current task ends."},

		{LDAP_BROKEN + " FRM",
			"0=msys 1=ACCESSMODE 2=CLASS.METHOD"},
		{LDAP_BROKEN + " TYP", "ERROR" },
		{LDAP_BROKEN + " TXT",
			"An access to the management directory for {1} access failed"},
		{LDAP_BROKEN + " XPL",
			"An access to the management directory (LDAP) failed in {2}."},
		{LDAP_BROKEN + " USR",
			"Check the connection to the LDAP server and make sure the LDAP server is up and running."},
		{LDAP_BROKEN + " SYS",
			"The current task ends."},


		{PARMLIB_OPERATOR_FAILED + " FRM",
			"0=productname 1=command"},
		{PARMLIB_OPERATOR_FAILED + " TYP", "ERROR" },
		{PARMLIB_OPERATOR_FAILED + " TXT",
			"Operator console access failed when trying to issue the command ''{1}''"},
		{PARMLIB_OPERATOR_FAILED + " XPL",
			"{0} attempted to issue the command ''{1}'' on the operator console. The command failed, most likely due to missing authority."},
		{PARMLIB_OPERATOR_FAILED + " USR",
			"Find out why the operator command failed and get any missing authorization."},
		{PARMLIB_OPERATOR_FAILED + " SYS",
			"The current task ends."},


		{DONE_COPY_ORIGINAL + " FRM",
			"0=msys 1=FROMMEMBER 2=FROMVOLSER 3=TOMEMBER 4=TOVOLSER"},
		{DONE_COPY_ORIGINAL + " TXT",
			"The original contents of LOAD-member {1} on volume {2} was copied into the {0} temporary parmlib on volume {4} as {3}"},
		{DONE_COPY_ORIGINAL + " XPL",
			"{0} successfully performed the described action in its temporary parmlib."},
		{DONE_COPY_ORIGINAL + " USR",
			"Keep in mind that this is the original contents of the user-specified LOAD member before {0} has made any changes to it. " +
			"You can use this saved member for later reference, e.g. during migration to a follow-on release."},
		{DONE_COPY_ORIGINAL + " SYS",
			"The active task continues processing."},


		{PARMLIB_IOEX + " FRM",
			"0=msys 1=EXCEPTIONMESSAGE 2=METHOD"},
		{PARMLIB_IOEX + " TYP", "ERROR" },
		{PARMLIB_IOEX + " TXT",
			"An IO-error occurred in IeaParmlibDA({2}). Reason={1}"},
		{PARMLIB_IOEX + " XPL",
			"An unexpected error situation occurred."},
		{PARMLIB_IOEX + " USR",
			"Try to correct the problem. Also check any preceding error messages, warnings, or unexpected output. " +
			"If you cannot correct the situation and the error persists, call IBM support."},
		{PARMLIB_IOEX + " SYS",
			"The current task ends."},


		{PARMLIB_IOERROR1 + " FRM",
			"0=msys 1=dsnfrom 2=volserfrom 3=dsnto 4=volserto 5=reason"},
		{PARMLIB_IOERROR1 + " TYP", "ERROR" },
		{PARMLIB_IOERROR1 + " TXT",
			"An IO-error occurred in IeaParmlibController. Reason={5}"},
		{PARMLIB_IOERROR1 + " XPL",
			"An unexpected IO-error situation occurred wehen trying to copy from {1} on volume {2} to {3} on volume {4}."},
		{PARMLIB_IOERROR1 + " USR",
			"Try to correct the problem. Also check any preceding error messages, warnings, or unexpected output. " +
			"If you cannot correct the situation and the error persists, call IBM support."},
		{PARMLIB_IOERROR1 + " SYS",
			"The current task ends."},


		{PLAN_CONSO_EXISTING + " FRM",
			"0=productname 1=newMember 2=oldMember"},
		{PLAN_CONSO_EXISTING + " TXT",
			"Planned action: Build new member {1} with consolidated contents of the currently active {2}-chain"},
		{PLAN_CONSO_EXISTING + " XPL",
			"{0} plans to perform the described action in its temporary parmlib."},
		{PLAN_CONSO_EXISTING + " USR",
			"None."},
		{PLAN_CONSO_EXISTING + " SYS",
			"The active task continues processing."},

		{DONE_CONSO_EXISTING + " FRM",
			"0=productname 1=newMember 2=oldMember"},
		{DONE_CONSO_EXISTING + " TXT",
			"Completed action: Built new member {1} with consolidated contents of the currently active {2}-chain"},
		{DONE_CONSO_EXISTING + " XPL",
			"{0} successfully performed the described action in its temporary parmlib."},
		{DONE_CONSO_EXISTING + " USR",
			"None."},
		{DONE_CONSO_EXISTING + " SYS",
			"The active task continues processing."},


		{IODF_OR_IPL_NOT_ONLINE + " FRM",
			"0=productname 1=VOLSER 2=USAGE"},
		{IODF_OR_IPL_NOT_ONLINE + " TYP", "ERROR" },
		{IODF_OR_IPL_NOT_ONLINE + " TXT",
			"The requested DASD with volume serial {1} is not on-line"},
		{IODF_OR_IPL_NOT_ONLINE + " XPL",
			"The {0} Parmlib Controller cannot access the volume specified by the user as {2}-volume."},
		{IODF_OR_IPL_NOT_ONLINE + " USR",
			"Check if the {2}-volume is correctly specified. If the volser is correct, make sure the DASD is on-line."},
		{IODF_OR_IPL_NOT_ONLINE + " SYS",
			"The active task ends."},

		{PARMLIB_VOLSER_NOT_ONLINE + " FRM",
			"0=productname 1=volser   2=parmlib  3=LOADxx name"},
		{PARMLIB_VOLSER_NOT_ONLINE + " TYP", "ERROR" },
		{PARMLIB_VOLSER_NOT_ONLINE + " TXT",
			"The requested DASD with volume serial {1} is not on-line"},
		{PARMLIB_VOLSER_NOT_ONLINE + " XPL",
			"The {0} Parmlib Controller cannot access volume {1} that has been specified as the volume for the parmlib {2} in the LOADxx member ({3})."},
		{PARMLIB_VOLSER_NOT_ONLINE + " USR",
			"Check if the PARMLIB statement for {2} in {3} is correct. If the statement is correct, make sure that the DASD is on-line."},
		{PARMLIB_VOLSER_NOT_ONLINE + " SYS",
			"The active task ends."},



		{REMOVED_NEW_XOAD + " FRM",
			"0=productname 1=LOADxx_member  2=original_LOAD_member"},
		{REMOVED_NEW_XOAD + " TYP", "ERROR" },
		{REMOVED_NEW_XOAD + " TXT",
			"The new member {1} has been removed from the {0} temporary parmlib after an error"},
		{REMOVED_NEW_XOAD + " XPL",
			"{0} encountered a problem when working with the new member {1} and has removed the member to allow a correction of the problem."},
		{REMOVED_NEW_XOAD + " USR",
			"Check preceding message to find what went wrong. Most likely your original LOAD member {2} contained an error. " +
			"Correct the error and retry the task."},
		{REMOVED_NEW_XOAD + " SYS",
			"The active task ends."},


		{DUMP_DS_VOLSER_NOT_EXI + " FRM",
			"0=productname 1=volser 2=data set name 3=membername 4=data set description"},
		{DUMP_DS_VOLSER_NOT_EXI + " TYP", "ERROR" },
		{DUMP_DS_VOLSER_NOT_EXI + " TXT",
			"The requested DASD with volume serial {1} is not on-line"},
		{DUMP_DS_VOLSER_NOT_EXI + " XPL",
			"After updating an {3} member, the {0} Parmlib Controller tried to allocate the {4} {2} on volser {1} as requested by the update request. The requested DASD is not on-line."
		},
		{DUMP_DS_VOLSER_NOT_EXI + " USR",
			"Make sure that the value given for the volser is correct. If the volser is correct, make sure that the DASD is on-line."
		},
		{DUMP_DS_VOLSER_NOT_EXI + " SYS",
			"The active task ends."},

		{DUMP_DS_VOLSER_WOU_NOT_EXI + " FRM",
			"0=productname 1=volser   2=data set name 3=membername 4=data set description"},
		{DUMP_DS_VOLSER_WOU_NOT_EXI + " TXT",
			"The requested DASD with volume serial {1} is not on-line"},
		{DUMP_DS_VOLSER_WOU_NOT_EXI + " XPL",
			"After updating an {3} member the {0} Parmlib Controller would try to allocate the {4} {2} on volser {1} as specified by the update request. The requested DASD is not on-line."
		},
		{DUMP_DS_VOLSER_WOU_NOT_EXI + " USR",
			"Make sure the value given for the volser is correct. If the volser is correct, make sure that the DASD is on-line during processing."
		},
		{DUMP_DS_VOLSER_WOU_NOT_EXI + " SYS",
			"The active task continues processing."},


		{DUMP_DS_ALLOCATED + " FRM",
			"0=productname 1=data set name 2=volser 3=data set description"},
		{DUMP_DS_ALLOCATED + " TXT",
			"The {3} {1} was successfully allocated on volume {2}"},
		{DUMP_DS_ALLOCATED + " XPL",
			"{0} successfully performed the described action." },
		{DUMP_DS_ALLOCATED + " USR",
			"None." },
		{DUMP_DS_ALLOCATED + " SYS",
			"The active task continues processing." },


		{DUMP_DS_WOULDBE_ALLOCATED + " FRM",
			"0=productname 1=data set name 2=volser 3=PURPOSE"},
		{DUMP_DS_WOULDBE_ALLOCATED + " TXT",
			"{0} would allocate the {3} {1} on volume {2}"},
		{DUMP_DS_WOULDBE_ALLOCATED + " XPL",
			"{0} would perform the described action during Prepare Update." },
		{DUMP_DS_WOULDBE_ALLOCATED + " USR",
			"None." },
		{DUMP_DS_WOULDBE_ALLOCATED + " SYS",
			"The active task continues processing." },


		{DUMP_DS_REUSED + " FRM",
			"0=productname 1=data set name 2=volser 3=data set description"},
		{DUMP_DS_REUSED + " TXT",
			"The {3} {1} already exists on volume {2}"},
		{DUMP_DS_REUSED + " XPL",
			"{0} did not allocate a new data set because the requested data set already exists." },
		{DUMP_DS_REUSED + " USR",
			"None." },
		{DUMP_DS_REUSED + " SYS",
			"The active task continues processing." },


		{DUMP_DS_WOULDBE_REUSED + " FRM",
			"0=productname 1=data set name 2=volser 3=PURPOSE"},
		{DUMP_DS_WOULDBE_REUSED + " TXT",
			"The {3} {1} already exists on volume {2}"},
		{DUMP_DS_WOULDBE_REUSED + " XPL",
			"{0} would not allocate a new data set during Prepare Update because the requested data set already exists." },
		{DUMP_DS_WOULDBE_REUSED + " USR",
			"None." },
		{DUMP_DS_WOULDBE_REUSED + " SYS",
			"The active task continues processing." },


		{DUMP_DS_ALLOC_WRONG_VOL + " FRM",
			"0=productname 1=data set name 2=expectedvolser 3=realvolser 4=data set description"},
		{DUMP_DS_ALLOC_WRONG_VOL + " TYP", "ERROR" },
		{DUMP_DS_ALLOC_WRONG_VOL + " TXT",
			"The data set {1} has been allocated, but on volume {3} instead of volume {2}"},
		{DUMP_DS_ALLOC_WRONG_VOL + " XPL",
			"The request for allocation of data set {1} could not be performed as requested.\n" +
			"The dataset has been deleted again."},
		{DUMP_DS_ALLOC_WRONG_VOL + " USR",
			"Redo customization and specify another data set name or volume serial."
		},
		{DUMP_DS_ALLOC_WRONG_VOL + " SYS",
			"The active task fails."},


		{DUMP_DS_OTHER_VOLSER + " FRM",
			"0=productname 1=data set name 2=expectedvolser 3=realvolser 4=data set description"},
		{DUMP_DS_OTHER_VOLSER + " TXT",
			"The {4} {1} already exists, but on volume {3} instead of volume {2}"},
		{DUMP_DS_OTHER_VOLSER + " XPL",
			"{0} did not allocate a new data set because the requested data set already exists."},
		{DUMP_DS_OTHER_VOLSER + " USR",
			"Notice that the data set is on another value than requested."},
		{DUMP_DS_OTHER_VOLSER + " SYS",
			"The active task continues processing."},


		{PARMLIB_UNRESOLVED + " FRM",
			"0=msys 1=SUFFIXWITHVARIABLE"},
		{PARMLIB_UNRESOLVED + " TXT",
			"The system variable in the suffix {1} could not be substituted, the suffix is ignored"},
		{PARMLIB_UNRESOLVED + " XPL",
			"The variable was not defined in an IEASYM member and could therefore not be substituted. The suffix is ignored and processing continues."},
		{PARMLIB_UNRESOLVED + " USR",
			"Make sure the symbol is defined in an IEASYM member or change the suffix."},
		{PARMLIB_UNRESOLVED + " SYS",
			"The active task continues processing."},


		{DUMP_DS_UNRESOLVED + " FRM",
			"0=msys 1=DSNWITHVARIABLE"},
		{DUMP_DS_UNRESOLVED + " TYP", "ERROR" }, 
		{DUMP_DS_UNRESOLVED + " TXT",
			"The system variable in the data set name {1} could not be substituted. The dump data set cannot be allocated."},
		{DUMP_DS_UNRESOLVED + " XPL",
			"The variable was not defined in an IEASYM member and could therefore not be substituted. It is not possible to allocate a dump data set as requested."},
		{DUMP_DS_UNRESOLVED + " USR",
			"Make sure the symbol is defined in an IEASYM member or change the data set name."},
		{DUMP_DS_UNRESOLVED + " SYS",
			"The active task ends."},


		{DUMP_DS_ALLOCATION_FAILED + " FRM",
			"0=productname 1=data set name 2=volser 3=data set description"},
		{DUMP_DS_ALLOCATION_FAILED + " TYP", "ERROR" },
		{DUMP_DS_ALLOCATION_FAILED + " TXT",
			"The {3} {1} could not be allocated on volume {2}"},
		{DUMP_DS_ALLOCATION_FAILED + " XPL",
			"The allocation of the {3} failed."},
		{DUMP_DS_ALLOCATION_FAILED + " USR",
			"Check preceding message(s) to find what went wrong."},
		{DUMP_DS_ALLOCATION_FAILED + " SYS",
			"The active task ends."},


		{PARMLIB_OTHER_VOLSER + " FRM",
			"0=productname 1=LONGNAME 2=INTENDEDVOLSER 3=ACTUALVOLSER 4=OS"},
		{PARMLIB_OTHER_VOLSER + " TXT",
			"The {0} library {1} was allocated on volume {3} instead on {2} as requested"},
		{PARMLIB_OTHER_VOLSER + " XPL",
			"{4} allocated the {0} library {1} on another volume than requested in the ParmlibAllocation policy. The reason can be that a HLQ was used which is managed by SMS."
		},
		{PARMLIB_OTHER_VOLSER + " USR",
			"Note the fact that another volume is used. Do not try to move the library somewhere else because the volser has been recorded in the management directory."
		},
		{PARMLIB_OTHER_VOLSER + " SYS",
			"The active task continues processing."},


		{PARMLIB_EXISTS_E + " FRM",
			"0=productname 1=volser 2=longname 3=policy name 4=OS"},
		{PARMLIB_EXISTS_E + " TYP", "ERROR" },
		{PARMLIB_EXISTS_E + " TXT",
			"The {0} library {2} to be allocated on volume {1} already exists on that volume"},
		{PARMLIB_EXISTS_E + " XPL",
			"The library {2} exists on volume {1} but the management directory does not reflect this. It is possible that the contents of the management directory and the status of the {4} system are out of sync."},
		{PARMLIB_EXISTS_E + " USR",
			"A cleanup of the {0} parmlib and the corresponding management directory contents can be done by setting the Cleanup-msys-parmlib option in the {3} policy. Refer to the help function of the {3} policy for details."},
		{PARMLIB_EXISTS_E + " SYS",
			"The active task ends."},

		{PARMLIB_EXISTS_W + " FRM",
			"0=productname 1=volser 2=longname 3=policy name 4=OS"},
		{PARMLIB_EXISTS_W + " TXT",
			"The {0} library {2} to be allocated on volume {1} already exists on that volume"},
		{PARMLIB_EXISTS_W + " XPL",
			"The library {2} exists on volume {1}" +
			" but the management directory does not reflect this. It is possible that the contents of " +
            "the management directory and the status of the {4} system are out of sync. The " +
            "Cleanup-msys-parmlib option in the {3} policy is set, therefore " +
            "{0} will now try to cleanup its parmlibs."
		},
		{PARMLIB_EXISTS_W + " USR",
			"Check the subsequent messages documenting the progress and result of the cleanup."},
		{PARMLIB_EXISTS_W + " SYS",
			"The current task continues."},

		{PARMLIB_NOT_EXI_E + " FRM",
			"0=productname 1=volser 2=longname 3=policy name 4=OS"},
		{PARMLIB_NOT_EXI_E + " TYP", "ERROR" },
		{PARMLIB_NOT_EXI_E + " TXT",
			"The {0} library {2} expected to exist on volume {1} does not exist on that volume"},
		{PARMLIB_NOT_EXI_E + " XPL",
			"The library {2} does not exist on volume {1} but the management directory is expecting this. It is possible that the contents of the management directory and the status of the {4} system are out of sync."},
		{PARMLIB_NOT_EXI_E + " USR",
			"A cleanup of the {0} parmlib and the corresponding management directory contents can be done by setting the Cleanup-msys-parmlib option in the {3} policy. Refer to the help function of the {3} policy for details."},
		{PARMLIB_NOT_EXI_E + " SYS",
			"The active task ends."},

		{PARMLIB_NOT_EXI_W + " FRM",
			"0=productname 1=volser 2=longname 3=policy name 4=OS"},
		{PARMLIB_NOT_EXI_W + " TXT",
			"The {0} library {2} expected to exist on volume {1} does not exist on that volume"},
		{PARMLIB_NOT_EXI_W + " XPL",
			"The library {2} does not exist on volume {1}" +
			" but the management directory is expecting this. It is possible that the contents of " +
			"the management directory and the status of the {4} system are out of sync. The " +
            "Cleanup-msys-parmlib option in the {3} policy is set, therefore " +
            "{0} will now try to cleanup its parmlibs."
		},
		{PARMLIB_NOT_EXI_W + " USR",
			"Check the subsequent messages documenting the progress and result of the cleanup."},
		{PARMLIB_NOT_EXI_W + " SYS",
			"The current task continues."},

		{PARMLIB_NO_IPLVOLSER + " FRM",
			"0=productname "},
		{PARMLIB_NO_IPLVOLSER + " TYP", "ERROR" },
		{PARMLIB_NO_IPLVOLSER + " TXT",
			"The ipl volser could not be found in the management directory"},
		{PARMLIB_NO_IPLVOLSER + " XPL",
			"The ipl volser should be stored as part of a product set entry but could not be located by the {0} Parmlib Controller."},
		{PARMLIB_NO_IPLVOLSER + " USR",
			"Check if preceding steps were executed successfully."},
		{PARMLIB_NO_IPLVOLSER + " SYS",
			"The current task ends."},

		{PARMLIB_WRONG_IPLVOLSER + " FRM",
			"0=productname 1=new iplvolser  2=prv iplvolser"},
		{PARMLIB_WRONG_IPLVOLSER + " TYP", "ACTION" },
		{PARMLIB_WRONG_IPLVOLSER + " TXT",
			"The ipl volser {1} retrieved from the management directory does not match the previously used ipl volser {2}"},
		{PARMLIB_WRONG_IPLVOLSER + " XPL",
			"The ipl volser returned from a product set entry is different from the one used so far by the {0} Parmlib Controller. " +
			"This may lead to unpredictable results."},
		{PARMLIB_WRONG_IPLVOLSER + " USR",
			"Check if preceding steps were executed successfully."},
		{PARMLIB_WRONG_IPLVOLSER + " SYS",
			"The current task continues."},

		{PARMLIB_MBR_NOT_FOUND_CA_IEASYM + " FRM",
			"0=productname 1=IEASYMxx 2=LOADxx"},
		{PARMLIB_MBR_NOT_FOUND_CA_IEASYM + " TYP", "ERROR" },
		{PARMLIB_MBR_NOT_FOUND_CA_IEASYM + " TXT",
			"Member {1} cannot be found in the parmlib concatenation"},
		{PARMLIB_MBR_NOT_FOUND_CA_IEASYM + " XPL",
			"Member {1} cannot be found in any of the libraries contained in the parmlib concatenation. " +
			"It is referenced in the IEASYM parameter of {2}."},
		{PARMLIB_MBR_NOT_FOUND_CA_IEASYM + " USR",
			"Check if the value in the IEASYM parameter and the parmlib concatenation are correct."},
		{PARMLIB_MBR_NOT_FOUND_CA_IEASYM + " SYS",
			"The currently active function ends."},

		{PARMLIB_NO_COPY_BACK + " FRM",
			"0=productname 1=member 2=PARMLIB  3=TEMPLIB"},
		{PARMLIB_NO_COPY_BACK + " TXT",
			"The parmlib member {1} could not be copied into the {0} temporary library because it contains uncommitted changes"},
		{PARMLIB_NO_COPY_BACK + " XPL",
			"During refresh {0} attempted to copy the parmlib member {1} from the permanent library {2} into the temporary library {3} " +
			"in order to include any changes performed by the user in the member for further processing by {0}. " +
			"The copy could not be made because the member {1} in {3} contains updates that have not yet been committed."},
		{PARMLIB_NO_COPY_BACK + " USR",
			"If no user changes were made to the member {1} no action is necessary. " +
			"Otherwise perform CommitUpdate,  check and (if necessary) redo the user modifications, then run Refresh again."},
		{PARMLIB_NO_COPY_BACK + " SYS",
			"The current task continues."},

		{SUCC_CLEANUP_LIBS + " FRM",
			"0=productname 1=REMOVEDLIBS"},

		{SUCC_CLEANUP_LIBS + " TXT",
			"The following {0} libraries have been successfully removed during cleanup: {1}"},
		{SUCC_CLEANUP_LIBS + " XPL",
			"The listed libraries have been removed and can be newly allocated if the remaining part of cleanup completes successfully."},
		{SUCC_CLEANUP_LIBS + " USR",
			"None."},
		{SUCC_CLEANUP_LIBS + " SYS",
			"Processing of the Cleanup-msys-parmlib option continues."},

		{SUCC_CLEANUP_SYSPLOF + " FRM",
			"0=productname 1=SYSTEMPROFILE"},
		{SUCC_CLEANUP_SYSPLOF + " TXT",
			"The {0} parmlib information for {1} has been successfully removed from the management directory"},
		{SUCC_CLEANUP_SYSPLOF + " XPL",
			"The parmlib information has been removed and can be newly inserted by subsequent functions."},
		{SUCC_CLEANUP_SYSPLOF + " USR",
			"None."},
		{SUCC_CLEANUP_SYSPLOF + " SYS",
			"Processing of the Cleanup-msys-parmlib option continues."},

		{SUCC_CLEANUP_COMPLETE + " FRM",
			"0=productname"},
		{SUCC_CLEANUP_COMPLETE + " TXT",
			"The cleanup of the {0} parmlib information has been completed"},
		{SUCC_CLEANUP_COMPLETE + " XPL",
			"Corrected information has been described in previous messages. The Cleanup-msys-parmlib option in the ParmlibCleanup policy has been reset."},
		{SUCC_CLEANUP_COMPLETE + " USR",
			"None."},
		{SUCC_CLEANUP_COMPLETE + " SYS",
			"The active task continues processing."},


		{RESTORE_USER_OK_REPLACE + " FRM",
			"0=productname 1=USERMEMBER 2=USERPARMLIB 3=BACKUPMEMBER"},
		{RESTORE_USER_OK_REPLACE + " TXT",
			"Library member {1} was successfully restored into library {2}"},
		{RESTORE_USER_OK_REPLACE + " XPL",
			"The library member {1} was successfully restored from the {0} backup library into the user library {2}. " +
			"All updates to {2} will be active after the next IPL."
		},
		{RESTORE_USER_OK_REPLACE + " USR",
			"None."},
		{RESTORE_USER_OK_REPLACE + " SYS",
			"The active task continues processing."},


		{RESTORE_USER_ERROR + " FRM",
			"0=productname 1=userMember  2=userParmlib 3=reason 4=backupMember"},
		{RESTORE_USER_ERROR + " TYP", "ERROR" },
		{RESTORE_USER_ERROR + " TXT",
			"Restoring member {1} into user parmlib data set {2} failed"},
		{RESTORE_USER_ERROR + " XPL",
			"Restoring the member {1} from the {0} backup library into the user parmlib {2} failed."},
		{RESTORE_USER_ERROR + " USR",
			"Check the log for earlier entries that indicate why the copy member operation failed and try to correct the problem accordingly."},
		{RESTORE_USER_ERROR + " SYS",
			"The active task ends."},


		{RESTORE_COPY_OK + " FRM",
			"0=productname 1=MSYSPARMLIB 2=MEMBERLIST"},
		{RESTORE_COPY_OK + " TXT",
			"The following members were successfully restored into the {0} data set {1}:\n{2}"},
		{RESTORE_COPY_OK + " XPL",
			"The listed parmlib members were successfully restored.\n" +
			"The listed members have been copied to the active {0} parmlib {1}.\n" +
			"All updates to the listed members will be active after the next IPL."
		},
		{RESTORE_COPY_OK + " USR",
			"None."},
		{RESTORE_COPY_OK + " SYS",
			"The active task continues processing."},


		{RESTORE_COPY_ERROR + " FRM",
			"0=productname 1=msysparmlib 2=memberlist"},
		{RESTORE_COPY_ERROR + " TYP", "ERROR" },
		{RESTORE_COPY_ERROR + " TXT",
			"Restoring the following members to the {0} data set {1} failed:\n{2}"},
		{RESTORE_COPY_ERROR + " XPL",
			"The listed members could not be restored into the active {0} parmlib {1}."},
		{RESTORE_COPY_ERROR + " USR",
			"Check the log for earlier entries that indicate why" + 
            " the copy member operation failed\nand try to correct the problem accordingly." + 
            "\nAlso check if this message is followed by message IEACIM0050, indicating that at least\n" +
			"a subset of the members has been copied successfully."},
		{RESTORE_COPY_ERROR + " SYS",
			"The active task ends."},

		{NO_LNKLST_ACTIVATE + " FRM",
			"0=productname"},
		{NO_LNKLST_ACTIVATE + " TYP", "ACTION" },
		{NO_LNKLST_ACTIVATE + " TXT",
			"No LNKLST ACTIVATE is written to the PROGxx member, because LNKLSTxx is not converted to PROGxx\n"},
		{NO_LNKLST_ACTIVATE + " XPL",
			"The PROGxx member controls two system lists that can also be controlled by IEAAPFxx and LNKLSTxx. Changes to LNKLST are written to the PROGxx member which conflicts with entries that are in LNKLSTxx. " +
			"The changes will not become active during the next IPL."},
		{NO_LNKLST_ACTIVATE + " USR",
			"It is recommended to convert member LNKLSTxx to PROGxx. You can let {0} do the conversion for you automatically, " +
			"by using the parmlib policy PROGxxConversion. " +
			"Change the policy, recustomize the current service and repeat perform update followed by commit. " +
			"Otherwise, ensure that the LNKLST entries that are added to the msys owned PROGxx member are also added to your active LNKLSTxx member manually."},

		{NO_LNKLST_ACTIVATE + " SYS",
			"The current task continues."},

		{IEAAPF_CONVERTED + " TYP", "ACTION" },
		{IEAAPF_CONVERTED + " TXT",
			"Successfully converted IEAAPFxx to PROGxx \n"},
		{IEAAPF_CONVERTED + " XPL",
			"The PROGxx member controls two system lists that can also be controlled by IEAAPFxx and LNKLSTxx. " +
			"The member IEAAPFxx has been successfully converted to PROGxx."},
		{IEAAPF_CONVERTED + " USR",
			"There is still a reference to an inactive IEAAPFxx member in IEASYSxx (APF=). It may be removed if desired."},
		{IEAAPF_CONVERTED + " SYS",
			"The current task continues."},

		{LNKLST_CONVERTED + " TYP", "ACTION" },
		{LNKLST_CONVERTED + " TXT",
			"Successfully converted LNKLSTxx to PROGxx \n"},
		{LNKLST_CONVERTED + " XPL",
			"The PROGxx member controls two system lists that can also be controlled by IEAAPFxx and LNKLSTxx. " +
			"The member LNKLSTxx has been successfully converted to PROGxx."},
		{LNKLST_CONVERTED + " USR",
			"There is still a reference to an inactive LNKLSTxx member in IEASYSxx (LNK=). It may be removed if desired."},
		{LNKLST_CONVERTED + " SYS",
			"The current task continues."},


		{ACTPROG_NO_TRACE + " FRM",
			"0=msys 1=class 2=method"},
		{ACTPROG_NO_TRACE + " TYP", "ERROR" },
		{ACTPROG_NO_TRACE + " TXT",
			"Class {1} did not get a trace instance\n"},
		{ACTPROG_NO_TRACE + " XPL",
			"The class {1} expected a valid trace instance in its method \n {2}, but it did not get one.\n"},
		{ACTPROG_NO_TRACE + " USR",
			"Check for any preceding error messages, warnings, or unexpected output.\n" +
			"If you cannot resolve the problem contact IBM support."},
		{ACTPROG_NO_TRACE + " SYS",
			"The current task ends."},

		{ACTPROG_READ_MEMBER_ERROR + " FRM",
			"0=msys 1=member 2=library 3=volser"},
		{ACTPROG_READ_MEMBER_ERROR + " TYP", "ERROR" },
		{ACTPROG_READ_MEMBER_ERROR + " TXT",
			"Was not able to read the contents of member {1}\n"},
		{ACTPROG_READ_MEMBER_ERROR + " XPL",
			"The commit task tries to read the contents of member {1} \n of data set {2} on volser {3}. " +
			"It failed. Either it obtained a wrong \n member suffix " +
			"from the management directory or the member does not exist \n or it was not able to access the member."},
		{ACTPROG_READ_MEMBER_ERROR + " USR",
			"Check for any preceding error message, check the trace and the console output."}, 
		{ACTPROG_READ_MEMBER_ERROR + " SYS",
			"The current task ends."},

		{ACTPROG_WRITE_MEMBER_ERROR + " FRM",
			"0=msys 1=member 2=library 3=volser"},
		{ACTPROG_WRITE_MEMBER_ERROR + " TYP", "ERROR" },
		{ACTPROG_WRITE_MEMBER_ERROR + " TXT",
			"Was not able to write to member {1}\n"},
		{ACTPROG_WRITE_MEMBER_ERROR + " XPL",
			"The commit task tries to write to member {1} \n of data set {2} on volser {3}. " +
			"It failed. Maybe the member was not accessible."},
		{ACTPROG_WRITE_MEMBER_ERROR + " USR",
			"Check for any preceding error message, check the trace and the console output."}, 
		{ACTPROG_WRITE_MEMBER_ERROR + " SYS",
			"The current task ends."},

		{ACTPROG_INIT_INCOMPLETE + " FRM",
			"0=msys 1=class 2=method"},
		{ACTPROG_INIT_INCOMPLETE + " TYP", "ERROR" },
		{ACTPROG_INIT_INCOMPLETE + " TXT",
			"Initialization of class {1} is incomplete\n"},
		{ACTPROG_INIT_INCOMPLETE + " XPL",
			"The commit task is using the class {1}. Its method {2} \n is not initialized completely."},
		{ACTPROG_INIT_INCOMPLETE + " USR",
			"Check for any preceding error messages, warnings, or unexpected output.\n" +
			"If you cannot resolve the problem contact IBM support."},
		{ACTPROG_INIT_INCOMPLETE + " SYS",
			"The current task ends."},

		{ACTPROG_MEMBER_CONTENTS + " FRM",
			"0=msys 1=member 2=library 3=volser 4=contents"},
		{ACTPROG_MEMBER_CONTENTS + " TYP", "INFORMATION" },
		{ACTPROG_MEMBER_CONTENTS + " TXT",
			"The contents of member {1} is {4}\n"},
		{ACTPROG_MEMBER_CONTENTS + " XPL",
			"The contents of member {1} of data set {2} on volser {3} \n is {4}. \n It is going to be deleted now."},
		{ACTPROG_MEMBER_CONTENTS + " USR",
			"None."}, 
		{ACTPROG_MEMBER_CONTENTS + " SYS",
			"The current task continues processing."},

		{ACTPROG_STATEMENT_REMOVED + " FRM",
			"0=statement 1=reason"},
		{ACTPROG_STATEMENT_REMOVED + " TYP", "INFORMATION" },
		{ACTPROG_STATEMENT_REMOVED + " TXT",
			"The PROGxx statement {0} has been removed from the PROGxx activation member \n"},
		{ACTPROG_STATEMENT_REMOVED + " XPL",
			"The commit task has removed the statement {0} \nfrom the activation member. " +
			"The reason is: {1}."},
		{ACTPROG_STATEMENT_REMOVED + " USR",
			"None."}, 
		{ACTPROG_STATEMENT_REMOVED + " SYS",
			"The current task continues processing."},

		{ACTPROG_NO_LNKLSTNAME_FOUND + " FRM",
			"0=msys 1=command"},
		{ACTPROG_NO_LNKLSTNAME_FOUND + " TYP", "ACTION" },
		{ACTPROG_NO_LNKLSTNAME_FOUND + " TXT",
			"Could not determine an available name for the LNKLST set \n"},
		{ACTPROG_NO_LNKLSTNAME_FOUND + " XPL",
			"The commit task tries to determine an available name for a new LNKLST set. \n" +
			" It is using the command {1} for this purpose. " +
			"The command failed."},
		{ACTPROG_NO_LNKLSTNAME_FOUND + " USR",
			"Check for any preceding error message, check the trace and the  console output. " +
			"Ensure that at least one of the names for the LNKLST set, \n that was used in the commands, " +
			"is available. Then retry the task."}, 
		{ACTPROG_NO_LNKLSTNAME_FOUND + " SYS",
			"The current task ends."},

		{ACTPROG_NOT_IN_PARMLIB_CHAIN + " FRM",
			"0=msys 1=library 2=volser"},
		{ACTPROG_NOT_IN_PARMLIB_CHAIN + " TYP", "ACTION" },
		{ACTPROG_NOT_IN_PARMLIB_CHAIN + " TXT",
			"The {0} parmlib {1} is not in the parmlib chain yet \n"},
		{ACTPROG_NOT_IN_PARMLIB_CHAIN + " XPL",
			"The commit task tries to activate the PROGxx activation member. \n" +
			" But the {0} parmlib {1} on volser {2} is not in the parmlib chain. \n" +
			" PROGxx activation is not able to succeed until the system is IPLed " +
			"\n with the LOAD member updated by {0}."},
		{ACTPROG_NOT_IN_PARMLIB_CHAIN + " USR",
			" IPL the system once with the LOAD member updated by {0}."}, 
		{ACTPROG_NOT_IN_PARMLIB_CHAIN + " SYS",
			" PROGxx activation ends. The commit task continues processing"},

		{ACTPROG_SIMULATE + " FRM",
			"0=msys 1=membercontents"},
		{ACTPROG_SIMULATE + " TYP", "INFORMATION" },
		{ACTPROG_SIMULATE + " TXT",
			"Parmlib Commit Updates has been simulated \n" +
			"The following PROGxx member contents would have been activated \n {1}\n"},
		{ACTPROG_SIMULATE + " XPL",
			"The listed member would have been activated using the command SET PROG.\n"},
		{ACTPROG_SIMULATE + " USR",
			"None."}, 
		{ACTPROG_SIMULATE + " SYS",
			"The active task continues processing."},

		{ACTPROG_COMPRESS_FAILED + " FRM",
			"0=reason"},
		{ACTPROG_COMPRESS_FAILED + " TYP", "INFORMATION" },
		{ACTPROG_COMPRESS_FAILED + " TXT",
			"Compressing of data set failed \n"},
		{ACTPROG_COMPRESS_FAILED + " XPL",
			"The commit task tries to compress the data sets going to be added to the LNKLST set. \n" +
			" Compressing failed due to: {0}."},
		{ACTPROG_COMPRESS_FAILED + " USR",
			"Check for any preceding error message, check the trace and the  console output."}, 
		{ACTPROG_COMPRESS_FAILED + " SYS",
			"The active task continues processing."},

		{ACTPROG_SET_PROG_ERRORS + " FRM",
			"0=command 1=output"},
		{ACTPROG_SET_PROG_ERRORS + " TYP", "INFORMATION" },
		{ACTPROG_SET_PROG_ERRORS + " TXT",
			"Errors occurred when the command {0} was processed \n Command output: {1} \n"},
		{ACTPROG_SET_PROG_ERRORS + " XPL",
			"The commit task tries to activate the PROGxx activation member. \n" +
			" This is done by submitting the command {0}. Errors occured \n" +
			" when the command was processed. The output is \n {1}"},
		{ACTPROG_SET_PROG_ERRORS + " USR",
			"Check for any preceding error message, check the trace and the  console output."}, 
		{ACTPROG_SET_PROG_ERRORS + " SYS",
			"The active task continues processing."},

		{ACTPROG_COMMAND_FAILED + " FRM",
			"0=command 1=reason"},
		{ACTPROG_COMMAND_FAILED + " TYP", "ERROR" },
		{ACTPROG_COMMAND_FAILED + " TXT",
			"Command {0} failed. The reason is: \n {1}"},
		{ACTPROG_COMMAND_FAILED + " XPL",
			"The commit task submitted command {0} \n The command failed. The " +
			"reason for the failure is \n {1}."},
		{ACTPROG_COMMAND_FAILED + " USR",
			"Try to resolve the problem. Then retry."}, 
		{ACTPROG_COMMAND_FAILED + " SYS",
			"The current task ends."},

		{ACTPROG_DEL_MEMBER_ERROR + " FRM",
			"0=msys 1=member 2=library 3=volser"},
		{ACTPROG_DEL_MEMBER_ERROR + " TYP", "ERROR" },
		{ACTPROG_DEL_MEMBER_ERROR + " TXT",
			"Was not able to delete member {1} \n"},
		{ACTPROG_DEL_MEMBER_ERROR + " XPL",
			"The commit task tries to delete member {1} \n of data set {2} on volser {3} \n" + 
			" The deletion failed."},
		{ACTPROG_DEL_MEMBER_ERROR + " USR",
			"Check for any preceding error message, check the trace and the  console output."}, 
		{ACTPROG_DEL_MEMBER_ERROR + " SYS",
			"The current task ends."},


		{ACTPROG_OUTPUT_NULL + " FRM",
			"0=class"},
		{ACTPROG_OUTPUT_NULL + " TYP", "ERROR" },
		{ACTPROG_OUTPUT_NULL + " TXT",
			"The class {0} was initialized with null output. \n"},
		{ACTPROG_OUTPUT_NULL + " XPL",
			"The class {0} expected a valid output, but it did not get one.\n"},
		{ACTPROG_OUTPUT_NULL + " USR",
			"Check for any preceding error messages, warnings, or unexpected output.\n" +
			"If you cannot resolve the problem contact IBM support."},
		{ACTPROG_OUTPUT_NULL + " SYS",
			"The current task ends."},

        

		/**********************************************************************/
		/*  Internal messages start here...                                   */
		/**********************************************************************/
		{PARMLIB_INTERNAL_ERROR + " FRM",
			"0=productname 1=ERRORDESCR 2=CLASSANDMETHOD 3=ADDITIONALINFO 4=DETAILINFO 5=SYSTEM ACTION"},
		{PARMLIB_INTERNAL_ERROR + " TYP", "ERROR" },
		{PARMLIB_INTERNAL_ERROR + " TXT",
			"{0} unexpected error {1}. Class.method: {2}. Additional information: {3}"},
		{PARMLIB_INTERNAL_ERROR + " XPL",
			"An {0} unexpected error has occurred in {2}.\nDetailed information: {3}\n {4}"},
		{PARMLIB_INTERNAL_ERROR + " USR",
			"Check for any preceding error messages, warnings, or unexpected output.\nIf you cannot correct the situation and the error persists, call IBM support."
		},
		{PARMLIB_INTERNAL_ERROR + " SYS",
			"{5}"},
	};

}
