/*
 * Routes the policy panel's B_LOAD and B_REMOVE commands to the CimUIPolicy returned by getUI and
 * ignores all other commands.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * the action handler
 */
public class CimAhPolicy extends CimEventHandler implements ActionListener
{

   public CimAhPolicy(PanelManager pm)
   {
		super(pm);
	}

   public void actionPerformed(ActionEvent e)
   {
      String action = e.getActionCommand();
      // The cast requires this handler's UI to be a CimUIPolicy.
      CimUIPolicy ui = (CimUIPolicy)getUI();
      if (action.equals("B_LOAD"))
      {
         ui.displaySelectedPolicy();
      }
      else
      {
         if (action.equals("B_REMOVE"))
         {
            ui.removeCurrentPolicy();
         }
      }
   }


}
