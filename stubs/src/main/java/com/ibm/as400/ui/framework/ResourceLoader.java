// Stand-in for the Graphical Toolbox resource helper (com.ibm.as400.ui.framework.ResourceLoader),
// written from the calls this project makes: texts come from the named ResourceBundle, found
// through the thread's context class loader.
package com.ibm.as400.ui.framework;

import java.util.Locale;
import java.util.ResourceBundle;

public class ResourceLoader
{
  private String ivResourceName;

  public void setResourceName(String name)
  {
    ivResourceName = name;
  }

  public String getString(String key)
  {
    return ResourceBundle.getBundle(ivResourceName, Locale.getDefault(),
      Thread.currentThread().getContextClassLoader()).getString(key);
  }
}
