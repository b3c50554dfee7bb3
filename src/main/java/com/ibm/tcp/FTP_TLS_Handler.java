/*
 * Handles the button presses of a TLS settings panel by opening one of two child panels, a cipher
 * selection panel or an advanced settings panel, each modal over the current panel. The
 * constructor takes the shared data beans from the panel manager, and actionPerformed works from
 * the name of the pressed button. Two flags on the FTP bean guard against re-entry. Which flag is
 * checked depends on whether the panel runs inside the main wizard. Both flags are cleared once
 * the child panel has been opened. Before the ciphers panel is shown, the current cipher settings
 * are copied into the bean's "Saved2" fields.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class FTP_TLS_Handler extends EventHandler implements ActionListener
{
   private static final String  cvCopyRight  = "\nLicensed Materials - Property of Example\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the Example Corp.\n";
private static final String CLASS = "FTP_TLS_Handler";
  private static final boolean DEBUG = false;

  private PanelManager     pman;
  private NavigationBean   nb;
  private ConfigDataBean   cdb;
  private BasicSettingsBean bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean      sb;
  private Tn3270Bean       tnb;
  private FtpBean          ftpb;

  
	/**
	 * Keeps a reference to each known bean type found in the manager's data beans. If a type
	 * occurs twice, the later one wins, and a type that is absent leaves its field null.
	 */
	public FTP_TLS_Handler(PanelManager panelManager)
	{
	  super(panelManager);

	  pman = panelManager;

		DataBean dataBeans[] = pman.getDataBeans();

	  if (dataBeans != null)
		{
	    for (int i=0; i<dataBeans.length; i++)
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

//************************************************************************************************************************

	public void actionPerformed(ActionEvent e)
	{
		String command;
		Object source = e.getSource();
		command = "";

		// Buttons are matched by component name; other event sources fall back to the event's
		// action command.
		if (source instanceof JButton)
			command = ((JButton)source).getName();
		else
    	command = e.getActionCommand();

		CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + command, "FTP:FTP_TLS_Handler", "actionPerformed");

    // The flags are cleared whichever mode set them, and no child panel is opened.
    if (command.equals("COMMIT") || //pressing COMMIT or CANCEL on this panel clears the HandlerActive flags
				command.equals("CANCEL"))
		{
			ftpb.setFTP_TLS_Handler_Active(false);
      ftpb.setFTP_PS_Main_HandlerActive(false);

      return;
    }

//------------- turn the switches and setup this panel for new entry

	  if (ftpb.isThisInMainWizard())
		{
			// If the flag is already set, the press is ignored, so a second press during the same
			// action does not open a second panel.
			if (ftpb.isFTP_PS_Main_HandlerActive())
      {
        return;
	    }
			else
      	ftpb.setFTP_PS_Main_HandlerActive(true);
	  }
		else
		{
      if (ftpb.isFTP_TLS_Handler_Active())
      {
        return;
	    }
			else
        ftpb.setFTP_TLS_Handler_Active(true);
	  }

    // mgr is only assigned for B_CIPHERS or B_ADVANCED; any other command goes straight to the
    // flag reset at the end.
    PanelManager mgr = null;

//******************* bring on the panels

    if (command.equals("B_CIPHERS"))
   	{
      try
			{
				mgr = new PanelManager("com.ibm.tcp.FTPServer",
				                       "FTP_TLS_Ciphers",
	                               pman.getDataBeans());
			}
			catch(DisplayManagerException dexc)
			{
				CimDefaultPlugin.cvTrace.traceException(dexc);
				dexc.printStackTrace();
		  }

      // Closing this dialog does not end the program, and it stays modal over the panel that
      // opened it.
      mgr.setExitOnClose(false);
		  mgr.setModalRelativeTo(pman);
      // One handler instance is registered for both cancel and commit, so it receives either
      // outcome.
      FTP_TLS_Ciphers_Handler CiphersHandler = new FTP_TLS_Ciphers_Handler(mgr);
      mgr.addCancelListener(CiphersHandler);
			mgr.addCommitListener(CiphersHandler);

      // The ciphers panel manager is stored in the bean so other code can reach it.
      ftpb.setPmFTP_TLS_Ciphers(mgr);

//*******************************  save some things

			ftpb.setSaved2CiphersTable(ftpb.getCiphersTable());
			ftpb.setSaved2CipherSelectImmediate(ftpb.getCipherSelect());
      ftpb.setSaved2CipherExportImmediate(ftpb.getCipherExport());
			ftpb.setSaved2CiphersCBChoices(ftpb.getCiphersCBChoices());

      // With no choices left (length 0), B_ADD starts disabled.
      if (ftpb.getCiphersCBChoices().length == 0)
				mgr.setEnabled("B_ADD",false);

      mgr.setVisible(true);
    }
		else if (command.equals("B_ADVANCED"))
    {
      try
			{
				mgr = new PanelManager("com.ibm.tcp.FTPServer",
				                       "FTP_TLS_Advanced",
	                               pman.getDataBeans());
			}
			catch(DisplayManagerException dexc)
			{
				CimDefaultPlugin.cvTrace.traceException(dexc);
				dexc.printStackTrace();
		  }

      mgr.setExitOnClose(false);
		  mgr.setModalRelativeTo(pman);

			FTP_TLS_Advanced_Handler AdvancedHandler = new FTP_TLS_Advanced_Handler(mgr);
      mgr.addCancelListener(AdvancedHandler);
			mgr.addCommitListener(AdvancedHandler);

      mgr.setVisible(true);
    }

	  // Reached after either branch or an unmatched command; clearing both flags lets the next
	  // press be handled.
	  ftpb.setFTP_TLS_Handler_Active(false);
 		ftpb.setFTP_PS_Main_HandlerActive(false);
	}
}
