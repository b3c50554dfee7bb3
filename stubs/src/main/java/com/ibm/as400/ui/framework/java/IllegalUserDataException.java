// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

import java.awt.Component;

public class IllegalUserDataException extends IllegalArgumentException
{
  String ivTitleBarText;
  String ivComponentName;
  Component ivComponent;

  public IllegalUserDataException()
  {
    super();
  }

  public IllegalUserDataException(String message)
  {
    super(message);
  }

  public IllegalUserDataException(String message, String titleBarText)
  {
    super(message);
    ivTitleBarText = titleBarText;
  }

  public void setComponentName(String name)
  {
    ivComponentName = name;
  }

  public void setComponent(Component c)
  {
    ivComponent = c;
  }

  public String getTitleBarText()
  {
    return ivTitleBarText;
  }
}
