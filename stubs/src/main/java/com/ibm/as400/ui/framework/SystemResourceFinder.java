// Stand-in for the Graphical Toolbox resource finder (com.ibm.as400.ui.framework.SystemResourceFinder),
// written from the calls this project makes.
package com.ibm.as400.ui.framework;

import java.util.Locale;
import java.util.ResourceBundle;

public class SystemResourceFinder
{
  // Loads the bundle afresh each time (through the thread's context class loader, which the
  // plug-in starter points at the plug-in's loader); it is not kept in ResourceBundle's cache.
  public static ResourceBundle getUncachedBundle(String name)
  {
    return ResourceBundle.getBundle(name, Locale.getDefault(), Thread.currentThread().getContextClassLoader(),
      new ResourceBundle.Control()
      {
        public long getTimeToLive(String baseName, Locale locale)
        {
          return ResourceBundle.Control.TTL_DONT_CACHE;
        }
      });
  }
}
