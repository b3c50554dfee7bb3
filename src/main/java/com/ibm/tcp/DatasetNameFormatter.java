/*
 * Checks a data set name typed by the user. The input is trimmed and upper-cased, then scanned one
 * character at a time through a small state machine. The name is made of dot-separated qualifiers
 * and may have a parenthesised member. The upper-cased string is returned, and a bad character or
 * length raises IllegalUserDataException with a message key. state is an instance field, so parse
 * calls on one instance share it.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
Validates an MVS data set name with an optional member name.
**/
public class DatasetNameFormatter extends DataFormatter
{
  private static final String cvCopyRight =
      "\nLicensed Materials - Property of Example Corp\n" 
    + "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" 
    + "All Rights Reserved\n"
    + "US Government Users Restricted Rights -\n" 
    + "Use, duplication or disclosure restricted by\n"
    + "GSA ADP Schedule Contract with the Example Corp.\n";

  private static final boolean DEBUG = false;
  
  /**
   * One of the five constants below. It names where the scan is: expecting a qualifier's first
   * character, inside a qualifier, expecting a member's first character, inside a member, or after
   * the closing parenthesis.
   */
  private int state;
  private final int INDEX_FIRST = 0;
  private final int INDEX       = 1;
  private final int MEMBER_FIRST= 2;
  private final int MEMBER      = 3;
  private final int DONE        = 4;
  
  public Object parse(String s)
    throws IllegalUserDataException
  {
    // The result is the upper-cased form, so " sys1.parmlib(tcp) " returns "SYS1.PARMLIB(TCP)".
    String str = s.trim().toUpperCase();
    
    int length = str.length();
    if (length < 1) {
      throw new IllegalUserDataException(
         CimDefaultPlugin.getString(
         "MVSDATASET_NOT_SPECIFIED", null));
    }
    
    int indexLen = 0;
    int memberLen = 0;
    
    state = INDEX_FIRST;
    char c;
    for (int i=0; i<length; i++) {
      c = str.charAt(i);
      
      switch (state) {
        case INDEX_FIRST:   
          // Positions 0 to 43 are allowed, so the name part, up to any "(", can be at most 44
          // characters long. Member characters are not counted against this limit.
          if (i >= 44) {  // qname is up to 44 characters long
            throw new IllegalUserDataException(
              CimDefaultPlugin.getString(
              "MVSDATASET_QNAME", null));
          }
          
          // first character is a letter or National Language character
          if (Character.isLetter(c) || Character.isNational(c)) {
            indexLen++;
            state = INDEX;
          } else {
            throw new IllegalUserDataException(
               CimDefaultPlugin.getString(
               "MVSDATASET_INDEX", null));
          }
          break;
        
        case INDEX:  
          // after first character, is alphanumeric, national language, - or {
          if (c == '(') {
            state = MEMBER_FIRST;
            memberLen = 0;
          } else if (c == '.') {
            if (i >= 44) {  // qname is up to 44 characters long
              throw new IllegalUserDataException(
                CimDefaultPlugin.getString(
                "MVSDATASET_QNAME", null));
            }
            // A dot resets the qualifier count. "A..B" fails at the second dot, because a dot is
            // not a letter, and "A." fails in the final check.
            indexLen = 0;
            state = INDEX_FIRST;
          } else {
            // indexLen counts the current qualifier, so the ninth character fails. For
            // "ABCDEFGHI", indexLen is already 8 when "I" is reached.
            if (indexLen < 8) {
              if (i >= 44) { // qname is up to 44 characters long
                throw new IllegalUserDataException(
                  CimDefaultPlugin.getString(
                  "MVSDATASET_QNAME", null));
              }  
              
              if (Character.isLetterOrDigit(c) || 
                  Character.isNational(c) ||
                  c == '-' || c == '{') {
                  indexLen++;
              } else {
                throw new IllegalUserDataException(
                   CimDefaultPlugin.getString(
              "MVSDATASET_INDEX", null));
              }
            } else {
              throw new IllegalUserDataException(
                CimDefaultPlugin.getString(
                  "MVSDATASET_INDEX", null));
            }
          }
          break;
        
        case MEMBER_FIRST:
          // first character is a letter or National Language character
          if (Character.isLetter(c) || Character.isNational(c)) {
            memberLen++;
            state = MEMBER;
          } else {
            throw new IllegalUserDataException(
              CimDefaultPlugin.getString(
              "MVSDATASET_MEMBER", null));
          }
          break;
        
        case MEMBER:
          if (c == ')') {
            state = DONE;
          } else {
            // The member name is limited to eight characters, like a qualifier, but "-" is not
            // accepted here.
            if (memberLen < 8) {
              if (Character.isLetterOrDigit(c) || 
                  Character.isNational(c) ||
                  c == '{') {
                memberLen++;
              } else {
                throw new IllegalUserDataException(
                   CimDefaultPlugin.getString(
              "MVSDATASET_MEMBER", null));
              }  
            } else {
              throw new IllegalUserDataException(
                CimDefaultPlugin.getString(
                "MVSDATASET_MEMBER", null));
            }
          }
          break;
        
        // Any character after the closing parenthesis is rejected, e.g. "A(B)C".
        case DONE:
          throw new IllegalUserDataException(
            CimDefaultPlugin.getString(
            "MVSDATASET_MEMBER", null));
      }
    }
    
    // Only INDEX and DONE are valid end states. A trailing dot leaves INDEX_FIRST, "A(" leaves
    // MEMBER_FIRST, and "A(B" without ")" leaves MEMBER.
    if (state == INDEX_FIRST) {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString(
        "MVSDATASET_INDEX", null));
    } else if (state == MEMBER_FIRST) {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString(
        "MVSDATASET_MEMBER", null));
    } else if (state == MEMBER) {
      throw new IllegalUserDataException(
        CimDefaultPlugin.getString(
        "MVSDATASET_MEMBER", null));
    }
    
    return str;
  }

}
