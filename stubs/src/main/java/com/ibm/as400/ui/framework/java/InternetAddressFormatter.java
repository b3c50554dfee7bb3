// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
// Accepts a dotted-decimal IPv4 address (four numbers 0-255) and returns it trimmed.
package com.ibm.as400.ui.framework.java;

public class InternetAddressFormatter extends DataFormatter
{
  public Object parse(String s) throws IllegalArgumentException
  {
    String text = (s == null) ? "" : s.trim();
    String[] parts = text.split("\\.", -1);
    boolean ok = (parts.length == 4);
    for (int i = 0; ok && i < parts.length; i++)
      ok = parts[i].matches("[0-9]{1,3}") && Integer.parseInt(parts[i]) <= 255;
    if (!ok)
      throw new IllegalUserDataException("Not a valid internet address: " + text);
    return text;
  }
}
