// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionListener;

public class PanelManager implements WindowManager, PaneManager
{
  public PanelManager(String resourceName, String panelName, DataBean[] dataBeans) throws DisplayManagerException
  {
    throw new DisplayManagerException("not yet implemented: panel " + panelName + " of " + resourceName);
  }

  public PanelManager(String resourceName, String panelName, DataBean[] dataBeans, Frame owner) throws DisplayManagerException
  {
    throw new DisplayManagerException("not yet implemented: panel " + panelName + " of " + resourceName);
  }

  private static UnsupportedOperationException nyi(String what)
  {
    return new UnsupportedOperationException("not yet implemented: PanelManager." + what);
  }

  public void activatePanel() { throw nyi("activatePanel"); }
  public void addActivationHandler(ActionListener h) { throw nyi("addActivationHandler"); }
  public void addCommitListener(ActionListener l) { throw nyi("addCommitListener"); }
  public void addCancelListener(ActionListener l) { throw nyi("addCancelListener"); }
  public void applyChanges() { throw nyi("applyChanges"); }
  public void applyChanges(String componentName) { throw nyi("applyChanges"); }
  public void dispose() { throw nyi("dispose"); }
  public PaneManager getAggregateManager() { throw nyi("getAggregateManager"); }
  public Component getComponent(String name) { throw nyi("getComponent"); }
  public Object getComponentText(String name) { throw nyi("getComponentText"); }
  public Container getContainer() { throw nyi("getContainer"); }
  public DataBean[] getDataBeans() { throw nyi("getDataBeans"); }
  public PaneManager getDelegateManager(String name) { throw nyi("getDelegateManager"); }
  public String getName() { throw nyi("getName"); }
  public WindowManager getOwnerManager() { throw nyi("getOwnerManager"); }
  public String getTitle() { throw nyi("getTitle"); }
  public Window getWindow() { throw nyi("getWindow"); }
  public void handleDataException(IllegalUserDataException e) { throw nyi("handleDataException"); }
  public boolean isEnabled(String name) { throw nyi("isEnabled"); }
  public boolean isVisible() { throw nyi("isVisible"); }
  public boolean isVisible(String name) { throw nyi("isVisible"); }
  public void loadData() { throw nyi("loadData"); }
  public void refreshComponent(String name) { throw nyi("refreshComponent"); }
  public void refreshTree(String name) { throw nyi("refreshTree"); }
  public void setComponentText(String name, String text) { throw nyi("setComponentText"); }
  public void setEnabled(String name, boolean b) { throw nyi("setEnabled"); }
  public void setExitOnClose(boolean b) { throw nyi("setExitOnClose"); }
  public void setFormatter(String name, DataFormatter f, boolean b) { throw nyi("setFormatter"); }
  public void setHelpPath(String path) { throw nyi("setHelpPath"); }
  public void setModalRelativeTo(WindowManager wm) { throw nyi("setModalRelativeTo"); }
  public void setRequiredField(String name, boolean b) { throw nyi("setRequiredField"); }
  public void setSaveOnThread(boolean b) { throw nyi("setSaveOnThread"); }
  public void setTitle(String title) { throw nyi("setTitle"); }
  public void setVisible(String name, boolean b) { throw nyi("setVisible"); }
  public void setVisible(boolean b) { throw nyi("setVisible"); }
  public void setWaitPending(boolean b) { throw nyi("setWaitPending"); }
}
