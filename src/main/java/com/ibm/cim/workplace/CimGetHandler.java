/*
 * Handles AWT action events for an event handler built on a PanelManager, printing each received
 * event to standard output.
 */
package com.ibm.cim.workplace;

import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CimGetHandler extends EventHandler implements ActionListener {

  public CimGetHandler(PanelManager pm) {
    super(pm);
  }

  public void actionPerformed(ActionEvent e) {
    System.out.println(e);
  }
}
