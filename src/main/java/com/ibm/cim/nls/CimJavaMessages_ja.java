/*
 * Supplies the Japanese text for the CimJava message catalogue as a Java resource bundle. Each
 * public constant is a message ID, and the static table pairs that ID with six suffixed keys: "
 * TYP", " FRM", " TXT", " XPL", " USR" and " SYS". Callers hold the ID and fetch the part they
 * need through the standard ResourceBundle lookup, for example "CIMS0101 TXT". The private helper
 * strings hold recurring USR and SYS sentences that many table entries share. They are declared
 * before the table so they are already set when the table is built during class initialization.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * Found by ResourceBundle.getBundle through the "_ja" suffix when a Japanese locale is requested
 * for the CimJavaMessages family. ListResourceBundle builds its key lookup from getContents, so
 * every key in the table must be a String. The {n} placeholders follow java.text.MessageFormat
 * syntax. Under those rules a doubled apostrophe ('') shows one apostrophe, while a single
 * apostrophe would open a quoted span and stop the placeholder from being replaced. The
 * English-language FRM strings only document the arguments, and each message's index list there
 * matches the {n} numbers that its TXT and XPL use.
 */
public class CimJavaMessages_ja extends ListResourceBundle
{
  /**
   * Message IDs are public static final String literals, so Java inlines them into every class
   * that references them. Changing a value therefore needs those callers recompiled, or they keep
   * looking up the old key. This ID has type INFORMATION and takes no arguments; only its TXT is
   * non-empty.
   */
  public static final String SUCCESSFUL_COMPLETION = "CIMS0100";
  /**
   * ERROR with one argument, the IOException. XPL is exactly "{0}", so the whole explanation is
   * whatever text the caller passes. SYS uses PROCESSING_ENDS.
   */
  public static final String PROPERTIES_NOT_READ = "CIMS0101";
  /**
   * ERROR with no arguments. The XPL wraps the extension in doubled apostrophes, so a formatted
   * message shows it in single quotes.
   */
  public static final String NO_PROPERTY_FILE = "CIMS0102";
  /**
   * Argument 0 is the service name, shown quoted in TXT; the entry pairs CANNOT_RESOLVE_IBM with
   * PROCESSING_ENDS.
   */
  public static final String UNKNOWN_SERVICE = "CIMS0103";
  /**
   * Argument 0 is the missing property name, placed in TXT.
   */
  public static final String PROPERTY_MISSING = "CIMS0104";
  /**
   * No arguments. Its USR text is joined from three StringBuffer pieces at class initialization
   * rather than written as a single literal.
   */
  public static final String NOT_APF_AUTHORIZED = "CIMS0105";
  /**
   * Argument 0 is the trace file name used in TXT; USR asks the user to check the file name before
   * involving the system programmer.
   */
  public static final String NATIVE_TRACE_ERROR = "CIMS0106";
  /**
   * Two arguments split across fields: {0}, the running Java version, is in TXT and {1}, the
   * minimum required version, is in XPL. A caller must pass both even if only TXT is shown.
   */
  public static final String CANNOT_USE_JAVA = "CIMS0107";
  /**
   * Both arguments, workplace version {0} and host version {1}, appear only in XPL; TXT has no
   * placeholders.
   */
  public static final String WORKPLACE_VERSION_R1 = "CIMS0108";
  /**
   * Like WORKPLACE_VERSION_R1 but with the system image name added as {0}, which moves the
   * versions to {1} and {2}. Callers of the two IDs therefore pass arguments at different
   * positions.
   */
  public static final String WORKPLACE_VERSION_MISMATCH = "CIMS0109";
  /**
   * No arguments. Its USR text is written out in full, with the same wording as
   * CHECK_SUBSEQUENT_SELF, rather than referencing that helper.
   */
  public static final String TRACE_FULL = "CIMS0110";
  /**
   * No arguments; XPL reports a programming error and USR is CONTACT_IBM.
   */
  public static final String NULLPOINTER_EXCEPTION = "CIMS0111";
  /**
   * Argument 0 is the library name; USR is the shared TRY_TO_RESOLVE text.
   */
  public static final String UNSATISFIED_LINK_LIBRARY = "CIMS0112";
  /**
   * Argument 0 is the native method name that could not be found; it shares its USR text with
   * UNSATISFIED_LINK_LIBRARY.
   */
  public static final String UNSATISFIED_LINK_METHOD = "CIMS0113";
  /**
   * TXT carries no argument. The single argument {0} goes into XPL, where it is shown as current
   * free memory over total memory, so the caller supplies both values as one preformatted string.
   */
  public static final String OUT_OF_MEMORY = "CIMS0114";
  /**
   * Argument 0 is the exception and forms the whole XPL. Its USR is a literal with the same
   * wording as CONTACT_IBM.
   */
  public static final String UNEXPECTED_EXCEPTION = "CIMS0115";
  /**
   * No arguments; the text matches NULLPOINTER_EXCEPTION except for TXT.
   */
  public static final String INTERNAL_ERROR = "CIMS0116";
  /**
   * TXT is just "{0}", the exception text. The minimum Java version {1} and the classpath {2}
   * appear in XPL.
   */
  public static final String INCORRECT_PATH = "CIMS0117";
  /**
   * All three arguments go into TXT: library {0}, version expected by the class {1} and actual
   * library version {2}.
   */
  public static final String LIBRARY_VERSION_MISMATCH = "CIMS0118";

  /**
   * Argument 0 is the temporary-data-set high-level qualifier, in TXT. Argument 1, the rejected
   * generated name, is in XPL.
   */
  public static final String TEMPHLQ_NOT_VALID             = "CIMS0119";

  /**
   * IDs need not be in numeric order: this one is 0190 while its neighbours sit near 0119 and
   * 0120. Arguments are data set name {0}, track count {1} and an underlying message {2}. Its XPL
   * joins two literals with +, which Java folds into one constant string.
   */
  public static final String TEMPDS_ALLOCATION_FAILED     = "CIMS0190";

  /**
   * First of the progress messages through CANCELLED_MESSAGE. Each is INFORMATION with FRM set to
   * "IGNORE" and only TXT filled in. Some of them still contain {0} placeholders that FRM does not
   * list.
   */
  public static final String START_MESSAGE    = "CIMS0120";
  /**
   * No placeholders; the TXT reports that end-of-run information is being collected.
   */
  public static final String ENDING_MESSAGE   = "CIMS0121";
  /**
   * Paired with START_MESSAGE; no placeholders.
   */
  public static final String END_MESSAGE      = "CIMS0122";
  /**
   * {0} is the property file name, shown quoted.
   */
  public static final String READING_PROPERTY_MESSAGE = "CIMS0123";
  /**
   * {0} is the host framework version string.
   */
  public static final String HOST_VERSION_MESSAGE = "CIMS0124";
  /**
   * No placeholders; reports that notification was deactivated.
   */
  public static final String NOTIFY_DEACT_MESSAGE = "CIMS0125";
  /**
   * No placeholders; reports that the final notification is being sent.
   */
  public static final String SEND_NOTIFY_MESSAGE  = "CIMS0126";
  /**
   * {0} names what is being called; END_SERVICE_MESSAGE is its completion counterpart with the
   * same single argument.
   */
  public static final String START_SERVICE_MESSAGE  = "CIMS0127";
  /**
   * {0} names the completed service, as passed to START_SERVICE_MESSAGE.
   */
  public static final String END_SERVICE_MESSAGE  = "CIMS0128";
  /**
   * No placeholders; marks the start of notification.
   */
  public static final String START_NOTIFY_MESSAGE = "CIMS0129";
  /**
   * No placeholders; marks final processing.
   */
  public static final String FINALIZE_MESSAGE     = "CIMS0130";
  /**
   * Opens a trace phase closed by ENDING_TRACE_MESSAGE; neither takes arguments.
   */
  public static final String STARTING_TRACE_MESSAGE  = "CIMS0131";
  /**
   * Closes the phase started by STARTING_TRACE_MESSAGE.
   */
  public static final String ENDING_TRACE_MESSAGE    = "CIMS0132";
  /**
   * {0} is the library version, so this ID differs from LIBRARY_VERSION_MISMATCH in both key and
   * purpose.
   */
  public static final String LIBRARY_VERSION         = "CIMS0133";
  /**
   * ID 0134 is not defined here, so this jumps from 0133 to 0135. Although the text reports an
   * unrecoverable error, {0}, its type is INFORMATION.
   */
  public static final String ENDING_ERROR_MESSAGE    = "CIMS0135";
  /**
   * TXT uses {1} before {0} because Japanese word order puts the source first. {0} is the loaded
   * class and {1} is where it came from, so callers keep that argument order.
   */
  public static final String LOADED_CLASS            = "CIMS0136";
  /**
   * No placeholders; reports that the job was cancelled and nothing was done.
   */
  public static final String CANCELLED_MESSAGE       = "CIMS0137";

  /**
   * Typed ERROR but with FRM "IGNORE". TXT, XPL, USR and SYS all carry the same banner string.
   */
  public static final String INTERNAL_TEST_FAILED    = "CIMS0139";

  /* for AsyncJob messages */
  public static final String JOB_NOT_SUBMITTED      = "CIMS0140";
  /**
   * Part of the job group that begins with JOB_NOT_SUBMITTED (CIMS0140). Like that ID it takes the
   * job name {0} and the IOException {1}, with {1} alone as the XPL. All five job IDs use
   * THIS_MODULE_ENDS for SYS rather than PROCESSING_ENDS.
   */
  public static final String JOB_READ_SYNC_FILE     = "CIMS0141";
  /**
   * {0} is the job name; the message reports a job used before submission, and XPL calls it a
   * programming error.
   */
  public static final String JOB_NO_SUBMIT          = "CIMS0142";
  /**
   * The opposite case to JOB_NO_SUBMIT: job {0} is still active, so it cannot be submitted again.
   */
  public static final String JOB_ALREADY_SUBMITTED  = "CIMS0143";
  /**
   * {0} is the job name. This USR is the longest text in the group and points to nested-job checks
   * instead of a shared helper.
   */
  public static final String JOB_TIMEOUT            = "CIMS0144";

  /* for DynAlloc messages */
  public static final String DD_INIT_FAILED        = "CIMS0160";
  /**
   * The dynamic-allocation group starts at DD_INIT_FAILED (CIMS0160), which takes dsname {0} and
   * rc {1} and uses ASSEMBLER_RC as USR. This ID takes only the data set name {0}.
   */
  public static final String DD_NOTFOUND_ERROR     = "CIMS0161";
  /**
   * Shares its TXT with DD_EXISTS2_ERROR. XPL tells the two apart: here the duplicate name is in
   * the catalog, there it is on the volume.
   */
  public static final String DD_EXISTS1_ERROR      = "CIMS0162";
  /**
   * {0} is the DD name and {1} the return/reason information shown in XPL. DD_FREE_FAILED_OPEN has
   * the same TXT but no return codes.
   */
  public static final String DD_FREE_FAILED        = "CIMS0163";
  /**
   * Data set {0}, rc/rsn {1} and parameters {2}. DD_ALLOCATE_FAILED_SMS has identical TXT, XPL and
   * FRM and differs only in USR, so the caller chooses between them.
   */
  public static final String DD_ALLOCATE_FAILED    = "CIMS0164";
  /**
   * {0} is the rejected data set name, shown quoted; USR is CHECK_SUBSEQUENT_TRY.
   */
  public static final String DD_INVALID_NAME_FORMAT="CIMS0165";
  /**
   * First of three DD-state messages (already allocated, not allocated, must be freed before
   * changing). Each takes the DD name {0} and uses CONTACT_IBM.
   */
  public static final String DD_ALREADY_ALLOCATED  = "CIMS0166";
  /**
   * {0} is the DD name expected to be allocated.
   */
  public static final String DD_NOT_ALLOCATED      = "CIMS0167";
  /**
   * {0} is the DD name that must be freed before its properties can change.
   */
  public static final String DD_IS_ALLOCATED       = "CIMS0168";
  /**
   * {0} is the data set name; the only DD entry whose USR is CHECK_SUBSEQUENT_SELF.
   */
  public static final String DD_IN_USE_ERROR       = "CIMS0169";
  /**
   * {0} is the data set; XPL names an uncatalogued data set with no volume, or an unreachable
   * volume.
   */
  public static final String DD_ALLOCATION_DENIED  = "CIMS0170";
  /**
   * {0} is the DD name; XPL says the DD is tied to an open data set, so no return code is passed.
   */
  public static final String DD_FREE_FAILED_OPEN   = "CIMS0171";
  /**
   * {0} is the rejected DCB description string.
   */
  public static final String DD_DCB_INVALID_STRING = "CIMS0172";
  /**
   * {0} is the DD name. XPL states the rule it breaks: 1 to 8 characters, each alphanumeric or one
   * of $, # and @.
   */
  public static final String DD_INVALID_NAME       = "CIMS0173";
  /**
   * Four arguments. TXT puts {1}, the DD being added, before {0}, the target DD. {2} and {3} are
   * the error and info codes shown in XPL.
   */
  public static final String DD_CONCATENATE_FAILED = "CIMS0174";
  /**
   * Same TXT and argument as DD_EXISTS1_ERROR, but XPL places the duplicate name on the volume
   * instead of in the catalog.
   */
  public static final String DD_EXISTS2_ERROR      = "CIMS0175";
  /**
   * {0} is the DD name. TXT calls it invalid while XPL says it is already in use.
   */
  public static final String DD_NAME_NOT_AVAIL     = "CIMS0176";
  /**
   * {0} is the DD name. XPL limits STEPLIB, JOBLIB, STEPCAT and JOBCAT to special data sets.
   */
  public static final String DD_NAME_NOT_ALLOWED = "CIMS0177";
  /**
   * {0} is the DD name and {1} its data set name, both placed in TXT.
   */
  public static final String DD_DISPOSITION_NOT_SHR = "CIMS0178";
  /**
   * {0} is the data set and {1} the volume it was expected on.
   */
  public static final String DD_DATASET_NOT_ON_VOLUME = "CIMS0179";
  /**
   * USR is assembled at class initialization. It ends with ASSEMBLER_RC after lowercasing its
   * first character: substring(0, 1) takes that character, toLowerCase changes only cased letters,
   * and substring(1) appends the rest. With the current Japanese text the first character is
   * unchanged, so the full helper is appended as is.
   */
  public static final String DD_ALLOCATE_FAILED_SMS  = "CIMS0180";
  /**
   * {0} is the data set that could not be deleted; USR sends the user to the job output for
   * security messages.
   */
  public static final String DD_DATASET_NOT_DELETED  = "CIMS0181";
  /**
   * {0} is the data set. Its XPL lists three causes: a request larger than the volume, a full VTOC
   * or a full VTOC index.
   */
  public static final String DD_VOLUME_FULL     = "CIMS0182";

  /* for UtilityService messages */
  public static final String PATH_CREATION_FAILED   = "CIMS0701";
  /**
   * The utility-service group starts at PATH_CREATION_FAILED (CIMS0701), with path {0} and errno
   * {1}. This ID takes only the method name {0}.
   */
  public static final String PARAMETER_ERROR        = "CIMS0702";
  /**
   * Source {0}, target {1} and error text {2}; XPL is just {2}, so the caller's error text is the
   * whole explanation.
   */
  public static final String MEMBER_COPY_ERROR      = "CIMS0703";
  /**
   * {0} is the utility name, {1} its return code and {2} the same code in hexadecimal, shown after
   * an "x".
   */
  public static final String UTILITY_FAILED         = "CIMS0704";
  /**
   * Same arguments as UTILITY_FAILED plus the job name {3}, which TXT appends.
   */
  public static final String UTILITY_JOB_FAILED     = "CIMS0705";
  /**
   * {0} is the data set and {1} the IOException, which forms the whole XPL. IDs 0706 and 0709 are
   * not defined in this range.
   */
  public static final String COULD_NOT_READ_DATASET     = "CIMS0707";
  /**
   * Mirrors COULD_NOT_READ_DATASET for writes, with the same two arguments, but a shorter USR
   * text.
   */
  public static final String COULD_NOT_WRITE_DATASET     = "CIMS0708";
  /**
   * TXT has no placeholder. {0}, the data set for which no member name was given, appears only in
   * XPL.
   */
  public static final String DELETE_MEMBER_IMPOSSIBLE     = "CIMS0710";
  /**
   * {0} is the object that could not be deleted. USR is a one-piece StringBuffer naming the system
   * programmer rather than IBM support.
   */
  public static final String DELETE_FILE_FAILED     = "CIMS0711";

  /**
   * First of four resource-lock messages, each taking the resource name {0}. This one is the only
   * one whose USR asks the user to wait and retry instead of using CANNOT_RESOLVE_IBM.
   */
  public static final String RESOURCE_NOT_AVAILABLE = "CIMS0712";
  /**
   * {0} is a resource the current task already holds.
   */
  public static final String RESOURCE_ALREADY_LOCKED = "CIMS0713";
  /**
   * {0} is the resource whose control attempt failed.
   */
  public static final String RESOURCE_ERROR = "CIMS0714";
  /**
   * {0} is a resource the active task does not hold, so it cannot be unlocked.
   */
  public static final String RESOURCE_NOT_LOCKED = "CIMS0715";
  /**
   * {0} is the object. Its XPL contains a Unicode escape, which Java turns into the character
   * before parsing, so the stored text holds that single character.
   */
  public static final String DELETE_MEMBER_FAILED     = "CIMS0716";

  /* for new AutomationTool messages */
  public static final String INSUFFICIENT_CONSOLE_AUTH     = "CIMS0720";
  /**
   * The console group starts at INSUFFICIENT_CONSOLE_AUTH (CIMS0720), which takes only the command
   * {0}. This ID and CONSOLE_COMMAND_FAILED share that TXT and add retcode {1} and rsncode {2} in
   * XPL.
   */
  public static final String CONSOLE_CREATE_FAILED         = "CIMS0721";
  /**
   * Same TXT and arguments as CONSOLE_CREATE_FAILED; XPL reports the codes returned by the command
   * itself.
   */
  public static final String CONSOLE_COMMAND_FAILED        = "CIMS0722";
  /**
   * {0} is the method that called the failing system service; USR is TRY_TO_RESOLVE.
   */
  public static final String ASSEMBLER_SERVICE_FAILED      = "CIMS0723";
  /**
   * Source {0} and target {1}. XPL names organization, record format and record length as the
   * attributes that must match.
   */
  public static final String COPY_MEMBER_NOT_ALLOWED       = "CIMS0724";
  /**
   * Source {0}, target {1} and return code {2}, all in TXT.
   */
  public static final String COPY_DATASET_FAILED           = "CIMS0725";
  /**
   * Typed ERROR despite the name. FRM labels its second argument "dsn", while TXT uses {0} as
   * source and {1} as target.
   */
  public static final String COPY_DATASET_WARNING          = "CIMS0726";
  /**
   * {0} is the old name and {1} the new one.
   */
  public static final String RENAME_FAILED                 = "CIMS0727";

  /* for UtilitySpawn messages */
  public static final String UTILITY_SPAWN_FAILED = "CIMS0730";
  /**
   * The spawn group starts at UTILITY_SPAWN_FAILED (CIMS0730), which has its own TXT. This ID and
   * the two after it share one TXT with the utility name {0} and differ only in XPL: memory, pipe
   * or DD allocation error.
   */
  public static final String UTILITY_SPAWN_MEMERROR = "CIMS0731";
  /**
   * Same TXT and argument as UTILITY_SPAWN_MEMERROR; the pipe failure is stated only in XPL.
   */
  public static final String UTILITY_SPAWN_PIPEERROR = "CIMS0732";
  /**
   * Same TXT and argument as the other two spawn errors; XPL names a DD allocation error in the
   * subprocess.
   */
  public static final String UTILITY_SPAWN_DDERROR = "CIMS0733";

  /* CimXmlGenerate specific messages */
  public static final String XMLGNR8_PROPERTY_MISSING     = "CIMS0750";
  /**
   * The XML-generation group starts at XMLGNR8_PROPERTY_MISSING (CIMS0750), which takes the
   * property name {0}. This ID takes no arguments. All five XMLGNR8 IDs use PROCESSING_ENDS as SYS
   * rather than THIS_MODULE_ENDS.
   */
  public static final String XMLGNR8_PROPERTIES_MISSING   = "CIMS0751";
  /**
   * Property {0} with its two conflicting values {1} and {2}; the values appear only in XPL.
   */
  public static final String XMLGNR8_DUPLICATE_PROPERTY   = "CIMS0752";
  /**
   * {0} is exception text. XPL puts a newline before it, so the exception starts on its own line.
   */
  public static final String XMLGNR8_COULDNOTPREPARE      = "CIMS0753";
  /**
   * Same layout as XMLGNR8_COULDNOTPREPARE, used when removing the temporary data sets fails.
   */
  public static final String XMLGNR8_ERRORREMOVETEMP      = "CIMS0754";

  /**
   * Shared USR text that simply directs the user to IBM support, used mostly where XPL reports a
   * programming error.
   */
  private static final String CONTACT_IBM = "IBM サポートに連絡してください。";
  /**
   * The most widely shared USR text: contact IBM support if the user cannot solve the problem.
   */
  private static final String CANNOT_RESOLVE_IBM = "問題を解決できない場合、IBM サポートに連絡してください。";
  /**
   * Built with StringBuffer, so unlike the literal helpers it is not a compile-time constant and
   * gets its value when static fields are initialized in source order. Any entry in the contents
   * table that reads a helper of this kind depends on the helper being declared above the table.
   * Otherwise the helper would still be null when the table is built.
   */
  private static final String CANNOT_RESOLVE_SELF = (new StringBuffer()).
    append("問題を解決できない場合、システム・プログラマーに").
    append("サポートを依頼してください。").
    toString();
  /**
   * USR text for DD failures that expect further messages, ending with IBM support.
   */
  private static final String CHECK_SUBSEQUENT_IBM = "関連情報については後続のメッセージを調べてください。問題を解決できない場合、IBM サポートに連絡してください。";
  /**
   * Same as CHECK_SUBSEQUENT_IBM but ending with the system programmer; used for DD_IN_USE_ERROR.
   */
  private static final String CHECK_SUBSEQUENT_SELF = "関連情報については後続のメッセージを調べてください。問題を解決できない場合、システム・プログラマーにサポートを依頼してください。";
  /**
   * USR text asking the user to try to fix the problem first; shared by the link, console and
   * system-service failures.
   */
  private static final String TRY_TO_RESOLVE = "問題の解決を試みてください。問題が解決しない場合、IBM サポートに連絡してください。";
  /**
   * Adds the pointer to subsequent messages to TRY_TO_RESOLVE's wording; used by
   * DD_INVALID_NAME_FORMAT.
   */
  private static final String CHECK_SUBSEQUENT_TRY = "関連情報を含む後続のメッセージを調べて、問題の解決を試みてください。問題が解決しない場合、IBM サポートに連絡してください。";
  /**
   * SYS text for the job, DD, utility, console and spawn groups, saying this module's processing
   * ends.
   */
  private static final String THIS_MODULE_ENDS = "このモジュールの処理は終了します。";
  /**
   * SYS text for the general errors up to CIMS0190 and for the XMLGNR8 group, saying processing
   * ends.
   */
  private static final String PROCESSING_ENDS = "処理は終了します。";
  /**
   * USR text pointing to the assembler services guide for return codes. DD_ALLOCATE_FAILED_SMS
   * takes substrings of it, so it must stay non-empty: substring(0, 1) on an empty string throws
   * during class initialization and the bundle fails to load.
   */
  private static final String ASSEMBLER_RC = "戻りコードについて詳しくは、MVS Programming: Authorized Assembler Services Guide を参照してください。問題を解決できない場合、IBM サポートに連絡してください。";


  /* MESSAGE TEXT  (TYPE,FORMAT,TEXT,CAUSE,USER,SYSTEM);  */
  static final Object[][] contents = {
     {SUCCESSFUL_COMPLETION + " TYP", "INFORMATION"},
     {SUCCESSFUL_COMPLETION + " FRM", ""},
     {SUCCESSFUL_COMPLETION + " TXT", "正常に完了しました"},
     {SUCCESSFUL_COMPLETION + " XPL", ""},
     {SUCCESSFUL_COMPLETION + " USR", ""},
     {SUCCESSFUL_COMPLETION + " SYS", ""},

     {PROPERTIES_NOT_READ + " TYP", "ERROR"},
     {PROPERTIES_NOT_READ + " FRM", "0=IOException"},
     {PROPERTIES_NOT_READ + " TXT", "プロパティーを読み取ることができませんでした"},
     {PROPERTIES_NOT_READ + " XPL", "{0}"},
     {PROPERTIES_NOT_READ + " USR", CANNOT_RESOLVE_IBM},
     {PROPERTIES_NOT_READ + " SYS", PROCESSING_ENDS},

     {NO_PROPERTY_FILE + " TYP", "ERROR"},
     {NO_PROPERTY_FILE + " FRM", ""},
     {NO_PROPERTY_FILE + " TXT", "プロパティー・ファイルの名前が無効です"},
     {NO_PROPERTY_FILE + " XPL", "拡張子が ''.properties'' の入力プロパティー・ファイルを指定する必要があります。"},
     {NO_PROPERTY_FILE + " USR", CANNOT_RESOLVE_IBM},
     {NO_PROPERTY_FILE + " SYS", PROCESSING_ENDS},

     {UNKNOWN_SERVICE + " TYP", "ERROR"},
     {UNKNOWN_SERVICE + " FRM", "0=service"},
     {UNKNOWN_SERVICE + " TXT", "サービス ''{0}'' が定義されていません"},
     {UNKNOWN_SERVICE + " XPL", "未定義のサービスが入力プロパティー・ファイルに指定されました。"},
     {UNKNOWN_SERVICE + " USR", CANNOT_RESOLVE_IBM},
     {UNKNOWN_SERVICE + " SYS", PROCESSING_ENDS},

     {PROPERTY_MISSING + " TYP", "ERROR"},
     {PROPERTY_MISSING + " FRM", "0=property"},
     {PROPERTY_MISSING + " TXT", "必須入力プロパティー ''{0}'' がありません"},
     {PROPERTY_MISSING + " XPL", "入力プロパティー・ファイルが不完全です。"},
     {PROPERTY_MISSING + " USR", CANNOT_RESOLVE_IBM},
     {PROPERTY_MISSING + " SYS", PROCESSING_ENDS},

     {NOT_APF_AUTHORIZED + " TYP", "ERROR"},
     {NOT_APF_AUTHORIZED + " FRM", ""},
     {NOT_APF_AUTHORIZED + " TXT", "CimJava は APF 許可されていません"},
     {NOT_APF_AUTHORIZED + " XPL", "CimJava は許可されている APF のみを実行できます。"},
     {NOT_APF_AUTHORIZED + " USR",
      (new StringBuffer()).
        append("CimJava とすべてのリンク済みライブラリーを ").
        append("APF 許可する必要があります。問題を解決できない場合、").
        append("IBM サポートに連絡してください。").
        toString()},
       {NOT_APF_AUTHORIZED + " SYS", PROCESSING_ENDS},

     {NATIVE_TRACE_ERROR + " TYP", "ERROR"},
     {NATIVE_TRACE_ERROR + " FRM", "0=filename"},
     {NATIVE_TRACE_ERROR + " TXT", "ネイティブのインターフェース・トレース・ファイル ''{0}'' を書き込むことができません"},
     {NATIVE_TRACE_ERROR + " XPL", "アクセス権限が不十分であるか、パスが存在しません。"},
     {NATIVE_TRACE_ERROR + " USR",
      (new StringBuffer()).
        append("ファイル名が正しく指定されているかどうか確認してください。").
        append("問題を解決できない場合、システム・プログラマーに").
        append("サポートを依頼してください。").
        toString()},
     {NATIVE_TRACE_ERROR + " SYS", PROCESSING_ENDS},

     {CANNOT_USE_JAVA + " TYP", "ERROR"},
     {CANNOT_USE_JAVA + " FRM", "0=current version 1=min req'd version"},
     {CANNOT_USE_JAVA + " TXT", "Java バージョン {0} では、処理を続行できません。"},
     {CANNOT_USE_JAVA + " XPL", "この製品の現行リリースは、示された Java バージョンでは機能しません。Java {1} またはそれ以降のバージョンが必要です。"},
     {CANNOT_USE_JAVA + " USR", "システムにインストールされている Java のバージョンを調べてください。問題を解決できない場合、システム・プログラマーにサポートを依頼してください。"},
     {CANNOT_USE_JAVA + " SYS", PROCESSING_ENDS},

     {WORKPLACE_VERSION_R1 + " TYP", "ERROR"},
     {WORKPLACE_VERSION_R1 + " FRM", "0=workplace version 1=host version"},
     {WORKPLACE_VERSION_R1 + " TXT",
       (new StringBuffer()).
         append("駆動システム上の msys for Setup ").
         append("のバージョンが msys for Setup ").
         append("ワークプレースのバージョンよりも新しいため、ジョブを開始").
         append("できません。").
         toString()},
     {WORKPLACE_VERSION_R1 + " XPL",
       (new StringBuffer()).
         append("msys for Setup ワークプレース・").
         append("バージョン {0} から、msys for Setup ").
         append("バージョン {1} がインストールされているホスト・システムに").
         append("ジョブをサブミットしました。これはサポートされていません。").
         append("msys for Setup ワークプレース・バージョンは、").
         append("ホスト・システムの msys for Setup バージョンと同じか、またはそれよりも新しくなければなりません。").
         toString()},
     {WORKPLACE_VERSION_R1 + " USR",
       (new StringBuffer()).
         append("ジョブのサブミット元である msys for Setup ").
         append("ワークプレースをクローズします。次に、msys for Setup ").
         append("ワークプレース・コードをホストからダウンロードして、").
         append("新しい msys for Setup ワークプレース・コードをインストールします。").
         append("その後、新しいバージョンの msys for Setup ワークプレースを使用して、").
         append("作業を再開できます。").
         toString()},
     {WORKPLACE_VERSION_R1 + " SYS", PROCESSING_ENDS},

     {WORKPLACE_VERSION_MISMATCH + " TYP", "ERROR"},
     {WORKPLACE_VERSION_MISMATCH + " FRM",
      "0=image name 1=workplace version 2=host version"},
     {WORKPLACE_VERSION_MISMATCH + " TXT",
       (new StringBuffer()).
         append("システム ''{0}'' 上の msys for Setup ").
         append("のバージョンが msys for Setup ").
         append("ワークプレースのバージョンより新しいため、ジョブを開始").
         append("できません。").
         toString()},
     {WORKPLACE_VERSION_MISMATCH + " XPL",
       (new StringBuffer()).
         append("msys for Setup ワークプレース・バージョン {1} から、").
         append("msys for Setup バージョン {2} が").
         append("インストールされているホスト・システムに").
         append("ジョブをサブミットしました。").
         append("これはサポートされていません。").
         append("msys for Setup ワークプレース・バージョンは、").
         append("ホスト・システムの msys for Setup バージョンと同じか、").
         append("またはそれよりも新しくなければなりません。").
         toString()},
     {WORKPLACE_VERSION_MISMATCH + " USR",
       (new StringBuffer()).
         append("ジョブのサブミット元である msys for Setup ").
         append("ワークプレースをクローズします。次に、msys for Setup ").
         append("ワークプレース・コードをホストからダウンロードして、").
         append("新しい msys for Setup ワークプレース・コードをインストールします。").
         append("その後、新しいバージョンの msys for Setup ワークプレースを使用して、").
         append("作業を再開できます。").
         toString()},
     {WORKPLACE_VERSION_MISMATCH + " SYS", PROCESSING_ENDS},

     {TRACE_FULL + " TYP", "ERROR"},
     {TRACE_FULL + " FRM", ""},
     {TRACE_FULL + " TXT", "トレースを続行できませんでした。"},
     {TRACE_FULL + " XPL", "考えられる原因: ディスクにスペースがありません。"},
     {TRACE_FULL + " USR", "関連情報については後続のメッセージを調べてください。問題を解決できない場合、システム・プログラマーにサポートを依頼してください。"},
     {TRACE_FULL + " SYS", PROCESSING_ENDS},

     {NULLPOINTER_EXCEPTION + " TYP", "ERROR"},
     {NULLPOINTER_EXCEPTION + " FRM", ""},
     {NULLPOINTER_EXCEPTION + " TXT", "ヌル・ポインターが検出されました"},
     {NULLPOINTER_EXCEPTION + " XPL", "プログラミング・エラーが見つかりました。"},
     {NULLPOINTER_EXCEPTION + " USR", CONTACT_IBM},
     {NULLPOINTER_EXCEPTION + " SYS", PROCESSING_ENDS},

     {UNSATISFIED_LINK_LIBRARY + " TYP", "ERROR"},
     {UNSATISFIED_LINK_LIBRARY + " FRM", "0=library"},
     {UNSATISFIED_LINK_LIBRARY + " TXT", "ダイナミック・ロード・ライブラリー ''{0}'' をリンクできませんでした"},
     {UNSATISFIED_LINK_LIBRARY + " XPL",
       "ライブラリーのバージョンが誤りであるか、ライブラリーが APF 許可されていません。"},
     {UNSATISFIED_LINK_LIBRARY + " USR", TRY_TO_RESOLVE},
     {UNSATISFIED_LINK_LIBRARY + " SYS", PROCESSING_ENDS},

     {UNSATISFIED_LINK_METHOD + " TYP", "ERROR"},
     {UNSATISFIED_LINK_METHOD + " FRM", "0=method"},
     {UNSATISFIED_LINK_METHOD + " TXT", "メソッド ''{0}'' がネイティブのライブラリーにありませんでした"},
     {UNSATISFIED_LINK_METHOD + " XPL", "ライブラリーのバージョンが誤りであるか、ライブラリーが無効です。"},
     {UNSATISFIED_LINK_METHOD + " USR", TRY_TO_RESOLVE},
     {UNSATISFIED_LINK_METHOD + " SYS", PROCESSING_ENDS},

     {OUT_OF_MEMORY + " TYP", "ERROR"},
     {OUT_OF_MEMORY + " FRM", "0=heapsize"},
     {OUT_OF_MEMORY + " TXT", "メモリー不足"},
     {OUT_OF_MEMORY + " XPL", "現在の空きメモリー/合計メモリーは {0} です。"},
     {OUT_OF_MEMORY + " USR", CANNOT_RESOLVE_IBM},
     {OUT_OF_MEMORY + " SYS", PROCESSING_ENDS},

     {UNEXPECTED_EXCEPTION + " TYP", "ERROR"},
     {UNEXPECTED_EXCEPTION + " FRM", "0=Exception"},
     {UNEXPECTED_EXCEPTION + " TXT", "予期しない例外"},
     {UNEXPECTED_EXCEPTION + " XPL", "{0}"},
     {UNEXPECTED_EXCEPTION + " USR", "IBM サポートに連絡してください。"},
     {UNEXPECTED_EXCEPTION + " SYS", PROCESSING_ENDS},

     {INTERNAL_ERROR + " TYP", "ERROR"},
     {INTERNAL_ERROR + " FRM", ""},
     {INTERNAL_ERROR + " TXT", "予期しないエラーが発生しました"},
     {INTERNAL_ERROR + " XPL", "プログラミング・エラーが見つかりました。"},
     {INTERNAL_ERROR + " USR", CONTACT_IBM},
     {INTERNAL_ERROR + " SYS", PROCESSING_ENDS},

     {INCORRECT_PATH + " TYP", "ERROR"},
     {INCORRECT_PATH + " FRM", "0=Exception 1=min Java version 2=classpath"},
     {INCORRECT_PATH + " TXT", "{0}"},
     {INCORRECT_PATH + " XPL",
      "考えられる理由: クラスパスが誤っているか、パスがサポートされていない Java バージョンへのポイントを指しています。サポートされている最低の Java バージョンは {1} です。現在のクラスパス: {2}"},
     {INCORRECT_PATH + " USR",
      (new StringBuffer()).
        append("クラスパスが、サポートされている Java バージョンを正しく指していることを").
        append("確認してください。IBM サポートに連絡してください。").
        toString()},
     {INCORRECT_PATH + " SYS", PROCESSING_ENDS},

     {LIBRARY_VERSION_MISMATCH + " TYP", "ERROR"},
     {LIBRARY_VERSION_MISMATCH + " FRM", "0=library 1=classversion 2=libraryversion"},
     {LIBRARY_VERSION_MISMATCH + " TXT",
        (new StringBuffer()).
          append("ダイナミック・ロード・ライブラリー ''{0}'' を").
          append("ロードできませんでした。理由: バージョンのミスマッチ (クラス={1}、ライブラリー={2})").
          toString()},
     {LIBRARY_VERSION_MISMATCH + " XPL", "ライブラリーのバージョンは、クラスで前提とされているバージョンに一致しません。"},
     {LIBRARY_VERSION_MISMATCH + " USR",
         (new StringBuffer()).
           append("インストールされているバージョンを調べてください。").
           append("問題を解決できない場合、IBM サポートに連絡してください。").
           toString()},
     {LIBRARY_VERSION_MISMATCH + " SYS", PROCESSING_ENDS},

    {TEMPHLQ_NOT_VALID + " TYP", "ERROR"},
    {TEMPHLQ_NOT_VALID + " FRM", "0=tempHLQ 1=result"},
    {TEMPHLQ_NOT_VALID + " TXT", "一時データ・セットに使用される、指定された HLQ ''{0}'' は、無効です。"},
    {TEMPHLQ_NOT_VALID + " XPL", "規則に合致しないストリング ''{1}'' となる、一時データ・セット名を作成しようとしました。"},
    {TEMPHLQ_NOT_VALID + " USR", "有効な HLQ を指定してください。"},
    {TEMPHLQ_NOT_VALID + " SYS", PROCESSING_ENDS},

     {TEMPDS_ALLOCATION_FAILED + " TYP", "ERROR"},
     {TEMPDS_ALLOCATION_FAILED + " FRM", "0=tempdsname 1=tracks 2=message"},
     {TEMPDS_ALLOCATION_FAILED + " TXT", "一時データ・セットを作成できませんでした。"},
     {TEMPDS_ALLOCATION_FAILED + " XPL", "{1} トラックの一時データ・セット ''{0}'' を作成しようとしましたが、失敗しました。"  +
            "考えられる原因: 一時データ・セットに使用される、指定された HLQ が命名規則に合致しないか、または一時データ・セットを作成するためのスペースがありません。({2})"},
     {TEMPDS_ALLOCATION_FAILED + " USR", "msys for Setup の TempDataSetPrefix ポリシーと、MVS のシステム割り振りポリシーをチェックしてください。"},
       {TEMPDS_ALLOCATION_FAILED + " SYS", PROCESSING_ENDS},

     {START_MESSAGE + " TYP", "INFORMATION"},
     {START_MESSAGE + " FRM", "IGNORE"},
     {START_MESSAGE + " TXT", "呼び出しクラスを開始中..."},
     {START_MESSAGE + " XPL", ""},
     {START_MESSAGE + " USR", ""},
     {START_MESSAGE + " SYS", ""},

     {ENDING_MESSAGE + " TYP", "INFORMATION"},
     {ENDING_MESSAGE + " FRM", "IGNORE"},
     {ENDING_MESSAGE + " TXT", "終了情報を収集中..."},
     {ENDING_MESSAGE + " XPL", ""},
     {ENDING_MESSAGE + " USR", ""},
     {ENDING_MESSAGE + " SYS", ""},

     {END_MESSAGE + " TYP", "INFORMATION"},
     {END_MESSAGE + " FRM", "IGNORE"},
     {END_MESSAGE + " TXT", "呼び出しクラスを終了中..."},
     {END_MESSAGE + " XPL", ""},
     {END_MESSAGE + " USR", ""},
     {END_MESSAGE + " SYS", ""},

     {READING_PROPERTY_MESSAGE + " TYP", "INFORMATION"},
     {READING_PROPERTY_MESSAGE + " FRM", "IGNORE"},
     {READING_PROPERTY_MESSAGE + " TXT", "プロパティー・ファイル ''{0}'' を読み取り中..."},
     {READING_PROPERTY_MESSAGE + " XPL", ""},
     {READING_PROPERTY_MESSAGE + " USR", ""},
     {READING_PROPERTY_MESSAGE + " SYS", ""},

     {HOST_VERSION_MESSAGE + " TYP", "INFORMATION"},
     {HOST_VERSION_MESSAGE + " FRM", "IGNORE"},
     {HOST_VERSION_MESSAGE + " TXT", "ホスト・フレームワーク・バージョン: {0}"},
     {HOST_VERSION_MESSAGE + " XPL", ""},
     {HOST_VERSION_MESSAGE + " USR", ""},
     {HOST_VERSION_MESSAGE + " SYS", ""},

     {NOTIFY_DEACT_MESSAGE + " TYP", "INFORMATION"},
     {NOTIFY_DEACT_MESSAGE + " FRM", "IGNORE"},
     {NOTIFY_DEACT_MESSAGE + " TXT", "通知が非活動化されました"},
     {NOTIFY_DEACT_MESSAGE + " XPL", ""},
     {NOTIFY_DEACT_MESSAGE + " USR", ""},
     {NOTIFY_DEACT_MESSAGE + " SYS", ""},

     {SEND_NOTIFY_MESSAGE + " TYP", "INFORMATION"},
     {SEND_NOTIFY_MESSAGE + " FRM", "IGNORE"},
     {SEND_NOTIFY_MESSAGE + " TXT", "最終通知を送信中..."},
     {SEND_NOTIFY_MESSAGE + " XPL", ""},
     {SEND_NOTIFY_MESSAGE + " USR", ""},
     {SEND_NOTIFY_MESSAGE + " SYS", ""},

     {START_SERVICE_MESSAGE + " TYP", "INFORMATION"},
     {START_SERVICE_MESSAGE + " FRM", "IGNORE"},
     {START_SERVICE_MESSAGE + " TXT", "{0} を呼び出し中..."},
     {START_SERVICE_MESSAGE + " XPL", ""},
     {START_SERVICE_MESSAGE + " USR", ""},
     {START_SERVICE_MESSAGE + " SYS", ""},

     {END_SERVICE_MESSAGE + " TYP", "INFORMATION"},
     {END_SERVICE_MESSAGE + " FRM", "IGNORE"},
     {END_SERVICE_MESSAGE + " TXT", "{0} が完了しました"},
     {END_SERVICE_MESSAGE + " XPL", ""},
     {END_SERVICE_MESSAGE + " USR", ""},
     {END_SERVICE_MESSAGE + " SYS", ""},

     {START_NOTIFY_MESSAGE + " TYP", "INFORMATION"},
     {START_NOTIFY_MESSAGE + " FRM", "IGNORE"},
     {START_NOTIFY_MESSAGE + " TXT", "通知を開始中..."},
     {START_NOTIFY_MESSAGE + " XPL", ""},
     {START_NOTIFY_MESSAGE + " USR", ""},
     {START_NOTIFY_MESSAGE + " SYS", ""},

     {FINALIZE_MESSAGE + " TYP", "INFORMATION"},
     {FINALIZE_MESSAGE + " FRM", "IGNORE"},
     {FINALIZE_MESSAGE + " TXT", "最終処理を実行中..."},
     {FINALIZE_MESSAGE + " XPL", ""},
     {FINALIZE_MESSAGE + " USR", ""},
     {FINALIZE_MESSAGE + " SYS", ""},

     {STARTING_TRACE_MESSAGE + " TYP", "INFORMATION"},
     {STARTING_TRACE_MESSAGE + " FRM", "IGNORE"},
     {STARTING_TRACE_MESSAGE + " TXT", "トレースを開始中..."},
     {STARTING_TRACE_MESSAGE + " XPL", ""},
     {STARTING_TRACE_MESSAGE + " USR", ""},
     {STARTING_TRACE_MESSAGE + " SYS", ""},

     {ENDING_TRACE_MESSAGE + " TYP", "INFORMATION"},
     {ENDING_TRACE_MESSAGE + " FRM", "IGNORE"},
     {ENDING_TRACE_MESSAGE + " TXT", "トレースを終了中..."},
     {ENDING_TRACE_MESSAGE + " XPL", ""},
     {ENDING_TRACE_MESSAGE + " USR", ""},
     {ENDING_TRACE_MESSAGE + " SYS", ""},

     {LIBRARY_VERSION + " TYP", "INFORMATION"},
     {LIBRARY_VERSION + " FRM", "IGNORE"},
     {LIBRARY_VERSION + " TXT", "ライブラリー・バージョン: {0}"},
     {LIBRARY_VERSION + " XPL", ""},
     {LIBRARY_VERSION + " USR", ""},
     {LIBRARY_VERSION + " SYS", ""},

     {ENDING_ERROR_MESSAGE + " TYP", "INFORMATION"},
     {ENDING_ERROR_MESSAGE + " FRM", "IGNORE"},
     {ENDING_ERROR_MESSAGE + " TXT", "終了処理中にリカバリー不能エラーが発生しました: {0}"},
     {ENDING_ERROR_MESSAGE + " XPL", ""},
     {ENDING_ERROR_MESSAGE + " USR", ""},
     {ENDING_ERROR_MESSAGE + " SYS", ""},

     {LOADED_CLASS + " TYP", "INFORMATION"},
     {LOADED_CLASS + " FRM", "IGNORE"},
     {LOADED_CLASS + " TXT", "[{1} から {0} をロード済み] *"},
     {LOADED_CLASS + " XPL", ""},
     {LOADED_CLASS + " USR", ""},
     {LOADED_CLASS + " SYS", ""},

     {CANCELLED_MESSAGE + " TYP", "INFORMATION"},
     {CANCELLED_MESSAGE + " FRM", "IGNORE"},
     {CANCELLED_MESSAGE + " TXT", "ジョブが取り消されました。アクションは行われませんでした。"},
     {CANCELLED_MESSAGE + " XPL", ""},
     {CANCELLED_MESSAGE + " USR", ""},
     {CANCELLED_MESSAGE + " SYS", ""},

     // cim tests messages
     {INTERNAL_TEST_FAILED + " TYP", "ERROR"},
     {INTERNAL_TEST_FAILED + " FRM", "IGNORE"},
     {INTERNAL_TEST_FAILED + " TXT", "$$$$$$$$$$$$$     テスト失敗     $$$$$$$$$$$$$"},
     {INTERNAL_TEST_FAILED + " XPL", "$$$$$$$$$$$$$     テスト失敗     $$$$$$$$$$$$$"},
     {INTERNAL_TEST_FAILED + " USR", "$$$$$$$$$$$$$     テスト失敗     $$$$$$$$$$$$$"},
     {INTERNAL_TEST_FAILED + " SYS", "$$$$$$$$$$$$$     テスト失敗     $$$$$$$$$$$$$"},

     {JOB_NOT_SUBMITTED + " TYP", "ERROR"},
     {JOB_NOT_SUBMITTED + " FRM", "0=jobname 1=ioexception"},
     {JOB_NOT_SUBMITTED + " TXT", "ジョブ {0} がサブミットされませんでした"},
     {JOB_NOT_SUBMITTED + " XPL", "{1}"}, // exception message displayed
     {JOB_NOT_SUBMITTED + " USR", CONTACT_IBM},
     {JOB_NOT_SUBMITTED + " SYS", THIS_MODULE_ENDS},


     {JOB_READ_SYNC_FILE + " TYP", "ERROR"},
     {JOB_READ_SYNC_FILE + " FRM", "0=jobname 1=ioexception"},
     {JOB_READ_SYNC_FILE + " TXT", "ジョブ {0} 用の同期ファイルを読み取ることができません"},
     {JOB_READ_SYNC_FILE + " XPL", "{1}"}, // exception message displayed
     {JOB_READ_SYNC_FILE + " USR", CONTACT_IBM},
     {JOB_READ_SYNC_FILE + " SYS", THIS_MODULE_ENDS},


     {JOB_NO_SUBMIT + " TYP", "ERROR"},
     {JOB_NO_SUBMIT + " FRM", "0=jobname"},
     {JOB_NO_SUBMIT + " TXT", "ジョブ {0} がまだサブミットされていません"},
     {JOB_NO_SUBMIT + " XPL", "プログラミング・エラーが見つかりました。"},
     {JOB_NO_SUBMIT + " USR", CONTACT_IBM},
     {JOB_NO_SUBMIT + " SYS", THIS_MODULE_ENDS},

     {JOB_ALREADY_SUBMITTED + " TYP", "ERROR"},
     {JOB_ALREADY_SUBMITTED + " FRM", "0=jobname"},
     {JOB_ALREADY_SUBMITTED + " TXT", "ジョブ {0} は現在アクティブです"},
     {JOB_ALREADY_SUBMITTED + " XPL", "プログラミング・エラーが見つかりました。"},
     {JOB_ALREADY_SUBMITTED + " USR", CONTACT_IBM},
     {JOB_ALREADY_SUBMITTED + " SYS", THIS_MODULE_ENDS},

     {JOB_TIMEOUT + " TYP", "ERROR"},
     {JOB_TIMEOUT + " FRM", "0=jobname"},
     {JOB_TIMEOUT + " TXT", "ジョブ {0} は、指定されたタイムアウトの間に完了しませんでした。"},
     {JOB_TIMEOUT + " XPL", "msys for Setup ジョブが、ネストされたジョブを開始しました。ネストされたジョブは、予想より長い時間実行されるか、JCL エラーがあるか、または指定されたジョブ・クラスでは開始できませんでした。"},
     {JOB_TIMEOUT + " USR", "ネストされたジョブが実行されたかどうか調べてください。実行された場合、z/OS システムのプロパティーに指定されているジョブ・クラスが、十分な CPU 時間と十分な数のイニシエーターを許可しているかどうか確認してください。ネストされたジョブが実行されていない場合、考えられるエラーについて、ジョブ出力を調べてください。問題の原因を判断できない場合は、IBM サポートか、またはネストされたジョブを開始したプラグインのサポート・チームに連絡してください。"},
     {JOB_TIMEOUT + " SYS", THIS_MODULE_ENDS},


     /* for DynAlloc messages */
     {DD_INIT_FAILED + " TYP", "ERROR"},
     {DD_INIT_FAILED + " FRM", "0=dsname 1=rc"},
     {DD_INIT_FAILED + " TXT", "動的割り振り初期化エラー (dsn={0}、rc={1})"},
     {DD_INIT_FAILED + " XPL", "考えられる理由: メモリー・エラー"},
     {DD_INIT_FAILED + " USR", ASSEMBLER_RC},
     {DD_INIT_FAILED + " SYS", THIS_MODULE_ENDS},

     {DD_NOTFOUND_ERROR + " TYP", "ERROR"},
     {DD_NOTFOUND_ERROR + " FRM", "0=dsname"},
     {DD_NOTFOUND_ERROR + " TXT", "データ・セット {0} が見つからないか、割り振ることができませんでした"},
     {DD_NOTFOUND_ERROR + " XPL", "考えられる理由: データ・セットが見つからないか、カタログ検索エラー"},
     {DD_NOTFOUND_ERROR + " USR", CHECK_SUBSEQUENT_IBM},
     {DD_NOTFOUND_ERROR + " SYS", THIS_MODULE_ENDS},

     {DD_EXISTS1_ERROR + " TYP", "ERROR"},
     {DD_EXISTS1_ERROR + " FRM", "0=dsname"},
     {DD_EXISTS1_ERROR + " TXT", "データ・セット {0} を割り振ることができませんでした"},
     {DD_EXISTS1_ERROR + " XPL", "カタログでデータ・セット名が重複しています。"},
     {DD_EXISTS1_ERROR + " USR", CHECK_SUBSEQUENT_IBM},
     {DD_EXISTS1_ERROR + " SYS", THIS_MODULE_ENDS},

     {DD_FREE_FAILED + " TYP", "ERROR"},
     {DD_FREE_FAILED + " FRM", "0=ddname 1=rc/rsn"},
     {DD_FREE_FAILED + " TXT", "{0} の動的割り振り解除に失敗しました"},
     {DD_FREE_FAILED + " XPL", "戻り情報: {1}"},
     {DD_FREE_FAILED + " USR", ASSEMBLER_RC},
     {DD_FREE_FAILED + " SYS", THIS_MODULE_ENDS},

     {DD_ALLOCATE_FAILED + " TYP", "ERROR"},
     {DD_ALLOCATE_FAILED + " FRM", "0=dsname 1=rc/rsn 2=parameters"},
     {DD_ALLOCATE_FAILED + " TXT", "{0} について動的割り振りが失敗しました"},
     {DD_ALLOCATE_FAILED + " XPL", "戻り情報: {1} ({2})"},
     {DD_ALLOCATE_FAILED + " USR", ASSEMBLER_RC},
     {DD_ALLOCATE_FAILED + " SYS", THIS_MODULE_ENDS},

     {DD_INVALID_NAME_FORMAT + " TYP", "ERROR"},
     {DD_INVALID_NAME_FORMAT + " FRM", "0=dsname"},
     {DD_INVALID_NAME_FORMAT + " TXT", "データ・セット名形式が無効です: ''{0}''"},
     {DD_INVALID_NAME_FORMAT + " XPL", "データ・セット名が命名規則に準拠していません。"},
     {DD_INVALID_NAME_FORMAT + " USR", CHECK_SUBSEQUENT_TRY},
     {DD_INVALID_NAME_FORMAT + " SYS", THIS_MODULE_ENDS},

     {DD_ALREADY_ALLOCATED + " TYP", "ERROR"},
     {DD_ALREADY_ALLOCATED + " FRM", "0=ddname"},
     {DD_ALREADY_ALLOCATED + " TXT", "DD {0} はすでに割り振られています。"},
     {DD_ALREADY_ALLOCATED + " XPL", "すでに割り振られているデータ・セットを割り振ろうとしました。この問題の原因はプログラミング・エラーの可能性があります。"},
     {DD_ALREADY_ALLOCATED + " USR", CONTACT_IBM},
     {DD_ALREADY_ALLOCATED + " SYS", THIS_MODULE_ENDS},

     {DD_NOT_ALLOCATED + " TYP", "ERROR"},
     {DD_NOT_ALLOCATED + " FRM", "0=ddname"},
     {DD_NOT_ALLOCATED + " TXT", "DD {0} は割り振られていません。"},
     {DD_NOT_ALLOCATED + " XPL", "プログラミング・エラーが見つかりました。"},
     {DD_NOT_ALLOCATED + " USR", CONTACT_IBM},
     {DD_NOT_ALLOCATED + " SYS", THIS_MODULE_ENDS},

     {DD_IS_ALLOCATED + " TYP", "ERROR"},
     {DD_IS_ALLOCATED + " FRM", "0=ddname"},
     {DD_IS_ALLOCATED + " TXT", "DD {0} が割り振られています。この DD は、プロパティーを変更するために割り振り解除する必要があります。"},
     {DD_IS_ALLOCATED + " XPL", "プログラミング・エラーが見つかりました。"},
     {DD_IS_ALLOCATED + " USR", CONTACT_IBM},
     {DD_IS_ALLOCATED + " SYS", THIS_MODULE_ENDS},

     {DD_IN_USE_ERROR + " TYP", "ERROR"},
     {DD_IN_USE_ERROR + " FRM", "0=dsname"},
     {DD_IN_USE_ERROR + " TXT", "データ・セット {0} が使用できません"},
     {DD_IN_USE_ERROR + " XPL", "このデータ・セットは別のジョブに割り振られていて、使用属性がこの要求と競合しています。"},
     {DD_IN_USE_ERROR + " USR", CHECK_SUBSEQUENT_SELF},
     {DD_IN_USE_ERROR + " SYS", THIS_MODULE_ENDS},

     {DD_ALLOCATION_DENIED + " TYP", "ERROR"},
     {DD_ALLOCATION_DENIED + " FRM", "0=dsname"},
     {DD_ALLOCATION_DENIED + " TXT", "データ・セット {0} の割り振り要求が拒否されます"},
     {DD_ALLOCATION_DENIED + " XPL", "考えられる理由: ボリュームが指定されていなくてデータ・セットがカタログされていないか、または指定されたボリュームにアクセスできません。"},
     {DD_ALLOCATION_DENIED + " USR", CHECK_SUBSEQUENT_IBM},
     {DD_ALLOCATION_DENIED + " SYS", THIS_MODULE_ENDS},

     {DD_FREE_FAILED_OPEN + " TYP", "ERROR"},
     {DD_FREE_FAILED_OPEN + " FRM", "0=ddname"},
     {DD_FREE_FAILED_OPEN + " TXT", "{0} の動的割り振り解除に失敗しました"},
     {DD_FREE_FAILED_OPEN + " XPL", "DD はオープン・データ・セットに関連しています。"},
     {DD_FREE_FAILED_OPEN + " USR", CHECK_SUBSEQUENT_IBM},
     {DD_FREE_FAILED_OPEN + " SYS", THIS_MODULE_ENDS},

     {DD_DCB_INVALID_STRING + " TYP", "ERROR"},
     {DD_DCB_INVALID_STRING + " FRM", "0=dcbString"},
     {DD_DCB_INVALID_STRING + " TXT", "''{0}'' が無効です"},
     {DD_DCB_INVALID_STRING + " XPL", "有効な DCB 記述がストリングに含まれていません。"},
     {DD_DCB_INVALID_STRING + " USR", CONTACT_IBM},
     {DD_DCB_INVALID_STRING + " SYS", THIS_MODULE_ENDS},

     {DD_INVALID_NAME + " TYP", "ERROR"},
     {DD_INVALID_NAME + " FRM", "0=ddname"},
     {DD_INVALID_NAME + " TXT", "DD 名が無効です: ''{0}''"},
     {DD_INVALID_NAME + " XPL", "DD 名は 1 ～ 8 文字の英数字または記号 ($, #, @) でなければなりません。"},
     {DD_INVALID_NAME + " USR", CANNOT_RESOLVE_IBM},
     {DD_INVALID_NAME + " SYS", THIS_MODULE_ENDS},

     {DD_CONCATENATE_FAILED + " TYP", "ERROR"},
     {DD_CONCATENATE_FAILED + " FRM", "0=ddname1 1=ddname2 2=errcode 3=infocode"},
     {DD_CONCATENATE_FAILED + " TXT", "''{1}'' を ''{0}'' に連結できませんでした"},
     {DD_CONCATENATE_FAILED + " XPL", "機能が ErrorCode={2}、InfoCode={3} を返しました。"},
     {DD_CONCATENATE_FAILED + " USR", CANNOT_RESOLVE_IBM},
     {DD_CONCATENATE_FAILED + " SYS", THIS_MODULE_ENDS},

     {DD_EXISTS2_ERROR + " TYP", "ERROR"},
     {DD_EXISTS2_ERROR + " FRM", "0=dsn"},
     {DD_EXISTS2_ERROR + " TXT", "データ・セット {0} を割り振ることができませんでした"},
     {DD_EXISTS2_ERROR + " XPL", "ボリューム上のデータ・セット名が重複しています。"},
     {DD_EXISTS2_ERROR + " USR", CHECK_SUBSEQUENT_IBM},
     {DD_EXISTS2_ERROR + " SYS", THIS_MODULE_ENDS},

     {DD_NAME_NOT_AVAIL + " TYP", "ERROR"},
     {DD_NAME_NOT_AVAIL + " FRM", "0=ddname"},
     {DD_NAME_NOT_AVAIL + " TXT", "DD 名 {0} が無効です"},
     {DD_NAME_NOT_AVAIL + " XPL", "指定された DD 名はすでに使用されています。"},
     {DD_NAME_NOT_AVAIL + " USR", CHECK_SUBSEQUENT_IBM},
     {DD_NAME_NOT_AVAIL + " SYS", THIS_MODULE_ENDS},

     {DD_NAME_NOT_ALLOWED + " TYP", "ERROR"},
     {DD_NAME_NOT_ALLOWED + " FRM", "0=ddname"},
     {DD_NAME_NOT_ALLOWED + " TXT", "DD 名 {0} は許可されていません"},
     {DD_NAME_NOT_ALLOWED + " XPL", "DD 名 STEPLIB/JOBLIB/STEPCAT/JOBCAT は特殊なデータ・セットにのみ許可されています。"},
     {DD_NAME_NOT_ALLOWED + " USR", "別の DD 名を使用してください。問題を解決できない場合、IBM サポートに連絡してください。"},
     {DD_NAME_NOT_ALLOWED + " SYS", THIS_MODULE_ENDS},

     {DD_DISPOSITION_NOT_SHR + " TYP", "ERROR"},
     {DD_DISPOSITION_NOT_SHR + " FRM", "0=ddname 1=dsn"},
     {DD_DISPOSITION_NOT_SHR + " TXT", "DD {0} (DSN={1}) が DISP=SHR で割り振られていません。"},
     {DD_DISPOSITION_NOT_SHR + " XPL", "許可されていないユーティリティーに渡される DD は、DISP=SHR でだけ割り振られます。"},
     {DD_DISPOSITION_NOT_SHR + " USR", "DD のファイル属性指定を変更してください。問題を解決できない場合、IBM サポートに連絡してください。"},
     {DD_DISPOSITION_NOT_SHR + " SYS", THIS_MODULE_ENDS},

     {DD_DATASET_NOT_ON_VOLUME + " TYP", "ERROR"},
     {DD_DATASET_NOT_ON_VOLUME + " FRM", "0=dsn 1=volume"},
     {DD_DATASET_NOT_ON_VOLUME + " TXT", "データ・セット {0} はボリューム {1} に存在しません。"},
     {DD_DATASET_NOT_ON_VOLUME + " XPL", "データ・セットは、カタログまたはボリューム仕様に示されているボリュームに存在しません。"},
     {DD_DATASET_NOT_ON_VOLUME + " USR", "正しいボリュームが指定されたかどうか調べてください。ボリュームが指定されていない場合、このデータ・セットのカタログ・エントリーは無効です。問題を解決できない場合、IBM サポートに連絡してください。"},
     {DD_DATASET_NOT_ON_VOLUME + " SYS", THIS_MODULE_ENDS},

     {DD_ALLOCATE_FAILED_SMS + " TYP", "ERROR"},
     {DD_ALLOCATE_FAILED_SMS + " FRM", "0=dsname 1=rc/rsn 2=parameters"},
     {DD_ALLOCATE_FAILED_SMS + " TXT", "{0} について動的割り振りが失敗しました"},
     {DD_ALLOCATE_FAILED_SMS + " XPL", "戻り情報: {1} ({2})"},
       {DD_ALLOCATE_FAILED_SMS + " USR",
         (new StringBuffer()).
           append("ホスト・ジョブの出力でセキュリティー違反メッセージについて調べてください。").
           append("問題を解決できない場合、システム・プログラマーにサポートを依頼してください。").
           append("アクセス違反を示すメッセージがない場合、").
           append(ASSEMBLER_RC.substring(0, 1).toLowerCase()).
           append(ASSEMBLER_RC.substring(1)).
           toString()},
       {DD_ALLOCATE_FAILED_SMS + " SYS", THIS_MODULE_ENDS},

     {DD_DATASET_NOT_DELETED + " TYP", "ERROR"},
     {DD_DATASET_NOT_DELETED + " FRM", "0=dsname"},
     {DD_DATASET_NOT_DELETED + " TXT", "データ・セット {0} を削除できませんでした。"},
     {DD_DATASET_NOT_DELETED + " XPL", "問題の原因として考えられるのはアクセス権限の不足です。"},
     {DD_DATASET_NOT_DELETED + " USR",
       (new StringBuffer()).
         append("ホスト・ジョブの出力でセキュリティー違反メッセージについて調べてください。").
         append("問題を解決できない場合、システム・プログラマーにサポートを依頼してください。").
         append("アクセス違反を示すメッセージがない場合は、IBM サポートに連絡してください。").
         toString()},
     {DD_DATASET_NOT_DELETED + " SYS", THIS_MODULE_ENDS},

     {DD_VOLUME_FULL + " TYP", "ERROR"},
     {DD_VOLUME_FULL + " FRM", "0=dsname"},
     {DD_VOLUME_FULL + " TXT", "データ・セット {0} を割り振ることができませんでした。"},
     {DD_VOLUME_FULL + " XPL", "DASD ボリュームを超えるスペースが要求された、DASD ボリュームの VTOC がフル、または DASD ボリュームの VTOC インデックス (VTOCIX) がフルです。"},
     {DD_VOLUME_FULL + " USR",
        (new StringBuffer()).
          append("必要に応じて、VTOC または VTOCIX を大きくしてください。").
          append("問題を解決できない場合、システム・プログラマーにサポートを依頼してください。").
          toString()},
     {DD_VOLUME_FULL + " SYS", THIS_MODULE_ENDS},

     /* UtilityServiceImpl messages */
     {PATH_CREATION_FAILED + " TYP", "ERROR"},
     {PATH_CREATION_FAILED + " FRM", "0=path 1=errno"},
     {PATH_CREATION_FAILED + " TXT", "パス ''{0}'' を見つけることができなかったか、作成できませんでした。"},
     {PATH_CREATION_FAILED + " XPL", "返されたエラーのエラー番号は {1} です。考えられる理由: "+
                                     " アクセス権限が不十分である。"},
     {PATH_CREATION_FAILED + " USR", "エラー番号 (errno) について詳しくは、z/OS MVS C/C++ Run-Time Library Reference を参照してください。問題の解決を試みてください。問題が解決しない場合、IBM サポートに連絡してください。"},
     {PATH_CREATION_FAILED + " SYS", THIS_MODULE_ENDS},

     {PARAMETER_ERROR + " TYP", "ERROR"},
     {PARAMETER_ERROR + " FRM", "0=method"},
     {PARAMETER_ERROR + " TXT", "メソッド ''{0}'' のパラメーター・エラー"},
     {PARAMETER_ERROR + " XPL", "1 つ以上の必須パラメーターがヌルであるか、無効です。"},
     {PARAMETER_ERROR + " USR", CANNOT_RESOLVE_IBM},
     {PARAMETER_ERROR + " SYS", THIS_MODULE_ENDS},

     {MEMBER_COPY_ERROR + " TYP", "ERROR"},
     {MEMBER_COPY_ERROR + " FRM", "0=dsn1 1=dsn2 2=strerror"},
     {MEMBER_COPY_ERROR + " TXT", "''{0}'' を ''{1}'' にコピーできませんでした。"},
     {MEMBER_COPY_ERROR + " XPL", "{2}"},
     {MEMBER_COPY_ERROR + " USR",
        (new StringBuffer()).
          append("関連情報を含む後続のメッセージを調べて、問題の解決を試みてください。").
          append("問題が解決しない場合、IBM サポートに連絡してください。").
          toString()},
     {MEMBER_COPY_ERROR + " SYS", THIS_MODULE_ENDS},

     {UTILITY_FAILED + " TYP", "ERROR"},
     {UTILITY_FAILED + " FRM", "0=utility 1=rc 2=hexrc"},
     {UTILITY_FAILED + " TXT", "{0} が ''{1}'' (x{2}) を返しました"},
     {UTILITY_FAILED + " XPL", "メッセージ・テキストに示されているユーティリティーは、示されている情報の処理を終了しました。"},
     {UTILITY_FAILED + " USR",
       (new StringBuffer()).
         append("関連情報を含む後続のメッセージを調べて、問題の解決を試みてください。").
         append("問題が解決しない場合、IBM サポートに連絡してください。").
         toString()},
     {UTILITY_FAILED + " SYS", THIS_MODULE_ENDS},

     {UTILITY_JOB_FAILED + " TYP", "ERROR"},
     {UTILITY_JOB_FAILED + " FRM", "0=utility 1=rc 2=hexrc 3=jobname"},
     {UTILITY_JOB_FAILED + " TXT", "{0} が ''{1}'' (x{2}) を返しました。ジョブ {3}"},
     {UTILITY_JOB_FAILED + " XPL", "メッセージ・テキストに示されているユーティリティーは、示されている情報の処理を終了しました。"},
     {UTILITY_JOB_FAILED + " USR",
       (new StringBuffer()).
         append("関連情報を含む後続のメッセージを調べて、問題の解決を試みてください。").
         append("問題が解決しない場合、IBM サポートに連絡してください。").
         toString()},
     {UTILITY_JOB_FAILED + " SYS", THIS_MODULE_ENDS},

     {COULD_NOT_READ_DATASET + " TYP", "ERROR"},
     {COULD_NOT_READ_DATASET + " FRM", "0=dsn 1=IOException"},
     {COULD_NOT_READ_DATASET + " TXT", "データ・セット ''{0}'' を読み取り中に入出力例外が発生しました"},
     {COULD_NOT_READ_DATASET + " XPL", "{1}"},
     {COULD_NOT_READ_DATASET + " USR",
       (new StringBuffer()).
         append("関連情報を含む後続のメッセージを調べて、問題の解決を試みてください。").
         append("問題が解決しない場合、IBM サポートに連絡してください。").
         toString()},
     {COULD_NOT_READ_DATASET + " SYS", THIS_MODULE_ENDS},

     {COULD_NOT_WRITE_DATASET + " TYP", "ERROR"},
     {COULD_NOT_WRITE_DATASET + " FRM", "0=dsn 1=IOException"},
     {COULD_NOT_WRITE_DATASET + " TXT", "データ・セット ''{0}'' に書き込み中に入出力例外が発生しました"},
     {COULD_NOT_WRITE_DATASET + " XPL", "{1}"},
     {COULD_NOT_WRITE_DATASET + " USR",
        (new StringBuffer()).
          append("問題の解決を試みてください。").
          append("問題が解決しない場合、IBM サポートに連絡してください。").
          toString()},
     {COULD_NOT_WRITE_DATASET + " SYS", THIS_MODULE_ENDS},

     {DELETE_MEMBER_IMPOSSIBLE + " TYP", "ERROR"},
     {DELETE_MEMBER_IMPOSSIBLE + " FRM", "0=dsn"},
     {DELETE_MEMBER_IMPOSSIBLE + " TXT", "メンバーが削除されませんでした"},
     {DELETE_MEMBER_IMPOSSIBLE + " XPL", "''{0}'' に対してメンバー名が指定されませんでした。"},
     {DELETE_MEMBER_IMPOSSIBLE + " USR",
        (new StringBuffer()).
          append("関連情報を含む後続のメッセージを調べて、問題の解決を試みてください。").
          append("問題が解決しない場合、IBM サポートに連絡してください。").
          toString()},
     {DELETE_MEMBER_IMPOSSIBLE + " SYS", THIS_MODULE_ENDS},

     {DELETE_FILE_FAILED + " TYP", "ERROR"},
     {DELETE_FILE_FAILED + " FRM", "0=object"},
     {DELETE_FILE_FAILED + " TXT", "{0} を削除できませんでした"},
     {DELETE_FILE_FAILED + " XPL", "考えられる理由: ファイルが存在しないか、それを削除するためにはアクセス許可が不十分です。"},
     {DELETE_FILE_FAILED + " USR",
         (new StringBuffer()).
           append("問題を解決できない場合、システム・プログラマーにサポートを依頼してください。").
           toString()},
     {DELETE_FILE_FAILED + " SYS", THIS_MODULE_ENDS},

     {RESOURCE_NOT_AVAILABLE + " TYP", "ERROR"},
     {RESOURCE_NOT_AVAILABLE + " FRM", "0=res"},
     {RESOURCE_NOT_AVAILABLE + " TXT", "指定されたリソース ''{0}'' は使用できません"},
     {RESOURCE_NOT_AVAILABLE + " XPL", "同じリソースを要求した別のタスクがまだアクティブです。"},
     {RESOURCE_NOT_AVAILABLE + " USR", "その別のタスクが完了するまで待ってから再試行してください。"},
     {RESOURCE_NOT_AVAILABLE + " SYS", THIS_MODULE_ENDS},

     {RESOURCE_ALREADY_LOCKED + " TYP", "ERROR"},
     {RESOURCE_ALREADY_LOCKED + " FRM", "0=res"},
     {RESOURCE_ALREADY_LOCKED + " TXT", "指定されたリソース ''{0}'' はすでにロックされています"},
     {RESOURCE_ALREADY_LOCKED + " XPL", "現在のタスクはすでにこのリソースを制御しています。問題の原因はプログラミング・エラーの可能性があります。"},
     {RESOURCE_ALREADY_LOCKED + " USR", CANNOT_RESOLVE_IBM},
     {RESOURCE_ALREADY_LOCKED + " SYS", THIS_MODULE_ENDS},

     {RESOURCE_ERROR + " TYP", "ERROR"},
     {RESOURCE_ERROR + " FRM", "0=res"},
     {RESOURCE_ERROR + " TXT", "リソース ''{0}'' の制御を試みているときにエラーが発生しました。"},
     {RESOURCE_ERROR + " XPL", "問題の原因はプログラミング・エラーの可能性があります。"},
     {RESOURCE_ERROR + " USR", CANNOT_RESOLVE_IBM},
     {RESOURCE_ERROR + " SYS", THIS_MODULE_ENDS},

     {RESOURCE_NOT_LOCKED + " TYP", "ERROR"},
     {RESOURCE_NOT_LOCKED + " FRM", "0=res"},
     {RESOURCE_NOT_LOCKED + " TXT", "指定されたリソース ''{0}'' をアンロックできませんでした"},
     {RESOURCE_NOT_LOCKED + " XPL", "アクティブ・タスクがリソースを制御していません。問題の原因はプログラミング・エラーの可能性があります。"},
     {RESOURCE_NOT_LOCKED + " USR", CANNOT_RESOLVE_IBM},
     {RESOURCE_NOT_LOCKED + " SYS", THIS_MODULE_ENDS},

     {DELETE_MEMBER_FAILED + " TYP", "ERROR"},
     {DELETE_MEMBER_FAILED + " FRM", "0=object"},
     {DELETE_MEMBER_FAILED + " TXT", "{0} を削除できませんでした"},
     {DELETE_MEMBER_FAILED + " XPL", "考えられる理由: データ\uff65セットまたはメンバーが存在しないか、それを削除するためにはアクセス許可が不十分です。"},
     {DELETE_MEMBER_FAILED + " USR",
         (new StringBuffer()).
           append("問題を解決できない場合、IBM サポートに連絡してください。").
           toString()},
     {DELETE_MEMBER_FAILED + " SYS", THIS_MODULE_ENDS},

     // new automation tool messages
     {INSUFFICIENT_CONSOLE_AUTH + " TYP", "ERROR"},
     {INSUFFICIENT_CONSOLE_AUTH + " FRM", "0=cmd"},
     {INSUFFICIENT_CONSOLE_AUTH + " TXT", "コンソール・コマンド ''{0}'' を処理できませんでした"},
     {INSUFFICIENT_CONSOLE_AUTH + " XPL", "リソース名 ''MVS.MCSOPER.*'' に読み取り権限アクセスできません。"},
     {INSUFFICIENT_CONSOLE_AUTH + " USR", "ヘルプが必要な場合、セキュリティー管理者に連絡してください。"},
     {INSUFFICIENT_CONSOLE_AUTH + " SYS", THIS_MODULE_ENDS},

     {CONSOLE_CREATE_FAILED + " TYP", "ERROR"},
     {CONSOLE_CREATE_FAILED + " FRM", "0=cmd 1=retcode 2=rsncode"},
     {CONSOLE_CREATE_FAILED + " TXT", "コンソール・コマンド ''{0}'' を処理できませんでした"},
     {CONSOLE_CREATE_FAILED + " XPL", "ユーザー・コンソールを作成できませんでした (retcode={1}、rsncode={2})。"},
     {CONSOLE_CREATE_FAILED + " USR", TRY_TO_RESOLVE},
     {CONSOLE_CREATE_FAILED + " SYS", THIS_MODULE_ENDS},

     {CONSOLE_COMMAND_FAILED + " TYP", "ERROR"},
     {CONSOLE_COMMAND_FAILED + " FRM", "0=cmd 1=retcode 2=rsncode"},
     {CONSOLE_COMMAND_FAILED + " TXT", "コンソール・コマンド ''{0}'' を処理できませんでした"},
     {CONSOLE_COMMAND_FAILED + " XPL", "コマンドが retcode=''{1}'' rsncode=''{2}'' を返しました。"},
     {CONSOLE_COMMAND_FAILED + " USR", TRY_TO_RESOLVE},
     {CONSOLE_COMMAND_FAILED + " SYS", THIS_MODULE_ENDS},

     {ASSEMBLER_SERVICE_FAILED + " TYP", "ERROR"},
     {ASSEMBLER_SERVICE_FAILED + " FRM", "0=methodname"},
     {ASSEMBLER_SERVICE_FAILED + " TXT", "メソッド ''{0}'' が呼び出したシステム・サービスが失敗しました。"},
     {ASSEMBLER_SERVICE_FAILED + " XPL", "メソッドが z/OS システム機能を呼び出しました。機能はエラーを出して終了しました。"},
     {ASSEMBLER_SERVICE_FAILED + " USR", TRY_TO_RESOLVE},
     {ASSEMBLER_SERVICE_FAILED + " SYS", THIS_MODULE_ENDS},

     {COPY_MEMBER_NOT_ALLOWED + " TYP", "ERROR"},
     {COPY_MEMBER_NOT_ALLOWED + " FRM", "0=dsn1 1=dsn2"},
     {COPY_MEMBER_NOT_ALLOWED + " TXT", "''{0}'' を ''{1}'' にコピーできませんでした。"},
     {COPY_MEMBER_NOT_ALLOWED + " XPL", "ソースおよびターゲットのデータ・セットの特性 (organization、recfm、および lrecl) が 一致しません。"},
     {COPY_MEMBER_NOT_ALLOWED + " USR", CANNOT_RESOLVE_IBM},
     {COPY_MEMBER_NOT_ALLOWED + " SYS", THIS_MODULE_ENDS},

     {COPY_DATASET_FAILED + " TYP", "ERROR"},
     {COPY_DATASET_FAILED + " FRM", "0=dsn1 1=dsn2 2=rc"},
     {COPY_DATASET_FAILED + " TXT", "''{0}'' を ''{1}'' にコピーしようとしましたが失敗し、rc={2} が返されました"},
     {COPY_DATASET_FAILED + " XPL", "リカバリー不能エラーがあります。ユーティリティーは終了します。"},
     {COPY_DATASET_FAILED + " USR", CANNOT_RESOLVE_IBM},
     {COPY_DATASET_FAILED + " SYS", THIS_MODULE_ENDS},

     {COPY_DATASET_WARNING + " TYP", "ERROR"},
     {COPY_DATASET_WARNING + " FRM", "0=dsn1 1=dsn"},
     {COPY_DATASET_WARNING + " TXT", "''{0}'' を ''{1}'' にコピーしましたが、エラーが発生しました"},
     {COPY_DATASET_WARNING + " XPL", "複数のコピー・グループ操作が正常に終了しなかったか、完全に実行されませんでした。リカバリーが可能な場合があります。"},
     {COPY_DATASET_WARNING + " USR", CANNOT_RESOLVE_IBM},
     {COPY_DATASET_WARNING + " SYS", THIS_MODULE_ENDS},

     {RENAME_FAILED + " TYP", "ERROR"},
     {RENAME_FAILED + " FRM", "0=object1 1=object2"},
     {RENAME_FAILED + " TXT", "{0} を {1} に名前変更できませんでした"},
     {RENAME_FAILED + " XPL", "考えられる理由: ファイルが存在しないか、アクセス許可が不十分である。"},
     {RENAME_FAILED + " USR",
         (new StringBuffer()).
           append("問題を解決できない場合、IBM サポートに連絡してください。").
           toString()},
     {RENAME_FAILED + " SYS", THIS_MODULE_ENDS},


     {UTILITY_SPAWN_FAILED + " TYP", "ERROR"},
     {UTILITY_SPAWN_FAILED + " FRM", "0=utility"},
     {UTILITY_SPAWN_FAILED + " TXT", "ユーティリティー {0} のサブプロセスを作成できませんでした"},
     {UTILITY_SPAWN_FAILED + " XPL", "考えられる理由:  制限 (maxprocsys、maxprocuser、maxfileproc) を超過しています。"},
     {UTILITY_SPAWN_FAILED + " USR", "BPXPRMxx 内の対応するパラメーターを増やしてください。問題を解決できない場合、IBM サポートに連絡してください。"},
     {UTILITY_SPAWN_FAILED + " SYS", THIS_MODULE_ENDS},

     {UTILITY_SPAWN_MEMERROR + " TYP", "ERROR"},
     {UTILITY_SPAWN_MEMERROR + " FRM", "0=utility"},
     {UTILITY_SPAWN_MEMERROR + " TXT", "ユーティリティー {0} のサブプロセスでエラーが発生しました"},
     {UTILITY_SPAWN_MEMERROR + " XPL", "メモリー・エラーが発生しました。"},
     {UTILITY_SPAWN_MEMERROR + " USR", CANNOT_RESOLVE_IBM},
     {UTILITY_SPAWN_MEMERROR + " SYS", THIS_MODULE_ENDS},

     {UTILITY_SPAWN_PIPEERROR + " TYP", "ERROR"},
     {UTILITY_SPAWN_PIPEERROR + " FRM", "0=utility"},
     {UTILITY_SPAWN_PIPEERROR + " TXT", "ユーティリティー {0} のサブプロセスでエラーが発生しました"},
     {UTILITY_SPAWN_PIPEERROR + " XPL", "サブプロセスへのパイプを読み取ることができませんでした。"},
     {UTILITY_SPAWN_PIPEERROR + " USR", CANNOT_RESOLVE_IBM},
     {UTILITY_SPAWN_PIPEERROR + " SYS", THIS_MODULE_ENDS},

     {UTILITY_SPAWN_DDERROR + " TYP", "ERROR"},
     {UTILITY_SPAWN_DDERROR + " FRM", "0=utility"},
     {UTILITY_SPAWN_DDERROR + " TXT", "ユーティリティー {0} のサブプロセスでエラーが発生しました"},
     {UTILITY_SPAWN_DDERROR + " XPL", "DD 割り振りエラーがサブプロセスで発生しました。"},
     {UTILITY_SPAWN_DDERROR + " USR", CANNOT_RESOLVE_IBM},
     {UTILITY_SPAWN_DDERROR + " SYS", THIS_MODULE_ENDS},

       // ***********       CimXmlGenerate specific messages    ******************

       {XMLGNR8_PROPERTY_MISSING + " TYP", "ERROR"},
       {XMLGNR8_PROPERTY_MISSING + " FRM", "0=property"},
       {XMLGNR8_PROPERTY_MISSING + " TXT", "CimXmlGenerate.setParameters() の入力プロパティー ''{0}'' がありません。"},
     {XMLGNR8_PROPERTY_MISSING + " XPL", "プログラミング・エラーが見つかりました。"},
     {XMLGNR8_PROPERTY_MISSING + " USR", CONTACT_IBM},
     {XMLGNR8_PROPERTY_MISSING + " SYS", PROCESSING_ENDS},

     {XMLGNR8_PROPERTIES_MISSING + " TYP", "ERROR"},
     {XMLGNR8_PROPERTIES_MISSING + " FRM", ""},
     {XMLGNR8_PROPERTIES_MISSING + " TXT", "入力プロパティーが設定されていません。XML を生成できません。"},
     {XMLGNR8_PROPERTIES_MISSING + " XPL", "プログラミング・エラーが見つかりました。"},
     {XMLGNR8_PROPERTIES_MISSING + " USR", CONTACT_IBM},
     {XMLGNR8_PROPERTIES_MISSING + " SYS", PROCESSING_ENDS},

     {XMLGNR8_DUPLICATE_PROPERTY + " TYP", "ERROR"},
     {XMLGNR8_DUPLICATE_PROPERTY + " FRM", "0=property 1=value1 2=value2"},
     {XMLGNR8_DUPLICATE_PROPERTY + " TXT", "指定されたジョブに、プロパティー ''{0}'' に一致しない値が見つかりました。"},
     {XMLGNR8_DUPLICATE_PROPERTY + " XPL", "ServerPac ジョブ内の対応する指定が、ある場所では ''{1}''、別の場所では ''{2}'' になっています。この状態は処理できません。"},
     {XMLGNR8_DUPLICATE_PROPERTY + " USR", "この状態を解決するためにジョブを変更するか、またはXML 生成用の入力パラメーターを指定する必要があります。"},
     {XMLGNR8_DUPLICATE_PROPERTY + " SYS", PROCESSING_ENDS},

     {XMLGNR8_COULDNOTPREPARE + " TYP", "ERROR"},
     {XMLGNR8_COULDNOTPREPARE + " FRM", "0=exception text"},
     {XMLGNR8_COULDNOTPREPARE + " TXT", "XML 生成の準備は失敗しました。"},
     {XMLGNR8_COULDNOTPREPARE + " XPL", "最初に受け取った例外:\n{0}"},
     {XMLGNR8_COULDNOTPREPARE + " USR", CANNOT_RESOLVE_IBM},
     {XMLGNR8_COULDNOTPREPARE + " SYS", PROCESSING_ENDS},

     {XMLGNR8_ERRORREMOVETEMP + " TYP", "ERROR"},
     {XMLGNR8_ERRORREMOVETEMP + " FRM", "0=exception text"},
     {XMLGNR8_ERRORREMOVETEMP + " TXT", "XML 生成からの一時データ・セットの削除は失敗しました。"},
     {XMLGNR8_ERRORREMOVETEMP + " XPL", "最初に受け取った例外:\n{0}"},
     {XMLGNR8_ERRORREMOVETEMP + " USR", CANNOT_RESOLVE_IBM},
     {XMLGNR8_ERRORREMOVETEMP + " SYS", PROCESSING_ENDS}

  };
  /**
   * Hands ListResourceBundle the whole table of key/value rows, which it reads when building its
   * lookup. Keys are message ID plus suffix; for example PROPERTIES_NOT_READ gives "CIMS0101 TYP"
   * = "ERROR" and "CIMS0101 FRM" = "0=IOException". Two constants with the same ID would produce
   * identical keys, so only one message would be reachable.
   */
  public Object[][] getContents()
  {
    // Returns the static array itself, so every call on this bundle class sees the same rows.
    return contents;
  }
}
