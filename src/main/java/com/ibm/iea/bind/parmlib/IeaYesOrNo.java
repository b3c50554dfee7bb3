package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

/**
 * The consistency checker for parmlib keywords
 * with a YES/NO value.
 *
 */

public class IeaYesOrNo extends CimValueFolderSymbolic {

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, "
         + "duplication, or\ndisclosure restricted by " + "GSA ADP Schedule Contract with IBM\nCorp.\n";

   /**
    * Checks a parmlib YES/NO keyword value.
    *
    * @param value The complete parmlib value as a String.
    * @return The possibly corrected value as a String, or null if the value is not correct.
    */

   public String checkValue(String value) {

      // Accept any valid value
      if (value.equals("YES")) {
         // Only the exact upper-case YES or NO passes, returned unchanged. There is no null test,
         // so a null value throws NullPointerException at the first equals call.
         return value;
      }
      else if (value.equals("NO")) {
         return value;
      }
      else {
         return null;
      }

   }

}
