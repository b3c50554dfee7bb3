// Stand-in for the console's plug-in API (com.ibm.as400.opnav), written from the calls this project makes.
package com.ibm.as400.opnav;

public class ItemIdentifier
{
  int ivIndex;
  String ivName;
  String ivType;
  Object ivContextInfo;

  public ItemIdentifier(int index)
  {
    ivIndex = index;
  }

  public Object getContextInfo()
  {
    return ivContextInfo;
  }

  public void setContextInfo(Object o)
  {
    ivContextInfo = o;
  }

  public String getName()
  {
    return ivName;
  }

  public void setName(String s)
  {
    ivName = s;
  }

  public String getType()
  {
    return ivType;
  }

  public void setType(String s)
  {
    ivType = s;
  }
}
