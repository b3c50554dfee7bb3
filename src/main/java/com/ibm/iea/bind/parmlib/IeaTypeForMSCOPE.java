package com.ibm.iea.bind.parmlib;

/**
 * The consistency checker for the parmlib MSCOPE keyword.
 *
 */

public class IeaTypeForMSCOPE extends IeaSysNameAsterisk {

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, "
         + "duplication, or\ndisclosure restricted by " + "GSA ADP Schedule Contract with IBM\nCorp.\n";

   /**
    * Checks the parmlib keyword IEASYSxx/MSCOPE.
    *
    * @param value The complete parmlib value as a String.
    * @return The possibly corrected value as a String, or null if the value is not correct.
    */

   public String checkValue(String value) {

      // Each comma-separated piece must pass the superclass sysname check, or the whole value is
      // rejected. The input is returned unchanged, never corrected.
      int x, start, end;

      // Null is not allowed
      if (value == null) {
         return null;
      }

      // Check for the special case of "*ALL"
      if (value.equals("*ALL")) {
         return (value);
      }

      // Parse each entry from the list, made by "value" variable
      x = 0;
      start = 0;
      end = 0;
      // The piece after the last comma, or the whole value when there is no comma, is checked too.
      // Empty pieces from ",," or a trailing comma are passed to valid as empty strings.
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
    * Check the sysname piece of a sysname list against the
    * system name rules of the superclass.
    *
    * @param value The system name that may have
    *        an * optional wildcard
    * @return true if its a valid sysname, false otherwise
    */

   private boolean valid(String value) {

      if (value == null) {
         return false;
      }

      // Only acceptance is taken from the superclass. Any corrected value it returns is dropped.
      if (super.checkValue(value) != null) {
         return true;
      }

      return false;

   }

}
