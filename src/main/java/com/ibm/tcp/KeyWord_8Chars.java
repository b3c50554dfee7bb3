/*
 * Rejects a name that exactly matches one of a short sorted list of upper-case keywords, throwing
 * IllegalUserDataException with RESERVED_KEYWORD and the name. Other names return normally.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Rejects names that are reserved keywords.
 */

public class KeyWord_8Chars {

  private final static String cvCopyRight =
    "\nLicensed Materials - Property of IBM\n" +
      "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the IBM Corp.\n";

  private static final boolean DEBUG = false;

  public static void checkForKeyword(String name)
  {
    // Sorted, so the search can stop at the first larger keyword
    String[] keywordList = {"ENDVTAM", "HNGROUP", "IPGROUP", "KEYRING", 
      "LUGROUP", "LUMAP", "MSG07", "PARMSMAP", "PORT", "PRTGROUP", "PRTMAP", "USSTCP",
    };

    for(int i = 0; i < keywordList.length; i++)
    {
      // The comparison is keyword against name, so a positive value means every remaining keyword
      // sorts after the name. For "ABC" the scan stops at ENDVTAM, while "LUMAP" is found at index
      // 5.
      int compiValue = keywordList[i].compareTo(name);

      if(compiValue > 0) 
      {
        break;
      }
      if(compiValue == 0) 
      {
        throw( new IllegalUserDataException(CimDefaultPlugin.getString("RESERVED_KEYWORD", 
          new String[] { name })));
      }
    }
  }
}
