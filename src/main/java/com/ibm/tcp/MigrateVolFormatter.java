/*
 * Validates a migration volume name. The input is trimmed and upper-cased; if nothing is left, the
 * default "MIGRAT" is returned without further checks. Otherwise the name may have at most six
 * characters, each a letter, a digit or one accepted by Character.isNational, and the normalized
 * name is returned.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
  * This <code>MigrateVolFormatter</code> is a <code>DataFormatter</code>
  * subclass. It is used to check a volume name; empty input defaults
  * to MIGRAT.
  *
  */
public class MigrateVolFormatter extends DataFormatter
{

   private static final String cvCopyRight =
   "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
   "All Rights Reserved\n" +
   "US Government Users Restricted Rights -\n" +
   "Use, duplication or disclosure restricted by\n" +
   "GSA ADP Schedule Contract with the Example Corp.\n";

   private static final boolean DEBUG = false;

   public Object parse(String restr)
   throws IllegalUserDataException
   {
     final int iMaxCharCt = 6;
     final String name = restr.trim().toUpperCase();

     // Blank or all-space input is not an error here: it silently becomes the default volume name.
     if (name.length() < 1)
     {
       return "MIGRAT";
     }

     if (name.length() > iMaxCharCt)
     {
       // iMaxCharCt is passed as the message argument, so the text always names the same limit the
       // check uses.
       throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH",
                                          new String[]{ Integer.toString(iMaxCharCt)}));
     }

     // check that all characters are letters, digits or national characters
     for (int loop = 0; loop < name.length(); loop++)
     {
       char ch = name.charAt(loop);
       if (!(Character.isLetterOrDigit(ch) || Character.isNational(ch)))
       {
         throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_6", null));
       }
     }

     return name;
   }
}
