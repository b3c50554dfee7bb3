// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

import java.awt.Component;

import javax.swing.JOptionPane;

public class DisplayManagerException extends Exception
{
  public DisplayManagerException(String message)
  {
    super(message);
  }

  // Shows the message in a box over the owner (a Component, or nothing).
  public void displayUserMessage(Object owner)
  {
    JOptionPane.showMessageDialog((owner instanceof Component) ? (Component) owner : null, getMessage(),
      "Panel error", JOptionPane.ERROR_MESSAGE);
  }
}
