/*
 * Variant of the list merge that puts each source's elements at the front of the output list
 * instead of at the end, keeping their source order; resolve and its FORCE and default handling
 * come unchanged from CimListResolver.
 */
package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderList;
import com.ibm.cim.common.CimException;

public class CimListStartResolver extends CimListResolver {
  private static final String cvCLASS = "CimListStartResolver";

  static final String cvCopyRight =
    "\n" + "Licensed Materials - Property of Examplesoft Inc.\n" + "5694-A01\n" + "(C) Copyright Examplesoft Inc. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, duplication, or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" + "Inc.\n";

  protected void insertList(CimValueFolder sourceList, CimValueFolder outputList) throws CimException {
    // Walking backwards while prepending keeps the order: source [x,y,z] onto [a] gives [z,a],
    // then [y,z,a], then [x,y,z,a].
    for (int j = sourceList.getNumberOfElements() - 1; j >= 0; --j) { // insert items in reverse order
      CimValueFolder source = sourceList.getElementAt(j);
      CimValueFolder target = ((CimValueFolderList) outputList).addElementAsFirst();
      this.copyValueFolder(target, source);
    }
  }
}
