package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

/**
 * The consistency checker for the parmlib RTME keyword.
 *
 */

public class IeaTypeForRTME extends CimValueFolderSymbolic {

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, "
         + "duplication, or\ndisclosure restricted by " + "GSA ADP Schedule Contract with IBM\nCorp.\n";

   /**
    * Checks the parmlib keyword IEASYSxx/RTME.
    *
    * @param value The complete parmlib value as a String.
    * @return The possibly corrected value as a String, or null if the value is not correct.
    */

   public String checkValue(String value) {

      // Null is not allowed.
      if (value == null) {
         return null;
      }

      // Verify the length
      if (value.length() < 1 || value.length() > 3) {
         return null;
      }

      // The length limit of 1 to 3 characters caps whole numbers at 999. Apart from the two
      // fractions, only a whole number of at least 1 passes.
      if (value.equals("1/2")) {
         return value;
      }
      else if (value.equals("1/4")) {
         return value;
      }
      else {
         int x = 0;

         try {
            x = Integer.valueOf(value).intValue();
         }
         catch (NumberFormatException e) {
            return null;
         }
         // Zero and negatives such as "-5" parse but are rejected here.
         if (x < 1) {
            return null;
         }
      }

      return value;

   }

}
