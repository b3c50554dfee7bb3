/*
 * Opens the client security dialog for the FTP client properties page. When the button named
 * B_SECURITY fires, the handler commits the client-security radio choice into the shared FtpBean.
 * It then opens either a TLS property sheet or a Kerberos panel, each with its own commit/cancel
 * handler. The constructor picks the data beans out of the panel manager once. actionPerformed
 * works only through the FtpBean and brackets its work with that bean's FTP_PS_Main handler-active
 * flag, so repeat events arriving while a dialog is being built are dropped.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
* The FTP_Main_Client_General_Handler class is the EventHandler
* for FTP Client properties displayed in FTP_PS_Main
* panel group. 
*/
public class FTP_Main_Client_General_Handler 
	extends EventHandler
	implements ActionListener
{
	/**
	 *	Class-level constants, etc.
	 */

   	private static final String		cvCopyRight = "\nLicensed Materials - Property of IBM\n5694-A01  (C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the IBM Corp.\n";
	/**
	 * Used in trace calls as the component "FTP:" + CLASS.
	 */
	private static final String CLASS = "FTP_Main_Client_General_Handler";
	private static final boolean		DEBUG = false;
	/**
	 * Panel this handler serves; it also receives applyChanges and is the modal parent of every
	 * dialog opened here.
	 */
	private PanelManager	pman;

	private NavigationBean				nb;
	private ConfigDataBean				cdb;
	private BasicSettingsBean			bsb;
	private NetworkConnectionsBean		ncb;
	private ServersBean					sb;
	private Tn3270Bean					tnb;
	/**
	 * The only bean actionPerformed reads; the dialogs get the same bean because they are built
	 * from the same getDataBeans array.
	 */
	private FtpBean						ftpb;
	/**
	 * Creates the handler and picks up the data beans
	 * of the panel manager.
	 */
	public FTP_Main_Client_General_Handler(com.ibm.as400.ui.framework.java.PanelManager panelmanager) 
	{
		super(panelmanager);
		pman = panelmanager;

		// Each bean is stored in the field matching its type; if two beans share a type the later
		// one wins, and a null array leaves every field null.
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
	 * This method is the action listener to any actions performed.
	 *	
	 * @param 	event java.awt.event.ActionEvent
	 * @return 	no return values.
	 */
	public void actionPerformed(java.awt.event.ActionEvent event) 
	{
		// The flag lives in the shared FtpBean, so while any handler that checks it is mid-action,
		// this event is dropped rather than queued.
		if (ftpb.isFTP_PS_Main_HandlerActive()) 
		{
			return;
		}
		else 
		{
			ftpb.setFTP_PS_Main_HandlerActive(true);
		}
		
		String identity = "";
		String actionTaken;
		Object source = event.getSource();
		// Buttons are matched by component name, not label text; other sources fall back to the
		// action command.
		if (source instanceof JButton) 
		{
			actionTaken = ((JButton)source).getName();;
		} 
		else 
		{
			actionTaken = event.getActionCommand();
		}
		CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + actionTaken, "FTP:" + CLASS, "actionPerformed");
		PanelManager p = null;
		
		if (actionTaken.equals("B_SECURITY")) 
		{
			// Get rid of the Security options that do NOT apply to the selected Authentication Type

			pman.applyChanges("RB_TLS");

			// The applyChanges call above pushes the on-screen radio choice into the bean first,
			// so this test sees the current selection; a value other than RB_TLS or RB_KERBEROS
			// opens nothing.
			if(ftpb.getClientSecurity().equals("RB_TLS")){
				try 
				{
					// Create the TLS Panel Manager
					PropertySheetManager ps = new PropertySheetManager("com.ibm.tcp.FTPServer", "FTP_PS_TLS", pman.getDataBeans());
					// The TLS handler is bound to the first page; p is later reassigned to the
					// FTP_Kerberos_TLS page only to hide controls on it.
					p = ps.getPage(0);

					FTP_PS_TLS_Handler eventhandler;
					eventhandler = new FTP_PS_TLS_Handler(p);
					ps.addCommitListener(eventhandler);
					ps.addCancelListener(eventhandler);
					ps.setPageSwitchValidation(true);
					
					ps.setModalRelativeTo(pman);
									
					// Control-connection security and the SAFE data option are hidden on this
					// page.
					p = ps.getPage("FTP_Kerberos_TLS");
					
					p.setVisible("GB_CONTROL", false);
					p.setVisible("RB_CONTROL_CLEAR", false);
					p.setVisible("RB_CONTROL_PRIVATE", false);
					p.setVisible("RB_KERBCONTROL_SAFE", false);
					p.setVisible("RB_D_SAFE", false);
					
					// Because RB_D_SAFE is hidden, a stored SAFE value could not be shown, so it
					// becomes RB_D_PRIVATE; this runs before the snapshot, so the saved data
					// security is then RB_D_PRIVATE too.
					if(ftpb.getDataSecurity().equals("RB_D_SAFE"))
					{
						// Client can NOT support SAFE - Need to set the value to PRIVATE
						ftpb.setDataSecurity("RB_D_PRIVATE");
					}
					
					p.setVisible("GB_CLIENTAUTH", false);
					p.setVisible("CH_ENABLECERTAUTH", false);
					p.setVisible("CH_RACFID", false);
					p.setVisible("CH_PW", false);

					// Save all the current values

					ftpb.setSavedTlsTimeOut(ftpb.getTlsTimeOut());
					// Every TLS-related value is copied into its Saved counterpart just before the
					// sheet opens, giving the sheet's handler the values as they stood on entry.
					ftpb.setSavedCiphersTable(ftpb.getCiphersTable());
					ftpb.setSavedCiphersSelection(ftpb.getCiphersSelection());
				
					ftpb.setSavedCipherSelectImmediate(ftpb.getCipherSelect());
					ftpb.setSavedCipherExportImmediate(ftpb.getCipherExport());
					ftpb.setSavedCiphersCBChoices(ftpb.getCiphersCBChoices());
				
					ftpb.setSavedSecurityRequired(ftpb.isSecurityRequired());
					ftpb.setSavedClientAuthEnabled(ftpb.isClientAuthEnabled());
					ftpb.setSavedRacfId(ftpb.isRacfId());
					ftpb.setSavedSecurePassword(ftpb.isSecurePassword());

					ftpb.setSavedControlSecurity(ftpb.getControlSecurity());
					ftpb.setSavedDataSecurity(ftpb.getDataSecurity());
					ftpb.setSavedKeyRingLocation(ftpb.getKeyRingLocation());
					ftpb.setSavedRacfName(ftpb.getRacfName());
					ftpb.setSavedHfsName(ftpb.getHfsName());
				
					// Hide the "OK" and "Cancel" and "Help" buttons 
					
					p.setVisible("B_OK", false);
					p.setVisible("B_CANCEL", false);
					// The help button is hidden through its parent container rather than by name.
					p.getComponent("B_HELP").getParent().setVisible(false);

					ps.setVisible(true);
				} 
				catch (DisplayManagerException displaymanagerexception) 
				{
					// The failure is traced and printed, and control falls through to clear the
					// active flag.
					CimDefaultPlugin.cvTrace.traceException(displaymanagerexception);
					displaymanagerexception.printStackTrace();
				}
			}
			

			else if(ftpb.getClientSecurity().equals("RB_KERBEROS")){
				try 
				{
					// Create the Kerberos Panel Manager
					p = new PanelManager("com.ibm.tcp.FTPServer", "FTP_Kerberos_TLS", pman.getDataBeans());

					FTP_Kerberos_TLS_Handler eventhandler;
					eventhandler = new FTP_Kerberos_TLS_Handler(p);
					p.addCommitListener(eventhandler);
					p.addCancelListener(eventhandler);
					
					// Like the TLS page, this hides the client-authentication controls, but leaves
					// the control-security and SAFE options visible.
					p.setModalRelativeTo(pman);
					p.setVisible("CH_PW", false);
					p.setVisible("GB_CLIENTAUTH", false);
					p.setVisible("CH_ENABLECERTAUTH", false);
					p.setVisible("CH_RACFID", false);
					p.setVisible("CH_PW", false);
					p.setVisible(true);
				} 
				catch (DisplayManagerException displaymanagerexception) 
				{
					CimDefaultPlugin.cvTrace.traceException(displaymanagerexception);
					displaymanagerexception.printStackTrace();
				}
			}
		} 

		// Reached for every action name and after either dialog branch, so the next event is
		// processed.
		ftpb.setFTP_PS_Main_HandlerActive(false);

	}

}
