// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

public class HelpViewer
{
  public HelpViewer(String helpSet)
  {
    throw new UnsupportedOperationException("not yet implemented: HelpViewer for " + helpSet);
  }

  // No viewer of this stand-in caches anything, so there is nothing to clear.
  public static void clearCache()
  {
  }

  public void showPage(String page)
  {
    throw new UnsupportedOperationException("not yet implemented: HelpViewer.showPage");
  }
}
