package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimAlpha;
import com.ibm.cim.bind.schema.CimAlphaNumeric;
import com.ibm.cim.bind.schema.CimString;

/**
 * The consistency checker for the parmlib MSGRT keyword.
 *
 */

public class IeaTypeForMSGRT extends CimString {

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, "
         + "duplication, or\ndisclosure restricted by " + "GSA ADP Schedule Contract with IBM\nCorp.\n";

   /**
    * Checks the comma separated alpha list inside D=(...).
    *
    * @param value The list between the parentheses as a String.
    * @return The result of the last alpha check, or null if the list is not correct.
    */

   String checkDInside(String value) {

      // A value with no comma is checked as a single alpha. Otherwise the pieces are walked until
      // a check returns null.
      int start_index, comma_index;

      String result = " ";

      start_index = 0;
      // Check for a comma
      comma_index = value.indexOf(',', start_index);

      // Only single alpha in value
      if (comma_index == -1) {
         CimAlpha alpha = new CimAlpha();
         result = alpha.checkValue(value);
         return result;
      }

      // Parse braketed alpha list for each
      while (comma_index != -1 && result != null) {
         CimAlpha alpha = new CimAlpha();
         result = alpha.checkValue(value.substring(start_index, comma_index));
         start_index = comma_index + 1;
         if (start_index < value.length()) {
            comma_index = value.indexOf(',', start_index);
         }
         else {
            // A comma as the last character leaves nothing after it, so the list is rejected.
            return null;
         }
      }

      // Check the last member, which has no comma after it
      if (result != null) {
         CimAlpha alpha = new CimAlpha();
         result = alpha.checkValue(value.substring(start_index));
      }

      return (result);

   }

   /**
    * Accepted shapes are D=x, TR=x, D=(a,b,...), D=(...),L=x, D=x,L=x and TR=A,L=x. Apart from the
    * early returns, the result is whatever the last sub-check returned. A leading '=' is rejected.
    */
   String checkEquals(String value) {

      int eq_index, comma_index, opa_index, cpa_index;

      String result = null;

      eq_index = value.indexOf('=');
      comma_index = value.indexOf(',');

      if (eq_index == 0) {
         return null;
      }

      // Only single value on equals
      if (comma_index == -1 && value.indexOf('(') == -1) {
         // Allow only D or TR for now
         if (!(value.charAt(0) == 'D' || value.substring(0, eq_index).equals("TR"))) {
            return null;
         }
         // A key passes if its first character is D or if it is exactly TR. The text after the
         // first '=' must pass the CimAlpha check.
         CimAlpha alpha = new CimAlpha();
         result = alpha.checkValue(value.substring(eq_index + 1));
         return (result);
      }

      opa_index = value.indexOf('(');
      cpa_index = value.indexOf(')');
      // Multiple value in parens
      // Deal with D=(...) only for now.
      if (opa_index != -1) {
         if (!value.substring(0, 3).equals("D=(")) {
            return null;
         }
         // cpa_index is the first ')'. It must exist and follow '(' for the list between them to
         // be walked.
         if (cpa_index != -1 && cpa_index >= opa_index) {
            // Walk the ALPHA list
            result = checkDInside(value.substring(opa_index + 1, cpa_index));
            if (result != null) {
               // And then allow for it to be followed by a L=
               if (value.length() > (cpa_index + 1)) {
                  if (value.charAt(cpa_index + 1) != ',') {
                     return null;
                  }
                  else if (!value.startsWith(("L="), cpa_index + 2)) {
                     return null;
                  }
                  else {
                     // cpa_index + 4 skips "),L=". For "D=(A,B),L=X1", cpa_index is 6 and "X1" is
                     // checked.
                     CimAlphaNumeric alphaNumeric = new CimAlphaNumeric();
                     result = alphaNumeric.checkValue(value.substring(cpa_index + 4));
                  }
               }
               else {
                  // OK
                  return value;
               }
            }
         }
         else {
            return null;
         }
      }
      else {
         // Allow D=xxxx or TR=xxxx, or D=xxxx,L=xxxx only for now
         if (!value.startsWith("D=", 0)) {
            // For a key other than D, the text before the first comma is checked again by
            // checkValue, so "TR=A,L=X" passes through the TR=A keyword. comma_index + 3 skips
            // ",L=".
            result = checkValue(value.substring(0, comma_index));
            if (!(result == null)) {
               if (!value.startsWith("L=", comma_index + 1)) {
                  return null;
               }
               else {
                  CimAlphaNumeric alphaNumeric = new CimAlphaNumeric();
                  result = alphaNumeric.checkValue(value.substring(comma_index + 3));
               }
            }
         }
         else {
            CimAlpha alpha = new CimAlpha();
            result = alpha.checkValue(value.substring(eq_index + 1, comma_index));
            if (!(result == null)) {
               if (!value.startsWith("L=", comma_index + 1)) {
                  return null;
               }
               else {
                  CimAlphaNumeric alphaNumeric = new CimAlphaNumeric();
                  result = alphaNumeric.checkValue(value.substring(comma_index + 3));
               }
            }
         }
      }

      return result;
   }

   /**
    * The value starts with '('. The text up to the first ')' is checked recursively by checkValue,
    * and anything after ")," is checked as a further entry. For example, "(K),MN" checks "K" and
    * then "MN".
    */
   String checkMultiple(String value) {

      String result = null;
      int opa_index = 0, cpa_index;

      cpa_index = value.indexOf(')');
      if (cpa_index == -1) {
         return null;
      }

      // Now consume all the members of our list
      result = checkValue(value.substring(opa_index + 1, cpa_index));

      if (result == null) {
         return null;
      }
      else // Allow further entries after the closing parenthesis
      if (value.length() > (cpa_index + 1)) {
         if (value.charAt(cpa_index + 1) != ',') {
            return null;
         }
         result = checkValue(value.substring(cpa_index + 2));
         if (result == null) {
            return null;
         }
      }
      else {
         // With nothing after ')', the whole input is returned rather than the inner result.
         return value;
      }

      return result;
   }

   /**
    * Checks run in this order: exact keywords, then a value starting with '(' goes to
    * checkMultiple, then any value containing '=' goes to checkEquals. Anything else is rejected.
    */
   public String checkValue(String value) {

      String result = null;

      // Null is not allowed.
      if (value == null) {
         return null;
      }

      if (value.equals("K")) {
         return (value);
      }
      else if (value.equals("CF")) {
         return (value);
      }
      else if (value.equals("MN")) {
         return (value);
      }
      else if (value.equals("NONE")) {
         return (value);
      }
      else if (value.equals("REF")) {
         return (value);
      }
      else if (value.equals("TR=A")) {
         return (value);
      }
      else if (value.startsWith("CONT") && (value.length() == 5)) {
         // CONT must be followed by one digit from 1 to 9. CONT0 falls through and, having no '('
         // or '=', is rejected.
         char number = value.charAt(4);
         if (number > '0' && number <= '9') {
            return (value);
         }
      }

      int opa_index = value.indexOf('(');
      // MULTIPLE
      if (opa_index == 0) {
         // This path is taken only when '(' is the first character. A '(' later on is handled by
         // checkEquals.
         result = checkMultiple(value);
         return result;
      }
      int equal_index = value.indexOf('=');
      if (equal_index != -1) {
         // It contains an '=', check the assignment
         result = checkEquals(value);
         return result;
      }
      // Nothing else is valid
      return null;
   }
}
