/*
 * Routes button and double-click events from the add-to-system panel to its data bean. The bean
 * holds the system lists and does the actual move, so this handler only chooses which bean method
 * to call.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.NodeDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
	Action handler for the Add To System Group Panel Group.
*/
public class CimAhAddToSystem extends CimEventHandler implements ActionListener, DoubleClickListener
{
    /**
     * Data bean at index 0 of the panel's beans; every event handled here is passed on to it.
     */
    CimDbAddToSystem ivDb;

    /**
    Constructor.
    */
    public CimAhAddToSystem(PanelManager panelManager)
    {
        super(panelManager);
        this.ivDb = (CimDbAddToSystem)this.getDataBean(0);
    }

    /**
    Action Performed.
    */
    public void actionPerformed(ActionEvent evt)
    {
        String evtType = evt.getActionCommand();
        // These are three separate ifs, but the commands are distinct strings, so at most one bean
        // call runs per event. An unrecognised command does nothing.
        if (evtType.equals("B_ADD"))
        {
            this.ivDb.addSelectedSystems();
        }
        if (evtType.equals("B_REMOVE"))
        {
            this.ivDb.removeSelectedSystems();
        }
        if (evtType.equals("B_ADD_ALL"))
        {
            this.ivDb.addAllSelectedSystems();
        }
    }

    /**
    Item Double Clicked.
    */
    public void itemDoubleClicked(DoubleClickEvent evt)
    {
        Component comp = (Component)evt.getSource();
        String compName =  comp.getName();

        NodeDescriptor nd = (NodeDescriptor)evt.getItem();

        // A double click in the component named TREE_AVAILABLE adds the bean's selected systems. A
        // double click in any other component removes them.
        if (compName.equals("TREE_AVAILABLE"))
        {
            this.ivDb.addSelectedSystems();
        }
        else
        {
            this.ivDb.removeSelectedSystems();
        }
    }
}
