// Stand-in for the console's plug-in API (com.ibm.as400.opnav), written from the calls this project makes.
// Builds the object name of a child (each addItem goes one level down from the parent). Where the
// console lists a child of that type at that index, its own object name (with the item's context) is taken.
package com.ibm.as400.opnav;

import java.awt.Frame;

public class ObjectNameBuilder
{
  private Frame ivFrame;
  private ObjectName ivObjectName;

  public ObjectNameBuilder(Frame f, ObjectName parent)
  {
    ivFrame = f;
    ivObjectName = parent;
  }

  private OpNavConsole.Node child(int index)
  {
    return ivObjectName == null || ivObjectName.ivNode == null ? null : ivObjectName.ivNode.itemAt(index);
  }

  public void addItem(String name, String type, int index)
  {
    OpNavConsole.Node c = child(index);
    ivObjectName = c != null && c.ivName.ivObjectType.equals(type) ? c.ivName : new ObjectName(ivFrame, ivObjectName, name, type, index, null);
  }

  public ObjectName getChildAt(int index)
  {
    OpNavConsole.Node c = child(index);
    return c == null ? null : c.ivName;
  }

  public ObjectName getObjectName()
  {
    return ivObjectName;
  }
}
