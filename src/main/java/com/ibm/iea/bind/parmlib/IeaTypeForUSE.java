package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

/**
 * The consistency checker for the parmlib USE keyword.
 *
 */

public class IeaTypeForUSE extends CimValueFolderSymbolic {

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, "
         + "duplication, or\ndisclosure restricted by " + "GSA ADP Schedule Contract with IBM\nCorp.\n";

   /**
    * Checks the parmlib keyword IEASYSxx/USE.
    *
    * @param value The complete parmlib value as a String.
    * @return The possibly corrected value as a String, or null if the value is not correct.
    */

   public String checkValue(String value) {

      // Null is not allowed.
      if (value == null) {
         return null;
      }

      // Only FC, MS and SD are accepted, as exact case-sensitive matches returned unchanged. Every
      // other value, including an empty one, is rejected.
      if (value.equals("FC")) {
         return value;
      }
      else if (value.equals("MS")) {
         return value;
      }
      else if (value.equals("SD")) {
         return value;
      }
      else {
         return null;
      }

   }

}
