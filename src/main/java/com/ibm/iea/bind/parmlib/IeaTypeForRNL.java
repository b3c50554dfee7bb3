package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

/**
 * The consistency checker for the parmlib RNL keyword.
 *
 */

public class IeaTypeForRNL extends CimValueFolderSymbolic {

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, "
         + "duplication, or\ndisclosure restricted by " + "GSA ADP Schedule Contract with IBM\nCorp.\n";

   /**
    * Checks the parmlib keyword IEASYSxx/RNL.
    *
    * @param value The complete parmlib value as a String.
    * @return The possibly corrected value as a String, or null if the value is not correct.
    */

   public String checkValue(String value) {

      // Null is not allowed.
      if (value == null) {
         return null;
      }

      // Only INCL, EXCL and CON are accepted, as exact case-sensitive matches returned unchanged.
      // Every other value, including an empty one, is rejected.
      if (value.equals("INCL")) {
         return value;
      }
      else if (value.equals("EXCL")) {
         return value;
      }
      else if (value.equals("CON")) {
         return value;
      }
      else {
         return null;
      }

   }

}
