// Stand-in for the console's task framework (com.ibm.ui.framework), written from the calls this project makes.
package com.ibm.ui.framework;

import java.util.EventListener;

public interface TaskActionListener extends EventListener
{
  void actionPerformed(TaskActionEvent e);
}
