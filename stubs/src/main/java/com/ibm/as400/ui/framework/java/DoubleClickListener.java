// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

import java.util.EventListener;

public interface DoubleClickListener extends EventListener
{
  void itemDoubleClicked(DoubleClickEvent e);
}
