// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionListener;

public class DynamicPanelManager implements WindowManager, PaneManager
{
  public DynamicPanelManager(String resourceName, String panelName, DataBean[] dataBeans, Dimension size) throws DisplayManagerException
  {
    throw new DisplayManagerException("not yet implemented: dynamic panel " + panelName + " of " + resourceName);
  }

  private static UnsupportedOperationException nyi(String what)
  {
    return new UnsupportedOperationException("not yet implemented: DynamicPanelManager." + what);
  }

  public void addCommitListener(ActionListener l) { throw nyi("addCommitListener"); }
  public void addCancelListener(ActionListener l) { throw nyi("addCancelListener"); }
  public void dispose() { throw nyi("dispose"); }
  public PaneManager getAggregateManager() { throw nyi("getAggregateManager"); }
  public Component getComponent(String name) { throw nyi("getComponent"); }
  public PaneManager getDelegateManager(String name) { throw nyi("getDelegateManager"); }
  public WindowManager getOwnerManager() { throw nyi("getOwnerManager"); }
  public Window getWindow() { throw nyi("getWindow"); }
  public void setHelpPath(String path) { throw nyi("setHelpPath"); }
  public void setTitle(String title) { throw nyi("setTitle"); }
  public void setVisible(boolean b) { throw nyi("setVisible"); }
}
