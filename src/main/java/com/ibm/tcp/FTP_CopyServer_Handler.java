/*
 * Handles the commit and cancel buttons of a copy-server dialog; on commit it duplicates the
 * selected FTP server row under a new configuration name, procedure name and port. The names read
 * from the FtpBean are checked against client, server and SOCKS names and against each other. A
 * clash throws an IllegalUserDataException aimed at the offending field before anything changes.
 * The port is then checked through the Naming object from the user input, which may show a message
 * and, for an FTP clash, a modal bind-address popup whose result comes back through
 * ftpb.getBindPopup(). Only after all of that is the copied row appended and the wizard panel
 * reactivated.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

/**
 *
 * This class handles the Copy Server action event.
 *
 */

public class FTP_CopyServer_Handler extends EventHandler implements ActionListener 
{

   private static final String cvCopyRight = "\n" +
      "Licensed Materials - Property of IBM\n" +
      "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the IBM Corp.\n";

   private static final String CLASS = "FTP_CopyServer_Handler";
   private static final boolean DEBUG = false;

   private PanelManager pman;
   private NavigationBean nb;
   private ConfigDataBean cdb;
   private BasicSettingsBean bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean sb;
   private Tn3270Bean tnb;
   private FtpBean ftpb;

   /**
    * Collects the shared beans by type; the commit path uses ftpb, cdb and tnb, so all three must
    * be among the panel's data beans.
    */
   public FTP_CopyServer_Handler (PanelManager pm)
   {
      super(pm);
      pman   = pm;
      DataBean[] db1 = pman.getDataBeans();
      if (db1 != null) 
      {
      	    for (int i=0; i<db1.length; i++) {
                DataBean db = db1[i];
                if (db instanceof NavigationBean) {
               	    nb =  (NavigationBean)db;
                }
                else if (db instanceof ConfigDataBean) {
                    cdb = (ConfigDataBean)db;
                }
                else if (db instanceof BasicSettingsBean) {
                    bsb = (BasicSettingsBean)db;
                }
                else if (db instanceof NetworkConnectionsBean) {
                    ncb = (NetworkConnectionsBean)db;
                }
                else if (db instanceof ServersBean) {
                    sb = (ServersBean)db;
                }
                else if (db instanceof Tn3270Bean) {
                    tnb = (Tn3270Bean)db;
                }
                else if (db instanceof FtpBean) {
                    ftpb = (FtpBean)db;
                }
            }
      }
   }

  // This method handles actions events
  public void actionPerformed(ActionEvent ev)
  {
    // The command is the JButton's component name or else the action command; only COMMIT does any
    // work.
    Object source = ev.getSource();
    String command="";
    if (source instanceof JButton) {
          command = ((JButton)source).getName();
    }
    else {
        command = ev.getActionCommand();
    }
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+command, "FTP:FTP_CopyServer_Handler", "actionPerformed");
    if (command.equals("COMMIT"))
    {
        // table holding the server configurations
        CimTable iptable = ftpb.getFtpServerData().getServerInfo();
	CimTable clientTable = ftpb.getFtpClientData().getClientInfo();
        // These reads must give non-null Strings. The selected index is used only after every
        // check below passes, so a rejected commit changes no table.
        int select = ftpb.getServersTableIndex();
        String newPort = ftpb.getcopyNewPort();
        String newConfig = ftpb.getcopyNewConfig();
	String newProc = ftpb.getcopyNewProc();
        // Check for dup client config
	for (int i=0; i<clientTable.getSize(); i++)
	{
	    Object[] row = clientTable.getRow(i);
	    // Client names sit in column 13 of the client table, so a new server config name may not
	    // reuse one.
	    if ( newConfig.equals((String) (row[13])) )
	    {
		IllegalUserDataException e1 = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
								   CimDefaultPlugin.getString("ERROR", null));
		e1.setComponentName("TF_NEWCONFIG");
		throw e1;
	    }
	}
	// Check for dup server as well.
	// Loop through table. For each row, check for same jobname or same config
	for (int i=0; i<iptable.getSize(); i++)
	{
	    Object[] servRow = iptable.getRow(i);
	    if ( newConfig.equals((String) (servRow[28])) || 
		 newConfig.equals((String) (servRow[78])) )
	    {
		IllegalUserDataException e1 = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
								   CimDefaultPlugin.getString("ERROR", null));
		e1.setComponentName("TF_NEWCONFIG");
		throw e1;
	    }
	}
  
	// Check for dup socks config also
	CimTable socksInfo = ftpb.getSOCKSConfigData().getSOCKSInfo(); 
	for (int i=0; i<socksInfo.getSize(); i++)
	{
	    if ( newConfig.equals((String)((socksInfo.getRow(i))[0])) )
	    {
		IllegalUserDataException e1 = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
								CimDefaultPlugin.getString("ERROR", null));
		e1.setComponentName("TF_NEWCONFIG");
		throw e1;
	    }
	}
	    
	// Check for dup client jobname
	for (int i=0; i<clientTable.getSize(); i++)
	{
	    // The procedure name is checked against the same name sets as the config name, but errors
	    // point at TF_NEWPROC, and a server clash uses the DUPLICATE_FTPSERVER message.
	    if ( newProc.equals((String)((clientTable.getRow(i))[13])) )
	    {
		IllegalUserDataException e1 = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
							                   CimDefaultPlugin.getString("ERROR", null));
		e1.setComponentName("TF_NEWPROC");
		throw e1;
	    }
	}

	// Check for dup server jobname
	for (int i=0; i<iptable.getSize(); i++)
	{
	    Object[] row = iptable.getRow(i);
	    if ( newProc.equals((String) (row[28])) || 
		 newProc.equals( (String) (row[78])) )
	    {
		IllegalUserDataException e1 = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_FTPSERVER", null),
								   CimDefaultPlugin.getString("ERROR", null));
		e1.setComponentName("TF_NEWPROC");
		throw e1;
	    }
	}

	// Check for dup socks config also
	for (int i=0; i<socksInfo.getSize(); i++)
	{
	    if ( newProc.equals((String)((socksInfo.getRow(i))[0])) )
	    {
		IllegalUserDataException e1 = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
							       CimDefaultPlugin.getString("ERROR", null));
		e1.setComponentName("TF_NEWPROC");
		throw e1;
	    }
	}
	// Check for dup config = jobname

         if (newConfig.equals(newProc))
         {
               // Config and procedure names must also differ from each other, since the copy
               // stores them in separate columns of one row.
               IllegalUserDataException e1 = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_FTPSERVER", null),
					       CimDefaultPlugin.getString("ERROR", null));
               e1.setComponentName("TF_NEWPROC");
               throw e1;
         }
	

	Naming naming = cdb.getUserInput().getNaming();
	boolean conflictFound = false;

	String portPopup = "";
	String confl = ""; // conflict type reported for the new port
	// Cleared up front so a value left by an earlier popup is not read as a fresh choice when the
	// bind address is checked after the popup closes.
	ftpb.setBindPopup(""); // reset the bind address chosen in the popup
	String jobname =  newProc;
	String nprt = newPort;
	CimTable portTab = tnb.getTn3270Data().getPortInfo();
	Vector v = new Vector();
	// Names under eight characters get "1" appended for the port lookup and registration only:
	// FTPD becomes FTPD1, an eight-character name is used as is, and the stored row keeps the
	// unpadded newProc.
	if ( jobname.length() < 8 ) 
	{
	    jobname = jobname+"1"; // short procname: add one character
	}
	// newPort must parse as an int or parseInt throws NumberFormatException. A null result means
	// no conflict; otherwise element 0 is the conflict type and element 1 is the CimMessage to
	// show.
	v = naming.getFtpPortConflicts(Integer.parseInt(nprt), jobname, portPopup, iptable, portTab, -1);
	if (v == null)
	{
	    conflictFound = false;
	}
	else
	{
	    conflictFound = true;
	    confl = (String) v.elementAt(0);
	}
        if (!confl.equals(""))
	{
	    boolean status = true; // used to indicate continue by default
	    int msgbuttons = 4;
	    CimMessage msg = (CimMessage)v.elementAt(1);
	    // FTP and GENERIC conflicts use button set 1 instead of 4, and a return value of 0 is the
	    // only answer that lets the copy go on.
	    if ((confl.equals("FTP")) || (confl.equals("GENERIC")))
	    {
		msgbuttons = 1;
	    }
	    int ok = CimUITools.displayMessage (pman,
					   CimDefaultPlugin.getString("INFORMATION", null),
					   msg,
					   0,
					   msgbuttons);

	    if (ok == 0)
	    {   
		// A confirmed GENERIC conflict is accepted as is.
		if (confl.equals("GENERIC"))
		{
		    conflictFound = false;  //do nothing if generic
		}
		else if (confl.equals("FTP"))
		{
		    {
			PanelManager bindPopup = null;
			try {
			    // The popup shares this dialog's data beans, which is how its handler hands the
			    // chosen bind address back through ftpb.
			    bindPopup = new PanelManager("com.ibm.tcp.FTPServer", "FTP_Bind_Popup", pman.getDataBeans());
			}
			catch (DisplayManagerException e)
			{
			    CimDefaultPlugin.cvTrace.traceException(e);
			    e.printStackTrace();
			    // If the popup cannot be built, the commit is refused with the error tied to
			    // TF_NEWPORT.
			    IllegalUserDataException e2 = new IllegalUserDataException();
			    e2.setComponentName("TF_NEWPORT");
			    throw e2;
			}
			bindPopup.setExitOnClose(false);
			bindPopup.setModalRelativeTo(pman);
			FTP_Bind_Popup_Handler bp = new FTP_Bind_Popup_Handler(bindPopup);
			bindPopup.addCancelListener(bp);
			bindPopup.addCommitListener(bp);
			bindPopup.setVisible(true);

			// The bind address is read right after setVisible, which relies on the popup being
			// modal relative to this dialog.
			portPopup = ftpb.getBindPopup();
			// See if it was canceled
			if (portPopup.equals(""))
			{
			    // An empty bind address means the popup was cancelled, which blocks the copy
			    // below.
			    status = false;
			}
			else
			{
			    conflictFound = false;
			}
		    }
		}


	    }
	    // Any answer other than 0, or a cancelled bind popup, rejects the commit against
	    // TF_NEWPORT. A confirmed conflict of another type sets neither, so the copy goes ahead
	    // while conflictFound stays true and no port is registered.
	    if (ok != 0 || !status)
	    {
		IllegalUserDataException e = new IllegalUserDataException();

		e.setComponentName("TF_NEWPORT");
		throw e;
	    }
	}
	if ( !conflictFound ) 
	{
	    // The control port is registered under the padded jobname together with any bind address
	    // chosen in the popup.
	    naming.addFtpControlPort( nprt, jobname, portPopup);
	     // Check for this port in the ftpserver table
            if (portPopup.equals(""))
            {
                 boolean ftpuses = false;  // true if a server already uses this port
                // Column 76 is read before the new row is appended, so the source server counts
                // too: copying a server on port 21 to port 21 finds it and adds no data port.
                for (int i=0; i<iptable.getSize(); i++)
                {
                    String dpstr = (String) iptable.getCell(76, i);  // this cell is the ftp port
                    if (dpstr.equals(nprt))
                    {
                        ftpuses = true;
                    }
                }
                 if ((portPopup.equals("")) && (ftpuses == false))
                 {
                    // A data port is added only when no bind address was chosen and no existing
                    // server already uses the port.
                    naming.addFtpDataPort( nprt );
		 }
             }
	}

        Object[] row = iptable.getRow(select);

      	  Object[] newrow = IpTools.copyRow(row);
	  // Only columns 76, 28 and 78 are replaced; all other settings come from the selected server.
	  newrow[76] = newPort;
	  newrow[28] = newConfig;
	  newrow[78] = newProc;


          // Add row
      	  iptable.addRow(newrow);

           // Set selection
      	  String[] selecteds = { "" + (iptable.getSize()-1) };
          // The appended row is last, so its index is size minus one: 5 rows make the selection
          // "4".
          ftpb.setTableProcSelection(selecteds);

          // Finally refresh the panel
          cdb.setDataChanged(true);
          // Reactivating the owning wizard panel redraws it with the new server.
          PanelManager wizardPanel = (PanelManager) pman.getOwnerManager(); 
          wizardPanel.activatePanel();
    }
    else if (command.equals("CANCEL"))
    {
	// just return
    }
  }
}
