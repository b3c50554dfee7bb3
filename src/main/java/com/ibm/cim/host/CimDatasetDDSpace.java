package com.ibm.cim.host;

import java.io.Serializable;
import java.util.StringTokenizer;

// -------------------------------------------------------------------
/**
 * Class for holding Space specification.
 *
 * @see CimDatasetDD
 */
// -------------------------------------------------------------------
public final class CimDatasetDDSpace
  implements CimDatasetDDConstants, CimHostDebug, Serializable {

   // ----------------------------------------------------------------
   // Class private data constants
   // ----------------------------------------------------------------
   private static final String ivCopyright = "\nLicensed Materials - Property of Northwind\n5694-A01\n(C) Copyright Northwind Ltd. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind\nLtd.\n";

   // ----------------------------------------------------------------
   // Class private data variables
   // ----------------------------------------------------------------
   private int avgblk      = -1;
   /**
    * alcunit 0 means no unit keyword was given, so toString prints avgblk instead. The string
    * parser stores TRK as 2 and CYL as 1.
    */
   private byte alcunit    = 0;
   /**
    * The -1 defaults remain when a SPACE string fails the syntax check. avgblk also keeps -1 when
    * a byte-unit constructor is used.
    */
   private int primary     = -1;
   private int secondary   = -1;
   private int dirblk      = 0;
   private int miscflags   = 0;

   // ----------------------------------------------------------------
   // Class public methods
   // ----------------------------------------------------------------

    /**
     * Creates an instance .
     *
     * @param alcunit1  The allocation unit (one of {BLK, TRK,  CYL}).
     * @param primary1  The primary allocation amount.
     * @param secondary1  The secondary allocation amount.
     * @param dirblk1  The number of directory blocks.
     */
   public CimDatasetDDSpace(byte alcunit1, int primary1, int secondary1,
     int dirblk1) {

      // Call the higher constructor passing the other options
      // optional arguments.  In this case the miscellaneous flags
      // are assumed to be 0.
      this(alcunit1, primary1, secondary1, dirblk1, (byte)0);

      return;
   }

    /**
     * Creates an instance .
     *
     * @param alcunit1  The allocation unit (one of {BLK, TRK,  CYL}).
     * @param primary1  The primary allocation amount.
     * @param secondary1  The secondary allocation amount.
     * @param dirblk1  The number of directory blocks.
     * @param miscflags1  The miscellaneous flags (see MOD option).
     */
   public CimDatasetDDSpace(byte alcunit1, int primary1, int secondary1,
     int dirblk1, byte miscflags1) {

      // Initialize data.

      this.alcunit    = alcunit1;
      // Only alcunit is set as the unit here; avgblk keeps -1. A plain int first argument selects
      // the avgblk overload instead, so callers must pass a byte to reach this one.
      this.primary    = primary1;
      this.secondary  = secondary1;
      this.dirblk     = dirblk1;
      // The byte widens to int with sign extension, so (byte)0x80 is stored as -128.
      this.miscflags  = miscflags1;

      return;
   }

    /**
     * Creates an instance .
     *
     * @param avgblk1  The average block index.
     * @param primary1  The primary allocation amount.
     * @param secondary1  The secondary allocation amount.
     * @param dirblk1  The number of directory blocks.
     */
   public CimDatasetDDSpace(int avgblk1, int primary1, int secondary1,
     int dirblk1) {

      // Call the higher constructor passing the other options
      // optional arguments.  In this case the miscellaneous flags
      // are assumed to be 0.
      this(avgblk1, primary1, secondary1, dirblk1, (byte)0);

      return;
   }

    /**
     * Creates an instance .
     *
     * @param avgblk1  The average block index.
     * @param primary1  The primary allocation amount.
     * @param secondary1  The secondary allocation amount.
     * @param dirblk1  The number of directory blocks.
     * @param miscflags1  The miscellaneous flags (see MOD option).
     */
   public CimDatasetDDSpace(int avgblk1, int primary1, int secondary1,
     int dirblk1, byte miscflags1) {

      // Initialize data.

      this.avgblk     = avgblk1;
      // avgblk is set here and alcunit stays 0, which makes toString print the number rather than
      // TRK or CYL.
      this.primary    = primary1;
      this.secondary  = secondary1;
      this.dirblk     = dirblk1;
      this.miscflags  = miscflags1;

      return;
   }

    /**
     * Creates an instance of a CimDatasetDDSpace by parsing 'spaceString'.
     *
     * @param spaceString  The SPACE string specifying the allocation amounts.
     */
   public CimDatasetDDSpace(String spaceString) {

      int i;

      String token;

      StringTokenizer st;

      // Must adhere to the following syntax:  SPACE=(TRK|CYL|avgblk
      // [,primary][,secondary][,dirblk][,miscflags])

      if (!(spaceString.startsWith("SPACE=(") && spaceString.endsWith(")")))
          return;

      // Strips the 7-character "SPACE=(" prefix and the closing parenthesis; "SPACE=(TRK,10,5)"
      // leaves "TRK,10,5".
      spaceString = spaceString.substring(7, spaceString.length()-1);

      // The commas are returned as tokens so that an empty position still counts; in "TRK,,5"
      // the 5 lands in secondary.
      st  = new StringTokenizer(spaceString, ",", true);

      // Both start at 0 so that exactly one of them is set by the first token. An empty "SPACE=()"
      // leaves every field 0.
      this.alcunit  = 0;
      this.avgblk   = 0;

      i = 0;

      // See if the first token is the alcunit, or the avgblk.
      // TRK is stored as 2, CYL as 1.
      if (st.hasMoreTokens()) {
          // Any first token other than TRK or CYL must be a decimal integer, or Integer.parseInt
          // throws NumberFormatException out of the constructor.
          token = st.nextToken();
          if (token.equals("TRK"))
              this.alcunit = 2;
          else if (token.equals("CYL"))
              this.alcunit = 1;
          else if (token.equals(","))
              i = 1;
          else
              this.avgblk = Integer.parseInt(token);
      }

      // These are reset only after the syntax check passes. A rejected string keeps primary and
      // secondary at -1 and dirblk and miscflags at 0.
      this.primary  = 0;
      this.secondary  = 0;
      this.dirblk   = 0;
      this.miscflags  = 0;

      while (st.hasMoreTokens()) {

          token = st.nextToken();

          if (token.equals(",")) {
              i++;
              continue;
          }

          // Positions after the first token are 1 primary, 2 secondary, 3 dirblk, 4 miscflags; the
          // label value, not the case order, picks the field. A fifth or later token is read and
          // ignored.
          switch (i) {

              case 1:
                  this.primary = Integer.parseInt(token);
                  break;
              case 2:
                  this.secondary = Integer.parseInt(token);
                  break;
              case 4:
                  this.miscflags = Integer.parseInt(token);
                  break;
              case 3:
                  this.dirblk = Integer.parseInt(token);
                  break;
          }
      }

      return;
   }

    // ================================================================
    // Accessors
    // ================================================================

    /**
     * Returns the allocation unit.
     *
     * @return  A byte indicating the allocation unit.
     */
   byte getAlcunit() {
      return(this.alcunit);
   }

    /**
     * Returns the average block index.
     *
     * @return  An int indicating the average block index.
     */
   int getAvgblk() {
      return(this.avgblk);
   }

    /**
     * Returns the number of directory blocks.
     *
     * @return  An int representing the number of directory blocks.
     */
   int getDirblk() {
      return(this.dirblk);
   }

    /**
     * Returns the miscellaneous flags.
     *
     * @return  An int representing the miscellaneous flags.
     */
   int getMiscflags() {
      return(this.miscflags);
   }

    /**
     * Returns the primary allocation amount.
     *
     * @return  An int representing the primary allocation amount.
     */
   int getPrimary() {
      return(this.primary);
   }

    /**
     * Returns the secondary allocation amount.
     *
     * @return  An int representing the secondary allocation amount.
     */
   int getSecondary() {
      return(this.secondary);
   }

    // ================================================================
    // Overriden methods
    // ================================================================

    /**
     * Returns a String representing this class. This will be of the form "SPACE=(unit,primary,secondary,dirblk,miscflags)".
     *
     * @return  A String representing this class. This will be of the form "SPACE=(unit,primary,secondary,dirblk,miscflags)".
     */
   public String toString() {

       // All five fields are always written, zeros included. alcunit 2, primary 10, secondary 5
       // gives "SPACE=(TRK,10,5,0,0)".
       StringBuffer returnStr   = new StringBuffer(80);
       String  strAlcunit   = null;

       // Get the string representation of the alcunit
       if (this.alcunit > 0) {
          // Any positive alcunit other than 2 prints as CYL. Zero or negative falls back to
          // avgblk, which is -1 if it was never set.
          if (this.alcunit == 2)
              strAlcunit = "TRK";
          else
              strAlcunit = "CYL";
       }
       else
       strAlcunit = Integer.toString(this.avgblk);

       returnStr.append("SPACE=(");

       returnStr.append(strAlcunit);
       returnStr.append(",");

       returnStr.append(Integer.toString(this.primary));
       returnStr.append(",");

       returnStr.append(Integer.toString(this.secondary));
       returnStr.append(",");

       returnStr.append(Integer.toString(this.dirblk));
       returnStr.append(",");

       returnStr.append(Integer.toString(this.miscflags));
       returnStr.append(")");

       return(returnStr.toString());
   }
}
