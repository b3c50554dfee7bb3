package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderBasic;
import com.ibm.cim.bind.schema.CimValueFolderChoice;
import com.ibm.cim.bind.schema.CimValueFolderCompound;
import com.ibm.cim.bind.schema.CimValueFolderList;
import com.ibm.cim.bind.schema.CimValueFolderRecord;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Steering wrapper object for refresh methods
 */

public class CimRefreshElementBundle
{
    static final String cvCopyright = "\nLicensed Materials - Property of Example Corp\n" +
       "5694-A01\n" +
       "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n" +
       "US Government Users Restricted Rights - Use, duplication, or\n" +
       "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
       "Corp.\n";

   /**
    * This constructor creates a new object of type CimRefreshElementBundle.
    * Exceptions:
    * * CimException
    * * NullPointerException
    *
    * @param MOID the managed object ID of the refreshable object
    * @param elementName the name of the global refresh element
    * @param trace the ldap trace object
    * @param genericMessageHandler the message handler used for resolving messages
    * @param refreshMessageHandler the message handler used for resolving messages
    * @param LDAPAccess the ldap directory access
    * @param schema the schema
    * @param callingController the resource controller handling this bundle
    */

    public CimRefreshElementBundle (CimManagedObjectID MOID, String elementName,
                                    CimExtendedTrace trace,
                                    CimMessageHandler genericMessageHandler,
                                    CimMessageHandler refreshMessageHandler,
                                    CimDirectoryAccess LDAPAccess,
                                    CimSchema schema,
                                    CimResourceController callingController)
                                    throws CimException
    {
       if (trace == null)
       {
          CimBinder.nullPointerInput("trace");
       }
       if (genericMessageHandler == null)
       {
          CimBinder.nullPointerInput("genericMessageHandler");
       }
       ivTrace = trace;
       ivGenericMessageHandler = genericMessageHandler;

       if (MOID == null)
       {
          CimBinder.nullPointerInput("MOID");
       }
       if (elementName == null)
       {
          CimBinder.nullPointerInput("elementName");
       }
       if (refreshMessageHandler == null)
       {
          CimBinder.nullPointerInput("refreshMessageHandler");
       }
       if (LDAPAccess == null)
       {
          CimBinder.nullPointerInput("LDAPAccess");
       }
       if (schema == null)
       {
          CimBinder.nullPointerInput("schema");
       }
       if (CimExtendedTrace.cvTrcLvl)
       {
       ivTrace.externalCall("elementName = " +
                            elementName +
                            ivTrace.getIndentString() +
                            "trace = " +
                            trace +
                            ivTrace.getIndentString() +
                            "genericMessageHandler = " +
                            genericMessageHandler +
                            ivTrace.getIndentString() +
                            "refreshMessageHandler = " +
                            refreshMessageHandler +
                            ivTrace.getIndentString() +
                            "LDAPAccess = " +
                            LDAPAccess +
                            ivTrace.getIndentString() +
                            "schema = " +
                            schema + "callingController = " +  callingController,
                            true,
                            cvClass,
                            "<constructor>");
       }
       // init the object
       ivElementName = elementName;
       ivRefreshMessageHandler = refreshMessageHandler;
       ivLDAPAccess = LDAPAccess;
       ivSchema = schema;
       // The service name is read once here and used in the message fill-ins.
       ivServiceName = ivSchema.getServiceName();
       ivMOID = MOID;
       // callingController is not checked against null; setIgnoreResolvableParts calls it only
       // when the MOID has resolvable parts.
       ivCallingController = callingController;
       //if resolvable is the MOID then set to true
       //used for later processing
       if (MOID.getFirstResolvablePart() != null) 
       {
          ivResolvable = true;
       }
       else
       {
          ivResolvable = false;
       }

       if (CimExtendedTrace.cvTrcLvl)
       {
          ivTrace.externalCall("",
                               false,
                               cvClass,
                               "<constructor>");
       }
    }

    /**
     * Registers the value folders that are compared during refresh operation.
     * Exceptions:
     * * CimException
     * * NullPointerException
     * @param elementValuePairs a hashtable containing one CimValueFolder per
     *        element
     * The hashtable maps from a managed object name to an array of CimValueFolder.
     */

    public void setElementValues(Hashtable elementValuePairs)
       throws CimException
    {
       Enumeration allKeys = null;
       Object actualKey = null;
       Object actualValue = null;

       if (CimExtendedTrace.cvTrcLvl)
       {
          ivTrace.externalCall("elementValuePairs = " +
                               elementValuePairs,
                               true,
                               cvClass,
                               "setElementValues");
       }
       //least common denominator=merge
       if (elementValuePairs != null)
       {
          allKeys = elementValuePairs.keys();
          if (allKeys != null)
          {
            //get instance to folder resolver
            CimValueResolver valueFolderMerger =
                CimValueResolver.getInstance("com.ibm.cim.bind.CimValueResolver",
                                                      ivTrace);
            while (allKeys.hasMoreElements())
            {
              actualKey = allKeys.nextElement();
              actualValue = elementValuePairs.get(actualKey);
              // Every value must be a CimValueFolder[]; any other type fails this cast.
              CimValueFolder[] existingValueFolders =
                  (CimValueFolder[])actualValue;
              // An empty array is left unchanged, but refreshActualValue reads index 0, so each
              // value must hold at least one folder by then.
              if (existingValueFolders.length>0)
              {
                //create resulting value folder as per schema
                CimValueFolder[] newValueFolders = new CimValueFolder[1];
                // Each non-empty array collapses into one new folder built from the schema for
                // ivElementName, and resolveAndCheck merges the existing folders into it with the
                // refresh flag set. For example, three folders under one key become a one-element
                // array.
                newValueFolders[0] =
                  ivSchema.createValueFolder(ivElementName);
                String[] supportNames = null;
                //create a fake code string array for calling resolve and check
                supportNames = new String[existingValueFolders.length];
                //every entry gets the refresh code string
                for (int i=0; i< existingValueFolders.length; i++)
                {
                  supportNames[i]=REFRESH;
                }
                //call the resolver with the refresh flag set!
                valueFolderMerger.resolveAndCheck
                                    (
                                      existingValueFolders,
                                      supportNames, //don't care for refresh
                                      newValueFolders[0],
                                      true //true means refresh...
                                    );
                // now put back the resulting value folder under actualkey!
                elementValuePairs.put(actualKey, newValueFolders);
              } // end if
            } // while allkeys
          } // if statement
       }
       // The passed table itself is kept, after being changed in place above. A null argument
       // makes refreshActualValue return without writing anything.
       ivElementValuePairs = elementValuePairs;
       if (CimExtendedTrace.cvTrcLvl)
       {
           ivTrace.externalCall("",
                                false,
                                cvClass,
                                "setElementValues");
       }
       return;
    }

   /**
    * refreshes the value of the element in the public area
    */

    public void refreshActualValue(CimDirectoryData publicAreaAccess)
       throws CimException
    {

       try
       {
           Enumeration allKeys = null;
           CimValueFolder[] allValueFolders = null;
           CimManagedObjectID actualMOID = null;

           if (CimExtendedTrace.cvTrcLvl)
           {
              ivTrace.externalCall(null,
                                   true,
                                   cvClass,
                                   "refreshActualValue");
              ivTrace.ldapAccess(null,
                                 "refreshActualValue",
                                 "publicAreaAccess = " + (publicAreaAccess != null),
                                 cvClass,
                                 "refreshActualValue");
           }
           //for each value Check if root point has only a Basic or a record
           //without groups then it is NOT a Table
           //so just add an attribute with the name of the service point
           //pointing to the value of this service point!  If it is something
           //else (a Group of any kind) then a table entry has to be added
           //to the directory

           if (ivElementValuePairs == null)
           {
             if (CimExtendedTrace.cvTrcLvl)
             {
                 ivTrace.externalCall("",
                                      false,
                                      cvClass,
                                      "refreshActualValue");
             }
             return;
           }
           allKeys = ivElementValuePairs.keys();
           allValueFolders = null;


           if (CimExtendedTrace.cvTrcLvl)
           {
              ivTrace.verboseInfo("!ivResolvable=" + (!ivResolvable), cvClass, "refreshActualValue");
              ivTrace.verboseInfo("MOID: " + ivMOID,cvClass, "refreshActualValue");
           }

           // This is recomputed on every refresh, so the branch below follows the controller's
           // current values.
           setIgnoreResolvableParts();
           //the following if block checks the MOID for resolvable parts/
           //if found then this bundles holds multiple MOIDs:  If
           //we have a resolvable MOID but the resolvable parts have not
           //been set we will have a simple entry in the table
           if (((!ivResolvable) | ivIgnoreResolvableParts) && ivElementValuePairs.size() < 2)
           {
              // Element is not representing multiple objects, so we simply add the first (and only) value found to the
              // global object we explicitly create earlier.
              // (find first entry in ivElementValuePairs and use it)
              // Vector used to save keyword/value pairs (these are finally written out to the directory):

              Vector newKeywordValueNodes = new Vector();

              if (allKeys.hasMoreElements())
              {
                 // The size test above allows at most one key, so only the first key is read, and
                 // only the first folder of its array is used. An empty table writes nothing.
                 allValueFolders = (CimValueFolder[])
                              ivElementValuePairs.get(allKeys.nextElement());

                 // In this case we always take the first value folder from the array (which
                 // usually should be exaclty one.
                 createPublicAreaBasicElement(allValueFolders[0],
                                              newKeywordValueNodes,
                                              "",
                                              true);
                 // Take all the keyword/value pairs found and set it up in the directory:
                 Enumeration e = newKeywordValueNodes.elements();
                 while (e.hasMoreElements())
                 {
                    CimRefreshNode node = (CimRefreshNode)e.nextElement();
                    // Each keyword/value pair is stored as its own data item in the public area,
                    // not as a table.
                    publicAreaAccess.setData(node.getKeyword(), node.getValue());
                 }
              }
              if (CimExtendedTrace.cvTrcLvl)
              {
                 ivTrace.verboseInfo("Simple Element: " + ivElementName, cvClass, "refreshActualValue");
              }
           }
           else //we have a resolvable MOID
           {
              //now store the value folders contained in the públic area
              //structure by adding a table for the resolvable name if
              //not yet added and adding one row.

              if (CimExtendedTrace.cvTrcLvl)
              {
                  ivTrace.verboseInfo("Multiple instances per global name " + ivElementName, cvClass, "refreshActualValue");
              }
              ///////////// Handle multiple value elements inside the directory
              Object[] existingRow = null;
              String[] newHeader = null;
              Object[] newRow = null;
              Object existingObject = null;
              CimTable existingTable = null;
              int elemcount = 0;
              boolean generateHeader = false;

              // The body runs only once; the loop exists so that the break at its end has
              // something to leave.
              do  // This loop is to be left via break
              {
                 //now check whether we already have a Table for this global name
                 existingObject = publicAreaAccess.
                                  getData(ivElementName);
                 if (existingObject == null)
                 {
                    // In that case generate it
                    existingObject = new CimTable(ivElementName);
                    generateHeader = true;
                 }
                 // If the data stored under the element name is not a CimTable, nothing is written
                 // and the loop ends.
                 if (existingObject instanceof CimTable)
                 {
                    existingTable = (CimTable)(existingObject);
                    // Keys come in Hashtable order, which is not defined, so the order of rows
                    // added here is not defined either; a replaced row goes in as a new row.
                    while (allKeys.hasMoreElements())
                    {
                       // The counter also counts unresolved MOIDs that are skipped below, so the
                       // index shown in the trace is the position among all keys.
                       elemcount++;
                       // In this path every key must be a CimManagedObjectID.
                       actualMOID = (CimManagedObjectID)allKeys.nextElement();
                       if (CimExtendedTrace.cvTrcLvl)
                       {
                           ivTrace.verboseInfo(
                                    "processing: " +
                                    actualMOID, cvClass, "refreshActualValue");
                       }

                       // An unresolved MOID adds no row and leaves any existing row for it
                       // untouched.
                       if (!actualMOID.isResolved()) continue; // No resolution
                       // Store the current object temporarily in
                       // 'existingTable'. All modifications we make
                       // here will be written into this table, which
                       // is the repsentation for this Table in the directory:

                       existingTable = (CimTable)(existingObject);

                       // First of all delete already existing row
                       // (aka object with same resolvable name set)
                       // it will be re-created with current values).
                       // We search for an object with same resolvable
                       // name segments. If we find one, we delete it and
                       // proceed with creating a row for the current data.
                       // If the MOID was not already added we add it:

                       existingRow = searchPublicAreaForResolvedName(existingTable, actualMOID);

                       // Deleting the matching row before adding the new one makes a refresh
                       // replace the object's row rather than add a second row with the same
                       // resolvable names.
                       if (existingRow != null)
                       {
                          // old entry found, so we delete it from the Public Area
                          existingTable.deleteRow(existingRow);
                          if (CimExtendedTrace.cvTrcLvl)
                          {
                              ivTrace.verboseInfo("Point A. Old Resolved Tree found for " +
                                       ivElementName + "[" + elemcount + "]", cvClass, "refreshActualValue");
                              traceStructure(existingRow);
                          }
                       }
                       else // there was no old entry to replace
                       {
                          if (CimExtendedTrace.cvTrcLvl)
                          {
                              ivTrace.verboseInfo("No old Resolved Tree found for " +
                                       ivElementName, cvClass, "refreshActualValue");
                          }
                       }
                       // Add new row (with resolvable part and related data) to Public Area:
                       // add the resolved name to the data by building a seperate
                       // CimRefreshNode as described in the ivElementValuePairs handling
                       // Vector used to save keyword/value pairs (these are finally written out to the directory as CimTable entry):
                       Vector newKeywordValueNodes = new Vector();
                       // Resolvable parts are added first, in MOID order, ahead of the data
                       // keywords; searchPublicAreaForResolvedName relies on this layout to find
                       // the row again on the next refresh.
                       CimManagedObjectIDPart aMOIDPart = actualMOID.getFirstResolvablePart();
                       while(aMOIDPart != null)
                       {
                          CimRefreshNode aDirNode = new CimRefreshNode(aMOIDPart.getName(), aMOIDPart.getValue());
                          newKeywordValueNodes.addElement(aDirNode);
                          aMOIDPart = actualMOID.getNextResolvablePart();
                       }
                       // Transform object from controller in a set of
                       // key-value pairs and add it to the vector:

                       // again we always use the first value folder from the array:
                       createPublicAreaBasicElement(((CimValueFolder[])ivElementValuePairs.get(actualMOID))[0], newKeywordValueNodes, "", true);

                       if (CimExtendedTrace.cvTrcLvl)
                       {
                          ivTrace.verboseInfo("Point B. New Prepared Basic-Tree for "
                                   + ivElementName + "[" + elemcount + "]", cvClass, "refreshActualValue");
                          for (int i=0;i<newKeywordValueNodes.size(); i++)
                          {
                              traceStructure(newKeywordValueNodes.elementAt(i));
                          }
                       }
                       // Put the set of key-value pairs in the
                       // new Public Area table (basically this is
                       // some kind of data records):
                       newRow = new Object[newKeywordValueNodes.size()];
                       newHeader = new String[newKeywordValueNodes.size()];
                       Enumeration e = newKeywordValueNodes.elements();

                       int k = 0;
                       while (e.hasMoreElements())
                       {
                          CimRefreshNode node = (CimRefreshNode)e.nextElement();
                          newRow[k] = node.getValue();
                          // Column names are produced only when this call created the table. Rows
                          // added to a table that already existed take its existing header, so
                          // their values must follow its column order.
                          if (generateHeader)
                          {
                              // generate column names only (!)
                              // for the first time by creating
                              // the array with keyword names
                              newHeader[k] = new String(node.getKeyword());
                          }
                          k++;
                      }
                      if (generateHeader)
                      {
                         if (!existingTable.setColumnNames(newHeader))
                         {
                            String[] fillin = new String[] {ivElementName, ivServiceName};
                            throw new CimException(
                               ivRefreshMessageHandler.getCimMessage("CIMR0006",
                                                                     fillin));
                         }
                         // Cleared after the first resolved row, so later rows in this call reuse
                         // the header just set.
                         generateHeader = false; // header is created now!
                      }
                      if (CimExtendedTrace.cvTrcLvl)
                      {
                         ivTrace.verboseInfo("existingTable: " +
                                             existingTable, cvClass, "refreshActualValue");
                      }
                      if (!existingTable.addRow(newRow))
                      {
                         String[] fillin = new String[] {ivElementName, ivServiceName};
                         throw new CimException(
                                  ivRefreshMessageHandler.getCimMessage("CIMR0007",
                                  fillin));
                     }
                     if (CimExtendedTrace.cvTrcLvl)
                     {
                         ivTrace.verboseInfo("resultingTable: " +
                                   existingTable, cvClass, "refreshActualValue");
                     }
                 } // while allKeys.hasNext()
                 // The table, new or changed in place, is written back once after all rows. A
                 // table created above reaches the directory only here.
                 publicAreaAccess.setTable(ivElementName, existingTable);
                 if (CimExtendedTrace.cvTrcLvl)
                 {
                     ivTrace.verboseInfo("finalTable: " +
                                         existingTable, cvClass, "refreshActualValue");
                 }
             } // end of if (existingObject instanceof CimTable)
             break; // break out of outer loop
          } // End loop
          while(true);
       }  // End of else
       if (CimExtendedTrace.cvTrcLvl)
       {
           ivTrace.externalCall("",
                                false,
                                cvClass,
                                "refreshActualValue");
       }
       return;
    }
    catch (CimException ce)  // Exception handler for above try block
    {
        // Rethrown unchanged; on any exception the exit trace is not written.
        throw ce;
    }
    }

    /**
     * creates basic elements according to data available in sourceBasePoint
     * This method may throw exceptions if properties are not valid.
     */

    private void createPublicAreaBasicElement(CimValueFolder sourceBasePoint,
                                              Vector keywordValueNodes,
                                              String groupPrefix,
                                              boolean useNextName)
                                              throws CimException
    {
       String newElementName = null;
       Object newElement = null;

       //the next if  is to avoid having to analyze the return values of
       //method calls like getName() for valid (non-null) values.
       String sourceBasePointName = sourceBasePoint.getName();
       // Only the trace below uses this substitute; the cases call getName() again.
       if (sourceBasePointName==null) {
         sourceBasePointName = new String();
       }

       if (CimExtendedTrace.cvTrcLvl)
       {
          ivTrace.internalCall("sourceBasePointName = " +
                               sourceBasePointName +
                               ivTrace.getIndentString() +
                               "sourceBasePointType = " +
                               sourceBasePoint.getFolderType() +
                               ivTrace.getIndentString() +
                               sourceBasePoint.getFolderType() +
                               "keywordValueNodes = " + (keywordValueNodes != null) +
                               ivTrace.getIndentString() +
                               "groupPrefix = " +
                               groupPrefix +
                               ivTrace.getIndentString() +
                               "useNextName = " + useNextName,
                               true,
                               cvClass,
                               "createPublicAreaBasicElement");
       }
      // Indentify correct folder type:
      switch(sourceBasePoint.getFolderType())
      {
         // The keyword is the folder name, or the prefix plus "." plus the name when a prefix is
         // given; a null prefix counts as empty. For example, prefix "addr" and name "city" give
         // "addr.city".
         case 101:
         {
             // Take the current name (by convention it is derived from LDAP name, so it is OK). It is a string:
             if (CimExtendedTrace.cvTrcLvl)
             {
                 ivTrace.verboseInfo("CimStringElement: " +
                     sourceBasePoint.getName() + " = " + sourceBasePoint.getValue(), cvClass, "createPublicAreaBasicElement");
             }
             // Exceptions thrown may be: CimException
             if (CimExtendedTrace.cvTrcLvl)
             {
                traceStructure(sourceBasePoint);
             }

             // Create Keyword-Value Pair representation for currently processed
             // data item and put it in the vector specified:
             if (groupPrefix == null || groupPrefix.equals(""))
             {
                keywordValueNodes.addElement(new CimRefreshNode(sourceBasePoint.getName(), sourceBasePoint.getValue()));
             }
             else
             {
                keywordValueNodes.addElement(new CimRefreshNode(groupPrefix + "." + sourceBasePoint.getName(), sourceBasePoint.getValue()));
             }
             // As we treat this immediately (that is, add it to array
             // provided) we don't need to assign something to
             // newElementName or newElement.
             break;
         }
         case 100:
         case 102:
         {
             // Take the name of the object:
             if (groupPrefix != null && !groupPrefix.equals(""))
             {
                newElementName = new String(groupPrefix + "." + sourceBasePoint.getName());
             }
             else
             {
                if (!useNextName)
                {
                   newElementName = new String();  // empty string, simply ignore groups name part so far...
                }
                else
                {
                   newElementName = new String(sourceBasePoint.getName());
                }
             }
             if (CimExtendedTrace.cvTrcLvl)
             {
                    traceStructure(sourceBasePoint);
             }
             // Before setting it we process all elements of this group:
             for(int i = 0;
                 i < sourceBasePoint.getNumberOfElements();
                 i++)
             {
                   // Exceptions thrown may be: CimException
                    createPublicAreaBasicElement(sourceBasePoint.getElementAt(i), keywordValueNodes, newElementName, true);
             }
             // As we treat this immediately (that is, add it to array
             // provided) we need to assign something to
             // newElementName but not to newElement.
             if (CimExtendedTrace.cvTrcLvl)
             {
                 ivTrace.verboseInfo("GroupElement created.", cvClass, "createPublicAreaBasicElement");
             }
             break;
         }

         // Each list entry becomes one row of a new table named after the list, flattened with an
         // empty prefix and useNextName false. The list name is always used here, whatever
         // useNextName says.
         case 103:
         {
             ///////////////////////////////
             /////  Assemble names for list elements to be processed

             // Take given, resolved name and add current name:
         
             if (groupPrefix == null || groupPrefix.equals(""))
             {
                newElementName = new String(((CimValueFolderList)sourceBasePoint).getName());
             }
             else
             {
                newElementName = new String(groupPrefix + "." + ((CimValueFolderList)sourceBasePoint).getName());
             }
             //create a table
             newElement = new CimTable(newElementName);
             if (CimExtendedTrace.cvTrcLvl)
             {
                    traceStructure(sourceBasePoint);
             }
             // process all list faces and generate rows/columns as necessary!
             for(int i = 0;
                 i < ((CimValueFolderList)sourceBasePoint).getNumberOfElements();
                 i++)
             {
                 Vector newKeywordValueNodes = new Vector();
                 // processing the list entries, so the prefix is an empty string
                 // and the useNextName flag is set to false...
                 createPublicAreaBasicElement(((CimValueFolderList)sourceBasePoint).getElementAt(i), newKeywordValueNodes, "", false);

                 // Transform the vector of keyword/value pairs into a table row:
                 Object[] newRow = new Object[newKeywordValueNodes.size()];
                 String[] newHeader = null;
                 // The header comes from the first entry only. Later entries must flatten to the
                 // same number and order of values, since a false return from addRow raises
                 // CIMR0007.
                 if (i==0)
                 {
                     //create only on first run the header array with values
                     newHeader = new String[newKeywordValueNodes.size()];
                 }
                 Enumeration e = newKeywordValueNodes.elements();
                 int j = 0;
                 while (e.hasMoreElements())
                 {
                    CimRefreshNode node = (CimRefreshNode)e.nextElement();
                    newRow[j] = node.getValue();
                    if (i==0)
                    {
                        //create only on first run the header array with values
                       newHeader[j] = node.getKeyword(); 
                    }
                    j++;
                 }
                 if (i==0)
                 {
                    // in this case just add the list name as column
                    // instead of the internal elements!
                    if (newKeywordValueNodes.size() == 1)
                    {
                      newHeader[0] = ((CimValueFolderList)sourceBasePoint).getName();
                    }
                    if(!((CimTable)newElement).setColumnNames(newHeader))
                    {
                          String[] fillin = new String[] {((CimValueFolderList)sourceBasePoint).getName(),
                                                          ivServiceName};
                          throw new CimException(
                                       ivRefreshMessageHandler.getCimMessage("CIMR0006",
                                                                        fillin));
                    }
                 } //end if first run
                 if(!((CimTable)newElement).addRow(newRow))
                 {
                       String[] fillin = new String[] {((CimValueFolderList)sourceBasePoint).getName(),
                                                       ivServiceName};
                       throw new CimException(
                                       ivRefreshMessageHandler.getCimMessage("CIMR0007",
                                                                        fillin));
                 }
             } // end for processing all elements of list [non recursive call for every entry]
             // An empty list gets no rows and one column named after the list.
             if (((CimValueFolderList)sourceBasePoint).getNumberOfElements()== 0)
             {
                String[] newHeader = new String[1];
                newHeader[0] = ((CimValueFolderList)sourceBasePoint).getName();
                if(!((CimTable)newElement).setColumnNames(newHeader))
                {
                      String[] fillin = new String[] {((CimValueFolderList)sourceBasePoint).getName(),
                                                      ivServiceName};
                      throw new CimException(
                                   ivRefreshMessageHandler.getCimMessage("CIMR0006",
                                                                   fillin));
                }
             }

             // Add table to keywordValueNodes vector (note that this is different to
             // the other branches above as a completely new table is assembled and processed,
             // while in the other case a Vector of key/value pairs is created which is then used
             // to modify an already existing table!)
             keywordValueNodes.addElement(new CimRefreshNode(newElementName, newElement));
             if (CimExtendedTrace.cvTrcLvl)
             {
                 ivTrace.verboseInfo("CimTable created.", cvClass, "createPublicAreaBasicElement");
             }
             break;
         }
         // Any other folder type raises CIMR0003, filled in with the folder name, the service name
         // and the element name.
         default:
         {
             String[] fillin = new String[] {sourceBasePoint.getName(), ivServiceName, ivElementName};
             throw new CimException(
                 ivRefreshMessageHandler.getCimMessage("CIMR0003",
                 fillin));
         }
      } // switch
      if (CimExtendedTrace.cvTrcLvl)
      {
          ivTrace.internalCall("",
                               false,
                               cvClass,
                               "createPublicAreaBasicElement");
      }
      // Return (expect that the passed array got changed as intended)
      return;

   } // createPublicAreaBasicElement

   /**
    * Method tries to find a row matching the name parts
    * of the passed MOID:
    */

   private Object[] searchPublicAreaForResolvedName(CimTable searchingTable,
                                                     CimManagedObjectID searchedMOID)
      throws CimException
   {
        if (CimExtendedTrace.cvTrcLvl)
        {
           ivTrace.internalCall("searchingTable = " +
                               (searchingTable != null) +
                               ivTrace.getIndentString() +
                               "searchedMOID = " +
                               searchedMOID.getString(),
                               true,
                               cvClass,
                               "searchPublicAreaForResolvedName");
        }
        // First get all column names of the table (contain keywords):
        String[] tableHeader = searchingTable.getColumnNames();
        //Get a row
        for (int i=0; i < searchingTable.getSize(); i++)
        {
           Object[] actualRow = searchingTable.getRow(i);
           // Go through all columns and check whether they are identical
           // to the name parts obtained from the MOID:
           int j = 0;
           boolean foundMatch = true;
           // A MOID with no resolvable parts leaves foundMatch true and so matches the first row;
           // an empty table returns null.
           for (CimManagedObjectIDPart aMOIDPart = searchedMOID.getFirstResolvablePart();
                aMOIDPart != null;
                aMOIDPart = searchedMOID.getNextResolvablePart())
           {
              // Resolvable parts are matched by position: the j-th part must equal column j in
              // both name and value. Rows must therefore keep the resolvable parts as their
              // leading columns, in MOID order, as refreshActualValue builds them. Those leading
              // cells are cast to String, and the table needs at least as many columns as the MOID
              // has resolvable parts.
              if (!tableHeader[j].equals(aMOIDPart.getName())
                  || !((String)actualRow[j]).equals(aMOIDPart.getValue()))
              {
                 // We don't match the resolvable parts of the MOID,
                 // so we leave the search loop:
                 foundMatch = false;
                 break;
              }
              // Continue the search with the next column here...
              j++;
           }
           if (foundMatch) return actualRow;
        } // end for all rows
        return null;
   }

   // The following method is for debug purposes only:

   private void traceStructure(Object[] element)
   {
      // element must not be null; the callers pass either a found row or a node.
      for (int i=0;i<element.length;i++)
      {
              traceStructure(element[i]);
      }
   }

   // The following method is for debug purposes only:

   private void traceStructure(Object element)
   {
     // just dump out the structure to see what is contained:
     // The current element can be of type CimTable or of type CimRefreshNode
     if (element == null)
     {
       return;
     }
     if (element instanceof CimTable)
     {
        ivTrace.verboseInfo("CimTable: " +
           ((CimTable)element).getName(), cvClass, "showStructure");
        for (int i=0;i<((CimTable)element).getSize();i++)
        {
           traceStructure(((CimTable)element).getRow(i));
        }
        ivTrace.verboseInfo("CimTable.", cvClass, "showStructure");
     }
     else
     if (element instanceof CimRefreshNode)
     {
        ivTrace.verboseInfo("CimRefreshNode: " +
           ((CimRefreshNode)element).getKeyword(), cvClass, "showStructure");
        Object newValue = ((CimRefreshNode)element).getValue();
        if (newValue instanceof String)
        {
          ivTrace.verboseInfo("StringValue = " +
                (String)newValue + ".", cvClass, "showStructure");
        }
        else
        {
           // Overloads are picked at compile time and newValue has type Object, so this calls this
           // same method. A CimTable value is expanded; anything else, even a CimValueFolder, is
           // logged as an unknown entry.
           traceStructure(newValue);
        }
     }
     else
     {
        ivTrace.verboseInfo("*unknown entry: " +
           element + ".", cvClass, "showStructure");
     }
   }

   // The following method is for debug purposes only:

   private void traceStructure(CimValueFolder valueFolder)
                               throws CimException
   {

     // just dump out the structure to see what is contained:
     // The current valfolder can be of different types:
     if (valueFolder == null)
     {
       return;
     }
     // List folders are tested before Record and Choice folders, which are read through
     // CimValueFolderCompound.
     if (valueFolder instanceof CimValueFolderList)
        {
           ivTrace.verboseInfo("CimValueFolderList: " +
               valueFolder.getName() + " size: " +
               ((CimValueFolderList)valueFolder).getNumberOfElements(),
               cvClass,
               "traceStructure");
           for (int i = 0;
                i<((CimValueFolderList)valueFolder).getNumberOfElements();
                i++)
           {
              traceStructure(((CimValueFolderList)valueFolder).getElementAt(i));
           }
           ivTrace.verboseInfo("CimValueFolderList.", cvClass, "traceStructure");
        }
     else if (valueFolder instanceof CimValueFolderRecord
              || valueFolder instanceof CimValueFolderChoice)
        {
           ivTrace.verboseInfo("CimValueFolderRecord/Choice: " +
                valueFolder.getName() + " size: " +
                ((CimValueFolderCompound)valueFolder).getNumberOfElements(),
                cvClass,
                "traceStructure");
           for (int i = 0;
                i<((CimValueFolderCompound)valueFolder).getNumberOfElements();
                i++)
           {
                traceStructure(((CimValueFolderCompound)valueFolder).getElementAt(i));
           }
           ivTrace.verboseInfo("CimValueFolderRecord/Choice:.",
                cvClass,
                "traceStructure");
        }
     else if (valueFolder instanceof CimValueFolderBasic)
        {
           ivTrace.verboseInfo("CimValueFolderBasic: " +
                valueFolder.getName(),
                cvClass,
                "traceStructure");
           ivTrace.verboseInfo("CimValueFolderBasic = " +
                valueFolder.getValue() + ".",
                cvClass,
                "traceStructure");
        }
     else
     {
        ivTrace.verboseInfo("*unknown CimValueFolder: " +
           valueFolder.getName() + ".", cvClass,"traceStructure");
     }
  }

  /**
   * Sets the flag telling whether the resolvable parts of the MOID
   * can be ignored, which is the case if the calling controller
   * holds a value for every one of them
   */
  private void setIgnoreResolvableParts() 
                 throws CimException
  {
     //go through MOID and check the callingControllers
     //hash table for value. If any value is not found then we have to
     //return all resolvable parts

     String resolvableValue = null;
     CimManagedObjectIDPart testResolvable = null;
     testResolvable = ivMOID.getFirstResolvablePart();
     // An MOID with no resolvable parts never enters the loop and ends with true, and the
     // controller is consulted only when there is at least one part. The walk stops at the first
     // keyword that has no value.
     while ( (testResolvable ) != null)
     {
        resolvableValue = 
             ivCallingController.getHashedValueForKeyword(testResolvable.getName());
        if (resolvableValue == null)
        {
          ivIgnoreResolvableParts = false;
          return;
        }
        testResolvable = ivMOID.getNextResolvablePart();
     }
     ivIgnoreResolvableParts = true;
  }

   // Attributes:
   // Data structure keeping the data to be written out:

   private String ivElementName = null;
   private CimExtendedTrace ivTrace = null;
   private CimMessageHandler ivGenericMessageHandler = null;
   private CimMessageHandler ivRefreshMessageHandler = null;
   private CimDirectoryAccess ivLDAPAccess = null;
   private CimSchema ivSchema = null;
   private String ivServiceName = null;
   private Hashtable ivElementValuePairs = null;
   private CimManagedObjectID ivMOID = null;
   private boolean ivResolvable = false;
   private static final String cvClass = "CimRefreshElementBundle";
   private static String cvPublicAreaName = "PublicArea";

   /**
    * the following string is used to fake a support call
    * for the folder resolver code
    */
   public static final String REFRESH = "REFRESH";
   /**
    * ignore any resolvable parts flag
    */
   private boolean ivIgnoreResolvableParts = false;
   /**
    * place holder for calling controller object used 
    * to populate names with default values!
    */
   private CimResourceController ivCallingController = null;
}
