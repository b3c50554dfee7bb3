// Stand-in for the console's plug-in API (com.ibm.as400.opnav), written from the calls this project makes.
package com.ibm.as400.opnav;

import java.awt.Frame;

public interface ActionsManager
{
  void initialize(ObjectName[] objectNames, ObjectName dropTarget);
  ActionDescriptor[] queryActions(int flags);
  void actionSelected(int actionId, Frame owner);
}
