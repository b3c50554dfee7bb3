// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

public class DisplayManagerException extends Exception
{
  public DisplayManagerException(String message)
  {
    super(message);
  }

  public void displayUserMessage(Object owner)
  {
    throw new UnsupportedOperationException("not yet implemented: message box for DisplayManagerException");
  }
}
