/*
 * Supplies the texts of the refresh messages through Java's ListResourceBundle: getContents hands
 * back one static two-column table, and the bundle finds each text by the string in the first
 * column of its row. Every message id is spread over several rows, each keyed by the id, a space
 * and a suffix such as FRM, TYP, TXT, XPL, SYS or USR. The public constants therefore hold only
 * the id part, and a caller must append the suffix before looking a text up. The FRM row says what
 * each numbered placeholder holds, and the other rows of the same id use those same numbers.
 */
package com.ibm.cim.nls;

import java.util.ListResourceBundle;

/**
 * Contains message bundle keys and message texts for the generic refresh processing.
 */
public class CimGenericRefreshMessages extends ListResourceBundle {

  private static String ivCopyright = "\n" +
      "Licensed Materials - Property of IBM\n" +
      "5694-A01\n" +
      "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
      "Corp.\n";

  // Message keys
  public static final String REFRESH_NOT_REFRESHABLE = "CIMR0001";
  /**
   * CIMR0003 puts the node first, the service second and the global name third. CIMR0001 differs:
   * its {0} is the global name and its {1} the service. A caller that reuses one argument array
   * for both ids would print the values in the wrong slots.
   */
  public static final String REFRESH_FOLDER_NODE = "CIMR0003";
  /**
   * Unlike the error ids, CIMR0004 and CIMR0005 have no TYP row, so looking up "CIMR0004 TYP"
   * through getString or getObject throws MissingResourceException instead of returning a type;
   * the same holds for CIMR0009 to CIMR0012.
   */
  public static final String REFRESH_PROCESSING_GN_OK = "CIMR0004";
  /**
   * For example, the key "CIMR0005 TXT" yields a text whose {0} is filled with the global name for
   * which no usable values were found.
   */
  public static final String REFRESH_VF_EMPTY = "CIMR0005";
  /**
   * CIMR0006 and CIMR0007 take the same two arguments, value folder then service name. They differ
   * only in their XPL and USR texts, which speak of a table header here and of a table row for
   * CIMR0007.
   */
  public static final String REFRESH_HEADER_FAILED = "CIMR0006";
  public static final String REFRESH_MAPPING_FAILED = "CIMR0007";
  /**
   * CIMR0008 takes a single argument, the service name, which each of its rows places at {0}.
   */
  public static final String REFRESH_GAVS_CHECK_FAILED = "CIMR0008";
  /**
   * The progress ids CIMR0009 and CIMR0010 have no TYP row and repeat one fixed text in XPL, SYS
   * and USR. Only CIMR0009 TXT has a placeholder, the resource name.
   */
  public static final String REFRESH_PROGRESS_RESOURCE = "CIMR0009";
  public static final String REFRESH_PROGRESS_COMPLETE = "CIMR0010";
  /**
   * CIMR0011 and CIMR0012 take all the global names as the single argument {0}, so a caller has to
   * turn the list into one value before formatting. CIMR0004 and CIMR0005, by contrast, report one
   * global name each.
   */
  public static final String FINAL_REFRESH_PROCESSING_GN_OK = "CIMR0011";
  public static final String FINAL_REFRESH_VF_EMPTY = "CIMR0012";

  /**
   * The reference is static final, but the arrays inside it are ordinary arrays. Row order carries
   * no meaning, because ListResourceBundle indexes the rows by key. Each row must hold a String
   * key and a non-null value, or building that index fails, and a key given twice leaves only its
   * later row visible.
   */
  static final Object[][] contents = {

      // REFRESH_NOT_REFRESHABLE
      {
          "CIMR0001 FRM",
          "0=globalname 1=servicename" },
      {
          "CIMR0001 TYP", "ERROR" },
      {
          "CIMR0001 TXT",
          "The value for global name {0} of service {1} cannot be refreshed in the management directory." },
      {
          "CIMR0001 XPL",
          "The current value for the global name {0} of service {1}cannot be written to the service's public area in the management directory." },
      {
          "CIMR0001 SYS",
          "The support {1} continues without processing the refresh of global name {0}." },
      {
          "CIMR0001 USR",
          "Check the {1} schema XML of the support for global name {0} and make sure that it is tagged refreshable (ALLOW-PRIME='true')."
              + "Also make sure that the public-area DDML referenced in the"
              + "schema XML has an entry for global name {0}." },

      // REFRESH_FOLDER_NODE
      {
          "CIMR0003 FRM",
          "0=node 1=servicename 2=globalname" },
      {
          "CIMR0003 TYP", "ERROR" },
      {
          "CIMR0003 TXT",
          "Unknown value folder node {0} was encountered in supporting service {1} while processing global name {2}" },
      {
          "CIMR0003 XPL",
          "Because of errors in the data tree, service {1} could not write data for global name {2} to the management directory." },
      {
          "CIMR0003 SYS",
          "Refresh processing for service {1} ends. " },
      {
          "CIMR0003 USR",
          "Contact IBM support.\n"
              + "Information for IBM support:\n"
              + "Check the global name entry {2} in the schema XML of service {1} for the node {0} and correct its type." },

      // REFRESH_PROCESSING_GN_OK
      {
          "CIMR0004 FRM",
          "0=globalname" },
      {
          "CIMR0004 TXT",
          "Processing of global-name {0} completed." },
      {
          "CIMR0004 XPL",
          "The supporting service has completed processing for global-name {0} successfully." },
      {
          "CIMR0004 SYS",
          "Processing continues." },
      {
          "CIMR0004 USR",
          "None." },

      // REFRESH_VF_EMPTY
      {
          "CIMR0005 FRM",
          "0=globalname" },
      {
          "CIMR0005 TXT",
          "The supporting service was unable to retrieve values for global-name {0}. It either did not find any values at all or only empty values." },
      {
          "CIMR0005 XPL",
          "The supporting service has finished the processing for global-name {0} without success." },
      {
          "CIMR0005 SYS",
          "Processing continues." },
      {
          "CIMR0005 USR",
          "Check the messages before and after this message for possible reasons and consequences of the failure."
              + "Find out if the missing support - global name combinations are crucial for further processing with this service." },

      // REFRESH_HEADER_FAILED
      {
          "CIMR0006 FRM",
          "0=valuefolder 1=servicename" },
      {
          "CIMR0006 TYP", "ERROR" },
      {
          "CIMR0006 TXT",
          "The mapping of the internal data-model of {0} into a comparable"
              + "structure in the refresh public-area failed. Processing of the affected global-name in supporting service {1} will not be continued" },
      {
          "CIMR0006 XPL",
          "The DirectoryData interface used to write out data to the refresh public-area reported a problem. A header for the table could not be generated. Processing of the affected global-name will not be continued." },
      {
          "CIMR0006 SYS",
          "Processing does not continue." },
      {
          "CIMR0006 USR",
          "Contact IBM support.\n"
              + "Information for IBM support:\n"
              + "Check the value-folder {0} in the schema XML of service {1}. This message indicates that a general inner-table header mapping error between the value-folder structure and the directory-data interface has happened." },

      // REFRESH_MAPPING_FAILED
      {
          "CIMR0007 FRM",
          "0=valuefolder 1=servicename" },
      {
          "CIMR0007 TYP", "ERROR" },
      {
          "CIMR0007 TXT",
          "The mapping of the internal data-model of {0} into a comparable"
              + "structure in the refresh public-area failed. Processing of the affected global-name in service {1} will not be continued" },
      {
          "CIMR0007 XPL",
          "The DirectoryData interface used to write out data to the refresh public-area reported a problem. A row for the table could not be generated. Processing of the affected global-name will not be continued." },
      {
          "CIMR0007 SYS",
          "Processing does not continue." },
      {
          "CIMR0007 USR",
          "Contact IBM support.\n"
              + "Information for IBM support:\n"
              + "Check the value-folder {0} in the schema XML of service {1}. This message indicates that a general inner-table mapping error between the value-folder structure and the directory-data interface has happened." },

      // REFRESH_GAVS_CHECK_FAILED
      {
          "CIMR0008 FRM",
          "0=servicename" },
      {
          "CIMR0008 TYP", "ERROR" },
      {
          "CIMR0008 TXT",
          "The call for method getActualValueSet of service {0} did not show any results at all. " },
      {
          "CIMR0008 XPL",
          "The generic refresh code supposes a missing implementation of method getActualValueSet in service {0} and will not continue processing." },
      {
          "CIMR0008 SYS",
          "Processing does not continue." },
      {
          "CIMR0008 USR",
          "Contact IBM support.\n"
              + "Information for IBM support:\n"
              + "Check the resource-controller {0} implementation for the overloaded"
              + "getActualValueSet method-implementation and make sure that it does not return null-values." },

      // REFRESH_PROGRESS_RESOURCE
      {
          "CIMR0009 FRM",
          "0=resourcename" },
      {
          "CIMR0009 TXT",
          "A parameter of resource {0} is being refreshed. " },
      {
          "CIMR0009 XPL",
          "ProgressNotification information" },
      {
          "CIMR0009 SYS",
          "ProgressNotification information" },
      {
          "CIMR0009 USR",
          "ProgressNotification information" },

      // REFRESH_PROGRESS_COMPLETE
      {
          "CIMR0010 FRM",
          "" },
      {
          "CIMR0010 TXT",
          "Refresh for current service has completed" },
      {
          "CIMR0010 XPL",
          "ProgressNotification information" },
      {
          "CIMR0010 SYS",
          "ProgressNotification information" },
      {
          "CIMR0010 USR",
          "ProgressNotification information" },

      // FINAL_REFRESH_PROCESSING_GN_OK
      {
          "CIMR0011 FRM",
          "0=globalnames" },
      {
          "CIMR0011 TXT",
          "Processing of following global-names was successful: {0}" },
      {
          "CIMR0011 XPL",
          "The supporting service has completed processing for the global-names {0} successfully." },
      {
          "CIMR0011 SYS",
          "Processing continues." },
      {
          "CIMR0011 USR",
          "None." },

      // FINAL_REFRESH_VF_EMPTY
      {
          "CIMR0012 FRM",
          "0=globalnames" },
      {
          "CIMR0012 TXT",
          "The supporting service was unable to retrieve values for following global-names: {0}"
              + "It either did not find any values at all or only empty values." },
      {
          "CIMR0012 XPL",
          "The supporting service has finished the processing for global-names {0} without success." },
      {
          "CIMR0012 SYS",
          "Processing continues." },
      {
          "CIMR0012 USR",
          "Find out if the missing support - global-name combinations are crucial for further processing with this service." },

  };

  /**
   * Called by ListResourceBundle when it first needs its lookup table. It returns the shared
   * static array itself rather than a copy, so every instance of this bundle reads the same rows.
   */
  public Object[][] getContents() {
    return contents;
  }
}
