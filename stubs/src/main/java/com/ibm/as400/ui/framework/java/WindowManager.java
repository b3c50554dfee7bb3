// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

import java.awt.Window;
import java.awt.event.ActionListener;

public interface WindowManager
{
  WindowManager getOwnerManager();
  Window getWindow();
  void dispose();
  void setVisible(boolean b);
  void addCommitListener(ActionListener l);
  void addCancelListener(ActionListener l);
}
