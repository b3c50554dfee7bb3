// Stand-in for the console's plug-in API (com.ibm.as400.opnav), written from the calls this project makes.
package com.ibm.as400.opnav;

public class OpNavConsole
{
  public static void main(String[] args)
  {
    throw new UnsupportedOperationException("not yet implemented: console window (OpNavConsole.main)");
  }
}
