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
 * fires when a user refreshes the Port Displays.
 * 
 */

public class PPortsRefreshActivator extends EventHandler implements ActionListener
{
    private static final String CLASS       = "PPortsRefreshActivator";
    private static final boolean DEBUG      = false;
    private static final String cvCopyRight =
        "\nLicensed Materials - Property of Example Vendor\n" +
        "5694-A01  (C) Copyright Example Vendor 2001, 2004\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -\n" +
        "Use, duplication or disclosure restricted by\n" +
        "GSA ADP Schedule Contract with the Example Vendor.\n";     

    private PanelManager pman;
    private PortsBean pb;
    
    /**
     * Keeps the last PortsBean among the panel's data beans. It stays null if there is none.
     */
    public PPortsRefreshActivator(PanelManager pman)
    {
        super(pman);
        this.pman = pman;
        DataBean[] dbs = this.pman.getDataBeans();
        if (dbs != null)
        {
            for (int i = 0; i < dbs.length; i++)
            {
                DataBean db = dbs[i];
                if (db instanceof PortsBean)
                    pb = (PortsBean)db;
            }
        }
    }

    public void actionPerformed(ActionEvent e)
    {
    	String m = "actionPerformed";
    	// Determine who called us and output the debug info.
    	String[] Rv = CimExtendedTrace.getClassAndMethod(2);
		String i = Rv[0] + "." + Rv[1];
		String ii = "invoked from ";
		// The casts below need pb to also be a BasicSettingsBean at run time. Resetting the index
		// to -1 means no reservation is being edited.
		CimDefaultPlugin.cvTrace.diagnostic(ii+i, "TCPIP-REFRESH:" + CLASS, m);
        // Reset the active index
        ((BasicSettingsBean)pb).setReservationIndex(-1);
    	// Set the current row as selected so proper portion is always
    	// shown as filled up. If the current focus is on
    	// another component like a button, then we must set the selection
    	// items because several operations (delete) will stay at the
    	// current panel and at that point nothing is set within the table.
    	int selected = ((BasicSettingsBean)pb).getReservationTable().getSelection();
    	// Mirrors the table selection into the bean. No selection gives an empty array, and row 2
    	// gives the single entry "2".
    	if (selected == -1)
    		// Set the selected list to be of zero length
    		((BasicSettingsBean)pb).setPortsSelection(new String[0]);
        else
        {
      		// Set the selected ports option.
       		String portsSelectionS = selected + "";
            // Set the selected list to be just the current selection
            String[] arrayS = new String[1];
            arrayS[0] = portsSelectionS;
            ((BasicSettingsBean)pb).setPortsSelection(arrayS);
        }
      	// Refresh the table after the results have been refreshed in order
		// for the setting to "take" effect. The selection changes
		// cannot be set at real-time so must be a two step process to change
		// the GUI data.
		String refreshComp = "TA_PORTS";
		// Refreshes after the bean is updated so the table shows the new selection.
		pman.refreshComponent(refreshComp);
    }
}
