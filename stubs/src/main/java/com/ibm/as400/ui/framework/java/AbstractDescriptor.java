// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDescriptor
{
  String ivName;
  String ivTitle;
  Object ivUserObject;
  List<HandlerTask> ivHandlerTasks = new ArrayList<HandlerTask>();

  public void addHandlerTask(HandlerTask t)
  {
    ivHandlerTasks.add(t);
  }

  public String getName()
  {
    return ivName;
  }

  public void setName(String name)
  {
    ivName = name;
  }

  public String getTitle()
  {
    return ivTitle;
  }

  public void setTitle(String title)
  {
    ivTitle = title;
  }

  public Object getUserObject()
  {
    return ivUserObject;
  }

  public void setUserObject(Object o)
  {
    ivUserObject = o;
  }

  // Lists, combo boxes, tables and trees show the title (none: empty).
  public String toString()
  {
    return (ivTitle == null) ? "" : ivTitle;
  }
}
