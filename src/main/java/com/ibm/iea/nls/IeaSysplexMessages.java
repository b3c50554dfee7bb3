/*
 * Supplies the wording of a set of numbered error and status messages as a ListResourceBundle.
 * Each public id constant, such as IEAS0001, is joined with one space and a three-letter suffix to
 * form the keys: FRM lists the numbered placeholders the message uses, TYP gives its severity, TXT
 * the short text, XPL the explanation, SYS the system action and USR the user action. Callers
 * combine a constant with a suffix and pass it to the inherited ResourceBundle lookups, which get
 * all pairs from getContents and the single static contents table. Keys must stay unique, because
 * a repeated key lets one pair silently replace the other when the table is loaded into the lookup
 * map.
 */
package com.ibm.iea.nls;

import java.util.ListResourceBundle;

/**
 * Its name carries no locale suffix, so under the standard ResourceBundle naming rules it is the
 * base bundle of the IeaSysplexMessages family. The public String constants are compile-time
 * constants, so classes that use them get the id text copied in when they are compiled and must be
 * recompiled if an id value changes.
 */
public class IeaSysplexMessages extends ListResourceBundle
{
  //--------------------------------------------------------------------------
  // Static fields
  //--------------------------------------------------------------------------
  private static String ivCopyright =
    "\nLicensed Materials - Property of IBM\n" +
    "5694-A01\n" +
    "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
    "Corp.\n";

  //--------------------------------------------------------------------------
  // Constants
  //--------------------------------------------------------------------------
  // ----------------------------------
  // intermediate service support errors
  // ----------------------------------
  public static final String INT_SERVICE_UNAVAILABLE =
    "IEAS0001";
  /**
   * IEAS0002 takes the name as {0} and the object as {1}. Its TXT and XPL use both, while SYS and
   * USR use neither. Like the IEAS0001 entry above, it has a full set of six keys, so lookups with
   * every suffix succeed.
   */
  public static final String INT_NAME_UNAVAILABLE =
    "IEAS0002";
  /**
   * IEAS0003 takes a single argument, the object, as {0}, and every one of its TXT, XPL, SYS and
   * USR entries refers to it. A caller therefore has to supply that argument even when showing
   * only the user action.
   */
  public static final String INT_BIND_CFGS_UNAVAILABLE =
    "IEAS0003";
  /**
   * IEAS0004 takes the configuration as {0} and the lookup as {1}. Its TXT names {1} before {0},
   * so the placeholder number decides which argument appears, not the position. With config cfgA
   * and lookup lkB, the text reads "The service lookup lkB from bindConfiguration cfgA cannot be
   * completed". SYS uses only {0}, and USR uses no placeholder.
   */
  public static final String INT_SERVICE_LOOKUP_UNAVAILABLE =
    "IEAS0004";
  /**
   * IEAS0005's FRM lists two placeholders, 0=servicename and 1=lookup, but {0} in TXT and XPL is
   * the only placeholder that appears in any of its entries. Unlike most ERROR messages here, its
   * USR entry speaks to the user directly and has no separate section for the support team.
   */
  public static final String INT_BASIC_SERVICES_UNAVAILABLE =
    "IEAS0005";
  /**
   * IEAS0006 takes the global name as {0} and the service as {1}. XPL uses {0} twice and {1} once,
   * and SYS uses only {1}. The USR text points at the ALLOW-PRIME attribute of the global name in
   * the schema XML as the setting to check.
   */
  public static final String INT_NOT_PRIMABLE =
    "IEAS0006";
  /**
   * IEAS0007 takes the service name as {0}, used in TXT, SYS and USR. Its XPL is a general
   * statement with no placeholder.
   */
  public static final String INT_NO_GLOBALNAMES =
    "IEAS0007";
  /**
   * IEAS0008 takes the service name as {0}, used in TXT, XPL and SYS. Its USR entry has no
   * placeholder and asks for log and trace checks instead of a support contact.
   */
  public static final String INT_FOLLOW_UP =
    "IEAS0008";
  /**
   * IEAS0009 takes the service name as {0}, used in TXT, XPL and SYS. USR names no argument and
   * only asks for the directory to be available.
   */
  public static final String INT_LDAP_ERR =
    "IEAS0009";
  /**
   * IEAS0010 takes three arguments: {0} the node, {1} the service and {2} the global name. TXT and
   * USR use all three, while XPL and SYS use only {1} and {2}. The service is {1} here but {1} is
   * also the service in IEAS0011 with the global name at {0}, so each message's own FRM order must
   * be followed.
   */
  public static final String INT_FOLDER_NODE =
    "IEAS0010";
  /**
   * IEAS0011 takes the global name as {0} and the service as {1}. XPL uses only {0}. The USR text
   * states the rule the schema must meet: at least one access element must refer to a global name
   * of another support.
   */
  public static final String INT_WRONG_ACCESS_ELEM =
    "IEAS0011";
  /**
   * IEAS0012 takes the global name as {0}, the service as {1} and a count as {2}. The count
   * appears only in XPL. With arguments GN1, SVC and 3, XPL reads "The global name GN1 has 3
   * access tags in its schema XML". USR asks for exactly one access element when the name can be
   * updated.
   */
  public static final String INT_WRONG_NO_ACCESS_ELEM =
    "IEAS0012";
  /**
   * IEAS0013 takes four arguments: global name and support of one side as {0} and {1}, and of the
   * other side as {2} and {3}. TXT, XPL and USR use all four, and SYS only {0} and {1}.
   */
  public static final String INT_TYPE_MISMATCH =
    "IEAS0013";
  /**
   * IEAS0014's FRM lists two services. TXT shows only {0}, the support whose handle could not be
   * entered. {1}, the referencing support, appears only in XPL and SYS.
   */
  public static final String INT_SERV_HASH =
    "IEAS0014";
  /**
   * IEAS0015 has no TYP key, so looking up its type with getString or getObject throws
   * MissingResourceException unless a parent bundle supplies the key. None of its entries contains
   * a placeholder. Its text refers to the message issued just before it rather than to any
   * argument, and it describes a case that need not be an error.
   */
  public static final String INT_PA_READOUT_ERR =
    "IEAS0015";
  /**
   * IEAS0016 takes the service as {0} in TXT, XPL and USR. It is typed ERROR although its SYS
   * entry says refresh or update processing continues without symbol processing.
   */
  public static final String INT_SYMB_TABLE_XML =
    "IEAS0016";
  /**
   * IEAS0017 has no TYP key. It takes the service as {0} and the symbol table class name as {1},
   * and both appear in TXT, XPL and USR. The USR text names the default constructor as a
   * requirement of that class.
   */
  public static final String INT_SYMB_TABLE_LOAD =
    "IEAS0017";
  /**
   * IEAS0018 has no TYP key. It takes the service as {0} and the service list as a single argument
   * {1}, so the list must already be joined into one value. It is informational: SYS says
   * processing continues and USR is "None."
   */
  public static final String INT_OTHER_SERV_MSG =
    "IEAS0018";

  //----------------------------------
  // Resource controller messages
  //----------------------------------
  public static final String INT_PROCESSING_GN_OK = "IEAS0019";
  /**
   * IEAS0020 pairs with IEAS0019 above. Both take the global name as {0}. IEAS0019 has no TYP key,
   * while IEAS0020 is typed ERROR, yet both SYS entries say processing continues. IEAS0020's USR
   * sends the reader to earlier messages for the cause.
   */
  public static final String INT_PROCESSING_GN_FAILED = "IEAS0020";
  /**
   * IEAS0021 has no TYP key. It takes the global name as {0}, the service as {1} and the service
   * and global name pairs as one argument {2}. XPL uses all three, and USR uses only {1}.
   */
  public static final String INT_VF_EMPTY = "IEAS0021";
  /**
   * IEAS0022 has no TYP key and takes the service as {0}. Its TXT and XPL state that a commit
   * update reports completion code OK instead of NOT_COMPLETED even when not every global name was
   * refreshed.
   */
  public static final String INT_COMMIT_NOT_COMPLETED = "IEAS0022";

  //-----------------------------------
  // Management Server messages
  //-----------------------------------
  public static final String INT_REFRESH_HEADER_FAILED = "IEAS0023";
  /**
   * IEAS0024 and IEAS0023 above both take the value folder as {0} and the service as {1}, and
   * their TXT entries are word for word the same. Only XPL and USR tell them apart: IEAS0023
   * reports a table header that could not be generated, IEAS0024 a table row.
   */
  public static final String INT_REFRESH_MAPPING_FAILED = "IEAS0024";
  /**
   * IEAS0025 takes the service as {0}, the system profile or image DN as {1} and the product home
   * as {2}. TXT, XPL and USR use all three. The USR text names the directory object type to look
   * for below the product home.
   */
  public static final String INT_REFRESH_MISSING_PBCP = "IEAS0025";

  //--------------------------------------------------------------------------
  // Methods
  //--------------------------------------------------------------------------
  public Object[][] getContents()
  {
    // Returns the same static array on every call rather than a new one. ListResourceBundle calls
    // this method when it first builds its lookup map. It casts each row's first element to
    // String, which throws ClassCastException for other types, and a null key or value throws
    // NullPointerException. Every row must therefore hold a non-null String key followed by a
    // non-null value.
    return contents;
  }
  
  /**
   * Because the ids are compile-time constants, each key expression is itself a constant; for
   * example INT_SERVICE_UNAVAILABLE + " FRM" is "IEAS0001 FRM". Rows are grouped by id in the
   * order FRM, TYP, TXT, XPL, SYS, USR, and some ids leave out TYP. That order is only for
   * readers, since lookups go through the loaded map: getString("IEAS0004 TXT") returns the
   * IEAS0004 text wherever its row stands. The field is package-private, so other classes in
   * com.ibm.iea.nls can read it directly.
   */
  static final Object[][] contents = {
    //----------------------------------
    // intermediate service support
    //----------------------------------
    // format
    {INT_SERVICE_UNAVAILABLE + " FRM",
      "0=servicename"},
    // type
    {INT_SERVICE_UNAVAILABLE + " TYP",
      "ERROR"},
    // text
    {INT_SERVICE_UNAVAILABLE + " TXT",
      "Supporting service {0} cannot be found"},
    // explanation
    {INT_SERVICE_UNAVAILABLE + " XPL",
      "The intermediate sub-support handler produced the " +
      "displayed errors while trying to allocate an instance " +
      "of the needed sub-support {0} schema and resource " +
      "controller."},
    // system action
    {INT_SERVICE_UNAVAILABLE + " SYS",
      "The intermediate support ends without processing " +
      "requests against the specified service."},
    // user action
    {INT_SERVICE_UNAVAILABLE + " USR",
      "Contact IBM support.\n" +
      "Information for IBM support:\n"+
      "Check the include statements for service {0} in the " +
      "schema XML of the intermediate support for coding errors " +
      "and make sure that the service is available."},


    // format
    {INT_NAME_UNAVAILABLE + " FRM",
      "0=name 1=object"},
    // type
    {INT_NAME_UNAVAILABLE + " TYP",
      "ERROR"},
    // text
    {INT_NAME_UNAVAILABLE + " TXT",
      "The name {0} cannot be obtained from object {1}"},
    // explanation
    {INT_NAME_UNAVAILABLE + " XPL",
      "The intermediate sub-support handler produced the " +
      "displayed errors while trying to get the required name " +
      "{0} from object {1}."},
    // system action
    {INT_NAME_UNAVAILABLE + " SYS",
      "The intermediate support ends without processing " +
      "requests concerning the specified name."},
    // user action
    {INT_NAME_UNAVAILABLE + " USR",
      "Contact IBM support.\n" +
      "Information for IBM support:\n"+
      "Check the schema XML for coding errors."},


    // format
    {INT_BIND_CFGS_UNAVAILABLE + " FRM",
      "0=object"},
    // type
    {INT_BIND_CFGS_UNAVAILABLE + " TYP",
      "ERROR"},
    // text
    {INT_BIND_CFGS_UNAVAILABLE + " TXT",
      "The configuration object for update processing cannot " +
      "be found for {0}."},
    // explanation
    {INT_BIND_CFGS_UNAVAILABLE + " XPL",
      "The intermediate service support handler produced the " +
      "displayed errors while trying to retrieve all " +
      "persistent and non-persistent configuration objects " +
      "associated with {0}."},
    // system action
    {INT_BIND_CFGS_UNAVAILABLE + " SYS",
      "The intermediate service support ends without " +
      "processing requests concerning the services associated " +
      "to the system profile or support mentioned in {0}."},
    // user action
    {INT_BIND_CFGS_UNAVAILABLE + " USR",
      "Contact IBM support.\n"+
      "Information for IBM support:\n"+
      "Check that the LDAP-objects referenced correctly from " +
      "{0}."},


    // format
    {INT_SERVICE_LOOKUP_UNAVAILABLE + " FRM",
      "0=config 1=lookup"},
    // type
    {INT_SERVICE_LOOKUP_UNAVAILABLE + " TYP",
      "ERROR"},
    // text
    {INT_SERVICE_LOOKUP_UNAVAILABLE + " TXT",
      "The service lookup {1} from bindConfiguration {0} " +
      "cannot be completed"},
    // explanation
    {INT_SERVICE_LOOKUP_UNAVAILABLE + " XPL",
      "The intermediate sub-support handler could not access " +
      "service objects through the service lookup {1} " +
      "starting from configuration object {0}."},
    // system action
    {INT_SERVICE_LOOKUP_UNAVAILABLE + " SYS",
      "The intermediate support ends without processing " +
      "requests concerning the services associated to " +
      "configuration object {0}."},
    // user action
    {INT_SERVICE_LOOKUP_UNAVAILABLE + " USR",
      "Contact IBM support.\n"+
      "Information for IBM support:\n"+
      "Check that the LDAP-objects are referenced correctly."},


    // format
    {INT_BASIC_SERVICES_UNAVAILABLE + " FRM",
      "0=servicename 1=lookup"},
    // type
    {INT_BASIC_SERVICES_UNAVAILABLE + " TYP",
      "ERROR"},
    // text
    {INT_BASIC_SERVICES_UNAVAILABLE + " TXT",
      "At least one of the objects that holds the trace, " +
      "the message handler and the LDAP-access for " +
      "service {0} cannot be created"},
    // explanation
    {INT_BASIC_SERVICES_UNAVAILABLE + " XPL",
      "During initialization of the intermediate " +
      "sub-support {0} at least one of the following " +
      "objects could not be accessed: the trace object, " +
      "the message handler object or the LDAP-access object."},
    // system action
    {INT_BASIC_SERVICES_UNAVAILABLE + " SYS",
      "The intermediate support ends without processing " +
      "any requests."},
    // user action
    {INT_BASIC_SERVICES_UNAVAILABLE + " USR",
      "Check for error messages, warnings, or unexpected " +
      "output. If you cannot correct the error and the " +
      "problem persists, contact IBM support."},


    // format
    {INT_NOT_PRIMABLE + " FRM",
      "0=globalname 1=servicename"},
    // type
    {INT_NOT_PRIMABLE + " TYP",
      "ERROR"},
    // text
    {INT_NOT_PRIMABLE + " TXT",
      "The value for global name {0} of service {1} cannot be refreshed in the management directory"},
    // explanation
    {INT_NOT_PRIMABLE + " XPL",
      "A refresh or update request with the global name {0} from service {1} requires that a new value for global name {0} is written to the public area of the management directory. Refresh is not provided for the global name and therefore its current value cannot be written to the public area."},
    // system action
    {INT_NOT_PRIMABLE + " SYS",
      "The intermediate support {1} ends without processing any further requests."},
    // user action
    {INT_NOT_PRIMABLE + " USR",
      "Contact IBM support.\n"+
      "Information for IBM support:\n"+
      "Check for previous update request builds and the refresh initialization. Check the schema XML of support {1} " +
      "for global name {0} and make sure that it is tagged refreshable (ALLOW-PRIME='true')."},


    // format
    {INT_NO_GLOBALNAMES + " FRM",
      "0=servicename"},
    // type
    {INT_NO_GLOBALNAMES + " TYP",
      "ERROR"},
    // text
    {INT_NO_GLOBALNAMES + " TXT",
      "No global name was found for supporting service {0}"},
    // explanation
    {INT_NO_GLOBALNAMES + " XPL",
      "A supporting service without global names cannot perform any tasks in msys for Setup."},
    // system action
    {INT_NO_GLOBALNAMES + " SYS",
      "The intermediate support {0} ends without further processing."},
    // user action
    {INT_NO_GLOBALNAMES + " USR",
      "Contact IBM support.\n"+
      "Information for IBM support:\n"+
      "Make sure that the intermediate support {0} specifies global names with types that match with their counterparts in the referenced services."},


    // format
    {INT_FOLLOW_UP + " FRM",
      "0=servicename"},
    // type
    {INT_FOLLOW_UP + " TYP",
      "ERROR"},
    // text
    {INT_FOLLOW_UP + " TXT",
      "An unknown error occurred in the intermediate support {0}"},
    // explanation
    {INT_FOLLOW_UP + " XPL",
      "Support {0} encountered an exception that was caused by a component it called."},
    // system action
    {INT_FOLLOW_UP + " SYS",
      "The intermediate support {0} ends without further processing."},
    // user action
    {INT_FOLLOW_UP + " USR",
      "Check log and trace for previous exceptions. If trace is not available, set the trace level to a higher value."},


    // format
    {INT_LDAP_ERR + " FRM",
      "0=servicename"},
    // type
    {INT_LDAP_ERR + " TYP",
      "ERROR"},
    // text
    {INT_LDAP_ERR + " TXT",
      "A directory access error occurred while testing the LDAP interface in support {0}"},
    // explanation
    {INT_LDAP_ERR + " XPL",
      "Support {0} could not complete a directory access test successfully. Either reading from or writing to the directory was not possible through the LDAP interface."},
    // system action
    {INT_LDAP_ERR + " SYS",
      "The intermediate support {0} ends without further processing."},
    // user action
    {INT_LDAP_ERR + " USR",
      "Check log and trace for previous exceptions. Make sure that the LDAP directory is available."},


    // format
    {INT_FOLDER_NODE + " FRM",
      "0=node 1=servicename 2=globalname"},
    // type
    {INT_FOLDER_NODE + " TYP",
      "ERROR"},
    // text
    {INT_FOLDER_NODE + " TXT",
      "Unknown value folder node {0} was encountered in support {1} while processing global name {2}"},
    // explanation
    {INT_FOLDER_NODE + " XPL",
      "Because of errors in the data tree, support {1} could not write data for global name {2} to the management directory."},
    // system action
    {INT_FOLDER_NODE + " SYS",
      "The intermediate support {1} ends without further processing for global name {2}."},
    // user action
    {INT_FOLDER_NODE + " USR",
      "Contact IBM support.\n"+
      "Information for IBM support:\n"+
      "Check the global name entry {2} in the schema XML of support {1} for the node {0} and correct its type."},


    // format
    {INT_WRONG_ACCESS_ELEM + " FRM",
      "0=globalname 1=servicename"},
    // type
    {INT_WRONG_ACCESS_ELEM + " TYP",
      "ERROR"},
    // text
    {INT_WRONG_ACCESS_ELEM + " TXT",
      "Wrong access element was found for global name {0} in support {1}"},
    // explanation
    {INT_WRONG_ACCESS_ELEM + " XPL",
      "The global name {0} has a wrong access tag in its supporter schema XML. Therefore the intermediate support can not process it."},
    // system action
    {INT_WRONG_ACCESS_ELEM + " SYS",
      "The intermediate support {1} ends without further processing for global name {0}."},
    // user action
    {INT_WRONG_ACCESS_ELEM + " USR",
      "Contact IBM support.\n"+
      "Information for IBM support:\n"+
      "Check the global name entry {0} in the schema XML of support {1} and make sure it has correct access elements. At least one access element must refer to a global name of another support."},


    // format
    {INT_WRONG_NO_ACCESS_ELEM + " FRM",
      "0=globalname 1=servicename 2=number"},
    // type
    {INT_WRONG_NO_ACCESS_ELEM + " TYP",
      "ERROR"},
    // text
    {INT_WRONG_NO_ACCESS_ELEM + " TXT",
      "Wrong number of access elements found for global name {0} in support {1}"},
    // explanation
    {INT_WRONG_NO_ACCESS_ELEM + " XPL",
      "The global name {0} has {2} access tags in its schema XML. Therefore the intermediate support can not process it."},
    // system action
    {INT_WRONG_NO_ACCESS_ELEM + " SYS",
      "The intermediate support {1} ends without further processing for global name {0}."},
    // user action
    {INT_WRONG_NO_ACCESS_ELEM + " USR",
      "Contact IBM support.\n"+
      "Information for IBM support:\n"+
      "Check the global name entry {0} in the schema XML of support {1} and make sure it has 1 access element pointing to a global name of another support if it can be updated."},


    // format
    {INT_TYPE_MISMATCH + " FRM",
      "0=globalname1 1=service1 2=globalname2 3=service2"},
    // type
    {INT_TYPE_MISMATCH + " TYP",
      "ERROR"},
    // text
    {INT_TYPE_MISMATCH + " TXT",
      "The types specified for global name {0} in support  {1} does not match the type specified in its access element {2} in support {3}"},
    // explanation
    {INT_TYPE_MISMATCH + " XPL",
      "The type structures of global name {0} in support {1} and of {2} in support {3} do not match."},
    // system action
    {INT_TYPE_MISMATCH + " SYS",
      "The intermediate support {1} ends without further processing for global name {0}."},
    // user action
    {INT_TYPE_MISMATCH + " USR",
      "Contact IBM support.\n"+
      "Information for IBM support:\n"+
      "Check the global name entry {0} in the schema XML of support {1} and make sure it has the same type structure as {2} in support {3}. The entire structure attached to these names must match and all referenced types must correspond and must have the same name."},


    // format
    {INT_SERV_HASH + " FRM",
      "0=service1 1=service2"},
    // type
    {INT_SERV_HASH + " TYP",
      "ERROR"},
    // text
    {INT_SERV_HASH + " TXT",
      "The handle for support {0} cannot be entered in the table of supports"},
    // explanation
    {INT_SERV_HASH + " XPL",
      "The entry for support {0} in the hash table that holds all supports referenced by support {1} cannot be completed."},
    // system action
    {INT_SERV_HASH + " SYS",
      "The intermediate support {1} ends without further processing for support {0}."},
    // user action
    {INT_SERV_HASH + " USR",
      "This usually indicates memory allocation failures. Look for exceptions that occur directly above this one in trace. If no trace was set, rerun the task with a higher trace level. Look for the previous exception and follow its user actions. If the problem recurs, contact IBM support."},


    // format
    {INT_PA_READOUT_ERR + " FRM",
      ""},
    // type - no type
    // text
    {INT_PA_READOUT_ERR + " TXT",
      "The message before this message can be ignored if this refresh or update request is the first one processed for the combination of service, product home, and sysplex specified in the message before this message, or if processing for the previous refresh or update request has failed."},
    // explanation
    {INT_PA_READOUT_ERR + " XPL",
      "A message was issued stating that no existing refresh data could be found in the management directory. This usually indicates that the public area was not available for reading or its contents were corrupted by a previous refresh or update request. It does not always indicate an error."},
    // system action
    {INT_PA_READOUT_ERR + " SYS",
      "Processing of the refresh or update request continues."},
    // user action
    {INT_PA_READOUT_ERR + " USR",
      "If you were processing an update request, perform a refresh afterwards. If the problem persists, contact IBM support."},


    // format
    {INT_SYMB_TABLE_XML + " FRM",
      "0=service1"},
    // type
    {INT_SYMB_TABLE_XML + " TYP",
      "ERROR"},
    // text
    {INT_SYMB_TABLE_XML + " TXT",
      "The reference of a symbol table class in the schema XML of service {0} was either missing or incorrect"},
    // explanation
    {INT_SYMB_TABLE_XML + " XPL",
      "The resource controller for service {0} could not find a proper reference to its symbol table in the schema XML. Possible reasons are a missing or incorrect reference to the symbol table class."},
    // system action
    {INT_SYMB_TABLE_XML + " SYS",
      "Refresh or perform update processing continues without symbol processing."},
    // user action
    {INT_SYMB_TABLE_XML + " USR",
      "Contact IBM support.\n"+
      "Information for IBM support:\n"+
      "If symbol processing is not required for the resource controller of service {0}, the message can be ignored. If symbol processing is required, check the reference to the symbol table class in the schema XML."},


    // format
    {INT_SYMB_TABLE_LOAD + " FRM",
      "0=service1 1=classname1"},
    // type - no type
    // text
    {INT_SYMB_TABLE_LOAD + " TXT",
      "The symbol table class {1} for service {0} could not be instantiated successfully"},
    // explanation
    {INT_SYMB_TABLE_LOAD + " XPL",
      "The resource controller for service {0} could not instantiate class {1} for symbol processing. Either the class is not available or the required constructor is not functional."},
    // system action
    {INT_SYMB_TABLE_LOAD + " SYS",
      "Processing of the refresh or update request continues without symbol processing."},
    // user action
    {INT_SYMB_TABLE_LOAD + " USR",
      "If symbol processing is not required for the resource controller of service {0}, this message can be ignored. If symbol processing is required, check the reference to the symbol table class in the schema XML. Also check if the referenced class {1} is available and if it has the required default constructor."},


    // format
    {INT_OTHER_SERV_MSG + " FRM",
      "0=service1 1=servicelist"},
    // type - no type
    // text
    {INT_OTHER_SERV_MSG + " TXT",
      "Messages from the following services can be contained in the SERVICE tag of service {0}: {1}"},
    // explanation
    {INT_OTHER_SERV_MSG + " XPL",
      "The previously opened {0} SERVICE tag and its closing tag can contain messages or tags that originate from the services that were called from {0}."},
    // system action
    {INT_OTHER_SERV_MSG + " SYS",
      "Processing continues."},
    // user action
    {INT_OTHER_SERV_MSG + " USR",
      "None."},
      
    // ------------------------------------
    // resource controller messages
    // ------------------------------------
    
    // format
    {INT_PROCESSING_GN_OK + " FRM",
      "0=globalname"},
    // type - no type
    // text
    {INT_PROCESSING_GN_OK + " TXT",
      "Processing of global name {0} is completed"},
    // explanation
    {INT_PROCESSING_GN_OK + " XPL",
      "The resource controller has completed processing for global name {0} successfully."},
    // system action
    {INT_PROCESSING_GN_OK + " SYS",
      "Processing continues."},
    // user action
    {INT_PROCESSING_GN_OK + " USR",
      "None."},


    // format
    {INT_PROCESSING_GN_FAILED + " FRM",
      "0=globalname"},
    // type
    {INT_PROCESSING_GN_FAILED + " TYP",
      "ERROR"},
    // text
    {INT_PROCESSING_GN_FAILED + " TXT",
      "Processing of global name {0} has failed"},
    // explanation
    {INT_PROCESSING_GN_FAILED + " XPL",
      "The resource controller could not process global name {0} successfully."},
    // system action
    {INT_PROCESSING_GN_FAILED + " SYS",
      "Processing continues."},
    // user action
    {INT_PROCESSING_GN_FAILED + " USR",
      "Check the messages before this message for reasons and the concequences of the failure."},


    // format
    {INT_VF_EMPTY + " FRM",
      "0=globalname 1=servicename 2=serviceglobalnamepairs"},
    // type - no type
    // text
    {INT_VF_EMPTY + " TXT",
      "Service {1} was unable to retrieve values for global name {0}. The following service - global name combinations produced either empty value folders or no value folders at all: {2}."},
    // explanation
    {INT_VF_EMPTY + " XPL",
      "Service {1} has finished processing global name {0} without success. {0} will not use the retrieved values from the following service - global name combinations: {2}."},
    // system action
    {INT_VF_EMPTY + " SYS",
      "Processing continues."},
    // user action
    {INT_VF_EMPTY + " USR",
      "Check messages before and after this message for possible reasons and consequences of the failure. " +
      "Find out if the missing support - global name combinations are crucial for further processing with service {1} or other services."},


    // format
    {INT_COMMIT_NOT_COMPLETED + " FRM",
      "0=servicename"},
    // type - no type
    // text
    {INT_COMMIT_NOT_COMPLETED + " TXT",
      "Service {0} was not able to refresh every global name. Although the refresh data in the management directory might be incomplete, this task will return completion code OK."},
    // explanation
    {INT_COMMIT_NOT_COMPLETED + " XPL",
      "Completion code NOT_COMPLETED is not valid for 'Commit update', therefore OK is returned."},
    // system action
    {INT_COMMIT_NOT_COMPLETED + " SYS",
      "Processing continues."},
    // user action
    {INT_COMMIT_NOT_COMPLETED + " USR",
      "Check possible previous messages for reason of the incomplete refresh. " +
      "Find out if the missing global names are crucial for further processing with {0} or other services. " +
      "Also check the public area if you have doubts on its completeness."},
      
    // ------------------------------------
    // Management Server messages
    // ------------------------------------
    // format
    {INT_REFRESH_HEADER_FAILED + " FRM",
      "0=valuefolder 1=servicename"},
    // type
    {INT_REFRESH_HEADER_FAILED + " TYP",
      "ERROR"},
    // text
    {INT_REFRESH_HEADER_FAILED + " TXT",
      "The mapping of the internal data-model of {0} into a comparable " +
      "structure in the refresh public-area failed. Processing of the affected global-name in service {1} will not be continued"},
    // explanation
    {INT_REFRESH_HEADER_FAILED + " XPL",
      "The DirectoryData interface used to write out data to the refresh public-area reported a problem. A header for the table could not be generated. Processing of the affected global-name will not be continued."},
    // system action
    {INT_REFRESH_HEADER_FAILED + " SYS",
      "Processing does not continue."},
    // user action
    {INT_REFRESH_HEADER_FAILED + " USR",
      "Contact IBM support.\n"+
      "Information for IBM support:\n"+
      "Check the value-folder {0} in the schema XML of service {1}. This message indicates that a general inner-table header mapping error between the value-folder structure and the directory-data interface has happened."},

    // format
    {INT_REFRESH_MAPPING_FAILED + " FRM",
      "0=valuefolder 1=servicename"},
    // type
    {INT_REFRESH_MAPPING_FAILED + " TYP",
      "ERROR"},
    // text
    {INT_REFRESH_MAPPING_FAILED + " TXT",
      "The mapping of the internal data-model of {0} into a comparable " +
      "structure in the refresh public-area failed. Processing of the affected global-name in service {1} will not be continued"},
    // explanation
    {INT_REFRESH_MAPPING_FAILED + " XPL",
      "The DirectoryData interface used to write out data to the refresh public-area reported a problem. A row for the table could not be generated. Processing of the affected global-name will not be continued."},
    // system action
    {INT_REFRESH_MAPPING_FAILED + " SYS",
      "Processing does not continue."},
    // user action
    {INT_REFRESH_MAPPING_FAILED + " USR",
      "Contact IBM support.\n"+
      "Information for IBM support:\n"+
      "Check the value-folder {0} in the schema XML of service {1}. This message indicates that a general inner-table mapping error between the value-folder structure and the directory-data interface has happened."},


    // format
    {INT_REFRESH_MISSING_PBCP + " FRM",
      "0=servicename 1=imageDN 2=productHomeName"},
    // type
    {INT_REFRESH_MISSING_PBCP + " TYP",
      "ERROR"},
    // text
    {INT_REFRESH_MISSING_PBCP + " TXT",
      "The supporting service {0} could not find a reference from the " +
      "system profile {1} to the product home {2}."},
    // explanation
    {INT_REFRESH_MISSING_PBCP + " XPL",
      "Supporting service {0} could not find the reference from system profile {1} to the product home {2} in the msys for setup repository.."},
    // system action
    {INT_REFRESH_MISSING_PBCP + " SYS",
      "Processing does not continue."},
    // user action
    {INT_REFRESH_MISSING_PBCP + " USR",
      "Contact IBM support.\n"+
      "Information for IBM support:\n"+
      "Check for imageDN {1} in the repository and if an ibm-msyspersistentbindconfigurationptr to an image-bound configuration below product home {2} exists. These objects are located in the msys for setup repository below the sysplex-node you are working on."},
  };
  
}
