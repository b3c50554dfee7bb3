/*
 * Holds string keys for generation settings, grouped as product definition and profile prefix,
 * high-level qualifiers, package descriptive fields, and zone names. Each key is a separate
 * upper-case text. NATLANG is the one constant whose name and text do not match in style.
 */
package com.ibm.cim.common;

public interface CimXMLGenerateConstants
    {
    final static String ivCopyright = "\nLicensed Materials - Property of Sample Vendor\n5694-A01\n(C) Copyright Sample Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Sample\nVendor.\n";

  final static  String proddefXML = "PRODXML";
  final static String profilePrefix = "PREFIX";

  final static String globalCsi = "GLOBALCSI";
  final static String cpacOrderHLQ = "CPACORDERHLQ";
  final static String cpacMasterHLQ = "CPACMASTERHLQ";
  final static String smpeHLQ = "SMPEHLQ";
  final static String ispfHLQ = "ISPFHLQ";
  final static String miglibHLQ = "MIGLIBHLQ";

  /**
   * These keys share the PACKAGE_ prefix in their text, so they are set apart from the qualifier
   * and zone keys.
   */
  final static String packageCaption = "PACKAGE_CAPTION";
  final static String packageDescription = "PACKAGE_DESCRIPTION";
  final static String packageIdentifyingNumber = "PACKAGE_IDENTIFYING_NUMBER";
  final static String packageName = "PACKAGE_NAME";
  final static String packageVendor = "PACKAGE_VENDOR";
  final static String packageVersion = "PACKAGE_VERSION";
  final static String dlibzone = "DLIBZONE";
  final static String targetzone = "TARGETZONE";
  final static String NATLANG = "ENU";
}
