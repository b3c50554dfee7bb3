// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
// A deck of panels (card layout) of which one is shown.
package com.ibm.as400.ui.framework.java;

import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class DeckPaneManager extends PaneSupport
{
  JPanel ivDeck;
  List<PanelManager> ivPanes = new ArrayList<PanelManager>();

  DeckPaneManager(PanelManager owner, JPanel deck)
  {
    super(owner);
    ivDeck = deck;
  }

  public void addPane(PanelManager pane, int index)
  {
    pane.ivTop = ivOwner.top();
    pane.ivAggregate = this;
    if (!ivOwner.ivPanes.contains(pane))
      ivOwner.ivPanes.add(pane);
    ivPanes.add(Math.min(index, ivPanes.size()), pane);
    ivDelegates.put(pane.getName(), pane);
    ivDeck.add(pane.ivContainer, pane.getName(), index);
    ivDeck.revalidate();
  }

  public void showPane(String name)
  {
    ((CardLayout) ivDeck.getLayout()).show(ivDeck, name);
    PanelManager pm = (PanelManager) ivDelegates.get(name);
    if (pm != null && ivOwner.getWindow() != null)
      pm.activate();
  }
}
