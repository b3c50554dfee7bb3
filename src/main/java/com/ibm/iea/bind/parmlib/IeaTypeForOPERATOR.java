package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

/**
 * The consistency checker for the parmlib OPERATOR keyword.
 *
 */

public class IeaTypeForOPERATOR extends CimValueFolderSymbolic {

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, "
         + "duplication, or\ndisclosure restricted by " + "GSA ADP Schedule Contract with IBM\nCorp.\n";

   /**
    * Checks the parmlib keyword IEASYSxx/OPERATOR.
    *
    * @param value The complete parmlib value as a String.
    * @return The possibly corrected value as a String, or null if the value is not correct.
    */

   public String checkValue(String value) {

      // Null is not allowed for this keyword.
      if (value == null) {
         return null;
      }

      // Only the exact, case-sensitive strings PROMPT and NOPROMPT are accepted, and they are
      // returned unchanged. An empty string is rejected.
      if (value.equals("PROMPT")) {
         return value;
      }
      else if (value.equals("NOPROMPT")) {
         return value;
      }
      else {
         return null;
      }

   }

}
