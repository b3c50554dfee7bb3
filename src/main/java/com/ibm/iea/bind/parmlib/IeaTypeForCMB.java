package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimInteger;

//-----------------------------------------------------------------------------
/**
 * Describes the PARMLIB syntax for the CMB keyword. The value may be UNITR,
 * COMM, GRAPH, CHRDR or an integer from 0 to 65535.
 *
 */
public class IeaTypeForCMB extends CimInteger
{

  /** Contains IBM copyright statement. **/
  static final String cvCopyright = ""
      + "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  /**
   * Accepts one of four keywords or an integer from 0 to 65535.
   */
  public String checkValue(String text)
  {
    // check for null
    if (text == null) { return null; }

    // At most five characters, which is enough for "65535" and the keywords.
    if (text.length() < 0 || text.length() > 5) { return null; }

    if (text.equals("UNITR")) return text;
    if (text.equals("COMM")) return text;
    if (text.equals("GRAPH")) return text;
    if (text.equals("CHRDR")) return text;

    // The integer check runs before the range compares.
    if (super.checkValue(text) == null) { return null; }
    if (super.compare(text, "0") < 0) { return null; }
    // "65536" passes the length check but fails here.
    if (super.compare(text, "65535") > 0) { return null; }
    return text;
  }

}
