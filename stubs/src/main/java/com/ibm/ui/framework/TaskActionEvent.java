// Stand-in for the console's task framework (com.ibm.ui.framework), written from the calls this project makes.
package com.ibm.ui.framework;

import java.util.EventObject;

public class TaskActionEvent extends EventObject
{
  private String ivActionCommand;
  private String ivElementName;

  public TaskActionEvent(Object source, String actionCommand, String elementName)
  {
    super(source);
    ivActionCommand = actionCommand;
    ivElementName = elementName;
  }

  public String getActionCommand()
  {
    return ivActionCommand;
  }

  public String getElementName()
  {
    return ivElementName;
  }
}
