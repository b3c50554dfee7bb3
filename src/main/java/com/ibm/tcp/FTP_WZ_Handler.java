package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
*  This class is the general event handler used throughout the FTP server
*  wizard.
*/

public class FTP_WZ_Handler
  extends EventHandler
  implements ActionListener
{

    private static final String cvCopyRight =
     "\nLicensed Materials - Property of Sample Vendor" +
     "\n5694-A01  (C) Copyright Sample Vendor 2001, 2004" +
     "\nAll Rights Reserved" +
     "\nUS Government Users Restricted Rights -" +
     "\nUse, duplication or disclosure restricted by" +
     "\nGSA ADP Schedule Contract with the Sample Vendor." + "\n";
	private static final String CLASS = "FTP_WZ_Handler";
	private static final boolean DEBUG = false;
	private PanelManager pman;
	private NavigationBean nb;
	private ConfigDataBean cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean        sb;
	private Tn3270Bean  tnb;
	private FtpBean 	ftpb;


	/**
	 * Picks each known bean type out of the panel's data beans; a later bean of the same type
	 * replaces an earlier one. A type with no bean, or a null bean array, leaves its field null,
	 * and actionPerformed reads ftpb, cdb and nb without checks.
	 */
	public FTP_WZ_Handler(PanelManager newPanelManager)
	{
		super(newPanelManager);
		pman = newPanelManager;
		DataBean beans[] = pman.getDataBeans();
		if (beans != null)
		{
			for (int i = 0; i < beans.length; i++)
			{
				DataBean db = beans[i];
				if (db instanceof NavigationBean)
					nb = (NavigationBean) db;
				else
				if (db instanceof ConfigDataBean)
					cdb = (ConfigDataBean) db;
				else
				if (db instanceof BasicSettingsBean)
					bsb = (BasicSettingsBean) db;
				else
				if (db instanceof NetworkConnectionsBean)
					ncb = (NetworkConnectionsBean) db;
				else
				if (db instanceof ServersBean)
					sb = (ServersBean) db;
				else
				if (db instanceof Tn3270Bean)
					tnb = (Tn3270Bean) db;
				else
				if (db instanceof FtpBean)
					ftpb = (FtpBean) db;
			}
		}
	}

	/**
	 * Dispatches on the button's component name, or the action command for other sources. Every
	 * path except an unconfirmed cancel reaches the flag resets at the end.
	 */
	public void actionPerformed(ActionEvent actionevent)
	{
		PanelManager lpm = null;
		String buttonName = null;
		Object targetObj = actionevent.getSource();
		String machType = "";
		String TRUE = "TRUE";
		String FALSE = "FALSE";

		if(targetObj instanceof JButton)
		{
			JButton lob = (JButton)targetObj;

			buttonName = lob.getName();
		}
		else {
		buttonName = actionevent.getActionCommand();
		}

		CimDefaultPlugin.cvTrace.diagnostic(
		"buttonpress " +
		buttonName,
		"FTP:" +
		CLASS,
		"actionPerformed");

		// Read before the button is known, so both COMMIT and CANCEL work on the same server data.
		FtpServerData ftpData = ftpb.getFtpServerData();

		if (buttonName.equals("COMMIT"))
		{

			CimTable serverTable = ftpData.getServerInfo();
			Object[] input_data = ftpData.getNewServerInfo_Row();

			// put input in row to add
			input_data[78] = ftpb.getWizardProcName();//procedure Name
			input_data[28] = ftpb.getWizardConfigName();//config name
			input_data[76] = ftpb.getWizardPortNumber();//port number

			//security options
			ftpb.setSecurityParms(input_data, ftpb.isWizardTlsEnabled(), ftpb.isWizardKerbEnabled());
			//anonymous
			if ( ftpb.getWizardAnonSupport().equals("RB_Anonymous_Yes"))
				ftpb.setAnonymousParms(input_data,true);
			else
				ftpb.setAnonymousParms(input_data,false);
			// start directory options HFS or MVS
			if ( ftpb.getWizardStartDir().equals("RB_WD_HFS"))
				input_data[116] = "HFS";
			else
				input_data[116] = "MVS";

			//Logging Options
			if ( ftpb.getWizardLogging().equals("RB_Logging_Yes"))
			{
				input_data[51] = TRUE;//OPTION_ACTIVITY
				input_data[9] = TRUE;//OPTION_CONNECT

			}
			else
			{
				input_data[51] = FALSE;//OPTION_ACTIVITY
				input_data[9] = FALSE;//OPTION_CONNECT

			}

			//Update the naming.cim file with procedure and ports being used
			//Empty strings are ummanaged ports ==> ports that are associated
			//with proc names that we do not have control over.  At least
			//we are giving them a warning with the possible port conflict.
			Naming nameInfo = cdb.getUserInput().getNaming();
			String text1 = ftpb.getWizardProcName();
			String text2 = ftpb.getWizardPortNumber();
			String text3 = ftpb.getBindPopup();
			boolean desc_exists = false;
			// Column 76 is the same port-number cell set at 119, so this flags any existing server
			// already on the new port. It does not stop early; the result is the same.
			for (int loop =0 ;loop<serverTable.getSize();loop++)
			{
				String ftpPortNumber = (String)serverTable.getCell(76,loop);
				if (ftpPortNumber.equals(text2))
				{
					desc_exists = true;
				}
			}
			// Procedure name must be used or naming.cim syntax will error
			// field is left blank but no spaces left between prefix and numbers
			if (text1.length() < 8)
				text1 = text1+"1";

			nameInfo.addFtpControlPort(text2, text1, text3);
			//if port descriptor coming in from naming.cim is blank we will
			//hard code to empty string
			if( text3.equals("") && !desc_exists )
				nameInfo.addFtpDataPort(text2);
			//Add the input data in this (WZ_Handler) class to the fill handlers class
			serverTable.addRow(input_data);

		//Redisplay the main screen with new row added
		String ndx_to_select = "";
		// Index of the row just added, e.g. 3 rows after the add gives "2".
		ndx_to_select += serverTable.getSize() -1;
		String[] indexArray = {ndx_to_select};
		ftpb.setTableProcSelection(indexArray);
		// The row now lives in serverTable, so no pending new row remains for a later wizard run.
		ftpData.setNewServerInfo_Row(null);
		//Mark data change for use after we exit on other than a cancel event
		cdb.setDataChanged(true);
		ftpb.setFTP_Main_AnonymousPM(null);

		if ( !(ftpb.isFromNewButton()) )
			{
			// not started from the New button, so show the FTP servers panel
			PanelManager fp = null;
			try
			{
				fp = new PanelManager("com.ibm.tcp.FTPServer", "FTP_Servers",
					pman.getDataBeans());
			}

			catch(DisplayManagerException dme)
			{
				CimDefaultPlugin.cvTrace.traceException(dme);
				dme.printStackTrace();
			}
			if (fp != null)
			{
			fp.setExitOnClose(false);
			// One handler serves both cancel and commit on the servers panel.
			FTP_Servers_Handler handler = new FTP_Servers_Handler(fp);
			fp.addCancelListener(handler);
			fp.addCommitListener(handler);
			fp.setVisible(true);
			}
			}
		else
			{
			// We were called from an Add button
			// Get the handle to the FTP wizard
			WizardManager ownerMan = (WizardManager)pman.getAggregateManager();
			// Re-activate the Aggregate (FTP) panel Manager
			((PanelManager)ownerMan.getOwnerManager()).activatePanel();
			}
		}

		else if (buttonName.equals("CANCEL"))
		{
			// Anything but a confirmation keeps the wizard open
			if (CimUITools.displayMessage(pman,
				CimDefaultPlugin.getString("CONFIRM_CANCELLATION", null),
				CimDefaultPlugin.getString("CANCEL", null),
				3, 1) != 0)
			{
				ftpb.setFTP_PS_Main_HandlerActive(false);
				ftpb.setFTP_Servers_HandlerActive(false);
				// Only these two flags are cleared before the throw; the resets at the end are
				// skipped on this path.
				throw new IllegalUserDataException();
			}
			else
			{
				ftpData.setNewServerInfo_Row(null);
				ftpb.setFTP_Main_AnonymousPM(null);
				if ( !(ftpb.isFromNewButton()) )
				{
					// not started from the New button, so return to the task menu
					lpm = (PanelManager)nb.getManager("P_TASKMENU");
					if (lpm == null)
					{
						try
					{
						// if we are coming from FTPMenu panel then return to main panel
						lpm =  new PanelManager("com.ibm.tcp.TCPIP", "P_TASKMENU",
					pman.getDataBeans());
					}
						catch(DisplayManagerException dme)
					{
						CimDefaultPlugin.cvTrace.traceException(dme);
						dme.printStackTrace();
					}
					if (lpm != null)
						lpm.setExitOnClose(true);
					}
					if (lpm != null)
					{
					nb.addManager("P_TASKMENU", lpm);
					lpm.activatePanel();
					lpm.setVisible(true);
					}
				}
			}
		}
		// Runs after a commit, a confirmed cancel, or any other button name, so no FTP handler
		// stays marked active.
		ftpb.setLevel2_FTP_Active(false);
		ftpb.setFTP_PS_Main_HandlerActive(false);
		ftpb.setFTP_Servers_HandlerActive(false);
		ftpb.setFTP_TLS_Handler_Active(false);
		ftpb.setFTP_TLS_Ciphers_HandlerActive(false);
		return;
	}

}
