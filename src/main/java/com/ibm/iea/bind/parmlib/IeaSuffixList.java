/*
 * Symbolic value folder that places no limit on its values: checkValue hands back exactly what it
 * gets, null included, so nothing is rejected here.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimValueFolderSymbolic;

public class IeaSuffixList extends CimValueFolderSymbolic {
	static final String cvCopyright = "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";
  public IeaSuffixList() { super(); }

  /* Any value is accepted as is. */
	public String checkValue(String value) {
    return value;
  }
}
