// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java): what deck,
// split and tabbed panes share (the managers they hold by name and the manager holding them).
package com.ibm.as400.ui.framework.java;

import java.util.HashMap;
import java.util.Map;

abstract class PaneSupport implements PaneManager
{
  PanelManager ivOwner;
  PaneManager ivAggregate;
  Map<String, PaneManager> ivDelegates = new HashMap<String, PaneManager>();

  PaneSupport(PanelManager owner)
  {
    ivOwner = owner;
    ivAggregate = owner;
  }

  public PaneManager getAggregateManager()
  {
    return ivAggregate;
  }

  public PaneManager getDelegateManager(String name)
  {
    return ivDelegates.get(name);
  }

  public void setHelpPath(String path)
  {
    ivOwner.setHelpPath(path);
  }
}
