/*
 * Checks NSAP addresses given as hexadecimal text of a fixed length. parse(String, int) trims the
 * input and rejects it if it is empty or of any other length; a length of 40 selects the NSAP_1
 * message, any other length NSAP_2. Every character must then be a hex digit in either case, and
 * the trimmed string is returned with its case kept. The one-argument parse runs the same check
 * with length 40, and main runs it on the first command-line argument.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
  * This <code>NSAPFormatter</code> is a <code>DataFormatter</code>
  * subclass. It is used to check hexadecimal NSAP addresses.
  *
  */
public class NSAPFormatter extends DataFormatter
{
   private static final String cvCopyRight =
   "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
   "All Rights Reserved\n" +
   "US Government Users Restricted Rights -\n" +
   "Use, duplication or disclosure restricted by\n" +
   "GSA ADP Schedule Contract with the Example Corp.\n";
   private static final boolean DEBUG = false;

   public static void main(String[] args)
   {
      // The string bundle is installed first so getString can look up the message keys if the
      // check throws.
      new CimDefaultPlugin().setStringResourceBundle(new StringMessages()); // as the plug-in's init does
      Object r = new NSAPFormatter().parse(args[0]);
      System.out.println(r);
   }

   /**
    * Checks that the trimmed input is a hexadecimal string of the
    * given length.
    */
   public Object parse(String restr, int length)
   throws IllegalUserDataException
   {
      final String str = restr.trim();

      if (str.length() < 1)
      {
         throw new IllegalUserDataException(CimDefaultPlugin.getString("NSAP_3", null));
      }

      if (str.length() != length)
      {
         throw new IllegalUserDataException((length == 40 ?
                  CimDefaultPlugin.getString("NSAP_1", null) :
                  CimDefaultPlugin.getString("NSAP_2", null)));
      }

      for (int i = 0; i < length; i++)
      {
         // Upper-casing only for the test lets "0a" pass while the returned string still holds the
         // lower-case 'a'.
         char ch = Character.toUpperCase(str.charAt(i));
         if (!Character.isDigit(ch) && (ch < 'A' || ch > 'F'))
            {
            throw new IllegalUserDataException(CimDefaultPlugin.getString("NSAP_3", null));
         }
      }

      return str;
   }

   public Object parse(String restr)
   {
      // Only the validation is used here; the caller gets back restr as passed, with any
      // surrounding spaces.
      parse(restr, 40);
      return restr;
   }


}
