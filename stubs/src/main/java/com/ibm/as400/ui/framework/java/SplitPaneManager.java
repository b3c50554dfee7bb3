// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
// A split pane whose two sides are a deck, a tabbed pane or a panel.
package com.ibm.as400.ui.framework.java;

public class SplitPaneManager extends PaneSupport
{
  SplitPaneManager(PanelManager owner)
  {
    super(owner);
  }
}
