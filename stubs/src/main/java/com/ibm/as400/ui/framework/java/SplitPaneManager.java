// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

public class SplitPaneManager implements PaneManager
{
  private static UnsupportedOperationException nyi(String what)
  {
    return new UnsupportedOperationException("not yet implemented: SplitPaneManager." + what);
  }

  public PaneManager getAggregateManager() { throw nyi("getAggregateManager"); }
  public PaneManager getDelegateManager(String name) { throw nyi("getDelegateManager"); }
  public void setHelpPath(String path) { throw nyi("setHelpPath"); }
}
