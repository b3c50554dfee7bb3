/*
 * Storage amounts for the SQA keyword are checked through IeaStorageAmount, with add and compare
 * overridden so that a bare number, one ending in neither K nor M, is multiplied by 64 before the
 * superclass does the arithmetic. Suffixed values pass through unchanged, and both operands are
 * handled the same way.
 */
package com.ibm.iea.bind.parmlib;

/**
 * The consistency checker for the parmlib SQA keyword.
 *
 */

public class IeaTypeForSQA extends IeaStorageAmount {

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, "
         + "duplication, or\ndisclosure restricted by " + "GSA ADP Schedule Contract with IBM\nCorp.\n";

   protected String add(String strA, String strB) {
      int a = 0, b = 0;

      // The last character is read, so strA must be non-empty.
      if (!strA.substring(strA.length() - 1).equals("K") && !strA.substring(strA.length() - 1).equals("M")) {
         try {
            a = Integer.valueOf(strA).intValue();
         }
         catch (NumberFormatException e) {
            // nop
         }
         // A number that fails to parse leaves a at 0 and becomes "0". For example, "3" becomes
         // "192".
         strA = Integer.toString(a * 64);
      }

      if (!strB.substring(strB.length() - 1).equals("K") && !strB.substring(strB.length() - 1).equals("M")) {
         try {
            b = Integer.valueOf(strB).intValue();
         }
         catch (NumberFormatException e) {
            // nop
         }
         strB = Integer.toString(b * 64);
      }

      return (super.add(strA, strB));

   }

   protected int compare(String strA, String strB) {
      int a = 0, b = 0;

      // This uses the same scaling as add, so compare sees the same converted values that sums are
      // built from.
      if (!strA.substring(strA.length() - 1).equals("K") && !strA.substring(strA.length() - 1).equals("M")) {
         try {
            a = Integer.valueOf(strA).intValue();
         }
         catch (NumberFormatException e) {
            // nop
         }
         strA = Integer.toString(a * 64);
      }

      if (!strB.substring(strB.length() - 1).equals("K") && !strB.substring(strB.length() - 1).equals("M")) {
         try {
            b = Integer.valueOf(strB).intValue();
         }
         catch (NumberFormatException e) {
            // nop
         }
         strB = Integer.toString(b * 64);
      }

      return (super.compare(strA, strB));
   }

}
