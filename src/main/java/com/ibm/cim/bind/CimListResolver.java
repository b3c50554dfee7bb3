/*
 * Merges list folders from several sources into one output list folder. resolve walks the source
 * array in order. For each list entry it may first clear the output, when the supportName is FORCE
 * or when the output is still in its default state. It then appends every source element through
 * insertList, which copies each one into a new last slot with copyValueFolder. Record, basic and
 * choice folders are rejected with message CIMB1009 and any other folder type with CIMB1010, so
 * only list inputs are accepted; subclasses change where elements go by overriding insertList.
 */
package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderList;
import com.ibm.cim.common.CimException;

public class CimListResolver extends CimValueResolver {
  private static final String cvCLASS = "CimListResolver";

  static final String cvCopyRight =
    "\n" + "Licensed Materials - Property of Examplesoft Inc.\n" + "5694-A01\n" + "(C) Copyright Examplesoft Inc. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, duplication, or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" + "Inc.\n";

  /**
   * values and outputRoot contain structures (folders) - or they refer to the terminal values. Folders may contain terminal values as subfolders.
   */
  public void resolve(CimValueFolder[] values, String[] supportNames, CimValueFolder outputRoot) throws CimException {
    cvTrace.externalCall("", true, cvCLASS, "resolve");

    // An empty array returns before the closing trace call, so only the entry trace is written.
    if (values.length == 0) {
      return;
    }

    for (int i = 0; i < values.length; ++i) {
      if (values[i] == null) { // null entries are skipped
        continue;
      }

      switch (values[i].getFolderType()) {
        case 102: // record
          throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1009", new String[] { getClass().getName(), "CimValueFolderRecord" }));

        case 101: // basic
          throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1009", new String[] { getClass().getName(), "CimValueFolderBasic" }));

        case 100: // choice
          throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1009", new String[] { getClass().getName(), "CimValueFolderChoice" }));

        case 103: // list
          // supportNames is read at the same index as values, so it needs a non-null entry for
          // every non-null list value. FORCE drops everything gathered so far, so later sources
          // win: values [A(a1,a2), B(b1)] with names ["", "FORCE"] end with output [b1].
          if (supportNames[i].equals("FORCE")) {
            cvTrace.information("reset list due to supportName=FORCE", cvCLASS, "resolve");
            CimValueFolderList outputList = (CimValueFolderList) outputRoot;
            for (int j = outputList.getNumberOfElements() - 1; j >= 0; --j) {
              outputList.removeElementAt(j); // remove all elements
            }
            init();
          }

          // The FORCE clear above has already happened by this point, so FORCE with an empty or
          // default source leaves an empty output.
          if (values[i].isEmpty() || values[i].isDefault()) {
            cvTrace.information("list is empty or default=> it will not be inserted", cvCLASS, "resolve");
          } else {
            // A default output is emptied before the first real insert, so its default elements
            // are replaced rather than extended.
            if (outputRoot.isDefault()) {
              CimValueFolderList list = (CimValueFolderList) outputRoot;
              for (int j = list.getNumberOfElements() - 1; j >= 0; --j) {
                list.removeElementAt(j); // remove all elements
              }
            }
            insertList(values[i], outputRoot);
          }
          break;

        default:
          throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1010", new String[] { "" + values[i].getFolderType() }));
      }
    }

    cvTrace.externalCall("", false, cvCLASS, "resolve");
  }

  /**
   * Appends each source element in order by creating a new last slot and filling it with
   * copyValueFolder, so source [x,y] onto [a] gives [a,x,y]. outputList has to be a
   * CimValueFolderList for the cast to succeed.
   */
  protected void insertList(CimValueFolder sourceList, CimValueFolder outputList) throws CimException {
    for (int j = 0; j < sourceList.getNumberOfElements(); ++j) {
      CimValueFolder source = sourceList.getElementAt(j);
      CimValueFolder target = ((CimValueFolderList) outputList).addElementAsLast();
      this.copyValueFolder(target, source);
    }
  }
}
