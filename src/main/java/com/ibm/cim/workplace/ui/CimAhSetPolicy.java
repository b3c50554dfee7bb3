package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A event handler for Set Refresh Policy which will call DataBean
 * method based on the action performed.
 *
 */

public class CimAhSetPolicy extends EventHandler 
    implements ActionListener 
{

    // A panel manager obtained from the host panel.
    private PanelManager    ivPm = null;

    /**
     * Creates a Set Policy event handler.
     *
     * @param pm the panel manager of the host panel.
     */
    public CimAhSetPolicy(PanelManager pm) {
        super(pm);
        ivPm = pm;
    }//ctor

    /**
     * Invoked when an action occurs.  This method is the callback
     * mechanism which will invoke the appropriate Data Bean method
     * based on the action performed.
     *
     * @param e An ActionEvent object describing the event source
     * and the command that ocurred.
     */
    public void actionPerformed(ActionEvent e)
    {
        System.out.println(e);
        String action = e.getActionCommand();
        DataBean[] dataBeans = ivPm.getDataBeans();
        // Data bean 0 must be a CimDbSetPolicy. An empty array throws
        // ArrayIndexOutOfBoundsException, and another bean type throws ClassCastException.
        CimDbSetPolicy db = (CimDbSetPolicy) dataBeans[0];
        // Commands other than these three are ignored. A null action command would throw
        // NullPointerException here.
        if (action.equals("B_SET")) {
            db.savePolicy();
        } else if (action.equals("B_DEFAULT")) {
            db.setDefault();
        } else if (action.equals("B_CANCEL")) {
            db.cancelPolicy();
        }

    }//actionPerformed

}
