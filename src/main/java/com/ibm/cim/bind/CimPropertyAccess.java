package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderBasic;
import com.ibm.cim.bind.schema.CimValueFolderChoice;
import com.ibm.cim.bind.schema.CimValueFolderList;
import com.ibm.cim.bind.schema.CimValueFolderRecord;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimPropertyElement;

import org.apache.xerces.dom.ChildNode;
import org.apache.xerces.dom.DocumentImpl;

/**
 * DESCRIPTION:<br>
 * This class contains the methods to read/update ValueFolder Objects from a property
 * element. The class ValueFolder can hold data and its underlying structures.<br>
 */
 class CimPropertyAccess {
    // Define the ENHANCED SOURCE PROPERTIES of this file for VisualAge
    private static final String cvCLASS = "CimPropertyAccess";
    static final String cvCopyRight =
        "\n" +
        "Licensed Materials - Property of Acme Systems\n" +
        "5694-A01\n" +
        "(C) Copyright Acme Systems 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
        "Systems.\n";
   /**
    * This method will read a property out of a CimPropertyElement and set the data
    * within the folder.
    *
    * This method calls itself recursively to get the whole structure.
    */

   static void readFolderFromProperty(
       CimPropertyElement prop,
       CimValueFolder valueFolder)
       throws CimException {

       // Uses the same folder type codes as CimMergeResolver; any other code throws CIMB1010.
       switch (valueFolder.getFolderType()) {
           case 100 : // choice
           // Choices share the record code, so a choice folder must also be a CimValueFolderRecord
           // for the cast below.
           case 102 : { // record
               //
               //	Choices and records: find each sub property by its name in the
               //	value folder. For a choice the found element becomes the current choice.
               //
               CimValueFolderRecord record = (CimValueFolderRecord) valueFolder;
               CimValueFolder child = null;
               CimPropertyElement subProp = null;
               // Only CimPropertyElement children are read; other DOM nodes, such as text, are
               // skipped.
               ChildNode[] childList = prop.getChildrenArray();

               for (int j = 0; j < childList.length; j++) {
                   Object oTmp = childList[j];

                   if (oTmp instanceof CimPropertyElement) {
                       subProp = (CimPropertyElement) oTmp;

                       //
                       //	Find subProp based on its name in the values folder.
                       //
                       child = record.getElementByName(subProp.getPropertyName());
                       // A sub property unknown to the folder is traced and skipped, not treated
                       // as an error.
                       if (child == null) {
                           CimRequestController
                               .getTrace()
                               .diagnostic(
                                   "Sub Entry "
                                       + subProp.getPropertyName()
                                       + " not found.",
                                   cvCLASS,
                                   "readFolderFromProperty");
                       } else { // child != null
                           // Each matching sub property selects itself, so when a choice property
                           // has several children the last one found stays selected.
                           if (valueFolder.getFolderType() == 100) {
                               CimValueFolderChoice choice = (CimValueFolderChoice) valueFolder;
                               choice.setCurrentChoiceTo(subProp.getPropertyName());
                           }
                           readFolderFromProperty(subProp, child);
                       }
                   }
               }
               break;
           }
           case 101 : { // basic value
               //
               //	Simply copy the value data into the ValueFolder
               //
               CimValueFolderBasic basicValue =
                   (CimValueFolderBasic) valueFolder;
               String s = prop.getValue();

               //
               // Null values received from the resource are set to an empty value.
               //
               if (s == null) {
                   // A missing resource value is stored as an empty string, and CimMergeResolver
                   // turns an empty value into a null output.
                   basicValue.setValue("");
               } else {
                   basicValue.setValue(s);
               }

               break;
           }
           case 103 : { // list
               //
               //  All entries of the list are removed before the values of the
               //  property elements are added as elements of the list.
               //
               CimValueFolderList list = (CimValueFolderList) valueFolder;

               // The list is cleared only once the first property element child is seen. A
               // property without element children leaves the existing entries in place.
               boolean listDeleted = false;

               CimPropertyElement subProp = null;
               CimValueFolder child;

               ChildNode[] childList = prop.getChildrenArray();
               for (int j = 0; j < childList.length; j++) {
                   Object oTmp = childList[j];

                   if (oTmp instanceof CimPropertyElement) {
                       if (!listDeleted) {
                           // remove all listentries
                           for (int k = list.getNumberOfElements() - 1;
                               k >= 0;
                               k--) {
                               // Removing from the end keeps the remaining indices valid.
                               list.removeElementAt(k);
                           }
                           listDeleted = true;
                       }

                       subProp = (CimPropertyElement) oTmp;
                       child = list.addElementAsLast();
                       // If no entry could be added, the sub property is traced and skipped.
                       if (child == null) {
                           CimRequestController
                               .getTrace()
                               .diagnostic(
                                   "Sub Entry "
                                       + subProp.getPropertyName()
                                       + " not found.",
                                   cvCLASS,
                                   "readFolderFromProperty");
                       } else { // child != null

                           readFolderFromProperty(subProp, child);

                       }
                   }
               }

               break;
           }
           default :
               {
                 String[] fillin = new String[1];
                 fillin[0] = "" + valueFolder.getFolderType();
                 throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1010", fillin));
               }
       }
       return;
   }

   /**
    * Appends the value folder as a new property element below parent.
    * The property is named valueName, or the folder's name if valueName is null.
    */
   static void appendFolderToProperty(
       CimPropertyElement parent,
       CimValueFolder valueFolder,
       String valueName)
       throws CimException {
       CimPropertyElement prop;
       CimValueFolder child = null;

       // A null folder is rejected with CIMB1001 and the NULLPOINTER reason code before anything
       // is added to parent.
       if (valueFolder == null) {
           String[] fillin = new String[2];
           fillin[0] = CimReasonCode.NULLPOINTER;
           fillin[1] = "CimPropertyAccess.appendFolderToProperty.valueFolder";
           throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1001", fillin));
       }

       // Children are always named after their own folder; only the top call can give a different
       // name.
       if (valueName == null) {
           prop =
               new CimPropertyElement((DocumentImpl) parent.getOwnerDocument(), valueFolder.getName(), "", "");
       } else {
           prop = new CimPropertyElement((DocumentImpl) parent.getOwnerDocument(), valueName, "", "");
       }

       switch (valueFolder.getFolderType()) {
           case 100 : { // choice
               CimValueFolderChoice choice = (CimValueFolderChoice) valueFolder;
               child = choice.getCurrentChoice();

               // A choice without a current choice yields an empty property element.
               if (child != null) {
                   appendFolderToProperty(prop, child, null);
               }
               break;
           }
           case 101 : { // basic value
               CimValueFolderBasic basicValue =
                   (CimValueFolderBasic) valueFolder;
               //
               //	Simply put the value data into the PropertyElement
               //
               if (basicValue.getValue() == null) {
                   // A value is written only if it keeps history and is not default. Every other
                   // case, including null, marks the property for deletion.
                   prop.setDelete(true);
               } else if (
                   basicValue.keepHistory() && !basicValue.isDefault()) {
                   // Only Write back values, which are no longer default.
                   prop.setValue(basicValue.getValue());
               } else {
                   // Don't write back default values and values without history.
                   prop.setDelete(true);
               }
               break;
           }
           case 102 : { // record
               CimValueFolderRecord record = (CimValueFolderRecord) valueFolder;

               for (int i = 0; i < record.getNumberOfElements(); i++) {
                   child = record.getElementAt(i);
                   appendFolderToProperty(prop, child, null);
               }
               break;
           }
           case 103 : { // list
               CimValueFolderList list = (CimValueFolderList) valueFolder;

               for (int i = 0; i < list.getNumberOfElements(); i++) {
                   child = list.getElementAt(i);
                   appendFolderToProperty(prop, child, null);
               }
               break;
           }
           default :
               {
                  String[] fillin = new String[1];
                  fillin[0] = "" + valueFolder.getFolderType();
                  throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1010", fillin));
               }
       }

       // The property is appended after its children are built, and also when it is marked for
       // deletion.
       parent.appendChild(prop);
       return;
   }
}
