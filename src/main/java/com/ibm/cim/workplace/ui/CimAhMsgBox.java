/*
 * Maps the button commands of a message box panel to numeric result codes, stores the code on the
 * box's CimDbMsgBox data bean and then disposes the box. B_REASON opens a detailed message for the
 * wrapped exception and leaves the box open.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * the action handler for the message box
 */
public class CimAhMsgBox extends CimEventHandler implements ActionListener
{
	/**
	 * The only constructor
	 */
	public CimAhMsgBox(PanelManager pm) {
		super(pm);

	}
   /**
    * Method to handle the actions.
    */
   public void actionPerformed(ActionEvent e) {

     String action = e.getActionCommand();
     System.out.println("ActionCommand: "+action);

     CimDbMsgBox db = (CimDbMsgBox)getDataBean(0);
     PanelManager pm = db.getMsgBoxPanelManager();

     boolean resultButton = false;
     // The default of 4 is never stored: a code is written only when a result button sets
     // resultButton.
     int result = 4;

     if (action.equals("B_REASON")) {

      // An original exception that is null or not a CimException fails the instanceof test, so
      // nothing is shown.
      Exception ex = db.getException().getOriginalException();
      if (ex instanceof CimException)
      {
        CimException cimEx = (CimException)ex;
        CimUITools.displayDetailedMessage(pm,
                                            null,
                                            pm.getTitle(),
                                            (CimException)ex,
                                            db.getMsgType(),
                                            4);
      }
    }
      else if (action.equals("B_OK")) {
        // The mapping is OK=2, Cancel=3, Yes=0, No=1; any other command leaves the box open with
        // no result.
        resultButton = true;
        result = 2;
     }
      else if (action.equals("B_CANCEL")) {
        resultButton = true;
        result = 3;
     }
      else if (action.equals("B_YES")) {
        resultButton = true;
        result = 0;
     }
      else if (action.equals("B_NO")) {
        resultButton = true;
        result = 1;
     }

      if (resultButton) {
        // The code is stored before dispose, so it is on the data bean once the panel is gone.
        db.setResultCode(result);
        System.out.println("close detailed message box. panel manager="+db.getMsgBoxPanelManager());
        pm.dispose();
     }

     return;
   }

}
