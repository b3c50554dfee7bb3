/*
 * Symbolic value folder that admits only two exact, case-sensitive words.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

public class IeaSUPPRESSall extends CimValueFolderSymbolic {
	static final String cvCopyright = "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";
  public IeaSUPPRESSall() { super(); }
	/**
	 * Returns the value unchanged when it equals SUPPRESS or SUPPRESSALL, and null for anything
	 * else, including null and lower-case spellings.
	 */
	public String checkValue(String value) {
    if(value==null) return null;
    if(value.equals("SUPPRESS")) return value;
    if(value.equals("SUPPRESSALL")) return value;
	  return null;
	}
}
