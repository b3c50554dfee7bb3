package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimAlphaNumericNationalSpecial;

/**
 * The consistency checker for types used in the <CODE>PARMLIB</CODE>
 * configuration object.
 */

public class IeaVolserForParmlib extends CimAlphaNumericNationalSpecial {

   /**
    * Checks a parmlib value
    * if the value is a volser.
    *
    * @param value The volser to be consistency checked.
    * @return The possibly corrected value as a String, or null if the value is not correct.
    */

   public String checkValue(String value) {

      // Null is not allowed
      if (value == null) {
         return null;
      }

      // A volser has at most 6 characters. Six blanks, six asterisks and *MCAT* are accepted as
      // they stand, before the superclass character check.
      if (value.length() > 6) {
         return null;
      }
      else if (value.equals("      ")) {
         return value;
      }
      else if (value.equals("******")) {
         return value;
      }
      else if (value.equals("*MCAT*")) {
         return value;
      }

      return super.checkValue(value);

   }

}
