// Stand-in for the console's plug-in API (com.ibm.as400.opnav), written from the calls this project makes.
// Texts come from the named ResourceBundle (found through the thread's context class loader);
// format() fills them in as java.text.MessageFormat patterns.
package com.ibm.as400.opnav;

import java.text.MessageFormat;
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

  public String format(String key)
  {
    return format(key, null);
  }

  public String format(String key, String[] fillins)
  {
    return MessageFormat.format(getString(key), (Object[]) fillins);
  }
}
