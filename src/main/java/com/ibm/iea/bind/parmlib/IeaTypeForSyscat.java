package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimInteger;

/**
 * The consistency checker for the parmlib SYSCAT keyword.
 *
 */

public class IeaTypeForSyscat extends CimInteger {

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, "
         + "duplication, or\ndisclosure restricted by " + "GSA ADP Schedule Contract with IBM\nCorp.\n";

   /**
    * Checks the parmlib keyword SYSCAT.
    *
    * @param value The complete parmlib value as a String.
    * @return The possibly corrected value as a String, or null if the value is not correct.
    */

   public String checkValue(String value) {

      // Null is not allowed.
      if (value == null) {
         return null;
      }

      // Allow a blank
      if (value.equals(" ")) {
         return value;
      }

      // Make sure that it contains an integer
      if (super.checkValue(value) == null) {
         return null;
      }

      // After the integer check, only the exact strings "1" and "2" pass. "01" and "3" are
      // rejected.
      if (value.equals("1")) {
         return value;
      }

      if (value.equals("2")) {
         return value;
      }

      // Nothing
      return null;

   }

}
