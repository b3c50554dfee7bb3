package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Handles the events for the panel group P_PORTS. When a user
 * either clicks the add button, remove button, edit button or double
 * clicks in an existing reservation, this will either open the editing
 * panel with a new (blank) PortReservation, remove the currently selected
 * port reservation, or edit the currently selected port reservation,
 * respectively.
 * 
 */

public class PPortsHandler extends EventHandler implements ActionListener, DoubleClickListener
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
    private PortReservationBean prb;
    private FtpBean ftpb;
    
    /**
     * Collects the BasicSettingsBean, PortReservationBean and FtpBean from the panel's data beans.
     * Any bean not found stays null.
     */
    public PPortsHandler(PanelManager pman)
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
                if(db instanceof FtpBean) ftpb=(FtpBean)db;
            }
        }
    }

    /**
     * The Main flag blocks reentry while a port dialog is in progress. It is set here and cleared
     * at the end, and also by PPortBasicHandler on commit or cancel.
     */
    public void actionPerformed(ActionEvent e)
    {
        // If another requests the enable is in progress just do nothing
		if (bsb.isMain_Basic_Settings_Active())
			return;
		bsb.setMain_Basic_Settings_Active(true);

        // Assumes every action comes from a JButton. Any other source throws ClassCastException.
        JButton bn = (JButton)e.getSource();
        String button = bn.getName();
        if (CimExtendedTrace.cvTrcLvl)
            CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + button, "TCPIP:PPortsHandler", "actionPerformed");
        if (button.equalsIgnoreCase("B_ADD"))
        {
            // Reset the current index by this internal state variable.
            bsb.setReservationIndex(-1);

			PanelManager pm = null;
            try
            {
                pm = new PanelManager("com.ibm.tcp.TCPIP", "P_PORT_BASIC", pman.getDataBeans());
            }
            catch (DisplayManagerException E)
            {
                CimDefaultPlugin.cvTrace.traceException(E);
                E.printStackTrace();
            }

            pm.setModalRelativeTo(pman);
            pm.setExitOnClose(false);
            PPortBasicHandler ml = new PPortBasicHandler(pm);
            pm.addCommitListener(ml);
            pm.addCancelListener(ml);
            // Add a new reservation into the PortReservationBean.
            prb.setReservation(new PortReservation());

            pm.activatePanel();
            pm.setVisible(true);
        }
        else if (button.equalsIgnoreCase("B_EDIT"))
        {
            // Make sure the data in the table is updated. Thus it must be
            // applied to the information prior to being set.
            try
            {
              // Applying changes makes the bean selection match the table. Invalid data is
              // reported, but the edit still goes ahead.
              pman.applyChanges();
           }
           catch(IllegalUserDataException E)
           {
              pman.handleDataException(E);
           }
            String[] selection = bsb.getPortsSelection();
            if (selection.length == 1)
            {
            	// Each selection entry is a row index written as a string.
            	int indexInt = Integer.parseInt(selection[0]);
                doEditReservation(indexInt);
            }
            // else do nothing because multiple items in the table are selected
        }
        else if (button.equalsIgnoreCase("B_REMOVE"))
        {
           try
           {
              pman.applyChanges();              
           }
           catch(IllegalUserDataException E)
           {
              pman.handleDataException(E);
           }
        	PortReservationTable pt = bsb.getReservationTable();
            String[] selection = bsb.getPortsSelection();
            if (selection.length == 1)
            {
            	int ri = Integer.parseInt(selection[0]);
            	// The first cell is read only for the trace.
            	String s=(String)(pt.getCell(0, ri));
                if (CimExtendedTrace.cvTrcLvl)
                	CimDefaultPlugin.cvTrace.diagnostic("removing reservation " + ri + ", " + s, "TCPIP:PPortsHandler", "actionPerformed");
                	// check for ftp conflict
                	PortReservation rs = pt.getPortReservation(ri);
                	int sto=rs.getNum();
                	String jb=rs.getJobname();
                	String res=Integer.toString(sto);
                	// Removal is refused for ports used by the FTP server. AUTHPORT is always
                	// refused. For "*", the next port is compared with any job name, so port 20 is
                	// checked as "21". Otherwise both the port and the job name must match.
                	boolean doTest=true;
                	boolean doTest2=false;

                	CimTable srvTab=ftpb.getFtpServerData().getServerInfo();
                	boolean setInt=false;
                	if(jb.equals("AUTHPORT")){ //AUTHPORT case
                		doTest=false;
                		doTest2=false;
                		setInt=true;
                	}
                	else
                		if (jb.equals("*")){  //"*" case
                			res=Integer.toString(sto+1);
                			doTest=true;
                			doTest2=true;	
                		}

                	for (int i=0; i<srvTab.getSize();i++){
                		String comp=(String)(srvTab.getCell(76,i));
                		String jbn=(String)(srvTab.getCell(78,i));
                		//if job name is shorter than 8 chars
                		if(jbn.length()<8)
                			if(!jb.equals("*"))jbn=jbn+"1";
                		if(doTest){
                			if(comp.equals(res) && (doTest2 ||jbn.equals(jb))) setInt=true;
                		}
                		else{
                			// Only AUTHPORT reaches this branch, and setInt is already true there.
                			doTest2=false;
                			if(comp.equals(res)) setInt=true;
                		}
                	}
                	// test if port to be removed is a TN3270 port
                	if(pt.isATn3270Port(ri)){
                		IllegalUserDataException Use=new IllegalUserDataException(CimDefaultPlugin.getString("PORT_REMOVE_TELNET", null));
                		pman.handleDataException(Use);
                	}
                	else
                		if (setInt)
                		{
                			IllegalUserDataException Use=new IllegalUserDataException(CimDefaultPlugin.getString("PORT_REMOVE_FTP", null));
                			pman.handleDataException(Use);
                		}
                		else
                		{
                			if (pt.isLastShareport(ri))
                			{
                				// Prompt the user to ask whether they wish to share the 
                				// shareport entry to the next (now highest) item in the list.
                				if (CimUITools.displayMessage(pman, CimDefaultPlugin.getString("INFORMATION", null), CimDefaultPlugin.getString("PROPAGATE_SHAREPORT", null), 3, 1) == 0)
                					pt.propagateShareport(ri);
                			}                				
                			pt.deletePortReservation(ri);
                			//if at last position re-set the selection to the new highest item of the list
                			if(pt.getSize()==0) pt.setSelection(-1);
                			else if(ri==pt.getSize()) pt.setSelection(ri-1);
                			else pt.setSelection(ri);
                			pman.activatePanel();

                		}
            }
            // else do nothing because multiple items in the table are selected
        }
        // Indicate that the port dialogs are no longer active.
        bsb.setMain_Basic_Settings_Active(false);
        bsb.setLevel2_Basic_Settings_Active(false);
    }

    /**
     * Opens the edit dialog for the double-clicked row, with the same reentry guard as
     * actionPerformed.
     */
    public void itemDoubleClicked(DoubleClickEvent E)
    {
        // If another requests the enable is in progress just do nothing
		if (bsb.isMain_Basic_Settings_Active())
			return;
		bsb.setMain_Basic_Settings_Active(true);
       // Make sure the data in the table is updated.
       // Thus it must be applied to the information prior to being set.
       try
       {
          pman.applyChanges();
       }
       catch(IllegalUserDataException IE)
       {
          pman.handleDataException(IE);
       }
        ItemDescriptor i = (ItemDescriptor)E.getItem();
        // A null item means no row was hit. The flags are reset here because this return skips the
        // reset at the end.
        if (i == null)
        {
            bsb.setMain_Basic_Settings_Active(false);
            bsb.setLevel2_Basic_Settings_Active(false);
            return;
        }

        String iName = i.getName();
        // The item name is the row index.
        int ri = Integer.parseInt(iName);
        if (CimExtendedTrace.cvTrcLvl)
        	CimDefaultPlugin.cvTrace.diagnostic("doubleclick, reservation " + ri, "TCPIP:PPortsHandler", "itemDoubleClicked");
        doEditReservation(ri);
       bsb.setMain_Basic_Settings_Active(false);
       bsb.setLevel2_Basic_Settings_Active(false);
    }

    /**
     * Sets the reservation index before opening the dialog, so a commit updates this row instead
     * of adding one. The lock test matches the B_REMOVE test, except that AUTHPORT is compared
     * ignoring case.
     */
    private void doEditReservation(int ri)
    {
        bsb.setReservationIndex(ri);
    	PortReservationTable pt = bsb.getReservationTable();
        // Check if the ftp control or data port is used

    	PortReservation or = pt.getPortReservation(ri);
    	String jb=or.getJobname();
    	String rs=Integer.toString(or.getNum());
    	boolean intClient = false;
    	if (or.getJobname().equalsIgnoreCase("INTCLIEN"))
    	{
    		intClient = true;
    	}
    	boolean setInt=false;
    	boolean doTest2=false;

    	CimTable srvTab=ftpb.getFtpServerData().getServerInfo();
    	// AUTHPORT reservations are always locked
    	if(jb.equalsIgnoreCase("AUTHPORT")){ //AUTHPORT case
    		setInt=true;
    	}
    	else
    	{
    		if(jb.equals("*")) {
    			doTest2=true; 	// "*" case
    			rs=Integer.toString(Integer.parseInt(rs)+1);
    		}

    		for (int i=0; i<srvTab.getSize();i++){
    			String comp=(String)(srvTab.getCell(76,i));
    			String jbn=(String)(srvTab.getCell(78,i));
    			if(jbn.length()<8)
    				if(!jb.equals("*"))jbn=jbn+"1";
    			if(comp.equals(rs) && (doTest2 ||jbn.equals(jb))) setInt=true;
    		}
    	}

        // Port(s) of the reservation for the trace.
    	int selectNUM = ((CimTable)pt).getColumnIndex("Ports");
        Object p = ((CimTable)pt).getCell(selectNUM, ri);
        CimDefaultPlugin.cvTrace.diagnostic("editing reservation " + ri + ", port(s) " + (String)p, "TCPIP:PPortsHandler", "doEditReservation");
        PanelManager pm = null;
        try
        {
            pm = new PanelManager("com.ibm.tcp.TCPIP", "P_PORT_BASIC", pman.getDataBeans());
        }
        catch (DisplayManagerException E)
        {
            CimDefaultPlugin.cvTrace.traceException(E);
            E.printStackTrace();
        }
        pm.setModalRelativeTo(pman);
        pm.setExitOnClose(false);
        PPortBasicHandler ml = new PPortBasicHandler(pm);
        pm.addCommitListener(ml);
        pm.addCancelListener(ml);
        // Set the reservation in the PortReservationBean so that all information
        // relevant to the reservation originated from the table shall be available
        // and displayed within the P_PORT_BASIC editing panel.
        prb.setReservation(or);
        // Disable all components if the resource is FTP, AUTHPORT or INTCLIEN
        // related such that the user cannot accidentally change the information.
        if (intClient || setInt)
        {
        	// A locked reservation opens with every field disabled. Because TF_JOBNAME is
        	// disabled, PPortBasicHandler's jobname checks do not block committing an unchanged
        	// entry.
        	pm.setEnabled("L_RESTYPE", false);
	        pm.setEnabled("RB_SINGLE", false);
	        pm.setEnabled("L_PORTNUM", false);
	        pm.setEnabled("TF_PORTNUM", false);
	        pm.setEnabled("RB_RANGE", false);
	        pm.setEnabled("L_PORTMIN", false);
	        pm.setEnabled("TF_PORTMIN", false);
	        pm.setEnabled("L_PORTMAX", false);
	        pm.setEnabled("TF_PORTMAX", false);
	        pm.setEnabled("L_PROTOCOL", false);
 	        pm.setEnabled("RB_TCP", false);
	        pm.setEnabled("RB_UDP", false);
	        pm.setEnabled("L_JOBNAME", false);
	        pm.setEnabled("RB_JOBNAME", false);
	        pm.setEnabled("TF_JOBNAME", false);
	        pm.setEnabled("RB_RESERVED", false);
        }
        pm.activatePanel();
        pm.setVisible(true);
    }

}
