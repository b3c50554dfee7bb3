package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

/**
 * The consistency checker for the parmlib TIMEZONE keyword.
 *
 */

public class IeaTypeForTIMEZONE extends CimValueFolderSymbolic {

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, "
         + "duplication, or\ndisclosure restricted by " + "GSA ADP Schedule Contract with IBM\nCorp.\n";

   /*
    * Check that a number lies within a range.
    * @param value The number that we need to check.
    * @return true if it is an integer from min to max, false otherwise
    */

   private boolean checkRange(String value, int min, int max) {

      // A value that does not parse as an integer, such as "AB", returns false rather than
      // throwing.
      int number;

      try {
         number = Integer.valueOf(value).intValue();
      }
      catch (NumberFormatException e) {
         return false;
      }

      // Verify the range
      if (number < min || number > max) {
         return false;
      }

      return true;

   }

   /**
    * Checks the parmlib keyword IEASYSxx/TIMEZONE.
    *
    * @param value The complete parmlib value as a String.
    * @return The possibly corrected value as a String, or null if the value is not correct.
    */

   public String checkValue(String value) {

      int i;
      // Null is not allowed.
      if (value == null) {
         return null;
      }

      // Shortest is HH
      // Longest is W.HH.MM.SS
      if (value.length() < 2 || value.length() > 10) {
         return null;
      }

      // An optional "W." or "E." prefix shifts every later index by 2. For "E.05.30.00", i is 2,
      // the hours are at 2-3, the minutes at 5-6 and the seconds at 8-9.
      i = 0;
      // Trim off prospective W and E from the compare
      if (value.substring(0, 2).equals("W.") || value.substring(0, 2).equals("E.")) {
         i = 2;
      }

      // A bare "W." or "E." has no hour digits.
      if (value.length() < i + 2) {
         return null;
      }

      // Check for the hour
      String hours = value.substring(i, i + 2);
      // Hours must be from 00 to 15. Integer parsing also accepts a sign, so "+5" passes this
      // check.
      if (!checkRange(hours, 0, 15)) {
         return null;
      }

      // OK
      if (value.length() == i + 2) {
         return value;
      }

      // Anything but a period after the hour digits is not allowed
      if (value.charAt(i + 2) != '.') {
         return null;
      }

      // Need minutes as well
      // i.e. W.HH.MI
      if (value.length() < i + 5) {
         return null;
      }

      // Only validate if the offset is not 15
      if (!hours.equals("15")) {
         // Verify minutes
         if (!checkRange(value.substring(i + 3, i + 5), 0, 59)) {
            return null;
         }
      }
      else {
         // Offset is 15, only zeros can be valid
         if (!value.substring(i + 3, i + 5).equals("00")) {
            // When the hour is 15, the minutes and seconds must both be 00, so 15.00.00 is the
            // largest accepted offset.
            return null;
         }
      }

      // OK
      if (value.length() == i + 5) {
         return value;
      }

      // Anything but a period after the minutes is not allowed
      if (value.charAt(i + 5) != '.') {
         return null;
      }

      // Need seconds now too
      // i.e. W.HH.MM.SS
      if (value.length() < i + 8) {
         return null;
      }

      // Only validate if the offset is not 15
      if (!hours.equals("15")) {
         // Verify seconds
         if (!checkRange(value.substring(i + 6, i + 8), 0, 59)) {
            return null;
         }
      }
      else {
         // Offset is 15, only zeros can be valid
         if (!value.substring(i + 6, i + 8).equals("00")) {
            return null;
         }
      }

      // Nothing may follow the seconds
      if (value.length() == i + 8) {
         return value;
      }

      // Reached only when characters follow the seconds.
      return null;
   }

}
