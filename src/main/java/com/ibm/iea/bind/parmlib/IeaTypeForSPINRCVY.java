package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

/**
 * The consistency checker for the parmlib SPINRCVY keyword.
 *
 */

public class IeaTypeForSPINRCVY extends CimValueFolderSymbolic {

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, "
         + "duplication, or\ndisclosure restricted by " + "GSA ADP Schedule Contract with IBM\nCorp.\n";

   /**
    * Checks the parmlib keyword IEASYSxx/SPINRCVY.
    *
    * @param value The complete parmlib value as a String.
    * @return The possibly corrected value as a String, or null if the value is not correct.
    */

   public String checkValue(String value) {

      // Null is not allowed.
      if (value == null) {
         return null;
      }

      // Only these five exact, case-sensitive keywords pass, and each is returned as given.
      // Anything else, an empty string included, yields null.
      if (value.equals("ABEND")) {
         return value;
      }
      else if (value.equals("ACR")) {
         return value;
      }
      else if (value.equals("OPER")) {
         return value;
      }
      else if (value.equals("SPIN")) {
         return value;
      }
      else if (value.equals("TERM")) {
         return value;
      }
      else {
         return null;
      }

   }

}
