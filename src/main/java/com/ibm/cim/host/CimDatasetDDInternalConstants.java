/*
 * Shared DD string markers and dataset organisation codes for use within the package.
 */
package com.ibm.cim.host;

/**
 * Internal DD string markers and DSORG values.
 */
interface CimDatasetDDInternalConstants
{
   static final String  ivCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n"+
                                      "(C) Copyright Example Vendor Ltd. 2000, 2003. All Rights Reserved\n"+
                                      "US Government Users Restricted Rights - Use, duplication, or\n"+
                                      "disclosure restricted by GSA ADP Schedule Contract with Example\n"+
                                      "Vendor Ltd.\n";
                                    
   public static final    String    DDSTRINGPREFIX    = "DD";
   public static final    String    DDSTRINGSEPARATOR = "//";
   /**
    * Concatenates the prefix and the separator, giving DD//.
    */
   public static final    String    DDSTRINGINDICATOR = DDSTRINGPREFIX + DDSTRINGSEPARATOR;

   /**
    * Each U variant is its base code with bit 0x100 added, so PS 0x4000 becomes PSU 0x4100 and PO
    * 0x200 becomes POU 0x300; the unknown code is zero.
    */
   public static final    int       __DSORG_unknown = 0x00000000;
   public static final    int       __DSORG_VSAM    = 0x00000008;
   public static final    int       __DSORG_GS      = 0x00000080;
   public static final    int       __DSORG_PO      = 0x00000200;
   public static final    int       __DSORG_POU     = 0x00000300;
   public static final    int       __DSORG_DA      = 0x00002000;
   public static final    int       __DSORG_DAU     = 0x00002100;
   public static final    int       __DSORG_PS      = 0x00004000;
   public static final    int       __DSORG_PSU     = 0x00004100;
   public static final    int       __DSORG_IS      = 0x00008000;
   public static final    int       __DSORG_ISU     = 0x00008100;
}
