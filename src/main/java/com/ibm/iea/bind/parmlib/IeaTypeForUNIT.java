package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

/**
 * The consistency checker for the parmlib UNIT keyword.
 *
 */

public class IeaTypeForUNIT extends CimValueFolderSymbolic {

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, "
         + "duplication, or\ndisclosure restricted by " + "GSA ADP Schedule Contract with IBM\nCorp.\n";

   /**
    * Checks the parmlib keyword IEASYSxx/UNIT.
    *
    * @param value The complete parmlib value as a String.
    * @return The possibly corrected value as a String, or null if the value is not correct.
    */

   public String checkValue(String value) {

      // Null is not allowed.
      if (value == null) {
         return null;
      }

      // Fewer than 3 characters cannot be valid
      if (value.length() < 3) {
         // The shortest accepted keyword, PRT, has 3 characters, so this early exit rejects
         // nothing that the list below would accept.
         return null;
      }

      // Only exact, case-sensitive matches of these device keywords are accepted, and the value is
      // returned unchanged. Lower-case or padded forms are rejected.
      if (value.equals("3270-X")) {
         return value;
      }
      else if (value.equals("3277-2")) {
         return value;
      }
      else if (value.equals("3278-2")) {
         return value;
      }
      else if (value.equals("3278-2A")) {
         return value;
      }
      else if (value.equals("3278-3")) {
         return value;
      }
      else if (value.equals("3278-4")) {
         return value;
      }
      else if (value.equals("3279-2A")) {
         return value;
      }
      else if (value.equals("3279-2B")) {
         return value;
      }
      else if (value.equals("3279-2C")) {
         return value;
      }
      else if (value.equals("3279-3A")) {
         return value;
      }
      else if (value.equals("3279-3B")) {
         return value;
      }
      else if (value.equals("PRT")) {
         return value;
      }
      else {
         return null;
      }

   }

}
