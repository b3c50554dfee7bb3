package com.ibm.iea.bind.parmlib;

//-----------------------------------------------------------------------------
/**
 * This class gives a how to example for how to use interdependent clauses as
 * defined by the CIM requirements. These checks, in this example, use static
 * values for what the first character of the sibling disposition should be.
 */
public class IeaTestMemberDisp
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  // --------------------------------------------------------------------------
  /**
   * Decides if the first character of the sibling field matches either of the
   * two given options, ignoring case.
   *
   * @param sibling value of the sibling field
   * @param opt1 first allowed first character
   * @param opt2 second allowed first character
   * @return true if the sibling starts with opt1 or opt2, false otherwise.
   */
  private static Boolean compare(Object sibling, String opt1, String opt2)
  {
    // The result starts false and only a first-character match on opt1 or opt2 turns it true.
    Boolean result = new Boolean(false);

    // The sibling must be non-null and its string form non-empty, otherwise toString() or
    // substring(0, 1) throws. The comparison ignores case, so "n" matches "N".
    if (sibling.toString().substring(0, 1).equalsIgnoreCase(opt1))
    {
      result = Boolean.valueOf("true");
    }
    else if (sibling.toString().substring(0, 1).equalsIgnoreCase(opt2))
    {
      result = Boolean.valueOf("true");
    }
    return result;
  }

  // --------------------------------------------------------------------------
  /**
   * Decides if the sibling field starts with "N" or "S".
   *
   * @param sibling value of the sibling field
   * @return true if the sibling starts with "N" or "S".
   */
  public static Object newshr(Object sibling)
  {
    // Accepts a sibling whose first character is N or S, so "NEW" and "SHR" both pass.
    return compare(sibling, "N", "S");
  }

  // --------------------------------------------------------------------------
  /**
   * Decides if the sibling field starts with "C" or "S".
   *
   * @param sibling value of the sibling field
   * @return true if the sibling starts with "C" or "S".
   */
  public static Object copyshr(Object sibling)
  {
    return compare(sibling, "C", "S");
  }

  // --------------------------------------------------------------------------
  /**
   * Decides if the sibling field starts with "N" or "M".
   *
   * @param sibling value of the sibling field
   * @return true if the sibling starts with "N" or "M".
   */
  public static Object newmult(Object sibling)
  {
    return compare(sibling, "N", "M");
  }

  // --------------------------------------------------------------------------
  /**
   * Decides if the sibling field starts with "C" or "M".
   *
   * @param sibling value of the sibling field
   * @return true if the sibling starts with "C" or "M".
   */
  public static Object copymult(Object sibling)
  {
    return compare(sibling, "C", "M");
  }

  // --------------------------------------------------------------------------
  /**
   * Always allows the sibling field.
   *
   * @param sibling value of the sibling field
   * @return always true.
   */
  public static Object AllowExclude(Object sibling)
  {
    // The sibling is never examined, so any value, including null or an empty string, is allowed.
    return new Boolean(true);
  }

  // --------------------------------------------------------------------------
  /**
   * Same check as consolidatemult.
   *
   * @param sibling value of the sibling field
   * @return true if the sibling starts with "I" or "M".
   */
  public static Object consolidate(Object sibling)
  {
    // Delegates so that this check always matches consolidatemult.
    return consolidatemult(sibling);
  }

  // --------------------------------------------------------------------------
  /**
   * Decides if the sibling field starts with "I" or "M".
   *
   * @param sibling value of the sibling field
   * @return true if the sibling starts with "I" or "M".
   */
  public static Object consolidatemult(Object sibling)
  {
    return compare(sibling, "I", "M");
  }

  // --------------------------------------------------------------------------
  /**
   * Decides if the sibling field starts with "I" or "S".
   *
   * @param sibling value of the sibling field
   * @return true if the sibling starts with "I" or "S".
   */
  public static Object consolidateshr(Object sibling)
  {
    return compare(sibling, "I", "S");
  }

}
