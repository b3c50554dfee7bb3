// Stand-in for the console's plug-in API (com.ibm.as400.opnav), written from the calls this project makes.
package com.ibm.as400.opnav;

public class UIServicesException extends Exception
{
  UIServicesException(String message)
  {
    super(message);
  }
}
