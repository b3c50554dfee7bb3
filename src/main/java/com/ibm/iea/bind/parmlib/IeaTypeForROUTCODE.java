package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

/**
 * The consistency checker for the parmlib ROUTCODE keyword.
 *
 */

public class IeaTypeForROUTCODE extends CimValueFolderSymbolic {

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"
         + "US Government Users Restricted Rights - Use, " + "duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

   /**
    * Checks the parmlib console ROUTCODE.
    *
    * @param value The complete parmlib value as a String.
    * @return The possibly corrected value as a String, or null if the value is not correct.
    */

   public String checkValue(String value) {

      int x, start, end;

      // Null is not allowed
      if (value == null) {
         return null;
      }

      // Check for the special case of "ALL"
      if (value.equals("ALL")) {
         return (value);
      }
      else if (value.equals("NONE")) {
         return (value);
      }

      // Parse each entry from the list, made by "value" variable
      x = 0;
      start = 0;
      end = 0;
      // Each comma-separated piece, including the one after the last comma, must be a valid number
      // or range. An empty piece fails because valid rejects x == 0.
      while (end != -1) {
         end = value.indexOf(',', start);
         if (end == -1) {
            if (!valid(value.substring(start))) {
               return null;
            }
         }
         else {
            if (!valid(value.substring(start, end))) {
               return null;
            }
         }
         start = end + 1;
      }

      return value;

   }

   /*
    * Check a single number of a range.
    * Rules:
    *    Integer number from min to max.
    *
    * @param value The number that we need to check.
    * @return number if it is within the range, -1 otherwise
    */

   private int checkRange(String value, int min, int max) {

      // Returns the parsed number, or -1 when it cannot be parsed or falls outside min to max. -1
      // works as a marker because every caller passes min 1.
      int x;

      if (value == null) {
         return -1;
      }

      try {
         x = Integer.valueOf(value).intValue();
      }
      catch (NumberFormatException e) {
         return -1;
      }

      if (x < min || x > max) {
         return -1;
      }

      return x;

   }

   /*
    * Check the RANGE piece of a RANGE list.
    * Rules:
    *    A single integer number from 1 to 128, or an
    *    ascending integer number pair from 1 to 128
    *    separated with a dash.
    *
    * @param value The range that we need to check.
    * @return true if its a valid range, false otherwise
    */

   private boolean valid(String value) {

      int x, min, max;

      if (value == null) {
         return false;
      }

      x = 0;
      // x stops at the first '-', or at the end of the string when there is none.
      while (x < value.length() && value.charAt(x) != '-') {
         x++;
      }

      // Rejects a leading dash ("-5"), a trailing dash ("5-") and an empty piece.
      if (x == 0 || x == value.length() - 1) {
         return false;
      }

      // Was there just a single member and no range specifed?
      if (x == value.length()) {
         if (checkRange(value, 1, 128) == -1) {
            return false;
         }
         return true;
      }

      min = checkRange(value.substring(0, x), 1, 128);
      // Everything after the first dash is parsed, so "1-2-3" fails to parse and is rejected.
      max = checkRange(value.substring(x + 1), 1, 128);
      if (min < 0) {
         return false;
      }
      if (max < 0) {
         return false;
      }
      // Ranges must strictly ascend: "1-128" passes, while "5-5" and "9-3" fail.
      if (min >= max) {
         return false;
      }

      return true;

   }

}
