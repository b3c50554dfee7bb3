// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
// Panels as tabs; the tab title is the panel's title.
package com.ibm.as400.ui.framework.java;

import javax.swing.JTabbedPane;

public class TabbedPaneManager extends PaneSupport
{
  JTabbedPane ivTabs;

  TabbedPaneManager(PanelManager owner, JTabbedPane tabs)
  {
    super(owner);
    ivTabs = tabs;
  }

  void add(PanelManager pane)
  {
    ivDelegates.put(pane.getName(), pane);
    ivTabs.addTab(pane.getTitle(), pane.ivContainer);
  }

  public JTabbedPane getTabbedPane()
  {
    return ivTabs;
  }
}
