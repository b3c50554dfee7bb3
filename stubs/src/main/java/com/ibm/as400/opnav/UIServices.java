// Stand-in for the console's plug-in API (com.ibm.as400.opnav), written from the calls this project makes.
package com.ibm.as400.opnav;

import java.awt.Frame;

public class UIServices
{
  private static UnsupportedOperationException nyi(String what)
  {
    return new UnsupportedOperationException("not yet implemented: UIServices." + what);
  }

  public void launchDefaultBrowser(String url) throws UIServicesException { throw nyi("launchDefaultBrowser"); }
  public void refreshAll(Frame f, String s) throws UIServicesException { throw nyi("refreshAll"); }
  public void refreshAll(Frame f, String s, boolean b) throws UIServicesException { throw nyi("refreshAll"); }
  public void refreshListHidden(Frame f, ObjectName o, String s, int[] x) throws UIServicesException { throw nyi("refreshListHidden"); }
  public void refreshTree(Frame f, ObjectName o, String s) throws UIServicesException { throw nyi("refreshTree"); }
  public void setExploreFromHereVisible(Frame f, boolean b) { throw nyi("setExploreFromHereVisible"); }
  public void setExploreVisible(Frame f, boolean b) { throw nyi("setExploreVisible"); }
  public void setFrameTitle(Frame f, String s) { throw nyi("setFrameTitle"); }
  public void setOpenVisible(Frame f, boolean b) { throw nyi("setOpenVisible"); }
  public void setSecureConnection(Frame f, boolean b) { throw nyi("setSecureConnection"); }
}
