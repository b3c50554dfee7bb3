package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderSymbolic;
import com.ibm.cim.common.CimException;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the AUTH keyword. The value may be MASTER,
 * INFO, ALL, SYS, IO or CONS, or a comma separated list of 1-3 different
 * values out of SYS, IO and CONS.
 */
public class IeaTypeForAUTH extends CimValueFolderSymbolic
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  /* These variables record which list items have already been seen */
  private boolean sys;

  private boolean io;

  private boolean cons;

  /**
   * Verify the value is a single valid value, or a list of valid values in
   * which no value exists more than once.
   * @param text
   *        The string to be tested
   */
  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }

    // Check to see if the value is contained within our vfs
    if (text.equals("MASTER")) { return text; }

    // MASTER, INFO and ALL are only valid on their own. Inside a list, valid() rejects them.
    if (text.equals("INFO")) { return text; }

    if (text.equals("ALL")) { return text; }

    if (text.equals("SYS")) { return text; }

    if (text.equals("IO")) { return text; }

    if (text.equals("CONS")) { return text; }

    // *******************************************************
    //
    // These variables keep track of the items already seen
    // in the list, so that no item is accepted twice
    //
    // *******************************************************
    this.cons = false;
    // The flags are instance fields, so they are reset before every list check. Without the reset,
    // an item seen in an earlier call would be rejected as a duplicate.
    this.io = false;
    this.sys = false;

    // If not, then we need to split the items in the list
    int x = 0; // number of items seen in the list

    int start = 0;

    int end = 0;

    // end becomes -1 after the last item, so the loop runs once per comma plus once more. For
    // example, "SYS,CONS" yields the items "SYS" and "CONS", with x ending at 2.
    while (end != -1)
    {
      end = text.indexOf(',', start);

      if (end == -1)
      {
        // An empty item, as in "SYS," or ",IO", gives an empty substring, which valid() rejects.
        if (!valid(text.substring(start))) { return null; }
      }
      else
      {
        if (!valid(text.substring(start, end))) { return null; }
      }

      x++;
      // A list holds at most three items, one for each of SYS, IO and CONS.
      if (x > 3) { return null; }
      start = end + 1;
    }
    return text;
  }

  /**
   * This method checks each item in the comman-separated list of items to see
   * that they each comply with the syntax and value restrictions.
   *
   * @param item One element in the AUTH keyword in the PARMLIB
   * @return Whether or not the syntax and value was correct
   */
  private boolean valid(String item)
  {
    // Each of SYS, IO and CONS is accepted once per list. A repeat fails the whole value.
    if (item.equals("SYS"))
    {
      if (this.sys) { return false; }
      this.sys = true;
      return true;
    }

    else if (item.equals("IO"))
    {
      if (this.io) { return false; }
      this.io = true;
      return true;
    }

    else if (item.equals("CONS"))
    {
      if (this.cons) { return false; }
      this.cons = true;
      return true;
    }

    // Anything else is rejected, including lowercase, padded or empty items.
    return false;
  }

  // --------------------------------------------------------------------------
  /**
   * Copies this object into the object VfB, including the seen-item flags.
   *
   * @param VfB The other object to Copy into.
   *
   * @throws CimException
   *         if the copy fails.
   */
  public void makeCopyInto(CimValueFolder VfB) throws CimException
  {
    // The base state is copied first. VfB must be an IeaTypeForAUTH, otherwise the cast below
    // throws ClassCastException.
    super.makeCopyInto(VfB);

    /* ----------------------------------------------------------- *
     * Declare a new variable vfB of class IeaTypeForAUTH
     */

    IeaTypeForAUTH vfB = (IeaTypeForAUTH) VfB;

    /* ----------------------------------------------------------- *
     * Copy our local data members to that of the parameter
     * local data members
     */
    vfB.sys = this.sys;
    // The seen-item flags go with the copy, so the copy keeps the list state.
    vfB.io = this.io;
    vfB.cons = this.cons;
  }

}
