package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Handles the events for the TCPIP panel group P_PORT_BASIC. When the
 * user clicks the Advanced button in the P_PORT_BASIC panel the advanced
 * panel is opened so that the port restrictions can be edited in more
 * detail. When the user clicks the OK button the reservation is validated
 * and stored. On OK or Cancel this handler sets the add/edit port
 * reservation dialog to inactive so that the user can again work on
 * Port Reservations.
 * 
 */

public class PPortBasicHandler extends EventHandler implements ActionListener
{
    /**
     * The class name labels this handler's trace output.
     */
    private static final String CLASS    = "PPortBasicHandler";
    private static final boolean DEBUG   = false;
    private static final String cvCopyRight =
        "\nLicensed Materials - Property of Example Vendor\n" +
        "5694-A01  (C) Copyright Example Vendor 2001, 2004\n" +
        "All Rights Reserved\n" +                               
        "US Government Users Restricted Rights -\n" +
        "Use, duplication or disclosure restricted by\n" +
        "GSA ADP Schedule Contract with the Example Vendor.\n";
    private PanelManager pman;
    private BasicSettingsBean bsb;
    private PortReservationBean prb;
    
    /**
     * Takes the last BasicSettingsBean and PortReservationBean found among the panel's data beans.
     * If the panel has no data beans, both fields stay null.
     */
    public PPortBasicHandler(PanelManager pman)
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
                else if (db instanceof PortReservationBean)
                    prb = (PortReservationBean)db;
            }
        }
    }

    /**
     * The name comes from a JButton when there is one, and from the action command otherwise, such
     * as a commit or cancel event. B_ADVANCED is matched ignoring case, while COMMIT and CANCEL
     * must match exactly. IllegalUserDataException leaves this method without a throws clause, so
     * it is unchecked and skips the flag reset at the end.
     */
    public void actionPerformed(ActionEvent e)
    {
    	String m = "actionPerformed";
    	Object source = e.getSource();
    	String button = "";
    	if (source instanceof JButton)
    	{
    		// Get the button that was pressed, and store it locally.
    		JButton TmpButton = (JButton)source;
    		button = TmpButton.getName();
    	}
    	else
    	{
    		// Get the button that was pressed, and store it locally.
    		button = e.getActionCommand();
    	}
    	CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + button, "TCPIP:" + CLASS, m);
    	if (button.equalsIgnoreCase("B_ADVANCED"))
    	{
    	    // The Level2 flag stops a second advanced panel from opening while one is already
    	    // open.
    	    if (bsb.isLevel2_Basic_Settings_Active())
    	        return;
    	    bsb.setLevel2_Basic_Settings_Active(true);
    		// Initialize and activate the advanced panel manager so that
    		// the user can edit the port restrictions in more detail.
    		PanelManager pm = null;
            try
            {
                // Simply read the data from the "dialog" to validate
    		    // it before accessing.
                pman.applyChanges("RB_SINGLE");
                pman.applyChanges("RB_RANGE");
                pman.applyChanges("RB_TCP");
                pman.applyChanges("RB_UDP");
                pman.applyChanges("RB_JOBNAME");
                pman.applyChanges("TF_JOBNAME");
                pman.applyChanges("RB_RESERVED");
            }
            catch(IllegalUserDataException E)
            {
                // Display a message to the user in the event
                // the data is not valid.
                pman.handleDataException(E);
                bsb.setMain_Basic_Settings_Active(false);
                bsb.setLevel2_Basic_Settings_Active(false);
                return;
            }
            try
            {
                // The advanced panel shares this panel's data beans, so its edits land in the same
                // PortReservationBean that COMMIT validates.
                pm = new PanelManager("com.ibm.tcp.TCPIP", "P_PORT_ADVANCED", pman.getDataBeans());
            }
            catch (DisplayManagerException E)
            {
                CimDefaultPlugin.cvTrace.traceException(E);
                E.printStackTrace();
                bsb.setLevel2_Basic_Settings_Active(false);
                return;
            }
            pm.setModalRelativeTo(pman);
            pm.setExitOnClose(false);
            PPortAdvancedHandler ml = new PPortAdvancedHandler(pm);
            pm.addCommitListener(ml);
            pm.addCancelListener(ml);
            pm.activatePanel();
            pm.setVisible(true);
    	}
    	else if (button.equals("COMMIT"))
    	{
            // Mark the port dialogs as no longer active.
            bsb.setMain_Basic_Settings_Active(false);
            bsb.setLevel2_Basic_Settings_Active(false);
    	    // The range check runs only for RB_RANGE. For example, min 5000 and max 4000 is
    	    // rejected. A non-numeric port makes parseInt throw NumberFormatException.
    	    if (prb.getResType().equals("RB_RANGE") && Integer.parseInt(prb.getPortMin()) > Integer.parseInt(prb.getPortMax()))
    	    {
    	        IllegalUserDataException IE = new IllegalUserDataException(CimDefaultPlugin.getString("PORT_MIN_MAX", null), CimDefaultPlugin.getString("ERROR", null));
    	        // This points the error at the minimum port field.
    	        IE.setComponentName("TF_PORTMIN");
    	        throw IE;
    	    }
        	// An index of -1 means a new reservation, as set by PPortsHandler for B_ADD. Any other
        	// value is the table row being edited.
        	int ri = bsb.getReservationIndex();
            // Name of the panel that owns this dialog.
            PanelManager pm = (PanelManager)pman.getOwnerManager();
            String oPName = pm.getName();
            // Validate a reservation for the internet client jobname.
            if (prb.getResJobname().equalsIgnoreCase("INTCLIEN"))
            {
                // Editing an existing INTCLIEN or AUTHPORT row disables TF_JOBNAME in
                // PPortsHandler.doEditReservation, so this check only rejects new or unlocked
                // reservations under P_PORTS.
                if (oPName.equals("P_PORTS") && pman.isEnabled("TF_JOBNAME"))
                {
                	// INTCLIEN (Jobname) may be set but not if already
                	// set. Check if the feature is enabled first in which
                	// case it hasn't been set (Basic Settings).
           	   IllegalUserDataException IE = new IllegalUserDataException(CimDefaultPlugin.getString("PORT_JOBNAME_TELNET", null));
           	   throw IE;
                }
                else
                if (prb.getResProtocol().equalsIgnoreCase("RB_UDP"))
                {
                	// INTCLIEN (Jobname) cannot be reserved for UDP.
                	throw new IllegalUserDataException(CimDefaultPlugin.getString("PORT_JOBNAME_TELNET_UDP", null));
                }
            }
            // Validate a reservation for the auth jobname.
            if (prb.getResJobname().equalsIgnoreCase("AUTHPORT"))
            {
            	// For AUTHPORT the UDP check comes first, the reverse of the INTCLIEN order, so
            	// the UDP message wins when both checks would fail.
            	if (prb.getResProtocol().equalsIgnoreCase("RB_UDP"))
            	{
               	 // AUTHPORT (Jobname) cannot be reserved for UDP.
               	throw new IllegalUserDataException(CimDefaultPlugin.getString("PORT_JOBNAME_AUTHPORT_UDP", null));
            	}
            	else if (oPName.equals("P_PORTS") && pman.isEnabled("TF_JOBNAME"))
            	{
                 		// AUTHPORT (Jobname) may be set but not if already
                 		// set. Check if the feature is enabled first in which
                 		// case it hasn't been set (Basic Settings).
                	throw new IllegalUserDataException(CimDefaultPlugin.getString("PORT_JOBNAME_AUTHPORT", null));
            	}
            }
            // Check the comment length allowed by the owning panel.
            if (oPName.equals("P_PORTS"))
            {
            	// Under P_PORTS a comment of 41 characters is rejected. Other owners allow up to
            	// 130.
            	if (prb.getResComment().length() > 40)
            	{
            		IllegalUserDataException uDE = new IllegalUserDataException(CimDefaultPlugin.getString("PORT_COMMENT_LENGTH_40", null));
            		uDE.setComponentName("TF_COMMENT");
            		// Throw the exception.
            		throw uDE;
            	}
            }
            else
            {
            	if (prb.getResComment().length() > 130)
            	{
            		IllegalUserDataException uDE = new IllegalUserDataException(CimDefaultPlugin.getString("PORT_COMMENT_LENGTH_130", null));
            		uDE.setComponentName("TF_COMMENT");
            		// Throw the exception.
            		throw uDE;
            	}
            }
            PortReservationTable pt = bsb.getReservationTable();
            PortReservation nr = prb.getReservation();
            // The index of the row being edited is passed along with the reservation. Codes 1 to 9
            // each reject with their own message. Any other value stores the reservation.
            switch(pt.getConflict(nr, ri))
            {
                case 1 :
                    throw new IllegalUserDataException(CimDefaultPlugin.getString("PORT_CONFLICT_OVERLAP_PORT", null));
                case 2 :
                    throw new IllegalUserDataException(CimDefaultPlugin.getString("PORT_CONFLICT_OVERLAP_RANGE", null));
                case 3 :
                    throw new IllegalUserDataException(CimDefaultPlugin.getString("PORT_CONFLICT_UDP", null));
                case 4 :
                    throw new IllegalUserDataException(CimDefaultPlugin.getString("PORT_CONFLICT_DUPLICATE", null));
    			case 5 :
    	                throw new IllegalUserDataException(CimDefaultPlugin.getString("PORT_CONFLICT_RESERVED", null));
    	        case 6 :
    	                throw new IllegalUserDataException(CimDefaultPlugin.getString("PORT_CONFLICT_CANNOT_RESERVE", null));
                case 7 :
                {
                		// The bind address becomes the message argument.
                		String args[] = {prb.getBindIpAddr()};
                		throw new IllegalUserDataException(CimDefaultPlugin.getString("PORT_CONFLICT_SAME_BIND", args));
                }
                case 8 :
                	// For code 8, an INTCLIEN jobname gets a different message from all other
                	// jobnames.
                	if (prb.getResJobname().equalsIgnoreCase("INTCLIEN"))
                	{
                		throw new IllegalUserDataException(CimDefaultPlugin.getString("PORT_CONFLICT_TN_NO_BIND1", null));
                	}
                	else
                		throw new IllegalUserDataException(CimDefaultPlugin.getString("PORT_CONFLICT_TN_NO_BIND", null));
                case 9 :
                	throw new IllegalUserDataException(CimDefaultPlugin.getString("PORT_CONFLICT_TN_SHAREPORT", null));
                default :
                {
                	// An index of -1 appends a new row. Any other index replaces that row.
                	if(ri==-1) pt.addPortReservation(nr);
                	else pt.updatePortReservation(ri, nr);

                	// Refresh the parent panel so that the new table will appear.
                	pm.activatePanel();
                }
            }
    	}
    	// Cancel needs nothing beyond resetting the active flags below.
    	else if (button.equals("CANCEL"))
    	{
    	}
    	// Indicate that the port dialogs are no longer active.
        bsb.setMain_Basic_Settings_Active(false);
        bsb.setLevel2_Basic_Settings_Active(false);
    }
}
