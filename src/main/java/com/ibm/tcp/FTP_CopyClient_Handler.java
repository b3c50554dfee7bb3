/*
 * Handles the commit and cancel buttons of a copy-client dialog; on commit it duplicates the
 * client configuration selected in the FtpBean under a new name. The new name is first checked
 * against client names, both server name columns and SOCKS names. Any match throws an
 * IllegalUserDataException tied to the TF_NEWCONFIG field before anything changes. Once the checks
 * pass, the copied row is appended and selected, the config data is flagged as changed, and the
 * owning wizard panel is reactivated.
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

import javax.swing.JButton;

/**
 *
 * This class handles the Copy Client action event.
 *
 */

public class FTP_CopyClient_Handler extends EventHandler implements ActionListener 
{

   private static final String cvCopyRight = "\n" +
      "Licensed Materials - Property of IBM\n" +
      "5694-A01  (C) Copyright IBM Corp. 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the IBM Corp.\n";

   private static final String CLASS = "FTP_CopyClient_Handler";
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
    * Picks the shared data beans out of the panel manager by type. The commit path relies on ftpb
    * and cdb being found and on the panel manager's owner being a PanelManager.
    */
   public FTP_CopyClient_Handler (PanelManager pm)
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
    // The command is the button's component name when the source is a JButton, otherwise the
    // event's action command; any command other than COMMIT or CANCEL is ignored.
    Object source = ev.getSource();
    String command="";
    if (source instanceof JButton) {
          command = ((JButton)source).getName();
    }
    else {
        command = ev.getActionCommand();
    }
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+command, "FTP:FTP_CopyClient_Handler", "actionPerformed");
    if (command.equals("COMMIT"))
    {
        // table holding the client configurations
        CimTable iptable = ftpb.getFtpClientData().getClientInfo();
        // The selected index is read here but used only after every duplicate check passes, so a
        // rejected name leaves the client table untouched.
        int select = ftpb.getClientsTableIndex();
	// The new name must be non-null, because every check below calls equals on it.
	String newConfig = (ftpb.getcopyNewClientConfig());
	for (int i=0; i<iptable.getSize(); i++)
	{
	    Object[] ip_row = iptable.getRow(i);
	    // Comparison is exact and case-sensitive, so a name that differs from an existing client
	    // only in letter case passes.
	    if (newConfig.equals((String) (ip_row[13])))
	    {
		IllegalUserDataException e = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
						  CimDefaultPlugin.getString("ERROR", null));
		e.setComponentName("TF_NEWCONFIG");
		throw e;
	    }
	}

	CimTable serverTable = ftpb.getFtpServerData().getServerInfo();
	// Check for dup server as well.
	// Loop through table. For each row, check for same jobname or same config
	for (int i=0; i<serverTable.getSize(); i++)
	{
	    Object[] servRow = serverTable.getRow(i);
	    // A server row clashes if the new name equals either column 28 or column 78, so neither
	    // name a server uses can be reused.
	    if ( newConfig.equals((String) (servRow[28])) || 
		 newConfig.equals((String) (servRow[78])) )
	    {
		IllegalUserDataException e = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
								   CimDefaultPlugin.getString("ERROR", null));
		e.setComponentName("TF_NEWCONFIG");
		throw e;
	    }
	}
  
	// Check for dup socks client also
	CimTable socksInfo = ftpb.getSOCKSConfigData().getSOCKSInfo(); 
	for (int i=0; i<socksInfo.getSize(); i++)
	{
	    // SOCKS entries keep their name in column 0.
	    if ( newConfig.equals((String)((socksInfo.getRow(i))[0])) )
	    {
		IllegalUserDataException e = new IllegalUserDataException(CimDefaultPlugin.getString("DUPLICATE_MEMBER", null),
							       CimDefaultPlugin.getString("ERROR", null));
		e.setComponentName("TF_NEWCONFIG");
		throw e;
	    }
	}

        Object[] row = iptable.getRow(select);

      	  Object[] newrow = IpTools.copyRow(row);
	  // Only column 13 changes; every other setting is carried over from the selected client.
	  newrow[13] = newConfig;


          // Add row
      	  iptable.addRow(newrow);

           // Set selection
      	  String[] selecteds = { "" + (iptable.getSize()-1) };
          // The new row sits at the last index: a table of 3 rows grows to 4 and the selection
          // becomes "3".
          ftpb.setTableClientConfigSelection(selecteds);

          // Finally refresh the panel
          cdb.setDataChanged(true);
          // The dialog's owner is cast to PanelManager and reactivated so the wizard page redraws
          // with the added client.
          PanelManager wizardPanel = (PanelManager) pman.getOwnerManager(); 
          wizardPanel.activatePanel();
    }
    else if (command.equals("CANCEL"))
    {
	// just return
    }
  }
}
