package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the events for the panel group P_PORTS. This event
 * fires when a user first enters the Ports page.
 * 
 */

public class PPortsActivator extends EventHandler implements ActionListener
{
    private static final String cvCopyRight =
        "\nLicensed Materials - Property of Example Vendor\n" +
        "5694-A01  (C) Copyright Example Vendor 2001, 2004\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -\n" +
        "Use, duplication or disclosure restricted by\n" +
        "GSA ADP Schedule Contract with the Example Vendor.\n";     
	private static final boolean DEBUG   = false;

    private PanelManager pman;
    private BasicSettingsBean bsb;
    
    /**
     * Keeps the last BasicSettingsBean among the panel's data beans. It stays null if there is
     * none.
     */
    public PPortsActivator(PanelManager pman)
    {
        super(pman);
        this.pman = pman;
        DataBean[] dbs = this.pman.getDataBeans();
        if (dbs != null)
        {
            for (int i = 0; i < dbs.length; i++)
            {
                DataBean db = dbs[i];
                if (db instanceof BasicSettingsBean)
                    bsb = (BasicSettingsBean)db;
            }
        }
    }

    public void actionPerformed(ActionEvent event)
    {
    	// The caller's class and method are used only in the trace text.
    	String[] Rv = CimExtendedTrace.getClassAndMethod(2);
		String i = Rv[0] + "." + Rv[1];
		CimDefaultPlugin.cvTrace.diagnostic("invoked from " + i, "TCPIP:PPortsActivator", "actionPerformed");
        // Reset the active index
        bsb.setReservationIndex(-1);
    	PortReservationTable pt = bsb.getReservationTable();
    	// Set the current row as selected so proper portion is always
    	// shown as filled up. If the current focus is on
    	// another component like a button, then we must set the selection
    	// items because several operations (delete) will stay at the
    	// current panel and at that point nothing is set within the table.
    	int selected = pt.getSelection();
    	// The table selection is copied into the bean as strings. No selection gives an empty
    	// array, and row 3 gives the single entry "3". PPortsHandler acts only when the array has
    	// exactly one entry.
    	if (selected == -1)
    		// Set the selected list to be of zero length
    		bsb.setPortsSelection(new String[0]);
        else
        {
      		// Set the selected ports option.
       		String portsSelectionS = selected + "";
            // Set the selected list to be just the current selection
            String[] arrayS = new String[1];
            arrayS[0] = portsSelectionS;
            bsb.setPortsSelection(arrayS);
        }
      	// Refresh the table in order for the setting to "take" effect.
		// The selection changes cannot be set at real-time so
		// must be a two step process to change the GUI data.
		String refreshComp = "TA_PORTS";
		// Refreshes only after the bean is updated, so the table shows the new selection.
		pman.refreshComponent(refreshComp);
    }
}
