/*
 * Validates and commits one entry of the SOCKS configuration dialog, turning the FTP server choice
 * held in the FtpBean into a display line and a four-column configuration statement row. The
 * constructor collects the panel's data beans. On COMMIT, actionPerformed first derives the
 * address and mask. It then rejects a display line already present in another row by throwing
 * IllegalUserDataException before anything changes. Otherwise it inserts or replaces the row in
 * both the display table and the temporary statements table, keeping the catch-all row last, and
 * activates the owner panel.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;

public class FTP_SOCKS_Popup_Handler 
extends EventHandler
implements ActionListener
{
    private static final String cvCopyRight =
                                 "\nLicensed Materials - Property of IBM\n5694-A01  " +
                                 "(C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\nUS " +
								 "Government Users Restricted Rights -\nUse, duplication or " +
								 "disclosure restricted by\nGSA ADP Schedule Contract with the " +
								 "IBM Corp.\n";
                                 
    private static final String CLASS = FTP_SOCKS_Popup_Handler.class.getSimpleName();	
    private static final boolean DEBUG = false;
    
    /**
     * Each reference is filled from the panel manager's data beans and stays null when no bean of
     * its type is present.
     */
    private PanelManager pman;
    private NavigationBean nb; 
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;
    private Tn3270Bean tnb;
    private FtpBean ftpb;

    /**
     * This method is the FTP_SOCKS_Popup_Handler constructor.
     @param pm the managing PanelManager for this panel 
     **/
    public FTP_SOCKS_Popup_Handler (PanelManager pm) {
        super(pm); 
        pman = pm;
        // Each bean is matched against the types in branch order and stored in the field for its
        // type. A later bean of the same type overwrites an earlier one. A null array leaves every
        // field null, and actionPerformed would then fail on ftpb.
        DataBean[] bean = pman.getDataBeans();
        if (bean != null) {
            for(int x=0; x<bean.length; x++) {
                if (bean[x] instanceof NavigationBean) {
                    nb = (NavigationBean)bean[x];
	    		}
                else if (bean[x] instanceof ConfigDataBean) {                 
                    cdb = (ConfigDataBean)bean[x];
	    		}
				else if (bean[x] instanceof BasicSettingsBean) {
                    bsb = (BasicSettingsBean)bean[x];
				}
				else if (bean[x] instanceof NetworkConnectionsBean) {
					ncb = (NetworkConnectionsBean)bean[x];
	    		}
                else if (bean[x] instanceof ServersBean) {
                    sb = (ServersBean)bean[x];
	    		}
				else if (bean[x] instanceof Tn3270Bean) {
                    tnb = (Tn3270Bean)bean[x];
	    		}
				else if (bean[x] instanceof FtpBean) {
                    ftpb = (FtpBean)bean[x];
	    		}
            }
        }
	}

	
    /**
     * This method is for handling user actions: OK and Cancel button presses.<p>
     @param ev the event to be handled
     **/
    public void actionPerformed(ActionEvent ev) {
    
        // Buttons are identified by their component name, not their action command. Other sources
        // fall back to the action command, and a null value there makes s.equals throw
        // NullPointerException.
        Object iobj = ev.getSource();
        String s = "";
        if (iobj instanceof JButton) {
            s = ((JButton)iobj).getName();
            }
        else {
            s = ev.getActionCommand();
           }
        CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + s,"FTP:FTP_SOCKS_Popup_Handler", "actionPerformed");
        
        IllegalUserDataException iude = null;
        if (s.equals("COMMIT")) {  
  
			// selectionIndex is the row being edited, or -1 when a new row is being added, which
			// is the case the insert branch further down handles.
			int selectionIndex = ftpb.getSocksConfigTableIndex();                    
            CimTable table = ftpb.getSocksConfigTable();
         
            // perform validation   
            int size = table.getSize();
            String line = "";
            String address = "";
            String mask = "";
            
			// get the ip and subnet mask values ...
			if ((selectionIndex + 1) == table.getSize()) { // this is for the 'All Other FTP servers ...' row [last row]
				line = CimDefaultPlugin.getString("AllOtherFTPServers", null);
				address = "0.0.0.0";
				mask = "0.0.0.0";
			}
			else if (ftpb.getFTPServerAddress().equals("RB_SINGLEFTPSERVER")) {
				line = ftpb.getSingleFTPServer();
				address = line;
				mask = "255.255.255.255";
			}                
			else if (ftpb.getFTPServerAddress().equals("RB_FTPSUBNET")) {
				String subnetIPAddr = ftpb.getSubnetIPAddr();
				String subnetMask = ftpb.getSOCKSSubnet();
				// Host and all-zero masks are special-cased so that they display like a single
				// server or like the catch-all row.
				if (subnetMask.equals("255.255.255.255")) {
					line = subnetIPAddr; 
					address = subnetIPAddr;
					mask = subnetMask;
				}
                else if (subnetMask.equals("0.0.0.0")) {
					line = CimDefaultPlugin.getString("AllOtherFTPServers", null);
					address = "0.0.0.0";
					mask = "0.0.0.0";
				}
				else { 
					StringTokenizer stip = new StringTokenizer(subnetIPAddr,".");
					StringTokenizer stsn = new StringTokenizer(subnetMask,".");
					int[] address2 = new int[4];
					for (int i=0; i<4; i++) {
						address2[i] = Integer.parseInt(stip.nextToken()) & Integer.parseInt(stsn.nextToken());
					}
					String network = address2[0] + "." + address2[1] + "." + address2[2] + "." + address2[3];
					if (network.equals("0.0.0.0")){
						line = CimDefaultPlugin.getString("AllOtherFTPServers", null);
						address = "0.0.0.0";
						mask = "0.0.0.0";                                           
					}
					else {  
						line = network + "  :  " + subnetMask; 
						address = network;
						mask = subnetMask;
					}
				}
			}
			
			
			// check for dups ...
			boolean isMatch = false;
			// Duplicates are found by comparing the display line, ignoring case, with column 0 of
			// every other row. The edited row is skipped, so saving it unchanged is allowed. With
			// selectionIndex -1 no row is skipped.
			for (int i=0; i<size; i++) {
				if (i != selectionIndex) {      
					if (line.equalsIgnoreCase((String)table.getCell(0, i))
					)  {
						isMatch = true;
						break;
					}
				}
			} 
				
			// Throwing here, before either table is touched, leaves both tables unchanged. The
			// component name ties the error to the single-address field, the subnet field, or
			// otherwise the access-method radio.
			if (isMatch) { 
				iude = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_FTPSOCKS", null), 
													CimDefaultPlugin.getString("ERROR", null));
				if (ftpb.getFTPServerAddress().equals("RB_SINGLEFTPSERVER")){
					iude.setComponentName("TF_SINGLEADDR");	
				}
				else if  (ftpb.getFTPServerAddress().equals("RB_FTPSUBNET")) {
					iude.setComponentName("TF_SUBNETADDR");	
				}
				else {
					iude.setComponentName("RB_TOFTP");
				}
				throw(iude);
			}
			// add to the table ...
			String dataCell = "";
			// dataCell is the localized second display column, saying whether the destination is
			// reached directly or through a SOCKS server.
			if (ftpb.getSOCKSAccessMethod().equals("RB_TOFTP")) {
				dataCell = CimDefaultPlugin.getString("DirectlyToFTPServer", null);
			}
			else { 
				dataCell = CimDefaultPlugin.getString("UseSocksServer", null);
			}
			
			SOCKSConfigData socksConfigData = ftpb.getSOCKSConfigData();
			Object [] nextStatementRow = socksConfigData.createNewConfigStatementsRow();
			// The statement row is filled as follows: 0 address, 1 mask, 2 SOCKS server address
			// (empty for direct), and 3 DIRECT, or SOCKD for the RB_SOCKV5 protocol, or SOCKD4 for
			// any other protocol.
			nextStatementRow[0] = address;
			nextStatementRow[1] = mask;
			if (ftpb.getSOCKSAccessMethod().equals("RB_TOFTP")) {
				nextStatementRow[3] = "DIRECT"; 
				nextStatementRow[2] = "";
			}
			else { 
				String useversion = "";
				if (ftpb.getSOCKSProtocol().equals("RB_SOCKV5")) {
					useversion = "SOCKD";
				}
				else {
					useversion = "SOCKD4";
				}
				nextStatementRow[3] = useversion;
				nextStatementRow[2] = ftpb.getSOCKSAddr();      
			}                     
			// now ... add the row to the SOKSConfigData        
			CimTable temp_SOCKSInfo_Table = socksConfigData.getTemp_SOCKSInfo_Table(); 
			CimTable temp_configStatementsTable = null;
			// A files index of -1 takes the statements table from column 1 of a new SOCKS info
			// row. Any other index edits the temporary statements table that socksConfigData
			// holds.
			if (ftpb.getSocksConfigFilesIndex() == -1) {
				Object[] newRow = socksConfigData.getNewSOCKSInfo_Row();
				temp_configStatementsTable = (CimTable)newRow[1];
			}
			else { 
				Object [] row = temp_SOCKSInfo_Table.getRow(ftpb.getSocksConfigFilesIndex());
				temp_configStatementsTable = socksConfigData.getTemp_configStatements_Table();
			}		
						
			// When adding, the last row of each table is removed, the new row appended and the old
			// last row re-added, so the catch-all stays at the end of both tables. For example,
			// rows A, B, catch-all become A, B, new, catch-all. Both tables must already hold at
			// least that one row, or endRow and lastRow become -1.
			if (selectionIndex == -1) {
                int endRow = temp_configStatementsTable.getSize() - 1;
				Object[] lastConfigRow = temp_configStatementsTable.getRow(endRow); 
				temp_configStatementsTable.deleteRow(endRow);
				temp_configStatementsTable.addRow(nextStatementRow);
				temp_configStatementsTable.addRow(lastConfigRow);
				
				int lastRow = table.getSize() - 1;
				Object [] lastTableRow = table.getRow(lastRow);
				table.deleteRow(lastRow);
				table.addRow(new String[]{line,dataCell});
                   
                // need to select the newly added element
				int nsize = table.getSize();
				// The selection is set before the catch-all row is re-added, so nsize - 1 names
				// the new row. For example, four rows after addRow give the selection "3".
				ftpb.setSOCKS_FTPServerAddrSelection(new String[] {nsize - 1 + ""});
                
				
				table.addRow(lastTableRow);
			}
			else { 
				// Editing replaces the row at the same index in both tables, which keeps the
				// display table and the statements table aligned row for row.
				temp_configStatementsTable.setRow(nextStatementRow, selectionIndex);
				table.setRow(new String[]{line,dataCell}, selectionIndex);
			}
			      
			((PanelManager)pman.getOwnerManager()).activatePanel();
			
		}

        else if (s.equals("CANCEL")) { }
    }

}
