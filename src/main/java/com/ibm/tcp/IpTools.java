package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

/**
* IpTools is a collection of static methods that
* are used in the TCP/IP configuration plugin.
*/

public class IpTools
{

    private final static String cvCopyRight =
      "\nLicensed Materials - Property of IBM\n" +
        "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -\n" +
        "Use, duplication or disclosure restricted by\n" +
        "GSA ADP Schedule Contract with the IBM Corp.\n";

  private static final boolean DEBUG = false;

  /**
   * Returns a deep copy of sourceTable. The name and column names are set only when non-null, and
   * every row goes through copyRow, so nested tables are copied rather than shared.
   */
  public static CimTable copyTable(CimTable sourceTable)
  {
    int columnNumber = sourceTable.getColumnNumber();
    CimTable copyTable = null; 

    try
    {
      copyTable = new CimTable(columnNumber);
    }
    catch (CimException e)
    {
      CimDefaultPlugin.cvTrace.traceException(e);
      e.printStackTrace ();
    }

    String name = sourceTable.getName();
    String[] columnNames = sourceTable.getColumnNames();

    if (name != null)
    {
      copyTable.setName(name);
    }

    if (columnNames != null)
    {
      copyTable.setColumnNames(columnNames);
    }

    // Rows are appended in source order, so row i of the copy matches row i of the source.
    for (int i = 0; i < sourceTable.getSize(); i++)
    {
      Object[] row = sourceTable.getRow(i);
      row = copyRow(row);
      copyTable.addRow(row);
    }

    return copyTable;
  }

  /**
   *<p>Copies a row of a table. Strings are shared, nested tables
   *   are copied recursively.</p>
   *
   *@param sourceRow the row to copy
   *
   *@return a copy of sourceRow
   */
  public static Object[] copyRow(Object[] sourceRow)
  {
    Object[] row = new Object[sourceRow.length];

    for (int i = 0; i < sourceRow.length; i++)
    {
      // Cells must be Strings or non-null CimTables; anything else takes the CimTable branch
      // below.
      if (sourceRow[i] instanceof String) 
      {
        row[i] = sourceRow[i];
      }
      else
      {
        // Assume it's a CimTable
        row[i] = copyTable((CimTable) sourceRow[i]);
      }
    }

    return row;
  }


  /**
  * Prompts user to confirm cancellation.
  */
  public static void doCancelWarning(PanelManager panelManager)
    throws IllegalUserDataException
  {
      int confirm = CimUITools.displayMessage(
        panelManager,
        CimDefaultPlugin.getString("CONFIRM_CANCELLATION", null),
        CimDefaultPlugin.getString("CANCEL", null),
        3,
        1
      );

      // A result of 0 returns normally. Any other result throws IllegalUserDataException, so the
      // caller sees confirmation only as a normal return.
      if (confirm != 0) 
      { 
        throw (new IllegalUserDataException());
      }

  }

  /**
  * Computes the effective size of an LU group.
  */
  public static long sizeOfLuGroup(CimTable luGroup)
  {
    // Cell 0 of each entry gives its kind. SINGLE adds 1, RANGE adds the LUs from cell 1 to cell
    // 2, and any other kind adds nothing.
    long effSize = 0;

    for (int i = 0; i < luGroup.getSize(); i++)
    {
      String firstElement = (String) luGroup.getCell(0, i);

      if (firstElement.equals("SINGLE"))
      {
        effSize++;
      } 
      else if (firstElement.equals("RANGE"))
      {
        String luRangeStart = (String) luGroup.getCell(1, i);
        String luRangeEnd = (String) luGroup.getCell(2, i);

        // Ends that are equal apart from case count as one LU.
        if (! luRangeStart.equalsIgnoreCase (luRangeEnd))
        {
          // Turn name of lus into char arrays

          char[] luStartCharArray = luRangeStart.toCharArray();
          char[] luEndCharArray = luRangeEnd.toCharArray();

          // Skip the common prefix of both names

          int index;
          // Stops at the first differing character. The match is case-sensitive and indexes the
          // end name up to the start name's length, so the end name must be at least as long.
          for (
            index = 0;
            (index < luStartCharArray.length) &&
              luStartCharArray[index] == luEndCharArray[index];
            index++
          );

          // E.g. LU001 to LU010 leaves 01 and 10, giving 10 LUs.
          effSize += sizeOfLuRange(luRangeStart.substring(index), luRangeEnd.substring(index));

        } 
        else
        {
          effSize++;
        }
      }
    }
    
    return effSize;
  }

  /**
  * Returns the size of an LU range.
  */

  public static long sizeOfLuRange(String start, String end)
  {
    long effSize = 0;
    
    // For numeric
    try
    {
      // Suffixes that both parse as ints are counted numerically, e.g. 01 to 10 gives 10. If
      // either fails to parse, the alphabetic branch below is used instead.
      int startInt = Integer.parseInt(start);
      int endInt = Integer.parseInt(end);

      effSize = endInt - startInt + 1;
    }
    catch (Exception e) 
    { 

      // For the alphabetic characters, go through it character at a
      // time, treating the range as a base-26 number.

      char[] startCharArray = start.toLowerCase().toCharArray();
      char[] endCharArray = end.toLowerCase().toCharArray();

      int numberOfLetters = ('z' - 'a') + 1;

      // Each position is one base-26 digit. E.g. ab to ba gives 26*1 + (a-b) = 25, plus 1 for the
      // inclusive end = 26. The end must be at least as long as the start.
      for (int i = 0; i < startCharArray.length; i++)
      {
        char startChar = startCharArray[i];
        char endChar = endCharArray[i];
        effSize = (numberOfLetters * effSize) + (endChar - startChar);
      }

      effSize++;
    }

    return effSize;
  }

  /** 
  * Checks whether name is one of the allowed member names PROFILE, TCPDATA,
  * OMPROUTE, TN3270 and PORTS.
  */
  public static int isMemberNameAllowed(String name)
  {
    // Return 1 if the name is allowed, 0 otherwise.

    String[] allowedMemberNames = { "PROFILE", "TCPDATA", "OMPROUTE", "TN3270", "PORTS" };

    int retVal = 0;
    
    // The match is exact and case-sensitive; null gives 0.
    search: for (int i = 0; i < allowedMemberNames.length; i++) 
    {
      if (allowedMemberNames[i].equals (name)) 
      {
        retVal = 1;
        break search;
      }
    }

    return retVal;
  }

}
