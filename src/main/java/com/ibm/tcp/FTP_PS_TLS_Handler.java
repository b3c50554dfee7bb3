/*
 * Handles the buttons of the FTP TLS property sheet panel and keeps the shared FtpBean in step
 * with them. The constructor locates the panel's data beans by type through the panel manager.
 * actionPerformed resolves the pressed control's name and traces it. On CANCEL it copies each
 * saved TLS value back into the live settings: timeout, cipher table and selections, security
 * flags, key ring location, RacfName and HfsName. After any action, including COMMIT and unknown
 * names, it clears the FTP handler-active flags on the same bean. An FtpBean must be among the
 * panel's data beans, or actionPerformed fails with a NullPointerException.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * EventHandler for the FTP TLS property sheet.
 */
public class FTP_PS_TLS_Handler
extends EventHandler
implements ActionListener 
{
//--------------------------------------------------------------------------
//  Constants
//--------------------------------------------------------------------------
	// Copyright
	private static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n5694-A01  (C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the IBM Corp.\n";
   
	// Class
	private static final String CLASS = "FTP_PS_TLS_Handler"; //$NON-NLS-1$
	
	// Debugging constant
	private static final boolean DEBUG = false;
	
//--------------------------------------------------------------------------
//  Member Data
//--------------------------------------------------------------------------
	private PanelManager pman;
	private NavigationBean nb;
	private ConfigDataBean cdb;
	private BasicSettingsBean bsb;
	private NetworkConnectionsBean ncb;
	private ServersBean sb;
	private Tn3270Bean tnb;
	/**
	 * The only bean actionPerformed uses; it holds both the live TLS values and the saved copies
	 * that CANCEL restores.
	 */
	private FtpBean ftpb;
   
//--------------------------------------------------------------------------
//  Member Functions
//--------------------------------------------------------------------------
 
	public FTP_PS_TLS_Handler(PanelManager _pman) 
	{
		super(_pman);
		
		// Store reference to the panel manager
		pman = _pman;
		
		// Get reference to the databeans
		DataBean[] dataBeans = pman.getDataBeans();
		if (dataBeans != null) 
		{
			for (int i=0; i<dataBeans.length; ++i) 
			{
				DataBean db = dataBeans[i];
				 
				if (db instanceof NavigationBean) 
				{
					nb = (NavigationBean)db;
				}
				else if (db instanceof ConfigDataBean) 
				{
					cdb = (ConfigDataBean)db;
				}
				else if (db instanceof BasicSettingsBean) 
				{
					bsb = (BasicSettingsBean)db;
				}
				else if (db instanceof NetworkConnectionsBean) 
				{
					ncb = (NetworkConnectionsBean)db;
				}
				else if (db instanceof ServersBean) 
				{
					sb = (ServersBean)db;
				}
				else if (db instanceof Tn3270Bean) 
				{
					tnb = (Tn3270Bean)db;
				}
				else if (db instanceof FtpBean) 
				{
					ftpb = (FtpBean)db;
				}
			}
		}
	}
 
//-------------------------------------------------------------------------
/**
 * Process button click events for the setting panel.
 *
 * @param e The Action event.
 */
	public void actionPerformed(ActionEvent e) 
	{
		Object source = e.getSource();
		String action = "";

		// Get action
		if (source instanceof JButton) 
		{
			// Button component names, not their labels, drive dispatch; other event sources fall
			// back to the action command.
			action = ((JButton)source).getName();
		}
		else 
		{
			action = e.getActionCommand();
		}
		
		// Each press is traced with the class name before any branch runs.
		CimDefaultPlugin.cvTrace.diagnostic(
									 "buttonpress "+ //$NON-NLS-1$
									 action,
									 "FTP:"+CLASS, //$NON-NLS-1$
									 "actionPerformed"); //$NON-NLS-1$
		
		// Nothing to restore on commit
		if (action.equals("COMMIT")) //$NON-NLS-1$
		{
			// Not in use
		}
		else if (action.equals("CANCEL")) //$NON-NLS-1$
		{
			// Restore values to original
			ftpb.setTlsTimeOut(ftpb.getSavedTlsTimeOut());
			ftpb.setCiphersTable(ftpb.getSavedCiphersTable());
			ftpb.setCiphersSelection(ftpb.getSavedCiphersSelection());
			ftpb.setCipherSelectImmediate(     ftpb.getSavedCipherSelect());
			ftpb.setCipherExportImmediate(     ftpb.getSavedCipherExport());
			ftpb.setCiphersCBChoices(ftpb.getSavedCiphersCBChoices());
			ftpb.setSecurityRequired(ftpb.isSavedSecurityRequired());
			ftpb.setClientAuthEnabled(ftpb.isSavedClientAuthEnabled());
   			ftpb.setRacfId(ftpb.isSavedRacfId());
   			ftpb.setSecurePassword(ftpb.isSavedSecurePassword());
   			ftpb.setControlSecurity(ftpb.getSavedControlSecurity());
   			ftpb.setDataSecurity(ftpb.getSavedDataSecurity());
   			ftpb.setKeyRingLocation(ftpb.getSavedKeyRingLocation());
   			ftpb.setRacfName(ftpb.getSavedRacfName());
   			ftpb.setHfsName(ftpb.getSavedHfsName());
		} 
		
		// These resets sit outside the if/else, so they run after COMMIT, after CANCEL's restore,
		// and for any other action name. They mark the FTP level-two panel and each listed FTP
		// handler inactive.
		ftpb.setLevel2_FTP_Active(false);
		ftpb.setFTP_PS_Main_HandlerActive(false);
		ftpb.setFTP_Clients_HandlerActive(false);
		ftpb.setFTP_Servers_HandlerActive(false);
		ftpb.setFTP_TLS_Handler_Active(false);
		ftpb.setFTP_TLS_Ciphers_HandlerActive(false);
		
		
	}

}
