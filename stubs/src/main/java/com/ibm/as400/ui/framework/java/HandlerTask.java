// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
// Task codes as the callers pass them: 1 enable, 2 disable, 4 show, 5 hide.
package com.ibm.as400.ui.framework.java;

public class HandlerTask
{
  int ivTask;
  String[] ivComponents;

  public HandlerTask(int task)
  {
    ivTask = task;
  }

  public void setComponents(String[] names)
  {
    ivComponents = names;
  }
}
