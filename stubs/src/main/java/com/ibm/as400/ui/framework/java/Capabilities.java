// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
// Records, per bean property, the handler tasks the panel applies to its components.
package com.ibm.as400.ui.framework.java;

import java.util.HashMap;
import java.util.Map;

public class Capabilities
{
  Map<String, HandlerTask[]> ivNotCapable = new HashMap<String, HandlerTask[]>();

  public void setNotCapable(String name, HandlerTask[] tasks)
  {
    ivNotCapable.put(name, tasks);
  }
}
