// Stand-in for the console's plug-in API (com.ibm.as400.opnav), written from the calls this project makes.
package com.ibm.as400.opnav;

public interface ListManager
{
  void initialize(ObjectName container);
  int getStatus();
  String getErrorMessage();
  void open();
  int getItemCount();
  ItemIdentifier itemAt(int index);
  int getAttributes(ItemIdentifier item);
  String getImageFile(ItemIdentifier item, int size);
  ColumnDescriptor[] getColumnInfo();
  String getColumnData(ItemIdentifier item, int columnId);
  Object getListObject(ObjectName name);
  void close();
  void prepareToExit();
}
