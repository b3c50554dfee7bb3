/*
 * Accepts only the exact strings JOBNAMES and JOBNAMES-T and returns them unchanged; null, any
 * other text and other letter cases return null, meaning rejected.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

public class IeaMONITORJobNames extends CimValueFolderSymbolic {
	static final String cvCopyright= 
	"\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

  public String checkValue(String value) {
    if (value == null) {return null;}

    // The equals comparison is case-sensitive, so jobnames is rejected.
    if (value.equals("JOBNAMES")) {return value;}
    if (value.equals("JOBNAMES-T")) {return value;} // both spellings are accepted
    return null;
  }
}
