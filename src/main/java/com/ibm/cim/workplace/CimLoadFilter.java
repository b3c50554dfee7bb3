/*
 * Holds three string fields keyed HWname, LPARname and VMuserID, with text form
 * "HWname(x),LPARname(y),VMuserID(z)". The fields can be set by parsing that text or by passing
 * the three values directly. getLoadFilter writes the same text back out. Callers then compare
 * filters ignoring case, test whether all fields are empty, or test whether two filters leave
 * different fields empty.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.util.CimExtendedTrace;

import java.util.StringTokenizer;

public class CimLoadFilter {
  static final String cvCopyRight = "\n" +
                                    "Licensed Materials - Property of IBM\n" +
                                    "5694-A01\n" +
                                    "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
                                    "US Government Users Restricted Rights - Use, duplication, or\n" +
                                    "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
                                    "Corp.\n";
  private static String cvCN = "CimLoadFilter";
  private final String KEY_HW = "HWname";
  private final String KEY_LPAR = "LPARname";
  private final String KEY_VM = "VMuserID";
  private String ivHw;
  private String ivLpar;
  private String ivVm;
  private static CimExtendedTrace cvTrace = (CimExtendedTrace) CimContext.get("TRACE");

  /**
   * Every field starts as an empty string, never null, which isEmpty, equals and isAmbiguous rely
   * on when they call methods on the fields.
   */
  public CimLoadFilter() {
    String MN = "<constructor>";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.verboseInfo("constructor; set empty strings", cvCN, MN);
    }
    ivHw = "";
    ivLpar = "";
    ivVm = "";
  }

  /**
   * Splits on commas, then splits each piece on parentheses; the first part is the key, matched
   * ignoring case, and the second is the trimmed value. For example, "hwname( A ),VMuserID" gives
   * ivHw "A" and ivVm "" because the second piece has no value part. Unknown keys are ignored, and
   * a repeated key keeps its last value.
   */
  public CimLoadFilter(String loadfilter) {
    this();
    String MN = "<constructor>";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.verboseInfo("constructor; set loadfilter by string: " + loadfilter, cvCN, MN);
    }
    if (null != loadfilter) {
      StringTokenizer stKeyVal = new StringTokenizer(loadfilter, ",");
      String key;
      String val;
      while (stKeyVal.hasMoreTokens()) {
        StringTokenizer stVal = new StringTokenizer(stKeyVal.nextToken(), "()");
        if (stVal.hasMoreTokens()) {
          key = stVal.nextToken();
          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.verboseInfo("key=" + key, cvCN, MN);
          }
          if (stVal.hasMoreTokens()) {
            val = stVal.nextToken();
          } else {
            val = "";
          }
          if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.verboseInfo("val=" + val, cvCN, MN);
          }
          if (key.equalsIgnoreCase(KEY_HW)) {
            ivHw = val.trim();
          }
          if (key.equalsIgnoreCase(KEY_LPAR)) {
            ivLpar = val.trim();
          }
          if (key.equalsIgnoreCase(KEY_VM)) {
            ivVm = val.trim();
          }
        }
      }
    }
  }

  /**
   * A null argument keeps the empty default; unlike the parsing constructor, the values are not
   * trimmed.
   */
  public CimLoadFilter(String hw, String lpar, String vm) {
    this();
    String MN = "<constructor>";
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.verboseInfo("constructor; set loadfilter by values", cvCN, MN);
    }
    if (null != hw) {
      ivHw = hw;
    }
    if (null != lpar) {
      ivLpar = lpar;
    }
    if (null != vm) {
      ivVm = vm;
    }
  }

  public String getHw() {
    return ivHw;
  }

  public String getLpar() {
    return ivLpar;
  }

  public String getVm() {
    return ivVm;
  }

  /**
   * With only ivHw "A" set, this gives "HWname(A),LPARname(),VMuserID()", which the parsing
   * constructor reads back into the same values.
   */
  public String getLoadFilter() {
    return KEY_HW + "(" + ivHw + ")," +
        KEY_LPAR + "(" + ivLpar + ")," +
        KEY_VM + "(" + ivVm + ")";
  }

  public String toString() {
    return getLoadFilter();
  }

  /**
   * Returns true if load filter is empty.
   */
  public boolean isEmpty() {
    return ivHw.equals("") && ivLpar.equals("") && ivVm.equals("");
  }

  /**
   * Returns true if both load filter are the same.
   */
  public boolean equals(CimLoadFilter lf2) {
    // lf2 must be non-null; this overloads equals with a CimLoadFilter parameter rather than
    // taking Object.
    return ivHw.equalsIgnoreCase(lf2.getHw())
        && ivLpar.equalsIgnoreCase(lf2.getLpar())
        && ivVm.equalsIgnoreCase(lf2.getVm());
  }

  /**
   * Returns true if the two load filters differ in which of their fields are empty
   */
  public boolean isAmbiguous(CimLoadFilter lf2) {
    // Only emptiness is compared, not values: hw "A" against hw "B" gives false, while lpar ""
    // against lpar "L" gives true.
    String hw2 = lf2.getHw();
    String lpar2 = lf2.getLpar();
    String vm2 = lf2.getVm();

    boolean hw1empty = ivHw.equals("");
    boolean lpar1empty = ivLpar.equals("");
    boolean vm1empty = ivVm.equals("");
    boolean hw2empty = hw2.equals("");
    boolean lpar2empty = lpar2.equals("");
    boolean vm2empty = vm2.equals("");

    return hw1empty ^ hw2empty ||
           lpar1empty ^ lpar2empty ||
           vm1empty ^ vm2empty;
  }
}
