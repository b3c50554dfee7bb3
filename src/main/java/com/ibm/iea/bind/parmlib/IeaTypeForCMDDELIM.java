/*
 * Accepts a CMDDELIM value by returning the text unchanged, or null when it fails. Length decides
 * the path: a single character must be one of eight listed punctuation marks, two characters are
 * taken directly as a hexadecimal code, five characters must wrap the code as X'..', and lengths 3
 * and 4 fail.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the CMDDELIM keyword. The value may be a
 * single delimiter character, or its hexadecimal code either plain or in the
 * form X'nn'.
 *
 */
public class IeaTypeForCMDDELIM extends CimValueFolderSymbolic
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }

    // Rejects empty text here, which keeps charAt(0) below from failing.
    if (text.length() < 1 || text.length() > 5) { return null; }

    if (text.length() == 1)
    {
      switch (text.charAt(0))
      {
        case '%':
          return text;

        case '"':
          return text;

        case '?':
          return text;

        case '<':
          return text;

        case '>':
          return text;

        case '&':
          return text;

        case ':':
          return text;

        case ';':
          return text;

        default:
          return null;
      }
    }
    String temp = null;

    if (text.length() == 5)
    {
      // For X'7A' both quote checks pass and temp becomes 7A; x'7A' fails because the prefix test
      // is case-sensitive.
      if (!text.substring(0, 2).equals("X'")) { return null; }
      if (!text.endsWith("'")) { return null; }
      temp = new String(text.substring(2, text.length() - 1));
    }
    else if (text.length() == 2)
    {
      temp = text;
    }
    else
    {
      return null;
    }
    // Codes match exactly and case-sensitively, so 4c is rejected while 4C is accepted.
    if (temp.equals("4C")) return text;
    if (temp.equals("6E")) return text;
    if (temp.equals("50")) return text;
    if (temp.equals("5E")) return text;
    if (temp.equals("6C")) return text;
    if (temp.equals("6F")) return text;
    if (temp.equals("7A")) return text;
    if (temp.equals("7F")) return text;
    return null;
  }

}
