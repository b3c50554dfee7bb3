/*
 * Validates an MVS data set name with an optional member in parentheses, such as "A.B(MEM)". The
 * trimmed, upper-cased input may be at most 16 characters long and is walked one character at a
 * time through a small state machine kept in the field state. Each qualifier and the member must
 * start with a letter or a character accepted by Character.isNational and hold at most eight
 * characters. Qualifiers are separated by '.', and the member must be closed by ')' with nothing
 * after it. On success the normalized string is returned; each failure throws
 * IllegalUserDataException with a message key for the part that failed.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
  * This <code>MvsInfoFormatter</code> is a <code>DataFormatter</code>
  * subclass. It is used to check the format of an MVS data set name
  * with an optional member name in parentheses.
  *
  */
public class MvsInfoFormatter extends DataFormatter
{

   private static final String cvCopyRight =
   "\nLicensed Materials - Property of Example Corp\n5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
   "All Rights Reserved\n" +
   "US Government Users Restricted Rights -\n" +
   "Use, duplication or disclosure restricted by\n" +
   "GSA ADP Schedule Contract with the Example Corp.\n";

   private static final boolean DEBUG = false;

   /**
    * Only meaningful during a parse call; it is set to INDEX_FIRST before each scan.
    */
   private int state;

   /**
    * INDEX_FIRST expects a qualifier's first character, INDEX the rest of a qualifier or a '.' or
    * '(', MEMBER_FIRST the member's first character, MEMBER the rest of it or ')', and DONE means
    * ')' was seen.
    */
   private final int INDEX_FIRST = 0;
   private final int INDEX = 1;
   private final int MEMBER_FIRST = 2;
   private final int MEMBER = 3;
   private final int DONE = 4;

   public Object parse(String restr)
   throws IllegalUserDataException
   {
      Object returnObject;
      final String name = restr.trim().toUpperCase();
      final int lengthOfName = name.length();
      int len, loop;

      if (lengthOfName < 1)
         throw new IllegalUserDataException(CimDefaultPlugin.getString("MVSINFO_1", null));

      if (lengthOfName > 16)
         throw new IllegalUserDataException(CimDefaultPlugin.getString("INPUT_MAX_LENGTH_16", null));

      // len counts characters in the current qualifier or member and goes back to 0 at each '.' or
      // '('.
      len = 0;

      state = INDEX_FIRST;

      for (loop = 0; loop < lengthOfName; loop++)
      {
         char ch = name.charAt(loop);

         switch (state)
         {
            case INDEX_FIRST:
                if (loop >= 16)
                {
                   throw new IllegalUserDataException(CimDefaultPlugin.getString("MVSDATASET_QNAME", null));
                }
                else
                {
                   if (Character.isLetter(ch) || Character.isNational(ch))
                   {
                      // The first character counts toward the eight-character limit, so len is 1
                      // on entering INDEX.
                      len = len + 1;
                      state = INDEX;
                   }
                   else
                   {
                      throw new IllegalUserDataException(CimDefaultPlugin.getString("MVSDATASET_INDEX", null));
                   }
                }
                break;

            case INDEX:
                // After '(' the next character must start the member, so "A()" fails in
                // MEMBER_FIRST because ')' is not a letter.
                if (ch == '(')
                {
                   len = 0;
                   state = MEMBER_FIRST;
                }
                else if (ch == '.')
                {
                   if (loop >= 16)
                   {
                      throw new IllegalUserDataException(CimDefaultPlugin.getString("MVSDATASET_QNAME", null));
                   }
                   else
                   {
                      len = 0;
                      state = INDEX_FIRST;
                   }
                }
                else
                {
                   if (len < 8)
                   {
                      if (loop >= 16)
                      {
                         throw new IllegalUserDataException(CimDefaultPlugin.getString("MVSDATASET_QNAME", null));
                      }
                      else
                      {
                         // Qualifier bodies also accept '-' and '{'; member bodies accept '{' but
                         // not '-'.
                         if (Character.isLetterOrDigit(ch) || Character.isNational(ch) || ch=='-' || ch=='{')
                         {
                            len = len + 1;
                         }
                         else
                         {
                            throw new IllegalUserDataException(CimDefaultPlugin.getString("MVSDATASET_INDEX", null));
                         }
                      }
                   }
                   else
                   {
                      throw new IllegalUserDataException(CimDefaultPlugin.getString("MVSDATASET_INDEX", null));
                   }
                }
                break;

            case MEMBER_FIRST:
                if (Character.isLetter(ch) || Character.isNational(ch))
                 {
                    len = 1;
                    state = MEMBER;
                 }
                 else
                 {
                     throw new IllegalUserDataException(CimDefaultPlugin.getString("MVSDATASET_MEMBER", null));
                 }
                break;

            case MEMBER:
                // ')' closes the member without a length check, so "A(B)" ends in DONE and passes.
                if (ch == ')')
                    state = DONE;
                else if (len < 8)
                {
                    if (Character.isLetterOrDigit(ch) || Character.isNational(ch) || ch=='{')
                        len = len + 1;
                    else
                        throw new IllegalUserDataException(CimDefaultPlugin.getString("MVSDATASET_MEMBER", null));
                }
                else
                    throw new IllegalUserDataException(CimDefaultPlugin.getString("MVSDATASET_MEMBER", null));
                break;

            case DONE:
                // nothing may follow the closing parenthesis
                throw new IllegalUserDataException(CimDefaultPlugin.getString("MVSDATASET_MEMBER", null));

         } // end switch
      }

      // Where the scan stopped decides acceptance: "A." ends in INDEX_FIRST, "A(" in MEMBER_FIRST
      // and "A(B" in MEMBER, and all three throw. Only INDEX and DONE are accepted.
      if (state == INDEX_FIRST) {
         throw new IllegalUserDataException(CimDefaultPlugin.getString("MVSDATASET_INDEX", null));
      }
      else if (state == MEMBER_FIRST) {
         throw new IllegalUserDataException(CimDefaultPlugin.getString("MVSDATASET_MEMBER", null));
      }
      else if (state == MEMBER) {
         throw new IllegalUserDataException(CimDefaultPlugin.getString("MVSDATASET_MEMBER", null));
      }

      returnObject = name;
      return returnObject;

   }   // end parse
}
