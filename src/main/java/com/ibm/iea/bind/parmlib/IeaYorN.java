/*
 * Accepts a symbolic value only when it is exactly Y or N, returning the same string, and rejects
 * anything else with null.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

public class IeaYorN
     extends CimValueFolderSymbolic
  {
    static final String cvCopyright =

    "\n" +
    "Licensed Materials - Property of Northwind\n" +
    "5694-A01\n" +
    "(C) Copyright Northwind Ltd. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Northwind\n" +
    "Ltd.\n";

  /*
   * Allows Y and N.
   */
    public String checkValue(String value)
      {
        // The match is case-sensitive and nothing is trimmed, so "y" or " Y" gives null; a null
        // value is rejected before equals is called.
        if (value != null)
          {
            if (value.equals("Y"))
              return(value);

            else if (value.equals("N"))
              return(value);

            else
              return(null);
          }
        else
          return(null);
      }
  }
