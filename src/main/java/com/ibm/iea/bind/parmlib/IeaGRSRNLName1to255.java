package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimAlphaNumericNational;
import com.ibm.cim.bind.schema.CimHex;
import com.ibm.cim.bind.schema.CimString;

/**
 * Parmlib supports lowercase characters and these characters.
 * . / * ?
 */
public class IeaGRSRNLName1to255 extends CimAlphaNumericNational {
	static final String cvCopyright= 
	"\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";
  /**
   * Returns the value unchanged when it is accepted and null when it is rejected. It accepts three
   * forms: hex X'..', quoted '..', or bare characters.
   */
  public String checkValue(String value) {
    if (value == null) {return null;}

    if (value.length() < 1) {return null;}

    // see if it starts with X'. If so, it's like a character string
    // but all hex digits. 513 because could have 2 hex for each of 255 and then
    // the X' and the ' at the end.
    if (value.length()>2)
    {
        // Only values longer than 2 characters reach this branch. Shorter ones, such as ' or X',
        // fall through to the bare-character check below.
        if (value.substring(0,2).equals("X'"))
        {
            if (value.length() > 513) {return null;}
            // Only odd lengths pass, because X' plus the closing ' adds three characters to the
            // hex pairs. For example, X'C1C2' is 7.
            if ((value.length()%2) == 0) {return null;} // even no. of chars
            CimHex hex = new CimHex();
            if (hex.checkValue(value) == null) {return null;}
            return value;
        }
        // else: if it begins with ', it's in quotes.
        else if(value.substring(0,1).equals("'"))
        {  // must have ending ' too. So if here, it has lead and end quotes.
            if (value.endsWith("'") == false) {return null;}
            // 257 is up to 255 characters plus the two quotes.
            if (value.length() > 257) {return null;}
            // must not have any single quotes inside.
            int x;
            // Index 0 and the last index hold the quotes, so only the characters between them are
            // checked.
            for (x=1; x < value.length()-1; x++)
            {   if (new CimString().checkValue(value.substring(x, x+1)) == null)
                {   return null;
                }
                if (value.substring(x, x+1).equals("'"))
                {  // we know it starts with ' so it must end with '.
                   // and this is in the interior somewhere, so is not allowed
                    return null;
                }
            }
            // if here, was in quotes, no internal single quotes.
            return value;
        }
    }
    // in case the characters are not in quotes or X'', must only contain
    // certain special characters
    if (value.length() > 255) {return null;}
    int x;
    // In bare form, / . * ? are let through and every other character must pass the parent's
    // single-character check.
    for (x=0; x < value.length(); x++)
    {   if (value.substring(x, x+1).equals("/") ||
            value.substring(x, x+1).equals(".") ||
            value.substring(x, x+1).equals("*") ||
            value.substring(x, x+1).equals("?") )
        {
           // that's ok
        }
        else
        {
            if (super.checkValue(value.substring(x, x+1)) == null) {return null;}
        }
    }
    return value;
  }
}
