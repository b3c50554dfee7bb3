/*
 * Runs the SOCKS member list on the FTP client properties page: the New, Edit, Delete and Report
 * buttons, and a double-click on a list entry. Members are held in two parallel tables. One is the
 * visible SocksConfigFilesTable. The other is the temp SOCKS info table in SOCKSConfigData, whose
 * row n holds the member name in column 0 and that member's config-statement CimTable in column 1.
 * Edit and double-click load a member's statements into the bean's display table and open an
 * FTP_SOCKS panel driven by FTP_SOCKS_Handler; New does the same for a fresh member, and Report
 * formats one member through FtpSocksConfig.build. Button actions honour the FtpBean
 * handler-active flag shared with the other FTP_PS_Main handlers.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.DoubleClickEvent;
import com.ibm.as400.ui.framework.java.DoubleClickListener;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTextArea;

/**
* The FTP_Main_Client_Socks_Handler class is the EventHandler
* for the SOCKS Client properties displayed in FTP_PS_Main
* panel group. 
*/
public class FTP_Main_Client_Socks_Handler 
	extends EventHandler
	implements ActionListener, DoubleClickListener
{
	/**
	 *	Class-level constants, etc.
	 */

   	private static final String		cvCopyRight = "\nLicensed Materials - Property of IBM\n5694-A01  (C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the IBM Corp.\n";
	private static final String CLASS = "FTP_Main_Client_Socks_Handler";
	private static final boolean	DEBUG = false;

	/**
	 * Source of the member-list selection through applyChanges, and the modal parent of each panel
	 * opened here.
	 */
	private PanelManager	pman;

	private NavigationBean				nb;
	private ConfigDataBean				cdb;
	private BasicSettingsBean			bsb;
	private NetworkConnectionsBean		ncb;
	private ServersBean					sb;
	private Tn3270Bean					tnb;
	/**
	 * Holds the SOCKS tables, the selections and the shared handler-active flag this class works
	 * on.
	 */
	private FtpBean						ftpb;
	
	/**
	 * Creates the handler and picks up the data beans
	 * of the panel manager.
	 */
	public FTP_Main_Client_Socks_Handler(com.ibm.as400.ui.framework.java.PanelManager panelmanager) 
	{
		super(panelmanager);
		pman = panelmanager;

		// Each bean goes to the field matching its type; the last one of a type wins.
		DataBean[] beans = pman.getDataBeans();

		if (beans != null) 
		{
			for (int i=0; i < beans.length; i++) 
			{
				DataBean bean = beans[i];
				if (bean instanceof NavigationBean) 
				{
					nb = (NavigationBean)bean;
				} 
				else if (bean instanceof ConfigDataBean) 
				{
					cdb = (ConfigDataBean)bean;
				} 
				else if (bean instanceof BasicSettingsBean) 
				{
					bsb = (BasicSettingsBean)bean;
				}  
				else if (bean instanceof NetworkConnectionsBean) 
				{
					ncb = (NetworkConnectionsBean)bean;
				} 
				else if (bean instanceof ServersBean) 
				{
					sb = (ServersBean)bean;
				} 
				else if (bean instanceof Tn3270Bean) 
				{
					tnb = (Tn3270Bean)bean;
				} 
				else if (bean instanceof FtpBean) 
				{
					ftpb = (FtpBean)bean;
				} 
			}
		}
	}
	/**
	 * This method is the action listener to actions performed
	 *
	 * @param	event java.awt.event.ActionEvent
	 * @return 	no return values
	 */
	public void actionPerformed(java.awt.event.ActionEvent event) 
	{
		String identity = "";
		String actionTaken;
		Object source = event.getSource();
		if (source instanceof JButton) 
		{
			actionTaken = ((JButton)source).getName();;
		} 
		else 
		{
			actionTaken = event.getActionCommand();
		}
		// The trace is written before the guard, so presses that are then dropped still appear in
		// it.
		CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + actionTaken, "FTP:" + CLASS, "actionPerformed");
		
		// Drops the press if any handler sharing the FtpBean flag is active; otherwise claims the
		// flag until the end of the method.
		if (ftpb.isFTP_PS_Main_HandlerActive()) 
		{
			return;
		}
		else 
		{
			ftpb.setFTP_PS_Main_HandlerActive(true);
		}
		
		PanelManager p = null;
		
		if (actionTaken.equals("B_NEW")) 
		{
			// The new member row is kept as NewSOCKSInfo_Row, not added to the temp table; its
			// column 1 CimTable receives the default statement below.
			SOCKSConfigData socksCD = ftpb.getSOCKSConfigData();
			socksCD.setNewSOCKSInfo_Row(socksCD.createNewSOCKSInfoRow());

			// reset the socks member entry
			ftpb.setSocksConfigFilesIndex(-1);
			// Overwrites any index and member name left by an earlier doEditEntry, which sets a
			// real row index and name.
			ftpb.setSocksMember("");

			CimTable configStatements = ftpb.getSocksConfigTable();

			// The display table starts with one row: all other FTP servers are reached directly.
			configStatements.clearTable();
			
			String AllOtherSrvs = CimDefaultPlugin.getString("AllOtherFTPServers", null);
			String Direct       = CimDefaultPlugin.getString("DirectlyToFTPServer", null);
			String[] data = {AllOtherSrvs, Direct};
			configStatements.addRow(data);

			Object[] newcData = socksCD.createNewConfigStatementsRow();
			newcData[0] = "0.0.0.0";
			newcData[1] = "0.0.0.0";
			newcData[3] = "DIRECT";
			newcData[2] = "";;
			((CimTable)socksCD.getNewSOCKSInfo_Row()[1]).addRow(newcData);

			// Clears both selections so no row of the old display table stays selected.
			ftpb.setSOCKS_FTPServerAddrSelection(new String[0]);
			ftpb.setSOCKSAccessSelection(new String[0]);

			try 
			{
				p = new PanelManager("com.ibm.tcp.FTPServer", "FTP_SOCKS", pman.getDataBeans());
				p.setExitOnClose(false);
				p.setModalRelativeTo(pman);
				
				FTP_SOCKS_Handler eventhandler;
				eventhandler = new FTP_SOCKS_Handler(p);
				
				p.addCancelListener(eventhandler);
				p.addCommitListener(eventhandler);
				
				// Show the name of the PDS in the LV_PDS text
				String[] dataset = new String[1];
				// The PDS name from BasicSettingsBean fills the DEFINED_PDS_SOCKS message shown in
				// LV_PDS.
				dataset[0] = bsb.getPDSName();
				String replaceTag = CimDefaultPlugin.getString("DEFINED_PDS_SOCKS", dataset);
				p.setComponentText("LV_PDS", replaceTag);
		
				p.setVisible(true);
			} 
			catch (DisplayManagerException displaymanagerexception) 
			{
				CimDefaultPlugin.cvTrace.traceException(displaymanagerexception);
				displaymanagerexception.printStackTrace();
			}
		} 
		else if (actionTaken.equals("B_EDIT")) 
		{
			try 
			{
				// Commits the list selection into the bean. On invalid data the exception is
				// reported, but the code still goes on with whatever selection the bean holds.
				pman.applyChanges("L_SOCKSCONFIGMEMBERS");
			} 
			catch (IllegalUserDataException iudexception) 
			{
				pman.handleDataException(iudexception);
			}

			// The descriptor name is the row index in decimal, for example "2" for row 2; only the
			// first selected item is used.
			AbstractDescriptor id[] = ftpb.getSocksConfigFilesSelection();
			String entryNo = id[0].getName();
			int index = Integer.parseInt(entryNo);
			doEditEntry(index);
		} 
		else if (actionTaken.equals("B_DELETE")) 
		{
			try
			{
				pman.applyChanges("L_SOCKSCONFIGMEMBERS");
			} 
			catch (IllegalUserDataException iudexception) 
			{
				pman.handleDataException(iudexception);
			}

			CimTable socksFiles           = ftpb.getSocksConfigFilesTable(    );
			AbstractDescriptor[] selected   = ftpb.getSocksConfigFilesSelection();
			// Same name-to-index rule as for Edit; the index addresses both tables.
			int                  entryIndex = Integer.parseInt(selected[0].getName());
			
			String memberNameFromTable = (String)socksFiles.getCell(0, entryIndex);

			String message = new StringBuffer("removing entry").append(" ").append(entryIndex).append(", ").append(memberNameFromTable).toString();
			CimDefaultPlugin.cvTrace.diagnostic(message, "FTP:" + CLASS, "actionPerformed");

			// The same index is deleted from the visible and the internal table to keep the two
			// aligned.
			socksFiles.deleteRow(entryIndex); // remove row from visible table

			SOCKSConfigData socksCD = ftpb.getSOCKSConfigData();
			CimTable        sTable  = socksCD.getTemp_SOCKSInfo_Table();
			sTable.deleteRow(entryIndex);		// remove corresponding row from main internal table

			// Adjusts the selection after the delete. If the table is now empty, the selection is
			// cleared. If the last row was deleted, the selection moves back one: with 3 rows,
			// deleting index 2 leaves size 2, so the selection becomes "1". Otherwise the index is
			// kept and now points at the row that moved up.
			if (socksFiles.getSize() == 0)      // row count of visible table
			{
				ftpb.setSocksConfigFilesSelection(new AbstractDescriptor[0]);
			} 
			else if (entryIndex == socksFiles.getSize()) 
			{
				selected[0].setName(String.valueOf(entryIndex-1));
				ftpb.setSocksConfigFilesSelection(new AbstractDescriptor[] {selected[0]});
			}

			pman.activatePanel();
			pman.activatePanel();
		} 
		else if (actionTaken.equals("B_REPORT")) 
		{
			try
			{
				pman.applyChanges("L_SOCKSCONFIGMEMBERS");
			} 
			catch (IllegalUserDataException iudexception) 
			{
				pman.handleDataException(iudexception);
			}

			// get socks member	(for the report)

			CimTable socksFiles           = ftpb.getSocksConfigFilesTable(    );
			AbstractDescriptor[] selected   = ftpb.getSocksConfigFilesSelection();
			int                  entryIndex = Integer.parseInt(selected[0].getName());

			String memberName = (String)socksFiles.getCell(0, entryIndex);
			String reportConfig = "";	// store all SOCKS configuration lines for this member

			// build the socks configuration reportConfig

			SOCKSConfigData socksCD = ftpb.getSOCKSConfigData();
			CimTable tempSocksTable = socksCD.getTemp_SOCKSInfo_Table();
			
			// Each returned string becomes one line ending in CRLF; two lines a and b give
			// "a\r\nb\r\n".
			Vector v = FtpSocksConfig.build(tempSocksTable, entryIndex);
			for ( int i=0; i < v.size(); i++) 
			{
				reportConfig = reportConfig + (String)v.elementAt(i) + "\r\n";
			}

			try 
			{
				// create the report object
				p = new PanelManager("com.ibm.tcp.FTPServer", "FTP_ReportClientConfig", pman.getDataBeans());
				p.setModalRelativeTo(pman);

				// The label names the member; line wrap is turned off below so each statement
				// stays on one line.
				p.setComponentText("LB_CONFIGURATION", CimDefaultPlugin.getString("FTP_SOCKS_REPORT", new String[]{memberName}));          

				p.setComponentText("TA_CONFIGURATION", reportConfig);
				((JTextArea)p.getComponent("TA_CONFIGURATION")).setLineWrap(false);

				p.setVisible(true);
			} 
			catch (DisplayManagerException displaymanagerexception) 
			{
				CimDefaultPlugin.cvTrace.traceException(displaymanagerexception);
				displaymanagerexception.printStackTrace();
			}
		} 

		// Reached for every action name, so later presses are accepted again.
		ftpb.setFTP_PS_Main_HandlerActive(false);
	}

	/**
	 * Opens the clicked member for editing. This path does not check or set the handler-active
	 * flag; it commits the selection, returns if no item was clicked, and parses the item name as
	 * the row index.
	 */
	public void itemDoubleClicked(DoubleClickEvent doubleclickevent) 
	{
		try 
		{
			pman.applyChanges("L_SOCKSCONFIGMEMBERS");
		} 
		catch (IllegalUserDataException iudexception) 
		{
			pman.handleDataException(iudexception);
		}

		ItemDescriptor id = (ItemDescriptor)doubleclickevent.getItem();
		if (id == null) 
		{
			return;
		}

		int entryIndex = Integer.parseInt(id.getName());

		String message = new StringBuffer("doubleclick, index").append(" ").append(entryIndex).append(", SOCKS Member: ").append(id.getTitle()).toString();
		CimDefaultPlugin.cvTrace.diagnostic(message, "FTP:" + CLASS, "itemDoubleClicked");
		
		doEditEntry(entryIndex);
	}

	/**
	 * Loads the member at entryIndex into the shared SOCKS display table and opens the FTP_SOCKS
	 * panel on it.
	 */
	private void doEditEntry(int entryIndex) 
	{
		CimTable		socksForms = ftpb.getSocksConfigFilesTable();
		String entryMemberName = (String)socksForms.getCell(0, entryIndex);

		String message = new StringBuffer("editing entry: index=").append(entryIndex).append(", ").append(entryMemberName).toString();
		CimDefaultPlugin.cvTrace.diagnostic(message, "FTP:" + CLASS, "doEditEntry");

		// Records the row being edited, as opposed to the -1 set by B_NEW.
		ftpb.setSocksConfigFilesIndex(entryIndex);

		SOCKSConfigData socksCD = ftpb.getSOCKSConfigData();

		CimTable        socksForm       = socksCD.getTemp_SOCKSInfo_Table();

		// The member's stored statements come from column 1 of the internal table, and its name
		// from column 0.
		CimTable configStatements = (CimTable)socksForm.getCell(1, entryIndex);

		ftpb.setSocksMember((String)socksForm.getCell(0, entryIndex));

		CimTable configTable = ftpb.getSocksConfigTable();	

		configTable.clearTable();

	    for (int index=0; index < configStatements.getSize(); index++) 
		{
			String tempFtpSrvAddr = (String)configStatements.getCell(0, index);
			String tempAddrMask   = (String)configStatements.getCell(1, index);

			if(tempFtpSrvAddr.equals("0.0.0.0") && tempAddrMask.equals("0.0.0.0"))
			{
				tempFtpSrvAddr = CimDefaultPlugin.getString("AllOtherFTPServers", null);
			}
			else
			{
				if (!tempAddrMask.equals("255.255.255.255")) 
				{	// set for a mask
					tempFtpSrvAddr = tempFtpSrvAddr + "  :  " + tempAddrMask;
				}

			}

			String accessMethod = (String)configStatements.getCell(3, index);
		
			// Column 3 DIRECT shows as the direct text; any other value shows as the
			// use-SOCKS-server text.
			if (accessMethod.equals("DIRECT"))
			{
				accessMethod = CimDefaultPlugin.getString("DirectlyToFTPServer", null);
			}
			else // socks
			{
				accessMethod = CimDefaultPlugin.getString("UseSocksServer", null);
			}

			String[] data = {tempFtpSrvAddr, accessMethod};
			configTable.addRow(data);
		}
		
		ftpb.setSOCKS_FTPServerAddrSelection(new String[0]);
		ftpb.setSOCKSAccessSelection(new String[0]);

		// The table returned by IpTools.copyTable for this member's statements becomes the temp
		// config-statements table used by the FTP_SOCKS panel.
		socksCD.setTemp_configStatements_Table(IpTools.copyTable(configStatements));

		// invoke socks server panel to edit content
		PanelManager p = null;
		try 
		{
			p = new PanelManager("com.ibm.tcp.FTPServer", "FTP_SOCKS", pman.getDataBeans());
		} 
		catch (DisplayManagerException displaymanagerexception) 
		{
			CimDefaultPlugin.cvTrace.traceException(displaymanagerexception);
			displaymanagerexception.printStackTrace();
		}
		p.setExitOnClose(false);
		p.setModalRelativeTo(pman);
		
		FTP_SOCKS_Handler eventhandler;
		eventhandler = new FTP_SOCKS_Handler(p);
		
		p.addCancelListener(eventhandler);
		p.addCommitListener(eventhandler);
		
		// Same PDS label as the B_NEW path, filled from BasicSettingsBean.
		p.setComponentText("LV_PDS", CimDefaultPlugin.getString("DEFINED_PDS_SOCKS", new String[]{bsb.getPDSName()}));
		p.setVisible(true);
	}
}
