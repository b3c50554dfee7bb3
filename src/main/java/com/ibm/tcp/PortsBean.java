package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

/**
 Data bean for the port reservation tables: the port statements table and
 the port range statements table.
 */
public class PortsBean extends com.ibm.tcp.BasicSettingsBean
{
  // ---------> BEGIN CONSTANTS for DEBUGGING
  private static final String CLASS = "PortsBean";
  private static final boolean DEBUG = true;
  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Example Corp.\n";
  // ---------> END CONSTANTS for DEBUGGING


  /**
   Cim Directory Data.
   */
  private CimDirectoryData ivDirData;
  /**
   * Working copy the UI tables are loaded from. Edits stay out of ivDirData until
   * saveToCimDirectoryData copies the tables back.
   */
  private CimDirectoryData ivCopyDirData;
  private PortReservationTable ivTable;


  /* 
   Constructor
   @param data A CimDirectoryData object to load data from.
   */
  public PortsBean(CimDirectoryData data) throws CimException 
  {
    super(null);
    CimDefaultPlugin.cvTrace.externalCall("constructor", true, CLASS, "PortsBean");
    
    ivDirData = data;
    
    // make a copy of the data; the UI is loaded from the copy
    ivCopyDirData = new CimDirectoryData(data);
  }


  public Capabilities getCapabilities()
  {
    return null;
  }


  /**
   * Checks ivDirData, not the copy. Returns false only when both the port table and the port range
   * table are missing; either one alone counts as data.
   */
  public boolean isDataAvailable() throws CimException
  {
      CimTable portTable = ivDirData.getTable("PortReservations.P.PortStatements");
      CimTable rangeTable = ivDirData.getTable("PortReservations.PR.PortRangeStatements");

      if ((portTable == null) && (rangeTable == null)) {
        return false;
      } else {
        return true;
      }
  }


  /**
   Load the data from LDAP into the UI.
   */
  public void load()
  {
    String methodName = "load";
    if (DEBUG)
    {
      CimDefaultPlugin.cvTrace.internalCall(null, true, CLASS, methodName);
    }

    try {

      // first try to read the tables ...
      CimTable portTable = ivCopyDirData.getTable(
          "PortReservations.P.PortStatements");
      CimTable rangeTable = ivCopyDirData.getTable(
          "PortReservations.PR.PortRangeStatements");

      // A missing table is replaced by an empty one with the expected header, so
      // PortReservationTable always receives two non-null tables.
      if (portTable == null) {
        // table not in the directory data - create a new, empty one
        portTable = new CimTable(PortReservationTable.PORT_TABLE_HEADER);
      }

      if (rangeTable == null) {
        rangeTable = new CimTable(PortReservationTable.RANGE_TABLE_HEADER);
      }

      // tell parent to load up the UI panels with these tables
      ivTable = new PortReservationTable(portTable, rangeTable);

      // set the tables
      setReservationTable(ivTable);
    }

    catch (CimException e)
    {
      // The error is traced and shown, not rethrown, and ivTable keeps whatever it held before
      // this call.
      CimDefaultPlugin.cvTrace.traceException(e);
      CimUITools.displayMessage(e);
    }

    if (DEBUG)
    {
      CimDefaultPlugin.cvTrace.internalCall(null, false, CLASS, methodName);
    }
  }


  // merges the user customized rows of the refresh data into our port table
  public CimDirectoryData mergeCustomizeRefreshData(CimDirectoryData refreshData)
      throws CimException
  {
    // Works on ivDirData, not the UI copy. A refresh row owned by anything other than
    // TCPIP-REFRESH (case ignored) replaces our row with the same port number, protocol and
    // jobname, or is appended if there is none. If either table is missing, ivDirData is returned
    // unchanged.
    CimTable myPortTable = ivDirData.getTable("PortReservations.P.PortStatements");
    CimTable refreshPortTable = refreshData.getTable("PortReservations.P.PortStatements");

    // ok, both tables exist (existing and refresh) so we have to merge ...
    if ((myPortTable != null) && (refreshPortTable != null))
    {
      for (int i = 0; i < refreshPortTable.getSize(); i++)
      {
        // Rows are copied as they are, so both tables must use the same column order.
        Object[] rowData = refreshPortTable.getRow(i);

        // if this row was customized by the user, we'll have to find it in my table 
        // and update/add it ...
        String profileName = (String) rowData[refreshPortTable.getColumnIndex(
            "PS.PortComment.PortOwner")];

        // Rows with no owner or owned by TCPIP-REFRESH are skipped.
        if ((profileName != null) && !profileName.equalsIgnoreCase("TCPIP-REFRESH"))
        {
          // if this update exists in our table, replace it as it may have been modified.
          // we find it when port#, proto, and jobname matches.
          String[] keys = 
            { "PS.PortNumber", "PS.PortProtocol", "PS.PortJobname" };
          int rowIndex = PortReservationTable.findRow(myPortTable, keys, rowData);

          if (rowIndex != -1)
          {
            // found - replace ours with this one
            myPortTable.setRow(rowData, rowIndex);
          }
          else
          {
            myPortTable.addRow(rowData);
          }
        }
      }

      // make this the table
      ivDirData.setTable("PortReservations.P.PortStatements", myPortTable);
    }
    
    // return our data with the merged port table
    return(ivDirData);
  }


  // replaces or removes the user customized rows of our port table using the given data
  public CimDirectoryData mergeCustomizeOldCustomizeData(CimDirectoryData refreshDirData)
      throws CimException
  {
    // Each customized row of our table is overwritten by the matching row of the given data, or
    // deleted if none matches. Rows with no owner or owned by TCPIP-REFRESH stay untouched.
    CimTable myPortTable = ivDirData.getTable("PortReservations.P.PortStatements");
    CimTable refreshPortTable = refreshDirData.getTable("PortReservations.P.PortStatements");

    if (myPortTable != null)
    {
      // walk backwards so rows can be deleted while iterating; customized rows
      // are replaced by the matching row of the given data, or removed if none matches
      for (int cntr = myPortTable.getSize() -1; cntr > -1; cntr--)
      {
        // With 5 rows, deleting row 3 moves row 4 to index 3, which has already been visited, so
        // no row is skipped.
        Object[] rowData = myPortTable.getRow(cntr);

        String profileName = (String) rowData[myPortTable.getColumnIndex(
            "PS.PortComment.PortOwner")];

        if ((profileName != null) && !profileName.equalsIgnoreCase("TCPIP-REFRESH"))
        {
          // we find it when port#, proto, and jobname matches.
          String keys[]={"PS.PortNumber", "PS.PortProtocol", "PS.PortJobname"};
          
          int rowIndex = 
            PortReservationTable.findRow(refreshPortTable, keys, rowData);

          if (rowIndex != -1)
          {
            // found - replace ours with this one
            myPortTable.setRow(refreshPortTable.getRow(rowIndex), cntr);
          }
          else
          {
            myPortTable.deleteRow(cntr);
          }
        }
      }
      
      // make this the table
      ivDirData.setTable("PortReservations.P.PortStatements", myPortTable);
    }
    
    // return our data with the merged port table
    return(ivDirData);
  }


  /**
   Not implemented.
   */
  public void save()
  {
    return;
  }


  // this method saves the Port Reservation data back to the CimDirectoryData
  // object
  public void saveToCimDirectoryData() throws CimException
  {
    String methodName = "saveToCimDirectoryData";
    if (DEBUG)
    {
      CimDefaultPlugin.cvTrace.externalCall(null, true, CLASS, methodName);
    }

    // Requires load to have run, since ivTable is only set there. Both tables in ivDirData are
    // replaced with the tables the UI edited.
    ivDirData.setTable("PortReservations.P.PortStatements", 
                       ivTable.getPortTable());
    ivDirData.setTable("PortReservations.PR.PortRangeStatements",
                       ivTable.getRangeTable());
    
    if (DEBUG)
    {
      CimDefaultPlugin.cvTrace.externalCall(null, false, CLASS, methodName);
    }    
  }


  /**
   Not implemented.
   */
  public void verifyChanges()
  {
    return;
  }
}
