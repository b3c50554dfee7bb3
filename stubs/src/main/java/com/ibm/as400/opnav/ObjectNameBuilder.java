// Stand-in for the console's plug-in API (com.ibm.as400.opnav), written from the calls this project makes.
// Builds the object name of a child (each addItem goes one level down from the parent);
// looking a child up by position needs the console's tree and is not done yet.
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

  public void addItem(String name, String type, int index)
  {
    ivObjectName = new ObjectName(ivFrame, ivObjectName, name, type, index, null);
  }

  public ObjectName getChildAt(int index)
  {
    throw new UnsupportedOperationException("not yet implemented: ObjectNameBuilder.getChildAt (console tree)");
  }

  public ObjectName getObjectName()
  {
    return ivObjectName;
  }
}
