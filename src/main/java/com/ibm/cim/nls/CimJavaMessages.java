/*
 * Maps CIMS message codes to six text fields each, and serves them through the standard
 * ResourceBundle lookup. Each public constant is a code string. The static contents table pairs a
 * key, the code plus a field tag, with its text. The private shared endings are joined into the
 * table's values when the class initializes. getContents hands that table to ListResourceBundle,
 * which builds its own key map from it. Callers pick a code constant, append a tag, fetch the
 * string and, where TXT or XPL has placeholders, format it with the argument order that FRM lists.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * Message catalog for the CIMS codes, read through the standard ResourceBundle lookup. One message
 * is spread over six keys that share a code. TYP is "INFORMATION" or "ERROR". FRM lists the
 * arguments as index=meaning, or is "" when there are none, or "IGNORE". TXT is the one-line text,
 * XPL the explanation, USR the action to take and SYS what processing does next. Placeholders {0},
 * {1} ... in TXT and XPL use the FRM numbering. When java.text.MessageFormat formats a text, a
 * lone single quote starts a quoted section, so every literal quote here is doubled. For example,
 * "Service ''{0}'' is not defined" with argument "X" prints as Service 'X' is not defined. Any
 * quote added to a TXT or XPL value needs the same doubling.
 */
public class CimJavaMessages extends ListResourceBundle {

    /**
     * Each code value must be unique across the class. Two constants with the same value would
     * share one set of six keys, and the rows listed later would win without any error. This first
     * entry is the only INFORMATION code from 0100 to 0119, and it has FRM "" rather than
     * "IGNORE".
     */
    public static final String SUCCESSFUL_COMPLETION = "CIMS0100";
    /**
     * XPL is argument 0 alone, so the exception text passed in is the whole explanation.
     */
    public static final String PROPERTIES_NOT_READ = "CIMS0101";
    /**
     * Takes no arguments. The doubled quotes around .properties in XPL print as single quotes only
     * when the text goes through MessageFormat.
     */
    public static final String NO_PROPERTY_FILE = "CIMS0102";
    /**
     * Argument 0 is the service name and is shown quoted in TXT. XPL, USR and SYS are fixed, so
     * the name is the only detail that changes between occurrences. Like most startup errors from
     * 0101 to 0119, USR is CANNOT_RESOLVE_IBM and SYS is PROCESSING_ENDS. The constants it pairs
     * with are fixed: a change to either shared ending changes this entry too.
     */
    public static final String UNKNOWN_SERVICE = "CIMS0103";
    /**
     * Argument 0 is the missing property's name, printed between quotes. With "timeout", TXT reads
     * The required input property 'timeout' is missing. XMLGNR8_PROPERTY_MISSING reports a missing
     * property for XML generation under its own code and with different XPL and USR texts. The
     * code constant chosen therefore decides which explanation and action the reader sees.
     */
    public static final String PROPERTY_MISSING = "CIMS0104";
    /**
     * Takes no arguments, since FRM is "". USR puts a specific instruction ahead of
     * CANNOT_RESOLVE_IBM and joins them with ". ". This relies on the shared ending starting with
     * a capital letter and having no leading space. Without that, the two sentences would run
     * together or carry a double space.
     */
    public static final String NOT_APF_AUTHORIZED = "CIMS0105";
    /**
     * Argument 0 is the trace file name, shown quoted in TXT. USR joins a check of the file name
     * with CANNOT_RESOLVE_SELF, so this entry directs the reader to the local system programmer.
     * Most neighbouring startup errors end with CANNOT_RESOLVE_IBM instead. XPL gives two causes,
     * insufficient authority or a missing path, without saying which one applies.
     */
    public static final String NATIVE_TRACE_ERROR = "CIMS0106";
    /**
     * TXT uses only argument 0, the current version. Argument 1, the minimum version, is
     * referenced only by XPL.
     */
    public static final String CANNOT_USE_JAVA = "CIMS0107";
    /**
     * Arguments are 0 = workplace version and 1 = host version. XPL and USR are the same wording
     * as in WORKPLACE_VERSION_MISMATCH, but the indices differ.
     */
    public static final String WORKPLACE_VERSION_R1 = "CIMS0108";
    /**
     * Index 0 is the image name here, so the versions move to 1 and 2. An argument array built for
     * WORKPLACE_VERSION_R1 would print the wrong values in this entry's XPL.
     */
    public static final String WORKPLACE_VERSION_MISMATCH = "CIMS0109";
    /**
     * Takes no arguments. XPL gives lack of disk space only as a possible cause. USR is
     * CHECK_SUBSEQUENT_SELF, which sends the reader to later messages for detail and to the system
     * programmer for help. Unlike the progress notes STARTING_TRACE_MESSAGE and
     * ENDING_TRACE_MESSAGE, this entry is typed ERROR and ends with PROCESSING_ENDS.
     */
    public static final String TRACE_FULL = "CIMS0110";
    /**
     * Takes no arguments, so the text gives no detail of where the null was found. XPL, USR and
     * SYS match those of INTERNAL_ERROR word for word. Only TXT and the code itself tell the two
     * apart in a log.
     */
    public static final String NULLPOINTER_EXCEPTION = "CIMS0111";
    /**
     * Argument 0 is the library name, quoted in TXT. LIBRARY_VERSION_MISMATCH uses the same TXT
     * opening but reports a load failure with explicit class and library version numbers. This
     * entry gives a wrong version or missing APF authorization only as causes in XPL. USR is
     * TRY_TO_RESOLVE.
     */
    public static final String UNSATISFIED_LINK_LIBRARY = "CIMS0112";
    /**
     * Argument 0 is the method name, quoted in TXT. XPL differs from that of
     * UNSATISFIED_LINK_LIBRARY only in its closing words: "not valid" here, "not APF-authorized"
     * there. Both entries share TRY_TO_RESOLVE as USR and PROCESSING_ENDS as SYS.
     */
    public static final String UNSATISFIED_LINK_METHOD = "CIMS0113";
    /**
     * The single argument appears only in XPL, after "The current free/total memory is".
     */
    public static final String OUT_OF_MEMORY = "CIMS0114";
    /**
     * XPL is argument 0 alone, the exception text.
     */
    public static final String UNEXPECTED_EXCEPTION = "CIMS0115";
    /**
     * FRM is "" and neither TXT nor XPL has a placeholder. Any arguments a caller passes are
     * therefore ignored by MessageFormat rather than shown. Every field except TXT is the same as
     * in NULLPOINTER_EXCEPTION.
     */
    public static final String INTERNAL_ERROR = "CIMS0116";
    /**
     * TXT is argument 0 alone, the exception text. The minimum Java version and the classpath are
     * shown only in XPL, as 1 and 2.
     */
    public static final String INCORRECT_PATH = "CIMS0117";
    /**
     * With arguments ("LIB", "3", "2"), TXT ends with "Version mismatch (class=3, library=2)".
     */
    public static final String LIBRARY_VERSION_MISMATCH = "CIMS0118";
    /**
     * Argument 0 is the HLQ as given, and argument 1 is the data set name built from it. Argument
     * 1 appears only in XPL.
     */
    public static final String TEMPHLQ_NOT_VALID = "CIMS0119";

    /**
     * Numbered 0190 but declared and listed with the startup errors; position does not matter,
     * since keys are looked up by string. Argument 1 is the track count. Argument 2 is placed
     * inside parentheses at the end of XPL.
     */
    public static final String TEMPDS_ALLOCATION_FAILED = "CIMS0190";

    /**
     * Codes 0120 through 0137 are progress notes with TYP INFORMATION, FRM "IGNORE" and empty XPL,
     * USR and SYS. Some still carry placeholders in TXT and so need arguments despite the FRM
     * value. These are READING_PROPERTY_MESSAGE, HOST_VERSION_MESSAGE, START_SERVICE_MESSAGE,
     * END_SERVICE_MESSAGE, LIBRARY_VERSION, ENDING_ERROR_MESSAGE and LOADED_CLASS.
     */
    public static final String START_MESSAGE = "CIMS0120";
    /**
     * Fixed text with no placeholders, so any arguments passed are not shown. Like every progress
     * note, its XPL, USR and SYS hold empty strings rather than being left out. getString on those
     * keys therefore returns "" instead of throwing MissingResourceException.
     */
    public static final String ENDING_MESSAGE = "CIMS0121";
    /**
     * Fixed text with no placeholders. It differs in wording from START_MESSAGE (0120) only in
     * "Exiting" versus "Starting". That makes the two notes easy to pair when reading a log.
     */
    public static final String END_MESSAGE = "CIMS0122";
    /**
     * Needs argument 0, the property file name, even though FRM is "IGNORE". With
     * "run.properties", TXT reads Reading property file 'run.properties'... If no argument is
     * given, MessageFormat keeps {0} in the output as literal text.
     */
    public static final String READING_PROPERTY_MESSAGE = "CIMS0123";
    /**
     * Argument 0, the version, is printed unquoted after a colon and a space. FRM is "IGNORE", so
     * TXT is the only place that shows what index 0 must hold.
     */
    public static final String HOST_VERSION_MESSAGE = "CIMS0124";
    /**
     * Fixed text with no ellipsis, unlike the nearby progress notes that end in "...". It reads no
     * arguments. Its code, 0125, sits among the lifecycle notes rather than next to
     * START_NOTIFY_MESSAGE (0129).
     */
    public static final String NOTIFY_DEACT_MESSAGE = "CIMS0125";
    /**
     * Fixed text with no placeholders. Together with START_NOTIFY_MESSAGE and NOTIFY_DEACT_MESSAGE
     * it makes up the notification notes. Their codes (0125, 0126, 0129) are not consecutive, so
     * the numbering does not follow the topic.
     */
    public static final String SEND_NOTIFY_MESSAGE = "CIMS0126";
    /**
     * Argument 0 is the service name, printed unquoted. With "COPY", TXT reads Calling COPY... The
     * matching END_SERVICE_MESSAGE with the same argument reads COPY completed, followed by the
     * trailing space its TXT carries.
     */
    public static final String START_SERVICE_MESSAGE = "CIMS0127";
    /**
     * TXT ends with a space after "completed". MessageFormat keeps that space in the formatted
     * output. Any code that compares this text exactly has to include the space.
     */
    public static final String END_SERVICE_MESSAGE = "CIMS0128";
    /**
     * Fixed text with no placeholders. Its code, 0129, comes after the service notes 0127 and
     * 0128, not beside SEND_NOTIFY_MESSAGE (0126).
     */
    public static final String START_NOTIFY_MESSAGE = "CIMS0129";
    /**
     * Fixed text with no placeholders. As with every note from 0120 to 0137, TYP is INFORMATION
     * and SYS is empty, so the entry states no follow-up action for processing.
     */
    public static final String FINALIZE_MESSAGE = "CIMS0130";
    /**
     * Fixed text with no placeholders, paired with ENDING_TRACE_MESSAGE (0132). Failures while
     * tracing are reported separately under TRACE_FULL and NATIVE_TRACE_ERROR, which are ERROR
     * entries with PROCESSING_ENDS as SYS.
     */
    public static final String STARTING_TRACE_MESSAGE = "CIMS0131";
    /**
     * Fixed text with no placeholders. It closes the pair opened by STARTING_TRACE_MESSAGE and has
     * the same empty XPL, USR and SYS.
     */
    public static final String ENDING_TRACE_MESSAGE = "CIMS0132";
    /**
     * Argument 0, the library version, is printed unquoted after "Library version: ".
     * LIBRARY_VERSION_MISMATCH is the ERROR entry that compares class and library versions. This
     * note only reports a single value.
     */
    public static final String LIBRARY_VERSION = "CIMS0133";
    /**
     * Typed INFORMATION although its text reports an unrecoverable error. Severity comes from TYP,
     * not from the constant name.
     */
    public static final String ENDING_ERROR_MESSAGE = "CIMS0135";
    /**
     * Two arguments: 0 is what was loaded and 1 is where it came from. With ("A", "B"), TXT reads
     * "[Loaded A from B] *".
     */
    public static final String LOADED_CLASS = "CIMS0136";
    /**
     * Fixed text with no placeholders. Although it reports a canceled job, TYP is INFORMATION and
     * SYS is empty, so nothing in the entry marks it as a failure. The TXT spells the word with
     * one l, "canceled", and that spelling is printed as it stands.
     */
    public static final String CANCELLED_MESSAGE = "CIMS0137";

    /**
     * TYP is ERROR, but FRM is "IGNORE" as on the progress notes. TXT, XPL, USR and SYS all hold
     * the same banner and take no arguments.
     */
    public static final String INTERNAL_TEST_FAILED = "CIMS0139";

    /**
     * Codes 0140 through 0144 concern submitted jobs. JOB_NOT_SUBMITTED and JOB_READ_SYNC_FILE
     * show the exception text (argument 1) as their entire XPL.
     */
    public static final String JOB_NOT_SUBMITTED = "CIMS0140";
    /**
     * Argument 0 is the job name in TXT. Argument 1 is the IOException text and forms the whole
     * XPL. It shares FRM, USR and SYS with JOB_NOT_SUBMITTED. So when a different exception text
     * is passed, only XPL changes and TXT stays the same.
     */
    public static final String JOB_READ_SYNC_FILE = "CIMS0141";
    /**
     * Argument 0 is the job name. XPL calls this a programming error, as JOB_ALREADY_SUBMITTED
     * does. The two report opposite states of a job: not yet submitted here, still active there.
     * Both use CONTACT_IBM and THIS_MODULE_ENDS.
     */
    public static final String JOB_NO_SUBMIT = "CIMS0142";
    /**
     * Argument 0 is the job name. With "JOB1", TXT reads Job JOB1 is currently active. USR is
     * CONTACT_IBM with no extra instruction in front of it.
     */
    public static final String JOB_ALREADY_SUBMITTED = "CIMS0143";
    /**
     * Takes only the job name. The XPL and USR texts list the causes and checks without further
     * arguments.
     */
    public static final String JOB_TIMEOUT = "CIMS0144";

    /**
     * Codes 0160 through 0182 concern dynamic allocation. DD_INIT_FAILED, DD_FREE_FAILED and
     * DD_ALLOCATE_FAILED use ASSEMBLER_RC as USR, pointing to the return-code description.
     */
    public static final String DD_INIT_FAILED = "CIMS0160";
    /**
     * Argument 0 is the data set name. XPL has two spaces after "Possible reason:" and prints them
     * as they stand. TXT covers both "not found" and "not allocated", so the two causes in XPL are
     * the only further detail.
     */
    public static final String DD_NOTFOUND_ERROR = "CIMS0161";
    /**
     * Shares its TXT with DD_EXISTS2_ERROR. Only XPL tells a duplicate in the catalog (this code)
     * from a duplicate on the volume, so the code ID is what separates them in a log.
     */
    public static final String DD_EXISTS1_ERROR = "CIMS0162";
    /**
     * Takes the DD name and a combined rc/rsn string, which is shown only in XPL.
     */
    public static final String DD_FREE_FAILED = "CIMS0163";
    /**
     * Shares TYP, FRM, TXT and XPL with DD_ALLOCATE_FAILED_SMS; only USR differs.
     */
    public static final String DD_ALLOCATE_FAILED = "CIMS0164";
    /**
     * Argument 0 is the data set name, quoted at the end of TXT. Unlike DD_INVALID_NAME, which
     * covers DD names and spells out the length and character rule, this XPL gives no concrete
     * rule. USR is CHECK_SUBSEQUENT_TRY.
     */
    public static final String DD_INVALID_NAME_FORMAT = "CIMS0165";
    /**
     * Argument 0 is a DD name, though XPL speaks of allocating a data set. This entry,
     * DD_NOT_ALLOCATED and DD_IS_ALLOCATED each report a DD allocation state as a programming
     * problem and use CONTACT_IBM as USR.
     */
    public static final String DD_ALREADY_ALLOCATED = "CIMS0166";
    /**
     * Argument 0 is the DD name. With "SYSUT1", TXT reads DD SYSUT1 is not allocated. It is the
     * reverse condition of DD_ALREADY_ALLOCATED. XPL is the shared sentence "A programming error
     * was found."
     */
    public static final String DD_NOT_ALLOCATED = "CIMS0167";
    /**
     * TXT is two sentences and states the rule itself: a DD must be deallocated before a property
     * can be changed. Argument 0 is the DD name. XPL is the shared programming-error sentence.
     */
    public static final String DD_IS_ALLOCATED = "CIMS0168";
    /**
     * Argument 0 is a data set name. XPL names a conflict with the usage attribute of another
     * job's allocation. USR is CHECK_SUBSEQUENT_SELF, which routes the reader to the system
     * programmer. Most neighbouring DD entries use CHECK_SUBSEQUENT_IBM or CONTACT_IBM instead.
     */
    public static final String DD_IN_USE_ERROR = "CIMS0169";
    /**
     * Argument 0 is a data set name. XPL is built from two literals, and the first ends with "the
     * " before the join. That trailing space keeps "the" and "specified" apart once the literals
     * are concatenated.
     */
    public static final String DD_ALLOCATION_DENIED = "CIMS0170";
    /**
     * Same TXT as DD_FREE_FAILED but takes only argument 0. The reason, an open data set, is fixed
     * in XPL.
     */
    public static final String DD_FREE_FAILED_OPEN = "CIMS0171";
    /**
     * Argument 0 is the rejected DCB string, quoted in TXT. With "RECFM=XX", TXT reads 'RECFM=XX'
     * is not valid. A single quote inside the argument needs no doubling, because MessageFormat
     * applies its quoting rule to the pattern only, not to argument values.
     */
    public static final String DD_DCB_INVALID_STRING = "CIMS0172";
    /**
     * The 1-to-8 character rule appears only in the XPL text; nothing in this class checks it.
     */
    public static final String DD_INVALID_NAME = "CIMS0173";
    /**
     * TXT names argument 1 before argument 0. With arguments ("DD1", "DD2", ...) it reads as
     * concatenating 'DD2' to 'DD1', so index 0 is the DD appended to and index 1 the one appended.
     * The two numeric codes, 2 and 3, appear only in XPL.
     */
    public static final String DD_CONCATENATE_FAILED = "CIMS0174";
    /**
     * Same TXT as DD_EXISTS1_ERROR; XPL gives the duplicate-on-volume case.
     */
    public static final String DD_EXISTS2_ERROR = "CIMS0175";
    /**
     * Argument 0 is the DD name, printed unquoted. XPL says the name is already in use.
     * DD_NAME_NOT_ALLOWED covers reserved names instead, and DD_INVALID_NAME covers malformed
     * ones.
     */
    public static final String DD_NAME_NOT_AVAIL = "CIMS0176";
    /**
     * Argument 0 is the DD name. XPL lists four reserved DD names separated by slashes, and
     * MessageFormat treats those as plain text. USR puts "Use a different DD name. " in front of
     * CANNOT_RESOLVE_IBM.
     */
    public static final String DD_NAME_NOT_ALLOWED = "CIMS0177";
    /**
     * Two arguments, DD name and data set name, both shown in TXT.
     */
    public static final String DD_DISPOSITION_NOT_SHR = "CIMS0178";
    /**
     * Arguments 0 and 1, the data set and the volume, both appear in TXT. USR is built from two
     * literals and CANNOT_RESOLVE_IBM. Its middle sentence covers the case where no volume was
     * given and the catalog entry is at fault.
     */
    public static final String DD_DATASET_NOT_ON_VOLUME = "CIMS0179";
    /**
     * USR is assembled at class initialization from CANNOT_RESOLVE_SELF and a lowercased
     * ASSEMBLER_RC.
     */
    public static final String DD_ALLOCATE_FAILED_SMS = "CIMS0180";
    /**
     * Argument 0 is the data set name, shown after a colon in TXT. USR repeats the first two
     * sentences of DD_ALLOCATE_FAILED_SMS, joined with the same explicit " ". It then ends with a
     * fixed lowercase literal instead of the lowercased ASSEMBLER_RC.
     */
    public static final String DD_DATASET_NOT_DELETED = "CIMS0181";
    /**
     * The doubled quotes in "volume''s" print as one apostrophe under MessageFormat. The entry
     * takes only the data set name.
     */
    public static final String DD_VOLUME_FULL = "CIMS0182";

    /**
     * Argument 1, the errno value, appears only in XPL.
     */
    public static final String PATH_CREATION_FAILED = "CIMS0701";
    /**
     * Argument 0 is the method name, quoted in TXT. XPL names no single parameter, so null and
     * invalid values share this one code. Unlike the startup errors, SYS is THIS_MODULE_ENDS.
     */
    public static final String PARAMETER_ERROR = "CIMS0702";
    /**
     * XPL is argument 2 alone, the error text.
     */
    public static final String MEMBER_COPY_ERROR = "CIMS0703";
    /**
     * The return code is passed twice, as decimal text and as hex digits. With ("UTIL", "12",
     * "C"), TXT reads UTIL returned '12' (xC).
     */
    public static final String UTILITY_FAILED = "CIMS0704";
    /**
     * Same as UTILITY_FAILED, with "; Job " and argument 3 added at the end of TXT.
     */
    public static final String UTILITY_JOB_FAILED = "CIMS0705";
    /**
     * Argument 0 is the data set name in TXT. Argument 1 is the exception text and forms the whole
     * XPL. USR is CHECK_SUBSEQUENT_TRY, while COULD_NOT_WRITE_DATASET uses TRY_TO_RESOLVE for the
     * write case.
     */
    public static final String COULD_NOT_READ_DATASET = "CIMS0707";
    /**
     * Same FRM and layout as COULD_NOT_READ_DATASET, with "writing to" in TXT. With ("A.B", "disk
     * error"), TXT prints An I/O exception occurred while writing to data set 'A.B', and XPL is
     * just disk error.
     */
    public static final String COULD_NOT_WRITE_DATASET = "CIMS0708";
    /**
     * TXT is fixed. The data set name, argument 0, appears only in XPL.
     */
    public static final String DELETE_MEMBER_IMPOSSIBLE = "CIMS0710";
    /**
     * Shares TXT "{0} could not be deleted" with DELETE_MEMBER_FAILED. This code's USR points to
     * the local system programmer.
     */
    public static final String DELETE_FILE_FAILED = "CIMS0711";
    /**
     * Codes 0712 through 0715 each take one argument, the resource name, and report failed control
     * of a resource.
     */
    public static final String RESOURCE_NOT_AVAILABLE = "CIMS0712";
    /**
     * Argument 0 is the resource name, quoted in TXT. XPL is built from two literals, and the
     * second starts with a space, which keeps the sentences apart after concatenation.
     * RESOURCE_NOT_LOCKED uses the same split.
     */
    public static final String RESOURCE_ALREADY_LOCKED = "CIMS0713";
    /**
     * Argument 0 is the resource name. This is the only code from 0712 to 0715 whose TXT is not a
     * "The specified resource ... " sentence. XPL offers only a possible programming error, and
     * USR is CANNOT_RESOLVE_IBM.
     */
    public static final String RESOURCE_ERROR = "CIMS0714";
    /**
     * TXT reports that unlocking failed. XPL explains it as the active task not holding the
     * resource, the reverse of RESOURCE_ALREADY_LOCKED. Its XPL uses the same two-literal split
     * with a leading space on the second piece.
     */
    public static final String RESOURCE_NOT_LOCKED = "CIMS0715";
    /**
     * Same TXT as DELETE_FILE_FAILED, but USR directs the reader to support.
     */
    public static final String DELETE_MEMBER_FAILED = "CIMS0716";
    /**
     * Codes 0720 through 0722 share the same TXT, so only XPL and the code separate them. This one
     * takes just the command.
     */
    public static final String INSUFFICIENT_CONSOLE_AUTH = "CIMS0720";
    /**
     * Return and reason codes, arguments 1 and 2, appear only in XPL.
     */
    public static final String CONSOLE_CREATE_FAILED = "CIMS0721";
    /**
     * XPL quotes the return and reason codes, which are arguments 1 and 2.
     */
    public static final String CONSOLE_COMMAND_FAILED = "CIMS0722";
    /**
     * Argument 0 is the method name, quoted in TXT. No return or reason code is carried, unlike
     * CONSOLE_COMMAND_FAILED. XPL says only that a system function ended with an error, and USR is
     * TRY_TO_RESOLVE.
     */
    public static final String ASSEMBLER_SERVICE_FAILED = "CIMS0723";
    /**
     * Same TXT pattern as MEMBER_COPY_ERROR, with the source and target names quoted. This code
     * takes no third argument and has a fixed XPL, which names a mismatch in organization, recfm
     * or lrecl.
     */
    public static final String COPY_MEMBER_NOT_ALLOWED = "CIMS0724";
    /**
     * The return code, argument 2, is shown directly in TXT.
     */
    public static final String COPY_DATASET_FAILED = "CIMS0725";
    /**
     * Typed ERROR despite the constant name. It takes two data set names and no return code.
     */
    public static final String COPY_DATASET_WARNING = "CIMS0726";
    /**
     * Argument 0 is the current name and argument 1 the new one, both unquoted. With ("a", "b"),
     * TXT reads a could not be renamed to b. XPL gives the same causes as DELETE_FILE_FAILED,
     * without the word "delete".
     */
    public static final String RENAME_FAILED = "CIMS0727";

    /**
     * Takes the utility name. XPL names the process limits that may be exceeded.
     */
    public static final String UTILITY_SPAWN_FAILED = "CIMS0730";
    /**
     * Codes 0731 through 0733 share the same TXT, so only XPL and the code tell a memory, pipe or
     * DD failure apart.
     */
    public static final String UTILITY_SPAWN_MEMERROR = "CIMS0731";
    /**
     * Argument 0 is the utility name. XPL names a failed read of a pipe to the subprocess. USR is
     * CANNOT_RESOLVE_IBM, as it is for each code from 0731 to 0733.
     */
    public static final String UTILITY_SPAWN_PIPEERROR = "CIMS0732";
    /**
     * Argument 0 is the utility name. XPL places the DD allocation error inside the subprocess.
     * The DD_ codes from 0160 on carry a data set or DD name and return details, while this entry
     * names only the utility.
     */
    public static final String UTILITY_SPAWN_DDERROR = "CIMS0733";

    /**
     * Codes 0750 through 0754 end with "Processing ends." like the startup errors, not with the
     * module-level SYS text.
     */
    public static final String XMLGNR8_PROPERTY_MISSING = "CIMS0750";
    /**
     * Takes no arguments, since FRM is "". It covers the case where no input properties are set at
     * all, while XMLGNR8_PROPERTY_MISSING names one missing property. Both use CONTACT_IBM and
     * PROCESSING_ENDS.
     */
    public static final String XMLGNR8_PROPERTIES_MISSING = "CIMS0751";
    /**
     * Three arguments: the property name in TXT, and the two conflicting values, shown only in
     * XPL.
     */
    public static final String XMLGNR8_DUPLICATE_PROPERTY = "CIMS0752";
    /**
     * XPL puts a newline before argument 0, so the exception text starts on its own line.
     */
    public static final String XMLGNR8_COULDNOTPREPARE = "CIMS0753";
    /**
     * Same layout as XMLGNR8_COULDNOTPREPARE: a newline, then the exception text as argument 0.
     */
    public static final String XMLGNR8_ERRORREMOVETEMP = "CIMS0754";

    /**
     * Shared endings for USR and SYS values. Most are appended after a specific sentence that
     * already ends with ". ", so each one starts with a capital letter, ends with a period and has
     * no leading space. Editing one changes every entry that uses it.
     */
    private final static String CONTACT_IBM = 
        "Contact IBM support.";
    /**
     * The most frequent USR ending. Some entries use it alone, and others append it after a
     * specific instruction that ends in ". ". Either way it must read as a complete sentence on
     * its own.
     */
    private final static String CANNOT_RESOLVE_IBM = 
        "If you cannot resolve the problem, contact IBM support.";
    /**
     * Also used mid-sentence in the DD_ALLOCATE_FAILED_SMS and DD_DATASET_NOT_DELETED entries.
     * There the following text is joined with an explicit " ", so this value must keep its closing
     * period and carry no trailing space.
     */
    private final static String CANNOT_RESOLVE_SELF = 
        "If you cannot resolve the problem, contact your system programmer for support.";
    /**
     * Two sentences, and the second is identical to CANNOT_RESOLVE_IBM. It is used only as a whole
     * USR value and is never appended to other text, so a change here affects only the DD entries
     * that use it.
     */
    private final static String CHECK_SUBSEQUENT_IBM = 
        "Check the subsequent messages for related information. If you cannot resolve the problem, contact IBM support.";
    /**
     * Same first sentence as CHECK_SUBSEQUENT_IBM, followed by the text of CANNOT_RESOLVE_SELF.
     * Only TRACE_FULL and DD_IN_USE_ERROR use it, each as the whole USR value.
     */
    private final static String CHECK_SUBSEQUENT_SELF = 
        "Check the subsequent messages for related information. If you cannot resolve the problem, contact your system programmer for support.";
    /**
     * Used as the whole USR value for the link, write, console and system-service errors.
     * PATH_CREATION_FAILED appends it after an errno sentence that ends in ". ".
     */
    private final static String TRY_TO_RESOLVE = 
        "Try to resolve the problem. If the problem persists, contact IBM support.";
    /**
     * Joins the check-later-messages advice and the try-to-resolve advice in one sentence, written
     * out rather than built from TRY_TO_RESOLVE. Editing TRY_TO_RESOLVE therefore does not change
     * it. Six codes use it as USR: DD_INVALID_NAME_FORMAT, MEMBER_COPY_ERROR, UTILITY_FAILED,
     * UTILITY_JOB_FAILED, COULD_NOT_READ_DATASET and DELETE_MEMBER_IMPOSSIBLE.
     */
    private final static String CHECK_SUBSEQUENT_TRY = 
        "Check for subsequent messages with related information and try to resolve the problem. If the problem persists, contact IBM support.";
    /**
     * SYS value for codes 0140 through 0182 and 0701 through 0733.
     */
    private final static String THIS_MODULE_ENDS = 
        "Processing of this module ends.";
    /**
     * SYS value for codes 0101 through 0119, for 0190 and for 0750 through 0754. Informational
     * entries leave SYS empty instead.
     */
    private final static String PROCESSING_ENDS = 
        "Processing ends.";
    /**
     * Besides its direct use as a USR text, this sentence is spliced into the middle of the
     * DD_ALLOCATE_FAILED_SMS entry with its first character lowercased, so "See ..." becomes
     * "...indicating an access violation, see ...". It must stay non-empty and start with a word
     * that still reads correctly in lower case. An empty value would make substring(0, 1) throw
     * during class initialization, and the whole bundle would then fail to load.
     */
    private final static String ASSEMBLER_RC = 
        "See MVS Programming: Authorized Assembler Services Guide for details on the return codes. If you cannot resolve the problem, contact IBM support.";

    /**
     * Catalog rows, one key/value pair per inner array. A key is a message code, one space and a
     * field tag, for example "CIMS0144 TXT". Every code has exactly six rows, TYP, FRM, TXT, XPL,
     * USR and SYS, and they are kept together. ListResourceBundle requires the key to be a String
     * and throws NullPointerException on a null key or value, so an unused field holds "" rather
     * than null. A repeated key raises no error; the later row silently replaces the earlier one.
     * Lookup is by string, so row order has no effect. If a field is left out for a code,
     * getString on that key throws MissingResourceException unless a parent bundle supplies it.
     */
    static final Object[][] contents = new Object[][] {

        {
            SUCCESSFUL_COMPLETION + " TYP", "INFORMATION"
        },
        {
            SUCCESSFUL_COMPLETION + " FRM", ""
        },
        {
            SUCCESSFUL_COMPLETION + " TXT", "Successfully completed"
        },
        {
            SUCCESSFUL_COMPLETION + " XPL", ""
        },
        {
            SUCCESSFUL_COMPLETION + " USR", ""
        },
        {
            SUCCESSFUL_COMPLETION + " SYS", ""
        },

        {
            PROPERTIES_NOT_READ + " TYP", "ERROR"
        },
        {
            PROPERTIES_NOT_READ + " FRM", "0=IOException" 
        },
        {
            PROPERTIES_NOT_READ + " TXT", "Properties could not be read"  
        },
        {
            PROPERTIES_NOT_READ + " XPL", "{0}"
        },
        {
            PROPERTIES_NOT_READ + " USR", CANNOT_RESOLVE_IBM
        },
        {
            PROPERTIES_NOT_READ + " SYS", PROCESSING_ENDS
        },

        {
            NO_PROPERTY_FILE + " TYP", "ERROR"
        },
        {
            NO_PROPERTY_FILE + " FRM", ""
        },
        {
            NO_PROPERTY_FILE + " TXT", "The name of the property file is not valid" 
        },
        {
            NO_PROPERTY_FILE + " XPL", "An input property file with extension ''.properties'' must be specified."         
        },
        {
            NO_PROPERTY_FILE + " USR", CANNOT_RESOLVE_IBM
        },
        {
            NO_PROPERTY_FILE + " SYS", PROCESSING_ENDS
        },

        {
            UNKNOWN_SERVICE + " TYP", "ERROR"
        },
        {
            UNKNOWN_SERVICE + " FRM", "0=service" 
        },
        {
            UNKNOWN_SERVICE + " TXT", "Service ''{0}'' is not defined"   
        },
        {
            UNKNOWN_SERVICE + " XPL", "An undefined service has been specified in the input property file."   
        },
        {
            UNKNOWN_SERVICE + " USR", CANNOT_RESOLVE_IBM
        },
        {
            UNKNOWN_SERVICE + " SYS", PROCESSING_ENDS
        },

        {
            PROPERTY_MISSING + " TYP", "ERROR"
        },
        {
            PROPERTY_MISSING + " FRM", "0=property" 
        },
        {
            PROPERTY_MISSING + " TXT", "The required input property ''{0}'' is missing"  
        },
        {
            PROPERTY_MISSING + " XPL", "The input property file is incomplete."  
        },
        {
            PROPERTY_MISSING + " USR", CANNOT_RESOLVE_IBM
        },
        {
            PROPERTY_MISSING + " SYS", PROCESSING_ENDS
        },

        {
            NOT_APF_AUTHORIZED + " TYP", "ERROR"
        },
        {
            NOT_APF_AUTHORIZED + " FRM", ""
        },
        {
            NOT_APF_AUTHORIZED + " TXT", "CimJava is not APF authorized"           
        },
        {
            NOT_APF_AUTHORIZED + " XPL", "CimJava can only run APF authorized."
        },
        {
            NOT_APF_AUTHORIZED + " USR", "You must APF-authorize CimJava and all linked libraries. " + CANNOT_RESOLVE_IBM
        },
        {
            NOT_APF_AUTHORIZED + " SYS", PROCESSING_ENDS
        },

        {
            NATIVE_TRACE_ERROR + " TYP", "ERROR"
        },
        {
            NATIVE_TRACE_ERROR + " FRM", "0=filename"  
        },
        {
            NATIVE_TRACE_ERROR + " TXT", "Native interface trace file ''{0}'' cannot be written"   
        },
        {
            NATIVE_TRACE_ERROR + " XPL", "The access authority is insufficient or the path does not exist."  
        },
         
        {
            NATIVE_TRACE_ERROR + " USR", 
            "Check if the file name is specified correctly. " + CANNOT_RESOLVE_SELF
        },
        {
            NATIVE_TRACE_ERROR + " SYS", PROCESSING_ENDS
        },

        {
            CANNOT_USE_JAVA + " TYP", "ERROR"
        },
        {
            CANNOT_USE_JAVA + " FRM", "0=current version 1=min req'd version"  
        },
        {
            CANNOT_USE_JAVA + " TXT", "Processing cannot continue with Java Version {0}"   
        },
        {
            CANNOT_USE_JAVA + " XPL", 
            "The current release of this product cannot run with the indicated Java version. " +
            "Java Version {1} or later is required."
        },
        {
            CANNOT_USE_JAVA + " USR", 
            "Check the Java version installed on your system. " + CANNOT_RESOLVE_SELF 
        },
        {
            CANNOT_USE_JAVA + " SYS", PROCESSING_ENDS
        },

        {
            WORKPLACE_VERSION_R1 + " TYP", "ERROR"
        },
        {
            WORKPLACE_VERSION_R1 + " FRM", "0=workplace version 1=host version" 
        },
        {
            WORKPLACE_VERSION_R1 + " TXT", 
            "The job cannot be started, because the version of msys for Setup on the driving system is later than the version of the msys for Setup workplace"
        },
        {
            WORKPLACE_VERSION_R1 + " XPL",
            "You submitted a job from an msys for Setup workplace version {0} to a host system where msys for Setup version {1} is installed. " +
            "This is not supported. The msys for Setup workplace version must be the same as or later than the msys for Setup version on the host system." 
        },
        {
            WORKPLACE_VERSION_R1 + " USR",
            "Close the msys for Setup workplace from where you have submitted the job. " +
            "Then download the msys for Setup workplace code from the host system and install the new msys for Setup workplace code. " +
            "After that you can resume your work using the new version of the msys for Setup workplace."
        },
        {
            WORKPLACE_VERSION_R1 + " SYS", PROCESSING_ENDS
        },

        {
            WORKPLACE_VERSION_MISMATCH + " TYP", "ERROR"
        },
        {
            WORKPLACE_VERSION_MISMATCH + " FRM", "0=image name 1=workplace version 2=host version" 
        },
        {
            WORKPLACE_VERSION_MISMATCH + " TXT", 
            "The job cannot be started, because the version of msys for Setup on system ''{0}'' is later than the version of the msys for Setup workplace"
        },
        {
            WORKPLACE_VERSION_MISMATCH + " XPL",
            "You submitted a job from an msys for Setup workplace version {1} to a host system where msys for Setup version {2} is installed. " +
            "This is not supported. The msys for Setup workplace version must be the same as or later than the msys for Setup version on the host system." 
        },
        {
            WORKPLACE_VERSION_MISMATCH + " USR",
            "Close the msys for Setup workplace from where you have submitted the job. " +
            "Then download the msys for Setup workplace code from the host system and install the new msys for Setup workplace code. " +
            "After that you can resume your work using the new version of the msys for Setup workplace."
        },
        {
            WORKPLACE_VERSION_MISMATCH + " SYS", PROCESSING_ENDS
        },

        {
            TRACE_FULL + " TYP", "ERROR"
        },
        {
            TRACE_FULL + " FRM", ""
        },
        {
            TRACE_FULL + " TXT", "The trace could not be continued"
        },
        {
            TRACE_FULL + " XPL", "Possible cause: There is no space left on the disk."
        },
        {
            TRACE_FULL + " USR", CHECK_SUBSEQUENT_SELF
        },
        {
            TRACE_FULL + " SYS", PROCESSING_ENDS
        },

        {
            NULLPOINTER_EXCEPTION + " TYP", "ERROR"
        },
        {
            NULLPOINTER_EXCEPTION + " FRM", ""
        },
        {
            NULLPOINTER_EXCEPTION + " TXT", "A null pointer was detected"
        },
        {
            NULLPOINTER_EXCEPTION + " XPL", "A programming error was found."
        },
        {
            NULLPOINTER_EXCEPTION + " USR", CONTACT_IBM
        },
        {
            NULLPOINTER_EXCEPTION + " SYS", PROCESSING_ENDS
        },

        {
            UNSATISFIED_LINK_LIBRARY + " TYP", "ERROR"
        },
        {
            UNSATISFIED_LINK_LIBRARY + " FRM", "0=library"
        },
        {
            UNSATISFIED_LINK_LIBRARY + " TXT", "The Dynamic Load Library ''{0}'' could not be linked"
        },
        {
            UNSATISFIED_LINK_LIBRARY + " XPL", "The library has an incorrect version or is not APF-authorized."
        },
        {
            UNSATISFIED_LINK_LIBRARY + " USR", TRY_TO_RESOLVE
        },
        {
            UNSATISFIED_LINK_LIBRARY + " SYS", PROCESSING_ENDS
        },

        {
            UNSATISFIED_LINK_METHOD + " TYP", "ERROR"
        },
        {
            UNSATISFIED_LINK_METHOD + " FRM", "0=method"
        },
        {
            UNSATISFIED_LINK_METHOD + " TXT", "The method ''{0}'' was not found in the native library"
        },
        {
            UNSATISFIED_LINK_METHOD + " XPL", "The library has an incorrect version or is not valid."
        },
        {
            UNSATISFIED_LINK_METHOD + " USR", TRY_TO_RESOLVE
        },
        {
            UNSATISFIED_LINK_METHOD + " SYS", PROCESSING_ENDS
        },

        {
            OUT_OF_MEMORY + " TYP", "ERROR"
        },
        {
            OUT_OF_MEMORY + " FRM", "0=heapsize"
        },
        {
            OUT_OF_MEMORY + " TXT", "Out of memory"
        },
        {
            OUT_OF_MEMORY + " XPL", "The current free/total memory is {0}."
        },
        {
            OUT_OF_MEMORY + " USR", CANNOT_RESOLVE_IBM
        },
        {
            OUT_OF_MEMORY + " SYS", PROCESSING_ENDS
        },

        {
            UNEXPECTED_EXCEPTION+ " TYP", "ERROR"
        },
        {
            UNEXPECTED_EXCEPTION + " FRM", "0=Exception"
        },
        {
            UNEXPECTED_EXCEPTION+ " TXT", "Unexpected exception"
        },
        {
            UNEXPECTED_EXCEPTION+ " XPL", "{0}"
        },
        {
            UNEXPECTED_EXCEPTION+ " USR", CONTACT_IBM
        },
        {
            UNEXPECTED_EXCEPTION+ " SYS", PROCESSING_ENDS
        },

        {
            INTERNAL_ERROR + " TYP", "ERROR"
        },
        {
            INTERNAL_ERROR + " FRM", ""
        },
        {
            INTERNAL_ERROR + " TXT", "An unexpected error occurred"
        },
        {
            INTERNAL_ERROR + " XPL", "A programming error was found."
        },
        {
            INTERNAL_ERROR + " USR", CONTACT_IBM
        },
        {
            INTERNAL_ERROR + " SYS", PROCESSING_ENDS
        },

        {
            INCORRECT_PATH + " TYP", "ERROR"
        },
        {
            INCORRECT_PATH + " FRM", "0=Exception 1=min Java version 2=classpath"
        },
        {
            INCORRECT_PATH + " TXT", "{0}"
        },
        {
            INCORRECT_PATH + " XPL", 
            "Possible reasons: The classpath is not correct or the path points to a Java version that is not supported. " +
            "The minimum supported Java version is {1}. " +
            "Current classpath: {2}"
        },
        {
            INCORRECT_PATH + " USR", 
            "Make sure that the classpath correctly points to a supported Java version. " + CANNOT_RESOLVE_IBM
        },
        {
            INCORRECT_PATH + " SYS", PROCESSING_ENDS
        },

        {
            LIBRARY_VERSION_MISMATCH + " TYP", "ERROR"
        },
        {
            LIBRARY_VERSION_MISMATCH + " FRM", "0=library 1=classversion 2=libraryversion"
        },
        {
            LIBRARY_VERSION_MISMATCH + " TXT", 
            "The Dynamic Load Library ''{0}'' could not be loaded. Reason: Version mismatch (class={1}, library={2})"
        },
        {
            LIBRARY_VERSION_MISMATCH + " XPL", 
            "The version of the library does not match the version expected by the class."
        },
        {
            LIBRARY_VERSION_MISMATCH + " USR", 
            "Check your installation. " + CANNOT_RESOLVE_IBM
        },
        {
            LIBRARY_VERSION_MISMATCH + " SYS", PROCESSING_ENDS
        },

        {
            TEMPHLQ_NOT_VALID + " TYP", "ERROR"
        },
        {
            TEMPHLQ_NOT_VALID + " FRM", "0=tempHLQ 1=result"
        },
        {
            TEMPHLQ_NOT_VALID + " TXT", 
            "The specified HLQ ''{0}'' to be used for temporary data sets is not valid" 
        },
        {
            TEMPHLQ_NOT_VALID + " XPL", 
            "Trying to create a temp data set name resulted in the String ''{1}'' which does not conform to the rules."
        },
        {
            TEMPHLQ_NOT_VALID + " USR", 
            "Specify a valid HLQ." 
        },
        {
            TEMPHLQ_NOT_VALID+ " SYS", PROCESSING_ENDS
        },

        {
            TEMPDS_ALLOCATION_FAILED + " TYP", "ERROR"
        },
        {
            TEMPDS_ALLOCATION_FAILED + " FRM", "0=tempdsname 1=tracks 2=message"
        },
        {
            TEMPDS_ALLOCATION_FAILED + " TXT", "Could not create a temporary dataset" 
        },
        {
            TEMPDS_ALLOCATION_FAILED + " XPL", 
            "Trying to create the temporary dataset ''{0}'' with {1} tracks failed. " +
            "Possible reasons: The specified HLQ to be used for temporary data sets does not conform to naming rules or there is no space available to create temporary data sets. " +
            "({2})"
        },
        {
            TEMPDS_ALLOCATION_FAILED + " USR", 
            "Check the TempDataSetPrefix policy in msys for Setup and your systems allocation policy in MVS." 
        },
        {
            TEMPDS_ALLOCATION_FAILED + " SYS", PROCESSING_ENDS
        },

        {
            START_MESSAGE + " TYP", "INFORMATION"
        },
        {
            START_MESSAGE + " FRM", "IGNORE"
        },
        {
            START_MESSAGE + " TXT", "Starting invocation class..."
        },
        {
            START_MESSAGE + " XPL", ""
        },
        {
            START_MESSAGE + " USR", ""
        },
        {
            START_MESSAGE + " SYS", ""
        },

        {
            ENDING_MESSAGE + " TYP", "INFORMATION"
        },
        {
            ENDING_MESSAGE + " FRM", "IGNORE"
        },
        {
            ENDING_MESSAGE + " TXT", "Collecting exit information..."
        },
        {
            ENDING_MESSAGE + " XPL", ""
        },
        {
            ENDING_MESSAGE + " USR", ""
        },
        {
            ENDING_MESSAGE + " SYS", ""
        },

        {
            END_MESSAGE + " TYP", "INFORMATION"
        },
        {
            END_MESSAGE + " FRM", "IGNORE"
        },
        {
            END_MESSAGE + " TXT", "Exiting invocation class..."
        },
        {
            END_MESSAGE + " XPL", ""
        },
        {
            END_MESSAGE + " USR", ""
        },
        {
            END_MESSAGE + " SYS", ""
        },

        {
            READING_PROPERTY_MESSAGE + " TYP", "INFORMATION"
        },
        {
            READING_PROPERTY_MESSAGE + " FRM", "IGNORE"
        },
        {
            READING_PROPERTY_MESSAGE + " TXT", "Reading property file ''{0}''..."
        },
        {
            READING_PROPERTY_MESSAGE + " XPL", ""
        },
        {
            READING_PROPERTY_MESSAGE + " USR", ""
        },
        {
            READING_PROPERTY_MESSAGE + " SYS", ""
        },

        {
            HOST_VERSION_MESSAGE + " TYP", "INFORMATION"
        },
        {
            HOST_VERSION_MESSAGE + " FRM", "IGNORE"
        },
        {
            HOST_VERSION_MESSAGE + " TXT", "Host framework version: {0}"
        },
        {
            HOST_VERSION_MESSAGE + " XPL", ""
        },
        {
            HOST_VERSION_MESSAGE + " USR", ""
        },
        {
            HOST_VERSION_MESSAGE + " SYS", ""
        },

        {
            NOTIFY_DEACT_MESSAGE + " TYP", "INFORMATION"
        },
        {
            NOTIFY_DEACT_MESSAGE + " FRM", "IGNORE"
        },
        {
            NOTIFY_DEACT_MESSAGE + " TXT", "Notification deactivated"
        },
        {
            NOTIFY_DEACT_MESSAGE + " XPL", ""
        },
        {
            NOTIFY_DEACT_MESSAGE + " USR", ""
        },
        {
            NOTIFY_DEACT_MESSAGE + " SYS", ""
        },

        {
            SEND_NOTIFY_MESSAGE + " TYP", "INFORMATION"
        },
        {
            SEND_NOTIFY_MESSAGE + " FRM", "IGNORE"
        },
        {
            SEND_NOTIFY_MESSAGE + " TXT", "Sending final notification..."
        },
        {
            SEND_NOTIFY_MESSAGE + " XPL", ""
        },
        {
            SEND_NOTIFY_MESSAGE + " USR", ""
        },
        {
            SEND_NOTIFY_MESSAGE + " SYS", ""
        },

        {
            START_SERVICE_MESSAGE + " TYP", "INFORMATION"
        },
        {
            START_SERVICE_MESSAGE + " FRM", "IGNORE"
        },
        {
            START_SERVICE_MESSAGE + " TXT", "Calling {0}..."
        },
        {
            START_SERVICE_MESSAGE + " XPL", ""
        },
        {
            START_SERVICE_MESSAGE + " USR", ""
        },
        {
            START_SERVICE_MESSAGE + " SYS", ""
        },

        {
            END_SERVICE_MESSAGE + " TYP", "INFORMATION"
        },
        {
            END_SERVICE_MESSAGE + " FRM", "IGNORE"
        },
        {
            END_SERVICE_MESSAGE + " TXT", "{0} completed "
        },
        {
            END_SERVICE_MESSAGE + " XPL", ""
        },
        {
            END_SERVICE_MESSAGE + " USR", ""
        },
        {
            END_SERVICE_MESSAGE + " SYS", ""
        },

        {
            START_NOTIFY_MESSAGE + " TYP", "INFORMATION"
        },
        {
            START_NOTIFY_MESSAGE + " FRM", "IGNORE"
        },
        {
            START_NOTIFY_MESSAGE + " TXT", "Starting notification..."
        },
        {
            START_NOTIFY_MESSAGE + " XPL", ""
        },
        {
            START_NOTIFY_MESSAGE + " USR", ""
        },
        {
            START_NOTIFY_MESSAGE + " SYS", ""
        },

        {
            FINALIZE_MESSAGE + " TYP", "INFORMATION"
        },
        {
            FINALIZE_MESSAGE + " FRM", "IGNORE"
        },
        {
            FINALIZE_MESSAGE + " TXT", "Running finalization..."
        },
        {
            FINALIZE_MESSAGE + " XPL", ""
        },
        {
            FINALIZE_MESSAGE + " USR", ""
        },
        {
            FINALIZE_MESSAGE + " SYS", ""
        },

        {
            STARTING_TRACE_MESSAGE + " TYP", "INFORMATION"
        },
        {
            STARTING_TRACE_MESSAGE + " FRM", "IGNORE"
        },
        {
            STARTING_TRACE_MESSAGE + " TXT", "Starting trace..."
        },
        {
            STARTING_TRACE_MESSAGE + " XPL", ""
        },
        {
            STARTING_TRACE_MESSAGE + " USR", ""
        },
        {
            STARTING_TRACE_MESSAGE + " SYS", ""
        },

        {
            ENDING_TRACE_MESSAGE + " TYP", "INFORMATION"
        },
        {
            ENDING_TRACE_MESSAGE + " FRM", "IGNORE"
        },
        {
            ENDING_TRACE_MESSAGE + " TXT", "Ending trace..."
        },
        {
            ENDING_TRACE_MESSAGE + " XPL", ""
        },
        {
            ENDING_TRACE_MESSAGE + " USR", ""
        },
        {
            ENDING_TRACE_MESSAGE + " SYS", ""
        },

        {
            LIBRARY_VERSION + " TYP", "INFORMATION"
        },
        {
            LIBRARY_VERSION + " FRM", "IGNORE"
        },
        {
            LIBRARY_VERSION + " TXT", "Library version: {0}"
        },
        {
            LIBRARY_VERSION + " XPL", ""
        },
        {
            LIBRARY_VERSION + " USR", ""
        },
        {
            LIBRARY_VERSION + " SYS", ""
        },

        {
            ENDING_ERROR_MESSAGE + " TYP", "INFORMATION"
        },
        {
            ENDING_ERROR_MESSAGE + " FRM", "IGNORE"
        },
        {
            ENDING_ERROR_MESSAGE + " TXT", "Unrecoverable error during exit handling: {0}"
        },
        {
            ENDING_ERROR_MESSAGE + " XPL", ""
        },
        {
            ENDING_ERROR_MESSAGE + " USR", ""
        },
        {
            ENDING_ERROR_MESSAGE + " SYS", ""
        },

        {
            LOADED_CLASS + " TYP", "INFORMATION"
        },
        {
            LOADED_CLASS + " FRM", "IGNORE"
        },
        {
            LOADED_CLASS + " TXT", "[Loaded {0} from {1}] *"
        },
        {
            LOADED_CLASS + " XPL", ""
        },
        {
            LOADED_CLASS + " USR", ""
        },
        {
            LOADED_CLASS + " SYS", ""
        },

        {
            CANCELLED_MESSAGE + " TYP", "INFORMATION"
        },
        {
            CANCELLED_MESSAGE + " FRM", "IGNORE"
        },
        {
            CANCELLED_MESSAGE + " TXT", "Job canceled. No action performed."
        },
        {
            CANCELLED_MESSAGE + " XPL", ""
        },
        {
            CANCELLED_MESSAGE + " USR", ""
        },
        {
            CANCELLED_MESSAGE + " SYS", ""
        },

        {
            INTERNAL_TEST_FAILED + " TYP", "ERROR"
        },
        {
            INTERNAL_TEST_FAILED + " FRM", "IGNORE"
        },
        {
            INTERNAL_TEST_FAILED + " TXT", "$$$$$$$$$$$$$     Test failed     $$$$$$$$$$$$$"
        },
        {
            INTERNAL_TEST_FAILED + " XPL", "$$$$$$$$$$$$$     Test failed     $$$$$$$$$$$$$"
        },
        {
            INTERNAL_TEST_FAILED + " USR", "$$$$$$$$$$$$$     Test failed     $$$$$$$$$$$$$"
        },
        {
            INTERNAL_TEST_FAILED + " SYS", "$$$$$$$$$$$$$     Test failed     $$$$$$$$$$$$$"
        },

        {
            JOB_NOT_SUBMITTED + " TYP", "ERROR"
        },
        {
            JOB_NOT_SUBMITTED + " FRM", "0=jobname 1=ioexception"
        },
        {
            JOB_NOT_SUBMITTED + " TXT", "Job {0} was not submitted" 
        },
        {
            JOB_NOT_SUBMITTED + " XPL", "{1}"
        },
        {
            JOB_NOT_SUBMITTED + " USR", CONTACT_IBM
        },
        {
            JOB_NOT_SUBMITTED + " SYS", THIS_MODULE_ENDS
        },

        {
            JOB_READ_SYNC_FILE + " TYP", "ERROR"
        },
        {
            JOB_READ_SYNC_FILE + " FRM", "0=jobname 1=ioexception"
        },
        {
            JOB_READ_SYNC_FILE + " TXT", "Sync file cannot be read for job {0}" 
        },
        {
            JOB_READ_SYNC_FILE + " XPL", "{1}"
        },
        {
            JOB_READ_SYNC_FILE + " USR", CONTACT_IBM
        },
        {
            JOB_READ_SYNC_FILE + " SYS", THIS_MODULE_ENDS
        },

        {
            JOB_NO_SUBMIT + " TYP", "ERROR"
        },
        {
            JOB_NO_SUBMIT + " FRM", "0=jobname"
        },
        {
            JOB_NO_SUBMIT + " TXT", "Job {0} has not been submitted yet" 
        },
        {
            JOB_NO_SUBMIT + " XPL", "A programming error was found."
        },
        {
            JOB_NO_SUBMIT + " USR", CONTACT_IBM
        },
        {
            JOB_NO_SUBMIT + " SYS", THIS_MODULE_ENDS
        },

        {
            JOB_ALREADY_SUBMITTED + " TYP", "ERROR"
        },
        {
            JOB_ALREADY_SUBMITTED + " FRM", "0=jobname"
        },
        {
            JOB_ALREADY_SUBMITTED + " TXT", "Job {0} is currently active" 
        },
        {
            JOB_ALREADY_SUBMITTED + " XPL", "A programming error was found."
        },
        {
            JOB_ALREADY_SUBMITTED + " USR", CONTACT_IBM
        },
        {
            JOB_ALREADY_SUBMITTED + " SYS", THIS_MODULE_ENDS
        },

        {
            JOB_TIMEOUT + " TYP", "ERROR"
        },
        {
            JOB_TIMEOUT + " FRM", "0=jobname"
        },
        {
            JOB_TIMEOUT + " TXT", "Job {0} did not complete within the specified timeout" 
        },
        {
            JOB_TIMEOUT + " XPL", 
            "An msys for Setup job started a nested job. The nested job either runs longer than expected, " +
            "contains a JCL error, or could not be started in the specified job class."
        },
        {
            JOB_TIMEOUT + " USR",
            "Check if the nested job has run. " +
            "If it has run, ensure that the job class specified in the properties of the z/OS system allows sufficient CPU time " +
            "and a sufficient number of initiators. " +
            "If the nested job has not run, check the job output for possible errors. " +
            "If you cannot determine the cause of the problem, contact IBM support or the support team of the plug-in that started the nested job."
        },
        {
            JOB_TIMEOUT + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_INIT_FAILED + " TYP", "ERROR"
        },
        {
            DD_INIT_FAILED + " FRM", "0=dsname 1=rc"
        },
        {
            DD_INIT_FAILED + " TXT", "Dynamic allocation initialization error (dsn={0}, rc={1})" 
        },
        {
            DD_INIT_FAILED + " XPL", "Possible reason: Memory error."
        },
        {
            DD_INIT_FAILED + " USR", ASSEMBLER_RC
        },
        {
            DD_INIT_FAILED + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_NOTFOUND_ERROR + " TYP", "ERROR"
        },
        {
            DD_NOTFOUND_ERROR + " FRM", "0=dsname"
        },
        {
            DD_NOTFOUND_ERROR + " TXT", "Data set {0} could not be found or not allocated" 
        },
        {
            DD_NOTFOUND_ERROR + " XPL", "Possible reason:  Data set not found or catalog locate error"
        },
        {
            DD_NOTFOUND_ERROR + " USR", CHECK_SUBSEQUENT_IBM
        },
        {
            DD_NOTFOUND_ERROR + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_EXISTS1_ERROR + " TYP", "ERROR"
        },
        {
            DD_EXISTS1_ERROR + " FRM", "0=dsname"
        },
        {
            DD_EXISTS1_ERROR + " TXT", "Data set {0} could not be allocated" 
        },
        {
            DD_EXISTS1_ERROR + " XPL", "A duplicate data set name exists in the catalog."
        },
        {
            DD_EXISTS1_ERROR + " USR", CHECK_SUBSEQUENT_IBM
        },
        {
            DD_EXISTS1_ERROR + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_FREE_FAILED + " TYP", "ERROR"
        },
        {
            DD_FREE_FAILED + " FRM", "0=ddname 1=rc/rsn"
        },
        {
            DD_FREE_FAILED + " TXT", "Dynamic deallocation failed for {0}" 
        },
        {
            DD_FREE_FAILED + " XPL", "Return information: {1}"
        },
        {
            DD_FREE_FAILED + " USR", ASSEMBLER_RC
        },
        {
            DD_FREE_FAILED + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_ALLOCATE_FAILED + " TYP", "ERROR"
        },
        {
            DD_ALLOCATE_FAILED + " FRM", "0=dsname 1=rc/rsn 2=parameters"
        },
        {
            DD_ALLOCATE_FAILED + " TXT", "Dynamic allocation failed for {0}" 
        },
        {
            DD_ALLOCATE_FAILED + " XPL", 
            "Return information: {1} ({2})."
        },
        {
            DD_ALLOCATE_FAILED + " USR", ASSEMBLER_RC
        },
        {
            DD_ALLOCATE_FAILED + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_INVALID_NAME_FORMAT + " TYP", "ERROR"
        },
        {
            DD_INVALID_NAME_FORMAT + " FRM", "0=dsname"
        },
        {
            DD_INVALID_NAME_FORMAT + " TXT", "The data set name format is not valid: ''{0}''" 
        },
        {
            DD_INVALID_NAME_FORMAT + " XPL", "The data set name does not conform to naming rules."
        },
        {
            DD_INVALID_NAME_FORMAT + " USR", CHECK_SUBSEQUENT_TRY
        },
        {
            DD_INVALID_NAME_FORMAT + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_ALREADY_ALLOCATED + " TYP", "ERROR"
        },
        {
            DD_ALREADY_ALLOCATED + " FRM", "0=ddname"
        },
        {
            DD_ALREADY_ALLOCATED + " TXT", "DD {0} is already allocated" 
        },
        {
            DD_ALREADY_ALLOCATED + " XPL", 
            "An attempt was made to allocate a data set that has already been allocated. " +
            "This problem is most likely caused by a programming error."
        },
        {
            DD_ALREADY_ALLOCATED + " USR", CONTACT_IBM
        },
        {
            DD_ALREADY_ALLOCATED + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_NOT_ALLOCATED + " TYP", "ERROR"
        },
        {
            DD_NOT_ALLOCATED + " FRM", "0=ddname"
        },
        {
            DD_NOT_ALLOCATED + " TXT", "DD {0} is not allocated" 
        },
        {
            DD_NOT_ALLOCATED + " XPL", "A programming error was found."
        },
        {
            DD_NOT_ALLOCATED + " USR", CONTACT_IBM
        },
        {
            DD_NOT_ALLOCATED + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_IS_ALLOCATED + " TYP", "ERROR"
        },
        {
            DD_IS_ALLOCATED + " FRM", "0=ddname"
        },
        {
            DD_IS_ALLOCATED + " TXT", "DD {0} is allocated. The DD must be deallocated before a property can be changed." 
        },
        {
            DD_IS_ALLOCATED + " XPL", "A programming error was found."
        },
        {
            DD_IS_ALLOCATED + " USR", CONTACT_IBM
        },
        {
            DD_IS_ALLOCATED + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_IN_USE_ERROR + " TYP", "ERROR"
        },
        {
            DD_IN_USE_ERROR + " FRM", "0=dsname"
        },
        {
            DD_IN_USE_ERROR + " TXT", "Data set {0} unavailable" 
        },
        {
            DD_IN_USE_ERROR + " XPL", 
            "The data set is allocated to another job and its usage attribute conflicts with this request."
        },
        {
            DD_IN_USE_ERROR + " USR", CHECK_SUBSEQUENT_SELF
        },
        {
            DD_IN_USE_ERROR + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_ALLOCATION_DENIED + " TYP", "ERROR"
        },
        {
            DD_ALLOCATION_DENIED + " FRM", "0=dsname"
        },
        {
            DD_ALLOCATION_DENIED + " TXT", "The allocation request for data set {0} is denied" 
        },
        {
            DD_ALLOCATION_DENIED + " XPL", 
            "Possible reasons: No volume was specified and the data set is not cataloged or the " +
            "specified volume is not accessible." 
        },
        {
            DD_ALLOCATION_DENIED + " USR", CHECK_SUBSEQUENT_IBM
        },
        {
            DD_ALLOCATION_DENIED + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_FREE_FAILED_OPEN + " TYP", "ERROR"
        },
        {
            DD_FREE_FAILED_OPEN + " FRM", "0=ddname"
        },
        {
            DD_FREE_FAILED_OPEN + " TXT", "Dynamic deallocation failed for {0}" 
        },
        {
            DD_FREE_FAILED_OPEN + " XPL", 
            "DD is associated with an open data set."
        },
        {
            DD_FREE_FAILED_OPEN + " USR", CHECK_SUBSEQUENT_IBM
        },
        {
            DD_FREE_FAILED_OPEN + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_DCB_INVALID_STRING + " TYP", "ERROR"
        },
        {
            DD_DCB_INVALID_STRING + " FRM", "0=dcbString"
        },
        {
            DD_DCB_INVALID_STRING + " TXT", "''{0}'' is not valid"  
        },
        {
            DD_DCB_INVALID_STRING + " XPL", 
            "The string does not contain a valid DCB description."
        },
        {
            DD_DCB_INVALID_STRING + " USR", CONTACT_IBM
        },
        {
            DD_DCB_INVALID_STRING + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_INVALID_NAME + " TYP", "ERROR"
        },
        {
            DD_INVALID_NAME + " FRM", "0=ddname"
        },
        {
            DD_INVALID_NAME + " TXT", "The DD name is not valid: ''{0}''"  
        },
        {
            DD_INVALID_NAME + " XPL", 
            "The DD name must be 1 through 8 alphanumeric or national ($, #, @) characters."
        },
        {
            DD_INVALID_NAME + " USR", CANNOT_RESOLVE_IBM
        },
        {
            DD_INVALID_NAME + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_CONCATENATE_FAILED + " TYP", "ERROR"
        },
        {
            DD_CONCATENATE_FAILED + " FRM", "0=ddname1 1=ddname2 2=errcode 3=infocode"
        },
        {
            DD_CONCATENATE_FAILED + " TXT", "Could not concatenate ''{1}'' to ''{0}''"  
        },
        {
            DD_CONCATENATE_FAILED + " XPL", "The function returned  ErrorCode={2}, InfoCode={3}."
        },
        {
            DD_CONCATENATE_FAILED + " USR", CANNOT_RESOLVE_IBM
        },
        {
            DD_CONCATENATE_FAILED+ " SYS", THIS_MODULE_ENDS
        },

        {
            DD_EXISTS2_ERROR + " TYP", "ERROR"
        },
        {
            DD_EXISTS2_ERROR + " FRM", "0=dsn"
        },
        {
            DD_EXISTS2_ERROR + " TXT", "Data set {0} could not be allocated" 
        },
        {
            DD_EXISTS2_ERROR + " XPL", "Duplicate data set name on volume."
        },
        {
            DD_EXISTS2_ERROR + " USR", CHECK_SUBSEQUENT_IBM
        },
        {
            DD_EXISTS2_ERROR+ " SYS", THIS_MODULE_ENDS
        },

        {
            DD_NAME_NOT_AVAIL + " TYP", "ERROR"
        },
        {
            DD_NAME_NOT_AVAIL + " FRM", "0=ddname"
        },
        {
            DD_NAME_NOT_AVAIL+ " TXT", "The DD name {0} is unavailable" 
        },
        {
            DD_NAME_NOT_AVAIL + " XPL", 
            "The specified DD name is already in use."
        },
        {
            DD_NAME_NOT_AVAIL + " USR", CHECK_SUBSEQUENT_IBM
        },
        {
            DD_NAME_NOT_AVAIL+ " SYS", THIS_MODULE_ENDS
        },

        {
            DD_NAME_NOT_ALLOWED + " TYP", "ERROR"
        },
        {
            DD_NAME_NOT_ALLOWED + " FRM", "0=ddname"
        },
        {
            DD_NAME_NOT_ALLOWED + " TXT", "The DD name {0} is not allowed" 
        },
        {
            DD_NAME_NOT_ALLOWED + " XPL", 
            "The DD names STEPLIB/JOBLIB/STEPCAT/JOBCAT are allowed only for special data sets."
        },
        {
            DD_NAME_NOT_ALLOWED + " USR", 
            "Use a different DD name. " + CANNOT_RESOLVE_IBM
        },
        {
            DD_NAME_NOT_ALLOWED + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_DISPOSITION_NOT_SHR + " TYP", "ERROR"
        },
        {
            DD_DISPOSITION_NOT_SHR + " FRM", "0=ddname 1=dsn"
        },
        {
            DD_DISPOSITION_NOT_SHR + " TXT", "The DD {0} (DSN={1}) is not allocated with DISP=SHR" 
        },
        {
            DD_DISPOSITION_NOT_SHR + " XPL", 
            "DDs that are passed to unauthorized utilities can only be allocated with DISP=SHR."
        },
        {
            DD_DISPOSITION_NOT_SHR + " USR", 
            "Change the disposition for the DD. " + CANNOT_RESOLVE_IBM 
        },
        {
            DD_DISPOSITION_NOT_SHR + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_DATASET_NOT_ON_VOLUME + " TYP", "ERROR"
        },
        {
            DD_DATASET_NOT_ON_VOLUME + " FRM", "0=dsn 1=volume"
        },
        {
            DD_DATASET_NOT_ON_VOLUME + " TXT", "Data set {0} does not exist on volume {1}" 
        },
        {
            DD_DATASET_NOT_ON_VOLUME + " XPL", 
            "Data set not on volume as indicated in the catalog or volume specification."
        },
        {
            DD_DATASET_NOT_ON_VOLUME + " USR", 
            "Check if the correct volume was specified. " +
            "If no volume was specified, the catalog entry for this data set is not valid. " + 
            CANNOT_RESOLVE_IBM
        },
        {
            DD_DATASET_NOT_ON_VOLUME + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_ALLOCATE_FAILED_SMS + " TYP", "ERROR"
        },
        {
            DD_ALLOCATE_FAILED_SMS + " FRM", "0=dsname 1=rc/rsn 2=parameters"
        },
        {
            DD_ALLOCATE_FAILED_SMS + " TXT", "Dynamic allocation failed for {0}" 
        },
        {
            DD_ALLOCATE_FAILED_SMS + " XPL", 
            "Return information: {1} ({2})."
        },
        {
            DD_ALLOCATE_FAILED_SMS + " USR",
            "Check the output of the host job for security violation messages. "+ 
            CANNOT_RESOLVE_SELF + " " +  
            "If there are no messages indicating an access violation, "+
            ASSEMBLER_RC.substring(0, 1).toLowerCase() + ASSEMBLER_RC.substring(1)
        },
        {
            DD_ALLOCATE_FAILED_SMS + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_DATASET_NOT_DELETED + " TYP", "ERROR"
        },
        {
            DD_DATASET_NOT_DELETED + " FRM", "0=dsname"
        },
        {
            DD_DATASET_NOT_DELETED + " TXT", "Data set could not be deleted: {0}" 
        },
        {
            DD_DATASET_NOT_DELETED + " XPL", 
            "The problem is most likely caused by insufficient access rights."
        },
        {
            DD_DATASET_NOT_DELETED + " USR",
            "Check the output of the host job for security violation messages. "+ 
            CANNOT_RESOLVE_SELF + " " +  
            "If there are no messages indicating an access violation, "+
            "contact IBM support."
        },
        {
            DD_DATASET_NOT_DELETED + " SYS", THIS_MODULE_ENDS
        },

        {
            DD_VOLUME_FULL + " TYP", "ERROR"
        },
        {
            DD_VOLUME_FULL + " FRM", "0=dsname"
        },
        {
            DD_VOLUME_FULL + " TXT", "Data set could not be allocated: {0}" 
        },
        {
            DD_VOLUME_FULL + " XPL", 
            "More space was requested than is available on the DASD volume, or the DASD volume''s " +
            "VTOC is full, or the DASD volume''s VTOC Index (VTOCIX) is full."
        },
        {
            DD_VOLUME_FULL + " USR",
            "Enlarge the VTOC or VTOCIX as necessary. "+ CANNOT_RESOLVE_SELF
        },
        {
            DD_VOLUME_FULL + " SYS", THIS_MODULE_ENDS
        },

        {
            PATH_CREATION_FAILED + " TYP", "ERROR"
        },
        {
            PATH_CREATION_FAILED + " FRM", "0=path 1=errno"
        },
        {
            PATH_CREATION_FAILED + " TXT", 
            "Path ''{0}'' could not be found or created"
        },
        {
            PATH_CREATION_FAILED + " XPL", 
            "The error returned is error number={1}. " +
            "Possible reason:  Insufficient access rights."
        },
        {
            PATH_CREATION_FAILED + " USR", 
            "See z/OS MVS C/C++ Run-Time Library Reference for details on " + 
            "the error number (errno). " + TRY_TO_RESOLVE
        },
        {
            PATH_CREATION_FAILED + " SYS", THIS_MODULE_ENDS
        },

        {
            PARAMETER_ERROR + " TYP", "ERROR"
        },
        {
            PARAMETER_ERROR + " FRM", "0=method"
        },
        {
            PARAMETER_ERROR + " TXT", 
            "Parameter error for method ''{0}''"
        },
        {
            PARAMETER_ERROR + " XPL", 
            "One or more required parameters are null or not valid."
        },
        {
            PARAMETER_ERROR + " USR", CANNOT_RESOLVE_IBM
        },
        {
            PARAMETER_ERROR + " SYS", THIS_MODULE_ENDS
        },
         
        {
            MEMBER_COPY_ERROR + " TYP", "ERROR"
        },
        {
            MEMBER_COPY_ERROR + " FRM", "0=dsn1 1=dsn2 2=strerror"
        },
        {
            MEMBER_COPY_ERROR + " TXT", 
            "''{0}'' could not be copied to ''{1}''"
        },
        {
            MEMBER_COPY_ERROR + " XPL", "{2}"
        },
        {
            MEMBER_COPY_ERROR + " USR", CHECK_SUBSEQUENT_TRY
        },
        {
            MEMBER_COPY_ERROR + " SYS", THIS_MODULE_ENDS
        },
         
        {
            UTILITY_FAILED + " TYP", "ERROR"
        },
        {
            UTILITY_FAILED + " FRM", "0=utility 1=rc 2=hexrc"
        },
        {
            UTILITY_FAILED + " TXT", 
            "{0} returned ''{1}'' (x{2})"
        },
        {
            UTILITY_FAILED + " XPL", 
            "The utility identified in the message text ended processing with the shown information."
        },
        {
            UTILITY_FAILED + " USR", CHECK_SUBSEQUENT_TRY
        },
        {
            UTILITY_FAILED + " SYS", THIS_MODULE_ENDS
        },
         
        {
            UTILITY_JOB_FAILED + " TYP", "ERROR"
        },
        {
            UTILITY_JOB_FAILED + " FRM", "0=utility 1=rc 2=hexrc 3=jobname"
        },
        {
            UTILITY_JOB_FAILED + " TXT", 
            "{0} returned ''{1}'' (x{2}); Job {3}"
        },
        {
            UTILITY_JOB_FAILED + " XPL", 
            "The utility identified in the message text ended processing with the shown information."
        },
        {
            UTILITY_JOB_FAILED + " USR", CHECK_SUBSEQUENT_TRY
        },
        {
            UTILITY_JOB_FAILED + " SYS", THIS_MODULE_ENDS
        },
         
        {
            COULD_NOT_READ_DATASET + " TYP", "ERROR"
        },
        {
            COULD_NOT_READ_DATASET + " FRM", "0=dsn 1=IOException"
        },
        {
            COULD_NOT_READ_DATASET + " TXT", 
            "An I/O exception occurred while reading data set ''{0}''"
        },
        {
            COULD_NOT_READ_DATASET + " XPL", "{1}"
        },
        {
            COULD_NOT_READ_DATASET + " USR", CHECK_SUBSEQUENT_TRY
        },
        {
            COULD_NOT_READ_DATASET + " SYS", THIS_MODULE_ENDS
        },
         
        {
            COULD_NOT_WRITE_DATASET + " TYP", "ERROR"
        },
        {
            COULD_NOT_WRITE_DATASET + " FRM", "0=dsn 1=IOException"
        },
        {
            COULD_NOT_WRITE_DATASET + " TXT", 
            "An I/O exception occurred while writing to data set ''{0}''"
        },
        {
            COULD_NOT_WRITE_DATASET + " XPL", "{1}"
        },
        {
            COULD_NOT_WRITE_DATASET + " USR", TRY_TO_RESOLVE
        },
        {
            COULD_NOT_WRITE_DATASET + " SYS", THIS_MODULE_ENDS
        },
         
        {
            DELETE_MEMBER_IMPOSSIBLE + " TYP", "ERROR"
        },
        {
            DELETE_MEMBER_IMPOSSIBLE + " FRM", "0=dsn"
        },
        {
            DELETE_MEMBER_IMPOSSIBLE + " TXT", 
            "No member was deleted"
        },
        {
            DELETE_MEMBER_IMPOSSIBLE + " XPL", 
            "No member name was specified for ''{0}''."
        },
        {
            DELETE_MEMBER_IMPOSSIBLE + " USR", CHECK_SUBSEQUENT_TRY
        },
        {
            DELETE_MEMBER_IMPOSSIBLE + " SYS", THIS_MODULE_ENDS
        },
         
        {
            DELETE_FILE_FAILED + " TYP", "ERROR"
        },
        {
            DELETE_FILE_FAILED + " FRM", "0=object"
        },
        {
            DELETE_FILE_FAILED + " TXT", 
            "{0} could not be deleted"
        },
        {
            DELETE_FILE_FAILED + " XPL", 
            "Possible reasons: The file does not exist or " +
            "the access permissions are not sufficient to delete it."
        },
        {
            DELETE_FILE_FAILED + " USR", 
            CANNOT_RESOLVE_SELF
        },
        {
            DELETE_FILE_FAILED + " SYS", THIS_MODULE_ENDS
        },
         
        {
            RESOURCE_NOT_AVAILABLE + " TYP", "ERROR"
        },
        {
            RESOURCE_NOT_AVAILABLE + " FRM", "0=res"
        },
        {
            RESOURCE_NOT_AVAILABLE + " TXT", 
            "The specified resource ''{0}'' is unavailable"
        },
        {
            RESOURCE_NOT_AVAILABLE + " XPL", 
            "Another task that requested the same resource is still active."
        },
        {
            RESOURCE_NOT_AVAILABLE + " USR", "Wait until the other task is completed then retry."
        },
        {
            RESOURCE_NOT_AVAILABLE + " SYS", THIS_MODULE_ENDS
        },
         
        {
            RESOURCE_ALREADY_LOCKED + " TYP", "ERROR"
        },
        {
            RESOURCE_ALREADY_LOCKED + " FRM", "0=res"
        },
        {
            RESOURCE_ALREADY_LOCKED + " TXT", 
            "The specified resource ''{0}'' is already locked"
        },
        {
            RESOURCE_ALREADY_LOCKED + " XPL", 
            "The current task already has control of the resource." +
            " The problem is possibly caused by a programming error."
        },
        {
            RESOURCE_ALREADY_LOCKED + " USR", CANNOT_RESOLVE_IBM
        },
        {
            RESOURCE_ALREADY_LOCKED + " SYS", THIS_MODULE_ENDS
        },
         
        {
            RESOURCE_ERROR + " TYP", "ERROR"
        },
        {
            RESOURCE_ERROR + " FRM", "0=res"
        },
        {
            RESOURCE_ERROR + " TXT", 
            "An error occurred while trying to get control of resource ''{0}''"
        },
        {
            RESOURCE_ERROR + " XPL", 
            "The problem is possibly caused by a programming error."
        },
        {
            RESOURCE_ERROR + " USR", CANNOT_RESOLVE_IBM
        },
        {
            RESOURCE_ERROR + " SYS", THIS_MODULE_ENDS
        },
         
        {
            RESOURCE_NOT_LOCKED + " TYP", "ERROR"
        },
        {
            RESOURCE_NOT_LOCKED + " FRM", "0=res"
        },
        {
            RESOURCE_NOT_LOCKED + " TXT", 
            "The specified resource ''{0}'' could not be unlocked"
        },
        {
            RESOURCE_NOT_LOCKED + " XPL", 
            "The active task does not have control of the resource." +
            " The problem is possibly caused by a programming error."
        },
        {
            RESOURCE_NOT_LOCKED + " USR", CANNOT_RESOLVE_IBM
        },
        {
            RESOURCE_NOT_LOCKED + " SYS", THIS_MODULE_ENDS
        },
         
        {
            DELETE_MEMBER_FAILED + " TYP", "ERROR"
        },
        {
            DELETE_MEMBER_FAILED + " FRM", "0=object"
        },
        {
            DELETE_MEMBER_FAILED + " TXT", 
            "{0} could not be deleted"
        },
        {
            DELETE_MEMBER_FAILED + " XPL", 
            "Possible reasons: The data set or member does not exist or " +
            "the access permissions are not sufficient to delete it."
        },
        {
            DELETE_MEMBER_FAILED + " USR", CANNOT_RESOLVE_IBM
        },
        {
            DELETE_MEMBER_FAILED + " SYS", THIS_MODULE_ENDS
        },
         
        {
            INSUFFICIENT_CONSOLE_AUTH + " TYP", "ERROR"
        },
        {
            INSUFFICIENT_CONSOLE_AUTH + " FRM", "0=cmd"
        },
        {
            INSUFFICIENT_CONSOLE_AUTH + " TXT", 
            "Console command ''{0}'' could not be processed"
        },
        {
            INSUFFICIENT_CONSOLE_AUTH + " XPL", 
            "You do not have read authority access to resource name ''MVS.MCSOPER.*''."
        },
        {
            INSUFFICIENT_CONSOLE_AUTH + " USR", "Contact your security administrator for assistance."
        },
        {
            INSUFFICIENT_CONSOLE_AUTH + " SYS", THIS_MODULE_ENDS
        },

        {
            CONSOLE_CREATE_FAILED + " TYP", "ERROR"
        },
        {
            CONSOLE_CREATE_FAILED + " FRM", "0=cmd 1=retcode 2=rsncode"
        },
        {
            CONSOLE_CREATE_FAILED + " TXT", 
            "Console command ''{0}'' could not be processed"
        },
        {
            CONSOLE_CREATE_FAILED + " XPL", 
            "No user console could be created (retcode={1}, rsncode={2})."
        },
        {
            CONSOLE_CREATE_FAILED + " USR", TRY_TO_RESOLVE
        },
        {
            CONSOLE_CREATE_FAILED + " SYS", THIS_MODULE_ENDS
        },

        {
            CONSOLE_COMMAND_FAILED + " TYP", "ERROR"
        },
        {
            CONSOLE_COMMAND_FAILED + " FRM", "0=cmd 1=retcode 2=rsncode"
        },
        {
            CONSOLE_COMMAND_FAILED + " TXT", 
            "Console command ''{0}'' could not be processed"
        },
        {
            CONSOLE_COMMAND_FAILED + " XPL", 
            "The command returned  retcode=''{1}''  rsncode=''{2}''."
        },
        {
            CONSOLE_COMMAND_FAILED + " USR", TRY_TO_RESOLVE
        },
        {
            CONSOLE_COMMAND_FAILED + " SYS", THIS_MODULE_ENDS
        },

        {
            ASSEMBLER_SERVICE_FAILED + " TYP", "ERROR"
        },
        {
            ASSEMBLER_SERVICE_FAILED + " FRM", "0=methodname"
        },
        {
            ASSEMBLER_SERVICE_FAILED + " TXT", 
            "A system service called by method ''{0}'' failed"
        },
        {
            ASSEMBLER_SERVICE_FAILED + " XPL", 
            "A method invoked a z/OS system function. The function ended with an error."
        },
        {
            ASSEMBLER_SERVICE_FAILED + " USR", TRY_TO_RESOLVE
        },
        {
            ASSEMBLER_SERVICE_FAILED + " SYS", THIS_MODULE_ENDS
        },

        {
            COPY_MEMBER_NOT_ALLOWED + " TYP", "ERROR"
        },
        {
            COPY_MEMBER_NOT_ALLOWED + " FRM", "0=dsn1 1=dsn2"
        },
        {
            COPY_MEMBER_NOT_ALLOWED + " TXT", 
            "''{0}'' could not be copied to ''{1}''"
        },
        {
            COPY_MEMBER_NOT_ALLOWED + " XPL", 
            "The characteristics (organization, recfm and lrecl) of " +
            "the source and target data set do not match."
        },
        {
            COPY_MEMBER_NOT_ALLOWED + " USR", CANNOT_RESOLVE_IBM
        },
        {
            COPY_MEMBER_NOT_ALLOWED + " SYS", THIS_MODULE_ENDS
        },

        {
            COPY_DATASET_FAILED + " TYP", "ERROR"
        },
        {
            COPY_DATASET_FAILED + " FRM", "0=dsn1 1=dsn2 2=rc"
        },
        {
            COPY_DATASET_FAILED + " TXT", 
            "Copy ''{0}'' to ''{1}'' failed with rc={2}"
        },
        {
            COPY_DATASET_FAILED + " XPL", 
            "An unrecoverable error exists. The utility ends."
        },
        {
            COPY_DATASET_FAILED + " USR", CANNOT_RESOLVE_IBM
        },
        {
            COPY_DATASET_FAILED + " SYS", THIS_MODULE_ENDS
        },

        {
            COPY_DATASET_WARNING + " TYP", "ERROR"
        },
        {
            COPY_DATASET_WARNING + " FRM", "0=dsn1 1=dsn"
        },
        {
            COPY_DATASET_WARNING + " TXT", 
            "Copy ''{0}'' to ''{1}'' completed with errors"
        },
        {
            COPY_DATASET_WARNING + " XPL", 
            "One or more copy group operations ended unsuccessfully " +
            "or were incompletely performed.  Recovery may be possible"
        },
        {
            COPY_DATASET_WARNING + " USR", CANNOT_RESOLVE_IBM
        },
        {
            COPY_DATASET_WARNING + " SYS", THIS_MODULE_ENDS
        },

        {
            RENAME_FAILED + " TYP", "ERROR"
        },
        {
            RENAME_FAILED + " FRM", "0=object1 1=object2"
        },
        {
            RENAME_FAILED + " TXT", 
            "{0} could not be renamed to {1}"
        },
        {
            RENAME_FAILED + " XPL", 
            "Possible reasons: The file does not exist or " +
            "the access permissions are not sufficient."
        },
        {
            RENAME_FAILED + " USR", 
            CANNOT_RESOLVE_IBM
        },
        {
            RENAME_FAILED + " SYS", THIS_MODULE_ENDS
        },

        {
            UTILITY_SPAWN_FAILED + " TYP", "ERROR"
        },
        {
            UTILITY_SPAWN_FAILED + " FRM", "0=utility"
        },
        {
            UTILITY_SPAWN_FAILED + " TXT", 
            "The subprocess for utility {0} could not be spawned"
        },
        {
            UTILITY_SPAWN_FAILED + " XPL", 
            "Possible reason:  A limit (maxprocsys, maxprocuser, maxfileproc) is exceeded."
        },
        {
            UTILITY_SPAWN_FAILED + " USR", 
            "Increase the corresponding parameter in BPXPRMxx. " + CANNOT_RESOLVE_IBM
        },
        {
            UTILITY_SPAWN_FAILED + " SYS", THIS_MODULE_ENDS
        },

        {
            UTILITY_SPAWN_MEMERROR + " TYP", "ERROR"
        },
        {
            UTILITY_SPAWN_MEMERROR + " FRM", "0=utility"
        },
        {
            UTILITY_SPAWN_MEMERROR + " TXT", 
            "The subprocess for utility {0} returned an error"
        },
        {
            UTILITY_SPAWN_MEMERROR + " XPL", 
            "A memory error occurred."
        },
        {
            UTILITY_SPAWN_MEMERROR + " USR", 
            CANNOT_RESOLVE_IBM
        },
        {
            UTILITY_SPAWN_MEMERROR + " SYS", THIS_MODULE_ENDS
        },

        {
            UTILITY_SPAWN_PIPEERROR + " TYP", "ERROR"
        },
        {
            UTILITY_SPAWN_PIPEERROR + " FRM", "0=utility"
        },
        {
            UTILITY_SPAWN_PIPEERROR + " TXT", 
            "The subprocess for utility {0} returned an error"
        },
        {
            UTILITY_SPAWN_PIPEERROR + " XPL", 
            "A pipe to the subprocess could not be read."
        },
        {
            UTILITY_SPAWN_PIPEERROR + " USR", 
            CANNOT_RESOLVE_IBM
        },
        {
            UTILITY_SPAWN_PIPEERROR + " SYS", THIS_MODULE_ENDS
        },

        {
            UTILITY_SPAWN_DDERROR + " TYP", "ERROR"
        },
        {
            UTILITY_SPAWN_DDERROR + " FRM", "0=utility"
        },
        {
            UTILITY_SPAWN_DDERROR + " TXT", 
            "The subprocess for utility {0} returned an error"
        },
        {
            UTILITY_SPAWN_DDERROR + " XPL", 
            "A DD allocation error occurred in the subprocess."
        },
        {
            UTILITY_SPAWN_DDERROR + " USR", 
            CANNOT_RESOLVE_IBM
        },
        {
            UTILITY_SPAWN_DDERROR + " SYS", THIS_MODULE_ENDS
        },

        {
            XMLGNR8_PROPERTY_MISSING + " TYP", "ERROR"
        },
        {
            XMLGNR8_PROPERTY_MISSING + " FRM", "0=property"
        },
        {
            XMLGNR8_PROPERTY_MISSING + " TXT", 
            "The input property ''{0}'' for CimXmlGenerate.setParameters() is missing"
        },
        {
            XMLGNR8_PROPERTY_MISSING + " XPL", 
            "A programming error was found."
        },
        {
            XMLGNR8_PROPERTY_MISSING + " USR", CONTACT_IBM
        },
        {
            XMLGNR8_PROPERTY_MISSING + " SYS", PROCESSING_ENDS
        },

        {
            XMLGNR8_PROPERTIES_MISSING + " TYP", "ERROR"
        },
        {
            XMLGNR8_PROPERTIES_MISSING + " FRM", ""
        },
        {
            XMLGNR8_PROPERTIES_MISSING + " TXT", 
            "Input properties are not set. The XML cannot be generated"
        },
        {
            XMLGNR8_PROPERTIES_MISSING + " XPL", 
            "A programming error was found."
        },
        {
            XMLGNR8_PROPERTIES_MISSING + " USR", CONTACT_IBM
        },
        {
            XMLGNR8_PROPERTIES_MISSING + " SYS", PROCESSING_ENDS
        },

        {
            XMLGNR8_DUPLICATE_PROPERTY + " TYP", "ERROR"
        },
        {
            XMLGNR8_DUPLICATE_PROPERTY + " FRM", "0=property 1=value1 2=value2"
        },
        {
            XMLGNR8_DUPLICATE_PROPERTY + " TXT", 
            "Value mismatch for property ''{0}'' detected in the specified job"
        },
        {
            XMLGNR8_DUPLICATE_PROPERTY + " XPL", 
            "The corresponding specification in the ServerPac job is found as ''{1}'' " +
            "at one place and as ''{2}'' " + "at another place in the job. " +
            "This situation cannot be handled."
        },
        {
            XMLGNR8_DUPLICATE_PROPERTY + " USR", 
            "You must either modify the job to resolve this situation or " +
            "provide the input parameters for XML generation directly."
        },
        {
            XMLGNR8_DUPLICATE_PROPERTY + " SYS", PROCESSING_ENDS
        },

        {
            XMLGNR8_COULDNOTPREPARE + " TYP", "ERROR"
        },
        {
            XMLGNR8_COULDNOTPREPARE + " FRM", "0=exception text"
        },
        {
            XMLGNR8_COULDNOTPREPARE + " TXT", 
            "Trying to prepare for XML generation failed."
        },
        {
            XMLGNR8_COULDNOTPREPARE + " XPL", 
            "The initially received exception is:\n{0}"
        },
        {
            XMLGNR8_COULDNOTPREPARE + " USR", CANNOT_RESOLVE_IBM
        },
        {
            XMLGNR8_COULDNOTPREPARE + " SYS", PROCESSING_ENDS
        },

        {
            XMLGNR8_ERRORREMOVETEMP + " TYP", "ERROR"
        },
        {
            XMLGNR8_ERRORREMOVETEMP + " FRM", "0=exception text"
        },
        {
            XMLGNR8_ERRORREMOVETEMP + " TXT", 
            "Deleting temporary data sets from XML generate failed."
        },
        {
            XMLGNR8_ERRORREMOVETEMP + " XPL", 
            "The initially received exception is:\n{0}"
        },
        {
            XMLGNR8_ERRORREMOVETEMP + " USR", CANNOT_RESOLVE_IBM
        },
        {
            XMLGNR8_ERRORREMOVETEMP + " SYS", PROCESSING_ENDS
        },

    };

    /**
     * Returns the shared static array itself, not a copy, so every instance of this bundle reads
     * the same rows.
     */
    public Object[][] getContents() {
        // ListResourceBundle calls getContents when it first needs a key and copies the pairs into
        // its own map. The array is read when the bundle loads; later lookups go through that map,
        // not through this method.
        return contents;
    }

}
