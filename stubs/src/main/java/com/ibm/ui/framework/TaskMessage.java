// Stand-in for the console's task framework (com.ibm.ui.framework), written from the calls this project makes.
// A modal message box (type 0 error, 1 information, 2 warning, 3 question, -1 plain) whose invoke()
// returns the chosen option or null (closed).
package com.ibm.ui.framework;

import com.ibm.as400.ui.framework.java.WindowManager;

import javax.swing.JOptionPane;

public class TaskMessage
{
  WindowManager ivOwner;
  String ivMessage;
  String ivTitle;
  int ivType;
  Object[] ivOptions;
  Object ivInitial;

  public TaskMessage(WindowManager owner, String message, String title, int type, Object[] options, Object initial)
  {
    ivOwner = owner;
    ivMessage = message;
    ivTitle = title;
    ivType = type;
    ivOptions = options;
    ivInitial = initial;
  }

  public Object invoke()
  {
    int i = JOptionPane.showOptionDialog((ivOwner == null) ? null : ivOwner.getWindow(), ivMessage, ivTitle,
      JOptionPane.DEFAULT_OPTION, ivType, null, ivOptions, ivInitial);
    return (i < 0 || ivOptions == null || i >= ivOptions.length) ? null : ivOptions[i];
  }
}
