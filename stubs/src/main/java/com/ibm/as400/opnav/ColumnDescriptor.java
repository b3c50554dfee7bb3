// Stand-in for the console's plug-in API (com.ibm.as400.opnav), written from the calls this project makes.
package com.ibm.as400.opnav;

public class ColumnDescriptor
{
  String ivTitle;
  int ivWidth;
  int ivColumnId;

  public ColumnDescriptor(String title, int width, int columnId)
  {
    ivTitle = title;
    ivWidth = width;
    ivColumnId = columnId;
  }
}
