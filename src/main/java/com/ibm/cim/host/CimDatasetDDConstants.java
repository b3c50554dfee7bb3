/*
 * Constants for dataset definitions: small bit-flag groups held in bytes for space units,
 * dispositions, options, record formats and dataset types, int flags for path opening and
 * permission bits, byte label-type codes, and prebuilt disposition and location objects. Interface
 * fields are implicitly public, static and final, so any implementing class uses them unqualified.
 * Each group starts again from bit 0, so equal values in different groups are unrelated and only
 * flags of one group should be combined.
 */
package com.ibm.cim.host;

public interface CimDatasetDDConstants
{
  //  Constants
 
  public final static String ivCopyright = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n";
  final static int PARM_NOT_SPECIFIED = -1;

  final static byte __CYL             = 1<<0;
  final static byte __TRK             = 1<<1;
  
  /**
   * The status flags and the catalog actions below both use bits 0 to 3, so each needs its own
   * byte.
   */
  final static byte __DISP_OLD        = 1<<0;
  final static byte __DISP_MOD        = 1<<1;
  final static byte __DISP_NEW        = 1<<2;
  final static byte __DISP_SHR        = 1<<3;

  final static byte __DISP_UNCATLG    = 1<<0;
  final static byte __DISP_CATLG      = 1<<1;
  final static byte __DISP_DELETE     = 1<<2;
  final static byte __DISP_KEEP       = 1<<3;
  /**
   * -1 sets every bit of the byte, so it differs from each single-bit action and from every
   * combination of them.
   */
  final static byte __DISP_OMIT       = -1;

  final static byte __CLOSE           = 1<<0;
  final static byte __RELEASE         = 1<<1;
  final static byte __CONTIG          = 1<<3;
  final static byte __ROUND           = 1<<4;

  final static byte __DUMMY_DSN       = 1<<6;

  final static byte _M_   = 1<<1;
  final static byte _A_   = 1<<2;
  final static byte _S_   = 1<<3;
  final static byte _B_   = 1<<4;
  final static byte _D_   = 1<<5;
  final static byte _V_   = 1<<6;
  /**
   * Shifting -1 leaves the sign bit set: -1<<7 is -128 (0x80) and still fits a byte, and -1<<6 is
   * -64 (0xC0), which is _F_ and _V_ together.
   */
  final static byte _F_   = -1<<7;
  final static byte _U_   = -1<<6;
  /**
   * Combined formats are ORs of the bits above; _FB_ is -128|16 = -112 and _FBA_ is -112|4 = -108.
   */
  final static byte _FB_  = _F_    | _B_;
  final static byte _VB_  = _V_    | _B_;
  final static byte _FBA_ = _FB_   | _A_;
  final static byte _VBA_ = _VB_   | _A_;

  final static byte __DSNT_HFS = 1<<4;
  final static byte __DSNT_PIPE= 1<<5;
  final static byte __DSNT_PDS = 1<<6;
  final static byte __DSNT_LIBRARY = -1<<7;

  final static String __DEF_CLASS = "-";

  final static int __PATH_OCREAT   = 0x80;
  final static int __PATH_OEXCL    = 0x40;
  final static int __PATH_ONOCTT   = 0x20;
  final static int __PATH_OTRUNC   = 0x10;
  final static int __PATH_OAPPEN   = 0x08;
  final static int __PATH_ONONBL   = 0x04;
  /**
   * 0x03 is __PATH_OWRONL | __PATH_ORDONL.
   */
  final static int __PATH_ORDWR    = 0x03;
  final static int __PATH_OWRONL   = 0x01;
  final static int __PATH_ORDONL   = 0x02;


  final static int __PATH_SISUID   = 0x0800;
  final static int __PATH_SISGID   = 0x0400;
  final static int __PATH_SIRUSR   = 0x0100;
  final static int __PATH_SIWUSR   = 0x0080;
  final static int __PATH_SIXUSR   = 0x0040;
  /**
   * The group masks are ORs of their three bits: 0x100|0x80|0x40 = 0x1C0 here, 0x38 for the group
   * and 0x07 for others.
   */
  final static int __PATH_SIRWXU   = __PATH_SIRUSR | __PATH_SIWUSR | __PATH_SIXUSR;
  final static int __PATH_SIRGRP   = 0x0020;
  final static int __PATH_SIWGRP   = 0x0010;
  final static int __PATH_SIXGRP   = 0x0008;
  final static int __PATH_SIRWXG   = __PATH_SIRGRP | __PATH_SIWGRP | __PATH_SIXGRP;
  final static int __PATH_SIROTH   = 0x0004;
  final static int __PATH_SIWOTH   = 0x0002;
  final static int __PATH_SIXOTH   = 0x0001;
  final static int __PATH_SIRWXO   = __PATH_SIROTH | __PATH_SIWOTH | __PATH_SIXOTH;

  //  Label types
  
  final static byte __LABEL_NL          = 0x01;/* no label */
  final static byte __LABEL_SL          = 0x02;/* standard label dataset */
  final static byte __LABEL_NSL         = 0x04;/* non-standard labels */
  /**
   * 0x0A, 0x21 and 0x48 each have more than one bit set, so these label values are codes to
   * compare, not independent flags.
   */
  final static byte __LABEL_SUL         = 0x0A;
  final static byte __LABEL_BLP         = 0x10;/* Bypass label processing */
  final static byte __LABEL_LTM         = 0x21;
  final static byte __LABEL_AL          = 0x40;
  final static byte __LABEL_AUL         = 0x48;

  // Commonly used dispositions
  
  final static CimDatasetDDDisposition dispSHR         = new CimDatasetDDDisposition(__DISP_SHR);
  /**
   * Shared disposition objects; dispSHR passes only the status, the others a status and two equal
   * actions.
   */
  final static CimDatasetDDDisposition dispNEW         = new CimDatasetDDDisposition(__DISP_NEW, __DISP_CATLG, __DISP_CATLG);
  final static CimDatasetDDDisposition dispNEWDEL      = new CimDatasetDDDisposition(__DISP_NEW, __DISP_DELETE, __DISP_DELETE);
  final static CimDatasetDDDisposition dispUNCATLG     = new CimDatasetDDDisposition(__DISP_OLD, __DISP_UNCATLG, __DISP_UNCATLG);
  final static CimDatasetDDDisposition dispDEL         = new CimDatasetDDDisposition(__DISP_OLD, __DISP_DELETE, __DISP_DELETE);

  /**
   * A location built with both arguments null.
   */
  final static CimDatasetDDLocation sysallda = new CimDatasetDDLocation(null, null);
  
}
