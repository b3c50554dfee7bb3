/*
 * Keeps the largest of several basic values in an output folder, descending into records element
 * by element. resolve walks the sources in order, skipping null entries and null values. The first
 * real value is copied whatever it is. Later values replace the output when they compare greater,
 * when the output is empty, or when their supportName is FORCE. Lists and choices raise CIMB1009,
 * and unknown folder types raise CIMB1010.
 */
package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderBasic;
import com.ibm.cim.common.CimException;

public class CimMaxResolver extends CimValueResolver {
  private static final String cvCLASS = "CimMaxResolver";

  static final String cvCopyRight =
    "\n" + "Licensed Materials - Property of Examplesoft Inc.\n" + "5694-A01\n" + "(C) Copyright Examplesoft Inc. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, duplication, or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" + "Inc.\n";

  /**
   * values and outputRoot contain structures (folders) - or they refer to the terminal values. Folders may contain terminal values as subfolders.
   */
  public void resolve(CimValueFolder[] values, String[] supportNames, CimValueFolder outputRoot) throws CimException {
    cvTrace.externalCall("", true, cvCLASS, "resolve");

    if (values.length == 0) {
      return;
    }

    // Local to each call, so every recursive record call starts its own search.
    boolean init = false; // maximum is not yet found
    for (int i = 0; i < values.length; ++i) {
      if (values[i] == null) { // null entries are skipped
        continue;
      }

      switch (values[i].getFolderType()) {
        case 102: // record
          // Each record element is handled by a recursive call on getChildFolders(values, j) into
          // the j-th output element, so outputRoot needs at least as many elements as the record.
          for (int j = 0; j < values[i].getNumberOfElements(); ++j) {
            resolve(this.getChildFolders(values, j), supportNames, outputRoot.getElementAt(j));
          }
          break;

        case 101: // basic
          CimValueFolderBasic basic = (CimValueFolderBasic) values[i];
          String sValue = basic.getValue();
          if (sValue != null) { // null values are skipped
            // The first non-null value is copied even if it is empty, whatever its supportName.
            if (!init) { // no value is found yet
              init = true; // maximum is found
              basic.makeCopyInto(outputRoot);
            } else if (supportNames[i].equals("FORCE")) {
              cvTrace.information("reset max value to " + basic.getValue() + " due to supportName=FORCE", cvCLASS, "resolve");
              basic.makeCopyInto(outputRoot);
            } else if (outputRoot.isEmpty()) { // output value is empty
              if (!basic.isEmpty()) { // an empty value is not copied
                cvTrace.information("next max value(1)=" + basic.getValue(), cvCLASS, "resolve");
                basic.makeCopyInto(outputRoot);
              }
            } else {
              // Replaces only when compare reports strictly greater, so an equal value keeps the
              // earlier copy; "3", "7", "5" without FORCE ends with "7".
              if (basic.compare((CimValueFolderBasic) outputRoot) > 0) {
                cvTrace.information("next max value(2)=" + basic.getValue(), cvCLASS, "resolve");
                basic.makeCopyInto(outputRoot);
              }
            }
          }
          break;

        case 103: // list
          throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1009", new String[] { cvCLASS, "CimValueFolderList" }));

        case 100: // choice
          throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1009", new String[] { cvCLASS, "CimValueFolderChoice" }));

        default:
          throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1010", new String[] { "" + values[i].getFolderType() }));
      }
    }
    cvTrace.externalCall("", false, cvCLASS, "resolve");
  }
}
