// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
package com.ibm.as400.ui.framework.java;

public abstract class DataFormatter
{
  // Without an override the text is taken as it is.
  public Object parse(String s) throws IllegalArgumentException
  {
    return s;
  }
}
