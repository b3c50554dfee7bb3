// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionListener;

public class PropertySheetManager implements WindowManager, PaneManager
{
  public PropertySheetManager(String resourceName, String name, DataBean[] dataBeans) throws DisplayManagerException
  {
    throw new DisplayManagerException("not yet implemented: property sheet " + name + " of " + resourceName);
  }

  public PropertySheetManager(String resourceName, String name, DataBean[] dataBeans, Frame owner) throws DisplayManagerException
  {
    throw new DisplayManagerException("not yet implemented: property sheet " + name + " of " + resourceName);
  }

  private static UnsupportedOperationException nyi(String what)
  {
    return new UnsupportedOperationException("not yet implemented: PropertySheetManager." + what);
  }

  public void addCommitListener(ActionListener l) { throw nyi("addCommitListener"); }
  public void addCancelListener(ActionListener l) { throw nyi("addCancelListener"); }
  public void addPage(PanelManager page, int index) { throw nyi("addPage"); }
  public void addUserButton(String name, String text, ActionListener l) { throw nyi("addUserButton"); }
  public void disableButtons(int buttons) { throw nyi("disableButtons"); }
  public void enableButtons(int buttons) { throw nyi("enableButtons"); }
  public void dispose() { throw nyi("dispose"); }
  public PaneManager getAggregateManager() { throw nyi("getAggregateManager"); }
  public PaneManager getDelegateManager(String name) { throw nyi("getDelegateManager"); }
  public WindowManager getOwnerManager() { throw nyi("getOwnerManager"); }
  public PanelManager getPage(String name) { throw nyi("getPage"); }
  public PanelManager getPage(int index) { throw nyi("getPage"); }
  public String getTitle() { throw nyi("getTitle"); }
  public Window getWindow() { throw nyi("getWindow"); }
  public void removeButtons(int buttons) { throw nyi("removeButtons"); }
  public void removePage(String name) { throw nyi("removePage"); }
  public void setHelpPath(String path) { throw nyi("setHelpPath"); }
  public void setModalRelativeTo(WindowManager wm) { throw nyi("setModalRelativeTo"); }
  public void setPageSwitchValidation(boolean b) { throw nyi("setPageSwitchValidation"); }
  public void setSaveOnThread(boolean b) { throw nyi("setSaveOnThread"); }
  public void setTitle(String title) { throw nyi("setTitle"); }
  public void setVisible(boolean b) { throw nyi("setVisible"); }
  public void showPage(String name) { throw nyi("showPage"); }
  public void showPage(int index) { throw nyi("showPage"); }
}
