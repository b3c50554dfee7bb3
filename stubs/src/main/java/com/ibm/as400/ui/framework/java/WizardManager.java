// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionListener;

public class WizardManager implements WindowManager, PaneManager
{
  public WizardManager(String resourceName, String name, DataBean[] dataBeans, WizardStateMachine sm) throws DisplayManagerException
  {
    throw new DisplayManagerException("not yet implemented: wizard " + name + " of " + resourceName);
  }

  public WizardManager(String resourceName, String name, DataBean[] dataBeans, Frame owner, WizardStateMachine sm) throws DisplayManagerException
  {
    throw new DisplayManagerException("not yet implemented: wizard " + name + " of " + resourceName);
  }

  private static UnsupportedOperationException nyi(String what)
  {
    return new UnsupportedOperationException("not yet implemented: WizardManager." + what);
  }

  public void addCommitListener(ActionListener l) { throw nyi("addCommitListener"); }
  public void addCancelListener(ActionListener l) { throw nyi("addCancelListener"); }
  public void addPanel(PanelManager page, int a, int b) { throw nyi("addPanel"); }
  public void disableButtons(int buttons) { throw nyi("disableButtons"); }
  public void enableButtons(int buttons) { throw nyi("enableButtons"); }
  public void dispose() { throw nyi("dispose"); }
  public PaneManager getAggregateManager() { throw nyi("getAggregateManager"); }
  public PaneManager getDelegateManager(String name) { throw nyi("getDelegateManager"); }
  public WindowManager getOwnerManager() { throw nyi("getOwnerManager"); }
  public PanelManager getPage(String name) { throw nyi("getPage"); }
  public PanelManager getPage(int index) { throw nyi("getPage"); }
  public Window getWindow() { throw nyi("getWindow"); }
  public void refreshComponent(String name) { throw nyi("refreshComponent"); }
  public void removePanel(int index) { throw nyi("removePanel"); }
  public void setExitOnClose(boolean b) { throw nyi("setExitOnClose"); }
  public void setHelpPath(String path) { throw nyi("setHelpPath"); }
  public void setModalRelativeTo(WindowManager wm) { throw nyi("setModalRelativeTo"); }
  public void setSaveOnThread(boolean b) { throw nyi("setSaveOnThread"); }
  public void setTitle(String title, String panelName) { throw nyi("setTitle"); }
  public void setVisible(boolean b) { throw nyi("setVisible"); }
}
