// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
// A panel of the given size whose deck panes are filled by the caller (addPane).
package com.ibm.as400.ui.framework.java;

import java.awt.Dimension;

public class DynamicPanelManager extends PanelManager
{
  public DynamicPanelManager(String resourceName, String panelName, DataBean[] dataBeans, Dimension size) throws DisplayManagerException
  {
    super(resourceName, panelName, dataBeans);
    ivContainer.setPreferredSize(size);
  }
}
