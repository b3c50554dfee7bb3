// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

import java.util.EventObject;

public class DoubleClickEvent extends EventObject
{
  private Object ivItem;

  public DoubleClickEvent(Object source, Object item)
  {
    super(source);
    ivItem = item;
  }

  public Object getItem()
  {
    return ivItem;
  }
}
