// Stand-in for the console's plug-in API (com.ibm.as400.opnav), written from the calls this project makes.
package com.ibm.as400.opnav;

import java.awt.event.ActionListener;

import com.ibm.as400.ui.framework.java.PanelManager;

public interface PropertiesManager
{
  void initialize(ObjectName[] objectNames);
  PanelManager[] getPages();
  ActionListener[] getCommitListeners();
  ActionListener[] getCancelListeners();
}
