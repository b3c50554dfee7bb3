package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

/**
 * The consistency checker for the parmlib TYPE keyword.
 *
 */

public class IeaTypeForTYPE extends CimValueFolderSymbolic {

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, "
         + "duplication, or\ndisclosure restricted by " + "GSA ADP Schedule Contract with IBM\nCorp.\n";

   /**
    * Checks the parmlib keyword IEASYSxx/TYPE.
    *
    * @param value The complete parmlib value as a String.
    * @return The possibly corrected value as a String, or null if the value is not correct.
    */

   public String checkValue(String value) {

      // Null is not allowed.
      if (value == null) {
         return null;
      }

      // Only GENERIC, SPECIFIC and PATTERN pass, as exact, case-sensitive matches. The value is
      // returned as given, and any other input, including an empty string, returns null.
      if (value.equals("GENERIC")) {
         return value;
      }
      else if (value.equals("SPECIFIC")) {
         return value;
      }
      else if (value.equals("PATTERN")) {
         return value;
      }
      else {
         return null;
      }

   }

}
