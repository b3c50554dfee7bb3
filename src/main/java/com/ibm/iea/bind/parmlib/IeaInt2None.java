/*
 * Accepts the word NONE, or a value of at most two characters that passes the inherited integer
 * check and compares no greater than 62; a return of null means rejected.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimInteger;

public class IeaInt2None extends CimInteger {
	static final String cvCopyright= 
	"\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  public String checkValue(String value) {
    if (value == null) {return null;}

    if (value.length() < 1) {return null;}

    if (value.equals("NONE")) {return value;} // special symbol for NONE

    // This length test comes after the NONE check because NONE has four characters; for example,
    // "100" is rejected here before any numeric check.
    if (value.length() > 2) {return null;}

    if (super.checkValue(value) == null) {return null;}

    if (compare(value, "62") > 0) {return null;} // must be <=62
    return value;
  }
}
