package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimInteger;

/**
 * The consistency checker for the parmlib RESMIL keyword.
 *
 */

public class IeaTypeForRESMIL extends CimInteger {

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, "
         + "duplication, or\ndisclosure restricted by " + "GSA ADP Schedule Contract with IBM\nCorp.\n";

   /**
    * Checks the parmlib keyword IEASYSxx/RESMIL.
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
      if (value.length() < 1 || value.length() > 8) {
         // An empty value is rejected. More than 8 characters could not stay within the 99999999
         // upper bound.
         return null;
      }

      if (value.equals("OFF")) {
         return value;
      }
      else {
         // Besides OFF, the value must pass the inherited integer check and then lie from 0 to
         // 99999999 according to the inherited compare.
         if (super.checkValue(value) == null) {
            return null;
         }
         else if (compare(value, "0") < 0) {
            return null;
         }
         else if (compare(value, "99999999") > 0) {
            return null;
         }
      }

      return value;

   }

}
