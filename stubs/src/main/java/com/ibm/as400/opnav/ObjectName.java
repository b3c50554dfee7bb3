// Stand-in for the console's plug-in API (com.ibm.as400.opnav), written from the calls this project makes.
// Names one object of the console's tree: its window, parent folder, display name, type, position
// and the context the list manager gave its item. Made by the console (and ObjectNameBuilder).
package com.ibm.as400.opnav;

import java.awt.Frame;

public class ObjectName
{
  Frame ivFrame;
  ObjectName ivParent;
  String ivDisplayName;
  String ivObjectType;
  int ivIndex;
  Object ivContextInfo;
  OpNavConsole.Node ivNode;

  ObjectName(Frame frame, ObjectName parent, String displayName, String objectType, int index, Object contextInfo)
  {
    ivFrame = frame;
    ivParent = parent;
    ivDisplayName = displayName;
    ivObjectType = objectType;
    ivIndex = index;
    ivContextInfo = contextInfo;
  }

  public Object getContextInfo()
  {
    return ivContextInfo;
  }

  public String getDisplayName() throws ObjectNameException
  {
    return ivDisplayName;
  }

  public Frame getFrame()
  {
    return ivFrame;
  }

  public String getObjectType() throws ObjectNameException
  {
    return ivObjectType;
  }

  public ObjectName getParentFolder() throws ObjectNameException
  {
    return ivParent;
  }
}
