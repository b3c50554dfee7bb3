// Stand-in for the console's plug-in API (com.ibm.as400.opnav), written from the calls this project makes.
package com.ibm.as400.opnav;

public interface SortingListManager
{
  ColumnDescriptor[] getSortingColumnInfo();
  boolean isSortingEnabled();
  boolean sortOnColumn(int columnId, int order);
  boolean sortOnColumns(ColumnDescriptor[] columns);
}
