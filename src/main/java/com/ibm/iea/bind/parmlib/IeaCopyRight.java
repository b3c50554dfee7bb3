package com.ibm.iea.bind.parmlib;

/**
 * This class contains the copyright statements used throughout this
 * library.
 */

public class IeaCopyRight {
  /**
   * Both constants use a product number that differs from the one in this package's cvCopyright
   * fields.
   */
  public static final String IBM_2000 =
    "\nLicensed Materials - Property of IBM\n" +
    "5647-A01\n" +
    "(C) Copyright IBM Corp.  2000  All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
    "Corp.\n";

  public static final String IBM_2003 =
    "\nLicensed Materials - Property of IBM\n" +
    "5647-A01\n" +
    "(C) Copyright IBM Corp.  2003  All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
    "Corp.\n";
}
