/*
 * Validates a file member name typed into a panel. The input is trimmed and upper-cased, then must
 * be 1 to 8 characters long. Its first character must be a letter or pass Character.isNational,
 * and each later character may also be a digit or '{'. The name must finally get a zero result
 * from IpTools.isMemberNameAllowed. Any failure throws IllegalUserDataException with a localized
 * message; otherwise the normalized string is returned.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
  * This <code>MemberNameFormatter</code> is a <code>DataFormatter</code>
  * subclass. It is used to check the name format of a file member.
  */
public class MemberNameFormatter extends DataFormatter {

   private static final String cvCopyRight =
   "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
   "All Rights Reserved\n" +
   "US Government Users Restricted Rights -\n" +
   "Use, duplication or disclosure restricted by\n" +
   "GSA ADP Schedule Contract with the Example Corp.\n";

   private static final boolean DEBUG = false;

   public Object parse(String restr)
   throws IllegalUserDataException {
     // Later checks and the return value use this normalized form, so " abc1 " is checked and
     // returned as "ABC1"; because trim runs first, all-blank input fails the length check.
     final String str = restr.trim().toUpperCase();

     if (str.length() < 1)
     {
       throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_5", null));
     }

     if (str.length() > 8)
     {
       throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_8", null));
     }

     // The first character gets the stricter rule, so "1ABC" fails here with INPUT_ERROR_5 rather
     // than with MEMBER_NAME_1 in the loop.
     char ch = str.charAt(0);
     if (! (Character.isLetter(ch) || Character.isNational(ch)))
     {
       throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_ERROR_5", null));
     }

    for (int i = 1; i < str.length(); i++)
    {
      ch = str.charAt(i);
      if (!(Character.isLetterOrDigit(ch) || Character.isNational(ch) || ch == '{'))
      {
        throw new IllegalUserDataException(CimDefaultPlugin.getString("MEMBER_NAME_1", null));
      }
    }

    // Any nonzero result rejects the name, and the message is filled in with the normalized name.
    int nRc = IpTools.isMemberNameAllowed(str);
    if (nRc != 0)
    {
      throw new IllegalUserDataException(CimDefaultPlugin.getString("MEMBER_NAME_2", new String[]{ str }));
    }

    return str;
   }
}
