/*
 * Checks a high-level qualifier of one to eight characters: eight equal signs pass at once, and
 * any other value in range is left to the inherited token check.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimToken;

public class IeaIODFHlq extends CimToken {
	static final String cvCopyright= 
	"\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  public String checkValue(String value) {
    if (value == null) {return null;}
    if (value.length() < 1) {return null;}
    if (value.length() > 8) {return null;}
    // 8 equal signs are accepted as they are.
    if (value.equals("========")) {return value;}
    // The token check's result is returned as is, so null still means the value was rejected.
    return super.checkValue(value);
  }
}
