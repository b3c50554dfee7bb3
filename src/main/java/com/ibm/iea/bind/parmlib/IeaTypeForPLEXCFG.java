package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

/**
 * The consistency checker for the parmlib PLEXCFG keyword.
 *
 */

public class IeaTypeForPLEXCFG extends CimValueFolderSymbolic {

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, "
         + "duplication, or\ndisclosure restricted by " + "GSA ADP Schedule Contract with IBM\nCorp.\n";

   /**
    * Checks the parmlib keyword IEASYSxx/PLEXCFG.
    *
    * @param value The complete parmlib value as a String.
    * @return The possibly corrected value as a String, or null if the value is not correct.
    */

   public String checkValue(String value) {

      // Null is not allowed.
      if (value == null) {
         return null;
      }

      // Only these four exact, case-sensitive keywords are accepted, and they are returned
      // unchanged. Any other spelling, including lower case or an empty string, returns null.
      if (value.equals("XCFLOCAL")) {
         return value;
      }
      else if (value.equals("MONOPLEX")) {
         return value;
      }
      else if (value.equals("MULTISYSTEM")) {
         return value;
      }
      else if (value.equals("ANY")) {
         return value;
      }
      else {
         return null;
      }

   }

}
