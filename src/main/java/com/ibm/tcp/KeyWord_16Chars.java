/*
 * Rejects a name that exactly matches one of a fixed set of upper-case keywords. It throws
 * IllegalUserDataException with the RESERVED_KEYWORD message, into which the name is inserted; a
 * name that does not match simply returns.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 * Rejects names that are reserved keywords.
 */

public class KeyWord_16Chars {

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
    // Sorted, searched with a binary search
    String[] keywordList =
    {
        "ALLOWAPPL", "BEGINVTAM", "DEFAULTAPPL", "DEFAULTLUS", "DEFAULTLUSSPEC",
        "DEFAULTPRT", "DEFAULTPRTSPEC", "DESTIPGROUP", "ENDDEFAULTLUS",
        "ENDDEFAULTPRT", "ENDDESTIPGROUP", "ENDHNGROUP", "ENDIPGROUP",
        "ENDLINKGROUP", "ENDLUGROUP", "ENDPARMSGROUP", "ENDPTRGROUP",
        "ENDTELNETGLOBALS", "ENDTELNETPARMS", "ENDUSERGROUP", "ENDVTAM",
        "HNGROUP", "INTERPTCP", "IPGROUP", "KEYRING", "LINEMODEAPPL",
        "LINKGROUP", "LUGROUP", "LUMAP", "LUSESSIONPEND", "MSG07", "PARMSGROUP",
        "PARMSMAP", "PORT", "PRTDEFAULTAPPL", "PRTGROUP", "PRTMAP", "QUEUESESSION",
        "RESTRICTAPPL", "TELNETDEVICE", "TELNETGLOBALS", "USERGROUP", "USSTCP",
        
    };

    // Binary search over the inclusive index range low..high. It depends on keywordList staying in
    // String.compareTo order, so a new keyword must be inserted at its sorted place.
    int low = 0;
    int high = keywordList.length - 1;
    int mid = 0;
    
    while(low <= high)
    {
      mid = ((low+high)/2);

      int compiValue = name.compareTo(keywordList[mid]);
      
      if (compiValue == 0)
      {
        throw (new IllegalUserDataException(CimDefaultPlugin.getString("RESERVED_KEYWORD", new String[] {name})));
      }

      if (compiValue < 0) 
      {
        // These extra breaks end the loop when no entries remain on the side the name falls
        // toward. For LUMAP the probes are index 21 HNGROUP, 32 PARMSMAP, 26 LINKGROUP, 29
        // LUSESSIONPEND and 27 LUGROUP, then 28 LUMAP matches and throws.
        if (low == mid) 
        {
          break;
        }
        else
        {
          high = mid - 1;
        }
      }
      else if (compiValue > 0) 
      {
        if (high == mid) 
        {
          break;
        }
        else
        {
          low = mid + 1;
        }
      }
    }
  }
}
