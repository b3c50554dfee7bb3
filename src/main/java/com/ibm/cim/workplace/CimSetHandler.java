package com.ibm.cim.workplace;

import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Event handler that prints the action events it receives.
 */

public class CimSetHandler extends EventHandler implements ActionListener
{


  public CimSetHandler(PanelManager pm)
  {
    super(pm);
  }

  /**
   * Invoked when an action occurs.
   */
  public void actionPerformed(ActionEvent e)
  {
    // When the workplace is started through CimStartWorkplace, System.out points to the trace
    // file.
    System.out.println(e);
  }

}
